package com.aspose.email;

import com.aspose.email.internal.ai.ContactContext;
import com.aspose.email.internal.ai.NamedAttribute;
import com.aspose.email.internal.ai.PropertyEncoding;
import com.aspose.email.internal.b.BooleanHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class MapiContactExporter {
    protected int kind;
    protected Contact contact;
    private PropertyEncoding encoder;
    private final static KeywordLookup categoryCodes;

    private AssociatedPerson createAssociatedPerson(String name, AssociatedPersonCategory category) {
        AssociatedPerson assocPerson = new AssociatedPerson();
        assocPerson.setCategory(category);
        assocPerson.setName(name);
        assocPerson.setPrefered(true);
        return assocPerson;
    }

    private Attachment createAttachment(MapiAttachment mapiAttachment) {
        MemoryStream stream = new MemoryStream(mapiAttachment.getBinaryData());
        Attachment attachment = new Attachment(stream, mapiAttachment.getLongFileName());
        return attachment;
    }

    private InstantMessengerAddress createInstantMessengerAddress(String address, InstantMessengerCategory category) {
        InstantMessengerAddress immessAddress = new InstantMessengerAddress();
        immessAddress.setCategory(category);
        immessAddress.setAddress(address);
        immessAddress.setPrefered(true);
        return immessAddress;
    }

    private CustomerEvent createCustomerEvent(DateTime dateTime, EventCategory category) {
        CustomerEvent cevent = new CustomerEvent();
        cevent.setDateTime(dateTime.Clone());
        cevent.setCategory(category);
        return cevent;
    }

    private Url createUrl(String href, UrlCategory category, boolean isPref) {
        Url url = new Url();
        url.setHref(href);
        url.setCategory(category);
        url.setPrefered(isPref);
        return url;
    }

    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category) {
        return createPhoneNumberWithPreference(number, category, true);
    }

    private PhoneNumber createPhoneNumberWithPreference(String number, PhoneNumberCategory category, boolean isPrefered) {
        PhoneNumber phone = new PhoneNumber();
        phone.setCategory(category);
        phone.setNumber(number);
        phone.setPrefered(isPrefered);
        return phone;
    }

    private PostalAddress createPostalAddress(MapiContactPhysicalAddress physicalAddress, PostalAddressCategory category) {
        PostalAddress item = new PostalAddress();
        item.setAddress(physicalAddress.getAddress());
        item.setCity(physicalAddress.getCity());
        item.setCountry(physicalAddress.getCountry());
        item.setCountryCode(physicalAddress.getCountryCode());
        item.setPostOfficeBox(physicalAddress.getPostOfficeBox());
        item.setPostalCode(physicalAddress.getPostalCode());
        item.setStateOrProvince(physicalAddress.getStateOrProvince());
        item.setStreet(physicalAddress.getStreet());
        item.setMailingAddress(physicalAddress.isMailingAddress());
        item.setCategory(category);
        item.setPrefered(true);
        return item;
    }

    private void addEmailAddress(EmailAddressList emailAddress, EmailAddressCategory category, MapiContactElectronicAddress address) {
        addEmailAddressWithPreference(emailAddress, category, address, true);
    }

    private void addEmailAddressWithPreference(EmailAddressList emailAddress, EmailAddressCategory category, MapiContactElectronicAddress address, boolean isPrefered) {
        if ((address != null) && (!StringHelper.isNullOrEmpty(address.getDisplayName())) && (!StringHelper.isNullOrEmpty(address.getEmailAddress()))) {
            EmailAddress emailAddr = new EmailAddress(address.getEmailAddress(), address.getDisplayName());
            emailAddr.setRoutingType(address.getAddressType());
            emailAddr.setCategory(category);
            emailAddr.setPrefered(isPrefered);
            emailAddress.add(emailAddr);
        }
    }

    private String getStringProperty(ContactContext property, String key) {
        return readStringProperty(property, key, null);
    }

    private String readStringProperty(ContactContext property, String key, PropertyEncoding encoding) {
        ContactContext prop = encoding != null ? property.findNodeInNamespace(key, encoding) : property.findNode(key);
        if (prop == null) {
            return "";
        }
        return HeaderDecoder.decode(prop.getText());
    }

    static String getNamedPropertyValue(ContactContext ps, String stringGuid) {
        if (ps == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (ps.getAttributes() == null) {
            return StringHelper.EMPTY;
        }
        NamedAttribute prop = ps.getAttributes().getItem(stringGuid);
        if (prop != null) {
            return prop.getValue();
        }
        return StringHelper.EMPTY;
    }

    private PostalAddress readPostalAddress(ContactContext ps) {
        PostalAddress result = new PostalAddress();
        String namedProp = getNamedPropertyValue(ps, ConstantStrings.tokenB);
        if (namedProp == null) {
            namedProp = StringHelper.EMPTY;
        }
        String str = getNamedPropertyValue(ps, ConstantStrings.tokenC);
        result.setPrefered(BooleanHelper.parse(StringHelper.isNullOrEmpty(str) ? StringDecoder.decode(new byte[]{}) : str));
        switch (categoryCodes.getIndex(StringHelper.normalize(namedProp))) {
            case 194: {
                result.setCategory(PostalAddressCategory.getWork());
                break;
            }
            case 196: {
                result.setCategory(PostalAddressCategory.getHome());
                break;
            }
            default: {
                result.setCategory(PostalAddressCategory.getCustom());
                break;
            }
        }
        result.setStreet(readStringProperty(ps, EncodedStrings.encodedText17, this.encoder));
        result.setPostOfficeBox(readStringProperty(ps, EncodedStrings.encodedText18, this.encoder));
        result.setCity(readStringProperty(ps, EncodedStrings.encodedText20, this.encoder));
        result.setStateOrProvince(readStringProperty(ps, EncodedStrings.encodedText22, this.encoder));
        result.setPostalCode(readStringProperty(ps, EncodedStrings.encodedText23, this.encoder));
        result.setCountry(readStringProperty(ps, EncodedStrings.encodedText24, this.encoder));
        result.setAddress(readStringProperty(ps, EncodedStrings.encodedText25, this.encoder));
        return result;
    }

    private MapiContact toMapiContact(Contact contact) {
        MapiContact complete = new MapiContact();
        MapiContactNamePropertySet propertySet = new MapiContactNamePropertySet();
        propertySet.setDisplayName(contact.getDisplayName());
        propertySet.setDisplayNamePrefix(contact.getPrefix());
        propertySet.setGeneration(contact.getSuffix());
        propertySet.setFileUnder(contact.getFileAs());
        propertySet.setFileUnderID(contact.getFileAsMapping() & 0xFFFFFFFFL);
        propertySet.setGivenName(contact.getGivenName());
        propertySet.setMiddleName(contact.getMiddleName());
        propertySet.setSurname(contact.getSurname());
        propertySet.setNickname(contact.getNickname());
        propertySet.setInitials(contact.getInitials());
        complete.setNameInfo(propertySet);

        MapiContactTelephonePropertySet telephoneSet = new MapiContactTelephonePropertySet();
        for (Object entry : contact.getPhoneNumbers()) {
            PhoneNumber phoneNum = (PhoneNumber) entry;
            switch (categoryCodes.getIndex(phoneNum.getCategory().getValue())) {
                case 86: {
                    if (phoneNum.getPrefered()) {
                        telephoneSet.setHomeTelephoneNumber(phoneNum.getNumber());
                        break;
                    } else {
                        telephoneSet.setHome2TelephoneNumber(phoneNum.getNumber());
                        break;
                    }
                }
                case 87: {
                    if (phoneNum.getPrefered()) {
                        telephoneSet.setBusinessTelephoneNumber(phoneNum.getNumber());
                        break;
                    } else {
                        telephoneSet.setBusiness2TelephoneNumber(phoneNum.getNumber());
                        break;
                    }
                }
                case 94: {
                    telephoneSet.setIsdnNumber(phoneNum.getNumber());
                    break;
                }
                case 95: {
                    telephoneSet.setMobileTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 96: {
                    telephoneSet.setPagerTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 97: {
                    telephoneSet.setCarTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 98: {
                    telephoneSet.setAssistantTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 99: {
                    telephoneSet.setCallbackTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 100: {
                    telephoneSet.setCompanyMainTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 101: {
                    telephoneSet.setRadioTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 102: {
                    telephoneSet.setTelexNumber(phoneNum.getNumber());
                    break;
                }
                case 103: {
                    telephoneSet.setTtyTddPhoneNumber(phoneNum.getNumber());
                    break;
                }
                case 349: {
                    telephoneSet.setOtherTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 350: {
                    telephoneSet.setPrimaryTelephoneNumber(phoneNum.getNumber());
                    break;
                }
            }
        }
        complete.setTelephones(telephoneSet);

        MapiContactProfessionalPropertySet professionalSet = new MapiContactProfessionalPropertySet();
        professionalSet.setAssistant(contact.getAssociatedPersons().getAssistant());
        professionalSet.setManagerName(contact.getAssociatedPersons().getManager());
        professionalSet.setCompanyName(contact.getCompanyName());
        professionalSet.setProfession(contact.getProfession());
        professionalSet.setTitle(contact.getJobTitle());
        professionalSet.setDepartmentName(contact.getDepartmentName());
        professionalSet.setOfficeLocation(contact.getOfficeLocation());
        complete.setProfessionalInfo(professionalSet);
        MapiContactElectronicAddressPropertySet electronicSet = new MapiContactElectronicAddressPropertySet();
        Iterator emailAddress = contact.getEmailAddresses().iterator();
        EmailAddress email1;
        MapiContactElectronicAddress mapiElecAddr;
        while (emailAddress.hasNext()) {
            email1 = (EmailAddress) emailAddress.next();
            mapiElecAddr = new MapiContactElectronicAddress();
            mapiElecAddr.setEmailAddress(email1.getAddress());
            mapiElecAddr.setDisplayName(email1.getDisplayName());
            mapiElecAddr.setAddressType(email1.getRoutingType());
            switch (categoryCodes.getIndex(email1.getCategory().getValue())) {
                case 88: {
                    electronicSet.setEmail1(mapiElecAddr);
                    break;
                }
                case 89: {
                    electronicSet.setEmail2(mapiElecAddr);
                    break;
                }
                case 90: {
                    electronicSet.setEmail3(mapiElecAddr);
                    break;
                }
            }
        }
        Iterator enumerator = contact.getPhoneNumbers().iterator();
        while (enumerator.hasNext()) {
            Object entry = enumerator.next();
            PhoneNumber phoneNum = (PhoneNumber) entry;
            mapiElecAddr = new MapiContactElectronicAddress();
            mapiElecAddr.setFaxNumber(phoneNum.getNumber());
            switch (categoryCodes.getIndex(phoneNum.getCategory().getValue())) {
                case 91: {
                    electronicSet.setPrimaryFax(mapiElecAddr);
                    break;
                }
                case 92: {
                    electronicSet.setHomeFax(mapiElecAddr);
                    break;
                }
                case 93: {
                    electronicSet.setBusinessFax(mapiElecAddr);
                    break;
                }
            }
        }
        complete.setElectronicAddresses(electronicSet);


        MapiContactPhysicalAddressPropertySet physicalAddressSet = new MapiContactPhysicalAddressPropertySet();
        Iterator physicalAddEnum = contact.getPhysicalAddresses().iterator();
        PostalAddress postalAddress;
        MapiContactPhysicalAddress mapiPhyAddress;
        while (physicalAddEnum.hasNext()) {
            postalAddress = (PostalAddress) physicalAddEnum.next();
            mapiPhyAddress = new MapiContactPhysicalAddress();
            mapiPhyAddress.setAddress(postalAddress.getAddress());
            mapiPhyAddress.setCity(postalAddress.getCity());
            mapiPhyAddress.setCountry(postalAddress.getCountry());
            mapiPhyAddress.setCountryCode(postalAddress.getCountryCode());
            mapiPhyAddress.setPostOfficeBox(postalAddress.getPostOfficeBox());
            mapiPhyAddress.setPostalCode(postalAddress.getPostalCode());
            mapiPhyAddress.setStateOrProvince(postalAddress.getStateOrProvince());
            mapiPhyAddress.setStreet(postalAddress.getStreet());
            mapiPhyAddress.setMailingAddress(postalAddress.isMailingAddress());
            switch (categoryCodes.getIndex(postalAddress.getCategory().getValue())) {
                case 86: {
                    physicalAddressSet.setHomeAddress(mapiPhyAddress);
                    break;
                }
                case 87: {
                    physicalAddressSet.setWorkAddress(mapiPhyAddress);
                    break;
                }
                case 349: {
                    physicalAddressSet.setOtherAddress(mapiPhyAddress);
                    break;
                }
            }
        }
        complete.setPhysicalAddresses(physicalAddressSet);


        MapiContactEventPropertySet eventSet = new MapiContactEventPropertySet();
        DateTime anniversary = contact.getEvents().getWeddingAnniversary();
        if (anniversary != null) {
            eventSet.setWeddingAnniversaryTime(anniversary.Clone());
        }
        DateTime birthday = contact.getEvents().getBirthday();
        if (birthday != null) {
            eventSet.setBirthdayTime(birthday.Clone());
        }
        complete.setEvents(eventSet);

        MapiContactPersonalInfoPropertySet personalInfoSet = new MapiContactPersonalInfoPropertySet();
        List children = new List();
        AssociatedPerson ap;
        Iterator apIterator = contact.getAssociatedPersons().iterator();
        while (apIterator.hasNext()) {
            ap = (AssociatedPerson) apIterator.next();
            switch (categoryCodes.getIndex(ap.getCategory().getValue())) {
                case 106: {
                    children.addItem(ap.getName());
                    break;
                }
                case 104: {
                    personalInfoSet.setSpouseName(ap.getName());
                    break;
                }
                case 112: {
                    personalInfoSet.setReferredByName(ap.getName());
                    break;
                }
            }
        }
        personalInfoSet.setChildren((String[]) children.toArray(new String[0]));

        Url u;
        Iterator urlIterator = contact.getUrls().iterator();
        while (urlIterator.hasNext()) {
            u = (Url) urlIterator.next();
            switch (categoryCodes.getIndex(u.getCategory().getValue())) {
                case 86: {
                    personalInfoSet.setPersonalHomePage(u.getHref());
                    break;
                }
                case 87: {
                    personalInfoSet.setHtml(u.getHref());
                    personalInfoSet.setBusinessHomePage(u.getHref());
                    break;
                }
                case 351: {
                    personalInfoSet.setFtpSite(u.getHref());
                    break;
                }
            }
        }

        InstantMessengerAddress ima;
        Iterator imAddressIterator = contact.getInstantMessengers().iterator();
        while (imAddressIterator.hasNext()) {
            ima = (InstantMessengerAddress) imAddressIterator.next();
            switch (categoryCodes.getIndex(ima.getCategory().getValue())) {
                case 117: {
                    personalInfoSet.setInstantMessagingAddress(ima.getAddress());
                    break;
                }
            }
        }

        personalInfoSet.setNotes(contact.getNotes());
        switch (contact.getNotesFormat()) {
            case 0: {
                personalInfoSet.setBodyType(0);
                break;
            }
            case 1: {
                personalInfoSet.setBodyType(1);
                break;
            }
        }
        personalInfoSet.setAccount(contact.getAccount());
        personalInfoSet.setCustomerId(contact.getCustomerId());
        personalInfoSet.setGovernmentIdNumber(contact.getGovernmentIdNumber());
        personalInfoSet.setHobbies(contact.getHobbies());
        personalInfoSet.setLanguage(contact.getLanguage());
        personalInfoSet.setGender(contact.getGender());
        personalInfoSet.setLocation(contact.getLocation());
        personalInfoSet.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
        personalInfoSet.setComputerNetworkName(contact.getComputerNetworkName());
        personalInfoSet.setFreeBusyLocation(contact.getFreeBusyLocation());
        complete.setPersonalInfo(personalInfoSet);


        if (contact.getPhoto() != null) {
            byte[] photoContent = new byte[0];
            if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
                photoContent = new byte[contact.getPhoto().getData().length];

                Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(photoContent), 0);
            }

            MapiContactPhoto photo = new MapiContactPhoto(photoContent,
                    contact.getPhoto().getPhotoImageFormat());
            complete.setPhoto(photo);
        }

        Iterator attIterator = contact.getAttachments().iterator();
        while (attIterator.hasNext()) {
            Attachment att = (Attachment) attIterator.next();
            MapiAttachment mapiAttachment = toMapiAttachment(att, contact.getAttachments().size());
            if (mapiAttachment != null) {
                complete.getAttachments().addMapiAttachment(mapiAttachment);
            }
        }

        if (contact.getId() != null) {
            complete.detectBodyType(contact.getId().getEWSId());
            complete.setFormattedName(contact.getId().getWebDavId());
            complete.setSummary(contact.getId().getGoogleId());
        }
        return complete;
    }

}
