/*
 * Parses a fixed-layout header table field by field from the reader's current position and exposes
 * the parsed values as public fields. Input whose version or magic value differs from the expected
 * constants is rejected. getStyleFlags derives a small style bit set from the stored macStyle
 * value.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.api.shared.exceptions.NotSupportedException;
import com.belvovio.parser.internal.core.api.shared.internal.io.BinaryReader;

public class FontHeaderTable {
    public long version;
    public long fontRevision;
    public long checksumAdjustment;
    public long magicNumber;
    public int flags;
    public int unitsPerEm;
    public short xMin;
    public short yMin;
    public short xMax;
    public short yMax;
    public int macStyle;
    public int lowestRecPpem;
    public short fontDirectionHint;
    public short indexToLocFormat;
    public short glyphDataFormat;

    /**
     * Keeps only the three lowest macStyle bits: 0x0005 gives 5, 0x0008 gives 0 and 0x000F gives
     * 7.
     */
    public final int getStyleFlags() {
        return 0
                | (((macStyle & 0xFFFF) & 0x0001) != 0 ? 1 : 0)
                | (((macStyle & 0xFFFF) & 0x0002) != 0 ? 2 : 0)
                | (((macStyle & 0xFFFF) & 0x0004) != 0 ? 4 : 0);
    }

    /**
     * Fields must be read in exactly this order because each read advances the reader. A
     * mismatched version or magic value throws NotSupportedException and leaves the reader part
     * way through the table.
     */
    public FontHeaderTable(BinaryReader reader) {
        this.version = reader.readUInt32();
        if ((this.version & 0xffffffffL) != (0x00010000 & 0xffffffffL))
            throw new NotSupportedException("Unsupported font head version.");

        this.fontRevision = reader.readUInt32();
        this.checksumAdjustment = reader.readUInt32();
        this.magicNumber = reader.readUInt32();

        if ((this.magicNumber & 0xffffffffL) != (0x5F0F3CF5 & 0xffffffffL))
            throw new NotSupportedException("Unsupported font head magic number.");

        this.flags = reader.readUInt16();
        this.unitsPerEm = reader.readUInt16();
        // four values that are read but not kept
        reader.readInt32();
        reader.readInt32();
        reader.readInt32();
        reader.readInt32();
        this.xMin = reader.readInt16();
        this.yMin = reader.readInt16();
        this.xMax = reader.readInt16();
        this.yMax = reader.readInt16();
        this.macStyle = reader.readUInt16();
        this.lowestRecPpem = reader.readUInt16();
        this.fontDirectionHint = reader.readInt16();
        this.indexToLocFormat = reader.readInt16();
        this.glyphDataFormat = reader.readInt16();
    }
}
