package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * <p>Represents an NDB data block held as raw bytes.</p>
*/
class RawBlock extends NdbBlock
{
	/**
	 * The block data
	*/
	private byte[] data;
	
	/** 
	 Initializes a new instance of the {@link RawBlock} class. 
	 
	 @param data Block data as byte array
	 @param offset Data block position
	 @param tree Data block relationship tree
	*/
	public RawBlock(byte[] data, int offset, BlockTree tree)
	{
		this.data = data;
		this.setPosition(offset);
		this.setTree(tree);
	}
	
	/** 
	 Gets the block data as byte array. 
	*/
	public final byte[] getData()
	{
		return this.data;
	}
	

	
	/** 
	 Gets the size of the block data
	*/
	@Override
        public int size()
	{
            return getData().length;
	}
	
	 /**
     * Gets the offset of the block data
     *
     * @return Always 0
     */
        @Override
    public int getOffset() {
        return 0;
    }
	
	/** 
	 Stores the block to the file. The block entry which refers to the old block is updated to point to the new block
	 and the block tree is updated. 
	 
	 @param parentNode Parent node
	 @param nid The block handle
	 @param content The content of the block as an array of bytes
	 @param reference The file writer.
	*/
        @Override
        BlockReference writeBlock(BlockRef parentNode, BlockHandle nid, byte[] content, NdbDoer reference)
	{
            if (content == null || content.length == 0)
            {
                throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }

            if (content.length > 8176)
            {
                throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
            }

            BlockReference blockRef = reference.writeRawData(content, true);

            // Re-read the block entry for the block to be replaced
            BlockPointer oldEntry = reference.findBlockEntry(this.getTree().getBlockId());

            // Update the block entry with new information

            BlockPointer newEntry = new BlockPointer(blockRef, content.length & 0xffff, oldEntry.getType());
            if (parentNode != null)
            {
                reference.replaceBlockEntry(parentNode, newEntry);
            }
            else
            {
                reference.replaceBlockPair(oldEntry, newEntry);
            }
            this.data = content;
            // Update node tree
            this.setTree(new BlockTree(content.length & 0xffff, MapiPropertyHelper.foldXorWith(blockRef.getFileOffset(), blockRef.getBlockId()), MapiPropertyHelper.computeHash(this.data), blockRef.getBlockId()));
            return blockRef;
	}
	
	/** 
	 Creates a block chain referencing the old block and the new block and stores an entry for it. 
	 
	 @param parentNode Parent node
	 @param content The content of the block as an array of bytes
	 @param reference The file writer.
	*/
	@Override
	BlockReference writeChain(BlockRef parentNode, byte[] content, NdbDoer reference)
	{
            if (content == null || content.length == 0)
            {
                throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }

            if (content.length > 8176)
            {
                throw new InvalidOperationException("The data of block cannot be exceeds 8176 bytes in size");
            }
            // Store the data block in the file
            BlockReference blockRef = reference.writeRawData(content, true);

            // Store block ref in a block entry
        
            BlockPointer blockEntry = new BlockPointer(blockRef, content.length & 0xffff, 2);
            reference.saveBlockEntry(blockEntry);

            // Prepare block chain for the data
            BlockChain bth = new BlockChain();
            bth.setEntryCount(2);
            bth.setDataSize((long) ((this.getTree().getSize() & 0xFFFF) + Array.boxing(content).getLength()));
            bth.getEntries().addItem(getTree().getBlockId());
            bth.getEntries().addItem(blockRef.getBlockId());

            BlockPointer oldEntry = reference.findBlockEntry(getTree().getBlockId());
            BlockReference swapReference = reference.writeBlockChain(bth);
            // update old block entry
            BlockPointer swapEntry = new BlockPointer(swapReference, bth.getSize() & 0xFFFF, oldEntry.getType());
            if (parentNode != null)
            {
                reference.linkBlock(parentNode, swapEntry);
            }
            else
            {
                reference.saveBlockEntry(swapEntry);
            }
            return swapReference;
	}
	
	/** 
	 Writes the raw block data to the physical file 
	 
	 @param reference NDB root.
	*/
	@Override
	public void writeTo(NdbDoer reference)
	{
            BlockPointer swapEntry = reference.findBlockEntry(this.getTree().getBlockId());				
            reference.resizeBlock(swapEntry, this.getTree().getSize(), this.getPosition());
	}
	
	/**
	 * Count total rows number in a block and its all children
	 *
	 * @return Always 1
	 */
	@Override
	int countBlocks(NdbDoer writer)
	{
		return 1;
	}
	
	/** 
	 Gets detached data block bytes 
	 
	 @param reference NDB root.
	 
	 @return Resolved block data
	*/
	@Override
	public byte[] getBytes(NdbDoer reference)
	{
		return this.getData();
	}
	
	  /**
     * Collect the references of the block
     *
     * @param dataBlocks Collection receiving the block handles
     */
	@Override
	public void collectReferences(BlockRef reference, NdbDoer parent, IGenericList<BlockHandle> dataBlocks)
	{
        dataBlocks.addItem(this.getTree().getBlockId());
		
	}
	
	@Override
	BlockHandle getReference(int n, NdbDoer parent)
	{
            if (n != 0)
            {
                throw new ArgumentOutOfRangeException(com.aspose.email.internal.format.NumberFormatter.format(n, com.aspose.email.internal.globalization.CultureProvider.getDefault()), StringDecoder.decode(new byte[]{}));
            }
            return this.getTree().getBlockId();
	}
	final RawBlock copy()
	{
            byte[] copyData = new byte[data.length];
            Array.copy(Array.boxing(data), Array.boxing(copyData), data.length);
            return new RawBlock(copyData, this.getPosition(), this.getTree());
	}
}
