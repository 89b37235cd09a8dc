package com.aspose.email.system;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ArrayTest {

    @Test
    void overlappingCopyWithinOneArrayKeepsTheSourceValues() {
        Integer[] a = {1, 2, 3, 4, 5};
        Array.copy(Array.boxing(a), 0, Array.boxing(a), 1, 4);
        assertArrayEquals(new Integer[] {1, 1, 2, 3, 4}, a);
    }

    @Test
    void createInstanceTakesTheElementClass() {
        Array array = Array.createInstance(String.class, 3);
        assertEquals(3, array.getLength());
        assertEquals(String[].class, Array.unboxing(array).getClass());
    }
}
