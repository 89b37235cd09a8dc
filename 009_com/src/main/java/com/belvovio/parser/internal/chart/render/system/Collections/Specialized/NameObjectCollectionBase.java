/*
 * Keeps string-keyed entries in insertion order in an ObjectList. A Hashtable maps each non-null
 * key to the first entry added under it, and a separate field holds the first null-key entry.
 * Subclasses change and query the collection through the protected add, find, set and remove
 * methods, and each mutator first checks the read-only flag. A duplicate key still gets its own
 * list slot, so size and index access see every entry while keyed lookup sees only the first.
 * Enumeration and copyTo walk the keys in list order through KeyEnumerator and the lazily created
 * KeysCollection.
 */
package com.belvovio.parser.internal.chart.render.system.Collections.Specialized;

import com.belvovio.parser.internal.chart.render.system.ms.System.ArrayMarker;
import com.belvovio.parser.internal.chart.render.system.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.system.Collections.DefaultComparer;
import com.belvovio.parser.internal.chart.render.system.Collections.DefaultHashProvider;
import com.belvovio.parser.internal.chart.render.system.Collections.Generic.IEqualityComparer;
import com.belvovio.parser.internal.chart.render.system.Collections.Hashtable;
import com.belvovio.parser.internal.chart.render.system.Collections.ICollection;
import com.belvovio.parser.internal.chart.render.system.Collections.IEnumerable;
import com.belvovio.parser.internal.chart.render.system.Collections.IEnumerator;
import com.belvovio.parser.internal.chart.render.system.Collections.IHashCodeProvider;
import com.belvovio.parser.internal.chart.render.system.Collections.ObjectList;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.system.exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.exceptions2.NotSupportedException2;
import com.belvovio.parser.internal.exceptions2.SerializationException2;

import java.util.Comparator;
import java.util.Iterator;

@ArrayMarker
public abstract class NameObjectCollectionBase implements ICollection, IEnumerable
{
	/**
	 * Mutable pair shared by the list and the hashtable, so setValue can change a value in place
	 * and both structures stay in step.
	 */
	static class Entry
	{
		public String key;
		public Object value;
		public Entry(String key, Object value)
		{
			this.key = key;
			this.value = value;
		}
	}

	@ArrayMarker
	public static class KeysCollection implements ICollection, IEnumerable
	{
		private NameObjectCollectionBase owner;
		KeysCollection(NameObjectCollectionBase owner)
		{
			this.owner = owner;
		}
		@Override
		public void copyTo(ArrayWrapper dest, int index)
		{
			ObjectList entries = this.owner.entries;
			// A null destination is accepted only when there is nothing to copy; with any entries
			// it throws.
			if (null == dest)
			{
				if (this.owner != null && this.owner.size() > 0)
					throw new ArgumentNullException("array");
				return;
			}
			if (index < 0)
				throw new ArgumentOutOfRangeException("arrayIndex");
			// The index must fall inside a non-empty array, and index plus the entry count must
			// fit: with length 5, index 3 and 3 entries, 3 + 3 > 5 throws.
			if (dest.getLength() > 0 && index >= dest.getLength())
				throw new ArgumentException3("arrayIndex is equal to or greater than array.Length");
			if (index + entries.size() > dest.getLength())
				throw new ArgumentException3("Not enough room from arrayIndex to end of array for this KeysCollection");
			if (dest != null && dest.getRank() > 1)
				throw new ArgumentException3("array is multidimensional");
			// The unwrapped array must be an Object[] or a subtype; keys are written from index
			// onward in list order, duplicates included.
			Object[] os = (Object[])ArrayWrapper.unwrap(dest);
			for (int i = 0; i < entries.size(); i++, index++)
				os[index] = ((Entry)entries.get_Item(i)).key;
		}

		@Override
		public Object getSyncRoot() {
			return this.owner;
		}

		@Override
		public int size() {
			return this.owner.size();
		}

		@Override
		public IEnumerator getEnumerator() {
			return new KeyEnumerator(this.owner);
		}

		@Override
		public Iterator iterator() {
			return getEnumerator();
		}
	}

	@ArrayMarker
	static class KeyEnumerator implements IEnumerator
	{
		private NameObjectCollectionBase owner;
		private int index;
		KeyEnumerator(NameObjectCollectionBase owner)
		{
			this.owner = owner;
			this.reset();
		}
		@Override
		public Object next()
		{
			// Once hasNext has moved past the last key, next throws instead of reading beyond the
			// list.
			if (index >= owner.size() && index >= 0) throw new SerializationException2();
			return this.owner.getKeyAt(index);
		}
		// advances the position before checking it
		@Override
		public boolean hasNext()
		{
			return ++index < this.owner.size();
		}
		@Override
		public void reset()
		{
			// Starts before the first key so that the first hasNext moves to position 0.
			index = -1;
		}
		@Override
		public void remove()
		{
			throw new NotSupportedException2();
		}
	}

