/*
 * Holds a contact's home, work and other addresses and converts them between a MAPI property
 * collection, a vCard property list and a bound message item. Each address is tied to a message
 * through bind with a slot number: 1 for home, 2 for work and 3 for other. The constructors, the
 * setters and bindMessage all use that same numbering. While messageItem is null the addresses
 * live only in the three fields; once it is set, each address placed in a slot is bound to the
 * message. writeAddresses turns the addresses back into vCard fields.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;

/**
 * Represents the contact addresses properties grouped together.
 */
public final class MapiContactPhysicalAddressPropertySet extends MapiContactPropertySet {
    /**
     * Initializes a new instance of the {@link MapiContactPhysicalAddressPropertySet} class.
     */
    public MapiContactPhysicalAddressPropertySet() {
        // messageItem is still null here, so the setters only store the three empty addresses and
        // bind nothing.
        setHomeAddress(new MapiContactPhysicalAddress());
        setWorkAddress(new MapiContactPhysicalAddress());
        setOtherAddress(new MapiContactPhysicalAddress());
    }

    MapiContactPhysicalAddressPropertySet(MapiMessageItemBase msg) {
        // Fails on a null message before any field is assigned.
        ArgumentValidator.checkNotNull(msg, ResourceStringDecoder.decode(new byte[]{}));

        messageItem = msg;

        // The fields are assigned directly rather than through the setters, each address built on
        // the message with its slot number (1 home, 2 work, 3 other).
        homeAddress = new MapiContactPhysicalAddress(msg, 1);
        workAddress = new MapiContactPhysicalAddress(msg, 2);
        otherAddress = new MapiContactPhysicalAddress(msg, 3);
    }

    /**
     * Initializes a new instance of the {@link MapiContactPhysicalAddressPropertySet} class with the specified properties.
     *
     * @param properties Properties to initialized with.
     */
    public MapiContactPhysicalAddressPropertySet(MapiPropertyCollection properties) {
        // Each address starts empty and copies a component only when its tag is present, taking
        // the property's toString. An absent tag leaves that component unset, and no message is
        // bound by this constructor.
        workAddress = new MapiContactPhysicalAddress();
        if (properties.containsKey(2152071198L) == true)
            workAddress.setCity(properties.get_Item(2152071198L).toString());
        if (properties.containsKey(2149253150L) == true)
            workAddress.setAddress(properties.get_Item(2149253150L).toString());
        if (properties.containsKey(2152267806L) == true)
            workAddress.setCountry(properties.get_Item(2152267806L).toString());
        if (properties.containsKey(2161836062L) == true)
            workAddress.setCountryCode(properties.get_Item(2161836062L).toString());
        if (properties.containsKey(2152202270L) == true)
            workAddress.setPostalCode(properties.get_Item(2152202270L).toString());
        if (properties.containsKey(2152136734L) == true)
            workAddress.setStateOrProvince(properties.get_Item(2152136734L).toString());
        if (properties.containsKey(2152005662L) == true)
            workAddress.setStreet(properties.get_Item(2152005662L).toString());

        homeAddress = new MapiContactPhysicalAddress();
        if (properties.containsKey(978911262L) == true)
            homeAddress.setCity(properties.get_Item(978911262L).toString());
        if (properties.containsKey(2149187614L) == true)
            homeAddress.setAddress(properties.get_Item(2149187614L).toString());
        if (properties.containsKey(978976798L) == true)
            homeAddress.setCountry(properties.get_Item(978976798L).toString());
        if (properties.containsKey(2161770526L) == true)
            homeAddress.setCountryCode(properties.get_Item(2161770526L).toString());
        if (properties.containsKey(979042334L) == true)
            homeAddress.setPostalCode(properties.get_Item(979042334L).toString());
        if (properties.containsKey(979107870L) == true)
            homeAddress.setStateOrProvince(properties.get_Item(979107870L).toString());
        if (properties.containsKey(979173406L) == true)
            homeAddress.setStreet(properties.get_Item(979173406L).toString());

        otherAddress = new MapiContactPhysicalAddress();
        if (properties.containsKey(979304478L) == true)
            otherAddress.setCity(properties.get_Item(979304478L).toString());
        if (properties.containsKey(2149318686L) == true)
            otherAddress.setAddress(properties.get_Item(2149318686L).toString());
        if (properties.containsKey(979370014L) == true)
            otherAddress.setCountry(properties.get_Item(979370014L).toString());
        if (properties.containsKey(2161901598L) == true)
            otherAddress.setCountryCode(properties.get_Item(2161901598L).toString());
        if (properties.containsKey(979435550L)== true)
            otherAddress.setPostalCode(properties.get_Item(979435550L).toString());
        if (properties.containsKey(979501086L) == true)
            otherAddress.setStateOrProvince(properties.get_Item(979501086L).toString());
        if (properties.containsKey(979566622L) == true)
            otherAddress.setStreet(properties.get_Item(979566622L).toString());

        // One integer picks the mailing address for all three: 1 marks home, 2 work and 3 other,
        // matching the slot numbers. A missing tag or any other value marks none of them.
        if (properties.containsKey(2149711875L) == true)
        {
            switch (properties.get_Item(2149711875L).getInt32())
            {
                case 1:
                    homeAddress.setMailingAddress(true);
                    break;
                case 2:
                    workAddress.setMailingAddress(true);
                    break;
                case 3:
                    otherAddress.setMailingAddress(true);
                    break;
            }
        }
    }

