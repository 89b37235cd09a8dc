/*
 * Defines a small decoder that turns byte pairs into chars. The tests then check that the Decoder
 * base class sends convert, getCharCount, getChars and the array-result decode to its two
 * overrides and reports how much was used.
 */
package com.aspose.email.internal.text;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DecoderTest {

    /** Two bytes (high, low) per char; a lone high byte waits for the next block. */
    static final class PairDecoder extends Decoder {
        /**
         * Holds a high byte waiting for its partner, or -1 when there is none. It persists across
         * calls, so a pair split over two blocks is still joined.
         */
        private int pending = -1;

        @Override
        public int decode(byte[] bytes, int index, int count, boolean flush) {
            // Counts whole pairs including a byte left over from the last call, without changing
            // state: 3 new bytes plus one pending byte give 2 chars.
            return ((pending >= 0 ? 1 : 0) + count) / 2;
        }

        @Override
        public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
            int start = charIndex;
            for (int i = byteIndex; i < byteIndex + byteCount; i++) {
                if (pending < 0) {
                    pending = bytes[i] & 0xFF;
                } else {
                    // The first byte of the pair is the high half, so 0 followed by 'a' gives 'a'.
                    chars[charIndex++] = (char) (pending << 8 | (bytes[i] & 0xFF));
                    pending = -1;
                }
            }
            return charIndex - start;
        }
    }

    @Test
    void convertDecodesWhatFitsAndReportsTheRest() {
        byte[] bytes = {0, 'a', 0, 'b', 0, 'c', 0, 'd'};
        char[] chars = new char[3];
        int[] bytesUsed = new int[1];
        int[] charsUsed = new int[1];
        boolean[] completed = new boolean[1];

        new PairDecoder().convert(bytes, 0, 8, chars, 0, 3, true, bytesUsed, charsUsed, completed);

        // 8 bytes give 4 chars, more than 3: the first half (4 bytes) is decoded.
        assertEquals(4, bytesUsed[0]);
        // Only two chars are written, so the third slot stays zero.
        assertEquals(2, charsUsed[0]);
        // completed is false because some input bytes were left unread.
        assertFalse(completed[0]);
        assertArrayEquals(new char[]{'a', 'b', 0}, chars);
    }

    @Test
    void everyNameOfAnOperationReachesTheOverride() {
        Decoder decoder = new PairDecoder();
        char[] chars = new char[2];
        // getCharCount reaches the counting override, and getChars reaches the decoding override.
        assertEquals(2, decoder.getCharCount(new byte[]{0, 'x', 0, 'y'}, 0, 4));
        assertEquals(2, decoder.getChars(new byte[]{0, 'x', 0, 'y'}, 0, 4, chars, 0));
        assertArrayEquals(new char[]{'x', 'y'}, chars);

        int[] bytesUsed = new int[1];
        int[] charsUsed = new int[1];
        boolean[] completed = new boolean[1];
        // Two bytes give one char with room for two, so all input is used and completed is true
        // even without flush.
        decoder.decode(new byte[]{0, 'z'}, 0, 2, chars, 0, 2, false, bytesUsed, charsUsed, completed);
        assertEquals(1, charsUsed[0]);
        assertTrue(completed[0]);
    }
}
