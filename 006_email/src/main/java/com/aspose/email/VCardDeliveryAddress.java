/*
 * Holds one vCard address as seven text components plus a bit-flag delivery type. The
 * package-private constructor fills the components from the property's split values by position
 * and ORs in a flag for each recognised type category. toProperty joins the components back in the
 * same order and, for flag values from 1 to 127, puts the flag names in the property group.
 * VCardContact calls toProperty twice per address, once with useLabel false and once with true, so
 * each address yields two properties.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 *  Represents an address with delivery information.
 */
public final class VCardDeliveryAddress {
    private String poBox;
    private String extendedAddress;
    private String street;
    private String locality;
    private String region;
    private String postalCode;
    private String countryName;
    /**
     * Combination of VCardDeliveryAddressType flags (POSTAL 1, PREF 2, DOM 4, PARCEL 8, HOME 16,
     * WORK 32, INTL 64), built with bitwise OR.
     */
    private int addressType;
    /**
     * Per-instance lookup from type keyword to flag value, filled by the no-argument constructor;
     * lookups upper-case the incoming type first, so only keys equal to that upper-cased text
     * match.
     */
    private IGenericDictionary typeMap = new Dictionary();

    /**
     *  Initializes a new instance of the VCardDeliveryAddress class.
     */
    public VCardDeliveryAddress() {
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf((VCardDeliveryAddressType.PREF)));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf((VCardDeliveryAddressType.WORK)));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf((VCardDeliveryAddressType.HOME)));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf((VCardDeliveryAddressType.POSTAL)));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf((VCardDeliveryAddressType.DOM)));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf((VCardDeliveryAddressType.INTL)));
        typeMap.addItem(StringDecoder.decode(new byte[]{}), Integer.valueOf((VCardDeliveryAddressType.PARCEL)));
    }

    VCardDeliveryAddress(VCardProperty prop) {
        // Must run first so typeMap is filled before applyTypes reads it.
        this();
        if (prop == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.applyTypes(prop);
        // Components map by index; with three values only poBox, extendedAddress and street are
        // set and the rest stay null, and values past index 6 are ignored.
        String[] values = VCardProperty.splitValues(prop.getValueList());
        if (values.length > 0) {
            this.setPoBox(values[0]);
            if (values.length > 1) {
                this.setExtendedAddress(values[1]);
                if (values.length > 2) {
                    this.setStreet(values[2]);
                    if (values.length > 3) {
                        this.setLocality(values[3]);
                        if (values.length > 4) {
                            this.setRegion(values[4]);
                            if (values.length > 5) {
                                this.setPostalCode(values[5]);
                                if (values.length > 6) {
                                    this.setCountryName(values[6]);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void applyTypes(VCardProperty prop) {
        Iterable types = VCardCategoryParser.parseCategories(prop);
        // The parser may return null, in which case addressType stays 0.
        if (types != null) {
            for (String type : (Iterable<String>) types) {
                // Empty and unknown types are skipped, and repeats are harmless because OR is
                // idempotent; for example types "home" and "PREF" give 16 | 2 = 18.
                if (!StringUtils.isNullOrEmpty(type) && typeMap.containsKey(StringUtils.toUpperInvariant(type))) {
                    this.addressType |= ((Integer) typeMap.get_Item(StringUtils.toUpperInvariant(type))).intValue();
                }
            }
        }
    }

    /**
     *  Post office box portion of the address. Corresponds to index 0 of the address value.
     */
    public final String getPoBox() {
        return this.poBox;
    }

    public final void setPoBox(String value) {
        this.poBox = value;
    }

    /**
     *  Extended address portion of the address. Corresponds to index 1 of the address value.
     */
    public final String getExtendedAddress() {
        return this.extendedAddress;
    }

    public final void setExtendedAddress(String value) {
        this.extendedAddress = value;
    }

    /**
     *  Street name portion of the address. Corresponds to index 2 of the address value.
     */
    public final String getStreet() {
        return this.street;
    }

    public final void setStreet(String value) {
        this.street = value;
    }

    /**
     *  City name portion of the address. Corresponds to index 3 of the address value.
     */
    public final String getLocality() {
        return this.locality;
    }

    public final void setLocality(String value) {
        this.locality = value;
    }

    /**
     *  Region name portion of the address. Corresponds to index 4 of the address value.
     */
    public final String getRegion() {
        return this.region;
    }

    public final void setRegion(String value) {
        this.region = value;
    }

    /**
     *  Postal code portion of the address. Corresponds to index 5 of the address value.
     */
    public final String getPostalCode() {
        return this.postalCode;
    }

    public final void setPostalCode(String value) {
        this.postalCode = value;
    }

    /**
     *  Country name portion of the address. Corresponds to index 6 of the address value.
     */
    public final String getCountryName() {
        return this.countryName;
    }

    public final void setCountryName(String value) {
        this.countryName = value;
    }

    /**
     *  Delivery type of this address.
     */
    public final int getAddressType() {
        return this.addressType;
    }

    public final void setAddressType(int value) {
        this.addressType = value;
    }

    final VCardProperty toProperty(boolean useLabel) {
        VCardProperty p = new VCardProperty();
        // Both branches set a name, but only the label form forces encoding 0.
        if (useLabel) {
            p.setName(StringDecoder.decode(new byte[]{}));
            p.setEncoding(0);
        } else {
            p.setName(StringDecoder.decode(new byte[]{}));
        }
        // The array order matches the indexes read by the constructor, so a property written here
        // parses back into the same fields; null components go to joinValues unchanged.
        String[] values = { this.getPoBox(), this.getExtendedAddress(), this.getStreet(), this.getLocality(), this.getRegion(), this.getPostalCode(), this.getCountryName() };
        p.setDecodedValue(VCardProperty.joinValues(values));
        // 127 is the sum of all seven flags, so any valid combination gets a group, while 0,
        // negative values or values with bit 128 or above get none; for 18 the group holds the
        // HOME and PREF names with spaces removed.
        if (this.addressType > 0 && this.addressType < 128) {
            p.setGroup(StringUtils.replace(EnumExtensions.toString(VCardDeliveryAddressType.class, this.addressType), " ", StringUtils.EMPTY));
        }
        return p;
    }

}
