package com.aspose.email;

import com.aspose.email.internal.ac.MapiItem;
import com.aspose.email.internal.ac.TokenReader;
import com.aspose.email.internal.b.Base64Codec;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.hi.DataNode;
import com.aspose.email.internal.n.StringCharSource;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;

class ContactBase {
    protected int position;
    protected Iterable<TextProperty> items;
    protected Contact contact;
    protected MapiContact mapiContact;
    protected VCardPropertyList contactData;
    protected MapiItem contactRecord;
    protected Properties context;
    protected DataNode entryContact;
    protected PropertyNode context2 = null;
    protected byte[] data = null;
    private ProgressCallback messageContext;
    private static final CodeMap categoryCodes;

    public ContactBase() {
    }
    public ContactBase(Iterable<TextProperty> items, int contactType) {
        if (items == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        position = 2;
        this.items = items;
    }
    public ContactBase(DataNode entry) {
        if (entry == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        position = 8;
        this.entryContact = entry;
    }
    public ContactBase(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        position = 0;
        this.contact = contact;
    }
    public ContactBase(Stream stream) {
        if (stream == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        position = 4;
        this.contactData = FileWriter.loadStream(stream);
    }
    public ContactBase(VCardPropertyList contactData) {
        if (contactData == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        position = 4;
        this.contactData = contactData;
    }
    public ContactBase(MapiContact mapiContact) {
        if (mapiContact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        position = 3;
        this.mapiContact = mapiContact;
    }
    public ContactBase(Properties properties) {
        if (properties == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        position = 6;
        this.context = properties;
    }
    public ContactBase(PropertyNode node, byte[] data, ProgressCallback callback) {
        position = 7;
        this.data = data;
        this.context2 = node;
        this.messageContext = callback;
    }
    
    Contact toContact() {
        switch (position) {
            case 1 : throw new NotImplementedException();
            case 8 : return readContactFromSource(entryContact);
            case 5 : return readContact(contactRecord);
            case 2 : return readContact(items);
            case 0 : return contact;
            case 3 : return convertContact(mapiContact);
            case 4 : return readContact(contactData);
            case 6 : return readSimpleContact(context);
            default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", position);
        }
    }
    
    MapiContact toMapiContact() {
        switch (position) {
            case 7 : return (MapiContact)buildMapiMessage().toMapiMessageItem();
            case 5 : return convert(readContact(contactRecord));
            case 1 : throw new NotImplementedException();
            case 2 : return fromMapiProperties(items);
            case 0 : return convert(contact);
            case 3 : return mapiContact;
            case 4 : return wrapMapiContact(contactData);
            case 6 : return fromContactRecord(context);
            default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", position);
        }
    }
    
    MapiMessage getMapiMessage() {
        switch (position) {
            case 7 : return buildMapiMessage();
            default: throw new NotImplementedException();
            
        }
    }
    
    private MapiMessage buildMapiMessage() {
        if (this.context2 == null || this.data == null) {
            return null;
        }
        
        if (!EncodedStrings.decode(new byte[] {}).equals(this.context2.getName())) {
            return null;
        }
    
        MapiMessage message = new MapiMessage(1);
        message.setUserData((Object) this.messageContext);
    
        message.setProperty(KnownPropertyList.MESSAGE_CLASS, EncodedStrings.decode(new byte[] {}));
        
        for (PropertyNode child : this.context2.getChildren()) {
            switch (categoryCodes.indexOf(child.getName())) {
                case 0 : {
                    String[] names = child.readNames(this.data);
                    if (names != null && names.length > 0) {
                        message.setCategories(names);
                    }
                    break;
                }
                case 4 : {
                    message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, child.readDateTime(this.data).Clone());
                    break;
                }
                case 5 : {
                    message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 8 : {
                    message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 9 : {
                    message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, child.decodeText(this.data));
                    break;
                }
                case 10 : {
                    message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 14 : {
                    message.setProperty(KnownPropertyList.BIRTHDAY, child.readDateTime(this.data).Clone());
                    break;
                }
                case 15 : {
                    ContactPropertyHelper.setStringProperty(975634463L, child.decodeText(this.data), message);
                    break;
                }
                case 16 : {
                    message.setProperty(KnownPropertyList.COMPANY_NAME, child.decodeText(this.data));
                    break;
                }
                case 18 : {
                    message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 19 : {
                    ContactPropertyHelper.setStringProperty(975568927L, child.decodeText(this.data), message);
                    break;
                }
                case 20 : {
                    message.setProperty(KnownPropertyList.DEPARTMENT_NAME, child.decodeText(this.data));
                    break;
                }
                case 21 : {
                    message.setProperty(KnownPropertyList.OFFICE_LOCATION, child.decodeText(this.data));
                    break;
                }
                case 22 : {
                    ContactPropertyHelper.setStringProperty(975699999L, child.decodeText(this.data), message);
                    break;
                }
                case 23 : {
                    ContactPropertyHelper.setStringProperty(975765535L, child.decodeText(this.data), message);
                    break;
                }
                case 24 : {
                    message.setProperty(KnownPropertyList.TITLE, child.decodeText(this.data));
                    break;
                }
                case 25 : {
                    ContactPropertyHelper.setStringProperty(975831071L, child.decodeText(this.data), message);
                    break;
                }

                case 29 : {
                    String text = child.decodeText(this.data);
                    message.setProperty(KnownPropertyList.DISPLAY_NAME, text);
                    message.setProperty(KnownPropertyList.TAG_SUBJECT, text);
                    break;
                }
                    
                case 30 : case 31 : case 32:
                    addEmailProperties(child.getName(), child.decodeText(this.data), message);
                    break;
                    
                case 33 : {
                    message.setProperty(KnownPropertyList.GIVEN_NAME, child.decodeText(this.data));
                    break;
                }
                case 34 : {
                    message.setProperty(KnownPropertyList.SURNAME, child.decodeText(this.data));
                    break;
                }
                case 35 : {
                    final DateTime dLatestFileTime = child.readDateTime(this.data).Clone();
                    if (DateTime.op_Inequality(dLatestFileTime, DateTime.MinValue)) {
                        message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dLatestFileTime.Clone());
                    }

                    break;
                }
                case 36 : {
                    message.setBodyContent(child.decodeText(this.data), 1);
                    break;
                }

                case 41 : {
                    message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, child.decodeText(this.data));
                    break;
                }
                case 42 : {
                    message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, child.decodeText(this.data));
                    break;
                }
                case 43 : {
                    message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, child.decodeText(this.data));
                    break;
                }
                case 44 : {
                    message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, child.decodeText(this.data));
                    break;
                }
                case 45 : {
                    message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, child.decodeText(this.data));
                    break;
                }

                case 61 : {
                    message.setProperty(KnownPropertyList.HOME_FAX_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 62 : {
                    message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 63 : {
                    message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }

                case 66 : {
                    message.setProperty(KnownPropertyList.MIDDLE_NAME, child.decodeText(this.data));
                    break;
                }
                case 67 : {
                    message.setProperty(KnownPropertyList.NICKNAME, child.decodeText(this.data));
                    break;
                }
                case 68 : {
                    message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, child.decodeText(this.data));
                    break;
                }
                case 69 : {
                    message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, child.decodeText(this.data));
                    break;
                }
                case 71 : {
                    message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 72 : {
                    message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, child.decodeText(this.data));
                    break;
                }
                case 73 : {
                    message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, child.decodeText(this.data));
                    break;
                }
                case 74 : {
                    message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, child.decodeText(this.data));
                    break;
                }
                case 75 : {
                    message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 76 : {
                    message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 78 : {
                    message.setProperty(KnownPropertyList.SPOUSE_NAME, child.decodeText(this.data));
                    break;
                }
                case 79 : {
                    message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, child.decodeText(this.data));
                    break;
                }
                case 84 : {
                    message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                
                case 358 : {
                    IGenericList entryId = new List<>();
                    entryId.addItem(Base64Codec.decode(child.decodeText(this.data)));
                
                    message.setProperty(new MapiProperty(KnownPropertyList.CONTACT_ENTRYIDS, entryId));
                    break;
                }
                case 359 : {
                    byte[] data = child.decodeBytes(this.data);
                
                    final MapiAttachment attch = new MapiAttachment(EncodedStrings.decode(new byte[] {}), data, message.getAttachments().size(), 1, false, message.sharedContext);
                    attch.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L, 1L));
                    attch.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, attch.getPropertyCount() + 4));
                
                    message.getAttachments().addMapiAttachment(attch);
                    break;
                }
            }
        }
        return message;
    }
    
    // Adds the e-mail address properties.
    private void addEmailProperties(String variable, String value, MapiMessage message) {
        PidLidPropertyDescriptor email = null;
        PidLidPropertyDescriptor name = null;
        PidLidPropertyDescriptor type = null;
        PidLidPropertyDescriptor entryID = null;
    
        switch (categoryCodes.indexOf(variable)) {
            case 30 : {
                email = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
                name = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
                type = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
                entryID = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
                break;
            }
            case 31 : {
                email = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
                name = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
                type = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
                entryID = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
                break;
            }
            case 32 : {
                email = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
                name = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
                type = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
                entryID = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
                break;
            }
            
            default : {
                break;
            }
        }
    
        String emailValue = null;
        String nameValue = null;
        String typeValue = null;
        String stringText = StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { value });
            
        TokenReader tokenReader = TokenReader.create(new StringCharSource(stringText));
        while (tokenReader.read()) {
            if (tokenReader.getNodeType() != 1 || tokenReader.getAttributeCount() <= 0) {
                continue;
            }
            
            typeValue = null;
            nameValue = null;
            emailValue = null;
                
            if (tokenReader.moveToAttribute(EncodedStrings.decode(new byte[] {}))) {
                switch (categoryCodes.indexOf(tokenReader.getValue())) {
                    case 85 : {
                        typeValue = EncodedStrings.decode(new byte[] {});
                        break;
                    }
                    default : {
                        typeValue = "";
                    }
                }
            }
    
            if (tokenReader.moveToAttribute(EncodedStrings.decode(new byte[] {}))) {
                nameValue = tokenReader.getValue();
            }
    
            if (tokenReader.moveToAttribute(EncodedStrings.decode(new byte[] {}))) {
                emailValue = tokenReader.getValue();
            }
    
            if (emailValue == null) {
                continue;
            }
    
            message.setProperty(email, emailValue);
            message.setProperty(name, nameValue != null ? nameValue : emailValue);
    
            if (typeValue != null) {
                message.setProperty(type, typeValue);
                message.setProperty(entryID, ContactPropertyHelper.buildContentBlob(emailValue, (nameValue != null ? nameValue : emailValue), typeValue));
            }
        }
    }
    
    Stream toStream() {
        switch (position) {
            case 1 : throw new NotImplementedException();
            case 2 : return exportVCard(readContact(items));
            case 0 : return exportVCard(contact);
            case 3 : return writeContact(mapiContact);
            case 4 : return exportVCard(readContact(contactData));
            case 5 : return exportVCard(readContact(contactRecord));
            case 6 : return exportVCard(readSimpleContact(context));
            default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", position);
        }
    }
    
    VCardPropertyList toContactData() {
        switch (position) {
            case 1 : throw new NotImplementedException();
            case 2 : return buildProperties(readContact(items));
            case 0 : return buildProperties(contact);
            case 3 : return convert(mapiContact);
            case 4 : return contactData;
            case 5 : return buildProperties(readContact(contactRecord));
            case 6 : return buildProperties(readSimpleContact(context));
            default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", position);
            
        }
    }
}
