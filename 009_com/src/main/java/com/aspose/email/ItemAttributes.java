/*
 * Holds one attribute entry read from XML: a name, value, kind, value list and four flags. read
 * walks the child elements, maps each element through KNOWN_ATTRIBUTES to a case number and stores
 * its content in the matching field. The constructor and setters are private, so read is the only
 * way to create and fill an instance.
 */
package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.collections.generic.d;
import com.belvovio.parser.internal.collections.generic.i;

final class ItemAttributes {
	private String name;

	private void setName(String value) {
		name = value;
	}

	private String value;

	private void setValue(String value) {
		this.value = value;
	}

	private String kind;

	private void setKind(String value) {
		kind = value;
	}

	private d<String> values;

	private void setValues(d<String> value) {
		values = value;
	}

	private boolean hidden;

	private void setHidden(boolean value) {
		hidden = value;
	}

	private boolean readOnly;

	private void setReadOnly(boolean value) {
		readOnly = value;
	}

	private boolean mandatory;

	private void setMandatory(boolean value) {
		mandatory = value;
	}

	private boolean multiValued;

	private void setMultiValued(boolean value) {
		multiValued = value;
	}

	private ItemAttributes() {
	}

	/**
	 * Eight entries, one for each of cases 0 to 7 in the switch in read.
	 */
	private static final e KNOWN_ATTRIBUTES = new e(StringExtensions.decode(new byte[]{}),
			StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}),
			StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}),
			StringExtensions.decode(new byte[]{}));

	static ItemAttributes read(XmlReaderWrapper reader) {
		ArgumentGuard.requireNonNull(reader, StringExtensions.decode(new byte[]{}));
		ItemAttributes itemAttributes = new ItemAttributes();

		while (true) {
			reader.moveToNextNode();
			if (reader.getNodeType() == 1) {
				// Case 0 fills name, 1 value, 2 kind, 3 the value list, and 4 to 7 the flags. Any
				// other result falls through the switch and leaves the instance unchanged, so
				// unknown elements are skipped.
				switch (KNOWN_ATTRIBUTES.a(reader.getNamespaceUri())) {
				case 0:
					itemAttributes.setName(reader.readElement(String.class));
					break;
				case 1:
					itemAttributes.setValue(reader.readElement(String.class));
					break;
				case 2:
					itemAttributes.setKind(reader.readElement(String.class));
					break;
				case 3:
					// The reader steps into the element and collects consecutive elements accepted
					// by isStartElementOf(10, TagNames.VALUE). The first node that fails the test
					// ends the list, and the list is stored even when empty.
					i<String> values = new i<String>();
					reader.moveToNextNode();
					while (reader.isStartElementOf(10, TagNames.VALUE)) {
						values.addItem(reader.readElement(String.class));
						reader.moveToNextNode();
					}
					itemAttributes.setValues(values);
					break;
				case 4:
					// The Boolean from readElement is unboxed into a primitive field, so it must
					// not be null here.
					itemAttributes.setHidden(reader.readElement(Boolean.class));
					break;
				case 5:
					itemAttributes.setReadOnly(reader.readElement(Boolean.class));
					break;
				case 6:
					itemAttributes.setMandatory(reader.readElement(Boolean.class));
					break;
				case 7:
					itemAttributes.setMultiValued(reader.readElement(Boolean.class));
					break;
				}
			}

			// The end test runs after every node, including one just parsed, and is the only way
			// out of the loop.
			if (reader.isEndElementOf(10, TagNames.ITEM_ATTRIBUTES)) {
				break;
			}
		}
		return itemAttributes;
	}
}
