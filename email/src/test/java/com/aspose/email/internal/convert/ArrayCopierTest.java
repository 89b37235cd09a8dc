/*
 * Checks that ArrayCopier copies a byte count that ends partway through an int element.
 */
package com.aspose.email.internal.convert;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.aspose.email.system.Array;
import org.junit.jupiter.api.Test;

class ArrayCopierTest {

    @Test
    void copiesTrailingBytesOfAPartialElementBetweenIntArrays() {
        int[] src = {0x04030201, 0x08070605};
        int[] dst = new int[2];
        ArrayCopier.copy(Array.boxing(src), 0, Array.boxing(dst), 0, 6);
        // Six bytes cover the whole first int plus the low bytes 05 and 06 of the second, so
        // dst[1] holds 0x0605 and its upper bytes stay zero.
        assertArrayEquals(new int[] {0x04030201, 0x0605}, dst);
    }
}
