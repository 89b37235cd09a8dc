/*
 * Holds one postal address of a contact in one of two modes. A detached address keeps each part
 * only in a private field, while a bound address is tied to a message item through owner and
 * propertyId, where ids 1, 2 and 3 select one of three parallel sets of properties. Each getter
 * and setter turns a fixed field key into a property key through getPropertyKey and the matching
 * key table, then passes that key and the cached field to the inherited readString or writeString.
 * The three kinds share the mailing-address choice through the single named property 32802, whose
 * value is the propertyId of the mailing address. initFields copies the cached fields into the
 * owner's properties, and parse and formatAddress convert to and from a semicolon-separated vCard
 * value.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharsetUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
Represents a MAPI contact physical address.
*/
public final class MapiContactPhysicalAddress extends MapiContactAddress
{
    /**
    Initializes a new instance of the <see cref="MapiContactPhysicalAddress"/> class.
    */
    public MapiContactPhysicalAddress()
    {
        setMailingAddress(false);
    }

    MapiContactPhysicalAddress(MapiMessageItemBase msg, int property)
    {
        // this() runs setMailingAddress(false) while owner is still null, so nothing is written to
        // the message before owner and propertyId are set.
        this();
        owner = msg;
        propertyId = property;
    }

    /**
     Gets a value indicating whether this is a mailing address.
     @return A value indicating whether this is a mailing address.
    */
    public final boolean isMailingAddress()
    {
        // With an owner, the cached field is ignored and the answer comes from the message.
        if (owner != null)
        {

            int[] valueRef = new int[]{0};
            final long index = owner.getNamedTagId(32802);

            // tryGetPropertyInt32 reports whether the property was found and puts its value in the
            // one-element array; a missing property leads to false.
            boolean f = owner.tryGetPropertyInt32(index, valueRef);
            int i = valueRef[0];

            if (f)
            {
                // The result is true only when the stored value equals this address's own
                // propertyId. With 2 stored, the address with propertyId 2 returns true, and those
                // with 1 and 3 return false; id 0 or any other id always returns false.
                switch (propertyId)
                {
                    case 1:
                        return i == 1;
                    case 2:
                        return i == 2;
                    case 3:
                        return i == 3;
                    default:
                        return false;
                }
            }
            return false;

        }
        return mailingAddress;
    }
    /**
     Sets a value indicating whether this address is a mailing address.
     @param value A value that indicates whether this address is a mailing address.
    */
    public final void setMailingAddress(boolean value)
    {
        // The field is always updated. Only true, with an owner and a propertyId from 1 to 3,
        // writes the shared property; false changes only the field.
        mailingAddress = value;
        if (owner != null && value)
        {

            long val = 0;
            switch (propertyId)
            {
                case 1:
                    val = 1;
                    break;
                case 2:
                    val = 2;
                    break;
                case 3:
                    val = 3;
                    break;
            }
            if (val > 0)
            {
                // Stores propertyId as an eight-byte value under named id 32802, the property that
                // isMailingAddress reads back for all three kinds.
                owner.setBinaryProperty(3, BitConverter.getBytesInt64(val), 32802L, Constants.emptyBlob3.toBytes());
            }

        }
    }

    /**
     * Cached mailing choice, used when there is no owner and by initFields.
     */
    private boolean mailingAddress;
    /**
     Gets the street.
     @return The street.
    */
    public final String getStreet()
    {
        // The cached street is passed as the fallback value together with the key for this address
        // kind.
        return readString(getPropertyKey(zblm.a(new byte[]{})), street);
    }
    /**
     Sets the street.
     @param value The street.
    */
    public final void setStreet(String value)
    {
        // The one-element array lets writeString replace the cached value, which is then copied
        // back into street; the other setters follow the same pattern.
        String[] streetRef = new String[]{street};
        writeString(getPropertyKey(zblm.a(new byte[]{})), value, streetRef);
        street = streetRef[0];
    }

    private String street;
    /**
     Gets the locality.
     @return The locality .
    */
    public final String getCity()
    {
        return readString(getPropertyKey(zblm.a(new byte[]{})), city);
    }

    /**
     Sets the locality.
     @param value The locality.
    */
    public final void setCity(String value)
    {
        String[] cityRef = new String[]{city};
        writeString(getPropertyKey(zblm.a(new byte[]{})), value, cityRef);
        city = cityRef[0];
    }

    private String city;

    /**
     Gets the region.
     @return The region.
    */
    public final String getStateOrProvince()
    {
        return readString(getPropertyKey(zblm.a(new byte[]{})), stateOrProvince);
    }

    /**
     Sets the region.
     @param value The region.
    */
    public final void setStateOrProvince(String value)
    {
        String[] stateOrProvinceRef = new String[]{stateOrProvince};
        writeString(getPropertyKey(zblm.a(new byte[]{})), value, stateOrProvinceRef);
        stateOrProvince = stateOrProvinceRef[0];
    }

