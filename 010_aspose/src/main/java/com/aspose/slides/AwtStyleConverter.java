/*
 * Draws the bubbles of a bubble-style series and widens axis tick lists so that bubbles near an
 * edge still fit. buildSeriesPoints maps each data point into pixel space, using the crossesAt and
 * majorUnit values of the chosen axes as the low and high ends of each span. It draws the X and Y
 * value sets at that spot and passes the point to formatDataPoint, which sizes an ellipse against
 * the largest bubble found by findMaxValue. layoutAxisTicks combines computeDataExtents with the
 * same unit size from computeUnitSize to extend or rebuild tick lists and write new bounds and
 * steps back into the axes.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.runtime.system.Math;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.GraphicsState;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;

/**
 * Has no fields, so copying copies nothing and equality reduces to a type check.
 */
class AwtStyleConverter extends ChartObjectBase {
    public AwtStyleConverter() {
    }

    static List<Object[]> buildSeriesPoints(GraphicsRenderer graphics, Series series,
                                            Rectangle2 bounds, float cellWidth,
                                            double baseValue, int seriesIndex) {

        // The state taken here is handed back to addBrushEntry after the loop. The loop has no
        // return between the two calls, so the hand-back runs whenever the loop completes.
        GraphicsState savedState = graphics.getBrushEntry();
        graphics.setRectangle(bounds.copy());

        AxisPair axisPair = series.getChart();
        ChartAxis categoryAxis;
        ChartAxis anotherAxis;

        // Key group 1 selects the primary axis pair and any other value selects the secondary
        // pair. categoryAxis places points horizontally and anotherAxis places them vertically.
        if (series.getKeyGroup() == 1) {
            categoryAxis = axisPair.getXAxis();
            anotherAxis = axisPair.getYAxis();
        } else {
            categoryAxis = axisPair.getSecondaryXAxis();
            anotherAxis = axisPair.getSecondaryYAxis();
        }

        SeriesCollection mySeries = axisPair.getSeries();

        double anotherAxisCrossesAt = 0;
        double anotherAxisMajorUnit = 0;
        double baseAnotherAxisValue = 0;

        // On a logarithmic axis, the span ends and the base value are converted with toLogScale
        // before the linear interpolation below uses them.
        if (anotherAxis.isLogarithmic()) {
            anotherAxisCrossesAt = anotherAxis.toLogScale(anotherAxis.getCrossesAt());
            anotherAxisMajorUnit = anotherAxis.toLogScale(anotherAxis.getMajorUnit());
            baseAnotherAxisValue = anotherAxis.toLogScale(baseValue);
        } else {
            anotherAxisCrossesAt = anotherAxis.getCrossesAt();
            anotherAxisMajorUnit = anotherAxis.getMajorUnit();
            baseAnotherAxisValue = baseValue;
        }

        double categAxisCrossesAt = 0;
        double categAxisMajorUnit = 0;
        double categAxisMaximum = 0;

        if (categoryAxis.isLogarithmic()) {
            categAxisCrossesAt = categoryAxis.toLogScale(categoryAxis.getCrossesAt());
            categAxisMajorUnit = categoryAxis.toLogScale(categoryAxis.getMajorUnit());
            categAxisMaximum = categoryAxis.toLogScale(categoryAxis.getMaximum());
        } else {
            categAxisCrossesAt = categoryAxis.getCrossesAt();
            categAxisMajorUnit = categoryAxis.getMajorUnit();
            categAxisMaximum = categoryAxis.getMaximum();
        }

        List<Object[]> points = new List<Object[]>();

        // Pixels per category unit. For example, a 400 px wide plot with crossesAt 0 and majorUnit
        // 10 gives 40, so x = 2.5 lands 100 px from the left edge, or from the right edge when the
        // axis is reversed.
        double scale = bounds.getWidth() / (categAxisMajorUnit - categAxisCrossesAt);
        // Largest bubble size over the chart's bubble series, shared by every point so that sizes
        // are comparable across series.
        double maxValue = findMaxValue(mySeries, anotherAxisCrossesAt, anotherAxisMajorUnit,
                categAxisCrossesAt, categAxisMajorUnit);
        int sIndex = series.getPosition();
        ArrayList emptyPoints = new ArrayList();

        DataPointCollection pointsList = series.getPointsList();

        // seriesIndex serves as the number of points to visit, starting at index 0.
        for (int k = 0; k < seriesIndex; k++) {
            DataPoint point = pointsList.getDataPoint(k);

            // A missing point records a null placeholder. A point outside either axis span is
            // skipped with no placeholder and is neither drawn nor returned.
            if (point == null || point.isYValueEmpty() || point.isXValueEmpty()) {
                emptyPoints.addItem(null);
                continue;
            }

            if (point.getYValue() > anotherAxisMajorUnit || point.getYValue() < anotherAxisCrossesAt
                    || point.getXValue() > categAxisMajorUnit || point.getXValue() < categAxisCrossesAt) {
                continue;
            }

            double y1;
            // Horizontal pixel offset from the plot's left edge; although named y1, it holds the x
            // coordinate.
            double value1 = (float) scale * (point.getXValue() - categAxisCrossesAt);

            if (categoryAxis.isReversed()) {
                y1 = bounds.getX() + bounds.getWidth() - value1;
            } else {
                y1 = bounds.getX() + value1;
            }

            // cellWidth serves as the baseline pixel y from which the data height is measured,
            // upward normally and downward on a reversed value axis.
            double x2 = cellWidth;
            // Data height in pixels. For example, y = 6 with base 0 on a span of 0 to 10 and a 200
            // px high plot gives 120, so the point sits at cellWidth - 120.
            double value2 = (point.getYValue() - baseAnotherAxisValue) / (anotherAxisMajorUnit - anotherAxisCrossesAt) * bounds.getHeight();

            ValueSet leftValueSet = series.getXValueSet();

            PointF point1 = new PointF((float) y1, cellWidth);
            double tempUDWidth = 0;
            double tempOWidth = 0;
            float gapPx = 0;
            float gapWidth = 0;

            // Level 0 takes the two extents from the k-th entries of the categories and values
            // lists, using 0 when a list is shorter; a parse failure is reported and leaves the
            // previous number. Level 1 uses the gap width for both sides. Level 2 treats the gap
            // width as a percentage of |x|, so 10 with x = 4 gives 0.4 units.
            if (leftValueSet != null) {
                switch (leftValueSet.getLevel()) {
                    case 0: {
                        double miniValue = 0;

                        try {
                            miniValue = (leftValueSet.getCategories().size() > k)
                                    ? CultureUtil.toDouble(leftValueSet.getCategories().get_Item(k))
                                    : 0;
                        } catch (ParseException e) {
                            Utilities.handleException(e);
                        }
                        tempUDWidth = miniValue;

                        try {
                            miniValue = (leftValueSet.getValues().size() > k)
                                    ? CultureUtil.toDouble(leftValueSet.getValues().get_Item(k))
                                    : 0;
                        } catch (ParseException e) {
                            Utilities.handleException(e);
                        }

                        tempOWidth = miniValue;
                    }
                    break;
                    case 1:
                        tempUDWidth = leftValueSet.getGapWidth();
                        tempOWidth = tempUDWidth;
                        break;
                    case 2:
                        tempUDWidth = leftValueSet.getGapWidth() * Math.abs(point.getXValue()) / 100.0;
                        tempOWidth = tempUDWidth;
                        break;
                }

                // Converted to pixels with the category span, so 0.4 units on span 10 and width
                // 400 gives 16 px.
                gapPx = (float) (tempUDWidth / (categAxisMajorUnit - categAxisCrossesAt) * bounds.getWidth());
                gapWidth = (float) (tempOWidth / (categAxisMajorUnit - categAxisCrossesAt) * bounds.getWidth());


                // point1 is moved from the baseline to the data height only inside this branch,
                // and the value sets below are drawn from it.
                if (!anotherAxis.isReversed()) {
                    point1.setY(point1.getY() - (float) value2);
                } else {
                    point1.setY(point1.getY() + (float) value2);
                }
            }

            if (leftValueSet != null) {
                leftValueSet.draw(point1.copy(), gapPx, gapWidth);
            }

            // The Y value set uses the same three levels, but level 2 scales by |y| and the pixel
            // conversion uses the value span and the plot height.
            ValueSet rightValueSet = series.getYValueSet();
            gapPx = 0;
            gapWidth = 0;
            double tmpWidth = 0;
            double tmpOWidth = 0;

            if (rightValueSet != null) {
                switch (rightValueSet.getLevel()) {
                    case 0: {
                        double miniValue = 0;

                        try {
                            miniValue = (rightValueSet.getCategories().size() > k)
                                    ? CultureUtil.toDouble(rightValueSet.getCategories().get_Item(k))
                                    : 0;
                        } catch (ParseException e) {
                            Utilities.handleException(e);
                        }

                        tmpWidth = miniValue;

                        try {
                            miniValue = (rightValueSet.getValues().size() > k)
                                    ? CultureUtil.toDouble(rightValueSet.getValues().get_Item(k))
                                    : 0;
                        } catch (ParseException e) {
                            Utilities.handleException(e);
                        }

                        tmpOWidth = miniValue;
                    }
                    break;
                    case 1:
                        tmpWidth = rightValueSet.getGapWidth();
                        tmpOWidth = tmpWidth;
                        break;
                    case 2:
                        tmpWidth = rightValueSet.getGapWidth() * Math.abs(point.getYValue()) / 100.0;
                        tmpOWidth = tmpWidth;
                        break;
                }
                gapPx = (float) tmpWidth / (float) (anotherAxisMajorUnit - anotherAxisCrossesAt) * bounds.getHeight();
                gapWidth = (float) tmpOWidth / (float) (anotherAxisMajorUnit - anotherAxisCrossesAt) * bounds.getHeight();
            }

            if (rightValueSet != null) {
                rightValueSet.draw(point1.copy(), gapPx, gapWidth);
            }

            // Same vertical placement as point1, recomputed here so that the bubble centre does
            // not depend on whether an X value set exists.
            double offset;
            if (!anotherAxis.isReversed()) {
                offset = x2 - value2;
            } else {
                offset = x2 + value2;
            }
            PointF point2 = new PointF((float) y1, (float) offset);

            // Only bubbles that formatDataPoint actually draws are returned, each as {series
            // position, point index, centre, category axis}. The unit passed is one eighth of the
            // plot's shorter side.
            if (formatDataPoint(graphics, point2.copy(), series, point, maxValue,
                    (int) computeUnitSize(bounds.copy()))) {
                Object[] pointData = new Object[]{sIndex, k, point2.copy(), categoryAxis};
                points.addItem(pointData);
            }
        }

        graphics.addBrushEntry(savedState);

        return points;
    }

