package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 <p>Represents a physical address associated with a contact.</p> 
 
*/
public final class MapiContactPhysicalAddress extends MapiContactAddress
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
     <p>Initializes a new instance of the MapiContactPhysicalAddress class.</p>
     
    */
    public MapiContactPhysicalAddress()
    {
        setMailingAddress(false);
    }

    MapiContactPhysicalAddress(MapiMessageItemBase containingItem, int type)
    {
        this();
        item = containingItem;
        kind = type;
    }

    /** 
     <p>Gets a value indicating whether this address should be used as a mailing address over other addresses associated with the contact.</p>
     
      <code>True</code> if this address should be used as a mailing address; otherwise, <code>false</code>.
    */
    public final boolean isMailingAddress()
    {
        if (item != null)
        {
            int[] kind = new int[] { 0 };
            boolean res = (item).tryGetPropertyInt32(item.getNamedPropertyTag(32802), kind);
            if (res)
            {
                switch (this.kind)
                {
                    case 0:
                        return false;
                    case 2:
                        return kind[0] == 2;
                    case 1:
                        return kind[0] == 1;
                    case 3:
                        return kind[0] == 3;
                }
            }

            return false;
        }

        return mailingAddress;
    }

    /** 
     <p>Sets a value indicating whether this address should be used as a mailing address over other addresses associated with the contact.</p>
     
     @param value <code>True</code> if this address should be used as a mailing address; otherwise, <code>false</code>.
    */
    public final void setMailingAddress(boolean value)
    {
        mailingAddress = value;
        if (item != null && value)
        {
            long addressValue = 0;
            switch (kind)
            {
                case 0:
                    break;
                case 2:
                    addressValue = 2L;
                    break;
                case 1:
                    addressValue = 1L;
                    break;
                case 3:
                    addressValue = 3L;
                    break;
            }

            if (addressValue > 0)
            {
                (item).setBinaryPropertyById(3, BitConverter.getBytesInt64(addressValue), 32802L,
                        KnownPropertySets.address.getGuid());
            }
        }
    }

    /** 
     <p>Gets the street name and number of this address.</p>
     
    */
    public final String getStreet()
    {
        return readValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), street);
    }

    /** 
     <p>Sets the street name and number of this address.</p>
     
     @param value The street name and number of the address.
    */
    public final void setStreet(String value)
    {
        String[] ref = { street };
        writeValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), value, ref);
        street = ref[0];
    }

    /** 
     <p>Gets the city of this address.</p>
     
    */
    public final String getCity()
    {
        return readValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), city);
    }

    /** 
     <p>Sets the city of this address.</p>
     
     @param value The city of the address.
    */
    public final void setCity(String value)
    {
        String[] ref = { city };
        writeValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), value, ref);
        city = ref[0];
    }

    /** 
     <p>Gets the state or province of this address.</p>
     
    */
    public final String getStateOrProvince()
    {
        return readValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), stateOrProvince);
    }

    /** 
     <p>Sets the state or province of this address.</p>
     
     @param value The state or province of this address.
    */
    public final void setStateOrProvince(String value)
    {
        String[] ref = { stateOrProvince };
        writeValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), value, ref);
        stateOrProvince = ref[0];
    }

    /** 
     <p>Gets the postal code of this address.</p>
     
    */
    public final String getPostalCode()
    {
        return readValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), postalCode);
    }

    /** 
     <p>Sets the postal code of this address.</p>
     
     @param value The postal code of the address.
    */
    public final void setPostalCode(String value)
    {
        String[] ref = { postalCode };
        writeValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), value, ref);
        postalCode = ref[0];
    }

    /** 
     <p>Gets the country name of this address.</p>
     
    */
    public final String getCountry()
    {
        return readValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), country);
    }

    /** 
     <p>Sets the country name of this address.</p>
     
     @param value The country name of the address.
    */
    public final void setCountry(String value)
    {
        String[] ref = { country };
        writeValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), value, ref);
        country = ref[0];
    }

    /** 
     <p>Gets the country code of this address.</p>
     
    */
    public final String getCountryCode()
    {
        return readValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), countryCode);
    }

    /** 
     <p>Sets the country code of this address.</p>
     
     @param value The country code of the address.
    */
    public final void setCountryCode(String value)
    {
        String[] ref = { countryCode };
        writeValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), value, ref);
        countryCode = ref[0];
    }

    /** 
     <p>Gets the address as a formatted string.</p>
     
    */
    public final String getAddress()
    {
        address = readValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), address);
        if (StringHelper.isNullOrEmpty(address))
        {
            address = StringHelper.format(StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[]{}),
                    com.aspose.email.internal.common.Environment.getNewLine(),
                    ResourceStringDecoder.decode(new byte[]{}),
                    com.aspose.email.internal.common.Environment.getNewLine(),
                    ResourceStringDecoder.decode(new byte[]{}) }),
                new Object[] {
                getStreet(),
                getCity(),
                getStateOrProvince(),
                getPostalCode(),
                getCountry() });
        }

        return address;
    }

    /** 
     <p>Sets the address of this item.</p>
     
     @param value The formatted string representing the address of this item.
    */
    public final void setAddress(String value)
    {
        String[] ref = { address };
        writeValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), value, ref);
        address = ref[0];
    }

    /** 
     <p>Gets the post office box of this address.</p>
     
    */
    public final String getPostOfficeBox()
    {
        return readValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), postOfficeBox);
    }

    /** 
     <p>Sets the post office box of this address.</p>
     
     @param value The post office box of this address.
    */
    public final void setPostOfficeBox(String value)
    {
        String[] ref = { postOfficeBox };
        writeValue(getPropertyTag(ResourceStringDecoder.decode(new byte[]{})), value, ref);
        postOfficeBox = ref[0];
    }

    static MapiContactPhysicalAddress parseAddress(String val)
    {
        String[] fields = VCardField.splitSemicolons(val);
        MapiContactPhysicalAddress addr = new MapiContactPhysicalAddress();

        if (fields.length > 0)
        {
            addr.setPostOfficeBox(fields[0]);
            if (fields.length > 1)
            {
                addr.setStreet(fields[1]);
                if (fields.length > 2)
                {
                    addr.setStreet(fields[2]);
                    if (fields.length > 3)
                    {
                        addr.setCity(fields[3]);
                        if (fields.length > 4)
                        {
                            addr.setStateOrProvince(fields[4]);
                            if (fields.length > 5)
                            {
                                addr.setPostalCode(fields[5]);
                                if (fields.length > 6)
                                {
                                    addr.setCountry(fields[6]);
                                }
                            }
                        }
                    }
                }
            }
        }

        return addr;
    }

    // format this item to output to a VCard ADR.
    final String formatAddress(String extendedAddress)
    {
        // PO BOX;EXTENDED;STREET;CITY;REGION;POSTAL CODE;COUNTRY
        String[] res = new String[7];
        res[0] = getPostOfficeBox();
        res[1] = extendedAddress;
        res[2] = getStreet();
        res[3] = getCity();
        res[4] = getStateOrProvince();
        res[5] = getPostalCode();
        res[6] = getCountry();
        return VCardField.joinSemicolons(res);
    }

    // trims the value and strips commas from it; null becomes an empty string.
    private static String stripCommas(String s)
    {
        if (s == null)
            s = StringHelper.EMPTY;
        return StringHelper.removeChars(StringHelper.trim(s), new char[] { 0x2C });
    }

    @Override
    void writeProperties()
    {
        long assignedEntry = 0;
            switch (kind) {
                case 1:
                    MailMessageUtils.setStringProperty(978911262L, city, item);
                    writeStringProperty(stripCommas(address), 32794);
                    MailMessageUtils.setStringProperty(978976798L, country, item);
                    writeStringProperty(countryCode, 32986);
                    MailMessageUtils.setStringProperty(979042334L, postalCode, item);
                    MailMessageUtils.setStringProperty(979107870L, stateOrProvince, item);
                    MailMessageUtils.setStringProperty(979173406L, street, item);
                    MailMessageUtils.setStringProperty(979238942L, postOfficeBox, item);
                    assignedEntry = mailingAddress ? 1L : 0L;
                    break;
                case 2:
                    writeStringProperty(city, 32838);
                    writeStringProperty(stripCommas(address), 32795);
                    writeStringProperty(country, 32841);
                    writeStringProperty(countryCode, 32987);
                    writeStringProperty(postalCode, 32840);
                    writeStringProperty(stateOrProvince, 32839);
                    writeStringProperty(street, 32837);
                    MailMessageUtils.setStringProperty(975896606L, postOfficeBox, item);
                    assignedEntry = mailingAddress ? 2L : 0L;
                    break;
                case 3:
                    MailMessageUtils.setStringProperty(979304478L, city, item);
                    writeStringProperty(stripCommas(address), 32796);
                    MailMessageUtils.setStringProperty(979370014L, country, item);
                    writeStringProperty(countryCode, 32988);
                    MailMessageUtils.setStringProperty(979435550L, postalCode, item);
                    MailMessageUtils.setStringProperty(979501086L, stateOrProvince, item);
                    MailMessageUtils.setStringProperty(979566622L, street, item);
                    MailMessageUtils.setStringProperty(979632158L, postOfficeBox, item);
                    assignedEntry = mailingAddress ? 3L : 0L;
                    break;
                default:
                    throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
            }

        // write the address entry if it is the mailing address
        if (assignedEntry > 0)
        {
            (item).setBinaryPropertyById(3, BitConverter.getBytesInt64(assignedEntry), 32802L,
                    KnownPropertySets.address.getGuid());
        }
    }

    private Object getPropertyTag(String name)
    {
        switch (kind)
        {
            case 0:
                return null;
            case 1:
                return getTypeOneTag(name);
            case 2:
                return getTypeTwoTag(name);
            case 3:
                return getTypeThreeTag(name);
            default:
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    private Object getTypeOneTag(String name)
    {
        switch (fieldNameLookup.indexOf(name))
        {
            case 0:
                return 979173406L;
            case 1:
                return 978911262L;
            case 2:
                return 979107870L;
            case 3:
                return 979042334L;
            case 4:
                return 978976798L;
            case 5:
                return 32986;
            case 6:
                return 32794;
            case 7:
                return 979238942L;
            default:
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    private Object getTypeTwoTag(String name)
    {
        switch (fieldNameLookup.indexOf(name))
        {
            case 0:
                return 32837;
            case 1:
                return 32838;
            case 2:
                return 32839;
            case 3:
                return 32840;
            case 4:
                return 32841;
            case 5:
                return 32987;
            case 6:
                return 32795;
            case 7:
                return 975896606L;
            default:
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    private Object getTypeThreeTag(String name)
    {
        switch (fieldNameLookup.indexOf(name))
        {
            case 0:
                return 979566622L;
            case 1:
                return 979304478L;
            case 2:
                return 979501086L;
            case 3:
                return 979435550L;
            case 4:
                return 979370014L;
            case 5:
                return 32988;
            case 6:
                return 32796;
            case 7:
                return 979632158L;
            default:
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    private static final FieldMap fieldNameLookup = new FieldMap(ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
