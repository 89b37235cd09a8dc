/*
 * Holds the entries of an index page in a B-tree of node records: each entry pairs a node id key
 * with the location of a child page, kept in a map keyed by that id's value. Lookups,
 * serialization, block collection and record listing walk the entries in map order, load each
 * child page through the NdbDoer and delegate to it. insertRecord finds the child leaf that holds
 * a record's key and rewrites it, and when extra records go in it also writes a fresh copy of this
 * index and points the node's entry at it.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ht.b;
import com.belvovio.parser.internal.collections.generic.g;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.collections.generic.l;

class IndexNode extends BTreePage
{
	private final l<Long, PageEntry> entryMap = new l<Long, PageEntry>(LongComparer.getInstance());

	public IndexNode(g<PageEntry> entryList)
	{
		ArgumentValidator.requireNonNull(entryList, StringDecoder.decode(new byte[] {  }));
		pageType = 2;
		flags = 1;
		// The count field is masked to 16 bits, so 70000 entries would be stored as 4464; it is
		// set only here or by setCount, never by addEntry or replaceEntry.
		count = entryList.size() & (0xffff);
		for (PageEntry entry : entryList)
		{
			entryMap.addItem(Long.valueOf(entry.getKey().getValue()), entry);
		}
	}

	public IndexNode()
	{
	}

	private byte pageType = 0x02;

	public final byte getPageType()
	{
		return pageType;
	}

	private byte flags = 1;

	public final byte getFlags()
	{
		return flags;
	}

	private int count;

	public final int getCount()
	{
		return count;
	}

	public final void setCount(int value)
	{
		count = value;
	}

	public final g<PageEntry> getEntries()
	{
		return entryMap.getValues();
	}

	public final void addEntry(PageEntry entry)
	{
		entryMap.addItem(Long.valueOf(entry.getKey().getValue()), entry);
	}

	private void replaceEntry(PageEntry entry)
	{
		entryMap.removeItemByKey(entry.getKey().getValue());
		entryMap.addItem(Long.valueOf(entry.getKey().getValue()), entry);
	}

	private void updateParentLink(NdbDoer didOn, NodeId nodeId)
	{
		WrittenPage newPage = didOn.writePage(this);
		if (nodeId != null)
		{
			NodeEntry upLink = didOn.getNodeEntry(nodeId);
			upLink.setBlockId(newPage.getBlockId());
			didOn.updateNodeEntry(upLink);
		}
	}

	/**
	 * Offers the entry at position count - 1 (the count field, not the map size) as a leaf for
	 * refRecordCount more records, returning it only if the total stays within 307; e.g. 300 held
	 * plus 7 new fits, plus 8 does not.
	 */
	private LeafNode findSpaceLeaf(int refRecordCount, NdbDoer didOn)
	{
		if (entryMap != null && entryMap.size() > 0)
		{
			LeafNode leaf = (LeafNode)didOn.loadPage(getEntries().get_Item((getCount() & (0xffff)) - 1).getLocation());
			if (leaf.getRecords().size() + refRecordCount <= 307)
			{
				return leaf;
			}
		}
		return null;
	}

	@Override
	public int getByteSize()
	{
		// Eight bytes plus 16 per entry, so 10 entries give 168.
		return 16 * getEntries().size() + 8;
	}

	@Override
	public int getNodeType()
	{
		return 4;
	}

	@Override
	public void save(NdbDoer didOn2)
	{
		if (didOn2.writeIfNeeded(didOn2.getBlockEntry(getBlockRef().getBlockId()), getBlockRef().getSize(), getState()))
		{
			for (PageEntry entry : getEntries())
			{
				didOn2.loadPage(entry.getLocation()).save(didOn2);
			}
		}
	}

	@Override
	LeafRecord findRecordByKey(NodeId nodeId, NdbDoer didOn)
	{
		for (PageEntry entry : getEntries())
		{
			LeafNode node = b.a(didOn.loadPage(entry.getLocation()), LeafNode.class);
			if (node == null)
			{
				continue;
			}
			LeafRecord res = node.findRecordByKey(nodeId, didOn);
			if (res != null)
			{
				return res;
			}
		}
		return null;
	}

	@Override
	LeafRecord findRecordByIndex(int index, NdbDoer didOn)
	{
		for (PageEntry entry : getEntries())
		{
			LeafNode node = b.a(didOn.loadPage(entry.getLocation()), LeafNode.class);
			if (node == null)
			{
				continue;
			}
			LeafRecord res = node.findRecordByIndex(index, didOn);
			if (res != null)
			{
				return res;
			}
		}
		return null;
	}

	@Override
	public byte[] serialize(NdbDoer didOn)
	{
		g<byte[]> blocks = new i<byte[]>();
		for (PageEntry entry : getEntries())
		{
			blocks.addItem(didOn.loadPage(entry.getLocation()).serialize(didOn));
		}
		return ByteArrayUtils.concatIterable(blocks);
	}

	@Override
	public void collectBlocks(NodeId nid, NdbDoer didOn, g<DataBlock> res)
	{
		for (PageEntry entry : getEntries())
		{
			didOn.loadPage(entry.getLocation()).collectBlocks(nid, didOn, res);
		}
	}

	@Override
	void insertRecord(NodeId nid, IndexEntry2 topLit, LeafRecord irRecord, g<LeafRecord> irRecordReRecs, NdbDoer didOn)
	{
		// leaf keeps the last child tried, so it is used below only when locatedRecord shows the
		// key was found in it; with no match nothing is written.
		LeafNode leaf = null;
		LeafRecord locatedRecord = null;
		for (PageEntry entry : getEntries())
		{
			leaf = b.a(didOn.loadPage(entry.getLocation()), LeafNode.class);
			if (leaf == null)
			{
				continue;
			}
			locatedRecord = leaf.findRecordByKey(irRecord.getKey(), didOn);
			if (locatedRecord != null)
			{
				break;
			}
		}
		if (locatedRecord != null)
		{
			leaf.replaceRecord(irRecord);
			if (irRecordReRecs.size() > 0)
			{
				boolean newLeaf = false;
				if (leaf.getRecords().size() >= 307)
				{
					// the leaf is full: store it and look for another one with enough space
					IndexEntry2 lastIntry = didOn.getBlockEntry(leaf.getBlockRef().getBlockId());
					byte[] tmp = leaf.toBytes(didOn.getNdbFormat());
					didOn.writeBlock(tmp, lastIntry.getAddress(), false);
					leaf = findSpaceLeaf(irRecordReRecs.size(), didOn);
				}
				// Reached with null when the last leaf had no room for the extra records; the new
				// empty leaf then gets its own entry instead of replacing one.
				if (leaf == null)
				{
					newLeaf = true;
					leaf = new LeafNode();
				}
				leaf.addRecords(irRecordReRecs);
				DataBlock nexPage = didOn.writeLeafRecords(leaf.getRecords(), nid);
				PageEntry nPage = new PageEntry(leaf.getRecords().get_Item(0).getKey().getValue(), nexPage.getBlockId(), didOn.getNdbFormat());
				if (newLeaf)
				{
					addEntry(nPage);
				}
				else
				{
					// Blocks of existing entries with the same key as the new entry are freed
					// before the entry is replaced, since the leaf's records now live in the block
					// just written.
					for (PageEntry entry : getEntries())
					{
						if (entry.getKey().getValue() == nPage.getKey().getValue())
						{
							didOn.freeBlock(entry.getLocation());
						}
					}
					replaceEntry(nPage);
				}
				// A copy of this index built from the current entries is written and linked into
				// nid's entry, and only then is this page's own block freed.
				new IndexNode(this.getEntries()).updateParentLink(didOn, nid);
				didOn.freeBlock(getBlockRef().getBlockId());
			}
			else
			{
				IndexEntry2 lastIntry = didOn.getBlockEntry(leaf.getBlockRef().getBlockId());
				byte[] tmp = leaf.toBytes(didOn.getNdbFormat());
				didOn.writeBlock(tmp, lastIntry.getAddress(), false);
			}
		}
	}

	@Override
	g<LeafRecord> getAllRecords(NdbDoer didOn)
	{
		g<LeafRecord> attrril = new i<LeafRecord>();
		for (PageEntry entry : getEntries())
		{
			// Each child is cast to LeafNode directly, so a child of another page type fails with
			// a ClassCastException rather than being skipped.
			LeafNode node = (LeafNode)didOn.loadPage(entry.getLocation());
			for (LeafRecord att : node.getRecords())
			{
				attrril.addItem(att);
			}
		}
		return attrril;
	}
}
