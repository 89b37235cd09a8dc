package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;

/**
* 
*  Represents contact's physical address
* 
* @tag Contact
* 
*/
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
	
	/**
	* 
	* Initializes a new instance of the MapiContactPhysicalAddress class.
	* 
	*/
	public MapiContactPhysicalAddress()
	{
		isMailingAddress(false);
	}
	
	/**
	* 
	* Indicates that address is mailing address.
	* 
	* @return boolean
	*/
	public boolean isMailingAddress()
	{
		return mailingAddress;
	}
	
	/**
	* 
	* Indicates that address is mailing address.
	* 
	* @param value true if is mailing address; otherwise false
	*/
	public void isMailingAddress(boolean value)
	{
		mailingAddress = value;
	}
	
	/**
	* 
	* Gets address street number and name.
	* 
	* @return String
	*/
	public String getStreet()
	{
		return street;
	}
	
	/**
	* 
	* Sets address street number and name.
	* 
	* @param value The street.
	*/
	public void setStreet(String value)
	{
		street = value;
	}
	
	/**
	* 
	* Gets address city name
	* 
	* @return String
	*/
	public String getCity()
	{
		return city;
	}
	
	/**
	* 
	* Sets address city name
	* 
	* @param value The city.
	*/
	public void setCity(String value)
	{
		city = value;
	}
	
	/**
	* 
	* Gets address state or province
	* 
	* @return String
	*/
	public String getStateOrProvince()
	{
		return stateOrProvince;
	}
	
	/**
	* 
	* Sets address state or province
	* 
	* @param value The state or province.
	*/
	public void setStateOrProvince(String value)
	{
		stateOrProvince = value;
	}
	
	/**
	* 
	* Gets address postal code.
	* 
	* @return String
	*/
	public String getPostalCode()
	{
		return postalCode;
	}
	
	/**
	* 
	* Sets address postal code.
	* 
	* @param value The postal code.
	*/
	public void setPostalCode(String value)
	{
		postalCode = value;
	}
	
	/**
	* 
	* Gets address country name.
	* 
	* @return String
	*/
	public String getCountry()
	{
		return country;
	}
	
	/**
	* 
	* Sets address country name.
	* 
	* @param value The country.
	*/
	public void setCountry(String value)
	{
		country = value;
	}
	
	/**
	* 
	* Gets the country ISO code.
	* 
	* @return String
	*/
	public String getCountryCode()
	{
		return countryCode;
	}
	
	/**
	* 
	* Sets the country ISO code.
	* 
	* @param value The country code.
	*/
	public void setCountryCode(String value)
	{
		countryCode = value;
	}
	
	/**
	* 
	* Gets full address
	* 
	* @return String
	*/
	public String getAddress()
	{
		return address;
	}
	
	/**
	* 
	* Sets full address
	* 
	* @param value The value.
	*/
	public void setAddress(String value)
	{
		address = value;
	}
	
	/**
	* 
	* Gets address post office box.
	* 
	* @return String
	*/
	public String getPostOfficeBox()
	{
		return postOfficeBox;
	}
	
	/**
	* 
	* Sets address post office box.
	* 
	* @param value The post office box.
	*/
	public void setPostOfficeBox(String value)
	{
		postOfficeBox = value;
	}
	
	static MapiContactPhysicalAddress parse(String s)
	{
		// The parts are in vCard ADR order: post office box, extended address, street, locality,
		// region, postal code, country. Index 1 is skipped.
		String[] parts = VCardProperty.splitValue(s);
		MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();
		if (Array.boxing(parts).getLength() > 0)
		{
			address.setPostOfficeBox(parts[0]);
			// Each field is set only when its index exists. For example, two parts set only the
			// post office box, and four parts also set street and city.
			if (Array.boxing(parts).getLength() > 2)
			{
				address.setStreet(parts[2]);
				if (Array.boxing(parts).getLength() > 3)
				{
					address.setCity(parts[3]);
					if (Array.boxing(parts).getLength() > 4)
					{
						address.setStateOrProvince(parts[4]);
						if (Array.boxing(parts).getLength() > 5)
						{
							address.setPostalCode(parts[5]);
							if (Array.boxing(parts).getLength() > 6)
							{
								address.setCountry(parts[6]);
							}
						}
					}
				}
			}
		}
		
		return address;
	}
	
	/**
	 * An empty second component fills the skipped extended-address slot, so parse reads the same
	 * positions back.
	 */
	String format()
	{
		return VCardProperty.joinValue((new String[] { getPostOfficeBox(), StringArrayUtil.Empty, getStreet(), getCity(), getStateOrProvince(), getPostalCode(), getCountry() }));
	}
}
