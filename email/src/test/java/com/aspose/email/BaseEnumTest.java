/*
 * Checks that BaseEnum.toEnum returns the registered constant for a known value. For any other
 * value it builds an instance that keeps the raw number, which isDefined rejects and toString
 * prints as digits.
 */
package com.aspose.email;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BaseEnumTest {

    @Test
    void registeredValuesAreDefinedAndOthersAreCarried() {
        assertSame(Kind.two, BaseEnum.toEnum(2, Kind.class));
        assertTrue(BaseEnum.isDefined(Kind.class, Kind.three));
        BaseEnum other = BaseEnum.toEnum(7, Kind.class);
        assertEquals(7, other.getValue());
        assertFalse(BaseEnum.isDefined(Kind.class, other));
        assertEquals("two", Kind.two.toString());
        assertEquals("7", other.toString());
    }
}
