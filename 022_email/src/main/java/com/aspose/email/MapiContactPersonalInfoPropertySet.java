/*
 * Holds a contact's personal details (hobbies, spouse, home pages, notes, gender, children and
 * more), either as cached fields or backed by a bound MAPI message. It can be filled from a
 * message, from a raw property collection or from vCard properties, and appendEntries writes the
 * values back out as vCard properties. Getters and setters pass each value's property tag and
 * cached field to inherited helpers, using a one-element array so a setter can replace the cached
 * value. bind attaches a message and then copies every cached field into it, so values set while
 * unbound reach the message only at that point.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * MapiContact personal information properties.
 
*/
public final class MapiContactPersonalInfoPropertySet extends MapiContactPropertySet
{
	private String hobbies;
	private String spouseName;
	private String language;
	private String personalHomePage;
	private String notes;
	/**
	 * Default 0 selects the plain-text body; the message constructor maps 1 to the HTML body and 2
	 * to the RTF body, and appendEntries uses the same mapping.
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
	 * Only 1 and 2 are ever written to a message; any other value, including the default 0, means
	 * no gender property.
	 */
	private int gender;
	private String referredByName;
	/**
	 * Cached children names; with a bound message, getChildren rebuilds this array from the
	 * message on each call.
	 */
	private String[] children;

	/**
	 * Creates an empty, unbound set; values set on it are copied to a message only when bind is
	 * called.
	 */
	public MapiContactPersonalInfoPropertySet()
	{
	}

	/**
	 * Reads every value from the message into the cached fields and keeps the message, so later
	 * getters and setters go through it.
	 */
	MapiContactPersonalInfoPropertySet(MapiMessageItemBase msg)
	{
		// A null message is rejected before anything is stored.
		ArgumentChecker.requireNonNull(msg, StringDecoder.decode(new byte[] {}));
		this.message = msg;
		this.hobbies = msg.tryGetPropertyString(977469470L);
		this.spouseName = msg.tryGetPropertyString(977797150L);
		this.language = msg.tryGetPropertyString(973864990L);
		this.personalHomePage = msg.tryGetPropertyString(978321438L);

		// The body type picks which body is cached as notes; for a body type other than 0, 1 or 2
		// no case matches and notes stay null.
		bodyType = msg.getBodyType();
		switch (bodyType)
		{
			case 0:
				this.notes = msg.getBody();
				break;
			case 1:
				this.notes = msg.getBodyHtml();
				break;
			case 2:
				this.notes = msg.getBodyRtf();
				break;
		}

		this.location = msg.tryGetPropertyString(973930526L);
		// These three values live in named properties, so their tags are looked up on this message
		// by id instead of being fixed like the other tags.
		this.instantMessagingAddress = msg.tryGetPropertyString(msg.findNamedPropertyTag(32866));
		this.organizationalIdNumber = msg.tryGetPropertyString(974127134L);
		this.customerId = msg.tryGetPropertyString(977928222L);
		this.governmentIdNumber = msg.tryGetPropertyString(973537310L);
		this.freeBusyLocation = msg.tryGetPropertyString(msg.findNamedPropertyTag(32984));
		this.account = msg.tryGetPropertyString(973078558L);
		this.html = msg.tryGetPropertyString(msg.findNamedPropertyTag(32811));
		this.businessHomePage = msg.tryGetPropertyString(978386974L);
		this.ftpSite = msg.tryGetPropertyString(978059294L);
		this.computerNetworkName = msg.tryGetPropertyString(977862686L);
		// readGender reduces any stored value other than 1 or 2 to 0.
		this.gender = readGender(msg);
		this.referredByName = msg.tryGetPropertyString(977731614L);

		// Children are read from the first tag and, if that is absent, from the next one;
		// setChildren and saveToMessage choose between the same two tags depending on whether the
		// store accepts Unicode.
		MapiProperty property = msg.getProperties().get_Item(978849822L);
		if (property == null)
			property = msg.getProperties().get_Item(978849823L);
		// A property that is present but has no entries leaves children null, the same as a
		// missing one.
		if (property != null && property.getMVEntries().size() > 0)
		{
			this.children = new String[property.getMVEntries().size()];
			for (int i = 0; i < property.getMVEntries().size(); i++)
				this.children[i] = property.getMVEntries().get_Item(i).toString();
		}
	}