	/**
	 * Holds non-null keys only, each mapped to the first Entry added for it; initHashtable
	 * rebuilds it.
	 */
	private Hashtable hashtable;
	// entry stored under the null key, kept outside the hashtable
	private Entry nullKeyEntry;
	/**
	 * Every entry in insertion order, including duplicates and the null-key entry; size and index
	 * access read from here.
	 */
	private ObjectList entries;
	private Comparator _keyComparer;
	private IEqualityComparer equalityComparer;
	private IHashCodeProvider hashProvider;
	private int capacity;
	private boolean _readOnly = false;
	private KeysCollection keys;
	protected NameObjectCollectionBase()
	{
		this.hashProvider = DefaultHashProvider.getDefault();
		this._keyComparer = DefaultComparer.getDefault();
		this.capacity = 0;
		this.initHashtable();
	}
	/**
	 * Discards any previous tables and the null-key entry, then builds the hashtable from
	 * equalityComparer if one is set, otherwise from the hash provider and key comparer.
	 */
	private void initHashtable()
	{
		if (this.hashtable != null)
		{
			this.hashtable.clear();
			this.hashtable = null;
		}
		if (this.entries != null)
		{
			this.entries.clear();
			this.entries = null;
		}

		if (this.equalityComparer != null)
			this.hashtable = new Hashtable(this.capacity, this.equalityComparer);
		else
			this.hashtable = new Hashtable(this.capacity, this.hashProvider, this._keyComparer);
		this.entries = new ObjectList();
		this.nullKeyEntry = null;
	}
	/**
	 * Created once and reused; because it reads the owner live, it reflects later changes.
	 */
	public KeysCollection getKeys()
	{
		if (this.keys == null)
			this.keys = new KeysCollection(this);
		return this.keys;
	}
	@Override
	public IEnumerator getEnumerator() {
		return new KeyEnumerator(this);
	}
	@Override
	public int size() {
		// Counts duplicate keys separately, so it can exceed the number of distinct keys.
		return this.entries.size();
	}
	@Override
	public Object getSyncRoot() {
		return this;
	}
	@Override
	public void copyTo(ArrayWrapper dest, int index) {
		this.getKeys().copyTo(dest, index);
	}
	protected boolean isReadOnly(){ return _readOnly; }
	/**
	 * The entry is always appended to the list but is indexed only when its key has no entry yet,
	 * so a later duplicate is reachable by index but not by findValue. Adding a then a again gives
	 * size 2, and findValue returns the first value.
	 */
	protected void addEntry(String key, Object value)
	{
		if (this.isReadOnly())
			throw new NotSupportedException2("Collection is read-only");
		Entry entry = new Entry(key, value);
		if (key == null)
		{
			if (this.nullKeyEntry == null)
				this.nullKeyEntry = entry;
		}
		else if (this.hashtable.get_Item(key) == null)
		{
			this.hashtable.addItem(key, entry);
		}
		this.entries.addItem(entry);
	}
	protected Object getValueAt(int index)
	{
		Entry entry = ((Entry)this.entries.get_Item(index));
		return entry.value;
	}
	/**
	 * Returns null both for a missing key and for a key stored with a null value.
	 */
	protected Object findValue(String key)
	{
		Entry entry = this.findEntry(key);
		return entry == null ? null : entry.value;
	}
	protected String getKeyAt(int index)
	{
		Entry entry = ((Entry)this.entries.get_Item(index));
		return entry.key;
	}
	/**
	 * Drops the keyed lookup, then removes every list entry whose key matches, not only the first.
	 */
	protected void removeEntry(String key)
	{
		if (this.isReadOnly())
			throw new NotSupportedException2("Collection is read-only");
		if (key != null)
		{
			this.hashtable.removeItem(key);
		}
		else
			this.nullKeyEntry = null;
		// After a removal i stays put and l shrinks, because the next entry has shifted into slot
		// i. Removing a from [a, b, a]: slot 0 goes, giving [b, a]; b is passed; slot 1 goes,
		// leaving [b].
		for (int i = 0, l = this.entries.size(); i < l;)
			if (this.keyEquals(this.getKeyAt(i), key))
			{
				this.entries.removeAt(i);
				l--;
			}
			else
			{
				++i;
			}
	}
	/**
	 * Updates the first entry found for the key in place, and other duplicates keep their values;
	 * with no entry it falls through to addEntry.
	 */
	protected void setValue(String key, Object value)
	{
		if (this.isReadOnly())
			throw new NotSupportedException2("Collection is read-only");
		Entry entry = this.findEntry(key);
		if (entry != null)
			entry.value = value;
		else
			this.addEntry(key, value);
	}
	private Entry findEntry(String key)
	{
		return key != null ? (Entry)this.hashtable.get_Item(key) : this.nullKeyEntry;
	}
	/**
	 * Uses _keyComparer when present, treating a comparison of 0 as equal; equalityComparer is
	 * consulted only when _keyComparer is null.
	 */
	boolean keyEquals(String s1, String s2)
	{
		if (this._keyComparer != null)
			return this._keyComparer.compare(s1, s2) == 0;
		else
			return this.equalityComparer.equals(s1, s2);
	}

	@Override
	public Iterator iterator() {
		return this.getEnumerator();
	}
}
