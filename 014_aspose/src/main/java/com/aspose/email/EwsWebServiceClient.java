package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfConversationRequestsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfPermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationNodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PersonaType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchableMailboxType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/**
 * Represents class for Exchange Web Service
 */
class EwsWebServiceClient extends EwsClient2 implements IEWSClient {

    public EwsWebServiceClient(String serviceUrl, ICredentials credentials, WebProxy proxy,
                               boolean useSlashAsFolderSeparator, String timezoneId, ServerVersionInfo serverVersionInfo) {
        super(serviceUrl, credentials, proxy, useSlashAsFolderSeparator, timezoneId, serverVersionInfo);
    }

    /**
     * Marks message as \"Junk Mail\"
     *
     * @param isJunk True - the message is junk
     * @param messageUriEn Message identifiers
     */
    @Override
    public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
        return this.markAsJunk(isJunk, false, Array.toGenericList(messageUriEn));
    }


    /**
     * Mark the message as \"Junk Mail\" and move the message according to the \"moveItem\" parameter
     *
     * @param isJunk True - the message is junk
     * @param moveItem True - moves the message into \"Junk\" folder
     * @param messageUriEn Message identifiers
     */
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
        return this.markAsJunk(isJunk, moveItem, Array.toGenericList(messageUriEn));
    }

    /**
     * Marks message as \"Junk Mail\"
     *
     * @param isJunk True - the message is junk
     * @param messageUriEn Message identifiers
     */
    @Override
    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
        return this.markAsJunk(isJunk, false, messageUriEn);
    }

    /**
     * Mark the message as \"Junk Mail\" and move the message according to the \"moveItem\" parameter
     *
     * @param isJunk True - the message is junk
     * @param moveItem True - moves the message into \"Junk\" folder
     * @param messageUriEn Message identifiers
     */
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
        String[] returnsResult = null;
        String[] failedUniqueIds = null;
        String[] errors = null;

        String[][] back0 = new String[][]{returnsResult};
        String[][] back1 = new String[][]{failedUniqueIds};
        String[][] back2 = new String[][]{errors};
        this.markAsJunk(isJunk, moveItem, messageUriEn,
                back0,
                back1, back2);
        returnsResult = back0[0];
        failedUniqueIds = back1[0];
        errors = back2[0];

        if (errors.length != 0) {
            TextBuilder builder = new TextBuilder();
            builder.append(ResourceStringReader.decodeString(new byte[]{}));
            String[] reportedErrors = errors;
            for (String error : reportedErrors) {
                builder.append(error);
            }
            throw new ExchangeException(builder.toString());
        }
        return returnsResult;
    }

    /**
     * Marks item as \"Junk Mail\" and move according to the \"moveItem\" parameter
     *
     * @param isJunk True - message is junk
     * @param moveItem True - moves the message into \"Junk\" folder
     * @param messageUriEn Message identifiers
     * @param movedMessageIds Identifiers of moved messages
     * @param failedMessageIds Identifiers of messages that are not moved due to errors
     * @param errorMessages Reported errors
     */
    @Override
    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn,
                           String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages) {

        //Verifying "messageUriEn" parameter
        if (messageUriEn == null) {
            throw new AsposeArgumentNullException(
                    ResourceStringReader.decodeString(new byte[]{}),
                    ResourceStringReader.decodeString(new byte[]{}));
        }



        List<String> messageUriList = new List<String>();
        for (String messageUri : messageUriEn) {
            messageUriList.add(messageUri);
        }
        if (messageUriList.size() == 0) {
            throw new AsposeArgumentException(
                    ResourceStringReader.decodeString(new byte[]{}));
        }

        //Creating the "MarkAsJunk" request
        MarkAsJunkType request = new MarkAsJunkType();
        request.setIsJunk(isJunk);
        request.setMoveItem(moveItem);
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());

        for (String messageUri : messageUriList) {
            ItemIdType idType = new ItemIdType();
            idType.setId(messageUri);
            request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(idType);
        }

        //Getting the response of the "MarkAsJunk" request
        MarkAsJunkResponseType response = getMessageHandler().markAsJunk(request);


        List<String> movedIds = new List<String>();
        List<String> notMovedIds = new List<String>();
        List<String> errors = new List<String>();

        //Extracting results from response
        for (JAXBElement item : response.getResponseMessages().
                getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            MarkAsJunkResponseMessageType resultMessage = (MarkAsJunkResponseMessageType) item.getValue();

            if (resultMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                String currentJunkMailItemUri = resultMessage.getMovedItemId().getId();
                notMovedIds.addItem(currentJunkMailItemUri);
                errors.addItem(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                        new Object[]{currentJunkMailItemUri,
                                com.aspose.email.internal.types.TypeHelper.toName(resultMessage.getResponseCode()),
                                resultMessage.getMessageText()
                        }));
            } else {
                movedIds.addItem(resultMessage.getMovedItemId().getId());
            }
        }

        movedMessageIds[0] = new String[movedIds.size()];
        movedIds.copyTo(movedMessageIds[0]);

        failedMessageIds[0] = new String[notMovedIds.size()];
        notMovedIds.copyTo(failedMessageIds[0]);

        errorMessages[0] = new String[errors.size()];
        errors.copyTo(errorMessages[0]);
    }

    /**
     * Mark all items in the Inbox folder as read
     */
    @Override
    public void markAllItemsAsRead() {
        markAllItems(true, true, new String[]{getMailboxInfo().getInboxUri()});
    }

    /**
     * Mark all items in the Inbox folder as unread
     */
    @Override
    public void markAllItemsAsUnread() {
        markAllItems(false, true, new String[]{getMailboxInfo().getInboxUri()});
    }

    /**
     * Mark all items in the specified folders as read
     *
     * @param folderIds Specifies the set of folders. All the items in the mentioned set of folders
     * will be marked as read.
     */
    @Override
    public void markAllItemsAsRead(String... folderIds) {
        this.markAllItems(true, true, Array.toGenericList(folderIds));
    }

    /**
     * Mark all items in the specified folder as unread
     *
     * @param folderIds Specifies the set of folders. All the items in the mentioned set of folders
     * will be marked as unread.
     */
    @Override
    public void markAllItemsAsUnread(String... folderIds) {
        markAllItems(false, true, Array.toGenericList(folderIds));
    }

    /**
     * Mark all items in the specified folders as read
     *
     * @param folderIds Specifies the set of folders. All the items in the mentioned set of folders
     * will be marked as read.
     */
    @Override
    public void markAllItemsAsRead(Iterable<String> folderIds) {
        markAllItems(true, true, folderIds);
    }

    /**
     * Mark all items in the specified folders as unread
     *
     * @param folderIds Specifies the set of folders. All the items in the mentioned set of folders
     * will be marked as unread.
     */
    @Override
    public void markAllItemsAsUnread(Iterable<String> folderIds) {
        markAllItems(false, true, folderIds);
    }

    /**
     * Mark all items in the specified folders as read/unread
     *
     * @param read Marks all item as read.
     * @param folderIds Specifies the set of folders. All the items in the mentioned set of folders
     * will be marked as read/unread according the "read" param.
     */
    @Override
    public void markAllItems(boolean read, String... folderIds) {
        this.markAllItems(read, true, Array.toGenericList(folderIds));
    }

    /**
     * Mark all items in the specified folders as read/unread
     *
     * @param read Marks all item as read.
     * @param suppressReadReceipts Determines whether read receipts are suppressed.
     * @param folderIds Specifies the set of folders. All the items in the mentioned set of folders
     * will be marked as read/unread according the "read" param.
     */
    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        this.markAllItems(read, suppressReadReceipts, Array.toGenericList(folderIds));
    }

    /**
     * Mark all message items in the specified folders as read/unread
     *
     * @param read Marks all item as read.
     * @param suppressReadReceipts Determines whether read receipts are suppressed.
     * @param folderIds Specifies the set of folders. All the items in the mentioned set of folders
     * will be marked as read/unread according the "read" param.
     */
    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {

        if (folderIds == null) {
            throw new AsposeArgumentNullException(
                    ResourceStringReader.decodeString(new byte[]{})
                    , ResourceStringReader.decodeString(new byte[]{}));
        }

        List<String> folderIdList = new List<String>();
        for (String folderId : folderIds) {
            folderIdList.add(folderId);
        }

        if (folderIdList.size() == 0) {
            throw new AsposeArgumentException(
                    ResourceStringReader.decodeString(new byte[]{}));
        }

        //Creating the MarkAllItemsAsRead request
        MarkAllItemsAsReadType request = new MarkAllItemsAsReadType();
        request.setSuppressReadReceipts(suppressReadReceipts);
        request.setReadFlag(read);
        request.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());

        for (String folderId : folderIdList) {
            request.getFolderIds().getFolderIdOrDistinguishedFolderId().add(getFolderId(folderId));
        }

        //Getting the response of the mark as read/unread request
        ResponseMessageType resultMessage = (ResponseMessageType) getMessageHandler().markAllItemsAsRead(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
        if (resultMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                    new Object[] {com.aspose.email.internal.types.TypeHelper.toName(resultMessage.getResponseCode()), resultMessage.getMessageText()}));
        }
    }

    @Override
    ExchangeFolderInfo createFolder(BaseFolderIdType parentFolderId, String name, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (parentFolderId == null) {
            new AsposeArgumentNullException(
                    ResourceStringReader.decodeString(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(name)) {
            throw new AsposeArgumentException(
                    ResourceStringReader.decodeString(new byte[]{}));
        }

        //Parent folder ID for folder creation
        TargetFolderIdType parentFolder = new TargetFolderIdType();
        parentFolder.setItem(parentFolderId);

        List<ExtendedPropertyType> extendedProperties = new List<ExtendedPropertyType>();

        extendedProperties.addRange(Array.toGenericList(new ExtendedPropertyType[]{}));

        String subFolderName = StringHelper.replace(name, "\\", "/");
        String[] folderNames = StringHelper.split(subFolderName, new String[]{"/"}, 1);

        if (getUseSlashAsFolderSeparator() && folderNames.length != 1) {
            //Creating the whole folder path in one request
            CreateFolderPathType request = new CreateFolderPathType();
            request.setParentFolderId(parentFolder);
            request.setRelativeFolderPath(new NonEmptyArrayOfFoldersType());

            PermissionSetType permissionSetAux = null;
            if (permissions != null && permissions.size() > 0) {
                permissionSetAux = new PermissionSetType();
                permissionSetAux.setPermissions(new ArrayOfPermissionsType());
                for (int uIndexPerm = 0; uIndexPerm < permissions.size(); uIndexPerm++) {
                    permissionSetAux.getPermissions().getPermission().add(toPermission(permissions.get_Item(uIndexPerm)));
                }
            }
            for (String folderName : folderNames) {
                FolderType folder = new FolderType();
                folder.setDisplayName(folderName);
                folder.setPermissionSet(permissionSetAux);
                if (extendedProperties.size() > 0)  {
                    folder.getExtendedProperty().addAll(extendedProperties);
                }
                request.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(folder);
            }
            CreateFolderPathResponseType response = getMessageHandler().createFolderPath(request);

            ExchangeFolderInfo folderInfo = null;

            // parse the response messages
            for (JAXBElement item : response.getResponseMessages().
                    getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                FolderInfoResponseMessageType resultMessage = (FolderInfoResponseMessageType) item.getValue();
                if (resultMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new AsposeInvalidOperationException(
                            StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
                                    new Object[]{
                                            resultMessage.getResponseCode()
                                            , resultMessage.getMessageText()
                                    }));
                } else {
                    if (resultMessage.getFolders() != null
                            && resultMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null
                            && resultMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() > 0) {
                        BaseFolderType createdFolder = (BaseFolderType) resultMessage.getFolders().
                                getFolderOrCalendarFolderOrContactsFolder().get(0);
                        folderInfo = toFolderInfo(createdFolder);
                    }
                }
            }
            return folderInfo;
        } else {

            FolderType folder = new FolderType();

            if (extendedProperties.size() > 0) {
                folder.getExtendedProperty().addAll(extendedProperties);
            }
            folder.setDisplayName(name);
            if (!StringHelper.isNullOrEmpty(folderClass)) {
                folder.setFolderClass(folderClass);
            }


            if (permissions != null && permissions.size() > 0) {
                folder.setPermissionSet(new PermissionSetType());
                folder.getPermissionSet().setPermissions(new ArrayOfPermissionsType());
                for (int uIndexPerm = 0; uIndexPerm < permissions.size(); uIndexPerm++) {
                    folder.getPermissionSet().getPermissions().getPermission().add(toPermission(permissions.get_Item(uIndexPerm)));
                }
            }

            //Request for folder creation
            CreateFolderType request = new CreateFolderType();
            request.setFolders(new NonEmptyArrayOfFoldersType());
            request.getFolders().getFolderOrCalendarFolderOrContactsFolder().add(folder);
            request.setParentFolderId(parentFolder);

            //Getting the response
            FolderInfoResponseMessageType resultMessage = (FolderInfoResponseMessageType) getMessageHandler()
                    .createFolder(request).getResponseMessages().
                            getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();

            if (resultMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new AsposeInvalidOperationException(
                        StringHelper.format(
                                ResourceStringReader.decodeString(new byte[]{})
                                , new Object[]{
                                        resultMessage.getResponseCode()
                                        , resultMessage.getMessageText()
                                }));
            } else {
                if (resultMessage.getFolders() != null
                        && resultMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null
                        && resultMessage.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() != 0
                        ) {
                    BaseFolderType createdFolder = (BaseFolderType) resultMessage.getFolders().
                            getFolderOrCalendarFolderOrContactsFolder().get(0);
                    return toFolderInfo(createdFolder);
                } else {
                    throw new AsposeInvalidOperationException(
                            ResourceStringReader.decodeString(new byte[]{}));
                }
            }
        }
    }

    @Override
    public Contact[] findPeople(String queryString, int maxNumberOfItems) {
        FindPeopleType request = new FindPeopleType();
        {
            //Searches the 'directory' folder
            DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
            distinguishedFolderId.setId(DistinguishedFolderIdNameType.DIRECTORY);
            TargetFolderIdType targetFolderId = new TargetFolderIdType();
            targetFolderId.setItem(distinguishedFolderId);
            request.setParentFolderId(targetFolderId);

            IndexedPageViewType indexedPageItemView = new IndexedPageViewType();
            indexedPageItemView.setMaxEntriesReturned(maxNumberOfItems > 0 ? maxNumberOfItems : 2147483647);
            indexedPageItemView.setOffset(0);
            indexedPageItemView.setBasePoint(IndexBasePointType.BEGINNING);
            request.setIndexedPageItemView(indexedPageItemView);
            request.setQueryString(queryString);
        }

        java.util.List<PersonaType> persons = getMessageHandler().findPeople(request).getPeople().getPersona();

        Contact[] foundContacts = new Contact[persons.size()];
        int i = 0;
        for (PersonaType current : persons) {
            foundContacts[i] = toContact(current);
            i++;
        }
        return foundContacts;
    }

    @Override
    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) {
        FindPeopleType request = new FindPeopleType();
        {
            TargetFolderIdType targetFolderId = new TargetFolderIdType();
            targetFolderId.setItem(getFolderId(folderUri));
            request.setParentFolderId(targetFolderId);

            IndexedPageViewType indexedPageItemView = new IndexedPageViewType();
            indexedPageItemView.setMaxEntriesReturned(maxNumberOfItems > 0 ? maxNumberOfItems : 2147483647);
            indexedPageItemView.setOffset(0);
            indexedPageItemView.setBasePoint(IndexBasePointType.BEGINNING);
            request.setIndexedPageItemView(indexedPageItemView);
            if (query != null) {
                request.setRestriction(toRestriction(query));
            }
        }

        java.util.List<PersonaType> persons = getMessageHandler().findPeople(request).getPeople().getPersona();

        Contact[] foundContacts = new Contact[persons.size()];
        int i = 0;
        for (PersonaType current : persons) {
            foundContacts[i] = toContact(current);
            i++;
        }
        return foundContacts;
    }

    private Contact toContact(PersonaType persona) {
        Contact contact = new Contact();
        if (persona.getEmailAddress() != null) {
            EmailAddressType oEa = persona.getEmailAddress();
            EmailAddress ea = new EmailAddress(oEa.getEmailAddress(), oEa.getName());
            ea.setRoutingType(oEa.getRoutingType());
            ea.setPrefered(true);
            ea.setCategory(EmailAddressCategory.getEmail1());
            contact.getEmailAddresses().add(ea);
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

    /**
     * Archives the item onto the online archive mailbox.
     *
     * @param sourceFolderUri Folder uri of source item.
     * @param item MapiMessageItemBase to be archive on server.
     */
    @Override
    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item) {
        ItemIdType itemIdType = null;
        MapiProperty mapiProperty = item.getProperty(KnownPropertyList.OBJECT_URI);
        if (mapiProperty != null) {
            itemIdType = EwsItemClient.parseItemId((String) mapiProperty.getValue());
        }
        archiveItemById(sourceFolderUri, itemIdType);
    }

    /**
     * Archives the item onto the online archive mailbox.
     *
     * @param sourceFolderUri Folder uri of source item.
     * @param appointment Appointment to be archive on server.
     */
    @Override
    public void archiveItem(String sourceFolderUri, Appointment appointment) {
        AppointmentWrapper appointmentWrapper = new AppointmentWrapper(appointment, 5);

        archiveItemById(sourceFolderUri, appointmentWrapper.toCalendarItem().getItemId());
    }

    /**
     * Archives the item onto the online archive mailbox.
     *
     * @param sourceFolderUri Folder uri of source item.
     * @param task ExchangeTask to be archive on server.
     */
    @Override
    public void archiveItem(String sourceFolderUri, ExchangeTask task) {
        ExchangeTaskWriter exchangeTaskWriter = new ExchangeTaskWriter(task, getTimezoneId());

        archiveItemById(sourceFolderUri, exchangeTaskWriter.toTask().getItemId());
    }

    /**
     * Archives the item onto the online archive mailbox.
     *
     * @param sourceFolderUri Folder uri of source item.
     * @param uniqueId Item uri to be archive on server.
     */
    @Override
    public void archiveItem(String sourceFolderUri, String uniqueId) {
        archiveItemById(sourceFolderUri, EwsItemClient.parseItemId(uniqueId));
    }

    /**
     * Archives the item onto the online archive mailbox.
     *
     * @param sourceFolderUri Folder uri of source item.
     * @param itemId ItemIdType to be archive on server.
     */
    void archiveItemById(String sourceFolderUri, ItemIdType itemId) {

        if (itemId == null) {
            throw new AsposeArgumentNullException(StringHelper.format("Parameter can not be null", new Object[0]));
        }

        SoapMessageHandler messageHandler = getMessageHandler();
        ArchiveItemType archiveItem = new ArchiveItemType();
        {
            archiveItem.setArchiveSourceFolderId(new TargetFolderIdType());
            archiveItem.getArchiveSourceFolderId().setItem(getFolderId(sourceFolderUri));
            archiveItem.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
            archiveItem.getItemIds().add(itemId);
        }
        messageHandler.archiveItem(archiveItem);
    }

    /**
     * Search for all the contacts matching a spesified filter
     *
     * @param filter Search expression
     * @return List of search references
     */
    @Override
    public MapiContactCollection listMailboxes(String filter) {
        // Falls back to the base implementation if the request fails
        try {
            SoapMessageHandler messageHandler = getMessageHandler();
            GetSearchableMailboxesType getSearchableMailboxes = new GetSearchableMailboxesType();
            {
                if (!"".equals(filter == null ? "" : filter.trim())) {
                    getSearchableMailboxes.setSearchFilter(filter);
                }
            }
            GetSearchableMailboxesResponseMessageType response = messageHandler.getSearchableMailboxes(getSearchableMailboxes);

            if (response.getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format("Operation failed. Response code: {0}, Message text: {1}",
                        new Object[]{com.aspose.email.internal.types.TypeHelper.toName(response.getResponseCode()),
                                response.getMessageText()}));
            }

            MapiContactCollection contacts = new MapiContactCollection();

            if (response.getSearchableMailboxes() != null && response.getSearchableMailboxes().getSearchableMailbox() != null) {
                for (SearchableMailboxType searchableMailbox : response.getSearchableMailboxes().getSearchableMailbox()) {
                    MapiContact contact = new MapiContact();
                    contact.setNameInfo(new MapiContactNamePropertySet());
                    contact.getNameInfo().setDisplayName(searchableMailbox.getDisplayName());
                    contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
                    contact.getElectronicAddresses().setEmail1(
                            MapiContactElectronicAddress.to_MapiContactElectronicAddress(
                                    searchableMailbox.getPrimarySmtpAddress()));
                    contacts.add(contact);
                }
            }
            return contacts;

        } catch (RuntimeException e) {
            return super.listMailboxes(filter);
        }
    }

    /**
     * Retrieves conversation items from server.
     *
     * @param conversationId Identifies the conversation whose items are to be returned.
     */
    @Override
    public MailMessageCollection fetchConversationMessages(String conversationId) {

        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new
                    AsposeArgumentException(
                    ResourceStringReader.decodeString(new byte[]{}));
        }

        GetConversationItemsType getConversations = new GetConversationItemsType();
        {
            getConversations.setConversations(new ArrayOfConversationRequestsType());
            ConversationRequestType conversation = new ConversationRequestType();
            getConversations.getConversations().getConversation().add(conversation);
            {
                {
                    ItemIdType conversationId1 = new ItemIdType();
                    {
                        conversationId1.setId(conversationId);
                    }
                    conversation.setConversationId(conversationId1);
                }
            }
        }

        //additional properties to query
        BasePathToElementType[] additionalProperties = null;
        List<PropertyDescriptor> properties = new List<PropertyDescriptor>();
        {
            BasePathToElementType propertyPathInternetMessageHeaders =
                    createPropertyPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
            BasePathToElementType propertyPathItemIsDraft =
                    createPropertyPath(UnindexedFieldURIType.ITEM_IS_DRAFT);
            additionalProperties =
                    new BasePathToElementType[]{propertyPathInternetMessageHeaders, propertyPathItemIsDraft};

            {
                List<PropertyDescriptor> propertiesToAddList = new List<PropertyDescriptor>();
                propertiesToAddList.addRange(Array.toGenericList(new PropertyDescriptor[]{
                        KnownPropertyList.ORIGINAL_DISPLAY_TO,
                        KnownPropertyList.VERB_STREAM,
                        KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));

                properties.addRange(propertiesToAddList);
            }
        }

        getConversations.setItemShape(new ItemResponseShapeType());
        getConversations.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getConversations.getItemShape().setIncludeMimeContent(true);

        getConversations.getItemShape().setAdditionalProperties(mergeAdditionalProperties(properties,
                toPropertyPaths(getConversations.getItemShape().getAdditionalProperties()),
                Array.toGenericList(additionalProperties)));

        GetConversationItemsResponseType response = getMessageHandler().getConversationItems(getConversations);

        MailMessageCollection result = new MailMessageCollection();
        for (ResponseMessageType responseMessageAbstract : response.getResponseMessages().getItems()) {
            if (responseMessageAbstract instanceof GetConversationItemsResponseMessageType) {
                GetConversationItemsResponseMessageType responseMessage = (GetConversationItemsResponseMessageType) responseMessageAbstract;
                for (ConversationNodeType conversation : responseMessage.getConversation().getConversationNodes().getConversationNode()) {
                    result.addMessages(toMailMessages(conversation.getItems().getItemsArray(), (Iterable) null));
                }
            }
        }
        return result;
    }
}
