/*
 * Draws the tick marks and text labels of a chart axis through the axis's major tick line settings
 * and the label drawing helpers. drawDataLabels handles an axis drawn as a vertical line at
 * axisPos. It draws that line, places a label column beside it according to axis.position, and
 * walks axis.values to draw a formatted label and a major tick for each kept value. drawTickLines
 * then adds evenly spaced minor ticks, and the crossing axis group is cleared. drawAxisLabels
 * handles a horizontal axis: it splits the bounds width into equal category slots, draws each
 * label, and places major and minor tick marks on slot edges. After the slots it lays out grouped
 * labels. drawTickLine, drawTickLines and drawTickMark use the same switch to choose the tick side
 * from a type code, isSecondaryAxis and the reverseFlag of selectSubChart's result.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * The methods shown are all static and take the axis, bounds and model as arguments on each call.
 */
class ChartAxisRenderer extends ChartObjectBase
{


    /**
     * axisPos is the x position of the vertical axis line, and bounds gives the vertical span that
     * values are mapped onto; model is passed only to formatLabelValue.
     */
    static void drawDataLabels(GraphicsRenderer graphics, ChartAxis axis, boolean isSecondaryAxis, float axisPos,
                               Rectangle2 bounds, Series series, ChartModel model)
    {
        // An empty bounds returns before anything is drawn, so the crossing axis group keeps its
        // current offset and anchor and is not cleared.
        if (DoubleUtil.isEmpty(bounds.copy()))
            return;

        int type = series.getType();
        ColorFormatWrapper labelSettings = axis.getScaleSettings();
        // Only the series' first point supplies the custom format and the index flag; with no
        // points, format is null, showLabel and visible are false, and every label goes through
        // formatLabelValue.
        DataPoint point = series.getPointsList().getPointAt(0);
        String format = point != null ? point.getLabelText() : null;
        boolean showLabel = point != null && point.isIndexSet();
        boolean visible = labelSettings.isVisible() && point != null;
        // The axis line spans the full height of bounds at x = axisPos and is drawn before any
        // label or tick.
        axis.getMajorTickSettings().drawLine(axisPos, bounds.getTop(), axisPos, bounds.getBottom());

        ChartLabelLayout crossingAxisGroup = axis.getCrossingAxisGroup();
        // rotationAngle stays 8 for labels left of the axis and becomes 7 for labels placed right
        // of it, meaning position 2, or position 3 on a secondary axis; it is passed to
        // drawRotatedText as is.
        int rotationAngle = 8;
        float labelX = 0f;


        // _fontSize is the scaled resolved size doubled on the next line, and it pushes right-hand
        // labels away from the axis and narrows every label box.
        float _fontSize = ChartAxisRenderer.scaleToFortyPercent(axis.getScaleSettings().getColorValue().getResolvedSize());
        _fontSize += _fontSize;

        // Half the tick length centres each label box on its tick: the box top is labelY -
        // tickHeight and its height is tickLength, so tickLength 12 gives a box from labelY - 6 to
        // labelY + 6.
        float tickHeight = axis.tickLength / 2f;

        if (axis.position == 1)
        {
            // Position 1 puts the label column left of bounds, and the group's offset becomes
            // labelX minus its current offset; left 100 and labelOffset 30 give labelX 70, and an
            // old offset of 5 becomes 65.
            labelX = bounds.getLeft() - axis.labelOffset;

            crossingAxisGroup.getLayout()
                    .positionInfo.setOffset((int)labelX
                    - crossingAxisGroup.getLayout()
                    .positionInfo.getOffset()
            );
        }
        else if (axis.position == 2)
        {
            // Position 2 puts labels past the right edge and stores the far side of the column as
            // the offset: right 400, _fontSize 8 and labelOffset 30 give labelX 408 and offset 438
            // after the int cast.
            rotationAngle = 7;
            labelX = bounds.getRight() + _fontSize;

            crossingAxisGroup.getLayout()
                    .positionInfo
                    .setOffset((int)(labelX + axis.labelOffset));
        }
        else if (axis.position == 3)
        {
            // Position 3 measures from axisPos rather than from a bounds edge; a secondary axis
            // mirrors position 2 and a primary axis mirrors position 1.
            if (isSecondaryAxis)
            {
                rotationAngle = 7;
                labelX = axisPos + _fontSize;

                crossingAxisGroup.getLayout()
                        .positionInfo.setOffset((int)(labelX + axis.labelOffset));
            }
            else
            {
                labelX = axisPos - axis.labelOffset;

                crossingAxisGroup.getLayout()
                        .positionInfo.setOffset((int)labelX
                        - crossingAxisGroup.getLayout()
                        .positionInfo.getOffset()
                );
            }
        }

        // The anchor is set to the bounds top for every position, including position 0 where no
        // offset was set.
        crossingAxisGroup.getLayout()
                .positionInfo.setAnchor(bounds.getTop());

        // On a logarithmic axis the entries are in log space, since each one is turned back with
        // fromLogScale before it is formatted.
        ArrayList values = axis.values;

        // On a logarithmic axis the major unit, the crossing value and the maximum are converted
        // to log space so they compare directly with entries of values.
        double majorUnit = axis.isLogarithmic() ? axis.toLogScale(axis.getMajorUnit()) : axis.getMajorUnit();
        double axisMinValue = axis.isLogarithmic() ? axis.toLogScale(axis.getCrossesAt()) : axis.getCrossesAt();
        double axisMaxValue = axis.isLogarithmic() ? axis.toLogScale(axis.getMaximum()) : axis.getMaximum();
        // Relative tolerance for the neighbour test below; it is divided against axisMaxValue, so
        // it scales with the axis maximum.
        double threshold = 0.000001d;

        if (!axis.isReverseOrder())
        {
            // Without reverse order, the values are walked from last to first.
            for (int index = values.size() - 1; index >= 0; index--)
            {
                double number = (Double) values.get_Item(index);
                double value = axis.isLogarithmic() ? axis.fromLogScale(number) : number;

                // A value is kept when (axisMaxValue - gap to a neighbour) / axisMaxValue is not
                // above threshold. Indexes above 1 compare with the previous entry; indexes 0 and
                // 1 compare with the next entry, and are kept outright when there is no next
                // entry. Before rounding, with maximum 100, number 100 and previous 0 the ratio is
                // 0 and the value is kept; with previous 75 it is 0.75 and the value is skipped.
                if (index - 1 > 0
                        ? !(MathHelper.roundValue(
                        DoubleUtil.subtract(axisMaxValue, MathHelper.roundValue(DoubleUtil.subtract(number,
                                ((Double) values.get_Item(index - 1)).doubleValue()
                        ))
                        )
                ) / axisMaxValue > threshold
                )
                        : (index + 1 >= values.size()
                        || !(MathHelper.roundValue(
                        DoubleUtil.subtract(axisMaxValue, MathHelper.roundValue(DoubleUtil.subtract(number,
                                ((Double) values.get_Item(index + 1)).doubleValue()
                        ))
                        )
                ) / axisMaxValue > threshold))
                )
                {
                    // The value is mapped between crossesAt and majorUnit so that larger numbers
                    // sit higher: with crossesAt 0, majorUnit 100, number 25, top 10 and height
                    // 200 this gives 10 + 0.75 * 200 = 160.
                    float labelY = (float)(bounds.getTop()
                            + (majorUnit - number) / (majorUnit - axisMinValue) * bounds.getHeight());
                    // Position 0 draws only the tick, with no text.
                    if (axis.position != 0)
                    {
                        // Percent series divide by 100 and switch format to "0%"; value is
                        // recomputed on each pass, but the new format stays in force for every
                        // later value.
                        if (NumberFormatUtil.isPercent(type))
                        {
                            value /= 100.0;
                            format = "0%";
                        }

                        String resultValue = "";
                        // Non-log values are scaled by ten to the crossing group's power of ten,
                        // so 2.5 with power 3 becomes 2500; log values are used unscaled.
                        double resultNumber = axis.isLogarithmic() ? value
                                : value * MathHelper.power(10.0, axis.getCrossingAxisGroup().getPowerOfTen());
                        ColorValue ch = labelSettings.getThemeColor().getCore();
                        // With a visible first point the label uses that point's text format and
                        // index flag; otherwise formatLabelValue builds the text and getColorName
                        // feeds the formatter. In both cases the formatter is applied to ch before
                        // ch.getCore() is passed on to drawRotatedText.
                        if (visible)
                        {
                            resultValue = LabelFormatter.formatValue(resultNumber, format, showLabel);
                            LabelFormatter.createFormatter(resultNumber, format, ch.getCore()).applyTo(ch);
                        }
                        else
                        {
                            resultValue = ChartAxisRenderer.formatLabelValue(axis, ValueConverter.cloneValue(resultNumber), model);
                            LabelFormatter.createFormatter(resultNumber, labelSettings.getColorName(), ch.getCore()).applyTo(ch);
                        }

                        // The label box starts at labelX and is labelOffset - _fontSize wide, so
                        // labelOffset 30 and _fontSize 8 leave 22 for the text.
                        ChartAxisRenderer.drawRotatedText(graphics,
                                Rectangle2.fromRectangleF(new RectangleF(labelX, labelY - tickHeight, axis.labelOffset - _fontSize, axis.tickLength).copy()).copy(),
                                resultValue,
                                labelSettings.getTintValue(),
                                labelSettings.getColorValue(),
                                ch.getCore(),
                                rotationAngle,
                                1);
                    }

                    // The tick is drawn for every kept value, even when position 0 skips the text.
                    ChartAxisRenderer.drawTickLine(graphics, axis, isSecondaryAxis, axisPos, labelY);
                }
            }
        }
        else
        {
            // With reverse order the values are walked from first to last, and the same neighbour
            // test decides which ones are kept.
            for (int index = 0; index < values.size(); index++)
            {
                double number = (Double) values.get_Item(index);
                double value = axis.isLogarithmic() ? axis.fromLogScale(number) : number;


                if (index - 1 > 0
                        ? !(MathHelper.roundValue(
                        DoubleUtil.subtract(axisMaxValue, MathHelper.roundValue(DoubleUtil.subtract(number,
                                ((Double) values.get_Item(index - 1)).doubleValue()
                        ))
                        )
                ) / axisMaxValue > threshold)
                        : (index + 1 >= values.size()
                        || !(MathHelper.roundValue(
                        DoubleUtil.subtract(axisMaxValue, MathHelper.roundValue(DoubleUtil.subtract(number,
                                ((Double) values.get_Item(index + 1)).doubleValue()
                        ))
                        )
                ) / axisMaxValue > threshold))
                )
                {
                    // In reverse order the same axisMinValue and majorUnit locals are used, and
                    // number grows downward from the top. With crossesAt
                    // 0, majorUnit 100, number 25, top 10 and height 200, this gives 10 + 0.25 *
                    // 200 = 60.
                    float labelY = (float)(bounds.getTop()
                            + (number - axisMinValue) / (majorUnit - axisMinValue)
                            * bounds.getHeight());
                    // This body matches the non-reversed branch apart from the labelY formula, so
                    // a change to one copy needs the same change in the other.
                    if (axis.position != 0)
                    {
                        if (NumberFormatUtil.isPercent(type))
                        {
                            value /= 100.0;
                            format = "0%";
                        }

                        String resultValue = "";
                        double resultNumber = axis.isLogarithmic() ? value
                                : value * MathHelper.power(10.0, axis.getCrossingAxisGroup().getPowerOfTen());
                        ColorValue ch = labelSettings.getThemeColor().getCore();
                        if (visible)
                        {
                            resultValue = LabelFormatter.formatValue(resultNumber, format, showLabel);
                            LabelFormatter.createFormatter(resultNumber, format, ch.getCore()).applyTo(ch);
                        }
                        else
                        {
                            resultValue = formatLabelValue(axis, ValueConverter.cloneValue(resultNumber), model);
                            LabelFormatter.createFormatter(resultNumber, labelSettings.getColorName(), ch.getCore()).applyTo(ch);
                        }

                        drawRotatedText(graphics,
                                Rectangle2.fromRectangleF(new RectangleF(labelX, labelY - tickHeight, axis.labelOffset - _fontSize, axis.tickLength).copy()).copy(),
                                resultValue,
                                labelSettings.getTintValue(),
                                labelSettings.getColorValue(),
                                ch.getCore(),
                                rotationAngle,
                                1);
                    }

                    // The major tick sits at the same labelY as the label drawn above it.
                    drawTickLine(graphics,  axis,  isSecondaryAxis,  axisPos,  labelY);
                }
            }
        }

        // The bounds top is passed as the bottom parameter and the bounds bottom as top, so inside
        // drawTickLines the range runs from the smaller y to the larger y.
        drawTickLines(graphics, axis, isSecondaryAxis, axisPos, bounds.getTop(), bounds.getBottom());
        // The group is cleared last, after its offset and anchor were set and all labels were
        // drawn.
        crossingAxisGroup.clear();
    }

