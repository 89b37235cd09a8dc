package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

/**
 * Maps a MapiContact into a Contact.
 */
class ContactMapper {
    protected int count;

    private PostalAddress toPostalAddress(MapiContactPhysicalAddress address,
                                          PostalAddressCategory cat) {
        PostalAddress addr = new PostalAddress();
        addr.setAddress(address.getAddress());
        addr.setCity(address.getCity());
        addr.setCountry(address.getCountry());
        addr.setCountryCode(address.getCountryCode());
        addr.setPostOfficeBox(address.getPostOfficeBox());
        addr.setPostalCode(address.getPostalCode());
        addr.setStateOrProvince(address.getStateOrProvince());
        addr.setStreet(address.getStreet());
        addr.setMailingAddress(address.isMailingAddress());
        addr.setCategory(cat);
        // Every mapped address is marked preferred, so home, work and other may all be preferred
        // at once.
        addr.setPrefered(true);
        return addr;
    }

    /**
     * Passes true as the fourth argument of the full overload.
     */
    private void addEmailAddress(EmailAddressList emailList,
                                 EmailAddressCategory category,
                                 MapiContactElectronicAddress electronicAddress) {
        this.addEmailAddress(emailList, category, electronicAddress, true);
    }

    /**
     * Builds a Contact from a MapiContact. Each section is read only when its getter returns
     * non-null, and telephone numbers, urls and associated names are added only when non-empty.
     * Entries are appended in a fixed order, which becomes their order in the contact's lists.
     */
    private Contact toSimpleContact(MapiContact mapiContact) {
        Contact contact = new Contact();
        if (mapiContact.getElectronicAddresses() != null) {
            addEmailAddress(contact.getEmailAddresses(),
                    EmailAddressCategory.getEmail1(),
                    mapiContact.getElectronicAddresses().getEmail1());
            addEmailAddress(contact.getEmailAddresses(),
                    EmailAddressCategory.getEmail2(),
                    mapiContact.getElectronicAddresses().getEmail2());
            addEmailAddress(contact.getEmailAddresses(),
                    EmailAddressCategory.getEmail3(),
                    mapiContact.getElectronicAddresses().getEmail3());
        }
        // Physical Address
        if (mapiContact.getPhysicalAddresses() != null) {
            if (mapiContact.getPhysicalAddresses().getHomeAddress() != null)
                contact.getPhysicalAddresses()
                        .add(toPostalAddress(
                                mapiContact.getPhysicalAddresses()
                                        .getHomeAddress(),
                                PostalAddressCategory.getHome()));
            if (mapiContact.getPhysicalAddresses().getWorkAddress() != null)
                contact.getPhysicalAddresses()
                        .add(toPostalAddress(
                                mapiContact.getPhysicalAddresses()
                                        .getWorkAddress(),
                                PostalAddressCategory.getWork()));
            // The other address maps to the Custom category.
            if (mapiContact.getPhysicalAddresses().getOtherAddress() != null)
                contact.getPhysicalAddresses()
                        .add(toPostalAddress(
                                mapiContact.getPhysicalAddresses()
                                        .getOtherAddress(),
                                PostalAddressCategory.getCustom()));
        }
        if (mapiContact.getTelephones() != null) {
            // Numbers added through the two-argument overload are all marked preferred.
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getAssistantTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getAssistantTelephoneNumber(),
                                PhoneNumberCategory.getAssistant()));
            // The second business number is added before the first and marked not preferred, so
            // the preferred work number is the later of the two entries.
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getBusiness2TelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getBusiness2TelephoneNumber(),
                                PhoneNumberCategory.getWork(), false));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getBusinessTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getBusinessTelephoneNumber(),
                                PhoneNumberCategory.getWork(), true));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getCallbackTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getCallbackTelephoneNumber(),
                                PhoneNumberCategory.getCallback()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getCarTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getCarTelephoneNumber(),
                                PhoneNumberCategory.getCar()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getCompanyMainTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getCompanyMainTelephoneNumber(),
                                PhoneNumberCategory.getCompany()));
            // Same pairing as the business numbers: Home2 is not preferred and Home is preferred.
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getHome2TelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getHome2TelephoneNumber(),
                                PhoneNumberCategory.getHome(), false));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getHomeTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getHomeTelephoneNumber(),
                                PhoneNumberCategory.getHome(), true));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getIsdnNumber(),
                                PhoneNumberCategory.getIsdn()));

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getMobileTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getMobileTelephoneNumber(),
                                PhoneNumberCategory.getMobile()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getOtherTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getOtherTelephoneNumber(),
                                PhoneNumberCategory.getCustom()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getPrimaryTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getPrimaryTelephoneNumber(),
                                PhoneNumberCategory.getPrimary()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getPagerTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getPagerTelephoneNumber(),
                                PhoneNumberCategory.getPager()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getRadioTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getRadioTelephoneNumber(),
                                PhoneNumberCategory.getRadio()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getTelexNumber(),
                                PhoneNumberCategory.getTelex()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getTtyTddPhoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getTtyTddPhoneNumber(),
                                PhoneNumberCategory.getTtyTdd()));
        }
        // Faxes go into the phone list after all telephone numbers, so they always follow them in
        // list order.
        if (mapiContact.getElectronicAddresses() != null) {
            // Unlike telephones, a fax entry is added whenever the fax object exists, whatever its
            // number holds.
            if (mapiContact.getElectronicAddresses().getBusinessFax() != null)
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getElectronicAddresses()
                                        .getBusinessFax().getFaxNumber(),
                                PhoneNumberCategory.getWorkFax()));
            if (mapiContact.getElectronicAddresses().getHomeFax() != null)
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getElectronicAddresses()
                                        .getHomeFax().getFaxNumber(),
                                PhoneNumberCategory.getHomeFax()));
            if (mapiContact.getElectronicAddresses().getPrimaryFax() != null)
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getElectronicAddresses()
                                        .getPrimaryFax().getFaxNumber(),
                                PhoneNumberCategory.getFax()));
        }
        // Urls
        if (mapiContact.getPersonalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo()
                    .getBusinessHomePage())
                    || !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getHtml())) {
                String url = mapiContact.getPersonalInfo()
                        .getBusinessHomePage();
                // Html is used only when the business page is null; the check around this block
                // needs at least one of the two to be non-empty.
                if (url == null)
                    url = mapiContact.getPersonalInfo().getHtml();
                // All three urls are marked preferred.
                contact.getUrls().add(toUrl(url, UrlCategory.getWork(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo()
                    .getPersonalHomePage()))
                contact.getUrls().add(
                        toUrl(mapiContact.getPersonalInfo()
                                        .getPersonalHomePage(),
                                UrlCategory.getHome(), true));
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getFtpSite()))
                contact.getUrls().add(
                        toUrl(mapiContact.getPersonalInfo().getFtpSite(),
                                UrlCategory.getFtp(), true));
        }
        // Events
        if (mapiContact.getEvents() != null) {
            // A date equal to DateTime.MinValue counts as unset and adds no event; only later
            // dates are kept.
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getBirthdayDateTime(),
                    DateTime.MinValue))
                contact.getEvents().add(
                        toCustomerEvent(mapiContact.getEvents().getBirthdayDateTime().Clone(),
                                EventCategory.getBirthday()));
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getAnniversaryDateTime(),
                    DateTime.MinValue))
                contact.getEvents().add(
                        toCustomerEvent(mapiContact.getEvents().getAnniversaryDateTime().Clone(),
                                EventCategory.getAnniversary()));
        }
        // Instant Messengers
        if (mapiContact.getPersonalInfo() != null
                && !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo()
                .getInstantMessagingAddress()))
            contact.getInstantMessengers().add(
                    toInstantMessenger(mapiContact.getPersonalInfo()
                                    .getInstantMessagingAddress(),
                            InstantMessengerCategory.getCustom()));
        // Attachments
        if (mapiContact.getAttachments() != null)
            for (MapiAttachment attachment : mapiContact.getAttachments()) {
                // Null attachments and those with null or zero-length data are skipped rather than
                // turned into empty attachments.
                if (attachment == null || attachment.getBinaryData() == null
                        || !(attachment.getBinaryData().length > 0))
                    continue;
                contact.getAttachments()
                        .addItem(toAttachment(attachment));
            }

        // A photo is set whenever the photo object exists, even with null or empty data; in that
        // case it carries a zero-length array.
        if (mapiContact.getPhoto() != null) {

            byte[] data = new byte[0];
            if (mapiContact.getPhoto().getData() != null) {
                if (mapiContact.getPhoto().getData().length > 0) {
                    // The bytes are copied into a fresh array of the same length, so the contact
                    // photo does not share the source buffer.
                    data = new byte[mapiContact.getPhoto().getData().length];
                    Array.boxing(mapiContact.getPhoto().getData())
                            .copyTo(Array.boxing(data), 0);
                }
            }
            contact.setPhoto(new ContactPhoto(data, mapiContact.getPhoto()
                    .getPhotoImageFormat()));

        }
        // Associated persons
        if (mapiContact.getProfessionalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo()
                    .getAssistant()))
                contact.getAssociatedPersons().add(
                        toAssociatedPerson(mapiContact.getProfessionalInfo()
                                        .getAssistant(),
                                AssociatedPersonCategory.getAssistant()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo()
                    .getManagerName()))
                contact.getAssociatedPersons().add(
                        toAssociatedPerson(mapiContact.getProfessionalInfo()
                                        .getManagerName(),
                                AssociatedPersonCategory.getManager()));
        }
        if (mapiContact.getPersonalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getSpouseName()))
                contact.getAssociatedPersons().add(
                        toAssociatedPerson(mapiContact.getPersonalInfo()
                                        .getSpouseName(),
                                AssociatedPersonCategory.getSpouse()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo()
                    .getReferredByName()))
                contact.getAssociatedPersons().add(
                        toAssociatedPerson(mapiContact.getPersonalInfo()
                                        .getReferredByName(),
                                AssociatedPersonCategory.getReferredBy()));
            // Children are added as listed, without the empty check used for the other names.
            if (mapiContact.getPersonalInfo().getChildren() != null)
                for (String child : mapiContact.getPersonalInfo().getChildren())
                    contact.getAssociatedPersons().add(
                            toAssociatedPerson(child,
                                    AssociatedPersonCategory.getChild()));
        }
        // Name fields are copied as read, with no empty check.
        if (mapiContact.getNameInfo() != null) {

            contact.setDisplayName(mapiContact.getNameInfo().getDisplayName());
            contact.setPrefix(mapiContact.getNameInfo()
                    .getDisplayNamePrefix());

            contact.setGivenName(mapiContact.getNameInfo().getGivenName());
            contact.setMiddleName(mapiContact.getNameInfo().getMiddleName());
            contact.setSurname(mapiContact.getNameInfo().getSurname());
            contact.setInitials(mapiContact.getNameInfo().getInitials());
            // The generation value becomes the contact's suffix.
            contact.setSuffix(mapiContact.getNameInfo().getGeneration());

            contact.setNickname(mapiContact.getNameInfo().getNickname());
            contact.setFileAs(mapiContact.getNameInfo().getFileUnder());
            // Keeps only the low 32 bits as an unsigned value, so a file-under id of -1 becomes
            // 4294967295 rather than a negative long.
            contact.setFileAsMapping(mapiContact.getNameInfo()
                    .getFileUnderID() & 0xFFFFFFFFL);
        }

        // These fields are copied as read, with no empty check.
        if (mapiContact.getPersonalInfo() != null) {
            contact.setComputerNetworkName(mapiContact.getPersonalInfo()
                    .getComputerNetworkName());
            contact.setFreeBusyLocation(mapiContact.getPersonalInfo()
                    .getFreeBusyLocation());
            contact.setGender(mapiContact.getPersonalInfo().getGender());
            // Notes are set here first so that the switch below can replace them with decoded text
            // for code 2.
            contact.setNotes(mapiContact.getPersonalInfo().getNotes());

            // Map the stored notes kind onto the contact's notes format;
            // the third kind is stored encoded and is decoded to plain text.
            switch (mapiContact.getPersonalInfo().getNotesFormatCode()) {
                // Codes other than 0, 1 and 2 leave the notes format at its default and the notes
                // as copied above.
                case 0:
                    contact.setNotesFormat(0);
                    break;
                case 1:
                    contact.setNotesFormat(1);
                    break;
                case 2:
                    contact.setNotesFormat(1);
                    contact.setNotes(MimeTextUtils
                            .decodeBytesText(mapiContact.getPersonalInfo()
                                            .getNotes()));
                    break;
            }

            contact.setAccount(mapiContact.getPersonalInfo().getAccount());
            contact.setCustomerId(mapiContact.getPersonalInfo()
                    .getCustomerId());
            contact.setGovernmentIdNumber(mapiContact.getPersonalInfo()
                    .getGovernmentIdNumber());
            contact.setHobbies(mapiContact.getPersonalInfo().getHobbies());
            contact.setLanguage(mapiContact.getPersonalInfo().getLanguage());
            contact.setLocation(mapiContact.getPersonalInfo().getLocation());
            contact.setOrganizationalIdNumber(mapiContact.getPersonalInfo()
                    .getOrganizationalIdNumber());

            String im = mapiContact.getPersonalInfo()
                    .getInstantMessagingAddress();
            if (im == null)
                im = "";
            // This adds a second entry for the same address, categorised ImAddress1, after the
            // Custom one added earlier; im was turned from null into an empty string above, so a
            // null address adds nothing here.
            if (!StringHelper.isNullOrEmpty(im)) {
                InstantMessengerAddress insMsg = new InstantMessengerAddress();
                insMsg.setAddress(mapiContact.getPersonalInfo()
                        .getInstantMessagingAddress());
                insMsg.setPrefered(true);
                insMsg.setCategory(InstantMessengerCategory.getImAddress1());
                contact.getInstantMessengers().add(insMsg);
            }
        }

        if (mapiContact.getProfessionalInfo() != null) {
            contact.setCompanyName(mapiContact.getProfessionalInfo()
                    .getCompanyName());
            contact.setProfession(mapiContact.getProfessionalInfo()
                    .getProfession());
            contact.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
            contact.setDepartmentName(mapiContact.getProfessionalInfo()
                    .getDepartmentName());
            contact.setOfficeLocation(mapiContact.getProfessionalInfo()
                    .getOfficeLocation());

        }

        // Ids are copied whether or not any other section was present.
        contact.getId().setItemId(mapiContact.getItemId());
        contact.getId().setEntryId(mapiContact.getEntryId());
        contact.getId().setChangeKey(mapiContact.getChangeKey());

        return contact;
    }

    private AssociatedPerson toAssociatedPerson(String name,
                                                AssociatedPersonCategory category) {
        AssociatedPerson associated = new AssociatedPerson();
        associated.setCategory(category);
        associated.setName(name);
        associated.setPrefered(true);
        return associated;
    }

    /**
     * Names the attachment after the long file name of the source.
     */
    private Attachment toAttachment(MapiAttachment mapiAttachment) {
        MemoryStream stream = new MemoryStream(mapiAttachment.getBinaryData());
        return new Attachment(stream, mapiAttachment.getLongFileName());
    }

    private InstantMessengerAddress toInstantMessenger(String instantAddress,
                                                       InstantMessengerCategory category) {
        InstantMessengerAddress instaddr = new InstantMessengerAddress();
        instaddr.setCategory(category);
        instaddr.setAddress(instantAddress);
        instaddr.setPrefered(true);
        return instaddr;
    }

    private CustomerEvent toCustomerEvent(DateTime date, EventCategory category) {
        CustomerEvent ev = new CustomerEvent();
        // The date is cloned again so the event holds its own value, independent of the argument.
        ev.setDateTime(date.Clone());
        ev.setCategory(category);
        return ev;
    }

    private Url toUrl(String url, UrlCategory category, boolean preferred) {
        Url addr = new Url();
        addr.setHref(url);
        addr.setCategory(category);
        addr.setPrefered(preferred);
        return addr;
    }

    private PhoneNumber toPhoneNumber(String number,
                                      PhoneNumberCategory category) {
        // Defaults to preferred.
        return this.toPhoneNumber(number, category, true);
    }

    private PhoneNumber toPhoneNumber(String number,
                                      PhoneNumberCategory category, boolean preferred) {
        PhoneNumber phoneNumber = new PhoneNumber();
        phoneNumber.setCategory(category);
        phoneNumber.setNumber(number);
        phoneNumber.setPrefered(preferred);
        return phoneNumber;
    }
}
