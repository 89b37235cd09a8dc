/*
 * Holds a contact's name strings, a file-as name and a file-as mode number, loaded from given,
 * middle and surname parts, a MAPI message, a MAPI property collection or a vCard. The message,
 * collection and vCard constructors fill only what their source carries and set fileUnderId to the
 * same fixed constant. addVCardName writes N and FN lines back to a vCard, and saveToMessage
 * writes the strings and the file-as name to a message. Getters and setters touch only their own
 * field, and no name is derived from another after construction.
 */
package com.aspose.email;

import com.aspose.email.internal.system.BitConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.system.Array;

/**
 * Provides access to name related properties of the contact type.
 */
public final class MapiContactNamePropertySet
{
	private String nickname;

	/**
	 * Nickname.
	 */
	public String getNickname()
	{
		return nickname;
	}

	/**
	 * Nickname.
	 */
	public void setNickname(String value)
	{
		nickname = value;
	}
	private String generation;

	/**
	 * Generation.
	 */
	public String getGeneration()
	{
		return generation;
	}

	/**
	 * Generation.
	 */
	public void setGeneration(String value)
	{
		generation = value;
	}
	private String displayNamePrefix;

	/**
	 * Display name prefix.
	 */
	public String getDisplayNamePrefix()
	{
		return displayNamePrefix;
	}

	/**
	 * Display name prefix.
	 */
	public void setDisplayNamePrefix(String value)
	{
		displayNamePrefix = value;
	}
	private String surname;

	/**
	 * Surname.
	 */
	public String getSurname()
	{
		return surname;
	}

	/**
	 * Surname.
	 */
	public void setSurname(String value)
	{
		surname = value;
	}
	private String middleName;

	/**
	 * Middle name.
	 */
	public String getMiddleName()
	{
		return middleName;
	}

	/**
	 * Middle name.
	 */
	public void setMiddleName(String value)
	{
		middleName = value;
	}
	private String givenName;

	/**
	 * Given name.
	 */
	public String getGivenName()
	{
		return givenName;
	}

	/**
	 * Given name.
	 */
	public void setGivenName(String value)
	{
		givenName = value;
	}
	private String initials;

	/**
	 * Initials.
	 */
	public String getInitials()
	{
		return initials;
	}

	/**
	 * Initials.
	 */
	public void setInitials(String value)
	{
		initials = value;
	}
	private String displayName;

	/**
	 * Display name.
	 */
	public String getDisplayName()
	{
		return displayName;
	}

	/**
	 * Display name.
	 */
	public void setDisplayName(String value)
	{
		displayName = value;
	}
	private String fileUnder;

	/**
	 * Filling name.
	 */
	public String getFileUnder()
	{
		return fileUnder;
	}

	/**
	 * Filling name.
	 */
	public void setFileUnder(String value)
	{
		fileUnder = value;
	}
	private long fileUnderId;

	/**
	 * Mode of filling name.
	 */
	public long getFileUnderID()
	{
		return fileUnderId;
	}

	/**
	 * Mode of filling name.
	 */
	public void setFileUnderID(long value)
	{
		fileUnderId = value;
	}



	/**
	 * Initializes a new instance of the {@link MapiContactNamePropertySet} class.
	 */
	public MapiContactNamePropertySet()
	{
	}

	/**
	 * Initializes a new instance of the {@link MapiContactNamePropertySet} class.
	 * @param givenName
	 * @param middleName
	 * @param surname
	 */
	public MapiContactNamePropertySet(String givenName, String middleName, String surname)
	{
		this.givenName = givenName;
		this.middleName = middleName;
		this.surname = surname;
		// The file-as name is the surname, then ", given" and " middle" when present; the display
		// name is the given name, then " middle" and " surname". For John, Q and Smith this gives
		// fileUnder "Smith, John Q" and displayName "John Q Smith".
		setFileUnder(StringExtensions.format(
			"{0}{1}{2}",
			new Object[] {
			surname,
			StringExtensions.isNullOrEmpty(givenName)
				? StringExtensions.Empty
				: StringExtensions.format(", {0}", new Object[] { givenName }),
			StringExtensions.isNullOrEmpty(middleName)
				? StringExtensions.Empty
				: StringExtensions.format(" {0}", new Object[] { middleName }) }));

		setDisplayName(StringExtensions.format(
			"{0}{1}{2}",
			new Object[] {
			StringExtensions.isNullOrEmpty(givenName)
				? StringExtensions.Empty
				: givenName,
			StringExtensions.isNullOrEmpty(middleName)
				? StringExtensions.Empty
				: StringExtensions.format(" {0}", new Object[] { middleName }),
			StringExtensions.isNullOrEmpty(surname)
				? StringExtensions.Empty
				: StringExtensions.format(" {0}", new Object[] { surname }) }));
	}

    /**
     * Each string is read by its fixed tag and the file-as name through the message's mapping of
     * named property 0x8005; the mode is set to the fixed constant, not read.
     */
    @Deprecated
	MapiContactNamePropertySet(MapiMessage message)
	{
		this.nickname = message.tryGetPropertyString(978255902L);
		this.generation = message.tryGetPropertyString(973406238L);
		this.displayNamePrefix = message.tryGetPropertyString(977600542L);
		this.surname = message.tryGetPropertyString(974192670L);
		this.middleName = message.tryGetPropertyString(977535006L);
		this.givenName = message.tryGetPropertyString(973471774L);
		this.initials = message.tryGetPropertyString(973733918L);
		this.displayName = message.tryGetPropertyString(805371934L);
		this.fileUnder = message.tryGetPropertyString(message.resolveNamedPropertyTag(0x8005));
		this.fileUnderId = 4294967293L;
	}

