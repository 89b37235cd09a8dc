/*
 * Wraps a source collection so that iterating it yields each source element passed through an
 * optional converter. Nothing is converted up front. Every call to getEnumerator opens a fresh
 * source enumerator and wraps it in a ConvertingEnumerator, so the converter runs again on each
 * pass. getBaseEnumerator and iterator both return that same kind of enumerator.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.functions;

import com.belvovio.parser.internal.chart.render.shared.Collections.BaseEnumerator;
import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

import java.util.Iterator;

public class ConvertingEnumerable<TIn, TOut> implements CacheCollection<TOut>
{
	public final CacheCollection<TIn> source;
	private final UnaryFunction<TIn, TOut> converter;

	/**
	 * Without a converter, elements pass through unchanged by an unchecked cast, so a TIn that is
	 * not a TOut fails only where the caller uses it.
	 */
	public ConvertingEnumerable(final CacheCollection<TIn> source)
	{
		if (source == null)
			throw new ArgumentNullException("enumerable");

		this.source = source;
		this.converter = null;
	}

	public ConvertingEnumerable(final CacheCollection<TIn> source, final UnaryFunction<TIn, TOut> converter)
	{
		if (source == null)
			throw new ArgumentNullException("enumerable");

		this.source = source;
		this.converter = converter;
	}

	@Override
	public final GenericEnumerator<TOut> getEnumerator()
	{
		return new ConvertingEnumerator<>(source.getEnumerator(), converter);
	}

	@Override
	public BaseEnumerator getBaseEnumerator()
	{
		return getEnumerator();
	}

	@Override
	public Iterator iterator() {
		return getEnumerator();
	}
}
