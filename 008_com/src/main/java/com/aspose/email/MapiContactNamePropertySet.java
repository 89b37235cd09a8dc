/*
 * Holds a contact's name fields and moves them between a MAPI message, a raw MAPI property
 * collection, a vCard property collection and this object. Each non-default constructor fills the
 * fields from one source. writeToMessage and writeToProperties push the fields back into a message
 * or a vCard collection. The file-under string is the one derived field: when nothing has set it,
 * getFileUnder builds it from the surname, given and middle names, or else from the display name,
 * and keeps that result. The message and vCard constructors fall back to the file-under ID
 * 0xFFFFFFFD (4294967293) when they find none.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;

public final class MapiContactNamePropertySet {
	private String nickname;

	public final String getNickname() {
		return nickname;
	}

	public final void setNickname(String value) {
		nickname = value;
	}

	private String privateGeneration;

	public final String getGeneration() {
		return privateGeneration;
	}

	public final void setGeneration(String value) {
		privateGeneration = value;
	}

	private String privateDisplayNamePrefix;

	public final String getDisplayNamePrefix() {
		return privateDisplayNamePrefix;
	}

	public final void setDisplayNamePrefix(String value) {
		privateDisplayNamePrefix = value;
	}

	private String privateSurname;

	public final String getSurname() {
		return privateSurname;
	}

	public final void setSurname(String value) {
		privateSurname = value;
	}

	private String privateMiddleName;

	public final String getMiddleName() {
		return privateMiddleName;
	}

	public final void setMiddleName(String value) {
		privateMiddleName = value;
	}

	private String privateGivenName;

	public final String getGivenName() {
		return privateGivenName;
	}

	public final void setGivenName(String value) {
		privateGivenName = value;
	}

	private String privateInitials;

	public final String getInitials() {
		return privateInitials;
	}

	public final void setInitials(String value) {
		privateInitials = value;
	}

	private String privateDisplayName;

	public final String getDisplayName() {
		return privateDisplayName;
	}

	public final void setDisplayName(String value) {
		privateDisplayName = value;
	}

	private String fileUnder;

	public final String getFileUnder() {
		// When the field is null, this calls computeFileUnder and stores the result in the field.
		// Later reads therefore return the same string even if the name parts change afterwards.
		// Passing null to setFileUnder makes the next read compute it again.
		return fileUnder != null ? fileUnder : (fileUnder = computeFileUnder());
	}

	public final void setFileUnder(String value) {
		fileUnder = value;
	}

	/**
	 * Held as a long so that the value 0xFFFFFFFD (4294967293) fits as a positive number; the
	 * readers below fill it from getInt32.
	 */
	private long privateFileUnderID;

	public final long getFileUnderID() {
		return privateFileUnderID;
	}

	public final void setFileUnderID(long value) {
		privateFileUnderID = value;
	}

	public MapiContactNamePropertySet() {
	}

	/**
	 * The three name parts are set first because the file-under and display-name strings below are
	 * formatted from them through the getters.
	 */
	public MapiContactNamePropertySet(String givenName, String middleName, String surname) {
		setGivenName(givenName);
		setMiddleName(middleName);
		setSurname(surname);

		// An empty or null given or middle name, and for the display name also an empty or null
		// surname, becomes an empty string instead of going through its inner format.
		setFileUnder(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { getSurname(), StringHelper.isNullOrEmpty(getGivenName()) ? StringHelper.EMPTY : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { getGivenName() }), StringHelper.isNullOrEmpty(getMiddleName()) ? StringHelper.EMPTY : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { getMiddleName() }) }));        setDisplayName(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringHelper.isNullOrEmpty(getGivenName()) ? StringHelper.EMPTY : getGivenName(), StringHelper.isNullOrEmpty(getMiddleName()) ? StringHelper.EMPTY : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { getMiddleName() }), StringHelper.isNullOrEmpty(getSurname()) ? StringHelper.EMPTY : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { getSurname() }) }));
	}

	MapiContactNamePropertySet(MapiMessage msg) {
		// A null message fails here, before any field is set.
		ArgumentGuard.requireNonNull(msg, StringDecoder.decode(new byte[] {}));
		setNickname(msg.tryGetPropertyString(0x3A4F001EL));
		setGeneration(msg.tryGetPropertyString(0x3A05001EL));
		setDisplayNamePrefix(msg.tryGetPropertyString(0x3A45001EL));
		setSurname(msg.tryGetPropertyString(0x3A11001EL));
		setMiddleName(msg.tryGetPropertyString(0x3A44001EL));
		setGivenName(msg.tryGetPropertyString(0x3A06001EL));
		setInitials(msg.tryGetPropertyString(0x3A0A001EL));
		setDisplayName(msg.tryGetPropertyString(0x3001001EL));
		// File-under and its ID are named properties, so their tags are first resolved with
		// getNamedPropertyTag rather than used as fixed tags like the name fields above.
		setFileUnder(msg.tryGetPropertyString(msg.getNamedPropertyTag(32773)));
		long longID = msg.getNamedPropertyTag(32774);
		// The ID is read only when the resolved tag is present in the property map; otherwise it
		// takes 0xFFFFFFFD, the same value writeToMessage stores.
		if (msg.getProperties().containsKey(longID)) {
			setFileUnderID(msg.getProperties().get_Item(longID).getInt32());
		} else {
			setFileUnderID(4294967293L);
		}
	}

	/**
	 * Copies only the tags present in the collection; absent tags leave their fields null and the
	 * ID at 0. Unlike the message constructor, file-under and its ID are read from the fixed tags
	 * 0x8005001E and 0x80060003, not from resolved named tags.
	 */
	MapiContactNamePropertySet(MapiPropertyCollection properties) {
		if (properties.containsKey(0x3A4F001EL)) {
			setNickname(properties.get_Item(0x3A4F001EL).getString());
		}
		if (properties.containsKey(0x3A05001EL)) {
			setGeneration(properties.get_Item(0x3A05001EL).getString());
		}
		if (properties.containsKey(0x3A45001EL)) {
			setDisplayNamePrefix(properties.get_Item(0x3A45001EL).getString());
		}
		if (properties.containsKey(0x3A11001EL)) {
			setSurname(properties.get_Item(0x3A11001EL).getString());
		}
		if (properties.containsKey(0x3A44001EL)) {
			setMiddleName(properties.get_Item(0x3A44001EL).getString());
		}
		if (properties.containsKey(0x3A06001EL)) {
			setGivenName(properties.get_Item(0x3A06001EL).getString());
		}
		if (properties.containsKey(0x3A0A001EL)) {
			setInitials(properties.get_Item(0x3A0A001EL).getString());
		}
		if (properties.containsKey(0x3001001EL)) {
			setDisplayName(properties.get_Item(0x3001001EL).getString());
		}
		if (properties.containsKey(0x8005001EL)) {
			setFileUnder(properties.get_Item(0x8005001EL).getString());
		}
		if (properties.containsKey(0x80060003L)) {
			setFileUnderID(properties.get_Item(0x80060003L).getInt32());
		}
	}

	MapiContactNamePropertySet(VCardPropertyCollection properties) {
		if (properties.containsName(""))
			{
				// Components are taken by position: 0 surname, 1 given, 2 middle, 3 prefix, 4
				// generation. For example, a value that splits into three parts sets surname,
				// given and middle and leaves prefix and generation null.
				String[] names = VCardProperty.splitSemicolon(properties.getByName("").getValue());

				if (names.length > 0)
				{
					setSurname(names[0]);
				}
				if (names.length > 1)
				{
					setGivenName(names[1]);
				}
				if (names.length > 2)
				{
					setMiddleName(names[2]);
				}
				if (names.length > 3)
				{
					setDisplayNamePrefix(names[3]);
				}
				if (names.length > 4)
				{
					setGeneration(names[4]);
				}
			}
			if (properties.containsName(""))
			{
				setDisplayName(properties.getByName("").getFormattedValue());
			}
			if (properties.containsName(StringDecoder.decode(new byte[] {})))
			{
				setNickname(properties.getByName(StringDecoder.decode(new byte[] {})).getValue());
			}
			if (properties.containsName(StringDecoder.decode(new byte[] {})))
			{
				setFileUnder(properties.getByName(StringDecoder.decode(new byte[] {})).getValue());
			}
			// The ID is set to 0xFFFFFFFD whatever the collection holds.
			setFileUnderID(4294967293L);
	}

	/**
	 * The structured name value is always written, even when every part is null, in the same order
	 * the vCard constructor reads it back: surname, given, middle, prefix, generation. The name
	 * and display name go through setByName keyed by the property name, while the nickname goes
	 * through addItem.
	 */
	final void writeToProperties(VCardPropertyCollection properties) {
		ArgumentGuard.requireNonNull(properties, StringDecoder.decode(new byte[] {}));

		String[] names = new String[] {getSurname(), getGivenName(), getMiddleName(), getDisplayNamePrefix(), getGeneration() };

		VCardProperty property1 = new VCardProperty();
		property1.setName("");
		property1.setValue(VCardProperty.joinSemicolon(names));
		properties.setByName(property1.getName(), property1);

		// An empty or null display name or nickname is skipped, so these do not come back as empty
		// strings after a round trip.
		if (!StringHelper.isNullOrEmpty(getDisplayName()))
		{
			VCardProperty property2 = new VCardProperty();
			property2.setName("");
			property2.setValue(getDisplayName());
			properties.setByName(property2.getName(), property2);
		}

		setFileUnderID(4294967293L);

		if (!StringHelper.isNullOrEmpty(getNickname()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setValue(getNickname());
			properties.addItem(property);
		}
	}

	final void writeToMessage(MapiMessage message) {
		com.aspose.email.internal.text.EncodingProvider encoding = message.getEncoding();
		// With Unicode storage, offset 1 changes the type part of each fixed tag from 0x001E to
		// 0x001F; for example, 0x3A4F001E becomes 0x3A4F001F.
		int offset = (message.isStoreUnicodeOk() ? 1 : 0);

		MapiPropertyHelper.setBinaryProperty(0x3A4F001EL + offset, getNickname(), message);
		MapiPropertyHelper.setBinaryProperty(0x3A05001EL + offset, getGeneration(), message);
		MapiPropertyHelper.setBinaryProperty(0x3A45001EL + offset, getDisplayNamePrefix(), message);
		MapiPropertyHelper.setBinaryProperty(0x3A11001EL + offset, getSurname(), message);
		MapiPropertyHelper.setBinaryProperty(0x3A44001EL + offset, getMiddleName(), message);
		MapiPropertyHelper.setBinaryProperty(0x3A06001EL + offset, getGivenName(), message);
		MapiPropertyHelper.setBinaryProperty(0x3A0A001EL + offset, getInitials(), message);
		MapiPropertyHelper.setBinaryProperty(0x3001001EL + offset, getDisplayName(), message);

		// Only an explicitly set value is written, not the computed fallback.
		if (!StringHelper.isNullOrEmpty(fileUnder))
		{
			// The named file-under string uses the same choice of type, 0x1F or 0x1E, and its
			// bytes come from the message's encoding.
			int stringType = (offset == 1 ? 0x1F : 0x1E);
			message.setNamedProperty(stringType, encoding.getBytes(fileUnder), 0x8005L, KnownPropertySets.ADDRESS.getGuid());
			// The ID is written only together with a file-under string, always as 0xFFFFFFFD in
			// eight bytes, whatever getFileUnderID holds.
			message.setNamedProperty(3, BitConverter.getBytesInt64(0xFFFFFFFDL), 0x8006L, KnownPropertySets.ADDRESS.getGuid());
		}
	}

	// Builds "Surname, Given Middle"; without those parts, the display name is reordered with its last word first.
	private String computeFileUnder() {
		// Worked example: surname Smith, given John and middle Q give "Smith, John Q". With
		// surname and middle empty, ", John " trims to "John" because spaces and commas are
		// stripped from both ends.
		String fileUnder = StringHelper.trimChars(StringHelper.concat(new String[] { getSurname(), ", ", getGivenName(), " ", getMiddleName() }), new char[] { ' ', ',' });
		if (StringHelper.isNullOrEmpty(fileUnder) && !StringHelper.isNullOrEmpty(getDisplayName()))
		{
			// A display name that already contains a comma is returned unchanged.
			if (StringHelper.indexOf(getDisplayName(), (char)',') >= 0)
			{
				return getDisplayName();
			}

			// Example: "John Q Smith" splits into John, Q and Smith. The last word comes first
			// with a comma, then the rest in order, giving "Smith, John Q". A single word is
			// returned trimmed, with no comma.
			String[] parts = StringHelper.split((getDisplayName()), new char[] {}, (short)1);
			int last = parts.length - 1;
			fileUnder = StringHelper.trim(parts[last]);

			if (parts.length > 1)
			{
				fileUnder = StringHelper.concat(new String[] { fileUnder, ","});

				for (int i = 0; i < parts.length - 1; i++)
				{
					fileUnder = StringHelper.concat(new String[] { fileUnder, " ", parts[i] });
				}
			}
		}

		// This can still be empty when no name parts and no display name are set.
		return fileUnder;
	}
}
