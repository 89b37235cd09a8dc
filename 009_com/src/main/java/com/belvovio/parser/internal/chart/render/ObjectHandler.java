/*
 * Delegate subtype whose handle method receives one TObj value per call.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.model.ms.System.Delegate;

abstract class ObjectHandler<TObj> extends Delegate {
    public abstract void handle(TObj obj);
}
