/*
 * Turns a parsed CSS value token of one of three lexical types into a DimensionValue;
 * ClosedLookupResolver extends it and passes each token not of type 35 down to this method.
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
public abstract class ModifierResolver extends PropertyParser {

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver cascade) {
        // Types 44 to 46 map in order to unit codes 28 to 30 and keep their number, so type 45
        // holding 96 gives DimensionValue(96, 29).
        switch (value.getType()) {
            case 44:
                return new DimensionValue(value.getNumber(), 28);

            case 45:
                return new DimensionValue(value.getNumber(), 29);

            case 46:
                return new DimensionValue(value.getNumber(), 30);

            default:
                throw CssErrors.unsupportedLexicalUnit(value.getType());
        }
    }
}
