/*
 * Coverage table that maps a contiguous run of codes to 16-bit glyph ids read after a fixed
 * header.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

public class RangeCoverage extends CoverageBase {
    private long firstCode;
    private long codeCount;
    private int[] glyphIds;
    private final int tableLength;

    public RangeCoverage(int format, int length, FontContext context) {
        super(format, length, context);
        this.tableLength = length;
    }

    @Override
    public void readFrom(BinaryReader reader) {
        // Two 32-bit header values are read and discarded.
        reader.readUInt32();
        reader.readUInt32();
        this.firstCode = reader.readUInt32();
        this.codeCount = reader.readUInt32();
        // Each id takes two bytes, so the count may not exceed half the table length. Because
        // tableLength is an int, this also keeps codeCount at most 2^31 - 1, so the int cast below
        // stays non-negative.
        if ((this.codeCount & 0xffffffffL) * 2L > (this.tableLength & 0xffffffffL)) {
            throw new FontFormatException2(
                    "incorrect count of glyph ids");
        }
        glyphIds = new int[(int) codeCount];

        for (int i = 0; i < (codeCount & 0xffffffffL); i++) {
            glyphIds[i] = reader.readUInt16();
        }

        // The base class reads only after all ids are in.
        super.readFrom(reader);
    }

    @Override
    public int lookupIndex(int codepoint) {
        // With firstCode 32 and codeCount 3, codes 32 to 34 map to glyphIds[0] to glyphIds[2]; 31,
        // 35 and any negative code give 0.
        if ((codepoint >= (this.firstCode & 0xffffffffL)) &&
                (codepoint < ((this.firstCode & 0xffffffffL) + (this.codeCount & 0xffffffffL) & 0xffffffffL))) {
            return this.glyphIds[(int) (codepoint - (this.firstCode & 0xffffffffL) & 0xffffffffL)] & 0xffff;
        } else {
            return 0;
        }
    }
}
