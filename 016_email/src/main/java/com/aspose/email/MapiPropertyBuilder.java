/*
 * Loads a MAPI property table from a PST-style store, and writes one back. The loading
 * constructors read each entry of the BlockIndex. resolveValue turns each value into bytes, found
 * inline, in a heap block or in a subnode (via findTableValue and concatValues), and the results
 * are gathered into a MapiPropertyCollection. Multi-valued types are split by parseMultiValue. The
 * writing constructor builds 8-byte records in a BlockWriter buffer and stores large values as new
 * blocks or nodes, whose descriptors collect in entries. Only that constructor creates writer, so
 * getStream depends on it.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.ms.System.BufferHelper;
import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class MapiPropertyBuilder
{
	/**
	 * Index whose root entries hold the properties; its storage supplies heap values and the node
	 * id used to find subnodes.
	 */
	private BlockIndex container;
	private Descriptor parentEntry;
	private MapiPropertyCollection properties = new MapiPropertyCollection();
	/**
	 * Descriptors of the subnodes created while writing, for the caller to attach to the parent
	 * node.
	 */
	private DescriptorBlock entries = new DescriptorBlock();
	private BlockWriter writer;

	public MapiPropertyBuilder(BlockIndex container, PstFile storage)
	{
		this.container = container;
		loadProperties(storage);
	}
	
	public MapiPropertyBuilder(MapiPropertyCollection properties, FileReader reader)
	{
		writer = new BlockWriter(188, reader.getStore());
		int streamSize = properties.getCount();
		this.properties = properties;
		// One 8-byte record per property: 2 bytes of identifier, 2 of type, then 4 of inline value
		// or reference.
		BlockKey streamKey = writer.allocate(new byte[streamSize * 8]);
		// The buffer is filled in place, with index as the running write position.
		byte[] array = writer.getBuffer(streamKey);
		ArrayList keys = (ArrayList)this.properties.getKeys();
		Collections.sort(keys, SortOrders.keyComparator());
		int index = 0;
		Iterator iterator = this.properties.getKeys().iterator();
		while (iterator.hasNext())
		{
			long key = (Long) iterator.next();
			MapiProperty property = this.properties.getProperty(key);
			switch (property.getDataType())
			{
				// multi-valued 8-bit strings, Unicode strings and binaries
				case 4126:
				case 4127:
				case 4354:
					// Multi-valued data is rebuilt from its entry list, but only when that list is
					// non-empty and serialization produced bytes; otherwise the existing data is
					// kept.
					if (property.getMVEntries() != null && property.getMVEntries().size() != 0)
					{
						byte[] dataObj = serializeMultiValue(property.getMVEntries(), property.getDataType());
						
						if (dataObj != null)
						{
							property.setData(dataObj);
						}
					}
					break;
			}
			
			// Only the first two bytes of the int form of the identifier are kept.
			BufferHelper.blockCopy(BitConverterHelper.toBytes((int)property.getIdentifier()), 0, array, index, 2);
			index += 2;
			
			BufferHelper.blockCopy(BitConverterHelper.toBytes(property.getDataType()), 0, array, index, 2);
			index += 2;
			
			// Kind 0 is inline, 1 is a fixed-size value in the heap, 2 is a variable value of at
			// most 1000 bytes in the heap, and 3 is a larger variable value in its own node.
			int storageKind = getStorageKind(property.getDataType(), property.getData().length);
			
			switch (storageKind)
			{
				case 0:
					// Inline kinds need data of at least 4 bytes, since exactly four are copied.
					BufferHelper.blockCopy(property.getData(), 0, array, index, 4);
					index += 4;
					break;
				case 1:
				case 2:
					// Empty data gets a zero reference instead of an empty heap allocation.
					if (property.getData().length == 0)
					{
						BufferHelper.blockCopy(new byte[4], 0, array, index, 4);
						index += 4;
					}
					else
					{
						int storageId = writer.allocate(property.getData()).getValue();
						BufferHelper.blockCopy(BitConverterHelper.toBytes(storageId), 0, array, index, 4);
						index += 4;
					}
					break;
				case 3:
					{
						// Type 13 values get tag 4 if they are Outlook messages and 9 otherwise;
						// all other large values keep 31.
						int entryTag = 31;
						MapiObjectProperty objectProp = null;
						// 13 is the object data type
						if (property.getDataType() == 13)
						{
							objectProp = com.aspose.email.private_.q.TypeCaster.cast(property, MapiObjectProperty.class);
							if (objectProp == null || !objectProp.isOutlookMessage())
							{
								entryTag = 9;
							}
							else
							{
								entryTag = 4;
							}
						}
						
						if (entryTag == 4)
						{
							// An embedded message is written as its own node, and the heap holds 8
							// bytes with its size in the high half and node id in the low half.
							// For example, node id 0x21 and size 500 give (500 << 32) | 0x21.
							MapiMessage message = MapiMessage.fromObjectProperty(objectProp);
							Descriptor objectEntry = reader.writeMessage(message);
							this.entries.add(objectEntry);
							long entryLong = objectEntry.getNodeId().getValue();
							long sizeOffset = (long)message.getSize();
							long sizeLong = (long)(sizeOffset << 32);
							long longNum = (long)(sizeLong | (entryLong & 0xffffffffL));
							byte[] streamData = BitConverterHelper.toInt64Bytes(longNum);
							int entry = writer.allocate(streamData).getValue();
							BufferHelper.blockCopy(BitConverterHelper.toBytes(entry), 0, array, index, 4);
							index += 4;
						}
						else
						{
							Chunk valueData;
							// Data over 8176 bytes is split into a chunk block, and data over
							// 8347696 into a chunk tree; smaller data goes in one block, which is
							// registered in the block table.
							if (property.getData().length > 8176)
							{
								valueData = property.getData().length > 8347696
										? ChunkTreeBlock.create(property.getData(), reader.getStore())
										: ChunkBlock.create(property.getData(), reader.getStore());
							}
							else
							{
								valueData = reader.getStore().writeBlock((byte[])property.getData().clone(), true);
								reader.getStore().addBlockEntry(new BbtEntry(valueData, property.getData().length, 2));
							}
							
							// Advancing after allocating keeps the next value with the same tag
							// from getting this node id.
							PackedIndex entryId = reader.getStore().allocateNodeId((short)entryTag);
							reader.getStore().advanceNodeId((short)entryTag);
							
							Descriptor dataObject = new Descriptor(entryId.getValue(), valueData.getReference().getId(), 0L, reader.getParentId());
							this.entries.add(dataObject);
							// Object values store a heap pair (data length high, node id low);
							// other values store the node id directly.
							if (property.getDataType() == 13)
							{
								long streamKeyLong = (long)property.getData().length << 32;
								long streamDataLong = (long)(streamKeyLong | (entryId.getValue() & 0xffffffffL));
								byte[] streamBuffer = BitConverterHelper.toInt64Bytes(streamDataLong);
								int longValue = writer.allocate(streamBuffer).getValue();
								BufferHelper.blockCopy(BitConverterHelper.toBytes(longValue), 0, array, index, 4);
								index += 4;
							}
							else
							{
								BufferHelper.blockCopy(BitConverterHelper.toBytes(entryId.getValue()), 0, array, index, 4);
								index += 4;
							}
						}
						break;
					}
			}
			
		}
	}
	
	public MapiPropertyBuilder(BlockIndex container, Descriptor parentEntry, PstFile storage)
	{
		this.parentEntry = parentEntry;
		this.container = container;
		loadProperties(storage);
	}
	
	Descriptor getParentEntry()
	{
		return this.parentEntry;
	}
	
	MapiPropertyCollection getProperties()
	{
		return this.properties;
	}
	
	DescriptorBlock getEntries()
	{
		return this.entries;
	}
	
	/**
	 * Maps the type to the same groups as getStorageKind. In a reference, tag 0 means a heap block
	 * and any other tag means a subnode. A fixed-size type with a non-zero tag falls to the
	 * default case and yields null.
	 */
	public byte[] resolveValue(int type, long rawData, PstFile storage)
	{
		byte[] value = null;
		int entryType;
		
		// small fixed-size values are inline; others live in the heap (tag 0) or in a subnode
		switch (type)
		{
			case 2:
			case 3:
			case 4:
			case 10:
			case 11:
				entryType = 0;
				break;
			case 5:
			case 6:
			case 7:
			case 20:
			case 64:
			case 72:
				entryType = (new PackedIndex(rawData).getTag() == 0) ? 1 : 4;
				break;
			default:
				entryType = (new PackedIndex(rawData).getTag() == 0) ? 2 : 3;
				break;
		}
		
		switch (entryType)
		{
			case 0:
				// Inline values are the low 32 bits of the raw value, as 4 bytes.
				value = BitConverterHelper.toUInt32Bytes(rawData & 0xffffffffL);
				break;
			case 1:
			case 2:
				BlockKey valueKey = new BlockKey(rawData);
				value = container.getStorage().read(valueKey);
				break;
			case 3:
				PackedIndex valuePath = new ValueRef(rawData).getNodeId();
				// The subnode tree starts from the parent's subnode reference when a parent was
				// given, and otherwise from the node whose id is the container's.
				NamedPropertyEntry entry = storage.findNode(container.getStorage().getNodeId());
				ItemReference parentEntryPath = (parentEntry == null) ? entry.getValueOffset() : parentEntry.getSubnodeReference();
				value = findTableValue(parentEntryPath, valuePath, storage);
				break;
			default:
				value = null;
		}
		
		return value;
	}
	
	public Chunk getStream()
	{
		return writer.toChunk();
	}

	/**
	 * Only the variable-length group depends on length: 1000 bytes gives 2 and 1001 gives 3.
	 */
	private static int getStorageKind(int type, int length)
	{
		int kind;
		switch (type)
		{
			case 2:
			case 3:
			case 4:
			case 10:
			case 11:
				kind = 0;
				break;
			case 5:
			case 6:
			case 7:
			case 20:
			case 64:
			case 72:
				kind = 1;
				break;
			default:
				if (length <= 1000)
				{
					kind = 2;
				}
				else
				{
					kind = 3;
				}
				break;
		}
		
		return kind;
	}
	
	/**
	 * Walks a subnode tree. At a type 3 leaf it looks for a descriptor whose node id matches, and
	 * at a type 4 node it searches each child in order and returns the first non-null result.
	 * Returns null when nothing matches.
	 */
	private byte[] findTableValue(ItemReference entryPath, PackedIndex valuePath, PstFile storage)
	{
		Block treeBlocks = storage.readItem(storage.getBbtEntry(entryPath));
		if (treeBlocks.getType() == 3)
		{
			Iterator<?> localIterator1 = ((DescriptorBlock) com.aspose.email.private_.q.TypeCaster.cast(treeBlocks, DescriptorBlock.class)).getDescriptors().iterator();
			while (localIterator1.hasNext())
			{
				Descriptor entry = (Descriptor) localIterator1.next();
				if (entry.getNodeId().getValue() == valuePath.getValue())
				{
					Block data = storage.readItem(storage.getBbtEntry(entry.getDataReference()));
					// A plain value returns its bytes, and chunked values (types 1 and 2) are
					// joined. Any other type lets the search go on.
					switch (data.getType())
					{
						case 0:
							return ((BinaryValue)com.aspose.email.private_.q.TypeCaster.cast(data, BinaryValue.class)).getData();
						case 1:
						case 2:
							return concatValues(data, storage);
					}
				}

			}
		}
		else if (treeBlocks.getType() == 4)
		{
			byte[] data;
			for (Object localObject1 : ((EntryBlock) com.aspose.email.private_.q.TypeCaster.cast(treeBlocks, EntryBlock.class)).getEntries())
			{
				EntryPair pair = (EntryPair) localObject1;
				data = findTableValue(pair.getReference(), valuePath, storage);
				if (data != null)
				{
					return data;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Rebuilds a value split across blocks. Type 1 joins its leaf blocks in order, and type 2
	 * recurses into each child and joins the results. Other types, or a block with no references,
	 * give null.
	 */
	private byte[] concatValues(Block entryBrowser, PstFile storage)
	{
		byte[] entryValue = null;
		byte[] entryData = null;
		byte[] entryBuffer = null;
		int entryTag;
		if ((entryTag = entryBrowser.getType()) == 1)
		{
			for (Iterator iterator = ((ChunkBlock) com.aspose.email.private_.q.TypeCaster.cast(entryBrowser, ChunkBlock.class)).getReferences().iterator(); iterator.hasNext();)
			{
				ItemReference entrySubOffset = (ItemReference) iterator.next();
				Block entryBrowserEx = storage.readItem(storage.getBbtEntry(entrySubOffset));
				if (((entryTag = entryBrowserEx.getType()) == 0))
				{
					entryData = ((BinaryValue)com.aspose.email.private_.q.TypeCaster.cast(entryBrowserEx, BinaryValue.class)).getData();
				}

				// The first piece is taken as it is, so later pieces are appended to it rather
				// than to null.
				if (entryBuffer == null)
				{
					entryBuffer = entryData;
					continue;
				}

				entryBuffer = ByteArrayUtils.concat(entryBuffer, entryData);
			}
			return entryBuffer;
		}
		else if ((entryTag = entryBrowser.getType()) == 2)
		{
			for (Iterator iterator2 = ((ChunkTreeBlock) com.aspose.email.private_.q.TypeCaster.cast(entryBrowser, ChunkTreeBlock.class)).getReferences().iterator(); iterator2.hasNext();)
			{
				ItemReference entrySubOffset = (ItemReference) iterator2.next();
				entryValue = concatValues(storage.readItem(storage.getBbtEntry(entrySubOffset)), storage);
				if (entryBuffer == null)
				{
					entryBuffer = entryValue;
					continue;
				}

				entryBuffer = ByteArrayUtils.concat(entryBuffer, entryValue);
			}

			return entryBuffer;
		}

		return null;
	}
	
	private void loadProperties(PstFile storage)
	{
		// Each entry's key is the property id, and its value is 6 bytes: a 2-byte type at offset 0
		// and a 4-byte raw value at offset 2.
		for (IndexEntry datum : container.entriesOf(container.getHeader().getRootReference()))
		{
			int propOrder = ConvertHelper.toInt32(datum.getKey());
			int propType = BitConverterHelper.toUInt16((byte[])datum.getValue(), 0);
			long rawData = BitConverterHelper.readUInt32((byte[])datum.getValue(), 2);

			long propIdActual = ByteArrayUtils.toPropertyTag(propOrder, propType);
			// The tag is masked to its unsigned 32-bit range so it matches constants such as
			// PR_ATTACH_DATA_BIN.
			propIdActual = propIdActual & 0xffffffffL;

			byte[] value = resolveValue(propType, rawData, storage);
			if (value == null)
			{
				// Unresolved values are dropped, except attachment data, which is kept with empty
				// bytes.
				if (propIdActual == MapiPropertyTag.PR_ATTACH_DATA_BIN)
				{
					MapiProperty attProp = new MapiProperty(propIdActual, new byte[0]);
					properties.add(propIdActual,  attProp);
				}
			}
			else
			{
				MapiProperty property = (propType & 0xffff) != 4354
										&& (propType & 0xffff) != 4127
										&& (propType & 0xffff) != 4126
					? new MapiProperty(propIdActual, value) : this.createMultiValueProperty(propIdActual, value);


				// A multi-valued property with no parsed entries comes back null and is skipped.
				if (property != null)
				{
					properties.add(propIdActual, property);
				}
			}
		}
	}
	
	/**
	 * Keeps the parsed entries and sets data to their lengths as 4-byte values. A binary entry
	 * takes 8 bytes (its length, then four zero bytes). A string counts Unicode bytes for 4127, or
	 * ANSI bytes plus a NUL for 4126, so "ab" under 4126 gives 3.
	 */
	private MapiProperty createMultiValueProperty(long identifier, byte[] value)
	{
		int propType = (int)(identifier & 0xFFFF);
		List entries = parseMultiValue(value, propType);
		
		if (entries != null && entries.size() != 0)
		{
			MapiProperty property = new MapiProperty(identifier, entries);
			byte[] data = null;

			if (propType == 4354)
			{
				Iterator iterator = entries.iterator();

				while (iterator.hasNext())
				{
					Object entry = iterator.next();
					byte[] entryData = BitConverterHelper.toUInt32Bytes(((byte[])entry).length);
					byte[] tempData = new byte[8];
					BufferHelper.blockCopy(entryData, 0, tempData, 0, 4);
					data = ByteArrayUtils.concat(data, tempData);
				}
			}
			else if (propType == 4127
					|| propType == 4126)
			{
				Iterator iterator2 = entries.iterator();

				while (iterator2.hasNext())
				{
					Object entry2 = iterator2.next();
					data = ByteArrayUtils.concat(data, BitConverterHelper.
							toUInt32Bytes((propType == 4127
									? com.aspose.email.private_.text.Context.unicode.getBytes((String)entry2)
									: com.aspose.email.private_.text.Context.ansi.getBytes(StringHelper.concat(new Object[]{(String)entry2, Character.valueOf('\0')}))).length));
				}
			}

			property.setData(data);
			return property;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Writes the count, then one offset per entry measured from the start of the stream, then the
	 * entry bytes. The offset after the final entry is not written. For example, binaries of 3 and
	 * 5 bytes give count 2, offsets 12 and 15, then 8 data bytes, 20 in all.
	 */
	private byte[] serializeMultiValue(List entries, int propType)
	{
		MemoryStream stream = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(stream);
			writer.writeInt32(entries.size());
			int offset = 4 + (entries.size() * 4);
			writer.writeInt32(offset);
			byte[] buffer = null;

			for (int i = 0; i < entries.size(); i++)
			{
				switch (propType)
				{
					case 4126:
						offset += ((String)entries.get(i)).length();
						buffer = ByteArrayUtils.concat(buffer, com.aspose.email.private_.text.Context.ansi.getBytes((String)entries.get(i)));
						break;
					case 4354:
						offset += ((byte[])entries.get(i)).length;
						buffer = ByteArrayUtils.concat(buffer, (byte[])entries.get(i));
						break;
					case 4127:
						offset += com.aspose.email.private_.text.Context.unicode.getBytes((String)entries.get(i)).length;
						buffer = ByteArrayUtils.concat(buffer, com.aspose.email.private_.text.Context.unicode.getBytes((String)entries.get(i)));
				}

				if (i != entries.size() - 1)
				{
					writer.writeInt32(offset);
				}
			}

			// If no bytes were gathered the result is null, and the caller keeps the old data. The
			// stream is disposed in either case.
			if (buffer != null)
			{
				writer.write(buffer);
				writer.flush();
				return stream.toArray();
			}
			return null;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}
	
	/**
	 * Reverses serializeMultiValue. Each entry runs from its offset to the next entry's offset, or
	 * to the end of the array for the last one. Malformed input returns the entries parsed so far
	 * rather than throwing.
	 */
	private List parseMultiValue(byte[] entryData, int propType)
	{
		List list = null;
		switch (propType)
		{
			case 4127:
			case 4126:
				list = new ArrayList();
				break;
			case 4354:
				list = new ArrayList();
				break;
			default:
				break;
		}

		// layout: entry count, then one offset per entry, then the entry data
		long entryRawLength = BitConverterHelper.readUInt32(entryData, 0);
		// The count must fit in the space after the count field. For example, 11 bytes allow at
		// most (11 - 4) / 4 = 1 offset.
		if ((entryRawLength & 0xFFFFFFFFl) > (entryData.length - 4) / 4)
		{
			return list;
		}
		long[] entryOffsets = new long[(int)(entryRawLength & 0xFFFFFFFFl)];
		
		for (int i = 0; i < (entryRawLength & 0xFFFFFFFFl); i++)
		{
			if (4 + 4 * i >= entryData.length)
			{
				return list;
			}

			entryOffsets[i] = BitConverterHelper.readUInt32(entryData, 4 + 4 * i);
		}

		for (int i = 0; i < (entryRawLength & 0xFFFFFFFFl); i++)
		{
			long entryTemp1 = (i == (entryRawLength & 0xFFFFFFFFl) - 1)
											? (long)entryData.length & 0xFFFFFFFFl : entryOffsets[i + 1] & 0xFFFFFFFFl;
			
			// Rejects an entry that ends past the array or starts after its end. With 20 bytes and
			// offsets 12 and 15, the entries are [12,15) and [15,20).
			if (entryTemp1 > entryData.length || (entryOffsets[i] & 0xFFFFFFFFl) > entryTemp1)
			{
				return list;
			}
			long entryLength = entryTemp1 - (entryOffsets[i] & 0xFFFFFFFFl);
			byte[] entryBlock = new byte[(int)(entryLength & 0xFFFFFFFFl)];
			BufferHelper.blockCopy(entryData, (int)(entryOffsets[i] & 0xFFFFFFFFl), entryBlock, 0, (int)(entryLength & 0xFFFFFFFFl));

			switch (propType)
			{
				case 4127:
					String streamString = com.aspose.email.private_.text.Context.unicode.getString(entryBlock);
					list.add(streamString);
					break;
				case 4126:
					String streamAscii = com.aspose.email.private_.text.Context.ansi.getString(entryBlock);
					list.add(streamAscii);
					break;
				case 4354:
					list.add(entryBlock);
					break;
				default:
					break;
			}

		}

		return list;
	}
}
