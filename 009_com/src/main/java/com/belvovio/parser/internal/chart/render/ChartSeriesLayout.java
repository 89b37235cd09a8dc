/*
 * Turns the series held by a ChartLayout into 3D solids. Each non-empty ChartPoint gets a segment:
 * its slot along the category axis comes from its category and series, and its length along the
 * value axis comes from its value. layoutGroupedColumns, layoutGroupedLines and layoutGroupedAreas
 * are the entry points, and each hands off to a private variant when the category axis scale
 * reports grouping 1. Every point goes through applySegmentLayout, which uses the series format
 * mode to choose drawBarSegment (an eight-corner box) or drawPieSegment (two rings sampled by
 * degree) and how each end is scaled; the resulting paths are stored on the ChartPoint. A label
 * anchor is computed for each point and collected, and emitLeaderLines passes every anchor to
 * ChartLabelFactory only after all segments of the call are laid out.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.ShapeContext;
import com.belvovio.parser.internal.core.chart.render.internal.geometry.GraphicsPath;
import com.belvovio.parser.internal.core.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.core.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.core.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.core.chart.render.ms.System.MathUtil;

import java.util.Iterator;

/**
 * Holds only static helpers and no fields, so nothing carries over between calls; all state
 * travels through the ChartLayout, the ChartPoint objects and lists local to each call.
 */
class ChartSeriesLayout {
    /**
     * Lays out one slot per series inside each category, side by side, with each bar starting at
     * start and running for the value minus baseValue. categoryCount must not exceed the point
     * count of any series, because each series is indexed by category. The grouping test comes
     * after the locals are read, so the early return to layoutStackedColumns discards them.
     */
    static void layoutGroupedColumns(float start, double baseValue, int categoryCount, ChartLayout layout) {
        GenericList allSeries = layout.getAllPoints();
        int seriesCount = allSeries.size();
        ValueAxis categoryAxis = layout.getFirstLabels();
        ValueAxis valueAxis = layout.getSecondLabels();
        // Grouping 1 switches to the variant that places categories by their axis value rather
        // than by loop index; control never comes back here.
        if (layout.getFirstLabels().getScale().getGrouping() == 1) {
            layoutStackedColumns(start, baseValue, layout);
            return;
        }
        GenericList<AxisPoint> anchors = new GenericList<>();
        // The category band is the plot span split evenly, for example span 400 over 4 categories
        // gives a band of 100.
        float categoryStep = layout.getZAxis().getSpan() / categoryCount;
        float slotWidth = layout.getZAxis().getSlotSize(true, categoryCount, seriesCount);
        float depth = layout.getZAxis().getOffset();
        // The gap is a percentage of one slot, taken from the fill of the first series only, so
        // every series and category shares the same gap. For example, slotWidth 20 and percent 50
        // give a gap of 10, and half of that is put before the first slot.
        float gap = slotWidth * TypeHelper.toFloat(layout.getSource().getChartData().getSeries().getItemAt(0).getFill().getPercent(), 8)
                / 100.0F;
        for (int category = 0; category < categoryCount; category++) {
            GenericList seriesList = allSeries;
            // When the category axis is reversed, the series order is rebuilt for every category
            // so that the first series lands in the last slot; allSeries itself is left untouched.
            if (categoryAxis.getScale().isReversed()) {
                seriesList = new GenericList();
                for (int i = allSeries.size() - 1; i >= 0; i--) {
                    seriesList.addItem(allSeries.get_Item(i));
                }
            }
            for (int s = 0; s < seriesList.size(); s++) {
                ChartSeriesItem series = (ChartSeriesItem) seriesList.get_Item(s);
                int kind = series.getKind();
                // Slots run away from the plot Y edge. For example, categoryStep 100, category 2,
                // gap 10 and s 1 with slotWidth 20 give Y - (200 + 5 + 20) = Y - 225.
                float position = layout.getZAxis().getY() - (categoryStep * category + gap / 2.0F + s * slotWidth);
                GenericList points = series.getPoints();
                int pointIndex = category;
                if (categoryAxis.getScale().isReversed()) {
                    // On a reversed category axis the point is read from the mirrored category, so
                    // with 4 categories the loop's category 0 reads point 3. This keeps the data
                    // order matched to the reversed drawing order.
                    pointIndex = categoryCount - 1 - pointIndex;
                }
                ChartPoint point = (ChartPoint) points.get_Item(pointIndex);
                if (point != null && !point.isEmpty()) {
                    // Length is the share of the value range scaled to the plot size. For example,
                    // a plot value of 30 with baseValue 0 on an axis from 0 to 100 and a size of
                    // 200 gives 30 / 100 * 200 = 60.
                    float length = (float) (valueAxis.toPlotValue(point.getValue()) - baseValue) / (float) (valueAxis.getMax() - valueAxis.getMin()) * layout.getZAxis().getSize();
                    // A reversed value axis draws toward the other side, so only the sign of the
                    // length flips; start is kept.
                    if (valueAxis.getScale().isReversed()) {
                        length = -length;
                    }
                    // NaN is passed as the stack base because these segments are not stacked;
                    // applySegmentLayout uses it only in format modes 1, 2, 4 and 5.
                    applySegmentLayout(point, position, slotWidth, depth, start, length, Double.NaN, layout);
                    // The anchor is taken from the far end of the segment at the same position and
                    // width as the box just built, so label and bar line up.
                    PointF anchor = computeLabelAnchor(layout, position, slotWidth, depth, start, length).copy();
                    anchors.addItem(new AxisPoint(kind, pointIndex, anchor.copy(), 0.0F));
                }
            }
        }
        // Labels are placed only once, after every category and series has been laid out, in the
        // order in which the anchors were added.
        emitLeaderLines(anchors, layout);
    }

    /**
     * Like layoutGroupedColumns, but categories come from the distinct primary category indices
     * and each one is placed by its index on the category axis, not by loop order. The slot count
     * is derived from the axis range, so categories missing from the data leave empty bands.
     */
    private static void layoutStackedColumns(float start, double baseValue, ChartLayout layout) {
        GenericList allSeries = layout.getAllPoints();
        PlotArea plotArea = layout.getZAxis();
        int seriesCount = allSeries.size();
        ValueAxis categoryAxis = layout.getFirstLabels();
        ValueAxis valueAxis = layout.getSecondLabels();
        GenericList<AxisPoint> anchors = new GenericList<>();
        // Axis bounds are rounded to whole category indices before they are turned into a band
        // count.
        int axisMax = TypeHelper.roundToInt(categoryAxis.getMax(), 14);
        int axisMin = TypeHelper.roundToInt(categoryAxis.getMin(), 14);
        int axisCategoryCount = categoryAxis.getScale().getCategoryCount();
        // The number of bands is one more than the SeriesMath.span result for the rounded axis max
        // and min, so a range that covers a single category still gets one band.
        int groupCount = SeriesMath.span(axisCategoryCount, axisMax, axisMin, false) + 1;
        float categoryStep = plotArea.getSpan() / groupCount;
        float slotWidth = layout.getZAxis().getSlotSize(true, groupCount, seriesCount);
        float depth = layout.getZAxis().getOffset();
        float gap = slotWidth * TypeHelper.toFloat(layout.getSource().getChartData().getSeries().getItemAt(0).getFill().getPercent(), 8)
                / 100.0F;
        // Only the distinct category indices of the primary categories are laid out, and their
        // count replaces the categoryCount passed to the grouped version.
        GenericList categories = CategoryHelper.distinctIndices(layout.getPrimaryCategories(), false);
        int categoryCount = categories.size();
        for (int category = 0; category < categoryCount; category++) {
            // The band offset comes from where this category's index falls relative to the rounded
            // axis minimum, plus half the gap. The category value picks the band, while the loop
            // index below still picks the point.
            float categoryOffset = categoryStep * SeriesMath.span(axisCategoryCount, SeriesMath.indexOf(axisCategoryCount, (Integer) categories.get_Item(category), false),
                    TypeHelper.roundToInt(categoryAxis.getMin(), 14), false) + gap / 2.0F;
            // One slotWidth is added here because the loop subtracts it before each series is
            // used, so series 0 sits at Y - categoryOffset and each later series sits one slot
            // further on.
            float position = layout.getZAxis().getY() - categoryOffset + slotWidth;
            GenericList seriesList = allSeries;
            for (int s = 0; s < seriesList.size(); s++) {
                ChartSeriesItem series = (ChartSeriesItem) seriesList.get_Item(s);
                int kind = series.getKind();
                position -= slotWidth;
                GenericList points = series.getPoints();
                int pointIndex = category;
                if (categoryAxis.getScale().isReversed()) {
                    // The point is chosen from the loop position, mirrored on a reversed category
                    // axis, not from the category index read above.
                    pointIndex = categoryCount - 1 - pointIndex;
                }
                ChartPoint point = (ChartPoint) points.get_Item(pointIndex);
                if (point != null && !point.isEmpty()) {
                    float length = (float) (valueAxis.toPlotValue(point.getValue()) - baseValue) / (float) (valueAxis.getMax() - valueAxis.getMin()) * layout.getZAxis().getSize();
                    if (valueAxis.getScale().isReversed()) {
                        length = -length;
                    }
                    applySegmentLayout(point, position, slotWidth, depth, start, length, Double.NaN, layout);
                    PointF anchor = computeLabelAnchor(layout, position, slotWidth, depth, start, length).copy();
                    anchors.addItem(new AxisPoint(kind, pointIndex, anchor.copy(), 0.0F));
                }
            }
        }
        emitLeaderLines(anchors, layout);
    }

