/*
 * Holds a record's owner block, timestamp, size and an 8-bit flags field, each read and written
 * through its own accessor.
 */
package com.aspose.email;

class PropertyValue {
    private byte flags;
    private int size;
    private long timestamp;
    private BlockId owner;

    public final BlockId getOwner() {
        return this.owner;
    }

    public final void setOwner(BlockId value) {
        this.owner = value;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long value) {
        this.timestamp = value;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setSize(int value) {
        this.size = value;
    }

    /**
     * The byte is masked with 0xff, so the result is always 0 to 255. For example, setFlags(200)
     * stores the byte -56, and this returns 200 again.
     */
    public final int getFlags() {
        return this.flags & 0xff;
    }

    /**
     * Only the low 8 bits are kept. For example, setFlags(0x1FF) stores 0xFF, and getFlags then
     * returns 255.
     */
    public final void setFlags(int value) {
        this.flags = (byte) value;
    }

}
