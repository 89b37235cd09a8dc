/*
 * Keeps three addresses (work, home and other) and moves them between a MAPI message, a raw
 * property collection and vCard address entries. All three readers turn a selector of 1 (home), 2
 * (work) or 3 (other) into that address's mailing flag. saveToMessage writes the parts and the
 * selector back, and saveToVCard emits a structured entry plus a label entry for each non-empty
 * address. Every constructor creates three addresses; only the setters can store null, and
 * saveToMessage dereferences all three.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.BitConverter;

public final class MapiContactPhysicalAddressPropertySet
{
	private MapiContactPhysicalAddress workAddress;
	private MapiContactPhysicalAddress homeAddress;
	private MapiContactPhysicalAddress otherAddress;
	/**
	 * Order matters: index 0 marks an entry as preferred, 1 as work and 2 as home. Categories are
	 * upper-cased before lookup, so matching ignores case.
	 */
	private static final ValueMapper addressTypeLookup = new ValueMapper(zbfa.a(new byte[] {}), zbfa.a(new byte[] {}), zbfa.a(new byte[] {}));

    public MapiContactPhysicalAddressPropertySet()
	{
		setHomeAddress(new MapiContactPhysicalAddress());
		setWorkAddress(new MapiContactPhysicalAddress());
		setOtherAddress(new MapiContactPhysicalAddress());
	}

	/**
	 * All work parts come from named properties found by lid. Home and other take their address
	 * text and country code by lid, and their remaining parts from fixed tags, the same base tags
	 * saveToMessage writes.
	 */
	MapiContactPhysicalAddressPropertySet(MapiMessage msg)
	{
		ArgumentChecks.requireNonNull(msg, zbfa.a(new byte[] {}));
		workAddress = new MapiContactPhysicalAddress();
		workAddress.setCity(msg.tryGetPropertyString(msg.findTagByLid(32838)));
		workAddress.setAddress(msg.tryGetPropertyString(msg.findTagByLid(32795)));
		workAddress.setCountry(msg.tryGetPropertyString(msg.findTagByLid(32841)));
		workAddress.setCountryCode(msg.tryGetPropertyString(msg.findTagByLid(32987)));
		workAddress.setPostalCode(msg.tryGetPropertyString(msg.findTagByLid(32840)));
		workAddress.setStateOrProvince(msg.tryGetPropertyString(msg.findTagByLid(32839)));
		workAddress.setStreet(msg.tryGetPropertyString(msg.findTagByLid(32837)));
		homeAddress = new MapiContactPhysicalAddress();
		homeAddress.setCity(msg.tryGetPropertyString(978911262L));
		homeAddress.setAddress(msg.tryGetPropertyString(msg.findTagByLid(32794)));
		homeAddress.setCountry(msg.tryGetPropertyString(978976798L));
		homeAddress.setCountryCode(msg.tryGetPropertyString(msg.findTagByLid(32986)));
		homeAddress.setPostalCode(msg.tryGetPropertyString(979042334L));
		homeAddress.setStateOrProvince(msg.tryGetPropertyString(979107870L));
		homeAddress.setStreet(msg.tryGetPropertyString(979173406L));
		otherAddress = new MapiContactPhysicalAddress();
		otherAddress.setCity(msg.tryGetPropertyString(979304478L));
		otherAddress.setAddress(msg.tryGetPropertyString(msg.findTagByLid(32796)));
		otherAddress.setCountry(msg.tryGetPropertyString(979370014L));
		otherAddress.setCountryCode(msg.tryGetPropertyString(msg.findTagByLid(32988)));
		otherAddress.setPostalCode(msg.tryGetPropertyString(979435550L));
		otherAddress.setStateOrProvince(msg.tryGetPropertyString(979501086L));
		otherAddress.setStreet(msg.tryGetPropertyString(979566622L));

		// A single-element array used as the out value. It starts at 0, so if no selector is
		// stored it matches no case and every flag stays false.
		final int[] value = new int[] { 0 };
		msg.tryGetPropertyInt32(msg.findTagByLid(32802), value);
		switch (value[0])
		{
			case 1: //Home
				homeAddress.setMailingAddress(true);
				break;
			case 2: //Work
				workAddress.setMailingAddress(true);
				break;
			case 3: //Other
				otherAddress.setMailingAddress(true);
				break;
		}
	}

	/**
	 * Reads only tags present in the collection, leaving absent parts null, and uses each
	 * property's toString as the value. Unlike the message constructor, it also reads work parts,
	 * address texts and country codes from fixed tags.
	 */
	public MapiContactPhysicalAddressPropertySet(MapiPropertyCollection msgProperties)
	{
		workAddress = new MapiContactPhysicalAddress();
		if (msgProperties.containsKey(2152071198L))
		{
			workAddress.setCity(msgProperties.get_Item(2152071198L).toString());
		}
		if (msgProperties.containsKey(2149253150L))
		{
			workAddress.setAddress(msgProperties.get_Item(2149253150L).toString());
		}
		if (msgProperties.containsKey(2152267806L))
		{
			workAddress.setCountry(msgProperties.get_Item(2152267806L).toString());
		}
		if (msgProperties.containsKey(2161836062L))
		{
			workAddress.setCountryCode(msgProperties.get_Item(2161836062L).toString());
		}
		if (msgProperties.containsKey(2152202270L))
		{
			workAddress.setPostalCode(msgProperties.get_Item(2152202270L).toString());
		}
		if (msgProperties.containsKey(2152136734L))
		{
			workAddress.setStateOrProvince(msgProperties.get_Item(2152136734L).toString());
		}
		if (msgProperties.containsKey(2152005662L))
		{
			workAddress.setStreet(msgProperties.get_Item(2152005662L).toString());
		}
		homeAddress = new MapiContactPhysicalAddress();
		if (msgProperties.containsKey(978911262L))
		{
			homeAddress.setCity(msgProperties.get_Item(978911262L).toString());
		}
		if (msgProperties.containsKey(2149187614L))
		{
			homeAddress.setAddress(msgProperties.get_Item(2149187614L).toString());
		}
		if (msgProperties.containsKey(978976798L))
		{
			homeAddress.setCountry(msgProperties.get_Item(978976798L).toString());
		}
		if (msgProperties.containsKey(2161770526L))
		{
			homeAddress.setCountryCode(msgProperties.get_Item(2161770526L).toString());
		}
		if (msgProperties.containsKey(979042334L))
		{
			homeAddress.setPostalCode(msgProperties.get_Item(979042334L).toString());
		}
		if (msgProperties.containsKey(979107870L))
		{
			homeAddress.setStateOrProvince(msgProperties.get_Item(979107870L).toString());
		}
		if (msgProperties.containsKey(979173406L))
		{
			homeAddress.setStreet(msgProperties.get_Item(979173406L).toString());
		}
		otherAddress = new MapiContactPhysicalAddress();
		if (msgProperties.containsKey(979304478L))
		{
			otherAddress.setCity(msgProperties.get_Item(979304478L).toString());
		}
		if (msgProperties.containsKey(2149318686L))
		{
			otherAddress.setAddress(msgProperties.get_Item(2149318686L).toString());
		}
		if (msgProperties.containsKey(979370014L))
		{
			otherAddress.setCountry(msgProperties.get_Item(979370014L).toString());
		}
		if (msgProperties.containsKey(2161901598L))
		{
			otherAddress.setCountryCode(msgProperties.get_Item(2161901598L).toString());
		}

		if (msgProperties.containsKey(979435550L))
		{
			otherAddress.setPostalCode(msgProperties.get_Item(979435550L).toString());
		}
		if (msgProperties.containsKey(979501086L))
		{
			otherAddress.setStateOrProvince(msgProperties.get_Item(979501086L).toString());
		}
		if (msgProperties.containsKey(979566622L))
		{
			otherAddress.setStreet(msgProperties.get_Item(979566622L).toString());
		}
		// The selector is read with getInt32; values other than 1 to 3 set no flag.
		if (msgProperties.containsKey(2149711875L))
		{
			switch (msgProperties.get_Item(2149711875L).getInt32())
			{
				case 0x00000001: //Home
					homeAddress.setMailingAddress(true);
					break;
				case 0x00000002: //Work
					workAddress.setMailingAddress(true);
					break;
				case 0x00000003: //Other
					otherAddress.setMailingAddress(true);
					break;
			}
		}
	}

	/**
	 * Each address entry is classified by its categories as work, home, both or neither; neither
	 * goes to other. An entry that is both fills both slots with the same object. A later entry of
	 * the same kind replaces an earlier one, and the preferred category sets the mailing flag.
	 */
	MapiContactPhysicalAddressPropertySet(VCardPropertyList cardProperties)
	{
		workAddress = new MapiContactPhysicalAddress();
		homeAddress = new MapiContactPhysicalAddress();
		otherAddress = new MapiContactPhysicalAddress();
		VCardProperty[] items;
		if ((items = cardProperties.getAllByName(zbfa.a(new byte[] {}))) == null)
		{
			// With no address entries it returns here with three empty addresses, and the separate
			// selector below is not read.
			return;
		}
		for (VCardProperty contactItem : items)
		{
			// The flags are reset for each entry so one entry's categories do not carry into the
			// next.
			boolean isPrefered = false;
			boolean worktype = false;
			boolean homeType = false;
			for (String type : VCardCategoryParser.parseCategories(contactItem))
			{
				switch (addressTypeLookup.indexOf(StringUtils.toUpperInvariant(type)))
				{
					case 0:
						isPrefered = true;
						break;
					case 1:
						worktype = true;
						break;
					case 2:
						homeType = true;
						break;
				}
			}
			MapiContactPhysicalAddress physAddress = MapiContactPhysicalAddress.fromPostalString(contactItem.getValueList());
			physAddress.setMailingAddress(isPrefered);
			if (worktype)
			{
				// The whole object is replaced, so the selector step below flags the new object.
				setWorkAddress(physAddress);
			}
			if (homeType)
			{
				setHomeAddress(physAddress);
			}
			if (!worktype && !homeType)
			{
				setOtherAddress(physAddress);
			}
		}
		// The selector is applied after all entries and only adds a flag; it never clears one set
		// by a preferred category. Text that does not parse as an integer is ignored.
		if (cardProperties.containsName(zbfa.a(new byte[] {})))
		{
			final int[] adrId = new int[] { 0 };
			boolean isInt = IntFormatter.tryParse(cardProperties.getByName(zbfa.a(new byte[] {})).getDecodedValue(), adrId);
			if (isInt)
			{
				switch (adrId[0])
				{
					case 0x00000001: //Home
						homeAddress.setMailingAddress(true);
						break;
					case 0x00000002: //Work
						workAddress.setMailingAddress(true);
						break;
					case 0x00000003: //Other
						otherAddress.setMailingAddress(true);
						break;
				}
			}
		}
	}

	public final MapiContactPhysicalAddress getWorkAddress()
	{
		return workAddress;
	}
	public final void setWorkAddress(MapiContactPhysicalAddress value)
	{
		workAddress = value;
	}

	public final MapiContactPhysicalAddress getHomeAddress()
	{
		return homeAddress;
	}
	public final void setHomeAddress(MapiContactPhysicalAddress value)
	{
		homeAddress = value;
	}

	public final MapiContactPhysicalAddress getOtherAddress()
	{
		return otherAddress;
	}
	public final void setOtherAddress(MapiContactPhysicalAddress value)
	{
		otherAddress = value;
	}

	/**
	 * Chooses between two entry names by isLabel and uses addressType as the group. isDefault
	 * appends a suffix to that group, or replaces an empty group with a fixed one.
	 */
	private VCardProperty createVCardItem(String addressType, String address, boolean isLabel, boolean isDefault)
	{
		VCardProperty item = new VCardProperty();
		item.setName(isLabel ? zbfa.a(new byte[] {}) : zbfa.a(new byte[] {}));
		item.setEncoding(0);
		item.setGroup(addressType);
		if (isDefault)
		{
			item.setGroup(StringUtils.isNullOrEmpty(item.getGroup()) ? 
				zbfa.a(new byte[] {}) : StringUtils.concat(new String[] { item.getGroup(), zbfa.a(new byte[] {})}));
		}
		item.setDecodedValue((isLabel ? StringUtils.trimEnd(address, new char[] {}) : address));
		return item;
	}

	/**
	 * photoId fills position 1 of the work entry only; home and other pass an empty string. An
	 * address whose joined value is empty is skipped. The label comes from getAddress, or from the
	 * joined value when that is empty; calling getAddress also stores the built text in the
	 * address object.
	 */
	final void saveToVCard(VCardPropertyList vcard, String photoId)
	{
		String address;
		if (workAddress != null && !StringUtils.isNullOrEmpty(address = workAddress.toPostalString(photoId)))
		{
			vcard.addItem(createVCardItem(zbfa.a(new byte[] {}), address, false, workAddress.isMailingAddress()));
			if (!StringUtils.isNullOrEmpty(workAddress.getAddress()))
			{
				vcard.addItem(createVCardItem(zbfa.a(new byte[] {}), workAddress.getAddress(), true, workAddress.isMailingAddress()));
			}
			else
			{
				vcard.addItem(createVCardItem(zbfa.a(new byte[] {}), address, true, workAddress.isMailingAddress()));
			}
		}
		if (homeAddress != null && !StringUtils.isNullOrEmpty(address = homeAddress.toPostalString(StringUtils.EMPTY)))
		{
			vcard.addItem(createVCardItem(zbfa.a(new byte[] {}), address, false, homeAddress.isMailingAddress()));
			if (!StringUtils.isNullOrEmpty(homeAddress.getAddress()))
			{
				vcard.addItem(createVCardItem(zbfa.a(new byte[] {}), homeAddress.getAddress(), true, homeAddress.isMailingAddress()));
			}
			else
            {
				vcard.addItem(createVCardItem(zbfa.a(new byte[] {}), address, true, homeAddress.isMailingAddress()));
			}
		}
		if (otherAddress != null && !StringUtils.isNullOrEmpty(address = otherAddress.toPostalString(StringUtils.EMPTY)))
		{
			vcard.addItem(createVCardItem(zbfa.a(new byte[] {}), address, false, otherAddress.isMailingAddress()));
			if (!StringUtils.isNullOrEmpty(otherAddress.getAddress()))
			{
				vcard.addItem(createVCardItem(zbfa.a(new byte[] {}), otherAddress.getAddress(), true, otherAddress.isMailingAddress()));
			}
			else
			{
				vcard.addItem(createVCardItem(zbfa.a(new byte[] {}), address, true, otherAddress.isMailingAddress()));
			}
		}
	}

	/**
	 * Trims whitespace at both ends and then trailing commas only; for example " a, b,, " becomes
	 * "a, b".
	 */
	private static String escapeCommas(String text)
	{
		return StringUtils.trimEnd(StringUtils.trim(text), new char[] { (char)0x002C });
	}

	/**
	 * Needs all three addresses non-null. Work parts, and every address text and country code, go
	 * to lid-based named properties. The other home and other parts go to fixed tags through
	 * MapiContactHelper.
	 */
	final void saveToMessage(MapiMessage msg)
	{
		setStringProperty(workAddress.getCity(), 32838, msg);
		setStringProperty(escapeCommas(workAddress.getAddress()), 32795, msg);
		setStringProperty(workAddress.getCountry(), 32841, msg);
		setStringProperty(workAddress.getCountryCode(), 32987, msg);
		setStringProperty(workAddress.getPostalCode(), 32840, msg);
		setStringProperty(workAddress.getStateOrProvince(), 32839, msg);
		setStringProperty(workAddress.getStreet(), 32837, msg);
		// moves the string property tags to their Unicode variant when the store supports it
		long offset = (msg.isStoreUnicodeOk() ? 1L : 0L);
		MapiContactHelper.setStringProperty(978911262L + offset, homeAddress.getCity(), msg);
		setStringProperty(escapeCommas(homeAddress.getAddress()), 32794, msg);
		MapiContactHelper.setStringProperty(978976798L + offset, homeAddress.getCountry(), msg);
		setStringProperty(homeAddress.getCountryCode(), 32986, msg);
		MapiContactHelper.setStringProperty(979042334L + offset, homeAddress.getPostalCode(), msg);
		MapiContactHelper.setStringProperty(979107870L + offset, homeAddress.getStateOrProvince(), msg);
		MapiContactHelper.setStringProperty(979173406L + offset, homeAddress.getStreet(), msg);
		MapiContactHelper.setStringProperty(979304478L + offset, otherAddress.getCity(), msg);
		setStringProperty(escapeCommas(otherAddress.getAddress()), 32796, msg);
		MapiContactHelper.setStringProperty(979370014L + offset, otherAddress.getCountry(), msg);
		setStringProperty(otherAddress.getCountryCode(), 32988, msg);
		MapiContactHelper.setStringProperty(979435550L + offset, otherAddress.getPostalCode(), msg);
		MapiContactHelper.setStringProperty(979501086L + offset, otherAddress.getStateOrProvince(), msg);
		MapiContactHelper.setStringProperty(979566622L + offset, otherAddress.getStreet(), msg);
		// Later checks win when several flags are set: other beats work, and work beats home, so
		// home and work both flagged gives 2. With no flag the selector is not written, so any
		// value already on the message stays.
		long mailingAddress = 0;
		if (homeAddress.isMailingAddress())
		{
			mailingAddress = 0x00000001; //Home
		}
		if (workAddress.isMailingAddress())
		{
			mailingAddress = 0x00000002; //Work
		}
		if (otherAddress.isMailingAddress())
		{
			mailingAddress = 0x00000003; //Other
		}
		if (mailingAddress != 0)
		{
			// Stored under lid 32802, the id the message constructor reads the selector from.
			msg.setNamedPropertyByLid(3, BitConverter.getBytesInt64(mailingAddress), 32802L, NamedPropertySets.ADDRESS.getGuid());
		}
	}

	/**
	 * Every named string this class writes goes to the ADDRESS property set.
	 */
	private void setStringProperty(String value, int propId, MapiMessage msg)
	{
		msg.setNamedStringProperty(value, propId, NamedPropertySets.ADDRESS.getGuid());
	}
}
