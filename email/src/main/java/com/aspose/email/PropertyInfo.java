/*
 * Stores a name, description and item-entry array; only the entries have a getter, returned as
 * stored.
 */
package com.aspose.email;

class PropertyInfo {
	private ItemInfo[] entries;

	private String name;

	private String description;

	final void setDescription(String value) {
		description = value;
	}

	final void setName(String value) {
		name = value;
	}

	final ItemInfo[] getEntries() {
		return entries;
	}

	final void setEntries(ItemInfo[] value) {
		entries = value;
	}
}
