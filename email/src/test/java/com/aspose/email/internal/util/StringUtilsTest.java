/*
 * Checks StringUtils.splitByChars with a piece limit and an options value.
 */
package com.aspose.email.internal.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class StringUtilsTest {

    @Test
    void splitWithALimitKeepsTheRemainderAndEveryRepartitionedPiece() {
        // Limit 2 stops after the first piece and leaves ,b whole; with options 1 the empty pieces
        // of a,,,b,c are dropped.
        assertArrayEquals(new String[] {"a", ",b"}, StringUtils.splitByChars("a,,b", new char[] {','}, 2, 0));
        assertArrayEquals(new String[] {"a", "b", "c"}, StringUtils.splitByChars("a,,,b,c", new char[] {','}, 4, 1));
    }
}
