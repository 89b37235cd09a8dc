/*
 * Models one category-label level of a data point and resolves that level's formatting by walking
 * the category groups of the chart's primary range. At level 0 the formats come from the owning
 * data point. At higher levels, the point that starts a group owns lazily created format objects,
 * and every other point in the group delegates to the leading point's object for the same level
 * through getPreviousLevel. getCategoryInfo and getCategoryText move to the next higher-numbered
 * level while the fill transparency is -1, and fall back to a cached range format built by the
 * chart title's range builder. The group scans treat each group key as a start index, in ascending
 * order.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;

/**
 * Represents Category label
 */
public class CategoryLevel extends ChartChildElement<CategoryLevelCollection>
        implements TextExtractor {
    private boolean automatic = true;
    private int dataIndex;

    private int level = 0;
    /**
     * Created on the first getDataPointList call made while this level leads its group, and reused
     * afterwards.
     */
    private ChartData displayFormat;
    /**
     * Created on the first getTrendlines call made while this level leads its group, and reused
     * afterwards.
     */
    private DataLabel labelFormat;
    /**
     * Set by the first getRangeFormat call and never recomputed afterwards.
     */
    private DataPointList rangeCache;

    CategoryLevel(CategoryLevelCollection parent, int level) {
        super(parent);
        this.level = level;
    }

    @Override
    public final DataPointList getDataPointList() {

        // Level 0 delegates to the owning data point, a group-leading point owns its own
        // ChartData, and any other point shares the format of its group's leading point at this
        // level.
        if (level == 0) {
            return this.getDataPoint().getDataPointList();
        } else if (isLeadingGroup()) {
            return (displayFormat != null) ? displayFormat
                    : (displayFormat = new ChartData(this));
        } else {
            return getPreviousLevel().getDataPointList();
        }
    }

    @Override
    public final DataPoint getTrendlines() {
        // Uses the same three-way choice as getDataPointList, but for the DataLabel object.
        if (level == 0) {
            return getDataPoint().getTrendlines();
        } else if (isLeadingGroup()) {
            return (labelFormat != null) ? labelFormat : (labelFormat = new DataLabel(
                    this));
        } else {
            return getPreviousLevel().getTrendlines();
        }
    }

    /**
     * Finds the start index of the group containing this point by scanning keys while they are <=
     * the point index and keeping the last one. For example, keys 0, 3 and 7 with point 5 give 3,
     * so the level object of data point 3 at this level is returned. If no key is <= the point
     * index, index 0 is used.
     */
    final TextExtractor getPreviousLevel() {
        int pointIndex = getDataPoint().getSeriesGroup().indexOfDataPoint(
                getDataPoint());
        int indexPos = 0;
        GenericList<KeyValuePair> groups = ((ChartCategoryCollection) getDataPoint()
                .getSeriesGroup().getChart().getWorksheet().getDataSource()
                .getPrimaryRange()).getGroups(level);
        for (int i = 0; i < groups.size()
                && (Integer) groups.get_Item(i).getKey() <= pointIndex; i++)
            indexPos = (Integer) groups.get_Item(i).getKey();
        return getDataPoint().getSeriesGroup().getDataPointAt(indexPos)
                .getBubbleOptions().getLevel(level);
    }

    /**
     * Returns true for the first data point, or when some group at this level starts exactly at
     * this point's index. For example, keys 0, 3 and 7 give true for point 3 and false for point
     * 4.
     */
    final boolean isLeadingGroup() {
        int pointIndex = getDataPoint().getSeriesGroup().indexOfDataPoint(
                getDataPoint());
        if (pointIndex == 0) {
            return true;
        }
        ChartCategoryCollection categories = (ChartCategoryCollection) getDataPoint()
                .getSeriesGroup().getChart().getWorksheet().getDataSource()
                .getPrimaryRange();
        // A point whose index reaches or passes the category count cannot lead a group.
        if (categories.size() < (pointIndex + 1)) {
            return false;
        }
        GenericList<KeyValuePair> groups = categories.getGroups(level);
        for (int i = 0; i < groups.size(); i++) {
            if ((Integer) groups.get_Item(i).getKey() == pointIndex) {
                return true;
            }
        }
        return false;
    }

    /**
     * While this level's fill transparency is -1 and a higher-numbered level exists, recurses into
     * level+1. The last level in that chain uses the range format's fill, and otherwise this
     * level's own fill is used. For example, with two levels where only level 0 is at -1, level 0
     * returns level 1's fill.
     */
    final FillFormat3 getCategoryInfo() {
        if ((getDataPointList().getFillFormat().getTransparency() == -1)
                && (parent.getCount() > (level + 1))) {
            return ((CategoryLevel) TypeHelper.cast(parent.getLevel(level + 1),
                    CategoryLevel.class)).getCategoryInfo();
        } else if (getDataPointList().getFillFormat().getTransparency() == -1) {
            return (FillFormat3) getRangeFormat().getFillFormat();
        } else {
            return (FillFormat3) getDataPointList().getFillFormat();
        }
    }

    /**
     * Follows the same fallback chain as getCategoryInfo but returns the text Rule instead of the
     * fill.
     */
    final Rule getCategoryText() {
        if ((getDataPointList().getFillFormat().getTransparency() == -1)
                && (parent.getCount() > (level + 1))) {
            return ((CategoryLevel) TypeHelper.cast(parent.getLevel(level + 1),
                    CategoryLevel.class)).getCategoryText();
        } else if (getDataPointList().getFillFormat().getTransparency() == -1) {
            return getRangeFormat().getRule();
        } else {
            return getDataPointList().getRule();
        }
    }

    /**
     * Builds the range once and caches it. With no categories, the range is the point's index
     * within the series group's size; otherwise it is the position of the group containing the
     * point, counted against the number of groups.
     */
    final DataPointList getRangeFormat() {
        if (rangeCache == null) {
            int categoryIndex = 0;
            int categoryCount = 0;
            Chart chart = (Chart) getDataPoint()
                    .getSeriesGroup().getChart().getWorksheet();
            ChartCategoryCollection categories = (ChartCategoryCollection) ((DataSourceBase) (chart)
                    .getDataSource()).getPrimaryRange();
            int index = getDataPoint().getSeriesGroup()
                    .indexOfDataPoint(getDataPoint());
            if (categories.size() == 0) {
                rangeCache = chart.getTitleInternal()
                        .getRangeBuilder().createRange(this, index,
                                getDataPoint().getSeriesGroup().size());
                return rangeCache;
            }
            // The group level is the first category's minimum row minus one, unless the source
            // format type is 2, in which case the last category level is used.
            GenericList<KeyValuePair> groups = categories
                    .getGroups(((DataSourceBase) (chart.getDataSource()))
                            .getSource().getFormatType() != 2 ? ((ChartCategory) categories
                            .getItem(0)).getValueList().getMinRow() - 1
                            : categories.getLevelCount() - 1);
            // Keeps the last group whose key is <= the index. For example, keys 0, 4 and 8 with
            // index 5 give categoryIndex 1 and categoryCount 3.
            for (int i = 0; i < groups.size(); i++) {
                if (index >= (Integer) groups.get_Item(i).getKey()) {
                    categoryIndex = i;
                }
            }
            categoryCount = groups.size();
            rangeCache = chart.getTitleInternal()
                    .getRangeBuilder().createRange(this, categoryIndex,
                            categoryCount);
        }
        return rangeCache;
    }

    /**
     * Returns the value of the group containing this point at this level, using the same scan as
     * getPreviousLevel but tracking list position. It falls back to the first group when no key is
     * <= the index.
     */
    final String getLevelLabel() {
        int index = getDataPoint().getSeriesGroup().indexOfDataPoint(
                getDataPoint());
        GenericList<KeyValuePair> groups = ((ChartCategoryCollection) ((DataSourceBase) getDataPoint()
                .getSeriesGroup().getChart().getWorksheet().getDataSource())
                .getPrimaryRange()).getGroups(this.level);
        int indexInList = 0;
        for (int i = 0; i < groups.size()
                && index >= (Integer) groups.get_Item(i).getKey(); i++)
            indexInList = i;
        return (String) groups.get_Item(indexInList).getValue();
    }

    /**
     * The owning data point is the parent of the collection that holds this level.
     */
    final ChartSeries getDataPoint() {
        return (ChartSeries) ((ChartSeries) TypeHelper.cast(parent,
                ChartDocument.class).getParent());
    }

    final void setAutomatic(boolean value) {
        this.automatic = value;
    }

    final int getDataIndex() {
        return dataIndex;
    }

    final void setDataIndex(int value) {
        this.dataIndex = value;
    }
}
