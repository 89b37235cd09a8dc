/*
 * Holds a contact's three e-mail slots and three fax slots, each a MapiContactElectronicAddress,
 * and moves them between a MapiMessage, a MapiPropertyCollection, a vCard node and a single
 * address string. Each constructor fills the slots from one source, and saveToMessage and writeTo
 * write them back out to a message or a vCard node. Depending on the constructor, slots may be
 * left null, so isEmpty, writeTo and saveToMessage check each slot for null before using it.
 * getEmail1 returns defaultEmailAddress instead of email1 when every slot is empty and both
 * useAutocomplete and hasDefaultAddress are true.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Electronic Address related contact information.
 **/
public final class MapiContactElectronicAddressPropertySet {
    /**
     * Set only through the package-private setter; together with useAutocomplete it gates the
     * fallback in getEmail1.
     */
    private boolean hasDefaultAddress;
    /**
     * Starts true, so by default the getEmail1 fallback depends only on hasDefaultAddress and on
     * every slot being empty.
     */
    private boolean useAutocomplete = true;
    /**
     * Not counted by isEmpty and never written by saveToMessage or writeTo; it is only handed out
     * by getEmail1 under the fallback.
     */
    private MapiContactElectronicAddress defaultEmailAddress = new MapiContactElectronicAddress(ByteStrings.decode(new byte[] {}));
    /**
     * The six slots start null and are assigned by the constructors or setters.
     */
    private MapiContactElectronicAddress email1;
    private MapiContactElectronicAddress email2;
    private MapiContactElectronicAddress email3;
    private MapiContactElectronicAddress primaryFax;
    private MapiContactElectronicAddress businessFax;
    private MapiContactElectronicAddress homeFax;

    /**
     * Reads every field of every slot from the message's properties. The ids read match the ids
     * saveToMessage writes, but the display name written back is built from the name and the
     * address, so it need not equal the value read here.
     */
    MapiContactElectronicAddressPropertySet(MapiMessage message) {
        // The null check runs before any property is read.
        ArgumentChecker.checkNotNull(message, ByteStrings.decode(new byte[] {}));

        // Email 1
        this.setEmail1(new MapiContactElectronicAddress());
        this.getEmail1().setAddressType(message.tryGetPropertyString(message.getNamedPropertyTag(32898)));
        this.getEmail1().setEmailAddress(message.tryGetPropertyString(message.getNamedPropertyTag(32899)));
        this.getEmail1().setDisplayName(message.tryGetPropertyString(message.getNamedPropertyTag(32896)));
        this.getEmail1().setOriginalDisplayName(message.tryGetPropertyString(message.getNamedPropertyTag(32900)));

        // Email 2
        this.setEmail2(new MapiContactElectronicAddress());
        this.getEmail2().setAddressType(message.tryGetPropertyString(message.getNamedPropertyTag(32914)));
        this.getEmail2().setEmailAddress(message.tryGetPropertyString(message.getNamedPropertyTag(32915)));
        this.getEmail2().setDisplayName(message.tryGetPropertyString(message.getNamedPropertyTag(32912)));
        this.getEmail2().setOriginalDisplayName(message.tryGetPropertyString(message.getNamedPropertyTag(32916)));

        // Email 3
        this.setEmail3(new MapiContactElectronicAddress());
        this.getEmail3().setAddressType(message.tryGetPropertyString(message.getNamedPropertyTag(32930)));
        this.getEmail3().setEmailAddress(message.tryGetPropertyString(message.getNamedPropertyTag(32931)));
        this.getEmail3().setDisplayName(message.tryGetPropertyString(message.getNamedPropertyTag(32928)));
        this.getEmail3().setOriginalDisplayName(message.tryGetPropertyString(message.getNamedPropertyTag(32932)));

        // Primary Fax
        this.primaryFax = new MapiContactElectronicAddress();
        // The fax number comes from a direct property tag, not a named one; saveToMessage writes
        // it to this tag plus one when the message store accepts Unicode.
        this.primaryFax.setFaxNumber(message.tryGetPropertyString(975372318L));
        this.primaryFax.setAddressType(message.tryGetPropertyString(message.getNamedPropertyTag(32946)));
        this.primaryFax.setEmailAddress(message.tryGetPropertyString(message.getNamedPropertyTag(32947)));
        // For faxes no display name is read, only the original display name.
        this.primaryFax.setOriginalDisplayName(message.tryGetPropertyString(message.getNamedPropertyTag(32948)));

        // Business Fax
        this.businessFax = new MapiContactElectronicAddress();
        this.businessFax.setFaxNumber(message.tryGetPropertyString(975437854L));
        this.businessFax.setAddressType(message.tryGetPropertyString(message.getNamedPropertyTag(32962)));
        this.businessFax.setEmailAddress(message.tryGetPropertyString(message.getNamedPropertyTag(32963)));
        this.businessFax.setOriginalDisplayName(message.tryGetPropertyString(message.getNamedPropertyTag(32964)));

        // Home Fax
        this.homeFax = new MapiContactElectronicAddress();
        this.homeFax.setFaxNumber(message.tryGetPropertyString(975503390L));
        this.homeFax.setAddressType(message.tryGetPropertyString(message.getNamedPropertyTag(32978)));
        this.homeFax.setEmailAddress(message.tryGetPropertyString(message.getNamedPropertyTag(32979)));
        this.homeFax.setOriginalDisplayName(message.tryGetPropertyString(message.getNamedPropertyTag(32980)));
    }

