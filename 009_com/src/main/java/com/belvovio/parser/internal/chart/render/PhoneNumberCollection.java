/*
 * Collection of ChartSeries4 with indexed access; ChartSeriesGroup.getSeriesList returns it.
 */
package com.belvovio.parser.internal.chart.render;

public interface PhoneNumberCollection extends ElementCollection<ChartSeries4> {
    ChartSeries4 getSeries(int index);
}
