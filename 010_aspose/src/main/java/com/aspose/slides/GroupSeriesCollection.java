/*
 * Presents the series of one chart series group to callers as a read-only list backed by a generic
 * List. The package-level add and remove methods keep each series' back-reference in step with
 * membership. Adding points the series at this collection's group; removing sets that
 * back-reference to null.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class GroupSeriesCollection implements IChartSeriesReadonlyCollection {
    private com.aspose.slides.Collections.Generic.List<IChartSeries> series = new List();
    private ChartSeriesGroup seriesGroup;

    @Override
    public IChartSeries get_Item(int index) {
        return this.series.get_Item(index);
    }

    @Override
    public int size() {
        return this.series.size();
    }

    @Override
    public void copyTo(ArrayUtil2 array, int index) {
        ((ICollection)this.series).copyTo(array, index);
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    @Override
    public IGenericEnumerator<IChartSeries> iterator() {
        return this.series.iterator();
    }

    GroupSeriesCollection(ChartSeriesGroup seriesGroup) {
        this.seriesGroup = seriesGroup;
    }

    void addSeries(ChartSeries chartSeries) {
        chartSeries.setSeriesGroup(this.seriesGroup);
        this.series.addItem(chartSeries);
    }

    void removeSeries(ChartSeries chartSeries) {
        // The back-reference is cleared first. ChartSeriesGroupCollection.removeSeries reads the
        // parent group before it calls this method.
        chartSeries.setSeriesGroup(null);
        this.series.removeItem(chartSeries);
    }
}
