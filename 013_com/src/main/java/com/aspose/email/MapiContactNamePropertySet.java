/*
 * Holds a contact's name parts, initials, display name, file-under text and file-under id, either
 * in its own fields or, once a message is bound, through that message's MAPI properties. Instances
 * are built from explicit name parts, from an existing message, from a MAPI property collection or
 * from a vCard property list. saveToProperties writes the values out as vCard fields, and
 * bindMessage copies the fields into a message. Each string getter passes its property tag and its
 * field to getStringProperty. The file-under text is computed on first read when nothing has been
 * stored.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.BitConverter;

/** 
 Represents name-related MAPI properties of a contact.
 
*/
public final class MapiContactNamePropertySet extends MapiContactPropertySet {
	/**
	 * Local values, used while no message is bound and copied into a message by saveToMessage; the
	 * strings start null.
	 */
	private String nickname;
	private String generation;
	private String displayNamePrefix;
	private String surname;
	private String middleName;
	private String givenName;
	private String initials;
	private String displayName;
	private String fileUnder;
	/**
	 * Starts at 0, is set to 0xFFFFFFFD (4294967293) by the vCard constructor and by
	 * saveToProperties, and is returned by getFileUnderID only when the bound message lacks named
	 * property 0x8006.
	 */
	private long fileUnderId;

	/** 
	 Initializes a new instance of <see cref="MapiContactNamePropertySet" />.
	 
	*/
	public MapiContactNamePropertySet() {
	}

