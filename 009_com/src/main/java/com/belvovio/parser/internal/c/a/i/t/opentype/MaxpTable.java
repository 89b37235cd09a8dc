/*
 * Holds a maximum-profile table. numGlyphs is always read, and the thirteen further unsigned
 * 16-bit limits are read only when the version's low 32 bits equal 65536. writeTo mirrors the
 * constructor, so a table read in the short form is written back with only its version and glyph
 * count.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.core.shared.engine.toolkit.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.io.EndianReader;
import com.belvovio.parser.internal.io.EndianWriter;

class MaxpTable extends TableWriter
{
    long version;
    int numGlyphs;
    int maxPoints;
    int maxContours;
    int maxCompositePoints;
    int maxCompositeContours;
    int maxZones;
    int maxTwilightPoints;
    int maxStorage;
    int maxFunctionDefs;
    int maxInstructionDefs;
    int maxStackElements;
    int maxInstructionSize;
    int maxComponentElements;
    int maxComponentDepth;
    
    MaxpTable(final EndianReader r) {
        this.version = r.readInt64();
        // numGlyphs is read before the version test, so the short form still carries it.
        this.numGlyphs = r.readUInt16();
        // Low 32 bits of 20480 mark the short form: reading stops here and every other limit stays
        // 0.
        if ((this.version & 0xFFFFFFFFL) == 20480L) {
            return;
        }
        // Any version other than these two throws NotSupportedException2.
        if ((this.version & 0xFFFFFFFFL) != 65536L) {
            throw new NotSupportedException2("Unsupported maximum profile version.");
        }
        this.maxPoints = r.readUInt16();
        this.maxContours = r.readUInt16();
        this.maxCompositePoints = r.readUInt16();
        this.maxCompositeContours = r.readUInt16();
        this.maxZones = r.readUInt16();
        this.maxTwilightPoints = r.readUInt16();
        this.maxStorage = r.readUInt16();
        this.maxFunctionDefs = r.readUInt16();
        this.maxInstructionDefs = r.readUInt16();
        this.maxStackElements = r.readUInt16();
        this.maxInstructionSize = r.readUInt16();
        this.maxComponentElements = r.readUInt16();
        this.maxComponentDepth = r.readUInt16();
    }
    
    @Override
    void writeTo(final EndianWriter w) {
        w.writeInt64(this.version);
        // Masking keeps each value within 16 bits; the fields are read unsigned, so values from 0
        // to 65535 pass through unchanged.
        w.writeInt16(this.numGlyphs & 0xFFFF);
        // Same short-form test as the constructor, so nothing after the glyph count is written.
        if ((this.version & 0xFFFFFFFFL) == 20480L) {
            return;
        }
        w.writeInt16(this.maxPoints & 0xFFFF);
        w.writeInt16(this.maxContours & 0xFFFF);
        w.writeInt16(this.maxCompositePoints & 0xFFFF);
        w.writeInt16(this.maxCompositeContours & 0xFFFF);
        w.writeInt16(this.maxZones & 0xFFFF);
        w.writeInt16(this.maxTwilightPoints & 0xFFFF);
        w.writeInt16(this.maxStorage & 0xFFFF);
        w.writeInt16(this.maxFunctionDefs & 0xFFFF);
        w.writeInt16(this.maxInstructionDefs & 0xFFFF);
        w.writeInt16(this.maxStackElements & 0xFFFF);
        w.writeInt16(this.maxInstructionSize & 0xFFFF);
        w.writeInt16(this.maxComponentElements & 0xFFFF);
        w.writeInt16(this.maxComponentDepth & 0xFFFF);
    }
}
