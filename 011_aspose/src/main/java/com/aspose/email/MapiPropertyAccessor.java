package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.private_.regex.RegexMatch;
import com.aspose.email.private_.collections.BlockList;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.ms.System.ArrayHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;
import java.util.List;

/// <summary>
/// Main entry for reading information stored in PST files.
/// Access to contents of this class is package-level.
/// </summary>

final class MapiPropertyAccessor implements IDisposable
{
	/**
	 * Set to null by dispose, after which every method that uses the store throws
	 * NullPointerException.
	 */
	private PstReader store;

	/// <summary>
	/// Creates new instance of <see cref="MapiPropertyAccessor"/> bound to a .PST file.
	/// </summary>
	/// <param name="stream">Store in a file on disk or byte array.</param>
	public MapiPropertyAccessor(Stream stream)
	{
		store = new PstReader(stream);
	}

	/// <summary>
	/// Creates new instance of <see cref="MapiPropertyAccessor"/> bound to a .PST file, specifying page size.
	/// </summary>
	/// <param name="stream">Store in a file on disk or byte array.</param>
	/// <param name="pageSize">Size of pages used by the file.</param>
	public MapiPropertyAccessor(Stream stream, int pageSize)
	{
		store = new PstReader(stream, pageSize);
	}

	final PstReader getStore()
	{
		return store;
	}
	final int getPropertyCount()
	{
		// The value comes from the store's version, not from counting properties.
		return store.getVersion();
	}

	
	/// <summary>
	/// Reads value from property references by the key.
	/// </summary>
	/// <param name="key">Key identifying a property.</param>
	/// <returns>Value of the property.</returns>
	public final ContentFactory getPropertyValue(PropertyKey key)
	{
		// Reads the block named by the node entry's first reference; getLocation returns the
		// second reference of the same entry.
		return this.readProperty(store.findNodeEntry(key).getFirstRef());
	}

	/// <summary>
	/// Gets descriptor of a block at specified index 
	/// within a block chain.
	/// </summary>
	/// <param name="chain">Block chain descriptor.</param>
	/// <param name="blockIndex">Index of the block, begins with 0</param>
	/// <returns>Data block descriptor</returns>
	public final DataBlock getBlock(BlockChain chain, int blockIndex)
	{
		// Only the upper bound is checked here; a negative index reaches the list lookup.
		if (blockIndex < chain.getBlockIds().size())
		{
			LongFlagPair entry = (LongFlagPair)chain.getBlockIds().get(blockIndex);
			return (DataBlock)ObjectCaster.cast(readProperty(entry), DataBlock.class);
		}
		
		throw new com.aspose.ms.System.IllegalArgumentException("Index out of range\r\nParameter name: blockIndex");
	}

	/// <summary>
	/// Explores nested chain descriptors to find 
	/// specified data block referenced by a cumulative block index.
	/// </summary>
	/// <param name="descriptor">Descirptor of a chain.</param>
	/// <param name="blockIndexRef">Parameter that points to the block index, 
	/// decrements itself by number of descending blocks explored.</param>
	/// <returns>Data block descriptor.</returns>
	public final DataBlock findBlock(ChainDescriptor descriptor, int[] blockIndexRef)
	{
		// blockIndexRef is updated in place. For chains of 3 and 5 blocks and index 4, the first
		// chain is skipped, the index becomes 1, and block 1 of the second chain is returned.
		for (int i = 0; i < descriptor.getChainRefs().size(); i++)
		{
			LongFlagPair descRef = (LongFlagPair)descriptor.getChainRefs().get(i);

			ContentFactory cf = readProperty(descRef);
			BlockChain descendantChain = (BlockChain)ObjectCaster.cast(cf, BlockChain.class);
			// References that do not cast to a BlockChain are skipped without changing the index.
			if (descendantChain != null)
			{
				if (blockIndexRef[0] < descendantChain.getBlockIds().size())
				{
					return getBlock(descendantChain, blockIndexRef[0]);
				}
				blockIndexRef[0] -= descendantChain.getBlockIds().size();
			}
		}
		// Reached when the index is past the total block count; blockIndexRef then holds how far
		// past it was.
		return null;
	}