	// <summary>
	// Sets the properties.
	// </summary>
	// <param name="properties">The properties.</param>
	public MapiContactNamePropertySet(MapiPropertyCollection properties)
	{
		// The same tags the message constructor reads; the file-as name is the named property
		// 0x8005 under its fixed tag.
		if (properties.containsKey(978255902L))
			this.nickname = properties.get_Item(978255902L).toString();
		if (properties.containsKey(973406238L))
			this.generation = properties.get_Item(973406238L).toString();
		if (properties.containsKey(977600542L))
			this.displayNamePrefix = properties.get_Item(977600542L).toString();
		if (properties.containsKey(974192670L))
			this.surname = properties.get_Item(974192670L).toString();
		if (properties.containsKey(977535006L))
			this.middleName = properties.get_Item(977535006L).toString();
		if (properties.containsKey(973471774L))
			this.givenName = properties.get_Item(973471774L).toString();
		if (properties.containsKey(973733918L))
			this.initials = properties.get_Item(973733918L).toString();
		if (properties.containsKey(805371934L))
			this.displayName = properties.get_Item(805371934L).toString();
		if (properties.containsKey(2147811358L))
			this.fileUnder = properties.get_Item(2147811358L).toString();
		this.fileUnderId = 4294967293L;
	}

	MapiContactNamePropertySet(ContentLines vCard)
	{
		if (vCard.contains("N"))
		{
			// N components map by position to surname, given name, middle name, prefix and
			// generation. The nested length checks set only as many as exist, so a value that
			// splits into two parts sets surname and given name and leaves the other three
			// untouched.
			String[] nComponents = VCardProperty.splitValue(vCard.getItem("N").getValue());
			if (Array.boxing(nComponents).getLength() > (int)(byte)0)
			{
				this.setSurname(nComponents[(int)(byte)0]);
				if (Array.boxing(nComponents).getLength() > (int)(byte)1)
				{
					this.setGivenName(nComponents[(int)(byte)1]);
					if (Array.boxing(nComponents).getLength() > (int)(byte)2)
					{
						this.setMiddleName(nComponents[(int)(byte)2]);
						if (Array.boxing(nComponents).getLength() > (int)(byte)3)
						{
							this.setDisplayNamePrefix(nComponents[(int)(byte)3]);
							if (Array.boxing(nComponents).getLength() > (int)(byte)4)
								this.setGeneration(nComponents[(int)(byte)4]);
						}
					}
				}
			}
		}
		// FN, NICKNAME and X-EVOLUTION-FILE-AS are read independently of N, so a card without FN
		// leaves the display name unset even when N is present.
		if (vCard.contains("FN"))
			this.setDisplayName(vCard.getItem("FN").getValue());
		if (vCard.contains("NICKNAME"))
			this.setNickname(vCard.getItem("NICKNAME").getValue());
		if (vCard.contains("X-EVOLUTION-FILE-AS"))
			this.setFileUnder(vCard.getItem("X-EVOLUTION-FILE-AS").getValue());
		this.fileUnderId =
				4294967293L;
	}

	/**
	 * Always writes an N line, even when every component is null, with the five components in the
	 * order the vCard constructor reads them; FN is written only for a non-empty display name.
	 * Each line is stored with setItem under its own name. Nickname, initials and the file-as name
	 * are not written here.
	 */
	void addVCardName(ContentLines vCard)
	{
		String[] nComponents =
            {
				this.getSurname(),
				this.getGivenName(),
				this.getMiddleName(),
				this.getDisplayNamePrefix(),
				this.getGeneration() };

		VCardProperty n = new VCardProperty();
		n.setName("N");
		n.setValue(VCardProperty.joinValue(nComponents));
		vCard.setItem(n.getName(), n);

		if (!StringExtensions.isNullOrEmpty(this.getDisplayName()))
		{
			VCardProperty fn = new VCardProperty();
			fn.setName("FN");
			fn.setValue(this.getDisplayName());
			vCard.setItem(fn.getName(), fn);
		}
		this.fileUnderId = 4294967293L;
	}

	/**
	 * The eight strings go through MailRtfConverter.setMapiStringProperty under their own fixed
	 * tags. Only a non-empty file-as name is written, as named property 0x8005 in the fixed GUID
	 * set, encoded with CodePage.getUnicode. Alongside it goes named property 0x8006, which holds
	 * the constant the constructors assign, independent of getFileUnderID.
	 */
	void saveToMessage(MapiMessage message)
	{
		final Guid guidMapiAddress = new Guid("00062004-0000-0000-C000-000000000046");

		MailRtfConverter.setMapiStringProperty(978255903L, this.nickname, message);
		MailRtfConverter.setMapiStringProperty(973406239L, this.generation, message);
		MailRtfConverter.setMapiStringProperty(977600543L, this.displayNamePrefix, message);
		MailRtfConverter.setMapiStringProperty(974192671L, this.surname, message);
		MailRtfConverter.setMapiStringProperty(977535007L, this.middleName, message);
		MailRtfConverter.setMapiStringProperty(973471775L, this.givenName, message);
		MailRtfConverter.setMapiStringProperty(973733919L, this.initials, message);
		MailRtfConverter.setMapiStringProperty(805371935L, this.displayName, message);

		if (!StringExtensions.isNullOrEmpty(this.getFileUnder()))
		{
			message.setNamedPropertyData(MapiPropertyType.PT_UNICODE, CodePage.getUnicode().getBytes(this.getFileUnder()), 0x8005, guidMapiAddress);
			message.setNamedPropertyData(MapiPropertyType.PT_LONG, BitConverter.getBytes(4294967293L), 0x8006, guidMapiAddress);
		}
	}
}