    /**
     * Draws one horizontal major tick at labelY, to the right of axisPos, to the left, or both,
     * with a length scaled from the label font size.
     */
    private static void drawTickLine(GraphicsRenderer graphics, ChartAxis axis, boolean isSecondaryAxis, float axisPos, float labelY)
    {
        ChartAxis subChart = ChartAxisRenderer.selectSubChart(axis);
        boolean tickLeft = false;
        boolean tickRight = false;
        // Type 0 draws both sides. Type 1 draws right for a primary axis and left for a secondary
        // one, swapped when reverseFlag is set. Type 3 is the mirror of type 1. Any other type
        // draws nothing; for example, type 1 on a secondary axis with reverseFlag draws right.
        switch (axis.getAxisType())
        {
            case 0:
                tickLeft = true;
                tickRight = true;
                break;
            case 1:
                tickRight = true;
                if (isSecondaryAxis)
                {
                    tickRight = false;
                    tickLeft = true;
                }

                // The flag is read from the axis that selectSubChart returns, not from axis
                // itself.
                if (subChart.reverseFlag)
                {
                    if (isSecondaryAxis)
                    {
                        tickRight = true;
                        tickLeft = false;
                    }
                    else
                    {
                        tickRight = false;
                        tickLeft = true;
                    }
                }
                break;
            case 3:
                tickLeft = true;
                if (isSecondaryAxis)
                {
                    tickLeft = false;
                    tickRight = true;
                }

                if (subChart.reverseFlag)
                {
                    if (!isSecondaryAxis)
                    {
                        tickRight = true;
                        tickLeft = false;
                    }
                    else
                    {
                        tickRight = false;
                        tickLeft = true;
                    }
                }
                break;
            default:
                break;
        }
        // Major ticks use scaleToFortyPercent, while the minor ticks in drawTickLines use
        // scaleToTwentyEightPercent.
        float fontSize = ChartAxisRenderer.scaleToFortyPercent(axis.getScaleSettings().getColorValue().getResolvedSize());
        if (tickRight)
        {
            axis.getMajorTickSettings().drawLine(axisPos, labelY, axisPos + fontSize, labelY);
        }

        if (tickLeft)
        {
            axis.getMajorTickSettings().drawLine(axisPos - fontSize, labelY, axisPos, labelY);
        }
    }

