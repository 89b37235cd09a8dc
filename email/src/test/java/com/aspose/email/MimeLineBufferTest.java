/*
 * Appends strings, a substring, raw bytes and single characters to a MimeLineBuffer. It checks
 * their total length, their byte order, and that clear empties the buffer.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class MimeLineBufferTest {

    @Test
    void collectsHeaderTextAndBytesInOrderAndEmptiesOnClear() {
        MimeLineBuffer buffer = new MimeLineBuffer();
        buffer.append("Subject");
        buffer.append(": ");
        buffer.append("xHix", 1, 2);
        buffer.append(new byte[] {13, 10});
        buffer.append('\t');
        for (int i = 0; i < 300; i++) buffer.append('a');
        // The total is 314: 7 for "Subject", 2 for ": ", 2 from the substring call (start 1, count
        // 2 gives "Hi"), 2 CRLF bytes, 1 tab and 300 'a'.
        assertEquals(7 + 2 + 2 + 2 + 1 + 300, buffer.getLength());
        assertArrayEquals("Subject: Hi\r\n\t".getBytes(), Arrays.copyOf(buffer.getBuffer(), 14));
        buffer.clear();
        assertEquals(0, buffer.size());
    }
}