    /**
     * Draws one bubble centred on drawingPoint and reports whether anything was drawn.
     */
    private static boolean formatDataPoint(GraphicsRenderer graphics, PointF drawingPoint,
                                           Series series, DataPoint dataPoint, double maxValue,
                                           int unit) {
        double dataPointValue = dataPoint.getBubbleSize();
        float displayScale = series.getDisplayScale() / 100.0F;
        int dispUnit = series.getDispUnit();
        boolean showValue = series.isShowValue();

        // Zero-size bubbles are never drawn. A negative size is drawn as its magnitude only when
        // showValue is set; otherwise it is dropped.
        if (dataPointValue == 0) {
            return false;
        }

        if (showValue) {
            dataPointValue = Math.abs(dataPointValue);
        } else if (dataPointValue < 0) {
            return false;
        }

        double scale = 0;

        // With dispUnit 0 the π terms cancel, leaving sqrt(size * unit² / max). Unit 50, max 100
        // and size 25 give a radius of 25, and the largest bubble gets a radius of exactly unit.
        // Any other dispUnit makes the radius linear, size * unit / max, which gives 12.5 for the
        // same numbers.
        if (dispUnit == 0) {
            // radius of a circle whose area is proportional to the bubble size
            scale = Math.sqrt(dataPointValue * (java.lang.Math.PI * Math.pow(unit, 2.0) / maxValue) / java.lang.Math.PI);
        } else {
            scale = dataPointValue * (2 * unit / maxValue) / 2.0;
        }

        // displayScale is the series percentage, so 150 enlarges every radius by half.
        scale *= displayScale;

        RectangleF size = new RectangleF(drawingPoint.getX() - (float) scale,
                drawingPoint.getY() - (float) scale, DoubleUtil.normalizeSize(2 * (float) scale),
                DoubleUtil.normalizeSize(2 * (float) scale));

        PathGeometry path = new PathGeometry();
        path.addEllipse(size.copy());

        // Fill type 0 leaves the bubble unfilled. A negative size that reaches this point, which
        // happens only with showValue, is filled with the default solid colour instead of the
        // point's own fill. The outline is drawn in every case.
        if (dataPoint.getFormat().getFillType() != 0) {
            if (dataPoint.getBubbleSize() > 0) {
                dataPoint.getFormat().fillPath(path);
            } else {
                graphics.fillEllipse(new SolidBrush(ColorValue.getDefaultColor().toColor()), size.copy());
            }
        }

        dataPoint.getOutline().drawPath(path);

        return true;
    }

