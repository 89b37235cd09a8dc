/*
 * Maps token types 33 and 34 to UnitValue objects with unit codes 16 and 17, taking the token's
 * numeric value. Every other type raises an unexpected-token error that carries the type number.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;

abstract class ValueChunk extends LicenseProduct {
    @Override
    public BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context) {
        // There is no keyword case here, so a subclass that needs INHERIT must check type 12
        // before calling this, as EndChunk does for its own parent.
        switch (token.getTokenType()) {
            case 33:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 16);
            case 34:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 17);
            default:
                throw CssErrors.createUnexpectedTokenError(token.getTokenType());
        }
    }
}
