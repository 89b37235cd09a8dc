/*
 * Base for records that supply their tag and payload as one array through toBytes. writeTo frames
 * that array on a BigEndianWriter as length, then the bytes, then a checksum.
 */
package com.belvovio.parser.internal.c.a.e.i.records;

import com.belvovio.parser.internal.system.io.MemoryObjectStream;
import com.belvovio.parser.internal.bundled.imaging.engine.impl.checksums.Checksum;
import com.belvovio.parser.internal.bundled.imaging.engine.impl.numerics.NumericConverter;
import com.belvovio.parser.internal.image.png.BigEndianWriter;

public abstract class Record {
    protected abstract byte[] toBytes();

    public void writeTo(BigEndianWriter writer) {
        MemoryObjectStream dataStream = new MemoryObjectStream(toBytes());
        Checksum checksum = new Checksum();
        // The written length excludes the 4-byte tag
        long dataLength = dataStream.getLength() - 4;
        // The checksum comes from the stream that holds the tag and payload together. For a
        // HeaderRecord the length is 0, yet four bytes still follow it.
        int checksumValue = checksum.computeChecksum(dataStream);

        writer.writeInt(NumericConverter.toLong(Long.valueOf(dataLength), 11));
        writer.writeRange(dataStream.toArray(), 0, NumericConverter.toInt(Long.valueOf(dataStream.getLength()), 11));
        writer.writeInt(NumericConverter.toLong(Integer.valueOf(checksumValue), 9));
    }
}
