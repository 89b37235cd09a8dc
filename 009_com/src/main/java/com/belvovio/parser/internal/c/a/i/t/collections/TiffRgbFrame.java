package com.belvovio.parser.internal.c.a.i.t.collections;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.ported.framework.runtime.system.Exceptions.ArgumentException;
import com.belvovio.parser.internal.ported.framework.runtime.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.ported.framework.runtime.system.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.ported.framework.runtime.system.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.ported.framework.runtime.system.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Represents a collection of key/value pairs that are kept sorted by key,
 * using the supplied comparator or a default one when none is given.
 * Keys may not be null.
 */
@Attribute2
public class TiffRgbFrame implements IDeepCloneable, Dictionary
{
	/**
	 * The lock object returned by asObject. The key and value views return it as well, because
	 * they delegate to this table.
	 */
	private final Object syncRoot = new Object();


	/**
	 * Enumerator over the sorted table. It records version and count when it is created. Any later
	 * put, overwrite or removal bumps version, so the next hasNext or reset throws instead of
	 * reading entries that have shifted.
	 */
	private static final class SortedDictionaryEnumerator implements IDeepCloneable, DictionaryEntry
	{
		private final TiffRgbFrame dictionary;
		private Object key;
		private Object value;
		private int version;
		private int index;
		private int count;
		private final int mode;
		private boolean disposed = false;

		public SortedDictionaryEnumerator(TiffRgbFrame dictionary, int mode)
		{
			this.dictionary = dictionary;
			this.version = dictionary.version;
			// Count is read only once. The version check is what keeps it equal to the live size.
			this.count = dictionary.size();
			this.mode = mode;
			reset();
		}

		public void reset()
		{
			// A stale enumerator cannot be rewound. reset throws once the table has changed.
			if (this.dictionary.version != this.version || this.disposed)
				throw new IllegalStateException("SortedList.Enumerator: snapshot out of sync.");

			this.index = -1;
			this.key = null;
			this.value = null;
		}

		@Override
		public boolean hasNext()
		{
			if (this.dictionary.version != this.version || this.disposed)
				throw new InvalidOperationException("SortedList.Enumerator: snapshot out of sync.");

			// The live array is read on every step, because a put that grows the table replaces
			// it.
			final Entry[] items = this.dictionary.entries;
			if (++this.index < this.count)
			{
				// The entry is copied so the enumerator holds its own key and value.
				Entry pt = items[this.index].copy();

				this.key = pt.key;
				this.value = pt.value;
				return true;
			}

			this.key = null;
			this.value = null;

			return false;
		}

		@Override
		public KeyValuePair getPair()
		{
			// The accessors need a preceding hasNext that returned true. Index -1 means not
			// started, and index equal to count means finished.
			if (this.disposed || this.index >= this.count || this.index == -1)
				throw new IllegalStateException("SortedList.Enumerator: snapshot out of sync.");

			return new KeyValuePair(this.key, this.value);
		}

		@Override
		public Object getKey()
		{
			if (this.disposed || this.index >= this.count || this.index == -1)
				throw new IllegalStateException("SortedList.Enumerator: snapshot out of sync.");

			return this.key;
		}

		@Override
		public Object getValue()
		{
			if (this.disposed || this.index >= this.count || this.index == -1)
				throw new IllegalStateException("SortedList.Enumerator: snapshot out of sync.");

			return this.value;
		}

		@Override
		public Object next()
		{
			if (this.disposed || this.index >= this.count || this.index == -1)
				throw new IllegalStateException("SortedList.Enumerator: snapshot out of sync.");

			// Modes: 0 = keys, 1 = values, 2 = entries.
			switch (mode)
			{
				case 0:
					return this.key;
				case 1:
					return this.value;
				case 2:
					return getPair();
				default:
					throw new NotSupportedException(StringHelper.concatAll(new String[]{EnumHelper.getName(EnumMode.class, mode), " is not a supported mode."}));
			}
		}