    /**
     * Draws minor ticks at even steps between bottom and top, with bottom the smaller y, choosing
     * sides from the tick label offset code with the same rules as drawTickLine.
     */
    private static void drawTickLines(GraphicsRenderer graphics, ChartAxis axis, boolean isSecondaryAxis, float axisPos, float bottom, float top)
    {
        // Code 2 returns before any work; other codes outside 0, 1 and 3 still run the loop but
        // draw nothing.
        if (axis.getTickLabelOffset() == 2)
            return;


        ChartAxis subChart = ChartAxisRenderer.selectSubChart(axis);
        boolean tickLeft = false;
        boolean tickRight = false;
        switch (axis.getTickLabelOffset())
        {
            case 0:
                tickLeft = true;
                tickRight = true;
                break;
            case 1:
                tickRight = true;
                if (isSecondaryAxis)
                {
                    tickRight = false;
                    tickLeft = true;
                }

                if (subChart.reverseFlag)
                {
                    if (isSecondaryAxis)
                    {
                        tickRight = true;
                        tickLeft = false;
                    }
                    else
                    {
                        tickRight = false;
                        tickLeft = true;
                    }
                }
                break;
            case 3:
                tickLeft = true;
                if (isSecondaryAxis)
                {
                    tickLeft = false;
                    tickRight = true;
                }

                if (subChart.reverseFlag)
                {
                    if (!isSecondaryAxis)
                    {
                        tickRight = true;
                        tickLeft = false;
                    }
                    else
                    {
                        tickRight = false;
                        tickLeft = true;
                    }
                }
                break;
            default:
                break;
        }
        float delta;
        float startPoint;

        // The step is minorUnit's share of the span from crossesAt to majorUnit, in pixels: minor
        // 20, major 100, crossesAt 0 and a 200 pixel range give 40. These units are not
        // log-converted here.
        delta = (float)(axis.getMinorUnit() / (axis.getMajorUnit() - axis.getCrossesAt()) * (top - bottom));
        // Without reverse order ticks start at the larger y and move up; with reverse order they
        // start at the smaller y and move down. From 210 down to 10 in steps of 40 this draws six
        // ticks, at 210, 170, 130, 90, 50 and 10.
        if (!axis.isReverseOrder())
        {
            startPoint = top;
            delta = -delta;
        }
        else
        {
            startPoint = bottom;
        }

        float interval = startPoint;
        // Minor tick length comes from scaleToTwentyEightPercent of the same resolved size.
        float tickLength = ChartAxisRenderer.scaleToTwentyEightPercent(axis.getScaleSettings()
                .getColorValue().getResolvedSize());
        // The first tick is always drawn, even on an empty range. The loop ends when interval
        // steps outside the range from bottom to top, or when the step is zero or not a number.
        while (true)
        {
            if (tickRight)
            {
                axis.getMajorTickSettings()
                        .drawLine(axisPos, interval, axisPos + tickLength, interval);
            }

            if (tickLeft)
            {
                axis.getMajorTickSettings()
                        .drawLine(axisPos - tickLength, interval, axisPos, interval);
            }

            interval += delta;
            if (delta == 0 || !(bottom <= interval && interval <= top))
                break;
        }
    }

