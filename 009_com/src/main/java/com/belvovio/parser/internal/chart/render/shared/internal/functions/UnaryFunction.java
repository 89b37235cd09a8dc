/*
 * Abstract callback type whose invoke maps one argument to a result; ConvertingEnumerator uses it
 * as its element converter.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.functions;

import com.belvovio.parser.internal.chart.render.shared.ms.System.Delegate;

public abstract class UnaryFunction<TArg, TResult> extends	Delegate
{
	public abstract TResult invoke(final TArg arg);
}
