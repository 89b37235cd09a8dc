package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
* Contains Delivery address.
*/
public final class VCardDeliveryAddress
{
	/**
	 * String PoBox.
	 */
    private String poBox;
    
    /**
	 * String ExtendedAddress.
	 */
    private String extendedAddress;
    
    /**
	 * String Street.
	 */
    private String street;
    
    /**
	 * String Locality.
	 */
    private String locality;
    
    /**
	 * String Region.
	 */
    private String region;
    
    /**
	 * String PostalCode.
	 */
    private String postalCode;
    
    /**
	 * String CountryName.
	 */
    private String countryName;
    
    /**
	 * int AddressType.
	 */
    private int addressType;

    public VCardDeliveryAddress()
    {        
    }

    VCardDeliveryAddress(VCardProperty adrProperty) {
        this();
        if (adrProperty == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        addressType = VCardParameterParser.computeParameterFlags(adrProperty);
        String[] ss = VCardProperty.splitSemicolons(adrProperty.getJoinedValues()); 
        if (ss.length > 0) {
            setPoBox(ss[0]);
            if (ss.length > 1) {
                setExtendedAddress(ss[1]);
                if (ss.length > 2) {
                    setStreet(ss[2]);
                    if (ss.length > 3) {
                        setLocality(ss[3]);
                        if (ss.length > 4) {
                            setRegion(ss[4]);
                            if (ss.length > 5) {
                                setPostalCode(ss[5]);
                                if (ss.length > 6) {
                                    setCountryName(ss[6]);
                                }
                            }
                        }
                    }
                }
            }
        }
        
    }

    /**
	 * Gets the  Office Box (Postbox) of the contact.
     */
    public final String getPoBox()
    {
        return poBox;
    }

    /**
	 * Sets the  Office Box (Postbox) of the contact.
     */
    public final void setPoBox(String value)
    {
        poBox = value;
    }

    /**
	 * Gets the  Extended address.
     */
    public final String getExtendedAddress()
    {
        return extendedAddress;
    }

    /**
	 * Sets the  Extended address.
     */
    public final void setExtendedAddress(String value)
    {
        extendedAddress = value;
    }

    /**
	 * Gets the  Street address (including house number, street name, Post Office Box, etc.).
     */
    public final String getStreet()
    {
        return street;
    }

    /**
	 * Sets the  Street address (including house number, street name, Post Office Box, etc.).
     */
    public final void setStreet(String value)
    {
        street = value;
    }

    /**
	 * Gets the  City address.
     */
    public final String getLocality()
    {
        return locality;
    }

    /**
	 * Sets the  City address.
     */
    public final void setLocality(String value)
    {
        locality = value;
    }

    /**
	 * Gets the  State or Province address.
     */
    public final String getRegion()
    {
        return region;
    }

    /**
	 * Sets the  State or Province address.
     */
    public final void setRegion(String value)
    {
        region = value;
    }

    /**
	 * Gets the  Zip or postal code address.
     */
    public final String getPostalCode()
    {
        return postalCode;
    }

    /**
	 * Sets the  Zip or postal code address.
     */
    public final void setPostalCode(String value)
    {
        postalCode = value;
    }

    /**
	 * Gets the  Country name address.
     */
    public final String getCountryName()
    {
        return countryName;
    }

    /**
	 * Sets the  Country name address.
     */
    public final void setCountryName(String value)
    {
        countryName = value;
    }

    /**
	 * Gets the  Type of address.
     */
    public final int getAddressType()
    {
        return addressType;
    }

    /**
	 * Sets the  Type of address.
     */
    public final void setAddressType(int value)
    {
        addressType = value;
    }

    final VCardProperty toProperty()
    {
        VCardProperty property = new VCardProperty();
        property.setValue(XorStringDecoder.decode(new byte[] {  }));
        property.setEncodedValue(VCardProperty.joinSemicolons(new String[] { getPoBox(), getExtendedAddress(), getStreet(), getLocality(), getRegion(), getPostalCode(), getCountryName() }));
        if (addressType >0 && addressType < 128)
        {
            property.setParams(StringHelper.replace(EnumExtensions.toString(VCardDeliveryAddressType.class,addressType), " ", StringHelper.Empty));
        }
        return property;
    }
}
