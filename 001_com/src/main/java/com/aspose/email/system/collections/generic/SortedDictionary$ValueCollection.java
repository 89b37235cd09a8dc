/*
 * Exposes a sorted dictionary's values as a read-only, live collection over that dictionary.
 * Counts, membership checks and copies read the tree when called, and values come out in the order
 * tree.nodes() yields them. Add, clear and remove always throw NotSupportedException.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;

public final class SortedDictionary$ValueCollection<TKey, TValue>
		implements IGenericCollection<TValue>, IGenericEnumerable<TValue> {
	SortedDictionary<TKey, TValue> dictionary;

	public SortedDictionary$ValueCollection(SortedDictionary<TKey, TValue> dictionary) {
		this.dictionary = dictionary;
	}

	@Override
	public int size() {
		return dictionary.size();
	}

	void copyValues(TValue[] array, int arrayIndex) {
		// With no entries the method returns at once, before validating the array or the index.
		if (size() == 0) {
			return;
		}

		if (array == null) {
			throw new ArgumentNullException();
		}

		if (arrayIndex < 0) {
			throw new ArgumentOutOfRangeException();
		}

		// Example: an array of length 4 with index 4 throws here, before the free-space check
		// runs.
		if (array.length <= arrayIndex) {
			throw new ArgumentException();
		}

		if (array.length - arrayIndex < size()) {
			throw new ArgumentException();
		}

		// Uses the same tree.nodes() walk as copyKeys, so with the dictionary unchanged the two
		// copies line up by position.
		for (SortedDictionaryNode<TKey, TValue> node : (IEnumerable<SortedDictionaryNode<TKey, TValue>>) dictionary.tree.nodes()) {
			array[arrayIndex++] = node.value;
		}
	}

	public void copyTo(TValue[] array, int arrayIndex) {
		copyValues(array, arrayIndex);
	}

	@Override
	public SortedDictionary$ValueCollection$Enumerator<TKey, TValue> iterator() {
		return new SortedDictionary$ValueCollection$Enumerator<TKey, TValue>(dictionary);
	}

	@Override
	public boolean isReadOnly() {
		return true;
	}

	@Override
	public void addItem(TValue item) {
		throw new NotSupportedException();
	}

	@Override
	public void clear() {
		throw new NotSupportedException();
	}

	@Override
	public boolean containsItem(TValue item) {
		// A linear scan of every node using GenericEqualityComparer, unlike key lookup, which goes
		// through the tree.
		return dictionary.containsValue(item);
	}

	@Override
	public void copyToTArray(TValue[] array, int arrayIndex) {
		copyValues(array, arrayIndex);
	}

	@Override
	public boolean removeItem(TValue item) {
		throw new NotSupportedException();
	}

	public ICollection getICollection() {
		return new ValueCollectionCollectionAdapter(this);
	}

	public IEnumerable getIEnumerable() {
		return new ValueCollectionEnumerableAdapter(this);
	}
}