	/// <summary>
	/// Reads data block at specified reference.
	/// </summary>
	/// <param name="blockReference">Reference to data block.</param>
	/// <returns></returns>
	public final ContentFactory readProperty(LongFlagPair blockReference)
	{
		DirectoryEntry2 entry = store.findBlockEntry(blockReference);
		return store.readBlock(entry);
	}
	

	/// <summary>
	/// Parses TableEntry from the beginning of a data block.
	/// </summary>
	/// <param name="block">Data block to parse current entry from.</param>
	/// <returns>Instance of <see cref="TableEntry"/> parsed.</returns>
	public static TableEntry parseHeader(DataBlock block)
	{
		byte[] blockData = block.getData();

		TableEntry entry = new TableEntry();

		// Layout: bytes 0-1 index, byte 2 flag, byte 3 code as unsigned, bytes 4-7 reference,
		// bytes 8-11 packed entries. The block needs at least 12 bytes.
		entry.setIndex(RegexMatch.readUInt16(blockData, 0));
		entry.setFlag(blockData[2]);
		entry.setCode((short)(blockData[3]&0xFF));
		entry.setRef( new com.aspose.email.TagKey(RegexMatch.readUInt32(blockData, 4)));

		// entries are packed as 4-bit values
		long packedEntries = RegexMatch.readUInt32(blockData, 8);
		// Lowest nibble first: 0x00000321 gives entries 1, 2, 3, then zeros. Only 8 nibbles fit in
		// 32 bits, so entries past the eighth are always 0.
		for (int i = 0; i < entry.getEntries().length; i++)
		{
			entry.getEntries()[i] = (short)(packedEntries & 0xFFFFFFFFL & 0xF);
			packedEntries = (packedEntries & 0xFFFFFFFFL) >> 4;
		}

		return entry;
	}

	/// <summary>
	/// Parses block containing a list of children entries from a TableEntry.
	/// </summary>
	/// <param name="block">Data block to parse current entries from.</param>
	/// <returns>Instance of <see cref="ChildTable"/> parsed.</returns>
	public static ChildTable parseTable(DataBlock block)
	{
		ChildTable result = new ChildTable();

		{
			result.setIndex(RegexMatch.readUInt16(block.getData(), 0));
		}

		// The 64 bytes after the 2-byte index give 128 entries. The block needs at least 66 bytes,
		// and the entries array at least 128 slots.
		byte[] temp = new byte[64];
		ArrayHelper.copy(block.getData(), 2, temp, 0, temp.length);

		// each byte holds two 4-bit entries, low nibble first
		int index = 0;
		for (int i = 0; i < temp.length; i++)
		{
			// The byte 0x52 yields entry 2, then entry 5.
			result.getEntries()[index] = (short)((temp[i]&0xFF) & 0x0F);
			temp[i] = (byte)((temp[i]&0xFF) >> 4);

			index += 1;
			result.getEntries()[index] = (short)(temp[i] & 0x0F);
			temp[i] = (byte)((temp[i]&0xFF) >> 4);

			index += 1;
		}

		return result;
	}

	/// <summary>
	/// Parses index entries from data block, starting at specified position.
	/// </summary>
	/// <param name="block">Data block to parse the values from.</param>
	/// <param name="cursor">Position in the block to start parsing.</param>
	/// <returns></returns>
	public static LongArrayBuffer parseIndex(DataBlock block, IntCursor cursor)
	{
		int position = cursor.getIndex();
		LongArrayBuffer result = new LongArrayBuffer();

		// The cursor position is cut to 16 bits, and the cursor itself is not advanced.
		byte[] temp = new byte[block.getData().length - (position & 0xFFFF)];
		ArrayHelper.copy(block.getData(), position & 0xFFFF, temp, 0, temp.length);

		// Layout from the position: size at 0, offset at 2, then size + 1 values of 16 bits from
		// byte 4.
		result.setSize(RegexMatch.readUInt16(temp, 0));
		result.setOffset(RegexMatch.readUInt16(temp, 2));

		// A size of 2 gives 3 values, read at bytes 4, 6 and 8.
		result.setValues(new long[(result.getSize() & 0xFFFF) + 1]);
		for (int i = 0; i < result.getValues().length; i++)
		{
			result.getValues()[i] = RegexMatch.readUInt16(temp, 4 + (i << 1)) & 0xFFFF;
		}

		return result;
	}

