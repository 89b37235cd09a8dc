/*
 * Collects four string values from the child elements of one XML element and copies the requested
 * ones into a GetUserSettingsResponse. readFrom walks the reader forward, uses each element's
 * position in tagTable to choose which field receives its text, and stops at a fixed end element.
 * applyTo then pairs the fields with integer setting keys through buildSettings and writes only
 * the requested, non-empty values into the response. getSettingKeys exposes the same key set
 * without needing any parsed values.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

final class AccountSettings {
	private java.lang.String firstValue;
	private java.lang.String secondValue;
	private java.lang.String thirdValue;
	private java.lang.String fourthValue;

	/**
	 * Built anew on each call, so it always reflects whatever readFrom last stored; keys 0, 1, 2
	 * and 89 map to the four fields in declaration order.
	 */
	private Dictionary<Integer, java.lang.String> buildSettings() {
		Dictionary<Integer, java.lang.String> output = new Dictionary<Integer, java.lang.String>();
		output.addItem(Integer.valueOf(0), this.firstValue);
		output.addItem(Integer.valueOf(1), this.secondValue);
		output.addItem(Integer.valueOf(2), this.thirdValue);
		output.addItem(Integer.valueOf(89), this.fourthValue);
		return output;
	}

	final void readFrom(XmlReader reader) {
		Preconditions.requireNonNull(reader, ResourceStringReader.decodeString(new byte[] {}));
		while (true) {
			reader.read();
			// Only element nodes (type 1) are dispatched; every other node is passed over by the
			// next read.
			if (reader.getNodeType() == 1) {
				// A name absent from tagTable falls to the default branch, which skips the whole
				// element so its children are not mistaken for known tags.
				switch (tagTable.indexOf(reader.getLocalName())) {
				case 0:
					this.firstValue = reader.readElementString();
					break;
				case 1:
					this.secondValue = reader.readElementString();
					break;
				case 2:
					this.thirdValue = reader.readElementString();
					break;
				case 3:
					this.fourthValue = reader.readElementString();
					break;
				default:
					reader.skip();
				}
			}
			// The end check runs after every step, including after readElementString or skip have
			// already advanced the reader.
			if (reader.isEndElement(0, EncodedStrings.encodedString014)) {
				break;
			}
			
		}
	}

	/**
	 * Null or empty values are never written, so a blank field leaves any existing entry for that
	 * key in the response untouched.
	 */
	final void applyTo(List<Integer> requestedKeys, GetUserSettingsResponse response) {
		for (KeyValuePair<Integer, java.lang.String> setting : buildSettings()) {
			if (requestedKeys.containsItem(setting.getKey())) {
				java.lang.String value = setting.getValue();
				if (!StringHelper.isNullOrEmpty(value)) {
					((IGenericDictionary) response.getSettings()).set_Item(setting.getKey(), value);
				}
			}
		}
	}

	/**
	 * A fresh instance is enough because only the keys are needed; the values in its map are all
	 * null.
	 */
	static IGenericEnumerable<Integer> getSettingKeys() {
		AccountSettings local = new AccountSettings();
		return local.buildSettings().getKeys();
	}

	/**
	 * A name's position in this table is the case number in readFrom, so the order must stay
	 * aligned with cases 0 to 3.
	 */
	private static final DayNameTable tagTable = new DayNameTable(
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}),
			ResourceStringReader.decodeString(new byte[] {}));
}
