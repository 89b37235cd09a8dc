/*
 * Turns a parsed CSS value token of one of three lexical types into a DimensionValue; subclasses
 * supply the property name and its initial and default values.
 */
package com.belvovio.parser.internal.c.a.pd.internal.parsers2;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.cssvalue.CssValue;
import com.belvovio.parser.internal.html.dom.css.CssValueBase;
import com.belvovio.parser.internal.c.a.pd.internal.values.DimensionValue;

/**
 * Represents a resolver of numeric dimension values.
 */
public abstract class TimingResolver extends PropertyParser {

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver cascade) {
        // The mapping is not in order: 29 goes to unit code 13 and 30 to 12, so type 30 holding 2
        // gives DimensionValue(2, 12), keeping the number.
        switch (value.getType()) {
            case 28:
                return new DimensionValue(value.getNumber(), 11);

            case 29:
                return new DimensionValue(value.getNumber(), 13);

            case 30:
                return new DimensionValue(value.getNumber(), 12);

            default:
                throw CssErrors.unsupportedLexicalUnit(value.getType());
        }
    }
}
