/*
 * Holds one vCard postal address as seven text parts plus a set of type flags, and converts it to
 * and from a VCardProperty. The package-private constructor reads an ADR property: it splits the
 * value into the parts by position and turns the TYPE parameters into flags through the typeNames
 * table. toProperty writes the same parts back. VCardContact calls toProperty twice per address,
 * once for ADR and once for LABEL, while its loader reads only ADR headers and drops LABEL ones.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;

/**
 * Represents vCard delivery address object.
 * 
*/
public final class VCardDeliveryAddress {
    /**
     * Each of the seven string fields stays null unless it is set or filled from the matching
     * position of an ADR value. toProperty passes null fields on to joinValues as they are.
     */
    private String poBox;
    /**
     * Gets or sets the post office box.
    
     
     * Type: <see cref="System.String" />
     * 
    */
    public final String getPoBox() {
        return poBox;
    }

    public final void setPoBox(String value) {
        poBox = value;
    }
    private String extendedAddress;
    /**
     * Gets or sets the extended address.
    
     
     * Type: <see cref="System.String" />
     * 
    */
    public final String getExtendedAddress() {
        return extendedAddress;
    }

    public final void setExtendedAddress(String value) {
        extendedAddress = value;
    }
    private String street;
    /**
     * Gets or sets the street address.
    
     
     * Type: <see cref="System.String" />
     * 
    */
    public final String getStreet() {
        return street;
    }

    public final void setStreet(String value) {
        street = value;
    }
    private String locality;
    /**
     * Gets or sets the locality (e.g., city).
    
     
     * Type: <see cref="System.String" />
     * 
    */
    public final String getLocality() {
        return locality;
    }

    public final void setLocality(String value) {
        locality = value;
    }
    private String region;
    /**
     * Gets or sets the region (e.g., state or province).
    
     
     * Type: <see cref="System.String" />
     * 
    */
    public final String getRegion() {
        return region;
    }

    public final void setRegion(String value) {
        region = value;
    }
    private String postalCode;
    /**
     * Gets or sets the postal code.
    
     
     * Type: <see cref="System.String" />
     * 
    */
    public final String getPostalCode() {
        return postalCode;
    }

    public final void setPostalCode(String value) {
        postalCode = value;
    }
    private String countryName;
    /**
     * Gets or sets the name of the country.
    
     
     * Type: <see cref="System.String" />
     * 
    */
    public final String getCountryName() {
        return countryName;
    }

    public final void setCountryName(String value) {
        countryName = value;
    }
    /**
     * Starts as the no-argument VCardDeliveryAddressType instance. The parsing constructor ORs
     * each recognised type into it rather than replacing it, so repeated names such as
     * TYPE=HOME,HOME give the same result as a single name.
     */
    private VCardDeliveryAddressType addressType = new VCardDeliveryAddressType();
    /**
     * Gets or sets the type of the address.
    
     
     * Type: <see cref="com.aspose.email.VCardDeliveryAddressType" />
     * 
    */
    public final VCardDeliveryAddressType getAddressType() {
        return addressType;
    }

    public final void setAddressType(VCardDeliveryAddressType value) {
        addressType = value;
    }

    /**
     * Initializes a new instance of the <see cref="com.aspose.email.VCardDeliveryAddress" /> class.
     * 
    */
    public VCardDeliveryAddress() {
    }

