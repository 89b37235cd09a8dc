/*
 * Builds one MapiRecipient from a record of property entries and stores it on the target message
 * under this processor's tag.
 */
package com.aspose.email;

class RecipientPropertyProcessor extends PropertyValueProcessor {
	@Override
	protected void handleProperty(MapiPropertyContainer target, PropertyEntry property, PropertyEntryList record,
			StreamDictionary referenceData) {
		// A null or empty record produces nothing. The recipient takes the target's code page
		// before any of its nodes are written.
		if (record != null && record.size() > 0) {
			MapiRecipient recipientContainer = new MapiRecipient();
			recipientContainer.codePage = target.getCodePage();
			MapiNodeWriter writer;
			for (PropertyEntry current : (Iterable<PropertyEntry>) record) {
				writer = recipientContainer.createMapiNode(current.getName());
				// Each entry gets a node named after it. When dispatch does not handle the entry,
				// the node writer stores the entry's properties itself.
				if (!dispatch(writer, recipientContainer, current, referenceData)) {
					writer.writeProperties(recipientContainer, current, referenceData);
				}
			}

			// A recipient that ends up with no properties is dropped. The cast requires the target
			// to be a MapiMessage.
			if (recipientContainer.getProperties().size() > 0) {
				((MapiMessage) target).setProperty(recipientContainer, 6L, getTag());
			}
		}
	}

	@Override
	public long getTag() {
		return 9223372036854774806L;
	}
}
