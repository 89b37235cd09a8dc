/*
 * Checks that ArrayHelper.copy measures offsets and counts in bytes even when the arrays hold
 * chars.
 */
package com.aspose.email.internal.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.aspose.email.system.Array;
import org.junit.jupiter.api.Test;

class ArrayHelperTest {

    @Test
    void copyCountsBytesAndLaysCharsOutLittleEndian() {
        char[] chars = {'A', 'B'};
        byte[] bytes = new byte[4];
        ArrayHelper.copy(Array.boxing(chars), 0, Array.boxing(bytes), 0, 4);
        // The count of 4 bytes covers two chars, each written low byte first: 'A' becomes 65, 0.
        assertArrayEquals(new byte[] {65, 0, 66, 0}, bytes);

        char[] target = new char[3];
        // The target offset of 2 bytes is char index 1, so index 0 stays zero.
        ArrayHelper.copy(Array.boxing(chars), 0, Array.boxing(target), 2, 4);
        assertArrayEquals(new char[] {0, 'A', 'B'}, target);
    }
}
