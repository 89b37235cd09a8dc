/*
 * Groups a contact's six electronic addresses: three e-mail slots and three fax slots. A set can
 * be built empty, bound to a message (each address then gets slot id 4 to 9 and three list
 * properties are written), filled from a MapiPropertyCollection under fixed Long tags, filled from
 * vCard EMAIL-like and fax properties, or seeded with one primary e-mail. Each setter, and
 * bindMessage, rebinds addresses to the current message with the same slot ids. addContactsTo
 * exports the non-empty entries back to vCard properties. getEmail1 can hand out a shared default
 * address instead of the stored one.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Iterator;

/** 
 Represents the electronic addresses (e-mail addresses and faxes) of a contact.
*/
public final class MapiContactElectronicAddressPropertySet extends MapiContactPropertySet
{
    /** 
     Indicates whether all addresses are missing or empty.
    */
    public final boolean isEmpty()
    {
        // A null slot counts as empty. Each address's isEmpty checks only its local fields.
        return (this.email1 == null || this.email1.isEmpty())
            && (this.email2 == null || this.email2.isEmpty())
            && (this.email3 == null || this.email3.isEmpty())
            && (this.primaryFax == null || this.primaryFax.isEmpty())
            && (this.businessFax == null || this.businessFax.isEmpty())
            && (this.homeFax == null || this.homeFax.isEmpty());
    }

    /** 
     Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
     
     @param message The message to which contact belongs.
    */
    MapiContactElectronicAddressPropertySet(MapiMessageItemBase message)
    {
        // The message must be non-null; writeListProperties checks it again.
        ArgumentValidator.checkNotNull(message, StringDecoder.decode(new byte[] {}));
        this.message = message;

        // The slot ids 4 to 9 passed here are the same ones that the setters and bindMessage use
        // for each slot.
        this.email1 = new MapiContactElectronicAddress(message, 4);
        this.email2 = new MapiContactElectronicAddress(message, 5);
        this.email3 = new MapiContactElectronicAddress(message, 6);

        this.primaryFax = new MapiContactElectronicAddress(message, 7);
        this.businessFax = new MapiContactElectronicAddress(message, 8);
        this.homeFax = new MapiContactElectronicAddress(message, 9);
        // Building a bound set writes the list properties to the message at once.
        this.writeListProperties();
    }

    /** 
     Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
    */
    public MapiContactElectronicAddressPropertySet()
    {
        // No message is passed in, so each setter's bind step runs only if this.message is already
        // non-null.
        this.setEmail1(new MapiContactElectronicAddress());
        this.setEmail2(new MapiContactElectronicAddress());
        this.setEmail3(new MapiContactElectronicAddress());

        this.setPrimaryFax(new MapiContactElectronicAddress());
        this.setBusinessFax(new MapiContactElectronicAddress());
        this.setHomeFax(new MapiContactElectronicAddress());
    }

    /** 
     Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
     
     @param properties The properties collection that belong to the contact.
    */
    public MapiContactElectronicAddressPropertySet(MapiPropertyCollection properties)
    {
        ArgumentValidator.checkNotNull(properties, StringDecoder.decode(new byte[] {}));

        this.email1 = new MapiContactElectronicAddress();

        // E-mail tags 2156068894L, 2157117470L and 2158166046L are 1048576 apart. A missing key
        // leaves an empty address rather than null. getEmail1 returns email1 here because
        // defaultSelected is still false.
        if (properties.containsKey(2156068894L))
        {
            this.getEmail1().setEmailAddress(properties.get_Item(2156068894L).toString());
        }

        this.email2 = new MapiContactElectronicAddress();

        if (properties.containsKey(2157117470L))
        {
            this.getEmail2().setEmailAddress(properties.get_Item(2157117470L).toString());
        }

        this.email3 = new MapiContactElectronicAddress();

        if (properties.containsKey(2158166046L))
        {
            this.getEmail3().setEmailAddress(properties.get_Item(2158166046L).toString());
        }

        this.primaryFax = new MapiContactElectronicAddress();

        // These are the same Long fax tags that the address's tagFor*Fax tables return for the fax
        // number.
        if (properties.containsKey(975372318L))
        {
            this.primaryFax.setFaxNumber(properties.get_Item(975372318L).toString());
        }

        this.businessFax = new MapiContactElectronicAddress();

        if (properties.containsKey(975437854L))
        {
            this.businessFax.setFaxNumber(properties.get_Item(975437854L).toString());
        }

        this.homeFax = new MapiContactElectronicAddress();

        if (properties.containsKey(975503390L))
        {
            this.homeFax.setFaxNumber(properties.get_Item(975503390L).toString());
        }
    }

