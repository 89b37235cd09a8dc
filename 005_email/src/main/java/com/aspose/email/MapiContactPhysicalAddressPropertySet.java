/*
 * Holds a contact's work, home and other physical addresses and moves them between several sources
 * and two targets. Each constructor fills all three slots from one source: a MapiMessage read by
 * property tag, a MapiPropertyCollection keyed by full tags, or a PropertyList of address entries
 * whose parameters pick the slot. writeAddresses turns the slots back into PropertyList entries,
 * and writeToMessage stores them as message properties. In each direction one integer code marks
 * the mailing address: 1 for home, 2 for work and 3 for other.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.BitConverter;

/** 
 Represents a set of MAPI properties which make up the physical addresses of a <see cref="T:Aspose.Email.MapiContact" />.
*/
public final class MapiContactPhysicalAddressPropertySet
{
	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.MapiContactPhysicalAddressPropertySet" /> class.
	*/
	public MapiContactPhysicalAddressPropertySet()
	{
		// Going through the setters means every slot starts as a non-null address whose mailing
		// flag is false.
		setHomeAddress(new MapiContactPhysicalAddress());
		setWorkAddress(new MapiContactPhysicalAddress());
		setOtherAddress(new MapiContactPhysicalAddress());
	}

	/**
	 * Work fields, and every slot's full address and country code, come from named-property tags.
	 * Home and other city, country, postal code, state and street come from fixed tags.
	 */
	MapiContactPhysicalAddressPropertySet(MapiMessage message)
	{
		// The message must not be null, and this check runs before any slot is created.
		MessageValidator.requireNonNull(message, EncodedStrings.decode(new byte[] {}));

		workAddress = new MapiContactPhysicalAddress();

		workAddress.setCity(message.tryGetPropertyString(message.getNamedPropertyTag(0x8046)));
		workAddress.setAddress(message.tryGetPropertyString(message.getNamedPropertyTag(0x801B)));
		workAddress.setCountry(message.tryGetPropertyString(message.getNamedPropertyTag(0x8049)));
		workAddress.setCountryCode(message.tryGetPropertyString(message.getNamedPropertyTag(0x80DB)));
		workAddress.setPostalCode(message.tryGetPropertyString(message.getNamedPropertyTag(0x8048)));
		workAddress.setStateOrProvince(message.tryGetPropertyString(message.getNamedPropertyTag(0x8047)));
		workAddress.setStreet(message.tryGetPropertyString(message.getNamedPropertyTag(0x8045)));

		homeAddress = new MapiContactPhysicalAddress();

		homeAddress.setCity(message.tryGetPropertyString(0x3A59001EL));
		homeAddress.setAddress(message.tryGetPropertyString(message.getNamedPropertyTag(0x801A)));
		homeAddress.setCountry(message.tryGetPropertyString(0x3A5A001EL));
		homeAddress.setCountryCode(message.tryGetPropertyString(message.getNamedPropertyTag(0x80DA)));
		homeAddress.setPostalCode(message.tryGetPropertyString(0x3A5B001EL));
		homeAddress.setStateOrProvince(message.tryGetPropertyString(0x3A5C001EL));
		homeAddress.setStreet(message.tryGetPropertyString(0x3A5D001EL));

		otherAddress = new MapiContactPhysicalAddress();

		otherAddress.setCity(message.tryGetPropertyString(0x3A5F001EL));
		otherAddress.setAddress(message.tryGetPropertyString(message.getNamedPropertyTag(0x801C)));
		otherAddress.setCountry(message.tryGetPropertyString(0x3A60001EL));
		otherAddress.setCountryCode(message.tryGetPropertyString(message.getNamedPropertyTag(0x80DC)));
		otherAddress.setPostalCode(message.tryGetPropertyString(0x3A61001EL));
		otherAddress.setStateOrProvince(message.tryGetPropertyString(0x3A62001EL));
		otherAddress.setStreet(message.tryGetPropertyString(0x3A63001EL));

		// The holder starts at 0, which matches no case, so an absent or unknown code leaves all
		// three mailing flags false.
		int[] _int32 = new int[] { 0 };
		message.tryGetPropertyInt32(message.getNamedPropertyTag(0x8022), _int32);
		switch (_int32[0])
		{
			case 1: // Home
				homeAddress.setMailingAddress(true);
				break;
			case 2: // Work
				workAddress.setMailingAddress(true);
				break;
			case 3: // Other
				otherAddress.setMailingAddress(true);
				break;
		}
	}

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.MapiContactPhysicalAddressPropertySet" /> class.
	*/
	public MapiContactPhysicalAddressPropertySet(MapiPropertyCollection namedPropList)
	{

		// Keys here are full tags: 0x8046001E holds id 0x8046 in the high 16 bits and 0x001E in
		// the low 16. Only entries stored under exactly that key are read, and a field whose key
		// is absent stays null.
		workAddress = new MapiContactPhysicalAddress();
		if (namedPropList.containsKey(0x8046001EL))
		{
			workAddress.setCity(namedPropList.get_Item(0x8046001EL).toString());
		}

		if (namedPropList.containsKey(0x801B001EL))
		{
			workAddress.setAddress(namedPropList.get_Item(0x801B001EL).toString());
		}

		if (namedPropList.containsKey(0x8049001EL))
		{
			workAddress.setCountry(namedPropList.get_Item(0x8049001EL).toString());
		}

		if (namedPropList.containsKey(0x80DB001EL))
		{
			workAddress.setCountryCode(namedPropList.get_Item(0x80DB001EL).toString());
		}

		if (namedPropList.containsKey(0x8048001EL))
		{
			workAddress.setPostalCode(namedPropList.get_Item(0x8048001EL).toString());
		}

		if (namedPropList.containsKey(0x8047001EL))
		{
			workAddress.setStateOrProvince(namedPropList.get_Item(0x8047001EL).toString());
		}

		if (namedPropList.containsKey(0x8045001EL))
		{
			workAddress.setStreet(namedPropList.get_Item(0x8045001EL).toString());
		}

		homeAddress = new MapiContactPhysicalAddress();
		if (namedPropList.containsKey(0x3A59001EL))
		{
			homeAddress.setCity(namedPropList.get_Item(0x3A59001EL).toString());
		}

		if (namedPropList.containsKey(0x801A001EL))
		{
			homeAddress.setAddress(namedPropList.get_Item(0x801A001EL).toString());
		}

		if (namedPropList.containsKey(0x3A5A001EL))
		{
			homeAddress.setCountry(namedPropList.get_Item(0x3A5A001EL).toString());
		}

		if (namedPropList.containsKey(0x80DA001EL))
		{
			homeAddress.setCountryCode(namedPropList.get_Item(0x80DA001EL).toString());
		}

		if (namedPropList.containsKey(0x3A5B001EL))
		{
			homeAddress.setPostalCode(namedPropList.get_Item(0x3A5B001EL).toString());
		}

		if (namedPropList.containsKey(0x3A5C001EL))
		{
			homeAddress.setStateOrProvince(namedPropList.get_Item(0x3A5C001EL).toString());
		}

		if (namedPropList.containsKey(0x3A5D001EL))
		{
			homeAddress.setStreet(namedPropList.get_Item(0x3A5D001EL).toString());
		}

		otherAddress = new MapiContactPhysicalAddress();
		if (namedPropList.containsKey(0x3A5F001EL))
		{
			otherAddress.setCity(namedPropList.get_Item(0x3A5F001EL).toString());
		}

		if (namedPropList.containsKey(0x801C001EL))
		{
			otherAddress.setAddress(namedPropList.get_Item(0x801C001EL).toString());
		}

		if (namedPropList.containsKey(0x3A60001EL))
		{
			otherAddress.setCountry(namedPropList.get_Item(0x3A60001EL).toString());
		}

		if (namedPropList.containsKey(0x80DC001EL))
		{
			otherAddress.setCountryCode(namedPropList.get_Item(0x80DC001EL).toString());
		}

		if (namedPropList.containsKey(0x3A61001EL))
		{
			otherAddress.setPostalCode(namedPropList.get_Item(0x3A61001EL).toString());
		}

		if (namedPropList.containsKey(0x3A62001EL))
		{
			otherAddress.setStateOrProvince(namedPropList.get_Item(0x3A62001EL).toString());
		}

		if (namedPropList.containsKey(0x3A63001EL))
		{
			otherAddress.setStreet(namedPropList.get_Item(0x3A63001EL).toString());
		}

		// The mailing code is keyed with low word 0x0003; values other than 1, 2 and 3 are
		// ignored.
		if (namedPropList.containsKey(0x80220003L))
		{
			switch (namedPropList.get_Item(0x80220003L).getInt32())
			{
				case 1: // Home
					homeAddress.setMailingAddress(true);
					break;
				case 2: // Work
					workAddress.setMailingAddress(true);
					break;
				case 3: // Other
					otherAddress.setMailingAddress(true);
					break;
			}
		}
	}

