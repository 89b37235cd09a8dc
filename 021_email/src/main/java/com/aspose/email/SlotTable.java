package com.aspose.email;

import com.aspose.email.internal.lang.ObjectUtils;
import com.aspose.email.internal.reflection.ObjectConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

/// 
/// Set of CSS property entries grouped into buckets by specificity.
/// 
class SlotTable extends Struct
{
	/**
	 * Entries are kept sorted by the low 16 bits of the property id. flags lets a lookup skip a
	 * bucket without scanning it.
	 */
	private static class Bucket
	{
		/// 
		/// Number of entries in the bucket.
		/// 
		int count;
		/// 
		/// Keys of the value lists for this specificity.
		/// 
		ValueList keys = new ValueList();

		/// 
		/// Position where the next search in the bucket starts.
		/// 
		int cursor;

		/// 
		/// Specificity of the styles in this bucket. A bucket with greater specificity will be above a bucket with lesser specificity.
		/// 
		int key;
		/// 
		/// Property entries of the bucket, sorted by property id.
		/// 
		PropertyEntry[] items;
		/// 
		/// Flags the properties existing in the bucket entries.
		/// 
		FlagSet flags = new FlagSet();

		/// 
		/// Initializes a new instance of the SlotTable.Bucket type.
		/// 
		/// <param name="key">Specificity of the bucket.</param>
		Bucket(int key)
		{
			this.key = key;
			// The capacity is fixed at 50 and never grown, so a bucket holds at most 50 entries.
			items = (PropertyEntry[])(Array.unboxing(Array.createInstance(ObjectConverter.toType(PropertyEntry.class), 50)));
		}

		/// 
		/// Sets the key value and resets the bucket to the initial state.
		/// 
		/// <param name="key">Value to set as specificity.</param>
		void reset(int key)
		{
			// The items array is kept for reuse. Only count is zeroed, so stale entries past count
			// are ignored.
			this.key = key;
			keys.clear();
			flags.clear();
			this.count = 0;
			this.cursor = 0;
		}
	}

	/// 
	/// Symbol table holding the reference counts of textual values.
	/// 
	SymbolTable table;
	/// 
	/// Flags of the active properties in the slot table.
	/// 
	FlagSet indexSet;
	/// 
	/// Buckets of property entries.
	/// 
	private Bucket[] buckets;
	/// 
	/// Number of buckets in use.
	/// 
	private int bucketCount;
	/// 
	/// Bucket that was found last.
	/// 
	private int lastBucket;
	/// 
	/// Number of entries in the items of buckets.
	/// 
	private int entryCount;

	/// 
	/// Default constructor.
	/// 
	public SlotTable()
	{
		// buckets stays null and lastBucket stays 0 here. copyTo fills every field, which is how
		// copy() uses this constructor.
		this.indexSet = new FlagSet();
	}

	/// 
	/// Initializes a new instance of SlotTable type.
	/// 
	/// <param name="table">Symbol table to use during set value operations.</param>
	SlotTable(SymbolTable table)
	{
		this.table = table;
		this.indexSet = new FlagSet();

		this.buckets = null;
		this.bucketCount = 0;
		// -1 means no bucket has been found yet, which makes findBucket create the first one.
		this.lastBucket = -1;
		this.entryCount = 0;
	}

	/// 
	/// Resets the instance properties. Clears flags and resets counters.
	/// 
	void reset()
	{
		indexSet.clear();
		// Bucket objects stay in buckets and are reset by ensureBucket when they are reused.
		this.bucketCount = 0;
		this.lastBucket = -1;
		this.entryCount = 0;
	}

