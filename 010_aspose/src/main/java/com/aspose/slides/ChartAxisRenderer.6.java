/*
 * Draws and measures chart axis tick labels. There are three layouts: a horizontal axis laid along
 * a frame, labels placed around a circle at the frame's center, and radar spokes with value labels
 * climbing the vertical spoke. The three draw methods return early on an empty frame rectangle.
 * They place ticks from axis scale values, moved into log space when the axis is logarithmic, and
 * format each label through LabelFormatter or formatLabelValue. Each label then goes to
 * drawRotatedText. measureLabels runs the same tick filter and formatting without drawing, then
 * stores the widest and tallest label in axis.labelWidth and axis.labelHeight. drawLineLabels and
 * drawRadialLabels read those two fields to size their label boxes.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.internal.Boxing;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;

/**
 * Holds only static rendering helpers and keeps no state of its own; every piece of shared state
 * lives on the ChartAxis passed in.
 */
class ChartAxisRenderer extends ChartObjectBase
{

    /**
     * Draws value labels and tick marks along a horizontal line at y = cy, then draws grid lines
     * across the frame and finishes the crossing axis group's layout. labelMode picks the label
     * row: 1 below the frame, 2 above it, 3 beside cy (above when reverse, below otherwise). Any
     * other value leaves pos at 0, and labelMode 0 draws ticks with no text.
     */
    static void drawLineLabels(GraphicsRenderer graphics, ChartAxis axis, boolean reverse, float cy,
                               Rectangle2 frameRect, Series series, ChartModel model)
    {
        // With an empty frame nothing is drawn, and crossAxisGroup.finish is not reached either.
        if (DoubleUtil.isEmpty(frameRect.copy()))
            return;

        // Records the label rectangle as a zero-height line spanning the frame from left to right
        // at cy.
        axis.getMajorTickSettings().setLabelRect(frameRect.getX(), cy, frameRect.getRight(), cy);

        ChartLabelLayout crossAxisGroup = axis.getCrossingAxisGroup();
        float pos = 0;
        // The scale settings width is the gap kept between the frame edge or baseline and the
        // label row.
        float offset = axis.getScaleSettings().getWidth();

        // Worked example for mode 1: bottom 300, offset 2 and labelHeight 14 give pos 302, and the
        // crossing layout's y becomes 316, just under the label row.
        if (axis.labelMode == 1)
        {
            pos = frameRect.getBottom() + offset;
            crossAxisGroup.getLabelLayout().layoutRect.setY((int) (pos + axis.labelHeight));
        }
        else if (axis.labelMode == 2)
        {
            // Labels sit above the frame top, and the crossing layout rectangle is lifted so its
            // bottom edge lands at pos.
            pos = frameRect.getY() - offset - axis.labelHeight;
            crossAxisGroup.getLabelLayout().layoutRect.setY((int) pos - crossAxisGroup.getLabelLayout().layoutRect.getHeight());
        }
        else if (axis.labelMode == 3)
        {
            // Mode 3 follows the baseline cy instead of a frame edge, so the side is decided by
            // reverse.
            if (reverse)
            {
                pos = cy - offset - axis.labelHeight;
                crossAxisGroup.getLabelLayout().layoutRect.setY((int) pos - crossAxisGroup.getLabelLayout().layoutRect.getHeight());
            }
            else
            {
                pos = cy + offset;
                crossAxisGroup.getLabelLayout().layoutRect.setY((int) (pos + axis.labelHeight));
            }
        }

        crossAxisGroup.getLabelLayout().layoutRect.setWidth(frameRect.getRight() - crossAxisGroup.getLabelLayout().layoutRect.getWidth());

        ColorFormatWrapper scaleSettings = axis.getScaleSettings();
        // Only the first data point of the series supplies the label text and category flag for
        // every tick. When it is null, labelText is null and showCategory is false.
        DataPoint dp = series.getPointsList().getPointAt(0);
        String labelText = dp != null ? dp.getLabelText() : null;
        boolean showCategory = dp != null && dp.isShowCategory();

        boolean isNumberFormat = false;
        // The LabelFormatter path needs both a visible scale and a first data point; otherwise
        // every label comes from formatLabelValue.
        if (scaleSettings.isVisible() && dp != null) isNumberFormat = true;

        ArrayList labelValues = axis.tickValues;

        // tickValues entries live in log space on a logarithmic axis (they are turned back with
        // fromLogScale below), so these bounds are converted to the same space before positions
        // are computed.
        double majorUnit = axis.isLogarithmic() ? axis.toLogScale(axis.getMajorUnit()) : axis.getMajorUnit();
        double crossesAt = axis.isLogarithmic() ? axis.toLogScale(axis.getCrossesAt()) : axis.getCrossesAt();
        double maximum = axis.isLogarithmic() ? axis.toLogScale(axis.getMaximum()) : axis.getMaximum();

        float x;
        double realValue = 0;

        // Forward order walks ticks from first to last; the else branch walks them backwards and
        // mirrors the x mapping.
        if (!axis.isReverseOrder())
        {
            for (int j = 0; j < labelValues.size(); j++)
            {
                double iValue = (Double) labelValues.get_Item(j);
                realValue = axis.isLogarithmic() ? axis.fromLogScale(iValue) : iValue;

                // only ticks whose spacing to a neighbour equals the reference step get a label
                boolean isMajorTick;
                // For j of 2 or more the spacing is taken to the previous tick, while j of 0 and 1
                // use the next tick. A tick with no next neighbour passes. The test is exact
                // floating equality against maximum, so a spacing of 19.999999 against 20 is
                // skipped.
                if (j - 1 > 0)
                    isMajorTick = MathHelper.abs(DoubleUtil.difference(iValue,
                            ((Double) labelValues.get_Item(j - 1)).doubleValue())) == maximum;
                else
                    isMajorTick = j + 1 >= labelValues.size()
                            || MathHelper.abs(DoubleUtil.difference(iValue,
                            ((Double) labelValues.get_Item(j + 1)).doubleValue())) == maximum;

                if (isMajorTick)
                {
                    // Maps crossesAt to the frame's left edge and majorUnit to its right edge.
                    // Example: crossesAt 0, majorUnit 100, frame x 50, width 400 and iValue 25
                    // give 50 + 0.25 * 400 = 150.
                    x = (float) (frameRect.getX() + (iValue - crossesAt) / (majorUnit - crossesAt) * frameRect.getWidth());

                    if (axis.labelMode != 0)
                    {
                        String drawLabel = "";
                        final ColorValue colorValue = scaleSettings.getThemeColor().toValue();
                        // Non-log values are multiplied by 10 to the power of the crossing group's
                        // minor unit type. For example, type 3 turns 2.5 into 2500. Log values
                        // were already restored with fromLogScale.
                        realValue = axis.isLogarithmic() ? realValue
                                : realValue * MathHelper.pow(10.0, axis.getCrossingAxisGroup().getMinorUnitType());

                        if (isNumberFormat)
                        {
                            drawLabel = LabelFormatter.formatValue(realValue, labelText, showCategory);
                            LabelFormatter.createLabelFormat(realValue, labelText, colorValue.toValue()).apply(colorValue);
                        }
                        else
                        {
                            drawLabel = formatLabelValue(axis, Boxing.box(realValue), model);
                            LabelFormatter.createLabelFormat(realValue, scaleSettings.getColorName(), colorValue.toValue()).apply(colorValue);
                        }

                        // The label box is centred horizontally on the tick. With x 150 and
                        // labelWidth 40, its left edge is 130 and its top is the row position pos.
                        RectangleF measuredRect = new RectangleF(x - axis.labelWidth / 2.0F, pos, axis.labelWidth, axis.labelHeight);

                        drawRotatedText(
                                graphics,
                                Rectangle2.fromRectangleF(measuredRect.copy()).copy(),
                                drawLabel, scaleSettings.getTintValue(), scaleSettings.getValueFont(), colorValue.toValue(), 1, 1);
                    }

                    // The tick mark is drawn for every accepted tick, including when labelMode 0
                    // suppressed the text.
                    drawTickMark(graphics, axis, reverse, x, cy, frameRect.copy());
                }
            }
        }
        else
        {
            for (int j = labelValues.size() - 1; j >= 0; j--)
            {
                double iValue = (Double) labelValues.get_Item(j);

                realValue = axis.isLogarithmic() ? axis.fromLogScale(iValue) : iValue;

                boolean isMajorTick;
                if (j - 1 > 0)
                    isMajorTick = MathHelper.abs(DoubleUtil.difference(iValue,
                            ((Double) labelValues.get_Item(j - 1)).doubleValue())) == maximum;
                else
                    isMajorTick = j + 1 >= labelValues.size()
                            || MathHelper.abs(DoubleUtil.difference(iValue,
                            ((Double) labelValues.get_Item(j + 1)).doubleValue())) == maximum;

                if (isMajorTick)
                {
                    // Mirrored mapping: majorUnit lands on the left edge and crossesAt on the
                    // right. With the same numbers as the forward case, iValue 25 gives 50 + 0.75
                    // * 400 = 350.
                    x = (float) (frameRect.getX() + (majorUnit - iValue) / (majorUnit - crossesAt) * frameRect.getWidth());

                    if (axis.labelMode != 0)
                    {
                        String drawLabel = "";
                        final ColorValue colorValue = scaleSettings.getThemeColor().toValue();
                        realValue = axis.isLogarithmic() ? realValue
                                : realValue * MathHelper.pow(10.0, axis.getCrossingAxisGroup().getMinorUnitType());

                        if (isNumberFormat)
                        {
                            drawLabel = LabelFormatter.formatValue(realValue, labelText, showCategory);
                            LabelFormatter.createLabelFormat(realValue, labelText, colorValue.toValue()).apply(colorValue);
                        }
                        else
                        {
                            drawLabel = formatLabelValue(axis, Boxing.box(realValue), model);
                            LabelFormatter.createLabelFormat(realValue, scaleSettings.getColorName(), colorValue.toValue()).apply(colorValue);
                        }

                        RectangleF measuredRect =
                                new RectangleF(x - axis.labelWidth / 2.0F, pos, axis.labelWidth, axis.labelHeight);

                        drawRotatedText(
                                graphics,
                                Rectangle2.fromRectangleF(measuredRect.copy()).copy(),
                                drawLabel, scaleSettings.getTintValue(), scaleSettings.getValueFont(), colorValue.toValue(), 1, 1);
                    }

                    drawTickMark(graphics, axis, reverse, x, cy, frameRect.copy());
                }
            }
        }

        // Grid lines are drawn once after all ticks, spanning the full frame width at cy.
        drawGridLines(graphics, axis, reverse, cy, frameRect.getX(), frameRect.getRight(), frameRect.copy());

        // finish runs after the layout rectangle's y and width were updated above, so it sees the
        // final label row placement.
        crossAxisGroup.finish();
    }

