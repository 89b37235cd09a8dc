/*
 * Declares 'font-variant-east-asian' as a CalcValueParser over ten keywords and adds no parsing of
 * its own; the base class works from getKeywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.core.engine.impl.css.lookup.KeywordDictionary;

/**
 * Represents the 'font-variant-east-asian' property.
 */
public class FontVariantEastAsian extends CalcValueParser
{
    /**
     * Shared static dictionary. The font shorthand also consults it, so words such as 'jis78' or
     * 'ruby' end up in font-variant.
     */
    private static KeywordDictionary<Node2> keywords;

    @Override
    public String getName()
    {
        return "font-variant-east-asian";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.FONT_VARIANT_EAST_ASIAN;
    }

    @Override
    public KeywordDictionary<Node2> getKeywords()
    {
        return keywords;
    }

    static
    {
        keywords = new KeywordDictionary<Node2>();
        // Glyph-variant words such as the jis entries, 'simplified' and 'traditional', and width
        // words such as 'full-width' and 'proportional-width' all sit in this one flat dictionary,
        // which does not group them.
        keywords.put("normal", CssValues.Keywords.keywordNormal);
        keywords.put("jis78", CssValues.Keywords.keywordJis78);
        keywords.put("jis83", CssValues.Keywords.keywordJis83);
        keywords.put("jis90", CssValues.Keywords.keywordJis90);
        keywords.put("jis04", CssValues.Keywords.keywordJis04);
        keywords.put("simplified", CssValues.Keywords.keywordSimplified);
        keywords.put("traditional", CssValues.Keywords.keywordTraditional);
        keywords.put("full-width", CssValues.Keywords.keywordFullWidth);
        keywords.put("proportional-width", CssValues.Keywords.keywordProportionalWidth);
        keywords.put("ruby", CssValues.Keywords.keywordRuby);
    }
}
