/*
 * Keeps a two-level list of data blocks in a PST file. This block stores the ids of RefBlock
 * chunks, and each chunk stores the ids of data blocks of at most 8176 bytes. buildChain splits a
 * byte array into such blocks, groups them 1021 per chunk, and writes each chunk before writing
 * the list. replaceBlock, appendData and writeData change or add one data block, rewrite the chunk
 * that holds it, swap the chunk's old id in blocks for the new one, and then rewrite this block.
 * The handle must be set before any rewrite, because each one looks up this block's current entry
 * through it.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.system.Buffers;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;

/**
 * blocks holds the chunk ids, while blockCount and dataSize are stored counters that the writing
 * methods update alongside the list instead of deriving them from it.
 */
class RefListBlock implements StorageBlock
{
    // attributes
    private byte typeCode;
    private byte formatCode;
    /**
     * Number of chunks: set from blocks.size() in buildChain and incremented when appendData opens
     * a chunk, but left unchanged when a chunk is only rewritten.
     */
    private int blockCount;
    /**
     * Total data bytes across all chunks, treated as an unsigned 32-bit value by the masks in
     * replaceBlock and appendData.
     */
    private
    long dataSize;

    // fields
    private IGenericList<BlockId> blocks = new List<BlockId>();
    /**
     * Its block id finds this block's current entry before each rewrite, and its checksum is
     * passed to saveBlock in save.
     */
    private BlockTrailer handle;
    private byte[] extraData;


    public IGenericList<BlockId> getBlocks()
    {
        return blocks;
    }


    public void setTypeCode(byte value)
    {
        typeCode = value;
    }


    public void setFormatCode(byte value)
    {
        formatCode = value;
    }


    public int getBlockCount()
    {
        return blockCount;
    }


    public void setBlockCount(int value)
    {
        blockCount = value;
    }


    public
    long getDataSize()
    {
        return dataSize;
    }


    public void setDataSize(long value)
    {
        dataSize = value;
    }


    @Override
    public int getSerializedSize()
    {
        // One 8-byte slot per chunk id plus one more, so three chunks give 8*(3+1) = 32 bytes.
        return 8*(getBlocks().size() + 1);
    }


    @Override
    public int getTypeId()
    {
        return 2;
    }


    @Override
    public BlockTrailer getHandle()
    {
        return handle;
    }

    @Override
    public void setHandle(BlockTrailer value)
    {
        handle = value;
    }


    @Override
    public byte[] getExtraData()
    {
        return extraData;
    }

    public void setExtraData(byte[] value)
    {
        extraData = value;
    }


