/*
 * Draws the horizontal axes of a chart: the axis line, labels, major tick marks and minor tick
 * marks. drawTickLabels handles category or date-unit axes. It places values in equal slots
 * counted with dateDiffByUnit and addDateUnits, then steps through minor units and calls
 * drawTickLines for each one. drawValueLabels handles value axes. It maps each value linearly, or
 * in log units, onto the plot width, then calls drawGridLines to step minor marks at a fixed pixel
 * pitch. Both minor-mark routines choose the side of the axis line from getMinorUnitType(), isSec
 * and the reversed flag of the axis returned by selectSubChart. drawValueLabels also writes into
 * the crossing axis group's layout bounds, and calls release on that group only after its last
 * use.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;

/**
 * Static drawing helpers. Each draw call receives the axis line's y as pos, or as point2 or y,
 * together with the plot rectangle. All lines go through the axis's
 * getMajorTickSettings().drawLine.
 */
class ChartAxisRenderer extends ChartObjectBase
{

        /**
         * Draws one minor tick at x = point1 across the axis line at y = point2. isDraw1 draws the
         * segment toward smaller y, and isDraw2 draws it toward larger y. The graphics and
         * plotArea parameters are not read here.
         */
        private static void drawTickLines(GraphicsRenderer graphics, ChartAxis axis, boolean isSecVal, float point1, 
                float point2, Rectangle2 plotArea)
        {
            // Only the reversed flag of this axis is used. It swaps the tick side for unit types 1
            // and 3.
            ChartAxis startAxis = selectSubChart(axis);
            boolean isDraw1 = false;
            boolean isDraw2 = false;
            // Side table. Type 0 draws both sides. For type 1, a primary axis draws the smaller-y
            // side and a secondary axis draws the other side. Type 3 is the mirror of type 1. A
            // reversed axis swaps both cases. Type 2 and any other value draw nothing.
            switch (axis.getMinorUnitType())
            {
                case 0:
                    isDraw1 = true;
                    isDraw2 = true;
                    break;
                case 1:
                    isDraw1 = true;
                    if (isSecVal)
                    {
                        isDraw1 = false;
                        isDraw2 = true;
                    }
                    if (startAxis.reversed)
                    {
                        if (isSecVal)
                        {
                            isDraw1 = true;
                            isDraw2 = false;
                        }
                        else
                        {
                            isDraw1 = false;
                            isDraw2 = true;
                        }
                    }
                    break;
                case 2:
                    break;
                case 3:
                    isDraw2 = true;
                    if (isSecVal)
                    {
                        isDraw2 = false;
                        isDraw1 = true;
                    }
                    if (startAxis.reversed)
                    {
                        if (!isSecVal)
                        {
                            isDraw1 = true;
                            isDraw2 = false;
                        }
                        else
                        {
                            isDraw1 = false;
                            isDraw2 = true;
                        }
                    }
                    break;
                default:
                    break;
            }
            // The tick length comes from the width of the scale settings' getColorValue(). The
            // same length is used for both sides.
            float length = ChartAxisRenderer.scaleToTwentyEightPercent(axis.getScaleSettings().getColorValue().getWidth());
            if (isDraw1)
            {
                axis.getMajorTickSettings().drawLine(point1, point2 - length, point1, point2);
            }
            if (isDraw2)
            {
                axis.getMajorTickSettings().drawLine(point1, point2, point1, point2 + length);
            }
        }
        

