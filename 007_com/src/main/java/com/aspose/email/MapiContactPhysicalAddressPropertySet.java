/*
 * Holds a contact's work, home and other physical addresses and moves them between MAPI contact
 * messages, raw MAPI property collections and vCard property lists. Each constructor fills all
 * three MapiContactPhysicalAddress objects from one source, and saveToMessage and saveToVCard
 * write them back out. In every form, one integer place value marks the mailing address: 1 is
 * home, 2 is work and 3 is other.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.BitConverter;

/** 
 <p>This class defines the MAPI contact properties related to the physical address of a contact.</p><p>Use this object when you want to set the MAPI contact specific properties related to its physical address.</p>
*/
public final class MapiContactPhysicalAddressPropertySet
{
	/**
	 * Every constructor fills all three fields with non-null addresses; only the setters can store
	 * null. saveToVCard skips a null address, but saveToMessage reads all three without checks, so
	 * they must be non-null there.
	 */
	private MapiContactPhysicalAddress workAddress;

	private MapiContactPhysicalAddress homeAddress;

	private MapiContactPhysicalAddress otherAddress;

	/**
	 * Index 0 sets the preferred flag, 1 the work flag and 2 the home flag in the vCard
	 * constructor, so the entries must stay in that order.
	 */
	private static final KeywordLookup parameterTable = new KeywordLookup
		(
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{}),
		StringDecoder.decode(new byte[]{})
		);

	public MapiContactPhysicalAddressPropertySet()
	{
		this.setHomeAddress(new MapiContactPhysicalAddress());
		this.setWorkAddress(new MapiContactPhysicalAddress());
		this.setOtherAddress(new MapiContactPhysicalAddress());
	}

	/**
	 * Work parts are read through findTagByNameId with the named ids 0x8045 to 0x8049, 0x801B and
	 * 0x80DB. Home and other city, country, postal code, region and street use fixed tags of type
	 * 0x001E, e.g. 0x3A59001E for the home city. Their full address and country code still use
	 * named ids.
	 */
	MapiContactPhysicalAddressPropertySet(MapiMessage message)
	{
		Checks.checkNotNull(message, StringDecoder.decode(new byte[]{}));

		this.workAddress = new MapiContactPhysicalAddress();
		this.workAddress.setCity(message.tryGetPropertyString(message.findTagByNameId(0x8046)));
		this.workAddress.setAddress(message.tryGetPropertyString(message.findTagByNameId(0x801B)));
		this.workAddress.setCountry(message.tryGetPropertyString(message.findTagByNameId(0x8049)));
		this.workAddress.setCountryCode(message.tryGetPropertyString(message.findTagByNameId(0x80DB)));
		this.workAddress.setPostalCode(message.tryGetPropertyString(message.findTagByNameId(0x8048)));
		this.workAddress.setStateOrProvince(
			message.tryGetPropertyString(message.findTagByNameId(0x8047)));
		this.workAddress.setStreet(message.tryGetPropertyString(message.findTagByNameId(0x8045)));

		this.homeAddress = new MapiContactPhysicalAddress();
		this.homeAddress.setCity(message.tryGetPropertyString(0x3A59001EL));
		this.homeAddress.setAddress(message.tryGetPropertyString(message.findTagByNameId(0x801A)));
		this.homeAddress.setCountry(message.tryGetPropertyString(0x3A5A001EL));
		this.homeAddress.setCountryCode(message.tryGetPropertyString(message.findTagByNameId(0x80DA)));
		this.homeAddress.setPostalCode(message.tryGetPropertyString(0x3A5B001EL));
		this.homeAddress.setStateOrProvince(message.tryGetPropertyString(0x3A5C001EL));
		this.homeAddress.setStreet(message.tryGetPropertyString(0x3A5D001EL));

		this.otherAddress = new MapiContactPhysicalAddress();
		this.otherAddress.setCity(message.tryGetPropertyString(0x3A5F001EL));
		this.otherAddress.setAddress(message.tryGetPropertyString(message.findTagByNameId(0x801C)));
		this.otherAddress.setCountry(message.tryGetPropertyString(0x3A60001EL));
		this.otherAddress.setCountryCode(message.tryGetPropertyString(message.findTagByNameId(0x80DC)));
		this.otherAddress.setPostalCode(message.tryGetPropertyString(0x3A61001EL));
		this.otherAddress.setStateOrProvince(message.tryGetPropertyString(0x3A62001EL));
		this.otherAddress.setStreet(message.tryGetPropertyString(0x3A63001EL));

		{
			int place = 0;

			{
				// placeOut[0] starts at 0, so if the call stores nothing, place stays 0 and no
				// address is marked.
				final int[] placeOut = new int[1];
				message.tryGetPropertyInt32(message.findTagByNameId(0x8022), placeOut);
				place = placeOut[0];
			}

			// Any value other than 1, 2 or 3 leaves every address unmarked, so at most one address
			// is marked here.
			switch (place)
			{
				case 1:
					this.homeAddress.setMailingAddress(true);
					break;

				case 2:
					this.workAddress.setMailingAddress(true);
					break;

				case 3:
					this.otherAddress.setMailingAddress(true);
					break;
			}
		}
	}

	/**
	 * Reads the same fields as the message constructor, but every key is a fixed tag with no name
	 * lookup. For example, the work city key 2152071198 is 0x8046001E (id 0x8046, type 0x001E),
	 * and the home city key 978911262 is 0x3A59001E. Missing keys leave the field null, and
	 * present ones are copied as toString() text. props must not be null.
	 */
	public MapiContactPhysicalAddressPropertySet(com.aspose.email.MapiPropertyCollection props)
	{
		this.workAddress = new MapiContactPhysicalAddress();

		if (props.containsKey(2152071198L))
		{
			this.workAddress.setCity(props.get_Item(
				2152071198L).toString());

		}

		if (props.containsKey(2149253150L))
		{
			this.workAddress.setAddress(props.get_Item(2149253150L).toString());
		}

		if (props.containsKey(2152267806L))
		{
			this.workAddress.setCountry(props.get_Item(
				2152267806L).toString());
		}

		if (props.containsKey(2161836062L))
		{
			this.workAddress.setCountryCode(
				props.get_Item(2161836062L).toString());
		}

		if (props.containsKey(2152202270L))
		{
			this.workAddress.setPostalCode(
				props.get_Item(2152202270L).toString());
		}

		if (props.containsKey(2152136734L))
		{
			this.workAddress.setStateOrProvince(
				props.get_Item(2152136734L).toString());
		}

		if (props.containsKey(2152005662L))
		{
			this.workAddress.setStreet(props.get_Item(2152005662L).toString());
		}

		this.homeAddress = new MapiContactPhysicalAddress();
		if (props.containsKey(978911262L))
		{
			this.homeAddress.setCity(props.get_Item(978911262L).toString());
		}

		if (props.containsKey(2149187614L))
		{
			this.homeAddress.setAddress(props.get_Item(2149187614L).toString());
		}

		if (props.containsKey(978976798L))
		{
			this.homeAddress.setCountry(props.get_Item(978976798L).toString());
		}

		if (props.containsKey(2161770526L))
		{
			this.homeAddress.setCountryCode(
				props.get_Item(2161770526L).toString());
		}

		if (props.containsKey(979042334L))
		{
			this.homeAddress.setPostalCode(
				props.get_Item(979042334L).toString());
		}

		if (props.containsKey(979107870L))
		{
			this.homeAddress.setStateOrProvince(
				props.get_Item(979107870L).toString());
		}

		if (props.containsKey(979173406L))
		{
			this.homeAddress.setStreet(props.get_Item(979173406L).toString());
		}

		this.otherAddress = new MapiContactPhysicalAddress();
		if (props.containsKey(979304478L))
		{
			this.otherAddress.setCity(props.get_Item(979304478L).toString());
		}

		if (props.containsKey(2149318686L))
		{
			this.otherAddress.setAddress(props.get_Item(2149318686L).toString());
		}

		if (props.containsKey(979370014L))
		{
			this.otherAddress.setCountry(props.get_Item(979370014L).toString());
		}

		if (props.containsKey(2161901598L))
		{
			this.otherAddress.setCountryCode(
				props.get_Item(2161901598L).toString());
		}

		if (props.containsKey(979435550L))
		{
			this.otherAddress.setPostalCode(
				props.get_Item(979435550L).toString());
		}

		if (props.containsKey(979501086L))
		{
			this.otherAddress.setStateOrProvince(
				props.get_Item(979501086L).toString());
		}

		if (props.containsKey(979566622L))
		{
			this.otherAddress.setStreet(props.get_Item(979566622L).toString());
		}

		// 2149711875 is 0x80220003: the place id 0x8022 with the integer type 0x0003.
		if (props.containsKey(2149711875L))
		{
			int place = props.get_Item(2149711875L).getInt32();

			switch (place)
			{
				case 1:
					this.homeAddress.setMailingAddress(true);
					break;

				case 2:
					this.workAddress.setMailingAddress(true);
					break;

				case 3:
					this.otherAddress.setMailingAddress(true);
					break;
			}
		}
	}

	/** 
	 Constructor importing vCard addresses.
	 
	*/
	MapiContactPhysicalAddressPropertySet(VCardPropertyList list)
	{
		boolean preferred = false;
		boolean isHome;
		boolean isWork;
		MapiContactPhysicalAddress addr = null;

		this.workAddress = new MapiContactPhysicalAddress();
		this.homeAddress = new MapiContactPhysicalAddress();
		this.otherAddress = new MapiContactPhysicalAddress();

		VCardProperty[] nodes = list.getAllByName(StringDecoder.decode(new byte[]{}));
		// With no matching properties, the three addresses stay empty and the separate place
		// property below is not read.
		if (nodes == null)
		{
			return;
		}

		for (VCardProperty node : nodes)
		{
			// Reset for each property so one property's parameters never carry into the next.
			preferred = false;
			isWork = false;
			isHome = false;

			if (node.getValues() != null)
			{
				for (String value : node.getValues())
				{
					if (!StringHelper.isNullOrEmpty(value))
					{
						// A value whose first 5 characters match the decoded prefix is split at
						// commas after its first '=', so prefix=a,b yields parameters a and b. Any
						// other value counts as one parameter, and unlisted parameters are
						// ignored.
						String[] parameters =
							StringHelper
								.matchesPrefix(value, StringDecoder.decode(new byte[]{}), (short) 5)
								? StringHelper.splitList(StringHelper.substring(value, StringHelper.indexOf(value, "=") + 1), ',')
								: new String[]
								{
									value
								};

						for (String parameter : parameters)
						{
							switch (MapiContactPhysicalAddressPropertySet.parameterTable.lookup(StringHelper.normalizeKey(parameter)))
							{
								case 0:
									preferred = true;
									break;

								case 1:
									isWork = true;
									break;

								case 2:
									isHome = true;
									break;
							}
						}
					}
				}
			}

			// A property marked both work and home stores the same object in both fields, so later
			// edits to one show in the other. A later property of the same kind replaces an
			// earlier one, and a property marked neither becomes the other address.
			addr = MapiContactPhysicalAddress.parse(node.getDecodedValue());
			addr.setMailingAddress(preferred);

			if (isWork)
			{
				this.setWorkAddress(addr);
			}

			if (isHome)
			{
				this.setHomeAddress(addr);
			}

			if (!isHome && !isWork)
			{
				this.setOtherAddress(addr);
			}
		}

		// This only sets a flag, so an address already marked by a preferred parameter stays
		// marked and two addresses can end up marked. Text that does not parse as an integer is
		// ignored.
		if (list.contains(StringDecoder.decode(new byte[]{})))
		{
			final int[] placeOut = {0};
			boolean result = IntConverter.tryParse(list.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), placeOut);
			int place = placeOut[0];

			if (result)
			{
				switch (place)
				{
					case 1:
						homeAddress.setMailingAddress(true);
						break;

					case 2:
						workAddress.setMailingAddress(true);
						break;

					case 3:
						otherAddress.setMailingAddress(true);
						break;
				}
			}
		}
	}

	public final MapiContactPhysicalAddress getWorkAddress()
	{
		return this.workAddress;
	}

	/** 
	 Sets the MapiContactPhysicalAddress that represents the business address of a contact.
	 
	*/
	public final void setWorkAddress(MapiContactPhysicalAddress value)
	{
		this.workAddress = value;
	}

	public final MapiContactPhysicalAddress getHomeAddress()
	{
		return this.homeAddress;
	}

	/** 
	 Sets the MapiContactPhysicalAddress that represents the home address of a contact.
	 
	*/
	public final void setHomeAddress(MapiContactPhysicalAddress value)
	{
		this.homeAddress = value;
	}

	public final MapiContactPhysicalAddress getOtherAddress()
	{
		return this.otherAddress;
	}

	/** 
	 Sets the MapiContactPhysicalAddress that represents the other address of a contact.
	 
	*/
	public final void setOtherAddress(MapiContactPhysicalAddress value)
	{
		this.otherAddress = value;
	}

	/**
	 * enableEncoding picks which of two names the entry gets and whether data passes through
	 * StringHelper.trim. A mailing address gets a suffix appended to its single key value.
	 */
	private VCardProperty createVCardEntry(String key, String data, boolean enableEncoding, boolean isMailingAddress)
	{
		VCardProperty entry = new VCardProperty();
		entry.setName(enableEncoding ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
		entry.setEncodingType(0);

		entry.setValues(new String[]
		{
			key
		});
		if (isMailingAddress)
		{
			entry.getValues()[0] = StringHelper.appendSuffix(entry.getValues()[0], StringDecoder.decode(new byte[]{}));
		}

		entry.setDecodedValue(enableEncoding ? StringHelper.trim(data, new char[]{}) : data);
		return entry;
	}

	/** 
	 Save to VCard property list method.
	 
	*/
	final void saveToVCard(VCardPropertyList list, String typeOfLabel)
	{
		// For each non-null address whose joined parts are non-empty, this adds a structured entry
		// with the joined parts and then a second entry with the full address text, or with the
		// joined parts when that text is empty. Only the work address passes typeOfLabel, which
		// formatAddress puts right after the post office box.
		String info;

		if (workAddress != null
			&& !StringHelper.isNullOrEmpty(info = workAddress.formatAddress(typeOfLabel)))
		{
			list.addItem(createVCardEntry(StringDecoder.decode(new byte[]{}), info, false, workAddress.isMailingAddress()));
			// When the address field is empty, getAddress composes a text from the parts and
			// stores it, so this check can fill that field.
			if (!StringHelper.isNullOrEmpty(workAddress.getAddress()))
			{
				list.addItem(createVCardEntry(StringDecoder.decode(new byte[]{}), workAddress.getAddress(), true, workAddress.isMailingAddress()));
			}
			else
			{
				list.addItem(createVCardEntry(StringDecoder.decode(new byte[]{}), info, true, workAddress.isMailingAddress()));
			}
		}

		if (homeAddress != null
			&& !StringHelper.isNullOrEmpty(info = homeAddress.formatAddress(StringHelper.Empty)))
		{
			list.addItem(createVCardEntry(StringDecoder.decode(new byte[]{}), info, false, homeAddress.isMailingAddress()));
			if (!StringHelper.isNullOrEmpty(homeAddress.getAddress()))
			{
				list.addItem(createVCardEntry(StringDecoder.decode(new byte[]{}), homeAddress.getAddress(), true, homeAddress.isMailingAddress()));
			}
			else
			{
				list.addItem(createVCardEntry(StringDecoder.decode(new byte[]{}), info, true, homeAddress.isMailingAddress()));
			}
		}

		if (otherAddress != null
			&& !StringHelper.isNullOrEmpty(info = otherAddress.formatAddress(StringHelper.Empty)))
		{
			list.addItem(createVCardEntry(StringDecoder.decode(new byte[]{}), info, false, otherAddress.isMailingAddress()));
			if (!StringHelper.isNullOrEmpty(otherAddress.getAddress()))
			{
				list.addItem(createVCardEntry(StringDecoder.decode(new byte[]{}), otherAddress.getAddress(), true, otherAddress.isMailingAddress()));
			}
			else
			{
				list.addItem(createVCardEntry(StringDecoder.decode(new byte[]{}), info, true, otherAddress.isMailingAddress()));
			}
		}
	}

	/** 
	 Normalize value.
	 
	*/
	private static String normalizeValue(String value)
	{
		// Applied only to full address text before it is written: quotes are stripped first, then
		// commas are trimmed from both ends.
		return StringHelper.trim(StringHelper.stripQuotes(value), new char[]{','});
	}

	/** 
	 Save to Message method.
	 
	*/
	final void saveToMessage(MapiMessage message)
	{
		// Work parts go to named string properties under the ids the message constructor reads
		// back.
		setStringProperty(workAddress.getCity(), 0x8046, message);
		setStringProperty(normalizeValue(workAddress.getAddress()), 0x801B, message);
		setStringProperty(workAddress.getCountry(), 0x8049, message);
		setStringProperty(workAddress.getCountryCode(), 0x80DB, message);
		setStringProperty(workAddress.getPostalCode(), 0x8048, message);
		setStringProperty(workAddress.getStateOrProvince(), 0x8047, message);
		setStringProperty(workAddress.getStreet(), 0x8045, message);

		// Turns the 8-bit string type 0x001E into the Unicode type 0x001F when the store accepts
		// Unicode, e.g. 0x3A59001E becomes 0x3A59001F.
		long offset = message.isStoreUnicodeOk() ? 1L : 0L;
		ContactItem.setTaggedString(0x3A59001EL + offset, homeAddress.getCity(), message);
		setStringProperty(normalizeValue(homeAddress.getAddress()), 0x801A, message);
		ContactItem.setTaggedString(0x3A5A001EL + offset, homeAddress.getCountry(), message);
		setStringProperty(homeAddress.getCountryCode(), 0x80DA, message);
		ContactItem.setTaggedString(0x3A5B001EL + offset, homeAddress.getPostalCode(), message);
		ContactItem.setTaggedString(0x3A5C001EL + offset, homeAddress.getStateOrProvince(), message);
		ContactItem.setTaggedString(0x3A5D001EL + offset, homeAddress.getStreet(), message);

		ContactItem.setTaggedString(0x3A5F001EL + offset, otherAddress.getCity(), message);
		setStringProperty(normalizeValue(otherAddress.getAddress()), 0x801C, message);
		ContactItem.setTaggedString(0x3A60001EL + offset, otherAddress.getCountry(), message);
		setStringProperty(otherAddress.getCountryCode(), 0x80DC, message);
		ContactItem.setTaggedString(0x3A61001EL + offset, otherAddress.getPostalCode(), message);
		ContactItem.setTaggedString(0x3A62001EL + offset, otherAddress.getStateOrProvince(), message);
		ContactItem.setTaggedString(0x3A63001EL + offset, otherAddress.getStreet(), message);

		// Checked as home, then work, then other, so the last marked address wins: with home and
		// work both marked, place ends as 2.
		long place = 0;
		if (homeAddress.isMailingAddress())
		{
			place = 1;
		}

		if (workAddress.isMailingAddress())
		{
			place = 2;
		}

		if (otherAddress.isMailingAddress())
		{
			place = 3;
		}

		// With no address marked, nothing is written and any existing place value stays; otherwise
		// the value is written as type 3 from 8 bytes.
		if (place != 0)
		{
			message.setPropertyBytesById(
				3, BitConverter.getBytesInt64(place), 0x8022L, ResponseCodeHelper.lookupKeyC.get());
		}
	}

	/**
	 * Every named string write here shares the one property group from
	 * ResponseCodeHelper.lookupKeyC.
	 */
	private void setStringProperty(String value, int lid, MapiMessage message)
	{
		message.setNamedStringProperty(value, lid, ResponseCodeHelper.lookupKeyC.get());
	}
}