	/// 
	/// Resizes buckets if necessary and puts a bucket to the given index.
	/// Created bucket is not added to total buckets.
	/// 
	private void ensureBucket(int index, int key)
	{
		// index is always bucketCount, so at most one slot past the end is needed. Doubling gives
		// 4, 8, 16 slots.
		if (buckets == null)
		{
			buckets = new Bucket[4];
		}
		else if (index == buckets.length)
		{
			Bucket[] oldBuckets = buckets;
			buckets = new Bucket[oldBuckets.length * 2];
			Array.copy(Array.boxing(oldBuckets), 0, Array.boxing(buckets), 0, oldBuckets.length);
		}

		// A reused bucket keeps its 50-slot items array.
		if (buckets[index] == null)
		{
			buckets[index] = new Bucket(key);
		}
		else
		{
			buckets[index].reset(key);
		}
	}

	/// 
	/// Finds the bucket for the given specificity. If found, returns the index of the bucket. If not, creates a new bucket, inserts after
	/// the existing ones with lower specificity and returns the index of the new bucket.
	/// 
	/// <param name="key">Specificity of the bucket to find.</param>
	/// <returns>Index of the bucket in buckets.</returns>
	private int findBucket(int key)
	{
		// Fast path: a call with the same specificity as the previous one returns the cached index
		// without scanning.
		int key2 = lastBucket;
		if (key2 == -1)
		{
			key2 = bucketCount++;
			ensureBucket(key2, key);
		}
		else if (buckets[key2].key != key)
		{
			int num = bucketCount - 1;
			// Buckets are ordered by ascending key. This loop finds the first bucket whose key is
			// not lower than the given one.
			while (num >= 0 && buckets[num].key >= key)
			{
				num--;
			}

			key2 = num + 1;
			if (key2 != bucketCount && buckets[key2].key == key)
			{
				// Bucket already exists.
			}
			else
			{
				// The new bucket is created at the end and then moved down. Example: keys [10, 30]
				// and key 20 give key2 = 1, so 30 shifts to slot 2 and the new bucket takes slot
				// 1.
				ensureBucket(bucketCount, key);
				if (key2 < bucketCount)
				{
					Bucket bucket = buckets[bucketCount];
					num = bucketCount - 1;
					while (num >= key2)
					{
						buckets[num + 1] = buckets[num];
						num--;
					}

					buckets[key2] = bucket;
				}

				bucketCount++;
			}
		}

		lastBucket = key2;
		return key2;
	}

	/// 
	/// Inserts an entry to the bucket keeping the order.
	/// 
	/// <param name="index">Index of the bucket to insert the entry.</param>
	/// <param name="name">Name of the property.</param>
	/// <param name="value">Value of the property.</param>
	private void insertEntry(int index, int name, CssValue value)
	{
		int num = buckets[index].count - 1;
		// Shifts entries with larger ids up one slot, starting from the end. Entries with equal
		// low 16 bits stay before the new one.
		while (num >= 0 && (buckets[index].items[num].getPropertyId() & 0xFFFF) > (name & 0xFFFF))
		{
			buckets[index].items[num].copyTo(buckets[index].items[num + 1]);
			num--;
		}

		buckets[index].count++;
		// The new entry lands right after the last entry that is not greater than name.
		buckets[index].items[num + 1].assign(name, value.copy());
		buckets[index].flags.setFlag(name);
		indexSet.setFlag(name);
		entryCount++;
	}

	/// 
	/// Removes an entry from the bucket keeping the order.
	/// 
	/// <param name="index">Index of the bucket to remove the entry.</param>
	/// <param name="item">Index of the entry.</param>
	private void removeEntry(int index, int item)
	{
		// assuming buckets[index].count != 0.
		buckets[index].flags.clearFlag(buckets[index].items[item].getPropertyId());
		// A textual value holds a symbol reference, which must be released before the slot is
		// overwritten by the shift below.
		if (buckets[index].items[item].getValue().isTextual())
		{
			table.releaseValueRef(buckets[index].items[item].getValue().copy());
		}

		buckets[index].count--;
		int num = item;
		while (num < buckets[index].count)
		{
			// Closes the gap by moving later entries down. The old last slot keeps a stale
			// duplicate beyond count.
			buckets[index].items[num + 1].copyTo(buckets[index].items[num]);
			num++;
		}

		entryCount--;
	}

