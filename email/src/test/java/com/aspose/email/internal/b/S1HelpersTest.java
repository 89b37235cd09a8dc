package com.aspose.email.internal.b;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class S1HelpersTest {

    @Test
    void hexNamedByteTextsAreBase64PairsThatRoundTrip() {
        byte[] data = "id:1:2".getBytes(StandardCharsets.UTF_8);
        assertEquals("aWQ6MToy", HexParser.toHex(data));
        assertArrayEquals(data, HexParser.fromHex(HexParser.toHex(data)));
        assertArrayEquals(data, com.aspose.email.internal.core.HexParser.parse(com.aspose.email.internal.core.HexParser.toHexString(data)));
    }

    @Test
    void base64WithLineBreaksOptionWrapsAt76() {
        String text = ConvertHelper.toBase64String(new byte[60], 1);
        assertEquals(76, text.indexOf("\r\n"));
    }

    @Test
    void unicodeCategoryNumbersFollowTheCallersTable() {
        assertEquals(14, CharClass.getCategory('\u0001'));
        assertEquals(15, CharClass.getCategory('\u200B'));
        assertEquals(8, CharClass.getCategory('7'));
        assertEquals(29, CharClass.getCategory('\u0378'));
    }

    @Test
    void bytesAreUnsigned() {
        assertEquals((byte) 0xFF, ByteParser.parse("255"));
        assertEquals((byte) 0x1F, ByteParser.parse("1f", 0x200));
        assertEquals("200", ByteParser.toText((byte) 200));
        assertFalse(ByteParser.tryParse("256", new byte[1]));
    }

    @Test
    void divRemGivesQuotientAndRemainder() {
        int[] rem = {0};
        assertEquals(-2, MathUtils.divRem(-7, 3, rem));
        assertEquals(-1, rem[0]);
        assertTrue(CharClass.isWide('\u4E2D'));
        assertFalse(CharClass.isWide('A'));
    }
}
