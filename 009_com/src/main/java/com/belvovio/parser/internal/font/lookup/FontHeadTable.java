/*
 * Parses the fixed-layout font header table from a reader positioned at its first byte, and keeps
 * most values as public fields. It consumes 54 bytes in table order. Fields that are not kept are
 * still read, so that the later fields line up.
 */
package com.belvovio.parser.internal.font.lookup;

import com.belvovio.parser.internal.core.base.engine.impl.fontutil.ByteReader;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;

public class FontHeadTable extends FontTable {
    public long tableVersion;
    public short fontRevisionMajor;
    public short fontRevisionMinor;
    public short flags;
    public int checkSumAdjustment;
    public short magicNumberHigh;
    public short magicNumberLow;
    public short unitsPerEm;
    public short createdHigh;
    public short createdLow;
    public short modifiedHigh;
    public short modifiedLow;
    public short xMin;
    public short yMin;
    public short xMax;
    public short yMax;
    public int glyphDataFormat;

    public FontHeadTable(ByteReader reader) {
        this.tableVersion = reader.readUInt32();
        // Only table version 0x00010000 (1.0) is accepted; any other version throws before more
        // bytes are read.
        if ((this.tableVersion & 0xffffffffL) != 65536L) {
            throw new NotSupportedException2("Unsupported font head version.");
        }
        this.fontRevisionMajor = reader.readInt16();
        this.fontRevisionMinor = reader.readInt16();
        this.checkSumAdjustment = (int) reader.readUInt32();
        this.magicNumberHigh = reader.readInt16();
        this.magicNumberLow = reader.readInt16();
        this.flags = reader.readInt16();
        this.unitsPerEm = reader.readInt16();
        // The 64-bit creation time is split: its upper 32 bits are read and discarded, and its
        // lower 32 bits land in createdHigh and createdLow. The modified time follows the same
        // pattern.
        reader.readUInt32();
        this.createdHigh = reader.readInt16();
        this.createdLow = reader.readInt16();
        reader.readUInt32();
        this.modifiedHigh = reader.readInt16();
        this.modifiedLow = reader.readInt16();
        this.xMin = reader.readInt16();
        this.yMin = reader.readInt16();
        this.xMax = reader.readInt16();
        this.yMax = reader.readInt16();
        // These four reads skip macStyle, lowestRecPPEM, fontDirectionHint and indexToLocFormat,
        // so that glyphDataFormat is read from the right offset.
        reader.readUInt16();
        reader.readUInt16();
        reader.readInt16();
        reader.readInt16();
        this.glyphDataFormat = reader.readUInt16();
    }
}