		@Override
		public Object deepClone()
		{
			// The constructor's reset passes because it compares against the current dictionary
			// version. The saved version and position are restored afterwards, so a clone of a
			// stale enumerator is still stale.
			SortedDictionaryEnumerator cloned = new SortedDictionaryEnumerator(this.dictionary, this.mode);
			cloned.version = this.version;
			cloned.index = this.index;
			cloned.count = this.count;
			cloned.key = this.key;
			cloned.value = this.value;
			cloned.disposed = this.disposed;
			return cloned;
		}

		@Override
		public void remove()
		{
			throw new NotSupportedException();
		}
	}

	/**
	 * Read-only, live view of the keys. Size and elements are fetched from the dictionary on every
	 * call.
	 */
	@Attribute2
	private static class KeyList implements IndexedList
	{
		private TiffRgbFrame dictionary;

		public KeyList(TiffRgbFrame dictionary)
		{
			if (dictionary == null)
				throw new ArgumentNullException();
			this.dictionary = dictionary;
		}

		@Override
		public int size()
		{
			return this.dictionary.size();
		}

		@Override
		public Object asObject()
		{
			return this.dictionary.asObject();
		}

		@Override
		public void copyTo(NetArray dest, int index)
		{
			this.dictionary.copyKeysOrValues(dest, index, 0);
		}

		@Override
		public Object get(int index)
		{
			return this.dictionary.getKeyAt(index);
		}

		@Override
		public int indexOf(Object value)
		{
			// Lookup by value and removal are rejected on this view.
			throw new NotSupportedException("IList::Add not supported");
		}

		@Override
		public void removeAt2(int index)
		{
			throw new NotSupportedException("IList::RemoveAt not supported");
		}

		@Override
		public Cursor iterator2()
		{
			return new SortedDictionaryEnumerator(this.dictionary, 0);
		}

		@Override
		public Iterator iterator()
		{
			return this.iterator2();
		}
	}

	/**
	 * Read-only, live view of the values, in key order.
	 */
	@Attribute2
	private static class ValueList implements IndexedList
	{
		private TiffRgbFrame dictionary;

		public ValueList(TiffRgbFrame dictionary)
		{
			if (dictionary == null)
				throw new ArgumentNullException();
			this.dictionary = dictionary;
		}

		@Override
		public int size()
		{
			return this.dictionary.size();
		}

		@Override
		public Object asObject()
		{
			return this.dictionary.asObject();
		}

		@Override
		public void copyTo(NetArray dest, int index)
		{
			this.dictionary.copyKeysOrValues(dest, index, 1);
		}

		@Override
		public Object get(int index)
		{
			return this.dictionary.getValueAt(index);
		}

		@Override
		public int indexOf(Object toAdd)
		{
			throw new NotSupportedException("IList::Add not supported");
		}

		@Override
		public void removeAt2(int index)
		{
			throw new NotSupportedException("IList::RemoveAt not supported");
		}

		@Override
		public Cursor iterator2()
		{
			return new SortedDictionaryEnumerator(this.dictionary, 1);
		}

		@Override
		public Iterator iterator()
		{
			return this.iterator2();
		}
	}

	/**
	 * private Entry data structure.
	 */
	@Attribute2
	public static class Entry extends ValueHolder
	{
		Object key;
		Object value;

		public void copyTo(Entry other)
		{
			other.key = this.key;
			other.value = this.value;
		}

