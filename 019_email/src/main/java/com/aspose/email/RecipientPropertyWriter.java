/*
 * Builds one MapiRecipient from a list of property entries and attaches it to the containing
 * message.
 */
package com.aspose.email;

class RecipientPropertyWriter extends AbstractPropertyReader {
	@Override
	public long getPropertyId() {
		return 9223372036854774806L;
	}

	@Override
	protected void readEntry(MapiPropertyContainer container,
			PropertyEntry property, EntryList entries, PropertyLoader loader) {
		if (entries != null && entries.size() > 0) {
			MapiRecipient recipient = new MapiRecipient();
			recipient.codePage = container.getCodePage();
			for (PropertyEntry item : entries) {
				MapiPropertyWriter node = recipient.createMapiNode(item
						.getName());
				// Each entry gets a node chosen by its name. When dispatch does not handle the
				// entry, the node writes it into the recipient itself.
				if (!dispatch(node, recipient, item, loader)) {
					node.write(recipient, item, loader);
				}
			}

			// A recipient left with no properties is dropped. Otherwise the container is cast to
			// MapiMessage, so it must be one.
			if (recipient.getProperties().size() > 0) {
				((MapiMessage) container).setProperty(recipient,
						6L, getPropertyId());
			}
		}
	}
}
