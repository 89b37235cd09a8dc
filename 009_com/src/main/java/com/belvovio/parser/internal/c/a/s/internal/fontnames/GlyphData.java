/*
 * Reads one offset-indexed block: a count, an offset size, count + 1 offsets, then a data array
 * whose length is the last offset minus one. A count of 2 with offsets 1, 4 and 9 reads 8 bytes.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

public class GlyphData {
    private final int[] offsets;

    public final byte[] getData() {
        return data;
    }

    private final byte[] data;
    private final int glyphCount;
    private final TableReader reader;
    private final short offsetSize;

    public GlyphData(TableReader reader) {
        this.reader = reader;

        this.glyphCount = this.reader.readInt32() & 0xFFFF;
        this.offsetSize = this.reader.readOffsetSize();

        this.offsets = this.reader.readOffsets(this.offsetSize, this.glyphCount + 1);
        this.data = this.reader.getReader().readBytes(this.offsets[this.glyphCount] - 1);
    }

}