    /**
     * Lays out line-type stacks: every series of a category shares one slot, and segments are
     * placed end to end from a common origin by the running offsets that StackMath.clipSegment
     * reports. Segments are collected per category, sorted by their far end and only then built,
     * so the build order follows position instead of series order. Anchors are emitted at the end
     * as for columns.
     */
    static void layoutGroupedLines(double baseValue, int categoryCount, ChartLayout layout) {
        GenericList allSeries = layout.getAllPoints();
        ValueAxis categoryAxis = layout.getFirstLabels();
        ValueAxis valueAxis = layout.getSecondLabels();
        float zValue = 0.0F;
        float origin;
        // origin is the value axis position of zero and is computed before the grouping test,
        // because the stacked variant needs it as its first argument.
        if (valueAxis.getScale().isReversed()) {
            origin = layout.getZAxis().getX() + (float) MathUtil.normalize(valueAxis.getMax()
                    / (float) (valueAxis.getMax() - valueAxis.getMin())) * layout.getZAxis().getSize();
        } else {
            // On a normal axis zero sits max / range of the size back from the far edge. For
            // example, X 10, size 200, min -20 and max 80 give 10 + 200 - 0.8 * 200 = 50, which is
            // 20 percent of the size past X, where zero lies.
            origin = layout.getZAxis().getX() + layout.getZAxis().getSize() - (float) valueAxis.getMax() / (float) (valueAxis.getMax() - valueAxis.getMin()) * layout.getZAxis().getSize();
        }
        if (layout.getFirstLabels().getScale().getGrouping() == 1) {
            layoutStackedLines(origin, baseValue, layout);
            return;
        }
        GenericList<AxisPoint> anchors = new GenericList<>();
        float categoryStep = layout.getZAxis().getSpan() / categoryCount;
        // The series count passed is 1, so a category has one slot and all series stack inside it.
        float slotWidth = layout.getZAxis().getSlotSize(true, categoryCount, 1);
        float depth = layout.getZAxis().getOffset();
        float gap = slotWidth * TypeHelper.toFloat(layout.getSource().getChartData().getSeries().getItemAt(0).getFill().getPercent(), 8)
                / 100.0F;
        for (int category = 0; category < categoryCount; category++) {
            GenericList<PlacedLabel> placed = new GenericList<>();
            GenericList seriesList = allSeries;
            for (int s = 0; s < seriesList.size(); s++) {
                ChartSeriesItem series = (ChartSeriesItem) seriesList.get_Item(s);
                int kind = series.getKind();
                // Unlike columns, the position does not depend on the series index, so every
                // series of a category shares the same slot.
                float position = layout.getZAxis().getY() - (categoryStep * category + gap / 2.0F);
                GenericList points = series.getPoints();
                int pointIndex = category;
                if (categoryAxis.getScale().isReversed()) {
                    pointIndex = categoryCount - 1 - pointIndex;
                }
                ChartPoint point = (ChartPoint) points.get_Item(pointIndex);
                int seriesIndex = s;
                if (point != null && !point.isEmpty()) {
                    double value = point.getValue();
                    // Single-element arrays act as out parameters: clipSegment overwrites the
                    // value with the clipped part and the offset with where this series' stack
                    // ends. A false result means nothing of the point is shown, and the point gets
                    // no segment and no anchor.
                    double[] valueRef = {value};
                    double[] offsetRef = {0.0};
                    boolean visible = StackMath.clipSegment(valueRef, offsetRef, seriesList, seriesIndex, pointIndex, valueAxis.getMax(), valueAxis.getMin());
                    double clippedValue = valueRef[0];
                    double offset = offsetRef[0];
                    if (visible) {
                        // Both the clipped value and the offset are scaled by the same range and
                        // size. For example, a clipped value of 30 with an offset of 50 on a range
                        // of 100 and a size of 200 give length 60 and offsetLength 100.
                        float length = (float) clippedValue / (float) (valueAxis.getMax() - valueAxis.getMin()) * layout.getZAxis().getSize();
                        float offsetLength = (float) offset / (float) (valueAxis.getMax() - valueAxis.getMin()) * layout.getZAxis().getSize();
                        float segmentStart;
                        if (valueAxis.getScale().isReversed()) {
                            segmentStart = origin - (offsetLength - length);
                            length = -length;
                        } else {
                            // The segment ends at origin + offsetLength and starts length earlier;
                            // with the numbers above, it starts at origin + 40 and ends at origin
                            // + 100.
                            segmentStart = origin + (offsetLength - length);
                            // A start behind the plot edge is cut back to the edge and the length
                            // shrinks by the overhang. For example, X 10 and a start of 4 move the
                            // start to 10 and take 6 off the length, so the far end does not move.
                            // Only this non-reversed grouped path trims.
                            if (segmentStart < layout.getZAxis().getX()) {
                                length -= layout.getZAxis().getX() - segmentStart;
                                segmentStart = layout.getZAxis().getX();
                            }
                        }
                        // The PlacedLabel holds the slot position as x, the segment start as y,
                        // the signed length as width and the offset as value; that offset later
                        // becomes the stack base in applySegmentLayout.
                        insertSortedLabel(clippedValue, new PlacedLabel(point, position, segmentStart, length, offset), placed, valueAxis);
                        // The anchor is taken at the middle of the segment, not its end, because
                        // the segment sits inside a stack.
                        PointF anchor = computeCenteredLabelAnchor(layout, position, slotWidth, depth, segmentStart, length).copy();
                        anchors.addItem(new AxisPoint(kind, pointIndex, anchor.copy(), 0.0F));
                    }
                }
            }
            // Segments are built in the order insertSortedLabel kept, which is ascending by far
            // end, not in series order.
            for (int k = 0; k < placed.size(); k++) {
                PlacedLabel label = placed.get_Item(k);
                applySegmentLayout(label.getItem(), label.getX(), slotWidth, depth, label.getY(), label.getWidth(), label.getValue(), layout);
            }
            // The list is cleared and then replaced at the next category, so segments never carry
            // over between categories.
            placed.clear();
        }
        emitLeaderLines(anchors, layout);
    }

