/*
 * Maps keys to values in an RBTree ordered by a SortedDictionaryComparer built from the caller's
 * comparator, which may be null. Each entry lives in a SortedDictionaryNode. Lookups go through
 * tree.lookup, while inserts and updates go through tree.intern, which returns the node already
 * stored for a key or stores the one passed in. The key and value collections and the enumerators
 * read this same tree, so they follow later changes. getObjectData writes out the entries and the
 * comparer holder, and the protected constructor reads them back and re-adds each pair.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.internal.comparers.GenericEqualityComparer;
import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.reflection.TypeUtils;
import com.aspose.email.internal.serialization.SerializationInfo;
import com.aspose.email.internal.serialization.StreamingContext;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IDictionary;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.KeyNotFoundException;

import java.util.Comparator;

public class SortedDictionary<TKey, TValue>
		implements IGenericCollection<KeyValuePair<TKey, TValue>>, IGenericDictionary<TKey, TValue>,
		IGenericEnumerable<KeyValuePair<TKey, TValue>> {
	/**
	 * Shared with the key, value and enumerator classes, which read nodes from it directly.
	 */
	RBTree tree;

	private SortedDictionaryComparer comparerHolder;

	public SortedDictionary() {
		this((Comparator<TKey>) null);
	}

	public SortedDictionary(Comparator<TKey> comparer) {
		comparerHolder = SortedDictionaryComparer.create(comparer);
		tree = new RBTree(comparerHolder);
	}

	public SortedDictionary(IGenericDictionary<TKey, TValue> dictionary) {
		this(dictionary, null);
	}

	public SortedDictionary(IGenericDictionary<TKey, TValue> dictionary, Comparator<TKey> comparer) {
		this(comparer);

		if (dictionary == null) {
			throw new ArgumentNullException(SortedDictionaryStrings.decode(""));
		}

		// Entries are inserted one by one through addItem, so a null or repeated key in the source
		// throws.
		for (KeyValuePair<TKey, TValue> pair : dictionary) {
			addItem(pair.getKey(), pair.getValue());
		}
	}

	protected SortedDictionary(SerializationInfo info, StreamingContext context) {
		comparerHolder = (SortedDictionaryComparer) info.getValue(SortedDictionaryStrings.decode(""),
				TypeUtils.typeOf(SortedDictionaryComparer.class));
		// The tree is built from the restored comparer before any pair is re-added, so the entries
		// are ordered by the serialized comparer.
		tree = new RBTree(comparerHolder);
		KeyValuePair<TKey, TValue>[] pairs = (KeyValuePair<TKey, TValue>[]) info.getValue(
				SortedDictionaryStrings.decode(""), TypeUtils.typeOf(KeyValuePair[].class));
		for (KeyValuePair<TKey, TValue> pair : pairs) {
			addItem(pair.getKey(), pair.getValue());
		}
	}

	public Comparator<TKey> getComparer() {
		return (Comparator<TKey>) comparerHolder.comparer;
	}

	int count() {
		return tree.count();
	}

	@Override
	public int size() {
		return count();
	}

	TValue getValueOf(TKey key) {
		// There is no null check here; a missing key ends in KeyNotFoundException rather than a
		// default value.
		SortedDictionaryNode<TKey, TValue> node = (SortedDictionaryNode<TKey, TValue>) tree.lookup(key);
		if (node == null) {
			throw new KeyNotFoundException();
		}

		return node.value;
	}

	@Override
	public TValue get_Item(TKey key) {
		return getValueOf(key);
	}

	/**
	 * Unlike insertItem, no duplicate check is made: the value is set on whatever node intern
	 * returns for the key, so an existing entry's value is overwritten.
	 */
	void setValue(TKey key, TValue value) {
		if (key == null) {
			throw new ArgumentNullException(SortedDictionaryStrings.decode(""));
		}

		((SortedDictionaryNode<TKey, TValue>) tree.intern(key, null)).value = value;
	}

	@Override
	public void set_Item(TKey key, TValue value) {
		setValue(key, value);
	}

	@Override
	public SortedDictionary$KeyCollection<TKey, TValue> getKeys() {
		return new SortedDictionary$KeyCollection(getSelf());
	}

	@Override
	public SortedDictionary$ValueCollection<TKey, TValue> getValues() {
		return new SortedDictionary$ValueCollection(getSelf());
	}

	void insertItem(TKey key, TValue value) {
		if (key == null) {
			throw new ArgumentNullException(CollectionStrings.decode(""));
		}

		SortedDictionaryNode<TKey, TValue> node = new SortedDictionaryNode(key, value);
		// intern hands back the existing node when the key is already present, so any result other
		// than the new node means a duplicate, and the insert is refused.
		if (tree.intern(key, node) != node) {
			throw new ArgumentException(CollectionStrings.decode(""),
					CollectionStrings.decode(""));
		}
	}

	@Override
	public void addItem(TKey key, TValue value) {
		insertItem(key, value);
	}

	@Override
	public void addItem(KeyValuePair<TKey, TValue> item) {
		addItem(item.getKey(), item.getValue());
	}

	@Override
	public boolean containsItem(KeyValuePair<TKey, TValue> item) {
		Object[] value = new Object[1];

		// tryGetValue leaves null in value[0] when the key is missing.
		boolean valueExist = tryGetValue(item.getKey(), value);

		IGenericEqualityComparer<Object> comparer = new GenericEqualityComparer<Object>();
		boolean valueFound = comparer.equals(item.getValue(), value[0]);

		// Both flags are needed: for an absent key and an item whose value is null, valueFound is
		// true but valueExist is false, so the result is false.
		return (valueExist && valueFound);
	}

	@Override
	public boolean removeItem(KeyValuePair<TKey, TValue> item) {
		// Because of short-circuiting, the entry is removed only when its key maps to an equal
		// value.
		return containsItem(item) && removeItemByKey(item.getKey());
	}

	void clearTree() {
		tree.clear();
	}

	@Override
	public void clear() {
		clearTree();
	}

	boolean hasKey(TKey key) {
		if (key == null) {
			throw new ArgumentNullException();
		}

		return (tree.lookup(key) != null);
	}

	@Override
	public boolean containsKey(TKey key) {
		return hasKey(key);
	}

	public boolean containsValue(TValue value) {
		IGenericEqualityComparer<TValue> comparer = new GenericEqualityComparer<TValue>();
		// Scans nodes in order and stops at the first equal value, so the cost grows with the
		// number of entries.
		for (SortedDictionaryNode<TKey, TValue> node : (IEnumerable<SortedDictionaryNode<TKey, TValue>>) tree.nodes()) {
			if (comparer.equals(value, node.value)) {
				return true;
			}
		}

		return false;
	}

	void copyEntries(KeyValuePair<TKey, TValue>[] array, int arrayIndex) {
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

		if (array.length < size()) {
			throw new ArgumentException();
		}

		// Example: 3 entries, an array of length 4 and index 2 leave only 2 slots, so this throws.
		if (array.length - arrayIndex < size()) {
			throw new ArgumentException();
		}

		for (SortedDictionaryNode<TKey, TValue> node : (IEnumerable<SortedDictionaryNode<TKey, TValue>>) tree.nodes()) {
			// Clone gives each array slot a pair object of its own rather than the one the node
			// holds.
			array[arrayIndex++] = node.getPair().Clone();
		}
	}

	@Override
	public void copyToTArray(KeyValuePair<TKey, TValue>[] array, int arrayIndex) {
		copyEntries(array, arrayIndex);
	}

	@Override
	public SortedDictionary$Enumerator<TKey, TValue> iterator() {
		return new SortedDictionary$Enumerator(getSelf());
	}

	boolean removeByKey(TKey key) {
		return tree.remove(key) != null;
	}

	@Override
	public boolean removeItemByKey(TKey key) {
		return removeByKey(key);
	}

	@Override
	public boolean tryGetValue(TKey key, Object[] outRef1) {
		SortedDictionaryNode<TKey, TValue> node = (SortedDictionaryNode<TKey, TValue>) tree.lookup(key);
		// outRef1 needs at least one slot. A miss stores null there, so a null result alone cannot
		// tell a missing key from a null value.
		outRef1[0] = (node == null) ? null : node.value;

		return node != null;
	}

	public void getObjectData(SerializationInfo info, StreamingContext context) {
		if (info == null) {
			throw new ArgumentNullException(SortedDictionaryEnumeratorStrings.decode(""));
		}

		// An empty dictionary yields a zero-length array, which copyToTArray accepts because it
		// returns before checking its arguments.
		KeyValuePair<TKey, TValue>[] array = (KeyValuePair<TKey, TValue>[]) ArrayUtils
				.newArray(KeyValuePair.class, size());
		copyToTArray(array, 0);

		info.addValue(SortedDictionaryEnumeratorStrings.decode(""), (Object) array);
		info.addValue(SortedDictionaryEnumeratorStrings.decode(""), comparerHolder);
	}

	final TKey castKey(Object key) {
		if (key == null) {
			throw new ArgumentNullException(GenericCollectionStrings.decode(""));
		}

		// This is an unchecked cast, so a key of the wrong type passes here.
		return (TKey) key;
	}

	final TValue castValue(Object value) {
		return (TValue) value;
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	SortedDictionary<TKey, TValue> getSelf() {
		return this;
	}

	public IDictionary getIDictionary() {
		return new DictionaryAdapter(getSelf());
	}

	public ICollection getICollection() {
		return new CollectionAdapter(getSelf());
	}

	public IEnumerable getIEnumerable() {
		return new EnumerableAdapter(getSelf());
	}

	public IGenericEnumerable<KeyValuePair<TKey, TValue>> getIGenericEnumerable() {
		return new GenericEnumerableAdapter(getSelf());
	}
}
