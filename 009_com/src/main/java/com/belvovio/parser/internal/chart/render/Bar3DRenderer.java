/*
 * Draws 3-D horizontal bar charts in four layouts: clustered, an alternate clustered layout,
 * stacked, and 100% stacked. Each render method reads gap depth, gap width and overlap from the
 * layout's axis style and first chart group. It then walks the categories and the series of
 * layout.getAllPoints() and builds a rectangle path for each non-empty point. It extrudes that
 * path with draw3D and disposes it in a finally block. The stacked methods first gather one
 * category's segments in a list ordered by insertStackSegment, then draw them. Every method
 * collects label anchors as it goes and hands them to drawDataLabels at the end, and throws
 * NotImplementedException2 when the category axis type is 1.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.core.chart.render.internal.convert.TypeHelper;
import com.belvovio.parser.internal.core.chart.render.internal.drawing.PointF;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.ShapeContext;
import com.belvovio.parser.internal.core.chart.render.internal.paths.GraphicsPath;
import com.belvovio.parser.internal.core.chart.render.ms.System.MathUtil;

/**
 * Holds only static methods and keeps no state between calls; everything a call needs comes from
 * its ChartLayout.
 */
class Bar3DRenderer {
    /**
     * Draws each series at its own z offset, so series sit one behind another rather than side by
     * side. originX is the screen x of zeroValue, and pointCount, the number of categories,
     * divides the z-axis height.
     */
    static void renderClusteredBar(ChartLayout layout, float originX, double zeroValue, int pointCount) {
        if (layout.getFirstLabels().getScaling().getCategoryType() == 1) {
            throw new NotImplementedException2("Not Implemented rendering date or time for 3-D Clustered Bar");
        }
        GenericList<DataPoint3> seriesList = layout.getAllPoints();
        ValueAxis firstLabels = layout.getFirstLabels();
        ValueAxis secondLabels = layout.getSecondLabels();
        AxisStyle axisStyle = layout.getSource().getAxisStyle();
        // The percentages are read as unsigned 16-bit values and divided by 100, so a stored 150
        // becomes 1.5.
        float gapDepthPercent = (axisStyle.getGapDepth() & 0xFFFF) / 100.0f;
        float gapWidthPercent = (layout.getSource().getPlotArea().getChartGroups().get(0).getBarFormat().getGapWidth() & 0xFFFF) / 100.0f;
        float overlapPercent = (layout.getSource().getPlotArea().getChartGroups().get(0).getBarFormat().getOverlap() & 0xFFFF) / 100.0f;
        // Each category gets an equal band of the z-axis height: height 300 with 3 categories
        // gives barDepth 100, and overlap 0.5 then gives barSlotDepth about 66.7 and
        // barOverlapDepth about 33.3.
        float barDepth = layout.getZAxis().getHeight() / pointCount;
        float barSlotDepth = barDepth / (1.0f + overlapPercent);
        float barOverlapDepth = barSlotDepth * overlapPercent;
        // barWidth is the extrusion depth handed to draw3D, not a screen height: barDepth 100 with
        // gap depth 1.5 and gap width 1.5 gives 100 * 1.5 / 2.5 = 60.
        float barWidth = barDepth * gapDepthPercent / (1.0f + gapWidthPercent);
        GenericList<AxisPoint> labels = new GenericList<AxisPoint>();
        GenericList<DataPoint3> points = seriesList;
        for (int seriesIndex = 0; seriesIndex < points.size(); ++seriesIndex) {
            // Series are visited from last to first, so seriesIndex 0 is the last series in the
            // list and gets the smallest right-angle offset.
            DataPoint3 bar = points.get_Item(points.size() - 1 - seriesIndex);
            int seriesType = bar.getIndex();
            GenericList<DataPoint2> dataPoints = bar.getPoints();
            // Each series steps back by barWidth plus its gap. With barWidth 10 and gap width 1.5
            // the step is 25, so seriesIndex 0 gets 25 - 7.5 = 17.5 and seriesIndex 1 gets 42.5.
            float seriesZOffset = (barWidth + barWidth * gapWidthPercent) * (seriesIndex + 1) - barWidth * gapWidthPercent / 2.0f;
            if (!axisStyle.isRightAngleAxes()) {
                // Without right-angle axes the offsets run negative: with 2 series and the same
                // numbers, seriesIndex 0 gets -32.5 and seriesIndex 1 gets -7.5.
                seriesZOffset = -(barWidth + barWidth * gapWidthPercent) * (points.size() - 1 - seriesIndex) - barWidth * gapWidthPercent / 2.0f;
            }
            for (int i = 0; i < pointCount; ++i) {
                int dataPointCurve = i;
                // Category i's band starts i * barDepth above the axis y and is lifted by half the
                // overlap depth; the rectangle below spans barSlotDepth upward from barY.
                float barY = layout.getZAxis().getY() - (dataPointCurve * barDepth + barOverlapDepth / 2.0f);
                int dataIndex = dataPointCurve;
                // On a reversed category axis, screen slot i shows the data index counted from the
                // end, so slot 0 shows the last category.
                if (firstLabels.getScaling().isReversed()) {
                    dataIndex = pointCount - 1 - dataPointCurve;
                }
                // A series with fewer points than pointCount leaves its missing categories blank,
                // as null or empty points do.
                if (dataIndex >= dataPoints.size()) continue;
                DataPoint2 dataPoint = null;
                if (dataIndex < dataPoints.size()) {
                    dataPoint = dataPoints.get_Item(dataIndex);
                }
                if (dataPoint == null || dataPoint.isEmpty()) continue;
                // The length is the value's distance from zeroValue as a fraction of the axis
                // range, times the axis width: value 30, zero 0 and range 0..100 on width 200 give
                // 60.
                float barLength = (float) (secondLabels.toAxisValue(dataPoint.getValue()) - zeroValue) / (float) (secondLabels.getMaximum() - secondLabels.getMinimum()) * layout.getZAxis().getWidth();
                // A reversed value axis grows bars the other way, so only the sign changes here.
                if (secondLabels.getScaling().isReversed()) {
                    barLength = -barLength;
                }
                GraphicsPath barPath = new GraphicsPath();
                try {
                    // A negative length moves the left edge to originX + barLength and uses
                    // -barLength as the width, keeping the width positive.
                    if (barLength >= 0.0f) {
                        barPath.addRectangle(new RectangleF(originX, barY - barSlotDepth, barLength, barSlotDepth));
                    } else {
                        barPath.addRectangle(new RectangleF(originX + barLength, barY - barSlotDepth, -barLength, barSlotDepth));
                    }
                    // The clustered layouts pass a fixed (1, 0) vector here, where the stacked
                    // layouts derive it from DataPointOffsets.
                    dataPoint.draw3D(barPath, barWidth, seriesZOffset, new Vector2F(1.0f, 0.0f));
                } finally {
                    if (barPath != null) {
                        barPath.dispose();
                    }
                }
                // The label is created here only to measure it; drawDataLabels creates and draws
                // it later.
                ShapeContext labelSize = LabelFactory.createLabel(seriesList, seriesType, dataIndex, TypeHelper.castToInt(Float.valueOf(layout.getZAxis().getWidth()), 13), layout, layout.getFirstLabels()).getSize();
                // The anchor sits half a label height past the bar's end and is centred vertically
                // on the bar's slot.
                PointF labelPosition = new PointF(originX + barLength + labelSize.getHeight() / 2.0f, barY - barSlotDepth / 2.0f - labelSize.getHeight() / 2.0f);
                labels.addItem(new AxisPoint(seriesType, dataIndex, labelPosition.copy(), seriesZOffset));
            }
        }
        // Labels are drawn only after the bars of every series, in the order they were collected.
        Bar3DRenderer.drawDataLabels(labels, layout);
    }

