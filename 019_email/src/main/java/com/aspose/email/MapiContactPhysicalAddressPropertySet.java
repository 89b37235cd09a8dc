/*
 * Holds the home, work and other physical addresses of a contact and moves them between three
 * forms: a MAPI property collection, vCard address properties and a bound MAPI message. Each
 * address is a MapiContactPhysicalAddress. Once a message is bound, through the package
 * constructor, bindMessage or a setter called after binding, each address is bound to it with slot
 * 1 for home, 2 for work and 3 for other. The same three numbers pick the mailing address when a
 * stored indicator is read. The vCard constructor and writeAddresses are the read and write halves
 * of vCard conversion, and the inherited message field is the shared state that the setters and
 * bindMessage consult.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;

/** 
 Defines a set of settings related to a contact's physical addresses.
*/
public final class MapiContactPhysicalAddressPropertySet extends MapiContactPropertySet
{
    /** 
     Initializes a new instance of the 
     MapiContactPhysicalAddressPropertySet
     */
    public MapiContactPhysicalAddressPropertySet()
    {
        // No message is bound yet, so each setter only stores a fresh empty address and binds
        // nothing; binding happens later in bindMessage.
        setHomeAddress(new MapiContactPhysicalAddress());
        setWorkAddress(new MapiContactPhysicalAddress());
        setOtherAddress(new MapiContactPhysicalAddress());
    }

    /**
     * Builds each address against msg with its slot number (1 home, 2 work, 3 other), the same
     * numbers the setters and bindMessage use.
     */
    MapiContactPhysicalAddressPropertySet(MapiMessageItemBase msg)
    {
        // A null message is rejected before any field is assigned.
        ArgumentGuard.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
        message = msg;
        homeAddress = new MapiContactPhysicalAddress(msg, 1);
        workAddress = new MapiContactPhysicalAddress(msg, 2);
        otherAddress = new MapiContactPhysicalAddress(msg, 3);
    }

