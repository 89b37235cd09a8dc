package com.aspose.email;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Represents the map contact exporter.
/// </summary> 
class MapiContactExporter
{
    //The kind of the exporter.
    protected int kind;

    //The collection of the MAPI items.
    protected Iterable items;

    //The contact.
    protected Contact contact;

    //The MAPI contact.
    protected MapiContact mapiContact;

    //The contact record.
    protected VCardRecord contactRecord;

    //The buffer.
    protected com.aspose.email.internal.xml.XmlDocument buffer;

    //The contact source.
    protected ContactSource contactSource;

    //The parser.
    protected com.aspose.email.internal.xml.XmlReader parser = null;

    //Category codes.
    private static final com.aspose.email.internal.runtime.StringSwitchMap categoryCodes;

    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    public MapiContactExporter()
    {
    }

    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    /// <param name="items">The MAPI collection.</param>
    public MapiContactExporter(Iterable items, int format)
    {
        if (items == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        kind = 2;
        this.items = items;
    }

    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    /// <param name="bytes">The source document.</param>
    /// <param name="dum">Unused.</param>
    public MapiContactExporter(com.aspose.email.internal.xml.XmlDocument bytes, boolean dum)
    {
        if (bytes == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        kind = 5;
        buffer = bytes;
    }

    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    /// <param name="contact">The VCard contact.</param>
    public MapiContactExporter(Contact contact)
    {
        if (contact == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        kind = 0;
        this.contact = contact;
    }

    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    /// <param name="stream">The stream.</param> 
    public MapiContactExporter(Stream stream)
    {
        if (stream == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        kind = 4;
        contactRecord = VCardRecordReader.read(stream);
    }

    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    /// <param name="contact">The MAPI contact.</param>
    public MapiContactExporter(MapiContact contact)
    {
        if (contact == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        kind = 3;
        mapiContact = contact;
    }

    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    /// <param name="contactSource">The contact source.</param> 
    public MapiContactExporter(ContactSource contactSource)
    {
        if (contactSource == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        kind = 6;
        this.contactSource = contactSource;
    }

    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    /// <param name="parser">The XML reader.</param> 
    public MapiContactExporter(com.aspose.email.internal.xml.XmlReader parser)
    {
        kind = 7;
        this.parser = parser;
    }

    // Converts data to a contact
    Contact getContact()
    {
        switch (kind)
        {
            case 0:
                return contact;

            case 1:
                throw new NotImplementedException();

            case 2:
                return toContact(items);

            case 3:
                return convertContact(mapiContact);

            case 4:
                return fromVCard(contactRecord);

            case 5:
                return toContact(buffer);

            case 6:
                return toContactRecord(contactSource);

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
        }
    }

    // Converts to a MAPI contact
    MapiContact getMapiContact()
    {
        switch (kind)
        {
            case 0:
                return toMapiContact(contact);

            case 1:
                throw new NotImplementedException();

            case 2:
                return fromPropertyCollection(items);

            case 3:
                return mapiContact;

            case 4:
                return toMapiContact(contactRecord);

            case 5:
                return toMapiContact(toContact(buffer));

            case 6:
                return fromContactDetails(contactSource);

            case 7:
                return (MapiContact)buildMapiMessage().toMapiMessageItem();

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
        }
    }

    // Gets the MAPI message.
    MapiMessage getMapiMessage()
    {
        switch (kind)
        {
            case 7:
                return buildMapiMessage();

            default:
                throw new NotImplementedException();
        }
    }

    // Builds the MAPI message.
    private MapiMessage buildMapiMessage()
    {
        if(parser == null)
            return null;        

        if (parser.getNodeType() == 1 && parser.getDepth() == 0 && StringDecoder.decode(new byte[] { }).equals(parser.getLocalName()))
        {
            MapiMessage message = new MapiMessage(1);

            message.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[] { }));

            while (parser.read() && parser.getDepth() > 0)
            {
                if (parser.getNodeType() == 1)
                {
                    switch (categoryCodes.indexOf(parser.getLocalName()))
                    {
                        case 41:
                            //PidTaggedPR_HOME_ADDRESS_CITY 
                            message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, XmlValueReader.readString(parser));
                            break;

                        case 42:
                            //PidTaggedPR_HOME_ADDRESS_COUNTRY
                            message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, XmlValueReader.readString(parser));
                            break;

                        case 43:
                            //PidTaggedPR_HOME_ADDRESS_STATE_OR_PROVINCE
                            message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, XmlValueReader.readString(parser));
                            break;

                        case 44:
                            //PidTaggedPR_HOME_ADDRESS_STREET
                            message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, XmlValueReader.readString(parser));
                            break;

                        case 45:
                            //PidTaggedPR_HOME_ADDRESS_POSTAL_CODE
                            message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, XmlValueReader.readString(parser));
                            break;

                        case 30:
                        case 31:
                        case 32:
                            readEmailAddresses(parser, message);
                            break;

                        case 61:
                            //PidTaggedPR_HOME_FAX_NUMBER
                            message.setProperty(KnownPropertyList.HOME_FAX_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 62:
                            //PidTaggedPR_HOME_TELEPHONE_NUMBER 
                            message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 63:
                            //PidTaggedPR_HOME_TELEPHONE_NUMBER_2
                            message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 33:
                            //PidTaggedPR_GIVEN_NAME 
                            message.setProperty(KnownPropertyList.GIVEN_NAME, XmlValueReader.readString(parser));
                            break;

                        case 66:
                            //PidTaggedPR_MIDDLE_NAME
                            message.setProperty(KnownPropertyList.MIDDLE_NAME, XmlValueReader.readString(parser));
                            break;

                        case 4:
                            //PidTaggedPR_WEDDING_ANNIVERSARY 
                            message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, XmlValueReader.readDateTime(parser).Clone());
                            break;

                        case 15:
                            ContactPropertyHelper.setStringProperty(975634463L, XmlValueReader.readString(parser), message);
                            break;

                        case 20:
                            //PidTaggedPR_DEPARTMENT_NAME 
                            message.setProperty(KnownPropertyList.DEPARTMENT_NAME, XmlValueReader.readString(parser));
                            break;

                        case 21:
                            //PidTaggedPR_OFFICE_LOCATION 
                            message.setProperty(KnownPropertyList.OFFICE_LOCATION, XmlValueReader.readString(parser));
                            break;

                        case 16:
                            //PidTaggedPR_COMPANY_NAME
                            message.setProperty(KnownPropertyList.COMPANY_NAME, XmlValueReader.readString(parser));
                            break;

                        case 22:
                            ContactPropertyHelper.setStringProperty(975699999L, XmlValueReader.readString(parser), message);
                            break;

                        case 23:
                            ContactPropertyHelper.setStringProperty(975765535L, XmlValueReader.readString(parser), message);
                            break;

                        case 24:
                            message.setProperty(KnownPropertyList.TITLE, XmlValueReader.readString(parser));
                            break;

                        case 25:
                            ContactPropertyHelper.setStringProperty(975831071L, XmlValueReader.readString(parser), message);
                            break;

                        case 34:
                            //PidTaggedPR_SURNAME 
                            message.setProperty(KnownPropertyList.SURNAME, XmlValueReader.readString(parser));
                            break;

                        case 9:
                            //PidTaggedPR_BUSINESS_HOME_PAGE 
                            message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, XmlValueReader.readString(parser));
                            break;

                        case 68:
                            //PidTaggedPR_OTHER_ADDRESS_CITY 
                            message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, XmlValueReader.readString(parser));
                            break;

                        case 69:
                            //PidTaggedPR_OTHER_ADDRESS_COUNTRY 
                            message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, XmlValueReader.readString(parser));
                            break;

                        case 72:
                            //PidTaggedPR_OTHER_ADDRESS_STATE_OR_PROVINCE 
                            message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, XmlValueReader.readString(parser));
                            break;

