/*
 * Reads four string values from child elements through an XML reader, then copies the non-empty
 * ones into a response's settings under fixed integer keys. Call read before applySettings, or
 * every value is null and nothing is copied. getRequestedKeys returns the same key set.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class ContactValueSettings {
	private String displayValue;
	private String referenceValue;
	private String idValue;
	private String extraValue;

	/**
	 * Keys 0, 1, 2 and 89 are the only ones produced, each paired with one field.
	 */
	private com.aspose.email.system.collections.generic.Dictionary<Integer, String> buildValues() {
		com.aspose.email.system.collections.generic.Dictionary<Integer, String> r = new com.aspose.email.system.collections.generic.Dictionary<Integer, String>();
		r.addItem(0, this.displayValue);
		r.addItem(1, this.referenceValue);
		r.addItem(2, this.idValue);
		r.addItem(89, this.extraValue);
		return r;
	}

	final void read(XmlElementReader reader) {
		ArgumentGuard.checkNotNull(reader, StringDecoder.decode(new byte[]{}));
		do {
			reader.advance();
			if (reader.getNodeType() == 1) {
				// The element name's position in tagIndex picks the field; position 3 fills
				// extraValue, stored under key 89.
				switch (tagIndex.indexOf(reader.getLocalName())) {
					case 0:
						this.displayValue = reader.readElementValue();
						break;
					case 1:
						this.referenceValue = reader.readElementValue();
						break;
					case 2:
						this.idValue = reader.readElementValue();
						break;
					case 3:
						this.extraValue = reader.readElementValue();
						break;
					// Element names not in tagIndex go to readEndElement and change no field.
					default:
						reader.readEndElement();
				}
			}
		} while (!reader.isEndElementOfType(0, EncodedStringConstants.stringConstant14));
	}

	final void applySettings(List<Integer> fields, GetUserSettingsResponse response) {
		for (KeyValuePair<Integer, String> s : this.buildValues()) {
			// Only keys the caller listed are copied.
			if (!fields.containsItem(s.getKey()))
				continue;
			String v = s.getValue();
			// Null or empty values are skipped, so any existing setting under that key stays.
			if (com.aspose.ms.System.StringHelper.isNullOrEmpty(v))
				continue;
			response.getSettings().set_Item(s.getKey(), v);
		}
	}

	/**
	 * A fresh instance has null fields, but only its keys are used.
	 */
	static IGenericEnumerable<Integer> getRequestedKeys() {
		return (new ContactValueSettings()).buildValues().getKeys();
	}

	/**
	 * Holds element names in the same order as the switch cases in read.
	 */
	private static final CodeMap tagIndex;
	static {
		tagIndex = new CodeMap(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
	}
}
