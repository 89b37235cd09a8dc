package com.aspose.email;

import com.aspose.email.private_.globalization.Culture;
import com.aspose.email.private_.globalization.CultureCompareInfo;
import com.aspose.email.private_.hashing.EqualityComparer;

import java.util.Collection;
import java.util.Comparator;

/** Represents the collection of native MAPI properties. */
public class MapiPropertyCollection implements java.util.Map<Long, MapiProperty> {
	/**
	 * Ordered by each key's decimal string, so 10 sorts before 9. values() and entrySet() iterate
	 * in that order.
	 */
	private java.util.Map<Long, MapiProperty> map = new java.util.TreeMap<Long, MapiProperty>(AbstractLongKeyComparator.createDefault());
	/**
	 * Keys in insertion order, backing containsKey, getKeys and keySet. This list must stay in
	 * step with map.
	 */
	java.util.ArrayList<Long> keys = new java.util.ArrayList<Long>();
	private java.util.Set<Long> keySetView = null;

	/** 
	 Gets the number of elements contained in the collection.
	 
	 @return int
	 */
	public int size() {
		return map.size();
	}

	public boolean isEmpty() {
		return map.isEmpty();
	}

	public boolean containsKey(Object key) {
		// Checks the insertion-order list with Long equality, not the map's comparator.
		return keys.contains(key);
	}

	public boolean containsValue(Object value) {
		return map.containsValue(value);
	}

	public MapiProperty get(Object key) {
		return map.get(key);
	}

	public MapiProperty put(Long key, MapiProperty value) {
		// Replacing an existing key keeps its original position in keys.
		if (!map.containsKey(key)) {
			keys.add(key);
		}

		return map.put(key, value);
	}

	public MapiProperty remove(Object key) {
		// The cast selects ArrayList.remove(Object), so the key is removed by value rather than
		// used as an index.
		keys.remove((java.lang.Long) key);
		return map.remove(key);
	}

	public void putAll(java.util.Map<? extends Long, ? extends MapiProperty> m) {
		for (java.util.Map.Entry<? extends Long, ? extends MapiProperty> e : m.entrySet()) {
			put(e.getKey(), e.getValue());
		}
	}

	public void clear() {
		// Both structures are cleared together so they stay in step.
		keys.clear();
		map.clear();
	}

	public java.util.Set<Long> keySet() {
		if (keySetView == null) {
			// Created once and reused as a live view.
			keySetView = new MapiPropertyKeySet(this);
		}

		return keySetView;
	}

	public java.util.Collection<MapiProperty> values() {
		return map.values();
	}

	public java.util.Set<java.util.Map.Entry<Long, MapiProperty>> entrySet() {
		return map.entrySet();
	}

	public boolean equals(Object o) {
		return map.equals(o);
	}

	public int hashCode() {
		return map.hashCode();
	}

	/** 
	 Adds the specified property to the collection.
	 
	 @param tag Identifier of the native MAPI property.
	 @param value Value of the native MAPI property to be added.
	 */
	public MapiProperty add(long tag, MapiProperty value) {
		return put(tag, value);
	}

	/** 
	 Checks whether the collection contains the MAPI property with the specified identifier.
	 
	 @param tag Identifier of the native MAPI property.
	 @return bool
	 */
	public boolean contains(long tag) {
		return containsKey(tag);
	}

	/**
	 Gets the collection of keys.
	 @return Collection
	 */
	public Collection<Long> getKeys() {
		// Returns the live list, not a copy; changing it bypasses map.
		return keys;
	}

	/** 
	 Gets the collection of values.
	 
	 @return ICollection
	 */
	public Collection getValues() {
		return values();
	}

	/**
	 Sets specificated mapi property.
	 @param key
	 @param value
	 */
	public void set(long key, MapiProperty value) {
		put(key, value);
	}

	/**
	 Gets number of mapi properties.
	 * @return int.
	 */
	public int getCount() {
		return size();
	}

	MapiProperty getProperty(long tag) {
		return get(tag);
	}

