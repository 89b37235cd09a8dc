/*
 * Turns one numeric CSS token into a value object. Token type 13 becomes an IntegerUnitValue built
 * from the token's integer value. Twelve other token types become UnitValue objects built from the
 * token's numeric value, each with a fixed short unit code. Every other type is rejected with an
 * unexpected-token error, so subclasses such as EndChunk and Group must handle keyword tokens
 * before delegating here.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.csscolor;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.context.ParsingContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssErrors;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model.BaseToken;

public abstract class BackgroundColorChunk extends LicenseProduct {
    @Override
    public BaseToken parse(com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cssparser.CssToken token,
            ParsingContext context) {
        // The unit codes do not follow token-type order: 18 maps to 8, but 19 maps to 6 and 20 to
        // 7. When adding a case, check it against the existing pairs rather than extrapolating.
        switch (token.getTokenType()) {
            // This is the only case that reads getIntegerValue and builds an IntegerUnitValue.
            // Every other case reads getNumericValue into a UnitValue.
            case 13:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.IntegerUnitValue(token.getIntegerValue(),
                        (short) 1);
            case 14:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 1);
            case 15:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 3);
            case 16:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 4);
            case 17:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 5);
            case 18:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 8);
            case 19:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 6);
            case 20:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 7);
            case 21:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 9);
            case 22:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 10);
            // Token type 23 gets unit code 2, the same pair that ImagesProduct uses, so both
            // hierarchies give this type the same unit code.
            case 23:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 2);
            // Types 48 and 49 sit outside the 13 to 23 run and map to codes 19 and 20.
            case 48:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 19);
            case 49:
                return new com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.values.UnitValue(token.getNumericValue(),
                        (short) 20);
            // Identifiers, strings and type 12 also land here when a subclass does not intercept
            // them. The error carries only the type number, not the token text.
            default:
                throw CssErrors.createUnexpectedTokenError(token.getTokenType());
        }
    }
}
