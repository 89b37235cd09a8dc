package com.aspose.email;

import com.aspose.email.internal.core.Locales;
import com.aspose.ms.System.StringHelper;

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
		this.setMailingAddress(false);
	}

	public final boolean isMailingAddress()
	{
		return this.mailingAddress;
	}

	/** 
	 If true, then the contact physical address is a mailing address.
	 
	*/
	public final void setMailingAddress(boolean value)
	{
		this.mailingAddress = value;
	}

	public final String getStreet()
	{
		return this.street;
	}

	/** 
	 Sets the street address of a contact.
	 
	*/
	public final void setStreet(String value)
	{
		this.street = value;
	}

	public final String getCity()
	{
		return this.city;
	}

	/** 
	 Sets the locality name of a contact.
	 
	*/
	public final void setCity(String value)
	{
		this.city = value;
	}

	public final String getStateOrProvince()
	{
		return this.stateOrProvince;
	}

	/** 
	 Sets the region name of a contact.
	 
	*/
	public final void setStateOrProvince(String value)
	{
		this.stateOrProvince = value;
	}

	public final String getPostalCode()
	{
		return this.postalCode;
	}

	/** 
	 Sets the postal code of a contact.
	 
	*/
	public final void setPostalCode(String value)
	{
		this.postalCode = value;
	}

	public final String getCountry()
	{
		return this.country;
	}

	/** 
	 Sets the country name of a contact.
	 
	*/
	public final void setCountry(String value)
	{
		this.country = value;
	}

	public final String getCountryCode()
	{
		return this.countryCode;
	}

	/** 
	 Sets the country/region code of a contact.
	 
	*/
	public final void setCountryCode(String value)
	{
		this.countryCode = value;
	}

	public final String getAddress()
	{
		if (StringHelper.isNullOrEmpty(address))
		{
			address = StringHelper.format(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), Locales.lineSeparator(),
				StringDecoder.decode(new byte[]{}), Locales.lineSeparator(), StringDecoder.decode(new byte[]{})}),
				new Object[]{this.street, this.city, this.stateOrProvince, this.postalCode, this.country});
		}

		return this.address;
	}

	/** 
	 Sets the full address of a contact.
	 
	*/
	public final void setAddress(String value)
	{
		this.address = value;
	}

	public final String getPostOfficeBox()
	{
		return this.postOfficeBox;
	}

	/** 
	 Sets the post office box number of a contact.
	 
	*/
	public final void setPostOfficeBox(String value)
	{
		this.postOfficeBox = value;
	}

	static MapiContactPhysicalAddress parse(String value)
	{
		String[] items = VCardProperty.splitSemicolonList(value);
		MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();

		if (items.length > 0)
		{
			address.setPostOfficeBox(items[0]);
			if (items.length > 2)
			{
				address.setStreet(items[2]);
				if (items.length > 3)
				{
					address.setCity(items[3]);
					if (items.length > 4)
					{
						address.setStateOrProvince(items[4]);
						if (items.length > 5)
						{
							address.setPostalCode(items[5]);
							if (items.length > 6)
							{
								address.setCountry(items[6]);
							}
						}
					}
				}
			}
		}
		return address;
	}

	final String formatAddress(String extraString)
	{
		return VCardProperty.joinValues(new String[]{getPostOfficeBox(), extraString, getStreet(),
			getCity(), getStateOrProvince(), getPostalCode(), getCountry()});
	}
}
