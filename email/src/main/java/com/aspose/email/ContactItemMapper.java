/*
 * Converts an Exchange Web Services contact item into the library's contact model by overriding
 * the fill hooks of ContactItemBuilder. The constructor checks and stores the source item, and
 * each fill method reads one group of its fields and writes into the inherited contact object.
 * Email and instant messenger entries are sorted by key before they are added, so their order
 * follows the key order, not the order in the source. Attachments and the contact photo are read
 * from the same attachment list but split on the IsContactPhoto flag, so each file attachment goes
 * to exactly one of the two places.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Base64Helper;
import com.aspose.email.internal.helpers.NumberHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType;
import com.aspose.email.ms.System.StringComparison;

class ContactItemMapper extends ContactItemBuilder {
    /**
     * Source item that every fill method reads from; it is set once in the constructor and is
     * never null after that.
     */
    private ContactItemType item;

    /**
     * Rejects null and any item whose class is not a contact, so the fill methods can assume a
     * contact-shaped source.
     */
    public ContactItemMapper(ContactItemType contact)
    {
            if (contact == null)
            {
                throw new AsposeArgumentNullException("Parameter can not be null");
            }

            // The comparison is case-insensitive and needs the whole value to match: "ipm.contact"
            // passes, while a subclass such as "IPM.Contact.Custom" is rejected.
            if (!StringHelper.areEqual("IPM.Contact", contact.getItemClass(), StringComparison.InvariantCultureIgnoreCase))
            {
                throw new AsposeInvalidOperationException("Message \ufffdlass does not meet IPM.Contact");
            }

            this.item = contact;
    }

    @Override
    protected void fillEmailAddresses()
    {
        if (this.item.getEmailAddresses() != null)
        {
            // The entries are copied into a library List through a fresh array, because the sort
            // below needs that list type.
            List<EmailAddressDictionaryEntryType> entries = new List<EmailAddressDictionaryEntryType>(Array.toGenericList(this.item.getEmailAddresses().getEntry().toArray(new EmailAddressDictionaryEntryType[0])));
            // Ordering by key makes the output order depend on the key values, not on the order
            // the server sent the entries.
            entries.sort(new Comparison() {
                // Typed helper that does the real comparison; invoke below is the untyped entry
                // point the List sort calls.
                public int compare(EmailAddressDictionaryEntryType a, EmailAddressDictionaryEntryType b) {
                    return a.getKey().compareTo(b.getKey());
                }

                // Casts both arguments, so the sort only works on a list that holds email entries
                // alone.
                @Override
                public int invoke(Object first, Object second) {
                    return compare((EmailAddressDictionaryEntryType) first, (EmailAddressDictionaryEntryType) second);
                }
            });
            for (EmailAddressDictionaryEntryType entry : entries)
            {
                // Each entry becomes its own EmailAddress, and the category is built from the
                // key's value string, so the original key survives as the category name.
                EmailAddress emailAddress = new EmailAddress();
                emailAddress.setAddress(entry.getValue());
                emailAddress.setDisplayName(entry.getName());
                emailAddress.setRoutingType(entry.getRoutingType());
                emailAddress.setCategory(new EmailAddressCategory(entry.getKey().value()));

                this.contact.getEmailAddresses().add(emailAddress);
            }
        }
    }

    @Override
    protected void fillPhysicalAddresses()
    {
        // Reassigned in every branch of the loop; it is declared outside the loop, but each
        // address added to the contact is a new object.
        PostalAddress postalAddress = null;

        if (this.item.getPhysicalAddresses() != null)
        {
            for (PhysicalAddressDictionaryEntryType address : this.item.getPhysicalAddresses().getEntry())
            {
                // Only business, home and other keys are mapped, and any other key throws and
                // stops the mapping of the whole contact.
                switch (address.getKey())
                {
                    case BUSINESS:
                        postalAddress = this.createPostalAddress(address);
                        postalAddress.setCategory(PostalAddressCategory.getWork());
                        // The mailing flag is set only when the item names a postal address index;
                        // otherwise it keeps the false value that createPostalAddress set. For
                        // example, with index HOME the home address gets true and the business
                        // address gets false.
                        if (this.item.getPostalAddressIndex()!=null)
                            postalAddress.setMailingAddress(this.item.getPostalAddressIndex() == PhysicalAddressIndexType.BUSINESS);

                        this.contact.getPhysicalAddresses().add(postalAddress);
                        break;

                    case HOME:
                        postalAddress = this.createPostalAddress(address);
                        postalAddress.setCategory(PostalAddressCategory.getHome());
                        if (this.item.getPostalAddressIndex()!=null)
                            postalAddress.setMailingAddress(this.item.getPostalAddressIndex() == PhysicalAddressIndexType.HOME);

                        this.contact.getPhysicalAddresses().add(postalAddress);
                        break;

                    case OTHER:
                        postalAddress = this.createPostalAddress(address);
                        // The other key has no matching category of its own, so it is stored under
                        // the custom category.
                        postalAddress.setCategory(PostalAddressCategory.getCustom());
                        if (this.item.getPostalAddressIndex()!=null)
                            postalAddress.setMailingAddress(this.item.getPostalAddressIndex() == PhysicalAddressIndexType.OTHER);

                        this.contact.getPhysicalAddresses().add(postalAddress);
                        break;

                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }
    }

    /**
     * Copies the address fields one to one (country or region into country, state into state or
     * province) and starts the mailing flag at false so callers only need to switch it on.
     */
    protected PostalAddress createPostalAddress(PhysicalAddressDictionaryEntryType address)
    {
        PostalAddress postalAddress = new PostalAddress();
        postalAddress.setCity(address.getCity());
        postalAddress.setCountry(address.getCountryOrRegion());
        postalAddress.setPostalCode(address.getPostalCode());
        postalAddress.setStateOrProvince(address.getState());
        postalAddress.setStreet(address.getStreet());
        postalAddress.setMailingAddress(false);

        return postalAddress;
    }

    @Override
    protected void fillPhoneNumbers()
    {
        if (this.item.getPhoneNumbers() != null)
        {
            for (PhoneNumberDictionaryEntryType phoneNumber : this.item.getPhoneNumbers().getEntry())
            {
                // Every entry is added even when its key is not handled below; such a number keeps
                // whatever category a new PhoneNumber starts with.
                PhoneNumber number = new PhoneNumber();
                number.setNumber(phoneNumber.getValue());

                // Several keys share one category, so the second business and home numbers cannot
                // be told apart from the first after mapping.
                switch (phoneNumber.getKey())
                {
                    case ASSISTANT_PHONE:
                        number.setCategory(PhoneNumberCategory.getAssistant());
                        break;
                    case BUSINESS_PHONE:
                        number.setCategory(PhoneNumberCategory.getWork());
                        break;
                    case BUSINESS_PHONE_2:
                        number.setCategory(PhoneNumberCategory.getWork());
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
                    // Primary phone has no category of its own; it is stored as custom and is the
                    // only case that sets the preferred flag.
                    case PRIMARY_PHONE:
                        number.setCategory(PhoneNumberCategory.getCustom());
                        number.setPrefered(true);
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
                }

                this.contact.getPhoneNumbers().add(number);
            }
        }
    }

    @Override
    protected void fillUrls()
    {
        // One work URL is added on each call, and its href is taken from the business home page
        // exactly as it is.
        Url url = new Url();
        url.setHref(this.item.getBusinessHomePage());
        url.setCategory(UrlCategory.getWork());
        this.contact.getUrls().add(url);
    }

    @Override
    protected void fillEvents()
    {
        // Each date is converted only when present, first with ExchangeUtils and then to a Java
        // date, so a missing birthday or anniversary leaves the event unset.
        if (this.item.getBirthday() != null)
        {
            this.contact.getEvents().setBirthday(com.aspose.email.system.DateTime.toJava(ExchangeUtils.toDateTime(this.item.getBirthday())));
        }

        if (this.item.getWeddingAnniversary() != null)
        {
            this.contact.getEvents().setAnniversary(com.aspose.email.system.DateTime.toJava(ExchangeUtils.toDateTime(this.item.getWeddingAnniversary())));
        }
    }

    @Override
    protected void fillInstantMessengers()
    {
        if (this.item.getImAddresses() != null)
        {
            // The same copy and key sort as for email addresses, so messenger entries are added in
            // key order.
            List<ImAddressDictionaryEntryType> entries = new List<>(Array.toGenericList(this.item.getImAddresses().getEntry().toArray(new ImAddressDictionaryEntryType[0])));
            entries.sort(new Comparison() {
                public int compare(ImAddressDictionaryEntryType a, ImAddressDictionaryEntryType b) {
                    return a.getKey().compareTo(b.getKey());
                }

                @Override
                public int invoke(Object first, Object second) {
                    return compare((ImAddressDictionaryEntryType) first, (ImAddressDictionaryEntryType) second);
                }
            });
            for(ImAddressDictionaryEntryType entry : entries)
            {
                InstantMessengerAddress address = new InstantMessengerAddress();
                // The category is built from the key's value string, so the key name is kept as
                // the messenger category.
                address.setCategory(new InstantMessengerCategory(entry.getKey().value()));
                address.setAddress(entry.getValue());
                this.contact.getInstantMessengers().add(address);
            }
        }
    }

    @Override
    protected void fillAttachments()
    {
        if (this.item.getAttachments() != null)
        {
            // This loop and the one in fillContactPhoto walk the same list; the photo check below
            // keeps a contact photo out of the ordinary attachments.
            for (AttachmentType attachment : this.item.getAttachments().getItemAttachmentOrFileAttachment())
            {
                if (attachment instanceof FileAttachmentType)
                {
                    FileAttachmentType fileAttachment = (FileAttachmentType)attachment;
                    // Contact photos are handled separately
                    if (fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto()) continue;

                    // A missing content array becomes an empty one, so the MemoryStream is always
                    // built on a real array.
                    byte[] content = fileAttachment.getContent();
                    if (content == null) content = new byte[0];

                    // A missing content type gives a null ContentType, and a missing attachment id
                    // gives an empty string instead of null.
                    this.contact.getAttachments().addItem(new Attachment(
                        new MemoryStream(content),
                        fileAttachment.getContentType() == null ? null : new ContentType(fileAttachment.getContentType()),
                        fileAttachment.getName(),
                        null,
                        fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : StringHelper.EMPTY));
                }
                else if (attachment instanceof ItemAttachmentType)
                {
                    ItemAttachmentType itemAttachment = (ItemAttachmentType)attachment;

                    // An item attachment has no raw bytes of its own; its content is the
                    // Base64-decoded MIME content of the embedded item, and stays empty when any
                    // link in that chain is null.
                    byte[] content = new byte[0];
                    if (itemAttachment.getItem() != null && itemAttachment.getItem().getMimeContent() != null && itemAttachment.getItem().getMimeContent().getValue() != null)
                    {
                        content = Base64Helper.decode(itemAttachment.getItem().getMimeContent().getValue());
                    }

                    this.contact.getAttachments().addItem(new Attachment(
                        new MemoryStream(content),
                        itemAttachment.getContentType() == null ? null : new ContentType(itemAttachment.getContentType()),
                        itemAttachment.getName(),
                        null,
                        itemAttachment.getAttachmentId() != null ? itemAttachment.getAttachmentId().getId() : StringHelper.EMPTY));
                }
                else
                {
                    // Anything that is neither a file nor an item attachment throws, which stops
                    // the rest of the attachments from being mapped.
                    throw new InvalidOperationException("Unknown attachment type.");
                }
            }
        }
    }

    @Override
    protected void fillContactPhoto()
    {
        // Item attachments and file attachments without the photo flag are ignored here. If more
        // than one attachment carries the flag, each one replaces the photo set before it, so the
        // last one in the list wins.
        if (this.item.getAttachments() != null)
        {
            for (AttachmentType attachment : this.item.getAttachments().getItemAttachmentOrFileAttachment())
            {
                if (attachment instanceof FileAttachmentType)
                {
                    FileAttachmentType fileAttachment = (FileAttachmentType)attachment;
                    if (fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto())
                    {
                        byte[] content = fileAttachment.getContent();
                        if (content == null) content = new byte[0];

                        String contentType = fileAttachment.getContentType();
                        // When the server gives no content type, it is derived from the file name,
                        // so the image format can still be chosen from an attachment that has only
                        // a name.
                        if (contentType == null) contentType = MediaTypeNames.parseName(fileAttachment.getName());
                        this.contact.setPhoto(new ContactPhoto(content, MapiContactPhoto.toImageFormat(contentType)));
                        // The EWS id is set on the photo just created, so it matches the photo
                        // attachment; an absent attachment id gives an empty string.
                        this.contact.getPhoto().getId().setEWSId(fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : StringHelper.EMPTY);
                    }
                }
            }
        }
    }

    @Override
    protected void fillAssociatedPersons()
    {
        // Each person is added only when its source field is not null, in a fixed order: spouse,
        // assistant, manager, then every child in source order.
        if (this.item.getSpouseName() != null)
        {
            AssociatedPerson person = new AssociatedPerson();
            person.setCategory(AssociatedPersonCategory.getSpouse());
            person.setName(this.item.getSpouseName());

            this.contact.getAssociatedPersons().add(person);
        }

        if (this.item.getAssistantName() != null)
        {
            AssociatedPerson person = new AssociatedPerson();
            person.setCategory(AssociatedPersonCategory.getAssistant());
            person.setName(this.item.getAssistantName());

            this.contact.getAssociatedPersons().add(person);
        }

        if (this.item.getManager() != null)
        {
            AssociatedPerson person = new AssociatedPerson();
            person.setCategory(AssociatedPersonCategory.getManager());
            person.setName(this.item.getManager());

            this.contact.getAssociatedPersons().add(person);
        }

        if (this.item.getChildren() != null)
        {
            // Each child name becomes a separate associated person with the child category.
            for (String name : this.item.getChildren().getString())
            {
                AssociatedPerson person = new AssociatedPerson();
                person.setCategory(AssociatedPersonCategory.getChild());
                person.setName(name);

                this.contact.getAssociatedPersons().add(person);
            }
        }
    }

    @Override
    protected void fillBasicInfo()
    {
        // Name fields are copied as they are, nulls included; the EWS generation value becomes the
        // suffix.
        this.contact.setGivenName(this.item.getGivenName());
        this.contact.setMiddleName(this.item.getMiddleName());
        this.contact.setSurname(this.item.getSurname());
        this.contact.setInitials(this.item.getInitials());
        this.contact.setSuffix(this.item.getGeneration());

        if (this.item.getBody() != null)
        {
            this.contact.setNotes(this.item.getBody().getValue());
            // Only text and HTML bodies set the notes format; any other body type keeps the notes
            // text but leaves the format as it was.
            switch (this.item.getBody().getBodyType())
            {
                case TEXT:
                    this.contact.setNotesFormat(TextFormat.Text);
                    break;
                case HTML:
                    this.contact.setNotesFormat(TextFormat.Html);
                    break;
            }
        }

        this.contact.setCompanyName(this.item.getCompanyName());
        this.contact.setProfession(this.item.getProfession());
        this.contact.setFileAs(this.item.getFileAs());
        this.contact.setNickname(this.item.getNickname());
        this.contact.setJobTitle(this.item.getJobTitle());
        this.contact.setDisplayName(this.item.getDisplayName());
        this.contact.setDepartmentName(this.item.getDepartment());

        // Translate the EWS FileAs mapping into the FileUnderID property value
        long fileAsId = 0;
        // With no mapping, 0 is written to the contact; for example, LAST_FIRST yields 0xfffffffd
        // and DISPLAY_NAME yields 0x00003001.
        if (this.item.getFileAsMapping() != null)
        {
                // A missing mapping leaves fileAsId at 0. Every name-ordering variant shares a
                // single value, and NONE (with EMPTY), COMPANY (with FIRST_NAME and
                // LAST_FIRST_MIDDLE_SUFFIX) and DISPLAY_NAME get their own. An enum constant not
                // listed here throws and aborts the whole mapping.
                switch (this.item.getFileAsMapping())
                {
                    case NONE:
                    case EMPTY:
                        fileAsId = 0xffffffffL;
                        break;
                    case COMPANY:
                    case LAST_FIRST_MIDDLE_SUFFIX:
                    case FIRST_NAME:
                        fileAsId = 0x00003A16;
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
                        fileAsId = 0xfffffffdL;
                        break;
                    case DISPLAY_NAME:
                        fileAsId = 0x00003001;
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
        }

        // An item without an id gets a null EWS id here, unlike attachments and photos, which get
        // an empty string.
        this.contact.getId().setEWSId(this.item.getItemId() != null ? this.item.getItemId().getId() : null);
        // The computed id is written even when it is still 0, so a missing source mapping also
        // overwrites any earlier value on the contact.
        this.contact.setFileAsMapping(fileAsId);
        this.contact.setOfficeLocation(this.item.getOfficeLocation());
    }
}
