/*
 * Checks that readLine treats CRLF, a lone CR and a lone LF each as one line end, and returns null
 * once the text is used up.
 */
package com.aspose.email.internal.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class StringReaderTest {
    @Test
    void readLineSplitsAtCrLfCrAndLf() {
        StringReader r = new StringReader("a\r\nb\rc\n\nd");
        assertEquals("a", r.readLine());
        assertEquals("b", r.readLine());
        assertEquals("c", r.readLine());
        // The second LF after c yields an empty line rather than being skipped.
        assertEquals("", r.readLine());
        assertEquals("d", r.readLine());
        assertNull(r.readLine());
    }
}
