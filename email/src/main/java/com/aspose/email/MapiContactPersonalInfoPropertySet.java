/*
 * Holds a contact's personal details: free-text strings, notes, a gender code, a body-type code
 * and an array of children's names. The message and collection constructors read fixed tags, with
 * the instant messaging address, free/busy location and HTML kept as named properties. The vCard
 * constructor reads interests, spouse, note, IM address, gender and URL lines, resolving several
 * vendor spellings. addVCardProperties writes the web pages, spouse, hobbies and gender back as
 * vCard lines, and saveToMessage writes the strings, three named properties and the gender to a
 * message, with readGender and saveToMessage converting gender between its stored number and a
 * MapiContactGender constant.
 */
package com.aspose.email;

import com.aspose.email.system.EnumExtensions;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.system.Environment;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.text.CodePage;

/**
 * Provides access to personal information related properties of the contact type.
 */
public final class MapiContactPersonalInfoPropertySet
{

	/**
	 * FTP site.
	 */
	public String getFtpSite()
	{
		return ftpSite;
	}

	/**
	 * FTP site.
	 */
	public void setFtpSite(String value)
	{
		ftpSite = value;
	}
	private String spouseName;

	/**
	 * The name of the spouse.
	 */
	public String getSpouseName()
	{
		return spouseName;
	}

	/**
	 * The name of the spouse.
	 */
	public void setSpouseName(String value)
	{
		spouseName = value;
	}
	private String personalHomePage;

	/**
	 * Personal home page.
	 */
	public String getPersonalHomePage()
	{
		return personalHomePage;
	}

	/**
	 * Personal home page.
	 */
	public void setPersonalHomePage(String value)
	{
		personalHomePage = value;
	}
	private String language;

	/**
	 * Language.
	 */
	public String getLanguage()
	{
		return language;
	}

	/**
	 * Language.
	 */
	public void setLanguage(String value)
	{
		language = value;
	}
	private String notes;

	/**
	 * Notes.
	 */
	public String getNotes()
	{
		return notes;
	}

	/**
	 * Notes.
	 */
	public void setNotes(String value)
	{
		notes = value;
	}
	private int bodyType;

	/**
	 * The format of the notes: 0 plain text, 1 HTML, 2 RTF.
	 */
	final int getBodyType()
	{
		return bodyType;
	}

	final void setBodyType(int value)
	{
		bodyType = value;
	}
	private String hobbies;

	/**
	 * Hobbies.
	 */
	public String getHobbies()
	{
		return hobbies;
	}

	/**
	 * Hobbies.
	 */
	public void setHobbies(String value)
	{
		hobbies = value;
	}
	private String location;

	/**
	 * Location.
	 */
	public String getLocation()
	{
		return location;
	}

	/**
	 * Location.
	 */
	public void setLocation(String value)
	{
		location = value;
	}
	private String instantMessagingAddress;

	/**
	 * Instant messaging address.
	 */
	public String getInstantMessagingAddress()
	{
		return instantMessagingAddress;
	}

	/**
	 * Instant messaging address.
	 */
	public void setInstantMessagingAddress(String value)
	{
		instantMessagingAddress = value;
	}
	private String organizationalIdNumber;

	/**
	 * Organizational ID number.
	 */
	public String getOrganizationalIdNumber()
	{
		return organizationalIdNumber;
	}

	/**
	 * Organizational ID number.
	 */
	public void setOrganizationalIdNumber(String value)
	{
		organizationalIdNumber = value;
	}
	private String customerId;

	/**
	 * Customer ID.
	 */
	public String getCustomerId()
	{
		return customerId;
	}

	/**
	 * Customer ID.
	 */
	public void setCustomerId(String value)
	{
		customerId = value;
	}
	private String governmentIdNumber;

	/**
	 * Government ID number.
	 */
	public String getGovernmentIdNumber()
	{
		return governmentIdNumber;
	}

	/**
	 * Government ID number.
	 */
	public void setGovernmentIdNumber(String value)
	{
		governmentIdNumber = value;
	}
	private String freeBusyLocation;

	/**
	 * Free/busy location.
	 */
	public String getFreeBusyLocation()
	{
		return freeBusyLocation;
	}