    /**
     * Stacked counterpart of layoutGroupedLines: categories are placed by their index on the
     * category axis as in layoutStackedColumns, and segments are stacked from the origin passed
     * in. baseValue is accepted but not read.
     */
    private static void layoutStackedLines(float origin, double baseValue, ChartLayout layout) {
        GenericList allSeries = layout.getAllPoints();
        ValueAxis categoryAxis = layout.getFirstLabels();
        ValueAxis valueAxis = layout.getSecondLabels();
        GenericList<AxisPoint> anchors = new GenericList<>();
        int axisMax = TypeHelper.roundToInt(categoryAxis.getMax(), 14);
        int axisMin = TypeHelper.roundToInt(categoryAxis.getMin(), 14);
        int axisCategoryCount = categoryAxis.getScale().getCategoryCount();
        int groupCount = SeriesMath.span(axisCategoryCount, axisMax, axisMin, false) + 1;
        float categoryStep = layout.getZAxis().getSpan() / groupCount;
        float slotWidth = layout.getZAxis().getSlotSize(true, groupCount, 1);
        float depth = layout.getZAxis().getOffset();
        float gap = slotWidth * TypeHelper.toFloat(layout.getSource().getChartData().getSeries().getItemAt(0).getFill().getPercent(), 8)
                / 100.0F;
        GenericList categories = CategoryHelper.distinctIndices(layout.getPrimaryCategories(), false);
        int categoryCount = categories.size();
        for (int category = 0; category < categoryCount; category++) {
            GenericList<PlacedLabel> placed = new GenericList<>();
            float categoryOffset = categoryStep * SeriesMath.span(axisCategoryCount, SeriesMath.indexOf(axisCategoryCount, (Integer) categories.get_Item(category), false),
                    TypeHelper.roundToInt(categoryAxis.getMin(), 14), false) + gap / 2.0F;
            // No slotWidth is added back here, since all series share the one slot at this
            // position.
            float position = layout.getZAxis().getY() - categoryOffset;
            GenericList seriesList = allSeries;
            for (int s = 0; s < seriesList.size(); s++) {
                ChartSeriesItem series = (ChartSeriesItem) seriesList.get_Item(s);
                int kind = series.getKind();
                GenericList points = series.getPoints();
                int pointIndex = category;
                if (categoryAxis.getScale().isReversed()) {
                    pointIndex = categoryCount - 1 - pointIndex;
                }
                ChartPoint point = (ChartPoint) points.get_Item(pointIndex);
                int seriesIndex = s;
                if (point != null && !point.isEmpty()) {
                    double value = point.getValue();
                    double[] valueRef = {value};
                    double[] offsetRef = {0.0};
                    // The same clipping as in the grouped lines path, against the value axis max
                    // and min.
                    boolean visible = StackMath.clipSegment(valueRef, offsetRef, seriesList, seriesIndex, pointIndex, valueAxis.getMax(), valueAxis.getMin());
                    double clippedValue = valueRef[0];
                    double offset = offsetRef[0];
                    if (visible) {
                        float length = (float) clippedValue / (float) (valueAxis.getMax() - valueAxis.getMin()) * layout.getZAxis().getSize();
                        float offsetLength = (float) offset / (float) (valueAxis.getMax() - valueAxis.getMin()) * layout.getZAxis().getSize();
                        float segmentStart;
                        if (valueAxis.getScale().isReversed()) {
                            segmentStart = origin - (offsetLength - length);
                            length = -length;
                        } else {
                            // Unlike the grouped lines path, this start is not trimmed to the plot
                            // edge.
                            segmentStart = origin + (offsetLength - length);
                        }
                        insertSortedLabel(clippedValue, new PlacedLabel(point, position, segmentStart, length, offset), placed, valueAxis);
                        PointF anchor = computeCenteredLabelAnchor(layout, position, slotWidth, depth, segmentStart, length).copy();
                        anchors.addItem(new AxisPoint(kind, pointIndex, anchor.copy(), 0.0F));
                    }
                }
            }
            for (int k = 0; k < placed.size(); k++) {
                PlacedLabel label = placed.get_Item(k);
                applySegmentLayout(label.getItem(), label.getX(), slotWidth, depth, label.getY(), label.getWidth(), label.getValue(), layout);
            }
            placed.clear();
        }
        emitLeaderLines(anchors, layout);
    }

    /**
     * Lays out percent-stacked segments: each value and offset is turned into a share of its
     * category's total before it is scaled to the plot. Otherwise it follows layoutGroupedLines,
     * with one shared slot per category, sorting by far end and anchors emitted at the end.
     */
    static void layoutGroupedAreas(double baseValue, int categoryCount, ChartLayout layout) {
        GenericList allSeries = layout.getAllPoints();
        ValueAxis categoryAxis = layout.getFirstLabels();
        ValueAxis valueAxis = layout.getSecondLabels();
        float zValue = 0.0F;
        float origin;
        if (valueAxis.getScale().isReversed()) {
            origin = layout.getZAxis().getX() + (float) MathUtil.normalize(valueAxis.getMax()
                    / (float) (valueAxis.getMax() - valueAxis.getMin())) * layout.getZAxis().getSize();
        } else {
            // Here the non-reversed origin is placed using the axis minimum, unlike the line
            // version, which works from the maximum.
            origin = layout.getZAxis().getX() + (float) MathUtil.normalize(valueAxis.getMin()
                    / (float) (valueAxis.getMax() - valueAxis.getMin())) * layout.getZAxis().getSize();
        }
        if (layout.getFirstLabels().getScale().getGrouping() == 1) {
            layoutStackedAreas(origin, baseValue, layout);
            return;
        }
        GenericList<AxisPoint> anchors = new GenericList<>();
        float categoryStep = layout.getZAxis().getSpan() / categoryCount;
        float slotWidth = layout.getZAxis().getSlotSize(true, categoryCount, 1);
        float depth = layout.getZAxis().getOffset();
        float gap = slotWidth * TypeHelper.toFloat(layout.getSource().getChartData().getSeries().getItemAt(0).getFill().getPercent(), 8)
                / 100.0F;
        for (int category = 0; category < categoryCount; category++) {
            GenericList<PlacedLabel> placed = new GenericList<>();
            GenericList seriesList = allSeries;
            for (int s = 0; s < seriesList.size(); s++) {
                ChartSeriesItem series = (ChartSeriesItem) seriesList.get_Item(s);
                int kind = series.getKind();
                float position = layout.getZAxis().getY() - (categoryStep * category + gap / 2.0F);
                GenericList points = series.getPoints();
                int pointIndex = category;
                if (categoryAxis.getScale().isReversed()) {
                    pointIndex = categoryCount - 1 - pointIndex;
                }
                ChartPoint point = (ChartPoint) points.get_Item(pointIndex);
                int seriesIndex = s;
                if (point != null && !point.isEmpty()) {
                    // The total is computed over all series at this point index, so every series
                    // of a category uses the same denominator.
                    double total = StackMath.getCategoryTotal(seriesList, pointIndex);
                    // A zero total skips the point entirely, with no segment and no anchor,
                    // because the percentages below divide by it.
                    if (total != 0.0) {
                        double value = point.getValue();
                        double[] valueRef = {value};
                        // Both out parameters start at the point's value, unlike clipSegment,
                        // where the offset starts at zero.
                        double[] offsetRef = {value};
                        boolean visible = StackMath.clipPercentSegment(valueRef, offsetRef, seriesList, seriesIndex, pointIndex, total, valueAxis);
                        double clippedValue = valueRef[0];
                        double offset = offsetRef[0];
                        if (visible) {
                            // The clipped value becomes a percentage of the total and is then
                            // scaled like any axis value. For example, 25 of a total of 100 is 25
                            // percent; on a 0 to 100 axis with size 200 that gives a length of 50.
                            float length = (float) clippedValue * 100.0F / (float) total / (float) (valueAxis.getMax() - valueAxis.getMin()) * layout.getZAxis().getSize();
                            float offsetLength = (float) offset * 100.0F / (float) total / (float) (valueAxis.getMax() - valueAxis.getMin()) * layout.getZAxis().getSize();
                            float segmentStart;
                            if (valueAxis.getScale().isReversed()) {
                                segmentStart = origin - (offsetLength - length);
                                length = -length;
                            } else {
                                segmentStart = origin + (offsetLength - length);
                            }
                            insertSortedLabel(clippedValue, new PlacedLabel(point, position, segmentStart, length, offset), placed, valueAxis);
                            PointF anchor = computeCenteredLabelAnchor(layout, position, slotWidth, depth, segmentStart, length).copy();
                            anchors.addItem(new AxisPoint(kind, pointIndex, anchor.copy(), 0.0F));
                        }
                    }
                }
            }
            for (int k = 0; k < placed.size(); k++) {
                PlacedLabel label = placed.get_Item(k);
                applySegmentLayout(label.getItem(), label.getX(), slotWidth, depth, label.getY(), label.getWidth(), label.getValue(), layout);
            }
            placed.clear();
        }
        emitLeaderLines(anchors, layout);
    }

