/*
 * Reads one ASCII85 group after skipping whitespace. A 'z' stands for four zero bytes. Otherwise
 * up to five base-85 digits are each weighted by a power of 85, and any missing trailing digits
 * are padded with the value 84. The byte count goes back through the one-element array, which is
 * reset to 0 before each read.
 */
package com.belvovio.parser.internal.c.a.i.t.ascii85;

import com.belvovio.parser.internal.core.api.impl.common.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.ascii85markers.Ascii85Markers;
import com.belvovio.parser.internal.c.a.i.t.charreader.CharReader;

/**
 * Reads ASCII85 characters and builds the tuple.
 */
public final class Ascii85Tuple {
    /**
     * Weights of the five digit positions, most significant first. 85^4 = 52200625 still fits in
     * an int, so these products do not overflow.
     */
    private static final long[] powers85 = {85 * 85 * 85 * 85, 85 * 85 * 85, 85 * 85, 85, 1};

    public static long readTuple(CharReader charReader, int[] partialTupleLength) {
        if (charReader == null) {
            throw new ArgumentNullException2("charReader");
        }

        Ascii85Markers.skipWhitespace(charReader);

        long tuple;
        if (isZeroGroup(charReader, partialTupleLength)) {
            tuple = 0;
        } else {
            tuple = readPartialTuple(charReader, partialTupleLength);
        }

        return tuple;
    }

    private static boolean isZeroGroup(CharReader charReader, int[] partialTupleLength) {
        boolean result;
        partialTupleLength[0] = 0;
        char[] next = new char[1];
        // read only looks at the next character. At end of input result is true and the count
        // stays 0, so the caller writes no bytes.
        result = !charReader.read(next);
        if (result) {
            // EOF
        } else if (next[0] == 'z') {
            // The 'z' is consumed only after the lookahead matched, so any other character is left
            // for readPartialTuple.
            charReader.readChar(next);
            partialTupleLength[0] = 4;
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private static long readPartialTuple(CharReader charReader, int[] actualDigitCount) {
        int digitCount = 5;
        long tuple = 0;
        actualDigitCount[0] = 0;
        char[] next = new char[1];
        for (int i = 0; i < digitCount; i++) {
            Ascii85Markers.skipWhitespace(charReader);

            if (!Ascii85Markers.hasMoreData(charReader)) {
                // Running out after i digits gives i-1 bytes: two digits give one byte, three give
                // two, four give three.
                actualDigitCount[0] = i - 1;
                // Missing digits count as the highest digit 'u' (84).
                for (int j = i; j < digitCount; j++) {
                    // Each missing position adds 84 times its weight. With two digits read,
                    // positions 2 to 4 add 84 × (7225 + 85 + 1) = 614124. The masks keep the sum
                    // within unsigned 32 bits.
                    tuple = (tuple & 0xffffffffL) + (84 * powers85[j] & 0xffffffffL) & 0xffffffffL;
                }
                break;
            }

            next[0] = 0;
            if (!charReader.readChar(next)) {
                break;
            }

            // The count is set to the index of the digit just read, so five full digits leave it
            // at 4, one per output byte.
            actualDigitCount[0] = i;
            // arithmetic is kept within unsigned 32 bits
            tuple = (tuple & 0xffffffffL)
                    + ((next[0] - '!' & 0xffffffffL) * powers85[i] & 0xffffffffL) & 0xffffffffL;
        }

        return tuple;
    }
}
