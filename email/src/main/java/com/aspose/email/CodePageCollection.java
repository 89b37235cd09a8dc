/*
 * Keeps CodePageEntry items in a CollectionBase list and finds them by matching each item's
 * getIndex against a requested id. get_Item goes through findById, so indexing takes an id rather
 * than a list position.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.b.Int32;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CollectionBase;

class CodePageCollection extends CollectionBase {
	public CodePageCollection() {
	}

	/**
	 @param id
	 @return The entry with the given id, or null if there is none.
	*/
	public final CodePageEntry findById(int id) {
		// Linear scan: the first match wins if ids repeat, and null is returned for no match or an
		// empty list.
		for (CodePageEntry item : (Iterable<CodePageEntry>) this) {
			if (item.getIndex() == id) {
				return item;
			}
		}
		return null;
	}

	/**
	 @param entry
	*/
	public final void add(CodePageEntry entry) {
		getList().addItem(entry);
	}

	@Override
	public String toString() {
		TextBuilder textBuilder = new TextBuilder();
		for (CodePageEntry item : (Iterable<CodePageEntry>) this) {
			// Each entry gets a newline before it, so non-empty output starts with one and an
			// empty collection yields an empty string.
			textBuilder.append(EnvironmentInfo.getNewLine());
			textBuilder.append(StringHelper.join(new String[] { StringDecoder.charset(new byte[] {}), Int32.toDecimalString(item.getIndex()), StringDecoder.charset(new byte[] {}), item.getLabel() }));
		}
		return textBuilder.toString();
	}

	@Override
	public Object get_Item(int index)
	{
		return findById(index);
	}
}
