/*
 * Holds an ordered list of byte slices and their total length, built for very many small slices.
 * Slice 0 lives in head, and a Block array is created when a second slice arrives. In that array,
 * blocks[0] holds the count and total length, slots 1 to 4095 hold slices directly, and later
 * slots hold pages of 4096 slices. append adds a slice, appendMerged first tries to grow the last
 * one in place, getSlice reads by index, and copy duplicates the list shallowly or deeply.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.system.Array;

class BufferList
{
    private static final BufferList EMPTY = new BufferList();

    /**
     * A slot in the blocks array. data is a byte array when the Block holds one slice and a
     * ByteSlice array when it is a page. blockLength keeps the slice's packed length-and-flags
     * word, except in blocks[0], where start and blockLength are the count and total length.
     */
    static class Block
    {
        private Object data;
        private int start;
        private int blockLength;

        final int getStart()
        {
            return start;
        }

        final void setStart(int value)
        {
            start = value;
        }

        final int getBlockLength()
        {
            return blockLength;
        }

        final void setBlockLength(int value)
        {
            blockLength = value;
        }

        final ByteSlice toSlice()
        {
            return new ByteSlice((byte[]) data, start, (long) blockLength);
        }

        final void assign(ByteSlice slice)
        {
            data = slice.getBuffer();
            start = slice.getOffset();
            blockLength = (int) (slice.getLengthAndFlags() & 0x00000000ffffffffL);
        }

        final ByteSlice[] getSlices()
        {
            return (ByteSlice[]) data;
        }

        final void setSlices(ByteSlice[] value)
        {
            data = value;
            start = 0;
            blockLength = 0;
        }


        final boolean tryAppend(ByteSlice slice)
        {
            ByteSlice temp = toSlice();
            if (!temp.tryAppend(slice))
                return false;

            assign(temp);
            return true;
        }

        /**
         * The copy shares data with the original, so a page copied this way keeps the same
         * ByteSlice array.
         */
        static Block copyOf(Block block)
        {
            Block result = new Block();
            result.data = block.data;
            result.start = block.start;
            result.blockLength = block.blockLength;
            return result;
        }
    }

    // blocks[0] keeps the slice count and total length; indexes from 4096 on live in pages of 4096 slices
    private Block[] blocks;
    private ByteSlice head;

    BufferList()
    {
        this.head = new ByteSlice();
    }

    BufferList(byte[] buf, int off, int length)
    {
        this.head = new ByteSlice(buf, off, length);
        this.blocks = null;
    }

    /**
     * Without blocks, a head with a null buffer counts as empty. A default list therefore has 0
     * slices, and one built from an array has 1, even at length 0.
     */
    final int count()
    {
        if (blocks != null)
            return blocks[0].getStart();

        return head.getBuffer() == null ? 0 : 1;
    }

    /**
     * Every path returns a new ByteSlice object over the stored array. Indexes from 4096 map to
     * page 4096 + index/4096 - 1 and slot index % 4096, so index 4096 is slot 0 of blocks[4096]
     * and index 8193 is slot 1 of blocks[4097].
     */
    final ByteSlice getSlice(int index)
    {
        if (index == 0)
            return ByteSlice.copyOf(head);

        if (index < 4096)
            return blocks[index].toSlice();

        return ByteSlice.copyOf(blocks[4096 + (index / 4096) - 1].getSlices()[(index) % 4096]);
    }

    final void append(ByteSlice slice)
    {
        // Zero-length slices are dropped, so they never count.
        if (slice.length() == 0)
            return;

        int i = count();
        if (i == 0)
        {
            this.head = ByteSlice.copyOf(slice);
            if (blocks != null)
            {
                blocks[0].setStart(blocks[0].getStart() + 1);
                blocks[0].setBlockLength(blocks[0].getBlockLength() + slice.length());
            }
        }
        else if (i < 4096)
        {
            // The array starts with 8 slots, and blocks[0] is seeded from head, since head held
            // the only slice until now. The array doubles when full, and once doubling would reach
            // 4096 it becomes 4128, which leaves 32 page slots. Example: at 2048 slices the next
            // size would be 4096, so 4128 is used.
            if (blocks == null)
            {
                blocks = new Block[8];
                for (int j = 0; j < blocks.length; j++)
                {
                    blocks[j] = new Block();
                }
                blocks[0].setStart(1);
                blocks[0].setBlockLength(head.length());
            }
            else if (i == blocks.length)
            {
                int newlen = i * 2;
                if (newlen >= 4096)
                    newlen = 4096 + 32;

                Block[] nb = new Block[newlen];
                Array.copy(Array.boxing(blocks), 0, Array.boxing(nb), 0, blocks.length);

                for (int j = blocks.length; j < newlen; j++)
                {
                    nb[j] = new Block();
                }
                blocks = nb;
            }

            // Slot i takes slice i, which works because slot 0 is the counter and head is slice 0.
            blocks[i].assign(slice);

            blocks[0].setStart(blocks[0].getStart() + 1);
            blocks[0].setBlockLength(blocks[0].getBlockLength() + slice.length());
        }
        else
        {
            int blockIndex = 4096 + (i / 4096) - 1;
            int sliceIndex = (i) % 4096;

            // A page is created the first time a slice lands in it.
            if (blocks[blockIndex].getSlices() == null)
            {
                ByteSlice[] sl = new ByteSlice[4096];
                for (int j = 0; j < 1000; j++)
                {
                    sl[j] = new ByteSlice();
                }
                blocks[blockIndex].setSlices(sl);
            }
            blocks[blockIndex].getSlices()[sliceIndex] = ByteSlice.copyOf(slice);
            blocks[0].setStart(blocks[0].getStart() + 1);
            blocks[0].setBlockLength(blocks[0].getBlockLength() + slice.length());
        }
    }

    final void appendMerged(ByteSlice slice)
    {
        // Only the last slice is tried. It grows when the new slice directly follows it in the
        // same array with the same flags, and then only the total length changes, not the count.
        // Otherwise, and always on an empty list, the slice is appended.
        int index = count() - 1;
        if (index == -1)
        {
        }
        else if (index == 0)
        {
            // With no blocks array there is no counter to update, since count and length come from
            // head alone.
            if (head.tryAppend(slice))
            {
                if (blocks != null)
                    blocks[0].setBlockLength(blocks[0].getBlockLength() + slice.length());
                return;
            }

        }
        else if (index < 4096)
        {
            if (blocks[index].tryAppend(slice))
            {
                blocks[0].setBlockLength(blocks[0].getBlockLength() + slice.length());
                return;
            }
        }
        else
        {
            // The stored page entry itself is extended in place, while lower slots go through a
            // temporary slice and assign.
            if (blocks[4096 + (index / 4096) - 1].getSlices()[(index) % 4096].tryAppend(slice))
            {
                blocks[0].setBlockLength(blocks[0].getBlockLength() + slice.length());
                return;
            }
        }

        append(slice);
    }

    final BufferList copy(boolean deep)
    {
        BufferList temp = new BufferList();
        temp.head = ByteSlice.copyOf(head);

        // A shallow copy shares the blocks array, counter included, so appends past head through
        // either list can be seen by both; only head is separate.
        if (!deep)
        {
            temp.blocks = this.blocks;
            return temp;
        }

        // A deep copy rebuilds blocks only when there is more than one slice; otherwise it carries
        // head alone. Block entries below 4096 are copied field by field, and the rest are new.
        if (blocks != null && blocks[0].getStart() > 1)
        {
            temp.blocks = new Block[this.blocks.length];

            int count = ArrayOps.min(count(), 4096);

            for (int i = 0; i < count; i++)
            {
                temp.blocks[i] = Block.copyOf(blocks[i]);
            }
            for (int i = count; i < temp.blocks.length; i++)
            {
                temp.blocks[i] = new Block();
            }

            if (count() <= 4096)
                return temp;

            // Each page gets a new array and copies of its used slices. Example: 5000 slices copy
            // the 4096 low slots, then 904 slices into the first page.
            for (int i = 0, j = 4096; j < count(); i++, j += 4096)
            {
                int newcount = ArrayOps.min(count() - j, 4096);
                temp.blocks[i + 4096].setSlices(new ByteSlice[4096]);

                for (int k = 0; k < newcount; k++)
                {
                    temp.blocks[i + 4096].getSlices()[k] = ByteSlice.copyOf(blocks[i + 4096].getSlices()[k]);
                }

                for (int k = newcount; k < 1000; k++)
                {
                    temp.blocks[i + 4096].getSlices()[k] = new ByteSlice();
                }
            }
            return temp;
        }
        return temp;
    }
}
