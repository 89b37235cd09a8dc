/*
 * Abstract callback type whose invoke takes no arguments and returns a result computed by the
 * subclass.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.functions;

import com.belvovio.parser.internal.chart.render.shared.ms.System.Delegate;

public abstract class NoArgFunction<TResult> extends Delegate
{
	public abstract TResult invoke();
}
