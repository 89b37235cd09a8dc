package com.aspose.email;

import com.aspose.email.internal.helpers.ByteArrayConverter;
import com.aspose.email.internal.helpers.ByteHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarPermissionSetType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType;
import com.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType;
import com.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;

class ExchangeClientImpl extends EWSClient implements IEWSClient
{

    protected String serviceUrl;

    protected Object lock = new Object();

    /**
     * Builds an EWS contact item from the library contact. Categories are turned into fixed
     * indexes through itemFieldLookup, and the switches below depend on those exact index values.
     */
    ContactItemType createContactItem(Contact contact)
    {
        ContactItemType item = new ContactItemType();
        // The display name fills both Subject and DisplayName.
        item.setSubject(contact.getDisplayName());

        item.setDisplayName(contact.getDisplayName());
        item.setGeneration(contact.getSuffix());
        item.setGivenName(contact.getGivenName());
        item.setInitials(contact.getInitials());
        item.setMiddleName(contact.getMiddleName());
        item.setNickname(contact.getNickname());
        item.setSurname(contact.getSurname());
        item.setFileAs(contact.getFileAs());

        // A body is created only for non-empty notes, so a contact without notes sends no Body
        // element.
        if (StringHelper.isNullOrEmpty(contact.getNotes()) == false)
        {
            item.setBody(new BodyType());
            // Only formats 0 and 1 set a body type. Any other value leaves the type unset but
            // still sends the notes text.
            switch (contact.getNotesFormat())
            {
                case 0:
                    item.getBody().setBodyType(BodyTypeType.TEXT);
                    break;
                case 1:
                    item.getBody().setBodyType(BodyTypeType.HTML);
                    break;
            }
            item.getBody().setValue(contact.getNotes());
        }

        item.setCompanyName(contact.getCompanyName());
        item.setDepartment(contact.getDepartmentName());
        item.setOfficeLocation(contact.getStringProperty("OfficeLocation"));
        item.setProfession(contact.getProfession());
        item.setJobTitle(contact.getJobTitle());

        item.setBusinessHomePage(contact.getUrls().getBusinessHomePage());

        // Category values are mapped to fixed indexes by the lookup table
        for (CustomerEvent event : contact.getEvents())
        {
            // Only the indexes for birthday (35) and wedding anniversary (36) are used. Events
            // whose category maps to any other index are ignored. If several events share a
            // category, the last one wins.
            switch (itemFieldLookup.indexOf(event.getCategory().getValue()))
            {
                case 35:
                    item.setBirthday(ExchangeUtils.toXmlCalendar(event.getDateTime().Clone()));
                    break;
                case 36:
                    item.setWeddingAnniversary(ExchangeUtils.toXmlCalendar(event.getDateTime().Clone()));
                    break;
            }
        }

        List<String> children = new List<String>();
        for (AssociatedPerson person : contact.getAssociatedPersons())
        {
            // Index 37 adds to the children list, while 38 to 40 each set one field, so a later
            // person of the same category overwrites an earlier one. Other categories are ignored.
            switch (itemFieldLookup.indexOf(person.getCategory().getValue()))
            {
                case 37:
                    children.addItem(person.getName());
                    break;
                case 38:
                    item.setSpouseName(person.getName());
                    break;
                case 39:
                    item.setAssistantName(person.getName());
                    break;
                case 40:
                    item.setManager(person.getName());
                    break;
            }
        }
        // Each collection is attached only when it has entries, so an empty contact sends no empty
        // Children, address or phone elements.
        if (children.size() > 0)
        {
            item.setChildren(new ArrayOfStringsType());
            item.getChildren().getString().addAll(children);
        }

        List<ImAddressDictionaryEntryType> imAddressDictionaryEntries = new List<ImAddressDictionaryEntryType>();
        for (int i = 0; i < contact.getInstantMessengers().size(); i++)
        {
            InstantMessengerAddress instantAddress = contact.getInstantMessengers().get_Item(i);
            ImAddressDictionaryEntryType entry = new ImAddressDictionaryEntryType();
            // Exchange takes three keyed slots, so only the first three messenger addresses are
            // sent. The fourth and later ones are skipped by the continue.
            switch (i)
            {
                case 0:
                    entry.setKey(ImAddressKeyType.IM_ADDRESS_1);
                    break;
                case 1:
                    entry.setKey(ImAddressKeyType.IM_ADDRESS_2);
                    break;
                case 2:
                    entry.setKey(ImAddressKeyType.IM_ADDRESS_3);
                    break;
                default:
                    continue;
            }
            entry.setValue(instantAddress.getAddress());
            imAddressDictionaryEntries.addItem(entry);
        }
        if (imAddressDictionaryEntries.size() > 0)
        {
            item.setImAddresses(new ImAddressDictionaryType());
            item.getImAddresses().getEntry().addAll(imAddressDictionaryEntries);
        }

        List<PhysicalAddressDictionaryEntryType> physicalAddressDictionaryEntries = new List<PhysicalAddressDictionaryEntryType>();
        for (PostalAddress postalAddress : contact.getPhysicalAddresses())
        {
            PhysicalAddressDictionaryEntryType entry = new PhysicalAddressDictionaryEntryType();
            // Unlike events, persons and phones, an address whose category maps to no index here
            // stops the whole conversion with an AsposeException. Indexes 41 to 43 are the same
            // ones the phone switch reads as home, work and other.
            switch (itemFieldLookup.indexOf(postalAddress.getCategory().getValue()))
            {
                case 41:
                    entry.setKey(PhysicalAddressKeyType.HOME);
                    break;
                case 42:
                    entry.setKey(PhysicalAddressKeyType.BUSINESS);
                    break;
                case 43:
                    entry.setKey(PhysicalAddressKeyType.OTHER);
                    break;
                default:
                    throw new AsposeException(StringHelper.format("Unexpected value is discovered: {0}",
                            new Object[]{postalAddress.getCategory().getValue()}));
            }
            entry.setStreet(postalAddress.getStreet());
            entry.setCity(postalAddress.getCity());
            entry.setCountryOrRegion(postalAddress.getCountry());
            entry.setPostalCode(postalAddress.getPostalCode());
            entry.setState(postalAddress.getStateOrProvince());
            physicalAddressDictionaryEntries.addItem(entry);
        }
        if (physicalAddressDictionaryEntries.size() > 0)
        {
            item.setPhysicalAddresses(new PhysicalAddressDictionaryType());
            item.getPhysicalAddresses().getEntry().addAll(physicalAddressDictionaryEntries);
        }

        List<EmailAddressDictionaryEntryType> emailAddressDictionaryEntries = new List<EmailAddressDictionaryEntryType>();
        for (int i = 0; i < contact.getEmailAddresses().size(); i++)
        {
            EmailAddress emailAddress = contact.getEmailAddresses().get_Item(i);
            EmailAddressDictionaryEntryType entry = new EmailAddressDictionaryEntryType();
            // As with messenger addresses, only the first three email addresses get a key and are
            // sent. The rest are dropped.
            switch (i)
            {
                case 0:
                    entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
                    break;
                case 1:
                    entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
                    break;
                case 2:
                    entry.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
                    break;
                default:
                    continue;
            }
            entry.setValue(emailAddress.getAddress());
            entry.setName(emailAddress.getDisplayName());
            entry.setRoutingType(emailAddress.getRoutingType());
            emailAddressDictionaryEntries.addItem(entry);
        }
        if (emailAddressDictionaryEntries.size() > 0)
        {
            item.setEmailAddresses(new EmailAddressDictionaryType());
            item.getEmailAddresses().getEntry().addAll(emailAddressDictionaryEntries);
        }

        // Counts home and work numbers so the second one gets the "2" key
        Dictionary<PhoneNumberCategory, Integer> phoneNumberCategoryCounter = new Dictionary<PhoneNumberCategory, Integer>();
        List<PhoneNumberDictionaryEntryType> phoneNumberDictionaryEntries = new List<PhoneNumberDictionaryEntryType>();
        for (PhoneNumber phoneNumber : contact.getPhoneNumbers())
        {
            PhoneNumberDictionaryEntryType entry = new PhoneNumberDictionaryEntryType();
            PhoneNumberCategory category = phoneNumber.getCategory();
            switch (itemFieldLookup.indexOf(category.getValue()))
            {
                // Index 39 is the same lookup slot that gives the assistant's name among the
                // associated persons above.
                case 39:
                    entry.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
                    break;
                case 41:
                    {
                        if (phoneNumberCategoryCounter.containsKey(PhoneNumberCategory.getHome()) == false)
                        {
                            phoneNumberCategoryCounter.addItem(PhoneNumberCategory.getHome(), 0);
                        }
                        // A counter of 0 picks HOME_PHONE and any later home number picks
                        // HOME_PHONE_2. For home, home, home the keys are HOME_PHONE,
                        // HOME_PHONE_2, HOME_PHONE_2.
                        entry.setKey(phoneNumberCategoryCounter.get_Item(PhoneNumberCategory.getHome()) == 0 ? PhoneNumberKeyType.HOME_PHONE : PhoneNumberKeyType.HOME_PHONE_2);
                        phoneNumberCategoryCounter.set_Item(PhoneNumberCategory.getHome(), phoneNumberCategoryCounter.get_Item(PhoneNumberCategory.getHome()) + 1);

                    }
                    break;
                case 42:
                    {
                        if (phoneNumberCategoryCounter.containsKey(PhoneNumberCategory.getWork()) == false)
                        {
                            phoneNumberCategoryCounter.addItem(PhoneNumberCategory.getWork(), 0);
                        }
                        // Same counting as for home numbers. The first work number is
                        // BUSINESS_PHONE and every later one is BUSINESS_PHONE_2.
                        entry.setKey(phoneNumberCategoryCounter.get_Item(PhoneNumberCategory.getWork()) == 0 ? PhoneNumberKeyType.BUSINESS_PHONE : PhoneNumberKeyType.BUSINESS_PHONE_2);
                        phoneNumberCategoryCounter.set_Item(PhoneNumberCategory.getWork(), phoneNumberCategoryCounter.get_Item(PhoneNumberCategory.getWork()) + 1);

                    }
                    break;
                case 43:
                    // The "other" category is split on the preferred flag. A preferred number
                    // becomes PRIMARY_PHONE, and any other becomes OTHER_TELEPHONE.
                    entry.setKey(phoneNumber.getPrefered() ? PhoneNumberKeyType.PRIMARY_PHONE : PhoneNumberKeyType.OTHER_TELEPHONE);
                    break;
                case 44:
                    entry.setKey(PhoneNumberKeyType.CALLBACK);
                    break;
                case 45:
                    entry.setKey(PhoneNumberKeyType.CAR_PHONE);
                    break;
                case 46:
                    entry.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
                    break;
                case 47:
                    entry.setKey(PhoneNumberKeyType.OTHER_FAX);
                    break;
                case 48:
                    entry.setKey(PhoneNumberKeyType.HOME_FAX);
                    break;
                case 49:
                    entry.setKey(PhoneNumberKeyType.BUSINESS_FAX);
                    break;
                case 50:
                    entry.setKey(PhoneNumberKeyType.ISDN);
                    break;
                case 51:
                    entry.setKey(PhoneNumberKeyType.MOBILE_PHONE);
                    break;
                case 52:
                    entry.setKey(PhoneNumberKeyType.PAGER);
                    break;
                case 53:
                    entry.setKey(PhoneNumberKeyType.RADIO_PHONE);
                    break;
                case 54:
                    entry.setKey(PhoneNumberKeyType.TELEX);
                    break;
                case 55:
                    entry.setKey(PhoneNumberKeyType.TTY_TDD_PHONE);
                    break;
            }
            entry.setValue(phoneNumber.getNumber());
            phoneNumberDictionaryEntries.addItem(entry);
        }
        if (phoneNumberDictionaryEntries.size() > 0)
        {
            item.setPhoneNumbers(new PhoneNumberDictionaryType());
            item.getPhoneNumbers().getEntry().addAll(phoneNumberDictionaryEntries);
        }


        return item;
    }

	
	@Override
	public ExchangePermissionCollection getFolderPermissions(String folderUrl)
	{
	    // A null or empty folder url is rejected before any request is sent.
	    if (StringHelper.isNullOrEmpty(folderUrl))
	        throw new ArgumentException("Folder url has not been specified");
	
	    ExchangePermissionCollection retVal = new ExchangePermissionCollection();
	
	    GetFolderType request = new GetFolderType();
	    request.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
	    request.getFolderIds().getFolderIdOrDistinguishedFolderId().add(toBaseFolderId(folderUrl));
	    request.setFolderShape(new FolderResponseShapeType());
	    request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
	
	    GetFolderResponseType response = createRequestContext().getFolder(request);
	
	    // Only the first response message is checked, because the request carries a single folder
	    // id. A failure throws and includes the server's response code and text.
	    if (ExchangeUtils.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
	        throw new ExchangeException(StringHelper.format("Cannot get folder information\r\n{0}\r\n{1}",
	        	new Object[]{Operators.box(ExchangeUtils.getResponseMessage(response, 0).getResponseCode()),
	            ExchangeUtils.getResponseMessage(response, 0).getMessageText()}));
	
	    // The cast follows the success check and assumes a GetFolder success message is a
	    // FolderInfoResponseMessageType.
	    FolderInfoResponseMessageType msg = (FolderInfoResponseMessageType) ExchangeUtils.getResponseMessage(response, 0);
	
	    // A missing or empty folder list gives an empty collection rather than an error. Only the
	    // first folder is read.
	    if (msg.getFolders() == null || msg.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() == 0)
	        return retVal;
	    
	    BaseFolderType fld = msg.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0);
	    if (Operators.is(fld, FolderType.class)
	    		|| Operators.is(fld, ContactsFolderType.class))
	    {
	        PermissionSetType permissionSet = null;
	        // FolderType is tried first and ContactsFolderType is the fallback. A folder of any
	        // other type, apart from calendar folders, yields an empty collection.
	        if (Operators.is(fld, FolderType.class))
	            permissionSet = Operators.as(fld, FolderType.class).getPermissionSet();
	        if (permissionSet == null
	        		&& Operators.is(fld, ContactsFolderType.class))
	            permissionSet = Operators.as(fld, ContactsFolderType.class).getPermissionSet();
	        // A folder with no permission set, or with an empty set, gives an empty collection.
	        if (permissionSet == null
	        	|| permissionSet.getPermissions() == null)
	            return retVal;
	        for (PermissionType perm : permissionSet.getPermissions().getPermission())
	        {
	            retVal.addItem(convertFolderPermission(perm));
	        }
	    }
	    else if (Operators.is(fld, CalendarFolderType.class))
	    {
	        // Calendar folders carry their own permission set type, and those entries are
	        // converted with the calendar-specific level and read-access mappings.
	        CalendarPermissionSetType permissionSet =
	        		Operators.as(fld, CalendarFolderType.class).getPermissionSet();
	        if (permissionSet == null
	        	|| permissionSet.getCalendarPermissions() == null)
	            return retVal;
	        for (CalendarPermissionType perm : permissionSet.getCalendarPermissions().getCalendarPermission())
	        {
	            retVal.addItem(convertCalendarPermission(perm));
	        }
	    }
	
	    return retVal;
	}

