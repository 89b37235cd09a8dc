package com.aspose.email;

import com.aspose.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.stringindex.StringIndex;

/**
 * Personal details of a contact, filled from a MAPI message or from vCard headers. Only URLs,
 * spouse name and hobbies are written back to a vCard.
 */
public final class MapiContactPersonalInfoPropertySet
{
	private String hobbies;
	private String spouseName;
	private String language;
	private String personalHomePage;
	private String notes;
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
	private int gender;
	private String referredByName;


	/**
	 * Fields whose property is absent are left as tryGetPropertyString returns them.
	 */
	MapiContactPersonalInfoPropertySet(MapiMessage msg)
	{
		this.setHobbies(msg.tryGetPropertyString(MapiPropertyTag.PR_HOBBIES));
		this.setSpouseName(msg.tryGetPropertyString(MapiPropertyTag.PR_SPOUSE_NAME));
		this.setLanguage(msg.tryGetPropertyString(MapiPropertyTag.PR_LANGUAGE));
		this.setPersonalHomePage(msg.tryGetPropertyString(MapiPropertyTag.PR_PERSONAL_HOME_PAGE));
		// Notes come from the message body, not from a separate property.
		this.setNotes(msg.getBody());
		this.setLocation(msg.tryGetPropertyString(MapiPropertyTag.PR_LOCATION));
		// The instant messaging address, free/busy location and HTML are resolved by property id
		// through findTagByPropertyId, not by fixed tag constants.
		this.setInstantMessagingAddress(msg.tryGetPropertyString(msg.findTagByPropertyId(((int) 0x8062) & 0xFFFF)));
		this.setOrganizationalIdNumber(msg.tryGetPropertyString(MapiPropertyTag.PR_ORGANIZATIONAL_ID_NUMBER));
		this.setCustomerId(msg.tryGetPropertyString(MapiPropertyTag.PR_CUSTOMER_ID));
		this.setGovernmentIdNumber(msg.tryGetPropertyString(MapiPropertyTag.PR_GOVERNMENT_ID_NUMBER));
		this.setFreeBusyLocation(msg.tryGetPropertyString(msg.findTagByPropertyId(((int) 0x80D8) & 0xFFFF)));
		this.setAccount(msg.tryGetPropertyString(MapiPropertyTag.PR_ACCOUNT));
		this.setHtml(msg.tryGetPropertyString(msg.findTagByPropertyId(((int) 0x802B) & 0xFFFF)));
		this.setBusinessHomePage(msg.tryGetPropertyString(MapiPropertyTag.PR_BUSINESS_HOME_PAGE));
		this.setFtpSite(msg.tryGetPropertyString(MapiPropertyTag.PR_FTP_SITE));
		this.setComputerNetworkName(msg.tryGetPropertyString(MapiPropertyTag.PR_COMPUTER_NETWORK_NAME));
		// The one-element array is the out parameter of tryGetPropertyInt32. If the read fails,
		// the raw value is 0.
		int[] g = new int[]{((int) 0x00000000) & 0xFFFFFFFF};
		g[0] = (msg.tryGetPropertyInt32(MapiPropertyTag.PR_GENDER, g)) ? g[0] : ((int) 0x00000000) & 0xFFFFFFFF;
		// Only raw 1 and 2 are mapped. Any other value, including a missing property, becomes
		// UNSPECIFIED, so gender always holds one of the three constants.
		g[0] = (g[0] == 0x00000001) ? MapiContactGender.FEMALE : ((g[0] == 0x00000002) ? MapiContactGender.MALE : MapiContactGender.UNSPECIFIED);
		this.gender = g[0];
		this.setReferredByName(msg.tryGetPropertyString(MapiPropertyTag.PR_REFERRED_BY_NAME));
	}


