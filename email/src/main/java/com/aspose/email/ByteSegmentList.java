/*
 * Keeps an ordered list of byte segments with a running segment count and byte total. Segment 0
 * lives in first, and segments 1 to 4095 live directly in Block entries 1 to 4095. Each later
 * segment goes into a 4096-slot ByteSegment array held by a Block at index 4096 or above, while
 * Block 0 carries the counters. appendMerged first tries to lengthen the last segment in place and
 * falls back to append. duplicate either shares or rebuilds the Block array.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.Array;

class ByteSegmentList {
    private static final ByteSegmentList EMPTY;
    /**
     * While blocks is null, count() reads a null data array here as an empty list.
     */
    private ByteSegment first;
    // Block 0 keeps the segment count in its offset and the total byte length in its length.
    private Block[] blocks;

    ByteSegmentList() {
        this.first = new ByteSegment();
    }

    ByteSegmentList(byte[] data, int offset, int length) {
        this.first = new ByteSegment();
        this.first = new ByteSegment(data, offset, length);
        this.blocks = null;
    }

    final int count() {
        if (this.blocks != null) {
            return this.blocks[0].getOffset();
        }
        if (this.first.getData() == null) {
            return 0;
        }
        return 1;
    }

    /**
     * Index 4096 maps to Block 4096 slot 0, 8191 to Block 4096 slot 4095, and 8192 to Block 4097
     * slot 0; index is not checked against count().
     */
    final ByteSegment getSlice(int index) {
        if (index == 0) {
            return ByteSegment.copyOf(this.first);
        }
        if (index < 4096) {
            return this.blocks[index].toSlice();
        }
        return ByteSegment.copyOf(this.blocks[(4096 + (index / 4096)) - 1].getSegments()[index % 4096]);
    }

    final void append(ByteSegment slice) {
        // Empty slices are dropped, so they never raise the count or the total.
        if (slice.length() != 0) {
            int i;
            int index = count();
            if (index == 0) {
                // The first slice lives in first alone; Block counters appear only when a second
                // slice arrives.
                this.first = ByteSegment.copyOf(slice);
                if (this.blocks != null) {
                    this.blocks[0].setOffset(this.blocks[0].getOffset() + 1);
                    this.blocks[0].setLength(this.blocks[0].getLength() + slice.length());
                    return;
                }
                return;
            }
            if (index < 4096) {
                if (this.blocks == null) {
                    // The second slice creates eight Blocks and seeds Block 0 with count 1 and
                    // first's length before the new slice is counted.
                    this.blocks = new Block[8];
                    for (i = 0; i < this.blocks.length; i++) {
                        this.blocks[i] = new Block();
                    }
                    this.blocks[0].setOffset(1);
                    this.blocks[0].setLength(this.first.length());
                } else if (index == this.blocks.length) {
                    // The array doubles 8, 16 and so on up to 2048, then jumps to 4128 rather than
                    // 4096. That gives 4096 direct entries plus 32 for segment arrays, which
                    // covers indexes up to 135167.
                    int newSize = index * 2;
                    if (newSize >= 4096) {
                        newSize = 4128;
                    }
                    Block[] newBlocks = new Block[newSize];
                    Array.copy(Array.boxing(this.blocks), 0, Array.boxing(newBlocks), 0, this.blocks.length);
                    i = this.blocks.length;
                    while (i < newSize) {
                        newBlocks[i] = new Block();
                        i++;
                    }
                    this.blocks = newBlocks;
                }
                this.blocks[index].load(slice);
                this.blocks[0].setOffset(this.blocks[0].getOffset() + 1);
                this.blocks[0].setLength(this.blocks[0].getLength() + slice.length());
                return;
            }
            // For example, index 5000 lands in Block 4096 at slot 904.
            int blockNum = (4096 + (index / 4096)) - 1;
            int blockIdx = index % 4096;
            // Each overflow Block allocates its segment array the first time a slice lands in it.
            if (this.blocks[blockNum].getSegments() == null) {
                ByteSegment[] msegs = new ByteSegment[4096];
                for (i = 0; i < 1000; i++) {
                    msegs[i] = new ByteSegment();
                }
                this.blocks[blockNum].setSegments(msegs);
            }
            this.blocks[blockNum].getSegments()[blockIdx] = ByteSegment.copyOf(slice);
            this.blocks[0].setOffset(this.blocks[0].getOffset() + 1);
            this.blocks[0].setLength(this.blocks[0].getLength() + slice.length());
        }
    }

    /**
     * A successful merge adds only to the byte total; the count stays the same because no segment
     * is added.
     */
    final void appendMerged(ByteSegment slice) {
        int lastIndex = count();
        if (lastIndex != 0) {
            if (lastIndex - 1 == 0) {
                if (this.first.appendIfContiguous(slice)) {
                    if (this.blocks != null) {
                        this.blocks[0].setLength(this.blocks[0].getLength() + slice.length());
                        return;
                    }
                    return;
                }
            } else if (lastIndex - 1 < 4096) {
                // tryAppend rebuilds a segment from the Block, extends it and stores it back.
                if (this.blocks[lastIndex - 1].tryAppend(slice)) {
                    this.blocks[0].setLength(this.blocks[0].getLength() + slice.length());
                    return;
                }
            } else if (this.blocks[(4096 + ((lastIndex - 1) / 4096)) - 1].getSegments()[(lastIndex - 1) % 4096].appendIfContiguous(slice)) {
                this.blocks[0].setLength(this.blocks[0].getLength() + slice.length());
                return;
            }
        }
        append(slice);
    }

    /**
     * With hardCopy false, the result shares this list's Block objects, including Block 0's
     * counters. With hardCopy true and more than one segment, the Blocks and overflow slots get
     * new objects, but Block.copyOf keeps the same data reference.
     */
    final ByteSegmentList duplicate(boolean hardCopy) {
        ByteSegmentList result = new ByteSegmentList();
        result.first = ByteSegment.copyOf(this.first);
        if (!hardCopy) {
            result.blocks = this.blocks;
        } else if (this.blocks != null && this.blocks[0].getOffset() > 1) {
            int blockIndex;
            result.blocks = new Block[this.blocks.length];
            int blockCount = MathHelper.min(count(), 4096);
            for (blockIndex = 0; blockIndex < blockCount; blockIndex++) {
                result.blocks[blockIndex] = Block.copyOf(this.blocks[blockIndex]);
            }
            for (blockIndex = blockCount; blockIndex < result.blocks.length; blockIndex++) {
                result.blocks[blockIndex] = new Block();
            }
            if (count() > 4096) {
                int segmentBlock = 4096;
                // Overflow Blocks are rebuilt one per 4096 segments, copying only the slots that
                // hold segments.
                int start = 4096;
                while (start < count()) {
                    result.blocks[segmentBlock].setSegments(new ByteSegment[4096]);
                    int localInnerCount = MathHelper.min(count() - start, 4096);
                    for (int j = 0; j < localInnerCount; j++) {
                        result.blocks[segmentBlock].getSegments()[j] = ByteSegment.copyOf(this.blocks[segmentBlock].getSegments()[j]);
                    }
                    for (int j = localInnerCount; j < 1000; j++) {
                        result.blocks[segmentBlock].getSegments()[j] = new ByteSegment();
                    }
                    start += 4096;
                    segmentBlock++;
                }
            }
        }
        return result;
    }

    static {
        EMPTY = new ByteSegmentList();
    }

    /**
     * A direct entry holds a segment's byte array, offset and the low 32 bits of its packed word.
     * An overflow entry holds a ByteSegment array in data. Block 0 uses offset and length as the
     * list's count and byte total.
     */
    static class Block {
        private Object data;
        private int length;
        private int offset;

        Block() {
        }

        final int getOffset() {
            return this.offset;
        }

        final void setOffset(int tempOffset) {
            this.offset = tempOffset;
        }

        final int getLength() {
            return this.length;
        }

        final void setLength(int tempLength) {
            this.length = tempLength;
        }

        final ByteSegment toSlice() {
            return new ByteSegment((byte[]) this.data, this.offset, (long) this.length);
        }

        final void load(ByteSegment slice) {
            this.data = slice.getData();
            this.offset = slice.getOffset();
            // The whole low word is kept, flags included, so toSlice rebuilds a segment with the
            // same low 32 bits.
            this.length = (int) (slice.getPacked() & 4294967295L);
        }

        final ByteSegment[] getSegments() {
            return (ByteSegment[]) this.data;
        }

        final void setSegments(ByteSegment[] tempSegments) {
            this.data = tempSegments;
            // Offset and length are zeroed because an array entry has no use for them.
            this.offset = 0;
            this.length = 0;
        }

        final boolean tryAppend(ByteSegment right) {
            ByteSegment left = toSlice();
            if (!left.appendIfContiguous(right)) {
                return false;
            }
            load(left);
            return true;
        }

        static Block copyOf(Block original) {
            Block block = new Block();
            block.data = original.data;
            block.offset = original.offset;
            block.length = original.length;
            return block;
        }
    }
}
