/*
 * Adds Exchange Web Services operations to the shared EWS client: marking items as junk, marking
 * every item in folders read or unread, creating a single folder or a nested folder path, finding
 * people, archiving items, listing searchable mailboxes and fetching the messages of a
 * conversation. Each operation builds a schema request object, sends it through
 * getServiceClient().execute, checks the response class of the returned messages and converts the
 * result into library types. Overloads taking varargs or defaulted flags all funnel into one core
 * method per operation. Results that need several outputs come back through one-element String[]
 * arrays that the core method fills.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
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
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/**
 * Calls helpers it inherits rather than defines, such as getServiceClient, toFolderId,
 * toPermission, toFolderInfo, toRestriction and toMailMessageCollection.
 */
class ExchangeWebServiceClient extends EwsClient implements IEWSClient {
    /**
     * All connection settings go straight to the superclass unchanged; this class keeps no state
     * of its own.
     */
    public ExchangeWebServiceClient(String serviceUri, ICredentials credentials, WebProxy proxy, boolean isForceCredentials, String mailbox, ServerVersionInfo versionInfo) {
        super(serviceUri, credentials, proxy, isForceCredentials, mailbox, versionInfo);
    }

    @Override
    public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
        return markAsJunk(isJunk, false, Array.toGenericList(messageUriEn));
    }

    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
        return markAsJunk(isJunk, moveItem, Array.toGenericList(messageUriEn));
    }

    @Override
    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
        return markAsJunk(isJunk, false, messageUriEn);
    }

    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
        String[] outMovedMessageIds = null;
        String[] outFailedMessageIds = null;
        String[] outErrorMessages = null;
        // Each one-element array acts as an out parameter; the core method replaces slot 0 with
        // its result array.
        final String[][] tempVar = new String[][] { outMovedMessageIds };
        final String[][] tempVar2 = new String[][] { outFailedMessageIds };
        final String[][] tempVar3 = new String[][] { outErrorMessages };
        markAsJunk(isJunk, moveItem, messageUriEn, tempVar, tempVar2, tempVar3);
        outMovedMessageIds = tempVar[0];
        outFailedMessageIds = tempVar2[0];
        outErrorMessages = tempVar3[0];
        // Not null here, because the core method assigns slot 0 of every output array unless it
        // throws first.
        if (outErrorMessages.length != 0) {
            TextBuffer errorMessage = new TextBuffer();
            errorMessage.append(ByteStringHelper.decode(new byte[] {}));
            // Per-item messages are appended back to back with no separator between them.
            for (String msg : outErrorMessages) {
                errorMessage.append(msg);
            }

            throw new ExchangeException(errorMessage.toString());
        }

        return outMovedMessageIds;
    }

    @Override
    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages) {
        if (messageUriEn == null) {
            throw new AsposeArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
        }

        // The Iterable is copied once, so it is walked a single time and the emptiness check below
        // can use the list size.
        List<String> listOfMessages = new List<String>();
        for (String messageUri : messageUriEn) {
            listOfMessages.add(messageUri);
        }

        // An empty input is rejected before any request is sent.
        if (listOfMessages.size() == 0) {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[] {}));
        }

        MarkAsJunkType req = new MarkAsJunkType();
        req.setIsJunk(isJunk);
        req.setMoveItem(moveItem);
        req.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType itemId;
        // Each uri becomes an ItemIdType with only its Id set and no change key.
        for (String messageUri : listOfMessages) {
            itemId = new ItemIdType();
            itemId.setId(messageUri);

            req.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
        }

        // One round trip covers every id in the list.
        MarkAsJunkResponseType resp = getServiceClient().execute(req);

        List<String> MovedMessages = new List<String>();
        List<String> NotMovedMessages = new List<String>();
        List<String> Errors = new List<String>();

        // Each response message is cast to MarkAsJunkResponseMessageType; a message of any other
        // type would fail the cast.
        for (JAXBElement<? extends ResponseMessageType> item : resp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            MarkAsJunkResponseMessageType m = (MarkAsJunkResponseMessageType) item.getValue();
            // Any class other than SUCCESS, including a warning, counts as a failure; its id,
            // converted response code and message text feed the formatted error string.
            if (m.getResponseClass() != ResponseClassType.SUCCESS) {
                String messageId = m.getMovedItemId().getId();
                NotMovedMessages.addItem(messageId);
                Errors.addItem(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { messageId, TypeConverter.convert(m.getResponseCode()), m.getMessageText() }));
            }
            else {
                // The recorded id comes from the response's MovedItemId, not from the input list.
                MovedMessages.addItem(m.getMovedItemId().getId());
            }
        }

        // The lists are copied into fixed-size arrays, so an output with nothing in it becomes an
        // empty array rather than null.
        String[] MovedMessagesArr = new String[MovedMessages.size()];
        MovedMessages.copyTo(MovedMessagesArr);

        movedMessageIds[0] = MovedMessagesArr;

        String[] NotMovedMessagesArr = new String[NotMovedMessages.size()];
        NotMovedMessages.copyTo(NotMovedMessagesArr);

        failedMessageIds[0] = NotMovedMessagesArr;

        String[] ErrorsArr = new String[Errors.size()];
        Errors.copyTo(ErrorsArr);

        errorMessages[0] = ErrorsArr;
    }

    @Override
    public void markAllItemsAsRead() {
        // Targets only the inbox, with read receipts suppressed.
        markAllItems(true, true, getMailboxInfo().getInboxUri());
    }

    @Override
    public void markAllItemsAsUnread() {
        markAllItems(false, true, getMailboxInfo().getInboxUri());
    }

    @Override
    public void markAllItemsAsRead(String... folderIds) {
        // Read receipts are suppressed by default in every overload that does not take the flag.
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
            throw new AsposeArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
        }

        // Copied so the Iterable is walked once and an empty input can be detected.
        List<String> listOfFolders = new List<String>();
        for (String id : folderIds) {
            listOfFolders.add(id);
        }

        // An empty folder list is rejected before any request is sent.
        if (listOfFolders.size() == 0) {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[] {}));
        }

        MarkAllItemsAsReadType req = new MarkAllItemsAsReadType();
        req.setSuppressReadReceipts(suppressReadReceipts);
        req.setReadFlag(read);
        req.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        for (String folderUri : listOfFolders) {
            // Each folder string is turned into a folder id by toFolderId before being added.
            req.getFolderIds().getFolderIdOrDistinguishedFolderId().add(toFolderId(folderUri));
        }

        //execute the request and populate response
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType resp = getServiceClient().execute(req);
        // Only the first response message is read and cast to ResponseMessageType; its class alone
        // decides success.
        ResponseMessageType msgType = (ResponseMessageType) resp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();

        if (msgType.getResponseClass() != ResponseClassType.SUCCESS) {
            // The response code is passed through TypeConverter before formatting, together with
            // the server's message text.
            throw new ExchangeException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { TypeConverter.convert(msgType.getResponseCode()), msgType.getMessageText() }));
        }

    }

    @Override
    ExchangeFolderInfo createFolder(BaseFolderIdType parentFolderId, String folderName, ExchangeFolderPermissionCollection permissions, String folderType) {
        if (parentFolderId == null) {
            new AsposeArgumentNullException(ByteStringHelper.decode(new byte[] {}));
        }

        // A null or empty name is rejected before any request is built.
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[] {}));
        }

        TargetFolderIdType target = new TargetFolderIdType();
        // The same target parent wrapper is used by both the single-folder and the folder-path
        // requests.
        target.setItem(parentFolderId);

        List<ExtendedPropertyType> extendedProperties = new List<ExtendedPropertyType>();
        extendedProperties.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

        // Backslashes become forward slashes before splitting, so "A\B" and "A/B" split the same
        // way.
        String[] parts = StringHelper.split(StringHelper.replace(folderName, "\\", "/"), new String[] { "/" }, 1);
        // With slash separation off, the whole name, slashes included, becomes one display name;
        // for example "A/B" creates one folder called "A/B".
        if (!getUseSlashAsFolderSeparator() || parts.length == 1) {
            FolderType folder = new FolderType();
            if (extendedProperties.size() > 0) {
                folder.getExtendedProperty().addAll(extendedProperties);
            }

            // The display name is the name as passed in, not the slash-normalised form.
            folder.setDisplayName(folderName);

            // A folder class is set only when a non-empty folderType is given; otherwise the
            // server chooses the default.
            if (!StringHelper.isNullOrEmpty(folderType)) {
                folder.setFolderClass(folderType);
            }

            // Each entry of the permission collection is converted by toPermission and added in
            // index order.
            if (permissions != null && permissions.size() > 0) {
                folder.setPermissionSet(new PermissionSetType());
                folder.getPermissionSet().setPermissions(new ArrayOfPermissionsType());
                for (int i = 0; i < permissions.size(); i++) {
                    folder.getPermissionSet().getPermissions().getPermission().add(toPermission(permissions.get_Item(i)));

                }
            }

            CreateFolderType req = new CreateFolderType();
            req.setFolders(new NonEmptyArrayOfFoldersType());
            req.getFolders().getFolderOrCalendarFolderOrContactsFolder().add(folder);
            req.setParentFolderId(target);

            // Only the first response message is examined, cast to FolderInfoResponseMessageType.
            FolderInfoResponseMessageType msgType = (FolderInfoResponseMessageType) getServiceClient().execute(req).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
            if (msgType.getResponseClass() != ResponseClassType.SUCCESS) {
                // Unlike the other operations, the raw response code is formatted here without
                // TypeConverter.
                throw new AsposeInvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { msgType.getResponseCode(), msgType.getMessageText() }));
            }

            // A success response that carries no folder is also treated as a failure, since there
            // is nothing to convert.
            if (msgType.getFolders() == null || msgType.getFolders().getFolderOrCalendarFolderOrContactsFolder() == null || msgType.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() == 0) {
                throw new AsposeInvalidOperationException(ByteStringHelper.decode(new byte[] {}));
            }

            // The first folder in the response is converted into the returned ExchangeFolderInfo.
            return toFolderInfo(msgType.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
        }
        else {
            // nested path: every segment is created in a single request
            CreateFolderPathType req = new CreateFolderPathType();
            req.setParentFolderId(target);
            req.setRelativeFolderPath(new NonEmptyArrayOfFoldersType());
            // A single PermissionSetType instance is shared by every segment's folder, so all
            // created levels get the same permissions.
            PermissionSetType permissionset = null;
            if (permissions != null && permissions.size() > 0) {
                permissionset = new PermissionSetType();
                permissionset.setPermissions(new ArrayOfPermissionsType());
                for (int i = 0; i < permissions.size(); i++) {
                    permissionset.getPermissions().getPermission().add(toPermission(permissions.get_Item(i)));
                }
            }

            // Segments are added in path order; no folder class is set on them, so folderType has
            // no effect in this branch.
            for (String id : parts) {
                FolderType folder = new FolderType();
                folder.setDisplayName(id);
                folder.setPermissionSet(permissionset);

                if (extendedProperties.size() > 0) {
                    folder.getExtendedProperty().addAll(extendedProperties);
                }

                req.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(folder);
            }

            // Stays null if no response message carries a folder, and then null is returned.
            ExchangeFolderInfo res = null;
            CreateFolderPathResponseType resp = getServiceClient().execute(req);
            // Any non-success message aborts with an exception; otherwise res is overwritten by
            // each message that carries a folder, so the last such message decides the result.
            for (JAXBElement<? extends ResponseMessageType> item : resp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                FolderInfoResponseMessageType msgType = (FolderInfoResponseMessageType) item.getValue();
                if (msgType.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new AsposeInvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[] {}), new Object[] { msgType.getResponseCode(), msgType.getMessageText() }));
                }

                if (msgType.getFolders() != null && msgType.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null && msgType.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() > 0) {
                    res = toFolderInfo(msgType.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
                }
            }

            return res;
        }
    }

    @Override
    public Contact[] findPeople(String queryString, int maxNumberOfItems) {
        FindPeopleType request = new FindPeopleType();

        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        // The DIRECTORY distinguished folder sends the search to the directory rather than to a
        // mailbox folder.
        folderId.setId(DistinguishedFolderIdNameType.DIRECTORY);

        TargetFolderIdType targetId = new TargetFolderIdType();
        targetId.setItem(folderId);

        request.setParentFolderId(targetId);

        IndexedPageViewType ivt = new IndexedPageViewType();
        // A count of zero or less means no limit: 0 becomes Integer.MAX_VALUE (2147483647), while
        // 25 stays 25.
        ivt.setMaxEntriesReturned(maxNumberOfItems <= 0 ? Integer.MAX_VALUE : maxNumberOfItems);
        // The view always starts at offset 0 from the beginning, so only the first page is
        // requested.
        ivt.setOffset(0);
        ivt.setBasePoint(IndexBasePointType.BEGINNING);

        request.setIndexedPageItemView(ivt);
        request.setQueryString(queryString);

        java.util.List<PersonaType> list = getServiceClient().execute(request).getPeople().getPersona();

        // The result array matches the persona list size and keeps the server's order.
        Contact[] result = new Contact[list.size()];
        int index = 0;
        for (PersonaType e : list) {
            result[index++] = convertPersona(e);
        }
        return result;
    }

    @Override
    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) {
        FindPeopleType request = new FindPeopleType();

        TargetFolderIdType targetId = new TargetFolderIdType();
        targetId.setItem(toFolderId(folderUri));

        request.setParentFolderId(targetId);

        IndexedPageViewType ivt = new IndexedPageViewType();
        ivt.setMaxEntriesReturned(maxNumberOfItems <= 0 ? Integer.MAX_VALUE : maxNumberOfItems);
        ivt.setOffset(0);
        ivt.setBasePoint(IndexBasePointType.BEGINNING);

        request.setIndexedPageItemView(ivt);
        // Without a query no restriction is set, so every persona in the folder is eligible up to
        // the limit.
        if (query != null) {
            request.setRestriction(toRestriction(query));
        }

        java.util.List<PersonaType> list = getServiceClient().execute(request).getPeople().getPersona();

        Contact[] result = new Contact[list.size()];
        int index = 0;
        for (PersonaType e : list) {
            result[index++] = convertPersona(e);
        }
        return result;
    }

    /**
     * Builds a Contact from a persona: at most one email address plus name, company, department
     * and filing fields.
     */
    private Contact convertPersona(PersonaType value) {
        Contact e = new Contact();
        if (value.getEmailAddress() != null) {
            EmailAddressType address = value.getEmailAddress();
            EmailAddress tempVar = new EmailAddress(address.getEmailAddress(), address.getName());
            tempVar.setRoutingType(address.getRoutingType());
            // The single address is marked preferred and placed in the Email1 slot.
            tempVar.setPrefered(true);
            tempVar.setCategory(EmailAddressCategory.getEmail1());
            e.getEmailAddresses().add(tempVar);

        }

        e.setGivenName(value.getGivenName());

        e.setMiddleName(value.getMiddleName());
        e.setSurname(value.getSurname());
        // The persona's Generation value is stored as the contact's suffix.
        e.setSuffix(value.getGeneration());
        e.setCompanyName(value.getCompanyName());
        e.setFileAs(value.getFileAs());
        e.setNickname(value.getNickname());
        e.setDisplayName(value.getDisplayName());
        e.setDepartmentName(value.getDepartment());
        return e;
    }

    @Override
    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item) {
        // The item id comes from the message's OBJECT_URI property; when that property is absent
        // the id stays null and moveToArchive throws.
        MapiProperty prop = item.getProperty(KnownPropertyList.OBJECT_URI);
        ItemIdType itemId = null;
        if (prop != null) {
            itemId = ExchangeWebClient.toItemId((String) prop.getValue());
        }

        moveToArchive(sourceFolderUri, itemId);
    }

    @Override
    public void archiveItem(String sourceFolderUri, Appointment appointment) {
        // The id is read from the EWS item that the builder produces from the appointment.
        moveToArchive(sourceFolderUri, new AppointmentItemBuilder(appointment, 5).build().getItemId());
    }

    @Override
    public void archiveItem(String sourceFolderUri, ExchangeTask task) {
        // The task is converted with the client's timezone id before its item id is read.
        moveToArchive(sourceFolderUri, new ExchangeTaskSaver(task, getTimezoneId()).build().getItemId());
    }

    @Override
    public void archiveItem(String sourceFolderUri, String uniqueId) {
        moveToArchive(sourceFolderUri, ExchangeWebClient.toItemId(uniqueId));
    }

    /**
     * Sends an ArchiveItem request for one item from the given source folder; the response is not
     * inspected, so only exceptions from execute surface.
     */
    void moveToArchive(String sourceFolderUri, ItemIdType itemId) {
        // Checked here so that every archiveItem overload fails the same way on a missing id.
        if (itemId == null) {
            throw new AsposeArgumentNullException(StringHelper.format("Parameter can not be null", new Object[0]));
        }
        EwsServiceClient client = getServiceClient();

        ArchiveItemType request = new ArchiveItemType();
        request.setArchiveSourceFolderId(new TargetFolderIdType());
        request.getArchiveSourceFolderId().setItem(toFolderId(sourceFolderUri));
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());

        request.getItemIds().add(itemId);

        client.execute(request);
    }

    @Override
    public MapiContactCollection listMailboxes(String filter) {
        try {
            EwsServiceClient client = getServiceClient();
            GetSearchableMailboxesType request = new GetSearchableMailboxesType();

            // Null is treated like an empty filter, and a whitespace-only filter sends no filter
            // at all; when a filter is sent, it is the untrimmed value.
            String trimmedFilter = (filter == null ? "" : filter.trim());

            if (!"".equals(trimmedFilter)) {
                request.setSearchFilter(filter);
            }

            GetSearchableMailboxesResponseMessageType response = client.execute(request);
            // Only the ERROR class raises; a warning response is still converted.
            if (response.getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format("Operation failed. Response code: {0}, Message text: {1}",
                        new Object[] { TypeConverter.convert(response.getResponseCode()), response.getMessageText() }));

            }
            MapiContactCollection contacts = new MapiContactCollection();
            // A missing mailbox list yields an empty collection rather than an error.
            if (response.getSearchableMailboxes() != null && response.getSearchableMailboxes().getSearchableMailbox() != null) {
                for (SearchableMailboxType item : response.getSearchableMailboxes().getSearchableMailbox()) {

                    MapiContact contact = new MapiContact();
                    contact.setNameInfo(new MapiContactNamePropertySet());
                    contact.getNameInfo().setDisplayName(item.getDisplayName());
                    contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
                    // The mailbox's primary SMTP address becomes the contact's Email1 address,
                    // with its display name as the only name field set.
                    contact.getElectronicAddresses().setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(item.getPrimarySmtpAddress()));
                    contacts.add(contact);
                }
            }
            return contacts;

        } catch (RuntimeException ex) {
            return super.listMailboxes(filter);
        }
    }

    @Override
    public MailMessageCollection fetchConversationMessages(String conversationId) {
        // A null or empty conversation id is rejected before any request is built.
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[] {}));
        }

        GetConversationItemsType req = new GetConversationItemsType();
        req.setConversations(new ArrayOfConversationRequestsType());

        // Exactly one conversation request is sent; its id is set after the request object has
        // already been added to the list.
        ConversationRequestType cr = new ConversationRequestType();
        req.getConversations().getConversation().add(cr);
        cr.setConversationId(new ItemIdType());
        cr.getConversationId().setId(conversationId);

        // Internet headers and the draft flag are requested as extra schema properties.
        BasePathToElementType[] paths = new BasePathToElementType[] {
                toPropertyPath(
                        UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                toPropertyPath(UnindexedFieldURIType.ITEM_IS_DRAFT) };

        // These extended MAPI properties are requested in addition to the base shape.
        List<PropertyDescriptor> descriptors = new List<PropertyDescriptor>();
        descriptors.addRange(Array.toGenericList(new PropertyDescriptor[] {
                KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM,
                KnownPropertyList.TRANSPORT_MESSAGE_HEADERS }));

        req.setItemShape(new ItemResponseShapeType());
        // The ALL_PROPERTIES base shape plus MIME content gives toMailMessageCollection enough to
        // rebuild full messages.
        req.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        req.getItemShape().setIncludeMimeContent(true);

        // Merges the descriptors, the freshly created shape's existing additional properties and
        // the extra paths into one additional-property list.
        req.getItemShape().setAdditionalProperties(
                buildAdditionalProperties(descriptors, toAdditionalPropertyList(req.getItemShape().getAdditionalProperties()),
                        Array.toGenericList(paths)));

        GetConversationItemsResponseType response = getServiceClient().execute(req);

        MailMessageCollection coll = new MailMessageCollection();
        // Response messages of any other type are skipped rather than reported.
        for (ResponseMessageType m : response.getResponseMessages().getItems()) {
            if (m instanceof GetConversationItemsResponseMessageType) {
                GetConversationItemsResponseMessageType sync = (GetConversationItemsResponseMessageType) m;
                // Items from each conversation node are converted and appended in node order, so
                // the collection follows the server's node ordering.
                for (ConversationNodeType node : sync.getConversation().getConversationNodes().getConversationNode()) {
                    coll.addRange(toMailMessageCollection(node.getItems().getItemsArray(), (Iterable) null));
                }
            }
        }

        return coll;
    }
}
