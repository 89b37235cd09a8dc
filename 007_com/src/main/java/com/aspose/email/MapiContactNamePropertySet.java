/*
 * Holds the name strings of a contact plus a file-under text and a numeric file-under id, and
 * moves them between a MapiMessage, a MapiPropertyCollection, a VCardPropertyList and explicit
 * given, middle and surname parts. Each constructor fills fields from one source, and the
 * accessors read and write them directly, except getFileUnder, which computes and caches a value
 * when none is stored. saveToMessage writes the fields as string properties whose type follows the
 * store's Unicode support, and addContactItems writes them as vCard properties. The file-under id
 * gets the same constant from the vCard constructor, from addContactItems, and from the message
 * constructor when the id is absent.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;

/** 
 A container for the update-able name properties of a contact.
*/
public final class MapiContactNamePropertySet
{
    private String nickname; // [MS-OXOCNTC] PidTagNickname PT_UNICODE PT_STRING8
    private String generation; // [MS-OXOCNTC] PidTagGeneration PT_UNICODE PT_STRING8
    private String displayNamePrefix; // [MS-OXOCNTC] PidTagDisplayNamePrefix PT_UNICODE PT_STRING8
    private String surname; // [MS-OXOCNTC] PidTagSurname PT_UNICODE PT_STRING8
    private String middleName; // [MS-OXOCNTC] PidTagMiddleName PT_UNICODE PT_STRING8
    private String givenName; // [MS-OXOCNTC] PidTagGivenName PT_UNICODE PT_STRING8
    private String initials; // [MS-OXOCNTC] PidTagInitials PT_UNICODE PT_STRING8
    private String displayName; // [MS-OXOCNTC] PidTagDisplayName PT_UNICODE PT_STRING8
    private String fileUnder; // [MS-OXOCNTC] PidLidFileUnder PT_UNICODE PT_STRING8
    /**
     * Read through getInt32 but typed long; the constant 4294967293L assigned elsewhere lies
     * outside the int range.
     */
    private long fileUnderId; // [MS-OXOCNTC] PidLidFileUnderId PT_LONG

	public MapiContactNamePropertySet()
	{
	}
	
