/*
 * Defines text-transform for the CalcValueParser base: its name, its PropertyId and a keyword
 * table of capitalize, uppercase, lowercase, none and full-width, each mapped to a shared node
 * from CssValues.Keywords; parsing is inherited.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class TextTransformProperty extends CalcValueParser
{
    /**
     * One static table serves every instance; it is filled once at class load, and getKeywords
     * returns it without copying, so edits made through that map are visible everywhere.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static
    {
        keywords.put("capitalize", CssValues.Keywords.keywordCapitalize);
        keywords.put("uppercase", CssValues.Keywords.keywordUppercase);
        keywords.put("lowercase", CssValues.Keywords.keywordLowercase);
        keywords.put("none", CssValues.Keywords.keywordNone);
        keywords.put("full-width", CssValues.Keywords.keywordFullWidth);
    }

    @Override
    public String getName()
    {
        return "text-transform";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_TRANSFORM;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }
}