    /**
     * Places series side by side within each category band, all at one shared z offset. The loops
     * run category first, then series.
     */
    static void renderClusteredBarAlt(ChartLayout layout, float originX, double zeroValue, int pointCount) {
        if (layout.getFirstLabels().getScaling().getCategoryType() == 1) {
            throw new NotImplementedException2("Not Implemented rendering date or time for 3-D Clustered Bar");
        }
        GenericList<DataPoint3> seriesList = layout.getAllPoints();
        int seriesCount = seriesList.size();
        ValueAxis firstLabels = layout.getFirstLabels();
        ValueAxis secondLabels = layout.getSecondLabels();
        GenericList<AxisPoint> labels = new GenericList<AxisPoint>();
        float barAreaDepth = layout.getZAxis().getHeight() / pointCount;
        float seriesWidth = layout.getZAxis().getBarSize(true, pointCount, seriesCount);
        AxisStyle axisStyle = layout.getSource().getAxisStyle();
        float gapDepthPercent = (axisStyle.getGapDepth() & 0xFFFF) / 100.0f;
        // Here the extrusion depth is the z-axis depth scaled by the gap depth, so depth 40 at 150
        // gives 60.
        float barWidth = layout.getZAxis().getDepth() * gapDepthPercent;
        // This is the overlap percentage applied to one series bar height: height 10 with overlap
        // 50 gives 5, and half of it is added to each band's offset.
        float seriesSlotWidth = seriesWidth * (layout.getSource().getPlotArea().getChartGroups().get(0).getBarFormat().getOverlap() & 0xFFFF) / 100.0f;
        float gapWidthPercent = (layout.getSource().getPlotArea().getChartGroups().get(0).getBarFormat().getGapWidth() & 0xFFFF) / 100.0f;
        float depth = barWidth * gapWidthPercent;
        // Every series shares this offset. With barWidth 60 and gap width 1.5, depth is 90, so the
        // offset is 105 with right-angle axes and -45 without.
        float seriesZOffset = barWidth + depth / 2.0f;
        if (!axisStyle.isRightAngleAxes()) {
            seriesZOffset = -depth / 2.0f;
        }
        for (int i = 0; i < pointCount; ++i) {
            int seriesType;
            int dataPointCurve = i;
            // The series list is copied for each category, so reversing the copy leaves the list
            // from getAllPoints in its order.
            GenericList<DataPoint3> points = new GenericList<DataPoint3>();
            for (int k = 0; k < seriesList.size(); ++k) {
                points.addItem(seriesList.get_Item(k));
            }
            // A reversed category axis reverses both the series order and, below, the data index.
            if (firstLabels.getScaling().isReversed()) {
                points.reverse();
            }
            for (int seriesIndex = 0; seriesIndex < points.size(); ++seriesIndex) {
                DataPoint3 series = points.get_Item(seriesIndex);
                seriesType = series.getIndex();
                // Each series moves one more seriesWidth up from its band's start: y 300, band 50,
                // seriesWidth 10 and overlap term 0 put category 1's series 0 at 240 and series 1
                // at 230.
                float barY = layout.getZAxis().getY() - (dataPointCurve * barAreaDepth + seriesSlotWidth / 2.0f + seriesWidth * (seriesIndex + 1));
                GenericList<DataPoint2> dataPoints = series.getPoints();
                int dataIndex = dataPointCurve;
                if (firstLabels.getScaling().isReversed()) {
                    dataIndex = pointCount - 1 - dataIndex;
                }
                DataPoint2 dataPoint = null;
                if (dataIndex < dataPoints.size()) {
                    dataPoint = dataPoints.get_Item(dataIndex);
                }
                if (dataPoint == null || dataPoint.isEmpty()) continue;
                float barLength = (float) (secondLabels.toAxisValue(dataPoint.getValue()) - zeroValue) / (float) (secondLabels.getMaximum() - secondLabels.getMinimum()) * layout.getZAxis().getWidth();
                if (secondLabels.getScaling().isReversed()) {
                    barLength = -barLength;
                }
                GraphicsPath path = new GraphicsPath();
                try {
                    if (barLength >= 0.0f) {
                        path.addRectangle(new RectangleF(originX, barY, barLength, seriesWidth));
                    } else {
                        path.addRectangle(new RectangleF(originX + barLength, barY, -barLength, seriesWidth));
                    }
                    dataPoint.draw3D(path, barWidth, seriesZOffset, new Vector2F(1.0f, 0.0f));
                } finally {
                    if (path != null) {
                        path.dispose();
                    }
                }
                ShapeContext labelSize = LabelFactory.createLabel(seriesList, seriesType, dataIndex, TypeHelper.castToInt(Float.valueOf(layout.getZAxis().getWidth()), 13), layout, layout.getFirstLabels()).getSize();
                // The label is centred vertically on the series bar: barY plus half of the bar
                // height minus the label height.
                PointF labelPosition = new PointF(originX + barLength + labelSize.getHeight() / 2.0f, barY + (seriesWidth - labelSize.getHeight()) / 2.0f);
                labels.addItem(new AxisPoint(seriesType, dataIndex, labelPosition.copy(), seriesZOffset));
            }
        }
        Bar3DRenderer.drawDataLabels(labels, layout);
    }

