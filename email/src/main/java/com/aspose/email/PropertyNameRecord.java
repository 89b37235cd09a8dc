/*
 * Reads one record from an XML reader by walking its child elements up to the closing element,
 * mapping each element's local name to an index that decides whether its text becomes the name,
 * the display name or the integer flags.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ValueMapper;

final class PropertyNameRecord {
	private String name;
	private String displayName;
	private int flags;

	static PropertyNameRecord read(XmlNodeReader context) {
		ArgumentGuard.checkNotNull(context,
				StringDecoder.decode(new byte[] {}));

		PropertyNameRecord result = new PropertyNameRecord();
		do {
			// Переходим к очередной ноде
			context.advance();

			// element node
			if (context.getNodeType() == 1) {
				// Index 0 sets the name, 1 the display name and 2 the flags; any other index
				// matches no case, so that element is skipped.
				switch (fieldDescriptor.map(context.getLocalName())) {
				case 0:
					result.setName(context.readValue(String.class));
					break;

				case 1:
					result
							.setDisplayName(context
									.readValue(String.class));
					break;

				case 2:
					result.setFlags(
							(context.readValue(Integer.class))
									.intValue());
					break;
				}
			}
		} while (!context.isEndElementNs(0x0A, StringDecoder.decode(new byte[] {})));

		return result;
	}

	public final void setName(String value) {
		this.name = value;
	}

	public final void setDisplayName(String value) {
		this.displayName = value;
	}

	public final void setFlags(int value) {
		this.flags = value;
	}

	private static final ValueMapper fieldDescriptor = new ValueMapper(
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
}
