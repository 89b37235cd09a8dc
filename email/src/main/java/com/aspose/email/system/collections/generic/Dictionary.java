/*
 * Keeps key/value pairs in a LinkedHashMap. The map keys are either the caller's keys themselves
 * or, when a comparer is given, ComparedKey wrappers that route equals and hashCode through it.
 * slot builds that map key and rejects null. Each map value is an Entry holding the key as first
 * added and a mutable value, so set_Item on an existing key changes the value in place without
 * moving it. The enumerator and the key and value views all read map.values() live, in insertion
 * order, and share checkCopy for array bounds.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A hash map of unique, non-null keys. Keys are compared by the given comparer, or by equals/hashCode
 * when there is none. Enumeration yields the pairs in the order their keys were first added.
 */
public class Dictionary<TKey, TValue> implements IGenericDictionary<TKey, TValue>
{
	/**
	 * Null means keys compare by their own equals and hashCode.
	 */
	private final IGenericEqualityComparer<TKey> comparer;
	private final LinkedHashMap<Object, Entry<TKey, TValue>> map;

	public Dictionary()
	{
		this(0, null);
	}

	public Dictionary(int capacity)
	{
		this(capacity, null);
	}

	public Dictionary(IGenericEqualityComparer<TKey> comparer)
	{
		this(0, comparer);
	}

	public Dictionary(int capacity, IGenericEqualityComparer<TKey> comparer)
	{
		if (capacity < 0)
			throw new ArgumentException("capacity");
		this.comparer = comparer;
		// The initial size keeps capacity entries under the map's default 0.75 load factor: a
		// capacity of 100 gives 134, while 0 still gives 16.
		this.map = new LinkedHashMap<Object, Entry<TKey, TValue>>(Math.max(16, capacity * 4 / 3 + 1));
	}

	public Dictionary(IGenericDictionary<TKey, TValue> dictionary)
	{
		this(dictionary, null);
	}

	public Dictionary(IGenericDictionary<TKey, TValue> dictionary, IGenericEqualityComparer<TKey> comparer)
	{
		// The call to this must come first, so the null case passes size 0 here and the
		// ArgumentNullException is thrown just after. Keys that are equal under the new comparer
		// make addItem throw ArgumentException.
		this(dictionary == null ? 0 : dictionary.size(), comparer);
		if (dictionary == null)
			throw new ArgumentNullException("dictionary");
		for (KeyValuePair<TKey, TValue> pair : dictionary)
			addItem(pair.getKey(), pair.getValue());
	}

	public IGenericEqualityComparer<TKey> getComparer()
	{
		return comparer;
	}

	private Object slot(Object key)
	{
		if (key == null)
			throw new ArgumentNullException("key");
		// The unchecked cast only labels the key. With a comparer, every lookup allocates a new
		// wrapper, and two wrappers match when the comparer says their keys are equal.
		return comparer == null ? key : new ComparedKey<TKey>(comparer, (TKey) key);
	}

	public int size()
	{
		return map.size();
	}

	public boolean isReadOnly()
	{
		return false;
	}

	/**
	 * Throws KeyNotFoundException when the key is not in the dictionary.
	 */
	public TValue get_Item(TKey key)
	{
		Entry<TKey, TValue> entry = map.get(slot(key));
		if (entry == null)
			throw new KeyNotFoundException();
		return entry.value;
	}

	/**
	 * Adds the key or replaces its value.
	 */
	public void set_Item(TKey key, TValue value)
	{
		// With a comparer that treats "A" and "a" as equal, setting "A" and then "a" leaves one
		// pair whose key stays "A" and whose value is the second one.
		Object slot = slot(key);
		Entry<TKey, TValue> entry = map.get(slot);
		if (entry == null)
			map.put(slot, new Entry<TKey, TValue>(key, value));
		else
			entry.value = value;
	}

	/**
	 * Throws ArgumentException when the key is already in the dictionary.
	 */
	public void addItem(TKey key, TValue value)
	{
		Object slot = slot(key);
		// The check comes before put, so a duplicate leaves the existing entry untouched.
		if (map.containsKey(slot))
			throw new ArgumentException("An item with the same key has already been added.");
		map.put(slot, new Entry<TKey, TValue>(key, value));
	}

	public boolean containsKey(TKey key)
	{
		return map.containsKey(slot(key));
	}

	public boolean containsValue(TValue value)
	{
		// A linear scan over all entries. Objects.equals lets a null value match a stored null.
		for (Entry<TKey, TValue> entry : map.values())
		{
			if (java.util.Objects.equals(entry.value, value))
				return true;
		}
		return false;
	}

	public boolean removeItemByKey(TKey key)
	{
		// remove returns the Entry, never the stored value, so a key mapped to null still reports
		// true.
		return map.remove(slot(key)) != null;
	}

