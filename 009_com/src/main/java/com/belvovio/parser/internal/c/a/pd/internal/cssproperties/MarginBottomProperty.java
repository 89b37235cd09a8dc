/*
 * Declares the non-inherited margin-bottom property and ties its resolved value to the logical
 * block-end margin. The name, value type, initial ZERO value and "auto" keyword follow the pattern
 * of the other margin properties. The override of resolveValue is what changes behaviour: an
 * inherited declaration entry goes through the base resolution, and any other case returns the
 * value that the cascade resolver computes for margin-block-end on the same element.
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

public class MarginBottomProperty extends CssKeywordPropertyBase {
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.add("auto", CssKeywords.NamedColors.AUTO);
    }

    @Override
    public String getName() {
        return "margin-bottom";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.MARGIN_BOTTOM;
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
    public CssValueBase resolveValue(HtmlElement htmlElement, CascadeResolver cascadeResolver, String s, CssStyleDeclaration cssStyleDeclaration, CssValueBase cssValueBase, int i) {
        CascadedValue cascadedValue = cssStyleDeclaration.getEntry(i);
        if (cascadedValue != null && cascadedValue.isInherited())
            return super.resolveValue(htmlElement, cascadeResolver, s, cssStyleDeclaration, cssValueBase, i);

        // Otherwise take the value of the logical block-end margin
        return cascadeResolver.computeValue(htmlElement, s, cascadeResolver.getIndexByKeyword(CssValueType.MARGIN_BLOCK_END));
    }
}