	/// <summary>
	/// Searches a block collection at given reference for specified collection name.
	/// </summary>
	/// <param name="entryId">Reference to entry collection block to search.</param>
	/// <param name="collectionName">Name of the collection to find.</param>
	/// <returns>Local allocation for data block found, null otherwise.</returns>
	public final MapiRecord findRecord(LongFlagPair entryId, PropertyKey collectionName)
	{
		DirectoryEntry2 entry = store.findBlockEntry(entryId);
		ContentFactory cf = store.readBlock(entry);

		// 3 - collection of entries, 4 - segment referencing nested collections
		if (cf.getKind() == 3)
		{
			EntryCollection entries = (EntryCollection)ObjectCaster.cast(cf, EntryCollection.class);

			Iterator iterator = _Iterable.iterator(entries.getValues());
			while (iterator.hasNext())
			{
				SubnodeRecord tableEntry = (SubnodeRecord)iterator.next();
				// Matches on the whole packed key, while findSubobject compares only the type.
				if (tableEntry.getTime().getPacked() == collectionName.getPacked())
				{
					DirectoryEntry2 valueEntry = store.findBlockEntry(tableEntry.getStartTime());
					ContentFactory value = store.readBlock(valueEntry);

					NodeChain chain = new NodeChain(tableEntry.getTime(), this, value);

					PageTree tree = new PageTree(chain, ((TableEntry)chain.getHeader().getEntry()).getRef());
					return new MapiRecord(tree, tableEntry, store);
				}
			}
		}
		else if (cf.getKind() == 4)
		{
			ObjectSegment segment = (ObjectSegment)ObjectCaster.cast(cf, ObjectSegment.class);
			MapiRecord local;

			Iterator iterator = _Iterable.iterator(segment.getItems());
			while (iterator.hasNext())
			{
				// Depth-first. The first match in any nested collection wins, and the result is
				// null when none matches.
				if ((local = findRecord(((MapiPropertyInfo)iterator.next()).getTag(), collectionName)) != null)
				{
					return local;
				}
			}
		}

		return null;
	}

	/// <summary>
	/// Recursively locates specified data block in collection referenced by property id and returns its location 
	/// for subsequent modification.
	/// </summary>
	/// 
	/// <param name="entryId">Reference to entry collection block to search.</param>
	/// <param name="collectionName">Name of the collection to find.</param>
	/// <returns>Local allocation for data block found, null otherwise.</returns>
	public final RecordTableWriter findSubobject(LongFlagPair entryId, short collectionName)
	{
		DirectoryEntry2 entry = store.findBlockEntry(entryId);
		ContentFactory cf = store.readBlock(entry);

		if (cf.getKind() == 3)
		{
			EntryCollection entries = (EntryCollection)ObjectCaster.cast(cf, EntryCollection.class);

			Iterator iterator = _Iterable.iterator(entries.getValues());
			while (iterator.hasNext())
			{
				SubnodeRecord tableEntry = (SubnodeRecord)iterator.next();
				// Only the type is compared, so the first entry of that type is taken.
				if (tableEntry.getTime().getType() == collectionName)
				{
					DirectoryEntry2 issueEntry = store.findBlockEntry(tableEntry.getStartTime());
					ContentFactory issues = store.readBlock(issueEntry);

					NodeChain chain = new NodeChain(tableEntry.getTime(), this, issues);
					return new RecordTableWriter(chain, this, tableEntry);
				}
			}
		}
		else if (cf.getKind() == 4)
		{
			ObjectSegment segment = (ObjectSegment)ObjectCaster.cast(cf, ObjectSegment.class);
			RecordTableWriter local;

			Iterator iterator = _Iterable.iterator(segment.getItems());
			while (iterator.hasNext())
			{
				if ((local = findSubobject(((MapiPropertyInfo)iterator.next()).getTag(), collectionName)) != null)
				{
					return local;
				}
			}
		}

		return null;
	}

