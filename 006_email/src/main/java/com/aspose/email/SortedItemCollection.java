package com.aspose.email;

class SortedItemCollection extends AbstractIndexedSlot
{
	private final com.aspose.email.system.collections.generic.SortedList items = new com.aspose.email.system.collections.generic.SortedList(UnsignedLongComparator.create());
	private byte m_revision = 2;
	public final byte getRevision()
	{
		return m_revision;
	}
	private byte m_kind = 1;
	public final byte getKind()
	{
		return m_kind;
	}
	private int m_count;
	public final int getCount2()
	{
		return m_count;
	}
	public final void setCount(int value)
	{
		m_count = value;
	}

	public final com.aspose.email.system.collections.generic.IGenericList getValues()
	{
		return items.getValues();
	}

	/**
	 Constructor.

	 @param entries
	 An interface for access to a list of entries.
	 */
	public SortedItemCollection(final com.aspose.email.system.collections.generic.IGenericList entries)
	{
		ArgumentChecks.requireNonNull(entries, XorStringDecoder.decode(new byte[] {}));
		this.m_revision = 2;
		this.m_kind = 0x01;
		this.m_count = entries.size() & 0xFFFF;
		for (IndexEntry indexEntry : (Iterable<IndexEntry>) entries)
		{
			items.addItem(indexEntry.getKey().getPacked(), indexEntry);
		}
	}

	public SortedItemCollection()
	{
	}
	
	public final void addEntry(IndexEntry indexEntry)
	{
		items.addItem(indexEntry.getKey().getPacked(), indexEntry);
	}

	private void replaceEntry(IndexEntry indexEntry)
	{
		items.removeItemByKey(indexEntry.getKey().getPacked());
		items.addItem(indexEntry.getKey().getPacked(), indexEntry);
	}

	/**
	 Method writes root index entry.

	 @param pst
	 This object will take entry added to this root and write in to file
	 @param key
	 And presents the root index to store re-balanced index entries
	 */
	private void writeEntry(RecordStore pst, IndexKey key)
	{
		BlockRecord header = pst.writeBlock(this);
		if (key != null)
		{
			RecordEntry indexEntry = pst.getRecordEntry(key);
			indexEntry.setHeader(header.getHeader());
			pst.updateRecordEntry(indexEntry);
		}
	}

	/// <summary>
	/// Method to find a free node to create new index entry inside.
	/// </summary>
	/// <param name="entriesLength">Entry length of free node</param>
	/// <param name="pst">This object will take entry added to this root and write in to file</param>
	/// <returns>Index table if found free node otherwise null value</returns>
	private IndexTable findLeafNode(int entriesLength, RecordStore pst)
	{
		// Only the last index table is checked for space.
		IndexTable indexTable;
		if (items != null && items.size() > 0 && (indexTable = (IndexTable)pst.loadEntry(((IndexEntry)getValues().get_Item((getCount2() & 0xFFFF) - 1)).getValue())).getEntries().size() + entriesLength <= 307)
		{
			return indexTable;
		}
		return null;
	}

	@Override
	public int getByteSize()
	{
		return 8 + (16 * (this.getValues().size()));
	}

	@Override
	public int getTypeCode()
	{
		return 4;
	}

	/**
	 The method stores information to memory
	 keeping the amount of allocated space in mind.

	 @param pst
	 This object will be used for working with allocated space
	 and writing all this information from memory to a file.
	 */
	@Override
	public void store(RecordStore pst)
	{
		if (pst.reserveSpace(pst.readHeader(getHeader().getOffset()), getHeader().getSize(), getFlags()))
		{
			for (Object tmp : this.getValues())
			{
				IndexEntry indexEntry = (IndexEntry)tmp;

				IrrelevantEntry unallocatedBlock = pst.loadEntry(indexEntry.getValue());
				unallocatedBlock.store(pst);
			}
		}
	}

	/**
	 The method find in memory necessary ID Index
	 or if the index is absent Index Table from the file(excessively).

	 @param nodeID of the entry to finding
	 @param pst    This object will be used for adding information in to file
	 if IndexTable was full and entry should be added to the new IndexTable.
	 @return the necessary Index entry, null otherwise.
	 */
	@Override
	IndexEntry2 resolveNode(IndexKey nodeID, RecordStore pst)
	{
		IndexEntry2 entry = null;
		for (Object tmp : this.getValues())
		{
			IndexEntry indexEntry = (IndexEntry)tmp;
			IndexTable indexTable = (IndexTable)com.aspose.email.internal.util.TypeCast.tryCast(pst.loadEntry(indexEntry.getValue()), IndexTable.class);
			if (indexTable == null)
			{
				continue;
			}

			if ((entry = indexTable.resolveNode(nodeID, pst)) != null)
			{
				return entry;
			}
		}
		return null;
	}

	/// <summary>
	/// The method find in memory necessary ID Index
	/// or if the index is absent Index Table from the file(excessively).
	/// </summary>
	/// <param name="nodeID">ID of the entry to finding</param>
	/// <param name="pst">This object will be used for adding information in to file
	/// if IndexTable was full and entry should be added to the new IndexTable.</param>
	/// <returns>Returns the necessary Index entry, null otherwise.</returns>
	@Override
	IndexEntry2 resolveNodeAt(int nodeID, RecordStore pst)
	{
		IndexEntry2 entry = null;
		for (Object tmp : this.getValues())
		{
			IndexEntry indexEntry = (IndexEntry)tmp;
			IndexTable indexTable = (IndexTable)com.aspose.email.internal.util.TypeCast.tryCast(pst.loadEntry(indexEntry.getValue()), IndexTable.class);
			if (indexTable == null)
			{
				continue;
			}

			if ((entry = indexTable.resolveNodeAt(nodeID, pst)) != null)
			{
				return entry;
			}
		}
		return null;
	}

