/*
 * Lays out horizontal bars for a chart's bar series and adds the geometry to each data point's
 * fill and outline formats. 2D bars become rectangles clipped to the plot area, and 3D bars become
 * projected boxes or round bars. The 2D layout methods return entries with the same four-slot
 * shape that positionDataLabels reads to place data labels, and the stacked and percent variants
 * also chain consecutive bars with connector lines through connectLeaderLines. Each of the six
 * static layout entry points hands off to a sibling that offsets categories by
 * DateUtil.dateDiffByUnit instead of by index when the axis element's chart group has type id 2.
 * The 3D entry points queue one category's bars, order them with insertByDepth, draw them through
 * drawBar3D, and place every label only after all categories with placeLabels3D.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IDictionaryEnumerator;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.runtime.convert.ArrayHelper;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.runtime.convert.ObjectHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.runtime.convert.drawing.drawing2d.GraphicsPath;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Holds no fields. All layout work is in static methods, and the instance members only build
 * copies and compare instances.
 */
class ChartLayoutEngine extends ChartObjectBase {
    public ChartLayoutEngine() {}

    /**
     * Lays out one series as flat horizontal bars, one per data point, in slots down the plot
     * height, with each value measured across the plot width from baseline. Points that are null,
     * empty or trimmed below about a third of their height are left out. The rest are drawn
     * through centerPointShape (unless they have zero length) and returned as {position, point
     * index, bar rectangle, extendsRight} arrays. Error bar geometry is pushed to the series
     * settings as a side effect.
     */
    static List<Object[]> layoutColumnSeries(GraphicsRenderer renderer, ChartModel2 chart, Series series, Rectangle2 plotArea,
            float baseline, double crossValue, int categoryCount, ChartElements elements) {
        // Key group 1 selects the primary axes and the primary horizontal axis element. Every
        // other value selects the secondary axes and the primary vertical axis element.
        int axisGroup = series.getKeyGroup();
        // The literal 34 is the series type key used both to count sibling series and to find this
        // series' index among them, so seriesCount and seriesIndex describe the same set of
        // series.
        int barType = 34;
        SeriesCollection seriesCollection = chart.getSeriesCollection();
        seriesCollection.size();
        ChartAxis categoryAxis;
        ChartAxis valueAxis;
        int seriesCount;
        AxisElement axisElement;
        if (axisGroup == 1) {
            categoryAxis = chart.getPrimaryCategoryAxis();
            valueAxis = chart.getPrimaryValueAxis();
            seriesCount = seriesCollection.countSeriesByKey(1, 34);
            axisElement = elements.getPrimaryHorizontalAxis();
        } else {
            categoryAxis = chart.getSecondaryCategoryAxis();
            valueAxis = chart.getSecondaryValueAxis();
            seriesCount = seriesCollection.countSeriesByKey(2, 34);
            axisElement = elements.getPrimaryVerticalAxis();
        }
        // Date category axes place the bars by date offset instead of by index.
        if (axisElement.getChartGroup() != null && axisElement.getChartGroup().getChartType().getTypeId() == 2) {
            return layoutClusteredSeries(renderer, chart, series, plotArea.copy(), baseline, crossValue);
        }
        // On a logarithmic value axis, the maximum, minimum and crossing are all moved into log
        // space here, and each point value is converted the same way below, so every length is a
        // fraction of the same transformed range.
        double maxValue = valueAxis.isLogarithmic() ? valueAxis.toLogScale(valueAxis.getMaxValue()) : valueAxis.getMaxValue();
        double minValue = valueAxis.isLogarithmic() ? valueAxis.toLogScale(valueAxis.getMinValue()) : valueAxis.getMinValue();
        double crossing = valueAxis.isLogarithmic() ? valueAxis.toLogScale(crossValue) : crossValue;
        // Overlap and gap width arrive as percentages and become fractions: an overlap of 100
        // gives 1.0 and a gap width of 150 gives 1.5, and both feed the bar height formula below.
        float overlap = series.getOverlap() / 100.0F;
        float gapWidth = series.getGapWidth() / 100.0F;
        List result = new List<>();
        int slotCount;
        // When the category axis is hidden and points are not on ticks, every bar is later shifted
        // back half a slot, and n categories share n - 1 slots. For example, 5 categories give 4
        // slots, and 1 category is held at 1 slot so the division below never divides by zero.
        if (!categoryAxis.isVisible() && !chart.isPointsOnTicks()) {
            slotCount = categoryCount - 1;
            if (slotCount == 0) {
                slotCount = 1;
            }
        } else {
            slotCount = categoryCount;
        }
        // Each slot is one category band along the plot height: a 400-pixel plot with 4 slots
        // gives 100 per slot.
        double slotHeight = (double) plotArea.getHeight() / slotCount;
        // Index of this series among the same-key series on its axis group. A value of -1 means
        // the series is not among them, and an empty list comes back with nothing drawn.
        int seriesIndex = seriesCollection.indexOfSeries(series, axisGroup, new int[]{barType});
        if (seriesIndex == -1) {
            return new List<>();
        }
        // The series position, not seriesIndex, goes into each entry; positionDataLabels later
        // passes it to getSeriesAt.
        int position = series.getPosition();
        DataPointCollection points = series.getPointsList();
        for (int i = 0; i < points.size(); i++) {
            DataPoint point = points.getDataPoint(i);
            // Each slot holds seriesCount bars, less the shared overlap, plus one gap measured in
            // bar heights. With slotHeight 100, two series, no overlap and gap 1.5, the divisor is
            // 2 - 0 + 1.5 = 3.5, so each bar is about 28.57 high. An overlap of 0.5 would shrink
            // the divisor to 3.0 and widen the bars to 33.33.
            float barHeight = (float) slotHeight / (seriesCount - overlap * (seriesCount - 1) + gapWidth);
            // The offset from the slot's start edge skips earlier slots, then adds half the gap,
            // then one bar step (bar height less its overlapped part) per earlier series.
            // Continuing the 28.57 example for point 0 and seriesIndex 1: 0 + 21.43 + 28.57 = 50,
            // so the second bar fills 50 to 78.57 and leaves the other half gap of 21.43.
            float offset = (float) slotHeight * i + barHeight * gapWidth / 2.0F + seriesIndex * (barHeight - barHeight * overlap);
            // This matches the n - 1 slot count above: every bar moves back half a slot, so the
            // first category's group is centered on the plot edge and partly trimmed.
            if (!categoryAxis.isVisible() && !chart.isPointsOnTicks()) {
                offset -= (float) (slotHeight / 2.0);
            }
            float barTop;
            // With normal category order, categories run from the bottom of the plot upward, so
            // the offset is measured up from the bottom edge and the bar height is subtracted to
            // get the top. Reversed order measures the offset down from the top.
            if (!categoryAxis.isReverseOrder()) {
                barTop = plotArea.getY() + plotArea.getHeight() - offset - barHeight;
            } else {
                barTop = plotArea.getY() + offset;
            }
            // A null or empty point yields no rectangle and no entry, yet its index still counts
            // in the slot offsets, leaving a hole in its slot.
            if (point != null && !point.isEmpty()) {
                double value = point.getValue();
                // Gives a signed length in pixels: positive when the value lies below the
                // crossing, negative when above. With an axis of 0 to 100, plot width 200 and
                // crossing 0, a value of 25 gives (0 - 25) / 100 * 200 = -50.
                float barLength = (float) (crossing - (valueAxis.isLogarithmic() ? valueAxis.toLogScale(value) : value))
                        / (float) (maxValue - minValue) * plotArea.getWidth();
                // Remembers a zero-length bar so its shape is not drawn later, though an entry is
                // still returned for its label.
                int zeroLength = 0;
                if (barLength == 0.0F) {
                    zeroLength = 1;
                }
                // These are the error bar settings for the series. When they are null, no error
                // bar geometry is produced and the plus and minus lengths stay 0.
                ChartSettings errorBars = series.getMarkerFormat();
                PointF errorBarOrigin = new PointF(baseline, barTop + barHeight / 2.0F);
                double plusValue = 0.0;
                double minusValue = 0.0;
                float plusLength = 0.0F;
                float minusLength = 0.0F;
                if (errorBars != null) {
                    switch (errorBars.getLevel()) {
                        // Case 0 reads per-point amounts: plus from the settings' category list
                        // and minus from its value list, each at index i, with 0 when the list is
                        // too short. A parse failure is logged rather than thrown. If the minus
                        // entry fails, customValue still holds the plus amount, so minus equals
                        // plus.
                        case 0:
                            {
                                double customValue = 0.0;
                                try {
                                    customValue = errorBars.getCategories().size() > i
                                            ? CultureUtil.toDouble(errorBars.getCategories().get_Item(i))
                                            : 0.0;
                                } catch (ParseException ex) {
                                    Utilities.logException(ex);
                                }
                                plusValue = customValue;
                                try {
                                    customValue = errorBars.getValues().size() > i
                                            ? CultureUtil.toDouble(errorBars.getValues().get_Item(i))
                                            : 0.0;
                                } catch (ParseException ex) {
                                    Utilities.logException(ex);
                                }
                                minusValue = customValue;
                                break;
                            }
                        // Case 1 uses the single amount from getGapWidth on both sides of every
                        // point.
                        case 1:
                            plusValue = errorBars.getGapWidth();
                            minusValue = plusValue;
                            break;
                        // Case 2 takes a percentage of the point's magnitude: an amount of 10 with
                        // value -40 gives 10 * 40 / 100 = 4 on each side.
                        case 2:
                            plusValue = errorBars.getGapWidth() * MathHelper.abs(value) / 100.0;
                            minusValue = plusValue;
                            break;
                        // Any other level leaves both amounts at 0, so setLabelPosition below
                        // still runs, but with zero lengths.
                        default:
                            break;
                    }
                    // The error amounts use the same range-to-width ratio as the bar, so an amount
                    // of 4 on a 0 to 100 axis over 200 pixels becomes 8 pixels.
                    plusLength = (float) plusValue / (float) (maxValue - minValue) * plotArea.getWidth();
                    minusLength = (float) minusValue / (float) (maxValue - minValue) * plotArea.getWidth();
                    // The error bar origin moves from the baseline to the bar's far end using the
                    // still-signed barLength, so this must happen before the sign is normalized
                    // below. With -50 and normal order, baseline - (-50) puts the origin 50 pixels
                    // to the right; reversed order mirrors this.
                    if (!valueAxis.isReverseOrder()) {
                        errorBarOrigin.setX(errorBarOrigin.getX() - barLength);
                    } else {
                        errorBarOrigin.setX(errorBarOrigin.getX() + barLength);
                    }
                    // Hands a copy of the origin and both pixel lengths to the error bar settings.
                    errorBars.setLabelPosition(errorBarOrigin.copy(), plusLength, minusLength);
                }
                // Turns the signed length into a left edge and a positive width. In normal order,
                // a negative length (value above the crossing) starts at the baseline and grows
                // right, while a positive one ends at the baseline and grows left. In reversed
                // order, a negative length grows left from the baseline and a positive one keeps
                // the baseline as its left edge. The -50 example becomes left = baseline, width
                // 50.
                float barLeft = baseline;
                if (valueAxis.isReverseOrder()) {
                    if (barLength < 0.0F) {
                        barLength = -barLength;
                        barLeft -= barLength;
                    }
                } else if (barLength < 0.0F) {
                    barLength = -barLength;
                } else {
                    barLeft -= barLength;
                }
                // One pixel is added to the width, and the right-edge trim below tolerates that
                // same pixel.
                RectangleF bar = new RectangleF(barLeft, barTop, barLength + 1.0F, barHeight);
                // Trims the part left of the plot and moves the left edge onto the plot edge: a
                // bar at x 80 with width 50 and plot x 100 becomes x 100 with width 30.
                if (bar.getX() < plotArea.getX()) {
                    bar.setWidth(bar.getWidth() - (plotArea.getX() - bar.getX()));
                    bar.setX(plotArea.getX());
                }
                // Only overruns of more than one pixel are trimmed, so the extra pixel added above
                // survives at the plot's right edge.
                if (bar.getRight() > plotArea.getRight() + 1) {
                    bar.setWidth(bar.getWidth() - (bar.getRight() - plotArea.getRight()));
                }
                // Bars wholly above or below the plot are skipped. The others are trimmed at the
                // vertical edge they cross, with the top edge checked first.
                if (bar.getBottom() >= plotArea.getY() && bar.getY() <= plotArea.getBottom()) {
                    if (bar.getY() < plotArea.getY()) {
                        bar.setHeight(bar.getHeight() - (plotArea.getY() - bar.getY()));
                        bar.setY(plotArea.getY());
                    } else if (bar.getBottom() > plotArea.getBottom()) {
                        bar.setHeight(bar.getHeight() - (bar.getBottom() - plotArea.getBottom()));
                    }
                    // A bar is kept only if about a third of its height remains after trimming.
                    // For a 28.57-high bar the threshold is (28.57 - 1) / 3 = 9.19, so a trimmed
                    // height of 8.19 or more passes.
                    if (bar.getHeight() + 1.0F >= (barHeight - 1.0F) / 3.0F) {
                        // Zero-length bars skip shape drawing but still fall through to produce an
                        // entry below.
                        if (zeroLength == 0) {
                            centerPointShape(renderer, point, bar.copy(), baseline, valueAxis);
                        }
                        Object[] entry = new Object[4];
                        boolean extendsRight;
                        // extendsRight records which way the bar grew from the baseline. A left
                        // edge left of the baseline means leftward. Otherwise a nonzero value
                        // means rightward, and a zero value follows the axis order, with reversed
                        // giving leftward. placeDataLabel uses the flag to pick the label side.
                        if (bar.getX() < baseline) {
                            extendsRight = false;
                        } else if (value != 0.0) {
                            extendsRight = true;
                        } else if (valueAxis.isReverseOrder()) {
                            extendsRight = false;
                        } else {
                            extendsRight = true;
                        }
                        // positionDataLabels reads these slots back by index: 0 series position, 1
                        // point index, 2 rectangle, 3 growth flag.
                        entry[0] = position;
                        entry[1] = i;
                        entry[2] = bar.copy();
                        entry[3] = extendsRight;
                        result.addItem(entry);
                    }
                }
            }
        }
        // Entries come out in point-index order for this one series.
        return result;
    }

    /**
     * Draws one 2D bar into the point's formats. The label format fills the rectangle when its
     * state is nonzero, then the outline geometry is added on a rectangle shrunk by half the
     * outline width.
     */
    private static void centerPointShape(GraphicsRenderer renderer, DataPoint point, RectangleF bar, float baseline,
            ChartAxis valueAxis) {
        ShapeRenderer.prepareDataPoint(point);
        // A state of 0 leaves out the fill, while the outline below is still added.
        if (point.getDataLabelFormat().getState() != 0) {
            point.getDataLabelFormat().drawRect(bar.copy());
        }
        // Width and height each lose half the outline width: a 2-pixel line turns a 51 by 28.57
        // bar into 50 by 27.57 before its path is added.
        bar.setWidth(bar.getWidth() - point.getMarkerFormat().getLineWidth() / 2.0F);
        bar.setHeight(bar.getHeight() - point.getMarkerFormat().getLineWidth() / 2.0F);
        point.getMarkerFormat().addGeometryPath(bar.copy());
    }

    /**
     * Places one data label per entry produced by the 2D layout methods, and skips everything when
     * the plot rectangle is empty. Each entry's series position picks the series, whose key group
     * picks the primary or secondary category axis, and placeDataLabel does the positioning.
     */
    static void positionDataLabels(GraphicsRenderer renderer, ChartModel2 chart, Rectangle2 plotArea, ArrayList labels,
            ChartElements elements) {
        if (DoubleUtil.isEmptyRect(plotArea.copy())) {
            return;
        }
        SeriesCollection seriesCollection = chart.getSeriesCollection();
        for (int i = 0; i < labels.size(); i++) {
            // The slot order must match what the layout methods store: position, point index,
            // rectangle, growth flag. A slot holding another type throws ClassCastException at
            // these casts.
            Object[] entry = (Object[]) labels.get_Item(i);
            int seriesIndex = (Integer) entry[0];
            int pointIndex = (Integer) entry[1];
            RectangleF bar = ((RectangleF) entry[2]).copy();
            boolean extendsRight = (Boolean) entry[3];
            ChartAxis categoryAxis;
            // Key group 1 means the primary category axis; any other group uses the secondary one.
            if (seriesCollection.getSeriesAt(seriesIndex).getKeyGroup() == 1) {
                categoryAxis = chart.getPrimaryCategoryAxis();
            } else {
                categoryAxis = chart.getSecondaryCategoryAxis();
            }
            // The plot width travels on to LabelFormatter.measureLabel.
            placeDataLabel(renderer, categoryAxis, seriesCollection, seriesIndex, pointIndex, bar.copy(), extendsRight,
                    plotArea.getWidth(), elements);
        }
    }

