/*
 * Collection of ChartSeries4 with index lookup, plus reverse lookup through indexOf.
 */
package com.belvovio.parser.internal.chart.render;

public interface ChartSeriesCollection extends ElementCollection<ChartSeries4> {
    ChartSeries4 getSeries(int index);

    int indexOf(ChartSeries4 series);
}
