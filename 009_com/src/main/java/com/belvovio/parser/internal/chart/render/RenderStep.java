/*
 * Abstract delegate whose subclasses supply the work run by execute.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Delegate;

abstract class RenderStep extends Delegate
{
    public abstract void execute();
}
