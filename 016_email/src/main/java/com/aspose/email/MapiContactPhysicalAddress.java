package com.aspose.email;

/// 
/// Represents a physical address of a contact.
/// 
public final class MapiContactPhysicalAddress
{
	public MapiContactPhysicalAddress()
	{
		this.isMailingAddress(false);
	}

	/// 
	/// Gets a value indicating whether this <see cref="MapiContactPhysicalAddress"/> is mailing address.
	/// 
	private boolean mailingAddress;
	public boolean isMailingAddress()
	{
		return this.mailingAddress;
	}
	
	/**
	 * A setter despite its name.
	 */
	public void isMailingAddress(boolean isMailingAddress)
	{
		this.mailingAddress = isMailingAddress;
	}

	/// 
	/// Gets or sets the street.
	/// 
	private String street;
	public String getStreet()
	{
		return this.street;
	}
	
	public void setStreet(String street)
	{
		this.street = street;
	}

	/// 
	/// Gets or sets the city.
	/// 
	private String city;
	public String getCity()
	{
		return this.city;
	}
	
	public void setCity(String city)
	{
		this.city = city;
	}

	/// 
	/// Gets or sets the state or province.
	/// 
	private String stateOrProvince;
	public String getStateOrProvince()
	{
		return this.stateOrProvince;
	}
	
	public void setStateOrProvince(String stateOrProvince)
	{
		this.stateOrProvince = stateOrProvince;
	}

	/// 
	/// Gets or sets the postal code.
	/// 
	private String postalCode;
	public String getPostalCode()
	{
		return this.postalCode;
	}
	
	public void setPostalCode(String postalCode)
	{
		this.postalCode = postalCode;
	}

	/// 
	/// Gets or sets the country.
	/// 
	private String country;
	public String getCountry()
	{
		return this.country;
	}
	
	public void setCountry(String country)
	{
		this.country = country;
	}

	/// 
	/// Gets or sets the country code.
	/// 
	private String countryCode;
	public String getCountryCode()
	{
		return this.countryCode;
	}
	
	public void setCountryCode(String countryCode)
	{
		this.countryCode = countryCode;
	}

	/// 
	/// Gets or sets the complete address.
	/// 
	private String address;
	public String getAddress()
	{
		return this.address;
	}
	
	public void setAddress(String address)
	{
		this.address = address;
	}

	/// 
	/// Gets or sets the post office box number.
	/// 
	private String postOfficeBox;
	public String getPostOfficeBox()
	{
		return this.postOfficeBox;
	}
	
	public void setPostOfficeBox(String postOfficeBox)
	{
		this.postOfficeBox = postOfficeBox;
	}

    // Parses a vCard ADR value; the second component (extended address) is skipped.
    static MapiContactPhysicalAddress parse(String adr)
    {
        // Example: components "PO 5", "", "1 Main St", "Springfield" set the box, street and city;
        // the rest stay null. Address and country code are never set here.
        String[] array = ContactProperty.splitValue(adr);
        MapiContactPhysicalAddress props = new MapiContactPhysicalAddress();
        if (array.length > 0)
        {
            props.setPostOfficeBox(array[0]);

            // Index 1 is never read, so a value with only two components sets just the post office
            // box.
            if (array.length > 2)
            {
                props.setStreet(array[2]);

                if (array.length > 3)
                {
                    props.setCity(array[3]);

                    if (array.length > 4)
                    {
                        props.setStateOrProvince(array[4]);

                        if (array.length > 5)
                        {
                            props.setPostalCode(array[5]);

                            if (array.length > 6)
                            {
                                props.setCountry(array[6]);
                            }
                        }
                    }
                }
            }
        }

        return props;
    }

	// Formats the address as a vCard ADR value.
	String format()
	{
		// Always seven components with the second empty, matching the positions parse reads.
		// Address and country code are not written, so they do not survive a vCard round trip.
		return ContactProperty.format(new String[] { this.getPostOfficeBox(), "", this.getStreet(), this.getCity(), this.getStateOrProvince(), this.getPostalCode(), this.getCountry() });
	}
}
