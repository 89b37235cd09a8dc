/*
 * Reads a run of child records from an XML reader into a list, keeping each non-null
 * PropertyNameRecord whose element local name matches the expected tag.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class PropertyNameList {
	private List items = new List();

	static PropertyNameList read(XmlNodeReader context) {
		ArgumentGuard.checkNotNull(context,
				StringDecoder.decode(new byte[] {}));

		PropertyNameList result = new PropertyNameList();
		// The reader advances before each check, so the starting node itself is never examined;
		// the loop stops at the matching end element.
		do {
			context.advance();
			// element node
			if (context.getNodeType() == 1) {
				if (StringDecoder.decode(new byte[] {}).equals(context.getLocalName())) {
					PropertyNameRecord item = PropertyNameRecord.read(context);
					if (item != null) {
						result.getItems().addItem(item);
					}
				}
			}
		} while (!context.isEndElementNs(0x0A, StringDecoder.decode(new byte[] {})));

		return result;
	}

	final List getItems() {
		return items;
	}
}
