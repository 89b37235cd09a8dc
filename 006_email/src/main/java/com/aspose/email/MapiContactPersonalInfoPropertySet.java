/*
 * Holds a contact's personal details (home pages, notes, IDs, gender, children and similar
 * strings) and converts them between three forms. Either a MAPI message, a raw MAPI property
 * collection or a set of named mail properties fills the fields in one constructor, and nothing
 * else is read or written afterwards. The same fields are then exported on demand: writeProperties
 * emits named mail properties, and writeToMessage stores MAPI properties on a message. All
 * conversion goes through the shared fields, so an export reflects whatever the constructor or
 * later setters left there. No call order is needed beyond building the object before exporting.
 */
package com.aspose.email;

import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * Plain mutable holder: fields are read and written only through the constructors, accessors and
 * the two write methods.
 */
public final class MapiContactPersonalInfoPropertySet {
    /** 
     SpouseName.
     
    */
    private String spouseName;
    /** 
     BusinessHomePage.
     
    */
    private String businessHomePage;
    /** 
     PersonalHomePage.
     
    */
    private String personalHomePage;
    /** 
     Notes.
     
    */
    private String notes;
    /** 
     Language.
     
    */
    private String language;
    /** 
     Location.
     
    */
    private String location;
    /** 
     InstantMessagingAddress.
     
    */
    private String instantMessagingAddress;
    /** 
     OrganizationalIdNumber.
     
    */
    private String organizationalIdNumber;
    /** 
     CustomerId.
     
    */
    private String customerId;
    /** 
     GovernmentIdNumber.
     
    */
    private String governmentIdNumber;
    /** 
     FreeBusyLocation.
     
    */
    private String freeBusyLocation;
    /** 
     Account.
     
    */
    private String account;
    /** 
     Html.
     
    */
    private String html;
    /** 
     FtpSite.
     
    */
    private String ftpSite;
    /** 
     ComputerNetworkName.
     
    */
    private String computerNetworkName;
    /** 
     Gender.
     
    */
    private int gender;
    /** 
     ReferredByName.
     
    */
    private String referredByName;
    /** 
     Children.
     
    */
    private String[] children;
    /** 
     Hobbies.
     
    */
    private String hobbies;
    /** 
     BodyType.
     
    */
    private int bodyType = 0;
    
    /**
     * Leaves every string and the children array null and gender and bodyType at 0, which both
     * write methods treat as nothing to write.
     */
    public MapiContactPersonalInfoPropertySet() {
    }

    /** Initializes a new instance of {@link MapiContactPersonalInfoPropertySet} class from 
     specified {@link MapiMessage} object. */
    MapiContactPersonalInfoPropertySet(MapiMessage message) {
        // Rejects a null message before any property is read.
        Arguments.checkNotNull(message, EncodedStrings.decode(new byte[] {}));

        // Each string field is read by a fixed tag; writeToMessage writes the same tags, raised by
        // one when the store is Unicode.
        hobbies = message.tryGetPropertyString(977469470L);
        spouseName = message.tryGetPropertyString(977797150L);
        language = message.tryGetPropertyString(973864990L);
        personalHomePage = message.tryGetPropertyString(978321438L);
        // The message's body type decides which body form becomes the notes and is kept so the
        // choice is known later.
        bodyType = message.getBodyType();
        // 2 takes the RTF body, 1 the HTML body and 0 the plain body; any other value leaves notes
        // null.
        switch (bodyType) {
            case 2: {
                notes = message.getBodyRtf();
                break;
            }
            case 1: {
                notes = message.getBodyHtml();
                break;
            }
            case 0: {
                notes = message.getBody();
                break;
            }
        }

        location = message.tryGetPropertyString(973930526L);
        // Instant messaging, free/busy location and html are named properties, so their tags are
        // resolved from IDs 0x8062, 0x80B8 and 0x802B, the same IDs writeToMessage uses.
        instantMessagingAddress = message.tryGetPropertyString(message.getNamedPropertyTag(0x8062));
        organizationalIdNumber = message.tryGetPropertyString(974127134L);
        customerId = message.tryGetPropertyString(977928222L);
        governmentIdNumber = message.tryGetPropertyString(973537310L);
        freeBusyLocation = message.tryGetPropertyString(message.getNamedPropertyTag(0x80B8));
        account = message.tryGetPropertyString(973078558L);
        html = message.tryGetPropertyString(message.getNamedPropertyTag(0x802B));
        businessHomePage = message.tryGetPropertyString(978386974L);

        ftpSite = message.tryGetPropertyString(978059294L);
        computerNetworkName = message.tryGetPropertyString(977862686L);
        // readGender keeps only the values 1 and 2 and maps everything else to 0.
        gender = readGender(message);
        referredByName = message.tryGetPropertyString(977731614L);

        // Children are looked up under the 8-bit tag first and then under the tag one higher,
        // matching the Unicode offset used when writing.
        MapiProperty prop = message.getProperties().get_Item(978849822L);
        if (prop == null) {
            prop = message.getProperties().get_Item(978849823L);
        }
        // Children stay null when the property is absent or has no entries; otherwise each
        // multi-value entry is converted with toString into the same position.
        if ((prop != null) && (prop.getMVEntries().size() > 0)) {
            children = new String[prop.getMVEntries().size()];
            for (int i = 0; i < prop.getMVEntries().size(); i++) {
                children[i] = prop.getMVEntries().get_Item(i).toString();
            }
        }
    }