	/**
	 * Free/busy location.
	 */
	public void setFreeBusyLocation(String value)
	{
		freeBusyLocation = value;
	}
	private String account;

	/**
	 * Account.
	 */
	public String getAccount()
	{
		return account;
	}

	/**
	 * Account.
	 */
	public void setAccount(String value)
	{
		account = value;
	}
	private String html;

	/**
	 * HTML.
	 */
	public String getHtml()
	{
		return html;
	}

	/**
	 * HTML.
	 */
	public void setHtml(String value)
	{
		html = value;
	}
	private String businessHomePage;

	/**
	 * Business home page.
	 */
	public String getBusinessHomePage()
	{
		return businessHomePage;
	}

	/**
	 * Business home page.
	 */
	public void setBusinessHomePage(String value)
	{
		businessHomePage = value;
	}
	private String ftpSite;
	private String computerNetworkName;

	/**
	 * Computer network name.
	 */
	public String getComputerNetworkName()
	{
		return computerNetworkName;
	}

	/**
	 * Computer network name.
	 */
	public void setComputerNetworkName(String value)
	{
		computerNetworkName = value;
	}
	private int gender;

	/**
	 * Gender.
	 */
	public int getGender()
	{
		return gender;
	}

	/**
	 * Gender.
	 */
	public void setGender(int value)
	{
		gender = value;
	}
	private String referredByName;

	/**
	 * Name of the referrer.
	 */
	public String getReferredByName()
	{
		return referredByName;
	}

	/**
	 * Name of the referrer.
	 */
	public void setReferredByName(String value)
	{
		referredByName = value;
	}
	/**
	 * getChildren returns the stored array itself and setChildren keeps the caller's array, so a
	 * later change to its elements on either side is shared.
	 */
	private String[] children;

	/**
	 * The names of the contact's children.
	 */
	public final String[] getChildren()
	{
		return children;
	}

	/**
	 * The names of the contact's children.
	 */
	public final void setChildren(String[] value)
	{
		children = value;
	}
	/**
	 * Classifies URL type values: index 0 is WORK and index 1 is HOME; any other result falls
	 * through the switch in the URL loop with no effect.
	 */
	private static final StringIndexMap propertyTypes = new StringIndexMap("WORK", "HOME");


	public MapiContactPersonalInfoPropertySet()
	{
	}

	/**
	 * Notes come from the message body, not from a property. The three named properties are
	 * located through resolveNamedPropertyTag, and gender goes through readGender, so an absent or
	 * unknown value becomes Unspecified.
	 */
	MapiContactPersonalInfoPropertySet(MapiMessage message)
	{		
		this.hobbies = message.tryGetPropertyString(977469470L);
		this.spouseName = message.tryGetPropertyString(977797150L);
		this.language = message.tryGetPropertyString(973864990L);
		this.personalHomePage = message.tryGetPropertyString(978321438L);
		this.notes = message.getBody();
		this.location = message.tryGetPropertyString(973930526L);
		this.instantMessagingAddress = message.tryGetPropertyString(message.resolveNamedPropertyTag(0x8062));
		this.organizationalIdNumber = message.tryGetPropertyString(974127134L);
		this.customerId = message.tryGetPropertyString(977928222L);
		this.governmentIdNumber = message.tryGetPropertyString(973537310L);
		this.freeBusyLocation = message.tryGetPropertyString(message.resolveNamedPropertyTag(0x80D8));
		this.account = message.tryGetPropertyString(973078558L);
		this.html = message.tryGetPropertyString(message.resolveNamedPropertyTag(0x802B));
		this.businessHomePage = message.tryGetPropertyString(978386974L);
		this.ftpSite = message.tryGetPropertyString(978059294L);
		this.computerNetworkName = message.tryGetPropertyString(977862686L);
		this.gender = this.readGender(message);
		this.referredByName = message.tryGetPropertyString(977731614L);
	}