        /**
         * Lays out a category or date axis in four steps. It draws the axis line, splits the plot
         * width into equal slots, draws a label and a major tick per value in axis.values, and
         * then walks minor units until a position leaves the plot. Label text comes either from
         * the data provider's tree nodes or from formatLabelValue.
         */
        private static void drawTickLabels(GraphicsRenderer graphics, ChartAxis axis, boolean isSec, float pos, Rectangle2 plotArea,
                ChartModel chartModel)
        {
            ArrayList values = axis.values;
            AxisPair pair = axis.getContext();
            // The axis line spans the full plot width at y = pos.
            axis.getMajorTickSettings().drawLine(plotArea.getX(), pos, plotArea.getRight(), pos);
            float space = axis.getScaleSettings().getIndex();
            // The gap starts at getIndex() of the scale settings. When labels are shown at all, it
            // also gets a part of the width.
            if (axis.tickMarkPosition != 0)
            {
                space += ChartAxisRenderer.scaleToFortyPercent(axis.getScaleSettings().getColorValue().getWidth());
            }
            float y = 0f;
            float y2 = 0f;
            // tickMarkPosition picks the label row. 1 places it at the top of the plot and 2 at
            // the bottom edge. 3 places it beside the axis line: above it for a secondary axis and
            // below it for a primary one. y is the top of the label box and y2 is the anchor used
            // by drawRotatedLabel. For 0, both stay 0, but no labels are drawn.
            if (axis.tickMarkPosition == 1)
            {
                y = plotArea.getY() + space;
                y2 = plotArea.getY() + space;
            }
            else if (axis.tickMarkPosition == 2)
            {
                y = plotArea.getBottom() - space - axis.labelHeight;
                y2 = plotArea.getBottom() - space;
            }
            else if (axis.tickMarkPosition == 3)
            {
                if (isSec)
                {
                    y = pos - space - axis.labelHeight;
                    y2 = pos - space;
                }
                else
                {
                    y = pos + space;
                    y2 = pos + space;
                }
            }
            ColorFormatWrapper textFormat = axis.getScaleSettings();
            List labelList;
            List[] labelArray;
            // Axis type 0 takes labels from the category lists. Every other type uses the value
            // lists.
            if (axis.getAxisType() == 0)
            {
                labelList = pair.getDataProvider().getCategoryValues();
                labelArray = pair.getDataProvider().getCategoryArrays();
            }
            else
            {
                labelList = pair.getDataProvider().getValueList();
                labelArray = pair.getDataProvider().getValueArrays();
            }
            // Tree-node labels are used only when labelList is non-empty. That also requires
            // either a visible text format or a non-empty labelArray.
            boolean useObjects = false;
            if (textFormat.isVisible() && labelList.size() > 0)
            {
                useObjects = true;
            }
            if (labelArray != null && labelArray.length > 0 && labelList.size() > 0)
            {
                useObjects = true;
            }
            // These casts truncate the fractional parts of the major unit and the crossing point
            // before any date arithmetic.
            int majorUnitVal = (int) axis.getMajorUnit();
            int crossVal = (int) axis.getCrossesAt();
            int dateType = axis.getTickMarkPosition();
            int intervalNums;
            // Counts slots from the crossing point to the major unit. The count gets one extra
            // slot when axis options are enabled or the pair is breaking. Example: a difference of
            // 4 gives 5 slots. In the other branch, a difference of 0 is raised to 1, so the width
            // below is divided by at least 1.
            if (pair.getAxisOptions().isEnabled() || pair.isBreaking())
            {
                intervalNums = ChartAxisRenderer.dateDiffByUnit(dateType, majorUnitVal, crossVal, axis.getContext().getScaledMinorUnit()) + 1;
            }
            else
            {
                intervalNums = ChartAxisRenderer.dateDiffByUnit(dateType, majorUnitVal, crossVal, axis.getContext().getScaledMinorUnit());
                if (intervalNums == 0)
                {
                    intervalNums = 1;
                }
            }
            // Example: a plot width of 500 with 5 slots gives a slot width of 100.
            double singleWidth = (double) plotArea.getWidth() / (double) intervalNums;
            float curIntervals = 0f;
            float labelIntervals = 0f;
            float tickMarkIntervals = 0;
            float labelTickMarkIntervals = 0f;
            float trX = 0f;
            float revXVal = 0f;
            // For a reversed axis, the running tick position starts at the right edge and moves
            // left.
            if (axis.isReverseOrder())
            {
                trX = plotArea.getX() + plotArea.getWidth();
            }
            else
            {
                trX = plotArea.getX();
            }
            SizeF isizeMax = new SizeF(axis.labelWidth, axis.labelHeight);
            // For each value, cur is its offset in slots from the crossing point. mmid is the
            // number of slots between the value and that value advanced by getMaximum() base
            // units. trX adds up these mmid widths, so major ticks fall on slot boundaries while
            // label centres use cur.
            for (int i = 0; i < values.size(); ++i)
            {
                int majorTmp = CultureUtil.toInt(axis.values.get_Item(i));
                float cur = (float) (singleWidth * ChartAxisRenderer.dateDiffByUnit(dateType, majorTmp, crossVal, axis.getContext().getScaledMinorUnit()));
                int mmid = ChartAxisRenderer.dateDiffByUnit(dateType, ChartAxisRenderer.addDateUnits(axis.getTickMarkPosition(), axis.getBaseUnit(), (int) axis.getMaximum(), majorTmp, axis.getContext().getScaledMinorUnit()), majorTmp, axis.getContext().getScaledMinorUnit());
                float label = (float) (singleWidth * mmid);
                // Shifts the label centre half a slot so it sits inside its slot. Example: slot
                // width 100 and a difference of 2 give 200 + 50 = 250.
                if (axis.isVisible() || pair.isBreaking())
                {
                    cur += (float) (singleWidth / 2);
                }
                float tx;
                // A reversed axis measures from the right edge. revXVal keeps the same x for the
                // rotated-label anchor.
                if (axis.isReverseOrder())
                {
                    tx = plotArea.getX() + plotArea.getWidth() - cur;
                    revXVal = tx;
                    trX -= label;
                }
                else
                {
                    tx = plotArea.getX() + cur;
                    revXVal = tx;
                    trX += label;
                }
                if (axis.tickMarkPosition != 0)
                {
                    // Only every getTickLabelSpacing()-th index gets a label. For example, a
                    // spacing of 2 labels indices 0, 2, 4 and so on.
                    if (i % axis.getTickLabelSpacing() == 0)
                    {
                        String autoRuns = "";
                        ColorValue autoRunValueColor = textFormat.getThemeColor().getKey();
                        // Without tree nodes, the text is the formatted raw value. With them, an
                        // index past the end of labelList gets an empty name and false for the
                        // node's isVisible flag.
                        if (!useObjects)
                        {
                            autoRuns = formatLabelValue(axis, axis.values.get_Item(i), chartModel);
                            LabelFormatter.getLabelFormat(axis.values.get_Item(i), textFormat.getColorName(), autoRunValueColor.getKey()).applyStyle(autoRunValueColor);
                        }
                        else
                        {
                            String strName = "";
                            int labelHeight = 0;
                            if (i < labelList.size())
                            {
                                strName = ((TreeNode2) labelList.get_Item(i)).getName();
                            }
                            boolean isDimValue = false;
                            if (i < labelList.size())
                            {
                                isDimValue = ((TreeNode2) labelList.get_Item(i)).isVisible();
                            }
                            autoRuns = LabelFormatter.formatLabel(axis.values.get_Item(i), strName, isDimValue);
                            LabelFormatter.getLabelFormat(axis.values.get_Item(i), strName, autoRunValueColor.getKey()).applyStyle(autoRunValueColor);
                        }
                        // The box height is the smaller of labelHeight and the measured text
                        // height. The text is measured within labelWidth by labelHeight.
                        float height = axis.labelHeight;
                        ImageSize autoRunsSize = TextMeasurer.measureSizeInBounds(graphics, autoRuns, textFormat.getTintValue(), textFormat.getColorValue(), isizeMax.copy(), 1, 1).toImageSize();
                        if (autoRunsSize.getHeight() < axis.labelHeight)
                        {
                            height = autoRunsSize.getHeight();
                        }
                        // The box is centred horizontally on tx.
                        RectangleF destRect = new RectangleF(tx - (axis.labelWidth / 2), y, axis.labelWidth, height);
                        
                        // When getTintValue() is 0, 90 or -90, the text is drawn inside the box.
                        // For any other value, it is drawn by drawRotatedLabel at (revXVal, y2)
                        // with the axis tick-label offset.
                        if (textFormat.getTintValue() == 0 || textFormat.getTintValue() == 90 || textFormat.getTintValue() == -90)
                        {
                            ChartAxisRenderer.drawRotatedTextWithFlags(graphics, Rectangle2.fromRectangleF(destRect.copy()).copy(), autoRuns, textFormat.getTintValue(), textFormat.getColorValue(), autoRunValueColor.getKey(), 1, 1);
                        }
                        else
                        {
                            ChartAxisRenderer.drawRotatedLabel(graphics, autoRuns, new PointF(revXVal, y2), new SizeF(axis.labelWidth, height), textFormat.getTintValue(), textFormat.getColorValue(), autoRunValueColor.getKey(), axis.getTickLabelOffset());
                        }
                    }
                }
                // Major ticks are drawn on every getTickMarkSpacing()-th index, and only while trX
                // lies within the plot's horizontal span.
                if (i % axis.getTickMarkSpacing() == 0)
                {
                    if (trX >= plotArea.getX() && trX <= plotArea.getX() + plotArea.getWidth())
                    {
                        ChartAxisRenderer.drawTickMark(graphics, axis, isSec, trX, pos, plotArea.copy());
                    }
                }
            }
            // Second pass for minor ticks. It restarts at the same edge that the first pass used.
            if (axis.isReverseOrder())
            {
                tickMarkIntervals = plotArea.getX() + plotArea.getWidth();
            }
            else
            {
                tickMarkIntervals = plotArea.getX();
            }
            // The walk starts at the truncated crossing point. endUnit is the next major boundary:
            // the start advanced by getMaximum() base units.
            int startUnit = crossVal;
            int endUnit = ChartAxisRenderer.addDateUnits(axis.getTickMarkPosition(), axis.getBaseUnit(), (int) axis.getMaximum(), crossVal, axis.getContext().getScaledMinorUnit());
            // Each step advances by getMinorUnit() units of getCrossesType(). A step that lands
            // exactly on endUnit is not drawn, because a major tick already sits there, and
            // endUnit moves one major step further. A step past endUnit also moves endUnit
            // forward.
            do
            {
                boolean drawFlag = true;
                int value = ChartAxisRenderer.addDateUnits(axis.getTickMarkPosition(), axis.getCrossesType(), (int) axis.getMinorUnit(), startUnit, axis.getContext().getScaledMinorUnit());
                if (value == endUnit)
                {
                    drawFlag = false;
                    endUnit = ChartAxisRenderer.addDateUnits(axis.getTickMarkPosition(), axis.getBaseUnit(), (int) axis.getMaximum(), endUnit, axis.getContext().getScaledMinorUnit());
                }
                if (value >= endUnit)
                {
                    endUnit = ChartAxisRenderer.addDateUnits(axis.getTickMarkPosition(), axis.getBaseUnit(), (int) axis.getMaximum(), endUnit, axis.getContext().getScaledMinorUnit());
                }
                // The pixel advance is the slot width times the units covered by this step. It is
                // added to, or for a reversed axis subtracted from, the running x.
                labelTickMarkIntervals = (float) (singleWidth * ChartAxisRenderer.dateDiffByUnit(dateType, value, startUnit, axis.getContext().getScaledMinorUnit()));
                if (axis.isReverseOrder())
                {
                    tickMarkIntervals -= labelTickMarkIntervals;
                }
                else
                {
                    tickMarkIntervals += labelTickMarkIntervals;
                }
                startUnit = value;
                // The loop ends on the first step outside the plot. That step is not drawn because
                // of this range check.
                if (drawFlag)
                {
                    if (tickMarkIntervals >= plotArea.getX() && tickMarkIntervals <= plotArea.getX() + plotArea.getWidth())
                    {
                        ChartAxisRenderer.drawTickLines(graphics, axis, isSec, tickMarkIntervals, pos, plotArea.copy());
                    }
                }
            }
            while (tickMarkIntervals >= plotArea.getX() && tickMarkIntervals <= plotArea.getX() + plotArea.getWidth());
        }
        

