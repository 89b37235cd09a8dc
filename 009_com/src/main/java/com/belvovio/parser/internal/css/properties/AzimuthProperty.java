/*
 * Describes the azimuth property: a fixed table of twelve keywords mapped to shared keyword nodes,
 * the name and id it is registered under, and a parser that walks a chain of tokens. Each token in
 * the chain goes to the inherited single-value parser in turn, and the results are gathered in
 * order into one list node.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.model.PropertyId;
import com.belvovio.parser.internal.css.base.NamedValueParser;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;

public class AzimuthProperty extends NamedValueParser
{
    
    /**
     * Built once in the static block and shared by every instance. getValues returns this same
     * object, so a change made through it reaches all azimuth parsers.
     */
    private final static StringDictionary<Node2> keywords = new StringDictionary<Node2>();
    static
    {
        keywords.put("left-side", CssValues.Keywords.keywordLeftSide);
        keywords.put("far-left", CssValues.Keywords.keywordFarLeft);
        keywords.put("left", CssValues.Keywords.keywordLeft);
        keywords.put("center-left", CssValues.Keywords.keywordCenterLeft);
        keywords.put("center", CssValues.Keywords.keywordCenter);
        keywords.put("center-right", CssValues.Keywords.keywordCenterRight);
        keywords.put("right", CssValues.Keywords.keywordRight);
        keywords.put("far-right", CssValues.Keywords.keywordFarRight);
        keywords.put("right-side", CssValues.Keywords.keywordRightSide);
        keywords.put("behind", CssValues.Keywords.keywordBehind);
        keywords.put("leftwards", CssValues.Keywords.keywordLeftwards);
        keywords.put("rightwards", CssValues.Keywords.keywordRightwards);
    }

    public AzimuthProperty()
    {
    }

    @Override
    public String getName()
    {
        return "azimuth";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.AZIMUTH;
    }

    @Override
    public StringDictionary<Node2> getValues()
    {
        return keywords;
    }

    /**
     * The loop always runs at least once, so even a single token comes back wrapped in a
     * one-element list. Tokens are followed through getNext until it returns null. For a chain of
     * two tokens, the list holds their two parsed nodes in chain order.
     */
    @Override
    public Node2 parseValue(CssValue token, StyleContext context)
    {
        NodeList2 list = new NodeList2();

        for (;;)
        {
            list.add(super.parseValue(token, context));
            token = token.getNext();
            if (token == null)
                break;
        }

        return list;
    }

}
