/*
 * Maps token types 44, 45 and 46 to UnitValue objects with unit codes 28, 29 and 30, taking the
 * token's numeric value. Other types raise an unexpected-token error. ImageHeaderChunk extends
 * this class and handles keywords first.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;

abstract class PixelSizeChunk extends LicenseProduct {
    @Override
    public BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context) {
        // The offset is a constant 16 here (44 to 28, 45 to 29, 46 to 30), unlike the mixed pairs
        // in BackgroundColorChunk.
        switch (token.getTokenType()) {
            case 44:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 28);
            case 45:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 29);
            case 46:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 30);
            default:
                throw CssErrors.createUnexpectedTokenError(token.getTokenType());
        }
    }
}