    /**
     * All six slots are non-null but empty, so isEmpty returns true and getEmail1 may fall back to
     * the default address.
     */
    public MapiContactElectronicAddressPropertySet() {
        this.setEmail1(new MapiContactElectronicAddress());
        this.setEmail2(new MapiContactElectronicAddress());
        this.setEmail3(new MapiContactElectronicAddress());
        this.primaryFax = new MapiContactElectronicAddress();
        this.businessFax = new MapiContactElectronicAddress();
        this.homeFax = new MapiContactElectronicAddress();
    }

    /**
     * Only the e-mail address and fax number are taken from the collection, as the item's
     * toString; the other fields stay null. A missing key leaves that slot empty but non-null.
     */
    public MapiContactElectronicAddressPropertySet(MapiPropertyCollection collection) {
        ArgumentChecker.checkNotNull(collection, ByteStrings.decode(new byte[] {}));

        this.setEmail1(new MapiContactElectronicAddress());
        if (collection.containsKey(2156068894L)) {
            this.getEmail1().setEmailAddress(collection.get_Item(2156068894L).toString());
        }
        this.setEmail2(new MapiContactElectronicAddress());
        if (collection.containsKey(2157117470L)) {
            this.getEmail2().setEmailAddress(collection.get_Item(2157117470L).toString());
        }
        this.setEmail3(new MapiContactElectronicAddress());
        if (collection.containsKey(2158166046L)) {
            this.getEmail3().setEmailAddress(collection.get_Item(2158166046L).toString());
        }

        this.primaryFax = new MapiContactElectronicAddress();
        if (collection.containsKey((long) 975372318)) {
            this.primaryFax.setFaxNumber(collection.get_Item((long) 975372318).toString());
        }
        this.businessFax = new MapiContactElectronicAddress();
        if (collection.containsKey((long) 975437854)) {
            this.businessFax.setFaxNumber(collection.get_Item((long) 975437854).toString());
        }
        this.homeFax = new MapiContactElectronicAddress();
        if (collection.containsKey((long) 975503390)) {
            this.homeFax.setFaxNumber(collection.get_Item((long) 975503390).toString());
        }
    }

