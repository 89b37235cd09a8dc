/*
 * Defines the non-inherited flood-color property, with black as its initial value. resolveValue
 * sends a missing value, currentcolor or inherit to the resolver, which computes an INITIAL-typed
 * value for this element and property name, and returns that result directly. Every other value
 * goes through the base resolution.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.vendor.core.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.vendor.core.pd.internal.valuetypes.CssValueType;

public class FloodColorProperty extends com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseResolver {
    @Override
    public String getName() {
        return "flood-color";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.FLOOD_COLOR;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.Black;
    }

    @Override
    public CssValueBase resolveValue(HtmlElement element, CascadeResolver resolver, String name, CssStyleDeclaration style, CssValueBase value, int type) {
        // All three cases bypass super.resolveValue, so inherit is handled here exactly like
        // currentcolor and a null value.
        if (value == null || CssValueBase.areEqual(CssKeywords.NamedColors.CURRENTCOLOR, value) || CssValueBase.areEqual(CssKeywords.NamedColors.INHERIT, value)) {
            return resolver.computeForElement(element, name, resolver.createInitialValue(CssValueType.INITIAL));
        }
        return super.resolveValue(element, resolver, name, style, value, type);
    }

}
