/*
 * Holds a contact's work, home and other postal addresses and moves them between three sources: a
 * MAPI message, a property collection keyed by numeric tags, and vCard ADR properties. Each
 * reading constructor builds three fresh MapiContactPhysicalAddress objects and then sets mailing
 * flags. The message and collection paths use a code where 1 is home, 2 is work and 3 is other;
 * the vCard path uses PREF plus an optional default-postal-address property. saveToMessage writes
 * the fields and that code back under a single property-set GUID. addToVCard emits ADR and LABEL
 * pairs whose TYPE parameters the vCard constructor reads back into the same slots.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.ms.System.IntegerParser;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.p.StringIndexMap;
import com.aspose.email.private_.text.Encoding;

/// 
/// Represents a physical address property set of a contact.
/// 
public final class MapiContactPhysicalAddressPropertySet
{
	/// 
	/// Gets or sets the work address.
	/// 
	private MapiContactPhysicalAddress workAddress;
	public MapiContactPhysicalAddress getWorkAddress()
	{
		return this.workAddress;
	}
	
	public void setWorkAddress(MapiContactPhysicalAddress workAddress)
	{
		this.workAddress = workAddress;
	}

	/// 
	/// Gets or sets the home address.
	/// 
	private MapiContactPhysicalAddress homeAddress;
	public MapiContactPhysicalAddress getHomeAddress()
	{
		return this.homeAddress;
	}
	
	public void setHomeAddress(MapiContactPhysicalAddress homeAddress)
	{
		this.homeAddress = homeAddress;
	}

	/// 
	/// Gets or sets the other address.
	/// 
	private MapiContactPhysicalAddress otherAddress;
	public MapiContactPhysicalAddress getOtherAddress()
	{
		return this.otherAddress;
	}
	
	public void setOtherAddress(MapiContactPhysicalAddress otherAddress)
	{
		this.otherAddress = otherAddress;
	}

	/// 
	/// Initializes a new instance of the <see cref="MapiContactPhysicalAddressPropertySet"/> class.
	/// 
	public MapiContactPhysicalAddressPropertySet()
	{
		// Three empty addresses let saveToMessage and addToVCard run on a new set. saveToMessage
		// dereferences every address without a null check, so none of the setters may be given
		// null before it is called.
		this.setHomeAddress(new MapiContactPhysicalAddress());
		this.setWorkAddress(new MapiContactPhysicalAddress());
		this.setOtherAddress(new MapiContactPhysicalAddress());
	}

	/**
	 * Every field is read with tryGetPropertyString. Work fields are looked up only by named id
	 * through getNamedTagById.
	 */
	MapiContactPhysicalAddressPropertySet(MapiMessage msg)
    {
        this.workAddress = new MapiContactPhysicalAddress();
        this.workAddress.setCity(msg.tryGetPropertyString(msg.getNamedTagById(32838)));
        this.workAddress.setAddress(msg.tryGetPropertyString(msg.getNamedTagById(32795)));
        this.workAddress.setCountry(msg.tryGetPropertyString(msg.getNamedTagById(32841)));
        this.workAddress.setCountryCode(msg.tryGetPropertyString(msg.getNamedTagById(32987)));
        this.workAddress.setPostalCode(msg.tryGetPropertyString(msg.getNamedTagById(32840)));
        this.workAddress.setStateOrProvince(msg.tryGetPropertyString(msg.getNamedTagById(32839)));
        this.workAddress.setStreet(msg.tryGetPropertyString(msg.getNamedTagById(32837)));

        this.homeAddress = new MapiContactPhysicalAddress();
        // Home and other fields mix fixed tags with named ids; the named ids are used for the full
        // address and the country code, the same ids saveToMessage writes.
        this.homeAddress.setCity(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_ADDRESS_CITY));
        this.homeAddress.setAddress(msg.tryGetPropertyString(msg.getNamedTagById(32794)));
        this.homeAddress.setCountry(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_ADDRESS_COUNTRY));
        this.homeAddress.setCountryCode(msg.tryGetPropertyString(msg.getNamedTagById(32986)));
        this.homeAddress.setPostalCode(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_ADDRESS_POSTAL_CODE));
        this.homeAddress.setStateOrProvince(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_ADDRESS_STATE_OR_PROVINCE));
        this.homeAddress.setStreet(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_ADDRESS_STREET));

        this.otherAddress = new MapiContactPhysicalAddress();
        this.otherAddress.setCity(msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_ADDRESS_CITY));
        this.otherAddress.setAddress(msg.tryGetPropertyString(msg.getNamedTagById(32796)));
        this.otherAddress.setCountry(msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_ADDRESS_COUNTRY));
        this.otherAddress.setCountryCode(msg.tryGetPropertyString(msg.getNamedTagById(32988)));
        this.otherAddress.setPostalCode(msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_ADDRESS_POSTAL_CODE));
        this.otherAddress.setStateOrProvince(msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_ADDRESS_STATE_OR_PROVINCE));
        this.otherAddress.setStreet(msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_ADDRESS_STREET));

        // Starts at 0, which matches no case below, so no address is marked unless the read stores
        // 1, 2 or 3.
        int[] temp = new int[] { 0 };
        msg.tryGetPropertyInt32(msg.getNamedTagById(32802), temp);

        // 1 = home, 2 = work, 3 = other
        switch (temp[0])
        {
            case 1:
                this.homeAddress.isMailingAddress(true);
                break;
            case 2:
                this.workAddress.isMailingAddress(true);
                break;
            case 3:
                this.otherAddress.isMailingAddress(true);
                break;
            default:
                break;
        }
    }

	/// 
	/// Initializes a new instance of the <see cref="MapiContactPhysicalAddressPropertySet"/> class.
	/// 
	/// <param name="infos">The infos.</param>
	public MapiContactPhysicalAddressPropertySet(MapiPropertyCollection infos)
	{
        this.workAddress = new MapiContactPhysicalAddress();
        // Only tags present in the collection are copied, so missing fields stay null; each value
        // is taken as the stored property's toString.
        if (infos.contains(2152071198L))
        {
            this.workAddress.setCity(infos.get_Item(2152071198L).toString());
        }

        if (infos.contains(2149253150L))
        {
            this.workAddress.setAddress(infos.get_Item(2149253150L).toString());
        }

        if (infos.contains(2152267806L))
        {
            this.workAddress.setCountry(infos.get_Item(2152267806L).toString());
        }

        if (infos.contains(2161836062L))
        {
            this.workAddress.setCountryCode(infos.get_Item(2161836062L).toString());
        }

        if (infos.contains(2152202270L))
        {
            this.workAddress.setPostalCode(infos.get_Item(2152202270L).toString());
        }

        if (infos.contains(2152136734L))
        {
            this.workAddress.setStateOrProvince(infos.get_Item(2152136734L).toString());
        }

        if (infos.contains(2152005662L))
        {
            this.workAddress.setStreet(infos.get_Item(2152005662L).toString());
        }

        this.homeAddress = new MapiContactPhysicalAddress();
        if (infos.contains(MapiPropertyTag.PR_HOME_ADDRESS_CITY))
        {
            this.homeAddress.setCity(infos.get_Item(MapiPropertyTag.PR_HOME_ADDRESS_CITY).toString());
        }

        if (infos.contains(2149187614L))
        {
            this.homeAddress.setAddress(infos.get_Item(2149187614L).toString());
        }

        if (infos.contains(MapiPropertyTag.PR_HOME_ADDRESS_COUNTRY))
        {
            this.homeAddress.setCountry(infos.get_Item(MapiPropertyTag.PR_HOME_ADDRESS_COUNTRY).toString());
        }

        if (infos.contains(2161770526L))
        {
            this.homeAddress.setCountryCode(infos.get_Item(2161770526L).toString());
        }

        if (infos.contains(MapiPropertyTag.PR_HOME_ADDRESS_POSTAL_CODE))
        {
            this.homeAddress.setPostalCode(infos.get_Item(MapiPropertyTag.PR_HOME_ADDRESS_POSTAL_CODE).toString());
        }

        if (infos.contains(MapiPropertyTag.PR_HOME_ADDRESS_STATE_OR_PROVINCE))
        {
            this.homeAddress.setStateOrProvince(infos.get_Item(MapiPropertyTag.PR_HOME_ADDRESS_STATE_OR_PROVINCE).toString());
        }

        if (infos.contains(MapiPropertyTag.PR_HOME_ADDRESS_STREET))
        {
            this.homeAddress.setStreet(infos.get_Item(MapiPropertyTag.PR_HOME_ADDRESS_STREET).toString());
        }

        this.otherAddress = new MapiContactPhysicalAddress();
        if (infos.contains(MapiPropertyTag.PR_OTHER_ADDRESS_CITY))
        {
            this.otherAddress.setCity(infos.get_Item(MapiPropertyTag.PR_OTHER_ADDRESS_CITY).toString());
        }

        if (infos.contains(2149318686L))
        {
            this.otherAddress.setAddress(infos.get_Item(2149318686L).toString());
        }

        if (infos.contains(MapiPropertyTag.PR_OTHER_ADDRESS_COUNTRY))
        {
            this.otherAddress.setCountry(infos.get_Item(MapiPropertyTag.PR_OTHER_ADDRESS_COUNTRY).toString());
        }

        if (infos.contains(2161901598L))
        {
            this.otherAddress.setCountryCode(infos.get_Item(2161901598L).toString());
        }

        if (infos.contains(MapiPropertyTag.PR_OTHER_ADDRESS_POSTAL_CODE))
        {
            this.otherAddress.setPostalCode(infos.get_Item(MapiPropertyTag.PR_OTHER_ADDRESS_POSTAL_CODE).toString());
        }

        if (infos.contains(MapiPropertyTag.PR_OTHER_ADDRESS_STATE_OR_PROVINCE))
        {
            this.otherAddress.setStateOrProvince(infos.get_Item(MapiPropertyTag.PR_OTHER_ADDRESS_STATE_OR_PROVINCE).toString());
        }

        if (infos.contains(MapiPropertyTag.PR_OTHER_ADDRESS_STREET))
        {
            this.otherAddress.setStreet(infos.get_Item(MapiPropertyTag.PR_OTHER_ADDRESS_STREET).toString());
        }

        // Uses the same home, work and other code as the message constructor, read here from a
        // numeric tag with getInt32; a missing tag or any other value leaves every address
        // unmarked.
        if (infos.contains(2149711875L))
        {
            switch (infos.get_Item(2149711875L).getInt32())
            {
                case 1:
                    this.homeAddress.isMailingAddress(true);
                    break;
                case 2:
                    this.workAddress.isMailingAddress(true);
                    break;
                case 3:
                    this.otherAddress.isMailingAddress(true);
                    break;
                default:
                    break;
            }
        }
    }


	/// 
	/// Initializes a new instance of the <see cref="MapiContactPhysicalAddressPropertySet"/> class.
	/// 
	/// <param name="infos">The infos.</param>
	MapiContactPhysicalAddressPropertySet(VCardProperties infos)
    {
        this.workAddress = new MapiContactPhysicalAddress();
        this.homeAddress = new MapiContactPhysicalAddress();
        this.otherAddress = new MapiContactPhysicalAddress();

        String[] elements;
        // With no ADR property the method returns early, so the three addresses stay empty and the
        // default-postal-address property below is never read.
        ContactProperty[] props = infos.getProperties("ADR");

        if (props == null)
        {
            return;
        }

        for (ContactProperty prop : props)
        {
            // The flags are reset for each ADR property, so types from one property never carry
            // over to the next.
            boolean isPreferred = false;
            boolean toWork = false;
            boolean toHome = false;

            if (prop.getParameters() != null)
            {
                for (String param : prop.getParameters())
                {
                    if (!StringHelper.isNullOrEmpty(param))
                    {
                        if (StringHelper.startsWith(param, "TYPE", StringComparison.OrdinalIgnoreCase))
                        {
							// For a TYPE parameter, the text after "=" is split on commas:
							// "TYPE=work,pref" gives "work" and "pref". With no "=", indexOf
							// returns -1 and the whole parameter is used, which for a bare "TYPE"
							// matches nothing.
							elements = StringHelper.split(param.substring(param.indexOf("=") + 1), ',');
						}
                        else
                        {
                            // A bare parameter such as "WORK" is checked as a single type.
                            elements = new String[]{param};
                        }
						for (String str : elements)
                        {
                            // Upper-casing makes the match case-insensitive. The index follows
                            // addressTypes, so "PREF" is 0, "WORK" is 1 and "HOME" is 2; anything
                            // else, POSTAL included, is ignored.
                            switch (addressTypes.indexOf(str.toUpperCase()))
                            {
                                case 0:
                                    isPreferred = true;
                                    break;
                                case 1:
                                    toWork = true;
                                    break;
                                case 2:
                                    toHome = true;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }

            // When both WORK and HOME are present, one parsed object is stored as both work and
            // home, so the two share state. A later ADR with the same type replaces an earlier
            // one, and an ADR with neither type goes to other.
            MapiContactPhysicalAddress adr = MapiContactPhysicalAddress.parse(prop.getValue());
            adr.isMailingAddress(isPreferred);

            if (toWork)
            {
                this.setWorkAddress(adr);
            }

            if (toHome)
            {
                this.setHomeAddress(adr);
            }

            if (!toWork && !toHome)
            {
                this.setOtherAddress(adr);
            }
        }

        // Applied after all ADR properties, so it can add a mailing flag on top of PREF flags but
        // never clears them; a value that does not parse as an integer is ignored.
        if (infos.contains("X-MS-OL-DEFAULT-POSTAL-ADDRESS"))
        {
            int[] addressType = new int[]{0};
            boolean parsed = IntegerParser.tryParseInt(infos.getProperty("X-MS-OL-DEFAULT-POSTAL-ADDRESS").getValue(), addressType);
            if (parsed)
            {

                switch (addressType[0])
                {
                    case 1:
                        this.homeAddress.isMailingAddress(true);
                        break;
                    case 2:
                        this.workAddress.isMailingAddress(true);
                        break;
                    case 3:
                        this.otherAddress.isMailingAddress(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

	/**
	 * Null addresses are skipped here, unlike in saveToMessage. Properties are added in work,
	 * home, other order, and for each address an ADR is followed by a LABEL copy that keeps the
	 * same parameters and value.
	 */
	void addToVCard(VCardProperties vCardProperties)
    {
		ContactProperty p;
        
        if (this.workAddress != null)
        {
            String adr = this.workAddress.format();
            // An address is written only when format returns a non-empty string.
            if (!StringHelper.isNullOrEmpty(adr))
            {
                p = new ContactProperty();
                p.setName("ADR");
                p.setParameters(new String[] {"TYPE=WORK"});

                if (this.workAddress.isMailingAddress())
				{
					// The parameters array has a single entry, so a mailing address becomes
					// "TYPE=WORK,PREF", which the vCard constructor reads back as work and
					// preferred.
					p.getParameters()[0] = StringHelper.concat(p.getParameters()[0],  ",PREF");
				}
				p.setValue(adr);
				vCardProperties.add(p);
                ContactProperty labelProp = ContactProperty.copy(p);
                labelProp.setName("LABEL");
				vCardProperties.add(labelProp);
            }
        }

		if (this.homeAddress != null)
        {
            String adr = this.homeAddress.format();
            if (!StringHelper.isNullOrEmpty(adr))
            {
                p = new ContactProperty();
                p.setName("ADR");
                p.setParameters(new String[] {"TYPE=HOME"});
                if (this.homeAddress.isMailingAddress())
                {
                    p.getParameters()[0] = StringHelper.concat(p.getParameters()[0], ",PREF");
                }
                p.setValue(adr);
				vCardProperties.add(p);

                ContactProperty labelProp = ContactProperty.copy(p);
                labelProp.setName("LABEL");
				vCardProperties.add(labelProp);
            }
        }

		if (this.otherAddress != null)
        {
            String adr = this.otherAddress.format();
            if (!StringHelper.isNullOrEmpty(adr))
            {
                p = new ContactProperty();
                p.setName("ADR");
                // Other is written as TYPE=POSTAL. Because POSTAL is not in addressTypes, the
                // vCard constructor places such an ADR back into other.
                p.setParameters(new String[] {"TYPE=POSTAL"});
                if (this.otherAddress.isMailingAddress())
                {
                    p.getParameters()[0] = StringHelper.concat(p.getParameters()[0], ",PREF");
                }
                p.setValue(adr);
				vCardProperties.add(p);

                ContactProperty labelProp = ContactProperty.copy(p);
                labelProp.setName("LABEL");
				vCardProperties.add(labelProp);
            }
        }
    }

	/// 
	/// Saves message address properties to message.
	/// 
	/// <param name="msg">The message.</param>
	void saveToMessage(MapiMessage msg)
    {
        // Precondition: all three addresses must be non-null. Work fields all go through
        // saveProperty, which skips null or empty values.
        saveProperty(this.workAddress.getCity(), 32838, msg);
        saveProperty(this.workAddress.getAddress(), 32795, msg);
        saveProperty(this.workAddress.getCountry(), 32841, msg);
        saveProperty(this.workAddress.getCountryCode(), 32987, msg);
        saveProperty(this.workAddress.getPostalCode(), 32840, msg);
        saveProperty(this.workAddress.getStateOrProvince(), 32839, msg);
        saveProperty(this.workAddress.getStreet(), 32837, msg);

        // Home and other city, country, postal code, state and street go to fixed _W tags through
        // MapiUtil. Their full address and country code use named ids instead, matching what the
        // message constructor reads.
        MapiUtil.addStringProperty(MapiPropertyTag.PR_HOME_ADDRESS_CITY_W, this.homeAddress.getCity(), msg);
        saveProperty(this.homeAddress.getAddress(), 32794, msg);
        MapiUtil.addStringProperty(MapiPropertyTag.PR_HOME_ADDRESS_COUNTRY_W, this.homeAddress.getCountry(), msg);
        saveProperty(this.homeAddress.getCountryCode(), 32986, msg);
        MapiUtil.addStringProperty(MapiPropertyTag.PR_HOME_ADDRESS_POSTAL_CODE_W, this.homeAddress.getPostalCode(), msg);
        MapiUtil.addStringProperty(MapiPropertyTag.PR_HOME_ADDRESS_STATE_OR_PROVINCE_W, this.homeAddress.getStateOrProvince(), msg);
        MapiUtil.addStringProperty(MapiPropertyTag.PR_HOME_ADDRESS_STREET_W, this.homeAddress.getStreet(), msg);

        MapiUtil.addStringProperty(MapiPropertyTag.PR_OTHER_ADDRESS_CITY_W, this.otherAddress.getCity(), msg);
        saveProperty(this.otherAddress.getAddress(), 32796, msg);
        MapiUtil.addStringProperty(MapiPropertyTag.PR_OTHER_ADDRESS_COUNTRY_W, this.otherAddress.getCountry(), msg);
        saveProperty(this.otherAddress.getCountryCode(), 32988, msg);
        MapiUtil.addStringProperty(MapiPropertyTag.PR_OTHER_ADDRESS_POSTAL_CODE_W, this.otherAddress.getPostalCode(), msg);
        MapiUtil.addStringProperty(MapiPropertyTag.PR_OTHER_ADDRESS_STATE_OR_PROVINCE_W, this.otherAddress.getStateOrProvince(), msg);
        MapiUtil.addStringProperty(MapiPropertyTag.PR_OTHER_ADDRESS_STREET_W, this.otherAddress.getStreet(), msg);

        // 1 = home, 2 = work, 3 = other; the last mailing address wins
        long addressType = 0L;
        if (this.homeAddress.isMailingAddress())
        {
            addressType = 1L;
        }

        if (this.workAddress.isMailingAddress())
        {
            addressType = 2L;
        }

        if (this.otherAddress.isMailingAddress())
        {
            addressType = 3L;
        }

        // If home and other are both flagged, the code ends as 3; if none is flagged, the property
        // is not written at all. The code is stored as type 3 from the bytes of the long value.
        if (addressType != 0L)
        {
            msg.addNamedProperty(3, 
								BitConverterHelper.getBytes(addressType),
								32802L,
								new Guid("00062004-0000-0000-C000-000000000046"));
        }
    }

	// Stores a non-empty string as a Unicode named property.
	private void saveProperty(String value, int id, MapiMessage msg)
    {
        // This is the same GUID saveToMessage uses for the mailing code, and each stored property
        // receives its own copy of it; values are stored as type 31 from their Encoding.UNICODE
        // bytes.
        Guid guid = new Guid("00062004-0000-0000-C000-000000000046");
        if (!StringHelper.isNullOrEmpty(value))
        {
            msg.addNamedProperty(31, Encoding.UNICODE.getBytes(value), id, guid.copy());
        }
    }

	/**
	 * The order of these entries fixes the indexes the vCard constructor switches on, so
	 * reordering them changes which flag each type sets.
	 */
	private static final StringIndexMap addressTypes = new StringIndexMap("PREF", "WORK", "HOME");
}
