package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Name fields of a contact, filled from a MAPI message or from vCard N, FN, NICKNAME and
 * X-EVOLUTION-FILE-AS headers, and written back as N and FN.
 */
public final class MapiContactNamePropertySet
{
	private String nickname;
	private String generation;
	private String displayNamePrefix;
	private String surname;
	private String middleName;
	private String givenName;
	private String initials;
	private String displayName;
	private String fileUnder;
	private long fileUnderID;


	/**
	 * Only the three given parts are set; every other field stays null and fileUnderID stays 0.
	 */
	public MapiContactNamePropertySet(String givenName, String middleName, String surname)
	{
		this.setGivenName(givenName);
		this.setMiddleName(middleName);
		this.setSurname(surname);
	}

	/**
	 * Each field is read with tryGetPropertyString; fileUnder is the one field whose tag is
	 * resolved by findTagByPropertyId instead of a fixed tag constant.
	 */
	MapiContactNamePropertySet(MapiMessage msg)
	{
		this.setNickname(msg.tryGetPropertyString(MapiPropertyTag.PR_NICKNAME));
		this.setGeneration(msg.tryGetPropertyString(MapiPropertyTag.PR_GENERATION));
		this.setDisplayNamePrefix(msg.tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME_PREFIX));
		this.setSurname(msg.tryGetPropertyString(MapiPropertyTag.PR_SURNAME));
		this.setMiddleName(msg.tryGetPropertyString(MapiPropertyTag.PR_MIDDLE_NAME));
		this.setGivenName(msg.tryGetPropertyString(MapiPropertyTag.PR_GIVEN_NAME));
		this.setInitials(msg.tryGetPropertyString(MapiPropertyTag.PR_INITIALS));
		this.setDisplayName(msg.tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME));
		this.setFileUnder(msg.tryGetPropertyString(msg.findTagByPropertyId(((int) 0x8005) & 0xFFFF)));
		// Every constructor sets fileUnderID to 0xFFFFFFFD, which is 4294967293. It is held in a
		// long because it is above Integer.MAX_VALUE (2147483647).
		this.setFileUnderID(0xFFFFFFFDL) /* uint.MaxValue - 2 */;
	}

	/**
	 * Headers that are absent leave their fields null.
	 */
	MapiContactNamePropertySet(VCardHeaderList headers)
	{
		// <family name> <given name> <additional names> <honorific prefixes> <honorific suffixes>
		String[] sArr;
		// N components are taken by position: 0 surname, 1 given name, 2 middle name, 3 prefix, 4
		// generation. With two components only surname and given name are set, the rest stay null,
		// and components past the fifth are ignored.
		if((headers.containsHeader("N")) && (((sArr = VCardProperty.splitComponents(headers.getHeaderByName("N").getValue())).length)) > 0)
		{
			this.setSurname(sArr[0]);
			if(sArr.length>1)
			{
				this.setGivenName(sArr[1]);
				if(sArr.length>2)
				{
					this.setMiddleName(sArr[2]);
					if(sArr.length>3)
					{
						this.setDisplayNamePrefix(sArr[3]);
						if(sArr.length>4)
							this.setGeneration(sArr[4]);
					}
				}
			}
		}

		// The display name comes only from FN and is never built from the N parts.
		if(headers.containsHeader("FN"))
		{
			this.setDisplayName(headers.getHeaderByName("FN").getValue());
		}
		//NICKNAME type used to specify text corresponding to the nickname of the object the vCard represents
		if(headers.containsHeader("NICKNAME"))
			this.setNickname(headers.getHeaderByName("NICKNAME").getValue());
		// fileUnder is read only from this header; no other vCard header fills it.
		if(headers.containsHeader("X-EVOLUTION-FILE-AS"))
			this.setFileUnder(headers.getHeaderByName("X-EVOLUTION-FILE-AS").getValue());
		this.setFileUnderID(0xFFFFFFFDL) /* uint.MaxValue - 2 */;
	}

	/**
	[in] Any nicknames associated with the contact. A value of NULL means that the contact has no nicknames associated with it.
	*/
	public final String getNickname()
	{
		return nickname;
	}

	/**
	[in] Any nicknames associated with the contact. A value of NULL means that the contact has no nicknames associated with it.
	*/
	public final void setNickname(String value)
	{
		nickname = value;
	}

	/**
	[in] The contact''s generational designation. A value of NULL means that the contact has no generational designation.
	*/
	public final String getGeneration()
	{
		return generation;
	}

	/**
	[in] The contact''s generational designation. A value of NULL means that the contact has no generational designation.
	*/
	public final void setGeneration(String value)
	{
		generation = value;
	}

	/**
	[in] The prefix used to display the contact''s name. A value of NULL means there is no prefix.
	*/
	public final String getDisplayNamePrefix()
	{
		return displayNamePrefix;
	}

	/**
	[in] The prefix used to display the contact''s name. A value of NULL means there is no prefix.
	*/
	public final void setDisplayNamePrefix(String value)
	{
		displayNamePrefix = value;
	}

	/**
	[in] The surname of the contact. A value of NULL means that the contact''s surname is unknown.
	*/
	public final String getSurname()
	{
		return surname;
	}

	/**
	[in] The surname of the contact. A value of NULL means that the contact''s surname is unknown.
	*/
	public final void setSurname(String value)
	{
		surname = value;
	}

	/**
	[in] The middle names of the contact. A value of NULL means that the contact has no middle names.
	*/
	public final String getMiddleName()
	{
		return middleName;
	}

	/**
	[in] The middle names of the contact. A value of NULL means that the contact has no middle names.
	*/
	public final void setMiddleName(String value)
	{
		middleName = value;
	}

	/**
	[in] The first name of the contact. A value of NULL means that the contact''s first name is unknown.
	*/
	public final String getGivenName()
	{
		return givenName;
	}

	/**
	[in] The first name of the contact. A value of NULL means that the contact''s first name is unknown.
	*/
	public final void setGivenName(String value)
	{
		givenName = value;
	}

	/**
	[in] The initials of the contact. A value of NULL means that the contact has no initials.
	*/
	public final String getInitials()
	{
		return initials;
	}

	/**
	[in] The initials of the contact. A value of NULL means that the contact has no initials.
	*/
	public final void setInitials(String value)
	{
		initials = value;
	}

	/**
	[in, max =255] The contact''s display name in "Firstname Lastname" format. A value of NULL means that the contact''s name is unknown.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}

	/**
	[in, max =255] The contact''s display name in "Firstname Lastname" format. A value of NULL means that the contact''s name is unknown.
	*/
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/**
	[in, max =255] The name used to sort the contact''s name in the contacts list. A value of NULL means that the contact''s name is unknown.
	*/
	public final String getFileUnder()
	{
		return fileUnder;
	}

	/**
	[in, max =255] The name used to sort the contact''s name in the contacts list. A value of NULL means that the contact''s name is unknown.
	*/
	public final void setFileUnder(String value)
	{
		fileUnder = value;
	}

	/**
	[in] An index position in the list of property strings as well as a linked property.
	*/
	public final long getFileUnderID()
	{
		return fileUnderID;
	}

	/**
	[in] An index position in the list of property strings as well as a linked property.
	*/
	public final void setFileUnderID(long value)
	{
		fileUnderID = value;
	}

	/**
	 * N is always written, even when every name part is null; FN is written only when the display
	 * name is non-empty. Nickname and fileUnder are not written.
	 */
	final void writeVCard(VCardHeaderList headers){
		//<family name> <given name> <additional names> <honorific prefixes> <honorific suffixes>
		VCardProperty property = new VCardProperty();
		property.setName("N");
		// The order must match the positions the vCard constructor reads, or a written card would
		// read back with its name parts shifted.
		String[] values = {
				this.getSurname(),
				this.getGivenName(),
				this.getMiddleName(),
				this.getDisplayNamePrefix(),
				this.getGeneration()
		};
		property.setText(VCardProperty.joinComponents(values));
		headers.putHeader(property.getName(), property);

		if(!StringHelper.isNullOrEmpty(this.getDisplayName()))
		{
			property = new VCardProperty();
			property.setName("FN");
			property.setText(this.getDisplayName());
			headers.putHeader(property.getName(), property);
		}

		// Writing also resets fileUnderID to the same fixed value the constructors use.
		this.fileUnderID = 0xFFFFFFFDL /* uint.MaxValue - 2 */;
	}
}
