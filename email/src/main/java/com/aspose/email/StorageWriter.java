package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.Stream;

/**
 * The writer of the storage file's structures. The storage code writes its unsigned 16 bit fields
 * as int and its unsigned 32 bit fields as long: here write(int) writes 2 bytes and write(long) 4
 * bytes (little-endian); signed 32 and 64 bit values go through writeSigned, unsigned 64 bit ones
 * through writeUInt64.
 */
class StorageWriter extends BinaryWriter {
    StorageWriter(Stream stream) {
        super(stream);
    }

    @Override
    public void write(int value) {
        writeUInt16(value & 0xffff);
    }

    @Override
    public void write(long value) {
        writeUInt32(value & 0xffffffffL);
    }
}
