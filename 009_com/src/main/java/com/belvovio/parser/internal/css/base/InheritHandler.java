package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values.CssValues.Keywords;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;

/**
 * Represents the base class for handlers, which can be set to inherit.
 */
public abstract class InheritHandler extends LengthParser {
    @Override
    public Node2 parseValue(CssValue token, StyleContext context) {
        // Type 12 returns the shared default keyword instance. Every other type goes to
        // LengthParser.
        if (token.getType() == 12) {
            return Keywords.DEFAULT_INSTANCE;
        }

        return super.parseValue(token, context);
    }
}