        /**
         * Lays out a value axis. It returns early on an empty plot rectangle. Otherwise it draws
         * the axis line, places the crossing group's layout, then maps each kept value to x and
         * draws its label and major tick. It ends with minor marks.
         */
        static void drawValueLabels(GraphicsRenderer graphics, ChartAxis axis, boolean isSecVal, float pos, Rectangle2 plotArea,
                Series cataGroup, ChartModel chartModel)
        {
            if (DoubleUtil.isEmpty(plotArea.copy()))
            {
                return;
            }
            int serieType = cataGroup.getType();
            ColorFormatWrapper textFormat = axis.getScaleSettings();
            // Only point 0 of the series is read. Its text is used as the number format and its
            // hidden flag is passed to the formatter. With no point, the format is null and the
            // label is not hidden.
            DataPoint dataPoint = cataGroup.getPointsList().getPoint(0);
            String numRefFormat = dataPoint != null ? dataPoint.getText() : null;
            boolean isHide = dataPoint != null && dataPoint.isHidden();
            boolean useObjects = false;
            if (textFormat.isVisible() && dataPoint != null)
            {
                useObjects = true;
            }
            axis.getMajorTickSettings().drawLine(plotArea.getX(), pos, plotArea.getRight(), pos);
            // The crossing group's layout is positioned from the label row below. Its bounds X
            // gets a value derived from y, and its bounds Y gets the plot's right edge minus the
            // bounds height.
            ChartLabelLayout crossingAxis = axis.getCrossingAxisGroup();
            float y = 0f;
            // m is the gap between the axis line and the labels. text is half the label width,
            // used to centre each label box on its x.
            float m = 2 * ChartAxisRenderer.scaleToFortyPercent(axis.getScaleSettings().getColorValue().getWidth());
            float text = axis.labelWidth / 2;
            // tickMarkPosition 1 places labels at the top of the plot, 2 at the bottom, and 3
            // beside the axis line, above it for a secondary axis.
            if (axis.tickMarkPosition == 1)
            {
                y = plotArea.getY() + m;
                crossingAxis.getLayout().bounds.setX((int) (y + axis.labelPadding));
            }
            else if (axis.tickMarkPosition == 2)
            {
                y = plotArea.getBottom() - axis.labelPadding;
                crossingAxis.getLayout().bounds.setX((int) y - crossingAxis.getLayout().getHeight());
            }
            else if (axis.tickMarkPosition == 3)
            {
                if (isSecVal)
                {
                    y = pos - axis.labelPadding;
                    crossingAxis.getLayout().bounds.setX((int) y - crossingAxis.getLayout().getHeight());
                }
                else
                {
                    y = pos + m;
                    crossingAxis.getLayout().bounds.setX((int) (y + axis.labelPadding));
                }
            }
            crossingAxis.getLayout().bounds.setY(plotArea.getRight() - crossingAxis.getLayout().bounds.getHeight());
            if (!axis.isReverseOrder())
            {
                // On a log axis the maximum is compared in log units.
                double axisMax = (axis.isLogarithmic() ? axis.toLogScale(axis.getMaximum()) : axis.getMaximum());
                double value = 0;
                for (int i = 0; i < axis.values.size(); ++i)
                {
                    value = ((Double) axis.values.get_Item(i)).doubleValue();
                    // The neighbour check uses i - 1 > 0, so indices 0 and 1 compare with the next
                    // value and later indices compare with the previous one. A value is skipped
                    // when the sign of its difference does not equal
                    // MathHelper.scaleIndex(axisMax, compare result).
                    if (i - 1 > 0)
                    {
                        int csext = DoubleUtil.compare(value, (Double) axis.values.get_Item(i - 1));
                        if (MathHelper.sign(DoubleUtil.difference(value, ((Double) axis.values.get_Item(i - 1)).doubleValue())) != MathHelper.scaleIndex(axisMax, csext))
                        {
                            continue;
                        }
                    }
                    else if (i + 1 < axis.values.size())
                    {
                        int csext = DoubleUtil.compare(value, (Double) axis.values.get_Item(i + 1));
                        if (MathHelper.sign(DoubleUtil.difference(value, ((Double) axis.values.get_Item(i + 1)).doubleValue())) != MathHelper.scaleIndex(axisMax, csext))
                        {
                            continue;
                        }
                    }
                    float xl;
                    // Linear mapping from the crossing point to the major unit across the plot
                    // width. Example: crossesAt 0, major unit 100, value 25, plot x 50 and width
                    // 400 give 50 + 0.25 × 400 = 150. On a log axis only the bounds go through
                    // toLogScale. The values are used as stored, and the label raises getLogBase()
                    // to them.
                    if (axis.isLogarithmic())
                    {
                        xl = (float) (plotArea.getX() + (double) (value - axis.toLogScale(axis.getCrossesAt())) / (axis.toLogScale(axis.getMajorUnit()) - axis.toLogScale(axis.getCrossesAt())) * (double) plotArea.getWidth());
                    }
                    else
                    {
                        xl = (float) (plotArea.getX() + (double) (value - axis.getCrossesAt()) / (axis.getMajorUnit() - axis.getCrossesAt()) * (double) plotArea.getWidth());
                    }

                    if (axis.tickMarkPosition != 0)
                    {
                        // Percent series divide by 100 and switch the format to "0%". The format
                        // stays switched for later values. x was already computed, so this changes
                        // only the text.
                        if (XorComposite.isPercentFormat(serieType))
                        {
                            value = value / 100;
                            numRefFormat = "0%";
                        }
                        String itemText = "";
                        ColorValue labelValueColor = textFormat.getThemeColor().getKey();
                        // Scales the label value by 10 to the power of the crossing group's
                        // decimal places. Example: 2 places turn 0.25 into 25.
                        value = value * MathHelper.power(10.0, axis.getCrossingAxisGroup().getDecimalPlaces());
                        // Log labels are plain number strings, and no label style is applied to
                        // them.
                        if (axis.isLogarithmic())
                        {
                            double valLog = MathHelper.power(axis.getLogBase(), value);
                            itemText = DoubleUtils.toString(valLog);
                        }
                        else
                        {
                            if (useObjects)
                            {
                                itemText = LabelFormatter.formatLabel(value, numRefFormat, isHide);
                                LabelFormatter.getLabelFormat(value, numRefFormat, labelValueColor.getKey()).applyStyle(labelValueColor);
                            }
                            else
                            {
                                itemText = formatLabelValue(axis, ValueConverter.cloneValue(value), chartModel);
                                LabelFormatter.getLabelFormat(value, textFormat.getColorName(), labelValueColor.getKey()).applyStyle(labelValueColor);
                            }
                        }
                        // The label box is centred on xl, starts at y and is labelPadding minus m
                        // tall.
                        ChartAxisRenderer.drawRotatedText(graphics, Rectangle2.fromRectangleF(new RectangleF(xl - text, y, axis.labelWidth, axis.labelPadding - m).copy()).copy(), itemText, textFormat.getTintValue(), textFormat.getColorValue(), labelValueColor.getKey(), 1, 1);
                    }
                    // The tick mark is drawn for every kept value, even when tickMarkPosition is 0
                    // and no label is drawn.
                    ChartAxisRenderer.drawTickMark(graphics, axis, isSecVal, xl, pos, plotArea.copy());
                }
            }
            else
            {
                // A reversed axis walks the values from last to first and measures from the major
                // unit. With the numbers above, value 25 maps to 50 + 0.75 × 400 = 350.
                double axisMax = (axis.isLogarithmic() ? axis.toLogScale(axis.getMaximum()) : axis.getMaximum());
                for (int i = axis.values.size() - 1; i >= 0; --i)
                {
                    double value = (Double) axis.values.get_Item(i);
                    if (i - 1 > 0)
                    {
                        int itemv = DoubleUtil.compare(value, (Double) axis.values.get_Item(i - 1));
                        if (MathHelper.sign(DoubleUtil.difference(value, ((Double) axis.values.get_Item(i - 1)).doubleValue())) != MathHelper.scaleIndex(axisMax, itemv))
                        {
                            continue;
                        }
                    }
                    else if (i + 1 < axis.values.size())
                    {
                        int itemv = DoubleUtil.compare(value, (Double) axis.values.get_Item(i + 1));
                        if (MathHelper.sign(DoubleUtil.difference(value, ((Double) axis.values.get_Item(i + 1)).doubleValue())) != MathHelper.scaleIndex(axisMax, itemv))
                        {
                            continue;
                        }
                    }
                    float xl;
                    if (axis.isLogarithmic())
                    {
                        xl = (float) (plotArea.getX() + (double) (axis.toLogScale(axis.getMajorUnit()) - value) / (axis.toLogScale(axis.getMajorUnit()) - axis.toLogScale(axis.getCrossesAt())) * (double) plotArea.getWidth());
                    }
                    else
                    {
                        xl = (float) (plotArea.getX() + (double) (axis.getMajorUnit() - value) / (axis.getMajorUnit() - axis.getCrossesAt()) * (double) plotArea.getWidth());
                    }
                    if (axis.tickMarkPosition != 0)
                    {
                        if (XorComposite.isPercentFormat(serieType))
                        {
                            value = value / 100;
                            numRefFormat = "0%";
                        }
                        String itemAxisText = "";
                        ColorValue labelValueColor = textFormat.getThemeColor().getKey();
                        value = value * MathHelper.power(10.0, axis.getCrossingAxisGroup().getDecimalPlaces());
                        if (axis.isLogarithmic())
                        {
                            itemAxisText = DoubleUtils.toString(MathHelper.power(axis.getLogBase(), value));
                        }
                        else if (useObjects)
                        {
                            itemAxisText = LabelFormatter.formatLabel(value, numRefFormat, isHide);
                            LabelFormatter.getLabelFormat(value, numRefFormat, labelValueColor.getKey()).applyStyle(labelValueColor);
                        }
                        else
                        {
                            itemAxisText = formatLabelValue(axis, ValueConverter.cloneValue(value), chartModel);
                            LabelFormatter.getLabelFormat(value, textFormat.getColorName(), labelValueColor.getKey()).applyStyle(labelValueColor);
                        }
                        ChartAxisRenderer.drawRotatedText(graphics, Rectangle2.fromRectangleF(new RectangleF(xl - text, y, axis.labelWidth, axis.labelPadding - m).copy()).copy(), itemAxisText, textFormat.getTintValue(), textFormat.getColorValue(), labelValueColor.getKey(), 1, 1);
                    }
                    ChartAxisRenderer.drawTickMark(graphics, axis, isSecVal, xl, pos, plotArea.copy());
                }
            }
            // Minor marks span the whole plot width on the axis line.
            ChartAxisRenderer.drawGridLines(graphics, axis, isSecVal, pos, plotArea.getX(), plotArea.getRight(), plotArea.copy());
            // Released only after the layout writes above, and it is not used after this.
            crossingAxis.release();
        }

