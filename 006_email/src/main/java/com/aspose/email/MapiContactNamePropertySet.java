package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.BitConverter;

/**
 <p>represents a set of conctact name properties.</p>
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

	private long fileUnderId;

	/** 
	 Initializes a new instance of the {@link MapiContactNamePropertySet} class.
	*/
	public MapiContactNamePropertySet()
	{
	}

	/** 
	 Initializes a new instance of the {@link MapiContactNamePropertySet} class.
	 
	 @param givenName The given name.
	 @param middleName The middle name.
	 @param surname The surname.
	*/
	public MapiContactNamePropertySet(String givenName, String middleName, String surname)
	{
		this.givenName = givenName ;
		this.middleName = middleName ;
		this.surname = surname;
		String nameFormat =StringDecoder.decode(new byte[]{});

		setFileUnder(StringUtils.format(nameFormat, new Object[]{surname, StringUtils.isNullOrEmpty(givenName) ? StringUtils.EMPTY : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ givenName }), StringUtils.isNullOrEmpty(middleName) ? StringUtils.EMPTY : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ middleName }) }));
		setDisplayName(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ StringUtils.isNullOrEmpty(givenName) ? StringUtils.EMPTY : givenName, StringUtils.isNullOrEmpty(middleName) ? StringUtils.EMPTY : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ middleName }), StringUtils.isNullOrEmpty(surname) ? StringUtils.EMPTY : StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{ surname })}));
	}

	MapiContactNamePropertySet(MapiMessage retriever)
	{
		ArgumentChecks.requireNonNull(retriever, StringDecoder.decode(new byte[]{}));

		nickname = retriever.tryGetPropertyString(0x3a4f001e);
		generation = retriever.tryGetPropertyString(0x3a05001e);
		displayNamePrefix = retriever.tryGetPropertyString(0x3a45001e);
		surname = retriever.tryGetPropertyString(0x3a11001e);
		middleName = retriever.tryGetPropertyString(0x3a44001e);
		givenName = retriever.tryGetPropertyString(0x3a06001e);
		initials = retriever.tryGetPropertyString(0x3a0a001e);
		displayName = retriever.tryGetPropertyString(0x3001001e);
		fileUnder = retriever.tryGetPropertyString(retriever.findTagByLid(32773));

		long fileUnderIDTag = retriever.findTagByLid(32774);
		if (retriever.getProperties().containsKey(fileUnderIDTag))
		{
			fileUnderId = retriever.getProperties().get_Item(fileUnderIDTag).getInt32();
		}
		else
		{
			fileUnderId = 0xFFFFFFFDL;
		}
	}

	/** 
	 Initializes a new instance of the {@link MapiContactNamePropertySet} class.
	 
	 @param properties The {@link MapiPropertyCollection} instance.
	*/
	MapiContactNamePropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(0x3a4f001e))
		{
			nickname = properties.get_Item(0x3a4f001e).getString();
		}

		if (properties.containsKey(0x3a05001e))
		{
			generation = properties.get_Item(0x3a05001e).getString();
		}

		if (properties.containsKey(0x3a45001e))
		{
			displayNamePrefix = properties.get_Item(0x3a45001e).getString();
		}

		if (properties.containsKey(0x3a11001e))
		{
			surname = properties.get_Item(0x3a11001e).getString();
		}

		if (properties.containsKey(0x3a44001e))
		{
			middleName = properties.get_Item(0x3a44001e).getString();
		}

		if (properties.containsKey(0x3a06001e))
		{
			givenName = properties.get_Item(0x3a06001e).getString();
		}

		if (properties.containsKey(0x3a0a001e))
		{
			initials = properties.get_Item(0x3a0a001e).getString();
		}

		if (properties.containsKey(0x3001001e))
		{
			displayName = properties.get_Item(0x3001001e).getString();
		}

		if (properties.containsKey(0x8005001eL))
		{
			fileUnder = properties.get_Item(0x8005001eL).getString();
		}

		if (properties.containsKey(0x80060003L))
		{
			fileUnderId = properties.get_Item(0x80060003L).getInt32();
		}
	}

	MapiContactNamePropertySet(VCardPropertyList properties)
	{
		if (properties.containsName(""))
		{
			String[] nParts = VCardProperty.splitValues(properties.getByName("").getDecodedValue());
			if (nParts.length > 0)
			{
				this.setSurname(nParts[0]);
			}

			if (nParts.length > 1)
			{
				setGivenName(nParts[1]);
			}

			if (nParts.length > 2)
			{
				setMiddleName(nParts[2]);
			}

			if (nParts.length > 3)
			{
				setDisplayNamePrefix(nParts[3]);
			}

			if (nParts.length > 4)
			{
				setGeneration(nParts[4]);
			}
		}

		if (properties.containsName(""))
		{
			setDisplayName(properties.getByName("").getValueList());
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setNickname(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setFileUnder(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		fileUnderId = 0xFFFFFFFDL;
	}

	/** 
	 Gets the nickname.
	 
	 @return The nickname.
	*/
	public final String getNickname()
	{
		return nickname;
	}

	/** 
	 Sets the nickname.
	 
	 @param value The nickname.
	*/
	public final void setNickname(String value)
	{
		nickname = value;
	}

	/** 
	 Gets the generation of the person.
	 
	 @return The generation of the person.
	*/
	public final String getGeneration()
	{
		return generation;
	}

	/** 
	 Sets the generation of the person.
	 
	 @param value The generation of the person.
	*/
	public final void setGeneration(String value)
	{
		generation = value;
	}

	/** 
	 Gets the display name prefix.
	 
	 @return The display name prefix.
	*/
	public final String getDisplayNamePrefix()
	{
		return displayNamePrefix;
	}

	/** 
	 Sets the display name prefix.
	 
	 @param value The display name prefix.
	*/
	public final void setDisplayNamePrefix(String value)
	{
		displayNamePrefix = value;
	}

	/** 
	 Gets the surname.
	 
	 @return The surname.
	*/
	public final String getSurname()
	{
		return surname;
	}

	/** 
	 Sets the surname.
	 
	 @param value The surname.
	*/
	public final void setSurname(String value)
	{
		surname = value;
	}

	/** 
	 Gets the middle name.
	 
	 @return The middle name.
	*/
	public final String getMiddleName()
	{
		return middleName;
	}

	/** 
	 Sets the middle name.
	 
	 @param value The middle name.
	*/
	public final void setMiddleName(String value)
	{
		middleName = value;
	}

	/** 
	 Gets the given name.
	 
	 @return The given name.
	*/
	public final String getGivenName()
	{
		return givenName;
	}

	/** 
	 Sets the given name.
	 
	 @param value The given name.
	*/
	public final void setGivenName(String value)
	{
		givenName = value;
	}

	/** 
	 Gets the initials.
	 
	 @return The initials.
	*/
	public final String getInitials()
	{
		return initials;
	}

	/** 
	 Sets the initials.
	 
	 @param value The initials.
	*/
	public final void setInitials(String value)
	{
		initials = value;
	}

	/** 
	 Gets the display name.
	 
	 @return The display name.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}

	/** 
	 Sets the display name.
	 
	 @param value The display name.
	*/
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/** 
	 Gets the file under.
	 
	 @return The file under.
	*/
	public final String getFileUnder()
	{
		return fileUnder != null ? fileUnder : (fileUnder = generateFileUnder());
	}

	/** 
	 Sets the file under.
	 
	 @param value The file under.
	*/
	public final void setFileUnder(String value)
	{
		fileUnder = value;
	}

	/** 
	 Gets the file under ID.
	 
	 @return The file under ID.
	*/
	public final long getFileUnderID()
	{
		return fileUnderId;
	}

	/** 
	 Sets the file under ID.
	 
	 @param value The file under ID.
	*/
	public final void setFileUnderID(long value)
	{
		fileUnderId = value;
	}

	/**
	 Save name properties to vCard object.
	 */
	final void saveToVCard(VCardPropertyList properties)
	{
		ArgumentChecks.requireNonNull(properties, StringDecoder.decode(new byte[]{}));

		String[] nParts = new String[] {getSurname(), getGivenName(), getMiddleName(), getDisplayNamePrefix(), getGeneration()};
		VCardProperty n = new VCardProperty();

		n.setName("");
		n.setDecodedValue(VCardProperty.joinValues(nParts));
		properties.setByName(n.getName(), n);

		if (!StringUtils.isNullOrEmpty(getDisplayName()))
		{
			VCardProperty fn = new VCardProperty();
			fn.setName("");
			fn.setDecodedValue(getDisplayName());
			properties.setByName(fn.getName(), fn);
		}

		fileUnderId = 0xFFFFFFFDL;

		if (!StringUtils.isNullOrEmpty(getNickname()))
		{
			VCardProperty nickname = new VCardProperty();
			nickname.setName(StringDecoder.decode(new byte[]{}));
			nickname.setDecodedValue(getNickname());
			properties.addItem(nickname);
		}
	}

	/**
	 Saves properties to MAPI message.
	 */
	final void saveToMessage(MapiMessage message)
	{
		EncodingHelper encoding = message.getEncoding();
		int type = message.isStoreUnicodeOk() ? 1 : 0;

		MapiHelpers.setStringProperty(0x3a4f001e + type, nickname, message);
		MapiHelpers.setStringProperty(0x3a05001e + type, generation, message);
		MapiHelpers.setStringProperty(0x3a45001e + type, displayNamePrefix, message);
		MapiHelpers.setStringProperty(0x3a11001e + type, surname, message);
		MapiHelpers.setStringProperty(0x3a44001e + type, middleName, message);
		MapiHelpers.setStringProperty(0x3a06001e + type, givenName, message);
		MapiHelpers.setStringProperty(0x3a0a001e + type, initials, message);
		MapiHelpers.setStringProperty(0x3001001e + type, displayName, message);
		if (!StringUtils.isNullOrEmpty(fileUnder))
		{
			message.setNamedPropertyByLid(type == 1 ? 31 : 30, encoding.encode(fileUnder), 32773, PropertyConstants.PSETID_ADDRESS.getId());
			message.setNamedPropertyByLid(3, BitConverter.getBytesInt64(0xFFFFFFFDL), 32774, PropertyConstants.PSETID_ADDRESS.getId());
		}
	}

	/**
	 Generates fileUnder if it was not set.
	 */
	private String generateFileUnder()
	{
		String fileUnder = StringUtils.trimChars(
				StringUtils.concat(new String[]{getSurname(), ", ", getGivenName(), " ", getMiddleName()}),
				new char[]{ ' ', ',' }
		);

		if (StringUtils.isNullOrEmpty(fileUnder) && !StringUtils.isNullOrEmpty(getDisplayName()))
		{
			if (StringUtils.indexOf(this.getDisplayName(), ',') >= 0)
			{
				fileUnder = getDisplayName();
			}
			else
			{
				char[] charArray = new char[0];
				String[] displayNameParts = StringUtils.split(this.getDisplayName(), charArray, (short)1);

				fileUnder = StringUtils.trimWhitespace(displayNameParts[displayNameParts.length - 1]);

				if (displayNameParts.length > 1)
				{
					fileUnder = StringUtils.concat(new String[]{fileUnder, ","});

					for (int i = 0; i < displayNameParts.length - 1; i++)
					{
						fileUnder = StringUtils.concat(new String[]{fileUnder, " ", displayNameParts[i]});
					}
				}
			}
		}

		return fileUnder;
	}
}
