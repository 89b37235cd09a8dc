/*
 * Checks that CharsetProbe.split treats each character of its second argument as a separator and
 * keeps the empty piece between two adjacent separators.
 */
package com.aspose.email.internal.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class CharsetProbeTest {

    @Test
    void splitsAtAnySeparatorKeepingEmptyPieces() {
        assertArrayEquals(new String[] {"a", "", "b", "c"}, CharsetProbe.split("a;;b,c", ";,"));
    }
}