    /**
     * Places one label per spoke around the frame centre, starting at twelve o'clock and stepping
     * clockwise. Each label is nudged by its measured size so the text sits outside the circle
     * instead of straddling it. Nothing is drawn unless the legend exists and is visible and the
     * label position is not 3.
     */
    static void drawRadialLabels(ChartModel model, GraphicsRenderer graphics, SeriesCollection seriesList,
                                 ChartAxis axis, Rectangle2 frameRect)
    {
        if (DoubleUtil.isEmpty(frameRect.copy()))
            return;

        if (model.getLegend() != null && model.getLegend().isVisible())
        {
            boolean bDrawLabel = axis.getLabelPosition() == 3 ? false : true;
            if (bDrawLabel == false)
                return;

            AxisPair axisPair = axis.getContext();
            ColorFormatWrapper scaleSettings = axis.getScaleSettings();
            List cats;
            // Axis type 0 takes the chart's category labels; any other type takes its value
            // labels.
            if (axis.getAxisType() == 0)
                cats = axisPair.getChart().getCategoryLabels();
            else
                cats = axisPair.getChart().getValueLabels();

            float offset = axis.getScaleSettings().getWidth();

            // The angle step splits a full turn evenly. For example, 4 spokes give π/2 per spoke,
            // and a count of 0 leaves the loop below unrun.
            int seriesNumber = XorComposite.countSeries(seriesList.getSeriesCount());
            double angle_step = (2 * Math.PI) / seriesNumber;

            double cy = frameRect.getY() + frameRect.getHeight() / 2.0;
            double cx = frameRect.getX() + frameRect.getWidth() / 2.0;
            // Starting one step past π/2 makes the first decrement land exactly on π/2, straight
            // up. Angles then fall through (-3π/2, π/2], so degrees stay within (-270, 90].
            double angle_value = (Math.PI / 2) + angle_step; // Start at 12
            // Only the frame width sets the radius; the height is used just for the centre.
            double radius = (double) (frameRect.getWidth() / 2);

            for (int i = 0; i < seriesNumber; i++)
            {
                angle_value -= angle_step; // clockwise

                String labelValue = "";
                final ColorValue colorValue = scaleSettings.getThemeColor().toValue();
                SizeF size = new SizeF(axis.labelWidth, axis.labelHeight);

                // Category names and visibility are read by spoke index and fall back to an empty
                // string and false past the end of the list. tickValues is also read by spoke
                // index i.
                if (scaleSettings.isVisible() && cats.size() > 0)
                {
                    String labelText = "";
                    boolean indexSet = false;

                    labelText = i < cats.size() ? ((DataItem) cats.get_Item(i)).getName() : "";
                    indexSet = i < cats.size() ? ((DataItem) cats.get_Item(i)).isVisible() : false;

                    labelValue = LabelFormatter.formatValue(axis.tickValues.get_Item(i), labelText, indexSet);
                    LabelFormatter.createLabelFormat(axis.tickValues.get_Item(i),
                            labelText, colorValue.toValue()).apply(colorValue);
                }
                else
                {
                    labelValue = formatLabelValue(axis, axis.tickValues.get_Item(i), model);
                    LabelFormatter.createLabelFormat(axis.tickValues.get_Item(i),
                            scaleSettings.getColorName(), colorValue.toValue()).apply(colorValue);
                }

                FontSpec fontSpec = scaleSettings.getValueFont();
                int fontSize = scaleSettings.getTintValue();

                // The label is measured inside the labelWidth by labelHeight box from
                // measureLabels; the resulting size drives the offsets below.
                ImageSize sz = TextMeasurer.measureTextInBounds(
                        axis.getContext().getRenderer(),
                        labelValue, fontSize, fontSpec, size.copy(), 1, 1).toSize();

                // The anchor sits offset pixels beyond the rim along the spoke angle, in math
                // orientation with y growing upward.
                double new_offset_X = (radius + (double) offset) * MathHelper.cos(angle_value);
                double new_offset_Y = (radius + (double) offset) * MathHelper.sin(angle_value);
                double deg_value = (angle_value / Math.PI) * 180;

                // Horizontal nudge, continuous around the circle. Right-side labels keep their
                // left edge at the anchor, and left-side labels shift a full width. Top and bottom
                // labels are centred: at -90 degrees the shift is (-90 + 45) * w / 90 = -w / 2,
                // and at 90 it is -(45) * w / 90.
                if (deg_value >= -135 && deg_value <= -45)
                {
                    new_offset_X = (float) ((new_offset_X) + (deg_value - (-45)) * sz.getWidth() / 90);
                }
                else if (deg_value <= -225 && deg_value >= -270)
                {
                    new_offset_X = (float) ((new_offset_X) - (deg_value - (-315)) * sz.getWidth() / 90);
                }
                else if (deg_value <= 90 && deg_value >= 45)
                {
                    new_offset_X = (float) ((new_offset_X) - (deg_value - (45)) * sz.getWidth() / 90);
                }
                else if (deg_value <= -135 && deg_value >= -225)
                {
                    new_offset_X = new_offset_X - sz.getWidth();
                }

                // Vertical nudge in the same upward orientation. Adding the full height at the top
                // (45 to 90 and -225 to -270) lifts the box so its bottom meets the anchor. The
                // sides ramp between 0 and h, and bottom labels hang below the anchor unchanged.
                if (deg_value >= -225 && deg_value <= -135)
                {
                    new_offset_Y = (float) ((new_offset_Y) - (deg_value - (-135)) * sz.getHeight() / 90);
                }
                else if (deg_value >= -45 && deg_value <= 45)
                {
                    new_offset_Y = (float) ((new_offset_Y) + (deg_value + (45)) * sz.getHeight() / 90);
                }
                else if ((deg_value <= -225 && deg_value >= -270) || (deg_value <= 90 && deg_value >= 45))
                {
                    new_offset_Y = new_offset_Y + sz.getHeight();
                }

                // The y offset is subtracted from cy because screen y grows downward.
                drawRotatedText(
                        graphics,
                        new Rectangle2((int) (cx + new_offset_X),
                                (int) (cy - new_offset_Y), sz.getWidth(), sz.getHeight()).copy(),
                        labelValue, fontSize, fontSpec, colorValue.toValue(), 1, 1);
            }
        }
    }