	int convertCalendarPermissionLevel(CalendarPermissionLevelType value)
    {
        // The switch does not null-check, so a null level throws NullPointerException. Shared
        // levels return the same numbers as convertPermissionLevel, and the two free/busy levels
        // add 1024 and 2048.
        switch (value)
        {
            case NONE:
                return 0;

            case OWNER:
                return 983;

            case PUBLISHING_EDITOR:
                return 215;

            case EDITOR:
                return 87;

            case PUBLISHING_AUTHOR:
                return 175;

            case AUTHOR:
                return 47;

            case NONEDITING_AUTHOR:
                return 15;

            case REVIEWER:
                return 3;

            case CONTRIBUTOR:
                return 5;

            case FREE_BUSY_TIME_ONLY:
                return 1024;

            case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
                return 2048;

            // Any level not listed maps to 1073741824, which is 1 << 30.
            default:
                return 1073741824;
        }
    }

    /**
     * A null permission returns null, and a missing user id gives a default
     * ExchangeFolderUserInfo. Optional flags absent from the response keep the permission object's
     * defaults instead of being set to false.
     */
    ExchangeCalendarPermission convertCalendarPermission(CalendarPermissionType permission)
    {
        if (permission == null)
            return null;

        ExchangeFolderUserInfo userInfo;
        if (permission.getUserId() == null)
        {
            userInfo = new ExchangeFolderUserInfo();
        }
        else
        {
            userInfo = toFolderUserInfo(permission.getUserId());
        }

        ExchangeCalendarPermission retVal = new ExchangeCalendarPermission(userInfo);
        retVal.setPermissionLevel(convertCalendarPermissionLevel(permission.getCalendarPermissionLevel()));
        // Each optional field is copied only when present, because unboxing a null Boolean or
        // switching on a null enum would throw.
        if (permission.isCanCreateItems() != null)
        {
            retVal.canCreateItems(permission.isCanCreateItems());
        }
        if (permission.isCanCreateSubFolders() != null)
        {
            retVal.canCreateSubFolders(permission.isCanCreateSubFolders());
        }
        if (permission.getDeleteItems() != null)
        {
            retVal.setDeleteItems(convertPermissionAction(permission.getDeleteItems()));
        }
        if (permission.getEditItems() != null)
        {
            retVal.setEditItems(convertPermissionAction(permission.getEditItems()));
        }
        if (permission.isIsFolderContact() != null)
        {
            retVal.setFolderContact(permission.isIsFolderContact());
        }
        if (permission.isIsFolderOwner() != null)
        {
            retVal.setFolderOwner(permission.isIsFolderOwner());
        }
        if (permission.isIsFolderVisible() != null)
        {
            retVal.setFolderVisible(permission.isIsFolderVisible());
        }
        if (permission.getReadItems() != null)
        {
            retVal.setReadItems(convertCalendarReadAccess(permission.getReadItems()));
        }

        return retVal;
    }