	/**
	 * All three slots start empty so that a list without address entries still yields non-null
	 * addresses. A matching entry later replaces the slot object rather than filling it.
	 */
	MapiContactPhysicalAddressPropertySet(PropertyList pl)
	{
		this.workAddress = new MapiContactPhysicalAddress();
		this.homeAddress = new MapiContactPhysicalAddress();
		this.otherAddress = new MapiContactPhysicalAddress();

		// Populate the address items.
		PropertyEntry[] propertyItems = pl.getAllByName(EncodedStrings.decode(new byte[] {}));
		if (propertyItems == null)
		{
			// Returning here also skips the numeric mailing-type step at the end.
			return;
		}

		// Entries are handled in list order, so when two entries target the same slot, the later
		// one wins.
		for (PropertyEntry address : propertyItems)
		{
			boolean mailingAddress = false;
			boolean workAddressFlag = false;
			boolean homeAddressFlag = false;

			// Collect the parameters.
			for (String param : ParameterCollector.collectParameterValues(address))
			{
				// addressTypeLookup results 0, 1 and 2 set the mailing, work and home flags. Any
				// other result changes nothing, so parameters can only set flags, never clear
				// them.
				switch (addressTypeLookup.lookup(StringHelper.normalizeKey(param)))
				{
					case 0:
						mailingAddress = true;
						break;
					case 1:
						workAddressFlag = true;
						break;
					case 2:
						homeAddressFlag = true;
						break;
				}
			}

			// Create the address from the entry's value.
			MapiContactPhysicalAddress physicalAddress = MapiContactPhysicalAddress.parseAddress(address.getValueText());
			// parseAddress skips the second semicolon field, the one formatAddress fills with the
			// type, so the field positions read here match the ones writeAddresses produces.
			physicalAddress.setMailingAddress(mailingAddress);
			if (workAddressFlag)
			{
				setWorkAddress(physicalAddress);
			}

			// An entry flagged as both work and home is stored as the same object in both slots,
			// so a change made through one getter shows through the other.
			if (homeAddressFlag)
			{
				setHomeAddress(physicalAddress);
			}

			// Example: an entry whose only parameter is the mailing one has neither slot flag, so
			// it becomes the other address.
			if (!workAddressFlag && !homeAddressFlag)
			{
				setOtherAddress(physicalAddress);
			}

		}

		// A numeric mailing address type, if present, marks the mailing address.
		if (pl.containsName(EncodedStrings.decode(new byte[] {})))
		{
			// The code is applied only when tryParseInt32 succeeds, so non-numeric text leaves the
			// flags taken from the parameters untouched.
			int[] _int32 = new int[] { 0 };
			boolean result = NumberParser.tryParseInt32(pl.getByName(EncodedStrings.decode(new byte[] {})).getDecodedValue(), _int32);
			int addressType = _int32[0];
			if (result)
			{
				switch (addressType)
				{
					case 1: // Home
						// This only adds a flag: an address already marked as mailing by its
						// parameters keeps the mark, so two slots can both be flagged.
						homeAddress.setMailingAddress(true);
						break;
					case 2: // Work
						workAddress.setMailingAddress(true);
						break;
					case 3: // Other
						otherAddress.setMailingAddress(true);
						break;
				}
			}
		}
	}

