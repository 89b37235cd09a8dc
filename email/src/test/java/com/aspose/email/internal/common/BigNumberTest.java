/*
 * Checks that BigNumber.parse under style 511 skips surrounding spaces and thousands separators,
 * and reads parentheses as a minus sign.
 */
package com.aspose.email.internal.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import org.junit.jupiter.api.Test;

class BigNumberTest {
    @Test
    void parsesSeparatorsSignsAndParentheses() {
        assertEquals(new BigDecimal("-1234567.5"), BigNumber.parse(" (1,234,567.5) ", 511).getValue());
        assertEquals(new BigDecimal("-42"), BigNumber.parse("-42", 511).getValue());
    }
}
