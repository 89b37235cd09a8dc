/*
 * Parses pause-after by turning one value node directly into a CssLength. The node's type code
 * picks the unit code, and its float value is kept as the number. Only the node passed in is read;
 * getNext is never consulted.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.core.markup.engine.css.identifiers.PropertyId;
import com.belvovio.parser.internal.css.base.ValueHandlerBase;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.css.values.Node2;

public class PauseAfterProperty extends ValueHandlerBase
{
    @Override
    public String getName()
    {
        return "pause-after";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.PAUSE_AFTER;
    }

    @Override
    public Node2 parseValue(CssValue node, StyleContext context)
    {
        switch (node.getType())
        {
            case 23:
                // For example, a type-23 node with float 1.5 becomes CssLength(1.5, 2); types 31
                // and 32 map to unit codes 14 and 15 in the same way, and any other type is
                // rejected.
                return new CssLength(node.getFloatValue(), (short) 2);

            case 31:
                return new CssLength(node.getFloatValue(), (short) 14);

            case 32:
                return new CssLength(node.getFloatValue(), (short) 15);

            default:
                throw ErrorFactory.invalidType(node.getType());
        }
    }
}
