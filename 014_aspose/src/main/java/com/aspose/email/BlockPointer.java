/*
 * Holds a block reference made of a packed start index, start and end offsets, and a packed end
 * index. It is exposed as an IndexEntry whose position is the start index's raw value. The byte
 * constructor reads one of two fixed layouts chosen by format. Format 0 means 64-bit offsets read
 * from bytes 0 to 27, and any other value means 32-bit offsets read from bytes 0 to 15. The other
 * constructors build the same fields from values, passing the format to Block.fromValue.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BlockPointer implements IndexEntry {
    
    private int format;
    private final PackedValue endIndex;
    private PackedValue startIndex;
    private Block startOffset;
    private Block endOffset;
    private long position;

    public BlockPointer(byte[] reader, int format) {
        this.format = format;
        // The start index is a 32-bit value at byte 0 in both layouts.
        this.startIndex = new PackedValue(BitConverter.toUInt32(reader, 0));
        if (format == 0) {
            // In this layout bytes 4 to 7 are not read. The offsets start at bytes 8 and 16, and
            // the end index is at byte 24.
            this.startOffset = new Block(BitConverter.toUInt64(reader, 8));
            this.endOffset = new Block(BitConverter.toUInt64(reader, 16));
            this.endIndex = new PackedValue(BitConverter.toUInt32(reader, 24));
        } else {
            this.startOffset = new Block(BitConverter.toUInt32(reader, 4));
            this.endOffset = new Block(BitConverter.toUInt32(reader, 8));
            this.endIndex = new PackedValue(BitConverter.toUInt32(reader, 12));
        }
    }

    public BlockPointer(PackedValue startIndex, Block startOffset,
                        long endOffset, PackedValue endIndex, int format) {
        this.startIndex = startIndex;
        this.startOffset = startOffset;
        this.endOffset = Block.fromValue(endOffset, format);
        this.endIndex = endIndex;
    }

    public BlockPointer(long startindex, long startOffset,
                        long endOffset, long endindex, int format) {
        this.startIndex = new PackedValue(startindex);
        // A zero offset gives a default Block instead of going through Block.fromValue.
        this.startOffset = startOffset == 0 ? new Block() : Block.fromValue(startOffset, format);
        this.endOffset = endOffset == 0 ? new Block() : Block.fromValue(endOffset, format);
        this.endIndex = new PackedValue(endindex);
    }

    public final PackedValue getEndIndex() {
        return this.endIndex;
    }

    public final Block getEndOffset() {
        return this.endOffset;
    }

    public final void setEndOffset(Block value) {
        this.endOffset = value;
    }

    public final Block getStartOffset() {
        return this.startOffset;
    }

    public final void setStartOffset(Block value) {
        this.startOffset = value;
    }

    public final PackedValue getStartIndex() {
        return this.startIndex;
    }

    @Override
	public final int getIndex() {
        // getIndex returns the constant 1 for every instance, whatever the fields hold.
        return 1;
    }

    @Override
	public final long getPosition() {
        // The position is the full packed start index value. For example, block 3 with offset 2
        // gives 3 << 5 | 2 = 98.
        return this.getStartIndex().getValue();
    }

    @Override
	public final void setPosition(long value) {
        // Setting the position replaces startIndex with a new PackedValue, so the block and offset
        // are recomputed from the new value.
        this.startIndex = new PackedValue(value);
    }

    @Override
	public final IndexEntry copy() {
        // The copy shares the start and end PackedValue objects and the start Block. The end Block
        // is rebuilt from its raw value.
        return new BlockPointer(this.startIndex, this.startOffset, this.endOffset.getValue(), this.endIndex, this.format);
    }

    public final void setPosition2(long value) {
        this.position = value;
    }
}
