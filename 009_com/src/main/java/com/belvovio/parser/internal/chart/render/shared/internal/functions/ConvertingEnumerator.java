/*
 * Adapts an element enumerator by delegating hasNext, reset and dispose to it and converting each
 * element in next. The wrapped enumerator is held directly, so disposing or resetting this one
 * acts on it.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.functions;

import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

public class ConvertingEnumerator<TIn, TOut> implements GenericEnumerator<TOut>
{
	public final GenericEnumerator<TIn> enumerator;
	private final UnaryFunction<TIn, TOut> converter;

	public ConvertingEnumerator(final GenericEnumerator<TIn> enumerator, final UnaryFunction<TIn, TOut> converter)
	{
		if (enumerator == null)
			throw new ArgumentNullException("enumerator");

		this.enumerator = enumerator;
		this.converter = converter;
	}

	@Override
	public final void dispose()
	{
		enumerator.dispose();
	}

	@Override
	public final boolean hasNext()
	{
		return enumerator.hasNext();
	}

	@Override
	public final void reset()
	{
		enumerator.reset();
	}

	@Override
	public final TOut next()
	{
		// A null converter turns next into an unchecked cast, so a wrong element type shows up
		// only when the caller uses the value.
		if (converter != null)
		{
			return converter.invoke(enumerator.next());
		}
		else
		{
			return (TOut) enumerator.next();
		}
	}

	@Override
	public void remove()
	{
		// Removal always throws; elements can only be read through this enumerator.
		throw new UnsupportedOperationException();
	}
}
