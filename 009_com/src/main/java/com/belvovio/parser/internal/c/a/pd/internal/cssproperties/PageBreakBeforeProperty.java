/*
 * Declares page-break-before as a non-inherited keyword property that defaults to auto. Its static
 * table holds auto, always, avoid, left and right and is returned by the getKeywords override.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssConstants.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class PageBreakBeforeProperty extends ValueResolver {
    /**
     * Shared by all instances; it is created before the static block fills it, because static
     * initializers run in textual order.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "page-break-before";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.PAGE_BREAK_BEFORE;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return CssKeywords.AUTO;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    static {
        // Auto here is the same constant that getDefaultValue returns, so a declared auto and the
        // default are one reference.
        keywords.put("auto", CssKeywords.AUTO);
        keywords.put("always", CssKeywords.ALWAYS);
        keywords.put("avoid", CssKeywords.AVOID);
        keywords.put("left", CssKeywords.LEFT);
        keywords.put("right", CssKeywords.RIGHT);
    }
}