	// <summary>
	// Sets the properties.
	// </summary>
	// <param name="properties">The properties.</param>
	public MapiContactPersonalInfoPropertySet(MapiPropertyCollection properties)
	{
		// Only keys present in the collection are read, each through toString. The three named
		// properties are looked up here under fixed tags instead of being resolved, and notes are
		// not filled from this source.
		if (properties.containsKey(977469470L))
			this.hobbies = properties.get_Item(977469470L).toString();
		if (properties.containsKey(977797150L))
			this.spouseName = properties.get_Item(977797150L).toString();
		if (properties.containsKey(973864990L))
			this.language = properties.get_Item(973864990L).toString();
		if (properties.containsKey(978321438L))
			this.personalHomePage = properties.get_Item(978321438L).toString();
		if (properties.containsKey(973930526L))
			this.location = properties.get_Item(973930526L).toString();
		if (properties.containsKey(2153906206L))
			this.instantMessagingAddress = properties.get_Item(2153906206L).toString();
		if (properties.containsKey(974127134L))
			this.organizationalIdNumber = properties.get_Item(974127134L).toString();
		if (properties.containsKey(977928222L))
			this.customerId = properties.get_Item(977928222L).toString();
		if (properties.containsKey(973537310L))
			this.governmentIdNumber = properties.get_Item(973537310L).toString();
		if (properties.containsKey(2161639454L))
			this.freeBusyLocation = properties.get_Item(2161639454L).toString();
		if (properties.containsKey(973078558L))
			this.account = properties.get_Item(973078558L).toString();
		if (properties.containsKey(2150301726L))
			this.html = properties.get_Item(2150301726L).toString();
		if (properties.containsKey(978386974L))
			this.businessHomePage = properties.get_Item(978386974L).toString();
		if (properties.containsKey(978059294L))
			this.ftpSite = properties.get_Item(978059294L).toString();
		if (properties.containsKey(977862686L))
			this.computerNetworkName = properties.get_Item(977862686L).toString();
		// The stored short is kept as it stands, without the check readGender makes that it is 1
		// or 2.
		if (properties.containsKey(MapiPropertyTag.PR_GENDER))
			this.gender = properties.get_Item(MapiPropertyTag.PR_GENDER).getShort();
		if (properties.containsKey(977731614L))
			this.referredByName = properties.get_Item(977731614L).toString();
	}