	int getDataSize() {
		int dataSize = 0;
		for (MapiProperty mapiProperty : (Collection<MapiProperty>) getValues()) {
			// Skips null data and PR_ATTACH_DATA_OBJ. Type 3 counts 4 bytes whatever its buffer
			// length, so an 8-byte setInt32 buffer adds 4.
			if (mapiProperty.getData() != null
					&& mapiProperty.getTag() != MapiPropertyTag.PR_ATTACH_DATA_OBJ) {
				if (mapiProperty.getDataType() == 3) {
					dataSize += 4;
				} else {
					dataSize += mapiProperty.getData().length;
				}
			}
		}

		return dataSize;
	}

	/**
	 * Abstract base implementation of Comparator and EqualityComparer applicable to Long keys.
	 */
	private abstract static class AbstractLongKeyComparator implements EqualityComparer, Comparator {
		protected AbstractLongKeyComparator() {
		}

		/**
		 * Compares two Long keys.
		 *
		 * @param x
		 *            the first object to be compared.
		 * @param y
		 *            the second object to be compared.
		 * @return a negative integer, zero, or a positive integer as the first argument is less than, equal
		 *         to, or greater than the second.
		 */
		public abstract int compareKeys(Long x, Long y);

		/**
		 * Indicates whether the specified Longs are equal.
		 *
		 * @param x
		 *            the first Long to compare.
		 * @param y
		 *            the second Long to compare.
		 * @return true if x and y are equal; otherwise, false.
		 */
		public abstract boolean equalKeys(Long x, Long y);

		/**
		 * Serves as a hash function for a particular Long key.
		 *
		 * @param x
		 *            the Long for which a hash function is to be returned.
		 * @return a hash code for x.
		 */
		public abstract int hashKey(Long x);

		public static AbstractLongKeyComparator createDefault() {
			// Invariant culture with ignore-case; case has no effect on the digit strings
			// compared.
			return new LongKeyComparator(Culture.invariant, true);
		}

		@Override
		public int computeHash(Object K) {
			return hashKey((Long)K);
		}

		@Override
		public boolean isEqual(Object x, Object y) {
			return equalKeys((Long)x, (Long)y);
		}

		@Override
		public int compare(Object x, Object y) {
			return compareKeys((Long)x, (Long)y);
		}
	}

	private static final class LongKeyComparator extends AbstractLongKeyComparator {
		private CultureCompareInfo stringComparer;
		private boolean ignoreCase;

		public LongKeyComparator(Culture culture, boolean ignoreCase) {
			this.stringComparer = culture.getCompareInfo();
			this.ignoreCase = ignoreCase;
		}

		/**
		 * Compares the keys by their string forms.
		 *
		 * @param s
		 *            the first object to be compared.
		 * @param y
		 *            the second object to be compared.
		 * @return a negative integer, zero, or a positive integer as the first argument is less than, equal
		 *         to, or greater than the second.
		 */
		@Override
		public int compareKeys(Long s, Long y) {
			java.lang.Long x = s;
			int options = ignoreCase ? 1 : 0;
			// Compares decimal text, not numeric value: "10" sorts before "9".
			return stringComparer.compare(x.toString(), y.toString(), options);
		}

		/**
		 * Indicates whether the specified keys are equal.
		 *
		 * @param x
		 *            the first key to compare.
		 * @param y
		 *            the second key to compare.
		 * @return true if x and y compare as equal; otherwise, false.
		 */
		@Override
		public boolean equalKeys(Long x, Long y) {
			return this.compareKeys(x, y) == 0;
		}

		/**
		 * Serves as a hash function for a particular key.
		 *
		 * @param k
		 *            the key for which a hash function is to be returned.
		 * @return a hash code for k.
		 */
		@Override
		public int hashKey(Long k) {
			if (k == null) {
				// Null keys are rejected when hashing.
				throw new com.aspose.email.ms.System.IllegalArgumentException("s");
			}

			int options = ignoreCase ? 1 : 0;
			// The hash comes from the same sort key used for comparison, so keys that compare
			// equal hash equally.
			return stringComparer.getSortKey(k.toString(), options).hashCode();
		}
	}
}