	/// 
	/// Searches an entry using the entry's name.
	/// 
	/// <param name="name">Name of the entry to search for.</param>
	/// <param name="outGroup">Receives the index of the bucket.</param>
	/// <param name="outItem">Receives the index of the entry in the bucket, or -1.</param>
	/// <returns>True if entry is found, otherwise false.</returns>
	private boolean searchEntry(int name, int[] outGroup, int[] outItem)
	{
		outGroup[0] = 0;
		while (outGroup[0] < bucketCount)
		{
			// Buckets are scanned from index 0 upward, so the lowest-key bucket holding the id
			// wins.
			if (buckets[outGroup[0]].flags.isSet(name))
			{
				int num = 0;
				int num2 = buckets[outGroup[0]].count;
				PropertyEntry[] items = buckets[outGroup[0]].items;
				// The cursor makes lookups cheap when ids are requested in ascending order,
				// because the entry after the previous hit is tried first.
				outItem[0] = buckets[outGroup[0]].cursor;
				if (outItem[0] < num2)
				{
					// Try the entry at the cursor first.
					if (items[outItem[0]].getPropertyId() == name)
					{
						buckets[outGroup[0]].cursor++;
						return true;
					}

					// If the cursor entry sorts below name, the scan starts after it. Otherwise it
					// restarts from 0.
					if ((items[outItem[0]].getPropertyId() & 0xFFFF) < (name & 0xFFFF))
					{
						num = outItem[0] + 1;
					}
				}

				outItem[0] = num;
				while (outItem[0] < num2)
				{
					if (items[outItem[0]].getPropertyId() == name)
					{
						buckets[outGroup[0]].cursor = outItem[0] + 1;
						return true;
					}

					// Entries are sorted, so once past the target's low 16 bits the id cannot
					// appear later in this bucket.
					if ((items[outItem[0]].getPropertyId() & 0xFFFF) > (name & 0xFFFF))
					{
						break;
					}

					outItem[0]++;
				}
			}
			outGroup[0] = outGroup[0] + 1;
		}

		// On failure outGroup is left equal to bucketCount.
		outItem[0] = -1;
		return false;
	}

	/// 
	/// Inserts the property to the bucket according to the principle of specificity. If the entry already exists in the same bucket,
	/// its value is replaced. List properties are set on the value list belonging to the specificity.
	/// 
	/// <param name="index">Index of the bucket to insert the entry.</param>
	/// <param name="name">Name of the property.</param>
	/// <param name="value">Value of the property.</param>
	private void putValue(int index, int name, CssValue value)
	{
		// List properties are not stored as entries. They go to the bucket's value list and never
		// set indexSet.
		if (ValueList.isListProperty(name))
		{
			buckets[index].keys.setValue(name, value.getListValue());
			return;
		}

		int num = 0;
		int num2 = 0;
		int[] array = new int[] { num };
		int[] array2 = new int[] { num2 };
		// indexSet is checked first, so a property absent from every bucket skips the scan.
		boolean flag = indexSet.isSet(name) && searchEntry(name, array, array2);
		int group = array[0];
		int item = array2[0];
		if (flag)
		{
			// An entry already in a lower-index bucket keeps its value, and the new value is
			// dropped.
			if (group < index)
			{
				return;
			}

			if (group == index)
			{
				if (buckets[index].items[item].getValue().isTextual())
				{
					table.releaseValueRef(buckets[index].items[item].getValue().copy());
				}
				else if (buckets[index].items[item].getValue().isRelativeHtmlFontUnits() && value.isRelativeHtmlFontUnits())
				{
					// Two relative font unit values in the same bucket add up: an existing 1 plus
					// a new 2 stores 3.
					value = new CssValue((byte) 16, buckets[index].items[item].getValue().getRelativeHtmlFontUnits() + value.getRelativeHtmlFontUnits());
				}

				buckets[index].items[item].copyValueTo(value.copy());
				return;
			}

			// An entry in a higher-index bucket is removed, so the property lives in one bucket
			// only.
			removeEntry(group, item);
		}

		insertEntry(index, name, value.copy());
	}

