/*
 * Parses one entry element into a settings object. The entry has three text fields, a list of item
 * strings and four flags. Child element names are looked up in an eight-name schema, and the index
 * picks the field.
 */
package com.aspose.email;

import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

final class NotificationSettings {
	private String name;

	private void setName(String value) {
		name = value;
	}

	private String value;

	private void setValue(String value) {
		this.value = value;
	}

	private String description;

	private void setDescription(String value) {
		description = value;
	}

	private IGenericEnumerable<String> items;

	private void setItems(IGenericEnumerable<String> value) {
		items = value;
	}

	private boolean enabled;

	private void setEnabled(boolean value) {
		enabled = value;
	}

	private boolean visible;

	private void setVisible(boolean value) {
		visible = value;
	}

	private boolean readOnly;

	private void setReadOnly(boolean value) {
		readOnly = value;
	}

	private boolean required;

	private void setRequired(boolean value) {
		required = value;
	}

	private NotificationSettings() {
	}

	static NotificationSettings parse(ProtoReader reader) {
		ArgumentGuard.checkNotNull(reader, EncodedStrings.decode(new byte[]{}));

		final NotificationSettings eachNotificationSettings = new NotificationSettings();

		do {
			reader.advance();

			// Names not found in the schema match no case and are passed over. Reading stops at
			// the entry's end element.
			if (reader.getNodeType() == 1) {
				int schemaLabel = schema.indexOf(reader.getLocalName());
				switch (schemaLabel) {
				case 0: {
					eachNotificationSettings
							.setName(reader.readElement(String.class));
					break;
				}
				case 1: {
					eachNotificationSettings
							.setValue(reader.readElement(String.class));
					break;
				}
				case 2: {
					eachNotificationSettings
							.setDescription(reader.readElement(String.class));
					break;
				}
				case 3: {
					// Steps inside the list and collects consecutive item elements, advancing
					// after each one. The first non-item node ends the list, so an empty list
					// yields no items.
					List<String> list = new List<String>();
					String item;
					reader.advance();
					while (reader.isElementOfType(10,
							ReaderTokens.itemElement))
					{
						item = reader.readElement(String.class);
						list.addItem(item);
						reader.advance();
					}
					eachNotificationSettings.setItems(list);
					break;
				}
				case 4: {
					// The cast unboxes the Boolean that readElement returns.
					eachNotificationSettings
							.setEnabled((boolean) reader.readElement(Boolean.class));
					break;
				}
				case 5: {
					eachNotificationSettings
							.setVisible((boolean) reader.readElement(Boolean.class));
					break;
				}
				case 6: {
					eachNotificationSettings
							.setReadOnly((boolean) reader.readElement(Boolean.class));
					break;
				}
				case 7: {
					eachNotificationSettings
							.setRequired((boolean) reader.readElement(Boolean.class));
					break;
				}
				}
			}
		} while (!reader.isEndElementOfType(10,
				ReaderTokens.entryElement));

		return eachNotificationSettings;
	}

	/**
	 * The order of these eight names fixes the case numbers in parse: 0 name, 1 value, 2
	 * description, 3 items, 4 enabled, 5 visible, 6 read-only, 7 required.
	 */
	private static final ContactSchema schema = new ContactSchema(
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
}
