/*
 * Describes the background-clip property: its name, its PropertyKey and a table of three box
 * keywords, while the parsing itself is inherited from CalcValueParser.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.CalcValueParser;
import com.belvovio.parser.internal.css.keys.PropertyKey;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class BackgroundClipProperty extends CalcValueParser
{
    /**
     * Static and shared by every instance; it is filled once at class load, and getValueRegistry
     * hands out this same object rather than a copy.
     */
    private static final StringDictionary<Node2> backgroundClipValues = new StringDictionary<Node2>();

    static
    {
        backgroundClipValues.put("border-box", CssValues.Keywords.keywordBorderBox);
        backgroundClipValues.put("padding-box", CssValues.Keywords.keywordPaddingBox);
        backgroundClipValues.put("content-box", CssValues.Keywords.keywordContentBox);
    }

    @Override
    public String getName()
    {
        return "background-clip";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.BACKGROUND_CLIP;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return backgroundClipValues;
    }
}