    /**
     * When no address fields are found this returns early, leaving all three address fields null,
     * unlike the public constructors.
     */
    MapiContactPhysicalAddressPropertySet(ContactPropertyList properties) {
        VCardField[] addresses = properties.findAllByName(ResourceStringDecoder.decode(new byte[]{}));
        if (addresses == null || addresses.length == 0) {
            return;
        }

        /// check if any address prioritized as MAILING
        int mailingIndex = 0;
        // The mailing index is a 1-based position into addresses; for example a value of 2 with
        // three addresses marks only addresses[1].
        if (properties.containsName(ResourceStringDecoder.decode(new byte[]{})) == true){
            int[] pfm = new int[] {0};
            NumberFormatter.tryParseInt(properties.getItemByName(ResourceStringDecoder.decode(new byte[]{})).getDecodedValue(), pfm);
            mailingIndex = pfm[0];
        }
        /// parse addresses
        String[] categoryValues;
        boolean isMailing;
        boolean isWork;
        boolean isHome;

        // The flags are reset for each address so that one entry's categories never carry over to
        // the next.
        for (int iterator = 0; iterator < addresses.length; iterator++){
            isMailing = false;
            isWork = false;
            isHome = false;

            /// check address type
            categoryValues = VCardUtils.collectCategories(addresses[iterator]);
            
            for(String category :  categoryValues){
                // Categories are normalized before lookup. Results 0, 1 and 2 set the mailing,
                // work and home flags, and any other result is ignored, so one entry can raise
                // several flags.
                switch (propertyIds.lookup(StringHelper.normalizeString(category))) {
                    case 0:
                        isMailing = true;
                        break;

                    case 1:
                        isWork = true;
                        break;

                    case 2:
                        isHome = true;
                        break;
                }
            }

            /// parse address structure
            MapiContactPhysicalAddress addressItem = MapiContactPhysicalAddress.parseAddress(addresses[iterator].getJoinedValue());
            // An explicit index applies only when there are at least two addresses, and then it
            // alone decides. A single address is always marked mailing; otherwise each entry's own
            // mailing category decides. Example: index 0 and entries tagged [work] and [home,
            // mailing] mark only the second.
            if (mailingIndex > 0 && addresses.length > 1) {
                if (mailingIndex - 1 == iterator) {
                    addressItem.setMailingAddress(true);
                }
            } else {
                /// a single address in the set will be preferred
                if (addresses.length == 1) {
                    addressItem.setMailingAddress(true);
                } else {
                    addressItem.setMailingAddress(isMailing);
                }
            }

            /// assign address to specific location
            if (isWork || isHome) {
                // An entry with both work and home categories goes to work only. A typed entry
                // replaces whatever an earlier entry put in that slot.
                if (isWork) {
                    setWorkAddress(addressItem);
                } else {
                    if (isHome) {
                        setHomeAddress(addressItem);
                    }
                }
            } else {
                // Untyped entries fill the first slot that is still null, in the order work, home,
                // other. Because this constructor starts with all three null, the first untyped
                // entry becomes work, and once all three are filled, further untyped entries are
                // not kept.
                if (getWorkAddress() == null) {
                    setWorkAddress(addressItem);
                } else {
                    if (getHomeAddress() == null) {
                        setHomeAddress(addressItem);
                    } else {
                        if (getOtherAddress() == null) {
                            setOtherAddress(addressItem);
                        }
                    }
                }
            }

        }
    }

