/*
 * Gathers a contact's three email entries and three fax entries, each held as a
 * MapiContactElectronicAddress, and moves them between a MAPI message, a property collection and a
 * vCard property list. Each constructor fills the six slots from one source. addAddressesTo and
 * writeToMessage write the slots back out. Email entries map to named-property LIDs 0x808x, 0x809x
 * and 0x80Ax. Fax entries map to the fixed tags 0x3A23 to 0x3A25 plus LIDs 0x80Bx to 0x80Dx. Some
 * constructors leave slots null, so every reader here checks for null first.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents contact electronic address set.
 */
public final class MapiContactElectronicAddressPropertySet {
    //region Fields

    private boolean autoSelect;
    /**
     * Starts true, but getEmail1 substitutes the default address only when autoSelect is also
     * true, and autoSelect starts false.
     */
    private boolean useAutocomplete = true;
    /**
     * Built once per instance from a fixed string. getEmail1 returns this object in place of
     * email1 when the whole set is empty and both flags are on.
     */
    private MapiContactElectronicAddress defaultEmailAddress = new MapiContactElectronicAddress(zbfa.a(new byte[]{}));

    /**
     * The six slots stay null unless a constructor or setter fills them. The string constructor
     * fills only email1. The vCard constructor fills only the slots it finds data for.
     */
    private MapiContactElectronicAddress email1 = null;
    private MapiContactElectronicAddress email2 = null;
    private MapiContactElectronicAddress email3 = null;
    private MapiContactElectronicAddress primaryFax = null;
    private MapiContactElectronicAddress businessFax = null;
    private MapiContactElectronicAddress homeFax = null;

