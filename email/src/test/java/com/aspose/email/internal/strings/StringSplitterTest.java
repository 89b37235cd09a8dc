/*
 * Checks that each character of the separator string splits the text on its own, and that two
 * adjacent separators leave an empty piece.
 */
package com.aspose.email.internal.strings;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class StringSplitterTest
{
    @Test
    void splitsAtAnySeparatorKeepingEmptyPieces()
    {
        assertArrayEquals(new String[] { "INBOX", "", "Sent", "x" }, StringSplitter.split("INBOX//Sent.x", "/."));
    }
}