	/**
	 * Every constructor sets this slot, but the public setter accepts null; writeAddresses skips a
	 * null slot, while writeToMessage requires all three slots to be non-null.
	 */
	private MapiContactPhysicalAddress workAddress;
	/** 
	 Gets or sets the work address.
	*/
	public final MapiContactPhysicalAddress getWorkAddress()
	{
		return workAddress;
	}
	/** 
	 Gets or sets the work address.
	*/
	public final void setWorkAddress(MapiContactPhysicalAddress value)
	{
		workAddress = value;
	}

	private MapiContactPhysicalAddress homeAddress;
	/** 
	 Gets or sets the home address.
	*/
	public final MapiContactPhysicalAddress getHomeAddress()
	{
		return homeAddress;
	}
	/** 
	 Gets or sets the home address.
	*/
	public final void setHomeAddress(MapiContactPhysicalAddress value)
	{
		homeAddress = value;
	}

	private MapiContactPhysicalAddress otherAddress;
	/** 
	 Gets or sets the other address.
	*/
	public final MapiContactPhysicalAddress getOtherAddress()
	{
		return otherAddress;
	}
	/** 
	 Gets or sets the other address.
	*/
	public final void setOtherAddress(MapiContactPhysicalAddress value)
	{
		otherAddress = value;
	}

