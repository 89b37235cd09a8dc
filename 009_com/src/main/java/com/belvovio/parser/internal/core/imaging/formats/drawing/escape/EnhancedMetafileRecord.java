/*
 * Parses the fixed 34-byte header of an enhanced-metafile escape payload into fields and copies
 * every byte after it into data. isEnhancedMetafile is a quick check on the first four bytes that
 * can run before construction. isValid then checks the parsed header against fixed values and
 * against the length of the copied payload.
 */
package com.belvovio.parser.internal.core.imaging.formats.drawing.escape;

import com.belvovio.parser.internal.core.imaging.formats.drawing.exceptions.FormatException2;
import com.belvovio.parser.internal.core.imaging.formats.drawing.codec.ByteCodec;

public class EnhancedMetafileRecord {
    private final long signature;
    private final long version;
    private final long revision;
    public final int reserved;
    private final long flags;
    public final long width;
    public final long dataSize;
    public final long height;
    public final long resolution;

    public final byte[] data;

    /**
     * Fields are read in order at a running offset: three 4-byte values, a 2-byte value at offset
     * 12, then five more 4-byte values, so the header ends at 34. An input of exactly 34 bytes
     * gives an empty data array, and anything shorter throws FormatException2 before any read.
     */
    public EnhancedMetafileRecord(byte[] recordData) {
        if (recordData.length < 34)
            throw new FormatException2("META_ESCAPE_ENHANCED_METAFILE record is too short.");
        int offset = 0;
        signature = ByteCodec.readUnsignedInt(recordData, offset);
        offset += 4;
        version = ByteCodec.readUnsignedInt(recordData, offset);
        offset += 4;
        revision = ByteCodec.readUnsignedInt(recordData, offset);
        offset += 4;
        reserved = ByteCodec.readUnsignedShort(recordData, offset);
        offset += 2;
        flags = ByteCodec.readUnsignedInt(recordData, offset);
        offset += 4;
        width = ByteCodec.readUnsignedInt(recordData, offset);
        offset += 4;
        dataSize = ByteCodec.readUnsignedInt(recordData, offset);
        offset += 4;
        height = ByteCodec.readUnsignedInt(recordData, offset);
        offset += 4;
        resolution = ByteCodec.readUnsignedInt(recordData, offset);
        offset += 4;

        assert offset == 34;

        // The bytes after the header are copied into a new array, so later changes to recordData
        // do not reach data.
        int dataLength = recordData.length - offset;
        data = new byte[dataLength];
        System.arraycopy(recordData, offset, data, 0, dataLength);
    }

    // The record starts with the "WMFC" comment identifier.
    public static boolean isEnhancedMetafile(byte[] recordData) {
        // Arrays of four bytes or fewer return false without reading anything.
        if (recordData.length > 4)
            return ByteCodec.readUnsignedInt(recordData, 0) == 0x43464D57L;
        return false;
    }

    /**
     * Returns false at the first failed check. A record passes only if the three header constants
     * match, flags is zero, dataSize is at most 8192 and dataSize equals the number of bytes
     * copied after the header; for example, a 40-byte input passes the last check only when
     * dataSize is 6.
     */
    public boolean isValid() {
        if (signature != 0x43464D57L)
            return false;
        if (version != 0x00000001)
            return false;
        if (revision != 0x00010000)
            return false;
        if (flags != 0)
            return false;
        if (dataSize > 8192)
            return false;
        if (dataSize != data.length)
            return false;
        return true;
    }
}