		/**
		    @param pst         	This object will be used for adding information in to file
		                        if IndexTable was full and entry should be added to the new IndexTable.

		    @return byte[]

		 */
	@Override
	public byte[] readContent(RecordStore pst)
	{
		com.aspose.email.system.collections.generic.IGenericList<byte[]> contentParts = new com.aspose.email.system.collections.generic.List<byte[]>();
		for (Object tmp : this.getValues())
		{
			IndexEntry indexEntry = (IndexEntry)tmp;
			IrrelevantEntry unallocatedBlock = pst.loadEntry(indexEntry.getValue());
			byte[] partial = unallocatedBlock.readContent(pst);
			contentParts.addItem(partial);
		}
		
		return ByteArrayUtils2.concatIterable(contentParts);
	}

		/**
		    @param nodeID      	Node id of entries to collect.
		    @param pst         	This object will be used for adding information in to file
		                        if IndexTable was full and entry should be added to the new IndexTable.
		    @param subnodes
		 */
	@Override
	public void applyParts(IndexKey nodeID, RecordStore pst, final com.aspose.email.system.collections.generic.IGenericList subnodes)
	{
		for (Object tmp : this.getValues())
		{
			IndexEntry indexEntry = (IndexEntry)tmp;

			IrrelevantEntry unallocatedBlock = pst.loadEntry(indexEntry.getValue());
			unallocatedBlock.applyParts(nodeID, pst, subnodes);
		}
	}

	@Override
	void updateEntry(IndexKey nodeID, RecordHeader header, IndexEntry2 entry, com.aspose.email.system.collections.generic.IGenericList entries, RecordStore pst)
	{
		IndexTable indexTable = null;
		IndexEntry2 subnode = null;
		for (Object tmp : this.getValues())
		{
			IndexEntry indexEntry = (IndexEntry)tmp;
			indexTable = (IndexTable)com.aspose.email.internal.util.TypeCast.tryCast(pst.loadEntry(indexEntry.getValue()), IndexTable.class);
			if (indexTable == null)
			{
				continue;
			}

			if ((subnode = indexTable.resolveNode(entry.getKey(), pst)) != null)
			{
				break;
			}
		}

		if (subnode == null)
		{
			return; // no index table holds the entry
		}

		indexTable.replaceEntry(entry);
		if (entries.size() > 0)
		{
			boolean isNewIndex = false;
			if (indexTable.getEntries().size() >= 307)
			{
				// as the index table is full, write-back current index table
				// and find new free space.
				RecordHeader oldHeader = pst.readHeader(indexTable.getHeader().getOffset());
				pst.writeData(indexTable.serialize(pst.getBlockIndex()), oldHeader.getLocation(), false);

				indexTable = findLeafNode(entries.size(), pst);
			}

			// not found, a new index table needs to be appended
			if (indexTable == null)
			{
				isNewIndex = true;
				indexTable = new IndexTable();
			}

			indexTable.addEntries(entries);

			TaggedOffset tagged = pst.writeEntries(indexTable.getEntries(), nodeID);
			IndexEntry rootEntry = new IndexEntry(((IndexEntry2)indexTable.getEntries().get_Item(0)).getKey().getPacked(), tagged.getOffset(), pst.getBlockIndex());
			if (isNewIndex)
			{
				// a new node has been added, append to root node
				this.addEntry(rootEntry);
			}
			else
			{
				// already added node has been changed, release the old block & replace
				for (Object obj : this.getValues())
				{
					IndexEntry tmpEntry = (IndexEntry)obj;
					if (tmpEntry.getKey().getPacked() == rootEntry.getKey().getPacked())
					{
						pst.releaseBlock(tmpEntry.getValue());
					}
				}
				this.replaceEntry(rootEntry);
			}

			SortedItemCollection newClone = new SortedItemCollection(this.getValues());

			newClone.writeEntry(pst, nodeID);

			// as root index entry has been re-written,
			// also this old root is released
			pst.releaseNode(this.getHeader().getOffset());
		}
		else
		{
			// write-back the changed index table
			RecordHeader oldHeader = pst.readHeader(indexTable.getHeader().getOffset());
			pst.writeData(indexTable.serialize(pst.getBlockIndex()), oldHeader.getLocation(), false);
		}
	}

	/**
	 * @param pst This object will be used for adding information in to file
	 *            if IndexTable was full and entry should be added to the new IndexTable.
	 */
	@Override
	com.aspose.email.system.collections.generic.IGenericList listFor(RecordStore pst)
	{
		com.aspose.email.system.collections.generic.IGenericList list = new com.aspose.email.system.collections.generic.List();
		for (Object tmp : this.getValues())
		{
			IndexEntry indexEntry = (IndexEntry)tmp;
			IndexTable indexTable = (IndexTable)pst.loadEntry(indexEntry.getValue());
			for (Object ie : indexTable.getEntries())
			{
				list.addItem((IndexEntry2)ie);
			}
		}
		return list;
	}
}
