/*
 * Decodes a fixed 10-byte record header. Offsets 0 to 3 hold an unsigned 32-bit length, 4 to 5 the
 * flags, 6 a status byte, 7 the kind and 8 to 9 a count. The array must hold at least 10 bytes.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ImapHeader {
    public long length;

    public int flags;

    public int kind;

    public byte status;

    public int count;

    public ImapHeader(byte[] data) {
        this.length = BitConverter.toUInt32(data, 0);
        this.flags = BitConverter.toUInt16(data, 4);
        this.status = data[6];
        // The kind is masked to the range 0 to 255, while status keeps Java's signed byte, so 0xFF
        // reads as kind 255 but as status -1.
        this.kind = data[7] & 0xFF;
        this.count = BitConverter.toUInt16(data, 8);
    }
}
