/*
 * Keeps a table of IndexEntry2 records sorted by each key's packed value, compared as unsigned,
 * and either turns it into bytes or walks it to reach the parts each entry points at. Entries come
 * in through the constructors, addEntry, addEntries and replaceEntry. serialize writes an 8-byte
 * header and then every entry in key order, using 32-bit fields when the revision is 0 and the
 * writer's native widths otherwise. The NodeStore methods find an entry by key or by slot index
 * and pass work to the MessagePartHandler at its start point. collectInto either commits a grown
 * index through the store or writes the serialized table back at the anchor location.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.io.MemoryStream;

class IndexTable extends AbstractIndexedSlot
{
	/**
	 * Keyed by the boxed packed key and ordered by an unsigned comparator, so getEntries,
	 * serialize and every lookup loop see entries in unsigned key order; a packed key with the top
	 * bit set sorts after all positive ones.
	 */
	private final SortedList entries = new SortedList(UnsignedLongComparator.create());
	private final byte majorVersion = 2;
	private final byte minorVersion = 0;

	public final byte getMajorVersion()
	{
		return majorVersion;
	}

	public final byte getMinorVersion()
	{
		return minorVersion;
	}

	/**
	 * Set from the size of the entry list at construction and masked to 16 bits; serialize does
	 * not read it and writes the live entry count instead.
	 */
	private int count;
	public final int getCount3()
	{
		return count;
	}
	public final void setCount(int value)
	{
		count = value;
	}


	public final IGenericList getEntries()
	{
		return entries.getValues();
	}
	/**
	 * Indexes the entry under its packed key; replaceEntry is the path to use when the key may
	 * already be present.
	 */
	public final void addEntry(IndexEntry2 value)
	{
		entries.addItem(Long.valueOf(value.getKey().getPacked()), value);
	}

	public final void addEntries(IGenericList entriesToAdd)
	{
		for(IndexEntry2 s : (Iterable<IndexEntry2>) entriesToAdd)
		{
			entries.addItem(Long.valueOf(s.getKey().getPacked()), s);
		}
	}

	/**
	 * Removes any entry stored under the same packed key before adding, so the table keeps a
	 * single entry for that key, now the given one.
	 */
	public final void replaceEntry(IndexEntry2 target)
	{
		entries.removeItemByKey(target.getKey().getPacked());
		entries.addItem(Long.valueOf(target.getKey().getPacked()), target);
	}

	public IndexTable()
	{
		// The list is still empty here, so count always starts at 0.
		count = entries.size() & 0xffff;
	}

	public IndexTable(IGenericList parts)
	{
		ArgumentChecks.requireNonNull(parts, StringDecoder.decode(new byte[] {}));

		// Only the low 16 bits are kept, so 70000 parts give 70000 - 65536 = 4464.
		this.count = parts.size() & 0xffff;

		for (IndexEntry2 currentEntry : (Iterable<IndexEntry2>)parts)
		{
			this.entries.addItem(Long.valueOf(currentEntry.getKey().getPacked()), currentEntry);
		}
	}

	/**
	 * The revision picks the entry layout: 0 writes each key, start and end as unsigned 32-bit
	 * values, and any other value writes them at the writer's native width.
	 */
	public final byte[] serialize(int revision)
	{
		final MemoryStream memStream = new MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter wr = new com.aspose.email.internal.io.BinaryWriter(memStream);
			final int entriesCount = this.entries.size();

			//MajorVersion - 1 byte
			//MinorVersion - 1 byte
			//Count - 4 bytes
			//Reserved - 2 bytes

			//IndexEntry*Count
			wr.write(majorVersion);
			wr.write(minorVersion);
			// The header count is the live size of the sorted list, not the masked count field.
			wr.write(entriesCount);
			wr.writeUInt16(0);

			for(IndexEntry2 entry : (Iterable<IndexEntry2>)this.entries.getValues())
			{
				if(revision == 0)
				{
					// Only the low 32 bits of the packed key survive in the revision 0 layout.
					wr.writeUInt32(entry.getKey().getPacked() & 0x00000000FFFFFFFFL);
					wr.writeUInt32(entry.getStartPoint().getRaw());
					wr.writeUInt32(entry.getEndPoint().getRaw());
				}
				else
				{
					wr.write(entry.getKey().getPacked());
					wr.write(entry.getStartPoint().getRaw());
					wr.write(entry.getEndPoint().getRaw());
				}
			}
			// Flushing before toArray makes sure every buffered byte reaches the stream; the
			// finally block disposes the stream even if a write throws.
			wr.flush();
			return memStream.toArray();
		}
		finally
		{
			memStream.dispose();
		}

	}

	@Override
	public int getCount()
	{
		// Matches an 8-byte header plus three 8-byte fields per entry, so two entries give 3 * 8 *
		// 2 + 8 = 56.
		return 3 * 8 * this.getEntries().size()+8;
	}

	@Override
	public int getSize()
	{
		return 3;
	}

	@Override
	public void setFlags(NodeStore protocol)
	{
		// Entry parts are visited only when the store's write call returns true; the start part is
		// always visited, and the end part only when its offset is not empty.
		if (protocol.write(protocol.read(this.getHeader().getId()), this.getHeader().getLength(), this.getFlags()))
		{
			for (IndexEntry2 entry : (Iterable<IndexEntry2>) this.getEntries())
			{
				MessagePartHandler entryStart = protocol.getPart(entry.getStartPoint());
				entryStart.setFlags(protocol);
				if (!entry.getEndPoint().isEmpty())
				{
					MessagePartHandler entryEnd = protocol.getPart(entry.getEndPoint());
					entryEnd.setFlags(protocol);
				}
			}
		}
	}

	@Override
	IndexEntry2 resolveNode(NodeKey key, NodeStore protocol)
	{
		// Linear scan in key order comparing packed values; returns null when no key matches.
		for (IndexEntry2 entry : (Iterable<IndexEntry2>) this.getEntries())
		{
			if (entry.getKey().getPacked() == key.getPacked())
			{
				return entry;
			}
		}
		return null;
	}

	@Override
	IndexEntry2 resolveNodeAt(int slotNumber, NodeStore protocol)
	{
		// Matches on the key's index instead of its packed value and returns the first hit in key
		// order, or null.
		for (IndexEntry2 entry : (Iterable<IndexEntry2>) this.getEntries())
		{
			if (entry.getKey().getIndex() == slotNumber)
			{
				return entry;
			}
		}
		return null;
	}

	@Override
	public byte[] readContent(NodeStore protocol)
	{
		IGenericList partData = new List();

		// Only start parts are read; their contents are joined in key order, and an empty table
		// yields the concatenation of an empty list.
		for (IndexEntry2 entry : (Iterable<IndexEntry2>) this.getEntries())
		{
			MessagePartHandler nextPart = protocol.getPart(entry.getStartPoint());
			byte[] nextData = nextPart.readContent(protocol);
			partData.addItem(nextData);
		}

		return ByteArrayUtils2.concatIterable(partData);
	}

	@Override
	public void applyParts(NodeKey key, NodeStore protocol, IGenericList parts)
	{
		// When no entry has this key the call does nothing.
		IndexEntry2 targetEntry = resolveNode(key, protocol);
		if (targetEntry != null)
		{
			MessagePartHandler handler = protocol.getPart(targetEntry.getStartPoint());
			handler.applyParts(key, protocol, parts);
		}
	}

	@Override
	void collectInto(NodeKey key, RecordHeader anchorHeader, IndexEntry2 collectedEntry, IGenericList rootParts, NodeStore protocol)
	{
		// The collected entry replaces any entry with the same key before the root parts are
		// considered.
		this.replaceEntry(collectedEntry);
		if (rootParts.size() > 0)
		{
			this.addEntries(rootParts);

			// With new root parts, the merged entry list goes to the store's index and the table's
			// header id is committed.
			protocol.updateIndex(this.getEntries(), key);
			protocol.commit(getHeader().getId());
		}
		else
		{
			// Without root parts, the serialized table is written at the anchor location using the
			// store's current revision.
			protocol.write(serialize(protocol.getRevision()), anchorHeader.getLocation(), false);
		}
	}
	@Override
	IGenericList listFor(NodeStore protocol)
	{
		// Copies the entries into a new list in key order, so a caller who changes the result
		// leaves the sorted table untouched.
		IGenericList lookupOrdered = new List();
		for (IndexEntry2 ie : (Iterable<IndexEntry2>) this.getEntries())
		{
			lookupOrdered.addItem(ie);
		}
		return lookupOrdered;
	}
}
