/*
 * Parses the OS/2 metrics table from a reader positioned at its start, storing each field as it
 * appears in the table. The table version decides how far the read goes. Version 0 stops after
 * winDescent, version 1 adds the two code page ranges, and version 2 or later adds sxHeight
 * through maxContext. getStyleFlags then turns the selection bits into a compact style mask.
 */
package com.belvovio.parser.internal.font.lookup;

import com.belvovio.parser.internal.core.base.engine.impl.fontutil.ByteReader;

public class FontHeader {
    public int version;
    public short avgCharWidth;
    public int weightClass;
    public int widthClass;
    public int fsType;
    public short ySubscriptXSize;
    public short ySubscriptYSize;
    public short ySubscriptXOffset;
    public short ySubscriptYOffset;
    public short ySuperscriptXSize;
    public short ySuperscriptYSize;
    public short ySuperscriptXOffset;
    public short ySuperscriptYOffset;
    public short yStrikeoutSize;
    public short yStrikeoutPosition;
    public short familyClass;
    public byte[] panose;
    public long unicodeRange1;
    public long unicodeRange2;
    public long unicodeRange3;
    public long unicodeRange4;
    public byte[] vendorId;
    public int selection;
    public int firstCharIndex;
    public int lastCharIndex;
    public short typoAscender;
    public short typoDescender;
    public short typoLineGap;
    public int winAscent;
    public int winDescent;
    public long codePageRange1;
    public long codePageRange2;
    public short sxHeight;
    public short sCapHeight;
    public int defaultChar;
    public int breakChar;
    public int maxContext;

    /**
     * Maps fsSelection bits to a mask: bit 0 (italic) gives 2, bit 1 (underscore) gives 4, bit 4
     * (strikeout) gives 8 and bit 5 (bold) gives 1, and all other bits are ignored. For example,
     * selection 0x21 yields 1 | 2 = 3.
     */
    public final int getStyleFlags() {
        return 0 | ((this.selection & 0xffff & 1) != 0 ? 2 : 0) | ((this.selection & 0xffff & 2) != 0 ? 4 : 0)
                | ((this.selection & 0xffff & 0x10) != 0 ? 8 : 0) | ((this.selection & 0xffff & 0x20) != 0 ? 1 : 0);
    }

    public FontHeader(ByteReader reader) {
        this.version = reader.readUInt16();
        this.avgCharWidth = reader.readInt16();
        this.weightClass = reader.readUInt16();
        this.widthClass = reader.readUInt16();
        this.fsType = reader.readUInt16();
        this.ySubscriptXSize = reader.readInt16();
        this.ySubscriptYSize = reader.readInt16();
        this.ySubscriptXOffset = reader.readInt16();
        this.ySubscriptYOffset = reader.readInt16();
        this.ySuperscriptXSize = reader.readInt16();
        this.ySuperscriptYSize = reader.readInt16();
        this.ySuperscriptXOffset = reader.readInt16();
        this.ySuperscriptYOffset = reader.readInt16();
        this.yStrikeoutSize = reader.readInt16();
        this.yStrikeoutPosition = reader.readInt16();
        this.familyClass = reader.readInt16();
        // Panose and vendor ID are kept as raw byte arrays of fixed length, 10 and 4 bytes.
        this.panose = reader.readBytes(10);
        this.unicodeRange1 = reader.readUInt32();
        this.unicodeRange2 = reader.readUInt32();
        this.unicodeRange3 = reader.readUInt32();
        this.unicodeRange4 = reader.readUInt32();
        this.vendorId = reader.readBytes(4);
        this.selection = reader.readUInt16();
        this.firstCharIndex = reader.readUInt16();
        this.lastCharIndex = reader.readUInt16();
        this.typoAscender = reader.readInt16();
        this.typoDescender = reader.readInt16();
        this.typoLineGap = reader.readInt16();
        this.winAscent = reader.readUInt16();
        this.winDescent = reader.readUInt16();
        // A version 0 table ends after winDescent, so the code page ranges are set to zero rather
        // than read from the bytes that follow.
        if ((this.version & 0xffff) >= 1) {
            this.codePageRange1 = reader.readUInt32();
            this.codePageRange2 = reader.readUInt32();
        } else {
            this.codePageRange1 = 0L;
            this.codePageRange2 = 0L;
        }
        // For versions 0 and 1 these five fields keep their default of zero, and the reader stops
        // after the last field it read.
        if ((this.version & 0xffff) >= 2) {
            this.sxHeight = reader.readInt16();
            this.sCapHeight = reader.readInt16();
            this.defaultChar = reader.readUInt16();
            this.breakChar = reader.readUInt16();
            this.maxContext = reader.readUInt16();
        }
    }
}
