/*
 * Maps token types 44, 45 and 46 to a CssLength that carries the token's float value and unit code
 * 28, 29 or 30 in the same order. Any other type throws unsupportedUnit.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;

/**
 * Represents the base class for handlers which support CSS length.
 */
abstract class UnitValueHandler extends ValueHandlerBase {
    @Override
    public Node2 parseValue(CssValue token, StyleContext context) {
        switch (token.getType()) {
            case 44:
                return new CssLength(token.getFloatValue(), (short) 28);

            case 45:
                // For example, a type 45 token with value 2 becomes CssLength(2, 29).
                return new CssLength(token.getFloatValue(), (short) 29);

            case 46:
                return new CssLength(token.getFloatValue(), (short) 30);
        }

        throw ErrorFactory.unsupportedUnit(token.getType());
    }
}