		public Entry copy()
		{
			Entry tp = new Entry();
			copyTo(tp);
			return tp;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean equalsEntry(Entry other)
		{
			// Two entries are equal when both their keys and their values match.
			return ObjectHelper.objectsEqual(other.key, this.key)
					&& ObjectHelper.objectsEqual(other.value, this.value);
		}

		public boolean equals(Object obj)
		{
			Object nullEntry = null;
			assert obj != null;
			if (ObjectHelper.referenceEquals(nullEntry, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof Entry))
				return false;
			return equalsEntry((Entry) obj);
		}

		public int hashCode()
		{
			// prime multiplier
			final int magik = 31;

			int hash = 0;

			// Worked: a key hash of 2 and a value hash of 5 give 2 * 31 + 5 = 67.
			hash = this.key != null ? key.hashCode() : 0;
			hash = hash * magik + (this.value != null ? this.value.hashCode() : 0);

			return hash;
		}
		
		@Override
        @SuppressWarnings("unchecked")
		public Object Clone()
		{
			return this.copy();
		}
		@Override
        @SuppressWarnings("unchecked")
		public void CloneTo(Object other)
		{
			this.copyTo((Entry)other);		
		}
	}

	/**
	 * Enumeration modes: keys, values or entries.
	 */
	private static final class EnumMode extends EnumHelper
	{
		static
		{
			register(new ValueEnumInfo(EnumMode.class, Integer.class)
			{
				{
					addConstant("KEY_MODE", 0L);
					addConstant("VALUE_MODE", 1L);
					addConstant("ENTRY_MODE", 2L);
				}
			});
		}
	}

	/**
	 * private Entry table for keys.
	 */
	private Entry[] entries;

	/**
	 * private Entry key comparison.
	 */
	private Comparator comparer;

	/**
	 * private Track size of <see cref="TiffRgbFrame"></see>.
	 */
	private int count;

	/**
	 * Track enumerator validity.
	 */
	private int version;

	/**
	 * private Default capacity.
	 */
	private int minCapacity;

	/**
	 * Creates an instance of the class with the default intial capacity
	 * and the default comparator.
	 */
	public TiffRgbFrame()
	{
		// A null comparer means searches use the shared default comparer.
		this(null, 16);
	}

	/**
	 * Creates an instance of the class with the given comparator and
	 * initial capacity.
	 * 
	 * @param comparator
	 *            Sorted order comparator used when inserting new items. Use null for default Comparator class.
	 * @param capacity
	 *            The initial size of the table.
	 */
	public TiffRgbFrame(Comparator comparator, int capacity)
	{
		// initialize reads minCapacity only when init is false. Every constructor here passes
		// true, so the table starts with exactly the requested capacity, which may be 0.
		if (capacity < 0)
			throw new ArgumentOutOfRangeException("capacity");

		// To indicate size emptiness.
		if (capacity == 0)
			this.minCapacity = 0;
		else
			this.minCapacity = 16;

		this.comparer = comparator;
		initialize(capacity, true);
	}

	/**
	 * Creates an instance of the class with the given comparator and an
	 * initial capacity of 16.
	 * 
	 * @param comparator
	 *            Sorted order comparator used when inserting new items. Use null for default Comparator class.
	 */
	public TiffRgbFrame(Comparator comparator)
	{
		// This constructor leaves minCapacity at 0.
		this.comparer = comparator;
		initialize(16, true);
	}

	/**
	 * Creates a new instance from a <see cref="Dictionary"></see> and a Comparator. Each entry
	 * of the source dictionary is added to this table.
	 * 
	 * @param dictionary
	 *            a <see cref="Dictionary"></see>
	 * @param comparer
	 *            Sorted order comparator used when inserting new items.
	 * 		     Use null for default Comparer class.
	 */
	public TiffRgbFrame(Dictionary dictionary, Comparator comparer)
	{
		// Capacity is set to the source size, so filling the table never triggers a grow.
		if (dictionary == null)
			throw new ArgumentNullException("dictionary");

		// Set capacity to the number of elements of the source table.
		initialize(dictionary.size(), true);

		// The comparer has to be set before the first replace, because every insert searches with
		// it.
		this.comparer = comparer;
		DictionaryEntry enm = dictionary.toEntries();

		// Put elements of dictionary to this table.
		while (enm.hasNext())
		{
			// replace rejects duplicates. Source keys that this comparer treats as equal raise
			// ArgumentException.
			replace(enm.getKey(), enm.getValue());
		}
	}

