/*
 * Parses a block header from a buffer at a given offset, taking a flag byte at offset + 1 and a
 * 32-bit size that starts at offset + 2.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BlockHeader extends OffsetByte {
    private final byte flags;
    private final int size;

    public BlockHeader(byte[] buffer, int offset) {
        super(buffer, offset);
        flags = buffer[1 + offset];
        size = BitConverter.toInt32(buffer, 2 + offset);
    }

    public final int getSize() {
        return size;
    }
}
