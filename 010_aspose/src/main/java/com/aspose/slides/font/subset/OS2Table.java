/*
 * Parses the OS/2 metrics table from a reader positioned at its start, filling the public fields
 * in file order. The version read first decides how many fields follow: later versions append
 * fields. Any field past the end of the given version keeps its Java default of zero or null.
 * getStyleFlags converts the fsSelection bits to the same flag layout as
 * FontHeaderTable.getMacStyleBits, plus 0x08 for strikeout.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.binaryio.DataReader;

public class OS2Table {
    public int version;
    public short xAvgCharWidth;
    public int usWeightClass;
    public int usWidthClass;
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
    public short sFamilyClass;
    public byte[] panose;
    public long unicodeRange1;
    public long unicodeRange2;
    public long unicodeRange3;
    public long unicodeRange4;
    public byte[] vendorId;
    public int fsSelection;
    public int usFirstCharIndex;
    public int usLastCharIndex;
    public short sTypoAscender;
    public short sTypoDescender;
    public short sTypoLineGap;
    public int usWinAscent;
    public int usWinDescent;
    public long codePageRange1;
    public long codePageRange2;
    public short sxHeight;
    public short sCapHeight;
    public int usDefaultChar;
    public int usBreakChar;
    public int usMaxContext;

    // Maps the fsSelection bits to style flags.
    public int getStyleFlags() {
        // fsSelection bit 0 (italic) becomes 0x02, bit 1 (underscore) 0x04, bit 4 (strikeout) 0x08
        // and bit 5 (bold) 0x01; for example 0x0021 gives 0x03.
        int res = 0;
        if ((fsSelection & 0xFFFF & 0x0001) != 0) {
            res |= 0x02;
        }
        if ((fsSelection & 0xFFFF & 0x0002) != 0) {
            res |= 0x04;
        }
        if ((fsSelection & 0xFFFF & 0x0010) != 0) {
            res |= 0x08;
        }
        if ((fsSelection & 0xFFFF & 0x0020) != 0) {
            res |= 0x01;
        }
        return res;
    }

    public OS2Table(DataReader reader) {
        version = reader.readUnsignedShort();
        xAvgCharWidth = reader.readShort();
        usWeightClass = reader.readUnsignedShort();
        usWidthClass = reader.readUnsignedShort();
        fsType = reader.readUnsignedShort();
        ySubscriptXSize = reader.readShort();
        ySubscriptYSize = reader.readShort();
        ySubscriptXOffset = reader.readShort();
        ySubscriptYOffset = reader.readShort();
        ySuperscriptXSize = reader.readShort();
        ySuperscriptYSize = reader.readShort();
        ySuperscriptXOffset = reader.readShort();
        ySuperscriptYOffset = reader.readShort();
        yStrikeoutSize = reader.readShort();
        yStrikeoutPosition = reader.readShort();
        sFamilyClass = reader.readShort();

        // panose is a fixed 10-byte block and vendorId below is a 4-byte tag; both are kept as raw
        // bytes.
        panose = reader.readBytes(10);
        unicodeRange1 = reader.readLong();

        unicodeRange2 = reader.readLong();
        unicodeRange3 = reader.readLong();
        unicodeRange4 = reader.readLong();

        vendorId = reader.readBytes(4);
        fsSelection = reader.readUnsignedShort();
        usFirstCharIndex = reader.readUnsignedShort();
        usLastCharIndex = reader.readUnsignedShort();
        sTypoAscender = reader.readShort();
        sTypoDescender = reader.readShort();
        sTypoLineGap = reader.readShort();
        usWinAscent = reader.readUnsignedShort();
        usWinDescent = reader.readUnsignedShort();

        // Version 0 ends after usWinDescent, so the code page ranges and every later field stay
        // zero.
        if ((version & 0xFFFF) > 0) {
            codePageRange1 = reader.readLong();
            codePageRange2 = reader.readLong();
        } else
            return;

        // Versions 2 and up add sxHeight through usMaxContext; version 1 stops after the code page
        // ranges.
        if ((version & 0xFFFF) > 1) {
            sxHeight = reader.readShort();
            sCapHeight = reader.readShort();
            usDefaultChar = reader.readUnsignedShort();
            usBreakChar = reader.readUnsignedShort();
            usMaxContext = reader.readUnsignedShort();
        } else
            return;
    }
}