    private String stateOrProvince;

    /**
     Gets the postal code.
     @return The postal code.
    */
    public final String getPostalCode()
    {
        return readString(getPropertyKey(zblm.a(new byte[]{})), postalCode);
    }
    /**
     Sets the postal code.
     @param value The postal code.
    */
    public final void setPostalCode(String value)
    {
        String[] postalCodeRef = new String[]{postalCode};
        writeString(getPropertyKey(zblm.a(new byte[]{})), value, postalCodeRef);
        postalCode = postalCodeRef[0];
    }

    private String postalCode;
    /**
     Gets the country.
     @return The country.
    */
    public final String getCountry()
    {
        return readString(getPropertyKey(zblm.a(new byte[]{})), country);
    }
    /**
     Sets the country.
     @param value The country.
    */
    public final void setCountry(String value)
    {
        String[] countryRef = new String[]{country};
        writeString(getPropertyKey(zblm.a(new byte[]{})), value, countryRef);
        country = countryRef[0];
    }

    private String country;
    /**
     Gets the country code.
     @return The country code.
    */
    public final String getCountryCode()
    {
        return readString(getPropertyKey(zblm.a(new byte[]{})), countryCode);
    }
    /**
     Sets the country code.
     @param value The country code.
    */
    public final void setCountryCode(String value)
    {
        String[] countryCodeRef = new String[]{countryCode};
        writeString(getPropertyKey(zblm.a(new byte[]{})), value, countryCodeRef);
        countryCode = countryCodeRef[0];
    }

    private String countryCode;
    /**
     Gets the address.
     @return The address.
    */
    public final String getAddress()
    {
        // The value read is assigned to address before the emptiness check, so a composed string
        // also stays cached in the field.
        if (StringHelper.isNullOrEmpty(address = readString(getPropertyKey(zblm.a(new byte[]{})), address)))
        {
            // compose the address from its parts when none is stored
            address = StringHelper.format(StringHelper.buildFormat(new String[]{zblm.a(new byte[]{}), CharsetUtils.separator(), zblm.a(new byte[]{}), CharsetUtils.separator(), zblm.a(new byte[]{})}),
                new Object[]{getStreet(), getCity(), getStateOrProvince(), getPostalCode(), getCountry()});
        }
        return address;
    }

    /**
     Sets the address.
     @param value The address.
    */
    public final void setAddress(String value)
    {
        String[] addressRef = new String[]{address};
        writeString(getPropertyKey(zblm.a(new byte[]{})), value, addressRef);
        address = addressRef[0];
    }

    private String address;
    /**
     Gets the post office box number.
     @return The post office box number.
    */
    public final String getPostOfficeBox()
    {
        return readString(getPropertyKey(zblm.a(new byte[]{})), postOfficeBox);
    }
    /**
     Sets the post office box number.
     @param value The post office box number.
    */
    public final void setPostOfficeBox(String value)
    {
        String[] postOfficeBoxRef = new String[]{postOfficeBox};
        writeString(getPropertyKey(zblm.a(new byte[]{})), value, postOfficeBoxRef);
        postOfficeBox = postOfficeBoxRef[0];
    }

    private String postOfficeBox;
    /**
     * Splits a vCard address value at semicolons and fills parts by position: 0 post office box, 3
     * city, 4 state or province, 5 postal code, 6 country. A value with fewer parts leaves the
     * later fields unset, and parts beyond the seventh are ignored.
     */
    static MapiContactPhysicalAddress parse(String s)
    {
        final String[] p = VCardProperty.splitSemicolons(s);
        final MapiContactPhysicalAddress a = new MapiContactPhysicalAddress();
        if (p.length > 0)
        {
            a.setPostOfficeBox(p[0]);
            if (p.length > 1)
            {
                a.setStreet(p[1]);
                if (p.length > 2)
                {
                    a.setStreet(p[2]);
                    if (p.length > 3)
                    {
                        a.setCity(p[3]);
                        if (p.length > 4)
                        {
                            a.setStateOrProvince(p[4]);
                            if (p.length > 5)
                            {
                                a.setPostalCode(p[5]);
                                if (p.length > 6)
                                {
                                    a.setCountry(p[6]);
                                }
                            }
                        }
                    }
                }
            }
        }
        return a;
    }

    /**
     * The result has seven slots with label second, so parse reads the post office box, city,
     * state or province, postal code and country back from the same positions.
     */
    final String formatAddress(String label)
    {
        return VCardProperty.joinSemicolons(new String[]{getPostOfficeBox(), label, getStreet(), getCity(), getStateOrProvince(), getPostalCode(), getCountry()});
    }

