/*
 * Owns a list of plot series; createSeries builds each one with this container as its owner,
 * appends it and returns it.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;

class PlotItemContainer
{
	private GenericList<PlotSeries> series = new GenericList<PlotSeries>();
	private LoadOptions2 parentAxis; // parent container

	final LoadOptions2 getParentAxis()
	{
		return this.parentAxis;
	}

	private GenericList<PlotSeries> getSeries()
	{
		return this.series;
	}

	public final PlotSeries createSeries()
	{
		PlotSeries pos = new PlotSeries(this);
		this.getSeries().addItem(pos);
		return pos;
	}
}
