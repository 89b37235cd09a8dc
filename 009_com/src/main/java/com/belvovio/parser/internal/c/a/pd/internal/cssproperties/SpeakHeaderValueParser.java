/*
 * Declares the inherited "speak-header" property as keyword-only, accepting "once" or "always"
 * through the map that getKeywords hands to the ValueResolver base. There is no parse override,
 * and the initial value is ONCE.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.valuetypes.CssValueType;

public class SpeakHeaderValueParser extends ValueResolver {
    /**
     * Built once in the static block and shared by every instance of this class.
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<>(CssValueBase.class);

    static {
        keywords.add("once", CssKeywords.NamedColors.ONCE);
        keywords.add("always", CssKeywords.NamedColors.ALWAYS);
    }

    @Override
    public String getName() {
        return "speak-header";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.SPEAK_HEADER;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    @Override
    public CssValueBase getInitialValue() {
        return CssKeywords.NamedColors.ONCE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
