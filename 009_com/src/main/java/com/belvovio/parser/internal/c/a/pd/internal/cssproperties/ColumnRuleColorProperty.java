/*
 * Resolves the non-inherited "column-rule-color" property, whose initial value is currentcolor. An
 * explicit color other than currentcolor is resolved by the base class. A null value or
 * currentcolor is replaced by the element's computed "color", so the rule follows the text color.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.csstypes.CssValueType;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.BaseResolver;

public class ColumnRuleColorProperty extends BaseResolver {
    @Override
    public String getName() {
        return "column-rule-color";
    }


    @Override
    public CssValueType getPropertyId() {
        return CssValueType.COLUMN_RULE_COLOR_PROPERTY;
    }


    @Override
    public boolean isInherited() {
        return false;
    }


    @Override
    public CssValueBase getInitialValue() {
        return NamedColors.CURRENTCOLOR;
    }


    /**
     * The overload takes the whole cascade context for one element, so it can look up another
     * property of the same element.
     */
    @Override
    public CssValueBase resolveValue(HtmlElement element, CascadeResolver cssAttribute,
                                     String name, CssStyleDeclaration declaration, CssValueBase value, int priority) {
        // Both null and currentcolor skip the base resolver entirely. They take the fallback below
        // instead.
        if (value != null && !CssValueBase.areEqual(NamedColors.CURRENTCOLOR, value)) {
            // Any other value, such as a named color, is resolved normally with the unchanged
            // arguments.
            return super.resolveValue(element, cssAttribute, name, declaration, value, priority);
        }

        // No explicit color: fall back to the element's computed 'color'
        return cssAttribute.computeValue(element, name,
                cssAttribute.getIndexByKeyword(CssValueType.COLOR));
    }

}
