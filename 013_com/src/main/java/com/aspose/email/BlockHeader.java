package com.aspose.email;

class BlockHeader {
    private byte kind;
    private int size;
    private long offset;
    private BlockRef owner;

    public final BlockRef getOwner() {
        return this.owner;
    }

    public final void setOwner(BlockRef value) {
        this.owner = value;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final void setOffset(long value) {
        this.offset = value;
    }

    public final int getSize() {
        return this.size;
    }

    public final void setSize(int value) {
        this.size = value;
    }

    public final int getKind() {
        return this.kind & 255;
    }

    public final void setKind(int value) {
        this.kind = (byte) value;
    }
}
