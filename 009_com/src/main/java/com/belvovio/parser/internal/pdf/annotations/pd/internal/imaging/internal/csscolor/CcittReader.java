/*
 * Maps three numeric token types (28, 29 and 30) to UnitValue objects with unit codes 11, 13 and
 * 12, taking the token's numeric value. Every other type is rejected with an unexpected-token
 * error. DiagramProduct extends this class, handling keywords first and falling back here.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;

public abstract class CcittReader extends LicenseProduct {
    @Override
    public BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token, ParsingContext context) {
        switch (token.getTokenType()) {
            // The pairs cross: 29 maps to 13 and 30 to 12, so the codes are not in ascending
            // order.
            case 28:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(), (short) 11);
            case 29:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(), (short) 13);
            case 30:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(), (short) 12);
            default:
                throw com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssErrors.createUnexpectedTokenError(token.getTokenType());
        }
    }
}