	/**
	 * Builds one entry of kind 0 with the given type text. When preferred is true, a marker is
	 * appended to the types, or used alone if the types are empty. isDecodedValue chooses the
	 * entry's value and whether the text passes through trimChars with an empty character set
	 * before it is stored as the decoded value.
	 */
	private PropertyEntry createAddressItem(String type, String addressValue, boolean isDecodedValue, boolean preferred)
	{
		PropertyEntry address = new PropertyEntry();
		address.setValue(isDecodedValue ? EncodedStrings.decode(new byte[] {}) : EncodedStrings.decode(new byte[] {}));
		address.setKind(0);
		address.setTypes(type);
		if (preferred)
		{
			address.setTypes(StringHelper.isNullOrEmpty(address.getTypes()) ? EncodedStrings.decode(new byte[] {})
				: StringHelper.concat(new String[] { address.getTypes(), EncodedStrings.decode(new byte[] {}) }));
		}
		if (isDecodedValue)
		{
			address.setDecodedValue(StringHelper.trimChars(addressValue, new char[] { }));
		}
		else
		{
			address.setDecodedValue(addressValue);
		}

		return address;
	}

	/**
	 * For each non-null slot whose semicolon text is non-empty, two entries are added: first the
	 * joined fields, then the display address, which falls back to the joined fields when
	 * getAddress is empty. Only the work slot passes the caller's type into the second field; home
	 * and other pass an empty string. Calling getAddress here can store a generated full address
	 * in the slot, and later reads then return that text even after other fields change.
	 */
	final void writeAddresses(PropertyList propertyList, String type)
	{
		if (workAddress != null)
		{
			String formattedAddress = workAddress.formatAddress(type);
			if (!StringHelper.isNullOrEmpty(formattedAddress))
			{
				propertyList.addItem(createAddressItem(EncodedStrings.decode(new byte[] {}), formattedAddress, false, workAddress.isMailingAddress()));
				if (!StringHelper.isNullOrEmpty(workAddress.getAddress()))
				{
					propertyList.addItem(createAddressItem(EncodedStrings.decode(new byte[] {}), workAddress.getAddress(), true, workAddress.isMailingAddress()));
				}
				else
				{
					propertyList.addItem(createAddressItem(EncodedStrings.decode(new byte[] {}), formattedAddress, true, workAddress.isMailingAddress()));
				}
			}
		}

		if (homeAddress != null)
		{
			String formattedAddress = homeAddress.formatAddress(StringHelper.EMPTY);
			if (!StringHelper.isNullOrEmpty(formattedAddress))
			{
				propertyList.addItem(createAddressItem(EncodedStrings.decode(new byte[] {}), formattedAddress, false, homeAddress.isMailingAddress()));
				if (!StringHelper.isNullOrEmpty(homeAddress.getAddress()))
				{
					propertyList.addItem(createAddressItem(EncodedStrings.decode(new byte[] {}), homeAddress.getAddress(), true, homeAddress.isMailingAddress()));
				}
				else
				{
					propertyList.addItem(createAddressItem(EncodedStrings.decode(new byte[] {}), formattedAddress, true, homeAddress.isMailingAddress()));
				}
			}
		}

		if (otherAddress != null)
		{
			String formattedAddress = otherAddress.formatAddress(StringHelper.EMPTY);
			if (!StringHelper.isNullOrEmpty(formattedAddress))
			{
				propertyList.addItem(createAddressItem(EncodedStrings.decode(new byte[] {}), formattedAddress, false, otherAddress.isMailingAddress()));
				if (!StringHelper.isNullOrEmpty(otherAddress.getAddress()))
				{
					propertyList.addItem(createAddressItem(EncodedStrings.decode(new byte[] {}), otherAddress.getAddress(), true, otherAddress.isMailingAddress()));
				}
				else
				{
					propertyList.addItem(createAddressItem(EncodedStrings.decode(new byte[] {}), formattedAddress, true, otherAddress.isMailingAddress()));
				}
			}
		}
	}