    /**
     * Can be null after the vCard constructor when no address was placed in it, which
     * writeAddresses and bindMessage both check.
     */
    private MapiContactPhysicalAddress workAddress;

    /**
     * Gets contact's work address.
     *
     * <li><ctype>MapiContactPhysicalAddress</ctype> type available here</li><br>
     *
     * @return Contact's work address.
     */
    public final MapiContactPhysicalAddress getWorkAddress() {
        return workAddress;
    }

    /**
     * Sets contact's work address.
     * <li><ctype>MapiContactPhysicalAddress</ctype> type available here</li><br>
     *
     * @param value Contact's work address.
     */
    public final void setWorkAddress(MapiContactPhysicalAddress value) {
        // When a message is bound, the new value is bound to it at once with slot 2, so value must
        // not be null in that case.
        workAddress = value;
        if (messageItem != null) {
            workAddress.bind(messageItem, 2);
        }
    }

    private MapiContactPhysicalAddress homeAddress;

    /**
     * Gets contact's home address.
     *
     * <li><ctype>MapiContactPhysicalAddress</ctype> type available here</li><br>
     *
     * @return Contact's home address.
     */
    public final MapiContactPhysicalAddress getHomeAddress() {
        return homeAddress;
    }

    /**
     * Sets contact's home address.
     *
     * <li><ctype>MapiContactPhysicalAddress</ctype> type available here</li><br>
     *
     * @param value Contact's home address.
     */
    public final void setHomeAddress(MapiContactPhysicalAddress value) {
        // Follows the same pattern as setWorkAddress, with slot 1.
        homeAddress = value;
        if (messageItem != null) {
            homeAddress.bind(messageItem, 1);
        }
    }

    private MapiContactPhysicalAddress otherAddress;

    /**
     * Gets contact's other address.
     *
     * <li><ctype>MapiContactPhysicalAddress</ctype> type available here</li><br>
     *
     * @return Contact's other address.
     */
    public final MapiContactPhysicalAddress getOtherAddress() {
        return otherAddress;
    }

    /**
     * Sets contact's other address.
     *
     * <li><ctype>MapiContactPhysicalAddress</ctype> type available here</li><br>
     *
     * @param value Contact's Other address.
     */
    public final void setOtherAddress(MapiContactPhysicalAddress value) {
        // Follows the same pattern as setWorkAddress, with slot 3.
        otherAddress = value;
        if (messageItem != null) {
            otherAddress.bind(messageItem, 3);
        }
    }

