/*
 * Parses word-spacing through KeywordLookupHandler with 'normal' as its only keyword, then checks
 * the parsed node and rejects one kind of result with invalidKeyword.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.keys.PropertyKey;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.ShortNode;
import com.belvovio.parser.internal.css.values2.CssValue;

/** 
 This CssProperty defines the behavior or handling of white space between words.
 *
*/
public class WordSpacingProperty extends KeywordLookupHandler
{
    private static StringDictionary<Node2> wordSpacingValues = new StringDictionary<Node2>();

    static
    {
        wordSpacingValues.put("normal", CssValues.Keywords.keywordNormal);
    }

    @Override
    public String getName()
    {
        return "word-spacing";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.WORD_SPACING;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return wordSpacingValues;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext valueParser)
    {
        // The base parse runs first, so its own errors surface before this check, which only sees
        // a node the base accepted.
        Node2 node = super.parseValue(value, valueParser);
        // A node of kind 1 whose value is 2 is rejected for this property
        if ((node.getKind() == 1) && (((ShortNode) node).getValue() == 2))
        {
            throw invalidKeyword(node.format());
        }
        return node;
    }
}
