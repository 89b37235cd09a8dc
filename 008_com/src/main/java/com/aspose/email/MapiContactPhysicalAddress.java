package com.aspose.email;

import com.aspose.email.internal.lang.EncodingProvider;
import com.aspose.ms.System.StringHelper;

/**
 Represents a physical address.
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
     Initializes a new instance of the {@link MapiContactPhysicalAddress} class.
    */
    public MapiContactPhysicalAddress()
    {
        setMailingAddress(false);
    }

    /**
     Gets value that indicates that this {@link MapiContactPhysicalAddress} is the mailing address for the 
     contact.
    */
    public final boolean isMailingAddress()
    {
        return mailingAddress;
    }

    /**
     Sets value that indicates that this {@link MapiContactPhysicalAddress} is the mailing address for the 
     contact.
    */
    public final void setMailingAddress(boolean value)
    {
        mailingAddress = value;
    }

    /**
     Gets the street portion of the physical address.
    */
    public final String getStreet()
    {
        return street;
    }

    /**
     Sets the street portion of the physical address.
    */
    public final void setStreet(String value)
    {
        street = value;
    }

    /**
     Gets the city or municipality portion of the physical address.
    */
    public final String getCity()
    {
        return city;
    }

    /**
     Sets the city or municipality portion of the physical address.
    */
    public final void setCity(String value)
    {
        city = value;
    }

    /**
     Gets the state or province portion of the physical address.
    */
    public final String getStateOrProvince()
    {
        return stateOrProvince;
    }

    /**
     Sets the state or province portion of the physical address.
    */
    public final void setStateOrProvince(String value)
    {
        stateOrProvince = value;
    }

    /**
     Gets the postal code portion of the physical address.
    */
    public final String getPostalCode()
    {
        return postalCode;
    }

    /**
     Sets the postal code portion of the physical address.
    */
    public final void setPostalCode(String value)
    {
        postalCode = value;
    }

    /**
     Gets the country (or region) portion of the physical address.
    */
    public final String getCountry()
    {
        return country;
    }

    /**
     Sets the country (or region) portion of the physical address.
    */
    public final void setCountry(String value)
    {
        country = value;
    }

    /**
     Gets the country code.
    */
    public final String getCountryCode()
    {
        return countryCode;
    }

    /**
     Sets the country code.
    */
    public final void setCountryCode(String value)
    {
        countryCode = value;
    }

    /**
     Gets the fully-formatted mailing address.
    */
    public final String getAddress()
    {
        if (StringHelper.isNullOrEmpty(address))
        {
            address = StringHelper.format(StringHelper.concat(new String[] { StringDecoder.decode(new byte[]{}), EncodingProvider.getNewLine(), StringDecoder.decode(new byte[]{}), EncodingProvider.getNewLine(), StringDecoder.decode(new byte[]{}) }), new Object[] { street, city, stateOrProvince, postalCode, country });
        }
        
        return address;
    }

    /**
     Sets the fully-formatted mailing address.
    */
    public final void setAddress(String value)
    {
        address = value;
    }

    /**
     Gets the post office box portion of the physical address.
    */
    public final String getPostOfficeBox()
    {
        return postOfficeBox;
    }

    /**
     Sets the post office box portion of the physical address.
    */
    public final void setPostOfficeBox(String value)
    {
        postOfficeBox = value;
    }
    
    static MapiContactPhysicalAddress parse(String s)
    {
        String[] values = VCardProperty.splitSemicolon(s);
        
        MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();
        if (values.length > 0)
        {
            // Post office box 
            address.setPostOfficeBox(values[0]); 
            if (values.length > 2)
            {
                // Street
                address.setStreet(values[2]);
                if (values.length > 3)
                {
                    // City
                    address.setCity(values[3]);
                    if (values.length > 4)
                    {
                        // State/Province
                        address.setStateOrProvince(values[4]);
                        if (values.length > 5)
                        {
                            // Postal Code
                            address.setPostalCode(values[5]);
                            if (values.length > 6)
                            {
                                //Country/Region
                                address.setCountry(values[6]); 
                            }
                        }
                    }
                }
            }
        }
        
        return address; 
    }
    
    final String format(String extendedAddress) 
    {
        return VCardProperty.joinSemicolon(new String[] { getPostOfficeBox(), extendedAddress, getStreet(), getCity(), getStateOrProvince(), getPostalCode(), getCountry() });
    }
}
