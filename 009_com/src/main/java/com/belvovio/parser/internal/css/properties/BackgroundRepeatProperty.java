/*
 * Describes background-repeat by name, PropertyKey and a table of four repeat keywords; the
 * background shorthand also reads this table to route keywords to background-repeat.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.keys.PropertyKey;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class BackgroundRepeatProperty extends CalcValueParser
{
    private static final StringDictionary<Node2> backgroundRepeatValues = new StringDictionary<Node2>();

    static
    {
        // Keys are lower case to match the shorthand, which lowercases text first; the shorthand
        // tries this table last, so a key also held by an earlier table would go there instead.
        backgroundRepeatValues.put("repeat", CssValues.Keywords.keywordRepeat);
        backgroundRepeatValues.put("repeat-x", CssValues.Keywords.keywordRepeatX);
        backgroundRepeatValues.put("repeat-y", CssValues.Keywords.keywordRepeatY);
        backgroundRepeatValues.put("no-repeat", CssValues.Keywords.keywordNoRepeat);
    }

    @Override
    public String getName()
    {
        return "background-repeat";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.BACKGROUND_REPEAT;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return backgroundRepeatValues;
    }
}
