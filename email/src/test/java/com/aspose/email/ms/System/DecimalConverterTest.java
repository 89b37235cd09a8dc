/*
 * Checks how DecimalConverter narrows BigDecimal values.
 */
package com.aspose.email.ms.System;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.email.system.exceptions.OverflowException;
import java.math.BigDecimal;
import org.junit.jupiter.api.Test;

class DecimalConverterTest
{
    @Test
    void cutsTheFractionTowardZeroAndRejectsOutOfRange()
    {
        // The fraction is dropped toward zero, so -2.9 becomes -2, and 32768, one past the short
        // maximum of 32767, throws OverflowException.
        assertEquals(-2, DecimalConverter.toInt32(new BigDecimal("-2.9")));
        assertThrows(OverflowException.class, () -> DecimalConverter.toInt16(new BigDecimal("32768")));
    }
}
