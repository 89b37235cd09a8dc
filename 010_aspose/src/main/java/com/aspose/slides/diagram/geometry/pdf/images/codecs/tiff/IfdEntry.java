/*
 * Holds one 12-byte TIFF directory entry (tag, type, count, value or offset) and maps the four
 * strip-related tags to slot numbers that TiffImageCopier switches on. The two read methods are
 * the same apart from the reader class they use.
 */
package com.aspose.slides.diagram.geometry.pdf.images.codecs.tiff;

import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;

public class IfdEntry {
    public void readBigEndian(BinaryReader reader) {
        // Tags are read as signed shorts, so values from 0x8000 up become negative and fall to the
        // unknown slot.
        tag = reader.readShort();
        type = reader.readShort();
        count = reader.readInt();
        valueOffset = reader.readInt();
    }

    public void readLittleEndian(DataReader reader) {
        tag = reader.readShort();
        type = reader.readShort();
        count = reader.readInt();
        valueOffset = reader.readInt();
    }

    public int getValueOffset() {
        return valueOffset;
    }

    public int getTagIndex() {
        // The copier's switch has no case for slot 4, so those entries are skipped.
        switch (tag) {
            case 0x101: // ImageLength
                return 0;
            case 0x111: // StripOffsets
                return 2;
            case 0x116: // RowsPerStrip
                return 1;
            case 0x117: // StripByteCounts
                return 3;

            default:
                return 4; // Unknown
        }
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        // This also throws for an entry that was never read, whose type is still -1.
        if ((type < 1) | (type > 5))
            throw new ArgumentException("");
        return type;
    }

    private int tag = -1;
    private int type = -1;
    private int count = -1;
    private int valueOffset = -1;

    private static final int UNSET = -1;
}
