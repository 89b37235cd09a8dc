package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.Environment;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/** 
 Personal information properties of a MAPI contact.
*/
public final class MapiContactPersonalInfoPropertySet extends MapiContactPropertySet
{
	/** 
	 Spouse Name.
	*/
	private String spouseName;

	public MapiContactPersonalInfoPropertySet()
	{
	}

	/** 
	 Personal Home Page.
	*/
	private String personalHomePage;

	MapiContactPersonalInfoPropertySet(MapiMessageItemBase message)
	{
		ArgumentValidator.checkNotNull(message, StringDecoder.decode(new byte[]{}));

		this.message = message;

		// Read properties.
		this.hobbies = message.tryGetPropertyString(977469470L);

		this.spouseName = message.tryGetPropertyString(977797150L);

		this.language = message.tryGetPropertyString(973864990L);

		this.personalHomePage = message.tryGetPropertyString(978321438L);

		this.bodyType = message.getBodyType();
		switch (bodyType)
		{
			case 0:
				this.notes = message.getBody();
				break;
			case 1:
				this.notes = message.getBodyHtml();
				break;
			case 2:
				this.notes = message.getBodyRtf();
				break;
			default:
				break;
		}

		this.location = message.tryGetPropertyString(973930526L);

		instantMessagingAddress = message.tryGetPropertyString(message.resolveTagById(0X8062));

		organizationalIdNumber = message.tryGetPropertyString(974127134L);

		customerId = message.tryGetPropertyString(977928222L);

		governmentIdNumber = message.tryGetPropertyString(973537310L);

		freeBusyLocation = message.tryGetPropertyString(message.resolveTagById(0X80B8));

		account = message.tryGetPropertyString(973078558L);

		this.html = message.tryGetPropertyString(message.resolveTagById(0X803B));

		businessHomePage = message.tryGetPropertyString(978386974L);

		ftpSite = message.tryGetPropertyString(978059294L);

		computerNetworkName = message.tryGetPropertyString(977862686L);

		gender = readGender(message);

		referredByName = message.tryGetPropertyString(977731614L);

		// Read the 8-bit child names property, falling back to the Unicode one.
		MapiProperty childProperty = message.getProperties().get_Item(978849822L);
		if (childProperty == null)
		{
			childProperty = message.getProperties().get_Item(978849823L);
		}

		if (childProperty != null && childProperty.getMVEntries().size() > 0)
		{
			this.children = new String[childProperty.getMVEntries().size()];
			for (int x = 0; x < childProperty.getMVEntries().size(); x++)
			{
				this.children[x] = childProperty.getMVEntries().get_Item(x).toString();
			}
		}
	}

