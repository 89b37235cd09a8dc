/*
 * Handles 'font-style' with three keywords and maps 'initial' to 'normal' after the base parse.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.core.engine.impl.css.lookup.KeywordDictionary;

/**
 * Represents the 'font-style' property.
 */
public class FontStyle extends CalcValueParser
{
    /**
     * The font shorthand also reads this dictionary, and it assigns only the first matching token
     * to font-style.
     */
    private static KeywordDictionary<Node2> keywords;

    @Override
    public String getName()
    {
        return "font-style";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.FONT_STYLE;
    }

    public Node2 getDefaultValue()
    {
        return CssValues.Keywords.keywordNormal;
    }

    @Override
    public KeywordDictionary<Node2> getKeywords()
    {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue cssValue, StyleContext ruleState)
    {
        // The base result is compared by identity with the shared keywordInitial node. On a match
        // the method returns getDefaultValue, so 'initial' is stored as 'normal'.
        Node2 parsedValue = super.parseValue(cssValue, ruleState);
        if (parsedValue == CssValues.Keywords.keywordInitial)
        {
            return this.getDefaultValue();
        }

        return parsedValue;
    }

    static
    {
        keywords = new KeywordDictionary<Node2>();
        // 'normal' is also a font-variant-alternates keyword, so in the shorthand a second
        // 'normal' goes to font-variant instead.
        keywords.put("normal", CssValues.Keywords.keywordNormal);
        keywords.put("italic", CssValues.Keywords.keywordItalic);
        keywords.put("oblique", CssValues.Keywords.keywordOblique);
    }
}