    /**
     * Reads from a bare property collection, and each key is checked with containsKey first, so a
     * missing key leaves its field at the default. Notes and bodyType are never filled here.
     */
    public MapiContactPersonalInfoPropertySet(MapiPropertyCollection properties) {
        if (properties.containsKey(977469470L)) {
            hobbies = properties.get_Item(977469470L).toString();
        }
        if (properties.containsKey(977797150L)) {
            spouseName = properties.get_Item(977797150L).toString();
        }
        if (properties.containsKey(973864990L)) {
            language = properties.get_Item(973864990L).toString();
        }
        if (properties.containsKey(978321438L)) {
            personalHomePage = properties.get_Item(978321438L).toString();
        }
        if (properties.containsKey(973930526L)) {
            location = properties.get_Item(973930526L).toString();
        }
        // Named properties are looked up here by fixed full tags instead of being resolved through
        // a message, since a collection offers no name-to-tag lookup.
        if (properties.containsKey(2153906206L)) {
            instantMessagingAddress = properties.get_Item(2153906206L).toString();
        }
        if (properties.containsKey(974127134L)) {
            organizationalIdNumber = properties.get_Item(974127134L).toString();
        }
        if (properties.containsKey(977928222L)) {
            customerId = properties.get_Item(977928222L).toString();
        }
        if (properties.containsKey(973537310L)) {
            governmentIdNumber = properties.get_Item(973537310L).toString();
        }
        if (properties.containsKey(2161639454L)) {
            freeBusyLocation = properties.get_Item(2161639454L).toString();
        }
        if (properties.containsKey(973078558L)) {
            account = properties.get_Item(973078558L).toString();
        }
        if (properties.containsKey(2150301726L)) {
            html = properties.get_Item(2150301726L).toString();
        }
        if (properties.containsKey(978386974L)) {
            businessHomePage = properties.get_Item(978386974L).toString();
        }

        if (properties.containsKey(978059294L)) {
            ftpSite = properties.get_Item(978059294L).toString();
        }
        if (properties.containsKey(977862686L)) {
            computerNetworkName = properties.get_Item(977862686L).toString();
        }
        // Gender is taken as a short with no range check, unlike readGender, so any stored value
        // is kept as is.
        if (properties.containsKey(978124802L)) {
            gender = properties.get_Item(978124802L).getShort();
        }
        if (properties.containsKey(977731614L)) {
            referredByName = properties.get_Item(977731614L).toString();
        }

        MapiProperty prop;
        // Only the 8-bit children tag is tried here, with no Unicode fallback; the null check
        // covers an absent tag.
        if (((prop = properties.get_Item(978849822L)) != null) && (prop.getMVEntries().size() > 0)) {
            children = new String[prop.getMVEntries().size()];
            for (int i = 0; i < prop.getMVEntries().size(); i++) {
                children[i] = prop.getMVEntries().get_Item(i).toString();
            }
        }
    }

