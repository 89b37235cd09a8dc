/*
 * Parses the value of the pause-before property into a length node, accepting three token types
 * and rejecting every other type with an unsupported-unit error. The class also reports the
 * property's name and id to its base class.
 */
package com.belvovio.parser.internal.css.properties;

import com.belvovio.parser.internal.core.engine.impl.css.ids.PropertyId;
import com.belvovio.parser.internal.css.base.ValueHandlerBase;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;

public class PauseBeforeProperty extends ValueHandlerBase {
    @Override
    public String getName() {
        return "pause-before";
    }

    @Override
    public PropertyId getSyntax() {
        return PropertyId.PAUSE_BEFORE;
    }

    @Override
    public Node2 parseValue(final CssValue expr, StyleContext context) {
        // Each accepted token type maps to a fixed unit code that is stored in the CssLength with
        // the token's float value. For example, a type-23 token with value 5 becomes a length of 5
        // with unit code 2.
        switch (expr.getType()) {
            case 23:
                return new CssLength(expr.getFloatValue(), (short) 2);
            case 31:
                return new CssLength(expr.getFloatValue(), (short) 14);
            case 32:
                return new CssLength(expr.getFloatValue(), (short) 15);
            default:
                // Any other type ends parsing with an error that carries the type code, so no node
                // is returned.
                throw ErrorFactory.unsupportedUnit(expr.getType());
        }

    }
}
