/*
 * Holds a contact's personal details and moves them between three forms: a MAPI message, a bare
 * MAPI property collection and a vCard field collection. Each source has its own constructor that
 * fills the fields, and public getters and setters let callers edit them. writeProperties and
 * writeToMessage then write the values back out as vCard fields or message properties. A field
 * that a source lacks stays null, while gender and bodyType stay 0. The message path resolves
 * named properties through the message, while the collection path looks them up by fixed full
 * tags.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

/** 
 <p>Provides personal infomation about a contact.</p>
*/
public final class MapiContactPersonalInfoPropertySet
{
	private String hobbies;
	private String spouseName;
	private String language;
	private String personalHomePage;
	private String notes;
	/**
	 * Records which body form notes came from in the message constructor: 0 for getBody, 1 for
	 * getBodyHtml, 2 for getBodyRtf; other constructors leave it at 0.
	 */
	private int bodyType = 0;
	private String location;
	private String instantMessagingAddress;
	private String organizationalIdNumber;
	private String customerId;
	private String governmentIdNumber;
	private String freeBusyLocation;
	private String account;
	private String html;
	private String businessHomePage;
	private String ftpSite;
	private String computerNetworkName;
	/**
	 * 0 means unset; readGender and the vCard constructor only ever produce 0, 1 or 2, and both
	 * writers skip 0.
	 */
	private int gender;
	private String referredByName;
	/**
	 * Stays null unless a source has at least one entry, so an empty multi-value property also
	 * leaves it null rather than an empty array.
	 */
	private String[]  children;
	
	/**
	 * Leaves every string field and children null, and gender and bodyType at 0.
	 */
	public MapiContactPersonalInfoPropertySet()
	{
	
	}

	MapiContactPersonalInfoPropertySet(MapiMessage msg)
	{
		// The message is checked before any property is read, so a null argument fails here
		// instead of partway through filling fields.
		ArgumentGuard.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
		hobbies = msg.tryGetPropertyString(977469470L);
		spouseName = msg.tryGetPropertyString(977797150L);
		language = msg.tryGetPropertyString(973864990L);
		personalHomePage = msg.tryGetPropertyString(978321438L);
	
		bodyType = msg.getBodyType();
		// A body type other than 0, 1 or 2 leaves notes null, though bodyType still keeps that
		// value.
		switch (bodyType)
		{
			case 0:
				notes = msg.getBody();
				break;
			case 1:
				notes = msg.getBodyHtml();
				break;
			case 2:
				notes = msg.getBodyRtf();
				break;
		}
		location = msg.tryGetPropertyString(973930526L);
		// Named properties are resolved through the message to the tag they have in this message
		// before reading, unlike the collection constructor, which uses fixed tags.
		instantMessagingAddress = msg.tryGetPropertyString(msg.getNamedPropertyTag(32866/*0x8062*/));
		organizationalIdNumber = msg.tryGetPropertyString(974127134L);
		customerId = msg.tryGetPropertyString(977928222L);
		governmentIdNumber = msg.tryGetPropertyString(973537310L);
		freeBusyLocation = msg.tryGetPropertyString(msg.getNamedPropertyTag(32984/*0x80D8*/));
		account = msg.tryGetPropertyString(973078558L);
		html = msg.tryGetPropertyString(msg.getNamedPropertyTag(32811/*0x802B*/));
		businessHomePage = msg.tryGetPropertyString(978386974L);
		ftpSite = msg.tryGetPropertyString(978059294L);
		computerNetworkName = msg.tryGetPropertyString(977862686L);
		// readGender collapses anything other than a readable 1 or 2 to 0.
		gender = readGender(msg);
		referredByName = msg.tryGetPropertyString(977731614L);

		// If the first children tag is missing, the tag one higher is tried, which is the same
		// one-step offset writeToMessage adds when the message stores Unicode.
		MapiProperty property = msg.getProperties().get_Item(978849822L);
		if (property == null)
		{
			property = msg.getProperties().get_Item(978849823L);
		}

		// Each multi-value entry becomes one array slot through toString, so two entries give an
		// array of length 2 in the same order.
		if (property != null && property.getMVEntries().size() > 0)
		{
			children = new String[property.getMVEntries().size()];
			for (int i = 0; i < property.getMVEntries().size(); i++)
			{
				children[i] = property.getMVEntries().get_Item(i).toString();
			}
		}
	}
	