    /**
     * FULL_DETAILS is 1 here as in convertPermissionReadAccess, so the two read-access mappings
     * agree on shared values. An unknown value throws instead of falling back.
     */
    int convertCalendarReadAccess(CalendarPermissionReadAccessType value)
    {
        switch (value)
        {
            case NONE:
                return 0;

            case TIME_ONLY:
                return 2;

            case TIME_AND_SUBJECT_AND_LOCATION:
                return 4;

            case FULL_DETAILS:
                return 1;

            default:
                throw new com.aspose.email.system.exceptions.Exception("Unknown 'CalendarPermissionReadAccessType'");
        }
    }

	@Override 
    protected void dispose(boolean disposing)
    {
        // The notification watcher is stopped first, and then the base class runs its own
        // disposal.
        this.stopNotificationWatcher();
        super.dispose(disposing);
    }
    
    // Appends the hex form of the user's bytes to a fixed prefix and a trailing zero byte
    String buildCalendarFolderId(String user)
    {
        byte[] userByte = ByteEncoding.getInstance().getBytes(user);
        String result = "040000008200E00074C5B7101A82E0080000000000000000000000000000000000000000310000007643616C2D55696401000000";
        TextBuilder hex = new TextBuilder();
        for (byte b : userByte)
        {
            // Each byte becomes two uppercase digits, so a 3-byte user adds 6 characters before
            // the trailing "00".
            hex.append(ByteHelper.format(b, "X2"));
        }
        result = StringHelper.format("{0}{1}00", new Object[]{result, hex.toString()});
        return decodeHexString(result);
    }

