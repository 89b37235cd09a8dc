/*
 * Converts contact data between three forms: the web-service ContactItemType, the in-memory
 * Contact, and MapiContact or MapiMessage. Each constructor stores one source and sets the
 * inherited index selector: 0 for a Contact, 1 for a ContactItemType, 3 for a MapiContact. Every
 * conversion method switches on that index. It handles the ContactItemType source itself and
 * passes other sources to MailItemConverter. buildMessage goes the other way and produces a
 * ContactItemType; for index 2, 4, 5 and 6 it reads inherited fields. Most switches are driven by
 * positions in the static PROPERTY_TABLE, so the table's entry order and the numeric case labels
 * must change together.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Adds the ContactItemType source to the base converter's sources. Any method not overridden here
 * still works from the fields the base class holds.
 */
class ContactConverter2 extends MailItemConverter
{
    private int defaultValue = 1;
    /**
     * Holds the source only when the ContactItemType constructor was used, which is also the only
     * case that sets index to 1. It is null in every other case, so each method that reads it does
     * so only inside an index 1 branch.
     */
    private com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType contactItem;

    /**
     * Index 0 tells buildMessage to go through convertToContactItem. The toContact, toMapiContact,
     * toVCard and toStream overrides fall through to the base class for this index.
     */
    public ContactConverter2(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        index = 0;
        this.contact = contact;
    }

