/*
 * Converts contact data between Exchange Web Services ContactItem objects and the library's
 * Contact, MapiContact, MapiMessage, vCard property list and stream forms. The constructor sets
 * the inherited kind code, and every conversion method switches on it. Kind 1 marks a wrapped
 * ContactItem, which is read by messageToContact, messageToMapiContact or messageToMapiMessage.
 * Other kinds defer to ContactReader, or are first turned into a Contact and then into a
 * ContactItem by contactToMessage. The static propertyIndex table drives the category and
 * extended-property switches in both directions, and numeric file-as codes and phone keys written
 * in one direction are read back in the other, so paired switches must change together.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.c.a.e.i.conversion.StringExtensions;
import com.belvovio.parser.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.e.i.lang.NameList;
import com.belvovio.parser.internal.c.a.e.i.lang.NumericConverter;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ContactItem;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.EmailAddressKey;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FileAsMapping;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ImAddressKey;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.PhoneNumberKey;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.PhysicalAddressKey;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.PostalAddressIndex;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.c.a.e.system.EnumUtils;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;

/**
 * Contact data converter.
 */
class ContactConverter extends ContactReader
{
    private int mode = 1;

    /**
     * The ContactItem given to the EWS constructor. It is read only on kind-1 paths, and each of
     * those paths converts from it again on every call.
     */
    private ContactItem message;

