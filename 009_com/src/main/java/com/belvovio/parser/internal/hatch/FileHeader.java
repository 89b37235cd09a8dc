/*
 * A bitmap file header whose fields are filled in by code in the same package, written out in a
 * fixed order.
 */
package com.belvovio.parser.internal.hatch;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public class FileHeader {
    int signature;
    long fileSize;
    int reserved1;
    int reserved2;
    long dataOffset;

    FileHeader() {
        this.signature = 19778;
        this.fileSize = 0L;
        this.reserved1 = 0;
        this.reserved2 = 0;
        this.dataOffset = 0L;
    }

    void write(BinaryWriter conv) {
        // Writes 14 bytes: a 2-byte signature, a 4-byte size, two 2-byte reserved values and a
        // 4-byte offset. The long fields are cut to int.
        conv.writeShort((short) this.signature);
        conv.writeInt32((int) this.fileSize);
        conv.writeShort((short) this.reserved1);
        conv.writeShort((short) this.reserved2);
        conv.writeInt32((int) this.dataOffset);
    }
}
