/*
 * Stores byte items for one node in a chain of blocks of up to 8176 bytes, and reads or rewrites
 * them through packed references. Each block is handled as a StreamBlock; parseBlock builds one
 * from stored bytes and serialize turns it back into bytes for NdbDoer.write. Block 0 has a
 * RootHeader, blocks 8, 136, 264 and so on have an AllocationTable, and the rest have a
 * SimpleHeader. Only the last block lives in current: append writes it out when it is full, and
 * commit writes whatever it holds at the end.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.core.compat.runtime.system.io.c;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.exceptions.d;
import com.belvovio.parser.internal.exceptions.e;

class SectorStream
{
	private final NodeId entry;
	private final NdbDoer doer;
	private DataBlock chain;
	/**
	 * current is block blockCount - 1; a count of 1 makes chain itself that block.
	 */
	private int blockCount;
	private StreamBlock current;

	/**
	 * The id's low 32 bits must be nonzero; current is loaded from the last stored block.
	 */
	SectorStream(NodeId entryId, NdbDoer doer)
	{
		ArgumentGuard.notNull(entryId, EncodedStrings.decode(new byte[]{}));

		if ((entryId.getId() & 4294967295L) == 0x00)
		{
			throw new d(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}

		ArgumentGuard.notNull(doer, EncodedStrings.decode(new byte[]{}));

		this.entry = entryId;
		this.doer = doer;

		this.chain = this.doer.getChain(this.entry);
		this.current = reloadLast();
	}

	/**
	 * The raw bytes become block 0 with a root header; there is no node id.
	 */
	SectorStream(byte[] header, NdbDoer doer)
	{
		if (header == null)
		{
			throw new e(EncodedStrings.decode(new byte[]{}));
		}

		if (doer == null)
		{
			throw new e(EncodedStrings.decode(new byte[]{}));
		}

		this.entry = null;
		this.chain = DataBlock.createEmpty();
		this.doer = doer;
		this.blockCount = 1;

		this.current = parseBlock(header, this.chain, 0x00);
	}

	SectorStream(NodeId entryId, DataBlock chain, NdbDoer doer)
	{
		if (doer == null)
		{
			throw new e(EncodedStrings.decode(new byte[]{}));
		}

		this.entry = entryId;
		this.doer = doer;

		this.chain = chain;
		this.current = reloadLast();
	}

	/**
	 * createHeader makes block 0 and raises blockCount from 0 to 1; sid 188 or 124 then appends an
	 * 8-byte first item, and any other sid leaves block 0 empty.
	 */
	SectorStream(int sid, NdbDoer doer)
	{
		if (doer == null)
		{
			throw new e(EncodedStrings.decode(new byte[]{}));
		}

		this.entry = null;
		this.chain = DataBlock.createEmpty();
		this.doer = doer;
		this.blockCount = 0x00;

		this.current = createHeader(sid);

		if (sid == 188)
		{
			initSmallHeader();
		}
		else if (sid == 124)
		{
			initLargeHeader();
		}
	}

	public final NodeId getEntry()
	{
		return this.entry;
	}

	final boolean isSmall()
	{
		return this.blockCount == 1;
	}

	/**
	 * Version 36 selects LargeBlockRef to unpack index. Items of current come from memory, so data
	 * appended but not yet written is visible; other blocks are read by readRange.
	 */
	final byte[] readSegment(long index)
	{
		// Zero low 32 bits name no item: the result is null, or F when doer has a context.
		if ((index & 4294967295L) == 0x00)
		{
			if (this.doer.getContext() != null)
			{
				throw new F(EncodedStrings.decode(new byte[]{}));
			}

			return null;
		}

		BlockRef blockRef = this.doer.getHeader().getVersion() == 36 ? new LargeBlockRef(index) : new BlockRef(index);
		int segmentId = blockRef.getItemIndex();

		if (this.current.getIndex() == blockRef.getBlockIndex())
		{
			return this.current.readBlock(segmentId);
		}

		return readRange(blockRef.getBlockIndex() & 0xFFFF, segmentId);
	}

	/**
	 * When current lacks room it is written and then marked through markAllocated before newBlock
	 * replaces it; marking comes second so that a block which is its own header block is reloaded
	 * in its written form.
	 */
	final long append(byte[] data)
	{
		if (!this.current.hasRoomFor(data.length))
		{
			writeBlock(this.current, true);
			markAllocated(this.current);

			this.current = newBlock();
		}

		return this.current.appendData(data);
	}

	final boolean tryWrite(long index, byte[] data)
	{
		return tryWrite(index, data, true);
	}

	/**
	 * Returns false with no change when the block would pass 8176 bytes. Items of current change
	 * only in memory until written; items in other blocks are rewritten and stored at once.
	 */
	final boolean tryWrite(long index, byte[] data, boolean allowChain)
	{
		BlockRef blockRef = this.doer.getHeader().getVersion() == 36 ? new LargeBlockRef(index) : new BlockRef(index);

		if (this.current.getIndex() == blockRef.getBlockIndex())
		{
			if (!this.current.canFit(blockRef, data.length))
			{
				return false;
			}

			this.current.rewriteData(blockRef, data);
		}
		else
		{
			StreamBlock block = getBlock(blockRef.getBlockIndex() & 0xFFFF);
			if (!block.canFit(blockRef, data.length))
			{
				return false;
			}

			block.rewriteData(blockRef, data);
			writeBlock(block, allowChain);
		}

		return true;
	}

	/**
	 * current is reloaded from storage afterwards so it matches what was written.
	 */
	final DataBlock commit()
	{
		byte[] raw = this.current.serialize(false);
		this.chain = this.doer.write(this.entry, this.chain, this.current.getChain(), raw);

		this.current = reloadLast();

		return this.chain;
	}

	final void release()
	{
		this.doer.release(this.chain);
	}

	final long getLength2()
	{
		if (this.blockCount == 1 && (this.current.getIndex() & 0xFFFF) == 0x00)
		{
			return ((RootHeader)this.current.getHeader()).getSector();
		}
		return ((RootHeader)getBlock(0x00).getHeader()).getSector();
	}

	/**
	 * Example: blockCount 3 and 100 bytes used give 2 * 8176 + 100 = 16452.
	 */
	final int getPosition()
	{
		return ((this.blockCount - 1) * 8176) + this.current.usedSize();
	}

	private StreamBlock newBlock()
	{
		int index = this.blockCount;

		BlockHeader header;
		// Every 128th block starting at 8 carries an allocation table.
		if ((index - 8) % 128 == 0x00)
		{
			AllocationTable allocationTable = new AllocationTable(66);
			for (int i = 0; i < allocationTable.getNibbles().length; i++)
			{
				allocationTable.getNibbles()[i] = 0x00;
			}
			header = allocationTable;
		}
		else
		{
			header = new SimpleHeader(2);
		}

		OffsetTable offset = new OffsetTable(0, 0);
		offset.getOffsets()[0] = header.getSize();

		this.blockCount++;

		return new StreamBlock(DataBlock.createEmpty(), index, header, offset, new i<byte[]>());
	}

	private StreamBlock reloadLast()
	{
		this.blockCount = this.doer.getBlockCount(this.chain) & 0xFFFF;
		return getBlock(this.blockCount - 1);
	}

	/**
	 * The root header records item 2 of block 0 for sid 124 and item 1 otherwise, following the
	 * item-then-block order appendData uses; value 12 equals the header size because no data
	 * follows yet.
	 */
	private StreamBlock createHeader(int sid)
	{
		BlockRef first = sid == 124
			? new BlockRef(2, 0)
			: new BlockRef(1, 0);

		RootHeader root = new RootHeader(first.toLong(), sid, 0xC);

		OffsetTable offset = new OffsetTable(0, 0);
		offset.getOffsets()[0] = root.getSize();

		this.blockCount++;

		return new StreamBlock(DataBlock.createEmpty(), 0, root, offset, new i<byte[]>());
	}

	/**
	 * Reloading current when the last block is written keeps later appends working on the stored
	 * copy.
	 */
	private void writeBlock(StreamBlock block, boolean allowChain)
	{
		byte[] raw = block.serialize(allowChain);
		this.chain = this.doer.write(this.entry, this.chain, block.getChain(), raw);

		if ((block.getIndex() & 0xFFFF) == this.blockCount - 1)
		{
			this.current = reloadLast();
		}
	}

	/**
	 * Root fields cover blocks 0 to 7, and each allocation table covers the 128 blocks from its
	 * own index. Example: block 5 sets root field 5; block 140 gives 8 + 128 * (132 / 128) = 136
	 * and sets entry 4.
	 */
	private void markAllocated(StreamBlock block)
	{
		// Find the block whose header tracks the allocation state of this block.
		int headerIndex = 0x00;
		if ((block.getIndex() & 0xFFFF) >= 8)
		{
			headerIndex = 8 + ((128 * (((block.getIndex() & 0xFFFF) - 8) / 128)));
		}

		StreamBlock headerBlock = getBlock(headerIndex & 0xFFFF);
		if ((headerIndex & 0xFFFF) == 0x00)
		{
			RootHeader root = (RootHeader)headerBlock.getHeader();
			root.getFields()[(block.getIndex() & 0xFFFF) - (headerIndex & 0xFFFF)] = 15;

			headerBlock.setHeader(root);
		}
		else
		{
			AllocationTable allocationTable = (AllocationTable)headerBlock.getHeader();
			allocationTable.getNibbles()[(block.getIndex() & 0xFFFF) - (headerIndex & 0xFFFF)] = 15;

			headerBlock.setHeader(allocationTable);
		}

		writeBlock(headerBlock, true);
	}

	final StreamBlock getBlock(int index)
	{
		DataBlock blockChain = this.blockCount == 1 ? this.chain : this.doer.getBlock(this.chain, index);
		return parseBlock(this.doer.read(blockChain), blockChain, index);
	}

	/**
	 * Reads item range, counted from 1, without building a StreamBlock. Position 0 gives the table
	 * start, whose first 4 bytes hold count and first, followed by 2-byte entries; range 2 thus
	 * spans the entries at start + 6 and start + 8.
	 */
	final byte[] readRange(int index, int range)
	{
		DataBlock blockChain = this.blockCount == 1 ? this.chain : this.doer.getBlock(this.chain, index);
		byte[] raw = this.doer.read(blockChain);

		int segmentTableOffset = com.belvovio.parser.internal.c.a.e.s.d.ai(raw, 0);
		if (segmentTableOffset > raw.length)
		{
			throw new FileCorruptedException(EncodedStrings.decode(new byte[]{}));
		}

		int from = com.belvovio.parser.internal.c.a.e.s.d.ai(raw, (segmentTableOffset + 4) + ((range - 1) * 2));
		int to = com.belvovio.parser.internal.c.a.e.s.d.ai(raw, (segmentTableOffset + 4) + ((range) * 2));
		if (from < 0 || to < from || to > raw.length)
		{
			throw new FileCorruptedException(EncodedStrings.decode(new byte[]{}));
		}

		byte[] segment = new byte[to - from];
		G.a(b.bG(raw), from, b.bG(segment), 0x00, segment.length);

		return segment;
	}

	/**
	 * The header value gives the table start; item k runs from offset k - 1 to offset k.
	 */
	private StreamBlock parseBlock(byte[] raw, DataBlock chain, int index)
	{
		BlockHeader header = parseHeader(raw, index);
		OffsetTable offset = parseTable(raw, header.getValue());

		int last = offset.getCount();
		i<byte[]> blocks = new i<byte[]>();

		long from = offset.getOffsets()[0];

		for (int i = 0; i < last; i++)
		{
			long to = offset.getOffsets()[(i + 1)];
			if (from < 0 || to < from || to > raw.length)
			{
				throw new FileCorruptedException(EncodedStrings.decode(new byte[]{}));
			}
			byte[] dataBlock = new byte[(int)(to - from)];
			G.a(b.bG(raw), (int)from, b.bG(dataBlock), 0x00, dataBlock.length);

			from = to;
			blocks.add(dataBlock);
		}

		return new StreamBlock(chain, index, header, offset, blocks);
	}

	/**
	 * Block 0 yields the value from position 0, the type from byte 3, the sector from position 4
	 * and the fields from position 8.
	 */
	private BlockHeader parseHeader(byte[] data, int index)
	{
		if (index == 0x00)
		{
			long sector = com.belvovio.parser.internal.c.a.e.s.d.aj(data, 4);
			int type = data[(3)] & 0xFF;
			int offset = com.belvovio.parser.internal.c.a.e.s.d.ai(data, 0);

			RootHeader value = new RootHeader(sector, type, offset);
			long next = com.belvovio.parser.internal.c.a.e.s.d.aj(data, 8);

			// Fields are packed as nibbles, lowest nibble first.
			for (int i = 0; i < value.getFields().length; i++)
			{
				// Example: low bits 0x3F give field 0 = 15 and field 1 = 3.
				value.getFields()[i] = (int)(next & 4294967295L & 0x0F);
				next = (next & 4294967295L) >> 4;
			}

			return value;
		}
		else if (index != 0x00 && (index - 8) % 128 == 0x00)
		{
			// The 64 bytes from position 2 expand to 128 entries, hence getSize 66.
			AllocationTable value = new AllocationTable(com.belvovio.parser.internal.c.a.e.s.d.ai(data, 0));

			byte[] nibbles = new byte[64];
			G.a(b.bG(data), 2, b.bG(nibbles), 0x00, b.bG(nibbles).getLength());
			int j = 0;

			// Each byte holds two entries, low nibble first.
			for (int i = 0; i < nibbles.length; i++)
			{
				// Example: byte 0xF3 gives entry 3, then 15.
				value.getNibbles()[j] = nibbles[i] & 0xFF & 0x0F;
				nibbles[i] = (byte)((nibbles[i] & 0xFF) >> 4);
				j++;

				value.getNibbles()[j] = nibbles[i] & 0xFF & 0x0F;
				nibbles[i] = (byte)((nibbles[i] & 0xFF) >> 4);
				j++;
			}

			return value;
		}

		return new SimpleHeader(com.belvovio.parser.internal.c.a.e.s.d.ai(data, 0));
	}

	/**
	 * count sits at the table start, first two bytes later, and count + 1 offsets follow from
	 * start + 4; only the start's low 16 bits are checked against the length.
	 */
	private OffsetTable parseTable(byte[] raw, int data)
	{
		if ((data & 0xFFFF) > raw.length)
		{
			throw new FileCorruptedException(EncodedStrings.decode(new byte[]{}));
		}

		OffsetTable off = new OffsetTable(com.belvovio.parser.internal.c.a.e.s.d.ai(raw, data + 2), com.belvovio.parser.internal.c.a.e.s.d.ai(raw, data));
		for (int i = 0; i < off.getOffsets().length; i++)
		{
			off.getOffsets()[i] = com.belvovio.parser.internal.c.a.e.s.d.ai(raw, (data + 4) + (i * 2)) & 0xFFFF;
		}

		return off;
	}

	/**
	 * The item's last four bytes come from the reference of item 2 in block 0.
	 */
	private void initSmallHeader()
	{
		byte[] header = buildHeader(0xB5, (byte)2, (byte)6, (byte)0, new BlockRef(2, 0).toLong());

		append(header);
	}

	private void initLargeHeader()
	{
		byte[] header = buildHeader(0xB5, (byte)4, (byte)4, (byte)0, 96L);

		append(header);
	}

	private byte[] buildHeader(int first, byte second, byte third, byte fourth, long value)
	{
		byte[] header = new byte[8];

		header[0] = (byte)first;
		header[1] = second;
		header[2] = third;
		header[3] = fourth;

		byte[] addr = com.belvovio.parser.internal.c.a.e.s.d.bv(value);
		G.a(b.bG(addr), 0, b.bG(header), 4, 4);

		return header;
	}

	/**
	 * offsets[0] is the first data position and offsets[k] is the end of item k; the header value,
	 * normally that last end, is where serialize places the table. remaining caches 8176 minus
	 * usedSize.
	 */
	static class StreamBlock
	{
		private final i<byte[]> blocks;
		private final int index;
		private final OffsetTable table;
		private final DataBlock chain;
		private BlockHeader header;
		private int remaining;

		public StreamBlock(DataBlock chain, int index, BlockHeader header, OffsetTable offset, i<byte[]> list)
		{
			this.header = header;
			this.table = offset;
			this.blocks = list;
			this.index = index;
			this.chain = chain;

			updateRemaining();
		}

		public final int getIndex()
		{
			return this.index;
		}

		public final BlockHeader getHeader()
		{
			return this.header;
		}

		public final void setHeader(BlockHeader value)
		{
			this.header = value;
		}

		public final byte[] readData(BlockRef blockRef)
		{
			return readBlock(blockRef.getItemIndex());
		}

		public final void writeData(BlockRef blockRef, byte[] data)
		{
			writeBlock(blockRef.getItemIndex(), data);
		}

		public final byte[] readBlock(int index)
		{
			return this.blocks.get_Item(index - 1);
		}

		public final void writeBlock(int index, byte[] data)
		{
			this.blocks.set_Item(index - 1,data);
		}

		public final void appendBlock(byte[] data)
		{
			this.blocks.addItem(data);
		}

		public final DataBlock getChain()
		{
			return this.chain;
		}

		/**
		 * Example: offsets [2] and 10 bytes give [2, 12], header value 12, and a reference to item
		 * 1 of this block.
		 */
		public final long appendData(byte[] data)
		{
			appendBlock(data);

			this.table.grow();
			this.table.getOffsets()[(this.table.getCount() & 0xFFFF)] = (this.table.getOffsets()[(this.table.getCount() & 0xFFFF) - 1] & 4294967295L) + b.bG(data).getLength();

			this.header.setValue((int)(this.table.getOffsets()[(this.table.getCount() & 0xFFFF)] & 4294967295L));
			updateRemaining();

			return new BlockRef(this.blocks.size(), this.index).toLong();
		}

		/**
		 * All offsets are recomputed because a new length shifts later items: header size 2 and
		 * items of 10 and 5 bytes give [2, 12, 17] and value 17.
		 */
		public final void rewriteData(BlockRef blockRef, byte[] data)
		{
			writeData(blockRef, data);

			int offset = this.header.getSize();
			this.table.getOffsets()[0] = offset & 0xFFFF;

			int i = 1;
			while ((i & 0xFFFF) <= (this.table.getCount() & 0xFFFF))
			{
				offset = (offset & 0xFFFF) + (b.bG(this.readBlock(i)).getLength() & 0xFFFF);
				this.table.getOffsets()[i & 0xFFFF] = offset & 0xFFFF;
				i++;
			}

			this.header.setValue(offset);
			updateRemaining();
		}

		/**
		 * Example: usedSize 8000 with an item growing from 100 to 250 bytes leaves 8176 - 8150 =
		 * 26, so it fits.
		 */
		public final boolean canFit(BlockRef blockRef, int size)
		{
			return 8176 - ((usedSize() - this.readData(blockRef).length) + size) >= 0;
		}

		/**
		 * The extra 2 bytes pay for the offset entry that appendData adds.
		 */
		public final boolean hasRoomFor(int size)
		{
			return this.remaining >= size + 2;
		}

		/**
		 * parseTable reads the table at the header value, so each pad byte placed before the table
		 * also raises the value to lastSector + 1.
		 */
		public final byte[] serialize(boolean allowChain)
		{
			boolean pad = false;
			boolean chain = false;

			com.belvovio.parser.internal.c.a.e.s.io.d ms = new com.belvovio.parser.internal.c.a.e.s.io.d();
			try
			{
				c writer = new c(ms);

				if (allowChain)
				{
					// With one byte left, that byte becomes zero fill before the table; otherwise
					// the table follows the data and the fill comes after it.
					if (this.remaining <= 2)
					{
						if (this.remaining == 1)
						{
							this.header.setValue((int)((this.lastSector() & 0xFFFFFFFFL) + 1));
						}
						else
						{
							chain = true;
						}
					}
					else if ((this.lastSector() & 0xFFFFFFFFL) % 2 != 0)
					{
						// An odd data end gets a pad byte so the table starts at an even position.
						this.header.setValue((int)((this.lastSector() & 0xFFFFFFFFL) + 1));
						this.remaining--;

						pad = true;
						chain = true;
					}
					else
					{
						chain = true;
					}
				}
				else if ((this.header.getValue() & 0xFFFF) % 2 != 0)
				{
					this.header.setValue((int)((this.lastSector() & 0xFFFFFFFFL) + 1));
					pad = true;
				}

				writer.a(this.header.getValue());

				RootHeader root = com.belvovio.parser.internal.c.a.e.i.ht.b.a(this.header, RootHeader.class);
				if (root != null)
				{
					writer.a(root.getMarker());
					writer.a((byte)root.getType());
					writer.a(root.getSector());

					byte[] nibbles = new byte[4];
					for (int i = 0, j = 0; i < nibbles.length; i++)
					{
						// The odd-numbered field takes the high nibble: fields 0 and 1 holding 15
						// and 0 pack to 0x0F.
						nibbles[i] |= (byte)(root.getFields()[(j + 1)]);
						nibbles[i] = (byte)((nibbles[i] & 0xFF) << 4);
						j++;

						nibbles[i] |= (byte)(root.getFields()[(j - 1)]);
						j++;
					}

					writer.a(nibbles);
				}

				AllocationTable allocTable = com.belvovio.parser.internal.c.a.e.i.ht.b.a(this.header, AllocationTable.class);
				if (allocTable != null)
				{
					byte[] nibbles = new byte[64];
					for (int i = 0, j = 0; i < nibbles.length; i++)
					{
						nibbles[i] |= (byte)(allocTable.getNibbles()[(j + 1)]);
						nibbles[i] = (byte)((nibbles[i] & 0xFF) << 4);
						j++;

						nibbles[i] |= (byte)(allocTable.getNibbles()[(j - 1)]);
						j++;
					}

					writer.a(nibbles);
				}

				for (int i = 1; (i & 0xFFFF) <= this.blocks.size(); i++)
				{
					writer.a(this.readBlock(i));
				}

				if (pad)
				{
					writer.a((byte)0);
				}

				// Reached only when remaining is 1.
				if (allowChain && !chain)
				{
					writer.a(new byte[this.remaining]);
				}

				writer.a((short)this.table.getCount());
				writer.a((short)this.table.getFirst());

				for (long next : this.table.getOffsets())
				{
					writer.a((short)(next & 4294967295L));
				}

				// Fill the rest of the block up to its fixed size.
				if (chain)
				{
					this.remaining = 8176 - (int)writer.a().getLength();
					writer.a(new byte[this.remaining]);
				}

				writer.c();

				return ms.toArray();
			}
			finally
			{
				if (ms != null)
				{
					ms.dispose();
				}
			}
		}

		private void updateRemaining()
		{
			this.remaining = 8176 - this.usedSize();
		}

		/**
		 * Example: a SimpleHeader, one 10-byte item and two offsets give 2 + 10 + 4 + 4 = 20; the
		 * 4 covers count and first.
		 */
		final int usedSize()
		{
			int size = this.header.getSize();
			for (int i = 0; i < this.blocks.size(); i++)
			{
				size += this.blocks.get_Item(i).length;
			}
			size += 4 + (this.table.getOffsets().length * 2);
			return size;
		}

		private long lastSector()
		{
			return this.table.getOffsets()[this.table.getOffsets().length - 1];
		}
	}
}
