package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.MemoryStream;

/**
 * Represents a table adapter for a raw binary value.
 */
public class BinaryDataBlock extends TableEntry {
    /**
     * Null only when the private constructor is used.
     */
    private byte[] data;

    private BinaryDataBlock() {
    }

    /**
     * Initializes a new instance of the BinaryDataBlock class.
     *
     * @param data the source data.
     */
    public BinaryDataBlock(byte[] data) {
        this.data = data;
    }

    /**
     * Gets a data array of block.
     */
    public final byte[] getBytes() {
        // Returns the internal array itself, so changes made by the caller show up in this block.
        return data;
    }

    /**
     * Gets stream value of adapted object.
     */
    @Override
    public BaseStream getKind() {
        return new MemoryStream(this.data);
    }

    /**
     * Gets a copy of the adapted object.
     */
    @Override
    public Object getContent() {
        // The new block holds the same array reference, so the copy shares its bytes with this
        // one.
        return new BinaryDataBlock(this.data);
    }
}