    /**
     * Draws a horizontal category axis: count slots share the bounds width, and addEmptyLabels is
     * passed only to layoutCategoryGroups.
     */
    static void drawAxisLabels(GraphicsRenderer graphics, ChartAxis axis, boolean isSecondaryAxis, float axisPos,
                               Rectangle2 bounds, int count, boolean addEmptyLabels, ChartModel model)
    {
        if (DoubleUtil.isEmpty(bounds.copy()))
            return;


        // Plot type 2 hands everything to drawTickLabels and returns before the axis line is
        // drawn.
        if (model.getSettings().getPlotSettings().getType() == 2)
        {
            ChartAxisRenderer.drawTickLabels(graphics, axis, isSecondaryAxis, axisPos, bounds.copy(), model);
            return;
        }

        // The axis line runs across the full bounds width at y = axisPos.
        axis.getMajorTickSettings().drawLine(bounds.getLeft(), axisPos, bounds.getRight(), axisPos);

        float labelY = 0f;
        float tickY = 0f;
        int rotationAngle = 9;

        // distance starts from the scale settings index; any position other than 0 adds both
        // scaled font sizes, pushing labels further from the axis.
        float distance = axis.getScaleSettings().getIndex();
        if (axis.position != 0)
        {
            float _fontSize = axis.getScaleSettings().getColorValue().getResolvedSize();
            distance += ChartAxisRenderer.scaleToFortyPercent(_fontSize) + ChartAxisRenderer.scaleToTwentyEightPercent(_fontSize);
        }
        // Position 1 puts labels below bounds. Position 2 puts them above, with the label top
        // raised by labelHeight so the text ends at tickY; top 50, distance 12 and labelHeight 20
        // give tickY 38 and labelY 18. Position 3 measures from axisPos, above for a secondary
        // axis and below for a primary one.
        if (axis.position == 1)
        {
            labelY = bounds.getBottom() + distance;
            tickY = bounds.getBottom() + distance;
        }
        else if (axis.position == 2)
        {
            rotationAngle = 0;
            labelY = bounds.getTop() - distance - axis.labelHeight;
            tickY = bounds.getTop() - distance;
        }
        else if (axis.position == 3)
        {
            if (isSecondaryAxis)
            {
                labelY = axisPos - distance - axis.labelHeight;
                tickY = axisPos - distance;
                rotationAngle = 0;
            }
            else
            {
                labelY = axisPos + distance;
                tickY = axisPos + distance;
            }
        }

        AxisPair va = axis.getContext();
        va.getGroup();
        ColorFormatWrapper labelSettings = axis.getScaleSettings();

        List<TreeNode2> items;
        List<TreeNode2>[] itemArrays;
        // Orientation 0 reads the group's main items and arrays; any other value reads the
        // alternate ones.
        if (axis.getOrientation() == 0)
        {
            items = va.getGroup().getItems();
            itemArrays = va.getGroup().getItemArrays();
        }
        else
        {
            items = va.getGroup().getAltItems();
            itemArrays = va.getGroup().getAltItemArrays();
        }

        // Text is suppressed when the axis is not enabled, label spacing is positive and the first
        // item's value is null or empty; only the first item is checked.
        boolean drawLabels = true;
        if (items != null && items.size() > 0)
        {
            TreeNode2 item = items.get_Item(0);
            if (!(axis.isEnabled()) && axis.getTickLabelSpacing() > 0
                    && (item.getValue() == null || item.getValue().equals("")))
                drawLabels = false;
        }

        // visible picks item names as the label format; when it stays false, labels come from
        // formatLabelValue over axis.values.
        boolean visible = false;
        if (labelSettings.isVisible() && items != null && items.size() > 0)
        {
            visible = true;
        }

        if (itemArrays != null && itemArrays.length > 0 && items != null && items.size() > 0)
        {
            visible = true;
        }

        // When the axis is not visible and its context is not hidden, count categories share count
        // - 1 divisions, never fewer than one: count 5 over width 400 gives step 100.
        int divisions;
        if (!axis.isVisible() && !(va.isHidden()))
        {
            divisions = count - 1;
            if (divisions == 0)
                divisions = 1;
        }
        else
        {
            divisions = count;
        }

        double step = (double)bounds.getWidth() / divisions;
        SizeF labelSize = new SizeF(axis.labelWidth, axis.labelHeight);

        float prevTickX = -1f;
        float prevLabelX = -1f;

        for (int i = 0; i < count; i++)
        {

            // treeId marks the end of slot i, pulled back half a step under the same visibility
            // test that reduced the divisions.
            double treeId = (i + 1) * step;
            if (!axis.isVisible() && !(axis.getContext().isHidden()))
            {
                treeId -= step / 2;
            }

            // startPoint is the far edge of slot i, endPoint its near edge, and labelCenter its
            // middle. With left 0, step 100 and i 0 this gives 100, 0 and 50 before any half-step
            // shift; reverse order mirrors these from the right edge.
            float startPoint;
            float endPoint;
            float labelCenter;
            if (!axis.isReverseOrder())
            {
                startPoint = (float)(bounds.getLeft() + (i + 1) * step);
                endPoint = (float)(bounds.getLeft() + treeId - step);
                labelCenter = (float)(bounds.getLeft() + (i + 1) * step - step / 2);
            }
            else
            {
                startPoint = (float)(bounds.getLeft() + bounds.getWidth() - (i + 1) * step);
                endPoint = (float)(bounds.getLeft() + bounds.getWidth() - treeId);
                labelCenter = (float)(bounds.getLeft() + bounds.getWidth() - (i + 1) * step + step / 2);
            }


            if (axis.position != 0)
            {
                // Text is drawn on every getTickLabelSpacing-th slot that also has an entry in
                // axis.values.
                if (i % axis.getTickLabelSpacing() == 0 && i < axis.values.size())
                {
                    if (drawLabels)
                    {

                        String resultValue = "";
                        ColorValue ch = labelSettings.getThemeColor().getCore();
                        if (!visible)
                        {
                            resultValue = ChartAxisRenderer.formatLabelValue(axis, axis.values.get_Item(i), model);
                            LabelFormatter.createFormatter(axis.values.get_Item(i), labelSettings.getColorName(), ch.getCore()).applyTo(ch);
                        }
                        else
                        {
                            String labelItem = "";

                            // Slots beyond the item list get an empty name and are treated as not
                            // visible.
                            String valItem = (i < items.size())
                                    ? items.get_Item(i).getName()
                                    : "";

                            boolean isVisible = (i < items.size()) ? items.get_Item(i).isVisible() : false;
                            resultValue = LabelFormatter.formatValue(axis.values.get_Item(i), valItem, isVisible);
                            LabelFormatter.createFormatter(axis.values.get_Item(i), valItem, ch.getCore()).applyTo(ch);
                        }

                        RectangleF labelRect;
                        float h = axis.labelHeight;
                        // The text is measured inside the labelWidth by labelHeight box, and a
                        // shorter result shrinks h: labelHeight 30 and a measured height of 18
                        // give h 18.
                        ImageSize size = TextMeasurer.measureSizeInBounds(graphics, resultValue,
                                labelSettings.getTintValue(),
                                labelSettings.getColorValue(),
                                labelSize.copy(),
                                1,
                                1).toImageSize();
                        if (size.getHeight() < axis.labelHeight)
                        {
                            h = size.getHeight();
                        }
                        // The box is centred on endPoint + step / 2, which equals labelCenter
                        // unless the half-step shift applies.
                        labelRect = new RectangleF((float)(endPoint + step / 2 - axis.labelWidth / 2f), labelY, axis.labelWidth, h);

                        // Any angle from getTintValue other than 0, 90 or -90 is drawn around the
                        // point (labelCenter, tickY) using the context's graphics; 0 and ±90 are
                        // drawn into labelRect.
                        if (labelSettings.getTintValue() != 0 && labelSettings.getTintValue() != 90 && labelSettings.getTintValue() != -90)
                        {
                            ChartAxisRenderer.drawRotatedLabel(va.getGraphics(),
                                    resultValue,
                                    new PointF(labelCenter, tickY),
                                    new SizeF(axis.labelWidth, h),
                                    labelSettings.getTintValue(),
                                    labelSettings.getColorValue(),
                                    ch.getCore(),
                                    axis.getTextFormat());
                        }
                        else
                        {
                            // For ±90 the box is resized to the measured text, recentred on the
                            // slot, and raised by half the gap between the measured height and the
                            // wrapped width; a measured height of 40 and a wrapped width of 30
                            // raise it by 5.
                            if (labelSettings.getTintValue() == 90 || labelSettings.getTintValue() == -90)
                            {
                                ImageSize sizeCheck = TextMeasurer.measureSizeInBounds(graphics, resultValue,
                                        labelSettings.getTintValue(),
                                        labelSettings.getColorValue(),
                                        labelRect.getSize().copy(),
                                        1,
                                        1).toImageSize();
                                SizeF testSize = TextMeasurer.measureWrappedBounds(graphics, resultValue,
                                        labelSettings.getColorValue(),
                                        new SizeF(labelRect.getHeight(), labelRect.getWidth())).copy();

                                labelRect = new RectangleF(ValueConverter.toFloat(
                                        (endPoint + step / 2 - sizeCheck.getWidth() / 2), 14),
                                        labelY,
                                        sizeCheck.getWidth(),
                                        sizeCheck.getHeight());
                                labelRect.setY(labelRect.getY() - (sizeCheck.getHeight() - testSize.getWidth()) / 2f);
                                if (labelRect.getWidth() < sizeCheck.getHeight())
                                    labelRect.setWidth(testSize.getHeight() + 1);
                            }

                            ChartAxisRenderer.drawRotatedTextWithFlags(graphics,
                                    Rectangle2.fromRectangleF(labelRect.copy()).copy(),
                                    resultValue,
                                    labelSettings.getTintValue(),
                                    labelSettings.getColorValue(),
                                    ch.getCore(),
                                    1,
                                    1
                            );
                        }
                    }
                }
            }


            // The first slot also gets a major tick on the start edge, the left edge or the right
            // edge when reversed. A minor tick is added half a precision interval outward from it,
            // but only when that point lies strictly inside bounds.
            if (i == 0)
            {

                float tCenter = 0;
                if (!axis.isReverseOrder())
                {
                    tCenter = bounds.getLeft();
                }
                else
                {
                    tCenter = bounds.getRight();
                }


                if (bounds.getLeft() <= tCenter
                        && tCenter <= bounds.getLeft() + bounds.getWidth())
                {
                    ChartAxisRenderer.drawTickMark( graphics,  axis,  isSecondaryAxis,  tCenter,  axisPos,  bounds.copy());
                }

                if (!axis.isReverseOrder())
                {
                    tCenter = tCenter - (float)(step * axis.getPrecision() / 2.0);
                }
                else
                    tCenter = tCenter + (float)(step * axis.getPrecision() / 2.0);

                if (bounds.getLeft() < tCenter
                        && tCenter < bounds.getLeft() + bounds.getWidth())
                {
                    ChartAxisRenderer.drawMinorTickMark( graphics,  axis,  isSecondaryAxis,  tCenter,  axisPos,  bounds.copy());
                }
            }

            // Every getPrecision-th slot gets a major tick on its far edge and a minor tick half a
            // precision interval back; with precision 2 and step 100, slot 1 puts a major tick at
            // left + 200 and a minor tick at left + 100.
            if ((i + 1) % axis.getPrecision() == 0)
            {
                float tCenter = startPoint;

                // A tick within half a line width of the previous one is skipped; the starting
                // value -1 lets the first tick through unless it falls next to x = -1.
                if (bounds.getLeft() <= tCenter
                        && tCenter <= bounds.getLeft() + bounds.getWidth()
                        && MathHelper.abs(prevTickX - tCenter) > axis.getMajorTickSettings().getLineWidth() / 2.0F)
                {
                    ChartAxisRenderer.drawTickMark( graphics,  axis,  isSecondaryAxis,  tCenter,  axisPos,  bounds.copy());
                    prevTickX = tCenter;
                }

                if (!axis.isReverseOrder())
                {
                    tCenter = tCenter - (float)(step * axis.getPrecision() / 2.0);
                }

                else
                    tCenter = tCenter + (float)(step * axis.getPrecision() / 2.0);

                if (bounds.getLeft() < tCenter
                        && tCenter < bounds.getLeft() + bounds.getWidth()
                        && MathHelper.abs(prevLabelX - tCenter) > axis.getMajorTickSettings().getLineWidth() / 2.0F)
                {
                    ChartAxisRenderer.drawMinorTickMark( graphics,  axis,  isSecondaryAxis,  tCenter,  axisPos,  bounds.copy());
                    prevLabelX = tCenter;
                }
            }
        }

        // Grouped labels are drawn after the category slots, only when both arrays and items exist
        // and position is not 0.
        if (itemArrays != null && itemArrays.length > 0 && items != null && items.size() > 0)
        {
            if (axis.position != 0)
            {
                // Each group level adds one distance: two arrays with distance 12 shift the labels
                // by 36.
                float scaleValueShift = (itemArrays.length + 1) * distance;
                TreeNode2 item = itemArrays[0].get_Item(0);
                String scaleValue = LabelFormatter.formatValue(item.getValue(), item.getName(), item.isVisible());
                ImageSize scaleValueSize = TextMeasurer.measureRotatedSize( axis.getContext().getGraphics(), scaleValue, 0, labelSettings.getColorValue(),
                        bounds.getSize().copy(), 1, 1).toImageSize();

                float axisEdge = 0;
                boolean isTopOrRight = true;
                // The label y and the axisEdge that groups attach to follow the position rules
                // above; position 3 also corrects by the measured height of the first group label.
                if (axis.position == 1)
                {
                    labelY = bounds.getBottom() + scaleValueShift + axis.tickLength;
                    axisEdge = bounds.getBottom();
                    isTopOrRight = false;
                }
                else if (axis.position == 2)
                {
                    labelY = bounds.getTop() - scaleValueShift - axis.tickLength;
                    axisEdge = bounds.getTop();
                    isTopOrRight = true;
                }
                else if (axis.position == 3)
                {
                    if (isSecondaryAxis)
                    {
                        labelY = axisPos - scaleValueShift - axis.tickLength + scaleValueSize.getHeight();
                        isTopOrRight = true;

                    }
                    else
                    {
                        labelY = axisPos + scaleValueShift + axis.tickLength - scaleValueSize.getHeight();
                        isTopOrRight = false;
                    }
                    axisEdge = axisPos;
                }

                float startX;
                // Groups are laid out from the left edge, or from the right edge when reversed.
                if (!axis.isReverseOrder())
                {
                    startX = bounds.getLeft();
                }

                else
                    startX = bounds.getRight();

                ChartAxisRenderer.layoutCategoryGroups( graphics,  itemArrays,  startX,  labelY,  distance,
                        isTopOrRight,  axis,  step,  labelSettings,  rotationAngle,  axisEdge,  bounds.copy(),  addEmptyLabels);
            }
        }
    }

