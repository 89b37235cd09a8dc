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
 * orphans property
 * Sets the minimum number of lines that must be left at the bottom of a page when 
 * a page break occurs inside an element
 */
public class OrphansProperty extends InheritHandler
{
    @Override
    public String getName()
    {
        return "orphans";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.ORPHANS;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext context)
    {
        // Only type 12 and type 13 (read through getIntValue) are accepted. A type 14 value, which
        // opacity allows, raises unsupportedUnit here. No lower bound is checked, so zero passes.
        switch (value.getType())
        {
            case 12:
                return CssValues.Keywords.defaultInstance;
            case 13:
                return new CssLength(value.getIntValue(), (short)1);
        }
        throw ErrorFactory.unsupportedUnit(value.getType());
    }
}
