/*
 * Parses object-position as a list. Each value in the chain is parsed on its own by the
 * KeywordLookupHandler base, using this class's five position keywords, and the results are
 * gathered in order into one NodeList2.
 */
package com.belvovio.parser.internal.core.rendering.engine.css.properties;

import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.core.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;

/**
 * object-position property
 * Specifies how an element should dynamically position according to the size of its container.
 */
public class ObjectPositionProperty extends KeywordLookupHandler
{
    /**
     * Horizontal and vertical keywords share one table. Which combinations are valid is not
     * checked here, because parseValue parses each value separately.
     */
    private static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    static
    {
        keywords.put("left", CssValues.Keywords.keywordLeft);
        keywords.put("center", CssValues.Keywords.keywordCenter);
        keywords.put("right", CssValues.Keywords.keywordRight);
        keywords.put("top", CssValues.Keywords.keywordTop);
        keywords.put("bottom", CssValues.Keywords.keywordBottom);
    }

    @Override
    public String getName()
    {
        return "object-position";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.OBJECT_POSITION;
    }

    @Override
    public StringDictionary<Node2> getKeywords()
    {
        return keywords;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext context)
    {
        NodeList2 list = new NodeList2();
        // The do-while parses the first value before any null check, so value must be non-null.
        // For "left top" the list ends with two entries in source order. An error from the base
        // parse on any value stops the whole list.
        do
        {
            list.add(super.parseValue(value, context));
            value = value.getNext();
        } while (value != null);
        return list;
    }
}
