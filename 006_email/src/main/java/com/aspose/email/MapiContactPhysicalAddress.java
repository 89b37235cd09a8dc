/*
 * Holds one postal address as separate parts, plus a combined address text, a post office box and
 * a mailing-address flag, all settable without validation. fromPostalString and toPostalString
 * convert it to and from a seven-position value list through VCardProperty.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Charsets;
import com.aspose.email.internal.util.StringUtils;

public final class MapiContactPhysicalAddress
{
	private String street;
	private String city;
	private String stateOrProvince;
	private String postalCode;
	private String country;
	private String countryCode;
	private String address;
	private String postOfficeBox;
	private boolean mailingAddress;

	public MapiContactPhysicalAddress()
	{
		setMailingAddress(false);
	}

	public final boolean isMailingAddress()
	{
		return mailingAddress;
	}
	public final void setMailingAddress(boolean value)
	{
		mailingAddress = value;
	}

	public final String getStreet()
	{
		return street;
	}
	public final void setStreet(String value)
	{
		street = value;
	}

	public final String getCity()
	{
		return city;
	}
	public final void setCity(String value)
	{
		city = value;
	}

	public final String getStateOrProvince()
	{
		return stateOrProvince;
	}
	public final void setStateOrProvince(String value)
	{
		stateOrProvince = value;
	}

	public final String getPostalCode()
	{
		return postalCode;
	}
	public final void setPostalCode(String value)
	{
		postalCode = value;
	}

	public final String getCountry()
	{
		return country;
	}
	public final void setCountry(String value)
	{
		country = value;
	}

	public final String getCountryCode()
	{
		return countryCode;
	}
	public final void setCountryCode(String value)
	{
		countryCode = value;
	}

	/**
	 * The built text is kept in address, so later changes to the parts are not reflected until
	 * address is set back to null or empty.
	 */
	public final String getAddress()
	{
		// built lazily from the individual parts when not set explicitly
		if (StringUtils.isNullOrEmpty(address))
		{
			// The placeholders are filled in the order street, city, state or province, postal
			// code, country, with a line break between the three template pieces.
			address = StringUtils.format(
				StringUtils.concat(new String[] {
					zbfa.a(new byte[] {}), Charsets.newLine(),
					zbfa.a(new byte[] {}), Charsets.newLine(),
					zbfa.a(new byte[] {}) }), new Object[] { street, city, stateOrProvince, postalCode, country });
		}
		return address;
	}
	public final void setAddress(String value)
	{
		address = value;
	}

	public final String getPostOfficeBox()
	{
		return postOfficeBox;
	}
	public final void setPostOfficeBox(String value)
	{
		postOfficeBox = value;
	}

	/**
	 * Positions are fixed: 0 is the PO box, 2 street, 3 city, 4 state, 5 postal code and 6
	 * country; position 1 is never read. A three-value list sets only PO box and street, and an
	 * empty array leaves every part null.
	 */
	final static MapiContactPhysicalAddress fromPostalString(String address)
	{
		String[] fields = VCardProperty.splitValues(address);
		MapiContactPhysicalAddress phys = new MapiContactPhysicalAddress();
		if (fields.length > 0)
		{
			phys.setPostOfficeBox(fields[0]);
			if (fields.length > 2)
			{
				phys.setStreet(fields[2]);
				if (fields.length > 3)
				{
					phys.setCity(fields[3]);
					if (fields.length > 4)
					{
						phys.setStateOrProvince(fields[4]);
						if (fields.length > 5)
						{
							phys.setPostalCode(fields[5]);
							if (fields.length > 6)
							{
								phys.setCountry(fields[6]);
							}
						}
					}
				}
			}
		}
		return phys;
	}

	/**
	 * Uses the same seven positions as fromPostalString and puts the argument in position 1, the
	 * one that method ignores.
	 */
	final String toPostalString(String address)
	{
		return VCardProperty.joinValues(
			new String[] { getPostOfficeBox(), address, getStreet(), getCity(), getStateOrProvince(), getPostalCode(), getCountry() });
	}

}
