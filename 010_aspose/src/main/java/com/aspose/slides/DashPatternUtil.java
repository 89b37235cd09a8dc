/*
 * Holds an ordered list of chart data points that belongs to one chart series group. Points can be
 * added or removed directly, or by an index that is looked up in the first series of that group.
 * The untyped collection members cast their argument to IChartDataPoint and delegate to the typed
 * methods. The chart import adds points here by index, and the chart export reads them back
 * through the iterator.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericCollection;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class DashPatternUtil implements IGenericCollection {
    /**
     * Parent group passed to the constructor; the by-index methods need it non-null and need it to
     * hold at least one series.
     */
    private IChartSeriesGroup seriesGroup;
    private List<IChartDataPoint> dataPoints = new List<IChartDataPoint>();

    public IChartDataPoint getDataPoint(int index) {
        return dataPoints.get_Item(index);
    }

    public void addDataPoint(IChartDataPoint value) {
        dataPoints.addItem(value);
    }

    @Override
    public void clear() {
        dataPoints.clear();
    }

    public boolean containsDataPoint(IChartDataPoint value) {
        return dataPoints.contains(value);
    }

    public void copyDataPointsTo(IChartDataPoint[] array, int arrayIndex) {
        dataPoints.copyToTArray(array, arrayIndex);
    }

    /**
     * The index selects a point of the parent group's first series, not a position in this list;
     * e.g. 2 adds the third point of series 0.
     */
    public void addDataPointByIndex(int value) {
        dataPoints.addItem((seriesGroup.get_Item(0)).getDataPoints().get_Item(value));
    }

    public boolean removeDataPoint(IChartDataPoint value) {
        return dataPoints.removeItem(value);
    }

    /**
     * As with adding, the index is resolved in the group's first series, and the point found there
     * is then removed from this list.
     */
    public void removeDataPointByIndex(int value) {
        dataPoints.removeItem((seriesGroup.get_Item(0)).getDataPoints().get_Item(value));
    }

    public void clearDataPoints() {
        dataPoints.clear();
    }

    @Override
    public int size() {
        return dataPoints.size();
    }

    @Override
    public boolean isReadOnly() {
        return dataPoints.isReadOnly();
    }

    public void copyToCollection(ArrayUtil2 array, int index) {
        ((ICollection) dataPoints).copyTo(array, index);
    }

    public boolean isFixedSize() {
        return false;
    }

    public Object getSyncRoot() {
        return this;
    }

    @Override
    public IGenericEnumerator<IChartDataPoint> iterator() {
        return dataPoints.iterator();
    }

    public DashPatternUtil(IChartSeriesGroup parent) {
        seriesGroup = parent;
    }

    /**
     * A non-IChartDataPoint argument fails this cast with a ClassCastException.
     */
    @Override
    public boolean removeItem(Object item) {
        return removeDataPoint((IChartDataPoint) item);
    }

    @Override
    public void copyToTArray(Object[] items, int index) {
        // The array cast succeeds only when the runtime array type is IChartDataPoint[] or a
        // subtype; a plain Object[] throws.
        copyDataPointsTo((IChartDataPoint[]) items, index);
    }

    @Override
    public boolean containsItem(Object item) {
        return containsDataPoint((IChartDataPoint) item);
    }

    @Override
    public void addItem(Object item) {
        addDataPoint((IChartDataPoint) item);
    }
}
