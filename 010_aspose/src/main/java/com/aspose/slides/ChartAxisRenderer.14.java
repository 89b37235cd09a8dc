/*
 * Draws parts of a chart axis onto a GraphicsRenderer, taking geometry from the axis's AxisPair
 * context and point positions from ChartLayoutEngine. drawDropLines walks a vertical run that
 * starts at the first computed segment point and draws major tick marks, then minor ones, at a
 * step derived from the axis range and date units. When it is given a positive offset, it repeats
 * the whole pass once, shifted right. drawErrorBars draws the axis line, and optionally a copy
 * shifted by the crossing offset. It then places one rotated label box per selected category item
 * according to the line's slope and label position, and finally draws symbols along the line. The
 * remaining members supply equality and copying; copies carry no fields.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

// Members used here but declared in other parts of this class:
//   public ChartAxisRenderer()
//   static float scaleToFortyPercent(float f)
//   static float scaleToTwentyEightPercent(float f)
//   static String formatLabelValue(ChartAxis axis, Object o, ChartModel chartModel)
//   static int dateDiffByUnit(int i, int i1, int i2, boolean z)
//   static int addDateUnits(int i, int i1, int i2, int i3, boolean z)
//   private static void drawSymbolsAlongLine(GraphicsRenderer graphics, ChartAxis axis, int i, int i1)
//   drawRotatedText
class ChartAxisRenderer extends ChartObjectBase {
    /**
     * Returns without drawing when both unit types are 2 or major ticks are disabled. Otherwise it
     * ticks a vertical run whose length is the layout width. A positive datePtOffset causes one
     * more full pass shifted right by that amount; the offset is then zeroed so the loop ends.
     */
    private static void drawDropLines(GraphicsRenderer graphics, int datePtOffset, ChartAxis axis, ChartModel chartModel) {
        AxisPair context = axis.getContext();
        ShapeLayout layout = context.getLayout();
        if (axis.getMajorUnitType() == 2 && axis.getMinorUnitType() == 2) {
            return;
        }
        if (!axis.getMajorTickSettings().isEnabled()) {
            return;
        }
        // Only element 0 is used, and the end of the first pass moves it in place.
        PointF[] segmentPoints = ChartLayoutEngine.computeSegmentPoints(context);
        new PointF();
        new PointF();

        // Runs once, and once more shifted by the date offset when it is positive
        while (true) {
            boolean drawBelow;
            boolean drawAbove;

            // The unit type picks the sides each tick reaches: 0 draws both sides, 1 only toward
            // larger x, and 3 only toward smaller x. Any other value draws neither side, but the
            // walk still runs.
            switch (axis.getMajorUnitType()) {
                case 0:
                    drawBelow = true;
                    drawAbove = true;
                    break;
                case 1:
                    drawAbove = true;
                    drawBelow = false;
                    break;
                case 3:
                    drawBelow = true;
                    drawAbove = false;
                    break;
                default:
                    drawBelow = false;
                    drawAbove = false;
                    break;
            }

            PointF from;
            PointF to;
            // Reversed axes start the run at y minus the layout width and end it at the segment
            // point; otherwise the direction is the opposite. The sign of stepGap follows, so the
            // walk always moves from from toward to.
            if (axis.isReverseOrder()) {
                from = new PointF(segmentPoints[0].getX(), segmentPoints[0].getY() - layout.getWidth());
                to = new PointF(segmentPoints[0].getX(), segmentPoints[0].getY());
            } else {
                from = new PointF(segmentPoints[0].getX(), segmentPoints[0].getY());
                to = new PointF(segmentPoints[0].getX(), segmentPoints[0].getY() - layout.getWidth());
            }

            int tickPosition = axis.getTickMarkPosition();
            double totalUnits;

            // For axis type 0 with a first chart group of type 2, the range is counted in date
            // units from crossesAt to the maximum, plus one. For example, a difference of 4 gives
            // 5 units. Otherwise it is the plain numeric span.
            if (axis.getAxisType() == 0 && chartModel.getChartGroups().getFirstGroup().getGroupType() == 2) {
                totalUnits = dateDiffByUnit(tickPosition,
                        ValueConverter.toInt(axis.getMaximum(), 14),
                        ValueConverter.toInt(axis.getCrossesAt(), 14),
                        context.usesDates())
                        + 1;
            } else {
                totalUnits = axis.getMaximum() - axis.getCrossesAt();
            }

            // Signed pixels per unit. For example, a run of -200 over 5 units gives -40, so
            // currentY moves toward to.
            float stepGap = (float) ((to.getY() - from.getY()) / totalUnits);
            float startX = from.getX();
            float currentY = from.getY();
            float tickLength = scaleToFortyPercent(axis.getScaleSettings().getColorValue().getScale());

            // Major tick marks
            while ((from.getY() <= currentY && currentY <= to.getY())
                    || (from.getY() >= currentY && currentY >= to.getY())
                    || MathHelper.truncate(currentY) == MathHelper.truncate(from.getY())
                    || MathHelper.truncate(currentY) == MathHelper.truncate(to.getY())) {
                // The walk continues while currentY lies between from and to in either direction.
                // The truncation checks also keep a point that overshoots an end by less than a
                // whole pixel, so float rounding in stepGap does not drop the end tick.
                if (drawAbove) {
                    axis.getMajorTickSettings().drawLine(startX, currentY,
                            startX + tickLength, currentY);
                }
                if (drawBelow) {
                    axis.getMajorTickSettings().drawLine(startX - tickLength, currentY,
                            startX, currentY);
                }
                // The step is stepGap times the units between crossesAt and crossesAt advanced by
                // the major interval, both measured with the context's date setting.
                currentY += stepGap * dateDiffByUnit(tickPosition,
                        addDateUnits(axis.getTickMarkPosition(),
                                axis.getMajorUnit(),
                                (int) axis.getMajorInterval(),
                                (int) axis.getCrossesAt(),
                                context.usesDates()),
                        (int) axis.getCrossesAt(),
                        context.usesDates());
            }

            // Minor ticks use the same side rules, driven by the minor unit type.
            switch (axis.getMinorUnitType()) {
                case 0:
                    drawBelow = true;
                    drawAbove = true;
                    break;
                case 1:
                    drawAbove = true;
                    drawBelow = false;
                    break;
                case 3:
                    drawBelow = true;
                    drawAbove = false;
                    break;
                default:
                    drawBelow = false;
                    drawAbove = false;
                    break;
            }

            // Restart at from so the minor pass covers the same span as the major pass, with the
            // same stepGap.
            startX = from.getX();
            currentY = from.getY();
            tickLength = scaleToTwentyEightPercent(axis.getScaleSettings().getColorValue().getScale());

            // Minor tick marks
            while ((from.getY() <= currentY && currentY <= to.getY())
                    || (from.getY() >= currentY && currentY >= to.getY())
                    || MathHelper.truncate(currentY) == MathHelper.truncate(from.getY())
                    || MathHelper.truncate(currentY) == MathHelper.truncate(to.getY())) {
                if (drawAbove) {
                    axis.getMajorTickSettings().drawLine(startX, currentY,
                            startX + tickLength, currentY);
                }
                if (drawBelow) {
                    axis.getMajorTickSettings().drawLine(startX - tickLength, currentY,
                            startX, currentY);
                }
                // The minor interval is the minor unit, measured the same way as the major step
                // above.
                currentY += stepGap * dateDiffByUnit(tickPosition,
                        addDateUnits(axis.getTickMarkPosition(),
                                axis.getCrossesType(),
                                (int) axis.getMinorUnit(),
                                (int) axis.getCrossesAt(),
                                context.usesDates()),
                        (int) axis.getCrossesAt(),
                        context.usesDates());
            }

            // A non-positive offset ends after one pass. Zeroing the offset below makes the second
            // pass end here.
            if (datePtOffset <= 0) {
                return;
            }

            // Moving the segment point in place makes the second pass redraw every tick shifted
            // right by datePtOffset.
            segmentPoints[0].setX(segmentPoints[0].getX() + datePtOffset);
            datePtOffset = 0;
        }
    }

    /**
     * Does nothing when the context's plot is hidden. Otherwise it uses the context's peer axis to
     * find where this axis sits across the plot. It then draws the line or lines, one label per
     * selected category item and finally the symbols.
     */
    static void drawErrorBars(GraphicsRenderer graphics, ChartAxis axis, ChartModel chartModel) {
        if (axis.getContext().getPlot().isHidden()) {
            return;
        }
        AxisPair context = axis.getContext();
        context.getLayout();
        PointF[] labelPoints = ChartLayoutEngine.computeLabelPoints(context);
        ChartAxis peer = context.getAxis();
        double majorUnit = peer.getScaledMajorUnit();
        double crossesAt = peer.getScaledCrossesAt();
        double axisMinimum = peer.getScaledMinimum();
        boolean crossesAtMinimum = peer.getCrossesAt() == peer.getMinimum();
        // travel is the fraction of the peer's range at which this axis sits. For example, in
        // normal order with minimum 0, crossesAt -10 and majorUnit 10, travel is
        // (0+10)/(10+10)=0.5, so a width of 200 gives axisOffset 100.
        double travel = peer.isReverseOrder() ? majorUnit - axisMinimum : axisMinimum - crossesAt;
        travel /= majorUnit - crossesAt;
        // The int cast truncates toward zero, so an offset under one pixel becomes 0 and the
        // shifted line is skipped.
        int axisOffset = (int) (travel * context.getLayout().getWidth());
        if (axisOffset != 0) {
            axis.getMajorTickSettings().drawLine(labelPoints[0].getX(), labelPoints[0].getY() - axisOffset,
                    labelPoints[1].getX(), labelPoints[1].getY() - axisOffset);
        }
        // The unshifted line is drawn only when the context position is non-negative.
        if (context.getPosition() >= 0) {
            axis.getMajorTickSettings().drawLine(labelPoints[0].getX(), labelPoints[0].getY(),
                    labelPoints[1].getX(), labelPoints[1].getY());
        }
        // With label position 2 the label baseline moves with the shifted line.
        if (axis.getLabelPosition() == 2) {
            labelPoints[0].setY(labelPoints[0].getY() - axisOffset);
            labelPoints[1].setY(labelPoints[1].getY() - axisOffset);
        }
        context.getScaleFormat();
        ColorFormatWrapper labeledByApplicableFormat = axis.getScaleSettings();
        context.getScaleFormat().apply();
        float labelOffset = axis.getScaleSettings().getIndex();
        // dArctan is the slope angle in radians, from 0 to pi/2, taken from the absolute dy/dx. A
        // vertical run (equal x) gets pi/2 directly instead of dividing by zero.
        double dArctan = (labelPoints[1].getX() == labelPoints[0].getX())
                ? 3.141592653589793d / 2.0d
                : MathHelper.arcTangent(MathHelper.absolute((labelPoints[0]
                .getY() - labelPoints[1].getY())
                / (labelPoints[1].getX() - labelPoints[0].getX())));
        double dDegrees = (180.0d * dArctan) / 3.141592653589793d;
        // Per-item step along the run. For example, x from 100 to 400 with 6 items gives stepX 50.
        // With no items the float division yields infinity or NaN, but the loop below then does
        // not run.
        float stepX = (labelPoints[1].getX() - labelPoints[0].getX()) / axis.categoryItems.size();
        float stepY = (labelPoints[1].getY() - labelPoints[0].getY()) / axis.categoryItems.size();
        for (int index = 0; index < axis.categoryItems.size(); index++) {
            String strFormatLabelValue;
            int itemIndex = index;
            // Reverse order takes items from last to first while the box positions still advance
            // by index, so the first slot shows the last item.
            if (axis.isReverseOrder()) {
                itemIndex = (axis.categoryItems.size() - 1) - index;
            }

            String strFormatLabelValue2 = "";

            strFormatLabelValue = formatLabelValue(axis, axis.categoryItems.get_Item(itemIndex), chartModel);

            // Label position 3 suppresses all labels. Otherwise only items whose index (after
            // reversal) is a multiple of tickLabelSpacing get a label: spacing 2 labels items 0,
            // 2, 4. A spacing of 0 throws ArithmeticException.
            if (axis.getLabelPosition() != 3 && itemIndex % axis.getTickLabelSpacing() == 0) {
                RectangleF rectangleF = new RectangleF(0.0f, 0.0f, 0.0f, 0.0f);
                // There are three layouts. A horizontal run puts the box at y plus labelOffset. A
                // slope up to pi/4 steps both x and y. A steeper slope puts the box beside the
                // line, offset by labelOffset times cos of the angle and centred within the step's
                // height.
                if (context.getPosition() >= 0) {
                    if (labelPoints[0].getY() == labelPoints[1].getY()) {
                        // With a negative step the slot's left edge is at (index+1)*stepX. For
                        // example, stepX -50 and index 0 give x-50, so the box spans the slot from
                        // its smaller x.
                        rectangleF.setX((stepX < 0.0f) ? labelPoints[0].getX() + (((index + 1) * stepX)) : labelPoints[0].getX() + (index * stepX));
                        rectangleF.setY(labelPoints[0].getY() + labelOffset);
                        rectangleF.setWidth(MathHelper.absolute(stepX));
                        rectangleF.setHeight(axis.tickLength);
                    } else if (dArctan <= 6.283185307179586d / 8.0d) {
                        rectangleF.setX((stepX < 0.0f) ? labelPoints[0].getX() + (((index + 1) * stepX)) : labelPoints[0].getX() + (index * stepX));
                        rectangleF.setY((stepY > 0.0f) ? labelPoints[0].getY() + (((index + 1) * stepY)) : labelPoints[0].getY() + (index * stepY));
                        rectangleF.setWidth(MathHelper.absolute(stepX));
                        rectangleF.setHeight(axis.tickLength);
                    } else {
                        rectangleF.setX((stepY > 0.0f) ? labelPoints[0].getX() + (index * stepX) : labelPoints[0].getX() + (((index + 1) * stepX)));
                        rectangleF.setX((stepX * stepY) <= 0.0f ? rectangleF.getX() + (labelOffset * ((float) MathHelper.cosine(dArctan))) : (rectangleF.getX() - (labelOffset * ((float) MathHelper.cosine(dArctan)))) - axis.labelWidth);
                        rectangleF.setY((stepY > 0.0f) ? labelPoints[0].getY() + (index * stepY) : labelPoints[0].getY() + (((index + 1) * stepY)));
                        rectangleF.setY(rectangleF.getY() + ((MathHelper.absolute(stepY) - axis.tickLength) * ((float) MathHelper.cosine(dArctan))) / 2.0f);
                        rectangleF.setWidth(axis.labelWidth);
                        rectangleF.setHeight(axis.tickLength);
                    }
                } else if (context.getPosition() < 0 && !crossesAtMinimum && axis.getLabelPosition() == 2) {
                    if (labelPoints[0].getY() == labelPoints[1].getY()) {
                        rectangleF.setX((stepX > 0.0f) ? labelPoints[0].getX() + (index * stepX) : labelPoints[0].getX() + (((index + 1) * stepX)));
                        rectangleF.setY(labelPoints[0].getY() - axis.tickLength - labelOffset);
                        rectangleF.setWidth(MathHelper.absolute(stepX));
                        rectangleF.setHeight(axis.tickLength);
                    } else if (dArctan <= 6.283185307179586d / 8.0d) {
                        rectangleF.setX((stepX < 0.0f) ? labelPoints[0].getX() + (((index + 1) * stepX)) : labelPoints[0].getX() + (index * stepX));
                        rectangleF.setY((stepY < 0.0f) ? labelPoints[0].getY() + (((index + 1) * stepY)) : labelPoints[0].getY() + (index * stepY));
                        rectangleF.setY(rectangleF.getY() - axis.tickLength);
                        rectangleF.setWidth(MathHelper.absolute(stepX));
                        rectangleF.setHeight(axis.tickLength);
                    } else {
                        rectangleF.setX((stepY < 0.0f) ? labelPoints[0].getX() + (index * stepX) : labelPoints[0].getX() + (((index + 1) * stepX)));
                        rectangleF.setX((stepX * stepY) >= 0.0f ? rectangleF.getX() + (labelOffset * ((float) MathHelper.cosine(dArctan))) : (rectangleF.getX() - (labelOffset * ((float) MathHelper.cosine(dArctan)))) - axis.labelWidth);
                        rectangleF.setY((stepY < 0.0f) ? labelPoints[0].getY() + (index * stepY) : labelPoints[0].getY() + (((index + 1) * stepY)));
                        rectangleF.setY(rectangleF.getY() - (((MathHelper.absolute(stepY) - axis.tickLength) * ((float) MathHelper.cosine(dArctan))) / 2.0f));
                        rectangleF.setY(rectangleF.getY() - axis.tickLength);
                        rectangleF.setWidth(axis.labelWidth);
                        rectangleF.setHeight(axis.tickLength);
                    }
                }
                // This overrides every branch's size, including the zero rectangle when no branch
                // matched, so every box is labelWidth by tickLength.
                rectangleF.setWidth(axis.labelWidth);
                rectangleF.setHeight(axis.tickLength);

                // The text format, color value and brush come from the scale settings captured
                // before the scale format was applied. A copy of the box is passed.
                drawRotatedText(graphics, Rectangle2.fromRectangleF(rectangleF.copy()).getRectangle(), strFormatLabelValue, labeledByApplicableFormat.getTextFormat(), labeledByApplicableFormat.getColorValue(), labeledByApplicableFormat.getThemeColor().toBrush(), 1, 1);
            }
        }

        // Symbols are drawn after all labels, using the same axisOffset and the full item count.
        drawSymbolsAlongLine(graphics, axis, axisOffset, axis.categoryItems.size());
    }

    /**
     * Returns true for any argument, so any two ChartAxisRenderer instances compare equal.
     */
    private boolean isSameState(ChartAxisRenderer other) {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        // The assertion runs only with assertions enabled. Without them, a null argument reaches
        // the next check and returns false.
        assert obj != null;
        if (NumberComparer.referenceEquals(null, obj))
            return false;
        if (NumberComparer.referenceEquals(this, obj))
            return true;
        // instanceof also admits subclasses.
        if (!(obj instanceof ChartAxisRenderer))
            return false;
        return isSameState((ChartAxisRenderer)(obj));
    }

    /**
     * A null lhs throws NullPointerException. A null rhs trips the assertion or returns false.
     */
    public static boolean areEqual(ChartAxisRenderer lhs, ChartAxisRenderer rhs) {
        return lhs.equals(rhs);
    }

    /**
     * Copies nothing, and createCopy, clone, Clone and CloneTo all go through it, so copies are
     * plain new instances.
     */
    public void copyFields(ChartAxisRenderer copy) {

    }

    public ChartAxisRenderer createCopy() {
        ChartAxisRenderer copy = new ChartAxisRenderer();
        copyFields(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return createCopy();
    }

    @Override
    public Object Clone() {
        return createCopy();
    }

    @Override
    public void CloneTo(Object copy) {
        // The cast throws ClassCastException for any other type.
        copyFields((ChartAxisRenderer)copy);
    }
}
