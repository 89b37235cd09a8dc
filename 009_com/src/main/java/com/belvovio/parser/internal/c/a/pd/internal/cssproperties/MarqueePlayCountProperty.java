/*
 * Declares the non-inherited marquee-play-count property, whose only keyword is "infinite". Values
 * other than that keyword are left to CssKeywordPropertyBase, and the initial value is a constant
 * that is not in the keyword table.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.collections.KeywordMap;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.CssKeywordPropertyBase;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;

public class MarqueePlayCountProperty extends CssKeywordPropertyBase {
    /**
     * This static map is filled once by the static block and holds only "infinite".
     */
    private static KeywordMap<CssValueBase> keywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        keywords.add("infinite", CssKeywords.NamedColors.INFINITE);
    }

    @Override
    public String getName() {
        return "marquee-play-count";
    }

    @Override
    public CssValueType getValueType() {
        return CssValueType.MARQUEE_PLAY_COUNT;
    }

    @Override
    public boolean inherits() {
        return false;
    }

    @Override
    public CssValueBase getInitialValue() {
        // The ONE constant is not among the keyword entries, so typing "one" as a keyword would
        // not map to it through this table.
        return CssKeywords.NamedColors.ONE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywords() {
        return keywords;
    }
}
