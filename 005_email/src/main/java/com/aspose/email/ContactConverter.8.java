package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;

/**
 * Builds a Contact from a MapiContact, one section of the MAPI contact at a time.
 */
class ContactConverter {

    protected int index;

    /**
     * Each section of the source is read only when it is non-null, and a missing section leaves
     * the matching contact fields at their defaults. Within a section, strings that are null or
     * empty are skipped before creating list entries, but plain properties are copied as they are.
     */
    private Contact toContact(MapiContact mapiContact) {
        Contact con = new Contact();

        //email
        if (mapiContact.getElectronicAddresses() != null) {
            addElectronicAddress(con.getEmailAddresses(), EmailAddressCategory.getEmail1(),
                    mapiContact.getElectronicAddresses().getEmail1());
            addElectronicAddress(con.getEmailAddresses(), EmailAddressCategory.getEmail2(),
                    mapiContact.getElectronicAddresses().getEmail2());
            addElectronicAddress(con.getEmailAddresses(), EmailAddressCategory.getEmail3(),
                    mapiContact.getElectronicAddresses().getEmail3());
        }

        //Address
        if (mapiContact.getPhysicalAddresses() != null) {
            if (mapiContact.getPhysicalAddresses().getHomeAddress() != null) {
                con.getPhysicalAddresses().add(convertPhysicalAddress(mapiContact.getPhysicalAddresses().getHomeAddress(),
                        PostalAddressCategory.getHome()));
            }

            if (mapiContact.getPhysicalAddresses().getWorkAddress() != null) {
                con.getPhysicalAddresses().add(convertPhysicalAddress(mapiContact.getPhysicalAddresses().getWorkAddress(),
                        PostalAddressCategory.getWork()));
            }

            // The MAPI "other" address has no dedicated postal category and maps to Custom.
            if (mapiContact.getPhysicalAddresses().getOtherAddress() != null) {
                con.getPhysicalAddresses().add(convertPhysicalAddress(mapiContact.getPhysicalAddresses().getOtherAddress(),
                        PostalAddressCategory.getCustom()));
            }
        }

        // telephones
        if (mapiContact.getTelephones() != null) {
            if (!StringHelper.isNullOrEmpty((mapiContact.getTelephones().getAssistantTelephoneNumber())))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getAssistantTelephoneNumber(),
                        PhoneNumberCategory.getAssistant()));
            // Business2 and Business both map to Work. Only Business is preferred, and Business2
            // is added first, so the list order is Business2, then Business.
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusiness2TelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getBusiness2TelephoneNumber(),
                        PhoneNumberCategory.getWork(), false));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusinessTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getBusinessTelephoneNumber(),
                        PhoneNumberCategory.getWork(), true));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCallbackTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCallbackTelephoneNumber(),
                        PhoneNumberCategory.getCallback()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCarTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCarTelephoneNumber(),
                        PhoneNumberCategory.getCar()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCompanyMainTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCompanyMainTelephoneNumber(),
                        PhoneNumberCategory.getCompany()));
            // Home2 and Home follow the same pattern: both map to Home, and only Home is
            // preferred.
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHome2TelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getHome2TelephoneNumber(),
                        PhoneNumberCategory.getHome(), false));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHomeTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getHomeTelephoneNumber(),
                        PhoneNumberCategory.getHome(), true));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getIsdnNumber(), PhoneNumberCategory.getIsdn()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getMobileTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getMobileTelephoneNumber(),
                        PhoneNumberCategory.getMobile()));
            // The "other" telephone number maps to the Custom phone category.
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getOtherTelephoneNumber()))
                con.getPhoneNumbers().add((createPhoneNumber(mapiContact.getTelephones().getOtherTelephoneNumber(),
                        PhoneNumberCategory.getCustom())));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPrimaryTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPrimaryTelephoneNumber(),
                        PhoneNumberCategory.getPrimary()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPagerTelephoneNumber()))
                con.getPhoneNumbers().add((createPhoneNumber(mapiContact.getTelephones().getPagerTelephoneNumber(),
                        PhoneNumberCategory.getPager())));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getRadioTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getRadioTelephoneNumber(), PhoneNumberCategory.getRadio()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTelexNumber(), PhoneNumberCategory.getTelex()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTtyTddPhoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTtyTddPhoneNumber(), PhoneNumberCategory.getTtyTdd()));
        }

        // Fax numbers come from the electronic addresses rather than the telephones, and are
        // appended after all telephone numbers. Only the fax object is checked for null, not its
        // number.
        if (mapiContact.getElectronicAddresses() != null) {
            if (mapiContact.getElectronicAddresses().getBusinessFax() != null) {
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber(),
                        PhoneNumberCategory.getWorkFax()));
            }
            if (mapiContact.getElectronicAddresses().getHomeFax() != null) {
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber(),
                        PhoneNumberCategory.getHomeFax()));
            }
            if (mapiContact.getElectronicAddresses().getPrimaryFax() != null) {
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber(),
                        PhoneNumberCategory.getFax()));
            }
        }
        //url
        if (mapiContact.getPersonalInfo() != null) {
            // A work URL is added when either the business home page or Html is non-empty. The
            // business home page wins, and Html is used only when the business page is null.
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getBusinessHomePage())
                    || !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getHtml())) {
                String strUrl = mapiContact.getPersonalInfo().getBusinessHomePage();

                if (strUrl == null) {
                    strUrl = mapiContact.getPersonalInfo().getHtml();
                }
                con.getUrls().add(createUrl(strUrl, UrlCategory.getWork(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getPersonalHomePage()))
                con.getUrls().add(createUrl(mapiContact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getFtpSite()))
                con.getUrls().add(createUrl(mapiContact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
        }

        // Events
        if (mapiContact.getEvents() != null) {
            // DateTime.MinValue marks an unset date, so only dates strictly after it become
            // events. A clone is passed so the contact does not hold the value stored on the MAPI
            // contact.
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getBirthdayValue(), DateTime.MinValue))
                con.getEvents().add(createEvent(mapiContact.getEvents().getBirthdayValue().Clone(), EventCategory.getBirthday()));
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getAnniversaryValue(), DateTime.MinValue))
                con.getEvents().add(createEvent(mapiContact.getEvents().getAnniversaryValue().Clone(), EventCategory.getAnniversary()));
        }

        //Instant Messenger
        if (mapiContact.getPersonalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getInstantMessagingAddress()))
                con.getInstantMessengers().add(createInstantMessenger(mapiContact.getPersonalInfo().getInstantMessagingAddress(),
                        InstantMessengerCategory.getCustom()));
        }

        //Attachments
        if (mapiContact.getAttachments() != null) {
            for (MapiAttachment mapiAttachment : mapiContact.getAttachments()) {
                // Null attachments and attachments without binary data, or with zero-length data,
                // are skipped.
                if (mapiAttachment != null
                        && mapiAttachment.getBinaryData() != null
                        && mapiAttachment.getBinaryData().length > 0) {
                    Attachment attachment = convertAttachment(mapiAttachment);
                    con.getAttachments().addItem(attachment);
                }

            }
        }

        //Photo
        if (mapiContact.getPhoto() != null) {
            // A photo is always set when the MAPI contact has one, even with null or empty data.
            // In that case the contact gets a zero-length array.
            byte[] val = new byte[0];
            if (mapiContact.getPhoto().getData() != null && mapiContact.getPhoto().getData().length > 0) {
                // The bytes are copied into a new array, so the contact does not share the MAPI
                // photo's buffer.
                val = new byte[mapiContact.getPhoto().getData().length];
                Array.boxing(mapiContact.getPhoto().getData()).copyTo(Array.boxing(val), 0);
            }

            con.setPhoto(new ContactPhoto(val, mapiContact.getPhoto().getPhotoImageFormat()));
        }

        //Associated Person

        //Professional Info
        if (mapiContact.getProfessionalInfo() != null) {
            // Assistant and manager are taken from the professional info, while spouse, referrer
            // and children come from the personal info further down.
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getAssistant()))
                con.getAssociatedPersons().add(toAssociatedPerson(mapiContact.getProfessionalInfo().getAssistant(),
                        AssociatedPersonCategory.getAssistant()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getManagerName()))
                con.getAssociatedPersons().add(toAssociatedPerson(mapiContact.getProfessionalInfo().getManagerName(),
                        AssociatedPersonCategory.getManager()));
        }

        //Personal Info
        if (mapiContact.getPersonalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getSpouseName()))
                con.getAssociatedPersons().add(toAssociatedPerson(mapiContact.getPersonalInfo().getSpouseName(),
                        AssociatedPersonCategory.getSpouse()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getReferredByName()))
                con.getAssociatedPersons().add(toAssociatedPerson(mapiContact.getPersonalInfo().getReferredByName(),
                        AssociatedPersonCategory.getReferredBy()));
            if (mapiContact.getPersonalInfo().getChildren() != null) {
                // Each child becomes its own associated person, and every one is preferred.
                // Entries in the children list are not checked for null or empty.
                for (String child : mapiContact.getPersonalInfo().getChildren()) {
                    con.getAssociatedPersons().add(toAssociatedPerson(child, AssociatedPersonCategory.getChild()));
                }
            }
        }

        //NameInfo
        if (mapiContact.getNameInfo() != null) {
            // Name fields are copied as they are, nulls included. DisplayNamePrefix becomes the
            // prefix and Generation becomes the suffix.
            con.setDisplayName(mapiContact.getNameInfo().getDisplayName());
            con.setPrefix(mapiContact.getNameInfo().getDisplayNamePrefix());
            con.setGivenName(mapiContact.getNameInfo().getGivenName());
            con.setMiddleName(mapiContact.getNameInfo().getMiddleName());
            con.setSurname(mapiContact.getNameInfo().getSurname());
            con.setInitials(mapiContact.getNameInfo().getInitials());
            con.setSuffix(mapiContact.getNameInfo().getGeneration());
            con.setNickname(mapiContact.getNameInfo().getNickname());
            con.setFileAs(mapiContact.getNameInfo().getFileUnder());
            // the id is an unsigned 32-bit value
            con.setFileAsMapping(mapiContact.getNameInfo().getFileUnderID() & 0xffffffffL);
        }

        //PersonalInfo
        if (mapiContact.getPersonalInfo() != null) {
            // These personal fields are copied without null or empty checks.
            con.setComputerNetworkName(mapiContact.getPersonalInfo().getComputerNetworkName());
            con.setFreeBusyLocation(mapiContact.getPersonalInfo().getFreeBusyLocation());
            con.setGender(mapiContact.getPersonalInfo().getGender());
            con.setNotes(mapiContact.getPersonalInfo().getNotes());

            // Codes 1 and 2 both map to notes format 1, and code 2 also re-encodes the notes text.
            // Any other code leaves the contact's notes format as the Contact constructor set it.
            switch (mapiContact.getPersonalInfo().getNotesFormatCode()) {
                case 0:
                    con.setNotesFormat(0);
                    break;
                case 1:
                    con.setNotesFormat(1);
                    break;
                case 2:
                    con.setNotesFormat(1);
                    // This overwrites the notes copied above, so it must stay after the plain
                    // copy.
                    con.setNotes(StringCodec.encodeDefault(mapiContact.getPersonalInfo().getNotes()));
                    break;
            }

            con.setAccount(mapiContact.getPersonalInfo().getAccount());
            con.setCustomerId(mapiContact.getPersonalInfo().getCustomerId());
            con.setGovernmentIdNumber(mapiContact.getPersonalInfo().getGovernmentIdNumber());
            con.setHobbies(mapiContact.getPersonalInfo().getHobbies());
            con.setLanguage(mapiContact.getPersonalInfo().getLanguage());
            con.setLocation(mapiContact.getPersonalInfo().getLocation());
            con.setOrganizationalIdNumber(mapiContact.getPersonalInfo().getOrganizationalIdNumber());
            String imAddress = (mapiContact.getPersonalInfo().getInstantMessagingAddress() == null)
                    ? "" : mapiContact.getPersonalInfo().getInstantMessagingAddress();

            // The same address was already added above under the Custom category. This adds a
            // second, preferred entry under ImAddress1.
            if (!StringHelper.isNullOrEmpty(imAddress)) {
                InstantMessengerAddress imAdd = new InstantMessengerAddress();
                imAdd.setAddress(mapiContact.getPersonalInfo().getInstantMessagingAddress());
                imAdd.setPrefered(true);
                imAdd.setCategory(InstantMessengerCategory.getImAddress1());
                con.getInstantMessengers().add(imAdd);
            }
        }

        //ProfessionalInfo
        if (mapiContact.getProfessionalInfo() != null) {
            con.setCompanyName(mapiContact.getProfessionalInfo().getCompanyName());
            con.setProfession(mapiContact.getProfessionalInfo().getProfession());
            con.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
            con.setDepartmentName(mapiContact.getProfessionalInfo().getDepartmentName());
            con.setOfficeLocation(mapiContact.getProfessionalInfo().getOfficeLocation());
        }

        //ID
        con.getId().setEntryId(mapiContact.getEntryId());
        // Entry id, change key and source key are always copied, whatever else the MAPI contact
        // holds.
        con.getId().setChangeKey(mapiContact.getChangeKey());
        con.getId().setSourceKey(mapiContact.getSourceKey());
        return con;
    }

    /**
     * Every associated person is marked preferred, even when several share a category, such as
     * multiple children.
     */
    private AssociatedPerson toAssociatedPerson(String name, AssociatedPersonCategory category) {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(category);
        person.setName(name);
        person.setPrefered(true);
        return person;
    }
}