    /**
     * Draws one grid spoke per series from the rim to the centre. Then it labels the value ticks
     * up the vertical spoke, each label placed at a distance from the centre proportional to its
     * value and right-aligned just left of the spoke. Nothing happens unless the legend exists and
     * is visible.
     */
    static void drawRadarAxis(ChartModel model, GraphicsRenderer graphics, SeriesCollection seriesList,
                              ChartAxis axis, Rectangle2 frameRect)
    {
        if (DoubleUtil.isEmpty(frameRect.copy()))
            return;

        if (model.getLegend() != null && model.getLegend().isVisible())
        {
            // The first series' first point supplies the text and show flag for the LabelFormatter
            // path.
            Series series = seriesList.getSeriesAt(0);
            String labelValue = "";

            ColorFormatWrapper scaleSettings = axis.getScaleSettings();
            DataPoint dp = series.getPointsList().getPointAt(0);

            boolean isNumberFormat = false;
            if (scaleSettings.isVisible() && dp != null) isNumberFormat = true;

            int seriesNumber = XorComposite.countSeries(seriesList.getSeriesCount());
            double angle_step = (2 * Math.PI) / seriesNumber;

            double cy = frameRect.getY() + frameRect.getHeight() / 2.0;
            double cx = frameRect.getX() + frameRect.getWidth() / 2.0;
            PointF intersectPoint = new PointF((float) cx, (float) cy);

            double angle_value = (Math.PI / 2) + angle_step; // Start at 12
            double radius = (double) (frameRect.getWidth() / 2);

            for (int i = 0; i < seriesNumber; i++)
            {
                angle_value -= angle_step; // clockwise
                double deg_value = (angle_value / Math.PI) * 180;
                // Rim point for this spoke; y is subtracted from cy so that positive sine points
                // up on screen.
                double grid_mm_x = cx + (radius * MathHelper.cos(angle_value));
                double grid_mm_y = cy - (radius * MathHelper.sin(angle_value));
                PointF point1 = new PointF((float) grid_mm_x, (float) grid_mm_y);
                axis.getMajorTickSettings().drawGridLine(point1.toPointF(), intersectPoint.toPointF());
            }

            double prevSample = 0;

            // Sorts the axis's own tickValues list in place, so neighbour spacing below compares
            // adjacent values, and every later reader of tickValues sees the sorted order.
            axis.tickValues.sort();

            double adjustedMaxOverallValue = axis.getScaledMaximum();
            double adjustedMajorUnit = axis.getScaledMajorUnit();
            double adjustedCrossesAt = axis.getScaledCrossesAt();
            axis.getScaledMinorUnit();

            double realValue = 0;
            ArrayList labelValues = axis.tickValues;

            if (model.getLegend() != null && model.getLegend().isVisible())
            {
                boolean bDrawLabel = (axis.getLabelPosition() == 3) ? false : true;

                if (bDrawLabel)
                {
                    for (int j = 0; j < axis.tickValues.size(); j++)
                    {
                        double iValue = (Double) labelValues.get_Item(j);

                        realValue = axis.isLogarithmic() ? axis.fromLogScale(iValue) : iValue;

                        boolean isMajorTick;
                        // Same neighbour rule as the line labels, but the reference spacing is the
                        // scaled crossesAt value, again compared with exact equality.
                        if (j - 1 > 0)
                            isMajorTick = MathHelper.abs(DoubleUtil.difference(iValue,
                                    ((Double) labelValues.get_Item(j - 1)).doubleValue())) == adjustedCrossesAt;
                        else
                            isMajorTick = j + 1 >= labelValues.size()
                                    || MathHelper.abs(DoubleUtil.difference(iValue,
                                    ((Double) labelValues.get_Item(j + 1)).doubleValue())) == adjustedCrossesAt;

                        if (isMajorTick)
                        {
                            double x1 = cx;
                            double y1 = cy;
                            // Distance from the centre grows linearly from the scaled major unit
                            // to the scaled maximum. With major unit 0, maximum 100, radius 200
                            // and iValue 50, it is 100.
                            double newRadius =
                                    radius * MathHelper.abs((iValue - adjustedMajorUnit)) / (adjustedMaxOverallValue - adjustedMajorUnit);

                            // Fixed angle π/2, so x2 stays at cx and y2 sits newRadius above the
                            // centre.
                            double x2 =
                                    (x1) + ((newRadius) * MathHelper.cos(Math.PI / 2));
                            double y2 =
                                    (y1) - ((newRadius) * MathHelper.sin(Math.PI / 2));

                            labelValue = formatLabelValue(axis, Boxing.box(realValue), model);

                            final ColorValue colorValue = axis.getScaleSettings().getThemeColor().toValue();
                            LabelFormatter.createLabelFormat(realValue, axis.getScaleSettings().getColorName(), colorValue.toValue()).apply(colorValue);

                            if (isNumberFormat)
                            {
                                // When the number-format path applies, this replaces the
                                // formatLabelValue text computed just above.
                                labelValue = LabelFormatter.formatValue(realValue, dp.getText(), dp.isShowValue());
                                LabelFormatter.createLabelFormat(realValue, dp.getText(), colorValue.toValue()).apply(colorValue);
                            }

                            FontSpec fontSpec = axis.getScaleSettings().getValueFont();
                            int fontSize = axis.getScaleSettings().getTintValue();

                            ImageSize sz = TextMeasurer.measureText(axis.getContext().getRenderer(),
                                    labelValue, fontSize, fontSpec, frameRect.getSize().copy(), 1, 1).toSize();

                            // The label's right edge ends getLabelOffset * 0.011 left of the
                            // spoke, and it is centred vertically on y2. Example: x2 300, width 40
                            // and label offset 100 give x1 258.9, drawn at 258 after the int cast.
                            x1 = x2 - sz.getWidth() - (axis.getContext().getLabelOffset() * 0.011);
                            y1 = y2 - (sz.getHeight() / 2);

                            drawRotatedText(
                                    graphics,
                                    new Rectangle2((int) x1, (int) y1,
                                            sz.getWidth(), sz.getHeight()).copy(),
                                    labelValue, fontSize, fontSpec, colorValue.toValue(), 1, 1);
                        }
                    }
                }

            }

        }
    }

