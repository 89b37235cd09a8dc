/*
 * Callback type built on Delegate; subclasses implement dispatch to act on one Element per call.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.elements.Element;
import com.belvovio.parser.internal.chart.render.ms.System.Delegate;

abstract class ElementHandler extends Delegate {
    public abstract void dispatch(final Element element);
}
