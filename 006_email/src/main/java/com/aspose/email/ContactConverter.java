package com.aspose.email;

import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.formats.ContactItemSource;
import com.aspose.email.internal.formats.MapiReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Helper class to transform one type of contact to another.

class ContactConverter {
    protected int index;
    protected Iterable items;
    protected Contact contact;
    protected MapiContact mapiContact;
    protected VCardPropertyList contactData;
    protected ContactItemSource itemSource;
    protected ExchangeStringFields context;
    /// <summary>
    /// Initializes a new instance of the <see cref="ContactConverter"/> class.

    public ContactConverter() {
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ContactConverter"/> class.
    /// <param name="elements">The Contact record elements.</param>

    public ContactConverter(Iterable elements, int i) {
        if (elements == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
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
        contactData = VCardFile.read(vCardFromStream);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ContactConverter"/> class from MapiContact instance.
    /// <param name="mapiContact">The MapiContact object.</param>

    public ContactConverter(MapiContact mapiContact) {
        if (mapiContact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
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
        index = 6;
        this.context = contollerImpl;
    }

    protected MapiReader messageStore = null;

    public ContactConverter(MapiReader reader) {
        index = 7;
        messageStore = reader;
    }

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
                return (MapiContact)readMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(this.index));
        }
    }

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
        if (messageStore == null) {
            return null;
        }
        // Current position should be at the start of the contact record.
        if (messageStore.getNodeType() != 1
            || messageStore.getDepth() != 0
            || !StringDecoder.decode(new byte[]{}).equals(messageStore.getLocalName())) {
            return null;
        }
        contact = new MapiMessage(1);
        contact.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));


        while (messageStore.read() && messageStore.getDepth() > 0) {
            if (messageStore.getNodeType() != 1) {
                continue;
            }

            switch (propertyIds.lookup(messageStore.getLocalName())) {
                case 4: // WEDDING_ANNIVERSARY
                {
                    DateTime date;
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
                    dplayName = ContactFieldReader.readString(messageStore);
                    contact.setProperty(KnownPropertyList.DISPLAY_NAME, dplayName);
                    contact.setProperty(KnownPropertyList.TAG_SUBJECT, dplayName);
                    break;
                }
                case 30: // EMAIL_1 
                case 31: // EMAIL_2 
                case 32: // EMAIL_3 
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
                    timt = ContactFieldReader.readDateTime(messageStore).Clone();
                    if (DateTime.op_Inequality(timt, DateTime.MinValue)) {
                        contact.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, timt.Clone());
                    }
                    break;
                case 36: // NOTE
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
                    contact.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, ContactFieldReader.readString(messageStore));
                    break;
                case 84: // COMPANY_MAIN_TELEPHONE
                    contact.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, ContactFieldReader.readString(messageStore));
                    break;
                default:
                    break;
            }
        }
        return contact;
    }
    private static final ValueMapper propertyIds;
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
        while (lineReader.read() && lineReader.getDepth() == 2) {
            if (lineReader.getNodeType() != 1) {
                continue;
            }

            if (lineReader.getAttributeCount() <= 0) continue;
            emailname = null;
            dsplaynameemail = null;
            emailprop = null;
            if (lineReader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                switch (propertyIds.lookup(lineReader.getValue())) {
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
                emailprop = lineReader.getValue();
            }
            if (lineReader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                dsplaynameemail = lineReader.getValue();
            }
            // Entries without an address are skipped
            if (dsplaynameemail != null) {
                contact2.setProperty(captionemailaddress, dsplaynameemail);
                contact2.setProperty(captiondisplayname, emailprop != null ? emailprop : dsplaynameemail);
                if (emailname != null) {
                    contact2.setProperty(captionemailformat, emailname);
                    contact2.setProperty(captionemailentryid, MapiPropertyHelper.buildRecordBytes(dsplaynameemail, emailprop != null ? emailprop : dsplaynameemail, emailname));
                }
            }
        }

    }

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
}
