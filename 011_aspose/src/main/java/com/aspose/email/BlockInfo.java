/*
 * Holds one block's start and end offsets, links to the previous and next block as BlockRef
 * values, and a short of flags. Every setter stores its argument unchanged, so keeping start
 * before end and the links consistent is up to callers.
 */
package com.aspose.email;

final class BlockInfo {
    private long startOffset;
    private long endOffset;
    private BlockRef prevBlock;
    private BlockRef nextBlock;
    /**
     * Kept as a raw 16-bit value; no bit is read or tested here.
     */
    private short flags;

    public final short getFlags() {
        return flags;
    }

    public final void setFlags(short flags) {
        this.flags = flags;
    }

    public final BlockRef getNextBlock() {
        return nextBlock;
    }

    public final void setNextBlock(BlockRef nextBlock) {
        this.nextBlock = nextBlock;
    }

    public final BlockRef getPrevBlock() {
        return prevBlock;
    }

    public final void setPrevBlock(BlockRef prevBlock) {
        this.prevBlock = prevBlock;
    }

    public final long getEndOffset() {
        return endOffset;
    }

    public final void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public final long getStartOffset() {
        return startOffset;
    }

    public final void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }
}
