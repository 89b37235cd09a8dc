/*
 * Index entry holding a PackedKey id, start and end BlockId offsets, and a tail PackedKey, read
 * either from raw bytes in one of two layouts or from given values. As a LinkedSegment, its
 * position is the id's packed value, seek replaces the id, every entry reports length 1, and
 * getNext returns a new entry built from the same fields.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BlockIndexEntry implements LinkedSegment {
    private int format;
    private final PackedKey tailId;
    private PackedKey id;
    private BlockId startOffset;
    private BlockId endOffset;
    private long position;

    /**
     * Version 0 reads 28 bytes: a 32-bit id at 0, 64-bit start and end offsets at 8 and 16, and a
     * 32-bit tail at 24, with bytes 4 to 7 unread. Any other version reads 16 bytes, with 32-bit
     * fields at 0, 4, 8 and 12.
     */
    public BlockIndexEntry(byte[] contents, int version) {
        format = version;
        id = new PackedKey(BitConverter.toUInt32(contents, 0));
        if (version == 0) {            
            startOffset = new BlockId(BitConverter.toUInt64(contents, 8));
            endOffset = new BlockId(BitConverter.toUInt64(contents, 16));
            tailId = new PackedKey(BitConverter.toUInt32(contents, 24));
        } else {
            startOffset = new BlockId(BitConverter.toUInt32(contents, 4));
            endOffset = new BlockId(BitConverter.toUInt32(contents, 8));
            tailId = new PackedKey(BitConverter.toUInt32(contents, 12));
        }
    }

    /**
     * The end offset is rebuilt from its raw value with BlockId.of for the given version. format
     * keeps its default of 0 here.
     */
    public BlockIndexEntry(PackedKey id, BlockId startOffset, long endOffset, PackedKey tailId, int version) {
        this.id = id;
        this.startOffset = startOffset;
        this.endOffset = BlockId.of(endOffset, version);
        this.tailId = tailId;
    }

    public BlockIndexEntry(long startId, long startOffset, long endOffset, long tailId, int version) {
        this.id = new PackedKey(startId);
        // A zero offset becomes a default BlockId instead of going through BlockId.of.
        this.startOffset = startOffset == 0 ? new BlockId() : BlockId.of(startOffset, version);
        this.endOffset = endOffset == 0 ? new BlockId() : BlockId.of(endOffset, version);
        this.tailId = new PackedKey(tailId);
    }


    public final PackedKey getTailId() {
        return tailId;
    }
    public final BlockId getEndOffset() {
        return endOffset;
    }
    public final void setEndOffset(BlockId value) {
        endOffset = value;
    }
    public final BlockId getStartOffset() {
        return startOffset;
    }
    public final void setStartOffset(BlockId value) {
        startOffset = value;
    }
    public final PackedKey getId() {
        return id;
    }
    @Override
    public final int getLength() {
        return 1;
    }
    @Override
    public final long getPosition() {
        return getId().getPacked();
    }
    /**
     * The new PackedKey keeps value as its packed value, so getPosition returns value afterwards.
     */
    @Override
    public final void seek(long value) {
        id = new PackedKey(value);

    }
    @Override
    public final LinkedSegment getNext() {
        // Produces a copy rather than a following entry: the same id, start, tail and format, with
        // the end offset rebuilt from its value.
        return new BlockIndexEntry(this.id, this.startOffset, this.endOffset.getValue(), this.tailId, this.format);
    }

    public final void setPosition(long value) {
        position = value;
    }
}
