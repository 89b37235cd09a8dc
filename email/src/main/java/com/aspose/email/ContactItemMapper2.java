/*
 * Converts an Exchange Web Services contact item into the MAPI contact held by the inherited
 * builder. The constructor accepts only items whose class is IPM.Contact, compared ignoring case,
 * and keeps the item. Each overridden fill method then reads one group of its fields and stores a
 * new property set, photo, attachments or message fields on mapiContact. Dictionary entries are
 * routed by their key, so a repeated key overwrites the earlier value. Phone entries are read
 * twice: fax keys feed the electronic addresses and the rest feed the telephone set.
 */
package com.aspose.email;

import com.aspose.email.internal.common.Convert;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.ms.System.StringComparison;

class ContactItemMapper2 extends MapiItemBuilder
{
    /**
     * A null item is rejected first, and any item class other than IPM.Contact ends in an
     * invalid-operation exception, so a constructed mapper holds a contact item.
     */
    public ContactItemMapper2(ContactItemType contactItem)
    {
        if (contactItem == null)
            throw new AsposeArgumentNullException("Parameter can not be null");

        // The comparison ignores case under the invariant culture, so ipm.contact or IPM.CONTACT
        // is accepted, but a longer class such as IPM.Contact.X is not, since the whole string
        // must match.
        if (StringExtensions.equals("IPM.Contact", contactItem.getItemClass(),StringComparison.InvariantCultureIgnoreCase))
        {
            contact = contactItem;
            return;
        }

        throw new AsposeInvalidOperationException("Message \ufffdlass does not meet IPM.Contact");
    }

    /**
     * The source item read by every fill method; it is set once in the constructor and is never
     * null after it.
     */
    private ContactItemType contact;

    @Override protected void fillNameInfo()
    {
        // Stays 0 when the item has no file-as mapping; otherwise the switch picks one of three
        // fixed codes for the FileUnderID property.
        long fileAsMappingEsxtended = 0;
        if (contact.getFileAsMapping() != null)
        {
            // NONE gives 0xffffffff, COMPANY gives 0x3a16, and every listed name-order variant
            // shares 0xfffffffd; any enum value not listed throws ArgumentOutOfRangeException.
            switch (contact.getFileAsMapping())
            {
                case NONE:
                    fileAsMappingEsxtended = 0xffffffffL;
                    break;

                case COMPANY:
                    fileAsMappingEsxtended = 0x3a16;
                    break;

                case FIRST_SPACE_LAST:
                case LAST_COMMA_FIRST:
                case LAST_FIRST:
                case LAST_SPACE_FIRST:
                case LAST_COMMA_FIRST_COMPANY:
                case COMPANY_LAST_FIRST:
                case LAST_FIRST_COMPANY:
                case COMPANY_LAST_COMMA_FIRST:
                case LAST_FIRST_SUFFIX:
                case LAST_SPACE_FIRST_COMPANY:
                case COMPANY_LAST_SPACE_FIRST:
                    fileAsMappingEsxtended = 0xfffffffdL;
                    break;

                default:
                    throw new ArgumentOutOfRangeException();
            }
        }

        // Name fields are copied unchanged, nulls included, and the file-as text goes to FileUnder
        // alongside the code chosen above.
        MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
        nameInfo.setNickname(contact.getNickname());
        nameInfo.setGeneration(contact.getGeneration());
        nameInfo.setSurname(contact.getSurname());
        nameInfo.setMiddleName(contact.getMiddleName());
        nameInfo.setGivenName(contact.getGivenName());
        nameInfo.setInitials(contact.getInitials());
        nameInfo.setDisplayName(contact.getDisplayName());
        nameInfo.setFileUnder(contact.getFileAs());
        nameInfo.setFileUnderID(fileAsMappingEsxtended);

        mapiContact.setNameInfo(nameInfo);
    }

