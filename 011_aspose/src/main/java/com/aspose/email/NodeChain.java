package com.aspose.email;

/**
 * Manages a chain of DataBlocks associated with a node.
 * 
 */
final class NodeChain
{
	/*
	* The maximum length of a data buffer in bytes.
	*/
	private static final int MAX_BUFFER_LENGTH = 8176;
	
	/** 
	 * Gets the header of the node
	 * 
	 * @return The header.
	 */
	/** 
	 * Sets the header of the node
	 * 
	 * @param value The header.
	 */
	private BlockSegment privateHeader;
	final BlockSegment getHeader()
	{
		return privateHeader;
	}
	private void setHeader(BlockSegment value)
	{
		privateHeader = value;
	}
	
	/** 
	 * Gets the node identifier.
	 * 
	 * @return The node identifier.
	 */
	/** 
	 * Sets the node identifier.
	 * 
	 * @param value The node identifier.
	 */
	private PropertyKey privateNodeId;
	final PropertyKey getNodeId()
	{
		return privateNodeId;
	}
	private void setNodeId(PropertyKey value)
	{
		privateNodeId = value;
	}
	/**
	 * Resets the node id to null; the given value is not used.
	 * 
	 * @param value Not used.
	 */
	final void resetNodeId(PropertyKey value)
	{
		setNodeId(null);
	}
	
	/** 
	 * Gets a pointer to the first DataBlock of the chain.
	 * 
	 * @return The block.
	 */
	/** 
	 * Sets a pointer to the first DataBlock of the chain.
	 * 
	 * @param value The block.
	 */
	private ContentFactory privateBlock;
	final ContentFactory getBlock()
	{
		return privateBlock;
	}
	private void setBlock(ContentFactory value)
	{
		privateBlock = value;
	}
	/** 
	 * Gets the MapiPropertyAccessor instance that is used to access the data.
	 * 
	 * @return The property extractor.
	 */
	/** 
	 * Sets the MapiPropertyAccessor instance that is used to access the data.
	 * 
	 * @param value The property extractor.
	 */
	private MapiPropertyAccessor privateReader;
	final MapiPropertyAccessor getReader()
	{
		return privateReader;
	}
	private void setReader(MapiPropertyAccessor value)
	{
		privateReader = value;
	}
	/*
	* The number of blocks covered by the chain.
	*/
	private int privateBlockCount;
	final void setBlockCount(int value)
	{
		privateBlockCount = value;
	}
	/*
	* A data buffer for append operations.
	*/
	private NodeChain.DataBuffer buffer;
	
	
	/**
	* Initializes a new instance of the NodeChain class.
	* @param nid The node identifier.
	* @param reader The MapiPropertyAccessor instance that will be used to access the data.
	*/
	public NodeChain(long nid, MapiPropertyAccessor reader)
	{
		this(new PropertyKey(nid), reader);
	}
	
	public NodeChain(PropertyKey nid, MapiPropertyAccessor reader)
	{
		// Only the low 32 bits of the packed id are checked; an id that is zero there is rejected.
		if ((nid.getPacked() & 0xffffffffL) == 0)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Node Id can not be zero\r\nParameter name: nid");
		}
		
		if (reader == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("reader");
		}
		
