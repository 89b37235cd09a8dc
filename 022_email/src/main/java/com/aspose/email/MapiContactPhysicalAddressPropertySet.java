/*
 * Keeps a contact's home, work and other postal addresses, each a MapiContactPhysicalAddress tied
 * to slot index 1, 2 or 3, and converts them from a MAPI property collection or a vCard property
 * list and back into vCard items. While the inherited message field is null, the three addresses
 * exist only in memory. Once a message is set, by the message constructor or by bind, every setter
 * and bind call init on the address with its slot index, so the address works against that
 * message. addItems writes the addresses back in work, home, other order.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.StringSwitchMap;

/** 
  Contains physical addresses of the <see cref="MapiContact"/>. 
*/
public final class MapiContactPhysicalAddressPropertySet extends MapiContactPropertySet {
    /** 
     Initializes a new instance of the <see cref="MapiContactPhysicalAddressPropertySet"/> class.
    */
    public MapiContactPhysicalAddressPropertySet() {
        // message is still null here, so each setter only stores the new empty address and never
        // calls init.
        setHomeAddress(new MapiContactPhysicalAddress());
        setWorkAddress(new MapiContactPhysicalAddress());
        setOtherAddress(new MapiContactPhysicalAddress());
    }

    /**
     Initializes a new instance of the <see cref="MapiContactPhysicalAddressPropertySet"/> class.
     @param msg A <see cref="MapiMessage"/> object.
    */
    MapiContactPhysicalAddressPropertySet(MapiMessageItemBase msg) {
        // The message is validated before it becomes the backing store for all three addresses.
        ArgumentValidator.requireNonNull(msg, StringDecoder.decode(new byte[] {}));

        message = msg;
        // Slot indexes 1, 2 and 3 pick home, work and other. The setters, bind and the
        // mailing-address switch in the collection constructor use the same numbers, so they must
        // stay in step.
        homeAddress = new MapiContactPhysicalAddress(msg, 1);
        workAddress = new MapiContactPhysicalAddress(msg, 2);
        otherAddress = new MapiContactPhysicalAddress(msg, 3);
    }