    /**
     * Index 3 makes buildMessage use convertContact, which maps the MapiContact's property sets
     * straight into a ContactItemType without passing through Contact.
     */
    public ContactConverter2(MapiContact mapiContact) {
        if (mapiContact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        index = 3;
        this.mapiContact = mapiContact;
    }

    /**
     * Index 1 is the only case in which toContact, toMapiContact, getMessage, toVCard and toStream
     * do their own work. buildMessage has no case 1, so it throws for a converter built this way.
     */
    public ContactConverter2(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType item) {
        index = 1;
        if (item == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        // This is a prefix test against MapiContact.messageClass, so a message class that begins
        // with that text and carries more text after it is still accepted. Comparison mode 3 is
        // passed through to StringHelper as it stands.
        if (!StringHelper.startsWith(item.getItemClass(), MapiContact.messageClass, EncodingHelper.getEncodingFormatId())) {
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
        }

        contactItem = item;
    }

    @Override
    Contact toContact() {
        // When index is 1, the stored item is converted here. For any other index the base class
        // builds the Contact from whatever source it holds.
        switch (index) {
            case 1:
                return convertToContact(contactItem);

            default:
                return super.toContact();
        }
    }

    /// <summary>
    /// Converts the <see cref="com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType"/> into <see cref="Contact"/>.
    /// </summary>
    /// <param name="item">The item.</param>
    private Contact convertToContact(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType item) {
        /*Create new Aspose Contact Object*/
        Contact contact = new Contact();

		/*Copy all mapping data*/
        // Copy the email addresses
        if (item.getEmailAddresses() != null) {
            // Each non-empty entry becomes one preferred EmailAddress. The entry's dictionary key
            // picks the category, and any key other than the three numbered slots is filed as
            // Custom.
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType emailAddress : item.getEmailAddresses().getEntry()) {
                // Entries whose value is null or empty are dropped entirely. Because of this, a
                // contact can end up with fewer addresses than the item has entries.
                if (StringHelper.isNullOrEmpty(emailAddress.getValue()))
                 {
                    continue;
                }
                // When the value starts with the first resource string, its first five characters
                // are cut off before the address is built. This changes the item's own entry
                // object as well as the copy.
                if (StringHelper.startsWith(emailAddress.getValue(), ResourceStringDecoder.decode(new byte[]{}), (short) 3)) {
                    emailAddress.setValue(StringHelper.remove(emailAddress.getValue(), 0, 5));
                }

                // After the first strip, a value that starts with either of two further resource
                // strings loses another four characters. Both checks run in order, so one value
                // can be shortened twice: first by five characters, then by four.
                if (StringHelper.startsWith(emailAddress.getValue(), ResourceStringDecoder.decode(new byte[]{}), (short) 3) || StringHelper.startsWith(emailAddress.getValue(), ResourceStringDecoder.decode(new byte[]{}), (short) 3)) {
                    emailAddress.setValue(StringHelper.remove(emailAddress.getValue(), 0, 4));
                }

                // The address takes the already-trimmed value as its address and the entry's name
                // as its display name. The routing type is copied unchanged on the next line.
                EmailAddress address = new EmailAddress(emailAddress.getValue(), emailAddress.getName());
                address.setRoutingType(emailAddress.getRoutingType());
                // Every address copied from the item is marked preferred. convertToContactItem
                // ignores this flag for email and keys entries only by category.
                address.setPrefered(true);
                switch (emailAddress.getKey()) {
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

                // Addresses are added in the order of the item's entries. If two entries carry the
                // same key, both are kept under the same category.
                contact.getEmailAddresses().add(address);
            }
        }

        // Copy the postal addresses
        if (item.getPhysicalAddresses() != null) {
            // Each physical-address entry becomes a preferred PostalAddress. Only the five
            // street-level fields are copied here. Country code, the full address text and the PO
            // box arrive later from the extended properties.
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType address : item.getPhysicalAddresses().getEntry()) {
                PostalAddress postalAddress = new PostalAddress();
                postalAddress.setCity(address.getCity());
                postalAddress.setCountry(address.getCountryOrRegion());
                postalAddress.setPostalCode(address.getPostalCode());
                postalAddress.setStateOrProvince(address.getState());
                postalAddress.setStreet(address.getStreet());
                postalAddress.setPrefered(true);
                // BUSINESS maps to Work, HOME to Home and OTHER to Custom. Any other key throws
                // ArgumentOutOfRangeException and ends the whole conversion, so nothing is
                // returned.
                switch (address.getKey()) {
                    case BUSINESS:
                        postalAddress.setCategory(PostalAddressCategory.getWork());
                        break;
                    case HOME:
                        postalAddress.setCategory((PostalAddressCategory.getHome()));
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

        // Copy mailing address
        PostalAddress address = null;
        // This must come after the physical-address loop, because the lookups below find addresses
        // by the categories that loop assigned. If the index names a key that had no entry, the
        // lookup gives null and no mailing flag is set.
        if (item.getPostalAddressIndex() != null) {
            switch (item.getPostalAddressIndex()) {
                case BUSINESS:
                    address = contact.getPhysicalAddresses().getWorkAddress();
                    break;

                case HOME:
                    address = contact.getPhysicalAddresses().getHomeAddress();
                    break;

                case OTHER:
                    address = contact.getPhysicalAddresses().getOtherAddress();
                    break;

                default:
                    break;
            }
        }

        // Only the one address chosen by PostalAddressIndex becomes the mailing address. An item
        // without an index leaves every address unflagged.
        if (address != null) {
            address.setMailingAddress(true);
        }

        // Copy the phone number
        if (item.getPhoneNumbers() != null) {
            // Each non-empty phone entry becomes a PhoneNumber. The preferred flag carries the
            // difference between first and second numbers that share a category.
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumber : item.getPhoneNumbers().getEntry()) {
                if (StringHelper.isNullOrEmpty(phoneNumber.getValue())) {
                    continue;
                }
                PhoneNumber number = new PhoneNumber();
                number.setNumber(phoneNumber.getValue());
                // Preferred starts true and is cleared only for the two "_2" keys.
                // convertToContactItem reads the flag to choose between the plain key and the "_2"
                // key.
                number.setPrefered(true);

                switch (phoneNumber.getKey()) {
                    case ASSISTANT_PHONE:
                        number.setCategory(PhoneNumberCategory.getAssistant());
                        break;

                    case BUSINESS_PHONE:
                        number.setCategory(PhoneNumberCategory.getWork());
                        break;

                    // Example round trip: BUSINESS_PHONE_2 becomes Work with preferred false.
                    // convertToContactItem then finds Work at table position 25, sees preferred is
                    // false, and writes BUSINESS_PHONE_2 again.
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

                    // OTHER_TELEPHONE is stored as Custom. A phone number with no category is also
                    // treated as Custom on the way back, and both go out through table position
                    // 26.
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
                    // An unlisted key adds the number with no category. convertToContactItem later
                    // treats a null category as Custom.
                    default:
                        break;
                }
                // Numbers are added in entry order, so a contact can hold several numbers with the
                // same category, for example Home and Home with preferred false.
                contact.getPhoneNumbers().add(number);
            }
        }

        // Copy the business home page
        contact.getUrls().setBusinessHomePage(item.getBusinessHomePage());

        // Copy the dates of contact
        if (item.getBirthday() != null) {
            // Birthday and anniversary are set only when the item carries them. A contact built
            // from an item without them keeps its default events.
            contact.getEvents().setBirthdayEvent(DateTimeConverter2.toDateTime(item.getBirthday()));
        }
        if (item.getWeddingAnniversary() != null) {
            contact.getEvents().setAnniversaryEvent(DateTimeConverter2.toDateTime(item.getWeddingAnniversary()));
        }

        // Copy Instant messaging address
        if (item.getImAddresses() != null) {
            // Each IM entry is added with its value unchecked, so a null or empty address is kept
            // too. This differs from email and phone entries, which are skipped when empty.
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType instantMessenger : item.getImAddresses().getEntry()) {
                InstantMessengerAddress ima = new InstantMessengerAddress();
                ima.setAddress(instantMessenger.getValue());
                ima.setPrefered(true);
                // Only the three numbered IM keys get a category. Any other key leaves the
                // messenger address with no category.
                switch (instantMessenger.getKey()) {
                    case IM_ADDRESS_1:
                        ima.setCategory(InstantMessengerCategory.getImAddress1());
                        break;
                    case IM_ADDRESS_2:
                        ima.setCategory(InstantMessengerCategory.getImAddress2());
                        break;
                    case IM_ADDRESS_3:
                        ima.setCategory(InstantMessengerCategory.getImAddress3());
                        break;
                    default:
                        break;
                }
                contact.getInstantMessengers().add(ima);
            }
        }

        // Copy the contact attachments
        if (item.getAttachments() != null) {
            // The first pass copies every attachment except contact photos. The photo is handled
            // in its own pass below, so a photo never ends up in both the attachment list and the
            // photo slot.
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                // Check for attachment as file
                com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType fileAttachment = TypeConverter.as(attachment, com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType.class);

                // return true if the attachment is a file
                if (fileAttachment != null) {
                    // IsContactPhoto is a nullable Boolean. It is tested for null before it is
                    // unboxed, and a null value counts as an ordinary file.
                    if (fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto()) {
                        // the contact photo is copied separately below
                    } else {
                        // Missing content becomes an empty array, so the MemoryStream always has a
                        // backing array, even for an attachment with no bytes.
                        byte[] content = (fileAttachment.getContent() == null) ? new byte[] {
                        }
                                : fileAttachment.getContent();
                        // The attachment stream wraps the item's content array directly. The name
                        // and content type are taken from the file attachment as they are.
                        com.aspose.email.Attachment exAttachment = new com.aspose.email.Attachment(new MemoryStream(content), fileAttachment.getName(), fileAttachment.getContentType());
                        // The attachment ID is stored in the object identifier so that the server
                        // copy of the attachment can be found again from the Contact.
                        if (fileAttachment.getAttachmentId() != null) {
                            exAttachment.getObjectIdentifier().setEWSId(fileAttachment.getAttachmentId().getId());
                        }
                        contact.getAttachments().addItem(exAttachment);
                    }
                } else if (attachment instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType itemAttachment = (com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType) attachment;
                    byte[] content = new byte[] {
                    }
                            ;
                    if ((itemAttachment.getItem() != null) && (itemAttachment.getItem().getMimeContent() != null) && (itemAttachment.getItem().getMimeContent().getValue() != null)) {
                        // The MIME value is a string here. ByteStringConverter turns it into bytes
                        // before it is wrapped in a stream.
                        content = ByteStringConverter.toByteArray(itemAttachment.getItem().getMimeContent().getValue());
                    }

                    com.aspose.email.Attachment itemAttach = new com.aspose.email.Attachment(new MemoryStream(content), itemAttachment.getName(), itemAttachment.getContentType());
                    if (itemAttachment.getAttachmentId() != null) {
                        itemAttach.getObjectIdentifier().setEWSId(itemAttachment.getAttachmentId().getId());
                    }
                    contact.getAttachments().addItem(itemAttach);
                } else {
                    // Any attachment type that is neither a file nor an item stops the conversion,
                    // and the attachments added before it are lost with the Contact.
                    throw new com.aspose.email.system.exceptions.InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        // Copy the contact photo
        if (item.getAttachments() != null) {
            // The second pass over the same attachment list picks out photo attachments. If
            // several are flagged as photos, each one replaces the last, so the final one in list
            // order wins.
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType fileAttachment = TypeConverter.as(attachment, com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType.class);
                if (fileAttachment != null && fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto()) {
                    byte[] content = fileAttachment.getContent() == null ? new byte[] {
                    }
                            : fileAttachment.getContent();
                    // When the content type is missing, a media type is worked out from the file
                    // name. That string then picks the image format.
                    String contentType = fileAttachment.getContentType() == null ? MediaTypeNames.parseName(fileAttachment.getName()) :
                            fileAttachment.getContentType();
                    contact.setPhoto(new ContactPhoto(content, MapiContactPhoto.imageFormatFromString(contentType)));
                    // A photo without an attachment ID gets an empty ID string instead of null, so
                    // later readers of the photo ID never see null.
                    contact.getPhoto().getId().setValue(fileAttachment.getAttachmentId() == null ? StringHelper.EMPTY : fileAttachment.getAttachmentId().getId());
                }
            }
        }

        // Copy the Associated Persons
        contact.getAssociatedPersons().setSpouse(item.getSpouseName());
        // Spouse, assistant and manager are set through dedicated setters. Children are added one
        // by one below as AssociatedPerson entries with the Child category.
        contact.getAssociatedPersons().setAssistant(item.getAssistantName());
        contact.getAssociatedPersons().setManager(item.getManager());
        // Each child string becomes its own person. convertToContactItem collects persons back
        // into the children array through table position 20, where "Child" sits.
        if (item.getChildren() != null) {
            for (String child : item.getChildren().getString()) {
                AssociatedPerson person = new AssociatedPerson();
                person.setCategory(AssociatedPersonCategory.getChild());
                person.setName(child);
                contact.getAssociatedPersons().add(person);
            }
        }

        // Copy other properties
        contact.setGivenName(item.getGivenName());
        contact.setMiddleName(item.getMiddleName());
        contact.setSurname(item.getSurname());
        contact.setInitials(item.getInitials());
        contact.setSuffix(item.getGeneration());
        // The notes text is always copied when a body exists. The format is set only for TEXT (0)
        // and HTML (1); any other body type keeps the Contact's default notes format.
        if (item.getBody() != null) {
            contact.setNotes(item.getBody().getValue());
            switch (item.getBody().getBodyType()) {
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

        contact.setCompanyName(item.getCompanyName());
        contact.setProfession(item.getProfession());
        contact.setFileAs(item.getFileAs());
        contact.setNickname(item.getNickname());
        // Account is first taken from the item's alias. An extended property that maps to table
        // position 9 can overwrite it further down.
        contact.setAccount(item.getAlias());
        contact.setJobTitle(item.getJobTitle());
        contact.setDisplayName(item.getDisplayName());
        contact.setDepartmentName(item.getDepartment());

        // Copy the file underID properties
        if (item.getFileAsMapping() != null) {
            // Each FileAsMappingType is turned into the long value that convertToContactItem
            // switches on. Every pair is written in both places, so editing one side means editing
            // the other.
            switch (item.getFileAsMapping()) {
                case NONE:
                    // 4294967295 does not fit in an int. convertToContactItem casts it to int,
                    // which gives -1; -1 matches no case and falls to NONE, so NONE survives the
                    // round trip.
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
                // LAST_FIRST_SUFFIX maps to 32822, which convertToContactItem turns back into
                // LAST_FIRST_SUFFIX.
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
                    // FIRST_NAME, LAST_NAME and LAST_FIRST_MIDDLE_SUFFIX have values that
                    // convertToContactItem does not list. Its default branch turns each of them
                    // into NONE on the way back.
                    contact.setFileAsMapping(14854L);
                    break;
                case LAST_NAME:
                    contact.setFileAsMapping(14865L);
                    break;
                case LAST_FIRST_MIDDLE_SUFFIX:
                    contact.setFileAsMapping(32824L);
                    break;
                // An unknown mapping throws instead of leaving the field unset. Adding an enum
                // constant therefore needs a case here.
                default:
                    throw new AsposeArgumentOutOfRangeException();
            }
        }
        // The item ID is copied as the Contact's ID value. An item with no ID leaves that value
        // null.
        contact.getId().setValue(item.getItemId() != null ? item.getItemId().getId() : null);
        contact.setOfficeLocation(item.getOfficeLocation());
        // Extended properties are handled last. Their address cases need the postal addresses
        // created above, and their account case has to overwrite the alias copied earlier.
        if (item.getExtendedProperty() != null) {
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType exProperty : item.getExtendedProperty()) {
                // Each property URI is turned into a descriptor, and its raw value is parsed
                // according to that descriptor. The descriptor's canonical name is then looked up
                // in PROPERTY_TABLE.
                PropertyDescriptor propDescr = ExchangeWebClient.toPropertyDescriptor(exProperty.getExtendedFieldURI());
                Object value = ExchangeWebClient.parsePropertyValue(propDescr, exProperty.getItem(), null);
                // Positions 0 to 17 are the named properties that go into typed Contact fields.
                // Any other name is kept unchanged in the Contact's generic property values, so it
                // can be written back out again.
                switch (PROPERTY_TABLE.getIndex(propDescr.getCanonicalName())) {
                    case 0:
                        // Address-specific properties are dropped when no address with the
                        // matching category exists. That happens whenever the item had no
                        // physical-address entry for that key.
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress().setCountryCode(TypeConverter.as(value,
                                    String.class));
                        }

                        break;
                    case 1:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress().setAddress(TypeConverter.as(value,
                                    String.class));
                        }
                        break;
                    case 2:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                            contact.getPhysicalAddresses().getHomeAddress().setPostOfficeBox(TypeConverter.as(value,
                                    String.class));
                        }
                        break;
                    case 3:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress().setCountryCode(TypeConverter.as(value,
                                    String.class));
                        }
                        break;
                    case 4:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress().setAddress(TypeConverter.as(value,
                                    String.class));
                        }
                        break;
                    case 5:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                            contact.getPhysicalAddresses().getWorkAddress().setPostOfficeBox(TypeConverter.as(value,
                                    String.class));
                        }

                        break;
                    case 6:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress().setCountryCode(
                                    TypeConverter.as(value, String.class));
                        }
                        break;
                    case 7:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress().setAddress(
                                    TypeConverter.as(value, String.class));
                        }
                        break;
                    case 8:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                            contact.getPhysicalAddresses().getOtherAddress().setPostOfficeBox(
                                    TypeConverter.as(value, String.class));
                        }
                        break;
                    case 9:
                        contact.setAccount(TypeConverter.as(value, String.class));
                        break;
                    case 10:
                        contact.setPrefix(TypeConverter.as(value, String.class));
                        break;
                    case 11:
                        // Gender arrives as a parsed value and is narrowed to a 16-bit number,
                        // matching convertToContactItem, which writes it back out as a formatted
                        // number string.
                        contact.setGender(ByteStringConverter.toInt16(value));
                        break;
                    case 12:
                        contact.setLanguage(TypeConverter.as(value, String.class));
                        break;
                    case 13:
                        contact.getUrls().setFtp(TypeConverter.as(value, String.class));
                        break;
                    case 14:
                        contact.getUrls().setHomePage(TypeConverter.as(value, String.class));
                        break;
                    case 15:
                        contact.setOrganizationalIdNumber(TypeConverter.as(value, String.class));
                        break;
                    case 16:
                        contact.setComputerNetworkName(TypeConverter.as(value, String.class));
                        break;
                    case 17:
                        contact.setFreeBusyLocation(TypeConverter.as(value, String.class));
                        break;
                    // Properties that are not in the table are stored in the generic property
                    // values. From there convertToContactItem copies them back into extended
                    // properties.
                    default:
                        contact.getPropertyValues().addItem(propDescr, value);
                        break;
                }
            }
        }

        // Return the contact now
        return contact;
    }


    /**
     * Builds a ContactItemType from the stored source. Index 1 is not handled and reaches the
     * default branch, which throws with the index name in the message.
     */
    public final com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType buildMessage() {
        switch (index) {
            case 0:
                return convertToContactItem(contact);

            // Indexes 2, 4, 5 and 6 first turn an inherited source into a Contact, then share the
            // same Contact-to-item path as index 0.
            case 2:
                return convertToContactItem(itemsToContact(items));

            // A MapiContact is mapped directly and does not pass through Contact, so its result is
            // built by convertContact, not convertToContactItem.
            case 3:
                return convertContact(mapiContact);

            case 4:
                return convertToContactItem(convertProperties(mapiProperties));

            case 5:
                return convertToContactItem(convertReader(encoder));

            case 6:
                return convertToContactItem(readContact(context));

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(IndexedEnum
                        .class, index));
        }
    }

    /// <summary>
    /// Converts the <see cref="Contact"/> into <see cref="com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType"/>.
    /// </summary>
    /// <param name="contact">The contact.</param>
    private com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType convertToContactItem(Contact contact) {

		/*Create the contact item*/
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType item = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType();

        // Copy all properties
        item.setSubject(contact.getDisplayName());
        // The display name fills both Subject and DisplayName, so the subject of an item built
        // from a Contact always equals its display name.
        item.setDisplayName(contact.getDisplayName());
        item.setGivenName(contact.getGivenName());
        item.setInitials(contact.getInitials());
        item.setMiddleName(contact.getMiddleName());
        item.setNickname(contact.getNickname());
        item.setSurname(contact.getSurname());
        item.setGeneration(contact.getSuffix());
        // FileAs is written only when it has text other than whitespace and the mapping is not 0.
        // A Contact with mapping 0 (EMPTY) therefore sends no FileAs text even if it has some.
        if ((contact.getFileAs() != null) && (contact.getFileAs().trim().length() > 0)) {
            if (contact.getFileAsMapping() != 0L) {
                item.setFileAs(contact.getFileAs());
            }
        }
        // The long mapping is cast to int before the switch. Example: 4294967295 becomes -1 and
        // matches no case, so default sets NONE. 14870 is unchanged by the cast and sets COMPANY.
        switch ((int) contact.getFileAsMapping()) {
            case 0:
                item.setFileAsMapping(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType.EMPTY);
                break;
            case 14870:
                item.setFileAsMapping(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType.COMPANY);
                break;
            case 12289:
                item.setFileAsMapping(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType.DISPLAY_NAME);
                break;
            case 32793:
                item.setFileAsMapping(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType.LAST_COMMA_FIRST_COMPANY);
                break;
            case 32816:
                item.setFileAsMapping(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType.LAST_FIRST);
                break;
            case 32817:
                item.setFileAsMapping(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType.LAST_SPACE_FIRST);
                break;
            case 32791:
                item.setFileAsMapping(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType.LAST_COMMA_FIRST);
                break;
            case 32820:
                item.setFileAsMapping(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType.LAST_FIRST_COMPANY);
                break;
            case 32821:
                item.setFileAsMapping(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType.LAST_SPACE_FIRST_COMPANY);
                break;
            case 32792:
                item.setFileAsMapping(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType.COMPANY_LAST_COMMA_FIRST);
                break;
            case 32818:
                item.setFileAsMapping(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType.COMPANY_LAST_FIRST);
                break;
            case 32819:
                item.setFileAsMapping(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType.COMPANY_LAST_SPACE_FIRST);
                break;
            case 32823:
                item.setFileAsMapping(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType.FIRST_SPACE_LAST);
                break;
            case 32822:
                item.setFileAsMapping(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType.LAST_FIRST_SUFFIX);
                break;
            // Mappings with no case here, such as 14854, 14865 and 32824 from FIRST_NAME,
            // LAST_NAME and LAST_FIRST_MIDDLE_SUFFIX, are sent as NONE.
            default:
                item.setFileAsMapping(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType.NONE);
                break;
        }
        // No body is created for empty notes. A notes format other than 0 or 1 creates a body with
        // no body type set.
        if (!StringHelper.isNullOrEmpty(contact.getNotes())) {
            item.setBody(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType());
            item.getBody().setValue(contact.getNotes());
            switch (contact.getNotesFormat()) {
                case 0:
                    item.getBody().setBodyType(com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType.TEXT);
                    break;
                case 1:
                    item.getBody().setBodyType(com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType.HTML);
                    break;
                default:
                    break;
            }
        }
        item.setCompanyName(contact.getCompanyName());
        item.setDepartment(contact.getDepartmentName());
        item.setOfficeLocation(contact.getOfficeLocation());
        item.setProfession(contact.getProfession());
        item.setJobTitle(contact.getJobTitle());
        item.setBusinessHomePage(contact.getUrls().getBusinessHomePage());

        // Copy the contact events
        for (CustomerEvent contactEvent : contact.getEvents()) {
            // Each event category's value is looked up in the table. Position 18 holds "Birthday",
            // and position 19 is the anniversary match.
            switch (PROPERTY_TABLE.getIndex(contactEvent.getCategory().getValue())) {
                case 18:
                    // Events whose time is DateTime.MinValue count as unset and are skipped, so an
                    // empty event never reaches the item.
                    if (com.aspose.email.system.DateTime.op_Inequality(contactEvent.getTime(), com.aspose.email.system.DateTime.MinValue)) {
                        item.setBirthday(DateTimeConverter2.fromDateTime(contactEvent.getTime()));
                    }
                    break;
                case 19:
                    if (com.aspose.email.system.DateTime.op_Inequality(contactEvent.getTime(),
                            com.aspose.email.system.DateTime.MinValue)) {
                        item.setWeddingAnniversary(DateTimeConverter2.fromDateTime(contactEvent.getTime()));
                    }
                    break;
                default:
                    break;

            }
        }

        // Copy the Associated Persons
        List<String> children = new List<String>();
        // Children are gathered in order. For spouse, assistant and manager, which are single
        // fields, a later person with the same category replaces an earlier one.
        for (AssociatedPerson associatedPerson : contact.getAssociatedPersons()) {
            switch (PROPERTY_TABLE.getIndex(associatedPerson.getCategory().getValue())) {
                case 20:
                    children.addItem(associatedPerson.getName());
                    break;

                case 21:
                    item.setSpouseName(associatedPerson.getName());
                    break;

                case 22:
                    item.setAssistantName(associatedPerson.getName());
                    break;

                case 23:
                    item.setManager(associatedPerson.getName());
                    break;

                default:
                    break;
            }
        }
        // The Children array is created only when at least one child exists, so an item without
        // children keeps that field null.
        if (children.size() > 0) {
            item.setChildren(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType());
            item.getChildren().getString().addAll(children);
        }

        // Create the List of Instant Messenger
        List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType> addressDictionary = new List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType>();
        // Only the three numbered IM slots are read, by category. Messenger addresses in any other
        // category are not sent.
        String address = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress1());
        if (!StringHelper.isNullOrEmpty(address)) {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType addressDictionaryEntry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType();
            addressDictionaryEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType.IM_ADDRESS_1);
            addressDictionaryEntry.setValue(address);
            addressDictionary.addItem(addressDictionaryEntry);
        }
        address = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress2());
        if (!StringHelper.isNullOrEmpty(address)) {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType addressDictionaryEntry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType();
            addressDictionaryEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType.IM_ADDRESS_2);
            addressDictionaryEntry.setValue(address);
            addressDictionary.addItem(addressDictionaryEntry);
        }
        address = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress3());
        if (!StringHelper.isNullOrEmpty(address)) {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType addressDictionaryEntry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType();
            addressDictionaryEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType.IM_ADDRESS_3);
            addressDictionaryEntry.setValue(address);
            addressDictionary.addItem(addressDictionaryEntry);
        }
        // The IM dictionary is attached only if at least one slot had text; otherwise ImAddresses
        // stays null.
        if (addressDictionary.size() > 0) {
            item.setImAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType());
            item.getImAddresses().getEntry().addAll(addressDictionary);
        }

        // Set the Postal Address
        List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType> physicalAddresses = new List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType>();
        // Addresses whose category is not in table positions 24 to 26 are skipped by the continue
        // in the default branch, so Custom-category addresses reach the item only if Custom's
        // value matches position 26.
        for (PostalAddress postalAddress : contact.getPhysicalAddresses()) {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType physicalAddressDictionaryEntry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType();
            // This initial value is never read. addressType is always assigned by one of the three
            // cases before it is used, because the default branch leaves the loop iteration.
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType mailingSelector = com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType.NONE;
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType addressType;
            switch (PROPERTY_TABLE.getIndex(postalAddress.getCategory().getValue())) {
                case 24:
                    addressType = com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType.HOME;
                    physicalAddressDictionaryEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType.HOME);
                    break;

                case 25:
                    addressType = com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType.BUSINESS;
                    physicalAddressDictionaryEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType.BUSINESS);
                    break;

                case 26:
                    addressType = com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType.OTHER;
                    physicalAddressDictionaryEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType.OTHER);
                    break;

                default:
                    continue;

            }
            physicalAddressDictionaryEntry.setStreet(postalAddress.getStreet());
            physicalAddressDictionaryEntry.setCity(postalAddress.getCity());
            physicalAddressDictionaryEntry.setCountryOrRegion(postalAddress.getCountry());
            physicalAddressDictionaryEntry.setPostalCode(postalAddress.getPostalCode());
            physicalAddressDictionaryEntry.setState(postalAddress.getStateOrProvince());
            physicalAddresses.addItem(physicalAddressDictionaryEntry);
            // When several addresses are flagged as mailing, each one replaces the last, so the
            // last flagged address in iteration order becomes PostalAddressIndex.
            if (postalAddress.isMailingAddress()) {
                item.setPostalAddressIndex(addressType);
            }
        }

        if (physicalAddresses.size() > 0) {
            item.setPhysicalAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType());
            item.getPhysicalAddresses().getEntry().addAll(physicalAddresses);
        }

        // Set The List Of Email Address
        List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType> emailAddressDictionaryEntries = new List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType>();
        // Email addresses are walked by index so that null slots can be skipped. Addresses with no
        // category, or with a category outside positions 27 to 29, are left out.
        for (int i = 0; i < contact.getEmailAddresses().size(); ++i) {
            EmailAddress email = contact.getEmailAddresses().get_Item(i);
            if (email != null) {
                if (email.getCategory() == null) {
                    continue;
                }

                com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType();
                switch (PROPERTY_TABLE.getIndex(email.getCategory().getValue())) {
                    case 27:
                        entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType.EMAIL_ADDRESS_1);
                        break;
                    case 28:
                        entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType.EMAIL_ADDRESS_2);
                        break;
                    case 29:
                        entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType.EMAIL_ADDRESS_3);
                        break;
                    default:
                        continue;
                }
                // Only the address text is sent. The display name and routing type of the
                // EmailAddress are not copied into the entry.
                entry.setValue(email.getAddress());
                emailAddressDictionaryEntries.addItem(entry);
            }
        }
        if (emailAddressDictionaryEntries.size() > 0) {
            item.setEmailAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType());
            item.getEmailAddresses().getEntry().addAll(emailAddressDictionaryEntries);
        }

        // Set the Phone Number
        List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType> phoneNumberDictionaries = new List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType>();
        for (PhoneNumber phoneNumber : contact.getPhoneNumbers()) {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberEntry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
            PhoneNumberCategory category = phoneNumber.getCategory();
            // A missing category is treated as Custom. The number is then keyed by whatever
            // Custom's value finds in the table, such as OTHER_TELEPHONE at position 26.
            if (category == null) {
                category = PhoneNumberCategory.getCustom();
            }

            // Phone lookups share table positions with persons and addresses. For example, 24
            // ("Home") serves both a Home postal address and a Home phone, because the lookup uses
            // only the category's value string.
            switch (PROPERTY_TABLE.getIndex(category.getValue())) {
                case 22:
                    phoneNumberEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.ASSISTANT_PHONE);
                    break;

                case 24:
                    // A preferred Home number becomes HOME_PHONE and any other Home number becomes
                    // HOME_PHONE_2. This undoes the preferred-flag choice made in
                    // convertToContact.
                    phoneNumberEntry.setKey(phoneNumber.getPrefered() ? com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.HOME_PHONE : com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.HOME_PHONE_2);
                    break;

                case 25:
                    phoneNumberEntry.setKey(phoneNumber.getPrefered() ? com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.BUSINESS_PHONE : com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.BUSINESS_PHONE_2);
                    break;

                case 26:
                    phoneNumberEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.OTHER_TELEPHONE);
                    break;

                case 30:
                    phoneNumberEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.CALLBACK);
                    break;

                case 31:
                    phoneNumberEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.CAR_PHONE);
                    break;

                case 32:
                    phoneNumberEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                    break;

                case 33:
                    phoneNumberEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.PRIMARY_PHONE);
                    break;

                case 34:
                    phoneNumberEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.OTHER_FAX);
                    break;

                case 35:
                    phoneNumberEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.HOME_FAX);
                    break;

                case 36:
                    phoneNumberEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.BUSINESS_FAX);
                    break;

                case 37:
                    phoneNumberEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.ISDN);
                    break;

                case 38:
                    phoneNumberEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.MOBILE_PHONE);
                    break;

                case 39:
                    phoneNumberEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.PAGER);
                    break;

                case 40:
                    phoneNumberEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.RADIO_PHONE);
                    break;

                case 41:
                    phoneNumberEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.TELEX);
                    break;

                case 42:
                    phoneNumberEntry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.TTY_TDD_PHONE);
                    break;

                // A category with no case leaves the entry with no key. The entry is still added
                // below if it has a number.
                default:
                    break;
            }
            // Entries are kept only when the number is non-empty, which matches the empty-value
            // skip when reading.
            if (!StringHelper.isNullOrEmpty(phoneNumber.getNumber())) {
                phoneNumberEntry.setValue(phoneNumber.getNumber());

                phoneNumberDictionaries.addItem(phoneNumberEntry);
            }
        }
        // The PhoneNumbers dictionary is created only when at least one entry survived.
        if (phoneNumberDictionaries.size() > 0) {
            item.setPhoneNumbers(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType());
            item.getPhoneNumbers().getEntry().addAll(phoneNumberDictionaries);
        }

        // Extended properties are gathered into a dictionary by descriptor, then turned into
        // ExtendedPropertyType entries in one pass at the end.
        List<ExtendedPropertyType> extPropList = new List<ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, Object> propertyList = new Dictionary<PropertyDescriptor, Object>();
        // Generic property values come first, and only keys that really are PropertyDescriptor
        // instances are carried over. Other key types are skipped.
        for (Object property : contact.getPropertyValues().getKeys()) {
            PropertyDescriptor prop = TypeConverter.as(property, PropertyDescriptor.class);
            if (prop == null) {
                continue;
            }

            propertyList.addItem(prop, contact.getPropertyValues().get_Item(prop));
        }


        /*create list for property and their value */
        String value = (contact.getAccount() == null) ? "" : contact.getAccount();
        // Known fields are sent as empty strings when null, so the server receives every one of
        // them even when the Contact has no value for it.
        propertyList.addItem(KnownPropertyList.ACCOUNT, value);
        value = (contact.getPrefix() == null) ? "" : contact.getPrefix();
        propertyList.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX, value);

        // Country code, address text and PO box are sent only for addresses that exist. A missing
        // home, work or other address adds none of its three properties.
        PostalAddress postalAddress = contact.getPhysicalAddresses().getHomeAddress();
        if (postalAddress != null) {
            value = (postalAddress.getCountryCode() == null) ? "" : postalAddress.getCountryCode();
            propertyList.addItem(KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE, value);
            value = (postalAddress.getAddress() == null) ? "" : postalAddress.getAddress();
            propertyList.addItem(KnownPropertyList.HOME_ADDRESS, value);
            value = (postalAddress.getPostOfficeBox() == null) ? "" : postalAddress.getPostOfficeBox();
            propertyList.addItem(KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX, value);

        }
        postalAddress = contact.getPhysicalAddresses().getWorkAddress();
        if (postalAddress != null) {
            value = (postalAddress.getCountryCode() == null) ? "" : postalAddress.getCountryCode();
            propertyList.addItem(KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE, value);
            value = (postalAddress.getAddress() == null) ? "" : postalAddress.getAddress();
            propertyList.addItem(KnownPropertyList.WORK_ADDRESS, value);
            value = (postalAddress.getPostOfficeBox() == null) ? "" : postalAddress.getPostOfficeBox();
            propertyList.addItem(KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX, value);
        }

        postalAddress = contact.getPhysicalAddresses().getOtherAddress();
        if (postalAddress != null) {
            value = (postalAddress.getCountryCode() == null) ? "" : postalAddress.getCountryCode();
            propertyList.addItem(KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE, value);
            value = (postalAddress.getAddress() == null) ? "" : postalAddress.getAddress();
            propertyList.addItem(KnownPropertyList.OTHER_ADDRESS, value);
            value = (postalAddress.getPostOfficeBox() == null) ? "" : postalAddress.getPostOfficeBox();
            propertyList.addItem(KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX, value);
        }

        // Gender is turned into a number string for the extended property. convertToContact reads
        // it back with a 16-bit conversion.
        propertyList.addItem(KnownPropertyList.GENDER, NumberFormatter.format(contact.getGender()));

        value = (contact.getLanguage() == null) ? "" : contact.getLanguage();
        propertyList.addItem(KnownPropertyList.LANGUAGE, value);

        value = (contact.getUrls().getFtp() == null) ? "" : contact.getUrls().getFtp();
        propertyList.addItem(KnownPropertyList.FTP_SITE, value);

        value = (contact.getUrls().getHomePage() == null) ? "" : contact.getUrls().getHomePage();
        propertyList.addItem(KnownPropertyList.PERSONAL_HOME_PAGE, value);

        value = (contact.getOrganizationalIdNumber() == null) ? "" : contact.getOrganizationalIdNumber();
        propertyList.addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, value);

        value = (contact.getComputerNetworkName() == null) ? "" : contact.getComputerNetworkName();
        propertyList.addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, value);

        value = (contact.getFreeBusyLocation() == null) ? "" : contact.getFreeBusyLocation();
        propertyList.addItem(KnownPropertyList.FREE_BUSY_LOCATION, value);


        // Each descriptor and value pair becomes one extended property through
        // ExchangeWebClient.toExtendedProperty, in the dictionary's key order.
        for (PropertyDescriptor propertyDescriptor : propertyList.getKeys()) {
            extPropList.addItem(ExchangeWebClient.toExtendedProperty(propertyDescriptor, propertyList.get_Item(propertyDescriptor)));
        }

        if (extPropList.size() > 0) {
            for (ExtendedPropertyType entry : extPropList) {
                item.getExtendedProperty().add(entry);
            }
        }

        return item;
    }


    /// <summary>
    /// Converts the <see cref="MapiContact"/> into <see cref="com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType"/>.
    /// </summary>
    /// <param name="contact">The communications item.</param>
    private com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType convertContact(MapiContact contact) {
        // Maps the MapiContact's separate property sets onto a new item. Each set is read only
        // when it is present, and ContactMapper2.copyToItem adds the shared fields at the end.
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType contactItem = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType();
        // Copy the different MapiContact Info
        contactItem.setSubject(contact.getSubject());

        // Name fields are copied only when the name set exists. FileAs comes from the
        // MapiContact's file-under text.
        if (contact.getNameInfo() != null) {
            contactItem.setDisplayName(contact.getNameInfo().getDisplayName());
            contactItem.setGeneration(contact.getNameInfo().getGeneration());
            contactItem.setGivenName(contact.getNameInfo().getGivenName());
            contactItem.setInitials(contact.getNameInfo().getInitials());
            contactItem.setMiddleName(contact.getNameInfo().getMiddleName());
            contactItem.setNickname(contact.getNameInfo().getNickname());
            contactItem.setSurname(contact.getNameInfo().getSurname());
            contactItem.setFileAs(contact.getNameInfo().getFileUnder());
        }

        if (contact.getPersonalInfo() != null) {
            contactItem.setBusinessHomePage(contact.getPersonalInfo().getBusinessHomePage());
            // The messaging address becomes a single IM_ADDRESS_1 entry, and only when it is
            // non-empty.
            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getInstantMessagingAddress())) {
                contactItem.setImAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType[1]);
                com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType();
                entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType.IM_ADDRESS_1);
                entry.setValue(contact.getPersonalInfo().getInstantMessagingAddress());
                contactItem.getImAddresses().add(entry);
            }

            // Notes always go out as a TEXT body here, whatever body type the personal info set
            // records.
            if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo().getNotes())) {
                contactItem.setBody(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType());
                contactItem.getBody().setBodyType1(com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType.TEXT);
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

        // Birthday and anniversary are copied only when they differ from DateTime.MinValue, the
        // same unset test convertToContactItem uses for Contact events.
        if (contact.getEvents() != null) {
            if (com.aspose.email.system.DateTime.op_Inequality(contact.getEvents().getBirthdayTime(),
                    com.aspose.email.system.DateTime.MinValue)) {
                contactItem.setBirthday(DateTimeConverter2.fromDateTime(contact.getEvents().getBirthdayTime().Clone()));
            }
            if (com.aspose.email.system.DateTime.op_Inequality(contact.getEvents().getWeddingAnniversaryTime(), com.aspose.email.system.DateTime.MinValue)) {
                contactItem.setWeddingAnniversary(DateTimeConverter2.fromDateTime(contact.getEvents().getWeddingAnniversaryTime().Clone()));
            }
        }

        // Each present address becomes one entry, keyed HOME, BUSINESS or OTHER in that fixed
        // order. The mailing flag of each address is not sent here.
        if (contact.getPhysicalAddresses() != null) {
            {
                List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType> entries = new List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType>();

                if (contact.getPhysicalAddresses().getHomeAddress() != null) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType.HOME);
                    entry.setStreet(contact.getPhysicalAddresses().getHomeAddress().getStreet());
                    entry.setCity(contact.getPhysicalAddresses().getHomeAddress().getCity());
                    entry.setCountryOrRegion(contact.getPhysicalAddresses().getHomeAddress().getCountry());
                    entry.setPostalCode(contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                    entry.setState(contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                    entries.addItem(entry);
                }

                if (contact.getPhysicalAddresses().getWorkAddress() != null) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType.BUSINESS);
                    entry.setStreet(contact.getPhysicalAddresses().getWorkAddress().getStreet());
                    entry.setCity(contact.getPhysicalAddresses().getWorkAddress().getCity());
                    entry.setCountryOrRegion(contact.getPhysicalAddresses().getWorkAddress().getCountry());
                    entry.setPostalCode(contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                    entry.setState(contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                    entries.addItem(entry);
                }

                if (contact.getPhysicalAddresses().getOtherAddress() != null) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType.OTHER);
                    entry.setStreet(contact.getPhysicalAddresses().getOtherAddress().getStreet());
                    entry.setCity(contact.getPhysicalAddresses().getOtherAddress().getCity());
                    entry.setCountryOrRegion(contact.getPhysicalAddresses().getOtherAddress().getCountry());
                    entry.setPostalCode(contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                    entry.setState(contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                    entries.addItem(entry);
                }
                // The dictionary is replaced even when no address exists, so a MapiContact with an
                // empty address set still produces a PhysicalAddresses field on the item.
                contactItem.setPhysicalAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType[entries.size()]);
                for (int i = 0; i < entries.size(); i++) {
                    contactItem.getPhysicalAddresses().add(entries.get_Item(i));
                }
            }
        }
        if (contact.getElectronicAddresses() != null) {
            {
                List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType> entries = new List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType>();
                // An email slot is skipped when the slot itself or its address is null. An empty
                // but non-null address is still sent.
                if ((contact.getElectronicAddresses().getEmail1() != null) && (contact.getElectronicAddresses().getEmail1().getEmailAddress() != null)) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType.EMAIL_ADDRESS_1);
                    entry.setValue(contact.getElectronicAddresses().getEmail1().getEmailAddress());
                    entries.addItem(entry);
                }

                if ((contact.getElectronicAddresses().getEmail2() != null) && (contact.getElectronicAddresses().getEmail2().getEmailAddress() != null)) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType.EMAIL_ADDRESS_2);
                    entry.setValue(contact.getElectronicAddresses().getEmail2().getEmailAddress());
                    entries.addItem(entry);
                }

                if ((contact.getElectronicAddresses().getEmail3() != null) && (contact.getElectronicAddresses().getEmail3().getEmailAddress() != null)) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType.EMAIL_ADDRESS_3);
                    entry.setValue(contact.getElectronicAddresses().getEmail3().getEmailAddress());
                    entries.addItem(entry);
                }
                contactItem.setEmailAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType[entries.size()]);
                for (int i = 0; i < entries.size(); i++) {
                    contactItem.getEmailAddresses().add(entries.get_Item(i));
                }
            }
        }
        // This block runs when either set exists, because the three fax numbers live in the
        // electronic-address set while the rest come from the telephone set.
        if ((contact.getTelephones() != null) || (contact.getElectronicAddresses() != null)) {
            {
                List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType> entries = new List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType>();
                // Each fax is sent only when its number is non-empty. PrimaryFax goes out as
                // OTHER_FAX, and itemToMapiContact maps OTHER_FAX back to PrimaryFax.
                if ((contact.getElectronicAddresses() != null) && (contact.getElectronicAddresses().getBusinessFax() != null) && !StringHelper.isNullOrEmpty(contact.getElectronicAddresses().getBusinessFax().getFaxNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.BUSINESS_FAX);
                    entry.setValue(contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                    entries.addItem(entry);
                }
                if ((contact.getElectronicAddresses() != null) && (contact.getElectronicAddresses().getHomeFax() != null) && !StringHelper.isNullOrEmpty(contact.getElectronicAddresses().getHomeFax().getFaxNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.HOME_FAX);
                    entry.setValue(contact.getElectronicAddresses().getHomeFax().getFaxNumber());
                    entries.addItem(entry);
                }
                if ((contact.getElectronicAddresses() != null) && (contact.getElectronicAddresses().getPrimaryFax() != null) && !StringHelper.isNullOrEmpty(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.OTHER_FAX);
                    entry.setValue(contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                    entries.addItem(entry);
                }
                // Each telephone is added only when its number is non-empty, and each fills its
                // own fixed key. The order of the entries is fixed by the order of these blocks,
                // not by the source.
                if ((contact.getTelephones() != null) && !StringHelper.isNullOrEmpty(contact.getTelephones().getAssistantTelephoneNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.ASSISTANT_PHONE);
                    entry.setValue(contact.getTelephones().getAssistantTelephoneNumber());
                    entries.addItem(entry);
                }
                if ((contact.getTelephones() != null) && !StringHelper.isNullOrEmpty(contact.getTelephones().getBusiness2TelephoneNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.BUSINESS_PHONE_2);
                    entry.setValue(contact.getTelephones().getBusiness2TelephoneNumber());
                    entries.addItem(entry);
                }
                if ((contact.getTelephones() != null) && !StringHelper.isNullOrEmpty(contact.getTelephones().getBusinessTelephoneNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.BUSINESS_PHONE);
                    entry.setValue(contact.getTelephones().getBusinessTelephoneNumber());
                    entries.addItem(entry);
                }
                if ((contact.getTelephones() != null) && !StringHelper.isNullOrEmpty(contact.getTelephones().getCallbackTelephoneNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.CALLBACK);
                    entry.setValue(contact.getTelephones().getCallbackTelephoneNumber());
                    entries.addItem(entry);
                }
                if ((contact.getTelephones() != null) && !StringHelper.isNullOrEmpty(contact.getTelephones().getCarTelephoneNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.CAR_PHONE);
                    entry.setValue(contact.getTelephones().getCarTelephoneNumber());
                    entries.addItem(entry);
                }
                if ((contact.getTelephones() != null) && !StringHelper.isNullOrEmpty(contact.getTelephones().getCompanyMainTelephoneNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                    entry.setValue(contact.getTelephones().getCompanyMainTelephoneNumber());
                    entries.addItem(entry);
                }
                if ((contact.getTelephones() != null) && !StringHelper.isNullOrEmpty(contact.getTelephones().getHome2TelephoneNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.HOME_PHONE_2);
                    entry.setValue(contact.getTelephones().getHome2TelephoneNumber());
                    entries.addItem(entry);
                }
                if ((contact.getTelephones() != null) && !StringHelper.isNullOrEmpty(contact.getTelephones().getHomeTelephoneNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.HOME_PHONE);
                    entry.setValue(contact.getTelephones().getHomeTelephoneNumber());
                    entries.addItem(entry);
                }
                if ((contact.getTelephones() != null) && !StringHelper.isNullOrEmpty(contact.getTelephones().getIsdnNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.ISDN);
                    entry.setValue(contact.getTelephones().getIsdnNumber());
                    entries.addItem(entry);
                }
                if ((contact.getTelephones() != null) && !StringHelper.isNullOrEmpty(contact.getTelephones().getMobileTelephoneNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.MOBILE_PHONE);
                    entry.setValue(contact.getTelephones().getMobileTelephoneNumber());
                    entries.addItem(entry);
                }
                if ((contact.getTelephones() != null) && !StringHelper.isNullOrEmpty(contact.getTelephones().getOtherTelephoneNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.OTHER_TELEPHONE);
                    entry.setValue(contact.getTelephones().getOtherTelephoneNumber());
                    entries.addItem(entry);
                }
                if ((contact.getTelephones() != null) && !StringHelper.isNullOrEmpty(contact.getTelephones().getPagerTelephoneNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.PAGER);
                    entry.setValue(contact.getTelephones().getPagerTelephoneNumber());
                    entries.addItem(entry);
                }
                if ((contact.getTelephones() != null) && !StringHelper.isNullOrEmpty(contact.getTelephones().getPrimaryTelephoneNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.PRIMARY_PHONE);
                    entry.setValue(contact.getTelephones().getPrimaryTelephoneNumber());
                    entries.addItem(entry);
                }
                if ((contact.getTelephones() != null) && !StringHelper.isNullOrEmpty(contact.getTelephones().getRadioTelephoneNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.RADIO_PHONE);
                    entry.setValue(contact.getTelephones().getRadioTelephoneNumber());
                    entries.addItem(entry);
                }
                if ((contact.getTelephones() != null) && !StringHelper.isNullOrEmpty(contact.getTelephones().getTelexNumber())) {
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
                    entry.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.TELEX);
                    entry.setValue(contact.getTelephones().getTelexNumber());
                    entries.addItem(entry);
                }
                // As with addresses, the phone dictionary is replaced whenever this block runs,
                // even if no number qualified.
                contactItem.setPhoneNumbers(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType[entries.size()]);
                for (int i = 0; i < entries.size(); i++) {
                    contactItem.getPhoneNumbers().add(entries.get_Item(i));
                }
            }
        }
        // Runs last, so any field ContactMapper2 sets on the item can overwrite a value set above.
        ContactMapper2.copyToItem(contact, null, contactItem, null);

        return contactItem;
    }

    /// <summary>
    /// Converts the contact item to <see cref="MapiContact"/>.
    /// </summary>
    @Override
    MapiContact toMapiContact() {
        // When index is 1 the item is mapped straight to a MapiContact. Other sources go through
        // the base class.
        switch (index) {
            case 1:
                return itemToMapiContact(contactItem);

            default:
                return super.toMapiContact();
        }
    }

    @Override
    final MapiMessage getMessage() {
        // For an item source, the message is built field by field by populate. For any other
        // source, the base class's MapiContact is turned into a message.
        switch (index) {
            case 1:
                return populate();
        }

        return super.toMapiContact().toMapiMessage();
    }

    /**
     * Starts from ContactMapper2's generic message for the item, then writes contact-specific
     * properties onto it. Most fields are written only when the item carries a non-null value.
     */
    private MapiMessage populate() {
        // Create a generic MapiMessage object from the contact item
        MapiMessage mapiMessage = ContactMapper2.createMessage(contactItem);

        if (contactItem.getPhysicalAddresses() != null) {
            if (contactItem.getPhysicalAddresses().getEntry() != null) {
                for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType entry : contactItem.getPhysicalAddresses().getEntry()) {
                    // Each address key writes its own five properties. Business fields are written
                    // with raw numeric tags through MapiPropertyWriter, while home and other
                    // fields use KnownPropertyList descriptors.
                    switch (entry.getKey()) {
                        case BUSINESS:
                            MapiPropertyWriter.writeString(975634463L, entry.getCity(), mapiMessage);
                            MapiPropertyWriter.writeString(975568927L, entry.getCountryOrRegion(), mapiMessage);
                            MapiPropertyWriter.writeString(975831071L, entry.getPostalCode(), mapiMessage);
                            MapiPropertyWriter.writeString(975699999L, entry.getState(), mapiMessage);
                            MapiPropertyWriter.writeString(975765535L, entry.getStreet(), mapiMessage);
                            break;
                        case HOME:
                            mapiMessage.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, entry.getCity());
                            mapiMessage.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, entry.getCountryOrRegion());
                            mapiMessage.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, entry.getPostalCode());
                            mapiMessage.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, entry.getState());
                            mapiMessage.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, entry.getStreet());
                            break;
                        case OTHER:
                            mapiMessage.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, entry.getCity());
                            mapiMessage.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, entry.getCountryOrRegion
                                    ());
                            mapiMessage.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, entry.getPostalCode
                                    ());
                            mapiMessage.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, entry.getState
                                    ());
                            mapiMessage.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, entry.getStreet());
                            break;
                    }
                }
            }
        }

        if (contactItem.getPhoneNumbers() != null) {
            if (contactItem.getPhoneNumbers().getEntry() != null) {
                for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry : contactItem.getPhoneNumbers().getEntry()) {
                    // Each phone key sets one property, so two entries with the same key leave
                    // only the value written last.
                    switch (entry.getKey()) {
                        case ASSISTANT_PHONE:
                            mapiMessage.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, entry.getValue());
                            break;

                        case BUSINESS_PHONE:
                            mapiMessage.setProperty(KnownPropertyList.BUSINESS_TELEPHONE_NUMBER, entry.getValue());
                            break;

                        case BUSINESS_PHONE_2:
                            mapiMessage.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, entry.getValue());
                            break;

                        case CALLBACK:
                            mapiMessage.setProperty(KnownPropertyList.CALLBACK_TELEPHONE_NUMBER, entry.getValue());
                            break;

                        case CAR_PHONE:
                            mapiMessage.setProperty(KnownPropertyList.CAR_TELEPHONE_NUMBER, entry.getValue());
                            break;

                        case COMPANY_MAIN_PHONE:
                            mapiMessage.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, entry.getValue());
                            break;

                        case HOME_PHONE:
                            mapiMessage.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, entry.getValue());
                            break;

                        case HOME_PHONE_2:
                            mapiMessage.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, entry.getValue());
                            break;

                        case ISDN:
                            mapiMessage.setProperty(KnownPropertyList.ISDN_NUMBER, entry.getValue());
                            break;

                        case MOBILE_PHONE:
                            mapiMessage.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, entry.getValue());
                            break;

                        case OTHER_TELEPHONE:
                            mapiMessage.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, entry.getValue());
                            break;

                        case PAGER:
                            mapiMessage.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, entry.getValue());
                            break;

                        case PRIMARY_PHONE:
                            mapiMessage.setProperty(KnownPropertyList.PRIMARY_TELEPHONE_NUMBER, entry.getValue());
                            break;

                        case RADIO_PHONE:
                            mapiMessage.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, entry.getValue());
                            break;

                        case TELEX:
                            mapiMessage.setProperty(KnownPropertyList.TELEX_NUMBER, entry.getValue());
                            break;

                        case TTY_TDD_PHONE:
                            mapiMessage.setProperty(KnownPropertyList
                                    .TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER, entry.getValue());
                            break;

                        case BUSINESS_FAX:
                            mapiMessage.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, entry.getValue());
                            break;

                        case HOME_FAX:
                            mapiMessage.setProperty(KnownPropertyList.HOME_FAX_NUMBER, entry.getValue());
                            break;

                        // OTHER_FAX is written as the primary fax number, matching the PrimaryFax
                        // pairing used in convertContact and itemToMapiContact.
                        case OTHER_FAX:
                            mapiMessage.setProperty(KnownPropertyList.PRIMARY_FAX_NUMBER, entry.getValue());
                            break;
                    }
                }
            }
        }


        if (contactItem.getBusinessHomePage() != null) {
            mapiMessage.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, contactItem.getBusinessHomePage());
        }

        if (contactItem.getAssistantName() != null) {
            mapiMessage.setProperty(KnownPropertyList.ASSISTANT, contactItem.getAssistantName());
        }

        // Birthday is written twice: once as converted and once turned to local time. The
        // anniversary below is handled the same way.
        if (contactItem.getBirthday() != null) {
            mapiMessage.setProperty(KnownPropertyList.BIRTHDAY, DateTimeConverter2.toDateTime(contactItem.getBirthday()));
            mapiMessage.setProperty(KnownPropertyList.BIRTHDAY_LOCAL, DateTimeConverter2.toDateTime(contactItem
                    .getBirthday()).toLocalTime());
        }

        if (contactItem.getCompanyName() != null) {
            mapiMessage.setProperty(KnownPropertyList.COMPANY_NAME, contactItem.getCompanyName());
        }

        if (contactItem.getDepartment() != null) {
            mapiMessage.setProperty(KnownPropertyList.DEPARTMENT_NAME, contactItem.getDepartment());
        }

        if (contactItem.getGeneration() != null) {
            mapiMessage.setProperty(KnownPropertyList.GENERATION, contactItem.getGeneration());
        }

        if (contactItem.getGivenName() != null) {
            mapiMessage.setProperty(KnownPropertyList.GIVEN_NAME, contactItem.getGivenName());
        }

        if (contactItem.getInitials() != null) {
            mapiMessage.setProperty(KnownPropertyList.INITIALS, contactItem.getInitials());
        }

        if (contactItem.getJobTitle() != null) {
            mapiMessage.setProperty(KnownPropertyList.TAG_TITLE, contactItem.getJobTitle());
        }

        if (contactItem.getManager() != null) {
            mapiMessage.setProperty(KnownPropertyList.MANAGER_NAME, contactItem.getManager());
        }

        if (contactItem.getMiddleName() != null) {
            mapiMessage.setProperty(KnownPropertyList.MIDDLE_NAME, contactItem.getMiddleName());
        }

        if (contactItem.getNickname() != null) {
            mapiMessage.setProperty(KnownPropertyList.NICKNAME, contactItem.getNickname());
        }

        if (contactItem.getOfficeLocation() != null) {
            mapiMessage.setProperty(KnownPropertyList.OFFICE_LOCATION, contactItem.getOfficeLocation());
        }

        if (contactItem.getPostalAddressIndex() != null) {
            mapiMessage.setProperty(KnownPropertyList.POSTAL_ADDRESS_ID, 0);
        }

        if (contactItem.getProfession() != null) {
            mapiMessage.setProperty(KnownPropertyList.PROFESSION, contactItem.getProfession());
        }

        if (contactItem.getSpouseName() != null) {
            mapiMessage.setProperty(KnownPropertyList.SPOUSE_NAME, contactItem.getSpouseName());
        }

        if (contactItem.getSurname() != null) {
            mapiMessage.setProperty(KnownPropertyList.SURNAME, contactItem.getSurname());
        }

        if (contactItem.getWeddingAnniversary() != null) {
            mapiMessage.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, DateTimeConverter2.toDateTime(contactItem
                    .getWeddingAnniversary()));
            mapiMessage.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY_LOCAL, DateTimeConverter2.toDateTime(contactItem
                    .getWeddingAnniversary()).toLocalTime());
        }

        if (contactItem.getDisplayName() != null) {
            mapiMessage.setProperty(KnownPropertyList.DISPLAY_NAME, contactItem.getDisplayName());
        }

        // The display-name prefix comes from the complete-name title and is written only when both
        // that object and its title exist.
        if (contactItem.getCompleteName() != null && contactItem.getCompleteName().getTitle() != null) {
            mapiMessage.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, contactItem.getCompleteName().getTitle());
        }

        return mapiMessage;
    }

    /// <summary>
    /// Converts the <see cref="com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType"/> to <see cref="MapiContact"/>.
    /// </summary>
    /// <param name="item">The item.</param>
    private MapiContact itemToMapiContact(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType item) {

		/*Create new MapiContact Object*/
        MapiContact contact = new MapiContact();

		/*Copy the file underID properties*/
        long fileUnderId = 0L;
        // The mapping is grouped into a small set of file-under IDs. Several FileAsMappingType
        // values share one ID, so the exact mapping cannot be recovered from the MapiContact.
        if (item.getFileAsMapping() != null) {
            switch (item.getFileAsMapping()) {
                // NONE and EMPTY both become 4294967295. Without a mapping the ID stays 0L.
                case NONE:
                case EMPTY:
                    fileUnderId = 4294967295L;
                    break;

                // COMPANY, FIRST_NAME and LAST_FIRST_MIDDLE_SUFFIX all become 14870.
                case COMPANY:
                case FIRST_NAME:
                case LAST_FIRST_MIDDLE_SUFFIX:
                    fileUnderId = 14870;
                    break;

                // All the last-name and first-name orderings listed here share 4294967293.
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

                // Any value not listed, LAST_NAME for example, throws ArgumentOutOfRangeException
                // and stops the conversion.
                default:
                    throw new ArgumentOutOfRangeException();


            }
        }

        // The name set is always created and attached, even when every field in it is null.
        MapiContactNamePropertySet nameProperties = new MapiContactNamePropertySet();
        nameProperties.setNickname(item.getNickname());
        nameProperties.setGeneration(item.getGeneration());
        nameProperties.setSurname(item.getSurname());
        nameProperties.setMiddleName(item.getMiddleName());
        nameProperties.setGivenName(item.getGivenName());
        nameProperties.setInitials(item.getInitials());
        // Always set the display name here
        nameProperties.setDisplayName(item.getDisplayName());
        nameProperties.setFileUnder(item.getFileAs());
        nameProperties.setFileUnderID(fileUnderId);
        contact.setNameInfo(nameProperties);

        MapiContactTelephonePropertySet phoneProperties = new MapiContactTelephonePropertySet();
        // The first pass fills telephone numbers only. Fax keys are left here and handled by a
        // second pass into the electronic-address set.
        if (item.getPhoneNumbers() != null) {
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNode : item.getPhoneNumbers().getEntry()) {
                switch (phoneNode.getKey()) {
                    case ASSISTANT_PHONE:
                        phoneProperties.setAssistantTelephoneNumber(phoneNode.getValue());
                        break;
                    case BUSINESS_PHONE:
                        phoneProperties.setBusinessTelephoneNumber(phoneNode.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        phoneProperties.setBusiness2TelephoneNumber(phoneNode.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        phoneProperties.setCompanyMainTelephoneNumber(phoneNode.getValue());
                        break;
                    case CALLBACK:
                        phoneProperties.setCallbackTelephoneNumber(phoneNode.getValue());
                        break;
                    case HOME_PHONE:
                        phoneProperties.setHomeTelephoneNumber(phoneNode.getValue());
                        break;
                    case HOME_PHONE_2:
                        phoneProperties.setHome2TelephoneNumber(phoneNode.getValue());
                        break;
                    case PAGER:
                        phoneProperties.setPagerTelephoneNumber(phoneNode.getValue());
                        break;
                    case PRIMARY_PHONE:
                        phoneProperties.setPrimaryTelephoneNumber(phoneNode.getValue());
                        break;
                    case MOBILE_PHONE:
                        phoneProperties.setMobileTelephoneNumber(phoneNode.getValue());
                        break;
                    case OTHER_TELEPHONE:
                        phoneProperties.setOtherTelephoneNumber(phoneNode.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        phoneProperties.setTtyTddPhoneNumber(phoneNode.getValue());
                        break;
                    case RADIO_PHONE:
                        phoneProperties.setRadioTelephoneNumber(phoneNode.getValue());
                        break;
                    case CAR_PHONE:
                        phoneProperties.setCarTelephoneNumber(phoneNode.getValue());
                        break;
                    case ISDN:
                        phoneProperties.setIsdnNumber(phoneNode.getValue());
                        break;
                    case TELEX:
                        phoneProperties.setTelexNumber(phoneNode.getValue());
                        break;
                }
            }
        }
        contact.setTelephones(phoneProperties);

        MapiContactProfessionalPropertySet professionalProperties =
                new MapiContactProfessionalPropertySet();
        professionalProperties.setCompanyName(item.getCompanyName());
        professionalProperties.setDepartmentName(item.getDepartment());
        professionalProperties.setOfficeLocation(item.getOfficeLocation());
        professionalProperties.setTitle(item.getJobTitle());
        professionalProperties.setManagerName(item.getManager());
        professionalProperties.setAssistant(item.getAssistantName());
        professionalProperties.setProfession(item.getProfession());
        contact.setProfessionalInfo(professionalProperties);

        // Copy Electronic Properties
        MapiContactElectronicAddressPropertySet electronicProperties = new
                MapiContactElectronicAddressPropertySet();

        // Each email entry fills Email1, Email2 or Email3 by key. A repeated key replaces the
        // earlier entry.
        if (item.getEmailAddresses() != null) {
            for (EmailAddressDictionaryEntryType emailNode : item.getEmailAddresses().getEntry()) {
                MapiContactElectronicAddress entry = new MapiContactElectronicAddress();
                // A null value is treated as an empty string so that the trim test below never
                // works on null.
                String email = (emailNode.getValue() == null) ? "" : emailNode.getValue();

				/*Parse and set the name from email address*/
                if (!(new String().equals(StringHelper.trim(email)))) {

                    if (StringHelper.startsWith(emailNode.getValue(), ResourceStringDecoder.decode(new byte[]{}), (short) 3)) {
                        entry = new MapiContactElectronicAddress(
                                emailNode.getName(),
                                (emailNode.getRoutingType() == null) ? ResourceStringDecoder.decode(new byte[]{}) : emailNode.getRoutingType(),
                                StringHelper.remove(emailNode.getValue(), 0, 5));
                    } else {
                        entry = new MapiContactElectronicAddress(emailNode.getName(), emailNode.getRoutingType(),
                                emailNode.getValue());
                    }

                    entry = new MapiContactElectronicAddress(emailNode.getName(), emailNode.getRoutingType(), emailNode.getValue());
                } else {
                    entry.setDisplayName(emailNode.getName());
                    entry.setAddressType(emailNode.getRoutingType());
                }
                // The email key decides the slot. Any key other than the three numbered ones
                // throws ArgumentOutOfRangeException.
                switch (emailNode.getKey()) {
                    case EMAIL_ADDRESS_1:
                        electronicProperties.setEmail1(entry);
                        break;
                    case EMAIL_ADDRESS_2:
                        electronicProperties.setEmail2(entry);
                        break;
                    case EMAIL_ADDRESS_3:
                        electronicProperties.setEmail3(entry);
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }

        // The second pass over the phone entries creates a new electronic address for each fax key
        // and stores the number as its fax number.
        if (item.getPhoneNumbers() != null) {
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNode : item.getPhoneNumbers().getEntry()) {
                switch (phoneNode.getKey()) {
                    case BUSINESS_FAX:
                        electronicProperties.setBusinessFax(new MapiContactElectronicAddress());
                        electronicProperties.getBusinessFax().setFaxNumber(phoneNode.getValue());
                        break;
                    case HOME_FAX:
                        electronicProperties.setHomeFax(new MapiContactElectronicAddress());
                        electronicProperties.getHomeFax().setFaxNumber(phoneNode.getValue());
                        break;
                    case OTHER_FAX:
                        electronicProperties.setPrimaryFax(new MapiContactElectronicAddress());
                        electronicProperties.getPrimaryFax().setFaxNumber(phoneNode.getValue());
                        break;
                    default:
                        break;
                }
            }
        }

        // The electronic set is attached only after both the email pass and the fax pass have
        // filled it.
        contact.setElectronicAddresses(electronicProperties);

        // Create PhysicalAddress Properties
        MapiContactPhysicalAddressPropertySet physicalProperties = new
                MapiContactPhysicalAddressPropertySet();

        // Each address entry is converted by toPhysicalAddress into the slot for its key. An
        // unknown key throws.
        if (item.getPhysicalAddresses() != null) {
            for (PhysicalAddressDictionaryEntryType addressNode : item.getPhysicalAddresses().getEntry()) {
                switch (addressNode.getKey()) {
                    case BUSINESS:
                        physicalProperties.setWorkAddress(toPhysicalAddress(addressNode));
                        break;

                    case HOME:
                        physicalProperties.setHomeAddress(toPhysicalAddress(addressNode));
                        break;

                    case OTHER:
                        physicalProperties.setOtherAddress(toPhysicalAddress(addressNode));
                        break;

                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }
        // This assumes the address for the indexed key was set in the loop above. The getter for
        // that slot is used directly to set the mailing flag.
        if (item.getPostalAddressIndex() != null) {
            switch (item.getPostalAddressIndex()) {
                case BUSINESS:
                    physicalProperties.getWorkAddress().setMailingAddress(true);
                    break;
                case HOME:
                    physicalProperties.getHomeAddress().setMailingAddress(true);
                    break;
                case OTHER:
                    physicalProperties.getOtherAddress().setMailingAddress(true);
                    break;
            }
        }
        contact.setPhysicalAddresses(physicalProperties);

        // Create Contact Calender Properties
        MapiContactEventPropertySet calenderProperties = new MapiContactEventPropertySet();
        // Event times are set only when present. The event set itself is always attached.
        if (item.getBirthday() != null) {
            calenderProperties.setBirthdayTime(DateTimeConverter2.toDateTime(item.getBirthday()));
        }
        if (item.getWeddingAnniversary() != null) {
            calenderProperties.setWeddingAnniversaryTime(DateTimeConverter2.toDateTime(item.getWeddingAnniversary()));
        }
        contact.setEvents(calenderProperties);

        // Personal Info Properties
        MapiContactPersonalInfoPropertySet personalInfoProperties = new MapiContactPersonalInfoPropertySet();
        personalInfoProperties.setSpouseName(item.getSpouseName());
        personalInfoProperties.setAccount(item.getAlias());
        // Body type 0 means TEXT and 1 means HTML. Other body types leave the body type unset, but
        // the notes text is still copied.
        if (item.getBody() != null) {
            switch (item.getBody().getBodyType()) {
                case TEXT:
                    personalInfoProperties.setBodyType(0);
                    break;
                case HTML:
                    personalInfoProperties.setBodyType(1);
                    break;
            }

            personalInfoProperties.setNotes(item.getBody().getValue());
        }

        String strMessengerAddress = null;
        // Only the first IM entry's value is kept. If there are no entries, the messaging address
        // is set to null.
        if ((item.getImAddresses() != null) && (item.getImAddresses().getEntry().size() > 0)) {
            strMessengerAddress = item.getImAddresses().getEntry().get(0).getValue();
        }
        personalInfoProperties.setInstantMessagingAddress(strMessengerAddress);
        personalInfoProperties.setBusinessHomePage(item.getBusinessHomePage());
        contact.setPersonalInfo(personalInfoProperties);

        // Copy the contact photo
        if (item.getAttachments() != null) {
            // The photo pass comes first here. If several attachments are flagged as photos, the
            // last one in list order becomes the contact photo.
            for (AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                // try to get contact photo and set it to contact object
                FileAttachmentType fileAttachment = TypeConverter.as(
                        attachment, FileAttachmentType.class);

                // return true if the attachment is a file
                if ((fileAttachment != null) && (fileAttachment.isIsContactPhoto() != null) && (fileAttachment
                        .isIsContactPhoto())) {
                    byte[] contentOfContactImage = (fileAttachment.getContent() == null) ? new byte[] {
                    }
                            : fileAttachment.getContent();
                    String contentTypeOfContactImage = (fileAttachment.getContentType() == null) ? MediaTypeNames
                            .parseName(fileAttachment.getName()) : fileAttachment.getContentType();

                    // The image format is worked out from the content type or, when that is
                    // missing, from the file name, just as in convertToContact.
                    contact.setPhoto(new MapiContactPhoto(contentOfContactImage, MapiContactPhoto.imageFormatFromString(contentTypeOfContactImage)));
                    contact.getPhoto().getId().setValue(fileAttachment.getAttachmentId() == null ? StringHelper.EMPTY : fileAttachment.getAttachmentId().getId());
                }
            }
        }

        // Copy the attachments
        if (item.getAttachments() != null) {
            // The second pass adds every non-photo attachment as a MapiAttachment, passing an
            // empty ID when the attachment has none.
            for (AttachmentType attachment : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                // Check for File attachment
                FileAttachmentType fileAttachment = TypeConverter.as(
                        attachment, FileAttachmentType.class);

                if (fileAttachment != null) {
                    if ((fileAttachment.isIsContactPhoto() != null) && (fileAttachment.isIsContactPhoto())) {
                        // the contact photo has already been copied above
                    } else {
                        byte[] content = (fileAttachment.getContent() == null) ? new byte[] {
                        }
                                : fileAttachment.getContent();
                        // The last argument is the total number of attachments on the item, the
                        // same for every attachment built in this loop.
                        MapiAttachment mapiAttachment = new MapiAttachment(
                                (fileAttachment.getAttachmentId() == null) ? StringHelper.EMPTY : fileAttachment.getAttachmentId().getId(),
                                fileAttachment.getName(),
                                content,
                                fileAttachment.getContentType(),
                                item.getAttachments().getItemAttachmentOrFileAttachment().size()
                        );
                        contact.getAttachments().addMapiAttachment(mapiAttachment);
                    }
                } else if (TypeConverter.is(attachment, ItemAttachmentType.class)) {
                    ItemAttachmentType itemAttachment = (ItemAttachmentType) attachment;

                    // Byte array attachment object that will be used to hold attachment
                    // content and passing to attachment collection
                    byte[] content = new byte[] {
                    }
                            ;

                    // Check for the availability of item to prevent null exception
                    // Item in itemattachment shall be non null and contain mime content for it to be valid attachment
                    if ((itemAttachment.getItem() != null) && (itemAttachment.getItem().getMimeContent() != null) &&
                            (itemAttachment.getItem().getMimeContent().getValue() != null)) {
                        // We have attachment data so populate it
                        content = ByteStringConverter.toByteArray(itemAttachment.getItem().getMimeContent().getValue());
                    }

                    // Create mapi attachment
                    MapiAttachment mapiAttachment = new MapiAttachment(
                            (itemAttachment.getAttachmentId() == null) ? StringHelper.EMPTY : itemAttachment.getAttachmentId().getId(),
                            itemAttachment.getName(),
                            content,
                            item.getAttachments().getItemAttachmentOrFileAttachment().size());
                    contact.getAttachments().addMapiAttachment(mapiAttachment);
                } else {
                    // Any other attachment type stops the conversion.
                    throw new com.aspose.email.system.exceptions.InvalidOperationException("Unknown attachment type.");
                }
            }
        }

        // Sets the contact message class, body text and subject. A missing body passes null as the
        // body text.
        contact.setsIMapiMessageItemMembers(MapiContact.messageClass,
                (item.getBody() == null) ? null : item.getBody().getValue(),
                item.getSubject());

        // Copy common properties
        ContactMapper2.copyFromItem(item, contact);

        // Add the object URL property
        String objectURI = ExchangeWebClient.getObjectUri(item.getItemId());
        // The object URI property is written only when one could be worked out from the item ID.
        if (objectURI != null) {
            contact.setProperty(KnownPropertyList.OBJECT_URI, objectURI);
        }

		/*Set the contact ID*/
        contact.setItemId((item.getItemId() != null) ? item.getItemId().getId() : null);

        return contact;
    }

    /// <summary>
    /// Converts the <see cref="PhysicalAddressDictionaryEntryType"/> to <see cref="MapiContactPhysicalAddress"/>.
    /// </summary>
    /// <param name="node">The node.</param>
    private MapiContactPhysicalAddress toPhysicalAddress(PhysicalAddressDictionaryEntryType node) {
        // Copies only the five street-level fields. The mailing flag is set separately by the
        // caller from PostalAddressIndex.
        MapiContactPhysicalAddress entry = new MapiContactPhysicalAddress();
        entry.setCity(node.getCity());
        entry.setCountry(node.getCountryOrRegion());
        entry.setPostalCode(node.getPostalCode());
        entry.setStateOrProvince(node.getState());
        entry.setStreet(node.getStreet());
        return entry;
    }

    @Override
    VCardPropertyList toVCard() {
        // For an item source, the item is first turned into a Contact, and the shared vCard
        // property builder then works from that Contact.
        switch (index) {
            case 1:
                return buildVCardProperties(this.convertToContact(this.contactItem));

            default:
                return super.toVCard();
        }
    }

    @Override
    Stream toStream() {
        // Uses the same Contact conversion as toVCard, then writes it out as a vCard stream.
        switch (index) {
            case 1:
                return toVCardStream(convertToContact(contactItem));

            default:
                return super.toStream();
        }
    }

    /**
     * Positions in this table are the case labels used above. 0 to 17 are extended-property
     * canonical names, 18 and 19 are events, 20 to 23 are person categories, 24 to 26 are address
     * categories, and 27 to 29 are email categories. Phone categories reuse 22 and 24 to 26 and
     * also use 30 to 42. Inserting or moving an entry shifts every later case number.
     */
    private static final FieldMap PROPERTY_TABLE = new FieldMap(ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "Birthday", ResourceStringDecoder.decode(new byte[]{}), "Child",
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "Home", ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "Email1", ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "Callback", ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), "", ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), "Pager",
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{})
    );
}
