/*
 * Converts contact data between three shapes: the Exchange web-services ContactItemType, the
 * library's Contact, and MapiContact, and from there a MapiMessage, a vCard property list or a
 * stream. Each constructor records its source kind in the inherited index field: 0 for a Contact,
 * 1 for an Exchange item, 3 for a MapiContact. Every conversion method switches on that field,
 * handling index 1 here and passing the other kinds to ContactConverter. readMessage builds a
 * ContactItemType through toContactItem or convertContact, while toContact, itemToMapiContact and
 * populateSignatures read the stored Exchange item. Category values and property names all go
 * through the shared categoryKeys map, so its positions must match every switch's case labels.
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
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.List;

/**
 * Converts between ContactItemType and MapiContact or Contact objects.
 */
class zip extends ContactConverter
{
    /**
     * Creates a converter for a contact.
     * 
     * @param value Contact object. 
     */
    public zip(Contact value)
    {
        // A null Contact is rejected before any field is written. Index 0 makes readMessage run
        // toContactItem on this contact, while getContact, toMapiContact, getMessage,
        // toContactRecord and toStream pass index 0 to the base class.
        if (value == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        index = 0;
        contact = value;
    }

    /**
     * Creates a converter for a MAPI contact.
     * 
     * @param value MAPI Contact. 
     */
    public zip(MapiContact value)
    {
        if (value == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        // Index 3 sends readMessage to convertContact, which builds the Exchange item directly
        // from the MAPI property sets instead of going through a Contact.
        index = 3;
        mapiContact = value;
    }

    /**
     * Creates a converter for an exchange contact item.
     * 
     * @param value An exchange contact item.
     */
    public zip(ContactItemType value)
    {
        // Index 1 marks an Exchange item; getContact, toMapiContact, getMessage, toContactRecord
        // and toStream do their own work only for this value. readMessage has no case for it.
        index = 1;
        if (value == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        // The item class must start with MapiContact.contactMessageClass under the culture-aware
        // comparison. A class that extends it with a suffix passes, and any other class raises
        // InvalidOperationException before the item is stored.
        if (!(com.aspose.email.internal.util.StringUtils.startsWithCulture(value.getItemClass(), MapiContact.contactMessageClass, CodepageDefaults.getDefaultVersion())))
        {
            throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
        }
        // The item is kept by reference and read on every later conversion. toContact strips
        // address prefixes from its email entries in place, so a later itemToMapiContact on the
        // same converter sees the shortened values.
        this.itemType = value;
    }

    private int state = 1;

    /**
     * Exchange item from the third constructor; the overrides read it only when index is 1.
     */
    private ContactItemType itemType;

    // maps category values and property names to the switch indexes used below
    private static final com.aspose.email.internal.runtime.StringSwitchMap categoryKeys = new com.aspose.email.internal.runtime.StringSwitchMap(zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}), zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}), "Birthday", zbfa.a(new byte[]{}), "Child",
            zbfa.a(new byte[]{}), zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}), "Home", zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}), "Email1", zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}), "Callback", zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}), zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}), "", zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}), zbfa.a(new byte[]{}), "Pager",
            zbfa.a(new byte[]{}), zbfa.a(new byte[]{}),
            zbfa.a(new byte[]{}));

    /**
     * Gets a Contact object.
     * 
     * @return Contact object.
     */
    @Override
    Contact getContact()
    {
        // For an Exchange item, toContact rebuilds a new Contact on every call, so edits to one
        // returned Contact do not show in the next call's result.
        if (index == 1)
        {
            return toContact(itemType);
        }
        return super.getContact();
    }

    /**
     * Converts a Contact object to a ContactItemType.
     * 
     * @param contact The contact to convert.
     * 
     * @return ContactItemType object.
     */
    private ContactItemType toContactItem(Contact contact)
    {
        // Subject and DisplayName both take the contact's display name, so an item built here has
        // equal subject and display name, unlike convertContact, which uses the MAPI subject.
        ContactItemType wrapper = new ContactItemType();
        wrapper.setSubject(contact.getDisplayName());
        wrapper.setDisplayName(contact.getDisplayName());
        wrapper.setGivenName(contact.getGivenName());
        wrapper.setInitials(contact.getInitials());
        wrapper.setMiddleName(contact.getMiddleName());
        wrapper.setNickname(contact.getNickname());
        wrapper.setSurname(contact.getSurname());
        wrapper.setGeneration(contact.getSuffix());

        // FileAs is copied only when it has non-blank text and a non-zero mapping. With mapping 0
        // the switch below writes EMPTY and any FileAs text is dropped. For example, FileAs
        // "Smith, Ann" with mapping 32791 yields that FileAs plus LAST_COMMA_FIRST.
        if (contact.getFileAs() != null && contact.getFileAs().trim().length() > 0 && contact.getFileAsMapping() != 0L)
        {
            wrapper.setFileAs(contact.getFileAs());
        }

        // The long mapping is narrowed to int before matching, so 4294967295L, which toContact
        // stores for NONE, becomes -1, reaches default and comes back as NONE. The values
        // toContact stores for FIRST_NAME (14854), LAST_NAME (14865) and LAST_FIRST_MIDDLE_SUFFIX
        // (32824) have no case here and also come out as NONE.
        switch ((int) contact.getFileAsMapping())
        {
            case 0:
                wrapper.setFileAsMapping(FileAsMappingType.EMPTY);
                break;
            case 12289:
                wrapper.setFileAsMapping(FileAsMappingType.DISPLAY_NAME);
                break;
            case 14870:
                wrapper.setFileAsMapping(FileAsMappingType.COMPANY);
                break;
            case 32791:
                wrapper.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST);
                break;
            case 32792:
                wrapper.setFileAsMapping(FileAsMappingType.COMPANY_LAST_COMMA_FIRST);
                break;
            case 32793:
                wrapper.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST_COMPANY);
                break;
            case 32816:
                wrapper.setFileAsMapping(FileAsMappingType.LAST_FIRST);
                break;
            case 32817:
                wrapper.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST);
                break;
            case 32818:
                wrapper.setFileAsMapping(FileAsMappingType.COMPANY_LAST_FIRST);
                break;
            case 32819:
                wrapper.setFileAsMapping(FileAsMappingType.COMPANY_LAST_SPACE_FIRST);
                break;
            case 32820:
                wrapper.setFileAsMapping(FileAsMappingType.LAST_FIRST_COMPANY);
                break;
            case 32821:
                wrapper.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST_COMPANY);
                break;
            case 32822:
                wrapper.setFileAsMapping(FileAsMappingType.LAST_FIRST_SUFFIX);
                break;
            case 32823:
                wrapper.setFileAsMapping(FileAsMappingType.FIRST_SPACE_LAST);
                break;

            default:
                wrapper.setFileAsMapping(FileAsMappingType.NONE);
                break;
        }

        // A body is created only for non-empty notes. Notes format 0 gives TEXT and 1 gives HTML,
        // mirroring toContact's reverse switch. Any other format leaves the body without a
        // BodyType.
        if (!(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(contact.getNotes())))
        {
            wrapper.setBody(new BodyType());
            wrapper.getBody().setValue(contact.getNotes());
            switch (contact.getNotesFormat())
            {
                case 0:
                    wrapper.getBody().setBodyType(BodyTypeType.TEXT);
                    break;
                case 1:
                    wrapper.getBody().setBodyType(BodyTypeType.HTML);
                    break;
                default:
                    break;
            }
        }

        // Organisation fields are copied as they are, null included; only the business home page
        // comes from the URL set rather than the contact itself.
        wrapper.setCompanyName(contact.getCompanyName());
        wrapper.setDepartment(contact.getDepartmentName());
        wrapper.setOfficeLocation(contact.getOfficeLocation());
        wrapper.setProfession(contact.getProfession());
        wrapper.setJobTitle(contact.getJobTitle());
        wrapper.setBusinessHomePage(contact.getUrls().getBusinessHomePage());
        // Each event is routed by its category's position in categoryKeys. Position 18 holds the
        // literal "Birthday" and sets Birthday, position 19 sets WeddingAnniversary, and any other
        // category is ignored.
        for (CustomerEvent obj : (Iterable<CustomerEvent>) contact.getEvents())
        {
            switch (categoryKeys.indexOf(obj.getCategory().getValue()))
            {
                case 18:
                    // DateTime.MinValue stands for "no date", so such events are skipped and the
                    // item field stays null. If two events share a category, the later one
                    // overwrites the earlier.
                    if (DateTime.op_Inequality(obj.getDateTime(), DateTime.MinValue))
                    {
                        wrapper.setBirthday(DateTimeConverter.fromDateTime(obj.getDateTime()));
                    }
                    break;
                case 19:
                    if (DateTime.op_Inequality(obj.getDateTime(), DateTime.MinValue))
                    {
                        wrapper.setWeddingAnniversary(DateTimeConverter.fromDateTime(obj.getDateTime()));
                    }

                    break;
            }

        }
        // Child names are gathered first so the Children array is created only when at least one
        // exists. An item for a contact without children therefore has no Children element at all,
        // not an empty one.
        com.aspose.email.system.collections.generic.List
                <java.lang.String> children = new com.aspose.email.system.collections.generic.List
                        <java.lang.String>();
        for (AssociatedPerson obj : (Iterable<AssociatedPerson>) contact.getAssociatedPersons())
        {
            // Position 20 holds the literal "Child"; positions 21, 22 and 23 set spouse, assistant
            // and manager. For those three, a later person of the same category replaces an
            // earlier one, while every child is kept in order.
            switch (categoryKeys.indexOf(obj.getCategory().getValue()))
            {
                case 22:
                    wrapper.setAssistantName(obj.getName());
                    break;
                case 21:
                    wrapper.setSpouseName(obj.getName());
                    break;
                case 20:
                    children.addItem(obj.getName());
                    break;
                case 23:
                    wrapper.setManager(obj.getName());
                    break;
                default:
                    break;
            }

        }
        if (children.size() > 0)
        {
            wrapper.setChildren(new ArrayOfStringsType());
            wrapper.getChildren().getString().addAll(children);
        }

        // IM addresses are looked up in the three fixed InstantMessengerCategory slots rather than
        // iterated, so only these three can reach the item. Null or empty values are skipped, and
        // the dictionary is attached only if some entry remains.
        com.aspose.email.system.collections.generic.List
                <ImAddressDictionaryEntryType> imAddresses = new com.aspose.email.system.collections.generic.List
                        <ImAddressDictionaryEntryType>();
        String imAddress1;
        if (!(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(imAddress1 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress1()))))
        {
            ImAddressDictionaryEntryType imAddress1Entry;
            (imAddress1Entry = new ImAddressDictionaryEntryType()).setKey(ImAddressKeyType.IM_ADDRESS_1);
            imAddress1Entry.setValue(imAddress1);
            imAddresses.addItem(imAddress1Entry);
        }

        String imAddress2;
        if (!(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(imAddress2 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress2()))))
        {
            ImAddressDictionaryEntryType imAddress2Entry;
            (imAddress2Entry = new ImAddressDictionaryEntryType()).setKey(ImAddressKeyType.IM_ADDRESS_2);
            imAddress2Entry.setValue(imAddress2);
           imAddresses.addItem(imAddress2Entry);
        }

        String imAddress3;
        if (!(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(imAddress3 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress3()))))
        {
            ImAddressDictionaryEntryType imAddress3Entry;
            (imAddress3Entry = new ImAddressDictionaryEntryType()).setKey(ImAddressKeyType.IM_ADDRESS_3);
            imAddress3Entry.setValue(imAddress3);
           imAddresses.addItem(imAddress3Entry);
        }

        // Attaching the dictionary only when non-empty keeps an item without IM addresses free of
        // an empty ImAddresses element; the address, email and phone blocks below use the same
        // check.
        if (imAddresses.size() > 0)
        {
            wrapper.setImAddresses(new ImAddressDictionaryType());
            wrapper.getImAddresses().getEntry().addAll(imAddresses);
        }

         com.aspose.email.system.collections.generic.List
                <PhysicalAddressDictionaryEntryType> physicalAddresses = new com.aspose.email.system.collections.generic.List
                        <PhysicalAddressDictionaryEntryType>();
        // Addresses whose category sits at position 24 (the literal "Home"), 25 or 26 become HOME,
        // BUSINESS or OTHER entries. The continue in the default case skips every other category
        // before any field is copied, so those produce no entry at all.
        for (PostalAddress obj : (Iterable<PostalAddress>) contact.getPhysicalAddresses())
        {
            PhysicalAddressDictionaryEntryType physicalAddressEntry =
                    new PhysicalAddressDictionaryEntryType();
            // NONE is only a starting value: every path that reaches the mailing check below has
            // set HOME, BUSINESS or OTHER. For example, a Home address flagged as mailing yields a
            // HOME entry and PostalAddressIndex HOME.
            PhysicalAddressIndexType addressType = PhysicalAddressIndexType.NONE;
            switch (categoryKeys.indexOf(obj.getCategory().getValue()))
            {
                case 24:
                    addressType = PhysicalAddressIndexType.HOME;
                    physicalAddressEntry.setKey(PhysicalAddressKeyType.HOME);
                    break;
                case 25:
                    addressType = PhysicalAddressIndexType.BUSINESS;
                    physicalAddressEntry.setKey(PhysicalAddressKeyType.BUSINESS);
                    break;
                case 26:
                    addressType = PhysicalAddressIndexType.OTHER;
                    physicalAddressEntry.setKey(PhysicalAddressKeyType.OTHER);
                    break;
                default:
                    continue;
            }

            physicalAddressEntry.setStreet(obj.getStreet());
            physicalAddressEntry.setCity(obj.getCity());
            physicalAddressEntry.setCountryOrRegion(obj.getCountry());
            physicalAddressEntry.setPostalCode(obj.getPostalCode());
            physicalAddressEntry.setState(obj.getStateOrProvince());
            physicalAddresses.addItem(physicalAddressEntry);
            // When more than one kept address is marked as mailing, the last one in iteration
            // order sets PostalAddressIndex.
            if (obj.isMailingAddress())
            {
                wrapper.setPostalAddressIndex(addressType);
            }

        }
        if (physicalAddresses.size() > 0)
        {
            wrapper.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            wrapper.getPhysicalAddresses().getEntry().addAll(physicalAddresses);
        }

        com.aspose.email.system.collections.generic.List
                <EmailAddressDictionaryEntryType> emailAddresses = new com.aspose.email.system.collections.generic.List
                        <EmailAddressDictionaryEntryType>();
        // The indexed loop skips null entries and entries without a category. Positions 27 (the
        // literal "Email1"), 28 and 29 map to EMAIL_ADDRESS_1, 2 and 3, and the continue drops
        // every other category, so those addresses are not exported.
        for (int emailIndex = 0; emailIndex < contact.getEmailAddresses().size(); emailIndex++)
        {
            EmailAddress eAddress;
            if ((eAddress = contact.getEmailAddresses().get_Item(emailIndex)) == null || eAddress.getCategory() == null)
            {
                continue;
            }

            EmailAddressDictionaryEntryType addressEntry = new EmailAddressDictionaryEntryType();
            switch (categoryKeys.indexOf(eAddress.getCategory().getValue()))
            {
                case 28:
                    addressEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                    break;
                case 29:
                    addressEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                    break;
                case 27:
                    addressEntry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                    break;
                default:
                    continue;
            }

            // The value is the bare address; display name and routing type are not written into
            // the entry here.
            addressEntry.setValue(eAddress.getAddress());
            emailAddresses.addItem(addressEntry);
        }

        if (emailAddresses.size() > 0)
        {
            wrapper.setEmailAddresses(new EmailAddressDictionaryType());
            wrapper.getEmailAddresses().getEntry().addAll(emailAddresses);
        }

        com.aspose.email.system.collections.generic.List
                <PhoneNumberDictionaryEntryType> phoneNumbers = new com.aspose.email.system.collections.generic.List
                        <PhoneNumberDictionaryEntryType>();
        // Phone categories share positions with the other switches: 22 maps to assistant, as it
        // does for associated persons, and 24 and 25 match Home and Business, as they do for
        // addresses.
        for (PhoneNumber obj : (Iterable<PhoneNumber>) contact.getPhoneNumbers())
        {
            PhoneNumberDictionaryEntryType phoneNumberEntry =
                    new PhoneNumberDictionaryEntryType();
            // A phone with no category is treated as Custom, so the lookup below always receives a
            // non-null category.
            PhoneNumberCategory category = obj.getCategory();
            if (category == null)
            {
                category = PhoneNumberCategory.getCustom();
            }

            switch (categoryKeys.indexOf(category.getValue()))
            {
                case 22:
                    phoneNumberEntry.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                    break;
                case 25:
                    // Home and business numbers use the preferred flag to choose between the two
                    // Exchange slots. For example, a preferred work number becomes BUSINESS_PHONE
                    // and a non-preferred one becomes BUSINESS_PHONE_2, which toContact turns back
                    // into Work with preferred false.
                    phoneNumberEntry.setKey(obj.getPrefered() ? PhoneNumberKeyType.BUSINESS_PHONE :
                            PhoneNumberKeyType.BUSINESS_PHONE_2);
                    break;
                case 30:
                    phoneNumberEntry.setKey(PhoneNumberKeyType.CALLBACK);
                    break;
                case 31:
                    phoneNumberEntry.setKey(PhoneNumberKeyType.CAR_PHONE);
                    break;
                case 32:
                    phoneNumberEntry.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                    break;
                case 24:
                    phoneNumberEntry.setKey(obj.getPrefered() ? PhoneNumberKeyType.HOME_PHONE : PhoneNumberKeyType.HOME_PHONE_2);
                    break;
                case 37:
                    phoneNumberEntry.setKey(PhoneNumberKeyType.ISDN);
                    break;
                case 38:
                    phoneNumberEntry.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                    break;
                case 26:
                    phoneNumberEntry.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                    break;
                case 34:
                    phoneNumberEntry.setKey(PhoneNumberKeyType.OTHER_FAX);
                    break;
                case 39:
                    phoneNumberEntry.setKey(PhoneNumberKeyType.PAGER);
                    break;
                case 33:
                    phoneNumberEntry.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                    break;
                case 40:
                    phoneNumberEntry.setKey(PhoneNumberKeyType.RADIO_PHONE);
                    break;
                case 41:
                    phoneNumberEntry.setKey(PhoneNumberKeyType.TELEX);
                    break;
                case 42:
                    phoneNumberEntry.setKey(PhoneNumberKeyType.TTY_TDD_PHONE);
                    break;
                case 36:
                    phoneNumberEntry.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                    break;
                case 35:
                    phoneNumberEntry.setKey(PhoneNumberKeyType.HOME_FAX);
                    break;
            }

            // The number is copied after the switch, whatever key was chosen, and the entry joins
            // the list in the contact's phone order.
            phoneNumberEntry.setValue(obj.getNumber());
            phoneNumbers.addItem(phoneNumberEntry);
        }

        if (phoneNumbers.size() > 0)
        {
            wrapper.setPhoneNumbers(new PhoneNumberDictionaryType());
            wrapper.getPhoneNumbers().getEntry().addAll(phoneNumbers);
        }

        // Extended properties are gathered in a Dictionary keyed by PropertyDescriptor, then each
        // pair is converted once at the end. The contact's own extended properties go in first and
        // the known properties follow.
        com.aspose.email.system.collections.generic.List
                <ExtendedPropertyType> extendedProperties = new com.aspose.email.system.collections.generic.List
                        <ExtendedPropertyType>();

        // collect the contact's extended properties together with its known properties
        Dictionary knownProperties = new Dictionary();

        for (Object objItem : contact.getExtendedProperties().getKeys())
        {
            // Keys that are not PropertyDescriptor instances become null and are skipped, so only
            // descriptor-keyed properties reach the item.
            PropertyDescriptor item = (PropertyDescriptor) ((objItem instanceof PropertyDescriptor) ? objItem
                    : null);
            if (item != null)
            {
                knownProperties.addItem(item, contact.getExtendedProperties().get_Item(item));
            }

        }
        // Null strings are replaced by "", so each of these known properties is written on every
        // item even when the contact never set it. For example, a null account still yields an
        // ACCOUNT property with an empty value.
        String account = contact.getAccount();
        knownProperties.addItem(KnownPropertyList.ACCOUNT, account == null ? "" : account);
        String prefix = contact.getPrefix();
        knownProperties.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX,
                prefix == null ? "" : prefix);
        // The country-code, address and post-office-box properties are added only when the home
        // address exists; the work and other blocks below follow the same rule for their
        // addresses.
        PostalAddress address = contact.getPhysicalAddresses().getHomeAddress();
        if (address != null)
        {
            String codeValue = address.getCountryCode();
            knownProperties.addItem(KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE,
                    codeValue == null ? "" : codeValue);
            String addressValue = address.getAddress();
            knownProperties.addItem(KnownPropertyList.HOME_ADDRESS,
                    addressValue == null ? "" : addressValue);
            String boxValue = address.getPostOfficeBox();
            knownProperties.addItem(KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX,
                    boxValue == null ? "" : boxValue);
        }

        PostalAddress workAddress = contact.getPhysicalAddresses().getWorkAddress();
        if (workAddress != null)
        {
            String codeValue = workAddress.getCountryCode();
            knownProperties.addItem(KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE,
                    codeValue == null ? "" : codeValue);
            String addressValue = workAddress.getAddress();
            knownProperties.addItem(KnownPropertyList.WORK_ADDRESS,
                    addressValue == null ? "" : addressValue);
            String boxValue = workAddress.getPostOfficeBox();
            knownProperties.addItem(KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX,
                    boxValue == null ? "" : boxValue);
        }

        PostalAddress otherAddress = contact.getPhysicalAddresses().getOtherAddress();
        if (otherAddress != null)
        {
            String codeValue = otherAddress.getCountryCode();
            knownProperties.addItem(KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE,
                    codeValue == null ? "" : codeValue);
            String addressValue = otherAddress.getAddress();
            knownProperties.addItem(KnownPropertyList.OTHER_ADDRESS,
                    addressValue == null ? "" : addressValue);
            String boxValue = otherAddress.getPostOfficeBox();
            knownProperties.addItem(KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX,
                    boxValue == null ? "" : boxValue);
        }

        // Gender is written as its decimal text, for example 2 becomes "2"; toContact reads it
        // back through BooleanConverter.toInt.
        knownProperties.addItem(KnownPropertyList.GENDER, com.aspose.email.internal.core.IntFormatter.format(contact.getGender()));
        String language = contact.getLanguage();
        knownProperties.addItem(KnownPropertyList.LANGUAGE,
                language == null ? "" : language);
        // FTP and personal home-page URLs go out as extended properties, while the business home
        // page above uses the item's own BusinessHomePage field.
        String site = contact.getUrls().getFtp();
        knownProperties.addItem(KnownPropertyList.FTP_SITE, site == null ? "" : site);
        String page = contact.getUrls().getHomePage();
        knownProperties.addItem(KnownPropertyList.PERSONAL_HOME_PAGE,
                page == null ? "" : page);
        String idNumber = contact.getOrganizationalIdNumber();
        knownProperties.addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER,
                idNumber == null ? "" : idNumber);
        String name = contact.getComputerNetworkName();
        knownProperties.addItem(KnownPropertyList.COMPUTER_NETWORK_NAME,
                name == null ? "" : name);
        String location = contact.getFreeBusyLocation();
        knownProperties.addItem(KnownPropertyList.FREE_BUSY_LOCATION,
                location == null ? "" : location);

        // Each descriptor–value pair is turned into an ExtendedPropertyType by
        // ServiceBase.toExtendedProperty, in the dictionary's key order, and then appended to the
        // item's ExtendedProperty list.
        for (PropertyDescriptor key : (Iterable<PropertyDescriptor>) knownProperties.getKeys())
        {
            extendedProperties.addItem(ServiceBase.toExtendedProperty(key,
                     knownProperties.get_Item(key)));
        }
        if (extendedProperties.size() > 0)
        {
            for (ExtendedPropertyType extprop : extendedProperties)
            {
                wrapper.getExtendedProperty().add(extprop);
            }
        }
        // The returned item has no ItemId; only toContact reads an id, and it reads it from the
        // Exchange side.
        return wrapper;
    }

    /**
     * Gets message information
     * @return Returns Contact item type.
     */
    public final ContactItemType readMessage()
    {
       
        // Indexes 2, 4, 5 and 6 first read a Contact from inherited sources through readContact
        // and then share toContactItem with index 0. Index 1 has no case, so calling readMessage
        // on a converter built from a ContactItemType throws ArgumentOutOfRangeException with the
        // index in its message.
        switch (index)
        {
            case 0:
                return toContactItem(contact);
            case 2:
                return toContactItem(readContact(items));
            case 3:
                return convertContact(mapiContact);
            case 4:
                return toContactItem(readContact(contactData));
            case 5:
                return toContactItem(readContact(itemSource));
            case 6:
               return toContactItem(readContact(context));
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Integer.valueOf(index));
        }
    }

    /**
     * Builds a new Contact from the Exchange item section by section. Each section is guarded by a
     * null check on its collection, so a missing section leaves that part of the Contact at its
     * defaults.
     */
    private Contact toContact(ContactItemType exchangeContact)
    {
        Contact contact = new Contact();

        if (exchangeContact.getEmailAddresses() != null)
        {
            for (EmailAddressDictionaryEntryType wrapAddress : (List<EmailAddressDictionaryEntryType>) exchangeContact.getEmailAddresses().getEntry())
            {
                if (!(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(wrapAddress.getValue())))
                {
                    // A value that starts with the first pattern loses its first five characters.
                    // The second test then runs on the already-shortened value and removes four
                    // more characters if either of two other patterns matches. Both edits are
                    // written back into the stored item's entry.
                    if (com.aspose.email.internal.util.StringUtils.startsWith(wrapAddress.getValue(), zbfa.a(new byte[]{}), (short) 3))
                    {
                        wrapAddress.setValue(com.aspose.email.internal.util.StringUtils.remove(wrapAddress.getValue(), 0, 5));
                    }

                    if (com.aspose.email.internal.util.StringUtils.startsWith(wrapAddress.getValue(), zbfa.a(new byte[]{}), (short) 3)
                            || com.aspose.email.internal.util.StringUtils.startsWith(wrapAddress.getValue(), zbfa.a(new byte[]{}), (short) 3))
                    {
                        wrapAddress.setValue(com.aspose.email.internal.util.StringUtils.remove(wrapAddress.getValue(), 0, 4));
                    }

                    EmailAddress address;
                    (address = new EmailAddress(wrapAddress.getValue(), wrapAddress.getName())).setRoutingType(wrapAddress.getRoutingType());
                    // Every imported address is marked preferred. Keys EMAIL_ADDRESS_1 to 3 choose
                    // the matching category, and any other key becomes Custom instead of failing.
                    address.setPrefered(true);
                    switch (wrapAddress.getKey())
                    {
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
        }

        if (exchangeContact.getPhysicalAddresses() != null)
        {
            // Each physical entry becomes a preferred PostalAddress. BUSINESS maps to the Work
            // category and OTHER to Custom. An entry with any other key throws
            // ArgumentOutOfRangeException, which aborts the whole conversion.
            for (PhysicalAddressDictionaryEntryType wrapPhysicalAddress : (List<PhysicalAddressDictionaryEntryType>) exchangeContact.getPhysicalAddresses().getEntry())
            {
                PostalAddress item;
                (item = new PostalAddress()).setCity(wrapPhysicalAddress.getCity());
                item.setCountry(wrapPhysicalAddress.getCountryOrRegion());
                item.setPostalCode(wrapPhysicalAddress.getPostalCode());
                item.setStateOrProvince(wrapPhysicalAddress.getState());
                item.setStreet(wrapPhysicalAddress.getStreet());
                item.setPrefered(true);
                switch (wrapPhysicalAddress.getKey())
                {
                    case HOME:
                        item.setCategory(PostalAddressCategory.getHome());
                        break;
                    case BUSINESS:
                        item.setCategory(PostalAddressCategory.getWork());
                        break;
                    case OTHER:
                        item.setCategory(PostalAddressCategory.getCustom());
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
                contact.getPhysicalAddresses().add(item);
            }
        }

        // The mailing flag is applied only after all addresses are added, because it finds the
        // target address by category through getHomeAddress, getWorkAddress or getOtherAddress.
        // NONE has no case, and if the named address is absent nothing is flagged.
        PostalAddress mailingAddress = null;
        if (exchangeContact.getPostalAddressIndex() != null)
        {
            switch (exchangeContact.getPostalAddressIndex())
            {
                case HOME:
                    mailingAddress = contact.getPhysicalAddresses().getHomeAddress();
                    break;
                case BUSINESS:
                    mailingAddress = contact.getPhysicalAddresses().getWorkAddress();
                    break;
                case OTHER:
                    mailingAddress = contact.getPhysicalAddresses().getOtherAddress();
                    break;
            }

        }

        if (mailingAddress != null)
        {
            mailingAddress.setMailingAddress(true);
        }

        if (exchangeContact.getPhoneNumbers() != null)
        {
            // Every phone starts as preferred. BUSINESS_PHONE_2 and HOME_PHONE_2 become Work and
            // Home numbers with preferred false, which is how toContactItem later picks the _2
            // slots again.
            for (PhoneNumberDictionaryEntryType wrapPhoneNumber : (List<PhoneNumberDictionaryEntryType>) exchangeContact.getPhoneNumbers().getEntry())
            {
                PhoneNumber item;
                (item = new PhoneNumber()).setNumber(wrapPhoneNumber.getValue());
                item.setPrefered(true);
                switch (wrapPhoneNumber.getKey())
                {
                    case ASSISTANT_PHONE:
                        item.setCategory(PhoneNumberCategory.getAssistant());
                        break;
                    case BUSINESS_PHONE:
                        item.setCategory(PhoneNumberCategory.getWork());
                        break;
                    case BUSINESS_PHONE_2:
                        item.setCategory(PhoneNumberCategory.getWork());
                        item.setPrefered(false);
                        break;
                    case CALLBACK:
                        item.setCategory(PhoneNumberCategory.getCallback());
                        break;
                    case CAR_PHONE:
                        item.setCategory(PhoneNumberCategory.getCar());
                        break;
                    case COMPANY_MAIN_PHONE:
                        item.setCategory(PhoneNumberCategory.getCompany());
                        break;
                    case HOME_PHONE:
                        item.setCategory(PhoneNumberCategory.getHome());
                        break;
                    case HOME_PHONE_2:
                        item.setCategory(PhoneNumberCategory.getHome());
                        item.setPrefered(false);
                        break;
                    case ISDN:
                        item.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    case MOBILE_PHONE:
                        item.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    case OTHER_TELEPHONE:
                        item.setCategory(PhoneNumberCategory.getCustom());
                        break;
                    case PAGER:
                        item.setCategory(PhoneNumberCategory.getPager());
                        break;
                    case PRIMARY_PHONE:
                        item.setCategory(PhoneNumberCategory.getPrimary());
                        break;
                    case RADIO_PHONE:
                        item.setCategory(PhoneNumberCategory.getRadio());
                        break;
                    case TELEX:
                        item.setCategory(PhoneNumberCategory.getTelex());
                        break;
                    case TTY_TDD_PHONE:
                        item.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;
                    case BUSINESS_FAX:
                        item.setCategory(PhoneNumberCategory.getWorkFax());
                        break;
                    case HOME_FAX:
                        item.setCategory(PhoneNumberCategory.getHomeFax());
                        break;
                    case OTHER_FAX:
                        item.setCategory(PhoneNumberCategory.getFax());
                        break;
                    default:
                        break;
                }
                // A key that matches no case still adds the number, with whatever category a new
                // PhoneNumber holds.
                contact.getPhoneNumbers().add(item);
            }
        }

        // The business home page is copied unconditionally, so a null in the item clears it on the
        // Contact. Birthday and anniversary below are set only when present.
        contact.getUrls().setBusinessHomePage(exchangeContact.getBusinessHomePage());
        if (exchangeContact.getBirthday() != null)
        {
            contact.getEvents().setBirthdayDate(DateTimeConverter.toDateTime(exchangeContact.getBirthday()));
        }

        if (exchangeContact.getWeddingAnniversary() != null)
        {
            contact.getEvents().setWeddingAnniversaryDate(DateTimeConverter.toDateTime(exchangeContact.getWeddingAnniversary()));
        }

        if (exchangeContact.getImAddresses() != null)
        {
            // Each IM entry becomes a preferred InstantMessengerAddress with the category of its
            // slot, and it is added even when its key is not one of the three slots.
            for (ImAddressDictionaryEntryType wrapIMAddress : (List<ImAddressDictionaryEntryType>) exchangeContact.getImAddresses().getEntry())
            {
                InstantMessengerAddress messengerAddress;
                (messengerAddress = new InstantMessengerAddress()).setAddress(wrapIMAddress.getValue());
                messengerAddress.setPrefered(true);
                switch (wrapIMAddress.getKey())
                {
                    case IM_ADDRESS_1:
                        messengerAddress.setCategory(InstantMessengerCategory.getImAddress1());
                        break;
                    case IM_ADDRESS_2:
                        messengerAddress.setCategory(InstantMessengerCategory.getImAddress2());
                        break;
                    case IM_ADDRESS_3:
                        messengerAddress.setCategory(InstantMessengerCategory.getImAddress3());
                        break;
                }
                contact.getInstantMessengers().add(messengerAddress);
            }
        }

        // Attachments are read in two passes: this one adds every entry that is not a contact
        // photo, with a null IsContactPhoto counting as not a photo, and the next pass picks out
        // photos. A null content becomes an empty array, so the MemoryStream is never built on
        // null.
        if (exchangeContact.getAttachments() != null)
        {
            for (AttachmentType wrapAttachment : (List<AttachmentType>) exchangeContact.getAttachments().getItemAttachmentOrFileAttachment())
            {
                AttachmentType obj;
                FileAttachmentType fileAttachment;
                if ((fileAttachment = (FileAttachmentType) ((obj = wrapAttachment) instanceof
                        FileAttachmentType ? obj : null)) != null)
                {
                    if (fileAttachment.isIsContactPhoto() == null || !fileAttachment.isIsContactPhoto())
                    {
                        byte[] data;
                        if ((data = fileAttachment.getContent()) == null)
                        {
                            data = new byte[0];
                        }

                        Attachment item = new Attachment(new MemoryStream(data), fileAttachment.getName(),
                                fileAttachment.getContentType());
                        if (fileAttachment.getAttachmentId() != null)
                        {
                            // The Exchange attachment id becomes the attachment's object
                            // identifier only when present; otherwise the identifier keeps its
                            // default.
                            item.getObjectIdentifier().setValue(fileAttachment.getAttachmentId().getId());
                        }

                        contact.getAttachments().addItem(item);
                    }

                }
                else if (obj instanceof ItemAttachmentType)
                {
                    ItemAttachmentType wrapItemAttachment = (ItemAttachmentType) obj;
                    byte[] data = new byte[0];
                    if (wrapItemAttachment.getItem() != null && wrapItemAttachment.getItem().getMimeContent() != null && wrapItemAttachment.getItem().getMimeContent().getValue() != null)
                    {
                        // Item attachments carry their data as base64 MIME text, decoded here.
                        // Without an item, MIME content or value, an empty byte array is used.
                        data = com.aspose.email.internal.b.BooleanConverter.fromBase64String(wrapItemAttachment.getItem().getMimeContent().getValue());
                    }

                    Attachment item = new Attachment(new MemoryStream(data), wrapItemAttachment.getName(),
                            wrapItemAttachment.getContentType());
                    if (wrapItemAttachment.getAttachmentId() != null)
                    {
                        item.getObjectIdentifier().setValue(wrapItemAttachment.getAttachmentId().getId());
                    }

                    contact.getAttachments().addItem(item);
                }
                else
                {
                    // Any attachment that is neither a file nor an item attachment aborts the
                    // conversion with InvalidOperationException.
                    throw new InvalidOperationException("Unknown attachment type.");
                }

            }

        }

        // contact photo
        if (exchangeContact.getAttachments() != null)
        {
            // The photo pass considers only file attachments whose IsContactPhoto is true. Each
            // one replaces contact.setPhoto, so when several are flagged, the last in list order
            // is kept.
            for (AttachmentType wrapAttachment : (List<AttachmentType>) exchangeContact.getAttachments().getItemAttachmentOrFileAttachment())
            {
                AttachmentType obj;
                FileAttachmentType fileAttachment;
                if ((fileAttachment = (FileAttachmentType) ((obj = wrapAttachment) instanceof
                        FileAttachmentType ? obj : null)) != null)
                {
                    if (fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto())
                    {
                        byte[] data;
                        if ((data = fileAttachment.getContent()) == null)
                        {
                            data = new byte[0];
                        }

                        String contentType;
                        if ((contentType = fileAttachment.getContentType()) == null)
                        {
                            // Without a content type, the type is derived from the file name by
                            // MediaTypeNames.parseName, and MapiContactPhoto.formatFromMimeType
                            // turns it into the photo format.
                            contentType = MediaTypeNames.parseName(fileAttachment.getName());
                        }

                        // The photo id falls back to the empty string when the attachment has no
                        // id, so getId always receives a value.
                        contact.setPhoto(new ContactPhoto(data, MapiContactPhoto.formatFromMimeType(contentType)));
                        contact.getPhoto().getId().setValue(fileAttachment.getAttachmentId() != null ?
                                fileAttachment.getAttachmentId().getId() : com.aspose.email.internal.util.StringUtils.EMPTY);
                    }

                }

            }

        }

        // Spouse, assistant and manager are set from the item's scalar fields. Each child string
        // becomes its own AssociatedPerson with the Child category, with order and duplicates
        // kept.
        contact.getAssociatedPersons().setSpouse(exchangeContact.getSpouseName());
        contact.getAssociatedPersons().setAssistant(exchangeContact.getAssistantName());
        contact.getAssociatedPersons().setManager(exchangeContact.getManager());
        if (exchangeContact.getChildren() != null)
        {
            for (String child : (List<String>) exchangeContact.getChildren().getString())
            {
                AssociatedPerson person;
                (person = new AssociatedPerson()).setCategory(AssociatedPersonCategory.getChild());
                person.setName(child);
                contact.getAssociatedPersons().add(person);
            }

        }

        // The name fields are copied as they are, null included; Generation becomes Suffix, the
        // reverse of toContactItem.
        contact.setGivenName(exchangeContact.getGivenName());
        contact.setMiddleName(exchangeContact.getMiddleName());
        contact.setSurname(exchangeContact.getSurname());
        contact.setInitials(exchangeContact.getInitials());
        contact.setSuffix(exchangeContact.getGeneration());
        if (exchangeContact.getBody() != null)
        {
            contact.setNotes(exchangeContact.getBody().getValue());
            // TEXT gives notes format 0 and HTML gives 1, matching toContactItem. Any other body
            // type leaves the format unchanged.
            switch (exchangeContact.getBody().getBodyType())
            {
                case TEXT:
                    contact.setNotesFormat(0);
                    break;
                case HTML:
                    contact.setNotesFormat(1);
                    break;
            }

        }

        contact.setCompanyName(exchangeContact.getCompanyName());
        contact.setProfession(exchangeContact.getProfession());
        contact.setFileAs(exchangeContact.getFileAs());
        contact.setNickname(exchangeContact.getNickname());
        // The item's Alias becomes Account. An extended property whose canonical name matches
        // position 9 in the loop below overwrites it, which is how the ACCOUNT value written by
        // toContactItem comes back.
        contact.setAccount(exchangeContact.getAlias());
        contact.setJobTitle(exchangeContact.getJobTitle());
        contact.setDisplayName(exchangeContact.getDisplayName());
        contact.setDepartmentName(exchangeContact.getDepartment());
        // NONE becomes 4294967295L (0xFFFFFFFF) and EMPTY becomes 0. Every other enum value maps
        // to the number that toContactItem's switch reverses, except FIRST_NAME, LAST_NAME and
        // LAST_FIRST_MIDDLE_SUFFIX, which that switch turns into NONE. An unlisted enum value
        // throws.
        if (exchangeContact.getFileAsMapping() != null)
        {
            switch (exchangeContact.getFileAsMapping())
            {
                case NONE:
                    contact.setFileAsMapping(4294967295L);
                    break;
                case COMPANY:
                    contact.setFileAsMapping(14870L);
                    break;
                case FIRST_SPACE_LAST:
                    contact.setFileAsMapping(32823L);
                    break;
                case LAST_FIRST_COMPANY:
                    contact.setFileAsMapping(32820L);
                    break;
                case LAST_FIRST_SUFFIX:
                    contact.setFileAsMapping(32822L);
                    break;
                case LAST_COMMA_FIRST:
                    contact.setFileAsMapping(32791L);
                    break;
                case LAST_COMMA_FIRST_COMPANY:
                    contact.setFileAsMapping(32793L);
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
                case LAST_FIRST:
                    contact.setFileAsMapping(32816L);
                    break;
                case LAST_SPACE_FIRST:
                    contact.setFileAsMapping(32817L);
                    break;
                case EMPTY:
                    contact.setFileAsMapping(0L);
                    break;
                case DISPLAY_NAME:
                    contact.setFileAsMapping(12289L);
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

        // The Contact's id takes the Exchange ItemId's id, or null when the item has none.
        contact.getId().setValue(exchangeContact.getItemId() != null ? exchangeContact.getItemId().getId() : null);
        contact.setOfficeLocation(exchangeContact.getOfficeLocation());
        if (exchangeContact.getExtendedProperty() != null)
        {
            // Each extended property is rebuilt into a descriptor and value by ServiceBase, and
            // the descriptor's canonical name is looked up in categoryKeys. Positions 0 to 17 fill
            // known Contact fields, and every other name is kept in ExtendedProperties under its
            // descriptor.
            for (ExtendedPropertyType extendedProperty : (List<ExtendedPropertyType>) exchangeContact.getExtendedProperty())
            {
                PropertyDescriptor propertyDescriptor =
                        ServiceBase.toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                Object value = ServiceBase.toPropertyValue(propertyDescriptor, extendedProperty.getItem(), null);

                switch (categoryKeys.indexOf(propertyDescriptor.getCanonicalName()))
                {
                   case 11:
                        // Gender goes back to an int through BooleanConverter.toInt, the reverse
                        // of the IntFormatter text written by toContactItem.
                        contact.setGender(com.aspose.email.internal.b.BooleanConverter.toInt(value));
                        break;
                    case 10:
                        // Each string field accepts the value only if it is a String; any other
                        // value type sets the field to null rather than failing on a cast.
                        contact.setPrefix((String) (java.lang.String) ((value instanceof String ?
                                value : null)));
                        break;
                    case 9:
                        contact.setAccount((String) (java.lang.String) (
                                (value instanceof String ? value : null)));
                        break;
                    case 13:
                        contact.getUrls().setFtp((String) (java.lang.String) (
                                (value instanceof String ? value : null)));
                        break;
                    case 14:
                        contact.getUrls().setHomePage((String) (java.lang.String)
                                ((value instanceof String ? value : null)));
                        break;
                    case 12:
                        contact.setLanguage((String) (java.lang.String) (
                                (value instanceof String ? value : null)));
                        break;
                    case 15:
                        contact.setOrganizationalIdNumber((String) (java.lang.String)
                                ((value instanceof String ? value : null)));
                        break;
                    case 16:
                        contact.setComputerNetworkName((String) (java.lang.String)
                                ((value instanceof String ? value : null)));
                        break;
                    case 17:
                        contact.setFreeBusyLocation((String) (java.lang.String)
                                ((value instanceof String ? value : null)));
                        break;
                    case 6:
                        // Positions 6 to 8 fill the other address, 0 to 2 the home address and 3
                        // to 5 the work address. They apply only if that address was created
                        // earlier from the physical-address dictionary, so this loop must stay
                        // after that section. Without the address, the value is dropped and not
                        // kept as an extended property.
                        if (contact.getPhysicalAddresses().getOtherAddress() != null)
                        {
                            contact.getPhysicalAddresses().getOtherAddress().setCountryCode((String)
                                    (java.lang.String) ((value instanceof String ? value : null)));
                        }

                        break;
                    case 7:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null)
                        {
                            contact.getPhysicalAddresses().getOtherAddress().setAddress((String)
                                    (java.lang.String) ((value instanceof String ? value : null)));
                        }

                        break;
                    case 8:
                        if (contact.getPhysicalAddresses().getOtherAddress() != null)
                        {
                            contact.getPhysicalAddresses().getOtherAddress()
                                    .setPostOfficeBox((String) (java.lang.String)
                                            ((value instanceof String ? value : null)));
                        }

                        break;
                    case 0:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null)
                        {
                            contact.getPhysicalAddresses().getHomeAddress().setCountryCode((String)
                                    (java.lang.String) ((value instanceof String ? value : null)));
                        }

                        break;
                    case 2:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null)
                        {
                            contact.getPhysicalAddresses().getHomeAddress()
                                    .setPostOfficeBox((String) (java.lang.String)
                                            ((value instanceof String ? value : null)));
                        }

                        break;
                    case 1:
                        if (contact.getPhysicalAddresses().getHomeAddress() != null)
                        {
                            contact.getPhysicalAddresses().getHomeAddress().setAddress((String)
                                    (java.lang.String) ((value instanceof String ? value : null)));
                        }

                        break;
                    case 3:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null)
                        {
                            contact.getPhysicalAddresses().getWorkAddress().setCountryCode((String)
                                    (java.lang.String) ((value instanceof String ? value : null)));
                        }

                        break;
                    case 5:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null)
                        {
                            contact.getPhysicalAddresses().getWorkAddress()
                                    .setPostOfficeBox((String) (java.lang.String)
                                            ((value instanceof String ? value : null)));
                        }

                        break;
                    case 4:
                        if (contact.getPhysicalAddresses().getWorkAddress() != null)
                        {
                            contact.getPhysicalAddresses().getWorkAddress().setAddress((String)
                                    (java.lang.String) ((value instanceof String ? value : null)));
                        }

                        break;
                    default:
                        // Names outside the known positions keep their original descriptor, so
                        // toContactItem's first loop writes them back unchanged.
                        contact.getExtendedProperties().addItem(propertyDescriptor, value);
                        break;
                }

            }

        }

       return contact;
    }

    /**
     * Converts a MapiContact object to a ContactItemType.
     * 
     * @param extendedProperties The MAPI contact to convert.
     * 
     * @return ContactItemType
     */
    private ContactItemType convertContact(MapiContact extendedProperties)
    {
        // Builds an Exchange item straight from the MapiContact's property sets. Each set is
        // null-checked, so missing sets leave their item fields unset. Unlike toContactItem,
        // Subject comes from the MAPI subject.
        ContactItemType wrapper = new ContactItemType();
        wrapper.setSubject(extendedProperties.getSubject());
        if (extendedProperties.getNameInfo() != null)
        {
            wrapper.setDisplayName(extendedProperties.getNameInfo().getDisplayName());
            wrapper.setGeneration(extendedProperties.getNameInfo().getGeneration());
            wrapper.setGivenName(extendedProperties.getNameInfo().getGivenName());
            wrapper.setInitials(extendedProperties.getNameInfo().getInitials());
            wrapper.setMiddleName(extendedProperties.getNameInfo().getMiddleName());
            wrapper.setNickname(extendedProperties.getNameInfo().getNickname());

            wrapper.setSurname(extendedProperties.getNameInfo().getSurname());
            // FileUnder becomes FileAs; this method sets no FileAsMapping itself.
            wrapper.setFileAs(extendedProperties.getNameInfo().getFileUnder());

        }

        if (extendedProperties.getPersonalInfo() != null)
        {
            wrapper.setBusinessHomePage(extendedProperties.getPersonalInfo().getBusinessHomePage());
            if (!(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getPersonalInfo().getInstantMessagingAddress())))
            {
                // Only the personal info's single IM address is exported, always in the
                // IM_ADDRESS_1 slot.
                wrapper.setImAddresses(new ImAddressDictionaryEntryType[1]);
                ImAddressDictionaryEntryType imAddressEntry;
                (imAddressEntry = new ImAddressDictionaryEntryType()).setKey(ImAddressKeyType.IM_ADDRESS_1);
                imAddressEntry.setValue(extendedProperties.getPersonalInfo().getInstantMessagingAddress());
                wrapper.getImAddresses().add(imAddressEntry);
            }

            if (!(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getPersonalInfo().getNotes())))
            {
                wrapper.setBody(new BodyType());
                // Notes are always sent as a TEXT body here, whatever body type the MAPI contact
                // holds.
                wrapper.getBody().setBodyType1(BodyTypeType.TEXT);
                wrapper.getBody().setValue(extendedProperties.getPersonalInfo().getNotes());
            }

            wrapper.setSpouseName(extendedProperties.getPersonalInfo().getSpouseName());
        }

        if (extendedProperties.getProfessionalInfo() != null)
        {
            wrapper.setAssistantName(extendedProperties.getProfessionalInfo().getAssistant());
            wrapper.setCompanyName(extendedProperties.getProfessionalInfo().getCompanyName());
            wrapper.setDepartment(extendedProperties.getProfessionalInfo().getDepartmentName());
            wrapper.setManager(extendedProperties.getProfessionalInfo().getManagerName());
            wrapper.setOfficeLocation(extendedProperties.getProfessionalInfo().getOfficeLocation());
            wrapper.setProfession(extendedProperties.getProfessionalInfo().getProfession());
            wrapper.setJobTitle(extendedProperties.getProfessionalInfo().getTitle());
        }

        if (extendedProperties.getEvents() != null)
        {
            // DateTime.MinValue marks an unset date and is skipped. Clone passes a copy of the
            // stored date to the converter.
            if (DateTime.op_Inequality(extendedProperties.getEvents().getBirthdayTime(), DateTime.MinValue))
            {
                wrapper.setBirthday(DateTimeConverter.fromDateTime(extendedProperties.getEvents().getBirthdayTime().Clone()));
            }

            if (DateTime.op_Inequality(extendedProperties.getEvents().getWeddingAnniversaryTime(), DateTime.MinValue))
            {
                wrapper.setWeddingAnniversary(DateTimeConverter.fromDateTime(extendedProperties.getEvents()
                        .getWeddingAnniversaryTime().Clone()));
            }

        }

        // Home, work and other addresses are emitted in that order, with work under the BUSINESS
        // key. No PostalAddressIndex is set here.
        if (extendedProperties.getPhysicalAddresses() != null)
        {
            com.aspose.email.system.collections.generic.List
                    <PhysicalAddressDictionaryEntryType> addresses = new com.aspose.email.system.collections.generic.List
                            <PhysicalAddressDictionaryEntryType>();
            if (extendedProperties.getPhysicalAddresses().getHomeAddress() != null)
            {
                PhysicalAddressDictionaryEntryType addressEntry;
                (addressEntry = new PhysicalAddressDictionaryEntryType()).setKey(PhysicalAddressKeyType.HOME);
                addressEntry.setStreet(extendedProperties.getPhysicalAddresses().getHomeAddress().getStreet());
                addressEntry.setCity(extendedProperties.getPhysicalAddresses().getHomeAddress().getCity());
                addressEntry.setCountryOrRegion(extendedProperties.getPhysicalAddresses().getHomeAddress().getCountry());
                addressEntry.setPostalCode(extendedProperties.getPhysicalAddresses().getHomeAddress().getPostalCode());
                addressEntry.setState(extendedProperties.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                addresses.addItem(addressEntry);
            }

            if (extendedProperties.getPhysicalAddresses().getWorkAddress() != null)
            {
                PhysicalAddressDictionaryEntryType addressEntry;
                (addressEntry = new PhysicalAddressDictionaryEntryType()).setKey(PhysicalAddressKeyType.BUSINESS);
                addressEntry.setStreet(extendedProperties.getPhysicalAddresses().getWorkAddress().getStreet());
                addressEntry.setCity(extendedProperties.getPhysicalAddresses().getWorkAddress().getCity());
                addressEntry.setCountryOrRegion(extendedProperties.getPhysicalAddresses().getWorkAddress().getCountry());
                addressEntry.setPostalCode(extendedProperties.getPhysicalAddresses().getWorkAddress().getPostalCode());
                addressEntry.setState(extendedProperties.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                addresses.addItem(addressEntry);
            }

            if (extendedProperties.getPhysicalAddresses().getOtherAddress() != null)
            {
                PhysicalAddressDictionaryEntryType addressEntry;
                (addressEntry = new PhysicalAddressDictionaryEntryType()).setKey(PhysicalAddressKeyType.OTHER);
                addressEntry.setStreet(extendedProperties.getPhysicalAddresses().getOtherAddress().getStreet());
                addressEntry.setCity(extendedProperties.getPhysicalAddresses().getOtherAddress().getCity());
                addressEntry.setCountryOrRegion(extendedProperties.getPhysicalAddresses().getOtherAddress().getCountry());
                addressEntry.setPostalCode(extendedProperties.getPhysicalAddresses().getOtherAddress().getPostalCode());
                addressEntry.setState(extendedProperties.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                addresses.addItem(addressEntry);
            }

            // The collected entries are added to the item's address list one by one in collection
            // order.
            wrapper.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[addresses.size()]);
            for (int i = 0; i < addresses.size(); i++)
            {
                wrapper.getPhysicalAddresses().add(addresses.get_Item(i));
            }

        }

        if (extendedProperties.getElectronicAddresses() != null)
        {
            com.aspose.email.system.collections.generic.List
                     <EmailAddressDictionaryEntryType> addresses = new com.aspose.email.system.collections.generic.List
                            <EmailAddressDictionaryEntryType>();
            // An email slot is exported when its address is non-null, so an empty string still
            // produces an entry; the fax checks below use isNullOrEmpty instead.
            if (extendedProperties.getElectronicAddresses().getEmail1() != null &&
                    extendedProperties.getElectronicAddresses().getEmail1().getEmailAddress() != null)
            {
                EmailAddressDictionaryEntryType addressEntry;
                (addressEntry = new EmailAddressDictionaryEntryType()).setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                addressEntry.setValue(extendedProperties.getElectronicAddresses().getEmail1().getEmailAddress());
                addresses.addItem(addressEntry);
            }

            if (extendedProperties.getElectronicAddresses().getEmail2() != null &&
                    extendedProperties.getElectronicAddresses().getEmail2().getEmailAddress() != null)
            {
                EmailAddressDictionaryEntryType addressEntry;
                (addressEntry = new EmailAddressDictionaryEntryType()).setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                addressEntry.setValue(extendedProperties.getElectronicAddresses().getEmail2().getEmailAddress());
                addresses.addItem(addressEntry);
            }

            if (extendedProperties.getElectronicAddresses().getEmail3() != null &&
                    extendedProperties.getElectronicAddresses().getEmail3().getEmailAddress() != null)
            {
                EmailAddressDictionaryEntryType addressEntry;
                (addressEntry = new EmailAddressDictionaryEntryType()).setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                addressEntry.setValue(extendedProperties.getElectronicAddresses().getEmail3().getEmailAddress());
                addresses.addItem(addressEntry);
            }

            wrapper.setEmailAddresses(new EmailAddressDictionaryEntryType[addresses.size()]);
            for (int i = 0; i < addresses.size(); i++)
            {
                wrapper.getEmailAddresses().add(addresses.get_Item(i));
            }

        }

        // The phone block runs when either telephones or electronic addresses exist, because faxes
        // are held with the electronic addresses. Each source is null-checked again inside, so
        // either set may be absent.
        if (extendedProperties.getTelephones() != null || extendedProperties.getElectronicAddresses() != null)
        {
            com.aspose.email.system.collections.generic.List
                    <PhoneNumberDictionaryEntryType> numbers = new com.aspose.email.system.collections.generic.List
                            <PhoneNumberDictionaryEntryType>();
            if (extendedProperties.getElectronicAddresses() != null &&
                    extendedProperties.getElectronicAddresses().getBusinessFax() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getElectronicAddresses().getBusinessFax().getFaxNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.BUSINESS_FAX);
                numberEntry.setValue(extendedProperties.getElectronicAddresses().getBusinessFax().getFaxNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getElectronicAddresses() != null &&
                    extendedProperties.getElectronicAddresses().getHomeFax() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getElectronicAddresses().getHomeFax().getFaxNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.HOME_FAX);
                numberEntry.setValue(extendedProperties.getElectronicAddresses().getHomeFax().getFaxNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getElectronicAddresses() != null &&
                    extendedProperties.getElectronicAddresses().getPrimaryFax() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getElectronicAddresses().getPrimaryFax().getFaxNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.OTHER_FAX);
                numberEntry.setValue(extendedProperties.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                numbers.addItem(numberEntry);
            }

            // Each telephone slot is exported only when its number is non-empty; fax entries come
            // first in the list, followed by the telephone entries in the fixed order below.
            if (extendedProperties.getTelephones() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getTelephones().getAssistantTelephoneNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                numberEntry.setValue(extendedProperties.getTelephones().getAssistantTelephoneNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getTelephones() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getTelephones().getBusiness2TelephoneNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.BUSINESS_PHONE_2);
                numberEntry.setValue(extendedProperties.getTelephones().getBusiness2TelephoneNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getTelephones() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getTelephones().getBusinessTelephoneNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.BUSINESS_PHONE);
                numberEntry.setValue(extendedProperties.getTelephones().getBusinessTelephoneNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getTelephones() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getTelephones().getCallbackTelephoneNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.CALLBACK);
                numberEntry.setValue(extendedProperties.getTelephones().getCallbackTelephoneNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getTelephones() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getTelephones().getCarTelephoneNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.CAR_PHONE);
                numberEntry.setValue(extendedProperties.getTelephones().getCarTelephoneNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getTelephones() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getTelephones().getCompanyMainTelephoneNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                numberEntry.setValue(extendedProperties.getTelephones().getCompanyMainTelephoneNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getTelephones() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getTelephones().getHome2TelephoneNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.HOME_PHONE_2);
                numberEntry.setValue(extendedProperties.getTelephones().getHome2TelephoneNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getTelephones() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getTelephones().getHomeTelephoneNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.HOME_PHONE);
                numberEntry.setValue(extendedProperties.getTelephones().getHomeTelephoneNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getTelephones() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getTelephones().getIsdnNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.ISDN);
                numberEntry.setValue(extendedProperties.getTelephones().getIsdnNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getTelephones() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getTelephones().getMobileTelephoneNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.MOBILE_PHONE);
                numberEntry.setValue(extendedProperties.getTelephones().getMobileTelephoneNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getTelephones() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getTelephones().getOtherTelephoneNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
                numberEntry.setValue(extendedProperties.getTelephones().getOtherTelephoneNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getTelephones() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getTelephones().getPagerTelephoneNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.PAGER);
                numberEntry.setValue(extendedProperties.getTelephones().getPagerTelephoneNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getTelephones() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getTelephones().getPrimaryTelephoneNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.PRIMARY_PHONE);
                numberEntry.setValue(extendedProperties.getTelephones().getPrimaryTelephoneNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getTelephones() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getTelephones().getRadioTelephoneNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.RADIO_PHONE);
                numberEntry.setValue(extendedProperties.getTelephones().getRadioTelephoneNumber());
                numbers.addItem(numberEntry);
            }

            if (extendedProperties.getTelephones() != null &&
                    !(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(extendedProperties.getTelephones().getTelexNumber())))
            {
                PhoneNumberDictionaryEntryType numberEntry;
                (numberEntry = new PhoneNumberDictionaryEntryType()).setKey(PhoneNumberKeyType.TELEX);
                numberEntry.setValue(extendedProperties.getTelephones().getTelexNumber());
                numbers.addItem(numberEntry);
            }

            // The collected numbers are added to the item's phone list one by one in collection
            // order.
            wrapper.setPhoneNumbers(new PhoneNumberDictionaryEntryType[numbers.size()]);
            for (int i = 0; i < numbers.size(); i++)
            {
                wrapper.getPhoneNumbers().add(numbers.get_Item(i));
            }

        }

        // ContactPropertyMapper.copyToItem runs last, after every field above has been filled from
        // the property sets.
        ContactPropertyMapper.copyToItem(extendedProperties, wrapper);

        return wrapper;
    }

    /**
     * Gets a MapiContact object.
     * 
     * @return MapiContact object.
     */
    @Override
    MapiContact toMapiContact()
    {
        // For an Exchange item, a new MapiContact is built by itemToMapiContact on every call;
        // other sources are left to the base class.
        if (index == 1)
        {
            return itemToMapiContact(this.itemType);
        }
        return super.toMapiContact();
    }

    /**
     * Gets MapiMessage object.
     * 
     * @return MapiMessage object populated with requisite fields.
     */
    @Override
    final MapiMessage getMessage()
    {
        // An Exchange item goes through populateSignatures. Any other source is first turned into
        // a MapiContact by the base class and then into a message.
        if (index == 1) 
        {
           return populateSignatures();
        }
        else
        {
            return super.toMapiContact().toMapiMessage();
        }
    }

    /**
     * Converts the Exchange contact item to a MapiMessage.
     * 
     * @return MapiMessage object.
     */
    private MapiMessage populateSignatures()
    {
        // Starts from the message built by ContactPropertyMapper.createMessage and writes address,
        // phone and scalar properties on top of it. Extended properties are applied last of all.
        MapiMessage message = ContactPropertyMapper.createMessage(this.itemType);
        if (this.itemType.getPhysicalAddresses() != null && this.itemType.getPhysicalAddresses().getEntry() != null)
        {
            for (PhysicalAddressDictionaryEntryType address : (List<PhysicalAddressDictionaryEntryType>) this.itemType.getPhysicalAddresses().getEntry())
            {
                switch (address.getKey())
                {
                    case BUSINESS:
                        // Business address parts are written with numeric property tags through
                        // MapiPropertyWriter, while the home and other addresses use named
                        // KnownPropertyList entries.
                        MapiPropertyWriter.setStringProperty(975634463L,
                                address.getCity(), message);
                        MapiPropertyWriter.setStringProperty(975568927L,
                                address.getCountryOrRegion(), message);
                        MapiPropertyWriter.setStringProperty(975831071L,
                                address.getPostalCode(), message);
                        MapiPropertyWriter.setStringProperty(975699999L,
                                address.getState(), message);
                        MapiPropertyWriter.setStringProperty(975765535L,
                                address.getStreet(), message);
                        break;
                    case HOME:
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, address.getCity());
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY,
                                address.getCountryOrRegion());
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE,
                                address.getPostalCode());
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE,
                                address.getState());
                        message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET,
                                address.getStreet());
                        break;
                    case OTHER:
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY,
                                address.getCity());
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY,
                                address.getCountryOrRegion());
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE,
                                address.getPostalCode());
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE,
                                address.getState());
                        message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET,
                                address.getStreet());
                        break;

                }

            }

        }

        if (this.itemType.getPhoneNumbers() != null && this.itemType.getPhoneNumbers().getEntry() != null)
        {
            // Each phone key sets its matching property. A key repeated in the list leaves the
            // last value, and keys without a case, such as OTHER_FAX, are not written here.
            for (PhoneNumberDictionaryEntryType number : (List<PhoneNumberDictionaryEntryType>) this.itemType.getPhoneNumbers().getEntry())
            {
                switch (number.getKey())
                {
                    case ASSISTANT_PHONE:
                        message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER,
                                number.getValue());
                        break;
                    case CALLBACK:
                        message.setProperty(KnownPropertyList.CALLBACK_TELEPHONE_NUMBER,
                                number.getValue());
                        break;
                    case BUSINESS_PHONE_2:
                        message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER,
                                number.getValue());
                        break;
                    case BUSINESS_PHONE:
                        message.setProperty(KnownPropertyList.BUSINESS_TELEPHONE_NUMBER,
                                number.getValue());
                        break;
                    case CAR_PHONE:
                        message.setProperty(KnownPropertyList.CAR_TELEPHONE_NUMBER,
                                number.getValue());
                        break;
                    case COMPANY_MAIN_PHONE:
                        message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER,
                                number.getValue());
                        break;
                    case HOME_PHONE_2:
                        message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER,
                                number.getValue());
                        break;
                    case HOME_PHONE:
                        message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER,
                                number.getValue());
                        break;
                    case HOME_FAX:
                        message.setProperty(KnownPropertyList.HOME_FAX_NUMBER,
                                number.getValue());
                        break;
                    case ISDN:
                        message.setProperty(KnownPropertyList.ISDN_NUMBER,
                                number.getValue());
                        break;
                    case MOBILE_PHONE:
                        message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER,
                                number.getValue());
                        break;
                    case OTHER_TELEPHONE:
                        message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER,
                                number.getValue());
                        break;
                    case BUSINESS_FAX:
                        message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER,
                                number.getValue());
                        break;
                    case PAGER:
                        message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER,
                                number.getValue());
                        break;
                    case PRIMARY_PHONE:
                        message.setProperty(KnownPropertyList.PRIMARY_TELEPHONE_NUMBER,
                                number.getValue());
                        break;
                    case RADIO_PHONE:
                        message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER,
                                number.getValue());
                        break;
                    case TELEX:
                        message.setProperty(KnownPropertyList.TELEX_NUMBER, number.getValue());
                        break;
                    case TTY_TDD_PHONE:
                        message.setProperty(KnownPropertyList.TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER,
                                number.getValue());
                        break;

                }

            }

        }

        // Each scalar field is written only when non-null, so absent item fields do not overwrite
        // whatever createMessage already placed on the message.
        if (this.itemType.getBusinessHomePage() != null)
        {
            message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, this.itemType.getBusinessHomePage());
        }

        if (this.itemType.getAssistantName() != null)
        {
            message.setProperty(KnownPropertyList.ASSISTANT, this.itemType.getAssistantName());
        }

        if (this.itemType.getBirthday() != null)
        {
            message.setProperty(KnownPropertyList.BIRTHDAY, DateTimeConverter.toDateTime(this.itemType.getBirthday()));
        }

        if (this.itemType.getCompanyName() != null)
        {
            message.setProperty(KnownPropertyList.COMPANY_NAME, this.itemType.getCompanyName());
        }

        if (this.itemType.getDepartment() != null)
        {
            message.setProperty(KnownPropertyList.DEPARTMENT_NAME, this.itemType.getDepartment());
        }

        if (this.itemType.getGeneration() != null)
        {
            message.setProperty(KnownPropertyList.GENERATION, this.itemType.getGeneration());
        }

        if (this.itemType.getGivenName() != null)
        {
            message.setProperty(KnownPropertyList.GIVEN_NAME, this.itemType.getGivenName());
        }

        if (this.itemType.getInitials() != null)
        {
            message.setProperty(KnownPropertyList.INITIALS, this.itemType.getInitials());
        }

        if (this.itemType.getJobTitle() != null)
        {
            message.setProperty(KnownPropertyList.TITLE, this.itemType.getJobTitle());
        }

        if (this.itemType.getManager() != null)
        {
            message.setProperty(KnownPropertyList.MANAGER_NAME, this.itemType.getManager());
        }

        if (this.itemType.getMiddleName() != null)
        {
            message.setProperty(KnownPropertyList.MIDDLE_NAME, this.itemType.getMiddleName());
        }

        if (this.itemType.getNickname() != null)
        {
            message.setProperty(KnownPropertyList.NICKNAME, this.itemType.getNickname());
        }

        if (this.itemType.getOfficeLocation() != null)
        {
            message.setProperty(KnownPropertyList.OFFICE_LOCATION, this.itemType.getOfficeLocation());
        }

        if (this.itemType.getPostalAddressIndex() != null)
        {
            message.setProperty(KnownPropertyList.POSTAL_ADDRESS_ID, Integer.valueOf(0));
        }

        if (this.itemType.getProfession() != null)
        {
            message.setProperty(KnownPropertyList.PROFESSION, this.itemType.getProfession());
        }

        if (this.itemType.getSpouseName() != null)
        {
            message.setProperty(KnownPropertyList.SPOUSE_NAME, this.itemType.getSpouseName());
        }

        if (this.itemType.getSurname() != null)
        {
            message.setProperty(KnownPropertyList.SURNAME, this.itemType.getSurname());
        }

        if (this.itemType.getWeddingAnniversary() != null)
        {
            message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY,
                    DateTimeConverter.toDateTime(this.itemType.getWeddingAnniversary()));
        }

        if (this.itemType.getDisplayName() != null)
        {
            message.setProperty(KnownPropertyList.DISPLAY_NAME,
                    this.itemType.getDisplayName());
        }

        // CompleteName's title goes to DISPLAY_NAME_PREFIX, the property toContactItem fills from
        // the Contact's prefix.
        if (this.itemType.getCompleteName() != null && this.itemType.getCompleteName().getTitle() != null)
        {
            message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX,
                    this.itemType.getCompleteName().getTitle());
        }

        // place extended properties back
        if (this.itemType.getExtendedProperty() != null)
        {
           // Applying the item's extended properties after all the fields above lets them set any
           // property on the message.
           ContactPropertyMapper.applyExtendedProperties(this.itemType.getExtendedProperty(), message);
        }

        return message;
    }

    /**
     * Creates <see cref="T:Aspose.Email.Outlook.MapiContact"></see> object.
     * 
     * @param exchangeContact The contact item type.
     * 
     * @return MapiContact object.
     */
    private MapiContact itemToMapiContact(ContactItemType exchangeContact)
    {
        // Builds a MapiContact from the stored Exchange item, one property set at a time.
        // fileUnderId stays 0 when the item has no FileAsMapping.
        MapiContact contact = new MapiContact();
        long fileUnderId = 0L;
        if (exchangeContact.getFileAsMapping() != null)
        {
            // The mapping collapses into four ids: NONE and EMPTY give 4294967295L; COMPANY,
            // FIRST_NAME and LAST_FIRST_MIDDLE_SUFFIX give 14870; all name-order formats give
            // 4294967293L; DISPLAY_NAME gives 12289. An unlisted value throws.
            switch (exchangeContact.getFileAsMapping())
            {
                case NONE:
                case EMPTY:
                    fileUnderId = 4294967295L;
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
                    fileUnderId = 4294967293L;
                    break;
                case DISPLAY_NAME:
                    fileUnderId = 12289L;
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }
        }

        // The name set takes every name field together with the FileAs text and the id chosen
        // above, and is attached to the contact before the telephones.
        MapiContactNamePropertySet nameInfo;
        (nameInfo = new MapiContactNamePropertySet()).setNickname(exchangeContact.getNickname());
        nameInfo.setGeneration(exchangeContact.getGeneration());
        nameInfo.setSurname(exchangeContact.getSurname());
        nameInfo.setMiddleName(exchangeContact.getMiddleName());
        nameInfo.setGivenName(exchangeContact.getGivenName());
        nameInfo.setInitials(exchangeContact.getInitials());
        nameInfo.setDisplayName(exchangeContact.getDisplayName());
        nameInfo.setFileUnder(exchangeContact.getFileAs());
        nameInfo.setFileUnderID(fileUnderId);
        contact.setNameInfo(nameInfo);

        // Each phone key fills its own slot, and a repeated key keeps the last value. Fax keys
        // have no case here and are handled by the second pass over the phones below.
        MapiContactTelephonePropertySet telephones = new MapiContactTelephonePropertySet();
        if (exchangeContact.getPhoneNumbers() != null)
        {
            for (PhoneNumberDictionaryEntryType phone : (List<PhoneNumberDictionaryEntryType>) exchangeContact.getPhoneNumbers().getEntry())
            {
                switch (phone.getKey())
                {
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

        // The professional set copies company, department, office, title, manager, assistant and
        // profession straight from the item's fields, null included.
        MapiContactProfessionalPropertySet professionsInfo;
        (professionsInfo = new MapiContactProfessionalPropertySet()).setCompanyName(exchangeContact.getCompanyName());
        professionsInfo.setDepartmentName(exchangeContact.getDepartment());
        professionsInfo.setOfficeLocation(exchangeContact.getOfficeLocation());
        professionsInfo.setTitle(exchangeContact.getJobTitle());
        professionsInfo.setManagerName(exchangeContact.getManager());
        professionsInfo.setAssistant(exchangeContact.getAssistantName());
        professionsInfo.setProfession(exchangeContact.getProfession());
        contact.setProfessionalInfo(professionsInfo);

        MapiContactElectronicAddressPropertySet electronicAddresses = new
                MapiContactElectronicAddressPropertySet();
        if (exchangeContact.getEmailAddresses() != null)
        {
            for (EmailAddressDictionaryEntryType emailAddress : (List<EmailAddressDictionaryEntryType>) exchangeContact.getEmailAddresses().getEntry())
            {
                MapiContactElectronicAddress electronicAddress = new MapiContactElectronicAddress();
                // Values that are null or blank after trimming take the else branch, which keeps
                // only the display name and routing type. A value starting with the pattern loses
                // its first five characters and, when the routing type is missing, receives a
                // default one.
                if (!"".equals(com.aspose.email.internal.util.StringUtils.trim
                        ((emailAddress.getValue() == null ? "" : emailAddress.getValue()))))
                {
                    if (com.aspose.email.internal.util.StringUtils.startsWith(emailAddress.getValue(), zbfa.a(new byte[]{}), (short) 3))
                    {
                        electronicAddress = new MapiContactElectronicAddress(emailAddress.getName(),
                                emailAddress.getRoutingType() == null ? zbfa.a(new byte[]{}) : emailAddress.getRoutingType(),
                                com.aspose.email.internal.util.StringUtils.remove(emailAddress.getValue(), 0, 5));
                    }
                    else
                    {
                        electronicAddress = new MapiContactElectronicAddress(emailAddress.getName(),
                                emailAddress.getRoutingType(), emailAddress.getValue());
                    }

                }
                else
                {
                    electronicAddress.setDisplayName(emailAddress.getName());
                    electronicAddress.setAddressType(emailAddress.getRoutingType());
                }

                // Keys outside EMAIL_ADDRESS_1 to 3 throw ArgumentOutOfRangeException. A repeated
                // key replaces the earlier slot value.
                switch (emailAddress.getKey())
                {
                    case EMAIL_ADDRESS_1:
                        electronicAddresses.setEmail1(electronicAddress);
                        break;
                    case EMAIL_ADDRESS_2:
                        electronicAddresses.setEmail2(electronicAddress);
                        break;
                    case EMAIL_ADDRESS_3:
                        electronicAddresses.setEmail3(electronicAddress);
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }
            }
        }

        // The second pass over the phones moves the fax keys into the electronic-address set:
        // BUSINESS_FAX to the business fax, HOME_FAX to the home fax and OTHER_FAX to the primary
        // fax, each as a new address object.
        if (exchangeContact.getPhoneNumbers() != null)
        {
            for (PhoneNumberDictionaryEntryType phone : (List<PhoneNumberDictionaryEntryType>) exchangeContact.getPhoneNumbers().getEntry())
            {
                switch (phone.getKey())
                {
                    case BUSINESS_FAX:
                        electronicAddresses.setBusinessFax(new MapiContactElectronicAddress());
                        electronicAddresses.getBusinessFax().setFaxNumber(phone.getValue());
                        break;
                    case HOME_FAX:
                        electronicAddresses.setHomeFax(new MapiContactElectronicAddress());
                        electronicAddresses.getHomeFax().setFaxNumber(phone.getValue());
                        break;
                    case OTHER_FAX:
                        electronicAddresses.setPrimaryFax(new MapiContactElectronicAddress());
                        electronicAddresses.getPrimaryFax().setFaxNumber(phone.getValue());
                        break;
                }
            }
        }
        contact.setElectronicAddresses(electronicAddresses);
        MapiContactPhysicalAddressPropertySet physicalAddresses = new
                MapiContactPhysicalAddressPropertySet();
        if (exchangeContact.getPhysicalAddresses() != null)
        {
            // BUSINESS fills the work address, and HOME and OTHER fill their own slots through
            // toPhysicalAddress. Any other key throws, and a repeated key keeps the last entry.
            for (PhysicalAddressDictionaryEntryType address : (List<PhysicalAddressDictionaryEntryType>) exchangeContact.getPhysicalAddresses().getEntry())
            {
                switch (address.getKey())
                {
                    case BUSINESS:
                        physicalAddresses.setWorkAddress(toPhysicalAddress(address));
                        break;
                    case HOME:
                        physicalAddresses.setHomeAddress(toPhysicalAddress(address));
                        break;
                    case OTHER:
                        physicalAddresses.setOtherAddress(toPhysicalAddress(address));
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }


            }

        }

        // The mailing flag is set only after every address has been stored, because it looks the
        // address up by slot.
        if (exchangeContact.getPostalAddressIndex() != null)
        {
            switch (exchangeContact.getPostalAddressIndex())
            {
                case HOME:
                    physicalAddresses.getHomeAddress().setMailingAddress(true);
                    break;
                case BUSINESS:
                    physicalAddresses.getWorkAddress().setMailingAddress(true);
                    break;
                case OTHER:
                    physicalAddresses.getOtherAddress().setMailingAddress(true);
                    break;
            }

        }

        contact.setPhysicalAddresses(physicalAddresses);

        // Birthday and anniversary are converted from the item's values only when present;
        // otherwise the event set keeps its defaults.
        MapiContactEventPropertySet events = new MapiContactEventPropertySet();
        if (exchangeContact.getBirthday() != null)
        {
            events.setBirthdayTime(DateTimeConverter.toDateTime(exchangeContact.getBirthday()));
        }

        if (exchangeContact.getWeddingAnniversary() != null)
        {
            events.setWeddingAnniversaryTime(DateTimeConverter.toDateTime(exchangeContact.getWeddingAnniversary()));
        }

        contact.setEvents(events);

        // Alias becomes Account. The body type maps TEXT to 0 and HTML to 1, and any other type
        // leaves it unset.
        MapiContactPersonalInfoPropertySet personalInfo;
        (personalInfo = new MapiContactPersonalInfoPropertySet()).setSpouseName(exchangeContact.getSpouseName());
        personalInfo.setAccount(exchangeContact.getAlias());
        if (exchangeContact.getBody() != null)
        {
            personalInfo.setNotes(exchangeContact.getBody().getValue());
            switch (exchangeContact.getBody().getBodyType())
            {
                case TEXT:
                    personalInfo.setBodyType(0);
                    break;
                case HTML:
                    personalInfo.setBodyType(1);
                    break;
            }

        }

        // Only the first IM entry's value is kept; it is null when there are no entries.
        personalInfo.setInstantMessagingAddress(exchangeContact.getImAddresses() != null &&
                exchangeContact.getImAddresses().getEntry().size() > 0 ? ((ImAddressDictionaryEntryType) exchangeContact.getImAddresses()
                        .getEntry().get(0)).getValue() : null);
        personalInfo.setBusinessHomePage(exchangeContact.getBusinessHomePage());
        contact.setPersonalInfo(personalInfo);

        // Here photos are read before ordinary attachments, the reverse of toContact's order. Each
        // flagged photo replaces the previous one, so the last is kept.
        if (exchangeContact.getAttachments() != null)
        {
            for (AttachmentType attachment : (List<AttachmentType>) exchangeContact.getAttachments().getItemAttachmentOrFileAttachment())
            {
                AttachmentType obj;
                FileAttachmentType fileAttachment;
                if ((fileAttachment = (FileAttachmentType) ((obj = attachment) instanceof
                        FileAttachmentType ? obj : null)) != null)
                {
                    if (fileAttachment.isIsContactPhoto() != null && fileAttachment.isIsContactPhoto())
                    {
                        byte[] content;
                        if ((content = fileAttachment.getContent()) == null)
                        {
                            content = new byte[0];
                        }

                        String contentType;
                        if ((contentType = fileAttachment.getContentType()) == null)
                        {
                            contentType = MediaTypeNames.parseName(fileAttachment.getName());
                        }

                        contact.setPhoto(new MapiContactPhoto(content, MapiContactPhoto.formatFromMimeType(contentType)));
                        contact.getPhoto().getId().setValue(fileAttachment.getAttachmentId() != null ?
                                fileAttachment.getAttachmentId().getId() : com.aspose.email.internal.util.StringUtils.EMPTY);
                    }

                }

            }

        }

        // then set attachments
        if (exchangeContact.getAttachments() != null)
        {
            for (AttachmentType attachment : (List<AttachmentType>) exchangeContact.getAttachments().getItemAttachmentOrFileAttachment())
            {
                AttachmentType obj;
                FileAttachmentType fileAttachment;
                if ((fileAttachment = (FileAttachmentType) ((obj = attachment) instanceof
                        FileAttachmentType ? obj : null)) != null)
                {
                    if (fileAttachment.isIsContactPhoto() == null || !fileAttachment.isIsContactPhoto())
                    {
                        byte[] content;
                        if ((content = fileAttachment.getContent()) == null)
                        {
                            content = new byte[0];
                        }

                        // Each MapiAttachment receives the attachment id (or an empty string),
                        // name, content, content type and the total number of attachments on the
                        // item, photo entries included.
                        MapiAttachment attachmentItem = new MapiAttachment(fileAttachment.getAttachmentId() !=
                                null ? fileAttachment.getAttachmentId().getId() :
                                com.aspose.email.internal.util.StringUtils.EMPTY, fileAttachment.getName(), content,
                                fileAttachment.getContentType(), exchangeContact.getAttachments()
                                        .getItemAttachmentOrFileAttachment().size());
                        contact.getAttachments().addMapiAttachment(attachmentItem);
                    }

                }
                else if (com.aspose.email.internal.hu.TypeCast.isInstance(obj, ItemAttachmentType.class))
                {
                    ItemAttachmentType wrapItemAttachment = (ItemAttachmentType) obj;
                    byte[] content = new byte[0];
                    if (wrapItemAttachment.getItem() != null && wrapItemAttachment.getItem().getMimeContent() != null && wrapItemAttachment.getItem().getMimeContent().getValue() != null)
                    {
                        content = com.aspose.email.internal.b.BooleanConverter.fromBase64String(wrapItemAttachment.getItem().getMimeContent().getValue());
                    }

                    // Item attachments decode base64 MIME content to bytes, with an empty array
                    // when none is present, and are built without a content type.
                    MapiAttachment attachmentItem = new MapiAttachment(wrapItemAttachment.getAttachmentId() !=
                            null ? wrapItemAttachment.getAttachmentId().getId() :
                            com.aspose.email.internal.util.StringUtils.EMPTY, wrapItemAttachment.getName(), content,
                            exchangeContact.getAttachments().getItemAttachmentOrFileAttachment().size());
                    contact.getAttachments().addMapiAttachment(attachmentItem);
                }
                else
                {
                    // Any other attachment kind aborts the conversion with
                    // InvalidOperationException.
                    throw new InvalidOperationException("Unknown attachment type.");
                }

            }

        }

        // The contact message class, body text and subject are set here;
        // ContactPropertyMapper.copyToContact then runs on the fully assembled contact.
        contact.setsIMapiMessageItemMembers(MapiContact.contactMessageClass, exchangeContact.getBody() !=
                null ? exchangeContact.getBody().getValue() : null, exchangeContact.getSubject());
        ContactPropertyMapper.copyToContact(exchangeContact, contact);

        // store the object URI of the originating item
        String uri;
        // The object URI is stored only when ServiceBase.getObjectUri returns one for the item id.
        if ((uri = ServiceBase.getObjectUri(exchangeContact.getItemId())) != null)
        {
            contact.setProperty(KnownPropertyList.OBJECT_URI, uri);
        }

        // detectBodyType receives the item's id, or null when the item has none.
        contact.detectBodyType(exchangeContact.getItemId() != null ? exchangeContact.getItemId().getId() :
                null);

        return contact;
    }

    /**
     * Creates a MapiContactPhysicalAddress from an address entry.
     * 
     * @param entry The PhysicalAddressDictionaryEntryType instance.
     * 
     * @return MapiContactPhysicalAddress object.
     */
    private MapiContactPhysicalAddress toPhysicalAddress(PhysicalAddressDictionaryEntryType entry)
    {
        // Only the five address fields are copied; the mailing flag is set by itemToMapiContact
        // after all addresses are placed.
        MapiContactPhysicalAddress address;
        (address = new MapiContactPhysicalAddress()).setCity(entry.getCity());
        address.setCountry(entry.getCountryOrRegion());
        address.setPostalCode(entry.getPostalCode());
        address.setStateOrProvince(entry.getState());
        address.setStreet(entry.getStreet());
        return address;
    }

    /**
     * Creates <see cref="T:Aspose.Email.VCardPropertyList"></see> object.
     * @return <see cref="T:Aspose.Email.VCardPropertyList"></see> object.
     */
    @Override
    VCardPropertyList toContactRecord()
    {
        // For an Exchange item, the vCard properties are built from a Contact that toContact
        // creates anew on each call.
        if (index == 1)
        {
            return createVCardProperties(this.toContact(itemType));
        }
        return super.toContactRecord();
    }

    /**
     * Creates <see cref="T:System.IO.Stream"></see> object.
     * @return <see cref="T:System.IO.Stream"></see> object.
     */
    @Override
    Stream toStream()
    {
        if (index == 1)
        {
            // For an Exchange item, the stream is written from a Contact freshly built by
            // toContact; other sources are left to the base class.
            return writeContact(this.toContact(itemType));
        }
        return super.toStream();
    }
}
