/*
 * Describes the marquee-style property with its name, its id and a three-keyword table: scroll,
 * slide and alternate. getValues returns the table to the inherited parser. It is static and
 * filled once when the class loads.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class MarqueeStyleProperty extends CalcValueParser
{
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    static
    {
        keywords.put("scroll", CssValues.Keywords.keywordScroll);
        keywords.put("slide", CssValues.Keywords.keywordSlide);
        keywords.put("alternate", CssValues.Keywords.keywordAlternate);
    }

    public MarqueeStyleProperty()
    {
    }

    @Override
    public String getName()
    {
        return "marquee-style";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.MARQUEE_STYLE;
    }

    @Override
    public StringDictionary<Node2> getValues()
    {
        return keywords;
    }
}
