/*
 * Parses a profile table from the reader's current position: a version and a glyph count, then,
 * for one accepted version, thirteen further 16-bit limits in fixed order. A short version stops
 * after the glyph count and leaves the limit fields at zero. Any other version throws
 * NotSupportedException after its first two fields are consumed.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.api.shared.exceptions.NotSupportedException;
import com.belvovio.parser.internal.core.api.shared.internal.io.BinaryReader;

public class MaxProfileTable extends FontTable {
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

    public MaxProfileTable(BinaryReader reader) {
        this.version = reader.readUInt32();
        this.numGlyphs = reader.readUInt16();

        // only the glyph count is present in this version
        if ((this.version & 0xffffffffL) == 0x00005000)
            return;
        // The short-version check must come first, since only 0x00010000 passes this test and the
        // short form would otherwise be rejected.
        if ((this.version & 0xffffffffL) != 0x00010000)
            throw new NotSupportedException("Unsupported maximum profile version.");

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