    /**
     Initializes a new instance of the <see cref="MapiContactPhysicalAddressPropertySet"/> class.
     @param properties A <see cref="MapiPropertyCollection"/> object.
    */
    public MapiContactPhysicalAddressPropertySet(MapiPropertyCollection properties) {
        // Each address is built from the collection without binding a message. For every part
        // whose key is present, that value's toString is copied into the address; an absent key
        // leaves that part unset. Work, home and other each use their own set of keys.
        workAddress = new MapiContactPhysicalAddress();
        if (properties.containsKey(2152071198L))
        {
            this.workAddress.setCity(properties.get_Item(2152071198L).toString());
        }
        if (properties.containsKey(2149253150L))
        {
            this.workAddress.setAddress(properties.get_Item(2149253150L).toString());
        }
        if (properties.containsKey(2152267806L))
        {
            this.workAddress.setCountry(properties.get_Item(2152267806L).toString());
        }
        if (properties.containsKey(2161836062L))
        {
            this.workAddress.setCountryCode(properties.get_Item(2161836062L).toString());
        }
        if (properties.containsKey(2152202270L))
        {
            this.workAddress.setPostalCode(properties.get_Item(2152202270L).toString());
        }
        if (properties.containsKey(2152136734L))
        {
            this.workAddress.setStateOrProvince(properties.get_Item(2152136734L).toString());
        }
        if (properties.containsKey(2152005662L))
        {
            this.workAddress.setStreet(properties.get_Item(2152005662L).toString());
        }

        // The home address is filled the same way from its own keys, again without a message.
        homeAddress = new MapiContactPhysicalAddress();
        if (properties.containsKey(978911262L)) //3A59001E
        {
            this.homeAddress.setCity(properties.get_Item(978911262L).toString());
        }
        if (properties.containsKey(2149187614L))
        {
            this.homeAddress.setAddress(properties.get_Item(2149187614L).toString());
        }
        if (properties.containsKey(978976798L))
        {
            this.homeAddress.setCountry(properties.get_Item(978976798L).toString());
        }
        if (properties.containsKey(2161770526L))
        {
            this.homeAddress.setCountryCode(properties.get_Item(2161770526L).toString());
        }
        if (properties.containsKey(979042334L))
        {
            this.homeAddress.setPostalCode(properties.get_Item(979042334L).toString());
        }
        if (properties.containsKey(979107870L))
        {
            this.homeAddress.setStateOrProvince(properties.get_Item(979107870L).toString());
        }
        if (properties.containsKey(979173406L)) //3A5D001E
        {
            this.homeAddress.setStreet(properties.get_Item(979173406L).toString());
        }

        // The other address follows the same pattern with a third set of keys.
        otherAddress = new MapiContactPhysicalAddress();
        if (properties.containsKey(979304478L))
        {
            this.otherAddress.setCity(properties.get_Item(979304478L).toString());
        }
        if (properties.containsKey(2149318686L))
        {
            this.otherAddress.setAddress(properties.get_Item(2149318686L).toString());
        }
        if (properties.containsKey(979370014L))
        {
            this.otherAddress.setCountry(properties.get_Item(979370014L).toString());
        }
        if (properties.containsKey(2161901598L))
        {
            this.otherAddress.setCountryCode(properties.get_Item(2161901598L).toString());
        }
        if (properties.containsKey(979435550L))
        {
            this.otherAddress.setPostalCode(properties.get_Item(979435550L).toString());
        }
        if (properties.containsKey(979501086L))
        {
            this.otherAddress.setStateOrProvince(properties.get_Item(979501086L).toString());
        }
        if (properties.containsKey(979566622L))
        {
            this.otherAddress.setStreet(properties.get_Item(979566622L).toString());
        }

        // The stored integer names the mailing slot with the same 1/2/3 numbering as the slot
        // indexes. For example, 2 marks the work address; a value outside 1 to 3 marks none of the
        // three.
        if (properties.containsKey(2149711875L))
        {
            switch (properties.get_Item(2149711875L).getInt32()) {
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
     Initializes a new instance of the <see cref="MapiContactPhysicalAddressPropertySet"/> class.
     @param properties A <see cref="VCardPropertyList"/> object.
    */
    MapiContactPhysicalAddressPropertySet(VCardPropertyList properties) {
        // With no address properties the constructor returns at once and all three address fields
        // stay null, unlike in the default constructor. Later readers and bind must therefore
        // tolerate null addresses.
        VCardProperty[] addresses = properties.getProperties(StringDecoder.decode(new byte[] {}));
        if (addresses == null || addresses.length == 0) {
            return;
        }

        // 1-based index of the preferred address, 0 if not given
        int defaultAddress = 0;
        // The preferred-address number is read only when its property exists. The one-element
        // array receives the parse result, and defaultAddress takes whatever value tryParse leaves
        // in it.
        if (properties.containsProperty(StringDecoder.decode(new byte[] {}))) {
            int[] defaultHolder = new int[]{ defaultAddress };
            com.aspose.email.internal.core.Int32Parser.tryParse(properties.getProperty(
                    StringDecoder.decode(new byte[] {})).getDecodedValue(), defaultHolder);

            defaultAddress = defaultHolder[0];
        }

        for (int addressIdx = 0; addressIdx < addresses.length; addressIdx++) {
            VCardProperty address = addresses[addressIdx];

            boolean mailingAddress = false;
            boolean forWork = false;
            boolean forHome = false;
            // Type names are case-normalized and looked up in addressPropertyKeys. Positions 0, 1
            // and 2 set the mailing, work and home flags; any other result of indexOf is ignored.
            for (String type : VCardTypeHelper.getTypes(address)) {
                switch (addressPropertyKeys.indexOf(StringUtil.normalizeCase(type))) {
                    case 0:
                        mailingAddress = true;
                        break;
                    case 1:
                        forWork = true;
                        break;
                    case 2:
                        forHome = true;
                        break;
                }
            }

            MapiContactPhysicalAddress addressItem = MapiContactPhysicalAddress.parseAddress(address.
                    joinValues());
            // With a preferred number and several addresses, only the address at that 1-based
            // position is marked. For example, with 3 addresses and a preferred number of 2, only
            // addressIdx 1 is marked, and a number above the count marks none. A single address is
            // always marked. Otherwise the mailing type flag decides.
            if (defaultAddress > 0 && addresses.length > 1) {
                if (defaultAddress - 1 == addressIdx) {
                    addressItem.setMailingAddress(true);
                }
            } else if (addresses.length == 1) {
                addressItem.setMailingAddress(true);
            } else {
                addressItem.setMailingAddress(mailingAddress);
            }

            // An address typed as both work and home is stored in both fields as one shared
            // object. One with neither type goes to other. A later address of the same kind
            // replaces an earlier one, because each setter overwrites its field.
            if (forWork) {
                setWorkAddress(addressItem);
            }
            if (forHome) {
                setHomeAddress(addressItem);
            }
            if (!forWork && !forHome) {
                setOtherAddress(addressItem);
            }
        }
    }

    /** 
     The work address of the contact.
    */
    public final MapiContactPhysicalAddress getWorkAddress() {
        return workAddress;
    }

    /**
     * Replaces the work address and, when a message is bound, calls init with slot 2. In that case
     * value must be non-null, since init is called on it.
     */
    public final void setWorkAddress(MapiContactPhysicalAddress value) {
        workAddress = value;
        if (message != null) {
            workAddress.init(message, 2);
        }
    }

    /** 
     The home address of the contact.
    */
    public final MapiContactPhysicalAddress getHomeAddress() {
        return homeAddress;
    }

    /**
     * Same as setWorkAddress but uses slot 1; value must be non-null when a message is bound.
     */
    public final void setHomeAddress(MapiContactPhysicalAddress value) {
        homeAddress = value;
        if (message != null) {
            homeAddress.init(message, 1);
        }
    }

    /** 
     Other address of the contact.
    */
    public final MapiContactPhysicalAddress getOtherAddress() {
        return otherAddress;
    }

    /**
     * Same as setWorkAddress but uses slot 3; value must be non-null when a message is bound.
     */
    public final void setOtherAddress(MapiContactPhysicalAddress value) {
        otherAddress = value;
        if (message != null) {
            otherAddress.init(message, 3);
        }
    }

    /**
     * Builds one vCard address property. The label flag picks one of two groups, the encoding is
     * set to 0, and the types start as addressType.
     */
    private VCardProperty createAddressItem(String addressType, String address, boolean label,
            boolean mailingAddress) {
        VCardProperty item = new VCardProperty();

        item.setGroup(label ? StringDecoder.decode(new byte[] {}) : StringDecoder.decode(new byte[] {}));
        item.setEncoding(0);
        item.setTypes(addressType);
        // For a mailing address an extra type is added: it replaces an empty or null types value,
        // or is concatenated after an existing one.
        if (mailingAddress) {
            item.setTypes(StringUtil.isNullOrEmpty(item.getTypes()) ? StringDecoder.decode(new byte[] {})
                    : StringUtil.concat(new String[] {
                        item.getTypes(), StringDecoder.decode(new byte[] {})
                    }));
        }

        // Label values pass through trimChars; non-label values are stored exactly as given.
        item.setEncodedValue(label ? StringUtil.trimChars(address, new char[] {}) : address);
        return item;
    }

    /**
     * Each non-null address whose joined parts are non-empty is written as two items. The first is
     * a non-label item holding the joined parts. The second is a label item holding the free-form
     * address text, or the joined parts when that text is empty. An address with nothing to join
     * is skipped entirely, even when its free-form text is set. Only the work address is joined
     * with the caller's group; home and other join with an empty string.
     */
    final void addItems(VCardPropertyList properties, String group) {
        String tmp;
        if (workAddress != null) {
            tmp = workAddress.joinAddressParts(group);
            if (!StringUtil.isNullOrEmpty(tmp)) {
                properties.addItem(createAddressItem(StringDecoder.decode(new byte[] {}), tmp, false,
                        workAddress.isMailingAddress()));

                if (!StringUtil.isNullOrEmpty(workAddress.getAddress())) {
                    properties.addItem(createAddressItem(StringDecoder.decode(new byte[] {}),
                            workAddress.getAddress(), true, workAddress.isMailingAddress()));
                } else {
                    properties.addItem(createAddressItem(StringDecoder.decode(new byte[] {}), tmp, true,
                            workAddress.isMailingAddress()));
                }
            }
        }

        if (homeAddress != null) {
            tmp = homeAddress.joinAddressParts(StringUtil.EMPTY);
            if (!StringUtil.isNullOrEmpty(tmp)) {
                properties.addItem(createAddressItem(StringDecoder.decode(new byte[] {}), tmp, false,
                        homeAddress.isMailingAddress()));

                if (!StringUtil.isNullOrEmpty(homeAddress.getAddress())) {
                    properties.addItem(createAddressItem(StringDecoder.decode(new byte[] {}),
                            homeAddress.getAddress(), true, homeAddress.isMailingAddress()));
                } else {
                    properties.addItem(createAddressItem(StringDecoder.decode(new byte[] {}), tmp, true,
                            homeAddress.isMailingAddress()));
                }
            }
        }

        if (otherAddress != null) {
            tmp = otherAddress.joinAddressParts(StringUtil.EMPTY);
            if (!StringUtil.isNullOrEmpty(tmp)) {
                properties.addItem(createAddressItem(StringDecoder.decode(new byte[] {}), tmp, false,
                        otherAddress.isMailingAddress()));

                if (!StringUtil.isNullOrEmpty(otherAddress.getAddress())) {
                    properties.addItem(createAddressItem(StringDecoder.decode(new byte[] {}),
                            otherAddress.getAddress(), true, otherAddress.isMailingAddress()));
                } else {
                    properties.addItem(createAddressItem(StringDecoder.decode(new byte[] {}), tmp, true,
                            otherAddress.isMailingAddress()));
                }
            }
        }
    }

    @Override
    void bind(MapiMessageItemBase msg) {
        // Stores the message, then re-inits each existing address with its slot index. Null
        // addresses, such as those the vCard constructor leaves unassigned, are skipped.
        message = msg;
        if (homeAddress != null) {
            homeAddress.init(message, 1);
        }
        if (workAddress != null) {
            workAddress.init(message, 2);
        }
        if (otherAddress != null) {
            otherAddress.init(message, 3);
        }
    }

    /**
     * Any of these can be null after the vCard constructor, which assigns only the kinds it finds.
     * The other constructors set all three.
     */
    private MapiContactPhysicalAddress workAddress;
    private MapiContactPhysicalAddress homeAddress;
    private MapiContactPhysicalAddress otherAddress;

    /**
     * Keys matched against normalized vCard type names. Their order fixes switch cases 0, 1 and 2
     * in the vCard constructor, so reordering them changes which flag each type sets.
     */
    private static final StringSwitchMap addressPropertyKeys = new StringSwitchMap(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
}