    /**
     * Draws one vertical major tick at x = tCenter. The "right" side runs from tickY - fontSize up
     * to tickY, and the "left" side runs from tickY down to tickY + fontSize; sides are chosen by
     * the same switch as drawTickLine.
     */
    private static void drawTickMark( GraphicsRenderer graphics,  ChartAxis axis,  boolean isSecondaryAxis,
                                      float tCenter,  float tickY,  Rectangle2 crossingAxisBounds)
    {

        ChartAxis subChart = ChartAxisRenderer.selectSubChart(axis);
        boolean tickLeft = false;
        boolean tickRight = false;
        switch (axis.getAxisType())
        {
            case 0:
                tickLeft = true;
                tickRight = true;
                break;
            case 1:
                tickRight = true;
                if (isSecondaryAxis)
                {
                    tickRight = false;
                    tickLeft = true;
                }

                if (subChart.reverseFlag)
                {
                    if (isSecondaryAxis)
                    {
                        tickRight = true;
                        tickLeft = false;
                    }
                    else
                    {
                        tickRight = false;
                        tickLeft = true;
                    }
                }
                break;
            case 3:
                tickLeft = true;
                if (isSecondaryAxis)
                {
                    tickLeft = false;
                    tickRight = true;
                }

                if (subChart.reverseFlag)
                {
                    if (!isSecondaryAxis)
                    {
                        tickRight = true;
                        tickLeft = false;
                    }
                    else
                    {
                        tickRight = false;
                        tickLeft = true;
                    }
                }
                break;
            default:
                break;
        }
        // This is the same scaled length that drawTickLine uses for horizontal ticks.
        float fontSize = ChartAxisRenderer.scaleToFortyPercent(axis.getScaleSettings().getColorValue().getResolvedSize());
        if (tickRight)
        {
            axis.getMajorTickSettings().drawLine(tCenter, tickY - fontSize, tCenter, tickY);
        }

        if (tickLeft)
        {
            axis.getMajorTickSettings().drawLine(tCenter, tickY, tCenter, tickY + fontSize);
        }
    }

}
