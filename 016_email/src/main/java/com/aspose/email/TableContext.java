/*
 * Reads and writes a table of fixed-length rows kept in a BlockStream. The table has three parts:
 * a TableHeader holding column descriptors and four offsets, a BlockIndex that maps each row id to
 * a row number, and the row records themselves. A row is found by scanning records whose first
 * four bytes equal the row id, and a column is decoded only if its bit is set in the presence
 * bitmap stored between offsets[2] and offsets[3]. addRow, updateRow and removeRow edit the index,
 * the row data and the header in place and keep rowCount in step. The static save methods rebuild
 * the index and all rows from a collection. TableReader walks rows in sequence across data blocks,
 * and RowIterable walks the index entries.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.private_.collections.OrderedHashMap;
import com.aspose.email.private_.collections.SortedArrayMap;
import com.aspose.email.private_.q.TypeCaster;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class TableContext
{
	/**
	 * The header must be read before the BlockIndex is built, because the index location comes
	 * from the header. contextFactory must be set before rowIterable is used, since the iterator
	 * needs the file format. rowCount is the number of index entries, counted once here and then
	 * adjusted by addRow and removeRow.
	 */
	public TableContext(BlockStream storage, FileReader file)
	{
		this.store = storage;
		contextFactory = file.getFile();
		header = readHeader(((HeaderBlock) store.getHeader().getBlock()).getTableKey());
		rowIndex = new BlockIndex(store, header.getRowIndexKey());
		for (RowEntry en : rowIterable())
		{
			rowCount++;
		}
		rootNode = contextFactory.getNbtEntry(store.getNodeId());
		// offsets[3] is the full length in bytes of one row record, bitmap included; every row
		// scan in this class steps by this value.
		rowSize = getHeader().getOffsets()[3];
	}

	/**
	 * overrideSource replaces the root node's value offset as the place row data is searched when
	 * the location is not a plain block, in both readRow and TableReader.
	 */
	public TableContext(BlockStream blockStream, FileReader file, Descriptor descriptor)
	{
		this(blockStream, file);
		this.overrideSource = descriptor;
	}

	TableHeader getHeader()
	{
		return header;
	}

	/**
	 * Returns the raw bytes of one column, or null when the column's presence bit is clear. Null
	 * is also returned for any type other than 3, 11, 30, 31 and 258, because result is never
	 * assigned for those types.
	 */
	public byte[] readColumn(ColumnDescriptor col, byte[] rowData)
	{
		if (col == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("col");
		}

		if (rowData == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("rowData");
		}

		if (isColumnSet(col, rowData))
		{
			byte[] result = null;
			switch (col.getType())
			{
				// Type 3 widens the four bytes at the column offset to an unsigned long before
				// converting back to bytes. Type 11 does the same with the single byte.
				case 3:
					result = BitConverter.getBytesUnsigned(
							BitConverter.toUInt32(rowData, col.getOffset() & 0x0000FFFF) & 0xFFFFFFFFl);
					break;
				case 11:
					result = BitConverter.getBytesUnsigned((long) (0xFF & rowData[col.getOffset() & 0x0000FFFF]));
					break;
				case 30:
				case 31:
				case 258:
					// variable sized values are referenced from the row
					ValueRef valRef = new ValueRef(BitConverter.toUInt32(rowData, col.getOffset() & 0x0000FFFF));
					// A ValueRef whose packed index is 0 names a block in this stream directly.
					// Otherwise the value is looked up among the descriptors reached through this
					// node's value offset.
					if (valRef.getPackedIndex().getIndex() == 0)
					{
						result = rowIndex.getStorage().readData(valRef.getBlockKey());
					}
					else
					{
						PackedIndex packed = valRef.getPackedIndex();
						NamedPropertyEntry en = rowIndex.getStorage().getReader().getFile()
								.getNbtEntry(rowIndex.getStorage().getNodeId());
						if (en.getValueOffset().getRawValue() != 0L)
						{
							byte[] val = findColumnData(en.getValueOffset(), packed);
							result = val;
						}
					}
					break;
			}
			return result;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Location kind 0 means the rows sit in one block of this stream. Any other kind is resolved
	 * through the descriptor and entry blocks reached from the node or from overrideSource.
	 */
	public byte[] readRow(long rowId)
	{
		if (header.getLocation().getKind() == 0)
		{
			byte[] rowData = findRowInBlock(rowId, header.getLocation().getBlockKey());
			return rowData;
		}
		else
		{
			byte[] rowData = findRowData(rowId,
					overrideSource == null ? rootNode.getValueOffset() : overrideSource.getChildRef());
			return rowData;
		}
	}

	/**
	 * Searches the header columns in order and uses the first one whose unsigned tag equals
	 * propTag. It returns null when the table has no such column, and wraps a null value when the
	 * column exists but is not set in this row.
	 */
	public MapiProperty getProperty(long propTag, long rowId)
	{
		byte[] rowData = readRow(rowId);
		ColumnDescriptor col = null;
		for (ColumnDescriptor descriptor : header.getColumns())
		{
			if ((descriptor.getTag() & 0xFFFFFFFFl) == propTag)
			{
				col = descriptor;
				break;
			}
		}

		if (col != null)
		{
			MapiProperty mapiProperty = new MapiProperty(propTag, readColumn(col, rowData));
			return mapiProperty;
		}

		return null;
	}

	public TableReader createReader()
	{
		TableReader reader = new TableReader(this);
		return reader;
	}

	/**
	 * Rebuilds the index and all rows from rows. Each row's PR_LTP_ROW_ID value is mapped to its
	 * position in the list. For example, ids 7 and 9 map to row numbers 0 and 1, each stored as
	 * the 8 bytes of a long.
	 */
	static Chunk saveRows(TableContext tc, List<MapiPropertyCollection> rows)
	{
		BlockKey blkKey;
		BlockStream sub = tc.store;

		long rowNum = 0;

		// index rows by their id
		OrderedHashMap rowLinks = new OrderedHashMap<>();
		for (MapiPropertyCollection row : rows)
		{
			MapiProperty prop = row.getProperty(MapiPropertyTag.PR_LTP_ROW_ID);

			BigDecimal key = new BigDecimal(prop.getInt32());
			rowLinks.put(key, BitConverter.getBytes(rowNum));
			rowNum++;
		}

		// The index node is built with an entry size of key size plus value size, and the encoded
		// node is appended as a new block. The row-index header then points at it through
		// setPageRef.
		BlockIndex.Node nd = new BlockIndex.Node(
				(tc.rowIndex.getHeader().getKeySize() & 0xFF) + (tc.rowIndex.getHeader().getValueSize() & 0xFF),
				rowLinks);
		blkKey = sub.append(nd.encode(tc.rowIndex.getHeader().getKeySize(), (byte) 0));

		tc.rowIndex.getHeader().setPageRef(blkKey);
		sub.tryUpdate(tc.header.getRowIndexKey(), tc.rowIndex.getHeader().serialize(), false);

		byte[] allRows = null;

		// insert rows
		for (MapiPropertyCollection row : rows)
		{
			SortedArrayMap<Long, ColumnValue> cols = new SortedArrayMap<Long, ColumnValue>(
					SortOrders.getDefaultOrder());
			// Only properties whose tag matches a header column are kept; a property without a
			// column is dropped silently. The inner break means only the first matching property
			// per column is used.
			for (ColumnDescriptor colDiscr : tc.header.getColumns())
			{
				for (MapiProperty prop : (Collection<MapiProperty>) row.getValues())
				{
					if (prop.getTag() == ((colDiscr.getTag()) & 0xFFFFFFFFl))
					{
						cols.add(prop.getTag(), new ColumnValue(prop.getTag(), prop.getData()));
						break;
					}
				}
			}

			// save all values
			for (ColumnValue val : cols.values())
			{
				if (val.isExternal() && !val.isModified())
				{
					blkKey = sub.append(val.getData());
					val.setBlock(blkKey);
				}
			}

			byte[] rowData = tc.serializeRow(cols);
			allRows = ByteArrayUtils.concat(allRows, rowData);
		}

		blkKey = sub.append(allRows);

		BlockKey key = ((HeaderBlock) sub.getHeader().getBlock()).getTableKey();
		// newHeader is the same object as tc.header, so this change is visible through tc as well.
		TableHeader newHeader = tc.header;
		newHeader.setRowIndexKey(blkKey.getValue());
		sub.tryUpdate(key, newHeader.serialize(), false);

		return sub.flush(false);
	}

	/**
	 * Rebuilds the recipient table. Row ids start at 0x2D and grow by 3 per recipient, and every
	 * index entry maps one id to its row number. When there are no recipients, only the existing
	 * block is finished, and the returned descriptor carries 0 for the sub-node pointer.
	 */
	static Descriptor saveRecipients(TableContext tc, MapiRecipientCollection rows)
	{
		final int maxTableSize = 8176;
		final int maxIndexEntry = 3584;
		final int subNodeId = 0x2D;

		Chunk existingChunk = null;
		Chunk subChunk = null;

		byte[] data = ((BinaryValue) tc.store.getBlock()).getBytes();
		BlockWriter writer = new BlockWriter(data, tc.contextFactory);

		long rowNum = 0;
		long nodeIds = subNodeId;

		if (rows.size() != 0)
		{
			OrderedHashMap subNodes = new OrderedHashMap<>();
			OrderedHashMap rowLinks = new OrderedHashMap<>();

			int size = 0;
			int subAllocSize = (tc.rowIndex.getHeader().getKeySize() & 0xFF)
					+ (tc.rowIndex.getHeader().getValueSize() & 0xFF);
			long currentId = nodeIds;
			for (MapiRecipient recipient : rows)
			{
				// Index entries are grouped into leaf nodes of at most maxIndexEntry bytes. With
				// 8-byte entries, 448 recipients make 3584 bytes and still fit; the 449th makes
				// 3592, so the first 448 are flushed as one leaf and the 449th starts a new leaf.
				size += subAllocSize;
				if (size > maxIndexEntry)
				{
					// serialize block
					BlockKey blockKey = writer
							.allocate(new BlockIndex.Node(subAllocSize, rowLinks).encode(tc.rowIndex.getHeader().getKeySize(), (byte) 0));
					subNodes.put(new BigDecimal(currentId), blockKey);

					size = subAllocSize;
					rowLinks.clear();
					// Each leaf is keyed in subNodes by the id of its first row. currentId records
					// that id when a new leaf begins.
					currentId = nodeIds;
				}

				rowLinks.put(new BigDecimal(nodeIds), BitConverter.getBytes(rowNum));

				nodeIds += 3;
				rowNum++;
			}

			byte[] rdata;
			// Without any split the single leaf is the root (level 0). Otherwise the last partial
			// leaf is flushed too, and a level-1 node is written. Its entries are key size plus 4
			// bytes wide, each mapping a first row id to a leaf's block key.
			if (subNodes.size() == 0)
			{
				BlockIndex.Node nd = new BlockIndex.Node(subAllocSize, rowLinks);

				rdata = nd.encode(tc.rowIndex.getHeader().getKeySize(), (byte) 0);
			}
			else
			{
				if (rowLinks.size() != 0)
				{
					// serialize block
					BlockKey blkKey = writer
							.allocate(new BlockIndex.Node(subAllocSize, rowLinks).encode(tc.rowIndex.getHeader().getKeySize(), (byte) 0));
					subNodes.put(new BigDecimal(currentId), blkKey);
				}

				tc.rowIndex.getHeader().compact();
				BlockIndex.Node nd = new BlockIndex.Node(
						(tc.rowIndex.getHeader().getKeySize() & 0xFF) + 4, subNodes);

				rdata = nd.encode(tc.rowIndex.getHeader().getKeySize(), (byte) 1);
			}

			BlockKey blockKey = writer.allocate(rdata);
			tc.rowIndex.getHeader().setPageRef(blockKey);

			writer.update(tc.header.getRowIndexKey(), tc.rowIndex.getHeader().serialize());

			byte[] allRows = null;

			// Rows are laid out so that none crosses a maxTableSize boundary. With a 40-byte row,
			// 8176 / 40 = 204 rows fit, and leftOver = 8176 - 204 * 40 = 16 zero bytes follow each
			// group of 204 rows.
			int countInTable = (int) (maxTableSize / (tc.rowSize & 0xFFFF));
			int leftOver = (int) (maxTableSize - countInTable * (tc.rowSize & 0xFFFF));

			int actualPosition = 0;
			long rowId = subNodeId;

			// insert rows
			for (MapiRecipient row : rows)
			{
				SortedArrayMap<Long, ColumnValue> cols = new SortedArrayMap<Long, ColumnValue>(
						SortOrders.getDefaultOrder());
				for (ColumnDescriptor colDiscr : tc.header.getColumns())
				{
					for (MapiProperty prop : (Collection<MapiProperty>) row.getProperties().getValues())
					{
						if (prop.getTag() == ((colDiscr.getTag()) & 0xFFFFFFFFl))
						{
							cols.add(prop.getTag(), new ColumnValue(prop.getTag(), prop.getData()));
							break;
						}
					}
				}

				// Every row gets its own generated row id and the row version read from the file
				// header, in addition to the header-matched properties.
				MapiProperty prop = MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_ID, rowId);
				cols.add(prop.getTag(), new ColumnValue(prop.getTag(), prop.getData()));
				rowId += 3;

				prop = MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_VER,
						(tc.contextFactory.getHeader().getRowVersion()) & 0xFFFFFFFFl);
				cols.add(prop.getTag(), new ColumnValue(prop.getTag(), prop.getData()));

				// save all values
				for (ColumnValue val : cols.values())
				{
					if (val.isExternal() && !val.isModified())
					{
						blockKey = writer.allocate(val.getData());
						val.setBlock(blockKey);
					}
				}

				byte[] rowData = tc.serializeRow(cols);
				allRows = ByteArrayUtils.concat(allRows, rowData);
				actualPosition++;
				if (actualPosition == countInTable)
				{
					// add padding
					byte[] padding = new byte[leftOver];
					allRows = ByteArrayUtils.concat(allRows, padding);
					actualPosition = 0;
				}
			}

			Descriptor desc;
			// Row data larger than maxTableSize is split into blocks. Above 8347696 bytes a chunk
			// tree is built instead of a chunk list. Smaller data goes into a single descriptor.
			if (allRows != null && allRows.length > maxTableSize)
			{
				Chunk curChunk;
				if (allRows.length > 8347696)
				{
					curChunk = ChunkTreeBlock.createFromBytes(allRows, tc.contextFactory);
				}
				else
				{
					curChunk = ChunkBlock.createFromBytes(allRows, tc.contextFactory);
				}

				desc = tc.contextFactory.createChunkDescriptor(curChunk, null, (short) 31);
			}
			else
			{
				desc = tc.contextFactory.createDescriptor(allRows, null, (short) 31);
			}

			List<Descriptor> list = new ArrayList<Descriptor>();
			list.add(desc);

			DescriptorBlock dblk = new DescriptorBlock(list);

			subChunk = tc.contextFactory.writeItem(dblk);

			// The header's row-index key is set to the packed id of the new data descriptor, and
			// the header is written back at the writer's current key.
			ValueRef reference = new ValueRef(desc.getId().getPacked());

			blockKey = writer.currentKey();
			TableHeader newHeader = tc.header;
			newHeader.setRowIndexKey(reference.getPackedIndex().getPacked());
			writer.update(blockKey, newHeader.serialize());
		}

		existingChunk = writer.finish();

		return new Descriptor(1682L, existingChunk.getPointer().getRawValue(),
				subChunk == null ? 0L : subChunk.getPointer().getRawValue(), 0);
	}

	/**
	 * ids is read in parallel with attachments, so it needs at least attachments.size() entries.
	 * ids.get(i) becomes both the index key and the PR_LTP_ROW_ID of row i, and the row number is
	 * stored unsigned.
	 */
	static Descriptor saveAttachments(TableContext tc, MapiAttachmentCollection attachments,
			List<Long> ids)
	{
		Chunk existingChunk;
		Chunk subChunk;

		byte[] data = ((BinaryValue) tc.store.getBlock()).getBytes();
		BlockWriter writer = new BlockWriter(data, tc.contextFactory);

		OrderedHashMap rowLinks = new OrderedHashMap<>();
		for (int i = 0; i < attachments.size(); i++)
		{
			rowLinks.put(new BigDecimal(ids.get(i)), BitConverter.getBytesUnsigned(i));
		}

		// A single level-0 index node holds every attachment. Unlike saveRecipients, there is no
		// split at an entry limit and no padding between rows.
		BlockKey blkKey = writer
				.allocate(new BlockIndex.Node(
						(tc.rowIndex.getHeader().getKeySize() & 0xFF)
								+ (tc.rowIndex.getHeader().getValueSize() & 0xFF), rowLinks)
						.encode(tc.rowIndex.getHeader().getKeySize(), (byte) 0));

		tc.rowIndex.getHeader().setPageRef(blkKey);
		writer.update(tc.header.getRowIndexKey(), tc.rowIndex.getHeader().serialize());

		byte[] allRows = null;

		// insert rows
		for (int i = 0; i < attachments.size(); i++)
		{
			SortedArrayMap<Long, ColumnValue> cols = new SortedArrayMap<Long, ColumnValue>(
					SortOrders.getDefaultOrder());
			for (ColumnDescriptor colDiscr : tc.header.getColumns())
			{
				for (MapiProperty prop : (Collection<MapiProperty>) attachments.get(i).getProperties().getValues())
				{
					if (prop.getTag() == ((colDiscr.getTag()) & 0xFFFFFFFFl))
					{
						cols.add(prop.getTag(), new ColumnValue(prop.getTag(), prop.getData()));

						break;
					}
				}
			}

			MapiProperty prop = MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_ID, ids.get(i) & 0xFFFFFFFFl);
			cols.add(prop.getTag(), new ColumnValue(prop.getTag(), prop.getData()));

			prop = MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_VER,
					(tc.contextFactory.getHeader().getRowVersion()) & 0xFFFFFFFFl);
			cols.add(prop.getTag(), new ColumnValue(prop.getTag(), prop.getData()));

			// save all values
			for (ColumnValue val : cols.values())
			{
				if (val.isExternal() && !val.isModified())
				{
					blkKey = writer.allocate(val.getData());
					val.setBlock(blkKey);
				}
			}

			byte[] rowData = tc.serializeRow(cols);
			allRows = ByteArrayUtils.concat(allRows, rowData);
		}

		Descriptor desc;
		desc = tc.contextFactory.createDescriptor(allRows, null, (short) 31);

		List<Descriptor> l = new ArrayList<Descriptor>();
		l.add(desc);

		DescriptorBlock dblk = new DescriptorBlock(l);
		// subChunk is always written here, so the returned descriptor always carries a non-zero
		// sub-node pointer source.
		subChunk = tc.contextFactory.writeItem(dblk);

		ValueRef reference = new ValueRef(desc.getId().getPacked());

		blkKey = writer.currentKey();
		TableHeader newHeader = tc.header;
		newHeader.setRowIndexKey(reference.getPackedIndex().getPacked());
		writer.update(blkKey, newHeader.serialize());

		existingChunk = writer.finish();

		return new Descriptor(1649L, existingChunk.getPointer().getRawValue(),
				subChunk.getPointer().getRawValue(), 0);
	}

	/**
	 * The file format selects how each index value is read: as 4 bytes for format 0, as 2 bytes
	 * otherwise.
	 */
	Iterable<RowEntry> rowIterable()
	{
		return new RowIterable(rowIndex, this.contextFactory.getFormat());
	}

	/**
	 * Finds the row's number through the index, then removes its bytes from the row data before
	 * deleting its index key. Every index node changed by the removal is re-encoded with 4-byte
	 * keys and written back over its own page reference.
	 */
	void removeRow(long rowId)
	{
		int idx = 0;
		for (RowEntry entry : rowIterable())
		{
			if (entry.getId() == rowId)
			{
				idx = (int) (long) (entry.getIndex() & 0xFFFFFFFFl);
				break;
			}
		}
		allocateRow(idx);

		List<BlockIndex.Node> nodes = rowIndex.removeKey(new BigDecimal(rowId));

		for (int i = 0; i < nodes.size(); i++)
		{
			BlockKey blockKey = nodes.get(i).getPageRef();
			byte[] iData = nodes.get(i).encode((byte) ((byte) 4), (byte) (byte) 0);
			store.update(blockKey, iData);
		}

		store.commit(false);
		rowCount--;
	}

	/**
	 * Overwrites selected columns of an existing row, then writes the whole row back at its row
	 * number. Values that fit in the row are copied straight to the column offset.
	 */
	void updateRow(long rowId, List<ColumnValue> data)
	{
		long rowNum = 0;
		for (RowEntry en : rowIterable())
		{
			if (en.getId() == rowId)
			{
				rowNum = en.getIndex();
				break;
			}
		}

		byte[] rowData = readRow(rowId);

		for (ColumnValue column : data)
		{
			for (ColumnDescriptor desc : getHeader().getColumns())
			{
				if ((desc.getTag() & 0xFFFFFFFFl) == column.getTag())
				{
					if (!column.isExternal())
					{
						Array.copy(column.getData(), 0, rowData, desc.getOffset() & 0x0000FFFF, column.getData().length);
						break;
					}
					else
					{
						// For an external value the row holds a reference. A kind-0 reference is
						// rewritten in place when possible; otherwise the data is appended and the
						// new 8-byte key is copied into the row at the column offset.
						long val = BitConverter.toUInt32(rowData, desc.getOffset() & 0x0000FFFF);
						ValueRef valRef = new ValueRef(val);
						if (valRef.getKind() == 0)
						{
							if (!store.update(valRef.getBlockKey(), column.getData()))
							{
								byte[] data1 = BitConverter.getBytes(store.append(column.getData()).getValue());
								Array.copy(data1, 0, rowData, desc.getOffset() & 0x0000FFFF, data1.length);
							}
							store.commit(false);
						}
					}
					break;
				}
			}
		}

		// For kind 0 the containing block is read, the row is placed at rowNum * row length, and
		// the whole block is written back.
		if (getHeader().getLocation().getKind() == 0)
		{
			byte[] data1 = store.readData(header.getLocation().getBlockKey());
			Array.copy(rowData, 0, data1, (int) (long) (rowNum & 0xFFFFFFFFl) * rowData.length, rowData.length);

			store.update(header.getLocation().getBlockKey(), data1);
			store.commit(false);
		}
		else if (getHeader().getLocation().getKind() == 31)
		{
			// update row in context stream
			ItemReference reference = contextFactory.getNbtEntry(store.getNodeId()).getValueOffset();
			BbtEntry entry = contextFactory.getBbtEntry(reference);

			DataBlock block = contextFactory.readItem(entry);

			// descriptor block
			if (block.getType() == 3)
			{
				DescriptorBlock desc = (DescriptorBlock) block;
				Descriptor data1 = findEntry(desc, getHeader().getLocation().getPackedIndex());
				reference = data1.getDataRef();

				BbtEntry subEntry = contextFactory.getBbtEntry(reference);
				DataBlock subBlock = contextFactory.readItem(subEntry);
				// A single binary block is copied and appended as a new block. The descriptor is
				// then pointed at the copy, and the old entry is released in favour of the new
				// one.
				if (subBlock instanceof BinaryValue)
				{
					BinaryValue val = (BinaryValue) subBlock;
					byte[] blockData = val.getBytes();
					Array.copy(rowData, 0, blockData, (int) (long) (rowNum & 0xFFFFFFFFl) * rowData.length, rowData.length);

					Chunk ch = contextFactory.appendBlock(blockData, true);
					desc.updateDescriptor(new Descriptor(data1.getId().getPacked(), ch.getPointer().getRawValue(), data1
							.getChildRef().getRawValue(), contextFactory.getFormat()));

					contextFactory.writeBlock(desc.serialize(contextFactory.getFormat()), entry.getChunk(), false);
					BbtEntry newEntry = new BbtEntry(ch, blockData.length, 2);
					contextFactory.releaseEntry(subEntry, newEntry, true);
				}
				else if ((subBlock instanceof ChunkBlock))
				{
					ChunkBlock blk = (ChunkBlock) subBlock;
					// For a chunk list, whole blocks are skipped by their row count. For example,
					// with 204 rows per block, row 300 skips the first block (countSkip becomes
					// 96) and is written at 96 * row length in the second block.
					int countSkip = (int) (long) (rowNum & 0xFFFFFFFFl);
					for (int i = 0; i < blk.getBlocks().size(); i++)
					{
						reference = blk.getBlocks().get(i);
						subEntry = contextFactory.getBbtEntry(reference);
						BinaryValue val = (BinaryValue) contextFactory.readItem(subEntry);

						int count = val.getBytes().length / rowData.length;

						if (count <= countSkip)
						{
							countSkip -= count;
						}
						else
						{
							byte[] blockData = val.getBytes();
							Array.copy(rowData, 0, blockData, countSkip * rowData.length, rowData.length);

							Chunk ch = blk.updateBlock(null, reference, blockData, contextFactory);
							desc.updateDescriptor(new Descriptor(data1.getId().getPacked(), ch.getPointer().getRawValue(), data1
									.getChildRef().getRawValue(), contextFactory.getFormat()));
							contextFactory.writeBlock(desc.serialize(contextFactory.getFormat()), entry.getChunk(), false);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Appends a row at the end of the table. Its index value is the current rowCount, stored as 8
	 * bytes, so the row number is fixed before the row data is written. Properties with null or
	 * empty data are treated as absent.
	 */
	void addRow(MapiPropertyCollection rowData)
	{
		SortedArrayMap<Long, ColumnValue> cols = new SortedArrayMap<Long, ColumnValue>(SortOrders.getDefaultOrder());

		for (ColumnDescriptor colDiscr : getHeader().getColumns())
		{
			for (MapiProperty prop : (Collection<MapiProperty>) rowData.getValues())
			{
				if (prop.getTag() == (colDiscr.getTag() & 0xFFFFFFFFl) && prop.getData() != null
						&& prop.getData().length != 0)
				{
					cols.add(prop.getTag(), new ColumnValue(prop.getTag(), prop.getData()));
					break;
				}
			}
		}

		int pos = rowData.getProperty(MapiPropertyTag.PR_LTP_ROW_ID).getInt32();

		byte[] rowIds = BitConverter.getBytes((long) rowCount);

		OrderedHashMap<Byte, BlockIndex.Node> nodeUpds = rowIndex.insert(new BigDecimal(pos), rowIds);
		// insert returns each index node it changed, keyed by level. One node means only a leaf
		// changed. Two nodes mean a leaf (0) and its parent (1).
		if (nodeUpds.size() == 1)
		{
			BlockKey blockKey = nodeUpds.get((byte) 0).getPageRef();
			byte[] iData = nodeUpds.get((byte) 0).encode((byte) 4, (byte) 0);

			// A zero page reference marks a node that has no block yet. It is appended, and the
			// row-index header is pointed at it.
			if ((blockKey.getValue() & 0xFFFFFFFFl) == 0)
			{
				blockKey = store.append(iData);

				rowIndex.getHeader().setPageRef(blockKey);
				store.tryUpdate(getHeader().getRowIndexKey(), rowIndex.getHeader().serialize(), true);
			}
			else
			{
				if (!store.update(blockKey, iData))
				{
					store.applyUpdates(blockKey, cols);
					blockKey = store.writeData(iData, true);
					rowIndex.getHeader().setPageRef(blockKey);
					store.tryUpdate(getHeader().getRowIndexKey(), rowIndex.getHeader().serialize(), true);
				}
			}
		}
		else
		{
			byte[] iData = nodeUpds.get((byte) 0).encode((byte) 4, (byte) 0);

			// A new leaf is registered in the parent under pos. The parent is then appended and
			// becomes the new index root.
			if ((nodeUpds.get((byte) 0).getPageRef().getValue() & 0xFFFFFFFFl) == 0)
			{
				BlockKey bkey = store.append(iData);

				nodeUpds.get((byte) 0).setPageRef(bkey);
				nodeUpds.get((byte) 1).getEntries().put(new BigDecimal(pos), bkey);

				iData = nodeUpds.get((byte) 1).encode((byte) 4, (byte) 1);
				bkey = store.append(iData);

				nodeUpds.get((byte) 1).setPageRef(bkey);
				rowIndex.getHeader().setPageRef(bkey);
				store.tryUpdate(getHeader().getRowIndexKey(), rowIndex.getHeader().serialize(), true);
			}
			else
			{
				if (!store.update(nodeUpds.get((byte) 0).getPageRef(), iData))
				{
					store.applyUpdates(nodeUpds.get((byte) 0).getPageRef(), cols);
					BlockKey bkey = store.append(iData);
					BigDecimal key = BigDecimal.ZERO;
					// When the leaf cannot be updated in place it is appended again. The parent
					// entry that still holds the old leaf key is found by comparing key values and
					// repointed to the new block.
					for (Map.Entry pair : nodeUpds.get((byte) 1).getEntries().entrySet())
					{
						if (((BlockKey) pair.getValue()).getValue() == nodeUpds.get((byte) 0).getPageRef().getValue())
						{
							key = (BigDecimal) pair.getKey();
						}
					}

					if (!key.equals(BigDecimal.ZERO))
					{
						nodeUpds.get((byte) 1).getEntries().put(key, bkey);

						nodeUpds.get((byte) 0).setPageRef(bkey);

						iData = nodeUpds.get((byte) 1).encode((byte) 4, (byte) 1);
						store.update(nodeUpds.get((byte) 1).getPageRef(), iData);
					}
				}
			}
		}

		// insert data
		for (ColumnValue val : cols.values())
		{
			if (val.isExternal() && !val.isModified())
			{
				BlockKey blockKey = store.append(val.getData());
				val.setBlock(blockKey);
			}
		}
		store.commit(false);

		byte[] newRow = serializeRow(cols);
		writeRowData(newRow);
		rowCount++;
	}

	/**
	 * Returns the first descriptor whose packed id equals id, or null when none matches.
	 */
	private static Descriptor findEntry(DescriptorBlock desc, PackedIndex id)
	{
		for (Descriptor descriptor : desc.getDescriptors())
		{
			if (descriptor.getId().getPacked() == id.getPacked())
			{
				return descriptor;
			}
		}
		return null;
	}

	/**
	 * Expands each byte into 8 entries of 0 or 1, most significant bit first. For example, 0xA0
	 * gives 1,0,1,0,0,0,0,0.
	 */
	private static byte[] expandBits(byte[] bits)
	{
		byte[] bbits = new byte[bits.length * 8];
		for (int i = 0; i < bits.length; i++)
		{
			byte bit = 0;
			for (int mask = 0x80; mask > 0; mask /= 2)
			{
				if ((bits[i] & 0xff & mask) != 0)
				{
					bbits[i * 8 + (bit & 0xff)] = 1;
				}
				else
				{
					bbits[i * 8 + (bit & 0xff)] = 0;
				}
				bit++;
			}
		}
		return bbits;
	}

	/**
	 * Inverse of expandBits. It rounds the byte count up, so 10 entries give 2 bytes, and sets bit
	 * 7 - bitPos of the current byte for each entry equal to 1.
	 */
	private static byte[] packBits(byte[] bbits)
	{
		int size = bbits.length / 8;
		if (bbits.length % 8 != 0)
		{
			size += 1;
		}

		byte[] bits = new byte[size];

		int pos = 0;
		int bitPos = 0;
		for (int b = 0; b < bbits.length; b++)
		{
			if (bbits[b] == 1)
			{
				bits[pos] |= 1 << (7 - bitPos);
			}

			bitPos++;
			if (bitPos == 8)
			{
				bitPos = 0;
				pos++;
			}
		}
		return bits;
	}

	/**
	 * Builds one row record of offsets[3] bytes. Each column's value goes at its offset, and the
	 * packed presence bitmap goes at offsets[2]. Only the first getSize() bytes of a value are
	 * copied, so a value must be at least that long.
	 */
	private byte[] serializeRow(SortedArrayMap<Long, ColumnValue> cols)
	{
		int rowSize = getHeader().getOffsets()[3] & 0xFFFF;
		int varSize = getHeader().getOffsets()[2] & 0xFFFF;
		byte[] bbits = new byte[rowSize - varSize];

		byte[] bits = new byte[bbits.length * 8];

		byte[] rowData = new byte[getHeader().getOffsets()[3] & 0xFFFF];

		// Columns are visited in unsigned offset order. The bitmap index comes from the column
		// itself, so this order only affects the sequence of copies.
		SortedArrayMap<Integer, ColumnDescriptor> sorted = new SortedArrayMap<Integer, ColumnDescriptor>(
				ColumnIdComparator.getComparator());

		for (ColumnDescriptor desc : getHeader().getColumns())
		{
			sorted.add(Integer.valueOf(desc.getOffset()), desc);
		}

		for (ColumnDescriptor desc : sorted.values())
		{
			byte[] data = null;
			for (ColumnValue val : cols.values())
			{
				if (val.getTag() == (desc.getTag() & 0xFFFFFFFFl))
				{
					data = val.getData();
					break;
				}
			}

			if (data != null)
			{
				bits[desc.getIndex() & 0xFF] = 1;
				Array.copy(data, 0, rowData, desc.getOffset() & 0xFFFF, desc.getSize() & 0xFF);
			}
		}

		// pack bits
		byte[] packed = packBits(bits);

		Array.copy(packed, 0, rowData, varSize, bbits.length);

		return rowData;
	}

	/**
	 * Removes row rowNum from a kind-0 block. When it is the only row, the location's packed index
	 * is cleared instead.
	 */
	private void compactRows(int rowNum)
	{
		byte[] data = store.readData(header.getLocation().getBlockKey());
		if (rowCount == 1 && rowNum == 0)
		{
			getHeader().getLocation().setPackedIndex(new PackedIndex(0L));

			BlockKey key = ((HeaderBlock) store.getHeader().getBlock()).getTableKey();
			store.tryUpdate(key, getHeader().serialize(), true);
		}
		else
		{
			// For example, with rowCount 3, rowNum 1 and 40-byte rows: newData is 80 bytes, bytes
			// 0 to 39 are copied as they are, and the 40 bytes at offset 80 move to offset 40.
			byte[] newData = new byte[(int) (long) (rowCount - 1) * (rowSize & 0xFFFF)];
			int shift = (int) (long) (rowNum + 1);
			Array.copy(data, rowNum == 0 ? rowSize & 0xFFFF : 0, newData, 0, (int) (long) (rowNum * (rowSize & 0xFFFF)));
			Array.copy(data, (int) (long) (shift * (rowSize & 0xFFFF)), newData,
					(int) (long) (rowNum * (rowSize & 0xFFFF)), (int) (long) ((rowCount - shift) * (rowSize & 0xFFFF)));
			store.tryUpdate(header.getLocation().getBlockKey(), newData, true);
		}
	}

	/**
	 * Drops the row's bytes from the row storage before its index key is removed. For kind 31, a
	 * null result from truncate clears the location and resets the node's value offset, then saves
	 * the node.
	 */
	private void allocateRow(int rowNum)
	{
		if (getHeader().getLocation().getKind() == 0)
		{
			compactRows(rowNum);
		}
		else if (getHeader().getLocation().getKind() == 31)
		{
			ItemReference reference = contextFactory.getNbtEntry(store.getNodeId()).getValueOffset();
			BbtEntry entry = contextFactory.getBbtEntry(reference);
			DataBlock block = contextFactory.readItem(entry);

			// descriptor block
			if (block.getType() == 3)
			{
				DescriptorBlock desc = (DescriptorBlock) block;
				Descriptor data = findEntry(desc, getHeader().getLocation().getPackedIndex());
				reference = data.getDataRef();

				BbtEntry subEntry = contextFactory.getBbtEntry(reference);
				DataBlock subBlock = contextFactory.readItem(subEntry);
				Chunk newRef = subBlock.truncate(rowNum, rowSize, contextFactory);

				if (newRef != null)
				{
					desc.updateDescriptor(new Descriptor(data.getId().getPacked(), newRef.getPointer().getRawValue(), data
							.getChildRef().getRawValue(), contextFactory.getFormat()));

					contextFactory.writeBlock(desc.serialize(contextFactory.getFormat()), entry.getChunk(), false);
				}
				else
				{
					getHeader().getLocation().setPackedIndex(new PackedIndex(0L));
					BlockKey key = ((HeaderBlock) store.getHeader().getBlock()).getTableKey();
					store.tryUpdate(key, getHeader().serialize(), true);
					rootNode.setSourceId(store.getBlock().getSource().getId());
					rootNode.setValueOffset(new ItemReference());
					contextFactory.saveNbtEntry(rootNode);
				}
			}
		}
	}

	/**
	 * For kind 0, the existing rows (when the block key is non-zero) are joined with the new ones.
	 * The result is moved into a new type-31 descriptor, whose id becomes the location's packed
	 * index, and the node is pointed at the new descriptor block. For kind 31, the data is
	 * appended to the block the descriptor already references.
	 */
	private void writeRowData(byte[] data)
	{
		if (getHeader().getLocation().getKind() == 0)
		{
			if (((header.getLocation().getBlockKey().getValue() & 0xFFFFFFFFl) != 0))
			{
				byte[] oldData = store.readData(header.getLocation().getBlockKey());
				data = ByteArrayUtils.concat(oldData, data);
			}
			Descriptor desc = contextFactory.createDescriptor(data, null, (short) 31);
			getHeader().getLocation().setPackedIndex(desc.getId());

			List<Descriptor> l = new ArrayList<Descriptor>();
			l.add(desc);

			DescriptorBlock dblk = new DescriptorBlock(l);
			Chunk newRef = contextFactory.writeItem(dblk);

			NamedPropertyEntry entry = contextFactory.getNbtEntry(store.getNodeId());
			entry.setValueOffset(newRef.getPointer());
			contextFactory.saveNbtEntry(entry);

			BlockKey key = ((HeaderBlock) store.getHeader().getBlock()).getTableKey();
			store.tryUpdate(key, getHeader().serialize(), true);
			store.commit(false);
		}
		else if (getHeader().getLocation().getKind() == 31)
		{
			ItemReference reference = contextFactory.getNbtEntry(store.getNodeId()).getValueOffset();
			BbtEntry entry = contextFactory.getBbtEntry(reference);
			DataBlock block = contextFactory.readItem(entry);

			// descriptor block
			if (block.getType() == 3)
			{
				DescriptorBlock desc = (DescriptorBlock) block;
				Descriptor entryDesc = findEntry(desc, getHeader().getLocation().getPackedIndex());
				reference = entryDesc.getDataRef();

				BbtEntry subEntry = contextFactory.getBbtEntry(reference);
				DataBlock subBlock = contextFactory.readItem(subEntry);
				Chunk newEntry = subBlock.appendData(null, data, contextFactory);
				desc.updateDescriptor(new Descriptor(entryDesc.getId().getPacked(), newEntry.getPointer().getRawValue(), entryDesc
						.getChildRef().getRawValue(), contextFactory.getFormat()));
				contextFactory.writeBlock(desc.serialize(contextFactory.getFormat()), entry.getChunk(), false);
			}
		}
	}

	/**
	 * Copies the bitmap bytes from offsets[2] to the end of the row, expands them, and tests the
	 * column's bit index.
	 */
	private boolean isColumnSet(ColumnDescriptor col, byte[] rowData)
	{
		int rowSize2 = getHeader().getOffsets()[2] & 0xFFFF;
		byte[] data = new byte[(rowSize & 0xFFFF) - rowSize2];
		Array.copy(rowData, rowSize2, data, 0, data.length);

		byte[] bits = expandBits(data);
		return bits[col.getIndex() & 0xFF] == 1;
	}

	/**
	 * Searches descriptor blocks (type 3) for index and returns the data of the first match. Entry
	 * blocks (type 4) are searched recursively, child by child, until one returns non-null.
	 */
	private byte[] findColumnData(ItemReference itemRef, PackedIndex index)
	{
		byte[] result = null;
		DataBlock block;
		BbtEntry entry = contextFactory.getBbtEntry(itemRef);
		block = contextFactory.readItem(entry);

		// descriptor block
		if (block.getType() == 3)
		{
			DescriptorBlock desc = (DescriptorBlock) block;
			for (Descriptor data : desc.getDescriptors())
			{
				if (data.getId().getPacked() == index.getPacked())
				{
					BbtEntry subEntry = contextFactory.getBbtEntry(data.getDataRef());
					DataBlock dataBlock = contextFactory.readItem(subEntry);

					switch (dataBlock.getType())
					{
						case 0:
							BinaryValue bval = (BinaryValue) dataBlock;
							result = bval.getBytes();
							return result;
						case 1:
						case 2:
							result = readValue(dataBlock);
							return result;
					}
				}
			}
		}
		// entry block
		else if (block.getType() == 4)
		{
			EntryBlock ent = (EntryBlock) block;
			Iterator iterator = ent.getEntries().iterator();
			while (iterator.hasNext())
			{
				byte[] data = findColumnData(((EntryPair) iterator.next()).getRef(), index);
				if (data != null)
				{
					return data;
				}
			}
		}
		return null;

	}

	/**
	 * Joins the leaf data of a chunk list in order. A chunk tree is flattened by recursing into
	 * each child. Other block types give null.
	 */
	private byte[] readValue(DataBlock dataBlock)
	{
		byte[] result = null;
		switch (dataBlock.getType())
		{
			case 1:
				ChunkBlock l = (ChunkBlock) dataBlock;
				byte[] val = null;
				for (ItemReference r : l.getBlocks())
				{
					BbtEntry be = contextFactory.getBbtEntry(r);
					DataBlock blk = contextFactory.readItem(be);
					if (blk.getType() == 0)
					{
						val = ((BinaryValue) blk).getBytes();
					}

					if (result == null)
					{
						result = val;
					}
					else
					{
						result = ByteArrayUtils.concat(result, val);
					}
				}
				return result;
			case 2:
				ChunkTreeBlock t = (ChunkTreeBlock) dataBlock;
				result = null;
				for (ItemReference r : t.getBlocks())
				{
					BbtEntry be = contextFactory.getBbtEntry(r);
					val = readValue(contextFactory.readItem(be));

					if (result == null)
					{
						result = val;
					}
					else
					{
						result = ByteArrayUtils.concat(result, val);
					}
				}
				return result;
		}
		return null;
	}

	/**
	 * The header bytes hold: the column count at byte 1, two 4-byte values at 10 and 14, four
	 * 2-byte offsets at 2, 4, 6 and 8, and 8-byte column descriptors from byte 22. Anything
	 * shorter than 22 bytes is rejected.
	 */
	private TableHeader readHeader(BlockKey key)
	{
		TableHeader header = null;
		byte[] data = store.readData(key);

		if (data == null || data.length < 22)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("key");
		}

		header = new TableHeader((byte) data[1], BitConverter.toUInt32(data, 10),
				BitConverter.toUInt32(data, 14));

		header.getOffsets()[0] = BitConverter.toUInt16(data, 2);
		header.getOffsets()[1] = BitConverter.toUInt16(data, 4);
		header.getOffsets()[2] = BitConverter.toUInt16(data, 6);
		header.getOffsets()[3] = BitConverter.toUInt16(data, 8);

		int columnCount = header.getColumnCount() & 0xFF;
		int rowEnd = header.getOffsets()[3] & 0xFFFF;
		int bitmapStart = header.getOffsets()[2] & 0xFFFF;
		// The checks make later reads stay inside the row. With rowEnd 40 and bitmapStart 38 there
		// are 2 bitmap bytes, so each column index must be below 16, and offset plus size must not
		// pass 38.
		if (columnCount > header.getColumns().length || data.length < 22 + columnCount * 8
				|| rowEnd < 4 || bitmapStart > rowEnd)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("key");
		}

		for (int i = 0; i < columnCount; i++)
		{
			ColumnDescriptor col = new ColumnDescriptor(BitConverter.toInt64(data, 22 + i * 8));
			if ((col.getOffset() & 0xFFFF) + (col.getSize() & 0xFF) > bitmapStart
					|| (col.getIndex() & 0xFF) >= (rowEnd - bitmapStart) * 8)
			{
				throw new com.aspose.email.ms.System.IllegalArgumentException("key");
			}
			header.getColumns()[i] = col;
		}
		return header;
	}

	/**
	 * Scans whole rows only. It returns null as soon as fewer than one row's bytes remain, so a
	 * trailing partial row is never matched.
	 */
	private byte[] findRowInBinary(BinaryValue val, long rowId)
	{
		byte[] rval;
		if (val != null)
		{
			rval = new byte[rowSize & 0xFFFF];
			byte[] data = val.getBytes();
			long n = 0;
			if ((rowSize & 0xFFFF) > data.length)
			{
				return null;
			}
			while ((n & 0xFFFFFFFFl) < data.length)
			{
				if ((data.length - (n & 0xFFFFFFFFl)) < (rowSize & 0xFFFF))
				{
					return null;
				}
				else
				{
					long id = readLong(data, (int) (long) (n & 0xFFFFFFFFl));
					if (id == rowId)
					{
						Array.copy(data, (int) (long) (n & 0xFFFFFFFFl), rval, 0, rowSize & 0xFFFF);
						return rval;
					}
				}
				n = (n & 0xFFFFFFFFl) + (rowSize & 0xFFFF);
			}
		}
		return null;
	}

	private byte[] findRowInList(ChunkBlock blk, long rowIds)
	{
		if (blk != null)
		{
			for (ItemReference r : blk.getBlocks())
			{
				BbtEntry dbEntry = contextFactory.getBbtEntry(r);
				DataBlock binBlock = contextFactory.readItem(dbEntry);

				if (binBlock.getType() == 0)
				{
					byte[] rowData = findRowInBinary(TypeCaster.cast(binBlock, BinaryValue.class), rowIds);

					if (rowData != null)
					{
						return rowData;
					}
				}
			}
		}
		return null;
	}

	private byte[] findRowInTable(ChunkTreeBlock blk, long rowId)
	{
		if (blk != null)
		{
			for (ItemReference r : blk.getBlocks())
			{
				BbtEntry entry = contextFactory.getBbtEntry(r);
				DataBlock db = contextFactory.readItem(entry);

				if (db.getType() == 1)
				{
					byte[] rowData = findRowInList(TypeCaster.cast(db, ChunkBlock.class), rowId);
					if (rowData != null)
					{
						return rowData;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Depth-first search through descriptor and entry blocks. Each data block is scanned according
	 * to its type: 0 is binary, 1 is a chunk list, 2 is a chunk tree. The first match wins.
	 */
	private byte[] findRowData(long rowId, ItemReference itemRef)
	{
		// read the referenced block
		BbtEntry entry = contextFactory.getBbtEntry(itemRef);
		DataBlock headerBlock = contextFactory.readItem(entry);

		DataBlock db;

		switch (headerBlock.getType())
		{
			// descriptor block
			case 3:
				DescriptorBlock header = (DescriptorBlock) headerBlock;
				for (Descriptor d : header.getDescriptors())
				{
					entry = contextFactory.getBbtEntry(d.getDataRef());
					db = contextFactory.readItem(entry);

					switch (db.getType())
					{
						case 0:
							byte[] rowData = findRowInBinary(TypeCaster.cast(db, BinaryValue.class), rowId);
							if (rowData != null)
							{
								return rowData;
							}
							break;
						case 1:
							rowData = findRowInList(TypeCaster.cast(db, ChunkBlock.class), rowId);
							if (rowData != null)
							{
								return rowData;
							}
							break;
						case 2:
							rowData = findRowInTable(TypeCaster.cast(db, ChunkTreeBlock.class), rowId);
							if (rowData != null)
							{
								return rowData;
							}
							break;
					}
				}
				break;
			// entry block
			case 4:
				EntryBlock ent = (EntryBlock) headerBlock;
				Iterator iterator = ent.getEntries().iterator();
				while (iterator.hasNext())
				{
					byte[] rowData = findRowData(rowId, ((EntryPair) iterator.next()).getRef());
					if (rowData != null)
					{
						return rowData;
					}
				}
				break;
		}
		return null;
	}

	/**
	 * Scans the block's span inside the shared tree buffer, one row length at a time, starting at
	 * the span's start offset.
	 */
	private byte[] findRowInBlock(long rowId, BlockKey blockId)
	{
		BlockStream.ByteSpan span = store.resolveSpan(blockId);
		int rowSize = header.getOffsets()[3];

		long n = span.getStart();
		byte[] rowData = new byte[rowSize & 0xffff];
		while ((n & 0xffffffffl) < (span.getStart() & 0xffffffffl) + (span.getLength() & 0xffffffffl))
		{
			long id = readLong(span.getTree().getBytes(), (int) (long) (n & 0xffffffffl));
			if (id == rowId)
			{
				Array.copy(span.getTree().getBytes(), (int) (long) (n & 0xffffffffl), rowData, 0, rowSize & 0xffff);
				return rowData;
			}
			n = (n & 0xffffffffl) + (rowSize & 0xffff);
		}
		return null;
	}

	/**
	 * Row ids are compared as the unsigned 32-bit value at the start of each row.
	 */
	private long readLong(byte[] data, int offset)
	{
		return BitConverter.toUInt32(data, offset);
	}

	private int rowSize;
	private BlockStream store;
	private BlockIndex rowIndex;
	private PstFile contextFactory;
	private TableHeader header;
	private int rowCount;
	private NamedPropertyEntry rootNode;
	private Descriptor overrideSource;

	/**
	 * Compares only the low 16 bits as unsigned. A short offset of 0x8000, sign-extended to
	 * -32768, therefore sorts after 100 rather than before it.
	 */
	private static class ColumnIdComparator implements Comparator
	{
		public static Comparator<Integer> getComparator() {
			return new ColumnIdComparator();
		}

		public int compareUnsigned(Integer a, Integer b)
		{
			return (a & 0xFFFF) > (b & 0xFFFF) ? 1 : ((a & 0xFFFF) < (b & 0xFFFF) ? -1 : 0);
		}

		@Override
		public int compare(Object x0, Object x1)
		{
			return compareUnsigned((Integer) x0, (Integer) x1);
		}
	}

	static class ColumnValue
	{
		public ColumnValue(long tag, byte[] data)
		{
			this.tag = tag;
			this.data = data;
			modified = false;
		}

		// whether the value is kept in its own block instead of inside the row
		boolean isExternal()
		{
			int type = (int) (getTag() & 0xFFFFl);

			if (isModified())
			{
				return true;
			}

			if (type == 30 || type == 31 || type == 258)
			{
				if (getData().length <= 3580)
				{
					return true;
				}
			}
			else if (getData().length > 8)
			{
				return true;
			}

			return false;
		}

		boolean isModified()
		{
			return modified;
		}

		byte[] getData()
		{
			return data;
		}

		long getTag()
		{
			return tag;
		}

		/**
		 * Replaces the value with the 8 bytes of the block key and marks it modified, so it is not
		 * written to a block a second time.
		 */
		void setBlock(BlockKey blockKey)
		{
			data = BitConverter.getBytes(blockKey.getValue());
			modified = true;
		}

		private long tag;
		private byte[] data;
		private boolean modified = false;
	}

	static class TableReader
	{
		/**
		 * rowCount is copied once, so rows added later are not seen by this reader. With zero rows
		 * the constructor returns early, and nextRow returns false because rowsRead already equals
		 * rowCount.
		 */
		public TableReader(TableContext tableContext)
		{
			this.rowCount = tableContext.rowCount;
			if (rowCount == 0)
			{
				return;
			}

			file = tableContext.contextFactory;
			rowSize = tableContext.getHeader().getOffsets()[3];
			nextBlock = 0;
			rowsRead = 0;
			rowInBlock = 0;

			buffer = new byte[rowSize & 0xFFFF];

			// A kind-0 table reads from the shared tree buffer at the span start. nextBlock is set
			// to 1 while blocks stays empty, so no further block can be loaded.
			if (tableContext.getHeader().getLocation().getKind() == 0)
			{
				BlockKey blockKey = tableContext.getHeader().getLocation().getBlockKey();

				BlockStream.ByteSpan span = tableContext.store.resolveSpan(blockKey);
				blockData = span.getTree().getBytes();
				nextBlock++;
				baseOffset = span.getStart();
			}
			else
			{
				collectBlocks(tableContext.overrideSource == null ? tableContext.rootNode.getValueOffset()
						: tableContext.overrideSource.getChildRef(), blocks);
				loadNextBlock();
				baseOffset = 0;
			}
		}

		public byte[] getBuffer()
		{
			return buffer;
		}

		/**
		 * Skips whole blocks until rowPos falls inside the current block. The rows per block are
		 * taken from the length of the block loaded at the start.
		 */
		public void seek(int rowPos)
		{
			int rowsPerBlock = blockData.length / (rowSize & 0xFFFF);
			rowInBlock = rowPos;

			while (rowInBlock + 1 > rowsPerBlock)
			{
				rowInBlock -= rowsPerBlock;
				loadNextBlock();
			}
			rowsRead = rowPos;
		}

		public boolean nextRow()
		{
			if (rowsRead == rowCount)
			{
				return false;
			}
			// The byte offset of a row is baseOffset + rowSize * rowInBlock. When fewer than
			// rowSize bytes remain, reading moves to the next collected block at row 0.
			int curRow = (int) ((baseOffset & 0xFFFFFFFFl) + (rowSize & 0xFFFF) * rowInBlock);

			if (blockData.length - curRow < (rowSize & 0xFFFF))
			{
				if (loadNextBlock())
				{
					rowInBlock = 0;
					curRow = (int) ((baseOffset & 0xFFFFFFFFl) + (rowSize & 0xFFFF) * rowInBlock);
				}
				else
				{
					return false;
				}
			}

			Array.copy(blockData, curRow, buffer, 0, (int) (long) (rowSize & 0xFFFF));
			rowInBlock++;
			rowsRead++;
			return true;
		}

		/**
		 * Flattens the block structure into the list of binary leaf blocks that hold row data,
		 * keeping their order.
		 */
		private void collectBlocks(ItemReference blockValue, List<ItemReference> lst)
		{
			ItemReference reference = blockValue;
			BbtEntry entry = file.getBbtEntry(reference);
			DataBlock block;
			block = file.readItem(entry);

			switch (block.getType())
			{
				// binary block
				case 0:
					blocks.add(blockValue);
					break;
				// chunk list
				case 1:
					ChunkBlock l = (ChunkBlock) block;
					Iterator listIterator = l.getBlocks().iterator();
					while (listIterator.hasNext())
					{
						lst.add((ItemReference) listIterator.next());
					}
					break;
				// chunk tree
				case 2:
					ChunkTreeBlock t = (ChunkTreeBlock) block;
					Iterator treeIterator = t.getBlocks().iterator();
					while (treeIterator.hasNext())
					{
						collectBlocks((ItemReference) treeIterator.next(), blocks);
					}
					break;
				// descriptor block
				case 3:
					DescriptorBlock blk = (DescriptorBlock) block;
					for (Descriptor desc : blk.getDescriptors())
					{
						collectBlocks(desc.getDataRef(), blocks);
					}
					break;
				// entry block
				case 4:
					EntryBlock eblk = (EntryBlock) block;
					Iterator entryIterator = eblk.getEntries().iterator();
					while (entryIterator.hasNext())
					{
						collectBlocks(((EntryPair) entryIterator.next()).getRef(), blocks);
					}
					break;
			}
		}

		/**
		 * Each entry in blocks is read as a BinaryValue and becomes the current block. It returns
		 * false once every block has been used.
		 */
		private boolean loadNextBlock()
		{
			if (nextBlock >= blocks.size())
			{
				return false;
			}

			ItemReference reference = blocks.get(nextBlock);
			BbtEntry entry = file.getBbtEntry(reference);
			BinaryValue val = null;
			val = (BinaryValue) file.readItem(entry);
			blockData = val.getBytes();
			nextBlock++;
			return true;
		}

		private PstFile file;
		private List<ItemReference> blocks = new ArrayList<ItemReference>();
		private int rowSize;
		private long baseOffset;
		private int rowCount;
		private byte[] buffer;
		private byte[] blockData;
		private int nextBlock;
		private int rowInBlock;
		private int rowsRead;
	}

	private static final class RowIterable implements Iterable<RowEntry>
	{
		public RowIterable(BlockIndex blockIndex, int rowFilter)
		{
			this.blockIndex = blockIndex;
			this.rowFilter = rowFilter;
		}

		private BlockIndex blockIndex;
		private int rowFilter;

		@Override
		public Iterator<RowEntry> iterator()
		{
			return new RowIterator(this);
		}

		private static final class RowIterator implements Iterator
		{
			public RowIterator(RowIterable owner)
			{
				super();
				this.owner = owner;
				if ((owner.blockIndex.getHeader().getPageRef().getValue() & 0xffffffffl) != 0)
				{
					entries = owner.blockIndex.readEntries(owner.blockIndex.getHeader().getPageRef()).iterator();
				}
			}

			private RowIterable owner;
			private Iterator<IndexEntry> entries;

			/**
			 * hasNext reads the next index entry and stores it in current, and next returns that
			 * stored entry. Each call to next must therefore follow exactly one call to hasNext.
			 */
			public final boolean hasNext()
			{
				if ((owner.blockIndex.getHeader().getPageRef().getIndex() & 0xffff) != 0)
				{
					if (entries.hasNext())
					{
						IndexEntry entry = entries.next();
						if (entry != null)
						{
							long id;
							if (owner.rowFilter == 0)
							{
								id = BitConverter.toUInt32((byte[]) entry.getValue(), 0);
							}
							else
							{
								id = BitConverter.toUInt16((byte[]) entry.getValue(), 0);
							}

							current = new RowEntry(entry.getKey().longValue(), id);
							return true;
						}
						else
						{
							return false;
						}
					}
					else
					{
						return false;
					}
				}
				else
				{
					return false;
				}
			}

			private RowEntry current;

			public final RowEntry getCurrent()
			{
				return current;
			}

			public final void remove()
			{
				throw new UnsupportedOperationException();
			}

			public final Object next()
			{
				return getCurrent();
			}
		}
	}
}
