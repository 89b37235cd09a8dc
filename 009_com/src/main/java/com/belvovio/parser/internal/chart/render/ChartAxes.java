/*
 * Gives access to a chart's primary and secondary horizontal and vertical axes and to its series
 * axis.
 */
package com.belvovio.parser.internal.chart.render;

public interface ChartAxes
{
	ChartAxis getHorizontalAxis();

	ChartAxis getVerticalAxis();

	ChartAxis getSecondaryHorizontalAxis();

	ChartAxis getSecondaryVerticalAxis();

	ChartAxis getSeriesAxis();
}
