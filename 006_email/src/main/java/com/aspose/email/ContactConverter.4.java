package com.aspose.email;
import com.aspose.email.system.DateTime;

class ContactConverter {
    protected int index;
    protected Iterable items;
    private com.aspose.email.internal.document.CalendarProperty cardProperty;
    private com.aspose.email.internal.document.PropertySetScope propertyScope;

    protected final Contact convertRecord(com.aspose.email.internal.document.ContactItemSource itemRecord) {
        Contact contact = new com.aspose.email.Contact();
        this.propertyScope = new com.aspose.email.internal.document.PropertySetScope(itemRecord.getScopeTable());
        this.propertyScope.addMapping("", LabelConstants.KEY_A);
        this.propertyScope.addMapping(XorStringDecoder.decode(new byte[]{}), LabelConstants.KEY_B);
        cardProperty = itemRecord.getRootProperty();
        String contactID = getMessageProperty(cardProperty, ContactElementNames.text10);

        Iterable elements;

        if ((elements = cardProperty.selectAll(ContactElementNames.text11, this.propertyScope)) != null) {
            {
                for (final com.aspose.email.internal.document.CalendarProperty stringKeyValuePair : (Iterable<com.aspose.email.internal.document.CalendarProperty>) elements) {
                    {
                        String pref = getMessageProperty(stringKeyValuePair, ContactAttributeNames.CONST_C);

                        EmailAddress emailAddress = new EmailAddress(getMessageProperty(stringKeyValuePair, ContactAttributeNames.CONST_D), getMessageProperty(stringKeyValuePair, ContactAttributeNames.CONST_E));

                        emailAddress.setPrefered(com.aspose.email.internal.b.BooleanConverter.parse(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(pref) ? XorStringDecoder.decode(new byte[]{}) : pref));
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
                    phoneNumber.setNumber(stringKeyValuePair.getText());

                    String type = getMessageProperty(stringKeyValuePair, ContactAttributeNames.CONST_B);
                    if (type == null) {
                        type = com.aspose.email.internal.util.StringUtils.Empty;
                    }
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
                    phoneNumber.setPrefered(true);
                    contact.getPhoneNumbers().add(phoneNumber);
                }
            }
        }
        if ((elements = cardProperty.selectAll(ContactElementNames.text46, this.propertyScope)) != null) {
            for (final com.aspose.email.internal.document.CalendarProperty stringKeyValuePair : (Iterable<com.aspose.email.internal.document.CalendarProperty>) elements) {
                {
                    Url url = new Url();
                    url.setHref(getMessageProperty(stringKeyValuePair, ContactAttributeNames.CONST_M));

                    String type = getMessageProperty(stringKeyValuePair, ContactAttributeNames.CONST_B);
                    if (type == null) {
                        type = com.aspose.email.internal.util.StringUtils.Empty;
                    }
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

                if ((other = v.selectSingle(ContactElementNames.text28, this.propertyScope)) != null) {
                    ev.setDateTime(DateTime.parse(
                            getMessageProperty(other, ContactAttributeNames.CONST_O)).Clone());

                    String type = getMessageProperty(v, ContactAttributeNames.CONST_B);
                    if (type == null) {
                        type = com.aspose.email.internal.util.StringUtils.Empty;
                    }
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

                    String type = getMessageProperty(stringKeyValuePair, ContactAttributeNames.CONST_F);
                    if (type == null) {
                        type = com.aspose.email.internal.util.StringUtils.Empty;
                    }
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
                ap.setName(v.getText());

                String type = getMessageProperty(v, ContactAttributeNames.CONST_B);
                if (type == null) {
                    type = com.aspose.email.internal.util.StringUtils.Empty;
                }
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

        if ((vCard = cardProperty.selectByPath(photoKey)) != null) {
            if (vCard.getAttributes() != null && vCard.getAttributes().getNamedItem(XorStringDecoder.decode(new byte[]{}))!=null && vCard.getAttributes().getNamedItem(ContactAttributeNames.CONST_M)!=null) {
    
                    contact.setPhoto(new ContactPhoto());
                    contact.getPhoto().getId().setValue(getMessageProperty(vCard, ContactAttributeNames.CONST_M));
            }
        }

        //setting corresponding values of ContactID
        String name = getPropertyValue(cardProperty, "");

        contact.getId().setValue(ContactIdentifier.format(new ContactIdentifier(name, contactID)));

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
            contact.setJobTitle(lookupPropertyValue(vCard, ContactElementNames.text33, this.propertyScope));
            contact.setDepartmentName(lookupPropertyValue(vCard, ContactElementNames.text29, this.propertyScope));
            contact.setCompanyName(lookupPropertyValue(vCard, ContactElementNames.text31, this.propertyScope));
            contact.setProfession(lookupPropertyValue(vCard, ContactElementNames.text30, this.propertyScope));
        }

        contact.setNotes(getPropertyValue(cardProperty, ContactElementNames.text08));

        String format = getMessageProperty(cardProperty, XorStringDecoder.decode(new byte[]{}));
        if (format != null) {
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

    private static final com.aspose.email.internal.collections.ValueMapper keywordMap;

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
        EmailAddress eAddr = new EmailAddress();
        eAddr.setCategory(EmailAddressCategory.getEmail1());
        eAddr.setPrefered(true);
        eAddr.setAddress(contactFields.getValue11());
        contact.getEmailAddresses().add(eAddr);
        return contact;
    }
}