    @Override protected void fillTelephones()
    {
        // The set is stored even when the item has no phone numbers, so the contact then gets an
        // empty telephone set.
        MapiContactTelephonePropertySet telephones = new MapiContactTelephonePropertySet();

        if (contact.getPhoneNumbers() != null)
            for (PhoneNumberDictionaryEntryType entry : contact.getPhoneNumbers().getEntry())
            {
                switch (entry.getKey())
                {
                    case ASSISTANT_PHONE:
                        telephones.setAssistantTelephoneNumber(entry.getValue());
                        break;

                    case BUSINESS_PHONE:
                        telephones.setBusinessTelephoneNumber(entry.getValue());
                        break;

                    case BUSINESS_PHONE_2:
                        telephones.setBusiness2TelephoneNumber(entry.getValue());
                        break;

                    case CALLBACK:
                        telephones.setCallbackTelephoneNumber(entry.getValue());
                        break;

                    case CAR_PHONE:
                        telephones.setCarTelephoneNumber(entry.getValue());
                        break;

                    case COMPANY_MAIN_PHONE:
                        telephones.setCompanyMainTelephoneNumber(entry.getValue());
                        break;

                    case HOME_PHONE:
                        telephones.setHomeTelephoneNumber(entry.getValue());
                        break;

                    case HOME_PHONE_2:
                        telephones.setHome2TelephoneNumber(entry.getValue());
                        break;

                    case ISDN:
                        telephones.setIsdnNumber(entry.getValue());
                        break;

                    case MOBILE_PHONE:
                        telephones.setMobileTelephoneNumber(entry.getValue());
                        break;

                    case OTHER_TELEPHONE:
                        telephones.setOtherTelephoneNumber(entry.getValue());
                        break;

                    case PAGER:
                        telephones.setPagerTelephoneNumber(entry.getValue());
                        break;

                    case PRIMARY_PHONE:
                        telephones.setPrimaryTelephoneNumber(entry.getValue());
                        break;

                    case RADIO_PHONE:
                        telephones.setRadioTelephoneNumber(entry.getValue());
                        break;

                    case TELEX:
                        telephones.setTelexNumber(entry.getValue());
                        break;

                    case TTY_TDD_PHONE:
                        telephones.setTtyTddPhoneNumber(entry.getValue());
                        break;

                    // Fax keys and any key not listed fall through here and are skipped;
                    // fillElectronicAddresses reads the fax numbers from the same dictionary.
                    default:
                        break;
                }
            }

        mapiContact.setTelephones(telephones);
    }

    @Override protected void fillProfessionalInfo()
    {
        // Fields are copied one to one, with JobTitle stored as Title and AssistantName stored as
        // Assistant.
        MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();

        professionalInfo.setCompanyName(contact.getCompanyName());
        professionalInfo.setDepartmentName(contact.getDepartment());
        professionalInfo.setOfficeLocation(contact.getOfficeLocation());
        professionalInfo.setTitle(contact.getJobTitle());
        professionalInfo.setManagerName(contact.getManager());
        professionalInfo.setAssistant(contact.getAssistantName());
        professionalInfo.setProfession(contact.getProfession());

        mapiContact.setProfessionalInfo(professionalInfo);
    }