    /**
     * Holds four fixed strings. The vCard constructor looks up lower-cased category names here and
     * switches on the result: 0 means business, 1 means home, and 2 or 3 mean primary.
     */
    private static final ValueMapper faxTypeLookup = new ValueMapper(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));

    //endregion

    //region Constructor

    /**
     * Initializes a new instance of the MapiContactElectronicAddressPropertySet with email1 set to specified value.
     *
     * @param contactEmail The contact email address.
     */
    MapiContactElectronicAddressPropertySet(String contactEmail) {
        // Rejects a null or empty address before anything is built. On success only email1 is set,
        // and the other five slots remain null.
        if (StringUtils.isNullOrEmpty(contactEmail)) {
            throw new ArgumentException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
        }

        email1 = new MapiContactElectronicAddress();
        email1.setEmailAddress(contactEmail);
    }

    /**
     * Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
     */
    public MapiContactElectronicAddressPropertySet() {
        // Gives all six slots empty address objects, so isEmpty returns true and callers can call
        // setters on any slot without a null check.
        this.setEmail1(new MapiContactElectronicAddress());
        this.setEmail2(new MapiContactElectronicAddress());
        this.setEmail3(new MapiContactElectronicAddress());
        this.primaryFax = new MapiContactElectronicAddress();
        this.businessFax = new MapiContactElectronicAddress();
        this.homeFax = new MapiContactElectronicAddress();
    }

    /**
     * Initializes a new instance of the  {@link MapiContactElectronicAddressPropertySet}  class.
     *
     * @param msg The MSG structure to use for property extraction.
     */
    MapiContactElectronicAddressPropertySet(MapiMessage msg) {
        // A null message fails here, before any slot is touched.
        ArgumentChecks.requireNonNull(msg, zbfa.a(new byte[]{}));

        setEmail1(new MapiContactElectronicAddress());
        // getEmail1 returns the object just set because autoSelect is still false during
        // construction. Within each email entry, the LID's last nibble selects the field: 2 is
        // address type, 3 is address, 0 is display name, 4 is original display name. For example,
        // email2 reads 0x8092, 0x8093, 0x8090 and 0x8094.
        getEmail1().setAddressType(msg.tryGetPropertyString(msg.findTagByLid(0x8082)));
        getEmail1().setEmailAddress(msg.tryGetPropertyString(msg.findTagByLid(0x8083)));
        getEmail1().setDisplayName(msg.tryGetPropertyString(msg.findTagByLid(0x8080)));
        getEmail1().setOriginalDisplayName(msg.tryGetPropertyString(msg.findTagByLid(0x8084)));

        setEmail2(new MapiContactElectronicAddress());
        getEmail2().setAddressType(msg.tryGetPropertyString(msg.findTagByLid(0x8092)));
        getEmail2().setEmailAddress(msg.tryGetPropertyString(msg.findTagByLid(0x8093)));
        getEmail2().setDisplayName(msg.tryGetPropertyString(msg.findTagByLid(0x8090)));
        getEmail2().setOriginalDisplayName(msg.tryGetPropertyString(msg.findTagByLid(0x8094)));

        setEmail3(new MapiContactElectronicAddress());
        getEmail3().setAddressType(msg.tryGetPropertyString(msg.findTagByLid(0x80A2)));
        getEmail3().setEmailAddress(msg.tryGetPropertyString(msg.findTagByLid(0x80A3)));
        getEmail3().setDisplayName(msg.tryGetPropertyString(msg.findTagByLid(0x80A0)));
        getEmail3().setOriginalDisplayName(msg.tryGetPropertyString(msg.findTagByLid(0x80A4)));

        // fax number tags: primary 0x3A23, business 0x3A24, home 0x3A25
        primaryFax = new MapiContactElectronicAddress();
        // The fax number is read from a fixed 8-bit string tag rather than through a LID lookup.
        // Fax entries read no display name, only the number, type, address and original display
        // name.
        primaryFax.setFaxNumber(msg.tryGetPropertyString(0x3A23001EL));
        primaryFax.setAddressType(msg.tryGetPropertyString(msg.findTagByLid(0x80B2)));
        primaryFax.setEmailAddress(msg.tryGetPropertyString(msg.findTagByLid(0x80B3)));
        primaryFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.findTagByLid(0x80B4)));

        businessFax = new MapiContactElectronicAddress();
        businessFax.setFaxNumber(msg.tryGetPropertyString(0x3A24001EL));
        businessFax.setAddressType(msg.tryGetPropertyString(msg.findTagByLid(0x80C2)));
        businessFax.setEmailAddress(msg.tryGetPropertyString(msg.findTagByLid(0x80C3)));
        businessFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.findTagByLid(0x80C4)));

        homeFax = new MapiContactElectronicAddress();
        homeFax.setFaxNumber(msg.tryGetPropertyString(0x3A25001EL));
        homeFax.setAddressType(msg.tryGetPropertyString(msg.findTagByLid(0x80D2)));
        homeFax.setEmailAddress(msg.tryGetPropertyString(msg.findTagByLid(0x80D3)));
        homeFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.findTagByLid(0x80D4)));
    }

    /**
     * Initializes a new instance of the <code>MapiContactElectronicAddressPropertySet</code> class.
     *
     * @param collection The properties collection.
     */
    public MapiContactElectronicAddressPropertySet(MapiPropertyCollection collection) {
        // Only the email address and fax number are taken from the collection. The remaining
        // fields of each slot stay null. Keys are full tags, so LID 0x8083 is looked up with
        // string type 0x001E as 0x8083001E.
        ArgumentChecks.requireNonNull(collection, zbfa.a(new byte[]{}));

        this.setEmail1(new MapiContactElectronicAddress());
        if (collection.containsKey(0x8083001EL)) {
            getEmail1().setEmailAddress(collection.get_Item(0x8083001EL).toString());
        }

        this.setEmail2(new MapiContactElectronicAddress());
        if (collection.containsKey(0x8093001EL)) {
            getEmail2().setEmailAddress(collection.get_Item(0x8093001EL).toString());
        }

        this.setEmail3(new MapiContactElectronicAddress());
        if (collection.containsKey(0x80A3001EL)) {
            getEmail3().setEmailAddress(collection.get_Item(0x80A3001EL).toString());
        }

        this.primaryFax = new MapiContactElectronicAddress();
        if (collection.containsKey(0x3A23001EL)) {
            this.primaryFax.setFaxNumber(collection.get_Item(0x3A23001EL).toString());
        }

        this.businessFax = new MapiContactElectronicAddress();
        if (collection.containsKey(0x3A24001EL)) {
            this.businessFax.setFaxNumber(collection.get_Item(0x3A24001EL).toString());
        }

        this.homeFax = new MapiContactElectronicAddress();
        if (collection.containsKey(0x3A25001EL)) {
            this.homeFax.setFaxNumber(collection.get_Item(0x3A25001EL).toString());
        }
    }

    /**
     * A slot with no matching vCard data stays null.
     */
    MapiContactElectronicAddressPropertySet(VCardPropertyList vcard) {
        VCardProperty[] props = null;
        // The first three values of this property go to email1, email2 and email3 in order, and
        // any further values are ignored. For example, two values set email1 and email2 and leave
        // email3 null.
        if ((props = vcard.getAllByName(zbfa.a(new byte[]{}))).length > 0) {
            setEmail1(new MapiContactElectronicAddress());
            getEmail1().setEmailAddress(props[0].getDecodedValue());

            if (props.length > 1) {
                setEmail2(new MapiContactElectronicAddress());
                getEmail2().setEmailAddress(props[1].getDecodedValue());

                if (props.length > 2) {
                    setEmail3(new MapiContactElectronicAddress());
                    email3.setEmailAddress(props[2].getDecodedValue());
                }
            }
        }

        // A null result from the second lookup ends construction, leaving the fax slots null.
        if ((props = vcard.getAllByName(zbfa.a(new byte[]{}))) == null) {
            return;
        }

        // Only properties whose parsed categories contain the marker string are treated as faxes.
        for (VCardProperty prop : props) {
            List categories = VCardCategoryParser.parseCategories(prop);

            if (categories.containsItem(zbfa.a(new byte[]{}))) {
                // Every category of a matching property is looked up, the marker included. Each
                // recognised category gets its own new address object, so one number can fill
                // several slots. A later property overwrites a slot set by an earlier one.
                for (Object category : categories) {
                    MapiContactElectronicAddress address = new MapiContactElectronicAddress();
                    address.setFaxNumber(prop.getDecodedValue());

                    // Lower-casing the category lets a category that differs only in letter case
                    // still map.
                    int category_type = faxTypeLookup.map(StringUtils.toLowerCase((String) category));
                    switch (category_type) {
                        case 0:
                            setBusinessFax(address);
                            break;
                        case 1:
                            setHomeFax(address);
                            break;
                        // Results 2 and 3 both land in the primary fax slot. Any other result
                        // leaves all slots unchanged.
                        case 2:
                        case 3:
                            setPrimaryFax(address);
                            break;
                    }
                }
            }
        }
    }

    //endregion


    //region Properties

    /**
     * Gets a value indicating whether this MapiContactElectronicAddressPropertySet instance is empty.
     *
     * @return the empty.
     */
    public boolean isEmpty() {
        // Each slot counts as empty when it is null or when every one of its five fields is null
        // or blank after trimming. For example, a set made by the no-argument constructor yields
        // true.
        if ((email1 == null || email1.isEmpty()) && (email2 == null || email2.isEmpty()) && (email3 == null || email3
                .isEmpty()) && (primaryFax == null || primaryFax.isEmpty()) && (businessFax == null || businessFax
                .isEmpty()) && (homeFax == null || homeFax.isEmpty())) {
            return true;
        }

        return false;
    }

    /**
     * Gets or sets the default email address, returned as Email1 when the set is empty and autocompletion is used.
     *
     * @return the default email address.
     */
    public MapiContactElectronicAddress getDefaultEmailAddress() {
        return defaultEmailAddress;
    }
    /**
     * Gets or sets the default email address, returned as Email1 when the set is empty and autocompletion is used.
     *
     * @param value the default email address.
     */
    public void setDefaultEmailAddress(MapiContactElectronicAddress value) {
        defaultEmailAddress = value;
    }

    /**
     * Gets or sets a value indicating whether the string representing the Email1 value will be used for autocompletion.
     *
     * @return true if autocompletion is permitted; otherwise, false.
     */
    public boolean getUseAutocomplete() {
        return useAutocomplete;
    }

    /**
     * Gets or sets a value indicating whether the string representing the Email1 value will be used for autocompletion.
     *
     * @param value true if autocompletion is permitted; otherwise, false.
     */
    public void setUseAutocomplete(boolean value) {
        useAutocomplete = value;
    }

    /**
     * Package-private and false by default, so outside callers cannot turn on the default-address
     * substitution in getEmail1.
     */
    boolean getAutoSelect() {
        return autoSelect;
    }

    void setAutoSelect(boolean value) {
        autoSelect = value;
    }

    /**
     * Gets or sets the default Email1 entry of the contact.
     *
     * @return the e mail 1.
     */
    public MapiContactElectronicAddress getEmail1() {
        // This check calls isEmpty on each call, scanning all six slots. For example, after the
        // no-argument constructor and setAutoSelect(true), this returns defaultEmailAddress
        // instead of the blank email1.
        if (isEmpty() && getUseAutocomplete() && getAutoSelect()) {
            return getDefaultEmailAddress();
        }

        return email1;
    }
    /**
     * Gets or sets the default Email1 entry of the contact.
     *
     * @param value e mail 1.
     */
    public void setEmail1(MapiContactElectronicAddress value) {
        email1 = value;
    }

    /**
     * Gets or sets the second Email2 entry of the contact.
     *
     * @return the e mail 2.
     */
    public MapiContactElectronicAddress getEmail2() {
        return email2;
    }
    /**
     * Gets or sets the second Email2 entry of the contact.
     *
     * @param value e mail 2.
     */
    public void setEmail2(MapiContactElectronicAddress value) {
        email2 = value;
    }

    /**
     * Gets or sets the third Email3 entry of the contact.
     *
     * @return the e mail 3.
     */
    public MapiContactElectronicAddress getEmail3() {
        return email3;
    }
    /**
     * Gets or sets the third Email3 entry of the contact.
     *
     * @param value e mail 3.
     */
    public void setEmail3(MapiContactElectronicAddress value) {
        email3 = value;
    }

    /**
     * Gets or sets the Primary fax.
     *
     * @return the primary fax.
     */
    public MapiContactElectronicAddress getPrimaryFax() {
        return primaryFax;
    }
    /**
     * Gets or sets the Primary fax.
     *
     * @param value the primary fax.
     */
    public void setPrimaryFax(MapiContactElectronicAddress value) {
        primaryFax = value;
    }

    /**
     * Gets or sets the Business fax.
     *
     * @return the business fax.
     */
    public MapiContactElectronicAddress getBusinessFax() {
        return businessFax;
    }
    /**
     * Gets or sets the Business fax.
     *
     * @param value the business fax.
     */
    public void setBusinessFax(MapiContactElectronicAddress value) {
        businessFax = value;
    }

    /**
     * Gets or sets the home fax.
     *
     * @return the home fax.
     */
    public MapiContactElectronicAddress getHomeFax() {
        return homeFax;
    }
    /**
     * Gets or sets the home fax.
     *
     * @param value the home fax.
     */
    public void setHomeFax(MapiContactElectronicAddress value) {
        homeFax = value;
    }

    //endregion


    //region Methods

    void addAddressesTo(VCardPropertyList list) {
        // Writes faxes first (business, home, primary), then email1 to email3. A slot is skipped
        // when it is null or its value is empty. Emails keep their relative order, so the vCard
        // constructor reads them back into the same slots.
        if (businessFax != null && !StringUtils.isNullOrEmpty(businessFax.getFaxNumber())) {
            VCardProperty vprop = new VCardProperty();
            vprop.setName(zbfa.a(new byte[]{}));
            vprop.setGroup(zbfa.a(new byte[]{}));
            vprop.setDecodedValue(businessFax.getFaxNumber());
            list.addItem(vprop);
        }

        if (homeFax != null && !StringUtils.isNullOrEmpty(homeFax.getFaxNumber())) {
            VCardProperty vprop = new VCardProperty();
            vprop.setName(zbfa.a(new byte[]{}));
            vprop.setGroup(zbfa.a(new byte[]{}));
            vprop.setDecodedValue(homeFax.getFaxNumber());
            list.addItem(vprop);
        }

        if (primaryFax != null && !StringUtils.isNullOrEmpty(primaryFax.getFaxNumber())) {
            VCardProperty vprop = new VCardProperty();
            vprop.setName(zbfa.a(new byte[]{}));
            vprop.setGroup(zbfa.a(new byte[]{}));
            vprop.setDecodedValue(primaryFax.getFaxNumber());
            list.addItem(vprop);
        }

        // Reads the email1 field directly, so the default-address substitution in getEmail1 never
        // applies to output.
        if (email1 != null && !StringUtils.isNullOrEmpty(email1.getEmailAddress())) {
            VCardProperty vprop = new VCardProperty();
            vprop.setName(zbfa.a(new byte[]{}));
            vprop.setGroup(zbfa.a(new byte[]{}));
            vprop.setDecodedValue(email1.getEmailAddress());
            list.addItem(vprop);
        }

        if (email2 != null && !StringUtils.isNullOrEmpty(email2.getEmailAddress())) {
            VCardProperty vprop = new VCardProperty();
            vprop.setName(zbfa.a(new byte[]{}));
            vprop.setGroup(zbfa.a(new byte[]{}));
            vprop.setDecodedValue(email2.getEmailAddress());
            list.addItem(vprop);
        }

        if (email3 != null && !StringUtils.isNullOrEmpty(email3.getEmailAddress())) {
            VCardProperty vprop = new VCardProperty();
            vprop.setName(zbfa.a(new byte[]{}));
            vprop.setGroup(zbfa.a(new byte[]{}));
            vprop.setDecodedValue(email3.getEmailAddress());
            list.addItem(vprop);
        }

    }

    /**
     * Writes the addresses and fax numbers to the message.
     *
     * @param msg The MSG object to save to.
     */
    final void writeToMessage(MapiMessage msg) {
        // Every later write goes to this message, so it must not be null.
        ArgumentChecks.requireNonNull(msg, zbfa.a(new byte[]{}));

        // moves the fax number tags from the 8-bit string type to the Unicode one
        int unicodeOffset = (msg.isStoreUnicodeOk()) ? 1 : 0;

        //region Email1

        if (email1 != null && !email1.isEmpty()) {
            // An empty or missing address type is written as a fixed string instead. The original
            // value is left in the slot.
            setStringProperty((StringUtils.isNullOrEmpty(email1.getAddressType())) ? zbfa.a(new byte[]{}) : email1.getAddressType(),
                    0x8082, msg);
            setStringProperty(email1.getEmailAddress(), 0x8083, msg);
            // This yields null when the entry has no display name. Otherwise it formats the
            // display name together with the address.
            setStringProperty(buildDisplayName(email1), 0x8080, msg);

            String originalDisplayName = null;
            // The original display name falls back to the email address when it is unset. It does
            // not fall back when it is an empty string.
            if ((originalDisplayName = email1.getOriginalDisplayName()) == null) {
                originalDisplayName = email1.getEmailAddress();
            }
            setStringProperty(originalDisplayName, 0x8084, msg);

            // Unlike the type written at 0x8082, the type for the record is detected from the
            // address when none is set. A null detection result skips the record.
            String msgType =
                    (!StringUtils.isNullOrEmpty(email1.getAddressType())) ? email1.getAddressType() : MapiMessage.detectBodyType(email1.getEmailAddress());
            String lab;
            // The 0x8085 record is written only when the address, type and label are all present.
            // setBinaryProperty also skips it when buildRecordBytes returns null.
            if (!StringUtils.isNullOrEmpty(email1.getEmailAddress()) && (msgType != null) && !StringUtils
                    .isNullOrEmpty(lab = buildLabel(email1))) {
                setBinaryProperty(MapiRecordUtils.buildRecordBytes(email1.getEmailAddress(), lab, msgType), 0x8085, msg);
            }
        }

        //endregion

        //region Email2

        if (email2 != null && !email2.isEmpty()) {
            setStringProperty((StringUtils.isNullOrEmpty(email2.getAddressType())) ? zbfa.a(new byte[]{}) : email2.getAddressType(),
                    0x8092, msg);
            setStringProperty(email2.getEmailAddress(), 0x8093, msg);

            // Email2 and email3 use buildLabel for their display name, whereas email1 uses
            // buildDisplayName. The same label feeds the binary record.
            String label = buildLabel(email2);
            setStringProperty(label, 0x8090, msg);

            String originalDisplayName = null;
            if ((originalDisplayName = email2.getOriginalDisplayName()) == null) {
                originalDisplayName = email2.getEmailAddress();
            }
            setStringProperty(originalDisplayName, 0x8094, msg);

            // Email2 needs an explicit address type for its record. Unlike email1, no type is
            // detected from the address.
            if (!StringUtils.isNullOrEmpty(email2.getEmailAddress()) && !StringUtils.isNullOrEmpty(email2.getAddressType()) && !StringUtils.isNullOrEmpty(label)) {
                setBinaryProperty(MapiRecordUtils.buildRecordBytes(email2.getEmailAddress(), label, email2.getAddressType()), 0x8095, msg);
            }
        }

        //endregion

        //region Email3

        if (email3 != null && !email3.isEmpty()) {
            setStringProperty((StringUtils.isNullOrEmpty(email3.getAddressType())) ? zbfa.a(new byte[]{}) : email3.getAddressType(),
                    0x80A2, msg);

            setStringProperty(email3.getEmailAddress(), 0x80A3, msg);


        // Email3 follows the same steps as email2, with LIDs in the 0x80Ax range.
        String label = buildLabel(email3);
        setStringProperty(label, 0x80A0, msg);

        String originalDisplayName = null;
        if ((originalDisplayName = email3.getOriginalDisplayName()) == null) {
            originalDisplayName = email3.getEmailAddress();
        }
        setStringProperty(originalDisplayName, 0x80A4, msg);

        if (!StringUtils.isNullOrEmpty(email3.getEmailAddress()) && !StringUtils.isNullOrEmpty(email3.getAddressType()) && !StringUtils.isNullOrEmpty(label)) {
            // With three checks passing, the email3 record is written under 0x80A5.
            setBinaryProperty(MapiRecordUtils.buildRecordBytes(email3.getEmailAddress(), label, email3.getAddressType()), 0x80A5, msg);
        }
    }

    //endregion

    //region Fax Elements

    IGenericList<Long> itemEntryIdTags = new List();
    // Lists the three display-name LIDs, 0x8080, 0x8090 and 0x80A0, under 0x8027 as 12 bytes:
    // three 4-byte values. This is written whether or not any email entry exists.
    itemEntryIdTags.addItem(0x8080L);
    itemEntryIdTags.addItem(0x8090L);
    itemEntryIdTags.addItem(0x80A0L);
        setLongListProperty(itemEntryIdTags, 0x8027,msg);

    IGenericList<Long> selectedItemEntryIdTags = new List();
        // A single 0 goes under 0x8028, which setLongListProperty encodes as 4 bytes.
        selectedItemEntryIdTags.addItem(0L);
        setLongListProperty(selectedItemEntryIdTags, 0x8028,msg);

        // The fixed value 1 goes under 0x8029 on every call.
        setLongProperty(1L, 0x8029,msg);

    // PrimaryFaxNumber element
        if(primaryFax !=null){
        // Each non-null fax slot is written in full, even when its fields are empty. The number
        // goes to the 8-bit or Unicode tag depending on unicodeOffset.
        MapiRecordUtils.setStringProperty(0x3A23001EL + unicodeOffset, primaryFax.getFaxNumber(),msg);
        setStringProperty(primaryFax.getAddressType(), 0x80B2,msg);
        setStringProperty(primaryFax.getEmailAddress(), 0x80B3,msg);
        setStringProperty(primaryFax.getOriginalDisplayName(), 0x80B4,msg);
    }

    // BusinessFaxNumber element
        if(businessFax !=null){
        // The business fax follows the same pattern, using tag 0x3A24 and LIDs 0x80C2 to 0x80C4.
        MapiRecordUtils.setStringProperty(0x3A24001EL + unicodeOffset,
                businessFax.getFaxNumber(),msg);
        setStringProperty(businessFax.getAddressType(), 0x80C2,msg);
        setStringProperty(businessFax.getEmailAddress(), 0x80C3,msg);
        setStringProperty(businessFax.getOriginalDisplayName(), 0x80C4,msg);
    }

    // HomeFaxNumber element
        if(this.homeFax !=null){
        // The home fax uses tag 0x3A25 and LIDs 0x80D2 to 0x80D4.
        MapiRecordUtils.setStringProperty(0x3A25001EL + unicodeOffset, this.homeFax.getFaxNumber(),msg);
        setStringProperty(this.homeFax.getAddressType(), 0x80D2,msg);
        setStringProperty(this.homeFax.getEmailAddress(), 0x80D3,msg);
        setStringProperty(this.homeFax.getOriginalDisplayName(), 0x80D4,msg);
        }
        }

    //endregion

