/*
 * Converts one contact held in a single source form into the other contact forms: a Contact
 * object, a MapiContact, a vCard stream, a vCard property list and, for a MAPI reader, a
 * MapiMessage. Each constructor except the parameterless one stores its source in its own field
 * and sets the source-kind code in index. Every to* method switches on that code to choose a path,
 * and several paths first build an intermediate Contact and then convert it again. Structured item
 * sources are walked with scoped selectors and keyword lookups in convertRecord, and MAPI reader
 * input is walked node by node in readMessage and readEmailAddresses. toVCard writes a
 * MapiContact's property groups in a fixed order into an in-memory stream.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.formats.ContactItemSource;
import com.aspose.email.internal.formats.MapiReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.vcard.VCardWriter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Helper class to transform one type of contact to another.

class ContactConverter {
    /**
     * Source-kind code that the switch in every conversion method reads. The constructors set 0,
     * 2, 3, 4, 5, 6 or 7, and no shown constructor sets 1. With the parameterless constructor it
     * stays at its default of 0, so the instance is handled as if it were Contact-backed.
     */
    protected int index;
    /**
     * Record elements used when index is 2. readContact and buildContact read them again on every
     * conversion call, so each call re-reads the elements.
     */
    protected Iterable items;
    /**
     * Contact used when index is 0. toContact returns this reference itself, not a new object.
     */
    protected Contact contact;
    /**
     * MapiContact used when index is 3. toMapiContact returns it as is, and toStream writes it out
     * through toVCard.
     */
    protected MapiContact mapiContact;
    /**
     * vCard property list used when index is 4. It is parsed once in the Stream constructor, and
     * later conversions start from this parsed list, not from the stream.
     */
    protected VCardPropertyList contactData;
    /**
     * Item source used when index is 5. convertRecord turns it into a Contact each time it is
     * needed.
     */
    protected ContactItemSource itemSource;
    /**
     * Flat string fields used when index is 6. convertFlat maps them onto a new Contact on each
     * call.
     */
    protected ExchangeStringFields context;
    /// <summary>
    /// Initializes a new instance of the <see cref="ContactConverter"/> class.

    public ContactConverter() {
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ContactConverter"/> class.
    /// <param name="elements">The Contact record elements.</param>

    public ContactConverter(Iterable elements, int i) {
        // Every source-taking constructor except the MapiReader one rejects null here, so the
        // chosen source field is non-null whenever its index value is set.
        if (elements == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        // Index 2 sends later conversions through readContact(items) or buildContact(items).
        index = 2;
        this.items = elements;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ContactConverter"/> class from an item source.
    /// <param name="record">The contact data.</param>

    public ContactConverter(ContactItemSource record, boolean flag) {
        if (record == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        // Index 5 makes every conversion go through convertRecord first. toMapiContact then
        // converts that Contact a second time.
        index = 5;
        this.itemSource = record;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ContactConverter"/> class from Contact instance.
    /// <param name="contact">The contact object.</param>

    public ContactConverter(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        // Index 0 means toContact returns this exact instance, while toMapiContact, toStream and
        // toContactRecord derive new objects from it.
        index = 0;
        this.contact = contact;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ContactConverter"/> class from in stream as VCard.
    /// <param name="vCardFromStream">VCard format file stream.</param>

    public ContactConverter(Stream vCardFromStream) {
        if (vCardFromStream == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        index = 4;
        // The stream is consumed once, here, by VCardFile.read. Only the parsed property list is
        // kept, and the stream reference is not stored.
        contactData = VCardFile.read(vCardFromStream);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ContactConverter"/> class from MapiContact instance.
    /// <param name="mapiContact">The MapiContact object.</param>

    public ContactConverter(MapiContact mapiContact) {
        if (mapiContact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        // Index 3 lets toMapiContact hand back the same object, and toStream writes it through
        // toVCard without building a Contact.
        index = 3;
        this.mapiContact = mapiContact;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ContactConverter"/> class from ExchangeStringFields instance.
    /// <param name="contollerImpl">The data source object.</param>

    public ContactConverter(ExchangeStringFields contollerImpl) {
        if (contollerImpl == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        // Index 6 routes conversions through convertFlat, which copies only a fixed set of the
        // string fields.
        index = 6;
        this.context = contollerImpl;
    }

    /**
     * Reader for index 7. It stays null unless the MapiReader constructor sets it, and readMessage
     * returns null when it is null.
     */
    protected MapiReader messageStore = null;

    /**
     * Unlike the other source constructors, this one has no null check. A null reader is only
     * noticed in readMessage, which then returns null.
     */
    public ContactConverter(MapiReader reader) {
        index = 7;
        messageStore = reader;
    }

    /**
     * Returns the contact as a Contact object. Index 0 returns the stored instance, and the other
     * supported codes build a fresh Contact from their source. Index 1 throws
     * NotImplementedException, and any value with no case, including 7, reaches the default branch
     * and throws AsposeArgumentOutOfRangeException carrying the index value.
     */
    Contact toContact() {
        switch (index) {
            case 0:
                return contact;
            case 1:
                throw new NotImplementedException();
            case 2:
                return readContact(items);
            case 3:
                return readContact(mapiContact);
            case 4:
                return parseContact(contactData);
            case 5:
                return convertRecord(itemSource);
            case 6:
                return convertFlat(this.context);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.index));
        }
    }

    /**
     * Returns the contact as a MapiContact. Index 3 returns the stored object, index 5 converts
     * item source to Contact and then to MapiContact, and index 7 reads a MapiMessage from the
     * reader. Index 1 and unknown codes throw, as in toContact.
     */
    MapiContact toMapiContact() {
        switch (index) {
            case 0:
                return toMapiContact(contact);
            case 1:
                throw new NotImplementedException();
            case 2:
                return buildContact(items);
            case 3:
                return mapiContact;
            case 4:
                return buildContact(contactData);
            case 5:
                return toMapiContact(convertRecord(itemSource));
            case 6:
                return fromContactDataSource(this.context);
            case 7:
                // readMessage returns a MapiMessage, and toMapiMessageItem produces the typed item
                // from it. The cast needs that item to be a MapiContact at run time, otherwise
                // Java raises ClassCastException.
                return (MapiContact)readMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.index));
        }
    }

    /**
     * Only a reader-backed converter (index 7) can return the raw MapiMessage. Every other code
     * throws NotImplementedException.
     */
    MapiMessage getMessage() {
        switch (index) {
            case 7:
                return readMessage();

            default:
                throw new NotImplementedException();
        }
    }

    /// <summary>
    /// Reads a contact record from the reader into a new <see cref="MapiMessage"/>.
    /// <returns>A MapiMessage instance, or null if the reader is not at a contact record.

    private MapiMessage readMessage() {
        MapiMessage contact;
        // No reader was supplied, so there is nothing to read.
        if (messageStore == null) {
            return null;
        }
        // Current position should be at the start of the contact record.
        if (messageStore.getNodeType() != 1
            || messageStore.getDepth() != 0
            || !StringDecoder.decode(new byte[]{}).equals(messageStore.getLocalName())) {
            // The reader must sit on a node of type 1 at depth 0 whose local name matches the
            // expected record name. Otherwise the method returns null and leaves the reader where
            // it is.
            return null;
        }
        // Creates the message that will collect the properties. Its message class is set at once,
        // so properties added later belong to a message that already has a class.
        contact = new MapiMessage(1);
        contact.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));


        // Advances through the record's descendants. The loop stops when the reader runs out or
        // when depth falls back to 0, which is where the record ends. Nodes of other types are
        // skipped, so only type-1 nodes at any depth below the record are matched by name.
        while (messageStore.read() && messageStore.getDepth() > 0) {
            if (messageStore.getNodeType() != 1) {
                continue;
            }

            // propertyIds turns the local name into an int code. Codes with no case fall to the
            // default branch, so unknown names are ignored, not rejected.
            switch (propertyIds.lookup(messageStore.getLocalName())) {
                case 4: // WEDDING_ANNIVERSARY
                {
                    DateTime date;
                    // The date comes from the field reader. Clone stores a copy of it in the
                    // property, not the instance that was read.
                    date = ContactFieldReader.readDateTime(messageStore);

                    contact.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, date.Clone());
                    break;
                }
                case 5: // ASSISTANT_TELEPHONE
                    contact.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, ContactFieldReader.readString(messageStore));
                    break;

                case 8: // BUSINESS_FAX
                    contact.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, ContactFieldReader.readString(messageStore));
                    break;
                case 9: // BUSINESS_HOME_PAGE
                    contact.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, ContactFieldReader.readString(messageStore));
                    break;
                case 10: // BUSINESS_2_TELEPHONE
                    contact.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, ContactFieldReader.readString(messageStore));
                    break;
                case 14: // BIRTHDAY
                    contact.setProperty(KnownPropertyList.BIRTHDAY, ContactFieldReader.readDateTime(messageStore).Clone());
                    break;

                case 15:
                    // Codes 15, 19, 22, 23 and 25 write through setStringProperty with a numeric
                    // property tag, not through a KnownPropertyList descriptor. Each code has its
                    // own tag.
                    MapiPropertyHelper.setStringProperty(975634463L, ContactFieldReader.readString(messageStore), contact);
                    break;

                case 16: // COMPANY_NAME
                    contact.setProperty(KnownPropertyList.COMPANY_NAME, ContactFieldReader.readString(messageStore));
                    break;

                case 18: // MOBILE_TELEPHONE
                    contact.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, ContactFieldReader.readString(messageStore));
                    break;
                case 19:
                    MapiPropertyHelper.setStringProperty(975568927L, ContactFieldReader.readString(messageStore), contact);
                    break;

                case 20: // DEPARTMENT_NAME
                    contact.setProperty(KnownPropertyList.DEPARTMENT_NAME, ContactFieldReader.readString(messageStore));
                    break;

                case 21: // LOCATION
                    contact.setProperty(KnownPropertyList.OFFICE_LOCATION, ContactFieldReader.readString(messageStore));
                    break;
                case 22:
                    MapiPropertyHelper.setStringProperty(975699999L, ContactFieldReader.readString(messageStore), contact);
                    break;
                case 23:
                    MapiPropertyHelper.setStringProperty(975765535L, ContactFieldReader.readString(messageStore), contact);
                    break;
                case 24: // JOB_TITLE
                    contact.setProperty(KnownPropertyList.TITLE, ContactFieldReader.readString(messageStore));
                    break;
                case 25:
                    MapiPropertyHelper.setStringProperty(975831071L, ContactFieldReader.readString(messageStore), contact);
                    break;
                case 29: // DISPLAY_NAME
                {
                    String dplayName;
                    // The display name is read once and stored under two properties, so the
                    // message subject always equals the display name taken from the record.
                    dplayName = ContactFieldReader.readString(messageStore);
                    contact.setProperty(KnownPropertyList.DISPLAY_NAME, dplayName);
                    contact.setProperty(KnownPropertyList.TAG_SUBJECT, dplayName);
                    break;
                }
                case 30: // EMAIL_1 
                case 31: // EMAIL_2 
                case 32: // EMAIL_3 
                    // The three email codes share one handler. readEmailAddresses looks up the
                    // current local name again to choose slot 1, 2 or 3, and then moves the reader
                    // through the entry's child nodes itself. The outer loop resumes from wherever
                    // that handler leaves the reader.
                    readEmailAddresses(messageStore, contact);
                    break;

                case 33: // FIRST_NAME
                    contact.setProperty(KnownPropertyList.GIVEN_NAME, ContactFieldReader.readString(messageStore));
                    break;
                case 34: // LAST_NAME
                    contact.setProperty(KnownPropertyList.SURNAME, ContactFieldReader.readString(messageStore));
                    break;
                case 35: // LAST_MODIFICATION_DATE
                    DateTime timt;
                    // The parsed time is cloned before the test, so the value compared and the
                    // value stored are the same copy.
                    timt = ContactFieldReader.readDateTime(messageStore).Clone();
                    // DateTime.MinValue counts as no date, so the modification time is stored only
                    // for a real value.
                    if (DateTime.op_Inequality(timt, DateTime.MinValue)) {
                        contact.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, timt.Clone());
                    }
                    break;
                case 36: // NOTE
                    // The note text becomes the message body, with body format code 1, and is not
                    // stored as a separate property.
                    contact.setBodyContent(ContactFieldReader.readString(messageStore), 1);
                    break;
                case 41: // HOME_ADDRESS_CITY
                    contact.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, ContactFieldReader.readString(messageStore));
                    break;
                case 42: // HOME_ADDRESS_COUNTRY
                    contact.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, ContactFieldReader.readString(messageStore));
                    break;
                case 43: // HOME_ADDRESS_STATE
                    contact.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, ContactFieldReader.readString(messageStore));
                    break;
                case 44: // HOME_ADDRESS_STREET
                    contact.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, ContactFieldReader.readString(messageStore));
                    break;
                case 45: // HOME_ADDRESS_ZIP
                    contact.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, ContactFieldReader.readString(messageStore));
                    break;

                case 61: // HOME_FAX
                    contact.setProperty(KnownPropertyList.HOME_FAX_NUMBER, ContactFieldReader.readString(messageStore));
                    break;
                case 62: // HOME_TELEPHONE
                    contact.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, ContactFieldReader.readString(messageStore));
                    break;
                case 63: // HOME_2_TELEPHONE
                    contact.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, ContactFieldReader.readString(messageStore));
                    break;
                case 66: // MIDDLE_NAME
                    contact.setProperty(KnownPropertyList.MIDDLE_NAME, ContactFieldReader.readString(messageStore));
                    break;
                case 67: // NICKNAME
                    contact.setProperty(KnownPropertyList.NICKNAME, ContactFieldReader.readString(messageStore));
                    break;

                case 68: // OTHER_ADDRESS_CITY
                    contact.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, ContactFieldReader.readString(messageStore));
                    break;
                case 69: // OTHER_ADDRESS_COUNTRY
                    contact.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, ContactFieldReader.readString(messageStore));
                    break;
                case 71: // OTHER_TELEPHONE
                    contact.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, ContactFieldReader.readString(messageStore));
                    break;
                case 72: // OTHER_ADDRESS_STATE
                    contact.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, ContactFieldReader.readString(messageStore));
                    break;
                case 73: // OTHER_ADDRESS_STREET
                    contact.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, ContactFieldReader.readString(messageStore));
                    break;
                case 74: // OTHER_ADDRESS_ZIP
                    contact.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, ContactFieldReader.readString(messageStore));
                    break;

                case 75: // PAGER_TELEPHONE
                    contact.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, ContactFieldReader.readString(messageStore));
                    break;
                case 76: // RADIO_TELEPHONE
                    contact.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, ContactFieldReader.readString(messageStore));
                    break;
                case 78: // SPOUSE_NAME
                    contact.setProperty(KnownPropertyList.SPOUSE_NAME, ContactFieldReader.readString(messageStore));
                    break;
                case 79:
                    // Code 79 fills the name prefix property, as in a title placed before the
                    // name.
                    contact.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, ContactFieldReader.readString(messageStore));
                    break;
                case 84: // COMPANY_MAIN_TELEPHONE
                    contact.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, ContactFieldReader.readString(messageStore));
                    break;
                default:
                    break;
            }
        }
        // Returns the message with whatever recognised properties were found. A record with no
        // recognised children still yields a message that has only its message class set.
        return contact;
    }
    /**
     * Static lookup shared by all instances. It turns element names and attribute values into the
     * int codes that readMessage and readEmailAddresses switch on.
     */
    private static final ValueMapper propertyIds;
    /**
     * Reads one email slot. The code of the current element (30, 31 or 32) selects the address,
     * display name, address type and original entry id descriptors for slot 1, 2 or 3. Each later
     * child at depth 2 that has attributes is one entry, and three named attributes supply its
     * address type, display name and address. All entries write to the same slot descriptors, so
     * when several entries carry an address, the last one wins.
     */
    private void readEmailAddresses(MapiReader lineReader, MapiMessage contact2) {
        String emailname = null;
        String dsplaynameemail = null;
        String emailprop = null;
        PidLidPropertyDescriptor captionemailaddress;
        captionemailaddress = null;
        PidLidPropertyDescriptor captiondisplayname;
        captiondisplayname = null;
        PidLidPropertyDescriptor captionemailformat;
        captionemailformat = null;
        PidLidPropertyDescriptor captionemailentryid;
        captionemailentryid = null;
        switch (propertyIds.lookup(lineReader.getLocalName())) {
            case 30:
                captionemailaddress = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
                captiondisplayname = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
                captionemailformat = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
                captionemailentryid = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
                break;

            case 31:
                captionemailaddress = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
                captiondisplayname = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
                captionemailformat = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
                captionemailentryid = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
                break;

            case 32:
                captionemailaddress = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
                captiondisplayname = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
                captionemailformat = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
                captionemailentryid = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
                break;

            default:
                break;
        }
        // Reads children only while they sit at depth 2, directly under the email element. The
        // first node at any other depth ends the loop.
        while (lineReader.read() && lineReader.getDepth() == 2) {
            if (lineReader.getNodeType() != 1) {
                continue;
            }

            // Nodes without attributes cannot hold an address, so they are skipped.
            if (lineReader.getAttributeCount() <= 0) continue;
            // The three values are reset for each entry, so one entry's attributes never carry
            // over to the next.
            emailname = null;
            dsplaynameemail = null;
            emailprop = null;
            if (lineReader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                switch (propertyIds.lookup(lineReader.getValue())) {
                    // Code 85 selects a fixed address-type string. Any other value of this
                    // attribute gives the empty string, which is still non-null, so the type and
                    // entry-id properties are written for it as well.
                    case 85: {
                        emailname = StringDecoder.decode(new byte[]{});
                        break;
                    }
                    default: {
                        emailname = "";
                        break;
                    }
                }
            }
            if (lineReader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                // This attribute's value is used as the display name when present.
                emailprop = lineReader.getValue();
            }
            if (lineReader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                // This attribute's value is stored as the email address. Its presence is the test
                // for whether the entry is written at all.
                dsplaynameemail = lineReader.getValue();
            }
            // Entries without an address are skipped
            if (dsplaynameemail != null) {
                contact2.setProperty(captionemailaddress, dsplaynameemail);
                contact2.setProperty(captiondisplayname, emailprop != null ? emailprop : dsplaynameemail);
                if (emailname != null) {
                    // The address type and entry id are written only when the type attribute was
                    // present. An entry with an address but no type sets just the address and
                    // display name.
                    contact2.setProperty(captionemailformat, emailname);
                    // The original entry id is built as bytes from the address, the display name
                    // (with the same fallback as above) and the address type, so it always matches
                    // the values stored just before it.
                    contact2.setProperty(captionemailentryid, MapiPropertyHelper.buildRecordBytes(dsplaynameemail, emailprop != null ? emailprop : dsplaynameemail, emailname));
                }
            }
        }

    }

    /**
     * Returns the contact as a vCard stream. Index 3 writes the MapiContact directly through
     * toVCard. Every other supported code first obtains a Contact and serialises it with
     * writeContact, so index 4 re-serialises its parsed property list by way of a Contact.
     */
    Stream toStream() {
        switch (index) {
            case 0: // Contact
                return writeContact(contact);
            case 1:
                throw new NotImplementedException();
            case 2:
                return writeContact(readContact(items));
            case 3: // MapiContact
                return toVCard(mapiContact);
            case 4:
                return writeContact(parseContact(contactData));
            case 5:
                return writeContact(convertRecord(itemSource));
            case 6:
                return writeContact(convertFlat(this.context));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.index));
        }
    }

    /**
     * Returns the contact as a vCard property list. Index 4 returns the stored parsed list itself,
     * so changes a caller makes to it are seen by later calls on this converter. Index 3 uses
     * toVCardPropertyList, and the other codes go through a Contact and createVCardProperties.
     */
    VCardPropertyList toContactRecord() {
        switch (index) {
            case 0: // Contact
                return createVCardProperties(contact);
            case 1:
                throw new NotImplementedException();
            case 2:
                return createVCardProperties(readContact(items));
            case 3: // MapiContact
                return toVCardPropertyList(mapiContact);
            case 4:
                return contactData;
            case 5:
                return createVCardProperties(convertRecord(itemSource));
            case 6:
                return createVCardProperties(convertFlat(this.context));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.index));
        }
    }

    /**
     * Root property of the item source being converted. convertRecord overwrites it on each call.
     */
    private com.aspose.email.internal.document.CalendarProperty cardProperty;
    /**
     * Prefix scope used by every selector call in convertRecord. It is rebuilt on each call, so
     * two conversions running at once on one instance would replace each other's scope and root.
     */
    private com.aspose.email.internal.document.PropertySetScope propertyScope;

    /**
     * Builds a Contact from a structured item source. It first prepares the scope and root
     * property, then fills sections in order: emails, postal addresses, phones, URLs, birthday,
     * other events, instant messengers, associated persons, photo, identifier, name parts,
     * business details, notes and notes format. Each collection section runs only when its
     * selector returns non-null, so a missing section leaves that part of the Contact at its
     * default.
     */
    protected final Contact convertRecord(com.aspose.email.internal.document.ContactItemSource itemRecord) {
        Contact contact = new com.aspose.email.Contact();
        // The scope must be built from the record's own scope table before any select, because
        // every selectAll and selectSingle below resolves names through it.
        this.propertyScope = new com.aspose.email.internal.document.PropertySetScope(itemRecord.getScopeTable());
        // Adds two prefix mappings to the scope, so element names written with either key resolve
        // during selection.
        this.propertyScope.addMapping("", LabelConstants.KEY_A);
        this.propertyScope.addMapping(XorStringDecoder.decode(new byte[]{}), LabelConstants.KEY_B);
        cardProperty = itemRecord.getRootProperty();
        // The contact ID attribute is read from the root now and used near the end to build the
        // contact identifier.
        String contactID = getMessageProperty(cardProperty, ContactElementNames.text10);

        Iterable elements;

        if ((elements = cardProperty.selectAll(ContactElementNames.text11, this.propertyScope)) != null) {
            {
                for (final com.aspose.email.internal.document.CalendarProperty stringKeyValuePair : (Iterable<com.aspose.email.internal.document.CalendarProperty>) elements) {
                    {
                        // Preference flag of this email entry. It is parsed as a boolean below.
                        String pref = getMessageProperty(stringKeyValuePair, ContactAttributeNames.CONST_C);

                        EmailAddress emailAddress = new EmailAddress(getMessageProperty(stringKeyValuePair, ContactAttributeNames.CONST_D), getMessageProperty(stringKeyValuePair, ContactAttributeNames.CONST_E));

                        // A null or empty preference attribute is replaced by a fixed default
                        // string before parsing, so BooleanConverter.parse never receives an empty
                        // value.
                        emailAddress.setPrefered(com.aspose.email.internal.b.BooleanConverter.parse(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(pref) ? XorStringDecoder.decode(new byte[]{}) : pref));
                        // Every email from this source gets the custom category, whatever its
                        // position or type.
                        emailAddress.setCategory(EmailAddressCategory.getCustom());
                        contact.getEmailAddresses().add(emailAddress);
                    }
                }
            }
        }

        if ((elements = cardProperty.selectAll(ContactElementNames.text14, this.propertyScope)) != null) {
            {
                for (final com.aspose.email.internal.document.CalendarProperty p : (Iterable<com.aspose.email.internal.document.CalendarProperty>) elements) {
                    {

                        PostalAddress postalAddress;
                        // readPostalAddress builds the address from the element, and every address
                        // from this source is then marked preferred.
                        postalAddress = readPostalAddress(p);
                        postalAddress.setPrefered(true);
                        contact.getPhysicalAddresses().add(postalAddress);
                    }
                }
            }
        }

        if ((elements = cardProperty.selectAll(ContactElementNames.text12, this.propertyScope)) != null) {
            for (final com.aspose.email.internal.document.CalendarProperty stringKeyValuePair : (Iterable<com.aspose.email.internal.document.CalendarProperty>) elements) {
                {
                    PhoneNumber phoneNumber = new PhoneNumber();
                    // The phone number is the element's text content, not an attribute.
                    phoneNumber.setNumber(stringKeyValuePair.getText());

                    String type = getMessageProperty(stringKeyValuePair, ContactAttributeNames.CONST_B);
                    // A missing type attribute becomes the empty string, so normalizeCase and the
                    // keyword lookup below never get null.
                    if (type == null) {
                        type = com.aspose.email.internal.util.StringUtils.Empty;
                    }
                    // The type is case-normalised and looked up in keywordMap. Codes 194 to 208
                    // map to predefined phone categories. Any other result keeps the original,
                    // un-normalised type text as a custom category, so a type such as "Satellite"
                    // is stored with that exact casing.
                    switch (this.keywordMap.lookup(com.aspose.email.internal.util.StringUtils.normalizeCase(type))) {
                        case 194:
                            phoneNumber.setCategory(PhoneNumberCategory.getWork());
                            break;
                        case 195:
                            phoneNumber.setCategory(PhoneNumberCategory.getMobile());
                            break;
                        case 196:
                            phoneNumber.setCategory(PhoneNumberCategory.getHome());
                            break;
                        case 197:
                            phoneNumber.setCategory(PhoneNumberCategory.getPager());
                            break;
                        case 198:
                            phoneNumber.setCategory(PhoneNumberCategory.getCustom());
                            phoneNumber.setPrefered(true);
                            break;
                        case 199:
                            phoneNumber.setCategory(PhoneNumberCategory.getIsdn());
                            break;
                        case 200:
                            phoneNumber.setCategory(PhoneNumberCategory.getCar());
                            break;
                        case 201:
                            phoneNumber.setCategory(PhoneNumberCategory.getCallback());
                            break;
                        case 202:
                            phoneNumber.setCategory(PhoneNumberCategory.getCustom());
                            break;
                        case 203:
                            phoneNumber.setCategory(PhoneNumberCategory.getAssistant());
                            break;
                        case 204:
                            phoneNumber.setCategory(PhoneNumberCategory.getTtyTdd());
                            break;
                        case 205:
                            phoneNumber.setCategory(PhoneNumberCategory.getCompany());
                            break;
                        case 206:
                            phoneNumber.setCategory(PhoneNumberCategory.getTelex());
                            break;
                        case 207:
                            phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
                            break;
                        case 208:
                            phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
                            break;
                        default:
                            phoneNumber.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, type));
                            break;
                    }
                    // Every phone number is marked preferred, whichever category it received.
                    phoneNumber.setPrefered(true);
                    contact.getPhoneNumbers().add(phoneNumber);
                }
            }
        }
        if ((elements = cardProperty.selectAll(ContactElementNames.text46, this.propertyScope)) != null) {
            for (final com.aspose.email.internal.document.CalendarProperty stringKeyValuePair : (Iterable<com.aspose.email.internal.document.CalendarProperty>) elements) {
                {
                    Url url = new Url();
                    // The URL comes from an attribute, unlike phone numbers, which come from
                    // element text.
                    url.setHref(getMessageProperty(stringKeyValuePair, ContactAttributeNames.CONST_M));

                    String type = getMessageProperty(stringKeyValuePair, ContactAttributeNames.CONST_B);
                    if (type == null) {
                        type = com.aspose.email.internal.util.StringUtils.Empty;
                    }
                    // Codes 209 to 213 map to the predefined URL categories. Unmatched types
                    // become a UrlCategory built from the raw type text.
                    switch (this.keywordMap.lookup(com.aspose.email.internal.util.StringUtils.normalizeCase(type))) {
                        case 209:
                            url.setCategory(UrlCategory.getProfile());
                            break;
                        case 210:
                            url.setCategory(UrlCategory.getWork());
                            break;
                        case 211:
                            url.setCategory(UrlCategory.getBlog());
                            break;
                        case 212:
                            url.setCategory(UrlCategory.getHome());
                            break;
                        case 213:
                            url.setCategory(UrlCategory.getHomePage());
                            break;
                        default:
                            url.setCategory(new UrlCategory(type));
                            break;
                    }
                    url.setPrefered(true);
                    contact.getUrls().add(url);
                }
            }
        }

        //Birthday

        com.aspose.email.internal.document.CalendarProperty vCard;

        // Only one birthday element is read. Its date attribute is parsed with DateTime.parse and
        // stored as a birthday event.
        if ((vCard = cardProperty.selectSingle(ContactElementNames.text42, this.propertyScope)) != null) {
            CustomerEvent ev = new CustomerEvent();
            ev.setCategory(EventCategory.getBirthday());
            ev.setDateTime(DateTime.parse(
                    getMessageProperty(vCard, ContactAttributeNames.CONST_L)).Clone());
            contact.getEvents().add(ev);
        }

        //Anniversary & Others
        if ((elements = cardProperty.selectAll(ContactElementNames.text43, this.propertyScope)) != null) {
            for (final com.aspose.email.internal.document.CalendarProperty v : (Iterable<com.aspose.email.internal.document.CalendarProperty>) elements) {
                CustomerEvent ev = new CustomerEvent();
                com.aspose.email.internal.document.CalendarProperty other;

                // An event is added only when it has the nested date element. Events without it
                // are dropped.
                if ((other = v.selectSingle(ContactElementNames.text28, this.propertyScope)) != null) {
                    ev.setDateTime(DateTime.parse(
                            getMessageProperty(other, ContactAttributeNames.CONST_O)).Clone());

                    String type = getMessageProperty(v, ContactAttributeNames.CONST_B);
                    if (type == null) {
                        type = com.aspose.email.internal.util.StringUtils.Empty;
                    }
                    // Only code 214 is recognised, as an anniversary. Every other type becomes a
                    // custom EventCategory named by the raw type, with an empty second argument.
                    switch (this.keywordMap.lookup(com.aspose.email.internal.util.StringUtils.normalizeCase(type))) {
                        case 214:
                            ev.setCategory(EventCategory.getAnniversary());
                            break;
                        default:
                            ev.setCategory(new EventCategory(type, com.aspose.email.internal.util.StringUtils.Empty));
                            break;
                    }

                    contact.getEvents().add(ev);
                }
            }
        }

        //Instant Messenger Adresses
        if ((elements = cardProperty.selectAll(ContactElementNames.text13, this.propertyScope)) != null) {
            for (final com.aspose.email.internal.document.CalendarProperty stringKeyValuePair : (Iterable<com.aspose.email.internal.document.CalendarProperty>) elements) {
                {
                    InstantMessengerAddress im = new InstantMessengerAddress();
                    im.setAddress(getMessageProperty(stringKeyValuePair, ContactAttributeNames.CONST_D));

                    // Instant-messenger entries take their type from a different attribute
                    // (CONST_F) than the other sections, which use CONST_B.
                    String type = getMessageProperty(stringKeyValuePair, ContactAttributeNames.CONST_F);
                    if (type == null) {
                        type = com.aspose.email.internal.util.StringUtils.Empty;
                    }
                    // Codes 215 to 222 map to the known messenger services. Unmatched types keep
                    // their raw text as a new category.
                    switch (this.keywordMap.lookup(com.aspose.email.internal.util.StringUtils.normalizeCase(type))) {
                        case 215:
                            im.setCategory(InstantMessengerCategory.getAIM());
                            break;
                        case 216:
                            im.setCategory(InstantMessengerCategory.getGoogleTalk());
                            break;
                        case 217:
                            im.setCategory(InstantMessengerCategory.getICQ());
                            break;
                        case 218:
                            im.setCategory(InstantMessengerCategory.getJabber());
                            break;
                        case 219:
                            im.setCategory(InstantMessengerCategory.getMSN());
                            break;
                        case 220:
                            im.setCategory(InstantMessengerCategory.getQQ());
                            break;
                        case 221:
                            im.setCategory(InstantMessengerCategory.getSkype());
                            break;
                        case 222:
                            im.setCategory(InstantMessengerCategory.getYahoo());
                            break;
                        default:
                            im.setCategory(new InstantMessengerCategory(type));
                            break;
                    }

                    im.setPrefered(true);
                    contact.getInstantMessengers().add(im);
                }
            }
        }
        //Assotiated Person
        if ((elements = cardProperty.selectAll(ContactElementNames.text45, this.propertyScope)) != null) {
            for (final com.aspose.email.internal.document.CalendarProperty v : (Iterable<com.aspose.email.internal.document.CalendarProperty>) elements) {
                AssociatedPerson ap = new AssociatedPerson();
                // The person's name is the element's text.
                ap.setName(v.getText());

                String type = getMessageProperty(v, ContactAttributeNames.CONST_B);
                if (type == null) {
                    type = com.aspose.email.internal.util.StringUtils.Empty;
                }
                // Codes 223 to 238 map to relationship categories, and two pairs share a category:
                // 226 and 227 both give domestic partner, 234 and 235 both give referred-by.
                // Unmatched types keep their raw text.
                switch (this.keywordMap.lookup(com.aspose.email.internal.util.StringUtils.normalizeCase(type))) {
                    case 223:
                        ap.setCategory(AssociatedPersonCategory.getAssistant());
                        break;
                    case 224:
                        ap.setCategory(AssociatedPersonCategory.getBrother());
                        break;
                    case 225:
                        ap.setCategory(AssociatedPersonCategory.getChild());
                        break;
                    case 226:
                    case 227:
                        ap.setCategory(AssociatedPersonCategory.getDomesticPartner());
                        break;
                    case 228:
                        ap.setCategory(AssociatedPersonCategory.getFather());
                        break;
                    case 229:
                        ap.setCategory(AssociatedPersonCategory.getFriend());
                        break;
                    case 230:
                        ap.setCategory(AssociatedPersonCategory.getManager());
                        break;
                    case 231:
                        ap.setCategory(AssociatedPersonCategory.getMother());
                        break;
                    case 232:
                        ap.setCategory(AssociatedPersonCategory.getParent());
                        break;
                    case 233:
                        ap.setCategory(AssociatedPersonCategory.getPartner());
                        break;
                    case 234:
                    case 235:
                        ap.setCategory(AssociatedPersonCategory.getReferredBy());
                        break;
                    case 236:
                        ap.setCategory(AssociatedPersonCategory.getRelative());
                        break;
                    case 237:
                        ap.setCategory(AssociatedPersonCategory.getSister());
                        break;
                    case 238:
                        ap.setCategory(AssociatedPersonCategory.getSpouse());
                        break;
                    default:
                        ap.setCategory(new AssociatedPersonCategory(type));
                        break;
                }

                ap.setPrefered(true);
                contact.getAssociatedPersons().add(ap);
            }
        }

        //Contact Photo

        String photoKey = com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[]{}), new Object[]{
            ContactElementNames.text09,
                ContactAttributeNames.CONST_N
        });

        // The photo lookup uses a path formatted from an element name and an attribute name with a
        // pattern string. It goes through selectByPath, which is not passed the prefix scope.
        if ((vCard = cardProperty.selectByPath(photoKey)) != null) {
            // A photo is created only when the element has attributes and both named attributes
            // exist. Only the photo's id value is copied from the element.
            if (vCard.getAttributes() != null && vCard.getAttributes().getNamedItem(XorStringDecoder.decode(new byte[]{}))!=null && vCard.getAttributes().getNamedItem(ContactAttributeNames.CONST_M)!=null) {
    
                    contact.setPhoto(new ContactPhoto());
                    contact.getPhoto().getId().setValue(getMessageProperty(vCard, ContactAttributeNames.CONST_M));
            }
        }

        //setting corresponding values of ContactID
        String name = getPropertyValue(cardProperty, "");

        // The identifier combines a name taken from the root property with the contact ID read at
        // the start, formatted by ContactIdentifier.format.
        contact.getId().setValue(ContactIdentifier.format(new ContactIdentifier(name, contactID)));

        // Name parts are read only when the name element exists. Each part not found is set to
        // whatever lookupPropertyValue returns when nothing matches.
        if ((vCard = cardProperty.selectSingle(ContactElementNames.text34, this.propertyScope)) != null) {
            contact.setPrefix(lookupPropertyValue(vCard, ContactElementNames.text38, this.propertyScope));
            contact.setGivenName(lookupPropertyValue(vCard, ContactElementNames.text35, this.propertyScope));
            contact.setSurname(lookupPropertyValue(vCard, ContactElementNames.text37, this.propertyScope));
            contact.setMiddleName(lookupPropertyValue(vCard, ContactElementNames.text36, this.propertyScope));
            contact.setDisplayName(lookupPropertyValue(vCard, ContactElementNames.text40, this.propertyScope));
            contact.setSuffix(lookupPropertyValue(vCard, ContactElementNames.text39, this.propertyScope));
        }

        //Business Information
        if ((vCard = cardProperty.selectSingle(ContactElementNames.text27, this.propertyScope)) != null) {
            // Business fields are filled only when the business element exists, and all of them
            // come from that one element.
            contact.setJobTitle(lookupPropertyValue(vCard, ContactElementNames.text33, this.propertyScope));
            contact.setDepartmentName(lookupPropertyValue(vCard, ContactElementNames.text29, this.propertyScope));
            contact.setCompanyName(lookupPropertyValue(vCard, ContactElementNames.text31, this.propertyScope));
            contact.setProfession(lookupPropertyValue(vCard, ContactElementNames.text30, this.propertyScope));
        }

        // Notes come from a child value of the root, independent of the format attribute read
        // next.
        contact.setNotes(getPropertyValue(cardProperty, ContactElementNames.text08));

        String format = getMessageProperty(cardProperty, XorStringDecoder.decode(new byte[]{}));
        if (format != null) {
            // Code 239 sets notes format 1 and code 240 sets format 0. Any other value, or a
            // missing attribute, leaves the Contact's default notes format in place.
            switch (this.keywordMap.lookup(com.aspose.email.internal.util.StringUtils.normalizeCase(format))) {
                case 239:
                    contact.setNotesFormat(1);
                    break;
                case 240:
                    contact.setNotesFormat(0);
                    break;
            }
        }

        return contact;
    }

    /**
     * Static map from case-normalised type keywords to the codes (194 to 240) that the category
     * switches in convertRecord test. It is shared by all instances.
     */
    private static final com.aspose.email.internal.collections.ValueMapper keywordMap;

    /**
     * Copies a fixed set of flat string fields onto a new Contact: names, nickname, work phone,
     * company, department, office, job title and one email. Fields not mapped here are not carried
     * over.
     */
    protected final Contact convertFlat(final ExchangeStringFields contactFields) {
        Contact contact = new Contact();
        contact.setGivenName(contactFields.getValue2());
        contact.setSurname(contactFields.getValue3());
        contact.setDisplayName(contactFields.getValue1());
        contact.setNickname(contactFields.getValue6());
        contact.getPhoneNumbers().setWork(contactFields.getValue4());
        contact.setCompanyName(contactFields.getValue7());
        contact.setDepartmentName(contactFields.getValue8());
        contact.setOfficeLocation(contactFields.getValue9());
        contact.setJobTitle(contactFields.getValue5());
        // A single preferred email in the first slot is always added, even when the source value
        // is null or empty.
        EmailAddress eAddr = new EmailAddress();
        eAddr.setCategory(EmailAddressCategory.getEmail1());
        eAddr.setPrefered(true);
        eAddr.setAddress(contactFields.getValue11());
        contact.getEmailAddresses().add(eAddr);
        return contact;
    }

    /**
     * Writes a MapiContact as a vCard into a new memory stream. It sets the writer version, opens
     * the card, writes the fixed header entries, then writes each property group in turn, and ends
     * the card. Each group is written only when its getter returns non-null, so a contact missing
     * a group simply omits those fields.
     */
    private Stream toVCard(MapiContact contact)
    {
        MemoryStream memoryStream = new MemoryStream();
        // The writer encodes text with the platform's default encoding, so the stream's bytes
        // depend on that setting.
        VCardWriter vCardWriter = new VCardWriter(memoryStream, EncodingHelper.getDefaultEncoding());
        try
        {
            // The version must be set before begin, because it applies to the card header written
            // when the card opens.
            vCardWriter.setVersion(1);
            vCardWriter.begin();
            vCardWriter.beginEntry("", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            vCardWriter.writeEntry(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            vCardWriter.writeEntry(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            vCardWriter.writeEntry(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            vCardWriter.writeEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            vCardWriter.writeEntry(StringDecoder.decode(new byte[]{}), "", null, StringDecoder.decode(new byte[]{}));
            vCardWriter.writeEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            vCardWriter.writeEntry(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null, StringDecoder.decode(new byte[]{}));
            vCardWriter.writeSimpleField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            vCardWriter.writeSimpleField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            // The subject is always written, even when the name group is absent.
            vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getSubject());
            // Name fields are written only when name info is present, from given name through
            // display-name prefix in a fixed order.
            if (contact.getNameInfo() != null)
            {
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getGivenName());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getMiddleName());
                vCardWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getNameInfo().getSurname());
                vCardWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getNameInfo().getDisplayName());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getFileUnder());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getInitials());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getNickname());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNameInfo().getDisplayNamePrefix());
            }
            // Home, work and other addresses are written only where each one exists, inside the
            // group check.
            if (contact.getPhysicalAddresses() != null)
            {
                if (contact.getPhysicalAddresses().getHomeAddress() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStreet());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCity());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCountry());
                }
                if (contact.getPhysicalAddresses().getWorkAddress() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStreet());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
                    vCardWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCity());
                    vCardWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                    vCardWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCountry());
                }
                if (contact.getPhysicalAddresses().getOtherAddress() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStreet());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCity());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCountry());
                }
                // A formatted zero is written as one more field whenever the address group exists,
                // even if all three addresses are null.
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), IntFormatter.format(0));
            }
            // All telephone numbers are written when the telephone group exists, including ones
            // that may be null.
            if (contact.getTelephones() != null)
            {
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getAssistantTelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getBusinessTelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getBusiness2TelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getHomeTelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getHome2TelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getOtherTelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getPagerTelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getMobileTelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getCarTelephoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getIsdnNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getTelexNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getTtyTddPhoneNumber());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getTelephones().getCallbackTelephoneNumber());
            }
            if (contact.getElectronicAddresses() != null)
            {
                // Each fax number is written only when its fax object exists.
                if (contact.getElectronicAddresses().getBusinessFax() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                }
                if (contact.getElectronicAddresses().getHomeFax() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getHomeFax().getFaxNumber());
                }
                if (contact.getElectronicAddresses().getPrimaryFax() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                }
                // A literal "1" is written as a field whenever the electronic-address group
                // exists.
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "1");
                // Each email slot writes its address and display name together, and only when that
                // slot exists.
                if (contact.getElectronicAddresses().getEmail1() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getEmailAddress());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getDisplayName());
                }
                if (contact.getElectronicAddresses().getEmail2() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getEmailAddress());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getDisplayName());
                }
                if (contact.getElectronicAddresses().getEmail3() != null)
                {
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getEmailAddress());
                    vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getDisplayName());
                }
            }
            // Professional fields such as company, department, title, manager, assistant and
            // profession are written when that group exists.
            if (contact.getProfessionalInfo() != null)
            {
                vCardWriter.writeField("", StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getCompanyName());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getDepartmentName());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getTitle());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getManagerName());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getAssistant());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getProfession());
            }
            if (contact.getEvents() != null)
            {
                // Primary and secondary event dates are both formatted with the same pattern and
                // written whenever the events group exists.
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getPrimaryEventDate().toString(StringDecoder.decode(new byte[]{})));
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getSecondaryEventDate().toString(StringDecoder.decode(new byte[]{})));
            }
            if (contact.getPersonalInfo() != null)
            {
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getSpouseName());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getPersonalHomePage());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getBusinessHomePage());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getHobbies());
                // Gender is written as the name of its MapiContactGender constant, through
                // EnumExtensions.toString.
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getCustomerId());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getAccount());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getFtpSite());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getLanguage());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getLocation());
                vCardWriter.writeField(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getGovernmentIdNumber());
            }
            // end is called after all fields to close the structures that begin and beginEntry
            // opened.
            vCardWriter.end();
            vCardWriter.end();
            vCardWriter.end();
        }
        finally
        {
            // dispose runs in finally, so the writer is released even when a getter or a write
            // throws part way through.
            vCardWriter.dispose();
        }
        // Returns the memory stream that the writer filled. The caller gets the stream object
        // itself, not a copy of its bytes.
        return memoryStream;
    }
}