    /** 
     Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
     
     @param properties The properties collection that belong to the contact.
    */
    MapiContactElectronicAddressPropertySet(VCardPropertyCollection properties)
    {
        // The first, second and third matching properties fill e-mail 1 to 3 in order, and any
        // further ones are ignored.
        VCardProperty[] emails = properties.getByName(StringDecoder.decode(new byte[] {}));

        if (emails.length > 0)
        {
            this.setEmail1(new MapiContactElectronicAddress());
            this.getEmail1().setEmailAddress(emails[0].getDecodedValue());

            if (emails.length > 1)
            {
                this.setEmail2(new MapiContactElectronicAddress());
                this.getEmail2().setEmailAddress(emails[1].getDecodedValue());

                if (emails.length > 2)
                {
                    this.setEmail3(new MapiContactElectronicAddress());
                    this.email3.setEmailAddress(emails[2].getDecodedValue());
                }
            }
        }

        // A null fax list ends the constructor early.
        VCardProperty[] faxes = properties.getByName(StringDecoder.decode(new byte[] {}));
        if (faxes == null)
        {
            return;
        }

        for (VCardProperty fax : faxes)
        {
            // Only faxes whose parameter values include a marker value are mapped.
            List parms = VCardParameterParser.collectParameterValues(fax);

            if (parms.containsItem(StringDecoder.decode(new byte[] {})))
            {
                Iterator i = parms.iterator();
                while (i.hasNext())
                {
                    String key = (String)i.next();
                    // A new address with the same number is made for each parameter value.
                    MapiContactElectronicAddress contactAddress = new MapiContactElectronicAddress();
                    contactAddress.setFaxNumber(fax.getDecodedValue());

                    // Values are lowercased before lookup: position 0 goes to business, 1 to home,
                    // 2 or 3 to primary, and any other value is ignored. A later match replaces an
                    // earlier one in the same slot.
                    switch (propertyKeys.hashOf(StringHelper.toLower(key)))
                    {
                        case 0:
                            {
                                this.setBusinessFax(contactAddress);
                                break;
                            }
                        case 1:
                            {
                                this.setHomeFax(contactAddress);
                                break;
                            }
                        case 2:
                        case 3:
                            {
                                this.setPrimaryFax(contactAddress);
                                break;
                            }
                    }
                }
            }
        }
    }

    /** 
     Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
     
     @param primaryEmailAddress The primary email address for a contact.
    */
    MapiContactElectronicAddressPropertySet(String primaryEmailAddress)
    {
        // A null or empty e-mail throws.
        if (StringHelper.isNullOrEmpty(primaryEmailAddress))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        // Only email1 is set; the other five slots stay null, which isEmpty and addContactsTo
        // tolerate through their null checks.
        this.email1 = new MapiContactElectronicAddress();
        this.email1.setEmailAddress(primaryEmailAddress);
    }

    /**
     * A shared default address that getEmail1 returns instead of email1 under the autocomplete
     * conditions.
     */
    private MapiContactElectronicAddress defaultEmailAddress = new MapiContactElectronicAddress(StringDecoder.decode(new byte[] {}));
    /** 
     Gets or sets default email address.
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
     * Autocomplete starts on.
     */
    private boolean useAutocomplete = true;
    /** 
     Gets or sets value that indicates whether the default email address will be used for the <b>Email1</b> property when all addresses are empty.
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
     * Starts false, so getEmail1 never substitutes the default until this is set.
     */
    private boolean defaultSelected;
    final boolean isDefaultSelected()
    {
        return this.defaultSelected;
    }