	/// 
	/// Inserts the property to the bucket of the given specificity.
	/// 
	/// <param name="specificity">Specificity of the bucket to insert.</param>
	/// <param name="name">Name of the property.</param>
	/// <param name="value">Value of the property.</param>
	void setValue(int specificity, int name, CssValue value)
	{
		putValue(findBucket(specificity), name, value.copy());
	}

	/// 
	/// Inserts the property-value pairs of a method.
	/// 
	/// <param name="specificity">Specificity of the property-value pairs.</param>
	/// <param name="methodId">Unique id of the method.</param>
	void attachMethod(int specificity, int methodId)
	{
		int index = findBucket(specificity);
		MethodDescriptor methodDescriptor = table.getSymbol(methodId).getMethodDescriptor();

		// Keys are added even when the descriptor has no entries.
		buckets[index].keys.addKeys(methodDescriptor.getValueList().getKeys());

		PropertyEntry[] e = methodDescriptor.getEntries();
		if (e != null)
		{
			for (int i = 0; i < e.length; i++)
			{
				PropertyEntry propertyEntry = e[i].copy();

				// Increase the symbol reference count.
				if (propertyEntry.getValue().isTextual())
				{
					// The bucket holds its own copy of the textual value, so its symbol gains a
					// reference. releaseValueRef balances it on overwrite or removal.
					table.addValueRef(propertyEntry.getValue().copy());
				}

				// Insert into the bucket.
				putValue(index, propertyEntry.getPropertyId(), propertyEntry.getValue().copy());
			}
		}
	}

	/// 
	/// Inserts the property-value pairs of a method.
	/// 
	/// <param name="specificity">Specificity of the property-value pairs.</param>
	/// <param name="method">Value list of the method.</param>
	/// <param name="entries">Property-value pairs to be inserted to the bucket staying in the slot table.</param>
	void loadEntries(int specificity, ValueList method, PropertyEntry[] entries)
	{
		int index = findBucket(specificity);

		// Add an extra key to the list.
		buckets[index].keys.addKeys(method.getKeys());

		if (entries != null)
		{
			for (int i = 0; i < entries.length; i++)
			{
				PropertyEntry propertyEntry = entries[i].copy();

				// Increase the symbol reference count.
				if (propertyEntry.getValue().isTextual())
				{
					// Same reference counting as in attachMethod.
					table.addValueRef(propertyEntry.getValue().copy());
				}

				// Insert into the bucket.
				putValue(index, propertyEntry.getPropertyId(), propertyEntry.getValue().copy());
			}
		}
	}

