/*
 * Stores variable-length byte items in a chain of sectors kept by a BlockStore, each sector capped
 * at 8176 bytes, and addresses each item by a sector index plus a 1-based item index packed into a
 * long. Each Sector holds a header table, its items in order and an offset table in which item i
 * spans entries i-1 to i. Appends go into the last sector, which is held in memory. When that
 * sector has no room, it is padded and saved, flagged full in the fill-level table of sector 0 or
 * of sector 8 plus a multiple of 128, and a new sector is started. Edits to other sectors are
 * loaded, patched and saved at once, while the last sector reaches the store when append moves
 * past it or commit is called.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.streams.ArrayWriter;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class SectorStream2
{
	/**
	 * One sector in memory: its header table, its items (1-based in every accessor) and the
	 * offsets that delimit them; chainRef is the store block it came from, empty for a sector not
	 * yet stored.
	 */
	static class Sector
	{
		private final List<byte[]> items;
		private final int index;
		private SectorHeader table;
		/**
		 * Entry 0 is where the first item starts and entry i where item i ends; appendItem and
		 * updateItem keep it in step with items.
		 */
		private final OffsetTable offsets;
		/**
		 * Free bytes under the 8176 limit, recomputed from getUsedSize after each change;
		 * serialize may overwrite it with a padding length.
		 */
		private int remaining;
		private final BlockRef chainRef;
		
		public Sector(BlockRef chainRef, int index, SectorHeader table, OffsetTable offsets, List<byte[]> items)
		{
			this.table = table;
			this.offsets = offsets;
			this.items = items;
			this.index = index;
			this.chainRef = chainRef;
			updateRemaining();
		}
		
		public final int getIndex()
		{
			return index;
		}
		
		public final SectorHeader getTable()
		{
			return table;
		}
		
		public final void setTable(SectorHeader value)
		{
			table = value;
		}
		
		public final byte[] getItemByAddress(BlockAddress address)
		{
			return getItem(address.getItemIndex());
		}
		
		public final void setItemByAddress(BlockAddress address, byte[] value)
		{
			setItem(address.getItemIndex(), value);
		}
		
		/**
		 * Index 1 maps to list slot 0.
		 */
		public final byte[] getItem(int itemIndex)
		{
			return items.get_Item(itemIndex - 1);
		}
		
		public final void setItem(int itemIndex, byte[] value)
		{
			items.set_Item(itemIndex - 1, value);
		}
		
		public final void addItem(byte[] item)
		{
			items.addItem(item);
		}
		
		public final BlockRef getChain()
		{
			return chainRef;
		}
		
		/**
		 * Adds one offset entry equal to the previous end plus the new length and moves the map
		 * offset there, so the offset table directly follows the data. Example: last end 100 plus
		 * a 20-byte item gives 120 for both. The result packs the item's 1-based position with
		 * this sector's index.
		 */
		public final long appendItem(byte[] itemData)
		{
			addItem(itemData);
			offsets.addEntry();
			offsets.getOffsets()[offsets.getCount() & 0xFFFF] = (offsets.getOffsets()[(offsets.getCount() & 0xFFFF) - 1] & 0xFFFFFFFFL) + itemData.length;
			table.setMapOffset((int)(offsets.getOffsets()[offsets.getCount() & 0xFFFF] & 0xFFFFFFFFL));
			updateRemaining();
			return (new BlockAddress(items.size(), index)).getValue();
		}
		
		/**
		 * Rebuilds every offset from the header size, because a length change shifts all later
		 * items; values are held to 16 bits. The loop reads items 1 to the offset count, so that
		 * count must equal the item count.
		 */
		public final void updateItem(BlockAddress address, byte[] itemData)
		{
			setItemByAddress(address, itemData);
			int totalSize = table.getHeaderSize();
			offsets.getOffsets()[0] = totalSize & 0xFFFF;
			for (int i = 1; (i & 0xFFFF) <= (offsets.getCount() & 0xFFFF); i++)
			{
				totalSize = (totalSize & 0xFFFF) + (getItem(i).length & 0xFFFF);
				offsets.getOffsets()[i & 0xFFFF] = totalSize & 0xFFFF;
			}
			
			table.setMapOffset(totalSize);
			updateRemaining();
		}
		
		/**
		 * Swaps the old item's length for the new one in the used size; e.g. used 8000, old 50,
		 * new 200 gives 8150, which fits.
		 */
		public final boolean canFit(BlockAddress address, int length)
		{
			return (8176 - (getUsedSize() - getItemByAddress(address).length + length)) >= 0;
		}
		
		public final boolean hasRoomFor(int length)
		{
			// The extra 2 bytes are for the offset entry the new item adds.
			return remaining >= length + 2;
		}
		
		/**
		 * Writes the map offset, then the record or fill-level table fields, the items, alignment
		 * bytes, and finally the offset count, free count and each offset as 16-bit values; with
		 * reusable set, the image is padded to 8176 bytes.
		 */
		public final byte[] serialize(boolean reusable)
		{
			boolean addPadByte = false;
			boolean lastOdd = false;
			MemoryStream ms = new MemoryStream();
			try
			{
				ArrayWriter writer = new ArrayWriter(ms);
				
				if (reusable)
				{
					// With exactly one free byte, the map offset moves past it and the zero
					// written from remaining fills it; with none or two, only end padding is
					// added.
					if (remaining <= 2)
					{
						if (remaining == 1)
						{
							table.setMapOffset((int)(getLastOffset() + 1));
						}
						else
						{
							addPadByte = true;
						}
					}
					else
					{
						// An odd data end is rounded up: the map offset moves one byte on, a zero
						// byte follows the items, and that byte comes out of remaining.
						if (getLastOffset() % 2 != 0)
						{
							table.setMapOffset((int)(getLastOffset() + 1));
							lastOdd = true;
							addPadByte = true;
							remaining--;
						}
						else
						{
							addPadByte = true;
						}
					}
				}
				else
				{
					// Without padding, only alignment is handled: an odd map offset becomes one
					// past the last item end, filled by a zero byte.
					if (table.getMapOffset() % 2 != 0)
					{
						table.setMapOffset((int)(getLastOffset() + 1));
						lastOdd = true;
					}
				}
				
				writer.write(table.getMapOffset());
				RecordTable recordTable = TypeCast.tryCast(table, RecordTable.class);
				if (recordTable != null)
				{
					writer.write(recordTable.getSignature());
					writer.write((byte)recordTable.getClientSignature());
					writer.write(recordTable.getRootAddress());
					// two fill levels per byte, the first one in the low nibble
					byte[] tableData = new byte[4];
					int current = 0;
					// The 4 bytes carry 8 levels, one per sector 0 to 7 as markSectorFull records
					// them.
					for (int j = 0; j < tableData.length; j++)
					{
						tableData[j] |= (byte)recordTable.getFillLevels()[current + 1];
						tableData[j] <<= 4;
						current += 1;
						tableData[j] |= (byte)recordTable.getFillLevels()[current - 1];
						current += 1;
					}
					
					writer.write(tableData);
				}
				
				NibbleTable nibbleTable = TypeCast.tryCast(table, NibbleTable.class);
				if (nibbleTable != null)
				{
					byte[] tableData = new byte[64];
					int current = 0;
					// 64 bytes carry 128 levels, one for this sector and each of the next 127.
					for (int j = 0; j < tableData.length; j++)
					{
						tableData[j] |= (byte)nibbleTable.getFillLevels()[current + 1];
						tableData[j] <<= 4;
						current += 1;
						tableData[j] |= (byte)nibbleTable.getFillLevels()[current - 1];
						current += 1;
					}
					
					writer.write(tableData);
				}
				
				for (int i = 1; i <= items.size(); i++)
				{
					writer.write(getItem(i));
				}
				
				if (lastOdd)
				{
					writer.write((byte)0);
				}
				
				// Reached only with exactly one free byte, which is written between the data and
				// the offset table.
				if (reusable && !addPadByte)
				{
					byte[] data = new byte[remaining];
					writer.write(data);
				}
				
				writer.write((short)offsets.getCount());
				writer.write((short)offsets.getFreeCount());
				for (long offset : offsets.getOffsets())
				{
					writer.write((short)offset);
				}
				
				if (addPadByte)
				{
					// The padding length is taken from the bytes written so far, so the image ends
					// at exactly 8176 bytes.
					remaining = (8176 - (int)writer.getBaseStream().getLength());
					writer.write(new byte[remaining]);
				}
				
				writer.flush();
				return ms.toArray();
			}
			finally
			{
				if (ms != null) ms.dispose();
			}
		}
		
		private void updateRemaining()
		{
			remaining = 8176 - getUsedSize();
		}
		
		/**
		 * Header, item bytes, 4 bytes for the count and free-count fields, and 2 per offset; e.g.
		 * header 12, items 30 and 50, three offsets: 12+80+4+6=102.
		 */
		final int getUsedSize()
		{
			int totalSize = table.getHeaderSize();
			for (int i = 0; i < items.size(); i++)
			{
				totalSize += items.get_Item(i).length;
			}
			
			return totalSize + (4 + offsets.getOffsets().length * 2);
		}
		
		/**
		 * After appendItem or updateItem, this is the end of the final item.
		 */
		private long getLastOffset()
		{
			return offsets.getOffsets()[offsets.getOffsets().length - 1];
		}
	}

	private final NodeEntry entry;
	private final BlockStore store;
	/**
	 * Replaced by every updateBlock result; sector blocks are found through it.
	 */
	private BlockRef chain;
	/**
	 * Refreshed from the store by reloadCurrent; when it is 1, the chain itself is the sector
	 * block rather than its parent.
	 */
	private int sectorCount;
	/**
	 * The last sector; its appends and edits stay in memory until saveSector or commit stores
	 * them.
	 */
	private Sector current;
	
	/**
	 * Read mode: load existing stream.
	 */
	SectorStream2(NodeEntry entry, BlockStore store)
	{
		// The entry must have a non-zero id; the chain comes from the store and its last sector
		// becomes current.
		ArgumentGuard.requireNotNull(entry, ResourceStringDecoder.decode(new byte[] {}));
		if ((entry.getId() & 0xFFFFFFFFL) == 0L)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}
	
		ArgumentGuard.requireNotNull(store, ResourceStringDecoder.decode(new byte[] {}));
	
		this.entry = entry;
		this.store = store;
		this.chain = this.store.getNodeChain(this.entry);
		this.current = reloadCurrent();
	}
	
	/**
	 * Loads a single sector from in-memory data.
	 */
	SectorStream2(byte[] data, BlockStore store)
	{
		if (data == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
	
		if (store == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
	
		// The bytes are parsed as sector 0 of a one-sector stream with no store block behind it.
		this.entry = null;
		this.chain = BlockRef.createEmpty();
		this.store = store;
		this.sectorCount = 1;
		this.current = parseSector(data, this.chain, 0);
	}
	
	/**
	 * Reopen an existing stream with a known chain reference.
	 */
	SectorStream2(NodeEntry entry, BlockRef chainRef, BlockStore store)
	{
		if (store == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
	
		// The entry is not checked here.
		this.entry = entry;
		this.store = store;
		this.chain = chainRef;
		this.current = reloadCurrent();
	}
	
	/**
	 * Create mode: create a new empty stream for writing.
	 */
	SectorStream2(int headSlotSize, BlockStore store)
	{
		if (store == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
	
		// createFirstSector raises sectorCount to 1; slot sizes 188 and 124 then append a header
		// as item 1, while other sizes start empty.
		this.entry = null;
		this.chain = BlockRef.createEmpty();
		this.store = store;
		this.sectorCount = 0;
		this.current = createFirstSector(headSlotSize);
		if (headSlotSize == 188)
		{
			writeHeaderSlot188();
		}
		else if (headSlotSize == 124)
		{
			writeHeaderSlot124();
		}
	}
	
	public final NodeEntry getRecord()
	{
		return this.entry;
	}
	
	final boolean isSingleSector()
	{
		return sectorCount == 1;
	}
	
	final byte[] readData(long streamRef)
	{
		// A zero reference returns null, but is refused while the store has an open transaction.
		if ((streamRef & 0xFFFFFFFFL) == 0L)
		{
			if (store.getTransaction() != null)
			{
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
			}
	
			return null;
		}
	
		BlockAddress address;
	
		if (store.getHeader().getVersion() == 36)
		{
			address = new LongBlockAddress(streamRef);
		}
		else
		{
			address = new BlockAddress(streamRef);
		}
	
		int itemIndex = address.getItemIndex();
	
		// Reading from memory makes unsaved appends visible; other sectors are read from their
		// stored block.
		if (current.getIndex() == address.getSectorIndex())
		{
			return current.getItem(itemIndex);
		}
	
		return readSectorData(address.getSectorIndex() & 0xFFFF, itemIndex);
	}
	
	/**
	 * When the item and its offset entry do not fit, the current sector is padded, saved and
	 * flagged 0x0F in its fill-level table, and a fresh sector replaces it before the append.
	 */
	final long append(byte[] data)
	{
		if (!current.hasRoomFor(data.length))
		{
			saveSector(current, true);
			markSectorFull(current);
			current = appendSector();
		}
	
		return current.appendItem(data);
	}
	
	final boolean writeData(long streamRef, byte[] data)
	{
		return writeDataFlush(streamRef, data, true);
	}
	
	/**
	 * Returns false without changes when the new length would overflow the sector. Edits to the
	 * current sector stay in memory; any other sector is saved at once, with saveToDisk passed as
	 * serialize's reusable flag, so false stores it unpadded.
	 */
	final boolean writeDataFlush(long streamRef, byte[] data, boolean saveToDisk)
	{
		BlockAddress address;
		if (store.getHeader().getVersion() == 36)
		{
			address = new LongBlockAddress(streamRef);
		}
		else
		{
			address = new BlockAddress(streamRef);
		}
	
		if (current.getIndex() == address.getSectorIndex())
		{
			if (current.canFit(address, data.length))
			{
				current.updateItem(address, data);
				return true;
			}
	
			return false;
		}
	
		Sector mountedSector = getSector(address.getSectorIndex() & 0xFFFF);
		if (mountedSector.canFit(address, data.length))
		{
			mountedSector.updateItem(address, data);
			saveSector(mountedSector, saveToDisk);
			return true;
		}
	
		return false;
	}
	
	/**
	 * Stores the current sector unpadded, adopts the returned chain, and reloads the count and
	 * last sector so later calls see the stored state.
	 */
	final BlockRef commit()
	{
		byte[] serialized = current.serialize(false);
		this.chain = store.updateBlock(entry, chain, current.getChain(), serialized);
		current = reloadCurrent();
		return chain;
	}
	
	final void release()
	{
		this.store.freeBlock(chain);
	}
	
	/**
	 * Sector 0's record table holds the root; the in-memory copy is used only when it is the sole
	 * sector, and the cast fails if sector 0 has another table type.
	 */
	final long getRootAddress()
	{
		if (sectorCount == 1 && (current.getIndex() & 0xFFFF) == 0)
		{
			return ((RecordTable)current.getTable()).getRootAddress();
		}
	
		Sector sector = getSector(0);
		return ((RecordTable)sector.getTable()).getRootAddress();
	}
	
	/**
	 * Every earlier sector counts as a full 8176 bytes; e.g. three sectors with 500 used in the
	 * last give 2*8176+500=16852.
	 */
	final int getSize()
	{
		return (sectorCount - 1) * 8176 + current.getUsedSize();
	}
	
	private Sector appendSector()
	{
		// The new sector takes index sectorCount, which then grows by one; indexes 0 to 7 never
		// get a fill-level table, since (i - 8) % 128 is negative for them.
		int sectorIndex = sectorCount;
		SectorHeader table;
	
		// sector 8 and every 128th sector after it carries a fill-level table
		if ((sectorIndex - 8) % 128 == 0)
		{
			NibbleTable nibbleTable = new NibbleTable(66);
			for (int j = 0; j < nibbleTable.getFillLevels().length; j++) nibbleTable.getFillLevels()[j] = 0;
			table = nibbleTable;
		}
		else
		{
			table = new SimpleTable(2);
		}
	
		OffsetTable offsets = new OffsetTable(0, 0);
		// The first item starts right after the header.
		offsets.getOffsets()[0] = table.getHeaderSize();
		sectorCount++;
		return new Sector(BlockRef.createEmpty(), sectorIndex, table, offsets, new List<byte[]>());
	}
	
	/**
	 * The record table's root address is item 2 for slot size 124 and item 1 otherwise.
	 */
	private Sector createFirstSector(int headSlotSize)
	{
		BlockAddress headAddress;
		if (headSlotSize == 124)
		{
			headAddress = new BlockAddress(2, 0);
		}
		else
		{
			headAddress = new BlockAddress(1, 0);
		}
	
		RecordTable table = new RecordTable(headAddress.getValue(), headSlotSize, 0x0C);
		OffsetTable offsets = new OffsetTable(0, 0);
		offsets.getOffsets()[0] = table.getHeaderSize();
		sectorCount++;
		return new Sector(BlockRef.createEmpty(), 0, table, offsets, new List<byte[]>());
	}
	
	/**
	 * When the saved sector is the last one, current and sectorCount are reloaded so memory
	 * matches what was written.
	 */
	private void saveSector(Sector sector, boolean saveToDisk)
	{
		byte[] serialized = sector.serialize(saveToDisk);
		this.chain = store.updateBlock(entry, chain, sector.getChain(), serialized);
		if ((sector.getIndex() & 0xFFFF) == sectorCount - 1)
		{
			current = reloadCurrent();
		}
	}
	
	/**
	 * Sets the fill level of the given sector to 0x0F in the sector that holds its fill-level table.
	 */
	private void markSectorFull(Sector sector)
	{
		int recordIndex;
		// Example: sector 300 gives 8+128*((300-8)/128)=264, and its level goes in slot 36; sector
		// 5 uses slot 5 of sector 0.
		if ((sector.getIndex() & 0xFFFF) < 8)
		{
			recordIndex = 0;
		}
		else
		{
			recordIndex = 8 + 128 * (((sector.getIndex() & 0xFFFF) - 8) / 128);
		}
	
		Sector record = getSector(recordIndex & 0xFFFF);
	
		if ((recordIndex & 0xFFFF) == 0)
		{
			RecordTable table = (RecordTable)record.getTable();
			table.getFillLevels()[(sector.getIndex() & 0xFFFF) - (recordIndex & 0xFFFF)] = 0x0F;
			record.setTable(table);
		}
		else
		{
			NibbleTable table = (NibbleTable)record.getTable();
			table.getFillLevels()[(sector.getIndex() & 0xFFFF) - (recordIndex & 0xFFFF)] = 0x0F;
			record.setTable(table);
		}
	
		// The table sector is loaded fresh and saved padded, so the flag reaches the store at
		// once.
		saveSector(record, true);
	}
	
	private Sector reloadCurrent()
	{
		// The child count is kept to 16 bits, and the last child becomes current.
		sectorCount = store.countChildren(chain) & 0xFFFF;
		return getSector(sectorCount - 1);
	}
	
	final Sector getSector(int sectorIndex)
	{
		BlockRef curChain = sectorCount == 1 ? this.chain : store.getChildAt(chain, sectorIndex);
		return parseSector(store.loadBlockData(curChain), curChain, sectorIndex);
	}
	
	/**
	 * Reads one item without parsing the sector: the 16-bit value at byte 0 locates the offset
	 * table, whose entries begin 4 bytes later. Example: table at 200 and item 3 read the start at
	 * 208 and the end at 210; any position outside the data raises FileCorruptedException.
	 */
	final byte[] readSectorData(int sectorIndex, int itemIndex)
	{
		BlockRef curChain = sectorCount == 1 ? this.chain : store.getChildAt(chain, sectorIndex);
		byte[] data = store.loadBlockData(curChain);
	
		int offsetPos = BitConverter.toUInt16(data, 0);
		if (offsetPos > data.length)
		{
			throw new FileCorruptedException(ResourceStringDecoder.decode(new byte[] {}));
		}
	
		if (itemIndex < 1 || (long)offsetPos + 4 + (long)itemIndex * 2 + 2 > data.length)
		{
			throw new FileCorruptedException(ResourceStringDecoder.decode(new byte[] {}));
		}
	
		int startOffset = BitConverter.toUInt16(data, offsetPos + 4 + (itemIndex - 1) * 2);
		int endOffset = BitConverter.toUInt16(data, offsetPos + 4 + itemIndex * 2);
	
		if (endOffset < startOffset || endOffset > data.length)
		{
			throw new FileCorruptedException(ResourceStringDecoder.decode(new byte[] {}));
		}
	
		byte[] buf = new byte[endOffset - startOffset];
		ArrayCopy.copy(Array.boxing(data), startOffset, Array.boxing(buf), 0, buf.length);
		return buf;
	}
	
	/**
	 * Items are cut between consecutive offsets from entry 0, and any span outside the data raises
	 * FileCorruptedException.
	 */
	private Sector parseSector(byte[] data, BlockRef chain, int sectorIndex)
	{
		SectorHeader table = parseTable(data, sectorIndex);
		OffsetTable offsets = parseOffsets(data, table.getMapOffset());
		int length = offsets.getCount();
		List<byte[]> list = new List<byte[]>();
		long startOffset = offsets.getOffsets()[0];
	
		for (int i = 0; i < length; i++)
		{
			long endOffset = offsets.getOffsets()[i + 1];
			if (startOffset < 0 || endOffset < startOffset || endOffset > data.length)
			{
				throw new FileCorruptedException(ResourceStringDecoder.decode(new byte[] {}));
			}
	
			byte[] bytes = new byte[(int)(endOffset - startOffset)];
			ArrayCopy.copy(Array.boxing(data), (int)(startOffset), Array.boxing(bytes), 0, bytes.length);
			startOffset = endOffset;
			list.add(bytes);
		}
	
		return new Sector(chain, sectorIndex, table, offsets, list);
	}
	
	/**
	 * Sector 0 yields a record table with its root at bytes 4-7 and fill levels from the 32 bits
	 * at 8; sectors 8, 136 and so on yield 128 levels from 64 bytes at offset 2; others, a 16-bit
	 * value at 0.
	 */
	private SectorHeader parseTable(byte[] data, int sectorIndex)
	{
		if (sectorIndex == 0)
		{
			int slotAndVersion = BitConverter.toUInt16(data, 0);
			RecordTable rt = new RecordTable(BitConverter.toUInt32(data, 4), data[3] & 0xFF, slotAndVersion);
			long lastOffset = BitConverter.toUInt32(data, 8);
			// fill levels are packed as nibbles, lowest nibble first
			for (int j = 0; j < rt.getFillLevels().length; j++)
			{
				rt.getFillLevels()[j] = (int)(lastOffset & 0xFFFFFFFFL & 0x0F);
				lastOffset >>= 4;
			}
	
			return rt;
		}
		else if (sectorIndex != 0 && (sectorIndex - 8) % 128 == 0)
		{
			int slotAndVersion = BitConverter.toUInt16(data, 0);
			NibbleTable nt = new NibbleTable(slotAndVersion);
			byte[] buffer = new byte[64];
			ArrayCopy.copy(Array.boxing(data), 2, Array.boxing(buffer), 0, Array.boxing(buffer).getLength());
			int j = 0;
			for (int i = 0; i < buffer.length; i++)
			{
				nt.getFillLevels()[j] = buffer[i] & 0x0F;
				buffer[i] >>= 4;
				j++;
				nt.getFillLevels()[j] = buffer[i] & 0x0F;
				buffer[i] >>= 4;
				j++;
			}
	
			return nt;
		}
		else
		{
			int slotCount = BitConverter.toUInt16(data, 0);
			return new SimpleTable(slotCount);
		}
	}
	
	/**
	 * Two 16-bit fields sit at the map offset, with 16-bit offsets from 4 bytes later; the table's
	 * own length sets how many are read.
	 */
	private OffsetTable parseOffsets(byte[] data, int tableSize)
	{
		if ((tableSize & 0xFFFF) > data.length)
		{
			throw new FileCorruptedException(ResourceStringDecoder.decode(new byte[] {}));
		}
	
		OffsetTable offsets = new OffsetTable(BitConverter.toUInt16(data, tableSize + 2), BitConverter.toUInt16(data, tableSize));
		for (int j = 0; j < offsets.getOffsets().length; j++)
		{
			offsets.getOffsets()[j] = BitConverter.toUInt16(data, tableSize + 4 + j * 2) & 0xFFFF;
		}
		
		return offsets;
	}
	
	private void writeHeaderSlot188()
	{
		// The header's last four bytes hold the packed address of item 2 in sector 0.
		byte[] headerData = buildHeader(0xB5, (byte)0x02, (byte)0x06, (byte)0x00, new BlockAddress(2, 0).getValue());
		append(headerData);
	}
	
	private void writeHeaderSlot124()
	{
		byte[] headerData = buildHeader(0xB5, (byte)0x04, (byte)0x04, (byte)0x00, 96L);
		append(headerData);
	}
	
	/**
	 * Bytes 0-3 take the four single values, and bytes 4-7 the 32-bit value from BitConverter.
	 */
	private byte[] buildHeader(int magic, byte flags, byte blockSize, byte recordCount, long dataLength)
	{
		byte[] buffer = new byte[8];
		buffer[0] = (byte)magic;
		buffer[1] = flags;
		buffer[2] = blockSize;
		buffer[3] = recordCount;
	
		byte[] lenBytes = BitConverter.getBytesUInt32(dataLength);
		ArrayCopy.copy(Array.boxing(lenBytes), 0, Array.boxing(buffer), 4, 4);
		return buffer;
	}
}
