/*
 * Expands the padding shorthand into its four longhands. The value chain is turned into a list,
 * and lists of one to three items are padded out to four following the top, right, bottom, left
 * pattern. Lists longer than four are rejected. Each of the four items is then written to the
 * handler under padding-top, padding-right, padding-bottom and padding-left, all with the same
 * important flag.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.markup.engine.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.PropertyValueWriter;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.PropertyHandler;
import com.belvovio.parser.internal.css.values2.ValueNodeBase;
import com.belvovio.parser.internal.core.markup.engine.runtime.collections.Generic.GenericList;

/**
 * CSS PROPERTY DESCRIPTOR:: padding
 * 
 * Takes one to four values, expanded to padding-top, padding-right,
 * padding-bottom and padding-left.
 */
public class PaddingProperty extends PropertyValueWriter
{
    @Override
    public String getName()
    {
        return "padding";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.PADDING;
    }

    @Override
    public void writeProperty(StyleContext context, PropertyHandler handler, CssValue value, boolean important)
    {
        // Each list item is a CssValue and is cast back to CssValue when read below. Index 0 is
        // top, 1 right, 2 bottom and 3 left once the list is filled out.
        final GenericList values = ValueNodeBase.toList(value);
        switch (values.size())
        {
            case 1:
                // One value is copied to all sides: [a] becomes [a, a, a, a].
                values.addItem(values.get_Item(0));
                values.addItem(values.get_Item(0));
                values.addItem(values.get_Item(0));
                break;
            case 2:
                // Bottom copies top and left copies right: [a, b] becomes [a, b, a, b].
                values.addItem(values.get_Item(0));
                values.addItem(values.get_Item(1));
                break;
            case 3:
                // Left copies right: [a, b, c] becomes [a, b, c, b].
                values.addItem(values.get_Item(1));
                break;
        }
        // Only lists that started with five or more items reach this check. The error names the
        // fifth item, for example e in [a, b, c, d, e].
        if (values.size() > 4)
            throw invalidToken(CssValue.class.cast(values.get_Item(4)));

        // The four longhands are written in the order top, right, bottom, left, each with the
        // shorthand's important flag.
        handler.setProperty("padding-top", CssValue.class.cast(values.get_Item(0)), important);
        handler.setProperty("padding-right", CssValue.class.cast(values.get_Item(1)), important);
        handler.setProperty("padding-bottom", CssValue.class.cast(values.get_Item(2)), important);
        handler.setProperty("padding-left", CssValue.class.cast(values.get_Item(3)), important);
    }
}
