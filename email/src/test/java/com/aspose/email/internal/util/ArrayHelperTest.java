/*
 * Checks ArrayHelper's length and upper bound for one dimension of a jagged int array.
 */
package com.aspose.email.internal.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ArrayHelperTest {

    @Test
    void innerDimensionOfEmptyOuterArrayIsEmpty() {
        assertEquals(5, ArrayHelper.getLength(new int[3][5], 1));
        // With no inner array to measure, dimension 1 has length 0 and upper bound -1, one below
        // the length.
        assertEquals(-1, ArrayHelper.getUpperBound(new int[0][5], 1));
        assertEquals(0, ArrayHelper.getLength(new int[0][5], 1));
    }
}
