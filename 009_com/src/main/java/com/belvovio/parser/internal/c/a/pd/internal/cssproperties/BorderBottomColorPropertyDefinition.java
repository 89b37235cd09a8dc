/*
 * Defines border-bottom-color, a non-inherited property whose initial value is currentColor. When
 * the cascaded value is missing, currentColor or inherit, the property resolves to the element's
 * computed color.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseResolver;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class BorderBottomColorPropertyDefinition extends BaseResolver
{
    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.CURRENTCOLOR;
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.BORDER_BOTTOM_COLOR;
    }

    @Override
    public String getPropertyName() {
        return  "border-bottom-color";
    }

    @Override
    public CssValueBase resolveCascadedValue(HtmlElement element, CascadeResolver resolver, String propertyName, CssStyleDeclaration declaration, CssValueBase value, int index) {
        // In these three cases, the index of the color property is looked up by value type and
        // passed to computeValue together with this property's name. Every other value goes to
        // BaseResolver unchanged.
        if (value == null || CssValueBase.areEqual(CssKeywords.NamedColors.CURRENTCOLOR, value) || CssValueBase.areEqual(CssKeywords.NamedColors.INHERIT, value))
        {
            return resolver.computeValue(element, propertyName, resolver.getIndexByKeyword(CssValueType.COLOR));
        }

        return super.resolveCascadedValue(element, resolver, propertyName, declaration, value, index);
    }
}
