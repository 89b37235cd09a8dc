/*
 * Delegate subclass whose implementations must provide closeSource to release their underlying
 * source.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.ms.System.Delegate;

abstract class ReleasableStream extends Delegate
{
	public abstract void closeSource();
}