    /**
     * Stacked counterpart of layoutGroupedAreas, with categories placed by axis index as in
     * layoutStackedColumns; zero totals are skipped in the same way, and baseValue is accepted but
     * not read.
     */
    private static void layoutStackedAreas(float origin, double baseValue, ChartLayout layout) {
        GenericList allSeries = layout.getAllPoints();
        ValueAxis categoryAxis = layout.getFirstLabels();
        ValueAxis valueAxis = layout.getSecondLabels();
        GenericList<AxisPoint> anchors = new GenericList<>();
        int axisMax = TypeHelper.roundToInt(categoryAxis.getMax(), 14);
        int axisMin = TypeHelper.roundToInt(categoryAxis.getMin(), 14);
        int axisCategoryCount = categoryAxis.getScale().getCategoryCount();
        int groupCount = SeriesMath.span(axisCategoryCount, axisMax, axisMin, false) + 1;
        float categoryStep = layout.getZAxis().getSpan() / groupCount;
        float slotWidth = layout.getZAxis().getSlotSize(true, groupCount, 1);
        float depth = layout.getZAxis().getOffset();
        float gap = slotWidth * TypeHelper.toFloat(layout.getSource().getChartData().getSeries().getItemAt(0).getFill().getPercent(), 8)
                / 100.0F;
        GenericList categories = CategoryHelper.distinctIndices(layout.getPrimaryCategories(), false);
        int categoryCount = categories.size();
        for (int category = 0; category < categoryCount; category++) {
            GenericList<PlacedLabel> placed = new GenericList<>();
            float categoryOffset = categoryStep * SeriesMath.span(axisCategoryCount, SeriesMath.indexOf(axisCategoryCount, (Integer) categories.get_Item(category), false),
                    TypeHelper.roundToInt(categoryAxis.getMin(), 14), false) + gap / 2.0F;
            // As in layoutStackedLines, all series of the category share this one position.
            float position = layout.getZAxis().getY() - categoryOffset;
            GenericList seriesList = allSeries;
            for (int s = 0; s < seriesList.size(); s++) {
                ChartSeriesItem series = (ChartSeriesItem) seriesList.get_Item(s);
                int kind = series.getKind();
                GenericList points = series.getPoints();
                int pointIndex = category;
                if (categoryAxis.getScale().isReversed()) {
                    pointIndex = categoryCount - 1 - pointIndex;
                }
                ChartPoint point = (ChartPoint) points.get_Item(pointIndex);
                int seriesIndex = s;
                if (point != null && !point.isEmpty()) {
                    double total = StackMath.getCategoryTotal(seriesList, pointIndex);
                    if (total != 0.0) {
                        double value = point.getValue();
                        double[] valueRef = {value};
                        double[] offsetRef = {value};
                        boolean visible = StackMath.clipPercentSegment(valueRef, offsetRef, seriesList, seriesIndex, pointIndex, total, valueAxis);
                        double clippedValue = valueRef[0];
                        double offset = offsetRef[0];
                        if (visible) {
                            float length = (float) clippedValue * 100.0F / (float) total / (float) (valueAxis.getMax() - valueAxis.getMin()) * layout.getZAxis().getSize();
                            float offsetLength = (float) offset * 100.0F / (float) total / (float) (valueAxis.getMax() - valueAxis.getMin()) * layout.getZAxis().getSize();
                            float segmentStart;
                            if (valueAxis.getScale().isReversed()) {
                                segmentStart = origin - (offsetLength - length);
                                length = -length;
                            } else {
                                segmentStart = origin + (offsetLength - length);
                            }
                            insertSortedLabel(clippedValue, new PlacedLabel(point, position, segmentStart, length, offset), placed, valueAxis);
                            PointF anchor = computeCenteredLabelAnchor(layout, position, slotWidth, depth, segmentStart, length).copy();
                            anchors.addItem(new AxisPoint(kind, pointIndex, anchor.copy(), 0.0F));
                        }
                    }
                }
            }
            for (int k = 0; k < placed.size(); k++) {
                PlacedLabel label = placed.get_Item(k);
                applySegmentLayout(label.getItem(), label.getX(), slotWidth, depth, label.getY(), label.getWidth(), label.getValue(), layout);
            }
            placed.clear();
        }
        emitLeaderLines(anchors, layout);
    }

    /**
     * Keeps labels sorted ascending by their far end, y + width, by inserting each new label
     * before the first entry that ends later. For example, with ends 10 and 30, a new end of 20
     * goes to index 1, and a new end of 40 is appended. value is the clipped value and is used
     * only to break ties.
     */
    private static void insertSortedLabel(double value, PlacedLabel label, GenericList<PlacedLabel> labels, ValueAxis axis) {
        float endY = label.getY() + label.getWidth();
        if (labels.size() != 0) {
            for (int index = 0; index < labels.size(); index++) {
                PlacedLabel existing = labels.get_Item(index);
                float existingEnd = existing.getY() + existing.getWidth();
                // The first existing label that ends later fixes the insertion point, so earlier
                // labels all end at or before the new one.
                if (endY < existingEnd) {
                    labels.insertItem(index, label);
                    return;
                }
                // On a tie, only this first equal entry is compared; the new label goes directly
                // before or after it.
                if (endY == existingEnd) {
                    // On a reversed axis a positive value goes before the tied entry and anything
                    // else goes after it. On a normal axis, checked next, a negative value goes
                    // before and anything else goes after.
                    if (axis.getScale().isReversed()) {
                        if (value > 0.0) {
                            labels.insertItem(index, label);
                            return;
                        }
                        labels.insertItem(index + 1, label);
                        return;
                    }
                    if (value < 0.0) {
                        labels.insertItem(index, label);
                        return;
                    }
                    labels.insertItem(index + 1, label);
                    return;
                }
                // Reaching the last entry with no later end appends the label, so the loop never
                // finishes without inserting once the list is not empty.
                if (index == labels.size() - 1) {
                    labels.addItem(label);
                    return;
                }
            }
            return;
        }
        // An empty list simply takes the label as its first entry.
        labels.addItem(label);
    }

    /**
     * Finds where a column label belongs: the x coordinate comes from the corner of the segment's
     * far end, and the y coordinate from a fixed reference point moved back by half the slot plus
     * the depth tilt. Every corner is produced by LabelGeometry.placeArc, with the distance
     * measured as twice the gap between the far end and baseY.
     */
    private static PointF computeLabelAnchor(ChartLayout layout, float position, float slotWidth, float depth, float start,
            float length) {
        PointF anchor = new PointF();
        float end = start + length;
        float baseY = layout.getZAxis().getBaseY();
        // An end at or before baseY uses corners 0 or 3 and an end past it uses 1 or 2; within
        // each pair the choice follows whether the segment runs backward, with start greater than
        // end.
        if (end <= baseY) {
            float distance = 2.0F * (baseY - end);
            int corner;
            if (start > end) {
                corner = 0;
            } else {
                corner = 3;
            }
            LabelGeometry.placeArc(layout, position, distance, depth, corner).set(anchor);
        } else {
            int corner;
            if (start > end) {
                corner = 1;
            } else {
                corner = 2;
            }
            LabelGeometry.placeArc(layout, position, 2.0F * (end - baseY), depth, corner).set(anchor);
        }
        // The reference is placed at distance 1 with corner 0, so the label's y depends on the
        // slot and not on the bar length.
        PointF reference = LabelGeometry.placeArc(layout, position, 1.0F, depth, 0).copy();
        // The tilt is the depth projected by the X rotation in degrees. For example, depth 10 at
        // 30 degrees gives 10 * 0.5 = 5, so with slotWidth 20 the label sits 12.5 back from the
        // reference y.
        float tilt = depth * (float) MathUtil.sin(layout.getRotationX() * 3.141592653589793 / 180.0);
        return new PointF(anchor.getX(), reference.getY() - (slotWidth + tilt) / 2.0F);
    }

