/*
 * Checks StreamReader's encoding detection and line splitting, plus Stream's begin/end read pair,
 * over streams built from byte values.
 */
package com.aspose.email.system.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.internal.text.TextEncoding;
import java.io.ByteArrayInputStream;
import org.junit.jupiter.api.Test;

class StreamReaderTest {
    /**
     * Narrows each int to a byte, so that values up to 0xFF can be written as unsigned numbers,
     * then wraps the bytes in a Stream through a Java input stream.
     */
    private static Stream streamOf(int... bytes) {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) bytes[i];
        }
        return Stream.fromJava(new ByteArrayInputStream(b));
    }

    @Test
    void byteOrderMarkWinsAndLinesEndAtCrLfOrEither() {
        // The leading FF FE is the UTF-16 little-endian byte order mark, which is expected to
        // override the UTF-8 passed in. CR LF ends "a", and a lone CR ends "b".
        StreamReader r = new StreamReader(streamOf(0xFF, 0xFE, 'a', 0, '\r', 0, '\n', 0, 'b', 0, '\r', 0, 'c', 0), TextEncoding.getUtf8());
        assertEquals("a", r.readLine());
        assertEquals("b", r.readLine());
        assertEquals("c", r.readLine());
        assertNull(r.readLine());
        assertTrue(r.getEndOfStream());
        // A single byte decoded with code page 1252 is expected to read as U+00E9.
        assertEquals("\u00e9", new StreamReader(streamOf(0xE9), TextEncoding.forCodePage(1252)).readToEnd());
    }

    @Test
    void beginReadEndReadReturnTheByteCount() {
        Stream s = streamOf(1, 2, 3);
        byte[] buf = new byte[8];
        // endRead on the beginRead result returns how many bytes arrived: 3 of the 8 asked for.
        assertEquals(3, s.endRead(s.beginRead(buf, 0, 8, null, null)));
        assertEquals(3, buf[2]);
    }
}
