/*
 * Declares the inherited "ruby-position" property as keyword-only, with BEFORE as its initial
 * value. There is no parse override, so the ValueResolver base works from the four-entry map
 * returned by getKeywords.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.valuetypes.CssValueType;

public class RubyPositionValueParser extends ValueResolver {
    /**
     * Filled once by the static block and shared by every instance; the keys are the exact keyword
     * spellings, including the hyphenated "inter-character".
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static {
        keywords.add("before", CssKeywords.NamedColors.BEFORE);
        keywords.add("after", CssKeywords.NamedColors.AFTER);
        keywords.add("inter-character", CssKeywords.NamedColors.INTER_CHARACTER);
        keywords.add("inline", CssKeywords.NamedColors.INLINE);
    }

    @Override
    public String getName() {
        return "ruby-position";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.RUBY_POSITION;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.BEFORE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
