/*
 * Converts contact data between the library's Contact, MapiContact and the EWS ContactItemType,
 * and also produces MAPI messages, contact streams and contact data. Each constructor stores its
 * source object and sets the inherited mode field. Every getter then switches on that mode. Mode 1
 * means the source is an EWS item, and results are built from itemType by readContactItem,
 * toMapiContact or populateLookupTable. Other modes fall back to ContactMapper. getContactItem
 * works in the opposite direction, turning whichever source the mode names into a ContactItemType.
 * Category matching in both directions goes through the static propertyNames table, whose
 * positions are hard-coded as switch cases.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Represents a contact manager.
 */
class ContactConverter extends ContactMapper {

    private int initialMode = 1;
    /**
     * Holds the EWS item given to the ContactItemType constructor. It is the source for every mode
     * 1 conversion and is read again on each call, so nothing derived from it is cached between
     * calls.
     */
    private ContactItemType itemType;

    /**
     * Initializes a new contact manager.
     *
     * @param providerItem a contact object.
     */
    public ContactConverter(Contact providerItem) {
        // Rejects null before any state is assigned, so a mode 0 converter cannot exist without a
        // Contact behind it.
        if (providerItem == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        // Mode 0 makes getContactItem convert the stored Contact through toContactItem. getContact
        // and the other getters fall through to the inherited implementations, which read the same
        // inherited contact field.
        mode = 0;
        this.contact = providerItem;
    }

    /**
     * Initializes a new contact manager.
     *
     * @param providerItem a contact object.
     */
    public ContactConverter(MapiContact providerItem) {
        // Same null guard as the Contact constructor; without it a null MapiContact would only
        // fail later, inside toContact or an inherited getter.
        if (providerItem == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        // Mode 3 routes getContactItem to toContact(MapiContact). The remaining getters use the
        // inherited behaviour for the stored mapiContact field.
        mode = 3;
        this.mapiContact = providerItem;
    }

    /**
     * Initializes a new contact manager.
     *
     * @param providerItem a contact object.
     */
    public ContactConverter(ContactItemType providerItem) {
        // Mode 1 marks an EWS source. It is assigned before the checks, but a failed check throws
        // out of the constructor, so no converter is left with mode 1 and a null itemType.
        mode = 1;
        if (providerItem == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        // Accepts only items whose item class begins with MapiContact.MESSAGE_CLASS, compared with
        // the comparison supplied by StringComparisonProvider. Any other item class is refused
        // with AsposeInvalidOperationException before itemType is set.
        if (!com.aspose.ms.System.StringHelper.startsWith(providerItem.getItemClass(), MapiContact.MESSAGE_CLASS,
                StringComparisonProvider.getComparison())) {
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
        }
        itemType = providerItem;
    }

    /**
     * Gets a contact object.
     */
    @Override
    Contact getContact() {
        // In mode 1 a new Contact is built from itemType on every call, so edits made to a
        // returned Contact are not seen by later calls or by the other getters. Any other mode
        // uses the inherited getter.
        return mode == 1 ? readContactItem(itemType) : super.getContact();
    }

    /**
     * Builds a Contact from an EWS contact item one section at a time: e-mail, postal, phone, web
     * page, dates, IM, attachments, photo, associated people, names, notes, organisation, file-as
     * mapping, id and finally extended properties. Order matters in two places. The
     * mailing-address flag and the extended-property address fields both look up addresses that
     * must already be in the Contact.
     */
    private Contact readContactItem(ContactItemType providerItem) {
        Contact contact = new Contact();
        // Every EWS dictionary is optional. Each section checks for null and otherwise leaves the
        // matching Contact collection empty.
        if (providerItem.getEmailAddresses() != null) {
            for (EmailAddressDictionaryEntryType entry : providerItem.getEmailAddresses().getEntry()) {
                // Entries with a null or empty value are skipped entirely, so a key present
                // without an address never produces an EmailAddress or takes up a category.
                if (com.aspose.ms.System.StringHelper.isNullOrEmpty(entry.getValue()))
                    continue;

                // A value that starts with the first decoded prefix loses its first five
                // characters. Then, independently, a value that starts with either of the other
                // two decoded prefixes loses its first four. Both removals are written back into
                // the EWS entry, so the source item holds the shortened value afterwards and a
                // later pass only strips what still matches.
                if (com.aspose.ms.System.StringHelper.startsWith(entry.getValue(), StringDecoder.decodeString(
                        new byte[]{}), (short) 3))
                    entry.setValue(com.aspose.ms.System.StringHelper.remove(entry.getValue(), 0, 5));
                if (com.aspose.ms.System.StringHelper.startsWith(entry.getValue(),
                        StringDecoder.decodeString(new byte[]{}), (short) 3)
                        || com.aspose.ms.System.StringHelper.startsWith(entry.getValue(), StringDecoder.decodeString(
                        new byte[]{}), (short) 3))
                    entry.setValue(com.aspose.ms.System.StringHelper.remove(entry.getValue(), 0, 4));

                // The entry's display name and routing type travel with the address. Every address
                // read here is marked as preferred.
                EmailAddress address = new EmailAddress(entry.getValue(), entry.getName());
                address.setRoutingType(entry.getRoutingType());
                address.setPrefered(true);

                // Keys one to three map to the numbered e-mail categories. Any other key is kept
                // under the custom category rather than dropped, though toContactItem later leaves
                // custom addresses out.
                switch (entry.getKey()) {
                    case EMAIL_ADDRESS_1:
                        address.setCategory(EmailAddressCategory.getEmail1());
                        break;
                    case EMAIL_ADDRESS_2:
                        address.setCategory(EmailAddressCategory.getEmail2());
                        break;
                    case EMAIL_ADDRESS_3:
                        address.setCategory(EmailAddressCategory.getEmail3());
                        break;

                    default:
                        address.setCategory(EmailAddressCategory.getCustom());
                        break;
                }
                contact.getEmailAddresses().add(address);
            }
        }

        // Each physical address entry becomes a preferred PostalAddress. The EWS country-or-region
        // field feeds setCountry and state feeds setStateOrProvince.
        if (providerItem.getPhysicalAddresses() != null) {
            for (PhysicalAddressDictionaryEntryType entry : providerItem.getPhysicalAddresses().getEntry()) {
                PostalAddress address = new PostalAddress();
                address.setCity(entry.getCity());
                address.setCountry(entry.getCountryOrRegion());
                address.setPostalCode(entry.getPostalCode());
                address.setStateOrProvince(entry.getState());
                address.setStreet(entry.getStreet());

                address.setPrefered(true);

                // Unlike the e-mail loop, an unknown key here throws ArgumentOutOfRangeException
                // and abandons the whole conversion instead of skipping the entry. OTHER maps to
                // the custom postal category.
                switch (entry.getKey()) {
                    case BUSINESS:
                        address.setCategory(PostalAddressCategory.getWork());
                        break;
                    case HOME:
                        address.setCategory(PostalAddressCategory.getHome());
                        break;
                    case OTHER:
                        address.setCategory(PostalAddressCategory.getCustom());
                        break;
                    default:
                        throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException();
                }

                contact.getPhysicalAddresses().add(address);
            }
        }

        // The postal address index names which of the collected addresses is the mailing one. This
        // block must run after the physical-address loop, because the lookups below only find
        // addresses already added to the Contact.
        PostalAddress address = null;
        if (providerItem.getPostalAddressIndex() != null) {
            // An index other than BUSINESS, HOME or OTHER leaves address null. So does an index
            // naming a category for which the item had no entry.
            switch (providerItem.getPostalAddressIndex()) {
                case BUSINESS:
                    address = contact.getPhysicalAddresses().getWorkAddress();
                    break;
                case HOME:
                    address = contact.getPhysicalAddresses().getHomeAddress();
                    break;
                case OTHER:
                    address = contact.getPhysicalAddresses().getOtherAddress();
                    break;
            }
        }

        // Only the address found by the lookup is flagged. With no index or no match, no address
        // is marked as mailing.
        if (address != null) {
            address.setMailingAddress(true);
        }


        // Phone entries with a null or empty value are skipped, like empty e-mail entries, so they
        // never appear as PhoneNumber objects.
        if (providerItem.getPhoneNumbers() != null) {
            for (PhoneNumberDictionaryEntryType entry : providerItem.getPhoneNumbers().getEntry()) {
                if (com.aspose.ms.System.StringHelper.isNullOrEmpty(entry.getValue()))
                    continue;
                PhoneNumber number = new PhoneNumber();
                number.setNumber(entry.getValue());
                // Preferred starts as true. The second business and second home numbers are the
                // only keys that clear it. That flag is how toContactItem later tells
                // BUSINESS_PHONE from BUSINESS_PHONE_2 and HOME_PHONE from HOME_PHONE_2.
                number.setPrefered(true);

                // Several EWS keys share one category, and the preferred flag keeps them apart.
                // For example, BUSINESS_PHONE_2 gives the work category with preferred false, and
                // toContactItem turns that back into BUSINESS_PHONE_2.
                switch (entry.getKey()) {
                    case ASSISTANT_PHONE:
                        number.setCategory(PhoneNumberCategory.getAssistant());
                        break;
                    case BUSINESS_PHONE:
                        number.setCategory(PhoneNumberCategory.getWork());
                        break;
                    case BUSINESS_PHONE_2:
                        number.setCategory(PhoneNumberCategory.getWork());
                        number.setPrefered(false);
                        break;
                    case CALLBACK:
                        number.setCategory(PhoneNumberCategory.getCallback());
                        break;
                    case CAR_PHONE:
                        number.setCategory(PhoneNumberCategory.getCar());
                        break;
                    case COMPANY_MAIN_PHONE:
                        number.setCategory(PhoneNumberCategory.getCompany());

                        break;
                    case HOME_PHONE:
                        number.setCategory(PhoneNumberCategory.getHome());
                        break;
                    case HOME_PHONE_2:
                        number.setCategory(PhoneNumberCategory.getHome());
                        number.setPrefered(false);
                        break;
                    case ISDN:
                        number.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    case MOBILE_PHONE:
                        number.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    case OTHER_TELEPHONE:
                        number.setCategory(PhoneNumberCategory.getCustom());
                        break;
                    case PAGER:
                        number.setCategory(PhoneNumberCategory.getPager());
                        break;
                    case PRIMARY_PHONE:
                        number.setCategory(PhoneNumberCategory.getPrimary());
                        break;
                    case RADIO_PHONE:
                        number.setCategory(PhoneNumberCategory.getRadio());
                        break;
                    case TELEX:
                        number.setCategory(PhoneNumberCategory.getTelex());
                        break;
                    case TTY_TDD_PHONE:
                        number.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;
                    case BUSINESS_FAX:
                        number.setCategory(PhoneNumberCategory.getWorkFax());
                        break;
                    case HOME_FAX:
                        number.setCategory(PhoneNumberCategory.getHomeFax());
                        break;
                    case OTHER_FAX:
                        number.setCategory(PhoneNumberCategory.getFax());
                        break;
                    // A key with no case leaves the number without a category, but it is still
                    // added below. toContactItem treats a missing category as custom when writing
                    // it back.
                    default:
                }

                contact.getPhoneNumbers().add(number);
            }
        }

        // Copied even when null, which leaves the Contact's business home page unset.
        contact.getUrls().setBusinessHomePage(providerItem.getBusinessHomePage());

        // Dates are converted only when present. An absent birthday or anniversary leaves the
        // Contact's event unset instead of storing a default date.
        if (providerItem.getBirthday() != null) {
            contact.getEvents().setBirthday(DateTimeConverter.toDateTime((providerItem.getBirthday())));
        }

        if (providerItem.getWeddingAnniversary() != null) {
            contact.getEvents().setWeddingAnniversary(DateTimeConverter.toDateTime((providerItem.getWeddingAnniversary())));
        }

        // Every IM entry is added, including ones with an empty value. A key outside the three
        // numbered ones leaves the category unset.
        if (providerItem.getImAddresses() != null) {
            for (ImAddressDictionaryEntryType entry : providerItem.getImAddresses().getEntry()) {
                InstantMessengerAddress address1 = new InstantMessengerAddress();
                address1.setAddress(entry.getValue());
                address1.setPrefered(true);

                switch (entry.getKey()) {
                    case IM_ADDRESS_1:
                        address1.setCategory(InstantMessengerCategory.getImAddress1());
                        break;
                    case IM_ADDRESS_2:
                        address1.setCategory(InstantMessengerCategory.getImAddress2());
                        break;
                    case IM_ADDRESS_3:
                        address1.setCategory(InstantMessengerCategory.getImAddress3());
                        break;
                }

                contact.getInstantMessengers().add(address1);
            }
        }

        // First pass collects ordinary attachments. File attachments flagged as the contact photo
        // are skipped here and picked up by the second pass below.
        if (providerItem.getAttachments() != null) {
            for (AttachmentType attachment : providerItem.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType attach = com.aspose.email.internal.ky.TypeHelper.as(attachment, FileAttachmentType.class);
                if (attach != null) {
                    // The photo flag is a nullable Boolean, so it is tested for null before
                    // unboxing. An unset flag counts as an ordinary attachment.
                    if (attach.isIsContactPhoto() != null && attach.isIsContactPhoto()) {
                        continue;
                    }
                    // Missing content becomes an empty array, so the MemoryStream and the
                    // Attachment are still built for an attachment whose bytes were not loaded.
                    byte[] data = attach.getContent();
                    if (data == null) {
                        data = new byte[0];
                    }
                    Attachment attachment1 = new Attachment(new MemoryStream(data), attach.getName(),
                            attach.getContentType());
                    // When the EWS attachment id is present, it is copied through
                    // hasContent().setId. Otherwise the attachment keeps whatever id it was
                    // created with.
                    if (attach.getAttachmentId() != null) {
                        attachment1.hasContent().setId(attach.getAttachmentId().getId());
                    }
                    contact.getAttachments().addItem(attachment1);
                } else if (attachment instanceof ItemAttachmentType) {
                    ItemAttachmentType itemAttach = (ItemAttachmentType) attachment;
                    byte[] data = new byte[0];
                    if (itemAttach.getItem() != null && itemAttach.getItem().getMimeContent() != null
                            && itemAttach.getItem().getMimeContent().getValue() != null) {
                        data = com.aspose.email.internal.b.HexParser.fromBase64String(itemAttach.getItem().getMimeContent().getValue());
                    }

                    Attachment attachment1 = new Attachment(new MemoryStream(data), itemAttach.getName(),
                            itemAttach.getContentType());
                    if (itemAttach.getAttachmentId() != null) {
                        attachment1.hasContent().setId(itemAttach.getAttachmentId().getId());
                    }
                    contact.getAttachments().addItem(attachment1);
                } else {
                    // An attachment that is neither a file nor an item attachment stops the
                    // conversion with InvalidOperationException.
                    throw new com.aspose.email.system.exceptions.InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        // Second pass over the same attachment list picks up the photo. If several file
        // attachments carry the photo flag, each replaces the previous one, so the last in list
        // order wins.
        if (providerItem.getAttachments() != null) {
            for (AttachmentType attachment : providerItem.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType attach = com.aspose.email.internal.ky.TypeHelper.as(attachment, FileAttachmentType.class);
                if (attach != null)
                    if (attach.isIsContactPhoto() != null && attach.isIsContactPhoto()) {

                        byte[] data = attach.getContent();
                        if (data == null) {
                            data = new byte[0];
                        }
                        // The image format is taken from the content type. When that is null, a
                        // type name is derived from the file name through MediaTypeNames.parseName
                        // and used instead.
                        String photoName = attach.getContentType();
                        if (photoName == null) {
                            photoName = MediaTypeNames.parseName(attach.getName());
                        }
                        contact.setPhoto(new ContactPhoto(data, MapiContactPhoto.parseImageFormat(photoName)));
                        // The photo id falls back to StringHelper.EMPTY when the attachment has no
                        // id object.
                        contact.getPhoto().getId().setId(
                                attach.getAttachmentId() != null ? attach.getAttachmentId().getId() : StringHelper.EMPTY);
                    }
            }
        }


        // Spouse, assistant and manager are plain strings on the EWS item and are copied as they
        // are, nulls included.
        contact.getAssociatedPersons().setSpouse(providerItem.getSpouseName());
        contact.getAssociatedPersons().setAssistant(providerItem.getAssistantName());
        contact.getAssociatedPersons().setManager(providerItem.getManager());

        // Each child name becomes its own AssociatedPerson in the child category, in the order of
        // the EWS string array.
        if (providerItem.getChildren() != null) {
            for (String child : providerItem.getChildren().getString()) {
                AssociatedPerson person = new AssociatedPerson();
                person.setCategory(AssociatedPersonCategory.getChild());
                person.setName(child);
                contact.getAssociatedPersons().add(person);
            }
        }

        contact.setGivenName(providerItem.getGivenName());
        contact.setMiddleName(providerItem.getMiddleName());
        contact.setSurname(providerItem.getSurname());
        contact.setInitials(providerItem.getInitials());
        // The EWS generation field is what the Contact calls its suffix; toContactItem maps it
        // back the same way.
        contact.setSuffix(providerItem.getGeneration());

        // Notes format is stored as a number: 0 for a TEXT body and 1 for HTML. Any other body
        // type leaves the format at the Contact's default, though the notes text is still copied.
        if (providerItem.getBody() != null) {
            contact.setNotes(providerItem.getBody().getValue());
            switch (providerItem.getBody().getBodyType()) {
                case TEXT:
                    contact.setNotesFormat(0);
                    break;
                case HTML:
                    contact.setNotesFormat(1);
                    break;
            }
        }

        contact.setCompanyName(providerItem.getCompanyName());
        contact.setProfession(providerItem.getProfession());

        contact.setFileAs(providerItem.getFileAs());
        contact.setNickname(providerItem.getNickname());
        // The alias is stored as the account here. An extended property found at table position 9
        // further down overwrites it, so the extended value wins when both are present.
        contact.setAccount(providerItem.getAlias());

        contact.setJobTitle(providerItem.getJobTitle());
        contact.setDisplayName(providerItem.getDisplayName());
        contact.setDepartmentName(providerItem.getDepartment());

        // Turns EWS file-as mapping names into numeric codes, and toContactItem reverses most of
        // them. For example, LAST_COMMA_FIRST becomes 32791 here, and 32791 becomes
        // LAST_COMMA_FIRST there. NONE becomes 4294967295, which the int cast in toContactItem
        // turns into -1; that falls to its default and so back to NONE.
        if (providerItem.getFileAsMapping() != null) {
            switch (providerItem.getFileAsMapping()) {
                case NONE:
                    contact.setFileAsMapping(4294967295L);
                    break;
                case COMPANY:
                    contact.setFileAsMapping(14870L);
                    break;
                case LAST_COMMA_FIRST:
                    contact.setFileAsMapping(32791L);
                    break;
                case LAST_FIRST:
                    contact.setFileAsMapping(32816L);
                    break;
                case LAST_SPACE_FIRST:
                    contact.setFileAsMapping(32817L);
                    break;
                case LAST_COMMA_FIRST_COMPANY:
                    contact.setFileAsMapping(32793L);
                    break;
                case LAST_FIRST_COMPANY:
                    contact.setFileAsMapping(32820L);
                    break;
                case LAST_SPACE_FIRST_COMPANY:
                    contact.setFileAsMapping(32821L);
                    break;
                case COMPANY_LAST_COMMA_FIRST:
                    contact.setFileAsMapping(32792L);
                    break;
                case COMPANY_LAST_FIRST:
                    contact.setFileAsMapping(32818L);
                    break;
                case COMPANY_LAST_SPACE_FIRST:
                    contact.setFileAsMapping(32819L);
                    break;
                case FIRST_SPACE_LAST:
                    contact.setFileAsMapping(32823L);
                    break;
                case LAST_FIRST_SUFFIX:
                    contact.setFileAsMapping(32822L);
                    break;
                case DISPLAY_NAME:
                    contact.setFileAsMapping(12289L);
                    break;
                // EMPTY is stored as 0. toContactItem maps 0 back to EMPTY and also declines to
                // write FileAs when the mapping is 0.
                case EMPTY:
                    contact.setFileAsMapping(0L);
                    break;
                // FIRST_NAME, LAST_NAME and LAST_FIRST_MIDDLE_SUFFIX have no case in
                // toContactItem, so their codes 14854, 14865 and 32824 come back out as NONE.
                case FIRST_NAME:
                    contact.setFileAsMapping(14854L);
                    break;
                case LAST_NAME:
                    contact.setFileAsMapping(14865L);
                    break;
                case LAST_FIRST_MIDDLE_SUFFIX:
                    contact.setFileAsMapping(32824L);
                    break;
                // A mapping without a case here throws AsposeArgumentOutOfRangeException and
                // abandons the conversion.
                default:
                    throw new AsposeArgumentOutOfRangeException();

            }
        }
        // A missing item id leaves the Contact's id null rather than empty.
        contact.getId().setId(providerItem.getItemId() != null ? providerItem.getItemId().getId() : null);
        contact.setOfficeLocation(providerItem.getOfficeLocation());

        // Extended properties are handled last because several of them write into the home, work
        // and other addresses collected above, and one of them overrides the account set from the
        // alias.
        if (providerItem.getExtendedProperty() != null) {
            for (ExtendedPropertyType prop : providerItem.getExtendedProperty()) {
                // Each extended property is turned into a PropertyDescriptor, and its value is
                // read through EwsItemClient. The descriptor's canonical name is then looked up in
                // propertyNames to choose the target field.
                PropertyDescriptor pDesc = EwsItemClient.toPropertyDescriptor(prop.getExtendedFieldURI());
                Object value = EwsItemClient.readValue(pDesc, prop.getItem(), null);
                // Positions 0 to 17 of propertyNames select known fields. Positions 0 to 2 go to
                // the home address, 3 to 5 to work and 6 to 8 to other. Then come account, prefix,
                // gender, language, the FTP and home page URLs, and three further fields. Any
                // other name falls to the default case and is kept as a custom property.
                switch (propertyNames.indexOf(pDesc.getCanonicalName())) {
                    case 0:
                        // If the Contact has no home address, this value is dropped and is not
                        // kept as a custom property either. The work and other cases below behave
                        // the same way.
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress()
                                    .setCountryCode(com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        }
                        break;
                    case 1:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress()
                                    .setAddress(com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        }
                        break;
                    case 2:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress()
                                    .setPostOfficeBox(com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        }
                        break;
                    case 3:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress()
                                    .setCountryCode(com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        }
                        break;
                    case 4:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress()
                                    .setAddress(com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        }
                        break;
                    case 5:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress()
                                    .setPostOfficeBox(com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        }
                        break;
                    case 6:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress()
                                    .setCountryCode(com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        }
                        break;
                    case 7:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress()
                                    .setAddress(com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        }
                        break;
                    case 8:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress()
                                    .setPostOfficeBox(com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        }
                        break;
                    case 9:
                        contact.setAccount(com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        break;
                    case 10:
                        contact.setPrefix(com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        break;
                    case 11:
                        // Gender is the only numeric field here. It is converted to an int through
                        // HexParser.toInt32, and toContactItem writes it back as text through
                        // Formatter.valueOf.
                        contact.setGender(com.aspose.email.internal.b.HexParser.toInt32(value));
                        break;
                    case 12:
                        contact.setLanguage(com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        break;
                    case 13:
                        contact.getUrls().setFtp(com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        break;
                    case 14:
                        contact.getUrls().setHomePage(com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        break;
                    case 15:
                        contact.setOrganizationalIdNumber(
                                com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        break;
                    case 16:
                        contact.setComputerNetworkName(
                                com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        break;
                    case 17:
                        contact.setFreeBusyLocation(
                                com.aspose.email.internal.ky.TypeHelper.as(value, String.class));
                        break;
                    default:
                        // Unrecognised extended properties are kept under their descriptor.
                        // toContactItem copies every descriptor-keyed property back out, so they
                        // survive a round trip.
                        contact.getProperties().addItem(pDesc, value);
                        break;
                }
            }
        }

        return contact;
    }

    /**
     * Gets EWS contact item type.
     */
    public final ContactItemType getContactItem() {
        // Dispatches on the inherited mode. Modes 3 and 0 use the objects stored by the
        // constructors here. Modes 2, 4, 5 and 6 first build a Contact from the inherited entries,
        // reader, writer or settings, then share toContactItem. Mode 1 has no case, so a converter
        // built from a ContactItemType throws here.
        switch (mode) {
            case 3:
                return toContact(mapiContact);

            case 0:
                return toContactItem(contact);

            case 2:
                return toContactItem(contactFromEntries(entries));

            case 4:
                return toContactItem(contactFromReader(reader));

            case 5:
                return toContactItem(contactFromWriter(writer));

            case 6:
                return toContactItem(contactFromSettings(settings));

            default:
                // Any unlisted mode, 1 included, throws AsposeArgumentOutOfRangeException, with
                // the mode formatted through EnumExtensions in the message.
                throw new AsposeArgumentOutOfRangeException(
                        "Unexpected value is discovered: {0}",
                        EnumExtensions.toString(com.aspose.email.StatusCodeEnum.class, mode));
        }
    }

    /**
     * Builds an EWS contact item from a Contact field by field. It then gathers the
     * Outlook-compatible values and every descriptor-keyed custom property into extended
     * properties. Categories are matched by looking up their value in propertyNames, so the case
     * numbers below are positions in that table and must stay in step with it.
     */
    private ContactItemType toContactItem(Contact contact) {
        ContactItemType contactItem = new ContactItemType();
        // Read subject item.
        contactItem.setSubject(contact.getDisplayName());
        contactItem.setDisplayName(contact.getDisplayName());
        contactItem.setGivenName(contact.getGivenName());
        contactItem.setInitials(contact.getInitials());
        contactItem.setMiddleName(contact.getMiddleName());
        contactItem.setNickname(contact.getNickname());
        contactItem.setSurname(contact.getSurname());
        contactItem.setGeneration(contact.getSuffix());
        // FileAs is written only when it holds non-blank text and the mapping is non-zero. With
        // mapping 0, the item gets no FileAs even if the Contact has one.
        if (contact.getFileAs() != null && contact.getFileAs().trim().length() > 0
                && contact.getFileAsMapping() != 0L) {
            contactItem.setFileAs(contact.getFileAs());
        }
        // The long mapping is cast to int before switching. 4294967295 becomes -1 and takes the
        // default, as does any code without a case, such as 14854. Both end as NONE.
        switch ((int) contact.getFileAsMapping()) {
            case 0:
                contactItem.setFileAsMapping(FileAsMappingType.EMPTY);
                break;
            case 14870:
                contactItem.setFileAsMapping(FileAsMappingType.COMPANY);
                break;
            case 32792:
                contactItem.setFileAsMapping(FileAsMappingType.COMPANY_LAST_COMMA_FIRST);
                break;
            case 32793:
                contactItem.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST_COMPANY);
                break;
            case 32818:
                contactItem.setFileAsMapping(FileAsMappingType.COMPANY_LAST_FIRST);
                break;
            case 32819:
                contactItem.setFileAsMapping(FileAsMappingType.COMPANY_LAST_SPACE_FIRST);
                break;
            case 32820:
                contactItem.setFileAsMapping(FileAsMappingType.LAST_FIRST_COMPANY);
                break;
            case 32821:
                contactItem.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST_COMPANY);
                break;
            case 12289:
                contactItem.setFileAsMapping(FileAsMappingType.DISPLAY_NAME);
                break;
            case 32791:
                contactItem.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST);
                break;
            case 32816:
                contactItem.setFileAsMapping(FileAsMappingType.LAST_FIRST);
                break;
            case 32817:
                contactItem.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST);
                break;
            case 32822:
                contactItem.setFileAsMapping(FileAsMappingType.LAST_FIRST_SUFFIX);
                break;
            case 32823:
                contactItem.setFileAsMapping(FileAsMappingType.FIRST_SPACE_LAST);
                break;
            default:
                contactItem.setFileAsMapping(FileAsMappingType.NONE);
                break;
        }

        // A body is created only for non-empty notes, so an item made from a contact without notes
        // has no Body at all.
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getNotes())) {
            contactItem.setBody(new BodyType());
            contactItem.getBody().setValue(contact.getNotes());
            // Format 0 gives TEXT and 1 gives HTML. Any other number leaves the body type unset
            // while keeping the text.
            switch (contact.getNotesFormat()) {
                case 0:
                    contactItem.getBody().setBodyType(BodyTypeType.TEXT);
                    break;
                case 1:
                    contactItem.getBody().setBodyType(BodyTypeType.HTML);
                    break;
            }
        }
        contactItem.setCompanyName(contact.getCompanyName());
        contactItem.setDepartment(contact.getDepartmentName());
        contactItem.setOfficeLocation(contact.getOfficeLocation());
        contactItem.setProfession(contact.getProfession());
        contactItem.setJobTitle(contact.getJobTitle());
        contactItem.setBusinessHomePage(contact.getUrls().getBusinessHomePage());

        // Events are matched by category value. Position 18 of propertyNames is the literal
        // Birthday, and position 19 is the case that fills the wedding anniversary. A date equal
        // to DateTime.MinValue counts as unset and is skipped.
        for (CustomerEvent ev : contact.getEvents()) {
            switch (propertyNames.indexOf(ev.getCategory().getValue())) {
                case 18:
                    if (DateTime.op_Inequality(ev.getDateTime(), DateTime.MinValue)) {
                        contactItem.setBirthday(DateTimeConverter.toXmlDate(ev.getDateTime()));
                    }
                    break;
                case 19:
                    if (DateTime.op_Inequality(ev.getDateTime(), DateTime.MinValue)) {
                        contactItem.setWeddingAnniversary(DateTimeConverter.toXmlDate(ev.getDateTime()));
                    }
                    break;
            }
        }

        // Children are collected first because EWS holds them as one string array. The array is
        // attached only when at least one child was found.
        List<String> kids = new List<String>();

        for (AssociatedPerson p : contact.getAssociatedPersons()) {
            // Position 20 is the literal Child. Positions 21, 22 and 23 fill spouse, assistant and
            // manager. If several people share one of those three categories, the last one wins.
            switch (propertyNames.indexOf(p.getCategory().getValue())) {
                case 20:
                    kids.addItem(p.getName());
                    break;
                case 21:
                    contactItem.setSpouseName(p.getName());
                    break;
                case 22:
                    contactItem.setAssistantName(p.getName());
                    break;
                case 23:
                    contactItem.setManager(p.getName());
                    break;
            }
        }

        if (kids.size() > 0) {
            contactItem.setChildren(new ArrayOfStringsType());
            contactItem.getChildren().getString().addAll(kids);
        }

        // Only the three numbered IM categories are exported, each looked up by its category.
        // Empty or missing addresses are left out, and the dictionary is created only if something
        // remains.
        List listIm = new List();

        String address = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress1());
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(address)) {
            ImAddressDictionaryEntryType entry = new ImAddressDictionaryEntryType();
            entry.setKey(ImAddressKeyType.IM_ADDRESS_1);
            entry.setValue(address);
            listIm.addItem(entry);
        }

        address = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress2());
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(address)) {
            ImAddressDictionaryEntryType entry = new ImAddressDictionaryEntryType();
            entry.setKey(ImAddressKeyType.IM_ADDRESS_2);
            entry.setValue(address);
            listIm.addItem(entry);
        }

        address = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress3());
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(address)) {
            ImAddressDictionaryEntryType entry = new ImAddressDictionaryEntryType();
            entry.setKey(ImAddressKeyType.IM_ADDRESS_3);
            entry.setValue(address);
            listIm.addItem(entry);
        }


        if (listIm.size() > 0) {
            contactItem.setImAddresses(new ImAddressDictionaryType());
            contactItem.getImAddresses().getEntry().addAll(listIm);
        }

        // Each postal address becomes a dictionary entry keyed by its category. The collected
        // entries are attached only when the list is non-empty.
        List listPa = new List();

        for (PostalAddress address1 : contact.getPhysicalAddresses()) {
            PhysicalAddressDictionaryEntryType entry = new PhysicalAddressDictionaryEntryType();

            // indexType1 starts as NONE and is replaced by the key found in the switch. It is the
            // value that becomes the postal address index if this address is the mailing one.
            PhysicalAddressIndexType indexType = PhysicalAddressIndexType.NONE;
            PhysicalAddressIndexType indexType1 = indexType;
            // Position 24 is the literal Home, 25 is work and 26 is other. An address in any other
            // category is skipped: the continue moves to the next address of the enclosing for
            // loop, not just out of the switch.
            switch (propertyNames.indexOf(address1.getCategory().getValue())) {
                case 24:
                    indexType1 = PhysicalAddressIndexType.HOME;
                    entry.setKey(PhysicalAddressKeyType.HOME);
                    break;
                case 25:
                    indexType1 = PhysicalAddressIndexType.BUSINESS;
                    entry.setKey(PhysicalAddressKeyType.BUSINESS);
                    break;
                case 26:
                    indexType1 = PhysicalAddressIndexType.OTHER;
                    entry.setKey(PhysicalAddressKeyType.OTHER);
                    break;
                default:
                    continue;
            }

            entry.setStreet(address1.getStreet());
            entry.setCity(address1.getCity());
            entry.setCountryOrRegion(address1.getCountry());
            entry.setPostalCode(address1.getPostalCode());
            entry.setState(address1.getStateOrProvince());

            listPa.addItem(entry);

            // If more than one address is flagged as mailing, the last one in iteration order sets
            // the index.
            if (address1.isMailingAddress()) {
                contactItem.setPostalAddressIndex(indexType1);
            }
        }

        if (listPa.size() > 0) {
            contactItem.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            contactItem.getPhysicalAddresses().getEntry().addAll(listPa);
        }

        List listEa = new List();

        // E-mail addresses are read by index. Null entries and entries without a category are
        // skipped before the switch can dereference them.
        for (int i = 0; i < contact.getEmailAddresses().size(); i++) {
            EmailAddress address1 = contact.getEmailAddresses().get_Item(i);
            if (address1 != null && address1.getCategory() != null) {
                EmailAddressDictionaryEntryType entry = new EmailAddressDictionaryEntryType();
                // Only positions 27, 28 and 29 are exported; 27 is the literal Email1.
                // Custom-category addresses fall to default and are skipped by continue, so they
                // never reach the item. Only the address text is written, not the display name or
                // routing type.
                switch (propertyNames.indexOf(address1.getCategory().getValue())) {
                    case 27:
                        entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                        break;
                    case 28:
                        entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                        break;
                    case 29:
                        entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                        break;
                    default:
                        continue;
                }
                entry.setValue(address1.getAddress());
                listEa.addItem(entry);
            }
        }

        if (listEa.size() > 0) {
            contactItem.setEmailAddresses(new EmailAddressDictionaryType());
            contactItem.getEmailAddresses().getEntry().addAll(listEa);
        }

        List listPn = new List();
        for (PhoneNumber number : contact.getPhoneNumbers()) {

            PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();

            // A number with no category is treated as custom, which keeps the switch below from
            // dereferencing null.
            PhoneNumberCategory category = number.getCategory();
            if (category == null) {
                category = PhoneNumberCategory.getCustom();
            }

            // Phone categories share table positions with other categories: 22 is also the
            // assistant person, and 24 (Home) and 25 are also the home and work addresses. The
            // preferred flag splits each pair. For example, a non-preferred work number becomes
            // BUSINESS_PHONE_2, mirroring readContactItem.
            switch (propertyNames.indexOf(category.getValue())) {
                case 22:
                    entry.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                    break;
                case 24:
                    entry.setKey(
                            number.getPrefered()
                                    ? PhoneNumberKeyType.HOME_PHONE
                                    : PhoneNumberKeyType.HOME_PHONE_2);
                    break;
                case 25:
                    entry.setKey(
                            number.getPrefered()
                                    ? PhoneNumberKeyType.BUSINESS_PHONE
                                    : PhoneNumberKeyType.BUSINESS_PHONE_2);
                    break;
                case 26:
                    entry.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                    break;

                case 30:
                    entry.setKey(PhoneNumberKeyType.CALLBACK);
                    break;
                case 31:
                    entry.setKey(PhoneNumberKeyType.CAR_PHONE);
                    break;
                case 32:
                    entry.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                    break;
                case 33:
                    entry.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                    break;
                case 34:
                    entry.setKey(PhoneNumberKeyType.OTHER_FAX);
                    break;
                case 35:
                    entry.setKey(PhoneNumberKeyType.HOME_FAX);
                    break;
                case 36:
                    entry.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                    break;
                case 37:
                    entry.setKey(PhoneNumberKeyType.ISDN);
                    break;
                case 38:
                    entry.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                    break;
                case 39:
                    entry.setKey(PhoneNumberKeyType.PAGER);
                    break;
                case 40:
                    entry.setKey(PhoneNumberKeyType.RADIO_PHONE);
                    break;
                case 41:
                    entry.setKey(PhoneNumberKeyType.TELEX);
                    break;
                case 42:
                    entry.setKey(PhoneNumberKeyType.TTY_TDD_PHONE);
                    break;
                // A category with no case leaves the entry without a key, but the entry is still
                // added below when it has a number.
                default:
            }

            // Null or empty numbers are dropped only after the key is chosen, so no entry is
            // produced for them whatever their category.
            if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(number.getNumber())) {
                entry.setValue(number.getNumber());
                listPn.addItem(entry);
            }
        }

        if (listPn.size() > 0) {
            contactItem.setPhoneNumbers(new PhoneNumberDictionaryType());
            contactItem.getPhoneNumbers().getEntry().addAll(listPn);
        }

        //----------- Microsoft Outlook compatible properties -----------

        List etList = new List();

        // Starts from the Contact's own custom properties. Only keys that are PropertyDescriptors
        // are kept; keys of any other type are skipped.
        Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();

        for (Object key : contact.getProperties().getKeys()) {
            PropertyDescriptor pDesc = com.aspose.email.internal.ky.TypeHelper.as(key, PropertyDescriptor.class);
            if (pDesc == null) {
                continue;
            }
            properties.addItem(pDesc, contact.getProperties().get_Item(pDesc));
        }

        // Null strings are written as empty strings. Account, prefix, gender, language, both URLs
        // and the three further fields are always added. The address extras below are added only
        // when that address exists.
        String account = contact.getAccount() == null ? "" : contact.getAccount();
        properties.addItem(KnownPropertyList.ACCOUNT, account);
        String prefix = contact.getPrefix() == null ? "" : contact.getPrefix();

        properties.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX, prefix);

