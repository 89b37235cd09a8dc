/*
 * Defines the non-inherited voice-duration property with value kind TIME and a single keyword,
 * auto, resolved by the LookupValueResolver base through getKeywords. The default is the same
 * NamedColors.AUTO object that the map holds.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.LookupValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.types.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords.NamedColors;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class VoiceDurationProperty extends LookupValueResolver {
    /**
     * Holds only "auto". Handling of any other input is left to the base class.
     */
    private static KeywordMap<CssValueBase> keywords;

    @Override
    public String getName() {
        return "voice-duration";
    }

    @Override
    public CssValueType getValueKind() {
        return CssValueType.TIME;
    }

    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public CssValueBase getDefaultValue() {
        return NamedColors.AUTO;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }

    static {
        keywords = new KeywordMap<CssValueBase>(CssValueBase.class);
        keywords.put("auto", NamedColors.AUTO);
    }
}
