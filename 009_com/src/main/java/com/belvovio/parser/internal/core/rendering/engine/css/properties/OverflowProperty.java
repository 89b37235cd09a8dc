/*
 * Expands the overflow shorthand into overflow-x and overflow-y from one or two values, writing
 * both through the handler with the same important flag.
 */
package com.belvovio.parser.internal.core.rendering.engine.css.properties;

import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.core.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.core.rendering.engine.runtime.collections.Generic.GenericList;

/**
 * overflow property
 * Specifies what happens if content overflows an element's box
 */
public class OverflowProperty extends PropertyValueWriter
{
    @Override
    public String getName()
    {
        return "overflow";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.OVERFLOW;
    }

    @Override
    public void writeProperty(StyleContext context, PropertyHandler handler, CssValue value, boolean important) 
    {
        // More than two values throws on the third value before anything is written, so a failing
        // declaration sets neither axis.
        GenericList valuesList = ValueNodeBase.collectValues(value);
        if (valuesList.size() > 2)
            throw invalidToken((CssValue)valuesList.get_Item(2));

        // A single value applies to both axes
        if (valuesList.size() == 1)
            valuesList.addItem(valuesList.get_Item(0));

        // The first entry goes to x and the second to y. "hidden scroll" writes x=hidden and
        // y=scroll, while "hidden" was duplicated above and writes hidden to both axes.
        handler.setProperty("overflow-x", (CssValue)valuesList.get_Item(0), important);
        handler.setProperty("overflow-y", (CssValue)valuesList.get_Item(1), important);
    }
}