    VCardDeliveryAddress(VCardProperty adrProperty) {

        if (adrProperty == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("adrProperty");
        }
        // Parts are taken by position in the fixed ADR order: PO box, extended address, street,
        // locality, region, postal code, country. When splitValues returns three parts, only
        // poBox, extendedAddress and street are set and the rest stay null. Parts after the
        // seventh are ignored.
        String[] addressParts = VCardProperty.splitValues(adrProperty.getValue());
        if (addressParts.length > 0) {
            setPoBox(addressParts[0]);
            if (addressParts.length > 1) {
                setExtendedAddress(addressParts[1]);
                if (addressParts.length > 2) {
                    setStreet(addressParts[2]);
                    if (addressParts.length > 3) {
                        setLocality(addressParts[3]);
                        if (addressParts.length > 4) {
                            setRegion(addressParts[4]);
                            if (addressParts.length > 5) {
                                setPostalCode(addressParts[5]);
                                if (addressParts.length > 6) {
                                    setCountryName(addressParts[6]);
                                }
                            }
                        }
                    }
                }
            }
        }

        // A parameter may be "TYPE=WORK,POSTAL", which is cut after its first '=' and split on
        // commas, or a bare name such as "HOME", which is taken as one type. Empty entries are
        // skipped.
        if (adrProperty.getParameters() != null) {
        	for (String line : adrProperty.getParameters()) 
			{
                if (com.aspose.ms.System.StringHelper.isNullOrEmpty(line)) {
                    continue;
                }

                String adrType;
                // If a TYPE parameter has no '=', indexOf gives -1 and the substring starts at 0.
                // The whole text, e.g. "TYPE", is then looked up and matches no name.
                if (com.aspose.ms.System.StringHelper.startsWith2(line, "TYPE", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE)) {
                    String value1 = line.substring((line.indexOf("=") + 1));
                    adrType = value1;
                } else {
                    adrType = line;
                }

                // Only TYPE parameters are split on commas. A bare parameter that contains a comma
                // stays one name and so matches nothing.
                String[] fieldTypes = {adrType};
                if (com.aspose.ms.System.StringHelper.startsWith2(line, "TYPE", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE)) {
                    fieldTypes = com.aspose.ms.System.StringHelper.split(adrType, ',');
                }

                for (String fieldType : fieldTypes) {
                    // The case numbers are positions in typeNames, not flag values: index 0 is
                    // PREF (0x2) and index 1 is WORK (0x20). Names are upper-cased first, so
                    // "work" matches. An unknown name gives -1, reaches default and leaves the
                    // flags unchanged.
                    switch (typeNames.indexOf(fieldType.toUpperCase())) {
                        case 0:
                            addressType = (VCardDeliveryAddressType) addressType
                                    .OR(VCardDeliveryAddressType.PREF);
                            break;

                        case 1:
                            addressType = (VCardDeliveryAddressType) addressType
                                    .OR(VCardDeliveryAddressType.WORK);
                            break;
                        case 2:
                            addressType = (VCardDeliveryAddressType) addressType
                                    .OR(VCardDeliveryAddressType.HOME);
                            break;
                        case 3:
                            addressType = (VCardDeliveryAddressType) addressType
                                    .OR(VCardDeliveryAddressType.POSTAL);
                            break;
                        case 4:
                            addressType = (VCardDeliveryAddressType) addressType
                                    .OR(VCardDeliveryAddressType.DOM);
                            break;
                        case 5:
                            addressType = (VCardDeliveryAddressType) addressType
                                    .OR(VCardDeliveryAddressType.INTL);
                            break;
                        case 6:
                            addressType = (VCardDeliveryAddressType) addressType
                                    .OR(VCardDeliveryAddressType.PARCEL);
                        default:
                            break;
                    }
                }
            }
        }
    }
    /**
     * The order here must match the switch cases in the constructor. Inserting or reordering a
     * name shifts every later case onto the wrong flag.
     */
    private static final com.aspose.email.private_.stringindex.StringIndex typeNames
            = new com.aspose.email.private_.stringindex.StringIndex(new String[]
            {
                "PREF",
                "WORK",
                "HOME",
                "POSTAL",
                "DOM",
                "INTL",
                "PARCEL"
            });

    /**
     * asLabel picks the property name: true gives LABEL with encoding set to 0, and false gives
     * ADR. Both carry the same seven joined parts and the same TYPE parameter.
     */
    final VCardProperty toProperty(boolean asLabel) {

        VCardProperty adrProperty = new VCardProperty();
        if (asLabel) {
            adrProperty.setName("LABEL");
            adrProperty.setEncoding(0);
        } else {
            adrProperty.setName("ADR");
        }

        String[] items = {
            getPoBox(), getExtendedAddress(), getStreet(), getLocality(), getRegion(), getPostalCode(), getCountryName()
        };
        // The parts are joined in the same order in which the constructor reads them back.
        adrProperty.setStructuredValue(VCardProperty.joinValues(items));

        // A TYPE parameter is written only when the combined value is between 1 and all known flags combined.
        // HOME|WORK = 0x30 and INTL|POSTAL = 0x41 are written. None (0) is not.
        if (addressType.getValue() > 0
                && addressType.getValue() <= (VCardDeliveryAddressType.PREF.getValue()
                        | VCardDeliveryAddressType.WORK.getValue()
                        | VCardDeliveryAddressType.HOME.getValue()
                        | VCardDeliveryAddressType.POSTAL.getValue()
                        | VCardDeliveryAddressType.DOM.getValue()
                        | VCardDeliveryAddressType.INTL.getValue()
                        | VCardDeliveryAddressType.PARCEL.getValue())) {
            // Spaces are removed from the flag text so that the parameter value holds no spaces.
            String value = com.aspose.ms.System.StringHelper.format("TYPE={0}", new Object[]
                    {
                        _String.replace(addressType.toString(), " ", "")
                    });
            adrProperty.setParameters(new String[]
                    {
                        value
                    });
        }

        return adrProperty;
    }
}