    @Override
    public BlockLocation replaceBlock(NodeId nodeId, BlockId blockId,
                                               byte[] data, PstFile pstFile)
    {
        if (data == null || data.length == 0)
        {
            throw new ArgumentNullException("data", "The data of block cannot be null or empty.");
        }

        // Both write paths reject data that would not fit in one data block.
        if (data.length > 8176)
        {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        // Chunks are read in list order; the first chunk that lists blockId is rewritten, and the
        // method then returns.
        for (int i = 0; i < blocks.size(); i++)
        {
            RefBlock chunk = (RefBlock)pstFile.readBlock(pstFile.getBlockEntry(blocks.get_Item(i)));
            // Read before the chunk changes so the size difference can be applied to dataSize
            // below.
            long oldSize = chunk.getDataSize();

            for (BlockId bid : chunk.getBlocks())
            {
                if (bid.getId() == blockId.getId())
                {
                    // Null nodeId makes the chunk release its own old entry instead of updating a
                    // node. The masked sum below moves dataSize by the change, e.g. 20000 - 10000
                    // + 10100 = 20100.
                    BlockLocation chunkLoc = chunk.replaceBlock(null, blockId, data, pstFile);

                    // update data size (sizes are unsigned 32-bit values)
                    dataSize = (dataSize & 0xffffffffL) - (oldSize & 0xffffffffL) + (chunk.getDataSize() & 0xffffffffL);

                    // update blocks list
                    blocks.set_Item(i, chunkLoc.getBlockId());

                    // update block
                    BlockEntry handleEntry = pstFile.getBlockEntry(handle.getBlockId());
                    // The entry is fetched before writeNode so the new entry can reuse its
                    // reference count.
                    BlockLocation nodeLoc = pstFile.writeNode(this);

                    // With a node id the node is pointed at the new location; otherwise the old
                    // entry is released in favour of the new one.
                    if (nodeId != null)
                    {
                        pstFile.updateNodeBlock(nodeId, new BlockEntry(nodeLoc, getSerializedSize(), handleEntry.getRefCount()));
                    }
                    else
                    {
                        pstFile.releaseBlockEntry(handleEntry, new BlockEntry(nodeLoc, getSerializedSize(), handleEntry.getRefCount()), true);
                    }
                    return nodeLoc;
                }
            }
        }

        // Reached when no chunk lists blockId; nothing is written.
        return null;
    }

    @Override
    public BlockLocation appendData(NodeId nodeId, byte[] data, PstFile pstFile)
    {
        if (data == null || data.length == 0)
        {
            throw new ArgumentNullException("blockData", "The data of block cannot be null or empty.");
        }

        if (data.length > 8176)
        {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        // create a block for data
        BlockLocation dataLoc = pstFile.addBlock(data, true);
        // New entries in this class are all created with a reference count of 2.
        pstFile.addBlockEntry(new BlockEntry(dataLoc, data.length, 2));

        // find or create chunk
        RefBlock chunk = getWritableChunk(pstFile);
        BlockLocation chunkLoc;
        // A chunk with room takes the new block id in place; when all chunks are full a new chunk
        // is created instead.
        if (chunk != null)
        {
            // update chunk
            chunk.getBlocks().addItem(dataLoc.getBlockId());
            chunk.setBlockCount(chunk.getBlockCount() + 1);
            chunk.setDataSize((long)(chunk.getDataSize() + data.length));
            // The old entry is kept so its location can be released and its chunk id found in
            // blocks after the chunk moves.
            BlockEntry chunkEntry = pstFile.getBlockEntry(chunk.getHandle().getBlockId());
            chunkLoc = pstFile.writeNode(chunk);
            pstFile.releaseBlockEntry(chunkEntry, new BlockEntry(chunkLoc, chunk.getSerializedSize(), 2), true);

            // update block list in the RefListBlock
            for (int i = 0; i < blocks.size(); i++)
            {
                // Matching on the old chunk id replaces it with the rewritten chunk's id.
                if (blocks.get_Item(i).getId() == chunkEntry.getLocation().getBlockId().getId())
                {
                    blocks.set_Item(i, chunkLoc.getBlockId());
                }
            }

            // update data size for the RefListBlock
            setDataSize((long)(getDataSize() + data.length));

            // save this block
            BlockEntry handleEntry = pstFile.getBlockEntry(handle.getBlockId());
            BlockLocation nodeLoc = pstFile.writeNode(this);
            if (nodeId != null)
            {
                pstFile.updateNodeBlock(nodeId, new BlockEntry(nodeLoc, getSerializedSize(), handleEntry.getRefCount()));
            }
            else
            {
                pstFile.releaseBlockEntry(handleEntry, new BlockEntry(nodeLoc, getSerializedSize(), handleEntry.getRefCount()), true);
            }

            return nodeLoc;
        }
        else
        {
            // check chunk limit
            if (getBlocks().size() == 64)
            {
                // At most 64 chunks are allowed, which with 1021 ids per chunk caps the list at
                // 65344 data blocks.
                throw new InvalidOperationException("Unable to perform operation. Data structure limit reached.");
            }

            // The new chunk starts with a single data block, so its count and size describe only
            // this data.
            chunk = new RefBlock();
            chunk.setTypeCode((byte)1);
            chunk.setBlockCount(1);
            chunk.setDataSize((long)data.length);
            chunk.getBlocks().addItem(dataLoc.getBlockId());
            chunkLoc = pstFile.writeNode(chunk);
            pstFile.addBlockEntry(new BlockEntry(chunkLoc, chunk.getSerializedSize(), 2));

            // update this RefListBlock
            setBlockCount(getBlockCount() + 1);
            // The old size is masked as unsigned before adding, as in replaceBlock.
            setDataSize((getDataSize() & 0xffffffffL) + data.length);
            getBlocks().addItem(chunkLoc.getBlockId());

            // save this block
            BlockEntry handleEntry = pstFile.getBlockEntry(handle.getBlockId());
            BlockLocation nodeLoc = pstFile.writeNode(this);
            if (nodeId != null)
            {
                pstFile.updateNodeBlock(nodeId, new BlockEntry(nodeLoc, getSerializedSize(), handleEntry.getRefCount()));
            }
            else
            {
                pstFile.releaseBlockEntry(handleEntry, new BlockEntry(nodeLoc, getSerializedSize(), handleEntry.getRefCount()), true);
            }

            return nodeLoc;
        }
    }


    @Override
    public BlockLocation writeData(NodeId nodeId, byte[] data, PstFile pstFile)
    {
        // find a writable chunk
        RefBlock chunk = getWritableChunk(pstFile);
        // When the last data block of a writable chunk has room, the data is merged into it.
        // Otherwise that block is zero-filled to 8176 bytes and the data goes into a new block
        // through appendData.
        if (chunk != null)
        {
            DataBlock dataBlock = chunk.getLastDataBlock(pstFile);

            if (dataBlock != null)
            {
                // Example: a last block of 8000 bytes with 100 more becomes one 8100-byte block.
                // With 500 more, 176 zero bytes fill the old block and the 500 bytes go into a new
                // block.
                if (dataBlock.getData().length + data.length <= 8176)
                {
                    // append the provided data to the datablock
                    byte[] merged = ByteUtils.concat(dataBlock.getData(), data);
                    return replaceBlock(nodeId, dataBlock.getHandle().getBlockId(), merged, pstFile);
                }
                else
                {
                    // total data size will exceed limit, then fill the current datablock
                    byte[] padded = ByteUtils.concat(dataBlock.getData(), new byte[8176 - dataBlock.getData().length]);
                    replaceBlock(nodeId, dataBlock.getHandle().getBlockId(), padded, pstFile);
                }
            }
        }

        // create a new block chunk and add data block to it
        return appendData(nodeId, data, pstFile);
    }


    @Override
    public BlockLocation getRange(int start, int count, PstFile pstFile)
    {
        // TODO: to be implemented.
        throw new NotImplementedException();
    }


    @Override
    public void save(PstFile pstFile)
    {
        // The chunks are saved only when saveBlock returns true. extraData must be set here, since
        // its length is read.
        if (pstFile.saveBlock(pstFile.getBlockEntry(handle.getBlockId()), handle.getChecksum(), getExtraData().length))
        {
            for (BlockId bid : getBlocks())
            {
                // save chunk
                pstFile.readBlock(pstFile.getBlockEntry(bid)).save(pstFile);
            }
        }
    }


    /**
     * Example: 20000 bytes become data blocks of 8176, 8176 and 1648 bytes in one chunk of three
     * ids, and the list records one chunk with dataSize 20000. The list's location is returned.
     */
    static BlockLocation buildChain(byte[] data, PstFile pstFile)
    {
        // break data into DataBlocks as much as possible and add them to
        // a RefBlock and repeat this process until all the data is added.

        byte[] chunk = new byte[8176];
        // offset tracks the position in data; chunkSize counts the bytes placed in the current
        // RefBlock.
        int offset = 0;
        int chunkSize = 0;

        // create a RefListBlock
        RefListBlock chain = new RefListBlock();
        chain.setFormatCode((byte)2);
        chain.setDataSize((long)data.length);

        // create a RefBlock
        RefBlock refBlock = new RefBlock();
        refBlock.setTypeCode((byte)1);

        // repeat loop until all data block are added.
        while (offset < data.length)
        {
            // slim data block if it exceeds the content
            if (data.length - offset < chunk.length)
            {
                // Only the final, shorter piece gets a smaller buffer; full pieces reuse the
                // 8176-byte array.
                chunk = new byte[data.length - offset];
            }

            // get the bytes
            Buffers.blockCopy(Array.boxing(data), offset, Array.boxing(chunk), 0, chunk.length);

            // advance the offset and length
            offset += chunk.length;
            chunkSize += chunk.length;

            // build a data block
            BlockLocation dataLoc = pstFile.addBlock(chunk, true);
            pstFile.addBlockEntry(new BlockEntry(dataLoc, chunk.length, 2));

            // add the block to the RefBlock
            refBlock.getBlocks().addItem(dataLoc.getBlockId());

            // finish the chunk if it is full and add it to the RefListBlock
            if (refBlock.getBlocks().size() == 1021 || offset == data.length)
            {
                // write chunk
                refBlock.setBlockCount(refBlock.getBlocks().size());
                // A chunk is closed when it holds 1021 ids or when the data runs out, so only the
                // last chunk can be partly filled.
                refBlock.setDataSize((long)chunkSize);
                BlockLocation chunkLoc = pstFile.writeNode(refBlock);
                pstFile.addBlockEntry(new BlockEntry(chunkLoc, refBlock.getSerializedSize(), 2));

                // add chunk to the chain
                chain.getBlocks().addItem(chunkLoc.getBlockId());

                // reset
                chunkSize = 0;

                // A fresh RefBlock is started only if data remains, so no empty chunk is written.
                if (offset != data.length)
                {
                    // create a new RefBlock
                    refBlock = new RefBlock();
                    refBlock.setTypeCode((byte)1);
                }
            }
        }

        // write chain
        chain.setBlockCount(chain.getBlocks().size());
        // With empty data the loop never runs, and a list with no chunks and dataSize 0 is
        // written.
        BlockLocation chainLoc = pstFile.writeNode(chain);
        pstFile.addBlockEntry(new BlockEntry(chainLoc, chain.getSerializedSize(), 2));

        return chainLoc;
    }


    /**
     * position is a one-element in/out index over all data blocks; each chunk it passes is
     * subtracted from it. Example: chunks of 1021 and 5 with position 1023 give index 2 of the
     * second chunk. Entries that are not RefBlocks are skipped, and null means the index is past
     * the end.
     */
    DataBlock findChunk(PstFile pstFile, int[] position)
    {
        for (int i = 0; i < getBlocks().size(); i++)
        {
            RefBlock chunk = IntMath.castOrNull(pstFile.readBlock(pstFile.getBlockEntry(getBlocks().get_Item(i))), RefBlock.class);

            if (chunk != null)
            {
                if (position[0] < chunk.getBlocks().size())
                {
                    return chunk.getDataBlock(pstFile, position[0]);
                }
                else
                {
                    position[0] -= chunk.getBlocks().size();
                }
            }
        }

        return null;
    }

    /**
     * The last chunk is tried first, then every chunk from the start; the first with fewer than
     * 1021 ids is returned, or null when all are full. At least one chunk must exist, since the
     * last index is read directly.
     */
    private RefBlock getWritableChunk(PstFile pstFile)
    {
        // start with last chunk
        RefBlock last = (RefBlock)pstFile.readBlock(pstFile.getBlockEntry(getBlocks().get_Item(getBlocks().size() - 1)));

        if (last.getBlocks().size() < 1021)
        {
            return last;
        }

        // loop through each block in the RefListBlock
        // return the first block that can take a new block
        for (BlockId bid : getBlocks())
        {
            RefBlock chunk = (RefBlock)pstFile.readBlock(pstFile.getBlockEntry(bid));

            if (chunk.getBlocks().size() < 1021)
            {
                return chunk;
            }
        }

        return null;
    }

}
