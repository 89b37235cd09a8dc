/*
 * Collects PropertyEntry objects and checks whether an entry with a given name is present.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * Wrapper around List&lt;PropertyEntry&gt; with some additional methods
 */
final class PropertyEntryList extends List<PropertyEntry> {
	public final void addEntry(PropertyEntry entry) {
		addItem(entry);
	}

	public final boolean containsName(String name) {
		for (PropertyEntry f : this) {
			// A linear scan that returns true on the first entry whose name equals the argument.
			if (StringHelper.stringEquals(f.getName(), name)) {
				return true;
			}
		}

		return false;
	}
}