                        case 73:
                            //PidTaggedPR_OTHER_ADDRESS_STREET
                            message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, XmlValueReader.readString(parser));
                            break;

                        case 74:
                            //PidTaggedPR_OTHER_ADDRESS_POSTAL_CODE 
                            message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, XmlValueReader.readString(parser));
                            break;

                        case 35:
                            //PidTagLastModificationTime
                            com.aspose.email.system.DateTime dt = XmlValueReader.readDateTime(parser).Clone();
                            if (DateTime.op_Inequality(dt, DateTime.MinValue))
                            {
                                message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dt.Clone());
                            }
                            break;

                        case 19:
                            ContactPropertyHelper.setStringProperty(975568927L, XmlValueReader.readString(parser), message);
                            break;

                        case 5:
                            //PidTaggedPR_ASSISTANT_TELEPHONE_NUMBER 
                            message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 8:
                            //PidTaggedPR_BUSINESS_FAX_NUMBER 
                            message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 10:
                            //PidTaggedPR_BUSINESS2_TELEPHONE_NUMBER 
                            message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 14:
                            //PidTaggedPR_BIRTHDAY 
                            message.setProperty(KnownPropertyList.BIRTHDAY, XmlValueReader.readDateTime(parser).Clone());
                            break;

                        case 67:
                            //PidTaggedPR_NICKNAME 
                            message.setProperty(KnownPropertyList.NICKNAME, XmlValueReader.readString(parser));
                            break;

                        case 71:
                            //PidTaggedPR_OTHER_TELEPHONE_NUMBER 
                            message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 18:
                            //PidTaggedPR_MOBILE_TELEPHONE_NUMBER
                            message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 36:
                            //PidTaggedPR_BODY
                            message.setBodyContent(XmlValueReader.readString(parser), 1);
                            break;

                        case 79:
                            //PidTaggedPR_DISPLAY_NAME_PREFIX
                            message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, XmlValueReader.readString(parser));
                            break;

                        case 29:
                            // The same value is used as display name and subject
                            String name  = XmlValueReader.readString(parser);
                            message.setProperty(KnownPropertyList.DISPLAY_NAME, name);
                            message.setProperty(KnownPropertyList.TAG_SUBJECT, name);
                            break;

                        case 78:
                            //PidTaggedPR_SPOUSE_NAME
                            message.setProperty(KnownPropertyList.SPOUSE_NAME, XmlValueReader.readString(parser));
                            break;

                        case 76:
                            //PidTaggedPR_RADIO_TELEPHONE_NUMBER 
                            message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 75:
                            //PidTaggedPR_PAGER_TELEPHONE_NUMBER 
                            message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 84:
                            //PidTaggedPR_COMPANY_MAIN_PHONE_NUMBER 
                            message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;
                    }
                }
            }

            return message;
        }

        return null;
    }

    // Reads the email addresses.
    private void readEmailAddresses(com.aspose.email.internal.xml.XmlReader parser, MapiMessage message)
    {
        PidLidPropertyDescriptor nameKey = null, dislpayNameKey = null, addrTypeKey = null, originalEntryKey = null;

        switch (categoryCodes.indexOf(parser.getLocalName()))
        {
            case 30:
                nameKey = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
                dislpayNameKey = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
                addrTypeKey = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
                originalEntryKey = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
                break;

            case 31:
                nameKey = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
                dislpayNameKey = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
                addrTypeKey = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
                originalEntryKey = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
                break;

            case 32:
                nameKey = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
                dislpayNameKey = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
                addrTypeKey = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
                originalEntryKey = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
                break;
        }

        while (parser.read() && parser.getDepth() == 2)
        {
            if (parser.getNodeType() == 1 && parser.getAttributeCount() > 0)
            {

                String type = null;
                String dispName = null;
                String address = null;

                if (parser.moveToAttribute(StringDecoder.decode(new byte[] { })))
                {
                    switch (categoryCodes.indexOf(parser.getValue()))
                    {
                        case 85:
                            type = StringDecoder.decode(new byte[] { });
                            break;
                        default:
                            type = "";
                            break;
                    }
                }

                if (parser.moveToAttribute(StringDecoder.decode(new byte[] { })))
                {
                    dispName = parser.getValue();
                }

                if (parser.moveToAttribute(StringDecoder.decode(new byte[] { })))
                {
                    address = parser.getValue();
                }

                if (address != null)
                {
                    message.setProperty(nameKey, address);
                    message.setProperty(dislpayNameKey, (dispName != null) ? dispName : address);
                    if (type != null)
                    {
                        message.setProperty(addrTypeKey, type);
                        message.setProperty(originalEntryKey, ContactPropertyHelper.createOneOffEntryId(address, (dispName != null) ? dispName : address, type));
                    }
                }
            }
        }
    }

    // Converts to a stream.
    Stream toStream()
    {
        switch (kind)
        {
            case 0:
                return writeContact(contact);

            case 1:
                throw new NotImplementedException();

            case 2:
                return writeContact(toContact(items));

            case 3:
                return writeContact(mapiContact);

            case 4:
                return writeContact(fromVCard(contactRecord));

            case 5:
                return writeContact(toContact(buffer));

            case 6:
                return writeContact(toContactRecord(contactSource));

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
        }
    }

    // Gets the contact record
    VCardRecord getContactRecord()
    {
        switch (kind)
        {
            case 0:
                return toVCard(contact);

            case 1:
                throw new NotImplementedException();

            case 2:
                return toVCard(toContact(items));

            case 3:
                return toVCard(mapiContact);

            case 4:
                return contactRecord;

            case 5:
                return toVCard(toContact(buffer));

            case 6:
                return toVCard(toContactRecord(contactSource));

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
        }
    }
}
