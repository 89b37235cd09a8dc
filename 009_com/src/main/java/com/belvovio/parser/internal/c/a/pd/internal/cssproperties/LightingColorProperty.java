/*
 * Declares the non-inherited lighting-color property, whose default is white, with no keyword
 * table. During resolution, a null value, or one equal to ToPaint or ToUse, is replaced by the
 * computed value of the property registered for the Color value type. That computed value is taken
 * on the same element and pseudo-element. Every other value goes to the base resolver.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.external.core.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.external.core.pd.internal.types.CssValueType;

/**
 * The 'lighting-color' property.
 */
public class LightingColorProperty extends BaseResolver {

    @Override
    public String getName() {
        return "lighting-color";
    }

    @Override
    public CssValueType getInitialValue() {
        return CssValueType.LightingColor;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return NamedColors.White;
    }

    @Override
    public CssValueBase resolve(HtmlElement element, CascadeResolver context, String pseudoElementName,
                                CssStyleDeclaration style, CssValueBase value, int iteration) {
        // Fall back to the computed 'color' value.
        if (value == null ||
            CssValueBase.areEqual(NamedColors.ToPaint, value) ||
            CssValueBase.areEqual(NamedColors.ToUse, value)) {
            // getProperty finds the property registered for the Color type, and getComputedValue
            // computes it for this element and pseudo-element. The result therefore follows that
            // property's own resolution. The style and iteration arguments are not passed on.
            return context.getComputedValue(element, pseudoElementName, context.getProperty(CssValueType.Color));
        }

        return super.resolve(element, context, pseudoElementName, style, value, iteration);
    }
}
