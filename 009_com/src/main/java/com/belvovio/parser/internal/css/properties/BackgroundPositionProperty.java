/*
 * Parses background-position by handing each value in a linked chain to the inherited
 * KeywordLookupHandler logic, which uses a five-keyword table, and gathering the results into one
 * NodeList2. The background shorthand also reads this table to recognise position keywords.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.keys.PropertyKey;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;

public class BackgroundPositionProperty extends KeywordLookupHandler
{
    /**
     * Static table shared by all instances; its lower-case keys match the shorthand's lowercased
     * lookup.
     */
    private static final StringDictionary<Node2> backgroundPositionValues = new StringDictionary<Node2>();

    static
    {
        backgroundPositionValues.put("left", CssValues.Keywords.keywordLeft);
        backgroundPositionValues.put("center", CssValues.Keywords.keywordCenter);
        backgroundPositionValues.put("right", CssValues.Keywords.keywordRight);
        backgroundPositionValues.put("top", CssValues.Keywords.keywordTop);
        backgroundPositionValues.put("bottom", CssValues.Keywords.keywordBottom);
    }

    @Override
    public String getName()
    {
        return "background-position";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.BACKGROUND_POSITION;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return backgroundPositionValues;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext valueParser)
    {
        // The result is always a list, even for a single value: 'left' yields a one-element list,
        // and 'left top' a two-element list in source order.
        NodeList2 list = new NodeList2();

        // Parse every value of the chain and collect the results in one list
        do
        {
            // value must be non-null on entry, because the body runs before the null test and
            // calls value.getNext().
            list.add(super.parseValue(value, valueParser));

            value = value.getNext();
        }
        while (value != null);
        
        return list;
    }
}
