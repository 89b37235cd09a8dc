/*
 * Resolves the inherited "color" property, with black as its initial value. After the base
 * resolver computes a value, a transparent result is replaced by that initial value, so a declared
 * transparent text color ends up black.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseResolver;

public class ColorProperty extends BaseResolver {
    @Override
    public String getName() {
        return "color";
    }


    @Override
    public CssValueType getPropertyId() {
        return CssValueType.COLOR;
    }


    @Override
    public boolean isInherited() {
        return true;
    }


    @Override
    public CssValueBase getInitialValue() {
        return NamedColors.Black;
    }


    @Override
    public CssValueBase resolveValue(CssValue cssValue, CascadeResolver cssAttribute) {
        // The base resolver does the conversion, and only its result is inspected here.
        CssValueBase value = super.resolveValue(cssValue, cssAttribute);
        // Any result equal to the transparent keyword is swapped for black. Every other result
        // passes through unchanged.
        if (CssValueBase.areEqual(value, NamedColors.TRANSPARENT)) {
            return getInitialValue();
        }

        return value;
    }

}
