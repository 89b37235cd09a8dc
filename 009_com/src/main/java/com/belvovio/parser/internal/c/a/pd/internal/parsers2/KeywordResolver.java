/*
 * Turns a parsed CSS value token of one of three lexical types into a DimensionValue;
 * LookupValueResolver extends it and sends each token not of type 35 here after its own table
 * lookup.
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
public abstract class KeywordResolver extends PropertyParser {

    @Override
    public CssValueBase parse(CssValue value, CascadeResolver cascade) {
        // The token's number is kept as is, so type 31 holding 1.5 gives DimensionValue(1.5, 14).
        switch (value.getType()) {
            case 23:
                return new DimensionValue(value.getNumber(), 2);

            case 31:
                return new DimensionValue(value.getNumber(), 14);

            case 32:
                return new DimensionValue(value.getNumber(), 15);

            // Any other type throws a parse exception instead of returning null.
            default:
                throw CssErrors.unsupportedLexicalUnit(value.getType());
        }
    }
}
