/*
 * Byte-backed record shown and loaded as hex, built either from a type and length or from a hex
 * string. Its accessors read an integer at offset 0 and a long at offset 8.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.b.HexParser;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class ByteRecord {
    ByteRecord(short type, long length) {
        // The length is multiplied by 3 before it is stored, so a length of 5 is written as 15.
        EnvironmentInfo tempVar = new EnvironmentInfo(0, (short) 197, type, BitConverter.getBytesInt64(length * 3L));
        bytes = tempVar.toByteArray();
    }

    ByteRecord(String hex) {
        bytes = HexParser.fromHex(hex);
    }

    // Writes a positive value into the first four bytes.
    final ByteRecord writeInt(int element) {
        // Zero or a negative value leaves the bytes unchanged; otherwise the four integer bytes
        // overwrite offsets 0 to 3, which getType reads back, and this is returned for chaining.
        if (element > 0) {
            byte[] tmp = BitConverter.getBytesInt32(element);
            ArrayUtil.copy(Array.boxing(tmp), 0, Array.boxing(bytes), 0, tmp.length);
        }
        return this;
    }

    private final byte[] bytes;

    @Override
    public String toString() {
        return HexParser.toHex(bytes);
    }

    final long getCount() {
        // Divides by 3 the long at offset 8, so a stored 15 gives 5.
        return BitConverter.toInt64(bytes, 8) / 3L;
    }

    final int getType() {
        return BitConverter.toInt32(bytes, 0);
    }
}
