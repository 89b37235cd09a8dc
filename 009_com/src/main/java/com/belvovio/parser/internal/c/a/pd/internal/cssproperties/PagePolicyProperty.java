/*
 * Sets up page-policy as a non-inherited property with start as its default and a static keyword
 * table that holds start, first and last and is returned by the getKeywords override.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssConstants.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;

public class PagePolicyProperty extends ValueResolver {
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    @Override
    public String getPropertyName() {
        return "page-policy";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.PAGE_POLICY;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return CssKeywords.START;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    static {
        // Start appears both here and as the default, so a declared start and the initial value
        // are one constant; adding a keyword needs only another put.
        keywords.put("start", CssKeywords.START);
        keywords.put("first", CssKeywords.FIRST);
        keywords.put("last", CssKeywords.LAST);
    }
}
