/*
 * Wraps a BinaryReader with the small reads that offset-indexed blocks need, and hands itself to
 * GlyphData through createGlyphData; every read advances the shared reader.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.core.api.shared.internal.io.BinaryReader;

public class TableReader {
private final BinaryReader reader;

    public TableReader(BinaryReader reader) {
        this.reader = reader;
    }

    public final short readUInt8() {
        return (short)(this.reader.readByte() & 0xFF);
    }

    /**
     * Delegates to readUInt16 of the wrapped reader.
     */
    public final int readInt32() {
        return this.reader.readUInt16();
    }

    public final short readOffsetSize() {
        return (short)(this.reader.readByte() & 0xFF);
    }

    /**
     * Each offset is offsetSize bytes, most significant first, shifted left after every byte but
     * the last: a size of 2 with bytes 01 02 gives 0x0102, which is 258.
     */
    public final int[] readOffsets(short offsetSize, int size) {
        int[] offsets = new int[size];

        byte[] bytes = this.reader.readBytes(offsetSize * size);
        for (int i = 0; i < size; ++i) {
            for (int b = 0; b < offsetSize; ++b) {
                offsets[i] |= (bytes[i * offsetSize + b] & 0xFF);
                if (offsetSize - b - 1 > 0)
                    offsets[i] <<= 8;
            }
        }

        return offsets;
    }

    public final BinaryReader getReader() {
        return this.reader;
    }

    public final GlyphData createGlyphData() {
        return new GlyphData(this);
    }
}
