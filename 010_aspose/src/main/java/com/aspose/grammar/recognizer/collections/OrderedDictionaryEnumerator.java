/*
 * Walks an OrderedDictionary in key insertion order, returning keys, values or entries depending
 * on the ValueKind mode it was built with. hasNext advances and loads the current key and value,
 * and next only returns what hasNext loaded, so hasNext must be called first. The owner's version
 * is captured at construction, and hasNext, reset and remove throw once the dictionary has changed
 * since then.
 */
package com.aspose.grammar.recognizer.collections;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.IDictionaryEnumerator;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;

final class OrderedDictionaryEnumerator implements IDictionaryEnumerator {
	private OrderedDictionary owner;
	private ArrayList keys;
	private int mode;
	private int index;
	private int expectedVersion;
	private Object currentKey;
	private Object currentValue;

	public OrderedDictionaryEnumerator() {
		index = 0;
		currentKey = null;
		currentValue = null;
	}

	public OrderedDictionaryEnumerator(OrderedDictionary owner, int mode) {
		this.owner = owner;
		this.mode = mode;
		// This snapshot of the version is what every later modification check compares against.
		expectedVersion = owner.version;
		keys = owner.keys;
		index = 0;
		currentKey = null;
		currentValue = null;
	}

	@Override
	public Object getKey() {
		// A null current key means hasNext has not returned true yet, or has already returned
		// false.
		if (currentKey == null) {
			throw new ApplicationException("Enumeration has either not started or has already finished.");
		}
		return currentKey;
	}

	@Override
	public Object getValue() {
		if (currentKey == null) {
			throw new ApplicationException("Enumeration has either not started or has already finished.");
		}
		return currentValue;
	}

	@Override
	public DictionaryEntry getEntry() {
		if (currentKey == null) {
			throw new ApplicationException("Enumeration has either not started or has already finished.");
		}
		return new DictionaryEntry(currentKey, currentValue);
	}

	@Override
	public void reset() {
		if (expectedVersion != owner.version) {
			throw new ApplicationException("Collection was modified; enumeration operation may not execute.");
		}
		index = 0;
		currentKey = null;
		currentValue = null;
	}

	@Override
	public Object next() {
		if (currentKey == null) {
			throw new ApplicationException("Enumeration has either not started or has already finished.");
		}
		// Mode values come from ValueKind; any mode other than key or value yields a new entry.
		if (mode == ValueKind.MODE_KEY) {
			return currentKey;
		} else if (mode == ValueKind.MODE_VALUE) {
			return currentValue;
		} else {
			return new DictionaryEntry(currentKey, currentValue);
		}
	}

	@Override
	public boolean hasNext() {
		if (expectedVersion != owner.version) {
			throw new ApplicationException("Collection was modified; enumeration operation may not execute.");
		}
		if (index < keys.size()) {
			// The value is fetched when the cursor moves, so next and getValue give the value the
			// key had at that moment.
			currentKey = keys.get_Item(index);
			currentValue = owner.get_Item(currentKey);
			index++;
			return true;
		} else {
			// Clearing the key makes later getKey, getValue, getEntry and next calls throw.
			currentKey = null;
			return false;
		}
	}

	@Override
	public void remove() {
		if (expectedVersion != owner.version) {
			throw new ApplicationException("Collection was modified; enumeration operation may not execute.");
		}
		if (currentKey == null) {
			throw new ApplicationException("Enumeration has either not started or has already finished.");
		}
		// removeItem increments the owner's version, and this enumerator's expected version does
		// not follow it, so a later hasNext or reset throws.
		owner.removeItem(currentKey);
	}
}
