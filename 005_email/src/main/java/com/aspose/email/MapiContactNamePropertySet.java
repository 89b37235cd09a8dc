/*
 * Holds a contact's name fields (nickname, generation, prefix, surname, middle and given names,
 * initials, display name, file-under text and its ID) and moves them between a MAPI message or
 * property collection and a vCard-style property list. Each source type has its own constructor
 * that fills the fields, and writeToMessage and writeToProperties write them back out. The
 * file-under text is either read from the source or built lazily by computeFileUnder from the
 * other name parts when it is first requested.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;

/** 
 Represents the Name property set of a <see cref="MapiContact"/>.
*/
public final class MapiContactNamePropertySet
{
	private String nickname;

	public final String getNickname()
	{
		return nickname;
	}
	public final void setNickname(String value)
	{
		nickname = value;
	}

	private String generation;

	public final String getGeneration()
	{
		return generation;
	}
	public final void setGeneration(String value)
	{
		generation = value;
	}

	private String displayNamePrefix;

	public final String getDisplayNamePrefix()
	{
		return displayNamePrefix;
	}
	public final void setDisplayNamePrefix(String value)
	{
		displayNamePrefix = value;
	}

	private String surname;

	public final String getSurname()
	{
		return surname;
	}
	public final void setSurname(String value)
	{
		surname = value;
	}

	private String middleName;

	public final String getMiddleName()
	{
		return middleName;
	}
	public final void setMiddleName(String value)
	{
		middleName = value;
	}

	private String givenName;

	public final String getGivenName()
	{
		return givenName;
	}
	public final void setGivenName(String value)
	{
		givenName = value;
	}

	private String initials;

	public final String getInitials()
	{
		return initials;
	}
	public final void setInitials(String value)
	{
		initials = value;
	}

	private String displayName;

	public final String getDisplayName()
	{
		return displayName;
	}
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	private String fileUnder;

	/**
	 * Once computed, the value stays cached even if the name parts change later; only setFileUnder
	 * can replace it, and setting it to null makes the next call recompute it.
	 */
	public final String getFileUnder()
	{
		// Computed once from the name parts and cached
		if (fileUnder == null)
		{
			fileUnder = computeFileUnder();
		}
		return fileUnder;
	}
	public final void setFileUnder(String value)
	{
		fileUnder = value;
	}

	/** 
	 The file-under ID of the contact.
	*/
	private long fileUnderId;

	public final long getFileUnderID()
	{
		return fileUnderId;
	}
	public final void setFileUnderID(long value)
	{
		fileUnderId = value;
	}

	public MapiContactNamePropertySet()
	{
	}

	/** 
	 A contact name property set.
	 
	 @param givenName The first name.
	 @param middleName The middle name.
	 @param surname The last name.
	*/
	public MapiContactNamePropertySet(String givenName, String middleName, String surname)
	{
		this.givenName = givenName;
		this.middleName = middleName;
		this.surname = surname;
		// Given and middle names add empty text when null or empty and are otherwise formatted
		// before being combined with the surname, so missing parts leave no stray pieces.
		setFileUnder(StringHelper.format(com.aspose.email.EncodedStrings.decode(new byte[]{}), new Object[] { surname, StringHelper.isNullOrEmpty(givenName) ? StringHelper.EMPTY : StringHelper.format(com.aspose.email.EncodedStrings.decode(new byte[]{}), new Object[] { givenName }), StringHelper.isNullOrEmpty(middleName) ? StringHelper.EMPTY : StringHelper.format(com.aspose.email.EncodedStrings.decode(new byte[]{}), new Object[] { middleName }) }));
		// The given name goes in as it is, while the middle name and surname are formatted only
		// when present.
		setDisplayName(StringHelper.format(com.aspose.email.EncodedStrings.decode(new byte[]{}), new Object[] { StringHelper.isNullOrEmpty(givenName) ? StringHelper.EMPTY : givenName, StringHelper.isNullOrEmpty(middleName) ? StringHelper.EMPTY : StringHelper.format(com.aspose.email.EncodedStrings.decode(new byte[]{}), new Object[] { middleName }), StringHelper.isNullOrEmpty(surname) ? StringHelper.EMPTY : StringHelper.format(com.aspose.email.EncodedStrings.decode(new byte[]{}), new Object[] { surname }) }));
	}