	public boolean tryGetValue(TKey key, Object[] value)
	{
		Entry<TKey, TValue> entry = map.get(slot(key));
		// value must be a non-empty array. On a miss it receives defaultOf, so an Integer[] holder
		// reads 0 rather than null.
		value[0] = entry == null ? defaultOf(value) : entry.value;
		return entry != null;
	}

	/**
	 * What a missing value reads as: zero or false when the out-array holds boxed numbers, chars or
	 * booleans (callers unbox it right away), else null.
	 */
	static Object defaultOf(Object[] value)
	{
		Class<?> type = value.getClass().getComponentType();
		if (type == Integer.class)
			return 0;
		if (type == Long.class)
			return 0L;
		if (type == Short.class)
			return (short) 0;
		if (type == Byte.class)
			return (byte) 0;
		if (type == Double.class)
			return 0d;
		if (type == Float.class)
			return 0f;
		if (type == Character.class)
			return (char) 0;
		if (type == Boolean.class)
			return false;
		return null;
	}

	public void clear()
	{
		map.clear();
	}

	public KeyCollection<TKey, TValue> getKeys()
	{
		return new KeyCollection<TKey, TValue>(this);
	}

	public ValueCollection<TKey, TValue> getValues()
	{
		return new ValueCollection<TKey, TValue>(this);
	}

	public Enumerator<TKey, TValue> iterator()
	{
		return new Enumerator<TKey, TValue>(this);
	}

	public void addItem(KeyValuePair<TKey, TValue> item)
	{
		addItem(item.getKey(), item.getValue());
	}

	public boolean containsItem(KeyValuePair<TKey, TValue> item)
	{
		Entry<TKey, TValue> entry = map.get(slot(item.getKey()));
		return entry != null && java.util.Objects.equals(entry.value, item.getValue());
	}

	public boolean removeItem(KeyValuePair<TKey, TValue> item)
	{
		// Both key and value must match before the key is removed. A pair with the right key but
		// another value leaves the dictionary unchanged.
		if (!containsItem(item))
			return false;
		return removeItemByKey(item.getKey());
	}

	public void copyToTArray(KeyValuePair<TKey, TValue>[] array, int arrayIndex)
	{
		// A null array is passed as length -1 so that checkCopy can tell it apart from an empty
		// one.
		checkCopy(array == null ? -1 : array.length, arrayIndex, size());
		for (Entry<TKey, TValue> entry : map.values())
			array[arrayIndex++] = new KeyValuePair<TKey, TValue>(entry.key, entry.value);
	}

	/**
	 * index may equal length when count is 0. Otherwise the room from index to the end must hold
	 * count items: length 5, index 3, count 3 fails because 2 < 3.
	 */
	static void checkCopy(int length, int index, int count)
	{
		if (length < 0)
			throw new ArgumentNullException("array");
		if (index < 0 || index > length)
			throw new ArgumentException("index");
		if (length - index < count)
			throw new ArgumentException("array");
	}

	private static final class Entry<TKey, TValue>
	{
		final TKey key;
		/**
		 * Not final, so set_Item can replace a value without a new put.
		 */
		TValue value;

		Entry(TKey key, TValue value)
		{
			this.key = key;
			this.value = value;
		}
	}

	/**
	 * A key as the dictionary's comparer sees it.
	 */
	private static final class ComparedKey<TKey>
	{
		private final IGenericEqualityComparer<TKey> comparer;
		private final TKey key;

		ComparedKey(IGenericEqualityComparer<TKey> comparer, TKey key)
		{
			this.comparer = comparer;
			this.key = key;
		}

		@Override
		public boolean equals(Object obj)
		{
			// Both wrappers come from the same dictionary and comparer. The comparer must give
			// equal keys equal hash codes, or lookups miss.
			return obj instanceof ComparedKey && comparer.equals(key, ((ComparedKey<TKey>) obj).key);
		}

		@Override
		public int hashCode()
		{
			return comparer.hashCode(key);
		}
	}

	/**
	 * Walks the pairs of a dictionary in insertion order.
	 */
	public static class Enumerator<TKey, TValue> implements IGenericEnumerator<KeyValuePair<TKey, TValue>>
	{
		private final Dictionary<TKey, TValue> dictionary;
		/**
		 * Obtained afresh by reset. The LinkedHashMap iterator fails with
		 * ConcurrentModificationException if the dictionary gains or loses keys other than through
		 * remove here. set_Item on an existing key is not such a change.
		 */
		private Iterator<Entry<TKey, TValue>> entries;

		Enumerator(Dictionary<TKey, TValue> dictionary)
		{
			this.dictionary = dictionary;
			reset();
		}

		public boolean hasNext()
		{
			return entries.hasNext();
		}

