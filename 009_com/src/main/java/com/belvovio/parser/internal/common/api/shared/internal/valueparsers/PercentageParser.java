/*
 * Accepts only two measure token types and builds a MeasureValue from the token's measure: 33 gets
 * code 16 and 34 gets code 17. Every other type throws the token-type error, which
 * NamedValueParser reaches for tokens it does not handle itself.
 */
package com.belvovio.parser.internal.common.api.shared.internal.valueparsers;

import com.belvovio.parser.internal.common.api.shared.internal.context.EndChunk;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.BarcodeProduct;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.ParserErrors;
import com.belvovio.parser.internal.common.api.shared.internal.primitives.MeasureValue;
import com.belvovio.parser.internal.common.api.shared.internal.values.PropertyValue;

public abstract class PercentageParser extends ValueParserBase {

    @Override
    public PropertyValue parse(BarcodeProduct token, EndChunk context) {
        switch (token.getType()) {
            case 33:
                return new MeasureValue(token.getMeasure(), (short) 16);
            case 34:
                return new MeasureValue(token.getMeasure(), (short) 17);
            default:
                throw ParserErrors.tokenTypeError(token.getType());
        }
    }

}