    /**
     * Only series whose order is 68 or 69 contribute, and all of their non-empty points are
     * scanned. Because the maximum starts at 0, a negative size can win only when showValue makes
     * it positive, and the result is 0 when no such point exists.
     */
    private static double findMaxValue(SeriesCollection series, double crossesAt,
                                       double majorUnit, double anotherCrossesAt, double anotherMajorUnit) {
        double value = 0;

        for (int k = 0; k < series.size(); k++) {
            Series sr = series.getItem(k);
            boolean showValue = sr.isShowValue();
            double dataPointValue = 0;

            if (sr.getOrder() == 68 || sr.getOrder() == 69) {
                DataPointCollection points = sr.getPointsList();

                for (int j = 0; j < points.size(); j++) {
                    DataPoint dt = points.getDataPoint(j);

                    if (dt == null || dt.isYValueEmpty()) {
                        continue;
                    }

                    dataPointValue = dt.getBubbleSize();

                    if (showValue) {
                        dataPointValue = Math.abs(dataPointValue);
                    }

                    if (value < dataPointValue) {
                        value = dataPointValue;
                    }
                }
            }
        }

        return value;
    }

    /**
     * Copies the integer rectangle into float form and delegates to computeBoundsScale.
     */
    static float computeUnitSize(Rectangle2 bounds) {
        RectangleF size = new RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        return computeBoundsScale(size.copy());
    }

