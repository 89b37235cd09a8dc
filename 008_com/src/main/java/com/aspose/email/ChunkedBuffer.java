/*
 * Keeps an ordered list of byte slices and a running total of their bytes without copying the
 * bytes. Segment 0 sits in head, segments 1 to 4095 each get a direct entry in the blocks table,
 * and later segments go into pages of 4096 slots held by table entries from 4096 on. Entry 0 of
 * the table carries the metadata: its offset is the segment count and its length is the byte
 * total. append adds a segment, and consume first tries to extend the last segment when the new
 * bytes continue it. copy either shares the table or rebuilds it.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.Array;

/**
 * An internal buffer of byte slices stored in pages.
 */
class ChunkedBuffer
{

    private static final ChunkedBuffer EMPTY = new ChunkedBuffer();

    /**
     * The first chunk holds the segment count and the total byte length of the buffer.
     * Chunks below index 4096 hold one segment each; chunks from index 4096 on hold a page of segments.
     */
    static class Chunk {
        /**
         * Holds a byte array for a direct entry, or a ByteSlice array once setSlots turns the
         * entry into a page.
         */
        private Object payload;
        private int offset;
        private int length;

        final int getOffset() {
            return this.offset;
        }

        final void setOffset(final int offset) {
            this.offset = offset;
        }

        final int getLength() {
            return this.length;
        }

        final void setLength(final int length) {
            this.length = length;
        }

        final ByteSlice toSlice() {
            return new ByteSlice((byte[])this.payload, this.offset, (long)this.length);
        }

        final void load(ByteSlice slice) {
            this.payload = slice.getData();
            this.offset = slice.getOffset();
            // The length keeps the slice's raw low 32 bits, so the flag bits survive, and toSlice
            // hands them back unchanged.
            this.length = (int)(slice.getRaw() & 0xffffffffL);
        }

        final ByteSlice[] getSlots() {
            return (ByteSlice[])this.payload;
        }

        final void setSlots(ByteSlice[] slots) {
            this.payload = slots;
            this.offset = 0;
            this.length = 0;
        }

        /**
         * The entry is reloaded only when the merge succeeds, so a failed merge leaves it
         * untouched.
         */
        final boolean tryAppend(ByteSlice segment) {
            ByteSlice slice = this.toSlice();

            if (!slice.append(segment)) {
                return false;
            }

            this.load(slice);
            return true;
        }

        /**
         * Shallow copy: the new entry points to the same payload array.
         */
        static Chunk copyOf(Chunk source) {
            Chunk copy = new Chunk();
            copy.payload = source.payload;
            copy.offset = source.offset;
            copy.length = source.length;
            return copy;
        }
    }

    /**
     * Holds segment 0; while its data is null the buffer counts as empty.
     */
    private ByteSlice head = new ByteSlice();
    /**
     * Stays null until a second segment arrives, so a one-segment buffer needs no table.
     */
    private Chunk[] blocks;

    ChunkedBuffer(byte[] data, int offset, int length) {
        this.head = new ByteSlice(data, offset, length);
        this.blocks = null;
    }

    ChunkedBuffer()
    {
    }

    /**
     * Returns how many elements is stored in current buffer.
     * @return how many elements is stored in current buffer
     */
    final int count()
    {
        if (this.blocks != null)
        {
            // Once the table exists, the count lives in the metadata entry rather than being
            // derived from head.
            return this.blocks[0].getOffset();
        }
        return this.head.getData() == null ? 0 : 1;
    }

    final ByteSlice getSegment(int index)
    {
        if (index == 0)
        {
            return ByteSlice.copy(this.head);
        }

        if (index < 4096)
        {
            return this.blocks[index].toSlice();
        }

        // Pages start at entry 4096, one per 4096 segments: index 4096 maps to entry 4096, slot 0,
        // and index 8195 maps to entry 4097, slot 3.
        int chunkIndex = 4096 + index / 4096 - 1;
        int slotIndex = index % 4096;

        return ByteSlice.copy(this.blocks[chunkIndex].getSlots()[slotIndex]);
    }

