/*
 * Declares the inherited "speak-numeral" property as keyword-only, with "digits" and "continuous"
 * supplied to the ValueResolver base through getKeywords. There is no parse override, and the
 * initial value is CONTINUOUS.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.valuetypes.CssValueType;

public class SpeakNumeralValueParser extends ValueResolver {
    /**
     * Built once in the static block and shared by every instance of this class.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static {
        keywords.add("digits", CssKeywords.NamedColors.DIGITS);
        keywords.add("continuous", CssKeywords.NamedColors.CONTINUOUS);
    }

    @Override
    public String getName() {
        return "speak-numeral";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.SPEAK_NUMERAL;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.CONTINUOUS;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
