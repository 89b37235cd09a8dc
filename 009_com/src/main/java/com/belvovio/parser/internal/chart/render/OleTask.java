/*
 * Abstract delegate whose subclasses implement execute, a no-argument action returning nothing.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Delegate;

abstract class OleTask extends Delegate {

    public abstract void execute();
}