    /**
     * Stacks each category's series end to end along the value axis. The zero position is computed
     * here from the axis range, and segments are collected per category and then drawn.
     */
    static void renderStackedBar(ChartLayout layout, int pointCount) {
        if (layout.getFirstLabels().getScaling().getCategoryType() == 1) {
            throw new NotImplementedException2("Not Implemented rendering date or time for 3-D Stacked Bar");
        }
        GenericList<DataPoint3> dataPoints3 = layout.getAllPoints();
        ValueAxis firstLabels = layout.getFirstLabels();
        ValueAxis secondLabels = layout.getSecondLabels();
        float x = layout.getZAxis().getX();
        float y = layout.getZAxis().getY();
        float depth = layout.getZAxis().getHeight();
        float length = layout.getZAxis().getWidth();
        double right = secondLabels.getMaximum();
        double left = secondLabels.getMinimum();
        // originX is the screen x of value 0. With range -50..150 and length 200 it is x + 200 -
        // 150 = x + 50, or x + 150 on a reversed axis.
        float originX = secondLabels.getScaling().isReversed() ? (float) (x + MathUtil.abs(right / (right - left)) * length) : (float) (x + length - right / (right - left) * length);
        GenericList<AxisPoint> labels = new GenericList<AxisPoint>();
        float barAreaDepth = depth / pointCount;
        float seriesWidth = layout.getZAxis().getBarSize(true, pointCount, 1);
        AxisStyle axisStyle = layout.getSource().getAxisStyle();
        float rotation = axisStyle.getRotation() & 0xFFFF;
        float gapDepthPercent = (axisStyle.getGapDepth() & 0xFFFF) / 100.0f;
        float barWidth = layout.getZAxis().getDepth() * gapDepthPercent;
        float seriesSlotWidth = seriesWidth * (layout.getSource().getPlotArea().getChartGroups().get(0).getBarFormat().getOverlap() & 0xFFFF) / 100.0f;
        float gapWidthPercent = (layout.getSource().getPlotArea().getChartGroups().get(0).getBarFormat().getGapWidth() & 0xFFFF) / 100.0f;
        float depth2 = barWidth * gapWidthPercent;
        float seriesZOffset = barWidth + depth2 / 2.0f;
        if (!axisStyle.isRightAngleAxes()) {
            seriesZOffset = -depth2 / 2.0f;
        }
        for (int i = 0; i < pointCount; ++i) {
            int seriesType;
            GenericList<ChartBox> stack = new GenericList<ChartBox>();
            GenericList<DataPoint3> points = dataPoints3;
            // The bar uses i + 1 bands, so category 0 sits one full band above y and is moved back
            // down by half the overlap term.
            float barY = y - (barAreaDepth * (i + 1) - seriesSlotWidth / 2.0f);
            for (int seriesIndex = 0; seriesIndex < points.size(); ++seriesIndex) {
                DataPoint3 series = points.get_Item(seriesIndex);
                seriesType = series.getIndex();
                GenericList<DataPoint2> dataPoints = series.getPoints();
                int dataIndex = i;
                if (firstLabels.getScaling().isReversed()) {
                    dataIndex = pointCount - 1 - dataIndex;
                }
                DataPoint2 dataPoint = null;
                if (dataIndex < dataPoints.size()) {
                    dataPoint = dataPoints.get_Item(dataIndex);
                }
                if (dataPoint == null || dataPoint.isEmpty()) continue;
                double dpVal = dataPoint.getValue();
                // curr and prev are one-element arrays that computeStackRange fills as
                // out-parameters; prev starts at 0, and a false result skips the point.
                double[] curr = new double[]{dpVal};
                double[] prev = new double[]{0.0};
                int dpIndex = dataIndex;
                if (!StackMath.computeStackRange(curr, prev, points, seriesIndex, dpIndex, right, left)) continue;
                double startVal = curr[0];
                double endVal = prev[0];
                // Start and end become screen lengths through the axis range: start 20 and end 50
                // with range 200 and length 400 give 40 and 100, so barLength is 60.
                float barStart = (float) startVal / (float) (right - left) * length;
                float barEnd = (float) endVal / (float) (right - left) * length;
                float barLength = barEnd - barStart;
                // offsetY becomes the segment's far screen x: originX plus the length, or minus it
                // on a reversed axis.
                float offsetY = originX;
                if (secondLabels.getScaling().isReversed()) {
                    barStart = -barStart;
                    offsetY -= barLength;
                } else {
                    offsetY += barLength;
                    // A far edge left of the plot's x is clamped to x, and barStart shrinks by the
                    // overshoot: x 100 and offsetY 90 give offsetY 100 and barStart reduced by 10.
                    if (offsetY < x) {
                        barStart -= x - offsetY;
                        offsetY = x;
                    }
                }
                // Segments are only queued here, kept sorted by far edge so the loop below can
                // walk them in either direction.
                Bar3DRenderer.insertStackSegment(startVal, new ChartBox(dataPoint, barY, offsetY, barStart, (float) endVal), stack, secondLabels);
                ShapeContext labelSize = LabelFactory.createLabel(points, seriesType, dataIndex, TypeHelper.castToInt(Float.valueOf(length), 13), layout, layout.getFirstLabels()).getSize();
                PointF labelPos = new PointF(offsetY + (barStart - labelSize.getHeight()) / 2.0f, barY + (seriesWidth - labelSize.getWidth()) / 2.0f);
                labels.addItem(new AxisPoint(seriesType, dataIndex, labelPos.copy(), seriesZOffset));
            }
            // The view rotation decides whether the segments are drawn front to back or back to front.
            for (seriesType = 0; seriesType < stack.size(); ++seriesType) {
                ChartBox box;
                // Rotation is read as unsigned, so only values from 0 to 180 keep the list order
                // and every larger value reverses it.
                if (rotation <= 180.0f) {
                    box = stack.get_Item(seriesType);
                } else {
                    box = stack.get_Item(stack.size() - 1 - seriesType);
                }
                GraphicsPath path = new GraphicsPath();
                try {
                    path.addRectangle(new RectangleF(box.getX(), box.getY(), box.getWidth(), seriesWidth));
                    float barWidthFinal = barWidth;
                    // The vector for draw3D comes from DataPointOffsets built from the value
                    // stored in the box.
                    DataPointOffsets offsets = new DataPointOffsets(box.getDataPoint(), layout, box.getValue());
                    Vector2F offsetPoint = new Vector2F((float) offsets.getStartOffset(), (float) offsets.getEndOffset());
                    box.getDataPoint().draw3D(path, barWidthFinal, seriesZOffset, offsetPoint);
                } finally {
                    if (path != null) {
                        path.dispose();
                    }
                }
            }
            stack.clear();
        }
        Bar3DRenderer.drawDataLabels(labels, layout);
    }

