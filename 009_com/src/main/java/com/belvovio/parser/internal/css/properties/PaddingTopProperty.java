/*
 * Parses padding-top using the InheritHandler parse, then throws when the result is a
 * CssIntegerLength or CssLength whose scaled value is negative. Everything else, including zero
 * lengths and non-length nodes, passes through unchanged.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.markup.engine.css.metadata.PropertyId;
import com.belvovio.parser.internal.css.base.InheritHandler;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssIntegerLength;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.value.CssValueBase;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * CSS PROPERTY DESCRIPTOR:: padding-top. Negative lengths are rejected.
 */
public class PaddingTopProperty extends InheritHandler
{
    @Override
    public String getName()
    {
        return "padding-top";
    }

    @Override
    public PropertyId getSyntax()
    {
        return PropertyId.PADDING_TOP;
    }

    @Override
    public Node2 parseValue(CssValue value, StyleContext context)
    {
        // The inherited parse runs before the sign check, so only its resulting node is validated
        // here.
        final Node2 node = super.parseValue(value, context);
        final CssValueBase cssValueBase = TypeHelper.CastTo(node, CssValueBase.class);
        // A null from CastTo means the node is not a CssValueBase, and the check is skipped. For
        // lengths, scale(getValue()) below 0.0F throws with the value's formatted text, while
        // exactly 0 is allowed.
        if (cssValueBase != null
                && (TypeHelper.IsInstance(cssValueBase, CssIntegerLength.class) || TypeHelper.IsInstance(cssValueBase,
                        CssLength.class)) && cssValueBase.scale(cssValueBase.getValue()) < 0.0F)
        {
            throw ErrorFactory.invalidPropertyValue(cssValueBase.format());
        }
        return node;
    }
}
