/*
 * Map stored as two parallel arrays sorted by key and searched by binary search, with either the
 * supplied comparator or the keys' natural order. An insert takes its slot from the negative
 * search result and shifts later entries right, doubling the arrays when they are full; a removal
 * shifts entries left. Keys and values are read by position through keyAt and valueAt, which the
 * views and iterators use. Lookups cost a logarithmic search, while inserts and removes cost a
 * linear shift.
 */
package com.aspose.email.private_.collections;

import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SortedArrayMap<K, V>
		implements Iterable<MapEntry<K, V>> {
	/**
	 * Only the first size slots are used; they stay sorted by key with no duplicates, and keys[i]
	 * pairs with values[i].
	 */
	private K[] keys;
	private V[] values;
	private int size;
	/**
	 * When null, binarySearch falls back to the natural order, so every key must implement
	 * Comparable.
	 */
	private Comparator<? super K> comparator = null;
	private KeysView keysView;
	private ValuesView valuesView;
	/**
	 * Used for the first arrays and when setCapacity is given zero or less.
	 */
	private final int initialCapacity = 16;

	@SuppressWarnings("unchecked")
	public SortedArrayMap() {
		keys = (K[]) new Object[initialCapacity];
		values = (V[]) new Object[initialCapacity];
	}

	public SortedArrayMap(Comparator comparator) {
		this();
		if (comparator != null)
			this.comparator = comparator;
	}

	public void add(K key, V value) {
		// A missing key yields ~insertionPoint: with keys [1, 3, 5], adding 4 gives -3, and ~(-3)
		// = 2 is the slot.
		int index = binarySearch(keys, 0, size, key, comparator);
		if (index >= 0)
			throw new IllegalArgumentException("duplicate");
		insertAt(~index, key, value);
	}

	public void setCapacity(int value) {
		if (value != keys.length) {
			// Shrinking below the element count would drop entries, so it is refused.
			if (value < size)
				throw new IndexOutOfBoundsException("value");
			if (value > 0) {
				Object[] keys = new Object[value];
				Object[] values = new Object[value];

				if (size > 0) {
					System.arraycopy(this.keys, 0, keys, 0, size);
					System.arraycopy(this.values, 0, values, 0, size);
				}
				this.keys = (K[]) keys;
				this.values = (V[]) values;
			}
			else {
				// Reached with value <= 0 only when size is 0, because of the check above.
				this.keys = (K[]) new Object[initialCapacity];
				this.values = (V[]) new Object[initialCapacity];
			}
		}
	}

	public int size() {
		return size;
	}

	public boolean containsKey(K key) {
		return (indexOf(key) >= 0);
	}

	public boolean contains(K key) {
		return (indexOf(key) >= 0);
	}

	private void grow(int min) {
		// Doubles the length, for example 16 to 32, unless min is larger.
		int value = keys.length == 0 ? initialCapacity : keys.length << 1;
		if (value < min)
			value = min;
		setCapacity(value);
	}

	public V valueAt(int index) {
		if (index < 0 || index >= size)
			throw new IndexOutOfBoundsException("index");

		return values[index];
	}

	@Override
	public Iterator<MapEntry<K, V>> iterator() {
		return new EntryIterator();
	}

	public K keyAt(int index) {
		if (index < 0 || index >= size)
			throw new IndexOutOfBoundsException("index");

		return keys[index];
	}

	public Iterable<K> keys() {
		if (keysView == null)
			keysView = new KeysView(this);

		return keysView;
	}

	public Iterable<V> values() {
		if (valuesView == null)
			valuesView = new ValuesView(this);

		return valuesView;
	}

	public V get(K key) {
		int index = indexOf(key);
		// A negative index means the key is missing; the null returned here looks the same as a
		// stored null value.
		if (index < 0 || index >= size)
			return null;

		return values[index];
	}

	public int indexOf(K key) {
		// A null key always throws here, before any comparison runs.
		if (key == null)
			throw new NullPointerException("key");

		int index = binarySearch(keys, 0, size, key, comparator);
		if (index >= 0)
			return index;

		// The insertion point is collapsed to -1, which is why add calls binarySearch directly.
		return -1;
	}

	private void insertAt(int index, K key, V value) {
		// The arrays grow before the shift, so arraycopy has room for the extra slot.
		if (size == keys.length)
			grow(size + 1);
		if (index < size) {
			// Moves the tail right by one: with size 3 and index 1, two entries move from 1 to 2.
			System.arraycopy(keys, index, keys, index + 1, size - index);
			System.arraycopy(values, index, values, index + 1, size - index);
		}
		keys[index] = key;
		values[index] = value;
		size++;
	}

	public void removeAt(int index) {
		if (index < 0 || index >= size)
			throw new IndexOutOfBoundsException("index");

		size--;
		if (index < size) {
			System.arraycopy(keys, index + 1, keys, index, size - index);
			System.arraycopy(values, index + 1, values, index, size - index);
		}

		// Clears the vacated last slot so the array holds no stale reference.
		keys[size] = null;
		values[size] = null;
	}

	public void remove2(K key) {
		int index = indexOf(key);
		if (index >= 0)
			removeAt(index);
	}

	/**
	 * Expects array[startIndex, startIndex + count) to be sorted by the comparator. It returns the
	 * match index, or ~insertionPoint, which is always negative, when there is no match.
	 */
	public static <T> int binarySearch(final T[] array, int startIndex, int count, T value
			, Comparator<? super T> comparator) {
		assert array != null;
		assert startIndex >= 0 && count >= 0;
		assert array.length - startIndex >= count;
		if (comparator == null)
			return binarySearch(array, startIndex, count, value);

		int lo = startIndex;
		int hi = startIndex + count - 1;
		while (lo <= hi) {
			int i = (lo + hi) >> 1;
			T e = array[i];
			int c = comparator.compare(e, value);
			if (c < 0)
				lo = i + 1;
			else if (c > 0)
				hi = i - 1;
			else
				return i;
		}

		// Searching [10, 20, 30] for 25 ends with lo = 2, so the result is ~2 = -3.
		return ~lo;
	}

	public static int binarySearch(final Object[] array, int startIndex, int count, Object value) {
		assert array != null;
		assert startIndex >= 0 && count >= 0;
		assert array.length - startIndex >= count;

		int lo = startIndex;

		int hi = startIndex + count - 1;
		while (lo <= hi) {
			int i = (lo + hi) >> 1;
			// The cast requires Comparable keys; any other key throws ClassCastException.
			int c = ((Comparable<Object>) array[i]).compareTo(value);
			if (c < 0)
				lo = i + 1;
			else if (c > 0)
				hi = i - 1;
			else
				return i;
		}

		return ~lo;
	}

	@Override
	public String toString() {
		// The text starts with CRLF, then holds one "key => value" line per entry in key order.
		StringBuilder sb = new StringBuilder("\r\n");
		for (MapEntry<K, V> entry : this)
			sb.append(entry.getKey()).append(" => ").append(entry.getValue()).append("\r\n");

		return sb.toString();
	}

	private class ValuesView implements Iterable<V> {
		private SortedArrayMap<K, V> map;

		ValuesView(SortedArrayMap<K, V> map) {
			this.map = map;
		}

		public int size() {
			// Reads the map's size on every call, so the view follows later inserts and removals.
			return map.size;
		}

		@Override
		public Iterator<V> iterator() {
			return new ValueIterator();
		}

		private class ValueIterator implements Iterator<V> {
			private int index;

			ValueIterator() {
				this.index = -1;
			}

			@Override
			public boolean hasNext() {
				return (index + 1) < size();
			}

			@Override
			public V next() {
				// The pre-increment from -1 makes the first call return position 0.
				if (++index >= size())
					throw new NoSuchElementException("Iteration has no more elements.");

				return map.valueAt(index);
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}

		}
	}

	private class KeysView implements Iterable<K> {
		private SortedArrayMap<K, V> map;

		KeysView(SortedArrayMap<K, V> map) {
			this.map = map;
		}

		public int size() {
			return map.size;
		}

		@Override
		public Iterator<K> iterator() {
			return new KeyIterator();
		}

		private class KeyIterator implements Iterator<K> {
			private int index;

			public KeyIterator() {
				this.index = -1;
			}

			@Override
			public boolean hasNext() {
				return (index + 1) < size();
			}

			@Override
			public K next() {
				if (++index >= size())
					throw new NoSuchElementException("Iteration has no more elements.");

				return map.keyAt(index);
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}
		}
	}

	private class EntryIterator implements Iterator {
		private int index;

		public EntryIterator() {
			this.index = -1;
		}

		@Override
		public boolean hasNext() {
			return (index + 1) < size();
		}

		public MapEntry<K, V> nextEntry() {
			if (++index >= size())
				throw new NoSuchElementException("Iteration has no more elements.");

			// Each call builds a new MapEntry, so setValue on it does not change the map.
			return new MapEntry<K, V>(keyAt(index), valueAt(index));
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		/**
		 * The raw Iterator's next delegates to the typed nextEntry.
		 */
		@Override
		public Object next() {
			return nextEntry();
		}
	}
}