	/// <summary>
	/// Takes node by its id and interprets its data as a single MAPI record.
	/// </summary>
	/// <param name="nodeId">Id of a node to retrieve.</param>
	/// <returns>Instance of <see cref="MapiRecord"/> that represents MAPI record.</returns>
	public final MapiRecord getRecordById(long nodeId)
	{
		NodeChain chain = new NodeChain(nodeId, this);
		PageTree tree = new PageTree(chain, ((TableEntry)chain.getHeader().getEntry()).getRef());

		return new MapiRecord(tree, store);
	}

	/// <summary>
	/// Takes node by its id.
	/// </summary>
	/// <param name="nodeId">Id of a node to retrieve.</param>
	/// <returns>Instance of <see cref="RecordTableWriter"/> that represents table row.</returns>
	public final RecordTableWriter getNodeById(PropertyKey nodeId)
	{
		NodeChain chain = new NodeChain(nodeId, this);
		return new RecordTableWriter(chain, this);
	}

	/// <summary>
	/// Returns location of data block for specified property.
	/// </summary>
	/// <param name="key">Key to identify property.</param>
	/// <returns>Offset of a data block in the file.</returns>
	public final LongFlagPair getLocation(PropertyKey key)
	{
		return store.findNodeEntry(key).getSecondRef();
	}

	/// <summary>
	/// Deletes node entry from the store.
	/// </summary>
	/// <param name="key">Reference to the node to remove.</param>
	public final void deleteRecord(long key)
	{
		// Deletion is written as an entry for the key whose references and count are all zero.
		store.addNodeEntry(new PairRecord(key, 0L, 0L, 0L, 0));
	}

	/// <summary>
	/// Replaces block entry with specified offset 
	/// block pointed to the node entry.
	/// </summary>
	/// <param name="nodeEntry">Key to locate node entry.</param>
	/// <param name="dataBuildOffset">Block referenced by node entry.</param>
	public final void setLongProperty(long nodeEntry, long dataBuildOffset)
	{
		store.insertNodeEntry(nodeEntry, dataBuildOffset, 0L, 0L);
	}

	/// <summary>
	/// Replaces block entry with specified offset 
	/// block pointed to the node entry.
	/// </summary>
	/// <param name="nodeEntry">Key to locate node entry.</param>
	/// <param name="value">Offset of a data block in a file.</param>
	public final void setShortProperty(long nodeEntry, short value)
	{
		store.allocateNode(nodeEntry, value, 0L, 0L);
	}

	/// <summary>
	/// Writes specified value of the property to the file.
	/// </summary>
	/// <param name="tag">Tag of the property to write.</param>
	/// <param name="value">Value of the property to write.</param>
	public final void writeAttachment( long tag, RecordBuilder value)
	{		
		int currentBlockOffset = 0;
		// These bytes are appended before the record bytes, and that order fixes the serialized
		// layout.
		byte[] data = new byte[]{ (byte) 181, 4, 4, 0, 0, 0, 0, 0 };

		TableEntry document = new TableEntry();
		document.setIndex(12);
		document.setFlag((byte)0xEC);
		document.setCode((short)0x7C);
		document.setRef( new TagKey(64L));
		document.setEntries(new short[8]) ;

		LongArrayBuffer listContent = new LongArrayBuffer();
		listContent.setSize(0);
		listContent.setOffset(0);
		// The single index value equals the header index of 12.
		listContent.setValues(new long[] {12});

		NodeChain.DataBuffer buffer = new NodeChain.DataBuffer(currentBlockOffset, document, listContent, new BlockList());
		buffer.append2(data);
		buffer.append2(value.toBytes());

		byte[] documentData = buffer.serialize(false);
		
		
		// The tag becomes the node key. No record key or third key is passed.
		PropertyKey docKey = new PropertyKey(tag);
		store.writeNodeData(documentData, docKey, null, null);
	}	
	
