/*
 * Converts contacts between the library's Contact, MapiContact and the EWS ContactItemType,
 * building on ContactAdapter and overriding toContact, toMapiContact, toMapiMessage, toRecord and
 * toStream so that they read the wrapped item when addressType is 1 and defer to the base class
 * otherwise. The constructor that runs sets addressType: 0 for a Contact, 1 for a ContactItemType,
 * 3 for a MapiContact. Reading an item goes through convertItemToContact, convertItemToMapi or
 * initTable, while readMessage goes the other way and builds a new item through fromContact or
 * fromMapiContact. The static propertyTable at the end turns category values and property
 * canonical names into the integers used by the switch statements. Those case numbers line up with
 * the zero-based position of its arguments: "Birthday" is argument 18, "Child" 20, "Home" 24,
 * "Email1" 27, "Callback" 30 and "Pager" 39, so inserting or reordering arguments shifts every
 * case.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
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
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Adds no lookup state of its own beyond the wrapped item; the contact, mapiContact and
 * addressType fields it assigns belong to ContactAdapter, and every override below picks its path
 * by comparing addressType with 1.
 */
class ContactItemAdapter extends ContactAdapter {
    /**
     * Holds the source item for addressType 1 only. The other two constructors leave it null, so
     * every read of it sits behind an addressType == 1 test.
     */
    private ContactItemType contactItem;
    private int state = 1;

    /**
     * Wraps a library Contact. With addressType 0, readMessage converts it through fromContact,
     * and the item-based branches of the overrides are never taken. A null argument is rejected
     * here instead of failing later inside a conversion.
     */
    public ContactItemAdapter(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        addressType = 0;
        super.contact = contact;
    }

