/*
 * Maps token types 23, 31 and 32 to UnitValue objects with unit codes 2, 14 and 15, taking the
 * token's numeric value. Any other type raises an unexpected-token error. The class is
 * package-private; EmailsProduct extends it and handles keywords before delegating here.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;

abstract class ImagesProduct extends LicenseProduct {
    @Override
    public BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context) {
        switch (token.getTokenType()) {
            // This is the same type-to-code pair (23 to 2) that BackgroundColorChunk uses.
            case 23:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 2);
            case 31:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 14);
            case 32:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 15);
            default:
                throw CssErrors.createUnexpectedTokenError(token.getTokenType());
        }
    }
}
