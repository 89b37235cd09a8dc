package com.aspose.email;

import com.aspose.email.internal.xml.ContactEncoder;
import com.aspose.email.internal.xml.RuleCondition;
import com.aspose.email.internal.xml.XmlNamespace;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.ValueConverter;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class ContactConverter {
    protected int index;
    protected Iterable<HeaderEntry> properties;
    protected Contact contact;
    /** 
     Namespace used when reading child elements.
    */
    private XmlNamespace context2;
    private static final CategoryMapper propertyIds;

    private Attachment convertAttachment(MapiAttachment attachment) {
        MemoryStream memStream = new MemoryStream(attachment.getBinaryData());
        return new Attachment(memStream, attachment.getLongFileName());
    }

    /** 
     Creates instant messenger address.
    */
    private InstantMessengerAddress createInstantMessenger(String address, InstantMessengerCategory category) {
        InstantMessengerAddress i = new InstantMessengerAddress();
        i.setCategory(category);
        i.setAddress(address);
        i.setPrefered(true);
        return i;
    }

    /** 
     Creates customer event.
    */
    private CustomerEvent createEvent(DateTime dateTime, EventCategory category) {
        CustomerEvent Event = new CustomerEvent();
        Event.setDateTime(dateTime.Clone());
        Event.setCategory(category);
        return Event;
    }

    /** 
     Create URL element.
    */
    private Url createUrl(String url, UrlCategory urlCat, boolean isPrefered) {
        Url u = new Url();
        u.setHref(url);
        u.setCategory(urlCat);
        u.setPrefered(isPrefered);
        return u;
    }

    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category) {
        return createPhoneNumberWithPreference(number, category, true);
    }

    private PhoneNumber createPhoneNumberWithPreference(String number, PhoneNumberCategory category,
            boolean isPrefered) {
        PhoneNumber ph = new PhoneNumber();
        ph.setCategory(category);
        ph.setNumber(number);
        ph.setPrefered(isPrefered);
        return ph;
    }

    private PostalAddress convertPhysicalAddress(MapiContactPhysicalAddress address, PostalAddressCategory category) {
        PostalAddress pa = new PostalAddress();
        pa.setAddress(address.getAddress());
        pa.setCity(address.getCity());
        pa.setCountry(address.getCountry());
        pa.setCountryCode(address.getCountryCode());
        pa.setPostOfficeBox(address.getPostOfficeBox());
        pa.setPostalCode(address.getPostalCode());
        pa.setStateOrProvince(address.getStateOrProvince());
        pa.setStreet(address.getStreet());
        pa.setMailingAddress(address.isMailingAddress());

        pa.setCategory(category);
        pa.setPrefered(true);
        return pa;
    }

    private void addElectronicAddress(EmailAddressList addresses, EmailAddressCategory category,
            MapiContactElectronicAddress e_address) {
        addElectronicAddressWithPreference(addresses, category, e_address, true);
    }

    private void addElectronicAddressWithPreference(EmailAddressList addresses, EmailAddressCategory category,
            MapiContactElectronicAddress e_address, boolean isPrefered) {
        if ((e_address == null) || StringHelper.isNullOrEmpty(e_address.getDisplayName()) ||
                StringHelper.isNullOrEmpty(e_address.getEmailAddress())) {
            return;
        }

        EmailAddress address = new EmailAddress(e_address.getEmailAddress(), e_address.getDisplayName());
        address.setRoutingType(e_address.getAddressType());
        address.setCategory(category);
        address.setPrefered(isPrefered);
        addresses.add(address);
    }

    private String readProperty(ContactEncoder mapiContactEncoder, String key) {
        return readPropertyInScope(mapiContactEncoder, key, null);
    }

    private String readPropertyInScope(ContactEncoder mapiContactEncoder, String key, XmlNamespace contextForType) {
        ContactEncoder mce = null;
        if (contextForType != null) {
            mce = mapiContactEncoder.getChildInNamespace(key, contextForType);
        } else {
            mce = mapiContactEncoder.getChild(key);
        }
        if (mce == null) return "";

        return WebEncoder.htmlDecode(mce.getInnerText());
    }

    static String readPropertyValue(ContactEncoder encoder, String key) {
        if (encoder == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        if (encoder.getAttributes() == null) {
            return StringHelper.empty;
        }
        RuleCondition o = encoder.getAttributes().getNamedItem(key);
        return (o != null) ? o.getValue() : StringHelper.empty;
    }

    /** 
     Creates PostalAddress from an encoded element.
    */
    private PostalAddress convertPostalAddress(ContactEncoder mce) {
        PostalAddress pa = new PostalAddress();
        // read category
        String category = readPropertyValue(mce, ConfigKeys.categoryKey);
        if (category == null) {
            category = StringHelper.empty;
        }
        // read IsPrefered
        String isPrefered = readPropertyValue(mce, ConfigKeys.preferedKey);
        if (StringHelper.isNullOrEmpty(isPrefered))
            isPrefered = EncodedStrings.decode(new byte[]{});
        pa.setPrefered(ValueConverter.parseBoolean(isPrefered));
        String category_id = StringHelper.normalize(category);
        switch (propertyIds.getIndex(category_id)) {
            case 194:
                pa.setCategory(PostalAddressCategory.getWork());
                break;
            case 196:
                pa.setCategory(PostalAddressCategory.getHome());
                break;
            default:
                pa.setCategory(PostalAddressCategory.getCustom());
                break;
        }
        pa.setStreet(readPropertyInScope(mce, ElementNames2.street, context2));
        pa.setPostOfficeBox(readPropertyInScope(mce, ElementNames2.postOfficeBox, context2));
        pa.setCity(readPropertyInScope(mce, ElementNames2.city, context2));
        pa.setStateOrProvince(readPropertyInScope(mce, ElementNames2.stateOrProvince, context2));
        pa.setPostalCode(readPropertyInScope(mce, ElementNames2.postalCode, context2));
        pa.setCountry(readPropertyInScope(mce, ElementNames2.country, context2));
        pa.setAddress(readPropertyInScope(mce, ElementNames2.address, context2));

        return pa;
    }

    private MapiContact convertContact(Contact contact) {
        MapiContact mc = new MapiContact();
        // name info
        MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
        nameInfo.setDisplayName(contact.getDisplayName());
        nameInfo.setDisplayNamePrefix(contact.getPrefix());
        nameInfo.setGeneration(contact.getSuffix());
        nameInfo.setFileUnder(contact.getFileAs());
        nameInfo.setFileUnderID(contact.getFileAsMapping() & 0xFFFFFFFFL);
        nameInfo.setGivenName(contact.getGivenName());
        nameInfo.setMiddleName(contact.getMiddleName());
        nameInfo.setSurname(contact.getSurname());
        nameInfo.setNickname(contact.getNickname());
        nameInfo.setInitials(contact.getInitials());
        mc.setNameInfo(nameInfo);
        // telephones
        MapiContactTelephonePropertySet telephoneInfo = new MapiContactTelephonePropertySet();
        for (PhoneNumber pn : contact.getPhoneNumbers()) {
            switch (propertyIds.getIndex(pn.getCategory().getValue())) {
                case 86:
                    if (pn.getPrefered()) {
                        telephoneInfo.setHomeTelephoneNumber(pn.getNumber());
                    } else {
                        telephoneInfo.setHome2TelephoneNumber(pn.getNumber());
                    }
                    break;
                case 87:
                    if (pn.getPrefered()) {
                        telephoneInfo.setBusinessTelephoneNumber(pn.getNumber());
                    } else {
                        telephoneInfo.setBusiness2TelephoneNumber(pn.getNumber());
                    }
                    break;
                case 94:
                    telephoneInfo.setIsdnNumber(pn.getNumber());
                    break;
                case 95:
                    telephoneInfo.setMobileTelephoneNumber(pn.getNumber());
                    break;
                case 96:
                    telephoneInfo.setPagerTelephoneNumber(pn.getNumber());
                    break;
                case 97:
                    telephoneInfo.setCarTelephoneNumber(pn.getNumber());
                    break;
                case 98:
                    telephoneInfo.setAssistantTelephoneNumber(pn.getNumber());
                    break;
                case 99:
                    telephoneInfo.setCallbackTelephoneNumber(pn.getNumber());
                    break;
                case 100:
                    telephoneInfo.setCompanyMainTelephoneNumber(pn.getNumber());
                    break;
                case 101:
                    telephoneInfo.setRadioTelephoneNumber(pn.getNumber());
                    break;
                case 102:
                    telephoneInfo.setTelexNumber(pn.getNumber());
                    break;
                case 103:
                    telephoneInfo.setTtyTddPhoneNumber(pn.getNumber());
                    break;
                case 349:
                    telephoneInfo.setOtherTelephoneNumber(pn.getNumber());
                    break;
                case 350:
                    telephoneInfo.setPrimaryTelephoneNumber(pn.getNumber());
                    break;
                default:
                    break;
            }
        }
        mc.setTelephones(telephoneInfo);
        // professiona info
        MapiContactProfessionalPropertySet profesionalInfo = new MapiContactProfessionalPropertySet();
        profesionalInfo.setAssistant(contact.getAssociatedPersons().getAssistant());
        profesionalInfo.setManagerName(contact.getAssociatedPersons().getManager());
        profesionalInfo.setCompanyName(contact.getCompanyName());
        profesionalInfo.setProfession(contact.getProfession());
        profesionalInfo.setTitle(contact.getJobTitle());
        profesionalInfo.setDepartmentName(contact.getDepartmentName());
        profesionalInfo.setOfficeLocation(contact.getOfficeLocation());
        mc.setProfessionalInfo(profesionalInfo);
        // email info
        MapiContactElectronicAddressPropertySet contactElectronicAddresses = new
                MapiContactElectronicAddressPropertySet();
        for (EmailAddress address : contact.getEmailAddresses()) {
            MapiContactElectronicAddress ma = new MapiContactElectronicAddress();
            ma.setEmailAddress(address.getAddress());
            ma.setDisplayName(address.getDisplayName());
            ma.setAddressType(address.getRoutingType());
            switch (propertyIds.getIndex(address.getCategory().getValue())) {
                case 88:
                    contactElectronicAddresses.setEmail1(ma);
                    break;
                case 89:
                    contactElectronicAddresses.setEmail2(ma);
                    break;
                case 90:
                    contactElectronicAddresses.setEmail3(ma);
                    break;
                default:
                    break;
            }
        }
        for (PhoneNumber pn : contact.getPhoneNumbers()) {
            MapiContactElectronicAddress ma = new MapiContactElectronicAddress();
            ma.setFaxNumber(pn.getNumber());
            switch (propertyIds.getIndex(pn.getCategory().getValue())) {
                case 91:
                    contactElectronicAddresses.setPrimaryFax(ma);
                    break;
                case 92:
                    contactElectronicAddresses.setHomeFax(ma);
                    break;
                case 93:
                    contactElectronicAddresses.setBusinessFax(ma);
                    break;
                default:
                    break;
            }
        }

        mc.setElectronicAddresses(contactElectronicAddresses);
        MapiContactPhysicalAddressPropertySet contactPhysicalAddresses = new
                MapiContactPhysicalAddressPropertySet();
        for (PostalAddress address : contact.getPhysicalAddresses()) {
            MapiContactPhysicalAddress ma = new MapiContactPhysicalAddress();
            ma.setAddress(address.getAddress());
            ma.setCity(address.getCity());
            ma.setCountry(address.getCountry());
            ma.setCountryCode(address.getCountryCode());
            ma.setPostOfficeBox(address.getPostOfficeBox());
            ma.setPostalCode(address.getPostalCode());
            ma.setStateOrProvince(address.getStateOrProvince());
            ma.setStreet(address.getStreet());
            ma.setMailingAddress(address.isMailingAddress());
            switch (propertyIds.getIndex(address.getCategory().getValue())) {
                case 86: // HomeAddress
                    contactPhysicalAddresses.setHomeAddress(ma);
                    break;
                case 87: // WorkAddress
                    contactPhysicalAddresses.setWorkAddress(ma);
                    break;
                case 349: // OtherAddress
                    contactPhysicalAddresses.setOtherAddress(ma);
                    break;
                default:
                    break;
            }
        }
        mc.setPhysicalAddresses(contactPhysicalAddresses);
        MapiContactEventPropertySet eventInfo = new MapiContactEventPropertySet();
        DateTime date = contact.getEvents().getWeddingAnniversary();
        if (date != null) {
            eventInfo.setWeddingAnniversaryTime(date.Clone());
        }
        date = contact.getEvents().getBirthday();
        if (date != null) {
            eventInfo.setBirthdayTime(date.Clone());
        }
        mc.setEvents(eventInfo);
        MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
        List<String> children = new List<String>();
        for (AssociatedPerson person : contact.getAssociatedPersons()) {
            switch (propertyIds.getIndex(person.getCategory().getValue())) {
                case 104:
                    personalInfo.setSpouseName(person.getName());
                    break;
                case 106:
                    children.addItem(person.getName());
                    break;
                case 112:
                    personalInfo.setReferredByName(person.getName());
                    break;
                default:
                    break;
            }
        }
        personalInfo.setChildren(children.toArray(new String[0]));

        for (Url url : contact.getUrls()) {
            switch (propertyIds.getIndex(url.getCategory().getValue())) {
                case 86: // PersonalHomePage
                    personalInfo.setPersonalHomePage(url.getHref());
                    break;
                case 87: // Html, BusinessHomePage
                    personalInfo.setHtml(url.getHref()); 
                    personalInfo.setBusinessHomePage(url.getHref());
                    break;
                case 351: // FtpSite
                    personalInfo.setFtpSite(url.getHref());
                    break;
                default:
                    break;
            }
        }

        for (InstantMessengerAddress address : contact.getInstantMessengers()) {
            switch (propertyIds.getIndex(address.getCategory().getValue())) {
                case 117: //InstantMessagingAddress
                    personalInfo.setInstantMessagingAddress(address.getAddress());
                    break;
                default:
                    break;
            }
        }
        personalInfo.setNotes(contact.getNotes());
        int fmt = contact.getNotesFormat();
        switch (fmt) {
            case 0:
                personalInfo.setBodyType(0);
                break;
            case 1:
                personalInfo.setBodyType(1);
                break;
            default:
                break;
        }

        personalInfo.setAccount(contact.getAccount());
        personalInfo.setCustomerId(contact.getCustomerId());
        personalInfo.setGovernmentIdNumber(contact.getGovernmentIdNumber());
        personalInfo.setHobbies(contact.getHobbies());
        personalInfo.setLanguage(contact.getLanguage());
        personalInfo.setGender(contact.getGender());
        personalInfo.setLocation(contact.getLocation());
        personalInfo.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
        personalInfo.setComputerNetworkName(contact.getComputerNetworkName());
        personalInfo.setFreeBusyLocation(contact.getFreeBusyLocation());

        mc.setPersonalInfo(personalInfo);
        if (contact.getPhoto() != null) {
            byte[] buffer = new byte[0];
            if ((contact.getPhoto().getData() != null) && (contact.getPhoto().getData().length > 0)) {
                buffer = new byte[contact.getPhoto().getData().length];
                Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(buffer), 0);
            }
            MapiContactPhoto photo = new MapiContactPhoto(buffer, contact.getPhoto().getPhotoImageFormat());
            mc.setPhoto(photo);
        }
        for (Attachment attachment : contact.getAttachments()) {
            MapiAttachment mapiAttach = toMapiAttachment(attachment, contact.getAttachments().size());
            if (mapiAttach != null) {
                mc.getAttachments().addMapiAttachment(mapiAttach);
            }
        }

        // Read Id
        if (contact.getId() != null) {
            mc.setSortKey(contact.getId().getEWSId());
            mc.setFileAsKey(contact.getId().getWebDavId());
            mc.setPathKey(contact.getId().getGoogleId());
        }

        return mc;
    }
}
