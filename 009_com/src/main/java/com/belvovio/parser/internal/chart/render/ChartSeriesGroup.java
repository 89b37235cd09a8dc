/*
 * Read-only series group view: type, enabled flag, series list, indexed series, axis ids, index,
 * count and layout.
 */
package com.belvovio.parser.internal.chart.render;

public interface ChartSeriesGroup extends ChartComponent {
    int getType();

    boolean isEnabled();

    PhoneNumberCollection getSeriesList();

    ChartSeries4 getSeries(int index);

    AxisIdCollection getAxisIds();

    int getIndex();

    int getCount();

    GroupLayout getLayout();
}
