/*
 * Holds one of a contact's postal addresses, with itemType 1, 2 or 3 choosing work, home or other,
 * and keeps its parts either in local fields or in the owning message's properties. Each getter
 * resolves its part through getPropertyKey, which maps a field name to a property tag (long) or a
 * named-property id (int) for the current itemType, and resolveString falls back to the field.
 * Each setter passes a one-element array to setProperty so that the field can be updated.
 * applyProperties pushes all field values to the owner, using the same tags and ids as the lookup
 * methods. The mailing flag lives in one named property, 32802, on the owner, shared by all three
 * address kinds, and mailingFlag stands in when there is no owner.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.InvalidOperationException;

public final class MapiContactPhysicalAddress extends MapiContactAddress
{
	/**
	 * Runs while owner is still null, so it only clears mailingFlag and writes nothing.
	 */
	public MapiContactPhysicalAddress()
	{
		setMailingAddress(false);
	}

	/**
	 * Because this() runs first, owner and itemType are set only after the flag is cleared, so
	 * constructing never writes to the message.
	 */
	MapiContactPhysicalAddress(MapiMessageItemBase msg, int addressType)
	{
		this();
		owner = msg;
		itemType = addressType;
	}

	/**
	 * With an owner, returns true only when named property 32802 exists and equals this address's
	 * itemType. For example, a stored 2 makes the home address (itemType 2) the mailing address
	 * and the other two false. Without an owner, returns the local flag.
	 */
	public final boolean isMailingAddress()
	{
		if (owner != null)
		{
			int value;
			int[] valueHolder = new int[1];
			boolean found = owner.tryGetPropertyInt32(owner.findNamedPropertyTag(32802), valueHolder);
			value = valueHolder[0];
			if (found)
			{
				switch (itemType)
				{
					case 1:
						return value == 1;

					case 2:
						return value == 2;

					case 3:
						return value == 3;

					default:
						break;
				}
			}

			return false;
		}

		return mailingFlag;
	}

	/**
	 * Always updates the local flag. With an owner, only a true value writes property 32802, set
	 * to itemType 1 to 3. Passing false leaves any stored value in place, and another address kind
	 * takes the flag by writing its own number.
	 */
	public final void setMailingAddress(boolean value)
	{
		mailingFlag = value;

		if (owner != null && value)
		{
			long addressId = 0;
			switch (itemType)
			{
				case 1:
					addressId = 1L;
					break;

				case 2:
					addressId = 2L;
					break;

				case 3:
					addressId = 3L;
					break;

				default:
					break;

			}

			if (addressId > 0)
			{
				owner.setPropertyByTag(3, BitConverter.getBytesInt64(addressId), 32802L, KnownOids.Oid03.getGuid());
			}
		}
	}

	public final String getStreet()
	{
		return resolveString(getPropertyKey(StringDecoder.decode(new byte[] {})), street);
	}

	public final void setStreet(String value)
	{
		// setProperty may replace the array's element, and the field is copied back from it
		// afterwards.
		String[] tempReference = new String[] { street };
		setProperty(getPropertyKey(StringDecoder.decode(new byte[] {})), value, tempReference);
		street = tempReference[0];
	}

	public final String getCity()
	{
		return resolveString(getPropertyKey(StringDecoder.decode(new byte[] {})), city);
	}

	public final void setCity(String value)
	{
		String[] tempReference = new String[] { city };
		setProperty(getPropertyKey(StringDecoder.decode(new byte[] {})), value, tempReference);
		city = tempReference[0];
	}

	public final String getStateOrProvince()
	{
		return resolveString(getPropertyKey(StringDecoder.decode(new byte[] {})), stateOrProvince);
	}

	public final void setStateOrProvince(String value)
	{
		String[] tempReference = new String[] { stateOrProvince };
		setProperty(getPropertyKey(StringDecoder.decode(new byte[] {})), value, tempReference);
		stateOrProvince = tempReference[0];
	}

	public final String getPostalCode()
	{
		return resolveString(getPropertyKey(StringDecoder.decode(new byte[] {})), postalCode);
	}

	public final void setPostalCode(String value)
	{
		String[] tempReference = new String[] { postalCode };
		setProperty(getPropertyKey(StringDecoder.decode(new byte[] {})), value, tempReference);
		postalCode = tempReference[0];
	}

	public final String getCountry()
	{
		return resolveString(getPropertyKey(StringDecoder.decode(new byte[] {})), country);
	}

	public final void setCountry(String value)
	{
		String[] tempReference = new String[] { country };
		setProperty(getPropertyKey(StringDecoder.decode(new byte[] {})), value, tempReference);
		country = tempReference[0];
	}

	public final String getCountryCode()
	{
		return resolveString(getPropertyKey(StringDecoder.decode(new byte[] {})), countryCode);
	}

	public final void setCountryCode(String value)
	{
		String[] tempReference = new String[] { countryCode };
		setProperty(getPropertyKey(StringDecoder.decode(new byte[] {})), value, tempReference);
		countryCode = tempReference[0];
	}



	/**
	 * Unlike the other getters, this stores the resolved value in the field. When that value is
	 * null or empty, text is composed from street, city, state or province, postal code and
	 * country and cached, so later calls and applyProperties see the composed value.
	 */
	public final String getAddress()
	{
		address = resolveString(getPropertyKey(StringDecoder.decode(new byte[] {})), address);
		if (StringUtil.isNullOrEmpty(address))
		{
			// build the address from its parts
			address = StringUtil.format(StringUtil.concat(new String[]{ StringDecoder.decode(new byte[] {}), EnvironmentInfo.getNewLine(), StringDecoder.decode(new byte[] {}), EnvironmentInfo.getNewLine(), StringDecoder.decode(new byte[] {})}),
					new Object[]{getStreet(), getCity(), getStateOrProvince(), getPostalCode(), getCountry()});
		}

		return address;
	}

	public final void setAddress(String value)
	{
		String[] tempReference = new String[] { address };
		setProperty(getPropertyKey(StringDecoder.decode(new byte[] {})), value, tempReference);
		address = tempReference[0];
	}

	public final String getPostOfficeBox()
	{
		return resolveString(getPropertyKey(StringDecoder.decode(new byte[] {})), postOfficeBox);
	}

	public final void setPostOfficeBox(String value)
	{
		String[] tempReference = new String[] { postOfficeBox };
		setProperty(getPropertyKey(StringDecoder.decode(new byte[] {})), value, tempReference);
		postOfficeBox = tempReference[0];
	}

	/**
	 * Splits the vCard value and assigns elements by position, stopping at the first missing one;
	 * an empty value leaves every part unset. Position 0 is the post office box and position 6 the
	 * country, the same positions joinAddressParts uses.
	 */
	static MapiContactPhysicalAddress parseAddress(String addressString)
	{
		String[] lines = VCardProperty.splitValues(addressString);
		MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();
		if (lines.length > 0)
		{
			address.setPostOfficeBox(lines[0]);
			if (lines.length > 1)
			{
				address.setStreet(lines[1]);
				if (lines.length > 2)
				{
					address.setStreet(lines[2]);
					if (lines.length > 3)
					{
						address.setCity(lines[3]);
						if (lines.length > 4)
						{
							address.setStateOrProvince(lines[4]);
							if (lines.length > 5)
							{
								address.setPostalCode(lines[5]);
								if (lines.length > 6)
								{
									address.setCountry(lines[6]);
								}
							}
						}
					}
				}
			}
		}

		return address;
	}

	/**
	 * Joins seven parts in vCard address order: post office box, the extended address passed in,
	 * street, city, region, postal code and country. The extended part is not stored in this
	 * class, so the caller supplies it.
	 */
	final String joinAddressParts(String extendedAddress)
	{
		return VCardProperty.joinSemicolons(new String[]{
				getPostOfficeBox(),
				extendedAddress,
				getStreet(),
				getCity(),
				getStateOrProvince(),
				getPostalCode(),
				getCountry()
		});
	}

	/**
	 * Null becomes empty, and the text is trimmed of whitespace and then of commas at its ends;
	 * for example, " ,Main St, " becomes "Main St".
	 */
	private static String cleanCommaSeparated(String lines)
	{
		String s = lines;
		if(s == null){
			s = StringUtil.EMPTY;
		}
		return StringUtil.trimChars(StringUtil.trim(s), new char[]{ ',' });
	}

	/**
	 * Writes every field to the owner for the current itemType. itemType 0 or any other value
	 * outside 1 to 3 throws InvalidOperationException.
	 */
	@Override
	void applyProperties()
	{
		long addressId = 0L;
		switch (itemType)
		{
			case 1:
				// Long values are direct property tags written by setStringProperty, and int
				// values are named-property ids written by writeString. Work and other addresses
				// use tags for most parts, while home uses named ids for all parts except the post
				// office box.
				MapiPropertyUtils.setStringProperty(978911262L, city, owner);
				writeString(cleanCommaSeparated(address), 32794);
				MapiPropertyUtils.setStringProperty(978976798L, country, owner);
				writeString(countryCode, 32986);
				MapiPropertyUtils.setStringProperty(979042334L, postalCode, owner);
				MapiPropertyUtils.setStringProperty(979107870L, stateOrProvince, owner);
				MapiPropertyUtils.setStringProperty(979173406L, street, owner);
				MapiPropertyUtils.setStringProperty(979238942L, postOfficeBox, owner);
				// Only a set mailingFlag leads to the write of property 32802 below; a cleared
				// flag writes nothing.
				addressId = mailingFlag ? 1L : 0L;
				break;

			case 2:
				writeString(city, 32838);
				writeString(cleanCommaSeparated(address), 32795);
				writeString(country, 32841);
				writeString(countryCode, 32987);
				writeString(postalCode, 32840);
				writeString(stateOrProvince, 32839);
				writeString(street, 32837);
				MapiPropertyUtils.setStringProperty(975896606L, postOfficeBox, owner);
				addressId = mailingFlag ? 2L : 0L;
				break;

			case 3:
				MapiPropertyUtils.setStringProperty(979304478L, city, owner);
				writeString(cleanCommaSeparated(address), 32796);
				MapiPropertyUtils.setStringProperty(979370014L, country, owner);
				writeString(countryCode, 32988);
				MapiPropertyUtils.setStringProperty(979435550L, postalCode, owner);
				MapiPropertyUtils.setStringProperty(979501086L, stateOrProvince, owner);
				MapiPropertyUtils.setStringProperty(979566622L, street, owner);
				MapiPropertyUtils.setStringProperty(979632158L, postOfficeBox, owner);
				addressId = mailingFlag ? 3L : 0L;
				break;

			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}

		if (addressId > 0L)
		{
			owner.setPropertyByTag(3, BitConverter.getBytesInt64(addressId), 32802L, KnownOids.Oid03.getGuid());
		}
	}

	/**
	 * itemType 0 gives a null key, which the getters and setters then pass to resolveString and
	 * setProperty.
	 */
	private Object getPropertyKey(String key)
	{
		switch (itemType)
		{
			case 0:
				return null;

			case 1:
				return getWorkProperty(key);

			case 2:
				return getHomeProperty(key);

			case 3:
				return getOtherProperty(key);

			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Positions in fieldNames run from street 0, city 1, state or province 2, postal code 3,
	 * country 4 and country code 5 to address 6 and post office box 7. They match what
	 * applyProperties writes; for example, street maps to 979173406 here and in applyProperties.
	 * An unknown name throws.
	 */
	private Object getWorkProperty(String key)
	{
		switch (fieldNames.indexOf(key))
		{
			case 0:
				return 979173406L;
			case 1:
				return 978911262L;
			case 2:
				return 979107870L;
			case 3:
				return 979042334L;
			case 4:
				return 978976798L;
			case 5:
				return 32986;
			case 6:
				return 32794;
			case 7:
				return 979238942L;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Uses the same positions as getWorkProperty; every part except the post office box is a
	 * named-property id.
	 */
	private Object getHomeProperty(String key)
	{
		switch (fieldNames.indexOf(key))
		{
			case 0:
				return 32837;
			case 1:
				return 32838;
			case 2:
				return 32839;
			case 3:
				return 32840;
			case 4:
				return 32841;
			case 5:
				return 32987;
			case 6:
				return 32795;
			case 7:
				return 975896606L;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));

		}
	}

	/**
	 * Uses the same positions as getWorkProperty, with the tags and ids of the other address.
	 */
	private Object getOtherProperty(String key)
	{
		switch (fieldNames.indexOf(key))
		{
			case 0:
				return 979566622L;
			case 1:
				return 979304478L;
			case 2:
				return 979501086L;
			case 3:
				return 979435550L;
			case 4:
				return 979370014L;
			case 5:
				return 32988;
			case 6:
				return 32796;
			case 7:
				return 979632158L;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Field names whose order fixes the positions that the three lookup switches use.
	 */
	private static final ColorIndex fieldNames = new ColorIndex(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	/**
	 * Local values that the getters fall back to and that applyProperties writes out.
	 */
	private String street;
	private String city;
	private String stateOrProvince;
	private String postalCode;
	private String country;
	private String countryCode;
	private String address;
	private String postOfficeBox;

	/**
	 * Read by isMailingAddress only when there is no owner, and by applyProperties to decide
	 * whether to write property 32802.
	 */
	private boolean mailingFlag;
}