    /**
     * Works like renderStackedBar but scales every segment by its category's total, so each stack
     * is laid out in percent of the axis.
     */
    static void renderPercentStackedBar(ChartLayout layout, int pointCount) {
        if (layout.getFirstLabels().getScaling().getCategoryType() == 1) {
            throw new NotImplementedException2("Not Implemented rendering date or time for 3-D 100% Stacked Bar");
        }
        GenericList<DataPoint3> dataPoints3 = layout.getAllPoints();
        ValueAxis firstLabels = layout.getFirstLabels();
        ValueAxis secondLabels = layout.getSecondLabels();
        float x = layout.getZAxis().getX();
        float y = layout.getZAxis().getY();
        float depth = layout.getZAxis().getHeight();
        float length = layout.getZAxis().getWidth();
        double right = secondLabels.getMaximum();
        double left = secondLabels.getMinimum();
        // originX is the screen x of 0: a 0..100 axis puts it at x, and a -50..50 axis with length
        // 200 puts it at x + 100.
        float originX = secondLabels.getScaling().isReversed() ? x + (float) MathUtil.abs(right / (right - left)) * length : x + (float) MathUtil.abs(left / (right - left)) * length;
        GenericList<AxisPoint> labels = new GenericList<AxisPoint>();
        float barAreaDepth = depth / pointCount;
        float seriesWidth = layout.getZAxis().getBarSize(true, pointCount, 1);
        AxisStyle axisStyle = layout.getSource().getAxisStyle();
        float rotation = axisStyle.getRotation() & 0xFFFF;
        float gapDepthPercent = (axisStyle.getGapDepth() & 0xFFFF) / 100.0f;
        float barWidth = layout.getZAxis().getDepth() * gapDepthPercent;
        float seriesSlotWidth = seriesWidth * (layout.getSource().getPlotArea().getChartGroups().get(0).getBarFormat().getOverlap() & 0xFFFF) / 100.0f;
        float gapWidthPercent = (layout.getSource().getPlotArea().getChartGroups().get(0).getBarFormat().getGapWidth() & 0xFFFF) / 100.0f;
        float depth2 = barWidth * gapWidthPercent;
        float seriesZOffset = barWidth + depth2 / 2.0f;
        if (!axisStyle.isRightAngleAxes()) {
            seriesZOffset = -depth2 / 2.0f;
        }
        for (int i = 0; i < pointCount; ++i) {
            int seriesType;
            GenericList<ChartBox> stack = new GenericList<ChartBox>();
            GenericList<DataPoint3> points = dataPoints3;
            float barY = y - (barAreaDepth * (i + 1) - seriesSlotWidth / 2.0f);
            for (int seriesIndex = 0; seriesIndex < points.size(); ++seriesIndex) {
                DataPoint3 series = points.get_Item(seriesIndex);
                seriesType = series.getIndex();
                GenericList<DataPoint2> dataPoints = series.getPoints();
                int dataIndex = i;
                if (firstLabels.getScaling().isReversed()) {
                    dataIndex = pointCount - 1 - dataIndex;
                }
                DataPoint2 dataPoint = null;
                if (dataIndex < dataPoints.size()) {
                    dataPoint = dataPoints.get_Item(dataIndex);
                }
                if (dataPoint == null || dataPoint.isEmpty()) continue;
                // A category whose total is 0 is skipped, so the divisions by total below never
                // see zero.
                double total = StackMath.getTotal(points, dataIndex);
                if (total == 0.0) continue;
                double dpVal = dataPoint.getValue();
                double[] curr = new double[]{dpVal};
                // Both out-parameters start at the point's value here, where renderStackedBar
                // starts prev at 0.
                double[] prev = new double[]{dpVal};
                if (!StackMath.computePercentStackRange(curr, prev, points, seriesIndex, dataIndex, total, secondLabels)) continue;
                double startVal = curr[0];
                double endVal = prev[0];
                // Values become percentages of the category total before scaling: start 20, total
                // 80, range 0..100 and length 200 give 25% and then 50.
                float barStart = (float) startVal * 100.0f / (float) total / (float) (right - left) * length;
                float barEnd = (float) endVal * 100.0f / (float) total / (float) (right - left) * length;
                float barLength = barEnd - barStart;
                float offsetY = originX;
                if (secondLabels.getScaling().isReversed()) {
                    barStart = -barStart;
                    offsetY -= barLength;
                } else {
                    offsetY += barLength;
                }
                Bar3DRenderer.insertStackSegment(startVal, new ChartBox(dataPoint, barY, offsetY, barStart, (float) endVal), stack, secondLabels);
                ShapeContext labelSize = LabelFactory.createLabel(points, seriesType, dataIndex, TypeHelper.castToInt(Float.valueOf(layout.getZAxis().getWidth()), 13), layout, layout.getFirstLabels()).getSize();
                PointF labelPos = new PointF(offsetY + (barStart - labelSize.getHeight()) / 2.0f, barY + (seriesWidth - labelSize.getWidth()) / 2.0f);
                labels.addItem(new AxisPoint(seriesType, dataIndex, labelPos.copy(), seriesZOffset));
            }
            // The view rotation decides whether the segments are drawn front to back or back to front.
            for (seriesType = 0; seriesType < stack.size(); ++seriesType) {
                ChartBox box;
                if (rotation <= 180.0f) {
                    box = stack.get_Item(seriesType);
                } else {
                    box = stack.get_Item(stack.size() - 1 - seriesType);
                }
                GraphicsPath path = new GraphicsPath();
                try {
                    path.addRectangle(new RectangleF(box.getX(), box.getY(), box.getWidth(), seriesWidth));
                    float barWidthFinal = barWidth;
                    DataPointOffsets offsets = new DataPointOffsets(box.getDataPoint(), layout, box.getValue());
                    Vector2F offsetPoint = new Vector2F((float) offsets.getStartOffset(), (float) offsets.getEndOffset());
                    box.getDataPoint().draw3D(path, barWidthFinal, seriesZOffset, offsetPoint);
                } finally {
                    if (path != null) {
                        path.dispose();
                    }
                }
            }
            stack.clear();
        }
        Bar3DRenderer.drawDataLabels(labels, layout);
    }