    /**
     * Anchors a label at the middle of a stacked segment, at the centre of the slot (position -
     * slotWidth / 2), using corner 0 when the middle is at or before baseY and corner 1 otherwise.
     * The distance doubles the gap between the middle and baseY, as in computeLabelAnchor.
     */
    private static PointF computeCenteredLabelAnchor(ChartLayout layout, float position, float slotWidth, float depth, float start,
            float length) {
        float middle = start + length / 2.0F;
        float baseY = layout.getZAxis().getBaseY();
        if (middle <= baseY) {
            return LabelGeometry.placeArc(layout, position - slotWidth / 2.0F, 2.0F * (baseY - middle), depth, 0);
        }
        return LabelGeometry.placeArc(layout, position - slotWidth / 2.0F, 2.0F * (middle - baseY), depth, 1);
    }

    /**
     * Places one data label per collected anchor. The anchors list is read but not changed, and
     * each label is identified only by its point index and series kind.
     */
    private static void emitLeaderLines(GenericList<AxisPoint> anchors, ChartLayout layout) {
        GenericList allSeries = layout.getAllPoints();
        for (int i = 0; i < anchors.size(); i++) {
            AxisPoint axisPoint = anchors.get_Item(i);
            int index = axisPoint.getIndex();
            int kind = axisPoint.getKind();
            PointF anchor = axisPoint.getAnchor().copy();
            // The first placement, sized by the plot size rounded to an int, serves only to obtain
            // a shape; that shape's X and Y then become the width and height of the rectangle
            // passed in the second call.
            ShapeContext shape = ChartLabelFactory.place(allSeries, index, kind,
                    TypeHelper.roundToInt(Float.valueOf(layout.getZAxis().getSize()), 13), layout,
                    layout.getFirstLabels()).getShape();
            // The second placement puts the label's rectangle with its corner at the anchor.
            ChartLabelFactory.place(allSeries, index, kind,
                    new RectangleF(anchor.getX(), anchor.getY(), shape.getX(), shape.getY()).toRect(),
                    layout, layout.getFirstLabels());
        }
    }

