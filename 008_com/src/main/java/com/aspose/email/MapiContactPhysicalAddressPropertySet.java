/*
 * Holds a contact's work, home and other physical addresses and moves them between several forms:
 * MAPI message properties, a MapiPropertyCollection or a vCard property list on the way in, and
 * vCard items or message properties on the way out. Each constructor fills the three
 * MapiContactPhysicalAddress objects field by field and then sets mailing flags from a numeric
 * selector where 1 means home, 2 work and 3 other; writeToMessage writes the same code back. The
 * vCard path sorts each address entry by its type parameters through the shared categoryIndex
 * mapping, and writeAddresses emits two vCard items per non-empty address.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.BitConverter;

/**
 Represents a set of physical address properties for a {@link MapiContact}.
*/
public final class MapiContactPhysicalAddressPropertySet
{
    /**
     * Every constructor shown sets these three fields non-null, but the setters accept any value,
     * including null or an object already held by another field.
     */
    private MapiContactPhysicalAddress workAddress;
    private MapiContactPhysicalAddress homeAddress;
    private MapiContactPhysicalAddress otherAddress;

    /**
     Initializes a new instance of the {@link MapiContactPhysicalAddressPropertySet} class for 
     {@link MapiContact}.
    */
    public MapiContactPhysicalAddressPropertySet()
    {
        // Three distinct empty addresses, each with its mailing flag false from its own
        // constructor, so callers can fill fields without null checks.
        setHomeAddress(new MapiContactPhysicalAddress());
        setWorkAddress(new MapiContactPhysicalAddress());
        setOtherAddress(new MapiContactPhysicalAddress());
    }
    
