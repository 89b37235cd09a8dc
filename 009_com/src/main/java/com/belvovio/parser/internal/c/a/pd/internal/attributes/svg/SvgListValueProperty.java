/*
 * Fixes the parsed type of an SvgAttributeProperty to a Future2 sequence of TValue, and leaves the
 * exposed SvgDatatype property to subclasses. The three-argument constructor passes flags 0.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes.svg;

import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgDatatype;

public abstract class SvgListValueProperty<TProperty extends SvgDatatype, TValue>
    extends SvgAttributeProperty<TProperty, Future2<TValue>> {
    protected SvgListValueProperty(SvgElement element, String namespace, String name) {
        this(element, namespace, name, 0);
    }

    protected SvgListValueProperty(SvgElement element,
                                   String namespace,
                                   String name,
                                   int flags) {
        super(element, namespace, name, flags);
    }
}
