/*
 * Parses a single text-shadow as up to four positional parts into a NodeList2. Position 0 is
 * either the none keyword, which ends parsing, or a value for the inherited parser. Position 1
 * always uses the inherited parser. Position 2 goes to the color property's parser when its type
 * code is 35 and to the inherited parser otherwise, and position 3 always goes to the color
 * parser. A fifth part raises an invalid-type error.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.LengthParser;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;

public class TextShadowProperty extends LengthParser
{
    @Override
    public String getName()
    {
        return "text-shadow";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.TEXT_SHADOW;
    }

    @Override
    public Node2 parseValue(CssValue node, StyleContext context)
    {
        NodeList2 result = new NodeList2();
        CssValue firstNode = node;

        int index = 0;
        // A null first node skips the loop, so an empty list is returned.
        while (node != null)
        {
            if (index == 0)
            {
                if (35 == node.getType())
                {
                    if (StringHelper.equalsComparison("none", node.getText(), (short) 3))
                    {
                        result.add(CssValues.Keywords.keywordNone);
                        // Breaking here means that any parts after none are never read.
                        break;
                    }
                    else
                    {
                        // At position 0, a type-35 node with any text other than none is rejected;
                        // firstNode is still the current node at this point.
                        throw invalidValue(firstNode.getText());
                    }
                }
                else
                    result.add(super.parseValue(node, context));
            }
            else if (index == 1)
                result.add(super.parseValue(node, context));
            else if (index == 2)
            {
                if (35 == node.getType())
                {
                    Node2 yesColor = context.getPropertyByKey(PropertyId.COLOR).parseValue(node, context);
                    result.add(yesColor);
                }
                else
                    result.add(super.parseValue(node, context));
            }
            else if (index == 3)
                result.add(context.getPropertyByKey(PropertyId.COLOR).parseValue(node, context));
            else
                throw ErrorFactory.invalidType(firstNode.getType());

            node = node.getNext();
            index += 1;
        }

        return result;
    }
}
