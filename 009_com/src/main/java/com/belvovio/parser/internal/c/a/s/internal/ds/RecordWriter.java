/*
 * Base for per-type record writers: writeHeader emits the shared 12-byte header of type, flags,
 * size and data size, and each subclass supplies writeBody.
 */
package com.belvovio.parser.internal.c.a.s.internal.ds;

import com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public abstract class RecordWriter {
    public static void writeHeader(EmfPlusRecord emfPlusRecord, BaseStream baseStream) {
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        // The mask writes the type as unsigned, so a negative short such as -1 goes out as 65535.
        binaryWriter.writeUInt16(emfPlusRecord.getType() & 0xffff);
        binaryWriter.writeInt16(emfPlusRecord.getFlags());
        binaryWriter.writeInt32(emfPlusRecord.getSize());
        binaryWriter.writeInt32(emfPlusRecord.getDataSize());
    }

    public abstract void writeBody(EmfPlusRecord emfPlusRecord, BaseStream baseStream);
}
