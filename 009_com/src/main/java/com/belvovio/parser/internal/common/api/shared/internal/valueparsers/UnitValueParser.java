/*
 * Accepts only three measure token types and builds a MeasureValue from the token's measure with a
 * fixed code: 44 gives 26, 45 gives 27 and 46 gives 28. Every other type throws the token-type
 * error, which ListKeywordParser reaches for tokens it does not handle.
 */
package com.belvovio.parser.internal.common.api.shared.internal.valueparsers;

import com.belvovio.parser.internal.common.api.shared.internal.context.EndChunk;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.BarcodeProduct;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.ParserErrors;
import com.belvovio.parser.internal.common.api.shared.internal.primitives.MeasureValue;
import com.belvovio.parser.internal.common.api.shared.internal.values.PropertyValue;

public abstract class UnitValueParser extends ValueParserBase {

    @Override
    public PropertyValue parse(BarcodeProduct token, EndChunk context) {
        switch (token.getType()) {
            case 44:
                return new MeasureValue(token.getMeasure(), (short) 26);
            case 45:
                return new MeasureValue(token.getMeasure(), (short) 27);
            case 46:
                return new MeasureValue(token.getMeasure(), (short) 28);
            default:
                throw ParserErrors.tokenTypeError(token.getType());
        }
    }

}