        // Country code, free-form address and post office box are extended properties tied to an
        // existing address. With no home address, none of the three is written; work and other
        // follow the same rule.
        PostalAddress homeAddr = contact.getPhysicalAddresses().getHomeAddress();
        if (homeAddr != null) {
            String tmp;
            tmp = homeAddr.getCountryCode();
            tmp = tmp == null ? "" : tmp;
            properties.addItem(KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE, tmp);
            tmp = homeAddr.getAddress();
            tmp = tmp == null ? "" : tmp;
            properties.addItem(KnownPropertyList.HOME_ADDRESS, tmp);
            tmp = homeAddr.getPostOfficeBox();
            tmp = tmp == null ? "" : tmp;
            properties.addItem(KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX, tmp);
        }

        PostalAddress workAddr = contact.getPhysicalAddresses().getWorkAddress();
        if (workAddr != null) {
            String tmp;
            tmp = workAddr.getCountryCode();
            tmp = tmp == null ? "" : tmp;
            properties.addItem(KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE, tmp);
            tmp = workAddr.getAddress();
            tmp = tmp == null ? "" : tmp;
            properties.addItem(KnownPropertyList.WORK_ADDRESS, tmp);
            tmp = workAddr.getPostOfficeBox();
            tmp = tmp == null ? "" : tmp;
            properties.addItem(KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX, tmp);
        }

