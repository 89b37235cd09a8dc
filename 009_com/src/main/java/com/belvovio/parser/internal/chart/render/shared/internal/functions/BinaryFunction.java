/*
 * Abstract callback type whose invoke maps two arguments to one result that the subclass supplies.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.functions;

import com.belvovio.parser.internal.chart.render.shared.ms.System.Delegate;

public abstract class BinaryFunction<TArg1, TArg2, TResult>	extends Delegate
{
	public abstract TResult invoke(final TArg1 arg1, final TArg2 arg2);
}
