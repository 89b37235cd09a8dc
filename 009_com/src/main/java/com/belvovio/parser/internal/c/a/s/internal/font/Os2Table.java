/*
 * Reads an OS/2 table from its raw bytes into fields, in the fixed order of the table layout, and
 * checks that the version-dependent fields consume the data exactly. The class also keeps the
 * bytes, so a setter can write fsSelection straight back into the table data as well as into its
 * field.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;

class Os2Table extends BooleanElement {
    /**
     * Holds the raw 16-bit version; the constructor uses it to decide which optional fields are
     * present.
     */
    private int version;
    private short avgCharWidth;
    private int weightClass;
    private int widthClass;
    private int fsType;
    private short subscriptXSize;
    private short subscriptYSize;
    private short subscriptXOffset;
    private short subscriptYOffset;
    private short superscriptXSize;
    private short superscriptYSize;
    private short superscriptXOffset;
    private short superscriptYOffset;
    private short strikeoutSize;
    private short strikeoutPosition;
    private short familyClass;
    /**
     * Ten bytes, read one at a time at offsets 32 to 41.
     */
    private byte[] panose;
    private long unicodeRange1;
    private long unicodeRange2;
    private long unicodeRange3;
    private long unicodeRange4;
    /**
     * Four raw bytes at offsets 58 to 61, kept uninterpreted.
     */
    private byte[] vendorId;
    private int firstCharIndex;
    private int lastCharIndex;
    private int typoAscender;
    private short typoDescender;
    private short fsSelection;
    private short typoLineGap;
    private int winAscent;
    private int winDescent;
    private long codePageRange1;
    private long codePageRange2;
    private short xHeight;
    private short capHeight;
    private int defaultChar;
    private int breakChar;
    private int maxContext;


    public final int getVersion() {
        return this.version;
    }

    public final short getFsSelection() {
        return this.fsSelection;
    }

    public final void setFsSelection(short value) {
        // Writes to the table bytes as well as the field. 62 is where this constructor reads
        // fsSelection: 2-byte fields fill 0–31, panose 32–41, the four ranges 42–57 and the vendor
        // 58–61, so fsSelection follows at 62.
        writeInt16(62, fsSelection = value);
    }



    /**
     * Each read advances one shared reader, so the order of the reads below fixes the byte offset
     * of every field; moving or dropping a read shifts everything after it and breaks both the
     * length check and the offset used by setFsSelection. Worked example: the sixteen 2-byte
     * fields up to familyClass end at byte 32, and winDescent ends at byte 78.
     */
    public Os2Table(byte[] tableData) {
        super("OS/2", tableData);

        FontDataReader reader = new FontDataReader(tableData);

        this.version = reader.readUInt16();
        this.avgCharWidth = reader.readInt16();
        this.weightClass = reader.readUInt16();
        this.widthClass = reader.readUInt16();
        this.fsType = reader.readUInt16();
        this.subscriptXSize = reader.readInt16();
        this.subscriptYSize = reader.readInt16();
        this.subscriptXOffset = reader.readInt16();
        this.subscriptYOffset = reader.readInt16();
        this.superscriptXSize = reader.readInt16();
        this.superscriptYSize = reader.readInt16();
        this.superscriptXOffset = reader.readInt16();
        this.superscriptYOffset = reader.readInt16();
        this.strikeoutSize = reader.readInt16();
        this.strikeoutPosition = reader.readInt16();
        this.familyClass = reader.readInt16();

        this.panose = new byte[10];
        for (int index = 0; index < this.panose.length; index++) {
            panose[index] = reader.readByte();
        }

        // Each range takes four bytes through readOffset, filling bytes 42 to 57.
        this.unicodeRange1 = reader.readOffset();
        this.unicodeRange2 = reader.readOffset();
        this.unicodeRange3 = reader.readOffset();
        this.unicodeRange4 = reader.readOffset();

        this.vendorId = new byte[4];
        for (int i = 0; i < this.vendorId.length; i++) {
            this.vendorId[i] = reader.readByte();
        }

        // Read at byte 62, the same offset the setter writes to.
        this.fsSelection = reader.readInt16();
        this.firstCharIndex = reader.readUInt16();
        this.lastCharIndex = reader.readUInt16();

        // Read unsigned, though typoDescender and typoLineGap below are read signed.
        this.typoAscender = reader.readUInt16();
        this.typoDescender = reader.readInt16();
        this.typoLineGap = reader.readInt16();
        this.winAscent = reader.readUInt16();
        this.winDescent = reader.readUInt16();

        // Version above 0 adds the two code page ranges, version above 1 adds five more 2-byte
        // fields, and version above 4 adds two more 2-byte fields.
        if (TypeHelper.castInt(getVersion(), 8) > 0) {
            // A version 1 table ends after these two 4-byte values, at byte 86.
            this.codePageRange1 = reader.readOffset();
            this.codePageRange2 = reader.readOffset();
            if (TypeHelper.castInt(getVersion(), 8) > 1) {
                // These five 2-byte fields bring the table to 96 bytes for versions 2 to 4.
                this.xHeight = reader.readInt16();
                this.capHeight = reader.readInt16();
                this.defaultChar = reader.readUInt16();
                this.breakChar = reader.readUInt16();
                this.maxContext = reader.readUInt16();
                if (TypeHelper.castInt(getVersion(), 8) > 4) {
                    // Both values are read only to advance the reader to byte 100 and are not
                    // stored.
                    reader.readUInt16();
                    reader.readUInt16();
                }
            }
        }

        // By the field sizes above, a version 0 table is 78 bytes, version 1 is 86, versions 2 to 4
        // are 96 and later versions 100. Any other length is rejected.
        if (reader.getPosition() != tableData.length) {
            // For example, a version 0 table of 80 bytes leaves the reader at 78 and fails here.
            throw new SerializationException2(
                    "Incorrect length of 'OS/2' table");
        }
    }
}
