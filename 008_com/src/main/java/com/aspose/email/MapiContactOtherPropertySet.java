/*
 * Holds the remaining contact fields: private and journal flags, a reminder time and topic, and
 * four user fields. It moves them between a MAPI message, a vCard property collection and this
 * object. The message constructor resolves each named tag and reads it through readFlag,
 * readDateTime or tryGetPropertyString. writeToMessage writes back as named properties only the
 * values that differ from their defaults; false is the unset flag and DateTime.MinValue the unset
 * reminder. The reminder topic is read from a message but not written, and the vCard side carries
 * only the user fields.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

import java.util.Date;

public final class MapiContactOtherPropertySet {
	private boolean privatePrivate;

	public final boolean getPrivate() {
		return privatePrivate;
	}

	public final void setPrivate(boolean value) {
		privatePrivate = value;
	}

	private boolean privateJournal;

	public final boolean getJournal() {
		return privateJournal;
	}

	public final void setJournal(boolean value) {
		privateJournal = value;
	}

	/**
	 * setReminderDateTime does not replace this reference; it calls CloneTo on the given value
	 * with this instance as the target.
	 */
	private DateTime privateReminderTime = new DateTime();

	public final Date getReminderTime() {
		return DateTime.toJava(getReminderDateTime());
	}

	DateTime getReminderDateTime() {
		return privateReminderTime;
	}

	public final void setReminderTime(Date value) {
		setReminderDateTime(DateTime.fromJava(value));
	}

	void setReminderDateTime(DateTime value) {
		// A null value fails here with a NullPointerException.
		value.CloneTo(privateReminderTime);
	}

	private String privateReminderTopic;

	public final String getReminderTopic() {
		return privateReminderTopic;
	}

	public final void setReminderTopic(String value) {
		privateReminderTopic = value;
	}

	private String userField1;

	public final String getUserField1() {
		return userField1;
	}

	public final void setUserField1(String value) {
		userField1 = value;
	}

	private String userField2;

	public final String getUserField2() {
		return userField2;
	}

	public final void setUserField2(String value) {
		userField2 = value;
	}

	private String userField3;

	public final String getUserField3() {
		return userField3;
	}

	public final void setUserField3(String value) {
		userField3 = value;
	}

	private String userField4;

	public final String getUserField4() {
		return userField4;
	}

	public final void setUserField4(String value) {
		userField4 = value;
	}

	public MapiContactOtherPropertySet() {
	}

	/**
	 * Flags default to false and the reminder to DateTime.MinValue when their named tags do not
	 * resolve or the property is missing, which matches what writeToMessage treats as unset.
	 */
	MapiContactOtherPropertySet(MapiMessage msg) {
		ArgumentGuard.requireNonNull(msg, StringDecoder.decode(new byte[] {}));

		setPrivate(readFlag(0x8506, msg));
		setJournal(readFlag(0x8025, msg));
		setReminderDateTime(readDateTime(0x8502, msg).Clone());
		setReminderTopic(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8530)));
		setUserField1(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x804F)));
		setUserField2(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8050)));
		setUserField3(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8051)));
		setUserField4(msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8052)));
	}

	/**
	 * Assigns each property of the scanned name by its first extension; properties with no
	 * extensions are ignored. When several properties match the same field, the last one wins
	 * because each match overwrites the previous value.
	 */
	MapiContactOtherPropertySet(VCardPropertyCollection properties) {
		for (VCardProperty property : properties.getAllByName(StringDecoder.decode(new byte[] {}))) {
			if (property.getExtensions().size() > 0 && StringDecoder.decode(new byte[] {}).equals(property.getExtensions()
							.get_Item(0))) {
				setUserField1(property.getValue());
			} else if (property.getExtensions().size() > 0
					&& StringDecoder.decode(new byte[] {}).equals(property.getExtensions().get_Item(0))) {
				setUserField2(property.getValue());
			} else if (property.getExtensions().size() > 0
					&& StringDecoder.decode(new byte[] {}).equals(property.getExtensions().get_Item(0))) {
				setUserField3(property.getValue());
			} else if (property.getExtensions().size() > 0
					&& StringDecoder.decode(new byte[] {}).equals(property.getExtensions().get_Item(0))) {
				setUserField4(property.getValue());
			}
		}
	}

	final void writeToMessage(MapiMessage message) {
		ArgumentGuard.requireNonNull(message, StringDecoder.decode(new byte[] {}));

		// 0x1F is used when the store accepts Unicode and 0x1E otherwise; the string bytes below
		// come from the message's encoding.
		int stringType = (message.isStoreUnicodeOk() ? 0x1F : 0x1E);
		com.aspose.email.internal.text.EncodingProvider encoding = message.getEncoding();

		// Flags are written only when true, as type 11 with an eight-byte value of 1. A false flag
		// writes nothing, so an existing property stays as it was.
		if (getPrivate()) {
			message.setNamedProperty(11, BitConverter.getBytesInt64(1L), 0x8506L, KnownPropertySets.COMMON.getGuid());
		}

		if (getJournal()) {
			message.setNamedProperty(11, BitConverter.getBytesInt64(1L), 0x8025L, KnownPropertySets.ADDRESS.getGuid());
		}

		// A MinValue reminder counts as unset and is skipped; otherwise the time is converted with
		// MapiProperty.fromDateTime and written as type 64.
		if (DateTime.op_Inequality(getReminderDateTime(), DateTime.MinValue)) {
			message.setNamedProperty(64, MapiProperty.fromDateTime(1L, getReminderDateTime().Clone()).getData(), 0x8502L,
					KnownPropertySets.COMMON.getGuid());
		}

		// Empty or null user fields are not written, so clearing a field leaves any value already
		// in the message in place.
		if (!StringHelper.isNullOrEmpty(getUserField1())) {
			message.setNamedProperty(stringType, encoding.getBytes(getUserField1()), 0x804FL, KnownPropertySets.ADDRESS.getGuid());
		}

		if (!StringHelper.isNullOrEmpty(getUserField2())) {
			message.setNamedProperty(stringType, encoding.getBytes(getUserField2()), 0x8050L, KnownPropertySets.ADDRESS.getGuid());
		}

		if (!StringHelper.isNullOrEmpty(getUserField3())) {
			message.setNamedProperty(stringType, encoding.getBytes(getUserField3()), 0x8051L, KnownPropertySets.ADDRESS.getGuid());
		}

		if (!StringHelper.isNullOrEmpty(getUserField4())) {
			message.setNamedProperty(stringType, encoding.getBytes(getUserField4()), 0x8052L, KnownPropertySets.ADDRESS.getGuid());
		}
	}

	/**
	 * Each non-empty user field becomes its own property, added with addItem and carrying one
	 * extension, which the vCard constructor checks at index 0 when reading it back.
	 */
	final void writeToProperties(VCardPropertyCollection properties) {
		if (!StringHelper.isNullOrEmpty(getUserField1())) {
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.addExtension(
					StringDecoder.decode(new byte[] {}));
			property.setValue(getUserField1());
			properties.addItem(property);
		}
		if (!StringHelper.isNullOrEmpty(getUserField2())) {
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.addExtension(
					StringDecoder.decode(new byte[] {}));
			property.setValue(getUserField2());
			properties.addItem(property);
		}
		if (!StringHelper.isNullOrEmpty(getUserField3())) {
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.addExtension(
					StringDecoder.decode(new byte[] {}));
			property.setValue(getUserField3());
			properties.addItem(property);
		}
		if (!StringHelper.isNullOrEmpty(getUserField4())) {
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.addExtension(
					StringDecoder.decode(new byte[] {}));
			property.setValue(getUserField4());
			properties.addItem(property);
		}
	}

	/**
	 * Returns false unless the named tag resolves to a value above 1 and a property exists under
	 * it; a resolved tag of 0 or 1 counts as not found.
	 */
	private boolean readFlag(int binaryTagId, MapiMessage message) {
		boolean returnValue = false;

		long refTagId = message.getNamedPropertyTag(binaryTagId);

		if (refTagId > 1) {
			MapiProperty prop = message.getProperties().get_Item(refTagId);

			if (prop != null) {
				returnValue = prop.getBoolean();
			}
		}

		return returnValue;
	}

	private DateTime readDateTime(int binaryTagId, MapiMessage message) {
		// Starts from a clone of MinValue, so the result stays MinValue when the tag does not
		// resolve.
		DateTime returnValue = DateTime.MinValue.Clone();

		long refTagId = message.getNamedPropertyTag(binaryTagId);

		if (refTagId > 1) {
			// The one-element array lets tryGetDateTime hand back a value, and whatever times[0]
			// holds afterwards is copied into returnValue.
			DateTime[] times = { returnValue };
			message.tryGetDateTime(refTagId, times);
			times[0].CloneTo(returnValue);
		}

		return returnValue;
	}
}
