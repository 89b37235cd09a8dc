/*
 * Checks lookup of encodings by code page and by name, single-byte round trips in a Cyrillic code
 * page, and whether UTF-8 carries a byte-order mark.
 */
package com.aspose.email.internal.text;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EncodingTest {

    @Test
    void codePagesBeyondTheWellKnownOnesEncodeWithTheirCharset() {
        Encoding cyrillic = Encoding.getEncoding(1251);
        byte[] bytes = cyrillic.encode("\u041f\u0440\u0438");
        // Each Cyrillic letter takes one byte in code page 1251.
        assertArrayEquals(new byte[] {(byte) 0xCF, (byte) 0xF0, (byte) 0xE8}, bytes);
        assertEquals("\u041f\u0440\u0438", cyrillic.decode(bytes));
        assertEquals(1251, Encoding.getEncodingByName("windows-1251").getCodePage());
    }

    @Test
    void utf8GivesItsByteOrderMarkOnlyWhenMarked() {
        // The marked UTF-8 form has the three-byte mark as its preamble, while the unmarked form
        // has an empty preamble.
        assertEquals(3, Encoding.getUTF8().getPreamble().length);
        assertEquals(0, Encoding.getUTF8Unmarked().getPreamble().length);
        // é takes two bytes in UTF-8.
        assertArrayEquals(new byte[] {(byte) 0xC3, (byte) 0xA9}, Encoding.getUTF8().encode("\u00e9"));
    }
}
