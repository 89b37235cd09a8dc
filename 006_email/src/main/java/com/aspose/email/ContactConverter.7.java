/*
 * Builds a Contact from a MapiContact, one section at a time: e-mail addresses, postal addresses,
 * phone and fax numbers, URLs, events, instant messaging, attachments, photo, associated persons,
 * then the scalar name, personal and professional fields, and finally the identifiers. Each
 * section runs only when its MapiContact group is non-null, and each field inside it is tested
 * before anything is added. The small create/add helpers build one entry each, and the converter
 * appends that entry to the matching Contact collection. Entries land in the order the code visits
 * the fields, so the order of the blocks below decides the order of each collection.
 */
package com.aspose.email;

import com.aspose.email.internal.calendar.CalendarProperty;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;

import java.util.Iterator;

class ContactConverter
{
    protected int index;
    private CalendarProperty context2;

    /**
     * Requires a non-null contact, because the first null test already dereferences it; each
     * optional group may be null and then adds nothing. Returns a new Contact. The MapiContact is
     * only read, never modified. The three identifiers at the end are copied whatever else was
     * present.
     */
    private Contact convertContact(MapiContact contact)
    {
        Contact result = new Contact();

        // Add several electronic mail addresses
        if (contact.getElectronicAddresses() != null)
        {
            // The three addresses are passed to addEmailAddress without any emptiness test here,
            // so handling of null or empty values is left to that helper.
            addEmailAddress(result.getEmailAddresses(), EmailAddressCategory.getEmail1(), contact.getElectronicAddresses().getEmail1());
            addEmailAddress(result.getEmailAddresses(), EmailAddressCategory.getEmail2(), contact.getElectronicAddresses().getEmail2());
            addEmailAddress(result.getEmailAddresses(), EmailAddressCategory.getEmail3(), contact.getElectronicAddresses().getEmail3());
        }

        // Add physical postal addresses
        if (contact.getPhysicalAddresses() != null)
        {
            // Home, work and other addresses map to the Home, Work and Custom categories; a null
            // address object is skipped rather than producing an empty entry.
            if (contact.getPhysicalAddresses().getHomeAddress() != null)
            {
                result.getPhysicalAddresses().add(createPostalAddress(contact.getPhysicalAddresses().getHomeAddress(), PostalAddressCategory.getHome()));
            }

            if (contact.getPhysicalAddresses().getWorkAddress() != null)
            {
                result.getPhysicalAddresses().add(createPostalAddress(contact.getPhysicalAddresses().getWorkAddress(), PostalAddressCategory.getWork()));
            }

            if (contact.getPhysicalAddresses().getOtherAddress() != null)
            {
                result.getPhysicalAddresses().add(createPostalAddress(contact.getPhysicalAddresses().getOtherAddress(), PostalAddressCategory.getCustom()));
            }
        }

        // Add phone numbers
        if (contact.getTelephones() != null)
        {
            // Each number is added only when it is neither null nor empty. Most calls use the
            // two-argument createPhoneNumber; the work and home pairs pass an extra boolean
            // instead.
            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getAssistantTelephoneNumber()))
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getAssistantTelephoneNumber(), PhoneNumberCategory.getAssistant()));
            }

            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getBusiness2TelephoneNumber()))
            {
                // Business2 and Business both map to the Work category and differ only in the
                // boolean, false here and true for Business. Because Business2 is visited first,
                // its entry comes before the Business entry in the list.
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getBusiness2TelephoneNumber(), PhoneNumberCategory.getWork(), false));
            }

            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getBusinessTelephoneNumber()))
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getBusinessTelephoneNumber(), PhoneNumberCategory.getWork(), true));
            }

            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getCallbackTelephoneNumber()))
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getCallbackTelephoneNumber(), PhoneNumberCategory.getCallback()));
            }

            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getCarTelephoneNumber()))
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getCarTelephoneNumber(), PhoneNumberCategory.getCar()));
            }

            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getCompanyMainTelephoneNumber()))
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getCompanyMainTelephoneNumber(), PhoneNumberCategory.getCompany()));
            }

            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getHome2TelephoneNumber()))
            {
                // Home2 and Home follow the same pattern as the business pair: same Home category,
                // false for Home2 and true for Home, with Home2 added first.
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getHome2TelephoneNumber(), PhoneNumberCategory.getHome(), false));
            }

            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getHomeTelephoneNumber()))
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getHomeTelephoneNumber(), PhoneNumberCategory.getHome(), true));
            }

            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getIsdnNumber()))
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getIsdnNumber(), PhoneNumberCategory.getIsdn()));
            }

            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getMobileTelephoneNumber()))
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getMobileTelephoneNumber(), PhoneNumberCategory.getMobile()));
            }

            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getOtherTelephoneNumber()))
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getOtherTelephoneNumber(), PhoneNumberCategory.getCustom()));
            }

            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getPrimaryTelephoneNumber()))
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getPrimaryTelephoneNumber(), PhoneNumberCategory.getPrimary()));
            }

            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getPagerTelephoneNumber()))
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getPagerTelephoneNumber(), PhoneNumberCategory.getPager()));
            }

            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getRadioTelephoneNumber()))
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getRadioTelephoneNumber(), PhoneNumberCategory.getRadio()));
            }

            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getTelexNumber()))
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getTelexNumber(), PhoneNumberCategory.getTelex()));
            }

            if (!StringUtils.isNullOrEmpty(contact.getTelephones().getTtyTddPhoneNumber()))
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getTelephones().getTtyTddPhoneNumber(), PhoneNumberCategory.getTtyTdd()));
            }
        }
        // Fax numbers go into the same phone-number list, after all telephone entries. Here the
        // test is on the fax object itself, not on its number string, so a fax object with an
        // empty number still adds an entry.
        if (contact.getElectronicAddresses() != null)
        {
            if (contact.getElectronicAddresses().getBusinessFax() != null)
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getElectronicAddresses().getBusinessFax().getFaxNumber(), PhoneNumberCategory.getWorkFax()));
            }

            if (contact.getElectronicAddresses().getHomeFax() != null)
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getElectronicAddresses().getHomeFax().getFaxNumber(), PhoneNumberCategory.getHomeFax()));
            }

            if (contact.getElectronicAddresses().getPrimaryFax() != null)
            {
                result.getPhoneNumbers().add(createPhoneNumber(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber(), PhoneNumberCategory.getFax()));
            }
        }

        // Add URLs
        if (contact.getPersonalInfo() != null)
        {
            // At most one Work URL comes from these two fields. For example, an empty business
            // home page with an HTML value of "x" produces one Work URL of "x".
            if (!StringUtils.isNullOrEmpty(contact.getPersonalInfo().getBusinessHomePage()) || !StringUtils.isNullOrEmpty(contact.getPersonalInfo().getHtml()))
            {
                // The business home page takes priority. The HTML value is used only when the
                // business home page is null or empty.
                String url = contact.getPersonalInfo().getBusinessHomePage();
                if (StringUtils.isNullOrEmpty(url))
                {
                    url = contact.getPersonalInfo().getHtml();
                }

                result.getUrls().add(createUrl(url, UrlCategory.getWork(), true));
            }

            // The personal home page and the FTP site each add their own entry with the boolean
            // set to true, in that order and after the Work URL.
            if (!StringUtils.isNullOrEmpty(contact.getPersonalInfo().getPersonalHomePage()))
            {
                result.getUrls().add(createUrl(contact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            }

            if (!StringUtils.isNullOrEmpty(contact.getPersonalInfo().getFtpSite()))
            {
                result.getUrls().add(createUrl(contact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
            }
        }

        // Add events - birthday and anniversary
        if (contact.getEvents() != null)
        {
            // DateTime.MinValue marks an unset date, so only values strictly later than MinValue
            // become events; a birthday equal to MinValue is skipped.
            if (DateTime.op_GreaterThan(contact.getEvents().getBirthdayValue(), DateTime.MinValue))
            {
                result.getEvents().add(createCustomerEvent(contact.getEvents().getBirthdayValue().Clone(), EventCategory.getBirthday()));
            }

            if (DateTime.op_GreaterThan(contact.getEvents().getAnniversaryValue(), DateTime.MinValue))
            {
                result.getEvents().add(createCustomerEvent(contact.getEvents().getAnniversaryValue().Clone(), EventCategory.getAnniversary()));
            }
        }

        // Add instant messaging address
        if (contact.getPersonalInfo() != null && !StringUtils.isNullOrEmpty(contact.getPersonalInfo().getInstantMessagingAddress()))
        {
            // The address goes in under the Custom category here; the personal-info block further
            // down builds another entry from the same field.
            result.getInstantMessengers().add(createInstantMessengerAddress(contact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom()));
        }

        // Add several attachments
        if (contact.getAttachments() != null)
        {
            // The collection is walked with a raw Iterator and each element is cast to
            // MapiAttachment. An element of any other type would throw ClassCastException.
            Iterator item = contact.getAttachments().iterator();
            while (item.hasNext())
            {
                MapiAttachment mapiAttachment = (MapiAttachment)item.next();
                // Null entries and attachments whose binary data is null or zero-length are
                // skipped, so the Contact's attachment list can be shorter than the source.
                if (mapiAttachment != null && mapiAttachment.getBinaryData() != null && mapiAttachment.getBinaryData().length > 0)
                {
                    Attachment attachment = toAttachment(mapiAttachment);
                    result.getAttachments().addItem(attachment);
                }
            }
        }

        // Add photo to contact
        if (contact.getPhoto() != null)
        {
            // The empty array is the default. A photo object whose data is null or empty still
            // yields a ContactPhoto with zero bytes and the source image format, instead of no
            // photo at all.
            byte[] bytePhoto = new byte[] {  };
            if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
            {
                // The bytes are copied element by element into a freshly sized array, so the
                // Contact gets its own array rather than the MapiContact's.
                bytePhoto = new byte[contact.getPhoto().getData().length];
                Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(bytePhoto), 0);
            }

            result.setPhoto(new ContactPhoto(bytePhoto, contact.getPhoto().getPhotoImageFormat()));
        }

        // Add Associated Persons
        if (contact.getProfessionalInfo() != null)
        {
            // Assistant and manager come from professional info, while spouse, referred-by and
            // children below come from personal info. All of them share the one associated-persons
            // list in that order.
            if (!StringUtils.isNullOrEmpty(contact.getProfessionalInfo().getAssistant()))
            {
                result.getAssociatedPersons().add(createAssociatedPerson(contact.getProfessionalInfo().getAssistant(), AssociatedPersonCategory.getAssistant()));
            }

            if (!StringUtils.isNullOrEmpty(contact.getProfessionalInfo().getManagerName()))
            {
                result.getAssociatedPersons().add(createAssociatedPerson(contact.getProfessionalInfo().getManagerName(), AssociatedPersonCategory.getManager()));
            }
        }
        if (contact.getPersonalInfo() != null)
        {
            if (!StringUtils.isNullOrEmpty(contact.getPersonalInfo().getSpouseName()))
            {
                result.getAssociatedPersons().add(createAssociatedPerson(contact.getPersonalInfo().getSpouseName(), AssociatedPersonCategory.getSpouse()));
            }

            if (!StringUtils.isNullOrEmpty(contact.getPersonalInfo().getReferredByName()))
            {
                result.getAssociatedPersons().add(createAssociatedPerson(contact.getPersonalInfo().getReferredByName(), AssociatedPersonCategory.getReferredBy()));
            }

            if (contact.getPersonalInfo().getChildren() != null)
            {
                // Every element of the children list becomes a Child entry, with no emptiness
                // test. Three names give three entries, in list order.
                for (String s : contact.getPersonalInfo().getChildren())
                {
                    result.getAssociatedPersons().add(createAssociatedPerson(s, AssociatedPersonCategory.getChild()));
                }
            }
        }

        // Copy all contact information
        if (contact.getNameInfo() != null)
        {
            // Display-name prefix maps to Prefix and generation maps to Suffix. These setters
            // receive the values as they are, including null.
            result.setDisplayName(contact.getNameInfo().getDisplayName());
            result.setPrefix(contact.getNameInfo().getDisplayNamePrefix());
            result.setGivenName(contact.getNameInfo().getGivenName());
            result.setMiddleName(contact.getNameInfo().getMiddleName());
            result.setSurname(contact.getNameInfo().getSurname());
            result.setInitials(contact.getNameInfo().getInitials());
            result.setSuffix(contact.getNameInfo().getGeneration());
            result.setNickname(contact.getNameInfo().getNickname());

            result.setFileAs(contact.getNameInfo().getFileUnder());
            // The mask keeps only the low 32 bits as a non-negative long. An ID read as the int -1
            // therefore becomes 4294967295, and a non-negative value is unchanged.
            result.setFileAsMapping(contact.getNameInfo().getFileUnderID() & 0xffffffffL);
        }
        if (contact.getPersonalInfo() != null)
        {
            result.setComputerNetworkName(contact.getPersonalInfo().getComputerNetworkName());
            result.setFreeBusyLocation(contact.getPersonalInfo().getFreeBusyLocation());
            result.setGender(contact.getPersonalInfo().getGender());

            // The notes are set here for every format, and only case 2 replaces them with a
            // decoded value.
            result.setNotes(contact.getPersonalInfo().getNotes());

            // 0 - plain text, 1 - RTF, 2 - compressed RTF
            switch(contact.getPersonalInfo().getNotesFormatCode())
            {
                // Code 0 maps to format 0 and codes 1 and 2 both map to format 1. Any other code,
                // for example 3, leaves the Contact's notes format untouched and keeps the notes
                // exactly as stored.
                case 0:
                    result.setNotesFormat(0);
                    break;
                case 1:
                    result.setNotesFormat(1);
                    break;
                case 2:
                    result.setNotesFormat(1);
                    // For compressed RTF, the raw notes are decoded with
                    // MimeTextCodec.decodeString and that result replaces the value set just
                    // above. The format is then reported as plain RTF (1).
                    result.setNotes(MimeTextCodec.decodeString(contact.getPersonalInfo().getNotes()));
                    break;
                default:
                    break;
            }

            result.setAccount(contact.getPersonalInfo().getAccount());
            result.setCustomerId(contact.getPersonalInfo().getCustomerId());
            result.setGovernmentIdNumber(contact.getPersonalInfo().getGovernmentIdNumber());
            result.setHobbies(contact.getPersonalInfo().getHobbies());
            result.setLanguage(contact.getPersonalInfo().getLanguage());
            result.setLocation(contact.getPersonalInfo().getLocation());
            result.setOrganizationalIdNumber(contact.getPersonalInfo().getOrganizationalIdNumber());

            // A null address is turned into an empty string before the test, so a missing value
            // and an empty one both skip the entry below.
            String im = contact.getPersonalInfo().getInstantMessagingAddress();
            if (im == null)
            {
                im = "";
            }

            if (!StringUtils.isNullOrEmpty(im))
            {
                // This entry is built directly, not through createInstantMessengerAddress, and it
                // is marked preferred under the ImAddress1 category. The address is read again
                // from personal info instead of using the local im value.
                InstantMessengerAddress imAddress = new InstantMessengerAddress();
                imAddress.setAddress(contact.getPersonalInfo().getInstantMessagingAddress());
                imAddress.setPrefered(true);
                imAddress.setCategory(InstantMessengerCategory.getImAddress1());
                result.getInstantMessengers().add(imAddress);
            }
        }
        if (contact.getProfessionalInfo() != null)
        {
            // Professional Title maps to JobTitle. The other fields here copy across under
            // matching names, including null values.
            result.setCompanyName(contact.getProfessionalInfo().getCompanyName());
            result.setProfession(contact.getProfessionalInfo().getProfession());
            result.setJobTitle(contact.getProfessionalInfo().getTitle());
            result.setDepartmentName(contact.getProfessionalInfo().getDepartmentName());
            result.setOfficeLocation(contact.getProfessionalInfo().getOfficeLocation());
        }

        // These three identifiers are copied even when every other group was null, so the result
        // always carries the source's entry ID, search key and record key.
        result.getId().setEntryId(contact.getEntryId());
        result.getId().setSearchKey(contact.getSearchKey());
        result.getId().setRecordKey(contact.getRecordKey());

        return result;
    }

}