    final void append(ByteSlice segment)
    {
        // Zero-length segments are dropped, so they never add to the count.
        if (segment.getLength() == 0)
        {
            return;
        }

        int index = this.count();

        if (index == 0)
        {
            this.head = ByteSlice.copy(segment);

            // adjust the byte count of the first chunk that also represents metadata.
            if (this.blocks != null)
            {
                this.blocks[0].setOffset(this.blocks[0].getOffset() + 1);
                this.blocks[0].setLength(this.blocks[0].getLength() + segment.getLength());
            }
        }
        else if (index < 4096)
        {
            // allocate the chunk table on first use
            if (this.blocks == null)
            {
                // The table starts with 8 entries, and the metadata is seeded with head as segment
                // 1 before the new segment is counted below.
                this.blocks = new Chunk[8];
                for (int i = 0; i < this.blocks.length; i++)
                {
                    this.blocks[i] = new Chunk();
                }

                this.blocks[0].setOffset(1);
                this.blocks[0].setLength(this.head.getLength());
            }
            else
            {
                if (index == this.blocks.length)
                {
                    // Doubling goes 8, 16, … 2048, and then jumps to 4128: 4096 direct entries
                    // plus 32 page entries.
                    int newsize = index * 2;
                    if (newsize >= 4096)
                    {
                        newsize = 4128;
                    }

                    Chunk[] newbuffer = new Chunk[newsize];
                    Array.copy(Array.boxing(this.blocks), 0, Array.boxing(newbuffer), 0, this.blocks.length);
                    for (int i = this.blocks.length; i < newsize; i++)
                    {
                        newbuffer[i] = new Chunk();
                    }

                    this.blocks = newbuffer;
                }
            }

            this.blocks[index].load(segment);

            this.blocks[0].setOffset(this.blocks[0].getOffset() + 1);
            this.blocks[0].setLength(this.blocks[0].getLength() + segment.getLength());
        }
        else
        {
            int chunkIndex = 4096 + index / 4096 - 1;
            int slotIndex = index % 4096;

            // A page array is made only when the first segment lands in it.
            if (this.blocks[chunkIndex].getSlots() == null)
            {
                ByteSlice[] newchunk = new ByteSlice[4096];
                for (int i = 0; i < 1000; i++)
                {
                    newchunk[i] = new ByteSlice();
                }
                this.blocks[chunkIndex].setSlots(newchunk);
            }
            this.blocks[chunkIndex].getSlots()[slotIndex] = ByteSlice.copy(segment);

            this.blocks[0].setOffset(this.blocks[0].getOffset() + 1);
            this.blocks[0].setLength(this.blocks[0].getLength() + segment.getLength());
        }
    }

    /**
     * Extends the last segment when next starts exactly where it ends, in the same array and with
     * the same flags; then only the byte total grows. Otherwise next is appended as a new segment.
     */
    final void consume(ByteSlice next)
    {
        int index = this.count();
        if (index == 0)
        {
            this.append(next);
        }
        else
        {
            // index now points at the last stored segment.
            index--;

            if (index == 0)
            {
                // With no table yet there is no metadata, so only head grows.
                if (this.head.append(next))
                {
                    if (this.blocks != null)
                    {
                        this.blocks[0].setLength(this.blocks[0].getLength() + next.getLength());
                    }
                }
                else
                {
                    this.append(next);
                }
            }
            else
            {
                if (index < 4096)
                {
                    if (this.blocks[index].tryAppend(next))
                    {
                        this.blocks[0].setLength(this.blocks[0].getLength() + next.getLength());
                        return;
                    }

                    // appending failed, add it as a new segment
                    this.append(next);
                }
                else
                {
                    int chunkIndex = 4096 + index / 4096 - 1;
                    int slotIndex = index % 4096;

                    if (this.blocks[chunkIndex].getSlots()[slotIndex].append(next))
                    {
                        this.blocks[0].setLength(this.blocks[0].getLength() + next.getLength());
                        return;
                    }

                    // appending failed, add it as a new segment
                    this.append(next);
                }
            }
        }
    }

    final ChunkedBuffer copy(boolean clone)
    {
        ChunkedBuffer result = new ChunkedBuffer();
        result.head = ByteSlice.copy(this.head);
        if (!clone)
        {
            // The table is shared rather than copied, so in-place updates through either buffer
            // show in both until one of them reallocates it.
            result.blocks = this.blocks;
            return result;
        }

        // clone all the pages
        if (this.blocks == null || this.blocks[0].getOffset() <= 1)
        {
            return result;
        }

        result.blocks = new Chunk[this.blocks.length];

        // Only direct entries up to the count are copied; the remaining capacity gets fresh empty
        // entries.
        int pages = MathHelper.min(this.count(), 4096);
        for (int i = 0; i < pages; i++)
        {
            result.blocks[i] = Chunk.copyOf(this.blocks[i]);
        }
        for (int i = pages; i < result.blocks.length; i++)
        {
            result.blocks[i] = new Chunk();
        }

        if (this.count() <= 4096)
        {
            return result;
        }

        // clone the slot pages that follow the first 4096 segments
        for (int i = 4096, index = 4096; index < this.count(); index += 4096, i++)
        {
            result.blocks[i].setSlots(new ByteSlice[4096]);
            int slots = MathHelper.min(this.count() - index, 4096);
            for (int j = 0; j < slots; j++)
            {
                result.blocks[i].getSlots()[j] = ByteSlice.copy(this.blocks[i].getSlots()[j]);
            }
            for (int j = slots; j < 1000; j++)
            {
                result.blocks[i].getSlots()[j] = new ByteSlice();
            }
        }

        return result;
    }
}
