/*
 * Reads and rewrites the small blocks kept in one node's data, split into numbered slices, each a
 * page holding a header, the block bytes and an offset table marking where each block ends.
 * Construction resolves the node's block tree, caches slice 0, counts the slices and loads the
 * highest one as the group that takes appended blocks. Reads map a BlockId through locate and
 * loadSlice to a byte range. Writes change a BlockGroup in memory; writeGroup stores it, reopens
 * the node and refreshes slice 0, and a full last group is stored, marked in its parent's header
 * and replaced.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.lang.StringFormatter;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class NodeStream {
	/**
	 * In-memory copy of one slice: blocks keyed by BlockId, the header and the offset table;
	 * addBlock and replaceBlock keep all three consistent so serialize can rebuild the page.
	 */
	static class BlockGroup {
		private Dictionary<BlockId, byte[]> blocks = new Dictionary<BlockId, byte[]>();

		private final int index;

		private IndexHeader header;

		private OffsetTable offsets;

		/**
		 * Bytes still unused in the 8176-byte page, recomputed after each change; serialize may
		 * also lower it when it pads.
		 */
		private int freeSpace;

		public BlockGroup(int index, IndexHeader header, OffsetTable offsets,
				Dictionary<BlockId, byte[]> blocks) {
			this.header = header;
			this.offsets = offsets;
			this.blocks = blocks;
			this.index = index;
			// Must run after header, offsets and blocks are assigned, because the used-space count
			// reads all three.
			updateFreeSpace();
		}

		public int getIndex() {
			return this.index;
		}

		public IndexHeader getHeader() {
			return this.header;
		}

		public void setHeader(IndexHeader value) {
			this.header = value;
		}

		public Dictionary<BlockId, byte[]> getBlocks() {
			return this.blocks;
		}

		/**
		* Returns the block reference for the new block
		*/
		public BlockId addBlock(byte[] blockData) {
			// Indices start at 1 and follow insertion order, so the new block takes size + 1 and
			// the group's own index as its level.
			BlockId blockId = new BlockId(getBlocks().size() + 1, this.index);
			// The offset table then gains one entry equal to the previous end plus the block
			// length (end 120 and a 30-byte block give 150), and the header length is set to that
			// end.
			getBlocks().addItem(blockId, blockData);

			// update the offset table
			this.offsets.grow();

			// update the last offset
			offsets.getOffsets()[this.offsets.getLastIndex() & 0xffff] = (this.offsets
					.getOffsets()[(this.offsets.getLastIndex() & 0xffff) - 1]
					& 0xffffffffL) + blockData.length;

			// update the length in the header
			this.header
					.setLength((int) (this.offsets.getOffsets()[this.offsets
							.getLastIndex() & 0xffff] & 0xffffffffL));

			// Recomputed last because the header, block set and offset count have all changed.
			updateFreeSpace();
			return blockId;
		}

		/**
		* Replaces a block and updates the offsets.
		*/
		public void replaceBlock(BlockId blockId, byte[] blockData) {
			// Every offset is rebuilt from the header size by summing block lengths in index
			// order, since a size change shifts all later blocks; e.g. header size 4 and blocks of
			// 10 and 6 bytes give offsets 4, 14, 20 and length 20.
			getBlocks().set_Item(blockId, blockData);

			// update the offsets
			int offset = this.header.getHeaderSize();

			// The first entry is always the header size
			offsets.getOffsets()[0] = offset & 0xffff;

			// Each index from 1 to the table's last index needs a block in the map; sums and
			// stored entries are kept to 16 bits.
			for (int i = 1; (i & 0xffff) <= (this.offsets.getLastIndex() & 0xffff); i++) {
				BlockId id = new BlockId(i, this.index);

				offset = (offset & 0xffff)
						+ (this.blocks.get_Item(id).length & 0xffff);

				offsets.getOffsets()[(i) & 0xffff] = offset & 0xffff;
			}

			this.header.setLength(offset);
			updateFreeSpace();
		}

		/**
		* Returns true if the replaced block would fit in the existing buffer (= the block group doesn't exceed the page size limit) 
		*/
		public boolean canFit(final BlockId blockId, final int newLength) {
			// Swaps the old block length for the new one in the used-space total; with 8000 used
			// and a 100-byte block, a 250-byte replacement fits (8150) but a 300-byte one does not
			// (8200).
			return 8176
					- (computeUsedSpace()
							- this.blocks.get_Item(blockId).length + newLength) >= 0;
		}

		public boolean hasRoom(final int requiredLength) {
			// The extra 2 bytes pay for the new offset-table entry, so 50 free bytes allow at most
			// a 48-byte block.
			return this.freeSpace >= requiredLength + 2;
		}

		/**
		* Builds an updated version of a block group
		*/
		public byte[] serialize(boolean isFileEnd) {
			// blocksPadded adds one zero byte after the blocks; finalPadded fills the rest of the
			// page with zeros after the offset table.
			boolean blocksPadded = false;
			boolean finalPadded = false;
			MemoryStream ms = new MemoryStream();
			try {
				BinaryWriter writer = new BinaryWriter(ms);

				if (isFileEnd) {
					// With at most two bytes spare, a single spare byte becomes a zero right after
					// the blocks and is counted in the length; zero or two spare bytes fall
					// through to the page fill.
					if (this.freeSpace <= 2) {
						if (this.freeSpace == 1) {
							this.header
									.setLength((int) ((this.lastOffset() & 0xffffffffL) + 1L));

						} else {
							finalPadded = true;
						}
					} else if ((this.lastOffset() & 0xffffffffL) % 2L != 0L) {
						this.header
								.setLength((int) ((this.lastOffset() & 0xffffffffL) + 1L));
						this.freeSpace -= 1;
						blocksPadded = true;
						finalPadded = true;
					} else {
						finalPadded = true;
					}
				} else {
					// Away from the file end only the length is evened out and no page fill is
					// written, so the output is just as long as its contents.
					if ((this.header.getLength() & 0xffff) % 2 != 0) {
						this.header
								.setLength((int) ((this.lastOffset() & 0xffffffffL) + 1L));
						blocksPadded = true;
					}
				}

				// the header
				writer.write(this.header.getLength());

				// Node headers add marker, level byte and key after the length, then eight 4-bit
				// slots packed into four bytes.
				if (this.header instanceof NodeHeader) {
					NodeHeader nodeHeader = (NodeHeader) this.header;
					writer.write(nodeHeader.getMarker());
					writer.write((byte) nodeHeader.getLevel());
					writer.write(nodeHeader.getKey().getValue());

					// pack two 4-bit slot values into each byte
					byte[] temp = new byte[4];
					int xValue = 0;

					for (int i = 0; i < temp.length; i++) {
						// Each byte holds slot 2i+1 in its high nibble and slot 2i in its low
						// nibble; with 4-bit slot values 0xf and 0x3 for slots 0 and 1 it becomes
						// 0x3f.
						temp[i] |= nodeHeader.getSlots()[(xValue + 1)];

						temp[i] = (byte) ((temp[i] & 0xff) << 4);
						xValue += 1;

						temp[i] |= nodeHeader.getSlots()[(xValue - 1)];
						xValue += 1;
					}

					writer.write(temp);
				}

				// Large index pages pack 128 slots into 64 bytes in the same nibble order.
				if (this.header instanceof LargeIndexPage) {
					LargeIndexPage page = (LargeIndexPage) this.header;
					// pack two 4-bit slot values into each byte
					byte[] temp = new byte[64];
					int xValue = 0;

					for (int i = 0; i < temp.length; i++) {
						temp[i] |= page.getSlots()[(xValue + 1)];

						temp[i] = (byte) ((temp[i] & 0xff) << 4);
						xValue += 1;

						temp[i] |= page.getSlots()[(xValue - 1)];
						xValue += 1;
					}

					writer.write(temp);
				}

				// blocks
				for (int i = 1; (i & 0xffff) <= this.blocks.size(); i++) {
					// Blocks are written in index order 1..size so their positions match the
					// offset table.
					BlockId blockKey = new BlockId(i, this.index);

					byte[] blockData = this.blocks.get_Item(blockKey);
					writer.write(blockData);
				}

				if (blocksPadded) {
					writer.write((byte) 0);
				}

				// Reached only when free space was exactly 1: that byte is the zero counted in the
				// length set above.
				if (isFileEnd && !finalPadded) {
					writer.write(new byte[this.freeSpace]);
				}

				// offsets
				writer.write(this.offsets.getLastIndex());
				writer.write(this.offsets.getFirstIndex());

				// Every entry is written, including the first one, which holds the header size.
				for (long value : this.offsets.getOffsets()) {
					writer.write((int) (value & 0xffffffffL));
				}

				if (finalPadded) {
					// The filler size is measured from what has been written so far, so the page
					// ends at 8176 bytes, and freeSpace is left holding that filler size.
					this.freeSpace = 8176 - (int) writer.getBaseStream().getLength();
					writer.write(new byte[this.freeSpace]);
				}

				writer.flush();
				return ms.toArray();
			} finally {
				if (ms != null) {
					// The stream is disposed even if writing throws; the array was already taken
					// on the normal path.
					ms.dispose();
				}
			}
		}

		private void updateFreeSpace() {
			this.freeSpace = 8176 - computeUsedSpace();
		}

		/**
		* Calculates the used space in the buffer
		*/
		private int computeUsedSpace() {
			// Header size plus all block bytes plus 4 bytes of table counts and 2 per offset
			// entry; e.g. header 4, blocks of 10 and 6 and three entries give 30, leaving 8146
			// free.
			int headerSinglePageBlockSize = 0;

			headerSinglePageBlockSize += this.header.getHeaderSize();

			for (final byte[] blockData : this.getBlocks().getValues()) {
				headerSinglePageBlockSize += blockData.length;
			}

			// offset table
			headerSinglePageBlockSize += (4 + this.offsets.getOffsets().length * 2);
			return headerSinglePageBlockSize;
		}

		private long lastOffset() {
			// The last entry is the end of the last block, as addBlock and replaceBlock keep it.
			return this.offsets.getOffsets()[this.offsets.getOffsets().length - 1];
		}
	}

	/**
	 * Result of locate: a block's start and length within its slice's data, plus the slice, which
	 * is null when the id's index is 0.
	 */
	static class SliceInfo {
		private final long offset;

		private final long size;

		private final BlockBuffer slice;

		public SliceInfo(long offset, long size, BlockBuffer slice) {
			this.offset = offset;
			this.size = size;
			this.slice = slice;
		}

		public long getOffset() {
			return this.offset;
		}

		public long getSize() {
			return this.size;
		}

		public BlockBuffer getSlice() {
			return this.slice;
		}
	}

	private final PstStorage reader;

	/**
	 * Root of the node's block tree; replaced after every write because the stored reference
	 * changes.
	 */
	private BlockNode block;

	/**
	 * Cached slice 0, reloaded whenever group 0 is written.
	 */
	private BlockBuffer firstSlice;

	/**
	 * The group that receives appended blocks; createBlock replaces it, and it is only stored by
	 * flush or when it overflows.
	 */
	private BlockGroup lastGroup;

	private NodeId nodeId;

	/**
	 * Number of slices; groups with an index below it already exist in storage, and writeGroup
	 * raises it by one when writing past the end.
	 */
	private int blockCount;

	/**
	* Creates a new node stream.
	*/
	public NodeStream(long id, PstStorage reader) {
		this(new NodeId(id), reader);
	}

	/**
	* Creates a new node stream.
	*/
	public NodeStream(NodeId nodeId, PstStorage reader) {
		// A zero node id is rejected before the node is looked up.
		if ((nodeId.getValue() & 0xffffffffL) == 0) {
			throw new ArgumentException("Node Id can not be zero", "nid");
		}

		if (reader == null) {
			throw new ArgumentNullException("reader");
		}

		this.nodeId = nodeId;
		this.reader = reader;

		this.block = reader.findNode(this.nodeId);

		// An empty block entry means the node could not be resolved.
		if (this.block.getEntry().getBlockRef().getId() == 0
				&& (this.block.getEntry().getFlags() & 0xffff) == 0
				&& (this.block.getEntry().getSize() & 0xffffffffL) == 0) {
			throw new FileCorruptedException("The file appears to be corrupted.");
		}

		// Needs nodeId, reader and block set, since every slice load reads through them.
		initialize();
	}

	/**
	* Creates a new node stream.
	*/
	public NodeStream(NodeId nodeId, PstStorage reader, BlockNode block) {
		// Uses the supplied block instead of a lookup, so no empty-entry check is made.
		if ((nodeId.getValue() & 0xffffffffL) == 0) {
			throw new ArgumentException("Node Id can not be zero", "nid");
		}

		if (reader == null) {
			throw new ArgumentNullException("reader");
		}

		if (block == null) {
			throw new ArgumentNullException("block");
		}

		this.nodeId = nodeId;
		this.reader = reader;
		this.block = block;
		initialize();
	}

	/**
	* Returns the block slice buffer
	*/
	BlockBuffer getFirstSlice() {
		return this.firstSlice;
	}

	NodeId getNodeId() {
		return this.nodeId;
	}

	/**
	* Returns the block node
	*/
	BlockNode getBlock() {
		return this.block;
	}

	/**
	* Returns the pst storage object
	*/
	PstStorage getReader() {
		return this.reader;
	}

	/**
	* Returns the number of blocks used by the node.
	*/
	int getBlockCount() {
		return this.blockCount;
	}

	void setBlockCount(int value) {
		this.blockCount = value;
	}

	/**
	* Returns the slice at the specified index.
	*/
	public BlockBuffer loadSlice(int sliceIndex) {
		int originalSliceIndex = sliceIndex;
		DataChunk dataChunk = null;

		BlockBuffer slice = new BlockBuffer();

		// Type 0 is a single data block, so only slice 0 exists.
		if (this.block.getBlockType() == 0 && sliceIndex > 0) {
			throw new ArgumentOutOfRangeException(StringFormatter.format(sliceIndex),
					"Index out of range. This is a single-block configuration");
		}
		// Slice 0 is parsed with the node header; later slices use either a large index page or a
		// summary header.
		if (sliceIndex == 0) {
			switch (this.block.getBlockType()) {
			// A Data Block
			case 0:
				dataChunk = TypeUtils.tryCast(
					this.block, DataChunk.class);

				break;
			// A Block Index Node
			case 1:
				BlockIndexNode indexNode = TypeUtils.tryCast(
					this.block, BlockIndexNode.class);

				if (indexNode != null) {
					dataChunk = indexNode.getBlock(this.reader.getStore(),
							sliceIndex);
				}

				break;
			case 2:
				BlockIndexRoot indexRoot = TypeUtils.tryCast(
					this.block, BlockIndexRoot.class);

				if (indexRoot != null) {
					final int[] tempIndex = new int[] { sliceIndex };
					dataChunk = indexRoot.findBlock(this.reader.getStore(),
							tempIndex);
					int index = tempIndex[0];
				}
				break;
			}
			if (dataChunk != null) {
				// NodeHeader
				slice.setHeader(this.reader.parseHeader(dataChunk));
			}
		} else if (sliceIndex > 0) {
			switch (this.block.getBlockType()) {
			// A Block Index Node
			case 1:
				BlockIndexNode indexNode = TypeUtils.tryCast(
					this.block, BlockIndexNode.class);

				if (indexNode != null) {
					dataChunk = indexNode.getBlock(this.reader.getStore(),
							sliceIndex);
				}

				break;
			case 2:
				BlockIndexRoot indexRoot = TypeUtils.tryCast(
					this.block, BlockIndexRoot.class);

				if (indexRoot != null) {
					final int[] tempIndex = new int[] { sliceIndex };
					dataChunk = indexRoot.findBlock(this.reader.getStore(),
							tempIndex);
					int index = tempIndex[0];
				}
				break;
			}
			// Slices 8, 136, 264, and so on carry large index pages, the same rule createBlock and
			// updateBlocks use; slice 9 gets a summary header.
			if (originalSliceIndex != 0 && (originalSliceIndex - 8) % 128 == 0) {
				//Large index header
				slice.setHeader(this.reader.parseIndex(dataChunk));
			} else {
				slice.setHeader(this.reader.parseSummary(dataChunk));
			}
		}

		// Offset table
		slice.setOffsets(this.reader.parseBlock(dataChunk, slice.getHeader()));
		// Slice data
		slice.setData(dataChunk.getData());
		return slice;
	}

	/**
	* Returns the block data with the specified block id.
	*/
	public byte[] readBlock(BlockId id) {
		// Index 0 names no block, so null is returned instead of data.
		if ((id.getIndex() & 0xffff) == 0) {
			return null;
		}

		SliceInfo sliceInfo = locate(id);
		// The buffer has the block's length from the offset table and receives the bytes starting
		// at the block's offset in the slice.
		byte[] data = new byte[(int) (sliceInfo.getSize() & 0xffffffffL)];

		if (sliceInfo.getSlice() != null) {
			ArrayCopy
					.copy(Array.boxing(sliceInfo.getSlice().getData()),
							(int) (sliceInfo.getOffset() & 0xffffffffL),
							Array.boxing(data), 0,
							Array.boxing(data).getLength());
		}

		return data;
	}

	SliceInfo locate(BlockId id) {
		BlockBuffer slice = null;
		long startOffset = 0;
		long size = 0;

		// Level 0 uses the cached first slice; any other level reloads its slice on every call.
		if ((id.getIndex() & 0xffff) != 0) {
			if ((id.getLevel() & 0xffff) == 0) {
				slice = getFirstSlice();
			} else {
				slice = loadSlice(id.getLevel() & 0xffff);
			}

			long[] offsets = slice.getOffsets().getOffsets();
			// Block i spans offsets[i-1] to offsets[i]; with offsets 4, 14, 20, block 2 starts at
			// 14 and is 6 bytes long.
			startOffset = offsets[(id.getIndex() & 0xffff) - 1];
			size = (offsets[id.getIndex() & 0xffff] & 0xffffffffL)
					- (startOffset & 0xffffffffL);
		}

		return new SliceInfo(startOffset, size, slice);
	}

	/**
	 * Reads every block 1..lastIndex of the slice into a fresh map; for levels other than 0 each
	 * readBlock reloads the slice again.
	 */
	BlockGroup loadGroup(int level) {
		Dictionary<BlockId, byte[]> blocks = new Dictionary<BlockId, byte[]>();
		BlockBuffer slice = loadSlice(level & 0xffff);

		for (int i = 1; (i & 0xffff) <= (slice.getOffsets().getLastIndex() & 0xffff); ++i) {
			BlockId blockKey = new BlockId(i, level);
			byte[] blockData = readBlock(blockKey);
			blocks.addItem(blockKey, blockData);
		}

		return new BlockGroup(level, slice.getHeader(), slice.getOffsets(),
				blocks);
	}

	/**
	* Returns a newly created block id for the specified block data.
	*/
	BlockId createBlock(byte[] blockData) {
		// The new group takes the next slice number, one past the stored ones.
		int level = this.getBlockCount() & 0xffff;
		IndexHeader header = null;

		if ((level - 8) % 128 == 0) {
			//Large index header
			LargeIndexPage largeHeader = new LargeIndexPage(66
					+ Array.boxing(blockData).getLength());
			for (int i = 0; i < Array.boxing(largeHeader.getSlots())
					.getLength(); i++) {
				largeHeader.getSlots()[i] = 0;
			}

			header = largeHeader;
		} else {
			//Small index header
			header = new SmallIndexHeader(2
					+ Array.boxing(blockData).getLength());
		}

		// A two-entry table: the header size, then that plus the block length.
		OffsetTable offsets = new OffsetTable(0, 1);
		offsets.getOffsets()[0] = header.getHeaderSize();
		offsets.getOffsets()[1] = header.getHeaderSize()
				+ Array.boxing(blockData).getLength();
		BlockId id = new BlockId(1, level);
		Dictionary<BlockId, byte[]> blocks = new Dictionary<BlockId, byte[]>();
		blocks.addItem(id, blockData);
		// The previous last group is dropped here, so callers must have stored it first.
		this.lastGroup = new BlockGroup(id.getLevel(), header, offsets, blocks);
		return id;
	}

	void flush(boolean isFileEnd) {
		writeGroup(this.lastGroup, isFileEnd);
	}

	/**
	 * Stores the last group as a new block, registers its header and reopens the node from the
	 * returned id; blockCount is not changed here.
	 */
	BlockHandle writeLastGroup(boolean isFileEnd) {
		byte[] blockData = this.lastGroup.serialize(isFileEnd);
		BlockHandle bref = this.reader.getStore().writeBlock(blockData, true);
		BlockHeader blockHeader = new BlockHeader(bref, Array.boxing(blockData)
				.getLength(), 2);
		this.reader.getStore().addHeader(blockHeader);
		this.block = this.reader.openNode(bref.getId());
		if ((this.lastGroup.getIndex() & 0xffff) == 0) {
			this.firstSlice = this.loadSlice(0);
		}

		return bref;
	}

	void writeGroup(BlockGroup group, boolean isFileEnd) {
		byte[] blockData = group.serialize(isFileEnd);
		BlockHandle bref;
		// An existing slice is overwritten through its reference; otherwise a new one is appended;
		// e.g. with count 3 group 2 is overwritten, while group 3 is appended and the count
		// becomes 4.
		if ((group.getIndex() & 0xffff) <= (getBlockCount() & 0xffff) - 1) {
			BlockRef blockRef = findBlock(group.getIndex() & 0xffff);
			bref = writeTo(blockRef, blockData);
		} else {
			bref = writeTo((BlockRef) null, blockData);
			setBlockCount((getBlockCount() & 0xffff) + 1);
		}

		// The node is reopened from the returned id so later loads see the new tree; slice 0 is
		// refreshed when it was the group written.
		this.block = this.reader.openNode(bref.getId());
		if ((group.getIndex() & 0xffff) == 0) {
			this.firstSlice = this.loadSlice(0);
		}
	}

	BlockHandle writeTo(BlockRef blockRef, byte[] blockData) {
		// A null reference selects the appending overload.
		BlockHandle bref = (blockRef != null) ? this.block.writeBlock(
				this.nodeId, blockRef, blockData, this.reader.getStore())
				: this.block.writeBlock(this.nodeId, blockData, this.reader.getStore());
		return bref;
	}

	/**
	* Appends a new block to the existing slice and returns its
	* identifier. If the current slice is full, then a new slice is
	* created.
	*/
	BlockId addBlock(byte[] blockData) {
		return appendData(blockData, true);
	}

	BlockId appendData(byte[] data, boolean isFileEnd) {
		// On overflow the order matters: the full group is stored first so blockCount counts it,
		// its parent slot is marked from storage, and only then does createBlock start a group at
		// the new count.
		BlockId currentBlockId;

		// Check if current slice is full
		if (!this.lastGroup.hasRoom(Array.boxing(data).getLength())) {
			// write the old slice to the stream and create a new slice
			this.writeGroup(this.lastGroup, isFileEnd);
			growGroup(this.lastGroup);
			currentBlockId = this.createBlock(data);
		} else {
			// add the block to the current slice
			currentBlockId = this.lastGroup.addBlock(data);
		}

		return currentBlockId;
	}

	boolean updateBlock(BlockId id, byte[] newBlockData, boolean isFileEnd) {
		// A block in the last group is changed in memory only; a block in any other group is
		// loaded, changed and written back at once. False means the new data would not fit.
		if (this.lastGroup.getIndex() == id.getLevel()) {
			if (this.lastGroup.canFit(id, Array.boxing(newBlockData).getLength())) {
				this.lastGroup.replaceBlock(id, newBlockData);
				return true;
			} else {
				return false;
			}
		} else {
			BlockGroup group = loadGroup(id.getLevel());
			if (group.canFit(id, Array.boxing(newBlockData).getLength())) {
				group.replaceBlock(id, newBlockData);
				this.writeGroup(group, isFileEnd);
				return true;
			}
		}

		return false;
	}

	boolean updateBlock(BlockId id, byte[] newBlockData) {
		return updateBlock(id, newBlockData, true);
	}

	/**
	 * Works on the group holding lastBlockId, taking lastGroup when the levels match and loading
	 * it otherwise.
	 */
	void updateBlocks(BlockId lastBlockId,
			SortedList<Long, PropertyContext.PropertyEntry> properties) {
		BlockGroup group;

		if (this.lastGroup.getIndex() == lastBlockId.getLevel()) {
			group = this.lastGroup;
		} else {
			group = loadGroup(lastBlockId.getLevel());
		}

		// replace the last block with the first pending property that fits
		for (PropertyContext.PropertyEntry property : properties.getValues()) {
			// The first external, unmodified property that fits replaces the last block and then
			// holds that block's id.
			if (property.isExternal()
					&& !property.isModified()
					&& (group.canFit(lastBlockId,
							Array.boxing(property.getData()).getLength()))) {
				group.replaceBlock(lastBlockId, property.getData());
				property.setData(lastBlockId);
				break;
			}
		}

		// now add the pending properties
		for (PropertyContext.PropertyEntry property : properties.getValues()) {
			// Remaining eligible properties are appended for as long as each one fits.
			if (property.isExternal()
					&& !property.isModified()
					&& group.hasRoom(Array.boxing(property.getData())
							.getLength())) {
				property.setData(group.addBlock(property.getData()));
			}
		}

		// Group 0 and large pages get slot 0 set to 0xf in their own header; other groups have
		// their slot marked in the parent's header instead.
		if ((group.getIndex() & 0xffff) == 0) {

			NodeHeader header = (NodeHeader) group.getHeader();
			header.getSlots()[0] = 0xf;
			group.setHeader(header);
		} else if (((group.getIndex() & 0xffff) - 8) % 128 == 0) {
			//Large index header
			LargeIndexPage header = (LargeIndexPage) group.getHeader();
			header.getSlots()[0] = 0xf;
			group.setHeader(header);
		} else {
			growGroup(group);
		}

		this.writeGroup(group, true);
	}

	private void growGroup(BlockGroup group) {
		// mark the group's slot in the index header of its parent group
		int headerIndex;
		// Groups 0-7 belong to the header of group 0; others belong to the page at 8 + 128k below
		// them, e.g. group 140 maps to page 136, slot 4.
		if ((group.getIndex() & 0xffff) < 8) {
			headerIndex = 0;
		} else {
			headerIndex = 8 + 128 * (((group.getIndex() & 0xffff) - 8) / 128);
		}

		// The parent is read back from storage, changed and rewritten at once.
		BlockGroup parentGroup = this.loadGroup(headerIndex);

		if ((headerIndex & 0xffff) == 0) {
			NodeHeader header = (NodeHeader) parentGroup.getHeader();
			header.getSlots()[(group.getIndex() & 0xffff)
					- (headerIndex & 0xffff)] = 0xf;
			parentGroup.setHeader(header);

		} else {
			LargeIndexPage header = (LargeIndexPage) parentGroup.getHeader();
			// update the slot.
			header.getSlots()[(group.getIndex() & 0xffff)
					- (headerIndex & 0xffff)] = 0xf;
			parentGroup.setHeader(header);

		}

		this.writeGroup(parentGroup, true);
	}

	/**
	* Initializes properties of the block node.
	*/
	private void initialize() {
		// Determine first slice
		this.firstSlice = loadSlice(0);
		// Determine number of slices
		setBlockCount(countSlices());
		// Must follow the count; with one slice the last group is slice 0.
		this.lastGroup = loadGroup((getBlockCount() & 0xffff) - 1);
	}

	/**
	* Returns the number of slices used by the node.
	*/
	private int countSlices() {
		// A lone data chunk is one slice; an index node counts its items.
		if (this.block instanceof DataChunk) {
			return 1;
		}

		BlockIndexNode indexNode = TypeUtils.tryCast(
			this.block, BlockIndexNode.class);
		if (indexNode != null) {
			return indexNode.getItemCount();
		}

		BlockIndexRoot indexRoot = TypeUtils.tryCast(
			this.block, BlockIndexRoot.class);
		if (indexRoot == null) {
			return 0;
		}

		// A root sums its children's item counts; any other block type counts as 0.
		int count = 0;
		for (BlockRef blockRef : indexRoot.getBlockIds()) {
			indexNode = (BlockIndexNode) this.reader.resolveNode(blockRef);
			count += (indexNode.getItemCount() & 0xffff);
		}
		return count;
	}

	private BlockRef findBlock(int blockIndex) {
		// A single data block has only slice 0.
		if (this.block.getBlockType() == 0 && blockIndex > 0) {
			throw new ArgumentOutOfRangeException(
					StringFormatter.format(blockIndex),
					"Index out of range. This is a single-block configuration");
		}

		// Return the current reference
		if (this.block instanceof DataChunk && blockIndex == 0) {
			return this.block.getEntry().getBlockRef();
		}

		BlockIndexNode indexNode = TypeUtils.tryCast(
			this.block, BlockIndexNode.class);
		if (indexNode != null) {
			return (BlockRef) indexNode.getBlockIds().get_Item(blockIndex);
		}

		BlockIndexRoot indexRoot = TypeUtils.tryCast(
			this.block, BlockIndexRoot.class);
		if (indexRoot != null) {
			// Walks the children, subtracting each one's count; with counts 5 and 7, index 6
			// becomes entry 1 of the second child.
			for (BlockRef blockRef : indexRoot.getBlockIds()) {
				indexNode = (BlockIndexNode) this.reader.resolveNode(blockRef);
				if (indexNode != null) {
					if (blockIndex < indexNode.getBlockIds().size()) {
						return (BlockRef) indexNode.getBlockIds().get_Item(blockIndex);
					}

					// This node doesn't have enough block references. Discount them and
					// continue to the next node.
					blockIndex -= indexNode.getBlockIds().size();
				}
			}
		}

		// Null when the index lies past every child or the block type matches none of the cases.
		return null;
	}

}
