/*
 * Holds a record as a raw byte array that round-trips through Base64: one constructor builds it
 * from a record type and a size, the other decodes a Base64 string, and toString encodes it back.
 * The accessors read a 32-bit value at offset 0 and a 64-bit value at offset 8.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.core.Bytes;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class BinaryRecord {
    private final byte[] bytes;

    // The size is stored multiplied by three.
    BinaryRecord(short recordType, long size) {
        bytes = new Bytes(0, (short) 0xc5, recordType, BitConverter.getBytesInt64(size * 3)).toArray();
    }

    BinaryRecord(String data) {
        bytes = Base64Util.decode(data);
    }

    // Overwrites the first four bytes with the value when it is positive.
    final BinaryRecord setHeaderInt(int value) {
        if (value > 0) {
            byte[] valueBytes = BitConverter.getBytesInt32(value);
            ArrayCopier.copy(Array.boxing(valueBytes), 0, Array.boxing(bytes), 0, valueBytes.length);
        }

        // Returns this so the call can be chained straight after construction; a value of zero or
        // less changes nothing.
        return this;
    }

    @Override
    public String toString() {
        return Base64Util.encode(bytes);
    }

    final long getLong() {
        // Division by three undoes the constructor's scaling, so a stored 30 reads back as 10.
        return BitConverter.toInt64(bytes, 8) / 3;
    }

    final int getInt32() {
        return BitConverter.toInt32(bytes, 0);
    }
}