	/** 
	 Initializes a new instance of <see cref="MapiContactNamePropertySet" /> with given name parts.
	 
	 @param givenName Contact's first given name.
	 @param middleName Contact's middle name.
	 @param surname Contact's "last" name.
	*/
	public MapiContactNamePropertySet(String givenName, String middleName, String surname) {

		// messageItem is not set yet, so setFileUnder below only stores its field.
		this.givenName = givenName;
		this.middleName = middleName;
		this.surname = surname;
		// Each optional part that is null or empty contributes an empty string; otherwise it is
		// first wrapped by its own format pattern, while the surname is passed as it is.
		setFileUnder(StringHelper.format(EncodedStrings.decode(new byte[] {}),
				new Object[] { surname,
						StringHelper.isNullOrEmpty(givenName) ? StringHelper.Empty
								: StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { givenName }),
						StringHelper.isNullOrEmpty(middleName) ? StringHelper.Empty
								: StringHelper.format(EncodedStrings.decode(new byte[] {}),
										new Object[] { middleName }) }));
		// The display name follows the same scheme: the given name is used bare, and the middle
		// name and surname are each wrapped by their own pattern when present.
		setDisplayName(StringHelper.format(EncodedStrings.decode(new byte[] {}),
				new Object[] { StringHelper.isNullOrEmpty(givenName) ? StringHelper.Empty : givenName,
						StringHelper.isNullOrEmpty(middleName) ? StringHelper.Empty
								: StringHelper.format(EncodedStrings.decode(new byte[] {}),
										new Object[] { middleName }),
						StringHelper.isNullOrEmpty(surname) ? StringHelper.Empty
								: StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { surname }) }));
	}

	// Binds the set to an existing message
	MapiContactNamePropertySet(MapiMessageItemBase message) {
		// Nothing is copied here; the fields stay null and the getters work against the bound
		// message.
		Checks.requireNonNull(message, EncodedStrings.decode(new byte[] {}));
		this.messageItem = message;
	}

	// Reads the values from a MAPI property collection
	MapiContactNamePropertySet(MapiPropertyCollection properties) {
		// Each value is copied only when its tag is present, so missing ones leave the field null;
		// the tags are the ones the setters write, and the getters pass the same tags in decimal,
		// e.g. 978255902 is 0x3A4F001E.
		if (properties.containsKey(0x3A4F001EL)) {
			this.nickname = properties.get_Item(0x3A4F001EL).getString();
		}

		if (properties.containsKey(0x3A05001EL)) {
			this.generation = properties.get_Item(0x3A05001EL).getString();
		}

		if (properties.containsKey(0x3A45001EL)) {
			this.displayNamePrefix = properties.get_Item(0x3A45001EL).getString();
		}

		if (properties.containsKey(0x3A11001EL)) {
			this.surname = properties.get_Item(0x3A11001EL).getString();
		}

		if (properties.containsKey(0x3A44001EL)) {
			this.middleName = properties.get_Item(0x3A44001EL).getString();
		}

		if (properties.containsKey(0x3A06001EL)) {
			this.givenName = properties.get_Item(0x3A06001EL).getString();
		}

		if (properties.containsKey(0x3A0A001EL)) {
			this.initials = properties.get_Item(0x3A0A001EL).getString();
		}

		if (properties.containsKey(0x3001001EL)) {
			this.displayName = properties.get_Item(0x3001001EL).getString();
		}

		if (properties.containsKey(0x8005001EL)) {
			this.fileUnder = properties.get_Item(0x8005001EL).getString();
		}

		// Read with getInt32, and the int widens to long with its sign, so a negative stored value
		// stays negative.
		if (properties.containsKey(0x80060003L)) {
			this.fileUnderId = properties.get_Item(0x80060003L).getInt32();
		}
	}

	// Reads the values from vCard properties
	MapiContactNamePropertySet(VCardPropertyList properties) {
		// The first field is split on semicolons into surname, given name, middle name, prefix and
		// generation in that order; fewer parts leave the later fields unset and parts past the
		// fifth are ignored.
		if (properties.containsName("")) {
			String[] nameParts = VCardField.splitSemicolons(properties.getItemByName("").getDecodedValue());
			if (nameParts.length > 0) {
				setSurname(nameParts[0]);
			}

			if (nameParts.length > 1) {
				setGivenName(nameParts[1]);
			}

			if (nameParts.length > 2) {
				setMiddleName(nameParts[2]);
			}

			if (nameParts.length > 3) {
				setDisplayNamePrefix(nameParts[3]);
			}

			if (nameParts.length > 4) {
				setGeneration(nameParts[4]);
			}
		}

		if (properties.containsName("")) {
			setDisplayName(properties.getItemByName("").getJoinedValue());
		}

		if (properties.containsName(EncodedStrings.decode(new byte[] {}))) {
			setNickname(properties.getItemByName(EncodedStrings.decode(new byte[] {})).getDecodedValue());
		}

		if (properties.containsName(EncodedStrings.decode(new byte[] {}))) {
			setFileUnder(properties.getItemByName(EncodedStrings.decode(new byte[] {})).getDecodedValue());
		}

		// Fixed here whatever the vCard contains.
		this.fileUnderId = 0xFFFFFFFDL;
	}

	/** 
	 Returns or sets the contact's nick name.
	 
	*/
	public final String getNickname() {
		return this.getStringProperty(978255902, this.nickname);
	}

	public final void setNickname(String value) {
		// The one-element array acts as an out parameter: setStringProperty may replace its
		// element, and the field takes whatever is left there.
		String[] tempRef_value = new String[] { this.nickname };
		this.setStringProperty(0x3A4F001EL, value, tempRef_value);
		this.nickname = tempRef_value[0];
	}

	/** 
	 Returns or sets the contact's generation (suffix).
	 
	 @see #getDisplayNamePrefix() 
	 @see #getGivenName() 
	 @see #getMiddleName() 
	 @see #getSurname()
	*/
	public final String getGeneration() {
		return this.getStringProperty(973406238, this.generation);
	}

	public final void setGeneration(String value) {
		String[] tempRef_value = new String[] { this.generation };
		this.setStringProperty(0x3A05001EL, value, tempRef_value);
		this.generation = tempRef_value[0];
	}

	/** 
	 Returns or sets the contact's display name prefix.
	 
	 @see #getGeneration() 
	 @see #getGivenName() 
	 @see #getMiddleName() 
	 @see #getSurname()
	*/
	public final String getDisplayNamePrefix() {
		return this.getStringProperty(977600542, this.displayNamePrefix);
	}

	public final void setDisplayNamePrefix(String value) {
		String[] tempRef_value = new String[] { this.displayNamePrefix };
		this.setStringProperty(0x3A45001EL, value, tempRef_value);
		this.displayNamePrefix = tempRef_value[0];
	}

	/** 
	 Returns or sets the contact's last name.
	 
	 @see #getGeneration() 
	 @see #getGivenName() 
	 @see #getMiddleName()
	 @see #getDisplayNamePrefix()
	*/
	public final String getSurname() {
		return this.getStringProperty(974192670, this.surname);
	}

	public final void setSurname(String value) {
		String[] tempRef_value = new String[] { this.surname };
		this.setStringProperty(0x3A11001EL, value, tempRef_value);
		this.surname = tempRef_value[0];
	}

	/** 
	 Returns or sets the contact's middle name.
	 
	 @see #getGeneration() 
	 @see #getGivenName() 
	 @see #getDisplayNamePrefix() 
	 @see #getSurname()
	*/
	public final String getMiddleName() {
		return this.getStringProperty(977535006, this.middleName);
	}

	public final void setMiddleName(String value) {
		String[] tempRef_value = new String[] { this.middleName };
		this.setStringProperty(0x3A44001EL, value, tempRef_value);
		this.middleName = tempRef_value[0];
	}

	/** 
	 Returns or sets the contact's given name.
	 
	 @see #getGeneration() 
	 @see #getMiddleName() 
	 @see #getDisplayNamePrefix() 
	 @see #getSurname()
	*/
	public final String getGivenName() {
		return this.getStringProperty(973471774, this.givenName);
	}

	public final void setGivenName(String value) {
		String[] tempRef_value = new String[] { this.givenName };
		this.setStringProperty(0x3A06001EL, value, tempRef_value);
		this.givenName = tempRef_value[0];
	}

	/** 
	 Returns or sets the contact's initials.
	 
	*/
	public final String getInitials() {
		return this.getStringProperty(973733918, this.initials);
	}

	public final void setInitials(String value) {
		String[] tempRef_value = new String[] { this.initials };
		this.setStringProperty(0x3A0A001EL, value, tempRef_value);
		this.initials = tempRef_value[0];
	}

	/** 
	 Returns or sets the contact's display name (such as "John A. Smith").
	 
	*/
	public final String getDisplayName() {
		return this.getStringProperty(805371934, this.displayName);
	}

	public final void setDisplayName(String value) {
		// The same value is written under two tags, 0x3001001E and 0x0037001E; the field ends up
		// holding what the second call leaves in its array.
		String[] tempRef_value = new String[] { this.displayName };
		this.setStringProperty(0x3001001EL, value, tempRef_value);
		this.displayName = tempRef_value[0];
		String[] tempRef_value2 = new String[] { this.displayName };
		this.setStringProperty(0x37001EL, value, tempRef_value2);
		this.displayName = tempRef_value2[0];
	}

	/** 
	 Returns or sets the contact's "file under" value (such as "Smith, John A.").
	 
	*/
	public final String getFileUnder() {
		// With a message bound, the order is the message's named property 0x8005, then the local
		// field, then a freshly computed value that is cached in the field.
		if (this.messageItem != null) {
			String fileUnderString = this.messageItem.tryGetPropertyString(this.messageItem
					.getNamedPropertyTag(0x8005));
			if (fileUnderString == null) {
				fileUnderString = this.fileUnder;
			}
			if (fileUnderString == null) {
				this.fileUnder = computeFileUnder();
				fileUnderString = this.fileUnder;
			}
			return fileUnderString;
		} else {
			// The computed value is cached on first read, so later changes to the name parts do
			// not alter it until the field is set again.
			if (this.fileUnder == null) {
				this.fileUnder = computeFileUnder();
			}
			return this.fileUnder;
		}
	}

	public final void setFileUnder(String value) {
		if (this.messageItem != null) {
			Encodings encodings = this.messageItem.getEncodings();
			boolean isUnicodeOk = this.messageItem.isStoreUnicodeOk();
			// A null or empty value is not written to the message but still replaces the field; a
			// non-empty one is stored as named property 0x8005 in the ADDRESS set, with type 31
			// when the store accepts Unicode and 30 otherwise. Alongside it, 0x8006 is written as
			// type 3 holding 4294967293 packed as eight bytes.
			if (!StringHelper.isNullOrEmpty(value)) {
				int encoding = isUnicodeOk ? 31 : 30;
				this.messageItem.setBinaryPropertyById(encoding, encodings.encode(value),
						0x8005L, NamedPropertySet.ADDRESS.getGuid());
				this.messageItem.setBinaryPropertyById(3, BitConverter.getBytesInt64(4294967293L), 0x8006L,
						NamedPropertySet.ADDRESS.getGuid());
			}
		}

		this.fileUnder = value;
	}

	/** 
	 Returns or sets the contact's "file under" identifier.
	 
	*/
	public final long getFileUnderID() {
		// The message value is used only when named property 0x8006 exists; setFileUnderID changes
		// the field alone.
		if (this.messageItem != null
				&& this.messageItem.getProperties().containsKey(this.messageItem.getNamedPropertyTag(0x8006))) {
			return this.messageItem.getProperties().get_Item(this.messageItem.getNamedPropertyTag(0x8006)).getInt32();
		}

		return this.fileUnderId;
	}

	public final void setFileUnderID(long value) {
		this.fileUnderId = value;
	}

	final void saveToProperties(VCardPropertyList properties) {
		// Values come through the getters, so the same lookups that callers see are used for
		// export.
		Checks.requireNonNull(properties, EncodedStrings.decode(new byte[] {}));
		VCardField vCardField = new VCardField();
		vCardField.setName("");
		// The five parts are joined in the order the vCard constructor splits them, so a round
		// trip keeps each part in its position; this field and the display name field are stored
		// with put, the nickname with addItem.
		vCardField.setDecodedValue(
				VCardField.joinSemicolons(new String[] { this.getSurname(), this.getGivenName(), this.getMiddleName(),
						this.getDisplayNamePrefix(), this.getGeneration() }));
		properties.put(vCardField.getName(), vCardField);
		if (!StringHelper.isNullOrEmpty(getDisplayName())) {
			VCardField displayNameField = new VCardField();
			displayNameField.setName("");
			displayNameField.setDecodedValue(getDisplayName());
			properties.put(displayNameField.getName(), displayNameField);
		}

		// Export also sets fileUnderId to 0xFFFFFFFD, as the vCard constructor does.
		this.fileUnderId = 0xFFFFFFFDL;
		if (!StringHelper.isNullOrEmpty(getNickname())) {
			VCardField nicknameField = new VCardField();
			nicknameField.setName(EncodedStrings.decode(new byte[] {}));
			nicknameField.setDecodedValue(getNickname());
			properties.addItem(nicknameField);
		}
	}

	@Override
	void bindMessage(MapiMessageItemBase message) {
		// messageItem has to be set first because saveToMessage takes the encodings and the
		// Unicode flag from it.
		this.messageItem = message;
		this.saveToMessage();
	}

	private void saveToMessage() {
		Encodings encodings = this.messageItem.getEncodings();
		// The fields are written directly, not through the getters, so only locally held values
		// are copied; fileUnder and the fixed id go in only when fileUnder is non-empty, with the
		// same type choice as setFileUnder.
		PropertyWriter.setStringProperty(0x3A4F001EL, this.nickname, this.messageItem);
		PropertyWriter.setStringProperty(0x3A05001EL, this.generation, this.messageItem);
		PropertyWriter.setStringProperty(0x3A45001EL, this.displayNamePrefix, this.messageItem);
		PropertyWriter.setStringProperty(0x3A11001EL, this.surname, this.messageItem);
		PropertyWriter.setStringProperty(0x3A44001EL, this.middleName, this.messageItem);
		PropertyWriter.setStringProperty(0x3A06001EL, this.givenName, this.messageItem);
		PropertyWriter.setStringProperty(0x3A0A001EL, this.initials, this.messageItem);
		PropertyWriter.setStringProperty(0x3001001EL, this.displayName, this.messageItem);
		if (!StringHelper.isNullOrEmpty(fileUnder)) {
			boolean isUnicodeOk = this.messageItem.isStoreUnicodeOk();
			int encoding = isUnicodeOk == true ? 31 : 30;
			this.messageItem.setBinaryPropertyById(encoding, encodings.encode(fileUnder),
					0x8005L, NamedPropertySet.ADDRESS.getGuid());
			this.messageItem.setBinaryPropertyById(3, BitConverter.getBytesInt64(4294967293L), 0x8006L,
					NamedPropertySet.ADDRESS.getGuid());
		}
	}

	private String computeFileUnder() {
		// Builds surname, ", ", given name, " " and middle name, then trims spaces and commas,
		// e.g. Smith, John and A give "Smith, John A"; when nothing remains, the display name is
		// used instead.
		String fileUnderString = StringHelper.trimChars(
				StringHelper.concat(new String[] { this.getSurname(), ", ", this.getGivenName(), " ",
						this.getMiddleName() }),
				new char[] { ' ', ',' });
		if (StringHelper.isNullOrEmpty(fileUnderString)) {
			if (!StringHelper.isNullOrEmpty(getDisplayName())) {
				// A display name that already contains a comma is taken as it is.
				if (StringHelper.indexOf(getDisplayName(), ',') >= 0) {
					fileUnderString = getDisplayName();
				} else {
					// Otherwise the last part comes first, then a comma and the remaining parts in
					// their order, e.g. parts John, A, Smith give "Smith, John A"; a single part
					// is used alone, trimmed.
					String[] parts = StringHelper.split(getDisplayName(), new char[] {}, (short) 1);
					int i = parts.length;

					fileUnderString = StringHelper.trim(parts[i - 1]);
					if (i > 1) {
						fileUnderString = StringHelper.concat(new String[] { fileUnderString, "," });
						for (int j = 0; j < i - 1; j++) {
							fileUnderString = StringHelper.concat(new String[] { fileUnderString, " ", parts[j] });
						}
					}
				}
			}
		}

		return fileUnderString;
	}
}