	/**
	 * Gets the number of key/value pairs contained in the <see cref="TiffRgbFrame"></see>.
	 * 
	 * @return size of <see cref="TiffRgbFrame"></see>.
	 */
	public int size()
	{
		return this.count;
	}

	/**
	 * private A get object that can be used to synchronize access to the
	 * <see cref="TiffRgbFrame"></see>.
	 * 
	 * @return An object that can be used to synchronize access to the
	 *         <see cref="TiffRgbFrame"></see>.
	 */
	public Object asObject()
	{
		return this.syncRoot;
	}

	/**
	 * Gets a value indicating whether the <see cref="TiffRgbFrame"></see> has a fixed size.
	 * 
	 * @return true if the <see cref="TiffRgbFrame"></see> has a fixed size; otherwise, false.
	 *         Default is false.
	 */
	public boolean isFixedSize()
	{
		return false;
	}

	/**
	 * Gets a value indicating whether the <see cref="TiffRgbFrame"></see> is read-only.
	 * 
	 * @return true if the <see cref="TiffRgbFrame"></see> is read-only; otherwise, false.
	 *         Default is false.
	 */
	public boolean isReadOnly()
	{
		return false;
	}

	/**
	 * Get the collection of keys in the <see cref="TiffRgbFrame"></see>.
	 * 
	 * @return The collection of keys in the <see cref="TiffRgbFrame"></see>.
	 */
	public Container2 toContainer()
	{
		return new KeyList(this);
	}

	/**
	 * Get the value associated with the specified key.
	 * <param name="key">The key.</param>
	 * <returns>The value, or null if the key is not present.</returns>
	 * <exception cref="T:System.ArgumentNullException" />
	 */
	public Object get2(Object key)
	{
		if (key == null)
			throw new ArgumentNullException();
		// findValue does not wrap comparer failures, unlike indexOfKey and containsKey2. A null
		// result can mean a missing key or a stored null value.
		return findValue(key);
	}

	/**
	 * Sets the value for the specified key in the <see cref="TiffRgbFrame"></see>, adding
	 * the key if it is not present.
	 * 
	 * @param key
	 *            The key of element
	 * @param value
	 *            The value of element
	 * @throws ArgumentNullException
	 *             If key is null.
	 * @throws NotSupportedException
	 *             If the <see cref="TiffRgbFrame"></see> is read-only, or the key is missing and it has a fixed size.
	 */
	@SuppressWarnings("unchecked")
	public void put2(Object key, Object value)
	{
		if (key == null)
			throw new ArgumentNullException();

		// put special check for readonly and fixed size.

		if (isReadOnly())
			throw new NotSupportedException("SortedList is Read Only.");

		// put repeats this search. Here its result only matters for fixed-size tables.
		if (binarySearch(key) < 0 && isFixedSize())
		{
			throw new NotSupportedException("Key not found and SortedList is fixed size.");
		}

		// do the actual put here.
		put(key, value, true);
	}

	/**
	 * Get size capacity of <see cref="TiffRgbFrame"></see>.
	 * 
	 * @return Capacity of <see cref="TiffRgbFrame"></see>
	 */
	public int getCapacity()
	{
		return entries.length;
	}

	/**
	 * Returns an enumerator over the key/value entries of the <see cref="TiffRgbFrame"></see>.
	 */
	public DictionaryEntry toEntries()
	{
		return new SortedDictionaryEnumerator(this, 2);
	}

	/**
	 * Adds a key with a value. Fails if the key already exists.
	 * 
	 * @param key
	 *            The key of element
	 * @param value
	 *            The value of element
	 * @throws ArgumentNullException
	 *             If key is null.
	 * @throws ArgumentException
	 *             If the key already exists.
	 */
	public void replace(Object key, Object value)
	{
		// Passing false makes an existing key throw instead of being overwritten.
		put(key, value, false);
	}

