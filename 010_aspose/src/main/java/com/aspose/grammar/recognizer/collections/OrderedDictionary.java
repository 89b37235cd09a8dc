/*
 * Keeps a dictionary that remembers insertion order. A Hashtable holds the key-to-value mappings
 * and an ArrayList holds each key in the order it was first added. Lookups go to the table, while
 * enumeration, copying and the key and value views walk the list and fetch each value from the
 * table. A version counter is bumped on every change, and enumerators compare it against the
 * version they started with to detect changes made during iteration.
 */
package com.aspose.grammar.recognizer.collections;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.Collections.IDictionaryEnumerator;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

public final class OrderedDictionary implements IDictionary {
	private Hashtable table = new Hashtable();
	/**
	 * The key list and version are package-visible so the views and enumerators in this package
	 * can read them directly.
	 */
	ArrayList keys = new ArrayList();
	int version;

	public OrderedDictionary() {
		this(-1);
	}

	public OrderedDictionary(int capacity) {
		// A negative capacity, as the no-argument constructor passes, means default-sized storage.
		if (capacity < 0) {
			table = new Hashtable();
			keys = new ArrayList();
		} else {
			table = new Hashtable(capacity);
			keys = new ArrayList(capacity);
		}
		version = 0;
	}

	@Override
	public boolean isReadOnly() {
		return table.isReadOnly();
	}

	@Override
	public IDictionaryEnumerator iterator() {
		return new OrderedDictionaryEnumerator(this, ValueKind.MODE_ENTRY);
	}

	@Override
	public Object get_Item(Object key) {
		return table.get_Item(key);
	}

	@Override
	public void set_Item(Object key, Object value) {
		// Only a key that is new is appended, so replacing a value keeps the key's original
		// position; the version still changes either way.
		boolean added = !table.contains(key);
		table.set_Item(key, value);
		if (added) {
			keys.addItem(key);
		}
		version++;
	}

	@Override
	public void removeItem(Object key) {
		table.removeItem(key);
		// The key is removed from both structures so that order and contents stay in step.
		keys.removeItem(key);
		version++;
	}

	@Override
	public boolean contains(Object key) {
		return table.contains(key);
	}

	@Override
	public void clear() {
		table.clear();
		keys.clear();
		version++;
	}

	@Override
	public ICollection getValues() {
		return new ValueCollection(this);
	}

	@Override
	public void addItem(Object key, Object value) {
		// The key is listed only after the table accepts it.
		table.addItem(key, value);
		keys.addItem(key);
		version++;
	}

	@Override
	public ICollection getKeys() {
		return new KeyCollection(this);
	}

	@Override
	public boolean isFixedSize() {
		return table.isFixedSize();
	}

	@Override
	public boolean isSynchronized() {
		return table.isSynchronized();
	}

	@Override
	public int size() {
		// The count comes from the table, which holds one entry per listed key.
		return table.size();
	}

	@Override
	public void copyTo(ArrayUtil2 array, int index) {
		int i = 0;
		int length = keys.size();
		while (i < length) {
			// Entries are written in insertion order starting at index; each holds the key and the
			// value looked up in the table.
			array.set(
					new DictionaryEntry(keys.get_Item(i), table.get_Item(keys.get_Item(i))).Clone(),
					index++);
			i++;
		}
	}

	@Override
	public Object getSyncRoot() {
		return table.getSyncRoot();
	}

	// Copies the keys, in insertion order, into the array.
	final void copyKeysTo(ArrayUtil2 array, int index) {
		int i = 0;
		int length = keys.size();
		while (i < length) {
			array.set(keys.get_Item(i), index++);
			i++;
		}
	}

	// Copies the values, in key insertion order, into the array.
	final void copyValuesTo(ArrayUtil2 array, int index) {
		int i = 0;
		int length = keys.size();
		while (i < length) {
			array.set(table.get_Item(keys.get_Item(i)), index++);
			i++;
		}
	}
}
