/*
 * Parses padding-left through InheritHandler, then applies a sign check. Only CssIntegerLength or
 * CssLength results are inspected, and everything else the base parse produces is passed through
 * as-is.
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
 * padding-left property
 * Sets the left padding of an element
 */
public class PaddingLeftProperty extends InheritHandler
{
    @Override
    public String getName()
    {
        return "padding-left";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.PADDING_LEFT;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext context)
    {
        Node2 result = super.parseValue(value, context);
        // If the cast fails or the value is not one of the two length classes, the sign check is
        // skipped and the base result is returned.
        CssValueBase castedValue = TypeHelper.CastTo(result, CssValueBase.class);
        if (castedValue != null
            && (TypeHelper.IsInstance(castedValue, CssIntegerLength.class)
                || TypeHelper.IsInstance(castedValue, CssLength.class)))
        {
            // Scaling uses the value's own unit, so only the sign of the scaled number matters. A
            // negative result throws invalidPropertyValue, and zero is accepted.
            if (castedValue.scale(castedValue.getUnit()) < 0)
                throw ErrorFactory.invalidPropertyValue(castedValue.format());
        }
        return result;
    }
}
