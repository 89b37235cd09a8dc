package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/** 
 A streaming writer, writing data into external data blocks
 (the previously used blocks are released).
*/
class BlockChainWriter
{
	/** 
	 The current data block (to be linked as the next one).
	*/
	private byte[] pending;

	/** 
	 The target database.
	*/
	private final NdbDoer ndb;

	/** 
	 All loaded block IDs, released when finishing.
	*/
	private final IGenericList<BlockId> allIds = new List<BlockId>();

	/** 
	 All accumulated external data block IDs (to be stored).
	*/
	private final IGenericList<BlockId> pageIds = new List<BlockId>();

	/** 
	 All accumulated index block IDs (to be stored).
	*/
	private final IGenericList<BlockId> indexIds = new List<BlockId>();

	/** 
	 Initializes new instance of the writer.

	 @param ndb The database to work with.
	*/
	BlockChainWriter(NdbDoer ndb)
	{
		this.ndb = ndb;
	}

	/** 
	 Sets data to be used as pending data (they are placed before data to be appended).

	 @param data The data (to be placed separately).
	*/
	final void setPending(byte[] data)
	{
		pending = data;
	}

	/** 
	 Loads the existing blocks of the node found under the given parent page.

	 @param parentPageId The parent page id.
	 @param nid The NID id.
	*/
	final void loadBlock(PstPageId parentPageId, PstPageId nid)
	{
		PageNodeList nodes = ndb.getPage(parentPageId);

		NdbNodeRef r = ndb.findNode(nodes.getSecondRef(), nid);

		NdbNodeContract cnt = ndb.readNode(r.getBlockId());

		allIds.addItem(r.getBlockId());

		if (com.aspose.email.internal.ky.TypeCaster.isType(cnt, BlockData.class))
		{
			pending = ((BlockData) cnt).getData();
		}
		else
		{
			BlockIndex idx = com.aspose.email.internal.ky.TypeCaster.asType(cnt, BlockIndex.class);
			if (idx != null)
			{
				collectIndexChildren(idx);
			}
			else
			{
				IndexBlock idx2 = com.aspose.email.internal.ky.TypeCaster.asType(cnt, IndexBlock.class);

				collectBlockChildren(idx2);
			}
		}
	}

	/** 
	 Appends more data to the node.

	 @param data Data to append.
	*/
	final void append(byte[] data)
	{
		if (pending != null)
		{
			if (pending.length <= 8176)
			{
				if (pending.length + data.length > 8176)
				{
					pending = MapiUtils.concat(pending, new byte[8176 - pending.length]);
					pageIds.addItem(ndb.writeData(pending));
					pending = null;

					if (pageIds.size() == 1021)
					{
						writeLeafIndex(pageIds.size() * 8176);
					}
				}
			}
		}

		pending = MapiUtils.concat(pending, data);
	}

	/** 
	 Finishes updating.

	 @return Returns ID of the resulting root block.
	*/
	final BlockId finish()
	{
		long size = pageIds.size() * 8176 + (pending != null ? pending.length : 0);
		long fullSize = indexIds.size() * (1021 * 8176) + size;

		for (BlockId id : allIds)
		{
			ndb.release(id);
		}

		if (indexIds.size() != 0)
		{
			if (pending != null)
			{
				pageIds.addItem(ndb.writeData(pending));
				pending = null;
			}

			writeLeafIndex(size);

			return writeIndexRoot(fullSize);
		}
		else
		{
			if (pageIds.size() != 0)
			{
				if (pending != null)
				{
					pageIds.addItem(ndb.writeData(pending));
					pending = null;
				}
				return writeLeafIndex(size);
			}
			else
			{
				return ndb.writeData(pending);
			}
		}
	}

	/** 
	 Writes leaf INDEX BLOCK from the accumulated data block IDs.

	 @param size Total size of the node.
	 @return Created index block.
	*/
	private BlockId writeLeafIndex(long size)
	{
		BlockIndex newIndex = new BlockIndex();
		newIndex.setChildCount(pageIds.size() & 0xFFFF);
		newIndex.setDataSize(size);
		for (BlockId id : pageIds)
		{
			newIndex.getChildren().addItem(id);
		}

		AttributeValue block = ndb.storeIndex(newIndex);

		ndb.addRecord(new BlockRecord(block, newIndex.getByteSize() & 0xFFFF, 2));
		pageIds.clear();

		indexIds.addItem(block.getBlockId());

		return block.getBlockId();
	}

	/** 
	 Collects index children from existing index.

	 @param idx The external information.
	*/
	private void collectIndexChildren(BlockIndex idx)
	{
		{
			for (int i = 0; i < idx.getChildren().size(); i++)
			{
				if (i != idx.getChildren().size() - 1)
				{
					pageIds.addItem(idx.getChildren().get_Item(i));
				}
				else
				{
					allIds.addItem(idx.getChildren().get_Item(i));

					BlockData lastBlock = (BlockData) ndb.readNode(idx.getChildren().get_Item(i));
					pending = lastBlock.getData();
				}
			}
		}
		;
	}

	/** 
	 Collects index children from existing index block.

	 @param idx The block to read from.
	*/
	private void collectBlockChildren(IndexBlock idx)
	{
		{
			for (int i = 0; i < idx.getChildren().size(); i++)
			{
				if (i != idx.getChildren().size() - 1)
				{
					indexIds.addItem(idx.getChildren().get_Item(i));
				}
				else
				{
					allIds.addItem(idx.getChildren().get_Item(i));

					collectIndexChildren((BlockIndex) ndb.readNode(idx.getChildren().get_Item(i)));
				}
			}
		}
		;
	}

	/** 
	 Writes the index root from the created indices.

	 @param size Total byte size of the node.
	 @return Created block record ID.
	*/
	private BlockId writeIndexRoot(long size)
	{
		IndexBlock indexBlock = new IndexBlock();
		indexBlock.setChildCount(indexIds.size() & 0xFFFF);
		indexBlock.setDataSize(size);

		for (BlockId id : indexIds)
		{
			indexBlock.getChildren().addItem(id);
		}

		AttributeValue block = ndb.storeIndexRoot(indexBlock);

		ndb.addRecord(new BlockRecord(block, indexBlock.getByteSize() & 0xFFFF, 2));

		return block.getBlockId();
	}
}