	/**
	 * Draws minor tick marks along the row y from min to max, at a pitch of one minor unit of the
	 * value range. The side table in the switch matches drawTickLines.
	 */
	private static void drawGridLines(GraphicsRenderer graphics, ChartAxis axis, boolean isSec, float y, float min, float max, Rectangle2 plotArea)
	{
		// Returns at once when getMinorUnitType() is 2.
		if (!((axis.getMinorUnitType() != 2)))
		{
			return;
		}
		ChartAxis startAxis = selectSubChart(axis);
		boolean isDraw1 = false;
		boolean isDraw2 = false;
		switch (axis.getMinorUnitType())
		{
			case 0:
			{
				isDraw1 = true;
				isDraw2 = true;
				break;
			}
			case 1:
			{
				isDraw1 = true;
				if (isSec)
				{
					isDraw1 = false;
					isDraw2 = true;
				}
				if (startAxis.reversed)
				{
					if (isSec)
					{
						isDraw1 = true;
						isDraw2 = false;
					}
					else
					{
						isDraw1 = false;
						isDraw2 = true;
					}
				}
				break;
			}
			case 2:
			{
				break;
			}
			case 3:
			{
				isDraw2 = true;
				if (isSec)
				{
					isDraw2 = false;
					isDraw1 = true;
				}
				if (startAxis.reversed)
				{
					if (!isSec)
					{
						isDraw1 = true;
						isDraw2 = false;
					}
					else
					{
						isDraw1 = false;
						isDraw2 = true;
					}
				}
				break;
			}
		}
		// Pixel step between minor ticks. For example, minorUnit 5 over a 0..100 range on a 400
		// wide span gives 20. A zero minorUnit gives a zero step, and only the first tick is
		// drawn.
		float height = (float) (axis.getMinorUnit() / (axis.getMajorUnit() - axis.getCrossesAt()) * (max - min));
		// A reversed axis starts at max and steps leftward by negating the step.
		float x;
		if (axis.isReverseOrder())
		{
			x = max;
			height = -height;
		}
		else
		{
			x = min;
		}
		float length = ChartAxisRenderer.scaleToTwentyEightPercent(axis.getScaleSettings().getColorValue().getWidth());
		// The do-while draws the starting edge before any test. It stops once x leaves the range
		// [min, max].
		do
		{
			if (isDraw1)
			{
				// isDraw1 draws the segment toward smaller y and isDraw2 the segment toward larger
				// y, as in drawTickLines.
				axis.getMajorTickSettings().drawLine(x, y, x, y - length);
			}
			if (isDraw2)
			{
				axis.getMajorTickSettings().drawLine(x, y, x, y + length);
			}
			x += height;
		} while (height != 0 && min <= x && x <= max);
	}
}