    /** Initializes a new instance of {@link MapiContactPersonalInfoPropertySet} class from 
     specified {@link MailProperties} object. */
    MapiContactPersonalInfoPropertySet(MailProperties properties) {
        if (properties.contains(EncodedStrings.decode(new byte[] {}))) {
            setHobbies(properties.get(EncodedStrings.decode(new byte[] {})).getDecodedValue());
        }
        // Second candidate name for hobbies; when both are present this value wins.
        if (properties.contains(EncodedStrings.decode(new byte[] {}))) {
            setHobbies(properties.get(EncodedStrings.decode(new byte[] {})).getDecodedValue());
        }
        // Four candidate names for the spouse name follow; the last one present decides the value.
        if (properties.contains(EncodedStrings.decode(new byte[] {}))) {
            setSpouseName(properties.get(EncodedStrings.decode(new byte[] {})).getDecodedValue());
        }
        if (properties.contains(EncodedStrings.decode(new byte[] {}))) {
            setSpouseName(properties.get(EncodedStrings.decode(new byte[] {})).getDecodedValue());
        }
        if (properties.contains(EncodedStrings.decode(new byte[] {}))) {
            setSpouseName(properties.get(EncodedStrings.decode(new byte[] {})).getDecodedValue());
        }
        if (properties.contains(EncodedStrings.decode(new byte[] {}))) {
            setSpouseName(properties.get(EncodedStrings.decode(new byte[] {})).getDecodedValue());
        }

        if (properties.contains(EncodedStrings.decode(new byte[] {}))) {
            // The notes value passes through six replacements, innermost first: one sequence is
            // removed, one becomes the platform newline, and four others become '.', ',', ':' and
            // ';'. Reordering them can change the result when sequences overlap.
            setNotes(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace(com.aspose.ms.System.StringHelper.replace(properties.get(EncodedStrings.decode(new byte[] {})).getDecodedValue(), EncodedStrings.decode(new byte[] {}), com.aspose.ms.System.StringHelper.EMPTY), EncodedStrings.decode(new byte[] {}), com.aspose.email.internal.text.EnvironmentHelper.getNewLine()), EncodedStrings.decode(new byte[] {}), "."), EncodedStrings.decode(new byte[] {}), ","), EncodedStrings.decode(new byte[] {}), ":"), EncodedStrings.decode(new byte[] {}), ";"));
        }

        if (properties.contains(EncodedStrings.decode(new byte[] {}))) {
            setInstantMessagingAddress(properties.get(EncodedStrings.decode(new byte[] {})).getDecodedValue());
        }

        // A second name for the instant messaging address overrides the first when both exist.
        if (properties.contains(EncodedStrings.decode(new byte[] {}))) {
            setInstantMessagingAddress(properties.get(EncodedStrings.decode(new byte[] {})).getDecodedValue());
        }

        // A present gender property always sets a non-zero gender: a match under the given
        // comparison mode gives 2, and any other value gives 1.
        if (properties.contains(EncodedStrings.decode(new byte[] {}))) {
            if (com.aspose.ms.System.StringHelper.areEqual((properties.get(EncodedStrings.decode(new byte[] {})).getDecodedValue()), EncodedStrings.decode(new byte[] {}), (short) 5)) {
                setGender(2);
            } else {
                setGender(1);
            }
        }
        // Every property under the home page name is examined, and a null result means none exist.
        MailProperty[] hps = properties.getAll(EncodedStrings.decode(new byte[] {}));
        if (hps != null) {
            for (MailProperty property : hps) {
                // Properties without parameters are skipped entirely, so they cannot even fill an
                // untyped slot.
                if (property.getParameters() != null) {
                    boolean isBiz = false;
                    boolean isPersonal = false;
                    // Each type is lowercased invariantly and located in homePageLookup, where
                    // position 0 marks business and position 1 marks personal. A property typed as
                    // both sets both pages to the same value.
                    for (String type : MailPropertyTypes.getTypes(property)) {
                        switch (homePageLookup.indexOf(com.aspose.ms.System.StringHelper.toLowerInvariant(type))) {
                            case 1:
                                isPersonal = true;
                                break;
                            case 0:
                                isBiz = true;
                                break;
                            default:
                                break;
                        }
                    }

                    if (isPersonal) {
                        setPersonalHomePage(property.getDecodedValue());
                    }

                    if (isBiz) {
                        setBusinessHomePage(property.getDecodedValue());
                    }

                    // An untyped home page fills the business slot first.
                    if (!isBiz && !isPersonal) {
                        // Worked case: untyped values A, B and C in that order give business A and
                        // personal B, and then C overwrites personal to C.
                        if (com.aspose.ms.System.StringHelper.isNullOrEmpty((getBusinessHomePage()))) {
                            setBusinessHomePage(property.getDecodedValue());
                        } else {
                            setPersonalHomePage(property.getDecodedValue());
                        }
                    }
                }
            }
        }
    }

    /** 
        This element contains the name of the spouse of the contact.
     */
    public final String getSpouseName() {
        return spouseName;
    }

    public final void setSpouseName(String value) {
        spouseName = value;
    }

    /** 
        This element contains the Uniform Resource Locator (URL) for the personal Web page associated with the contact.
     */
    public final String getPersonalHomePage() {
        return personalHomePage;
    }

    public final void setPersonalHomePage(String value) {
        personalHomePage = value;
    }

    /** 
     This element contains the language that
     the contact speaks.
     
    */
    public final String getLanguage() {
        return language;
    }

    public final void setLanguage(String value) {
        language = value;
    }

    /** 
     This element contains a note about the specific resource associated with the contact.
     
    */
    public final String getNotes() {
        // Depending on bodyType at load time, this text can be RTF, HTML or plain; it is not
        // converted between forms.
        return notes;
    }

    public final void setNotes(String value) {
        notes = value;
    }
    
    /** 
     BodyType
     
    */
    final int getBodyType()
    {
        // Package-private; only the MAPI message constructor assigns it, and neither write method
        // exports it.
        return bodyType;
    }
    final void setBodyType(int value)
    {
        bodyType = value;
    }

    /** 
     Hobbies
     
    */
    public final String getHobbies()
    {
        return hobbies;
    }
    
    public final void setHobbies(String value)
    {
        hobbies = value;
    }

    /** 
     This element contains the physical location associated with the
     contact.
     
    */
    public final String getLocation() {
        return location;
    }

    public final void setLocation(String value) {
        location = value;
    }

    /** 
     This element
     contains Instant Messaging (IM) address for the contact.
     
    */
    public final String getInstantMessagingAddress() {
        return instantMessagingAddress;
    }

    public final void setInstantMessagingAddress(String value) {
        instantMessagingAddress = value;
    }

    /** 
     This element contains the string used by an organization to refer to or identify the contact.
     
    */
    public final String getOrganizationalIdNumber() {
        return organizationalIdNumber;
    }

    public final void setOrganizationalIdNumber(String value) {
        organizationalIdNumber = value;
    }

    /** 
     This field contains the
     customer identifier of the contact.
     
    */
    public final String getCustomerId() {
        return customerId;
    }

    public final void setCustomerId(String value) {
        customerId = value;
    }

    /** 
     This field contains the government person identifier for the contact.
     
    */
    public final String getGovernmentIdNumber() {
        return governmentIdNumber;
    }

    public final void setGovernmentIdNumber(String value) {
        governmentIdNumber = value;
    }

    /** 
        This field contains the location of the free busy
        information for the address item.
     */
    public final String getFreeBusyLocation() {
        return freeBusyLocation;
    }

    public final void setFreeBusyLocation(String value) {
        freeBusyLocation = value;
    }

    /** 
        This field contains an account entry associated
        with the contact.
     */
    public final String getAccount() {
        return account;
    }

    public final void setAccount(String value) {
        account = value;
    }

    /** 
        This field indicates whether the preference is
        to receive mailing in an HTML format.
     */
    public final String getHtml() {
        return html;
    }

    public final void setHtml(String value) {
        html = value;
    }

    /** 
        This field contains the business Url associated with the contact.
     */
    public final String getBusinessHomePage() {
        return businessHomePage;
    }

    public final void setBusinessHomePage(String value) {
        businessHomePage = value;
    }

    /** 
        This element contains the ftp site associated with the contact.
     */
    public final String getFtpSite() {
        return ftpSite;
    }

    public final void setFtpSite(String value) {
        ftpSite = value;
    }

    /** 
        This field contains information about the 
        network name of the contact's computer, if known.
     */
    public final String getComputerNetworkName() {
        return computerNetworkName;
    }

    public final void setComputerNetworkName(String value) {
        computerNetworkName = value;
    }

    /** 
        This field contains information about the 
        gender of the contact, if known.
     */
    public final int getGender() {
        // 0 means unknown; writeToMessage stores only 1 or 2 and writeProperties skips 0.
        return gender;
    }

    public final void setGender(int value) {
        gender = value;
    }

    /** 
        This field contains the name of the person who
        referred the contact.
     */
    public final String getReferredByName() {
        return referredByName;
    }

    public final void setReferredByName(String value) {
        referredByName = value;
    }

    /** 
        This field contains the names of the children 
        of the contact.
     */
    public final String[] getChildren() {
        // Returns the stored array itself, so changes a caller makes to its elements show up in
        // later writes.
        return children;
    }

    public final void setChildren(String[] value) {
        // Stores the given array reference; null or empty means writeToMessage writes no children
        // property.
        children = value;
    }

    
    /** 
     Write properties.
     
     @param properties Mail properties.
    */
    final void writeProperties(MailProperties properties) {
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty((getInstantMessagingAddress()))) {
            MailProperty property = new MailProperty();
            property.setName(EncodedStrings.decode(new byte[] {}));
            property.setDecodedValue(getInstantMessagingAddress());
            properties.addItem(property);
        }

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty((getPersonalHomePage()))) {
            MailProperty property = new MailProperty();
            // Both home page entries also receive a group, unlike the other properties written
            // here.
            property.setName(EncodedStrings.decode(new byte[] {}));
            property.setGroup(EncodedStrings.decode(new byte[] {}));
            property.setDecodedValue(getPersonalHomePage());
            properties.addItem(property);
        }
        
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty((getBusinessHomePage()))) {
            MailProperty property = new MailProperty();
            property.setName(EncodedStrings.decode(new byte[] {}));
            property.setGroup(EncodedStrings.decode(new byte[] {}));
            property.setDecodedValue(getBusinessHomePage());
            properties.addItem(property);
        }

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty((getSpouseName()))) {
            MailProperty property = new MailProperty();
            property.setName(EncodedStrings.decode(new byte[] {}));
            property.setDecodedValue(getSpouseName());
            properties.addItem(property);
        }

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty((getHobbies()))) {
            MailProperty property = new MailProperty();
            property.setName(EncodedStrings.decode(new byte[] {}));
            property.setDecodedValue(getHobbies());
            properties.addItem(property);
        }

        if (getGender() != 0) {
            MailProperty property = new MailProperty();
            property.setName(EncodedStrings.decode(new byte[] {}));
            // Gender is written as the MapiContactGender name for its number, and only when it is
            // non-zero.
            property.setDecodedValue(EnumExtensions.toString(MapiContactGender.class, getGender()));
            properties.addItem(property);
        }

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty((getFreeBusyLocation()))) {
            MailProperty property = new MailProperty();
            property.setName(EncodedStrings.decode(new byte[] {}));
            property.setDecodedValue(getFreeBusyLocation());
            properties.addItem(property);
        }

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty((getNotes()))) {
            MailProperty property = new MailProperty();
            property.setName(EncodedStrings.decode(new byte[] {}));
            // Notes is the only property given an explicit encoding, and that encoding is set
            // before its value is assigned.
            property.setEncoding(0);
            property.setDecodedValue(getNotes());
            properties.addItem(property);
        }
    }

    /** 
     Write to message.
     
     @param message Message.
    */
    final void writeToMessage(MapiMessage message) {
        Arguments.checkNotNull(message, EncodedStrings.decode(new byte[] {}));
        com.aspose.email.internal.text.TextEncoding encodingHelper = message.getTextEncoding();
        // The store's Unicode capability selects both the tag offset and the named-property type
        // below.
        boolean isUnicode = message.isStoreUnicodeOk();
        // Unicode string tags are one above their 8-bit counterparts.
        int startIndex = isUnicode ? 1 : 0;
        
        // Example: in a Unicode store, tag 977469470 becomes 977469471; otherwise it stays
        // unchanged. The other string tags follow the same rule.
        MapiPropertyWriter.setString(977469470L + startIndex, hobbies, message);
        MapiPropertyWriter.setString(977797150L + startIndex, spouseName, message);
        MapiPropertyWriter.setString(973864990L + startIndex, language, message);
        MapiPropertyWriter.setString(978321438L + startIndex, personalHomePage, message);
        MapiPropertyWriter.setString(973930526L + startIndex, location, message);
        MapiPropertyWriter.setString(977862686L + startIndex, computerNetworkName, message);
        MapiPropertyWriter.setString(973078558L + startIndex, account, message);
        MapiPropertyWriter.setString(978386974L + startIndex, businessHomePage, message);
        MapiPropertyWriter.setString(978059294L + startIndex, ftpSite, message);
        MapiPropertyWriter.setString(977731614L + startIndex, referredByName, message);
        MapiPropertyWriter.setString(974127134L + startIndex, organizationalIdNumber, message);
        MapiPropertyWriter.setString(977928222L + startIndex, customerId, message);
        MapiPropertyWriter.setString(973537310L + startIndex, governmentIdNumber, message);
        // Named string properties use type 31 in Unicode stores and 30 otherwise, the same
        // one-apart pattern as startIndex.
        int tagType = isUnicode ? 31 : 30;
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty((instantMessagingAddress))) {
            // Written only when non-empty, as bytes in the message's text encoding, under ID
            // 0x8062 in the address property set. The MAPI message constructor reads from that
            // same ID.
            message.setNamedProperty(tagType, encodingHelper.getBytes(instantMessagingAddress), 0x8062L, PropertySetIds.ADDRESS.getValue());
        }

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty((freeBusyLocation))) {
            message.setNamedProperty(tagType, encodingHelper.getBytes(freeBusyLocation), 0x80B8L, PropertySetIds.ADDRESS.getValue());
        }
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty((html))) {
            message.setNamedProperty(tagType, encodingHelper.getBytes(html), 0x802BL, PropertySetIds.ADDRESS.getValue());
        }
        // Only 1 and 2 are written, so a gender of 0 or any other value leaves the message's
        // existing gender property untouched.
        if (gender == 2) {
            message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 2L));
        } else if (gender == 1) {
            message.setProperty(MapiProperty.createMapiPropertyFromLong(978124802L, 1L));
        }
        // A null or empty array writes nothing; otherwise the names are copied into a list in
        // array order.
        if ((children != null) && (children.length > 0)) {
            IGenericList<String> mvEntries = new List<String>();
            for (String child : children) {
                mvEntries.addItem(child);
            }

            // The children tag takes the same Unicode offset, which is why the reading constructor
            // checks both the base tag and the tag one higher.
            message.setProperty(new MapiProperty(978849822L + startIndex, mvEntries));
        }
    }

    /**
     * Returns 1 or 2 only when the integer property exists and holds exactly that value; for
     * example, a stored 3 or a missing property gives 0.
     */
    private int readGender(MapiMessage message) {
        int gender;
        int[] valueHolder = new int[1];
        boolean currentValue = message.tryGetPropertyInt32(978124802L, valueHolder);
        gender = valueHolder[0];
        if (currentValue && gender == 1) {
            return 1;
        }

        if (currentValue && gender == 2) {
            return 2;
        }

        return 0;
    }

    /**
     * Shared two-entry lookup whose positions drive the home page switch: index 0 means business
     * and index 1 means personal. Any type not found yields neither.
     */
    private static final com.aspose.email.internal.runtime.StringSwitchMap homePageLookup = new com.aspose.email.internal.runtime.StringSwitchMap(EncodedStrings.decode(new byte[] {}), EncodedStrings.decode(new byte[] {}));
}