	MapiContactPersonalInfoPropertySet(ContentLines vCard)
	{
		// When several spellings are present the later check wins: X-MS-INTERESTS over
		// X-INTERESTS, and for the spouse X-KADDRESSBOOK-X-SpouseName over the three names checked
		// before it.
		if (vCard.contains("X-INTERESTS"))
		{
			this.setHobbies(vCard.getItem("X-INTERESTS").getValue());
		}
		if (vCard.contains("X-MS-INTERESTS"))
		{
			this.setHobbies(vCard.getItem("X-MS-INTERESTS").getValue());
		}

		if (vCard.contains("X-SPOUSE"))
		{
			this.setSpouseName(vCard.getItem("X-SPOUSE").getValue());
		}
		if (vCard.contains("X-MS-SPOUSE"))
		{
			this.setSpouseName(vCard.getItem("X-MS-SPOUSE").getValue());
		}
		if (vCard.contains("X-EVOLUTION-SPOUSE"))
		{
			this.setSpouseName(vCard.getItem("X-EVOLUTION-SPOUSE").getValue());
		}
		if (vCard.contains("X-KADDRESSBOOK-X-SpouseName"))
		{
			this.setSpouseName(vCard.getItem("X-KADDRESSBOOK-X-SpouseName").getValue());
		}

		if (vCard.contains("NOTE"))
		{
			String strNote = vCard.getItem("NOTE").getValue();
			// Replaces the two-character sequences backslash-r and backslash-n, dropping the first
			// and turning the second into the platform line separator, so a stored Line1\r\nLine2
			// becomes two lines.
			strNote = StringExtensions.replace(strNote, "\\r", StringExtensions.Empty);
			strNote = StringExtensions.replace(strNote, "\\n", Environment.getNewLine());
			this.setNotes(strNote);
		}

		// X-KADDRESSBOOK-X-IMAddress is checked last, so it wins over X-MS-IMADDRESS.
		if (vCard.contains("X-MS-IMADDRESS"))
		{
			this.setInstantMessagingAddress(vCard.getItem("X-MS-IMADDRESS").getValue());
		}
		if (vCard.contains("X-KADDRESSBOOK-X-IMAddress"))
		{
			this.setInstantMessagingAddress(vCard.getItem("X-KADDRESSBOOK-X-IMAddress").getValue());
		}

		if (vCard.contains("X-GENDER"))
		{
			// Any value other than Male, compared ignoring case, is taken as Female, so an
			// X-GENDER line never leaves the gender Unspecified.
			if (StringExtensions.equals(vCard.getItem("X-GENDER").getValue(), "Male", StringComparison.OrdinalIgnoreCase))
				this.setGender(MapiContactGender.Male);
			else
				this.setGender(MapiContactGender.Female);
		}

		// URL lines with a null parameter list are skipped entirely. Each other line is classed as
		// home, work, both or neither, and a later line of the same class overwrites an earlier
		// one.
		VCardProperty[] URLs = vCard.getItems("URL");
		if (URLs != null)
		{
			for (VCardProperty urlItem : URLs)
			{
				if (urlItem.getParameters() != null)
				{
					boolean isHome = false;
					boolean isWork = false;
					for (String parameter : urlItem.getParameters())
					{
						if (StringExtensions.isNullOrEmpty(parameter))
							continue;

						// A TYPE parameter contributes the comma-separated values after its first
						// '=', while any other parameter is taken whole as one value, so both
						// TYPE=WORK,HOME and a bare HOME are recognised. For TYPE=WORK,HOME both
						// flags are set and the URL fills both pages.
						String[] typeval = StringExtensions.startsWith(parameter, "TYPE", StringComparison.OrdinalIgnoreCase)
							? StringExtensions.split(StringExtensions.substring(parameter, StringExtensions.indexOf(parameter, "=") + 1), ',')
							: (new String[] { parameter });

						for (String value : typeval)
						{
							// Upper-casing the value makes the match ignore case, so work and Work
							// both count as WORK.
							switch (propertyTypes.indexOf(StringExtensions.toUpper(value)))
							{
								case 0:
									isWork = true;
									break;
								case 1:
									isHome = true;
									break;
							}
						}
					}

					if (isHome)
						this.setPersonalHomePage(urlItem.getValue());
					if (isWork)
						this.setBusinessHomePage(urlItem.getValue());
					if (!isWork && !isHome)
					{
						// without a type, the first URL is taken as the business home page,
						// any further one as the personal home page
						if (StringExtensions.isNullOrEmpty(this.getBusinessHomePage()))
							this.setBusinessHomePage(urlItem.getValue());
						else
							this.setPersonalHomePage(urlItem.getValue());
					}
				}
			}
		}
	}

	/**
	 * Writes the personal and business pages as URL lines typed HOME and WORK, which the vCard
	 * constructor maps back to the same fields, then spouse and hobbies under their X-MS names.
	 * Each line is written only for a non-empty value.
	 */
	void addVCardProperties(ContentLines vCard)
	{
		// Set Personal Home Page:
		if (!StringExtensions.isNullOrEmpty(this.getPersonalHomePage()))
		{
			VCardProperty urlProp = new VCardProperty();
			urlProp.setName("URL");
			urlProp.setParameters(new String[] { "TYPE=HOME" });
			urlProp.setValue(this.getPersonalHomePage());
			vCard.addItem(urlProp);
		}
		// Set Business Home Page:
		if (!StringExtensions.isNullOrEmpty(this.getBusinessHomePage()))
		{
			VCardProperty urlProp = new VCardProperty();
			urlProp.setName("URL");
			urlProp.setParameters(new String[] { "TYPE=WORK" });
			urlProp.setValue(this.getBusinessHomePage());
			vCard.addItem(urlProp);
		}

		if (!StringExtensions.isNullOrEmpty(this.getSpouseName()))
		{
			VCardProperty spouseProp = new VCardProperty();
			spouseProp.setName("X-MS-SPOUSE");
			// The vCard constructor reads only the value of a spouse line, so this TYPE=N
			// parameter is not read back.
			spouseProp.setParameters(new String[] { "TYPE=N" });
			spouseProp.setValue(this.getSpouseName());
			vCard.addItem(spouseProp);
		}
		if (!StringExtensions.isNullOrEmpty(this.getHobbies()))
		{
			VCardProperty hobbiesProp = new VCardProperty();
			hobbiesProp.setName("X-MS-INTERESTS");
			hobbiesProp.setValue(this.getHobbies());
			vCard.addItem(hobbiesProp);
		}
		// The gender is written by its enum name, which the vCard constructor reads back.
		if (this.getGender() != MapiContactGender.Unspecified)
		{
			VCardProperty genderProp = new VCardProperty();
			genderProp.setName("X-GENDER");
			genderProp.setValue(EnumExtensions.toString(MapiContactGender.class, this.getGender()));
			vCard.addItem(genderProp);
		}
	}

