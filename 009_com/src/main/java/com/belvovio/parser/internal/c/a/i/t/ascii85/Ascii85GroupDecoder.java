/*
 * Builds the decoded byte array one group at a time. Ascii85Tuple returns a 32-bit group value and
 * reports how many bytes it holds, and writeBytes appends that many bytes, most significant first,
 * to a ByteAccumulator. The loop ends when Ascii85Markers.hasMoreData sees "~>" or fewer than two
 * characters.
 */
package com.belvovio.parser.internal.c.a.i.t.ascii85;

import com.belvovio.parser.internal.core.api.impl.common.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.ascii85markers.Ascii85Markers;
import com.belvovio.parser.internal.core.api.impl.common.buffers.ByteAccumulator;
import com.belvovio.parser.internal.c.a.i.t.charreader.CharReader;

/**
 * Reads sequence of ASCII85 tuples from the stream.
 */
public final class Ascii85GroupDecoder {
    public static byte[] decodeGroups(CharReader charReader) {
        if (charReader == null) {
            throw new ArgumentNullException2("charReader");
        }

        ByteAccumulator bytes = new ByteAccumulator();
        // hasMoreData needs two characters, so a single character left at the very end of the
        // input is never decoded.
        while (Ascii85Markers.hasMoreData(charReader)) {
            decodeGroup(charReader, bytes);
        }

        return bytes.toArray();
    }

    private static void decodeGroup(CharReader charReader, ByteAccumulator bytes) {
        // One-element array used as an out-parameter that readTuple fills with the group's byte
        // count.
        final int[] partialTupleLength = {0};
        long tuple = Ascii85Tuple.readTuple(charReader, partialTupleLength);
        writeBytes(tuple, partialTupleLength[0], bytes);
    }

    private static void writeBytes(long tuple, int partialLength, ByteAccumulator bytes) {
        for (int i = 0; i < partialLength; i++) {
            // The shift drops from 24 to 0, so tuple 0x41424344 gives 0x41, 0x42, 0x43, 0x44 at
            // length 4. At length 2 it gives only 0x41, 0x42.
            bytes.add((byte) ((tuple >> (24 - i * 8)) & 0xff));
        }
    }
}
