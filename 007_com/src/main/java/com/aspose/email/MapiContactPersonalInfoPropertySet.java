/*
 * Holds a contact's personal details as strings, plus an int gender and a string array of
 * children. The details can be filled from a MapiMessage's properties, from a
 * MapiPropertyCollection, or from a vCard property list. They are written back out with saveTo for
 * a MapiMessage and addItemsTo for a vCard list. Gender is kept as 0 when unset and as 1 or 2
 * otherwise; readGender and saveTo only carry those two nonzero values. When the object is built
 * from a message, bodyType decides which of the message's bodies becomes the notes.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Environment;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/** 
 Provides access to personal information of contact
*/
public final class MapiContactPersonalInfoPropertySet
{
	private String hobbies;
	private String spouseName;
	private String language;
	private String personalHomePage;
	private String notes;
	/**
	 * Defaults to 0. The message constructor uses it to pick the notes source: 0 takes the plain
	 * body, 1 the HTML body and 2 the RTF body; any other value leaves notes null.
	 */
	private int bodyType = 0;
	private String location;

	/** 
	 Gets instant messaging address from IM property
	*/
	private String instantMessagingAddress;
	private String organizationalIdNumber;
	private String customerId;
	private String governmentIdNumber;
	private String freeBusyLocation;

	/** 
	 Gets account of contact.
	*/
	private String account;

	/** 
	 Gets HTML content of contact.
	*/
	private String html;
	private String businessHomePage;
	private String ftpSite;
	private String computerNetworkName;

	/** 
	 Gets gender of contact.
	*/
	private int gender;
	private String referredByName;