	/**
	 * Copies only the keys present in the collection, each through toString; the message stays
	 * unset, and notes and body type keep their defaults.
	 */
	public MapiContactPersonalInfoPropertySet(MapiPropertyCollection properties)
	{
		MapiProperty property;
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
		// The three values that the message constructor resolves by name are read here under fixed
		// tags.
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
		// Gender is stored as a short and widened to int; unlike readGender, any value is kept as
		// it is.
		if (properties.containsKey(978124802L))
			this.gender = (int)properties.get_Item(978124802L).getShort();
		if (properties.containsKey(977731614L))
			this.referredByName = properties.get_Item(977731614L).toString();

		// Only the first children tag is checked here, without the fallback to the next tag that
		// the message constructor uses.
		property = properties.get_Item(978849822L);
		if (property != null && property.getMVEntries().size() > 0)
		{
			this.children = new String[property.getMVEntries().size()];
			for (int i = 0; i < property.getMVEntries().size(); i++)
				this.children[i] = property.getMVEntries().get_Item(i).toString();
		}
	}

	// Reads the values from vCard properties
	MapiContactPersonalInfoPropertySet(VCardPropertyList properties)
	{
		// The message stays unset, so setGender, setNotes and setChildren below only change cached
		// fields. When several of the checked properties are present, the later setter call
		// overwrites the earlier value.
		if (properties.containsProperty(StringDecoder.decode(new byte[] {})))
			this.setHobbies(properties.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue());
		if (properties.containsProperty(StringDecoder.decode(new byte[] {})))
			this.setHobbies(properties.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue());
		if (properties.containsProperty(StringDecoder.decode(new byte[] {})))
			this.setSpouseName(properties.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue());
		if (properties.containsProperty(StringDecoder.decode(new byte[] {})))
			this.setSpouseName(properties.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue());
		if (properties.containsProperty(StringDecoder.decode(new byte[] {})))
			this.setSpouseName(properties.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue());
		if (properties.containsProperty(StringDecoder.decode(new byte[] {})))
			this.setSpouseName(properties.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue());
		if (properties.containsProperty(StringDecoder.decode(new byte[] {})))
		{
			// The replacements run innermost first: one sequence is removed, one becomes the
			// platform line separator, and four more become '.', ',', ':' and ';' in that order.
			this.setNotes(StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(properties.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue(),
					StringDecoder.decode(new byte[] {}), StringUtil.EMPTY), StringDecoder.decode(new byte[] {}),
					EnvironmentInfo.newLine()), StringDecoder.decode(new byte[] {}), "."),
					StringDecoder.decode(new byte[] {}), ","), StringDecoder.decode(new byte[] {}), ":"),
					StringDecoder.decode(new byte[] {}), ";"));

			// When the decoded notes match AddressValidator's default pattern, body type 1 is
			// chosen, which the message constructor and appendEntries treat as HTML; otherwise it
			// stays 0, plain text.
			if (AddressValidator.matchesDefaultPattern(this.getNotes()))
				this.setBodyType(1);
		}
		if (properties.containsProperty(StringDecoder.decode(new byte[] {})))
			this.setInstantMessagingAddress(properties.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue());
		if (properties.containsProperty(StringDecoder.decode(new byte[] {})))
			this.setInstantMessagingAddress(properties.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue());

		// Gender becomes 2 only when the value compares equal under StringUtil.equals with the
		// given comparison argument; any other present value gives 1, and a missing property
		// leaves gender at 0.
		if (properties.containsProperty(StringDecoder.decode(new byte[] {})))
		{
			if (StringUtil.equals(properties.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue(), StringDecoder.decode(new byte[] {}), (short) 5))
				this.setGender(2);
			else
				this.setGender(1);
		}
		// The first children property found wins; the else branch is read only when it is absent,
		// and the split result goes through setChildren.
		if (properties.containsProperty(StringDecoder.decode(new byte[] {})))
			this.setChildren(StringUtil.split(properties.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue(), new char[] {}, (short)1));
		else if (properties.containsProperty(StringDecoder.decode(new byte[] {})))
			this.setChildren(StringUtil.split(properties.getProperty(StringDecoder.decode(new byte[] {})).getDecodedValue(), new char[] {}, (short)1));

		VCardProperty[] homePages = properties.getProperties(StringDecoder.decode(new byte[] {}));
		// A null result means there are no home pages, and the loop is skipped.
		if (homePages != null)
		{
			for (VCardProperty p : homePages)
			{
				// Properties without values are skipped entirely.
				if (p.getValues() != null)
				{
					boolean isPersonal = false;
					boolean isBusiness = false;

					for (String type : VCardTypeHelper.getTypes(p))
					{
						// indexOf gives the lower-cased type's position among the labels: 0 marks
						// the business page, 1 the personal page, and any other result is ignored.
						switch (homePageLabels.indexOf(StringUtil.toLower(type)))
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

					// A URL carrying both types is stored as both the personal and the business
					// home page.
					if (isPersonal)
						this.setPersonalHomePage(p.getDecodedValue());
					if (isBusiness)
						this.setBusinessHomePage(p.getDecodedValue());
					// Typed URLs stop here; the untyped fallback below applies only when no type
					// matched.
					if (isBusiness || isPersonal)
						continue;

					// store first url as business home page and all others as personal
					if (StringUtil.isNullOrEmpty(this.getBusinessHomePage()))
						this.setBusinessHomePage(p.getDecodedValue());
					else
						this.setPersonalHomePage(p.getDecodedValue());
				}
			}
		}
	}

	/**
	 * Get contact's spouse name
	 * 
	 
	*/
	public final String getSpouseName()
	{
		// Passes this value's tag and cached field to the inherited getString2 and returns its
		// result unchanged.
		return getString2(977797150L, this.spouseName);
	}

	/**
	 * Set contact's spouse name
	 * 
	 
	*/
	public final void setSpouseName(String value)
	{
		// The one-element array lets setString replace the cached value; the field is reassigned
		// from the array afterwards, so skipping that step loses the update.
		String[] temp = new String[] { this.spouseName };
		setString(977797150L, value, temp);
		this.spouseName = temp[0];
	}

	/**
	 * Get contact's personal home page
	 * 
	 
	*/
	public final String getPersonalHomePage()
	{
		return getString2(978321438L, this.personalHomePage);
	}

	/**
	 * Set contact's personal home page
	 * 
	 
	*/
	public final void setPersonalHomePage(String value)
	{
		// Same array pattern as setSpouseName, under the personal home page tag.
		String[] temp = new String[] { this.personalHomePage };
		setString(978321438L, value, temp);
		this.personalHomePage = temp[0];
	}

	/**
	 * Get contact's language
	 * 
	 
	*/
	public final String getLanguage()
	{
		return getString2(973864990L, this.language);
	}

	/**
	 * Set contact's language
	 * 
	 
	*/
	public final void setLanguage(String value)
	{
		String[] temp = new String[] { this.language };
		setString(973864990L, value, temp);
		this.language = temp[0];
	}

	/**
	 * The notes contains text typically used in general notes or the text
	 * within the body of a message. It may be formatted using HTML or RTF
	 * syntax. The body type determines the appropriate type.
	 * 
	 
	*/
	public final String getNotes()
	{
		// Only the cached field is returned; notes are read from the message once, in the message
		// constructor, and nothing in this class writes them to a message.
		return this.notes;
	}

	/**
	 * The notes contains text typically used in general notes or the text
	 * within the body of a message. It may be formatted using HTML or RTF
	 * syntax. The body type must match this value.
	 * 
	 
	*/
	public final void setNotes(String value)
	{
		// Setting notes does not change the body type; callers keep the two consistent through
		// setBodyType.
		this.notes = value;
	}

	/**
	 * The type of contact body. May be text, HTML or RTF.
	 */
	final int getBodyType()
	{
		return this.bodyType;
	}

	/**
	 * Accepts any int; appendEntries converts only 0, 1 and 2, and any other value produces empty
	 * notes text there.
	 */
	final void setBodyType(int value)
	{
		this.bodyType = value;
	}

	/**
	 * Get contact's hobbies
	 * 
	 
	*/
	public final String getHobbies()
	{
		return getString2(977469470L, this.hobbies);
	}

	/**
	 * Set contact's hobbies
	 * 
	 
	*/
	public final void setHobbies(String value)
	{
		String[] temp = new String[] { this.hobbies };
		setString(977469470L, value, temp);
		this.hobbies = temp[0];
	}

	/**
	 * Get contact's location
	 * 
	 
	*/
	public final String getLocation()
	{
		return getString2(973930526L, this.location);
	}

	/**
	 * Set contact's location
	 * 
	 
	*/
	public final void setLocation(String value)
	{
		String[] temp = new String[] { this.location };
		setString(973930526L, value, temp);
		this.location = temp[0];
	}

	/**
	 * Get the contact's instant messaging address
	 * 
	 
	*/
	public final String getInstantMessagingAddress()
	{
		// Named values go through getNamedString with the property id rather than a fixed tag.
		return getNamedString(32866, this.instantMessagingAddress);
	}

	/**
	 * Set the contact's instant messaging address
	 * 
	 
	*/
	public final void setInstantMessagingAddress(String value)
	{
		String[] temp = new String[] { this.instantMessagingAddress };
		// The named setter also passes the property set code PropertyTypeCode.Oid03, which
		// saveToMessage uses for the same id.
		setNamedString(32866, value, PropertyTypeCode.Oid03.getValue(), temp);
		this.instantMessagingAddress = temp[0];
	}

	/**
	 * Get the contact's organizational id
	 * 
	 
	*/
	public final String getOrganizationalIdNumber()
	{
		return getString2(974127134L, this.organizationalIdNumber);
	}

	/**
	 * Set the contact's organizational id
	 * 
	 
	*/
	public final void setOrganizationalIdNumber(String value)
	{
		String[] temp = new String[] { this.organizationalIdNumber };
		setString(974127134L, value, temp);
		this.organizationalIdNumber = temp[0];
	}

	/**
	 * Get the contact's customer id
	 * 
	 
	*/
	public final String getCustomerId()
	{
		return getString2(977928222L, this.customerId);
	}

	/**
	 * Set the contact's customer id
	 * 
	 
	*/
	public final void setCustomerId(String value)
	{
		String[] temp = new String[] { this.customerId };
		setString(977928222L, value, temp);
		this.customerId = temp[0];
	}

	/**
	 * Get the contact's goverment id
	 * 
	 
	*/
	public final String getGovernmentIdNumber()
	{
		return getString2(973537310L, this.governmentIdNumber);
	}

	/**
	 * Set the contact's goverment id
	 * 
	 
	*/
	public final void setGovernmentIdNumber(String value)
	{
		String[] temp = new String[] { this.governmentIdNumber };
		setString(973537310L, value, temp);
		this.governmentIdNumber = temp[0];
	}

	/**
	 * Get the contact's free-busy location
	 * 
	 
	*/
	public final String getFreeBusyLocation()
	{
		return getNamedString(32984, this.freeBusyLocation);
	}

	/**
	 * Set the contact's free-busy location
	 * 
	 
	*/
	public final void setFreeBusyLocation(String value)
	{
		String[] temp = new String[] { this.freeBusyLocation };
		setNamedString(32984, value, PropertyTypeCode.Oid03.getValue(), temp);
		this.freeBusyLocation = temp[0];
	}

	/**
	 * Get an account associated with the contact
	 * 
	 
	*/
	public final String getAccount()
	{
		return getString2(973078558L, this.account);
	}

	/**
	 * Set an account associated with the contact
	 * 
	 
	*/
	public final void setAccount(String value)
	{
		String[] temp = new String[] { this.account };
		setString(973078558L, value, temp);
		this.account = temp[0];
	}

	/**
	 * Get the contact html
	 * 
	 
	*/
	public final String getHtml()
	{
		return getNamedString(32811, this.html);
	}

	/**
	 * Set the contact html
	 * 
	 
	*/
	public final void setHtml(String value)
	{
		String[] temp = new String[] { this.html };
		setNamedString(32811, value, PropertyTypeCode.Oid03.getValue(), temp);
		this.html = temp[0];
	}

	/**
	 * Get the contact's business home page
	 * 
	 
	*/
	public final String getBusinessHomePage()
	{
		return getString2(978386974L, this.businessHomePage);
	}

	/**
	 * Set the contact's business home page
	 * 
	 
	*/
	public final void setBusinessHomePage(String value)
	{
		String[] temp = new String[] { this.businessHomePage };
		setString(978386974L, value, temp);
		this.businessHomePage = temp[0];
	}

	/**
	 * Get the contact's FTP site
	 * 
	 
	*/
	public final String getFtpSite()
	{
		return getString2(978059294L, this.ftpSite);
	}

	/**
	 * Set the contact's FTP site
	 * 
	 
	*/
	public final void setFtpSite(String value)
	{
		String[] temp = new String[] { this.ftpSite };
		setString(978059294L, value, temp);
		this.ftpSite = temp[0];
	}

	/**
	 * Get the name of the contact's computer network
	 * 
	 
	*/
	public final String getComputerNetworkName()
	{
		return getString2(977862686L, this.computerNetworkName);
	}

	/**
	 * Set the name of the contact's computer network
	 * 
	 
	*/
	public final void setComputerNetworkName(String value)
	{
		String[] temp = new String[] { this.computerNetworkName };
		setString(977862686L, value, temp);
		this.computerNetworkName = temp[0];
	}

	/**
	 * Get a value indicating the gender of the contact.
	 * 
	 
	*/
	public final int getGender()
	{
		// With a bound message, the stored value is read on every call and the cached field is
		// ignored; only 1 and 2 are returned, and anything else or a missing property gives 0.
		if (this.message != null)
		{
			int[] temp_Variable = new int[1];
			// tryGetPropertyInt32 reports success and puts the value into the one-element array.
			boolean temp_Boolean = message.tryGetPropertyInt32(978124802L, temp_Variable);
			int value = temp_Variable[0];
			if (temp_Boolean)
			{
				if (value == 1)
				{
					return 1;
				}
				if (value == 2)
				{
					return 2;
				}
			}
			return 0;
		}
		else
		{
			// An unbound set returns the cached field as it is, which may be any int passed to
			// setGender.
			return gender;
		}

	}

	/**
	 * Set a value indicating the gender of the contact.
	 * 
	 
	*/
	public final void setGender(int value)
	{
		// The cached field always takes the value, even when the message property is removed.
		// Example: setGender(3) on a bound set keeps 3 here, deletes the property, and getGender
		// then returns 0.
		gender = value;
		if (this.message != null)
		{
			if (gender == 2)
			{
				this.message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 2L));
			}
			else if (gender == 1)
			{
				this.message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 1L));
			}
			else
			{
				// Any value other than 1 or 2 removes the property, so the message then reports no
				// gender.
				this.message.getProperties().remove(978124802L);
			}
		}
	}

	/**
	 * Get the name of the person who reffered the contact
	 * 
	 
	*/
	public final String getReferredByName()
	{
		return getString2(977731614L, this.referredByName);
	}

	/**
	 * Set the name of the person who reffered the contact
	 * 
	 
	*/
	public final void setReferredByName(String value)
	{
		String[] temp = new String[] { this.referredByName };
		setString(977731614L, value, temp);
		this.referredByName = temp[0];
	}

	/**
	 * Get a list of children names
	 * 
	 
	*/
	public final String[] getChildren()
	{
		if (this.message != null)
		{
			// coalesce picks the first tag's property when it is present, otherwise the next
			// tag's.
			MapiProperty temp_Property = TypeCaster.coalesce(this.message.getProperties().get_Item(978849822L), this.message.getProperties().get_Item(978849823L));
			if (temp_Property != null && temp_Property.getMVEntries().size() > 0)
			{
				// Each call with a bound message replaces the cached array with a fresh one built
				// from the property.
				this.children = new String[temp_Property.getMVEntries().size()];
				for (int i = 0; i < temp_Property.getMVEntries().size(); i++)
				{
					this.children[i] = temp_Property.getMVEntries().get_Item(i).toString();
				}
				return this.children;
			}
			else
			{
				// A bound set returns null when neither property exists or it has no entries, even
				// if the cached array holds names.
				return null;
			}
		}
		else
		{
			return this.children;
		}

	}

	/**
	 * Set a list of children names
	 * 
	 
	*/
	public final void setChildren(String[] value)
	{
		this.children = value;

		// Without a message, or with a null or empty array, only the cached field changes; any
		// existing children property on the message is left as it is.
		if (this.message == null || this.children == null || this.children.length <= 0)
			return;

		// Adds one to the tag when the store accepts Unicode, giving the next tag that getChildren
		// and the message constructor fall back to.
		int unicodeShift = this.message.isStoreUnicodeOk() ? 1 : 0;
		IGenericList<String> listOfChildren = new List<String>();

		for (String child : children)
			listOfChildren.addItem(child);

		// Example: with a Unicode store, the property is created under 978849822 + 1 = 978849823.
		MapiProperty property = new MapiProperty(978849822L + unicodeShift, listOfChildren);
		message.setProperty(property);
	}

	/**
	 * Appends the values of this set as vCard properties
	 */
	final void appendEntries(VCardPropertyList writer)
	{
		// Each value is emitted only when it is non-empty, and it is read through the getters so a
		// bound message supplies the current value.
		if (!StringUtil.isNullOrEmpty(this.getInstantMessagingAddress()))
		{
			VCardProperty value = new VCardProperty();
			value.setGroup(StringDecoder.decode(new byte[] {}));
			value.setEncodedValue(this.getInstantMessagingAddress());
			writer.addItem(value);
		}

		if (!StringUtil.isNullOrEmpty(this.getPersonalHomePage()))
		{
			VCardProperty value = new VCardProperty();
			value.setGroup(StringDecoder.decode(new byte[] {}));
			value.setTypes(StringDecoder.decode(new byte[] {}));
			value.setEncodedValue(this.getPersonalHomePage());
			writer.addItem(value);
		}

		if (!StringUtil.isNullOrEmpty(this.getBusinessHomePage()))
		{
			VCardProperty value = new VCardProperty();
			value.setGroup(StringDecoder.decode(new byte[] {}));
			value.setTypes(StringDecoder.decode(new byte[] {}));
			value.setEncodedValue(this.getBusinessHomePage());
			writer.addItem(value);
		}

		if (!StringUtil.isNullOrEmpty(this.getSpouseName()))
		{
			VCardProperty value = new VCardProperty();
			value.setGroup(StringDecoder.decode(new byte[] {}));
			value.setEncodedValue(this.getSpouseName());
			writer.addItem(value);
		}

		if (!StringUtil.isNullOrEmpty(this.getHobbies()))
		{
			VCardProperty value = new VCardProperty();
			value.setGroup(StringDecoder.decode(new byte[] {}));
			value.setEncodedValue(this.getHobbies());
			writer.addItem(value);
		}

		// Gender 0 is omitted; other values are written as the name EnumExtensions gives them in
		// MapiContactGender.
		if (this.getGender() != 0)
		{
			VCardProperty value = new VCardProperty();
			value.setGroup(StringDecoder.decode(new byte[] {}));
			value.setEncodedValue(EnumExtensions.toString(MapiContactGender.class, this.getGender()));

			writer.addItem(value);
		}

		if (!StringUtil.isNullOrEmpty(this.getFreeBusyLocation()))
		{
			VCardProperty value = new VCardProperty();
			value.setGroup(StringDecoder.decode(new byte[] {}));
			value.setEncodedValue(this.getFreeBusyLocation());
			writer.addItem(value);
		}

		if (!StringUtil.isNullOrEmpty(this.getNotes()))
		{
			// For body types other than 0, 1 or 2, this empty string is what gets emitted as the
			// notes.
			String notesValue = StringUtil.EMPTY;

			switch (this.getBodyType())
			{
				case 0:
					notesValue = this.getNotes();
					break;
				case 1:
					// HTML notes are converted with HtmlConverter before writing, and RTF notes go
					// through HeaderDetector.encodeTextSimple.
					notesValue = new HtmlConverter().convert(this.getNotes(), true);
					break;
				case 2:
					notesValue = HeaderDetector.encodeTextSimple(this.getNotes());
					break;
			}

			VCardProperty value = new VCardProperty();
			value.setGroup(StringDecoder.decode(new byte[] {}));
			// Encoding 0 is set for notes and children but not for the other entries.
			value.setEncoding(0);
			value.setEncodedValue(notesValue);
			writer.addItem(value);

		}

		// getChildren is called more than once here; with a bound message, each call rebuilds the
		// array from the message.
		if (this.getChildren() != null && this.getChildren().length > 0)
		{
			VCardProperty value = new VCardProperty();
			value.setGroup(StringDecoder.decode(new byte[] {}));
			value.setEncoding(0);

			TextBuilder buf = new TextBuilder();
			// Each name is formatted through the same format string and appended in order.
			for (String s : this.getChildren())
				buf.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { s });
			// drop the trailing separator
			buf.remove(buf.getLength() - 1, 1);

			value.setEncodedValue(buf.toString());
			writer.addItem(value);
		}
	}

	/**
	 * Bind to message
	 * 
	 * @param message
	 */
	@Override
	void bind(MapiMessageItemBase message)
	{
		// The message must be stored before saveToMessage runs, because saveToMessage rejects a
		// null message.
		this.message = message;
		saveToMessage();
	}

	/**
	 * Copies the cached fields into the bound message; notes and body type are not copied.
	 */
	private void saveToMessage()
	{
		ArgumentChecker.requireNonNull(this.message, StringDecoder.decode(new byte[] {}));
		com.aspose.email.internal.text.TextEncoding encoding = this.message.getTextEncoding();
		// String values go through MapiPropertyWriter.setStringProperty, which decides what a null
		// field does.
		MapiPropertyWriter.setStringProperty(977469470L, this.hobbies, this.message);
		MapiPropertyWriter.setStringProperty(977797150L, this.spouseName, this.message);
		MapiPropertyWriter.setStringProperty(973864990L, this.language, this.message);
		MapiPropertyWriter.setStringProperty(978321438L, this.personalHomePage, this.message);
		MapiPropertyWriter.setStringProperty(973930526L, this.location, this.message);
		MapiPropertyWriter.setStringProperty(977862686L, this.computerNetworkName, this.message);
		MapiPropertyWriter.setStringProperty(973078558L, this.account, this.message);
		MapiPropertyWriter.setStringProperty(978386974L, this.businessHomePage, this.message);
		MapiPropertyWriter.setStringProperty(978059294L, this.ftpSite, this.message);
		MapiPropertyWriter.setStringProperty(977731614L, this.referredByName, this.message);
		MapiPropertyWriter.setStringProperty(974127134L, this.organizationalIdNumber, this.message);
		MapiPropertyWriter.setStringProperty(977928222L, this.customerId, this.message);
		MapiPropertyWriter.setStringProperty(973537310L, this.governmentIdNumber, this.message);
		// The same shift as in setChildren picks the children tag below.
		int unicodeShift = this.message.isStoreUnicodeOk() ? 1 : 0;
		// 31 is the Unicode string type, 30 the 8-bit string type
		int unicodeFlag = unicodeShift == 1 ? 31 : 30;
		// The three named values are written only when non-empty, as bytes in the message's text
		// encoding under their property id and set code.
		if (!StringUtil.isNullOrEmpty(this.instantMessagingAddress))
			this.message.setPropertyByTag(unicodeFlag, encoding.getBytes(this.instantMessagingAddress), 32866L, PropertyTypeCode.Oid03.getValue());

		if (!StringUtil.isNullOrEmpty(this.freeBusyLocation))
			this.message.setPropertyByTag(unicodeFlag, encoding.getBytes(this.freeBusyLocation), 32984L, PropertyTypeCode.Oid03.getValue());
		if (!StringUtil.isNullOrEmpty(this.html))
			this.message.setPropertyByTag(unicodeFlag, encoding.getBytes(this.html), 32811L, PropertyTypeCode.Oid03.getValue());

		// Only 1 and 2 are written; any other gender leaves an existing property on the message
		// untouched, whereas setGender removes it.
		if (this.gender == 2)
			this.message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 2L));
		else if (this.gender == 1)
			this.message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 1L));

		// Children are written only for a non-empty array, under the tag chosen by unicodeShift.
		if (this.children != null && this.children.length > 0)
		{
			IGenericList<String> listOfChildren = new List<String>();
			for (String child : this.children)
				listOfChildren.addItem(child);

			MapiProperty property = new MapiProperty(978849822L + unicodeShift, listOfChildren);
			this.message.setProperty(property);
		}
	}

	/**
	 * Used by the message constructor; it follows the same rule as getGender's bound path.
	 */
	private int readGender(MapiMessageItemBase msg)
	{
		int[] temp_Variable = new int[1];
		boolean temp_Boolean = msg.tryGetPropertyInt32(978124802L, temp_Variable);
		// The array element is read even when the lookup fails, but it is then ignored and 0 is
		// returned.
		int value = temp_Variable[0];
		if (temp_Boolean)
		{
			if (value == 1)
			{
				return 1;
			}
			if (value == 2)
			{
				return 2;
			}
		}

		return 0;
	}

	// labels of the vCard URL types: index 0 is the business home page, index 1 the personal one
	private static final ColorIndex homePageLabels = new ColorIndex(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