	/** 
	 Initializes a new instance of the {@link MapiContactPersonalInfoPropertySet} class.
	 
	 @param properties The properties list.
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
		if (properties.containsKey(2153906206L))
		{
			instantMessagingAddress = properties.get_Item(2153906206L).toString();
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
		if (properties.containsKey(2161639454L))
		{
			freeBusyLocation = properties.get_Item(2161639454L).toString();
		}
		if (properties.containsKey(973078558L))
		{
			account = properties.get_Item(973078558L).toString();
		}
		if (properties.containsKey(2150301726L))
		{
			html = properties.get_Item(2150301726L).toString();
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
			gender = properties.get_Item(978124802L).getShort();
		}
		if (properties.containsKey(977731614L))
		{
			referredByName = properties.get_Item(977731614L).toString();
		}

		MapiProperty childProperty = properties.get_Item(978849822L);
		if (childProperty != null && childProperty.getMVEntries().size() > 0)
		{
			this.children = new String[childProperty.getMVEntries().size()];
			for (int x = 0; x < childProperty.getMVEntries().size(); x++)
			{
				this.children[x] = childProperty.getMVEntries().get_Item(x).toString();
			}
		}
	}

	/** 
	 Initializes a new instance from a property entry list.
	 
	 @param properties The property entry list.
	*/
	MapiContactPersonalInfoPropertySet(MapiPropertyList properties)
	{
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			setHobbies(properties.get(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			setHobbies(properties.get(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(properties.get(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(properties.get(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(properties.get(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(properties.get(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			// Unescape the stored notes text.
			setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(properties.get(StringDecoder.decode(new byte[]{})).getDecodedValue(),
					StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), StringDecoder.decode(new byte[]{}), Environment.getNewLine()),
					StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}), ":"),
					StringDecoder.decode(new byte[]{}), ";"));
			if (HtmlDetector.isHtml(getNotes()))
			{
				setBodyType(1);
			}
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			setInstantMessagingAddress(properties.get(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			setInstantMessagingAddress(properties.get(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			if (StringHelper.areEqual(properties.get(StringDecoder.decode(new byte[]{})).getDecodedValue(),
					StringDecoder.decode(new byte[]{}), (short) 5))
			{
				setGender(2);
			}
			else
			{
				setGender(1);
			}
		}
		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			setChildren(StringHelper.split(properties.get(StringDecoder.decode(new byte[]{})).getDecodedValue(),
					new char[]{}, (short) 1));
		}
		else if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			setChildren(StringHelper.split(properties.get(StringDecoder.decode(new byte[]{})).getDecodedValue(), new char[]{},
					(short) 1));
		}

		// Sort home page entries by their type parameters.
		MapiPropertyEntry[] homePageEntries = properties.getAll(StringDecoder.decode(new byte[]{}));
		if (homePageEntries != null)
		{
			for (MapiPropertyEntry homePageEntry : homePageEntries)
			{
				if (homePageEntry.getParameters() != null)
				{
					boolean isBusiness = false;
					boolean isPersonal = false;
					for (String type : EntryTypeParser.getTypes(homePageEntry))
					{
						switch (homePageKeys.indexOf(StringHelper.toLower(type)))
						{
							case 0:
								isBusiness = true;
								break;
							case 1:
								isPersonal = true;
								break;
							default:
								break;
						}
					}
					if (isPersonal)
					{
						setPersonalHomePage(homePageEntry.getDecodedValue());
					}
					if (isBusiness)
					{
						setBusinessHomePage(homePageEntry.getDecodedValue());
					}
					if (!isBusiness && !isPersonal)
					{
						if (StringHelper.isNullOrEmpty(getBusinessHomePage()))
						{
							setBusinessHomePage(homePageEntry.getDecodedValue());
						}
						else
						{
							setPersonalHomePage(homePageEntry.getDecodedValue());
						}
					}
				}
			}
		}
	}

	/** 
	 Gets the spouse name.
	 
	 @return The spouse name
	*/
	public final String getSpouseName()
	{
		return this.<String>getStringProperty(977797150L, spouseName);
	}

	/** 
	 Sets the spouse name.
	 
	 @param value The value.
	*/
	public final void setSpouseName(String value)
	{
			String temp_String[] = {spouseName};
	this.setStringProperty(977797150L, value, temp_String);
	spouseName = temp_String[0];
	}

	/** 
	 Gets the personal home page.
	 
	 @return Personal home page.
	*/
	public final String getPersonalHomePage()
	{
		return this.<String>getStringProperty(978321438L, personalHomePage);
	}

	/** 
	 Sets the personal home page.
	 
	 @param value Personal home page.
	*/
	public final void setPersonalHomePage(String value)
	{
			String temp_String2[] = {personalHomePage};
	this.setStringProperty(978321438L, value, temp_String2);
	personalHomePage = temp_String2[0];
	}

	/** 
	 Language.
	*/
    private String language;

	/** 
	 Gets the language.
	 
	 @return Language of the contact
	*/
	public final String getLanguage()
	{
		return this.<String>getStringProperty(973864990L, language);
	}

	/** 
	 Sets the language.
	 
	 @param value Language of the contact
	*/
	public final void setLanguage(String value)
	{
			String temp_String3[] = {language};
	this.setStringProperty(973864990L, value, temp_String3);
	language = temp_String3[0];
	}

	/** 
	 Contact notes, read from the message body.
	*/
	private String notes;

	/** 
	 Gets the contact notes.
	 
	 @return Contact notes
	*/
	public final String getNotes()
	{
		return notes;
	}

	/** 
	 Sets the contact notes.
	 
	 @param value Contact notes
	*/
	public final void setNotes(String value)
	{
		notes = value;
	}

	// Body type of the notes, used to convert them when they are saved
	/** 
	 Message body type.
	*/
	private int bodyType = 0;

	/** 
	 Gets message body type.
	 
	 @return Message body type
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
	 Hobbies.
	*/
	private String hobbies;

	/** 
	 Gets hobbies.
	 
	 @return Hobbies, interests.
	*/
	public final String getHobbies()
	{
		return this.<String>getStringProperty(977469470L, hobbies);
	}

	/** 
	 Sets hobbies.
	 
	 @param value Hobbies, interests.
	*/
	public final void setHobbies(String value)
	{
			String temp_String4[] = {hobbies};
	this.setStringProperty(977469470L, value, temp_String4);
	hobbies = temp_String4[0];
	}

	/** 
	 Location.
	*/
    private String location;

	/** 
	 Gets the location.
	 
	 @return Location.
	*/
	public final String getLocation()
	{
		return this.<String>getStringProperty(973930526L, location);
	}

	/** 
	 Sets the location.
	 
	 @param value Location.
	*/
	public final void setLocation(String value)
	{
			String temp_String5[] = {location};
	this.setStringProperty(973930526L, value, temp_String5);
	location = temp_String5[0];
	}

	/** 
	 Instant messaging address.
	*/
    private String instantMessagingAddress;

	/** 
	 Gets the instant messaging address.
	 
	 @return Instant messaging address.
	*/
	public final String getInstantMessagingAddress()
	{
		return this.<String>getStringPropertyByTag(0X8062, instantMessagingAddress);
	}

	/** 
	 Sets the instant messaging address.
	 
	 @param value Instant messaging address.
	*/
	public final void setInstantMessagingAddress(String value)
	{
			String temp_String6[] = {instantMessagingAddress};
	this.setStringPropertyByTag(0X8062, value, ConstantTable.constantThree.asString(), temp_String6);
	instantMessagingAddress = temp_String6[0];
	}

	/** 
	 Organization id number.
	*/
    private String organizationalIdNumber;

	/** 
	 Gets the organization id number.
	 
	 @return Organization id number.
	*/
	public final String getOrganizationalIdNumber()
	{
		return this.<String>getStringProperty(974127134L, organizationalIdNumber);
	}

	/** 
	 Sets the organization id number.
	 
	 @param value Organization id number.
	*/
	public final void setOrganizationalIdNumber(String value)
	{
			String temp_String7[] = {organizationalIdNumber};
	this.setStringProperty(974127134L, value, temp_String7);
	organizationalIdNumber = temp_String7[0];
	}

	/** 
	 Customer ID.
	*/
    private String customerId;

	/** 
	 Gets the customer ID.
	 
	 @return The customer ID.
	*/
	public final String getCustomerId()
	{
		return this.<String>getStringProperty(977928222L, customerId);
	}

	/** 
	 Sets the customer ID.
	 
	 @param value The customer ID.
	*/
	public final void setCustomerId(String value)
	{
			String temp_String8[] = {customerId};
	this.setStringProperty(977928222L, value, temp_String8);
	customerId = temp_String8[0];
	}

	/** 
	 Government id number.
	*/
    private String governmentIdNumber;

	/** 
	 Gets the government id number.
	 
	 @return The government id number.
	*/
	public final String getGovernmentIdNumber()
	{
		return this.<String>getStringProperty(973537310L, governmentIdNumber);
	}

	/** 
	 Sets the government id number.
	 
	 @param value The government id number.
	*/
	public final void setGovernmentIdNumber(String value)
	{
			String temp_String9[] = {governmentIdNumber};
	this.setStringProperty(973537310L, value, temp_String9);
	governmentIdNumber = temp_String9[0];
	}

	/** 
	 Free busy location.
	*/
    private String freeBusyLocation;

	/** 
	 Gets the free busy location.
	 
	 @return Free busy location.
	*/
	public final String getFreeBusyLocation()
	{
		return this.<String>getStringPropertyByTag(0X80B8, freeBusyLocation);
	}

	/** 
	 Sets the free busy location.
	 
	 @param value Free busy location.
	*/
	public final void setFreeBusyLocation(String value)
	{
			String temp_String10[] = {freeBusyLocation};
	this.setStringPropertyByTag(0X80B8, value, ConstantTable.constantThree.asString(), temp_String10);
	freeBusyLocation = temp_String10[0];
	}

    private String account;

	/** 
	 Gets the account.
	 
	 @return The account.
	*/
	public final String getAccount()
	{
		return this.<String>getStringProperty(973078558L, account);
	}

	/** 
	 Sets the account.
	 
	 @param value The account.
	*/
	public final void setAccount(String value)
	{
			String temp_String11[] = {account};
	this.setStringProperty(973078558L, value, temp_String11);
	account = temp_String11[0];
	}

    private String html;

	/** 
	 Gets the html.
	 
	 @return Html
	*/
	public final String getHtml()
	{
		return this.<String>getStringPropertyByTag(0X803B, html);
	}

	/** 
	 Sets the html.
	 
	 @param value Html
	*/
	public final void setHtml(String value)
	{
			String temp_String12[] = {html};
	this.setStringPropertyByTag(0X803B, value, ConstantTable.constantThree.asString(), temp_String12);
	html = temp_String12[0];
	}

	/** 
	 Business home page.
	*/
    private String businessHomePage;

	/** 
	 Gets the business home page.
	 
	 @return The business home page.
	*/
	public final String getBusinessHomePage()
	{
		return this.<String>getStringProperty(978386974L, businessHomePage);
	}

	/** 
	 Sets the business home page.
	 
	 @param value The business home page.
	*/
	public final void setBusinessHomePage(String value)
	{
			String temp_String13[] = {businessHomePage};
	this.setStringProperty(978386974L, value, temp_String13);
	businessHomePage = temp_String13[0];
	}

	/** 
	 FTP site.
	*/
    private String ftpSite;

	/** 
	 Gets the FTP site.
	 
	 @return The FTP site.
	*/
	public final String getFtpSite()
	{
		return this.<String>getStringProperty(978059294L, ftpSite);
	}

	/** 
	 Sets the FTP site.
	 
	 @param value The FTP site.
	*/
	public final void setFtpSite(String value)
	{
			String temp_String14[] = {ftpSite};
	this.setStringProperty(978059294L, value, temp_String14);
	ftpSite = temp_String14[0];
	}

	/** 
	 Computer network name.
	*/
    private String computerNetworkName;

	/** 
	 Gets the computer network name.
	 
	 @return The computer network name.
	*/
	public final String getComputerNetworkName()
	{
		return this.<String>getStringProperty(977862686L, computerNetworkName);
	}

	/** 
	 Sets the computer network name.
	 
	 @param value The computer network name.
	*/
	public final void setComputerNetworkName(String value)
	{
			String temp_String15[] = {computerNetworkName};
	this.setStringProperty(977862686L, value, temp_String15);
	computerNetworkName = temp_String15[0];
	}

	/** 
	 Gender type.
	*/
	private int gender;

	/** 
	 Gets the gender.
	 
	 @return The gender.
	*/
	public final int getGender()
	{
		if (message != null)
		{
				int temp_int16[] = {(int)0};
		boolean hasGender = message.tryGetPropertyInt32(978124802L, temp_int16);
	int genderValue = temp_int16[0];
			if (hasGender)
			{
				if (genderValue == 1)
				{
					return 1;
				}
				else
				{
					if (genderValue == 2)
					{
						return 2;
					}
				}
			}

			return 0;
		}
		else
		{

			return gender;
		}
	}

	/** 
	 Sets the gender.
	 
	 @param value The gender.
	*/
	public final void setGender(int value)
	{
		gender = value;
		if (message != null)
		{
			if (gender == 2)
			{
				this.message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 2));
			}
			else if (gender == 1)
			{
				this.message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 1));
			}
			else
			{
				this.message.getProperties().remove(978124802L);
			}
		}
	}

    private String referredByName;

	/** 
	 Gets the referred by name.
	 
	 @return The referred by name.
	*/
	public final String getReferredByName()
	{
		return this.<String>getStringProperty(977731614L, referredByName);
	}

	/** 
	 Sets the referred by name.
	 
	 @param value The referred by name.
	*/
	public final void setReferredByName(String value)
	{
			String temp_String17[] = {referredByName};
	this.setStringProperty(977731614L, value, temp_String17);
	referredByName = temp_String17[0];
	}

	/** 
	 Child names.
	*/
	private String[] children;

	/** 
	 Gets the children.
	 
	 @return The children names
	*/
	public final String[] getChildren()
	{
		if (message != null)
		{
			// Take the 8-bit child names property, or the Unicode one if it is missing.
			MapiProperty childProperty = TypeHelper.coalesce(message.getProperties().get_Item(978849822L), message.getProperties().get_Item(978849823L));
			if (childProperty != null && childProperty.getMVEntries().size() > 0)
			{
				children = new String[childProperty.getMVEntries().size()];
				for (int x = 0; x < childProperty.getMVEntries().size(); x++)
				{
					children[x] = childProperty.getMVEntries().get_Item(x).toString();
				}
			}
			else
			{
				return null;
			}
		}

		return children;
	}

	/** 
	 Sets the children.
	 
	 @param value The children names
	*/
	public final void setChildren(String[] value)
	{
		children = value;
		// Create new property, if it does not exists and save the value
		if (message != null)
		{
			if (children != null && children.length > 0)
			{
				int unicodeOffset = message.isStoreUnicodeOk() ? 1 : 0;
				IGenericList valueList = new List<String>();
				for (String child : children)
				{
					valueList.addItem(child);
				}

				MapiProperty proprty = new MapiProperty(978849822L + unicodeOffset, valueList);

				message.setProperty(proprty);
			}
		}
	}

	/** 
	 Persists internal contact properties to the property list.
	 
	 @param propertyList The property list.
	*/
	final void addPropertyRecords(MapiPropertyList propertyList)
	{
		MapiPropertyEntry property;

		if (!StringHelper.isNullOrEmpty(getInstantMessagingAddress()))
		{
			property = new MapiPropertyEntry();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setDecodedValue(getInstantMessagingAddress());
			propertyList.addItem(property);
		}

		if (!StringHelper.isNullOrEmpty(getPersonalHomePage()))
		{
			property = new MapiPropertyEntry();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setCharset(StringDecoder.decode(new byte[]{}));
			property.setDecodedValue(getPersonalHomePage());
			propertyList.addItem(property);
		}

		if (!StringHelper.isNullOrEmpty(getBusinessHomePage()))
		{
			property = new MapiPropertyEntry();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setCharset(StringDecoder.decode(new byte[]{}));
			property.setDecodedValue(getBusinessHomePage());
			propertyList.addItem(property);
		}

		if (!StringHelper.isNullOrEmpty(getSpouseName()))
		{
			property = new MapiPropertyEntry();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setDecodedValue(getSpouseName());
			propertyList.addItem(property);
		}

		if (!StringHelper.isNullOrEmpty(getHobbies()))
		{
			property = new MapiPropertyEntry();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setDecodedValue(getHobbies());
			propertyList.addItem(property);
		}

		if (getGender() != 0)
		{
			property = new MapiPropertyEntry();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setDecodedValue(EnumExtensions.toString(MapiContactGender.class, getGender()));
			propertyList.addItem(property);
		}

		if (!StringHelper.isNullOrEmpty(getFreeBusyLocation()))
		{
			property = new MapiPropertyEntry();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setDecodedValue(getFreeBusyLocation());
			propertyList.addItem(property);
		}

		if (!StringHelper.isNullOrEmpty(getNotes()))
		{
			String notes = StringHelper.EMPTY;
			switch (getBodyType())
			{
				case 0:
					notes = getNotes();
					break;
				case 1:
					HtmlToTextConverter converter = new HtmlToTextConverter();
					notes = converter.convert(getNotes(), true);
					break;
				case 2:
					notes = MimeTextUtils.decodeUtf8Text(getNotes());
					break;
				default:
					break;
			}

			property = new MapiPropertyEntry();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setEncodingType(0);
			property.setDecodedValue(notes);
			propertyList.addItem(property);
		}

		if (getChildren() != null && getChildren().length > 0)
		{
			property = new MapiPropertyEntry();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setEncodingType(0);
			TextBuilder names = new TextBuilder();
			for (String name : getChildren())
			{
				names.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{name});
			}

			names.remove(names.getLength() - 1, 1);
			property.setDecodedValue(names.toString());
			propertyList.addItem(property);
		}
	}

	/** 
	 Binds to message.
	 
	 @param message Mapi message.
	*/
	@Override
	void bindToMessage(MapiMessageItemBase message)
	{
		this.message = message;

		// Save data to message
		saveToMessage();
	}

	/** 
	 Saves this instance to message.
	*/
	private void saveToMessage()
	{
		ArgumentValidator.checkNotNull(this.message, StringDecoder.decode(new byte[]{}));

		// Save data to the message
		Encoding encoding = message.getEncoding();
		MapiPropertyHelper.setString(977469470L, hobbies, message);
		MapiPropertyHelper.setString(977797150L, spouseName, message);
		MapiPropertyHelper.setString(973864990L, language, message);
		MapiPropertyHelper.setString(978321438L, personalHomePage, message);
		MapiPropertyHelper.setString(973930526L, location, message);
		MapiPropertyHelper.setString(977862686L, computerNetworkName, message);
		MapiPropertyHelper.setString(973078558L, account, message);
		MapiPropertyHelper.setString(978386974L, businessHomePage, message);
		MapiPropertyHelper.setString(978059294L, ftpSite, message);
		MapiPropertyHelper.setString(977731614L, referredByName, message);
		MapiPropertyHelper.setString(974127134L, organizationalIdNumber, message);
		MapiPropertyHelper.setString(977928222L, customerId, message);
		MapiPropertyHelper.setString(973537310L, governmentIdNumber, message);
		int unicodeOffset = message.isStoreUnicodeOk() ? 1 : 0;
		int addressType = unicodeOffset == 1 ? 31 : 30;

		// Save instant message address
		if (!StringHelper.isNullOrEmpty(instantMessagingAddress))
		{
			message.setNamedPropertyByTag(addressType, encoding.encode(instantMessagingAddress), (long)0X8062, ConstantTable.constantThree.asString());
		}

		// Save free/busy location
		if (!StringHelper.isNullOrEmpty(freeBusyLocation))
		{
			message.setNamedPropertyByTag(addressType, encoding.encode(freeBusyLocation), (long)0X80B8, ConstantTable.constantThree.asString());
		}

		// Save html
		if (!StringHelper.isNullOrEmpty(html))
		{
			message.setNamedPropertyByTag(addressType, encoding.encode(html), (long)0X803B, ConstantTable.constantThree.asString());
		}

		// Save gender
		if (gender == 2)
		{
			message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 2));
		}
		else if (gender == 1)
		{
			message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 1));
		}

		// Save childrens
		if (children != null && children.length > 0)
		{
			IGenericList valueList = new List<String>();
			for (String child : children)
			{
				valueList.addItem(child);
			}

			MapiProperty proprty = new MapiProperty(978849822L + unicodeOffset, valueList);

			message.setProperty(proprty);
		}
	}

	/** 
	 Reads gender from MAPI message properties.
	 
	 @param message MAPI message.
	 @return Gender type.
	*/
	private int readGender(MapiMessageItemBase message)
	{
			int temp_int18[] = {(int)0};
		boolean hasGender = message.tryGetPropertyInt32(978124802L, temp_int18);
	int genderValue = temp_int18[0];
		if (hasGender)
		{

			if (genderValue == 1)
			{
				return 1;
			}
			else
			{
				if (genderValue == 2)
				{
					return 2;
				}
			}
		}
		return 0;
	}

	/** 
	 Lookup table for home page type keys.
	*/
	private static final DayNameTable homePageKeys = new DayNameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

}