    /**
     * Bubble unit size is one eighth of the shorter side, so a 400 × 240 plot gives 30.
     */
    static float computeBoundsScale(RectangleF bounds) {
        float maxSize = bounds.getWidth() > bounds.getHeight() ? bounds.getHeight() : bounds.getWidth();
        return maxSize / 8.0F;
    }

    /**
     * Extends the value and category tick lists so that unit-sized bubbles at the data edges stay
     * inside the axes, then re-measures the labels of each axis it changed. Tick lists are kept in
     * descending order: index 0 holds the top value, and lower values are appended.
     */
    static void layoutAxisTicks(PlotRenderer plotBuilder, GraphicsRenderer graphics,
                                SeriesCollection series, Rectangle2 bounds, int seriesCount,
                                boolean updateCategoryMajor, boolean updateCategoryMinor, boolean xAxisCutStart, boolean xAxisCutEnd,
                                boolean updateValueMajor, boolean updateValueMinor, boolean yAxisCutStart, boolean yAxisCutEnd) {

        Series sr = series.getItem(0);
        AxisPair axisPair = sr.getChart();

        ChartAxis xAxis = axisPair.getXAxis();
        ChartAxis yAxis = axisPair.getYAxis();

        // The names are crossed: xAxis* values are read from the y axis and yAxis* values from the
        // x axis. crossesAt acts as the low end, majorUnit as the high end, and getMaximum as the
        // tick step.
        double xAxisCrossesAt = yAxis.getCrossesAt();
        double xAxisMajorUnit = yAxis.getMajorUnit();
        double xAxisMaximum = yAxis.getMaximum();

        double yAxisCrossesAt = xAxis.getCrossesAt();
        double yAxisMajorUnit = xAxis.getMajorUnit();
        double yAxisMaximum = xAxis.getMaximum();

        // Each extent is seeded with half its span, and the seed is kept only if
        // computeDataExtents finds no value on that axis.
        double xMin = (yAxisMajorUnit - yAxisCrossesAt) / 2;
        double xMax = xMin;
        double yMin = (xAxisMajorUnit - xAxisCrossesAt) / 2;
        double yMax = yMin;
        double[] minX = new double[]{xMin};
        double[] maxX = new double[]{xMax};
        double[] minYi = new double[]{yMin};
        double[] maxY = new double[]{yMax};
        computeDataExtents(series, seriesCount, minX, maxX, minYi, maxY);

        xMin = minX[0];
        xMax = maxX[0];
        yMin = minYi[0];
        yMax = maxY[0];

        double unitSize = computeUnitSize(bounds.copy());
        // Unit size converted from pixels to axis units; 30 px on a 400 px wide span of 10 gives
        // 0.75. This is the margin a bubble needs beyond the data.
        double xOffset = unitSize * (yAxisMajorUnit - yAxisCrossesAt) / bounds.getWidth();
        double yOffset = unitSize * (xAxisMajorUnit - xAxisCrossesAt) / bounds.getHeight();

        if (!yAxis.isLogarithmic()) {
            ArrayList col = yAxis.tickValues;
            boolean fitResult = false;
            double label;
            // When the lowest y minus the margin reaches the lower bound, one more step is
            // appended below and the margin is recomputed from the new bound. The top check works
            // the same way, inserting at index 0.
            if (yAxisCutEnd && yMin - yOffset <= xAxisCrossesAt) {
                label = DoubleUtil.subtract(xAxisCrossesAt, xAxisMaximum);
                col.addItem(label);
                xAxisCrossesAt = label;
                yOffset = unitSize * (xAxisMajorUnit - xAxisCrossesAt) / bounds.getHeight();
                fitResult = true;
            }

            if (yAxisCutStart && yMax + yOffset >= xAxisMajorUnit) {
                label = DoubleUtil.add(xAxisMajorUnit, xAxisMaximum);
                col.insertItem(0, label);
                yOffset = unitSize * (label - xAxisCrossesAt) / bounds.getHeight();
                fitResult = true;
            }

            // With more than 11 ticks, if either outer tick is closer than 35% of a step to the
            // padded data edge, the step is doubled and the list is rebuilt between the old
            // outermost ticks.
            if (updateValueMajor && yAxis.tickValues.size() > 11) {
                double afterMax = xAxisMaximum * 0.35;

                if (yMin - yOffset - (double) col.get_Item(col.size() - 1) < afterMax
                        || (double) col.get_Item(0) - (yMax + yOffset) < afterMax) {
                    fitResult = true;
                    xAxisMaximum *= 2.0;
                    double maxC = (double) col.get_Item(0);
                    double minC = (double) col.get_Item(col.size() - 1);

                    double dUnit = xAxisMaximum;
                    int roundDigits = DoubleUtil.getDecimalDigits(dUnit);
                    col.clear();
                    double itemToInsert;
                    double current;

                    // The top tick is passed first. Mode 1 counts down from the top; mode 2 counts
                    // up from the bottom and then reverses; the default counts out from 0 in both
                    // directions so that 0 remains a tick. Each loop goes one step past its limit,
                    // so top 10, bottom -3 and step 4 give 10, 6, 2, -2, -6.
                    int typeAxis = getTickFillMode(yAxisCutStart, yAxisCutEnd, maxC, minC);

                    switch (typeAxis) {
                        case 1: {
                            current = maxC;
                            while (current > minC || DoubleUtil.subtract(minC, current) < dUnit) {
                                // Each value is rounded to the step's decimal digits before the
                                // next step is taken from it, so rounding error does not build up
                                // along the list.
                                itemToInsert = Math.round(current, roundDigits);
                                col.addItem(itemToInsert);
                                current = itemToInsert - dUnit;
                            }
                        }
                        break;
                        case 2: {
                            current = minC;
                            while (current <= maxC || DoubleUtil.subtract(current, maxC) < dUnit) {
                                itemToInsert = Math.round(current, roundDigits);
                                col.addItem(itemToInsert);
                                current = itemToInsert + dUnit;
                            }

                            col.reverse();
                        }
                        break;
                        default: {
                            current = 0;
                            while (current <= maxC || DoubleUtil.subtract(current, maxC) < dUnit) {
                                itemToInsert = Math.round(current, roundDigits);
                                col.addItem(itemToInsert);
                                current = itemToInsert + dUnit;
                            }

                            col.reverse();

                            current = 0;
                            while (current > minC || DoubleUtil.subtract(minC, current) < dUnit) {
                                itemToInsert = Math.round(current, roundDigits);
                                col.addItem(itemToInsert);
                                current = itemToInsert - dUnit;
                            }
                        }
                        break;
                    }
                }
            }
            // Bounds are written back only while at least two ticks remain. The upper bound comes
            // from index 0 and the lower bound from the last index. The major step is the possibly
            // doubled step, and the minor step is a fifth of it, so a step of 4 gives 0.8.
            if (fitResult) {
                if (col.size() >= 2) {
                    if (yAxisCutStart) {
                        yAxis.setUpperBound((double) col.get_Item(0));
                    }
                    if (yAxisCutEnd) {
                        yAxis.setLowerBound((double) col.get_Item(col.size() - 1));
                    }
                    if (updateValueMajor) {
                        yAxis.setTickStep(xAxisMaximum);
                    }
                    if (updateValueMinor) {
                        yAxis.setMinorTickStep(xAxisMaximum / 5.0);
                    }
                }

                ChartAxisRenderer.measureLabels(plotBuilder.getYAxisLayout(), graphics, yAxis, series.getItem(0), false);
            }
        }

        // The category axis repeats the same edge extension, then applies a second proximity test
        // for each cut side.
        if (!xAxis.isLogarithmic()) {
            ArrayList col = xAxis.tickValues;
            boolean isLabelsChanged = false;

            if (xAxisCutEnd && xMin - xOffset <= yAxisCrossesAt) {
                yAxisCrossesAt = DoubleUtil.subtract(yAxisCrossesAt, yAxisMaximum);
                col.addItem(yAxisCrossesAt);
                xOffset = unitSize * (yAxisMajorUnit - yAxisCrossesAt) / bounds.getWidth();
                isLabelsChanged = true;
            }

            if (xAxisCutStart && xMax + xOffset >= yAxisMajorUnit) {
                yAxisMajorUnit = DoubleUtil.add(yAxisMajorUnit, yAxisMaximum);
                col.insertItem(0, yAxisMajorUnit);
                xOffset = unitSize * (yAxisMajorUnit - yAxisCrossesAt) / bounds.getWidth();
                isLabelsChanged = true;
            }

            if (xAxisCutEnd) {
                double dUnit = yAxisMaximum;
                int roundDigits = DoubleUtil.getDecimalDigits(dUnit);
                double maxC = yAxisCrossesAt;
                double minC = (xMax + xOffset);
                double dMaxC = (xMin - xOffset);
                // Ratio of the gap between the padded top and bottom data edges to the gap between
                // the padded top edge and the lower bound. Above the threshold, the bottom bubble
                // is too close to the bound and another step is appended below. For example, bound
                // 0, top edge 10 and bottom edge 0.3 give 0.97.
                double val = (dMaxC - minC) / (maxC - minC);

                if (val > 0.9523809523809523) {
                    double itemToInsert = Math.round(yAxisCrossesAt - dUnit, roundDigits);
                    col.addItem(itemToInsert);
                    yAxisCrossesAt = itemToInsert;
                    xOffset = unitSize * (yAxisMajorUnit - yAxisCrossesAt) / bounds.getWidth();
                    isLabelsChanged = true;
                }
            }

            if (xAxisCutStart) {
                double dUnit = yAxisMaximum;
                int roundDigits = DoubleUtil.getDecimalDigits(dUnit);
                double maxC = yAxisMajorUnit;
                double minC = (xMin - xOffset);
                double dMaxC = (xMax + xOffset);
                // Mirror test for the top: bound 10, bottom edge 0 and top edge 9.8 give 0.98, so
                // one step is inserted above.
                double val = (dMaxC - minC) / (maxC - minC);

                if (val > 0.9523809523809523) {
                    double itemToInsert = Math.round(yAxisMajorUnit + dUnit, roundDigits);
                    col.insertItem(0, itemToInsert);
                    xOffset = unitSize * (itemToInsert - yAxisCrossesAt) / bounds.getWidth();
                    isLabelsChanged = true;
                }
            }

            // Unlike the value axis, more than 11 ticks always doubles the step here, with no 35%
            // margin test.
            if (updateCategoryMajor && col.size() > 11) {
                isLabelsChanged = true;
                yAxisMaximum *= 2.0;
                double maxC = (double) col.get_Item(0);
                double minC = (double) col.get_Item(col.size() - 1);

                double dUnit = yAxisMaximum;
                int roundDigits = DoubleUtil.getDecimalDigits(dUnit);
                col.clear();

                double itemToInsert;
                double current;

                int typeAxis = getTickFillMode(xAxisCutStart, xAxisCutEnd, maxC, minC);

                switch (typeAxis) {
                    case 1: {
                        current = maxC;
                        while (current > minC || DoubleUtil.subtract(minC, current) < dUnit) {
                            itemToInsert = Math.round(current, roundDigits);
                            col.addItem(itemToInsert);
                            current = itemToInsert - dUnit;
                        }
                    }
                    break;
                    case 2: {
                        current = minC;
                        while (current <= maxC || DoubleUtil.subtract(current, maxC) < dUnit) {
                            itemToInsert = Math.round(current, roundDigits);
                            col.addItem(itemToInsert);
                            current = itemToInsert + dUnit;
                        }

                        col.reverse();
                    }
                    break;
                    default: {
                        current = 0;
                        while (current <= maxC || DoubleUtil.subtract(current, maxC) < dUnit) {
                            itemToInsert = Math.round(current, roundDigits);
                            col.addItem(itemToInsert);
                            current = itemToInsert + dUnit;
                        }

                        col.reverse();

                        current = 0;
                        while (current > minC || DoubleUtil.subtract(minC, current) < dUnit) {
                            itemToInsert = Math.round(current, roundDigits);
                            col.addItem(itemToInsert);
                            current = itemToInsert - dUnit;
                        }
                    }
                }
            }
            // The category axis is laid out again with layoutLabels, which also receives the plot
            // bounds and the series count; the value axis uses measureLabels instead.
            if (isLabelsChanged) {
                if (col.size() >= 2) {
                    if (xAxisCutStart) {
                        xAxis.setUpperBound((double) col.get_Item(0));
                    }
                    if (xAxisCutEnd) {
                        xAxis.setLowerBound((double) col.get_Item(col.size() - 1));
                    }
                    if (updateCategoryMajor) {
                        xAxis.setTickStep(yAxisMaximum);
                    }
                    if (updateCategoryMinor) {
                        xAxis.setMinorTickStep(yAxisMaximum / 5.0);
                    }
                }

                ChartAxisRenderer.layoutLabels(plotBuilder.getXAxisLayout(), graphics, xAxis, bounds.copy(), seriesCount, false, series.getItem(0));
            }
        }
    }

