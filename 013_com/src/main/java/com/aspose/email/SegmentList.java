/*
 * Keeps an ordered list of byte segments and a running total of their lengths. Segment 0 sits in
 * head, segments 1 to 4095 each fill one Block, and later segments go into ByteSegment arrays held
 * by Blocks from index 4096 on. Once blocks exists, block 0 stores no segment of its own. add puts
 * a value in the tier its index selects, appendSegment first tries to merge it into the current
 * last segment, and get and copy read the same layout back.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntegerHelper;
import com.aspose.email.system.Array;

// Stores a growing list of byte segments; block 0 keeps the total count and length,
// blocks from 4096 on hold overflow arrays of 4096 segments each.
class SegmentList {
    /**
     * A default segment has a null array, which count() reads as an empty list.
     */
    private ByteSegment head = new ByteSegment();
    /**
     * Stays null while the list holds at most one segment; add creates it when the second segment
     * arrives.
     */
    private Block[] blocks;

    SegmentList(final byte[] array, final int offset, final int length) {
        this.head = new ByteSegment(array, offset, length);
        this.blocks = null;
    }

    SegmentList() {
        super();
    }

    final int count() {
        // Once blocks exists, block 0's start is the count, and that count includes head.
        if (this.blocks != null) {
            return this.blocks[0].getStart();
        }
        return (this.head.array() == null) ? 0 : 1;
    }

    /**
     * Every branch builds a new ByteSegment, so changing the result leaves the list unchanged.
     * Example: n = 5000 reads overflow block 4096 + 1 - 1 = 4096, slot 5000 % 4096 = 904.
     */
    final ByteSegment get(final int n) {
        if (n == 0) {
            return ByteSegment.copyOf(this.head);
        }
        if (n < 4096) {
            return this.blocks[n].toSegment();
        }
        return ByteSegment.copyOf(this.blocks[4096 + n / 4096 - 1].getSegments()[n % 4096]);
    }

    final void add(final ByteSegment value) {
        // Empty segments are dropped, so they never raise the count or the total length.
        if (value.length() == 0) {
            return;
        }
        final int count = this.count();
        if (count == 0) {
            this.head = ByteSegment.copyOf(value);
            if (this.blocks != null) {
                this.blocks[0].setStart(this.blocks[0].getStart() + 1);
                this.blocks[0].setExtent(this.blocks[0].getExtent() + value.length());
            }
        }
        else if (count < 4096) {
            Block[] array;
            // Second segment: block 0 is seeded with count 1 and head's length before the new
            // segment is counted below.
            if (this.blocks == null) {
                array = new Block[8];
                for (int i = 0; i < array.length; ++i) {
                    array[i] = new Block();
                }
                array[0].setStart(1);
                array[0].setExtent(this.head.length());
                this.blocks = array;
            }
            else if (count == this.blocks.length) {
                // Sizes go 8, 16, up to 2048; doubling 2048 would reach 4096, so the size is
                // capped at 4096 + 32, which leaves indexes 4096 to 4127 for up to 32 overflow
                // arrays.
                int length = count * 2;
                if (length >= 4096) {
                    length = 4096 + 32;
                }
                array = new Block[length];
                Array.copy(Array.boxing(this.blocks), 0, Array.boxing(array), 0, this.blocks.length);
                for (int j = this.blocks.length; j < array.length; ++j) {
                    array[j] = new Block();
                }
                this.blocks = array;
            }
            // The block takes the segment's buffer, offset and the low 32 bits of its packed
            // value, so the flag bits are kept along with the length.
            this.blocks[count].set(value);
            this.blocks[0].setStart(this.blocks[0].getStart() + 1);
            this.blocks[0].setExtent(this.blocks[0].getExtent() + value.length());
        }
        else {
            // Example: count 4096 goes to block 4096, slot 0; count 8192 goes to block 4097, slot
            // 0.
            final int blockIndex = 4096 + count / 4096 - 1;
            final int slot = count % 4096;
            // An overflow array is allocated for the first segment of its block and reused for the
            // later ones.
            if (this.blocks[blockIndex].getSegments() == null) {
                final ByteSegment[] segments = new ByteSegment[4096];
                for (int k = 0; k < 1000; ++k) {
                    segments[k] = new ByteSegment();
                }
                this.blocks[blockIndex].setSegments(segments);
            }
            this.blocks[blockIndex].getSegments()[slot] = ByteSegment.copyOf(value);
            this.blocks[0].setStart(this.blocks[0].getStart() + 1);
            this.blocks[0].setExtent(this.blocks[0].getExtent() + value.length());
        }
    }

    // Extends the last segment when the new one directly follows it, otherwise adds it.
    final void appendSegment(final ByteSegment byteSegment) {
        int last = this.count();
        if (last != 0) {
            // last is now the index of the current last segment; a merge changes only the total
            // length, never the count.
            if (--last == 0) {
                if (this.head.appendIfContiguous(byteSegment)) {
                    if (this.blocks != null) {
                        this.blocks[0].setExtent(this.blocks[0].getExtent() + byteSegment.length());
                    }
                    return;
                }
            }
            else if (last < 4096) {
                // tryAppend rebuilds a segment from the block's fields, merges into it and writes
                // the result back.
                if (this.blocks[last].tryAppend(byteSegment)) {
                    this.blocks[0].setExtent(this.blocks[0].getExtent() + byteSegment.length());
                    return;
                }
            }
            else if (this.blocks[4096 + last / 4096 - 1].getSegments()[last % 4096].appendIfContiguous(byteSegment)) {
                this.blocks[0].setExtent(this.blocks[0].getExtent() + byteSegment.length());
                return;
            }
        }
        this.add(byteSegment);
    }

    // Copies the list; with deep set, the block structure is copied instead of shared.
    final SegmentList copy(final boolean deep) {
        final SegmentList list = new SegmentList();
        list.head = ByteSegment.copyOf(this.head);
        // A shallow copy shares the Block array, so a later add on either list can change the
        // count and segments the other one sees.
        if (!deep) {
            list.blocks = this.blocks;
            return list;
        }
        // With no blocks, or at most one segment, head alone holds everything.
        if (this.blocks == null || this.blocks[0].getStart() <= 1) {
            return list;
        }
        list.blocks = new Block[this.blocks.length];
        // Block objects are duplicated, but the byte buffers they point to stay shared.
        for (int n = IntegerHelper.min(this.count(), 4096), i = 0; i < n; ++i) {
            list.blocks[i] = Block.copyOf(this.blocks[i]);
        }
        for (int j = IntegerHelper.min(this.count(), 4096); j < list.blocks.length; ++j) {
            list.blocks[j] = new Block();
        }
        if (this.count() <= 4096) {
            return list;
        }
        int blockIndex = 4096;
        int copied = 4096;
        while (copied < this.count()) {
            list.blocks[blockIndex].setSegments(new ByteSegment[4096]);
            // inBlock limits the last, partly filled overflow array to the segments actually
            // stored there.
            final int inBlock = IntegerHelper.min(this.count() - copied, 4096);
            for (int k = 0; k < inBlock; ++k) {
                list.blocks[blockIndex].getSegments()[k] = ByteSegment.copyOf(this.blocks[blockIndex].getSegments()[k]);
            }
            for (int k = inBlock; k < 1000; ++k) {
                list.blocks[blockIndex].getSegments()[k] = new ByteSegment();
            }
            copied += 4096;
            ++blockIndex;
        }
        return list;
    }

    // Holds either one segment (buffer, offset, packed length) or an array of segments.
    static class Block
    {
        /**
         * A byte[] for indexes 1 to 4095, a ByteSegment[] for overflow blocks, and unused in block
         * 0.
         */
        private Object payload;
        /**
         * Segment offset, or the list's count in block 0.
         */
        private int start;
        /**
         * Low 32 bits of the packed value (length plus flag bits), or the total length in block 0.
         */
        private int extent;

        Block() {
            super();
        }

        final int getStart() {
            return this.start;
        }

        final void setStart(final int start) {
            this.start = start;
        }

        final int getExtent() {
            return this.extent;
        }

        final void setExtent(final int extent) {
            this.extent = extent;
        }

        final ByteSegment toSegment() {
            // Uses the unchecked constructor, so a block with no buffer gives a segment with a
            // null array rather than throwing.
            return new ByteSegment((byte[])this.payload, this.start, (long)this.extent);
        }

        final void set(final ByteSegment byteSegment) {
            this.payload = byteSegment.array();
            this.start = byteSegment.offset();
            this.extent = (int)(byteSegment.packed() & 0xFFFFFFFFL);
        }

        final ByteSegment[] getSegments() {
            return (ByteSegment[])this.payload;
        }

        final void setSegments(final ByteSegment[] payload) {
            this.payload = payload;
            // Counters are cleared because overflow blocks keep their data only in payload.
            this.start = 0;
            this.extent = 0;
        }

        final boolean tryAppend(final ByteSegment byteSegment) {
            final ByteSegment segment = this.toSegment();
            if (!segment.appendIfContiguous(byteSegment)) {
                return false;
            }
            this.set(segment);
            return true;
        }

        static Block copyOf(final Block block) {
            final Block block2 = new Block();
            block2.payload = block.payload;
            block2.start = block.start;
            block2.extent = block.extent;
            return block2;
        }
    }

    private static final SegmentList EMPTY = new SegmentList();
}
