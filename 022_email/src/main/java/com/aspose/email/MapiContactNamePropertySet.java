package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.BitConverter;

/** 
 This is a name property set that wraps the contact properties that are related
 to the person's name.
*/
public final class MapiContactNamePropertySet extends MapiContactPropertySet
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
	 Initializes a new instance of the MapiContactNamePropertySet class.
	*/
	public MapiContactNamePropertySet()
	{
	}

	/** 
	 Initializes a new instance of the MapiContactNamePropertySet class with specified given name, 
	 middle name and surname.
	 
	 @param givenName Given name.
	 @param middleName Middle name.
	 @param surname Surname.
	*/
	public MapiContactNamePropertySet(String givenName, String middleName, String surname)
	{
        this.givenName = givenName;
        this.middleName = middleName;
        this.surname = surname;

        this.setFileUnder(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{
			surname, 
			StringUtil.isNullOrEmpty(givenName) ? StringUtil.EMPTY : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{givenName}),
            StringUtil.isNullOrEmpty(middleName) ? StringUtil.EMPTY : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{middleName})
        }));

        this.setDisplayName(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{
			StringUtil.isNullOrEmpty(givenName) ? StringUtil.EMPTY : givenName,
            StringUtil.isNullOrEmpty(middleName) ? StringUtil.EMPTY : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{middleName}),
			StringUtil.isNullOrEmpty(surname) ? StringUtil.EMPTY : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{surname})
        }));
	}

	MapiContactNamePropertySet(MapiMessageItemBase msg)
	{
		Guard.notNull(msg, StringDecoder.decode(new byte[]{}));
		this.message = msg;
	}

	MapiContactNamePropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(0x3a4f001eL))
		{
			this.nickname = properties.get_Item(0x3a4f001eL).getString();
		}
		if (properties.containsKey(0x3a05001eL))
		{
			this.generation = properties.get_Item(0x3a05001eL).getString();
		}
		if (properties.containsKey(0x3a45001eL))
		{
			this.displayNamePrefix = properties.get_Item(0x3a45001eL).getString();
		}
		if (properties.containsKey(0x3a11001eL))
		{
			this.surname = properties.get_Item(0x3a11001eL).getString();
		}
		if (properties.containsKey(0x3a44001eL))
		{
			this.middleName = properties.get_Item(0x3a44001eL).getString();
		}
		if (properties.containsKey(0x3a06001eL))
		{
			this.givenName = properties.get_Item(0x3a06001eL).getString();
		}
		if (properties.containsKey(0x3a0a001eL))
		{
			this.initials = properties.get_Item(0x3a0a001eL).getString();
		}
		if (properties.containsKey(0x3001001eL))
		{
			this.displayName = properties.get_Item(0x3001001eL).getString();
		}
		if (properties.containsKey(0x8005001eL))
		{
			this.fileUnder = properties.get_Item(0x8005001eL).getString();
		}
		if (properties.containsKey(0x80060003L))
		{
			this.fileUnderId = properties.get_Item(0x80060003L).getInt32();
		}
	}

	MapiContactNamePropertySet(VCardPropertyList properties)
	{
		if (properties.containsProperty(""))
		{
            String[] name = VCardProperty.splitValues(properties.getProperty("").getDecodedValue());
            if (name.length > 0)
            {
                this.setSurname(name[0]);
            }

            if (name.length > 1)
            {
                this.setGivenName(name[1]);
            }

            if (name.length > 2)
            {
                this.setMiddleName(name[2]);
            }

            if (name.length > 3)
            {
                this.setDisplayNamePrefix(name[3]);
            }

            if (name.length > 4)
            {
                this.setGeneration(name[4]);
            }
		}

		if (properties.containsProperty(""))
		{
			this.setDisplayName(properties.getProperty("").joinValues());
		}

		if (properties.containsProperty(StringDecoder.decode(new byte[]{})))
		{
			this.setNickname(properties.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		if (properties.containsProperty(StringDecoder.decode(new byte[]{})))
		{
			this.setFileUnder(properties.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		this.fileUnderId = 0xfffffffdL;
	}

	/** 
	 Gets or sets the nickname to be stored in this property set.
	 <value>The nickname to be stored in the property set.</value>
	*/
	public final String getNickname()
	{
		return this.<String>getString(0x3a4f001eL, nickname);
	}

	public final void setNickname(String value)
	{
		String[] tempRef_nickname = {nickname};
		this.<String>setString(0x3a4f001eL, value, tempRef_nickname);
		nickname = tempRef_nickname[0];
	}

	/** 
	 Gets or sets the generation name to be stored in this property set.
	 <value>The generation name to be stored in the property set.</value>
	*/
	public final String getGeneration()
	{
		return this.<String>getString(0x3a05001eL, generation);
	}

	public final void setGeneration(String value)
	{
		String[] tempRef_generation = {generation};
		this.<String>setString(0x3a05001eL, value, tempRef_generation);
		generation = tempRef_generation[0];
	}

	/** 
	 Gets or sets the display name prefix (ex., "Mr." or "Mr. and Mrs.")
	 to be stored in this property set.
	 <value>The display name prefix to be stored in the property set.</value>
	*/
	public final String getDisplayNamePrefix()
	{
		return this.<String>getString(0x3a45001eL, displayNamePrefix);
	}

	public final void setDisplayNamePrefix(String value)
	{
		String[] tempRef_displayNamePrefix = {displayNamePrefix};
		this.<String>setString(0x3a45001eL, value, tempRef_displayNamePrefix);
		displayNamePrefix = tempRef_displayNamePrefix[0];
	}

	/** 
	 Gets or sets the surname to be stored in this property set.
	 <value>The surname to be stored in the property set.</value>
	*/
	public final String getSurname()
	{
		return this.<String>getString(0x3a11001eL, surname);
	}

	public final void setSurname(String value)
	{
		String[] tempRef_surname = {surname};
		this.<String>setString(0x3a11001eL, value, tempRef_surname);
		surname = tempRef_surname[0];
	}

	/** 
	 Gets or sets the middle name to be stored in this property set.
	 <value>The middle name to be stored in the property set.</value>
	*/
	public final String getMiddleName()
	{
		return this.<String>getString(0x3a44001eL, middleName);
	}

	public final void setMiddleName(String value)
	{
		String[] tempRef_middleName = {middleName};
		this.<String>setString(0x3a44001eL, value, tempRef_middleName);
		middleName = tempRef_middleName[0];
	}

	/** 
	 Gets or sets the given name to be stored in this property set.
	 <value>The given name to be stored in the property set.</value>
	*/
	public final String getGivenName()
	{
		return this.<String>getString(0x3a06001eL, givenName);
	}

	public final void setGivenName(String value)
	{
		String[] tempRef_givenName = {givenName};
		this.<String>setString(0x3a06001eL, value, tempRef_givenName);
		givenName = tempRef_givenName[0];
	}

	/** 
	 Gets or sets the initials to be stored in this property set.
	 <value>The initials to be stored in the property set.</value>
	*/
	public final String getInitials()
	{
		return this.<String>getString(0x3a0a001eL, initials);
	}

	public final void setInitials(String value)
	{
		String[] tempRef_initials = {initials};
		this.<String>setString(0x3a0a001eL, value, tempRef_initials);
		initials = tempRef_initials[0];
	}

	/** 
	 Gets or sets the display name (full name) to be stored in this property set.
	 <value>The display name (full name) to be stored in the property set.</value>
	*/
	public final String getDisplayName()
	{
		return this.<String>getString(0x3001001eL, displayName);
	}

	public final void setDisplayName(String value)
	{
		String[] tempRef_displayName = {displayName};
		this.<String>setString(0x3001001eL, value, tempRef_displayName);
		displayName = tempRef_displayName[0];
        
        // the value is also stored under the property tag 0x0037001E
        String[] tempRef_displayName2 = {displayName}; 
		this.<String>setString(0x0037001eL, value, tempRef_displayName2);
		displayName = tempRef_displayName2[0]; 
	}

	/** 
	 Gets or sets the "file under" name to be stored in this property set.
	 <value>The "file under" name to be stored in the property set.</value>
	*/
	public final String getFileUnder()
	{
		if (this.message != null)
		{
			String s = this.message.tryGetPropertyString(this.message.findNamedPropertyTag(0x8005));
			if (s == null)
			{
				s = fileUnder;
			}

			if (s == null)
			{
				s = fileUnder = this.computeFileUnder();
			}

			return s;
		}
		else
		{
			if (fileUnder == null)
			{
				fileUnder = this.computeFileUnder();
			}

			return fileUnder;
		}
	}

	public final void setFileUnder(String value)
	{
		if (this.message != null)
		{
			TextEncoding enc = this.message.getEncoding();
			// 31 is a Unicode string property, 30 an 8-bit string property
			int pt = (this.message.isStoreUnicodeOk()) ? 31 : 30;
			if (!StringUtil.isNullOrEmpty(fileUnder))
			{
				this.message.setPropertyByTag(pt, enc.encode(fileUnder), 0x8005L, KnownOids.PSETID_ADDRESS.getValue());
				this.message.setPropertyByTag(3, BitConverter.getBytesInt64(0xfffffffdL), 0x8006L, KnownOids.PSETID_ADDRESS.getValue());
			}
		}
        
		fileUnder = value;
	}

	/** 
	 Gets or sets the "file under" identifier to be stored in this property set.
	 <value>The "file under" identifier to be stored in the property set.</value>
	*/
	public final long getFileUnderID()
	{
		if (this.message != null && this.message.getProperties().containsKey(this.message.findNamedPropertyTag(0x8006)))
		{
			return this.message.getProperties().get_Item(this.message.findNamedPropertyTag(0x8006)).getInt32();
		}
		else
		{
			return fileUnderId;
		}
	}

	public final void setFileUnderID(long value)
	{
		fileUnderId = value;
	}

	final void saveTo(VCardPropertyList list)
	{
		Guard.notNull(list, StringDecoder.decode(new byte[]{}));

		String[] parts = {this.getSurname(), 
			this.getGivenName(),
			this.getMiddleName(),
			this.getDisplayNamePrefix(),
			this.getGeneration()
        };

        VCardProperty nameProperty = new VCardProperty();
        nameProperty.setGroup("");
        nameProperty.setEncodedValue(VCardProperty.joinSemicolons(parts));

        list.setProperty(nameProperty.getGroup(), nameProperty);

        if (!StringUtil.isNullOrEmpty(this.getDisplayName()))
        {
            VCardProperty displayNameProperty = new VCardProperty();
            displayNameProperty.setGroup("");
            displayNameProperty.setEncodedValue(this.getDisplayName());

            list.setProperty(displayNameProperty.getGroup(), displayNameProperty);
        }

        this.fileUnderId = 0xfffffffdL;

        if (!StringUtil.isNullOrEmpty(this.getNickname()))
        {
            VCardProperty nicknameProperty = new VCardProperty();
            nicknameProperty.setGroup(StringDecoder.decode(new byte[]{}));
            nicknameProperty.setEncodedValue(this.getNickname());

            list.addItem(nicknameProperty);
        }
	}

	@Override
	void bind(MapiMessageItemBase message)
	{
		this.message = message;
		this.writeProperties();
	}

	private void writeProperties()
	{
		TextEncoding enc = this.message.getEncoding();
		MapiHelper.setStringProperty(0x3a4f001eL, this.nickname, this.message);
		MapiHelper.setStringProperty(0x3a05001eL, this.generation, this.message);
		MapiHelper.setStringProperty(0x3a45001eL, this.displayNamePrefix, this.message);
		MapiHelper.setStringProperty(0x3a11001eL, this.surname, this.message);
		MapiHelper.setStringProperty(0x3a44001eL, this.middleName, this.message);
		MapiHelper.setStringProperty(0x3a06001eL, this.givenName, this.message);
		MapiHelper.setStringProperty(0x3a0a001eL, this.initials, this.message);
		MapiHelper.setStringProperty(0x3001001eL, this.displayName, this.message);
		if (!StringUtil.isNullOrEmpty(this.fileUnder))
		{
			int pt = (this.message.isStoreUnicodeOk()) ? 31 : 30;
			this.message.setPropertyByTag(pt, enc.encode(this.fileUnder), 0x8005L, KnownOids.PSETID_ADDRESS.getValue());
			this.message.setPropertyByTag(3, BitConverter.getBytesInt64(0xfffffffdL), 0x8006L, KnownOids.PSETID_ADDRESS.getValue());
		}
	}

	private String computeFileUnder()
	{
		String s = StringUtil.trimEnd(StringUtil.concat(new String[]{this.getSurname(), ", ", this.getGivenName(), " ", this.getMiddleName()}),
				new char[]{' ', ','});
		if (StringUtil.isNullOrEmpty(s) && !StringUtil.isNullOrEmpty(this.getDisplayName()))
		{
			if (StringUtil.indexOf(this.getDisplayName(), ',') >= 0)
			{
				return this.getDisplayName();
			}

			// last word first, followed by the remaining words
			String[] words = StringUtil.split(this.getDisplayName(), new char[]{}, (short) 1);
			int length = words.length;
			String result = StringUtil.trim(words[length - 1]);
			if (length > 1)
			{
				result = StringUtil.concat(new String[]{result, ","});
				for (int i = 0; i < length - 1; i++)
				{
					result = StringUtil.concat(new String[]{result, " ", words[i]});
				}
			}

			return result;
		}
		else
		{
			return s;
		}
	}
}
