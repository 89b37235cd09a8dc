/*
 * Holds a contact's private and journal flags, reminder time and topic, and four user-defined
 * fields, each kept in a local field or reached through named MAPI properties of a bound message.
 * Getters and setters go through the base class's mapped-property helpers with a numeric id.
 * Setters also name the property set (COMMON or ADDRESS) and pass a one-element array so the
 * helper can write the field's new value back. The vCard constructor and saveToProperties carry
 * the user fields to and from vCard fields, while bindMessage copies the current values into a
 * message.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

public final class MapiContactOtherPropertySet extends MapiContactPropertySet {
	private boolean privateFlag;
	private boolean journalFlag;
	/**
	 * Never null: every constructor creates a DateTime, and setReminderTimeValue copies into this
	 * same instance instead of replacing it.
	 */
	private DateTime reminderTime;
	private String reminderTopic;
	private String userField1;
	private String userField2;
	private String userField3;
	private String userField4;

	public MapiContactOtherPropertySet() {
		this.reminderTime = new DateTime();
	}

	// Binds the set to an existing message
	MapiContactOtherPropertySet(MapiMessageItemBase message) {
		Checks.requireNonNull(message, EncodedStrings.decode(new byte[] {}));
		this.reminderTime = new DateTime();
		this.messageItem = message;
	}

	// Reads the user fields from vCard properties
	MapiContactOtherPropertySet(VCardPropertyList properties) {
		this.reminderTime = new DateTime();
		// Only items whose first extension matches one of four patterns are used, checked in
		// order, so each item feeds at most one user field. Items without extensions are skipped,
		// and a later matching item overwrites an earlier one through the setter.
		for (VCardField item : properties.findAllByName(EncodedStrings.decode(new byte[] {}))) {
			if (item.getExtensions().size() > 0
					&& EncodedStrings.decode(new byte[] {}).equals(item.getExtensions().get_Item(0))) {
				setUserField1(item.getDecodedValue());
			} else if (item.getExtensions().size() > 0
					&& EncodedStrings.decode(new byte[] {}).equals(item.getExtensions().get_Item(0))) {
				setUserField2(item.getDecodedValue());
			} else if (item.getExtensions().size() > 0
					&& EncodedStrings.decode(new byte[] {}).equals(item.getExtensions().get_Item(0))) {
				setUserField3(item.getDecodedValue());
			} else if (item.getExtensions().size() > 0
					&& EncodedStrings.decode(new byte[] {}).equals(item.getExtensions().get_Item(0))) {
				setUserField4(item.getDecodedValue());
			}
		}
	}

	/** 
	 Gets or sets a flag indicating whether the contact is marked as private.
	 
	*/
	public final boolean getPrivate() {
		return this.getMappedBooleanProperty(34054, this.privateFlag);
	}

	public final void setPrivate(boolean value) {
		boolean[] tempRef_value = new boolean[] { this.privateFlag };
		this.setMappedBooleanProperty(34054, value,
				NamedPropertySet.COMMON.getGuid(), tempRef_value);
		this.privateFlag = tempRef_value[0];
	}

	/** 
	 Gets or sets a flag indicating whether the contact is marked to be journaled.
	 
	*/
	public final boolean getJournal() {
		return this.getMappedBooleanProperty(32805, this.journalFlag);
	}

	public final void setJournal(boolean value) {
		boolean[] tempRef_value = new boolean[] { this.journalFlag };
		this.setMappedBooleanProperty(32805, value,
				NamedPropertySet.ADDRESS.getGuid(), tempRef_value);
		this.journalFlag = tempRef_value[0];
	}

	/** 
	 Returns or sets the time and date of the reminder for the contact.
	 
	*/
	public final java.util.Date getReminderTime() {
		return DateTime.toJava(this.reminderTimeValue());
	}

	DateTime reminderTimeValue() {
		// The helper is given a clone of the field, not the field itself.
		return this.getMappedDateTimeProperty(34050, this.reminderTime.Clone());
	}

	public final void setReminderTime(java.util.Date value) {
		this.setReminderTimeValue(DateTime.fromJava(value));
	}

	void setReminderTimeValue(DateTime value) {
		DateTime[] tempRef_value = new DateTime[] { this.reminderTime };
		// The value is cloned before the call, and the helper's result is copied into the existing
		// reminderTime with CloneTo.
		this.setMappedDateTimeProperty(34050, value.Clone(),
				NamedPropertySet.COMMON.getGuid(), tempRef_value);
		tempRef_value[0].CloneTo(this.reminderTime);
	}

	/** 
	 Gets or sets the reminder topic (such as "Call")
	 
	*/
	public final String getReminderTopic() {
		return this.getMappedStringProperty(34096, this.reminderTopic);
	}

	public final void setReminderTopic(String value) {
		String[] tempRef_value = new String[] { this.reminderTopic };
		this.setMappedStringProperty(34096, value,
				NamedPropertySet.COMMON.getGuid(), tempRef_value);
		this.reminderTopic = tempRef_value[0];
	}

	/** 
	 Returns or sets a contact's user-defined field.
	 
	*/
	public final String getUserField1() {
		return this.getMappedStringProperty(32847, this.userField1);
	}

	public final void setUserField1(String value) {
		String[] tempRef_value = new String[] { this.userField1 };
		this.setMappedStringProperty(32847, value,
				NamedPropertySet.ADDRESS.getGuid(), tempRef_value);
		this.userField1 = tempRef_value[0];
	}

	/** 
	 Returns or sets a contact's user-defined field.
	 
	*/
	public final String getUserField2() {
		return this.getMappedStringProperty(32848, this.userField2);
	}

	public final void setUserField2(String value) {
		String[] tempRef_value = new String[] { this.userField2 };
		this.setMappedStringProperty(32848, value,
				NamedPropertySet.ADDRESS.getGuid(), tempRef_value);
		this.userField2 = tempRef_value[0];
	}

	/** 
	 Returns or sets a contact's user-defined field.
	 
	*/
	public final String getUserField3() {
		return this.getMappedStringProperty(32849, this.userField3);
	}

	public final void setUserField3(String value) {
		String[] tempRef_value = new String[] { this.userField3 };
		this.setMappedStringProperty(32849, value,
				NamedPropertySet.ADDRESS.getGuid(), tempRef_value);
		this.userField3 = tempRef_value[0];
	}

	/** 
	 Returns or sets a contact's user-defined field.
	 
	*/
	public final String getUserField4() {
		return this.getMappedStringProperty(32850, this.userField4);
	}

	public final void setUserField4(String value) {
		String[] tempRef_value = new String[] { this.userField4 };
		this.setMappedStringProperty(32850, value,
				NamedPropertySet.ADDRESS.getGuid(), tempRef_value);
		this.userField4 = tempRef_value[0];
	}

	@Override
	void bindMessage(MapiMessageItemBase message) {
		this.messageItem = message;
		this.saveToMessage();
	}

	private void saveToMessage() {
		// A bound message is required; string values below use type 31 when the store accepts
		// Unicode and 30 otherwise.
		Checks.requireNonNull(messageItem, EncodedStrings.decode(new byte[] {}));
		boolean isUnicode = messageItem.isStoreUnicodeOk();
		int encoding = isUnicode ? 31 : 30;
		Encodings encodings = messageItem.getEncodings();
		// Only non-default values are written: a flag only when true, as type 11 with 1 packed as
		// eight bytes. A false flag, or any empty value below, leaves an existing message property
		// untouched.
		if (this.getPrivate()) {
			messageItem.setBinaryPropertyById(11, BitConverter.getBytesInt64(1L), 34054L,
					NamedPropertySet.COMMON.getGuid());
		}

		if (this.getJournal()) {
			messageItem.setBinaryPropertyById(11, BitConverter.getBytesInt64(1L), 32805L,
					NamedPropertySet.ADDRESS.getGuid());
		}

		// The reminder is written only when it differs from DateTime.MinValue, the value a fresh
		// DateTime is compared against here.
		if (DateTime.op_Inequality(this.reminderTimeValue(), DateTime.MinValue)) {
			// The DateTime is wrapped in a MapiProperty created with type 1 so that its data bytes
			// can be stored as type 64 under id 34050.
			MapiProperty reminderTimeProperty = MapiProperty.create(1L, this.reminderTimeValue().Clone());
			messageItem.setBinaryPropertyById(64, reminderTimeProperty.getData(), 34050L,
					NamedPropertySet.COMMON.getGuid());
		}

		if (!StringHelper.isNullOrEmpty(getReminderTopic())) {
			messageItem.setBinaryPropertyById(encoding, encodings.encode(getReminderTopic()),
					34096L, NamedPropertySet.COMMON.getGuid());
		}

		// User fields 1 to 4 use the consecutive ids 32847 to 32850 in the ADDRESS set, the same
		// ids their getters read.
		if (!StringHelper.isNullOrEmpty(getUserField1())) {
			messageItem.setBinaryPropertyById(encoding, encodings.encode(getUserField1()),
					32847L, NamedPropertySet.ADDRESS.getGuid());
		}

		if (!StringHelper.isNullOrEmpty(getUserField2())) {
			messageItem.setBinaryPropertyById(encoding, encodings.encode(getUserField2()),
					32848L, NamedPropertySet.ADDRESS.getGuid());
		}

		if (!StringHelper.isNullOrEmpty(getUserField3())) {
			messageItem.setBinaryPropertyById(encoding, encodings.encode(getUserField3()),
					32849L, NamedPropertySet.ADDRESS.getGuid());
		}

		if (!StringHelper.isNullOrEmpty(getUserField4())) {
			messageItem.setBinaryPropertyById(encoding, encodings.encode(getUserField4()),
					32850L, NamedPropertySet.ADDRESS.getGuid());
		}
	}

	final void saveToProperties(VCardPropertyList properties) {
		// Each non-empty user field becomes its own vCard field with a name and one extension, the
		// same kind of first extension the vCard constructor matches on to tell the four apart.
		// Empty user fields are left out.
		if (!StringHelper.isNullOrEmpty(getUserField1())) {
			VCardField field = new VCardField();
			field.setName(EncodedStrings.decode(new byte[] {}));
			field.addExtension(EncodedStrings.decode(new byte[] {}));
			field.setDecodedValue(getUserField1());
			properties.addItem(field);
		}

		if (!StringHelper.isNullOrEmpty(getUserField2())) {
			VCardField field = new VCardField();
			field.setName(EncodedStrings.decode(new byte[] {}));
			field.addExtension(EncodedStrings.decode(new byte[] {}));
			field.setDecodedValue(getUserField2());
			properties.addItem(field);
		}

		if (!StringHelper.isNullOrEmpty(getUserField3())) {
			VCardField field = new VCardField();
			field.setName(EncodedStrings.decode(new byte[] {}));
			field.addExtension(EncodedStrings.decode(new byte[] {}));
			field.setDecodedValue(getUserField3());
			properties.addItem(field);
		}

		if (!StringHelper.isNullOrEmpty(getUserField4())) {
			VCardField field = new VCardField();
			field.setName(EncodedStrings.decode(new byte[] {}));
			field.addExtension(EncodedStrings.decode(new byte[] {}));
			field.setDecodedValue(getUserField4());
			properties.addItem(field);
		}
	}
}
