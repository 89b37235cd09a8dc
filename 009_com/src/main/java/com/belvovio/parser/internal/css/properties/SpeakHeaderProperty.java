/*
 * Declares the speak-header handler with its name, its PropertyId and a two-entry keyword table of
 * once and always. getValueRegistry returns that table, and the inherited calc-capable parser does
 * all value parsing.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.shared.document.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class SpeakHeaderProperty extends CalcValueParser
{
    /**
     * Static and shared by all instances; it is filled once when the class loads.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();

    static
    {
        keywords.put("once", CssValues.Keywords.keywordOnce);
        keywords.put("always", CssValues.Keywords.keywordAlways);
    }

    @Override
    public String getName()
    {
        return "speak-header";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.SPEAK_HEADER;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return keywords;
    }
}