	/// <summary>
	/// Updates or creates the LTP-properties of a subobject in
	/// the memory buffer at the specified object id.
	/// </summary>
	/// <param name="properties">Value of properties to set
	/// or update.</param>
	/// <param name="objId">Id of the LTP subobject to update.</param>
	public final void saveProperties(MapiPropertyCollection properties, long objId)
	{
		MapiRecord record = new MapiRecord(properties, store);
		byte[] data = record.getData();

		PropertyKey key = new PropertyKey(objId);
		store.writeNodeData(data, key, null, null);
	}

	/// <summary>
	/// Updates or creates specified LTP-record in LTP-object.
	/// </summary>
	/// <param name="properties">Value of properties to set.</param>
	/// <param name="objId">Id of the LTP-object to update.</param>
	/// <param name="recordId">Id of a record in the object.</param>
	public final void saveRecordProperties(MapiPropertyCollection properties, long objId, long recordId)
	{
		MapiRecord record = new MapiRecord(properties, store);
		byte[] data = record.getData();

		PropertyKey objKey = new PropertyKey(objId);
		PropertyKey recKey = new PropertyKey(recordId);

		store.writeNodeData(data, objKey, recKey, null);
	}

	/// <summary>
	/// Updates or creates specified LTP-record in LTP-object.
	/// </summary>
	/// <param name="properties">Value of properties to set.</param>
	/// <param name="type">Type of the object to write.</param>
	/// <param name="id">Id of the object.</param>
	public final void saveSubRecordProperties(MapiPropertyCollection properties, short type, long id)
	{
		this.store.incrementNodeCounter(type);

		// The object id always comes from the sequence of the given type after the counter is
		// advanced, and id becomes the record id inside it.
		PropertyKey objKey = store.nodeIdFor(type);
		saveRecordProperties(properties, objKey.getPacked(), id);
	}

	/// <summary>
	/// Writes a serialized attachment to the file, returns its address.
	/// </summary>
	/// <param name="attachment">Object that represent MAPI attachment for serialization.</param>
	public final SubnodeRecord addAttachment(MapiAttachment attachment)
	{
		MapiPropertyCollection attProps = attachment.getProperties();
		MapiRecord record = new MapiRecord(attProps, store);

		BlockRef id = new BlockRef();
		// The subnode block is looked up only for a non-zero subnode id; otherwise the default
		// BlockRef's address is used.
		if (record.getSubnodeRef().getId() != 0)
		{
			id = store.findBlockRef(record.getSubnodeRef());
		}

		SubnodeRecord range = store.writeDataBlock(record.getData(), id.getAddress(), (short) 5);
		// The written block's packed key is stored back into the attachment as 32 bits, so the
		// argument is changed.
		attachment.setProperty(new MapiProperty(MapiPropertyTag.PR_LTP_ROW_ID, RegexMatch.toBytes32(range.getTime().getPacked())));
		return range;
	}

	/// <summary>
	/// Appends specified list of items to the collection at specified object id
	/// or node id at offset of block id.
	/// </summary>
	/// <param name="cNodeId">Id of parent container object.</param>
	/// <param name="blockId">Id of a block with entry collection in container.</param>
	/// <param name="items">Sequence of items to append.</param>
	public final void appendList(long cNodeId, long blockId, List items)
	{
		RecordTableWriter nodeTable = getNodeById(new PropertyKey(cNodeId));
		BlockRef blockInfo = RecordTableWriter.writePropertyCollections(nodeTable, items);

		PairRecord entry = new PairRecord(new PropertyKey(blockId), blockInfo.getAddress(), 0L, new PropertyKey(0L), 0);
		store.addNodeEntry(entry);
	}

