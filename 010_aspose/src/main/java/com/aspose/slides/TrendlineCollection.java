/*
 * Keeps the trendlines of one series in the inherited inner list. Each add method builds a
 * TrendlineImpl tied to the shared chart context and to this collection, sets its fields, and
 * returns the index that addItem gives back.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.CollectionBase;

class TrendlineCollection extends CollectionBase implements ITrendlineItemCollection
{
	private Series series;
	private ChartModel2 context;

	TrendlineCollection(ChartModel2 context, Series series)
	{
		this.context = context;
		this.series = series;
	}

	ChartModel2 getContext()
	{
		return context;
	}

	/**
	 * Returns the series given to the constructor. TrendlineImpl reads it to build automatic
	 * names.
	 */
	public Series getChart()
	{
		return series;
	}

	@Override
	public ChartDataProvider getChartRef()
	{
		return series;
	}

	@Override
	public ITrendlineItem getTrendline(int index)
	{
		return (TrendlineImpl)getInnerList().get_Item(index);
	}

	TrendlineImpl getTrendlineAt(int index)
	{
		return (TrendlineImpl)getInnerList().get_Item(index);
	}

	@Override
	public int addTrendline(int units)
	{
		TrendlineImpl trendline = new TrendlineImpl(context, this);
		trendline.setUnits(units);
		return getInnerList().addItem(trendline);
	}

	@Override
	public int addNamedTrendline(int units, String name)
	{
		TrendlineImpl trendline = new TrendlineImpl(context, this);
		trendline.setUnits(units);
		trendline.setName(name);
		return getInnerList().addItem(trendline);
	}

	@Override
	public Object get_Item(int index)
	{
		return getTrendline(index);
	}
}
