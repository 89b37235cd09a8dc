/*
 * Reads and writes a record with four 32-bit header fields, in the order data offset, name offset,
 * name length, data length, followed by a single block that holds the name and data bytes
 * together. Reading checks both lengths before reading the block and replaces slot 0 with the
 * resulting NamedDataRecord. Writing emits the four fields in the same order and then the stored
 * block, if there is one.
 */
package com.belvovio.parser.internal.emf.handlers;

import java.io.ByteArrayOutputStream;
import com.belvovio.parser.internal.ext.graphics.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.NamedDataRecord;

public class ExtraDataRecordHandler extends HeaderHandler {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        NamedDataRecord namedDataRecord = new NamedDataRecord(emfRecordArr[0]);
        namedDataRecord.setDataOffset(binaryReader.readInt32());
        namedDataRecord.setNameOffset(binaryReader.readInt32());
        namedDataRecord.setNameLength(binaryReader.readInt32());
        namedDataRecord.setDataLength(binaryReader.readInt32());
        // Negative lengths are rejected before they are summed or used as a read size.
        if (namedDataRecord.getNameLength() < 0 || namedDataRecord.getDataLength() < 0) {
            throw new ArgumentOutOfRangeException2("length");
        }
        // The sum is taken in long so two large lengths cannot wrap around: 2147483647 + 1 gives
        // 2147483648, which the check below rejects instead of producing a negative int.
        long totalLength = (long) namedDataRecord.getNameLength() + namedDataRecord.getDataLength();
        if (totalLength > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException2("length");
        }
        int length = (int) totalLength;
        // When both lengths are zero nothing is read and the data field keeps whatever the
        // constructor set.
        if (length > 0) {
            namedDataRecord.setData(readBytes(binaryReader, length));
        }
        emfRecordArr[0] = namedDataRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        NamedDataRecord namedDataRecord = TypeHelper.cast(emfRecord, NamedDataRecord.class);
        binaryWriter.writeInt32(namedDataRecord.getDataOffset());
        binaryWriter.writeInt32(namedDataRecord.getNameOffset());
        binaryWriter.writeInt32(namedDataRecord.getNameLength());
        binaryWriter.writeInt32(namedDataRecord.getDataLength());
        // Data is written only when present, so a record without data writes just the four fields.
        if (namedDataRecord.getData() != null && namedDataRecord.getData().length > 0) {
            binaryWriter.writeBytes(namedDataRecord.getData(), 0, namedDataRecord.getData().length);
        }
    }

    /**
     * Same chunked read as in the description reader: at most 8192 bytes per call, stopping early
     * on a null or empty chunk, so the returned array may be shorter than length.
     */
    private static byte[] readBytes(BinaryReader binaryReader, int length) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        int remaining = length;
        while (remaining > 0) {
            byte[] chunk = binaryReader.readBytes(Math.min(remaining, 8192));
            if (chunk == null || chunk.length == 0) {
                break;
            }
            out.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
        }
        return out.toByteArray();
    }
}
