/*
 * Reads one recipient's display name, address and address type from an XmlReader into a new
 * RecipientEntry. It advances node by node and stops at the RECIPIENT marker.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapper;

final class RecipientEntry {
	private String displayName;
	private String address;
	private int addressType;

	public final void setDisplayName(String value) {
		this.displayName = value;
	}

	public final void setAddress(String value) {
		this.address = value;
	}

	public final void setAddressType(int value) {
		this.addressType = value;
	}

	static RecipientEntry readRecipient(XmlReader r) {
		Guard.requireNonNull(r, EncodedStrings.decode(new byte[] {}));
		RecipientEntry recipient = new RecipientEntry();
		while (true) {
			r.read();

			// Only nodes whose type is 1 are matched. The element's index in DEFAULT_OPTIONS
			// chooses the field: 0 is the display name, 1 the address and 2 the address type. Any
			// other name is skipped.
			if (r.getNodeType() == 1) {
				switch (DEFAULT_OPTIONS.indexOf(r.getLocalName())) {
				case 0:
					recipient.setDisplayName(r.readValue(String.class));
					break;
				case 1:
					recipient.setAddress(r.readValue(String.class));
					break;
				case 2:
					recipient.setAddressType(r.readValue(Integer.class));
					break;
				}

			}

			// The only loop exit is the check for node kind 10 with the RECIPIENT name, so the
			// reader must reach that marker.
			if (r.isAtNode(10, ElementNames.RECIPIENT))
				break;
		}

		return recipient;
	}

	private static final CategoryMapper DEFAULT_OPTIONS = new CategoryMapper(EncodedStrings.decode(new byte[] {}),
	 EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
}
