/*
 * Describes chart data by a kind code, a presence flag, a source name and a size held as a long.
 */
package com.belvovio.parser.internal.chart.render;

public interface ChartDataInfo
{
	int getKind();

	boolean hasData();

	String getSourceName();

	long getSize();
}
