/*
 * Keeps a chosen subset of the data points in the first series of a ChartSeriesGroup. Points can
 * be added by index, which checks the range and rejects duplicates, or by reference, which accepts
 * only a point found in that series' data points. Object-typed interface methods cast and delegate
 * to the typed public methods, which delegate to do-prefixed helpers on the backing list.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

import java.util.Iterator;

public class SeriesPointCollection implements IntegerList
{
	private final com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<SeriesPoint> points;
	private final ChartSeriesGroup series;

	@Override
	public final void add(int dataPointIndex)
	{
		// Range check: for a series with 5 points, indexes 0 to 4 are accepted, -1 throws
		// ArgumentIndexException and 5 throws ArgumentException3.
		if (dataPointIndex < 0)
		{
			throw new com.belvovio.parser.internal.chart.render.exceptions.ArgumentIndexException();
		}

		// Indexes always refer to series 0 of the group.
		SeriesCollection2 seriesPoints = this.series.getSeries(0).getDataPoints();
		if (dataPointIndex >= seriesPoints.size())
		{
			throw new com.belvovio.parser.internal.exceptions2.ArgumentException3(StringHelper.format("Point with index '{0}' was not found", new Object[] { Integer.valueOf(dataPointIndex) }), "dataPointIndex");
		}

		SeriesPoint point = seriesPoints.getPointAt(dataPointIndex);
		// A point already in the subset is rejected.
		if (this.points.containsItem(point))
		{
			throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("Data point is already added");
		}

		this.points.addItem(point);
	}

	public void addDataPoint(SeriesPoint dataPoint)
	{
		addPointFromSeries(dataPoint);
	}

	final void addPointFromSeries(SeriesPoint point)
	{
		boolean found = false;
		// Linear identity search (==) over the series' points; equals is not used.
		Iterator it = this.series.getSeries(0).getDataPoints().getEnumerator();
		try
		{
			while (it.hasNext())
			{
				if (it.next() == point)
				{
					found = true;
					break;
				}
			}
		}
		finally
		{
			// The enumerator is disposed if it is Disposable, even when the search throws.
			if (TypeHelper.isOfType(it, Disposable.class))
			{
				((Disposable) it).dispose();
			}
		}

		if (found)
		{
			this.points.addItem(point);
		}
		else
		{
			// Points from another series or chart are rejected; unlike add(int), there is no
			// duplicate check before appending.
			throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("Coudn't find dataPoint in parent series. Allowed adding dataPoint only from same chart and parent series");
		}
	}

	public boolean removePoint(SeriesPoint dataPoint)
	{
		return doRemove(dataPoint);
	}

	final boolean doRemove(SeriesPoint dataPoint)
	{
		return this.points.removeItem(dataPoint);
	}

	@Override
	public final void clear()
	{
		this.points.clear();
	}

	public boolean containsPoint(SeriesPoint dataPoint)
	{
		return doContains(dataPoint);
	}

	final boolean doContains(SeriesPoint dataPoint)
	{
		return this.points.containsItem(dataPoint);
	}

	public void copyPointsTo(SeriesPoint[] array, int arrayIndex)
	{
		doCopyTo(array, arrayIndex);
	}

	final void doCopyTo(SeriesPoint[] array, int arrayIndex)
	{
		this.points.copyToTArray(array, arrayIndex);
	}

	@Override
	public final int size()
	{
		return this.points.size();
	}

	@Override
	public final com.belvovio.parser.internal.chart.render.Collections.Generic.ItemEnumerator<SeriesPoint> getPointEnumerator()
	{
		return this.points.getEnumerator();
	}

	SeriesPointCollection(ChartSeriesGroup series)
	{
		this.series = series;
		this.points = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<SeriesPoint>();
	}

	@Override
	public boolean removeItem(Object item)
	{
		// The cast throws ClassCastException for items that are not SeriesPoint.
		return removePoint((SeriesPoint) item);
	}

	@Override
	public void copyToTArray(Object[] array, int arrayIndex)
	{
		// The array must be a SeriesPoint[], or the cast throws ClassCastException.
		copyPointsTo((SeriesPoint[]) array, arrayIndex);
	}

	@Override
	public boolean containsItem(Object item)
	{
		return containsPoint((SeriesPoint) item);
	}

	@Override
	public void addItem(Object item)
	{
		addDataPoint((SeriesPoint) item);
	}

	@Override
	public com.belvovio.parser.internal.chart.render.Collections.ObjectCollection getObjectEnumerator()
	{
		return getPointEnumerator();
	}

	@Override
	public Iterator iterator()
	{
		return getPointEnumerator();
	}
}
