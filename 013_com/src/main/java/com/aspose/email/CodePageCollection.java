/*
 * Keeps code page entries in the order they were added and finds them by number with a linear
 * scan. The indexer uses the same lookup, so its argument is a code page number, not a position.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CollectionBase;
import com.aspose.email.internal.system.Environment;
import com.aspose.email.internal.system.IntConverter;
import com.aspose.email.internal.core.Strings;
import com.aspose.email.internal.text.StringBuilderWrapper;

class CodePageCollection extends CollectionBase {
	public CodePageCollection() {
	}

	/**
	 * Returns the first entry whose number matches, so with duplicates the earlier-added entry
	 * wins. Returns null when nothing matches.
	 */
	public final CodePageEntry findByNumber(int number) {
		for (CodePageEntry cpe : (Iterable<CodePageEntry>) this) {
			if (cpe.getNumber() == number) {
				return cpe;
			}
		}
		return null;
	}

	public final void add(CodePageEntry item) {
		getList().addItem(item);
	}

	@Override
	public String toString() {
		final StringBuilderWrapper sb = new StringBuilderWrapper();
		// Each entry starts with a line separator, so the result begins with one. An empty
		// collection gives an empty string.
		for (final CodePageEntry cpe : (Iterable<CodePageEntry>) this) {
			sb.append(Environment.getNewLine());
			sb.append(Strings.concat(new String[]{StringDecoder.decode(new byte[]{}), IntConverter.toString(cpe.getNumber()), StringDecoder.decode(new byte[]{}), cpe.getName()}));
		}
		return sb.toString();
	}

	@Override
	public Object get_Item(int index) {
		return findByNumber(index);
	}
}
