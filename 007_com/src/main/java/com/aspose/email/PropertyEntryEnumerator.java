/*
 * Reads back a property stream written by MapiPropertyWriter, one 8-byte table entry at a time.
 * Construction reads the stream's header block for a root offset and depth, walks the index tree
 * to a list of leaf block offsets, and loads the first leaf. hasNext decodes the next entry into
 * id, type and raw value, moving to the next leaf when one is used up. next turns those fields
 * into a MapiRawProperty, so hasNext must come before each next.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class PropertyEntryEnumerator
    implements IGenericEnumerator
{

    public final MapiRawProperty createEntry()
    {
        byte value[] = readValue(propertyType);
        return new MapiRawProperty(getKey(), value, includeAll);
    }

    /**
     * The kinds mirror the writer's storage kinds. Inline types return the low 32 bits widened to
     * 8 bytes, and other types read a stream block when the raw value's key type is 0.
     * Variable-size types with any other key type read a separate block.
     */
    private byte[] readValue(int i)
    {
        int kind;
        if (MapiPropertyWriter.isFixedSizeType(i & 0xffff))
            kind = 0;
        else
        if (MapiPropertyWriter.isEightByteType(i & 0xffff))
            kind = (new PackedKey(rawValue)).getType() == 0 ? 1 : 4;
        else
            kind = (new PackedKey(rawValue)).getType() == 0 ? 2 : 3;
        switch (kind)
        {
        case 0:
            return BitConverter.getBytesInt64(rawValue & 0xffffffffL);

        case 1:
        case 2:
            // A zero raw value is the zero word written for empty unnamed data, and it yields
            // null.
            if (rawValue == 0L)
                return null;
            else
                return owner.storage.readBlock(rawValue);

        case 3:
            if (rawValue != 0L)
            {
                BitFlags2 flags = new BitFlags2(rawValue);
                PackedKey key = flags.toPackedKey();
                // The separate block is looked up in the writer's list of large values, or, when
                // that list id is empty, in the list the store finds for the stream.
                return source.readData(owner.entry.isEmpty() ? source.findEntry(owner.storage.getStream()) : owner.entry, key);
            }
            break;
        }
        return null;
    }

    PropertyEntryEnumerator(MapiPropertyWriter writer, BlockStore store, boolean includeAll)
    {
        offsets = new List();
        source = store;
        owner = writer;
        loadFirstBlock();
        this.includeAll = includeAll;
    }

    private void loadFirstBlock()
    {
        byte header[] = owner.storage.readBlock(owner.storage.getLastId());
        ByteReader reader = new ByteReader(header);
        long l = reader.getRootOffset();
        int i = reader.getDepth();
        collectOffsets(l, i & 0xff);
        blockIndex = 0;
        advanceBlock();
    }

    // Walks the index tree down to its leaf blocks and records their offsets.
    private void collectOffsets(long l, int i)
    {
        // Depth 0 means l is itself a leaf. Otherwise each 8-byte entry names a child by its low
        // 16 bits, so a depth-1 root with two entries yields two leaf offsets.
        if (i == 0)
        {
            offsets.addItem(Long.valueOf(l));
            return;
        }
        byte block[] = owner.storage.readBlock(l);
        for (int j = 0; j < block.length; j += 8)
        {
            long l1 = BitConverter.toUInt64(block, j);
            int k = (int)(l1 & 0xffffL);
            long l2 = k & 0xffff;
            collectOffsets(l2 & 0xffffffffL, i - 1);
        }

    }

    private boolean advanceBlock()
    {
        if (blockIndex < offsets.size())
        {
            currentBlock = owner.storage.readBlock(((Long)offsets.get_Item(blockIndex)).longValue());
            blockPos = 0;
            blockIndex++;
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public final void dispose()
    {
    }

    @Override
    public final boolean hasNext()
    {
        // The current leaf is used up once blockPos reaches its length; if no leaf is left, false
        // is returned and the fields keep the previous entry.
        if (blockPos >= currentBlock.length && !advanceBlock())
            return false;
        // Entry layout is bits 0..15 id, 16..31 type and 32..63 value: 0x0000012C00030E20 gives id
        // 0x0E20, type 3 and value 0x12C.
        long l = BitConverter.toUInt64(currentBlock, blockPos);
        propertyId = (int)((long)((int)(l & 0xffffL)) & 0xffffL);
        propertyType = (int)(l >> 16 & 0xffffL);
        rawValue = l >> 32 & 0xffffffffL;
        blockPos += 8;
        return true;
    }

    final long getKey()
    {
        return MapiPropertyUtil.combineWords(propertyId, propertyType) & 0xffffffffL;
    }

    @Override
    public final void reset()
    {
        // Restarts at the first leaf; advanceBlock also resets the position within it.
        blockIndex = 0;
        advanceBlock();
    }

    @Override
    public void remove() { throw new UnsupportedOperationException(); }

    @Override
    public Object next() { return createEntry(); }

    private final IGenericList offsets;
    private final BlockStore source;
    private final MapiPropertyWriter owner;
    private byte currentBlock[];
    private int blockIndex;
    private int blockPos;
    private int propertyId;
    private int propertyType;
    private long rawValue;
    private final boolean includeAll;
}
