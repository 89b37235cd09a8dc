/*
 * Declares the word-break property for the generic ValueResolver: inherited, NORMAL as initial
 * value, and a four-entry keyword table. It overrides no resolution or computation step, so the
 * base class does all parsing and computing.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.propertyids.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;

public class WordBreak extends ValueResolver {
    /**
     * Static and shared, filled once at class load. The lookup names are lowercase strings such as
     * 'keep-all'.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap(CssValueBase.class);

    public WordBreak() {
    }

    @Override
    public String getPropertyName() {
        return "word-break";
    }

    @Override
    public CssValueType getKind() {
        return CssValueType.WORD_BREAK;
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

    static {
        keywords.put("normal", CssKeywords.NamedColors.NORMAL);
        keywords.put("keep-all", CssKeywords.NamedColors.KEEP_ALL);
        keywords.put("break-all", CssKeywords.NamedColors.BREAK_ALL);
        keywords.put("break-word", CssKeywords.NamedColors.breakWord);
    }
}
