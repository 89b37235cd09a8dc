/*
 * Presents the keys of a sorted dictionary as a read-only collection backed by that dictionary,
 * not by a copy. Size, lookup, copying and iteration all read the dictionary's tree at call time,
 * so they reflect later additions and removals. Every mutating member throws
 * NotSupportedException.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;

public final class SortedDictionary$KeyCollection<TKey, TValue>
		implements IGenericCollection<TKey>, IGenericEnumerable<TKey> {
	/**
	 * The live dictionary that every member reads; it is shared with the dictionary itself.
	 */
	SortedDictionary<TKey, TValue> dictionary;

	public SortedDictionary$KeyCollection(SortedDictionary<TKey, TValue> dictionary) {
		this.dictionary = dictionary;
	}

	@Override
	public int size() {
		return dictionary.size();
	}

	void copyKeys(TKey[] array, int arrayIndex) {
		// An empty dictionary returns before any argument check, so even a null array is accepted
		// in that case.
		if (size() == 0) {
			return;
		}

		if (array == null) {
			throw new ArgumentNullException();
		}

		if (arrayIndex < 0) {
			throw new ArgumentOutOfRangeException();
		}

		if (array.length <= arrayIndex) {
			throw new ArgumentException();
		}

		// Example: an array of length 5, index 3 and 3 keys leave only 2 free slots, so this
		// throws.
		if (array.length - arrayIndex < size()) {
			throw new ArgumentException();
		}

		// Keys are written in tree.nodes() order, starting at arrayIndex.
		for (SortedDictionaryNode<TKey, TValue> node : (IEnumerable<SortedDictionaryNode<TKey, TValue>>) dictionary.tree.nodes()) {
			array[arrayIndex++] = node.key;
		}
	}

	public void copyTo(TKey[] array, int arrayIndex) {
		copyKeys(array, arrayIndex);
	}

	@Override
	public SortedDictionary$KeyCollection$Enumerator<TKey, TValue> iterator() {
		return new SortedDictionary$KeyCollection$Enumerator<TKey, TValue>(dictionary);
	}

	@Override
	public boolean isReadOnly() {
		return true;
	}

	@Override
	public void addItem(TKey item) {
		throw new NotSupportedException();
	}

	@Override
	public void clear() {
		throw new NotSupportedException();
	}

	@Override
	public boolean containsItem(TKey item) {
		// Delegates to containsKey, which throws ArgumentNullException for a null key.
		return dictionary.containsKey(item);
	}

	@Override
	public void copyToTArray(TKey[] array, int arrayIndex) {
		copyKeys(array, arrayIndex);
	}

	@Override
	public boolean removeItem(TKey item) {
		throw new NotSupportedException();
	}

	public ICollection getICollection() {
		return new KeyCollectionCollectionAdapter(this);
	}

	public IEnumerable getIEnumerable() {
		return new KeyCollectionEnumerableAdapter(this);
	}

	Object getDictionary() {
		return dictionary;
	}
}