	/**
	 * Determines whether the <see cref="TiffRgbFrame"></see> contains a specific key.
	 * 
	 * @param key
	 *            The key to locate in the <see cref="TiffRgbFrame"></see>.
	 * @return true if the <see cref="TiffRgbFrame"></see> contains an element with the specified
	 *         key; otherwise, false.
	 * @throws ArgumentNullException
	 *             If key is null.
	 */
	public boolean containsKey2(Object key)
	{
		if (null == key)
			throw new ArgumentNullException();

		try
		{
			// Comparer failures surface as IllegalStateException.
			return binarySearch(key) >= 0;
		}
		catch (RuntimeException ex)
		{
			throw new IllegalStateException();
		}
	}

	/**
	 * Removes the element with the specified key from the <see cref="TiffRgbFrame"></see>.
	 * 
	 * @param key
	 *            The key of element to remove
	 * @throws ArgumentNullException
	 *             If key is null.
	 */
	public void remove3(Object key)
	{
		int i = indexOfKey(key);
		if (i >= 0)
			removeAt(i);
	}

	/**
	 * Copies the entire <see cref="TiffRgbFrame"></see> to a compatible one-dimensional Array,
	 * starting at the specified index of the target array
	 * 
	 * @param array
	 *            The one-dimensional array that is the destination of the items
	 *            copied from <see cref="TiffRgbFrame"></see>.
	 * @param arrayIndex
	 *            The zero-based index in array at which copying begins
	 * @throws ArgumentNullException
	 *             If array is null, arrayIndex is not below the array length, or the
	 *             number of elements is greater than the available space from arrayIndex
	 *             to the end of the destination array.
	 * @throws ArgumentOutOfRangeException
	 *             If arrayIndex is less than 0.
	 * @throws ArgumentException
	 *             If the array is multidimensional.
	 */
	public void copyTo(NetArray array, int arrayIndex)
	{
		if (null == array)
			throw new ArgumentNullException();
		if (arrayIndex < 0)
			throw new ArgumentOutOfRangeException();
		if (array.getRank() > 1)
			throw new ArgumentException("array is multi-dimensional");
		// An empty destination is rejected even when the dictionary is empty, since arrayIndex 0
		// is not below a length of 0.
		if (arrayIndex >= array.getLength())

			throw new ArgumentNullException("arrayIndex is greater than or equal to array.Length");
		if (size() > array.getLength()
						- arrayIndex)

			throw new ArgumentNullException("Not enough space in array from arrayIndex to end of array");

		DictionaryEntry enm = toEntries();
		int i = arrayIndex;

		while (enm.hasNext())
		{
			KeyValuePair pair = enm.getPair();
			// Each slot receives a copy of the KeyValuePair.
			array.setAt(pair.copy(), i++);
		}
	}

	/**
	 * Create a new <see cref="TiffRgbFrame"></see> for deep copy from current one.
	 * 
	 * @return Deep copy of the <see cref="TiffRgbFrame"></see>
	 */
	public Object deepClone()
	{
		// Create another table with the same structure with capacity
		// at least equals to the current size.
		TiffRgbFrame table = new TiffRgbFrame(this, this.comparer);
		// The clone's capacity equals the source's size, and its version continues from the
		// source's version.
		table.version = version;

		return table;
	}

	/**
	 * Get the Container of all values in the <see cref="TiffRgbFrame"></see>.
	 * <value>The Container of all values in the <see cref="TiffRgbFrame"></see>
	 *        </value>
	 */
	public IndexedList getValues()
	{
		return new ValueList(this);
	}

