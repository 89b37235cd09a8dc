/*
 * Describes the background-origin property by name, PropertyKey and keyword table, leaving the
 * parsing to CalcValueParser; the table holds the same three keys and constants as
 * background-clip.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.keys.PropertyKey;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class BackgroundOriginProperty extends CalcValueParser
{
    /**
     * Shared static table filled once at class load; getValueRegistry returns this very object, so
     * an entry put into it later is seen by every instance.
     */
    private static final StringDictionary<Node2> backgroundOriginValues = new StringDictionary<Node2>();

    static
    {
        backgroundOriginValues.put("border-box", CssValues.Keywords.keywordBorderBox);
        backgroundOriginValues.put("padding-box", CssValues.Keywords.keywordPaddingBox);
        backgroundOriginValues.put("content-box", CssValues.Keywords.keywordContentBox);
    }

    @Override
    public String getName()
    {
        return "background-origin";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.BACKGROUND_ORIGIN;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return backgroundOriginValues;
    }
}