	/**
	 * Several headers can fill the same field. They are checked in order and the last one present
	 * wins, so X-MS-INTERESTS overrides X-INTERESTS.
	 */
	MapiContactPersonalInfoPropertySet(VCardHeaderList headers)
	{
		if(headers.containsHeader("X-INTERESTS"))
		{
			this.setHobbies(headers.getHeaderByName("X-INTERESTS").getValue());
		}

		if(headers.containsHeader("X-MS-INTERESTS"))
		{
			this.setHobbies(headers.getHeaderByName("X-MS-INTERESTS").getValue());
		}

		// For the spouse name the precedence runs from lowest to highest: X-SPOUSE, X-MS-SPOUSE,
		// X-EVOLUTION-SPOUSE, then X-KADDRESSBOOK-X-SpouseName.
		if(headers.containsHeader("X-SPOUSE"))
		{
			this.setSpouseName(headers.getHeaderByName("X-SPOUSE").getValue());
		}

		if(headers.containsHeader("X-MS-SPOUSE"))
		{
			this.setSpouseName(headers.getHeaderByName("X-MS-SPOUSE").getValue());
		}

		if(headers.containsHeader("X-EVOLUTION-SPOUSE"))
		{
			this.setSpouseName(headers.getHeaderByName("X-EVOLUTION-SPOUSE").getValue());
		}

		if(headers.containsHeader("X-KADDRESSBOOK-X-SpouseName"))
		{
			this.setSpouseName(headers.getHeaderByName("X-KADDRESSBOOK-X-SpouseName").getValue());
		}

		if(headers.containsHeader("NOTE"))
			this.setNotes(headers.getHeaderByName("NOTE").getValue());

		if(headers.containsHeader("X-MS-IMADDRESS"))
			this.setInstantMessagingAddress(headers.getHeaderByName("X-MS-IMADDRESS").getValue());
		// When both headers are present, the KAddressBook IM address replaces X-MS-IMADDRESS.
		if(headers.containsHeader("X-KADDRESSBOOK-X-IMAddress"))
			this.setInstantMessagingAddress(headers.getHeaderByName("X-KADDRESSBOOK-X-IMAddress").getValue());

		// Any X-GENDER value other than "Male", compared case-insensitively, gives FEMALE, and
		// that includes an empty value. Without the header, gender stays 0, which is UNSPECIFIED.
		if(headers.containsHeader("X-GENDER"))
		{
			if(StringHelper.equalsComparison(headers.getHeaderByName("X-GENDER").getValue(), "Male", StringComparison.ORDINAL_IGNORE_CASE))
				this.setGender(MapiContactGender.MALE);
			else
				this.setGender(MapiContactGender.FEMALE);
		}

		// URL properties are classified as work or home pages by their TYPE parameters
		VCardProperty[] elements;
		if((elements = headers.getHeaders("URL")) != null)
		{
			for(VCardProperty property : elements)
			{
				// A URL with null parameters is skipped and stored in neither home page field.
				if(property.getParameters() != null)
				{
					boolean work = false;
					boolean home = false;
					for(String option : property.getParameters())
					{
						if(StringHelper.isNullOrEmpty(option))
							continue;
						// "TYPE=HOME,WORK" splits into HOME and WORK, while a bare option such as
						// "HOME" counts as a type by itself. "TYPE" with no '=' keeps the whole
						// option, which then matches nothing.
						String[] values = StringHelper.startsWith(option, "TYPE", StringComparison.ORDINAL_IGNORE_CASE)
							? StringHelper.split(option.substring(option.indexOf("=") + 1), ',')
							: new String[]{option};
						for(String type : values)
						{
							// Cases 0 and 1 depend on the order of urlTypes. The type is
							// upper-cased so that the match ignores case, and unmatched types are
							// ignored.
							switch(MapiContactPersonalInfoPropertySet.urlTypes.indexOf(type.toUpperCase()))
							{
								case 0: // WORK
									work = true;
									break;
								case 1: // HOME
									home = true;
									break;
							}
						}
					}

					// A URL tagged both HOME and WORK fills both pages. A later URL of the same
					// type overwrites an earlier one.
					if(home)
						this.setPersonalHomePage(property.getValue());
					if(work)
						this.setBusinessHomePage(property.getValue());
					// if no type is specified it can be home or work page
					if(!work && !home)
					{
						if(StringHelper.isNullOrEmpty(this.getBusinessHomePage()))
							this.setBusinessHomePage(property.getValue());
						else
							this.setPersonalHomePage(property.getValue());
					}
				}
			}
		}
	}

