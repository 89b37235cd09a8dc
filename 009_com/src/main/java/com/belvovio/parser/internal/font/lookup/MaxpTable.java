/*
 * Parses a font's maximum-profile table into public fields. The version and glyph count are always
 * read; thirteen further 16-bit limits are read only for version 0x10000. Version 0x5000 stops
 * after the glyph count and leaves the limits at 0, and any other version throws
 * NotSupportedException2.
 */
package com.belvovio.parser.internal.font.lookup;

import com.belvovio.parser.internal.core.common.engine.impl.fontio.ByteReader;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;

public class MaxpTable extends FontTable {

    public long version;
    public int numGlyphs;
    public int maxPoints;
    public int maxContours;
    public int maxCompositePoints;
    public int maxCompositeContours;
    public int maxZones;
    public int maxTwilightPoints;
    public int maxStorage;
    public int maxFunctionDefs;
    public int maxInstructionDefs;
    public int maxStackElements;
    public int maxSizeOfInstructions;
    public int maxComponentElements;
    public int maxComponentDepth;

    public MaxpTable(ByteReader reader) {
        this.version = reader.readUInt32();
        this.numGlyphs = reader.readUInt16();
        // Masking makes the comparison use the unsigned 32-bit value, whatever sign the long
        // holds.
        if ((this.version & 0xFFFFFFFFL) == 0x5000)
            return;
        if ((this.version & 0xFFFFFFFFL) != 0x10000)
            throw new NotSupportedException2("Unsupported maximum profile version.");        
        // The fields are read in stream order, leaving the reader just past the last limit.
        this.maxPoints = reader.readUInt16();
        this.maxContours = reader.readUInt16();
        this.maxCompositePoints = reader.readUInt16();
        this.maxCompositeContours = reader.readUInt16();
        this.maxZones = reader.readUInt16();
        this.maxTwilightPoints = reader.readUInt16();
        this.maxStorage = reader.readUInt16();
        this.maxFunctionDefs = reader.readUInt16();
        this.maxInstructionDefs = reader.readUInt16();
        this.maxStackElements = reader.readUInt16();
        this.maxSizeOfInstructions = reader.readUInt16();
        this.maxComponentElements = reader.readUInt16();
        this.maxComponentDepth = reader.readUInt16();
    }

}
