package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.keys.PropertyKey;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;

/** 
 This CssProperty specifies how far an absolutely positioned box's top margin edge
 is offset below the top edge of the box's 'containing block'.
 *
*/
public class TopProperty extends KeywordLookupHandler
{
    /**
     * The only keyword registered for top is auto, filled once when the class loads. Other values
     * go to the inherited parsing.
     */
    private static StringDictionary<Node2> topValues = new StringDictionary<Node2>();

    static
    {
        topValues.put("auto", CssValues.Keywords.keywordAuto);
    }

    @Override
    public String getName()
    {
        return "top";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.TOP;
    }

    /**
     * Returns the shared map itself, so changes made through it reach every instance.
     */
    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return topValues;
    }
}