    /**
     * Computes a label rectangle beside or inside one bar from the label's alignment and the bar's
     * growth direction, and keeps the label and its padding from crossing the bar's base edge. The
     * result is stored rounded on the label wrapper, then apply() runs before the wrapper's
     * labelRect is read and handed to LabelFormatter.moveLabel.
     */
    private static void placeDataLabel(GraphicsRenderer renderer, ChartAxis categoryAxis, SeriesCollection seriesCollection,
            int seriesIndex, int pointIndex, RectangleF bar, boolean extendsRight, int plotWidth, ChartElements elements) {
        seriesCollection.getSeriesAt(seriesIndex);
        // The label model is fetched from the data point itself, so the wrapper bounds written
        // below belong to that point.
        DataLabelModel label = seriesCollection.getSeriesAt(seriesIndex).getPointsList().getDataPoint(pointIndex).getDataLabels();
        // The label size is measured from the category axis, series, point and plot width,
        // independently of the bar rectangle.
        SizeF labelSize = LabelFormatter.measureLabel(renderer, categoryAxis, seriesCollection, seriesIndex, pointIndex,
                plotWidth, elements).getLabelSize();
        ValueConverter.toFloat(0, 9);
        // Vertical placement depends only on the bar: labelY is the bar's top plus the spare
        // height (bar height minus label height) divided by ValueConverter.toFloat(2, 9).
        float labelY = bar.getY() + (bar.getHeight() - labelSize.getHeight()) / ValueConverter.toFloat(2, 9);
        float labelX;
        // The alignment picks the horizontal spot. The examples below use a bar at x 100 with
        // width 60 and a label 20 wide.
        switch (label.getAlignment()) {
            // Case 2 centers the label on the bar: 100 + 30 - 10 = 120.
            case 2:
                labelX = bar.getX() + bar.getWidth() / 2.0F - labelSize.getWidth() / 2.0F;
                break;
            // Case 3 puts the label inside at the bar's base end: 5 pixels in from the left edge
            // (105) for a rightward bar, or flush with the right edge (140) for a leftward one.
            case 3:
                if (extendsRight) {
                    labelX = bar.getX() + 5;
                    break;
                }
                labelX = bar.getX() + bar.getWidth() - labelSize.getWidth();
                break;
            // Case 4 puts the label inside at the far end: flush with the right edge less one
            // pixel (139) for a rightward bar, or 6 pixels in from the left edge (106) for a
            // leftward one.
            case 4:
                if (extendsRight) {
                    labelX = bar.getX() + bar.getWidth() - labelSize.getWidth() + -1;
                    break;
                }
                labelX = bar.getX() + 6;
                break;
            // Any other alignment puts the label outside the far end: 5 pixels past the right edge
            // (165) for a rightward bar, or ending exactly at the left edge (80) for a leftward
            // one.
            default:
                if (extendsRight) {
                    labelX = bar.getX() + bar.getWidth() + 5;
                    break;
                }
                labelX = bar.getX() - labelSize.getWidth();
                break;
        }
        // The label plus padding may not cross the base edge. For a rightward bar at x 100 with
        // padding 4, a label at 98 gives 94 < 100 and shifts by 6 to 104. For the leftward case-3
        // label at 140, 140 + 4 + 20 = 164 exceeds the right edge 160, so it moves back to 136.
        if (extendsRight) {
            if (labelX - LabelFormatter.labelPadding < bar.getX()) {
                labelX += bar.getX() - (labelX - LabelFormatter.labelPadding);
            }
        } else if (labelX + LabelFormatter.labelPadding + labelSize.getWidth() > bar.getRight()) {
            labelX -= labelX + LabelFormatter.labelPadding + labelSize.getWidth() - bar.getRight();
        }
        // DoubleUtil converts the float position and size to integers before they are stored on
        // the wrapper.
        label.getWrapper().bounds = new Rectangle2(DoubleUtil.toIntCoord(labelX), DoubleUtil.toIntCoord(labelY),
                DoubleUtil.toIntSize(labelSize.getWidth()), DoubleUtil.toIntSize(labelSize.getHeight()));
        label.getWrapper().apply();
        LabelFormatter.moveLabel(renderer, categoryAxis, seriesCollection, seriesIndex, pointIndex,
                label.getWrapper().labelRect.copy(), elements);
    }

