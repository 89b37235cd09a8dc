/*
 * Checks Context's Unicode encoding and its handling of an unknown code page.
 */
package com.aspose.email.private_.text;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ContextTest
{
    @Test
    void unicodeIsUtf16LittleEndianWithItsCodePage()
    {
        // Each character becomes two bytes, low byte first; UNICODE_STORE reports code page 1200,
        // and getEncoding(1200) gives back the unicode encoding.
        assertArrayEquals(new byte[] {'I', 0, 'P', 0}, Context.unicode.getBytes("IP"));
        assertEquals(1200, Context.UNICODE_STORE.getCodePage());
        assertEquals(Context.unicode, Context.getEncoding(1200));
    }

    @Test
    void unknownCodePageIsUnsupportedOrFails()
    {
        // forCodePage returns an object that reports itself unsupported, whereas getEncoding
        // throws IllegalArgumentException for the same number.
        assertFalse(Context.forCodePage(4242).isSupported());
        assertThrows(IllegalArgumentException.class, () -> Context.getEncoding(4242));
    }
}