	/**
	 * Each string goes through MailRtfConverter.setMapiStringProperty under its fixed tag. The IM
	 * address, free/busy location and HTML are written only when non-empty, as named properties in
	 * the fixed GUID set, encoded with CodePage.getUnicode. Gender is written only as 2 for Male
	 * or 1 for Female. Unspecified or any other number writes nothing and leaves the message's
	 * existing value as it is.
	 */
	void saveToMessage(MapiMessage message)
	{
		final Guid guidMapiAddress = new Guid("00062004-0000-0000-C000-000000000046");

		MailRtfConverter.setMapiStringProperty(977469471L, this.hobbies, message);
		MailRtfConverter.setMapiStringProperty(977797151L, this.spouseName, message);
		MailRtfConverter.setMapiStringProperty(973864991L, this.language, message);
		MailRtfConverter.setMapiStringProperty(978321439L, this.personalHomePage, message);
		MailRtfConverter.setMapiStringProperty(973930527L, this.location, message);
		MailRtfConverter.setMapiStringProperty(977862687L, this.computerNetworkName, message);
		MailRtfConverter.setMapiStringProperty(973078559L, this.account, message);
		MailRtfConverter.setMapiStringProperty(978386975L, this.businessHomePage, message);
		MailRtfConverter.setMapiStringProperty(978059295L, this.ftpSite, message);
		MailRtfConverter.setMapiStringProperty(977731615L, this.referredByName, message);
		MailRtfConverter.setMapiStringProperty(974127135L, this.organizationalIdNumber, message);
		MailRtfConverter.setMapiStringProperty(977928223L, this.customerId, message);
		MailRtfConverter.setMapiStringProperty(973537311L, this.governmentIdNumber, message);

		// Named MAPI properties:

		// InstantMessagingAddress
		if (!StringExtensions.isNullOrEmpty(this.instantMessagingAddress))
			message.setNamedPropertyData(MapiPropertyType.PT_UNICODE, CodePage.getUnicode().getBytes(this.instantMessagingAddress), 0x8062, guidMapiAddress);

		// FreeBusyLocation
		if (!StringExtensions.isNullOrEmpty(this.freeBusyLocation))
			message.setNamedPropertyData(MapiPropertyType.PT_UNICODE, CodePage.getUnicode().getBytes(this.freeBusyLocation), 0x80D8, guidMapiAddress);

		// Html
		if (!StringExtensions.isNullOrEmpty(this.html))
			message.setNamedPropertyData(MapiPropertyType.PT_UNICODE, CodePage.getUnicode().getBytes(this.html), 0x802b, guidMapiAddress);

		// Gender (Unspecified, Female, Male)
		if (this.gender == MapiContactGender.Male)
			message.setProperty(MapiProperty.createMapiPropertyFromLong(MapiPropertyTag.PR_GENDER, 0x0002L));
		else if (this.gender == MapiContactGender.Female)
			message.setProperty(MapiProperty.createMapiPropertyFromLong(MapiPropertyTag.PR_GENDER, 0x0001L));
	}

	/**
	 * tryGetPropertyInt32 fills the one-element array, whose element starts at 0. The result is
	 * Female only for a received 1 and Male only for a received 2, so a missing property or a
	 * stored 5 both give Unspecified.
	 */
	private int readGender(MapiMessage message)
	{
		int[] data = new int[1];
		boolean recieved = message.tryGetPropertyInt32(MapiPropertyTag.PR_GENDER, data);
		int gender = data[0];

		int result = MapiContactGender.Unspecified;
		if (recieved && gender == 0x0001)
			result = MapiContactGender.Female;
		if (recieved && gender == 0x0002)
			result = MapiContactGender.Male;
		return result;
	}
}
