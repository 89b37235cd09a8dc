/*
 * Walks a SeriesCollection2 by position and yields, for each index, the result of getTrendlines on
 * that series item.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Enumerator;
import com.belvovio.parser.internal.chart.render.exceptions.IndexOutOfRangeException2;
import com.belvovio.parser.internal.exceptions2.SerializationException2;

class DataPointEnumerator implements Enumerator
{
	/**
	 * Starts at -1 so that the first hasNext call moves the cursor to index 0; reset puts it back
	 * here.
	 */
	private int index = -1;
	private SeriesCollection2 series;
	DataPointEnumerator(SeriesCollection2 series)
	{
		this.series = series;
	}

	public final DataPoint getCurrent()
	{
		try
		{
			// An index the collection rejects is rethrown as SerializationException2 without the
			// original exception as cause.
			return series.getItem(index).getTrendlines();
		}
		catch (IndexOutOfRangeException2 e)
		{
			throw new SerializationException2();
		}
	}

	@Override
	public final boolean hasNext()
	{
		// hasNext itself advances the cursor, so calling it twice in a row skips an item, while
		// next only reads the current position.
		index++;
		return index < series.size();
	}

	@Override
	public final void reset()
	{
		index = -1;
	}

	@Override
	public final void dispose()
	{
	}

	@Override
	public void remove()
	{
		throw new java.lang.UnsupportedOperationException();
	}

	@Override
	public Object next()
	{
		return getCurrent();
	}
}
