/*
 * Declares the 'font-stretch' longhand as a CalcValueParser over nine keywords. The font shorthand
 * uses the same dictionary, fetched through getKeywords, to recognize stretch keywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.core.engine.impl.css.lookup.KeywordDictionary;

/**
 * Represents the 'font-stretch' property.
 */
public class FontStretch extends CalcValueParser
{
    /**
     * Static and filled once, so every instance and the shorthand share one dictionary.
     */
    private static KeywordDictionary<Node2> keywords;

    @Override
    public String getName()
    {
        return "font-stretch";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.FONT_STRETCH;
    }

    @Override
    public KeywordDictionary<Node2> getKeywords()
    {
        // The font shorthand reads this through the handler registered for FONT_STRETCH, so
        // editing the dictionary changes which words the shorthand sends to font-stretch.
        return keywords;
    }

    /**
     * The 'normal' entry serves the standalone property. In the font shorthand, 'normal' is always taken by
     * font-style or font-variant and never reaches font-stretch.
     */
    static
    {
        keywords = new KeywordDictionary<Node2>();
        keywords.put("normal", CssValues.Keywords.keywordNormal);
        keywords.put("ultra-condensed", CssValues.Keywords.keywordUltraCondensed);
        keywords.put("extra-condensed", CssValues.Keywords.keywordExtraCondensed);
        keywords.put("condensed", CssValues.Keywords.keywordCondensed);
        keywords.put("semi-condensed", CssValues.Keywords.keywordSemiCondensed);
        keywords.put("semi-expanded", CssValues.Keywords.keywordSemiExpanded);
        keywords.put("expanded", CssValues.Keywords.keywordExpanded);
        keywords.put("extra-expanded", CssValues.Keywords.keywordExtraExpanded);
        keywords.put("ultra-expanded", CssValues.Keywords.keywordUltraExpanded);
    }
}