	/**
	[in] The name of the contact''s spouse. A value of NULL means that the contact has no spouse name.
	*/
	public final String getSpouseName()
	{
		return spouseName;
	}

	/**
	[in] The name of the contact''s spouse. A value of NULL means that the contact has no spouse name.
	*/
	public final void setSpouseName(String value)
	{
		spouseName = value;
	}

	/**
	[in] The URL of the contact''s personal web page. A value of NULL means that the contact has no associated web page.
	*/
	public final String getPersonalHomePage()
	{
		return personalHomePage;
	}

	/**
	[in] The URL of the contact''s personal web page. A value of NULL means that the contact has no associated web page.
	*/
	public final void setPersonalHomePage(String value)
	{
		personalHomePage = value;
	}
	/**
		[in] Languages associated with the contact. A value of NULL means that the contact has no languages associated with it.
	*/
	public final String getLanguage()
	{
		return language;
	}

	/**
		[in] Languages associated with the contact. A value of NULL means that the contact has no languages associated with it.
	*/
	public final void setLanguage(String value)
	{
		language = value;
	}

	/**
	[in] Comments on the contact
	*/
	public final String getNotes()
	{
		return notes;
	}

	/**
	[in] Comments on the contact
	*/
	public final void setNotes(String value)
	{
		notes = value;
	}

	/**
		[in] The hobbies of the contact. A value of NULL means that the contact has no hobbies.
	*/
	public final String getHobbies()
	{
		return hobbies;
	}

	/**

	[in] The hobbies of the contact. A value of NULL means that the contact has no hobbies.
	*/
	public final void setHobbies(String value)
	{
		hobbies = value;
	}
	/**

	[in] Name of the physical location of the contact
	*/
	public final String getLocation()
	{
		return location;
	}

	/**

	[in] Name of the physical location of the contact
	*/
	public final void setLocation(String value)
	{
		location = value;
	}

	/**
	[in, max= 255] The instant messaging address. A value of NULL means that the contact has no instant messaging address.
	*/
	public final String getInstantMessagingAddress()
	{
		return instantMessagingAddress;
	}

	/**
	[in, max= 255] The instant messaging address. A value of NULL means that the contact has no instant messaging address.
	*/
	public final void setInstantMessagingAddress(String value)
	{
		instantMessagingAddress = value;
	}

	/**
	[in] Organization identification number
	*/
	public final String getOrganizationalIdNumber()
	{
		return organizationalIdNumber;
	}

	/**
	[in] Organization identification number
	*/
	public final void setOrganizationalIdNumber(String value)
	{
		organizationalIdNumber = value;
	}

	/**

	[in] The customer ID associated with the contact. A value of NULL means that the contact has no customer ID.
	*/
	public final String getCustomerId()
	{
		return customerId;
	}

	/**

	[in] The customer ID associated with the contact. A value of NULL means that the contact has no customer ID.
	*/
	public final void setCustomerId(String value)
	{
		customerId = value;
	}

	/**

	[in] Government Issued ID Number
	*/
	public final String getGovernmentIdNumber()
	{
		return governmentIdNumber;
	}

	/**

	[in] Government Issued ID Number
	*/
	public final void setGovernmentIdNumber(String value)
	{
		governmentIdNumber = value;
	}

	/**

	[InNamed, proptag= PidLidFreeBusyLocation] The location of the contact''s free/busy information on the server.
	*/
	public final String getFreeBusyLocation()
	{
		return freeBusyLocation;
	}