    /**
     * Creates each collected label again to get its size and draws it at its stored anchor. The
     * index and kind read from each AxisPoint go to createLabel and drawLabel in that order.
     */
    private static void drawDataLabels(GenericList<AxisPoint> labels, ChartLayout layout) {
        GenericList<DataPoint3> points2d = layout.getAllPoints();
        for (int i = 0; i < labels.size(); ++i) {
            AxisPoint label = labels.get_Item(i);
            int index = label.getIndex();
            int seriesType = label.getKind();
            PointF location = label.getAnchor().copy();
            ShapeContext labelSize = LabelFactory.createLabel(points2d, index, seriesType, TypeHelper.castToInt(Float.valueOf(layout.getZAxis().getWidth()), 13), layout, layout.getFirstLabels()).getSize();
            // The stored anchor and the measured size form the label's rectangle, converted with
            // toRectangle before drawing.
            ChartGeometry.drawLabel(points2d, index, seriesType, new RectangleF(location.getX(), location.getY(), labelSize.getWidth(), labelSize.getHeight()).toRectangle(), layout, layout.getFirstLabels(), label.getSize());
        }
    }

    // Inserts the segment so that the list stays ordered by each segment's far edge.
    private static void insertStackSegment(double value, ChartBox chartBox, GenericList<ChartBox> sequence, ValueAxis axis) {
        // The far edge is x plus width: with far edges [40, 70], a new 55 goes in at index 1, and
        // an 80 is appended when the last element is passed.
        float end = chartBox.getX() + chartBox.getWidth();
        // The loop below never runs on an empty list, so the first box is added here.
        if (sequence.size() == 0) {
            sequence.addItem(chartBox);
        } else {
            for (int i = 0; i < sequence.size(); ++i) {
                ChartBox refBox = sequence.get_Item(i);
                float refEnd = refBox.getX() + refBox.getWidth();
                if (end < refEnd) {
                    sequence.insertItem(i, chartBox);
                    return;
                }
                // On equal far edges the sign of value breaks the tie. On a normal axis a negative
                // value goes before the match and any other value after it; on a reversed axis a
                // positive value goes before.
                if (end == refEnd) {
                    if (axis.getScaling().isReversed()) {
                        if (value > 0.0) {
                            sequence.insertItem(i, chartBox);
                        } else {
                            sequence.insertItem(i + 1, chartBox);
                        }
                    } else if (value < 0.0) {
                        sequence.insertItem(i, chartBox);
                    } else {
                        sequence.insertItem(i + 1, chartBox);
                    }
                    return;
                }
                // Reaching the last element without inserting means the new box has the largest
                // far edge.
                if (i == sequence.size() - 1) {
                    sequence.addItem(chartBox);
                    return;
                }
            }
        }
    }
}
