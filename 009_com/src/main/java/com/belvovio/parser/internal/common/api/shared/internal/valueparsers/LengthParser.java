/*
 * Maps three measure token types to MeasureValue objects with fixed unit codes, built from the
 * token's measure. Any other type throws the token-type error, which KeywordListParser reaches for
 * tokens it does not handle.
 */
package com.belvovio.parser.internal.common.api.shared.internal.valueparsers;

import com.belvovio.parser.internal.common.api.shared.internal.context.EndChunk;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.BarcodeProduct;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.ParserErrors;
import com.belvovio.parser.internal.common.api.shared.internal.primitives.MeasureValue;
import com.belvovio.parser.internal.common.api.shared.internal.values.PropertyValue;

public abstract class LengthParser extends ValueParserBase {

    @Override
    public PropertyValue parse(BarcodeProduct token, EndChunk context) {
        switch (token.getType()) {
            case 23:
                // Type 23 gets unit code 2 here just as in NumericValueParser, so such a token
                // yields the same code through either parser.
                return new MeasureValue(token.getMeasure(), (short) 2);
            case 31:
                // Types 31 and 32 map to codes 14 and 15.
                return new MeasureValue(token.getMeasure(), (short) 14);
            case 32:
                return new MeasureValue(token.getMeasure(), (short) 15);
            default:
                throw ParserErrors.tokenTypeError(token.getType());
        }
    }

}
