/*
 * Defines border-bottom-style, a non-inherited keyword property whose initial value is none. It
 * has a table of ten style keywords. Cascade resolution replaces inherit with none and hands all
 * other values to ValueResolver.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class BorderBottomStylePropertyDefinition extends ValueResolver
{
    /**
     * Filled once by the static block below and returned by getKeywords on every instance.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap(CssValueBase.class);

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.NONE;
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.BORDER_BOTTOM_STYLE;
    }

    @Override
    public String getPropertyName() {
        return  "border-bottom-style";
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    static {
        // none is the initial value; the other nine entries are the named border styles.
        keywords.put("none", CssKeywords.NamedColors.NONE);
        keywords.put("hidden", CssKeywords.NamedColors.HIDDEN);
        keywords.put("dotted", CssKeywords.NamedColors.DOTTED);
        keywords.put("dashed", CssKeywords.NamedColors.DASHED);
        keywords.put("solid", CssKeywords.NamedColors.SOLID);
        keywords.put("double", CssKeywords.NamedColors.DOUBLE);
        keywords.put("groove", CssKeywords.NamedColors.GROOVE);
        keywords.put("ridge", CssKeywords.NamedColors.RIDGE);
        keywords.put("inset", CssKeywords.NamedColors.INSET);
        keywords.put("outset", CssKeywords.NamedColors.OUTSET);
    }

    @Override
    public CssValueBase resolveCascadedValue(HtmlElement element, CascadeResolver resolver, String propertyName, CssStyleDeclaration declaration, CssValueBase value, int index) {
        // An inherit value is replaced here with none, the same constant as the initial value. It
        // never reaches the base resolver, and computeValue is not consulted for it.
        if (CssValueBase.areEqual(value, CssKeywords.NamedColors.INHERIT))
            return CssKeywords.NamedColors.NONE;

        return super.resolveCascadedValue(element, resolver, propertyName, declaration, value, index);
    }
}