        PostalAddress otherAddr = contact.getPhysicalAddresses().getOtherAddress();
        if (otherAddr != null) {
            String tmp;
            tmp = otherAddr.getCountryCode();
            tmp = tmp == null ? "" : tmp;
            properties.addItem(KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE, tmp);
            tmp = otherAddr.getAddress();
            tmp = tmp == null ? "" : tmp;
            properties.addItem(KnownPropertyList.OTHER_ADDRESS, tmp);
            tmp = otherAddr.getPostOfficeBox();
            tmp = tmp == null ? "" : tmp;
            properties.addItem(KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX, tmp);
        }

        // Gender goes out as text through Formatter.valueOf. readContactItem turns it back into an
        // int through HexParser.toInt32.
        properties.addItem(KnownPropertyList.GENDER,
                com.aspose.email.internal.b.Formatter.valueOf(contact.getGender()));

        String language = contact.getLanguage() == null ? "" : contact.getLanguage();
        properties.addItem(KnownPropertyList.LANGUAGE, language);

        String ftpSite = contact.getUrls().getFtp() == null ? "" : contact.getUrls().getFtp();
        properties.addItem(KnownPropertyList.FTP_SITE, ftpSite);

        String webPage = contact.getUrls().getHomePage() == null ? "" : contact.getUrls().getHomePage();
        properties.addItem(KnownPropertyList.PERSONAL_HOME_PAGE, webPage);

