package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents a delivery address.
 *
*/
public final class VCardDeliveryAddress {
    private String poBox;
    private String extendedAddress;
    private String street;
    private String locality;
    private String region;
    private String postalCode;
    private String countryName;
    private int addressType;

    public VCardDeliveryAddress() {
    }

    VCardDeliveryAddress(ContactPropertyEntry adrProperty) {
        this();
        if (adrProperty == null) {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        this.addressType = EntryValueReader.getTypeFlags(adrProperty);
        String[] value = ContactPropertyEntry.splitSemicolons(adrProperty.getJoinedValue());

        if (value.length > 0) {
            setPoBox(value[0]);
            if (value.length > 1) {
                setExtendedAddress(value[1]);
                if (value.length > 2) {
                    setStreet(value[2]);
                    if (value.length > 3) {
                        setLocality(value[3]);
                        if (value.length > 4) {
                            setRegion(value[4]);
                            if (value.length > 5) {
                                setPostalCode(value[5]);
                                if (value.length > 6) {
                                    setCountryName(value[6]);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gets a post office box.
     *
     * @return
     */
    public final String getPoBox() {
        return poBox;
    }

    /**
     * Sets a post office box.
     *
     * @param value
     */
    public final void setPoBox(String value) {
        this.poBox = value;
    }

    /**
     * Gets an extended address.
     *
     * @return
     */
    public final String getExtendedAddress() {
        return extendedAddress;
    }

    /**
     * Sets an extended address.
     *
     * @param value
     */
    public final void setExtendedAddress(String value) {
        this.extendedAddress = value;
    }

    /**
     * Gets a street.
     *
     * @return
     */
    public final String getStreet() {
        return street;
    }

    /**
     * Sets a street.
     *
     * @param value
     */
    public final void setStreet(String value) {
        this.street = value;
    }

    /**
     * Gets a locality.
     *
     * @return
     */
    public final String getLocality() {
        return locality;
    }

    /**
     * Sets a locality.
     *
     * @param value
     */
    public final void setLocality(String value) {
        this.locality = value;
    }

    /**
     * Gets a region.
     *
     * @return
     */
    public final String getRegion() {
        return region;
    }

    /**
     * Sets a region.
     *
     * @param value
     */
    public final void setRegion(String value) {
        this.region = value;
    }

    /**
     * Gets a postal code.
     *
     * @return
     */
    public final String getPostalCode() {
        return postalCode;
    }

    /**
     * Sets a postal code.
     *
     * @param value
     */
    public final void setPostalCode(String value) {
        this.postalCode = value;
    }

    /**
     * Gets a country name.
     *
     * @return
     */
    public final String getCountryName() {
        return countryName;
    }

    /**
     * Sets a country name.
     *
     * @param value
     */
    public final void setCountryName(String value) {
        this.countryName = value;
    }

    /**
     * Gets an address type.
     *
     * @return
     */
    public final int getAddressType() {
        return addressType;
    }

    /**
     * Sets an address type.
     *
     * @param value
     */
    public final void setAddressType(int value) {
        this.addressType = value;
    }

    final ContactPropertyEntry toProperty() {
        ContactPropertyEntry entry = new ContactPropertyEntry();
        entry.setName(ByteStringHelper.decode(new byte[]{}));
        entry.setDecodedValue(ContactPropertyEntry.joinSemicolons(new String[]{getPoBox(), getExtendedAddress(), getStreet(), getLocality(), getRegion(), getPostalCode(), getCountryName()}));

        if (this.addressType > 0 && this.addressType < 128) {
            // flag names are written without spaces
            entry.setParameters(StringHelper.replace(EnumExtensions.toString(com.aspose.email.VCardDeliveryAddressType.class, this.addressType), " ", StringHelper.EMPTY));
        }

        return entry;
    }
}
