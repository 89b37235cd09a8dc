/*
 * Reads one Ascii85 group from a CharReader and returns its value as an unsigned 32-bit number
 * held in a long. How many bytes that value carries is reported through the one-element int array
 * passed in, so the caller reads slot 0 after each call. readTuple skips whitespace and then
 * either takes the 'z' shortcut or sums up to five digits.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.ascii85codec;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.readers.CharReader;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.ascii85util.Ascii85Markers;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

public final class Ascii85Block {

    /**
     * Place values 85^4 down to 85^0, indexed by a digit's position in the group, so the first
     * digit is the most significant.
     */
    private static final long[] base85Powers = new long[] {
        52200625L, 614125L, 7225L, 85, 1
    };

    public static long readTuple(CharReader charReader, int[] actualTupleLength) {
        if (charReader == null) {
            throw new ArgumentNullException("charReader");
        }
        Ascii85Markers.skipWhitespace(charReader);
        long tuple = 0;

        if (!tryReadZeroShortcut(charReader, actualTupleLength)) {
            tuple = readDigits(charReader, actualTupleLength);
        }
        return tuple;
    }

    // 'z' stands for a whole group of four zero bytes
    private static boolean tryReadZeroShortcut(CharReader charReader, int[] actualTupleLength) {
        actualTupleLength[0] = 0;
        char[] nextChar = new char[]{ '\0' };
        // If nothing can be peeked, the tuple stays 0 with length 0, so the caller writes no
        // bytes.
        boolean isEnd = !charReader.tryPeek(nextChar);
        char ch = nextChar[0];
        if (isEnd) {
            return true;
        }
        // 'z' is only recognised as the first character of a group; anywhere else it is read as an
        // ordinary digit.
        if (ch != 'z') {
            return false;
        }
        charReader.tryRead(nextChar);
        actualTupleLength[0] = 4;
        return true;
    }

    // Sums the base-85 digits as unsigned 32-bit arithmetic
    private static long readDigits(CharReader charReader, int[] actualTupleLength) {
        long result = 0;
        actualTupleLength[0] = 0;

        char[] tupleDigits = new char[1];
        for (int i = 0; i < 5; ++i) {
            Ascii85Markers.skipWhitespace(charReader);
            // A group also ends when fewer than two characters remain; with i digits read it holds
            // i-1 bytes. For example "!!~>" stops at i=2 and pads three positions with
            // 84*(7225+85+1) = 614124 = 0x00095EEC, giving length 1, so only the byte 0x00 is
            // kept.
            if (!Ascii85Markers.isNotEndMarker(charReader)) {
                actualTupleLength[0] = i - 1;
                // a partial group is padded with 'u' digits
                for (int j = i; j < 5; ++j) {
                    result = (result + (84 * base85Powers[j] & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
                }
                return result;
            }
            tupleDigits[0] = 0;
            if (!charReader.tryRead(tupleDigits)) {
                return result;
            }
            actualTupleLength[0] = i;

            // Digits start at '!' (33), so '!' is 0 and 'u' is 84, and each product is cut to 32
            // bits before it is added.
            long digit85 = (tupleDigits[0] - 33) & 0xFFFFFFFFL;
            result = (result + (digit85 * base85Powers[i] & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
        }
        return result;
    }
}
