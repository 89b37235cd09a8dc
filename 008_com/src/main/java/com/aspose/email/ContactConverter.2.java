package com.aspose.email;

import com.aspose.email.internal.ai.FieldValueHandler;
import com.aspose.email.internal.ai.ParseContext;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.DateTime;

class ContactConverter
{
    protected final Contact fromVCard(XmlDocument xmlDocument1)
    {
        Contact contact = new Contact();

        this.encoder = new ParseContext(xmlDocument1.getNameTable());
        this.encoder.addNamespace("", PidId.NAMESPACE_URI);
        this.encoder.addNamespace(StringDecoder.decode(new byte[] { }), PidId.PREFIXED_NAMESPACE_URI);

        charset = xmlDocument1.getDocumentElement();
        // ID
        String contactID = getStringProperty(charset, VCardProperties.ID_ATTRIBUTE);
        // emails
        Iterable<FieldValueHandler> emails = charset.selectNodes(VCardProperties.EMAIL_PATH, encoder);
        if (emails != null)
        {
            for (FieldValueHandler emailNode : emails)
            {
                String primaryValue = getStringProperty(emailNode, IrmPropertyConstants.PRIMARY_ATTRIBUTE);
                EmailAddress address = new EmailAddress(getStringProperty(emailNode, IrmPropertyConstants.ADDRESS_ATTRIBUTE), getStringProperty(emailNode, IrmPropertyConstants.DISPLAY_NAME_ATTRIBUTE));
                address.setPrefered(ByteArrayHelper.parseBoolean(StringHelper.isNullOrEmpty(primaryValue) ? StringDecoder.decode(new byte[] { }) : primaryValue));
                address.setCategory(EmailAddressCategory.getCustom());
                contact.getEmailAddresses().add(address);
            }
        }
        // street address
        Iterable<FieldValueHandler> addresses = charset.selectNodes(VCardProperties.ADDRESS_PATH, encoder);
        if (addresses != null)
        {
            for (FieldValueHandler addressNode : addresses)
            {
                PostalAddress postalAddress = readPostalAddress(addressNode);
                postalAddress.setPrefered(true);
                contact.getPhysicalAddresses().add(postalAddress);
            }
        }
        // phones
        Iterable<FieldValueHandler> phones = charset.selectNodes(VCardProperties.PHONE_PATH, encoder);
        if (phones != null)
        {
            for (FieldValueHandler phoneNode : phones)
            {
                PhoneNumber phoneNumber = new PhoneNumber();
                phoneNumber.setNumber(phoneNode.getInnerText());

                String s = getStringProperty(phoneNode, IrmPropertyConstants.TYPE_ATTRIBUTE);
                if (s == null)
                {
                    s = StringHelper.EMPTY;
                }
                String category = s;
                
                switch (categoryCodes.getIndex(StringHelper.normalize(category)))
                {
                    case 195:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    }
                    case 194:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getWork());
                        break;
                    }
                    case 196:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getHome());
                        break;
                    }
                    case 197:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getPager());
                        break;
                    }
                    case 198:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getCustom());
                        phoneNumber.setPrefered(true);
                        break;
                    }
                    case 200:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getCar());
                        break;
                    }
                    case 201:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getCallback());
                        break;
                    }
                    case 202:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getCustom());
                        break;
                    }
                    case 208:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
                        break;
                    }
                    case 199:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    }
                    case 207:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
                        break;
                    }
                    case 203:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getAssistant());
                        break;
                    }
                    case 205:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getCompany());
                        break;
                    }
                    case 206:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getTelex());
                        break;
                    }
                    case 204:
                    {
                        phoneNumber.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;
                    }
                    default:
                    {
                        phoneNumber.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, category));
                        break;
                    }
                }
                phoneNumber.setPrefered(true);
                contact.getPhoneNumbers().add(phoneNumber);
            }
        }

        // urls
        Iterable<FieldValueHandler> urls = charset.selectNodes(VCardProperties.URL_PATH, encoder);
        if (urls != null)
        {
            for (FieldValueHandler urlNode : urls)
            {
                Url url = new Url();
                url.setHref(getStringProperty(urlNode, IrmPropertyConstants.HREF_ATTRIBUTE));
                String s = getStringProperty(urlNode, IrmPropertyConstants.TYPE_ATTRIBUTE);
                if (s == null)
                {
                    s = StringHelper.EMPTY;
                }
                String category = s;

                switch (categoryCodes.getIndex(StringHelper.normalize(category)))
                {
                    case 209:
                    {
                        url.setCategory(UrlCategory.getProfile());
                        break;
                    }
                    case 210:
                    {
                        url.setCategory(UrlCategory.getWork());
                        break;
                    }
                    case 211:
                    {
                        url.setCategory(UrlCategory.getBlog());
                        break;
                    }
                    case 212:
                    {
                        url.setCategory(UrlCategory.getHome());
                        break;
                    }
                    case 213:
                    {
                        url.setCategory(UrlCategory.getHomePage());
                        break;
                    }
                    default:
                    {
                        url.setCategory(new UrlCategory(category));
                        break;
                    }
                }
                url.setPrefered(true);
                contact.getUrls().add(url);
            }
        }

        // birthday
        FieldValueHandler birthday = charset.selectSingleNode(VCardProperties.BIRTHDAY_PATH, encoder);
        if (birthday != null)
        {
            CustomerEvent birthdayEvent = new CustomerEvent();
            birthdayEvent.setCategory(EventCategory.getBirthday());
            birthdayEvent.setDateInternal(DateTime.parse(getStringProperty(birthday, IrmPropertyConstants.BIRTHDAY_DATE_ATTRIBUTE))
                                    .Clone());
            contact.getEvents().add(birthdayEvent);
        }

        // other events
        Iterable<FieldValueHandler> events = charset.selectNodes(VCardProperties.EVENT_PATH, encoder);
        if (events != null)
        {
            for (FieldValueHandler eventNode : events)
            {
                CustomerEvent custEvent = new CustomerEvent();
                FieldValueHandler dateNode = eventNode.selectSingleNode(VCardProperties.EVENT_DATE_PATH, encoder);
                if (dateNode == null)
                {
                    continue;
                }
                custEvent.setDateInternal(DateTime.parse(getStringProperty(dateNode, IrmPropertyConstants.EVENT_DATE_ATTRIBUTE)).Clone());
                String s = getStringProperty(eventNode, IrmPropertyConstants.TYPE_ATTRIBUTE);

                if (s == null)
                {
                    s = StringHelper.EMPTY;
                }
                String category = s;
                switch (categoryCodes.getIndex(StringHelper.normalize(category)))
                {
                    case 214:
                    {
                        custEvent.setCategory(EventCategory.getAnniversary());
                        break;
                    }
                    default:
                    {
                        custEvent.setCategory(new EventCategory(category, StringHelper.EMPTY));
                        break;
                    }
                }
                contact.getEvents().add(custEvent);
            }
        }
        // instant messengers
        Iterable<FieldValueHandler> instantMessengerAddresses = charset.selectNodes(VCardProperties.IM_PATH, encoder);
        if (instantMessengerAddresses != null)
        {
            for (FieldValueHandler imNode : instantMessengerAddresses)
            {
                InstantMessengerAddress instantMessengerAddress = new InstantMessengerAddress();                
                instantMessengerAddress.setAddress(getStringProperty(imNode, IrmPropertyConstants.ADDRESS_ATTRIBUTE));
                String s = getStringProperty(imNode, IrmPropertyConstants.PROTOCOL_ATTRIBUTE);
                if (s == null)
                {
                    s = StringHelper.EMPTY;
                }
                String category = s;
                
                switch (categoryCodes.getIndex(StringHelper.normalize(category)))
                {
                    case 215:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getAIM());
                        break;
                    }
                    case 216:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
                        break;
                    }
                    case 217:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getICQ());
                        break;
                    }
                    case 218:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getJabber());
                        break;
                    }
                    case 219:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getMSN());
                        break;
                    }
                    case 220:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getQQ());
                        break;
                    }
                    case 221:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getSkype());
                        break;
                    }
                    case 222:
                    {
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getYahoo());
                        break;
                    }
                    default:
                    {
                        instantMessengerAddress.setCategory(new InstantMessengerCategory(category));
                        break;
                    }
                }
                instantMessengerAddress.setPrefered(true);
                contact.getInstantMessengers().add(instantMessengerAddress);
            }
        }

        // persons
        Iterable<FieldValueHandler> persons = charset.selectNodes(VCardProperties.RELATION_PATH, encoder);
        if (persons != null)
        {
            for (FieldValueHandler personNode : persons)
            {
                AssociatedPerson person = new AssociatedPerson();
                person.setName(personNode.getInnerText());
                String s = getStringProperty(personNode, IrmPropertyConstants.TYPE_ATTRIBUTE);
                if (s == null)
                {
                    s = StringHelper.EMPTY;
                }
                String category = s;

                switch (categoryCodes.getIndex(StringHelper.normalize(category)))
                {
                    case 223:
                    {
                        person.setCategory(AssociatedPersonCategory.getAssistant());
                        break;
                    }
                    case 224:
                    {
                        person.setCategory(AssociatedPersonCategory.getBrother());
                        break;
                    }
                    case 225:
                    {
                        person.setCategory(AssociatedPersonCategory.getChild());
                        break;
                    }
                    case 226:
                    case 227:
                    {
                        person.setCategory(AssociatedPersonCategory.getDomesticPartner());
                        break;
                    }
                    case 228:
                    {
                        person.setCategory(AssociatedPersonCategory.getFather());
                        break;
                    }
                    case 229:
                    {
                        person.setCategory(AssociatedPersonCategory.getFriend());
                        break;
                    }
                    case 230:
                    {
                        person.setCategory(AssociatedPersonCategory.getManager());
                        break;
                    }
                    case 231:
                    {
                        person.setCategory(AssociatedPersonCategory.getMother());
                        break;
                    }
                    case 232:
                    {
                        person.setCategory(AssociatedPersonCategory.getParent());
                        break;
                    }
                    case 233:
                    {
                        person.setCategory(AssociatedPersonCategory.getPartner());
                        break;
                    }
                    case 234:
                    case 235:
                    {
                        person.setCategory(AssociatedPersonCategory.getReferredBy());
                        break;
                    }
                    case 236:
                    {
                        person.setCategory(AssociatedPersonCategory.getRelative());
                        break;
                    }
                    case 237:
                    {
                        person.setCategory(AssociatedPersonCategory.getSister());
                        break;
                    }
                    case 238:
                    {
                        person.setCategory(AssociatedPersonCategory.getSpouse());
                        break;
                    }
                    default:
                    {
                        person.setCategory(new AssociatedPersonCategory(category));
                        break;
                    }
                }
                person.setPrefered(true);
                contact.getAssociatedPersons().add(person);
            }
        }

        // photos
        String photoKey = StringHelper.format(StringDecoder.decode(new byte[] { }), new Object[] { VCardProperties.PHOTO_PATH, IrmPropertyConstants.PHOTO_REL });
        FieldValueHandler photo = charset.selectSingleNode(photoKey); 
        if (photo != null && photo.getAttributes() != null && photo.getAttributes().getNamedItem(StringDecoder.decode(new byte[] { })) != null && photo.getAttributes().getNamedItem(IrmPropertyConstants.HREF_ATTRIBUTE) != null)
        {
            contact.setPhoto(new ContactPhoto());
            contact.getPhoto().getId().setValue(getStringProperty(photo, IrmPropertyConstants.HREF_ATTRIBUTE));
        }

        String formattedName = getText(charset, "");
        contact.getId().setValue(ParameterizedValue.format(new ParameterizedValue(formattedName, contactID)));
        // name parts
        FieldValueHandler nameParts = charset.selectSingleNode(VCardProperties.NAME_PATH, encoder);

        if (nameParts != null)
        {
            contact.setPrefix(getTextInContext(nameParts, VCardProperties.PREFIX_PATH, encoder));           
            contact.setGivenName(getTextInContext(nameParts, VCardProperties.GIVEN_NAME_PATH, encoder));
            contact.setSurname(getTextInContext(nameParts, VCardProperties.SURNAME_PATH, encoder));
            contact.setMiddleName(getTextInContext(nameParts, VCardProperties.MIDDLE_NAME_PATH, encoder));
            contact.setDisplayName(getTextInContext(nameParts, VCardProperties.DISPLAY_NAME_PATH, encoder));
            contact.setSuffix(getTextInContext(nameParts, VCardProperties.SUFFIX_PATH, encoder));
        }
            
        FieldValueHandler workingName = charset.selectSingleNode(VCardProperties.ORGANIZATION_PATH, encoder);
        if (workingName != null)
        {
            contact.setJobTitle(getTextInContext(workingName, VCardProperties.JOB_TITLE_PATH, encoder));
            contact.setDepartmentName(getTextInContext(workingName, VCardProperties.DEPARTMENT_PATH, encoder));
            contact.setCompanyName(getTextInContext(workingName, VCardProperties.COMPANY_PATH, encoder));
            contact.setProfession(getTextInContext(workingName, VCardProperties.PROFESSION_PATH, encoder));            
        }
        
        
        contact.setNotes(getText(charset, VCardProperties.NOTES_PATH));

        // notes format
        String notesFormat = getStringProperty(charset, StringDecoder.decode(new byte[] { }));
        if (notesFormat != null)
        {
            switch (categoryCodes.getIndex(StringHelper.normalize(notesFormat)))
            {
                case 240:
                {
                    contact.setNotesFormat(0);
                    break;
                }
                case 239:
                {
                    contact.setNotesFormat(1);
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        return contact;
    }

    protected final Contact fromSimpleContact(ContactFieldSet simpleContact)
    {
        Contact contact = new Contact();

        contact.setGivenName(simpleContact.getGivenName());
        contact.setSurname(simpleContact.getSurname());
        contact.setDisplayName(simpleContact.getDisplayName());
        contact.setNickname(simpleContact.getNickname());
        contact.getPhoneNumbers().setWork(simpleContact.getWorkPhone());
        contact.setCompanyName(simpleContact.getCompanyName());
        contact.setDepartmentName(simpleContact.getDepartmentName());
        contact.setOfficeLocation(simpleContact.getOfficeLocation());
        contact.setJobTitle(simpleContact.getJobTitle());
        EmailAddress address = new EmailAddress();
        address.setCategory(EmailAddressCategory.getEmail1());
        address.setPrefered(true);
        address.setAddress(simpleContact.getEmailAddress());
        contact.getEmailAddresses().add(address);

        return contact;
    }

    protected Iterable<PropertyEntry2> items;
    protected int addressType;
    private FieldValueHandler charset;
    private ParseContext encoder;
    private static final CategoryMapping categoryCodes;

}
