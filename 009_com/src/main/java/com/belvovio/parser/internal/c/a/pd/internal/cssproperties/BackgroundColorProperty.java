/*
 * Defines the non-inherited background-color property, with a color value type and transparent as
 * its initial value. resolveValue rewrites missing or inherit values to transparent before the
 * base resolution, and resolves currentcolor separately through the resolver.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.vendor.core.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.vendor.core.pd.internal.valuetypes.CssValueType;

public class BackgroundColorProperty extends com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseResolver {

    @Override
    public String getName() {
        return "background-color";
    }

    @Override
    public CssValueType getValueType() {
        return com.belvovio.parser.internal.vendor.core.pd.internal.valuetypes.CssValueType.COLOR;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.TRANSPARENT;
    }

    @Override
    public CssValueBase resolveValue(HtmlElement element, CascadeResolver resolver, String name, CssStyleDeclaration style, CssValueBase value, int type) {
        // null and inherit both become transparent rather than a parent color, and the replaced
        // value still goes through the base class below.
        if (value == null || CssValueBase.areEqual(com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.INHERIT, value)) {
            value = com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.TRANSPARENT;
        } else if (CssValueBase.areEqual(com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors.CURRENTCOLOR, value)) {
            // currentcolor skips the base class: the resolver builds an INITIAL-typed value and
            // computes it for this element and property name, and that result is returned
            // directly.
            return resolver.computeForElement(element, name, resolver.createInitialValue(CssValueType.INITIAL));
        }
        return super.resolveValue(element, resolver, name, style, value, type);
    }
}
