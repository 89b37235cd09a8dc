/*
 * Builds a property entry from the value held by an EntryInfo.
 */
package com.aspose.email;

class EntryInfoPropertyEntry extends PropertyEntry {
	EntryInfoPropertyEntry(EntryInfo entryInfo) {
		super(entryInfo.getValue());

	}
}