	/// <summary>
	/// Stores specified list of properties in the PropertyStore node.
	/// </summary>
	/// <param name="newProperties">Values to store into the props node.</param>
	/// <param name="nodeId">Id of a node to store properties at.</param>
	/// <exception cref="ArgumentException"/>
	public final void storeProperties(MapiPropertyCollection newProperties, PropertyKey nodeId)
	{
		// An empty collection is rejected just as null is.
		if (newProperties == null || newProperties.getCount() == 0)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("newProperties"," The message store properties can not be null.");
		}

		MapiRecord record = new MapiRecord(newProperties, store);
		byte[] data = record.getData();

		BlockRef block = store.appendBlock(data, true);

		DirectoryEntry2 dataBlock = new DirectoryEntry2(block, data.length, 2);
		// Checksums are written only after the new block is appended and the entry replaced.
		store.replaceBlockEntry(nodeId, dataBlock);

		store.writeChecksums();
	}

	/// <summary>
	/// Updates the DisplayName in the properties collection.
	/// </summary>
	/// <param name="newProperties">Properties to update DisplayName in.</param>
	/// <param name="propertiesNodeId">NodeId with the properties</param>
	public final void updateDisplayName(MapiPropertyCollection newProperties, PropertyKey propertiesNodeId)
	{
		PropertyKey rowId = store.findNodeEntry(propertiesNodeId).getSecond();
		// The row table node uses type 13 with the id from the second key of the properties node
		// entry.
		PropertyKey nodeKey = new PropertyKey((short) 13, rowId.getId());

		RecordTableWriter rowTable = getNodeById(nodeKey);
		// newProperties must hold PR_DISPLAY_NAME_W.
		BlockList rowRecord = RecordTableWriter.mapRowById(propertiesNodeId.getPacked(), rowTable, newProperties.get_Item(MapiPropertyTag.PR_DISPLAY_NAME_W).getData());

		writeRecord(rowRecord, rowId);
	}

	/// <summary>
	/// Writes a binary value into the table row of the node with the properties.
	/// </summary>
	/// <param name="value">Value to write.</param>
	/// <param name="propertiesNodeId">NodeId with the properties</param>
	public final void setBinaryProperty(int column, byte[] value, PropertyKey propertiesNodeId)
	{
		PropertyKey rowId = store.findNodeEntry(propertiesNodeId).getSecond();
		PropertyKey nodeKey = new PropertyKey((short) 13, rowId.getId());

		RecordTableWriter rowTable = getNodeById(nodeKey);
		BlockList rowRecord = RecordTableWriter.writeColumnValue(propertiesNodeId, rowTable, column, value);

		// The row is stored only when the tree has depth 0; otherwise nothing is written here.
		if (rowTable.getHeader().getTree().getDepth() == 0)
		{
			writeRecord(rowRecord, rowId);
		}
	}

	/**
	 * Writes the leaf page, serializes the resulting blocks and replaces the type-13 entry for the
	 * given id. Unlike storeProperties, it writes no checksums.
	 */
	private void writeRecord(BlockList rowRecord, PropertyKey propertiesNodeId)
	{
		ObjectCaster caster = new ObjectCaster(rowRecord);
		PageTree.writeLeafPage(caster);

		byte[] data = NodeChain.serializeBlocks((BlockList)caster.value, (short) 124);

		BlockRef block = store.appendBlock(data, true);
		DirectoryEntry2 dataBlock = new DirectoryEntry2(block, data.length, 2);

		store.replaceBlockEntry( new PropertyKey((short) 13, propertiesNodeId.getId()), dataBlock);
	}
	
	/// <summary>
	/// Dispose the resources used.
	/// </summary>
	public final void dispose()
	{
		// A second call does nothing, since store is already null.
		if (store != null)
		{
			store.dispose();
		}
		store = null;
		
	}
}