private String buildDisplayName(MapiContactElectronicAddress address){
        // Only null counts as missing here. An empty display name with address "a@b" still goes
        // through the format. With a null address, the display name is returned unchanged.
        if(address.getDisplayName()==null){
        return null;
        }

        if(address.getEmailAddress() !=null){
        return StringUtils.format(zbfa.a(new byte[]{}),new Object[]{address.getDisplayName(),address.getEmailAddress()});
        }
        else{
        return address.getDisplayName();
        }
        }

/**
 * Empty strings count as missing here. Both missing gives null. Only the address present gives the
 * address. Only the name present gives the name. Both present gives the two formatted together.
 */
private String buildLabel(MapiContactElectronicAddress address){
        if(StringUtils.isNullOrEmpty(address.getDisplayName())&&StringUtils.isNullOrEmpty(address.getEmailAddress())){
        return null;
        }

        if(StringUtils.isNullOrEmpty(address.getDisplayName())){
        return address.getEmailAddress();
        }

        if(StringUtils.isNullOrEmpty(address.getEmailAddress())){
        return address.getDisplayName();
        }

        return StringUtils.format(zbfa.a(new byte[]{}),new Object[]{address.getDisplayName(),address.getEmailAddress()});
        }

/**
 * Every string write from this class carries the READABLE flag.
 */
