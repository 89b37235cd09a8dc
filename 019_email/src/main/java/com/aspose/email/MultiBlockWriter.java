/*
 * Buffers written bytes into fixed 8176-byte data blocks through an NdbDoer and groups up to 1021
 * data block ids under a BlockTree index block. When more than one index block exists, those are
 * grouped under a ChunkedBlock root. readLink can first load an existing chain: its last data
 * block becomes the pending buffer and its earlier ids go into the lists, so new bytes extend it.
 * Calls then go write any number of times, then build once, which frees the loaded blocks and
 * returns the id of the new top block.
 */
package com.aspose.email;

import com.aspose.email.internal.interop.TypeHelper;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

class MultiBlockWriter
{
	private final NdbDoer ndbDoer;
	/**
	 * Holds the ids of blocks read by readLink; build frees each of them.
	 */
	private final IGenericList<BlockId> childIds = new List<BlockId>();
	private final IGenericList<BlockId> dataBlocks = new List<BlockId>();
	private final IGenericList<BlockId> indexBlocks = new List<BlockId>();
	/**
	 * Holds bytes not yet written as a block; build writes them as the last data block, or as the
	 * only block when nothing else was written.
	 */
	private byte[] pending;

	MultiBlockWriter(NdbDoer ndbDoer)
	{
		this.ndbDoer = ndbDoer;
	}

	final void setPending(byte[] value)
	{
		pending = value;
	}

	final void readLink(PackedKey rootId, PackedKey chainId)
	{
		BlockRecord leaf = ndbDoer.findBlockEntry(rootId);
		IndexEntry2 tailNode = ndbDoer.swapNodes(leaf.getEndValue(), chainId);
		ImapFolderSource rawBlock = ndbDoer.getBlock(tailNode.getBlockId());
		// The top block is recorded for freeing at build, whatever its type.
		childIds.addItem(tailNode.getBlockId());

		if (TypeHelper.isType(rawBlock,RawDataBlock.class))
		{
			pending = ((RawDataBlock) rawBlock).getData();
			return;
		}

		BlockTree tree = TypeHelper.asType(rawBlock,BlockTree.class);
		if (tree != null)
		{
			collectIndexEntries(tree);
			return;
		}

		ChunkedBlock chunk = TypeHelper.asType(rawBlock,ChunkedBlock.class);
		collectNestedEntries(chunk);
	}

	final void write(byte[] delta)
	{
		// A flush happens only when new bytes would push a buffer of at most 8176 bytes past 8176.
		// The buffer is then zero-padded to 8176 and written, and the delta starts the next
		// buffer. For example, 8000 pending bytes plus 300 new ones writes one padded block and
		// leaves 300 pending.
		if (pending != null && pending.length <= 8176 && pending.length + delta.length > 8176)
		{
			pending = MapiPropertyUtils.concat(pending, new byte[8176 - pending.length]);
			dataBlocks.addItem(ndbDoer.writeBlock(pending));
			pending = null;
			// A full set of 1021 data blocks is sealed into an index block at once, recording 1021
			// * 8176 bytes.
			if (dataBlocks.size() == 1021)
			{
				writeIndexBlock(dataBlocks.size() * 8176);
			}
		}

		pending = MapiPropertyUtils.concat(pending, delta);
	}

	final BlockId build()
	{
		// Sizes are taken before anything is flushed. With 2 index blocks, 3 data blocks and 100
		// pending bytes, priorToIndex is 3 * 8176 + 100, and totalValue adds 2 * 1021 * 8176.
		long finalPending = (pending != null) ? pending.length : 0;
		long priorToIndex = dataBlocks.size() * 8176 + finalPending;
		long totalValue = indexBlocks.size() * 1021 * 8176 + priorToIndex;

		for (BlockId id : childIds)
		{
			ndbDoer.freeRecord(id);
		}

		// When index blocks are already sealed, the remaining data goes into one more index block
		// and all index blocks go under a root.
		if (indexBlocks.size() != 0)
		{
			if (pending != null)
			{
				dataBlocks.addItem(ndbDoer.writeBlock(pending));
				pending = null;
			}

			writeIndexBlock(priorToIndex);
			return writeRootIndex(totalValue);
		}

		// When there are data blocks but no sealed index block, a single index block is the
		// result.
		if (dataBlocks.size() != 0)
		{
			if (pending != null)
			{
				dataBlocks.addItem(ndbDoer.writeBlock(pending));
				pending = null;
			}

			BlockId listId = writeIndexBlock(priorToIndex);
			return listId;
		}

		// Nothing was flushed, so the pending bytes become the only block.
		BlockId singleId = ndbDoer.writeBlock(pending);
		return singleId;
	}

	private BlockId writeIndexBlock(long totalBytes)
	{
		BlockTree tree = new BlockTree();
		tree.setBlockCount(dataBlocks.size() & 0xFFFF);
		tree.setTotalSize(totalBytes);

		for (BlockId id : dataBlocks)
		{
			tree.getEntries().addItem(id);
		}

		BlockRef ref = ndbDoer.writeBlockRecord(tree);
		BlockHeader header = new BlockHeader(ref, tree.getFlags() & 0xFFFF, 2);
		ndbDoer.saveRecord(header);
		// Clearing the list here lets write start the next group of 1021 after one is sealed.
		dataBlocks.clear();
		indexBlocks.addItem(ref.getBlockId());
		return ref.getBlockId();
	}

	private void collectIndexEntries(BlockTree tree)
	{
		for (int i = 0; i < tree.getEntries().size(); ++i)
		{
			// Every entry except the last is a full data block and is kept as is. The last is
			// marked for freeing, and its bytes become pending so writing resumes inside it.
			if (i != tree.getEntries().size() - 1)
			{
				dataBlocks.addItem(tree.getEntries().get_Item(i));
			}
			else
			{
				childIds.addItem(tree.getEntries().get_Item(i));
				Object last = ndbDoer.getBlock(tree.getEntries().get_Item(i));
				pending = ((RawDataBlock) last).getData();
			}
		}
	}

	private void collectNestedEntries(ChunkedBlock chunk)
	{
		for (int i = 0; i < chunk.getBlocks().size(); ++i)
		{
			// Earlier index blocks are kept whole. The last one is freed and expanded through
			// collectIndexEntries so its data blocks and tail can grow.
			if (i != chunk.getBlocks().size() - 1)
			{
				indexBlocks.addItem(chunk.getBlocks().get_Item(i));
			}
			else
			{
				childIds.addItem(chunk.getBlocks().get_Item(i));
				Object nestedRaw = ndbDoer.getBlock(chunk.getBlocks().get_Item(i));
				BlockTree nestedTree = (BlockTree) nestedRaw;
				collectIndexEntries(nestedTree);
			}
		}
	}

	private BlockId writeRootIndex(long totalBytes)
	{
		ChunkedBlock root = new ChunkedBlock();
		root.setCount(indexBlocks.size() & 0xFFFF);
		root.setSize(totalBytes);

		for (BlockId indexId : indexBlocks)
		{
			root.getBlocks().addItem(indexId);
		}

		BlockRef link = ndbDoer.writeBlockRecord(root);
		BlockHeader header = new BlockHeader(link, root.getFlags() & 0xFFFF, 2);
		ndbDoer.saveRecord(header);
		return link.getBlockId();
	}
}
