/*
 * Converts contact data between the EWS ContactItemType schema object and the library's Contact
 * and MapiContact models, in both directions. One of three constructors fixes the source and
 * stores a selector in the inherited index field: 1 for a ContactItemType, 0 for a Contact and 3
 * for a MapiContact. The to... methods branch on that selector, handle the ContactItemType source
 * here and pass other sources to ContactConverter. An EWS item is read through readContactItem
 * (into a Contact, which also serves vCard and stream output), readMapiContact (into a
 * MapiContact) or initKeyHashes (straight into a MapiMessage), and one is written through
 * convertContact or convertMapiContact. Several switches look up a category or property name in
 * the static propertyKeys table and branch on its position, so their case numbers depend on the
 * order of that table.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.BoxingHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.ValueConverter;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.lang.TypeCast;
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
 * This class converts ContactItemType to other contact items and back.
 * @hide
 */
class ContactItemTypeConverter extends ContactConverter {
    private int contactItemKind = 1;
    /**
     * EWS item passed to the ContactItemType constructor; it stays null for the other constructors
     * and is read only in the branches that run when index is 1.
     */
    private ContactItemType itemType;

    /**
     * Creates converter using ContactItemType as source.
     *
     * @param itemType ews contact item
     */
    public ContactItemTypeConverter(ContactItemType itemType) {
        super();

        // A null item is rejected before the message-class check, because that check would
        // otherwise dereference it.
        if (itemType == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        // Only items whose item class begins with MapiContact.contactMessageClass are accepted;
        // because this is a prefix test, longer class names that begin with that text pass as
        // well.
        if (!StringHelper.startsWith(itemType.getItemClass(), MapiContact.contactMessageClass, EncodingUtils
                .getEncodingVersion())) {
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
        }

        this.itemType = itemType;
        // Selector 1 marks an EWS source. toContact, toContactData, toStream, toMapiContact and
        // toMapiMessage test for it, but toContactItem has no case for 1 and throws.
        this.index = 1;
    }

    /**
     * Creates converter using Contact as source.
     *
     * @param contact contact item
     */
    public ContactItemTypeConverter(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        this.contact = contact;
        // Selector 0 makes toContactItem run convertContact on this Contact directly; every other
        // conversion falls through to ContactConverter.
        this.index = 0;
    }

    /**
     * Creates converter using MapiContact as source.
     *
     * @param mapiContact mapi contact item
     */
    public ContactItemTypeConverter(MapiContact mapiContact) {
        if (mapiContact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        this.mapiContact = mapiContact;
        // Selector 3 routes toContactItem to convertMapiContact, which reads the MAPI property
        // sets directly instead of first building a Contact.
        this.index = 3;
    }

    /**
     * Converts source item to Contact.
     *
     * @return contact item
     */
    @Override
    Contact toContact() {
        // Only an EWS source is read here; for selector 0, 3 or any other value the base class
        // builds the Contact.
        if (this.index == 1) {
            return readContactItem(this.itemType);
        }

        return super.toContact();
    }

    /**
     * Builds a new Contact from an EWS contact item in this order: e-mail, postal addresses and
     * the mailing flag, phones, URLs and dates, IM addresses, attachments and then the photo,
     * associated persons, names and notes, the FileAs mapping, the id, and finally extended
     * properties. Order matters where a later step reads an earlier result: the mailing flag and
     * the extended address fields look up addresses added earlier, and an Account extended
     * property overwrites the alias copied before it. Each call builds a fresh Contact, so
     * toContact, toContactData and toStream each re-read the item.
     */
    private Contact readContactItem(ContactItemType contactItem) {
        Contact contact = new Contact();

        if (contactItem.getEmailAddresses() != null) {
            for (EmailAddressDictionaryEntryType emailItem : contactItem.getEmailAddresses().getEntry()) {
                // Entries with a null or empty value are dropped entirely, so no EmailAddress is
                // created for them even when a name or routing type is present.
                if (StringHelper.isNullOrEmpty(emailItem.getValue())) {
                    continue;
                }

                // Strips a five-character prefix, and writes the result back onto the source
                // dictionary entry rather than onto a copy. The EWS item itself therefore changes,
                // and a later read of the same item sees the shortened value.
                if (StringHelper.startsWith(emailItem.getValue(), EncodedStrings.decode(new byte[]{}), (short)3)) {
                    emailItem.setValue(StringHelper.remove(emailItem.getValue(), 0, 5));
                }

                // A second test, which can also fire after the first strip, drops four characters
                // when the value starts with either of two further prefixes; the result is again
                // written back to the source entry.
                if ((StringHelper.startsWith(emailItem.getValue(), EncodedStrings.decode(new byte[]{}),
                        (short)3)) ||
                        (StringHelper.startsWith(emailItem.getValue(), EncodedStrings.decode(new byte[]{}),
                                (short)3))) {
                    emailItem.setValue(StringHelper.remove(emailItem.getValue(), 0, 4));
                }

                // Every address read here is marked preferred. Only the key decides its category,
                // and any key beyond the three numbered slots becomes Custom.
                EmailAddress emailAddress = new EmailAddress(emailItem.getValue(), emailItem.getName());
                emailAddress.setRoutingType(emailItem.getRoutingType());
                emailAddress.setPrefered(true);

                switch (emailItem.getKey()) {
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
            // Each entry becomes a preferred PostalAddress. BUSINESS maps to the Work category and
            // OTHER to Custom, while any other key aborts the whole read with
            // ArgumentOutOfRangeException.
            for (PhysicalAddressDictionaryEntryType postalItem : contactItem.getPhysicalAddresses().getEntry()) {
                PostalAddress postalAddress = new PostalAddress();
                postalAddress.setCity(postalItem.getCity());
                postalAddress.setCountry(postalItem.getCountryOrRegion());
                postalAddress.setPostalCode(postalItem.getPostalCode());
                postalAddress.setStateOrProvince(postalItem.getState());
                postalAddress.setStreet(postalItem.getStreet());
                postalAddress.setPrefered(true);

                switch (postalItem.getKey()) {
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
                        throw new ArgumentOutOfRangeException();
                }

                contact.getPhysicalAddresses().add(postalAddress);
            }
        }

        // The mailing flag is applied only after all addresses exist, because the address is found
        // through the collection's work, home or other getter rather than by position. When that
        // getter returns null, no address is flagged.
        PostalAddress mailingAddress = null;

        if (contactItem.getPostalAddressIndex() != null) {
            switch (contactItem.getPostalAddressIndex()) {
                case BUSINESS:
                    mailingAddress = contact.getPhysicalAddresses().getWorkAddress();
                    break;
                case HOME:
                    mailingAddress = contact.getPhysicalAddresses().getHomeAddress();
                    break;
                case OTHER:
                    mailingAddress = contact.getPhysicalAddresses().getOtherAddress();
                    break;
                default:
                    mailingAddress = null;
                    break;
            }
        }

        if (mailingAddress != null) {
            mailingAddress.setMailingAddress(true);
        }

        if (contactItem.getPhoneNumbers() != null) {
            // Every number starts as preferred. The two secondary keys, BUSINESS_PHONE_2 and
            // HOME_PHONE_2, reuse the Work and Home categories but clear the preferred flag, and
            // convertContact reads that flag to choose the secondary key again. A key not listed
            // leaves the category unset, but the number is still added.
            for (PhoneNumberDictionaryEntryType phoneItem : contactItem.getPhoneNumbers().getEntry()) {
                PhoneNumber phoneNumber = new PhoneNumber();
                phoneNumber.setNumber(phoneItem.getValue());
                phoneNumber.setPrefered(true);

                switch (phoneItem.getKey()) {
                    case ASSISTANT_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getAssistant());
                        break;
                    case BUSINESS_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getWork());
                        break;
                    case BUSINESS_PHONE_2:
                        phoneNumber.setCategory(PhoneNumberCategory.getWork());
                        phoneNumber.setPrefered(false);
                        break;
                    case CALLBACK:
                        phoneNumber.setCategory(PhoneNumberCategory.getCallback());
                        break;
                    case CAR_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getCar());
                        break;
                    case COMPANY_MAIN_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getCompany());
                        break;
                    case HOME_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getHome());
                        break;
                    case HOME_PHONE_2:
                        phoneNumber.setCategory(PhoneNumberCategory.getHome());
                        phoneNumber.setPrefered(false);
                        break;
                    case ISDN:
                        phoneNumber.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    case MOBILE_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    case OTHER_TELEPHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getCustom());
                        break;
                    case PAGER:
                        phoneNumber.setCategory(PhoneNumberCategory.getPager());
                        break;
                    case PRIMARY_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getPrimary());
                        break;
                    case RADIO_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getRadio());
                        break;
                    case TELEX:
                        phoneNumber.setCategory(PhoneNumberCategory.getTelex());
                        break;
                    case TTY_TDD_PHONE:
                        phoneNumber.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;
                    case BUSINESS_FAX:
                        phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
                        break;
                    case HOME_FAX:
                        phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
                        break;
                    case OTHER_FAX:
                        phoneNumber.setCategory(PhoneNumberCategory.getFax());
                        break;
                }

                contact.getPhoneNumbers().add(phoneNumber);
            }
        }

        // The business home page is copied even when it is null; birthday and anniversary are set
        // only when the item has them.
        contact.getUrls().setBusinessHomePage(contactItem.getBusinessHomePage());

        if (contactItem.getBirthday() != null) {
            contact.getEvents().setBirthdayDate(DateTimeConverter.toDateTime(contactItem.getBirthday()));
        }

        if (contactItem.getWeddingAnniversary() != null) {
            contact.getEvents().setWeddingAnniversaryDate(DateTimeConverter.toDateTime(contactItem.getWeddingAnniversary()));
        }

        if (contactItem.getImAddresses() != null) {
            // Each IM entry keeps its value as the address. A key other than the three numbered
            // ones still adds an address, but with no category set.
            for (ImAddressDictionaryEntryType imAddressItem : contactItem.getImAddresses().getEntry()) {
                InstantMessengerAddress imAddress = new InstantMessengerAddress();
                imAddress.setAddress(imAddressItem.getValue());
                imAddress.setPrefered(true);

                switch (imAddressItem.getKey()) {
                    case IM_ADDRESS_1:
                        imAddress.setCategory(InstantMessengerCategory.getImAddress1());
                        break;
                    case IM_ADDRESS_2:
                        imAddress.setCategory(InstantMessengerCategory.getImAddress2());
                        break;
                    case IM_ADDRESS_3:
                        imAddress.setCategory(InstantMessengerCategory.getImAddress3());
                        break;
                }

                contact.getInstantMessengers().add(imAddress);
            }
        }

        // This is the first of two passes over the attachments: every attachment that is not a
        // contact photo becomes a Contact attachment. An attachment that is neither a file
        // attachment nor an item attachment throws, so in that case the photo pass below never
        // runs.
        if (contactItem.getAttachments() != null) {
            for (AttachmentType baseAttachment : contactItem.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType fileAttachment = TypeCast.tryCast(baseAttachment, FileAttachmentType.class);

                if (fileAttachment != null) {
                    // IsContactPhoto is a nullable Boolean; a null flag counts as not a photo, so
                    // that attachment is kept as an ordinary one.
                    if (fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto()) {
                        continue;
                    }

                    byte[] content = fileAttachment.getContent();

                    // A file attachment without inline content still produces an attachment,
                    // backed by an empty stream.
                    if (content == null) {
                        content = new byte[0];
                    }

                    Attachment attachment = new Attachment(new MemoryStream(content), fileAttachment.getName(),
                            fileAttachment.getContentType());

                    // The EWS attachment id is copied onto the attachment's data when present;
                    // without one, that data keeps what the Attachment constructor gave it.
                    if (fileAttachment.getAttachmentId() != null) {
                        attachment.getData2().setAttachmentId(fileAttachment.getAttachmentId().getId());
                    }

                    contact.getAttachments().addItem(attachment);
                } else if (baseAttachment instanceof ItemAttachmentType) {
                    ItemAttachmentType itemAttachment = (ItemAttachmentType) baseAttachment;

                    byte[] content = new byte[0];

                    // An item attachment carries its embedded item as Base64 MIME text, which is
                    // decoded into bytes. If the item, its MIME content or the value is missing,
                    // the attachment gets an empty body.
                    if (itemAttachment.getItem() != null &&
                            itemAttachment.getItem().getMimeContent() != null &&
                            itemAttachment.getItem().getMimeContent().getValue() != null) {
                        content = ValueConverter.fromBase64(itemAttachment.getItem().getMimeContent().getValue());
                    }

                    Attachment attachment = new Attachment(new MemoryStream(content), itemAttachment.getName(),
                            itemAttachment.getContentType());

                    if (itemAttachment.getAttachmentId() != null) {
                        attachment.getData2().setAttachmentId(itemAttachment.getAttachmentId().getId());
                    }

                    contact.getAttachments().addItem(attachment);
                } else {
                    throw new InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        // This is the second pass: only file attachments flagged as a contact photo are used. Each
        // one replaces the previous photo, so with two photos the later one in the list wins.
        if (contactItem.getAttachments() != null) {
            for (AttachmentType baseAttachment : contactItem.getAttachments()
                    .getItemAttachmentOrFileAttachment()) {
                FileAttachmentType fileAttachment = TypeCast.tryCast(baseAttachment, FileAttachmentType.class);
                if (fileAttachment != null) {
                    if (fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto()) {
                        byte[] content = fileAttachment.getContent();

                        if (content == null) {
                            content = new byte[0];
                        }

                        String contentType = fileAttachment.getContentType();

                        // When EWS gives no content type, one is derived from the file name, and
                        // its MIME subtype then selects the photo format.
                        if (contentType == null) {
                            contentType = MediaTypeNames.parseName(fileAttachment.getName());
                        }

                        contact.setPhoto(new ContactPhoto(content,
                                MapiContactPhoto.formatFromMimeSubtype(contentType)));
                        // The photo's EWS id falls back to an empty string, not null, when the
                        // attachment has no id.
                        contact.getPhoto().getId().setEwsId(
                                fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId()
                                        : StringHelper.EMPTY);
                    }
                }
            }
        }

        // Spouse, assistant and manager are copied directly, whether null or not. Each child name
        // then becomes its own AssociatedPerson with the Child category.
        contact.getAssociatedPersons().setSpouse(contactItem.getSpouseName());
        contact.getAssociatedPersons().setAssistant(contactItem.getAssistantName());
        contact.getAssociatedPersons().setManager(contactItem.getManager());

        if (contactItem.getChildren() != null) {
            for (String childName : contactItem.getChildren().getString()) {
                AssociatedPerson child = new AssociatedPerson();
                child.setCategory(AssociatedPersonCategory.getChild());
                child.setName(childName);
                contact.getAssociatedPersons().add(child);
            }
        }

        contact.setGivenName(contactItem.getGivenName());
        contact.setMiddleName(contactItem.getMiddleName());
        contact.setSurname(contactItem.getSurname());
        contact.setInitials(contactItem.getInitials());
        contact.setSuffix(contactItem.getGeneration());

        // Notes come from the body value. TEXT gives format 0 and HTML gives 1, and any other body
        // type leaves the format as the new Contact had it.
        if (contactItem.getBody() != null) {
            contact.setNotes(contactItem.getBody().getValue());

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
        // The alias becomes the account here, but an Account extended property handled at the end
        // of this method replaces it.
        contact.setAccount(contactItem.getAlias());
        contact.setJobTitle(contactItem.getJobTitle());
        contact.setDisplayName(contactItem.getDisplayName());
        contact.setDepartmentName(contactItem.getDepartment());

        // EWS FileAsMapping names become the numeric codes the Contact stores, and convertContact
        // maps the same numbers back. A null mapping leaves the Contact's default, and an enum
        // value outside this list throws.
        if (contactItem.getFileAsMapping() != null) {
            switch (contactItem.getFileAsMapping()) {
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
                case EMPTY:
                    contact.setFileAsMapping(0L);
                    break;
                case FIRST_NAME:
                    contact.setFileAsMapping(14854L);
                    break;
                case LAST_NAME:
                    contact.setFileAsMapping(14865L);
                    break;
                case LAST_FIRST_MIDDLE_SUFFIX:
                    contact.setFileAsMapping(32824L);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException();
            }
        }

        // The EWS id becomes null rather than empty when the item has no ItemId, unlike the photo
        // id above.
        contact.getId().setEwsId(contactItem.getItemId() != null ? contactItem.getItemId().getId() : null);
        contact.setOfficeLocation(contactItem.getOfficeLocation());

        // Extended properties are read last, so the address overrides below can find the postal
        // addresses created earlier in this method.
        if (contactItem.getExtendedProperty() != null) {
            for (ExtendedPropertyType extendedProperty : contactItem.getExtendedProperty()) {
                // Each property's extended field URI becomes a descriptor, and the raw value is
                // read through that descriptor. The descriptor's canonical name is then looked up
                // in propertyKeys, and that position picks the target field.
                PropertyDescriptor tag = EwsClient.toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                Object propertyValue = EwsClient.readPropertyValue(tag, extendedProperty.getItem(), null);

                // Positions 0-2, 3-5 and 6-8 fill the country code, address text and post-office
                // box of the home, work and other address, but only when that address exists. For
                // example, a home country code on a contact with no home address is dropped; it is
                // not kept as a custom property.
                switch (propertyKeys.indexOf(tag.getCanonicalName())) {
                    case 0:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress().setCountryCode(TypeCast.tryCast(propertyValue, String.class));
                        }

                        break;
                    case 1:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress().setAddress(TypeCast.tryCast(propertyValue, String.class));
                        }

                        break;
                    case 2:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress().setPostOfficeBox(TypeCast.tryCast(propertyValue, String.class));
                        }

                        break;
                    case 3:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress().setCountryCode(TypeCast.tryCast(propertyValue, String.class));
                        }

                        break;
                    case 4:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress().setAddress(TypeCast.tryCast(propertyValue, String.class));
                        }

                        break;
                    case 5:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress().setPostOfficeBox(TypeCast.tryCast(propertyValue, String.class));
                        }

                        break;
                    case 6:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress().setCountryCode(TypeCast.tryCast(propertyValue, String.class));
                        }

                        break;
                    case 7:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress().setAddress(TypeCast.tryCast(propertyValue, String.class));
                        }

                        break;
                    case 8:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress().setPostOfficeBox(TypeCast.tryCast(propertyValue, String.class));
                        }

                        break;

                    // Positions 9 to 17 set single contact fields. Gender goes through
                    // ValueConverter.toInt32 because it is numeric; the others are cast to String.
                    case 9:
                        contact.setAccount(TypeCast.tryCast(propertyValue, String.class));
                        break;

                    case 10:
                        contact.setPrefix(TypeCast.tryCast(propertyValue, String.class));
                        break;

                    case 11:
                        contact.setGender(ValueConverter.toInt32(propertyValue));
                        break;

                    case 12:
                        contact.setLanguage(TypeCast.tryCast(propertyValue, String.class));
                        break;

                    case 13:
                        contact.getUrls().setFtp(TypeCast.tryCast(propertyValue, String.class));
                        break;

                    case 14:
                        contact.getUrls().setHomePage(TypeCast.tryCast(propertyValue, String.class));
                        break;

                    case 15:
                        contact.setOrganizationalIdNumber(TypeCast.tryCast(propertyValue, String.class));
                        break;

                    case 16:
                        contact.setComputerNetworkName(TypeCast.tryCast(propertyValue, String.class));
                        break;

                    case 17:
                        contact.setFreeBusyLocation(TypeCast.tryCast(propertyValue, String.class));
                        break;

                    // Any name not at positions 0-17 is kept among the custom properties under its
                    // descriptor, and convertContact writes it back as an extended property.
                    default:
                        contact.getCustomProperties().addItem(tag, propertyValue);
                        break;
                }
            }
        }

        return contact;
    }

    /**
     * Converts source item to ContactItemType.
     *
     * @return ews contact item
     */
    public final ContactItemType toContactItem() {
        // Chooses a writer by selector: 0 and the helper-built sources go through convertContact,
        // and 3 goes through convertMapiContact. Selector 1, an EWS source, has no case and throws
        // AsposeArgumentOutOfRangeException with the selector value as its argument.
        switch (this.index) {
            case 0:
                return convertContact(contact);
            case 2:
                // Cases 2, 4, 5 and 6 first turn their stored source into a Contact with the
                // matching helper and then share convertContact, so they yield the same fields as
                // a Contact source.
                return convertContact(contactFromKind2(kind2Source));
            case 3:
                return convertMapiContact(mapiContact);
            case 4:
                return convertContact(contactFromKind4(kind4Source));
            case 5:
                return convertContact(contactFromKind5(kind5Source));
            case 6:
                return convertContact(contactFromKind6(kind6Source));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        Integer.valueOf(this.index));
        }
    }

    /**
     * Builds a new EWS item from a Contact. Names and organisation fields are copied directly.
     * Dates, persons, IM, addresses, e-mail and phones are mapped by looking up each category
     * value in propertyKeys, and their dictionaries are attached only when they hold at least one
     * entry. A fixed set of known MAPI fields, plus every custom property keyed by a descriptor,
     * is then sent as extended properties.
     */
    private ContactItemType convertContact(Contact contact) {
        ContactItemType contactItem = new ContactItemType();
        // Subject and DisplayName both take the contact's display name.
        contactItem.setSubject(contact.getDisplayName());
        contactItem.setDisplayName(contact.getDisplayName());
        contactItem.setGivenName(contact.getGivenName());
        contactItem.setInitials(contact.getInitials());
        contactItem.setMiddleName(contact.getMiddleName());
        contactItem.setNickname(contact.getNickname());
        contactItem.setSurname(contact.getSurname());
        contactItem.setGeneration(contact.getSuffix());

        // FileAs is written only when it is non-blank and the mapping is not 0, so a contact whose
        // mapping is 0 sends no FileAs even when the text is set.
        if (contact.getFileAs() != null && contact.getFileAs().trim().length() > 0
                && contact.getFileAsMapping() != 0L) {
            contactItem.setFileAs(contact.getFileAs());
        }

        // The long code is narrowed to int before matching. 4294967295L therefore becomes -1 and
        // falls to default, giving NONE, which matches what readContactItem stores for NONE. The
        // codes stored for FIRST_NAME, LAST_NAME and LAST_FIRST_MIDDLE_SUFFIX have no case here
        // and also become NONE.
        switch ((int) contact.getFileAsMapping()) {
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

        // A body is created only for non-empty notes, and a notes format other than 0 or 1 leaves
        // the body type unset.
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
                default:
                    break;
            }
        }

        contactItem.setCompanyName(contact.getCompanyName());
        contactItem.setDepartment(contact.getDepartmentName());
        contactItem.setOfficeLocation(contact.getOfficeLocation());
        contactItem.setProfession(contact.getProfession());
        contactItem.setJobTitle(contact.getJobTitle());
        contactItem.setBusinessHomePage(contact.getUrls().getBusinessHomePage());

        // Event categories are matched by position in propertyKeys: position 18 holds the birthday
        // name and 19 the anniversary. A date equal to DateTime.MinValue counts as unset and is
        // skipped.
        for (CustomerEvent event : contact.getEvents()) {
            switch (propertyKeys.indexOf(event.getCategory().getValue())) {
                case 18:
                    if (DateTime.op_Inequality(event.getDateTime(), DateTime.MinValue)) {
                        contactItem.setBirthday(DateTimeConverter.fromDateTime(event.getDateTime()));
                    }
                    break;
                case 19:
                    if (DateTime.op_Inequality(event.getDateTime(), DateTime.MinValue)) {
                        contactItem.setWeddingAnniversary(DateTimeConverter.fromDateTime(event.getDateTime()));
                    }
                    break;
                default:
                    break;
            }
        }

        List children = new List<>();

        // Position 20 collects child names, and positions 21, 22 and 23 set spouse, assistant and
        // manager. A later person of one of those three categories overwrites an earlier one, and
        // all other categories are ignored.
        for (AssociatedPerson person : contact.getAssociatedPersons()) {
            switch (propertyKeys.indexOf(person.getCategory().getValue())) {
                case 20:
                    children.addItem(person.getName());
                    break;
                case 21:
                    contactItem.setSpouseName(person.getName());
                    break;
                case 22:
                    contactItem.setAssistantName(person.getName());
                    break;
                case 23:
                    contactItem.setManager(person.getName());
                    break;
                default:
                    break;
            }
        }

        // Children are attached only when at least one was found, so an item with no children
        // carries no empty array.
        if (children.size() > 0) {
            contactItem.setChildren(new ArrayOfStringsType());
            contactItem.getChildren().getString().addAll(children);
        }

        // Only the three numbered IM categories are looked up, and each non-empty one becomes an
        // entry with the matching numbered key. IM addresses in any other category are not sent.
        List imEntries = new List<>();

        String imAddress1 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress1());

        if (!StringHelper.isNullOrEmpty(imAddress1)) {
            ImAddressDictionaryEntryType imEntry = new ImAddressDictionaryEntryType();
            imEntry.setKey(ImAddressKeyType.IM_ADDRESS_1);
            imEntry.setValue(imAddress1);
            imEntries.addItem(imEntry);
        }

        String imAddress2 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress2());

        if (!StringHelper.isNullOrEmpty(imAddress2)) {
            ImAddressDictionaryEntryType imEntry = new ImAddressDictionaryEntryType();
            imEntry.setKey(ImAddressKeyType.IM_ADDRESS_2);
            imEntry.setValue(imAddress2);
            imEntries.addItem(imEntry);
        }

        String imAddress3 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress3());

        if (!StringHelper.isNullOrEmpty(imAddress3)) {
            ImAddressDictionaryEntryType imEntry = new ImAddressDictionaryEntryType();
            imEntry.setKey(ImAddressKeyType.IM_ADDRESS_3);
            imEntry.setValue(imAddress3);
            imEntries.addItem(imEntry);
        }

        if (imEntries.size() > 0) {
            contactItem.setImAddresses(new ImAddressDictionaryType());
            contactItem.getImAddresses().getEntry().addAll(imEntries);
        }

        List addressEntries = new List<>();

        // Only home, work and other addresses (positions 24, 25 and 26) are sent; the continue
        // skips any other category before an entry is filled. The chosen index is kept so that a
        // mailing address can be named through PostalAddressIndex.
        for (PostalAddress address : contact.getPhysicalAddresses()) {
            PhysicalAddressDictionaryEntryType addressEntry = new PhysicalAddressDictionaryEntryType();
            PhysicalAddressIndexType addressIndex = PhysicalAddressIndexType.NONE;

            switch (propertyKeys.indexOf(address.getCategory().getValue())) {
                case 24:
                    addressIndex = PhysicalAddressIndexType.HOME;
                    addressEntry.setKey(PhysicalAddressKeyType.HOME);
                    break;
                case 25:
                    addressIndex = PhysicalAddressIndexType.BUSINESS;
                    addressEntry.setKey(PhysicalAddressKeyType.BUSINESS);
                    break;
                case 26:
                    addressIndex = PhysicalAddressIndexType.OTHER;
                    addressEntry.setKey(PhysicalAddressKeyType.OTHER);
                    break;
                default:
                    continue;
            }

            addressEntry.setStreet(address.getStreet());
            addressEntry.setCity(address.getCity());
            addressEntry.setCountryOrRegion(address.getCountry());
            addressEntry.setPostalCode(address.getPostalCode());
            addressEntry.setState(address.getStateOrProvince());
            addressEntries.addItem(addressEntry);

            // Each flagged mailing address overwrites the index, so when two are flagged, the
            // later one in the collection is named.
            if (address.isMailingAddress()) {
                contactItem.setPostalAddressIndex(addressIndex);
            }
        }

        if (addressEntries.size() > 0) {
            contactItem.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            contactItem.getPhysicalAddresses().getEntry().addAll(addressEntries);
        }

        List emailEntries = new List<>();

        // Null addresses and addresses without a category are skipped. Of the rest, only positions
        // 27-29 become EMAIL_ADDRESS_1 to 3, and the continue skips any other category. Only the
        // address is sent, not the display name or routing type.
        for (int i = 0; i < contact.getEmailAddresses().size(); i++) {
            EmailAddress address = contact.getEmailAddresses().get_Item(i);

            if (address != null && address.getCategory() != null) {
                EmailAddressDictionaryEntryType emailEntry = new EmailAddressDictionaryEntryType();

                switch (propertyKeys.indexOf(address.getCategory().getValue())) {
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
                        continue;
                }

                emailEntry.setValue(address.getAddress());
                emailEntries.addItem(emailEntry);
            }
        }

        if (emailEntries.size() > 0) {
            contactItem.setEmailAddresses(new EmailAddressDictionaryType());
            contactItem.getEmailAddresses().getEntry().addAll(emailEntries);
        }

        List phoneEntries = new List<>();

        // Phones reuse propertyKeys positions: 22, which the assistant person category also uses;
        // 24-26, shared with the home, work and other address categories; and 30-42 for the
        // remaining kinds of number.
        for (PhoneNumber number : contact.getPhoneNumbers()) {
            PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
            PhoneNumberCategory category = number.getCategory();

            // A number without a category is treated as Custom before the lookup, so the lookup
            // never dereferences a null category.
            if (category == null) {
                category = PhoneNumberCategory.getCustom();
            }

            switch (propertyKeys.indexOf(category.getValue())) {
                case 22:
                    phoneEntry.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                    break;
                case 24:
                    // The preferred flag chooses between the primary and secondary key, reversing
                    // readContactItem. For example, a Work number with preferred false becomes
                    // BUSINESS_PHONE_2.
                    phoneEntry.setKey(number.getPrefered() ? PhoneNumberKeyType.HOME_PHONE
                            : PhoneNumberKeyType.HOME_PHONE_2);
                    break;
                case 25:
                    phoneEntry.setKey(number.getPrefered() ? PhoneNumberKeyType.BUSINESS_PHONE
                            : PhoneNumberKeyType.BUSINESS_PHONE_2);
                    break;
                case 26:
                    phoneEntry.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                    break;
                case 30:
                    phoneEntry.setKey(PhoneNumberKeyType.CALLBACK);
                    break;
                case 31:
                    phoneEntry.setKey(PhoneNumberKeyType.CAR_PHONE);
                    break;
                case 32:
                    phoneEntry.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                    break;
                case 33:
                    phoneEntry.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                    break;
                case 34:
                    phoneEntry.setKey(PhoneNumberKeyType.OTHER_FAX);
                    break;
                case 35:
                    phoneEntry.setKey(PhoneNumberKeyType.HOME_FAX);
                    break;
                case 36:
                    phoneEntry.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                    break;
                case 37:
                    phoneEntry.setKey(PhoneNumberKeyType.ISDN);
                    break;
                case 38:
                    phoneEntry.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                    break;
                case 39:
                    phoneEntry.setKey(PhoneNumberKeyType.PAGER);
                    break;
                case 40:
                    phoneEntry.setKey(PhoneNumberKeyType.RADIO_PHONE);
                    break;
                case 41:
                    phoneEntry.setKey(PhoneNumberKeyType.TELEX);
                    break;
                case 42:
                    phoneEntry.setKey(PhoneNumberKeyType.TTY_TDD_PHONE);
                    break;
                // An unmatched category leaves the key unset, but the entry is still added below
                // with its number.
                default:
                    break;
            }

            phoneEntry.setValue(number.getNumber());
            phoneEntries.addItem(phoneEntry);
        }

        if (phoneEntries.size() > 0) {
            contactItem.setPhoneNumbers(new PhoneNumberDictionaryType());
            contactItem.getPhoneNumbers().getEntry().addAll(phoneEntries);
        }

        // Extended properties are gathered in a dictionary keyed by descriptor: first every custom
        // property whose key is a PropertyDescriptor, then the known fields below.
        List extendedProperties = new List<>();
        Dictionary properties = new Dictionary<>();

        for (Object key : contact.getCustomProperties().getKeys()) {
            // Keys of any other type cannot be turned into extended properties and are skipped.
            PropertyDescriptor descriptor = TypeCast.tryCast(key, PropertyDescriptor.class);

            if (descriptor != null) {
                properties.addItem(descriptor, contact.getCustomProperties().get_Item(descriptor));
            }
        }

        // Known string fields are sent even when unset, with null replaced by an empty string.
        // Every item produced here therefore carries account, prefix, gender, language, FTP site,
        // home page, organisational id, network name and free/busy location.
        String account = contact.getAccount();

        if (account == null) {
            account = "";
        }

        properties.addItem(KnownPropertyList.ACCOUNT, account);

        String prefix = contact.getPrefix();

        if (prefix == null) {
            prefix = "";
        }

        properties.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX, prefix);

        // Each of the three address groups is added only when the contact has that address; it
        // then always sends country code, address text and post-office box, using an empty string
        // for null. These mirror positions 0-8 read by readContactItem.
        PostalAddress homeAddress = contact.getPhysicalAddresses().getHomeAddress();

        if (homeAddress != null) {
            String countryCode = homeAddress.getCountryCode();

            if (countryCode == null) {
                countryCode = "";
            }

            properties.addItem(KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE, countryCode);

            String address = homeAddress.getAddress();

            if (address == null) {
                address = "";
            }

            properties.addItem(KnownPropertyList.HOME_ADDRESS, address);

            String postOfficeBox = homeAddress.getPostOfficeBox();

            if (postOfficeBox == null) {
                postOfficeBox = "";
            }

            properties.addItem(KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX, postOfficeBox);
        }

        PostalAddress workAddress = contact.getPhysicalAddresses().getWorkAddress();

        if (workAddress != null) {
            String countryCode = workAddress.getCountryCode();

            if (countryCode == null) {
                countryCode = "";
            }

            properties.addItem(KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE, countryCode);

            String address = workAddress.getAddress();

            if (address == null) {
                address = "";
            }

            properties.addItem(KnownPropertyList.WORK_ADDRESS, address);

            String postOfficeBox = workAddress.getPostOfficeBox();

            if (postOfficeBox == null) {
                postOfficeBox = "";
            }

            properties.addItem(KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX, postOfficeBox);
        }

        PostalAddress otherAddress = contact.getPhysicalAddresses().getOtherAddress();

        if (otherAddress != null) {
            String countryCode = otherAddress.getCountryCode();

            if (countryCode == null) {
                countryCode = "";
            }

            properties.addItem(KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE, countryCode);

            String address = otherAddress.getAddress();

            if (address == null) {
                address = "";
            }

            properties.addItem(KnownPropertyList.OTHER_ADDRESS, address);

            String postOfficeBox = otherAddress.getPostOfficeBox();

            if (postOfficeBox == null) {
                postOfficeBox = "";
            }

            properties.addItem(KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX, postOfficeBox);
        }

        // Gender is numeric, so it is boxed rather than defaulted to an empty string.
        properties.addItem(KnownPropertyList.GENDER, BoxingHelper.box(contact.getGender()));

        String language = contact.getLanguage();

        if (language == null) {
            language = "";
        }

        properties.addItem(KnownPropertyList.LANGUAGE, language);

        String ftp = contact.getUrls().getFtp();

        if (ftp == null) {
            ftp = "";
        }

        properties.addItem(KnownPropertyList.FTP_SITE, ftp);

        String homePage = contact.getUrls().getHomePage();

        if (homePage == null) {
            homePage = "";
        }

        properties.addItem(KnownPropertyList.PERSONAL_HOME_PAGE, homePage);

        String organizationalIdNumber = contact.getOrganizationalIdNumber();

        if (organizationalIdNumber == null) {
            organizationalIdNumber = "";
        }

        properties.addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, organizationalIdNumber);

        String computerNetworkName = contact.getComputerNetworkName();

        if (computerNetworkName == null) {
            computerNetworkName = "";
        }

        properties.addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, computerNetworkName);

        String freeBusyLocation = contact.getFreeBusyLocation();

        if (freeBusyLocation == null) {
            freeBusyLocation = "";
        }

        properties.addItem(KnownPropertyList.FREE_BUSY_LOCATION, freeBusyLocation);

        // Each descriptor and its value become one EWS extended property, appended to the item in
        // the dictionary's key order.
        for (PropertyDescriptor descriptor : (Dictionary.KeyCollection<PropertyDescriptor, ?>) properties.getKeys()) {
            extendedProperties.addItem(EwsClient.toExtendedProperty(descriptor, properties.get_Item(descriptor)));
        }

        if (extendedProperties.size() > 0) {
            for (ExtendedPropertyType extendedProperty : (List<ExtendedPropertyType>) extendedProperties) {
                contactItem.getExtendedProperty().add(extendedProperty);
            }
        }

        return contactItem;
    }

    /**
     * Builds an EWS item from a MapiContact's property sets, copying each set only when it is
     * non-null, then passes the filled item to ContactMapper.copyToContactItem as the last step.
     * Unlike convertContact, it attaches the address and e-mail dictionaries whenever their
     * property set exists, even if no entry was added.
     */
    private ContactItemType convertMapiContact(MapiContact contact) {
        ContactItemType contactItem = new ContactItemType();
        // Subject comes from the contact's own subject, not from the display name as in
        // convertContact.
        contactItem.setSubject(contact.getSubject());

        if (contact.getNameInfo() != null) {
            contactItem.setDisplayName(contact.getNameInfo().getDisplayName());
            contactItem.setGeneration(contact.getNameInfo().getGeneration());
            contactItem.setGivenName(contact.getNameInfo().getGivenName());
            contactItem.setInitials(contact.getNameInfo().getInitials());
            contactItem.setMiddleName(contact.getNameInfo().getMiddleName());
            contactItem.setNickname(contact.getNameInfo().getNickname());
            contactItem.setSurname(contact.getNameInfo().getSurname());
            // FileAs takes FileUnder; this method sets no FileAsMapping.
            contactItem.setFileAs(contact.getNameInfo().getFileUnder());
        }

        if (contact.getPersonalInfo() != null) {
            contactItem.setBusinessHomePage(contact.getPersonalInfo().getBusinessHomePage());

            // The single personal IM address always becomes IM_ADDRESS_1, and notes are always
            // sent with the TEXT body type.
            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getInstantMessagingAddress())) {
                contactItem.setImAddresses(new ImAddressDictionaryType());
                ImAddressDictionaryEntryType imEntry = new ImAddressDictionaryEntryType();
                imEntry.setKey(ImAddressKeyType.IM_ADDRESS_1);
                imEntry.setValue(contact.getPersonalInfo().getInstantMessagingAddress());
                contactItem.getImAddresses().getEntry().add(imEntry);
            }

            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getNotes())) {
                contactItem.setBody(new BodyType());
                contactItem.getBody().setBodyType(BodyTypeType.TEXT);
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

        if (contact.getEvents() != null) {
            // A date equal to DateTime.MinValue counts as unset. Clone passes a copy of the
            // DateTime to the converter.
            if (DateTime.op_Inequality(contact.getEvents().getBirthdayTime(), DateTime.MinValue)) {
                contactItem.setBirthday(DateTimeConverter.fromDateTime(contact.getEvents().getBirthdayTime().Clone()));
            }

            if (DateTime.op_Inequality(contact.getEvents().getWeddingAnniversaryTime(), DateTime.MinValue)) {
                contactItem.setWeddingAnniversary(
                        DateTimeConverter.fromDateTime(contact.getEvents().getWeddingAnniversaryTime().Clone()));
            }
        }

        // The home, work and other addresses each become one entry when present. The dictionary is
        // set even when all three are null, which leaves it with an empty entry list.
        if (contact.getPhysicalAddresses() != null) {
            List addresses = new List<>();

            if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                PhysicalAddressDictionaryEntryType addressEntry = new PhysicalAddressDictionaryEntryType();
                addressEntry.setKey(PhysicalAddressKeyType.HOME);
                addressEntry.setStreet(contact.getPhysicalAddresses().getHomeAddress().getStreet());
                addressEntry.setCity(contact.getPhysicalAddresses().getHomeAddress().getCity());
                addressEntry.setCountryOrRegion(contact.getPhysicalAddresses().getHomeAddress().getCountry());
                addressEntry.setPostalCode(contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                addressEntry.setState(contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                addresses.addItem(addressEntry);
            }

            if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                PhysicalAddressDictionaryEntryType addressEntry = new PhysicalAddressDictionaryEntryType();
                addressEntry.setKey(PhysicalAddressKeyType.BUSINESS);
                addressEntry.setStreet(contact.getPhysicalAddresses().getWorkAddress().getStreet());
                addressEntry.setCity(contact.getPhysicalAddresses().getWorkAddress().getCity());
                addressEntry.setCountryOrRegion(contact.getPhysicalAddresses().getWorkAddress().getCountry());
                addressEntry.setPostalCode(contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                addressEntry.setState(contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                addresses.addItem(addressEntry);
            }

            if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                PhysicalAddressDictionaryEntryType addressEntry = new PhysicalAddressDictionaryEntryType();
                addressEntry.setKey(PhysicalAddressKeyType.OTHER);
                addressEntry.setStreet(contact.getPhysicalAddresses().getOtherAddress().getStreet());
                addressEntry.setCity(contact.getPhysicalAddresses().getOtherAddress().getCity());
                addressEntry.setCountryOrRegion(contact.getPhysicalAddresses().getOtherAddress().getCountry());
                addressEntry.setPostalCode(contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                addressEntry.setState(contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                addresses.addItem(addressEntry);
            }

            contactItem.setPhysicalAddresses(new PhysicalAddressDictionaryType());

            for (int i = 0; i < addresses.size(); i++) {
                contactItem.getPhysicalAddresses().getEntry()
                        .add((PhysicalAddressDictionaryEntryType) addresses.get_Item(i));
            }
        }

        // An e-mail slot is sent only when both the slot and its address are non-null; an empty
        // address string still passes.
        if (contact.getElectronicAddresses() != null) {
            List emails = new List<>();

            if (contact.getElectronicAddresses().getEmail1() != null
                    && contact.getElectronicAddresses().getEmail1().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType emailEntry = new EmailAddressDictionaryEntryType();
                emailEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                emailEntry.setValue(contact.getElectronicAddresses().getEmail1().getEmailAddress());
                emails.addItem(emailEntry);
            }

            if (contact.getElectronicAddresses().getEmail2() != null
                    && contact.getElectronicAddresses().getEmail2().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType emailEntry = new EmailAddressDictionaryEntryType();
                emailEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                emailEntry.setValue(contact.getElectronicAddresses().getEmail2().getEmailAddress());
                emails.addItem(emailEntry);
            }

            if (contact.getElectronicAddresses().getEmail3() != null
                    && contact.getElectronicAddresses().getEmail3().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType emailEntry = new EmailAddressDictionaryEntryType();
                emailEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                emailEntry.setValue(contact.getElectronicAddresses().getEmail3().getEmailAddress());
                emails.addItem(emailEntry);
            }

            // The dictionary is set whenever the electronic-address set exists, so a contact with
            // no e-mail addresses still sends an empty dictionary.
            contactItem.setEmailAddresses(new EmailAddressDictionaryType());

            for (int i = 0; i < emails.size(); i++) {
                contactItem.getEmailAddresses().getEntry()
                        .add((EmailAddressDictionaryEntryType) emails.get_Item(i));
            }
        }

        // Faxes come from the electronic-address set and voice numbers from the telephone set, so
        // the block runs if either set exists, and each branch re-checks its own set. Null or
        // empty numbers are skipped.
        if (contact.getTelephones() != null || contact.getElectronicAddresses() != null) {
            List phones = new List<>();

            if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getBusinessFax() != null
                    && !StringHelper.isNullOrEmpty(contact.getElectronicAddresses().getBusinessFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                phoneEntry.setValue(contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getHomeFax() != null
                    && !StringHelper.isNullOrEmpty(contact.getElectronicAddresses().getHomeFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.HOME_FAX);
                phoneEntry.setValue(contact.getElectronicAddresses().getHomeFax().getFaxNumber());
                phones.addItem(phoneEntry);
            }

            // The primary fax slot is sent under the OTHER_FAX key, and readMapiContact maps
            // OTHER_FAX back to the primary fax.
            if (contact.getElectronicAddresses() != null && contact.getElectronicAddresses().getPrimaryFax() != null
                    && !StringHelper.isNullOrEmpty(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.OTHER_FAX);
                phoneEntry.setValue(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getTelephones() != null
                    && !StringHelper.isNullOrEmpty(contact.getTelephones().getAssistantTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                phoneEntry.setValue(contact.getTelephones().getAssistantTelephoneNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getTelephones() != null
                    && !StringHelper.isNullOrEmpty(contact.getTelephones().getBusiness2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.BUSINESS_PHONE_2);
                phoneEntry.setValue(contact.getTelephones().getBusiness2TelephoneNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getTelephones() != null
                    && !StringHelper.isNullOrEmpty(contact.getTelephones().getBusinessTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.BUSINESS_PHONE);
                phoneEntry.setValue(contact.getTelephones().getBusinessTelephoneNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getTelephones() != null
                    && !StringHelper.isNullOrEmpty(contact.getTelephones().getCallbackTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.CALLBACK);
                phoneEntry.setValue(contact.getTelephones().getCallbackTelephoneNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getTelephones() != null
                    && !StringHelper.isNullOrEmpty(contact.getTelephones().getCarTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.CAR_PHONE);
                phoneEntry.setValue(contact.getTelephones().getCarTelephoneNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getTelephones() != null
                    && !StringHelper.isNullOrEmpty(contact.getTelephones().getCompanyMainTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                phoneEntry.setValue(contact.getTelephones().getCompanyMainTelephoneNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getTelephones() != null
                    && !StringHelper.isNullOrEmpty(contact.getTelephones().getHome2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.HOME_PHONE_2);
                phoneEntry.setValue(contact.getTelephones().getHome2TelephoneNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getTelephones() != null
                    && !StringHelper.isNullOrEmpty(contact.getTelephones().getHomeTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.HOME_PHONE);
                phoneEntry.setValue(contact.getTelephones().getHomeTelephoneNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getTelephones() != null
                    && !StringHelper.isNullOrEmpty(contact.getTelephones().getIsdnNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.ISDN);
                phoneEntry.setValue(contact.getTelephones().getIsdnNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getTelephones() != null
                    && !StringHelper.isNullOrEmpty(contact.getTelephones().getMobileTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                phoneEntry.setValue(contact.getTelephones().getMobileTelephoneNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getTelephones() != null
                    && !StringHelper.isNullOrEmpty(contact.getTelephones().getOtherTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                phoneEntry.setValue(contact.getTelephones().getOtherTelephoneNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getTelephones() != null
                    && !StringHelper.isNullOrEmpty(contact.getTelephones().getPagerTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.PAGER);
                phoneEntry.setValue(contact.getTelephones().getPagerTelephoneNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getTelephones() != null
                    && !StringHelper.isNullOrEmpty(contact.getTelephones().getPrimaryTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                phoneEntry.setValue(contact.getTelephones().getPrimaryTelephoneNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getTelephones() != null
                    && !StringHelper.isNullOrEmpty(contact.getTelephones().getRadioTelephoneNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.RADIO_PHONE);
                phoneEntry.setValue(contact.getTelephones().getRadioTelephoneNumber());
                phones.addItem(phoneEntry);
            }

            if (contact.getTelephones() != null
                    && !StringHelper.isNullOrEmpty(contact.getTelephones().getTelexNumber())) {
                PhoneNumberDictionaryEntryType phoneEntry = new PhoneNumberDictionaryEntryType();
                phoneEntry.setKey(PhoneNumberKeyType.TELEX);
                phoneEntry.setValue(contact.getTelephones().getTelexNumber());
                phones.addItem(phoneEntry);
            }

            // As with addresses and e-mail, the phone dictionary is attached even when no number
            // passed its check.
            contactItem.setPhoneNumbers(new PhoneNumberDictionaryType());

            for (int i = 0; i < phones.size(); i++) {
                contactItem.getPhoneNumbers().getEntry()
                        .add((PhoneNumberDictionaryEntryType) phones.get_Item(i));
            }
        }

        // Runs after every field above has been set, so it works on the filled item.
        ContactMapper.copyToContactItem(contact, contactItem);
        return contactItem;
    }

    // Lookup table for the string switches on property names and categories.
    private static final CategoryMapper propertyKeys = new CategoryMapper(
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), "Birthday", EncodedStrings.decode(new byte[]{}), "Child",
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), "Home", EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), "Email1", EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), "Callback", EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), "", EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), "Pager",
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));

    /**
     * For an EWS source, the item is read into a Contact and that Contact's vCard properties are
     * built; other sources use the base class.
     */
    @Override
    VCardPropertyList toContactData() {
        if (this.index == 1) {
            return buildVCardProperties(readContactItem(itemType));
        }
        return super.toContactData();
    }

    /**
     * For an EWS source, the item is read into a Contact and written out through writeContact;
     * other sources use the base class.
     */
    @Override
    Stream toStream() {
        if (this.index == 1) {
            return writeContact(readContactItem(itemType));
        }
        return super.toStream();
    }

    /**
     * An EWS source is read by readMapiContact without going through the Contact model; other
     * sources use the base class.
     */
    @Override
    MapiContact toMapiContact() {
        if (this.index == 1) {
            return readMapiContact(itemType);
        }

        return super.toMapiContact();
    }

    /**
     * An EWS source builds the message directly in initKeyHashes. Other sources get their
     * MapiContact from the base class and convert it with toMessage.
     */
    @Override
    final MapiMessage toMapiMessage() {
        if (this.index == 1) {
            return initKeyHashes();
        }

        MapiContact contact = super.toMapiContact();
        return contact.toMessage();
    }

    /**
     * Creates a MAPI message for the EWS item through ContactMapper.createMessage, then writes
     * contact fields onto it. Address parts and phone numbers are written by key, each single
     * field only when it is non-null, and the extended properties last, through
     * ContactMapper.applyExtendedProperties.
     */
    private MapiMessage initKeyHashes() {
        MapiMessage message = ContactMapper.createMessage(itemType);

        // Business address parts are written with setBytesProperty and numeric tags, while home
        // and other parts use named KnownPropertyList entries. A key other than these three is
        // ignored here, whereas readContactItem throws for it.
        if (itemType.getPhysicalAddresses() != null && itemType.getPhysicalAddresses().getEntry() != null) {
            for (PhysicalAddressDictionaryEntryType typedAddress : itemType.getPhysicalAddresses().getEntry()) {
                switch (typedAddress.getKey()) {
                    case BUSINESS:
                        MapiPropertyWriter.setBytesProperty(975634463L, typedAddress.getCity(), message);
                        MapiPropertyWriter.setBytesProperty(975568927L, typedAddress.getCountryOrRegion(), message);
                        MapiPropertyWriter.setBytesProperty(975831071L, typedAddress.getPostalCode(), message);
                        MapiPropertyWriter.setBytesProperty(975699999L, typedAddress.getState(), message);
                        MapiPropertyWriter.setBytesProperty(975765535L, typedAddress.getStreet(), message);
                        break;
                    case HOME:
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, typedAddress.getCity());
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, typedAddress.getCountryOrRegion());
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, typedAddress.getPostalCode());
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, typedAddress.getState());
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, typedAddress.getStreet());
                        break;
                    case OTHER:
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, typedAddress.getCity());
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, typedAddress.getCountryOrRegion());
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, typedAddress.getPostalCode());
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, typedAddress.getState());
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, typedAddress.getStreet());
                        break;
                }
            }
        }

        // Each phone key writes one named property. A repeated key overwrites the earlier value,
        // and unlisted keys are ignored.
        if (itemType.getPhoneNumbers() != null && itemType.getPhoneNumbers().getEntry() != null) {
            for (PhoneNumberDictionaryEntryType typedNumber : itemType.getPhoneNumbers().getEntry()) {
                switch (typedNumber.getKey()) {
                    case ASSISTANT_PHONE:
                        message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, typedNumber.getValue());
                        break;
                    case BUSINESS_FAX:
                        message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, typedNumber.getValue());
                        break;
                    case BUSINESS_PHONE:
                        message.setProperty(KnownPropertyList.BUSINESS_TELEPHONE_NUMBER, typedNumber.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, typedNumber.getValue());
                        break;
                    case CALLBACK:
                        message.setProperty(KnownPropertyList.CALLBACK_TELEPHONE_NUMBER, typedNumber.getValue());
                        break;
                    case CAR_PHONE:
                        message.setProperty(KnownPropertyList.CAR_TELEPHONE_NUMBER, typedNumber.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, typedNumber.getValue());
                        break;
                    case HOME_FAX:
                        message.setProperty(KnownPropertyList.HOME_FAX_NUMBER, typedNumber.getValue());
                        break;
                    case HOME_PHONE:
                        message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, typedNumber.getValue());
                        break;
                    case HOME_PHONE_2:
                        message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, typedNumber.getValue());
                        break;
                    case ISDN:
                        message.setProperty(KnownPropertyList.ISDN_NUMBER, typedNumber.getValue());
                        break;
                    case MOBILE_PHONE:
                        message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, typedNumber.getValue());
                        break;
                    case OTHER_TELEPHONE:
                        message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, typedNumber.getValue());
                        break;
                    case PAGER:
                        message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, typedNumber.getValue());
                        break;
                    case PRIMARY_PHONE:
                        message.setProperty(KnownPropertyList.PRIMARY_TELEPHONE_NUMBER, typedNumber.getValue());
                        break;
                    case RADIO_PHONE:
                        message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, typedNumber.getValue());
                        break;
                    case TELEX:
                        message.setProperty(KnownPropertyList.TELEX_NUMBER, typedNumber.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        message.setProperty(
                                KnownPropertyList.TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER,
                                typedNumber.getValue());
                        break;
                }
            }
        }

        // Each remaining field is written only when it is non-null; birthday and wedding
        // anniversary are converted to DateTime first.
        if (itemType.getBusinessHomePage() != null) {
            message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, itemType.getBusinessHomePage());
        }

        if (itemType.getAssistantName() != null) {
            message.setProperty(KnownPropertyList.ASSISTANT, itemType.getAssistantName());
        }

        if (itemType.getBirthday() != null) {
            message.setProperty(KnownPropertyList.BIRTHDAY, DateTimeConverter.toDateTime(itemType.getBirthday()));
        }

        if (itemType.getCompanyName() != null) {
            message.setProperty(KnownPropertyList.COMPANY_NAME, itemType.getCompanyName());
        }

        if (itemType.getDepartment() != null) {
            message.setProperty(KnownPropertyList.DEPARTMENT_NAME, itemType.getDepartment());
        }

        if (itemType.getGeneration() != null) {
            message.setProperty(KnownPropertyList.GENERATION, itemType.getGeneration());
        }

        if (itemType.getGivenName() != null) {
            message.setProperty(KnownPropertyList.GIVEN_NAME, itemType.getGivenName());
        }

        if (itemType.getInitials() != null) {
            message.setProperty(KnownPropertyList.INITIALS, itemType.getInitials());
        }

        if (itemType.getJobTitle() != null) {
            message.setProperty(KnownPropertyList.TITLE, itemType.getJobTitle());
        }

        if (itemType.getManager() != null) {
            message.setProperty(KnownPropertyList.MANAGER_NAME, itemType.getManager());
        }

        if (itemType.getMiddleName() != null) {
            message.setProperty(KnownPropertyList.MIDDLE_NAME, itemType.getMiddleName());
        }

        if (itemType.getNickname() != null) {
            message.setProperty(KnownPropertyList.NICKNAME, itemType.getNickname());
        }

        if (itemType.getOfficeLocation() != null) {
            message.setProperty(KnownPropertyList.OFFICE_LOCATION, itemType.getOfficeLocation());
        }

        // Only whether an index exists is recorded: any non-null PostalAddressIndex writes the
        // value 0.
        if (itemType.getPostalAddressIndex() != null) {
            message.setProperty(KnownPropertyList.POSTAL_ADDRESS_ID, Integer.valueOf(0));
        }

        if (itemType.getProfession() != null) {
            message.setProperty(KnownPropertyList.PROFESSION, itemType.getProfession());
        }

        if (itemType.getSpouseName() != null) {
            message.setProperty(KnownPropertyList.SPOUSE_NAME, itemType.getSpouseName());
        }

        if (itemType.getSurname() != null) {
            message.setProperty(KnownPropertyList.SURNAME, itemType.getSurname());
        }

        if (itemType.getWeddingAnniversary() != null) {
            message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY,
                    DateTimeConverter.toDateTime(itemType.getWeddingAnniversary()));
        }

        if (itemType.getDisplayName() != null) {
            message.setProperty(KnownPropertyList.DISPLAY_NAME, itemType.getDisplayName());
        }

        // The prefix comes from the complete name's title and is written only when both the
        // complete name and its title exist.
        if (itemType.getCompleteName() != null && itemType.getCompleteName().getTitle() != null) {
            message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, itemType.getCompleteName().getTitle());
        }

        if (itemType.getExtendedProperty() != null) {
            ContactMapper.applyExtendedProperties(itemType.getExtendedProperty(), message);
        }

        return message;
    }

    /**
     * Builds a MapiContact from an EWS item. It fills the name, telephone, professional,
     * electronic-address, physical-address, event and personal property sets in turn, then the
     * photo and attachments, the message-item members, ContactMapper.copyToMapiContact, the object
     * URI and the sort key. Every property set is created and attached even when the item has
     * nothing for it.
     */
    private MapiContact readMapiContact(ContactItemType contactItem) {
        MapiContact contact = new MapiContact();

        // Stays 0 when the item has no FileAsMapping. Otherwise the mapping is reduced to one of
        // four codes, with several EWS values sharing a code; for example, FIRST_NAME and COMPANY
        // both give 14870. Any other enum value throws.
        long fileUnder = 0L;

        if (contactItem.getFileAsMapping() != null) {
            switch (contactItem.getFileAsMapping()) {
                case NONE:
                case EMPTY:
                    fileUnder = 4294967295L;
                    break;

                case COMPANY:
                case LAST_FIRST_MIDDLE_SUFFIX:
                case FIRST_NAME:
                    fileUnder = 14870L;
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
                    fileUnder = 4294967293L;
                    break;

                case DISPLAY_NAME:
                    fileUnder = 12289L;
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

        contact.setNameInfo(nameInfo);

        MapiContactTelephonePropertySet telephoneInfo = new MapiContactTelephonePropertySet();

        // Voice numbers go into the telephone set here. Fax keys are not matched in this loop; the
        // second loop over the same entries below handles them.
        if (contactItem.getPhoneNumbers() != null) {
            // convert phone numbers
            for (PhoneNumberDictionaryEntryType p : contactItem.getPhoneNumbers().getEntry()) {
                switch (p.getKey()) {
                    case ASSISTANT_PHONE:
                        telephoneInfo.setAssistantTelephoneNumber(p.getValue());
                        break;

                    case BUSINESS_PHONE:
                        telephoneInfo.setBusinessTelephoneNumber(p.getValue());
                        break;

                    case BUSINESS_PHONE_2:
                        telephoneInfo.setBusiness2TelephoneNumber(p.getValue());
                        break;

                    case CALLBACK:
                        telephoneInfo.setCallbackTelephoneNumber(p.getValue());
                        break;

                    case CAR_PHONE:
                        telephoneInfo.setCarTelephoneNumber(p.getValue());
                        break;

                    case COMPANY_MAIN_PHONE:
                        telephoneInfo.setCompanyMainTelephoneNumber(p.getValue());
                        break;

                    case HOME_PHONE:
                        telephoneInfo.setHomeTelephoneNumber(p.getValue());
                        break;

                    case HOME_PHONE_2:
                        telephoneInfo.setHome2TelephoneNumber(p.getValue());
                        break;

                    case ISDN:
                        telephoneInfo.setIsdnNumber(p.getValue());
                        break;

                    case MOBILE_PHONE:
                        telephoneInfo.setMobileTelephoneNumber(p.getValue());
                        break;

                    case OTHER_TELEPHONE:
                        telephoneInfo.setOtherTelephoneNumber(p.getValue());
                        break;

                    case PAGER:
                        telephoneInfo.setPagerTelephoneNumber(p.getValue());
                        break;

                    case PRIMARY_PHONE:
                        telephoneInfo.setPrimaryTelephoneNumber(p.getValue());
                        break;

                    case RADIO_PHONE:
                        telephoneInfo.setRadioTelephoneNumber(p.getValue());
                        break;

                    case TELEX:
                        telephoneInfo.setTelexNumber(p.getValue());
                        break;

                    case TTY_TDD_PHONE:
                        telephoneInfo.setTtyTddPhoneNumber(p.getValue());
                        break;
                }
            }
        }

        contact.setTelephones(telephoneInfo);

        // fill professional info
        MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
        professionalInfo.setCompanyName(contactItem.getCompanyName());
        professionalInfo.setDepartmentName(contactItem.getDepartment());
        professionalInfo.setOfficeLocation(contactItem.getOfficeLocation());
        professionalInfo.setTitle(contactItem.getJobTitle());
        professionalInfo.setManagerName(contactItem.getManager());
        professionalInfo.setAssistant(contactItem.getAssistantName());
        professionalInfo.setProfession(contactItem.getProfession());

        contact.setProfessionalInfo(professionalInfo);

        MapiContactElectronicAddressPropertySet electronicAddressInfo = new MapiContactElectronicAddressPropertySet();

        if (contactItem.getEmailAddresses() != null) {
            for (EmailAddressDictionaryEntryType emailEntry : contactItem.getEmailAddresses().getEntry()) {
                MapiContactElectronicAddress email = new MapiContactElectronicAddress();

                // There are three cases. A blank or null value keeps only the display name and
                // routing type. A value with the encoded prefix loses its first five characters
                // and, when the routing type is null, gets an encoded default routing type. Any
                // other value is stored as given. Unlike readContactItem, this does not modify the
                // source entry.
                if ("".equals(StringHelper.trim(emailEntry.getValue() == null ? "" : emailEntry.getValue()))) {
                    email.setDisplayName(emailEntry.getName());
                    email.setAddressType(emailEntry.getRoutingType());
                } else if (StringHelper.startsWith(emailEntry.getValue(),
                        EncodedStrings.decode(new byte[]{}), (short)3)) {
                    email = new MapiContactElectronicAddress(
                            emailEntry.getName(),
                            emailEntry.getRoutingType() == null ?
                                    EncodedStrings.decode(new byte[]{}) : emailEntry.getRoutingType(),
                            StringHelper.remove(emailEntry.getValue(), 0, 5));
                } else {
                    email = new MapiContactElectronicAddress(
                            emailEntry.getName(),
                            emailEntry.getRoutingType(),
                            emailEntry.getValue());
                }

                // store
                switch (emailEntry.getKey()) {
                    // Keys other than the three numbered e-mail slots throw, and a repeated key
                    // replaces the earlier address in its slot.
                    case EMAIL_ADDRESS_1:
                        electronicAddressInfo.setEmail1(email);
                        break;
                    case EMAIL_ADDRESS_2:
                        electronicAddressInfo.setEmail2(email);
                        break;
                    case EMAIL_ADDRESS_3:
                        electronicAddressInfo.setEmail3(email);
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }

        // The second pass over the phones fills the fax slots, each with a new
        // MapiContactElectronicAddress holding only the fax number; OTHER_FAX goes to the primary
        // fax slot.
        if (contactItem.getPhoneNumbers() != null) {
            for (PhoneNumberDictionaryEntryType p : contactItem.getPhoneNumbers().getEntry()) {
                switch (p.getKey()) {
                    case BUSINESS_FAX:
                        electronicAddressInfo.setBusinessFax(new MapiContactElectronicAddress());
                        electronicAddressInfo.getBusinessFax().setFaxNumber(p.getValue());
                        break;

                    case HOME_FAX:
                        electronicAddressInfo.setHomeFax(new MapiContactElectronicAddress());
                        electronicAddressInfo.getHomeFax().setFaxNumber(p.getValue());
                        break;

                    case OTHER_FAX:
                        electronicAddressInfo.setPrimaryFax(new MapiContactElectronicAddress());
                        electronicAddressInfo.getPrimaryFax().setFaxNumber(p.getValue());
                        break;
                }
            }
        }

        contact.setElectronicAddresses(electronicAddressInfo);

        // fill physical addresses
        MapiContactPhysicalAddressPropertySet physicalAddressInfo = new MapiContactPhysicalAddressPropertySet();

        // Any key other than business, home or other throws. Each address is built by
        // toPhysicalAddress without a mailing flag.
        if (contactItem.getPhysicalAddresses() != null) {
            for (PhysicalAddressDictionaryEntryType address : contactItem.getPhysicalAddresses().getEntry()) {
                switch (address.getKey()) {
                    case BUSINESS:
                        physicalAddressInfo.setWorkAddress(toPhysicalAddress(address));
                        break;

                    case HOME:
                        physicalAddressInfo.setHomeAddress(toPhysicalAddress(address));
                        break;

                    case OTHER:
                        physicalAddressInfo.setOtherAddress(toPhysicalAddress(address));
                        break;

                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }

        // Applied after the loop, so the address named by the index must already be stored in the
        // set; the flag is set on that stored object.
        if (contactItem.getPostalAddressIndex() != null) {
            switch (contactItem.getPostalAddressIndex()) {
                case BUSINESS:
                    physicalAddressInfo.getWorkAddress().setMailingAddress(true);
                    break;
                case HOME:
                    physicalAddressInfo.getHomeAddress().setMailingAddress(true);
                    break;
                case OTHER:
                    physicalAddressInfo.getOtherAddress().setMailingAddress(true);
                    break;
                default:
                    break;
            }
        }

        contact.setPhysicalAddresses(physicalAddressInfo);

        MapiContactEventPropertySet eventInfo = new MapiContactEventPropertySet();

        // Birthday and anniversary are set only when the item has them; otherwise the event set
        // keeps its own defaults.
        if (contactItem.getBirthday() != null) {
            eventInfo.setBirthdayTime(DateTimeConverter.toDateTime(contactItem.getBirthday()));
        }

        if (contactItem.getWeddingAnniversary() != null) {
            eventInfo.setWeddingAnniversaryTime(DateTimeConverter.toDateTime(contactItem.getWeddingAnniversary()));
        }

        contact.setEvents(eventInfo);

        MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
        personalInfo.setSpouseName(contactItem.getSpouseName());
        // The account comes from the item's alias, as in readContactItem.
        personalInfo.setAccount(contactItem.getAlias());

        // Body type TEXT gives 0 and HTML gives 1, as in readContactItem; other types leave the
        // body type unset.
        if (contactItem.getBody() != null) {
            personalInfo.setNotes(contactItem.getBody().getValue());

            switch (contactItem.getBody().getBodyType()) {
                case TEXT:
                    personalInfo.setBodyType(0);
                    break;
                case HTML:
                    personalInfo.setBodyType(1);
                    break;
            }
        }

        // Only the first IM entry is kept, whatever its key. With no dictionary or no entries, the
        // address is null.
        personalInfo.setInstantMessagingAddress(contactItem.getImAddresses() == null ||
                contactItem.getImAddresses().getEntry().size() <= 0
                ? null
                : contactItem.getImAddresses().getEntry().get(0).getValue());

        personalInfo.setBusinessHomePage(contactItem.getBusinessHomePage());
        contact.setPersonalInfo(personalInfo);

        // Here photos are read before ordinary attachments, the reverse of readContactItem. Only
        // file attachments flagged as a photo are used, and a later photo replaces an earlier one.
        if (contactItem.getAttachments() != null) {
            for (AttachmentType baseAttachment : contactItem.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType fileAttachment = TypeCast.tryCast(baseAttachment, FileAttachmentType.class);

                if (fileAttachment != null) {
                    if (fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto()) {
                        byte[] content = fileAttachment.getContent();

                        if (content == null) {
                            content = new byte[0];
                        }

                        String contentType = fileAttachment.getContentType();

                        if (contentType == null) {
                            contentType = MediaTypeNames.parseName(fileAttachment.getName());
                        }

                        contact.setPhoto(new MapiContactPhoto(content,
                                MapiContactPhoto.formatFromMimeSubtype(contentType)));
                        contact.getPhoto().getId().setEwsId(
                                fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId()
                                        : StringHelper.EMPTY);
                    }
                }
            }
        }

        // Non-photo attachments become MapiAttachments. The last constructor argument is the total
        // attachment count including photos; for example, with three file attachments of which one
        // is a photo, each of the other two is given 3. Unknown attachment types throw.
        if (contactItem.getAttachments() != null) {
            for (AttachmentType baseAttachment : contactItem.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType fileAttachment = TypeCast.tryCast(baseAttachment, FileAttachmentType.class);

                if (fileAttachment != null) {
                    if (fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto()) {
                        continue;
                    }

                    byte[] content = fileAttachment.getContent();

                    if (content == null) {
                        content = new byte[0];
                    }

                    contact.getAttachments()
                            .addMapiAttachment(
                                    new MapiAttachment(
                                            fileAttachment.getAttachmentId() != null
                                                    ? fileAttachment.getAttachmentId().getId()
                                                    : StringHelper.EMPTY,
                                            fileAttachment.getName(),
                                            content,
                                            fileAttachment.getContentType(),
                                            contactItem.getAttachments().getItemAttachmentOrFileAttachment().size()));
                } else if (TypeCast.isInstance(baseAttachment, ItemAttachmentType.class)) {
                    ItemAttachmentType itemAttachment = (ItemAttachmentType) baseAttachment;

                    // Item attachments are decoded from Base64 MIME content, with an empty body
                    // when any part is missing; unlike file attachments, they are given no content
                    // type.
                    byte[] content = new byte[0];

                    if (itemAttachment.getItem() != null &&
                            itemAttachment.getItem().getMimeContent() != null &&
                            itemAttachment.getItem().getMimeContent().getValue() != null) {
                        content = ValueConverter.fromBase64(itemAttachment.getItem().getMimeContent().getValue());
                    }

                    contact.getAttachments()
                            .addMapiAttachment(new MapiAttachment(itemAttachment.getAttachmentId() != null
                                    ? itemAttachment.getAttachmentId().getId()
                                    : StringHelper.EMPTY,
                                    itemAttachment.getName(),
                                    content,
                                    contactItem.getAttachments().getItemAttachmentOrFileAttachment().size()));
                } else {
                    throw new InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        // Sets the contact message class, the body text (null when the item has no body) and the
        // subject on the underlying message.
        contact.setsIMapiMessageItemMembers(
                MapiContact.contactMessageClass,
                contactItem.getBody() != null ? contactItem.getBody().getValue() : null, contactItem.getSubject());

        // Runs only after all property sets have been attached to the contact.
        ContactMapper.copyToMapiContact(contactItem, contact);

        // The object URI is derived from the item id and stored only when one is produced. The
        // sort key takes the raw id, or null when there is no ItemId.
        String objectUri = EwsClient.getObjectUri(contactItem.getItemId());

        if (objectUri != null) {
            contact.setProperty(KnownPropertyList.OBJECT_URI, objectUri);
        }

        contact.setSortKey(contactItem.getItemId() != null ? contactItem.getItemId().getId() : null);

        return contact;
    }

    /**
     * Copies city, country, postal code, state and street into a new MAPI address. The mailing
     * flag is not set here; readMapiContact sets it from PostalAddressIndex.
     */
    private MapiContactPhysicalAddress toPhysicalAddress(PhysicalAddressDictionaryEntryType ewsAddress) {
        MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();
        address.setCity(ewsAddress.getCity());
        address.setCountry(ewsAddress.getCountryOrRegion());
        address.setPostalCode(ewsAddress.getPostalCode());
        address.setStateOrProvince(ewsAddress.getState());
        address.setStreet(ewsAddress.getStreet());

        return address;
    }
}
