/*
 * Declares 'font-variant-caps' as a CalcValueParser over seven keywords and adds no parsing of its
 * own.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.core.engine.impl.css.lookup.KeywordDictionary;

/**
 * Represents the 'font-variant-caps' property.
 */
public class FontVariantCaps extends CalcValueParser
{
    /**
     * Static and shared. The font shorthand reads it through the FONT_VARIANT_CAPS handler, so
     * words such as 'small-caps' are sent to font-variant.
     */
    private static KeywordDictionary<Node2> keywords;

    @Override
    public String getName()
    {
        return "font-variant-caps";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.FONT_VARIANT_CAPS;
    }

    @Override
    public KeywordDictionary<Node2> getKeywords()
    {
        return keywords;
    }

    static
    {
        keywords = new KeywordDictionary<Node2>();
        // Each entry maps a word to a shared keyword node from CssValues.Keywords.
        keywords.put("normal", CssValues.Keywords.keywordNormal);
        keywords.put("small-caps", CssValues.Keywords.keywordSmallCaps);
        keywords.put("all-small-caps", CssValues.Keywords.keywordAllSmallCaps);
        keywords.put("petite-caps", CssValues.Keywords.keywordPetiteCaps);
        keywords.put("all-petite-caps", CssValues.Keywords.keywordAllPetiteCaps);
        keywords.put("unicase", CssValues.Keywords.keywordUnicase);
        keywords.put("titling-caps", CssValues.Keywords.keywordTitlingCaps);
    }
}
