/*
 * Maps a term type to a length node by copying the term's number and attaching a unit code; any
 * unmatched type raises an unsupported-unit error.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.css.value.CssIntegerLength;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.css.values2.CssValue;
import com.belvovio.parser.internal.css.values2.ErrorFactory;
import com.belvovio.parser.internal.css.values.Node2;

/**
 * Represents base functionality for parsing numeric value.
 */
public abstract class LengthParser extends ValueHandlerBase
{
    /**
     * {@inheritDoc}
     */
    @Override
    public Node2 parseValue(CssValue term, StyleContext context)
    {
        switch (term.getType())
        {
            // Type 13 is the only case read as an integer and built as CssIntegerLength; type 14
            // shares unit code 1 but keeps a float.
            case 13:
                return new CssIntegerLength(term.getIntValue(), (short) 1);
            case 14:
                return new CssLength(term.getFloatValue(), (short) 1);
            // Unit codes do not follow the order of the term types: 18 maps to 8 while 19 and 20
            // map to 6 and 7, and 23 maps to 2, so each pair must be kept as written.
            case 15:
                return new CssLength(term.getFloatValue(), (short) 3);
            case 16:
                return new CssLength(term.getFloatValue(), (short) 4);
            case 17:
                return new CssLength(term.getFloatValue(), (short) 5);
            case 18:
                return new CssLength(term.getFloatValue(), (short) 8);
            case 19:
                return new CssLength(term.getFloatValue(), (short) 6);
            case 20:
                return new CssLength(term.getFloatValue(), (short) 7);
            case 21:
                return new CssLength(term.getFloatValue(), (short) 9);
            case 22:
                return new CssLength(term.getFloatValue(), (short) 10);
            case 23:
                return new CssLength(term.getFloatValue(), (short) 2);
            // Types 48 and 49 lie outside the 13 to 23 run and map to unit codes 19 and 20.
            case 48:
                return new CssLength(term.getFloatValue(), (short) 19);
            case 49:
                return new CssLength(term.getFloatValue(), (short) 20);

            default:
                throw ErrorFactory.unsupportedUnit(term.getType());
        }
    }
}
