/*
 * Holds separate checks of the text helpers for longs, booleans and reals, the byte-level block
 * copy, the word lookup and property group copying. Each test stands alone.
 */
package com.aspose.email.internal.lang;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.internal.util.ArrayUtil;
import com.aspose.email.internal.util.ItemFieldLookup;
import com.aspose.email.system.Array;

import org.junit.jupiter.api.Test;

class NumberTextTest
{
    @Test
    void formatsLongsAfterDigitCountAndHexFormats()
    {
        // With a custom "00" pattern the sign comes before the zero padding, so -5 gives -05.
        assertEquals("-05", LongHelper.format(-5L, "00"));
        // D4 pads the decimal digits to four places.
        assertEquals("0042", LongHelper.format(42L, "D4"));
        // X4 writes uppercase hex padded to four digits, so 255 gives 00FF.
        assertEquals("00FF", LongHelper.format(255L, "X4"));
        // A negative int written in hex shows its two's-complement bits, so -2 becomes FFFFFFFE.
        assertEquals("FFFFFFFE", IntHolder.format(-2, "X8"));
    }

    @Test
    void parsesLongsAsHexWithTheHexSpecifierStyle()
    {
        // Under style 515 the text is read as hex with the surrounding spaces trimmed, as " 7f "
        // giving 127 shows.
        assertEquals(0x7FL, LongHelper.parse(" 7f ", 515));
        // Sixteen F digits fill all 64 bits, so the result is -1 rather than an overflow.
        assertEquals(-1L, LongHelper.parse("FFFFFFFFFFFFFFFF", 515));
        // Under style 7 the same digits are read as decimal ten.
        assertEquals(10L, LongHelper.parse("10", 7));
    }

    @Test
    void parsesBooleansIgnoringCaseAndSpace()
    {
        boolean[] result = new boolean[1];
        // tryParse reports success through its return value and hands back the parsed value
        // through the one-element array.
        assertTrue(BooleanHelper.tryParse(" TRUE ", result));
        assertTrue(result[0]);
        // Only the true and false words count, so "yes" is refused.
        assertFalse(BooleanHelper.tryParse("yes", result));
        // toString capitalises the first letter.
        assertEquals("False", BooleanHelper.toString(false));
    }

    @Test
    void blockCopyCopiesLittleEndianBytesOfChars()
    {
        byte[] bytes = new byte[4];
        // Each char is copied as two bytes, low byte first: 'A' gives 41 00 and U+0102 gives 02
        // 01. The count of 4 is in bytes, not chars.
        ArrayUtil.blockCopy(Array.boxing(new char[] {'A', '\u0102'}), 0, Array.boxing(bytes), 0, 4);
        assertArrayEquals(new byte[] {0x41, 0, 0x02, 0x01}, bytes);
    }

    @Test
    void lookupGivesPositionOrMinusOne()
    {
        ItemFieldLookup words = new ItemFieldLookup("base64", "7bit");
        // indexOf matches case-sensitively, so 7BIT is not found.
        assertEquals(1, words.indexOf("7bit"));
        assertEquals(-1, words.indexOf("7BIT"));
        // A lookup of null gives -1 rather than throwing.
        assertEquals(-1, words.lookup(null));
    }

    @Test
    void realsAsInvariantTextWithoutTrailingZeros()
    {
        // A whole value prints without a decimal point.
        assertEquals("2", FloatHelper.format(2f));
        assertEquals("1.5", FloatHelper.format(1.5));
        float[] result = new float[1];
        // Group separators and surrounding spaces are accepted.
        assertTrue(FloatHelper.tryParse(" 1,234.5 ", result));
        assertEquals(1234.5f, result[0]);
        // A type suffix after the number makes the text invalid.
        assertFalse(FloatHelper.tryParse("1.5f", result));
    }

    @Test
    void propertyGroupCopyKeepsTheIdentifier()
    {
        PropertyGroup g = new PropertyGroup("00020329-0000-0000-c000-000000000046");
        // The copy keeps the same 16 identifier bytes.
        assertArrayEquals(g.toByteArray(), g.copy().toByteArray());
        assertArrayEquals(new byte[16], PropertyGroup.EMPTY.toByteArray());
    }
}
