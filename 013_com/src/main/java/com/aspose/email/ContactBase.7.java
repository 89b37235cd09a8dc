package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

/**
 * Converts MAPI contact data into the Contact model.
 */
class ContactBase {
    protected int position;

    /**
     * Builds a Contact from a MapiContact. Each group is read only when its container is non-null,
     * so a missing group leaves that part of the contact empty. Lists are filled in the order of
     * the steps below, so moving a step changes the order of entries.
     */
    private com.aspose.email.Contact convertContact(MapiContact mapiContact) {
        Contact contact = new com.aspose.email.Contact();
        //Email Addresses
        if (mapiContact.getElectronicAddresses() != null)
        {
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail1(), mapiContact.getElectronicAddresses().getEmail1());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail2(), mapiContact.getElectronicAddresses().getEmail2());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail3(), mapiContact.getElectronicAddresses().getEmail3());
        }
        //Address
        if (mapiContact.getPhysicalAddresses() != null)
        {
            if (mapiContact.getPhysicalAddresses().getHomeAddress() != null)
            {
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getHomeAddress(), PostalAddressCategory.getHome()));
            }
            if (mapiContact.getPhysicalAddresses().getWorkAddress() != null)
            {
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getWorkAddress(), PostalAddressCategory.getWork()));
            }
            if (mapiContact.getPhysicalAddresses().getOtherAddress() != null)
            {
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getOtherAddress(), PostalAddressCategory.getCustom()));
            }
        }
        //Phone Numbers
        if (mapiContact.getTelephones() != null)
        {
            // Empty or null numbers are skipped, so only filled numbers create entries.
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getAssistantTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getAssistantTelephoneNumber(), PhoneNumberCategory.getAssistant()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusiness2TelephoneNumber()))
            {
                // Business2 is added as non-preferred ahead of the preferred business number. Both
                // use the Work category, so the flag is what tells them apart.
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getBusiness2TelephoneNumber(), PhoneNumberCategory.getWork(), false));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusinessTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getBusinessTelephoneNumber(), PhoneNumberCategory.getWork(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCallbackTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCallbackTelephoneNumber(), PhoneNumberCategory.getCallback()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCarTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCarTelephoneNumber(), PhoneNumberCategory.getCar()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCompanyMainTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCompanyMainTelephoneNumber(), PhoneNumberCategory.getCompany()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHome2TelephoneNumber()))
            {
                // Home2 is non-preferred and the main home number below is preferred, just as with
                // the business pair.
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getHome2TelephoneNumber(), PhoneNumberCategory.getHome(), false));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHomeTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getHomeTelephoneNumber(), PhoneNumberCategory.getHome(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getIsdnNumber(), PhoneNumberCategory.getIsdn()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getMobileTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getMobileTelephoneNumber(), PhoneNumberCategory.getMobile()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getOtherTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getOtherTelephoneNumber(), PhoneNumberCategory.getCustom()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPrimaryTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPrimaryTelephoneNumber(), PhoneNumberCategory.getPrimary()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPagerTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPagerTelephoneNumber(), PhoneNumberCategory.getPager()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getRadioTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getRadioTelephoneNumber(), PhoneNumberCategory.getRadio()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTelexNumber(), PhoneNumberCategory.getTelex()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTtyTddPhoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTtyTddPhoneNumber(), PhoneNumberCategory.getTtyTdd()));
            }
        }
        //Fax Numbers
        if (mapiContact.getElectronicAddresses() != null)
        {
            if (mapiContact.getElectronicAddresses().getBusinessFax() != null)
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber(), PhoneNumberCategory.getWorkFax()));
            }
            if (mapiContact.getElectronicAddresses().getHomeFax() != null)
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber(), PhoneNumberCategory.getHomeFax()));
            }
            if (mapiContact.getElectronicAddresses().getPrimaryFax() != null)
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber(), PhoneNumberCategory.getFax()));
            }
        }
        //Urls
        if (mapiContact.getPersonalInfo() != null)
        {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getBusinessHomePage()) || !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getHtml()))
            {
                // The business home page takes precedence, and the HTML page is used only when it
                // is null.
                String href = mapiContact.getPersonalInfo().getBusinessHomePage();
                if (href == null)
                {
                    href = mapiContact.getPersonalInfo().getHtml();
                }
                contact.getUrls().add(createUrl(href, UrlCategory.getWork(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getPersonalHomePage()))
            {
                contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getFtpSite()))
            {
                contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
            }
        }
        //Events
        if (mapiContact.getEvents() != null)
        {
            // DateTime.MinValue marks an unset date, so only dates later than it produce an event.
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getBirthdayDateTime(), DateTime.MinValue))
            {
                // Clone gives the event its own DateTime rather than the instance held by the MAPI
                // contact.
                contact.getEvents().add(createEvent(mapiContact.getEvents().getBirthdayDateTime().Clone(), EventCategory.getBirthday()));
            }
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getAnniversaryDateTime(), DateTime.MinValue))
            {
                contact.getEvents().add(createEvent(mapiContact.getEvents().getAnniversaryDateTime().Clone(), EventCategory.getAnniversary()));
            }
        }
        //Messengers
        if (mapiContact.getPersonalInfo() != null && !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getInstantMessagingAddress()))
        {
            contact.getInstantMessengers().add(createInstantMessenger(mapiContact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom()));
        }
        //Attachments
        if (mapiContact.getAttachments() != null)
        {
            for (MapiAttachment mapiAttachment : mapiContact.getAttachments())
            {
                // Attachments that are null, or that have no or empty binary data, are skipped
                // rather than turned into empty attachments.
                if (mapiAttachment != null && mapiAttachment.getBinaryData() != null && mapiAttachment.getBinaryData().length > 0)
                {
                    Attachment attach = createAttachment(mapiAttachment);
                    contact.getAttachments().addItem(attach);
                }
            }
        }
        //Photo
        if (mapiContact.getPhoto() != null)
        {
            // Without photo data the contact still gets a photo with an empty array and the stored
            // image format.
            byte[] data = new byte[0];
            if (mapiContact.getPhoto().getData() != null && mapiContact.getPhoto().getData().length > 0)
            {
                // The bytes are copied into a new array, so the contact's photo does not share the
                // MAPI photo's array.
                data = new byte[mapiContact.getPhoto().getData().length];
                Array.boxing(mapiContact.getPhoto().getData()).copyTo(Array.boxing(data), 0);
            }
            contact.setPhoto(new ContactPhoto(data, mapiContact.getPhoto().getPhotoImageFormat()));
        }
        //Associated Persons
        if (mapiContact.getProfessionalInfo() != null)
        {
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getAssistant()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getAssistant(), AssociatedPersonCategory.getAssistant()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getManagerName()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getManagerName(), AssociatedPersonCategory.getManager()));
            }
        }
        if (mapiContact.getPersonalInfo() != null)
        {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getSpouseName()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getSpouseName(), AssociatedPersonCategory.getSpouse()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getReferredByName()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getReferredByName(), AssociatedPersonCategory.getReferredBy()));
            }
            // Each child name becomes its own associated person in the order the children are
            // listed.
            if (mapiContact.getPersonalInfo().getChildren() != null)
            {
                for (String associatedPerson : mapiContact.getPersonalInfo().getChildren())
                {
                    contact.getAssociatedPersons().add(createAssociatedPerson(associatedPerson, AssociatedPersonCategory.getChild()));
                }
            }
        }
        //Name Info...
        if (mapiContact.getNameInfo() != null)
        {
            contact.setDisplayName(mapiContact.getNameInfo().getDisplayName());
            contact.setPrefix(mapiContact.getNameInfo().getDisplayNamePrefix());
            contact.setGivenName(mapiContact.getNameInfo().getGivenName());
            contact.setMiddleName(mapiContact.getNameInfo().getMiddleName());
            contact.setSurname(mapiContact.getNameInfo().getSurname());
            contact.setInitials(mapiContact.getNameInfo().getInitials());
            contact.setSuffix(mapiContact.getNameInfo().getGeneration());
            contact.setNickname(mapiContact.getNameInfo().getNickname());
            contact.setFileAs(mapiContact.getNameInfo().getFileUnder());
            // FileUnderID is a signed int, and the mask reads it as unsigned. For example, -1
            // becomes 4294967295 rather than -1.
            contact.setFileAsMapping(((long)mapiContact.getNameInfo().getFileUnderID() & 0xFFFFFFFFL));
        }
        //Personal Info...
        if (mapiContact.getPersonalInfo() != null)
        {
            contact.setComputerNetworkName(mapiContact.getPersonalInfo().getComputerNetworkName());
            contact.setFreeBusyLocation(mapiContact.getPersonalInfo().getFreeBusyLocation());
            contact.setGender(mapiContact.getPersonalInfo().getGender());
            contact.setNotes(mapiContact.getPersonalInfo().getNotes());
            // format 2 keeps the notes in an encoded form that is decoded here
            switch (mapiContact.getPersonalInfo().getNotesBodyType())
            {
                case 0:
                    contact.setNotesFormat(0);
                    break;
                case 1:
                    contact.setNotesFormat(1);
                    break;
                case 2:
                    contact.setNotesFormat(1);
                    // This replaces the notes already set from the same source, so for type 2 only
                    // the decoded text remains.
                    contact.setNotes(TextCodec.decodeLegacy(mapiContact.getPersonalInfo().getNotes()));
                    break;
                default:
                    break;
            }
            contact.setAccount(mapiContact.getPersonalInfo().getAccount());
            contact.setCustomerId(mapiContact.getPersonalInfo().getCustomerId());
            contact.setGovernmentIdNumber(mapiContact.getPersonalInfo().getGovernmentIdNumber());
            contact.setHobbies(mapiContact.getPersonalInfo().getHobbies());
            contact.setLanguage(mapiContact.getPersonalInfo().getLanguage());
            contact.setLocation(mapiContact.getPersonalInfo().getLocation());
            contact.setOrganizationalIdNumber(mapiContact.getPersonalInfo().getOrganizationalIdNumber());
            String imAddress1 = mapiContact.getPersonalInfo().getInstantMessagingAddress();
            // A null address is treated like an empty one, so no ImAddress1 entry is made.
            if (imAddress1 == null)
            {
                imAddress1 = "";
            }
            // This entry is marked preferred with category ImAddress1. It is added after the
            // custom messenger entry created earlier from the same address.
            if (!StringHelper.isNullOrEmpty(imAddress1))
            {
                InstantMessengerAddress address = new InstantMessengerAddress();
                address.setAddress(mapiContact.getPersonalInfo().getInstantMessagingAddress());
                address.setPrefered(true);
                address.setCategory(InstantMessengerCategory.getImAddress1());
                contact.getInstantMessengers().add(address);
            }
        }
        //Professional Info...
        if (mapiContact.getProfessionalInfo() != null)
        {
            contact.setCompanyName(mapiContact.getProfessionalInfo().getCompanyName());
            contact.setProfession(mapiContact.getProfessionalInfo().getProfession());
            contact.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
            contact.setDepartmentName(mapiContact.getProfessionalInfo().getDepartmentName());
            contact.setOfficeLocation(mapiContact.getProfessionalInfo().getOfficeLocation());
        }

        // The identifiers are copied even when every info group was null, so the result always
        // carries the source's item, entry and folder ids.
        contact.getId().setItemId(mapiContact.getItemId());
        contact.getId().setEntryId(mapiContact.getEntryId());
        contact.getId().setFolderId(mapiContact.getFolderId());

        return contact;
    }

    /**
     * Every associated person is created as preferred.
     */
    private AssociatedPerson createAssociatedPerson(String relatedPersonName, AssociatedPersonCategory category) {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(category);
        person.setName(relatedPersonName);
        person.setPrefered(true);
        return person;
    }

    /**
     * The attachment reads from a stream over the MAPI binary data and takes its name from the
     * long file name.
     */
    private Attachment createAttachment(MapiAttachment mapiAttachment) {
        MemoryStream ms = new MemoryStream(mapiAttachment.getBinaryData());
        Attachment attach = new Attachment(ms, mapiAttachment.getLongFileName());
        return attach;
    }

    private InstantMessengerAddress createInstantMessenger(String imAddress, InstantMessengerCategory category) {
        InstantMessengerAddress address = new InstantMessengerAddress();
        address.setCategory(category);
        address.setAddress(imAddress);
        address.setPrefered(true);
        return address;
    }

    private CustomerEvent createEvent(DateTime dateTime, EventCategory category) {
        CustomerEvent event = new CustomerEvent();
        // The date is cloned again here, so callers never share the instance they pass in.
        event.setDateTime(dateTime.Clone());
        event.setCategory(category);
        return event;
    }

    private Url createUrl(String href, UrlCategory category, boolean preferred) {
        Url url = new Url();
        url.setHref(href);
        url.setCategory(category);
        url.setPrefered(preferred);
        return url;
    }

    /**
     * The short form marks the number as preferred. Only the second business and home numbers pass
     * false.
     */
    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category) {
        return createPhoneNumber(number, category, true);
    }

    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category, boolean preferred) {
        PhoneNumber phone = new PhoneNumber();
        phone.setCategory(category);
        phone.setNumber(number);
        phone.setPrefered(preferred);
        return phone;
    }

    /**
     * Every postal address is created as preferred. The mailing-address flag is carried over as it
     * is.
     */
    private PostalAddress createPostalAddress(MapiContactPhysicalAddress mapiPhysicalAddress, PostalAddressCategory category) {
        PostalAddress phone = new PostalAddress();
        phone.setAddress(mapiPhysicalAddress.getAddress());
        phone.setCity(mapiPhysicalAddress.getCity());
        phone.setCountry(mapiPhysicalAddress.getCountry());
        phone.setCountryCode(mapiPhysicalAddress.getCountryCode());
        phone.setPostOfficeBox(mapiPhysicalAddress.getPostOfficeBox());
        phone.setPostalCode(mapiPhysicalAddress.getPostalCode());
        phone.setStateOrProvince(mapiPhysicalAddress.getStateOrProvince());
        phone.setStreet(mapiPhysicalAddress.getStreet());
        phone.setMailingAddress(mapiPhysicalAddress.isMailingAddress());
        phone.setCategory(category);
        phone.setPrefered(true);
        return phone;
    }
}
