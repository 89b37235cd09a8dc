package com.aspose.email;

/**
 * One postal address of a contact, with a flag marking it as the mail delivery address.
 */
public final class MapiContactPhysicalAddress
{
	private String street;
	private String city;
	private String stateOrProvince;
	private String postalCode;
	private String country;
	private String countryCode;
	private String address; // full address
	private String postOfficeBox;
	private boolean mailingAddress;

	/**
	 * A new address is not the mailing address, and all its text fields are null.
	 */
	MapiContactPhysicalAddress()
	{
		this.isMailingAddress(false);
	}

	/**
	A Boolean value that specifies whether this address is the address to which mail is delivered.
	*/
	public final boolean isMailingAddress()
	{
		return mailingAddress;
	}

	/**
	A Boolean value that specifies whether this address is the address to which mail is delivered.
	*/
	public final void isMailingAddress(boolean value)
	{
		mailingAddress = value;
	}
	/**
	[in] The contact''s street address. A value of NULL indicates that the vCard does not specify this property.
	*/
	public final String getStreet()
	{return street;}

	/**
	[in] The contact''s street address. A value of NULL indicates that the vCard does not specify this property.
	*/
	public final void setStreet(String value)
	{this.street = value;}
	/**
	[in] The contact''s city. A value of NULL indicates that the VCARD object does not specify this property.
	*/
	public final String getCity()
	{return city;}

	/**
	[in] The contact''s city. A value of NULL indicates that the VCARD object does not specify this property.
	*/
	public final void setCity(String value)
	{this.city = value;}
	/**
	[in] The contact''s state or province. A value of NULL indicates that the vCard does not specify this property.
	*/
	public final String getStateOrProvince()
	{return stateOrProvince;}

	/**
	[in] The contact''s state or province. A value of NULL indicates that the vCard does not specify this property.
	*/
	public final void setStateOrProvince(String value)
	{this.stateOrProvince = value;}
	/**
	[in] The contact''s postal code. A value of NULL indicates that the vCard does not specify this property.
	*/
	public final String getPostalCode()
	{return postalCode;}

	/**
	[in] The contact''s postal code. A value of NULL indicates that the vCard does not specify this property.
	*/
	public final void setPostalCode(String value)
	{this.postalCode = value;}
	/**
	[in] The contact''s country. A value of NULL indicates that the vCard does not specify this property.
	*/
	public final String getCountry()
	{return country;}

	/**
	[in] The contact''s country. A value of NULL indicates that the vCard does not specify this property.
	*/
	public final void setCountry(String value)
	{this.country = value;}
	/**
	The contact''s country code.
	*/
	public final String getCountryCode()
	{return countryCode;}

	/**
	The contact''s country code.
	*/
	public final void setCountryCode(String value)
	{this.countryCode = value;}
	/**
	The full address of the contact.
	*/
	public final String getAddress()
	{return address;}

	/**
	The full address of the contact.
	*/
	public final void setAddress(String value)
	{this.address = value;}
	/**
	[in] The contact''s post office box.
	*/
	public final String getPostOfficeBox()
	{return postOfficeBox;}

	/**
	[in] The contact''s post office box.
	*/
	public final void setPostOfficeBox(String value)
	{this.postOfficeBox = value;}

	/**
	 * Component 1 (extended address) is skipped. A value with one or two components sets only the
	 * PO box. With four components, PO box, street and city are set, and region, postal code and
	 * country stay null.
	 */
	static MapiContactPhysicalAddress parse(String adrValue)
	{
		//0: <PO Box>
		//1: <Extended Address>
		//2: <Street>
		//3: <Locality> (e.g. City)
		//4: <Region> (e.g. State or Province)
		//5: <Postal Code>
		//6: <Country Name>
		String[] values = VCardProperty.splitComponents(adrValue);
		MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();
		if(values.length > 0)
		{
			address.setPostOfficeBox(values[0]);
			if(values.length > 2)
			{
				address.setStreet(values[2]);
				if(values.length > 3)
				{
					address.setCity(values[3]);
					if(values.length > 4)
					{
						address.setStateOrProvince(values[4]);
						if(values.length > 5)
						{
							address.setPostalCode(values[5]);
							if(values.length > 6)
								address.setCountry(values[6]);
						}
					}
				}
			}
		}
		return address;
	}

	/**
	 * Always produces seven components with an empty extended address, matching the positions
	 * parse reads. Country code, the full address and the mailing flag are not part of this value.
	 */
	final String toVCardValue()
	{
		String[] adrValue = {
				this.getPostOfficeBox(), // post office box
				"", // extended address (e.g., apartment or suite number)
				this.getStreet(), // street address
				this.getCity(), // locality (e.g., city)
				this.getStateOrProvince(), // region (e.g., state or province)
				this.getPostalCode(), // postal code
				this.getCountry() // country name
		};

		return VCardProperty.joinComponents(adrValue);
	}

}
