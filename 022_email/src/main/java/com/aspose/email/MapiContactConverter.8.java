package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

class MapiContactConverter {
    protected int mode;

    /**
     * Builds a Contact from a MapiContact. Each MAPI group is read only when its getter is
     * non-null, and most string fields are skipped when null or empty. The item, change-key and
     * folder ids are always copied.
     */
    private Contact convertContact(MapiContact msgContact) {
        Contact contact = new Contact();

        if (msgContact.getElectronicAddresses() != null) {
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail1(), msgContact.getElectronicAddresses().getEmail1());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail2(), msgContact.getElectronicAddresses().getEmail2());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail3(), msgContact.getElectronicAddresses().getEmail3());
        }

        if (msgContact.getPhysicalAddresses() != null) {
            if (msgContact.getPhysicalAddresses().getHomeAddress() != null) {
                contact.getPhysicalAddresses().add(copyPhysicalAddress(msgContact.getPhysicalAddresses().getHomeAddress(), PostalAddressCategory.getHome()));
            }
            if (msgContact.getPhysicalAddresses().getWorkAddress() != null) {
                contact.getPhysicalAddresses().add(copyPhysicalAddress(msgContact.getPhysicalAddresses().getWorkAddress(), PostalAddressCategory.getWork()));
            }
            if (msgContact.getPhysicalAddresses().getOtherAddress() != null) {
                // The "other" postal address has no dedicated category and is filed as Custom. The
                // "other" phone number below is handled the same way.
                contact.getPhysicalAddresses().add(copyPhysicalAddress(msgContact.getPhysicalAddresses().getOtherAddress(), PostalAddressCategory.getCustom()));
            }
        }

        if (msgContact.getTelephones() != null) {
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getAssistantTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getAssistantTelephoneNumber(), PhoneNumberCategory.getAssistant()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getBusiness2TelephoneNumber())) {
                // The secondary business number is marked non-preferred and the main business
                // number preferred. The home pair below follows the same pattern.
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getBusiness2TelephoneNumber(), PhoneNumberCategory.getWork(), false));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getBusinessTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getBusinessTelephoneNumber(), PhoneNumberCategory.getWork(), true));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getCallbackTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getCallbackTelephoneNumber(), PhoneNumberCategory.getCallback()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getCarTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getCarTelephoneNumber(), PhoneNumberCategory.getCar()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getCompanyMainTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getCompanyMainTelephoneNumber(), PhoneNumberCategory.getCompany()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getHome2TelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getHome2TelephoneNumber(), PhoneNumberCategory.getHome(), false));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getHomeTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getHomeTelephoneNumber(),
                        PhoneNumberCategory.getHome(), true));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getIsdnNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getIsdnNumber(), PhoneNumberCategory.getIsdn()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getMobileTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getMobileTelephoneNumber(), PhoneNumberCategory.getMobile()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getOtherTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getOtherTelephoneNumber(), PhoneNumberCategory.getCustom()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getPrimaryTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getPrimaryTelephoneNumber(), PhoneNumberCategory.getPrimary()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getPagerTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getPagerTelephoneNumber(), PhoneNumberCategory.getPager()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getRadioTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getRadioTelephoneNumber(), PhoneNumberCategory.getRadio()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getTelexNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getTelexNumber(), PhoneNumberCategory.getTelex()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getTtyTddPhoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getTtyTddPhoneNumber(), PhoneNumberCategory.getTtyTdd()));
            }
        }

        if (msgContact.getElectronicAddresses() != null) {
            // Each fax is added whenever its fax object exists. Unlike the telephone fields, the
            // fax number itself is not checked for empty.
            if (msgContact.getElectronicAddresses().getBusinessFax() != null) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getElectronicAddresses().getBusinessFax().getFaxNumber(),
                        PhoneNumberCategory.getWorkFax()));
            }
            if (msgContact.getElectronicAddresses().getHomeFax() != null) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getElectronicAddresses().getHomeFax().getFaxNumber(),
                        PhoneNumberCategory.getHomeFax()));
            }
            if (msgContact.getElectronicAddresses().getPrimaryFax() != null) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getElectronicAddresses().getPrimaryFax().getFaxNumber(),
                        PhoneNumberCategory.getFax()));
            }
        }

        if (msgContact.getPersonalInfo() != null) {
            // The work URL is added when either the business home page or the Html value is
            // non-empty. The business home page wins whenever it is non-null, and the entry is
            // marked preferred.
            if (!StringUtil.isNullOrEmpty(msgContact.getPersonalInfo().getBusinessHomePage()) ||
                    !StringUtil.isNullOrEmpty(msgContact.getPersonalInfo().getHtml())) {
                String val = msgContact.getPersonalInfo().getBusinessHomePage();
                if (val == null) {
                    val = msgContact.getPersonalInfo().getHtml();
                }

                contact.getUrls().add(createUrl(val, UrlCategory.getWork(), true));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getPersonalInfo().getPersonalHomePage())) {
                contact.getUrls().add(createUrl(msgContact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getPersonalInfo().getFtpSite())) {
                contact.getUrls().add(createUrl(msgContact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
            }
        }

        if (msgContact.getEvents() != null) {
            // A date equal to DateTime.MinValue counts as unset, so only later dates produce a
            // birthday or anniversary event.
            if (DateTime.op_GreaterThan(msgContact.getEvents().getBirthdayDateTime(), DateTime.MinValue)) {
                contact.getEvents().add(createEvent(msgContact.getEvents().getBirthdayDateTime().Clone(), EventCategory.getBirthday()));
            }
            if (DateTime.op_GreaterThan(msgContact.getEvents().getAnniversaryDateTime(), DateTime.MinValue)) {
                contact.getEvents().add(createEvent(msgContact.getEvents().getAnniversaryDateTime().Clone(), EventCategory.getAnniversary()));
            }
        }

        if (msgContact.getPersonalInfo() != null &&
                !StringUtil.isNullOrEmpty(msgContact.getPersonalInfo().getInstantMessagingAddress())) {
            contact.getInstantMessengers().add(createInstantMessenger(msgContact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom()));
        }

        if (msgContact.getAttachments() != null) {
            for (MapiAttachment msgAtt : msgContact.getAttachments()) {
                // Null attachments, and attachments with null or zero-length data, are dropped, so
                // the contact can end up with fewer attachments than the source.
                if (msgAtt != null && msgAtt.getBinaryData() != null && msgAtt.getBinaryData().length > 0) {
                    Attachment att = createAttachment(msgAtt);

                    contact.getAttachments().addItem(att);
                }
            }
        }

        if (msgContact.getPhoto() != null) {
            // A photo object is always set when the source has one. Null or empty image data gives
            // a zero-length array rather than a null.
            byte[] photoData = new byte[0];
            if (msgContact.getPhoto().getData() != null && msgContact.getPhoto().getData().length > 0) {
                // Copies into a fresh array so the new photo does not share its byte buffer with
                // the MAPI photo.
                photoData = new byte[msgContact.getPhoto().getData().length];
                Array.boxing(msgContact.getPhoto().getData()).copyTo(Array.boxing(photoData), 0);
            }

            contact.setPhoto(new ContactPhoto(photoData, msgContact.getPhoto().getPhotoImageFormat()));
        }

        if (msgContact.getProfessionalInfo() != null) {
            if (!StringUtil.isNullOrEmpty(msgContact.getProfessionalInfo().getAssistant())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(msgContact.getProfessionalInfo().getAssistant(), AssociatedPersonCategory.getAssistant()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getProfessionalInfo().getManagerName())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(msgContact.getProfessionalInfo().getManagerName(), AssociatedPersonCategory.getManager()));
            }
        }

        if (msgContact.getPersonalInfo() != null) {
            if (!StringUtil.isNullOrEmpty(msgContact.getPersonalInfo().getSpouseName())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(msgContact.getPersonalInfo().getSpouseName(), AssociatedPersonCategory.getSpouse()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getPersonalInfo().getReferredByName())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(msgContact.getPersonalInfo().getReferredByName(), AssociatedPersonCategory.getReferredBy()));
            }

            // Each child name becomes its own associated person in list order, with no empty-name
            // check.
            if (msgContact.getPersonalInfo().getChildren() != null) {
                for (String child : msgContact.getPersonalInfo().getChildren()) {
                    contact.getAssociatedPersons().add(createAssociatedPerson(child, AssociatedPersonCategory.getChild()));
                }
            }
        }
        // Name fields are copied as they are, so nulls from the source overwrite the contact's
        // values.
        if (msgContact.getNameInfo() != null) {
            contact.setDisplayName(msgContact.getNameInfo().getDisplayName());
            contact.setPrefix(msgContact.getNameInfo().getDisplayNamePrefix());
            contact.setGivenName(msgContact.getNameInfo().getGivenName());
            contact.setMiddleName(msgContact.getNameInfo().getMiddleName());
            contact.setSurname(msgContact.getNameInfo().getSurname());
            contact.setInitials(msgContact.getNameInfo().getInitials());
            contact.setSuffix(msgContact.getNameInfo().getGeneration());
            contact.setNickname(msgContact.getNameInfo().getNickname());
            contact.setFileAs(msgContact.getNameInfo().getFileUnder());
            // Masks to the low 32 bits, so the id is kept as an unsigned value in a long: an id
            // read as -1 becomes 4294967295 instead of staying negative.
            contact.setFileAsMapping(msgContact.getNameInfo().getFileUnderID() & 0xffffffffL);
        }

        if (msgContact.getPersonalInfo() != null) {
            contact.setComputerNetworkName(msgContact.getPersonalInfo().getComputerNetworkName());
            contact.setFreeBusyLocation(msgContact.getPersonalInfo().getFreeBusyLocation());
            contact.setGender(msgContact.getPersonalInfo().getGender());
            contact.setNotes(msgContact.getPersonalInfo().getNotes());
            // Notes were already copied raw above. Code 2 replaces them with the
            // StringCodec.decodeAuto result and reports format 1. Any code other than 0, 1 or 2
            // leaves the notes format untouched.
            switch (msgContact.getPersonalInfo().getNotesFormatCode()) {
                case 0:
                    contact.setNotesFormat(0);
                    break;
                case 1:
                    contact.setNotesFormat(1);
                    break;
                case 2:
                    contact.setNotesFormat(1);
                    contact.setNotes(StringCodec.decodeAuto(msgContact.getPersonalInfo().getNotes()));
                    break;
                default:
                    break;
            }
            contact.setAccount(msgContact.getPersonalInfo().getAccount());
            contact.setCustomerId(msgContact.getPersonalInfo().getCustomerId());
            contact.setGovernmentIdNumber(msgContact.getPersonalInfo().getGovernmentIdNumber());
            contact.setHobbies(msgContact.getPersonalInfo().getHobbies());
            contact.setLanguage(msgContact.getPersonalInfo().getLanguage());
            contact.setLocation(msgContact.getPersonalInfo().getLocation());
            contact.setOrganizationalIdNumber(msgContact.getPersonalInfo().getOrganizationalIdNumber());

            String imAddress = msgContact.getPersonalInfo().getInstantMessagingAddress();
            if (imAddress == null) {
                imAddress = "";
            }
            if (!StringUtil.isNullOrEmpty(imAddress)) {
                // This is added on top of the Custom-category messenger created earlier from the
                // same address, so a non-empty address yields two entries.
                InstantMessengerAddress messenger = new InstantMessengerAddress();
                messenger.setAddress(msgContact.getPersonalInfo().getInstantMessagingAddress());
                messenger.setPrefered(true);
                messenger.setCategory(InstantMessengerCategory.getImAddress1());
                contact.getInstantMessengers().add(messenger);
            }
        }

        if (msgContact.getProfessionalInfo() != null) {
            contact.setCompanyName(msgContact.getProfessionalInfo().getCompanyName());
            contact.setProfession(msgContact.getProfessionalInfo().getProfession());
            contact.setJobTitle(msgContact.getProfessionalInfo().getTitle());
            contact.setDepartmentName(msgContact.getProfessionalInfo().getDepartmentName());
            contact.setOfficeLocation(msgContact.getProfessionalInfo().getOfficeLocation());
        }

        // The ids are set even when the source values are null.
        contact.getId().setItemId(msgContact.getItemId());
        contact.getId().setChangeKey(msgContact.getChangeKey());
        contact.getId().setFolderId(msgContact.getFolderId());
        return contact;
    }

    /**
     * Every associated person created here is marked preferred.
     */
    private AssociatedPerson createAssociatedPerson(String name, AssociatedPersonCategory category) {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(category);
        person.setName(name);
        person.setPrefered(true);
        return person;
    }

    /**
     * The attachment's content is a stream over the attachment's binary data, named by its long
     * file name.
     */
    private Attachment createAttachment(MapiAttachment msgatt) {
        MemoryStream ms = new MemoryStream(msgatt.getBinaryData());
        return new Attachment(ms, msgatt.getLongFileName());
    }

    private InstantMessengerAddress createInstantMessenger(String address, InstantMessengerCategory cat) {
        InstantMessengerAddress messenger = new InstantMessengerAddress();
        messenger.setCategory(cat);
        messenger.setAddress(address);
        messenger.setPrefered(true);
        return messenger;
    }

    /**
     * The timestamp is cloned again here, so the event never holds the caller's DateTime instance.
     */
    private CustomerEvent createEvent(DateTime ts, EventCategory cat) {
        CustomerEvent event = new CustomerEvent();
        event.setTimestamp(ts.Clone());
        event.setCategory(cat);

        return event;
    }

    private Url createUrl(String href, UrlCategory cat, boolean prefered) {
        Url url = new Url();
        url.setHref(href);
        url.setCategory(cat);
        url.setPrefered(prefered);
        return url;
    }

    /**
     * Numbers without an explicit preference default to preferred.
     */
    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory cat) {
        return createPhoneNumber(number, cat, true);
    }

    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory cat, boolean prefered) {
        PhoneNumber phone = new PhoneNumber();
        phone.setCategory(cat);
        phone.setNumber(number);
        phone.setPrefered(prefered);
        return phone;
    }
}
