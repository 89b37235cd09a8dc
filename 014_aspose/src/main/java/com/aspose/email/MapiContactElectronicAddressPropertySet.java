/*
 * Keeps a contact's three email addresses and three fax numbers as six address slots, each of
 * which can be bound to a message item under a slot number from 4 to 9. An instance is filled from
 * a message item, from a property collection keyed by numeric tags, from a parsed property list,
 * or from one primary address. Once a message is set, every setter and bindToMessage binds the new
 * address to it. Binding also runs initProperties, which writes three fixed named properties onto
 * the message. saveAddresses goes the other way and appends the non-empty slots to a property
 * list.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;

public final class MapiContactElectronicAddressPropertySet extends MapiContactPropertySet
{
    /**
     * Stays false unless changed through setDefaultApplied; together with useAutocomplete it gates
     * the fallback in getEmail1.
     */
    private boolean defaultApplied;

    private boolean useAutocomplete = true;
    /**
     * Returned by getEmail1 in place of email1 when every slot is empty and both flags are on; it
     * starts as an address built from a decoded constant.
     */
    private MapiContactElectronicAddress defaultEmailAddress =
            new MapiContactElectronicAddress(StringDecoder.decode(new byte[]{}));

    /**
     * Binds every slot to msg at construction, so later reads go through the message;
     * initProperties needs message to be set, which is why it runs last.
     */
    MapiContactElectronicAddressPropertySet(MapiMessageItemBase msg)
    {
        Guard.notNull(msg, StringDecoder.decode(new byte[]{}));
        message = msg;
        email1 = new MapiContactElectronicAddress(msg, 4);
        email2 = new MapiContactElectronicAddress(msg, 5);
        email3 = new MapiContactElectronicAddress(msg, 6);
        primaryFax = new MapiContactElectronicAddress(msg, 7);
        businessFax = new MapiContactElectronicAddress(msg, 8);
        homeFax = new MapiContactElectronicAddress(msg, 9);
        initProperties();
    }

    /**
     * Leaves message null, so the setters only store the six empty addresses and bind nothing;
     * they are bound later by bindToMessage.
     */
    public MapiContactElectronicAddressPropertySet()
    {

        setEmail1(new MapiContactElectronicAddress());
        setEmail2(new MapiContactElectronicAddress());
        setEmail3(new MapiContactElectronicAddress());
        setPrimaryFax(new MapiContactElectronicAddress());
        setBusinessFax(new MapiContactElectronicAddress());
        setHomeFax(new MapiContactElectronicAddress());
    }

    /**
     * Every slot gets a new empty address and is filled only if its tag is present, so no field is
     * left null here; the email tags fill the email address, the fax tags fill the fax number,
     * each from the property's toString().
     */
    public MapiContactElectronicAddressPropertySet(MapiPropertyCollection properties)
    {

        Guard.notNull(properties, StringDecoder.decode(new byte[]{}));
        email1 = new MapiContactElectronicAddress();
        if (properties.containsKey(2156068894L))
        {
            // defaultApplied is still false in a new instance, so getEmail1 returns the email1
            // field just created rather than the default address.
            getEmail1().setEmailAddress(properties.get_Item(2156068894L).toString());
        }

        email2 = new MapiContactElectronicAddress();
        if (properties.containsKey(2157117470L))
        {
            getEmail2().setEmailAddress(properties.get_Item(2157117470L).toString());
        }

        email3 = new MapiContactElectronicAddress();
        if (properties.containsKey(2158166046L))
        {
            getEmail3().setEmailAddress(properties.get_Item(2158166046L).toString());
        }

        primaryFax = new MapiContactElectronicAddress();
        if (properties.containsKey(975372318L))
        {
            primaryFax.setFaxNumber(properties.get_Item(975372318L).toString());
        }

        businessFax = new MapiContactElectronicAddress();
        if (properties.containsKey(975437854L))
        {
            businessFax.setFaxNumber(properties.get_Item(975437854L).toString());
        }

        homeFax = new MapiContactElectronicAddress();
        if (properties.containsKey(975503390L))
        {
            homeFax.setFaxNumber(properties.get_Item(975503390L).toString());
        }
    }

    /**
     * Email entries fill email1, email2 and email3 in list order, so with two entries email3 stays
     * null and any entries past the third are ignored; fax entries are then routed by their type
     * labels.
     */
    MapiContactElectronicAddressPropertySet(MapiPropertyList properties)
    {
        MapiPropertyEntry[] entries =
                properties.getProperties(StringDecoder.decode(new byte[]{}));
        if (entries.length > 0)
        {
            setEmail1(new MapiContactElectronicAddress());
            getEmail1().setEmailAddress(entries[0].getDecodedValue());
            if (entries.length > 1)
            {
                setEmail2(new MapiContactElectronicAddress());
                getEmail2().setEmailAddress(entries[1].getDecodedValue());
                if (entries.length > 2)
                {
                    setEmail3(new MapiContactElectronicAddress());
                    email3.setEmailAddress(entries[2].getDecodedValue());
                }
            }
        }
        MapiPropertyEntry[] fieldEntries =
                properties.getProperties(StringDecoder.decode(new byte[]{}));
        // When no fax entries come back, all three fax slots stay null.
        if (fieldEntries == null)
        {
            return;
        }
        // An entry is used only if its parameter values contain a fixed marker value; each of its
        // values is then treated as a fax type label.
        for (MapiPropertyEntry entry : fieldEntries)
        {
            com.aspose.email.system.collections.generic.List list =
                    MapiEntryNames.getParameterValues(entry);

            if (!list.containsItem(StringDecoder.decode(new byte[]{})))
            {
                continue;
            }

            java.util.Iterator n = list.iterator();
            while (n.hasNext())
            {
                Object p = n.next();
                String s = (java.lang.String) p;
                // A fresh address is made per label, so one entry with two labels fills two slots
                // with the same number, and a later entry with the same label replaces the earlier
                // one.
                MapiContactElectronicAddress address = new MapiContactElectronicAddress();
                address.setFaxNumber(entry.getDecodedValue());

                // Each type label of a fax entry selects which fax slot receives the number
                switch (faxLabelLookup.indexOf(StringHelper.normalize(s)))
                {
                    // Indices 2 and 3 both map to the primary fax; any other index, including that
                    // of a label not in the table, leaves the slots unchanged.
                    case 0:
                        setBusinessFax(address);
                        break;
                    case 1:
                        setHomeFax(address);
                        break;
                    case 2:
                    case 3:
                        setPrimaryFax(address);
                        break;
                }
            }
        }
    }

    /**
     * Rejects a null or empty address with ArgumentException; otherwise only email1 is set, and
     * the other five slots and message stay null.
     */
    MapiContactElectronicAddressPropertySet(String primaryEmailAddress)
    {
        if (StringHelper.isNullOrEmpty(primaryEmailAddress))
        {
            throw new ArgumentException(
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        email1 = new MapiContactElectronicAddress();
        email1.setEmailAddress(primaryEmailAddress);
    }

    /**
     * Gets a value indicating whether this instance is empty.
     *
     * Returns {@code true} if this instance is empty; otherwise, {@code false}.
     */
    public final boolean isEmpty()
    {
        // A null slot counts as empty, so this also holds for instances built with some slots
        // never assigned.
        return (email1 == null || email1.isEmpty())
                && (email2 == null || email2.isEmpty())
                && (email3 == null || email3.isEmpty())
                && (primaryFax == null || primaryFax.isEmpty())
                && (businessFax == null || businessFax.isEmpty())
                && (homeFax == null || homeFax.isEmpty());
    }

    /**
     * Gets or sets the default email address.
     */
    public final MapiContactElectronicAddress getDefaultEmailAddress()
    {
        return defaultEmailAddress;
    }

    public final void setDefaultEmailAddress(MapiContactElectronicAddress value)
    {
        defaultEmailAddress = value;
    }

    /**
     * Gets or sets whether Email1 falls back to the default email address when no address is set.
     */
    public final boolean getUseAutocomplete()
    {
        return useAutocomplete;
    }

    public final void setUseAutocomplete(boolean value)
    {
        useAutocomplete = value;
    }

    /**
     * Read only by getEmail1 in this class.
     */
    final boolean getDefaultApplied()
    {
        return defaultApplied;
    }

    final void setDefaultApplied(boolean value)
    {
        defaultApplied = value;
    }

    /**
     * Email1 electronic address. Null if not present.
     */
    public final MapiContactElectronicAddress getEmail1()
    {
        // Example: with all six slots empty, useAutocomplete left true and defaultApplied set
        // true, callers get defaultEmailAddress instead of the empty email1; if any slot, even a
        // fax, has a value, email1 is returned as is.
        if (isEmpty() && getUseAutocomplete() && getDefaultApplied())
        {
            return getDefaultEmailAddress();
        }
        return email1;
    }

    private MapiContactElectronicAddress email1;

    /**
     * When a message is bound, value must be non-null because bind is called on it with slot 4;
     * the other five setters follow the same pattern with slots 5 to 9.
     */
    public final void setEmail1(MapiContactElectronicAddress value)
    {
        email1 = value;
        if (message != null)
        {
            email1.bind(message, 4);
        }
    }

    /**
     * Email2 electronic address. Null if not present.
     */
    public final MapiContactElectronicAddress getEmail2()
    {
        return email2;
    }

    private MapiContactElectronicAddress email2;

    public final void setEmail2(MapiContactElectronicAddress value)
    {
        email2 = value;
        if (message != null)
        {
            email2.bind(message, 5);
        }
    }

    /**
     * Email3 electronic address. Null if not present.
     */
    public final MapiContactElectronicAddress getEmail3()
    {
        return email3;
    }

    private MapiContactElectronicAddress email3;

    public final void setEmail3(MapiContactElectronicAddress value)
    {
        email3 = value;
        if (message != null)
        {
            email3.bind(message, 6);
        }
    }

    /**
     * Gets the primary fax number. Null if not present.
     */
    public final MapiContactElectronicAddress getPrimaryFax()
    {
        return primaryFax;
    }

    private MapiContactElectronicAddress primaryFax;

    public final void setPrimaryFax(MapiContactElectronicAddress value)
    {
        primaryFax = value;
        if (message != null)
        {
            primaryFax.bind(message, 7);
        }
    }

    /**
     * Gets the business fax number. Null if not present.
     */
    public final MapiContactElectronicAddress getBusinessFax()
    {
        return businessFax;
    }

    private MapiContactElectronicAddress businessFax;

    public final void setBusinessFax(MapiContactElectronicAddress value)
    {
        businessFax = value;
        if (message != null)
        {
            businessFax.bind(message, 8);
        }
    }

    /**
     * Gets the home fax number. Null if not present.
     */
    public final MapiContactElectronicAddress getHomeFax()
    {
        return homeFax;
    }

    private MapiContactElectronicAddress homeFax;

    public final void setHomeFax(MapiContactElectronicAddress value)
    {
        homeFax = value;
        if (message != null)
        {
            homeFax.bind(message, 9);
        }
    }

    /**
     * Appends one entry per non-empty slot, fax numbers first (business, home, primary) and then
     * email1 to email3, each with a fixed name and charset; it reads the email1 field directly, so
     * the default address from getEmail1 is never written.
     */
    final void saveAddresses(MapiPropertyList addresses)
    {
        if (businessFax != null &&
                !StringHelper.isNullOrEmpty(businessFax.getFaxNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setCharset(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(businessFax.getFaxNumber());
            addresses.addItem(entry);
        }
        if (homeFax != null &&
                !StringHelper.isNullOrEmpty(homeFax.getFaxNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setCharset(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(homeFax.getFaxNumber());
            addresses.addItem(entry);
        }
        if (primaryFax != null &&
                !StringHelper.isNullOrEmpty(primaryFax.getFaxNumber()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setCharset(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(primaryFax.getFaxNumber());
            addresses.addItem(entry);
        }

        if (email1 != null &&
                !StringHelper.isNullOrEmpty(email1.getEmailAddress()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setCharset(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(email1.getEmailAddress());
            addresses.addItem(entry);
        }

        if (email2 != null &&
                !StringHelper.isNullOrEmpty(email2.getEmailAddress()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setCharset(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(email2.getEmailAddress());
            addresses.addItem(entry);
        }

        if (email3 != null &&
                !StringHelper.isNullOrEmpty(email3.getEmailAddress()))
        {
            MapiPropertyEntry entry = new MapiPropertyEntry();
            entry.setName(StringDecoder.decode(new byte[]{}));
            entry.setCharset(StringDecoder.decode(new byte[]{}));
            entry.setDecodedValue(email3.getEmailAddress());
            addresses.addItem(entry);
        }
    }

    /**
     * Rebinds each non-null slot to the new message with its slot number, then writes the fixed
     * named properties; message must be non-null for initProperties.
     */
    @Override
    void bindToMessage(MapiMessageItemBase message)
    {
        this.message = message;

        if (email1 != null)
        {
            email1.bind(this.message, 4);
        }
        if (email2 != null)
        {
            email2.bind(this.message, 5);
        }
        if (email3 != null)
        {
            email3.bind(this.message, 6);
        }
        if (primaryFax != null)
        {
            primaryFax.bind(this.message, 7);
        }
        if (businessFax != null)
        {
            businessFax.bind(this.message, 8);
        }
        if (homeFax != null)
        {
            homeFax.bind(this.message, 9);
        }

        initProperties();
    }

    /**
     * Runs on every bind: tag 32807 gets the three values 32896, 32912 and 32928, tag 32808 gets a
     * single 0, and tag 32809 gets the long 1. message is passed to Guard.notNull first.
     */
    final void initProperties()
    {
        Guard.notNull(message, StringDecoder.decode(new byte[]{}));

        com.aspose.email.system.collections.generic.IGenericList<Long> allMembers =
                new com.aspose.email.system.collections.generic.List<Long>();

        allMembers.addItem(Long.valueOf(32896));
        allMembers.addItem(Long.valueOf(32912));
        allMembers.addItem(Long.valueOf(32928));

        setLongListProperty(allMembers, 32807);

        com.aspose.email.system.collections.generic.IGenericList<Long> epty =
                new com.aspose.email.system.collections.generic.List<Long>();
        epty.addItem(Long.valueOf(0));

        setLongListProperty(epty, 32808);

        setLongProperty(1, 32809);
    }

    /**
     * Packs each value with BitConverter.getBytesUInt32 and concatenates the results, so three
     * values give 12 bytes; an empty list leaves bTag null and nothing is written. The bytes are
     * stored with type 4099 under the given tag.
     */
    private void setLongListProperty(
            com.aspose.email.system.collections.generic.IGenericList<Long> list, int tag)
    {
        byte[] bTag = null;

        for (long l : list)
        {
            bTag =
                    PropertyCodec.concat(bTag,
                            BitConverter.getBytesUInt32(l));
        }

        if (bTag != null)
        {
            message.setNamedPropertyByTag(4099, bTag, tag,
                    ConstantTable.constantThree.getValue());
        }
    }

    private void setLongProperty(long value, int tag)
    {
        message.setNamedPropertyByTag(3, BitConverter.getBytesInt64(value), tag,
                ConstantTable.constantThree.getValue());
    }

    /**
     * Label table used by the fax routing in the property-list constructor; the position of a
     * normalized label in it selects the fax slot.
     */
    private static final DayNameTable faxLabelLookup =
            new DayNameTable(
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{})
            );

}
