/*
 * Presentation component that also exposes a Chart through getChart.
 */
package com.belvovio.parser.internal.chart.render;

public interface ChartComponent extends PresentationComponent {
    Chart getChart();
}
