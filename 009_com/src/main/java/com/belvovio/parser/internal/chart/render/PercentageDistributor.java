/*
 * Turns item values into shares of a divisor, rounds them to a digit count, and moves a few shares
 * by one unit in the last digit so the rounded shares add up closer to one. distribute passes the
 * subclass's items to distributeAcross, which records the divisor and the absolute total, sets
 * each share, and uses allocateSlots to pick which items to adjust by their rounding remainder.
 * The digit count starts at two and setFormat can replace it from a format string. sumValues
 * separately totals the absolute Y values of chart points.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import java.util.Iterator;

/**
 * Splits values into rounded shares whose sum is corrected towards one.
 */
abstract class PercentageDistributor extends DistributorBase {
    /**
     * Decimal digits kept in shares; reads as 0 to 255 through the 0xff mask.
     */
    protected byte digits;
    private double total;
    /**
     * Divisor given to the most recent distributeAcross call.
     */
    protected double scale;
    private String format;

    protected abstract DistributionItem[] getItems();

    public final double getTotal() {
        return this.total;
    }

    protected final void setTotal(double value) {
        this.total = value;
    }

    public final void distribute(double percentage) {
        this.distributeAcross(percentage, this.getItems());
    }

    public final void setFormat(String value) {
        this.format = value;
        // If the format lacks a dot or percent sign, digits keeps its prior value.
        this.parseFormat(this.format);
    }

    public final boolean isEmpty() {
        return this.getItems().length == 0;
    }

    /**
     * Returns 0 for an empty collection; signs are dropped, so -3 and 3 sum to 6.
     */
    public static double sumValues(CacheCollection<ChartPoint> points) {
        double dSum = 0.0;
        Iterator<ChartPoint> pointsEnumerator = points.getEnumerator();
        try {
            while (pointsEnumerator.hasNext()) {
                ChartPoint point = pointsEnumerator.next();
                double dPointYsValue = MathUtil.abs(point.getYValue());
                dSum += dPointYsValue;
            }
        }
        finally {
            // Runs even when iteration throws, so a disposable enumerator is always released.
            if (TypeHelper.isInstanceOf(pointsEnumerator, Disposable.class)) {
                ((Disposable) pointsEnumerator).dispose();
            }
        }

        return dSum;
    }

    protected PercentageDistributor() {
        this.digits = 2;
    }

    protected void distributeAcross(double percentage, DistributionItem[] items) {
        this.scale = percentage;
        double dSum = 0;
        // Reset here, so each distribution overwrites any value given through setTotal.
        this.total = dSum;
        for (int i = 0; i < items.length; i++) {
            DistributionItem item = items[i];
            double dReal = MathUtil.abs(item.getValue());
            this.total += dReal;
            // Share uses the absolute value; with values 1, 1, 2 and divisor 4 the shares are
            // 0.25, 0.25, 0.5.
            item.setShare(dReal / percentage);
            dSum += MathUtil.roundWithMode(item.getShare(), (int)digits & 0xff, (short)1);
        }

        if (dSum > 1) {
            // Slot count is the excess in hundredths; a rounded sum of 1.02 asks for about 2
            // items, each lowered by 0.01 when digits is 2.
            DistributionItem[] pointsToAdjust = this.allocateSlots(TypeHelper.castToInt(((double)100 * (dSum - 1)), 14), items, false);
            for (DistributionItem item : pointsToAdjust) {
                // Slots stay null when fewer items qualify than were requested.
                if (item == null) {
                    continue;
                }

                item.setShare(MathUtil.roundWithMode(item.getShare(), (int)digits & 0xff, (short)1));
                item.setShare(MathUtil.round(item.getShare() - MathUtil.pow(0.1, (int)digits & 0xff), (int)digits & 0xff));
            }
        }

        // The shortfall case runs only for fewer than three digits.
        if (dSum < 1 && ((int)digits & 0xff) < 3) {
            DistributionItem[] pointsToAdjust = this.allocateSlots(TypeHelper.castToInt(((double)100 * (1 - dSum)), 14), items, true);
            for (DistributionItem item : pointsToAdjust) {
                item.setShare(MathUtil.roundWithMode(item.getShare(), (int)digits & 0xff, (short)1));
                item.setShare(MathUtil.round(item.getShare() + MathUtil.pow(0.1, (int)digits & 0xff), (int)digits & 0xff));
            }
        }
    }

    // Picks up to the given number of items ordered by rounding remainder,
    // largest first when direction is set, smallest first otherwise.
    private DistributionItem[] allocateSlots(int slots, DistributionItem[] items, boolean direction) {
        // Kept sorted by remainder; inserting shifts later entries right and drops any pushed past
        // the end.
        DistributionItem[] takenSlots = new DistributionItem[slots];
        for (DistributionItem item : items) {
            // When lowering shares, those below 0.01 are never picked.
            if (item.getShare() < 0.01 && !direction) {
                continue;
            }

            for (int i = 0; i < slots; i++) {
                if (takenSlots[i] == null) {
                    takenSlots[i] = item;
                    break;
                }

                double p1 = this.fractionalPart(item.getShare());
                double p2 = this.fractionalPart(takenSlots[i].getShare());
                if (direction && p1 > p2 || !direction && p1 < p2) {
                    DistributionItem tempItem = item;
                    for (int j = i; j < slots; j++) {
                        if (takenSlots[j] == null) {
                            takenSlots[j] = tempItem;
                            break;
                        }

                        DistributionItem tempTakenSlot = takenSlots[j];
                        takenSlots[j] = tempItem;
                        tempItem = tempTakenSlot;
                    }

                    break;
                }
            }
        }

        return takenSlots;
    }

    // Difference between the value and its rounded form.
    private double fractionalPart(double number) {
        // Positive when rounding lowered the number, negative when it raised it.
        return number - MathUtil.roundWithMode(number, (int)digits & 0xff, (short)1);
    }

    private void parseFormat(String format) {
        if (format == null || !StringHelper.contains(format, "%") || !StringHelper.contains(format, ".")) {
            return;
        }

        int indexDot = StringHelper.indexOfString(format, ".");
        int indexRightPercent = StringHelper.indexOfString(format, "%");
        // Uses the first dot and first percent sign; for "0.00%" the dot is at 1 and the sign at
        // 4, giving 4 digits.
        this.digits = (byte)(1 + (indexRightPercent - indexDot));
    }
}
