/*
 * Reads a font metrics record field by field from a FontReader in the constructor, keeps every
 * value in public fields, and derives style flags from the selection bits. Fields are read
 * strictly in declaration order, and the record's own version number decides how many trailing
 * fields it contains.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.shared.runtime.internal.io.FontReader;

public class FontHeaderTable2 {

    public int formatVersion;

    public short formatRevision;

    public int tableLength;

    public int checksum;

    public int offset;

    public short ascender;

    public short descender;

    public short lineGap;

    public short xMin;

    public short yMin;

    public short xMax;

    public short yMax;

    public short macStyle;

    public short lowestRecPpem;

    public short fontDirectionHint;

    public short indexToLocFormat;

    public byte[] panose;

    public long createdTime;

    public long modifiedTime;

    public long boundsLow;

    public long boundsHigh;

    public byte[] vendorTag;

    public int fsSelection;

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

    // Maps the selection bits to style flags.
    public final int computeStyleFlags() {
        // Bit 0 maps to 2, bit 1 to 4, bit 4 to 8 and bit 5 to 1, and other bits are ignored. For
        // example, fsSelection 0x21 (bits 0 and 5) gives 3.
        return 0 | (((fsSelection & 0xffff) & (1 << 0)) != 0 ? 2 : 0) | (((fsSelection & 0xffff) & (1 << 1)) != 0 ? 4 : 0) | (((fsSelection & 0xffff) & (1 << 4)) != 0 ? 8 : 0) | (((fsSelection & 0xffff) & (1 << 5)) != 0 ? 1 : 0);
    }

    /**
     * Each read consumes from the reader's current position, so the statement order is the record
     * layout, and moving a line shifts every later field. Unsigned 16-bit values go into int
     * fields and unsigned 32-bit values into long fields so their full range fits.
     */
    public FontHeaderTable2(FontReader reader) {
        formatVersion = reader.readUInt16();
        formatRevision = reader.readInt16();
        tableLength = reader.readUInt16();
        checksum = reader.readUInt16();
        offset = reader.readUInt16();
        ascender = reader.readInt16();
        descender = reader.readInt16();
        lineGap = reader.readInt16();
        xMin = reader.readInt16();
        yMin = reader.readInt16();
        xMax = reader.readInt16();
        yMax = reader.readInt16();
        macStyle = reader.readInt16();
        lowestRecPpem = reader.readInt16();
        fontDirectionHint = reader.readInt16();
        indexToLocFormat = reader.readInt16();
        // These ten raw bytes, like the four-byte tag read later, are kept as arrays rather than
        // as numbers.
        panose = reader.readBytes(10);
        createdTime = reader.readUInt32();
        modifiedTime = reader.readUInt32();
        boundsLow = reader.readUInt32();
        boundsHigh = reader.readUInt32();
        vendorTag = reader.readBytes(4);
        fsSelection = reader.readUInt16();
        firstCharIndex = reader.readUInt16();
        lastCharIndex = reader.readUInt16();
        typoAscender = reader.readInt16();
        typoDescender = reader.readInt16();
        typoLineGap = reader.readInt16();
        winAscent = reader.readUInt16();
        winDescent = reader.readUInt16();
        // Version 0 has no code page ranges, so both are set to 0 without reading.
        if ((formatVersion & 0xffff) >= 1) {
            codePageRange1 = reader.readUInt32();
            codePageRange2 = reader.readUInt32();
        } else {
            codePageRange1 = 0;
            codePageRange2 = 0;
        }
        // Below version 2 these five fields are not read and keep Java's default of 0.
        if ((formatVersion & 0xffff) >= 2) {
            sxHeight = reader.readInt16();
            sCapHeight = reader.readInt16();
            defaultChar = reader.readUInt16();
            breakChar = reader.readUInt16();
            maxContext = reader.readUInt16();
        }
    }
}
