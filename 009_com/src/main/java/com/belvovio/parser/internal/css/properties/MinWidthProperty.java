/*
 * Parses min-width by delegating to InheritHandler, then throws if the parsed result is a
 * CssIntegerLength or CssLength whose value, scaled in its own unit, is below zero.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.base.InheritHandler;
import com.belvovio.parser.internal.html.rendering.engine.css.ids.PropertyId;
import com.belvovio.parser.internal.html.rendering.engine.css.parser.CssErrors;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.css.value.CssIntegerLength;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.value.CssValueBase;
import com.belvovio.parser.internal.html.rendering.engine.css.values.StyleValue;

public class MinWidthProperty extends InheritHandler {

    @Override
    public String getName() {
        return "min-width";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.MINWIDTH;
    }

    @Override
    public StyleValue parseValue(CssValue value, StyleContext context) {
        // The base result is what gets validated and returned; this method never builds a new
        // node.
        StyleValue node = super.parseValue(value, context);
        // When the cast yields null, the result is not a CssValueBase and is returned without the
        // length test.
        CssValueBase cssNode = TypeHelper.CastTo(node, CssValueBase.class);
        // negative lengths are rejected
        if (cssNode != null) {
            // Only negative integer or decimal lengths are refused, for example -2px; 0px is
            // accepted because the comparison is strict.
            if ((TypeHelper.IsInstance(cssNode, CssIntegerLength.class) ||
                    TypeHelper.IsInstance(cssNode, CssLength.class))
                    && cssNode.scale(cssNode.getUnit()) < 0.0f) {
                throw CssErrors.invalidPropertyValue(cssNode.format());
            }
        }
        return node;
    }
}