    /**
     * Email slots are assigned only as far as matching properties exist. With one property, email2
     * and email3 stay null; with none, email1 is null too. Fax slots stay null unless a property
     * typed as a fax is found.
     */
    MapiContactElectronicAddressPropertySet(VCardNode node) {
        VCardProperty[] props = node.getAllByName(ByteStrings.decode(new byte[] {}));
        if (props.length > 0) {
            this.setEmail1(new MapiContactElectronicAddress());
            this.getEmail1().setEmailAddress(props[0].getDecodedValue());
            if (props.length > 1) {
                this.setEmail2(new MapiContactElectronicAddress());
                this.getEmail2().setEmailAddress(props[1].getDecodedValue());
                if (props.length > 2) {
                    this.setEmail3(new MapiContactElectronicAddress());
                    this.email3.setEmailAddress(props[2].getDecodedValue());
                }
            }
        }

        props = node.getAllByName(ByteStrings.decode(new byte[] {}));
        if (props == null) {
            return;
        }

        // For each property of the second name, its non-empty values are collected into list and
        // checked for the fax marker.
        for (VCardProperty prop : props) {
            IGenericList<String> list = new List<String>();
            boolean isFax = false;
            for (String v : prop.getValues()) {
                if (StringHelper.isNullOrEmpty(v)) {
                    continue;
                }
                // A value with this prefix carries a comma-separated type list after the '='.
                // Every part is added to list even after the marker is found, because the break
                // only stops the marker scan.
                if (StringHelper.startsWith(v, ByteStrings.decode(new byte[] {}), (short) 5)) {
                    // the type list follows the '=' and is comma separated
                    String[] parts = StringHelper.split(StringHelper.substring(v, (StringHelper.indexOf(v, "=") + 1)), ',');
                    for (String s : parts) {
                        if (StringHelper.equals(s, ByteStrings.decode(new byte[] {}), (short) 5)) {
                            isFax = true;
                            break;
                        }
                    }
                    list.addRange(Array.toGenericList(parts));
                } else if (StringHelper.equals(v, ByteStrings.decode(new byte[] {}), (short) 5)) {
                    isFax = true;
                    list.addItem(v);
                } else {
                    list.addItem(v);
                }
            }

            // Each collected type is lowercased and looked up in faxTypeMap: index 0 fills
            // businessFax, 1 homeFax, 2 primaryFax, and any other result falls through the switch.
            // A fresh address holding the property's decoded value is made for each item. If two
            // properties both map to homeFax, the second one's number is the one that stays.
            if (isFax) {
                for (String item : list) {
                    MapiContactElectronicAddress address = new MapiContactElectronicAddress();
                    address.setFaxNumber(prop.getDecodedValue());
                    switch (faxTypeMap.indexOf(StringHelper.toLower(item))) {
                        case 0:
                            this.setBusinessFax(address);
                            break;
                        case 1:
                            this.setHomeFax(address);
                            break;
                        case 2:
                            this.setPrimaryFax(address);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Rejects null or empty input. Only email1 is set; the other five slots stay null, and isEmpty
     * reports false.
     */
    MapiContactElectronicAddressPropertySet(String emailAddress) {
        if (StringHelper.isNullOrEmpty(emailAddress)) {
            throw new ArgumentException(ByteStrings.decode(new byte[] {}),
                    ByteStrings.decode(new byte[] {}));
        }

        email1 = new MapiContactElectronicAddress();
        email1.setEmailAddress(emailAddress);
    }

    /**
     * Reads the fields directly rather than through getEmail1. As a result the default address
     * never counts, and getEmail1, which calls this method, cannot recurse.
     */
    public final boolean isEmpty() {
        if (((email1 != null) && !email1.isEmpty())
                || (((email2 != null) && !email2.isEmpty()) || ((email3 != null) && !email3.isEmpty()))
                || (((primaryFax != null) && !primaryFax.isEmpty())
                || ((businessFax != null) && !businessFax.isEmpty())
                || ((homeFax != null) && !homeFax.isEmpty()))) {
            return false;
        }

        return true;
    }

    public final MapiContactElectronicAddress getDefaultEmailAddress() {
        return defaultEmailAddress;
    }

    public final void setDefaultEmailAddress(MapiContactElectronicAddress value) {
        defaultEmailAddress = value;
    }

    public final boolean getUseAutocomplete() {
        return useAutocomplete;
    }

    public final void setUseAutocomplete(boolean value) {
        useAutocomplete = value;
    }

    final boolean getHasDefaultAddress() {
        return hasDefaultAddress;
    }

    final void setHasDefaultAddress(boolean value) {
        hasDefaultAddress = value;
    }

    /**
     * For example, on a set made by the no-argument constructor with setHasDefaultAddress(true),
     * every slot is empty and autocomplete is on, so this returns defaultEmailAddress rather than
     * the empty email1.
     */
    public final MapiContactElectronicAddress getEmail1() {
        if (isEmpty() && getUseAutocomplete() && getHasDefaultAddress()) {
            return getDefaultEmailAddress();
        }

        return email1;
    }

    public final void setEmail1(MapiContactElectronicAddress value) {
        email1 = value;
    }

    public final MapiContactElectronicAddress getEmail2() {
        return email2;
    }

    public final void setEmail2(MapiContactElectronicAddress value) {
        email2 = value;
    }

    public final MapiContactElectronicAddress getEmail3() {
        return email3;
    }

    public final void setEmail3(MapiContactElectronicAddress value) {
        email3 = value;
    }

    public final MapiContactElectronicAddress getPrimaryFax() {
        return primaryFax;
    }

    public final void setPrimaryFax(MapiContactElectronicAddress value) {
        primaryFax = value;
    }

    public final MapiContactElectronicAddress getBusinessFax() {
        return businessFax;
    }

    public final void setBusinessFax(MapiContactElectronicAddress value) {
        businessFax = value;
    }

    public final MapiContactElectronicAddress getHomeFax() {
        return homeFax;
    }

    public final void setHomeFax(MapiContactElectronicAddress value) {
        homeFax = value;
    }

    /**
     * Adds one vCard property per fax slot with a non-empty number, then one per e-mail slot with
     * a non-empty address, in the order business, home, primary, then email1 to email3. Only the
     * number or address goes into the decoded value; types and display names are not written.
     * email1 is read directly, so the default address is never emitted.
     */
    final void writeTo(VCardNode node) {
        VCardProperty prop;
        if ((businessFax != null) && !StringHelper.isNullOrEmpty(businessFax.getFaxNumber())) {
            prop = new VCardProperty();
            prop.setName(ByteStrings.decode(new byte[] {}));
            prop.setValues(new String[] {});
            prop.setDecodedValue(businessFax.getFaxNumber());
                node.addItem(prop);
        }
        if ((homeFax != null) && !StringHelper.isNullOrEmpty(homeFax.getFaxNumber())) {
            prop = new VCardProperty();
            prop.setName(ByteStrings.decode(new byte[] {}));
            prop.setValues(new String[] {});
            prop.setDecodedValue(homeFax.getFaxNumber());
                node.addItem(prop);
        }
        if ((primaryFax != null) && !StringHelper.isNullOrEmpty(primaryFax.getFaxNumber())) {
            prop = new VCardProperty();
            prop.setName(ByteStrings.decode(new byte[] {}));
            prop.setValues(new String[] {});
            prop.setDecodedValue(primaryFax.getFaxNumber());
                node.addItem(prop);
        }
        if ((email1 != null) && !StringHelper.isNullOrEmpty(email1.getEmailAddress())) {
            prop = new VCardProperty();
            prop.setName(ByteStrings.decode(new byte[] {}));
            prop.setValues(new String[] {});
            prop.setDecodedValue(email1.getEmailAddress());
                node.addItem(prop);
        }
        if ((email2 != null) && !StringHelper.isNullOrEmpty(email2.getEmailAddress())) {
            prop = new VCardProperty();
            prop.setName(ByteStrings.decode(new byte[] {}));
            prop.setValues(new String[] {});
            prop.setDecodedValue(email2.getEmailAddress());
                node.addItem(prop);
        }
        if ((email3 != null) && !StringHelper.isNullOrEmpty(email3.getEmailAddress())) {
            prop = new VCardProperty();
            prop.setName(ByteStrings.decode(new byte[] {}));
            prop.setValues(new String[] {});
            prop.setDecodedValue(email3.getEmailAddress());
                node.addItem(prop);
        }
    }

    /**
     * E-mail slots are skipped when they are null or empty. The two list properties and the long
     * value are written in every case. Each fax slot is written whenever it is non-null, even if
     * its fields are null.
     */
    final void saveToMessage(MapiMessage message) {
        ArgumentChecker.checkNotNull(message, ByteStrings.decode(new byte[] {}));

        boolean unicode = message.isStoreUnicodeOk();
        // uc is added to the fax tags below, so the tag used shifts by one when the store accepts
        // Unicode.
        int uc = unicode ? 1 : 0;

        // Email 1
        if ((email1 != null) && !email1.isEmpty()) {
            // A null or empty address type is replaced by a fixed fallback value before it is
            // stored.
            setStringProperty(
                    StringHelper.isNullOrEmpty(email1.getAddressType())
                            ? ByteStrings.decode(new byte[] {})
                            : email1.getAddressType(), 32898, message);
            setStringProperty(email1.getEmailAddress(), 32899, message);
            // Only email1 uses buildDisplayName, which yields null when there is no display name.
            // Emails 2 and 3 use buildCombinedDisplayName, which falls back to the address.
            setStringProperty(buildDisplayName(email1), 32896, message);
            // When the original display name is null the address is stored in its place; an empty
            // original name is kept as it is.
            setStringProperty(
                    email1.getOriginalDisplayName() != null ? email1.getOriginalDisplayName() : email1.getEmailAddress(),
                    32900, message);

            // For email1 a missing address type is replaced by one detected from the address.
            // Emails 2 and 3 write their binary entry only when an address type is set explicitly.
            String av = !StringHelper.isNullOrEmpty(email1.getAddressType()) ? email1.getAddressType()
                    : MapiMessage.detectBodyType(email1.getEmailAddress());
            String dn = buildCombinedDisplayName(email1);
            // The encoded blob needs an address, a type and a non-empty combined name; if any is
            // missing, that property is left unwritten.
            if (!StringHelper.isNullOrEmpty(email1.getEmailAddress()) && (av != null) && !StringHelper.isNullOrEmpty(dn)) {
                setBinaryProperty(MailHelper.buildEncodedBlob(email1.getEmailAddress(), dn, av), 32901, message);
            }
        }

        // Email 2
        if ((email2 != null) && !email2.isEmpty()) {
            setStringProperty(StringHelper.isNullOrEmpty(email2.getAddressType())
                    ? ByteStrings.decode(new byte[] {}) : email2.getAddressType(), 32914, message);
            setStringProperty(email2.getEmailAddress(), 32915, message);
            String dn = buildCombinedDisplayName(email2);
            setStringProperty(dn, 32912, message);
            setStringProperty(
                    email2.getOriginalDisplayName() != null ? email2.getOriginalDisplayName() : email2.getEmailAddress(),
                    32916, message);
            if (!StringHelper.isNullOrEmpty(email2.getEmailAddress()) && !StringHelper.isNullOrEmpty(email2.getAddressType())
                    && !StringHelper.isNullOrEmpty(dn)) {
                setBinaryProperty(
                        MailHelper.buildEncodedBlob(email2.getEmailAddress(), dn, email2.getAddressType()), 32917, message);
            }
        }

        // Email 3
        if ((email3 != null) && !email3.isEmpty()) {
            setStringProperty(StringHelper.isNullOrEmpty(email3.getAddressType())
                    ? ByteStrings.decode(new byte[] {}) : email3.getAddressType(), 32930, message);
            setStringProperty(email3.getEmailAddress(), 32931, message);
            String dn = buildCombinedDisplayName(email3);
            setStringProperty(dn, 32928, message);
            setStringProperty(
                    email3.getOriginalDisplayName() != null ? email3.getOriginalDisplayName() : email3.getEmailAddress(),
                    32932, message);
            if (!StringHelper.isNullOrEmpty(email3.getEmailAddress()) && !StringHelper.isNullOrEmpty(email3.getAddressType())
                    && !StringHelper.isNullOrEmpty(dn)) {
                setBinaryProperty(
                        MailHelper.buildEncodedBlob(email3.getEmailAddress(), dn, email3.getAddressType()), 32933, message);
            }
        }

        // Three ids written as unsigned 32-bit values, so the stored property is 12 bytes.
        final IGenericList<Long> list1 = new List<Long>();
        list1.addItem((long) 32896);
        list1.addItem((long) 32912);
        list1.addItem((long) 32928);
        setLongListProperty(list1, 32807, message);

        final IGenericList<Long> list2 = new List<Long>();
        // A single zero value, stored as 4 bytes.
        list2.addItem((long) 0);
        setLongListProperty(list2, 32808, message);

        // Default to email 1
        setLongProperty(1, 32809, message);

        // Primary Fax
        if (primaryFax != null) {
            // Only the fax number uses a direct tag; the other three fax fields go through named
            // properties like the e-mail fields.
            MailHelper.setStringProperty((long) 975372318 + (long) uc, primaryFax.getFaxNumber(), message);
            setStringProperty(primaryFax.getAddressType(), 32946, message);
            setStringProperty(primaryFax.getEmailAddress(), 32947, message);
            setStringProperty(primaryFax.getOriginalDisplayName(), 32948, message);
        }

        // Business Fax
        if (businessFax != null) {
            MailHelper.setStringProperty((long) 975437854 + (long) uc, businessFax.getFaxNumber(), message);
            setStringProperty(businessFax.getAddressType(), 32962, message);
            setStringProperty(businessFax.getEmailAddress(), 32963, message);
            setStringProperty(businessFax.getOriginalDisplayName(), 32964, message);
        }

        // Home Fax
        if (homeFax != null) {
            MailHelper.setStringProperty((long) 975503390 + (long) uc, homeFax.getFaxNumber(), message);
            setStringProperty(homeFax.getAddressType(), 32978, message);
            setStringProperty(homeFax.getEmailAddress(), 32979, message);
            setStringProperty(homeFax.getOriginalDisplayName(), 32980, message);
        }
    }

    /**
     * A null display name gives null; with an address present, name and address go through the
     * format string; otherwise the name is returned alone. Only null is tested here, so an empty
     * name or address still counts as present.
     */
    private String buildDisplayName(MapiContactElectronicAddress address) {
        if (address.getDisplayName() == null) {
            return null;
        }
        if (address.getEmailAddress() != null) {
            return StringHelper.format(
                    ByteStrings.decode(new byte[] {}),
                    new Object[] { address.getDisplayName(), address.getEmailAddress() });
        }

        return address.getDisplayName();
    }

    /**
     * Both name and address empty gives null; if one is empty, the other is returned; if both are
     * set, they are formatted together. For example, an empty name with a set address returns just
     * the address.
     */
    private String buildCombinedDisplayName(MapiContactElectronicAddress address) {
        if (StringHelper.isNullOrEmpty(address.getDisplayName()) && StringHelper.isNullOrEmpty(address.getEmailAddress())) {
            return null;
        }
        if (StringHelper.isNullOrEmpty(address.getDisplayName())) {
            return address.getEmailAddress();
        }
        if (StringHelper.isNullOrEmpty(address.getEmailAddress())) {
            return address.getDisplayName();
        }

        return StringHelper.format(
                ByteStrings.decode(new byte[] {}),
                new Object[] { address.getDisplayName(), address.getEmailAddress() });
    }

    /**
     * Every named string property of this class is written with the same property-set options
     * value.
     */
    private void setStringProperty(String value, int propertyId, MapiMessage message) {
        message.setNamedStringProperty(value, propertyId, KnownPropertySets.PROPERTY_DATA_SETTING_OPTIONS.getValue());
    }

    /**
     * A null blob is skipped, so no empty binary property is created.
     */
    private void setBinaryProperty(byte[] value, int propertyId, MapiMessage message) {
        if (value != null) {
            message.setNamedProperty((131 + 127), value, propertyId, KnownPropertySets.PROPERTY_DATA_SETTING_OPTIONS.getValue());
        }
    }

    /**
     * Each value becomes 4 bytes, appended in list order. An empty list leaves bytes null, and
     * nothing is written.
     */
    private void setLongListProperty(IGenericList<Long> values, int propertyId, MapiMessage message) {
        byte[] bytes = null;
        for (long item : values) {
            bytes = MapiPropertyUtil.concat(bytes, BitConverter.getBytesUInt32(item));
        }

        if (bytes != null) {
            message.setNamedProperty(4099, bytes, propertyId, KnownPropertySets.PROPERTY_DATA_SETTING_OPTIONS.getValue());
        }
    }

    /**
     * The value is written as 8 bytes.
     */
    private void setLongProperty(long value, int propertyId, MapiMessage message) {
        message.setNamedProperty(3, BitConverter.getBytesInt64(value), propertyId, KnownPropertySets.PROPERTY_DATA_SETTING_OPTIONS.getValue());
    }

    /**
     * The order of these three keywords fixes the switch cases in the vCard constructor (business,
     * home, primary). Lookups there use the lowercased type string.
     */
    private static final KeywordLookup faxTypeMap = new KeywordLookup(
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}));
}
