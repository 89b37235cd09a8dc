package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;

/**
 * Builds a Contact from a MapiContact by copying each property group that is present; a null group
 * is skipped and leaves the Contact's defaults.
 */
class MapiContactExporter {
    protected int kind;

    /**
     * Entries are appended in the order of the steps below, which fixes the order of the output
     * lists. The entry, parent and store ids are copied even when every group is null.
     */
    private Contact convertContact(MapiContact msgContact) {
        Contact msg = new Contact();
        if (msgContact.getElectronicAddresses() != null) {
            addEmailAddress(msg.getEmailAddresses(), EmailAddressCategory.getEmail1(),
                    msgContact.getElectronicAddresses().getEmail1());
            addEmailAddress(msg.getEmailAddresses(), EmailAddressCategory.getEmail2(),
                    msgContact.getElectronicAddresses().getEmail2());
            addEmailAddress(msg.getEmailAddresses(), EmailAddressCategory.getEmail3(),
                    msgContact.getElectronicAddresses().getEmail3());
        }
        if (msgContact.getPhysicalAddresses() != null) {
            if (msgContact.getPhysicalAddresses().getHomeAddress() != null) {
                PostalAddress postal = createPostalAddress(msgContact.getPhysicalAddresses().getHomeAddress(),
                        PostalAddressCategory.getHome());
                msg.getPhysicalAddresses().add(postal);
            }
            if (msgContact.getPhysicalAddresses().getWorkAddress() != null) {
                PostalAddress postal = createPostalAddress(msgContact.getPhysicalAddresses().getWorkAddress(),
                        PostalAddressCategory.getWork());
                msg.getPhysicalAddresses().add(postal);
            }
            if (msgContact.getPhysicalAddresses().getOtherAddress() != null) {
                PostalAddress postal = createPostalAddress(msgContact.getPhysicalAddresses().getOtherAddress(),
                        PostalAddressCategory.getCustom());
                msg.getPhysicalAddresses().add(postal);
            }
        }
        if (msgContact.getTelephones() != null) {
            // Each telephone field is added only when it is non-null and non-empty.
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getAssistantTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getAssistantTelephoneNumber(),
                        PhoneNumberCategory.getAssistant());
                msg.getPhoneNumbers().add(number);
            }
            // The second business number is added first and not preferred; the main business
            // number follows as the preferred Work entry. Swapping the flags or the order changes
            // which Work number is preferred.
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getBusiness2TelephoneNumber())) {
                PhoneNumber number = createPhoneNumberWithPreference(
                        msgContact.getTelephones().getBusiness2TelephoneNumber(), PhoneNumberCategory.getWork(), false);
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getBusinessTelephoneNumber())) {
                PhoneNumber number = createPhoneNumberWithPreference(
                        msgContact.getTelephones().getBusinessTelephoneNumber(), PhoneNumberCategory.getWork(), true);
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getCallbackTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getCallbackTelephoneNumber(),
                        PhoneNumberCategory.getCallback());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getCarTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getCarTelephoneNumber(),
                        PhoneNumberCategory.getCar());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getCompanyMainTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getCompanyMainTelephoneNumber(),
                        PhoneNumberCategory.getCompany());
                msg.getPhoneNumbers().add(number);
            }
            // Same rule as the business pair: the second home number is not preferred, the main
            // home number is.
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getHome2TelephoneNumber())) {
                PhoneNumber number = createPhoneNumberWithPreference(msgContact.getTelephones().getHome2TelephoneNumber(),
                        PhoneNumberCategory.getHome(), false);
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getHomeTelephoneNumber())) {
                PhoneNumber number = createPhoneNumberWithPreference(msgContact.getTelephones().getHomeTelephoneNumber(),
                        PhoneNumberCategory.getHome(), true);
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getIsdnNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getIsdnNumber(),
                        PhoneNumberCategory.getIsdn());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getMobileTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getMobileTelephoneNumber(),
                        PhoneNumberCategory.getMobile());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getOtherTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getOtherTelephoneNumber(),
                        PhoneNumberCategory.getCustom());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getPrimaryTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getPrimaryTelephoneNumber(),
                        PhoneNumberCategory.getPrimary());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getPagerTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getPagerTelephoneNumber(),
                        PhoneNumberCategory.getPager());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getRadioTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getRadioTelephoneNumber(),
                        PhoneNumberCategory.getRadio());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getTelexNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getTelexNumber(),
                        PhoneNumberCategory.getTelex());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getTtyTddPhoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getTtyTddPhoneNumber(),
                        PhoneNumberCategory.getTtyTdd());
                msg.getPhoneNumbers().add(number);
            }
        }
        if (msgContact.getElectronicAddresses() != null) {
            // A fax entry is added whenever the fax object exists; its number string is not tested
            // for null or empty here.
            if (msgContact.getElectronicAddresses().getBusinessFax() != null) {
                PhoneNumber number = createPhoneNumber(msgContact.getElectronicAddresses().getBusinessFax().getFaxNumber(),
                        PhoneNumberCategory.getWorkFax());
                msg.getPhoneNumbers().add(number);
            }
            if (msgContact.getElectronicAddresses().getHomeFax() != null) {
                PhoneNumber number = createPhoneNumber(msgContact.getElectronicAddresses().getHomeFax().getFaxNumber(),
                        PhoneNumberCategory.getHomeFax());
                msg.getPhoneNumbers().add(number);
            }
            if (msgContact.getElectronicAddresses().getPrimaryFax() != null) {
                PhoneNumber number = createPhoneNumber(msgContact.getElectronicAddresses().getPrimaryFax().getFaxNumber(),
                        PhoneNumberCategory.getFax());
                msg.getPhoneNumbers().add(number);
            }
        }
        if (msgContact.getPersonalInfo() != null) {
            // Either field being non-empty adds one preferred Work URL. The business home page
            // wins, and Html is used only when the business home page is null.
            if (!StringHelper.isNullOrEmpty(msgContact.getPersonalInfo().getBusinessHomePage())
                    || !StringHelper.isNullOrEmpty(msgContact.getPersonalInfo().getHtml())) {
                String url = msgContact.getPersonalInfo().getBusinessHomePage();
                if (url == null) {
                    url = msgContact.getPersonalInfo().getHtml();
                }
                msg.getUrls().add(createUrl(url, UrlCategory.getWork(), true));
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getPersonalInfo().getPersonalHomePage())) {
                msg.getUrls().add(createUrl(msgContact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getPersonalInfo().getFtpSite())) {
                msg.getUrls().add(createUrl(msgContact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
            }
        }
        if (msgContact.getEvents() != null) {
            // A date equal to DateTime.MinValue is treated as unset and produces no event.
            if (DateTime.op_GreaterThan(msgContact.getEvents().getBirthdayDateTime(), DateTime.MinValue)) {
                msg.getEvents().add(createCustomerEvent(msgContact.getEvents().getBirthdayDateTime().Clone(),
                        EventCategory.getBirthday()));
            }
            if (DateTime.op_GreaterThan(msgContact.getEvents().getAnniversaryDateTime(), DateTime.MinValue)) {
                msg.getEvents().add(createCustomerEvent(msgContact.getEvents().getAnniversaryDateTime().Clone(),
                        EventCategory.getAnniversary()));
            }
        }
        if (msgContact.getPersonalInfo() != null
                && !StringHelper.isNullOrEmpty(msgContact.getPersonalInfo().getInstantMessagingAddress())) {
            // The address goes in under the Custom category and is not marked preferred.
            InstantMessengerAddress address = createInstantMessengerAddress(
                    msgContact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom());
            msg.getInstantMessengers().add(address);
        }
        if (msgContact.getAttachments() != null) {
            for (Object item : msgContact.getAttachments()) {
                MapiAttachment att = (MapiAttachment) item;

                // Null items and attachments with null or zero-length binary data are skipped.
                if (att != null && att.getBinaryData() != null && att.getBinaryData().length > 0) {
                    Attachment originalAtt = createAttachment(att);
                    msg.getAttachments().addItem(originalAtt);
                }
            }
        }
        if (msgContact.getPhoto() != null) {
            // The photo is set even when its data is null or empty. In that case a zero-length
            // buffer is passed, so the image format is still carried over.
            byte[] buffer = new byte[0];
            if (msgContact.getPhoto().getData() != null && msgContact.getPhoto().getData().length > 0) {
                // A new array receives the bytes, so the contact's photo does not share the source
                // photo's array.
                buffer = new byte[msgContact.getPhoto().getData().length];
                Array.boxing(msgContact.getPhoto().getData()).copyTo(Array.boxing(buffer), 0);
            }
            msg.setPhoto(new ContactPhoto(buffer, msgContact.getPhoto().getPhotoImageFormat()));
        }
        if (msgContact.getProfessionalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(msgContact.getProfessionalInfo().getAssistant())) {
                AssociatedPerson person = createAssociatedPerson(msgContact.getProfessionalInfo().getAssistant(),
                        AssociatedPersonCategory.getAssistant());
                msg.getAssociatedPersons().add(person);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getProfessionalInfo().getManagerName())) {
                AssociatedPerson person = createAssociatedPerson(msgContact.getProfessionalInfo().getManagerName(),
                        AssociatedPersonCategory.getManager());
                msg.getAssociatedPersons().add(person);
            }
        }
        if (msgContact.getPersonalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(msgContact.getPersonalInfo().getSpouseName())) {
                AssociatedPerson person = createAssociatedPerson(msgContact.getPersonalInfo().getSpouseName(),
                        AssociatedPersonCategory.getSpouse());
                msg.getAssociatedPersons().add(person);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getPersonalInfo().getReferredByName())) {
                AssociatedPerson person = createAssociatedPerson(msgContact.getPersonalInfo().getReferredByName(),
                        AssociatedPersonCategory.getReferredBy());
                msg.getAssociatedPersons().add(person);
            }
            if (msgContact.getPersonalInfo().getChildren() != null) {
                // Every child name becomes a Child person. Unlike the other name fields, the names
                // are not checked for null or empty here.
                for (String str : msgContact.getPersonalInfo().getChildren()) {
                    AssociatedPerson person = createAssociatedPerson(str, AssociatedPersonCategory.getChild());
                    msg.getAssociatedPersons().add(person);
                }
            }
        }
        // Name fields are copied as they are, including nulls. Generation maps to suffix, and
        // FileUnder maps to FileAs.
        if (msgContact.getNameInfo() != null) {
            msg.setDisplayName(msgContact.getNameInfo().getDisplayName());
            msg.setPrefix(msgContact.getNameInfo().getDisplayNamePrefix());
            msg.setGivenName(msgContact.getNameInfo().getGivenName());
            msg.setMiddleName(msgContact.getNameInfo().getMiddleName());
            msg.setSurname(msgContact.getNameInfo().getSurname());
            msg.setInitials(msgContact.getNameInfo().getInitials());
            msg.setSuffix(msgContact.getNameInfo().getGeneration());
            msg.setNickname(msgContact.getNameInfo().getNickname());
            msg.setFileAs(msgContact.getNameInfo().getFileUnder());
            // The id is signed, but the mapping is stored as its unsigned 32-bit value. For
            // example, -1 becomes 0xFFFFFFFF = 4294967295, while 5 stays 5.
            int mapping = msgContact.getNameInfo().getFileUnderID();
            msg.setFileAsMapping(mapping & 0xFFFFFFFFL);
        }
        if (msgContact.getPersonalInfo() != null) {
            msg.setComputerNetworkName(msgContact.getPersonalInfo().getComputerNetworkName());
            msg.setFreeBusyLocation(msgContact.getPersonalInfo().getFreeBusyLocation());
            msg.setGender(msgContact.getPersonalInfo().getGender());
            msg.setNotes(msgContact.getPersonalInfo().getNotes());
            // Formats 0 and 1 pass through unchanged. Format 2 is stored as 1 after the notes are
            // run through MailTextCodec.decodeFromBase, which overwrites the notes set just above.
            // Any other value leaves the Contact's notes format as it was.
            switch (msgContact.getPersonalInfo().getNotesFormat()) {
            case 0:
                msg.setNotesFormat(0);
                break;
            case 1:
                msg.setNotesFormat(1);
                break;
            case 2:
                msg.setNotesFormat(1);
                msg.setNotes(MailTextCodec.decodeFromBase(msgContact.getPersonalInfo().getNotes()));
                break;
            default:
                break;
            }
            msg.setAccount(msgContact.getPersonalInfo().getAccount());
            msg.setCustomerId(msgContact.getPersonalInfo().getCustomerId());
            msg.setGovernmentIdNumber(msgContact.getPersonalInfo().getGovernmentIdNumber());
            msg.setHobbies(msgContact.getPersonalInfo().getHobbies());
            msg.setLanguage(msgContact.getPersonalInfo().getLanguage());
            msg.setLocation(msgContact.getPersonalInfo().getLocation());
            msg.setOrganizationalIdNumber(msgContact.getPersonalInfo().getOrganizationalIdNumber());
            String str = msgContact.getPersonalInfo().getInstantMessagingAddress();
            if (str == null) {
                str = "";
            }
            if (!StringHelper.isNullOrEmpty(str)) {
                // This entry is marked preferred under the ImAddress1 category.
                InstantMessengerAddress address = new InstantMessengerAddress();
                address.setAddress(msgContact.getPersonalInfo().getInstantMessagingAddress());
                address.setPrefered(true);
                address.setCategory(InstantMessengerCategory.getImAddress1());
                msg.getInstantMessengers().add(address);
            }
        }
        if (msgContact.getProfessionalInfo() != null) {
            msg.setCompanyName(msgContact.getProfessionalInfo().getCompanyName());
            msg.setProfession(msgContact.getProfessionalInfo().getProfession());
            // The MAPI title becomes the contact's job title.
            msg.setJobTitle(msgContact.getProfessionalInfo().getTitle());
            msg.setDepartmentName(msgContact.getProfessionalInfo().getDepartmentName());
            msg.setOfficeLocation(msgContact.getProfessionalInfo().getOfficeLocation());
        }
        msg.getId().setEntryId(msgContact.getEntryId());
        msg.getId().setParentId(msgContact.getParentId());
        msg.getId().setStoreId(msgContact.getStoreId());
        return msg;
    }

    private com.aspose.email.internal.contacts.ContactContext contactMapper;
}
