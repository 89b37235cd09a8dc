/*
 * Describes the inherited hanging-punctuation property through ListValueResolver. It supplies the
 * property's name, its category, none as the default and a table of five keywords. How several
 * keywords combine in one value is decided by the base class, not here.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ListValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssmodel.CssValueType;
import com.belvovio.parser.internal.html.dom.css.CssKeywords;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.maps.KeywordMap;

public class HangingPunctuation extends ListValueResolver {
    /**
     * A shared static table filled once in the static block. Keyword lookups for this property see
     * only these five strings.
     */
    private static KeywordMap<CssValueBase> punctuationKeywords = new KeywordMap<CssValueBase>(CssValueBase.class);

    static {
        punctuationKeywords.add("none", CssKeywords.NamedColors.NONE);
        punctuationKeywords.add("first", CssKeywords.NamedColors.first);
        punctuationKeywords.add("last", CssKeywords.NamedColors.LAST);
        punctuationKeywords.add("allow-end", CssKeywords.NamedColors.allowEnd);
        punctuationKeywords.add("force-end", CssKeywords.NamedColors.forceEnd);
    }

    @Override
    public String getPropertyName() {
        return "hanging-punctuation";
    }

    @Override
    public CssValueType getCategory() {
        return CssValueType.HANGING_PUNCTUATION;
    }

    @Override
    public boolean isInherited() {
        return true;
    }

    /**
     * The default is the same constant that the "none" entry maps to.
     */
    @Override
    public CssValueBase getDefaultValue() {
        return CssKeywords.NamedColors.NONE;
    }

    @Override
    public KeywordMap<CssValueBase> getKeywordMap() {
        return punctuationKeywords;
    }
}
