package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/// <summary>
/// Block Tree
/// Max block size is 8176 bytes, any bigger data will be written in the block tree blocks
/// </summary>
class BlockTree extends NdbNodeBase
{
    private final byte leafType = 1;
    private final byte intermediateType = 2;

    private int blockCount;

    private long totalSize;

    private List<BlockId> blocks = new List<BlockId>();

    /// <summary>
    /// Block Ids
    /// </summary>
    public final List<BlockId> getBlocks()
    {
        return blocks;
    }

        /// <summary>
        /// Gets leaf type
        /// </summary>
    public final byte getLeafType()
    {
        return leafType;
    }

        /// <summary>
        /// Gets intermediate type
        /// </summary>
    public final byte getIntermediateType()
    {
        return intermediateType;
    }

    /// <summary>
    /// Block Count
    /// </summary>
    public final int getBlockCount()
    {
        return blockCount;
    }

    public final void setBlockCount(int value)
    {
        blockCount = value;
    }

    /// <summary>
    /// Total Size of all blocks
    /// </summary>
    public final long getTotalSize()
    {
        return totalSize;
    }

    public final void setTotalSize(long value)
    {
        totalSize = value;
    }

    /// <summary>
    /// Returns size of node
    /// </summary>
    /// <returns>Size of node</returns>
    @Override
    public int getNodeSize()
    {
        //  The node size is 8 bytes and internal block reference size is 8 bytes
        return ((getBlocks().size() + 1) * 8);
    }

    /// <summary>
    /// Gets the type of the node
    /// </summary>
    /// <returns>Type of the node</returns>
    @Override
    public int getNodeType()
    {
        return 2;
    }

