/*
 * Expands a delta-compressed byte stream into an array of big-endian 16-bit values. decode reads a
 * leading word that gives how many values to produce. For each value it reads a lead byte, and the
 * lead byte's range selects how the delta is encoded. The delta is added to a running 16-bit
 * total, which is written as two bytes. The static bias is the scale that the one-extra-byte
 * encodings multiply.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.c.a.s.internal.types.TypeHelper;

class CharStringDecoder {
    /**
     * Set once in the static block from byte 238. It is the upper limit for one-byte deltas and
     * the step size for both two-byte forms.
     */
    private static final short bias;

    static {
        bias = TypeHelper.toSigned((byte) 238, 6);
    }

    /**
     * Decodes delta-encoded values into big-endian 16-bit words.
     */
    public static byte[] decode(byte[] data) {

        FontDataReader reader = new FontDataReader(data);

        int subrKey = TypeHelper.toUnsigned(reader.readWord(), 8);
        // Each value takes two output bytes, so a leading word of 0 yields an empty array and no
        // further bytes are read.
        byte[] decodedSubr = new byte[subrKey * 2];
        int index = 0;
        short num = 0;
        while (index < decodedSubr.length) {
            byte b = reader.readByte();
            short delta;

            if (TypeHelper.toUnsigned(b, 6) < bias) {
                delta = TypeHelper.toSigned(b, 6);
            } else if (TypeHelper.toUnsigned(b, 6) >= TypeHelper.toUnsigned((byte) 248, 6) &&
                    TypeHelper.toUnsigned(b, 6) <= TypeHelper.toUnsigned((byte) 255, 6)) {
                int multiplier = TypeHelper.toUnsigned(b, 6);
                int offset = TypeHelper.toUnsigned((byte) 248, 6);
                delta = (short) ((TypeHelper.toSigned(reader.readByte(), 6)) +
                        (multiplier - offset + 1) *
                                bias);
            } else if (TypeHelper.toUnsigned(b, 6) >= TypeHelper.toUnsigned((byte) 239, 6) &&
                    TypeHelper.toUnsigned(b, 6) <= TypeHelper.toUnsigned((byte) 247, 6)) {
                int multiplier = TypeHelper.toUnsigned(b, 6);
                int offset = TypeHelper.toUnsigned((byte) 239, 6);
                delta = (short) (-(TypeHelper.toSigned(reader.readByte(), 6)) -
                        (multiplier - offset) *
                                bias);
            } else {
                // A lead byte matched by none of the ranges above is followed by a full 16-bit
                // delta.
                delta = reader.readInt16();
            }

            // Each output is the sum of all deltas so far, wrapped to 16 bits by the cast: deltas
            // 5 then -2 give totals 5 and 3, written as 00 05 00 03.
            num = (short) (delta + num);

            decodedSubr[index] = (byte) (num >> 8 & 0xff);
            decodedSubr[index + 1] = (byte) (num & 0xff);
            index += 2;
        }

        return decodedSubr;
    }
}
