/*
 * Mutable holder for one record's ids, offset, size, length, position and flags, and for its key
 * and value block references. Each setter stores its value as given, without checks.
 */
package com.aspose.email;

class RecordInfo {
    /**
     * Both ids start at -1 and can be changed through setLastId and setParentId.
     */
    private long lastId = -1;
    private long parentId = -1;
    private long offset;
    private long size;
    private long length;
    private long position;

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final void setParentId(long value) {
        parentId = value;
    }

    public final BlockRef getValue() {
        return value;
    }

    public final void setValue(BlockRef value) {
        this.value = value;
    }

    public final BlockRef getKey() {
        return key;
    }

    public final void setKey(BlockRef value) {
        key = value;
    }

    public final long getLength() {
        return length;
    }

    public final void setLength(long value) {
        length = value;
    }

    public final long getPosition() {
        return position;
    }

    public final void setPosition(long value) {
        position = value;
    }

    /**
     * Key and value stay null until their setters are called, so getKey and getValue can return
     * null.
     */
    private BlockRef key;
    private BlockRef value;
    private int flags;

    public final void setLastId(long value) {
        lastId = value;
    }

    public final long getOffset() {
        return offset;
    }

    public final void setOffset(long value) {
        offset = value;
    }

    public final long getSize() {
        return size;
    }

    public final void setSize(long value) {
        size = value;
    }
}