    /**
     * isStructured picks between two field names and also decides whether the value is trimmed.
     * The mailing flag appends a marker to the parameters, or uses the marker alone when typeRef
     * is null or empty.
     */
    private VCardField createAddressItem(String typeRef, String value, boolean isStructured, boolean isMailing) {
        VCardField itemAddress = new VCardField();
        itemAddress.setName(isStructured ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}));
        itemAddress.setEncodingType(0);
        itemAddress.setParameters(typeRef);
        if (isMailing) {
            itemAddress.setParameters(StringHelper.isNullOrEmpty(itemAddress.getParameters()) ? ResourceStringDecoder.decode(new byte[]{}) : StringHelper.concat(new String[]{itemAddress.getParameters(), ResourceStringDecoder.decode(new byte[]{})}));
        }
        itemAddress.setDecodedValue(isStructured ? StringHelper.trim(value, new char[]{}) : value);
        return itemAddress;
    }

    /**
     * Each non-null address whose formatted text is non-empty yields two fields: first a plain one
     * with the formatted text, then a structured one. Only the work address is formatted with
     * domain; home and other use an empty string.
     */
    final void writeAddresses(ContactPropertyList properties, String domain) {
        String itemValue = null;
        if (workAddress != null) {
            itemValue = workAddress.formatAddress(domain);
            if (!StringHelper.isNullOrEmpty(itemValue)) {
                // The structured field falls back to the formatted text when getAddress is null or
                // empty, so a structured field always follows the plain one.
                properties.addItem(createAddressItem(ResourceStringDecoder.decode(new byte[]{}), itemValue, false, workAddress.isMailingAddress()));
                /// add structural item
                if (!StringHelper.isNullOrEmpty(workAddress.getAddress()))
                    properties.addItem(createAddressItem(ResourceStringDecoder.decode(new byte[]{}), workAddress.getAddress(), true, workAddress.isMailingAddress()));
                else
                    properties.addItem(createAddressItem(ResourceStringDecoder.decode(new byte[]{}), itemValue, true, workAddress.isMailingAddress()));
            }

        }
        // The home and other blocks repeat the work pattern, so the output order is always work,
        // home, other.
        if (homeAddress != null) {
            itemValue = homeAddress.formatAddress(StringHelper.EMPTY);
            if (!StringHelper.isNullOrEmpty(itemValue)) {
                properties.addItem(createAddressItem(ResourceStringDecoder.decode(new byte[]{}), itemValue, false, homeAddress.isMailingAddress())); /// add logical item
                /// add structural item
                if (!StringHelper.isNullOrEmpty(homeAddress.getAddress()))
                    properties.addItem(createAddressItem(ResourceStringDecoder.decode(new byte[]{}), homeAddress.getAddress(), true, homeAddress.isMailingAddress()));
                else
                    /// add structural item
                    properties.addItem(createAddressItem(ResourceStringDecoder.decode(new byte[]{}), itemValue, true, homeAddress.isMailingAddress()));
            }
        }
        if (otherAddress != null) {
            itemValue = otherAddress.formatAddress(StringHelper.EMPTY);
            if (!StringHelper.isNullOrEmpty(itemValue)) {
                properties.addItem(createAddressItem(ResourceStringDecoder.decode(new byte[]{}), itemValue, false, otherAddress.isMailingAddress())); /// add logical item
                /// add structural item
                if (!StringHelper.isNullOrEmpty(otherAddress.getAddress()))
                    properties.addItem(createAddressItem(ResourceStringDecoder.decode(new byte[]{}), otherAddress.getAddress(), true, otherAddress.isMailingAddress()));
                else
                    /// add structural item
                    properties.addItem(createAddressItem(ResourceStringDecoder.decode(new byte[]{}), itemValue, true, otherAddress.isMailingAddress()));
            }
        }
    }

    /**
     * Stores the message and binds each non-null address with its slot number. Slots left null,
     * which the vCard constructor can do, are skipped.
     */
    @Override
    void bindMessage(MapiMessageItemBase messageItem) {
        this.messageItem = messageItem;

        if (homeAddress != null) {
            homeAddress.bind(this.messageItem, 1);
        }

        if (workAddress != null) {
            workAddress.bind(this.messageItem, 2);
        }

        if (otherAddress != null) {
            otherAddress.bind(this.messageItem, 3);
        }
    }

    /**
     * These are the category names the vCard constructor looks up; it switches on results 0, 1 and
     * 2 from this map.
     */
    private static final FieldMap propertyIds = new FieldMap(
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{})
    );
}
