/*
 * Reads an entry-list element into a list of NotificationSettings, one per entry element found
 * before the list's end element.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class EntryList2 {
	private List<NotificationSettings> items;

	List<NotificationSettings> getItems() {
		return items;
	}

	private void setItems(List<NotificationSettings> value) {
		items = value;
	}

	EntryList2() {
		setItems(new List<NotificationSettings>());
	}

	static EntryList2 parse(ProtoReader reader) {
		ArgumentGuard.checkNotNull(reader, EncodedStrings.decode(new byte[]{}));

		final EntryList2 entryList = new EntryList2();

		// The reader advances before each test, so the start tag the caller stopped on is never
		// re-read; each entry start (node type 1) is parsed by NotificationSettings.parse.
		do {
			reader.advance();

			if (reader.getNodeType() == 1 && ReaderTokens.entryElement.equals(reader.getLocalName())) {
				NotificationSettings item = NotificationSettings
						.parse(reader);

				entryList.getItems().addItem(item);
			}

		} while (!reader.isEndElementOfType(10,
				ReaderTokens.entryListElement));

		return entryList;
	}
}
