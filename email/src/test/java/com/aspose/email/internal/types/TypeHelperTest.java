/*
 * Checks TypeHelper's numeric conversions keyed by a source type code, and its as, unbox and cast
 * helpers.
 */
package com.aspose.email.internal.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class TypeHelperTest {

    @Test
    void conversionsReadTheValueAsItsSourceTypeCode() {
        // With code 14, 300.7 loses its fraction and wraps to its low byte, 300 - 256 = 44; -1
        // read under code 9 is 4294967295, and -2.9 truncates toward zero.
        assertEquals((byte) 44, TypeHelper.toByte(300.7, 14));
        assertEquals(255, TypeHelper.convert((byte) -1, 6));
        assertEquals(4294967295L, TypeHelper.toUInt32(-1, 9));
        assertEquals(-2, TypeHelper.toInt(-2.9, 14));
    }

    @Test
    void asGivesNullWhereCastThrows() {
        // as gives null for a value of the wrong type, where cast throws ClassCastException.
        assertNull(TypeHelper.as("text", Integer.class));
        assertEquals(Integer.valueOf(5), TypeHelper.unbox(5, int.class));
        assertThrows(ClassCastException.class, () -> TypeHelper.cast("text", Integer.class));
    }
}
