/*
 * Parses padding-bottom through InheritHandler, then rejects negative lengths. The base parse
 * decides what the value is; this class only adds a sign check on results that are
 * CssIntegerLength or CssLength.
 */
package com.belvovio.parser.internal.core.rendering.engine.css.properties;

import com.belvovio.parser.internal.css.base.InheritHandler;
import com.belvovio.parser.internal.core.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssIntegerLength;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.value.CssValueBase;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;

/**
 * padding-bottom property
 * Sets the bottom padding of an element
 */
public class PaddingBottomProperty extends InheritHandler
{
    @Override
    public String getName()
    {
        return "padding-bottom";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.PADDING_BOTTOM;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext context)
    {
        Node2 result = super.parseValue(value, context);
        // Results that fail the cast to CssValueBase, or that are neither length class, skip the
        // check and are returned unchanged.
        CssValueBase castedValue = TypeHelper.CastTo(result, CssValueBase.class);
        if (castedValue != null 
            && (TypeHelper.IsInstance(castedValue, CssIntegerLength.class) 
                || TypeHelper.IsInstance(castedValue, CssLength.class)))
        {
            // The length is scaled into its own unit before the sign test. A result below zero
            // throws with the formatted value, while 0 passes because the comparison is strict.
            if (castedValue.scale(castedValue.getUnit()) < 0)
                throw ErrorFactory.invalidPropertyValue(castedValue.format());
        }
        return result;
    }
}