    String decodeHexString(String value)
    {
        // Reads two characters per byte, so a string of length 2n yields n bytes. An odd trailing
        // character is dropped by the integer division.
        byte[] bytes = new byte[value.length() / 2];
        for (int i = 0; i < value.length() / 2; i++)
        {
            int n = ByteHelper.parse(StringHelper.substring(value, i * 2, 2), 512);
            bytes[i] = (byte)n;
        }
        return ByteArrayConverter.toText(bytes);
    }

    int convertPermissionReadAccess(PermissionReadAccessType value)
    {
        switch (value)
        {
            case NONE:
                return 0;

            case FULL_DETAILS:
                return 1;

            default:
                throw new com.aspose.email.system.exceptions.Exception("Unknown 'PermissionReadAccessType'");
        }
    }

    int convertPermissionLevel(PermissionLevelType value)
    {
        switch (value)
        {
            case NONE:
                return 0;

            case OWNER:
                return 983;

            case PUBLISHING_EDITOR:
                return 215;

            case EDITOR:
                return 87;

            case PUBLISHING_AUTHOR:
                return 175;

            case AUTHOR:
                return 47;

            case NONEDITING_AUTHOR:
                return 15;

            case REVIEWER:
                return 3;

            case CONTRIBUTOR:
                return 5;

            // Any level not listed maps to 1073741824 (1 << 30), the same fallback the calendar
            // mapping uses.
            default:
                return 1073741824;
        }
    }

