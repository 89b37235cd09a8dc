/*
 * Implements mailbox operations over Exchange Web Services by building SOAP request objects,
 * sending them through the inherited SOAP client, and turning the response messages into library
 * types or exceptions. Convenience overloads for junk marking, read-state marking and archiving
 * normalise their arguments (varargs to lists, default flags, item conversion) and funnel into one
 * worker method per operation. Folder creation chooses between a single-folder request and a
 * folder-path request, based on the slash-separator setting and the number of name segments.
 * People search and mailbox listing convert server personas and searchable mailboxes into Contact
 * and MapiContact objects, and the mailbox listing falls back to the base class on any runtime
 * exception.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfPermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PersonaType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchableMailboxType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/**
 * Adds junk marking, bulk read flags, folder creation, people search, archiving and mailbox
 * listing on top of the shared EWS client state (SOAP client, mailbox info, time zone, separator
 * setting) inherited from ExchangeEwsClient.
 */
class EwsMailboxClient extends ExchangeEwsClient implements IEWSClient {
    /**
     * All connection settings are handed to the base class unchanged, and this class keeps no
     * state of its own.
     */
    public EwsMailboxClient(String serverUrl, ICredentials credentials, WebProxy proxy, boolean useNetworkCredsFlag, String mailBoxName, ServerVersionInfo versionInfo, ContentHolder destinationQuery)
    {
        super(serverUrl, credentials, proxy, useNetworkCredsFlag, mailBoxName, versionInfo, destinationQuery);
    }
    
    /**
     * Defaults moveItem to false, so items are flagged but not moved.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
        return markAsJunk(isJunk, false, Array.toGenericList(messageUriEn));
    }

    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
        return markAsJunk(isJunk, moveItem, Array.toGenericList(messageUriEn));
    }

    /**
     * Same default as the varargs form: moveItem is false.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
        return markAsJunk(isJunk, false, messageUriEn);
    }

    /**
     * Wraps the out-parameter overload, turning any per-item failure into one exception instead of
     * returning partial results.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
        String[] messages = null;
        String[] failedMessageIds = null;
        String[] errorMessages = null;

        // Single-element arrays act as out parameters, and the worker overload replaces slot 0 of
        // each with a freshly sized array.
        String[][] movedMessageIdsParam = {messages};
        String[][] failedMessageIdsParam = {failedMessageIds};
        String[][] errorMessagesParam = {errorMessages};

        markAsJunk(isJunk, moveItem, messageUriEn, movedMessageIdsParam, failedMessageIdsParam, errorMessagesParam);

        messages = movedMessageIdsParam[0];
        failedMessageIds = failedMessageIdsParam[0];
        errorMessages = errorMessagesParam[0];

        // The worker always fills errorMessages[0] with an array, possibly empty, so the length
        // check needs no null check. Any failed item aborts the call, and the error texts are
        // concatenated in response order.
        if (errorMessages.length != 0) {
            // collect exception content
            TextBuilder errorMessage = new TextBuilder();
            errorMessage.append(StringDecoder.decode(new byte[]{}));
            for (String error : errorMessages) {
                errorMessage.append(error);
            }

            throw new ExchangeException(errorMessage.toString());
        }

        // Only reached when every response message succeeded, so this holds one moved id per
        // success.
        return messages;
    }

    @Override
    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages) {
        Iterable<String> messageUri = messageUriEn;
        if (messageUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        // The iterable is copied first, so it is enumerated only once and the empty case can be
        // rejected before any request object is built.
        List<String> uriItems = new List<String>();
        for (String s : messageUri) {
            uriItems.add(s);
        }

        if (uriItems.size() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        MarkAsJunkType markAsJunkRequest = new MarkAsJunkType();
        markAsJunkRequest.setIsJunk(isJunk);
        markAsJunkRequest.setMoveItem(moveItem);
        markAsJunkRequest.setItemIds(new NonEmptyArrayOfBaseItemIdsType());

        ItemIdType itemId;
        // Each id string becomes one ItemIdType in the request, in input order, and duplicates are
        // sent as given.
        for (String uiItem : uriItems) {
            itemId = new ItemIdType();
            itemId.setId(uiItem);
            markAsJunkRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
        }

        MarkAsJunkResponseType response = getSoapClient().markAsJunk(markAsJunkRequest);
        List<String> moveItems = new List<String>();
        List<String> failedItems = new List<String>();
        List<String> errors = new List<String>();

        // Each response message is unwrapped from its JAXBElement and cast to the junk response
        // type, so any other message type here would throw ClassCastException.
        for (JAXBElement responseMessage : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            MarkAsJunkResponseMessageType responseMessageType = (MarkAsJunkResponseMessageType) responseMessage.getValue();

            // Anything other than SUCCESS (a warning as well as an error) counts as a failure, and
            // the error entry combines the item id, the formatted response code and the server
            // message text.
            if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
                String messageId = responseMessageType.getMovedItemId().getId();
                failedItems.addItem(messageId);
                errors.addItem(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{messageId, ResponseCodeFormatter.format(responseMessageType.getResponseCode()), responseMessageType.getMessageText()}));
            } else {
                moveItems.addItem(responseMessageType.getMovedItemId().getId());
            }
        }

        // Each output array is sized to its list exactly, so a request where nothing failed yields
        // empty, non-null failed and error arrays.
        movedMessageIds[0] = new String[moveItems.size()];
        moveItems.copyTo(movedMessageIds[0]);
        failedMessageIds[0] = new String[failedItems.size()];
        failedItems.copyTo(failedMessageIds[0]);
        errorMessages[0] = new String[errors.size()];
        errors.copyTo(errorMessages[0]);
    }

    @Override
    public void markAllItemsAsRead() {
        markAllItems(true, true, (getMailboxInfo().getInboxUri()));
    }

    @Override
    public void markAllItemsAsUnread() {
        markAllItems(false, true, (getMailboxInfo().getInboxUri()));
    }

    /**
     * The varargs and Iterable overloads default suppressReadReceipts to true.
     */
    @Override
    public void markAllItemsAsRead(String... folderIds) {
        markAllItems(true, true, Array.toGenericList(folderIds));
    }

