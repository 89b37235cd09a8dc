/*
 * Parses a recipient-list XML element into a list of RecipientEntry objects. It reads nodes one at
 * a time, hands each recipient start element to RecipientEntry.readRecipient, and stops at the
 * list's own node.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class RecipientList {
	private List<RecipientEntry> recipients = new List<RecipientEntry>();

	static RecipientList readRecipientList(XmlReader r) {
		Guard.requireNonNull(r, EncodedStrings.decode(new byte[] {}));
		RecipientList list = new RecipientList();
		RecipientEntry recipient = null;
		while (true) {
			r.read();

			if (r.getNodeType() == 1) {
				if (ElementNames.RECIPIENT.equals(r.getLocalName())) {
					recipient = RecipientEntry.readRecipient(r);

					// When readRecipient returns null, nothing is added to the list.
					if (recipient != null) {
						list.getRecipients().addItem(recipient);
					}

				}
			}

			// The loop ends only at this node and has no end-of-input check, so the reader must
			// reach it.
			if (r.isAtNode(10, ElementNames.RECIPIENT_LIST)) {
				break;
			}

		}

		return list;
	}

	final List<RecipientEntry> getRecipients() {
		return recipients;
	}
}
