/*
 * Checks that StringSplitter.split keeps empty parts and takes the separator literally, since | as
 * a regular expression would split between every character.
 */
package com.aspose.email.internal.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class StringSplitterTest {
    @Test
    void splitsAtLiteralSeparatorKeepingEmptyParts() {
        assertArrayEquals(new String[]{"a", "", "b."}, StringSplitter.split("a||b.", "|"));
    }
}