    /// <summary>
    /// Parses and updates block data
    /// </summary>
    /// <param name="nodeBid">Node Id of block</param>
    /// <param name="blockBid">Block Id of block to retrieve</param>
    /// <param name="value">Data to update</param>
    /// <param name="nodeDoer">PST Node Database Doer</param>
    /// <returns>Block reference of data</returns>
    @Override
    BlockRef parseNode(PackedKey nodeBid, BlockId blockBid, byte[] value, NdbDoer nodeDoer)
    {
        if ((value == null) || (value.length == 0))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        //  Final validation as blocks cannot be exceed max size
        if (value.length > 8176)
        {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        for (int index = 0; index < this.getBlocks().size(); index++)
        {
            ExtendedBlockChain blockChainObject = (ExtendedBlockChain)nodeDoer.loadNode(this.getBlocks().get_Item(index));
            long totalSize = blockChainObject.getSize();

            boolean blockFound = false;
            for (BlockId bid : blockChainObject.getBlockList())
            {
                if (bid.getBlockIndex() == blockBid.getBlockIndex())
                {
                    blockFound = true;
                    break;
                }
            }

            if (!blockFound)
            {
                //block not found, check in next node
                continue;
            }
            else
            {
                BlockRef blockRef = blockChainObject.parseNode(null, blockBid, value, nodeDoer);
                this.setTotalSize((this.getTotalSize() & 0xFFFFFFFFL) - (totalSize & 0xFFFFFFFFL) + (blockChainObject.getSize() & 0xFFFFFFFFL));
                this.getBlocks().set_Item(index, blockRef.getBlockId());
                ResourceRecord node = nodeDoer.findNode(this.getListener().getBlockId());
                blockRef = nodeDoer.writeNode(this);

                final ResourceRecord resourceRecord = new ResourceRecord(blockRef, this.getNodeSize() & 0xFFFF, node.getFlags());
                if (nodeBid != null)
                {
                    nodeDoer.updateNodeEntry(nodeBid, resourceRecord);
                }
                else
                {
                    nodeDoer.replaceNode(node, resourceRecord);
                }

                return blockRef;
            }
        }

        return null;
    }

    /// <summary>
    /// Loads/Updates the data in block within and add internal nodes
    /// </summary>
    /// <param name="dataKey">Data Key</param>
    /// <param name="value">Data value to be update</param>
    /// <param name="nodeDoer">PST Node Database Doer</param>
    /// <returns>Block reference in block tree</returns>
    @Override
    BlockRef loadNode(PackedKey dataKey, byte[] value, NdbDoer nodeDoer)
    {
        if ((value == null) || (value.length == 0))
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        //  Final validation as blocks cannot be exceed max size
        if (value.length > 8176)
        {
            throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
        }

        //  Append data block in the end of file
        BlockRef dataReference = nodeDoer.writeBytes(value, true); //  Write to the end of the file
        nodeDoer.insertNodeEntry(new ResourceRecord(dataReference, Array.boxing(value).getLength(), 2));

        ExtendedBlockChain blockChainObject = findLastBlockWithSpace(nodeDoer);

        if (blockChainObject != null)
        {
            //  Add data block to the block chain list
            blockChainObject.getBlockList().addItem(dataReference.getBlockId());
            blockChainObject.setBlockCount(blockChainObject.getBlockCount() + 1);
            blockChainObject.setSize(blockChainObject.getSize() + Array.boxing(value).getLength());

            ResourceRecord blockNode = nodeDoer.findNode(blockChainObject.getListener().getBlockId());
            //  Write new validated block chain list object to the end of the file
            BlockRef newblocklistReference = nodeDoer.writeNode(blockChainObject);

            nodeDoer.replaceNode(blockNode, new ResourceRecord(newblocklistReference, blockChainObject.getNodeSize(), 2));

            for (int lcount = 0; lcount < this.getBlocks().size(); lcount++)
            {
                if (this.getBlocks().get_Item(lcount).getBlockIndex() == blockNode.getBlockRef().getBlockId().getBlockIndex())
                {
                    this.getBlocks().set_Item(lcount, newblocklistReference.getBlockId());
                }
            }

            //  Update block tree information
            this.setTotalSize(this.getTotalSize() + Array.boxing(value).getLength());

            blockNode = nodeDoer.findNode(this.getListener().getBlockId());
            //  Write new validated node object to the end of the file
            BlockRef blockTreeReference = nodeDoer.writeNode(this);
            final ResourceRecord resourceRecord = new ResourceRecord(blockTreeReference, this.getNodeSize() & 0xFFFF, blockNode.getFlags());
            if (dataKey != null)
            {
                nodeDoer.updateNodeEntry(dataKey, resourceRecord);
            }
            else
            {
                nodeDoer.replaceNode(blockNode, resourceRecord);
            }

            return blockTreeReference;
        }

        if (this.getBlocks().size() == 64)
        {
            //  Cannot be process further
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        blockChainObject = new ExtendedBlockChain();
        blockChainObject.setBlockCount(1);
        blockChainObject.setSize((long) Array.boxing(value).getLength());
        blockChainObject.getBlockList().addItem(dataReference.getBlockId());

        //  Write created block chain list object to the end of the file
        BlockRef blockListReference = nodeDoer.writeNode(blockChainObject);
        nodeDoer.insertNodeEntry(new ResourceRecord(blockListReference, blockChainObject.getNodeSize(), 2));

        //  Update block tree information
        this.setBlockCount(this.getBlockCount() + 1);
        this.setTotalSize((this.getTotalSize() & 0xFFFFFFFFL) + Array.boxing(value).getLength());
        this.getBlocks().addItem(blockListReference.getBlockId());

        ResourceRecord node = nodeDoer.findNode(this.getListener().getBlockId());
        //  Write new validated node object to the end of the file
        BlockRef blockTreeReference = nodeDoer.writeNode(this);
        final ResourceRecord newNode = new ResourceRecord(blockTreeReference, this.getNodeSize() & 0xFFFF, node.getFlags());
        if (dataKey != null)
        {
            nodeDoer.updateNodeEntry(dataKey, newNode);
        }
        else
        {
            nodeDoer.replaceNode(node, newNode);
        }

        return blockTreeReference;
    }

    /// <summary>
    /// Writes the node into file
    /// </summary>
    /// <param name="nodeDoer">PST Node Database Doer</param>
    @Override
    public void write(NdbDoer nodeDoer)
    {
        Checks.requireNonNull(nodeDoer, StringDecoder.decode(new byte[]{}));
        ResourceRecord node = nodeDoer.findNode(this.getListener().getBlockId());
        if (nodeDoer.beginWrite(node, this.getListener().getByteCount(), this.getState()))
        {
            for (BlockId blockId : this.getBlocks())
            {
                nodeDoer.loadNode(blockId).write(nodeDoer);
            }
        }

    }

    /// <summary>
    /// Creates a block tree from arbitrary bytes.
    /// <remarks>
    /// The data is split into raw data blocks of up to 8176 bytes. Up to 1021 references to the data blocks
    /// are stored in each <see cref="ExtendedBlockChain"/> node, and the <see cref="BlockTree"/> node
    /// stores the references to the <see cref="ExtendedBlockChain"/> nodes.
    /// </remarks>
    /// </summary>
    /// <param name="data">The bytes to store</param>
    /// <param name="nodeDoer">The database access handler (used to manage the resources at this place).</param>
    /// <returns>The reference of the written <see cref="BlockTree"/> node.</returns>
    static BlockRef createFromBytes(byte[] data, NdbDoer nodeDoer)
    {
        final int BlockSize = 8176;
        byte[] blockData = new byte[BlockSize];
        int totalChunks = 0;
        int lastPiece = 0;

        BlockTree blockTree = new BlockTree();
        blockTree.setTotalSize((long) Array.boxing(data).getLength());

        BlockRef blockTreeReference = null;
        BlockRef dataReference = null;

        ExtendedBlockChain blockChainObject = new ExtendedBlockChain();
        //  Now the algorithm works as:
        //      1. copy the next piece of data to the block buffer
        //      2. write the block data to the end of the file and register its node entry
        //      3. add the data block reference to the current block chain
        //      4. if the block chain is full or this is the final block, then:
        //          a) write the block chain into the file and register its node entry
        //          b) add the reference to the block chain to the block tree
        //          c) start a new block chain if data remains
        //      5. write the block tree node into the file and register its node entry
        while (totalChunks < data.length)
        {

            //  Copy arbitrary to understandable byte array
            if (data.length - totalChunks < blockData.length)
                blockData = new byte[data.length - totalChunks];
            ArrayCopier.copy(Array.boxing(data), totalChunks, Array.boxing(blockData), 0, blockData.length);

            //  Track the preconditional data pointer
            totalChunks += blockData.length;
            lastPiece += blockData.length;

            dataReference = nodeDoer.writeBytes(blockData, true); // Write to the end of the file
            nodeDoer.insertNodeEntry(new ResourceRecord(dataReference, Array.boxing(blockData).getLength(), 2));

            blockChainObject.getBlockList().addItem(dataReference.getBlockId());
            //  A block chain holds up to 1021 data blocks
            if (blockChainObject.getBlockList().size() == 1021 || totalChunks == data.length)
            {
                blockChainObject.setBlockCount(blockChainObject.getBlockList().size());
                blockChainObject.setSize((long) lastPiece);

                blockTreeReference = nodeDoer.writeNode(blockChainObject);
                nodeDoer.insertNodeEntry(new ResourceRecord(blockTreeReference, blockChainObject.getNodeSize(), 2));

                blockTree.getBlocks().addItem(blockTreeReference.getBlockId());

                lastPiece = 0; //  New block

                //  if max blockids for block reached and still some bytes remain then create new blockchain
                if (totalChunks != data.length)
                    blockChainObject = new ExtendedBlockChain(); //  The new external node chain will be filled up
            }
        }

        blockTree.setBlockCount(blockTree.getBlocks().size());
        blockTreeReference = nodeDoer.writeNode(blockTree);
        nodeDoer.insertNodeEntry(new ResourceRecord(blockTreeReference, blockTree.getNodeSize(), 2));

        return blockTreeReference;
    }

    /// <summary>
    /// Computes Size of the Node's data
    /// </summary>
    /// <param name="nodeDoer">PST Node Database Doer</param>
    /// <returns>Size of Node</returns>
    @Override
    int computeSize(NdbDoer nodeDoer)
    {
        int size=0;
        for (BlockId blockId : this.getBlocks())
        {
            ExtendedBlockChain blockObject = (ExtendedBlockChain)nodeDoer.loadNode(blockId);
            size = (size & 0xFFFF) + (blockObject.getBlockCount() & 0xFFFF);
        }
        return size;
    }

    /// <summary>
    /// Reads Node's Data from Data Blocks
    /// </summary>
    /// <param name="nodeDoer">PST Node Database Doer</param>
    /// <returns>Data of Node</returns>
    @Override
    public byte[] read(NdbDoer nodeDoer)
    {
        IGenericList concaternatedBytes = new List<byte[]>();
        for (BlockId blockId : this.getBlocks())
        {
            concaternatedBytes.addItem(nodeDoer.loadNode(blockId).read(nodeDoer));
        }
        return ByteArrayJoiner.join(concaternatedBytes);
    }

    /// <summary>
    /// Loads Block Objects References Offset in branch to their Entry
    /// </summary>
    /// <param name="nodeBid">Block Id of Node</param>
    /// <param name="nodeDoer">PST Node Database Doer</param>
    /// <param name="offsets">Offset of Entry</param>
    @Override
    public void load(PackedKey nodeBid, NdbDoer nodeDoer, IGenericList<BlockId> offsets)
    {
        for (BlockId blockId : this.getBlocks())
        {
            nodeDoer.loadNode(blockId).load(nodeBid, nodeDoer, offsets);
        }
    }

    /// <summary>
    /// Reads Block Id of Data Blocks
    /// </summary>
    /// <param name="block">Index of data</param>
    /// <param name="nodeDoer">PST Node Database Doer</param>
    /// <returns>Block Id values</returns>
    @Override
    BlockId readBlockId(int block, NdbDoer nodeDoer)
    {
        //  Store dataDistCount and reset it
        int dataDistCount = block;
        ExtendedBlockChain blockObject;
        for (BlockId blockId : this.getBlocks())
        {
            if (dataDistCount < 1021)
            {
                blockObject = TypeConverter.tryCast(nodeDoer.loadNode(blockId.copy()), ExtendedBlockChain.class);
                if (blockObject != null)
                {
                    return blockObject.getBlockList().get_Item(dataDistCount);
                }
            }

            dataDistCount -= 1021;
        }

        return BlockId.empty();
    }

    private ExtendedBlockChain findLastBlockWithSpace(NdbDoer nodeDoer)
    {
        ExtendedBlockChain chain = (ExtendedBlockChain)nodeDoer.loadNode(this.getBlocks().get_Item(this.getBlocks().size() - 1));
        if (chain.getBlockList().size() < 1021)
        {
            return chain;
        }

        for (BlockId blockId : this.getBlocks())
        {
            ExtendedBlockChain blockObject = (ExtendedBlockChain)nodeDoer.loadNode(blockId);
            if (blockObject.getBlockList().size() < 1021)
            {
                return blockObject;
            }

        }

        return null;
    }
}
