/*
 * Parses min-height by delegating to InheritHandler, then throws if the parsed result is a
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

public class MinHeightProperty extends InheritHandler {

    @Override
    public String getName() {
        return "min-height";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.MINHEIGHT;
    }

    @Override
    public StyleValue parseValue(CssValue value, StyleContext context) {
        // Validation runs only after the inherited parsing succeeds, so any errors from the base
        // class come first.
        StyleValue node = super.parseValue(value, context);
        // A null here means the result is not a CssValueBase, and the node passes through
        // unchecked.
        CssValueBase cssNode = TypeHelper.CastTo(node, CssValueBase.class);
        // negative lengths are rejected
        if (cssNode != null) {
            // A value of -1em scales to -1 and is rejected. Zero and positive lengths are returned
            // unchanged, and results of any other class are not checked at all.
            if ((TypeHelper.IsInstance(cssNode, CssIntegerLength.class) ||
                    TypeHelper.IsInstance(cssNode, CssLength.class))
                    && cssNode.scale(cssNode.getUnit()) < 0.0f) {
                throw CssErrors.invalidPropertyValue(cssNode.format());
            }
        }
        return node;
    }
}
