/*
 * Collects message summaries from an array of item attachment records, keeping only those
 * tryParseMessage accepts; a null or empty array gives an empty collection.
 */
package com.aspose.email;

final class ParsedMessageInfoCollection extends ExchangeMessageInfoCollection {
	public ParsedMessageInfoCollection() {
		super();
	}

	/**
	 * parse attachment items to return parsed message informations
	 */
	static ParsedMessageInfoCollection fromRecords(ItemAttachmentInfo[] records) {
		ParsedMessageInfoCollection infos = new ParsedMessageInfoCollection();
		if (records == null || records.length == 0) {
			return infos;
		}
		// An exception stops the loop, but items already added stay and the partial collection is
		// returned.
		try {
			ParsedMessageInfo info;
			for (ItemAttachmentInfo attachmentInfo : records) {
				// One-element array used as the out slot for the parsed item.
				ParsedMessageInfo[] tempVar = new ParsedMessageInfo[] { null };
				boolean tempBool = ParsedMessageInfo.tryParseMessage(attachmentInfo, tempVar);
				info = tempVar[0];
				if (tempBool) {
					infos.addItem(info);
				}
			}
		} catch (RuntimeException tempVar2) {
		}

		return infos;
	}
}
