/*
 * Rounds a long up to the next multiple of four.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.shaded.graphics.engine.impl.helpers.NumericConverter;

public class ValueRounder {
    /**
     * Rounds the value up to a multiple of four.
     */
    public static long roundUpToFour(long value) {
        long newValue = value;
        // k is four minus the remainder by four, so 10 gives remainder 2 and k 2, and 8 gives k 4.
        long k = 4 - NumericConverter.convertBase(NumericConverter.convertBase(value, 10) % 4, 10);
        // When k is 4 the value is already a multiple of four and is returned unchanged; otherwise
        // k is added, so 10 becomes 12.
        if (NumericConverter.convertObjectBase(Long.valueOf(k), 10) != 4)
            newValue = NumericConverter.convertBase(NumericConverter.convertBase(newValue, 10) + NumericConverter.convertBase(k, 10), 10);
        return newValue;
    }
}
