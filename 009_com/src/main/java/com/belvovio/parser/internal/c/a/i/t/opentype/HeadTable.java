/*
 * Holds a header table read field by field from an EndianReader and written back by writeTo in the
 * same order, so reading then writing reproduces the layout. The first eight bytes are read as one
 * long whose low 32 bits must equal 65536; otherwise construction throws NotSupportedException2.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.core.shared.engine.toolkit.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.io.EndianReader;
import com.belvovio.parser.internal.io.EndianWriter;

class HeadTable extends TableWriter
{
    long version;
    short flags;
    short unitsPerEm;
    short macStyle;
    int checksum;
    short xMin;
    short yMin;
    short xMax;
    short yMax;
    short lowestRecPpem;
    short fontDirectionHint;
    short indexToLocFormat;
    short glyphDataFormat;
    short ascender;
    short descender;
    short lineGap;
    int advanceWidthMax;
    
    HeadTable(final EndianReader r) {
        this.version = r.readInt64();
        if ((this.version & 0xFFFFFFFFL) != 65536L) {
            throw new NotSupportedException2("Unsupported font head version.");
        }
        this.flags = r.readInt16();
        this.unitsPerEm = r.readInt16();
        this.macStyle = r.readInt16();
        // checksum and advanceWidthMax are read unsigned into ints, giving 0 to 65535, and masked
        // back to 16 bits on write, so 0xFFFF reads as 65535 and is written as the same two bytes.
        this.checksum = r.readUInt16();
        this.xMin = r.readInt16();
        this.yMin = r.readInt16();
        this.xMax = r.readInt16();
        this.yMax = r.readInt16();
        this.lowestRecPpem = r.readInt16();
        this.fontDirectionHint = r.readInt16();
        this.indexToLocFormat = r.readInt16();
        this.glyphDataFormat = r.readInt16();
        this.ascender = r.readInt16();
        this.descender = r.readInt16();
        this.lineGap = r.readInt16();
        this.advanceWidthMax = r.readUInt16();
    }
    
    @Override
    void writeTo(final EndianWriter w) {
        // The write order must match the constructor field by field; moving one write shifts every
        // value after it.
        w.writeInt64(this.version);
        w.writeInt16(this.flags);
        w.writeInt16(this.unitsPerEm);
        w.writeInt16(this.macStyle);
        w.writeInt16(this.checksum & 0xFFFF);
        w.writeInt16(this.xMin);
        w.writeInt16(this.yMin);
        w.writeInt16(this.xMax);
        w.writeInt16(this.yMax);
        w.writeInt16(this.lowestRecPpem);
        w.writeInt16(this.fontDirectionHint);
        w.writeInt16(this.indexToLocFormat);
        w.writeInt16(this.glyphDataFormat);
        w.writeInt16(this.ascender);
        w.writeInt16(this.descender);
        w.writeInt16(this.lineGap);
        w.writeInt16(this.advanceWidthMax & 0xFFFF);
    }
}
