/*
 * Converts contact data between the library's Contact and MapiContact models and the Exchange Web
 * Services ContactItemType schema, in both directions. Each constructor records its source and
 * sets the inherited index mode: a Contact gives 0, a ContactItemType gives 1 and a MapiContact
 * gives 3. The overridden toContact, toMapiContact, getMessage, toVCard and toStream methods read
 * from the stored item when index is 1 and defer to the superclass otherwise, while buildMessage
 * goes the other way and produces a ContactItemType from the non-item sources. Categories and
 * extended property names are matched through the shared propertyIndex table, whose positions are
 * hard-coded in every switch below, so its order must stay fixed.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.ky.TypeCaster;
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
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Extends MapiContactConverter and reuses its fields (index, contact, mapiContact and the other
 * sources read in buildMessage) and its conversions; this class adds the ContactItemType source
 * and the paths into and out of it. Which path a call takes is decided only by index, so the
 * constructor used determines which methods give a meaningful result.
 */
class ContactConverter extends MapiContactConverter {
    
    private int version = 1;
    /**
     * Source item for the item-based paths; set only by the ContactItemType constructor, and read
     * by toContact, toMapiContact, getMessage, toVCard and toStream only when index is 1.
     */
    private ContactItemType item;

    /// <summary>
    /// From Contact to MAPI Contact
    /// </summary>
    /// <param name="contact">Parameter can not be null</param>
    public ContactConverter(Contact contact) {
        // A null contact is rejected at construction, so later conversions never need to check the
        // source for null.
        if (contact == null)
            throw new AsposeArgumentNullException("Parameter can not be null");

        // Mode 0 makes buildMessage convert this Contact through toContactItem; toContact and the
        // other overrides fall through to the superclass for this mode.
        index = 0;
        this.contact = contact;
    }

    /**
     * Stores a MapiContact source; buildMessage turns it into a ContactItemType through
     * convertContact.
     */
    public ContactConverter(MapiContact contact) {
        if (contact == null)
            throw new AsposeArgumentNullException("Parameter can not be null");

        // Mode 3 routes buildMessage to convertContact rather than toContactItem, because the MAPI
        // contact keeps its data in property sets rather than in category collections.
        index = 3;
        this.mapiContact = contact;
    }
    
    /**
     * Accepts an item read from the server; afterwards the item can be turned into a Contact, a
     * MapiContact, a MapiMessage, vCard properties or a vCard stream, but not passed to
     * buildMessage, which has no case for mode 1.
     */
    public ContactConverter(ContactItemType contactItem) {
        // Index is assigned before the argument checks; if either check throws, the half-built
        // converter is never returned, so the order has no visible effect.
        index = 1;

        if (contactItem == null)
            throw new AsposeArgumentNullException("Parameter can not be null");

        // Rejects items whose item class does not begin with MapiContact.messageClass under the
        // default comparison settings, so a class with a suffix after the contact class still
        // passes while an item of another class is refused.
        if (!StringUtil.startsWith(contactItem.getItemClass(), MapiContact.messageClass, ComparisonSettings.getDefault()))
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");

        this.item = contactItem;
    }

    /**
     * Mode 1 converts the stored item directly; every other mode uses the superclass conversion,
     * which works from the fields set by the other constructors.
     */
    @Override
    Contact toContact() {
        /// convert contact item
        if (index == 1) {
            return itemToContact(item);
        }

        /// convert Mapi Contact
        return super.toContact();    
    }
    
