/*
 * Converts contact data between an EWS ContactItemType and the library's Contact, MapiContact,
 * MapiMessage and vCard forms. Each constructor stores one source and records its form in the
 * inherited kind field. When kind is 1 the item held in contactItem is the source, and the
 * overridden getters rebuild their result from it on every call. Other kinds defer to
 * MapiContactConverter, and buildMapiMessage runs the other way, producing a ContactItemType.
 * Category names and extended-property canonical names are turned into the integer case labels of
 * several switches by the shared static keyIndex lookup, so those labels must stay aligned with
 * its keyword order.
 */
package com.aspose.email;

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
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.common.IntConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.ValueConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Fields such as kind, contact, mapiContact, items, contactRecord, buffer and contactSource are
 * not declared here. They come from MapiContactConverter and are read by buildMapiMessage and the
 * overridden getters. This subclass adds only the EWS item path, selected by kind 1.
 */
class ContactItemConverter extends MapiContactConverter
{
    private int sourceKind = 1;

    /**
     * Holds the EWS item only when the ContactItemType constructor was used. Every read is guarded
     * by kind == 1, so for other kinds this stays null and is never read.
     */
    private ContactItemType contactItem;

    /**
     * Sets kind 0, so buildMapiMessage converts the stored Contact through toMapiContact. A null
     * argument fails at once instead of failing later inside a conversion.
     */
    public ContactItemConverter(Contact value)
    {
        if (value == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        this.kind = 0;
        this.contact = value;
    }

    /**
     * Sets kind 3, so buildMapiMessage sends the stored MapiContact through convertContact rather
     * than through the Contact-based toMapiContact path.
     */
    public ContactItemConverter(MapiContact value)
    {
        if (value == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        this.kind = 3;
        this.mapiContact = value;
    }


    /**
     * Sets kind 1 before the checks run, so a failed check throws before contactItem is assigned.
     * Only items whose class matches MapiContact.MESSAGE_CLASS are accepted; anything else raises
     * AsposeInvalidOperationException.
     */
    public ContactItemConverter(ContactItemType value)
    {
        this.kind = 1;
        if (value == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
          
        // The class name is compared with the comparison mode returned by
        // CharsetRegistry.getComparison. The rule for case and culture therefore comes from that
        // registry, not from this class.
        if (!StringHelper.isClassEqual(value.getItemClass(), MapiContact.MESSAGE_CLASS, CharsetRegistry.getComparison()))
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
        this.contactItem = value;
    }

    @Override
    Contact getContact()
    {
        // For an EWS source a fresh Contact is built from contactItem on each call, so changes to
        // the returned object never reach the stored item. Every other kind uses the base class
        // result.
        if (this.kind == 1)
        {
            return fromContactItem(this.contactItem);
        }
        else
        {
            return super.getContact();
        }
    }

    /**
     * Builds a library Contact from an EWS contact item in a fixed order: e-mails, physical
     * addresses, the mailing-address flag, phones, dates, IM addresses, attachments, photo,
     * people, names, notes, file-as and extended properties. The order matters. The
     * extended-property pass fills fields of addresses created earlier and can overwrite the
     * account set from the alias.
     */
    private Contact fromContactItem(ContactItemType value)
    {
        Contact contact = new Contact();
        //
        //     Contact e-mail addresses
        //
        if (value.getEmailAddresses() != null)
        {
            for (EmailAddressDictionaryEntryType emailEntry : value.getEmailAddresses().getEntry())
            {
                EmailAddressDictionaryEntryType email = emailEntry;
                // Entries with a null or empty value are skipped entirely, so they add no
                // EmailAddress and their key is never examined.
                if (!StringHelper.isNullOrEmpty(email.getValue()))
                {
                    // Values that start with one of the keyword-list prefixes are rewritten with
                    // StringHelper.substring. Because email is the same object as the dictionary
                    // entry, the rewrite also changes the value stored in the source
                    // ContactItemType.
                    if (StringHelper.matchesPrefix(email.getValue(), StringDecoder.decode(new byte[]{}), (short) 3))
                    {
                        email.setValue(StringHelper.substring(email.getValue(), 0, 5));
                    }

                    // A second prefix check runs on the value that may already have been rewritten
                    // above. Either of its two prefixes triggers a further StringHelper.substring
                    // rewrite before the address is built.
                    if (StringHelper.matchesPrefix(email.getValue(), StringDecoder.decode(new byte[]{}), (short) 3)
                            || StringHelper.matchesPrefix(email.getValue(), StringDecoder.decode(new byte[]{}), (short) 3))
                    {
                        email.setValue(StringHelper.substring(email.getValue(), 0, 4));
                    }

                    // The address is built from the value after any rewrites, using the entry's
                    // display name. Every address converted here is marked preferred, whatever its
                    // key.
                    EmailAddress emailAddress = new EmailAddress(email.getValue(), email.getName());
                    emailAddress.setRoutingType(email.getRoutingType());
                    emailAddress.setPrefered(true);

                    // EMAIL_ADDRESS_1 to EMAIL_ADDRESS_3 map to the matching Email1 to Email3
                    // categories. Any other key becomes Custom instead of failing, so unexpected
                    // keys still produce an address.
                    switch (email.getKey())
                    {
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
        }

        //
        //     Contact addresses
        //
        if (value.getPhysicalAddresses() != null)
        {
            // Each physical address entry becomes one PostalAddress marked preferred. The EWS
            // state and country-or-region fields map onto StateOrProvince and Country.
            for (PhysicalAddressDictionaryEntryType addressEntry : value.getPhysicalAddresses().getEntry())
            {
                PhysicalAddressDictionaryEntryType address = addressEntry;
                PostalAddress postalAddress = new PostalAddress();
                postalAddress.setCity(address.getCity());
                postalAddress.setCountry(address.getCountryOrRegion());
                postalAddress.setPostalCode(address.getPostalCode());
                postalAddress.setStateOrProvince(address.getState());
                postalAddress.setStreet(address.getStreet());
                postalAddress.setPrefered(true);

                // BUSINESS maps to Work, HOME to Home and OTHER to Custom. Any other key throws
                // ArgumentOutOfRangeException, which aborts the whole conversion, not just this
                // entry.
                switch (address.getKey())
                {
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

        // The mailing address is chosen only after every postal address has been added, because
        // the lookups below search the contact's address collection for the work, home or other
        // entry.
        PostalAddress mainAddress = null;
        if (value.getPostalAddressIndex() != null)
        {
            // NONE leaves mainAddress null. The other index values pick the address of the
            // matching category, or null when the item had no such address.
            switch (value.getPostalAddressIndex())
            {
                case NONE:
                    break;
                case BUSINESS:
                    mainAddress = contact.getPhysicalAddresses().getWorkAddress();
                    break;
                case HOME:
                    mainAddress = contact.getPhysicalAddresses().getHomeAddress();
                    break;

                case OTHER:
                    mainAddress = contact.getPhysicalAddresses().getOtherAddress();
                    break;
            }
        }

        // The null check covers both a missing PostalAddressIndex and an index that points at a
        // category absent from the collection.
        if (mainAddress != null)
        {
            mainAddress.setMailingAddress(true);
        }

        //
        //     Contact phone numbers
        //
        if (value.getPhoneNumbers() != null)
        {
            // Each phone entry becomes a preferred PhoneNumber holding the raw value. Keys with no
            // case below leave the category unset, but the number is still added.
            for (PhoneNumberDictionaryEntryType phoneEntry : value.getPhoneNumbers().getEntry())
            {
                PhoneNumberDictionaryEntryType phone = phoneEntry;
                PhoneNumber phoneNumber = new PhoneNumber();
                phoneNumber.setNumber(phone.getValue());
                phoneNumber.setPrefered(true);

                // The second business and home numbers share the Work and Home categories with the
                // first ones. They are told apart only by the preferred flag, which toMapiContact
                // later reads to choose HOME_PHONE or HOME_PHONE_2 and the business equivalents.
                switch (phone.getKey())
                {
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

        //
        //     Common contact properties
        //
        contact.getUrls().setBusinessHomePage(value.getBusinessHomePage());

        // Birthday and wedding anniversary are set only when present, converted from the XML date
        // by DateConverter.fromXmlDate. Absent dates leave the contact's event values untouched.
        if (value.getBirthday() != null)
        {
            contact.getEvents().setBirthday(DateConverter.fromXmlDate(value.getBirthday()));
        }
        if (value.getWeddingAnniversary() != null)
        {
            contact.getEvents().setWeddingAnniversary(DateConverter.fromXmlDate(value.getWeddingAnniversary()));
        }

        // Each IM entry becomes a preferred InstantMessengerAddress. Keys other than IM_ADDRESS_1
        // to IM_ADDRESS_3 leave the category unset, but the address is still added.
        if (value.getImAddresses() != null)
        {
            for (ImAddressDictionaryEntryType im_addressEntry : value.getImAddresses().getEntry())
            {
                ImAddressDictionaryEntryType imAddress = im_addressEntry;
                InstantMessengerAddress instantMessengerAddress = new InstantMessengerAddress();
                instantMessengerAddress.setAddress(imAddress.getValue());
                instantMessengerAddress.setPrefered(true);

                switch (imAddress.getKey())
                {
                    case IM_ADDRESS_1:
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getImAddress1());
                        break;
                    case IM_ADDRESS_2:
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getImAddress2());
                        break;
                    case IM_ADDRESS_3:
                        instantMessengerAddress.setCategory(InstantMessengerCategory.getImAddress3());
                        break;
                }

                contact.getInstantMessengers().add(instantMessengerAddress);
            }
        }

        //
        //     Contact attachments
        //
        if (value.getAttachments() != null)
        {
            // First attachment pass: regular file attachments and item attachments. Contact-photo
            // file attachments are skipped here and handled by the second pass below.
            for (AttachmentType aType : value.getAttachments().getItemAttachmentOrFileAttachment())
            {
                AttachmentType item = aType;
                // A null result from the cast sends the entry to the item-attachment branch. Any
                // entry that is neither kind ends in an InvalidOperationException there.
                FileAttachmentType fileAttachment = (FileAttachmentType) ResponseCodeFormatter.cast(item, FileAttachmentType.class);
                if (fileAttachment != null)
                {
                    // the contact photo is handled separately below
                    if (fileAttachment.isIsContactPhoto() == null || !fileAttachment.isIsContactPhoto())
                    {
                        // A file attachment without content becomes an empty stream instead of
                        // failing, so the attachment is still listed with its name and content
                        // type.
                        byte[] content = fileAttachment.getContent();
                        if (content == null)
                        {
                            content = new byte[0];
                        }

                        // The attachment identifier is copied only when the EWS attachment carries
                        // an AttachmentId; otherwise the library attachment keeps its default
                        // identifier.
                        Attachment attachment = new Attachment(new MemoryStream(content), fileAttachment.getName(), fileAttachment.getContentType());
                        if (fileAttachment.getAttachmentId() != null)
                        {
                            attachment.getObjectIdentifier().setId(fileAttachment.getAttachmentId().getId());
                        }

                        contact.getAttachments().addItem(attachment);
                    }

                }
                else  //attach item
                {
                    // Item attachments carry their data as base64 MIME content, decoded by
                    // ValueConverter.decodeBase64. If the item, its MIME content or the value is
                    // missing, the attachment gets an empty stream.
                    if (item instanceof ItemAttachmentType)
                    {
                        ItemAttachmentType attachmentType = (ItemAttachmentType) item;
                        byte[] content = new byte[0];
                        if (attachmentType.getItem() != null && attachmentType.getItem().getMimeContent() != null && attachmentType.getItem().getMimeContent().getValue() != null)
                        {
                            content = ValueConverter.decodeBase64(attachmentType.getItem().getMimeContent().getValue());
                        }
                        Attachment attachment = new Attachment(new MemoryStream(content), attachmentType.getName(), attachmentType.getContentType());
                        if (attachmentType.getAttachmentId() != null)
                        {
                            attachment.getObjectIdentifier().setId(attachmentType.getAttachmentId().getId());
                        }

                        contact.getAttachments().addItem(attachment);
                    }
                    else
                        throw new InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        //
        //     Contact photo
        //
        if (value.getAttachments() != null)
        {
            // Second pass: only file attachments flagged as the contact photo. A null
            // IsContactPhoto flag counts as not a photo. With several flagged attachments, each
            // replaces the previous one, so the last wins.
            for (AttachmentType aType : value.getAttachments().getItemAttachmentOrFileAttachment())
            {
                AttachmentType item = aType;
                FileAttachmentType fileAttachment = (FileAttachmentType) ResponseCodeFormatter.cast(item, FileAttachmentType.class);
                if ((fileAttachment != null) && (fileAttachment.isIsContactPhoto() != null) && fileAttachment.isIsContactPhoto())
                {
                    byte[] content = fileAttachment.getContent();
                    if (content == null)
                    {
                        content = new byte[0];
                    }

                    // When the content type is missing it is derived from the file name by
                    // MediaTypeNames.parseName. That string then decides the image format through
                    // MapiContactPhoto.parseImageFormat.
                    String contentType = fileAttachment.getContentType();
                    if (contentType == null)
                    {
                        contentType = MediaTypeNames.parseName(fileAttachment.getName());
                    }

                    contact.setPhoto(new ContactPhoto(content, MapiContactPhoto.parseImageFormat(contentType)));
                    // The photo's identifier falls back to StringHelper.EMPTY when the attachment
                    // has no AttachmentId, so it is never left null.
                    contact.getPhoto().getId().setId(fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : StringHelper.EMPTY);
                }
            }
        }

        //
        //     Associated persons
        //
        contact.getAssociatedPersons().setSpouse(value.getSpouseName());
        contact.getAssociatedPersons().setAssistant(value.getAssistantName());
        contact.getAssociatedPersons().setManager(value.getManager());
        // Each child name becomes its own AssociatedPerson with the Child category. toMapiContact
        // collects these back into one ArrayOfStringsType.
        if (value.getChildren() != null)
        {
            for (String child : value.getChildren().getString())
            {
                AssociatedPerson associatedPerson = new AssociatedPerson();
                associatedPerson.setCategory(AssociatedPersonCategory.getChild());
                associatedPerson.setName(child);

                contact.getAssociatedPersons().add(associatedPerson);
            }
        }

        //
        //     Basic contact properties
        //
        contact.setGivenName(value.getGivenName());
        contact.setMiddleName(value.getMiddleName());
        contact.setSurname(value.getSurname());
        contact.setInitials(value.getInitials());
        // The EWS Generation field is stored as the contact's Suffix; toMapiContact writes Suffix
        // back to Generation.
        contact.setSuffix(value.getGeneration());

        // Notes are copied only when a body exists. TEXT sets format 0 and HTML sets 1, matching
        // the codes toMapiContact reads back. Any other body type leaves the format unchanged.
        if (value.getBody() != null)
        {
            contact.setNotes(value.getBody().getValue());

            switch (value.getBody().getBodyType())
            {
                case TEXT:
                    contact.setNotesFormat(0);
                    break;
                case HTML:
                    contact.setNotesFormat(1);
                    break;
            }
        }

        contact.setCompanyName(value.getCompanyName());
        contact.setProfession(value.getProfession());
        contact.setFileAs(value.getFileAs());
        contact.setNickname(value.getNickname());
        // The EWS Alias becomes the Account here. An extended property resolving to keyword index
        // 9 later in this method overwrites it.
        contact.setAccount(value.getAlias());
        contact.setJobTitle(value.getJobTitle());
        contact.setDisplayName(value.getDisplayName());
        contact.setDepartmentName(value.getDepartment());

        // Each FileAsMapping enum value is stored as a numeric code that toMapiContact switches
        // on. A null mapping leaves the contact's default untouched.
        if (value.getFileAsMapping() != null)
        {
            switch (value.getFileAsMapping())
            {
                case NONE:
                    // NONE is stored as 0xFFFFFFFFL. In toMapiContact the (int) cast turns this
                    // into -1, which matches no case label there, so it falls to the default and
                    // becomes NONE again.
                    contact.setFileAsMapping(0xFFFFFFFFL);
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
                // FIRST_NAME, LAST_NAME and LAST_FIRST_MIDDLE_SUFFIX are stored as 14854, 32824
                // and 14865. toMapiContact has no case label for these values, so they come back
                // as NONE after a round trip.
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
                    // An enum value without a case throws AsposeArgumentOutOfRangeException, so
                    // adding a FileAsMappingType constant requires a case here.
                    throw new AsposeArgumentOutOfRangeException();
            }
        }

        // The contact id is null when the item has no ItemId, and there is no fallback value.
        contact.getId().setId(value.getItemId() != null ? value.getItemId().getId() : null);

        contact.setOfficeLocation(value.getOfficeLocation());

        //
        //     Extended props
        //
        if (value.getExtendedProperty() != null)
        {
            // Each EWS extended property is resolved to a PropertyDescriptor and a typed value by
            // EwsClient. Its canonical name picks a case: known names fill named contact fields,
            // and unrecognised ones go to the extended-property bag.
            for (ExtendedPropertyType eType : value.getExtendedProperty())
            {
                ExtendedPropertyType property = eType;
                // EwsClient.resolveDescriptor maps the extended field URI to a descriptor.
                // EwsClient.resolveValue then converts the raw item using that descriptor, with
                // null passed as its third argument.
                PropertyDescriptor tag = EwsClient.resolveDescriptor(property.getExtendedFieldURI());
                Object propertyValue = EwsClient.resolveValue(tag, property.getItem(), null);

                // KeywordLookup.lookup returns the position of the canonical name in keyIndex.
                // Positions 0 to 17 are the extended-property names handled here; a name outside
                // the list reaches the default branch.
                switch (keyIndex.lookup(tag.getCanonicalName()))
                {
                    // Cases 0 to 8 set country code, free-form address and post office box on the
                    // home, work or other address. They depend on the physical-address loop above
                    // having created that address; if it is missing, the value is dropped.
                    case 0:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null)
                        {
                            contact.getPhysicalAddresses().getHomeAddress().setCountryCode((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        }
                        break;
                    case 1:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null)
                        {
                            contact.getPhysicalAddresses().getHomeAddress().setAddress((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        }
                        break;
                    case 2:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null)
                        {
                            contact.getPhysicalAddresses().getHomeAddress().setPostOfficeBox((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        }
                        break;
                    case 3:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null)
                        {
                            contact.getPhysicalAddresses().getWorkAddress().setCountryCode((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        }
                        break;
                    case 4:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null)
                        {
                            contact.getPhysicalAddresses().getWorkAddress().setAddress((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        }
                        break;
                    case 5:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null)
                        {
                            contact.getPhysicalAddresses().getWorkAddress().setPostOfficeBox((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        }
                        break;
                    case 6:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null)
                        {
                            contact.getPhysicalAddresses().getOtherAddress().setCountryCode((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        }
                        break;
                    case 7:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null)
                        {
                            contact.getPhysicalAddresses().getOtherAddress().setAddress((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        }
                        break;
                    case 8:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null)
                        {
                            contact.getPhysicalAddresses().getOtherAddress().setPostOfficeBox((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        }
                        break;
                    // This overwrites the Account set from the EWS Alias earlier, so the extended
                    // property wins whenever both are present.
                    case 9:
                        contact.setAccount((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        break;
                    case 10:
                        contact.setPrefix((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        break;
                    case 11:
                        // Gender arrives as an untyped property value and is turned into the
                        // contact's gender code by ValueConverter.toGenderCode, unlike the string
                        // cases, which cast directly.
                        contact.setGender(ValueConverter.toGenderCode(propertyValue));
                        break;
                    case 12:
                        contact.setLanguage((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        break;
                    case 13:
                        contact.getUrls().setFtp((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        break;
                    case 14:
                        contact.getUrls().setHomePage((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        break;
                    case 15:
                        contact.setOrganizationalIdNumber((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        break;
                    case 16:
                     contact.setComputerNetworkName((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        break;
                    case 17:
                     contact.setFreeBusyLocation((String) ResponseCodeFormatter.cast(propertyValue, String.class));
                        break;
                    default:
                        // Unrecognised properties are kept under their descriptor. toMapiContact
                        // copies every PropertyDescriptor key from this bag back into EWS extended
                        // properties, so they survive a round trip.
                        contact.getExtendedProperties().addItem(tag, propertyValue);
                        break;
                }
            }
        }

        return contact;
    }

    /** 
     Builds a ContactItemType from the source selected by the kind field.

     @return the contact item
    */
    public final ContactItemType buildMapiMessage()
    {
        // Dispatches on the source recorded by the constructor or base class. Contact sources go
        // through toMapiContact, and the non-Contact forms other than MapiContact are first turned
        // into a Contact by base-class helpers.
        switch (this.kind)
        {
            case 0:
                return toMapiContact(contact);
            case 2:
                return toMapiContact(convertContact(this.items));
            case 3:
                return convertContact(this.mapiContact);
            case 4:
                return toMapiContact(toContact(contactRecord));
            case 5:
                return toMapiContact(toContact(this.buffer));
            case 6:
                return toMapiContact(toContact(this.contactSource));
        }
        // Kinds with no case, 1 among them, fall through to this exception. Its message includes
        // the offending kind value.
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.kind);
    }

    /**
     * Builds an EWS contact item from a library Contact. Named fields are copied directly,
     * categorised collections are turned into EWS dictionaries through keyIndex lookups, and every
     * extended property is collected into one descriptor-to-value dictionary before becoming
     * ExtendedPropertyType entries.
     */
    private ContactItemType toMapiContact(Contact value)
    {
        ContactItemType apointmentItem = new ContactItemType();
        // The subject is filled from the display name, so both carry the same text in the EWS
        // item.
        apointmentItem.setSubject(value.getDisplayName());
        apointmentItem.setDisplayName(value.getDisplayName());
        apointmentItem.setGivenName(value.getGivenName());
        apointmentItem.setInitials(value.getInitials());
        apointmentItem.setMiddleName(value.getMiddleName());
        apointmentItem.setNickname(value.getNickname());
        apointmentItem.setSurname(value.getSurname());
        apointmentItem.setGeneration(value.getSuffix());

        // FileAs is sent only when it has non-whitespace text and the mapping code is not 0; code
        // 0 maps to EMPTY below. For example, FileAs "Smith, Ann" with mapping 32791 is sent, but
        // the same text with mapping 0 is dropped.
        if ((value.getFileAs() != null) && (value.getFileAs().trim().length() > 0) && (value.getFileAsMapping() != 0))
        {
            apointmentItem.setFileAs(value.getFileAs());
        }

        // The long code is narrowed to int before the switch. Values with no case label, such as
        // 0xFFFFFFFFL, which becomes -1, fall to NONE.
        switch ((int) value.getFileAsMapping())
        {
            case 0:
                apointmentItem.setFileAsMapping(FileAsMappingType.EMPTY);
                break;
            case 12289:
                apointmentItem.setFileAsMapping(FileAsMappingType.DISPLAY_NAME);
                break;
            case 14870:
                apointmentItem.setFileAsMapping(FileAsMappingType.COMPANY);
                break;
            case 32791:
                apointmentItem.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST);
                break;
            case 32792:
                apointmentItem.setFileAsMapping(FileAsMappingType.COMPANY_LAST_COMMA_FIRST);
                break;
            case 32793:
                apointmentItem.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST_COMPANY);
                break;
            case 32816:
                apointmentItem.setFileAsMapping(FileAsMappingType.LAST_FIRST);
                break;
            case 32817:
                apointmentItem.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST);
                break;
            case 32818:
                apointmentItem.setFileAsMapping(FileAsMappingType.COMPANY_LAST_FIRST);
                break;
            case 32819:
                apointmentItem.setFileAsMapping(FileAsMappingType.COMPANY_LAST_SPACE_FIRST);
                break;
            case 32820:
                apointmentItem.setFileAsMapping(FileAsMappingType.LAST_FIRST_COMPANY);
                break;
            case 32821:
                apointmentItem.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST_COMPANY);
                break;
            case 32822:
                apointmentItem.setFileAsMapping(FileAsMappingType.LAST_FIRST_SUFFIX);
                break;
            case 32823:
                apointmentItem.setFileAsMapping(FileAsMappingType.FIRST_SPACE_LAST);
                break;
            default:
                apointmentItem.setFileAsMapping(FileAsMappingType.NONE);
                break;
        }

        // A body is created only for non-empty notes. Format 0 gives TEXT and 1 gives HTML; any
        // other format leaves the body type unset.
        if (!StringHelper.isNullOrEmpty(value.getNotes()))
        {
            apointmentItem.setBody(new BodyType());

            apointmentItem.getBody().setValue(value.getNotes());

            switch (value.getNotesFormat())
            {
                case 0:
                    apointmentItem.getBody().setBodyType(BodyTypeType.TEXT);
                    break;
                case 1:
                    apointmentItem.getBody().setBodyType(BodyTypeType.HTML);
                    break;
            }
        }

        apointmentItem.setCompanyName(value.getCompanyName());
        apointmentItem.setDepartment(value.getDepartmentName());
        apointmentItem.setOfficeLocation(value.getOfficeLocation());

        apointmentItem.setProfession(value.getProfession());
        apointmentItem.setJobTitle(value.getJobTitle());

        apointmentItem.setBusinessHomePage(value.getUrls().getBusinessHomePage());

        // Walks the contact's events and keeps only the two whose category values map to keyword
        // indexes 18 and 19, converting each date with DateConverter.toXmlDate.
        for (CustomerEvent e : (Iterable<CustomerEvent>) value.getEvents())
        {
            switch (keyIndex.lookup(e.getCategory().getValue()))
            {
                case 18: // birthday
                    // DateTime.MinValue marks an unset date, so it is not sent. An event left at
                    // its default therefore produces no XML date.
                    if (DateTime.op_Inequality(e.getDateTime(), DateTime.MinValue))
                    {
                    apointmentItem.setBirthday(DateConverter.toXmlDate(e.getDateTime()));
                    }
                    break;
                case 19:
                    if (DateTime.op_Inequality(e.getDateTime(), DateTime.MinValue))
                    {
                    apointmentItem.setWeddingAnniversary(DateConverter.toXmlDate(e.getDateTime()));
                    }
                    break;
            }
        }

        // Children are gathered first so the Children element is created only when at least one
        // child exists.
        List childrens = new List();
        for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) value.getAssociatedPersons())
        {
            // Spouse, assistant and manager are single fields, so with several people of the same
            // category the last one in iteration order is kept.
            switch (keyIndex.lookup(associatedPerson.getCategory().getValue()))
            {
                case 20: // Child
                    childrens.addItem(associatedPerson.getName());
                    break;
                case 21:
                    apointmentItem.setSpouseName(associatedPerson.getName());
                    break;
                case 22:
                    apointmentItem.setAssistantName(associatedPerson.getName());
                    break;
                case 23:
                    apointmentItem.setManager(associatedPerson.getName());
                    break;
            }
        }

        if (childrens.size() > 0)
        {
            apointmentItem.setChildren(new ArrayOfStringsType());
            (apointmentItem.getChildren().getString()).addAll(childrens);
        }

        List imAddresses = new List();

        // IM slots 1 to 3 are read by category. Only non-empty values produce entries, and the
        // dictionary is attached only when at least one exists.
        String skypeId = value.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress1());
        if (!StringHelper.isNullOrEmpty(skypeId))
        {
            ImAddressDictionaryEntryType ime = new ImAddressDictionaryEntryType();
            ime.setKey(ImAddressKeyType.IM_ADDRESS_1);
            ime.setValue(skypeId);
            imAddresses.addItem(ime);
        }

        skypeId = value.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress2());
        if (!StringHelper.isNullOrEmpty(skypeId))
        {
            ImAddressDictionaryEntryType ime = new ImAddressDictionaryEntryType();
            ime.setKey(ImAddressKeyType.IM_ADDRESS_2);
            ime.setValue(skypeId);
            imAddresses.addItem(ime);
        }

        skypeId = value.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress3());
        if (!StringHelper.isNullOrEmpty(skypeId))
        {
            ImAddressDictionaryEntryType ime = new ImAddressDictionaryEntryType();
            ime.setKey(ImAddressKeyType.IM_ADDRESS_3);
            ime.setValue(skypeId);
            imAddresses.addItem(ime);
        }

        if (imAddresses.size() > 0)
        {
            apointmentItem.setImAddresses(new ImAddressDictionaryType());
            apointmentItem.getImAddresses().getEntry().addAll(imAddresses);
        }

        List physicalAddressDictionaryEntries = new List();

        // Only categories mapping to indexes 24, 25 and 26 become entries; any other category is
        // skipped by the continue. The street, city, country, postal code and state fields are
        // copied for the kept ones.
        for (PostalAddress address : (Iterable<PostalAddress>) value.getPhysicalAddresses())
        {
            PhysicalAddressDictionaryEntryType dictionaryEntry = new PhysicalAddressDictionaryEntryType();
            // Starts as NONE so the variable is always initialised, but the continue in the
            // default branch means NONE is never stored as a postal index from this loop.
            PhysicalAddressIndexType mailingAddressType = PhysicalAddressIndexType.NONE;
            switch (keyIndex.lookup(address.getCategory().getValue()))
            {
                case 24: // Home
                    mailingAddressType = PhysicalAddressIndexType.HOME;
                    dictionaryEntry.setKey(PhysicalAddressKeyType.HOME);
                    break;
                case 25:
                    mailingAddressType = PhysicalAddressIndexType.BUSINESS;
                    dictionaryEntry.setKey(PhysicalAddressKeyType.BUSINESS);
                    break;
                case 26:
                    mailingAddressType = PhysicalAddressIndexType.OTHER;
                    dictionaryEntry.setKey(PhysicalAddressKeyType.OTHER);
                    break;
                default:
                    continue;
            }

            dictionaryEntry.setStreet(address.getStreet());
            dictionaryEntry.setCity(address.getCity());
            dictionaryEntry.setCountryOrRegion(address.getCountry());
            dictionaryEntry.setPostalCode(address.getPostalCode());
            dictionaryEntry.setState(address.getStateOrProvince());
            physicalAddressDictionaryEntries.addItem(dictionaryEntry);

            // Each kept address flagged as the mailing address overwrites PostalAddressIndex, so
            // if several are flagged the last one in iteration order wins.
            if (address.isMailingAddress())
            {
                apointmentItem.setPostalAddressIndex(mailingAddressType);
            }
        }

        if (physicalAddressDictionaryEntries.size() > 0)
        {
            apointmentItem.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            apointmentItem.getPhysicalAddresses().getEntry().addAll(physicalAddressDictionaryEntries);
        }

        List emailAddressDictionaryEntries = new List();
        // An index loop over the e-mail collection. Null entries and entries without a category
        // are skipped before the lookup, which would otherwise call getValue on null.
        for (int i = 0; i < value.getEmailAddresses().size(); i++)
        {
            EmailAddress address = value.getEmailAddresses().get_Item(i);
            if ((address == null) || (address.getCategory() == null))
            {
                continue;
            }

            EmailAddressDictionaryEntryType dictionaryEntry = new EmailAddressDictionaryEntryType();

            // Only categories at indexes 27 to 29 become EMAIL_ADDRESS_1 to EMAIL_ADDRESS_3. The
            // continue in the default branch moves to the next address, so custom-category
            // addresses are not sent.
            switch (keyIndex.lookup(address.getCategory().getValue()))
            {
                case 27: //email1
                    dictionaryEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                    break;
                case 28:
                    dictionaryEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                    break;
                case 29:
                    dictionaryEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                    break;
                default:
                    continue;
            }

            // Only the address text is copied. The display name and routing type read by
            // fromContactItem are not written to the entry.
            dictionaryEntry.setValue(address.getAddress());
            emailAddressDictionaryEntries.addItem(dictionaryEntry);
        }

        if (emailAddressDictionaryEntries.size() > 0)
        {
            apointmentItem.setEmailAddresses(new EmailAddressDictionaryType());
            apointmentItem.getEmailAddresses().getEntry().addAll(emailAddressDictionaryEntries);
        }

        List phoneNumberDictionaryEntries = new List();
        for (PhoneNumber pn : (Iterable<PhoneNumber>) value.getPhoneNumbers())
        {
            PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
            PhoneNumberCategory type = pn.getCategory();
            // A phone with no category is treated as Custom, so the lookup below always has a
            // category value to read.
            if (type == null)
            {
                type = PhoneNumberCategory.getCustom();
            }

            switch (keyIndex.lookup(type.getValue()))
            {
                case 22:
                    entry.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                    break;
                case 24: // Home
                    // The preferred flag picks between the first and second slot. For example, a
                    // Home number with prefered false becomes HOME_PHONE_2, matching how
                    // fromContactItem set the flag for HOME_PHONE_2.
                    entry.setKey(pn.getPrefered() ? PhoneNumberKeyType.HOME_PHONE : PhoneNumberKeyType.HOME_PHONE_2);
                    break;
                case 25:
                    entry.setKey(pn.getPrefered() ? PhoneNumberKeyType.BUSINESS_PHONE : PhoneNumberKeyType.BUSINESS_PHONE_2);
                    break;
                case 26:
                    entry.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                    break;
                case 30: // Callback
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
                case 39: // Pager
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
            }

            // The value is copied and the entry added after the switch, including for categories
            // that matched no case.
            entry.setValue(pn.getNumber());
            phoneNumberDictionaryEntries.addItem(entry);
        }

        if (phoneNumberDictionaryEntries.size() > 0)
        {
            apointmentItem.setPhoneNumbers(new PhoneNumberDictionaryType());
            apointmentItem.getPhoneNumbers().getEntry().addAll(phoneNumberDictionaryEntries);
        }

        List extendedProperties = new List();

        // All extended properties are merged into one dictionary keyed by descriptor, then
        // converted together by the loop at the end of this method.
        Dictionary<PropertyDescriptor, Object> dict = new Dictionary();
        for (Object item : value.getExtendedProperties().getKeys())
        {
            // Keys in the contact's extended-property bag that do not cast to PropertyDescriptor
            // are left out of the dictionary.
            PropertyDescriptor descriptor = (PropertyDescriptor) ResponseCodeFormatter.cast(item, PropertyDescriptor.class);
            if (descriptor != null)
            {
                dict.addItem(descriptor, value.getExtendedProperties().get_Item(descriptor));
            }
        }

        // Each known string field is written even when null: null becomes an empty string. So the
        // EWS item always carries these properties, empty or not.
        String str = value.getAccount();
        if (str == null)
        {
            str = "";
        }

        dict.addItem(KnownPropertyList.ACCOUNT, str);
        
        str = value.getPrefix();
        if (str == null)
        {
            str = "";
        }
        dict.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX, str);
        
        // Country code, free-form address and post office box are written only for addresses that
        // exist, mirroring cases 0 to 8 in fromContactItem, which read them back.
        PostalAddress homePostalAddress = value.getPhysicalAddresses().getHomeAddress();
        if (homePostalAddress != null)
        {
            str = homePostalAddress.getCountryCode();
            if (str == null)
            {
                str = "";
            }
            dict.addItem(KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE, str);
            str = homePostalAddress.getAddress();
            if (str == null)
            {
                str = "";
            }
            dict.addItem(KnownPropertyList.HOME_ADDRESS, str);
            str = homePostalAddress.getPostOfficeBox();
            if (str == null)
            {
                str = "";
            }
            dict.addItem(KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX, str);
        }

        PostalAddress workPostalAddress = value.getPhysicalAddresses().getWorkAddress();
        if (workPostalAddress != null)
        {
            str = workPostalAddress.getCountryCode();
            if (str == null)
            {
                str = "";
            }
            
            dict.addItem(KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE, str);
            
            str = workPostalAddress.getAddress();
            if (str == null)
            {
                str = "";
            }
            dict.addItem(KnownPropertyList.WORK_ADDRESS, str);

            str = workPostalAddress.getPostOfficeBox();
            if (str == null)
            {
                str = "";
            }
            dict.addItem(KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX, str);
        }

        PostalAddress otherPostalAddress = value.getPhysicalAddresses().getOtherAddress();
        if (otherPostalAddress != null)
        {
            str = otherPostalAddress.getCountryCode();
            if (str == null)
            {
                str = "";
            }
            dict.addItem(KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE, str);
            str = otherPostalAddress.getAddress();
            if (str == null)
            {
                str = "";
            }
            dict.addItem(KnownPropertyList.OTHER_ADDRESS, str);
            str = otherPostalAddress.getPostOfficeBox();
            if (str == null)
            {
                str = "";
            }
            dict.addItem(KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX, str);
        }

        // Gender is converted by IntConverter.toPropertyValue and always added, unlike the
        // address-specific properties, which depend on an address being present.
        Object obj = IntConverter.toPropertyValue(value.getGender());
        
        dict.addItem(KnownPropertyList.GENDER, obj);

        str = value.getLanguage();
        if (str == null)
        {
            str = "";
        }
        dict.addItem(KnownPropertyList.LANGUAGE, str);

        str = value.getUrls().getFtp();
        if (str == null)
        {
            str = "";
        }
        dict.addItem(KnownPropertyList.FTP_SITE, str);

        str = value.getUrls().getHomePage();
        if (str == null)
        {
            str = "";
        }
        dict.addItem(KnownPropertyList.PERSONAL_HOME_PAGE, str);

        str = value.getOrganizationalIdNumber();
        if (str == null)
        {
            str = "";
        }
        dict.addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, str);

        str = value.getComputerNetworkName();
        if (str == null)
        {
            str = "";
        }
        
        dict.addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, str);

        str = value.getFreeBusyLocation();
        if (str == null)
        {
            str = "";
        }
        
        dict.addItem(KnownPropertyList.FREE_BUSY_LOCATION, str);

        // Every dictionary entry becomes an ExtendedPropertyType through
        // EwsClient.createExtendedProperty, and these are appended to the item's extended-property
        // list below.
        for (PropertyDescriptor key : (Iterable<PropertyDescriptor>) dict.getKeys())
        {
        Object propValue = dict.get_Item(key);
        ExtendedPropertyType t = EwsClient.createExtendedProperty(key, propValue);
            extendedProperties.addItem(t);
        }

        if (extendedProperties.size() > 0)
        {
            for (ExtendedPropertyType p : (Iterable<ExtendedPropertyType>) extendedProperties)
            {
                apointmentItem.getExtendedProperty().add(p);
            }
        }

        return apointmentItem;
    }

    /**
     * Builds an EWS contact item directly from a MapiContact's property sets: name, personal,
     * professional, events, physical and electronic addresses and telephones. Each set is skipped
     * when null, and ExtendedPropsWriter adds the extended properties at the end.
     */
    private ContactItemType convertContact(MapiContact value)
    {
        ContactItemType apointmentItem = new ContactItemType();
        // Unlike toMapiContact, the subject here comes from the MAPI subject, not from the display
        // name.
        apointmentItem.setSubject(value.getSubject());

        if (value.getNameInfo() != null)
        {
            apointmentItem.setDisplayName(value.getNameInfo().getDisplayName());
            apointmentItem.setGeneration(value.getNameInfo().getGeneration());
            apointmentItem.setGivenName(value.getNameInfo().getGivenName());
            apointmentItem.setInitials(value.getNameInfo().getInitials());
            apointmentItem.setMiddleName(value.getNameInfo().getMiddleName());
            apointmentItem.setNickname(value.getNameInfo().getNickname());
            apointmentItem.setSurname(value.getNameInfo().getSurname());
            // The MAPI FileUnder text becomes FileAs, but no FileAsMapping is set on this path.
            apointmentItem.setFileAs(value.getNameInfo().getFileUnder());
        }

        if (value.getPersonalInfo() != null)
        {
            apointmentItem.setBusinessHomePage(value.getPersonalInfo().getBusinessHomePage());
            // Only the single MAPI IM address is carried over, always into slot IM_ADDRESS_1.
            if (!StringHelper.isNullOrEmpty(value.getPersonalInfo().getInstantMessagingAddress()))
            {
                apointmentItem.setImAddresses(new ImAddressDictionaryEntryType[1]);
                ImAddressDictionaryEntryType ime = new ImAddressDictionaryEntryType();
                ime.setKey(ImAddressKeyType.IM_ADDRESS_1);
                ime.setValue(value.getPersonalInfo().getInstantMessagingAddress());
                apointmentItem.getImAddresses().add(ime);
            }

            // Non-empty notes are always sent with body type TEXT; this path does not check an
            // HTML body type.
            if (!StringHelper.isNullOrEmpty(value.getPersonalInfo().getNotes()))
            {
                apointmentItem.setBody(new BodyType());
                apointmentItem.getBody().setBodyType1(BodyTypeType.TEXT);
                apointmentItem.getBody().setValue(value.getPersonalInfo().getNotes());
            }

            apointmentItem.setSpouseName(value.getPersonalInfo().getSpouseName());
        }



        if (value.getProfessionalInfo() != null)
        {
            apointmentItem.setAssistantName(value.getProfessionalInfo().getAssistant());
            apointmentItem.setCompanyName(value.getProfessionalInfo().getCompanyName());
            apointmentItem.setDepartment(value.getProfessionalInfo().getDepartmentName());
            apointmentItem.setManager(value.getProfessionalInfo().getManagerName());
            apointmentItem.setOfficeLocation(value.getProfessionalInfo().getOfficeLocation());
            apointmentItem.setProfession(value.getProfessionalInfo().getProfession());
            apointmentItem.setJobTitle(value.getProfessionalInfo().getTitle());
        }

        if (value.getEvents() != null)
        {
            // Dates equal to DateTime.MinValue count as unset and are skipped. Clone passes a copy
            // to DateConverter.toXmlDate.
            if (DateTime.op_Inequality(value.getEvents().getBirthdayTime(), DateTime.MinValue))
            {
                apointmentItem.setBirthday(DateConverter.toXmlDate(value.getEvents().getBirthdayTime().Clone()));
            }

            if (DateTime.op_Inequality(value.getEvents().getWeddingAnniversaryTime(), DateTime.MinValue))
            {
            apointmentItem.setWeddingAnniversary(DateConverter.toXmlDate(value.getEvents().getWeddingAnniversaryTime().Clone()));
            }
        }

        // Home, business and other addresses are added in that fixed order, each only when
        // present. The collected entries are then copied into the item one by one.
        if (value.getPhysicalAddresses() != null)
        {
            List physicalAddressDictionaryEntries = new List();

            if (value.getPhysicalAddresses().getHomeAddress() != null)
            {
                PhysicalAddressDictionaryEntryType dictionaryEntry = new PhysicalAddressDictionaryEntryType();
                dictionaryEntry.setKey(PhysicalAddressKeyType.HOME);
                dictionaryEntry.setStreet(value.getPhysicalAddresses().getHomeAddress().getStreet());
                dictionaryEntry.setCity(value.getPhysicalAddresses().getHomeAddress().getCity());
                dictionaryEntry.setCountryOrRegion(value.getPhysicalAddresses().getHomeAddress().getCountry());
                dictionaryEntry.setPostalCode(value.getPhysicalAddresses().getHomeAddress().getPostalCode());
                dictionaryEntry.setState(value.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if (value.getPhysicalAddresses().getWorkAddress() != null)
            {
                PhysicalAddressDictionaryEntryType dictionaryEntry = new PhysicalAddressDictionaryEntryType();
                dictionaryEntry.setKey(PhysicalAddressKeyType.BUSINESS);
                dictionaryEntry.setStreet(value.getPhysicalAddresses().getWorkAddress().getStreet());
                dictionaryEntry.setCity(value.getPhysicalAddresses().getWorkAddress().getCity());
                dictionaryEntry.setCountryOrRegion(value.getPhysicalAddresses().getWorkAddress().getCountry());
                dictionaryEntry.setPostalCode(value.getPhysicalAddresses().getWorkAddress().getPostalCode());
                dictionaryEntry.setState(value.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if (value.getPhysicalAddresses().getOtherAddress() != null)
            {
                PhysicalAddressDictionaryEntryType dictionaryEntry = new PhysicalAddressDictionaryEntryType();
                dictionaryEntry.setKey(PhysicalAddressKeyType.OTHER);
                dictionaryEntry.setStreet(value.getPhysicalAddresses().getOtherAddress().getStreet());
                dictionaryEntry.setCity(value.getPhysicalAddresses().getOtherAddress().getCity());
                dictionaryEntry.setCountryOrRegion(value.getPhysicalAddresses().getOtherAddress().getCountry());
                dictionaryEntry.setPostalCode(value.getPhysicalAddresses().getOtherAddress().getPostalCode());
                dictionaryEntry.setState(value.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }
            apointmentItem.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[physicalAddressDictionaryEntries.size()]);
            for (int i = 0; i < physicalAddressDictionaryEntries.size(); i++)
            {
                apointmentItem.getPhysicalAddresses().add((PhysicalAddressDictionaryEntryType)physicalAddressDictionaryEntries.get_Item(i));
            }
        }

        if (value.getElectronicAddresses() != null)
        {
            List physicalAddressDictionaryEntries = new List();

            // An e-mail slot is sent only when both the slot and its address text are non-null,
            // and only the address text is copied.
            if ((value.getElectronicAddresses().getEmail1() != null) && (value.getElectronicAddresses().getEmail1().getEmailAddress() != null))
            {
                EmailAddressDictionaryEntryType dictionaryEntry = new EmailAddressDictionaryEntryType();
                dictionaryEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                dictionaryEntry.setValue(value.getElectronicAddresses().getEmail1().getEmailAddress());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getElectronicAddresses().getEmail2() != null) && (value.getElectronicAddresses().getEmail2().getEmailAddress() != null))
            {
                EmailAddressDictionaryEntryType dictionaryEntry = new EmailAddressDictionaryEntryType();
                dictionaryEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                dictionaryEntry.setValue(value.getElectronicAddresses().getEmail2().getEmailAddress());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getElectronicAddresses().getEmail3() != null) && (value.getElectronicAddresses().getEmail3().getEmailAddress() != null))
            {
                EmailAddressDictionaryEntryType dictionaryEntry = new EmailAddressDictionaryEntryType();
                dictionaryEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                dictionaryEntry.setValue(value.getElectronicAddresses().getEmail3().getEmailAddress());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            apointmentItem.setEmailAddresses(new EmailAddressDictionaryEntryType[physicalAddressDictionaryEntries.size()]);

            for (int i = 0; i < physicalAddressDictionaryEntries.size(); i++)
            {
                apointmentItem.getEmailAddresses().add((EmailAddressDictionaryEntryType)physicalAddressDictionaryEntries.get_Item(i));
            }
        }


        // The phone list is built when either telephones or electronic addresses exist, because
        // the fax numbers live in the electronic-address set. Each branch repeats its own null
        // check for that reason.
        if ((value.getTelephones() != null) || (value.getElectronicAddresses() != null))
        {
            List physicalAddressDictionaryEntries = new List();

            // Business, home and primary faxes map to BUSINESS_FAX, HOME_FAX and OTHER_FAX, each
            // only when the fax number is non-empty.
            if ((value.getElectronicAddresses() != null) && (value.getElectronicAddresses().getBusinessFax() != null) && !StringHelper.isNullOrEmpty(value.getElectronicAddresses().getBusinessFax().getFaxNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                dictionaryEntry.setValue(value.getElectronicAddresses().getBusinessFax().getFaxNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getElectronicAddresses() != null) && (value.getElectronicAddresses().getHomeFax() != null) && !StringHelper.isNullOrEmpty(value.getElectronicAddresses().getHomeFax().getFaxNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.HOME_FAX);
                dictionaryEntry.setValue(value.getElectronicAddresses().getHomeFax().getFaxNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getElectronicAddresses() != null) && (value.getElectronicAddresses().getPrimaryFax() != null) && !StringHelper.isNullOrEmpty(value.getElectronicAddresses().getPrimaryFax().getFaxNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.OTHER_FAX);
                dictionaryEntry.setValue(value.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            // Each telephone field becomes a phone dictionary entry only when non-empty, so absent
            // numbers leave no empty entries in the item.
            if ((value.getTelephones() != null) && !StringHelper.isNullOrEmpty(value.getTelephones().getAssistantTelephoneNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                dictionaryEntry.setValue(value.getTelephones().getAssistantTelephoneNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getTelephones() != null) && !StringHelper.isNullOrEmpty(value.getTelephones().getBusiness2TelephoneNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.BUSINESS_PHONE_2);
                dictionaryEntry.setValue(value.getTelephones().getBusiness2TelephoneNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getTelephones() != null) && !StringHelper.isNullOrEmpty(value.getTelephones().getBusinessTelephoneNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.BUSINESS_PHONE);
                dictionaryEntry.setValue(value.getTelephones().getBusinessTelephoneNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getTelephones() != null) && !StringHelper.isNullOrEmpty(value.getTelephones().getCallbackTelephoneNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.CALLBACK);
                dictionaryEntry.setValue(value.getTelephones().getCallbackTelephoneNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getTelephones() != null) && !StringHelper.isNullOrEmpty(value.getTelephones().getCarTelephoneNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.CAR_PHONE);
                dictionaryEntry.setValue(value.getTelephones().getCarTelephoneNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getTelephones() != null) && !StringHelper.isNullOrEmpty(value.getTelephones().getCompanyMainTelephoneNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                dictionaryEntry.setValue(value.getTelephones().getCompanyMainTelephoneNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getTelephones() != null) && !StringHelper.isNullOrEmpty(value.getTelephones().getHome2TelephoneNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.HOME_PHONE_2);
                dictionaryEntry.setValue(value.getTelephones().getHome2TelephoneNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getTelephones() != null) && !StringHelper.isNullOrEmpty(value.getTelephones().getHomeTelephoneNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.HOME_PHONE);
                dictionaryEntry.setValue(value.getTelephones().getHomeTelephoneNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getTelephones() != null) && !StringHelper.isNullOrEmpty(value.getTelephones().getIsdnNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.ISDN);
                dictionaryEntry.setValue(value.getTelephones().getIsdnNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getTelephones() != null) && !StringHelper.isNullOrEmpty(value.getTelephones().getMobileTelephoneNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                dictionaryEntry.setValue(value.getTelephones().getMobileTelephoneNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getTelephones() != null) && !StringHelper.isNullOrEmpty(value.getTelephones().getOtherTelephoneNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                dictionaryEntry.setValue(value.getTelephones().getOtherTelephoneNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getTelephones() != null) && !StringHelper.isNullOrEmpty(value.getTelephones().getPagerTelephoneNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.PAGER);
                dictionaryEntry.setValue(value.getTelephones().getPagerTelephoneNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getTelephones() != null) && !StringHelper.isNullOrEmpty(value.getTelephones().getPrimaryTelephoneNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                dictionaryEntry.setValue(value.getTelephones().getPrimaryTelephoneNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getTelephones() != null) && !StringHelper.isNullOrEmpty(value.getTelephones().getRadioTelephoneNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.RADIO_PHONE);
                dictionaryEntry.setValue(value.getTelephones().getRadioTelephoneNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            if ((value.getTelephones() != null) && !StringHelper.isNullOrEmpty(value.getTelephones().getTelexNumber()))
            {
                PhoneNumberDictionaryEntryType dictionaryEntry = new PhoneNumberDictionaryEntryType();
                dictionaryEntry.setKey(PhoneNumberKeyType.TELEX);
                dictionaryEntry.setValue(value.getTelephones().getTelexNumber());
                physicalAddressDictionaryEntries.addItem(dictionaryEntry);
            }

            apointmentItem.setPhoneNumbers(new PhoneNumberDictionaryEntryType[physicalAddressDictionaryEntries.size()]);

            for (int i = 0; i < physicalAddressDictionaryEntries.size(); i++)
            {
                apointmentItem.getPhoneNumbers().add((PhoneNumberDictionaryEntryType)physicalAddressDictionaryEntries.get_Item(i));
            }
        }

        // Extended properties are written after every named field has been set on the item.
        ExtendedPropsWriter.writeExtendedProps(value, apointmentItem);
        return apointmentItem;
    }

    @Override
    MapiContact getMapiContact()
    {
        // The EWS path builds a MapiContact from contactItem on each call. Other kinds return the
        // base-class result.
        if (this.kind == 1)
        {
            return toMapiContactFromItem(this.contactItem);
        }
        else
        {
            return super.getMapiContact();
        }
    }

    final @Override
    MapiMessage getMapiMessage()
  {
    // For an EWS source the message comes from populate, not from toMapiContactFromItem. Other
    // kinds convert the base-class MapiContact with toMapiMessage.
    if ((this.kind == 1))
    {
        return populate();
    }
    else
    {
        return super.getMapiContact().toMapiMessage();
    }
  }

    /**
     * Starts from the message that ExtendedPropsWriter.toMapiMessage builds for the item, then
     * writes addresses, phone numbers and named fields as MAPI properties. Extended properties are
     * written last.
     */
    private MapiMessage populate()
    {
        MapiMessage mapiMessage1 = ExtendedPropsWriter.toMapiMessage(this.contactItem);
        if (this.contactItem.getPhysicalAddresses() != null && this.contactItem.getPhysicalAddresses().getEntry() != null)
        {
            for (PhysicalAddressDictionaryEntryType physicalAddressEntry : this.contactItem.getPhysicalAddresses().getEntry())
            {
                // Entries are written per key. When two entries share a key, the later one's
                // values are written last.
                switch (physicalAddressEntry.getKey())
                {
                    case HOME:
                        mapiMessage1.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, physicalAddressEntry.getCity());
                        mapiMessage1.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, physicalAddressEntry.getCountryOrRegion());
                        mapiMessage1.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, physicalAddressEntry.getPostalCode());
                        mapiMessage1.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, physicalAddressEntry.getState());
                        mapiMessage1.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, physicalAddressEntry.getStreet());
                        break;
                    // The home and other branches use KnownPropertyList descriptors, but this
                    // branch writes through MailHelper.setStringProperty with numeric tags.
                    case BUSINESS:
                        // business address tags: city, country, postal code, state, street
                        MailHelper.setStringProperty(975634463L, physicalAddressEntry.getCity(), mapiMessage1);
                        MailHelper.setStringProperty(975568927L, physicalAddressEntry.getCountryOrRegion(), mapiMessage1);
                        MailHelper.setStringProperty(975831071L, physicalAddressEntry.getPostalCode(), mapiMessage1);
                        MailHelper.setStringProperty(975699999L, physicalAddressEntry.getState(), mapiMessage1);
                        MailHelper.setStringProperty(975765535L, physicalAddressEntry.getStreet(), mapiMessage1);
                        break;
                    case OTHER:
                        mapiMessage1.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, physicalAddressEntry.getCity());
                        mapiMessage1.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, physicalAddressEntry.getCountryOrRegion());
                        mapiMessage1.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, physicalAddressEntry.getPostalCode());
                        mapiMessage1.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, physicalAddressEntry.getState());
                        mapiMessage1.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, physicalAddressEntry.getStreet());
                        break;
                }
            }
        }
        if (this.contactItem.getPhoneNumbers() != null && this.contactItem.getPhoneNumbers().getEntry() != null)
        {
            // Each phone key writes its matching telephone property. Keys not listed here,
            // OTHER_FAX among them, set nothing.
            for (PhoneNumberDictionaryEntryType phoneNumberEntry : this.contactItem.getPhoneNumbers().getEntry())
            {
                switch (phoneNumberEntry.getKey())
                {
                    case ASSISTANT_PHONE:
                        mapiMessage1.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case BUSINESS_PHONE:
                        mapiMessage1.setProperty(KnownPropertyList.BUSINESS_TELEPHONE_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        mapiMessage1.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case CALLBACK:
                        mapiMessage1.setProperty(KnownPropertyList.CALLBACK_TELEPHONE_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case CAR_PHONE:
                        mapiMessage1.setProperty(KnownPropertyList.CAR_TELEPHONE_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        mapiMessage1.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case HOME_PHONE:
                        mapiMessage1.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case HOME_PHONE_2:
                        mapiMessage1.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case ISDN:
                        mapiMessage1.setProperty(KnownPropertyList.ISDN_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case MOBILE_PHONE:
                        mapiMessage1.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case OTHER_TELEPHONE:
                        mapiMessage1.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case PAGER:
                        mapiMessage1.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case PRIMARY_PHONE:
                        mapiMessage1.setProperty(KnownPropertyList.PRIMARY_TELEPHONE_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case RADIO_PHONE:
                        mapiMessage1.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case TELEX:
                        mapiMessage1.setProperty(KnownPropertyList.TELEX_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        mapiMessage1.setProperty(KnownPropertyList.TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case BUSINESS_FAX:
                        mapiMessage1.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, phoneNumberEntry.getValue());
                        break;
                    case HOME_FAX:
                        mapiMessage1.setProperty(KnownPropertyList.HOME_FAX_NUMBER, phoneNumberEntry.getValue());
                        break;
                }
            }
        }
        // Each named field is written only when non-null, so absent EWS fields leave whatever the
        // base message already holds.
        if (this.contactItem.getBusinessHomePage() != null)
            mapiMessage1.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, this.contactItem.getBusinessHomePage());
        if (this.contactItem.getAssistantName() != null)
            mapiMessage1.setProperty(KnownPropertyList.ASSISTANT, this.contactItem.getAssistantName());
        // Dates are turned into DateTime values by DateConverter.fromXmlDate before being stored
        // as properties.
        if (this.contactItem.getBirthday() != null)
            mapiMessage1.setProperty(KnownPropertyList.BIRTHDAY, DateConverter.fromXmlDate(this.contactItem.getBirthday()));
        if (this.contactItem.getCompanyName() != null)
            mapiMessage1.setProperty(KnownPropertyList.COMPANY_NAME, this.contactItem.getCompanyName());
        if (this.contactItem.getDepartment() != null)
            mapiMessage1.setProperty(KnownPropertyList.DEPARTMENT_NAME, this.contactItem.getDepartment());
        if (this.contactItem.getGeneration() != null)
            mapiMessage1.setProperty(KnownPropertyList.GENERATION, this.contactItem.getGeneration());
        if (this.contactItem.getGivenName() != null)
            mapiMessage1.setProperty(KnownPropertyList.GIVEN_NAME, this.contactItem.getGivenName());
        if (this.contactItem.getInitials() != null)
            mapiMessage1.setProperty(KnownPropertyList.INITIALS, this.contactItem.getInitials());
        if (this.contactItem.getJobTitle() != null)
            mapiMessage1.setProperty(KnownPropertyList.TITLE, this.contactItem.getJobTitle());
        if (this.contactItem.getManager() != null)
            mapiMessage1.setProperty(KnownPropertyList.MANAGER_NAME, this.contactItem.getManager());
        if (this.contactItem.getMiddleName() != null)
            mapiMessage1.setProperty(KnownPropertyList.MIDDLE_NAME, this.contactItem.getMiddleName());
        if (this.contactItem.getNickname() != null)
            mapiMessage1.setProperty(KnownPropertyList.NICKNAME, this.contactItem.getNickname());
        if (this.contactItem.getOfficeLocation() != null)
            mapiMessage1.setProperty(KnownPropertyList.OFFICE_LOCATION, this.contactItem.getOfficeLocation());
        if (this.contactItem.getPostalAddressIndex() != null)
            mapiMessage1.setProperty(KnownPropertyList.POSTAL_ADDRESS_ID, Integer.valueOf(0));
        if (this.contactItem.getProfession() != null)
            mapiMessage1.setProperty(KnownPropertyList.PROFESSION, this.contactItem.getProfession());
        if (this.contactItem.getSpouseName() != null)
            mapiMessage1.setProperty(KnownPropertyList.SPOUSE_NAME, this.contactItem.getSpouseName());
        if (this.contactItem.getSurname() != null)
            mapiMessage1.setProperty(KnownPropertyList.SURNAME, this.contactItem.getSurname());
        if (this.contactItem.getWeddingAnniversary() != null)
            mapiMessage1.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, DateConverter.fromXmlDate(this.contactItem.getWeddingAnniversary()));
        if (this.contactItem.getDisplayName() != null)
            mapiMessage1.setProperty(KnownPropertyList.DISPLAY_NAME, this.contactItem.getDisplayName());
        // The display-name prefix comes from the title in CompleteName, and is written only when
        // both CompleteName and its title exist.
        if (this.contactItem.getCompleteName() != null && this.contactItem.getCompleteName().getTitle() != null)
            mapiMessage1.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, this.contactItem.getCompleteName().getTitle());
        if (this.contactItem.getExtendedProperty() != null)
            ExtendedPropsWriter.writeProperties(this.contactItem.getExtendedProperty(), mapiMessage1);
        return mapiMessage1;
    }

    /**
     * Builds a MapiContact from an EWS contact item: name, telephones, professional info,
     * electronic and physical addresses, events, personal info, photo and attachments. It then
     * sets the message members and extended properties, and finally the object URI and uid from
     * the item id.
     */
    private MapiContact toMapiContactFromItem(ContactItemType value)
    {
        MapiContact contact = new MapiContact();
        // Stays 0 when the item has no FileAsMapping, so the FileUnderID written below is 0 in
        // that case.
        long fileUnderId = 0L;
        if (value.getFileAsMapping() != null)
        {
            switch (value.getFileAsMapping())
            {
                // NONE and EMPTY both become 0xFFFFFFFFL. The name-order variants below share
                // 0xFFFFFFFDL, so the exact EWS variant is not kept in FileUnderID. A value with
                // no case throws ArgumentOutOfRangeException.
                case NONE:
                case EMPTY:
                    fileUnderId = 0xFFFFFFFFL;
                    break;
                case COMPANY:
                case FIRST_NAME:
                case LAST_FIRST_MIDDLE_SUFFIX:
                    fileUnderId = 14870L;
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
                    fileUnderId = 0xFFFFFFFDL;
                    break;
                case DISPLAY_NAME:
                    fileUnderId = 12289L;
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }
        }

        MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
        nameInfo.setNickname(value.getNickname());
        nameInfo.setGeneration(value.getGeneration());
        nameInfo.setSurname(value.getSurname());
        nameInfo.setMiddleName(value.getMiddleName());
        nameInfo.setGivenName(value.getGivenName());
        nameInfo.setInitials(value.getInitials());
        nameInfo.setDisplayName(value.getDisplayName());
        nameInfo.setFileUnder(value.getFileAs());
        nameInfo.setFileUnderID(fileUnderId);

        contact.setNameInfo(nameInfo);

        MapiContactTelephonePropertySet telephones = new MapiContactTelephonePropertySet();

        // Each phone key fills its telephone field, and a repeated key overwrites the earlier
        // value. Fax keys are handled in a separate pass over the same entries further down.
        if (value.getPhoneNumbers() != null)
        {
            for (PhoneNumberDictionaryEntryType pn : value.getPhoneNumbers().getEntry())
            {
                switch (pn.getKey())
                {
                    case ASSISTANT_PHONE:
                        telephones.setAssistantTelephoneNumber(pn.getValue());
                        break;
                    case BUSINESS_PHONE:
                        telephones.setBusinessTelephoneNumber(pn.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        telephones.setBusiness2TelephoneNumber(pn.getValue());
                        break;
                    case CALLBACK:
                        telephones.setCallbackTelephoneNumber(pn.getValue());
                        break;
                    case CAR_PHONE:
                        telephones.setCarTelephoneNumber(pn.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        telephones.setCompanyMainTelephoneNumber(pn.getValue());
                        break;
                    case HOME_PHONE:
                        telephones.setHomeTelephoneNumber(pn.getValue());
                        break;
                    case HOME_PHONE_2:
                        telephones.setHome2TelephoneNumber(pn.getValue());
                        break;
                    case ISDN:
                        telephones.setIsdnNumber(pn.getValue());
                        break;
                    case MOBILE_PHONE:
                        telephones.setMobileTelephoneNumber(pn.getValue());
                        break;
                    case OTHER_TELEPHONE:
                        telephones.setOtherTelephoneNumber(pn.getValue());
                        break;
                    case PAGER:
                        telephones.setPagerTelephoneNumber(pn.getValue());
                        break;
                    case PRIMARY_PHONE:
                        telephones.setPrimaryTelephoneNumber(pn.getValue());
                        break;
                    case RADIO_PHONE:
                        telephones.setRadioTelephoneNumber(pn.getValue());
                        break;
                    case TELEX:
                        telephones.setTelexNumber(pn.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        telephones.setTtyTddPhoneNumber(pn.getValue());
                        break;
                }
            }
        }

        contact.setTelephones(telephones);

        MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
        professionalInfo.setCompanyName(value.getCompanyName());
        professionalInfo.setDepartmentName(value.getDepartment());
        professionalInfo.setOfficeLocation(value.getOfficeLocation());
        professionalInfo.setTitle(value.getJobTitle());
        professionalInfo.setManagerName(value.getManager());
        professionalInfo.setAssistant(value.getAssistantName());
        professionalInfo.setProfession(value.getProfession());
        contact.setProfessionalInfo(professionalInfo);

        MapiContactElectronicAddressPropertySet electronicAddresses = new MapiContactElectronicAddressPropertySet();
        // Each e-mail entry fills slot 1, 2 or 3. An entry with an empty value still yields an
        // address carrying only the display name and routing type. Any other key throws
        // ArgumentOutOfRangeException.
        if (value.getEmailAddresses() != null)
        {
            for (EmailAddressDictionaryEntryType emailEntry : value.getEmailAddresses().getEntry())
            {
                MapiContactElectronicAddress address = new MapiContactElectronicAddress();

                if (!StringHelper.isNullOrEmpty(emailEntry.getValue()))
                {
                    address = new MapiContactElectronicAddress(emailEntry.getName(), emailEntry.getRoutingType(), emailEntry.getValue());
                }
                else
                {
                    address.setDisplayName(emailEntry.getName());
                    address.setAddressType(emailEntry.getRoutingType());
                }
                switch (emailEntry.getKey())
                {
                    case EMAIL_ADDRESS_1:
                        electronicAddresses.setEmail1(address);
                        break;
                    case EMAIL_ADDRESS_2:
                        electronicAddresses.setEmail2(address);
                        break;
                    case EMAIL_ADDRESS_3:
                        electronicAddresses.setEmail3(address);
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }

        // Second pass over the phone entries: fax keys fill the electronic-address fax slots, each
        // holding a new MapiContactElectronicAddress with just the fax number.
        if (value.getPhoneNumbers() != null)
        {
            for (PhoneNumberDictionaryEntryType phoneEntry : value.getPhoneNumbers().getEntry())
            {
                switch (phoneEntry.getKey())
                {
                    case BUSINESS_FAX:
                        electronicAddresses.setBusinessFax(new MapiContactElectronicAddress());
                        electronicAddresses.getBusinessFax().setFaxNumber(phoneEntry.getValue());
                        break;
                    case HOME_FAX:
                        electronicAddresses.setHomeFax(new MapiContactElectronicAddress());
                        electronicAddresses.getHomeFax().setFaxNumber(phoneEntry.getValue());
                        break;
                    case OTHER_FAX:
                        electronicAddresses.setPrimaryFax(new MapiContactElectronicAddress());
                        electronicAddresses.getPrimaryFax().setFaxNumber(phoneEntry.getValue());
                        break;
                }
            }
        }
        contact.setElectronicAddresses(electronicAddresses);

        MapiContactPhysicalAddressPropertySet physicalAddresses = new MapiContactPhysicalAddressPropertySet();
        if (value.getPhysicalAddresses() != null)
        {
            // Each address key fills the matching slot through physicalAddressFrom. A repeated key
            // overwrites the earlier address, and an unknown key throws
            // ArgumentOutOfRangeException.
            for (PhysicalAddressDictionaryEntryType physicalAddressEntry : value.getPhysicalAddresses().getEntry())
            {
                switch (physicalAddressEntry.getKey())
                {
                    case HOME:
                        physicalAddresses.setHomeAddress(physicalAddressFrom(physicalAddressEntry));
                        break;
                    case BUSINESS:
                        physicalAddresses.setWorkAddress(physicalAddressFrom(physicalAddressEntry));
                        break;
                    case OTHER:
                        physicalAddresses.setOtherAddress(physicalAddressFrom(physicalAddressEntry));
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }
        // Marks as mailing address the slot named by the index, using the address objects just
        // filled from the same item. NONE marks nothing.
        if (value.getPostalAddressIndex() != null)
        {
            switch (value.getPostalAddressIndex())
            {
                case NONE:
                    break;
                case BUSINESS:
                    physicalAddresses.getWorkAddress().setMailingAddress(true);
                    break;
                case HOME:
                    physicalAddresses.getHomeAddress().setMailingAddress(true);
                    break;
                case OTHER:
                    physicalAddresses.getOtherAddress().setMailingAddress(true);
                    break;
            }
        }

        contact.setPhysicalAddresses(physicalAddresses);
        MapiContactEventPropertySet events = new MapiContactEventPropertySet();
        // Dates are set only when present, converted by DateConverter.fromXmlDate.
        if (value.getBirthday() != null)
        {
            events.setBirthdayTime(DateConverter.fromXmlDate(value.getBirthday()));
        }

        if (value.getWeddingAnniversary() != null)
        {
            events.setWeddingAnniversaryTime(DateConverter.fromXmlDate(value.getWeddingAnniversary()));
        }

        contact.setEvents(events);

        MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
        personalInfo.setSpouseName(value.getSpouseName());
        // The EWS Alias becomes the account in personal info, just as fromContactItem maps it to
        // the contact's Account.
        personalInfo.setAccount(value.getAlias());
        if (value.getBody() != null)
        {
            personalInfo.setNotes(value.getBody().getValue());

            // TEXT gives body type 0 and HTML gives 1, the same codes fromContactItem uses for
            // notes format.
            switch (value.getBody().getBodyType())
            {
                case TEXT:
                    personalInfo.setBodyType(0);
                    break;
                case HTML:
                    personalInfo.setBodyType(1);
                    break;
            }
        }

        // Only the first IM entry is kept, whatever its key. With no IM dictionary or an empty
        // one, the address is null.
        personalInfo.setInstantMessagingAddress((value.getImAddresses() != null) && (value.getImAddresses().getEntry().size() > 0) ? value.getImAddresses().getEntry().get(0).getValue() : null);

        personalInfo.setBusinessHomePage(value.getBusinessHomePage());

        contact.setPersonalInfo(personalInfo);

        //
        //     Contact photo
        //
        if (value.getAttachments() != null)
        {
            // Same photo rule as in fromContactItem: the last flagged file attachment becomes the
            // photo. The content type falls back to the file name, and the id falls back to
            // StringHelper.EMPTY.
            for (AttachmentType aType : value.getAttachments().getItemAttachmentOrFileAttachment())
            {
                AttachmentType item = aType;

                FileAttachmentType fileAttachment = (FileAttachmentType) ResponseCodeFormatter.cast(item, FileAttachmentType.class);

                if ((fileAttachment != null) && (fileAttachment.isIsContactPhoto() != null) && (fileAttachment.isIsContactPhoto()))
                {
                    byte[] content = fileAttachment.getContent();
                    if (content == null)
                    {
                        content = new byte[0];
                    }

                    String contentType = fileAttachment.getContentType();
                    if (contentType == null)
                    {
                        contentType = MediaTypeNames.parseName(fileAttachment.getName());
                    }

                    contact.setPhoto(new MapiContactPhoto(content, MapiContactPhoto.parseImageFormat(contentType)));
                    contact.getPhoto().getId().setId(fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : StringHelper.EMPTY);
                }
            }
        }

        // Non-photo file attachments and item attachments become MapiAttachment objects. Each
        // receives the total attachment count of the item, photo included, as its last constructor
        // argument.
        if (value.getAttachments() != null)
        {
            for (AttachmentType aType : value.getAttachments().getItemAttachmentOrFileAttachment())
            {
                AttachmentType item = aType;
                FileAttachmentType fileAttachment = (FileAttachmentType) ResponseCodeFormatter.cast(item, FileAttachmentType.class);
                if (fileAttachment != null)
                {
                    // the contact photo is handled above
                    if (fileAttachment.isIsContactPhoto() == null || !fileAttachment.isIsContactPhoto())
                    {
                        byte[] content = fileAttachment.getContent();
                        if (content == null)
                        {
                            content = new byte[0];
                        }

                        contact.getAttachments().addMapiAttachment(new MapiAttachment(
                            fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : StringHelper.EMPTY,
                            fileAttachment.getName(), content, fileAttachment.getContentType(), value.getAttachments().getItemAttachmentOrFileAttachment().size()));
                    }

                }
                else  //attach item
                {
                    // Here the type test uses ResponseCodeFormatter.isInstance instead of
                    // instanceof. Entries that are neither file nor item attachments throw
                    // InvalidOperationException.
                    if (ResponseCodeFormatter.isInstance(item, ItemAttachmentType.class))
                    {
                        ItemAttachmentType attachmentType = (ItemAttachmentType) item;
                        byte[] content = new byte[0];

                        if (attachmentType.getItem() != null && attachmentType.getItem().getMimeContent() != null && attachmentType.getItem().getMimeContent().getValue() != null)
                        {
                            content = ValueConverter.decodeBase64(attachmentType.getItem().getMimeContent().getValue());
                        }

                        contact.getAttachments().addMapiAttachment(new MapiAttachment(attachmentType.getAttachmentId() != null ? attachmentType.getAttachmentId().getId() : StringHelper.EMPTY, attachmentType.getName(), content, value.getAttachments().getItemAttachmentOrFileAttachment().size()));
                    }
                    else
                        throw new InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        // Sets the contact message class, the body text (null when there is no body) and the
        // subject on the MapiContact.
        contact.setsIMapiMessageItemMembers(MapiContact.MESSAGE_CLASS, value.getBody() != null ? value.getBody().getValue() : null, value.getSubject());

        // Extended properties are read after every named field is set.
        ExtendedPropsWriter.readExtendedProps(value, contact);

        // The object URI property is set only when EwsClient.getObjectUri returns a value for the
        // item id.
        String uid = EwsClient.getObjectUri(value.getItemId());
        if (uid != null)
            contact.setProperty(KnownPropertyList.OBJECT_URI, uid);
        // The uid is the raw EWS item id, or null when the item has none.
        contact.setUid(value.getItemId() != null ? value.getItemId().getId() : null);
        return contact;
    }

    /**
     * Copies the five postal fields of one EWS entry into a new MapiContactPhysicalAddress. The
     * caller decides which slot it fills and whether it becomes the mailing address.
     */
    private MapiContactPhysicalAddress physicalAddressFrom(PhysicalAddressDictionaryEntryType addressEntry)
    {
        MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();
        address.setCity(addressEntry.getCity());
        address.setCountry(addressEntry.getCountryOrRegion());
        address.setPostalCode(addressEntry.getPostalCode());
        address.setStateOrProvince(addressEntry.getState());
        address.setStreet(addressEntry.getStreet());
        return address;
    }

    @Override
    VCardPropertyList getContactRecord()
    {
        // For an EWS source the vCard property list is built from a freshly converted Contact and
        // passed through addEventItems.
        if (this.kind == 1)
        {
            return addEventItems(fromContactItem(this.contactItem));
        }
        else
        {
            return super.getContactRecord();
        }
    }

    @Override
    Stream toStream()
    {
        // For an EWS source the stream is the vCard written by writeVCard from a freshly converted
        // Contact. Other kinds use the base-class stream.
        if (this.kind == 1)
        {
            return writeVCard(fromContactItem(this.contactItem));
        }
        else
        {
            return super.toStream();
        }
    }

    // maps category and property names to the switch indexes used above
    private static final KeywordLookup keyIndex = new KeywordLookup(
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    StringDecoder.decode(new byte[]{}),
    "Birthday", 
    StringDecoder.decode(new byte[]{}), 
    "Child", 
    StringDecoder.decode(new byte[]{}), 
    StringDecoder.decode(new byte[]{}), 
    StringDecoder.decode(new byte[]{}), 
    "Home",
    StringDecoder.decode(new byte[]{}), 
    StringDecoder.decode(new byte[]{}), 
    "Email1", 
    StringDecoder.decode(new byte[]{}), 
    StringDecoder.decode(new byte[]{}), 
    "Callback", 
    StringDecoder.decode(new byte[]{}), 
    StringDecoder.decode(new byte[]{}), 
    StringDecoder.decode(new byte[]{}), 
    StringDecoder.decode(new byte[]{}), 
    "",
    StringDecoder.decode(new byte[]{}), 
    StringDecoder.decode(new byte[]{}), 
    StringDecoder.decode(new byte[]{}), 
    "Pager", 
    StringDecoder.decode(new byte[]{}), 
    StringDecoder.decode(new byte[]{}), 
    StringDecoder.decode(new byte[]{})
    );
}
