/*
 * Keeps image-directory tags in a table keyed by tag id, with each record tagged by a group index.
 * Because the key is the id, storing a tag again replaces the old record, even if it sat in
 * another group. getRecords filters by group, with -1 meaning every group. The typed setters wrap
 * a value in a one-element array record before storing it through Entry.put, and getRecord and
 * getObjectEntry read records back by id.
 */
package com.belvovio.parser.internal.c.a.pd.internal.exif;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.collections.ObjectTable;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tags.TagNames;
import com.belvovio.parser.internal.c.a.pd.internal.arrays.IntArrayValue;
import com.belvovio.parser.internal.c.a.pd.internal.arrays.RationalArrayValue;
import com.belvovio.parser.internal.c.a.pd.internal.tiffvalues.StringValue;
import com.belvovio.parser.internal.c.a.pd.internal.system.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.tiff.IfdEntry;
import com.belvovio.parser.internal.c.a.pd.internal.tiff.Rational;

import java.util.Iterator;

public class DirectoryBase
{
	/**
	 * Pairs a stored record with the group index it belongs to.
	 */
	private static class Entry
	{
		private int index;
		private IfdEntry record;

		public int getIndex()
		{
			return this.index;
		}

		IfdEntry getRecord()
		{
			return this.record;
		}

		public Object getRawValue()
		{
			Object result = null;

			if (this.record != null)
			{
				result = this.record.getValue();
			}

			return result;
		}

		/**
		 * Stores the record under its own id, replacing any earlier record with that id. A null
		 * record is rejected.
		 */
		public static void put(ObjectTable<Entry> table, IfdEntry value, int defIndex)
		{
			if (value == null)
			{
				throw new ArgumentNullException2("value");
			}

			int id = value.getId();

			// Without an explicit index, keep the stored one or use the tag's default
			if (defIndex == -1)
			{
				if (table.containsKey(id))
				{
					defIndex = table.get(id).index;
				}
				else if (TagNames.getDefaultIndices().containsKey(id))
				{
					defIndex = TagNames.getDefaultIndices().getInt(id);
				}
				else
				{
					defIndex = 0;
				}
			}

			Entry entry = new Entry();
			entry.record = value;
			entry.index = defIndex;
			table.set(value.getId(), entry);
		}

		@Override
		public String toString()
		{
			Object value = this.getRawValue();
			// Returns the raw value cast to String through ImageHelper.as.
			return ImageHelper.as(value, String.class);
		}
	}

	private final ObjectTable<Entry> entries = new ObjectTable<Entry>();

	protected boolean hasEntry(int recordId)
	{
		return entries.containsKey(recordId);
	}

	/**
	 * An index of -1 collects records from all groups; any other index returns only that group, in
	 * table iteration order.
	 */
	protected IfdEntry[] getRecords(int index)
	{
		EntryList<IfdEntry> records = new EntryList<IfdEntry>();
		Iterator iterator = entries.values().iterator();
		try
		{
			while (iterator.hasNext())
			{
				Entry entry = (Entry) iterator.next();
				if ((index == -1) || (entry.getIndex() == index))
				{
					records.addItem(entry.getRecord());
				}
			}
		}
		finally
		{
			// The table's iterator may hold resources to release
			if (ImageHelper.canCast(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		return records.toArray(new IfdEntry[0]);
	}

	/**
	 * Only -1 clears the table first. A specific index adds or replaces records by id without
	 * removing records already in that group, and it moves any replaced tag into the given group.
	 */
	protected void setRecords(int index, IfdEntry[] value)
	{
		if (index == -1)
		{
			this.entries.clear();
		}

		if (value != null)
		{
			for (IfdEntry r : value)
			{
				Entry.put(this.entries, r, index);
			}
		}
	}

	/**
	 * Returns null when the tag is absent, is not a rational array, or holds no rationals;
	 * otherwise it returns only the first element.
	 */
	protected Rational getObjectEntry(int recordId)
	{
		Rational result = null;
		IfdEntry rc = this.getRecord(recordId);
		if (ImageHelper.isInstanceOf(rc, RationalArrayValue.class))
		{
			RationalArrayValue irc = (RationalArrayValue) rc;
			if (irc.getRationals().length > 0)
			{
				result = irc.getRationals()[0];
			}
		}

		return result;
	}

	/**
	 * Passing -1 as defIndex keeps the tag's current group, or its default group when it is new.
	 */
	protected void setObjectEntry(int recordId, Rational value, int defIndex)
	{
		RationalArrayValue rc = new RationalArrayValue(recordId);
		rc.setRationals(new Rational[] { value });
		Entry.put(this.entries, rc, defIndex);
	}

    protected void setTextEntry(int recordId, String value, int defIndex)
    {
        StringValue rc = new StringValue(recordId);
        rc.setValue(value);
        Entry.put(this.entries, rc, defIndex);
    }
    
    protected void setIntEntry(int recordId, int value, int defIndex)
    {
        IntArrayValue rc = new IntArrayValue(recordId);
        rc.setValues(new int[] { value });
        Entry.put(this.entries, rc, defIndex);
    }

	protected IfdEntry getRecord(int recordId)
	{
		IfdEntry result = null;

		if (this.entries.containsKey(recordId))
		{
			result = this.entries.get(recordId).getRecord();
		}

		return result;
	}
}
