package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * <p>Represents a delivery address of a vCard contact.</p>
 * <p>Supports all address sub-properties: PO Box, Extended Address, Street, Locality, Region, Postal Code, Country.</p>
 * <p>Address types: see {@link VCardDeliveryAddressType}.</p>
 */
public final class VCardDeliveryAddress
{
    /**
     * <p>Address type flags: {@link VCardDeliveryAddressType}.</p>
     */
    private int addressType;

    /**
     * Post Office Box.
     */
    private String poBox;

    /**
     * Extended address.
     */
    private String extendedAddress;

    /**
     * Street address.
     */
    private String street;

    /**
     * Locality (city).
     */
    private String locality;

    /**
     * Region (state/province).
     */
    private String region;

    /**
     * Postal code.
     */
    private String postalCode;

    /**
     * Country name.
     */
    private String countryName;

    /**
     * Maps address type strings to {@link VCardDeliveryAddressType} flags.
     */
    private IGenericDictionary<String, Integer> addressTypeFlags = new Dictionary<>();

    /**
     * <p>Initializes a new instance of the class.</p>
     */
    public VCardDeliveryAddress()
    {
        this.addressTypeFlags.addItem(zbfb.a(new byte[]{}), VCardDeliveryAddressType.PREF);
        this.addressTypeFlags.addItem(zbfb.a(new byte[]{}), VCardDeliveryAddressType.WORK);
        this.addressTypeFlags.addItem(zbfb.a(new byte[]{}), VCardDeliveryAddressType.HOME);
        this.addressTypeFlags.addItem(zbfb.a(new byte[]{}), VCardDeliveryAddressType.POSTAL);
        this.addressTypeFlags.addItem(zbfb.a(new byte[]{}), VCardDeliveryAddressType.DOM);
        this.addressTypeFlags.addItem(zbfb.a(new byte[]{}), VCardDeliveryAddressType.INTL);
        this.addressTypeFlags.addItem(zbfb.a(new byte[]{}), VCardDeliveryAddressType.PARCEL);
    }

    /**
     * <p>Internal constructor used to parse a delivery address property from a vCard.</p>
     *
     * @param adrProperty The address property to parse.
     */
    VCardDeliveryAddress(VCardProperty adrProperty)
    {
        this();

        if (adrProperty == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        readAddressTypes(adrProperty);

        // Value components: PoBox, ExtendedAddress, Street, Locality, Region, PostalCode, CountryName
        String[] components = VCardProperty.splitSemicolon(adrProperty.getFormattedValue());
        if (components.length > 0)
        {
            this.setPoBox(components[0]);
            if (components.length > 1)
            {
                this.setExtendedAddress(components[1]);
                if (components.length > 2)
                {
                    this.setStreet(components[2]);
                    if (components.length > 3)
                    {
                        this.setLocality(components[3]);
                        if (components.length > 4)
                        {
                            this.setRegion(components[4]);
                            if (components.length > 5)
                            {
                                this.setPostalCode(components[5]);
                                if (components.length > 6)
                                {
                                    this.setCountryName(components[6]);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads address type flags from parameters.
     *
     * @param property the address property.
     */
    private void readAddressTypes(VCardProperty property)
    {
        Iterable<String> types = VCardPropertyTypes.getValues(property);
        if (types != null)
        {
            for (String type : types)
            {
                if (!StringHelper.isNullOrEmpty(type) && this.addressTypeFlags.containsKey(StringHelper.normalize(type)))
                {
                    this.addressType |= this.addressTypeFlags.get_Item(StringHelper.normalize(type));
                }
            }
        }
    }

    //region Properties

    /**
    * A postal box address for an individual vCard, for example "Suite 27".
    */

    public final String getPoBox()
    {
        return this.poBox;
    }

    public final void setPoBox(String value)
    {
        this.poBox = value;
    }

    /**
    * An extended address for an individual vCard, for example "Apt. 8".
    */

    public final String getExtendedAddress()
    {
        return this.extendedAddress;
    }

    public final void setExtendedAddress(String value)
    {
        this.extendedAddress = value;
    }


    /**
    * A street address of an individual vCard.
    */

    public final String getStreet()
    {
        return this.street;
    }

    public final void setStreet(String value)
    {
        this.street = value;
    }


    /**
    * A locality (city) of an vCard.
    */

    public final String getLocality()
    {
        return this.locality;
    }

    public final void setLocality(String value)
    {
        this.locality = value;
    }


    /**
    * A region (state or province) of an individual vCard.
    */

    public final String getRegion()
    {
        return this.region;
    }

    public final void setRegion(String value)
    {
        this.region = value;
    }

    /**
    * A postal code of an individual vCard address.
    */

    public final String getPostalCode()
    {
        return this.postalCode;
    }

    public final void setPostalCode(String value)
    {
        this.postalCode = value;
    }

    /**
    * A name of the country.
    */

    public final String getCountryName()
    {
        return this.countryName;
    }

    public final void setCountryName(String value)
    {
        this.countryName = value;
    }

    /**
    * A type of an individual vCard address.
    */

    public final int getAddressType()
    {
        return this.addressType;
    }

    public final void setAddressType(int value)
    {
        this.addressType = value;
    }

    //endregion

    /**
    * Builds a vCard property from this address.
    * @param isAlternate Whether to build the alternate property form, which uses encoding type 0.
    * @return The built property.
    */

    final VCardProperty buildProperty(boolean isAlternate)
    {
        VCardProperty prop = new VCardProperty();
        if (isAlternate)
        {
            prop.setName(zbfb.a(new byte[]{}));
            prop.setEncodingType(0);
        }
        else
        {
            prop.setName(zbfb.a(new byte[]{}));
        }
        prop.setValue(VCardProperty.joinSemicolon(new String[]{
                this.getPoBox(), this.getExtendedAddress(), this.getStreet(),
                this.getLocality(), this.getRegion(), this.getPostalCode(),
                this.getCountryName()}));
        if (addressType > VCardDeliveryAddressType.None && addressType < (VCardDeliveryAddressType.INTL << 1)) 
        {
            prop.setParameterList(StringHelper.replace(EnumExtensions.toString(VCardDeliveryAddressType.class, this.addressType), " ", StringHelper.EMPTY));
        }
       
        return prop;
    }
}
