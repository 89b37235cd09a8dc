/*
 * Abstract delegate whose one method tests a value, returning true or false.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.chart.render.ms.System.Delegate;

public abstract class Predicate<T> extends Delegate
{
	public abstract boolean test(T value);
}