    final void setDefaultSelected(boolean value)
    {
        this.defaultSelected = value;
    }

    /** 
     Gets or sets #1 e-mail address.
    */
    private MapiContactElectronicAddress email1;
    public final MapiContactElectronicAddress getEmail1()
    {
        // All three conditions must hold: every slot empty (faxes included), autocomplete on, and
        // default selected. The setter still writes to the email1 field either way.
        if (this.isEmpty() && this.getUseAutocomplete() && this.isDefaultSelected())
        {
            return this.getDefaultEmailAddress();
        }

        return this.email1;
    }

    public final void setEmail1(MapiContactElectronicAddress value)
    {
        // When a message is set, bind is called on value, so value must be non-null.
        this.email1 = value;
        if (this.message != null)
        {
            this.email1.bind(this.message, 4);
        }
    }

    /** 
     Gets or sets #2 e-mail address.
    */
    private MapiContactElectronicAddress email2;
    public final MapiContactElectronicAddress getEmail2()
    {
        return this.email2;
    }

    public final void setEmail2(MapiContactElectronicAddress value)
    {
        this.email2 = value;
        if (this.message != null)
        {
            this.email2.bind(this.message, 5);
        }
    }

    /** 
     Gets or sets #3 e-mail address.
    */
    private MapiContactElectronicAddress email3;
    public final MapiContactElectronicAddress getEmail3()
    {
        return this.email3;
    }

    public final void setEmail3(MapiContactElectronicAddress value)
    {
        this.email3 = value;
        if (this.message != null)
        {
            this.email3.bind(this.message, 6);
        }
    }

    /** 
     Gets or sets primary fax.
    */
    private MapiContactElectronicAddress primaryFax;
    public final MapiContactElectronicAddress getPrimaryFax()
    {
        return this.primaryFax;
    }

    public final void setPrimaryFax(MapiContactElectronicAddress value)
    {
        this.primaryFax = value;
        if (this.message != null)
        {
            this.primaryFax.bind(this.message, 7);
        }
    }

    /** 
     Gets or sets business fax.
    */
    private MapiContactElectronicAddress businessFax;
    public final MapiContactElectronicAddress getBusinessFax()
    {
        return this.businessFax;
    }

    public final void setBusinessFax(MapiContactElectronicAddress value)
    {
        this.businessFax = value;
        if (this.message != null)
        {
            this.businessFax.bind(this.message, 8);
        }
    }

    /** 
     Gets or sets home fax.
    */
    private MapiContactElectronicAddress homeFax;
    public final MapiContactElectronicAddress getHomeFax()
    {
        return this.homeFax;
    }

    public final void setHomeFax(MapiContactElectronicAddress value)
    {
        this.homeFax = value;
        if (this.message != null)
        {
            this.homeFax.bind(this.message, 9);
        }
    }

