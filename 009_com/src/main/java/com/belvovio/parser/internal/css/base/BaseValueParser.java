/*
 * Converts a value term into a CssLength according to its term type. Types 28, 29 and 30 keep the
 * term's float value and attach unit codes 11, 13 and 12. Any other type raises an
 * unsupported-unit error.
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
public abstract class BaseValueParser extends ValueHandlerBase
{
    /**
     * {@inheritDoc}
     */
    @Override
    public Node2 parseValue(CssValue term, StyleContext context)
    {
        switch (term.getType())
        {
            case 28:
                return new CssLength(term.getFloatValue(), (short) 11);

            case 29:
                return new CssLength(term.getFloatValue(), (short) 13);

            case 30:
                return new CssLength(term.getFloatValue(), (short) 12);

            default:
                // The error carries the term type itself, so it names the type that no case
                // matched.
                throw ErrorFactory.unsupportedUnit(term.getType());
        }
    }
}