    /**
     * Runs the tick filter and formatting pass without drawing, keeps the largest measured width
     * and height, and pads one of them. The result is returned and also written to axis.labelWidth
     * and axis.labelHeight. The early 0 by 0 result leaves those fields untouched.
     */
    static ImageSize measureLabels(ChartModel model, GraphicsRenderer graphics, ChartAxis axis, Series series, boolean reverse)
    {
        boolean internalReverse = reverse;

        // Returns 0 by 0 when the legend is missing or hidden or the label position is 3. The last
        // clause, (!isHidden()) == false, is true exactly when the data format reports hidden.
        if (model.getLegend() == null || model.getLegend().isVisible() == false || axis.getLabelPosition() == 3 ||
                !axis.getContext().getDataFormat().isHidden() == false)
            return new ImageSize(0, 0);

        DataPoint dp = series.getPointsList().getPointAt(0);
        // The series point count is what isPercent is given below.
        int catPointIndex = series.getCount();
        ColorFormatWrapper scaleSettings = axis.getScaleSettings();
        String labelText = dp != null ? dp.getText() : null;
        boolean showValue = dp != null && dp.isShowValue();

        boolean isNumberFormat = false;
        if (scaleSettings.isVisible() && dp != null) isNumberFormat = true;

        int maxWidth = 0;
        int maxHeight = 0;

        ArrayList labelValues = axis.tickValues;
        double ratio1, ratio2;

        double majorUnit = axis.isLogarithmic() ? axis.toLogScale(axis.getMajorUnit()) : axis.getMajorUnit();
        double crossesAt = axis.isLogarithmic() ? axis.toLogScale(axis.getCrossesAt()) : axis.getCrossesAt();
        double maximum = axis.isLogarithmic() ? axis.toLogScale(axis.getMaximum()) : axis.getMaximum();
        // maxUnit is a fixed 1e-10 divisor for the first two ticks' ratio.
        double prevUnit, maxUnit = 0.0000000001;

        double realValue = 0;

        for (int j = 0; j < axis.tickValues.size(); j++)
        {
            double iValue = (Double) labelValues.get_Item(j);

            realValue = axis.isLogarithmic() ? axis.fromLogScale(iValue) : iValue;

            // A tick is skipped when its ratio exceeds 1e10. For j of 0 or 1 that means |maximum -
            // spacing| / 1e-10 > 1e10, i.e. more than 1 apart: maximum 20 with spacing 25 gives
            // 5e10 and is skipped, while spacing 20 gives 0 and is kept. A lone tick is always
            // measured.
            if (j - 1 > 0)
            {
                prevUnit = MathHelper.abs(DoubleUtil.difference(iValue, ((Double) labelValues.get_Item(j - 1)).doubleValue()));
                ratio1 = MathHelper.abs(DoubleUtil.difference(maximum, prevUnit)) / maximum;
                boolean valueOverlap = ratio1 > 1e10;
                if (valueOverlap)
                    continue;
            }
            else if (j + 1 < labelValues.size())
            {
                prevUnit = MathHelper.abs(DoubleUtil.difference(iValue, ((Double) labelValues.get_Item(j + 1)).doubleValue()));
                ratio2 = MathHelper.abs(DoubleUtil.difference(maximum, prevUnit)) / maxUnit;
                boolean valueOverlap = ratio2 > 1e10;
                if (valueOverlap)
                    continue;
            }

            // In percent mode the value is divided by 100, and labelText becomes "0%" for this
            // tick and every later one, since the variable is not reset.
            if (XorComposite.isPercent(catPointIndex))
            {
                realValue /= 100.0;
                labelText = "0%";
            }

            String drawLabel = "";
            realValue = axis.isLogarithmic() ? realValue :
                    realValue * MathHelper.pow(10.0, axis.getCrossingAxisGroup().getMinorUnitType());
            final ColorValue colorValue = scaleSettings.getThemeColor().toValue();

            if (isNumberFormat)
            {
                drawLabel = LabelFormatter.formatValue(realValue, labelText, showValue);
                LabelFormatter.createLabelFormat(realValue, labelText, colorValue.toValue()).apply(colorValue);
            }
            else
            {
                drawLabel = formatLabelValue(axis, Boxing.box(realValue), model);
                LabelFormatter.createLabelFormat(realValue, scaleSettings.getColorName(), colorValue.toValue()).apply(colorValue);
            }

            // Each label is measured against the size of the data format bounds; only the running
            // maxima are kept.
            ImageSize size =
                    TextMeasurer.measureText(axis.getContext().getRenderer(),
                            drawLabel, scaleSettings.getTintValue(),
                            scaleSettings.getValueFont(),
                            axis.getContext().getDataFormat().bounds.getSize().copy(), 1, 1).toSize();

            if (size.getWidth() > maxWidth)
                maxWidth = size.getWidth();

            if (size.getHeight() > maxHeight)
                maxHeight = size.getHeight();
        }

        // Padding comes from the value font's pixel size, doubled and rounded. For example, 4.3
        // becomes (int)(8.6 + 0.5) = 9, added to the height when reverse and to the width
        // otherwise.
        float labelOffset = scaleToFortyPercent(axis.getScaleSettings().getValueFont().getPixels());

        if (internalReverse)
            maxHeight += (int) ((labelOffset * 2) + 0.5);
        else
            maxWidth += (int) ((labelOffset * 2) + 0.5);

        // These fields are what drawLineLabels and drawRadialLabels read for label box sizes. With
        // no ticks measured, they hold just the padding on one side and 0 on the other.
        axis.labelWidth = maxWidth;
        axis.labelHeight = maxHeight;

        return new ImageSize(maxWidth, maxHeight);
    }

}