    @Override
    public void markAllItemsAsUnread(String... folderIds) {
        markAllItems(false, true, Array.toGenericList(folderIds));
    }

    @Override
    public void markAllItemsAsRead(Iterable<String> folderIds) {
        markAllItems(true, true, folderIds);
    }

    @Override
    public void markAllItemsAsUnread(Iterable<String> folderIds) {
        markAllItems(false, true, folderIds);
    }

    @Override
    public void markAllItems(boolean read, String... folderIds) {
        markAllItems(read, true, Array.toGenericList(folderIds));
    }

    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        markAllItems(read, suppressReadReceipts, Array.toGenericList(folderIds));
    }

    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {
        if (folderIds == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        List<String> folderUriItems = new List<String>();
        for (String s : folderIds) {
            folderUriItems.add(s);
        }

        if (folderUriItems.size() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        MarkAllItemsAsReadType markAllItemsAsReadType = new MarkAllItemsAsReadType();
        markAllItemsAsReadType.setSuppressReadReceipts(suppressReadReceipts);
        markAllItemsAsReadType.setReadFlag(read);
        markAllItemsAsReadType.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());

        // Each URI goes through toFolderId, so the list may mix folder ids with whatever else that
        // helper accepts.
        for (String folderUriItem : folderUriItems) {
            markAllItemsAsReadType.getFolderIds().getFolderIdOrDistinguishedFolderId().add(toFolderId(folderUriItem));
        }

        // Only the first response message is taken, cast to the base ResponseMessageType and
        // checked. With three folder ids, just the status of the first message decides whether an
        // exception is thrown.
        ResponseMessageType markAllItemsAsReadResponseMessage = (ResponseMessageType) ((JAXBElement) getSoapClient().markAllItemsAsRead(markAllItemsAsReadType).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

        // Any class other than SUCCESS throws, with the formatted response code and the server
        // text in the message.
        if (markAllItemsAsReadResponseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.format(markAllItemsAsReadResponseMessage.getResponseCode()), markAllItemsAsReadResponseMessage.getMessageText()}));
        }
    }

    @Override
    ExchangeFolderInfo createFolder(BaseFolderIdType parentFolderId, String folderName, ExchangeFolderPermissionCollection permisionCollection, String folderClass) {
        if (parentFolderId == null) {
            new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The parent id is cast to FolderIdType, so a parent id of another BaseFolderIdType
        // subtype fails here with ClassCastException.
        TargetFolderIdType parentFolderIdType = new TargetFolderIdType();
        parentFolderIdType.setFolderId((FolderIdType) parentFolderId);

        PermissionSetType permissionSet;
        List<ExtendedPropertyType> extendedPropertyTypes = new List<ExtendedPropertyType>();

        // Set any extended properties.                    
        extendedPropertyTypes.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

        // Backslashes are first turned into forward slashes, so "Inbox\\Reports/2" becomes
        // "Inbox/Reports/2" and splits into the three segments "Inbox", "Reports" and "2".
        String[] sdfsdf = StringHelper.split(StringHelper.replace(folderName, "\\", "/"), new String[]{"/"}, 1);
        // The path request is used only when slash separation is enabled and the name has more
        // than one segment. Otherwise the whole name, slashes included, becomes a single folder's
        // display name.
        if (getUseSlashAsFolderSeparator() && sdfsdf.length != 1) {
            // Create folder path.
            CreateFolderPathType createFolderPathRequest = new CreateFolderPathType();
            createFolderPathRequest.setParentFolderId(parentFolderIdType);
            createFolderPathRequest.setRelativeFolderPath(new NonEmptyArrayOfFoldersType());

            permissionSet = null;

            // One permission set is built once and shared by every folder in the path. It is left
            // null when the collection is null or empty, so no permissions are sent.
            if (permisionCollection != null && permisionCollection.size() > 0) {
                permissionSet = new PermissionSetType();
                permissionSet.setPermissions(new ArrayOfPermissionsType());

                for (int i = 0; i < permisionCollection.size(); i++) {
                    ExchangeFolderPermission permission = permisionCollection.get_Item(i);
                    permissionSet.getPermissions().getPermission().add(toPermission(permission));
                }
            }

            // Segments become folders in split order, giving the relative path from the parent
            // downward. The folderClass argument is not applied on this path.
            for (String folderNamePath : sdfsdf) {
                FolderType folder = new FolderType();
                folder.setDisplayName(folderNamePath);
                
                if (permissionSet != null) {
                    folder.setPermissionSet(permissionSet);
                }

                if (extendedPropertyTypes.size() > 0) {
                    folder.getExtendedProperty().addAll(extendedPropertyTypes);
                }

                createFolderPathRequest.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(folder);
            }

            CreateFolderPathResponseType createFolderPathResponse = getSoapClient().createFolderPath(createFolderPathRequest);
            ExchangeFolderInfo exchangeFolderInfo = null;

            // Any non-SUCCESS message throws at once. Otherwise each message that carries folders
            // overwrites the result, so the folder from the last such message is returned, or null
            // if none carried folders.
            for (JAXBElement responseMessage : createFolderPathResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                FolderInfoResponseMessageType baseFolderResponse = (FolderInfoResponseMessageType) responseMessage.getValue();
                if (baseFolderResponse.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new AsposeInvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{baseFolderResponse.getResponseCode(), baseFolderResponse.getMessageText()}));
                } else {
                    if (baseFolderResponse.getFolders() != null && baseFolderResponse.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null && baseFolderResponse.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() > 0) {
                        exchangeFolderInfo = toFolderInfo((BaseFolderType) baseFolderResponse.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
                    }
                }
            }

            return exchangeFolderInfo;
        } else {
            // Single-folder branch: the full original name is used as the display name, and the
            // folder class is set only when it is non-empty.
            FolderType folder = new FolderType();
            if (extendedPropertyTypes.size() > 0) {
                folder.getExtendedProperty().addAll(extendedPropertyTypes);
            }

            folder.setDisplayName(folderName);

            if (!StringHelper.isNullOrEmpty(folderClass)) {
                folder.setFolderClass(folderClass);
            }

            // Permissions are converted in collection order, one per entry, through toPermission.
            if (permisionCollection != null && permisionCollection.size() > 0) {
                folder.setPermissionSet(new PermissionSetType());
                folder.getPermissionSet().setPermissions(new ArrayOfPermissionsType());

                for (int i = 0; i < permisionCollection.size(); i++) {
                    ExchangeFolderPermission permission = permisionCollection.get_Item(i);
                    folder.getPermissionSet().getPermissions().getPermission().add(toPermission(permission));
                }
            }

            CreateFolderType request = new CreateFolderType();

            request.setFolders(new NonEmptyArrayOfFoldersType());
            request.getFolders().getFolderOrCalendarFolderOrContactsFolder().add(folder);
            request.setParentFolderId(parentFolderIdType);

            // Only the first response message is read, since the request holds exactly one folder.
            FolderInfoResponseMessageType responseMessageType = (FolderInfoResponseMessageType) ((JAXBElement) getSoapClient().createFolder(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

            if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new AsposeInvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{responseMessageType.getResponseCode(), responseMessageType.getMessageText()}));
            } else {
                // A successful response must carry at least one folder. An empty or missing list
                // throws instead of returning null, unlike the path branch.
                if (responseMessageType.getFolders() != null && responseMessageType.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null && responseMessageType.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() != 0) {
                    return toFolderInfo((BaseFolderType) responseMessageType.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
                } else {
                    throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
            }
        }
    }

    /**
     * get Contacts by search string
     */
    @Override
    public Contact[] findPeople(String queryString, int maxNumberOfItems) {
        FindPeopleType findPeopleRequest = new FindPeopleType();

        DistinguishedFolderIdType distinguishedFolderIdType = new DistinguishedFolderIdType();
        distinguishedFolderIdType.setId(DistinguishedFolderIdNameType.DIRECTORY);
        TargetFolderIdType targetFolderType = new TargetFolderIdType();
        targetFolderType.setItem(distinguishedFolderIdType);
        findPeopleRequest.setParentFolderId(targetFolderType);

        // The page view starts at offset 0 from the beginning, so a single call returns only the
        // first page.
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(maxNumberOfItems);
        pageView.setOffset(0);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        findPeopleRequest.setIndexedPageItemView(pageView);
        findPeopleRequest.setQueryString(queryString);

        java.util.List<PersonaType> personaTypes = getSoapClient().findPeople(findPeopleRequest).getPeople().getPersona();

        // The array length equals the number of personas the server returned, which can be below
        // the requested maximum.
        Contact[] contactList = new Contact[personaTypes.size()];

        int iCount = 0;
        for (PersonaType persona : personaTypes) {
            contactList[iCount] = toContact(persona);
            iCount++;
        }
        return contactList;
    }
    
    @Override
    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) {
        FindPeopleType findPeopleRequest = new FindPeopleType();

        TargetFolderIdType targetFolderType = new TargetFolderIdType();
        targetFolderType.setItem(toFolderId(folderUri));
        findPeopleRequest.setParentFolderId(targetFolderType);

        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(maxNumberOfItems);
        pageView.setOffset(0);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        findPeopleRequest.setIndexedPageItemView(pageView);
        
        if (query != null) {
            findPeopleRequest.setRestriction(toRestriction(query));
        }        

        java.util.List<PersonaType> personaTypes = getSoapClient().findPeople(findPeopleRequest).getPeople().getPersona();

        Contact[] contactList = new Contact[personaTypes.size()];

        int iCount = 0;
        for (PersonaType persona : personaTypes) {
            contactList[iCount] = toContact(persona);
            iCount++;
        }
        return contactList;
    }  

    /**
     * Copies persona name, company, file-as, nickname, display name and department onto a new
     * Contact, and maps the persona's generation to the suffix.
     */
    private Contact toContact(PersonaType persona) {
        Contact contact = new Contact();

        // When the persona has an email address, it becomes the contact's preferred Email1 entry
        // with its routing type. Otherwise the contact has no email addresses.
        if (persona.getEmailAddress() != null) {
            EmailAddressType emailAddressType = persona.getEmailAddress();
            EmailAddress emailAddress = new EmailAddress(emailAddressType.getEmailAddress(), emailAddressType.getName());
            emailAddress.setRoutingType(emailAddressType.getRoutingType());
            emailAddress.setPrefered(true);
            emailAddress.setCategory(EmailAddressCategory.getEmail1());
            contact.getEmailAddresses().add(emailAddress);
        }

        contact.setGivenName(persona.getGivenName());
        contact.setMiddleName(persona.getMiddleName());
        contact.setSurname(persona.getSurname());
        contact.setSuffix(persona.getGeneration());
        contact.setCompanyName(persona.getCompanyName());
        contact.setFileAs(persona.getFileAs());
        contact.setNickname(persona.getNickname());
        contact.setDisplayName(persona.getDisplayName());
        contact.setDepartmentName(persona.getDepartment());

        return contact;
    }
    
    @Override
    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item) {
        MapiProperty prop = item.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
        ItemIdType itemIdType = null;
        if (prop != null) {
            itemIdType = EwsClientBase.toItemId((String)prop.getValue());
        }
        
        moveItemToArchive(sourceFolderUri, itemIdType);
    }
    
    @Override
    public void archiveItem(String sourceFolderUri, Appointment appointment) {
        // The appointment is converted to an EWS item only to obtain its item id.
        moveItemToArchive(sourceFolderUri, (new AppointmentItemConverter(appointment, 5)).convert().getItemId());
    }

    @Override
    public void archiveItem(String sourceFolderUri, ExchangeTask task) {
        // Task conversion uses this client's time zone id, and only the resulting item id is sent.
        moveItemToArchive(sourceFolderUri, (new TaskItemConverter(task, getTimezoneId())).convert().getItemId());
    }
    
    @Override
    public void archiveItem(String sourceFolderUri, String uniqueId) {
        moveItemToArchive(sourceFolderUri, EwsClientBase.toItemId(uniqueId));
    }        
    
    /**
     * Sends an ArchiveItem request for one item id, with the first argument converted through
     * toFolderId as the archive source folder.
     */
    void moveItemToArchive(String serverMessageEntryId, ItemIdType itemIdType) {
        // A null id is rejected before any request object is created.
        if (itemIdType == null) {
            throw new AsposeArgumentNullException(StringHelper.format("Parameter can not be null", new Object[0]));
        }        

        ExchangeSoapClient service = getSoapClient();
        
        ArchiveItemType request = new ArchiveItemType();
        request.setArchiveSourceFolderId(new TargetFolderIdType());
        request.getArchiveSourceFolderId().setItem(toFolderId(serverMessageEntryId));
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        request.getItemIds().add(itemIdType);
        
        service.archiveItem(request);
    }
    
    @Override
    public MapiContactCollection listMailboxes(String filter) {
        try {
            ExchangeSoapClient service = getSoapClient();
            
            GetSearchableMailboxesType request = new GetSearchableMailboxesType();
            // A null or whitespace-only filter leaves the search filter unset, so the server
            // applies no filter.
            if (filter != null) {
                if (!"".equals(filter.trim())) {
                    request.setSearchFilter(filter);                
                }
            }            
            
            GetSearchableMailboxesResponseMessageType response = service.getSearchableMailboxes(request);
            
            // Only the ERROR class throws here, so a warning response is still read for mailboxes.
            if (response.getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format("Operation failed. Response code: {0}, Message text: {1}", new Object[]{ResponseCodeFormatter.format(response.getResponseCode()), response.getMessageText()}));
            }

            MapiContactCollection contactCollection = new MapiContactCollection();
            
            // Missing mailbox lists are treated as no results, which gives an empty collection
            // rather than null.
            if (response.getSearchableMailboxes() != null) {
                if (response.getSearchableMailboxes().getSearchableMailbox() != null) {
                    for (SearchableMailboxType mailBoxType : response.getSearchableMailboxes().getSearchableMailbox()) {
                        MapiContact contact = new MapiContact();
                        contact.setNameInfo(new MapiContactNamePropertySet());
                        contact.getNameInfo().setDisplayName(mailBoxType.getDisplayName());
                        
                        contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
                        contact.getElectronicAddresses().setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(mailBoxType.getPrimarySmtpAddress()));
                        contactCollection.add(contact);
                    }
                }
            }  
            
            return contactCollection;
        } catch (RuntimeException re) {
            return super.listMailboxes(filter);
        }
    }
  
}