	/**

	[InNamed, proptag= PidLidFreeBusyLocation] The location of the contact''s free/busy information on the server.
	*/
	public final void setFreeBusyLocation(String value)
	{
		freeBusyLocation = value;
	}

	/**

	[in, max= 255] The e-mail account associated with the contact.
	*/
	public final String getAccount()
	{
		return account;
	}

	/**

	[in, max= 255] The e-mail account associated with the contact.
	*/
	public final void setAccount(String value)
	{
		account = value;
	}
	/**

	An HTML version of the body of the e-mail.
	*/
	public final String getHtml()
	{
		return html;
	}

	/**

	An HTML version of the body of the e-mail.
	*/
	public final void setHtml(String value)
	{
		html = value;
	}

	/**
	[in] The URL of the contact''s business web page. A value of NULL means that the contact has no associated web page.
	*/
	public final String getBusinessHomePage()
	{
		return businessHomePage;
	}

	/**
	[in] The URL of the contact''s business web page. A value of NULL means that the contact has no associated web page.
	*/
	public final void setBusinessHomePage(String value)
	{
		businessHomePage = value;
	}

	/**

	[in] The address of the contact''s ftp site
	*/
	public final String getFtpSite()
	{
		return ftpSite;
	}

	/**

	[in] The address of the contact''s ftp site
	*/
	public final void setFtpSite(String value)
	{
		ftpSite = value;
	}

	/**

	[in, max= 255] The computer network name of the contact.
	*/
	public final String getComputerNetworkName()
	{
		return computerNetworkName;
	}

	/**

	[in, max= 255] The computer network name of the contact.
	*/
	public final void setComputerNetworkName(String value)
	{
		computerNetworkName = value;
	}

	/**

	[in] Contains the gender of the contact.
	*/
	public final int getGender()
	{
		return gender;
	}

	/**

	[in] Contains the gender of the contact.
	*/
	public final void setGender(int value)
	{
		gender = value;
	}

	/**

	[in, max =255] Contains the name of the person who referred the contact.
	*/
	public final String getReferredByName()
	{
		return referredByName;
	}

	/**

	[in, max =255] Contains the name of the person who referred the contact.
	*/
	public final void setReferredByName(String value)
	{
		referredByName = value;
	}

	/**
	 * Each of the four properties is added only when its value is non-empty. Home and work pages
	 * carry TYPE=HOME and TYPE=WORK so that the vCard constructor sorts them back into the same
	 * fields.
	 */
	final void writeVCard(VCardHeaderList headers)
	{
		// personal home page: URL;TYPE=HOME
		if(!StringHelper.isNullOrEmpty(this.getPersonalHomePage()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("URL");
			property.setParameters(new String[]{
					"TYPE=HOME"
			});
			property.setValue(this.getPersonalHomePage());
			headers.addHeader(property);
		}

		// business home page: URL;TYPE=WORK
		if(!StringHelper.isNullOrEmpty(this.getBusinessHomePage()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("URL");
			property.setParameters(new String[]{
					"TYPE=WORK"
			});
			property.setValue(this.getBusinessHomePage());
			headers.addHeader(property);
		}

		if(!StringHelper.isNullOrEmpty(this.getSpouseName()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("X-MS-SPOUSE");
			// The spouse name is written under X-MS-SPOUSE, one of the headers the vCard
			// constructor reads back.
			property.setParameters(new String[]{
					"TYPE=N"
			});
			property.setValue(this.getSpouseName());
			headers.addHeader(property);
		}

		if(!StringHelper.isNullOrEmpty(this.getHobbies()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("X-MS-INTERESTS");
			property.setValue(this.getHobbies());
			headers.addHeader(property);
		}
	}
	
	/**
	 * The index positions are used as switch cases: 0 is WORK and 1 is HOME.
	 */
	private static final StringIndex urlTypes = new StringIndex(new String[] {
			"WORK",
			"HOME"
	});
}
