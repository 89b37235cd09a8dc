/*
 * Converts number and measure tokens into values. Type 13 becomes a NumberValue with the token's
 * number and code 1, and types 14 to 23 become MeasureValue objects pairing the token's measure
 * with a fixed unit code. Other types throw the token-type error, which is also where
 * DefaultValueParser and KeywordWithInitialParser end after their own cases.
 */
package com.belvovio.parser.internal.common.api.shared.internal.valueparsers;

import com.belvovio.parser.internal.common.api.shared.internal.context.EndChunk;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.BarcodeProduct;
import com.belvovio.parser.internal.common.api.shared.internal.parsing.ParserErrors;
import com.belvovio.parser.internal.common.api.shared.internal.primitives.MeasureValue;
import com.belvovio.parser.internal.common.api.shared.internal.primitives.NumberValue;
import com.belvovio.parser.internal.common.api.shared.internal.values.PropertyValue;

public abstract class NumericValueParser extends ValueParserBase {

    @Override
    public PropertyValue parse(BarcodeProduct token, EndChunk context) {
        switch (token.getType()) {
            case 13:
                // Only this case reads getNumber; every other case reads getMeasure.
                return new NumberValue(token.getNumber(), (short) 1);
            case 14:
                // Type 14 also gets code 1, the same code the number case uses.
                return new MeasureValue(token.getMeasure(), (short) 1);
            case 15:
                return new MeasureValue(token.getMeasure(), (short) 3);
            case 16:
                return new MeasureValue(token.getMeasure(), (short) 4);
            case 17:
                return new MeasureValue(token.getMeasure(), (short) 5);
            // The codes do not follow token order: 18 maps to 8 while 19 and 20 map to 6 and 7, so
            // a type-19 token gets code 6.
            case 18:
                return new MeasureValue(token.getMeasure(), (short) 8);
            case 19:
                return new MeasureValue(token.getMeasure(), (short) 6);
            case 20:
                return new MeasureValue(token.getMeasure(), (short) 7);
            case 21:
                return new MeasureValue(token.getMeasure(), (short) 9);
            case 22:
                return new MeasureValue(token.getMeasure(), (short) 10);
            // Type 23 maps to code 2, the same as in LengthParser.
            case 23:
                return new MeasureValue(token.getMeasure(), (short) 2);
            default:
                throw ParserErrors.tokenTypeError(token.getType());
        }
    }

}
