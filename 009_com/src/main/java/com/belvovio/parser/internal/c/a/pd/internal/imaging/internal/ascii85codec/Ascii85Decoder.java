/*
 * Decodes an Ascii85 body group by group into a byte array, starting wherever the reader stands.
 * It stops in front of "~>" without consuming it. Each group comes from Ascii85Block.readTuple and
 * is written at the length that call reports, so 'z' groups, padded partial groups and full groups
 * share one path.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.ascii85codec;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.readers.CharReader;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.io.ByteArrayBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.ascii85util.Ascii85Markers;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

public final class Ascii85Decoder {

    public static byte[] decode(CharReader charReader) {
        if (charReader == null) {
            throw new ArgumentNullException("charReader");
        }
        ByteArrayBuilder result = new ByteArrayBuilder();
        while (Ascii85Markers.isNotEndMarker(charReader)) {
            decodeGroup(charReader, result);
        }
        return result.toArray();
    }

    private static void decodeGroup(CharReader charReader, ByteArrayBuilder result) {
        int[] tupleLength = new int[1];
        long tuple = Ascii85Block.readTuple(charReader, tupleLength);
        writeTuple(tuple, tupleLength[0], result);
    }

    // Writes the tuple's bytes big-endian, starting with the highest byte
    private static void writeTuple(long tuple, int tupleLength, ByteArrayBuilder result) {
        // A length below 4 keeps only the leading bytes, which is where a padded partial group's
        // data sits; a length of zero or less writes nothing.
        for (int numberOfBytes = 0; numberOfBytes < tupleLength; ++numberOfBytes) {
            int byteIndex = 24 - (8 * numberOfBytes);
            byte b = (byte)(0xFF & ((tuple & 0xFFFFFFFFL) >> byteIndex));
            result.append(b);
        }
    }
}