	/** 
	 Gets a children of contact.
	*/
	private String[] children;
	/**
	 * Maps a trimmed URL type token to an index. In the vCard constructor, index 0 marks a
	 * business page, index 1 a personal page, and any other result is ignored.
	 */
	private static final KeywordLookup homePageKeys = new KeywordLookup(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}));

	public MapiContactPersonalInfoPropertySet()
	{
	}

	/**
	 * Reads each field from the message with tryGetPropertyString on a fixed tag. The three named
	 * fields instead resolve their name id to a tag with findTagByNameId before reading.
	 */
	MapiContactPersonalInfoPropertySet(MapiMessage message)
	{

		// The message must not be null, because every later step reads from it.
		Checks.checkNotNull(message, StringDecoder.decode(new byte[]{}));

		hobbies = message.tryGetPropertyString(0x3A43001E);
		spouseName = message.tryGetPropertyString(0x3A48001E);
		language = message.tryGetPropertyString(0x3A0C001E);
		personalHomePage = message.tryGetPropertyString(0x3A50001E);
		// The body type is kept in the field as well as used for the switch, so getBodyType later
		// reports which body the notes came from.
		bodyType = message.getBodyType();
		switch (bodyType)
		{
			case 0:
				notes = message.getBody();
				break;

			case 1:
				notes = message.getBodyHtml();
				break;

			case 2:
				notes = message.getBodyRtf();
				break;
		}

		location = message.tryGetPropertyString(0x3A0D001E);

		// The name id is first turned into a tag for this particular message, and that tag is then
		// read like the fixed tags above.
		instantMessagingAddress = message.tryGetPropertyString(message.findTagByNameId(0x00008062));

		organizationalIdNumber = message.tryGetPropertyString(0x3A10001E);
		customerId = message.tryGetPropertyString(0x3A4A001E);
		governmentIdNumber = message.tryGetPropertyString(0x3A07001E);

		freeBusyLocation = message.tryGetPropertyString(message.findTagByNameId(0x000080D8));

		account = message.tryGetPropertyString(0x3A00001E);

		html = message.tryGetPropertyString(message.findTagByNameId(0x0000802B));

		businessHomePage = message.tryGetPropertyString(0x3A51001E);
		ftpSite = message.tryGetPropertyString(0x3A4C001E);
		computerNetworkName = message.tryGetPropertyString(0x3A49001E);

		// readGender reduces whatever is stored to 0, 1 or 2.
		gender = readGender(message);
		referredByName = message.tryGetPropertyString(0x3A47001E);

		MapiProperty property;
		// The two tags differ only in their low digit, 101E against 101F. If the first is absent,
		// the second is tried, so either string form of the multi-valued list is found.
		if ((property = message.getProperties().get_Item(0x3A58101E)) == null)
			property = message.getProperties().get_Item(0x3A58101F);
		// A missing property or an empty list leaves children null rather than an empty array.
		if (property != null && property.getMVEntries().size() > 0)
		{
			children = new String[property.getMVEntries().size()];
			// Each multi-valued entry is copied through its toString, keeping the list's order.
			for (int i = 0; i < property.getMVEntries().size(); i++)
				children[i] = property.getMVEntries().get_Item(i).toString();
		}

	}

	/** 
	 Initializes a new instance of the 
	 class using a MapiPropertyCollection.
	 @param collection The property collection.
	*/
	public MapiContactPersonalInfoPropertySet(MapiPropertyCollection collection)
	{
		// Each field is set only when its key is present, so missing keys leave strings null and
		// gender 0. Only the tags ending in 001E are looked up here.
		if (collection.containsKey(0x3A43001E))
		{
			hobbies = collection.get_Item(0x3A43001E).toString();
		}
		if (collection.containsKey(0x3A48001E))
		{
			spouseName = collection.get_Item(0x3A48001E).toString();
		}
		if (collection.containsKey(0x3A0C001E))
		{
			language = collection.get_Item(0x3A0C001E).toString();
		}
		if (collection.containsKey(0x3A50001E))
		{
			personalHomePage = collection.get_Item(0x3A50001E).toString();
		}
		if (collection.containsKey(0x3A0D001E))
		{
			location = collection.get_Item(0x3A0D001E).toString();
		}
		// These three keys carry an L suffix, so they are long values and stay positive. Written
		// as int literals, 0x8062001E and the others would be negative.
		if (collection.containsKey(0x8062001EL))
		{
			instantMessagingAddress = collection.get_Item(0x8062001EL).toString();
		}
		if (collection.containsKey(0x3A10001E))
		{
			organizationalIdNumber = collection.get_Item(0x3A10001E).toString();
		}
		if (collection.containsKey(0x3A4A001E))
		{
			customerId = collection.get_Item(0x3A4A001E).toString();
		}
		if (collection.containsKey(0x3A07001E))
		{
			governmentIdNumber = collection.get_Item(0x3A07001E).toString();
		}
		if (collection.containsKey(0x80D8001EL))
		{
			freeBusyLocation = collection.get_Item(0x80D8001EL).toString();
		}
		if (collection.containsKey(0x3A00001E))
		{
			account = collection.get_Item(0x3A00001E).toString();
		}
		if (collection.containsKey(0x802B001EL))
		{
			html = collection.get_Item(0x802B001EL).toString();
		}
		if (collection.containsKey(0x3A51001E))
		{
			businessHomePage = collection.get_Item(0x3A51001E).toString();
		}
		if (collection.containsKey(0x3A4C001E))
		{
			ftpSite = collection.get_Item(0x3A4C001E).toString();
		}
		if (collection.containsKey(0x3A49001E))
		{
			computerNetworkName = collection.get_Item(0x3A49001E).toString();
		}

		if (collection.containsKey(0x3A4D0002))
		{
			// The raw short is stored as it is, with no mapping to 0, 1 or 2 as readGender does.
			gender = collection.get_Item(0x3A4D0002).getShort();
		}

		if (collection.containsKey(0x3A47001E))
		{
			referredByName = collection.get_Item(0x3A47001E).toString();
		}

		MapiProperty property;
		// Only the 101E tag is checked here, and a null result from get_Item simply skips the
		// block.
		if ((property = collection.get_Item(0x3A58101E)) != null && property.getMVEntries().size() > 0)
		{
			children = new String[property.getMVEntries().size()];
			for (int i = 0; i < property.getMVEntries().size(); i++)
				children[i] = property.getMVEntries().get_Item(i).toString();
		}
	}

	/**
	 * Reads vCard properties by name. Where two checks call the same setter, a later match
	 * overwrites an earlier one, so the last present property of each pair wins.
	 */
	MapiContactPersonalInfoPropertySet(VCardPropertyList node)
	{
		if (node.containsProperty(StringDecoder.decode(new byte[]{})))
		{
			setHobbies(node.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (node.containsProperty(StringDecoder.decode(new byte[]{})))
		{
			setHobbies(node.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (node.containsProperty(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(node.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (node.containsProperty(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(node.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (node.containsProperty(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(node.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (node.containsProperty(StringDecoder.decode(new byte[]{})))
		{
			setSpouseName(node.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (node.containsProperty(StringDecoder.decode(new byte[]{})))
		{
			// Six replacements run from the innermost call outward. The first removes one
			// sequence, the second turns one into Environment.getNewLine(), and the remaining four
			// map sequences to '.', ',', ':' and ';'.
			setNotes(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(
				node.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue(), StringDecoder.decode(new byte[]{}), StringExtensions.EMPTY),
				StringDecoder.decode(new byte[]{}), Environment.getNewLine()), StringDecoder.decode(new byte[]{}), "."),
				StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}), ":"), StringDecoder.decode(new byte[]{}),
				";"));
		}
		if (node.containsProperty(StringDecoder.decode(new byte[]{})))
		{
			setInstantMessagingAddress(node.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (node.containsProperty(StringDecoder.decode(new byte[]{})))
		{
			setInstantMessagingAddress(node.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}
		if (node.containsProperty(StringDecoder.decode(new byte[]{})))
		{
			// A value equal to the decoded string under the given comparison mode sets gender 2;
			// any other value that is present sets gender 1.
			if (StringExtensions.equals(node.getProperty(StringDecoder.decode(new byte[]{})).getDecodedValue(),
				StringDecoder.decode(new byte[]{}), (short) 5))
			{
				setGender(2);
			}
			else
			{
				setGender(1);
			}
		}

		VCardProperty[] urls;
		// getProperties returns null when there are no such properties, and then no home page is
		// set.
		if ((urls = node.getProperties(StringDecoder.decode(new byte[]{}))) != null)
		{
			for (VCardProperty url : urls)
			{
				// A URL's values are its parameters; a URL with no parameter list is skipped
				// entirely and fills neither page.
				if (url.getValues() != null)
				{
					boolean isBusiness = false;
					boolean isPersonal = false;
					for (String value : url.getValues())
					{
						if (!StringExtensions.isNullOrEmpty(value))
						{
							// a typed parameter holds a comma-separated list after '='
							String[] types = StringExtensions.startsWith(value, StringDecoder.decode(new byte[]{}), (short) 5)
								? StringExtensions.split(StringExtensions.substring(value,
									StringExtensions.indexOf(value, "=") + 1), ',')
								: new String[] {value};
							// Each token is trimmed before the lookup, so a list such as "a, b"
							// matches "b" despite the space.
							for (String type : types)
							{
								switch (homePageKeys.getIndex(StringExtensions.trim(type)))
								{
									case 0:
										isBusiness = true;
										break;

									case 1:
										isPersonal = true;
										break;
								}
							}
						}
					}

					// Both flags can be set at once, in which case one URL fills both pages. Each
					// typed URL overwrites whatever an earlier URL of the same type set.
					if (isPersonal)
					{
						setPersonalHomePage(url.getDecodedValue());
					}
					if (isBusiness)
					{
						setBusinessHomePage(url.getDecodedValue());
					}
					// untyped URLs fill the business home page first
					if (!isBusiness && !isPersonal)
					{
						// Example with three untyped URLs: the first fills the business page,
						// because it is still empty; the second fills the personal page; the third
						// overwrites the personal page.
						if (StringExtensions.isNullOrEmpty(getBusinessHomePage()))
						{
							setBusinessHomePage(url.getDecodedValue());
						}
						else
						{
							setPersonalHomePage(url.getDecodedValue());
						}
					}
				}
			}
		}
	}

	/** 
	 Gets spouse name
	*/
	public final String getSpouseName()
	{
		return this.spouseName;
	}

	public final void setSpouseName(String value)
	{
		this.spouseName = value;
	}

	/** 
	 Gets URL for the personal home page.
	*/
	public final String getPersonalHomePage()
	{
		return this.personalHomePage;
	}

	public final void setPersonalHomePage(String value)
	{
		this.personalHomePage = value;
	}

	/** 
	 Gets language of the contact.
	*/
	public final String getLanguage()
	{
		return this.language;
	}

	public final void setLanguage(String value)
	{
		this.language = value;
	}

	/** 
	 Gets notes for contact.
	*/
	public final String getNotes()
	{
		return this.notes;
	}

	public final void setNotes(String value)
	{
		this.notes = value;
	}

	/** 
	 Gets the body type of the MapiContact.
	*/
	final int getBodyType()
	{
		// Package-private. It reports the body type read from the message, or 0 for the other
		// constructors.
		return this.bodyType;
	}

	final void setBodyType(int value)
	{
		this.bodyType = value;
	}

	/** 
	 Gets hobbies string of contact.
	*/
	public final String getHobbies()
	{
		return this.hobbies;
	}

	public final void setHobbies(String value)
	{
		this.hobbies = value;
	}

	/** 
	 Gets location of contact.
	*/
	public final String getLocation()
	{
		return this.location;
	}

	public final void setLocation(String value)
	{
		this.location = value;
	}

	/** 
	 Instant Messaging Address string value
	*/
	public final String getInstantMessagingAddress()
	{
		return this.instantMessagingAddress;
	}

	public final void setInstantMessagingAddress(String value)
	{
		this.instantMessagingAddress = value;
	}

	/** 
	 Gets organizational id number.
	*/
	public final String getOrganizationalIdNumber()
	{
		return this.organizationalIdNumber;
	}

	public final void setOrganizationalIdNumber(String value)
	{
		this.organizationalIdNumber = value;
	}

	/** 
	 Gets customer id for the contact.
	*/
	public final String getCustomerId()
	{
		return this.customerId;
	}

	public final void setCustomerId(String value)
	{
		this.customerId = value;
	}

	/** 
	 Gets government id number of the contact.
	*/
	public final String getGovernmentIdNumber()
	{
		return this.governmentIdNumber;
	}

	public final void setGovernmentIdNumber(String value)
	{
		this.governmentIdNumber = value;
	}

	/** 
	 Gets free busy location of the contact.
	*/
	public final String getFreeBusyLocation()
	{
		return this.freeBusyLocation;
	}

	public final void setFreeBusyLocation(String value)
	{
		this.freeBusyLocation = value;
	}

	/** 
	 Gets account of contact.
	*/
	public final String getAccount()
	{
		return this.account;
	}

	public final void setAccount(String value)
	{
		this.account = value;
	}

	/** 
	 Gets HTML content of contact.
	*/
	public final String getHtml()
	{
		return this.html;
	}

	public final void setHtml(String value)
	{
		this.html = value;
	}

	/** 
	 Gets URL string specifying the business home page
	*/
	public final String getBusinessHomePage()
	{
		return this.businessHomePage;
	}

	public final void setBusinessHomePage(String value)
	{
		this.businessHomePage = value;
	}

	/** 
	 Gets FTP site of contact.
	*/
	public final String getFtpSite()
	{
		return this.ftpSite;
	}

	public final void setFtpSite(String value)
	{
		this.ftpSite = value;
	}

	/** 
	 Gets computer network name of contact.
	*/
	public final String getComputerNetworkName()
	{
		return this.computerNetworkName;
	}

	public final void setComputerNetworkName(String value)
	{
		this.computerNetworkName = value;
	}

	/** 
	 Gets gender of contact.
	*/
	public final int getGender()
	{
		return this.gender;
	}

	public final void setGender(int value)
	{
		this.gender = value;
	}

	/** 
	 Gets a referred contact of contact.
	*/
	public final String getReferredByName()
	{
		return this.referredByName;
	}

	public final void setReferredByName(String value)
	{
		this.referredByName = value;
	}

	/** 
	 Gets a children of contact.
	*/
	public final String[] getChildren()
	{
		// Returns the stored array reference itself, so a caller's changes to its elements show
		// through in this object.
		return this.children;
	}

	public final void setChildren(String[] value)
	{
		this.children = value;
	}

	/**
	 * Appends vCard properties, in a fixed order, only for fields that are non-empty; gender is
	 * written only when nonzero. Fields such as notes, language, location and the ids are not
	 * written here.
	 */
	final void addItemsTo(VCardPropertyList node)
	{

		if (!StringExtensions.isNullOrEmpty(getInstantMessagingAddress()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setDecodedValue(getInstantMessagingAddress());
			node.addItem(property);
		}

		if (!StringExtensions.isNullOrEmpty(getPersonalHomePage()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			// The home page and spouse properties get an empty parameter array, while the instant
			// messaging and hobbies properties leave their values unset.
			property.setValues(new String[] {});
			property.setDecodedValue(getPersonalHomePage());
			node.addItem(property);
		}

		if (!StringExtensions.isNullOrEmpty(getBusinessHomePage()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setValues(new String[] {});
			property.setDecodedValue(getBusinessHomePage());
			node.addItem(property);
		}

		if (!StringExtensions.isNullOrEmpty(getSpouseName()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setValues(new String[] {});
			property.setDecodedValue(getSpouseName());
			node.addItem(property);
		}

		if (!StringExtensions.isNullOrEmpty(getHobbies()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setDecodedValue(getHobbies());
			node.addItem(property);
		}

		if (getGender() != 0)
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			// Gender is written as the MapiContactGender constant name for its int value, not as
			// the number.
			property.setDecodedValue(EnumExtensions.toString(MapiContactGender.class, getGender()));
			node.addItem(property);
		}

		if (!StringExtensions.isNullOrEmpty(getFreeBusyLocation()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setDecodedValue(getFreeBusyLocation());
			node.addItem(property);
		}
	}

	/**
	 * Writes every field into the message, choosing the string type from the message's Unicode
	 * flag so that the tags match the store.
	 */
	final void saveTo(MapiMessage message)
	{
		Checks.checkNotNull(message, StringDecoder.decode(new byte[]{}));

		TextEncoding encoding = message.getTextEncoding();
		boolean isUnicode = message.isStoreUnicodeOk();

		// Adding 1 switches the type from 001E to 001F. For example, 0x3A43001E becomes 0x3A43001F
		// when isUnicode is true.
		MailHelper.setStringProperty(0x3A43001E + (isUnicode ? 1 : 0), hobbies, message);
		MailHelper.setStringProperty(0x3A48001E + (isUnicode ? 1 : 0), spouseName, message);
		MailHelper.setStringProperty(0x3A0C001E + (isUnicode ? 1 : 0), language, message);
		MailHelper.setStringProperty(0x3A50001E + (isUnicode ? 1 : 0), personalHomePage, message);
		MailHelper.setStringProperty(0x3A0D001E + (isUnicode ? 1 : 0), location, message);
		MailHelper.setStringProperty(0x3A49001E + (isUnicode ? 1 : 0), computerNetworkName, message);
		MailHelper.setStringProperty(0x3A00001E + (isUnicode ? 1 : 0), account, message);
		MailHelper.setStringProperty(0x3A51001E + (isUnicode ? 1 : 0), businessHomePage, message);
		MailHelper.setStringProperty(0x3A4C001E + (isUnicode ? 1 : 0), ftpSite, message);
		MailHelper.setStringProperty(0x3A47001E + (isUnicode ? 1 : 0), referredByName, message);
		MailHelper.setStringProperty(0x3A10001E + (isUnicode ? 1 : 0), organizationalIdNumber, message);
		MailHelper.setStringProperty(0x3A4A001E + (isUnicode ? 1 : 0), customerId, message);
		MailHelper.setStringProperty(0x3A07001E + (isUnicode ? 1 : 0), governmentIdNumber, message);

		// 31 is 0x1F and 30 is 0x1E, the same two string types chosen for the fixed tags above.
		int propertyType = isUnicode ? 31 : 30;

		if (!StringExtensions.isNullOrEmpty(instantMessagingAddress))
		{
			// Named properties are stored as bytes in the message's own text encoding, keyed by id
			// within the address property set. Null or empty values write nothing.
			message.setPropertyBytesById(
				propertyType, encoding.encode(instantMessagingAddress), 0x8062L, LookupKeys.addressPropertySet.getValue());
		}

		if (!StringExtensions.isNullOrEmpty(freeBusyLocation))
		{
			message.setPropertyBytesById(
				propertyType, encoding.encode(freeBusyLocation), 0x80D8L, LookupKeys.addressPropertySet.getValue());
		}

		if (!StringExtensions.isNullOrEmpty(html))
		{
			message.setPropertyBytesById(
				propertyType, encoding.encode(html), 0x802BL, LookupKeys.addressPropertySet.getValue());
		}

		// Only 1 and 2 are written; any other gender value writes no gender property at all.
		if (gender == 2)
		{
			message.setProperty(MapiProperty.createMapiPropertyFromLong(0x3A4D0002, 2L));
		}
		else if (gender == 1)
		{
			message.setProperty(MapiProperty.createMapiPropertyFromLong(0x3A4D0002, 1L));
		}

		// A null or empty array writes no children property.
		if (children != null && children.length > 0)
		{

			// The strings are copied into a fresh list, so the MapiProperty does not hold this
			// object's array.
			IGenericList<Object> list = new List<Object>();
			for (String child : children)
				list.addItem(child);

			// As with the single strings, adding 1 gives the 101F tag when the store is Unicode.
			MapiProperty p = new MapiProperty(0x3A58101E + (isUnicode ? 1 : 0), list);
			message.setProperty(p);
		}
	}

	/**
	 * Returns the stored gender only when the property exists and holds 1 or 2; otherwise it
	 * returns 0. For example, a stored value of 3, or a missing property, both give 0.
	 */
	private int readGender(MapiMessage message)
	{
		// A one-element array serves as the out parameter; tryGetPropertyInt32 reports success
		// through its boolean result, and the array's initial 0 is what is read when the property
		// is absent.
		int[] temp = new int[] {0};
		boolean hasGender = message.tryGetPropertyInt32(0x3A4D0002, temp);
		int genderValue = temp[0];
		if (hasGender)
		{
			switch (genderValue)
			{
				case 1:
					return 1;

				case 2:
					return 2;
			}
		}
		return 0;
	}
}
