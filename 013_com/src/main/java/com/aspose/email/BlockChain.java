package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

class BlockChain extends NdbBlock {
    // Major or minor version of the block.
    private final byte majorVersion = 0x01;
    private final byte minorVersion = 0x01;
    private int entryCount;
    // Size of the chain content in bytes.
     private long dataSize;
    // List of blocks, references on which are in the chain block.
    private List<BlockHandle> entries = new List<BlockHandle>();


    public final List<BlockHandle> getEntries() {
        return entries;
    }

    public final long getDataSize() {
        return dataSize;
    }
    public final void setDataSize(long value) {
        dataSize = value;
    }


    public final int getEntryCount() {
        return entryCount;
    }
    public final void setEntryCount(int value) {
        entryCount = value;
    }


    public final byte getMajorVersion() {
        return majorVersion;
    }

    public final byte getMinorVersion() {
        return minorVersion;
    }

    /**
     * @summary Gets the number of bytes the block will take in the file.
     * @return Number of bytes the block will take in the file.
     */
    @Override
    public int getByteCount()
    {
        return 8 * (1 + getEntries().size());
    }

    /**
     * @summary Retrieves block type code.
     * @return The code of the block type.
     */
    @Override
    public int getBlockTypeCode()
    {
        return 1;
    }

    /**
     * @summary Writes block with given data to NDB database. Its pointer must exists in the index pointers table.
     * @param parentRef Reference to the parent block.
     * @param handle Reference of block to replace it.
     * @param data Data to update.
     * @param writeDoer Object that implement writing process.
     * @return New reference of the block.
     */
    @Override
    BlockReference writeBlock(BlockRef parentRef, BlockHandle handle,byte[] data, NdbDoer writeDoer)
    {
        if (data == null || data.length == 0) throw
        new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));

        if (data.length > 8176) throw
        new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");

        // write the data
        BlockReference ref = writeDoer.writeData(data, true);
        // write its pointer
        BlockPointer oldPtr = writeDoer.getPointer(handle);
        BlockPointer newPtr = new BlockPointer(ref, Array.boxing(data).getLength(), oldPtr.getRefCount());

        writeDoer.replacePointer(oldPtr, newPtr);

        // update the chain data size
        dataSize = (dataSize & 0x00000000ffffffffL) - (oldPtr.getSize() & 0xffff) + (newPtr.getSize() & 0xffff); // & 0xffff for word

        // replace the link in the chain
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get_Item(i).getId() == handle.getId()) {
                entries.set_Item(i, ref.getHandle());
            }
        }

        // write the chain itself
        oldPtr = writeDoer.getPointer(getBlockReference().getHandle());
        ref = writeDoer.writeBlock(this);
        newPtr = new BlockPointer(ref, getByteCount(), oldPtr.getRefCount());

        if (parentRef != null) {
            writeDoer.updateLink(parentRef, newPtr);
        } else {
            writeDoer.replacePointer(oldPtr, newPtr);
        }

        return ref;
    }

    /**
     * @summary Writes block with given data to NDB database.
     * 		If the chain already holds 1021 entries then two blocks must be created:
     * 		a new chain block holding the link to the new data block and
     * 		a second level block linking this chain and the new chain.
     * @param parentRef Reference to the parent block.
     * @param data Data to update.
     * @param writeDoer Object that implement writing process.
     * @return New reference of the block.
     */
    @Override
    BlockReference writeChain(BlockRef parentRef, byte[] data, NdbDoer writeDoer)
    {
        if (data == null || data.length == 0) throw
        new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));

        if (data.length > 8176) throw
        new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");

        // write the data
        BlockReference dataBlockRef = writeDoer.writeData(data, true);
        // write its pointer
        writeDoer.addPointer(new BlockPointer(dataBlockRef, Array.boxing(data).getLength(), 2));
        // if the chain is full
        if (getEntries().size() == 1021) {
            // create second chain to continue
            BlockChain chain2 = new BlockChain();
            // set its entry count to 1 because we already have the data block link
            chain2.setEntryCount(1);
            // set its data size to the length of the data
            chain2.setDataSize(Array.boxing(data).getLength());
            // add the link to this block
            chain2.getEntries().addItem(dataBlockRef.getHandle());
            // write this chain
            BlockReference ref2 = writeDoer.writeBlock(chain2);
            // write its pointer
            writeDoer.addPointer(new BlockPointer(ref2, chain2.getByteCount(), 2));

            // create our new second level
            BlockChain2 chainLevel2 = new BlockChain2();
            // it links two chains
            chainLevel2.setBlockCount(2);
            chainLevel2.setTotalSize((getDataSize()& 0x00000000ffffffffL) + Array.boxing(data).getLength());
            // add a link to the first chain
            chainLevel2.getBlocks().addItem(getBlockReference().getHandle());
            // add another link
            chainLevel2.getBlocks().addItem(ref2.getHandle());
            // write the level2 block pointer
            BlockPointer oldPtr = writeDoer.getPointer(getBlockReference().getHandle());
            BlockReference ref = writeDoer.writeBlock(chainLevel2);
            BlockPointer newPtr = new BlockPointer(ref, chainLevel2.getByteCount() & 0xffff, oldPtr.getRefCount());

            // update the link to the second level
            if (parentRef != null) {
                writeDoer.addLink(parentRef, newPtr);
            } else {
                writeDoer.addPointer(newPtr);
            }

            return ref;
        } 
        else // otherwise simply update the current chain
        {
            getEntries().addItem(dataBlockRef.getHandle());
            entryCount++;
            dataSize = (dataSize & 0x00000000ffffffffL) + (Array.boxing(data).getLength() & 0x00000000ffffffffL);
            // update the pointer to this chain
            BlockPointer oldPtr = writeDoer.getPointer(getBlockReference().getHandle());
            BlockReference thisRef = writeDoer.writeBlock(this);
            BlockPointer newPtr = new BlockPointer(thisRef, getByteCount() & 0xffff, oldPtr.getRefCount());
            // update the link to this chain
            if (parentRef != null) {
                writeDoer.updateLink(parentRef, newPtr);
            } else {
                writeDoer.replacePointer(oldPtr, newPtr);
            }

            return thisRef;
        }
    }

    /**
     * @summary Deletes the chain block from NDB database. The data blocks
     * 	 		of the chain are freed when the chain itself is released.
     * @param deleteDoer Object that implement deleting PST things result in block.
     */
    @Override
    public void delete(NdbDoer deleteDoer)
    {
        ArgumentValidator.checkNotNull(deleteDoer, StringDecoder.decode(new byte[]{}));

        // delete the contents of the chain
        if (deleteDoer.releaseBlock(deleteDoer.getPointer(getBlockReference().getHandle()), getBlockReference().getIndex(), getOwner())) {
            // iterate through all pointers and free the space in the file
            for (BlockHandle ptr : getEntries()) {
                // free the data block
                deleteDoer.freeBlock(ptr);
            }
        }
    }

    /**
     * @summary Creates block chain from the byte array data.
     * @param data Data array to store in the new block.
     * @param writeDoer Object that implement writing process.
     * @return Reference of the root block in the chain.
     */
    static BlockReference createFromBytes(byte[] data, NdbDoer writeDoer)
    {
        int limit = 8176;
        byte[] stubData = new byte[limit];
        int offset = 0;

        BlockChain rootChain = new BlockChain();

        List<BlockPointer> pointers = new List<BlockPointer>();

        // we'll split the data over chunk and each one
        // will become a separate data block
        while (offset < data.length) {
            // extract a fragment
            if (data.length - offset < stubData.length) {
                stubData = new byte[data.length - offset];
            }

            ArrayHelper.copy(Array.boxing(data), offset, Array.boxing(stubData), 0, stubData.length);
            offset += stubData.length;

            // write each stub to the NDB database
            BlockReference stubRef = writeDoer.writeData(stubData, true);
            // save the block pointer
            pointers.addItem(new BlockPointer(stubRef, Array.boxing(stubData).getLength(), 2));
            // add the link to the root chain
            rootChain.getEntries().addItem(stubRef.getHandle());
        }

        // sets the complete data size
        rootChain.setEntryCount(rootChain.getEntries().size());
        rootChain.setDataSize(Array.boxing(data).getLength());

        // write the root chain to NDB
        BlockReference rootRef = writeDoer.writeBlock(rootChain);
        // save its pointer
        pointers.addItem(new BlockPointer(rootRef, rootChain.getByteCount(), 2));

        // now write all the pointer in the index file
        writeDoer.addPointers(pointers);

        // return the root chain reference as the data reference
        return rootRef;
    }

    /**
     * @summary Gets the number of blocks in the chain.
     * @param countDoer Object that implement counting blocks.
     * @return Int32 value.
     */
    @Override
    int countBlocks(NdbDoer countDoer)
    {
        return getEntryCount();
    }


    @Override
    public byte[] getBytes(NdbDoer readDoer) {
        // get all the bytes
        List<byte[]> byteArrays = new List<byte[]>();
        for (BlockHandle entry : getEntries()) {
            byteArrays.addItem(((RawBlock) (readDoer.readBlock(entry))).getData());

        }

        // merge all the byte array into one and return the result
        return ByteArrayUtils.concat(byteArrays);
    }

    /**
     * @summary Collect references to blocks placed in this NDB database.
     * @param reference Reference on block that will be processed.
     * @param collectDoer Object that implements method  that will return references to inline blocks.
     * @param list List of block references.
     */
    @Override
    public void collectReferences(BlockRef reference, NdbDoer collectDoer, IGenericList<BlockHandle> list)
    {
        for (BlockHandle entry : getEntries())
        {
            list.addItem(entry);
        }
    }

    /**
     * @summary Gets reference to block that is placed in Compound file. This reference contains as ID and index.
     * @param index Index of block.
     * @param refDoer Object that implement getting block Reference process.
     * @return Reference to block.
     */
    @Override
    BlockHandle getReference(int index, NdbDoer refDoer)
    {
        return getEntries().get_Item(index);
    }
}
