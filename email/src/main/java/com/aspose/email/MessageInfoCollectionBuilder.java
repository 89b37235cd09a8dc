/*
 * Turns an array of MessageRecord objects into a collection by asking MessageInfoBuilder.populate
 * to build one item per record, keeping only the items for which it returns true.
 */
package com.aspose.email;

final class MessageInfoCollectionBuilder extends ExchangeMessageInfoCollection {
	public MessageInfoCollectionBuilder() {
	}

	static MessageInfoCollectionBuilder build(final MessageRecord[] records) {
		MessageInfoCollectionBuilder temp = new MessageInfoCollectionBuilder();

		// Null or empty input yields an empty collection.
		if (records == null || records.length == 0)
			return temp;

		// A RuntimeException from any record ends the loop, and the items already added are still
		// returned.
		try {
			for (MessageRecord record : records) {
				// The one-element array serves as an out parameter that populate fills with the
				// built item.
				MessageInfoBuilder[] info = new MessageInfoBuilder[1];
				boolean hasResultCell = MessageInfoBuilder.populate(record, info);
				MessageInfoBuilder newItem = info[0];

				if (hasResultCell)
					temp.addItem(newItem);
			}
		} catch (RuntimeException ex) {
		}

		return temp;
	}
}
