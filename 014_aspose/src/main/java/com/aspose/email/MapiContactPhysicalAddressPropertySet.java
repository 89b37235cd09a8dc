/*
 * Holds a contact's three postal addresses (work, home and other) and moves them between three
 * forms: a collection keyed by numeric tags, an entry list read by the MapiPropertyList
 * constructor and written by addEntries, and a live message. Each address is tied to the message
 * through a slot number: 1 for home, 2 for work and 3 for other. The setters, the message
 * constructor and bindToMessage all use those same numbers. While message is null the addresses
 * are plain objects; once it is set, each setter binds the new address to its slot.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Formatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;

public final class MapiContactPhysicalAddressPropertySet extends MapiContactPropertySet
{
	/**
	 * The MapiPropertyList constructor can leave this and the other two slots null, so addEntries
	 * and bindToMessage check for null before use.
	 */
	private MapiContactPhysicalAddress workAddress;

	public final MapiContactPhysicalAddress getWorkAddress()
	{
		return workAddress;
	}

	/**
	 * Stores the value first, then binds it to slot 2 only if a message is already attached, so a
	 * replacement address takes over the same slot the previous one used.
	 */
	public final void setWorkAddress(MapiContactPhysicalAddress value)
	{
		workAddress = value;
		if (message != null)
			workAddress.bind(message, 2);
	}

	private MapiContactPhysicalAddress homeAddress;

	public final MapiContactPhysicalAddress getHomeAddress()
	{
		return homeAddress;
	}

	public final void setHomeAddress(MapiContactPhysicalAddress value)
	{
		homeAddress = value;
		if (message != null)
			homeAddress.bind(message, 1);
	}

	private MapiContactPhysicalAddress otherAddress;

	public final MapiContactPhysicalAddress getOtherAddress()
	{
		return otherAddress;
	}

	public final void setOtherAddress(MapiContactPhysicalAddress value)
	{
		otherAddress = value;
		if (message != null)
			otherAddress.bind(message, 3);
	}

	/**
	 * message is still null here, so the setters only store three fresh unbound addresses; nothing
	 * reaches a message until bindToMessage.
	 */
	public MapiContactPhysicalAddressPropertySet()
	{
		setHomeAddress(new MapiContactPhysicalAddress());
		setWorkAddress(new MapiContactPhysicalAddress());
		setOtherAddress(new MapiContactPhysicalAddress());
	}
	
	/**
	 * message is set before the addresses are built, and each address is created against its own
	 * slot (1 home, 2 work, 3 other).
	 */
	MapiContactPhysicalAddressPropertySet(MapiMessageItemBase msg)
	{
		ArgumentValidator.requireNonNull(msg, StringDecoder.decodeString(new byte[] {} ));
		message = msg;
		this.homeAddress = new MapiContactPhysicalAddress(msg, 1);
		this.workAddress = new MapiContactPhysicalAddress(msg, 2);
		this.otherAddress = new MapiContactPhysicalAddress(msg, 3);
	}
	
	/**
	 * Copies values from a tag-keyed collection into three new unbound addresses; an absent tag
	 * leaves that field as the new address created it, and message stays null.
	 */
	public MapiContactPhysicalAddressPropertySet(MapiPropertyCollection properties)
	{
		{
			this.workAddress = new MapiContactPhysicalAddress();
			// Each present property is converted with toString, so the address receives text
			// whatever type the stored value has.
			if (properties.containsKey(2152071198L))
				this.workAddress.setCity(properties.get_Item(2152071198L).toString());

			if (properties.containsKey(2149253150L))
				this.workAddress.setAddress(properties.get_Item(2149253150L).toString());

			if (properties.containsKey(2152267806L))
				this.workAddress.setCountry(properties.get_Item(2152267806L).toString());

			if (properties.containsKey(2161836062L))
				this.workAddress.setCountryCode(properties.get_Item(2161836062L).toString());

			if (properties.containsKey(2152202270L))
				this.workAddress.setPostalCode(properties.get_Item(2152202270L).toString());

			if (properties.containsKey(2152136734L))
				this.workAddress.setStateOrProvince(properties.get_Item(2152136734L).toString());

			if (properties.containsKey(2152005662L))
				this.workAddress.setStreet(properties.get_Item(2152005662L).toString());
		}
		{
			this.homeAddress = new MapiContactPhysicalAddress();
			if (properties.containsKey(978911262L))
				this.homeAddress.setCity(properties.get_Item(978911262L).toString());

			if (properties.containsKey(2149187614L))
				this.homeAddress.setAddress(properties.get_Item(2149187614L).toString());

			if (properties.containsKey(978976798L))
				this.homeAddress.setCountry(properties.get_Item(978976798L).toString());

			if (properties.containsKey(2161770526L))
				this.homeAddress.setCountryCode(properties.get_Item(2161770526L).toString());

			if (properties.containsKey(979042334L))
				this.homeAddress.setPostalCode(properties.get_Item(979042334L).toString());

			if (properties.containsKey(979107870L))
				this.homeAddress.setStateOrProvince(properties.get_Item(979107870L).toString());

			if (properties.containsKey(979173406L))
				this.homeAddress.setStreet(properties.get_Item(979173406L).toString());
		}
		{
			this.otherAddress = new MapiContactPhysicalAddress();
			if (properties.containsKey(979304478L))
				this.otherAddress.setCity(properties.get_Item(979304478L).toString());

			if (properties.containsKey(2149318686L))
				this.otherAddress.setAddress(properties.get_Item(2149318686L).toString());

			if (properties.containsKey(979370014L))
				this.otherAddress.setCountry(properties.get_Item(979370014L).toString());

			if (properties.containsKey(2161901598L))
				this.otherAddress.setCountryCode(properties.get_Item(2161901598L).toString());

			if (properties.containsKey(979435550L))
				this.otherAddress.setPostalCode(properties.get_Item(979435550L).toString());

			if (properties.containsKey(979501086L))
				this.otherAddress.setStateOrProvince(properties.get_Item(979501086L).toString());

			if (properties.containsKey(979566622L))
				this.otherAddress.setStreet(properties.get_Item(979566622L).toString());
		}
		// Selects which of the addresses is the mailing address: 1 home, 2 work, 3 other
		if (properties.containsKey(2149711875L))
		{
			// Only 1, 2 or 3 set a flag; any other value leaves all three addresses with the flags
			// their constructors gave them.
			switch (properties.get_Item(2149711875L).getInt32())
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
				default:
					break;
			}
		}		
	}		
	
	/**
	 * Rebuilds the addresses from a parsed entry list. The address fields start null and only
	 * entries fill them, so with no matching entries the method returns and all three slots stay
	 * null. message is never set here, so the setters called below do not bind.
	 */
	MapiContactPhysicalAddressPropertySet(MapiPropertyList properties)
	{
		MapiPropertyEntry[] addresses = properties.getProperties(StringDecoder.decodeString(new byte[] {} ));
		if (addresses == null || addresses.length == 0)
			return;
		
		int index = 0;
		// An optional index property names the mailing entry, counting from one; parsedIndex
		// starts at 0, so when the property is absent index stays 0 and the index rule below is
		// skipped.
		if (properties.containsProperty(StringDecoder.decodeString(new byte[] {} )))
		{
			int[] parsedIndex = {0}; Formatter.tryParseInt(properties.getProperty(StringDecoder.decodeString(new byte[] {} )).getDecodedValue(), parsedIndex); index = parsedIndex[0];
		}				
		
		for (int i = 0; i < addresses.length; i++)
		{
			boolean mailingAddress = false;

			boolean workAddressMarker = false;
			
			boolean homeAddressMarker = false;		
		
			// Each parameter is case-normalized and looked up in addressPropertyNames: position 0
			// marks the mailing address, 1 the work slot and 2 the home slot; unknown parameters
			// change nothing.
			String[] parameters = MapiEntryNames.getParameterValues(addresses[i]);

			for (String parameter : parameters)
			{
				switch (addressPropertyNames.indexOf(StringHelper.normalizeCase(parameter)))
				{
					case 0:
						mailingAddress = true;
						break;
					case 1:
						workAddressMarker = true;
						break;
					case 2:
						homeAddressMarker = true;
						break;
					default:
						break;
				}
			}
			
			MapiContactPhysicalAddress address = MapiContactPhysicalAddress.parse(addresses[i].getJoinedValue());

			// An explicit one-based index wins over the per-entry marker
			if (index > 0 && addresses.length > 1)
			{
				// Example: index 2 with three entries flags only i = 1; the other two entries get
				// no call here and keep whatever parse gave them.
				if (index - 1 == i)
				{
					address.setMailingAddress(true);
				}
			}
			else
				if (addresses.length == 1)
			{
				// A lone entry is always the mailing address, even when an index is present,
				// because the index rule needs more than one entry.
				address.setMailingAddress(true);
			}
			else
			{
				// With several entries and no usable index, the entry's own marker decides, true
				// or false.
				address.setMailingAddress(mailingAddress);
			}
			
			// Unmarked addresses fill the first free slot
			if (!workAddressMarker && !homeAddressMarker)
			{
				// Unmarked entries fill work, then home, then other; once all three are filled,
				// further unmarked entries are dropped. Example: three unmarked entries land in
				// work, home and other in that order.
				if (getWorkAddress() == null)
				{
					setWorkAddress(address);
				}
				else
					if (getHomeAddress() == null)
				{
					setHomeAddress(address);
				}
				else
					if (getOtherAddress() == null)
				{
					setOtherAddress(address);
				}
				
				continue;
			}
			
			// A marked entry overwrites whatever its slot holds, including an address placed there
			// earlier by fill order; when both markers appear, work wins. No marker targets the
			// other slot.
			if (workAddressMarker)
			{
				setWorkAddress(address);
			}
			else
			    if (homeAddressMarker)
			{
				setHomeAddress(address);
			}
		}				
	}
	
	/**
	 * The positions 0, 1 and 2 in this table drive the marker switch in the list constructor, so
	 * reordering its three strings changes which marker each parameter sets.
	 */
	private static final DayNameTable addressPropertyNames = new DayNameTable(StringDecoder.decodeString(new byte[] {} ), StringDecoder.decodeString(new byte[] {} ), StringDecoder.decodeString(new byte[] {} ));
	
	/**
	 * Builds one output entry. binary chooses between two entry names and passes the value through
	 * StringHelper.trim, and the encoding type is fixed at 0. child, which addEntries passes as
	 * the mailing flag, replaces an empty charset with a constant or appends a suffix to a given
	 * one.
	 */
	private MapiPropertyEntry createAddressItem(String charset, String value, boolean binary, boolean child)
	{
		MapiPropertyEntry item = new MapiPropertyEntry();		
		item.setName(binary ? StringDecoder.decodeString(new byte[] {} ) : StringDecoder.decodeString(new byte[] {} ));
		item.setEncodingType(0);
		item.setCharset(charset);		
		
		if (child)
		{
			item.setCharset(StringHelper.isNullOrEmpty(item.getCharset()) ? StringDecoder.decodeString(new byte[] {} ) : StringHelper.concat(new String[] {item.getCharset(), StringDecoder.decodeString(new byte[] {} )} ));
		}		
		
		item.setDecodedValue(binary ? StringHelper.trim(value, new char[] {}) : value);
		
		return item;
	}
	
	/**
	 * Writes each non-null address whose formatted text is non-empty as two entries, in the order
	 * work, home, other. The first entry is non-binary and holds the formatted text. The second is
	 * binary and holds the raw address text when set, otherwise the formatted text again. Only
	 * work is formatted with externalCharset; home and other use an empty charset.
	 */
	final void addEntries(MapiPropertyList list, String externalCharset)
	{
		if (workAddress != null)
		{
			String value = workAddress.formatAddress(externalCharset);
			if (!StringHelper.isNullOrEmpty(value))
			{
				list.addItem(createAddressItem(StringDecoder.decodeString(new byte[] {} ), value, false, workAddress.isMailingAddress()));
				if (!StringHelper.isNullOrEmpty(workAddress.getAddress()))
					list.addItem(createAddressItem(StringDecoder.decodeString(new byte[] {} ), workAddress.getAddress(), true, workAddress.isMailingAddress()));
				else
					list.addItem(createAddressItem(StringDecoder.decodeString(new byte[] {} ), value, true, workAddress.isMailingAddress()));
			}
		}
		if (homeAddress != null)
		{
			String value = homeAddress.formatAddress(StringHelper.Empty);
			if (!StringHelper.isNullOrEmpty(value))
			{
				list.addItem(createAddressItem(StringDecoder.decodeString(new byte[] {} ), value, false, homeAddress.isMailingAddress()));
				if (!StringHelper.isNullOrEmpty(homeAddress.getAddress()))
					list.addItem(createAddressItem(StringDecoder.decodeString(new byte[] {} ), homeAddress.getAddress(), true, homeAddress.isMailingAddress()));
				else
					list.addItem(createAddressItem(StringDecoder.decodeString(new byte[] {} ), value, true, homeAddress.isMailingAddress()));
			}
		}
		if (otherAddress != null)
		{
			String value = otherAddress.formatAddress(StringHelper.Empty);
			if (!StringHelper.isNullOrEmpty(value))
			{
				list.addItem(createAddressItem(StringDecoder.decodeString(new byte[] {} ), value, false, otherAddress.isMailingAddress()));
				if (!StringHelper.isNullOrEmpty(otherAddress.getAddress()))
					list.addItem(createAddressItem(StringDecoder.decodeString(new byte[] {} ), otherAddress.getAddress(), true, otherAddress.isMailingAddress()));
				else
					list.addItem(createAddressItem(StringDecoder.decodeString(new byte[] {} ), value, true, otherAddress.isMailingAddress()));
			}
		}
	}
	
	@Override
	void bindToMessage(MapiMessageItemBase msg)
	{
		// The field is set before binding so that later setter calls also bind; slots left null by
		// the list constructor are skipped.
		message = msg;
		if (homeAddress != null)
			homeAddress.bind(message, 1);
		if (workAddress != null)
			workAddress.bind(message, 2);
		if (otherAddress != null)
			otherAddress.bind(message, 3);
	}
}
