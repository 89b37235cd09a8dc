/*
 * Parses z-index. The inherited KeywordLookupHandler logic turns the value into a node using a
 * one-keyword table holding 'auto'. parseValue then checks kind-1 results and throws
 * invalidPropertyValue with the value's formatted text when the check fails.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.base.KeywordLookupHandler;
import com.belvovio.parser.internal.css.keys.PropertyKey;
import com.belvovio.parser.internal.css.ops.Operators;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.css.value.CssValueBase;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.ShortNode;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;

/** 
 This CssProperty specifies the stack level of the box in the current stacking context.
 *
*/
public class ZIndexProperty extends KeywordLookupHandler
{
    private static StringDictionary<Node2> zIndexValues = new StringDictionary<Node2>();

    static
    {
        zIndexValues.put("auto", CssValues.Keywords.keywordAuto);
    }

    @Override
    public String getName()
    {
        return "z-index";
    }

    @Override
    public PropertyKey getSyntax()
    {
        return PropertyKey.Z_INDEX;
    }

    @Override
    public StringDictionary<Node2> getValueRegistry()
    {
        return zIndexValues;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext valueParser)
    {
        // Errors from the base parse come first; only a node the base accepted is checked.
        Node2 node = super.parseValue(value, valueParser);
        // Apart from value 23, a node of kind 1 must carry a value whose own value is 1
        if ((node.getKind() == 1) && (((ShortNode) node).getValue() != 23))
        {
            // When CastTo gives null, the node passes unchecked. Example: a kind-1 node with
            // ShortNode value 23 skips this block; value 5 with getValue() 1 passes; value 5 with
            // getValue() 3 throws.
            CssValueBase nodeValue = Operators.CastTo(node, CssValueBase.class);
            if ((nodeValue != null) && (nodeValue.getValue() != 1))
            {
                throw ErrorFactory.invalidPropertyValue(nodeValue.format());
            }
        }
        return node;
    }
}
