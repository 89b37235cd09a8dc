/*
 * Expands the border-width shorthand into the four per-side width longhands. expandShorthand
 * splits the shorthand value into a list and pads it to four entries using the CSS top, right,
 * bottom, left repetition. It rejects a fifth value, then passes each side to the visitor with the
 * same importance flag.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssproperties;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue2;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.ValueVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.properties.CssValueType;
import com.belvovio.parser.internal.c.a.pd.internal.parsers2.ShorthandResolver;

/**
 * Implements css &quot;border-width&quot; property.
 *
 */
public class BorderWidthProperty extends ShorthandResolver {

    /**
     * Gets property name.
     *
     * @return Property name.
     */
    @Override
    public String getPropertyName() {
        return "border-width";
    }

    /**
     * Gets property value type.
     *
     * @return An property value type.
     */
    @Override
    public CssValueType getValueType() {
        return CssValueType.BORDER_WIDTH;
    }

    /**
     * Determines whether the property is inherited.
     *
     * @return True when property is inherited, otherwise - false.
     */
    @Override
    public boolean isInherited() {
        return false;
    }

    @Override
    public void expandShorthand(CascadeResolver cascadeResolver, ValueVisitor valueVisitor, CssValue shorthandValue, boolean important) {
        List2<CssValue> sideValues = CssValue2.detachAll(shorthandValue);

        // Fill missing sides in top, right, bottom, left order.
        switch (sideValues.size())
        {
            case 1:
                sideValues.addItem(sideValues.get_Item(0));
                sideValues.addItem(sideValues.get_Item(0));
                sideValues.addItem(sideValues.get_Item(0));
                break;
            case 2:
                sideValues.addItem(sideValues.get_Item(0));
                sideValues.addItem(sideValues.get_Item(1));
                break;
            case 3:
                sideValues.addItem(sideValues.get_Item(1));
                break;
        }

        // Lists of four or more skip the switch; a fifth entry makes the whole shorthand invalid,
        // reported on that entry.
        if (sideValues.size() > 4) {
            throw createInvalidValueException(sideValues.get_Item(4));
        }

        // Index order fixes the side each value goes to, and all four receive the same important
        // flag.
        valueVisitor.visit("border-top-width", sideValues.get_Item(0), important);
        valueVisitor.visit("border-right-width", sideValues.get_Item(1), important);
        valueVisitor.visit("border-bottom-width", sideValues.get_Item(2), important);
        valueVisitor.visit("border-left-width", sideValues.get_Item(3), important);
    }
}
