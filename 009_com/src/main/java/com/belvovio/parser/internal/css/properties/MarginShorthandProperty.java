/*
 * Splits a margin shorthand into the four side longhands. The value is turned into a list, padded
 * to four entries by repeating earlier ones, checked for extra entries, and each of the four is
 * then set by side name with the caller's important flag.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.components.markup.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.components.markup.engine.system.collections.Generic.GenericList;

public class MarginShorthandProperty extends PropertyValueWriter
{
    @Override
    public String getName()
    {
        return "margin";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.margin;
    }

    @Override
    public void writeProperty(StyleContext context, PropertyHandler handler, CssValue value, boolean important)
    {
        GenericList<CssValue> list = ValueNodeBase.toList(value);
        // Expand one to three values to all four sides (top, right, bottom, left)
        switch (list.size())
        {
            // One value copies to all sides: "5px" becomes [5px, 5px, 5px, 5px].
            case 1:
                list.addItem(list.get_Item(0));
                list.addItem(list.get_Item(0));
                list.addItem(list.get_Item(0));
                break;

            // Two values mirror as vertical then horizontal: "10px 20px" becomes [10px, 20px,
            // 10px, 20px].
            case 2:
                list.addItem(list.get_Item(0));
                list.addItem(list.get_Item(1));
                break;

            // Three values reuse the second for left: "1px 2px 3px" becomes [1px, 2px, 3px, 2px].
            case 3:
                list.addItem(list.get_Item(1));
                break;
        }

        // Four values pass the switch untouched; a fifth or later value fails here, with the error
        // pointing at the fifth token.
        if (list.size() > 4)
        {
            throw this.invalidToken(list.get_Item(4));
        }

        handler.setProperty("margin-top", list.get_Item(0), important);
        handler.setProperty("margin-right", list.get_Item(1), important);
        handler.setProperty("margin-bottom", list.get_Item(2), important);
        handler.setProperty("margin-left", list.get_Item(3), important);
    }    
}
