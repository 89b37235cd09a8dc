package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Reads and writes variable-size items stored in a chain of pages. Page 0 has a NodeHeader, pages
 * 8, 136, 264 and so on have a LargeIndexPage, and all others have a SmallIndexHeader. The field
 * page always holds the last page, and blockIndex holds the page count.
 */
class PageStream
{
	private final NodeId nodeId;
	private final PstFile reader;
	private BlockRef currentBlock;
	private int blockIndex;
	private BlockPage page;
	
	/// <summary>
	/// Initializes a new instance of the <see cref="PageStream"/> class.
	/// </summary>
	/// <param name="nid">Node identifier.</param>
	PageStream(NodeId nid, PstFile reader)
	{
		// Only the low 32 bits are tested for zero. A null nid fails here before any argument
		// check.
		if ((nid.getValue() & 0xFFFFFFFFL) == 0)
			throw new ArgumentException("Node Id can not be zero", "nid");
		if (reader == null)
			throw new ArgumentNullException("reader");

		nodeId = nid;
		this.reader = reader;

		// Without an NBT entry, currentBlock stays null and the pages are loaded from a null
		// reference.
		FolderEntry entry = this.reader.getNbtEntry(getNodeId());
		if (entry != null)
			currentBlock = entry.getDataRef();

		page = loadLastPage();
	}
	/// <summary>
	/// Initializes a new instance of the <see cref="PageStream"/> class.
	/// </summary>
	/// <param name="blockData">Block data.</param>
	PageStream(byte[] blockData, PstFile reader)
	{
		if (blockData == null)
			throw new ArgumentNullException("blockData");
		if (reader == null)
			throw new ArgumentNullException("reader");
		nodeId = null;
		currentBlock = null;
		this.reader = reader;
		// A value of 1 with page index 0 lets getRootKey read the key from this single in-memory
		// page.
		blockIndex = 1;
		// There is no parent block and the index is 0, so the bytes are parsed with a root
		// NodeHeader layout.
		page = readPage(blockData, currentBlock, 0);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="PageStream"/> class.
	/// </summary>
	/// <param name="blockRef">Block reference.</param>
	/// <param name="nid">Nid sub.</param>
	PageStream(BlockRef blockRef, NodeId nid, PstFile reader)
	{
		if ((nid.getValue() & 0xFFFFFFFFL) == 0)
			throw new ArgumentException("Node Id can not be zero", "nidSub");
		if (reader == null)
			throw new ArgumentNullException("reader");
		nodeId = nid;
		this.reader = reader;
		currentBlock = findBlockForNode(blockRef, nid);
		page = loadLastPage();
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="PageStream"/> class.
	/// </summary>
	/// <param name="pageType">Page type.</param>
	PageStream(int pageType, PstFile reader)
	{
		if (reader == null)
			throw new ArgumentNullException("reader");

		nodeId = null;
		currentBlock = null;
		this.reader = reader;
		blockIndex = 0;
		// createPage raises blockIndex to 1, so the trailer item below lands in page 0.
		page = createPage(pageType);

		if (pageType == 0xBC)
			initRootTrailer();
		else if (pageType == 0x7C)
			initSecondTrailer();
	}

	/// <summary>
	/// Gets the node identifier.
	/// </summary>
	public NodeId getNodeId()
	{
		return nodeId;
	}

	/// <summary>
	/// Reads the item.
	/// </summary>
	/// <returns>The item.</returns>
	/// <param name="blockId">Block identifier.</param>
	byte[] readItem(BlockId blockId)
	{
		// A BlockId's level is its page index. Items on the last page are served from memory, and
		// other pages are reloaded from storage on each call.
		if (page.getBlockIndex() == blockId.getLevel())
			return page.getItems().get_Item(blockId);

		BlockPage blockPage = getPage(blockId.getLevel() & 0xFFFF);
		if (blockPage != null)
			return blockPage.getItems().get_Item(blockId);

		return null;
	}


	/// <summary>
	/// Appends the item.
	/// </summary>
	/// <param name="data">Data.</param>
	BlockId writeItem(byte[] data)
	{
		// The extra 2 bytes checked by hasCapacityFor cover the new offset entry. A full page is
		// committed, marked free in its usage table, and replaced by an empty page.
		if (!page.hasCapacityFor(Array.boxing(data).getLength()))
		{
			commitPage(page, true);
			markBlockFree(page);
			page = newPage();
		}
		return page.appendItem(data);
	}

	/// <summary>
	/// Updates the item.
	/// </summary>
	/// <param name="blockId">Block identifier.</param>
	/// <param name="data">Data.</param>
	boolean updateItem(BlockId blockId, byte[] data)
	{
		// Changes to the last page stay in memory until flush. Changes to any other page are
		// committed at once. A false result means the item did not fit and nothing changed.
		if (page.getBlockIndex() == blockId.getLevel())
		{
			if (page.hasRoomFor(blockId, Array.boxing(data).getLength()))
			{
				page.replaceItem(blockId, data);
				return true;
			}
		}
		else
		{
			BlockPage blockPage = getPage(blockId.getLevel() & 0xFFFF);
			if (blockPage.hasRoomFor(blockId, Array.boxing(data).getLength()))
			{
				blockPage.replaceItem(blockId, data);
				commitPage(blockPage, true);
				return true;
			}
		}
		return false;
	}

	/// <summary>
	/// Flush this instance.
	/// </summary>
	BlockHandle flush()
	{
		// The page is not padded to full size here. It is reloaded afterwards so that page
		// reflects what was written.
		byte[] bytes = page.serialize(false);
		BlockHandle handle = writeBlock(page.getParentBlock(), bytes);
		currentBlock = handle.getBlockRef();
		page = loadLastPage();
		return handle;
	}

	/// <summary>
	/// Gets the root key.
	/// </summary>
	BlockId getRootKey()
	{
		// This applies when only the root page exists. Otherwise the root page is loaded from
		// storage.
		if (blockIndex == 1 && (page.getBlockIndex() & 0xFFFF) == 0)
			return ((NodeHeader)page.getHeader()).getKey();

		BlockPage blockPage = getPage(0);
		return ((NodeHeader)blockPage.getHeader()).getKey();
	}

	/// <summary>
	/// Creates a new page.
	/// </summary>
	/// <returns>The page.</returns>
	private BlockPage newPage()
	{
		PageHeader header;
		// Every 128th page starting at 8 carries a large usage table, for example pages 8, 136 and
		// 264. The length starts at 66, the header size, which means an empty page.
		if ((blockIndex - 8) % 128 == 0)
		{
			header = new LargeIndexPage(66);
			for (int i = 0; i < Array.boxing(((LargeIndexPage)header).getSlots()).getLength(); i++)
				((LargeIndexPage)header).getSlots()[i] = 0;
		}
		else
		{
			header = new SmallIndexHeader(2);
		}
		// The single entry marks where the first item starts, right after the header.
		OffsetTable offsetTable = new OffsetTable(0, 0);
		((OffsetTable)offsetTable).getOffsets()[0] = header.getHeaderSize();
		// The index is taken before the increment, so blockIndex stays equal to the page count.
		int index = blockIndex;
		blockIndex++;
		return new BlockPage(null, index, header, offsetTable, new Dictionary<BlockId, byte[]>());
	}

	/// <summary>
	/// Creates the page.
	/// </summary>
	/// <returns>The page.</returns>
	/// <param name="pageType">Page type.</param>
	private BlockPage createPage(int pageType)
	{
		BlockId blockId;

		// The second trailer gets BlockId(2, 0), and every other page type gets BlockId(1, 0).
		if (pageType == 0x7C)
			//second trailer
			blockId = new BlockId(2, 0);
		else
			//root/data trailer
			blockId = new BlockId(1, 0);

		// The initial length of 12 equals the header size, so the page starts empty.
		NodeHeader nodeHeader = new NodeHeader(blockId.getValue(), pageType, 12);
		OffsetTable offsetTable = new OffsetTable(0, 0);
		((OffsetTable)offsetTable).getOffsets()[0] = nodeHeader.getHeaderSize();
		blockIndex++;

		return new BlockPage(null, 0, nodeHeader, offsetTable, new Dictionary<BlockId, byte[]>());
	}

	/// <summary>
	/// Commits the page.
	/// </summary>
	/// <param name="blockPage">Block page.</param>
	/// <param name="localCommit">If set to <c>true</c> local commit.</param>
	private BlockHandle commitPage(BlockPage blockPage, boolean localCommit)
	{		
		byte[] bytes = blockPage.serialize(localCommit);
		BlockHandle handle = writeBlock(blockPage.getParentBlock(), bytes);
		currentBlock = handle.getBlockRef();
		// When the committed page is the last one, it is reloaded so that page and blockIndex
		// match storage.
		if ((blockPage.getBlockIndex() & 0xFFFF) == blockIndex - 1)
			page = loadLastPage();
		return handle;
	}

	/// <summary>
	/// Writes the block.
	/// </summary>
	/// <returns>The block.</returns>
	/// <param name="blockRef">Block reference.</param>
	/// <param name="bytes">Bytes.</param>
	private BlockHandle writeBlock(BlockRef blockRef, byte[] bytes)
	{
		// With an existing block the write goes through its block node. Otherwise a new block is
		// written and registered in the BBT.
		if (currentBlock != null)
			return writeBlockAt(loadBlockData(currentBlock), blockRef, bytes);

		BlockHandle handle = reader.writeBlock(bytes, true);
		BlockHeader blockHeader = new BlockHeader(handle, Array.boxing(bytes).getLength(), 2);
		reader.insertBbtEntry(blockHeader);
		return handle;
	}

	/// <summary>
	/// Writes the block at.
	/// </summary>
	/// <returns>The block at.</returns>
	/// <param name="blockNode">Block node.</param>
	/// <param name="blockRef">Block reference.</param>
	/// <param name="bytes">Bytes.</param>
	private BlockHandle writeBlockAt(BlockNode blockNode, BlockRef blockRef, byte[] bytes)
	{
		return blockRef != null ? blockNode.write(getNodeId(), blockRef, bytes, reader) : blockNode.write(getNodeId(), bytes, reader);
	}

	/// <summary>
	/// Mark a a block free in the block use table.
	/// </summary>
	/// <param name="blockPage">The block page to mark free.</param>
	private void markBlockFree(BlockPage blockPage)
	{
		int pageIndex;

		//locate the index page for this block
		if ((blockPage.getBlockIndex() & 0xFFFF) < 8)
			pageIndex = 0;
		else
			pageIndex = 8 + (128 * (((blockPage.getBlockIndex() & 0xFFFF) - 8) / 128));

		// modify the block use table
		BlockPage blockPage2 = getPage(pageIndex & 0xFFFF);
		// Writing 0x0F into the page's slot marks it free. The owning index page is then
		// committed.
		if ((pageIndex & 0xFFFF) == 0)
		{
			NodeHeader header = (NodeHeader)blockPage2.getHeader();
			// root - use a node header
			// we mark this page as free by modifying the 
			// block use table entry for this item to point
			// to offset 0x000F
			header.getSlots()[(blockPage.getBlockIndex() & 0xFFFF) - (pageIndex & 0xFFFF)] = 0x0F;
			blockPage2.setHeader(header);
		}
		else
		{
			LargeIndexPage header = (LargeIndexPage)blockPage2.getHeader();
			// large index page
			// we mark this page as free by modifying the 
			// block use table entry for this item to point
			// to offset 0x000F
			header.getSlots()[(blockPage.getBlockIndex() & 0xFFFF) - (pageIndex & 0xFFFF)] = 0x0F;
			blockPage2.setHeader(header);
		}
		commitPage(blockPage2, true);
	}

	private BlockPage loadLastPage()
	{
		BlockNode blockData = loadBlockData(currentBlock);


		// The last page index is the count minus 1. A count of 0 gives index -1.
		blockIndex = countBlocks(blockData) & 0xFFFF;
		int index = blockIndex - 1;

		return loadPage(blockData, index);
	}

	private BlockPage getPage(int index)
	{
		return loadPage(loadBlockData(currentBlock), index);
	}

	/// <summary>
	/// Loads the page.
	/// </summary>
	/// <returns>The page.</returns>
	/// <param name="index">Index.</param>
	private BlockPage loadPage(BlockNode blockNode2, int index)
	{
		BlockRef blockRef = getBlockRef(blockNode2, index);
		byte[] data = readBlockData(blockNode2, blockRef);
		return readPage(data, blockRef, index);
	}

	/// <summary>
	/// Reads the page.
	/// </summary>
	/// <returns>The page.</returns>
	/// <param name="data">Data.</param>
	/// <param name="blockRef">Block ref.</param>
	/// <param name="index">Index.</param>
	private BlockPage readPage(byte[] data, BlockRef blockRef, int index)
	{
		Dictionary<BlockId, byte[]> items = new Dictionary<BlockId, byte[]>();
		PageHeader header = readPageHeader(data, index);
		OffsetTable offsetTable = readPageOffsets(data, header.getLength());
		// Item 0 is reserved. Offset entry 0 is the end of the header, so items run from 1 to
		// lastIndex.
		int bid = 1; // start reading after 0x0000

		while ((bid & 0xFFFF) <= (offsetTable.getLastIndex() & 0xFFFF))
		{
			BlockId key = new BlockId(bid, index);
			items.addItem(key, readItemBytes(data, key, offsetTable));

			bid++;
		}

		BlockPage blockPage = new BlockPage(blockRef, index, header, offsetTable, items);
		return blockPage;
	}

	/// <summary>
	/// Count the number of blocks.
	/// </summary>
	/// <returns>The blocks.</returns>
	/// <param name="blockNode">Block.</param>
	private int countBlocks(BlockNode blockNode)
	{
		// A DataChunk is one page. An index node holds its item count. A root sums the counts of
		// its child index nodes. Any other node counts as 0.
		if (blockNode instanceof DataChunk)
		{
			return 1;
		}
		else if (blockNode instanceof BlockIndexNode)
		{
			BlockIndexNode intermediateNode = (BlockIndexNode)blockNode;
			return intermediateNode.getItemCount();
		}
		else if (blockNode instanceof BlockIndexRoot)
		{
			int intermediateNodeCount = 0;
			BlockIndexRoot rootNode = (BlockIndexRoot)blockNode;
			for (BlockRef blockRef : rootNode.getBlockIds())
			{
				BlockIndexNode intermediateNode = (BlockIndexNode)loadBlockData(blockRef);
				intermediateNodeCount += intermediateNode.getItemCount() & 0xFFFF;
			}
			return intermediateNodeCount;
		}
		else
		{
			return 0;
		}
	}

	/// <summary>
	/// Gets the block reference index.
	/// </summary>
	/// <returns>The block reference index.</returns>
	/// <param name="index">Index.</param>
	private BlockRef getBlockRef(BlockNode blockNode2, int index)
	{
		// Type 0 is one data chunk, type 1 is one level of block refs, and type 2 is two levels.
		// Type 2 subtracts each child's size from the index in turn. An index beyond every child
		// gives null.
		if (blockNode2.getType() == 0)
		{
			if (index == 0)
				// Single block simple case
				return currentBlock;
			else
				throw new ArgumentOutOfRangeException(StringFormatter.format(index, com.aspose.email.internal.globalization.Culture.getDefault()), "Index out of range. This is a single-block configuration");
		}
		else if (blockNode2.getType() == 1)
		{
			//Single-level with one or more blocks. Direct referencing
			BlockIndexNode blockIndexNode = TypeUtils.tryCast(blockNode2, BlockIndexNode.class);
			if (blockIndexNode == null)
				return null;
			else
				return blockIndexNode.getBlockIds().get_Item(index);
		}
		else if (blockNode2.getType() == 2)
		{
			BlockIndexRoot blockIndexRoot = TypeUtils.tryCast(blockNode2, BlockIndexRoot.class);
			int idx = index;

			if (blockIndexRoot != null)
			{
				for (BlockRef blockRef : blockIndexRoot.getBlockIds())
				{
					BlockIndexNode blockIndexNode = TypeUtils.tryCast(loadBlockData(blockRef), BlockIndexNode.class);
					if (blockIndexNode != null)
					{
						if (idx < blockIndexNode.getBlockIds().size())
							return blockIndexNode.getBlockIds().get_Item(idx);
						else
							idx -= blockIndexNode.getBlockIds().size();
					}
				}
			}
		}
		return null;
	}

	/// <summary>
	/// Reads the block data from a given reference.
	/// </summary>
	/// <returns>The block data.</returns>
	/// <param name="blockNode2">The node to parse.</param>
	/// <param name="blockRef">The block reference to read.</param>
	private byte[] readBlockData(BlockNode blockNode2, BlockRef blockRef)
	{
		// A missing reference yields null data instead of an exception.
		if (blockRef == null)
			return null;

		if (blockNode2.getType() == 0)
		{
			DataChunk dataChunk = TypeUtils.tryCast(blockNode2, DataChunk.class);
			return dataChunk != null ? dataChunk.getData() : null;
		}
		else if (blockNode2.getType() == 1 || blockNode2.getType() == 2)
		{
			DataChunk dataChunk = TypeUtils.tryCast(loadBlockData(blockRef), DataChunk.class);

			return dataChunk != null ? dataChunk.getData() : null;
		}

		return null;
	}

	/// <summary>
	/// Reads the page header.
	/// </summary>
	/// <returns>The page header.</returns>
	/// <param name="data">Data.</param>
	/// <param name="index">Index.</param>
	private PageHeader readPageHeader(byte[] data, int index)
	{
		// Root page layout: bytes 0–1 length, byte 3 level, bytes 4–7 key, bytes 8–11 the usage
		// table as 8 nibbles. Slot 0 takes the lowest nibble, so 0x21 gives slot 0 = 1 and slot 1
		// = 2.
		if (index == 0)
		{
			NodeHeader nodeHeader = new NodeHeader(com.aspose.email.internal.util.BitConverter.toUInt32(data, 4), data[3] & 0xFF,
				com.aspose.email.internal.util.BitConverter.toUInt16(data, 0));
			// no offset definitions in the header for the the root
			// instead we use a simple block block/node usage count
			long num = com.aspose.email.internal.util.BitConverter.toUInt32(data, 8);
			// convert the long into a usage table - reverse order so that the block chain
			// is correct.
			for (int i = 0; i < Array.boxing(nodeHeader.getSlots()).getLength(); ++i)
			{
				((NodeHeader)nodeHeader).getSlots()[i] = (int)(num & 0xFFFFFFFFL & 0x0F);
				num = (num & 0xFFFFFFFFL) >> 4;
			}
			return nodeHeader;
		}

		// A large index page has a 2-byte length followed by 64 bytes that hold 128 nibble slots.
		// Each byte stores its low nibble first, giving a header size of 66.
		if ((index != 0 && ((index - 8) % 128) == 0))
		{
			LargeIndexPage largeIndexPage = new LargeIndexPage(com.aspose.email.internal.util.BitConverter.toUInt16(data, 0));
			byte[] numArray = new byte[64];

			com.aspose.email.internal.util.ArrayCopy.copy(
				Array.boxing(data), 2,
				Array.boxing(numArray), 0, Array.boxing(numArray).getLength());

			int slot = 0;
			for (int k = 0; k < Array.boxing(numArray).getLength(); ++k)
			{
				largeIndexPage.getSlots()[slot] = numArray[k] & 0xFF & 0x0F;
				numArray[k] = (byte)((numArray[k] & 0xFF) >> 4);
				++slot;
				largeIndexPage.getSlots()[slot] = numArray[k] & 0xFF & 0x0F;
				numArray[k] = (byte)((numArray[k] & 0xFF) >> 4);
				++slot;
			}

			return largeIndexPage;
		}
		else
		{
			//small index page
			return new SmallIndexHeader(com.aspose.email.internal.util.BitConverter.toUInt16(data, 0));
		}
	}

	/// <summary>
	/// Reads the page offsets.
	/// </summary>
	/// <returns>The page offsets.</returns>
	/// <param name="data">Data.</param>
	/// <param name="length">Length.</param>
	private OffsetTable readPageOffsets(byte[] data, int length)
	{
		// The offset table follows the first length bytes. Bytes 0–1 hold lastIndex, bytes 2–3
		// hold firstIndex, then come lastIndex + 1 16-bit offsets. For example, lastIndex 3 needs
		// 4 + 2 * 4 = 12 bytes, and anything shorter throws.
		int tableSize = Array.boxing(data).getLength() - (length & 0xFFFF);
		if (tableSize < 4)
			throw new ArgumentException("Page length exceeds the page data", "data");
		byte[] numArray = new byte[tableSize];
		com.aspose.email.internal.util.ArrayCopy.copy(
			Array.boxing(data), (length & 0xFFFF),
			Array.boxing(numArray), 0, Array.boxing(numArray).getLength());
		OffsetTable offsetTable = new OffsetTable(com.aspose.email.internal.util.BitConverter.toUInt16(numArray, 2),
			com.aspose.email.internal.util.BitConverter.toUInt16(numArray, 0));
		if (4L + 2L * Array.boxing(((OffsetTable)offsetTable).getOffsets()).getLength() > numArray.length)
			throw new ArgumentException("Offset table exceeds the page data", "data");
		for (int i = 0; i < Array.boxing(((OffsetTable)offsetTable).getOffsets()).getLength(); ++i)
			((OffsetTable)offsetTable).getOffsets()[i] = com.aspose.email.internal.util.BitConverter.toUInt16(numArray, 4 + i * 2) & 0xFFFF;

		return offsetTable;
	}

	/**
	 * Index 0 has no predecessor. readItemBytes returns null for it before this method is reached.
	 */
	private long getItemStart(BlockId bid, OffsetTable offsetTable)
	{
		// the start point of each item is based on the end point of
		// the previous item
		return offsetTable.getOffsets()[(bid.getIndex() & 0xFFFF) - 1];
	}

	/// <summary>
	/// Gets the size of the item.
	/// </summary>
	/// <returns>The item size.</returns>
	/// <param name="bid">Bid.</param>
	/// <param name="offsets">Offsets.</param>
	private long getItemSize(BlockId bid, OffsetTable offsets)
	{
		// item size just requires reading the table and obtaining
		// the difference between the interested index and it's previous
		// table index
		return (offsets.getOffsets()[bid.getIndex() & 0xFFFF] & 0xFFFFFFFFL)
				- (offsets.getOffsets()[(bid.getIndex() & 0xFFFF) - 1] & 0xFFFFFFFFL);
	}

	private byte[] readItemBytes(byte[] data, BlockId bid, OffsetTable offsets)
	{
		// skip empty item
		if ((bid.getIndex() & 0xFFFF) == 0)
			return null;

		if ((bid.getIndex() & 0xFFFF) >= Array.boxing(offsets.getOffsets()).getLength())
			throw new ArgumentException("Item index exceeds the offset table", "bid");

		long itemStart = getItemStart(bid, offsets);
		long itemSize = getItemSize(bid, offsets);
		// The range is checked so that corrupt offsets throw ArgumentException instead of reading
		// past the page.
		if (itemStart < 0 || itemSize < 0 || itemStart + itemSize > Array.boxing(data).getLength())
			throw new ArgumentException("Item offsets exceed the page data", "data");
		byte[] dst = new byte[(int)(itemSize & 0xFFFFFFFFL)];

		com.aspose.email.internal.util.ArrayCopy.copy(
			Array.boxing(data), (int)(itemStart & 0xFFFFFFFFL),
			Array.boxing(dst), 0, Array.boxing(dst).getLength());

		return dst;
	}

	/// <summary>
	/// Loads the block data.
	/// </summary>
	/// <returns>The block data.</returns>
	/// <param name="blockRef">Block reference.</param>
	private BlockNode loadBlockData(BlockRef blockRef)
	{
		BlockHeader blockHeader = reader.getBbtEntry(blockRef);
		return reader.readBlock(blockHeader);
	}

	/// <summary>
	/// Finds the block reference for node.
	/// </summary>
	/// <returns>The block reference for node.</returns>
	/// <param name="blockRef">Block reference.</param>
	/// <param name="nid">Target node.</param>
	private BlockRef findBlockForNode(BlockRef blockRef, NodeId nid)
	{
		BlockNode blockNode = loadBlockData(blockRef);

		// Type 3 blocks are searched linearly for an exact nid match. Type 4 blocks are searched
		// depth-first through their children. Null means the nid was not found.
		if (blockNode.getType() == 3)
		{
			SubnodeLeafBlock subnodeBlock = (SubnodeLeafBlock)blockNode;

			for (AttachmentRef attachmentRef : subnodeBlock.getEntries())
			{
				if (attachmentRef.getNodeId().getValue() == nid.getValue())
					return attachmentRef.getBlockRef();
			}
		}
		else if (blockNode.getType() == 4)
		{
			SubnodeIntermediateBlock extendedBlockNode = (SubnodeIntermediateBlock)blockNode;
			for (SubnodeIntermediateEntry blockRefWithSize : extendedBlockNode.getEntries())
			{
				BlockRef tempBlock = findBlockForNode(blockRefWithSize.getBlockRef(), nid);
				if (tempBlock != null)
					return tempBlock;
			}
		}

		return null;
	}

	/// <summary>
	/// Initializes a new instance of the trailer structure in the root node.
	/// </summary>
	private void initRootTrailer()
	{
		byte[] data = buildBlockHeader(0xB5, (byte)2, (byte)6, (byte)0, new BlockId(2, 0));
		writeItem(data);
	}

	private void initSecondTrailer()
	{
		byte[] data = buildBlockHeader(0xB5, (byte)4, (byte)4, (byte)0, new BlockId(0x60L));
		writeItem(data);
	}

	/// <summary>
	/// Builds a page.
	/// </summary>
	/// <returns>The block header.</returns>
	private byte[] buildBlockHeader(int ptype, byte cType, byte cLevel, byte cSub, BlockId bi)
	{
		// Produces an 8-byte record: bytes 0–3 hold the four type and level fields, and bytes 4–7
		// hold the first four encoded bytes of the bid value.
		byte[] buffer = new byte[8];
		buffer[0] = (byte)ptype;
		buffer[1] = cType;
		buffer[2] = cLevel;
		buffer[3] = cSub;

		com.aspose.email.internal.util.ArrayCopy.copy(
			Array.boxing(com.aspose.email.internal.util.BitConverter.getBytes(bi.getValue())), 0,
			Array.boxing(buffer), 4, 4);

		return buffer;
	}

	/**
	 * An in-memory page. Items are keyed by BlockId(itemIndex, pageIndex). offsets[i] is where
	 * item i ends, and offsets[0] is where the header ends. A page is at most 8176 bytes.
	 */
	private static class BlockPage
	{
		private Dictionary<BlockId, byte[]> items;
		private final int blockId;
		private PageHeader header;
		private OffsetTable offsets;
		private int freeSpace;
		private BlockRef parentBlock;

		public BlockPage(BlockRef parentBlockRef, int idx, PageHeader pageHeader, OffsetTable offsetTable,
			Dictionary<BlockId, byte[]> itemList)
		{
			items = new Dictionary<BlockId, byte[]>();
			header = pageHeader;
			offsets = offsetTable;
			items = itemList;
			blockId = idx;
			parentBlock = parentBlockRef;
			updateFreeSpace();
		}

		/// <summary>
		/// Gets the index of the block.
		/// </summary>
		public int getBlockIndex()
		{
			return blockId;
		}

		/// <summary>
		/// Gets the header.
		/// </summary>
		public PageHeader getHeader()
		{
			return header;
		}

		public void setHeader(PageHeader value)
		{
			header = value;
		}

		/// <summary>
		/// Gets the items.
		/// </summary>
		public Dictionary<BlockId, byte[]> getItems()
		{
			return items;
		}

		/// <summary>
		/// Gets the parent block.
		/// </summary>
		public BlockRef getParentBlock()
		{
			return parentBlock;
		}

		/// <summary>
		/// Appends the item.
		/// </summary>
		/// <param name="data">Data.</param>
		public BlockId appendItem(byte[] data)
		{
			// The new index is count + 1, which assumes item indexes run 1 to n without gaps. With
			// a 2-byte header and items of 10 and 6 bytes, the offsets are [2, 12, 18] and the
			// length is 18.
			BlockId blockId = new BlockId(getItems().size() + 1, this.blockId);
			getItems().addItem(blockId, data);
			// re-calculate the offsets 
			offsets.grow();
			offsets.getOffsets()[offsets.getLastIndex() & 0xFFFF] =
				(offsets.getOffsets()[(offsets.getLastIndex() & 0xFFFF) - 1] & 0xFFFFFFFFL) + Array.boxing(data).getLength();
			header.setLength((int)(offsets.getOffsets()[offsets.getLastIndex() & 0xFFFF] & 0xFFFFFFFFL));
			updateFreeSpace();
			return blockId;
		}

		/// <summary>
		/// Replaces the item data.
		/// </summary>
		/// <param name="blockId">Block identifier.</param>
		/// <param name="data">Data.</param>
		public void replaceItem(BlockId blockId, byte[] data)
		{
			// replacement is straight forward since our indexing is "compact" 
			// as long as the block is the "correct" size we just need to re-write
			// it into in the list of items.
			// The only important part is to keep the offset table up to date
			// or all future lookups will fail.
			getItems().set_Item(blockId, data);
			// All offsets are rebuilt from the header, because a size change shifts every later
			// item. Offsets are kept to 16 bits.
			int offset = header.getHeaderSize();
			offsets.getOffsets()[0] = offset & 0xFFFF;

			// *******************************************************
			// * Important - make sure to begin with a BID of 0x0001 *
			// * otherwise all offset computations will be off       *
			// *******************************************************
			for (int i = 1; (i & 0xFFFF) <= (offsets.getLastIndex() & 0xFFFF); ++i)
			{
				BlockId bid = new BlockId(i, this.blockId);
				offset = (offset & 0xFFFF) + (Array.boxing(items.get_Item(bid)).getLength() & 0xFFFF);
				offsets.getOffsets()[i & 0xFFFF] = offset & 0xFFFF;
			}
			header.setLength(offset);
			updateFreeSpace();
		}

		/// <summary>
		/// Checks for room for the given item size.
		/// </summary>
		/// <returns><c>true</c> if has room for the specified replacementBid replacementSize; otherwise, <c>false</c>.</returns>
		/// <param name="replacementBid">Replacement bid.</param>
		/// <param name="replacementSize">Replacement size.</param>
		public boolean hasRoomFor(BlockId replacementBid, int replacementSize)
		{
			// evaluate the page for available space based on the new
			// item length and the size of the current items
			int usedSize = computeUsedSize();
			// compute the difference in size
			int usedSizeDiff = usedSize - Array.boxing(items.get_Item(replacementBid)).getLength();
			// Used size, minus the old item, plus the new one, must fit in 8176. No offset entry
			// is added because the item count does not change.
			int rt = 8176 - (usedSizeDiff + replacementSize);

			return rt >= 0;
		}

		/// <summary>
		/// Checks for capacity for the given item size.
		/// </summary>
		/// <returns><c>true</c> if has capacity for the specified size; otherwise, <c>false</c>.</returns>
		/// <param name="size">Size.</param>
		public boolean hasCapacityFor(int size)
		{
			return freeSpace >= size + 2;
		}

		public byte[] serialize(boolean isFlushing)
		{
			MemoryStream memoryStream = new MemoryStream();
			boolean mustPadFourBytes = false;
			boolean hasPaddedOneByte = false;
			try
			{
				BinaryWriter binaryWriter = new BinaryWriter(memoryStream);

				// Flushing pads the page to 8176 bytes. The free bytes go either before the offset
				// table or, when mustPadFourBytes is set, as a trailing fill. An odd last offset
				// gets one pad byte so the items end on an even boundary.
				if (isFlushing)
				{
					if (freeSpace <= 2)
					{
						if (freeSpace == 1)
							header.setLength((int)((lastOffset() & 0xFFFFFFFFL) + 1L));
						else
							mustPadFourBytes = true;
					}
					else if ((lastOffset() & 0xFFFFFFFFL) % 2L != 0)
					{
						// not full and the last offset is odd: pad it with one byte
						header.setLength((int)((lastOffset() & 0xFFFFFFFFL) + 1L));
						--freeSpace;
						hasPaddedOneByte = true;
						mustPadFourBytes = true;
					}
					else
						mustPadFourBytes = true;
				}
				else
				{
					// Without flushing, only the even-length padding is applied.
					if ((header.getLength() & 0xFFFF) % 2 != 0)
					{
						// add one byte padding so that we have even byte blocks
						header.setLength((int)((lastOffset() & 0xFFFFFFFFL) + 1L));
						hasPaddedOneByte = true;
					}
				}

				// Output order: length, header fields, items 1..n, pad byte, free bytes, offset
				// table, trailing fill.
				binaryWriter.write(header.getLength());

				if (header instanceof NodeHeader)
				{
					NodeHeader rootHeader = (NodeHeader)header;
					binaryWriter.write(rootHeader.getMarker());
					binaryWriter.write((byte)(rootHeader.getLevel()));
					binaryWriter.write(rootHeader.getKey().getValue());

					byte[] bs = new byte[4];

					int requestCounter = 0;
					// block bid table is linked backwards
					for (int i = 0; i < Array.boxing(bs).getLength(); ++i)
					{
						// Byte i packs slot 2i + 1 in the high nibble and slot 2i in the low
						// nibble, the reverse of the read side. Slots 1 and 2 give 0x21.
						bs[i] |= (byte)rootHeader.getSlots()[requestCounter + 1];
						bs[i] = (byte)((bs[i] & 0xFF) << 4);
						++requestCounter;
						bs[i] |= (byte)rootHeader.getSlots()[requestCounter - 1];
						++requestCounter;
					}

					binaryWriter.write(bs);
				}

				if (header instanceof LargeIndexPage)
				{
					LargeIndexPage largeIndexHeader = (LargeIndexPage)header;
					byte[] bs = new byte[64];

					int requestCounter = 0;
					// block bid table is linked backwards
					for (int i = 0; i < Array.boxing(bs).getLength(); ++i)
					{
						bs[i] |= (byte)largeIndexHeader.getSlots()[requestCounter + 1];
						bs[i] = (byte)((bs[i] & 0xFF) << 4);
						++requestCounter;
						bs[i] |= (byte)largeIndexHeader.getSlots()[requestCounter - 1];
						++requestCounter;
					}

					binaryWriter.write(bs);
				}

				for (int i = 1; (i & 0xFFFF) <= items.size(); ++i)
				{
					BlockId bid = new BlockId(i, blockId);
					byte[] itemBytes = items.get_Item(bid);
					binaryWriter.write(itemBytes);
				}

				if (hasPaddedOneByte)
					binaryWriter.write((byte)0);

				if (isFlushing && !mustPadFourBytes)
				{
					byte[] freeSpaceBytes = new byte[freeSpace];
					binaryWriter.write(freeSpaceBytes);
				}

				//Offset table
				binaryWriter.write((short)offsets.getLastIndex());
				binaryWriter.write((short)offsets.getFirstIndex());

				for (long offset : offsets.getOffsets())
				{
					binaryWriter.write((short)(offset & 0xFFFFFFFFL));
				}

				if (mustPadFourBytes)
				{
					// The trailing fill brings the total length to exactly 8176.
					freeSpace = 8176 - (int)binaryWriter.getBaseStream().getLength();
					binaryWriter.write(new byte[freeSpace]);
				}

				binaryWriter.flush();

				byte[] array = memoryStream.toArray();
				return array;
			}
			finally
			{
				if (memoryStream != null)
				{
					memoryStream.dispose();
				}
			}
		}

		private void updateFreeSpace()
		{
			// Free space is 8176 minus the header, all item bytes and the offset table.
			freeSpace = (8176 - computeUsedSize());
		}


		private int computeUsedSize()
		{
			int usedSize = header.getHeaderSize();
			for (byte[] data : getItems().getValues())
			{
				usedSize += Array.boxing(data).getLength();
			}
			usedSize += (4 + (Array.boxing(offsets.getOffsets()).getLength() * 2)); //4 for LastIndex, FirstIndex
			return usedSize;
		}

		private long lastOffset()
		{
			// The last offset is where the final item ends.
			return offsets.getOffsets()[Array.boxing(offsets.getOffsets()).getLength() - 1];
		}
	}
}