    /**
     * Returns 3 when both sides are cut, unless a passed value is 0. A zero second value gives 1
     * and overrides a zero first value, which gives 2. Cutting only the end gives 1, and every
     * other combination gives 2. The callers pass the top tick first and the bottom tick second.
     */
    private static int getTickFillMode(boolean auto1, boolean auto2, double minValue, double maxValue)
    {
        int returnStatment = 2;

        if (auto1 && auto2) {
            returnStatment = 3;

            if (minValue == 0) {
                returnStatment = 2;
            }

            if (maxValue == 0) {
                returnStatment = 1;
            }
        } else if (!auto1 && auto2) {
            returnStatment = 1;
        } else if (auto1 && !auto2) {
            returnStatment = 2;
        } else {
            returnStatment = 2;
        }

        return returnStatment;
    }

    /**
     * Results leave through the one-element arrays. The first non-empty value on each axis
     * replaces the seed, so a seed survives only when that axis has no value at all.
     */
    private static void computeDataExtents(SeriesCollection series, int cnt, double[] minX,
                                           double[] maxX, double[] minYi, double[] maxY) {
        // Collects the X and Y ranges of the first cnt points of every series.
        boolean firstX = false;
        boolean firstY = false;

        for (int k = 0; k < series.size(); k++) {
            DataPointCollection points = series.getItem(k).getPointsList();

            // X and Y are tracked independently, so a point with only one value still widens that
            // axis.
            for (int j = 0; j < cnt; j++) {
                DataPoint point = points.getDataPoint(j);

                if (point != null && !point.isXValueEmpty()) {
                    if (!firstX) {
                        minX[0] = maxX[0] = point.getXValue();
                        firstX = true;
                    } else {
                        if (point.getXValue() > maxX[0]) {
                            maxX[0] = point.getXValue();
                        }
                        if (point.getXValue() < minX[0]) {
                            minX[0] = point.getXValue();
                        }
                    }
                }

                if (point != null && !point.isYValueEmpty()) {
                    if (!firstY) {
                        minYi[0] = maxY[0] = point.getYValue();
                        firstY = true;
                    } else {
                        if (point.getYValue() > maxY[0]) {
                            maxY[0] = point.getYValue();
                        }
                        if (point.getYValue() < minYi[0]) {
                            minYi[0] = point.getYValue();
                        }
                    }
                }
            }
        }
    }

    /**
     * There are no fields, so nothing is copied and duplicate returns a fresh instance that
     * compares equal.
     */
    public void copyInto(AwtStyleConverter dst) {
    }

    public AwtStyleConverter duplicate() {
        AwtStyleConverter copy = new AwtStyleConverter();
        copyInto(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    /**
     * Any two instances compare equal because there is no state in which they could differ.
     */
    private boolean isSameAs(AwtStyleConverter other) {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument fails here before the null check can return
        // false.
        assert obj != null;
        if (NumberComparer.referenceEquals((Object) null, obj))
            return false;
        if (NumberComparer.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof AwtStyleConverter))
            return false;
        return this.isSameAs((AwtStyleConverter) obj);
    }

    /**
     * obj1 must be non-null, because equals is called on it.
     */
    public static boolean areEqual(AwtStyleConverter obj1, AwtStyleConverter obj2) {
        return obj1.equals(obj2);
    }

    /**
     * Overrides of the base type's copy methods, forwarding to duplicate and copyInto.
     */
    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public void CloneTo(Object dst) {
        copyInto((AwtStyleConverter) dst);
    }
}