    /**
     * Builds a new Contact from an item, one group of fields at a time. The order matters in two
     * places: physical addresses must be added before the postal address index and the extended
     * properties are read, since both look the addresses up by category, and the alias is copied
     * before the extended properties so that a matching extended property can replace it.
     */
    private Contact itemToContact(ContactItemType item) {
        Contact contact = new Contact();
        
        // An item without an email dictionary adds no addresses; each entry that is present
        // becomes one EmailAddress, in the order the entries are listed.
        if (item.getEmailAddresses() != null) {
            for (EmailAddressDictionaryEntryType emaildEntryType : item.getEmailAddresses().getEntry()) {
                // skip empty email addresses
                if (StringUtil.isEmpty(emaildEntryType.getValue())) {
                    continue;
                }

                // When the value starts with the first decoded prefix (compared with option 3),
                // its first five characters are removed, and the entry in the item itself is
                // modified, not a copy.
                if (StringUtil.startsWith(emaildEntryType.getValue(), ByteStringDecoder.decode(new byte[]{}), (short)(3))) {
                    emaildEntryType.setValue(StringUtil.remove(emaildEntryType.getValue(), 0, 5));
                }
                // The second test runs on the value left by the first, so a value can lose five
                // and then four leading characters; either of the two prefixes tested here removes
                // four characters.
                if (StringUtil.startsWith(emaildEntryType.getValue(), ByteStringDecoder.decode(new byte[]{}), (short)(3))
                        || StringUtil.startsWith(emaildEntryType.getValue(), ByteStringDecoder.decode(new byte[]{}), (short)(3))) {
                    emaildEntryType.setValue(StringUtil.remove(emaildEntryType.getValue(), 0, 4));
                }

                // The address takes the cleaned value, the entry's display name and its routing
                // type, and every address read from the item is marked preferred.
                EmailAddress address = new EmailAddress(emaildEntryType.getValue(), emaildEntryType.getName());
                address.setRoutingType(emaildEntryType.getRoutingType());
                address.setPrefered(true);

                // Keys one to three map to the Email1 to Email3 categories; any other key becomes
                // a custom address rather than failing, unlike the physical address switch below.
                switch (emaildEntryType.getKey()) {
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

        // Each physical address entry becomes a preferred PostalAddress carrying its city, country
        // or region, postal code, state and street.
        if (item.getPhysicalAddresses() != null) {
            for (PhysicalAddressDictionaryEntryType phisicalAddressEntryType : item.getPhysicalAddresses().getEntry())
            {
                PostalAddress address = new PostalAddress();
                address.setCity(phisicalAddressEntryType.getCity());
                address.setCountry(phisicalAddressEntryType.getCountryOrRegion());
                address.setPostalCode(phisicalAddressEntryType.getPostalCode());
                address.setStateOrProvince(phisicalAddressEntryType.getState());
                address.setStreet(phisicalAddressEntryType.getStreet());
                address.setPrefered(true);

                // Business becomes the work category and other becomes custom; a key outside these
                // three throws ArgumentOutOfRangeException and stops the whole conversion.
                switch (phisicalAddressEntryType.getKey())
                {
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
                        throw new ArgumentOutOfRangeException();
                }

                contact.getPhysicalAddresses().add(address);
            }
        }

        // Resolved after all addresses have been added, because the lookup searches the contact's
        // address collection by category.
        PostalAddress mailingAddress = null;

        // Business, home and other pick the work, home and other address; any other index value
        // leaves no mailing address.
        if (item.getPostalAddressIndex() != null) {
            switch (item.getPostalAddressIndex()) {
                case BUSINESS:
                    mailingAddress = contact.getPhysicalAddresses().getWorkAddress();
                    break;
                case HOME:
                    mailingAddress = contact.getPhysicalAddresses().getHomeAddress();
                    break;
                case OTHER:
                    mailingAddress = contact.getPhysicalAddresses().getOtherAddress();
                    break;
            }
        }

        // If the item names an index whose address is absent from the dictionary, the lookup
        // yields null and no address is flagged.
        if (mailingAddress != null) {
            mailingAddress.setMailingAddress(true);
        }

        // Each non-empty phone entry becomes one PhoneNumber, preferred unless its key marks a
        // second number.
        if (item.getPhoneNumbers() != null) {
        	for (PhoneNumberDictionaryEntryType phoneNumberEntryType : item.getPhoneNumbers().getEntry()) {
                // skip empty phone numbers
                if (StringUtil.isEmpty(phoneNumberEntryType.getValue())) {
                    continue;
                }

                PhoneNumber phone = new PhoneNumber();
                phone.setNumber(phoneNumberEntryType.getValue());
                phone.setPrefered(true);

                switch (phoneNumberEntryType.getKey())
                {
                    case ASSISTANT_PHONE:
                        phone.setCategory(PhoneNumberCategory.getAssistant());
                        break;
                    case BUSINESS_PHONE:
                        phone.setCategory(PhoneNumberCategory.getWork());
                        break;
                    // The second business number shares the work category with the first and is
                    // told apart only by the preferred flag being false; toContactItem relies on
                    // that flag to send it back as the second business key.
                    case BUSINESS_PHONE_2:
                        phone.setCategory(PhoneNumberCategory.getWork());
                        phone.setPrefered(false);
                        break;
                    case CALLBACK:
                        phone.setCategory(PhoneNumberCategory.getCallback());
                        break;
                    case CAR_PHONE:
                        phone.setCategory(PhoneNumberCategory.getCar());
                        break;
                    case COMPANY_MAIN_PHONE:
                        phone.setCategory(PhoneNumberCategory.getCompany());
                        break;
                    case HOME_PHONE:
                        phone.setCategory(PhoneNumberCategory.getHome());
                        break;
                    // As with business, the second home number reuses the home category and is
                    // marked not preferred.
                    case HOME_PHONE_2:
                        phone.setCategory(PhoneNumberCategory.getHome());
                        phone.setPrefered(false);
                        break;
                    case ISDN:
                        phone.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    case MOBILE_PHONE:
                        phone.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    // Other telephone is stored as custom; toContactItem looks custom up through
                    // propertyIndex when choosing the key it writes back.
                    case OTHER_TELEPHONE:
                        phone.setCategory(PhoneNumberCategory.getCustom());
                        break;
                    case PAGER:
                        phone.setCategory(PhoneNumberCategory.getPager());
                        break;
                    case PRIMARY_PHONE:
                        phone.setCategory(PhoneNumberCategory.getPrimary());
                        break;
                    case RADIO_PHONE:
                        phone.setCategory(PhoneNumberCategory.getRadio());
                        break;
                    case TELEX:
                        phone.setCategory(PhoneNumberCategory.getTelex());
                        break;
                    case TTY_TDD_PHONE:
                        phone.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;
                    case BUSINESS_FAX:
                        phone.setCategory(PhoneNumberCategory.getWorkFax());
                        break;
                    case HOME_FAX:
                        phone.setCategory(PhoneNumberCategory.getHomeFax());
                        break;
                    case OTHER_FAX:
                        phone.setCategory(PhoneNumberCategory.getFax());
                        // A key without a case here keeps the number but leaves its category
                        // unset.
                        break;
                }

                contact.getPhoneNumbers().add(phone);
            }
        }

        // Copied even when null, so a missing home page clears nothing but also sets nothing
        // meaningful.
        contact.getUrls().setBusinessHomePage(item.getBusinessHomePage());

        // Birthday and anniversary are converted from the XML date form only when present, so
        // absent dates leave the event values untouched.
        if (item.getBirthday() != null) {
            contact.getEvents().setBirthdayDate(DateConverter.toDateTime(item.getBirthday()));
        }

        if (item.getWeddingAnniversary() != null) {
            contact.getEvents().setWeddingAnniversaryDate(DateConverter.toDateTime(item.getWeddingAnniversary()));
        }

        // Each IM entry becomes a preferred InstantMessengerAddress; keys one to three map to the
        // matching categories and any other key leaves the category unset.
        if (item.getImAddresses() != null) {
        	for (ImAddressDictionaryEntryType imAddressEntryType : item.getImAddresses().getEntry()) {
                InstantMessengerAddress address = new InstantMessengerAddress();
                address.setAddress(imAddressEntryType.getValue());
                address.setPrefered(true);

                switch (imAddressEntryType.getKey())
                {
                    case IM_ADDRESS_1:
                        address.setCategory(InstantMessengerCategory.getImAddress1());
                        break;
                    case IM_ADDRESS_2:
                        address.setCategory(InstantMessengerCategory.getImAddress2());
                        break;
                    case IM_ADDRESS_3:
                        address.setCategory(InstantMessengerCategory.getImAddress3());
                        break;
                }

                contact.getInstantMessengers().add(address);
            }
        }

        // First pass over attachments: every file and item attachment except the contact photo
        // becomes an Attachment, in item order.
        if (item.getAttachments() != null) {
        	for (AttachmentType attachmentType : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                // safeCast yields null for anything that is not a file attachment, which routes
                // item attachments to the instanceof branch.
                FileAttachmentType fileAttachmentType = TypeCaster.safeCast(attachmentType , FileAttachmentType.class);

                if (fileAttachmentType != null) {
                    // The photo flag is a Boolean that may be absent; only an explicit true marks
                    // the photo, which the second pass handles instead.
                    if (fileAttachmentType.isIsContactPhoto() != null && fileAttachmentType.isIsContactPhoto()) {
                        continue;
                    }

                    // Missing content becomes an empty array, so the MemoryStream below always has
                    // a backing buffer and an attachment with no data is still kept.
                    byte[] content = fileAttachmentType.getContent();
                    if (content == null) {
                        content = new byte[0];
                    }

                    Attachment attachment = new Attachment(new MemoryStream(content), fileAttachmentType.getName(), fileAttachmentType.getContentType());
                    // The server attachment id is kept on the attachment's content data only when
                    // the item supplied one.
                    if (fileAttachmentType.getAttachmentId() != null) {
                        attachment.hasContentData().setId(fileAttachmentType.getAttachmentId().getId());
                    }

                    contact.getAttachments().addItem(attachment);
                } else if (attachmentType instanceof ItemAttachmentType) {
                    ItemAttachmentType itemAttachmentType = (ItemAttachmentType)((attachmentType instanceof ItemAttachmentType) ? attachmentType : null);

                    byte[] content = new byte[0];
                    if (itemAttachmentType.getItem() != null && itemAttachmentType.getItem().getMimeContent() != null
                            && itemAttachmentType.getItem().getMimeContent().getValue() != null) {
                        content = Base64.decode(itemAttachmentType.getItem().getMimeContent().getValue());
                    }

                    Attachment attachment = new Attachment(new MemoryStream(content), itemAttachmentType.getName(), itemAttachmentType.getContentType());
                    if (itemAttachmentType.getAttachmentId() != null) {
                        attachment.hasContentData().setId(itemAttachmentType.getAttachmentId().getId());
                    }

                    contact.getAttachments().addItem(attachment);
                } else {
                    // Any attachment that is neither a file nor an item attachment aborts the
                    // conversion rather than being skipped silently.
                    throw new InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        // Second pass over the same list: only the attachment flagged as contact photo is used. If
        // several are flagged, each replaces the previous one, so the last one wins.
        if (item.getAttachments() != null) {
            for (AttachmentType attachmentType : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType contactPhotoAttachmentType = TypeCaster.safeCast(attachmentType, FileAttachmentType.class);

                if (contactPhotoAttachmentType != null && contactPhotoAttachmentType.isIsContactPhoto() != null && contactPhotoAttachmentType.isIsContactPhoto()) {
                    byte[] photo = contactPhotoAttachmentType.getContent();
                    if (photo == null) {
                        photo = new byte[0];
                    }

                    // With no content type, the type is derived from the attachment name through
                    // MediaTypeNames.parseName, and parseImageFormat then picks the image format
                    // from that type.
                    String contentType = contactPhotoAttachmentType.getContentType();
                    if (contentType == null) {
                        contentType = MediaTypeNames.parseName(contactPhotoAttachmentType.getName());
                    }

                    contact.setPhoto(new ContactPhoto(photo, MapiContactPhoto.parseImageFormat(contentType)));
                    // The photo id is the attachment id, or the empty string when the item gave
                    // none, so the id value is always set.
                    contact.getPhoto().getId().setValue(contactPhotoAttachmentType.getAttachmentId() != null ? contactPhotoAttachmentType.getAttachmentId().getId() : StringUtil.EMPTY);
                }
            }
        }

        // Spouse, assistant and manager are set as named persons; each child string below is added
        // as a separate person with the child category.
        contact.getAssociatedPersons().setSpouse(item.getSpouseName());
        contact.getAssociatedPersons().setAssistant(item.getAssistantName());
        contact.getAssociatedPersons().setManager(item.getManager());

        if (item.getChildren() != null) {
            for (String name : item.getChildren().getString()) {
                AssociatedPerson person = new AssociatedPerson();
                person.setCategory(AssociatedPersonCategory.getChild());
                person.setName(name);

                contact.getAssociatedPersons().add(person);
            }
        }

        contact.setGivenName(item.getGivenName());
        contact.setMiddleName(item.getMiddleName());
        contact.setSurname(item.getSurname());
        contact.setInitials(item.getInitials());
        contact.setSuffix(item.getGeneration());

        // The body supplies the notes; a text body gives format 0 and an HTML body format 1, and
        // any other body type leaves the format as it was.
        if (item.getBody() != null) {
            contact.setNotes(item.getBody().getValue());

            switch (item.getBody().getBodyType()) {
                case TEXT:
                    contact.setNotesFormat(0);
                    break;
                case HTML:
                    contact.setNotesFormat(1);
                    break;
            }
        }

        contact.setCompanyName(item.getCompanyName());
        contact.setProfession(item.getProfession());
        contact.setFileAs(item.getFileAs());
        contact.setNickname(item.getNickname());
        // The alias becomes the account; a recognised account extended property read later in this
        // method overwrites it.
        contact.setAccount(item.getAlias());
        contact.setJobTitle(item.getJobTitle());
        contact.setDisplayName(item.getDisplayName());
        contact.setDepartmentName(item.getDepartment());

        // Each file-as mapping gets its numeric code; NONE uses the all-ones 32-bit value.
        // toContactItem maps most of these codes back, but FIRST_NAME, LAST_NAME and
        // LAST_FIRST_MIDDLE_SUFFIX have no case there and return as NONE.
        if (item.getFileAsMapping() != null) {
        	switch (item.getFileAsMapping()) {
                case NONE: {
                    contact.setFileAsMapping(4294967295L);
                }
                break;
                case COMPANY: {
                    contact.setFileAsMapping(14870L);
                }
                break;
                case LAST_COMMA_FIRST: {
                    contact.setFileAsMapping(32791L);
                }
                break;
                case LAST_FIRST: {
                    contact.setFileAsMapping(32816L);
                }
                break;
                case LAST_SPACE_FIRST: {
                    contact.setFileAsMapping(32817L);
                }
                break;
                case LAST_COMMA_FIRST_COMPANY: {
                    contact.setFileAsMapping(32793L);
                }
                break;
                case LAST_FIRST_COMPANY: {
                    contact.setFileAsMapping(32820L);
                }
                break;
                case LAST_SPACE_FIRST_COMPANY: {
                    contact.setFileAsMapping(32821L);
                }
                break;
                case COMPANY_LAST_COMMA_FIRST: {
                    contact.setFileAsMapping(32792L);
                }
                break;
                case COMPANY_LAST_FIRST: {
                    contact.setFileAsMapping(32818L);
                }
                break;
                case COMPANY_LAST_SPACE_FIRST: {
                    contact.setFileAsMapping(32819L);
                }
                break;
                case FIRST_SPACE_LAST: {
                    contact.setFileAsMapping(32823L);
                }
                break;
                case LAST_FIRST_SUFFIX: {
                    contact.setFileAsMapping(32822L);
                }
                break;
                case DISPLAY_NAME: {
                    contact.setFileAsMapping(12289L);
                }
                break;
                // EMPTY gives 0, which toContactItem maps back to EMPTY and which also stops the
                // file-as text from being written.
                case EMPTY: {
                    contact.setFileAsMapping(0L);
                }
                break;
                case FIRST_NAME: {
                    contact.setFileAsMapping(14854L);
                }
                break;
                case LAST_NAME: {
                    contact.setFileAsMapping(14865L);
                }
                break;
                case LAST_FIRST_MIDDLE_SUFFIX: {
                    contact.setFileAsMapping(32824L);
                }
                break;
                // An unknown mapping throws rather than leaving the code unchanged.
                default: {
                    throw new AsposeArgumentOutOfRangeException();
                }
            }

        }

        // The contact id becomes the item id, or null when the item has none.
        contact.getId().setValue(item.getItemId() != null ? item.getItemId().getId() : null);
        contact.setOfficeLocation(item.getOfficeLocation());

        // Extended properties are handled last so that the addresses they annotate already exist
        // and so that they can override fields set above.
        if (item.getExtendedProperty() != null) {
            for (ExtendedPropertyType extendedProp : item.getExtendedProperty()) {
                // Each property is turned into a descriptor and its value read through
                // ExchangeWebServiceClient; the descriptor's canonical name is then looked up in
                // propertyIndex.
                PropertyDescriptor pd = ExchangeWebServiceClient.toPropertyDescriptor(extendedProp.getExtendedFieldURI());
                Object value = ExchangeWebServiceClient.readValue(pd, extendedProp.getItem(), null);
                // Positions 0 to 17 of propertyIndex are handled here: 0 to 8 fill country code,
                // free-form address and post office box on the home, work and other addresses, and
                // 9 to 17 set contact fields. Any other name, including one not in the table, is
                // kept as a plain extended property.
                switch (propertyIndex.indexOf(pd.getCanonicalName())) {
                    case  0:
                    {
                        // The address fields are only written when an address of that category
                        // came from the item; otherwise the value is dropped, not stored as a
                        // plain extended property.
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress().setCountryCode(TypeCaster.safeCast(value, String.class));
                        }
                    }
                    break;
                    case  1:
                    {
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress().setAddress(TypeCaster.safeCast(value, String.class));
                        }
                    }
                    break;
                    case  2:
                    {
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress().setPostOfficeBox(TypeCaster.safeCast(value, String.class));
                        }
                    }
                    break;
                    case  3:
                    {
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress().setCountryCode(TypeCaster.safeCast(value, String.class));
                        }
                    }
                    break;
                    case  4:
                    {
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress().setAddress(TypeCaster.safeCast(value, String.class));
                        }
                    }
                    break;
                    case  5:
                    {
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress().setPostOfficeBox(TypeCaster.safeCast(value, String.class));
                        }
                    }
                    break;
                    case  6:
                    {
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress().setCountryCode(TypeCaster.safeCast(value, String.class));
                        }
                    }
                    break;
                    case  7:
                    {
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress().setAddress(TypeCaster.safeCast(value, String.class));
                        }
                    }
                    break;
                    case  8:
                    {
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress().setPostOfficeBox(TypeCaster.safeCast(value, String.class));
                        }
                    }
                    break;
                    case  9:
                    {
                        // Replaces the account taken from the alias earlier in this method.
                        contact.setAccount(TypeCaster.safeCast(value, String.class));
                    }
                    break;
                    case  10:
                    {
                        contact.setPrefix(TypeCaster.safeCast(value, String.class));
                    }
                    break;
                    case  11:
                    {
                        // Gender is read as an integer through Base64.toInt rather than cast, so
                        // the stored object need not already be an Integer.
                        contact.setGender(Base64.toInt(value));
                    }
                    break;
                    case  12:
                    {
                        contact.setLanguage(TypeCaster.safeCast(value, String.class));
                    }
                    break;
                    case  13:
                    {
                        contact.getUrls().setFtp(TypeCaster.safeCast(value, String.class));
                    }
                    break;
                    case  14:
                    {
                        contact.getUrls().setHomePage(TypeCaster.safeCast(value, String.class));
                    }
                    break;
                    case  15:
                    {
                        contact.setOrganizationalIdNumber(TypeCaster.safeCast(value, String.class));
                    }
                    break;
                    case  16:
                    {
                        contact.setComputerNetworkName(TypeCaster.safeCast(value, String.class));
                    }
                    break;
                    case  17:
                    {
                        contact.setFreeBusyLocation(TypeCaster.safeCast(value, String.class));
                    }
                    break;
                    // Unrecognised properties are kept under their descriptor, so toContactItem
                    // can send them back unchanged.
                    default:
                        contact.getExtendedProperties().addItem(pd, value);
                        break;
                }
            }
        }

    return contact;
}

    
    /**
     * Builds the contact item from the source
     */
    public final ContactItemType buildMessage() {
        // Chooses the source from index: 0 uses the stored Contact, 3 the stored MapiContact, and
        // 2, 4, 5 and 6 first build a Contact from inherited sources, then convert it like mode 0.
        // Mode 1, the item source, has no case here and falls to the default.
        switch (index) {
            case 0:
                return toContactItem(contact);

            case 2:
                return toContactItem(fromEntries(entries));

            case 3:
                return convertContact(mapiContact);

            case 4:
                return toContactItem(readContactFrom(context));

            case 5:
                return toContactItem(readContact(mapping));

            case 6:
                return toContactItem(readSimpleContact(contactRecord));

            default:
                // The message names the bad index by formatting it as a ContactFieldType value.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ContactFieldType.class, index));
        }

    }
    
    /**
     * Constructs contact item from Contact
     *
     * @param contact Input contact
     * @return contact item
     */
    private ContactItemType toContactItem(Contact contact) {
        // Builds a ContactItemType from a Contact, setting names, file-as data, notes, company
        // fields, events, people, IM, physical, email and phone dictionaries, then extended
        // properties. Categories are matched by looking up their value in propertyIndex, and each
        // dictionary is set only when at least one entry was built, so empty groups are left null.
        ContactItemType mapiContact = new ContactItemType();
        // Subject and display name both come from the display name.
        mapiContact.setSubject(contact.getDisplayName());
        mapiContact.setDisplayName(contact.getDisplayName());

        mapiContact.setGivenName(contact.getGivenName());
        mapiContact.setInitials(contact.getInitials());
        mapiContact.setMiddleName(contact.getMiddleName());
        mapiContact.setNickname(contact.getNickname());
        mapiContact.setSurname(contact.getSurname());
        mapiContact.setGeneration(contact.getSuffix());

        // File-as text is sent only when it is not blank and the mapping is not 0; for example a
        // file-as of "Smith" with mapping 0 is dropped and the mapping below becomes EMPTY.
        if (contact.getFileAs() != null && contact.getFileAs().trim().length() > 0 && contact.getFileAsMapping() != 0) {
            mapiContact.setFileAs(contact.getFileAs());
        }

        // The long mapping is cast to int before matching; the all-ones value from itemToContact
        // becomes -1, which hits the default, so NONE round-trips. Codes with no case here, such
        // as 14854, also come out as NONE.
        switch ((int) contact.getFileAsMapping()) {
            case 0: {
                mapiContact.setFileAsMapping(FileAsMappingType.EMPTY);
                break;
            }
            case 14870: {
                mapiContact.setFileAsMapping(FileAsMappingType.COMPANY);
                break;
            }
            case 32791: {
                mapiContact.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST);
                break;
            }
            case 32816: {
                mapiContact.setFileAsMapping(FileAsMappingType.LAST_FIRST);
                break;
            }
            case 32817: {
                mapiContact.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST);
                break;
            }
            case 32793: {
                mapiContact.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST_COMPANY);
                break;
            }
            case 32820: {
                mapiContact.setFileAsMapping(FileAsMappingType.LAST_FIRST_COMPANY);
                break;
            }
            case 32821: {
                mapiContact.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST_COMPANY);
                break;
            }
            case 32792: {
                mapiContact.setFileAsMapping(FileAsMappingType.COMPANY_LAST_COMMA_FIRST);
                break;
            }
            case 32818: {
                mapiContact.setFileAsMapping(FileAsMappingType.COMPANY_LAST_FIRST);
                break;
            }
            case 32819: {
                mapiContact.setFileAsMapping(FileAsMappingType.COMPANY_LAST_SPACE_FIRST);
                break;
            }
            case 32823: {
                mapiContact.setFileAsMapping(FileAsMappingType.FIRST_SPACE_LAST);
                break;
            }
            case 32822: {
                mapiContact.setFileAsMapping(FileAsMappingType.LAST_FIRST_SUFFIX);
                break;
            }
            case 12289: {
                mapiContact.setFileAsMapping(FileAsMappingType.DISPLAY_NAME);
                break;
            }
            default: {
                mapiContact.setFileAsMapping(FileAsMappingType.NONE);
                break;
            }
        }

        // A body is created only for non-empty notes; format 0 gives text, 1 gives HTML, and any
        // other format leaves the body type unset.
        if (!StringUtil.isEmpty(contact.getNotes())) {
            mapiContact.setBody(new BodyType());
            mapiContact.getBody().setValue(contact.getNotes());

            switch (contact.getNotesFormat()) {
                case 0:
                    mapiContact.getBody().setBodyType(BodyTypeType.TEXT);
                    break;
                case 1:
                    mapiContact.getBody().setBodyType(BodyTypeType.HTML);
                    break;
            }
        }

        mapiContact.setCompanyName(contact.getCompanyName());
        mapiContact.setDepartment(contact.getDepartmentName());
        mapiContact.setOfficeLocation(contact.getOfficeLocation());
        mapiContact.setProfession(contact.getProfession());
        mapiContact.setJobTitle(contact.getJobTitle());
        mapiContact.setBusinessHomePage(contact.getUrls().getBusinessHomePage());

        // Events are matched by category value: position 18 ("Birthday") sets the birthday and 19
        // the wedding anniversary. A timestamp equal to DateTime.MinValue counts as unset and is
        // skipped.
        for (CustomerEvent value : contact.getEvents()) {
            switch (propertyIndex.indexOf(value.getCategory().getValue())) {
                case 18: {
                    if (DateTime.op_Inequality(value.getTimestamp(), DateTime.MinValue))
                        mapiContact.setBirthday(DateConverter.toXmlDate(value.getTimestamp()));

                    break;
                }
                case 19: {
                    if (DateTime.op_Inequality(value.getTimestamp(), DateTime.MinValue))
                        mapiContact.setWeddingAnniversary(DateConverter.toXmlDate(value.getTimestamp()));

                    break;
                }
            }
        }

        // Children are gathered first, since the item stores them as one string array that is
        // created only when at least one child exists.
        List<String> children = new List<String>();

        for (AssociatedPerson value : contact.getAssociatedPersons()) {
            // Position 20 ("Child") adds a child, while 21 to 23 set spouse, assistant and
            // manager; with several persons of one of these categories, the last one read wins.
            switch (propertyIndex.indexOf(value.getCategory().getValue())) {
                case 20: {
                    children.addItem(value.getName());
                    break;
                }
                case 21: {
                    mapiContact.setSpouseName(value.getName());
                    break;
                }
                case 22: {
                    mapiContact.setAssistantName(value.getName());
                    break;
                }
                case 23: {
                    mapiContact.setManager(value.getName());
                    break;
                }
            }
        }

        if (children.size() > 0) {
            mapiContact.setChildren(new ArrayOfStringsType());
            mapiContact.getChildren().getString().addAll(children);
        }

        // IM addresses are read by their three fixed categories rather than by iterating, so other
        // categories are not sent; an empty value for a slot produces no entry.
        List<ImAddressDictionaryEntryType> imAddresses = new List<ImAddressDictionaryEntryType>();
        String value1 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress1());

        if (!StringUtil.isEmpty(value1)) {
            ImAddressDictionaryEntryType entry = new ImAddressDictionaryEntryType();
            entry.setKey(ImAddressKeyType.IM_ADDRESS_1);
            entry.setValue(value1);
            imAddresses.addItem(entry);
        }

        value1 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress2());

        if (!StringUtil.isEmpty(value1)) {
            ImAddressDictionaryEntryType entry = new ImAddressDictionaryEntryType();
            entry.setKey(ImAddressKeyType.IM_ADDRESS_2);
            entry.setValue(value1);
            imAddresses.addItem(entry);
        }

        value1 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress3());

        if (!StringUtil.isEmpty(value1)) {
            ImAddressDictionaryEntryType entry = new ImAddressDictionaryEntryType();
            entry.setKey(ImAddressKeyType.IM_ADDRESS_3);
            entry.setValue(value1);
            imAddresses.addItem(entry);
        }

        if (imAddresses.size() > 0) {
            mapiContact.setImAddresses(new ImAddressDictionaryType());
            mapiContact.getImAddresses().getEntry().addAll(imAddresses);
        }

        // Each address is keyed from its category: 24 ("Home"), 25 and 26 give home, business and
        // other. Any other category hits continue, which skips to the next address without adding
        // an entry.
        List<PhysicalAddressDictionaryEntryType> physicalAddresses = new List<PhysicalAddressDictionaryEntryType>();

        for (PostalAddress address : contact.getPhysicalAddresses()) {
            PhysicalAddressDictionaryEntryType entry = new PhysicalAddressDictionaryEntryType();
            PhysicalAddressIndexType postalAddressIndex = PhysicalAddressIndexType.NONE;

            switch (propertyIndex.indexOf(address.getCategory().getValue())) {
                case 24: {
                    postalAddressIndex = PhysicalAddressIndexType.HOME;
                    entry.setKey(PhysicalAddressKeyType.HOME);
                    break;
                }
                case 25: {
                    postalAddressIndex = PhysicalAddressIndexType.BUSINESS;
                    entry.setKey(PhysicalAddressKeyType.BUSINESS);
                    break;
                }
                case 26: {
                    postalAddressIndex = PhysicalAddressIndexType.OTHER;
                    entry.setKey(PhysicalAddressKeyType.OTHER);
                    break;
                }
                default: {
                    continue;
                }
            }

            entry.setStreet(address.getStreet());
            entry.setCity(address.getCity());
            entry.setCountryOrRegion(address.getCountry());
            entry.setPostalCode(address.getPostalCode());
            entry.setState(address.getStateOrProvince());

            physicalAddresses.addItem(entry);

            // The postal address index follows the mailing flag; when several addresses are
            // flagged, the last one in the collection wins, and when none is, the index stays
            // unset.
            if (address.isMailingAddress()) {
                mapiContact.setPostalAddressIndex(postalAddressIndex);
            }
        }

        if (physicalAddresses.size() > 0) {
            mapiContact.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            mapiContact.getPhysicalAddresses().getEntry().addAll(physicalAddresses);
        }

        List<EmailAddressDictionaryEntryType> emailAddresses = new List<EmailAddressDictionaryEntryType>();

        // Addresses that are null or have no category are skipped; positions 27 ("Email1"), 28 and
        // 29 give the three email keys, and any other category is left out via continue.
        for (int i = 0; i < contact.getEmailAddresses().size(); i++) {
            EmailAddress address = contact.getEmailAddresses().get_Item(i);

            if (address != null && address.getCategory() != null) {
                EmailAddressDictionaryEntryType entry = new EmailAddressDictionaryEntryType();

                switch (propertyIndex.indexOf(address.getCategory().getValue())) {
                    case 27: {
                        entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                        break;
                    }
                    case 28: {
                        entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                        break;
                    }
                    case 29: {
                        entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                        break;
                    }
                    default: {
                        continue;
                    }
                }

                // Only the address is copied; display name and routing type are not written back
                // to the item.
                entry.setValue(address.getAddress());
                emailAddresses.addItem(entry);
            }
        }

        if (emailAddresses.size() > 0) {
            mapiContact.setEmailAddresses(new EmailAddressDictionaryType());
            mapiContact.getEmailAddresses().getEntry().addAll(emailAddresses);
        }

        List<PhoneNumberDictionaryEntryType> phoneNumbers = new List<PhoneNumberDictionaryEntryType>();

        // A phone with no category is treated as custom before lookup, so it matches the same
        // position as an other-telephone number.
        for (PhoneNumber number : contact.getPhoneNumbers()) {
            PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
            PhoneNumberCategory category = number.getCategory();
            if (category == null) {
                category = PhoneNumberCategory.getCustom();
            }

            // Phone keys reuse positions shared with other groups: 22 (assistant), 24 ("Home"), 25
            // and 26 are also used by persons and addresses. Positions 30 ("Callback") and 31 to
            // 42 are phone-only, with 39 being "Pager".
            switch (propertyIndex.indexOf(category.getValue())) {
                case 30: {
                    entry.setKey(PhoneNumberKeyType.CALLBACK);
                    break;
                }
                case 22: {
                    entry.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                    break;
                }
                case 26: {
                    entry.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                    break;
                }
                case 24: {
                    // Home and business numbers pick the first or second key from the preferred
                    // flag; for example a non-preferred work number becomes BUSINESS_PHONE_2, the
                    // same flag itemToContact set when reading it.
                    entry.setKey(number.getPrefered() ? PhoneNumberKeyType.HOME_PHONE : PhoneNumberKeyType.HOME_PHONE_2);
                    break;
                }
                case 25: {
                    entry.setKey(number.getPrefered() ? PhoneNumberKeyType.BUSINESS_PHONE : PhoneNumberKeyType.BUSINESS_PHONE_2);
                    break;
                }
                case 33: {
                    entry.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                    break;
                }
                case 31: {
                    entry.setKey(PhoneNumberKeyType.CAR_PHONE);
                    break;
                }
                case 32: {
                    entry.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                    break;
                }
                case 39: {
                    entry.setKey(PhoneNumberKeyType.PAGER);
                    break;
                }
                case 40: {
                    entry.setKey(PhoneNumberKeyType.RADIO_PHONE);
                    break;
                }
                case 38: {
                    entry.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                    break;
                }
                case 42: {
                    entry.setKey(PhoneNumberKeyType.TTY_TDD_PHONE);
                    break;
                }
                case 41: {
                    entry.setKey(PhoneNumberKeyType.TELEX);
                    break;
                }
                case 37: {
                    entry.setKey(PhoneNumberKeyType.ISDN);
                    break;
                }
                case 34: {
                    entry.setKey(PhoneNumberKeyType.OTHER_FAX);
                    break;
                }
                case 35: {
                    entry.setKey(PhoneNumberKeyType.HOME_FAX);
                    break;
                }
                case 36: {
                    entry.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                    break;
                }
            }

            // The entry is kept only when the number is non-empty; its key was set above either
            // way.
            if (!StringUtil.isEmpty(number.getNumber())) {
                entry.setValue(number.getNumber());
                phoneNumbers.addItem(entry);
            }
        }

        if (phoneNumbers.size() > 0) {
            mapiContact.setPhoneNumbers(new PhoneNumberDictionaryType());
            mapiContact.getPhoneNumbers().getEntry().addAll(phoneNumbers);
        }

        List<ExtendedPropertyType> extentedProperties = new List<ExtendedPropertyType>();

        // Collects every extended property that uses a PropertyDescriptor key, then adds the known
        // contact fields that the item has no schema element for.
        Dictionary<PropertyDescriptor, Object> singleValExtendedProps = new Dictionary<PropertyDescriptor, Object>();
        for (Object propObj : contact.getExtendedProperties().getKeys()) {
            PropertyDescriptor propDescriptor = TypeCaster.safeCast(propObj, PropertyDescriptor.class);
            if (propDescriptor != null) {
                singleValExtendedProps.addItem(propDescriptor, contact.getExtendedProperties().get_Item(propDescriptor));
            }
        }

        // Null strings are written as empty strings, so each of these known properties is always
        // sent, even when the contact leaves it unset.
        String account = contact.getAccount();
        if (account == null) {
            account = "";
        }
        singleValExtendedProps.addItem(KnownPropertyList.ACCOUNT, account);

        String prefix = contact.getPrefix();
        if (prefix == null) {
            prefix = "";
        }
        singleValExtendedProps.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX, prefix);

        // Country code, free-form address and post office box are sent for each of home, work and
        // other only when that address exists; itemToContact reads them back through positions 0
        // to 8.
        PostalAddress homeAddress = contact.getPhysicalAddresses().getHomeAddress();
        if (homeAddress != null) {
            value1 = homeAddress.getCountryCode();
            if (value1 == null) {
                value1 = "";
            }
            singleValExtendedProps.addItem(KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE, value1);

            value1 = homeAddress.getAddress();
            if (value1 == null) {
                value1 = "";
            }
            singleValExtendedProps.addItem(KnownPropertyList.HOME_ADDRESS, value1);

            value1 = homeAddress.getPostOfficeBox();
            if (value1 == null) {
                value1 = "";
            }
            singleValExtendedProps.addItem(KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX, value1);
        }

        PostalAddress workAddress = contact.getPhysicalAddresses().getWorkAddress();
        if (workAddress != null) {
            value1 = workAddress.getCountryCode();
            if (value1 == null) {
                value1 = "";
            }
            singleValExtendedProps.addItem(KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE, value1);

            value1 = workAddress.getAddress();
            if (value1 == null) {
                value1 = "";
            }
            singleValExtendedProps.addItem(KnownPropertyList.WORK_ADDRESS, value1);

            value1 = workAddress.getPostOfficeBox();
            if (value1 == null) {
                value1 = "";
            }
            singleValExtendedProps.addItem(KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX, value1);
        }

        PostalAddress otherAddress = contact.getPhysicalAddresses().getOtherAddress();
        if (otherAddress != null) {
            value1 = otherAddress.getCountryCode();
            if (value1 == null) {
                value1 = "";
            }
            singleValExtendedProps.addItem(KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE, value1);

            value1 = otherAddress.getAddress();
            if (value1 == null) {
                value1 = "";
            }
            singleValExtendedProps.addItem(KnownPropertyList.OTHER_ADDRESS, value1);

            value1 = otherAddress.getPostOfficeBox();
            if (value1 == null) {
                value1 = "";
            }
            singleValExtendedProps.addItem(KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX, value1);
        }

        // Gender is boxed through Int32Parser.toObject and is always sent, as the int value
        // itself.
        singleValExtendedProps.addItem(KnownPropertyList.GENDER, Int32Parser.toObject(contact.getGender()));

        value1 = contact.getLanguage();
        if (value1 == null) {
            value1 = "";
        }
        singleValExtendedProps.addItem(KnownPropertyList.LANGUAGE, value1);

        value1 = contact.getUrls().getFtp();
        if (value1 == null) {
            value1 = "";
        }
        singleValExtendedProps.addItem(KnownPropertyList.FTP_SITE, value1);

        value1 = contact.getUrls().getHomePage();
        if (value1 == null) {
            value1 = "";
        }
        singleValExtendedProps.addItem(KnownPropertyList.PERSONAL_HOME_PAGE, value1);

        value1 = contact.getOrganizationalIdNumber();
        if (value1 == null) {
            value1 = "";
        }
        singleValExtendedProps.addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, value1);

        value1 = contact.getComputerNetworkName();
        if (value1 == null) {
            value1 = "";
        }
        singleValExtendedProps.addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, value1);

        value1 = contact.getFreeBusyLocation();
        if (value1 == null) {
            value1 = "";
        }
        singleValExtendedProps.addItem(KnownPropertyList.FREE_BUSY_LOCATION, value1);

        // Every collected descriptor and value is converted by
        // ExchangeWebServiceClient.toExtendedProperty into the item's extended property form.
        Dictionary.KeyCollection<PropertyDescriptor, Object> singleValExtendedKeys = singleValExtendedProps.getKeys();
        for (PropertyDescriptor propDesc : singleValExtendedKeys) {
            extentedProperties.addItem(ExchangeWebServiceClient.toExtendedProperty(propDesc, singleValExtendedProps.get_Item(propDesc)));
        }

        if (extentedProperties.size() > 0) {
            for (ExtendedPropertyType propType : extentedProperties) {
                mapiContact.getExtendedProperty().add(propType);
            }
        }

        return mapiContact;
    }

    /**
     * Builds a ContactItemType from a MapiContact's property sets: name, personal, professional,
     * event, physical address, electronic address and telephone data, then lets
     * ItemPropertyMapper.fillItem copy the general item properties. Each group is read only when
     * its property set is not null.
     */
    private ContactItemType convertContact(MapiContact contact) {
        ContactItemType mapiContact = new ContactItemType();
        // Unlike toContactItem, the subject comes from the MAPI subject rather than the display
        // name.
        mapiContact.setSubject(contact.getSubject());

        if (contact.getNameInfo() != null) {
            mapiContact.setDisplayName(contact.getNameInfo().getDisplayName());
            mapiContact.setGeneration(contact.getNameInfo().getGeneration());
            mapiContact.setGivenName(contact.getNameInfo().getGivenName());
            mapiContact.setInitials(contact.getNameInfo().getInitials());
            mapiContact.setMiddleName(contact.getNameInfo().getMiddleName());
            mapiContact.setNickname(contact.getNameInfo().getNickname());
            mapiContact.setSurname(contact.getNameInfo().getSurname());
            // The file-under value of the name set becomes the item's file-as text.
            mapiContact.setFileAs(contact.getNameInfo().getFileUnder());
        }

        if (contact.getPersonalInfo() != null) {
            mapiContact.setBusinessHomePage(contact.getPersonalInfo().getBusinessHomePage());

            if (!StringUtil.isEmpty(contact.getPersonalInfo().getInstantMessagingAddress())) {
                mapiContact.setImAddresses(new ImAddressDictionaryEntryType[1]);

                ImAddressDictionaryEntryType imAddress = new ImAddressDictionaryEntryType();
                imAddress.setKey(ImAddressKeyType.IM_ADDRESS_1);
                imAddress.setValue(contact.getPersonalInfo().getInstantMessagingAddress());

                mapiContact.getImAddresses().add(imAddress);
            }

            // Notes are always sent as a text body here, whatever format the MAPI contact records.
            if (!StringUtil.isEmpty(contact.getPersonalInfo().getNotes())) {
                mapiContact.setBody(new BodyType());
                mapiContact.getBody().setBodyType1(BodyTypeType.TEXT);
                mapiContact.getBody().setValue(contact.getPersonalInfo().getNotes());
            }

            mapiContact.setSpouseName(contact.getPersonalInfo().getSpouseName());
        }

        if (contact.getProfessionalInfo() != null) {
            mapiContact.setAssistantName(contact.getProfessionalInfo().getAssistant());
            mapiContact.setCompanyName(contact.getProfessionalInfo().getCompanyName());
            mapiContact.setDepartment(contact.getProfessionalInfo().getDepartmentName());
            mapiContact.setManager(contact.getProfessionalInfo().getManagerName());
            mapiContact.setOfficeLocation(contact.getProfessionalInfo().getOfficeLocation());
            mapiContact.setProfession(contact.getProfessionalInfo().getProfession());
            mapiContact.setJobTitle(contact.getProfessionalInfo().getTitle());
        }

        // A date equal to DateTime.MinValue is treated as absent; the value is cloned before
        // conversion so the contact's own date is not handed on.
        if (contact.getEvents() != null) {
            if (DateTime.op_Inequality(contact.getEvents().getBirthdayValue(), DateTime.MinValue)) {
                mapiContact.setBirthday(DateConverter.toXmlDate(contact.getEvents().getBirthdayValue().Clone()));
            }

            if (DateTime.op_Inequality(contact.getEvents().getWeddingAnniversaryValue(), DateTime.MinValue)) {
                mapiContact.setWeddingAnniversary(DateConverter.toXmlDate(contact.getEvents().getWeddingAnniversaryValue().Clone()));
            }
        }

        if (contact.getPhysicalAddresses() != null) {
            // Addresses are added in a fixed order, home, business and other, each only when the
            // MAPI contact has it.
            List<PhysicalAddressDictionaryEntryType> mapiPhysicalAdresses = new List<PhysicalAddressDictionaryEntryType>();

            if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                PhysicalAddressDictionaryEntryType homeAddress = new PhysicalAddressDictionaryEntryType();
                homeAddress.setKey(PhysicalAddressKeyType.HOME);
                homeAddress.setStreet(contact.getPhysicalAddresses().getHomeAddress().getStreet());
                homeAddress.setCity(contact.getPhysicalAddresses().getHomeAddress().getCity());
                homeAddress.setCountryOrRegion(contact.getPhysicalAddresses().getHomeAddress().getCountry());
                homeAddress.setPostalCode(contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                homeAddress.setState(contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());

                mapiPhysicalAdresses.addItem(homeAddress);
            }

            if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                PhysicalAddressDictionaryEntryType businessAddress = new PhysicalAddressDictionaryEntryType();
                businessAddress.setKey(PhysicalAddressKeyType.BUSINESS);
                businessAddress.setStreet(contact.getPhysicalAddresses().getWorkAddress().getStreet());
                businessAddress.setCity(contact.getPhysicalAddresses().getWorkAddress().getCity());
                businessAddress.setCountryOrRegion(contact.getPhysicalAddresses().getWorkAddress().getCountry());
                businessAddress.setPostalCode(contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                businessAddress.setState(contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());

                mapiPhysicalAdresses.addItem(businessAddress);
            }

            if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                PhysicalAddressDictionaryEntryType otherAddress = new PhysicalAddressDictionaryEntryType();
                otherAddress.setKey(PhysicalAddressKeyType.OTHER);
                otherAddress.setStreet(contact.getPhysicalAddresses().getOtherAddress().getStreet());
                otherAddress.setCity(contact.getPhysicalAddresses().getOtherAddress().getCity());
                otherAddress.setCountryOrRegion(contact.getPhysicalAddresses().getOtherAddress().getCountry());
                otherAddress.setPostalCode(contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                otherAddress.setState(contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());

                mapiPhysicalAdresses.addItem(otherAddress);
            }

            mapiContact.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[mapiPhysicalAdresses.size()]);
            for (int i = 0; i < mapiPhysicalAdresses.size(); i++) {
                mapiContact.getPhysicalAddresses().add(mapiPhysicalAdresses.get_Item(i));
            }
        }

        if (contact.getElectronicAddresses() != null) {
            List<EmailAddressDictionaryEntryType> emailAddresses = new List<EmailAddressDictionaryEntryType>();

            // An email slot is sent only when both the slot and its address are present; the
            // display name and routing type are not copied.
            if (contact.getElectronicAddresses().getEmail1() != null && contact.getElectronicAddresses().getEmail1().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType entry1 = new EmailAddressDictionaryEntryType();
                entry1.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                entry1.setValue(contact.getElectronicAddresses().getEmail1().getEmailAddress());

                emailAddresses.addItem(entry1);
            }

            if (contact.getElectronicAddresses().getEmail2() != null &&
                    contact.getElectronicAddresses().getEmail2().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType entry2 = new EmailAddressDictionaryEntryType();

                entry2.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                entry2.setValue(contact.getElectronicAddresses().getEmail2().getEmailAddress());

                emailAddresses.addItem(entry2);
            }

            if (contact.getElectronicAddresses().getEmail3() != null &&
                    contact.getElectronicAddresses().getEmail3().getEmailAddress() != null) {
                EmailAddressDictionaryEntryType entry3 = new EmailAddressDictionaryEntryType();

                entry3.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                entry3.setValue(contact.getElectronicAddresses().getEmail3().getEmailAddress());

                emailAddresses.addItem(entry3);
            }

            mapiContact.setEmailAddresses(new EmailAddressDictionaryEntryType[emailAddresses.size()]);
            for (int i = 0; i < emailAddresses.size(); i++) {
                mapiContact.getEmailAddresses().add(emailAddresses.get_Item(i));
            }
        }

        // The phone dictionary is built when either telephones or electronic addresses exist,
        // because the three fax numbers live in the electronic address set.
        if (contact.getTelephones() != null || contact.getElectronicAddresses() != null) {
            List<PhoneNumberDictionaryEntryType> numbers = new List<PhoneNumberDictionaryEntryType>();

            if (contact.getElectronicAddresses() != null &&
                    contact.getElectronicAddresses().getBusinessFax() != null &&
                    !StringUtil.isEmpty(contact.getElectronicAddresses().getBusinessFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType businessFax = new PhoneNumberDictionaryEntryType();

                businessFax.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                businessFax.setValue(contact.getElectronicAddresses().getBusinessFax().getFaxNumber());

                numbers.addItem(businessFax);
            }

            if (contact.getElectronicAddresses() != null &&
                    contact.getElectronicAddresses().getHomeFax() != null &&
                    !StringUtil.isEmpty(contact.getElectronicAddresses().getHomeFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType homeFax = new PhoneNumberDictionaryEntryType();
                homeFax.setKey(PhoneNumberKeyType.HOME_FAX);
                homeFax.setValue(contact.getElectronicAddresses().getHomeFax().getFaxNumber());

                numbers.addItem(homeFax);
            }

            // The primary fax is sent as OTHER_FAX; itemToMapiContact and populateCodes map
            // OTHER_FAX back to the primary fax, so the pairing is consistent.
            if (contact.getElectronicAddresses() != null &&
                    contact.getElectronicAddresses().getPrimaryFax() != null &&
                    !StringUtil.isEmpty(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber())) {
                PhoneNumberDictionaryEntryType primaryFax = new PhoneNumberDictionaryEntryType();

                primaryFax.setKey(PhoneNumberKeyType.OTHER_FAX);
                primaryFax.setValue(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());

                numbers.addItem(primaryFax);
            }

            // Each telephone field adds an entry only when non-empty, so blank numbers never
            // create empty keys.
            if (contact.getTelephones() != null &&
                    !StringUtil.isEmpty(contact.getTelephones().getAssistantTelephoneNumber())) {
                PhoneNumberDictionaryEntryType assistant = new PhoneNumberDictionaryEntryType();

                assistant.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                assistant.setValue(contact.getTelephones().getAssistantTelephoneNumber());

                numbers.addItem(assistant);
            }

            if (contact.getTelephones() != null &&
                    !StringUtil.isEmpty(contact.getTelephones().getBusiness2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType business = new PhoneNumberDictionaryEntryType();

                business.setKey(PhoneNumberKeyType.BUSINESS_PHONE_2);
                business.setValue(contact.getTelephones().getBusiness2TelephoneNumber());

                numbers.addItem(business);
            }

            if (contact.getTelephones() != null &&
                    !StringUtil.isEmpty(contact.getTelephones().getBusinessTelephoneNumber())) {
                PhoneNumberDictionaryEntryType business = new PhoneNumberDictionaryEntryType();

                business.setKey(PhoneNumberKeyType.BUSINESS_PHONE);
                business.setValue(contact.getTelephones().getBusinessTelephoneNumber());

                numbers.addItem(business);
            }

            if (contact.getTelephones() != null &&
                    !StringUtil.isEmpty(contact.getTelephones().getCallbackTelephoneNumber())) {
                PhoneNumberDictionaryEntryType callback = new PhoneNumberDictionaryEntryType();

                callback.setKey(PhoneNumberKeyType.CALLBACK);
                callback.setValue(contact.getTelephones().getCallbackTelephoneNumber());

                numbers.addItem(callback);
            }

            if (contact.getTelephones() != null &&
                    !StringUtil.isEmpty(contact.getTelephones().getCarTelephoneNumber())) {
                PhoneNumberDictionaryEntryType car = new PhoneNumberDictionaryEntryType();

                car.setKey(PhoneNumberKeyType.CAR_PHONE);
                car.setValue(contact.getTelephones().getCarTelephoneNumber());

                numbers.addItem(car);
            }

            if (contact.getTelephones() != null &&
                    !StringUtil.isEmpty(contact.getTelephones().getCompanyMainTelephoneNumber())) {
                PhoneNumberDictionaryEntryType company = new PhoneNumberDictionaryEntryType();

                company.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                company.setValue(contact.getTelephones().getCompanyMainTelephoneNumber());

                numbers.addItem(company);
            }

            if (contact.getTelephones() != null &&
                    !StringUtil.isEmpty(contact.getTelephones().getHome2TelephoneNumber())) {
                PhoneNumberDictionaryEntryType home = new PhoneNumberDictionaryEntryType();

                home.setKey(PhoneNumberKeyType.HOME_PHONE_2);
                home.setValue(contact.getTelephones().getHome2TelephoneNumber());

                numbers.addItem(home);
            }

            if (contact.getTelephones() != null &&
                    !StringUtil.isEmpty(contact.getTelephones().getHomeTelephoneNumber())) {
                PhoneNumberDictionaryEntryType home = new PhoneNumberDictionaryEntryType();

                home.setKey(PhoneNumberKeyType.HOME_PHONE);
                home.setValue(contact.getTelephones().getHomeTelephoneNumber());

                numbers.addItem(home);
            }

            if (contact.getTelephones() != null &&
                    !StringUtil.isEmpty(contact.getTelephones().getIsdnNumber())) {
                PhoneNumberDictionaryEntryType isdn = new PhoneNumberDictionaryEntryType();

                isdn.setKey(PhoneNumberKeyType.ISDN);
                isdn.setValue(contact.getTelephones().getIsdnNumber());

                numbers.addItem(isdn);
            }

            if (contact.getTelephones() != null &&
                    !StringUtil.isEmpty(contact.getTelephones().getMobileTelephoneNumber())) {
                PhoneNumberDictionaryEntryType mobile = new PhoneNumberDictionaryEntryType();

                mobile.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                mobile.setValue(contact.getTelephones().getMobileTelephoneNumber());

                numbers.addItem(mobile);
            }

            if (contact.getTelephones() != null &&
                    !StringUtil.isEmpty(contact.getTelephones().getOtherTelephoneNumber())) {
                PhoneNumberDictionaryEntryType other = new PhoneNumberDictionaryEntryType();

                other.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                other.setValue(contact.getTelephones().getOtherTelephoneNumber());

                numbers.addItem(other);
            }

            if (contact.getTelephones() != null &&
                    !StringUtil.isEmpty(contact.getTelephones().getPagerTelephoneNumber())) {
                PhoneNumberDictionaryEntryType pager = new PhoneNumberDictionaryEntryType();

                pager.setKey(PhoneNumberKeyType.PAGER);
                pager.setValue(contact.getTelephones().getPagerTelephoneNumber());

                numbers.addItem(pager);
            }

            if (contact.getTelephones() != null &&
                    !StringUtil.isEmpty(contact.getTelephones().getPrimaryTelephoneNumber())) {
                PhoneNumberDictionaryEntryType primary = new PhoneNumberDictionaryEntryType();

                primary.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                primary.setValue(contact.getTelephones().getPrimaryTelephoneNumber());

                numbers.addItem(primary);
            }

            if (contact.getTelephones() != null &&
                    !StringUtil.isEmpty(contact.getTelephones().getRadioTelephoneNumber())) {
                PhoneNumberDictionaryEntryType radio = new PhoneNumberDictionaryEntryType();

                radio.setKey(PhoneNumberKeyType.RADIO_PHONE);
                radio.setValue(contact.getTelephones().getRadioTelephoneNumber());

                numbers.addItem(radio);
            }

            if (contact.getTelephones() != null &&
                    !StringUtil.isEmpty(contact.getTelephones().getTelexNumber())) {
                PhoneNumberDictionaryEntryType ttx = new PhoneNumberDictionaryEntryType();

                ttx.setKey(PhoneNumberKeyType.TELEX);
                ttx.setValue(contact.getTelephones().getTelexNumber());

                numbers.addItem(ttx);
            }

            mapiContact.setPhoneNumbers(new PhoneNumberDictionaryEntryType[numbers.size()]);
            for (int i = 0; i < numbers.size(); i++) {
                mapiContact.getPhoneNumbers().add(numbers.get_Item(i));
            }
        }

        // General item properties are filled from the MAPI contact after all contact-specific
        // fields are set.
        ItemPropertyMapper.fillItem(contact, null, mapiContact, null);
        return mapiContact;
    }

    /// <summary>
    /// Construct MapiContact from the contact item
    /// </summary>
    /// <returns>MapiContact Item</returns>
    @Override
    MapiContact toMapiContact() {
        // In mode 1 the item is converted directly; other modes use the superclass conversion.
        if (index == 1) {
            return itemToMapiContact(item);
        }

        return super.toMapiContact();
    }
    
    @Override
    final MapiMessage getMessage() {
        // In mode 1 the message is built from the item with contact properties added; in other
        // modes the superclass contact is converted with toMapiMessage.
        if (index == 1) {
            return populateCodes();
        }

        return super.toMapiContact().toMapiMessage();
    }

    /**
     * Builds a MapiMessage from the stored item: ItemPropertyMapper.toMapiMessage gives the base
     * message, then addresses, phone numbers and contact fields are written onto it as known
     * contact properties. A field is written only when the item has it, so absent values add
     * nothing.
     */
    private MapiMessage populateCodes() {
        MapiMessage msg = ItemPropertyMapper.toMapiMessage(item);

        if (this.item.getPhysicalAddresses() != null && this.item.getPhysicalAddresses().getEntry() != null) {
            for (PhysicalAddressDictionaryEntryType address : this.item.getPhysicalAddresses().getEntry()) {
                // Home and other addresses use KnownPropertyList constants, while the business
                // address is written by numeric tag through MapiPropertyWriter.setStringProperty.
                switch (address.getKey()) {
                    case HOME:
                        msg.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, address.getCity());
                        msg.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, address.getCountryOrRegion());
                        msg.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, address.getPostalCode());
                        msg.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, address.getState());
                        msg.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, address.getStreet());
                        break;
                    case BUSINESS:
                        MapiPropertyWriter.setStringProperty(975634463L, address.getCity(), msg);
                        MapiPropertyWriter.setStringProperty(975568927L, address.getCountryOrRegion(), msg);
                        MapiPropertyWriter.setStringProperty(975831071L, address.getPostalCode(), msg);
                        MapiPropertyWriter.setStringProperty(975699999L, address.getState(), msg);
                        MapiPropertyWriter.setStringProperty(975765535L, address.getStreet(), msg);
                        break;
                    case OTHER:
                        msg.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, address.getCity());
                        msg.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, address.getCountryOrRegion());
                        msg.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, address.getPostalCode());
                        msg.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, address.getState());
                        msg.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, address.getStreet());
                        break;
                }
            }
        }

        if (this.item.getPhoneNumbers() != null && this.item.getPhoneNumbers().getEntry() != null) {
            for (PhoneNumberDictionaryEntryType number : this.item.getPhoneNumbers().getEntry()) {
                // Each phone key writes one telephone property; OTHER_FAX becomes the primary fax
                // number, matching the other converters. A key with no case writes nothing.
                switch (number.getKey()) {
                    case ASSISTANT_PHONE:
                        msg.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, number.getValue());
                        break;
                    case BUSINESS_FAX:
                        msg.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, number.getValue());
                        break;
                    case BUSINESS_PHONE:
                        msg.setProperty(KnownPropertyList.BUSINESS_TELEPHONE_NUMBER, number.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        msg.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, number.getValue());
                        break;
                    case CALLBACK:
                        msg.setProperty(KnownPropertyList.CALLBACK_TELEPHONE_NUMBER, number.getValue());
                        break;
                    case CAR_PHONE:
                        msg.setProperty(KnownPropertyList.CAR_TELEPHONE_NUMBER, number.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        msg.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, number.getValue());
                        break;
                    case HOME_FAX:
                        msg.setProperty(KnownPropertyList.HOME_FAX_NUMBER, number.getValue());
                        break;
                    case HOME_PHONE:
                        msg.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, number.getValue());
                        break;
                    case HOME_PHONE_2:
                        msg.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, number.getValue());
                        break;
                    case ISDN:
                        msg.setProperty(KnownPropertyList.ISDN_NUMBER, number.getValue());
                        break;
                    case MOBILE_PHONE:
                        msg.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, number.getValue());
                        break;
                    case OTHER_FAX:
                        msg.setProperty(KnownPropertyList.PRIMARY_FAX_NUMBER, number.getValue());
                        break;
                    case OTHER_TELEPHONE:
                        msg.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, number.getValue());
                        break;
                    case PAGER:
                        msg.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, number.getValue());
                        break;
                    case PRIMARY_PHONE:
                        msg.setProperty(KnownPropertyList.PRIMARY_TELEPHONE_NUMBER, number.getValue());
                        break;
                    case RADIO_PHONE:
                        msg.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, number.getValue());
                        break;
                    case TELEX:
                        msg.setProperty(KnownPropertyList.TELEX_NUMBER, number.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        msg.setProperty(KnownPropertyList.TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER,
                                number.getValue());
                        break;
                }
            }
        }

        if (this.item.getBusinessHomePage() != null) {
            msg.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, this.item.getBusinessHomePage());
        }

        if (this.item.getAssistantName() != null) {
            msg.setProperty(KnownPropertyList.ASSISTANT, this.item.getAssistantName());
        }

        // Birthday is stored twice, as the converted date and as its local-time form, and the
        // wedding anniversary below does the same.
        if (this.item.getBirthday() != null) {
            msg.setProperty(KnownPropertyList.BIRTHDAY, DateConverter.toDateTime(item.getBirthday()));
            msg.setProperty(KnownPropertyList.BIRTHDAY_LOCAL, DateConverter.toDateTime(item.getBirthday()).toLocalTime());
        }

        if (this.item.getCompanyName() != null) {
            msg.setProperty(KnownPropertyList.COMPANY_NAME, this.item.getCompanyName());
        }

        if (this.item.getDepartment() != null) {
            msg.setProperty(KnownPropertyList.DEPARTMENT_NAME, this.item.getDepartment());
        }

        if (this.item.getGeneration() != null) {
            msg.setProperty(KnownPropertyList.GENERATION, this.item.getGeneration());
        }

        if (this.item.getGivenName() != null) {
            msg.setProperty(KnownPropertyList.GIVEN_NAME, this.item.getGivenName());
        }

        if (this.item.getInitials() != null) {
            msg.setProperty(KnownPropertyList.INITIALS, this.item.getInitials());
        }

        if (this.item.getJobTitle() != null) {
            msg.setProperty(KnownPropertyList.TAG_TITLE, this.item.getJobTitle());
        }

        if (this.item.getManager() != null) {
            msg.setProperty(KnownPropertyList.MANAGER_NAME, this.item.getManager());
        }

        if (this.item.getMiddleName() != null) {
            msg.setProperty(KnownPropertyList.MIDDLE_NAME, this.item.getMiddleName());
        }

        if (this.item.getNickname() != null) {
            msg.setProperty(KnownPropertyList.NICKNAME, this.item.getNickname());
        }

        if (this.item.getOfficeLocation() != null) {
            msg.setProperty(KnownPropertyList.OFFICE_LOCATION, this.item.getOfficeLocation());
        }

        if (this.item.getPostalAddressIndex() != null) {
            msg.setProperty(KnownPropertyList.POSTAL_ADDRESS_ID, Integer.valueOf(0));
        }

        if (this.item.getProfession() != null) {
            msg.setProperty(KnownPropertyList.PROFESSION, this.item.getProfession());
        }

        if (this.item.getSpouseName() != null) {
            msg.setProperty(KnownPropertyList.SPOUSE_NAME, this.item.getSpouseName());
        }

        if (this.item.getSurname() != null) {
            msg.setProperty(KnownPropertyList.SURNAME, this.item.getSurname());
        }

        if (this.item.getWeddingAnniversary() != null) {
            msg.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, DateConverter.toDateTime(item.getWeddingAnniversary()));
            msg.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY_LOCAL, DateConverter.toDateTime(item.getWeddingAnniversary()).toLocalTime());
        }

        if (this.item.getDisplayName() != null) {
            msg.setProperty(KnownPropertyList.DISPLAY_NAME, this.item.getDisplayName());
        }

        // The display name prefix comes from the title of the complete name, read only when both
        // are present.
        if (this.item.getCompleteName() != null && this.item.getCompleteName().getTitle() != null) {
            msg.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, this.item.getCompleteName().getTitle());
        }

        return msg;    
    }

    /**Constructs MapiContact from ContactItemType object*/
    private MapiContact itemToMapiContact(ContactItemType item) {
        // Builds a MapiContact from an item by filling the name, telephone, professional,
        // electronic address, physical address, event and personal property sets, then the photo,
        // attachments and message members. ItemPropertyMapper.fillMessage then copies the general
        // item properties, and the object URI and item id are set last.
        MapiContact contact =new MapiContact();
        
        // Stays 0 when the item has no file-as mapping; otherwise the switch groups the mappings
        // into four codes, for example LAST_COMMA_FIRST and FIRST_SPACE_LAST both give 4294967293.
        long fileUnderIDValue = 0;

        if (item.getFileAsMapping() != null) {
        	switch (item.getFileAsMapping()) {
                case EMPTY:
                case NONE:
                    fileUnderIDValue = 4294967295L;
                    break;
                case COMPANY:
                case FIRST_NAME:
                case LAST_FIRST_MIDDLE_SUFFIX:
                    fileUnderIDValue = 14870L;
                    break;
                case LAST_COMMA_FIRST:
                case LAST_SPACE_FIRST:
                case LAST_FIRST:
                case LAST_COMMA_FIRST_COMPANY:
                case LAST_FIRST_COMPANY:
                case LAST_SPACE_FIRST_COMPANY:
                case COMPANY_LAST_COMMA_FIRST:
                case COMPANY_LAST_FIRST:
                case COMPANY_LAST_SPACE_FIRST:
                case FIRST_SPACE_LAST:
                case LAST_FIRST_SUFFIX:
                    fileUnderIDValue = 4294967293L;
                    break;
                case DISPLAY_NAME:
                    fileUnderIDValue = 12289L;
                    break;
                // A mapping outside the listed groups, such as LAST_NAME, throws rather than
                // keeping 0.
                default:
                    throw new ArgumentOutOfRangeException();
            }
        }

        MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
        nameInfo.setNickname(item.getNickname());
        nameInfo.setGeneration(item.getGeneration());
        nameInfo.setSurname(item.getSurname());
        nameInfo.setMiddleName(item.getMiddleName());
        nameInfo.setGivenName(item.getGivenName());
        nameInfo.setInitials(item.getInitials());
        nameInfo.setDisplayName(item.getDisplayName());
        nameInfo.setFileUnder(item.getFileAs());
        nameInfo.setFileUnderID(fileUnderIDValue);
        contact.setNameInfo(nameInfo);

        MapiContactTelephonePropertySet telephones = new MapiContactTelephonePropertySet();

        // Voice numbers go into the telephone set here; fax keys have no case in this loop and are
        // handled in the later loop that fills the electronic address set.
        if (item.getPhoneNumbers() != null) {
            for (PhoneNumberDictionaryEntryType phone : item.getPhoneNumbers().getEntry()) {
                switch (phone.getKey()) {
                    case ASSISTANT_PHONE:
                        telephones.setAssistantTelephoneNumber(phone.getValue());
                        break;
                    case BUSINESS_PHONE:
                        telephones.setBusinessTelephoneNumber(phone.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        telephones.setBusiness2TelephoneNumber(phone.getValue());
                        break;
                    case CALLBACK:
                        telephones.setCallbackTelephoneNumber(phone.getValue());
                        break;
                    case CAR_PHONE:
                        telephones.setCarTelephoneNumber(phone.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        telephones.setCompanyMainTelephoneNumber(phone.getValue());
                        break;
                    case HOME_PHONE:
                        telephones.setHomeTelephoneNumber(phone.getValue());
                        break;
                    case HOME_PHONE_2:
                        telephones.setHome2TelephoneNumber(phone.getValue());
                        break;
                    case ISDN:
                        telephones.setIsdnNumber(phone.getValue());
                        break;
                    case MOBILE_PHONE:
                        telephones.setMobileTelephoneNumber(phone.getValue());
                        break;
                    case OTHER_TELEPHONE:
                        telephones.setOtherTelephoneNumber(phone.getValue());
                        break;
                    case PAGER:
                        telephones.setPagerTelephoneNumber(phone.getValue());
                        break;
                    case PRIMARY_PHONE:
                        telephones.setPrimaryTelephoneNumber(phone.getValue());
                        break;
                    case RADIO_PHONE:
                        telephones.setRadioTelephoneNumber(phone.getValue());
                        break;
                    case TELEX:
                        telephones.setTelexNumber(phone.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        telephones.setTtyTddPhoneNumber(phone.getValue());
                        break;
                }
            }
        }

        contact.setTelephones(telephones);

        MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
        professionalInfo.setCompanyName(item.getCompanyName());
        professionalInfo.setDepartmentName(item.getDepartment());
        professionalInfo.setOfficeLocation(item.getOfficeLocation());
        professionalInfo.setTitle(item.getJobTitle());
        professionalInfo.setManagerName(item.getManager());
        professionalInfo.setAssistant(item.getAssistantName());
        professionalInfo.setProfession(item.getProfession());
        contact.setProfessionalInfo(professionalInfo);

        MapiContactElectronicAddressPropertySet electronicAddressInfo = new MapiContactElectronicAddressPropertySet();

        if (item.getEmailAddresses() != null) {
            for (EmailAddressDictionaryEntryType email : item.getEmailAddresses().getEntry()) {
                MapiContactElectronicAddress emailAddress = new MapiContactElectronicAddress();

                // A null or whitespace-only value gives an address with only the display name and
                // address type set, so an entry with a name but no address still fills its slot.
                if (!"".equals(StringUtil.trim(email.getValue() == null ? "" : email.getValue())))
                {
                    if (StringUtil.startsWith(email.getValue(), ByteStringDecoder.decode(new byte[]{}), (short)(3)))
                    {
                        emailAddress = new MapiContactElectronicAddress(email.getName(), (email.getRoutingType() == null) ? ByteStringDecoder.decode(new byte[]{}) : email.getRoutingType(), StringUtil.remove(email.getValue(), 0, 5));
                    }
                    else
                    {
                        emailAddress = new MapiContactElectronicAddress(email.getName(), email.getRoutingType(), email.getValue());
                    }

                    emailAddress = new MapiContactElectronicAddress(email.getName(), email.getRoutingType(), email.getValue());
                }
                else
                {
                    emailAddress.setDisplayName(email.getName());
                    emailAddress.setAddressType(email.getRoutingType());
                }

                // Keys one to three fill Email1 to Email3; a later entry with the same key
                // replaces an earlier one, and any other key throws.
                switch (email.getKey())
                {
                    case EMAIL_ADDRESS_1:
                        electronicAddressInfo.setEmail1(emailAddress);
                        break;
                    case EMAIL_ADDRESS_2:
                        electronicAddressInfo.setEmail2(emailAddress);
                        break;
                    case EMAIL_ADDRESS_3:
                        electronicAddressInfo.setEmail3(emailAddress);
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }

        // Second pass over the phone entries, this time for faxes: business, home and other fax
        // each become a fresh electronic address holding only the number, and other fax fills the
        // primary fax slot.
        if (item.getPhoneNumbers() != null) {
            for (PhoneNumberDictionaryEntryType phone : item.getPhoneNumbers().getEntry()) {
                switch (phone.getKey())
                {
                    case BUSINESS_FAX:
                        electronicAddressInfo.setBusinessFax(new MapiContactElectronicAddress());
                        electronicAddressInfo.getBusinessFax().setFaxNumber(phone.getValue());
                        break;
                    case HOME_FAX:
                        electronicAddressInfo.setHomeFax(new MapiContactElectronicAddress());
                        electronicAddressInfo.getHomeFax().setFaxNumber(phone.getValue());
                        break;
                    case OTHER_FAX:
                        electronicAddressInfo.setPrimaryFax(new MapiContactElectronicAddress());
                        electronicAddressInfo.getPrimaryFax().setFaxNumber(phone.getValue());
                        break;
                }
            }
        }

        contact.setElectronicAddresses(electronicAddressInfo);

        MapiContactPhysicalAddressPropertySet physicalAddressInfo = new MapiContactPhysicalAddressPropertySet();

        if (item.getPhysicalAddresses() != null) {
            for (PhysicalAddressDictionaryEntryType address : item.getPhysicalAddresses().getEntry()) {

                // Each address key replaces its slot, so a repeated key keeps the last entry; an
                // unknown key throws.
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

        // The mailing flag is set after all addresses are stored, since it is set on the address
        // already placed in the chosen slot.
        if (item.getPostalAddressIndex() != null) {
            switch (item.getPostalAddressIndex()) {
                case BUSINESS:
                    physicalAddressInfo.getWorkAddress().setMailingAddress(true);
                    break;
                case HOME:
                    physicalAddressInfo.getHomeAddress().setMailingAddress(true);
                    break;
                case OTHER:
                    physicalAddressInfo.getOtherAddress().setMailingAddress(true);
                    break;
            }
        }

        contact.setPhysicalAddresses(physicalAddressInfo);

        MapiContactEventPropertySet events = new MapiContactEventPropertySet();

        if (item.getBirthday() != null) {
            events.setBirthdayValue(DateConverter.toDateTime(item.getBirthday()));
        }

        if (item.getWeddingAnniversary() != null) {
            events.setWeddingAnniversaryValue(DateConverter.toDateTime(item.getWeddingAnniversary()));
        }

        contact.setEvents(events);

        // The alias becomes the account; an HTML body gives body type 1 and a text body 0, and the
        // notes are the body value.
        MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
        personalInfo.setSpouseName(item.getSpouseName());
        personalInfo.setAccount(item.getAlias());

        if (item.getBody() != null) {
            switch (item.getBody().getBodyType()) {
                case HTML:
                    personalInfo.setBodyType(1);
                    break;
                case TEXT:
                    personalInfo.setBodyType(0);
                    break;
            }

            personalInfo.setNotes(item.getBody().getValue());
        }

        // Only the first IM entry is kept, because the personal set holds a single address; with
        // no entries the value is null.
        personalInfo.setInstantMessagingAddress((item.getImAddresses() != null && item.getImAddresses().getEntry().size() > 0) ? item.getImAddresses().getEntry().get(0).getValue() : null);
        personalInfo.setBusinessHomePage(item.getBusinessHomePage());

        contact.setPersonalInfo(personalInfo);

        // Photo pass first: an attachment flagged as photo becomes the MapiContactPhoto, and the
        // last flagged one wins; the attachment pass below skips photos so the picture is not
        // added twice.
        if (item.getAttachments() != null) {
            for (AttachmentType attachmentType : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType contactPhotoAttachmentType = TypeCaster.safeCast(attachmentType, FileAttachmentType.class);

                if (contactPhotoAttachmentType != null && contactPhotoAttachmentType.isIsContactPhoto() != null && contactPhotoAttachmentType.isIsContactPhoto()) {
                    byte[] photo = contactPhotoAttachmentType.getContent();
                    if (photo == null) {
                        photo = new byte[0];
                    }

                    String contentType = contactPhotoAttachmentType.getContentType();
                    if (contentType == null) {
                        contentType = MediaTypeNames.parseName(contactPhotoAttachmentType.getName());
                    }

                    contact.setPhoto(new MapiContactPhoto(photo, MapiContactPhoto.parseImageFormat(contentType)));
                    contact.getPhoto().getId().setValue(contactPhotoAttachmentType.getAttachmentId() != null ? contactPhotoAttachmentType.getAttachmentId().getId() : StringUtil.EMPTY);
                }
            }
        }

        if (item.getAttachments() != null) {
            for (AttachmentType attachmentType : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                FileAttachmentType fileAttachmentType = TypeCaster.safeCast(attachmentType, FileAttachmentType.class);

                if (fileAttachmentType != null) {
                    if (fileAttachmentType.isIsContactPhoto() != null && fileAttachmentType.isIsContactPhoto()) {
                        continue;
                    }

                    byte[] content = fileAttachmentType.getContent();
                    if (content == null) {
                        content = new byte[0];
                    }

                    // The final argument is the total number of attachments on the item, photos
                    // included, not the count added so far.
                    MapiAttachment mapiAttachment = new MapiAttachment(
                            fileAttachmentType.getAttachmentId() != null ? fileAttachmentType.getAttachmentId().getId() : StringUtil.EMPTY,
                            fileAttachmentType.getName(),
                            content,
                            fileAttachmentType.getContentType(),
                            item.getAttachments().getItemAttachmentOrFileAttachment().size()
                    );

                    contact.getAttachments().addMapiAttachment(mapiAttachment);
                } else if (TypeCaster.isInstance(attachmentType, ItemAttachmentType.class)) {
                    ItemAttachmentType itemAttachmentType = (ItemAttachmentType)attachmentType;
                    byte[] content = new byte[0];

                    if (itemAttachmentType.getItem() != null && itemAttachmentType.getItem().getMimeContent() != null
                            && itemAttachmentType.getItem().getMimeContent().getValue() != null) {
                        content = Base64.decode(itemAttachmentType.getItem().getMimeContent().getValue());
                    }

                    MapiAttachment mapiAttachment = new MapiAttachment(
                            itemAttachmentType.getAttachmentId() != null ? itemAttachmentType.getAttachmentId().getId() : StringUtil.EMPTY,
                            itemAttachmentType.getName(),
                            content,
                            item.getAttachments().getItemAttachmentOrFileAttachment().size()
                    );

                    contact.getAttachments().addMapiAttachment(mapiAttachment);
                } else {
                    throw new InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        // Sets the message class to the contact class and passes the body value (null without a
        // body) and the subject.
        contact.setsIMapiMessageItemMembers(MapiContact.messageClass, item.getBody() != null ? item.getBody().getValue() : null, item.getSubject());

        ItemPropertyMapper.fillMessage(item, contact);

        // The object URI property is added only when toObjectUri returns a value for the item id.
        String objectUri = ExchangeWebServiceClient.toObjectUri(item.getItemId());
        if (objectUri != null) {
            contact.setProperty(KnownPropertyList.OBJECT_URI, objectUri);
        }

        contact.setItemId(item.getItemId() != null ? item.getItemId().getId() : null);

        return contact;
    }

    /**
     * Copies the five address fields from a dictionary entry; the mailing flag is set separately
     * by itemToMapiContact.
     */
    private MapiContactPhysicalAddress toPhysicalAddress(PhysicalAddressDictionaryEntryType address) {
        MapiContactPhysicalAddress ntv = new MapiContactPhysicalAddress();
        ntv.setCity(address.getCity());
        ntv.setCountry(address.getCountryOrRegion());
        ntv.setPostalCode(address.getPostalCode());
        ntv.setStateOrProvince(address.getState());
        ntv.setStreet(address.getStreet());

        return ntv;
    }

    @Override
    VCardPropertyList toVCard() {
        // In mode 1 the item is first turned into a Contact by itemToContact, then into vCard
        // properties by the inherited toProperties.
        if (index == 1) {
            return toProperties(itemToContact(item));
        }
        return super.toVCard();
    }
    
    @Override
    Stream toStream() {
        // Same route as toVCard, but the Contact is written as a vCard stream by the inherited
        // writeVCard.
        if (index == 1) {
            return writeVCard(itemToContact(item));
        }

        return super.toStream();
    }
    
    /**
     * Lookup table shared by every category and property switch in this class: positions 0 to 17
     * name extended properties, 18 and 19 events, 20 to 23 associated persons, 24 to 26 address
     * categories, 27 to 29 email categories, and 22, 24 to 26 and 30 to 42 phone categories. The
     * switches hard-code these positions, so adding, removing or reordering an entry changes what
     * every converter matches.
     */
    private static final ColorIndex propertyIndex = new ColorIndex(
    		new String[]
    {
                ByteStringDecoder.decode(new byte[]{}), //0
                ByteStringDecoder.decode(new byte[]{}), //1
                ByteStringDecoder.decode(new byte[]{}), //2
                ByteStringDecoder.decode(new byte[]{}), //3
                ByteStringDecoder.decode(new byte[]{}), //4
                ByteStringDecoder.decode(new byte[]{}), //5
                ByteStringDecoder.decode(new byte[]{}), //6
                ByteStringDecoder.decode(new byte[]{}), //7
                ByteStringDecoder.decode(new byte[]{}), //8
                ByteStringDecoder.decode(new byte[]{}), //9
                ByteStringDecoder.decode(new byte[]{}), //10
                ByteStringDecoder.decode(new byte[]{}), //11
                ByteStringDecoder.decode(new byte[]{}), //12
                ByteStringDecoder.decode(new byte[]{}), //13
                ByteStringDecoder.decode(new byte[]{}), //14
                ByteStringDecoder.decode(new byte[]{}), //15
                ByteStringDecoder.decode(new byte[]{}), //16
                ByteStringDecoder.decode(new byte[]{}), //17
                "Birthday", //18
                ByteStringDecoder.decode(new byte[]{}), //19
                "Child", //20
                ByteStringDecoder.decode(new byte[]{}), //21
                ByteStringDecoder.decode(new byte[]{}), //22
                ByteStringDecoder.decode(new byte[]{}), //23
                "Home", //24
                ByteStringDecoder.decode(new byte[]{}), //25
                ByteStringDecoder.decode(new byte[]{}), //26
                "Email1", //27
                ByteStringDecoder.decode(new byte[]{}), //28
                ByteStringDecoder.decode(new byte[]{}), //29
                "Callback", //30
                ByteStringDecoder.decode(new byte[]{}), //31
                ByteStringDecoder.decode(new byte[]{}), //32
                ByteStringDecoder.decode(new byte[]{}), //33
                ByteStringDecoder.decode(new byte[]{}), //34
                "", //35
                ByteStringDecoder.decode(new byte[]{}), //36
                ByteStringDecoder.decode(new byte[]{}), //37
                ByteStringDecoder.decode(new byte[]{}), //38
                "Pager", //39
                ByteStringDecoder.decode(new byte[]{}), //40
                ByteStringDecoder.decode(new byte[]{}), //41
                ByteStringDecoder.decode(new byte[]{}) //42
    });
}