	/**
	 * Removes the element at the specified index from the <see cref="TiffRgbFrame"></see>.
	 * 
	 * @param index
	 *            The zero-based index of the element to remove
	 * @throws ArgumentOutOfRangeException
	 *             If index is outside the range.
	 */
	public void removeAt(int index)
	{
		Entry[] tables = this.entries;
		int len = this.size();
		if (index < 0 || index >= len)
			throw new ArgumentOutOfRangeException("index out of range");

		// Removing the last entry clears its slot in place. Any other removal shifts the later
		// entries one slot left. Either way version is bumped, so open enumerators throw.
		if (index == len - 1)
		{
			tables[index].key = null;
			tables[index].value = null;
		}
		else
		{
			copyEntries(tables, index + 1, tables, index, len - 1 - index);
		}

		++this.version;
		--this.count;
	}

	/**
	 * Get index of key item in the <see cref="TiffRgbFrame"></see>.
	 * 
	 * @param key
	 *            The key of element
	 * @return Index of key item, or -1 if not found
	 * @throws ArgumentNullException
	 *             If key is null.
	 * @throws InvalidOperationException
	 *             If comparer compare two element throw exception.
	 */
	public int indexOfKey(Object key)
	{
		if (null == key)
			throw new ArgumentNullException();

		int i = -1;
		try
		{
			i = binarySearch(key);
		}
		catch (RuntimeException ex)
		{
			throw new InvalidOperationException();
		}
		// Every negative search result collapses to -1, and hits are unchanged. ~3 = -4, and -4 |
		// (-4 >> 31) = -4 | -1 = -1. For 5, 5 >> 31 is 0, so 5 stays.
		return i | (i >> 31);
	}

	/**
	 * Check if <see cref="TiffRgbFrame"></see> has specific key.
	 * 
	 * @param key
	 *            The key of element
	 * @return true if <see cref="TiffRgbFrame"></see> has specific key
	 * @throws ArgumentNullException
	 *             If key is null.
	 * @throws IllegalStateException
	 *             If comparer compare two element throw exception.
	 */
	public boolean containsKeySafe(Object key)
	{
		if (null == key)
			throw new ArgumentNullException();

		try
		{
			// containsKey2 already converts comparer failures, and this wrapper converts them
			// again.
			return containsKey2(key);
		}
		catch (RuntimeException ex)
		{
			throw new IllegalStateException();
		}
	}

	/**
	 * Get the element at the specified in the <see cref="TiffRgbFrame"></see>.
	 * <param name="index">The (zero-based) index of the element to get.</param>
	 * <returns> Returns value of element</returns>
	 * <exception cref="T:System.ArgumentOutOfRangeException">
	 * 	<paramref name="index"/> is not a valid index in the <see cref="TiffRgbFrame"></see>.
	 * </exception>
	 */
	public Object getValueAt(int index)
	{
		// exception check.
		if (index >= 0 && index < size())
		{
			return this.entries[index].value;
		}
		throw new ArgumentOutOfRangeException("index out of range");
	}

	/**
	 * Returns the key of element at specified index.
	 * 
	 * @param index
	 *            The zero-based index of the element
	 * @return key of element.
	 */
	public Object getKeyAt(int index)
	{
		if (index >= 0 && index < size())
		{
			return entries[index].key;
		}
		else
			// exception check.
			throw new ArgumentOutOfRangeException("index out of range");
	}

