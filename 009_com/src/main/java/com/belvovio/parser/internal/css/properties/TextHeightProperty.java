/*
 * Registers text-height with the CalcValueParser base under its name and PropertyId, along with a
 * table that maps auto, font-size, text-size and max-size to shared keyword nodes; all parsing is
 * inherited.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class TextHeightProperty extends CalcValueParser
{
    /**
     * Static and filled once when the class loads, so every instance sees the same four entries.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static
    {
        keywords.put("auto", CssValues.Keywords.keywordAuto);
        keywords.put("font-size", CssValues.Keywords.keywordFontSize);
        keywords.put("text-size", CssValues.Keywords.keywordTextSize);
        keywords.put("max-size", CssValues.Keywords.keywordMaxSize);
    }

    @Override
    public String getName()
    {
        return "text-height";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_HEIGHT;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }
}