private void setStringProperty(String stringValue,int attributeId,MapiMessage msg){
        msg.setStringProperty(stringValue, attributeId, MapiPropertyFlags.READABLE.getValue());
        }

/**
 * A null array, such as a record that could not be built, writes nothing. 258 is 0x0102.
 */
private void setBinaryProperty(byte[] binaryValue,int attributeId,MapiMessage msg){
        if(binaryValue!=null){
        // 258: binary property type
        msg.setPropertyValue(258,binaryValue,attributeId, MapiPropertyFlags.READABLE.getValue());
        }
        }

/**
 * Each entry becomes 4 bytes via getBytesUInt32 and is appended in list order, starting from null.
 * For example, three tags give a 12-byte array.
 */
private void setLongListProperty(IGenericList<Long> longsValue,int attributeId,MapiMessage msg){
        byte[]longsValueBytes=null;
        for(long longsValueentry:longsValue){
        longsValueBytes=ByteArrayUtils.append(longsValueBytes,BitConverter.getBytesUInt32(longsValueentry));
        }

        // An empty list leaves the array null, so no property is written. 4099 is 0x1003, which is
        // 0x1000 combined with type 3.
        if(longsValueBytes!=null){
        // 4099: multi-valued long property type
        msg.setPropertyValue(4099,longsValueBytes,attributeId, MapiPropertyFlags.READABLE.getValue());
        }
        }

/**
 * BitConverter.getBytesInt64 turns the value into eight bytes before it is stored under type 3.
 */
private void setLongProperty(long longValue,int attributeId,MapiMessage msg){
        // 3: long property type
        msg.setPropertyValue(3,BitConverter.getBytesInt64(longValue),attributeId, MapiPropertyFlags.READABLE.getValue());
        }

        //endregion
        }
