/*
 * Turns a parsed CSS value token of one of two lexical types into a DimensionValue; subclasses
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
public abstract class FunctionResolver extends PropertyParser {

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver cascade) {
        // The number is kept and only the unit code is chosen, so a type 34 token holding 3
        // becomes DimensionValue(3, 17).
        switch (value.getType()) {
            case 33:
                return new DimensionValue(value.getNumber(), 16);

            case 34:
                return new DimensionValue(value.getNumber(), 17);

            default:
                throw CssErrors.unsupportedLexicalUnit(value.getType());
        }
    }
}
