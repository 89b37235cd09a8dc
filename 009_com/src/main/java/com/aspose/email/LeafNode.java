/*
 * Holds the records of a leaf page, each pairing a node id key with a data location and a next
 * location, in a map keyed by the key's value. Lookups scan the records linearly, saving and
 * serialization load the pages the locations name and delegate to them, and toBytes writes the
 * records in 32-bit or 64-bit form. insertRecord swaps in an updated record and either rewrites
 * the page in place or writes all records elsewhere.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.compat.runtime.system.io.c;
import com.belvovio.parser.internal.collections.generic.g;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.collections.generic.l;
import com.belvovio.parser.internal.system.io.d;

class LeafNode extends BTreePage
{
	private final l<Long, LeafRecord> recordMap = new l<Long, LeafRecord>(LongComparer.getInstance());

	public LeafNode()
	{
		count = recordMap.size() & (0xffff);
	}

	public LeafNode(g<LeafRecord> recordList)
	{
		ArgumentValidator.requireNonNull(recordList, StringDecoder.decode(new byte[] {  }));
		// count is masked to 16 bits and is not updated by the add or replace methods; toBytes
		// uses the map size instead.
		count = recordList.size() & (0xffff);
		for (LeafRecord record : recordList)
		{
			recordMap.addItem(Long.valueOf(record.getKey().getValue()), record);
		}
	}

	private final byte typeMarker = 0x02;

	public final byte getTypeMarker()
	{
		return typeMarker;
	}

	private final byte reserved = 0x00;

	public final byte getReserved()
	{
		return reserved;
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

	public final g<LeafRecord> getRecords()
	{
		return recordMap.getValues();
	}

	public final void addRecord(LeafRecord item)
	{
		recordMap.addItem(Long.valueOf(item.getKey().getValue()), item);
	}

	public final void addRecords(g<LeafRecord> items)
	{
		for (LeafRecord item : items)
		{
			recordMap.addItem(Long.valueOf(item.getKey().getValue()), item);
		}
	}

	/**
	 * Removing the key first makes the new item take the place of the old one with that key.
	 */
	public final void replaceRecord(LeafRecord item)
	{
		recordMap.removeItemByKey(item.getKey().getValue());
		recordMap.addItem(Long.valueOf(item.getKey().getValue()), item);
	}

	public final byte[] toBytes(int ndb64)
	{
		d msdata = new d();
		try
		{
			c writer = new c(msdata);
			int recordCount = recordMap.size();
			writer.a(getTypeMarker());
			writer.a(getReserved());
			writer.a(recordCount);
			writer.b(0);

			for (LeafRecord record : recordMap.getValues())
			{
				// With ndb64 0 the key is cut to its low 32 bits, e.g. 0x100000021 is written as
				// 0x21, and the locations go through the other writer call.
				if (ndb64 == 0)
				{
					writer.c(record.getKey().getValue() & 0xFFFFFFFFL);
					writer.c(record.getDataLocation().getRawValue());
					writer.c(record.getNextLocation().getRawValue());
				}
				else
				{
					writer.a(record.getKey().getValue());
					writer.a(record.getDataLocation().getRawValue());
					writer.a(record.getNextLocation().getRawValue());
				}
			}
			writer.c();
			return msdata.toArray();
		}
		finally
		{
			if (msdata != null) msdata.dispose();
		}
	}

	@Override
	public int getByteSize()
	{
		// Eight header bytes plus 24 per record, so 307 records give 7376.
		return 24 * getRecords().size() + 8;
	}

	@Override
	public int getNodeType()
	{
		return 3;
	}

	@Override
	public void save(NdbDoer doer)
	{
		if (doer.writeIfNeeded(doer.getBlockEntry(getBlockRef().getBlockId()), getBlockRef().getSize(), getState()))
		{
			// Each record's data page is saved, and its next page too unless that location is
			// empty.
			for (LeafRecord record : getRecords())
			{
				doer.loadPage(record.getDataLocation()).save(doer);
				if (!record.getNextLocation().isEmpty())
				{
					doer.loadPage(record.getNextLocation()).save(doer);
				}

			}
		}
	}

	@Override
	LeafRecord findRecordByKey(NodeId nodeId, NdbDoer doer)
	{
		for (LeafRecord record : getRecords())
		{
			if (record.getKey().getValue() == nodeId.getValue())
			{
				return record;
			}
		}

		return null;
	}

	@Override
	LeafRecord findRecordByIndex(int index, NdbDoer doer)
	{
		for (LeafRecord record : getRecords())
		{
			if (record.getKey().getIndex() == index)
			{
				return record;
			}
		}

		return null;
	}

	@Override
	public byte[] serialize(NdbDoer doer)
	{
		g<byte[]> bytes = new i<byte[]>();
		for (LeafRecord record : getRecords())
		{
			// Only data locations are serialized; next locations are left out.
			bytes.addItem(doer.loadPage(record.getDataLocation()).serialize(doer));
		}

		return ByteArrayUtils.concatIterable(bytes);
	}

	@Override
	public void collectBlocks(NodeId nid, NdbDoer doer, g<DataBlock> res)
	{
		// Only the record whose key equals nid contributes blocks.
		LeafRecord lr = findRecordByKey(nid, doer);
		if (lr != null)
		{
			doer.loadPage(lr.getDataLocation()).collectBlocks(nid, doer, res);
		}
	}

	@Override
	void insertRecord(NodeId nid, IndexEntry2 topLit, LeafRecord irRecord, g<LeafRecord> irRecordReRecs, NdbDoer doer)
	{
			//just add in this leaf
		replaceRecord(irRecord);

		// With extra records the whole record set is written through writeLeafRecords, whose
		// result is not kept here, and this page's old block is freed; otherwise the page is
		// rewritten in place at topLit's address.
		if (irRecordReRecs.size() > 0)
		{
			addRecords(irRecordReRecs);

			doer.writeLeafRecords(getRecords(), nid);

			doer.freeBlock(getBlockRef().getBlockId());
		}
		else
		{
			byte[] tmp = toBytes(doer.getNdbFormat());
			doer.writeBlock(tmp, topLit.getAddress(), false);
		}
	}

	@Override
	g<LeafRecord> getAllRecords(NdbDoer doer)
	{
		g<LeafRecord> attrRec = new i<LeafRecord>();
			//just add in this leaf

		for (LeafRecord att : getRecords())
		{
			attrRec.addItem(att);
		}
		return attrRec;
	}
}