	/** 
	 Initializes an instance with the following pieces of name information: <paramref name="givenName"/>, <paramref name="middleName"/>, and <paramref name="surname"/>.
	 @param givenName 
	 @param middleName 
	 @param surname The last name of the contact, such as <c>Smith</c>.
	*/
	public MapiContactNamePropertySet(String givenName, String middleName, String surname)
	{
            // The three parts are stored as given, null included, before the two derived values
            // are built from them.
            this.givenName = givenName;
            this.middleName = middleName;
            this.surname = surname;
		
            // Given and middle names go through their own format pattern only when non-empty and
            // become the empty string otherwise, while the surname is passed as is. Because
            // fileUnder is set here, getFileUnder returns this value rather than computing one.
            setFileUnder(StringHelper.format(StringDecoder.decode(new byte[]{}), 
		new Object[] { surname, (StringHelper.isNullOrEmpty(givenName)) ? StringHelper.EMPTY : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { givenName }), (StringHelper.isNullOrEmpty(middleName)) ? StringHelper.EMPTY : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { middleName }) }));
            // Here all three parts, the surname too, are optional; an empty part contributes the
            // empty string.
            setDisplayName(StringHelper.format(StringDecoder.decode(new byte[]{}), 
		new Object[] { (StringHelper.isNullOrEmpty(givenName)) ? StringHelper.EMPTY : givenName, (StringHelper.isNullOrEmpty(middleName)) ? StringHelper.EMPTY : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { middleName }), (StringHelper.isNullOrEmpty(surname)) ? StringHelper.EMPTY : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { surname }) }));
	}
	
	/** 
	 Initializes an instance with information from a MapiMessage
	*/
	MapiContactNamePropertySet(MapiMessage message)
	{
		// A null message is rejected before any property is read.
		Checks.checkNotNull(message, StringDecoder.decode(new byte[]{}));
		
		// Standard properties use fixed tags; only fileUnder and its id go through
		// getNamedPropertyTag, which maps a named id to this message's tag.
		nickname = message.tryGetPropertyString(978255902L);
		generation = message.tryGetPropertyString(973406238L);
		displayNamePrefix = message.tryGetPropertyString(977600542L);
		surname = message.tryGetPropertyString(974192670L);
		middleName = message.tryGetPropertyString(977535006L);
		givenName = message.tryGetPropertyString(973471774L);
		initials = message.tryGetPropertyString(973733918L);
		displayName = message.tryGetPropertyString(805371934L);
		fileUnder = message.tryGetPropertyString(message.getNamedPropertyTag(32773));
	
		// The id is read only when its resolved tag is in the collection; otherwise it gets the
		// same constant that the vCard path and addContactItems use.
		long fileUnderTag = message.getNamedPropertyTag(32774);
		if (message.getProperties().containsKey(fileUnderTag))
		{
			// getInt32 gives an int that widens to long here, so a negative stored value stays
			// negative.
			fileUnderId = message.getProperties().get_Item(fileUnderTag).getInt32();
		}
		else
		{
			fileUnderId = 4294967293L;
		}
	}

	MapiContactNamePropertySet(MapiPropertyCollection properties)
	{
		// Only keys present in the collection are copied; absent ones leave string fields null and
		// fileUnderId at zero.
		if (properties.containsKey(978255902L))
		{
			nickname = properties.get_Item(978255902L).getString();
		}
		if (properties.containsKey(973406238L))
		{
			generation = properties.get_Item(973406238L).getString();
		}
		if (properties.containsKey(977600542L))
		{
			displayNamePrefix = properties.get_Item(977600542L).getString();
		}
		if (properties.containsKey(974192670L))
		{
			surname = properties.get_Item(974192670L).getString();
		}
		if (properties.containsKey(977535006L))
		{
			middleName = properties.get_Item(977535006L).getString();
		}
		if (properties.containsKey(973471774L))
		{
			givenName = properties.get_Item(973471774L).getString();
		}
		if (properties.containsKey(973733918L))
		{
			initials = properties.get_Item(973733918L).getString();
		}
		if (properties.containsKey(805371934L))
		{
			displayName = properties.get_Item(805371934L).getString();
		}
		// Unlike the message constructor, fileUnder and its id are looked up here by fixed tags,
		// not through getNamedPropertyTag.
		if (properties.containsKey(2147811358L))
		{
			fileUnder = properties.get_Item(2147811358L).getString();
		}
		if (properties.containsKey(2147876867L))
		{
			fileUnderId = properties.get_Item(2147876867L).getInt32();
		}
	}
	
	/** 
	 Parses a VCardPropertyList for contact 'Name' properties.
	*/
	MapiContactNamePropertySet(VCardPropertyList list)
	{
		if (list.contains(""))
		{
			// The pieces from splitSemicolonList map in order to surname, given name, middle name,
			// prefix and generation; pieces past the fifth are ignored. For example, three pieces
			// set surname, given and middle name and leave prefix and generation null.
			String[] lastAndFirstName = VCardProperty.splitSemicolonList(list.getByName("").getDecodedValue());
			if (lastAndFirstName.length > 0)
			{
				setSurname(lastAndFirstName[0]);
			}
			if (lastAndFirstName.length > 1)
			{
				setGivenName(lastAndFirstName[1]);
			}
			if (lastAndFirstName.length > 2)
			{
				setMiddleName(lastAndFirstName[2]);
			}
			if (lastAndFirstName.length > 3)
			{
				setDisplayNamePrefix(lastAndFirstName[3]);
			}
			if (lastAndFirstName.length > 4)
			{
				setGeneration(lastAndFirstName[4]);
			}
		}
		
		if (list.contains(""))
		{
			setDisplayName(list.getByName("").getDecodedValue());
		}
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			setNickname(list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			setFileUnder(list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		// fileUnderId is set to the constant whatever the vCard holds.
		fileUnderId = 4294967293L;
	}
	
	public final String getNickname()
	{
		return nickname;
	}
	
	public final void setNickname(String value)
	{
		nickname = value;
	}
	
	public final String getGeneration()
	{
		return generation;
	}
	
	public final void setGeneration(String value)
	{
		generation = value;
	}
	
	public final String getDisplayNamePrefix()
	{
		return displayNamePrefix;
	}
	
	public final void setDisplayNamePrefix(String value)
	{
		displayNamePrefix = value;
	}
	
	public final String getSurname()
	{
		return surname;
	}
	
	public final void setSurname(String value)
	{
		surname = value;
	}
	
	public final String getMiddleName()
	{
		return middleName;
	}
	
	public final void setMiddleName(String value)
	{
		middleName = value;
	}
	
	public final String getGivenName()
	{
		return givenName;
	}
	
	public final void setGivenName(String value)
	{
		givenName = value;
	}
	
	public final String getInitials()
	{
		return initials;
	}
	
	public final void setInitials(String value)
	{
		initials = value;
	}
	
	public final String getDisplayName()
	{
		return displayName;
	}
	
	public final void setDisplayName(String value)
	{
		displayName = value;
	}
	
	public final String getFileUnder()
	{
            // Computed lazily from the name parts when not set.
            String value;
            // Only a null fileUnder triggers computeFileUnder, and the result is cached in the
            // field; an empty string is returned as is. A cached value is not refreshed when name
            // parts change later.
            if ((value = fileUnder) == null)
            {
                String computed;
                computed = computeFileUnder();
                value = computed;
                fileUnder = computed;
            }
            return value;

	}
	
	public final void setFileUnder(String value)
	{
		fileUnder = value;
	}
	
	public final long getFileUnderID()
	{
            return fileUnderId;
	}
	
	public final void setFileUnderID(long value)
	{
		// Stored only; saving to a message writes a fixed value instead.
		fileUnderId = value;
	}
	
	/** 
	 Writes information about contact name into a VCardPropertyList.
	*/
	final void addContactItems(VCardPropertyList list)
	{
		// A null list is rejected before anything is written.
		Checks.checkNotNull(list, StringDecoder.decode(new byte[]{}));
		
		// All five parts are joined even when null or empty, so each keeps its position and the
		// vCard constructor maps them back in the same order.
		String[] lastAndFirstName = new String[] {
			getSurname(),
			getGivenName(),
			getMiddleName(),
			getDisplayNamePrefix(),
			getGeneration() };
        	VCardProperty lastAndFirstProp = new VCardProperty();
		lastAndFirstProp.setName("");
		lastAndFirstProp.setDecodedValue(VCardProperty.joinValues(lastAndFirstName));
		// The structured name and the full name go in through setByName, while the nickname below
		// is appended with addItem.
		list.setByName(lastAndFirstProp.getName(), lastAndFirstProp);
		
		// The full-name property is written only for a non-empty display name.
		if (!StringHelper.isNullOrEmpty(getDisplayName()))
		{	
                    VCardProperty fullNameProp = new VCardProperty();
                    fullNameProp.setName("");
                    fullNameProp.setDecodedValue(getDisplayName());
                    list.setByName(fullNameProp.getName(), fullNameProp);
                }
		
		// Writing to a vCard also changes this object: fileUnderId is reset to the constant.
		fileUnderId = 4294967293L;
		
		if (!StringHelper.isNullOrEmpty(getNickname()))
		{
			VCardProperty nicknameProp = new VCardProperty();
			nicknameProp.setName(StringDecoder.decode(new byte[]{}));
			nicknameProp.setDecodedValue(getNickname());
			list.addItem(nicknameProp);
		}
	}
	
	/** 
	 Writes properties into a MapiMessage
	*/
	final void saveToMessage(MapiMessage message)
	{
        	TextEncoding encoding = message.getEncoding();
		// Adding 1 to a string tag turns PT_STRING8 into PT_UNICODE.
		int stringTypeOffset = (message.isStoreUnicodeOk()) ? 1 : 0;
		
		// With a Unicode store each tag gets 1 added; for example the nickname goes to 978255903L
		// instead of 978255902L.
		MailHelper.setStringProperty(978255902L + stringTypeOffset, nickname, message);
		MailHelper.setStringProperty(973406238L + stringTypeOffset, generation, message);
		MailHelper.setStringProperty(977600542L + stringTypeOffset, displayNamePrefix, message);
		MailHelper.setStringProperty(974192670L + stringTypeOffset, surname, message);
		MailHelper.setStringProperty(977535006L + stringTypeOffset, middleName, message);
		MailHelper.setStringProperty(973471774L + stringTypeOffset, givenName, message);
		MailHelper.setStringProperty(973733918L + stringTypeOffset, initials, message);
		MailHelper.setStringProperty(805371934L + stringTypeOffset, displayName, message);
		
		// The field is read directly, not through getFileUnder, so a value that was never set or
		// computed is not written, and neither is the id.
		if (!StringHelper.isNullOrEmpty(fileUnder))
		{
			// FileUnder is written as a Unicode or an 8-bit string, matching the store.
			message.setNamedProperty((stringTypeOffset == 1) ? 31 : 30, 
				encoding.getBytes(fileUnder), 
				32773L, 
				PropertySetIds.ADDRESS.toByteArray());
			// The id goes out only together with a non-empty fileUnder, as the 8 bytes from
			// getBytesInt64 under type 3.
			message.setNamedProperty(3, 
				BitConverter.getBytesInt64(4294967293L), 
				32774L, 
				PropertySetIds.ADDRESS.toByteArray());
		}
	}
	
	private String computeFileUnder()
	{
            // FileUnder is computed as "last, first middle"; when that is empty, it is
            // derived from the display name.

            String candidate = StringHelper.concat(new String[] { getSurname(), ", ", getGivenName(), " ", getMiddleName() });
            // Trimming spaces and commas from both ends drops separators left by empty parts:
            // surname Smith, given name John and an empty middle name give "Smith, John " and then
            // "Smith, John".
            candidate = StringHelper.trimChars(candidate, new char[] { ' ', ',' });

	    // A display name that already contains a comma is used as it is; otherwise
	    // its last word is moved to the front.
            if (StringHelper.isNullOrEmpty(candidate) && !StringHelper.isNullOrEmpty(getDisplayName()))
            {
                if (StringHelper.indexOf(getDisplayName(), ',') < 0)
                {
                    String[] words = StringHelper.split(getDisplayName(), new char[]{} , (short) 1);
                    // The last word, trimmed, leads; with more than one word a comma follows and
                    // the earlier words are appended in order, each after a space. For example
                    // words John, Q and Smith give "Smith, John Q".
                    int last = words.length - 1;
                    candidate = StringHelper.trim(words[last]);

                    if ( words.length > 1 )
                    {
                        candidate = StringHelper.concat(new String[] { candidate, "," });
                        for ( int i = 0; i < last; i++ )
                        {
                            candidate = StringHelper.concat(new String[] { candidate, " ", words[i] });
                        }
                    }
                }
                else
                {
                    candidate = getDisplayName();
                }
            }

            // The result is empty when the name parts and the display name are all empty.
            return candidate;
	}
}
