/*
 * Describes background-attachment for the value resolver: the keywords fixed and scroll, scroll as
 * the initial value, and no inheritance, with every resolution step left to the base class.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.propertytypes.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.util.KeywordMap;

public class BackgroundAttachmentProperty extends ValueResolver {
    /**
     * Shared table filled once by the static block; getKeywords hands out this same instance
     * rather than a copy.
     */
    private static KeywordMap<CssValueBase> keywordMap = new KeywordMap<>(CssValueBase.class);

    static {
        keywordMap.put("fixed", CssKeywords.NamedColors.fixed);
        keywordMap.put("scroll", CssKeywords.NamedColors.scroll);
    }

    @Override
    public String getName() {
        return "background-attachment";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.BACKGROUND_ATTACHMENT;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // The initial value scroll is one of the two mapped keywords.
        return CssKeywords.NamedColors.scroll;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywordMap;
    }
}
