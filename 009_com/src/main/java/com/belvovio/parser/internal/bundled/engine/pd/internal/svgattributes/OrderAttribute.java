package com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes;

import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Collections.Generic.List;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLongListAttribute;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.LongProperty;

/**
 * Declares the SVG order attribute as a list of long values with default text 3 3, and exposes the
 * parsed list through a typed parseOrder that parseValue calls.
 */
public class OrderAttribute extends SvgLongListAttribute {
    public OrderAttribute(SvgElement element) {
        super(element, "order", "3 3");
    }

    public List<LongProperty> parseOrder(String value) {
        // The cast trusts the base parser to return a list of LongProperty; other results fail
        // only when their elements are used.
        return (List<LongProperty>) super.parseValue(value);
    }

    @Override
    public Object parseValue(String value) {
        return parseOrder(value);
    }
}
