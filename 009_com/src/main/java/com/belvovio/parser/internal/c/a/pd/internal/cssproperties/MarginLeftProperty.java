/*
 * Declares the non-inherited margin-left property and resolves it from one of the two logical
 * inline margins, chosen by the element's direction. It follows the same keyword and initial-value
 * pattern as the other margin properties. In resolveValue, an inherited entry goes to the base
 * resolution first; otherwise direction is read from the same declaration, and the cascade
 * resolver computes the chosen logical margin.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadedValue;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class MarginLeftProperty extends CssKeywordPropertyBase {
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.add("auto", CssKeywords.NamedColors.AUTO);
    }

    @Override
    public String getName() {
        return "margin-left";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.MARGIN_LEFT;
    }

    @Override
    public boolean inherits() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.ZERO;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase resolveValue(HtmlElement htmlElement, CascadeResolver cascadeResolver, String name, CssStyleDeclaration cssStyleDeclaration, CssValueBase cssValueBase, int i) {
        CascadedValue cascadedValue = cssStyleDeclaration.getEntry(i);
        if (cascadedValue != null && cascadedValue.isInherited())
            return super.resolveValue(htmlElement, cascadeResolver, name, cssStyleDeclaration, cssValueBase, i);

        // Otherwise take the logical inline margin that lies on the left for the element's direction
        CssValueType direction = CssValueBase.areEqual(cssStyleDeclaration.getValueByRef(CssValueType.DIRECTION), CssKeywords.NamedColors.LTR)
                ? CssValueType.MARGIN_INLINE_START
                : CssValueType.MARGIN_INLINE_END;
        // The index is looked up by value type on each call, and the result comes from the logical
        // property rather than from the margin-left entry at i.
        return cascadeResolver.computeValue(htmlElement, name, cascadeResolver.getIndexByKeyword(direction));
    }
}
