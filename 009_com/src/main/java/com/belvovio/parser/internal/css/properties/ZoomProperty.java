/*
 * Describes zoom by name, PropertyKey and a one-keyword table holding 'auto', with all parsing
 * inherited from KeywordLookupHandler.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.keys.PropertyKey;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

public class ZoomProperty extends KeywordLookupHandler
{
    /**
     * Static and shared by all instances; it is filled once at class load, and getValueRegistry
     * returns the table itself, not a copy.
     */
    private static StringDictionary<Node2> zoomValues = new StringDictionary<Node2>();

    static
    {
        zoomValues.put("auto", CssValues.Keywords.keywordAuto);
    }

    @Override
    public String getName()
    {
        return "zoom";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.ZOOM;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return zoomValues;
    }
}
