/*
 * Parses a border-image-width value, which is a chain of tokens linked by getNext. Each token goes
 * in turn to the inherited keyword-lookup parse, and the results are collected in order into one
 * list node. The keyword table holds one entry, mapping auto to the shared keyword node.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.markup.engine.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;

/**
 * Css property border-image-width
 * 
 * Each value of the list is parsed on its own; auto is accepted as keyword.
 * 
 */
public class BorderImageWidthProperty extends KeywordLookupHandler
{
    /**
     * Filled once by the static initializer and shared by every instance. getValueMap hands out
     * this same map, not a copy.
     */
    private static final StringDictionary<Node2> keywordValues = new StringDictionary<>();

    static
    {
        keywordValues.put("auto", Keywords.keywordAuto);
    }

    @Override
    public String getName()
    {
        return "border-image-width";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.BORDER_IMAGE_WIDTH;
    }

    @Override
    public StringDictionary<Node2> getValueMap()
    {
        return keywordValues;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext context)
    {
        // The list keeps source token order. A null starting value gives an empty list rather than
        // an error, because the loop body never runs.
        NodeList2 list = new NodeList2();
        while (value != null)
        {
            list.add(super.parseValue(value, context));
            value = value.getNext();
        }
        return list;
    }

}