        String idNumber = contact.getOrganizationalIdNumber() == null ? ""
                : contact.getOrganizationalIdNumber();
        properties.addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, idNumber);

        String msgNetName = contact.getComputerNetworkName() == null ? ""
                : contact.getComputerNetworkName();
        properties.addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, msgNetName);

        String freeBusyLocation = contact.getFreeBusyLocation() == null ? ""
                : contact.getFreeBusyLocation();
        properties.addItem(KnownPropertyList.FREE_BUSY_LOCATION, freeBusyLocation);

        // Each descriptor and value pair is converted to an EWS extended property by
        // EwsItemClient, in the dictionary's key order.
        for (PropertyDescriptor pDesc : properties.getKeys()) {
            etList.addItem(EwsItemClient.toExtendedProperty(pDesc, properties.get_Item(pDesc)));
        }

        if (etList.size() > 0) {

            // The list is raw, so each element is cast back to ExtendedPropertyType when it is
            // appended to the item's extended properties.
            for (Object o : etList) {
                ExtendedPropertyType pType = (ExtendedPropertyType) o;
                contactItem.getExtendedProperty().add(pType);
            }
        }

        return contactItem;
    }

    /**
     * Builds an EWS contact item directly from a MapiContact. It reads the name, personal,
     * professional, event, address, electronic-address and telephone property sets; each may be
     * null and is then skipped. Custom and MAPI-specific properties are written last by
     * ItemPropertyMapper.writeProperties.
     */
    private ContactItemType toContact(MapiContact contact) {

        ContactItemType contactItem = new ContactItemType();

        // Unlike toContactItem, the subject comes from the MapiContact's own subject rather than
        // from the display name.
        contactItem.setSubject(contact.getSubject());

        if (contact.getNameInfo() != null) {
            contactItem.setDisplayName(contact.getNameInfo().getDisplayName());
            contactItem.setGeneration(contact.getNameInfo().getGeneration());
            contactItem.setGivenName(contact.getNameInfo().getGivenName());
            contactItem.setInitials(contact.getNameInfo().getInitials());
            contactItem.setMiddleName(contact.getNameInfo().getMiddleName());
            contactItem.setNickname(contact.getNameInfo().getNickname());
            contactItem.setSurname(contact.getNameInfo().getSurname());
            // The MAPI file-under text becomes FileAs with no check on the mapping, unlike
            // toContactItem.
            contactItem.setFileAs(contact.getNameInfo().getFileUnder());
        }

        if (contact.getPersonalInfo() != null) {
            contactItem.setBusinessHomePage(contact.getPersonalInfo().getBusinessHomePage());


            // MapiContact holds a single IM address, so at most one entry is produced, under
            // IM_ADDRESS_1, and only when the address is non-empty.
            if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getPersonalInfo().getInstantMessagingAddress())) {
                contactItem.setImAddresses(new ImAddressDictionaryEntryType[1]);

                ImAddressDictionaryEntryType imAddress = new ImAddressDictionaryEntryType();

                imAddress.setKey(ImAddressKeyType.IM_ADDRESS_1);
                imAddress.setValue(contact.getPersonalInfo().getInstantMessagingAddress());
                contactItem.getImAddresses().add(imAddress);
            }

            // Non-empty MAPI personal notes are exported as a TEXT body.
            if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getPersonalInfo().getNotes())) {
                contactItem.setBody(new BodyType());

                contactItem.getBody().setBodyType1(BodyTypeType.TEXT);
                contactItem.getBody().setValue(contact.getPersonalInfo().getNotes());
            }

            // Spouse name sits in the personal set here, while assistant and manager come from the
            // professional set below.
            contactItem.setSpouseName(contact.getPersonalInfo().getSpouseName());
        }

        if (contact.getProfessionalInfo() != null) {
            contactItem.setAssistantName(contact.getProfessionalInfo().getAssistant());
            contactItem.setCompanyName(contact.getProfessionalInfo().getCompanyName());
            contactItem.setDepartment(contact.getProfessionalInfo().getDepartmentName());
            contactItem.setManager(contact.getProfessionalInfo().getManagerName());
            contactItem.setOfficeLocation(contact.getProfessionalInfo().getOfficeLocation());
            contactItem.setProfession(contact.getProfessionalInfo().getProfession());

            contactItem.setJobTitle(contact.getProfessionalInfo().getTitle());
        }

        if (contact.getEvents() != null) {
            // DateTime.MinValue marks an unset date, so only real dates are exported. A Clone of
            // each date is what is passed to the converter.
            if (DateTime.op_Inequality(contact.getEvents().getBirthdayTime(), DateTime.MinValue)) {
                contactItem.setBirthday(DateTimeConverter.toXmlDate(contact.getEvents().getBirthdayTime().Clone()));
            }
            if (DateTime.op_Inequality(contact.getEvents().getWeddingAnniversaryTime(), DateTime.MinValue)) {
                contactItem.setWeddingAnniversary(
                        DateTimeConverter.toXmlDate(contact.getEvents().getWeddingAnniversaryTime().Clone()));
            }
        }

        // Home, work and other each produce an entry only when present. The item's address
        // container is then filled from the list in that order.
        if (contact.getPhysicalAddresses() != null) {
            List list = new List();

            if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                PhysicalAddressDictionaryEntryType physicalAddressDictionaryEntry = new PhysicalAddressDictionaryEntryType();
                physicalAddressDictionaryEntry.setKey(PhysicalAddressKeyType.HOME);
                physicalAddressDictionaryEntry.setStreet(contact.getPhysicalAddresses().getHomeAddress().getStreet());
                physicalAddressDictionaryEntry.setCity(contact.getPhysicalAddresses().getHomeAddress().getCity());
                physicalAddressDictionaryEntry
                        .setCountryOrRegion(contact.getPhysicalAddresses().getHomeAddress().getCountry());
                physicalAddressDictionaryEntry
                        .setPostalCode(contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                physicalAddressDictionaryEntry
                        .setState(contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                list.addItem(physicalAddressDictionaryEntry);
            }

            if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                PhysicalAddressDictionaryEntryType physicalAddressDictionaryEntry = new PhysicalAddressDictionaryEntryType();
                physicalAddressDictionaryEntry.setKey(PhysicalAddressKeyType.BUSINESS);
                physicalAddressDictionaryEntry.setStreet(contact.getPhysicalAddresses().getWorkAddress().getStreet());
                physicalAddressDictionaryEntry.setCity(contact.getPhysicalAddresses().getWorkAddress().getCity());
                physicalAddressDictionaryEntry
                        .setCountryOrRegion(contact.getPhysicalAddresses().getWorkAddress().getCountry());
                physicalAddressDictionaryEntry
                        .setPostalCode(contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                physicalAddressDictionaryEntry
                        .setState(contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                list.addItem(physicalAddressDictionaryEntry);
            }

            if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                PhysicalAddressDictionaryEntryType physicalAddressDictionaryEntry = new PhysicalAddressDictionaryEntryType();
                physicalAddressDictionaryEntry.setKey(PhysicalAddressKeyType.OTHER);
                physicalAddressDictionaryEntry
                        .setStreet(contact.getPhysicalAddresses().getOtherAddress().getStreet());
                physicalAddressDictionaryEntry.setCity(contact.getPhysicalAddresses().getOtherAddress().getCity());
                physicalAddressDictionaryEntry
                        .setCountryOrRegion(contact.getPhysicalAddresses().getOtherAddress().getCountry());
                physicalAddressDictionaryEntry
                        .setPostalCode(contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                physicalAddressDictionaryEntry
                        .setState(contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                list.addItem(physicalAddressDictionaryEntry);
            }

            contactItem.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[list.size()]);
            for (int i = 0; i < list.size(); i++)
                contactItem.getPhysicalAddresses().add((PhysicalAddressDictionaryEntryType) list.get_Item(i));
        }

        // Only the three numbered e-mail slots are exported, and only when they carry an e-mail
        // address. Display name and address type are not copied.
        if (contact.getElectronicAddresses() != null) {
            List list = new List();

            if (contact.getElectronicAddresses().getEmail1() != null
                    && contact.getElectronicAddresses().getEmail1().getEmailAddress() != null) {

                EmailAddressDictionaryEntryType emailAddressDictionaryEntry = new EmailAddressDictionaryEntryType();

                emailAddressDictionaryEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                emailAddressDictionaryEntry.setValue(contact.getElectronicAddresses().getEmail1().getEmailAddress());

                list.addItem(emailAddressDictionaryEntry);
            }

            if (contact.getElectronicAddresses().getEmail2() != null
                    && contact.getElectronicAddresses().getEmail2().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType emailAddressDictionaryEntry = new EmailAddressDictionaryEntryType();
                emailAddressDictionaryEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                emailAddressDictionaryEntry.setValue(contact.getElectronicAddresses().getEmail2().getEmailAddress());
                list.addItem(emailAddressDictionaryEntry);
            }

            if (contact.getElectronicAddresses().getEmail3() != null
                    && contact.getElectronicAddresses().getEmail3().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType emailAddressDictionaryEntry = new EmailAddressDictionaryEntryType();
                emailAddressDictionaryEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                emailAddressDictionaryEntry.setValue(contact.getElectronicAddresses().getEmail3().getEmailAddress());
                list.addItem(emailAddressDictionaryEntry);
            }

            contactItem.setEmailAddresses(new EmailAddressDictionaryEntryType[list.size()]);
            for (int i = 0; i < list.size(); i++)
                contactItem.getEmailAddresses().add((EmailAddressDictionaryEntryType) list.get_Item(i));
        }

        //Telephone numbers.
        if (contact.getTelephones() != null || contact.getElectronicAddresses() != null) {
            // Runs when either property set exists, because fax numbers live in the electronic
            // addresses and all other numbers live in the telephones set. Each source is
            // null-checked again inside.
            List list = new List();

            if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getBusinessFax() != null
                    && !com.aspose.ms.System.StringHelper
                    .isNullOrEmpty(contact.getElectronicAddresses().getBusinessFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                phoneNumberDictionaryEntry.setValue(contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getHomeFax() != null
                    && !com.aspose.ms.System.StringHelper
                    .isNullOrEmpty(contact.getElectronicAddresses().getHomeFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.HOME_FAX);
                phoneNumberDictionaryEntry.setValue(contact.getElectronicAddresses().getHomeFax().getFaxNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            // The primary fax goes out as OTHER_FAX, and toMapiContact maps OTHER_FAX back into
            // the primary fax slot.
            if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getPrimaryFax() != null
                    && !com.aspose.ms.System.StringHelper
                    .isNullOrEmpty(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.OTHER_FAX);
                phoneNumberDictionaryEntry.setValue(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            // Each telephone field is exported only when non-empty, under its matching EWS key, in
            // this fixed order after the faxes.
            if (contact.getTelephones() != null
                    && !com.aspose.ms.System.StringHelper
                    .isNullOrEmpty(contact.getTelephones().getAssistantTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                phoneNumberDictionaryEntry.setValue(contact.getTelephones().getAssistantTelephoneNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            if (contact.getTelephones() != null
                    && !com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getTelephones().getBusiness2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.BUSINESS_PHONE_2);
                phoneNumberDictionaryEntry.setValue(contact.getTelephones().getBusiness2TelephoneNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            if (contact.getTelephones() != null
                    && !com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getTelephones().getBusinessTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.BUSINESS_PHONE);
                phoneNumberDictionaryEntry.setValue(contact.getTelephones().getBusinessTelephoneNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            if (contact.getTelephones() != null
                    && !com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getTelephones().getCallbackTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.CALLBACK);
                phoneNumberDictionaryEntry.setValue(contact.getTelephones().getCallbackTelephoneNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            if (contact.getTelephones() != null
                    && !com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getTelephones().getCarTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.CAR_PHONE);
                phoneNumberDictionaryEntry.setValue(contact.getTelephones().getCarTelephoneNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            if (contact.getTelephones() != null
                    && !com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getTelephones().getCompanyMainTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                phoneNumberDictionaryEntry.setValue(contact.getTelephones().getCompanyMainTelephoneNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            if (contact.getTelephones() != null
                    && !com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getTelephones().getHome2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.HOME_PHONE_2);
                phoneNumberDictionaryEntry.setValue(contact.getTelephones().getHome2TelephoneNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            if (contact.getTelephones() != null
                    && !com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getTelephones().getHomeTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.HOME_PHONE);
                phoneNumberDictionaryEntry.setValue(contact.getTelephones().getHomeTelephoneNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            if (contact.getTelephones() != null
                    && !com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getTelephones().getIsdnNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.ISDN);
                phoneNumberDictionaryEntry.setValue(contact.getTelephones().getIsdnNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            if (contact.getTelephones() != null
                    && !com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getTelephones().getMobileTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                phoneNumberDictionaryEntry.setValue(contact.getTelephones().getMobileTelephoneNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            if (contact.getTelephones() != null
                    && !com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getTelephones().getOtherTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                phoneNumberDictionaryEntry.setValue(contact.getTelephones().getOtherTelephoneNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            if (contact.getTelephones() != null
                    && !com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getTelephones().getPagerTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.PAGER);
                phoneNumberDictionaryEntry.setValue(contact.getTelephones().getPagerTelephoneNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            if (contact.getTelephones() != null
                    && !com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getTelephones().getPrimaryTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                phoneNumberDictionaryEntry.setValue(contact.getTelephones().getPrimaryTelephoneNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            if (contact.getTelephones() != null
                    && !com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getTelephones().getRadioTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.RADIO_PHONE);
                phoneNumberDictionaryEntry.setValue(contact.getTelephones().getRadioTelephoneNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            if (contact.getTelephones() != null
                    && !com.aspose.ms.System.StringHelper.isNullOrEmpty(contact.getTelephones().getTelexNumber())) {
                PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry = new PhoneNumberDictionaryEntryType();
                phoneNumberDictionaryEntry.setKey(PhoneNumberKeyType.TELEX);
                phoneNumberDictionaryEntry.setValue(contact.getTelephones().getTelexNumber());
                list.addItem(phoneNumberDictionaryEntry);
            }

            contactItem.setPhoneNumbers(new PhoneNumberDictionaryEntryType[list.size()]);
            for (int i = 0; i < list.size(); i++) {
                contactItem.getPhoneNumbers().add((PhoneNumberDictionaryEntryType) list.get_Item(i));
            }
        }

        //----------- Serialize custom and mapi specific properties -----------
        ItemPropertyMapper.writeProperties(contact, null, contactItem, null);

        return contactItem;
    }

    /**
     * Gets the contact object.
     *
     * @return the contact object stored in the object represents the contact manager.
     */
    @Override
    MapiContact getMapiContact() {
        // Mode 1 builds a new MapiContact from itemType on every call; other modes use the
        // inherited getter.
        return mode == 1 ? toMapiContact(itemType) : super.getMapiContact();
    }

    @Override
    final MapiMessage getMapiMessage() {
        // Mode 1 builds the MAPI message straight from itemType. Other modes convert the inherited
        // MapiContact into a message.
        return mode == 1 ? populateLookupTable() : super.getMapiContact().toMapiMessage();
    }

    /**
     * Starts from the message ItemPropertyMapper creates for itemType, then writes
     * contact-specific properties on top. These are address parts per key, phone numbers per key,
     * and the remaining name, date and organisation fields, each only when non-null.
     */
    private MapiMessage populateLookupTable() {

        MapiMessage msg = ItemPropertyMapper.createMapiMessage(itemType);

        // Both the dictionary and its entry list are null-checked before iterating.
        if (itemType.getPhysicalAddresses() != null && itemType.getPhysicalAddresses().getEntry() != null) {
            for (PhysicalAddressDictionaryEntryType physicalAddressEntryv : itemType.getPhysicalAddresses()
                    .getEntry()) {

                switch (physicalAddressEntryv.getKey()) {
                    case BUSINESS:
                        // Business address parts are written through numeric property tags with
                        // MapiPropertyWriter. Home and other use named KnownPropertyList entries
                        // through setProperty.
                        MapiPropertyWriter.setStringProperty(
                                975634463L, physicalAddressEntryv.getCity(), msg);
                        MapiPropertyWriter.setStringProperty(
                                975568927L,
                                physicalAddressEntryv.getCountryOrRegion(), msg);
                        MapiPropertyWriter.setStringProperty(
                                975831071L,
                                physicalAddressEntryv.getPostalCode(), msg);
                        MapiPropertyWriter.setStringProperty(
                                975699999L,
                                physicalAddressEntryv.getState(), msg);
                        MapiPropertyWriter.setStringProperty(
                                975765535L, physicalAddressEntryv.getStreet(),
                                msg);
                        break;
                    case HOME:
                        msg.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, physicalAddressEntryv.getCity());
                        msg.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY,
                                physicalAddressEntryv.getCountryOrRegion());
                        msg.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE,
                                physicalAddressEntryv.getPostalCode());
                        msg.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE,
                                physicalAddressEntryv.getState());
                        msg.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, physicalAddressEntryv.getStreet());

                        break;
                    case OTHER:
                        msg.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, physicalAddressEntryv.getCity());
                        msg.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY,
                                physicalAddressEntryv.getCountryOrRegion());
                        msg.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE,
                                physicalAddressEntryv.getPostalCode());
                        msg.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE,
                                physicalAddressEntryv.getState());
                        msg.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, physicalAddressEntryv.getStreet());
                        break;
                }
            }
        }

        if (itemType.getPhoneNumbers() != null && itemType.getPhoneNumbers().getEntry() != null) {
            for (PhoneNumberDictionaryEntryType phoneNumberDictionaryEntry : itemType.getPhoneNumbers()
                    .getEntry()) {
                // Each EWS phone key writes the matching KnownPropertyList number property.
                // OTHER_FAX goes to the primary fax number, mirroring toContact. An unlisted key
                // writes nothing.
                switch (phoneNumberDictionaryEntry.getKey()) {
                    case ASSISTANT_PHONE:
                        msg.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case BUSINESS_PHONE:
                        msg.setProperty(KnownPropertyList.BUSINESS_TELEPHONE_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        msg.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case CALLBACK:
                        msg.setProperty(KnownPropertyList.CALLBACK_TELEPHONE_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case CAR_PHONE:
                        msg.setProperty(KnownPropertyList.CAR_TELEPHONE_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        msg.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case HOME_PHONE:
                        msg.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case HOME_PHONE_2:
                        msg.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case ISDN:
                        msg.setProperty(KnownPropertyList.ISDN_NUMBER, phoneNumberDictionaryEntry.getValue());
                        break;
                    case MOBILE_PHONE:
                        msg.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case OTHER_TELEPHONE:
                        msg.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case PAGER:
                        msg.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case PRIMARY_PHONE:
                        msg.setProperty(KnownPropertyList.PRIMARY_TELEPHONE_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case RADIO_PHONE:
                        msg.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case TELEX:
                        msg.setProperty(KnownPropertyList.TELEX_NUMBER, phoneNumberDictionaryEntry.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        msg.setProperty(
                                KnownPropertyList.TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case BUSINESS_FAX:
                        msg.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case HOME_FAX:
                        msg.setProperty(KnownPropertyList.HOME_FAX_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                    case OTHER_FAX:
                        msg.setProperty(KnownPropertyList.PRIMARY_FAX_NUMBER,
                                phoneNumberDictionaryEntry.getValue());
                        break;
                }
            }
        }

        //----------- Microsoft Outlook compatible properties -----------
        if (itemType.getBusinessHomePage() != null) {
            // Each scalar field below is written only when non-null. An absent field leaves that
            // property of the message as createMapiMessage produced it.
            msg.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, itemType.getBusinessHomePage());
        }
        if (itemType.getAssistantName() != null) {
            msg.setProperty(KnownPropertyList.ASSISTANT, itemType.getAssistantName());
        }
        if (itemType.getBirthday() != null) {
            // Both the date and its local-time form are stored. The second is obtained through
            // toLocalTime on the same converted value.
            msg.setProperty(KnownPropertyList.BIRTHDAY, DateTimeConverter.toDateTime(itemType.getBirthday()));
            msg.setProperty(KnownPropertyList.BIRTHDAY_LOCAL,
                    DateTimeConverter.toDateTime(itemType.getBirthday()).toLocalTime());
        }
        if (itemType.getCompanyName() != null) {
            msg.setProperty(KnownPropertyList.COMPANY_NAME, itemType.getCompanyName());
        }
        if (itemType.getDepartment() != null) {
            msg.setProperty(KnownPropertyList.DEPARTMENT_NAME, itemType.getDepartment());
        }
        if (itemType.getGeneration() != null) {
            msg.setProperty(KnownPropertyList.GENERATION, itemType.getGeneration());
        }
        if (itemType.getGivenName() != null) {
            msg.setProperty(KnownPropertyList.GIVEN_NAME, itemType.getGivenName());
        }
        if (itemType.getInitials() != null) {
            msg.setProperty(KnownPropertyList.INITIALS, itemType.getInitials());
        }
        if (itemType.getJobTitle() != null) {
            // The EWS job title is stored under TAG_TITLE, matching how toContact reads the
            // professional title back.
            msg.setProperty(KnownPropertyList.TAG_TITLE, itemType.getJobTitle());
        }
        if (itemType.getManager() != null) {
            msg.setProperty(KnownPropertyList.MANAGER_NAME, itemType.getManager());
        }
        if (itemType.getMiddleName() != null) {
            msg.setProperty(KnownPropertyList.MIDDLE_NAME, itemType.getMiddleName());
        }
        if (itemType.getNickname() != null) {
            msg.setProperty(KnownPropertyList.NICKNAME, itemType.getNickname());
        }
        if (itemType.getOfficeLocation() != null) {
            msg.setProperty(KnownPropertyList.OFFICE_LOCATION, itemType.getOfficeLocation());
        }
        if (itemType.getPostalAddressIndex() != null) {
            msg.setProperty(KnownPropertyList.POSTAL_ADDRESS_ID, Integer.valueOf(0));
        }
        if (itemType.getProfession() != null) {
            msg.setProperty(KnownPropertyList.PROFESSION, itemType.getProfession());
        }
        if (itemType.getSpouseName() != null) {
            msg.setProperty(KnownPropertyList.SPOUSE_NAME, itemType.getSpouseName());
        }
        if (itemType.getSurname() != null) {
            msg.setProperty(KnownPropertyList.SURNAME, itemType.getSurname());
        }
        if (itemType.getWeddingAnniversary() != null) {
            // As with the birthday, the anniversary is stored twice, as converted and in local
            // time.
            msg.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY,
                    DateTimeConverter.toDateTime(itemType.getWeddingAnniversary()));
            msg.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY_LOCAL,
                    DateTimeConverter.toDateTime(itemType.getWeddingAnniversary()).toLocalTime());
        }

        if (itemType.getDisplayName() != null) {
            msg.setProperty(KnownPropertyList.DISPLAY_NAME, itemType.getDisplayName());
        }

        // The complete name's title becomes the display name prefix, read only when both the
        // complete name and its title exist.
        if (itemType.getCompleteName() != null && itemType.getCompleteName().getTitle() != null) {
            msg.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, itemType.getCompleteName().getTitle());
        }

        return msg;
    }

    /**
     * Builds a MapiContact from an EWS item. It first derives a file-under id from the mapping.
     * Then it fills the name, telephone, professional, electronic-address, physical-address, event
     * and personal property sets. Last come attachments, message members, mapped properties and
     * the object URI. Fax numbers come from the phone dictionary but end up among the electronic
     * addresses.
     */
    private MapiContact toMapiContact(ContactItemType contactItem) {
        MapiContact mapiContact = new MapiContact();

        // With no mapping at all, the file-under id stays 0.
        long fileUnderId = 0L;
        if (contactItem.getFileAsMapping() != null) {
            // Several EWS mappings collapse to one id. COMPANY, FIRST_NAME and
            // LAST_FIRST_MIDDLE_SUFFIX give 14870. NONE and EMPTY give 4294967295. The eleven
            // name-order mappings give 4294967293, and DISPLAY_NAME gives 12289. A mapping without
            // a case, LAST_NAME among them, throws ArgumentOutOfRangeException.
            switch (contactItem.getFileAsMapping()) {
                case COMPANY:
                case FIRST_NAME:
                case LAST_FIRST_MIDDLE_SUFFIX:
                    fileUnderId = 14870L;
                    break;
                case NONE:
                case EMPTY:
                    fileUnderId = 4294967295L;
                    break;
                case LAST_COMMA_FIRST:
                case LAST_FIRST:
                case LAST_SPACE_FIRST:
                case LAST_COMMA_FIRST_COMPANY:
                case LAST_FIRST_COMPANY:
                case LAST_SPACE_FIRST_COMPANY:
                case COMPANY_LAST_COMMA_FIRST:
                case COMPANY_LAST_FIRST:
                case COMPANY_LAST_SPACE_FIRST:
                case FIRST_SPACE_LAST:
                case LAST_FIRST_SUFFIX:
                    fileUnderId = 4294967293L;
                    break;
                case DISPLAY_NAME:
                    fileUnderId = 12289L;
                    break;
                default:
                    throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException();
            }
        }

        MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();

//------------Properties Id - nameInfo---------------
        nameInfo.setNickname(contactItem.getNickname());
        nameInfo.setGeneration(contactItem.getGeneration());
        nameInfo.setSurname(contactItem.getSurname());
        nameInfo.setMiddleName(contactItem.getMiddleName());
        nameInfo.setGivenName(contactItem.getGivenName());
        nameInfo.setInitials(contactItem.getInitials());
        nameInfo.setDisplayName(contactItem.getDisplayName());
        // The FileAs text becomes the file-under string, next to the numeric id worked out above.
        nameInfo.setFileUnder(contactItem.getFileAs());
        nameInfo.setFileUnderID(fileUnderId);

        mapiContact.setNameInfo(nameInfo);


        MapiContactTelephonePropertySet telephones = new MapiContactTelephonePropertySet();
        if (contactItem.getPhoneNumbers() != null) {
            // The three fax keys do nothing in this loop. The second pass over the phone
            // dictionary further down stores them as electronic addresses.
            for (PhoneNumberDictionaryEntryType numberv : contactItem.getPhoneNumbers().getEntry()) {
                switch (numberv.getKey()) {
                    case ASSISTANT_PHONE:
                        telephones.setAssistantTelephoneNumber(numberv.getValue());
                        break;
                    case BUSINESS_FAX:
                        break;
                    case BUSINESS_PHONE:
                        telephones.setBusinessTelephoneNumber(numberv.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        telephones.setBusiness2TelephoneNumber(numberv.getValue());
                        break;
                    case CALLBACK:
                        telephones.setCallbackTelephoneNumber(numberv.getValue());
                        break;
                    case CAR_PHONE:
                        telephones.setCarTelephoneNumber(numberv.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        telephones.setCompanyMainTelephoneNumber(numberv.getValue());
                        break;
                    case HOME_FAX:
                        break;
                    case HOME_PHONE:
                        telephones.setHomeTelephoneNumber(numberv.getValue());
                        break;
                    case HOME_PHONE_2:
                        telephones.setHome2TelephoneNumber(numberv.getValue());
                        break;
                    case ISDN:
                        telephones.setIsdnNumber(numberv.getValue());
                        break;
                    case MOBILE_PHONE:
                        telephones.setMobileTelephoneNumber(numberv.getValue());
                        break;
                    case OTHER_FAX:
                        break;
                    case OTHER_TELEPHONE:
                        telephones.setOtherTelephoneNumber(numberv.getValue());
                        break;
                    case PAGER:
                        telephones.setPagerTelephoneNumber(numberv.getValue());
                        break;
                    case PRIMARY_PHONE:
                        telephones.setPrimaryTelephoneNumber(numberv.getValue());
                        break;
                    case RADIO_PHONE:
                        telephones.setRadioTelephoneNumber(numberv.getValue());
                        break;
                    case TELEX:
                        telephones.setTelexNumber(numberv.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        telephones.setTtyTddPhoneNumber(numberv.getValue());
                        break;

                }
            }
        }
        // The telephone set is attached unconditionally, so the MapiContact gets one even when the
        // item has no phone numbers.
        mapiContact.setTelephones(telephones);


        // Professional fields are copied straight across, nulls included.
        MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
        professionalInfo.setCompanyName(contactItem.getCompanyName());
        professionalInfo.setDepartmentName(contactItem.getDepartment());
        professionalInfo.setOfficeLocation(contactItem.getOfficeLocation());
        professionalInfo.setTitle(contactItem.getJobTitle());
        professionalInfo.setManagerName(contactItem.getManager());
        professionalInfo.setAssistant(contactItem.getAssistantName());
        professionalInfo.setProfession(contactItem.getProfession());

        mapiContact.setProfessionalInfo(professionalInfo);

        MapiContactElectronicAddressPropertySet addresses = new MapiContactElectronicAddressPropertySet();
        if (contactItem.getEmailAddresses() != null) {
            for (EmailAddressDictionaryEntryType keyv : contactItem.getEmailAddresses().getEntry()) {
                MapiContactElectronicAddress mapiAddress = new MapiContactElectronicAddress();
                // A null or whitespace-only value gives an address with only display name and
                // routing type set; a real value builds a full electronic address.
                if (!"".equals(com.aspose.ms.System.StringHelper
                        .trim((keyv.getValue() == null ? "" : keyv.getValue())))) {
                    String emailType;
                    if (com.aspose.ms.System.StringHelper.startsWith(keyv.getValue(),
                            StringDecoder.decodeString(new byte[]{}), (short) 3)) {
                        emailType = keyv.getRoutingType() == null
                                ? StringDecoder.decodeString(new byte[]{})
                                : keyv.getRoutingType();
                        mapiAddress =
                                new MapiContactElectronicAddress(keyv.getName(), emailType, com.aspose.ms.System.StringHelper.remove(
                                        keyv.getValue(), 0, 5));
                    } else {
                        mapiAddress =
                                new MapiContactElectronicAddress(keyv.getName(), keyv.getRoutingType(),
                                        keyv.getValue());
                    }
                    mapiAddress = new MapiContactElectronicAddress(keyv.getName(), keyv.getRoutingType(),
                            keyv.getValue());
                } else {
                    mapiAddress.setDisplayName(keyv.getName());
                    mapiAddress.setAddressType(keyv.getRoutingType());
                }
                // EMAIL_ADDRESS_1 to 3 fill the three slots, and a repeated key replaces the
                // earlier address. Any other key throws ArgumentOutOfRangeException.
                switch (keyv.getKey()) {
                    case EMAIL_ADDRESS_1:
                        addresses.setEmail1(mapiAddress);
                        break;
                    case EMAIL_ADDRESS_2:
                        addresses.setEmail2(mapiAddress);
                        break;
                    case EMAIL_ADDRESS_3:
                        addresses.setEmail3(mapiAddress);
                        break;
                    default:
                        throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException();
                }
            }
        }

        // Second pass over the phones. Each fax number is stored in a new electronic address in
        // the business, home or primary fax slot; other keys are ignored here.
        if (contactItem.getPhoneNumbers() != null) {
            for (PhoneNumberDictionaryEntryType numberv : contactItem.getPhoneNumbers().getEntry()) {
                switch (numberv.getKey()) {
                    case BUSINESS_FAX:
                        addresses.setBusinessFax(new MapiContactElectronicAddress());
                        addresses.getBusinessFax().setFaxNumber(numberv.getValue());
                        break;
                    case HOME_FAX:
                        addresses.setHomeFax(new MapiContactElectronicAddress());
                        addresses.getHomeFax().setFaxNumber(numberv.getValue());
                        break;
                    case OTHER_FAX:
                        addresses.setPrimaryFax(new MapiContactElectronicAddress());
                        addresses.getPrimaryFax().setFaxNumber(numberv.getValue());
                        break;
                }
            }
        }

        mapiContact.setElectronicAddresses(addresses);

        MapiContactPhysicalAddressPropertySet physicalAddress = new MapiContactPhysicalAddressPropertySet();
        // Each address key fills its slot through toPhysicalAddress. A repeated key replaces the
        // earlier address, and an unknown key throws.
        if (contactItem.getPhysicalAddresses() != null) {
            for (PhysicalAddressDictionaryEntryType physicalAddressEntryv : contactItem.getPhysicalAddresses().getEntry()) {
                switch (physicalAddressEntryv.getKey()) {
                    case BUSINESS:
                        physicalAddress.setWorkAddress(toPhysicalAddress(physicalAddressEntryv));
                        break;
                    case HOME:
                        physicalAddress.setHomeAddress(toPhysicalAddress(physicalAddressEntryv));
                        break;
                    case OTHER:
                        physicalAddress.setOtherAddress(toPhysicalAddress(physicalAddressEntryv));
                        break;
                    default:
                        throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException();
                }
            }
        }

        // The index marks the matching slot as the mailing address, so it relies on the address
        // loop above having filled that slot.
        if (contactItem.getPostalAddressIndex() != null) {
            switch (contactItem.getPostalAddressIndex()) {
                case BUSINESS:
                    physicalAddress.getWorkAddress().setMailingAddress(true);
                    break;
                case HOME:
                    physicalAddress.getHomeAddress().setMailingAddress(true);
                    break;
                case OTHER:
                    physicalAddress.getOtherAddress().setMailingAddress(true);
                    break;
                case NONE:
                    break;
            }
        }

        mapiContact.setPhysicalAddresses(physicalAddress);


        // Event dates are set only when present on the item; otherwise the new event set keeps its
        // defaults.
        MapiContactEventPropertySet events = new MapiContactEventPropertySet();
        if (contactItem.getBirthday() != null) {
            events.setBirthdayTime(DateTimeConverter.toDateTime((contactItem.getBirthday())));
        }

        if (contactItem.getWeddingAnniversary() != null) {
            events.setWeddingAnniversaryTime(
                    DateTimeConverter.toDateTime((contactItem.getWeddingAnniversary())));
        }

        mapiContact.setEvents(events);


        MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
        //------------Properties Id - PersonalInfo---------------
        personalInfo.setSpouseName(contactItem.getSpouseName());
        // The EWS alias becomes the MAPI account.
        personalInfo.setAccount(contactItem.getAlias());
        if (contactItem.getBody() != null) {
            // Body type becomes 0 for TEXT and 1 for HTML, the same numbers readContactItem uses
            // for notes format. The notes text is copied whatever the type.
            switch (contactItem.getBody().getBodyType()) {
                case TEXT:
                    personalInfo.setBodyType(0);
                    break;
                case HTML:
                    personalInfo.setBodyType(1);
                    break;
            }

            personalInfo.setNotes(contactItem.getBody().getValue());
        }

        // Only the first IM entry is kept, since the personal set holds one address. With no
        // entries it is set to null.
        personalInfo.setInstantMessagingAddress(
                contactItem.getImAddresses() != null && contactItem.getImAddresses().getEntry().size() > 0
                ? contactItem.getImAddresses().getEntry().get(0).getValue()
                : null);

        personalInfo.setBusinessHomePage(contactItem.getBusinessHomePage());


        mapiContact.setPersonalInfo(personalInfo);


        //=======================================================
        // Read attachment while loading.

        if (contactItem.getAttachments() != null) {
            // Photo pass first. Flagged file attachments become the MapiContactPhoto, with the
            // last flagged one winning. The id is empty when the attachment has none.
            for (AttachmentType attachment : contactItem.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType attach = com.aspose.email.internal.ky.TypeHelper.as(attachment, FileAttachmentType.class);
                if (attach != null)
                    if (attach.isIsContactPhoto() != null && attach.isIsContactPhoto()) {
                        byte[] data = attach.getContent();
                        if (data == null) {
                            data = new byte[0];
                        }
                        String photoName = attach.getContentType();
                        if (photoName == null) {
                            photoName = MediaTypeNames.parseName(attach.getName());
                        }
                        mapiContact.setPhoto(
                                new MapiContactPhoto(data, MapiContactPhoto.parseImageFormat(photoName)));
                        mapiContact.getPhoto().getId().setId(
                                attach.getAttachmentId() != null ? attach.getAttachmentId().getId() : StringHelper.EMPTY);
                    }
            }
        }


        // Second pass turns every non-photo file attachment and every item attachment into a
        // MapiAttachment. It passes the total attachment count, photo included, as the last
        // constructor argument.
        if (contactItem.getAttachments() != null) {
            for (AttachmentType attachment : contactItem.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType attach = com.aspose.email.internal.ky.TypeHelper.as(attachment, FileAttachmentType.class);
                if (attach != null) {
                    //check if this is contact photo attachment
                    if (attach.isIsContactPhoto() != null && attach.isIsContactPhoto()) {
                        continue;
                    }

                    byte[] data = attach.getContent();
                    if (data == null) {
                        data = new byte[0];
                    }
                    mapiContact
                            .getAttachments()
                            .addMapiAttachment(new MapiAttachment(attach.getAttachmentId() != null
                                    ? attach.getAttachmentId().getId()
                                    : StringHelper.EMPTY, attach.getName(), data, attach.getContentType(),
                                    contactItem.getAttachments().getItemAttachmentOrFileAttachment().size()));
                } else if (com.aspose.email.internal.ky.TypeHelper.is(attachment, ItemAttachmentType.class)) {
                    ItemAttachmentType itemAttach = (ItemAttachmentType) attachment;

                    byte[] data = new byte[0];
                    if (itemAttach.getItem() != null && itemAttach.getItem().getMimeContent() != null
                            && itemAttach.getItem().getMimeContent().getValue() != null) {
                        // Item attachments carry base64 MIME content, decoded here. Missing
                        // content leaves an empty array.
                        data = com.aspose.email.internal.b.HexParser
                                .fromBase64String(itemAttach.getItem().getMimeContent().getValue());
                    }

                    mapiContact
                            .getAttachments()
                            .addMapiAttachment(new MapiAttachment(itemAttach.getAttachmentId() != null
                                    ? itemAttach.getAttachmentId().getId()
                                    : StringHelper.EMPTY, itemAttach.getName(), data,
                                    contactItem.getAttachments().getItemAttachmentOrFileAttachment().size()));
                } else {
                    // Any other attachment type aborts the conversion with
                    // InvalidOperationException.
                    throw new com.aspose.email.system.exceptions.InvalidOperationException(
                            "Unknown attachment type.");
                }
            }
        }
        // Message class, body text and subject are set together through
        // setsIMapiMessageItemMembers. The body text is null when the item has no body.
        mapiContact.setsIMapiMessageItemMembers(MapiContact.MESSAGE_CLASS,
                contactItem.getBody() != null ? contactItem.getBody().getValue() : null, contactItem.getSubject());
        // ItemPropertyMapper then reads the item's remaining properties onto the MapiContact,
        // after all typed property sets are in place.
        ItemPropertyMapper.readProperties(contactItem, mapiContact);

        // An object URI derived from the item id is stored only when getObjectUri returns
        // non-null. The item id itself is kept as a string, or null when the item has no id.
        String ec = EwsItemClient.getObjectUri(contactItem.getItemId());

        if (ec != null) {
            mapiContact.setProperty(KnownPropertyList.OBJECT_URI, ec);
        }
        mapiContact.setItemId(contactItem.getItemId() != null ? contactItem.getItemId().getId() : null);

        return mapiContact;
    }

    /**
     * Copies the five address fields of one EWS entry into a new MAPI physical address. The entry
     * key and the mailing flag are handled by the caller.
     */
    private MapiContactPhysicalAddress toPhysicalAddress(PhysicalAddressDictionaryEntryType entryv) {
        MapiContactPhysicalAddress pha = new MapiContactPhysicalAddress();
        pha.setCity(entryv.getCity());
        pha.setCountry(entryv.getCountryOrRegion());
        pha.setPostalCode(entryv.getPostalCode());
        pha.setStateOrProvince(entryv.getState());
        pha.setStreet(entryv.getStreet());

        return pha;
    }

    /**
     * Gets the contact data object.
     *
     * @return the contact data object.
     */
    @Override
    MapiPropertyList getContactData() {
        // In mode 1, itemType is converted into a new Contact by readContactItem and handed to the
        // inherited buildVCardProperties. Other modes use the inherited getter.
        return mode == 1 ? buildVCardProperties(readContactItem(itemType)) : super.getContactData();
    }

    @Override
    Stream getContactStream() {
        // Same pattern: in mode 1 the Contact built by readContactItem is written out by the
        // inherited writeContact, so each call reflects the current itemType.
        return mode == 1 ? writeContact(readContactItem(itemType)) : super.getContactStream();
    }

    /**
     * Lookup table of names shared by readContactItem and toContactItem. Its 43 entries occupy
     * positions 0 to 42. The switches use these positions directly: 0 to 17 select extended
     * properties, 18 is the literal Birthday, 20 Child, 24 Home, 27 Email1, 30 Callback and 39
     * Pager. Inserting or reordering an entry shifts every case number after it.
     */
    private static final DayNameTable propertyNames = new DayNameTable(StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), "Birthday", StringDecoder.decodeString(new byte[]{}),
            "Child", StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), "Home", StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), "Email1",
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            "Callback", StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), "",
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), "Pager", StringDecoder.decodeString(new byte[]{}),
            StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
}