    /**
     * Wraps a MapiContact. addressType 3 sends readMessage to fromMapiContact, which reads the
     * MAPI property sets directly instead of going through a Contact first.
     */
    public ContactItemAdapter(MapiContact mapiContact) {
        if (mapiContact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        addressType = 3;
        super.mapiContact = mapiContact;
    }

    /**
     * Wraps an EWS contact item read from a server. With addressType 1, toContact, toMapiContact,
     * toMapiMessage, toRecord and toStream all read this item, while readMessage has no case for 1
     * and throws.
     */
    public ContactItemAdapter(ContactItemType contactItem) {
        addressType = 1;
        if (contactItem == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        // Only items whose item class begins with MapiContact.messageClass are accepted. The
        // comparison is a prefix match, so an item class that extends that value with further
        // segments also passes.
        if (!StringHelper.matchesPrefix(contactItem.getItemClass(), MapiContact.messageClass,
                EncodingUtils.getDefaultCodePageType())) {
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
        }
        this.contactItem = contactItem;
    }

    @Override
    Contact toContact() {
        // For an item source, each call builds a new Contact from the item and caches nothing, so
        // two calls return two separate objects. The conversion also writes back to the item's
        // email entries (see the prefix trimming below).
        return addressType == 1 ? convertItemToContact(contactItem) : super.toContact();
    }

    /**
     * Copies the item field by field into a new Contact, in order: email, physical and mailing
     * addresses, phones, URLs, dates, IM addresses, attachments, the photo, associated persons,
     * names, notes, organization fields, the file-as mapping, the id and finally the extended
     * properties. The extended properties have to come last because several of them fill in parts
     * of addresses that must already exist on the contact. An unknown physical-address key,
     * file-as mapping or attachment type throws and abandons the whole conversion.
     */
    private Contact convertItemToContact(ContactItemType contactItem) {
        Contact contact = new Contact();
        if (contactItem.getEmailAddresses() != null) {
            for (EmailAddressDictionaryEntryType address : contactItem.getEmailAddresses().getEntry()) {
                // An entry with a null or empty value is skipped entirely, with its name and
                // routing type, so the Contact never holds an address without text.
                if (StringHelper.isNullOrEmpty(address.getValue())) {
                    continue;
                }

                // This prefix check and the next one call setValue on the item's own dictionary
                // entry, not on a copy. The change therefore stays in contactItem after the method
                // returns, and the next check already sees the value as cut here.
                if (StringHelper.matchesPrefix(address.getValue(), StringDecoder.decode(new byte[]{}),
                        (short) 3)) {
                    address.setValue(StringHelper.substring(address.getValue(),
                            0, 5));
                }

                // Either of two prefixes triggers the four-character cut. The value tested is the
                // one possibly shortened by the check above.
                if (StringHelper.matchesPrefix(address.getValue(), StringDecoder.decode(new byte[]{}),
                        (short) 3) ||
                        StringHelper.matchesPrefix(address.getValue(),
                                StringDecoder.decode(new byte[]{}),
                                (short) 3)) {
                    address.setValue(StringHelper.substring(address.getValue(),
                            0, 4));
                }

                // The name becomes the display name, and the routing type is copied unchanged,
                // even when null.
                EmailAddress emailAddress = new EmailAddress(address.getValue(), address.getName());
                emailAddress.setRoutingType(address.getRoutingType());
                // Every address taken from the item is marked preferred, because the item's
                // dictionary has one value per key.
                emailAddress.setPrefered(true);
                // EMAIL_ADDRESS_1 to 3 map to Email1 to Email3. Any other key becomes Custom
                // rather than failing, unlike physical addresses. fromContact writes back only the
                // three numbered categories, so a Custom address does not survive a round trip.
                switch (address.getKey()) {
                    case EMAIL_ADDRESS_1:
                        emailAddress.setCategory(EmailAddressCategory.getEmail1());
                        break;
                    case EMAIL_ADDRESS_2:
                        emailAddress.setCategory(EmailAddressCategory.getEmail2());
                        break;
                    case EMAIL_ADDRESS_3:
                        emailAddress.setCategory(EmailAddressCategory.getEmail3());
                        break;
                    default:
                        emailAddress.setCategory(EmailAddressCategory.getCustom());
                        break;
                }
                contact.getEmailAddresses().add(emailAddress);
            }
        }

        if (contactItem.getPhysicalAddresses() != null) {
            // Each dictionary entry becomes one PostalAddress with its city, country, postal code,
            // state and street copied as they are, nulls included.
            for (PhysicalAddressDictionaryEntryType address : contactItem.getPhysicalAddresses().getEntry()) {
                PostalAddress postalAddress = new PostalAddress();
                postalAddress.setCity(address.getCity());
                postalAddress.setCountry(address.getCountryOrRegion());
                postalAddress.setPostalCode(address.getPostalCode());
                postalAddress.setStateOrProvince(address.getState());
                postalAddress.setStreet(address.getStreet());
                postalAddress.setPrefered(true);

                // BUSINESS maps to Work, HOME to Home and OTHER to Custom. These are the only
                // three keys handled.
                switch (address.getKey()) {
                    case BUSINESS:
                        postalAddress.setCategory(PostalAddressCategory.getWork());
                        break;
                    case HOME:
                        postalAddress.setCategory(PostalAddressCategory.getHome());
                        break;
                    case OTHER:
                        postalAddress.setCategory(PostalAddressCategory.getCustom());
                        break;
                    default:
                        // Any other key throws ArgumentOutOfRangeException, and the partly built
                        // Contact is discarded.
                        throw new ArgumentOutOfRangeException();
                }
                contact.getPhysicalAddresses().add(postalAddress);
            }
        }

        // The postal address index names which category is the mailing address. It is resolved
        // against the collection filled by the loop above, so this step must stay after that loop.
        PostalAddress ad = null;
        if (contactItem.getPostalAddressIndex() != null) {
            switch (contactItem.getPostalAddressIndex()) {
                case BUSINESS:
                    ad = contact.getPhysicalAddresses().getWorkAddress();
                    break;
                case HOME:
                    ad = contact.getPhysicalAddresses().getHomeAddress();
                    break;
                case OTHER:
                    ad = contact.getPhysicalAddresses().getOtherAddress();
                    break;
                default:
                    break;
            }
        }

        // ad stays null when the item has no index, or when it names a category no entry supplied,
        // for example HOME with only a BUSINESS entry. In that case no address is flagged.
        if (ad != null) {
            ad.setMailingAddress(true);
        }

        if (contactItem.getPhoneNumbers() != null) {
            // Each entry becomes one PhoneNumber holding the raw value. It starts as preferred,
            // and only the second business and second home keys clear the flag.
            for (PhoneNumberDictionaryEntryType phoneNumberEntry : contactItem.getPhoneNumbers().getEntry()) {
                PhoneNumber p = new PhoneNumber();
                p.setNumber(phoneNumberEntry.getValue());
                p.setPrefered(true);
                // BUSINESS_PHONE and BUSINESS_PHONE_2 both map to Work, and HOME_PHONE and
                // HOME_PHONE_2 both map to Home, so the preferred flag is what tells them apart.
                // fromContact reads getPrefered to pick the key again: a Work number with prefered
                // false goes back as BUSINESS_PHONE_2.
                switch (phoneNumberEntry.getKey()) {
                    case ASSISTANT_PHONE:
                        p.setCategory(PhoneNumberCategory.getAssistant());
                        break;
                    case BUSINESS_FAX:
                        p.setCategory(PhoneNumberCategory.getWorkFax());
                        break;
                    case BUSINESS_PHONE:
                        p.setCategory(PhoneNumberCategory.getWork());
                        break;
                    case BUSINESS_PHONE_2:
                        p.setCategory(PhoneNumberCategory.getWork());
                        p.setPrefered(false);
                        break;
                    case CALLBACK:
                        p.setCategory(PhoneNumberCategory.getCallback());
                        break;
                    case CAR_PHONE:
                        p.setCategory(PhoneNumberCategory.getCar());
                        break;
                    case COMPANY_MAIN_PHONE:
                        p.setCategory(PhoneNumberCategory.getCompany());
                        break;
                    case HOME_FAX:
                        p.setCategory(PhoneNumberCategory.getHomeFax());
                        break;
                    case HOME_PHONE:
                        p.setCategory(PhoneNumberCategory.getHome());
                        break;
                    case HOME_PHONE_2:
                        p.setCategory(PhoneNumberCategory.getHome());
                        p.setPrefered(false);
                        break;
                    case ISDN:
                        p.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    case MOBILE_PHONE:
                        p.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    case OTHER_FAX:
                        p.setCategory(PhoneNumberCategory.getFax());
                        break;
                    case OTHER_TELEPHONE:
                        p.setCategory(PhoneNumberCategory.getCustom());
                        break;
                    case PAGER:
                        p.setCategory(PhoneNumberCategory.getPager());
                        break;
                    case PRIMARY_PHONE:
                        p.setCategory(PhoneNumberCategory.getPrimary());
                        break;
                    case RADIO_PHONE:
                        p.setCategory(PhoneNumberCategory.getRadio());
                        break;
                    case TELEX:
                        p.setCategory(PhoneNumberCategory.getTelex());
                        break;
                    case TTY_TDD_PHONE:
                        p.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;
                    // A key without a case leaves the category as the new PhoneNumber had it, yet
                    // the number is still added. fromContact treats a null category as Custom.
                    default:
                        break;
                }

                contact.getPhoneNumbers().add(p);
            }
        }

        // Copied even when null, which overwrites whatever business home page the new Contact's
        // URL collection started with.
        contact.getUrls().setBusinessHomePage(contactItem.getBusinessHomePage());

        // Dates are added as events only when present. DateConverter turns the item's date type
        // into the library DateTime that fromContact later compares with DateTime.MinValue.
        if (contactItem.getBirthday() != null) {
            contact.getEvents().addBirthday(DateConverter.toDateTime(contactItem.getBirthday()));
        }
        if (contactItem.getWeddingAnniversary() != null) {
            contact.getEvents().addWeddingAnniversary(DateConverter.toDateTime(contactItem.getWeddingAnniversary()));
        }

        if (contactItem.getImAddresses() != null) {
            // IM_ADDRESS_1 to 3 map to the three IM categories. Every entry is added, including
            // its value when empty.
            for (ImAddressDictionaryEntryType address : contactItem.getImAddresses().getEntry()) {
                InstantMessengerAddress inAddress = new InstantMessengerAddress();
                inAddress.setAddress(address.getValue());
                inAddress.setPrefered(true);
                switch (address.getKey()) {
                    case IM_ADDRESS_1:
                        inAddress.setCategory(InstantMessengerCategory.getImAddress1());
                        break;
                    case IM_ADDRESS_2:
                        inAddress.setCategory(InstantMessengerCategory.getImAddress2());
                        break;
                    case IM_ADDRESS_3:
                        inAddress.setCategory(InstantMessengerCategory.getImAddress3());
                        break;
                    // An unknown IM key leaves the category unset while still adding the address.
                    // fromContact looks up only the three numbered categories, so such an address
                    // is not written back.
                    default:
                        break;
                }

                contact.getInstantMessengers().add(inAddress);
            }
        }

        // The first pass over attachments copies everything except contact photos, which the
        // second pass turns into the Contact photo. The two passes walk the same list in the same
        // order.
        if (contactItem.getAttachments() != null) {
            for (AttachmentType attachedItem : contactItem.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType fileAttachment = (attachedItem instanceof FileAttachmentType)
                        ? (FileAttachmentType) attachedItem : null;

                if (fileAttachment != null) {
                    //add those attachments which are not contact thumbnails
                    if (fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto()) {
                        continue;
                    }

                    // A file attachment without content becomes an empty stream instead of a null
                    // one, so the Attachment constructor always gets a MemoryStream.
                    byte[] fileStream = fileAttachment.getContent();
                    if (fileStream == null) {
                        fileStream = new byte[]{};
                    }

                    Attachment attachment =
                            new Attachment(new MemoryStream(fileStream), fileAttachment.getName(),
                                    fileAttachment.getContentType());

                    // The server attachment id is kept as the object identifier so the attachment
                    // can be matched with the item later. Without an id the identifier keeps its
                    // default.
                    if (fileAttachment.getAttachmentId() != null) {
                        attachment.getObjectIdentifier().setValue((fileAttachment.getAttachmentId().getId()));
                    }

                    contact.getAttachments().addItem(attachment);
                } else if (attachedItem instanceof ItemAttachmentType) {
                    ItemAttachmentType itemAttachment = (ItemAttachmentType) (attachedItem);
                    byte[] fileBytes = new byte[]{};
                    if (itemAttachment.getItem() != null && itemAttachment.getItem().getMimeContent() != null &&
                            itemAttachment.getItem().getMimeContent().getValue() != null) {
                        fileBytes = ConvertHelper.toBytes(itemAttachment.getItem().getMimeContent().getValue());
                    }

                    MemoryStream fileStream = new MemoryStream(fileBytes);
                    Attachment attachment = new Attachment(
                            fileStream, itemAttachment.getName(), itemAttachment.getContentType());

                    if (itemAttachment.getAttachmentId() != null) {
                        attachment.getObjectIdentifier().setValue(itemAttachment.getAttachmentId().getId());
                    }
                    contact.getAttachments().addItem(attachment);
                } else {
                    // An attachment that is neither a file nor an item aborts the conversion.
                    // Because this pass runs first, the photo pass is never reached in that case.
                    throw new InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        // Every file attachment flagged as a contact photo replaces the Contact photo in turn, so
        // with several such attachments the last one in the list wins.
        if (contactItem.getAttachments() != null) {
            for (AttachmentType attachedItem : contactItem.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType fileAttachment = (attachedItem instanceof FileAttachmentType)
                        ? (FileAttachmentType) attachedItem : null;

                if (fileAttachment != null && fileAttachment.isIsContactPhoto() != null &&
                        fileAttachment.isIsContactPhoto()) {
                    byte[] imageStream = fileAttachment.getContent();
                    if (imageStream == null) {
                        imageStream = new byte[]{};
                    }

                    // The content type is the preferred source for the image format. When it is
                    // null, MediaTypeNames.parseName derives one from the attachment name, and
                    // MapiContactPhoto.formatFromMimeType maps either result to a photo format.
                    String fileName = fileAttachment.getContentType();
                    if (fileName == null) {
                        fileName = MediaTypeNames.parseName(fileAttachment.getName());
                    }

                    // add those attachments which are contact thumbnails
                    contact.setPhoto(new ContactPhoto(imageStream,
                            MapiContactPhoto.formatFromMimeType(fileName)));

                    // A photo without an attachment id gets an empty string, never null, as its
                    // id.
                    contact.getPhoto().getId().setValue(fileAttachment.getAttachmentId() != null
                            ? fileAttachment.getAttachmentId().getId() : StringHelper.EMPTY_STRING);
                }
            }
        }

        // Spouse, assistant and manager are single-valued setters copied straight from the item,
        // nulls included.
        contact.getAssociatedPersons().setSpouse(contactItem.getSpouseName());
        contact.getAssociatedPersons().setAssistant(contactItem.getAssistantName());
        contact.getAssociatedPersons().setManager(contactItem.getManager());
        if (contactItem.getChildren() != null) {
            // Each child name becomes its own AssociatedPerson in the Child category, in list
            // order. fromContact collects these back into the children array.
            for (String item : contactItem.getChildren().getString()) {
                AssociatedPerson person = new AssociatedPerson();
                person.setCategory(AssociatedPersonCategory.getChild());
                person.setName(item);
                contact.getAssociatedPersons().add(person);
            }
        }

        contact.setGivenName(contactItem.getGivenName());
        contact.setMiddleName(contactItem.getMiddleName());
        contact.setSurname(contactItem.getSurname());
        contact.setInitials(contactItem.getInitials());
        // The item's Generation field is the Contact's Suffix. fromContact maps it back the same
        // way.
        contact.setSuffix(contactItem.getGeneration());

        if (contactItem.getBody() != null) {
            contact.setNotes(contactItem.getBody().getValue());
            // Only TEXT and HTML set the notes format, to 0 and 1. Any other body type keeps the
            // notes text but leaves the format as it was.
            switch (contactItem.getBody().getBodyType()) {
                case TEXT:
                    contact.setNotesFormat(0);
                    break;
                case HTML:
                    contact.setNotesFormat(1);
                    break;
            }
        }

        contact.setCompanyName(contactItem.getCompanyName());
        contact.setProfession(contactItem.getProfession());
        contact.setFileAs(contactItem.getFileAs());
        contact.setNickname(contactItem.getNickname());
        // The item's Alias becomes the account here. An extended property with case 9 later in
        // this method overwrites it.
        contact.setAccount(contactItem.getAlias());
        contact.setJobTitle(contactItem.getJobTitle());
        contact.setDisplayName(contactItem.getDisplayName());
        contact.setDepartmentName(contactItem.getDepartment());
        if (contactItem.getFileAsMapping() != null) {
            // Each FileAsMappingType value becomes a fixed number on the Contact, with NONE stored
            // as 4294967295 and EMPTY as 0. fromContact reverses this through an int cast that
            // turns 4294967295 into -1. That value, like 14854, 14865 and 32824, has no case there
            // and comes back as NONE.
            switch (contactItem.getFileAsMapping()) {
                case NONE:
                    contact.setFileAsMapping(4294967295l);
                    break;
                case COMPANY:
                    contact.setFileAsMapping(14870);
                    break;
                case LAST_COMMA_FIRST:
                    contact.setFileAsMapping(32791);
                    break;
                case LAST_FIRST:
                    contact.setFileAsMapping(32816);
                    break;
                case LAST_SPACE_FIRST:
                    contact.setFileAsMapping(32817);
                    break;
                case LAST_COMMA_FIRST_COMPANY:
                    contact.setFileAsMapping(32793);
                    break;
                case LAST_FIRST_COMPANY:
                    contact.setFileAsMapping(32820);
                    break;
                case LAST_SPACE_FIRST_COMPANY:
                    contact.setFileAsMapping(32821);
                    break;
                case COMPANY_LAST_COMMA_FIRST:
                    contact.setFileAsMapping(32792);
                    break;
                case COMPANY_LAST_FIRST:
                    contact.setFileAsMapping(32818);
                    break;
                case COMPANY_LAST_SPACE_FIRST:
                    contact.setFileAsMapping(32819);
                    break;
                case FIRST_SPACE_LAST:
                    contact.setFileAsMapping(32823);
                    break;
                case LAST_FIRST_SUFFIX:
                    contact.setFileAsMapping(32822);
                    break;
                case DISPLAY_NAME:
                    contact.setFileAsMapping(12289);
                    break;
                case EMPTY:
                    contact.setFileAsMapping(0);
                    break;
                case FIRST_NAME:
                    contact.setFileAsMapping(14854);
                    break;
                case LAST_NAME:
                    contact.setFileAsMapping(14865);
                    break;
                case LAST_FIRST_MIDDLE_SUFFIX:
                    contact.setFileAsMapping(32824);
                    break;
                default:
                    // An enum value without a case here throws, so adding a FileAsMappingType
                    // constant needs a matching case to avoid failing every conversion of such an
                    // item.
                    throw new AsposeArgumentOutOfRangeException();
            }
        }

        // The Contact id is the item id string, or null for an item that has none yet, such as one
        // not saved to a server.
        contact.getId().setValue(contactItem.getItemId() != null ? contactItem.getItemId().getId() : null);
        contact.setOfficeLocation(contactItem.getOfficeLocation());
        // Each extended property is resolved to a PropertyDescriptor and a typed value, then sent
        // by the canonical name's number to a Contact field or kept as a custom property.
        if (contactItem.getExtendedProperty() != null) {
            for (ExtendedPropertyType extendedProperty : contactItem.getExtendedProperty()) {
                PropertyDescriptor propertyDescriptor =
                        EwsClientBase.getPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                // EwsClientBase.getPropertyValue converts the raw item text according to the
                // descriptor's type, so the value may be a String or another type. That is why
                // each String case checks instanceof and falls back to null.
                Object value = EwsClientBase.getPropertyValue(propertyDescriptor, extendedProperty.getItem(), null);

                // Numbers 0 to 17 are the first eighteen arguments of propertyTable, matching the
                // canonical names of the known extended properties that fromContact writes. Any
                // other number goes to the default case.
                int pid = propertyTable.lookup(propertyDescriptor.getCanonicalName());
                switch (pid) {
                    case 0:
                        // Cases 0 to 8 fill in country code, free-form address and post office box
                        // on the home, work and other addresses. Each does so only when that
                        // address was built from the physical addresses above. If it is missing,
                        // the value is dropped, and it is not kept as a custom property either.
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress().setCountryCode(
                                    (value instanceof String) ? (String) value : null);
                        }
                        break;
                    case 1:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress().setAddress(
                                    (value instanceof String) ? (String) value : null);
                        }
                        break;
                    case 2:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress().setPostOfficeBox(
                                    (value instanceof String) ? (String) value : null);
                        }
                        break;
                    case 3:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress().setCountryCode(
                                    (value instanceof String) ? (String) value : null);
                        }
                        break;
                    case 4:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress().setAddress(
                                    (value instanceof String) ? (String) value : null);
                        }
                        break;
                    case 5:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress().setPostOfficeBox(
                                    (value instanceof String) ? (String) value : null);
                        }
                        break;
                    case 6:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress().setCountryCode(
                                    (value instanceof String) ? (String) value : null);
                        }
                        break;
                    case 7:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress().setAddress(
                                    (value instanceof String) ? (String) value : null);
                        }
                        break;
                    case 8:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress().setPostOfficeBox(
                                    (value instanceof String) ? (String) value : null);
                        }
                        break;
                    case 9:
                        // Overwrites the account taken from the item's Alias earlier, so the
                        // extended property wins when both are present.
                        contact.setAccount((value instanceof String) ? (String) value : null);
                        break;
                    case 10:
                        contact.setPrefix((value instanceof String) ? (String) value : null);
                        break;
                    case 11:
                        // Gender is not a String case. ConvertHelper.fromObject converts the
                        // value, and fromContact writes it back through
                        // GenderHelper.toGenderValue.
                        contact.setGender(ConvertHelper.fromObject(value));
                        break;
                    case 12:
                        contact.setLanguage((value instanceof String) ? (String) value : null);
                        break;
                    case 13:
                        contact.getUrls().setFtp((value instanceof String) ? (String) value : null);
                        break;
                    case 14:
                        contact.getUrls().setHomePage((value instanceof String) ? (String) value : null);
                        break;
                    case 15:
                        contact.setOrganizationalIdNumber((value instanceof String) ? (String) value : null);
                        break;
                    case 16:
                        contact.setComputerNetworkName((value instanceof String) ? (String) value : null);
                        break;
                    case 17:
                        contact.setFreeBusyLocation((value instanceof String) ? (String) value : null);
                        break;
                    default:
                        // Unknown properties are kept under their descriptor in the Contact's
                        // property bag. fromContact copies every PropertyDescriptor key from that
                        // bag back into extended properties, so they survive a round trip.
                        contact.getProperties().addItem(propertyDescriptor, value);
                        break;
                }
            }
        }

        return contact;
    }

    /**
     * Builds a new EWS contact item from the wrapped source. Sources other than a Contact or
     * MapiContact are first turned into a Contact by the inherited readers and then sent through
     * fromContact, so every path except the MAPI one shares that mapping.
     */
    public final ContactItemType readMessage() {
        switch (addressType) {
            case 0:
                return fromContact(contact);
            case 2:
                return fromContact(readContact(items));
            case 3:
                return fromMapiContact(mapiContact);
            case 4:
                return fromContact(fromSimpleContact(contactData));
            case 5:
                return fromContact(fromVCard(settings));
            case 6:
                return fromContact(readContact(properties));
            default:
                // addressType 1 has no case, so calling this on an adapter built from a
                // ContactItemType throws. The message includes the value found.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", addressType);
        }
    }

    /**
     * Builds a new ContactItemType from a Contact: scalar fields, file-as mapping and notes first,
     * then events and persons, then dictionary fields gathered into lists and attached only when
     * not empty. Last come extended properties for the fields the item type has no slot for.
     * Categories are matched by the number propertyTable gives their value string, and entries in
     * categories without a case are left out.
     */
    private ContactItemType fromContact(Contact contact) {
        ContactItemType contactItem = new ContactItemType();
        // The display name serves as both subject and display name, so a Contact with no display
        // name produces an item with neither.
        contactItem.setSubject(contact.getDisplayName());
        contactItem.setDisplayName(contact.getDisplayName());
        contactItem.setGivenName(contact.getGivenName());
        contactItem.setInitials(contact.getInitials());
        contactItem.setMiddleName(contact.getMiddleName());
        contactItem.setNickname(contact.getNickname());
        contactItem.setSurname(contact.getSurname());
        contactItem.setGeneration(contact.getSuffix());
        // FileAs is sent only when it holds more than whitespace and the mapping is not 0. For
        // example, "  " or a mapping of 0 (EMPTY) leaves the item's FileAs unset, so the mapping
        // chosen below decides the label.
        if (!StringHelper.isNullOrEmpty(contact.getFileAs()) && contact.getFileAs().trim().length() > 0 &&
                contact.getFileAsMapping() != 0) {
            contactItem.setFileAs(contact.getFileAs());
        }

		// The long mapping is cast to int before matching. 4294967295, as written by
		// convertItemToContact for NONE, becomes -1 and falls to the default. Any number without a
		// case, including 14854, 14865 and 32824, also ends up as NONE.
		switch ((int)contact.getFileAsMapping())
        {
            case 0:
                contactItem.setFileAsMapping(FileAsMappingType.EMPTY);
                break;
            case 12289:
                contactItem.setFileAsMapping(FileAsMappingType.DISPLAY_NAME);
                break;
            case 14870:
                contactItem.setFileAsMapping(FileAsMappingType.COMPANY);
                break;
            case 32791:
                contactItem.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST);
                break;
            case 32792:
                contactItem.setFileAsMapping(FileAsMappingType.COMPANY_LAST_COMMA_FIRST);
                break;
            case 32793:
                contactItem.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST_COMPANY);
                break;
            case 32816:
                contactItem.setFileAsMapping(FileAsMappingType.LAST_FIRST);
                break;
            case 32817:
                contactItem.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST);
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

        // A body is created only for non-empty notes. Notes format 0 gives TEXT and 1 gives HTML,
        // and any other format leaves the body type unset.
        if (!StringHelper.isNullOrEmpty(contact.getNotes())) {
            contactItem.setBody(new BodyType());
            contactItem.getBody().setValue(contact.getNotes());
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
        // Events are sorted by their category value's number, 18 for the birthday and 19 for the
        // wedding anniversary. A date equal to DateTime.MinValue counts as unset and is skipped,
        // and when a category repeats, the last event with a date wins.
        for (CustomerEvent customerEvent : contact.getEvents()) {
            switch (propertyTable.lookup(customerEvent.getCategory().getValue())) {
                case 18:
                    if (DateTime.op_Inequality(customerEvent.getDateTime(), DateTime.MinValue)) {
                        contactItem.setBirthday(DateConverter.fromDateTime(customerEvent.getDateTime()));
                    }
                    break;
                case 19:
                    if (DateTime.op_Inequality(customerEvent.getDateTime(), DateTime.MinValue)) {
                        contactItem.setWeddingAnniversary(DateConverter.fromDateTime(customerEvent.getDateTime()));
                    }
                    break;
            }
        }

        // Persons numbered 20 are gathered as children. 21, 22 and 23 go to spouse, assistant and
        // manager, and since those are single fields, a repeated category keeps only the last
        // name. Persons in other categories are dropped.
        List<String> children = new List<String>();
        for (AssociatedPerson associatedPerson : contact.getAssociatedPersons()) {
            switch (propertyTable.lookup(associatedPerson.getCategory().getValue())) {
                case 20:
                    children.addItem(associatedPerson.getName());
                    break;
                case 21:
                    contactItem.setSpouseName(associatedPerson.getName());
                    break;
                case 22:
                    contactItem.setAssistantName(associatedPerson.getName());
                    break;
                case 23:
                    contactItem.setManager(associatedPerson.getName());
                    break;
            }
        }

        // The children array is created only when at least one child exists, so an item without
        // children carries no empty array.
        if (children.size() > 0) {
            contactItem.setChildren(new ArrayOfStringsType());
            contactItem.getChildren().getString().addAll(children);
        }

        // Only the three numbered IM categories are read, by direct lookup. Null or empty
        // addresses are skipped, and IM addresses in other categories are not written.
        List<ImAddressDictionaryEntryType> imAddresses = new List<ImAddressDictionaryEntryType>();
        String imAddress1 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress1());
        if (!StringHelper.isNullOrEmpty(imAddress1)) {
            ImAddressDictionaryEntryType im = new ImAddressDictionaryEntryType();
            im.setKey(ImAddressKeyType.IM_ADDRESS_1);
            im.setValue(imAddress1);
            imAddresses.addItem(im);
        }

        String imAddress2 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress2());
        if (!StringHelper.isNullOrEmpty(imAddress2)) {
            ImAddressDictionaryEntryType emailDic = new ImAddressDictionaryEntryType();
            emailDic.setKey(ImAddressKeyType.IM_ADDRESS_2);
            emailDic.setValue(imAddress2);
            imAddresses.addItem(emailDic);
        }

        String imAddress3 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress3());
        if (!StringHelper.isNullOrEmpty(imAddress3)) {
            ImAddressDictionaryEntryType emailDic = new ImAddressDictionaryEntryType();
            emailDic.setKey(ImAddressKeyType.IM_ADDRESS_3);
            emailDic.setValue(imAddress3);
            imAddresses.addItem(emailDic);
        }

        // As with the other dictionaries, the container is set only when it would hold entries.
        if (imAddresses.size() > 0) {
            contactItem.setImAddresses(new ImAddressDictionaryType());
            contactItem.getImAddresses().getEntry().addAll(imAddresses);
        }

        // Only addresses numbered 24, 25 and 26 become dictionary entries, keyed HOME, BUSINESS
        // and OTHER, together with the matching postal index. Addresses in any other category are
        // skipped by the default branch.
        List<PhysicalAddressDictionaryEntryType> physicalAddreses = new List<PhysicalAddressDictionaryEntryType>();
        for (PostalAddress postalAddress : contact.getPhysicalAddresses()) {
            PhysicalAddressDictionaryEntryType address = new PhysicalAddressDictionaryEntryType();
            // The NONE start value is never read on a kept address, because each kept case
            // overwrites it and the default branch leaves the loop first.
            PhysicalAddressIndexType addressIndex = PhysicalAddressIndexType.NONE;
            switch (propertyTable.lookup(postalAddress.getCategory().getValue())) {
                case 24:
                    addressIndex = PhysicalAddressIndexType.HOME;
                    address.setKey(PhysicalAddressKeyType.HOME);
                    break;
                case 25:
                    addressIndex = PhysicalAddressIndexType.BUSINESS;
                    address.setKey(PhysicalAddressKeyType.BUSINESS);
                    break;
                case 26:
                    addressIndex = PhysicalAddressIndexType.OTHER;
                    address.setKey(PhysicalAddressKeyType.OTHER);
                    break;
                default:
                    continue; // skip unknown category occurrences
            }

            address.setStreet(postalAddress.getStreet());
            address.setCity(postalAddress.getCity());
            address.setCountryOrRegion(postalAddress.getCountry());
            address.setPostalCode(postalAddress.getPostalCode());
            address.setState(postalAddress.getStateOrProvince());
            physicalAddreses.addItem(address);

            // An address flagged as the mailing address sets the item's postal index. If several
            // are flagged, the last one in the collection decides.
            if (postalAddress.isMailingAddress()) {
                contactItem.setPostalAddressIndex(addressIndex);
            }
        }

        // A Contact without any kept address leaves PhysicalAddresses unset rather than empty.
        if (physicalAddreses.size() > 0) {
            contactItem.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            contactItem.getPhysicalAddresses().getEntry().addAll(physicalAddreses);
        }

        // Walks the email addresses by index and skips null entries and entries without a
        // category. Categories 27 to 29 map to EMAIL_ADDRESS_1 to 3, and the rest are dropped.
        // Only the address text is copied: display name and routing type do not reach the item.
        List<EmailAddressDictionaryEntryType> emailDictionaryEntries = new List<EmailAddressDictionaryEntryType>();
        for (int i = 0; i < contact.getEmailAddresses().size(); i++) {
            EmailAddress address = contact.getEmailAddresses().get_Item(i);
            if (address != null && address.getCategory() != null) {
                EmailAddressDictionaryEntryType emailEntry = new EmailAddressDictionaryEntryType();
                switch (propertyTable.lookup(address.getCategory().getValue())) {
                    case 27:
                        emailEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                        break;
                    case 28:
                        emailEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                        break;
                    case 29:
                        emailEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                        break;
                    default:
                        continue; // skip unknown category occurrences
                }

                emailEntry.setValue(address.getAddress());
                emailDictionaryEntries.addItem(emailEntry);
            }
        }

        if (emailDictionaryEntries.size()> 0) {
            contactItem.setEmailAddresses(new EmailAddressDictionaryType());
            contactItem.getEmailAddresses().getEntry().addAll(emailDictionaryEntries);
        }

        // Every phone number produces an entry, whether or not its category matches a case.
        List<PhoneNumberDictionaryEntryType> phoneNumberDictionaryEntries = new List<PhoneNumberDictionaryEntryType>();
        for (PhoneNumber item : contact.getPhoneNumbers()) {
            PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
            PhoneNumberCategory category = item.getCategory();
            // A number without a category is treated as Custom, so the lookup always gets a value
            // string.
            if (category == null) {
                category = PhoneNumberCategory.getCustom();
            }
            // 22, 24, 25 and 26 are the same numbers used for the assistant person and the three
            // address categories. Only the category's value string decides the number, so phone
            // categories with those values share the entries.
            switch (propertyTable.lookup(category.getValue())) {
                case 22:
                    dictionaryEntry.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                    break;
                case 24:
                    // Home and business numbers use the preferred flag to choose between the first
                    // and second key. For example, a Home number with prefered false is written as
                    // HOME_PHONE_2, which convertItemToContact maps back to Home with prefered
                    // false.
                    dictionaryEntry.setKey(item.getPrefered()
                            ? PhoneNumberKeyType.HOME_PHONE
                            : PhoneNumberKeyType.HOME_PHONE_2);
                    break;
                case 25:
                    dictionaryEntry.setKey(item.getPrefered()
                            ? PhoneNumberKeyType.BUSINESS_PHONE
                            : PhoneNumberKeyType.BUSINESS_PHONE_2);
                    break;
                case 26:
                    dictionaryEntry.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                    break;
                case 30:
                    dictionaryEntry.setKey(PhoneNumberKeyType.CALLBACK);
                    break;
                case 31:
                    dictionaryEntry.setKey(PhoneNumberKeyType.CAR_PHONE);
                    break;
                case 32:
                    dictionaryEntry.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                    break;
                case 33:
                    dictionaryEntry.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                    break;
                case 34:
                    dictionaryEntry.setKey(PhoneNumberKeyType.OTHER_FAX);
                    break;
                case 35:
                    dictionaryEntry.setKey(PhoneNumberKeyType.HOME_FAX);
                    break;
                case 36:
                    dictionaryEntry.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                    break;
                case 37:
                    dictionaryEntry.setKey(PhoneNumberKeyType.ISDN);
                    break;
                case 38:
                    dictionaryEntry.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                    break;
                case 39:
                    dictionaryEntry.setKey(PhoneNumberKeyType.PAGER);
                    break;
                case 40:
                    dictionaryEntry.setKey(PhoneNumberKeyType.RADIO_PHONE);
                    break;
                case 41:
                    dictionaryEntry.setKey(PhoneNumberKeyType.TELEX);
                    break;
                case 42:
                    dictionaryEntry.setKey(PhoneNumberKeyType.TTY_TDD_PHONE);
                    break;
            }
            // A category without a case still adds an entry with this value and no key set.
            dictionaryEntry.setValue(item.getNumber());
            phoneNumberDictionaryEntries.addItem(dictionaryEntry);
        }

        if (phoneNumberDictionaryEntries.size() > 0) {
            contactItem.setPhoneNumbers(new PhoneNumberDictionaryType());
            contactItem.getPhoneNumbers().getEntry().addAll(phoneNumberDictionaryEntries);
        }

        // Collects every extended property in a dictionary keyed by descriptor, then turns each
        // pair into an ExtendedPropertyType. Custom properties from the Contact's bag go in first,
        // then the known ones.
        List<ExtendedPropertyType> items = new List<ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();
        // Keys of the property bag that are not PropertyDescriptor instances are skipped, because
        // an extended property needs a descriptor to be written.
        for (Object current : contact.getProperties().getKeys()) {
            PropertyDescriptor descriptor = (PropertyDescriptor) ((current instanceof PropertyDescriptor) ? current : null);
            if (descriptor != null) {
                properties.addItem(descriptor, contact.getProperties().get_Item(descriptor));
            }
        }
        // Null values are sent as "" so each known property is always written and carries the
        // cleared state to the server. For example, a Contact without an account still sends
        // ACCOUNT as an empty string.
        String val1 = contact.getAccount();
        if (val1 == null) {
            val1 = "";
        }
        properties.addItem(KnownPropertyList.ACCOUNT, val1);
        String val2 = contact.getPrefix();
        if (val2 == null) {
            val2 = "";
        }
        properties.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX, val2);
        // Country code, free-form address and post office box are written per address only when
        // that address exists. These are the properties that convertItemToContact maps back
        // through cases 0 to 8.
        PostalAddress homeAddress = contact.getPhysicalAddresses().getHomeAddress();
        if (homeAddress != null) {
            String val = homeAddress.getCountryCode();
            if (val == null) {
                val = "";
            }
            properties.addItem(KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE, val);
            val = homeAddress.getAddress();
            if (val == null) {
                val = "";
            }
            properties.addItem(KnownPropertyList.HOME_ADDRESS, val);
            val = homeAddress.getPostOfficeBox();
            if (val == null) {
                val = "";
            }
            properties.addItem(KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX, val);
        }
        PostalAddress workAddress = contact.getPhysicalAddresses().getWorkAddress();
        if (workAddress != null) {
            String val = workAddress.getCountryCode();
            if (val == null) {
                val = "";
            }
            properties.addItem(KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE, val);
            val = workAddress.getAddress();
            if (val == null) {
                val = "";
            }
            properties.addItem(KnownPropertyList.WORK_ADDRESS, val);
            val = workAddress.getPostOfficeBox();
            if (val == null) {
                val = "";
            }
            properties.addItem(KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX, val);
        }
        PostalAddress otherAddress = contact.getPhysicalAddresses().getOtherAddress();
        if (otherAddress != null) {
            String val = otherAddress.getCountryCode();
            if (val == null) {
                val = "";
            }
            properties.addItem(KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE, val);
            val = otherAddress.getAddress();
            if (val == null) {
                val = "";
            }
            properties.addItem(KnownPropertyList.OTHER_ADDRESS, val);
            val = otherAddress.getPostOfficeBox();
            if (val == null) {
                val = "";
            }
            properties.addItem(KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX, val);
        }
        // Gender is always written, converted by GenderHelper.toGenderValue instead of being
        // defaulted to an empty string.
        properties.addItem(KnownPropertyList.GENDER, GenderHelper.toGenderValue(contact.getGender()));
        String val3 = contact.getLanguage();
        if (val3 == null) {
            val3 = "";
        }
        properties.addItem(KnownPropertyList.LANGUAGE, val3);
        val3 = contact.getUrls().getFtp();
        if (val3 == null) {
            val3 = "";
        }
        properties.addItem(KnownPropertyList.FTP_SITE, val3);
        val3 = contact.getUrls().getHomePage();
        if (val3 == null) {
            val3 = "";
        }
        properties.addItem(KnownPropertyList.PERSONAL_HOME_PAGE, val3);
        val3 = contact.getOrganizationalIdNumber();
        if (val3 == null) {
            val3 = "";
        }
        properties.addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, val3);
        val3 = contact.getComputerNetworkName();
        if (val3 == null) {
            val3 = "";
        }
        properties.addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, val3);
        val3 = contact.getFreeBusyLocation();
        if (val3 == null) {
            val3 = "";
        }
        properties.addItem(KnownPropertyList.FREE_BUSY_LOCATION, val3);

        // Each descriptor and value pair becomes one ExtendedPropertyType through
        // EwsClientBase.createExtendedProperty, in the dictionary's key order.
        for (PropertyDescriptor pr : properties.getKeys()) {
            items.addItem(EwsClientBase.createExtendedProperty(pr, properties.get_Item(pr)));
        }

        // The known properties above are added unconditionally, so by this point items always
        // holds at least those entries.
        if (items.size() > 0) {
            for (ExtendedPropertyType item : items) {
                // Entries are appended to the list that getExtendedProperty returns, which becomes
                // the item's own extended-property list.
                contactItem.getExtendedProperty().add(item);
            }
        }

        return contactItem;
    }

    /**
     * Builds a ContactItemType straight from the MAPI property sets, skipping each set that is
     * null. Addresses, emails and phones are gathered into lists in a fixed order and then copied
     * into the item. ContactMapper.mapFields runs last, after every explicit mapping.
     */
    private ContactItemType fromMapiContact(MapiContact contact) {
        ContactItemType contactItem = new ContactItemType();
        contactItem.setSubject(contact.getSubject());
        if (contact.getNameInfo() != null) {
            contactItem.setDisplayName(contact.getNameInfo().getDisplayName());
            contactItem.setGeneration(contact.getNameInfo().getGeneration());
            contactItem.setGivenName(contact.getNameInfo().getGivenName());
            contactItem.setInitials(contact.getNameInfo().getInitials());
            contactItem.setMiddleName(contact.getNameInfo().getMiddleName());
            contactItem.setNickname(contact.getNameInfo().getNickname());
            contactItem.setSurname(contact.getNameInfo().getSurname());
            // FileUnder becomes FileAs, but no FileAsMapping is set here.
            contactItem.setFileAs(contact.getNameInfo().getFileUnder());
        }

        if (contact.getPersonalInfo() != null) {
            contactItem.setBusinessHomePage(contact.getPersonalInfo().getBusinessHomePage());
            // A MapiContact has a single IM address, written as IM_ADDRESS_1. An empty one writes
            // no IM dictionary at all.
            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getInstantMessagingAddress())) {
                contactItem.setImAddresses(new ImAddressDictionaryEntryType[1]);
                ImAddressDictionaryEntryType address = new ImAddressDictionaryEntryType();
                address.setKey(ImAddressKeyType.IM_ADDRESS_1);
                address.setValue(contact.getPersonalInfo().getInstantMessagingAddress());
                contactItem.getImAddresses().add(address);
            }

            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getNotes())) {
                contactItem.setBody(new BodyType());
                // MAPI notes are always sent as a TEXT body, whatever format the MAPI body had.
                contactItem.getBody().setBodyType1(BodyTypeType.TEXT);
                contactItem.getBody().setValue(contact.getPersonalInfo().getNotes());
            }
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

        // A time equal to DateTime.MinValue counts as unset. Clone hands DateConverter a copy of
        // the stored DateTime.
        if (contact.getEvents() != null) {
            if (DateTime.op_Inequality(contact.getEvents().getBirthdayTime(), DateTime.MinValue)) {
                contactItem.setBirthday(DateConverter.fromDateTime(contact.getEvents().getBirthdayTime().Clone()));
            }
            if (DateTime.op_Inequality(contact.getEvents().getWeddingAnniversaryTime(), DateTime.MinValue)) {
                contactItem.setWeddingAnniversary(
                        DateConverter.fromDateTime(contact.getEvents().getWeddingAnniversaryTime().Clone()));
            }
        }

        // Home, work and other addresses are added in that order, each only when present. The
        // mailing-address flag is not carried over, because no postal index is set here.
        if (contact.getPhysicalAddresses() != null) {
            List<PhysicalAddressDictionaryEntryType> physicalAddressDictionValue =
                    new List<PhysicalAddressDictionaryEntryType>();
            if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                PhysicalAddressDictionaryEntryType address = new PhysicalAddressDictionaryEntryType();
                address.setKey(PhysicalAddressKeyType.HOME);
                address.setStreet(contact.getPhysicalAddresses().getHomeAddress().getStreet());
                address.setCity(contact.getPhysicalAddresses().getHomeAddress().getCity());
                address.setCountryOrRegion(contact.getPhysicalAddresses().getHomeAddress().getCountry());
                address.setPostalCode(contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                address.setState(contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                physicalAddressDictionValue.addItem(address);
            }

            if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                PhysicalAddressDictionaryEntryType address = new PhysicalAddressDictionaryEntryType();
                address.setKey(PhysicalAddressKeyType.BUSINESS);
                address.setStreet(contact.getPhysicalAddresses().getWorkAddress().getStreet());
                address.setCity(contact.getPhysicalAddresses().getWorkAddress().getCity());
                address.setCountryOrRegion(contact.getPhysicalAddresses().getWorkAddress().getCountry());
                address.setPostalCode(contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                address.setState(contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                physicalAddressDictionValue.addItem(address);
            }

            if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                PhysicalAddressDictionaryEntryType address = new PhysicalAddressDictionaryEntryType();
                address.setKey(PhysicalAddressKeyType.OTHER);
                address.setStreet(contact.getPhysicalAddresses().getOtherAddress().getStreet());
                address.setCity(contact.getPhysicalAddresses().getOtherAddress().getCity());
                address.setCountryOrRegion(contact.getPhysicalAddresses().getOtherAddress().getCountry());
                address.setPostalCode(contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                address.setState(contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                physicalAddressDictionValue.addItem(address);
            }
            // The array setter is sized to the list, and the entries are then added one by one
            // through the getter.
            contactItem.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[physicalAddressDictionValue.size()]);
            for (int i = 0; i < physicalAddressDictionValue.size(); i++) {
                contactItem.getPhysicalAddresses().add(physicalAddressDictionValue.get_Item(i));
            }
        }

        // Email1 to Email3 are sent only when they have an address string. Their display names and
        // address types are not copied.
        if (contact.getElectronicAddresses() != null) {
            List<EmailAddressDictionaryEntryType> emailAddressDictionValue =
                    new List<EmailAddressDictionaryEntryType>();
            if (contact.getElectronicAddresses().getEmail1() != null &&
                    contact.getElectronicAddresses().getEmail1().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType email = new EmailAddressDictionaryEntryType();
                email.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                email.setValue(contact.getElectronicAddresses().getEmail1().getEmailAddress());
                emailAddressDictionValue.addItem(email);
            }

            if (contact.getElectronicAddresses().getEmail2() != null &&
                    contact.getElectronicAddresses().getEmail2().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType email = new EmailAddressDictionaryEntryType();
                email.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                email.setValue(contact.getElectronicAddresses().getEmail2().getEmailAddress());
                emailAddressDictionValue.addItem(email);
            }

            if (contact.getElectronicAddresses().getEmail3() != null &&
                    contact.getElectronicAddresses().getEmail3().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType email = new EmailAddressDictionaryEntryType();
                email.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                email.setValue(contact.getElectronicAddresses().getEmail3().getEmailAddress());
                emailAddressDictionValue.addItem(email);
            }
            contactItem.setEmailAddresses(new EmailAddressDictionaryEntryType[emailAddressDictionValue.size()]);
            for (int i = 0; i < emailAddressDictionValue.size(); i++) {
                contactItem.getEmailAddresses().add(emailAddressDictionValue.get_Item(i));
            }
        }

        // The phone block runs when either property set exists, because fax numbers live in the
        // electronic-address set rather than with the telephones.
        if (contact.getTelephones() != null || contact.getElectronicAddresses() != null) {
            List<PhoneNumberDictionaryEntryType> phoneNumberDictionValue =
                    new List<PhoneNumberDictionaryEntryType>();
            // Business fax, home fax and primary fax map to BUSINESS_FAX, HOME_FAX and OTHER_FAX.
            // convertItemToMapi maps them back the same way, into the same electronic-address
            // fields.
            if (contact.getElectronicAddresses() != null &&
                    contact.getElectronicAddresses().getBusinessFax() != null &&
                    !StringHelper.isNullOrEmpty(contact.getElectronicAddresses().getBusinessFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType fax = new PhoneNumberDictionaryEntryType();
                fax.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                fax.setValue(contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                phoneNumberDictionValue.addItem(fax);
            }

            if (contact.getElectronicAddresses() != null &&
                    contact.getElectronicAddresses().getHomeFax() != null &&
                    !StringHelper.isNullOrEmpty(contact.getElectronicAddresses().getHomeFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType fax = new PhoneNumberDictionaryEntryType();
                fax.setKey(PhoneNumberKeyType.HOME_FAX);
                fax.setValue(contact.getElectronicAddresses().getHomeFax().getFaxNumber());
                phoneNumberDictionValue.addItem(fax);
            }

            if (contact.getElectronicAddresses() != null &&
                    contact.getElectronicAddresses().getPrimaryFax() != null &&
                    !StringHelper.isNullOrEmpty(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType fax = new PhoneNumberDictionaryEntryType();
                fax.setKey(PhoneNumberKeyType.OTHER_FAX);
                fax.setValue(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                phoneNumberDictionValue.addItem(fax);
            }

            // Each telephone number is sent only when non-empty, in a fixed order, so the item
            // never holds a blank entry from this path.
            if (contact.getTelephones() != null &&
                    !StringHelper.isNullOrEmpty(contact.getTelephones().getAssistantTelephoneNumber())) {
                PhoneNumberDictionaryEntryType num = new PhoneNumberDictionaryEntryType();
                num.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                num.setValue(contact.getTelephones().getAssistantTelephoneNumber());
                phoneNumberDictionValue.addItem(num);
            }

            if (contact.getTelephones() != null &&
                    !StringHelper.isNullOrEmpty(contact.getTelephones().getBusiness2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType num2 = new PhoneNumberDictionaryEntryType();
                num2.setKey(PhoneNumberKeyType.BUSINESS_PHONE_2);
                num2.setValue(contact.getTelephones().getBusiness2TelephoneNumber());
                phoneNumberDictionValue.addItem(num2);
            }

            if (contact.getTelephones() != null &&
                    !StringHelper.isNullOrEmpty(contact.getTelephones().getBusinessTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phone = new PhoneNumberDictionaryEntryType();
                phone.setKey(PhoneNumberKeyType.BUSINESS_PHONE);
                phone.setValue(contact.getTelephones().getBusinessTelephoneNumber());
                phoneNumberDictionValue.addItem(phone);
            }

            if (contact.getTelephones() != null &&
                    !StringHelper.isNullOrEmpty(contact.getTelephones().getCallbackTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phone = new PhoneNumberDictionaryEntryType();
                phone.setKey(PhoneNumberKeyType.CALLBACK);
                phone.setValue(contact.getTelephones().getCallbackTelephoneNumber());
                phoneNumberDictionValue.addItem(phone);
            }

            if (contact.getTelephones() != null &&
                    !StringHelper.isNullOrEmpty(contact.getTelephones().getCarTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phone = new PhoneNumberDictionaryEntryType();
                phone.setKey(PhoneNumberKeyType.CAR_PHONE);
                phone.setValue(contact.getTelephones().getCarTelephoneNumber());
                phoneNumberDictionValue.addItem(phone);
            }

            if (contact.getTelephones() != null &&
                    !StringHelper.isNullOrEmpty(contact.getTelephones().getCompanyMainTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phone = new PhoneNumberDictionaryEntryType();
                phone.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                phone.setValue(contact.getTelephones().getCompanyMainTelephoneNumber());
                phoneNumberDictionValue.addItem(phone);
            }

            if (contact.getTelephones() != null &&
                    !StringHelper.isNullOrEmpty(contact.getTelephones().getHome2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType phone = new PhoneNumberDictionaryEntryType();
                phone.setKey(PhoneNumberKeyType.HOME_PHONE_2);
                phone.setValue(contact.getTelephones().getHome2TelephoneNumber());
                phoneNumberDictionValue.addItem(phone);
            }

            if (contact.getTelephones() != null &&
                    !StringHelper.isNullOrEmpty(contact.getTelephones().getHomeTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phone = new PhoneNumberDictionaryEntryType();
                phone.setKey(PhoneNumberKeyType.HOME_PHONE);
                phone.setValue(contact.getTelephones().getHomeTelephoneNumber());
                phoneNumberDictionValue.addItem(phone);
            }

            if (contact.getTelephones() != null &&
                    !StringHelper.isNullOrEmpty(contact.getTelephones().getIsdnNumber())) {
                PhoneNumberDictionaryEntryType phone = new PhoneNumberDictionaryEntryType();
                phone.setKey(PhoneNumberKeyType.ISDN);
                phone.setValue(contact.getTelephones().getIsdnNumber());
                phoneNumberDictionValue.addItem(phone);
            }

            if (contact.getTelephones() != null &&
                    !StringHelper.isNullOrEmpty(contact.getTelephones().getMobileTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phone = new PhoneNumberDictionaryEntryType();
                phone.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                phone.setValue(contact.getTelephones().getMobileTelephoneNumber());
                phoneNumberDictionValue.addItem(phone);
            }

            if (contact.getTelephones() != null &&
                    !StringHelper.isNullOrEmpty(contact.getTelephones().getOtherTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phone = new PhoneNumberDictionaryEntryType();
                phone.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                phone.setValue(contact.getTelephones().getOtherTelephoneNumber());
                phoneNumberDictionValue.addItem(phone);
            }

            if (contact.getTelephones() != null &&
                    !StringHelper.isNullOrEmpty(contact.getTelephones().getPagerTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phone = new PhoneNumberDictionaryEntryType();
                phone.setKey(PhoneNumberKeyType.PAGER);
                phone.setValue(contact.getTelephones().getPagerTelephoneNumber());
                phoneNumberDictionValue.addItem(phone);
            }

            if (contact.getTelephones() != null &&
                    !StringHelper.isNullOrEmpty(contact.getTelephones().getPrimaryTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phone = new PhoneNumberDictionaryEntryType();
                phone.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                phone.setValue(contact.getTelephones().getPrimaryTelephoneNumber());
                phoneNumberDictionValue.addItem(phone);
            }

            if (contact.getTelephones() != null &&
                    !StringHelper.isNullOrEmpty(contact.getTelephones().getRadioTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phone = new PhoneNumberDictionaryEntryType();
                phone.setKey(PhoneNumberKeyType.RADIO_PHONE);
                phone.setValue(contact.getTelephones().getRadioTelephoneNumber());
                phoneNumberDictionValue.addItem(phone);
            }

            if (contact.getTelephones() != null &&
                    !StringHelper.isNullOrEmpty(contact.getTelephones().getTelexNumber())) {
                PhoneNumberDictionaryEntryType phone = new PhoneNumberDictionaryEntryType();
                phone.setKey(PhoneNumberKeyType.TELEX);
                phone.setValue(contact.getTelephones().getTelexNumber());
                phoneNumberDictionValue.addItem(phone);
            }
            // The list is copied into the item even when it is empty, unlike fromContact, which
            // leaves the dictionary unset then.
            contactItem.setPhoneNumbers(new PhoneNumberDictionaryEntryType[phoneNumberDictionValue.size()]);
            for (int i = 0; i < phoneNumberDictionValue.size(); i++) {
                contactItem.getPhoneNumbers().add(phoneNumberDictionValue.get_Item(i));
            }
        }
        // ContactMapper.mapFields runs after every explicit mapping above.
        ContactMapper.mapFields(contact, contactItem);

        return contactItem;
    }

    @Override
    MapiContact toMapiContact() {
        // For an item source, a new MapiContact is built by convertItemToMapi on each call.
        return addressType == 1 ? convertItemToMapi(contactItem) : super.toMapiContact();
    }

    @Override
    final MapiMessage toMapiMessage() {
        // An item source goes through initTable into a MapiMessage directly. Any other source is
        // first made into a MapiContact by the base class and then turned into a message.
        return addressType == 1 ? initTable() : super.toMapiContact().asMessage();
    }

    /**
     * Starts from the message that ContactMapper.createMessage builds from the item, then writes
     * addresses, phone numbers, scalar fields and extended properties onto it as MAPI properties.
     */
    private MapiMessage initTable() {
        MapiMessage message = ContactMapper.createMessage(contactItem);
        if (contactItem.getPhysicalAddresses() != null && contactItem.getPhysicalAddresses().getEntry() != null) {
            for (PhysicalAddressDictionaryEntryType address : contactItem.getPhysicalAddresses().getEntry()) {
                // Business address parts are written with MessageHelper.setBinaryProperty and
                // numeric tags, while home and other parts use KnownPropertyList descriptors. Keys
                // other than the three are ignored here, whereas convertItemToMapi throws on them.
                switch (address.getKey()) {
                    case BUSINESS:
                        MessageHelper.setBinaryProperty(975634463L, address.getCity(), message);
                        MessageHelper.setBinaryProperty(975568927L, address.getCountryOrRegion(), message);
                        MessageHelper.setBinaryProperty(975831071L, address.getPostalCode(), message);
                        MessageHelper.setBinaryProperty(975699999L, address.getState(), message);
                        MessageHelper.setBinaryProperty(975765535L, address.getStreet(), message);
                        break;
                    case HOME:
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, address.getCity());
                        message.setProperty(
                                KnownPropertyList.HOME_ADDRESS_COUNTRY,
                                address.getCountryOrRegion());
                        message.setProperty(
                                KnownPropertyList.HOME_ADDRESS_POSTAL_CODE,
                                address.getPostalCode());
                        message.setProperty(
                                KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, address.getState());
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, address.getStreet());
                        break;
                    case OTHER:
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, address.getCity());
                        message.setProperty(
                                KnownPropertyList.OTHER_ADDRESS_COUNTRY,
                                address.getCountryOrRegion());
                        message.setProperty(
                                KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE,
                                address.getPostalCode());
                        message.setProperty(
                                KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, address.getState());
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, address.getStreet());
                        break;
                }
            }
        }

        // Every phone key, fax keys included, is written as its own MAPI property. A key without a
        // case is ignored.
        if (contactItem.getPhoneNumbers() != null && contactItem.getPhoneNumbers().getEntry() != null) {
            for (PhoneNumberDictionaryEntryType phoneDic : contactItem.getPhoneNumbers().getEntry()) {
                switch (phoneDic.getKey()) {
                    case ASSISTANT_PHONE:
                        message.setProperty(
                                KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, phoneDic.getValue());
                        break;
                    case BUSINESS_FAX:
                        message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, phoneDic.getValue());
                        break;
                    case BUSINESS_PHONE:
                        message.setProperty(
                                KnownPropertyList.BUSINESS_TELEPHONE_NUMBER, phoneDic.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        message.setProperty(
                                KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, phoneDic.getValue());
                        break;
                    case CALLBACK:
                        message.setProperty(
                                KnownPropertyList.CALLBACK_TELEPHONE_NUMBER, phoneDic.getValue());
                        break;
                    case CAR_PHONE:
                        message.setProperty(
                                KnownPropertyList.CAR_TELEPHONE_NUMBER, phoneDic.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        message.setProperty(
                                KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, phoneDic.getValue());
                        break;
                    case HOME_FAX:
                        message.setProperty(KnownPropertyList.HOME_FAX_NUMBER, phoneDic.getValue());
                        break;
                    case HOME_PHONE:
                        message.setProperty(
                                KnownPropertyList.HOME_TELEPHONE_NUMBER, phoneDic.getValue());
                        break;
                    case HOME_PHONE_2:
                        message.setProperty(
                                KnownPropertyList.HOME_2_TELEPHONE_NUMBER, phoneDic.getValue());
                        break;
                    case ISDN:
                        message.setProperty(KnownPropertyList.ISDN_NUMBER, phoneDic.getValue());
                        break;
                    case MOBILE_PHONE:
                        message.setProperty(
                                KnownPropertyList.MOBILE_TELEPHONE_NUMBER, phoneDic.getValue());
                        break;
                    case OTHER_TELEPHONE:
                        message.setProperty(
                                KnownPropertyList.OTHER_TELEPHONE_NUMBER, phoneDic.getValue());
                        break;
                    case PAGER:
                        message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, phoneDic.getValue());
                        break;
                    case PRIMARY_PHONE:
                        message.setProperty(
                                KnownPropertyList.PRIMARY_TELEPHONE_NUMBER, phoneDic.getValue());
                        break;
                    case RADIO_PHONE:
                        message.setProperty(
                                KnownPropertyList.RADIO_TELEPHONE_NUMBER, phoneDic.getValue());
                        break;
                    case TELEX:
                        message.setProperty(KnownPropertyList.TELEX_NUMBER, phoneDic.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        message.setProperty(
                                KnownPropertyList.TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER,
                                phoneDic.getValue());
                        break;
                }
            }
        }

        // Each scalar field is written only when non-null, so an absent field leaves the message's
        // existing value alone instead of overwriting it with null.
        if (contactItem.getBusinessHomePage() != null) {
            message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, contactItem.getBusinessHomePage());
        }
        if (contactItem.getAssistantName() != null) {
            message.setProperty(KnownPropertyList.ASSISTANT, contactItem.getAssistantName());
        }

        // EWS dates are converted to the library DateTime before being stored.
        if (contactItem.getBirthday() != null) {
            message.setProperty(KnownPropertyList.BIRTHDAY, DateConverter.toDateTime(contactItem.getBirthday()));
        }

        if (contactItem.getCompanyName() != null) {
            message.setProperty(KnownPropertyList.COMPANY_NAME, contactItem.getCompanyName());
        }

        if (contactItem.getDepartment() != null) {
            message.setProperty(KnownPropertyList.DEPARTMENT_NAME, contactItem.getDepartment());
        }

        if (contactItem.getGeneration() != null) {
            message.setProperty(KnownPropertyList.GENERATION, contactItem.getGeneration());
        }

        if (contactItem.getGivenName() != null) {
            message.setProperty(KnownPropertyList.GIVEN_NAME, contactItem.getGivenName());
        }

        if (contactItem.getInitials() != null) {
            message.setProperty(KnownPropertyList.INITIALS, contactItem.getInitials());
        }

        if (contactItem.getJobTitle() != null) {
            message.setProperty(KnownPropertyList.TITLE, contactItem.getJobTitle());
        }

        if (contactItem.getManager() != null) {
            message.setProperty(KnownPropertyList.MANAGER_NAME, contactItem.getManager());
        }

        if (contactItem.getMiddleName() != null) {
            message.setProperty(KnownPropertyList.MIDDLE_NAME, contactItem.getMiddleName());
        }

        if (contactItem.getNickname() != null) {
            message.setProperty(KnownPropertyList.NICKNAME, contactItem.getNickname());
        }

        if (contactItem.getOfficeLocation() != null) {
            message.setProperty(KnownPropertyList.OFFICE_LOCATION, contactItem.getOfficeLocation());
        }

        // Written only when the item has a postal index. The value stored is 0 whichever index the
        // item names.
        if (contactItem.getPostalAddressIndex() != null) {
            message.setProperty(
                    KnownPropertyList.POSTAL_ADDRESS_ID, 0);
        }

        if (contactItem.getProfession() != null) {
            message.setProperty(KnownPropertyList.PROFESSION, contactItem.getProfession());
        }

        if (contactItem.getSpouseName() != null) {
            message.setProperty(KnownPropertyList.SPOUSE_NAME, contactItem.getSpouseName());
        }

        if (contactItem.getSurname() != null) {
            message.setProperty(KnownPropertyList.SURNAME, contactItem.getSurname());
        }

        if (contactItem.getWeddingAnniversary() != null) {
            message.setProperty(
                    KnownPropertyList.WEDDING_ANNIVERSARY,
                    DateConverter.toDateTime(contactItem.getWeddingAnniversary()));
        }

        if (contactItem.getDisplayName() != null) {
            message.setProperty(KnownPropertyList.DISPLAY_NAME, contactItem.getDisplayName());
        }

        // The title from the complete name becomes the display-name prefix. It is skipped when
        // either the complete name or its title is missing.
        if (contactItem.getCompleteName() != null && contactItem.getCompleteName().getTitle() != null) {
            message.setProperty(
                    KnownPropertyList.DISPLAY_NAME_PREFIX, contactItem.getCompleteName().getTitle());
        }

        if (contactItem.getExtendedProperty() != null) {
            // Extended properties are applied after all the named fields above.
            ContactMapper.applyExtendedProperties(contactItem.getExtendedProperty(), message);
        }
        return message;
    }

    /**
     * Builds a MapiContact from the item one property set at a time: names, telephones,
     * professional info, email and fax, physical addresses, events and personal info. Then come
     * the photo, the attachments, the message-level fields and the ids. An unknown file-as
     * mapping, email key, address key or attachment type throws.
     */
    private MapiContact convertItemToMapi(ContactItemType contactItem) {
        MapiContact mapiContact = new MapiContact();
        // Stays 0 when the item has no file-as mapping, and becomes the FileUnderID below.
        long fileUnder = 0;
        if (contactItem.getFileAsMapping() != null) {
            // Mappings are grouped onto fewer ids than in convertItemToContact: NONE and EMPTY
            // share one value, COMPANY, FIRST_NAME and LAST_FIRST_MIDDLE_SUFFIX share another, and
            // all name-order mappings share a third.
            switch (contactItem.getFileAsMapping()) {
                case NONE:
                case EMPTY:
                    fileUnder = 4294967295l;
                    break;
                case COMPANY:
                case FIRST_NAME:
                case LAST_FIRST_MIDDLE_SUFFIX:
                    fileUnder = 14870;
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
                    fileUnder = 4294967293l;
                    break;
                case DISPLAY_NAME:
                    fileUnder = 12289;
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }
        }

        MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
        nameInfo.setNickname(contactItem.getNickname());
        nameInfo.setGeneration(contactItem.getGeneration());
        nameInfo.setSurname(contactItem.getSurname());
        nameInfo.setMiddleName(contactItem.getMiddleName());
        nameInfo.setGivenName(contactItem.getGivenName());
        nameInfo.setInitials(contactItem.getInitials());
        nameInfo.setDisplayName(contactItem.getDisplayName());
        nameInfo.setFileUnder(contactItem.getFileAs());
        nameInfo.setFileUnderID(fileUnder);
        mapiContact.setNameInfo(nameInfo);

        // Fax keys have no case here. They are picked up by the later loop that fills fax entries
        // of the electronic-address set.
        MapiContactTelephonePropertySet tel = new MapiContactTelephonePropertySet();
        if (contactItem.getPhoneNumbers() != null) {
            for (PhoneNumberDictionaryEntryType phone : contactItem.getPhoneNumbers().getEntry()) {
                switch (phone.getKey()) {
                    case ASSISTANT_PHONE:
                        tel.setAssistantTelephoneNumber(phone.getValue());
                        break;
                    case BUSINESS_PHONE:
                        tel.setBusinessTelephoneNumber(phone.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        tel.setBusiness2TelephoneNumber(phone.getValue());
                        break;
                    case CALLBACK:
                        tel.setCallbackTelephoneNumber(phone.getValue());
                        break;
                    case CAR_PHONE:
                        tel.setCarTelephoneNumber(phone.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        tel.setCompanyMainTelephoneNumber(phone.getValue());
                        break;
                    case HOME_PHONE:
                        tel.setHomeTelephoneNumber(phone.getValue());
                        break;
                    case HOME_PHONE_2:
                        tel.setHome2TelephoneNumber(phone.getValue());
                        break;
                    case ISDN:
                        tel.setIsdnNumber(phone.getValue());
                        break;
                    case MOBILE_PHONE:
                        tel.setMobileTelephoneNumber(phone.getValue());
                        break;
                    case OTHER_TELEPHONE:
                        tel.setOtherTelephoneNumber(phone.getValue());
                        break;
                    case PAGER:
                        tel.setPagerTelephoneNumber(phone.getValue());
                        break;
                    case PRIMARY_PHONE:
                        tel.setPrimaryTelephoneNumber(phone.getValue());
                        break;
                    case RADIO_PHONE:
                        tel.setRadioTelephoneNumber(phone.getValue());
                        break;
                    case TELEX:
                        tel.setTelexNumber(phone.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        tel.setTtyTddPhoneNumber(phone.getValue());
                        break;
                }
            }
        }
        mapiContact.setTelephones(tel);

        MapiContactProfessionalPropertySet orgInfo = new MapiContactProfessionalPropertySet();
        orgInfo.setCompanyName(contactItem.getCompanyName());
        orgInfo.setDepartmentName(contactItem.getDepartment());
        orgInfo.setOfficeLocation(contactItem.getOfficeLocation());
        orgInfo.setTitle(contactItem.getJobTitle());
        orgInfo.setManagerName(contactItem.getManager());
        orgInfo.setAssistant(contactItem.getAssistantName());
        orgInfo.setProfession(contactItem.getProfession());
        mapiContact.setProfessionalInfo(orgInfo);

        MapiContactElectronicAddressPropertySet emailInfo = new MapiContactElectronicAddressPropertySet();
        if (contactItem.getEmailAddresses() != null) {
            for (EmailAddressDictionaryEntryType email : contactItem.getEmailAddresses().getEntry()) {
                MapiContactElectronicAddress address = new MapiContactElectronicAddress();
                // A value that is null or only whitespace counts as partial. That entry keeps only
                // its name and routing type on a default-constructed address.
                boolean isPartialValue = false;
                if ("".equals(StringHelper.trim((email.getValue() == null ? "" : email.getValue())))) {
                    isPartialValue = true;
                }

                if (!isPartialValue) {
                    MapiContactElectronicAddress address2 = null;
                    if (StringHelper.matchesPrefix(email.getValue(),
                            StringDecoder.decode(new byte[]{}), (short) 3))
                        address2 = new MapiContactElectronicAddress(email.getName(), (email.getRoutingType() == null
                                ? StringDecoder.decode(new byte[]{}) : email.getRoutingType()),
                                StringHelper.substring(email.getValue(), 0, 5));
                    else {
                        address2 = new MapiContactElectronicAddress(email.getName(), email.getRoutingType(),
                                email.getValue());
                    }

                    // A non-partial entry gets an address built from name, routing type and the
                    // full value as given.
                    address =
                            new MapiContactElectronicAddress(
                                    email.getName(), email.getRoutingType(), email.getValue());
                } else {
                    address.setDisplayName(email.getName());
                    address.setAddressType(email.getRoutingType());
                }

                // Only EMAIL_ADDRESS_1 to 3 fit the three MAPI slots, so any other key throws. A
                // repeated key keeps the last entry.
                switch (email.getKey()) {
                    case EMAIL_ADDRESS_1:
                        emailInfo.setEmail1(address);
                        break;
                    case EMAIL_ADDRESS_2:
                        emailInfo.setEmail2(address);
                        break;
                    case EMAIL_ADDRESS_3:
                        emailInfo.setEmail3(address);
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }

        // Second pass over the phone numbers that stores fax numbers as
        // MapiContactElectronicAddress entries. OTHER_FAX fills the primary fax slot.
        if (contactItem.getPhoneNumbers() != null) {
            for (PhoneNumberDictionaryEntryType phone : contactItem.getPhoneNumbers().getEntry()) {
                switch (phone.getKey()) {
                    case HOME_FAX:
                        emailInfo.setHomeFax(new MapiContactElectronicAddress());
                        emailInfo.getHomeFax().setFaxNumber(phone.getValue());
                        break;
                    case BUSINESS_FAX:
                        emailInfo.setBusinessFax(new MapiContactElectronicAddress());
                        emailInfo.getBusinessFax().setFaxNumber(phone.getValue());
                        break;
                    case OTHER_FAX:
                        emailInfo.setPrimaryFax(new MapiContactElectronicAddress());
                        emailInfo.getPrimaryFax().setFaxNumber(phone.getValue());
                        break;
                }
            }
        }
        mapiContact.setElectronicAddresses(emailInfo);

        MapiContactPhysicalAddressPropertySet addressInfo = new MapiContactPhysicalAddressPropertySet();
        if (contactItem.getPhysicalAddresses() != null) {
            for (PhysicalAddressDictionaryEntryType address : contactItem.getPhysicalAddresses().getEntry()) {
                switch (address.getKey()) {
                    case HOME:
                        addressInfo.setHomeAddress(convertPhysicalAddress(address));
                        break;
                    case BUSINESS:
                        addressInfo.setWorkAddress(convertPhysicalAddress(address));
                        break;
                    case OTHER:
                        addressInfo.setOtherAddress(convertPhysicalAddress(address));
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }

        // Marks the indexed address as the mailing address. This relies on the loop above having
        // set an address for the category the index names.
        if (contactItem.getPostalAddressIndex() != null) {
            switch (contactItem.getPostalAddressIndex()) {
                case BUSINESS:
                    addressInfo.getWorkAddress().setMailingAddress(true);
                    break;
                case HOME:
                    addressInfo.getHomeAddress().setMailingAddress(true);
                    break;
                case OTHER:
                    addressInfo.getOtherAddress().setMailingAddress(true);
                    break;
                default:
                    break;
            }
        }
        mapiContact.setPhysicalAddresses(addressInfo);

        MapiContactEventPropertySet events = new MapiContactEventPropertySet();
        if (contactItem.getBirthday() != null) {
            events.setBirthdayTime(DateConverter.toDateTime(contactItem.getBirthday()));
        }
        if (contactItem.getWeddingAnniversary() != null) {
            events.setWeddingAnniversaryTime(DateConverter.toDateTime(contactItem.getWeddingAnniversary()));
        }

        mapiContact.setEvents(events);

        MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
        personalInfo.setSpouseName(contactItem.getSpouseName());
        // The item's Alias becomes the MAPI account.
        personalInfo.setAccount(contactItem.getAlias());
        if (contactItem.getBody() != null) {
            personalInfo.setNotes(contactItem.getBody().getValue());
            // TEXT and HTML give body types 0 and 1. Other body types keep the notes but set no
            // body type.
            switch (contactItem.getBody().getBodyType()) {
                case TEXT:
                    personalInfo.setBodyType(0);
                    break;
                case HTML:
                    personalInfo.setBodyType(1);
                    break;
            }
        }
        // Only the first IM entry's value is kept, because MAPI stores a single IM address. An
        // absent or empty dictionary gives null.
        personalInfo.setInstantMessagingAddress(contactItem.getImAddresses() != null &&
                contactItem.getImAddresses().getEntry().size() > 0
                ? (contactItem.getImAddresses().getEntry().get(0).getValue()) : null);
        personalInfo.setBusinessHomePage(contactItem.getBusinessHomePage());
        mapiContact.setPersonalInfo(personalInfo);

        // Here the photo pass runs before the attachment pass. Each photo attachment replaces the
        // previous one, so the last one wins, and a missing id becomes an empty string.
        if (contactItem.getAttachments() != null) {
            for (AttachmentType attachedItem : contactItem.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType fileAttachment = (attachedItem instanceof FileAttachmentType)
                        ? (FileAttachmentType) attachedItem : null;

                if (fileAttachment != null && fileAttachment.isIsContactPhoto() != null &&
                        fileAttachment.isIsContactPhoto()) {
                    byte[] imageStream = fileAttachment.getContent();
                    if (imageStream == null) {
                        imageStream = new byte[]{};
                    }

                    String fileName = fileAttachment.getContentType();
                    if (fileName == null) {
                        fileName = MediaTypeNames.parseName(fileAttachment.getName());
                    }

                    mapiContact.setPhoto(new MapiContactPhoto(imageStream,
                            MapiContactPhoto.formatFromMimeType(fileName)));

                    mapiContact.getPhoto().getId().setValue((fileAttachment.getAttachmentId() != null
                            ? fileAttachment.getAttachmentId().getId() : StringHelper.EMPTY_STRING));
                }
            }
        }

        // Non-photo file and item attachments become MapiAttachments. The item's MIME content
        // becomes the bytes of an item attachment, or an empty array when it is missing.
        if (contactItem.getAttachments() != null) {
            for (AttachmentType attachedItem : contactItem.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType fileAttachment = (attachedItem instanceof FileAttachmentType)
                        ? (FileAttachmentType) attachedItem : null;
                if (fileAttachment != null) {
                    //add those attachments which are not contact thumbnails
                    if (fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto()) {
                        continue;
                    }
                    byte[] fileStream = fileAttachment.getContent();
                    if (fileStream == null) {
                        fileStream = new byte[]{};
                    }

                    // The last argument is the total number of attachments on the item, photos
                    // included, and it is the same for every attachment created in this loop.
                    mapiContact.getAttachments().addMapiAttachment(new MapiAttachment(
                            (fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId()
                                    : StringHelper.EMPTY_STRING),
                            fileAttachment.getName(), fileStream, fileAttachment.getContentType(),
                            contactItem.getAttachments().getItemAttachmentOrFileAttachment().size()));
                } else if (attachedItem instanceof ItemAttachmentType) {
                    ItemAttachmentType itemAttachment = (ItemAttachmentType) attachedItem;
                    byte[] fileBytes = new byte[]{};
                    if (itemAttachment.getItem() != null && itemAttachment.getItem().getMimeContent() != null &&
                            itemAttachment.getItem().getMimeContent().getValue() != null) {
                        fileBytes = ConvertHelper.toBytes(itemAttachment.getItem().getMimeContent()
                                                                            .getValue());
                    }

                    mapiContact.getAttachments().addMapiAttachment(new MapiAttachment(
                            (itemAttachment.getAttachmentId() != null ? itemAttachment.getAttachmentId().getId()
                                    : StringHelper.EMPTY_STRING),
                            itemAttachment.getName(), fileBytes, contactItem.getAttachments()
                                                                            .getItemAttachmentOrFileAttachment()
                                                                            .size()));
                } else {
                    throw new InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        // Sets the contact message class together with the body text and subject, which no
        // property set above carries.
        mapiContact.setsIMapiMessageItemMembers(
                MapiContact.messageClass, ((contactItem.getBody() != null) ? contactItem.getBody().getValue() : null),
                contactItem.getSubject());
        // ContactMapper.mapItemFields runs after all property sets have been assigned.
        ContactMapper.mapItemFields(contactItem, mapiContact);
        // The object URI is stored only when EwsClientBase can form an id string from the item id.
        String uri = EwsClientBase.getItemIdString(contactItem.getItemId());
        if (uri != null) {
            mapiContact.setProperty(KnownPropertyList.OBJECT_URI, uri);
        }

        // The unique id is the raw item id, or null when the item has none.
        mapiContact.setUniqueId(contactItem.getItemId() != null ? contactItem.getItemId().getId() : null);
        return mapiContact;
    }

    /**
     * Copies the five address parts one to one into a new MAPI address. The mailing flag is not
     * set here, because convertItemToMapi sets it afterwards from the postal index.
     */
    private MapiContactPhysicalAddress convertPhysicalAddress(PhysicalAddressDictionaryEntryType address) {
        MapiContactPhysicalAddress physical = new MapiContactPhysicalAddress();
        physical.setCity(address.getCity());
        physical.setCountry(address.getCountryOrRegion());
        physical.setPostalCode(address.getPostalCode());
        physical.setStateOrProvince(address.getState());
        physical.setStreet(address.getStreet());
        return physical;
    }

    @Override
    VCardPropertyList toRecord() {

        // For an item source, the vCard property list is built from a freshly converted Contact,
        // so it reflects the same mapping and the same email trimming as toContact.
        return addressType == 1 ? buildVCard(convertItemToContact(contactItem)) : super.toRecord();
    }

    @Override
    Stream toStream() {
        // For an item source, the vCard stream comes from a freshly converted Contact. Every call
        // repeats the conversion.
        return addressType == 1 ? toVCardStream(convertItemToContact(contactItem)) : super.toStream();
    }

    // Maps category and property names to the case numbers used by the switches above
    private static final CategoryMapping propertyTable = new CategoryMapping(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "Birthday", StringDecoder.decode(new byte[]{}),
            "Child", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "Home", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "Email1", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "Callback", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "Pager",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