    /**
     * Chooses the solid and the scale of each end for one point from the series format mode index:
     * modes 0 and 3 draw unscaled, while modes 1, 2, 4 and 5 derive the scales from the stack
     * totals of the point's category. Modes 0, 4 and 5 build boxes, modes 1, 2 and 3 build rings,
     * and any other mode draws nothing. baseValue is the stack offset under this segment.
     */
    private static void applySegmentLayout(ChartPoint point, float position, float slotWidth, float depth, float start, float length, double baseValue, ChartLayout layout) {
        ChartSeriesItem series = point.getSeries();
        // Both scales start at 1, so in modes 0 and 3 the segment keeps the full slot width and
        // depth at both ends.
        double endScale = 1.0;
        double startScale = 1.0;
        switch (series.getFormat().getModeIndex()) {
            case 0:
                drawBarSegment(point, layout, position, slotWidth, depth, start, length, (float) endScale, (float) startScale);
                break;
            case 1:
                {
                    double endRatio;
                    // For types that are neither filled nor line, the far end shrinks to nothing
                    // and the near end keeps scale 1.
                    if (!ChartTypes.isFilledType(series.getFormat().getType()) && !ChartTypes.isLineType(series.getFormat().getType())) {
                        endRatio = 0.0;
                    } else {
                        double[] positiveRef = {0.0};
                        double[] negativeRef = {0.0};
                        // computeRange fills the sum of the positive and negative values in the
                        // point's category through the out arrays; the owner's full point list is
                        // used, not only this series.
                        LabelGeometry.computeRange(series.getOwner().getAllPoints(), point.getCategoryIndex(), positiveRef, negativeRef);
                        double positiveTotal = positiveRef[0];
                        double negativeTotal = negativeRef[0];
                        // Positive values use the positive total; zero and negative values use the
                        // negative one. For example, a positive total of 100, baseValue 60 and
                        // value 20 give endRatio 0.4 and startScale (100 - 40) / 100 = 0.6. A zero
                        // total leaves both at 1.
                        if (point.getValue() > 0.0) {
                            endRatio = positiveTotal == 0.0 ? 1.0 : (positiveTotal - baseValue) / positiveTotal;
                            startScale = positiveTotal == 0.0 ? 1.0 : (positiveTotal - (baseValue - point.getValue())) / positiveTotal;
                        } else {
                            endRatio = negativeTotal == 0.0 ? 1.0 : (negativeTotal - baseValue) / negativeTotal;
                            startScale = negativeTotal == 0.0 ? 1.0 : (negativeTotal - (baseValue - point.getValue())) / negativeTotal;
                        }
                    }
                    // In mode 1 the ratio sets the far end's scale and startScale sets the near
                    // end's scale.
                    drawPieSegment(point, layout, position, slotWidth, depth, start, length, (float) endRatio, (float) startScale);
                    break;
                }
            case 2:
                {
                    double endRatio;
                    double startRatio;
                    if (ChartTypes.isFilledType(series.getFormat().getType())) {
                        double[] positiveRef = {0.0};
                        double[] negativeRef = {0.0};
                        // Filled types take their totals from computeStackedRange, which also
                        // receives the layout; line types below use computeRange, as in mode 1.
                        LabelGeometry.computeStackedRange(series.getOwner().getAllPoints(), point.getCategoryIndex(), positiveRef, negativeRef, layout);
                        double positiveTotal = positiveRef[0];
                        double negativeTotal = negativeRef[0];
                        if (point.getValue() > 0.0) {
                            endRatio = positiveTotal == 0.0 ? 1.0 : (positiveTotal - baseValue) / positiveTotal;
                            startRatio = positiveTotal == 0.0 ? 1.0 : (positiveTotal - (baseValue - point.getValue())) / positiveTotal;
                        } else {
                            endRatio = negativeTotal == 0.0 ? 1.0 : (negativeTotal - baseValue) / negativeTotal;
                            startRatio = negativeTotal == 0.0 ? 1.0 : (negativeTotal - (baseValue - point.getValue())) / negativeTotal;
                        }
                    } else if (ChartTypes.isLineType(series.getFormat().getType())) {
                        double[] positiveRef = {0.0};
                        double[] negativeRef = {0.0};
                        LabelGeometry.computeRange(series.getOwner().getAllPoints(), point.getCategoryIndex(), positiveRef, negativeRef);
                        double positiveTotal = positiveRef[0];
                        double negativeTotal = negativeRef[0];
                        if (point.getValue() > 0.0) {
                            endRatio = positiveTotal == 0.0 ? 1.0 : (positiveTotal - baseValue) / positiveTotal;
                            startRatio = positiveTotal == 0.0 ? 1.0 : (positiveTotal - (baseValue - point.getValue())) / positiveTotal;
                        } else {
                            endRatio = negativeTotal == 0.0 ? 1.0 : (negativeTotal - baseValue) / negativeTotal;
                            startRatio = negativeTotal == 0.0 ? 1.0 : (negativeTotal - (baseValue - point.getValue())) / negativeTotal;
                        }
                    } else {
                        // Other types take the far-end scale from LabelGeometry.measure, narrowed
                        // to float, and keep the near end at full scale.
                        endRatio = (float) LabelGeometry.measure(point, layout);
                        startRatio = 1.0;
                    }
                    drawPieSegment(point, layout, position, slotWidth, depth, start, length, (float) endRatio, (float) startRatio);
                    break;
                }
            case 3:
                // Mode 3 draws the ring solid with both ends at full size.
                drawPieSegment(point, layout, position, slotWidth, depth, start, length, (float) endScale, (float) startScale);
                break;
            case 4:
                {
                    double endRatio;
                    if (!ChartTypes.isFilledType(series.getFormat().getType()) && !ChartTypes.isLineType(series.getFormat().getType())) {
                        endRatio = 0.0;
                    } else {
                        double[] positiveRef = {0.0};
                        double[] negativeRef = {0.0};
                        LabelGeometry.computeRange(series.getOwner().getAllPoints(), point.getCategoryIndex(), positiveRef, negativeRef);
                        double positiveTotal = positiveRef[0];
                        double negativeTotal = negativeRef[0];
                        if (point.getValue() > 0.0) {
                            endRatio = positiveTotal == 0.0 ? 1.0 : (positiveTotal - baseValue) / positiveTotal;
                            startScale = positiveTotal == 0.0 ? 1.0 : (positiveTotal - (baseValue - point.getValue())) / positiveTotal;
                        } else {
                            endRatio = negativeTotal == 0.0 ? 1.0 : (negativeTotal - baseValue) / negativeTotal;
                            startScale = negativeTotal == 0.0 ? 1.0 : (negativeTotal - (baseValue - point.getValue())) / negativeTotal;
                        }
                    }
                    // Mode 4 computes scales exactly as mode 1 does, but builds a box instead of
                    // rings.
                    drawBarSegment(point, layout, position, slotWidth, depth, start, length, (float) endRatio, (float) startScale);
                    break;
                }
            case 5:
                {
                    double endRatio;
                    double startRatio;
                    if (ChartTypes.isFilledType(series.getFormat().getType())) {
                        double[] positiveRef = {0.0};
                        double[] negativeRef = {0.0};
                        LabelGeometry.computeStackedRange(series.getOwner().getAllPoints(), point.getCategoryIndex(), positiveRef, negativeRef, layout);
                        double positiveTotal = positiveRef[0];
                        double negativeTotal = negativeRef[0];
                        if (point.getValue() > 0.0) {
                            endRatio = positiveTotal == 0.0 ? 1.0 : (positiveTotal - baseValue) / positiveTotal;
                            startRatio = positiveTotal == 0.0 ? 1.0 : (positiveTotal - (baseValue - point.getValue())) / positiveTotal;
                        } else {
                            endRatio = negativeTotal == 0.0 ? 1.0 : (negativeTotal - baseValue) / negativeTotal;
                            startRatio = negativeTotal == 0.0 ? 1.0 : (negativeTotal - (baseValue - point.getValue())) / negativeTotal;
                        }
                    } else if (ChartTypes.isLineType(series.getFormat().getType())) {
                        double[] positiveRef = {0.0};
                        double[] negativeRef = {0.0};
                        LabelGeometry.computeRange(series.getOwner().getAllPoints(), point.getCategoryIndex(), positiveRef, negativeRef);
                        double positiveTotal = positiveRef[0];
                        double negativeTotal = negativeRef[0];
                        if (point.getValue() > 0.0) {
                            endRatio = positiveTotal == 0.0 ? 1.0 : (positiveTotal - baseValue) / positiveTotal;
                            startRatio = positiveTotal == 0.0 ? 1.0 : (positiveTotal - (baseValue - point.getValue())) / positiveTotal;
                        } else {
                            endRatio = negativeTotal == 0.0 ? 1.0 : (negativeTotal - baseValue) / negativeTotal;
                            startRatio = negativeTotal == 0.0 ? 1.0 : (negativeTotal - (baseValue - point.getValue())) / negativeTotal;
                        }
                    } else {
                        endRatio = (float) LabelGeometry.measure(point, layout);
                        startRatio = 1.0;
                    }
                    // Mode 5 computes scales exactly as mode 2 does, but builds a box.
                    drawBarSegment(point, layout, position, slotWidth, depth, start, length, (float) endRatio, (float) startRatio);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Builds a box from eight corners: indexes 0, 3, 4 and 7 form the near face at start, and 1,
     * 2, 5 and 6 form the far face at start + length. Each face is scaled by its own factor and
     * kept centred in the slot. Paths are stroked or filled on the point at fixed shades and then
     * added to it.
     */
    private static void drawBarSegment(ChartPoint point, ChartLayout layout, float position, float slotWidth, float depth, float start, float length, float endScale, float startScale) {
        PointF[] corners = (PointF[]) ArrayWrapper.unwrap(ArrayWrapper.createInstance(TypeHelper.typeOf(PointF.class),
                8));
        float baseY = layout.getZAxis().getBaseY();
        float edge = start;
        int farOffset = 3;
        PointF.EMPTY.copy();
        // The near face uses startScale for both depth and width; the loop switches to endScale
        // after the first pass.
        float scaledDepth = depth * startScale;
        float scaledWidth = slotWidth * startScale;
        // Centring a narrowed face moves it by half of the width removed. For example, slotWidth
        // 20 at scale 0.5 removes 10 and moves the left edge by 5.
        float left = position - slotWidth * (1.0F - startScale) / 2.0F;
        // ring 0 is the segment start, ring 1 its end
        for (int ring = 0; ring < 2; ring++) {
            // As in computeLabelAnchor, placeArc receives twice the distance to baseY, with
            // corners 0 and 3 on one side of baseY and 1 and 2 on the other.
            if (edge <= baseY) {
                float distance = 2.0F * (baseY - edge);
                LabelGeometry.placeArc(layout, left, distance, scaledDepth, 0).set(corners[ring]);
                corners[ring + 4].setX(corners[ring].getX());
                // The partner corner four places on sits one scaled width back from the first
                // along y.
                corners[ring + 4].setY(corners[ring].getY() - scaledWidth);
                LabelGeometry.placeArc(layout, left, distance, scaledDepth, 3).set(corners[ring + farOffset]);
                corners[ring + farOffset + 4].setX(corners[ring + farOffset].getX());
                corners[ring + farOffset + 4].setY(corners[ring + farOffset].getY() - scaledWidth);
            } else {
                float distance = 2.0F * (edge - baseY);
                LabelGeometry.placeArc(layout, left, distance, scaledDepth, 1).set(corners[ring]);
                corners[ring + 4].setX(corners[ring].getX());
                corners[ring + 4].setY(corners[ring].getY() - scaledWidth);
                LabelGeometry.placeArc(layout, left, distance, scaledDepth, 2).set(corners[ring + farOffset]);
                corners[ring + farOffset + 4].setX(corners[ring + farOffset].getX());
                corners[ring + farOffset + 4].setY(corners[ring + farOffset].getY() - scaledWidth);
            }
            // farOffset drops from 3 to 1 so that the second pass fills indexes 1, 2, 5 and 6
            // rather than 3, 4, 7 and 8.
            farOffset = 1;
            edge += length;
            left = position - slotWidth * (1.0F - endScale) / 2.0F;
            scaledDepth = depth * endScale;
            scaledWidth = slotWidth * endScale;
        }
        // A zero-length segment gets neither the side face nor the top face.
        if (length != 0.0F) {
            GraphicsPath side = new GraphicsPath();
            side.addPolygon(new PointF[]{corners[0], corners[1], corners[5], corners[4]});
            point.stroke(side);
            GraphicsPath top = new GraphicsPath();
            top.addPolygon(new PointF[]{corners[4], corners[5], corners[6], corners[7]});
            point.fill(top, 0.6666667F);
            point.addPath(side);
            point.addPath(top);
        }
        // The end face depends on the sign of the length: positive fills the far face at 0.5,
        // negative fills the near face at shade 0, and zero fills the near face at 0.5, so even a
        // zero-length segment leaves one face on the point.
        if (length > 0.0F) {
            GraphicsPath face = new GraphicsPath();
            face.addPolygon(new PointF[]{corners[1], corners[2], corners[6], corners[5]});
            point.fill(face, 0.5F);
            point.addPath(face);
        } else if (length < 0.0F) {
            GraphicsPath face = new GraphicsPath();
            face.addPolygon(new PointF[]{corners[0], corners[3], corners[7], corners[4]});
            point.fill(face, 0.0F);
            point.addPath(face);
        } else {
            GraphicsPath face = new GraphicsPath();
            face.addPolygon(new PointF[]{corners[0], corners[3], corners[7], corners[4]});
            point.fill(face, 0.5F);
            point.addPath(face);
        }
    }

    /**
     * Builds a rounded solid between two elliptical rings, one at start scaled by startScale and
     * one at start + length scaled by endScale. Each ring is stored by whole-degree key, and the
     * side between the rings is filled in angular bands shaded by angle and X rotation. The end
     * caps and outline lines depend on the Y rotation and the sign of the length.
     */
    private static void drawPieSegment(ChartPoint point, ChartLayout layout, float position, float slotWidth, float depth, float start, float length, float endScale, float startScale) {
        float edge = start;
        float baseY = layout.getZAxis().getBaseY();
        Dictionary<Integer, PointF> nearRing = new Dictionary<>();
        Dictionary<Integer, PointF> farRing = new Dictionary<>();
        // The rings are centred in the middle of the slot.
        float center = position - slotWidth / 2.0F;
        // each ring is sampled at every whole degree from 0 to 360
        for (int angle = 0; angle <= 90; angle++) {
            double radians = angle * 3.141592653589793 / 180.0;
            // Depth follows cosine and half-width follows sine, so the ring is an ellipse whose
            // half-axes are the scaled depth and half the scaled slot width.
            float nearDepth = (float) (depth * startScale * MathUtil.cos(radians));
            float nearLeft = (float) (center - slotWidth * startScale / 2.0F * MathUtil.sin(radians));
            float nearRight = (float) (center + slotWidth * startScale / 2.0F * MathUtil.sin(radians));
            if (edge <= baseY) {
                float distance = 2.0F * (baseY - edge);
                // The key tests stop duplicates where two formulas meet: angle 0 gives 180 twice,
                // and angle 90 gives 90 and 270 twice. Each key therefore keeps the first point
                // stored for it.
                if (!nearRing.containsKey(180 - angle)) {
                    nearRing.addItem(Integer.valueOf(180 - angle), LabelGeometry.placeArc(layout, nearLeft, distance, nearDepth, 0).copy());
                }
                if (!nearRing.containsKey(180 + angle)) {
                    nearRing.addItem(Integer.valueOf(180 + angle), LabelGeometry.placeArc(layout, nearRight, distance, nearDepth, 0).copy());
                }
                if (!nearRing.containsKey(angle)) {
                    nearRing.addItem(Integer.valueOf(angle), LabelGeometry.placeArc(layout, nearLeft, distance, nearDepth, 3).copy());
                }
                if (!nearRing.containsKey(360 - angle)) {
                    nearRing.addItem(Integer.valueOf(360 - angle), LabelGeometry.placeArc(layout, nearRight, distance, nearDepth, 3).copy());
                }
            } else {
                float distance = 2.0F * (edge - baseY);
                if (!nearRing.containsKey(180 - angle)) {
                    nearRing.addItem(Integer.valueOf(180 - angle), LabelGeometry.placeArc(layout, nearLeft, distance, nearDepth, 1).copy());
                }
                if (!nearRing.containsKey(180 + angle)) {
                    nearRing.addItem(Integer.valueOf(180 + angle), LabelGeometry.placeArc(layout, nearRight, distance, nearDepth, 1).copy());
                }
                if (!nearRing.containsKey(angle)) {
                    nearRing.addItem(Integer.valueOf(angle), LabelGeometry.placeArc(layout, nearLeft, distance, nearDepth, 2).copy());
                }
                if (!nearRing.containsKey(360 - angle)) {
                    nearRing.addItem(Integer.valueOf(360 - angle), LabelGeometry.placeArc(layout, nearRight, distance, nearDepth, 2).copy());
                }
            }
            // The far ring repeats the sampling at the far end, with endScale in place of
            // startScale.
            float farEdge = edge + length;
            float farDepth = (float) (depth * endScale * MathUtil.cos(radians));
            float farLeft = (float) (center - slotWidth * endScale / 2.0F * MathUtil.sin(radians));
            float farRight = (float) (center + slotWidth * endScale / 2.0F * MathUtil.sin(radians));
            if (farEdge <= baseY) {
                float distance = 2.0F * (baseY - farEdge);
                if (!farRing.containsKey(180 - angle)) {
                    farRing.addItem(Integer.valueOf(180 - angle), LabelGeometry.placeArc(layout, farLeft, distance, farDepth, 0).copy());
                }
                if (!farRing.containsKey(180 + angle)) {
                    farRing.addItem(Integer.valueOf(180 + angle), LabelGeometry.placeArc(layout, farRight, distance, farDepth, 0).copy());
                }
                if (!farRing.containsKey(angle)) {
                    farRing.addItem(Integer.valueOf(angle), LabelGeometry.placeArc(layout, farLeft, distance, farDepth, 3).copy());
                }
                if (!farRing.containsKey(360 - angle)) {
                    farRing.addItem(Integer.valueOf(360 - angle), LabelGeometry.placeArc(layout, farRight, distance, farDepth, 3).copy());
                }
            } else {
                float distance = 2.0F * (farEdge - baseY);
                if (!farRing.containsKey(180 - angle)) {
                    farRing.addItem(Integer.valueOf(180 - angle), LabelGeometry.placeArc(layout, farLeft, distance, farDepth, 1).copy());
                }
                if (!farRing.containsKey(180 + angle)) {
                    farRing.addItem(Integer.valueOf(180 + angle), LabelGeometry.placeArc(layout, farRight, distance, farDepth, 1).copy());
                }
                if (!farRing.containsKey(angle)) {
                    farRing.addItem(Integer.valueOf(angle), LabelGeometry.placeArc(layout, farLeft, distance, farDepth, 2).copy());
                }
                if (!farRing.containsKey(360 - angle)) {
                    farRing.addItem(Integer.valueOf(360 - angle), LabelGeometry.placeArc(layout, farRight, distance, farDepth, 2).copy());
                }
            }
        }
        PointF nearMaxY = new PointF();
        PointF nearMinY = new PointF();
        PointF[] nearMaxRef = {nearMaxY};
        PointF[] nearMinRef = {nearMinY};
        int[] nearMaxKeyRef = {0};
        int[] nearMinKeyRef = {0};
        // The lowest and highest ring points by y are found on each ring; their keys are later
        // passed to LabelGeometry.locate. The points themselves are overwritten below when the
        // length is not zero.
        findExtremePoints(nearRing, nearMaxRef, nearMinRef, nearMaxKeyRef, nearMinKeyRef);
        nearMaxRef[0].set(nearMaxY);
        nearMinRef[0].set(nearMinY);
        int nearMaxKey = nearMaxKeyRef[0];
        int nearMinKey = nearMinKeyRef[0];
        PointF farMaxY = new PointF();
        PointF farMinY = new PointF();
        PointF[] farMaxRef = {farMaxY};
        PointF[] farMinRef = {farMinY};
        int[] farMaxKeyRef = {0};
        int[] farMinKeyRef = {0};
        findExtremePoints(farRing, farMaxRef, farMinRef, farMaxKeyRef, farMinKeyRef);
        farMaxRef[0].set(farMaxY);
        farMinRef[0].set(farMinY);
        int farMaxKey = farMaxKeyRef[0];
        int farMinKey = farMinKeyRef[0];
        // Band filling only runs for a nonzero length; the bands cover 180 degrees, from 90 -
        // rotation to 270 - rotation.
        if (length != 0.0F) {
            int startAngle = 90;
            int endAngle = 270;
            float baseShade = 0.5F;
            int rotation = layout.getRotationX();
            // Bands are normally 11.75 degrees wide; the loop step adds exactly sweep, so each
            // band starts where the last one ended.
            float step = 11.75F;
            float sweep;
            for (float angle = (float) startAngle - rotation; angle <= (float) endAngle - rotation; angle = angle + (sweep - step) + step) {
                int key = TypeHelper.roundToInt(angle % 360.0F, 13);
                PointF nearStart = ((PointF) nearRing.get_Item(key)).copy();
                PointF farStart = ((PointF) farRing.get_Item(key)).copy();
                // The first band's start points replace the minimum points found earlier, so the
                // outline lines below join the band ends rather than the y extremes.
                if (angle == startAngle - rotation) {
                    nearMinY.set(nearStart);
                    farMinY.set(farStart);
                }
                sweep = step;
                // Certain offsets from startAngle get a double-width band: 30 when rotation is at
                // most 30, 75 always, and 120 when rotation is above 30.
                if (angle - startAngle == 30.0F && rotation <= 30 || angle - startAngle == 75.0F || angle - startAngle == 120.0F && rotation > 30) {
                    sweep = 2.0F * step;
                }
                // When the rotation is not a multiple of the step, the first band takes the
                // remainder. For example, rotation 20 starts at 70 with a sweep of 8.25, so the
                // next band starts at 78.25.
                if (angle == startAngle - rotation && rotation % step != 0.0F) {
                    sweep = rotation % step;
                }
                // A band that would pass the end angle is clamped to the end key, so the last band
                // ends exactly at 270 - rotation.
                int endKey = angle + sweep > endAngle - rotation ? (endAngle - rotation) % 360
                        : TypeHelper.roundToInt(Float.valueOf((angle + sweep) % 360.0F), 13);
                PointF nearEnd = ((PointF) nearRing.get_Item(endKey)).copy();
                PointF farEnd = ((PointF) farRing.get_Item(endKey)).copy();
                // The band that reaches the end replaces the maximum points, mirroring what the
                // first band did for the minimum points.
                if (angle + sweep >= endAngle - rotation) {
                    nearMaxY.set(nearEnd);
                    farMaxY.set(farEnd);
                }
                GraphicsPath path = new GraphicsPath();
                PointF[] nearArc = (PointF[]) ArrayWrapper.unwrap(ArrayWrapper.createInstance(TypeHelper.typeOf(PointF.class),
                        TypeHelper.roundToInt(Float.valueOf(sweep), 13) + 1));
                int nearCount = 0;
                for (int k = TypeHelper.roundToInt(angle, 13); k
                        <= TypeHelper.roundToInt(angle, 13)
                        + TypeHelper.roundToInt(sweep, 13); k++) {
                    ((PointF) nearRing.get_Item(k % 360)).set(nearArc[nearCount]);
                    nearCount++;
                }
                // Each band is a four-line quadrilateral from the near start to the near end,
                // across to the far end, back to the far start and closed at the near start.
                path.addLine(nearStart.copy(), nearEnd.copy());
                path.addLine(nearEnd.copy(), farEnd.copy());
                PointF[] farArc = (PointF[]) ArrayWrapper.unwrap(ArrayWrapper.createInstance(TypeHelper.typeOf(PointF.class),
                        TypeHelper.roundToInt(Float.valueOf(sweep), 13) + 1));
                int farCount = 0;
                for (int k = TypeHelper.roundToInt(angle, 13)
                        + TypeHelper.roundToInt(sweep, 13); k
                        >= TypeHelper.roundToInt(angle, 13); k--) {
                    ((PointF) farRing.get_Item(k % 360)).set(farArc[farCount]);
                    farCount++;
                }
                path.addLine(farEnd.copy(), farStart.copy());
                path.addLine(farStart.copy(), nearStart.copy());
                float shade;
                // Shade peaks where the side faces the viewer. For rotation 0 to 30 it rises up to
                // offset 30 and falls afterwards, and at offset 30 both formulas give 1.0; above
                // that rotation the peak is at offset 120, where 0.6666666 + 0.3333333 reaches
                // 1.0.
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
                // An exact shade of 1.0 is lowered by 1/90 before filling.
                if (shade == 1.0F) {
                    shade -= 0.011111111F;
                }
                point.fill(path, shade);
            }
        }
        // The outlines copy every key from 0 to 360 in order, which relies on the sampling loop
        // having produced all 361 keys for each ring.
        PointF[] nearOutline = (PointF[]) ArrayWrapper.unwrap(ArrayWrapper.createInstance(TypeHelper.typeOf(PointF.class),
                nearRing.size()));
        PointF[] farOutline = (PointF[]) ArrayWrapper.unwrap(ArrayWrapper.createInstance(TypeHelper.typeOf(PointF.class),
                farRing.size()));
        for (int angle = 0; angle <= 360; angle++) {
            ((PointF) nearRing.get_Item(angle)).set(nearOutline[angle]);
            ((PointF) farRing.get_Item(angle)).set(farOutline[angle]);
        }
        GraphicsPath nearPath = new GraphicsPath();
        nearPath.setPoints(nearOutline);
        GraphicsPath farPath = new GraphicsPath();
        farPath.setPoints(farOutline);
        // With a nonzero Y rotation a single end cap is filled at a sign-dependent shade: the far
        // cap for a positive length, the near cap at shade 0 for a negative one, and the near cap
        // at 0.7 for zero. The key pair goes to locate with the ring of the visible end.
        if (layout.getRotationY() != 0) {
            if (length > 0.0F) {
                point.fill(farPath, 0.7F);
                point.addPath(farPath);
                LabelGeometry.locate(point, nearMaxKey, nearMinKey, nearRing);
            } else if (length < 0.0F) {
                point.fill(nearPath, 0.0F);
                point.addPath(nearPath);
                LabelGeometry.locate(point, nearMaxKey, nearMinKey, farRing);
            } else {
                point.fill(nearPath, 0.7F);
                point.addPath(nearPath);
            }
        } else {
            // Without Y rotation no cap is filled; each ring is drawn only as a line between its
            // minimum and maximum points.
            point.addLine(new PointF(nearMinY.getX(), nearMinY.getY()),
                    new PointF(nearMaxY.getX(), nearMaxY.getY()));
            point.addLine(new PointF(farMinY.getX(), farMinY.getY()),
                    new PointF(farMaxY.getX(), farMaxY.getY()));
        }
        // For a nonzero length the two rings are also joined at both ends of the swept side.
        if (length != 0.0F) {
            point.addLine(new PointF(nearMinY.getX(), nearMinY.getY()),
                    new PointF(farMinY.getX(), farMinY.getY()));
            point.addLine(new PointF(nearMaxY.getX(), nearMaxY.getY()),
                    new PointF(farMaxY.getX(), farMaxY.getY()));
        }
    }

    /**
     * Finds the ring entries with the largest and smallest y and returns them through the
     * one-element arrays. Points are copied into the objects already held in the arrays, which are
     * not replaced, and the matching keys are written alongside.
     */
    private static void findExtremePoints(Dictionary<Integer, PointF> ring,
            PointF[] maxYRef,
            PointF[] minYRef, int[] maxKeyRef, int[] minKeyRef) {
        // Both result points are reset to PointF.EMPTY and both keys to 0 before the scan, so any
        // stored values from an earlier use are discarded.
        PointF.EMPTY.set(maxYRef[0]);
        PointF.EMPTY.set(minYRef[0]);
        maxKeyRef[0] = 0;
        minKeyRef[0] = 0;
        Iterator iterator = ring.entries();
        try {
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                // A result still equal to PointF.EMPTY takes the first entry it sees; after that
                // only a strictly greater y replaces it, so on ties the entry seen first is kept.
                if (PointF.isEqual(maxYRef[0], PointF.EMPTY)
                        || ((PointF) entry.getValue()).getY() > maxYRef[0].getY()) {
                    ((PointF) entry.getValue()).set(maxYRef[0]);
                    maxKeyRef[0] = (Integer) entry.getKey();
                }
                // The minimum follows the same rule with a strictly smaller y; the first entry
                // sets both results.
                if (!PointF.isEqual(minYRef[0], PointF.EMPTY)
                        && !(((PointF) entry.getValue()).getY() < minYRef[0].getY())) {
                    continue;
                }
                ((PointF) entry.getValue()).set(minYRef[0]);
                minKeyRef[0] = (Integer) entry.getKey();
            }
        } finally {
            // The iterator is disposed in finally only when it implements Disposable, including
            // when the scan throws.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Pairs a point with the geometry it waits to be built with, so that a category's segments can
     * be sorted before applySegmentLayout runs.
     */
    private static class PlacedLabel {
        private ChartPoint item;
        /**
         * Slot position along the category axis.
         */
        private float x;
        /**
         * Start of the segment along the value axis, the same value used as start in
         * applySegmentLayout.
         */
        private float y;
        /**
         * Signed segment length; together with y it gives the far end that insertSortedLabel sorts
         * on.
         */
        private float width;
        /**
         * Stack offset below the segment, passed on as the baseValue of applySegmentLayout.
         */
        private double value;

        public PlacedLabel(ChartPoint item, float x, float y, float width, double value) {
            this.item = item;
            this.x = x;
            this.y = y;
            this.width = width;
            this.value = value;
        }

        public final ChartPoint getItem() {
            return item;
        }

        public final float getX() {
            return x;
        }

        public final float getY() {
            return y;
        }

        public final float getWidth() {
            return width;
        }

        public final double getValue() {
            return value;
        }
    }
}