    /**
     * Date-axis form of layoutColumnSeries. Instead of one slot per point index, each category's
     * date is truncated to the axis base unit, and its distance from the axis minimum, in those
     * units, picks the slot. The loop runs over the category dates rather than the series points.
     * Trimming also differs: bars are cut vertically first and then kept only if they overlap the
     * plot horizontally.
     */
    private static List<Object[]> layoutClusteredSeries(GraphicsRenderer renderer, ChartModel2 chart, Series series,
            Rectangle2 plotArea, float baseline, double crossValue) {
        int axisGroup = series.getKeyGroup();
        int barType = 34;
        chart.getSeriesCollection().size();
        SeriesCollection seriesCollection = chart.getSeriesCollection();
        ChartAxis categoryAxis;
        ChartAxis valueAxis;
        int seriesCount;
        List categoryIndices;
        // Group 1 reads dates from the collection's categories and other groups from its values,
        // through FormatUtil.getCategoryIndices with the chart's date system.
        if (axisGroup == 1) {
            categoryAxis = chart.getPrimaryCategoryAxis();
            valueAxis = chart.getPrimaryValueAxis();
            seriesCount = seriesCollection.countSeriesByKey(1, 34);
            categoryIndices = FormatUtil.getCategoryIndices(chart.getSeriesCollection().getCategories(), chart.getDateSystem());
        } else {
            categoryAxis = chart.getSecondaryCategoryAxis();
            valueAxis = chart.getSecondaryValueAxis();
            seriesCount = seriesCollection.countSeriesByKey(2, 34);
            categoryIndices = FormatUtil.getCategoryIndices(chart.getSeriesCollection().getValues(), chart.getDateSystem());
        }
        double maxValue = valueAxis.isLogarithmic() ? valueAxis.toLogScale(valueAxis.getMaxValue()) : valueAxis.getMaxValue();
        double minValue = valueAxis.isLogarithmic() ? valueAxis.toLogScale(valueAxis.getMinValue()) : valueAxis.getMinValue();
        double crossing = valueAxis.isLogarithmic() ? valueAxis.toLogScale(crossValue) : crossValue;
        float overlap = series.getOverlap() / 100.0F;
        float gapWidth = series.getGapWidth() / 100.0F;
        List result = new List<>();
        // The loop count comes from the number of category dates, not from the series' point
        // count.
        int categoryTotal = categoryIndices.size();
        // The base unit comes from getTickMarkPosition, and the axis limits are truncated to ints,
        // so fractional date limits lose their fraction before slots are counted.
        int baseUnit = categoryAxis.getTickMarkPosition();
        int minDate = (int) categoryAxis.getMinValue();
        int maxDate = (int) categoryAxis.getMaxValue();
        int slotCount;
        // The slot count is the date difference between the axis limits in base units, plus one
        // when the axis is visible or points are on ticks. If that difference is 4, the visible
        // case gets 5 slots and the hidden case 4, with 0 raised to 1.
        if (!categoryAxis.isVisible() && !chart.isPointsOnTicks()) {
            slotCount = DateUtil.dateDiffByUnit(baseUnit, maxDate, minDate, chart.getDateSystem());
            if (slotCount == 0) {
                slotCount = 1;
            }
        } else {
            slotCount = DateUtil.dateDiffByUnit(baseUnit, maxDate, minDate, chart.getDateSystem()) + 1;
        }
        double slotHeight = (double) plotArea.getHeight() / slotCount;
        for (int i = 0; i < categoryTotal; i++) {
            DataPoint point = series.getPointsList().getDataPoint(i);
            float barHeight = (float) (slotHeight / (seriesCount - overlap * (seriesCount - 1) + gapWidth));
            float overlapSize = barHeight * overlap;
            float gapSize = barHeight * gapWidth;
            // The distance from the axis minimum decides the slot: a category 3 units after the
            // minimum starts 3 slot heights in, whatever its place in the list.
            float offset = (float) (slotHeight * DateUtil.dateDiffByUnit(baseUnit,
                    DateUtil.truncateDate(baseUnit,
                    IntConverter.toInt(IntConverter.unboxInt((Integer) categoryIndices.get_Item(i))),
                    chart.getDateSystem()), minDate, chart.getDateSystem()));
            // Applies the same half-slot shift as the index layout when the axis is hidden and
            // points are not on ticks.
            if (!categoryAxis.isVisible() && !chart.isPointsOnTicks()) {
                offset -= (float) (slotHeight / 2.0);
            }
            float groupTop;
            // groupTop is the edge of the first series' bar, half a gap in from the slot start. It
            // is measured down from the plot top in reversed order, or up from the bottom (minus
            // one bar height) otherwise.
            if (categoryAxis.isReverseOrder()) {
                groupTop = plotArea.getY() + offset + gapSize / 2.0F;
            } else {
                groupTop = plotArea.getY() + plotArea.getHeight() - barHeight - offset - gapSize / 2.0F;
            }
            // The lookup sits inside the loop but gives the same index on each pass; -1 ends the
            // layout with an empty list.
            int seriesIndex = seriesCollection.indexOfSeries(series, axisGroup, new int[]{barType});
            if (seriesIndex == -1) {
                return new List<>();
            }
            int position = series.getPosition();
            float barTop;
            // Later series move away from groupTop by one bar step each, down in reversed order
            // and up otherwise. With bar height 28.57 and overlap 0.25 the step is 21.43, so
            // seriesIndex 2 sits 42.86 away.
            if (categoryAxis.isReverseOrder()) {
                barTop = groupTop + seriesIndex * (barHeight - overlapSize);
            } else {
                barTop = groupTop - seriesIndex * (barHeight - overlapSize);
            }
            // Null or empty points draw nothing and leave their spot in the slot unused.
            if (point != null && !point.isEmpty()) {
                double value = point.getValue();
                // Uses the same signed length as layoutColumnSeries, positive for values below the
                // crossing. With crossing 10, a value of 5 on 0 to 100 over 200 pixels gives +10,
                // a bar that grows left in normal order.
                float barLength = (float) (crossing - (valueAxis.isLogarithmic() ? valueAxis.toLogScale(value) : value))
                        / (float) (maxValue - minValue) * plotArea.getWidth();
                int zeroLength = 0;
                if (barLength == 0.0F) {
                    zeroLength = 1;
                }
                // barLeft starts at the baseline and is moved below only when the bar grows left.
                float barLeft = baseline;
                ChartSettings errorBars = series.getMarkerFormat();
                PointF errorBarOrigin = new PointF(baseline, barTop + barHeight / 2.0F);
                double plusValue = 0.0;
                double minusValue = 0.0;
                float plusLength = 0.0F;
                float minusLength = 0.0F;
                // Error bar amounts follow the same three levels as layoutColumnSeries, are scaled
                // by the value range to pixels, and put their origin at the bar's far end.
                if (errorBars != null) {
                    switch (errorBars.getLevel()) {
                        case 0:
                            {
                                double customValue = 0.0;
                                try {
                                    customValue = errorBars.getCategories().size() > i
                                            ? CultureUtil.toDouble(errorBars.getCategories().get_Item(i))
                                            : 0.0;
                                } catch (ParseException ex) {
                                    Utilities.logException(ex);
                                }
                                plusValue = customValue;
                                try {
                                    customValue = errorBars.getValues().size() > i
                                            ? CultureUtil.toDouble(errorBars.getValues().get_Item(i))
                                            : 0.0;
                                } catch (ParseException ex) {
                                    Utilities.logException(ex);
                                }
                                minusValue = customValue;
                                break;
                            }
                        case 1:
                            plusValue = errorBars.getGapWidth();
                            minusValue = plusValue;
                            break;
                        case 2:
                            plusValue = errorBars.getGapWidth() * MathHelper.abs(value) / 100.0;
                            minusValue = plusValue;
                            break;
                        default:
                            break;
                    }
                    plusLength = (float) plusValue / (float) (maxValue - minValue) * plotArea.getWidth();
                    minusLength = (float) minusValue / (float) (maxValue - minValue) * plotArea.getWidth();
                    if (!valueAxis.isReverseOrder()) {
                        errorBarOrigin.setX(errorBarOrigin.getX() - barLength);
                    } else {
                        errorBarOrigin.setX(errorBarOrigin.getX() + barLength);
                    }
                    errorBars.setLabelPosition(errorBarOrigin.copy(), plusLength, minusLength);
                }
                // In normal order, a negative length grows right from the baseline and a positive
                // one grows left. Reversed order flips both, with a positive length keeping the
                // baseline as its left edge.
                if (!valueAxis.isReverseOrder()) {
                    if (barLength < 0.0F) {
                        barLength = -barLength;
                    } else {
                        barLeft -= barLength;
                    }
                } else if (barLength < 0.0F) {
                    barLength = -barLength;
                    barLeft -= barLength;
                }
                RectangleF bar = new RectangleF(barLeft, barTop, barLength + 1.0F, barHeight);
                // Here the vertical trim happens for every bar before the horizontal visibility
                // test, with a one-pixel tolerance at the bottom edge.
                if (bar.getY() < plotArea.getY()) {
                    bar.setHeight(bar.getHeight() - (plotArea.getY() - bar.getY()));
                    bar.setY(plotArea.getY());
                }
                if (bar.getBottom() > plotArea.getBottom() + 1) {
                    bar.setHeight(bar.getHeight() - (bar.getBottom() - plotArea.getBottom()));
                }
                // Bars entirely left or right of the plot are skipped, and overlapping ones are
                // cut at the edge they cross.
                if (bar.getRight() >= plotArea.getX() && bar.getLeft() <= plotArea.getRight()) {
                    if (bar.getX() < plotArea.getX()) {
                        bar.setWidth(bar.getWidth() - (plotArea.getX() - bar.getX()));
                        bar.setX(plotArea.getX());
                    } else if (bar.getRight() > plotArea.getRight()) {
                        bar.setWidth(bar.getWidth() - (bar.getRight() - plotArea.getRight()));
                    }
                    // Applies the same third-of-height rule as layoutColumnSeries, now after the
                    // vertical trim above.
                    if (bar.getHeight() + 1.0F >= (barHeight - 1.0F) / 3.0F) {
                        if (zeroLength == 0) {
                            centerPointShape(renderer, point, bar.copy(), baseline, valueAxis);
                        }
                        Object[] entry = new Object[4];
                        boolean extendsRight;
                        // Uses the same growth-direction rule as layoutColumnSeries, comparing the
                        // trimmed left edge with the baseline.
                        if (bar.getX() < baseline) {
                            extendsRight = false;
                        } else if (value != 0.0) {
                            extendsRight = true;
                        } else if (valueAxis.isReverseOrder()) {
                            extendsRight = false;
                        } else {
                            extendsRight = true;
                        }
                        // Entries have the four-slot shape that positionDataLabels expects.
                        entry[0] = position;
                        entry[1] = i;
                        entry[2] = bar.copy();
                        entry[3] = extendsRight;
                        result.addItem(entry);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Lays out one series of stacked horizontal bars. Each point's bar starts where the same-sign
     * values of earlier series at that point end, measured from the x of value zero. Points are
     * walked by index as in layoutColumnSeries, and zero-length bars are neither drawn nor
     * returned. When the series reports isBubble3D, the visible bars are joined from category to
     * category by connectLeaderLines.
     */
    static List<Object[]> layoutStackedSeries(GraphicsRenderer renderer, ChartModel2 chart, Series series, Rectangle2 plotArea,
            int categoryCount, ChartElements elements) {
        int axisGroup = series.getKeyGroup();
        // Key 35 selects the series counted and indexed with this one, and also the series summed
        // beneath it.
        int barType = 35;
        SeriesCollection seriesCollection = chart.getSeriesCollection();
        seriesCollection.size();
        ChartAxis categoryAxis;
        ChartAxis valueAxis;
        int seriesCount;
        AxisElement axisElement;
        if (axisGroup == 1) {
            categoryAxis = chart.getPrimaryCategoryAxis();
            valueAxis = chart.getPrimaryValueAxis();
            seriesCount = seriesCollection.countSeriesByKey(1, barType);
            axisElement = elements.getPrimaryHorizontalAxis();
        } else {
            categoryAxis = chart.getSecondaryCategoryAxis();
            valueAxis = chart.getSecondaryValueAxis();
            seriesCount = seriesCollection.countSeriesByKey(2, barType);
            axisElement = elements.getPrimaryVerticalAxis();
        }
        float zeroPosition;
        // zeroPosition is the x where value 0 sits. With min -50, max 150, plot x 0 and width 200,
        // normal order gives 200 - 150 / 200 * 200 = 50, and reversed order gives 0 + 150 = 150,
        // its mirror.
        if (valueAxis.isReverseOrder()) {
            zeroPosition = plotArea.getX() + (float) valueAxis.getMaxValue()
                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
        } else {
            zeroPosition = plotArea.getRight() - (float) valueAxis.getMaxValue()
                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
        }
        // The date layout reuses the zero position computed here.
        if (axisElement.getChartGroup() != null && axisElement.getChartGroup().getChartType().getTypeId() == 2) {
            return layoutStackedSeriesSimple(renderer, chart, series, plotArea.copy(), zeroPosition);
        }
        valueAxis.getMinValue();
        valueAxis.getMaxValue();
        // Overlap and gap width work exactly as in layoutColumnSeries.
        float overlap = series.getOverlap() / 100.0F;
        float gapWidth = series.getGapWidth() / 100.0F;
        List result = new List<>();
        int slotCount;
        if (!categoryAxis.isVisible() && !chart.isPointsOnTicks()) {
            slotCount = categoryCount - 1;
            if (slotCount == 0) {
                slotCount = 1;
            }
        } else {
            slotCount = categoryCount;
        }
        double slotHeight = (double) plotArea.getHeight() / slotCount;
        // Holds the sorted series of key 35 on this group; the entries before seriesIndex are the
        // ones stacked beneath this series.
        List stackedSeries = seriesCollection.getSortedSeriesOfType(axisGroup, new int[]{barType});
        int seriesIndex = seriesCollection.indexOfSeries(series, axisGroup, new int[]{barType});
        if (seriesIndex == -1) {
            return new List<>();
        }
        int position = series.getPosition();
        DataPointCollection points = series.getPointsList();
        // Holds the last bar recorded for a connector and carries it across categories. It stays
        // unchanged for categories that record nothing.
        List previousConnector = new List<>();
        for (int i = 0; i < points.size(); i++) {
            DataPoint point = points.getDataPoint(i);
            float barHeight = (float) slotHeight / (seriesCount - overlap * (seriesCount - 1) + gapWidth);
            float offset = (float) slotHeight * i + barHeight * gapWidth / 2.0F + seriesIndex * (barHeight - barHeight * overlap);
            if (!categoryAxis.isVisible() && !chart.isPointsOnTicks()) {
                offset -= (float) (slotHeight / 2.0);
            }
            float barTop;
            if (!categoryAxis.isReverseOrder()) {
                barTop = plotArea.getY() + plotArea.getHeight() - offset - barHeight;
            } else {
                barTop = plotArea.getY() + offset;
            }
            List connector = new List<>();
            // Only null points are skipped here; an empty point still goes through with whatever
            // getValue returns.
            if (point != null) {
                double value = point.getValue();
                double stackedValue = value;
                // A non-negative value stacks on the positive values of earlier series, and a
                // negative one stacks on their zero and negative values. With earlier values 3 and
                // -2, a value of 5 gives stackedValue 8, and a value of -4 gives -6.
                if (value >= 0.0) {
                    for (int j = 0; j < seriesIndex; j++) {
                        DataPoint below = ((Series) stackedSeries.get_Item(j)).getPointsList().getDataPoint(i);
                        if (below != null) {
                            double belowValue = below.getValue();
                            if (belowValue > 0.0) {
                                stackedValue += belowValue;
                            }
                        }
                    }
                } else {
                    for (int j = 0; j < seriesIndex; j++) {
                        DataPoint below = ((Series) stackedSeries.get_Item(j)).getPointsList().getDataPoint(i);
                        if (below != null) {
                            double belowValue = below.getValue();
                            if (belowValue <= 0.0) {
                                stackedValue += belowValue;
                            }
                        }
                    }
                }
                // Both lengths are magnitudes in pixels: barLength for this segment, stackLength
                // for the whole stack up to and including it. On an axis of 0 to 200 over 200
                // pixels, value 5 and stack 8 give 5 and 8.
                float barLength = (float) MathHelper.abs(value)
                        / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                float stackLength = (float) MathHelper.abs(stackedValue)
                        / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                // A zero-length segment is kept out of the result and not drawn, unlike in
                // layoutColumnSeries.
                int zeroLength = 0;
                if (barLength == 0.0F) {
                    zeroLength = 1;
                }
                ChartSettings errorBars = series.getMarkerFormat();
                // The error bar origin starts at the zero position, at the bar's vertical middle.
                PointF errorBarOrigin = new PointF(zeroPosition, barTop + barHeight / 2.0F);
                double plusValue = 0.0;
                double minusValue = 0.0;
                float plusLength = 0.0F;
                float minusLength = 0.0F;
                if (errorBars != null) {
                    switch (errorBars.getLevel()) {
                        case 0:
                            {
                                double customValue = 0.0;
                                try {
                                    customValue = errorBars.getCategories().size() > i
                                            ? CultureUtil.toDouble(errorBars.getCategories().get_Item(i))
                                            : 0.0;
                                } catch (ParseException ex) {
                                    Utilities.logException(ex);
                                }
                                plusValue = customValue;
                                try {
                                    customValue = errorBars.getValues().size() > i
                                            ? CultureUtil.toDouble(errorBars.getValues().get_Item(i))
                                            : 0.0;
                                } catch (ParseException ex) {
                                    Utilities.logException(ex);
                                }
                                minusValue = customValue;
                                break;
                            }
                        case 1:
                            plusValue = errorBars.getGapWidth();
                            minusValue = plusValue;
                            break;
                        case 2:
                            plusValue = errorBars.getGapWidth() * MathHelper.abs(value) / 100.0;
                            minusValue = plusValue;
                            break;
                        default:
                            break;
                    }
                    plusLength = (float) plusValue / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                    minusLength = (float) minusValue / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                    // The origin moves to the stack's outer end. In normal order that is right of
                    // zero for positive values and left of it for zero and negative values; a
                    // reversed axis mirrors this.
                    if (!valueAxis.isReverseOrder()) {
                        if (value <= 0.0) {
                            errorBarOrigin.setX(errorBarOrigin.getX() - stackLength);
                        } else {
                            errorBarOrigin.setX(errorBarOrigin.getX() + stackLength);
                        }
                    } else if (value <= 0.0) {
                        errorBarOrigin.setX(errorBarOrigin.getX() + stackLength);
                    } else {
                        errorBarOrigin.setX(errorBarOrigin.getX() - stackLength);
                    }
                    errorBars.setLabelPosition(errorBarOrigin.copy(), plusLength, minusLength);
                }
                float barLeft;
                // For positive values in normal order, the segment ends at the stack's outer end
                // and begins barLength before it: with zero at 50, stackLength 8 and barLength 5,
                // the left edge is 53. Negative values start at zero - stackLength and end
                // barLength later, closer to zero. Reversed order swaps the two formulas.
                if (!valueAxis.isReverseOrder()) {
                    if (value >= 0.0) {
                        barLeft = zeroPosition + stackLength - barLength;
                    } else {
                        barLeft = zeroPosition - stackLength;
                    }
                } else if (value >= 0.0) {
                    barLeft = zeroPosition - stackLength;
                } else {
                    barLeft = zeroPosition + stackLength - barLength;
                }
                // No extra pixel is added here, so stacked segments meet without overlapping by
                // one pixel.
                RectangleF bar = new RectangleF(barLeft, barTop, barLength, barHeight);
                // Trimming and the third-of-height rule match layoutColumnSeries.
                if (bar.getX() < plotArea.getX()) {
                    bar.setWidth(bar.getWidth() - (plotArea.getX() - bar.getX()));
                    bar.setX(plotArea.getX());
                }
                if (bar.getRight() > plotArea.getRight() + 1) {
                    bar.setWidth(bar.getWidth() - (bar.getRight() - plotArea.getRight()));
                }
                if (bar.getBottom() >= plotArea.getY() && bar.getY() <= plotArea.getBottom()) {
                    if (bar.getY() < plotArea.getY()) {
                        bar.setHeight(bar.getHeight() - (plotArea.getY() - bar.getY()));
                        bar.setY(plotArea.getY());
                    } else if (bar.getBottom() > plotArea.getBottom()) {
                        bar.setHeight(bar.getHeight() - (bar.getBottom() - plotArea.getBottom()));
                    }
                    if (bar.getHeight() + 1.0F >= (barHeight - 1.0F) / 3.0F) {
                        if (zeroLength == 0) {
                            centerPointShape(renderer, point, bar.copy(), zeroPosition, valueAxis);
                        }
                        Object[] entry = new Object[4];
                        boolean extendsRight;
                        // Direction is judged by the bar's center against zero, since a stacked
                        // segment may start away from zero: a center left of zero means leftward.
                        if (bar.getX() + bar.getWidth() / 2.0F < zeroPosition) {
                            extendsRight = false;
                        } else if (value != 0.0) {
                            extendsRight = true;
                        } else if (valueAxis.isReverseOrder()) {
                            extendsRight = false;
                        } else {
                            extendsRight = true;
                        }
                        entry[0] = position;
                        entry[1] = i;
                        entry[2] = bar.copy();
                        entry[3] = extendsRight;
                        // Only nonzero segments reach the result, yet the connector below still
                        // records zero-length bars.
                        if (zeroLength == 0) {
                            result.addItem(entry);
                        }
                        // For series that report isBubble3D, the bar and its direction are kept
                        // for the line to the next category.
                        if (series.isBubble3D()) {
                            connector.addItem(bar.copy());
                            connector.addItem(extendsRight);
                        }
                    }
                }
            }
            // A one-slot array stands in for an output parameter: connectLeaderLines may replace
            // the slot, and the replacement is copied back to carry over to the next point.
            List[] connectorHolder = {previousConnector};
            connectLeaderLines(renderer, series, connectorHolder, connector);
            previousConnector = connectorHolder[0];
        }
        return result;
    }

    /**
     * Adds a connector line between the last recorded bar and the current one when both exist and
     * the series reports isBubble3D. Each list holds a rectangle at index 0 and its direction flag
     * at index 1. Afterwards the current list becomes the previous one only if it is nonempty, so
     * a category without a bar does not break the chain, and the next bar links to the last one
     * recorded.
     */
    private static void connectLeaderLines(GraphicsRenderer renderer, Series series, List[] previousHolder, List current) {
        if (previousHolder[0].size() > 0 && current.size() > 0 && series.isBubble3D()) {
            RectangleF previousBar = ((RectangleF) previousHolder[0].get_Item(0)).copy();
            boolean previousExtendsRight = (Boolean) previousHolder[0].get_Item(1);
            RectangleF currentBar = ((RectangleF) current.get_Item(0)).copy();
            boolean currentExtendsRight = (Boolean) current.get_Item(1);
            new PointF();
            new PointF();
            PointF start;
            PointF end;
            // When the previous bar lies higher (smaller y), the line runs from its bottom edge to
            // the current bar's top edge; otherwise it runs from its top edge to the current bar's
            // bottom edge. Each end sits on the right corner for a rightward bar and the left
            // corner for a leftward one.
            if (previousBar.getY() < currentBar.getY()) {
                if (previousExtendsRight) {
                    start = new PointF(previousBar.getRight(), previousBar.getBottom());
                } else {
                    start = new PointF(previousBar.getLeft(), previousBar.getBottom());
                }
                if (currentExtendsRight) {
                    end = new PointF(currentBar.getRight(), currentBar.getTop());
                } else {
                    end = new PointF(currentBar.getLeft(), currentBar.getTop());
                }
            } else {
                if (previousExtendsRight) {
                    start = new PointF(previousBar.getRight(), previousBar.getTop());
                } else {
                    start = new PointF(previousBar.getLeft(), previousBar.getTop());
                }
                if (currentExtendsRight) {
                    end = new PointF(currentBar.getRight(), currentBar.getBottom());
                } else {
                    end = new PointF(currentBar.getLeft(), currentBar.getBottom());
                }
            }
            // The line is added as a path segment to the series' internal effect format, from
            // copies of both points.
            series.getEffectFormatInternal().addPathLine(start.copy(), end.copy());
        }
        if (current.size() > 0) {
            previousHolder[0] = current;
        }
    }

    /**
     * Date-axis form of layoutStackedSeries. Bars are stacked exactly as there, but each
     * category's slot comes from its truncated date distance to the axis minimum, and the loop
     * runs over the category dates. Trimming cuts vertically first, then keeps only bars that
     * overlap the plot horizontally.
     */
    private static List<Object[]> layoutStackedSeriesSimple(GraphicsRenderer renderer, ChartModel2 chart, Series series,
            Rectangle2 plotArea, float zeroPosition) {
        int axisGroup = series.getKeyGroup();
        int barType = 35;
        SeriesCollection seriesCollection = chart.getSeriesCollection();
        seriesCollection.size();
        ChartAxis categoryAxis;
        ChartAxis valueAxis;
        int seriesCount;
        List categoryIndices;
        if (axisGroup == 1) {
            categoryAxis = chart.getPrimaryCategoryAxis();
            valueAxis = chart.getPrimaryValueAxis();
            seriesCount = seriesCollection.countSeriesByKey(1, barType);
            // Dates come from the categories for group 1 and from the values for other groups.
            categoryIndices = FormatUtil.getCategoryIndices(chart.getSeriesCollection().getCategories(), chart.getDateSystem());
        } else {
            categoryAxis = chart.getSecondaryCategoryAxis();
            valueAxis = chart.getSecondaryValueAxis();
            seriesCount = seriesCollection.countSeriesByKey(2, barType);
            categoryIndices = FormatUtil.getCategoryIndices(chart.getSeriesCollection().getValues(), chart.getDateSystem());
        }
        valueAxis.getMinValue();
        valueAxis.getMaxValue();
        float overlap = series.getOverlap() / 100.0F;
        float gapWidth = series.getGapWidth() / 100.0F;
        List result = new List<>();
        // The loop count is the number of category dates.
        int categoryTotal = categoryIndices.size();
        int baseUnit = categoryAxis.getTickMarkPosition();
        int minDate = (int) categoryAxis.getMinValue();
        int maxDate = (int) categoryAxis.getMaxValue();
        int slotCount;
        // Slots are counted by date as in layoutClusteredSeries: the date difference, plus one
        // unless the axis is hidden and points are off ticks.
        if (!categoryAxis.isVisible() && !chart.isPointsOnTicks()) {
            slotCount = DateUtil.dateDiffByUnit(baseUnit, maxDate, minDate, chart.getDateSystem());
            if (slotCount == 0) {
                slotCount = 1;
            }
        } else {
            slotCount = DateUtil.dateDiffByUnit(baseUnit, maxDate, minDate, chart.getDateSystem()) + 1;
        }
        double slotHeight = (double) plotArea.getHeight() / slotCount;
        List previousConnector = new List<>();
        for (int i = 0; i < categoryTotal; i++) {
            DataPoint point = series.getPointsList().getDataPoint(i);
            float barHeight = (float) (slotHeight / (seriesCount - overlap * (seriesCount - 1) + gapWidth));
            float overlapSize = barHeight * overlap;
            float gapSize = barHeight * gapWidth;
            // Gives the offset in whole slots from the axis minimum date: a category 2 units in
            // starts 2 slot heights along.
            float offset = (float) (slotHeight * DateUtil.dateDiffByUnit(baseUnit,
                    DateUtil.truncateDate(baseUnit,
                    IntConverter.toInt(IntConverter.unboxInt((Integer) categoryIndices.get_Item(i))),
                    chart.getDateSystem()), minDate, chart.getDateSystem()));
            if (!categoryAxis.isVisible() && !chart.isPointsOnTicks()) {
                offset -= (float) (slotHeight / 2.0);
            }
            float groupTop;
            // groupTop and the per-series step follow layoutClusteredSeries.
            if (categoryAxis.isReverseOrder()) {
                groupTop = plotArea.getY() + offset + gapSize / 2.0F;
            } else {
                groupTop = plotArea.getY() + plotArea.getHeight() - barHeight - offset - gapSize / 2.0F;
            }
            // The sorted series and this series' index are fetched on every pass; -1 ends the
            // layout with an empty list.
            List stackedSeries = seriesCollection.getSortedSeriesOfType(axisGroup, new int[]{barType});
            int seriesIndex = seriesCollection.indexOfSeries(series, axisGroup, new int[]{barType});
            if (seriesIndex == -1) {
                return new List<>();
            }
            int position = series.getPosition();
            float barTop;
            if (categoryAxis.isReverseOrder()) {
                barTop = groupTop + seriesIndex * (barHeight - overlapSize);
            } else {
                barTop = groupTop - seriesIndex * (barHeight - overlapSize);
            }
            List connector = new List<>();
            if (point != null) {
                double value = point.getValue();
                double stackedValue = value;
                // Uses the same sign rule as layoutStackedSeries: earlier positive values stack
                // under a non-negative point, and earlier zero or negative values under a negative
                // one.
                if (value >= 0.0) {
                    for (int j = 0; j < seriesIndex; j++) {
                        DataPoint below = ((Series) stackedSeries.get_Item(j)).getPointsList().getDataPoint(i);
                        if (below != null) {
                            double belowValue = below.getValue();
                            if (belowValue > 0.0) {
                                stackedValue += belowValue;
                            }
                        }
                    }
                } else {
                    for (int j = 0; j < seriesIndex; j++) {
                        DataPoint below = ((Series) stackedSeries.get_Item(j)).getPointsList().getDataPoint(i);
                        if (below != null) {
                            double belowValue = below.getValue();
                            if (belowValue <= 0.0) {
                                stackedValue += belowValue;
                            }
                        }
                    }
                }
                // With values 4 then 6 stacked on an axis of -10 to 10 over a 200-pixel plot, the
                // second segment gets barLength 60 and stackLength 100.
                float barLength = (float) MathHelper.abs(value)
                        / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                float stackLength = (float) MathHelper.abs(stackedValue)
                        / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                int zeroLength = 0;
                if (barLength == 0.0F) {
                    zeroLength = 1;
                }
                ChartSettings errorBars = series.getMarkerFormat();
                PointF errorBarOrigin = new PointF(zeroPosition, barTop + barHeight / 2.0F);
                double plusValue = 0.0;
                double minusValue = 0.0;
                float plusLength = 0.0F;
                float minusLength = 0.0F;
                if (errorBars != null) {
                    switch (errorBars.getLevel()) {
                        case 0:
                            {
                                double customValue = 0.0;
                                try {
                                    customValue = errorBars.getCategories().size() > i
                                            ? CultureUtil.toDouble(errorBars.getCategories().get_Item(i))
                                            : 0.0;
                                } catch (ParseException ex) {
                                    Utilities.logException(ex);
                                }
                                plusValue = customValue;
                                try {
                                    customValue = errorBars.getValues().size() > i
                                            ? CultureUtil.toDouble(errorBars.getValues().get_Item(i))
                                            : 0.0;
                                } catch (ParseException ex) {
                                    Utilities.logException(ex);
                                }
                                minusValue = customValue;
                                break;
                            }
                        case 1:
                            plusValue = errorBars.getGapWidth();
                            minusValue = plusValue;
                            break;
                        case 2:
                            plusValue = errorBars.getGapWidth() * MathHelper.abs(value) / 100.0;
                            minusValue = plusValue;
                            break;
                        default:
                            break;
                    }
                    plusLength = (float) plusValue / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                    minusLength = (float) minusValue / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                    if (!valueAxis.isReverseOrder()) {
                        if (value <= 0.0) {
                            errorBarOrigin.setX(errorBarOrigin.getX() - stackLength);
                        } else {
                            errorBarOrigin.setX(errorBarOrigin.getX() + stackLength);
                        }
                    } else if (value <= 0.0) {
                        errorBarOrigin.setX(errorBarOrigin.getX() + stackLength);
                    } else {
                        errorBarOrigin.setX(errorBarOrigin.getX() - stackLength);
                    }
                    errorBars.setLabelPosition(errorBarOrigin.copy(), plusLength, minusLength);
                }
                float barLeft;
                // With zero at 100 in normal order, that segment spans 140 to 200: left = 100 +
                // 100 - 60.
                if (!valueAxis.isReverseOrder()) {
                    if (value >= 0.0) {
                        barLeft = zeroPosition + stackLength - barLength;
                    } else {
                        barLeft = zeroPosition - stackLength;
                    }
                } else if (value >= 0.0) {
                    barLeft = zeroPosition - stackLength;
                } else {
                    barLeft = zeroPosition + stackLength - barLength;
                }
                // No extra pixel is added to the width. Trimming below is vertical first, with a
                // one-pixel tolerance at the bottom.
                RectangleF bar = new RectangleF(barLeft, barTop, barLength, barHeight);
                if (bar.getY() < plotArea.getY()) {
                    bar.setHeight(bar.getHeight() - (plotArea.getY() - bar.getY()));
                    bar.setY(plotArea.getY());
                }
                if (bar.getBottom() > plotArea.getBottom() + 1) {
                    bar.setHeight(bar.getHeight() - (bar.getBottom() - plotArea.getBottom()));
                }
                // Skips bars outside the plot horizontally, then trims the edge each remaining bar
                // crosses.
                if (bar.getRight() >= plotArea.getX() && bar.getLeft() <= plotArea.getRight()) {
                    if (bar.getX() < plotArea.getX()) {
                        bar.setWidth(bar.getWidth() - (plotArea.getX() - bar.getX()));
                        bar.setX(plotArea.getX());
                    } else if (bar.getRight() > plotArea.getRight()) {
                        bar.setWidth(bar.getWidth() - (bar.getRight() - plotArea.getRight()));
                    }
                    if (bar.getHeight() + 1.0F >= (barHeight - 1.0F) / 3.0F) {
                        if (zeroLength == 0) {
                            centerPointShape(renderer, point, bar.copy(), zeroPosition, valueAxis);
                        }
                        Object[] entry = new Object[4];
                        boolean extendsRight;
                        // Judges direction by the center against zero, as in layoutStackedSeries.
                        if (bar.getX() + bar.getWidth() / 2.0F < zeroPosition) {
                            extendsRight = false;
                        } else if (value != 0.0) {
                            extendsRight = true;
                        } else if (valueAxis.isReverseOrder()) {
                            extendsRight = false;
                        } else {
                            extendsRight = true;
                        }
                        entry[0] = position;
                        entry[1] = i;
                        entry[2] = bar.copy();
                        entry[3] = extendsRight;
                        // Zero-length segments are left out of the result but can still feed the
                        // connector.
                        if (zeroLength == 0) {
                            result.addItem(entry);
                        }
                        if (series.isBubble3D()) {
                            connector.addItem(bar.copy());
                            connector.addItem(extendsRight);
                        }
                    }
                }
            }
            // Connector chaining works as in layoutStackedSeries.
            List[] connectorHolder = {previousConnector};
            connectLeaderLines(renderer, series, connectorHolder, connector);
            previousConnector = connectorHolder[0];
        }
        return result;
    }

    /**
     * Lays out one series of 100% stacked horizontal bars. It works like layoutStackedSeries, but
     * each segment and stack length is first turned into a percentage of the category's total
     * magnitude across all same-key series, so a stack of same-sign values spans 100 axis units.
     * Categories whose total is zero are skipped entirely.
     */
    static List<Object[]> layoutPercentSeries(GraphicsRenderer renderer, ChartModel2 chart, Series series, Rectangle2 plotArea,
            int categoryCount, ChartElements elements) {
        int axisGroup = series.getKeyGroup();
        // Key 32 selects the series counted, indexed and summed with this one.
        int barType = 32;
        SeriesCollection seriesCollection = chart.getSeriesCollection();
        seriesCollection.size();
        ChartAxis categoryAxis;
        ChartAxis valueAxis;
        int seriesCount;
        AxisElement axisElement;
        if (axisGroup == 1) {
            categoryAxis = chart.getPrimaryCategoryAxis();
            valueAxis = chart.getPrimaryValueAxis();
            seriesCount = seriesCollection.countSeriesByKey(1, barType);
            axisElement = elements.getPrimaryHorizontalAxis();
        } else {
            categoryAxis = chart.getSecondaryCategoryAxis();
            valueAxis = chart.getSecondaryValueAxis();
            seriesCount = seriesCollection.countSeriesByKey(2, barType);
            axisElement = elements.getPrimaryVerticalAxis();
        }
        float zeroPosition;
        // The zero position comes from the axis limits and plot width, as in layoutStackedSeries.
        if (valueAxis.isReverseOrder()) {
            zeroPosition = plotArea.getX() + (float) valueAxis.getMaxValue()
                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
        } else {
            zeroPosition = plotArea.getRight() - (float) valueAxis.getMaxValue()
                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
        }
        if (axisElement.getChartGroup() != null && axisElement.getChartGroup().getChartType().getTypeId() == 2) {
            return layoutPercentSeriesSimple(renderer, chart, series, plotArea.copy(), zeroPosition);
        }
        valueAxis.getMinValue();
        valueAxis.getMaxValue();
        float overlap = series.getOverlap() / 100.0F;
        float gapWidth = series.getGapWidth() / 100.0F;
        List result = new List<>();
        int slotCount;
        if (!categoryAxis.isVisible() && !chart.isPointsOnTicks()) {
            slotCount = categoryCount - 1;
            if (slotCount == 0) {
                slotCount = 1;
            }
        } else {
            slotCount = categoryCount;
        }
        double slotHeight = (double) plotArea.getHeight() / slotCount;
        // The sorted same-key series serve twice: the earlier ones for stacking, and all of them
        // for the category total.
        List stackedSeries = seriesCollection.getSortedSeriesOfType(axisGroup, new int[]{barType});
        int seriesIndex = seriesCollection.indexOfSeries(series, axisGroup, new int[]{barType});
        if (seriesIndex == -1) {
            return new List<>();
        }
        int position = series.getPosition();
        DataPointCollection points = series.getPointsList();
        List previousConnector = new List<>();
        for (int i = 0; i < points.size(); i++) {
            DataPoint point = points.getDataPoint(i);
            float barHeight = (float) slotHeight / (seriesCount - overlap * (seriesCount - 1) + gapWidth);
            float offset = (float) slotHeight * i + barHeight * gapWidth / 2.0F + seriesIndex * (barHeight - barHeight * overlap);
            if (!categoryAxis.isVisible() && !chart.isPointsOnTicks()) {
                offset -= (float) (slotHeight / 2.0);
            }
            float barTop;
            if (!categoryAxis.isReverseOrder()) {
                barTop = plotArea.getY() + plotArea.getHeight() - offset - barHeight;
            } else {
                barTop = plotArea.getY() + offset;
            }
            List connector = new List<>();
            if (point != null) {
                double value = point.getValue();
                double stackedValue = value;
                // Will hold the total of absolute values for this point index across every sorted
                // series, including this one and later ones.
                double categoryTotal = 0.0;
                if (value >= 0.0) {
                    for (int j = 0; j < seriesIndex; j++) {
                        DataPoint below = ((Series) stackedSeries.get_Item(j)).getPointsList().getDataPoint(i);
                        if (below != null) {
                            double belowValue = below.getValue();
                            if (belowValue > 0.0) {
                                stackedValue += belowValue;
                            }
                        }
                    }
                } else {
                    for (int j = 0; j < seriesIndex; j++) {
                        DataPoint below = ((Series) stackedSeries.get_Item(j)).getPointsList().getDataPoint(i);
                        if (below != null) {
                            double belowValue = below.getValue();
                            if (belowValue <= 0.0) {
                                stackedValue += belowValue;
                            }
                        }
                    }
                }
                // Magnitudes are summed regardless of sign, so values 2, -3 and 5 total 10.
                for (int j = 0; j < stackedSeries.size(); j++) {
                    DataPoint other = ((Series) stackedSeries.get_Item(j)).getPointsList().getDataPoint(i);
                    if (other != null) {
                        categoryTotal += MathHelper.abs(other.getValue());
                    }
                }
                // A zero total would divide by zero, so the category is skipped. The continue also
                // bypasses the connector update, so previousConnector keeps the older bar.
                if (categoryTotal == 0.0) {
                    continue;
                }
                // Lengths become percentages before the usual axis scaling. With values 2, 3 and 5
                // (total 10) and this series at index 1, the segment is 30 and the stack 50. On a
                // 0 to 100 axis over 200 pixels that is 60 and 100 pixels, so the segment spans
                // zero + 40 to zero + 100.
                float barLength = (float) MathHelper.abs(value) * 100.0F / (float) categoryTotal
                        / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                float stackLength = (float) MathHelper.abs(stackedValue) * 100.0F / (float) categoryTotal
                        / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                int zeroLength = 0;
                if (barLength == 0.0F) {
                    zeroLength = 1;
                }
                ChartSettings errorBars = series.getMarkerFormat();
                PointF errorBarOrigin = new PointF(zeroPosition, barTop + barHeight / 2.0F);
                double plusValue = 0.0;
                double minusValue = 0.0;
                float plusLength = 0.0F;
                float minusLength = 0.0F;
                if (errorBars != null) {
                    switch (errorBars.getLevel()) {
                        case 0:
                            {
                                double customValue = 0.0;
                                try {
                                    customValue = errorBars.getCategories().size() > i
                                            ? CultureUtil.toDouble(errorBars.getCategories().get_Item(i))
                                            : 0.0;
                                } catch (ParseException ex) {
                                    Utilities.logException(ex);
                                }
                                plusValue = customValue;
                                try {
                                    customValue = errorBars.getValues().size() > i
                                            ? CultureUtil.toDouble(errorBars.getValues().get_Item(i))
                                            : 0.0;
                                } catch (ParseException ex) {
                                    Utilities.logException(ex);
                                }
                                minusValue = customValue;
                                break;
                            }
                        case 1:
                            plusValue = errorBars.getGapWidth();
                            minusValue = plusValue;
                            break;
                        case 2:
                            plusValue = errorBars.getGapWidth() * MathHelper.abs(value) / 100.0;
                            minusValue = plusValue;
                            break;
                        default:
                            break;
                    }
                    // Error amounts become percentages of the same total: a fixed amount of 1 with
                    // total 10 becomes 10, or 20 pixels in the example above.
                    double minusPercent = minusValue * 100.0 / categoryTotal;
                    plusLength = (float) (plusValue * 100.0 / categoryTotal)
                            / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                    minusLength = (float) minusPercent / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                    if (!valueAxis.isReverseOrder()) {
                        if (value <= 0.0) {
                            errorBarOrigin.setX(errorBarOrigin.getX() - stackLength);
                        } else {
                            errorBarOrigin.setX(errorBarOrigin.getX() + stackLength);
                        }
                    } else if (value <= 0.0) {
                        errorBarOrigin.setX(errorBarOrigin.getX() + stackLength);
                    } else {
                        errorBarOrigin.setX(errorBarOrigin.getX() - stackLength);
                    }
                    errorBars.setLabelPosition(errorBarOrigin.copy(), plusLength, minusLength);
                }
                // Segments are placed as in layoutStackedSeries, using percentage lengths.
                float barLeft;
                if (!valueAxis.isReverseOrder()) {
                    if (value >= 0.0) {
                        barLeft = zeroPosition + stackLength - barLength;
                    } else {
                        barLeft = zeroPosition - stackLength;
                    }
                } else if (value >= 0.0) {
                    barLeft = zeroPosition - stackLength;
                } else {
                    barLeft = zeroPosition + stackLength - barLength;
                }
                RectangleF bar = new RectangleF(barLeft, barTop, barLength, barHeight);
                if (bar.getX() < plotArea.getX()) {
                    bar.setWidth(bar.getWidth() - (plotArea.getX() - bar.getX()));
                    bar.setX(plotArea.getX());
                }
                if (bar.getRight() > plotArea.getRight() + 1) {
                    bar.setWidth(bar.getWidth() - (bar.getRight() - plotArea.getRight()));
                }
                if (bar.getBottom() >= plotArea.getY() && bar.getY() <= plotArea.getBottom()) {
                    if (bar.getY() < plotArea.getY()) {
                        bar.setHeight(bar.getHeight() - (plotArea.getY() - bar.getY()));
                        bar.setY(plotArea.getY());
                    } else if (bar.getBottom() > plotArea.getBottom()) {
                        bar.setHeight(bar.getHeight() - (bar.getBottom() - plotArea.getBottom()));
                    }
                    if (bar.getHeight() + 1.0F >= (barHeight - 1.0F) / 3.0F) {
                        if (zeroLength == 0) {
                            centerPointShape(renderer, point, bar.copy(), zeroPosition, valueAxis);
                        }
                        Object[] entry = new Object[4];
                        boolean extendsRight;
                        // Tests direction by the center against zero, as in the other stacked
                        // layouts.
                        if (bar.getX() + bar.getWidth() / 2.0F < zeroPosition) {
                            extendsRight = false;
                        } else if (value != 0.0) {
                            extendsRight = true;
                        } else if (valueAxis.isReverseOrder()) {
                            extendsRight = false;
                        } else {
                            extendsRight = true;
                        }
                        entry[0] = position;
                        entry[1] = i;
                        entry[2] = bar.copy();
                        entry[3] = extendsRight;
                        // Only nonzero segments are returned.
                        if (zeroLength == 0) {
                            result.addItem(entry);
                        }
                        if (series.isBubble3D()) {
                            connector.addItem(bar.copy());
                            connector.addItem(extendsRight);
                        }
                    }
                }
            }
            // Connector chaining works as in layoutStackedSeries.
            List[] connectorHolder = {previousConnector};
            connectLeaderLines(renderer, series, connectorHolder, connector);
            previousConnector = connectorHolder[0];
        }
        return result;
    }

    /**
     * Date-axis form of layoutPercentSeries. Percentages are computed per category exactly as
     * there, while slots come from each category date's distance to the axis minimum, and trimming
     * follows layoutStackedSeriesSimple.
     */
    private static List<Object[]> layoutPercentSeriesSimple(GraphicsRenderer renderer, ChartModel2 chart, Series series,
            Rectangle2 plotArea, float zeroPosition) {
        int axisGroup = series.getKeyGroup();
        int barType = 32;
        SeriesCollection seriesCollection = chart.getSeriesCollection();
        seriesCollection.size();
        ChartAxis categoryAxis;
        ChartAxis valueAxis;
        int seriesCount;
        List categoryIndices;
        if (axisGroup == 1) {
            categoryAxis = chart.getPrimaryCategoryAxis();
            valueAxis = chart.getPrimaryValueAxis();
            seriesCount = seriesCollection.countSeriesByKey(1, barType);
            // Group 1 takes dates from the categories, other groups from the values.
            categoryIndices = FormatUtil.getCategoryIndices(chart.getSeriesCollection().getCategories(), chart.getDateSystem());
        } else {
            categoryAxis = chart.getSecondaryCategoryAxis();
            valueAxis = chart.getSecondaryValueAxis();
            seriesCount = seriesCollection.countSeriesByKey(2, barType);
            categoryIndices = FormatUtil.getCategoryIndices(chart.getSeriesCollection().getValues(), chart.getDateSystem());
        }
        valueAxis.getMinValue();
        valueAxis.getMaxValue();
        float overlap = series.getOverlap() / 100.0F;
        float gapWidth = series.getGapWidth() / 100.0F;
        List result = new List<>();
        int categoryTotal = categoryIndices.size();
        int baseUnit = categoryAxis.getTickMarkPosition();
        int minDate = (int) categoryAxis.getMinValue();
        int maxDate = (int) categoryAxis.getMaxValue();
        int slotCount;
        // Slots are counted from the date span, as in the other date layouts.
        if (!categoryAxis.isVisible() && !chart.isPointsOnTicks()) {
            slotCount = DateUtil.dateDiffByUnit(baseUnit, maxDate, minDate, chart.getDateSystem());
            if (slotCount == 0) {
                slotCount = 1;
            }
        } else {
            slotCount = DateUtil.dateDiffByUnit(baseUnit, maxDate, minDate, chart.getDateSystem()) + 1;
        }
        double slotHeight = (double) plotArea.getHeight() / slotCount;
        List previousConnector = new List<>();
        for (int i = 0; i < categoryTotal; i++) {
            DataPoint point = series.getPointsList().getDataPoint(i);
            float barHeight = (float) (slotHeight / (seriesCount - overlap * (seriesCount - 1) + gapWidth));
            float overlapSize = barHeight * overlap;
            float gapSize = barHeight * gapWidth;
            float offset = (float) (slotHeight * DateUtil.dateDiffByUnit(baseUnit,
                    DateUtil.truncateDate(baseUnit,
                    IntConverter.toInt(IntConverter.unboxInt((Integer) categoryIndices.get_Item(i))),
                    chart.getDateSystem()), minDate, chart.getDateSystem()));
            if (!categoryAxis.isVisible() && !chart.isPointsOnTicks()) {
                offset -= (float) (slotHeight / 2.0);
            }
            float groupTop;
            if (categoryAxis.isReverseOrder()) {
                groupTop = plotArea.getY() + offset + gapSize / 2.0F;
            } else {
                groupTop = plotArea.getY() + plotArea.getHeight() - barHeight - offset - gapSize / 2.0F;
            }
            // The sorted series and index are fetched on every pass; -1 ends the layout with an
            // empty list.
            List stackedSeries = seriesCollection.getSortedSeriesOfType(axisGroup, new int[]{barType});
            int seriesIndex = seriesCollection.indexOfSeries(series, axisGroup, new int[]{barType});
            if (seriesIndex == -1) {
                return new List<>();
            }
            int position = series.getPosition();
            float barTop;
            if (categoryAxis.isReverseOrder()) {
                barTop = groupTop + seriesIndex * (barHeight - overlapSize);
            } else {
                barTop = groupTop - seriesIndex * (barHeight - overlapSize);
            }
            List connector = new List<>();
            if (point != null) {
                double value = point.getValue();
                double stackedValue = value;
                // Holds the sum of absolute values across all sorted series for this point.
                double pointTotal = 0.0;
                if (value >= 0.0) {
                    for (int j = 0; j < seriesIndex; j++) {
                        DataPoint below = ((Series) stackedSeries.get_Item(j)).getPointsList().getDataPoint(i);
                        if (below != null) {
                            double belowValue = below.getValue();
                            if (belowValue > 0.0) {
                                stackedValue += belowValue;
                            }
                        }
                    }
                } else {
                    for (int j = 0; j < seriesIndex; j++) {
                        DataPoint below = ((Series) stackedSeries.get_Item(j)).getPointsList().getDataPoint(i);
                        if (below != null) {
                            double belowValue = below.getValue();
                            if (belowValue <= 0.0) {
                                stackedValue += belowValue;
                            }
                        }
                    }
                }
                for (int j = 0; j < stackedSeries.size(); j++) {
                    DataPoint other = ((Series) stackedSeries.get_Item(j)).getPointsList().getDataPoint(i);
                    if (other != null) {
                        pointTotal += MathHelper.abs(other.getValue());
                    }
                }
                // A zero total skips the category, its error bars and its connector update.
                if (pointTotal == 0.0) {
                    continue;
                }
                // For example, values 1 and 3 (total 4) give the second series a segment of 75 and
                // a stack of 100 in percentage units, before scaling to pixels.
                float barLength = (float) MathHelper.abs(value) * 100.0F / (float) pointTotal
                        / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                float stackLength = (float) MathHelper.abs(stackedValue) * 100.0F / (float) pointTotal
                        / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                int zeroLength = 0;
                if (barLength == 0.0F) {
                    zeroLength = 1;
                }
                ChartSettings errorBars = series.getMarkerFormat();
                PointF errorBarOrigin = new PointF(zeroPosition, barTop + barHeight / 2.0F);
                double plusValue = 0.0;
                double minusValue = 0.0;
                float plusLength = 0.0F;
                float minusLength = 0.0F;
                if (errorBars != null) {
                    switch (errorBars.getLevel()) {
                        case 0:
                            {
                                double customValue = 0.0;
                                try {
                                    customValue = errorBars.getCategories().size() > i
                                            ? CultureUtil.toDouble(errorBars.getCategories().get_Item(i))
                                            : 0.0;
                                } catch (ParseException ex) {
                                    Utilities.logException(ex);
                                }
                                plusValue = customValue;
                                try {
                                    customValue = errorBars.getValues().size() > i
                                            ? CultureUtil.toDouble(errorBars.getValues().get_Item(i))
                                            : 0.0;
                                } catch (ParseException ex) {
                                    Utilities.logException(ex);
                                }
                                minusValue = customValue;
                                break;
                            }
                        case 1:
                            plusValue = errorBars.getGapWidth();
                            minusValue = plusValue;
                            break;
                        case 2:
                            plusValue = errorBars.getGapWidth() * MathHelper.abs(value) / 100.0;
                            minusValue = plusValue;
                            break;
                        default:
                            break;
                    }
                    // Error amounts also become percentages of the same total.
                    double minusPercent = minusValue * 100.0 / pointTotal;
                    plusLength = (float) (plusValue * 100.0 / pointTotal)
                            / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                    minusLength = (float) minusPercent / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * plotArea.getWidth();
                    if (!valueAxis.isReverseOrder()) {
                        if (value <= 0.0) {
                            errorBarOrigin.setX(errorBarOrigin.getX() - stackLength);
                        } else {
                            errorBarOrigin.setX(errorBarOrigin.getX() + stackLength);
                        }
                    } else if (value <= 0.0) {
                        errorBarOrigin.setX(errorBarOrigin.getX() + stackLength);
                    } else {
                        errorBarOrigin.setX(errorBarOrigin.getX() - stackLength);
                    }
                    errorBars.setLabelPosition(errorBarOrigin.copy(), plusLength, minusLength);
                }
                float barLeft;
                if (!valueAxis.isReverseOrder()) {
                    if (value >= 0.0) {
                        barLeft = zeroPosition + stackLength - barLength;
                    } else {
                        barLeft = zeroPosition - stackLength;
                    }
                } else if (value >= 0.0) {
                    barLeft = zeroPosition - stackLength;
                } else {
                    barLeft = zeroPosition + stackLength - barLength;
                }
                // The rectangle is trimmed as in the other date layouts: vertically first, then
                // horizontally.
                RectangleF bar = new RectangleF(barLeft, barTop, barLength, barHeight);
                if (bar.getY() < plotArea.getY()) {
                    bar.setHeight(bar.getHeight() - (plotArea.getY() - bar.getY()));
                    bar.setY(plotArea.getY());
                }
                if (bar.getBottom() > plotArea.getBottom() + 1) {
                    bar.setHeight(bar.getHeight() - (bar.getBottom() - plotArea.getBottom()));
                }
                if (bar.getRight() >= plotArea.getX() && bar.getLeft() <= plotArea.getRight()) {
                    if (bar.getX() < plotArea.getX()) {
                        bar.setWidth(bar.getWidth() - (plotArea.getX() - bar.getX()));
                        bar.setX(plotArea.getX());
                    } else if (bar.getRight() > plotArea.getRight()) {
                        bar.setWidth(bar.getWidth() - (bar.getRight() - plotArea.getRight()));
                    }
                    if (bar.getHeight() + 1.0F >= (barHeight - 1.0F) / 3.0F) {
                        if (zeroLength == 0) {
                            centerPointShape(renderer, point, bar.copy(), zeroPosition, valueAxis);
                        }
                        Object[] entry = new Object[4];
                        boolean extendsRight;
                        if (bar.getX() + bar.getWidth() / 2.0F < zeroPosition) {
                            extendsRight = false;
                        } else if (value != 0.0) {
                            extendsRight = true;
                        } else if (valueAxis.isReverseOrder()) {
                            extendsRight = false;
                        } else {
                            extendsRight = true;
                        }
                        entry[0] = position;
                        entry[1] = i;
                        entry[2] = bar.copy();
                        entry[3] = extendsRight;
                        if (zeroLength == 0) {
                            result.addItem(entry);
                        }
                        if (series.isBubble3D()) {
                            connector.addItem(bar.copy());
                            connector.addItem(extendsRight);
                        }
                    }
                }
            }
            // Connector chaining works as in layoutStackedSeries.
            List[] connectorHolder = {previousConnector};
            connectLeaderLines(renderer, series, connectorHolder, connector);
            previousConnector = connectorHolder[0];
        }
        return result;
    }

    /**
     * Draws clustered 3D horizontal bars for every series at once. For each category, each series
     * gets one bar of depth barDepth, placed one depth further along the slot per series and
     * projected through drawBar3D. Labels are queued with projected anchors and placed after all
     * categories. Hands off to a date-based variant when the primary horizontal axis element's
     * chart group has type id 2, so that axis element must have a chart group.
     */
    static void layoutPiePercentSeries(GraphicsRenderer renderer, ChartModel2 chart, float baseline, double crossValue,
            int categoryCount, ChartElements elements) {
        SeriesCollection seriesCollection = chart.getSeriesCollection();
        int seriesTotal = seriesCollection.size();
        ChartAxis valueAxis = chart.getPrimaryValueAxis();
        ChartAxis categoryAxis = chart.getPrimaryCategoryAxis();
        if (elements.getPrimaryHorizontalAxis().getChartGroup().getChartType().getTypeId() == 2) {
            layoutPieSeriesPercentByCategory(renderer, chart, baseline, crossValue, elements);
            return;
        }
        List labels = new List<>();
        // One category slot of the plot layout's width: a width of 300 with 3 categories gives
        // 100.
        float slotHeight = chart.getPlotLayout().getWidth() / categoryCount;
        // computeOffset gets both the category count and the number of series, since each series
        // takes its own depth within the slot.
        float barDepth = chart.getPlotLayout().computeOffset(true, categoryCount, seriesTotal);
        float innerHeight = chart.getPlotLayout().computeInnerHeight();
        // The gap is a percentage of one bar depth: depth 20 at 150 percent gives 30.
        float gapSize = barDepth * chart.getGapWidthPercent() / 100.0F;
        for (int category = 0; category < categoryCount; category++) {
            List seriesList = seriesCollection.getSeriesList();
            // With the category axis reversed, the series list is reversed, so the series order
            // across the slot flips as well.
            if (categoryAxis.isReverseOrder()) {
                seriesList.reverse();
            }
            for (int s = 0; s < seriesList.size(); s++) {
                Series series = (Series) seriesList.get_Item(s);
                int position = series.getPosition();
                // Bars are measured downward from the top margin: the slot offset, half the gap,
                // then one depth per earlier series. With slot 100, gap 30 and depth 20, category
                // 1 and s 2 give marginTop - (100 + 15 + 40) = marginTop - 155.
                float barTop = chart.getPlotLayout().getMarginTop() - (slotHeight * category + gapSize / 2.0F + s * barDepth);
                DataPointCollection points = series.getPointsList();
                int pointIndex = category;
                // Reversed category order reads the points from the end, so category 0 shows the
                // last point.
                if (categoryAxis.isReverseOrder()) {
                    pointIndex = categoryCount - 1 - pointIndex;
                }
                DataPoint point = points.getDataPoint(pointIndex);
                if (point != null && !point.isEmpty()) {
                    // The value is clamped with clampToRange, measured from the crossing, and
                    // scaled by the axis range to the layout's getMarginRight distance. With an
                    // axis of 0 to 100, marginRight 400 and crossing 0, a value of 25 gives 100.
                    float barLength = (float) (valueAxis.clampToRange(point.getValue()) - crossValue)
                            / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * chart.getPlotLayout().getMarginRight();
                    // A reversed value axis flips the sign, so the bar grows the other way.
                    if (valueAxis.isReverseOrder()) {
                        barLength = -barLength;
                    }
                    // NaN stands for no stack end; drawBar3D only reads the stack end for stacked
                    // or percent-stacked series.
                    drawBar3D(renderer, point, chart, barTop, barDepth, innerHeight, baseline, barLength, Double.NaN);
                    // The label anchor is the projected point that computeLabelCorner returns for
                    // the bar's far end.
                    PointF anchor = computeLabelCorner(chart, barTop, barDepth, innerHeight, baseline, barLength).copy();
                    Object[] entry = new Object[3];
                    entry[0] = position;
                    entry[1] = pointIndex;
                    entry[2] = anchor.copy();
                    labels.addItem(entry);
                }
            }
        }
        // Labels are placed only after every bar's geometry has been added.
        placeLabels3D(renderer, chart, labels, elements);
    }

    /**
     * Date-axis form of layoutPiePercentSeries. Slots span the date range of the primary category
     * axis in its base unit, each category date picks its slot by its distance from the minimum,
     * and each series within a slot sits one depth further down.
     */
    private static void layoutPieSeriesPercentByCategory(GraphicsRenderer renderer, ChartModel2 chart, float baseline,
            double crossValue, ChartElements elements) {
        SeriesCollection seriesCollection = chart.getSeriesCollection();
        PlotLayout plotLayout = chart.getPlotLayout();
        int seriesTotal = seriesCollection.size();
        ChartAxis valueAxis = chart.getPrimaryValueAxis();
        ChartAxis categoryAxis = chart.getPrimaryCategoryAxis();
        List labels = new List<>();
        int maxDate = (int) categoryAxis.getMaxValue();
        int minDate = (int) categoryAxis.getMinValue();
        int baseUnit = categoryAxis.getTickMarkPosition();
        // This variant always adds one to the date difference, whether or not the axis is visible.
        int slotCount = DateUtil.dateDiffByUnit(baseUnit, maxDate, minDate, chart.getDateSystem()) + 1;
        float slotHeight = plotLayout.getWidth() / slotCount;
        // computeOffset is given the date slot count rather than the number of categories.
        float barDepth = chart.getPlotLayout().computeOffset(true, slotCount, seriesTotal);
        float innerHeight = chart.getPlotLayout().computeInnerHeight();
        float gapSize = barDepth * chart.getGapWidthPercent() / 100.0F;
        List categoryIndices = FormatUtil.getCategoryIndices(chart.getSeriesCollection().getCategories(), chart.getDateSystem());
        int categoryTotal = categoryIndices.size();
        for (int category = 0; category < categoryTotal; category++) {
            // Combines the slot offset with half the gap: a date 2 units after the minimum, with
            // slot 50 and gap 30, gives 115.
            float offset = slotHeight * DateUtil.dateDiffByUnit(baseUnit,
                    DateUtil.truncateDate(baseUnit,
                    IntConverter.toInt(IntConverter.unboxInt((Integer) categoryIndices.get_Item(category))),
                    chart.getDateSystem()), (int) categoryAxis.getMinValue(), chart.getDateSystem()) + gapSize / 2.0F;
            // barTop starts one depth too high because it is lowered by one depth before each
            // series, so the first series lands at marginTop - offset.
            float barTop = chart.getPlotLayout().getMarginTop() - offset + barDepth;
            List seriesList = seriesCollection.getSeriesList();
            for (int s = 0; s < seriesList.size(); s++) {
                Series series = (Series) seriesList.get_Item(s);
                int position = series.getPosition();
                barTop -= barDepth;
                DataPointCollection points = series.getPointsList();
                int pointIndex = category;
                if (categoryAxis.isReverseOrder()) {
                    // Reversed order flips point indices across the number of category dates.
                    pointIndex = categoryTotal - 1 - pointIndex;
                }
                DataPoint point = points.getDataPoint(pointIndex);
                if (point != null && !point.isEmpty()) {
                    float barLength = (float) (valueAxis.clampToRange(point.getValue()) - crossValue)
                            / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue()) * chart.getPlotLayout().getMarginRight();
                    if (valueAxis.isReverseOrder()) {
                        barLength = -barLength;
                    }
                    drawBar3D(renderer, point, chart, barTop, barDepth, innerHeight, baseline, barLength, Double.NaN);
                    PointF anchor = computeLabelCorner(chart, barTop, barDepth, innerHeight, baseline, barLength).copy();
                    Object[] entry = new Object[3];
                    entry[0] = position;
                    entry[1] = pointIndex;
                    entry[2] = anchor.copy();
                    labels.addItem(entry);
                }
            }
        }
        placeLabels3D(renderer, chart, labels, elements);
    }

    /**
     * Draws stacked 3D horizontal bars. Each category slot has one bar depth shared by all series,
     * and each series' segment is placed after the stack beneath it, as reported by
     * DoubleUtil.getStackedBounds. A category's segments are queued, ordered by their far end and
     * then drawn. Label anchors at segment centers are collected and placed at the end.
     */
    static void layoutStackedBars3D(GraphicsRenderer renderer, ChartModel2 chart, double crossValue, int categoryCount,
            ChartElements elements) {
        SeriesCollection seriesCollection = chart.getSeriesCollection();
        ChartAxis valueAxis = chart.getPrimaryValueAxis();
        ChartAxis categoryAxis = chart.getPrimaryCategoryAxis();
        float zeroPosition;
        // zeroPosition is the x of value 0 in the 3D layout. With layout left 0, marginRight 400
        // and an axis of -100 to 300, normal order gives 400 - 300 / 400 * 400 = 100, and reversed
        // order gives 300.
        if (chart.getPrimaryValueAxis().isReverseOrder()) {
            zeroPosition = chart.getPlotLayout().getLeft() + (float) MathHelper.abs(valueAxis.getMaxValue()
                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())) * chart.getPlotLayout().getMarginRight();
        } else {
            zeroPosition = chart.getPlotLayout().getLeft() + chart.getPlotLayout().getMarginRight()
                    - (float) valueAxis.getMaxValue() / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                    * chart.getPlotLayout().getMarginRight();
        }
        // Requires a chart group on the primary horizontal axis element. Type id 2 hands off to
        // the date variant, passing the zero position found here.
        if (elements.getPrimaryHorizontalAxis().getChartGroup().getChartType().getTypeId() == 2) {
            layoutStackedBars3DByDate(renderer, chart, zeroPosition, crossValue, elements);
            return;
        }
        List labels = new List<>();
        float slotHeight = chart.getPlotLayout().getWidth() / categoryCount;
        // Stacked segments share one depth, so computeOffset is told there is a single series.
        float barDepth = chart.getPlotLayout().computeOffset(true, categoryCount, 1);
        float innerHeight = chart.getPlotLayout().computeInnerHeight();
        float gapSize = barDepth * chart.getGapWidthPercent() / 100.0F;
        for (int category = 0; category < categoryCount; category++) {
            List pending = new List<>();
            List seriesList = seriesCollection.getSeriesList();
            for (int s = 0; s < seriesList.size(); s++) {
                Series series = (Series) seriesList.get_Item(s);
                int position = series.getPosition();
                // Every series in a category uses the same top, since segments sit end to end
                // rather than side by side.
                float barTop = chart.getPlotLayout().getMarginTop() - (slotHeight * category + gapSize / 2.0F);
                DataPointCollection points = series.getPointsList();
                int pointIndex = category;
                if (categoryAxis.isReverseOrder()) {
                    pointIndex = categoryCount - 1 - pointIndex;
                }
                DataPoint point = points.getDataPoint(pointIndex);
                // The series' position in the list is its stack index for getStackedBounds.
                int seriesIndex = s;
                if (point != null && !point.isEmpty()) {
                    double value = point.getValue();
                    double stackEnd = 0.0;
                    double[] valueHolder = {value};
                    double[] stackEndHolder = {stackEnd};
                    // getStackedBounds reports, through one-slot arrays, the visible value and the
                    // stack end for this segment. A false result skips the segment, so nothing is
                    // drawn and no label is queued.
                    boolean visible = DoubleUtil.getStackedBounds(valueHolder, stackEndHolder, seriesList, seriesIndex,
                            pointIndex, valueAxis.getMaxValue(), valueAxis.getMinValue());
                    double visibleValue = valueHolder[0];
                    double visibleStackEnd = stackEndHolder[0];
                    if (visible) {
                        // Both values are scaled by the axis range to the layout's getMarginRight
                        // distance: with range 400 and marginRight 400, a value of 50 and a stack
                        // end of 120 give 50 and 120 pixels.
                        float barLength = (float) visibleValue / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                * chart.getPlotLayout().getMarginRight();
                        float stackLength = (float) visibleStackEnd / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                * chart.getPlotLayout().getMarginRight();
                        float barStart;
                        // The segment starts at the end of the stack beneath it: zero 100, stack
                        // 120 and bar 50 give 170 in normal order. Reversed order gives 100 - 70 =
                        // 30, with the length negated so the segment grows left.
                        if (valueAxis.isReverseOrder()) {
                            barStart = zeroPosition - (stackLength - barLength);
                            barLength = -barLength;
                        } else {
                            barStart = zeroPosition + (stackLength - barLength);
                            // In normal order, a start left of the layout's left edge is moved
                            // onto that edge, and the length is cut by the same amount.
                            if (barStart < chart.getPlotLayout().getLeft()) {
                                barLength -= chart.getPlotLayout().getLeft() - barStart;
                                barStart = chart.getPlotLayout().getLeft();
                            }
                        }
                        // Queue entry: point, top, start, signed length and stack end, later
                        // unboxed in this order for drawBar3D.
                        Object[] barEntry = new Object[5];
                        barEntry[0] = point;
                        barEntry[1] = barTop;
                        barEntry[2] = barStart;
                        barEntry[3] = barLength;
                        barEntry[4] = visibleStackEnd;
                        // insertByDepth keeps the queue ordered by far end, so the drawing loop
                        // below follows that order.
                        insertByDepth(visibleValue, barEntry, pending, valueAxis);
                        // The label anchor is computed from the adjusted start and signed length,
                        // matching the bar as queued.
                        PointF anchor = computeLabelAnchor(chart, barTop, barDepth, innerHeight, barStart, barLength).copy();
                        Object[] entry = new Object[3];
                        entry[0] = position;
                        entry[1] = pointIndex;
                        entry[2] = anchor.copy();
                        labels.addItem(entry);
                    }
                }
            }
            // Bars are drawn back to front so nearer faces overlap farther ones.
            for (int j = 0; j < pending.size(); j++) {
                Object[] barEntry = (Object[]) pending.get_Item(j);
                drawBar3D(renderer, (DataPoint) barEntry[0], chart, (Float) barEntry[1], barDepth, innerHeight,
                        (Float) barEntry[2], (Float) barEntry[3], (Double) barEntry[4]);
            }
            // The queue is emptied after each category, so depth ordering never mixes categories.
            pending.clear();
        }
        placeLabels3D(renderer, chart, labels, elements);
    }

    /**
     * Date-axis form of layoutStackedBars3D. There is one slot per base unit of the category axis
     * range, each category date is placed by its distance from the minimum, and segments are
     * stacked and drawn as in the index version, without the left-edge cut.
     */
    private static void layoutStackedBars3DByDate(GraphicsRenderer renderer, ChartModel2 chart, float zeroPosition,
            double crossValue, ChartElements elements) {
        SeriesCollection seriesCollection = chart.getSeriesCollection();
        ChartAxis valueAxis = chart.getPrimaryValueAxis();
        ChartAxis categoryAxis = chart.getPrimaryCategoryAxis();
        List labels = new List<>();
        int maxDate = (int) categoryAxis.getMaxValue();
        int minDate = (int) categoryAxis.getMinValue();
        int baseUnit = categoryAxis.getTickMarkPosition();
        // One slot per base unit, plus one.
        int slotCount = DateUtil.dateDiffByUnit(baseUnit, maxDate, minDate, chart.getDateSystem()) + 1;
        float slotHeight = chart.getPlotLayout().getWidth() / slotCount;
        float barDepth = chart.getPlotLayout().computeOffset(true, slotCount, 1);
        float innerHeight = chart.getPlotLayout().computeInnerHeight();
        float gapSize = barDepth * chart.getGapWidthPercent() / 100.0F;
        List categoryIndices = FormatUtil.getCategoryIndices(chart.getSeriesCollection().getCategories(), chart.getDateSystem());
        int categoryTotal = categoryIndices.size();
        for (int category = 0; category < categoryTotal; category++) {
            List pending = new List<>();
            float offset = slotHeight * DateUtil.dateDiffByUnit(baseUnit,
                    DateUtil.truncateDate(baseUnit,
                    IntConverter.toInt(IntConverter.unboxInt((Integer) categoryIndices.get_Item(category))),
                    chart.getDateSystem()), (int) categoryAxis.getMinValue(), chart.getDateSystem()) + gapSize / 2.0F;
            // All series in this category share this top.
            float barTop = chart.getPlotLayout().getMarginTop() - offset;
            List seriesList = seriesCollection.getSeriesList();
            for (int s = 0; s < seriesList.size(); s++) {
                Series series = (Series) seriesList.get_Item(s);
                int position = series.getPosition();
                DataPointCollection points = series.getPointsList();
                int pointIndex = category;
                if (categoryAxis.isReverseOrder()) {
                    pointIndex = categoryTotal - 1 - pointIndex;
                }
                DataPoint point = points.getDataPoint(pointIndex);
                int seriesIndex = s;
                if (point != null && !point.isEmpty()) {
                    double value = point.getValue();
                    double stackEnd = 0.0;
                    double[] valueHolder = {value};
                    double[] stackEndHolder = {stackEnd};
                    boolean visible = DoubleUtil.getStackedBounds(valueHolder, stackEndHolder, seriesList, seriesIndex,
                            pointIndex, valueAxis.getMaxValue(), valueAxis.getMinValue());
                    double visibleValue = valueHolder[0];
                    double visibleStackEnd = stackEndHolder[0];
                    if (visible) {
                        float barLength = (float) visibleValue / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                * chart.getPlotLayout().getMarginRight();
                        float stackLength = (float) visibleStackEnd / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                * chart.getPlotLayout().getMarginRight();
                        float barStart;
                        if (valueAxis.isReverseOrder()) {
                            barStart = zeroPosition - (stackLength - barLength);
                            barLength = -barLength;
                        } else {
                            // Unlike layoutStackedBars3D, a start left of the layout edge is not
                            // cut here.
                            barStart = zeroPosition + (stackLength - barLength);
                        }
                        Object[] barEntry = new Object[5];
                        barEntry[0] = point;
                        barEntry[1] = barTop;
                        barEntry[2] = barStart;
                        barEntry[3] = barLength;
                        barEntry[4] = visibleStackEnd;
                        insertByDepth(visibleValue, barEntry, pending, valueAxis);
                        PointF anchor = computeLabelAnchor(chart, barTop, barDepth, innerHeight, barStart, barLength).copy();
                        Object[] entry = new Object[3];
                        entry[0] = position;
                        entry[1] = pointIndex;
                        entry[2] = anchor.copy();
                        labels.addItem(entry);
                    }
                }
            }
            for (int j = 0; j < pending.size(); j++) {
                Object[] barEntry = (Object[]) pending.get_Item(j);
                drawBar3D(renderer, (DataPoint) barEntry[0], chart, (Float) barEntry[1], barDepth, innerHeight,
                        (Float) barEntry[2], (Float) barEntry[3], (Double) barEntry[4]);
            }
            pending.clear();
        }
        placeLabels3D(renderer, chart, labels, elements);
    }

    /**
     * Draws 100% stacked 3D horizontal bars. It works like layoutStackedBars3D, but each
     * category's values are first summed with DoubleUtil.sumCategoryValues, and the segment and
     * stack end are scaled by 100 over that total. Categories whose total is zero draw nothing.
     */
    static void layoutPercentBars3D(GraphicsRenderer renderer, ChartModel2 chart, double crossValue, int categoryCount,
            ChartElements elements) {
        SeriesCollection seriesCollection = chart.getSeriesCollection();
        ChartAxis valueAxis = chart.getPrimaryValueAxis();
        ChartAxis categoryAxis = chart.getPrimaryCategoryAxis();
        float zeroPosition;
        // Reversed order measures from the maximum, as in the stacked version; normal order
        // instead uses |min| / range of the layout. An axis of -20 to 80 over marginRight 400 puts
        // zero 80 pixels right of the left edge.
        if (chart.getPrimaryValueAxis().isReverseOrder()) {
            zeroPosition = chart.getPlotLayout().getLeft() + (float) MathHelper.abs(valueAxis.getMaxValue()
                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())) * chart.getPlotLayout().getMarginRight();
        } else {
            zeroPosition = chart.getPlotLayout().getLeft() + (float) MathHelper.abs(valueAxis.getMinValue()
                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())) * chart.getPlotLayout().getMarginRight();
        }
        if (elements.getPrimaryHorizontalAxis().getChartGroup().getChartType().getTypeId() == 2) {
            layoutPercentBars3DByDate(renderer, chart, zeroPosition, crossValue, elements);
            return;
        }
        List labels = new List<>();
        float slotHeight = chart.getPlotLayout().getWidth() / categoryCount;
        float barDepth = chart.getPlotLayout().computeOffset(true, categoryCount, 1);
        float innerHeight = chart.getPlotLayout().computeInnerHeight();
        float gapSize = barDepth * chart.getGapWidthPercent() / 100.0F;
        for (int category = 0; category < categoryCount; category++) {
            List pending = new List<>();
            List seriesList = seriesCollection.getSeriesList();
            for (int s = 0; s < seriesList.size(); s++) {
                Series series = (Series) seriesList.get_Item(s);
                int position = series.getPosition();
                float barTop = chart.getPlotLayout().getMarginTop() - (slotHeight * category + gapSize / 2.0F);
                DataPointCollection points = series.getPointsList();
                int pointIndex = category;
                if (categoryAxis.isReverseOrder()) {
                    pointIndex = categoryCount - 1 - pointIndex;
                }
                DataPoint point = points.getDataPoint(pointIndex);
                int seriesIndex = s;
                if (point != null && !point.isEmpty()) {
                    // The total is computed per point index from all series; a zero total skips
                    // this series' segment.
                    double categoryTotal = DoubleUtil.sumCategoryValues(seriesList, pointIndex);
                    if (categoryTotal != 0.0) {
                        double value = point.getValue();
                        double stackEnd = value;
                        double[] valueHolder = {value};
                        double[] stackEndHolder = {stackEnd};
                        // getPercentStackedBounds receives the axis and the total and reports the
                        // visible value and stack end through one-slot arrays; false skips the
                        // segment.
                        boolean visible = DoubleUtil.getPercentStackedBounds(valueHolder, stackEndHolder, seriesList,
                                seriesIndex, pointIndex, valueAxis, categoryTotal);
                        double visibleValue = valueHolder[0];
                        double visibleStackEnd = stackEndHolder[0];
                        if (visible) {
                            // Values become percentages of the total before scaling: value 25 of a
                            // total of 100, on an axis of 0 to 100 over 400 pixels, gives 100
                            // pixels.
                            float barLength = (float) visibleValue * 100.0F / (float) categoryTotal
                                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                    * chart.getPlotLayout().getMarginRight();
                            float stackLength = (float) visibleStackEnd * 100.0F / (float) categoryTotal
                                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                    * chart.getPlotLayout().getMarginRight();
                            float barStart;
                            if (valueAxis.isReverseOrder()) {
                                barStart = zeroPosition - (stackLength - barLength);
                                barLength = -barLength;
                            } else {
                                // This layout has no left-edge cut.
                                barStart = zeroPosition + (stackLength - barLength);
                            }
                            Object[] barEntry = new Object[5];
                            barEntry[0] = point;
                            barEntry[1] = barTop;
                            barEntry[2] = barStart;
                            barEntry[3] = barLength;
                            barEntry[4] = visibleStackEnd;
                            insertByDepth(visibleValue, barEntry, pending, valueAxis);
                            PointF anchor = computeLabelAnchor(chart, barTop, barDepth, innerHeight, barStart,
                                    barLength).copy();
                            Object[] entry = new Object[3];
                            entry[0] = position;
                            entry[1] = pointIndex;
                            entry[2] = anchor.copy();
                            labels.addItem(entry);
                        }
                    }
                }
            }
            for (int j = 0; j < pending.size(); j++) {
                Object[] barEntry = (Object[]) pending.get_Item(j);
                drawBar3D(renderer, (DataPoint) barEntry[0], chart, (Float) barEntry[1], barDepth, innerHeight,
                        (Float) barEntry[2], (Float) barEntry[3], (Double) barEntry[4]);
            }
            pending.clear();
        }
        placeLabels3D(renderer, chart, labels, elements);
    }

    /**
     * Date-axis form of layoutPercentBars3D, combining the percent scaling there with the date
     * slot placement of layoutStackedBars3DByDate.
     */
    private static void layoutPercentBars3DByDate(GraphicsRenderer renderer, ChartModel2 chart, float zeroPosition,
            double crossValue, ChartElements elements) {
        SeriesCollection seriesCollection = chart.getSeriesCollection();
        ChartAxis valueAxis = chart.getPrimaryValueAxis();
        ChartAxis categoryAxis = chart.getPrimaryCategoryAxis();
        List labels = new List<>();
        int maxDate = (int) categoryAxis.getMaxValue();
        int minDate = (int) categoryAxis.getMinValue();
        int baseUnit = categoryAxis.getTickMarkPosition();
        // One slot per base unit across the axis range, plus one.
        int slotCount = DateUtil.dateDiffByUnit(baseUnit, maxDate, minDate, chart.getDateSystem()) + 1;
        float slotHeight = chart.getPlotLayout().getWidth() / slotCount;
        float barDepth = chart.getPlotLayout().computeOffset(true, slotCount, 1);
        float innerHeight = chart.getPlotLayout().computeInnerHeight();
        float gapSize = barDepth * chart.getGapWidthPercent() / 100.0F;
        List categoryIndices = FormatUtil.getCategoryIndices(chart.getSeriesCollection().getCategories(), chart.getDateSystem());
        int categoryTotal = categoryIndices.size();
        for (int category = 0; category < categoryTotal; category++) {
            List pending = new List<>();
            float offset = slotHeight * DateUtil.dateDiffByUnit(baseUnit,
                    DateUtil.truncateDate(baseUnit,
                    IntConverter.toInt(IntConverter.unboxInt((Integer) categoryIndices.get_Item(category))),
                    chart.getDateSystem()), (int) categoryAxis.getMinValue(), chart.getDateSystem()) + gapSize / 2.0F;
            float barTop = chart.getPlotLayout().getMarginTop() - offset;
            List seriesList = seriesCollection.getSeriesList();
            for (int s = 0; s < seriesList.size(); s++) {
                Series series = (Series) seriesList.get_Item(s);
                int position = series.getPosition();
                DataPointCollection points = series.getPointsList();
                int pointIndex = category;
                if (categoryAxis.isReverseOrder()) {
                    pointIndex = categoryTotal - 1 - pointIndex;
                }
                DataPoint point = points.getDataPoint(pointIndex);
                int seriesIndex = s;
                if (point != null && !point.isEmpty()) {
                    // A zero total for this point index skips the segment.
                    double pointTotal = DoubleUtil.sumCategoryValues(seriesList, pointIndex);
                    if (pointTotal != 0.0) {
                        double value = point.getValue();
                        double stackEnd = value;
                        double[] valueHolder = {value};
                        double[] stackEndHolder = {stackEnd};
                        boolean visible = DoubleUtil.getPercentStackedBounds(valueHolder, stackEndHolder, seriesList,
                                seriesIndex, pointIndex, valueAxis, pointTotal);
                        double visibleValue = valueHolder[0];
                        double visibleStackEnd = stackEndHolder[0];
                        if (visible) {
                            float barLength = (float) visibleValue * 100.0F / (float) pointTotal
                                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                    * chart.getPlotLayout().getMarginRight();
                            float stackLength = (float) visibleStackEnd * 100.0F / (float) pointTotal
                                    / (float) (valueAxis.getMaxValue() - valueAxis.getMinValue())
                                    * chart.getPlotLayout().getMarginRight();
                            float barStart;
                            if (valueAxis.isReverseOrder()) {
                                barStart = zeroPosition - (stackLength - barLength);
                                barLength = -barLength;
                            } else {
                                barStart = zeroPosition + (stackLength - barLength);
                            }
                            Object[] barEntry = new Object[5];
                            barEntry[0] = point;
                            barEntry[1] = barTop;
                            barEntry[2] = barStart;
                            barEntry[3] = barLength;
                            barEntry[4] = visibleStackEnd;
                            insertByDepth(visibleValue, barEntry, pending, valueAxis);
                            PointF anchor = computeLabelAnchor(chart, barTop, barDepth, innerHeight, barStart,
                                    barLength).copy();
                            Object[] entry = new Object[3];
                            entry[0] = position;
                            entry[1] = pointIndex;
                            entry[2] = anchor.copy();
                            labels.addItem(entry);
                        }
                    }
                }
            }
            for (int j = 0; j < pending.size(); j++) {
                Object[] barEntry = (Object[]) pending.get_Item(j);
                drawBar3D(renderer, (DataPoint) barEntry[0], chart, (Float) barEntry[1], barDepth, innerHeight,
                        (Float) barEntry[2], (Float) barEntry[3], (Double) barEntry[4]);
            }
            pending.clear();
        }
        placeLabels3D(renderer, chart, labels, elements);
    }

    // Keeps the pending bars ordered by the position of their far end.
    private static void insertByDepth(double value, Object[] barEntry, List<Object[]> pending, ChartAxis valueAxis) {
        // ensureScale runs on the value axis before any comparison; the positions compared come
        // from the queue entries themselves.
        valueAxis.ensureScale();
        // The far end is start plus signed length: start 170 with length 50 gives 220, while a
        // reversed bar at 30 with length -50 gives -20.
        float barEnd = (Float) barEntry[2] + (Float) barEntry[3];
        if (pending.size() != 0) {
            for (int i = 0; i < pending.size(); i++) {
                Object[] other = pending.get_Item(i);
                float otherEnd = (Float) other[2] + (Float) other[3];
                // Keeps ascending order by far end: with queue ends [10, 20], a new end of 15 goes
                // in at index 1, giving [10, 15, 20].
                if (barEnd < otherEnd) {
                    pending.insertItem(i, barEntry);
                    return;
                }
                // On equal far ends the value's sign decides. In normal order a negative value
                // goes before the matching entry and others go after it; in reversed order
                // positive values go first. Only the first matching entry is compared, so the new
                // entry lands right after it even if more equal ends follow.
                if (barEnd == otherEnd) {
                    if (valueAxis.isReverseOrder()) {
                        if (value > 0.0) {
                            pending.insertItem(i, barEntry);
                            return;
                        }
                        pending.insertItem(i + 1, barEntry);
                        return;
                    }
                    if (value < 0.0) {
                        pending.insertItem(i, barEntry);
                        return;
                    }
                    pending.insertItem(i + 1, barEntry);
                    return;
                }
                // Reaching the last entry without finding a larger or equal end appends the new
                // entry to the tail.
                if (i == pending.size() - 1) {
                    pending.addItem(barEntry);
                    return;
                }
            }
            return;
        }
        // The first entry of a category goes straight in.
        pending.addItem(barEntry);
    }

    /**
     * Returns the label anchor for a clustered 3D bar. The x comes from projecting the bar's far
     * end onto a face chosen by which side of the layout center the end lies on and which way the
     * bar runs. The y comes from a fixed projection at the bar's top, raised by half of the bar
     * depth plus the depth term scaled by the rotation cosine.
     */
    private static PointF computeLabelCorner(ChartModel2 chart, float barTop, float barDepth, float innerHeight,
            float barStart, float barLength) {
        PointF corner = new PointF();
        float barEnd = barStart + barLength;
        float centerX = chart.getPlotLayout().getCenterX();
        // Far ends left of or on the center use face arguments 0 or 3, and ends right of it use 1
        // or 2. In both cases the spread is twice the distance to the center, so an end 30 pixels
        // from the center projects with spread 60.
        if (barEnd <= centerX) {
            float spread = 2.0F * (centerX - barEnd);
            int face;
            // A bar whose start lies beyond its end has a negative length, which selects the other
            // face argument.
            if (barStart > barEnd) {
                face = 0;
            } else {
                face = 3;
            }
            ShapeRenderer.projectPoint(chart, barTop, spread, innerHeight, face).copyTo(corner);
        } else {
            int face;
            if (barStart > barEnd) {
                face = 1;
            } else {
                face = 2;
            }
            ShapeRenderer.projectPoint(chart, barTop, 2.0F * (barEnd - centerX), innerHeight, face).copyTo(corner);
        }
        // Only the y of this projection is used, taken with a spread of 1 and face argument 0.
        PointF origin = ShapeRenderer.projectPoint(chart, barTop, 1.0F, innerHeight, 0).copy();
        // The rotation is converted from degrees to radians. At 0 degrees the cosine is 1 and the
        // lift is (barDepth + innerHeight) / 2; at 60 degrees it is (barDepth + innerHeight / 2) /
        // 2.
        float depthOffset = innerHeight
                * (float) MathHelper.cos(chart.getRotationAngle() * 3.141592653589793 / 180.0);
        return new PointF(corner.getX(), origin.getY() - (barDepth + depthOffset) / 2.0F);
    }

    /**
     * Returns the label anchor for a stacked 3D segment: its center along the value direction
     * (start 170 and length 50 give 195), projected at the middle of the bar depth. It uses face
     * argument 0 left of the layout center and 1 right of it, with a spread of twice the distance
     * to the center.
     */
    private static PointF computeLabelAnchor(ChartModel2 chart, float barTop, float barDepth, float innerHeight,
            float barStart, float barLength) {
        float barCenter = barStart + barLength / 2.0F;
        float centerX = chart.getPlotLayout().getCenterX();
        if (barCenter <= centerX) {
            return ShapeRenderer.projectPoint(chart, barTop - barDepth / 2.0F, 2.0F * (centerX - barCenter), innerHeight, 0);
        }
        return ShapeRenderer.projectPoint(chart, barTop - barDepth / 2.0F, 2.0F * (barCenter - centerX), innerHeight, 1);
    }

    /**
     * Places every queued 3D label. Each entry's series first initializes its labels. The label is
     * then measured against the primary category axis and the layout's marginRight converted to an
     * int, and a rectangle is built back from the anchor by the label size divided by
     * ValueConverter.toFloat of 2. LabelFormatter.placeLabel takes it from there.
     */
    private static void placeLabels3D(GraphicsRenderer renderer, ChartModel2 chart, List<Object[]> labels,
            ChartElements elements) {
        SeriesCollection seriesCollection = chart.getSeriesCollection();
        for (int i = 0; i < labels.size(); i++) {
            Object[] entry = labels.get_Item(i);
            int seriesIndex = (Integer) entry[0];
            int pointIndex = (Integer) entry[1];
            PointF anchor = ((PointF) entry[2]).copy();
            seriesCollection.getSeriesAt(seriesIndex).initLabels();
            SizeF labelSize = LabelFormatter.measureLabel(renderer, chart.getPrimaryCategoryAxis(), seriesCollection,
                    seriesIndex, pointIndex, ValueConverter.toInt32(chart.getPlotLayout().getMarginRight(), 13), elements)
                    .getLabelSize();
            RectangleF labelRect = new RectangleF(anchor.getX()
                    - labelSize.getWidth() / ValueConverter.toFloat(Integer.valueOf(2), 9),
                    anchor.getY() - labelSize.getHeight() / ValueConverter.toFloat(Integer.valueOf(2), 9),
                    labelSize.getWidth(), labelSize.getHeight());
            LabelFormatter.placeLabel(renderer, chart.getPrimaryCategoryAxis(), seriesCollection, seriesIndex, pointIndex,
                    labelRect.copy(), elements);
        }
    }

    /**
     * Chooses how to draw one 3D bar from the series' bar shape code: codes 0, 4 and 5 draw boxes,
     * codes 1, 2 and 3 draw round bars, and anything else draws nothing. Each shape gets a base
     * and a tip scale that size its cross-section at the bar's start and far end; a scale below 1
     * narrows that end around the bar's center line.
     */
    private static void drawBar3D(GraphicsRenderer renderer, DataPoint point, ChartModel2 chart, float barTop, float barDepth,
            float innerHeight, float barStart, float barLength, double stackEnd) {
        Series series = point.getOwner().getSeries();
        // Both scales default to 1, a full cross-section at both ends.
        double fullScale = 1.0;
        double startScale = 1.0;
        switch (series.getBarShape()) {
            // Code 0 draws a full-size box along the whole length.
            case 0:
                drawBox3D(renderer, point, chart, barTop, barDepth, innerHeight, barStart, barLength, (float) fullScale,
                        (float) startScale);
                break;
            // Code 1 narrows to nothing at the tip for an unstacked bar. In stacked or
            // percent-stacked series it tapers across the whole stack instead, so each segment
            // continues where the one beneath ended.
            case 1:
                {
                    double tipScale;
                    if (!series.isStacked() && !series.isPercentStacked()) {
                        tipScale = 0.0;
                    } else {
                        double positiveSum = 0.0;
                        double negativeSum = 0.0;
                        double[] positiveHolder = {positiveSum};
                        double[] negativeHolder = {negativeSum};
                        // computeStackSums reports the positive and negative totals for this point
                        // index through one-slot arrays.
                        ShapeRenderer.computeStackSums(series.getSeriesGroup(), point.getIndex(), positiveHolder, negativeHolder);
                        double positiveTotal = positiveHolder[0];
                        double negativeTotal = negativeHolder[0];
                        if (point.getValue() > 0.0) {
                            // The scales are the share of the stack still remaining: positive
                            // total 10, stack end 6 and value 4 give a tip of (10 - 6) / 10 = 0.4
                            // and a start of (10 - 2) / 10 = 0.8. A zero total falls back to 1.
                            tipScale = positiveTotal == 0.0 ? 1.0 : (positiveTotal - stackEnd) / positiveTotal;
                            startScale = positiveTotal == 0.0 ? 1.0
                                    : (positiveTotal - (stackEnd - point.getValue())) / positiveTotal;
                        } else {
                            tipScale = negativeTotal == 0.0 ? 1.0 : (negativeTotal - stackEnd) / negativeTotal;
                            startScale = negativeTotal == 0.0 ? 1.0
                                    : (negativeTotal - (stackEnd - point.getValue())) / negativeTotal;
                        }
                    }
                    drawCylinder3D(renderer, point, chart, barTop, barDepth, innerHeight, barStart, barLength,
                            (float) tipScale, (float) startScale);
                    break;
                }
            // Code 2 tapers like code 1, but takes stacked totals from computeStackMaxima and
            // percent-stacked totals from computeStackSums. Otherwise it uses computeShapeScale
            // for the tip with a full base.
            case 2:
                {
                    double tipScale;
                    double baseScale;
                    if (series.isStacked()) {
                        double positiveMax = 0.0;
                        double negativeMax = 0.0;
                        double[] positiveHolder = {positiveMax};
                        double[] negativeHolder = {negativeMax};
                        ShapeRenderer.computeStackMaxima(series.getSeriesGroup(), point.getIndex(), positiveHolder, negativeHolder);
                        double positiveTotal = positiveHolder[0];
                        double negativeTotal = negativeHolder[0];
                        if (point.getValue() > 0.0) {
                            tipScale = positiveTotal == 0.0 ? 1.0 : (positiveTotal - stackEnd) / positiveTotal;
                            baseScale = positiveTotal == 0.0 ? 1.0
                                    : (positiveTotal - (stackEnd - point.getValue())) / positiveTotal;
                        } else {
                            tipScale = negativeTotal == 0.0 ? 1.0 : (negativeTotal - stackEnd) / negativeTotal;
                            baseScale = negativeTotal == 0.0 ? 1.0
                                    : (negativeTotal - (stackEnd - point.getValue())) / negativeTotal;
                        }
                    } else if (series.isPercentStacked()) {
                        double positiveSum = 0.0;
                        double negativeSum = 0.0;
                        double[] positiveHolder = {positiveSum};
                        double[] negativeHolder = {negativeSum};
                        ShapeRenderer.computeStackSums(series.getSeriesGroup(), point.getIndex(), positiveHolder, negativeHolder);
                        double positiveTotal = positiveHolder[0];
                        double negativeTotal = negativeHolder[0];
                        if (point.getValue() > 0.0) {
                            tipScale = positiveTotal == 0.0 ? 1.0 : (positiveTotal - stackEnd) / positiveTotal;
                            baseScale = positiveTotal == 0.0 ? 1.0
                                    : (positiveTotal - (stackEnd - point.getValue())) / positiveTotal;
                        } else {
                            tipScale = negativeTotal == 0.0 ? 1.0 : (negativeTotal - stackEnd) / negativeTotal;
                            baseScale = negativeTotal == 0.0 ? 1.0
                                    : (negativeTotal - (stackEnd - point.getValue())) / negativeTotal;
                        }
                    } else {
                        // Unstacked series take the tip scale from ShapeRenderer.computeShapeScale
                        // for this point.
                        tipScale = (float) ShapeRenderer.computeShapeScale(point);
                        baseScale = 1.0;
                    }
                    drawCylinder3D(renderer, point, chart, barTop, barDepth, innerHeight, barStart, barLength,
                            (float) tipScale, (float) baseScale);
                    break;
                }
            // Code 3 draws a full-size round bar along the whole length.
            case 3:
                drawCylinder3D(renderer, point, chart, barTop, barDepth, innerHeight, barStart, barLength, (float) fullScale,
                        (float) startScale);
                break;
            // Code 4 is the box counterpart of code 1: an unstacked bar narrows to nothing at the
            // tip, and stacked ones taper across the stack.
            case 4:
                {
                    double tipScale;
                    if (!series.isStacked() && !series.isPercentStacked()) {
                        tipScale = 0.0;
                    } else {
                        double positiveSum = 0.0;
                        double negativeSum = 0.0;
                        double[] positiveHolder = {positiveSum};
                        double[] negativeHolder = {negativeSum};
                        ShapeRenderer.computeStackSums(series.getSeriesGroup(), point.getIndex(), positiveHolder, negativeHolder);
                        double positiveTotal = positiveHolder[0];
                        double negativeTotal = negativeHolder[0];
                        if (point.getValue() > 0.0) {
                            tipScale = positiveTotal == 0.0 ? 1.0 : (positiveTotal - stackEnd) / positiveTotal;
                            startScale = positiveTotal == 0.0 ? 1.0
                                    : (positiveTotal - (stackEnd - point.getValue())) / positiveTotal;
                        } else {
                            tipScale = negativeTotal == 0.0 ? 1.0 : (negativeTotal - stackEnd) / negativeTotal;
                            startScale = negativeTotal == 0.0 ? 1.0
                                    : (negativeTotal - (stackEnd - point.getValue())) / negativeTotal;
                        }
                    }
                    drawBox3D(renderer, point, chart, barTop, barDepth, innerHeight, barStart, barLength, (float) tipScale,
                            (float) startScale);
                    break;
                }
            // Code 5 is the box counterpart of code 2, with the same choice of totals.
            case 5:
                {
                    double tipScale;
                    double baseScale;
                    if (series.isStacked()) {
                        double positiveMax = 0.0;
                        double negativeMax = 0.0;
                        double[] positiveHolder = {positiveMax};
                        double[] negativeHolder = {negativeMax};
                        ShapeRenderer.computeStackMaxima(series.getSeriesGroup(), point.getIndex(), positiveHolder, negativeHolder);
                        double positiveTotal = positiveHolder[0];
                        double negativeTotal = negativeHolder[0];
                        if (point.getValue() > 0.0) {
                            tipScale = positiveTotal == 0.0 ? 1.0 : (positiveTotal - stackEnd) / positiveTotal;
                            baseScale = positiveTotal == 0.0 ? 1.0
                                    : (positiveTotal - (stackEnd - point.getValue())) / positiveTotal;
                        } else {
                            tipScale = negativeTotal == 0.0 ? 1.0 : (negativeTotal - stackEnd) / negativeTotal;
                            baseScale = negativeTotal == 0.0 ? 1.0
                                    : (negativeTotal - (stackEnd - point.getValue())) / negativeTotal;
                        }
                    } else if (series.isPercentStacked()) {
                        double positiveSum = 0.0;
                        double negativeSum = 0.0;
                        double[] positiveHolder = {positiveSum};
                        double[] negativeHolder = {negativeSum};
                        ShapeRenderer.computeStackSums(series.getSeriesGroup(), point.getIndex(), positiveHolder, negativeHolder);
                        double positiveTotal = positiveHolder[0];
                        double negativeTotal = negativeHolder[0];
                        if (point.getValue() > 0.0) {
                            tipScale = positiveTotal == 0.0 ? 1.0 : (positiveTotal - stackEnd) / positiveTotal;
                            baseScale = positiveTotal == 0.0 ? 1.0
                                    : (positiveTotal - (stackEnd - point.getValue())) / positiveTotal;
                        } else {
                            tipScale = negativeTotal == 0.0 ? 1.0 : (negativeTotal - stackEnd) / negativeTotal;
                            baseScale = negativeTotal == 0.0 ? 1.0
                                    : (negativeTotal - (stackEnd - point.getValue())) / negativeTotal;
                        }
                    } else {
                        tipScale = (float) ShapeRenderer.computeShapeScale(point);
                        baseScale = 1.0;
                    }
                    drawBox3D(renderer, point, chart, barTop, barDepth, innerHeight, barStart, barLength, (float) tipScale,
                            (float) baseScale);
                    break;
                }
            // Unknown shape codes draw nothing.
            default:
                break;
        }
    }

    /**
     * Builds a 3D box between the bar's start and its far end and adds the faces to the point's
     * fill and outline formats. Eight corner points are projected, and each end's cross-section is
     * scaled and centered on the bar's middle. Side and top faces appear only for a nonzero
     * length, plus one end cap chosen by the sign of the length.
     */
    private static void drawBox3D(GraphicsRenderer renderer, DataPoint point, ChartModel2 chart, float barTop, float barDepth,
            float innerHeight, float barStart, float barLength, float tipScale, float baseScale) {
        DataLabelFormat fill = point.getDataLabelFormat();
        MarkerFormat outline = point.getMarkerFormat();
        // Corners 0 and 3 are the base end's two projected points and 1 and 2 the tip end's; each
        // index plus 4 is the same point raised by that end's height.
        PointF[] corners = (PointF[]) ArrayHelper.unboxArray(ArrayHelper.createInstance(ValueConverter.typeOf(PointF.class), 8));
        float centerX = chart.getPlotLayout().getCenterX();
        float edge = barStart;
        int backOffset = 3;
        PointF.EMPTY.copy();
        // The base cross-section is scaled: depth 20 with scale 0.5 gives height 10 and top barTop
        // - 5, which keeps the shrunken end centered on the full bar.
        float depth = innerHeight * baseScale;
        float height = barDepth * baseScale;
        float top = barTop - barDepth * (1.0F - baseScale) / 2.0F;
        // First pass builds the base end of the box, second pass the tip end.
        for (int i = 0; i < 2; i++) {
            // Ends left of or on the layout center project with face arguments 0 and 3, and ends
            // right of it with 1 and 2, using a spread of twice the distance to the center.
            if (edge <= centerX) {
                float spread = 2.0F * (centerX - edge);
                ShapeRenderer.projectPoint(chart, top, spread, depth, 0).copyTo(corners[i]);
                // The raised copy keeps the x and moves up by the end's height in screen y.
                corners[i + 4].setX(corners[i].getX());
                corners[i + 4].setY(corners[i].getY() - height);
                ShapeRenderer.projectPoint(chart, top, spread, depth, 3).copyTo(corners[i + backOffset]);
                corners[i + backOffset + 4].setX(corners[i + backOffset].getX());
                corners[i + backOffset + 4].setY(corners[i + backOffset].getY() - height);
            } else {
                float spread = 2.0F * (edge - centerX);
                ShapeRenderer.projectPoint(chart, top, spread, depth, 1).copyTo(corners[i]);
                corners[i + 4].setX(corners[i].getX());
                corners[i + 4].setY(corners[i].getY() - height);
                ShapeRenderer.projectPoint(chart, top, spread, depth, 2).copyTo(corners[i + backOffset]);
                corners[i + backOffset + 4].setX(corners[i + backOffset].getX());
                corners[i + backOffset + 4].setY(corners[i + backOffset].getY() - height);
            }
            // backOffset 1 sends the next back point to index 2, the edge advances by the signed
            // length, and tipScale replaces baseScale for the next pass.
            backOffset = 1;
            edge += barLength;
            top = barTop - barDepth * (1.0F - tipScale) / 2.0F;
            depth = innerHeight * tipScale;
            height = barDepth * tipScale;
        }
        // A zero-length box has no sides, only an end cap.
        if (barLength != 0.0F) {
            GraphicsPath sideFace = new GraphicsPath();
            sideFace.addPolygon(new PointF[]{corners[0], corners[1], corners[5], corners[4]});
            fill.fillPath(sideFace);
            GraphicsPath topFace = new GraphicsPath();
            topFace.addPolygon(new PointF[]{corners[4], corners[5], corners[6], corners[7]});
            // The top face is filled with shade 0.6666667, while the side face gets the plain
            // fillPath.
            fill.fillPathShaded(topFace, 0.6666667F);
            outline.addPath(sideFace);
            outline.addPath(topFace);
        }
        // A positive length shows the tip-end cap at shade 0.5, a negative one the base-end cap at
        // shade 0, and a zero length the base-end cap at shade 0.5.
        if (barLength > 0.0F) {
            GraphicsPath capFace = new GraphicsPath();
            capFace.addPolygon(new PointF[]{corners[1], corners[2], corners[6], corners[5]});
            fill.fillPathShaded(capFace, 0.5F);
            outline.addPath(capFace);
        } else if (barLength < 0.0F) {
            GraphicsPath capFace = new GraphicsPath();
            capFace.addPolygon(new PointF[]{corners[0], corners[3], corners[7], corners[4]});
            fill.fillPathShaded(capFace, 0.0F);
            outline.addPath(capFace);
        } else {
            GraphicsPath capFace = new GraphicsPath();
            capFace.addPolygon(new PointF[]{corners[0], corners[3], corners[7], corners[4]});
            fill.fillPathShaded(capFace, 0.5F);
            outline.addPath(capFace);
        }
    }

    /**
     * Builds a 3D round bar from a base ring at the bar's start and a tip ring at its far end,
     * fills the side between them, and adds caps and silhouette lines to the outline. Each ring is
     * scaled by its own scale factor around the bar's center line.
     */
    private static void drawCylinder3D(GraphicsRenderer renderer, DataPoint point, ChartModel2 chart, float barTop,
            float barDepth, float innerHeight, float barStart, float barLength, float tipScale, float baseScale) {
        DataLabelFormat fill = point.getDataLabelFormat();
        float baseEdge = barStart;
        float centerX = chart.getPlotLayout().getCenterX();
        Dictionary baseRing = new Dictionary<>();
        Dictionary tipRing = new Dictionary<>();
        // The ring centers sit at the middle of the bar depth.
        float axisY = barTop - barDepth / 2.0F;
        // Each ring holds one projected point per degree, keyed by angle.
        for (int degree = 0; degree <= 90; degree++) {
            // For each degree from 0 to 90, an upper and a lower y are computed from a radius of
            // barDepth times scale over 2 times the cosine, and the ring depth from innerHeight
            // times scale times the sine. Mirrored keys fill the other three quarters.
            double radians = degree * 3.141592653589793 / 180.0;
            float ringDepth = (float) (innerHeight * baseScale * MathHelper.sin(radians));
            float upperY = (float) (axisY - barDepth * baseScale / 2.0F * MathHelper.cos(radians));
            float lowerY = (float) (axisY + barDepth * baseScale / 2.0F * MathHelper.cos(radians));
            if (baseEdge <= centerX) {
                float spread = 2.0F * (centerX - baseEdge);
                // Keys 180 - d and 180 + d take face argument 0 or 1, and keys d and 360 - d take
                // 3 or 2. The containsKey checks stop duplicates where quarters meet: degree 0
                // yields key 180 twice and degree 90 yields 90 and 270 twice, leaving keys 0 to
                // 360 with 361 entries.
                if (!baseRing.containsKey(180 - degree)) {
                    baseRing.addItem(Integer.valueOf(180 - degree), ShapeRenderer.projectPoint(chart, upperY, spread, ringDepth, 0).copy());
                }
                if (!baseRing.containsKey(180 + degree)) {
                    baseRing.addItem(Integer.valueOf(180 + degree), ShapeRenderer.projectPoint(chart, lowerY, spread, ringDepth, 0).copy());
                }
                if (!baseRing.containsKey(degree)) {
                    baseRing.addItem(Integer.valueOf(degree), ShapeRenderer.projectPoint(chart, upperY, spread, ringDepth, 3).copy());
                }
                if (!baseRing.containsKey(360 - degree)) {
                    baseRing.addItem(Integer.valueOf(360 - degree), ShapeRenderer.projectPoint(chart, lowerY, spread, ringDepth, 3).copy());
                }
            } else {
                float spread = 2.0F * (baseEdge - centerX);
                if (!baseRing.containsKey(180 - degree)) {
                    baseRing.addItem(Integer.valueOf(180 - degree), ShapeRenderer.projectPoint(chart, upperY, spread, ringDepth, 1).copy());
                }
                if (!baseRing.containsKey(180 + degree)) {
                    baseRing.addItem(Integer.valueOf(180 + degree), ShapeRenderer.projectPoint(chart, lowerY, spread, ringDepth, 1).copy());
                }
                if (!baseRing.containsKey(degree)) {
                    baseRing.addItem(Integer.valueOf(degree), ShapeRenderer.projectPoint(chart, upperY, spread, ringDepth, 2).copy());
                }
                if (!baseRing.containsKey(360 - degree)) {
                    baseRing.addItem(Integer.valueOf(360 - degree), ShapeRenderer.projectPoint(chart, lowerY, spread, ringDepth, 2).copy());
                }
            }
            // The tip ring uses the same construction at the start plus the signed length, with
            // tipScale.
            float tipEdge = baseEdge + barLength;
            float tipDepth = (float) (innerHeight * tipScale * MathHelper.sin(radians));
            float tipUpperY = (float) (axisY - barDepth * tipScale / 2.0F * MathHelper.cos(radians));
            float tipLowerY = (float) (axisY + barDepth * tipScale / 2.0F * MathHelper.cos(radians));
            if (tipEdge <= centerX) {
                float tipSpread = 2.0F * (centerX - tipEdge);
                if (!tipRing.containsKey(180 - degree)) {
                    tipRing.addItem(Integer.valueOf(180 - degree), ShapeRenderer.projectPoint(chart, tipUpperY, tipSpread, tipDepth, 0).copy());
                }
                if (!tipRing.containsKey(180 + degree)) {
                    tipRing.addItem(Integer.valueOf(180 + degree), ShapeRenderer.projectPoint(chart, tipLowerY, tipSpread, tipDepth, 0).copy());
                }
                if (!tipRing.containsKey(degree)) {
                    tipRing.addItem(Integer.valueOf(degree), ShapeRenderer.projectPoint(chart, tipUpperY, tipSpread, tipDepth, 3).copy());
                }
                if (!tipRing.containsKey(360 - degree)) {
                    tipRing.addItem(Integer.valueOf(360 - degree), ShapeRenderer.projectPoint(chart, tipLowerY, tipSpread, tipDepth, 3).copy());
                }
            } else {
                float tipSpread = 2.0F * (tipEdge - centerX);
                if (!tipRing.containsKey(180 - degree)) {
                    tipRing.addItem(Integer.valueOf(180 - degree), ShapeRenderer.projectPoint(chart, tipUpperY, tipSpread, tipDepth, 1).copy());
                }
                if (!tipRing.containsKey(180 + degree)) {
                    tipRing.addItem(Integer.valueOf(180 + degree), ShapeRenderer.projectPoint(chart, tipLowerY, tipSpread, tipDepth, 1).copy());
                }
                if (!tipRing.containsKey(degree)) {
                    tipRing.addItem(Integer.valueOf(degree), ShapeRenderer.projectPoint(chart, tipUpperY, tipSpread, tipDepth, 2).copy());
                }
                if (!tipRing.containsKey(360 - degree)) {
                    tipRing.addItem(Integer.valueOf(360 - degree), ShapeRenderer.projectPoint(chart, tipLowerY, tipSpread, tipDepth, 2).copy());
                }
            }
        }
        PointF baseBottom = new PointF();
        PointF baseTop = new PointF();
        int baseBottomKey = 0;
        int baseTopKey = 0;
        PointF[] baseBottomHolder = {baseBottom};
        PointF[] baseTopHolder = {baseTop};
        int[] baseBottomKeyHolder = {baseBottomKey};
        int[] baseTopKeyHolder = {baseTopKey};
        // The largest-y and smallest-y projected points of each ring mark where the side surface
        // meets its silhouette.
        findExtremePoints(baseRing, baseBottomHolder, baseTopHolder, baseBottomKeyHolder, baseTopKeyHolder);
        baseBottomHolder[0].copyTo(baseBottom);
        baseTopHolder[0].copyTo(baseTop);
        int bottomKey = baseBottomKeyHolder[0];
        int topKey = baseTopKeyHolder[0];
        PointF tipBottom = new PointF();
        PointF tipTop = new PointF();
        int tipBottomKey = 0;
        int tipTopKey = 0;
        PointF[] tipBottomHolder = {tipBottom};
        PointF[] tipTopHolder = {tipTop};
        int[] tipBottomKeyHolder = {tipBottomKey};
        int[] tipTopKeyHolder = {tipTopKey};
        findExtremePoints(tipRing, tipBottomHolder, tipTopHolder, tipBottomKeyHolder, tipTopKeyHolder);
        tipBottomHolder[0].copyTo(tipBottom);
        tipTopHolder[0].copyTo(tipTop);
        // Side strips are drawn only for a nonzero length.
        if (barLength != 0.0F) {
            int startAngle = 90;
            int endAngle = 270;
            int rotation = chart.getRotationAngle();
            // Strips start at 90 minus the rotation angle and run to 270 minus it, normally 7.5
            // degrees wide; the loop advances by each strip's own width.
            float step = 7.5F;
            float stripWidth;
            // The visible side is filled as angular strips with shading by angle.
            for (float angle = startAngle - rotation; angle <= endAngle - rotation; angle = angle + (stripWidth - step) + step) {
                // Ring keys are whole degrees, so fractional angles are truncated: 82.5 reads key
                // 82.
                int fromKey = (int) (angle % 360.0F);
                PointF baseFrom = ((PointF) baseRing.get_Item(fromKey)).copy();
                PointF tipFrom = ((PointF) tipRing.get_Item(fromKey)).copy();
                // The first strip starts exactly at each ring's top extreme rather than at the
                // degree key.
                if (angle == startAngle - rotation) {
                    baseTop.copyTo(baseFrom);
                    tipTop.copyTo(tipFrom);
                }
                stripWidth = step;
                // Strips that start 30 degrees past 90 (with rotation 30 or less), 75 past, or 120
                // past (with rotation over 30) are doubled to 15 degrees.
                if (angle - startAngle == 30.0F && rotation <= 30 || angle - startAngle == 75.0F
                        || angle - startAngle == 120.0F && rotation > 30) {
                    stripWidth = 2.0F * step;
                }
                // A rotation that is not a multiple of 7.5 shortens the first strip to the
                // remainder. Rotation 20 starts at 70 with a 5-degree strip, so the next one
                // starts at 75 and the steps stay on the 7.5 grid.
                if (angle == startAngle - rotation && rotation % step != 0.0F) {
                    stripWidth = rotation % step;
                }
                // The end key is held at 270 minus the rotation, so the last strip never runs past
                // the visible half.
                int toKey = angle + stripWidth > endAngle - rotation ? (endAngle - rotation) % 360
                        : (int) ((angle + stripWidth) % 360.0F);
                PointF baseTo = ((PointF) baseRing.get_Item(toKey)).copy();
                PointF tipTo = ((PointF) tipRing.get_Item(toKey)).copy();
                // The last strip ends exactly on each ring's bottom extreme.
                if (angle + stripWidth >= endAngle - rotation) {
                    baseBottom.copyTo(baseTo);
                    tipBottom.copyTo(tipTo);
                }
                GraphicsPath strip = new GraphicsPath();
                PointF[] baseArc = (PointF[]) ArrayHelper.unboxArray(ArrayHelper.createInstance(ValueConverter.typeOf(PointF.class),
                        (int) stripWidth + 1));
                int baseArcIndex = 0;
                for (int key = (int) angle; key <= (int) angle + (int) stripWidth; key++) {
                    ((PointF) baseRing.get_Item(key % 360)).copyTo(baseArc[baseArcIndex]);
                    baseArcIndex++;
                }
                // Each strip is a quadrilateral: along the base ring, across to the tip ring, back
                // along it, and closed to the start.
                strip.addLine(baseFrom.copy(), baseTo.copy());
                strip.addLine(baseTo.copy(), tipTo.copy());
                PointF[] tipArc = (PointF[]) ArrayHelper.unboxArray(ArrayHelper.createInstance(ValueConverter.typeOf(PointF.class),
                        (int) stripWidth + 1));
                int tipArcIndex = 0;
                for (int key = (int) angle + (int) stripWidth; key >= (int) angle; key--) {
                    ((PointF) tipRing.get_Item(key % 360)).copyTo(tipArc[tipArcIndex]);
                    tipArcIndex++;
                }
                strip.addLine(tipTo.copy(), tipFrom.copy());
                strip.addLine(tipFrom.copy(), baseFrom.copy());
                float shade;
                // The shade rises linearly with the angle past 90 up to a peak and falls after it.
                // For rotations of 0 to 30 the peak is at 30 degrees (0.9167 at 0, 1.0 at 30,
                // 0.5833 at 180); for larger rotations it is at 120 degrees (0.6667 at 0, 1.0 at
                // 120).
                if (rotation >= 0 && rotation <= 30) {
                    if (angle - startAngle <= 30.0F) {
                        shade = 0.9166667F + 0.5F * ((angle - startAngle) / 180.0F);
                    } else {
                        shade = 1.0833334F - 0.5F * ((angle - startAngle) / 180.0F);
                    }
                } else if (angle - startAngle <= 120.0F) {
                    shade = 0.6666666F + 0.5F * ((angle - startAngle) / 180.0F);
                } else {
                    shade = 1.3333334F - 0.5F * ((angle - startAngle) / 180.0F);
                }
                // An exact 1.0 is lowered by 0.0111 to 0.9889.
                if (shade == 1.0F) {
                    shade -= 0.011111111F;
                }
                fill.fillPathShaded(strip, shade);
            }
        }
        MarkerFormat outline = point.getMarkerFormat();
        PointF[] baseOutline = (PointF[]) ArrayHelper.unboxArray(ArrayHelper.createInstance(ValueConverter.typeOf(PointF.class),
                baseRing.size()));
        PointF[] tipOutline = (PointF[]) ArrayHelper.unboxArray(ArrayHelper.createInstance(ValueConverter.typeOf(PointF.class),
                tipRing.size()));
        // Ring keys run from 0 to 360 without gaps, so both arrays are filled in key order for the
        // cap paths.
        for (int degree = 0; degree <= 360; degree++) {
            ((PointF) baseRing.get_Item(degree)).copyTo(baseOutline[degree]);
            ((PointF) tipRing.get_Item(degree)).copyTo(tipOutline[degree]);
        }
        GraphicsPath baseCap = new GraphicsPath();
        baseCap.addLines(baseOutline);
        GraphicsPath tipCap = new GraphicsPath();
        tipCap.addLines(tipOutline);
        // With shading enabled, the visible cap is filled and outlined. A positive length gets the
        // tip cap at 0.7 plus the base ring's cap outline, a negative length the base cap at 0
        // plus the tip ring's, and a zero length the base cap at 0.7.
        if (chart.getShadingMode() != 0) {
            if (barLength > 0.0F) {
                fill.fillPathShaded(tipCap, 0.7F);
                outline.addPath(tipCap);
                ShapeRenderer.drawCapOutline(renderer, point, bottomKey, topKey, baseRing);
            } else if (barLength < 0.0F) {
                fill.fillPathShaded(baseCap, 0.0F);
                outline.addPath(baseCap);
                ShapeRenderer.drawCapOutline(renderer, point, bottomKey, topKey, tipRing);
            } else {
                fill.fillPathShaded(baseCap, 0.7F);
                outline.addPath(baseCap);
            }
        } else {
            // Without shading, each end gets only a straight line joining its top and bottom
            // extremes.
            outline.addLine(baseTop.getX(), baseTop.getY(), baseBottom.getX(), baseBottom.getY());
            outline.addLine(tipTop.getX(), tipTop.getY(), tipBottom.getX(), tipBottom.getY());
        }
        // Nonzero lengths also get the two silhouette lines that join the rings' top extremes and
        // their bottom extremes.
        if (barLength != 0.0F) {
            outline.addLine(baseTop.getX(), baseTop.getY(), tipTop.getX(), tipTop.getY());
            outline.addLine(baseBottom.getX(), baseBottom.getY(), tipBottom.getX(), tipBottom.getY());
        }
    }

    /**
     * Scans a ring for its largest-y point (bottom) and smallest-y point (top) and reports both,
     * with their keys, through one-slot arrays. PointF.EMPTY marks a slot not yet set, and ties
     * keep the point enumerated first.
     */
    private static void findExtremePoints(Dictionary<Integer, PointF> ring, PointF[] bottomHolder, PointF[] topHolder,
            int[] bottomKey, int[] topKey) {
        // Both slots start as EMPTY and both keys as 0, so an empty ring reports EMPTY points with
        // key 0.
        PointF.EMPTY.copyTo(bottomHolder[0]);
        PointF.EMPTY.copyTo(topHolder[0]);
        bottomKey[0] = 0;
        topKey[0] = 0;
        IDictionaryEnumerator enumerator = (IDictionaryEnumerator) ring.iterator();
        while (enumerator.hasNext()) {
            PointF candidate = ((PointF) enumerator.getValue()).copy();
            // The first point always fills the bottom slot; later points replace it only when they
            // are strictly lower on screen.
            if (PointF.isEqual(bottomHolder[0], PointF.EMPTY) || candidate.getY() > bottomHolder[0].getY()) {
                candidate.copyTo(bottomHolder[0]);
                bottomKey[0] = (Integer) enumerator.getKey();
            }
            // Once set, the top slot is replaced only by a strictly smaller y.
            if (!PointF.isEqual(topHolder[0], PointF.EMPTY) && !(candidate.getY() < topHolder[0].getY())) {
                continue;
            }
            candidate.copyTo(topHolder[0]);
            topKey[0] = (Integer) enumerator.getKey();
        }
    }

    /**
     * There is nothing to copy, since the class has no fields.
     */
    public void copyStateTo(ChartLayoutEngine target) {}

    /**
     * A fresh instance is as complete as any copy.
     */
    public ChartLayoutEngine deepCopy() {
        ChartLayoutEngine copy = new ChartLayoutEngine();
        copyStateTo(copy);
        return copy;
    }

    /**
     * Both clone and Clone return deepCopy.
     */
    @Override
    public Object clone() {
        return deepCopy();
    }

    /**
     * With no fields to compare, any two instances are equal.
     */
    private boolean equalsCore(ChartLayoutEngine other) {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        // With assertions enabled, a null argument fails here with an AssertionError; otherwise
        // the next check returns false.
        assert o != null;
        if (ObjectHelper.referenceEquals(null, o)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, o)) {
            return true;
        }
        if (!(o instanceof ChartLayoutEngine)) {
            return false;
        }
        return equalsCore((ChartLayoutEngine) o);
    }

    /**
     * Delegates to first.equals, so a null first argument throws NullPointerException.
     */
    public static boolean areEqual(ChartLayoutEngine first, ChartLayoutEngine second) {
        return first.equals(second);
    }

    @Override
    public Object Clone() {
        return deepCopy();
    }

    /**
     * The target must be a ChartLayoutEngine or the cast throws ClassCastException; nothing is
     * copied either way.
     */
    @Override
    public void CloneTo(Object o) {
        copyStateTo((ChartLayoutEngine) o);
    }
}
