/*
 * Defines the inherited white-space property, with five keywords and NORMAL as initial value.
 * resolveValue keeps the base resolver's result, except that it replaces INHERIT with NORMAL, so
 * this resolver never returns INHERIT.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

public class WhiteSpace extends ValueResolver {
    /**
     * A static table shared by every instance, filled at class load by the block at the end of the
     * class.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap(CssValueBase.class);

    public WhiteSpace() {
    }

    @Override
    public String getPropertyName() {
        return "white-space";
    }

    @Override
    public CssValueType getKind() {
        return CssValueType.WHITE_SPACE;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.NORMAL;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    @Override
    public CssValueBase resolveValue(CssValue node, CascadeResolver cascade) {
        CssValueBase result = super.resolveValue(node, cascade);
        // Example: a declared inherit comes back as NORMAL here. All other results, keywords
        // included, are returned exactly as the base resolver gave them.
        return (CssValueBase) (CssValueBase.areEqual(result, CssKeywords.NamedColors.INHERIT) ? this.getInitialValue() : result);
    }

    static {
        keywords.put("normal", CssKeywords.NamedColors.NORMAL);
        keywords.put("pre", CssKeywords.NamedColors.PRE);
        keywords.put("nowrap", CssKeywords.NamedColors.noWrap);
        keywords.put("pre-wrap", CssKeywords.NamedColors.preWrap);
        keywords.put("pre-line", CssKeywords.NamedColors.preLine);
    }
}