	/// 
	/// Clears the slot table and returns the entries and keys.
	/// 
	/// <param name="entries">All of the entries inserted.</param>
	/// <param name="keys">All of the keys for every bucket used.</param>
	/// <param name="outIndexSet">Index of the active properties. Same as indexSet of the SlotTable instance.</param>
	void exportAll(PropertyEntry[][] entries, ValueList[] keys, FlagSet[] outIndexSet)
	{
		// The caller's keys[0] is replaced. entries[0] is replaced too, and is set to null when
		// nothing was stored.
		keys[0] = new ValueList();
		indexSet.copyTo(outIndexSet[0]);

		for (int i = 0; i < bucketCount; i++)
		{
			keys[0].addKeys(buckets[i].keys.getKeys());
		}

		if (entryCount != 0)
		{
			entries[0] = (PropertyEntry[])(Array.unboxing(Array.createInstance(ObjectConverter.toType(PropertyEntry.class), entryCount)));
			if (bucketCount == 1)
			{
				// A single bucket is already sorted.
				Array.copy(Array.boxing(buckets[0].items), 0, Array.boxing(entries[0]), 0, entryCount);
			}
			else if (bucketCount == 2)
			{
				// Merge two sorted buckets.

				PropertyEntry[] items = buckets[0].items;
				PropertyEntry[] items2 = buckets[1].items;

				int num = 0, num2 = 0, num3 = buckets[0].count, num4 = buckets[1].count, num5 = 0;
				while (true)
				{
					if (num < num3)
					{
						// Ties go to the first bucket, so for equal low 16 bits its entry comes
						// first.
						if (num2 == num4 || (items[num].getPropertyId() & 0xFFFF) <= (items2[num2].getPropertyId() & 0xFFFF))
						{
							// Transfer the item in the first bucket.
							items[num++].copyTo(entries[0][num5++]);
						}
						else
						{
							// Transfer the item in the second bucket.
							items2[num2++].copyTo(entries[0][num5++]);
						}
					}
					else
					{
						if (num2 >= num4)
						{
							break;
						}

						// Transfer the leftover item in the second bucket.
						items2[num2++].copyTo(entries[0][num5++]);
					}
				}
			}
			else
			{
				// Collect the entries in the order of property ids.
				int num = 16, num5 = 0;
				// Walks property ids 17 through 51. Each id is taken from the first bucket that
				// holds it.
				while ((num & 0xFFFF) < 51)
				{
					int num2 = 0;
					int num6 = 0;
					num = (num & 0xFFFF) + 1;
					int[] array = new int[] { num2 };
					int[] array2 = new int[] { num6 };
					boolean flag = indexSet.isSet(num) && searchEntry(num, array, array2);
					int num3 = array[0];
					int num4 = array2[0];
					if (flag)
					{
						buckets[num3].items[num4].copyTo(entries[0][num5++]);
					}
				}
			}
		}
		else
		{
			entries[0] = null;
		}

		// Exporting empties the table, while the buckets are kept for reuse by later writes.
		reset();
	}

	/// 
	/// Copies the field values to the second one.
	/// 
	/// <param name="other">Receives field values.</param>
	public void copyTo(SlotTable other)
	{
		other.table = this.table;
		indexSet.copyTo(other.indexSet);
		// The buckets array is shared, not duplicated, so both tables see the same bucket objects.
		// indexSet is copied into the other table's own set.
		other.buckets = this.buckets;
		other.bucketCount = this.bucketCount;
		other.lastBucket = this.lastBucket;
		other.entryCount = this.entryCount;
	}

	/// 
	/// Returns copy of the slot table it is called on.
	/// 
	/// <returns>SlotTable type copy.</returns>
	public SlotTable copy()
	{
		SlotTable copy = new com.aspose.email.SlotTable();
		copyTo(copy);
		return copy;
	}

	private boolean sameAs(SlotTable other)
	{
		return ObjectUtils.areEqual(other.table, table) && ObjectUtils.areEqual(other.indexSet, indexSet) && ObjectUtils.areEqual(other.buckets, buckets) && other.bucketCount == bucketCount && other.lastBucket == lastBucket && other.entryCount == entryCount;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + lastBucket;
		result = prime * result + Arrays.hashCode(buckets);
		result = prime * result + entryCount;
		result = prime * result + ((indexSet == null) ? 0 : indexSet.hashCode());
		result = prime * result + ((table == null) ? 0 : table.hashCode());
		result = prime * result + bucketCount;
		return result;
	}

	/// <summary>
	/// Determines whether the specified object is equal to this slot table.
	/// </summary>
	/// <param name="obj">The object to compare with the current object.</param>
	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectUtils.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectUtils.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof com.aspose.email.SlotTable))
		{
			return false;
		}
		return sameAs((com.aspose.email.SlotTable)((obj instanceof com.aspose.email.SlotTable) ? obj : null));
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((com.aspose.email.SlotTable) target);
	}
}
