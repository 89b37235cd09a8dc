/*
 * Maps three measure token types to MeasureValue objects, pairing the token's measure with a fixed
 * unit code. Any other type throws the ParserErrors token-type error, which is where
 * KeywordFallbackParser ends for tokens it does not handle.
 */
package com.belvovio.parser.internal.common.api.shared.internal.valueparsers;

import com.belvovio.parser.internal.common.api.shared.internal.context.EndChunk;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.BarcodeProduct;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.ParserErrors;
import com.belvovio.parser.internal.common.api.shared.internal.primitives.MeasureValue;
import com.belvovio.parser.internal.common.api.shared.internal.values.PropertyValue;

public abstract class FractionParser extends ValueParserBase {

    @Override
    public PropertyValue parse(BarcodeProduct token, EndChunk context) {
        switch (token.getType()) {
            case 28:
                // The codes do not follow token order: 28 gives 11, 29 gives 13 and 30 gives 12,
                // so a type-29 token gets code 13.
                return new MeasureValue(token.getMeasure(), (short) 11);
            case 29:
                return new MeasureValue(token.getMeasure(), (short) 13);
            case 30:
                return new MeasureValue(token.getMeasure(), (short) 12);
            default:
                throw ParserErrors.tokenTypeError(token.getType());
        }
    }

}
