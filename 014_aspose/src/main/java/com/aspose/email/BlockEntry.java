/*
 * Mutable holder with no range or null checks; only the flags value changes form on the way in and
 * out.
 */
package com.aspose.email;

/**
 * Holds a block payload together with its offset, size and flags.
 */
class BlockEntry {
    private Block payload;
    private long offset;
    private int size;
    private byte flags;

    public final Block getPayload() {
        return payload;
    }
    public final void setPayload(Block value) {
        payload = value;
    }

    public final long getOffset() {
        return offset;
    }
    public final void setOffset(long value) {
        offset = value;
    }

    public final int getSize() {
        return size;
    }
    public final void setSize(int value) {
        size = value;
    }

    /**
     * Only the low 8 bits survive; masking with 0xFF reads 200 back as 200, not -56, and 300 as
     * 44.
     */
    public final int getFlags() {
        return ((int)this.flags) & 0xFF;
    }
    public final void setFlags(int value) {
        this.flags = (byte)value;
    }
}
