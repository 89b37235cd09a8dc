package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.TextSeparators;

/** 
 Represents a physical address within a mapi contact.
*/
public final class MapiContactPhysicalAddress
{

	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.MapiContactPhysicalAddress" /> class.
	*/
	public MapiContactPhysicalAddress()
	{
		setMailingAddress(false);
	}

	private boolean mailingAddress;
	/** 
	 Gets or sets a value indicating whether this address is the default mailing address.
	*/
	public final boolean isMailingAddress()
	{
		return mailingAddress;
	}
	/** 
	 Gets or sets a value indicating whether this address is the default mailing address.
	*/
	public final void setMailingAddress(boolean value)
	{
		mailingAddress = value;
	}

	private String street;
	/** 
	 Gets or sets the street.
	*/
	public final String getStreet()
	{
		return street;
	}
	/** 
	 Gets or sets the street.
	*/
	public final void setStreet(String value)
	{
		street = value;
	}

	private String city;
	/** 
	 Gets or sets the city.
	*/
	public final String getCity()
	{
		return city;
	}
	/** 
	 Gets or sets the city.
	*/
	public final void setCity(String value)
	{
		city = value;
	}

	private String stateOrProvince;
	/** 
	 Gets or sets the state or province.
	*/
	public final String getStateOrProvince()
	{
		return stateOrProvince;
	}
	/** 
	 Gets or sets the state or province.
	*/
	public final void setStateOrProvince(String value)
	{
		stateOrProvince = value;
	}

	private String postalCode;
	/** 
	 Gets or sets the postal code.
	*/
	public final String getPostalCode()
	{
		return postalCode;
	}
	/** 
	 Gets or sets the postal code.
	*/
	public final void setPostalCode(String value)
	{
		postalCode = value;
	}

	private String country;
	/** 
	 Gets or sets the country.
	*/
	public final String getCountry()
	{
		return country;
	}
	/** 
	 Gets or sets the country.
	*/
	public final void setCountry(String value)
	{
		country = value;
	}

	private String countryCode;
	/** 
	 Gets or sets the country code.
	*/
	public final String getCountryCode()
	{
		return countryCode;
	}
	/** 
	 Gets or sets the country code.
	*/
	public final void setCountryCode(String value)
	{
		countryCode = value;
	}

	private String address;
	/** 
	 Gets or sets the full, formatted, address.
	*/
	public final String getAddress()
	{
		if (StringHelper.isNullOrEmpty(address))
		{
			address = StringHelper.format(StringHelper.concat(new String[] { EncodedStrings.decode(new byte[] {}), TextSeparators.lineSeparator(),
				EncodedStrings.decode(new byte[] {}),
				TextSeparators.lineSeparator(), EncodedStrings.decode(new byte[] {}) }), new Object[] { street, city, stateOrProvince, postalCode, country });
		}
		return address;
	}
	/** 
	 Gets or sets the full, formatted, address.
	*/
	public final void setAddress(String value)
	{
		address = value;
	}

	private String postOfficeBox;
	/** 
	 Gets or sets the post office box.
	*/
	public final String getPostOfficeBox()
	{
		return postOfficeBox;
	}
	/** 
	 Gets or sets the post office box.
	*/
	public final void setPostOfficeBox(String value)
	{
		postOfficeBox = value;
	}

	static MapiContactPhysicalAddress parseAddress(String addressValue)
	{
		String[] values = PropertyEntry.splitSemicolons(addressValue);
		MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();
		if (values.length > 0)
		{
			address.setPostOfficeBox(values[0]);
			if (values.length > 2)
			{
				address.setStreet(values[2]);
				if (values.length > 3)
				{
					address.setCity(values[3]);
					if (values.length > 4)
					{
						address.setStateOrProvince(values[4]);
						if (values.length > 5)
						{
							address.setPostalCode(values[5]);
							if (values.length > 6)
							{
								address.setCountry(values[6]);
							}
						}
					}
				}
			}
		}
		return address;
	}

	final String formatAddress(String type)
	{
		return PropertyEntry.joinSemicolons(new String[] { getPostOfficeBox(), type, getStreet(), getCity(), getStateOrProvince(), getPostalCode(), getCountry() });
	}
}
