/*
 * Converts BigDecimal values to short, int or long. It first drops the fraction, then requires the
 * whole part to fit the target type exactly.
 */
package com.aspose.email.ms.System;

import com.aspose.email.system.exceptions.OverflowException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Converts decimals to integers: the fraction is cut off (toward zero); a value out of the target range is an
 * {@link OverflowException}.
 */
public final class DecimalConverter {

    private DecimalConverter() {
    }

    public static short toInt16(BigDecimal value) {
        try {
            // After truncation, ArithmeticException here can only mean the value is out of range.
            // For example, 32768.5 becomes 32768, so it is reported as OverflowException.
            return truncate(value).shortValueExact();
        } catch (ArithmeticException e) {
            throw new OverflowException("Value was either too large or too small for an Int16.");
        }
    }

    public static int toInt32(BigDecimal value) {
        try {
            return truncate(value).intValueExact();
        } catch (ArithmeticException e) {
            throw new OverflowException("Value was either too large or too small for an Int32.");
        }
    }

    public static long toInt64(BigDecimal value) {
        try {
            return truncate(value).longValueExact();
        } catch (ArithmeticException e) {
            throw new OverflowException("Value was either too large or too small for an Int64.");
        }
    }

    /**
     * setScale with DOWN cuts toward zero: -2.7 becomes -2, and 32767.9 becomes 32767, which still
     * fits an Int16.
     */
    private static BigDecimal truncate(BigDecimal value) {
        return value.setScale(0, RoundingMode.DOWN);
    }
}
