/*
 * Package-private base that turns only term types 33 and 34 into CssLength values with unit codes
 * 16 and 17; IdentValueParser falls back to it.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.css.values.Node2;

/**
 * Represents base functionality for parsing numeric value.
 */
abstract class NumericValueParser extends ValueHandlerBase
{
    /**
     * {@inheritDoc}
     */
    @Override
    public Node2 parseValue(CssValue term, StyleContext context)
    {
        switch (term.getType())
        {
            case 33:
                return new CssLength(term.getFloatValue(), (short) 16);

            case 34:
                return new CssLength(term.getFloatValue(), (short) 17);

            default:
                // Any other type is rejected here, including types that other parsers in this
                // package accept.
                throw ErrorFactory.unsupportedUnit(term.getType());
        }
    }
}
