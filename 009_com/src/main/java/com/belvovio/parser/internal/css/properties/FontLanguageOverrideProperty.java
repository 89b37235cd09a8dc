/*
 * Describes the font-language-override property. KeywordOrStringHandler does the parsing, and this
 * class supplies the name, the PropertyId and a table holding only normal.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordOrStringHandler;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * the font-language-override CSS property.
 */
public class FontLanguageOverrideProperty extends KeywordOrStringHandler {
    /**
     * Single-entry table, populated once and shared by all instances through getKeywords.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static {
        keywords.put("normal", Keywords.NORMAL);
    }

    @Override
    public String getName() {
        return "font-language-override";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.FONT_LANGUAGE_OVERRIDE;
    }

    @Override
    public StringDictionary<Node2> getKeywords() {
        return keywords;
    }
}
