/*
 * Defines the inherited word-wrap property with two keywords, normal and break-word, supplied
 * through getKeywords to the ListValueResolver base, which does the parsing. The default
 * NamedColors.NORMAL is the object the map holds for "normal".
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class WordWrapProperty
        extends com.belvovio.parser.internal.c.a.pd.internal.parsers2.ListValueResolver {
    /**
     * Built once in the static initializer and shared by every instance. Each key maps to a
     * distinct NamedColors constant.
     */
    private static KeywordMap<CssValueBase> keywords;

    public WordWrapProperty() {
    }

    @Override
    public String getName() {
        return "word-wrap";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.WORD_WRAP;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return NamedColors.NORMAL;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    static {
        keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
        keywords.put("normal", NamedColors.NORMAL);
        keywords.put("break-word", NamedColors.breakWord);
    }
}