    @Override protected void fillElectronicAddresses()
    {
        MapiContactElectronicAddressPropertySet electronicAddresses = new MapiContactElectronicAddressPropertySet();

        if (contact.getEmailAddresses() != null)
            for (EmailAddressDictionaryEntryType entry : contact.getEmailAddresses().getEntry())
            {
                // An entry with a non-empty address uses the three-part constructor, while an
                // empty or null address keeps a blank object with only the display name and
                // routing type set.
                MapiContactElectronicAddress address = new MapiContactElectronicAddress();
                if (StringExtensions.isNullOrEmpty(entry.getValue()) == false)
                    address = new MapiContactElectronicAddress(entry.getName(), entry.getRoutingType(), entry.getValue());
                else
                {
                    address.setDisplayName(entry.getName());
                    address.setAddressType(entry.getRoutingType());
                }

                // Only the three email slots are accepted; any other key throws
                // ArgumentOutOfRangeException, and a later entry with the same key replaces the
                // earlier one.
                switch (entry.getKey())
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

        // Fax numbers come from the phone dictionary; each fax key gets a fresh address object
        // holding only the number, and OTHER_FAX fills the primary fax slot.
        if (contact.getPhoneNumbers() != null)
            for (PhoneNumberDictionaryEntryType entry : contact.getPhoneNumbers().getEntry())
            {
                switch (entry.getKey())
                {
                    case BUSINESS_FAX:
                        electronicAddresses.setBusinessFax(new MapiContactElectronicAddress());
                        electronicAddresses.getBusinessFax().setFaxNumber(entry.getValue());
                        break;

                    case HOME_FAX:
                        electronicAddresses.setHomeFax(new MapiContactElectronicAddress());
                        electronicAddresses.getHomeFax().setFaxNumber(entry.getValue());
                        break;

                    case OTHER_FAX:
                        electronicAddresses.setPrimaryFax(new MapiContactElectronicAddress());
                        electronicAddresses.getPrimaryFax().setFaxNumber(entry.getValue());
                        break;

                    default:
                        break;
                }
            }

        mapiContact.setElectronicAddresses(electronicAddresses);
    }

    @Override protected void fillPhysicalAddresses()
    {
        MapiContactPhysicalAddressPropertySet physicalAddresses = new MapiContactPhysicalAddressPropertySet();

        if (contact.getPhysicalAddresses() != null)
            for (PhysicalAddressDictionaryEntryType entry : contact.getPhysicalAddresses().getEntry())
            {
                // Each entry is copied by createPhysicalAddress into the business, home or other
                // slot; any other key throws.
                switch (entry.getKey())
                {
                    case BUSINESS:
                        physicalAddresses.setWorkAddress(createPhysicalAddress(entry));
                        break;

                    case HOME:
                        physicalAddresses.setHomeAddress(createPhysicalAddress(entry));
                        break;

                    case OTHER:
                        physicalAddresses.setOtherAddress(createPhysicalAddress(entry));
                        break;

                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }

        // The postal index flags one of the addresses filled by the loop above as the mailing
        // address, so this step has to follow that loop; an index value outside the three cases is
        // ignored.
        if (contact.getPostalAddressIndex() != null)
            switch (contact.getPostalAddressIndex())
            {
                case BUSINESS:
                    physicalAddresses.getWorkAddress().isMailingAddress(true);
                    break;

                case HOME:
                    physicalAddresses.getHomeAddress().isMailingAddress(true);
                    break;

                case OTHER:
                    physicalAddresses.getOtherAddress().isMailingAddress(true);
                    break;

                default:
                    break;
            }

        mapiContact.setPhysicalAddresses(physicalAddresses);
    }

    /**
     * Copies city, country or region, postal code, state and street from one entry into a new
     * address; the mailing-address flag is left to fillPhysicalAddresses.
     */
    protected MapiContactPhysicalAddress createPhysicalAddress(PhysicalAddressDictionaryEntryType entry)
    {
        MapiContactPhysicalAddress item = new MapiContactPhysicalAddress();

        item.setCity(entry.getCity());
        item.setCountry(entry.getCountryOrRegion());
        item.setPostalCode(entry.getPostalCode());
        item.setStateOrProvince(entry.getState());
        item.setStreet(entry.getStreet());

        return item;
    }

    @Override protected void fillEvents()
    {
        MapiContactEventPropertySet events = new MapiContactEventPropertySet();

        // Each date is converted in two steps, from the Exchange value to the library's DateTime
        // and then to Java form; a missing value leaves that event unset.
        if (contact.getBirthday() != null)
            events.setBirthday(com.aspose.email.system.DateTime.toJava(ExchangeUtils.toDateTime(contact.getBirthday())));

        if (contact.getWeddingAnniversary() != null)
            events.setWeddingAnniversary(com.aspose.email.system.DateTime.toJava(ExchangeUtils.toDateTime(contact.getWeddingAnniversary())));

        mapiContact.setEvents(events);
    }

    @Override protected void fillPersonalInfo()
    {
        MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();

        personalInfo.setSpouseName(contact.getSpouseName());
        // Notes always receive the body value; an HTML body also fills Html, so both hold the same
        // markup, while a text body only repeats the notes assignment.
        if (contact.getBody() != null)
        {
            personalInfo.setNotes(contact.getBody().getValue());
            switch (contact.getBody().getBodyType())
            {
                case TEXT:
                    personalInfo.setNotes(contact.getBody().getValue());
                    break;
                case HTML:
                    personalInfo.setHtml(contact.getBody().getValue());
                    break;
                default:
                    break;
            }
        }
        // Only the first instant-messaging entry is kept; a missing or empty dictionary stores
        // null.
        personalInfo.setInstantMessagingAddress(contact.getImAddresses() != null &&
                contact.getImAddresses().getEntry().size() > 0 ? contact.getImAddresses().getEntry().get(0).getValue()
                : null);
        personalInfo.setBusinessHomePage(contact.getBusinessHomePage());

        mapiContact.setPersonalInfo(personalInfo);
    }

    @Override protected void fillPhoto()
    {
        // Only file attachments flagged as contact photo are used; each match replaces the
        // previous photo, so the last flagged attachment wins.
        if (contact.getAttachments() != null)
            for (AttachmentType att : contact.getAttachments().getItemAttachmentOrFileAttachment())
                if (att instanceof FileAttachmentType)
                {
                    FileAttachmentType fileAtt = (FileAttachmentType) att;
                    // The photo flag is a Boolean that may be null, and the null check keeps
                    // unboxing from failing; null counts as not a photo.
                    if (fileAtt.isIsContactPhoto() != null && fileAtt.isIsContactPhoto())
                    {
                        byte[] photoData = fileAtt.getContent();
                        // Missing content becomes an empty array, and a missing content type is
                        // derived from the file name before toPhotoType chooses the image format.
                        if (photoData == null)
                            photoData = new byte[0];

                        String contentType = fileAtt.getContentType();
                        if (contentType == null)
                            contentType = MediaTypeNames.parseName(fileAtt.getName());

                        // A missing attachment id is replaced by the empty string.
                        mapiContact.setPhoto(new MapiContactPhoto(
                        fileAtt.getAttachmentId() != null ? fileAtt.getAttachmentId().getId() : StringExtensions.EMPTY,
                                photoData, toPhotoType(contentType)));
                    }
                }
    }

    @Override protected void fillAttachments()
    {
        if (contact.getAttachments() != null)
            for (AttachmentType att : contact.getAttachments().getItemAttachmentOrFileAttachment())
                if (att instanceof FileAttachmentType)
                {
                    FileAttachmentType fileAtt = (FileAttachmentType) att;

                    // Flagged photos are skipped here because fillPhoto already stores them as the
                    // contact photo.
                    if (fileAtt.isIsContactPhoto() != null && fileAtt.isIsContactPhoto())
                        continue;

                    // File attachments keep their name, content type and content, with null
                    // content replaced by an empty array.
                    byte[] content = fileAtt.getContent();
                    if (content == null)
                        content = new byte[0];
                    // Each attachment receives the total number of attachments on the item as its
                    // last argument.
                    mapiContact.getAttachments().addMapiAttachment(new MapiAttachment(
                            fileAtt.getAttachmentId() != null ? fileAtt.getAttachmentId().getId() : StringExtensions.EMPTY,
                            fileAtt.getName(),
                            content, fileAtt.getContentType(),
                            contact.getAttachments().getItemAttachmentOrFileAttachment().size()));
                }
                else if (att instanceof ItemAttachmentType)
                {
                    ItemAttachmentType itemAtt = (ItemAttachmentType) att;

                    // An item attachment's content is its MIME text decoded from Base64; without
                    // an item or a MIME value it stays empty.
                    byte[] content = new byte[0];

                    if (itemAtt.getItem() != null && itemAtt.getItem().getMimeContent() != null &&
                            itemAtt.getItem().getMimeContent().getValue() != null)
                    {
                        content = Convert.fromBase64String(itemAtt.getItem().getMimeContent().getValue());
                    }

                    // Item attachments pass no content type, unlike file attachments.
                    mapiContact.getAttachments().addMapiAttachment(new MapiAttachment(
                            itemAtt.getAttachmentId() != null ? itemAtt.getAttachmentId().getId() : StringExtensions.EMPTY,
                            itemAtt.getName(), content,
                            contact.getAttachments().getItemAttachmentOrFileAttachment().size()));
                }
                else
                    throw new InvalidOperationException("Unknown attachment type.");
    }

    @Override protected void fillMessageItem()
    {
        // The item id, when present, becomes EwsId; the body is copied as raw text whatever its
        // type, and the subject is copied unchanged.
        mapiContact.setEwsId(contact.getItemId() != null ? contact.getItemId().getId() : null);
        mapiContact.setBody(
                contact.getBody() != null ? contact.getBody().getValue() : null); mapiContact.setSubject(contact.getSubject());
    }


    /**
     * The photo image format of a MIME type (image/jpeg, image/gif, image/x-wmf, image/bmp,
     * image/tiff); -1 (Undefined) for any other type.
     */
    private static int toPhotoType(String contentType)
    {
        // Trimming and lower-casing with the root locale make the match ignore case and padding: "
        // Image/JPG " becomes "image/jpg" and maps to Jpeg, while a null type becomes empty and
        // ends as Undefined.
        String type = contentType == null ? "" : contentType.trim().toLowerCase(java.util.Locale.ROOT);
        if (type.equals("image/jpeg") || type.equals("image/jpg") || type.equals("image/pjpeg"))
            return MapiContactPhotoImageFormat.Jpeg;
        if (type.equals("image/gif"))
            return MapiContactPhotoImageFormat.Gif;
        if (type.equals("image/x-wmf") || type.equals("image/wmf"))
            return MapiContactPhotoImageFormat.Wmf;
        if (type.equals("image/bmp"))
            return MapiContactPhotoImageFormat.Bmp;
        if (type.equals("image/tiff"))
            return MapiContactPhotoImageFormat.Tiff;
        return MapiContactPhotoImageFormat.Undefined;
    }
}