	/**
	 * Make room in the internal element table.
	 * 
	 * @param arraySize
	 *            The target element count of the table
	 * @param index
	 *            The index to insert at; or length of array items to copy
	 */
	private void insertGap(int arraySize, int index)
	{
		// Callers pass size() + 1 as arraySize. If that exceeds capacity, the table is rebuilt at
		// twice arraySize: capacity 16 holding 16 entries grows to 34. When rebuilt, slot index is
		// left as a fresh Entry for put to fill. When index == size() the call is an append and
		// nothing is shifted.
		Entry[] obj = this.entries;
		Entry[] temp = null;
		// Check need for resize the table and make a copy of the table if need.
		int sz = getCapacity();
		// This is false for an append at the end.
		boolean insertionAt = index >= 0 && index < size();
		if (arraySize > sz)
		{
			// Ask for double size of insertion to gapless less often.
			temp = createEntries(arraySize << 1);
		}

		if (temp != null)
		{
			// Start recopy the table information before insert at.
			if (insertionAt)
			{
				// Check need for copy the lower half parts.
				int len = index;
				if (len > 0)

					copyEntries(obj, 0, temp, 0, len);

				// Check need for copy the upper half parts.
				len = size() - index;
				if (len > 0)

					copyEntries(obj, index, temp, index + 1, len);
			}
			else
			{
				// Insert at the end. Just one pass for elements of the table.
				copyEntries(obj, 0, temp, 0, size());
			}

			// Set new copy as current table.
			this.entries = temp;
		}
		else if (insertionAt)

			copyEntries(obj, index, obj, index + 1, size() - index);
	}

	/**
	 * private Insert a value to this table.
	 * 
	 * @param key
	 *            The key of element
	 * @param value
	 *            The value of element
	 * @param canOverwrite
	 *            true to overwrite the value of an existing key, false to fail on it.
	 * @throws ArgumentNullException
	 *             If key is null.
	 * @throws ArgumentException
	 *             If add key already exists and canOverwrite is false
	 * @throws InvalidOperationException
	 *             If key comparer throw exception
	 */
	private void put(Object key, Object value, boolean canOverwrite)
	{
		if (key == null)
			throw new ArgumentNullException("null key");

		int i;
		Entry[] table = this.entries;

		try
		{
			// Comparer failures are reported as InvalidOperationException.
			i = binarySearch(key);
		}
		catch (RuntimeException ex)
		{
			throw new InvalidOperationException();
		}

		if (i >= 0)
		{
			if (!canOverwrite)
			{
				throw new ArgumentException(StringHelper.formatWithArgs("Key '{0}' already exists in list.", new Object[]{key}));
			}
			// Found and it is an assignment operation
			table[i].value = value;
			// Overwriting a value also bumps version, so enumerators fail even though no key
			// moved.
			++this.version;
			return;
		}

		// The insertion point is the bitwise complement of the search result.
		i = ~i;

		// exception check.
		if (i > getCapacity() + 1)
			throw new RuntimeException(StringHelper.concatObjects(new Object[]{"SortedList::internal error (", key, ", ", value, ") at [",
							i, "]"}));

		// insertGap may swap in a larger array, so the local table reference is re-read after it.
		// Writing through the old reference would lose the insert.
		insertGap(size() + 1, i);

		// Fill table to new table after insert gap.
		table = this.entries;
		// Slot i already holds an Entry, because createEntries fills every slot and shifts write
		// copies. So the key and value are assigned in place.
		table[i].key = key;
		table[i].value = value;
		this.count += 1;
		++this.version;
	}

	/**
	 * Returns the value stored for the key, or null if the key is not present.
	 */
	private Object findValue(Object key)
	{
		int i = binarySearch(key);
		if (i >= 0)
			return entries[i].value;
		return null;
	}

