/*
 * Keeps an ordered list of byte slices: the first lives inline in first, and the rest go in a
 * chunk table created on the second append. Slot 0 of the table holds the segment count and total
 * byte length, slots 1 to 4095 hold one slice each, and slots from 4096 hold arrays of 4096 slices
 * for higher indexes. appendOrAdd merges a new slice into the last segment when they are
 * contiguous in one array with equal flags, and otherwise calls appendSegment. getSegment returns
 * new slice objects over the same buffers, and copy either shares the table or duplicates it.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.Array;

class SegmentList
{
    private ByteSlice first;
    private Chunk[] chunks;
    private static final SegmentList EMPTY;

    SegmentList(final byte[] array, final int n, final int n2) {
        this.first = new ByteSlice();
        // Uses the checking constructor, so a null array or one over the 28-bit limit throws here.
        this.first = new ByteSlice(array, n, n2);
        this.chunks = null;
    }
    
    SegmentList() {
        this.first = new ByteSlice();
    }
    
    // Slot 0 of the chunk table keeps the segment count and the total length
    int getCount() {
        if (this.chunks != null) {
            return this.chunks[0].getChunkOffset();
        }
        // Without a table the count is 0 or 1, judged only by whether first has a buffer.
        if (this.first.getBuffer() == null) {
            return 0;
        }
        return 1;
    }
    
    ByteSlice getSegment(final int n) {
        if (n == 0) {
            // Each path returns a new ByteSlice object, so tryAppend on the result leaves the list
            // unchanged; the byte buffer is shared.
            return ByteSlice.copyOf(this.first);
        }
        if (n < 4096) {
            return this.chunks[n].toSlice();
        }
        // Example: index 5000 maps to slot 4096 + 1 - 1 = 4096 and element 5000 % 4096 = 904.
        return ByteSlice.copyOf(this.chunks[4096 + n / 4096 - 1].getArray()[n % 4096]);
    }
    
    void appendSegment(final ByteSlice byteSlice) {
        // Zero-length slices are dropped and change neither count nor total.
        if (byteSlice.getLength() == 0) {
            return;
        }
        final int count;
        if ((count = this.getCount()) == 0) {
            this.first = ByteSlice.copyOf(byteSlice);
            // When a table already exists, its count and total must track the new first segment
            // too.
            if (this.chunks != null) {
                this.chunks[0].setChunkOffset(this.chunks[0].getChunkOffset() + 1);
                this.chunks[0].setChunkLength(this.chunks[0].getChunkLength() + byteSlice.getLength());
                return;
            }
        }
        else {
            if (count < 4096) {
                if (this.chunks == null) {
                    // The first table has 8 slots; slot 0 starts with count 1 and first's length,
                    // since segment 0 is not stored in the table.
                    this.chunks = new Chunk[8];
                    for (int i = 0; i < this.chunks.length; ++i) {
                        this.chunks[i] = new Chunk();
                    }
                    this.chunks[0].setChunkOffset(1);
                    this.chunks[0].setChunkLength(this.first.getLength());
                }
                else if (count == this.chunks.length) {
                    int length;
                    if ((length = count << 1) >= 4096) {
                        length = 4128;
                    }
                    final Chunk[] chunks = new Chunk[length];
                    Array.copy(Array.boxing(this.chunks), 0, Array.boxing(chunks), 0, this.chunks.length);
                    for (int j = this.chunks.length; j < length; ++j) {
                        chunks[j] = new Chunk();
                    }
                    this.chunks = chunks;
                }
                // The slot index equals the old count because slot 0 is the header and segment 0
                // lives in first.
                this.chunks[count].setFromSlice(byteSlice);
                this.chunks[0].setChunkOffset(this.chunks[0].getChunkOffset() + 1);
                this.chunks[0].setChunkLength(this.chunks[0].getChunkLength() + byteSlice.getLength());
                return;
            }
            // Count 4096 maps to slot 4096, element 0; the last block slot, 4127, covers indexes
            // up to 33 * 4096 - 1 = 135167.
            final int n2 = 4096 + count / 4096 - 1;
            final int n3 = count % 4096;
            if (this.chunks[n2].getArray() == null) {
                final ByteSlice[] array = new ByteSlice[4096];
                for (int k = 0; k < 1000; ++k) {
                    array[k] = new ByteSlice();
                }
                this.chunks[n2].setArray(array);
            }
            // Stores a copy, so later changes to the caller's slice object do not reach the list.
            this.chunks[n2].getArray()[n3] = ByteSlice.copyOf(byteSlice);
            this.chunks[0].setChunkOffset(this.chunks[0].getChunkOffset() + 1);
            this.chunks[0].setChunkLength(this.chunks[0].getChunkLength() + byteSlice.getLength());
        }
    }
    
    void appendOrAdd(final ByteSlice byteSlice) {
        int count;
        if ((count = this.getCount()) != 0) {
            // After the decrement, count is the index of the last segment.
            if (--count == 0) {
                // Merges in place and keeps the count: last segment offset 0 length 10 plus a
                // slice at offset 10 length 4 in the same array gives one segment of 14, and the
                // total grows by 4 when a table exists.
                if (this.first.tryAppend(byteSlice)) {
                    if (this.chunks != null) {
                        this.chunks[0].setChunkLength(this.chunks[0].getChunkLength() + byteSlice.getLength());
                    }
                    return;
                }
            }
            else if (count < 4096) {
                if (this.chunks[count].tryAppendSlice(byteSlice)) {
                    this.chunks[0].setChunkLength(this.chunks[0].getChunkLength() + byteSlice.getLength());
                    return;
                }
            }
            else if (this.chunks[4096 + count / 4096 - 1].getArray()[count % 4096].tryAppend(byteSlice)) {
                this.chunks[0].setChunkLength(this.chunks[0].getChunkLength() + byteSlice.getLength());
                return;
            }
        }
        this.appendSegment(byteSlice);
    }
    
    /**
     * first is always copied; with b false the new list shares this chunk table object, so count,
     * total and slots are read from the same table.
     */
    SegmentList copy(final boolean b) {
        final SegmentList list;
        (list = new SegmentList()).first = ByteSlice.copyOf(this.first);
        if (!b) {
            list.chunks = this.chunks;
            return list;
        }
        // The table is duplicated only when it records more than one segment; otherwise the copy
        // has no table and takes its count from first alone.
        if (this.chunks != null && this.chunks[0].getChunkOffset() > 1) {
            list.chunks = new Chunk[this.chunks.length];
            for (int b2 = MathHelper.min(this.getCount(), 4096), i = 0; i < b2; ++i) {
                // copyChunk is shallow, so the copied slots still point at the same byte arrays.
                list.chunks[i] = Chunk.copyChunk(this.chunks[i]);
            }
            for (int j = MathHelper.min(this.getCount(), 4096); j < list.chunks.length; ++j) {
                list.chunks[j] = new Chunk();
            }
            // Up to 4096 segments fit in the direct slots, so no block arrays need copying.
            if (this.getCount() <= 4096) {
                return list;
            }
            int k = 4096;
            int n = 4096;
            // k is the index of the first segment in each block and n the table slot that holds
            // that block.
            while (k < this.getCount()) {
                list.chunks[n].setArray(new ByteSlice[4096]);
                for (int b3 = MathHelper.min(this.getCount() - k, 4096), l = 0; l < b3; ++l) {
                    list.chunks[n].getArray()[l] = ByteSlice.copyOf(this.chunks[n].getArray()[l]);
                }
                for (int n2 = MathHelper.min(this.getCount() - k, 4096); n2 < 1000; ++n2) {
                    list.chunks[n].getArray()[n2] = new ByteSlice();
                }
                k += 4096;
                ++n;
            }
            return list;
        }
        return list;
    }
    
    static {
        EMPTY = new SegmentList();
    }
}
