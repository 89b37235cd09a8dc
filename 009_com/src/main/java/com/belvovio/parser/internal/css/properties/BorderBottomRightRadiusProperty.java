/*
 * Parses border-bottom-right-radius as a list: each value in the getNext chain is parsed by the
 * inherited length parser and added in order.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.shared.document.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.LengthParser;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.NodeList2;
import com.belvovio.parser.internal.css.values2.CssValue;

public class BorderBottomRightRadiusProperty extends LengthParser
{

    @Override
    public String getName()
    {
        return "border-bottom-right-radius";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.BORDER_BOTTOM_RIGHT_RADIUS;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext context)
    {
        NodeList2 retList = new NodeList2();
        // A null start gives an empty list. Two chained values such as 5px and 10px give a
        // two-item list with the first value first.
        while (value != null)
        {
            retList.add(super.parseValue(value, context));
            value = value.getNext();
        }
        return retList;
    }
}
