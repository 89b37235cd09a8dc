/*
 * Exposes the keys of an OrderedDictionary as a read-only view that holds no copy. Size, sync
 * state and copying go to the owner, and iteration uses an OrderedDictionaryEnumerator in key
 * mode, so keys come back in insertion order and reflect later changes to the dictionary.
 */
package com.aspose.grammar.recognizer.collections;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

final class KeyCollection implements ICollection {
	private OrderedDictionary owner;

	public KeyCollection() {
	}

	public KeyCollection(OrderedDictionary dictionary) {
		owner = dictionary;
	}

	@Override
	public String toString() {
		TextBuilder sb = new TextBuilder();
		sb.append("[");

		{
			// Reads the owner's live key list, so the text shows the keys in insertion order, e.g.
			// "[a, b]".
			ArrayList objArray = owner.keys;
			int i = 0;

			while (i < objArray.size()) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(objArray.get_Item(i));

				i++;
			}
		}

		sb.append("]");
		return sb.toString();
	}

	@Override
	public boolean equals(Object y) {
		boolean retval = false;
		KeyCollection keyCollection = ValueConverter.cast(y, KeyCollection.class);
		if (keyCollection != null) {
			// Two views are equal only when their key lists match position by position, so the
			// same keys in a different insertion order are not equal.
			if (size() == 0 && keyCollection.size() == 0) {
				retval = true;
			} else {
				if (size() == keyCollection.size()) {
					int i = 0;
					retval = true;

					while (i < size()) {
						// Identity is tested first, which also lets two null keys match without
						// calling equals.
						if (!(owner.keys.get_Item(i) == keyCollection.owner.keys.get_Item(i)
								|| owner.keys.get_Item(i).equals(keyCollection.owner.keys.get_Item(i)))) {
							retval = false;
							break;
						}

						i++;
					}
				}
			}
		}

		return retval;
	}

	@Override
	public int hashCode() {
		// Hashes the key list that equals compares, keeping the two methods consistent.
		return owner.keys.hashCode();
	}

	@Override
	public boolean isSynchronized() {
		return owner.isSynchronized();
	}

	@Override
	public int size() {
		return owner.size();
	}

	@Override
	public void copyTo(ArrayUtil2 array, int index) {
		owner.copyKeysTo(array, index);
	}

	@Override
	public Object getSyncRoot() {
		return owner.getSyncRoot();
	}

	@Override
	public IEnumerator iterator() {
		return new OrderedDictionaryEnumerator(owner, ValueKind.MODE_KEY);
	}
}
