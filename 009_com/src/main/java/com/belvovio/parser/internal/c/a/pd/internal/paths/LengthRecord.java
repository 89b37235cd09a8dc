/*
 * Holds the length record with marker 0 or 3, whose body carries a total length, a maximum length
 * and a checksum; toBytes writes them back at offsets 2, 4 and 14 of a 26-byte buffer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.paths;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.binary.BinaryConverter;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.ByteConverter;

public class LengthRecord extends PathRecord {
    private boolean definite;

    private int maxLength;

    private int checksum;

    private int totalLength;

    public LengthRecord(byte[] rec) {
        short marker = ByteConverter.readInt16(rec, 0);
        // Marker 0 sets definite to true, while marker 3 goes through setDefinite, which stores
        // the inverse and leaves it false; toBytes maps these back to 0 and 3.
        if (marker == 0) {
            definite = true;
        } else if (marker == 3) {
            setDefinite(true);
        } else {
            throw new ArgumentException2("Incorrect data for LengthRecord creation");
        }
        totalLength = ByteConverter.readInt16(rec, 2);
        maxLength = ByteConverter.readInt16(rec, 4);
        // The mask keeps the checksum as an unsigned 16-bit value, so a stored -1 becomes 65535
        // instead of staying negative.
        checksum = 0x0000FFFF & (ByteConverter.readInt16(rec, 14));
    }
    public LengthRecord() {
        // Definite stays false here, so a record built this way serializes with marker 3.
        maxLength = 1;
    }
    // The stored flag is the inverse of the given value
    public final void setDefinite(boolean value) {
        definite = !value;
    }

    @Override
    public byte[] toBytes() {
        byte[] buffer = new byte[getRecordSize()];
        buffer[1] = definite ? (byte) 0x00 : 0x03;
        BinaryConverter.DEFAULT.writeInt16((short) totalLength, buffer, 2);
        BinaryConverter.DEFAULT.writeInt16((short) maxLength, buffer, 4);
        buffer[7] = 0x01;
        BinaryConverter.DEFAULT.writeInt16((short) checksum, buffer, 14);
        return buffer;
    }
}
