/*
 * Reads the OS/2 metrics table field by field from a ByteStreamReader, in the table's byte order.
 * The code page ranges, and the five fields from sxHeight on, are read only when the table version
 * includes them. Unsigned 16-bit fields are kept in int so values up to 65535 stay positive.
 * getStyleFlags turns selected fsSelection bits into a separate set of style flags.
 */
package com.belvovio.parser.internal.font.cache;

import com.belvovio.parser.internal.util.ByteStreamReader;

public class Os2Table {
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
    public long ulUnicodeRange1;
    public long ulUnicodeRange2;
    public long ulUnicodeRange3;
    public long ulUnicodeRange4;
    public byte[] achVendId;
    public int fsSelection;
    public int fsFirstCharIndex;
    public int fsLastCharIndex;
    public short sTypoAscender;
    public short sTypoDescender;
    public short sTypoLineGap;
    public int usWinAscent;
    public int usWinDescent;
    public long ulCodePageRange1;
    public long ulCodePageRange2;
    public short sxHeight;
    public short sCapHeight;
    public int usDefaultChar;
    public int usBreakChar;
    public int usMaxContext;

    /**
     * Maps fsSelection bit 0 to 2, bit 1 to 4, bit 4 to 8 and bit 5 to 1, ignoring all other bits.
     * For example, fsSelection 0x21 sets bits 0 and 5 and gives 2 | 1 = 3, and 0x12 gives 4 | 8 =
     * 12.
     */
    public final int getStyleFlags() {
        int styleFlags = 0;
        if ((fsSelection & 0xFFFF & 1) != 0) {
            styleFlags |= 2;
        }

        if ((fsSelection & 0xFFFF & 2) != 0) {
            styleFlags |= 4;
        }

        if ((fsSelection & 0xFFFF & 16) != 0) {
            styleFlags |= 8;
        }

        if ((fsSelection & 0xFFFF & 32) != 0) {
            styleFlags |= 1;
        }

        return styleFlags;
    }

    public Os2Table(ByteStreamReader reader) {
        version = reader.readUShort();
        xAvgCharWidth = reader.readShort();
        usWeightClass = reader.readUShort();
        usWidthClass = reader.readUShort();
        fsType = reader.readUShort();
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
        // The PANOSE classification takes a fixed 10 bytes, and the vendor id below takes 4.
        panose = reader.readBytes(10);
        ulUnicodeRange1 = reader.readLong();
        ulUnicodeRange2 = reader.readLong();
        ulUnicodeRange3 = reader.readLong();
        ulUnicodeRange4 = reader.readLong();
        achVendId = reader.readBytes(4);
        fsSelection = reader.readUShort();
        fsFirstCharIndex = reader.readUShort();
        fsLastCharIndex = reader.readUShort();
        sTypoAscender = reader.readShort();
        sTypoDescender = reader.readShort();
        sTypoLineGap = reader.readShort();
        usWinAscent = reader.readUShort();
        usWinDescent = reader.readUShort();
        // A version 0 table ends after usWinDescent, so these ranges are read only from version 1
        // on and are otherwise set to zero.
        if ((version & 0xFFFF) >= 1) {
            ulCodePageRange1 = 0;
            ulCodePageRange1 = reader.readLong();
            ulCodePageRange2 = reader.readLong();
        } else {
            ulCodePageRange1 = 0;
            ulCodePageRange2 = 0;
        }

        // Version 2 and later tables add these five fields. For older tables they are not read and
        // keep Java's default of 0.
        if ((version & 0xFFFF) >= 2) {
            sxHeight = reader.readShort();
            sCapHeight = reader.readShort();
            usDefaultChar = reader.readUShort();
            usBreakChar = reader.readUShort();
            usMaxContext = reader.readUShort();
        }
    }
}