		public KeyValuePair<TKey, TValue> next()
		{
			Entry<TKey, TValue> entry = entries.next();
			// Each call builds a new pair, so a later set_Item does not alter pairs already
			// returned.
			return new KeyValuePair<TKey, TValue>(entry.key, entry.value);
		}

		public void remove()
		{
			// Removes the current pair from the dictionary itself.
			entries.remove();
		}

		public void reset()
		{
			entries = dictionary.map.values().iterator();
		}

		public void dispose()
		{
		}
	}

	/**
	 * A read-only live view of the keys of a dictionary.
	 */
	public static final class KeyCollection<TKey, TValue> implements IGenericCollection<TKey>
	{
		private final Dictionary<TKey, TValue> dictionary;

		public KeyCollection(Dictionary<TKey, TValue> dictionary)
		{
			if (dictionary == null)
				throw new ArgumentNullException("dictionary");
			this.dictionary = dictionary;
		}

		public int size()
		{
			return dictionary.size();
		}

		public boolean isReadOnly()
		{
			return true;
		}

		public void addItem(TKey item)
		{
			throw new UnsupportedOperationException();
		}

		public void clear()
		{
			throw new UnsupportedOperationException();
		}

		public boolean containsItem(TKey item)
		{
			return dictionary.containsKey(item);
		}

		public boolean removeItem(TKey item)
		{
			throw new UnsupportedOperationException();
		}

		public void copyToTArray(TKey[] array, int arrayIndex)
		{
			checkCopy(array == null ? -1 : array.length, arrayIndex, size());
			for (Entry<TKey, TValue> entry : dictionary.map.values())
				array[arrayIndex++] = entry.key;
		}

		/** Copies the keys into the (boxed) array from arrayIndex on. */
		public void copyTo(com.aspose.email.system.Array array, int arrayIndex)
		{
			checkCopy(array == null ? -1 : array.getLength(), arrayIndex, size());
			for (Entry<TKey, TValue> entry : dictionary.map.values())
				array.setValue(entry.key, arrayIndex++);
		}

		public IGenericEnumerator<TKey> iterator()
		{
			// Walks the dictionary's own enumerator, so remove here deletes the whole pair from
			// the dictionary even though the view reports read-only.
			final Enumerator<TKey, TValue> pairs = dictionary.iterator();
			return new IGenericEnumerator<TKey>()
			{
				public boolean hasNext()
				{
					return pairs.hasNext();
				}

				public TKey next()
				{
					return pairs.next().getKey();
				}

				public void remove()
				{
					pairs.remove();
				}

				public void reset()
				{
					pairs.reset();
				}

				public void dispose()
				{
				}
			};
		}
	}

	/**
	 * A read-only live view of the values of a dictionary.
	 */
	public static final class ValueCollection<TKey, TValue> implements IGenericCollection<TValue>
	{
		private final Dictionary<TKey, TValue> dictionary;

		public ValueCollection(Dictionary<TKey, TValue> dictionary)
		{
			if (dictionary == null)
				throw new ArgumentNullException("dictionary");
			this.dictionary = dictionary;
		}

		public int size()
		{
			return dictionary.size();
		}

		public boolean isReadOnly()
		{
			return true;
		}

		public void addItem(TValue item)
		{
			throw new UnsupportedOperationException();
		}

		public void clear()
		{
			throw new UnsupportedOperationException();
		}

		public boolean containsItem(TValue item)
		{
			return dictionary.containsValue(item);
		}

		public boolean removeItem(TValue item)
		{
			throw new UnsupportedOperationException();
		}

		public void copyToTArray(TValue[] array, int arrayIndex)
		{
			checkCopy(array == null ? -1 : array.length, arrayIndex, size());
			for (Entry<TKey, TValue> entry : dictionary.map.values())
				array[arrayIndex++] = entry.value;
		}

		/** Copies the values into the (boxed) array from arrayIndex on. */
		public void copyTo(com.aspose.email.system.Array array, int arrayIndex)
		{
			checkCopy(array == null ? -1 : array.getLength(), arrayIndex, size());
			for (Entry<TKey, TValue> entry : dictionary.map.values())
				array.setValue(entry.value, arrayIndex++);
		}

		public IGenericEnumerator<TValue> iterator()
		{
			// Works the same way as the key view: remove deletes the pair that holds the current
			// value.
			final Enumerator<TKey, TValue> pairs = dictionary.iterator();
			return new IGenericEnumerator<TValue>()
			{
				public boolean hasNext()
				{
					return pairs.hasNext();
				}

				public TValue next()
				{
					return pairs.next().getValue();
				}

				public void remove()
				{
					pairs.remove();
				}

				public void reset()
				{
					pairs.reset();
				}

				public void dispose()
				{
				}
			};
		}
	}
}
