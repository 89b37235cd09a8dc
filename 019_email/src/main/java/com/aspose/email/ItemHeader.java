/*
 * Parses a record header: a 32-bit unsigned length at byte 0, the kind at byte 4 and the flags at
 * byte 5.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ItemHeader extends RecordBase {
    long length;

    ItemHeader(byte[] data)
    {
        this.length = BitConverter.toUInt32(data, 0);
        kind = data[4];
        flags = data[5];
    }
}
