/*
 * Indexed set of data points for one series, with lookup by position, index search, a shared label
 * format, a visibility check, hide and the owning series.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.CacheCollection;

public interface DataLabelsContainer extends CacheCollection<DataPoint>, ChartSeriesFormat {

    DataPoint getItem(int index);

    DataLabelsFormat getDataLabelsFormat();

    boolean isVisible();

    void hide();

    int getCount();

    ChartSeries4 getSeries();

    int indexOf(DataPoint dataPoint);

}