    /**
     * Mirrors convertCalendarPermission but uses the non-calendar level and read-access mappings.
     * A null permission returns null.
     */
    public ExchangeFolderPermission convertFolderPermission(PermissionType permission)
    {
        if (permission == null)
            return null;

        ExchangeFolderUserInfo userInfo;
        if (permission.getUserId() == null)
        {
            userInfo = new ExchangeFolderUserInfo();
        }
        else
        {
            userInfo = toFolderUserInfo(permission.getUserId());
        }

        ExchangeFolderPermission retVal = new ExchangeFolderPermission(userInfo);
        retVal.setPermissionLevel(convertPermissionLevel(permission.getPermissionLevel()));
        if (permission.isCanCreateItems() != null)
        {
            retVal.canCreateItems(permission.isCanCreateItems());
        }
        if (permission.isCanCreateSubFolders() != null)
        {
            retVal.canCreateSubFolders(permission.isCanCreateSubFolders());
        }
        if (permission.getDeleteItems() != null)
        {
            retVal.setDeleteItems(convertPermissionAction(permission.getDeleteItems()));
        }
        if (permission.getEditItems() != null)
        {
            retVal.setEditItems(convertPermissionAction(permission.getEditItems()));
        }
        if (permission.isIsFolderContact() != null)
        {
            retVal.setFolderContact(permission.isIsFolderContact());
        }
        if (permission.isIsFolderOwner() != null)
        {
            retVal.setFolderOwner(permission.isIsFolderOwner());
        }
        if (permission.isIsFolderVisible() != null)
        {
            retVal.setFolderVisible(permission.isIsFolderVisible());
        }
        if (permission.getReadItems() != null)
        {
            retVal.setReadItems(convertPermissionReadAccess(permission.getReadItems()));
        }

        return retVal;

    }

    /**
     * An unknown action throws. NONE, OWNED and ALL map to 0, 1 and 2.
     */
    int convertPermissionAction(PermissionActionType value)
    {
        switch (value)
        {
            case NONE:
                return 0;

            case ALL:
                return 2;

            case OWNED:
                return 1;

            default:
                throw new com.aspose.email.system.exceptions.Exception("Unknown 'PermissionActionType'");
        }
    }

}