    /**
     Initializes a new instance of the <see cref="MapiContactPhysicalAddressPropertySet"/> class with 
     a <see cref="MapiMessage"/> object representing a contact.
     
     @param msg A <see cref="MapiMessage"/> object representing an contact.
    */
    MapiContactPhysicalAddressPropertySet(MapiMessage msg)
    {
        // The argument is checked before any property is read from the message.
        Guard.requireNonNull(msg, StringDecoder.decode(new byte[]{}));

        // Get the work address
        workAddress = new MapiContactPhysicalAddress();
        // Work fields are looked up by named-property id through getPropertyTag, whereas most home
        // and other fields below pass a full tag literal straight to tryGetPropertyString.
        workAddress.setCity(msg.tryGetPropertyString(msg.getPropertyTag(32838)));
        workAddress.setAddress(msg.tryGetPropertyString(msg.getPropertyTag(32795)));
        workAddress.setCountry(msg.tryGetPropertyString(msg.getPropertyTag(32841)));
        workAddress.setCountryCode(msg.tryGetPropertyString(msg.getPropertyTag(32987)));
        workAddress.setPostalCode(msg.tryGetPropertyString(msg.getPropertyTag(32840)));
        workAddress.setStateOrProvince(msg.tryGetPropertyString(msg.getPropertyTag(32839)));
        workAddress.setStreet(msg.tryGetPropertyString(msg.getPropertyTag(32837)));

        homeAddress = new MapiContactPhysicalAddress();
        // Home city, country, postal code, state and street use the same tag literals that the
        // collection constructor tests and that writeToMessage writes when its offset is 0.
        homeAddress.setCity(msg.tryGetPropertyString(978911262L));
        homeAddress.setAddress(msg.tryGetPropertyString(msg.getPropertyTag(32794)));
        homeAddress.setCountry(msg.tryGetPropertyString(978976798L));
        homeAddress.setCountryCode(msg.tryGetPropertyString(msg.getPropertyTag(32986)));
        homeAddress.setPostalCode(msg.tryGetPropertyString(979042334L));
        homeAddress.setStateOrProvince(msg.tryGetPropertyString(979107870L));
        homeAddress.setStreet(msg.tryGetPropertyString(979173406L));

        otherAddress = new MapiContactPhysicalAddress();
        otherAddress.setCity(msg.tryGetPropertyString(979304478L));
        otherAddress.setAddress(msg.tryGetPropertyString(msg.getPropertyTag(32796)));
        otherAddress.setCountry(msg.tryGetPropertyString(979370014L));
        otherAddress.setCountryCode(msg.tryGetPropertyString(msg.getPropertyTag(32988)));
        otherAddress.setPostalCode(msg.tryGetPropertyString(979435550L));
        otherAddress.setStateOrProvince(msg.tryGetPropertyString(979501086L));
        otherAddress.setStreet(msg.tryGetPropertyString(979566622L));

        // One-element array used as an out parameter; it starts at 0, so unless
        // tryGetPropertyInt32 stores another value no case below matches and every mailing flag
        // stays false.
        int[] address = new int[]{0}; 
        msg.tryGetPropertyInt32(msg.getPropertyTag(32802), address);
        // Selector code: 1 home, 2 work, 3 other, the same code writeToMessage stores; any other
        // value is ignored.
        switch (address[0])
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

    /**
     Initializes a new instance of the {@link MapiContactPhysicalAddressPropertySet} class for 
     {@link MapiContact}.
    */
    public MapiContactPhysicalAddressPropertySet(MapiPropertyCollection properties)
    {
        // Get the work address
        workAddress = new MapiContactPhysicalAddress();

        // Each field is set only when its key is present, so absent keys leave that field null.
        // Values are taken with toString on the stored property.
        if (properties.containsKey(2152071198L))
        {
            workAddress.setCity(properties.get_Item(2152071198L).toString());
        }

        if (properties.containsKey(2149253150L))
        {
            workAddress.setAddress(properties.get_Item(2149253150L).toString());
        }

        if (properties.containsKey(2152267806L))
        {
            workAddress.setCountry(properties.get_Item(2152267806L).toString());
        }

        if (properties.containsKey(2161836062L))
        {
            workAddress.setCountryCode(properties.get_Item(2161836062L).toString());
        }

        if (properties.containsKey(2152202270L))
        {
            workAddress.setPostalCode(properties.get_Item(2152202270L).toString());
        }

        if (properties.containsKey(2152136734L))
        {
            workAddress.setStateOrProvince(properties.get_Item(2152136734L).toString());
        }

        if (properties.containsKey(2152005662L))
        {
            workAddress.setStreet(properties.get_Item(2152005662L).toString());
        }

        homeAddress = new MapiContactPhysicalAddress();

        if (properties.containsKey(978911262L))
        {
            homeAddress.setCity(properties.get_Item(978911262L).toString());
        }

        if (properties.containsKey(2149187614L))
        {
            homeAddress.setAddress(properties.get_Item(2149187614L).toString());
        }

        if (properties.containsKey(978976798L))
        {
            homeAddress.setCountry(properties.get_Item(978976798L).toString());
        }

        if (properties.containsKey(2161770526L))
        {
            homeAddress.setCountryCode(properties.get_Item(2161770526L).toString());
        }

        if (properties.containsKey(979042334L))
        {
            homeAddress.setPostalCode(properties.get_Item(979042334L).toString());
        }

        if (properties.containsKey(979107870L))
        {
            homeAddress.setStateOrProvince(properties.get_Item(979107870L).toString());
        }

        if (properties.containsKey(979173406L))
        {
            homeAddress.setStreet(properties.get_Item(979173406L).toString());
        }

        otherAddress = new MapiContactPhysicalAddress();

        if (properties.containsKey(979304478L))
        {
            otherAddress.setCity(properties.get_Item(979304478L).toString());
        }

        if (properties.containsKey(2149318686L))
        {
            otherAddress.setAddress(properties.get_Item(2149318686L).toString());
        }

        if (properties.containsKey(979370014L))
        {
            otherAddress.setCountry(properties.get_Item(979370014L).toString());
        }

        if (properties.containsKey(2161901598L))
        {
            otherAddress.setCountryCode(properties.get_Item(2161901598L).toString());
        }

        if (properties.containsKey(979435550L))
        {
            otherAddress.setPostalCode(properties.get_Item(979435550L).toString());
        }

        if (properties.containsKey(979501086L))
        {
            otherAddress.setStateOrProvince(properties.get_Item(979501086L).toString());
        }

        if (properties.containsKey(979566622L))
        {
            otherAddress.setStreet(properties.get_Item(979566622L).toString());
        }

        // The selector is read with getInt32 only when its key exists, and uses the same 1/2/3
        // code as the other constructors.
        if (properties.containsKey(2149711875L))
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
     * Builds the set from vCard items. All three addresses are created first, so a missing lookup
     * below still leaves non-null, empty addresses.
     */
    MapiContactPhysicalAddressPropertySet(VCardPropertyList property_list)
    {
        this.workAddress = new MapiContactPhysicalAddress(); 
        this.homeAddress = new MapiContactPhysicalAddress();
        this.otherAddress = new MapiContactPhysicalAddress();

        VCardProperty[] address_property = property_list.getAllByName(StringDecoder.decode(new byte[]{}));

        // When getAllByName returns null, the early return keeps the three empty addresses and
        // also skips the selector check further down.
        if (address_property == null)
            return;

        // Items are handled in order, so a later item of the same kind replaces the address stored
        // by an earlier one.
        for(VCardProperty address_item : address_property)
        {
            boolean isMailingAddress = false;
            boolean workType = false;
            boolean homeType = false;

            // Each type value is lower-cased and looked up in categoryIndex; index 0 marks the
            // mailing address, 1 work and 2 home, and any other result changes nothing.
            for(String type : VCardPropertyValues.getValues(address_item))
            {
                switch (categoryIndex.indexOf(StringHelper.toLower(type)))
                {
                    case 0:
                        isMailingAddress = true;
                        break;
                    case 1:
                        workType = true;
                        break;
                    case 2:
                        homeType = true;
                        break;
                }
            }

            // parse splits the value on semicolons and maps position 0 and positions 2 to 6 into
            // fields; the flag from this item's types replaces the false set by the address
            // constructor.
            MapiContactPhysicalAddress physical_address = MapiContactPhysicalAddress.parse(address_item.getFormattedValue());
            physical_address.setMailingAddress(isMailingAddress);

            // An item typed as both work and home is stored in both fields as one shared object,
            // so later edits through either getter affect both.
            if(workType)
                setWorkAddress(physical_address);

            if(homeType)
                setHomeAddress(physical_address);

            // Only an item with neither work nor home type goes to otherAddress; for example an
            // item whose only type is the mailing one becomes the other address.
            if(!workType && !homeType)
                setOtherAddress(physical_address);
        }

        // A separate selector item, when present and accepted by GenderHelper.tryParse, sets one
        // more mailing flag with the 1 home, 2 work, 3 other code; it adds to flags already set
        // from types and never clears them.
        if (property_list.containsName(StringDecoder.decode(new byte[]{})))
        {
            int[] mailAddress;
            boolean iFlag;
            int index;
            mailAddress = new int[] { 0 };
            iFlag = GenderHelper.tryParse(property_list.getByName(StringDecoder.decode(new byte[]{})).getValue(),mailAddress);
            index = mailAddress[0];
            // After a failed parse, index holds whatever tryParse left in the array, so it is used
            // only when iFlag is true.
            if (iFlag)
            {
                switch (index)
                {
                    case 1:
                        homeAddress.setMailingAddress(true);
                        break;
                    case 2:
                        this.workAddress.setMailingAddress(true);
                        break;
                    case 3:
                        this.otherAddress.setMailingAddress(true);
                        break;
                }
            }
        }    
    }

    /**
     Gets a {@link MapiContactPhysicalAddress} object representing the work-related physical address 
     for the contact.
    */
    public final MapiContactPhysicalAddress getWorkAddress()
    {
        return workAddress;
    }

    /**
     Sets a {@link MapiContactPhysicalAddress} object representing the work-related physical address 
     for the contact.
    */
    public final void setWorkAddress(MapiContactPhysicalAddress value)
    {
        workAddress = value;
    }

    /**
     Gets a {@link MapiContactPhysicalAddress} object representing the home physical address for the 
     contact.
    */
    public final MapiContactPhysicalAddress getHomeAddress()
    {
        return homeAddress;
    }

    /**
     Sets a {@link MapiContactPhysicalAddress} object representing the home physical address for the 
     contact.
    */
    public final void setHomeAddress(MapiContactPhysicalAddress value)
    {
        homeAddress = value;
    }

    /**
     Gets a {@link MapiContactPhysicalAddress} object representing some other physical address for 
     the contact.
    */
    public final MapiContactPhysicalAddress getOtherAddress()
    {
        return otherAddress;
    }

    /**
     Sets a {@link MapiContactPhysicalAddress} object representing some other physical address for 
     the contact.
    */
    public final void setOtherAddress(MapiContactPhysicalAddress value)
    {
        otherAddress = value;
    }
    
    /**
     * Builds one vCard address item: extended picks between two property names, the type string
     * becomes the parameter list, and for a mailing address an extra parameter is appended to that
     * list, or used alone when the list is null or empty.
     */
    private VCardProperty createItem(String type, String value, boolean extended, boolean isMailingAddress)
    {
        VCardProperty property = new VCardProperty();

        property.setName(extended ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        // Encoding type 0 is set on every item this method creates.
        property.setEncodingType(0);
        property.setParameterList(type);

        if(isMailingAddress)
        {
            property.setParameterList(StringHelper.isNullOrEmpty(property.getParameterList()) ? StringDecoder.decode(new byte[]{}) : StringHelper.concat(new String[] { property.getParameterList(),StringDecoder.decode(new byte[]{}) }));
        }

        // Only the extended item's value passes through StringHelper.trim; the structured value
        // keeps its exact text.
        property.setValue(extended ? StringHelper.trim(value,new char[0]) : value);
        return property;
    }

    /**
     * Emits up to two items per address in work, home, other order: a structured one from format
     * and an extended one from the free-form address. Null addresses, and addresses whose
     * formatted text is null or empty, add nothing.
     */
    final void writeAddresses(VCardPropertyList property_list, String extendedAddress)
    {
        String formattedWorkAddress;
        if (workAddress != null)
        {
            // Only the work address gets the caller's extendedAddress in the second semicolon
            // slot; home and other pass an empty string there.
            String f = workAddress.format(extendedAddress);
            if (!StringHelper.isNullOrEmpty(f))
            {       
                property_list.addItem(createItem(StringDecoder.decode(new byte[]{}), f, false, workAddress.isMailingAddress()));
                // getAddress builds and caches a formatted address when the stored one is null or
                // empty, so this check can set that field; the second call then returns the cached
                // text as the extended value.
                if (!StringHelper.isNullOrEmpty(workAddress.getAddress()))
                    property_list.addItem(createItem(StringDecoder.decode(new byte[]{}), workAddress.getAddress(), true, workAddress.isMailingAddress()));
                else
                    property_list.addItem(createItem(StringDecoder.decode(new byte[]{}), f, true, workAddress.isMailingAddress()));
            }
        }

        if (homeAddress != null)
        {
            // formattedWorkAddress is reused for the home and other addresses; here it holds this
            // address's formatted text, not the work one's.
            formattedWorkAddress = homeAddress.format(StringHelper.EMPTY);
            if (!StringHelper.isNullOrEmpty(formattedWorkAddress))
            {       
                property_list.addItem(createItem(StringDecoder.decode(new byte[]{}), formattedWorkAddress, false, homeAddress.isMailingAddress()));
                if (!StringHelper.isNullOrEmpty(homeAddress.getAddress()))
                    property_list.addItem(createItem(StringDecoder.decode(new byte[]{}), homeAddress.getAddress(), true, homeAddress.isMailingAddress()));
                else
                    property_list.addItem(createItem(StringDecoder.decode(new byte[]{}), formattedWorkAddress, true, homeAddress.isMailingAddress()));
            }
        }

        if (otherAddress != null)
        {
            formattedWorkAddress = otherAddress.format(StringHelper.EMPTY);
            if (!StringHelper.isNullOrEmpty(formattedWorkAddress))
            {       
                property_list.addItem(createItem(StringDecoder.decode(new byte[]{}), formattedWorkAddress, false, otherAddress.isMailingAddress()));
                if (!StringHelper.isNullOrEmpty(otherAddress.getAddress()))
                    property_list.addItem(createItem(StringDecoder.decode(new byte[]{}), otherAddress.getAddress(), true, otherAddress.isMailingAddress()));
                else
                    property_list.addItem(createItem(StringDecoder.decode(new byte[]{}), formattedWorkAddress, true, otherAddress.isMailingAddress()));
            }
        }
    }

    /**
     * Runs the value through StringHelper.normalize and then trims ',' from both ends, so a
     * free-form address is stored without leading or trailing commas.
     */
    private static String normalizeCommas(String value) 
    {
        return StringHelper.trim(StringHelper.normalize(value),new char[] { ','});
    }

    /**
     Writes the contact's physical addresses to the message.
    */
    final void writeToMessage(MapiMessage msg)
    {
        // Every field of all three addresses is dereferenced without a null check, so unlike
        // writeAddresses this method needs each address to be non-null.
        writeStringProperty(workAddress.getCity(), 32838, msg);
        writeStringProperty(normalizeCommas(workAddress.getAddress()),32795, msg);
        writeStringProperty(workAddress.getCountry(), 32841, msg);
        writeStringProperty(workAddress.getCountryCode(), 32987, msg);
        writeStringProperty(workAddress.getPostalCode(), 32840, msg);
        writeStringProperty(workAddress.getStateOrProvince(), 32839, msg);
        writeStringProperty(workAddress.getStreet(), 32837, msg);

        // offset moves each literal tag to the next value when the message reports Unicode
        // storage, so the tags match those the readers use only when offset is 0; for example
        // 978911262 becomes 978911263.
        int offset = 0;
        if (msg.isStoreUnicodeOk())
            offset = 1;

        MapiPropertyWriter.writeString(978911262L + offset, homeAddress.getCity(), msg);
        // The free-form address and country code always go through named properties, while the
        // remaining home and other fields use the literal tags.
        writeStringProperty(normalizeCommas(homeAddress.getAddress()), 32794, msg);
        MapiPropertyWriter.writeString(978976798L + offset, homeAddress.getCountry(), msg);
        writeStringProperty(homeAddress.getCountryCode(), 32986, msg);
        MapiPropertyWriter.writeString(979042334L + offset, homeAddress.getPostalCode(), msg);
        MapiPropertyWriter.writeString(979107870L + offset, homeAddress.getStateOrProvince(), msg);
        MapiPropertyWriter.writeString(979173406L + offset, homeAddress.getStreet(), msg);

        MapiPropertyWriter.writeString(979304478L + offset, otherAddress.getCity(), msg);
        writeStringProperty(normalizeCommas(otherAddress.getAddress()), 32796, msg);
        MapiPropertyWriter.writeString(979370014L + offset, otherAddress.getCountry(), msg);
        writeStringProperty(otherAddress.getCountryCode(), 32988, msg);
        MapiPropertyWriter.writeString(979435550L + offset, otherAddress.getPostalCode(), msg);
        MapiPropertyWriter.writeString(979501086L + offset, otherAddress.getStateOrProvince(), msg);
        MapiPropertyWriter.writeString(979566622L + offset, otherAddress.getStreet(), msg);

        // Later checks override earlier ones, so other wins over work and work over home; for
        // example home and other both flagged gives 3.
        long Flag = 0;
        if (homeAddress.isMailingAddress())
            Flag = 1;
        if (workAddress.isMailingAddress())
            Flag = 2;
        if (otherAddress.isMailingAddress())
            Flag = 3;
        // With no mailing address flagged, this call writes no selector at all.
        if (Flag != 0L)
        {
            // The selector is written as the eight bytes of a long in the address property set
            // under named id 32802, the id the MapiMessage constructor reads.
            msg.setNamedProperty(3, BitConverter.getBytesInt64(Flag), 32802L, KnownPropertySets.address.getId());
        }
    }

    /**
     * Writes a string as a named property in the address property set, the same set that holds the
     * mailing selector.
     */
    private void writeStringProperty(String value, int propId, MapiMessage message) 
    {
        message.setNamedStringProperty(value, propId, KnownPropertySets.address.getId());
    }
    
    /**
     * Three lookup strings whose indexes 0, 1 and 2 stand for the mailing, work and home types in
     * the vCard constructor.
     */
    private static final CategoryMapping categoryIndex = new CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
