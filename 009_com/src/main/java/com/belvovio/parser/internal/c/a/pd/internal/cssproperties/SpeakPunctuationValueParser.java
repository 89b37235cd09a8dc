/*
 * Declares the inherited "speak-punctuation" property as keyword-only, with "code" and "none"
 * supplied to the ValueResolver base through getKeywords. There is no parse override. The initial
 * value is the same NONE constant the map stores for "none".
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.valuetypes.CssValueType;

public class SpeakPunctuationValueParser extends ValueResolver {
    /**
     * Built once in the static block and shared by every instance of this class.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static {
        keywords.add("code", CssKeywords.NamedColors.CODE);
        keywords.add("none", CssKeywords.NamedColors.NONE);
    }

    @Override
    public String getName() {
        return "speak-punctuation";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.SPEAK_PUNCTUATION;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.NONE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
