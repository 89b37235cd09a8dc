/*
 * Parses opacity from a single value. It accepts the default keyword or an integer or float
 * number, and turns numbers into a CssLength with unit code 1.
 */
package com.belvovio.parser.internal.core.rendering.engine.css.properties;

import com.belvovio.parser.internal.css.base.InheritHandler;
import com.belvovio.parser.internal.core.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.values.CssValues;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;

/**
 * opacity property
 * Sets the opacity level for an element
 */
public class OpacityProperty extends InheritHandler
{
    @Override
    public String getName()
    {
        return "opacity";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.OPACITY;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext context)
    {
        // Only three types pass. Type 12 yields the shared default instance, and types 13 and 14
        // build a CssLength from the int or float reading; for example, 0.5 of type 14 gives
        // CssLength(0.5, 1). Any other type throws unsupportedUnit.
        switch (value.getType())
        {
            case 12:
                return CssValues.Keywords.defaultInstance;
            case 13:
                return new CssLength(value.getIntValue(), (short)1);
            case 14:
                return new CssLength(value.getFloatValue(), (short)1);
        }
        throw ErrorFactory.unsupportedUnit(value.getType());
    }
}
