/*
 * Maps series data values to pixel points using each axis's crossing, major unit, reverse order
 * and visibility, then closes them into fill polygons and outline paths on the Series while
 * collecting per-point label anchors. The builders pick primary or secondary axes by key group,
 * switch to date-position variants when the category data source type is 2, and hand point lists
 * to the emit helpers. The label and area layouts instead get paired segments from ShapeRenderer,
 * turn them into face polygons on data point marker geometry, then render labels. Every layout
 * method is static and no fields are declared.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.GraphicsState;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;

/**
 * Declares no fields, so the instance members at the end only create empty copies and report any
 * two instances as equal; all layout work is done by static methods that write into the Series,
 * DataPoint and renderer objects passed to them.
 */
class ChartSeriesLayout extends ChartObjectBase
{
    public ChartSeriesLayout()
    {
    }

    /**
     * Lays out one series by point index and returns label entries of [series position, point
     * index, anchor halfway between point and baseline, category axis]. baseline is the pixel y
     * used for missing points and for the lower edge of the fill, and a value equal to crossValue
     * lands exactly on it. The polygon goes into the series' fill path and outline, and per-point
     * plus/minus ranges are stored through setRange on the series' value set.
     */
    static List<Object[]> buildLinePoints(GraphicsRenderer renderer, ChartModel2 model, Series series, Rectangle2 bounds, float baseline, double crossValue, int pointCount, ChartElements elements)
    {
        List<Object[]> entries = new List<Object[]>();
        // Fewer than two points cannot form an edge, so the empty list is returned before any
        // series state is touched; emitSegments applies the same minimum per point list.
        if (pointCount < 2)
        {
            return entries;
        }
        ChartAxis categoryAxis;
        ChartAxis valueAxis;
        ChartModel series2;
        // Key group 1 selects the primary axes and the primary model of elements; any other group
        // value falls to the secondary ones.
        if (series.getKeyGroup() == 1)
        {
            categoryAxis = model.getCategoryAxis();
            valueAxis = model.getValueAxis();
            series2 = elements.getPrimaryModel();
        }
        else
        {
            categoryAxis = model.getSecondaryCategoryAxis();
            valueAxis = model.getSecondaryValueAxis();
            series2 = elements.getSecondaryModel();
        }
        // With category data of source type 2 the points are placed by their category key
        // positions instead of evenly by index, so the work moves to buildBarPoints with
        // crossValue narrowed to float; the null check keeps charts without category data on the
        // index path.
        if (series2.getCategoryData() != null && series2.getCategoryData().getDataSource().getSourceType() == 2)
        {
            return buildBarPoints(renderer, model, series, bounds.copy(), baseline, ValueConverter.toFloat(crossValue, 14));
        }
        model.getSeriesCollection().size();
        // The vertical scale is majorUnit minus crossesAt of the value axis, each mapped through
        // toLogValue when the axis is logarithmic, and crossValue is mapped the same way. Example:
        // majorUnit 100, crossesAt 0, crossValue 0, bounds height 200 and a value of 50 give a
        // length of 50 / 100 * 200 = 100 pixels.
        double valueMax = valueAxis.isLogScale() ? valueAxis.toLogValue(valueAxis.getMajorUnit()) : valueAxis.getMajorUnit();
        double valueMin = valueAxis.isLogScale() ? valueAxis.toLogValue(valueAxis.getCrossesAt()) : valueAxis.getCrossesAt();
        double crossOffset = valueAxis.isLogScale() ? valueAxis.toLogValue(crossValue) : crossValue;
        // Read once here; emitSegments uses the glow flag to add vertical lines from interior
        // points down to the baseline into this fill format.
        boolean seriesGlow = series.isGlow();
        LineFormat fillFormat = series.getFillFormatInternal();
        int processedCount = 0;
        int totalPoints;
        // A hidden category axis without cross-between puts the first and last points on the
        // bounds' edges, so n points share n - 1 intervals; otherwise every point gets its own
        // slot of width / n. pointCount is at least 2 here, so the clamp to 1 only protects the
        // divisor. Example: width 300 and 4 points give spacing 100 on edges or 75 per centred
        // slot.
        if (!categoryAxis.isVisible() && !model.isCrossBetween())
        {
            totalPoints = pointCount - 1;
            if (totalPoints == 0)
            {
                totalPoints = 1;
            }
        }
        else
        {
            totalPoints = pointCount;
        }
        double pointSpacing = (double)bounds.getWidth() / totalPoints;
        List<List<PointF>> groups = new List<List<PointF>>();
        series.getPosition();
        List<PointF> pts = new List<PointF>();
        DataPointCollection points1 = series.getDataPoints();
        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++)
        {
            DataPoint dataPoint = points1.getPoint(pointIndex);
            // The spacing is cast to float and every point gets a constant 1-pixel inset from the
            // left edge. Example, centred with spacing 75: point 2 lands 75 * 2 + 1 + 37.5 = 188.5
            // pixels from the left.
            double xCenter = (float)pointSpacing * pointIndex + 1.0F;
            // Half a slot moves the point to the middle of its category slot, matching the n-slot
            // divisor chosen for the same condition above.
            if (categoryAxis.isVisible() || model.isCrossBetween())
            {
                xCenter += (double)(float)(pointSpacing / 2.0);
            }
            double xPixel;
            // A reversed category axis measures the same offset from the right edge, so point 0
            // ends up at the right end and the whole series is mirrored.
            if (categoryAxis.isReverseOrder())
            {
                xPixel = bounds.getLeft() + bounds.getWidth() - xCenter;
            }
            else
            {
                xPixel = bounds.getLeft() + xCenter;
            }
            // A missing point is not skipped: the else branch puts it on the baseline, so the list
            // keeps one vertex per index and the point indices in the label entries stay aligned
            // with the data.
            if (dataPoint != null)
            {
                double yBase = baseline;
                double value = dataPoint.getValue();
                // Pixel distance of the value from the cross value; values below crossValue give a
                // negative length, which moves the point to the other side of the baseline.
                double normalizedValue = (value - crossOffset) / (valueMax - valueMin) * bounds.getHeight();
                double yPixel;
                // A normal axis subtracts the length so larger values get smaller y; a reversed
                // value axis adds it instead.
                if (!valueAxis.isReverseOrder())
                {
                    yPixel = yBase - normalizedValue;
                }
                else
                {
                    yPixel = yBase + normalizedValue;
                }
                PointF ptF = new PointF((float)xPixel, (float)yPixel);
                pts.addItem(ptF.copy());
                // When the series has a value set, every non-null point gets a plus and a minus
                // amount converted to pixels and stored with its position.
                ValueSet err = series.getValueSet();
                double errPlus = 0.0;
                double errNeg = 0.0;
                float err1 = 0.0F;
                float err2 = 0.0F;
                if (err != null)
                {
                    // Level 0 reads per-point amounts from two string lists, level 1 uses the gap
                    // width as a fixed amount, level 2 treats the gap width as a percentage of the
                    // point's absolute value; any other level leaves both amounts at 0 and
                    // setRange is still called.
                    switch (err.getLevel())
                    {
                        case 0:
                        {
                            // Categories supply the plus amount and values the minus amount, both
                            // indexed by point; an index past a list's end yields 0, and a
                            // ParseException is logged instead of stopping the layout.
                            double parsed = 0.0;
                            try
                            {
                                parsed = err.getCategories().size() > pointIndex ? CultureUtil.toDouble(err.getCategories().get_Item(pointIndex)) : 0.0;
                            }
                            catch (ParseException e)
                            {
                                Utilities.logException(e);
                            }
                            errPlus = parsed;
                            try
                            {
                                parsed = err.getValues().size() > pointIndex ? CultureUtil.toDouble(err.getValues().get_Item(pointIndex)) : 0.0;
                            }
                            catch (ParseException pe)
                            {
                                Utilities.logException(pe);
                            }
                            errNeg = parsed;
                            break;
                        }
                        case 1:
                            errPlus = err.getGapWidth();
                            errNeg = errPlus;
                            break;
                        case 2:
                            // Example: gap width 10 and value -40 give 10 * 40 / 100 = 4 in each
                            // direction.
                            errPlus = err.getGapWidth() * MathHelper.abs(value) / 100.0;
                            errNeg = errPlus;
                            break;
                        default:
                            break;
                    }
                    // Amounts use the same span and height as the point itself. Example: amount 4
                    // with span 100 and height 200 gives 8 pixels.
                    err1 = (float)errPlus / (float)(valueMax - valueMin) * bounds.getHeight();
                    err2 = (float)errNeg / (float)(valueMax - valueMin) * bounds.getHeight();
                    // The pixel position computed above is passed along, so the stored range
                    // follows any axis reversal already applied to the point.
                    err.setRange(ptF.copy(), err1, err2);
                }
            }
            else
            {
                // Missing values sit on the baseline at their own x, which pulls the filled area
                // down to the axis at that category.
                pts.addItem(new PointF((float)xPixel, baseline));
            }
        }
        // This path always produces exactly one point list, so emitSegments draws a single polygon
        // for the series.
        groups.addItem(pts);
        // A copy of bounds is passed because emitSegments builds its clip rectangle from it.
        emitSegments(renderer, series, groups, baseline, seriesGlow, fillFormat, entries, categoryAxis, bounds.copy());
        return entries;
    }

    /**
     * Date-position variant of buildLinePoints for category data of source type 2. Each category
     * key becomes an axis position, is truncated to the tick mark unit and is placed at spacing
     * times its unit distance from the category axis crossing, so missing keys leave horizontal
     * gaps; points are kept sorted by x. The value scale uses crossesAt and majorUnit directly
     * without log mapping, and keys come from the collection's categories for group 1 or from its
     * values otherwise.
     */
    private static List<Object[]> buildBarPoints(GraphicsRenderer renderer, ChartModel2 model, Series series, Rectangle2 bounds, float baseline, float crossValue)
    {
        List<Object[]> entries = new List<Object[]>();
        int groupKey = series.getKeyGroup();
        model.getSeriesCollection().size();
        ChartAxis catAxis;
        ChartAxis valAxis;
        List keys;
        if (groupKey == 1)
        {
            catAxis = model.getCategoryAxis();
            valAxis = model.getValueAxis();
            keys = NumberFormatUtil.selectCategories(model.getSeriesCollection().getCategories(), model.isDateScale());
        }
        else
        {
            catAxis = model.getSecondaryCategoryAxis();
            valAxis = model.getSecondaryValueAxis();
            keys = NumberFormatUtil.selectCategories(model.getSeriesCollection().getValues(), model.isDateScale());
        }
        double valueMin = valAxis.getCrossesAt();
        double valueMax = valAxis.getMajorUnit();
        boolean seriesGlow = series.isGlow();
        LineFormat fillFormat = series.getFillFormatInternal();
        // The loop runs over the key list, not over the series' own length, so each key probes the
        // series' data points once by its index.
        int countItems = keys.size();
        // The tick mark position is the unit for every AxisLayoutHelper date call below; the
        // category axis crossesAt and majorUnit are truncated to int and serve as start and end
        // positions.
        int catTickPos = catAxis.getTickMarkPosition();
        int catStart = (int)catAxis.getCrossesAt();
        int catEnd = (int)catAxis.getMajorUnit();
        int seriesCount = 0;
        int pointDiff;
        // Slots come from the unit distance between start and end: that distance itself on edges
        // (clamped to 1), one more when centred. Example: start 0 and end 4 give 4 intervals on
        // edges or 5 centred slots; a width of 500 then gives spacing 125 or 100.
        if (!catAxis.isVisible() && !model.isCrossBetween())
        {
            pointDiff = AxisLayoutHelper.dateDiffByUnit(catTickPos, catEnd, catStart, model.isDateScale());
            if (pointDiff == 0)
            {
                pointDiff = 1;
            }
        }
        else
        {
            pointDiff = AxisLayoutHelper.dateDiffByUnit(catTickPos, catEnd, catStart, model.isDateScale()) + 1;
        }
        // Pixels per unit of category distance; every x below is a multiple of it plus the
        // optional half-slot shift.
        double pointSpacing = (double)bounds.getWidth() / pointDiff;
        float widthList = 0.0F;
        List<List<PointF>> polyPointsContainer = new List<List<PointF>>();
        series.getPosition();
        // Set when any key has no axis position; it is handed to emitSegmentsWithFlag as its last
        // argument.
        boolean hasTransparent = false;
        List<PointF> pts = new List<PointF>();
        // Run through all categories
        for (int categoryValue = 0; categoryValue < countItems; categoryValue++)
        {
            DataPoint dataPoint = series.getDataPoints().getPoint(categoryValue);
            // The key is unboxed and converted to an axis position; the value checked next marks a
            // key without one.
            int categoryValuePos = IntConverter.toPosition(IntConverter.unbox((Integer)keys.get_Item(categoryValue)));
            // Such a key adds no point at all, so the polygon runs straight from its neighbours
            // across the gap.
            if (categoryValuePos == -10000)
            {
                // A category without a position leaves a gap in the series
                hasTransparent = true;
            }
            else
            {
                // The offset is spacing times the number of units between the axis start and the
                // truncated key. Example: spacing 100 and a key 3 units after start, centred, give
                // 300 + 50 = 350 pixels from the left edge.
                int categoryValuePosTrunk = AxisLayoutHelper.truncateDate(catTickPos, categoryValuePos, model.isDateScale());
                float rightSegmentPos = (float)(pointSpacing * AxisLayoutHelper.dateDiffByUnit(catTickPos, categoryValuePosTrunk, catStart, model.isDateScale()));
                float leftSegmentPos = (float)(pointSpacing * AxisLayoutHelper.dateDiffByUnit(catTickPos, AxisLayoutHelper.addDateUnits(catAxis.getTickMarkPosition(), catAxis.getMinorUnit(), (int)catAxis.getMaximum(), categoryValuePosTrunk, model.isDateScale()), categoryValuePosTrunk, model.isDateScale()));
                if (catAxis.isVisible() || model.isCrossBetween())
                {
                    rightSegmentPos += (float)(pointSpacing / 2.0);
                }
                float xOffset = 0.0F;
                float xPixel;
                if (catAxis.isReverseOrder())
                {
                    xPixel = bounds.getLeft() + bounds.getWidth() - rightSegmentPos;
                }
                else
                {
                    xPixel = bounds.getLeft() + rightSegmentPos;
                }
                if (dataPoint != null)
                {
                    float yBase = baseline;
                    float value = (float)dataPoint.getValue();
                    // Float arithmetic on this path. Example: crossValue 0, span 100, height 200
                    // and value 25 give 50 pixels from the baseline.
                    float valueLen = (value - crossValue) / (float)(valueMax - valueMin) * bounds.getHeight();
                    float yPixel;
                    if (!valAxis.isReverseOrder())
                    {
                        yPixel = yBase - valueLen;
                    }
                    else
                    {
                        yPixel = yBase + valueLen;
                    }
                    PointF ptF = new PointF(xPixel, yPixel);
                    if (pts.size() != 0)
                    {
                        // Insert the point so that the list stays sorted by x
                        int insertIndex;
                        for (insertIndex = 0; insertIndex < pts.size(); insertIndex++)
                        {
                            if (pts.get_Item(insertIndex) != null)
                            {
                                PointF toAdd = pts.get_Item(insertIndex).copy();
                                // Strict less-than means a point whose x equals an existing one
                                // goes after it, so equal positions keep key order; null entries
                                // are passed over during the search.
                                if (ptF.getX() < toAdd.getX())
                                {
                                    pts.insertItem(insertIndex, ptF.copy());
                                    break;
                                }
                            }
                        }
                        // If no larger x was found the loop ran to the end and the point is
                        // appended; after a break insertIndex is below size because the list has
                        // just grown by one.
                        if (insertIndex == pts.size())
                        {
                            pts.addItem(ptF.copy());
                        }
                    }
                    else
                    {
                        pts.addItem(ptF.copy());
                    }
                    // Same plus/minus range rules as the index path, indexed by the key's position
                    // in the key list.
                    ValueSet err = series.getValueSet();
                    double errPlus = 0.0;
                    double errNeg = 0.0;
                    float err1 = 0.0F;
                    float err2 = 0.0F;
                    if (err != null)
                    {
                        switch (err.getLevel())
                        {
                            case 0:
                            {
                                double parsed = 0.0;
                                try
                                {
                                    parsed = err.getCategories().size() > categoryValue ? CultureUtil.toDouble(err.getCategories().get_Item(categoryValue)) : 0.0;
                                }
                                catch (ParseException e)
                                {
                                    Utilities.logException(e);
                                }
                                errPlus = parsed;
                                try
                                {
                                    parsed = err.getValues().size() > categoryValue ? CultureUtil.toDouble(err.getValues().get_Item(categoryValue)) : 0.0;
                                }
                                catch (ParseException pe)
                                {
                                    Utilities.logException(pe);
                                }
                                errNeg = parsed;
                                break;
                            }
                            case 1:
                                errPlus = err.getGapWidth();
                                errNeg = errPlus;
                                break;
                            case 2:
                                // Example: gap width 20 and value 15 give 3 in both directions.
                                errPlus = err.getGapWidth() * MathHelper.absFloat(value) / 100.0;
                                errNeg = errPlus;
                                break;
                            default:
                                break;
                        }
                        // The span is read again from the axis getters, the same span that scaled
                        // the point.
                        err1 = (float)errPlus / (float)(valAxis.getMajorUnit() - valAxis.getCrossesAt()) * bounds.getHeight();
                        err2 = (float)errNeg / (float)(valAxis.getMajorUnit() - valAxis.getCrossesAt()) * bounds.getHeight();
                        err.setRange(ptF.copy(), err1, err2);
                    }
                }
                else
                {
                    // Missing points go on the baseline and are appended at the end of the list
                    // rather than inserted by x.
                    pts.addItem(new PointF(xPixel, baseline));
                }
            }
        }
        polyPointsContainer.addItem(pts);
        // Any key without a position makes the last argument true.
        emitSegmentsWithFlag(renderer, series, polyPointsContainer, baseline, seriesGlow, fillFormat, entries, catAxis, bounds.copy(), hasTransparent);
        return entries;
    }

    /**
     * Lays out a series that stacks on earlier series of its group, filtered by key 48: its value
     * at each index is added to the values of every series before it, the total is measured from
     * an origin line, and the polygon is closed down to the previous series' line, or to the
     * baseline when it is first. Returns [position, index, anchor, axis] entries for the requested
     * series only; empty when pointCount is below 2, and source type 2 moves the work to
     * buildClusteredPointsAt.
     */
    static List<Object[]> buildClusteredPoints(GraphicsRenderer renderer, ChartModel2 model, Series series, Rectangle2 bounds, float baseline, int pointCount, ChartElements elements)
    {
        List<Object[]> entries = new List<Object[]>();
        if (pointCount < 2)
        {
            return entries;
        }
        int groupKey = series.getKeyGroup();
        int sliceKey = 48;
        ChartAxis categoryAxis;
        ChartAxis valueAxis;
        ChartModel series2;
        if (groupKey == 1)
        {
            categoryAxis = model.getCategoryAxis();
            valueAxis = model.getValueAxis();
            series2 = elements.getPrimaryModel();
        }
        else
        {
            categoryAxis = model.getSecondaryCategoryAxis();
            valueAxis = model.getSecondaryValueAxis();
            series2 = elements.getSecondaryModel();
        }
        // Same source-type switch as buildLinePoints; the group key is passed on so the variant
        // can filter the series itself.
        if (series2.getCategoryData() != null && series2.getCategoryData().getDataSource().getSourceType() == 2)
        {
            return buildClusteredPointsAt(renderer, model, series, bounds.copy(), baseline, groupKey);
        }
        float startPoint = 0.0F;
        float originX;
        // Origin line for stacked values: majorUnit / (majorUnit - crossesAt) of the height,
        // measured down from the top, or up from the bottom on a reversed axis. Example: majorUnit
        // 100, crossesAt -50 and height 300 give 200 pixels below the top.
        if (!valueAxis.isReverseOrder())
        {
            originX = bounds.getTop() + (float)valueAxis.getMajorUnit() / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * bounds.getHeight();
        }
        else
        {
            originX = bounds.getBottom() - (float)valueAxis.getMajorUnit() / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * bounds.getHeight();
        }
        SeriesCollection seriesCollection = model.getSeriesCollection();
        seriesCollection.size();
        valueAxis.getCrossesAt();
        valueAxis.getMajorUnit();
        boolean seriesGlow = series.isGlow();
        LineFormat fillFormat = series.getFillFormatInternal();
        int processedCount = 0;
        int totalPoints;
        // Same edge-or-centre slot rule as buildLinePoints.
        if (!categoryAxis.isVisible() && !model.isCrossBetween())
        {
            totalPoints = pointCount - 1;
            if (totalPoints == 0)
            {
                totalPoints = 1;
            }
        }
        else
        {
            totalPoints = pointCount;
        }
        double pointSpacing = (double)bounds.getWidth() / totalPoints;
        List<List<PointF>> groups = new List<List<PointF>>();
        // The first posLessers entries of this list are summed under a series, where posLessers
        // comes from indexInGroup with the same group and key filter.
        List allSeries = seriesCollection.getSeriesByGroup(groupKey, new int[]{sliceKey});
        List<Series> seriesToDraw = new List<Series>();
        int position = seriesCollection.indexInGroup(series, groupKey, new int[]{sliceKey});
        Series previous = null;
        // The series right before this one in the group is laid out first so its line can serve as
        // the lower edge of this series' polygon; a series at index 0 or below draws alone down to
        // the baseline.
        if (position > 0)
        {
            previous = seriesCollection.getSeriesInGroup(position - 1, groupKey, new int[]{sliceKey});
        }
        if (previous != null)
        {
            seriesToDraw.addItem(previous);
        }
        seriesToDraw.addItem(series);
        // seriesToDraw holds one or two series, previous first, and groups receives one point list
        // per entry in the same order; emitSeriesSegments pairs them by index.
        for (int idx = 0; idx < seriesToDraw.size(); idx++)
        {
            Series currentSeries = seriesToDraw.get_Item(idx);
            int posLessers = seriesCollection.indexInGroup(currentSeries, groupKey, new int[]{sliceKey});
            int positionCur = currentSeries.getPosition();
            List<PointF> pts = new List<PointF>();
            // Data points are read through the series found at currentSeries' position in the
            // collection.
            DataPointCollection points = seriesCollection.getByPosition(positionCur).getDataPoints();
            for (int pointnum = 0; pointnum < pointCount; pointnum++)
            {
                DataPoint dataPoint = points.getPoint(pointnum);
                double snd2 = (float)pointSpacing * pointnum + 1.0F;
                if (categoryAxis.isVisible() || model.isCrossBetween())
                {
                    snd2 += (double)(float)(pointSpacing / 2.0);
                }
                double snd3;
                if (categoryAxis.isReverseOrder())
                {
                    snd3 = bounds.getLeft() + bounds.getWidth() - snd2;
                }
                else
                {
                    snd3 = bounds.getLeft() + snd2;
                }
                if (dataPoint != null)
                {
                    double value = dataPoint.getValue();
                    double stacked = value;
                    // Example: two earlier series holding 10 and 20 at this index and a value of 5
                    // give stacked 35; a null point below contributes nothing.
                    for (int idx2 = 0; idx2 < posLessers; idx2++)
                    {
                        DataPoint dataPointLess = ((Series)allSeries.get_Item(idx2)).getDataPoints().getPoint(pointnum);
                        if (dataPointLess != null)
                        {
                            stacked += dataPointLess.getValue();
                        }
                    }
                    // The length uses the absolute total and the sign picks the side of the
                    // origin: a total of 0 or less goes to larger y on a normal axis. Example:
                    // stacked -30, span 150, height 300 give 60 pixels below the origin.
                    float valueLen = (float)MathHelper.abs(stacked) / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * bounds.getHeight();
                    float yPos;
                    if (!valueAxis.isReverseOrder())
                    {
                        if (stacked <= 0.0)
                        {
                            yPos = originX + valueLen;
                        }
                        else
                        {
                            yPos = originX - valueLen;
                        }
                    }
                    else if (stacked <= 0.0)
                    {
                        yPos = originX - valueLen;
                    }
                    else
                    {
                        yPos = originX + valueLen;
                    }
                    PointF ptF = new PointF((float)snd3, yPos);
                    pts.addItem(ptF.copy());
                    // Plus/minus ranges are stored only for the requested series; the previous
                    // series is laid out only to supply the lower edge.
                    if (currentSeries.equals(series))
                    {
                        ValueSet err = series.getValueSet();
                        double errPlus = 0.0;
                        double errNeg = 0.0;
                        float err1 = 0.0F;
                        float err2 = 0.0F;
                        if (err != null)
                        {
                            switch (err.getLevel())
                            {
                                case 0:
                                {
                                    double parsed = 0.0;
                                    try
                                    {
                                        parsed = err.getCategories().size() > pointnum ? CultureUtil.toDouble(err.getCategories().get_Item(pointnum)) : 0.0;
                                    }
                                    catch (ParseException e)
                                    {
                                        Utilities.logException(e);
                                    }
                                    errPlus = parsed;
                                    try
                                    {
                                        parsed = err.getValues().size() > pointnum ? CultureUtil.toDouble(err.getValues().get_Item(pointnum)) : 0.0;
                                    }
                                    catch (ParseException pe)
                                    {
                                        Utilities.logException(pe);
                                    }
                                    errNeg = parsed;
                                    break;
                                }
                                case 1:
                                    errPlus = err.getGapWidth();
                                    errNeg = errPlus;
                                    break;
                                case 2:
                                    // The percentage is taken of the point's own value, not of the
                                    // stacked total.
                                    errPlus = err.getGapWidth() * MathHelper.abs(value) / 100.0;
                                    errNeg = errPlus;
                                    break;
                                default:
                                    break;
                            }
                            err1 = (float)errPlus / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * bounds.getHeight();
                            err2 = (float)errNeg / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * bounds.getHeight();
                            err.setRange(ptF.copy(), err1, err2);
                        }
                    }
                }
                else
                {
                    // Missing points drop to the baseline, not to the origin line or to the series
                    // below.
                    pts.addItem(new PointF((float)snd3, baseline));
                }
            }
            groups.addItem(pts);
        }
        // The glow flag and fill format of the requested series apply to the vertical lines of
        // both point lists.
        emitSeriesSegments(renderer, seriesToDraw, groups, baseline, seriesGlow, fillFormat, entries, categoryAxis);
        return entries;
    }

    /**
     * Date-position variant of buildClusteredPoints: x comes from each category key's unit
     * distance from the axis crossing, points are inserted sorted by x, and the stacking and
     * origin math match the index path. Returns an empty list when findSeriesByKey finds no series
     * for the group and key 48; the glow flag and fill format come from that found series, not
     * from the series being drawn.
     */
    private static List<Object[]> buildClusteredPointsAt(GraphicsRenderer renderer, ChartModel2 model, Series series, Rectangle2 bounds, float baseline, int groupKey)
    {
        List<Object[]> entries = new List<Object[]>();
        int sliceKey = 48;
        SeriesCollection seriesCollection = model.getSeriesCollection();
        seriesCollection.size();
        Series el = model.getSeriesCollection().findSeriesByKey(groupKey, sliceKey);
        if (el == null)
        {
            return entries;
        }
        ChartAxis catAxis;
        ChartAxis valAxis;
        List keys;
        if (groupKey == 1)
        {
            catAxis = model.getCategoryAxis();
            valAxis = model.getValueAxis();
            // Group 1 takes keys from the collection's categories, any other group from its
            // values, both passed through selectCategories with the date-scale flag.
            keys = NumberFormatUtil.selectCategories(model.getSeriesCollection().getCategories(), model.isDateScale());
        }
        else
        {
            catAxis = model.getSecondaryCategoryAxis();
            valAxis = model.getSecondaryValueAxis();
            keys = NumberFormatUtil.selectCategories(model.getSeriesCollection().getValues(), model.isDateScale());
        }
        float startPoint = 0.0F;
        float originX;
        if (!valAxis.isReverseOrder())
        {
            originX = bounds.getTop() + (float)valAxis.getMajorUnit() / (float)(valAxis.getMajorUnit() - valAxis.getCrossesAt()) * bounds.getHeight();
        }
        else
        {
            originX = bounds.getBottom() - (float)valAxis.getMajorUnit() / (float)(valAxis.getMajorUnit() - valAxis.getCrossesAt()) * bounds.getHeight();
        }
        valAxis.getCrossesAt();
        valAxis.getMajorUnit();
        boolean seriesGlow = el.isGlow();
        LineFormat fillFormat = el.getFillFormatInternal();
        int countItems = keys.size();
        int catTickPos = catAxis.getTickMarkPosition();
        int catStart = (int)catAxis.getCrossesAt();
        int catEnd = (int)catAxis.getMajorUnit();
        int totalPoints = 0;
        int pointDiff;
        if (!catAxis.isVisible() && !model.isCrossBetween())
        {
            pointDiff = AxisLayoutHelper.dateDiffByUnit(catTickPos, catEnd, catStart, model.isDateScale());
            if (pointDiff == 0)
            {
                pointDiff = 1;
            }
        }
        else
        {
            pointDiff = AxisLayoutHelper.dateDiffByUnit(catTickPos, catEnd, catStart, model.isDateScale()) + 1;
        }
        // Same slot rule as buildBarPoints: unit distance from crossing to major unit, plus one
        // when centred.
        double pointSpacing = (double)bounds.getWidth() / pointDiff;
        float widthList = 0.0F;
        List<List<PointF>> groups = new List<List<PointF>>();
        List allSeries = seriesCollection.getSeriesByGroup(groupKey, new int[]{sliceKey});
        List<Series> seriesToDraw = new List<Series>();
        int position = seriesCollection.indexInGroup(series, groupKey, new int[]{sliceKey});
        Series previous = null;
        if (position > 0)
        {
            previous = seriesCollection.getSeriesInGroup(position - 1, groupKey, new int[]{sliceKey});
        }
        if (previous != null)
        {
            seriesToDraw.addItem(previous);
        }
        seriesToDraw.addItem(series);
        for (int idx = 0; idx < seriesToDraw.size(); idx++)
        {
            Series currentSeries = seriesToDraw.get_Item(idx);
            int posLessers = seriesCollection.indexInGroup(currentSeries, groupKey, new int[]{sliceKey});
            int positionCur = currentSeries.getPosition();
            List<PointF> pts = new List<PointF>();
            for (int categoryValue = 0; categoryValue < countItems; categoryValue++)
            {
                DataPoint dataPoint = seriesCollection.getByPosition(positionCur).getDataPoints().getPoint(categoryValue);
                // The key is converted to a position and truncated to the tick mark unit; the
                // offset is spacing times the unit distance from the start. Example: spacing 40
                // and 6 units, centred, give 240 + 20 = 260 pixels.
                int categoryValuePosTrunk = AxisLayoutHelper.truncateDate(catTickPos,
                        IntConverter.toPosition(IntConverter.unbox((Integer)keys.get_Item(categoryValue))),
                        model.isDateScale());
                float rightSegmentPos = (float)(pointSpacing * AxisLayoutHelper.dateDiffByUnit(catTickPos, categoryValuePosTrunk, catStart, model.isDateScale()));
                float leftSegmentPos = (float)(pointSpacing * AxisLayoutHelper.dateDiffByUnit(catTickPos, AxisLayoutHelper.addDateUnits(catAxis.getTickMarkPosition(), catAxis.getMinorUnit(), (int)catAxis.getMaximum(), categoryValuePosTrunk, model.isDateScale()), categoryValuePosTrunk, model.isDateScale()));
                if (catAxis.isVisible() || model.isCrossBetween())
                {
                    rightSegmentPos += (float)(pointSpacing / 2.0);
                }
                float xOffset = 0.0F;
                float xPixel;
                if (catAxis.isReverseOrder())
                {
                    xPixel = bounds.getLeft() + bounds.getWidth() - rightSegmentPos;
                }
                else
                {
                    xPixel = bounds.getLeft() + rightSegmentPos;
                }
                if (dataPoint != null)
                {
                    double value = dataPoint.getValue();
                    double stacked = value;
                    for (int idx2 = 0; idx2 < posLessers; idx2++)
                    {
                        DataPoint dataPointLess = ((Series)allSeries.get_Item(idx2)).getDataPoints().getPoint(categoryValue);
                        if (dataPointLess != null)
                        {
                            stacked += dataPointLess.getValue();
                        }
                    }
                    // Same stacked-sum and origin rule as buildClusteredPoints, with the sum taken
                    // at the key's index in the key list.
                    float valueLen = (float)MathHelper.abs(stacked) / (float)(valAxis.getMajorUnit() - valAxis.getCrossesAt()) * bounds.getHeight();
                    float yPos;
                    if (!valAxis.isReverseOrder())
                    {
                        if (stacked <= 0.0)
                        {
                            yPos = originX + valueLen;
                        }
                        else
                        {
                            yPos = originX - valueLen;
                        }
                    }
                    else if (stacked <= 0.0)
                    {
                        yPos = originX - valueLen;
                    }
                    else
                    {
                        yPos = originX + valueLen;
                    }
                    PointF ptF = new PointF(xPixel, yPos);
                    if (pts.size() != 0)
                    {
                        // Insert the point so that the list stays sorted by x
                        int insertIndex;
                        for (insertIndex = 0; insertIndex < pts.size(); insertIndex++)
                        {
                            if (pts.get_Item(insertIndex) != null)
                            {
                                PointF toAdd = pts.get_Item(insertIndex).copy();
                                if (ptF.getX() < toAdd.getX())
                                {
                                    pts.insertItem(insertIndex, ptF.copy());
                                    break;
                                }
                            }
                        }
                        if (insertIndex == pts.size())
                        {
                            pts.addItem(ptF.copy());
                        }
                    }
                    else
                    {
                        pts.addItem(ptF.copy());
                    }
                    // Only the requested series stores plus/minus ranges; the previous series only
                    // supplies the lower edge.
                    if (currentSeries.equals(series))
                    {
                        ValueSet err = series.getValueSet();
                        double errPlus = 0.0;
                        double errNeg = 0.0;
                        float err1 = 0.0F;
                        float err2 = 0.0F;
                        if (err != null)
                        {
                            switch (err.getLevel())
                            {
                                case 0:
                                {
                                    double parsed = 0.0;
                                    try
                                    {
                                        parsed = err.getCategories().size() > categoryValue ? CultureUtil.toDouble(err.getCategories().get_Item(categoryValue)) : 0.0;
                                    }
                                    catch (ParseException e)
                                    {
                                        Utilities.logException(e);
                                    }
                                    errPlus = parsed;
                                    try
                                    {
                                        parsed = err.getValues().size() > categoryValue ? CultureUtil.toDouble(err.getValues().get_Item(categoryValue)) : 0.0;
                                    }
                                    catch (ParseException pe)
                                    {
                                        Utilities.logException(pe);
                                    }
                                    errNeg = parsed;
                                    break;
                                }
                                case 1:
                                    errPlus = err.getGapWidth();
                                    errNeg = errPlus;
                                    break;
                                case 2:
                                    errPlus = err.getGapWidth() * MathHelper.abs(value) / 100.0;
                                    errNeg = errPlus;
                                    break;
                                default:
                                    break;
                            }
                            err1 = (float)errPlus / (float)(valAxis.getMajorUnit() - valAxis.getCrossesAt()) * bounds.getHeight();
                            err2 = (float)errNeg / (float)(valAxis.getMajorUnit() - valAxis.getCrossesAt()) * bounds.getHeight();
                            err.setRange(ptF.copy(), err1, err2);
                        }
                    }
                }
                else
                {
                    // Missing points are appended on the baseline without the sorted insertion.
                    pts.addItem(new PointF(xPixel, baseline));
                }
            }
            groups.addItem(pts);
        }
        // The category axis passed here goes into every label entry.
        emitSeriesSegments(renderer, seriesToDraw, groups, baseline, seriesGlow, fillFormat, entries, catAxis);
        return entries;
    }

    /**
     * Percent variant of buildClusteredPoints for series filtered by key 49: the running total at
     * each index is divided by the sum of absolute values of every series in the group at that
     * index and multiplied by 100 before mapping, so with all values positive the top series
     * reaches 100 units above the origin. A missing point reuses the previous series' point at
     * that index, or the baseline for the first series. Empty when pointCount is below 2; source
     * type 2 switches to buildStackedPointsAt.
     */
    static List<Object[]> buildStackedPoints(GraphicsRenderer renderer, ChartModel2 model, Series series, Rectangle2 bounds, float baseline, int pointCount, ChartElements elements)
    {
        List<Object[]> entries = new List<Object[]>();
        if (pointCount < 2)
        {
            return entries;
        }
        int groupKey = series.getKeyGroup();
        int sliceKey = 49;
        ChartAxis categoryAxis;
        ChartAxis valueAxis;
        ChartModel series2;
        if (groupKey == 1)
        {
            categoryAxis = model.getCategoryAxis();
            valueAxis = model.getValueAxis();
            series2 = elements.getPrimaryModel();
        }
        else
        {
            categoryAxis = model.getSecondaryCategoryAxis();
            valueAxis = model.getSecondaryValueAxis();
            series2 = elements.getSecondaryModel();
        }
        if (series2.getCategoryData() != null && series2.getCategoryData().getDataSource().getSourceType() == 2)
        {
            return buildStackedPointsAt(renderer, model, series, bounds.copy(), baseline, groupKey);
        }
        float startPoint = 0.0F;
        float originX;
        if (!valueAxis.isReverseOrder())
        {
            originX = bounds.getTop() + (float)valueAxis.getMajorUnit() / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * bounds.getHeight();
        }
        else
        {
            originX = bounds.getBottom() - (float)valueAxis.getMajorUnit() / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * bounds.getHeight();
        }
        SeriesCollection seriesCollection = model.getSeriesCollection();
        seriesCollection.size();
        valueAxis.getCrossesAt();
        valueAxis.getMajorUnit();
        boolean seriesGlow = series.isGlow();
        LineFormat fillFormat = series.getFillFormatInternal();
        int processedCount = 0;
        int totalPoints;
        if (!categoryAxis.isVisible() && !model.isCrossBetween())
        {
            totalPoints = pointCount - 1;
            if (totalPoints == 0)
            {
                totalPoints = 1;
            }
        }
        else
        {
            totalPoints = pointCount;
        }
        double pointSpacing = (double)bounds.getWidth() / totalPoints;
        List<List<PointF>> groups = new List<List<PointF>>();
        List allSeries = seriesCollection.getSeriesByGroup(groupKey, new int[]{sliceKey});
        List<Series> seriesToDraw = new List<Series>();
        int position = seriesCollection.indexInGroup(series, groupKey, new int[]{sliceKey});
        Series previous = null;
        if (position > 0)
        {
            previous = seriesCollection.getSeriesInGroup(position - 1, groupKey, new int[]{sliceKey});
        }
        if (previous != null)
        {
            seriesToDraw.addItem(previous);
        }
        seriesToDraw.addItem(series);
        for (int idx = 0; idx < seriesToDraw.size(); idx++)
        {
            Series currentSeries = seriesToDraw.get_Item(idx);
            int posLessers = seriesCollection.indexInGroup(currentSeries, groupKey, new int[]{sliceKey});
            int positionCur = currentSeries.getPosition();
            List<PointF> pts = new List<PointF>();
            DataPointCollection points = seriesCollection.getByPosition(positionCur).getDataPoints();
            for (int pointnum = 0; pointnum < pointCount; pointnum++)
            {
                DataPoint dataPoint = points.getPoint(pointnum);
                double snd2 = (float)pointSpacing * pointnum + 1.0F;
                if (categoryAxis.isVisible() || model.isCrossBetween())
                {
                    snd2 += (double)(float)(pointSpacing / 2.0);
                }
                double snd3;
                if (categoryAxis.isReverseOrder())
                {
                    snd3 = bounds.getLeft() + bounds.getWidth() - snd2;
                }
                else
                {
                    snd3 = bounds.getLeft() + snd2;
                }
                if (dataPoint == null)
                {
                    // No value here: reuse the point of the nearest series drawn before
                    for (int displayed = idx; displayed > 0; displayed--)
                    {
                        if (groups.get_Item(displayed - 1).get_Item(pointnum) != null)
                        {
                            pts.addItem(groups.get_Item(displayed - 1).get_Item(pointnum).copy());
                            break;
                        }
                    }
                    // The first series has no earlier list, so it falls back to the baseline; a
                    // later series always finds a point in the first list, which holds one entry
                    // per index.
                    if (idx == 0)
                    {
                        pts.addItem(new PointF((float)snd3, baseline));
                    }
                }
                else
                {
                    double value = dataPoint.getValue();
                    double stacked = value;
                    // total sums the absolute values of every series in the group at this index,
                    // nulls skipped, hidden points included; it is the 100 percent reference.
                    double total = 0.0;
                    for (int idx2 = 0; idx2 < posLessers; idx2++)
                    {
                        DataPoint dataPointLess = ((Series)allSeries.get_Item(idx2)).getDataPoints().getPoint(pointnum);
                        if (dataPointLess != null)
                        {
                            stacked += dataPointLess.getValue();
                        }
                    }
                    for (int idx2 = 0; idx2 < allSeries.size(); idx2++)
                    {
                        DataPoint dataPointLess = ((Series)allSeries.get_Item(idx2)).getDataPoints().getPoint(pointnum);
                        if (dataPointLess != null)
                        {
                            total += MathHelper.abs(dataPointLess.getValue());
                        }
                    }
                    // Example: group values 20, 30, 50 with this series third give stacked 100 and
                    // total 100, so 100 percent; with span 100 and height 300 that is 300 pixels.
                    // A zero total gives length 0, which keeps the point on the origin line.
                    float valueLen = total == 0.0 ? 0.0F : (float)MathHelper.abs(stacked) * 100.0F / (float)total / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * bounds.getHeight();
                    float yPos;
                    if (!valueAxis.isReverseOrder())
                    {
                        if (stacked <= 0.0)
                        {
                            yPos = originX + valueLen;
                        }
                        else
                        {
                            yPos = originX - valueLen;
                        }
                    }
                    else if (stacked <= 0.0)
                    {
                        yPos = originX - valueLen;
                    }
                    else
                    {
                        yPos = originX + valueLen;
                    }
                    PointF ptF = new PointF((float)snd3, yPos);
                    pts.addItem(ptF.copy());
                    if (currentSeries.equals(series))
                    {
                        ValueSet err = series.getValueSet();
                        double errPlus = 0.0;
                        double errNeg = 0.0;
                        float err1 = 0.0F;
                        float err2 = 0.0F;
                        if (err != null)
                        {
                            switch (err.getLevel())
                            {
                                case 0:
                                {
                                    double parsed = 0.0;
                                    try
                                    {
                                        parsed = err.getCategories().size() > pointnum ? CultureUtil.toDouble(err.getCategories().get_Item(pointnum)) : 0.0;
                                    }
                                    catch (ParseException e)
                                    {
                                        Utilities.logException(e);
                                    }
                                    errPlus = parsed;
                                    try
                                    {
                                        parsed = err.getValues().size() > pointnum ? CultureUtil.toDouble(err.getValues().get_Item(pointnum)) : 0.0;
                                    }
                                    catch (ParseException pe)
                                    {
                                        Utilities.logException(pe);
                                    }
                                    errNeg = parsed;
                                    break;
                                }
                                case 1:
                                    errPlus = err.getGapWidth();
                                    errNeg = errPlus;
                                    break;
                                case 2:
                                    errPlus = err.getGapWidth() * MathHelper.abs(value) / 100.0;
                                    errNeg = errPlus;
                                    break;
                                default:
                                    break;
                            }
                            // Range amounts become percentages of the same total before pixel
                            // scaling. Example: plus amount 5 and total 200 give 2.5, which at
                            // span 100 and height 300 is 7.5 pixels.
                            double errNegPercent = total == 0.0 ? 0.0 : errNeg * 100.0 / total;
                            err1 = (float)(total == 0.0 ? 0.0 : errPlus * 100.0 / total) / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * bounds.getHeight();
                            err2 = (float)errNegPercent / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * bounds.getHeight();
                            err.setRange(ptF.copy(), err1, err2);
                        }
                    }
                }
            }
            groups.addItem(pts);
        }
        emitSeriesSegments(renderer, seriesToDraw, groups, baseline, seriesGlow, fillFormat, entries, categoryAxis);
        return entries;
    }

    /**
     * Date-position variant of buildStackedPoints for key 49: x comes from the category key's unit
     * distance, points are inserted sorted by x, and stacked totals are divided by the group's
     * absolute sum at the key's index. Missing points are appended on the baseline instead of
     * copying the previous series. Returns an empty list when no series matches the group and key;
     * the glow flag and fill format come from that matched series.
     */
    private static List<Object[]> buildStackedPointsAt(GraphicsRenderer renderer, ChartModel2 model, Series series, Rectangle2 bounds, float baseline, int groupKey)
    {
        List<Object[]> entries = new List<Object[]>();
        int sliceKey = 49;
        SeriesCollection seriesCollection = model.getSeriesCollection();
        seriesCollection.size();
        Series el = model.getSeriesCollection().findSeriesByKey(groupKey, sliceKey);
        if (el == null)
        {
            return entries;
        }
        ChartAxis catAxis;
        ChartAxis valAxis;
        List keys;
        if (groupKey == 1)
        {
            catAxis = model.getCategoryAxis();
            valAxis = model.getValueAxis();
            keys = NumberFormatUtil.selectCategories(model.getSeriesCollection().getCategories(), model.isDateScale());
        }
        else
        {
            catAxis = model.getSecondaryCategoryAxis();
            valAxis = model.getSecondaryValueAxis();
            keys = NumberFormatUtil.selectCategories(model.getSeriesCollection().getValues(), model.isDateScale());
        }
        float startPoint = 0.0F;
        float originX;
        if (!valAxis.isReverseOrder())
        {
            originX = bounds.getTop() + (float)valAxis.getMajorUnit() / (float)(valAxis.getMajorUnit() - valAxis.getCrossesAt()) * bounds.getHeight();
        }
        else
        {
            originX = bounds.getBottom() - (float)valAxis.getMajorUnit() / (float)(valAxis.getMajorUnit() - valAxis.getCrossesAt()) * bounds.getHeight();
        }
        valAxis.getCrossesAt();
        valAxis.getMajorUnit();
        boolean seriesGlow = el.isGlow();
        LineFormat fillFormat = el.getFillFormatInternal();
        int countItems = keys.size();
        int catTickPos = catAxis.getTickMarkPosition();
        int catStart = (int)catAxis.getCrossesAt();
        int catEnd = (int)catAxis.getMajorUnit();
        int totalPoints = 0;
        int pointDiff;
        if (!catAxis.isVisible() && !model.isCrossBetween())
        {
            pointDiff = AxisLayoutHelper.dateDiffByUnit(catTickPos, catEnd, catStart, model.isDateScale());
            if (pointDiff == 0)
            {
                pointDiff = 1;
            }
        }
        else
        {
            pointDiff = AxisLayoutHelper.dateDiffByUnit(catTickPos, catEnd, catStart, model.isDateScale()) + 1;
        }
        // Pixels per category unit, from the same edge-or-centre slot count as buildBarPoints.
        double pointSpacing = (double)bounds.getWidth() / pointDiff;
        float widthList = 0.0F;
        List<List<PointF>> groups = new List<List<PointF>>();
        List allSeries = seriesCollection.getSeriesByGroup(groupKey, new int[]{sliceKey});
        List<Series> seriesToDraw = new List<Series>();
        int position = seriesCollection.indexInGroup(series, groupKey, new int[]{sliceKey});
        Series previous = null;
        if (position > 0)
        {
            previous = seriesCollection.getSeriesInGroup(position - 1, groupKey, new int[]{sliceKey});
        }
        if (previous != null)
        {
            seriesToDraw.addItem(previous);
        }
        seriesToDraw.addItem(series);
        for (int idx = 0; idx < seriesToDraw.size(); idx++)
        {
            Series currentSeries = seriesToDraw.get_Item(idx);
            int posLessers = seriesCollection.indexInGroup(currentSeries, groupKey, new int[]{sliceKey});
            int positionCur = currentSeries.getPosition();
            List<PointF> pts = new List<PointF>();
            for (int categoryValue = 0; categoryValue < countItems; categoryValue++)
            {
                DataPoint dataPoint = seriesCollection.getByPosition(positionCur).getDataPoints().getPoint(categoryValue);
                int categoryValuePosTrunk = AxisLayoutHelper.truncateDate(catTickPos,
                        IntConverter.toPosition(IntConverter.unbox((Integer)keys.get_Item(categoryValue))),
                        model.isDateScale());
                float rightSegmentPos = (float)(pointSpacing * AxisLayoutHelper.dateDiffByUnit(catTickPos, categoryValuePosTrunk, catStart, model.isDateScale()));
                float leftSegmentPos = (float)(pointSpacing * AxisLayoutHelper.dateDiffByUnit(catTickPos, AxisLayoutHelper.addDateUnits(catAxis.getTickMarkPosition(), catAxis.getMinorUnit(), (int)catAxis.getMaximum(), categoryValuePosTrunk, model.isDateScale()), categoryValuePosTrunk, model.isDateScale()));
                if (catAxis.isVisible() || model.isCrossBetween())
                {
                    rightSegmentPos += (float)(pointSpacing / 2.0);
                }
                float xOffset = 0.0F;
                float xPixel;
                if (catAxis.isReverseOrder())
                {
                    xPixel = bounds.getLeft() + bounds.getWidth() - rightSegmentPos;
                }
                else
                {
                    xPixel = bounds.getLeft() + rightSegmentPos;
                }
                if (dataPoint != null)
                {
                    double value = dataPoint.getValue();
                    double stacked = value;
                    double total = 0.0;
                    for (int idx2 = 0; idx2 < posLessers; idx2++)
                    {
                        DataPoint dataPointLess = ((Series)allSeries.get_Item(idx2)).getDataPoints().getPoint(categoryValue);
                        if (dataPointLess != null)
                        {
                            stacked += dataPointLess.getValue();
                        }
                    }
                    for (int idx2 = 0; idx2 < allSeries.size(); idx2++)
                    {
                        DataPoint dataPointLess = ((Series)allSeries.get_Item(idx2)).getDataPoints().getPoint(categoryValue);
                        if (dataPointLess != null)
                        {
                            total += MathHelper.abs(dataPointLess.getValue());
                        }
                    }
                    // Same percentage mapping as buildStackedPoints; a zero total keeps the point
                    // on the origin line.
                    float valueLen = total == 0.0 ? 0.0F : (float)MathHelper.abs(stacked) * 100.0F / (float)total / (float)(valAxis.getMajorUnit() - valAxis.getCrossesAt()) * bounds.getHeight();
                    float yPos;
                    if (!valAxis.isReverseOrder())
                    {
                        if (stacked <= 0.0)
                        {
                            yPos = originX + valueLen;
                        }
                        else
                        {
                            yPos = originX - valueLen;
                        }
                    }
                    else if (stacked <= 0.0)
                    {
                        yPos = originX - valueLen;
                    }
                    else
                    {
                        yPos = originX + valueLen;
                    }
                    PointF ptF = new PointF(xPixel, yPos);
                    if (pts.size() != 0)
                    {
                        // Insert the point so that the list stays sorted by x
                        int insertIndex;
                        for (insertIndex = 0; insertIndex < pts.size(); insertIndex++)
                        {
                            if (pts.get_Item(insertIndex) != null)
                            {
                                PointF toAdd = pts.get_Item(insertIndex).copy();
                                if (ptF.getX() < toAdd.getX())
                                {
                                    pts.insertItem(insertIndex, ptF.copy());
                                    break;
                                }
                            }
                        }
                        if (insertIndex == pts.size())
                        {
                            pts.addItem(ptF.copy());
                        }
                    }
                    else
                    {
                        pts.addItem(ptF.copy());
                    }
                    if (currentSeries.equals(series))
                    {
                        ValueSet err = series.getValueSet();
                        double errPlus = 0.0;
                        double errNeg = 0.0;
                        float err1 = 0.0F;
                        float err2 = 0.0F;
                        if (err != null)
                        {
                            switch (err.getLevel())
                            {
                                case 0:
                                {
                                    double parsed = 0.0;
                                    try
                                    {
                                        parsed = err.getCategories().size() > categoryValue ? CultureUtil.toDouble(err.getCategories().get_Item(categoryValue)) : 0.0;
                                    }
                                    catch (ParseException e)
                                    {
                                        Utilities.logException(e);
                                    }
                                    errPlus = parsed;
                                    try
                                    {
                                        parsed = err.getValues().size() > categoryValue ? CultureUtil.toDouble(err.getValues().get_Item(categoryValue)) : 0.0;
                                    }
                                    catch (ParseException pe)
                                    {
                                        Utilities.logException(pe);
                                    }
                                    errNeg = parsed;
                                    break;
                                }
                                case 1:
                                    errPlus = err.getGapWidth();
                                    errNeg = errPlus;
                                    break;
                                case 2:
                                    errPlus = err.getGapWidth() * MathHelper.abs(value) / 100.0;
                                    errNeg = errPlus;
                                    break;
                                default:
                                    break;
                            }
                            // Range amounts are converted to percent of the total before pixel
                            // scaling, and become 0 when the total is 0.
                            double errNegPercent = total == 0.0 ? 0.0 : errNeg * 100.0 / total;
                            err1 = (float)(total == 0.0 ? 0.0 : errPlus * 100.0 / total) / (float)(valAxis.getMajorUnit() - valAxis.getCrossesAt()) * bounds.getHeight();
                            err2 = (float)errNegPercent / (float)(valAxis.getMajorUnit() - valAxis.getCrossesAt()) * bounds.getHeight();
                            err.setRange(ptF.copy(), err1, err2);
                        }
                    }
                }
                else
                {
                    // Missing points are appended on the baseline without the sorted insertion.
                    pts.addItem(new PointF(xPixel, baseline));
                }
            }
            groups.addItem(pts);
        }
        emitSeriesSegments(renderer, seriesToDraw, groups, baseline, seriesGlow, fillFormat, entries, catAxis);
        return entries;
    }

    /**
     * Returns the integer-aligned box around the points: left and top are cast to int, width and
     * height are the ceiling of the span from that corner, and each is forced to at least 1. An
     * empty array gives the box (0, 0, 1, 1). Example: x from 2.7 to 10.2 and y fixed at 5 give
     * left 2, width ceil(8.2) = 9, top 5, height 1.
     */
    static RectangleF computeBounds(PointF[] geomPts)
    {
        float boundsLeft = 0.0F;
        float boundsRight = 0.0F;
        float boundsTop = 0.0F;
        float boundsBottom = 0.0F;

        // Seeding from the first point lets the loop below start at index 1.
        if (geomPts.length > 0)
        {
            boundsLeft = geomPts[0].getX();
            boundsRight = geomPts[0].getX();
            boundsTop = geomPts[0].getY();
            boundsBottom = geomPts[0].getY();
        }

        for (int bbI = 1; bbI < geomPts.length; bbI++)
        {
            PointF p = geomPts[bbI].copy();
            if (p.getX() < boundsLeft)
            {
                boundsLeft = p.getX();
            }
            if (p.getX() > boundsRight)
            {
                boundsRight = p.getX();
            }
            if (p.getY() < boundsTop)
            {
                boundsTop = p.getY();
            }
            if (p.getY() > boundsBottom)
            {
                boundsBottom = p.getY();
            }
        }

        float left = (int)boundsLeft;
        float top = (int)boundsTop;
        // Width is measured from the truncated left, so the fraction dropped from left is added
        // back before the ceiling.
        float width = (int)MathHelper.ceil(boundsRight - left);
        if (width == 0.0F)
        {
            width = 1.0F;
        }
        float height = (int)MathHelper.ceil(boundsBottom - top);
        if (height == 0.0F)
        {
            height = 1.0F;
        }
        return new RectangleF(left, top, width, height);
    }

    /**
     * Same as emitSegmentsWithFlag with the flag false; used by the index-based line path.
     */
    private static void emitSegments(GraphicsRenderer renderer, Series series, List<List<PointF>> polyPointsContainer, float baseline, boolean seriesGlow, LineFormat fillFormat, List<Object[]> entries, ChartAxis categoryAxis, Rectangle2 seriesAxisBounds)
    {
        emitSegmentsWithFlag(renderer, series, polyPointsContainer, baseline, seriesGlow, fillFormat, entries, categoryAxis, seriesAxisBounds.copy(), false);
    }

    /**
     * Turns each point list with at least two points into a polygon closed down to the baseline,
     * adds it to the series' fill path and outline, and appends one label entry per point. The
     * work happens under a clip derived from the series bounds, and the renderer state saved
     * before clipping is handed to addBrushEntry at the end. With the glow flag set, vertical
     * lines from interior points to the baseline go into fillFormat.
     */
    private static void emitSegmentsWithFlag(GraphicsRenderer renderer, Series series, List<List<PointF>> polyPointsContainer, float baseline, boolean seriesGlow, LineFormat fillFormat, List<Object[]> entries, ChartAxis categoryAxis, Rectangle2 seriesAxisBounds, boolean leaveEdges)
    {
        // The clip is the bounds moved down one pixel and made one pixel taller, so its bottom
        // lies two pixels below the bounds' bottom.
        Rectangle2 axisClip = new Rectangle2(seriesAxisBounds.getLeft(), seriesAxisBounds.getTop() + 1, seriesAxisBounds.getWidth(), seriesAxisBounds.getHeight() + 1);
        // Captured before the clip is cleared and replaced, and passed to addBrushEntry only after
        // every polygon and glow line has been added.
        GraphicsState renderState = renderer.saveState();
        renderer.getClip().clear();
        renderer.setClip(axisClip.copy());

        for (int polysI = 0; polysI < polyPointsContainer.size(); polysI++)
        {
            List<PointF> pts = polyPointsContainer.get_Item(polysI);
            // Shorter lists are skipped, so a series with a single placed point gets neither a
            // polygon nor label entries.
            if (pts.size() >= 2)
            {
                PointF ptF = pts.get_Item(0).copy();
                // The outline starts with a move to the first point, with the baseline below it as
                // the second coordinate pair.
                series.getOutline().moveTo(ptF.getX(), ptF.getY(), ptF.getX(), baseline);
                // Array of 2n slots; copyTo writes into existing elements, so each of the first n
                // slots must already hold a PointF.
                PointF[] polyPoints = (PointF[])ArrayUtil2.nonNullArray(ArrayUtil2.newArrayOf(ValueConverter.getTypeInfo(PointF.class), 2 * pts.size()));
                for (int pointIdx = 0; pointIdx < pts.size(); pointIdx++)
                {
                    PointF point = pts.get_Item(pointIdx).copy();
                    point.copyTo(polyPoints[pointIdx]);
                    // Point i goes into slot i and its baseline copy into slot 2n - 1 - i, so the
                    // polygon walks the data left to right and returns along the baseline. Example
                    // n = 3: p0, p1, p2, b2, b1, b0.
                    polyPoints[polyPoints.length - 1 - pointIdx] = new PointF(point.getX(), baseline);
                    Object[] entry = new Object[4];
                    entry[0] = series.getPosition();
                    entry[1] = pointIdx;
                    // The label anchor lies halfway between the point and the baseline. Example:
                    // point y 40 over baseline 200 gives anchor y 120.
                    entry[2] = new PointF(point.getX(), (point.getY() + polyPoints[polyPoints.length - 1 - pointIdx].getY()) / 2.0F);
                    entry[3] = categoryAxis;
                    entries.addItem(entry);
                }
                PathGeometry geom = new PathGeometry();
                geom.addPolygon(polyPoints);
                // The same geometry is added to the fill path and drawn on the outline, so fill
                // and outline always share one shape.
                series.getFillPath().addPath(geom);
                series.getOutline().drawPath(geom);
            }
        }

        if (seriesGlow)
        {
            for (int polysI = 0; polysI < polyPointsContainer.size(); polysI++)
            {
                List<PointF> pts = polyPointsContainer.get_Item(polysI);
                // Glow lines skip the first and last points, so a list of two points adds none.
                for (int pointIdx = 1; pointIdx < pts.size() - 1; pointIdx++)
                {
                    PointF point = pts.get_Item(pointIdx).copy();
                    fillFormat.addLine(point.getX(), point.getY(), point.getX(), baseline);
                }
            }
        }

        renderer.addBrushEntry(renderState);
    }

    /**
     * Fills only the last point list, closing it against the list before it or against the
     * baseline when it is the only one, and appends label entries for that last series alone.
     * series and polyPointsContainer must line up by index, and the lower list needs at least as
     * many points as the upper one. Glow lines come from every point list, previous series
     * included; no clip or renderer state is touched here.
     */
    private static void emitSeriesSegments(GraphicsRenderer renderer, List series, List<List<PointF>> polyPointsContainer, float baseline, boolean seriesGlow, LineFormat fillFormat, List<Object[]> entries, ChartAxis categoryAxis)
    {
        // Only the last group is filled, down to the group before it
        for (int containerIdx = polyPointsContainer.size() - 1; containerIdx < polyPointsContainer.size(); containerIdx++)
        {
            List<PointF> pts = polyPointsContainer.get_Item(containerIdx);
            // The series at the same index owns this point list; its outline and fill path receive
            // the polygon.
            Series currentSeries = (Series)series.get_Item(containerIdx);
            List<PointF> polyPointsBelow = null;
            if (containerIdx > 0)
            {
                polyPointsBelow = polyPointsContainer.get_Item(containerIdx - 1);
            }
            if (pts.size() >= 2)
            {
                PointF ptF = pts.get_Item(0).copy();
                currentSeries.getOutline().moveTo(ptF.getX(), ptF.getY(), ptF.getX(), baseline);
                PointF[] polyPoints = (PointF[])ArrayUtil2.nonNullArray(ArrayUtil2.newArrayOf(ValueConverter.getTypeInfo(PointF.class), 2 * pts.size()));
                for (int pointIdx = 0; pointIdx < pts.size(); pointIdx++)
                {
                    PointF point = pts.get_Item(pointIdx).copy();
                    point.copyTo(polyPoints[pointIdx]);
                    // Lower edge: the baseline under each point for a single list, otherwise the
                    // previous series' point at the same index, written in reverse so the polygon
                    // walks back along the lower line.
                    if (polyPointsBelow == null)
                    {
                        polyPoints[polyPoints.length - 1 - pointIdx] = new PointF(point.getX(), baseline);
                    }
                    else
                    {
                        polyPointsBelow.get_Item(pointIdx).copyTo(polyPoints[polyPoints.length - 1 - pointIdx]);
                    }
                    Object[] entry = new Object[4];
                    entry[0] = currentSeries.getPosition();
                    entry[1] = pointIdx;
                    // The anchor sits in the middle of the band this series adds. Example: upper y
                    // 50 over lower y 90 gives anchor y 70.
                    entry[2] = new PointF(point.getX(), (point.getY() + polyPoints[polyPoints.length - 1 - pointIdx].getY()) / 2.0F);
                    entry[3] = categoryAxis;
                    entries.addItem(entry);
                }
                PathGeometry geom = new PathGeometry();
                geom.addPolygon(polyPoints);
                currentSeries.getFillPath().addPath(geom);
                currentSeries.getOutline().drawPath(geom);
            }
        }
        // Lines run from every list's interior points to the baseline, not to the lower series.
        if (seriesGlow)
        {
            for (int polysI = 0; polysI < polyPointsContainer.size(); polysI++)
            {
                List<PointF> pts = polyPointsContainer.get_Item(polysI);
                for (int pointIdx = 1; pointIdx < pts.size() - 1; pointIdx++)
                {
                    PointF point = pts.get_Item(pointIdx).copy();
                    fillFormat.addLine(point.getX(), point.getY(), point.getX(), baseline);
                }
            }
        }
    }

    /**
     * Builds face polygons for every series from per-point segment pairs and renders data labels.
     * For each point it asks ShapeRenderer.buildSegment for a zero-length segment and one of the
     * value's length, keeps both in order, and for visible points records a label at the midpoint
     * of matching corners. After each series it draws faces through smoothCurve with the series'
     * last visible point, then renders and clears that series' labels. Nothing happens below 2
     * points; source type 2 goes to layoutLabelsStacked.
     */
    static void layoutLabels(GraphicsRenderer renderer, ChartModel2 model, float baseline, double crossValue, int pointCount, ChartElements elements)
    {
        if (pointCount < 2)
        {
            return;
        }
        SeriesCollection seriesCollection = model.getSeriesCollection();
        seriesCollection.size();
        ChartAxis valueAxis = model.getValueAxis();
        ChartAxis categoryAxis = model.getCategoryAxis();
        // Only the primary model's category data decides this switch, whatever group the series
        // belong to.
        if (elements.getPrimaryModel().getCategoryData().getDataSource().getSourceType() == 2)
        {
            layoutLabelsStacked(renderer, model, baseline, crossValue, elements);
            return;
        }
        // Gap width and series gap are percentages turned into fractions. Example: plot width 400,
        // 4 centred points, gap 150 and series gap 50 give snd 100 and widthList 100 * 1.5 / 1.5 =
        // 100.
        float gapWidth = model.getGapWidth() / 100.0F;
        float seriesGap = model.getSeriesGap() / 100.0F;
        List<Object[]> labels = new List<Object[]>();
        int countprocessed = 0;
        // 1 centres points in n slots, 0 puts them on n - 1 intervals, the same rule as the line
        // builders.
        int betweenCategories = !categoryAxis.isVisible() && !model.isCrossBetween() ? 0 : 1;
        int pointDiff;
        if (betweenCategories != 0)
        {
            pointDiff = pointCount;
        }
        else
        {
            pointDiff = pointCount - 1;
            if (pointDiff == 0)
            {
                pointDiff = 1;
            }
        }
        float snd = model.getPlotArea().getWidth() / pointDiff;
        float widthList = snd * gapWidth / (1.0F + seriesGap);
        List<PointF[]> polyPointsByPos = new List<PointF[]>();
        List allSeries = seriesCollection.getAll();

        // Rotation sets the drawing order. In [0, 90) series run last to first; in [180, 270) the
        // second flip restores first to last and point order is reversed; a reversed series axis
        // flips series order once more. Rotations outside [0, 360) match neither branch and draw
        // nothing. Example with 3 series at rotation 45: idx 0 draws series 2.
        if (model.getRotation() >= 0 && model.getRotation() < 90 || model.getRotation() >= 180 && model.getRotation() < 270)
        {
            for (int idx = 0; idx < allSeries.size(); idx++)
            {
                int actualIdx = allSeries.size() - 1 - idx;
                if (model.getRotation() >= 180 && model.getRotation() < 270)
                {
                    actualIdx = allSeries.size() - 1 - actualIdx;
                }
                if (model.getSeriesAxis().isReverseOrder())
                {
                    actualIdx = allSeries.size() - 1 - actualIdx;
                }
                Series currentSeries = (Series)allSeries.get_Item(actualIdx);
                int position = currentSeries.getPosition();
                DataPointCollection points = currentSeries.getDataPoints();
                DataPoint lastVisible = null;
                for (int pointnum = 0; pointnum < pointCount; pointnum++)
                {
                    int actualPointnum = pointnum;
                    if (model.getRotation() >= 180 && model.getRotation() < 270)
                    {
                        actualPointnum = pointCount - 1 - actualPointnum;
                    }
                    float xCenter = model.getPlotArea().getLeft() + snd * actualPointnum;
                    if (betweenCategories != 0)
                    {
                        xCenter += snd / 2.0F;
                    }
                    // The x slot follows actualPointnum, but a reversed category axis reads data
                    // from the mirrored index, and that index is what the label entry records.
                    int displayedPointnum = actualPointnum;
                    if (categoryAxis.isReverseOrder())
                    {
                        displayedPointnum = pointCount - 1 - actualPointnum;
                    }
                    DataPoint dataPoint = points.getPoint(displayedPointnum);
                    // Hidden or missing points use 0 and are not remembered as lastVisible, but
                    // still get both segments so the pair list stays aligned per point.
                    double baseLen = 0.0;
                    if (dataPoint != null && !dataPoint.isHidden())
                    {
                        baseLen = dataPoint.getValue();
                        lastVisible = dataPoint;
                    }
                    // The length is crossValue minus value, so it is negative for values above the
                    // cross value, and a reversed axis negates it. Example: crossValue 0, value
                    // 50, span 100, height 200 give -100.
                    float valueLen = (float)(crossValue - baseLen) / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * model.getPlotArea().getHeight();
                    if (valueAxis.isReverseOrder())
                    {
                        valueLen = -valueLen;
                    }
                    // Segments are added base first, then value, for every point; smoothCurve
                    // depends on this even/odd pairing.
                    PointF[] baseBB = ShapeRenderer.buildSegment(renderer, model, baseline, ValueConverter.toFloat(0, 9), xCenter, widthList, position + 1, allSeries.size());
                    polyPointsByPos.addItem(baseBB);
                    PointF[] valBB = ShapeRenderer.buildSegment(renderer, model, baseline, valueLen, xCenter, widthList, position + 1, allSeries.size());
                    polyPointsByPos.addItem(valBB);
                    if (dataPoint != null && !dataPoint.isHidden())
                    {
                        PointF labelPos = new PointF(0.0F, 0.0F);
                        // Rotations in [90, 270) anchor labels between corner 1 of both segments,
                        // others between corner 0.
                        if (model.getRotation() >= 90 && model.getRotation() < 270)
                        {
                            labelPos.setX((baseBB[1].getX() + valBB[1].getX()) / 2.0F);
                            labelPos.setY((baseBB[1].getY() + valBB[1].getY()) / 2.0F);
                        }
                        else
                        {
                            labelPos.setX((baseBB[0].getX() + valBB[0].getX()) / 2.0F);
                            labelPos.setY((baseBB[0].getY() + valBB[0].getY()) / 2.0F);
                        }
                        Object[] entry = new Object[3];
                        entry[0] = position;
                        entry[1] = displayedPointnum;
                        entry[2] = labelPos.copy();
                        labels.addItem(entry);
                    }
                }
                // Faces are built from this series' pairs and the list is then cleared, so no
                // series shares segments with another; labels are likewise rendered per series in
                // drawing order.
                smoothCurve(renderer, model, lastVisible, polyPointsByPos);
                polyPointsByPos.clear();
                ShapeRenderer.renderLabels(renderer, model, labels, elements);
                labels.clear();
            }
        }
        else if (model.getRotation() >= 90 && model.getRotation() < 180 || model.getRotation() >= 270 && model.getRotation() < 360)
        {
            // Second half of the rotation range: series run first to last, [270, 360) reverses
            // both series and point order, and a reversed series axis flips the series order
            // again.
            for (int idx = 0; idx < allSeries.size(); idx++)
            {
                int actualIdx = idx;
                if (model.getRotation() >= 270 && model.getRotation() < 360)
                {
                    actualIdx = allSeries.size() - 1 - actualIdx;
                }
                if (model.getSeriesAxis().isReverseOrder())
                {
                    actualIdx = allSeries.size() - 1 - actualIdx;
                }
                Series currentSeries = (Series)allSeries.get_Item(actualIdx);
                int position = currentSeries.getPosition();
                DataPointCollection points = currentSeries.getDataPoints();
                DataPoint lastVisible = null;
                for (int pointnum = 0; pointnum < pointCount; pointnum++)
                {
                    int actualPointnum = pointnum;
                    if (model.getRotation() >= 270 && model.getRotation() < 360)
                    {
                        actualPointnum = pointCount - 1 - actualPointnum;
                    }
                    float xCenter = model.getPlotArea().getLeft() + snd * actualPointnum;
                    if (betweenCategories != 0)
                    {
                        xCenter += snd / 2.0F;
                    }
                    int displayedPointnum = actualPointnum;
                    if (categoryAxis.isReverseOrder())
                    {
                        displayedPointnum = pointCount - 1 - actualPointnum;
                    }
                    DataPoint dataPoint = points.getPoint(displayedPointnum);
                    // A hidden point keeps its value for the segment length but gets no label and
                    // is not recorded as lastVisible; only a null point uses 0.
                    double value = dataPoint != null ? dataPoint.getValue() : 0.0;
                    if (dataPoint != null && !dataPoint.isHidden())
                    {
                        value = dataPoint.getValue();
                        lastVisible = dataPoint;
                    }
                    float valueLen = (float)(crossValue - value) / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * model.getPlotArea().getHeight();
                    if (valueAxis.isReverseOrder())
                    {
                        valueLen = -valueLen;
                    }
                    PointF[] baseBB = ShapeRenderer.buildSegment(renderer, model, baseline, 0.0F, xCenter, widthList, position + 1, allSeries.size());
                    polyPointsByPos.addItem(baseBB);
                    PointF[] valBB = ShapeRenderer.buildSegment(renderer, model, baseline, valueLen, xCenter, widthList, position + 1, allSeries.size());
                    polyPointsByPos.addItem(valBB);
                    if (dataPoint != null && !dataPoint.isHidden())
                    {
                        PointF labelPos = new PointF(0.0F, 0.0F);
                        if (model.getRotation() >= 90 && model.getRotation() < 270)
                        {
                            labelPos.setX((baseBB[1].getX() + valBB[1].getX()) / 2.0F);
                            labelPos.setY((baseBB[1].getY() + valBB[1].getY()) / 2.0F);
                        }
                        else
                        {
                            labelPos.setX((baseBB[0].getX() + valBB[0].getX()) / 2.0F);
                            labelPos.setY((baseBB[0].getY() + valBB[0].getY()) / 2.0F);
                        }
                        Object[] entry = new Object[3];
                        entry[0] = position;
                        entry[1] = displayedPointnum;
                        entry[2] = labelPos.copy();
                        labels.addItem(entry);
                    }
                }
                smoothCurve(renderer, model, lastVisible, polyPointsByPos);
                polyPointsByPos.clear();
                ShapeRenderer.renderLabels(renderer, model, labels, elements);
                labels.clear();
            }
        }
    }

    /**
     * Date-position counterpart of layoutLabels: the point count is the size of the category list
     * selected with the date-scale flag, and each point's x is snd times its key's unit distance
     * from the category axis crossing, plus half a slot when centred. Series order, rotation
     * handling, segment pairs, labels and per-series face drawing follow layoutLabels.
     */
    private static void layoutLabelsStacked(GraphicsRenderer renderer, ChartModel2 model, float baseline, double crossValue, ChartElements elements)
    {
        SeriesCollection seriesCollection = model.getSeriesCollection();
        seriesCollection.size();
        ChartAxis valueAxis = model.getValueAxis();
        ChartAxis categoryAxis = model.getCategoryAxis();
        float gapWidth = model.getGapWidth() / 100.0F;
        float seriesGap = model.getSeriesGap() / 100.0F;
        List<Object[]> labels = new List<Object[]>();
        int catTickPos = categoryAxis.getTickMarkPosition();
        int catStart = (int)categoryAxis.getCrossesAt();
        int catEnd = (int)categoryAxis.getMajorUnit();
        int countprocessed = 0;
        int betweenCategories = !categoryAxis.isVisible() && !model.isCrossBetween() ? 0 : 1;
        int pointDiff;
        // Slots span the unit distance from crossing to major unit, plus one when centred, clamped
        // to 1 on edges.
        if (betweenCategories != 0)
        {
            pointDiff = AxisLayoutHelper.dateDiffByUnit(catTickPos, catEnd, catStart, model.isDateScale()) + 1;
        }
        else
        {
            pointDiff = AxisLayoutHelper.dateDiffByUnit(catTickPos, catEnd, catStart, model.isDateScale());
            if (pointDiff == 0)
            {
                pointDiff = 1;
            }
        }
        float snd = model.getPlotArea().getWidth() / pointDiff;
        float widthList = snd * gapWidth / (1.0F + seriesGap);
        List<PointF[]> polyPointsByPos = new List<PointF[]>();
        List allSeries = seriesCollection.getAll();
        // These keys decide both the number of points and each point's x; data points are still
        // read by index.
        List categories = NumberFormatUtil.selectCategories(model.getSeriesCollection().getCategories(), model.isDateScale());
        int pointCount = categories.size();

        if (model.getRotation() >= 0 && model.getRotation() < 90 || model.getRotation() >= 180 && model.getRotation() < 270)
        {
            for (int idx = 0; idx < allSeries.size(); idx++)
            {
                int actualIdx = allSeries.size() - 1 - idx;
                if (model.getRotation() >= 180 && model.getRotation() < 270)
                {
                    actualIdx = allSeries.size() - 1 - actualIdx;
                }
                if (model.getSeriesAxis().isReverseOrder())
                {
                    actualIdx = allSeries.size() - 1 - actualIdx;
                }
                Series currentSeries = (Series)allSeries.get_Item(actualIdx);
                int position = currentSeries.getPosition();
                DataPointCollection points = currentSeries.getDataPoints();
                DataPoint lastVisible = null;
                for (int pointnum = 0; pointnum < pointCount; pointnum++)
                {
                    int actualPointnum = pointnum;
                    if (model.getRotation() >= 180 && model.getRotation() < 270)
                    {
                        actualPointnum = pointCount - 1 - actualPointnum;
                    }
                    // Example: snd 50 and a key 3 units after the crossing give 150 pixels, 175
                    // when centred.
                    float categoryOffset = snd * AxisLayoutHelper.dateDiffByUnit(catTickPos,
                            AxisLayoutHelper.truncateDate(catTickPos,
                            IntConverter.toPosition(IntConverter.unbox((Integer)categories.get_Item(actualPointnum))),
                            model.isDateScale()), (int)categoryAxis.getCrossesAt(), model.isDateScale());
                    float xCenter = model.getPlotArea().getLeft() + categoryOffset;
                    if (betweenCategories != 0)
                    {
                        xCenter += snd / 2.0F;
                    }
                    int displayedPointnum = actualPointnum;
                    if (categoryAxis.isReverseOrder())
                    {
                        displayedPointnum = pointCount - 1 - actualPointnum;
                    }
                    // The reversed-axis index selects data only; x stays tied to the key at
                    // actualPointnum.
                    DataPoint dataPoint = points.getPoint(displayedPointnum);
                    double baseLen = 0.0;
                    if (dataPoint != null && !dataPoint.isHidden())
                    {
                        baseLen = dataPoint.getValue();
                        lastVisible = dataPoint;
                    }
                    float valueLen = (float)(crossValue - baseLen) / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * model.getPlotArea().getHeight();
                    if (valueAxis.isReverseOrder())
                    {
                        valueLen = -valueLen;
                    }
                    PointF[] baseBB = ShapeRenderer.buildSegment(renderer, model, baseline, ValueConverter.toFloat(0, 9), xCenter, widthList, position + 1, allSeries.size());
                    polyPointsByPos.addItem(baseBB);
                    PointF[] valBB = ShapeRenderer.buildSegment(renderer, model, baseline, valueLen, xCenter, widthList, position + 1, allSeries.size());
                    polyPointsByPos.addItem(valBB);
                    if (dataPoint != null && !dataPoint.isHidden())
                    {
                        PointF labelPos = new PointF(0.0F, 0.0F);
                        if (model.getRotation() >= 90 && model.getRotation() < 270)
                        {
                            labelPos.setX((baseBB[1].getX() + valBB[1].getX()) / 2.0F);
                            labelPos.setY((baseBB[1].getY() + valBB[1].getY()) / 2.0F);
                        }
                        else
                        {
                            labelPos.setX((baseBB[0].getX() + valBB[0].getX()) / 2.0F);
                            labelPos.setY((baseBB[0].getY() + valBB[0].getY()) / 2.0F);
                        }
                        Object[] entry = new Object[3];
                        entry[0] = position;
                        entry[1] = displayedPointnum;
                        entry[2] = labelPos.copy();
                        labels.addItem(entry);
                    }
                }
                smoothCurve(renderer, model, lastVisible, polyPointsByPos);
                polyPointsByPos.clear();
                ShapeRenderer.renderLabels(renderer, model, labels, elements);
                labels.clear();
            }
        }
        else if (model.getRotation() >= 90 && model.getRotation() < 180 || model.getRotation() >= 270 && model.getRotation() < 360)
        {
            for (int idx = 0; idx < allSeries.size(); idx++)
            {
                int actualIdx = idx;
                if (model.getRotation() >= 270 && model.getRotation() < 360)
                {
                    actualIdx = allSeries.size() - 1 - actualIdx;
                }
                if (model.getSeriesAxis().isReverseOrder())
                {
                    actualIdx = allSeries.size() - 1 - actualIdx;
                }
                Series currentSeries = (Series)allSeries.get_Item(actualIdx);
                int position = currentSeries.getPosition();
                DataPointCollection points = currentSeries.getDataPoints();
                DataPoint lastVisible = null;
                for (int pointnum = 0; pointnum < pointCount; pointnum++)
                {
                    int actualPointnum = pointnum;
                    if (model.getRotation() >= 270 && model.getRotation() < 360)
                    {
                        actualPointnum = pointCount - 1 - actualPointnum;
                    }
                    float categoryOffset = snd * AxisLayoutHelper.dateDiffByUnit(catTickPos,
                            AxisLayoutHelper.truncateDate(catTickPos,
                            IntConverter.toPosition(IntConverter.unbox((Integer)categories.get_Item(actualPointnum))),
                            model.isDateScale()), (int)categoryAxis.getCrossesAt(), model.isDateScale());
                    float xCenter = model.getPlotArea().getLeft() + categoryOffset;
                    if (betweenCategories != 0)
                    {
                        xCenter += snd / 2.0F;
                    }
                    int displayedPointnum = actualPointnum;
                    if (categoryAxis.isReverseOrder())
                    {
                        displayedPointnum = pointCount - 1 - actualPointnum;
                    }
                    DataPoint dataPoint = points.getPoint(displayedPointnum);
                    double value = dataPoint != null ? dataPoint.getValue() : 0.0;
                    if (dataPoint != null && !dataPoint.isHidden())
                    {
                        value = dataPoint.getValue();
                        lastVisible = dataPoint;
                    }
                    float valueLen = (float)(crossValue - value) / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * model.getPlotArea().getHeight();
                    if (valueAxis.isReverseOrder())
                    {
                        valueLen = -valueLen;
                    }
                    PointF[] baseBB = ShapeRenderer.buildSegment(renderer, model, baseline, 0.0F, xCenter, widthList, position + 1, allSeries.size());
                    polyPointsByPos.addItem(baseBB);
                    PointF[] valBB = ShapeRenderer.buildSegment(renderer, model, baseline, valueLen, xCenter, widthList, position + 1, allSeries.size());
                    polyPointsByPos.addItem(valBB);
                    if (dataPoint != null && !dataPoint.isHidden())
                    {
                        PointF labelPos = new PointF(0.0F, 0.0F);
                        if (model.getRotation() >= 90 && model.getRotation() < 270)
                        {
                            labelPos.setX((baseBB[1].getX() + valBB[1].getX()) / 2.0F);
                            labelPos.setY((baseBB[1].getY() + valBB[1].getY()) / 2.0F);
                        }
                        else
                        {
                            labelPos.setX((baseBB[0].getX() + valBB[0].getX()) / 2.0F);
                            labelPos.setY((baseBB[0].getY() + valBB[0].getY()) / 2.0F);
                        }
                        Object[] entry = new Object[3];
                        entry[0] = position;
                        entry[1] = displayedPointnum;
                        entry[2] = labelPos.copy();
                        labels.addItem(entry);
                    }
                }
                smoothCurve(renderer, model, lastVisible, polyPointsByPos);
                polyPointsByPos.clear();
                ShapeRenderer.renderLabels(renderer, model, labels, elements);
                labels.clear();
            }
        }
    }

    /**
     * Builds area faces from bar-style rectangles: one row along the baseline, then one row per
     * series at its stacked height, all in collection order. A series' height at a point is its
     * value plus the values of all earlier series, in percent of the column's absolute total when
     * hasSubtypes is set. Labels sit between a series' rectangle and the one below; drawConnectors
     * turns the rows into faces and all labels are rendered once at the end. Nothing happens below
     * 2 points, and source type 2 goes to layoutAreaPointsStacked.
     */
    static void layoutAreaPoints(GraphicsRenderer renderer, ChartModel2 model, float baseline, double crossValue, int pointCount, boolean hasSubtypes, ChartElements elements)
    {
        if (pointCount < 2)
        {
            return;
        }
        SeriesCollection seriesCollection = model.getSeriesCollection();
        seriesCollection.size();
        ChartAxis valueAxis = model.getValueAxis();
        ChartAxis categoryAxis = model.getCategoryAxis();
        if (elements.getPrimaryModel().getCategoryData().getDataSource().getSourceType() == 2)
        {
            layoutAreaPointsStacked(renderer, model, baseline, crossValue, hasSubtypes, elements);
            return;
        }
        float gapWidth = model.getGapWidth() / 100.0F;
        float seriesGap = model.getSeriesGap() / 100.0F;
        float insideGap = model.getInsideGap() / 100.0F;
        float startPoint = 0.0F;
        float startX;
        // The origin line is majorUnit / (majorUnit - crossesAt) of the height below the plot top
        // (bottom minus height), or that much above the bottom on a reversed axis. Example: bottom
        // 400, height 300, majorUnit 80, crossesAt -40 give 100 + 200 = 300.
        if (!valueAxis.isReverseOrder())
        {
            startX = model.getPlotArea().getBottom() - model.getPlotArea().getHeight()
                    + ValueConverter.toFloat(valueAxis.getMajorUnit(), 14)
                    / ValueConverter.toFloat(valueAxis.getMajorUnit() - valueAxis.getCrossesAt(), 14)
                    * model.getPlotArea().getHeight();
        }
        else
        {
            startX = model.getPlotArea().getBottom() - ValueConverter.toFloat(valueAxis.getMajorUnit(), 14)
                    / ValueConverter.toFloat(valueAxis.getMajorUnit() - valueAxis.getCrossesAt(), 14)
                    * model.getPlotArea().getHeight();
        }
        List<Object[]> labels = new List<Object[]>();
        int countprocessed = 0;
        int betweenCategories = !categoryAxis.isVisible() && !model.isCrossBetween() ? 0 : 1;
        int pointDiff;
        if (betweenCategories != 0)
        {
            pointDiff = pointCount;
        }
        else
        {
            pointDiff = pointCount - 1;
            if (pointDiff == 0)
            {
                pointDiff = 1;
            }
        }
        float snd = model.getPlotArea().getWidth() / pointDiff;
        float widthList = snd * gapWidth / (1.0F + seriesGap);
        List<List<PointF[]>> polyPointsByPos = new List<List<PointF[]>>();
        List<PointF[]> rectsByPos = new List<PointF[]>();

        // Base rectangles along the baseline
        for (int pointIdx = 0; pointIdx < pointCount; pointIdx++)
        {
            // Base rectangles use the same x slots as the series rows, so every row list lines up
            // index by index.
            float xCenter = model.getPlotArea().getLeft() + snd * pointIdx;
            if (betweenCategories != 0)
            {
                xCenter += snd / 2.0F;
            }
            rectsByPos.addItem(buildBarRect(model, xCenter, widthList, baseline, renderer));
        }
        polyPointsByPos.addItem(rectsByPos);
        List allSeries = seriesCollection.getAll();
        // Per series, the last visible data point met in its row; drawConnectors takes the style
        // and marker geometry for that series' faces from it, and a series without visible points
        // leaves its slot null.
        DataPoint[] pointsBySeries = new DataPoint[allSeries.size()];
        // The row below the series being laid out, starting with the base row.
        List<PointF[]> prevRects = null;
        for (int idx = 0; idx < allSeries.size(); idx++)
        {
            Series currentSeries = (Series)allSeries.get_Item(idx);
            int posNum = currentSeries.getPosition();
            // position is the list index, so stacking sums every series earlier in the collection,
            // regardless of group.
            int position = idx;
            DataPointCollection points = currentSeries.getDataPoints();
            List<PointF[]> currentRects = new List<PointF[]>();
            if (idx == 0)
            {
                prevRects = rectsByPos;
            }
            for (int pointnum = 0; pointnum < pointCount; pointnum++)
            {
                int actualPointnum = pointnum;
                float xCenter = model.getPlotArea().getLeft() + snd * actualPointnum;
                if (betweenCategories != 0)
                {
                    xCenter += snd / 2.0F;
                }
                int displayedPointnum = actualPointnum;
                if (categoryAxis.isReverseOrder())
                {
                    displayedPointnum = pointCount - 1 - actualPointnum;
                }
                DataPoint dataPoint = points.getPoint(displayedPointnum);
                double baseLen = 0.0;
                double stacked = 0.0;
                double total = 0.0;
                // Hidden or missing points keep stacked 0, which places their rectangle on the
                // origin line.
                if (dataPoint != null && !dataPoint.isHidden())
                {
                    pointsBySeries[idx] = dataPoint;
                    stacked = dataPoint.getValue();
                    for (int below = 0; below < position; below++)
                    {
                        DataPoint dataPointLess = ((Series)allSeries.get_Item(below)).getDataPoints().getPoint(displayedPointnum);
                        if (dataPointLess != null)
                        {
                            stacked += dataPointLess.getValue();
                        }
                    }
                }
                // total adds the absolute values of every series at this index, nulls skipped; it
                // is the 100 percent reference when hasSubtypes is set.
                for (int other = 0; other < allSeries.size(); other++)
                {
                    DataPoint dataPointLess = ((Series)allSeries.get_Item(other)).getDataPoints().getPoint(displayedPointnum);
                    if (dataPointLess != null)
                    {
                        total += MathHelper.abs(dataPointLess.getValue());
                    }
                }
                float valueLen;
                if (!hasSubtypes)
                {
                    valueLen = (float)MathHelper.abs(stacked)
                            / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * model.getPlotArea().getHeight();
                }
                else
                {
                    // A zero total skips the point entirely, so this row gets neither a rectangle
                    // nor a label for it.
                    if (total == 0.0)
                    {
                        continue;
                    }
                    // Example: values 10, 30, 60 with this series second give stacked 40 and total
                    // 100, so 40 percent; span 100 and height 300 turn that into 120 pixels.
                    valueLen = (float)MathHelper.abs(stacked) * 100.0F / (float)total
                            / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * model.getPlotArea().getHeight();
                }
                float yPos;
                if (!valueAxis.isReverseOrder())
                {
                    if (stacked <= 0.0)
                    {
                        yPos = startX + valueLen;
                    }
                    else
                    {
                        yPos = startX - valueLen;
                    }
                }
                else if (stacked <= 0.0)
                {
                    yPos = startX - valueLen;
                }
                else
                {
                    yPos = startX + valueLen;
                }
                PointF[] valBB = buildBarRect(model, xCenter, widthList, yPos, renderer);
                currentRects.addItem(valBB);
                if (dataPoint != null && !dataPoint.isHidden())
                {
                    PointF labelPos = new PointF(0.0F, 0.0F);
                    // The label takes x from the current rectangle's chosen corner and y halfway
                    // between that corner and the same corner of the row below, i.e. the middle of
                    // the band this series adds.
                    PointF[] prevBB = prevRects.get_Item(actualPointnum);
                    if (model.getRotation() >= 90 && model.getRotation() < 270)
                    {
                        labelPos.setX(valBB[1].getX());
                        labelPos.setY((prevBB[1].getY() + valBB[1].getY()) / 2.0F);
                    }
                    else
                    {
                        labelPos.setX(valBB[0].getX());
                        labelPos.setY((prevBB[0].getY() + valBB[0].getY()) / 2.0F);
                    }
                    Object[] entry = new Object[3];
                    entry[0] = posNum;
                    entry[1] = displayedPointnum;
                    entry[2] = labelPos.copy();
                    labels.addItem(entry);
                }
            }
            // Rows are appended in series order after the base row, so row k belongs to series k -
            // 1.
            polyPointsByPos.addItem(currentRects);
            prevRects = currentRects;
        }
        // drawConnectors receives the base row plus one row per series.
        drawConnectors(renderer, model, pointsBySeries, polyPointsByPos);
        ShapeRenderer.renderLabels(renderer, model, labels, elements);
    }

    /**
     * Date-position counterpart of layoutAreaPoints: the point count is the selected category
     * list's size and x comes from each key's unit distance from the category axis crossing.
     * Stacking, percent mode, labels and face drawing match layoutAreaPoints, except that hidden
     * points are left out of the percentage total.
     */
    static void layoutAreaPointsStacked(GraphicsRenderer renderer, ChartModel2 model, float baseline, double crossValue, boolean hasSubtypes, ChartElements elements)
    {
        SeriesCollection seriesCollection = model.getSeriesCollection();
        seriesCollection.size();
        ChartAxis valueAxis = model.getValueAxis();
        ChartAxis categoryAxis = model.getCategoryAxis();
        float gapWidth = model.getGapWidth() / 100.0F;
        float seriesGap = model.getSeriesGap() / 100.0F;
        float insideGap = model.getInsideGap() / 100.0F;
        float startPoint = 0.0F;
        float startX;
        if (!valueAxis.isReverseOrder())
        {
            startX = model.getPlotArea().getBottom() - model.getPlotArea().getHeight()
                    + (float)valueAxis.getMajorUnit() / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * model.getPlotArea().getHeight();
        }
        else
        {
            startX = model.getPlotArea().getBottom()
                    - (float)valueAxis.getMajorUnit() / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * model.getPlotArea().getHeight();
        }
        List<Object[]> labels = new List<Object[]>();
        int catTickPos = categoryAxis.getTickMarkPosition();
        int catStart = (int)categoryAxis.getCrossesAt();
        int catEnd = (int)categoryAxis.getMajorUnit();
        int countprocessed = 0;
        int betweenCategories = !categoryAxis.isVisible() && !model.isCrossBetween() ? 0 : 1;
        int pointDiff;
        if (betweenCategories != 0)
        {
            pointDiff = AxisLayoutHelper.dateDiffByUnit(catTickPos, catEnd, catStart, model.isDateScale()) + 1;
        }
        else
        {
            pointDiff = AxisLayoutHelper.dateDiffByUnit(catTickPos, catEnd, catStart, model.isDateScale());
            if (pointDiff == 0)
            {
                pointDiff = 1;
            }
        }
        float snd = model.getPlotArea().getWidth() / pointDiff;
        float widthList = snd * gapWidth / (1.0F + seriesGap);
        List categories = NumberFormatUtil.selectCategories(model.getSeriesCollection().getCategories(), model.isDateScale());
        int pointCount = categories.size();
        List<List<PointF[]>> polyPointsByPos = new List<List<PointF[]>>();
        List<PointF[]> rectsByPos = new List<PointF[]>();

        // Base rectangles along the baseline
        for (int pointIdx = 0; pointIdx < pointCount; pointIdx++)
        {
            // Example: snd 60 and a key 2 units after the crossing give 120 pixels, 150 when
            // centred.
            float categoryOffset = snd * AxisLayoutHelper.dateDiffByUnit(catTickPos,
                    AxisLayoutHelper.truncateDate(catTickPos,
                    IntConverter.toPosition(IntConverter.unbox((Integer)categories.get_Item(pointIdx))),
                    model.isDateScale()), (int)categoryAxis.getCrossesAt(), model.isDateScale());
            float xCenter = model.getPlotArea().getLeft() + categoryOffset;
            if (betweenCategories != 0)
            {
                xCenter += snd / 2.0F;
            }
            rectsByPos.addItem(buildBarRect(model, xCenter, widthList, baseline, renderer));
        }
        polyPointsByPos.addItem(rectsByPos);
        List allSeries = seriesCollection.getAll();
        DataPoint[] pointsBySeries = new DataPoint[allSeries.size()];
        List<PointF[]> prevRects = null;
        for (int idx = 0; idx < allSeries.size(); idx++)
        {
            Series currentSeries = (Series)allSeries.get_Item(idx);
            int posNum = currentSeries.getPosition();
            int position = idx;
            DataPointCollection points = currentSeries.getDataPoints();
            List<PointF[]> currentRects = new List<PointF[]>();
            if (idx == 0)
            {
                prevRects = rectsByPos;
            }
            for (int pointnum = 0; pointnum < pointCount; pointnum++)
            {
                int actualPointnum = pointnum;
                float categoryOffset = snd * AxisLayoutHelper.dateDiffByUnit(catTickPos,
                        AxisLayoutHelper.truncateDate(catTickPos,
                        IntConverter.toPosition(IntConverter.unbox((Integer)categories.get_Item(actualPointnum))),
                        model.isDateScale()), (int)categoryAxis.getCrossesAt(), model.isDateScale());
                float xCenter = model.getPlotArea().getLeft() + categoryOffset;
                if (betweenCategories != 0)
                {
                    xCenter += snd / 2.0F;
                }
                int displayedPointnum = actualPointnum;
                if (categoryAxis.isReverseOrder())
                {
                    displayedPointnum = pointCount - 1 - actualPointnum;
                }
                DataPoint dataPoint = points.getPoint(displayedPointnum);
                double baseLen = 0.0;
                double stacked = 0.0;
                double total = 0.0;
                if (dataPoint != null && !dataPoint.isHidden())
                {
                    pointsBySeries[idx] = dataPoint;
                    stacked = dataPoint.getValue();
                    for (int below = 0; below < position; below++)
                    {
                        DataPoint dataPointLess = ((Series)allSeries.get_Item(below)).getDataPoints().getPoint(displayedPointnum);
                        if (dataPointLess != null)
                        {
                            stacked += dataPointLess.getValue();
                        }
                    }
                }
                for (int other = 0; other < allSeries.size(); other++)
                {
                    DataPoint dataPointLess = ((Series)allSeries.get_Item(other)).getDataPoints().getPoint(displayedPointnum);
                    // Hidden points are excluded from the 100 percent reference here.
                    if (dataPointLess != null && !dataPointLess.isHidden())
                    {
                        total += MathHelper.abs(dataPointLess.getValue());
                    }
                }
                float valueLen;
                if (!hasSubtypes)
                {
                    valueLen = (float)MathHelper.abs(stacked)
                            / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * model.getPlotArea().getHeight();
                }
                else
                {
                    if (total == 0.0)
                    {
                        continue;
                    }
                    valueLen = (float)MathHelper.abs(stacked) * 100.0F / (float)total
                            / (float)(valueAxis.getMajorUnit() - valueAxis.getCrossesAt()) * model.getPlotArea().getHeight();
                }
                float yPos;
                if (!valueAxis.isReverseOrder())
                {
                    if (stacked <= 0.0)
                    {
                        yPos = startX + valueLen;
                    }
                    else
                    {
                        yPos = startX - valueLen;
                    }
                }
                else if (stacked <= 0.0)
                {
                    yPos = startX - valueLen;
                }
                else
                {
                    yPos = startX + valueLen;
                }
                PointF[] valBB = buildBarRect(model, xCenter, widthList, yPos, renderer);
                currentRects.addItem(valBB);
                if (dataPoint != null && !dataPoint.isHidden())
                {
                    PointF labelPos = new PointF(0.0F, 0.0F);
                    PointF[] prevBB = prevRects.get_Item(actualPointnum);
                    if (model.getRotation() >= 90 && model.getRotation() < 270)
                    {
                        labelPos.setX(valBB[1].getX());
                        labelPos.setY((prevBB[1].getY() + valBB[1].getY()) / 2.0F);
                    }
                    else
                    {
                        labelPos.setX(valBB[0].getX());
                        labelPos.setY((prevBB[0].getY() + valBB[0].getY()) / 2.0F);
                    }
                    Object[] entry = new Object[3];
                    entry[0] = posNum;
                    entry[1] = displayedPointnum;
                    entry[2] = labelPos.copy();
                    labels.addItem(entry);
                }
            }
            prevRects = currentRects;
            polyPointsByPos.addItem(currentRects);
        }
        drawConnectors(renderer, model, pointsBySeries, polyPointsByPos);
        ShapeRenderer.renderLabels(renderer, model, labels, elements);
    }

    /**
     * Turns a series' base/value segment pairs into face polygons attached to dataPoint's marker
     * geometry, and does nothing without at least two pairs or a visible point. For each
     * neighbouring pair of points it tests whether the base edges cross the value edges; when both
     * corner edges cross, the interval is split into two 8-point pieces at the crossings,
     * otherwise a non-crossing interval gives one piece. addFillSegments then adds one strip along
     * the whole series.
     */
    private static void smoothCurve(GraphicsRenderer renderer, ChartModel2 model, DataPoint dataPoint, List allSegmentsList)
    {
        if (allSegmentsList.size() < 4 || dataPoint == null)
        {
            return;
        }

        // Entries alternate base segment, value segment, so half is the point count. Example: 6
        // entries give 3 points and 2 intervals.
        int half = allSegmentsList.size() / 2;
        PointF[] xSpline = (PointF[])ArrayUtil2.nonNullArray(ArrayUtil2.newArrayOf(ValueConverter.getTypeInfo(PointF.class), half));
        PointF[] ySpline = (PointF[])ArrayUtil2.nonNullArray(ArrayUtil2.newArrayOf(ValueConverter.getTypeInfo(PointF.class), half));
        PointF[] pSplineA = (PointF[])ArrayUtil2.nonNullArray(ArrayUtil2.newArrayOf(ValueConverter.getTypeInfo(PointF.class), half));
        PointF[] pSplineB = (PointF[])ArrayUtil2.nonNullArray(ArrayUtil2.newArrayOf(ValueConverter.getTypeInfo(PointF.class), half));

        // Corner 0 of the base segment goes to xSpline and corner 1 to ySpline; corners 0 and 1 of
        // the value segment go to pSplineA and pSplineB.
        for (int idx = 0; idx < allSegmentsList.size(); idx += 2)
        {
            PointF[] curSegsBB = (PointF[])allSegmentsList.get_Item(idx);
            PointF[] curSegsBB2 = (PointF[])allSegmentsList.get_Item(idx + 1);
            curSegsBB[0].copyTo(xSpline[idx / 2]);
            curSegsBB[1].copyTo(ySpline[idx / 2]);
            curSegsBB2[0].copyTo(pSplineA[idx / 2]);
            curSegsBB2[1].copyTo(pSplineB[idx / 2]);
        }

        for (int pointnum = 1; pointnum < half; pointnum++)
        {
            PointF[] segment = (PointF[])ArrayUtil2.nonNullArray(ArrayUtil2.newArrayOf(ValueConverter.getTypeInfo(PointF.class), 8));
            PointF intersectXY = new PointF();
            PointF intersectPA = new PointF();
            PointF[] bbarrayIntersectXY = {intersectXY};
            // First test: does the corner-0 base edge between the two points cross the corner-0
            // value edge?
            boolean ensureXY = intersectSegments(
                xSpline[pointnum - 1].copy(),
                xSpline[pointnum].copy(),
                pSplineA[pointnum - 1].copy(),
                pSplineA[pointnum].copy(),
                bbarrayIntersectXY);
            bbarrayIntersectXY[0].copyTo(intersectXY);
            if (ensureXY)
            {
                PointF[] bbarrayIntersectPA = {intersectPA};
                // Second test on the corner-1 edges; both must cross for the split pieces, and
                // when only the first crosses this interval adds no piece.
                boolean ensurePA = intersectSegments(
                    ySpline[pointnum - 1].copy(),
                    ySpline[pointnum].copy(),
                    pSplineB[pointnum - 1].copy(),
                    pSplineB[pointnum].copy(),
                    bbarrayIntersectPA);
                bbarrayIntersectPA[0].copyTo(intersectPA);

                if (ensurePA)
                {
                    // The segments cross: split into two pieces at the crossing points
                    xSpline[pointnum - 1].copyTo(segment[0]);
                    intersectXY.copyTo(segment[1]);
                    intersectPA.copyTo(segment[2]);
                    ySpline[pointnum - 1].copyTo(segment[3]);
                    pSplineA[pointnum - 1].copyTo(segment[4]);
                    intersectXY.copyTo(segment[5]);
                    intersectPA.copyTo(segment[6]);
                    pSplineB[pointnum - 1].copyTo(segment[7]);

                    // The first piece runs from the previous point to the crossings, the second
                    // from the crossings to the current point; each keeps base corners in slots 0
                    // to 3 and value corners in 4 to 7.
                    addCurveSegments(renderer, model, dataPoint, segment);

                    intersectXY.copyTo(segment[0]);
                    xSpline[pointnum].copyTo(segment[1]);
                    ySpline[pointnum].copyTo(segment[2]);
                    intersectPA.copyTo(segment[3]);
                    intersectXY.copyTo(segment[4]);
                    pSplineA[pointnum].copyTo(segment[5]);
                    pSplineB[pointnum].copyTo(segment[6]);
                    intersectPA.copyTo(segment[7]);

                    addCurveSegments(renderer, model, dataPoint, segment);
                }
            }
            else
            {
                // Without a crossing the piece holds the base quad x0, x1, y1, y0 in slots 0 to 3
                // and the value quad a0, a1, b1, b0 in slots 4 to 7.
                xSpline[pointnum - 1].copyTo(segment[0]);
                xSpline[pointnum].copyTo(segment[1]);
                ySpline[pointnum].copyTo(segment[2]);
                ySpline[pointnum - 1].copyTo(segment[3]);
                pSplineA[pointnum - 1].copyTo(segment[4]);
                pSplineA[pointnum].copyTo(segment[5]);
                pSplineB[pointnum].copyTo(segment[6]);
                pSplineB[pointnum - 1].copyTo(segment[7]);

                addCurveSegments(renderer, model, dataPoint, segment);
            }
        }
        // The strip uses all points gathered above, independent of which intervals were split.
        addFillSegments(renderer, model, dataPoint, xSpline, ySpline, pSplineA, pSplineB);
    }

    /**
     * Intersects the lines through two segments and reports true only when the intersection's x
     * lies strictly inside both x ranges with both segments running the same x direction. Vertical
     * segments and equal slopes give false. intersection[0] is always replaced by a new point,
     * left at (0, 0) when nothing is computed, and holds the line intersection even when false is
     * returned for an out-of-range x. Example: (0,0)-(10,10) and (0,10)-(10,0) meet at (5, 5) and
     * give true.
     */
    private static boolean intersectSegments(
        PointF first1,
        PointF last1,
        PointF first2,
        PointF last2,
        PointF[] intersection)
    {
        intersection[0] = new PointF(0.0F, 0.0F);
        if (first1.getX() != last1.getX() && first2.getX() != last2.getX())
        {
            float k1 = (first1.getY() - last1.getY()) / (first1.getX() - last1.getX());
            float b1 = first1.getY() - k1 * first1.getX();
            float k2 = (first2.getY() - last2.getY()) / (first2.getX() - last2.getX());
            float b2 = first2.getY() - k2 * first2.getX();

            // Exactly equal float slopes mean parallel or identical lines, so no intersection is
            // computed.
            if (k1 == k2)
            {
                return false;
            }

            intersection[0].setX((b2 - b1) / (k1 - k2));
            intersection[0].setY(k1 * intersection[0].getX() + b1);

            // Strict comparisons: touching at an endpoint, or one segment running right to left
            // while the other runs left to right, returns false.
            if (first1.getX() < intersection[0].getX() && last1.getX() > intersection[0].getX() &&
                first2.getX() < intersection[0].getX() && last2.getX() > intersection[0].getX() ||
                first1.getX() > intersection[0].getX() && last1.getX() < intersection[0].getX() &&
                first2.getX() > intersection[0].getX() && last2.getX() < intersection[0].getX())
            {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Sets dataPoint's marker geometry to the whole 8-point piece, then draws and adds its two
     * quads (slots 0 to 3 and 4 to 7) with scale 0.6666667 and one side quad from slots 1, 2, 6, 5
     * with scale 0.5, all through the point's data label format. The order of the two quads
     * depends on elevation and on which quad has the larger y sum.
     */
    private static void addCurveSegments(GraphicsRenderer renderer, ChartModel2 model, DataPoint dataPoint, PointF[] segment)
    {
        ShapeStyleState dataLabelFormat = dataPoint.getDataLabelFormat();

        PathGeometry baseSegmentGeom = new PathGeometry();
        baseSegmentGeom.addPolygon(segment);
        dataPoint.getMarkerFormat().setGeometry(baseSegmentGeom);
        // above is true when the base quad's y sum exceeds the value quad's. Example: base ys
        // summing 400 and value ys summing 300 give true.
        boolean above = segment[0].getY() + segment[1].getY() + segment[2].getY() + segment[3].getY()
                > segment[4].getY() + segment[5].getY() + segment[6].getY() + segment[7].getY();
        // With positive elevation an above base quad is drawn first, otherwise the value quad
        // first; without positive elevation the order is the opposite.
        if (model.getElevation() > 0)
        {
            if (above)
            {
                baseSegmentGeom = new PathGeometry();
                baseSegmentGeom.addPolygon(new PointF[] {segment[0], segment[1], segment[2], segment[3]});
                dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.6666667F);
                dataPoint.getMarkerFormat().addGeometry(baseSegmentGeom);

                baseSegmentGeom = new PathGeometry();
                baseSegmentGeom.addPolygon(new PointF[] {segment[4], segment[5], segment[6], segment[7]});
                dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.6666667F);
                dataPoint.getMarkerFormat().addGeometry(baseSegmentGeom);
            }
            else
            {
                baseSegmentGeom = new PathGeometry();
                baseSegmentGeom.addPolygon(new PointF[] {segment[4], segment[5], segment[6], segment[7]});
                dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.6666667F);
                dataPoint.getMarkerFormat().addGeometry(baseSegmentGeom);

                baseSegmentGeom = new PathGeometry();
                baseSegmentGeom.addPolygon(new PointF[] {segment[0], segment[1], segment[2], segment[3]});
                dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.6666667F);
                dataPoint.getMarkerFormat().addGeometry(baseSegmentGeom);
            }
        }
        else if (!above)
        {
            baseSegmentGeom = new PathGeometry();
            baseSegmentGeom.addPolygon(new PointF[] {segment[0], segment[1], segment[2], segment[3]});
            dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.6666667F);
            dataPoint.getMarkerFormat().addGeometry(baseSegmentGeom);

            baseSegmentGeom = new PathGeometry();
            baseSegmentGeom.addPolygon(new PointF[] {segment[4], segment[5], segment[6], segment[7]});
            dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.6666667F);
            dataPoint.getMarkerFormat().addGeometry(baseSegmentGeom);
        }
        else
        {
            baseSegmentGeom = new PathGeometry();
            baseSegmentGeom.addPolygon(new PointF[] {segment[4], segment[5], segment[6], segment[7]});
            dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.6666667F);
            dataPoint.getMarkerFormat().addGeometry(baseSegmentGeom);

            baseSegmentGeom = new PathGeometry();
            baseSegmentGeom.addPolygon(new PointF[] {segment[0], segment[1], segment[2], segment[3]});
            dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.6666667F);
            dataPoint.getMarkerFormat().addGeometry(baseSegmentGeom);
        }
        // Each branch adds the same side quad; only rotations above 360 add none.
        if (model.getRotation() > 90 && model.getRotation() != 360)
        {
            if (model.getRotation() > 90 && model.getRotation() <= 180)
            {
                baseSegmentGeom = new PathGeometry();
                baseSegmentGeom.addPolygon(new PointF[] {segment[1], segment[2], segment[6], segment[5]});
                dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.5F);
                dataPoint.getMarkerFormat().addGeometry(baseSegmentGeom);
            }
            else if (model.getRotation() > 180 && model.getRotation() <= 270)
            {
                baseSegmentGeom = new PathGeometry();
                baseSegmentGeom.addPolygon(new PointF[] {segment[1], segment[2], segment[6], segment[5]});
                dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.5F);
                dataPoint.getMarkerFormat().addGeometry(baseSegmentGeom);
            }
            else if (model.getRotation() > 270 && model.getRotation() < 360)
            {
                baseSegmentGeom = new PathGeometry();
                baseSegmentGeom.addPolygon(new PointF[] {segment[1], segment[2], segment[6], segment[5]});
                dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.5F);
                dataPoint.getMarkerFormat().addGeometry(baseSegmentGeom);
            }
        }
        else
        {
            baseSegmentGeom = new PathGeometry();
            baseSegmentGeom.addPolygon(new PointF[] {segment[1], segment[2], segment[6], segment[5]});
            dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.5F);
            dataPoint.getMarkerFormat().addGeometry(baseSegmentGeom);
        }
    }

    /**
     * Adds one strip polygon along the whole series to dataPoint's marker geometry, drawn unscaled
     * with the data label format. Rotations in (90, 270] join the corner-1 lines (ySpline forward,
     * pSplineB back); rotations up to 90, exactly 360 or in (270, 360) join the corner-0 lines
     * (xSpline forward, pSplineA back); rotations above 360 add nothing. Example with 3 points:
     * y0, y1, y2, b2, b1, b0.
     */
    private static void addFillSegments(GraphicsRenderer renderer, ChartModel2 model, DataPoint dataPoint, PointF[] xSpline, PointF[] ySpline, PointF[] pSplineA, PointF[] pSplineB)
    {
        ShapeStyleState dataLabelFormat = dataPoint.getDataLabelFormat();
        if (model.getRotation() > 90 && model.getRotation() != 360 && (model.getRotation() <= 270 || model.getRotation() >= 360))
        {
            if (model.getRotation() > 90 && model.getRotation() <= 180 || model.getRotation() > 180 && model.getRotation() <= 270)
            {
                PointF[] segments = (PointF[])ArrayUtil2.nonNullArray(ArrayUtil2.newArrayOf(ValueConverter.getTypeInfo(PointF.class), ySpline.length * 2));
                for (int pointIndex = 0; pointIndex < ySpline.length; pointIndex++)
                {
                    ySpline[pointIndex].copyTo(segments[pointIndex]);
                    pSplineB[pointIndex].copyTo(segments[segments.length - 1 - pointIndex]);
                }
                PathGeometry baseSegmentGeom = new PathGeometry();
                baseSegmentGeom.addPolygon(segments);
                dataLabelFormat.drawPath(baseSegmentGeom);
                dataPoint.getMarkerFormat().addGeometry(baseSegmentGeom);
            }
        }
        else
        {
            PointF[] segments = (PointF[])ArrayUtil2.nonNullArray(ArrayUtil2.newArrayOf(ValueConverter.getTypeInfo(PointF.class), xSpline.length * 2));
            for (int pointIndex = 0; pointIndex < xSpline.length; pointIndex++)
            {
                xSpline[pointIndex].copyTo(segments[pointIndex]);
                pSplineA[pointIndex].copyTo(segments[segments.length - 1 - pointIndex]);
            }
            PathGeometry baseSegmentGeom = new PathGeometry();
            baseSegmentGeom.addPolygon(segments);
            dataLabelFormat.drawPath(baseSegmentGeom);
            dataPoint.getMarkerFormat().addGeometry(baseSegmentGeom);
        }
    }

    /**
     * Returns two corner points from ShapeRenderer.computePoint for a bar at xPos. At or left of
     * the plot centre it asks for corners 0 and 3, right of it for corners 1 and 2, with depth
     * twice the distance from the centre. Callers pass a pixel y as valueLen. Example: centre 200
     * and xPos 150 give depth 100 and corners 0 and 3.
     */
    private static PointF[] buildBarRect(ChartModel2 model, float xPos, float width, float valueLen, GraphicsRenderer renderer)
    {
        PointF[] segmentBB = (PointF[])ArrayUtil2.nonNullArray(ArrayUtil2.newArrayOf(ValueConverter.getTypeInfo(PointF.class), 2));

        float centerX = model.getPlotArea().getCenterX();
        if (xPos <= centerX)
        {
            float depth = 2.0F * (centerX - xPos);
            ShapeRenderer.computePoint(model, valueLen, depth, width, 0).copyTo(segmentBB[0]);
            ShapeRenderer.computePoint(model, valueLen, depth, width, 3).copyTo(segmentBB[1]);
        }
        else
        {
            float depth = 2.0F * (xPos - centerX);
            ShapeRenderer.computePoint(model, valueLen, depth, width, 1).copyTo(segmentBB[0]);
            ShapeRenderer.computePoint(model, valueLen, depth, width, 2).copyTo(segmentBB[1]);
        }
        return segmentBB;
    }

    /**
     * Adds connecting faces between rows of rectangles to the marker geometry of each row's data
     * point. Row 0 is the base row and row k belongs to series k - 1, whose style and geometry
     * come from elements[k - 1]. Three passes: faces where the top series row meets the base row
     * per interval, one end cap between each pair of neighbouring rows, and one strip between each
     * pair of neighbouring rows along all points. Fewer than two rows draws nothing.
     */
    private static void drawConnectors(GraphicsRenderer renderer, ChartModel2 model, DataPoint[] elements, List allSegmentsList)
    {
        if (allSegmentsList.size() < 2)
        {
            return;
        }

        IList chartSegments = (IList)allSegmentsList.get_Item(0);
        if (allSegmentsList.size() >= 2)
        {
            IList chartSegments2 = (IList)allSegmentsList.get_Item(1);
            IList chartSegments3 = (IList)allSegmentsList.get_Item(allSegmentsList.size() - 1);
            PointF[] crossBB = null;
            // First pass works only with elevation 0 or more, comparing the top row with the base
            // row over each interval from index - 1 to index; negative elevation adds nothing
            // here.
            for (int pointIndex = 1; pointIndex < chartSegments.size(); pointIndex++)
            {
                if (model.getElevation() >= 0)
                {
                    int jointCategory = allSegmentsList.size() - 1;
                    // The top row's faces take their style and geometry from the last series' data
                    // point.
                    DataPoint element = elements[jointCategory - 1];
                    ShapeStyleState dataLabelFormat = element.getDataLabelFormat();
                    PointF[][] crossHolder = {crossBB};
                    // resolveCrossing fills crossBB with the crossings of the corner-0 and
                    // corner-1 edges and reports whether the corner-0 edges cross.
                    boolean hasCrossPoint = resolveCrossing(chartSegments3, chartSegments, pointIndex, crossHolder);
                    crossBB = crossHolder[0];
                    if (!model.getValueAxis().isReverseOrder())
                    {
                        // On a normal value axis a face is drawn only when the top row has smaller
                        // y than the base row at both ends of the interval; it is the quad of the
                        // top row's two rectangles.
                        if (crossesBelow(chartSegments3, chartSegments, pointIndex))
                        {
                            IList lastSegments = (IList)allSegmentsList.get_Item(jointCategory);
                            PointF[] segment = (PointF[])ArrayUtil2.nonNullArray(ArrayUtil2.newArrayOf(ValueConverter.getTypeInfo(PointF.class), 4));
                            PointF[] temp = (PointF[])lastSegments.get_Item(pointIndex - 1);
                            temp[0].copyTo(segment[0]);
                            temp[1].copyTo(segment[1]);
                            PointF[] next = (PointF[])lastSegments.get_Item(pointIndex);
                            next[1].copyTo(segment[2]);
                            next[0].copyTo(segment[3]);
                            PathGeometry baseSegmentGeom = new PathGeometry();
                            baseSegmentGeom.addPolygon(segment);
                            dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.6666667F);
                            element.getMarkerFormat().addGeometry(baseSegmentGeom);
                        }
                    }
                    else if (hasCrossPoint)
                    {
                        // On a reversed axis a crossing splits the interval: each end gets a quad
                        // from a rectangle to the crossing pair, using the base row's rectangle
                        // when the crossing's y is not smaller than the top row's at that end,
                        // otherwise the top row's.
                        IList lastSegments = (IList)allSegmentsList.get_Item(jointCategory);
                        PointF[] segment = (PointF[])ArrayUtil2.nonNullArray(ArrayUtil2.newArrayOf(ValueConverter.getTypeInfo(PointF.class), 4));
                        PointF[] temp = (PointF[])lastSegments.get_Item(pointIndex - 1);
                        if (crossBB[0].getY() >= temp[0].getY())
                        {
                            PointF[] first = (PointF[])chartSegments.get_Item(pointIndex - 1);
                            first[0].copyTo(segment[0]);
                            first[1].copyTo(segment[1]);
                            crossBB[1].copyTo(segment[2]);
                            crossBB[0].copyTo(segment[3]);
                            PathGeometry baseSegmentGeom = new PathGeometry();
                            baseSegmentGeom.addPolygon(segment);
                            dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.6666667F);
                            element.getMarkerFormat().addGeometry(baseSegmentGeom);
                        }
                        else
                        {
                            temp[0].copyTo(segment[0]);
                            temp[1].copyTo(segment[1]);
                            crossBB[1].copyTo(segment[2]);
                            crossBB[0].copyTo(segment[3]);
                            PathGeometry baseSegmentGeom = new PathGeometry();
                            baseSegmentGeom.addPolygon(segment);
                            dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.6666667F);
                            element.getMarkerFormat().addGeometry(baseSegmentGeom);
                        }
                        // Same choice for the right end of the interval, compared against the top
                        // row's rectangle at pointIndex.
                        PointF[] next = (PointF[])lastSegments.get_Item(pointIndex);
                        if (crossBB[0].getY() >= next[0].getY())
                        {
                            PointF[] first = (PointF[])chartSegments.get_Item(pointIndex);
                            first[0].copyTo(segment[0]);
                            first[1].copyTo(segment[1]);
                            crossBB[1].copyTo(segment[2]);
                            crossBB[0].copyTo(segment[3]);
                            PathGeometry baseSegmentGeom = new PathGeometry();
                            baseSegmentGeom.addPolygon(segment);
                            dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.6666667F);
                            element.getMarkerFormat().addGeometry(baseSegmentGeom);
                        }
                        else
                        {
                            next[0].copyTo(segment[0]);
                            next[1].copyTo(segment[1]);
                            crossBB[1].copyTo(segment[2]);
                            crossBB[0].copyTo(segment[3]);
                            PathGeometry baseSegmentGeom = new PathGeometry();
                            baseSegmentGeom.addPolygon(segment);
                            dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.6666667F);
                            element.getMarkerFormat().addGeometry(baseSegmentGeom);
                        }
                    }
                }
                else if (!model.getValueAxis().isReverseOrder())
                {
                }
            }
            // Side faces joining neighbouring series
            for (int displayedPoint = 1; displayedPoint < allSegmentsList.size(); displayedPoint++)
            {
                DataPoint element = elements[displayedPoint - 1];
                ShapeStyleState dataLabelFormat = element.getDataLabelFormat();
                IList lowerSegments = (IList)allSegmentsList.get_Item(displayedPoint - 1);
                IList upperSegments = (IList)allSegmentsList.get_Item(displayedPoint);
                PointF[] segmentLT;
                PointF[] segmentRB;
                // Rotations up to 180 cap the last point, others the first; the quad joins both
                // corners of the lower and the upper rectangle.
                if (model.getRotation() <= 180)
                {
                    segmentLT = (PointF[])lowerSegments.get_Item(lowerSegments.size() - 1);
                    segmentRB = (PointF[])upperSegments.get_Item(upperSegments.size() - 1);
                }
                else
                {
                    segmentLT = (PointF[])lowerSegments.get_Item(0);
                    segmentRB = (PointF[])upperSegments.get_Item(0);
                }
                PathGeometry baseSegmentGeom = new PathGeometry();
                baseSegmentGeom.addPolygon(new PointF[] {segmentLT[0], segmentLT[1], segmentRB[1], segmentRB[0]});
                dataLabelFormat.drawPathScaled(baseSegmentGeom, 0.5F);
                element.getMarkerFormat().addGeometry(baseSegmentGeom);
            }
            // Surfaces between neighbouring series along all points
            for (int displayedPoint = 1; displayedPoint < allSegmentsList.size(); displayedPoint++)
            {
                DataPoint element = elements[displayedPoint - 1];
                ShapeStyleState dataLabelFormat = element.getDataLabelFormat();
                IList lowerSegments = (IList)allSegmentsList.get_Item(displayedPoint - 1);
                IList upperSegments = (IList)allSegmentsList.get_Item(displayedPoint);
                // Strip of 2n points: the lower row forward, the upper row backward. Rotations in
                // (90, 270] and above 360 use corner 1, the rest corner 0. Example n = 3: L0, L1,
                // L2, U2, U1, U0.
                int segmentCount = upperSegments.size() * 2;
                PointF[] segment = (PointF[])ArrayUtil2.nonNullArray(ArrayUtil2.newArrayOf(ValueConverter.getTypeInfo(PointF.class), segmentCount));
                for (int pointIndex = 0; pointIndex < lowerSegments.size(); pointIndex++)
                {
                    PointF[] segmentLT = (PointF[])lowerSegments.get_Item(pointIndex);
                    PointF[] segmentRB = (PointF[])upperSegments.get_Item(pointIndex);
                    if (model.getRotation() > 90 && model.getRotation() != 360 && (model.getRotation() <= 270 || model.getRotation() >= 360))
                    {
                        segmentLT[1].copyTo(segment[pointIndex]);
                        segmentRB[1].copyTo(segment[segmentCount - pointIndex - 1]);
                    }
                    else
                    {
                        segmentLT[0].copyTo(segment[pointIndex]);
                        segmentRB[0].copyTo(segment[segmentCount - pointIndex - 1]);
                    }
                }
                PathGeometry baseSegmentGeom = new PathGeometry();
                baseSegmentGeom.addPolygon(segment);
                // The strip is drawn unscaled, unlike the 0.5 end caps.
                dataLabelFormat.drawPath(baseSegmentGeom);
                element.getMarkerFormat().addGeometry(baseSegmentGeom);
            }
        }
    }

    /**
     * True when the first list's corner-0 points have smaller y than the second list's at both
     * index - 1 and index; a touch or a swap along the interval gives false. Example: ys 50 and 60
     * against 100 and 100 give true.
     */
    private static boolean crossesBelow(IList chartSegments5, IList chartSegments4, int pointIndex)
    {
        PointF segment1left = ((PointF[])chartSegments5.get_Item(pointIndex - 1))[0].copy();
        PointF segment1right = ((PointF[])chartSegments5.get_Item(pointIndex))[0].copy();

        PointF segment2left = ((PointF[])chartSegments4.get_Item(pointIndex - 1))[0].copy();
        PointF segment2right = ((PointF[])chartSegments4.get_Item(pointIndex))[0].copy();
        if (segment1left.getY() < segment2left.getY() && segment1right.getY() < segment2right.getY())
        {
            return true;
        }
        return false;
    }

    /**
     * Intersects the corner-0 edges of both lists over the interval ending at pointIndex, then the
     * corner-1 edges, and stores both intersection points in crossSegment[0] as [corner-0
     * crossing, corner-1 crossing]. Only the corner-0 result is returned; the corner-1 point is
     * kept whatever its own test gives, and is (0, 0) when no intersection could be computed.
     */
    private static boolean resolveCrossing(IList chartSegments3, IList chartSegments2, int pointIndex, PointF[][] crossSegment)
    {
        PointF segment1left = ((PointF[])chartSegments3.get_Item(pointIndex - 1))[0].copy();
        PointF segment1right = ((PointF[])chartSegments3.get_Item(pointIndex))[0].copy();

        PointF segment2left = ((PointF[])chartSegments2.get_Item(pointIndex - 1))[0].copy();
        PointF segment2right = ((PointF[])chartSegments2.get_Item(pointIndex))[0].copy();

        PointF cross = new PointF();
        PointF cross2 = new PointF();
        PointF[] bbarrayCross = {cross};
        boolean hasSimpleCross = intersectSegments(
            segment1left.copy(),
            segment1right.copy(),
            segment2left.copy(),
            segment2right.copy(),
            bbarrayCross);
        bbarrayCross[0].copyTo(cross);

        // Resolve cross points
        ((PointF[])chartSegments3.get_Item(pointIndex - 1))[1].copyTo(segment1left);
        ((PointF[])chartSegments3.get_Item(pointIndex))[1].copyTo(segment1right);

        ((PointF[])chartSegments2.get_Item(pointIndex - 1))[1].copyTo(segment2left);
        ((PointF[])chartSegments2.get_Item(pointIndex))[1].copyTo(segment2right);

        PointF[] bbarrayCross2 = {cross2};
        intersectSegments(
            segment1left.copy(),
            segment1right.copy(),
            segment2left.copy(),
            segment2right.copy(),
            bbarrayCross2);
        bbarrayCross2[0].copyTo(cross2);

        // A fresh two-slot array replaces the caller's holder entry, so the caller must read
        // crossSegment[0] back after the call.
        crossSegment[0] = (PointF[])ArrayUtil2.nonNullArray(ArrayUtil2.newArrayOf(ValueConverter.getTypeInfo(PointF.class), 2));
        cross.copyTo(crossSegment[0][0]);
        cross2.copyTo(crossSegment[0][1]);
        return hasSimpleCross;
    }

    /**
     * No fields are declared, so there is nothing to transfer.
     */
    public void copyFields(ChartSeriesLayout to)
    {
    }

    /**
     * Returns a new empty instance; copyFields has nothing to carry over.
     */
    public ChartSeriesLayout copy()
    {
        ChartSeriesLayout __result = new ChartSeriesLayout();
        copyFields(__result);
        return __result;
    }

    /**
     @see #copy()
    */
    @Override
    public Object clone()
    {
        // Delegates to copy, so the result is a new ChartSeriesLayout built by its constructor.
        return copy();
    }

    /**
     * With no fields to compare, any two instances count as the same.
     */
    private boolean sameAs(ChartSeriesLayout obj)
    {
        return true;
    }

    /**
     * A null argument gives false, the same reference or any other ChartSeriesLayout gives true,
     * and any other type gives false.
     */
    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled a null argument fails here with AssertionError before the null
        // check below is reached.
        assert obj != null;
        if (NumberComparer.referenceEquals(null, obj))
        {
            return false;
        }
        if (NumberComparer.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof ChartSeriesLayout))
        {
            return false;
        }
        return sameAs((ChartSeriesLayout)obj);
    }

    /**
     * Calls equals on obj1, so a null obj1 throws NullPointerException.
     */
    public static boolean areEqual(ChartSeriesLayout obj1, ChartSeriesLayout obj2)
    {
        return obj1.equals(obj2);
    }

    /**
     @see #copy()
    */
    @Override
    public Object Clone()
    {
        return copy();
    }

    /**
     @see #copyFields(ChartSeriesLayout)
    */
    @Override
    public void CloneTo(Object copy)
    {
        // The argument must be a ChartSeriesLayout; anything else fails the cast with
        // ClassCastException.
        copyFields((ChartSeriesLayout)copy);
    }
}
