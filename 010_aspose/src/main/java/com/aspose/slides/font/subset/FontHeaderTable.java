/*
 * Parses the font header ('head') table from a reader positioned at its start, reading fields in
 * file order. It throws if the version or magic number differs from the expected value.
 * getMacStyleBits then exposes the low three macStyle bits as style flags.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.binaryio.DataReader;

public class FontHeaderTable {
    public long version;
    public long fontRevision;
    public long checkSumAdjustment;
    public long magicNumber;
    public int flags;
    public int unitsPerEm;
    public short xMin;
    public short yMin;
    public short xMax;
    public short yMax;
    public int macStyle;
    public int lowestRecPPEM;
    public short fontDirectionHint;
    public short indexToLocFormat;
    public short glyphDataFormat;

    public FontHeaderTable(DataReader reader) {
        version = reader.readLong();
        // Only the low 32 bits are compared, so the value must equal 0x00010000, version 1.0;
        // anything else throws before more bytes are read.
        if ((version & 0xFFFFFFFFL) != 0x00010000) {
            throw new UnsupportedOperationException("Unsupported font head version.");
        }

        fontRevision = reader.readLong();
        checkSumAdjustment = reader.readLong();
        magicNumber = reader.readLong();
        if ((magicNumber & 0xFFFFFFFFL) != 0x5f0f3cf5) {
            throw new UnsupportedOperationException("Unsupported font head magic number.");
        }

        flags = reader.readUnsignedShort();
        unitsPerEm = reader.readUnsignedShort();
        // These four reads pass over the fields between unitsPerEm and xMin, which are not kept.
        reader.readInt();
        reader.readInt();
        reader.readInt();
        reader.readInt();

        xMin = reader.readShort();
        yMin = reader.readShort();
        xMax = reader.readShort();
        yMax = reader.readShort();
        macStyle = reader.readUnsignedShort();
        lowestRecPPEM = reader.readUnsignedShort();
        fontDirectionHint = reader.readShort();
        indexToLocFormat = reader.readShort();
        glyphDataFormat = reader.readShort();
    }

    public int getMacStyleBits() {
        // Keeps macStyle bits 0 to 2 at the same positions; for example 0x0043 gives 0x03, with
        // the higher bit dropped.
        int res = 0;
        if ((macStyle & 0xFFFF & 0x0001) != 0) {
            res |= 0x01;
        }
        if ((macStyle & 0xFFFF & 0x0002) != 0) {
            res |= 0x02;
        }
        if ((macStyle & 0xFFFF & 0x0004) != 0) {
            res |= 0x04;
        }
        return res;
    }
}
