package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/**
 * <p>
 * A HeadTable — font header.
 * </p>
 *
 * <pre>
 * Type      Name               Description
 * Fixed     version            0x00010000 for version 1.0.
 * Fixed     fontRevision       Set by font manufacturer.
 * uint32    checkSumAdjustment To compute: set it to 0, calculate the checksum for the 'head' table and put it in the table directory, sum the entire font as
 *                              a uint32, then store 0xB1B0AFBA - sum. (The checksum for the 'head' table will be wrong as a result. That is OK; do not reset it.)
 * uint32    magicNumber        Set to 0x5F0F3CF5.
 * uint16    flags
 *           Bit 0: Baseline for font at y=0
 *           Bit 1: Left sidebearing at x=0
 *           Bit 2: Instructions may depend on point size
 *           Bit 3: Force ppem to integer values for all internal scaler
 *                  math
 *           Bit 4: Instructions may alter advance width
 *           Bit 5: Font data is 'lossless'
 *           Bit 6: Font converted(produce compatible metric)
 *           Bit 7: Font optimized for ClearType
 *           Bit 8: Reserved.
 *           Bits 9-10: Reserved. + offset 34 for information how
 *                      to use bits 9-10
 * uint16    unitsPerEm         Valid range is 16 to 16384
 * longdate  created
 * longdate  modified
 * FWORD     xMin
 * FWORD     yMin
 * FWORD     xMax
 * FWORD     yMax
 * uint16    macStyle
 * uint16    lowestRecPPEM      Smallest readable size in pixels.
 * int16     fontDirectionHint  0 mixed directional glyphs
 *                              1 only strongly L→R
 *                              2 like 1 but also contains neutrals
 *                              -1 only strongly R→L
 *                              -2 as -1 but also contains neutrals
 * int16     indexToLocFormat   0 for short offsets.
 * int16     glyphDataFormat    0 for current format.
 * </pre>
 */
public class HeadTable extends BooleanElement {
    /**
     * The byte offsets below follow the layout in the class comment: 54 bytes in total, with the
     * checksum at 8, flags at 16, bounds at 36–43 and indexToLocFormat at 50.
     */
    public int version;
    public int fontRevision;
    public long magicNumber;
    public int unitsPerEm;
    public long created;
    public long modified;

    public int macStyle;
    public int fontDirectionHint;
    public short lowestRecPpem;
    public short glyphDataFormat;

    private long checksumAdjustment;

    private int flags;
    private short xMin;
    private short yMin;
    private short xMax;
    private short yMax;
    private short indexToLocFormat;


    /**
     * Each setter updates both the field and the matching bytes in the table data.
     */
    public final void setChecksumAdjustment(long value) {
        writeUInt32(8, this.checksumAdjustment = value);
    }

    public final int getFlags() {
        return this.flags;
    }

    public final void setFlags(int value) {
        writeUInt16(16, this.flags = value);
    }

    public final void setXMin(short value) {
        writeInt16(36, this.xMin = value);
    }

    public final short getYMin() {
        return this.yMin;
    }
    public final void setYMin(short value) {
        writeInt16(38, this.yMin = value);
    }

    public final void setXMax(short value) {
        writeInt16(40, this.xMax = value);
    }

    public final void setYMax(short value) {
        writeInt16(42, this.yMax = value);
    }

    public final void setIndexToLocFormat(short value) {
        writeInt16(50, this.indexToLocFormat = value);
    }

    /**
     * Bit 4 is 0x10, and the masks keep the value within 16 bits. Setting it turns flags 0x000B
     * into 0x001B, and clearing it turns 0x001B back into 0x000B.
     */
    public final void setAdvanceWidthFlag(boolean value) {
        // Bit 4: Instructions may alter advance width
        if (value) setFlags((getFlags() & 65535 | 0x10) & 65535);
        else setFlags(getFlags() & 65535 & ~0x10 & 65535);
    }

    public HeadTable(byte[] tableData) {

        super("head", tableData);

        FontDataReader reader = new FontDataReader(tableData);

        this.version = reader.readInt32();
        // 65536 is 0x00010000, the Fixed encoding of version 1.0.
        if (version != 65536) {
            throw new SerializationException2(
                    StringHelper.format("Version of 'head' table is incorrect: {0}, expected {1} for v1.0", version, 65536));
        }

        this.fontRevision = reader.readInt32();
        // The checksum adjustment is set to 0, which the class comment requires before checksums
        // are computed.
        this.setChecksumAdjustment(0L);

        // The stored adjustment is skipped instead of read, so the field stays 0.
        reader.setPosition(reader.getPosition() + 4);

        this.magicNumber = reader.readOffset();
        // The mask compares the value as unsigned 32-bit. 1594834165 is 0x5F0F3CF5 in decimal.
        if ((this.magicNumber & 0xffffffffL) != 0x5F0F3CF5L) {
            throw new SerializationException2(
                    StringHelper.format("Magic number of 'head' table is incorrect: {0}, expected {1}", magicNumber, 1594834165));
        }

        this.flags = reader.readUInt16();
        this.unitsPerEm = reader.readUInt16();
        this.created = reader.readLongOffset();
        this.modified = reader.readLongOffset();

        this.xMin = reader.readInt16();
        this.yMin = reader.readInt16();
        this.xMax = reader.readInt16();
        this.yMax = reader.readInt16();

        this.macStyle = reader.readUInt16();
        this.lowestRecPpem = reader.readInt16();
        this.fontDirectionHint = reader.readInt16();
        this.indexToLocFormat = reader.readInt16();
        this.glyphDataFormat = reader.readInt16();

        // Anything other than exactly 54 bytes fails, including trailing data.
        if (tableData.length != reader.getPosition()) {
            throw new SerializationException2(
                    "Incorrect length of 'head' table");
        }
    }
}
