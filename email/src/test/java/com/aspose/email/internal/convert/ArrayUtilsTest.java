package com.aspose.email.internal.convert;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Checks how ArrayUtils measures the inner dimension of a jagged array.
 */
class ArrayUtilsTest {

    @Test
    void innerDimensionOfEmptyOuterArrayIsEmpty() {
        assertEquals(5, ArrayUtils.getLength(new int[3][5], 1));
        // With no outer elements there is no inner array to measure, so dimension 1 has upper
        // bound -1 and length 0, not 5.
        assertEquals(-1, ArrayUtils.getUpperBound(new int[0][5], 1));
        assertEquals(0, ArrayUtils.getLength(new int[0][5], 1));
    }
}
