/*
 * Builds and edits a chain of data blocks of at most 8176 bytes each, written through PstReader,
 * whose ids are gathered in a list that serialize turns into an index record stored with
 * appendSubBlock. buildChain makes a whole chain from one array. createFromBytes appends a block,
 * createWithFlags rewrites one, and createAlternate chooses between merging into a block with room
 * and appending. Each edit stores a new index record and swaps its directory entry, found through
 * lastBlock's handler, so lastBlock must be set before any edit method runs.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.ms.System.ArrayHelper;
import com.aspose.email.ByteStream;

import java.util.ArrayList;
import java.util.List;

class BlockChain implements ContentFactory {
    /**
     * Ids of the data blocks in chain order, held as LongFlagPair values; serialize writes only
     * their low bits, and createWithFlags matches ids by low bits too.
     */
    private List blockIds;
    private long dataSize;
    /**
     * Kept apart from the list: createFromBytes increments it and buildChain sets it to the list
     * size, but serialize writes blockIds.size() instead.
     */
    private int count;
    /**
     * Descriptor of this chain's stored index record; its handler finds the directory entry that
     * each edit replaces.
     */
    private EntityInfo lastBlock;

    public BlockChain()
    {
        this.blockIds = new ArrayList();
    }

    public final List getBlockIds()
    {
        return this.blockIds;
    }

    public final long getDataSize()
    {
        return this.dataSize;
    }

    public final void setDataSize(long value)
    {
        this.dataSize = value;
    }

    public final int getCount()
    {
        return this.count;
    }

    public final void setCount(int value)
    {
        this.count = value;
    }

    public final short getKind()
    {
        return 1;
    }

    public final EntityInfo getProcessor()
    {
        return this.lastBlock;
    }

    public final void setLastBlock(EntityInfo value)
    {
        this.lastBlock = value;
    }

    /**
     * Stores data as a new block, replaces the old block's directory entry with one that keeps its
     * index, and points the matching id at the new address. It then rewrites the chain record and
     * returns that record's reference.
     */
    public final BlockRef createWithFlags(PropertyKey key, LongFlagPair blockData, byte[] data, PstReader pstReader)
    {
        if (data != null && data.length != 0){
        if (data.length > 8176) {
            throw new IllegalStateException("The data of block cannot be exceeds 8176 bytes in size");
        }

        BlockRef idBlockRef = pstReader.appendBlock(data, true);

        DirectoryEntry2 oldBlocke = pstReader.findBlockEntry(blockData);
        DirectoryEntry2 newBlock = new DirectoryEntry2(idBlockRef, data.length, oldBlocke.getIndex());

        pstReader.replaceBlock(oldBlocke, newBlock);
        // The total drops by the old entry's size and grows by the new one: 20000 bytes with an
        // old block of 8000 rewritten to 8176 gives 20176.
        this.dataSize = (this.dataSize & 0xFFFFFFFFL) - (oldBlocke.getCount() & 0xFFFF) + (newBlock.getCount() & 0xFFFF);
        for (int i = 0; i < this.blockIds.size(); i++)
        {
            // Every id whose low bits match is redirected, not just the first.
            if ((((LongFlagPair)this.blockIds.get(i)).getLowBits() == blockData.getLowBits()))
            {
                (this.blockIds).set(i, idBlockRef.getAddress());
            }
        }

        byte[] rawData = this.serialize();

        BlockRef segIdBlockRef = pstReader.appendSubBlock(rawData, false);

        // This lookup needs the old lastBlock handler, so it must come before lastBlock is
        // reassigned below.
        DirectoryEntry2 blockEntry = pstReader.findBlockEntry(this.lastBlock.getHandler());
        DirectoryEntry2 segBlockEntry = new DirectoryEntry2(segIdBlockRef, rawData.length, blockEntry.getIndex());

        this.lastBlock = new EntityInfo(rawData.length, ByteCipher.checksumOf(segIdBlockRef.getSize(), segIdBlockRef.getAddress()), ByteCipher
                .computeHash(rawData), segIdBlockRef.getAddress());

        // With a key the entry is replaced through that key; without one the old chain entry
        // itself is swapped.
        if( key != null)
        {
            pstReader.replaceBlockEntry(key, segBlockEntry);
        }
        else
        {
            pstReader.replaceBlock(blockEntry, segBlockEntry);
        }

        return segIdBlockRef;
        }else
        {
            throw new com.aspose.ms.System.IllegalArgumentException("data", "The data of block cannot be null or empty.");
        }
    }

    /**
     * Appends one new data block to the chain and returns the reference of the record that now
     * heads the chain.
     */
    public final BlockRef createFromBytes(PropertyKey key, byte[] blockData, PstReader pstReader)
    {
        if ((blockData != null && blockData.length != 0))
        {
            if (blockData.length > 8176)
            {
                throw new IllegalStateException("The data of block cannot be exceeds 8176 bytes in size");
            }


            BlockRef idBlockRef = pstReader.appendBlock(blockData, true);

            pstReader.addBlockEntry(new DirectoryEntry2(idBlockRef, blockData.length, 2));

            // A chain holds at most 1021 ids. The new block goes into a fresh one-block chain, and
            // a nested chain lists this chain and the fresh one. The returned reference points at
            // that nested chain.
            if (this.blockIds.size() == 1021)
            {
                // the chain is full: start a new chain and link both under a nested chain
                BlockChain newBlock = new BlockChain();
                newBlock.count = 1;
                newBlock.dataSize = blockData.length;
                newBlock.blockIds.add(idBlockRef.getAddress());

                byte[] rawBlockData = newBlock.serialize();

                BlockRef segIdBlockRef = pstReader.appendSubBlock(rawBlockData, false);

                pstReader.addBlockEntry(new DirectoryEntry2(segIdBlockRef, rawBlockData.length, 2));

                NestedBlockChain xNode = new NestedBlockChain();
                xNode.setCount(2);
                // The nested total is this chain's bytes plus the new block: 8176000 plus 500
                // gives 8176500.
                xNode.setDataSize((this.dataSize & 0xFFFFFFFFL) + blockData.length);
                xNode.getBlockIds().add(this.lastBlock.getHandler());
                xNode.getBlockIds().add(segIdBlockRef.getAddress());

                byte[] xNodeRawData = xNode.serialize();

                BlockRef xSegIdBlockRef = pstReader.appendSubBlock(xNodeRawData, false);


                DirectoryEntry2 xBlockEntry = pstReader.findBlockEntry(this.lastBlock.getHandler());
                if (key != null)
                {
                    pstReader.updateBlockEntry(key, new DirectoryEntry2(xSegIdBlockRef, xNodeRawData.length, xBlockEntry.getIndex()), true);
                }
                else
                {
                    pstReader.addBlockEntry(new DirectoryEntry2(xSegIdBlockRef, xNodeRawData.length, xBlockEntry.getIndex()));
                }

                return xSegIdBlockRef;
            }
            else
            {
                // The id is added before serialize runs, so the new record lists the new block.
                this.blockIds.add(idBlockRef.getAddress());
                this.count++;
                this.dataSize = (this.dataSize & 0xFFFFFFFFL) + (blockData.length & 0xFFFFFFFFL);

                byte[] rawData = this.serialize();

                BlockRef segIdBlockRef = pstReader.appendSubBlock(rawData, false);

                // As in createWithFlags, the entry is looked up with the old handler before
                // lastBlock is replaced.
                DirectoryEntry2 blockEntry = pstReader.findBlockEntry(this.lastBlock.getHandler());
                if (key != null)
                {
                    pstReader.replaceBlockEntry(key, new DirectoryEntry2(segIdBlockRef, rawData.length, blockEntry.getIndex()));
                }
                else
                {
                    pstReader.replaceBlock(blockEntry, new DirectoryEntry2(segIdBlockRef, rawData.length, blockEntry.getIndex()));
                }
                this.lastBlock = new EntityInfo(rawData.length, ByteCipher.checksumOf(segIdBlockRef.getSize(), segIdBlockRef.getAddress()), ByteCipher
                        .computeHash(rawData), segIdBlockRef.getAddress());
                return segIdBlockRef;
            }

        }
        else
        {
            throw new com.aspose.ms.System.IllegalArgumentException("blockData", "The data of block cannot be null or empty.");
        }
    }

    /**
     * Merges data into a block that still has room, or appends it as a new block. Data longer than
     * 8176 bytes makes createFromBytes throw.
     */
    public final BlockRef createAlternate(PropertyKey key, byte[] data, PstReader pstReader)
    {
        DataBlock lastBlock = this.findLastBlockWithRoom(pstReader);
        if (lastBlock != null)
        {
            // With a last block of 8000 bytes and 500 new bytes, 8500 exceeds 8176, so the block
            // is padded with 176 zero bytes to exactly 8176 and the 500 bytes become a new block.
            // With 100 new bytes, 8100 fits and the block is rewritten with them merged.
            if ((lastBlock.getData().length + data.length) > 8176)
            {
                byte[] part1 = ByteCipher.concat(lastBlock.getData(),new byte[8176 - lastBlock.getData().length]);
                this.createWithFlags(null, lastBlock.getProcessor().getBlockId(), part1, pstReader);
                // add new block to chain and save it
                return this.createFromBytes(null, data, pstReader);
            }
            else
            {
                byte[] mergedData = ByteCipher.concat(lastBlock.getData(),data);
                return this.createWithFlags(null, lastBlock.getProcessor().getBlockId(), mergedData, pstReader);
            }
        }
        return this.createFromBytes(null, data, pstReader);
    }

    /**
     * Splits data into 8176-byte pieces: 20000 bytes gives 8176, 8176 and 1648. Each piece gets a
     * directory entry with index 2. Empty data still stores a record with no ids and a total of 0.
     */
    static BlockRef buildChain(byte[] data, PstReader pstReader)
    {
        byte[] blockData = new byte[8176];

        int i = 0;
        BlockChain block = new BlockChain();
        while (i < data.length)
        {

            if ((data.length - i) < blockData.length)
            {
                // Only the last piece is shorter, so the buffer shrinks to exactly the remaining
                // bytes.
                blockData = new byte[data.length - i];
            }

            ArrayHelper.copy(data, i, blockData, 0, blockData.length);
            i += blockData.length;

            BlockRef idBlockRef = pstReader.appendBlock(blockData, true);

            pstReader.addBlockEntry(new DirectoryEntry2(idBlockRef, blockData.length, 2));

            block.blockIds.add(idBlockRef.getAddress());
        }

        block.count = block.blockIds.size();
        block.dataSize = data.length;

        byte[] bdData = block.serialize();
        BlockRef bdIdBlockRef = pstReader.appendSubBlock(bdData, false);

        pstReader.addBlockEntry(new DirectoryEntry2(bdIdBlockRef, bdData.length, 2));

        return bdIdBlockRef;
    }

    /**
     * Record layout: two bytes of 1, the id count as an int, the total as a long, then one 64-bit
     * value per id. Three ids take 1+1+4+8+24 = 38 bytes.
     */
    final byte[] serialize()
    {
        ByteStream stream = new ByteStream();
        byte[] bytes;
        try
        {
            BinaryWriter bw = new BinaryWriter(stream);
            bw.writeByte((byte)1);
            bw.writeByte((byte)1);
            bw.writeInt(this.blockIds.size());
            bw.writeLong(this.dataSize);
            for (Object item : this.blockIds)
            {
                LongFlagPair id = (LongFlagPair)item;
                bw.writeUInt64(id.getLowBits());
            }
            bw.flush();
            bytes = stream.toArray();
            bw.close();
        }
        finally
        {
            stream.dispose();
        }
        return bytes;
    }

    /**
     * Checks the last block first, then scans from the first id and returns the first block under
     * 8176 bytes. Returns null when all blocks are full. The list must not be empty, or the get at
     * index -1 throws.
     */
    final DataBlock findLastBlockWithRoom(PstReader pstReader)
    {
        // if the last block still has room, append to it
        DataBlock lastBlock = (DataBlock) pstReader.readBlock(pstReader.findBlockEntry((LongFlagPair) this.blockIds.get(this.blockIds.size() - 1)));

        if (lastBlock.getData().length < 8176)
        {
            return lastBlock;
        }
        else
        {
            // otherwise look for any block in the chain that still has room
            for (Object item : this.blockIds)
            {
                LongFlagPair blockAddress = (LongFlagPair)item;
                DataBlock block = (DataBlock) pstReader.readBlock(pstReader.findBlockEntry(blockAddress));
                if (block.getData().length < 8176)
                {
                    return block;
                }
            }
        }
        return null;
    }
}
