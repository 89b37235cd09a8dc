/*
 * Stores variable-length byte items inside a chain of fixed-size blocks of 8176 bytes, reached
 * through the NdbDoer storage object. Each item is addressed by a 64-bit value that packs an item
 * number and a block number. Appends go to the last block, which is kept in memory as
 * currentBlock. When it is full, the block is serialized with padding, written, marked in its
 * group's header map, and replaced by a fresh block. Writes through updateBlock can return a new
 * chain key, so chainKey is reassigned after each write. flush writes the unpadded current block
 * and reloads the last block from storage.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class BlockChain3
{
	/**
	 * Reference the chain was opened from; it is null for chains built from raw bytes or created
	 * by altitude, and it is passed back to every updateBlock call.
	 */
	private final BlockRef blockRef;
	
	public final BlockRef getBlockRef()
	{
		return blockRef;
	}
	/**
	 * Storage access used for block lookup, reading, writing and freeing; its header's format
	 * version also picks the address layout.
	 */
	private final NdbDoer doer;
	/**
	 * Key of the stored chain, replaced by the value updateBlock returns after each save; when
	 * blockCount is 1 it is used directly as the single block's key.
	 */
	private BlockHandle chainKey;
	/**
	 * Number of blocks in the chain; loadLast resets it from the stored child count, and
	 * createBlock and createHeaderBlock increment it.
	 */
	private int blockCount;
	/**
	 * Last block of the chain, held in memory so that appends and in-place updates to it need no
	 * storage round trip until it is saved.
	 */
	private ChainBlock currentBlock;
	
	/**
	 * Rejects a null doer, a null ref, and a ref whose low 32 bits are zero, then resolves the
	 * chain key from the ref and loads the chain's last block.
	 */
	BlockChain3(BlockRef blockRef, NdbDoer doer)
	{
		Preconditions.checkNotNull(blockRef, zblm.a(new byte[]{}));
		if ((blockRef.getValue() & 0xFFFFFFFFL) == 0)
		{
			throw new ArgumentException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
		}
		Preconditions.checkNotNull(doer, zblm.a(new byte[]{}));
		this.blockRef = blockRef;
		this.doer = doer;
		chainKey = this.doer.getNodeDataId(this.blockRef);
		currentBlock = loadLast();
	}
	
	/**
	 * Wraps one already-read block as a one-block chain with an empty key; the block is parsed as
	 * index 0, so its header is read as a TableHeader.
	 */
	BlockChain3(byte[] data, NdbDoer doer)
	{
		if (data == null)
		{
			throw new ArgumentNullException(zblm.a(new byte[]{}));
		}
		if (doer == null)
		{
			throw new ArgumentNullException(zblm.a(new byte[]{}));
		}
		this.blockRef = null;
		this.chainKey = BlockHandle.empty();
		this.doer = doer;
		this.blockCount = 1;
		currentBlock = parseBlock(data, chainKey, 0);
	}
	
	/**
	 * Opens an existing chain from a known key without validating blockRef, then loads the last
	 * block using that key.
	 */
	BlockChain3(BlockRef blockRef, BlockHandle pageId, NdbDoer doer)
	{
		if (doer == null)
		{
			throw new ArgumentNullException(zblm.a(new byte[]{}));
		}
		this.blockRef = blockRef;
		this.doer = doer;
		this.chainKey = pageId;
		currentBlock = loadLast();
	}
	
	/**
	 * Starts a new chain in memory with only header block 0; altitudes 0xBC and 0x7C also append
	 * one 8-byte marker record, and other values add nothing.
	 */
	BlockChain3(int altitude, NdbDoer doer)
	{
		if ((doer) == null)
		{
			throw new ArgumentNullException(zblm.a(new byte[]{}));
		}
		
		this.blockRef = null;
		this.chainKey = BlockHandle.empty();
		this.doer = doer;
		this.blockCount = 0;
		currentBlock = createHeaderBlock(altitude);
		if (altitude == 0xBC)
		{
			appendHeaderMarker();
		}
		else if (altitude == 0x7C)
		{
			appendFooterMarker();
		}
	}
	
	final boolean isSingleBlock()
	{
		return blockCount == 1;
	}
	
	/**
	 * Resolves an item address to its bytes; a zero low 32 bits means no item, which throws when
	 * the doer has a callback and returns null otherwise.
	 */
	final byte[] readBytes(long dataRef)
	{
		if ((dataRef & 0xFFFFFFFFL) == 0)
		{
			if (doer.getCallback() != null)
			{
				throw new InvalidOperationException(zblm.a(new byte[]{}));
			}
			return null;
		}
		
		// Format version 0x24 decodes the same 64-bit value with ExtendedBlockAddress; any other
		// version uses BlockAddress.
		BlockAddress address = doer.getHeader().getFormatVersion() == 0x24 ? new ExtendedBlockAddress(dataRef) : new BlockAddress(dataRef);
		int index = address.getItemIndex();
		
		// Reads from the in-memory block first so that items appended but not yet flushed are
		// visible.
		if (currentBlock.getIndex() == address.getBlockIndex())
		{
			return currentBlock.getItem(index);
		}
		else
		{
			// Other blocks are read from storage and only the requested slice is extracted,
			// without building a ChainBlock.
			return readBlockData(address.getBlockIndex() & 0xFFFF, index);
		}
	}
	
	/**
	 * Returns the packed address of the new item; a block that cannot take data.length plus a
	 * 2-byte offset entry is saved padded and replaced first.
	 */
	final long append(byte[] data)
	{
		if (!currentBlock.hasSpace(data.length))
		{
			// saveBlock reloads currentBlock from storage because this is the last block, so
			// markBlockFree sees the stored copy before createBlock appends a new last block.
			saveBlock(currentBlock, true);
			markBlockFree(currentBlock);
			currentBlock = createBlock();
		}
		long result = currentBlock.appendData(data);
		return result;
	}
	
	final boolean write(long bid, byte[] data)
	{
		return writeAt(bid, data, true);
	}
	
	/**
	 * Replaces an item in place only when the block stays within 8176 bytes; false means nothing
	 * was changed and the caller must store the data another way.
	 */
	final boolean writeAt(long bid, byte[] data, boolean r)
	{
		BlockAddress address = doer.getHeader().getFormatVersion() == 0x24 ? new ExtendedBlockAddress(bid) : new BlockAddress(bid);
		
		if (currentBlock.getIndex() == address.getBlockIndex())
		{
			if (currentBlock.fitsItem(address, data.length))
			{
				// The current block is changed only in memory and reaches storage on the next
				// flush or when append saves it; other blocks are saved at once with padding flag
				// r.
				currentBlock.updateItem(address, data);
				return true;
			}
		}
		else
		{
			ChainBlock size = getBlock(address.getBlockIndex() & (int)0xFFFF);
			if (size.fitsItem(address, data.length))
			{
				size.updateItem(address, data);
				saveBlock(size, r);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Writes the current block unpadded, then reloads the last block and the block count from
	 * storage; the returned key must replace any key the caller held.
	 */
	final BlockHandle flush()
	{
		byte[] data = currentBlock.serialize(false);
		chainKey = doer.updateBlock(blockRef, chainKey, currentBlock.getKey(), data);
		currentBlock = loadLast();
		return chainKey;
	}
	
	/**
	 * Frees the stored chain through the doer; the in-memory current block is left as it is.
	 */
	final void release()
	{
		doer.freeBlock(chainKey);
	}
	
	/**
	 * Returns the length kept in block 0's TableHeader; a one-block chain already at index 0 uses
	 * the in-memory header, otherwise block 0 is read from storage.
	 */
	final long getLength2()
	{
		int index = 0;
		if (blockCount == 1 && (currentBlock.getIndex() & (int)0xFFFF) == 0)
		{
			return ((TableHeader)currentBlock.getHeader()).getLength();
		}
		return ((TableHeader)getBlock(index).getHeader()).getLength();
	}
	
	/**
	 * Every block before the last counts as a full 8176 bytes, e.g. 3 blocks with 100 bytes used
	 * in the last give 2 * 8176 + 100 = 16452.
	 */
	final int getSize()
	{
		return (blockCount - 1) * 8176 + currentBlock.getUsedSize();
	}
	
	/**
	 * Builds the next empty block in memory at index blockCount; it has no key until saveBlock
	 * writes it.
	 */
	private ChainBlock createBlock()
	{
		int index = blockCount;
		BlockHeader header;
		
		// every 128 blocks after 8 there is a nibble header
		if ((index - 8) % 128 == 0)
		{
			// Indexes 8, 136, 264 and so on get this header; index 0 never does because -8 % 128
			// is -8 in Java. Its entries start at 0 so no block in its group is marked yet.
			NibbleHeader nh = new NibbleHeader(66);
			for (int i = 0; i < nh.getEntries().length; i++)
			{
				nh.getEntries()[i] = 0;
			}
			header = nh;
		}
		else
		{
			header = new SimpleHeader(2);
		}
		
		OffsetTable offsets = new OffsetTable(0, 0);
		
		// The first item starts right after the header, so offsets[0] equals the header size.
		offsets.getOffsets()[0] = header.getHeaderSize();
		
		// The counter is raised after index is taken, so the new block becomes the last one, at
		// index blockCount - 1.
		blockCount++;
		
		return new ChainBlock(BlockHandle.empty(), index, header, offsets, new List<byte[]>());
	}
	
	/**
	 * Block 0 gets a TableHeader whose stored address is (0x02, 0) for altitude 0x7C and (0x01, 0)
	 * for any other altitude.
	 */
	private ChainBlock createHeaderBlock(int altitude)
	{
		BlockAddress ba;
		if (altitude == 0x7C)
		{
			ba = new BlockAddress(0x02, 0);
		}
		else
		{
			ba = new BlockAddress(0x01, 0);
		}
		
		TableHeader th = new TableHeader(ba.toLong(), altitude, 12);
		OffsetTable ot = new OffsetTable(0, 0);
		
		ot.getOffsets()[0] = th.getHeaderSize();
		
		blockCount++;
		
		return new ChainBlock(BlockHandle.empty(), 0, th, ot, new List<byte[]>());
	}
	
	/**
	 * Writes the serialized block under its own key and keeps the chain key that updateBlock
	 * returns.
	 */
	private void saveBlock(ChainBlock block, boolean r)
	{
		byte[] data = block.serialize(r);
		chainKey = doer.updateBlock(blockRef, chainKey, block.getKey(), data);
		
		// When the saved block is the last one, currentBlock is reloaded so that it matches
		// storage and carries the stored key.
		if ((block.getIndex() & 0xFFFF) == blockCount - 1)
		{
			currentBlock = loadLast();
		}
	}
	
	/**
	 * Writes 15 into this block's entry in its group header, e.g. index 140 uses header 8 + 128 *
	 * ((140 - 8) / 128) = 136 and entry 4, while indexes 0 to 7 use block 0's TableHeader. The
	 * header block is then saved padded.
	 */
	private void markBlockFree(ChainBlock block)
	{
		int headerIndex;
		if ((block.getIndex() & (int)0xFFFF) < 8)
		{
			headerIndex = 0;
		}
		else
		{
			headerIndex = 8 + 128 * (((block.getIndex() & (int)0xFFFF) - 8) / 128);
		}
		
		ChainBlock header = getBlock(headerIndex & 0xFFFF);
		
		if ((headerIndex & (int)0xFFFF) == 0)
		{
			TableHeader th = (TableHeader)header.getHeader();
			// The entry index is the block's distance from its group header, so entries run from 0
			// to 7 in block 0 and from 0 to 127 in a nibble group.
			th.getEntries()[(block.getIndex() & (int)0xFFFF) - (headerIndex & (int)0xFFFF)] = 15;
			header.setHeader(th);
		}
		else
		{
			NibbleHeader nh = (NibbleHeader)header.getHeader();
			nh.getEntries()[(block.getIndex() & (int)0xFFFF) - (headerIndex & (int)0xFFFF)] = 15;
			header.setHeader(nh);
		}
		
		saveBlock(header, true);
	}
	
	/**
	 * The stored child count is masked to 16 bits and the last block is the one at count - 1.
	 */
	private ChainBlock loadLast()
	{
		blockCount = doer.countChildren(chainKey) & 0xFFFF;
		
		ChainBlock result = getBlock(blockCount - 1);
		
		return result;
	}
	
	/**
	 * Reads and parses one block; in a one-block chain the chain key is the block key, so
	 * blockIndex is not used for the lookup.
	 */
	final ChainBlock getBlock(int blockIndex)
	{
		// special case for single block
		BlockHandle bhKey = blockCount == 1 ? chainKey : doer.getChildIdAt(chainKey, blockIndex);
		
		return parseBlock(doer.getBlockData(bhKey), bhKey, blockIndex);
	}
	
	/**
	 * Extracts the 1-based item sliceIndex from a stored block's offset table, e.g. table at 100
	 * and item 2 read start and end from bytes 106 and 108, after the 4 bytes of count and
	 * trailer.
	 */
	final byte[] readBlockData(int index, int sliceIndex)
	{
		byte[] data;
		
		if (blockCount == 1)
		{
			BlockHandle bhKey;
			bhKey = chainKey;
			data = doer.getBlockData(bhKey);
		}
		else
		{
			BlockHandle bhKey;
			bhKey = doer.getChildIdAt(chainKey, index);
			data = doer.getBlockData(bhKey);
		}
		
		// The first uint16 of each block is the position of its offset table.
		int tablePos = BitConverter.toUInt16(data, 0);
		
		if (tablePos > data.length)
		{
			throw new FileCorruptedException(zblm.a(new byte[]{}));
		}
		
		// Start and end positions are checked against the data before reading, and a bad position
		// throws FileCorruptedException instead of an index error.
		int startPos = tablePos + 4 + (sliceIndex - 1) * 2;
		int endPos = tablePos + 4 + (sliceIndex) * 2;
		if (startPos < 0 || endPos < 0 || endPos + 2 > data.length)
		{
			throw new FileCorruptedException(zblm.a(new byte[]{}));
		}
		
		int itemStart = BitConverter.toUInt16(data, startPos);
		int itemEnd = BitConverter.toUInt16(data, endPos);
		
		if (itemEnd < itemStart || itemEnd > data.length)
		{
			throw new FileCorruptedException(zblm.a(new byte[]{}));
		}
		
		byte[] result = new byte[itemEnd - itemStart];
		ArrayCopy.copy(Array.boxing(data), itemStart, Array.boxing(result), 0, result.length);
		
		return result;
	}
	
	/**
	 * Splits a block into its items, where item i spans offsets[i] to offsets[i + 1] and
	 * offsets[0] is the first item's start.
	 */
	private ChainBlock parseBlock(byte[] data, BlockHandle key, int index)
	{
		BlockHeader header = parseHeader(data, index);
		OffsetTable offsetTable = parseOffsets(data, header.getOffset());
		
		int sliceCount = offsetTable.getCount();
		List<byte[]> slices = new List<byte[]>();
		// The table must hold more entries than its count, because item i reads entry i + 1.
		if (offsetTable.getOffsets().length == 0 || sliceCount < 0 || sliceCount >= offsetTable.getOffsets().length)
		{
			throw new FileCorruptedException(zblm.a(new byte[]{}));
		}
		long start = (offsetTable.getOffsets()[0]);
		for (int i = 0; i < sliceCount; i++)
		{
			long end = (offsetTable.getOffsets()[i + 1]);
			if (start < 0 || end < start || end > data.length)
			{
				throw new FileCorruptedException(zblm.a(new byte[]{}));
			}
			byte[] slice = new byte[(int)(end - start)];
			ArrayCopy.copy(Array.boxing(data), (int)start, Array.boxing(slice), 0, slice.length);
			
			start = end;
			slices.add(slice);
		}
		
		return new ChainBlock(key, index, header, offsetTable, slices);
	}
	
	/**
	 Parses headers for items in the block chain.
	 */
	private BlockHeader parseHeader(byte[] data, int index)
	{
		BlockHeader result;
		
		if (index == 0) // for first block
		{
			// In block 0 the header holds a uint16 at byte 0, a type byte at byte 3, a uint32 at
			// byte 4, and a 32-bit map at byte 8. The map's nibbles go into the entries lowest
			// nibble first.
			TableHeader th = new TableHeader(BitConverter.toUInt32(data, 4), data[3] & 0xFF, BitConverter.toUInt16(data, 0));
			long map = BitConverter.toUInt32(data, 8);
			for (int i = 0; i < th.getEntries().length; i++)
			{
				th.getEntries()[i] = (int)(map & (long)0xFFFFFFFFL) & 0x0F;
				map = (map & (long)0xFFFFFFFFL) >> 4;
			}
			result = th;
		}
		else if (index != 0 && (index - 8) % 128 == 0)
		{
			// A group header holds a uint16 and then 64 bytes, which give 128 4-bit entries with
			// the low nibble of each byte first.
			NibbleHeader nh = new NibbleHeader(BitConverter.toUInt16(data, 0));
			byte[] nibbles = new byte[64];
			ArrayCopy.copy(Array.boxing(data), 2, Array.boxing(nibbles), 0, Array.boxing(nibbles).getLength());
			int i = 0;
			for (int j = 0; j < nibbles.length; j++)
			{
				nh.getEntries()[i] = ((nibbles[j] & (int)0xFF)) & 0x0F;
				nibbles[j] = (byte)((nibbles[j] & (int)0xFF) >> 4);
				i++;
				nh.getEntries()[i] = ((nibbles[j] & (int)0xFF)) & 0x0F;
				nibbles[j] = (byte)((nibbles[j] & (int)0xFF) >> 4);
				i++;
			}
			
			result = nh;
		}
		else
		{
			result = new SimpleHeader(BitConverter.toUInt16(data, 0));
		}
		
		return result;
	}
	
	/**
	 * Reads the table at offset as two uint16 values, the count then the trailer, followed by one
	 * uint16 per entry; it throws FileCorruptedException when any part lies past the data.
	 */
	private OffsetTable parseOffsets(byte[] bytes, int offset)
	{
		if ((offset & (int)0xFFFF) > bytes.length || offset < 0 || offset + 4 > bytes.length)
		{
			throw new FileCorruptedException(zblm.a(new byte[]{}));
		}
		// The uint16 at offset is the count and the uint16 at offset + 2 is the trailer, the same
		// order serialize writes them in.
		OffsetTable ot = new OffsetTable(BitConverter.toUInt16(bytes, offset + 2), BitConverter.toUInt16(bytes, offset));
		
		// Widening to long keeps a large entry count from overflowing the bounds check.
		if ((long)offset + 4 + (long)ot.getOffsets().length * 2 > bytes.length)
		{
			throw new FileCorruptedException(zblm.a(new byte[]{}));
		}
		
		for (int i = 0; i < ot.getOffsets().length; i++)
		{
			ot.getOffsets()[i] = (int)BitConverter.toUInt16(bytes, offset + 4 + i * 2) & 0xFFFF;
		}
		
		return ot;
	}
	
	/**
	 * Adds the marker record for altitude 0xBC, whose data reference is the packed address (0x02,
	 * 0).
	 */
	private void appendHeaderMarker()
	{
		BlockAddress address = new BlockAddress(0x02, 0);
		append(buildRecord(181, (byte)0x02, (byte)0x06, (byte)0, address.toLong()));
	}
	
	/**
	 * Adds the marker record for altitude 0x7C, with data reference 0x60.
	 */
	private void appendFooterMarker()
	{
		append(buildRecord(181, (byte)0x04, (byte)0x04, (byte)0, 0x60L));
	}
	
	/**
	 * Builds an 8-byte record: four single bytes at positions 0 to 3, then the low 32 bits of
	 * dataRef at bytes 4 to 7.
	 */
	private byte[] buildRecord(int header, byte blockType, byte flags, byte reference, long dataRef)
	{
		byte[] data = new byte[8];
		data[0] = (byte)header;
		data[1] = blockType;
		data[2] = flags;
		data[3] = reference;
		ArrayCopy.copy(Array.boxing(BitConverter.getBytesUInt32(dataRef)), 0, Array.boxing(data), 4, 4);
		
		return data;
	}
	
	// ================================================================
	// NESTED CLASSES
	// ================================================================
	
	static class ChainBlock
	{
		/**
		 * Items in order; item numbers seen by callers start at 1, so item n is at list position n
		 * - 1.
		 */
		private final List<byte[]> items;
		private final int index;
		private BlockHeader header;
		private final OffsetTable offsets;
		/**
		 * Free bytes left in the 8176-byte block; it is recomputed after each change and reused by
		 * serialize for padding.
		 */
		private int remaining;
		private final BlockHandle key;
		
		/**
		 * Captures the parsed or new block state and computes the free space from it at once.
		 */
		public ChainBlock(BlockHandle key, int index, BlockHeader header, OffsetTable offsets, List<byte[]> items)
		{
			this.header = header;
			this.offsets = offsets;
			this.items = items;
			this.index = index;
			this.key = key;
			
			updateRemaining();
		}
		
		public final int getIndex()
		{
			return index;
		}
		
		public final BlockHeader getHeader()
		{
			return header;
		}
		
		public final void setHeader(BlockHeader value)
		{
			header = value;
		}
		
		public final byte[] getItemAt(BlockAddress address)
		{
			return getItem(address.getItemIndex());
		}
		
		public final void setItemAt(BlockAddress address, byte[] value)
		{
			setItem(address.getItemIndex(), value);
		}
		
		/**
		 * Item numbers start at 1, so getItem(0) is out of range.
		 */
		public final byte[] getItem(int index)
		{
			return items.get_Item(index - 1);
		}
		
		public final void setItem(int index, byte[] value)
		{
			items.set_Item(index - 1, value);
		}
		
		public final void addItem(byte[] data)
		{
			items.addItem(data);
		}
		
		public final BlockHandle getKey()
		{
			return key;
		}
		
		/**
		 * Adds one item and returns its address, e.g. offsets {2} and 10 bytes give count 1,
		 * offsets[1] = 12 and address (item 1, this block). Callers must check hasSpace first.
		 */
		public final long appendData(byte[] data)
		{
			// add item
			addItem(data);
			
			// update offset table
			offsets.increment();
			offsets.getOffsets()[(int)offsets.getCount() & 0xFFFF] = (offsets.getOffsets()[((int)offsets.getCount() & 0xFFFF) - 1] & (long)0xFFFFFFFFL) + Array.boxing(data).getLength();
			
			// calculate header end
			header.setUsedEnd((int)(offsets.getOffsets()[(int)offsets.getCount() & 0xFFFF] & 0xFFFFFFFFL));
			
			// update remaining space
			updateRemaining();
			
			// The item number is the new list size, so addresses stay valid only while earlier
			// items are not removed.
			BlockAddress address = new BlockAddress(items.size(), index);
			
			return address.toLong();
		}
		
		/**
		 * After replacing the item, rebuilds every end offset from the header size, because a
		 * length change moves all later items.
		 */
		public final void updateItem(BlockAddress addr, byte[] data)
		{
			// temporarily store new item
			setItemAt(addr, data);
			
			// perform offset updates
			int endIndex = header.getHeaderSize();
			offsets.getOffsets()[0] = endIndex & 0xFFFF;
			
			// Offsets are kept to 16 bits, as the stored table holds uint16 values.
			for (int i = 1; (i & 0xFFFF) <= (offsets.getCount() & 0xFFFF); i++)
			{
				// calculate new item ending index
				endIndex = (endIndex & 0xFFFF) + (Array.boxing(getItem(i)).getLength() & 0xFFFF);
				// and place it into offsets table
				offsets.getOffsets()[(int)i & 0xFFFF] = endIndex & 0xFFFF;
			}
			
			// update used size
			header.setUsedEnd(endIndex);
			
			// update remaining
			updateRemaining();
		}
		
		/**
		 * Counts the size after the swap, used size minus the old item's length plus the new one,
		 * against the 8176-byte limit.
		 */
		public final boolean fitsItem(BlockAddress addr, int length)
		{
			int newSize = getUsedSize() - getItemAt(addr).length + length;
			return (8176 - newSize) >= 0;
		}
		
		/**
		 * The extra 2 bytes pay for the new item's offset entry.
		 */
		public final boolean hasSpace(int requiredSpace)
		{
			return remaining >= requiredSpace + 2;
		}
		
		/**
		 Serializes the block; when isLast is set the block may be padded
		 with zeros up to the full block data size.
		 
		 @param isLast <code>true</code> to pad the block
		 @return Serialized binary data.
		 */
		public final byte[] serialize(boolean isLast)
		{
			MemoryStream stream = new MemoryStream();
			
			try
			{
				BinaryWriter w = new BinaryWriter(stream);
				
				// whether a padding byte is written after the data and whether zero fill goes after the offset table
				boolean hackedEndUsed = false;
				boolean didAddRemaining = false;
				
				// Padded output is filled to exactly 8176 bytes. Zero fill goes after the offset
				// table, except that a remaining of 1 puts one zero byte after the data and moves
				// the data end by 1.
				if (isLast)
				{
					if (remaining <= 2)
					{
						if (remaining == 1)
						{
							header.setUsedEnd((int)((getLastOffset() & 0xFFFFFFFFL) + 1));
							didAddRemaining = false;
						}
						else
						{
							didAddRemaining = true;
						}
					}
					else if ((getLastOffset() & 0xFFFFFFFFL) % 2 != 0)
					{
						// An odd data end is moved up by one and a single zero byte is written
						// after the data, keeping the offset table at an even position.
						header.setUsedEnd((int)((getLastOffset() & 0xFFFFFFFFL) + 1));
						remaining--;
						hackedEndUsed = true;
						didAddRemaining = true;
					}
					else
					{
						didAddRemaining = true;
					}
				}
				else
				{
					// keep the data end at an even offset
					if ((header.getOffset() & 0xFFFF) % 2 != 0)
					{
						// The header's offset, which parseBlock reads as the table position, is
						// made even by moving it one byte past the last offset and writing one
						// zero byte.
						header.setUsedEnd((int)((getLastOffset() & 0xFFFFFFFFL) + 1));
						hackedEndUsed = true;
					}
				}
				
				// ============================================================
				// SERIALIZE BLOCK HEADER
				// ============================================================
				
				// offset is always present regardless of header type
				w.write(header.getOffset());
				
				// if we're actually writing table header
				TableHeader tableHeader = com.aspose.email.internal.hg.TypeCaster.tryCast(header, TableHeader.class);
				if (tableHeader != null)
				{
					// flags and type
					w.write(tableHeader.getFlags());
					w.write((byte)tableHeader.getType());
					
					// header length
					w.write(tableHeader.getLength());
					
					// packed nibble entries
					byte[] data = new byte[4];
					int j = 0;
					for (int i = 0; i < data.length; i++)
					{
						// Each byte holds two entries, the higher-numbered one in the high nibble,
						// e.g. entries 3 and 15 give 0xF3, matching how parseHeader unpacks them.
						data[i] |= (byte)tableHeader.getEntries()[j + 1]; // second nibble
						data[i] = (byte)(((int)(data[i] & (int)0xFF)) << 4);
						j++;
						data[i] |= (byte)tableHeader.getEntries()[j - 1]; // first nibble
						j++;
					}
					w.write(data);
				}
				
				// if we're actually writing nibble header
				NibbleHeader nibbleHeader = com.aspose.email.internal.hg.TypeCaster.tryCast(header, NibbleHeader.class);
				if (nibbleHeader != null)
				{
					// packed nibble entries
					byte[] data = new byte[64];
					int j = 0;
					for (int i = 0; i < data.length; i++)
					{
						data[i] |= (byte)nibbleHeader.getEntries()[j + 1]; // second nibble
						data[i] = (byte)(((int)(data[i] & (int)0xFF)) << 4);
						j++;
						data[i] |= (byte)nibbleHeader.getEntries()[j - 1]; // first nibble
						j++;
					}
					w.write(data);
				}
				
				// ============================================================
				// SERIALIZE ACTUAL DATA
				// ============================================================
				
				// write data
				for (int i = 1; (i & 0xFFFF) <= items.size(); i++)
				{
					w.write(getItem(i));
				}
				
				// padding byte for the extended data end
				if (hackedEndUsed)
				{
					w.write((byte)0);
				}
				// Reached only when remaining was 1, so this writes the single byte that the data
				// end was moved up by.
				if (isLast && !didAddRemaining)
				{
					w.write(new byte[remaining]);
				}
				
				// write offset table
				w.write((short)offsets.getCount());
				w.write((short)offsets.getTrailer());
				for (long n : offsets.getOffsets())
				{
					w.write((short)(n & 0xFFFFFFFFL));
				}
				
				// write the rest of the data as zeros
				if (didAddRemaining)
				{
					// Fill is measured from the bytes already written, so the output is exactly
					// 8176 bytes whatever padding came before.
					remaining = 8176 - (int)w.getBaseStream().getLength();
					w.write(new byte[remaining]);
				}
				
				w.flush();
				
				return stream.toArray();
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}
		
		private void updateRemaining()
		{
			remaining = 8176 - getUsedSize();
		}
		
		/**
		 * Used size is header, items, 4 bytes of count and trailer, and 2 bytes per offset entry,
		 * e.g. a header of 2, items of 10 and 6, and 3 entries give 2 + 16 + 4 + 6 = 28.
		 */
		final int getUsedSize()
		{
			int size = header.getHeaderSize();
			for (int i = 0; i < items.size(); i++)
			{
				size += items.get_Item(i).length;
			}
			size += 4 + offsets.getOffsets().length * 2;
			
			return size;
		}
		
		/**
		 * The last table entry, which is the end of the last item or the header size when the
		 * block holds no items.
		 */
		private long getLastOffset()
		{
			return offsets.getOffsets()[offsets.getOffsets().length - 1];
		}
	}
}