		setNodeId(nid);
		setReader(reader);
		setBlock(getReader().getPropertyValue(getNodeId()));
		/*
		* We should do a simple sanity check of the block
		*/
		if ((getBlock().getProcessor().getAddress().getValue() != 0) || ((getBlock().getProcessor().getLength() & 0xffff) != 0) || ((getBlock().getProcessor().getOffset() & 0xffffffffL) != 0))
		{
			init();
		}
		else
		{
			throw new FileCorruptedException("The file appears to be corrupted.");
		}
	}
	
	/**
	* Initializes a new instance of the NodeChain class.
	* @param nid The node identifier.
	* @param reader The MapiPropertyAccessor instance that will be used to access the data.
	* @param block The content block.
	*/
	public NodeChain(PropertyKey nid, MapiPropertyAccessor reader, ContentFactory block)
	{
		if ((nid.getPacked() & 0xffffffffL) == 0)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Node Id can not be zero\r\nParameter name: nid");
		}
		
		if (reader == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("reader");
		}
		
		if (block == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("block");
		}
		
		setNodeId(nid);
		setReader(reader);
		setBlock(block);
		init();
	}
	
	/**
	* Initializes the current instance from existing data.
	*/
	private void init()
	{
		// The header is parsed from segment 0 and cached before anything else, because locateSpan
		// reads group 0 entries from this cache.
		setHeader(loadSegment(0));
		
		/*
		* Count the number of blocks
		*/
		if (getBlock() instanceof DataBlock)
		{
			setBlockCount(1);
		}
		else if (getBlock() instanceof BlockChain)
		{
			setBlockCount(((BlockChain)getBlock()).getCount());
		}
		else if (getBlock() instanceof ChainDescriptor)
		{
			int count = 0;
			// For a descriptor, the count is the sum of the low 16 bits of each referenced chain's
			// count.
			for (Object item : ((ChainDescriptor)getBlock()).getChainIds())
			{
				LongFlagPair descrId = (LongFlagPair)item;
				count += ((BlockChain)getReader().readProperty(descrId)).getCount() & 0xffff;
			}
			setBlockCount(count);
		}
		else
		{
			setBlockCount(0);
		}
	
		// The append buffer is opened on the last block, index blockCount - 1, so new entries go
		// after the existing data.
		buffer = createBuffer((privateBlockCount & 0xffff) - 1);
	}
	
	public static byte[] serializeBlocks(com.aspose.email.private_.util.Dictionary blocks, short resulttype)
	{
		int streamLength = 12;
		TagKey dataId;
		// Result type 124 stores the data under TagKey index 2; any other type uses index 1.
		if (resulttype == 124)
		{
			dataId = new TagKey((short)0, 2, 0);
		}
		else
		{
			dataId = new TagKey((short)0, 1, 0);
		}
	
		/*
		* Create an offset map and compute the stream length
		*/
		int nBuffers = blocks.size();
		// offsets holds nBuffers + 1 values: the start of each block plus the end of the last one.
		// Example: blocks of 10 and 7 bytes give {12, 22, 29}.
		long[] offsets = new long[(nBuffers & 0xffff) + 1];
		offsets[0] = 12;
		for (int i = 1; (i & 0xffff) <= (nBuffers & 0xffff); i++)
		{
			/*
			* Compute the next offset
			*/
			streamLength = (streamLength & 0xffff) + (((byte[])blocks.get(new TagKey((short)0, i, 0).getBits())).length & 0xffff);
	
			offsets[i & 0xffff] = streamLength & 0xffff;
		}
	
		/*
		* Prepare the stream
		*/
		com.aspose.email.system.io.MemoryStream ms = new com.aspose.email.system.io.MemoryStream();
		try
		{
			boolean padded = false;
			// An odd total gets one zero byte after the data, so the example's 29 becomes 30. The
			// offset table still ends at 29.
			if ((streamLength & 0xffff) % 2 != 0)
			{
				streamLength++;
				padded = true;
			}
	
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(ms);
			writer.write(buildHeaderBytes(streamLength, resulttype, dataId));
	
			/*
			* Write data blocks
			*/
			for (int i = 1; (i & 0xffff) <= (nBuffers & 0xffff); i++)
			{
				writer.write((byte[])blocks.get(new TagKey((short)0, i, 0).getBits()));
			}
			
			if (padded)
			{
				writer.write((byte)0x00);
			}
	
			/*
			* Write the offset table and close
			*/
			writer.write(buildOffsetTable(nBuffers, 0, offsets));
			writer.flush();
			return ms.toArray();
		}
		finally
		{
			ms.close();
		}
	}
	
	/**
	* Loads a data block from the file.
	* @param segment The index of the block. 
	* @return The structure that contains the segment.
	*/
	private BlockSegment loadSegment(int segment)
	{
		BlockSegment result = null;
		DataBlock block = null;
		result = new BlockSegment();
	
		/*
		* Get the block
		*/
		if ((getBlock().getKind() == 0) && (segment > 0))
		{
			// Kind 0 is a single block, so only segment 0 exists.
			throw new com.aspose.ms.System.IllegalArgumentException("Index out of range. This is a single-block configuration\r\nParameter name: " + Integer.toString(segment));
		}
		else if (segment == 0)
		{
			switch (getBlock().getKind())
			{
				case 0:
					block = (DataBlock)com.aspose.email.private_.lang.ObjectCaster.tryCast(getBlock(), dataBlockClass != null ? dataBlockClass : (dataBlockClass = new DataBlock[0].getClass().getComponentType()));
					break;
				case 1:
				{
					BlockChain tempVar = (BlockChain)com.aspose.email.private_.lang.ObjectCaster.tryCast(getBlock(), blockChainClass != null ? blockChainClass : (blockChainClass = new BlockChain[0].getClass().getComponentType()));
					if (tempVar != null)
					{
						block = getReader().getBlock(tempVar, segment);
					}
					break;
				}
				case 2:
				{
					ChainDescriptor tempVar2 = (ChainDescriptor)com.aspose.email.private_.lang.ObjectCaster.tryCast(getBlock(), chainDescriptorClass != null ? chainDescriptorClass : (chainDescriptorClass = new ChainDescriptor[0].getClass().getComponentType()));
					if (tempVar2 != null)
					{
						int[] indices = new int[]{segment};
						block = getReader().findBlock(tempVar2, indices);
					}
					break;
				}
			}
	
			/*
			* If we got the header segment, we should parse it into a header structure
			*/
			if (block != null)
			{
				// Segment 0 is parsed as a header. Later segments are parsed below as data or
				// table blocks.
				result.setCursor(MapiPropertyAccessor.parseHeader(block));
			}
		}
		else if (segment > 0)
		{
			switch (getBlock().getKind())
			{
				case 1:
				{
					BlockChain tempVar3 = (BlockChain)com.aspose.email.private_.lang.ObjectCaster.tryCast(getBlock(), blockChainClass != null ? blockChainClass : (blockChainClass = new BlockChain[0].getClass().getComponentType()));
					if (tempVar3 != null)
					{
						block = getReader().getBlock(tempVar3, segment);
					}
					break;
				}
				case 2:
				{
					ChainDescriptor tempVar4 = (ChainDescriptor)com.aspose.email.private_.lang.ObjectCaster.tryCast(getBlock(), chainDescriptorClass != null ? chainDescriptorClass : (chainDescriptorClass = new ChainDescriptor[0].getClass().getComponentType()));
					if (tempVar4 != null)
					{
						int[] indices = new int[]{segment};
						block = getReader().findBlock(tempVar4, indices);
						/*
						* The index is used to get the local index within the data block, so it should be reset
						*/
						segment = indices[0];
					}
					break;
				}
			}
	
			/*
			* Check the index of the segment to see if it is a table block or a general block.
			*/
			if ((segment == 0) || (((segment - 8) % 128) != 0))
			{
				IntCursor block2 = new DataCursor(com.aspose.email.private_.regex.RegexMatch.readUInt16(block.getData(), 0));
				result.setCursor(block2);
			}
			else
			{
				IntCursor table = MapiPropertyAccessor.parseTable(block);
				result.setCursor(table);
			}
		}
	
		/*
		* Parse the offset map
		*/
		result.setOffsets(MapiPropertyAccessor.parseIndex(block, result.getCursor()));
		result.setData(block.getData());
		return result;
	}
	
	/**
	* Reads a data entry from the chain.
	* @param id The identifier of the requested entry.
	* @return The requested data entry.
	*/
	public final byte[] readData(TagKey id)
	{
		byte[] result = null;
		// Index 0 names no entry and returns null rather than an empty array.
		if ((id.getIndex() & 0xffff) == 0)
		{
			return null;
		}
		
	
		/*
		* Get the entry
		*/
		NodeChain.NodeSpan span = locateSpan(id);
		result = new byte[(int)span.getLength()];
		/*
		* Copy the memory segment from the buffer
		*/
		if (span.getBlock() != null)
		{
			com.aspose.ms.System.ArrayCopier.copy(span.getBlock().getData(), (int)span.getStart(), result, 0, result.length);
		}
	
		return result;
	}
	
	/**
	* Locates the span of data occupied by the given TagKey entry.
	* @return The NodeSpan that describes the location of the data.
	* @param id The TagKey entry.
	*/
	final NodeChain.NodeSpan locateSpan(TagKey id)
	{
		long start = 0;
		long length = 0;
		BlockSegment datablock = null;
		
		
		// Index 0 names no entry, so the span stays (0, 0, null).
		if ((id.getIndex() & 0xffff) != 0)
		{
			if ((id.getGroup() & 0xffff) == 0)
			{
				// Group 0 uses the cached header instead of reading the block again. This is why
				// the header must be reparsed whenever block 0 is rewritten.
				datablock = getHeader();
			}
			else
			{
				datablock = loadSegment(id.getGroup() & 0xffff);
			}
	
			// Entry indices are 1-based, and entry i spans offsets[i-1] up to offsets[i]. Example:
			// offsets {4, 10, 25} give entry 2 a start of 10 and a length of 15.
			start = datablock.getOffsets().getValues()[(id.getIndex() & 0xffff) - 1];
			length = ((datablock.getOffsets().getValues()[id.getIndex() & 0xffff] & 0xffffffffL) - (start & 0xffffffffL));
		}
	
		return new NodeChain.NodeSpan(start, length, datablock);
	}
	
	/**
	* Creates and fills a data buffer object.
	* @param kind The index of the requested buffer.
	* @return The DataBuffer object that corresponds to the buffer.
	*/
	private NodeChain.DataBuffer createBuffer(int kind)
	{
		/*
		* Get the contents of the buffer
		*/
		com.aspose.email.private_.util.Dictionary entries = new com.aspose.email.private_.util.Dictionary();
		BlockSegment datablock = loadSegment(kind & 0xffff);
		// Every entry of the segment is read into memory under TagKey(0, i, kind), with i from 1,
		// so the buffer can be rewritten as a whole.
		for (int i = 1; (i & 0xffff) <= (datablock.getOffsets().getSize() & 0xffff); i++)
		{
			TagKey entryId = new TagKey((short)0, i, kind);
			entries.put(entryId, readData(entryId));
		}
	
		return new NodeChain.DataBuffer(kind, 
			datablock.getCursor(), 
			datablock.getOffsets(), 
			entries);
	}
	
	/**
	* Stores a data buffer in the file.
	* @param override Not used.
	*/
	final void flushBuffer(boolean override)
	{
		// The buffer is always serialized without the external free-space layout; the argument is
		// not passed on.
		storeBuffer(buffer, false);
	}
	
	/**
	* Writes the current data buffer to the file.
	* @param sync Not used.
	* @return The BlockRef for the current data block.
	*/
	final BlockRef writeBuffer(boolean sync)
	{
		/*
		* Serialize the buffer
		*/
		byte[] bytes = null;
		bytes = buffer.serialize(false);
		
	
		/*
		* Write the buffer to the file and update the NAL
		*/
		BlockRef bref = null;
		// The block is written and a directory entry of type 2 is added for it. Only then is the
		// root block read back from the new address.
		bref = getReader().getStore().write(bytes, true);
		DirectoryEntry2 nalEntry = new DirectoryEntry2(bref, (int)bytes.length, 2);
		getReader().getStore().addEntry(nalEntry);
		setBlock(getReader().readProperty(bref.getAddress()));
		// A rewritten block 0 makes the cached header stale, so it is parsed again.
		if ((buffer.getKind() & 0xffff) == 0)
		{
			setHeader(loadSegment(0));
		}
	
		return bref;
	}
	
	/**
	* Stores a data buffer as a part of the chain.
	* @param buf The data buffer to store.
	*/
	private void storeBuffer(NodeChain.DataBuffer buf, boolean sync)
	{
		/*
		* Serialize the buffer
		*/
		
		byte[] bytes = buf.serialize(sync);
		
	
		/*
		* Determine the reference for the block
		*/
		BlockRef bref = null;
		// A kind inside the current block range reuses that block's id. A higher kind writes a new
		// block.
		if ((buf.getKind() & 0xffff) <= (privateBlockCount & 0xffff) - 1)
		{
			int index = buf.getKind() & 0xffff;
			LongFlagPair bid = null;
			if ((getBlock().getKind() == 0) && (index > 0))
			{
				throw new com.aspose.ms.System.IllegalArgumentException("Index out of range. This is a single-block configuration\r\nParameter name: " + Integer.toString(index));
			}
			else if ((getBlock() instanceof DataBlock) && (index == 0))
			{
				bid = getBlock().getProcessor().getAddress();
			}
			else if (getBlock() instanceof BlockChain)
			{
				bid = (LongFlagPair)((BlockChain)getBlock()).getBlockIds().get(index);
			}
			else if (getBlock() instanceof ChainDescriptor)
			{
				for (Object item : ((ChainDescriptor)getBlock()).getChainIds())
				{
					LongFlagPair descrId = (LongFlagPair)item;
					BlockChain entryChain = (BlockChain)getReader().readProperty(descrId);
					if (entryChain != null)
					{
						// Chains in a descriptor are numbered in sequence, so the index is reduced
						// by each earlier chain's size until it falls inside one. Example: with
						// chains of 5 and 5 blocks, index 7 becomes block 2 of the second chain.
						if (index < entryChain.getBlockIds().size())
						{
							bid = (LongFlagPair)entryChain.getBlockIds().get(index);
							break;
						}
						else
						{
							index -= entryChain.getBlockIds().size();
						}
					}
				}
			}
	
			bref = writeBlock(bid, bytes);
		}
		else
		{
			bref = writeBlock((LongFlagPair)null, bytes);
			setBlockCount((privateBlockCount & 0xffff) + 1);
		}
	
		/*
		* Get the block
		*/
		setBlock(getReader().readProperty(bref.getAddress()));
		// As in writeBuffer, rewriting block 0 requires the cached header to be reparsed.
		if ((buf.getKind() & 0xffff) == 0)
		{
			setHeader(loadSegment(0));
		}
	}
	
	/**
	* Writes the buffer contents to the file.
	* @param bid An optional block identifier that is used as a reference for the new data block. 
	* Even if the object exists, it is possible that a new data block will be written to the file.
	* @param bytes The serialized data buffer
	* @return A BlockRef representing the data block.
	*/
	private BlockRef writeBlock(LongFlagPair bid, byte[] bytes)
	{
		/*
		* Determine the storage method
		*/
		
		if (bid != null)
		{
			// A known id is passed as a reference, but a new block may still be written.
			return getBlock().createWithFlags(getNodeId(), bid, bytes, getReader().getStore());
		}
	
		return getBlock().createFromBytes(getNodeId(), bytes, getReader().getStore());
	}
	
	/**
	* Appends a data entry to the chain.
	* @param data The data to append.
	* @return The identifier of the new data entry.
	*/
	final TagKey appendData(byte[] data)
	{
		/*
		* Check if there is enough space in the current buffer
		*/
		if (buffer.hasRoom(data.length))
		{
			return buffer.append2(data);
		}
		else
		{
			/*
			* Flush the buffer and create a new one
			*/
			storeBuffer(buffer, true);
			padToAlignment(buffer);
			IntCursor block;
			int group = privateBlockCount & 0xffff;
			// A group at 8 + 128k becomes a table block with 128 zeroed map entries and a 66-byte
			// header (2 bytes plus 64 bytes of packed map). Any other group gets a 2-byte header.
			if ((group - 8) % 128 == 0)
			{
				TableCursor table = new TableCursor();
				table.setIndex(66 + data.length);
				table.setEntries(new short[128]);
				for (int i = 0; i < table.getEntries().length; i++)
				{
					table.getEntries()[i] = 0;
				}
	
				block = table;
			}
			else
			{
				block = new DataCursor(2 + data.length);
			}
	
			LongArrayBuffer indices = new LongArrayBuffer();
	
			indices.setSize(1);
			indices.setOffset(0);
			indices.setValues(new long[2]);
			// The single entry spans from the end of the header to the header size plus the data
			// length, so offsets holds 2 values.
			indices.getValues()[0] = block.getCount();
			indices.getValues()[1] = block.getCount() + data.length;
	
			// The first entry of a new buffer is always index 1 in group blockCount.
			TagKey entryId = new TagKey((short)0, 1, group);
			com.aspose.email.private_.util.Dictionary records = new com.aspose.email.private_.util.Dictionary();
	
			records.put(entryId, data);
			buffer = new NodeChain.DataBuffer(entryId.getGroup(), block, indices, records);
	
			/*
			* Return the id
			*/
			return entryId;
		}
	}
	
	/**
	* Updates an existing entry in the chain.
	* @param data The data to update.
	* @param entryId The identifier of the entry to update.
	* @return A value that indicates whether the entry could be updated. If this value is false, the entry should be relocated.
	*/
	final boolean updateData(TagKey entryId, byte[] data, boolean sync)
	{
		/*
		* Get the affected buffer
		*/
		if (buffer.getKind() == entryId.getGroup())
		{
			if (buffer.canFit(entryId, data.length))
			{
				buffer.put2(entryId, data);
				return true;
			}
		}
		else
		{
	
			NodeChain.DataBuffer tempBuffer = createBuffer(entryId.getGroup());
	
			if (tempBuffer.canFit(entryId, data.length))
			{
				tempBuffer.put2(entryId, data);
				storeBuffer(tempBuffer, sync);
				return true;
			}
		}
	
		return false;
	}
	
	final boolean writeData(TagKey entryId, byte[] data)
	{
		return updateData(entryId, data, true);
	}
	
	final void writeEntries(TagKey segmentId, com.aspose.email.private_.util.OrderedDictionary dataSet)
	{
		NodeChain.DataBuffer targetBuffer = buffer.getKind() == segmentId.getGroup() ? buffer : createBuffer(segmentId.getGroup());
	
		/*
		* Try to put the first fitting entry at the given identifier
		*/
	
		for (Object item : dataSet.getValues())
		{
			RecordTableWriter.PropertyValue val = (RecordTableWriter.PropertyValue)item;
			// The first entry that fits replaces the one at segmentId, and the loop stops after
			// it.
			if (val.needsWrite() && !val.isDirty() && targetBuffer.canFit(segmentId, val.getData().length))
			{
				targetBuffer.put2(segmentId, val.getData());
				val.setData(segmentId);
				break;
			}
		}
	
		/*
		* Try to fit all entries in this buffer
		*/
	
		for (Object item : dataSet.getValues())
		{
			RecordTableWriter.PropertyValue val = (RecordTableWriter.PropertyValue)item;
			// Remaining entries are appended while room lasts. Entries that do not fit are left
			// unchanged.
			if (val.needsWrite() && !val.isDirty())
			{
				if (targetBuffer.hasRoom(val.getData().length))
				{
					val.setData(targetBuffer.append2(val.getData()));
				}
			}
		}
		
		/*
		* Mark the buffer in the map entries of its header block
		*/
		if ((targetBuffer.getKind() & 0xffff) == 0)
		{
			TableEntry file = (TableEntry)targetBuffer.getBlock();
			file.getEntries()[0] = 0x000f;
			targetBuffer.setBlock(file);
		}
		else if (((targetBuffer.getKind() & 0xffff) - 8) % 128 == 0)
		{
			TableCursor file = (TableCursor)targetBuffer.getBlock();
			file.getEntries()[0] = 0x000f;
			targetBuffer.setBlock(file);
		}
		else
		{
			padToAlignment(targetBuffer);
		}
	
		/*
		* Flush the buffer
		*/
		storeBuffer(targetBuffer, true);
	}
	
	/**
	* Marks the given buffer in the map entries of the header or table block that covers it.
	* @param buf The DataBuffer object to mark.
	*/
	private void padToAlignment(NodeChain.DataBuffer buf)
	{
		/*
		* Get the index of the covering header or table block
		*/
		int alignment = (buf.getKind() & 0xffff) < 8 ? 0 : 8 + (((buf.getKind() & 0xffff) - 8) / 128) * 128;
		NodeChain.DataBuffer temp = createBuffer(alignment);
		if ((alignment & 0xffff) == 0)
		{
			TableEntry file = (TableEntry)temp.getBlock();
			file.getEntries()[(buf.getKind() & 0xffff) - (alignment & 0xffff)] = 0x000f;
			temp.setBlock(file);
		}
		else
		{
			TableCursor file = (TableCursor)temp.getBlock();
			file.getEntries()[(buf.getKind() & 0xffff) - (alignment & 0xffff)] = 0x000f;
			temp.setBlock(file);
		}
	
		storeBuffer(temp, true);
	}
	
	/**
	* Creates the array of bytes that corresponds to the header of a data buffer.
	* @param length The length of the data buffer and the offset table.
	* @param resulttype The result type code.
	* @param key The tag key.
	* @return The byte[] representation of the data.
	*/
	private static byte[] buildHeaderBytes(int length, short resulttype, TagKey key)
	{
		com.aspose.email.system.io.MemoryStream ms = new com.aspose.email.system.io.MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(ms);
			writer.write(length);
			writer.write((byte)0xec); // The signature.
			writer.write((byte)resulttype); // The data record type.
			writer.write(key.getBits()); // The tag key
			writer.write(0L);
			writer.flush();
			return ms.toArray();
		}
		finally
		{
			ms.close();
		}
	}
	
	/**
	* Creates the array of bytes that corresponds to an offset table.
	* @param ntables The number of tables in the stream
	* @param padding The number of padding bytes.
	* @param buffers The array of buffer offsets within the stream.
	* @return The byte[] representation of the table.
	*/
	private static byte[] buildOffsetTable(int ntables, int padding, long[] buffers)
	{
		com.aspose.email.system.io.MemoryStream ms = new com.aspose.email.system.io.MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(ms);
			writer.write(ntables);
			writer.write(padding);
			for (long val : buffers)
			{
				writer.write(((int)val));
			}
	
			writer.flush();
	
			return ms.toArray();
		}
		finally
		{
			ms.close();
		}
	}
	
	static Class dataBlockClass;
	static Class chainDescriptorClass;
	static Class blockChainClass;
	
	/**
	* This inner class represents a span of bytes within the data block. The span is measured from the first byte of the data block (0).
	* 
	*/
	static final class NodeSpan
	{
		
		/** 
		 * Gets the offset of the first byte of the span.
		 * 
		 * @return The offset of the first byte.
		 */
		/** 
		 * Sets the offset of the first byte of the span.
		 * 
		 * @param value The offset of the first byte.
		 */
		private long privateStart;
		public long getStart()
		{
			return privateStart;
		}
		private void setStart(long value)
		{
			privateStart = value;
		}
		
		/** 
		 * Gets the length of the span.
		 * 
		 * @return The length of the span.
		 */
		/** 
		 * Sets the length of the span.
		 * 
		 * @param value The length of the span.
		 */
		private long privateLength;
		public long getLength()
		{
			return privateLength;
		}
		private void setLength(long value)
		{
			privateLength = value;
		}
		
		/** 
		 * Gets the BlockSegment structure that contains the data block.
		 * 
		 * @return The BlockSegment object.
		 */
		/** 
		 * Sets the BlockSegment structure that contains the data block.
		 * 
		 * @param value The BlockSegment object.
		 */
		private BlockSegment privateBlock;
		public BlockSegment getBlock()
		{
			return privateBlock;
		}
		private void setBlock(BlockSegment value)
		{
			privateBlock = value;
		}
	
		/**
		* Initializes a new instance of the NodeSpan structure.
		* @param start The offset of the first byte of the span.
		* @param length The length of the span.
		* @param block The BlockSegment object that contains the span.
		*/
		public NodeSpan(long start, long length, BlockSegment block)
		{
	
			setStart(start);
			setLength(length);
			setBlock(block);
		}
	}
	
	/**
	* A data buffer that is designed to rewrite the content of a data block.
	* 
	*/
	static final class DataBuffer
	{
		/*
		* The IntCursor structure representing the internal header.
		*/
		private IntCursor privateCursor;
		public IntCursor getBlock()
		{
			return privateCursor;
		}
		public void setBlock(IntCursor value)
		{
			privateCursor = value;
		}
		
		/*
		* The LongArrayBuffer that stores the offset description.
		*/
		private LongArrayBuffer offsets;
		/*
		* The index of the buffer.
		*/
		private int privateKind;
		public int getKind()
		{
			return privateKind;
		}
		/*
		* The records within this buffer.
		*/
		private com.aspose.email.private_.util.Dictionary records = new com.aspose.email.private_.util.Dictionary();
		/*
		* The free space available in the buffer.
		*/
		private int freeSpace;
		
		/**
		* Initializes a new instance of the DataBuffer class.
		* @param kind The index of the buffer.
		* @param header The header cursor.
		* @param offsets The offset table.
		* @param entries The records of the buffer.
		*/
		public DataBuffer(int kind, IntCursor header, LongArrayBuffer offsets, com.aspose.email.private_.util.Dictionary entries)
		{
			setBlock(header);
			this.offsets = offsets;
			records = entries;
			privateKind = kind;
			updateFreeSpace();
		}
		
		/**
		* Appends an entry to the buffer.
		* @param value The value of the entry.
		* @return The identifier of the entry.
		*/
		public TagKey append2(byte[] value)
		{
			/*
			* Create the identifier and update the collections and offset table
			*/
			TagKey id = new TagKey((short)0, records.size() + 1, privateKind);
			records.put(id, value);
			offsets.setSize((offsets.getSize() + 1));
			long[] offsetCopy = new long[offsets.getValues().length + 1];
			ArrayUtil.copy(offsets.getValues(), 0, offsetCopy, 0, offsets.getValues().length);
			// The new end offset is the previous last offset plus the value length, and the header
			// index moves to that end.
			offsetCopy[offsetCopy.length - 1] = (offsets.getValues()[offsets.getValues().length - 1] & 0xffffffffL) + value.length;
			offsets.setValues(offsetCopy);
			getBlock().setIndex((int)offsetCopy[offsetCopy.length - 1]);
			updateFreeSpace();
			return id;
		}
		
		/**
		* Appends or updates an entry to the buffer.
		* @param entryId The identifier of the entry.
		* @param value The value of the entry.
		*/
		public void put2(TagKey entryId, byte[] value)
		{
	
			/*
			* Use the dictionary to update the entry
			*/
			records.put(entryId, value);
	
			/*
			* Update the offset table
			*/
			int offset = getBlock().getCount();
	
			// All offsets are rebuilt in id order from the header count, with 16-bit wraparound.
			int size = records.size();
			long[] offsetCopy;
	
			offsetCopy = new long[(size & 0xffff) + 1];
			offsetCopy[0] = offset & 0xffff;
			for (int i = 1; (i & 0xffff) <= (size & 0xffff); i++)
			{
				offset = (offset & 0xffff) + (((byte[])records.get(new TagKey((short)0, i, privateKind))).length & 0xffff);
				offsetCopy[i & 0xffff] = offset & 0xffff;
			}
			/*
			* Replace the offset table
			*/
	
			offsets.setValues(offsetCopy);
			getBlock().setIndex(offset);
			updateFreeSpace();
		}
		
		/**
		* Checks if an entry can be updated
		* @param id The identifier of the entry to update.
		* @param length The new length of the entry.
		* @return A Boolean value that indicates whether the entry can be updated.
		*/
		public boolean canFit(TagKey id, int length)
		{
			// After the entry's old bytes are replaced by length new bytes, the size must stay
			// within 8176. The id must already be present.
			if (MAX_BUFFER_LENGTH - (computeSize() - ((byte[])records.get(id)).length + length) >= 0)
			{
				return true;
			}
			return false;
		}
	
		public boolean hasRoom(int length)
		{
			// The extra 2 bytes cover the offset slot that a new entry adds.
			if (freeSpace >= length + 2)
			{
				return true;
			}
	
			return false;
		}
		
		/**
		* Serializes the buffer and returns its representation as a byte array.
		* @param external Whether the free space should be written out as well.
		* @return The serialized buffer.
		*/
		public byte[] serialize(boolean external)
		{
			boolean padded = false;
			boolean filled = false;
			com.aspose.email.system.io.MemoryStream ms = new com.aspose.email.system.io.MemoryStream();
			try
			{
				com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(ms);
				/*
				* If the free space is written out, make sure the data ends on an even offset.
				*/
				if (external)
				{
					// With at most 2 free bytes: if exactly 1 is free, the index grows by one and
					// that byte is written before the offset table. Otherwise the remainder
					// follows the offset table.
					if (freeSpace <= 2)
					{
						if (freeSpace == 1)
						{
							getBlock().setIndex((int)((lastOffset() & 0xffffffffL) + 1));
						}
						else
						{
							filled = true;
						}
					}
					else if ((lastOffset() & 0xffffffffL) % 2 != 0)
					{
						getBlock().setIndex((int)((lastOffset() & 0xffffffffL) + 1));
						freeSpace--;
						padded = true;
						filled = true;
					}
					else
					{
						filled = true;
					}
				}
				else
				{
					// Without the external layout, only an odd index is padded and free space is
					// never written.
					if ((getBlock().getIndex() & 0xffff) % 2 != 0)
					{
						getBlock().setIndex((int)((lastOffset() & 0xffffffffL) + 1));
						padded = true;
					}
				}
	
				/*
				* Write the header
				*/
				writer.write(getBlock().getIndex());
				if (getBlock() instanceof TableEntry)
				{
					TableEntry file = (TableEntry)getBlock();
					writer.write(file.getFlag());
					writer.write((byte)file.getCode());
					writer.write(file.getRef().getBits());
	
					byte[] array = new byte[4];
					int j = 0;
					for (int i = 0; i < array.length; i++)
					{
						// Two 4-bit map entries are packed per byte, the higher index in the high
						// nibble: (e[1] << 4) | e[0]. The 4 bytes therefore hold 8 entries.
						array[i] |= (byte)file.getEntries()[j + 1];
						array[i] = ((byte)(((array[i] & 0xff) << 4)));
						j++;
						array[i] |= (byte)file.getEntries()[j - 1];
						j++;
					}
	
					writer.write(array);
	
				}
				if (getBlock() instanceof TableCursor)
				{
					TableCursor block = (TableCursor)getBlock();
					byte[] array = new byte[64];
					int j = 0;
					for (int i = 0; i < array.length; i++)
					{
						// The same packing over 64 bytes covers all 128 entries of a table block.
						array[i] |= (byte)block.getEntries()[j + 1];
						array[i] = ((byte)(((array[i] & 0xff) << 4)));
						j++;
						array[i] |= (byte)block.getEntries()[j - 1];
						j++;
					}
					writer.write(array);
				}
	
				/*
				* Write the records
				*/
	
				for (int i = 1; (i & 0xffff) <= records.size(); i++)
				{
					TagKey id = new TagKey((short)0, i, privateKind);
					writer.write((byte[])records.get(id));
				}
				/*
				* Make sure the padding data is written
				*/
				if (padded)
				{
					writer.write((byte)0x00);
				}
				/*
				* Write whatever is left
				*/
				if (external && !filled)
				{
					writer.write(new byte[freeSpace]);
				}
	
				/*
				* Write the offset table
				*/
				writer.write(offsets.getSize());
				writer.write(offsets.getOffset());
				for (long off : offsets.getValues())
				{
					writer.write(((int)off));
				}
				/*
				* Write whatever is left
				*/
	
				if (filled)
				{
					writer.write(new byte[freeSpace]);
				}
				writer.flush();
				return ms.toArray();
			}
	
			finally
			{
				ms.close();
			}
	
		}
		
		/**
		* Updates the internal free space value.
		*/
		private void updateFreeSpace()
		{
			freeSpace = MAX_BUFFER_LENGTH - computeSize();
		}
		
		/**
		* Computes the size of the data buffer.
		* @return The size in bytes.
		*/
		private int computeSize()
		{
			// Size = header count + record bytes + 4 for the size and offset fields + 2 per
			// offset. Example: count 2, records of 10 and 7 bytes, 3 offsets gives 2 + 17 + 4 + 6
			// = 29, leaving 8147 free.
			int result = getBlock().getCount();
			for (Object value : records.values())
			{
				result += ((byte[])value).length;
			}
			result += 2 * 2 + 2 * offsets.getValues().length;
	
			return result;
		}
	
		/**
		* Gets the offset of the last entry in the buffer.
		* @return The last offset.
		*/
		private long lastOffset()
		{
			return offsets.getValues()[offsets.getValues().length - 1];
		}
	}
	
}