	/** 
	 Creates an instance for an existing message. 
	*/
	MapiContactNamePropertySet(MapiMessage msg)
	{
		MessageValidator.requireNonNull(msg, com.aspose.email.EncodedStrings.decode(new byte[]{}));

		// The low 16 bits of each tag are the MAPI property type, and 0x001E is an 8-bit string; a
		// property that cannot be read leaves its field with whatever tryGetPropertyString
		// returns.
		this.nickname = msg.tryGetPropertyString(0x3A4F001E);
		this.generation = msg.tryGetPropertyString(0x3A05001E);
		this.displayNamePrefix = msg.tryGetPropertyString(0x3A45001E);
		this.surname = msg.tryGetPropertyString(0x3A11001E);
		this.middleName = msg.tryGetPropertyString(0x3A44001E);
		this.givenName = msg.tryGetPropertyString(0x3A06001E);
		this.initials = msg.tryGetPropertyString(0x3A0A001E);
		this.displayName = msg.tryGetPropertyString(0x3001001E);

		// Named property 0x8005 is resolved to the message's own tag first; writeToMessage writes
		// to that same ID.
		this.fileUnder = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8005));
		long fileUnderId = msg.getNamedPropertyTag(0x8006);
		if (msg.getProperties().containsKey(fileUnderId))
		{
			MapiProperty property = msg.getProperties().get_Item(fileUnderId);
			// The 32-bit value is sign-extended when widened to long, so a negative stored int
			// stays negative.
			this.fileUnderId = (long)property.getInt32();
		}
		else
		{
			// The same fixed ID is used when the property is absent, in the PropertyList
			// constructor and in writeToMessage.
			this.fileUnderId = 4294967293L;
		}
	}

	MapiContactNamePropertySet(MapiPropertyCollection properties)
	{
		// These decimal keys are the same tags the message constructor uses, for example 978255902
		// is 0x3A4F001E. A missing key leaves its field null, and fileUnderId stays at its default
		// of 0.
		if (properties.containsKey(978255902L))
		{
			this.nickname = properties.get_Item(978255902L).getString();
		}

		if (properties.containsKey(973406238L))
		{
			this.generation = properties.get_Item(973406238L).getString();
		}

		if (properties.containsKey(977600542L))
		{
			this.displayNamePrefix = properties.get_Item(977600542L).getString();
		}

		if (properties.containsKey(974192670L))
		{
			this.surname = properties.get_Item(974192670L).getString();
		}

		if (properties.containsKey(977535006L))
		{
			this.middleName = properties.get_Item(977535006L).getString();
		}

		if (properties.containsKey(973471774L))
		{
			this.givenName = properties.get_Item(973471774L).getString();
		}

		if (properties.containsKey(973733918L))
		{
			this.initials = properties.get_Item(973733918L).getString();
		}

		if (properties.containsKey(805371934L))
		{
			this.displayName = properties.get_Item(805371934L).getString();
		}

		// 2147811358 is 0x8005001E, which is named ID 0x8005 with a string type.
		if (properties.containsKey(2147811358L))
		{
			this.fileUnder = properties.get_Item(2147811358L).getString();
		}

		// 2147876867 is 0x80060003, and type 3 is a 32-bit integer, which matches the getInt32
		// read.
		if (properties.containsKey(2147876867L))
		{
			this.fileUnderId = (long)properties.get_Item(2147876867L).getInt32();
		}
	}

	MapiContactNamePropertySet(PropertyList properties)
	{
		if (properties.containsName(""))
		{
			// Parts are taken by position: 0 surname, 1 given, 2 middle, 3 prefix, 4 generation.
			// For example, "Lee;Ann" sets only the surname and given name, and the other fields
			// stay null.
			String[] nameParts = PropertyEntry.splitSemicolons(properties.getByName("").getDecodedValue());

			if (nameParts.length > 0)
			{
				this.setSurname(nameParts[0]);
			}

			if (nameParts.length > 1)
			{
				this.setGivenName(nameParts[1]);
			}

			if (nameParts.length > 2)
			{
				this.setMiddleName(nameParts[2]);
			}

			if (nameParts.length > 3)
			{
				this.setDisplayNamePrefix(nameParts[3]);
			}

			if (nameParts.length > 4)
			{
				this.setGeneration(nameParts[4]);
			}
		}

		if (properties.containsName(""))
		{
			this.setDisplayName(properties.getByName("").getValueText());
		}

		if (properties.containsName(com.aspose.email.EncodedStrings.decode(new byte[]{})))
		{
			this.setNickname(properties.getByName(com.aspose.email.EncodedStrings.decode(new byte[]{})).getDecodedValue());
		}

		if (properties.containsName(com.aspose.email.EncodedStrings.decode(new byte[]{})))
		{
			this.setFileUnder(properties.getByName(com.aspose.email.EncodedStrings.decode(new byte[]{})).getDecodedValue());
		}

		this.fileUnderId = 4294967293L;
	}

	/** 
	 Rewrites the set of properties represented by this object into an output <see cref="PropertyList"/>.
	 
	 @param properties The property list to rewrite.
	*/
	final void writeToProperties(PropertyList properties)
	{
		MessageValidator.requireNonNull(properties, com.aspose.email.EncodedStrings.decode(new byte[]{}));

		// The array order matches the positions the PropertyList constructor parses, so a written
		// name reads back into the same fields.
		String[] nameParts = new String[]
			{
				this.getSurname(),
				this.getGivenName(),
				this.getMiddleName(),
				this.getDisplayNamePrefix(),
				this.getGeneration(),
			};
		PropertyEntry newNameProperty = new PropertyEntry();
		newNameProperty.setValue("");
		newNameProperty.setDecodedValue(PropertyEntry.joinSemicolons(nameParts));
		// The entry is stored under its own value, so the key and the value set just above must
		// stay the same.
		properties.setByName(newNameProperty.getValue(), newNameProperty);

		// An empty display name writes no entry at all, rather than an empty one.
		if (!StringHelper.isNullOrEmpty(this.getDisplayName()))
		{
			PropertyEntry newDisplayNameProperty = new PropertyEntry();
			newDisplayNameProperty.setValue("");
			newDisplayNameProperty.setDecodedValue(this.getDisplayName());
			properties.setByName(newDisplayNameProperty.getValue(), newDisplayNameProperty);
		}

		// This resets the ID on this object; the ID itself is never written to the list.
		this.fileUnderId = 4294967293L;

		if (!StringHelper.isNullOrEmpty(this.getNickname()))
		{
			PropertyEntry newNicknameProperty = new PropertyEntry();
			newNicknameProperty.setValue(com.aspose.email.EncodedStrings.decode(new byte[]{}));
			newNicknameProperty.setDecodedValue(this.getNickname());
			// The nickname is appended with addItem, while the other entries go through setByName.
			properties.addItem(newNicknameProperty);
		}
	}

	/** 
	 Rewrites the set of properties represented by this object into MAPI message.
	 
	 @param message Target MAPI message to rewrite properties into.
	*/
	final void writeToMessage(MapiMessage message)
	{
		// The encoder is used only for the file-under bytes; the string properties above it go
		// through MapiPropertyHelper.
		com.aspose.email.internal.text.AsciiEncoder encoder = message.getEncoder();
		boolean toUnicode = message.isStoreUnicodeOk();
		// 0x1F marks a Unicode string and 30 (0x1E) an 8-bit string; adding the type to a tag
		// whose low word is zero gives the full tag, for example 0x3A4F0000 + 0x1F = 0x3A4F001F.
		int typeBase = toUnicode ? 0x1F : 30;
		MapiPropertyHelper.setBytesProperty(0x3A4F0000 + typeBase, this.nickname, message);
		MapiPropertyHelper.setBytesProperty(0x3A050000 + typeBase, this.generation, message);
		MapiPropertyHelper.setBytesProperty(0x3A450000 + typeBase, this.displayNamePrefix, message);
		MapiPropertyHelper.setBytesProperty(0x3A110000 + typeBase, this.surname, message);
		MapiPropertyHelper.setBytesProperty(0x3A440000 + typeBase, this.middleName, message);
		MapiPropertyHelper.setBytesProperty(0x3A060000 + typeBase, this.givenName, message);
		MapiPropertyHelper.setBytesProperty(0x3A0A0000 + typeBase, this.initials, message);
		MapiPropertyHelper.setBytesProperty(0x30010000 + typeBase, displayName, message);

		// This reads the field directly rather than getFileUnder, so a file-under that was never
		// set or computed is not written.
		if (!StringHelper.isNullOrEmpty(fileUnder))
		{
			// 32773 and 32774 are 0x8005 and 0x8006, the same named IDs the message constructor
			// reads.
			message.setNamedProperty(toUnicode ? 31 : 30, encoder.getBytes(fileUnder), 32773L, KnownPropertySets.address.getId());
			// Type 3 is written with the bytes of a fixed 64-bit value, not with this.fileUnderId.
			message.setNamedProperty(3, BitConverter.getBytesInt64(4294967293L), 32774L, KnownPropertySets.address.getId());
		}
	}

	private String computeFileUnder()
	{
		// The pattern is "surname, given middle" with spaces and commas trimmed from both ends.
		// For example, "Lee", "Ann", "" gives "Lee, Ann", and an empty surname gives just "Ann".
		String nameFromComponents = StringHelper.trim(StringHelper.concat(new String[] { this.getSurname(), ", ", this.getGivenName(), " ", this.getMiddleName() }), new char[] { ' ', ',' });
		// The display name is used only when the name parts together produce empty text.
		if (StringHelper.isNullOrEmpty(nameFromComponents) && !StringHelper.isNullOrEmpty(this.getDisplayName()))
		{
			// A display name that already contains a comma is taken to be in file-under form and
			// is returned unchanged.
			if (StringHelper.indexOf(this.getDisplayName(), ',') >= 0)
			{
				return this.getDisplayName();
			}
			else
			{
				String[] displayNameParts = StringHelper.split(this.getDisplayName(), new char[] {  }, (short)1);
				int partsN = displayNameParts.length;
				String name = StringHelper.trim(displayNameParts[partsN - 1]);
				if (partsN > 1)
				{
					// The last part moves to the front followed by a comma, and the other parts
					// are then added in order with spaces. For example, parts "Ann" and "Lee" give
					// "Lee, Ann".
					name = StringHelper.concat(new String[] { name, "," });
					for (int i = 0; i < partsN - 1; ++i)
					{
						name = StringHelper.concat(new String[] { name, " ", displayNameParts[i] });
					}
				}
				return name;
			}
		}
		return nameFromComponents;
	}
}
