/*
 * Keeps key/value pairs in two parallel array lists, with keys held sorted and unique so every
 * lookup is a binary search; each value sits at the same index as its key. Lookups and updates all
 * go through find, whose negative result encodes where a missing key would go, and each insert or
 * removal touches both lists at the same index to keep them aligned. Keys and values are also
 * handed out as read-only views over the same backing lists, and enumerators walk both lists with
 * one shared index, building a new pair at each step.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A dictionary of unique, non-null keys kept in ascending key order (by the given comparator, or by the
 * keys' natural order when there is none). Keys and values can also be reached by index.
 */
public class SortedList<TKey, TValue> implements IGenericDictionary<TKey, TValue>
{
	/**
	 * Null means keys are ordered by their natural order, so they must be Comparable to one
	 * another or the search throws ClassCastException.
	 */
	private final Comparator<TKey> comparer;
	/**
	 * Invariant: ascending under the chosen order with no two equal keys; index i here pairs with
	 * index i in values.
	 */
	private final ArrayList<TKey> keys = new ArrayList<TKey>();
	private final ArrayList<TValue> values = new ArrayList<TValue>();

	public SortedList()
	{
		this(null);
	}

	public SortedList(Comparator<TKey> comparer)
	{
		this.comparer = comparer;
	}

	/**
	 * Gives the key's index if present, otherwise the negated insertion point minus one; e.g. keys
	 * [2,5,9] and key 7 give -3, and ~(-3) is 2, so inserting at 2 yields [2,5,7,9]. Null keys are
	 * rejected before any search.
	 */
	private int find(TKey key)
	{
		if (key == null)
			throw new ArgumentNullException("key");
		// The raw cast lets the comparator-free overload use natural ordering.
		return comparer == null
				? Collections.binarySearch((ArrayList) keys, key)
				: Collections.binarySearch(keys, key, comparer);
	}

	public int size()
	{
		return keys.size();
	}

	public boolean isReadOnly()
	{
		return false;
	}

	public TValue get_Item(TKey key)
	{
		int index = find(key);
		if (index < 0)
			throw new KeyNotFoundException();
		return values.get(index);
	}

	/**
	 * Overwrites an existing key's value in place; otherwise inserts at the insertion point, where
	 * addItem would throw on the duplicate instead.
	 */
	public void set_Item(TKey key, TValue value)
	{
		int index = find(key);
		if (index >= 0)
		{
			values.set(index, value);
			return;
		}
		// Both lists take the same index so each key stays paired with its value.
		keys.add(~index, key);
		values.add(~index, value);
	}

	public void addItem(TKey key, TValue value)
	{
		int index = find(key);
		if (index >= 0)
			throw new ArgumentException("An item with the same key has already been added.");
		keys.add(~index, key);
		values.add(~index, value);
	}

	public boolean containsKey(TKey key)
	{
		return find(key) >= 0;
	}

	public boolean removeItemByKey(TKey key)
	{
		int index = find(key);
		if (index < 0)
			return false;
		keys.remove(index);
		values.remove(index);
		return true;
	}

	/**
	 * value is an out slot of at least one element: element 0 receives the found value or the
	 * Dictionary.defaultOf result, and the return says which.
	 */
	public boolean tryGetValue(TKey key, Object[] value)
	{
		int index = find(key);
		value[0] = index < 0 ? Dictionary.defaultOf(value) : values.get(index);
		return index >= 0;
	}

	public void clear()
	{
		keys.clear();
		values.clear();
	}

	/**
	 * The keys in ascending order, as a read-only live list.
	 */
	public IGenericList<TKey> getKeys()
	{
		return new ListView<TKey>(keys);
	}

	/**
	 * The values in the order of their keys, as a read-only live list.
	 */
	public IGenericList<TValue> getValues()
	{
		return new ListView<TValue>(values);
	}

	public void addItem(KeyValuePair<TKey, TValue> item)
	{
		addItem(item.getKey(), item.getValue());
	}

	public boolean containsItem(KeyValuePair<TKey, TValue> item)
	{
		int index = find(item.getKey());
		return index >= 0 && java.util.Objects.equals(values.get(index), item.getValue());
	}

	public boolean removeItem(KeyValuePair<TKey, TValue> item)
	{
		// The value is checked first, so a key that exists with a different value is left in place
		// and false is returned.
		return containsItem(item) && removeItemByKey(item.getKey());
	}

	public void copyToTArray(KeyValuePair<TKey, TValue>[] array, int arrayIndex)
	{
		// A null array is passed on as length -1, so checkCopy sees it before any element is
		// written.
		Dictionary.checkCopy(array == null ? -1 : array.length, arrayIndex, size());
		for (int i = 0; i < keys.size(); i++)
			array[arrayIndex + i] = new KeyValuePair<TKey, TValue>(keys.get(i), values.get(i));
	}

	public IGenericEnumerator<KeyValuePair<TKey, TValue>> iterator()
	{
		return new IGenericEnumerator<KeyValuePair<TKey, TValue>>()
		{
			private int index = -1;

			public boolean hasNext()
			{
				return index + 1 < keys.size();
			}

			public KeyValuePair<TKey, TValue> next()
			{
				if (!hasNext())
					throw new java.util.NoSuchElementException();
				index++;
				return new KeyValuePair<TKey, TValue>(keys.get(index), values.get(index));
			}

			// Removal shifts later entries down by one, so stepping index back makes the next call
			// return the entry that moved into the removed slot.
			public void remove()
			{
				keys.remove(index);
				values.remove(index);
				index--;
			}

			public void reset()
			{
				index = -1;
			}

			public void dispose()
			{
			}
		};
	}

	/**
	 * Wraps the dictionary's own list rather than a copy, so later changes show through; each
	 * mutating method throws UnsupportedOperationException.
	 */
	private static final class ListView<T> implements IGenericList<T>
	{
		private final ArrayList<T> items;

		ListView(ArrayList<T> items)
		{
			this.items = items;
		}

		public int size()
		{
			return items.size();
		}

		public boolean isReadOnly()
		{
			return true;
		}

		public T get_Item(int index)
		{
			return items.get(index);
		}

		public void set_Item(int index, T value)
		{
			throw new UnsupportedOperationException();
		}

		/**
		 * Matches by equals in a linear scan, not by the dictionary's binary search or comparator.
		 */
		public int indexOfItem(T item)
		{
			return items.indexOf(item);
		}

		public void insertItem(int index, T item)
		{
			throw new UnsupportedOperationException();
		}

		public void removeAt(int index)
		{
			throw new UnsupportedOperationException();
		}

		public void addItem(T item)
		{
			throw new UnsupportedOperationException();
		}

		public void clear()
		{
			throw new UnsupportedOperationException();
		}

		public boolean containsItem(T item)
		{
			return items.contains(item);
		}

		public void copyToTArray(T[] array, int arrayIndex)
		{
			Dictionary.checkCopy(array == null ? -1 : array.length, arrayIndex, size());
			for (int i = 0; i < items.size(); i++)
				array[arrayIndex + i] = items.get(i);
		}

		public boolean removeItem(T item)
		{
			throw new UnsupportedOperationException();
		}

		public IGenericEnumerator<T> iterator()
		{
			return new IGenericEnumerator<T>()
			{
				private int index = -1;

				public boolean hasNext()
				{
					return index + 1 < items.size();
				}

				public T next()
				{
					if (!hasNext())
						throw new java.util.NoSuchElementException();
					return items.get(++index);
				}

				public void remove()
				{
					throw new UnsupportedOperationException();
				}

				public void reset()
				{
					index = -1;
				}

				public void dispose()
				{
				}
			};
		}
	}
}