    /**
     * Turns null into an empty string, normalizes it and trims commas from both ends, so ",Main
     * St," becomes "Main St" while inner commas remain.
     */
    private static String normalizeCommaList(String value)
    {
        if (value == null)
        {
            value = StringHelper.EMPTY;
        }
        return StringHelper.trim(StringHelper.normalize(value), new char[]{','});
    }

    /**
     * Copies every cached field into the owner under the property set chosen by propertyId. Long
     * tags go through MessageUtil.setStringProperty and int named ids go through
     * writeStringProperty, matching the key tables below. Only the full address passes through
     * normalizeCommaList.
     */
    @Override
    void initFields()
    {

        long val = 0;
        switch (propertyId)
        {
            case 1:
                MessageUtil.setStringProperty(978911262L, city, owner);
                writeStringProperty(normalizeCommaList(address), 32794);
                MessageUtil.setStringProperty(978976798L, country, owner);
                writeStringProperty(countryCode, 32986);
                MessageUtil.setStringProperty(979042334L, postalCode, owner);
                MessageUtil.setStringProperty(979107870L, stateOrProvince, owner);
                MessageUtil.setStringProperty(979173406L, street, owner);
                MessageUtil.setStringProperty(979238942L, postOfficeBox, owner);
                // val becomes the propertyId only when mailingAddress is true; otherwise it stays
                // 0 and the shared property is not touched.
                val = mailingAddress ? 1 : 0;
                break;
            case 2:
                writeStringProperty(city, 32838);
                writeStringProperty(normalizeCommaList(address), 32795);
                writeStringProperty(country, 32841);
                writeStringProperty(countryCode, 32987);
                writeStringProperty(postalCode, 32840);
                writeStringProperty(stateOrProvince, 32839);
                writeStringProperty(street, 32837);
                MessageUtil.setStringProperty(975896606L, postOfficeBox, owner);
                val = mailingAddress ? 2 : 0;
                break;
            case 3:
                MessageUtil.setStringProperty(979304478L, city, owner);
                writeStringProperty(normalizeCommaList(address), 32796);
                MessageUtil.setStringProperty(979370014L, country, owner);
                writeStringProperty(countryCode, 32988);
                MessageUtil.setStringProperty(979435550L, postalCode, owner);
                MessageUtil.setStringProperty(979501086L, stateOrProvince, owner);
                MessageUtil.setStringProperty(979566622L, street, owner);
                MessageUtil.setStringProperty(979632158L, postOfficeBox, owner);
                val = mailingAddress ? 3 : 0;
                break;
            default:
                // propertyId 0, like any id other than 1 to 3, cannot be written out and throws.
                throw new InvalidOperationException(zblm.a(new byte[]{}));
        }
        if (val > 0)
        {
            owner.setBinaryProperty(3, BitConverter.getBytesInt64(val), 32802L, Constants.emptyBlob3.toBytes());
        }
    }

    // Resolves a field key to the property tag or named property id for this address kind.
    private Object getPropertyKey(String name)
    {
        // propertyId 0 gives a null key, which is the detached case; any id other than 0 to 3
        // throws.
        switch (propertyId)
        {
            case 0:
                return null;
            case 1:
                return getHomeKey(name);
            case 2:
                return getBusinessKey(name);
            case 3:
                return getOtherKey(name);
            default:
                throw new InvalidOperationException(zblm.a(new byte[]{}));
        }
    }

    private Object getHomeKey(String name)
    {
        // keyNames turns the field key into an index. In all three tables, indexes 0 to 7 stand
        // for street, city, state or province, postal code, country, country code, full address
        // and post office box, as the matching tags in initFields show.
        switch (keyNames.lookup(name))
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
                // Integer results are named ids and Long results are property tags; the boxed type
                // is all that tells them apart in the returned Object.
                return 32986;
            case 6:
                return 32794;
            case 7:
                return 979238942L;
            default:
                throw new InvalidOperationException(zblm.a(new byte[]{}));
        }
    }

    private Object getBusinessKey(String name)
    {
        // Business addresses use named ids for seven of the eight fields; only the post office box
        // is a direct tag.
        switch (keyNames.lookup(name))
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
                throw new InvalidOperationException(zblm.a(new byte[]{}));
        }
    }

    private Object getOtherKey(String name)
    {
        // Matches the home table's layout, with six tags and two named ids, for country code and
        // full address.
        switch (keyNames.lookup(name))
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
                throw new InvalidOperationException(zblm.a(new byte[]{}));
        }
    }


    /**
     * The order of these eight keys defines the indexes 0 to 7 used by all three key tables. The
     * strings the getters and setters pass must match one of them, because any other index throws.
     */
    private final static ContactSchema keyNames = new ContactSchema(
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}));
}
