/*
 * Collects index entries, each keyed by an ordinal, across pages that are identified by an integer
 * key and kept in ascending key order. Ordinals accepted by TwoBitFlags.isValidIndex set a flag on
 * the page instead of storing an entry. putAt, loadRecord and loadEntries all route through put,
 * which keeps each ordinal in at most one page and prefers the lowest key. A table-wide log of
 * inserted ordinals lets lookups skip the page search for ordinals never inserted. exportState
 * merges everything into one array sorted by ordinal, then resets the table for reuse.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class SlotTable extends Struct
{

	/**
	 * A page holds up to 50 entries sorted by the low 16 bits of their ordinal, the flags for
	 * small ordinals, and the set of ordinals stored in it.
	 */
	private static class Page
	{
		int count;
		TwoBitFlags keys = new TwoBitFlags();
		/**
		 * Position just after the last hit in search. It is tried first, so ascending lookups
		 * avoid a rescan.
		 */
		int cursor;
		final IndexEntry[] entries;
		int key;
		ChangeLog undo = new ChangeLog();

		Page(int key)
		{
			this.key = key;

			this.entries = (IndexEntry[]) Array.unboxing(Array.createInstance(ResponseCodeFormatter.toType(IndexEntry.class), 50));

		}

		/**
		 * Repurposes a page left over from before reset. The old entries stay in the array, but a
		 * count of 0 hides them.
		 */
		final void setKey(int value)
		{
			this.key = value;
			this.keys.clear();
			this.undo.clear();
			this.count = 0;
			this.cursor = 0;

		}
	}

	Context owner;
	ChangeLog log = new ChangeLog();
	/**
	 * Grows by doubling from 4. Only the first slotCount pages are live, and they stay sorted by
	 * key.
	 */
	private Page[] slots;
	private int slotCount;
	/**
	 * -1 only while no page is live, as after construction or reset.
	 */
	private int lastSlot;
	private int entryCount;

	public SlotTable()
	{
	}

	SlotTable(Context context)
	{
		this.owner = context;
		this.log = new ChangeLog();
		this.slots = null;
		this.slotCount = 0;
		this.lastSlot = -1;
		this.entryCount = 0;
	}

	final void reset()
	{
		this.log.clear();
		this.slotCount = 0;
		this.lastSlot = -1;
		this.entryCount = 0;
	}

	/**
	 * Called with index equal to slotCount, so the array grows only when every page in it is live.
	 * A fifth page turns length 4 into 8.
	 */
	private void ensureSlot(int index, int key)
	{
		if (this.slots == null)
		{
			this.slots = new Page[4];
		}
		else if (index == this.slots.length)
		{
			Page[] newSlots = new Page[this.slots.length * 2];
			Array.copy(Array.boxing(this.slots), 0, Array.boxing(newSlots), 0, this.slots.length);

			this.slots = newSlots;
		}

		if (this.slots[index] == null)
		{
			this.slots[index] = new Page(key);
		}
		else
		{
			this.slots[index].setKey(key);
		}
	}

	private int findSlot(int key)
	{
		int slot;
		Page temp;
		int index;

		slot = this.lastSlot;
		if (slot == -1)
		{
			slot = slotCount++;
			ensureSlot(slot, key);
		}
		else
		{
			if (this.slots[slot].key != key)
			{
				// Scans down past every page whose key is at least the wanted key, then steps
				// forward one. With keys [3, 7] and key 5 this gives slot 1. Since 7 is not 5, a
				// page is made at index 2 and moved to index 1 after 7 shifts up, giving [3, 5,
				// 7].
				for (slot = this.slotCount - 1; slot >= 0 && this.slots[slot].key >= key; --slot)
				{
				}

				slot++;
				if (slot == this.slotCount || this.slots[slot].key != key)
				{
					ensureSlot(this.slotCount, key);
					if (slot < this.slotCount)
					{
						temp = this.slots[slotCount];
						for (index = this.slotCount - 1; index >= slot; --index)
						{
							this.slots[index + 1] = this.slots[index];
						}

						this.slots[slot] = temp;
					}

					this.slotCount++;
				}
			}
		}

		this.lastSlot = slot;
		return slot;
	}

	private void insertEntry(int slot, int ordinal, PackedValue value)
	{
		int entryIndex;

		// Shifts up one place every entry whose low 16 bits exceed the new ordinal, opening its
		// gap. With entries [20, 40], ordinal 30 moves 40 to index 2 and is written at index 1.
		for (entryIndex = this.slots[slot].count - 1; entryIndex >= 0 && (this.slots[slot].entries[entryIndex].getKey()
			& 0xffff) > (ordinal & 0xffff); --entryIndex)
		{
			this.slots[slot].entries[entryIndex].copyTo(this.slots[slot].entries[entryIndex + 1]);
		}

		this.slots[slot].count++;
		this.slots[slot].entries[entryIndex + 1].set(ordinal, value.copy());

		// The page set tells search which page holds the ordinal, and the table log lets callers
		// skip searching for ordinals never inserted.
		this.slots[slot].undo.add(ordinal);
		this.log.add(ordinal);
		this.entryCount++;
	}

	private void removeEntry(int slot, int entryIndex)
	{
		// The ordinal leaves the page set but stays in the table log until reset. search finds no
		// match for it afterward.
		this.slots[slot].undo.remove(this.slots[slot].entries[entryIndex].getKey());
		if (this.slots[slot].entries[entryIndex].getValue().isIntegerLike())
		{
			this.owner.release(this.slots[slot].entries[entryIndex].getValue().copy());
		}

		this.slots[slot].count--;
		for (int i = entryIndex; i < this.slots[slot].count; i++)
		{
			this.slots[slot].entries[i + 1].copyTo(this.slots[slot].entries[i]);
		}

		this.entryCount--;
	}

	private boolean search(int ordinal, int[] slot, int[] index)
	{
		slot[0] = 0;

		// Visits pages in ascending key order, and only those whose set holds the ordinal, so the
		// first hit is the lowest-keyed page. On a miss index is -1.
		for (; slot[0] < this.slotCount; slot[0]++)
		{
			if (this.slots[slot[0]].undo.contains(ordinal))
			{
				int lower = 0;
				int count = this.slots[slot[0]].count;
				IndexEntry[] entries = this.slots[slot[0]].entries;

				index[0] = this.slots[slot[0]].cursor;
				if (index[0] < count)
				{
					if ((entries[index[0]].getKey() & 0xffff) == (ordinal & 0xffff))
					{
						this.slots[slot[0]].cursor++;
						return true;
					}

					if ((entries[index[0]].getKey() & 0xffff) < (ordinal & 0xffff))
					{
						// The cursor entry is below the wanted ordinal, so the scan starts after
						// it; otherwise the scan starts at 0. Because entries are sorted, the scan
						// stops at the first larger ordinal.
						lower = index[0] + 1;
					}
				}

				index[0] = lower;
				while (index[0] < count)
				{
					if ((entries[index[0]].getKey() & 0xffff) == (ordinal & 0xffff))
					{
						this.slots[slot[0]].cursor = index[0] + 1;
						return true;
					}

					if ((entries[index[0]].getKey() & 0xffff) > (ordinal & 0xffff))
					{
						break;
					}

					index[0]++;
				}
			}
		}

		index[0] = -1;
		return false;
	}

	private void put(int slot, int ordinal, PackedValue value)
	{
		if (TwoBitFlags.isValidIndex(ordinal))
		{
			// Small ordinals only record whether the value carries a payload.
			this.slots[slot].keys.setFlag(ordinal, value.hasPayload());
		}
		else
		{
			boolean existing;
			int[] temp0 = new int[1];
			int[] temp1 = new int[1];

			existing = this.log.contains(ordinal) && search(ordinal, temp0, temp1);
			int existingSlot = temp0[0];
			int existingIndex = temp1[0];

			if (existing)
			{
				// A copy of the ordinal in a lower-keyed page wins, and the new value is dropped.
				if (existingSlot < slot)
				{
					return;
				}

				if (existingSlot == slot)
				{
					// The replaced integer-like value gives up this table's reference.
					if (this.slots[slot].entries[existingIndex].getValue().isIntegerLike())
					{
						this.owner.release(this.slots[slot].entries[existingIndex].getValue().copy());
					}
					else if (this.slots[slot].entries[existingIndex].getValue().isMarker() && value.isMarker())
					{
						// Two markers combine into one whose ordinal is their sum: an existing 2
						// and a new 3 give 5.
						value = new PackedValue((byte) 16, this.slots[slot].entries[existingIndex]
							.getValue().getOrdinal() + value.getOrdinal());
					}
					this.slots[slot].entries[existingIndex].setValue(value.copy());
					return;
				}

				// A copy in a higher-keyed page moves to this page.
				removeEntry(existingSlot, existingIndex);
			}

			insertEntry(slot, ordinal, value.copy());
		}
	}

	final void putAt(int key, int ordinal, PackedValue value)
	{
		int slot = findSlot(key);
		put(slot, ordinal, value.copy());

	}

	final void loadRecord(int key, int recordId)
	{
		int slot = findSlot(key);
		RecordInfo record;

		record = this.owner.getRecord(recordId).getInfo();
		this.slots[slot].keys.mergeFrom(record.getFlags().copy());
		IndexEntry[] entries = record.getEntries();
		if (entries == null)
		{
			return;
		}

		for (IndexEntry p : entries)
		{
			// Retained before put, which balances the release made later by removeEntry or an
			// overwrite. A record with no entries only merges its flags.
			if (p.getValue().isIntegerLike())
			{
				this.owner.retain(p.getValue().copy());
			}

			put(slot, p.getKey(), p.getValue().copy());
		}

	}

	final void loadEntries(int key, TwoBitFlags keys, IndexEntry[] entries)
	{
		int slot = findSlot(key);
		this.slots[slot].keys.mergeFrom(keys.copy());

		if (entries != null)
		{
			for (int i = 0; i < entries.length; i++)
			{
				IndexEntry e = entries[i].copy();

				if (e.getValue().isIntegerLike())
				{
					this.owner.retain(e.getValue().copy());
				}

				put(slot, e.getKey(), e.getValue().copy());
			}
		}
	}

	/**
	 * log[0] must already hold a ChangeLog, which receives a copy of the table log. keys[0] always
	 * gets fresh merged flags, and entries[0] gets a new array, or null when the table has no
	 * entries.
	 */
	final void exportState(IndexEntry[][] entries, TwoBitFlags[] keys, ChangeLog[] log)
	{
		keys[0] = new TwoBitFlags();

		this.log.copyTo(log[0]);

		for (int i = 0; i < this.slotCount; i++)
		{
			keys[0].mergeFrom(this.slots[i].keys.copy());
		}
		if (this.entryCount != 0)
		{
			entries[0] = (IndexEntry[]) Array.unboxing(Array.createInstance(ResponseCodeFormatter.toType(IndexEntry.class),
				this.entryCount));
			if (this.slotCount == 1)
			{
				// With one page, its first entryCount entries are already the sorted result.
				Array.copy(Array.boxing(this.slots[0].entries), 0, Array.boxing(entries[0]), 0,
					this.entryCount);
			}
			else if (this.slotCount == 2)
			{
				// merge both slots, each sorted by key, into one sorted array
				IndexEntry[] slot0 = this.slots[0].entries;
				IndexEntry[] slot1 = this.slots[1].entries;
				int i0 = 0;
				int i1 = 0;
				int count0 = this.slots[0].count;
				int count1 = this.slots[1].count;
				int e = 0;

				for (;;)
				{
					if (i0 < count0)
					{
						// Two-way merge on the low 16 bits. Ties take the first page's entry,
						// though put keeps each ordinal in one page.
						if (i1 != count1 && ((slot0[i0].getKey() & 0xffff) > (slot1[i1].getKey() & 0xffff)))
						{
							slot1[i1++].copyTo(entries[0][e++]);
						}
						else
						{
							slot0[i0++].copyTo(entries[0][e++]);

						}
					}
					else
					{
						if (i1 >= count1)
						{
							break;
						}
						slot1[i1++].copyTo(entries[0][e++]);

					}
				}

				this.reset();
				return;
			}
			else
			{
				// collect the entries in ascending key order
				int e = 0;
				// With three or more pages, each ordinal from 17 through 51 is looked up in turn,
				// because keyValue is raised before use. This keeps the output ascending.
				for (int keyValue = 16; (keyValue & 0xffff) < 51; )
				{
					int[] temp0 = new int[1];
					int[] temp1 = new int[1];

					keyValue = (keyValue & 0xffff) + 1;
					boolean existing = this.log.contains(keyValue) && search(keyValue, temp0, temp1);
					int existingSlot = temp0[0];
					int existingIndex = temp1[0];

					if (existing)
					{
						this.slots[existingSlot].entries[existingIndex].copyTo(entries[0][e++]);
					}
				}
			}
		}
		else
		{
			entries[0] = null;

		}

		this.reset();
	}

	public void copyTo(SlotTable targetStruct)
	{
		targetStruct.owner = this.owner;
		this.log.copyTo(targetStruct.log);
		// The page array is shared by reference, so the copy and the original see the same pages,
		// while the log is copied.
		targetStruct.slots = this.slots;
		targetStruct.slotCount = this.slotCount;
		targetStruct.lastSlot = this.lastSlot;
		targetStruct.entryCount = this.entryCount;
	}

	public SlotTable copy()
	{
		SlotTable slotTable = new SlotTable();
		this.copyTo(slotTable);
		return slotTable;
	}

	@Override
	public Object clone()
	{
		return this.copy();
	}

	private boolean equalsState(SlotTable objRef)
	{
		if (!ObjectComparer.areEqual(objRef.owner, this.owner))
		{
			return false;
		}

		if (!ObjectComparer.areEqual(objRef.log, this.log))
		{
			return false;
		}

		if (!ObjectComparer.areEqual(objRef.slots, this.slots))
		{
			return false;
		}

		if (objRef.slotCount != this.slotCount)
		{
			return false;
		}

		if (objRef.lastSlot != this.lastSlot)
		{
			return false;
		}

		if (objRef.entryCount != this.entryCount)
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		int final31 = 31;
		int result = 1;
		result = final31 * result + this.lastSlot;
		result = final31 * result + Arrays.hashCode(this.slots);
		result = final31 * result + this.entryCount;
		result = final31 * result + ((this.log == null) ? 0 : this.log.hashCode());
		result = final31 * result + ((this.owner == null) ? 0 : this.owner.hashCode());
		result = final31 * result + this.slotCount;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;

		if (ObjectComparer.isSame(null, obj))
		{
			return false;
		}
		else if (ObjectComparer.isSame(this, obj))
		{
			return true;
		}
		if (!(SlotTable.class.isAssignableFrom(obj.getClass())))
		{
			return false;
		}

		// cast obj
		SlotTable objRef = (SlotTable)obj;

		return equalsState(objRef);
	}

	@Override
	public Object Clone()
	{
		return this.copy();
	}

	@Override
	public void CloneTo(Object dest)
	{
		this.copyTo((SlotTable) dest);
	}
}
