/*
 * Draws 3-D stacked and 100% stacked column charts one category group at a time. For each group,
 * every series' point is turned into a BarSegment with a vertical offset and height derived from
 * StackMath bounds. insertSorted orders the segments by bottom edge, the segments are drawn into a
 * disposable GraphicsPath in forward or reverse order, and the group's labels are handed to
 * ChartGeometry. The two public entry points share the same layout arithmetic and differ only in
 * baseline handling and percent scaling.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.chart.render.internal.conversion.TypeHelper;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.chart.render.internal.graphics.PointF;
import com.belvovio.parser.internal.chart.render.internal.paths.GraphicsPath;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;

class StackedColumn3DRenderer
{
    /**
     * Rejects date or time category axes (data type 1) up front, before any drawing happens.
     */
    static void renderStacked3D(double baseValue, int groupCount, ChartLayout layout)
    {
        if (layout.getFirstLabels().getOptions().getDataType() == 1)
        {
            throw new NotImplementedException2("Not Implemented rendering date or time for 3-D Stacked Column Chart");
        }
        final GenericList seriesList = layout.getAllPoints();

        final ValueAxis groupLabels = layout.getFirstLabels();
        final ValueAxis valueLabels = layout.getSecondLabels();

        // Mode 1 stacks from the axis minimum, mode 2 from the axis maximum
        final int baseMode = StackBaseline.getBaseMode(seriesList);
        double baseline = 0;
        if (baseMode == 1)
            baseline = valueLabels.getMinimum();
        else if (baseMode == 2)
            baseline = valueLabels.getMaximum();

        final float plotBottom = layout.getZAxis().getBottom();
        final float barHeight = layout.getZAxis().getBarHeight();
        final float axisRange = (float)(valueLabels.getMaximum() - valueLabels.getMinimum());

        // Finds the screen y of the baseline as a fraction of bar height above the plot bottom.
        // For example, with min -50, max 50 and baseline 0, |(-50-0)/100| = 0.5, so the baseline
        // sits half a bar height above plotBottom. A reversed axis measures from the maximum
        // instead.
        final float valueAxisPosition;
        if (valueLabels.getOptions().isReversed())
            valueAxisPosition = plotBottom - (float)MathUtil.abs(
                (valueLabels.getMaximum() - baseline) / axisRange) * barHeight;
        else
            valueAxisPosition = plotBottom - (float)MathUtil.abs(
                (valueLabels.getMinimum() - baseline) / axisRange) * barHeight;

        final GenericList<LabelInfo> labels = new GenericList<LabelInfo>();

        final AxisStyle style = layout.getSource().getStyle();

        // Each group gets an equal slice of the depth step; groupGap is later halved and added on
        // the left so the bar is centred in its slice.
        final float groupStep = layout.getZAxis().getDepthStep() / groupCount;

        final float groupWidth = layout.getZAxis().getBarDepth(false, groupCount, 1);

        // The `& 0xFFFF` masks keep only the low 16 bits read as unsigned, so the gap, overlap and
        // angle percentages are never negative. The gap and overlap are taken from the first
        // series' format only.
        final float barDepth = layout.getZAxis().getHeight() * ((style.getGapValue() &0xFFFF) / 100f);

        final float groupGap = groupWidth * (layout.getSource().getPlot().getSeries().get(0).getFormat().getGapPercent() &0xFFFF) / 100f;

        final float seriesOverlap = barDepth * ((layout.getSource().getPlot().getSeries().get(0).getFormat().getOverlapPercent() &0xFFFF) / 100f);
        final float angle = style.getAngle() &0xFFFF;
        final float barShift = style.getReverse();
        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++)
        {
            // A view angle above 180 degrees walks the groups from last to first, which changes
            // the drawing order while each group keeps its own position.
            int currentGroup = groupIndex;

            if (angle > 180f)
                currentGroup = groupCount - 1 - groupIndex;

            final float groupLeft = layout.getZAxis().getLeft() + groupStep * currentGroup + groupGap / 2f;

            final GenericList<BarSegment> segments = new GenericList<BarSegment>();

            for (int seriesIndex = 0; seriesIndex < seriesList.size(); seriesIndex++)
            {
                final DataPoint3 series = (DataPoint3)seriesList.get_Item(seriesIndex);

                final int seriesNumber = series.getIndex();
                final GenericList points = series.getDataPoints();
                // currentGroup sets where the bar is drawn, while pointIndex picks the data; a
                // reversed category axis mirrors only the data index.
                int pointIndex = currentGroup;
                if (groupLabels.getOptions().isReversed())
                    pointIndex = groupCount - 1 - currentGroup;

                final DataPoint2 point = (DataPoint2)points.get_Item(pointIndex);
                if (point == null || point.isMissing())
                    continue;

                final double rawValue = point.getValue();
                double leftValue = rawValue;
                double rightValue = 0;

                // Single-element arrays act as in/out parameters: computeBounds rewrites both ends
                // of the stacked segment, and a false return skips the point entirely.
                final double[] refLeft = new double[1];
                refLeft[0] = leftValue;
                final double[] refRight = new double[1];
                refRight[0] = rightValue;
				boolean boundsFound = StackMath.computeBounds(refLeft, refRight, seriesList, seriesIndex, pointIndex, valueLabels.getMaximum(), valueLabels.getMinimum());
                leftValue = refLeft[0];
                rightValue = refRight[0];
                if (!boundsFound)
                    continue;

                // Only the first series has the baseline subtracted from its lower value, so the
                // bottom of the stack starts at the baseline rather than at zero.
                if (baseMode == 1 && seriesIndex == 0)
                {
                    leftValue -= baseline;
                }
                else if (baseMode == 2 && seriesIndex == 0)
                {
                    leftValue -= baseline;
                }

                // Converts values to pixel heights. For example, with range 100, bar height 200,
                // left 30, right 50 and baseline 0, heightLeft is 60 and heightRight is 100, so
                // the segment top is 40 pixels above the baseline.
                float heightLeft = (float)leftValue / axisRange * barHeight;
                final float heightRight = (float)(rightValue - baseline) / axisRange * barHeight;
                float segmentTop;
                if (valueLabels.getOptions().isReversed())
                    segmentTop = valueAxisPosition + (heightRight - heightLeft);
                else
                {
                    // On a normal axis, screen y grows downward, so the height is negated to make
                    // the segment extend upward from its top.
                    segmentTop = valueAxisPosition - (heightRight - heightLeft);
                    heightLeft = -heightLeft;
                }

                // Segments are kept ordered by bottom edge so they are drawn in a fixed stacking
                // order regardless of series order.
                insertSorted(leftValue, new BarSegment(point, groupLeft, segmentTop, heightLeft, rightValue), segments, valueLabels);

                final PointF labelPos = new PointF(groupLeft + groupWidth / 2f, segmentTop + heightLeft / 2f);
                // Labels are placed in front of the bar by barDepth plus half the overlap when the
                // style is inverted, otherwise at minus half the overlap. This matches the
                // depthOffset used for the shape.
                float offsetLabel = barDepth + seriesOverlap / 2f;
                if (!style.isInverted())
                    offsetLabel = -seriesOverlap / 2f;

                labels.addItem(new LabelInfo(seriesNumber, pointIndex, labelPos.getCenterX(), offsetLabel));
            }

            for (int s = 0; s < segments.size(); s++)
            {
                BarSegment segment = segments.get_Item(s);
                // A non-positive reverse setting draws the sorted segments back to front by
                // reading the list from its end.
                if (barShift <= 0f)
                {
                    segment = segments.get_Item(segments.size() - 1 - s);
                }

                final GraphicsPath path = new GraphicsPath();
                try
                {
                    // The rectangle's y is getLeft()+getHeight() and its height is the negated
                    // getHeight(), so a segment with a negative height still yields a rectangle of
                    // positive height.
                    final ImageSource shapeRect = new ImageSource(
                        TypeHelper.convert(Float.valueOf(groupLeft), 13), 
                        TypeHelper.convert(Float.valueOf(segment.getLeft() + segment.getHeight()), 13), 
                        TypeHelper.convert(Float.valueOf(groupWidth), 13), 
                        -TypeHelper.convert(Float.valueOf(segment.getHeight()), 13));

                    path.addShape(shapeRect);
                    final float depthStart = barDepth;
                    float depthOffset = barDepth + seriesOverlap / 2f;
                    if (!style.isInverted())
                        depthOffset = -seriesOverlap / 2f;
                    // DataPointOffsets supplies the start and end offsets passed to the shape's
                    // draw call as an OffsetPoint.
                    final DataPointOffsets pointOffsets = new DataPointOffsets(segment.getShape(), layout, segment.getOffsetValue());
                    OffsetPoint optimalOffset = new OffsetPoint((float)pointOffsets.getStartOffset(), (float)pointOffsets.getEndOffset());
                    segment.getShape().draw(path, depthStart, depthOffset, optimalOffset);
                }
                finally
                {
                    if (path != null)
                        path.dispose();
                }
            }

            segments.clear();

            // Labels are rendered after all of a group's segments, so they appear above that
            // group's bars, and then cleared so the shared list holds only one group at a time.
            ChartGeometry.render(labels, layout);
            labels.clear();
        }
    }

    /**
     * Same pipeline as renderStacked3D, but each value is scaled to its percentage of the category
     * total and no baseline mode is applied.
     */
    static void renderPercentStacked3D(double baseValue, int groupCount, ChartLayout layout)
    {
        if (layout.getFirstLabels().getOptions().getDataType() == 1)
        {
            throw new NotImplementedException2("Not Implemented rendering date or time for 3-D 100% Stacked Column Chart");
        }
        final GenericList seriesList = layout.getAllPoints();

        final ValueAxis groupLabels = layout.getFirstLabels();
        final ValueAxis valueLabels = layout.getSecondLabels();
        final float plotBottom = layout.getZAxis().getBottom();
        final float barHeight = layout.getZAxis().getBarHeight();
        final float axisRange = (float)(valueLabels.getMaximum() - valueLabels.getMinimum());

        float valueAxisPosition;
        // The baseline is implicitly zero here, so the position depends only on the axis minimum,
        // or the maximum when reversed.
        if (layout.getSecondLabels().getOptions().isReversed())
            valueAxisPosition = plotBottom - (float)MathUtil.abs(valueLabels.getMaximum() / axisRange) * barHeight;
        else
            valueAxisPosition = plotBottom - (float)MathUtil.abs(valueLabels.getMinimum() / axisRange) * barHeight;

        final AxisStyle style = layout.getSource().getStyle();
        final float groupStep = layout.getZAxis().getDepthStep() / groupCount;

        final float groupWidth = layout.getZAxis().getBarDepth(false, groupCount, 1);

        final float barDepth = layout.getZAxis().getHeight() * ((style.getGapValue() &0xFFFF) / 100f);

        final float groupGap = groupWidth * (layout.getSource().getPlot().getSeries().get(0).getFormat().getGapPercent() &0xFFFF) / 100f;

        final float seriesOverlap = barDepth * ((layout.getSource().getPlot().getSeries().get(0).getFormat().getOverlapPercent() &0xFFFF) / 100f);
        final float angle = style.getAngle() &0xFFFF;
        final float barShift = style.getReverse();
        final float startLeft = layout.getZAxis().getLeft();
        final GenericList<LabelInfo> labels = new GenericList<LabelInfo>();
        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++)
        {
            int currentGroup = groupIndex;

            if (angle > 180f)
                currentGroup = groupCount - 1 - groupIndex;

            final float groupLeft = startLeft + groupStep * currentGroup + groupGap / 2f;

            final GenericList<BarSegment> segments = new GenericList<BarSegment>();

            for (int seriesIndex = 0; seriesIndex < seriesList.size(); seriesIndex++)
            {
                final DataPoint3 series = (DataPoint3)seriesList.get_Item(seriesIndex);

                final int seriesNumber = series.getIndex();
                final GenericList points = series.getDataPoints();
                int pointIndex = currentGroup;
                if (groupLabels.getOptions().isReversed())
                    pointIndex = groupCount - 1 - currentGroup;

                final DataPoint2 point = (DataPoint2)points.get_Item(pointIndex);
                if (point == null || point.isMissing())
                    continue;

                // A category whose values sum to zero is skipped, which also keeps the percentage
                // division below from dividing by zero.
                double total = StackMath.sumAt(seriesList, pointIndex);
                if (total == 0)
                    continue;

                double leftValue = point.getValue();
                // Unlike the plain stacked case, the upper bound starts at the point's own value;
                // this overload of computeBounds receives the total and the axis instead of the
                // axis limits.
                double rightValue = leftValue;

                final double[] refLeft = new double[1];
                refLeft[0] = leftValue;
                final double[] refRight = new double[1];
                refRight[0] = rightValue;
                if (!StackMath.computeBounds(refLeft, refRight, seriesList, seriesIndex, pointIndex, total, valueLabels))
                    continue;

                leftValue = refLeft[0];
                rightValue = refRight[0];

				// Scales by value*100/total before mapping to pixels. For example, with total 200
				// and left value 50, the percentage is 25; with range 100 and bar height 200, that
				// gives a height of 50.
				float heightLeft = ((float)leftValue * (float)100 / (float)total) / axisRange * barHeight;
                final float heightRight = ((float)rightValue  * (float)100 / (float)total) / axisRange * barHeight;
                float segmentTop;
                if (valueLabels.getOptions().isReversed())
                    segmentTop = valueAxisPosition + (heightRight - heightLeft);
                else
                {
                    segmentTop = valueAxisPosition - (heightRight - heightLeft);
                    heightLeft = -heightLeft;
                }

                insertSorted(leftValue, new BarSegment(point, groupLeft, segmentTop, heightLeft, rightValue), segments, valueLabels);

                final PointF labelPos = new PointF(groupLeft + groupWidth / 2f, segmentTop + heightLeft / 2f);
                float offsetLabel = barDepth + seriesOverlap / 2f;
                if (!style.isInverted())
                    offsetLabel = -seriesOverlap / 2f;

                labels.addItem(new LabelInfo(seriesNumber, pointIndex, labelPos.getCenterX(), offsetLabel));
            }

            for (int s = 0; s < segments.size(); s++)
            {
                BarSegment segment = segments.get_Item(s);

                if (barShift <= 0f)
                {
                    segment = segments.get_Item(segments.size() - 1 - s);
                }

                final GraphicsPath path = new GraphicsPath();
                try
                {
                    final ImageSource shapeRect = new ImageSource(
                        TypeHelper.convert(Float.valueOf(groupLeft), 13), 
                        TypeHelper.convert(Float.valueOf(segment.getLeft() + segment.getHeight()), 13), 
                        TypeHelper.convert(Float.valueOf(groupWidth), 13), 
                        -TypeHelper.convert(Float.valueOf(segment.getHeight()), 13));

                    path.addShape(shapeRect);
                    final float depthStart = barDepth;
                    float depthOffset = barDepth + seriesOverlap / 2f;
                    if (!style.isInverted())
                        depthOffset = -seriesOverlap / 2f;
                    final DataPointOffsets pointOffsets = new DataPointOffsets(segment.getShape(), layout, segment.getOffsetValue());
                    OffsetPoint optimalOffset = new OffsetPoint((float)pointOffsets.getStartOffset(), (float)pointOffsets.getEndOffset());
                    segment.getShape().draw(path, depthStart, depthOffset, optimalOffset);
                }
                finally
                {
                    if (path != null)
                        path.dispose();
                }
            }

            segments.clear();
            ChartGeometry.render(labels, layout);
            labels.clear();
        }
    }

    /**
     * Inserts a segment so the list stays ordered from largest to smallest converted bottom edge
     * (getLeft()+getHeight()). For example, with bottoms [300, 250], a new 270 goes in at index 1
     * and a new 200 is appended. An empty list simply takes the segment.
     */
    private static void insertSorted(double value, BarSegment segment, GenericList<BarSegment> segments, ValueAxis valueLabels) {

        if (segments.size() == 0) {

            segments.addItem(segment);

            return;
        }

        // Both bottoms are converted with the same +0.5 offset, so two segments with the same
        // converted bottom count as a tie.
        int segmentBottom = TypeHelper.convertFloat(segment.getLeft() + segment.getHeight() + 0.5f, 13);

        for (int segIndex = 0; segIndex < segments.size(); segIndex++) {

            BarSegment existing = segments.get_Item(segIndex);

            int existingBottom = TypeHelper.convertFloat(existing.getLeft() + existing.getHeight() + 0.5f, 13);

            // Inserting before the first smaller bottom keeps the descending order; the break
            // matters because the insert grows the list being iterated.
            if (segmentBottom > existingBottom) {

                segments.insertItem(segIndex, segment);

                break;
            } else if (segmentBottom == existingBottom) {

                // On a tie, the sign of the value decides the side: a reversed axis puts positive
                // values first, a normal axis puts negative values first, and all others go just
                // after the existing segment.
                if (valueLabels.getOptions().isReversed()) {

                    if (value > 0) {

                        segments.insertItem(segIndex, segment);

                    } else {

                        segments.insertItem(segIndex + 1, segment);
                    }

                } else {

                    if (value < 0)

                        segments.insertItem(segIndex, segment);

                    else

                        segments.insertItem(segIndex + 1, segment);
                }
				break;
            }

            // Reaching the last element without inserting means the new bottom is smaller than
            // every existing one, so the segment goes at the end.
            if (segIndex == segments.size() - 1) {

                segments.addItem(segment);

                break;
            }
        }
    }
}
