/*
 * Captures a comment body as raw bytes in a ByteDataRecord, putting back the 32-bit header value
 * that the caller has already read so that the array covers all dataSize bytes.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.ext.graphics.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.emf.records.ByteDataRecord;
import com.belvovio.parser.internal.emf.records.EmfRecord;

public final class FillRecordCodec {
    public static boolean readFillComment(EmfRecord[] emfRecordArr, BinaryReader binaryReader, int dataSize, int header) {
        ByteDataRecord byteDataRecord = new ByteDataRecord(emfRecordArr[0]);
        byteDataRecord.setDataSize(dataSize);
        // The array must have room for at least the four header bytes.
        if (dataSize < 4) {
            throw new ArgumentOutOfRangeException2("dataSize");
        }
        byte[] bytes = new byte[dataSize];
        // the already consumed header value goes first, little-endian
        bytes[0] = (byte) (header & 255);
        // For header 0x01020304 the bytes become 04, 03, 02, 01; each cast keeps only the low
        // eight bits of its shift.
        bytes[1] = (byte) (header >> 8);
        bytes[2] = (byte) (header >> 16);
        bytes[3] = (byte) (header >> 24);
        // The remaining dataSize - 4 bytes are read straight from the base stream into positions 4
        // onward.
        binaryReader.getBaseStream().read(bytes, 4, bytes.length - 4);
        byteDataRecord.setBytes(bytes);
        emfRecordArr[0] = byteDataRecord;
        return true;
    }
}
