/*
 * Typed ElementCollection of ChartSeriesGroup; ChartModel.getSeriesGroups returns it.
 */
package com.belvovio.parser.internal.chart.render;

public interface PathNode extends ElementCollection<ChartSeriesGroup> {
}
