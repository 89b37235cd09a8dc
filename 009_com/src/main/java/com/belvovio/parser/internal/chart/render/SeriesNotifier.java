/*
 * Callback type whose single abstract invalidate method takes and returns nothing.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.ms.System.Delegate;

abstract class SeriesNotifier extends Delegate {
    public abstract void invalidate();
}