	/**
	 * Turns null into an empty string, then trims commas from the ends with trimChars; example:
	 * ",12 Main St," becomes "12 Main St", while inner commas stay.
	 */
	private static String escapeCommas(String s)
	{
		return StringHelper.trimChars(StringHelper.nullToEmpty(s), new char[] { ',' });
	}

	/**
	 * Every slot is dereferenced without a check, so all three must be non-null. Full addresses go
	 * through escapeCommas first, and getAddress may generate and store one before it is written.
	 */
	final void writeToMessage(MapiMessage msg)
	{
		this.writeStringProperty(workAddress.getCity(), 0x8046, msg);
		this.writeStringProperty(escapeCommas(workAddress.getAddress()), 0x801B, msg);
		this.writeStringProperty(workAddress.getCountry(), 0x8049, msg);
		this.writeStringProperty(workAddress.getCountryCode(), 0x80db, msg);
		this.writeStringProperty(workAddress.getPostalCode(), 0x8048, msg);
		this.writeStringProperty(workAddress.getStateOrProvince(), 0x8047, msg);
		this.writeStringProperty(workAddress.getStreet(), 0x8045, msg);

		// Adding 1 changes each fixed tag's low word from 0x001E to 0x001F when the message
		// reports that Unicode storage is acceptable; example: 0x3A59001E becomes 0x3A59001F.
		int offset = msg.isStoreUnicodeOk() ? 1 : 0;

		MapiUtils.setBytesProperty(0x3A59001E + offset, homeAddress.getCity(), msg);
		this.writeStringProperty(escapeCommas(homeAddress.getAddress()), 0x801A, msg);
		MapiUtils.setBytesProperty(0x3A5A001E + offset, homeAddress.getCountry(), msg);
		this.writeStringProperty(homeAddress.getCountryCode(), 0x80da, msg);
		MapiUtils.setBytesProperty(0x3A5B001E + offset, homeAddress.getPostalCode(), msg);
		MapiUtils.setBytesProperty(0x3A5C001E + offset, homeAddress.getStateOrProvince(), msg);
		MapiUtils.setBytesProperty(0x3A5D001E + offset, homeAddress.getStreet(), msg);

		MapiUtils.setBytesProperty(0x3A5F001E + offset, otherAddress.getCity(), msg);
		this.writeStringProperty(escapeCommas(otherAddress.getAddress()), 0x801C, msg);
		MapiUtils.setBytesProperty(0x3A60001E + offset, otherAddress.getCountry(), msg);
		this.writeStringProperty(otherAddress.getCountryCode(), 0x80dc, msg);
		MapiUtils.setBytesProperty(0x3A61001E + offset, otherAddress.getPostalCode(), msg);
		MapiUtils.setBytesProperty(0x3A62001E + offset, otherAddress.getStateOrProvince(), msg);
		MapiUtils.setBytesProperty(0x3A63001E + offset, otherAddress.getStreet(), msg);

		// Later checks override earlier ones, so other beats work and work beats home. Example:
		// with home and work both flagged, the code is 2.
		long MAPI_default_adrtype = 0;
		if (homeAddress.isMailingAddress())
		{
			MAPI_default_adrtype = 1; // Home
		}
		if (workAddress.isMailingAddress())
		{
			MAPI_default_adrtype = 2; // Work
		}
		if (otherAddress.isMailingAddress())
		{
			MAPI_default_adrtype = 3; // Other
		}
		// When no slot is flagged, nothing is written, so a code already on the message stays as
		// it was.
		if (MAPI_default_adrtype != 0)
		{
			// The code is stored as the bytes from getBytesInt64 under id 0x8022, with the same
			// contactAddress signature that writeStringProperty uses.
			msg.setProperty(3, BitConverter.getBytesInt64(MAPI_default_adrtype), 0x8022L, Signatures.contactAddress.value());
		}
	}

	/**
	 * Passes the id with the contactAddress signature, so values such as 0x8046 here are named ids
	 * rather than the full tags used with setBytesProperty.
	 */
	private void writeStringProperty(String value, int id, MapiMessage msg)
	{
		msg.setStringProperty(value, id, Signatures.contactAddress.value());
	}

	/**
	 * Built from three keys; the PropertyList constructor reads lookup results 0, 1 and 2 as
	 * mailing, work and home.
	 */
	private static final CategoryMapper addressTypeLookup = new CategoryMapper(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
}
