/*
 * Converts a numeric token into a CssLength by mapping its token type to a unit code. Types other
 * than 23, 31 and 32 throw unsupportedUnit.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;

abstract class SizeValueHandler extends ValueHandlerBase {
    @Override
    public Node2 parseValue(CssValue token, StyleContext context) {
        switch (token.getType()) {
            case 23:
                // The float value is kept as is and only the unit code varies; for example, type
                // 31 with value 1.5 yields CssLength(1.5, 14).
                return new CssLength(token.getFloatValue(), (short) 2);

            case 31:
                return new CssLength(token.getFloatValue(), (short) 14);

            case 32:
                return new CssLength(token.getFloatValue(), (short) 15);
        }

        throw ErrorFactory.unsupportedUnit(token.getType());
    }
}