	/**
	 * Finds the index of the element with the specified key, using the specified
	 * comparer, or the default key comparer if otherwise.
	 * 
	 * @param searchKey
	 *            The key to locate in the <see cref="TiffRgbFrame"></see>
	 * @return The index of the element that matches the key, or the bitwise
	 *         complement of the insertion point if it is missing
	 */
	@SuppressWarnings("unchecked")
	private int binarySearch(Object searchKey)
	{
		// Get local reference for the table elements in current.
		Entry[] tmpArray = this.entries;
		// Get current size of table.
		int len = size();
		// If search in the empty table return -1;
		if (len == 0)
			return -1;

		// Set comparer reference if there is a comparison needs.
		Comparator localComparer = (this.comparer == null) ? CellsProduct.DEFAULT_COMPARER : this.comparer;
		// The table is kept ascending under the comparer. compare(stored, searched) < 0 moves the
		// search right.
		int lower = 0;
		int upper = len - 1;

		while (lower <= upper)
		{
			int n = (lower + upper) >> 1;
			Object key = tmpArray[n].key;

			int result = localComparer.compare(key, searchKey);

			if (result == 0)
				return n;

			if (result < 0)
				lower = n + 1;
			else
				upper = n - 1;
		}

		// Worked: keys 10, 20, 30 searched for 25 end with lower = 2, so the result is ~2 = -3.
		// put recovers 2 as the insertion point.
		return ~lower; // Returns the next greater index for put method.
	}

	/**
	 * Criate an array of empty Entry objetcs.
	 * 
	 * @param size
	 *            The size of result array
	 * @return Array of Entries with length= size.
	 */
	static Entry[] createEntries(int size)
	{
		// Every slot is filled, so put and removeAt write through table[i] without a null check.
		Entry[] copy = new Entry[size];
		for (int j = 0; j < size; j++)
		{
			copy[j] = new Entry();
		}
		return copy;
	}

	/**
	 * Help method return true if i1 < i2 and i1 +
	 * length > i2 or i2 < i1 and i2 + length > i1
	 * 
	 * @param i1
	 * @param i2
	 * @param length
	 * @return true if the two ranges overlap
	 */
	private static boolean overlaps(int i1, int i2, int length)
	{
		// Worked: i1 = 2, i2 = 3, length 3 overlap, because 2 + 3 > 3. i1 = 0, i2 = 3, length 3 do
		// not.
		return (i1 < i2 && i1 + length > i2) || (i2 < i1 && i2 + length > i1);
	}

	/**
	 * copy array segment from <i>fromEntries</i> to <i>toEntries</i>
	 * 
	 * @param fromEntries
	 * @param fromIndex
	 * @param toEntries
	 * @param toIndex
	 * @param length
	 */
	static void copyEntries(Entry[] fromEntries, int fromIndex, Entry[] toEntries, int toIndex, int length)
	{
		Entry[] fromSnapshot = fromEntries;
		// Shifting right within one array would overwrite sources before they are read, so the
		// source range is snapshotted first. Destinations receive Entry copies, never the source
		// objects.
		if (fromEntries == toEntries && overlaps(fromIndex, toIndex, length))
		{
			fromSnapshot = new Entry[length];
			System.arraycopy(fromEntries, fromIndex, fromSnapshot, 0, length);
			fromIndex = 0;
		}
		for (int i = 0; i < length; ++i)
		{
			toEntries[toIndex + i] = fromSnapshot[fromIndex + i].copy();
		}
	}

	/**
	 * Initialize the <see cref="TiffRgbFrame"></see> with specific capacity.
	 * 
	 * @param capacity
	 *            Initialize size of <see cref="TiffRgbFrame"></see>
	 */
	private void initialize(int capacity, boolean init)
	{
		if (!init && capacity < minCapacity)
			capacity = this.minCapacity;
		this.entries = createEntries(capacity);

		// Resets count and version, so a reinitialized table is empty.
		this.count = 0;
		this.version = 0;
	}

	private void copyKeysOrValues(NetArray array, int i, int mode)
	{
		if (array == null)
			throw new ArgumentNullException("arr");
		// Mode 0 copies keys and mode 1 copies values. The destination must have room for size()
		// elements starting at i.
		if (i < 0 || i + size() > array.getLength())
			throw new ArgumentOutOfRangeException("i");

		Cursor enm = new SortedDictionaryEnumerator(this, mode);
		while (enm.hasNext())
			array.setAt(enm.next(), i++);
	}

	public Cursor iterator2()
	{
		return toEntries();
	}

	public Iterator iterator()
	{
		return toEntries();
	}
}