    /**
     * Lookup table whose positions, not its strings, are what the switches below use: indexOf on a
     * canonical property name or a category value gives the case number. Positions 0 to 17 match
     * extended-property names in messageToContact. Positions 18 onward match event, person,
     * address, email and phone category values in contactToMessage, and some positions, such as
     * 22, 24, 25 and 26, serve more than one switch. Inserting or reordering an entry shifts every
     * later case number. A name that is not in the table matches no numbered case.
     */
    private final static NameList propertyIndex = new NameList
    (
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        "Birthday",
        StringDecoder.decode(new byte[] {}),
        "Child",
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        "Home",
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        "Email1",
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        "Callback",
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        "",
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        "Pager",
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {})
    );

    /**
     * Creates an instance of the {@link ContactConverter} class.
     * 
     * @param contact The contact.
     */
    public ContactConverter(Contact contact)
    {
        // Null is rejected before kind or contact are assigned, so no converter is built around a
        // missing Contact.
        if (contact == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        
        // Kind 0 sends toMessage to contactToMessage on this contact. The overridden toContact,
        // toMapiContact, toStorageItem and toStream fall through to ContactReader.
        this.kind = 0;
        this.contact = contact;
    }

    /**
     * Creates an instance of the {@link ContactConverter} class.
     * 
     * @param contact The MAPI contact.
     */
    public ContactConverter(MapiContact contact)
    {
        // Same null rule as the Contact constructor, applied before the kind is set.
        if (contact == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        
        // Kind 3 sends toMessage to mapiContactToMessage, which reads the MAPI property sets
        // directly instead of going through a Contact.
        this.kind = 3;
        this.mapiContact = contact;
    }

    /**
     * Creates an instance of the {@link ContactConverter} class.
     * 
     * @param contact The EWS contact.
     */
    public ContactConverter(ContactItem contact)
    {
        // Kind 1 is the only value that makes the overrides in this class read the message field
        // instead of delegating to ContactReader.
        this.kind = 1;
        
        if (contact == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        // The message class is compared with MapiContact.MESSAGE_CLASS using
        // StringComparers.getDefault(). An item of any other class is refused here, so it never
        // reaches the contact-specific mapping code.
        if (!StringExtensions.areEqual(contact.getMessageClass(), MapiContact.MESSAGE_CLASS, StringComparers.getDefault()))
        {
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
        }
        
        // Only the reference is kept; each later conversion reads the item's current state.
        this.message = contact;
    }

    /**
     * Converts vCard, MAPI, EWS items.
     */
    @Override
    Contact toContact()
    {
        // Each call on a kind-1 converter builds a new Contact from message, so changes made to
        // one returned Contact do not appear in the next.
        return (kind == 1)
            ? this.messageToContact(this.message)
            : super.toContact();
    }

    /**
     * Builds a new Contact from a ContactItem one section at a time: email, postal addresses, the
     * mailing flag, phones, URL and dates, instant messengers, attachments, photo, associated
     * persons, names, notes, company fields, file-as code, id and finally extended properties.
     * Order matters in two places. The mailing flag and the extended address fields look up
     * addresses by category, so both must run after the address loop has added them.
     */
    private Contact messageToContact(ContactItem contactItem)
    {
        // Working variables shared by the loops below; every loop iteration assigns a new object
        // before using it.
        EmailAddress emailAddress;
        PostalAddress postalAddress;
        PhoneNumber phoneNumber;
        InstantMessengerAddress instantAddress;
        AssociatedPerson associatedPerson;
        
        Contact contact = new Contact();

        // A null dictionary is skipped. Otherwise entries are read in order, and every entry with
        // a non-empty value becomes one preferred EmailAddress.
        if (contactItem.getEmailAddresses() != null)
        {
            for (EmailAddressDictionaryEntry entry : contactItem.getEmailAddresses().getEntries())
            {
                // Null or empty values are dropped, so no EmailAddress with a blank address is
                // ever created.
                if (StringExtensions.isNullOrEmpty(entry.getValue()))
                {
                    continue;
                }

                // Drops the matched address prefix
                if (StringExtensions.startsWithComparison(entry.getValue(), StringDecoder.decode(new byte[] {}), (short) 3))
                {
                    // The shortened text is written back through setValue, so the next prefix test
                    // and the EmailAddress constructor see it. For example, a 20-character value
                    // that matches here keeps its last 15 characters.
                    entry.setValue(StringExtensions.removeRange(entry.getValue(), 0, 5));
                }

                // Two further prefixes are tested on the value as it now stands, and a match drops
                // the first four characters. Because this runs after the five-character removal, a
                // value that matches both tests loses nine characters in total.
                if (StringExtensions.startsWithComparison(entry.getValue(), StringDecoder.decode(new byte[] {}), (short) 3) ||
                    StringExtensions.startsWithComparison(entry.getValue(), StringDecoder.decode(new byte[] {}), (short) 3))
                {
                    entry.setValue(StringExtensions.removeRange(entry.getValue(), 0, 4));
                }

                // The entry name becomes the display part, and the routing type is copied
                // unchanged. Every address is marked preferred, unlike phones, where the second
                // business and home keys are not.
                emailAddress = new EmailAddress(entry.getValue(), entry.getName());
                emailAddress.setRoutingType(entry.getRoutingType());
                emailAddress.setPrefered(true);

                // Keys other than the three numbered ones get the custom category instead of
                // failing.
                switch (entry.getKey())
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
        // Each physical address is copied field by field and marked preferred. A key outside
        // business, home and other throws ArgumentOutOfRangeException2, which abandons the whole
        // Contact.
        if (contactItem.getPhysicalAddresses() != null)
        {
            for (PhysicalAddressDictionaryEntry entry : contactItem.getPhysicalAddresses().getEntries())
            {
                postalAddress = new PostalAddress();
                postalAddress.setCity(entry.getCity());
                postalAddress.setCountry(entry.getCountryOrRegion());
                postalAddress.setPostalCode(entry.getPostalCode());
                postalAddress.setStateOrProvince(entry.getState());
                postalAddress.setStreet(entry.getStreet());
                postalAddress.setPrefered(true);

                switch (entry.getKey())
                {
                case BUSINESS:
                    postalAddress.setCategory(PostalAddressCategory.getWork());
                    break;

                case HOME:
                    postalAddress.setCategory(PostalAddressCategory.getHome());
                    break;

                // OTHER is stored under the custom postal category; there is no separate other
                // category in this mapping.
                case OTHER:
                    postalAddress.setCategory(PostalAddressCategory.getCustom());
                    break;

                default:
                    throw new ArgumentOutOfRangeException2();
                }

                contact.getPhysicalAddresses().add(postalAddress);
            }
        }

        // Reset because postalAddress still holds the last address from the loop. Without the
        // reset, an item with no mailing index would flag that address as the mailing address.
        postalAddress = null;
        // The lookups search the addresses added above. When the lookup for the indexed category
        // returns null, nothing is flagged.
        if (contactItem.getMailingAddressIndex() != null)
        {
            switch (contactItem.getMailingAddressIndex())
            {
            case BUSINESS:
                postalAddress = contact.getPhysicalAddresses().getWorkAddress();
                break;

            case HOME:
                postalAddress = contact.getPhysicalAddresses().getHomeAddress();
                break;

            case OTHER:
                postalAddress = contact.getPhysicalAddresses().getOtherAddress();
                break;

            default:
                break;
            }
        }

        if (postalAddress != null)
        {
            postalAddress.setMailingAddress(true);
        }

        // Each entry becomes a preferred PhoneNumber holding the raw value. Keys without a case
        // leave the category as PhoneNumber sets it, and the number is still added.
        if (contactItem.getPhoneNumbers() != null)
        {
            for (PhoneNumberDictionaryEntry entry : contactItem.getPhoneNumbers().getEntries())
            {
                phoneNumber = new PhoneNumber();
                phoneNumber.setNumber(entry.getValue());
                phoneNumber.setPrefered(true);

                switch (entry.getKey())
                {
                case ASSISTANT_PHONE:
                    phoneNumber.setCategory(PhoneNumberCategory.getAssistant());
                    break;

                case BUSINESS_PHONE:
                    phoneNumber.setCategory(PhoneNumberCategory.getWork());
                    break;

                // The second business number shares the work category and differs only in having
                // preferred set to false. On the way back, contactToMessage reads that flag to
                // choose BUSINESS_PHONE_2 instead of BUSINESS_PHONE.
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

                // Same pairing as the business numbers: preferred false is what lets
                // contactToMessage return HOME_PHONE_2 rather than HOME_PHONE.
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

                // OTHER_TELEPHONE becomes the custom category. contactToMessage also gives the
                // custom category to phones whose category is null.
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

                // The other fax maps to the plain fax category. The MAPI paths keep it as the
                // primary fax instead.
                case OTHER_FAX:
                    phoneNumber.setCategory(PhoneNumberCategory.getFax());
                    break;

                default:
                    break;
                }

                contact.getPhoneNumbers().add(phoneNumber);
            }
        }

        // The business home page is assigned unconditionally, so a null value is stored as null.
        contact.getUrls().setBusinessHomePage(contactItem.getBusinessHomePage());
        // Each date is converted only when present, so a missing birthday or anniversary leaves
        // that Contact event unset instead of holding an empty date.
        if (contactItem.getBirthday() != null)
        {
            contact.getEvents().setBirthdayValue(DateTimeConverter.toDateTime(contactItem.getBirthday()));
        }
        if (contactItem.getWeddingAnniversary() != null)
        {
            contact.getEvents().setWeddingAnniversaryValue(DateTimeConverter.toDateTime(contactItem.getWeddingAnniversary()));
        }
        // Every IM entry is added as preferred. An entry with an unknown key is still added,
        // without a category.
        if (contactItem.getInstantMessengers() != null)
        {
            for (ImAddressDictionaryEntry entry : contactItem.getInstantMessengers().getEntries())
            {
                instantAddress = new InstantMessengerAddress();
                instantAddress.setAddress(entry.getValue());
                instantAddress.setPrefered(true);

                switch (entry.getKey())
                {
                case IM_ADDRESS_1:
                    instantAddress.setCategory(InstantMessengerCategory.getImAddress1());
                    break;

                case IM_ADDRESS_2:
                    instantAddress.setCategory(InstantMessengerCategory.getImAddress2());
                    break;

                case IM_ADDRESS_3:
                    instantAddress.setCategory(InstantMessengerCategory.getImAddress3());
                    break;

                default:
                    break;
                }

                contact.getInstantMessengers().add(instantAddress);
            }
        }

        // First attachment pass. It collects ordinary file attachments and item attachments and
        // leaves inline files to the photo pass below, so the two results do not depend on where
        // entries sit in the list.
        if (contactItem.getAttachments() != null)
        {
            for (AttachmentType item : contactItem.getAttachments().getAttachmentList())
            {
                // When the cast gives null, the item is tested as an ItemAttachment instead.
                FileAttachment fileItem = NumericConverter.castTo(item, FileAttachment.class);
                if (fileItem != null)
                {
                    // isInline is a Boolean that may be null, and null counts as not inline, so
                    // such files become ordinary attachments.
                    if (fileItem.isInline() != null && fileItem.isInline())
                    {
                        continue;
                    }
                    
                    // Missing content becomes an empty array, so the MemoryObjectStream always
                    // wraps a real buffer.
                    byte[] rawData = fileItem.getContent();
                    if (rawData == null)
                    {
                        rawData = new byte[] {};
                    }

                    Attachment attachment = new Attachment(new MemoryObjectStream(rawData), fileItem.getName(), fileItem.getContentType());
                    
                    if (fileItem.getAttachmentId() != null)
                    {
                        // When the attachment has an id, it becomes the attachment's content id;
                        // otherwise the content id is left untouched.
                        attachment.getContentId().setValue(fileItem.getAttachmentId().getId()); 
                    }
                    
                    contact.getAttachments().addItem(attachment);
                }
                else if (item instanceof ItemAttachment)
                {
                    // An item attachment carries its MIME content as base64 text, which is decoded
                    // into bytes. A missing MIME element or value yields an attachment with no
                    // bytes.
                    ItemAttachment itemItem = (ItemAttachment) item;
                    byte[] rawData = new byte[] { };
                    
                    if (itemItem.getMimeContent() != null && itemItem.getMimeContent().getValueElement() != null)
                    {
                        String base64 = itemItem.getMimeContent().getValueElement().getValue();
                        if (base64 != null)
                        {
                            rawData = ValueConverter.decodeBase64(base64);
                        }
                    }

                    Attachment attachment = new Attachment(new MemoryObjectStream(rawData), itemItem.getName(), itemItem.getContentType());

                    if (itemItem.getAttachmentId() != null)
                    {
                        attachment.getContentId().setValue(itemItem.getAttachmentId().getId());
                    }

                    contact.getAttachments().addItem(attachment);
                }
                else
                {
                    // Any other attachment subtype throws and ends the conversion, discarding the
                    // Contact built so far.
                    throw new InvalidOperationException2("Unknown attachment type.");
                }
            }
        }
        
        // Second pass: each inline file attachment replaces the photo, so when there are several
        // inline files the last one in list order wins.
        if (contactItem.getAttachments() != null)
        {
            for (AttachmentType item : contactItem.getAttachments().getAttachmentList())
            {
                FileAttachment fileItem = NumericConverter.castTo(item, FileAttachment.class);
                if (fileItem != null && fileItem.isInline() != null && fileItem.isInline())
                {
                    byte[] rawData = fileItem.getContent();
                    if (rawData == null)
                    {
                        rawData = new byte[] { };
                    }

                    String contentType = fileItem.getContentType();
                    if (contentType == null)
                    {
                        // A null content type is derived from the file name with
                        // MediaTypeNames.parseName. MapiContactPhoto.fromContentType then turns it
                        // into the photo format.
                        contentType = MediaTypeNames.parseName(fileItem.getName());
                    }

                    contact.setPhoto(new ContactPhoto(rawData, MapiContactPhoto.fromContentType(contentType)));
                    // The photo id falls back to the empty string when the attachment has no id.
                    contact.getPhoto().getId().setValue((fileItem.getAttachmentId() != null) ? fileItem.getAttachmentId().getId() : StringExtensions.Empty);
                }
            }
        }
        
        // Spouse, assistant and manager fill named slots and are assigned even when null. Children
        // come from a separate string list, and each child becomes its own AssociatedPerson with
        // the child category.
        contact.getAssociatedPersons().setSpouse(contactItem.getSpouseName());
        contact.getAssociatedPersons().setAssistant(contactItem.getAssistantName());
        contact.getAssociatedPersons().setManager(contactItem.getManager());
        if (contactItem.getChildren() != null)
        {
            for (String child : contactItem.getChildren().getString())
            {
                associatedPerson = new AssociatedPerson();
                associatedPerson.setCategory(AssociatedPersonCategory.getChild());
                associatedPerson.setName(child);

                contact.getAssociatedPersons().add(associatedPerson);
            }
        }

        // The EWS Generation field is stored as the Contact suffix, and contactToMessage writes
        // the suffix back into Generation.
        contact.setGivenName(contactItem.getGivenName());
        contact.setMiddleName(contactItem.getMiddleName());
        contact.setSurname(contactItem.getSurname());
        contact.setInitials(contactItem.getInitials());
        contact.setSuffix(contactItem.getGeneration());

        // The body text becomes the notes. TEXT and HTML give notes formats 0 and 1, the same
        // numbers contactToMessage switches on. Any other body type leaves the format as the new
        // Contact holds it.
        if (contactItem.getBody() != null)
        {
            contact.setNotes(contactItem.getBody().getValue());
            switch (contactItem.getBody().getBodyType())
            {
            case TEXT:
                contact.setNotesFormat(0);
                break;

            case HTML:
                contact.setNotesFormat(1);
                break;

            default:
                break;
            }
        }

        // Alias is stored as the account here, but an extended property at table position 9 later
        // replaces it, because the extended-property loop runs afterwards.
        contact.setCompanyName(contactItem.getCompanyName());
        contact.setProfession(contactItem.getProfession());
        contact.setFileAs(contactItem.getFileAs());
        contact.setNickname(contactItem.getNickname());
        contact.setAccount(contactItem.getAlias());
        contact.setJobTitle(contactItem.getJobTitle());
        contact.setDisplayName(contactItem.getDisplayName());
        contact.setDepartmentName(contactItem.getDepartmentName());
        // Each FileAsMapping value becomes a numeric code, and contactToMessage switches on the
        // same numbers, so a code changed here must also change there. A null mapping leaves the
        // Contact's code untouched. An enum value with no case throws
        // AsposeArgumentOutOfRangeException.
        if (contactItem.getFileAsMapping() != null)
        {
            switch (contactItem.getFileAsMapping())
            {
            case NONE:
                // NONE is stored as 4294967295, the largest unsigned 32-bit value.
                // contactToMessage casts it to int, which gives -1, and -1 reaches that switch's
                // default, which yields NONE again.
                contact.setFileAsMapping(4294967295L);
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
                
            // EMPTY stores 0. contactToMessage maps 0 back to EMPTY and also uses 0 as the reason
            // not to write FileAs.
            case EMPTY:
                contact.setFileAsMapping(0);
                break;

            // FIRST_NAME, LAST_NAME and LAST_FIRST_MIDDLE_SUFFIX store 14854, 14865 and 32824.
            // contactToMessage has no case for these numbers, so they come back as NONE.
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
                throw new AsposeArgumentOutOfRangeException();
            }
        }

        // A missing ItemId gives the Contact id a null value; the assignment is not skipped.
        contact.getId().setValue((contactItem.getItemId() != null) ? contactItem.getItemId().getId() : null);
        contact.setOfficeLocation(contactItem.getOfficeLocation());

        // Extended properties are applied last because positions 0 to 8 write into the home, work
        // and other addresses, which must already exist.
        if (contactItem.getExtendedProperties() != null)
        {
            Object value;

            for (ExtendedProperty item : contactItem.getExtendedProperties())
            {
                // EWSClientImpl turns the field URI into a PropertyDescriptor and the raw item
                // into a typed value. The descriptor's canonical name then picks the case by its
                // position in propertyIndex.
                PropertyDescriptor descriptor = EWSClientImpl.toPropertyDescriptor(item.getExtendedFieldUri());
                value = EWSClientImpl.convertPropertyValue(descriptor, item.getItem(), null);
                switch (propertyIndex.indexOf(descriptor.getCanonicalName()))
                {
                    // Positions 0 to 8 fill the country code, free-form address and post office
                    // box of the home, work and other addresses, in that order. When the target
                    // address is absent, the value is dropped, not kept as an unknown property.
                    case 0: if (contact.getPhysicalAddresses().getHomeAddress() != null) contact.getPhysicalAddresses().getHomeAddress().setCountryCode(NumericConverter.castTo(value, String.class)); break;
                    case 1: if (contact.getPhysicalAddresses().getHomeAddress() != null) contact.getPhysicalAddresses().getHomeAddress().setAddress(NumericConverter.castTo(value, String.class)); break;
                    case 2: if (contact.getPhysicalAddresses().getHomeAddress() != null) contact.getPhysicalAddresses().getHomeAddress().setPostOfficeBox(NumericConverter.castTo(value, String.class)); break;
                    case 3: if (contact.getPhysicalAddresses().getWorkAddress() != null) contact.getPhysicalAddresses().getWorkAddress().setCountryCode(NumericConverter.castTo(value, String.class)); break;
                    case 4: if (contact.getPhysicalAddresses().getWorkAddress() != null) contact.getPhysicalAddresses().getWorkAddress().setAddress(NumericConverter.castTo(value, String.class)); break;
                    case 5: if (contact.getPhysicalAddresses().getWorkAddress() != null) contact.getPhysicalAddresses().getWorkAddress().setPostOfficeBox(NumericConverter.castTo(value, String.class)); break;
                    case 6: if (contact.getPhysicalAddresses().getOtherAddress() != null) contact.getPhysicalAddresses().getOtherAddress().setCountryCode(NumericConverter.castTo(value, String.class)); break;
                    case 7: if (contact.getPhysicalAddresses().getOtherAddress() != null) contact.getPhysicalAddresses().getOtherAddress().setAddress(NumericConverter.castTo(value, String.class)); break;
                    case 8: if (contact.getPhysicalAddresses().getOtherAddress() != null) contact.getPhysicalAddresses().getOtherAddress().setPostOfficeBox(NumericConverter.castTo(value, String.class)); break;
                    case 9: contact.setAccount(NumericConverter.castTo(value, String.class)); break;
                    case 10: contact.setPrefix(NumericConverter.castTo(value, String.class)); break;
                    // Gender goes through ValueConverter.toInt32, while every other known value is
                    // cast to String.
                    case 11: contact.setGender(ValueConverter.toInt32(value)); break;
                    case 12: contact.setLanguage(NumericConverter.castTo(value, String.class)); break;
                    case 13: contact.getUrls().setFtp(NumericConverter.castTo(value, String.class)); break;
                    case 14: contact.getUrls().setHomePage(NumericConverter.castTo(value, String.class)); break;
                    case 15: contact.setOrganizationalIdNumber(NumericConverter.castTo(value, String.class)); break;
                    case 16: contact.setComputerNetworkName(NumericConverter.castTo(value, String.class)); break;
                    case 17: contact.setFreeBusyLocation(NumericConverter.castTo(value, String.class)); break;
                    // Any name outside positions 0 to 17 is kept in the unknown-property map under
                    // its descriptor. contactToMessage copies that map back out as extended
                    // properties.
                    default: contact.getUnknownProperties().addItem(descriptor, value); break;
                }
            }
        }

        return contact;
    }

    /**
     * Makes EWS item.
     * @return EWS item.
     */
    public final ContactItem toMessage()
    {
        // Kinds 2, 4, 5 and 6 first turn their source into a Contact with the ContactReader
        // helpers and then reuse contactToMessage, while kind 3 has its own direct path. Kind 1,
        // set by the ContactItem constructor, has no case and reaches the exception, as does any
        // other value.
        switch (kind)
        {
        case 0:
            return contactToMessage(this.contact);

        case 2:
            return contactToMessage(vCardItemToContact(this.vCardItem));

        case 4:
            return contactToMessage(exchangeItemToContact(this.exchangeItem));

        case 3:
            return mapiContactToMessage(this.mapiContact);

        case 5:
            return contactToMessage(contactItemToContact(this.contactItem));

        case 6:
            return contactToMessage(mapiItemToContact(this.mapiItem));

        default:
            // The message names the offending kind through EnumUtils.toString on ItemKind.
            throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumUtils.toString(ItemKind.class, kind));
        }
    }

    /**
     * Builds a new ContactItem from a Contact, the reverse of messageToContact. The display name
     * serves as both subject and display name. Each dictionary (IM, physical, email, phone) is
     * created only when at least one entry qualifies, so a Contact with none leaves that
     * dictionary null instead of empty. Categories are matched by their string value through
     * propertyIndex positions.
     */
    private ContactItem contactToMessage(Contact contactItem)
    {
        ContactItem result = new ContactItem();
        result.setSubject(contactItem.getDisplayName());
        result.setDisplayName(contactItem.getDisplayName());
        result.setGivenName(contactItem.getGivenName());
        result.setInitials(contactItem.getInitials());
        result.setMiddleName(contactItem.getMiddleName());
        result.setNickname(contactItem.getNickname());
        result.setSurname(contactItem.getSurname());
        result.setGeneration(contactItem.getSuffix());
        
        // FileAs is copied only when it has non-whitespace text and the mapping code is not 0.
        // With code 0, the EMPTY mapping, the FileAs text is dropped even when present.
        if (contactItem.getFileAs() != null && contactItem.getFileAs().trim().length() > 0 && contactItem.getFileAsMapping() != (long) 0)
        {
            result.setFileAs(contactItem.getFileAs());
        }
        
        // The long code is cast to int before switching. 4294967295 becomes -1 and, like any code
        // without a case, maps to NONE.
        switch ((int)contactItem.getFileAsMapping())
        {
        case 0:
            result.setFileAsMapping(FileAsMapping.EMPTY);
            break;
            
        case 32791:
            result.setFileAsMapping(FileAsMapping.LAST_COMMA_FIRST);
            break;

        case 32816:
            result.setFileAsMapping(FileAsMapping.LAST_FIRST);
            break;

        case 32817:
            result.setFileAsMapping(FileAsMapping.LAST_SPACE_FIRST);
            break;

        case 32793:
            result.setFileAsMapping(FileAsMapping.LAST_COMMA_FIRST_COMPANY);
            break;

        case 32820:
            result.setFileAsMapping(FileAsMapping.LAST_FIRST_COMPANY);
            break;

        case 32821:
            result.setFileAsMapping(FileAsMapping.LAST_SPACE_FIRST_COMPANY);
            break;

        case 32792:
            result.setFileAsMapping(FileAsMapping.COMPANY_LAST_COMMA_FIRST);
            break;

        case 32818:
            result.setFileAsMapping(FileAsMapping.COMPANY_LAST_FIRST);
            break;

        case 32819:
            result.setFileAsMapping(FileAsMapping.COMPANY_LAST_SPACE_FIRST);
            break;

        case 32823:
            result.setFileAsMapping(FileAsMapping.FIRST_SPACE_LAST);
            break;

        case 32822:
            result.setFileAsMapping(FileAsMapping.LAST_FIRST_SUFFIX);
            break;

        case 14870:
            result.setFileAsMapping(FileAsMapping.COMPANY);
            break;
            
        case 12289:
            result.setFileAsMapping(FileAsMapping.DISPLAY_NAME);
            break;

        default:
            result.setFileAsMapping(FileAsMapping.NONE);
            break;
        }

        // A body is created only for non-empty notes. Formats 0 and 1 give TEXT and HTML, and any
        // other format leaves the body type unset while still copying the text.
        if (!StringExtensions.isNullOrEmpty(contactItem.getNotes()))
        {
            result.setBody(new Body());
            result.getBody().setValue(contactItem.getNotes());
            
            switch (contactItem.getNotesFormat())
            {
            case 0:
                result.getBody().setBodyType(BodyType.TEXT);
                break;

            case 1:
                result.getBody().setBodyType(BodyType.HTML);
                break;

            default:
                break;
            }
        }
        
        result.setCompanyName(contactItem.getCompanyName());
        result.setDepartmentName(contactItem.getDepartmentName());
        result.setOfficeLocation(contactItem.getOfficeLocation());
        result.setProfession(contactItem.getProfession());
        result.setJobTitle(contactItem.getJobTitle());
        result.setBusinessHomePage(contactItem.getUrls().getBusinessHomePage());
        
        // Position 18 writes the birthday and position 19 the wedding anniversary. A date equal to
        // EMPTY_DATE is treated as absent, and events in other categories are ignored.
        for (CustomerEvent customerEvent : contactItem.getEvents())
        {
            switch (propertyIndex.indexOf(customerEvent.getCategory().getValue()))
            {
            case 18:
                if (DateTimeValue.notEquals(customerEvent.getDateTime(), DateTimeValue.EMPTY_DATE))
                {
                    result.setBirthday(DateTimeConverter.fromDateTime(customerEvent.getDateTime()));
                }
                break;

            case 19:
                if (DateTimeValue.notEquals(customerEvent.getDateTime(), DateTimeValue.EMPTY_DATE))
                {
                    result.setWeddingAnniversary(DateTimeConverter.fromDateTime(customerEvent.getDateTime()));
                }
                break;
            }
        }
        
        // Children are gathered first and written as one StringList. Spouse, assistant and manager
        // each take the name of the last person seen in that category, because each assignment
        // overwrites the one before.
        GenericList<String> children = new GenericList<String>();
        for (AssociatedPerson associatedPerson : contactItem.getAssociatedPersons())
        {
            switch (propertyIndex.indexOf(associatedPerson.getCategory().getValue()))
            {
            case 20:
                children.addItem(associatedPerson.getName());
                break;

            case 21:
                result.setSpouseName(associatedPerson.getName());
                break;

            case 22:
                result.setAssistantName(associatedPerson.getName());
                break;

            case 23:
                result.setManager(associatedPerson.getName());
                break;
            }
        }

        // With no child entries, Children stays null instead of holding an empty list.
        if (children.size() > 0)
        {
            result.setChildren(new StringList());
            result.getChildren().getString().addAll(children);
        }

        // Instant messenger addresses are looked up by category for the three numbered slots only.
        // Null or empty values are skipped, and addresses in any other category are not written.
        ImAddressDictionaryEntry iMAddressEntry;
        GenericList<ImAddressDictionaryEntry> iMAddressEntries = new GenericList<ImAddressDictionaryEntry>();

        String iMAddress = contactItem.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress1());
        if (!StringExtensions.isNullOrEmpty(iMAddress))
        {
            iMAddressEntry = new ImAddressDictionaryEntry();
            iMAddressEntry.setKey(ImAddressKey.IM_ADDRESS_1);
            iMAddressEntry.setValue(iMAddress);

            iMAddressEntries.addItem(iMAddressEntry);
        }
        iMAddress = contactItem.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress2());
        if (!StringExtensions.isNullOrEmpty(iMAddress))
        {
            iMAddressEntry = new ImAddressDictionaryEntry();
            iMAddressEntry.setKey(ImAddressKey.IM_ADDRESS_2);
            iMAddressEntry.setValue(iMAddress);

            iMAddressEntries.addItem(iMAddressEntry);
        }
        iMAddress = contactItem.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress3());
        if (!StringExtensions.isNullOrEmpty(iMAddress))
        {
            iMAddressEntry = new ImAddressDictionaryEntry();
            iMAddressEntry.setKey(ImAddressKey.IM_ADDRESS_3);
            iMAddressEntry.setValue(iMAddress);

            iMAddressEntries.addItem(iMAddressEntry);
        }

        if (iMAddressEntries.size() > 0)
        {
            result.setInstantMessengers(new ImAddressDictionary());
            result.getInstantMessengers().getEntries().addAll(iMAddressEntries);
        }

        // Only categories at positions 24, 25 and 26 are written, as HOME, BUSINESS and OTHER. Any
        // other category hits continue, which inside this switch moves the enclosing for loop to
        // the next address.
        PhysicalAddressDictionaryEntry physicalAddressEntry;
        GenericList<PhysicalAddressDictionaryEntry> physicalAddressEntries = new GenericList<PhysicalAddressDictionaryEntry>();

        // mailingAddressIndex follows the key of the current address, but it reaches the result
        // only when that address is flagged as the mailing address. When several are flagged, the
        // last one wins.
        PostalAddressIndex mailingAddressIndex = PostalAddressIndex.NONE;
        for (PostalAddress postalAddress : contactItem.getPhysicalAddresses())
        {
            physicalAddressEntry = new PhysicalAddressDictionaryEntry();

            switch (propertyIndex.indexOf(postalAddress.getCategory().getValue()))
            {
            case 24:
                mailingAddressIndex = PostalAddressIndex.HOME;
                physicalAddressEntry.setKey(PhysicalAddressKey.HOME);

                break;

            case 25:
                mailingAddressIndex = PostalAddressIndex.BUSINESS;
                physicalAddressEntry.setKey(PhysicalAddressKey.BUSINESS);

                break;

            case 26:
                mailingAddressIndex = PostalAddressIndex.OTHER;
                physicalAddressEntry.setKey(PhysicalAddressKey.OTHER);

                break;

            default:
                continue;
            }

            physicalAddressEntry.setStreet(postalAddress.getStreet());
            physicalAddressEntry.setCity(postalAddress.getCity());
            physicalAddressEntry.setCountryOrRegion(postalAddress.getCountry());
            physicalAddressEntry.setPostalCode(postalAddress.getPostalCode());
            physicalAddressEntry.setState(postalAddress.getStateOrProvince());

            physicalAddressEntries.addItem(physicalAddressEntry);

            if (postalAddress.isMailingAddress())
            {
                result.setMailingAddressIndex(mailingAddressIndex);
            }
        }

        if (physicalAddressEntries.size() > 0)
        {
            result.setPhysicalAddresses(new PhysicalAddressDictionary());
            result.getPhysicalAddresses().getEntries().addAll(physicalAddressEntries);
        }

        EmailAddressDictionaryEntry emailAddressEntry;
        GenericList<EmailAddressDictionaryEntry> emailAddressEntries = new GenericList<EmailAddressDictionaryEntry>();

        EmailAddress emailAddress;
        // Null addresses and addresses without a category are skipped, and only positions 27 to 29
        // produce entries. Only the address text is written; the display name and routing type are
        // not.
        for (int i = 0; i < contactItem.getEmailAddresses().size(); i++)
        {
            emailAddress = contactItem.getEmailAddresses().get_Item(i);
            if (emailAddress != null && emailAddress.getCategory() != null)
            {
                emailAddressEntry = new EmailAddressDictionaryEntry();
                switch (propertyIndex.indexOf(emailAddress.getCategory().getValue()))
                {
                case 27:
                    emailAddressEntry.setKey(EmailAddressKey.EMAIL_ADDRESS_1);
                    break;

                case 28:
                    emailAddressEntry.setKey(EmailAddressKey.EMAIL_ADDRESS_2);
                    break;

                case 29:
                    emailAddressEntry.setKey(EmailAddressKey.EMAIL_ADDRESS_3);
                    break;

                default:
                    continue;
                }

                emailAddressEntry.setValue(emailAddress.getAddress());

                emailAddressEntries.addItem(emailAddressEntry);
            }
        }

        if (emailAddressEntries.size() > 0)
        {
            result.setEmailAddresses(new EmailAddressDictionary());
            result.getEmailAddresses().getEntries().addAll(emailAddressEntries);
        }

        PhoneNumberDictionaryEntry phoneNumberEntry;
        GenericList<PhoneNumberDictionaryEntry> phoneNumberEntries = new GenericList<PhoneNumberDictionaryEntry>();
        // A null category is treated as custom. Home and business numbers choose the primary or
        // the second key from the preferred flag, the reverse of the mapping in messageToContact.
        for (PhoneNumber phoneNumber : contactItem.getPhoneNumbers())
        {
            phoneNumberEntry = new PhoneNumberDictionaryEntry();

            PhoneNumberCategory category = phoneNumber.getCategory();
            if (category == null)
            {
                category = PhoneNumberCategory.getCustom();
            }
            // A category that matches no case leaves the entry's key unset, but the entry is still
            // added with its number.
            switch (propertyIndex.indexOf(category.getValue()))
            {
            case 30:
                phoneNumberEntry.setKey(PhoneNumberKey.CALLBACK);
                break;

            // Position 24 is the same table entry the postal switch uses for HOME, so the phone
            // and postal categories are matched by one shared string.
            case 24:
                phoneNumberEntry.setKey((phoneNumber.getPrefered()) ? PhoneNumberKey.HOME_PHONE : PhoneNumberKey.HOME_PHONE_2);
                break;

            case 25:
                phoneNumberEntry.setKey((phoneNumber.getPrefered()) ? PhoneNumberKey.BUSINESS_PHONE : PhoneNumberKey.BUSINESS_PHONE_2);
                break;

            case 26:
                phoneNumberEntry.setKey(PhoneNumberKey.OTHER_TELEPHONE);
                break;

            // Position 22 is also the assistant entry in the associated-person switch above.
            case 22:
                phoneNumberEntry.setKey(PhoneNumberKey.ASSISTANT_PHONE);
                break;

            case 35:
                phoneNumberEntry.setKey(PhoneNumberKey.HOME_FAX);
                break;

            case 36:
                phoneNumberEntry.setKey(PhoneNumberKey.BUSINESS_FAX);
                break;
            case 34:
                phoneNumberEntry.setKey(PhoneNumberKey.OTHER_FAX);
                break;

            case 31:
                phoneNumberEntry.setKey(PhoneNumberKey.CAR_PHONE);
                break;

            case 32:
                phoneNumberEntry.setKey(PhoneNumberKey.COMPANY_MAIN_PHONE);
                break;

            case 33:
                phoneNumberEntry.setKey(PhoneNumberKey.PRIMARY_PHONE);
                break;

            case 37:
                phoneNumberEntry.setKey(PhoneNumberKey.ISDN);
                break;

            case 38:
                phoneNumberEntry.setKey(PhoneNumberKey.MOBILE_PHONE);
                break;

            case 39:
                phoneNumberEntry.setKey(PhoneNumberKey.PAGER);
                break;

            case 40:
                phoneNumberEntry.setKey(PhoneNumberKey.RADIO_PHONE);
                break;

            case 41:
                phoneNumberEntry.setKey(PhoneNumberKey.TELEX);
                break;

            case 42:
                phoneNumberEntry.setKey(PhoneNumberKey.TTY_TDD_PHONE);
                break;
            }

            phoneNumberEntry.setValue(phoneNumber.getNumber());
            phoneNumberEntries.addItem(phoneNumberEntry);
        }

        if (phoneNumberEntries.size() > 0)
        {
            result.setPhoneNumbers(new PhoneNumberDictionary());
            result.getPhoneNumbers().getEntries().addAll(phoneNumberEntries);
        }

        // Extended properties are gathered in propertyBag. It first receives every unknown
        // property whose key is a PropertyDescriptor, then the known fields that messageToContact
        // reads back by table position.
        GenericList<ExtendedProperty> extItems = new GenericList<ExtendedProperty>();

        ObjectDictionary<PropertyDescriptor, Object> propertyBag = new ObjectDictionary<PropertyDescriptor, Object>();
        PropertyDescriptor descriptor;
        for (Object item : contactItem.getUnknownProperties().getKeys())
        {
            // Keys that are not PropertyDescriptor instances are skipped, so they are lost on this
            // path.
            descriptor = NumericConverter.castTo(item, PropertyDescriptor.class);
            if (descriptor != null)
            {
                propertyBag.addItem(descriptor, contactItem.getUnknownProperties().get_Item(descriptor));
            }
        }

        String propertyValue;

        // Each known string is replaced by the empty string when null. As a result, the account,
        // prefix, gender, language, URLs, organisational id, network name and free/busy location
        // are written on every call, even for a Contact that has none of them.
        propertyValue = contactItem.getAccount();
        if (propertyValue == null)
        {
            propertyValue = "";
        }
        propertyBag.addItem(KnownPropertyList.ACCOUNT, propertyValue);
        
        propertyValue = contactItem.getPrefix();
        if (propertyValue == null)
        {
            propertyValue = "";
        }
        propertyBag.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX, propertyValue);
        // Address subfields are written only for addresses that exist. The home, work and other
        // blocks each write the same three fields: country code, free-form address and post office
        // box.
        PostalAddress address = contactItem.getPhysicalAddresses().getHomeAddress();
        if (address != null)
        {
            propertyValue = address.getCountryCode();
            if (propertyValue == null)
            {
                propertyValue = "";
            }
            propertyBag.addItem(KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE, propertyValue);
            propertyValue = address.getAddress();
            if (propertyValue == null)
            {
                propertyValue = "";
            }
            propertyBag.addItem(KnownPropertyList.HOME_ADDRESS, propertyValue);
            propertyValue = address.getPostOfficeBox();
            if (propertyValue == null)
            {
                propertyValue = "";
            }
            propertyBag.addItem(KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX, propertyValue);
        }
        address = contactItem.getPhysicalAddresses().getWorkAddress();
        if (address  != null)
        {
            propertyValue = address.getCountryCode();
            if (propertyValue == null)
            {
                propertyValue = "";
            }
            propertyBag.addItem(KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE, propertyValue);
            propertyValue = address.getAddress();
            if (propertyValue == null)
            {
                propertyValue = "";
            }
            propertyBag.addItem(KnownPropertyList.WORK_ADDRESS, propertyValue);
            propertyValue = address.getPostOfficeBox();
            if (propertyValue == null)
            {
                propertyValue = "";
            }
            propertyBag.addItem(KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX, propertyValue);
        }
        address = contactItem.getPhysicalAddresses().getOtherAddress();
        if (address  != null)
        {
            propertyValue = address.getCountryCode();
            if (propertyValue == null)
            {
                propertyValue = "";
            }
            propertyBag.addItem(KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE, propertyValue);
            propertyValue = address.getAddress();
            if (propertyValue == null)
            {
                propertyValue = "";
            }
            propertyBag.addItem(KnownPropertyList.OTHER_ADDRESS, propertyValue);
            propertyValue = address.getPostOfficeBox();
            if (propertyValue == null)
            {
                propertyValue = "";
            }
            propertyBag.addItem(KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX, propertyValue);
        }
        // Gender is written as decimal text produced by IntFormatter, not as a number.
        propertyBag.addItem(KnownPropertyList.GENDER, IntFormatter.format(contactItem.getGender()));
        propertyValue = contactItem.getLanguage();
        if (propertyValue == null)
        {
            propertyValue = "";
        }
        propertyBag.addItem(KnownPropertyList.LANGUAGE, propertyValue);
        propertyValue = contactItem.getUrls().getFtp();
        if (propertyValue == null)
        {
            propertyValue = "";
        }
        propertyBag.addItem(KnownPropertyList.FTP_SITE, propertyValue);
        propertyValue = contactItem.getUrls().getHomePage();
        if (propertyValue == null)
        {
            propertyValue = "";
        }
        propertyBag.addItem(KnownPropertyList.PERSONAL_HOME_PAGE, propertyValue);
        propertyValue = contactItem.getOrganizationalIdNumber();
        if (propertyValue == null)
        {
            propertyValue = "";
        }
        propertyBag.addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, propertyValue);
        propertyValue = contactItem.getComputerNetworkName();
        if (propertyValue == null)
        {
            propertyValue = "";
        }
        propertyBag.addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, propertyValue);
        propertyValue = contactItem.getFreeBusyLocation();
        if (propertyValue == null)
        {
            propertyValue = "";
        }
        propertyBag.addItem(KnownPropertyList.FREE_BUSY_LOCATION, propertyValue);

        // Each bag entry becomes one ExtendedProperty through EWSClientImpl.buildPropertyValue, in
        // the bag's key order.
        for (PropertyDescriptor property : propertyBag.getKeys())
        {
            extItems.addItem(EWSClientImpl.buildPropertyValue(property, propertyBag.get_Item(property)));
        }

        // The built properties are appended to whatever list the result already exposes.
        if (extItems.size() > 0)
        {
            for (ExtendedProperty prop : extItems)
            {
                result.getExtendedProperties().add(prop);
            }
        }

        return result;
    }

    /**
     * Builds a ContactItem directly from a MapiContact's property sets, without the Contact model.
     * Each set is optional and is skipped when null. After the typed fields are set,
     * MapiConverter2.copyMessageProperties copies the general message properties.
     */
    private ContactItem mapiContactToMessage(MapiContact mapiContact)
    {
        ContactItem result = new ContactItem();
        result.setSubject(mapiContact.getSubject());

        if (mapiContact.getNameInfo() != null)
        {
            result.setDisplayName(mapiContact.getNameInfo().getDisplayName());
            result.setGeneration(mapiContact.getNameInfo().getGeneration());
            result.setGivenName(mapiContact.getNameInfo().getGivenName());
            result.setInitials(mapiContact.getNameInfo().getInitials());
            result.setMiddleName(mapiContact.getNameInfo().getMiddleName());
            result.setNickname(mapiContact.getNameInfo().getNickname());
            result.setSurname(mapiContact.getNameInfo().getSurname());
            // The MAPI file-under text becomes FileAs; no FileAsMapping is set on this path.
            result.setFileAs(mapiContact.getNameInfo().getFileUnder());
        }

        if (mapiContact.getPersonalInfo() != null)
        {
            result.setBusinessHomePage(mapiContact.getPersonalInfo().getBusinessHomePage());
            // Only the single MAPI instant messaging address is carried over, always as
            // IM_ADDRESS_1, into a dictionary created with room for one entry.
            if (!StringExtensions.isNullOrEmpty(mapiContact.getPersonalInfo().getInstantMessagingAddress()))
            {
                result.setInstantMessengerEntries(new ImAddressDictionaryEntry[1]);
                ImAddressDictionaryEntry iMAddressEntry = new ImAddressDictionaryEntry();
                iMAddressEntry.setKey(ImAddressKey.IM_ADDRESS_1);
                iMAddressEntry.setValue(mapiContact.getPersonalInfo().getInstantMessagingAddress());
                result.getInstantMessengers().addEntry(iMAddressEntry);
            }

            if (!StringExtensions.isNullOrEmpty(mapiContact.getPersonalInfo().getNotes()))
            {
                result.setBody(new Body());
                // Notes from a MapiContact are always marked as TEXT, whatever format they had.
                result.getBody().setType(BodyType.TEXT);
                result.getBody().setValue(mapiContact.getPersonalInfo().getNotes());
            }

            result.setSpouseName(mapiContact.getPersonalInfo().getSpouseName());
        }

        if (mapiContact.getProfessionalInfo() != null)
        {
            result.setAssistantName(mapiContact.getProfessionalInfo().getAssistant());
            result.setCompanyName(mapiContact.getProfessionalInfo().getCompanyName());
            result.setDepartmentName(mapiContact.getProfessionalInfo().getDepartmentName());
            result.setManager(mapiContact.getProfessionalInfo().getManagerName());
            result.setOfficeLocation(mapiContact.getProfessionalInfo().getOfficeLocation());
            result.setProfession(mapiContact.getProfessionalInfo().getProfession());
            result.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
        }

        if (mapiContact.getEvents() != null)
        {
            // A date equal to EMPTY_DATE is treated as absent. Other dates keep only their date
            // part before conversion, dropping the time of day.
            if (DateTimeValue.notEquals(mapiContact.getEvents().getBirthdayValue(), DateTimeValue.EMPTY_DATE))
            {
                result.setBirthday(DateTimeConverter.fromDateTime(mapiContact.getEvents().getBirthdayValue().getDatePart()));
            }
            if (DateTimeValue.notEquals(mapiContact.getEvents().getWeddingAnniversaryValue(), DateTimeValue.EMPTY_DATE))
            {
                result.setWeddingAnniversary(DateTimeConverter.fromDateTime(mapiContact.getEvents().getWeddingAnniversaryValue().getDatePart()));
            }
        }

        if (mapiContact.getPhysicalAddresses() != null)
        {
            PhysicalAddressDictionaryEntry physicalAddressEntry;
            GenericList<PhysicalAddressDictionaryEntry> physicalAddressEntries = new GenericList<PhysicalAddressDictionaryEntry>();

            // Home, work and other addresses become HOME, BUSINESS and OTHER entries in that
            // order. The entry array is created with the collected count and then filled through
            // addEntry.
            if (mapiContact.getPhysicalAddresses().getHomeAddress() != null)
            {
                physicalAddressEntry = new PhysicalAddressDictionaryEntry();
                physicalAddressEntry.setKey(PhysicalAddressKey.HOME);
                physicalAddressEntry.setStreet(mapiContact.getPhysicalAddresses().getHomeAddress().getStreet());
                physicalAddressEntry.setCity(mapiContact.getPhysicalAddresses().getHomeAddress().getCity());
                physicalAddressEntry.setCountryOrRegion(mapiContact.getPhysicalAddresses().getHomeAddress().getCountry());
                physicalAddressEntry.setPostalCode(mapiContact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                physicalAddressEntry.setState(mapiContact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                physicalAddressEntries.addItem(physicalAddressEntry);
            }
            if (mapiContact.getPhysicalAddresses().getWorkAddress() != null)
            {
                physicalAddressEntry = new PhysicalAddressDictionaryEntry();
                physicalAddressEntry.setKey(PhysicalAddressKey.BUSINESS);
                physicalAddressEntry.setStreet(mapiContact.getPhysicalAddresses().getWorkAddress().getStreet());
                physicalAddressEntry.setCity(mapiContact.getPhysicalAddresses().getWorkAddress().getCity());
                physicalAddressEntry.setCountryOrRegion(mapiContact.getPhysicalAddresses().getWorkAddress().getCountry());
                physicalAddressEntry.setPostalCode(mapiContact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                physicalAddressEntry.setState(mapiContact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                physicalAddressEntries.addItem(physicalAddressEntry);
            }
            if (mapiContact.getPhysicalAddresses().getOtherAddress() != null)
            {
                physicalAddressEntry = new PhysicalAddressDictionaryEntry();
                physicalAddressEntry.setKey(PhysicalAddressKey.OTHER);
                physicalAddressEntry.setStreet(mapiContact.getPhysicalAddresses().getOtherAddress().getStreet());
                physicalAddressEntry.setCity(mapiContact.getPhysicalAddresses().getOtherAddress().getCity());
                physicalAddressEntry.setCountryOrRegion(mapiContact.getPhysicalAddresses().getOtherAddress().getCountry());
                physicalAddressEntry.setPostalCode(mapiContact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                physicalAddressEntry.setState(mapiContact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                physicalAddressEntries.addItem(physicalAddressEntry);
            }

            result.setPhysicalAddressEntries(new PhysicalAddressDictionaryEntry[physicalAddressEntries.size()]);
            for (int i = 0; i < physicalAddressEntries.size(); i++)
            {
                result.getPhysicalAddresses().addEntry(physicalAddressEntries.get_Item(i));
            }
        }

        if (mapiContact.getElectronicAddresses() != null)
        {
            EmailAddressDictionaryEntry emailAddressEntry;
            GenericList<EmailAddressDictionaryEntry> emailAddressEntries = new GenericList<EmailAddressDictionaryEntry>();

            // An email slot is written only when it exists and has an address, and only the
            // address text is carried over.
            if (mapiContact.getElectronicAddresses().getEmail1() != null
                && mapiContact.getElectronicAddresses().getEmail1().getEmailAddress() != null)
            {
                emailAddressEntry = new EmailAddressDictionaryEntry();
                emailAddressEntry.setKey(EmailAddressKey.EMAIL_ADDRESS_1);
                emailAddressEntry.setValue(mapiContact.getElectronicAddresses().getEmail1().getEmailAddress());
                emailAddressEntries.addItem(emailAddressEntry);
            }
            if (mapiContact.getElectronicAddresses().getEmail2() != null
                && mapiContact.getElectronicAddresses().getEmail2().getEmailAddress() != null)
            {
                emailAddressEntry = new EmailAddressDictionaryEntry();
                emailAddressEntry.setKey(EmailAddressKey.EMAIL_ADDRESS_2);
                emailAddressEntry.setValue(mapiContact.getElectronicAddresses().getEmail2().getEmailAddress());
                emailAddressEntries.addItem(emailAddressEntry);
            }
            if (mapiContact.getElectronicAddresses().getEmail3() != null
                && mapiContact.getElectronicAddresses().getEmail3().getEmailAddress() != null)
            {
                emailAddressEntry = new EmailAddressDictionaryEntry();
                emailAddressEntry.setKey(EmailAddressKey.EMAIL_ADDRESS_3);
                emailAddressEntry.setValue(mapiContact.getElectronicAddresses().getEmail3().getEmailAddress());
                emailAddressEntries.addItem(emailAddressEntry);
            }

            result.setEmailAddressEntries(new EmailAddressDictionaryEntry[emailAddressEntries.size()]);
            for (int i = 0; i < emailAddressEntries.size(); i++)
            {
                result.getEmailAddresses().addEntry(emailAddressEntries.get_Item(i));
            }
        }

        // Fax numbers live in the electronic-address set and the other numbers in the telephone
        // set. This block therefore runs when either set is present and checks each source
        // separately before use. Null or empty numbers are skipped.
        if (mapiContact.getTelephones() != null || mapiContact.getElectronicAddresses() != null)
        {
            PhoneNumberDictionaryEntry phoneNumberEntry;
            GenericList<PhoneNumberDictionaryEntry> phoneNumberEntries = new GenericList<PhoneNumberDictionaryEntry>();

            if (mapiContact.getElectronicAddresses() != null && mapiContact.getElectronicAddresses().getBusinessFax() != null
                && !StringExtensions.isNullOrEmpty(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.BUSINESS_FAX);
                phoneNumberEntry.setValue(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            if (mapiContact.getElectronicAddresses() != null && mapiContact.getElectronicAddresses().getHomeFax() != null
                && !StringExtensions.isNullOrEmpty(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.HOME_FAX);
                phoneNumberEntry.setValue(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            // The primary fax is stored under OTHER_FAX, and messageToMapiContact maps OTHER_FAX
            // back to the primary fax slot.
            if (mapiContact.getElectronicAddresses() != null && mapiContact.getElectronicAddresses().getPrimaryFax() != null
                && !StringExtensions.isNullOrEmpty(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.OTHER_FAX);
                phoneNumberEntry.setValue(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            // Telephone numbers follow the faxes in a fixed order, one entry per non-empty number.
            if (mapiContact.getTelephones() != null && !StringExtensions.isNullOrEmpty(mapiContact.getTelephones().getAssistantTelephoneNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.ASSISTANT_PHONE);
                phoneNumberEntry.setValue(mapiContact.getTelephones().getAssistantTelephoneNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            if (mapiContact.getTelephones() != null && !StringExtensions.isNullOrEmpty(mapiContact.getTelephones().getBusiness2TelephoneNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.BUSINESS_PHONE_2);
                phoneNumberEntry.setValue(mapiContact.getTelephones().getBusiness2TelephoneNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            if (mapiContact.getTelephones() != null && !StringExtensions.isNullOrEmpty(mapiContact.getTelephones().getBusinessTelephoneNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.BUSINESS_PHONE);
                phoneNumberEntry.setValue(mapiContact.getTelephones().getBusinessTelephoneNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            if (mapiContact.getTelephones() != null && !StringExtensions.isNullOrEmpty(mapiContact.getTelephones().getCallbackTelephoneNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.CALLBACK);
                phoneNumberEntry.setValue(mapiContact.getTelephones().getCallbackTelephoneNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            if (mapiContact.getTelephones() != null && !StringExtensions.isNullOrEmpty(mapiContact.getTelephones().getCarTelephoneNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.CAR_PHONE);
                phoneNumberEntry.setValue(mapiContact.getTelephones().getCarTelephoneNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            if (mapiContact.getTelephones() != null && !StringExtensions.isNullOrEmpty(mapiContact.getTelephones().getCompanyMainTelephoneNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.COMPANY_MAIN_PHONE);
                phoneNumberEntry.setValue(mapiContact.getTelephones().getCompanyMainTelephoneNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            if (mapiContact.getTelephones() != null && !StringExtensions.isNullOrEmpty(mapiContact.getTelephones().getHome2TelephoneNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.HOME_PHONE_2);
                phoneNumberEntry.setValue(mapiContact.getTelephones().getHome2TelephoneNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            if (mapiContact.getTelephones() != null && !StringExtensions.isNullOrEmpty(mapiContact.getTelephones().getHomeTelephoneNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.HOME_PHONE);
                phoneNumberEntry.setValue(mapiContact.getTelephones().getHomeTelephoneNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            if (mapiContact.getTelephones() != null && !StringExtensions.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.ISDN);
                phoneNumberEntry.setValue(mapiContact.getTelephones().getIsdnNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            if (mapiContact.getTelephones() != null && !StringExtensions.isNullOrEmpty(mapiContact.getTelephones().getMobileTelephoneNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.MOBILE_PHONE);
                phoneNumberEntry.setValue(mapiContact.getTelephones().getMobileTelephoneNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            if (mapiContact.getTelephones() != null && !StringExtensions.isNullOrEmpty(mapiContact.getTelephones().getOtherTelephoneNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.OTHER_TELEPHONE);
                phoneNumberEntry.setValue(mapiContact.getTelephones().getOtherTelephoneNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            if (mapiContact.getTelephones() != null && !StringExtensions.isNullOrEmpty(mapiContact.getTelephones().getPagerTelephoneNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.PAGER);
                phoneNumberEntry.setValue(mapiContact.getTelephones().getPagerTelephoneNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            if (mapiContact.getTelephones() != null && !StringExtensions.isNullOrEmpty(mapiContact.getTelephones().getPrimaryTelephoneNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.PRIMARY_PHONE);
                phoneNumberEntry.setValue(mapiContact.getTelephones().getPrimaryTelephoneNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            if (mapiContact.getTelephones() != null && !StringExtensions.isNullOrEmpty(mapiContact.getTelephones().getRadioTelephoneNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.RADIO_PHONE);
                phoneNumberEntry.setValue(mapiContact.getTelephones().getRadioTelephoneNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }
            if (mapiContact.getTelephones() != null && !StringExtensions.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber()))
            {
                phoneNumberEntry = new PhoneNumberDictionaryEntry();
                phoneNumberEntry.setKey(PhoneNumberKey.TELEX);
                phoneNumberEntry.setValue(mapiContact.getTelephones().getTelexNumber());
                phoneNumberEntries.addItem(phoneNumberEntry);
            }

            // The entry array is sized to the collected count and then filled in collection order.
            result.setPhoneNumberEntries(new PhoneNumberDictionaryEntry[phoneNumberEntries.size()]);
            for (int i = 0; i < phoneNumberEntries.size(); i++)
            {
                result.getPhoneNumbers().addEntry(phoneNumberEntries.get_Item(i));
            }
        }

        // Called last, after every contact-specific field of the result is already set.
        MapiConverter2.copyMessageProperties(mapiContact, null, result, null);

        return result;
    }

    /**
     * Makes MAPI contact.
     * @return MAPI contact.
     */
    @Override
    MapiContact toMapiContact()
    {
        // Kind 1 builds the MapiContact from the wrapped ContactItem; every other kind uses
        // ContactReader.
        return (this.kind == 1)
            ? this.messageToMapiContact(this.message)
            : super.toMapiContact();
    }

    /**
     * Makes MAPI message.
     * @return MAPI message.
     */
    @Override
    final MapiMessage toMapiMessage()
    {
        // Kind 1 uses messageToMapiMessage. Other kinds build a MapiContact through the base class
        // and return its MAPI message form.
        return (this.kind == 1)
            ? this.messageToMapiMessage()
            : super.toMapiContact().asMapiMessage();
    }

    /**
     * Starts from the MapiMessage that MapiConverter2 builds from the ContactItem, then sets
     * contact-specific properties on it: addresses, phones and the single-value fields. Single
     * values are set only when not null, so a missing EWS field leaves whatever MapiConverter2
     * produced.
     */
    private MapiMessage messageToMapiMessage()
    {
        MapiMessage result = MapiConverter2.toMapiMessage(message);

        // Both the dictionary and its entry list must be present. Keys other than business, home
        // and other are passed over here, while messageToMapiContact throws on them.
        if (message.getPhysicalAddresses() != null && message.getPhysicalAddresses().getEntries() != null)
        {
            for (PhysicalAddressDictionaryEntry entry : message.getPhysicalAddresses().getEntries())
            {
                switch (entry.getKey())
                {
                case BUSINESS:
                    // Work address fields are written by their property tags
                    MapiPropertyWriter.setStringProperty(975634463L, entry.getCity(), result);
                    MapiPropertyWriter.setStringProperty(975568927L, entry.getCountryOrRegion(), result);
                    MapiPropertyWriter.setStringProperty(975831071L, entry.getPostalCode(), result);
                    MapiPropertyWriter.setStringProperty(975699999L, entry.getState(), result);
                    MapiPropertyWriter.setStringProperty(975765535L, entry.getStreet(), result);
                    break;

                // Home and other addresses are written through KnownPropertyList descriptors,
                // while the business address above uses raw tags.
                case HOME:
                    result.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, entry.getCity());
                    result.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, entry.getCountryOrRegion());
                    result.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, entry.getPostalCode());
                    result.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, entry.getState());
                    result.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, entry.getStreet());
                    break;

                case OTHER:
                    result.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, entry.getCity());
                    result.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, entry.getCountryOrRegion());
                    result.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, entry.getPostalCode());
                    result.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, entry.getState());
                    result.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, entry.getStreet());
                    break;

                default:
                    break;
                }
            }
        }

        // Each phone key, faxes included, maps to one MAPI property, and the other fax becomes the
        // primary fax number. A key repeated in the dictionary overwrites the earlier value.
        if (message.getPhoneNumbers() != null && message.getPhoneNumbers().getEntries() != null)
        {
            for (PhoneNumberDictionaryEntry entry : message.getPhoneNumbers().getEntries())
            {
                switch (entry.getKey())
                {
                case ASSISTANT_PHONE:
                    result.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, entry.getValue());
                    break;

                case BUSINESS_PHONE:
                    result.setProperty(KnownPropertyList.BUSINESS_TELEPHONE_NUMBER, entry.getValue());
                    break;

                case BUSINESS_PHONE_2:
                    result.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, entry.getValue());
                    break;

                case CALLBACK:
                    result.setProperty(KnownPropertyList.CALLBACK_TELEPHONE_NUMBER, entry.getValue());
                    break;

                case CAR_PHONE:
                    result.setProperty(KnownPropertyList.CAR_TELEPHONE_NUMBER, entry.getValue());
                    break;

                case COMPANY_MAIN_PHONE:
                    result.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, entry.getValue());
                    break;

                case HOME_PHONE:
                    result.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, entry.getValue());
                    break;

                case HOME_PHONE_2:
                    result.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, entry.getValue());
                    break;

                case ISDN:
                    result.setProperty(KnownPropertyList.ISDN_NUMBER, entry.getValue());
                    break;

                case MOBILE_PHONE:
                    result.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, entry.getValue());
                    break;

                case OTHER_TELEPHONE:
                    result.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, entry.getValue());
                    break;

                case PAGER:
                    result.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, entry.getValue());
                    break;

                case PRIMARY_PHONE:
                    result.setProperty(KnownPropertyList.PRIMARY_TELEPHONE_NUMBER, entry.getValue());
                    break;

                case RADIO_PHONE:
                    result.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, entry.getValue());
                    break;

                case TELEX:
                    result.setProperty(KnownPropertyList.TELEX_NUMBER, entry.getValue());
                    break;

                case TTY_TDD_PHONE:
                    result.setProperty(KnownPropertyList.TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER, entry.getValue());
                    break;

                case BUSINESS_FAX:
                    result.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, entry.getValue());
                    break;

                case HOME_FAX:
                    result.setProperty(KnownPropertyList.HOME_FAX_NUMBER, entry.getValue());
                    break;

                case OTHER_FAX:
                    result.setProperty(KnownPropertyList.PRIMARY_FAX_NUMBER, entry.getValue());
                    break;

                default:
                    break;
                }
            }
        }

        if (message.getBusinessHomePage() != null)
        {
            result.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, message.getBusinessHomePage());
        }
        if (message.getAssistantName() != null)
        {
            result.setProperty(KnownPropertyList.ASSISTANT, message.getAssistantName());
        }
        // The birthday is written twice: once as converted and once in its toLocalTime form under
        // the local property. The wedding anniversary below follows the same pattern.
        if (message.getBirthday() != null)
        {
            result.setProperty(KnownPropertyList.BIRTHDAY, DateTimeConverter.toDateTime(message.getBirthday()));
            result.setProperty(KnownPropertyList.BIRTHDAY_LOCAL, DateTimeConverter.toDateTime(message.getBirthday()).toLocalTime());
        }
        if (message.getCompanyName() != null)
        {
            result.setProperty(KnownPropertyList.COMPANY_NAME, message.getCompanyName());
        }
        if (message.getDepartmentName() != null)
        {
            result.setProperty(KnownPropertyList.DEPARTMENT_NAME, message.getDepartmentName());
        }
        if (message.getGeneration() != null)
        {
            result.setProperty(KnownPropertyList.GENERATION, message.getGeneration());
        }
        if (message.getGivenName() != null)
        {
            result.setProperty(KnownPropertyList.GIVEN_NAME, message.getGivenName());
        }
        if (message.getInitials() != null)
        {
            result.setProperty(KnownPropertyList.INITIALS, message.getInitials());
        }
        if (message.getJobTitle() != null)
        {
            result.setProperty(KnownPropertyList.TAG_TITLE, message.getJobTitle());
        }
        if (message.getManager() != null)
        {
            result.setProperty(KnownPropertyList.MANAGER_NAME, message.getManager());
        }
        if (message.getMiddleName() != null)
        {
            result.setProperty(KnownPropertyList.MIDDLE_NAME, message.getMiddleName());
        }
        if (message.getNickname() != null)
        {
            result.setProperty(KnownPropertyList.NICKNAME, message.getNickname());
        }
        if (message.getOfficeLocation() != null)
        {
            result.setProperty(KnownPropertyList.OFFICE_LOCATION, message.getOfficeLocation());
        }
        if (message.getMailingAddressIndex() != null)
        {
            result.setProperty(KnownPropertyList.POSTAL_ADDRESS_ID, Integer.valueOf(0));
        }
        if (message.getProfession() != null)
        {
            result.setProperty(KnownPropertyList.PROFESSION, message.getProfession());
        }
        if (message.getSpouseName() != null)
        {
            result.setProperty(KnownPropertyList.SPOUSE_NAME, message.getSpouseName());
        }
        if (message.getSurname() != null)
        {
            result.setProperty(KnownPropertyList.SURNAME, message.getSurname());
        }
        if (message.getWeddingAnniversary() != null)
        {
            result.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, DateTimeConverter.toDateTime(message.getWeddingAnniversary()));
            result.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY_LOCAL, DateTimeConverter.toDateTime(message.getWeddingAnniversary()).toLocalTime());
        }
        if (message.getDisplayName() != null)
        {
            result.setProperty(KnownPropertyList.DISPLAY_NAME, message.getDisplayName());
        }
        // The title of the complete name, when both exist, becomes the display name prefix.
        if (message.getCompleteName() != null && message.getCompleteName().getTitle() != null)
        {
            result.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, message.getCompleteName().getTitle());
        }

        return result;
    }

    /**
     * Builds a MapiContact from a ContactItem. It fills the name, telephone, professional,
     * electronic-address, physical-address, event and personal property sets, then the photo and
     * attachments, then the generic message members and ids. Unexpected FileAsMapping values,
     * email keys and address keys throw, which ends the conversion.
     */
    private MapiContact messageToMapiContact(ContactItem contactItem)
    {
        MapiContact result = new MapiContact();

        // fileUnderId stays 0 when the item has no FileAsMapping. Otherwise the switch groups the
        // mappings into four codes, unlike the one-code-per-value table in messageToContact.
        long fileUnderId = (long) 0;
        if (contactItem.getFileAsMapping() != null)
        {
            switch (contactItem.getFileAsMapping()) 
            {
            // NONE and EMPTY share 4294967295 here, although messageToContact gives EMPTY the code
            // 0.
            case NONE:
            case EMPTY:
                fileUnderId = 4294967295L;
                break;

            case COMPANY:
            case FIRST_NAME:
            case LAST_FIRST_MIDDLE_SUFFIX:
                fileUnderId = 14870;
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
                fileUnderId = 12289;
                break;

            default:
                throw new ArgumentOutOfRangeException2();
            }
        }

        MapiContactNamePropertySet nameProperties = new MapiContactNamePropertySet();
        nameProperties.setNickname(contactItem.getNickname());
        nameProperties.setGeneration(contactItem.getGeneration());
        nameProperties.setSurname(contactItem.getSurname());
        nameProperties.setMiddleName(contactItem.getMiddleName());
        nameProperties.setGivenName(contactItem.getGivenName());
        nameProperties.setInitials(contactItem.getInitials());
        nameProperties.setDisplayName(contactItem.getDisplayName());
        nameProperties.setFileUnder(contactItem.getFileAs());
        nameProperties.setFileUnderID(fileUnderId);
        result.setNameInfo(nameProperties);

        // Fax keys fall to default in this loop and are handled in the electronic-address pass
        // below. A key repeated in the dictionary overwrites the earlier number.
        MapiContactTelephonePropertySet telephonePropertySet = new MapiContactTelephonePropertySet();
        if (contactItem.getPhoneNumbers() != null)
        {
            for (PhoneNumberDictionaryEntry entry : contactItem.getPhoneNumbers().getEntries())
            {
                switch (entry.getKey())
                {
                case ASSISTANT_PHONE:
                    telephonePropertySet.setAssistantTelephoneNumber(entry.getValue());
                    break;

                case BUSINESS_PHONE:
                    telephonePropertySet.setBusinessTelephoneNumber(entry.getValue());
                    break;

                case BUSINESS_PHONE_2:
                    telephonePropertySet.setBusiness2TelephoneNumber(entry.getValue());
                    break;

                case CALLBACK:
                    telephonePropertySet.setCallbackTelephoneNumber(entry.getValue());
                    break;

                case CAR_PHONE:
                    telephonePropertySet.setCarTelephoneNumber(entry.getValue());
                    break;

                case COMPANY_MAIN_PHONE:
                    telephonePropertySet.setCompanyMainTelephoneNumber(entry.getValue());
                    break;

                case HOME_PHONE:
                    telephonePropertySet.setHomeTelephoneNumber(entry.getValue());
                    break;

                case HOME_PHONE_2:
                    telephonePropertySet.setHome2TelephoneNumber(entry.getValue());
                    break;

                case ISDN:
                    telephonePropertySet.setIsdnNumber(entry.getValue());
                    break;

                case MOBILE_PHONE:
                    telephonePropertySet.setMobileTelephoneNumber(entry.getValue());
                    break;

                case OTHER_TELEPHONE:
                    telephonePropertySet.setOtherTelephoneNumber(entry.getValue());
                    break;

                case PAGER:
                    telephonePropertySet.setPagerTelephoneNumber(entry.getValue());
                    break;

                case PRIMARY_PHONE:
                    telephonePropertySet.setPrimaryTelephoneNumber(entry.getValue());
                    break;

                case RADIO_PHONE:
                    telephonePropertySet.setRadioTelephoneNumber(entry.getValue());
                    break;

                case TELEX:
                    telephonePropertySet.setTelexNumber(entry.getValue());
                    break;

                case TTY_TDD_PHONE:
                    telephonePropertySet.setTtyTddPhoneNumber(entry.getValue());
                    break;

                default:
                    break;
                }
            }
        }

        result.setTelephones(telephonePropertySet);

        MapiContactProfessionalPropertySet professionalPropertySet = new MapiContactProfessionalPropertySet();
        professionalPropertySet.setCompanyName(contactItem.getCompanyName());
        professionalPropertySet.setDepartmentName(contactItem.getDepartmentName());
        professionalPropertySet.setOfficeLocation(contactItem.getOfficeLocation());
        professionalPropertySet.setTitle(contactItem.getJobTitle());
        professionalPropertySet.setManagerName(contactItem.getManager());
        professionalPropertySet.setAssistant(contactItem.getAssistantName());
        professionalPropertySet.setProfession(contactItem.getProfession());

        result.setProfessionalInfo(professionalPropertySet);

        MapiContactElectronicAddressPropertySet electronicAddressPropertySet = new MapiContactElectronicAddressPropertySet();

        MapiContactElectronicAddress electronicAddress;
        if (contactItem.getEmailAddresses() != null)
        {
            for (EmailAddressDictionaryEntry entry : contactItem.getEmailAddresses().getEntries())
            {
                electronicAddress = new MapiContactElectronicAddress();

                // A null value counts as empty. A blank address keeps only the display name and
                // routing type.
                if ("".equals((StringExtensions.trim(((entry.getValue() == null) ? "" : entry.getValue())))))
                {
                    electronicAddress.setDisplayName(entry.getName());
                    electronicAddress.setAddressType(entry.getRoutingType());
                }
                else
                {
                    if (StringExtensions.startsWithComparison(entry.getValue(), StringDecoder.decode(new byte[] {}), (short) 3))
                    {
                        electronicAddress = new MapiContactElectronicAddress(
                            entry.getName(),
                            (entry.getRoutingType() == null) ? StringDecoder.decode(new byte[] {}) : entry.getRoutingType(),
                            StringExtensions.removeRange(entry.getValue(), 0, 5));
                    }
                    else
                    {
                        electronicAddress = new MapiContactElectronicAddress(entry.getName(), entry.getRoutingType(), entry.getValue());
                    }

                    electronicAddress = new MapiContactElectronicAddress(entry.getName(), entry.getRoutingType(), entry.getValue());
                }

                // Only the three numbered keys are accepted; any other key throws
                // ArgumentOutOfRangeException2.
                switch (entry.getKey())
                {
                case EMAIL_ADDRESS_1:
                    electronicAddressPropertySet.setEmail1(electronicAddress);
                    break;

                case EMAIL_ADDRESS_2:
                    electronicAddressPropertySet.setEmail2(electronicAddress);
                    break;

                case EMAIL_ADDRESS_3:
                    electronicAddressPropertySet.setEmail3(electronicAddress);
                    break;

                default:
                    throw new ArgumentOutOfRangeException2();
                }
            }
        }
        
        // Second pass over the phone dictionary. It places fax numbers in new electronic addresses
        // that hold only the number, and OTHER_FAX fills the primary fax slot.
        if (contactItem.getPhoneNumbers() != null)
        {
            for (PhoneNumberDictionaryEntry entry : contactItem.getPhoneNumbers().getEntries())
            {
                switch (entry.getKey())
                {
                case BUSINESS_FAX:
                    electronicAddressPropertySet.setBusinessFax(new MapiContactElectronicAddress());
                    electronicAddressPropertySet.getBusinessFax().setFaxNumber(entry.getValue());
                    break;

                case HOME_FAX:
                    electronicAddressPropertySet.setHomeFax(new MapiContactElectronicAddress());
                    electronicAddressPropertySet.getHomeFax().setFaxNumber(entry.getValue());
                    break;

                case OTHER_FAX:
                    electronicAddressPropertySet.setPrimaryFax(new MapiContactElectronicAddress());
                    electronicAddressPropertySet.getPrimaryFax().setFaxNumber(entry.getValue());
                    break;

                default:
                    break;
                }
            }
        }

        result.setElectronicAddresses(electronicAddressPropertySet);

        MapiContactPhysicalAddressPropertySet physicalAddressPropertySet = new MapiContactPhysicalAddressPropertySet();
        // Each address entry is converted by physicalAddressToMapi into its slot. A repeated key
        // replaces the earlier address, and an unknown key throws.
        if (contactItem.getPhysicalAddresses() != null)
        {
            for (PhysicalAddressDictionaryEntry entry : contactItem.getPhysicalAddresses().getEntries())
            {
                switch (entry.getKey())
                {
                case BUSINESS:
                    physicalAddressPropertySet.setWorkAddress(physicalAddressToMapi(entry));
                    break;

                case HOME:
                    physicalAddressPropertySet.setHomeAddress(physicalAddressToMapi(entry));
                    break;

                case OTHER:
                    physicalAddressPropertySet.setOtherAddress(physicalAddressToMapi(entry));
                    break;

                default:
                    throw new ArgumentOutOfRangeException2();
                }
            }
        }

        // The mailing index marks the matching slot as the mailing address, so this step must come
        // after the address loop has filled the slots.
        if (contactItem.getMailingAddressIndex() != null)
        {
            switch (contactItem.getMailingAddressIndex())
            {
            case BUSINESS:
                physicalAddressPropertySet.getWorkAddress().setMailingAddress(true);
                break;

            case HOME:
                physicalAddressPropertySet.getHomeAddress().setMailingAddress(true);
                break;

            case OTHER:
                physicalAddressPropertySet.getOtherAddress().setMailingAddress(true);
                break;

            default:
                break;
            }
        }

        result.setPhysicalAddresses(physicalAddressPropertySet);

        MapiContactEventPropertySet eventPropertySet = new MapiContactEventPropertySet();
        if (contactItem.getBirthday() != null)
        {
            eventPropertySet.setBirthdayValue(DateTimeConverter.toDateTime(contactItem.getBirthday()));
        }
        if (contactItem.getWeddingAnniversary() != null)
        {
            eventPropertySet.setWeddingAnniversaryValue(DateTimeConverter.toDateTime(contactItem.getWeddingAnniversary()));
        }

        result.setEvents(eventPropertySet);

        MapiContactPersonalInfoPropertySet personalInfoPropertySet = new MapiContactPersonalInfoPropertySet();
        personalInfoPropertySet.setSpouseName(contactItem.getSpouseName());
        // Alias becomes the account, the same mapping messageToContact uses.
        personalInfoPropertySet.setAccount(contactItem.getAlias());

        // TEXT and HTML give notes formats 0 and 1. Any other body type leaves the format unset,
        // but the text is still copied.
        if (contactItem.getBody() != null)
        {
            switch (contactItem.getBody().getBodyType())
            {
            case TEXT:
                personalInfoPropertySet.setNotesFormat(0);
                break;

            case HTML:
                personalInfoPropertySet.setNotesFormat(1);
                break;

            default:
                break;
            }

            personalInfoPropertySet.setNotes(contactItem.getBody().getValue());
        }

        // Only the first IM entry's value is kept. A null dictionary or one with no entries gives
        // null.
        personalInfoPropertySet.setInstantMessagingAddress((contactItem.getInstantMessengers() != null) && (contactItem.getInstantMessengers().getEntries().size() > 0) ? contactItem.getInstantMessengers().getEntries().get(0).getValue() : null);
        personalInfoPropertySet.setBusinessHomePage(contactItem.getBusinessHomePage());
        result.setPersonalInfo(personalInfoPropertySet);

        // Photo pass: each inline file attachment replaces the photo, so the last inline file
        // wins. A null content type is derived from the file name with MediaTypeNames.parseName.
        if (contactItem.getAttachments() != null)
        {
            for (AttachmentType item : contactItem.getAttachments().getAttachmentList())
            {
                FileAttachment fileItem = NumericConverter.castTo(item, FileAttachment.class);
                if (fileItem != null && fileItem.isInline() != null && fileItem.isInline())
                {
                    byte[] rawData = fileItem.getContent();
                    if (rawData == null)
                    {
                        rawData = new byte[] { };
                    }

                    String contentType = fileItem.getContentType();
                    if (contentType == null)
                    {
                        contentType = MediaTypeNames.parseName(fileItem.getName());
                    }

                    result.setPhoto(new MapiContactPhoto(rawData, MapiContactPhoto.fromContentType(contentType)));
                    result.getPhoto().getId().setValue(
                        (fileItem.getAttachmentId() != null) ? fileItem.getAttachmentId().getId() : StringExtensions.Empty);
                }
            }
        }

        // Attachment pass: non-inline files and item attachments become MapiAttachment entries.
        // The last constructor argument is the total number of attachments in the item, the same
        // value for every entry.
        if (contactItem.getAttachments() != null)
        {
            for (AttachmentType item : contactItem.getAttachments().getAttachmentList())
            {
                FileAttachment fileItem = NumericConverter.castTo(item, FileAttachment.class);
                if (fileItem != null)
                {
                    if (fileItem.isInline() != null && fileItem.isInline())
                    {
                        continue;
                    }

                    byte[] rawData = fileItem.getContent();
                    if (rawData == null)
                    {
                        rawData = new byte[] { };
                    }

                    result.getAttachments().addMapiAttachment(new MapiAttachment(
                        (fileItem.getAttachmentId() != null) ? fileItem.getAttachmentId().getId() : StringExtensions.Empty,
                        fileItem.getName(),
                        rawData,
                        fileItem.getContentType(),
                        contactItem.getAttachments().getAttachmentList().size()));
                }
                else if (NumericConverter.isInstance(item, ItemAttachment.class))
                {
                    // Item attachments decode their base64 MIME content, which is empty when
                    // absent, and pass no content type.
                    ItemAttachment itemItem = (ItemAttachment) item;
                    byte[] rawData = new byte[] { };
                    if (itemItem.getMimeContent() != null && itemItem.getMimeContent().getValueElement() != null)
                    {
                        String base64 = itemItem.getMimeContent().getValueElement().getValue();
                        if (base64 != null)
                        {
                            rawData = ValueConverter.decodeBase64(base64);
                        }
                    }

                    result.getAttachments().addMapiAttachment(new MapiAttachment(
                        (itemItem.getAttachmentId() != null) ? itemItem.getAttachmentId().getId() : StringExtensions.Empty,
                        itemItem.getName(),
                        rawData,
                        contactItem.getAttachments().getAttachmentList().size()));
                }
                else
                {
                    throw new InvalidOperationException2("Unknown attachment type.");
                }
            }
        }

        // Sets the contact message class, the body text (or null when there is no body) and the
        // subject.
        result.setsIMapiMessageItemMembers(
            MapiContact.MESSAGE_CLASS,
            ((contactItem.getBody() == null) ? null : contactItem.getBody().getValue()),
            contactItem.getSubject());

        // Generic item properties are copied after the contact-specific property sets are in
        // place.
        MapiConverter2.copyPropertiesTo(contactItem, result);

        // The object URI is set only when an entry id string can be built from the item id.
        String address = EWSClientImpl.toEntryIdString(contactItem.getItemId());
        if (address != null)
        {
            result.setProperty(KnownPropertyList.OBJECT_URI, address);
        }

        // A null ItemId leaves the result's item id null.
        result.setItemId((contactItem.getItemId() != null) ? contactItem.getItemId().getId() : null);

        return result;
    }

    /**
     * Copies the five address fields from an EWS entry into a new MAPI address, renaming
     * CountryOrRegion to Country and State to StateOrProvince. The key and the mailing flag are
     * not copied; the caller chooses the slot and sets the flag.
     */
    private MapiContactPhysicalAddress physicalAddressToMapi(PhysicalAddressDictionaryEntry other)
    {
        MapiContactPhysicalAddress result = new MapiContactPhysicalAddress();

        result.setCity(other.getCity());
        result.setCountry(other.getCountryOrRegion());
        result.setPostalCode(other.getPostalCode());
        result.setStateOrProvince(other.getState());
        result.setStreet(other.getStreet());

        return result;
    }

    /**
     * Makes VCardItem data.
     * @return VCardItem data.
     */
    @Override
    VCardPropertyList toStorageItem()
    {
        // Kind 1 builds a new Contact with messageToContact and turns it into vCard properties;
        // other kinds use ContactReader.
        return (this.kind == 1)
            ? this.contactToVCardProperties(this.messageToContact(this.message))
            : super.toStorageItem();
    }

    /**
     * Makes the stream data.
     * @return Stream data.
     */
    @Override
    ByteStream toStream()
    {
        // Kind 1 builds a new Contact with messageToContact and writes it to a stream; other kinds
        // use ContactReader.
        return (this.kind == 1)
            ? this.contactToStream(this.messageToContact(this.message))
            : super.toStream();
    }

}
