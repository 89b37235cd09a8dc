/*
 * Stores one offset entry: a 64-bit offset, an int length, an 8-bit flags value and a link to the
 * TaggedOffset that owns it.
 */
package com.aspose.email;

class OffsetEntry {
    private byte flags;
    private int length;
    private long offset;
    private TaggedOffset parent;

    public final TaggedOffset getParent() {
        return parent;
    }

    public final void setParent(TaggedOffset value) {
        parent = value;
    }

    public final long getOffset() {
        return offset;
    }

    public final void setOffset(long value) {
        offset = value;
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int value) {
        length = value;
    }

    /**
     * The mask returns the stored byte as 0 to 255. For example, setFlags(0x1FF) keeps only the
     * low eight bits, so this returns 255.
     */
    public final int getFlags() {
        return 0xFF & flags;
    }

    public final void setFlags(int value) {
        flags = (byte) value;
    }


}