    /** 
     Initializes a new instance of the 
     {@code MapiContactPhysicalAddressPropertySet} class with the values read from the specified instance of the {@code MapiPropertyCollection} class.
     
     @param properties the properties to read the addresses from
     */
    public MapiContactPhysicalAddressPropertySet(MapiPropertyCollection properties)
    {
        // Each part is filled only when its tag is present, and each present value is taken as its
        // toString() form; a missing tag leaves that part as the new address was constructed. No
        // message is bound, so the result stays detached until bindMessage is called.
        this.workAddress = new MapiContactPhysicalAddress();
        if (properties.containsKey(2152071198L))
            workAddress.setCity(properties.get_Item(2152071198L).toString());

        if (properties.containsKey(2149253150L))
            workAddress.setAddress(properties.get_Item(2149253150L).toString());

        if (properties.containsKey(2152267806L))
            workAddress.setCountry(properties.get_Item(2152267806L).toString());

        if (properties.containsKey(2161836062L))
            workAddress.setCountryCode(properties.get_Item(2161836062L).toString());

        if (properties.containsKey(2152202270L))
            workAddress.setPostalCode(properties.get_Item(2152202270L).toString());

        if (properties.containsKey(2152136734L))
            workAddress.setStateOrProvince(properties.get_Item(2152136734L).toString());

        if (properties.containsKey(2152005662L))
            workAddress.setStreet(properties.get_Item(2152005662L).toString());

        // The home block reads its own set of tags and touches only homeAddress, so its place
        // relative to the work and other blocks does not change the result.
        this.homeAddress = new MapiContactPhysicalAddress();
        if (properties.containsKey(978911262L))
            homeAddress.setCity(properties.get_Item(978911262L).toString());

        if (properties.containsKey(2149187614L))
            homeAddress.setAddress(properties.get_Item(2149187614L).toString());

        if (properties.containsKey(978976798L))
            homeAddress.setCountry(properties.get_Item(978976798L).toString());

        if (properties.containsKey(2161770526L))
            homeAddress.setCountryCode(properties.get_Item(2161770526L).toString());

        if (properties.containsKey(979042334L))
            homeAddress.setPostalCode(properties.get_Item(979042334L).toString());

        if (properties.containsKey(979107870L))
            homeAddress.setStateOrProvince(properties.get_Item(979107870L).toString());

        if (properties.containsKey(979173406L))
            homeAddress.setStreet(properties.get_Item(979173406L).toString());

        this.otherAddress = new MapiContactPhysicalAddress();
        if (properties.containsKey(979304478L))
            otherAddress.setCity(properties.get_Item(979304478L).toString());

        if (properties.containsKey(2149318686L))
            otherAddress.setAddress(properties.get_Item(2149318686L).toString());

        if (properties.containsKey(979370014L))
            otherAddress.setCountry(properties.get_Item(979370014L).toString());

        if (properties.containsKey(2161901598L))
            otherAddress.setCountryCode(properties.get_Item(2161901598L).toString());

        if (properties.containsKey(979435550L))
            otherAddress.setPostalCode(properties.get_Item(979435550L).toString());

        if (properties.containsKey(979501086L))
            otherAddress.setStateOrProvince(properties.get_Item(979501086L).toString());

        if (properties.containsKey(979566622L))
            otherAddress.setStreet(properties.get_Item(979566622L).toString());


        //Special case, if the following property is set, then this defines the mailing address
        if (properties.containsKey(2149711875L))
        {
            // This runs after all three addresses exist, so the flag can be set on any of them. A
            // stored 1 marks home, 2 work and 3 other; any other number leaves every mailing flag
            // as constructed. For example, a stored 2 makes only workAddress report itself as the
            // mailing address.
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
     * Reads every vCard property with one decoded name. If there are none, the constructor returns
     * at once and all three addresses stay null, a case that writeAddresses checks for.
     */
    MapiContactPhysicalAddressPropertySet(VCardPropertyCollection properties)
    {
        VCardProperty[] adrs = properties.getAllByName(StringDecoder.decode(new byte[]{}));

        if ((adrs == null) || (adrs.length == 0))
            return;

        
        // Items are handled in order, so a later item for the same slot replaces an earlier one.
        for(VCardProperty item : adrs)
        {
            // Flags are reset for each item so that labels from one address never carry over to
            // the next.
            boolean mailing = false;
            boolean work = false;
            boolean home = false;

            for(String p : VCardParameterParser.collectParameterValues(item))
            {
                // Each parameter value is normalized and looked up in labelKeys. Position 0 marks
                // mailing, 1 marks work and 2 marks home; any other result matches no case and is
                // ignored.
                switch (labelKeys.indexOf(StringHelper.normalize(p)))
                {
                    case 0:
                        mailing = true;
                        break;
                    case 1:
                        work = true;
                        break;
                    case 2:
                        home = true;
                        break;
                }
            }

            // The joined value parts are parsed into a new address, and its mailing flag comes
            // only from this item's own parameters.
            MapiContactPhysicalAddress adr = MapiContactPhysicalAddress.parse(item.getJoinedValues());
            adr.setMailingAddress(mailing);

            //fill the known properties

            if (work)
                setWorkAddress(adr);

            // An item labelled both work and home is assigned to both slots, so the two fields
            // then share one object.
            if (home)
                setHomeAddress(adr);

            // Only items with neither the work nor the home label, including those that carry just
            // the mailing label, go to the other slot.
            if ((!work) && (!home))
                setOtherAddress(adr);
        }


        // A separate decoded property can pick the mailing address after all items are read. It
        // only sets a flag to true and never clears flags taken from parameters; a value that does
        // not parse as an int, or lies outside 1 to 3, changes nothing.
        if (properties.containsName(StringDecoder.decode(new byte[]{})))
        {
            // One-element array through which tryParseInt hands back the parsed number.
            int[] val = { 0 };
            if (IntHelper.tryParseInt(properties.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), val))
            {
                switch (val[0])
                {
                    case 1:
                        {
                            //home address
                            this.getHomeAddress().setMailingAddress(true);
                            break;
                        }
                    case 2:
                        {
                            //work address
                            this.getWorkAddress().setMailingAddress(true);
                            break;
                        }
                    case 3:
                        {
                            //other address
                            this.getOtherAddress().setMailingAddress(true);
                            break;
                        }
                }
            }
        }
    }

    /** 
     Specifies the work address: business address, Post office box, international location and postal code.
     
     Address for businesses.
     */
    private MapiContactPhysicalAddress workAddress;

    public final MapiContactPhysicalAddress getWorkAddress()
    {
        return workAddress;
    }

    /**
     * If a message is already bound, the new address is bound to slot 2 at once; otherwise it is
     * only stored until bindMessage runs.
     */
    public final void setWorkAddress(MapiContactPhysicalAddress value)
    {
        workAddress = value;
        if (message != null)
            workAddress.bind(message, 2);
    }

    /** 
     Specifies the home address (address of residence)
     
     Personal address.
     */
    private MapiContactPhysicalAddress homeAddress;

    public final MapiContactPhysicalAddress getHomeAddress()
    {
        return homeAddress;
    }

    /**
     * Same pattern as setWorkAddress, with slot 1 for home.
     */
    public final void setHomeAddress(MapiContactPhysicalAddress value)
    {
        homeAddress = value;
        if (message != null)
            homeAddress.bind(message, 1);
    }

    /** 
     Specifies any other address.
     */
    private MapiContactPhysicalAddress otherAddress;

    public final MapiContactPhysicalAddress getOtherAddress()
    {
        return otherAddress;
    }

    /**
     * Same pattern, with slot 3 for the other address.
     */
    public final void setOtherAddress(MapiContactPhysicalAddress value)
    {
        otherAddress = value;
        if (message != null)
            otherAddress.bind(message, 3);
    }

    /**
     * Three decoded labels whose positions 0, 1 and 2 the vCard constructor maps to mailing, work
     * and home.
     */
    private static final ContactSchema labelKeys = new ContactSchema(StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}));

    /**
     * Builds one vCard property. The value name depends on addressOnly, the type is fixed at 0 and
     * params start as extendedType. When ismailing is set, a decoded marker becomes params if
     * extendedType is null or empty, or is joined after it otherwise. Address-only text passes
     * through StringHelper.encodeChars, while the full form is stored as given.
     */
    private VCardProperty createItem(String extendedType, String address, boolean addressOnly, boolean ismailing)
    {
        VCardProperty item = new VCardProperty();
        item.setValue(addressOnly ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        item.setType(0);
        item.setParams(extendedType);
        if (ismailing)
            item.setParams((StringHelper.isNullOrEmpty(item.getParams())) ? StringDecoder.decode(new byte[]{})
                                                                         : StringHelper.join(new String[]{item.getParams(), StringDecoder.decode(new byte[]{})}));
        item.setEncodedValue(addressOnly ? StringHelper.encodeChars(address, new char[]{}) : address);
        return item;
    }

    /**
     * Emits two items for each non-null address whose formatted text is non-empty: one full item
     * and one address-only item. The address-only item uses getAddress() when that is non-empty
     * and otherwise reuses the formatted text. An empty formatted text skips the address entirely,
     * even when getAddress() has a value. Only the work address is formatted with the format
     * argument; home and other use an empty string.
     */
    final void writeAddresses(VCardPropertyCollection properties, String format)
    {
        if (this.workAddress != null)
        {
            String full = this.workAddress.formatAddress(format);
            if (!StringHelper.isNullOrEmpty(full))
            {
                properties.addItem(createItem(StringDecoder.decode(new byte[]{}), full, false, this.workAddress.isMailingAddress()));
                if (!StringHelper.isNullOrEmpty(this.workAddress.getAddress()))
                    properties.addItem(createItem(StringDecoder.decode(new byte[]{}), this.workAddress.getAddress(), true, this.workAddress.isMailingAddress()));
                else
                    properties.addItem(createItem(StringDecoder.decode(new byte[]{}), full, true, this.workAddress.isMailingAddress()));
            }
        }

        if (this.homeAddress != null)
        {
            // The home address is formatted with StringHelper.empty rather than with format.
            String full = this.homeAddress.formatAddress(StringHelper.empty);
            if (!StringHelper.isNullOrEmpty(full))
            {
                properties.addItem(createItem(StringDecoder.decode(new byte[]{}), full, false, this.homeAddress.isMailingAddress()));

                if (!StringHelper.isNullOrEmpty(this.homeAddress.getAddress()))
                    properties.addItem(createItem(StringDecoder.decode(new byte[]{}), this.homeAddress.getAddress(), true, this.homeAddress.isMailingAddress()));
                else
                    properties.addItem(createItem(StringDecoder.decode(new byte[]{}), full, true, this.homeAddress.isMailingAddress()));
            }
        }

        // Same two-item pattern as the home and work blocks, with its own decoded type label.
        if (this.otherAddress != null)
        {
            String full = this.otherAddress.formatAddress(StringHelper.empty);
            if (!StringHelper.isNullOrEmpty(full))
            {
                properties.addItem(createItem(StringDecoder.decode(new byte[]{}), full, false, this.otherAddress.isMailingAddress()));
                if (!StringHelper.isNullOrEmpty(this.otherAddress.getAddress()))
                    properties.addItem(createItem(StringDecoder.decode(new byte[]{}), this.otherAddress.getAddress(), true, this.otherAddress.isMailingAddress()));
                else
                    properties.addItem(createItem(StringDecoder.decode(new byte[]{}), full, true, this.otherAddress.isMailingAddress()));
            }
        }
    }

    @Override
    void bindMessage(MapiMessageItemBase message)
    {
        // The message is stored first so that setters called later also bind. Each non-null
        // address is then bound with its fixed slot number, and null slots, as left by an
        // address-less vCard, are skipped.
        this.message = message;
        if (homeAddress != null)
            homeAddress.bind(this.message, 1);

        if (workAddress != null)
            workAddress.bind(this.message, 2);

        if (otherAddress != null)
            otherAddress.bind(this.message, 3);
    }

}
