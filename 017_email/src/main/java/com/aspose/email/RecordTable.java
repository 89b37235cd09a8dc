/*
 * Keeps a table of fixed-size rows in a PageStream, together with a PageTree that maps each row
 * key to its row index. The constructor reads the TableHeader from the store's root item, opens
 * the tree at the header's reference, and counts rows by iterating them. writeProperties packs
 * matching properties into a row, records its key and appends it through writeRecord. removeRecord
 * finds a key's index, drops that row through updateRecord and removes the key. Row bytes are read
 * from a store item when the index type is 0, and from a node listed in an AttachmentTable when it
 * is 31. save writes the tree back.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.UnsignedInt;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;

import java.util.Comparator;

class RecordTable
{
	private final PageStream store;
	private final PageTree reader;
	private final TableHeader header;
	private final PstFile context;
	/**
	 * Rows counted at construction and adjusted by each write and removal; the next written row
	 * takes this value as its index.
	 */
	private int recordCount;
	
	public RecordTable(PageStream store, PstStorage s)
	{
		this.store = store;
		this.context = s.getStore();
		this.header = this.readHeader(store.getRootKey());
		this.reader = new PageTree(store, this.header.getRef());
		// The loop body only counts rows; the row itself is not used.
		for (TableRow record : iterateRecords())
		{
			this.recordCount = this.getRecordCount() + 1;
		}
	}
	
	public int getRecordCount()
	{
		return this.recordCount;
	}
	
	IGenericEnumerable<TableRow> iterateRecords()
	{
		// The format type from the PstFile decides whether iterated row indexes are read as 32-bit
		// or 16-bit values.
		return new RecordIterable(this.reader, this.context.getFormatType());
	}
	
	/**
	 * Builds and appends one row from items. For each header column it takes the first property
	 * whose tag equals the column id read as unsigned 32 bits and whose data is not empty. The
	 * entries are sorted by tag with PropertyTagComparator.
	 */
	void writeProperties(MapiPropertyCollection items)
	{
		SortedList<Long,PropertyEntry> existValues = new SortedList<Long,PropertyEntry>(PropertyTagComparator.create());
		for (ColumnDefinition column : this.header.getColumns())
		{
			for (MapiProperty item : (ICollection<MapiProperty>)items.getValues())
			{
				if (item.getTag() == (column.getId() & 0xFFFFFFFFL) && item.getData() != null && Array.boxing(item.getData()).getLength() != 0)
				{
					existValues.addItem((Long)(item.getTag()), new PropertyEntry(item.getTag(), item.getData()));
					break;
				}
			}
		}
		
		// The row key comes from the property at 1743912963L and is mapped to the current count,
		// so with 3 rows already stored the new row gets index 3. The count is raised only after
		// the row is written.
		UnsignedInt rowKey = UnsignedInt.fromInt(items.get_Item(1743912963L).getInt32());
		byte[] rowIndex = BitConverter.getBytes((long)this.getRecordCount());
		this.reader.put(rowKey, rowIndex);
		// Entries for which requiresHeapStorage holds are written to the store first, and their
		// data is replaced by the resulting block id. isLoaded keeps an entry from being written
		// twice.
		for (PropertyEntry entry : (IGenericList<PropertyEntry>)existValues.getValues())
		{
			if (entry.requiresHeapStorage() && !entry.isLoaded())
			{
				entry.setStorageId(this.store.writeItem(entry.getData()));
			}
		}
		
		byte[] row = this.buildRow(existValues);
		this.writeRecord(row);
		this.recordCount = this.getRecordCount() + 1;
	}
	
	/**
	 * Removes the row stored under recordId. Its index is found by iterating the rows, the row
	 * bytes are dropped through updateRecord, and then the key is removed from the tree.
	 */
	void removeRecord(long recordId)
	{
		int index = 0;
		for (TableRow record : iterateRecords())
		{
			if (record.getTag() == recordId)
			{
				index = (int)record.getValue();
				break;
			}
		}
		
		this.updateRecord(index);
		this.reader.remove2(UnsignedInt.fromLong(recordId));
		// The count drops only after updateRecord, because deleteRecord sizes the remaining rows
		// from a count that still includes the removed row.
		this.recordCount = this.getRecordCount() - 1;
	}
	
	/**
	 * Flushes the tree before serializing its header, so the header is taken after the tree's
	 * pending changes are written; then flushes the store.
	 */
	void save()
	{
		this.reader.flush();
		this.store.updateItem(this.header.getRef(), this.reader.getHeader().serialize());
		this.store.flush();
	}
	
	/**
	 * Linear search by node id value; returns null when no entry matches.
	 */
	private static AttachmentRef findEntry(AttachmentTable table, NodeId id)
	{
		for (AttachmentRef entry : table.getEntries())
		{
			if (entry.getNodeId().getValue() == id.getValue())
			{
				return entry;
			}
		}
		return null;
	}
	
	// Packs one byte per flag into a bitmap, most significant bit first.
	private static byte[] packBits(byte[] bits)
	{
		// Rounds the byte count up, so 9 flags need 2 bytes; the flags 1,0,0,0,0,0,0,0,1 pack to
		// 0x80, 0x80. Only the value 1 sets a bit.
		int size = Array.boxing(bits).getLength() / 8;
		if (Array.boxing(bits).getLength() % 8 != 0)
		{
			size++;
		}
		byte[] packed = new byte[size];
		int index = 0;
		int offset = 0;
		for (int i = 0; i < Array.boxing(bits).getLength(); i++)
		{
			if (bits[i] == 1)
			{
				packed[index] |= (byte)(1 << (7 - offset));
			}
			
			if (++offset == 8)
			{
				offset = 0;
				index++;
			}
		}
		return packed;
	}
	
	/**
	 * Drops row index from the row data in the way the current index type requires; any other type
	 * leaves the data unchanged.
	 */
	private void updateRecord(int index)
	{
		// With index type 0 the rows sit in a store item that deleteRecord rewrites directly.
		if (this.header.getIndex().getType() == 0)
		{
			this.deleteRecord(index);
		}
		else if (this.header.getIndex().getType() == 31)
		{
			// Index type 31 reaches the rows through the node's list reference. That block must be
			// an AttachmentTable (block type 3), whose entry for the index node points at the data
			// block that removeRow shrinks by one row of sizes[3] bytes.
			BlockRef blockref = this.context.getNbtEntry(this.store.getNodeId()).getListRef();
			BlockHeader blockHeader = this.context.getBbtEntry(blockref);
			BlockNode blockNode = this.context.readBlock(blockHeader);
			if (blockNode.getBlockType() == 3)
			{
				AttachmentTable table = (AttachmentTable)blockNode;
				AttachmentRef entry = findEntry(table, this.header.getIndex().getNodeId());
				BlockRef blockRef = entry.getDataRef();
				BlockHeader blockHeaderTable = this.context.getBbtEntry(blockRef);
				BlockHandle blockHandle = this.context.readBlock(blockHeaderTable).removeRow(index, this.header.getSizes()[3], this.context);
				if (blockHandle != null)
				{
					// The table entry is rebuilt with the new data block id, and the table block
					// is rewritten at its old location.
					table.updateEntry(new AttachmentRef(entry.getNodeId().getValue(), blockHandle.getBlockRef().getId(), entry.getSubnodeRef().getId(), this.context.getFormatType()));
					this.context.writeBlockData(table.toBytes(this.context.getFormatType()), blockHeader.getLocation(), false);
				}
				else
				{
					// When removeRow returns null, the index node id is set to 0, the header is
					// saved, and the node's list reference is emptied.
					this.header.getIndex().setNodeId(new NodeId(0L));
					BlockId headerId = this.store.getRootKey();
					this.store.updateItem(headerId, this.header.serialize());
					FolderEntry entryTable = this.context.getNbtEntry(this.store.getNodeId());
					entryTable.setListRef(new BlockRef());
					this.context.updateNbtEntry(entryTable);
				}
			}
		}
	}
	
	/**
	 * Removes row index from the inline row item by copying the rows before and after it into a
	 * buffer one row shorter. For example, 3 rows of 10 bytes with index 1 copy bytes 0 to 9, then
	 * bytes 20 to 29 to offset 10, giving 20 bytes.
	 */
	private void deleteRecord(int index)
	{
		byte[] dataValues = this.store.readItem(this.header.getIndex().getBlockId());
		// Removing the only row clears the index node id and rewrites the header instead of
		// storing an empty item.
		if (this.getRecordCount() == 1 && index == 0)
		{
			this.header.getIndex().setNodeId(new NodeId(0L));
			BlockId headerId = this.store.getRootKey();
			this.store.updateItem(headerId, this.header.serialize());
		}
		else
		{
			int size = this.header.getSizes()[3];
			byte[] newValues = new byte[(this.getRecordCount() - 1) * size];
			int recordIndex = index + 1;
			// When index is 0 the first copy has length 0, so its source offset has no effect.
			int srcIndex = index == 0 ? size : 0;
			ArrayCopy.blockCopy(Array.boxing(dataValues), srcIndex, Array.boxing(newValues), 0, index * size);
			ArrayCopy.blockCopy(Array.boxing(dataValues), recordIndex * size, Array.boxing(newValues), index * size, (this.getRecordCount() - recordIndex) * size);
			this.store.updateItem(this.header.getIndex().getBlockId(), newValues);
		}
	}
	
	// Builds a row: column data at their offsets, followed by the cell existence bitmap.
	private byte[] buildRow(SortedList<Long,PropertyEntry> values)
	{
		// sizes[3] is the row length and sizes[2] the offset where the existence bitmap starts;
		// for example, 20 and 18 leave 2 bitmap bytes for 16 flags.
		int len = this.header.getSizes()[3] & 0xFFFF;
		int index = this.header.getSizes()[2] & 0xFFFF;
		int bitfieldLen = len - index;
		// Uses one byte per flag, bitfieldLen times 8 entries, which packBits later packs into
		// bits.
		byte[] bitfield = new byte[Array.boxing(new byte[bitfieldLen]).getLength() * 8];
		byte[] row = new byte[this.header.getSizes()[3] & 0xFFFF];
		// Columns are written in ascending unsigned offset order.
		SortedList<Integer,ColumnDefinition> columns = new SortedList<Integer,ColumnDefinition>(UnsignedShortComparator.create());
		for (ColumnDefinition column : this.header.getColumns())
		{
			columns.addItem((Integer)(column.getOffset()), column);
		}
		
		for (ColumnDefinition column : (IGenericList<ColumnDefinition>)columns.getValues())
		{
			byte[] data = null;
			for (PropertyEntry entry : values.getValues())
			{
				if (entry.getTag() == (column.getId() & 0xFFFFFFFFL))
				{
					data = entry.getData();
					break;
				}
			}
			
			if (data != null)
			{
				// The column's flags byte serves as its bit position in the bitmap, and its type
				// byte as the number of data bytes copied to its offset.
				bitfield[column.getFlags() & 0xFF] = 1;
				ArrayCopy.blockCopy(Array.boxing(data), 0, Array.boxing(row), column.getOffset() & 0xFFFF, column.getType() & 0xFF);
			}
		}
		byte[] packField1 = packBits(bitfield);
		ArrayCopy.blockCopy(Array.boxing(packField1), 0, Array.boxing(row), index, bitfieldLen);
		return row;
	}
	
	/**
	 * Appends one row. With index type 0, any existing inline rows (non-zero block id) are joined
	 * with the new row and stored through addNodeData, and a one-entry AttachmentTable pointing at
	 * it becomes the node's list reference before the header is saved. With type 31, the row is
	 * added by writeRow on the data block and the table entry is updated in place.
	 */
	private void writeRecord(byte[] value)
	{
		if (this.header.getIndex().getType() == 0)
		{
			if ((this.header.getIndex().getBlockId().getValue() & 0xFFFFFFFFL) != 0)
			{
				byte[] v = this.store.readItem(this.header.getIndex().getBlockId());
				value = MapiUtils.concatBytes(v, value);
			}
			
			AttachmentRef entry = this.context.addNodeData(value, null, (short)31);
			this.header.getIndex().setNodeId(entry.getNodeId());
			IGenericList<AttachmentRef> entries = new List<AttachmentRef>();
			entries.addItem(entry);
			AttachmentTable table = new AttachmentTable(entries);
			BlockHandle blockHandle = this.context.writeNode(table);
			FolderEntry node = this.context.getNbtEntry(this.store.getNodeId());
			node.setListRef(blockHandle.getBlockRef());
			this.context.updateNbtEntry(node);
			BlockId headerId = this.store.getRootKey();
			this.store.updateItem(headerId, this.header.serialize());
			this.store.flush();
		}
		else if (this.header.getIndex().getType() == 31)
		{
			BlockRef blockref = this.context.getNbtEntry(this.store.getNodeId()).getListRef();
			BlockHeader blockHeader = this.context.getBbtEntry(blockref);
			BlockNode blockNode = this.context.readBlock(blockHeader);
			if (blockNode.getBlockType() == 3)
			{
				AttachmentTable table = (AttachmentTable)blockNode;
				AttachmentRef entry = findEntry(table, this.header.getIndex().getNodeId());
				BlockRef blockRef = entry.getDataRef();
				BlockHeader blockHeaderTable = this.context.getBbtEntry(blockRef);
				BlockHandle blockHandle = this.context.readBlock(blockHeaderTable).writeRow(null, value, this.context);
				table.updateEntry(new AttachmentRef(entry.getNodeId().getValue(), blockHandle.getBlockRef().getId(), entry.getSubnodeRef().getId(), this.context.getFormatType()));
				this.context.writeBlockData(table.toBytes(this.context.getFormatType()), blockHeader.getLocation(), false);
			}
		}
	}
	
	/**
	 * Parses the header item: byte 1 is the column count, and four unsigned 16-bit sizes start at
	 * byte 2. Two unsigned 32-bit values at bytes 10 and 14 give the rows reference and the index,
	 * and 8-byte column definitions start at byte 22.
	 */
	private TableHeader readHeader(BlockId headerKey)
	{
		byte[] memory = this.store.readItem(headerKey);
		TableHeader header = new TableHeader(memory[1], BitConverter.toUInt32(memory, 10), BitConverter.toUInt32(memory, 14));
		header.getSizes()[0] = BitConverter.toUInt16(memory, 2);
		header.getSizes()[1] = BitConverter.toUInt16(memory, 4);
		header.getSizes()[2] = BitConverter.toUInt16(memory, 6);
		header.getSizes()[3] = BitConverter.toUInt16(memory, 8);
		for (int i = 0; i < (header.getColumnCount() & 0xFF); i++)
		{
			header.getColumns()[i] = new ColumnDefinition(BitConverter.toInt64(memory, 22 + i * 8));
		}
		return header;
	}
	
	/**
	 * Iterable over the tree's entries as TableRow objects; reversed holds the format type and
	 * picks the width of the stored index.
	 */
	private static final class RecordIterable implements IGenericEnumerable<TableRow>
	{
		private final PageTree reader;
		private final int reversed;
		
		public RecordIterable(PageTree reader, int reversed)
		{
			this.reader = reader;
			this.reversed = reversed;
		}
		
		@Override
		public IGenericEnumerator<TableRow> iterator()
		{
			return new RecordIterator(this);
		}
		
		private static final class RecordIterator implements IGenericEnumerator
		{
			private TableRow current;
			private final RecordIterable owner;
			private IGenericEnumerator<KeyedValue> entries;
			
			public RecordIterator(RecordIterable owner)
			{
				this.owner = owner;
				// No enumeration is opened while the tree root id is 0.
				if ((owner.reader.getHeader().getRoot().getId() & 0xFFFFFFFFL) != 0)
				{
					this.entries = owner.reader.enumerate(owner.reader.getHeader().getRoot()).iterator();
				}
			}
			
			/**
			 * Fills current and returns true when an entry is available. The key becomes the row's
			 * tag, and the first 4 bytes of the value, or 2 bytes when reversed is non-zero,
			 * become its index. A root count of 0 ends the iteration at once.
			 */
			@Override
			public boolean hasNext()
			{
				if ((owner.reader.getHeader().getRoot().getCount() & 0xFFFF) != 0)
				{
					if (entries.hasNext() && entries.next() != null)
					{
						long value = owner.reversed == 0 ? BitConverter.toUInt32((byte[])(byte[])entries.next().getValue(), 0) : BitConverter.toUInt16((byte[])(byte[])entries.next().getValue(), 0);
						this.current = new TableRow(UnsignedInt.toLong(entries.next().getKey()), value);
						return true;
					}
				}
				return false;
			}
			
			public TableRow getCurrent()
			{
				return this.current;
			}
			
			@Override
			public void reset()
			{
				throw new UnsupportedOperationException();
			}
			
			@Override
			public void dispose()
			{
			}
			
			@Override
			public void remove()
			{
				throw new UnsupportedOperationException();
			}
			
			/**
			 * Does not advance; it returns the row prepared by the last hasNext, so hasNext runs
			 * before each next.
			 */
			@Override
			public Object next()
			{
				return getCurrent();
			}
			
		}
		
	}
	
	/**
	 * Orders Integer keys by their low 16 bits read as unsigned, so 0x8000 sorts after 0x0010, and
	 * 0x10010 ties with 0x0010.
	 */
	private static class UnsignedShortComparator implements Comparator
	{
		public static Comparator<Integer> create()
		{
			return new UnsignedShortComparator();
		}
		
		public int compareUnsigned(Integer a, Integer b)
		{
			return (int)(a&0xFFFF) > (int)(b&0xFFFF) ? 1 : (int)(a&0xFFFF) < (int)(b&0xFFFF) ? -1 : 0;
		}
		
		@Override
		public int compare(Object a, Object b)
		{
			return compareUnsigned((Integer)a, (Integer)b);
		}
		
	}
	
	/**
	 * A column value bound for a row; its data may be replaced by the id of the block holding it.
	 */
	static class PropertyEntry
	{
		private final long tag;
		private byte[] data;
		private boolean loaded = false;
		
		public PropertyEntry(long tag, byte[] data)
		{
			this.tag = tag;
			this.data = data;
			this.loaded = false;
		}
		
		/**
		 * Decides by the low 16 bits of the tag. Types 258, 31 and 30 need separate storage when
		 * their data is at most 3580 bytes, and any other type when its data exceeds 8 bytes, so a
		 * 4-byte value of another type stays in the row. An entry already stored always answers
		 * true.
		 */
		boolean requiresHeapStorage()
		{
			int type = (int)(this.getTag() & 0xFFFFL);
			if (this.isLoaded())
			{
				return true;
			}
			else
			{
				switch (type)
				{
					case 258:
					case 31:
					case 30:
						if (Array.boxing(this.getData()).getLength() <= 3580)
						{
							return true;
						}
						break;
					default:
						if (Array.boxing(this.getData()).getLength() > 8)
						{
							return true;
						}
						break;
				}
			}
			return false;
		}
		
		boolean isLoaded()
		{
			return this.loaded;
		}
		
		byte[] getData()
		{
			return this.data;
		}
		
		long getTag()
		{
			return this.tag;
		}
		
		/**
		 * Swaps the data for the bytes of the block id and marks the entry stored, so
		 * writeProperties does not write it again.
		 */
		void setStorageId(BlockId blockId)
		{
			this.data = BitConverter.getBytes(blockId.getValue());
			this.loaded = true;
		}
		
	}
	
}
