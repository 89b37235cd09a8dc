/*
 * Reads the font header table field by field from a ByteStreamReader positioned at its start. Any
 * version other than 0x00010000 in the low 32 bits is rejected with NotSupportedException2. The
 * reads follow the table's byte layout, so their order cannot change.
 */
package com.belvovio.parser.internal.font.cache;

import com.belvovio.parser.internal.components.shared.engine.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.util.ByteStreamReader;

public class HeadTable extends FontTable {
    public long version;
    public short fontRevisionHigh;
    public short fontRevisionLow;
    public short checksumAdjustmentHigh;
    public int magicNumber;
    public short flags;
    public short unitsPerEm;
    public short createdHigh;
    public short createdLow;
    public short modifiedHigh;
    public short modifiedLow;
    public short xMin;
    public short yMin;
    public short xMax;
    public short yMax;
    public short macStyle;
    public int glyphDataFormat;

    public HeadTable(ByteStreamReader reader) {
        version = reader.readLong();
        if ((version & 0xFFFFFFFFL) != 0x00010000L) {
            throw new NotSupportedException2("Unsupported font head version.");
        }

        fontRevisionHigh = reader.readShort();
        fontRevisionLow = reader.readShort();
        checksumAdjustmentHigh = reader.readShort();
        // Discards the 16-bit value after checksumAdjustmentHigh so the next read starts at the
        // magic number.
        reader.readShort();
        // Both halves are read unsigned so a set top bit in the second half cannot fill the upper
        // 16 bits with ones; for example, halves 0x1234 and 0x8001 give 0x12348001.
        magicNumber = (reader.readUShort() << 16) | reader.readUShort();
        flags = reader.readShort();
        unitsPerEm = reader.readShort();
        createdHigh = reader.readShort();
        createdLow = reader.readShort();
        modifiedHigh = reader.readShort();
        modifiedLow = reader.readShort();
        xMin = reader.readShort();
        yMin = reader.readShort();
        xMax = reader.readShort();
        yMax = reader.readShort();
        macStyle = reader.readShort();
        glyphDataFormat = reader.readUShort();
    }
}
