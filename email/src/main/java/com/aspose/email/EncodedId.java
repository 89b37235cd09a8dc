/*
 * Holds an identifier as raw bytes. The bytes come either from a kind and a number through
 * GuidGenerator or from Base64-decoding a string, and toString turns them back into Base64.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class EncodedId {
    private final byte[] data;

    EncodedId(short kind, long value) {
        // The value is multiplied by 3 before its eight bytes are passed in, and getValue divides
        // by 3 again. Values larger in size than Long.MAX_VALUE / 3 wrap on the multiply.
        this.data = (new GuidGenerator(0, (short)0xc5, kind, BitConverter.getBytesInt64(value * 3L))).toByteArray();
    }

    EncodedId(String s) {
        data = Base64.fromBase64String(s);
    }

    final EncodedId writeInt(int value) {
        // Zero and negative values do nothing. The method returns this either way, so calls can be
        // chained.
        if (value > 0) {
            byte[] intBytes = BitConverter.getBytesInt32(value);
            ArrayCopier.copy(Array.boxing(intBytes), 0, Array.boxing(this.data), 0, intBytes.length);
        }

        return this;
    }

    public String toString() {
        return Base64.toBase64String(data);
    }

    final long getValue() {
        // Reads eight bytes from offset 8 and divides by 3, so a stored 30 gives 10.
        return BitConverter.toInt64(data, 8) / 3L;
    }

    final int getKind() {
        return BitConverter.toInt32(data, 0);
    }
}
