/*
 * Describes background-image by name, PropertyKey and a table holding only 'none', with the
 * parsing inherited from GradientParser.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.GradientParser;
import com.belvovio.parser.internal.css.keys.PropertyKey;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class BackgroundImageProperty extends GradientParser
{
    /**
     * The background shorthand also reads this table, so a lowercased 'none' lands in the image
     * list unless the attachment or color table, which are tried first, already holds it.
     */
    private static final StringDictionary<Node2> backgroundImageValues = new StringDictionary<Node2>();

    static
    {
        backgroundImageValues.put("none", CssValues.Keywords.keywordNone);
    }

    @Override
    public String getName()
    {
        return "background-image";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.BACKGROUND_IMAGE;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return backgroundImageValues;
    }
}