    /**
     * Exports in a fixed order: business, home and primary fax, then e-mail 1 to 3, skipping null
     * slots and empty values. The fields are read directly, so the default address from getEmail1
     * is never exported.
     */
    final void addContactsTo(VCardPropertyCollection collection)
    {
        if (this.businessFax != null && !StringHelper.isNullOrEmpty(this.businessFax.getFaxNumber()))
        {
            VCardProperty proto = new VCardProperty();
            proto.setValue(StringDecoder.decode(new byte[] {}));
            proto.setParams(StringDecoder.decode(new byte[] {}));
            proto.setEncodedValue(this.businessFax.getFaxNumber());
            collection.addItem(proto);
        }

        if (this.homeFax != null && !StringHelper.isNullOrEmpty(this.homeFax.getFaxNumber()))
        {
            VCardProperty proto = new VCardProperty();
            proto.setValue(StringDecoder.decode(new byte[] {}));
            proto.setParams(StringDecoder.decode(new byte[] {}));
            proto.setEncodedValue(this.homeFax.getFaxNumber());
            collection.addItem(proto);
        }

        if (this.primaryFax != null && !StringHelper.isNullOrEmpty(this.primaryFax.getFaxNumber()))
        {
            VCardProperty proto = new VCardProperty();
            proto.setValue(StringDecoder.decode(new byte[] {}));
            proto.setParams(StringDecoder.decode(new byte[] {}));
            proto.setEncodedValue(this.primaryFax.getFaxNumber());
            collection.addItem(proto);
        }

        if (this.email1 != null && !StringHelper.isNullOrEmpty(this.email1.getEmailAddress()))
        {
            VCardProperty proto = new VCardProperty();
            proto.setValue(StringDecoder.decode(new byte[] {}));
            proto.setParams(StringDecoder.decode(new byte[] {}));
            proto.setEncodedValue(this.email1.getEmailAddress());
            collection.addItem(proto);
        }

        if (this.email2 != null && !StringHelper.isNullOrEmpty(this.email2.getEmailAddress()))
        {
            VCardProperty proto = new VCardProperty();
            proto.setValue(StringDecoder.decode(new byte[] {}));
            proto.setParams(StringDecoder.decode(new byte[] {}));
            proto.setEncodedValue(this.email2.getEmailAddress());
            collection.addItem(proto);
        }

        if (this.email3 != null && !StringHelper.isNullOrEmpty(this.email3.getEmailAddress()))
        {
            VCardProperty proto = new VCardProperty();
            proto.setValue(StringDecoder.decode(new byte[] {}));
            proto.setParams(StringDecoder.decode(new byte[] {}));
            proto.setEncodedValue(this.email3.getEmailAddress());
            collection.addItem(proto);
        }
    }

    /**
     * Stores the message, rebinds every non-null slot with its fixed id and then writes the list
     * properties, so a null value fails the check there.
     */
    @Override
    void bindMessage(MapiMessageItemBase value)
    {
        this.message = value;
        if (this.email1 != null)
        {
            this.email1.bind(this.message, 4);
        }

        if (this.email2 != null)
        {
            this.email2.bind(this.message, 5);
        }

        if (this.email3 != null)
        {
            this.email3.bind(this.message, 6);
        }

        if (this.primaryFax != null)
        {
            this.primaryFax.bind(this.message, 7);
        }

        if (this.businessFax != null)
        {
            this.businessFax.bind(this.message, 8);
        }

        if (this.homeFax != null)
        {
            this.homeFax.bind(this.message, 9);
        }
        this.writeListProperties();
    }

    /**
     * Writes three properties: the three e-mail display-name tags (32896, 32912, 32928) as id
     * 32807, a one-item list [0] as id 32808, and the long value 1 as id 32809.
     */
    final void writeListProperties()
    {
        ArgumentValidator.checkNotNull(this.message, StringDecoder.decode(new byte[] {}));
        IGenericList emailsDisplayNames = new List();
        emailsDisplayNames.addItem(32896L);
        emailsDisplayNames.addItem(32912L);
        emailsDisplayNames.addItem(32928L);
        this.writeLongList(emailsDisplayNames, 32807);

        IGenericList initialColumns = new List();
        initialColumns.addItem(0L);
        this.writeLongList(initialColumns, 32808);

        this.writeLong((long)(0x01), 32809);
    }

    /**
     * Values are joined in list order, so three values give 12 bytes. An empty list leaves values
     * null and nothing is written. The property uses type 4099.
     */
    private void writeLongList(IGenericList<Long> list, int propertyId)
    {
        byte[] values = null;

        // each value is stored as 4 bytes, one after the other
        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            long v = ((Long)iterator.next()).longValue();
            values = MapiPropertyUtils.concat(values, BitConverter.getBytesUInt32(v));
        }

        if (values != null)
        {
            this.message.setBinaryProperty(4099, values, propertyId, MapiPropertyAttribute.READABLE.getValue());
        }
    }

    /**
     * Stores the value as the 8 bytes from getBytesInt64 with type 3.
     */
    private void writeLong(long value, int propretyId)
    {
        this.message.setBinaryProperty(3, BitConverter.getBytesInt64(value), propretyId, MapiPropertyAttribute.READABLE.getValue());
    }

    /**
     * Four keys whose hashOf positions drive the fax switch in the vCard constructor: 0 business,
     * 1 home, 2 and 3 primary.
     */
    private static final ContactSchema propertyKeys = new ContactSchema(StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