	/**
	 * Each field is set only when its tag is present, using the property's toString; notes are not
	 * read here, so notes stays null and bodyType stays 0.
	 */
	public MapiContactPersonalInfoPropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(977469470L))
		{
			hobbies = properties.get_Item(977469470L).toString();
		}
		if (properties.containsKey(977797150L))
		{
			spouseName = properties.get_Item(977797150L).toString();
		}
		if (properties.containsKey(973864990L))
		{
			language = properties.get_Item(973864990L).toString();
		}
		if (properties.containsKey(978321438L))
		{
			personalHomePage = properties.get_Item(978321438L).toString();
		}
		if (properties.containsKey(973930526L))
		{
			location = properties.get_Item(973930526L).toString();
		}
		// Named properties use fixed full tags here, with the named id in the high half and the
		// string type in the low half, as the inline hex shows.
		if (properties.containsKey(2153906206L/*0x8062001EL*/))
		{
			instantMessagingAddress = properties.get_Item(2153906206L/*0x8062001EL*/).toString();
		}
		if (properties.containsKey(974127134L))
		{
			organizationalIdNumber = properties.get_Item(974127134L).toString();
		}
		if (properties.containsKey(977928222L))
		{
			customerId = properties.get_Item(977928222L).toString();
		}
		if (properties.containsKey(973537310L))
		{
			governmentIdNumber = properties.get_Item(973537310L).toString();
		}
		if (properties.containsKey(2161639454L/*0x80D8001EL*/))
		{
			freeBusyLocation = properties.get_Item(2161639454L/*0x80D8001EL*/).toString();
		}
		if (properties.containsKey(973078558L))
		{
			account = properties.get_Item(973078558L).toString();
		}
		if (properties.containsKey(2150301726L/*0x802B001EL*/))
		{
			html = properties.get_Item(2150301726L/*0x802B001EL*/).toString();
		}
		if (properties.containsKey(978386974L))
		{
			businessHomePage = properties.get_Item(978386974L).toString();
		}
		if (properties.containsKey(978059294L))
		{
			ftpSite = properties.get_Item(978059294L).toString();
		}
		if (properties.containsKey(977862686L))
		{
			computerNetworkName = properties.get_Item(977862686L).toString();
		}
		if (properties.containsKey(978124802L))
		{
			// The short is stored as-is, so unlike readGender this path does not limit gender to
			// 0, 1 or 2.
			gender = properties.get_Item(978124802L).getShort();
		}
		if (properties.containsKey(977731614L))
		{
			referredByName = properties.get_Item(977731614L).toString();
		}

		// get_Item is checked for null instead of containsKey, and only this one tag is tried,
		// with no fallback to the tag one higher.
		MapiProperty property = properties.get_Item(978849822L);

		if (property != null && property.getMVEntries().size() > 0)
		{
			children = new String[property.getMVEntries().size()];
			for (int i = 0; i < property.getMVEntries().size(); i++)
			{
				children[i] = property.getMVEntries().get_Item(i).toString();
			}
		}
	}

    static 
    {
    	// Builds the two home page labels: index 0 marks a business page and index 1 a personal
    	// page in the vCard constructor's switch; a simple assignment in a static block may come
    	// before the field's declaration.
    	homePageLabels = new com.aspose.email.internal.collections.CategoryMapping
        (
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
        );
    }

    private final static com.aspose.email.internal.collections.CategoryMapping homePageLabels;


	/**
	 * Fills fields through the setters; several field names can feed one field, and each later
	 * match overwrites an earlier one.
	 */
	MapiContactPersonalInfoPropertySet(VCardFieldCollection properties)
	{
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setHobbies(properties.getByName(StringDecoder.decode(new byte[]{})).getValue());
		}

		// Second name for hobbies; when both names are present, this later check wins.
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setHobbies(properties.getByName(StringDecoder.decode(new byte[]{})).getValue());
		}

		// Four checks feed spouseName in turn; the last one whose name is present decides the
		// value.
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(properties.getByName(StringDecoder.decode(new byte[]{})).getValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(properties.getByName(StringDecoder.decode(new byte[]{})).getValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(properties.getByName(StringDecoder.decode(new byte[]{})).getValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(properties.getByName(StringDecoder.decode(new byte[]{})).getValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			// Six replacements run innermost first: one sequence is removed, one becomes the
			// platform newline, then four map to '.', ',', ':' and ';'. The order matters because
			// each step works on the output of the one before.
			setNotes(
				StringHelper.replace(
					StringHelper.replace(
						StringHelper.replace(
							StringHelper.replace(
								StringHelper.replace(
									StringHelper.replace(properties.getByName(StringDecoder.decode(new byte[]{})).getValue(),
										StringDecoder.decode(new byte[]{}), StringHelper.EMPTY),
									StringDecoder.decode(new byte[]{}), com.aspose.email.internal.b.Environment.getNewLine()
								),
								StringDecoder.decode(new byte[]{}), "."),
							StringDecoder.decode(new byte[]{}), ","),
						StringDecoder.decode(new byte[]{}), ":"),
					StringDecoder.decode(new byte[]{}), ";")
			);
		}

		// Two names feed the instant messaging address; when both are present, the second wins.
		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setInstantMessagingAddress(properties.getByName(StringDecoder.decode(new byte[]{})).getValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			setInstantMessagingAddress(properties.getByName(StringDecoder.decode(new byte[]{})).getValue());
		}

		if (properties.containsName(StringDecoder.decode(new byte[]{})))
		{
			// Any present gender field sets gender to 2 or 1 and never leaves it at 0; only a
			// value starting with the decoded prefix gives 2.
			if (StringHelper.startsWith(properties.getByName(StringDecoder.decode(new byte[]{})).getValue(), StringDecoder.decode(new byte[]{}), (short)5))
			{
				setGender(2);
			}
			else
			{
				setGender(1);
			}
		}

		VCardField[] fields = properties.getAllByName(StringDecoder.decode(new byte[]{}));
		// getAllByName may return null when no field has that name, so the loop is skipped.
		if (fields != null)
		{
			for (VCardField field : fields)
			{
				// A field without extensions is skipped entirely, so its value never reaches
				// either home page.
				if (field.getExtensions() == null)
				{
					continue;
				}

				boolean isPersonal = false;
				boolean isBusiness = false;
                // Every value is lowercased and matched against the labels; both flags can become
                // true, so one field can fill both pages.
                for(String item : VCardFieldHelper.getValues(field)) {
                    switch (homePageLabels.indexOf(StringHelper.toLowerInvariant(item)))
                    {
                        case 0:
                            isBusiness = true;
                            break;
                        case 1:
                            isPersonal = true;
                            break;
                    }
                }

				if (isPersonal)
				{
					setPersonalHomePage(field.getValue());
				}

				if (isBusiness)
				{
					setBusinessHomePage(field.getValue());
				}

				// Unlabelled fields fill the business page first: fields A, B and C give business
				// A, then personal B, then personal C replacing B. If A is empty, B still goes to
				// business.
				if (!isBusiness && !isPersonal)
				{
					// Fill the business page first, then the personal one
					if (StringHelper.isNullOrEmpty(getBusinessHomePage()))
					{
						setBusinessHomePage(field.getValue());
					}
					else
					{
						setPersonalHomePage(field.getValue());
					}
				}
			}
		}
    }

	/** 
	 Gets a name of spouse of the contact.
	*/ 
	public final String getSpouseName()
	{
		return spouseName;
	}

	public final void setSpouseName(String value)
	{
		spouseName = value;
	}

	/** 
	 Gets URL of contact's personal home page.
	*/ 
	public final String getPersonalHomePage()
	{
		return personalHomePage;
	}

	public final void setPersonalHomePage(String value)
	{
		personalHomePage = value;
	}

	/** 
	 Gets the language of the contact.
	*/ 
	public final String getLanguage()
	{
		return language;
	}

	public final void setLanguage(String value)
	{
		language = value;
	}

	/** 
	 Gets notes of the contact.
	*/ 
	public final String getNotes()
	{
		return notes;
	}

	public final void setNotes(String value)
	{
		notes = value;
	}

	/**
	 * Package-private so only callers inside the package can read or change the body type that the
	 * message constructor recorded.
	 */
	final int getBodyType()
	{
		return bodyType;
	}

	final void setBodyType(int value)
	{
		bodyType = value;
	}

	/** 
	 Gets personal hobbies of the contact.
	*/ 
	public final String getHobbies()
	{
		return hobbies;
	}

	public final void setHobbies(String value)
	{
		hobbies = value;
	}

	/** 
	 Gets contact's location.
	*/ 
	public final String getLocation()
	{
		return location;
	}

	public final void setLocation(String value)
	{
		location = value;
	}

	/** 
	 Gets a instant messaging address of the contact.
	*/ 
	public final String getInstantMessagingAddress()
	{
		return instantMessagingAddress;
	}

	public final void setInstantMessagingAddress(String value)
	{
		instantMessagingAddress = value;
	}

	/** 
	 Gets an Organizational ID number of the contact.
	*/ 
	public final String getOrganizationalIdNumber()
	{
		return organizationalIdNumber;
	}

	public final void setOrganizationalIdNumber(String value)
	{
		organizationalIdNumber = value;
	}

	/** 
	 Gets a customer id of the contact.
	*/ 
	public final String getCustomerId()
	{
		return customerId;
	}

	public final void setCustomerId(String value)
	{
		customerId = value;
	}

	/** 
	 Gets a governemnt id number of the contact.
	*/ 
	public final String getGovernmentIdNumber()
	{
		return governmentIdNumber;
	}

	public final void setGovernmentIdNumber(String value)
	{
		governmentIdNumber = value;
	}

	/** 
	 Gets a location about contact's schedule.
	*/ 
	public final String getFreeBusyLocation()
	{
		return freeBusyLocation;
	}

	public final void setFreeBusyLocation(String value)
	{
		freeBusyLocation = value;
	}

	/** 
	 Gets a name of user's account on the server.
	*/ 
	public final String getAccount()
	{
		return account;
	}

	public final void setAccount(String value)
	{
		account = value;
	}

	/** 
	 Gets an html text of the contact.
	*/ 
	public final String getHtml()
	{
		return html;
	}

	public final void setHtml(String value)
	{
		html = value;
	}

	/** 
	 Gets a business related URL of contact's home page.
	*/ 
	public final String getBusinessHomePage()
	{
		return businessHomePage;
	}

	public final void setBusinessHomePage(String value)
	{
		businessHomePage = value;
	}

	/** 
	 Gets a contact's business FTP site.
	*/ 
	public final String getFtpSite()
	{
		return ftpSite;
	}

	public final void setFtpSite(String value)
	{
		ftpSite = value;
	}

	/** 
	 Gets a name of computer network of the contact.
	*/ 
	public final String getComputerNetworkName()
	{
		return computerNetworkName;
	}

	public final void setComputerNetworkName(String value)
	{
		computerNetworkName = value;
	}

	/** 
	 Gets the gender of the user.
	*/ 
	public final int getGender()
	{
		return gender;
	}

	public final void setGender(int value)
	{
		gender = value;
	}

	/** 
	 Gets a name of the person refered by this contact.
	*/ 
	public final String getReferredByName()
	{
		return referredByName;
	}

	public final void setReferredByName(String value)
	{
		referredByName = value;
	}

	/** 
	 Gets the children of a contact.
	*/ 
	public final String[] getChildren()
	{
		return children;
	}

	public final void setChildren(String[] value)
	{
		children = value;
	}


	/**
	 * Appends vCard fields only for non-empty values, in a fixed order; language, location, the id
	 * numbers, account, html, FTP site, network name, referrer and children are not written on
	 * this path.
	 */
	final void writeProperties(VCardFieldCollection properties)
	{
		if (!StringHelper.isNullOrEmpty(getInstantMessagingAddress()))
		{
			VCardField field = new VCardField();
			field.setName(StringDecoder.decode(new byte[]{}));
			field.setValue(getInstantMessagingAddress());
			properties.addItem(field);
		}

		if (!StringHelper.isNullOrEmpty(getPersonalHomePage()))
		{
			VCardField field = new VCardField();
			field.setName(StringDecoder.decode(new byte[]{}));
			// The parameter list is what tells the personal and business home page fields apart,
			// since they share one field name.
			field.setParameterList(StringDecoder.decode(new byte[]{}));
			field.setValue(getPersonalHomePage());
			properties.addItem(field);
		}

		if (!StringHelper.isNullOrEmpty(getBusinessHomePage()))
		{
			VCardField field = new VCardField();
			field.setName(StringDecoder.decode(new byte[]{}));
			field.setParameterList(StringDecoder.decode(new byte[]{}));
			field.setValue(getBusinessHomePage());
			properties.addItem(field);
		}

		if (!StringHelper.isNullOrEmpty(getSpouseName()))
		{
			VCardField field = new VCardField();
			field.setName(StringDecoder.decode(new byte[]{}));
			field.setValue(getSpouseName());
			properties.addItem(field);
		}

		if (!StringHelper.isNullOrEmpty(getHobbies()))
		{
			VCardField field = new VCardField();
			field.setName(StringDecoder.decode(new byte[]{}));
			field.setValue(getHobbies());
			properties.addItem(field);
		}

		// Gender 0 is skipped; any other value is written as the name of the matching
		// MapiContactGender constant.
		if (getGender() != 0)
		{
			VCardField field = new VCardField();
			field.setName(StringDecoder.decode(new byte[]{}));
			field.setValue(EnumExtensions.toString(MapiContactGender.class, getGender()));
			properties.addItem(field);
		}

		if (!StringHelper.isNullOrEmpty(getFreeBusyLocation()))
		{
			VCardField field = new VCardField();
			field.setName(StringDecoder.decode(new byte[]{}));
			field.setValue(getFreeBusyLocation());
			properties.addItem(field);
		}

		if (!StringHelper.isNullOrEmpty(getNotes()))
		{
			VCardField field = new VCardField();
			field.setName(StringDecoder.decode(new byte[]{}));
			// The notes field is the only one here given an explicit encoding type, set to 0.
			field.setEncodingType(0);
			field.setValue(getNotes());
			properties.addItem(field);
		}
	}

	/**
	 * String properties go through setBinaryProperty, named ones through addNamedProperty only
	 * when non-empty, gender only when it is 1 or 2, and children only when non-empty; notes and
	 * bodyType are not written.
	 */
	final void writeToMessage(MapiMessage message)
	{
		ArgumentGuard.requireNonNull(message, StringDecoder.decode(new byte[]{}));

		com.aspose.email.internal.text.EncodingProvider p = message.getStringEncoding();
		//Store unicode strings?
		int unicodeDiff = message.isStoreUnicodeOk() ? 1 : 0;

		// Each tag is offset by unicodeDiff: 977469470 stays as it is for a message without
		// Unicode storage and becomes 977469471 with it.
		MapiContactHelper.setBinaryProperty(977469470L + unicodeDiff, hobbies, message);
		MapiContactHelper.setBinaryProperty(977797150L + unicodeDiff, spouseName, message);
		MapiContactHelper.setBinaryProperty(973864990L + unicodeDiff, language, message);
		MapiContactHelper.setBinaryProperty(978321438L + unicodeDiff, personalHomePage, message);
		MapiContactHelper.setBinaryProperty(973930526L + unicodeDiff, location, message);
		MapiContactHelper.setBinaryProperty(977862686L + unicodeDiff, computerNetworkName, message);
		MapiContactHelper.setBinaryProperty(973078558L + unicodeDiff, account, message);
		MapiContactHelper.setBinaryProperty(978386974L + unicodeDiff, businessHomePage, message);
		MapiContactHelper.setBinaryProperty(978059294L + unicodeDiff, ftpSite, message);
		MapiContactHelper.setBinaryProperty(977731614L + unicodeDiff, referredByName, message);
		MapiContactHelper.setBinaryProperty(974127134L + unicodeDiff, organizationalIdNumber, message);
		MapiContactHelper.setBinaryProperty(977928222L + unicodeDiff, customerId, message);
		MapiContactHelper.setBinaryProperty(973537310L + unicodeDiff, governmentIdNumber, message);

		//String property type: unicode or 8-bit
		int contactId = ((unicodeDiff == 1)? 31 : 30);

		//Properties with PT_NAMED type
		if (!StringHelper.isNullOrEmpty(instantMessagingAddress))
		{
			// The value is encoded with the message's own string encoding, and contactId is 31 or
			// 30 to match the tag offset used above.
			message.addNamedProperty(contactId, p.getBytes(instantMessagingAddress), 32866L/*0x8062*/, PropertySetIds.CONTACT.toGuid());
		}

		if (!StringHelper.isNullOrEmpty(freeBusyLocation))
		{
			message.addNamedProperty(contactId, p.getBytes(freeBusyLocation), 32984L/*0x80D8*/, PropertySetIds.CONTACT.toGuid());
		}

		if (!StringHelper.isNullOrEmpty(html))
		{
			message.addNamedProperty(contactId, p.getBytes(html), 32811L/*0x802B*/, PropertySetIds.CONTACT.toGuid());
		}

		// Any gender value other than 1 or 2, including 0, writes no gender property at all.
		if (gender == 2)
		{
			message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 2L));
		}
		else if (gender == 1)
		{
			message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 1L));
		}

		// The array is copied into a List so it can be stored as one multi-value property under
		// the children tag plus unicodeDiff.
		if (children != null && children.length > 0)
		{
			List<String> c = new List<String>();

			for (String child : children)
			{
				c.addItem(child);
			}

			message.setProperty(new MapiProperty(978849822L + unicodeDiff, c));
		}
	}

	/**
	 * Returns 1 or 2 only when the Int32 read succeeds with that exact value; a missing property
	 * or another value, such as 3, gives 0. The one-element array receives the out value.
	 */
	private int readGender(MapiMessage message)
	{
		int[] propValue = new int[] { 0 };
		boolean val = message.tryGetPropertyInt32(978124802L, propValue);
		int genderValue = propValue[0];
		if (val)
		{
			if (genderValue == 1)
			{
				return 1;
			}
			if (genderValue == 2)
			{
				return 2;
			}
		}

		return 0;
	}
}
