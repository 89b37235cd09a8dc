/*
 * Implements a group of Exchange Web Services operations on top of EwsClient2: marking items as
 * junk, marking every item in folders read or unread, creating a folder or a nested folder path,
 * finding people, archiving items, listing searchable mailboxes and fetching the messages of a
 * conversation. Most public methods build a request from the EWS message schema types, send it
 * through the processor returned by getMessageProcessor(), and turn the response messages back
 * into library types such as ExchangeFolderInfo, Contact, MapiContactCollection or
 * MailMessageCollection. Varargs overloads convert their arguments with Array.toGenericList and
 * delegate to an Iterable form, which does the argument checks. Failed response classes become
 * ExchangeException or AsposeInvalidOperationException, while listMailboxes falls back to the
 * superclass when a runtime exception occurs.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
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
 * Declares no fields of its own, so every piece of connection state (URI, credentials, proxy, time
 * zone, server version, message processor) lives in EwsClient2.
 */
class ExchangeWebClient extends EwsClient2 implements IEWSClient {


    /**
     * Passes every argument unchanged to EwsClient2; nothing else is set up here.
     */
    public ExchangeWebClient(String exchangeServerPublicUri, ICredentials credentials, WebProxy proxy, boolean enableConnectionHeaders, String timezoneId, ServerVersionInfo serverVersion) {
        super(exchangeServerPublicUri, credentials, proxy, enableConnectionHeaders, timezoneId, serverVersion);
    }

    /**
     * Leaves items in place (moveItem false) and routes through the Iterable overload, so the same
     * checks and error aggregation apply.
     */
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

    /**
     * Wraps the out-parameter overload and turns per-item failures into one exception; when
     * nothing failed it returns the ids reported as moved.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
        String[] result = null;
        String[] out1 = null;
        String[] out2 = null;
        // Each one-element array acts as a reference cell that the overload below fills in, so the
        // null initial elements are always replaced when that call returns normally.
        String[][] movedRef = new String[][]{result};
        String[][] failedRef = new String[][]{out1};
        String[][] errorRef = new String[][]{out2};
        markAsJunk(isJunk, moveItem, messageUriEn, movedRef, failedRef, errorRef);

        result = movedRef[0];
        out1 = failedRef[0];
        out2 = errorRef[0];

        // The called overload always assigns a fresh array, possibly empty, so out2 is non-null
        // here. If even one item failed, all error lines are joined after a prefix into one
        // ExchangeException, and the ids that did succeed are not returned; for example, three ids
        // with one failure throws instead of returning two ids.
        if (out2.length != 0) {
            TextBuilder sb = new TextBuilder();
            sb.append(XorStringDecoder.decode(new byte[]{}));

            for (String m : out2) {
                sb.append(m);
            }

            throw new ExchangeException(sb.toString());
        }
        return result;

    }

    /**
     * Callers must pass three arrays of length at least one; element zero of each is overwritten
     * with a new array sized exactly to its result list. No item is moved unless moveItem is true.
     */
    @Override
    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages) {
        if (messageUriEn == null) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        }

        // The Iterable is copied into a list first so it is walked only once and its emptiness can
        // be checked before any request is built.
        List<String> ids = new List<String>();

        for (String s : messageUriEn) {
            ids.add(s);
        }

        // An empty input is rejected before any server call, so the request's non-empty item id
        // array is never sent empty.
        if (ids.size() == 0) {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        MarkAsJunkType requestType = new MarkAsJunkType();
        requestType.setIsJunk(isJunk);
        requestType.setMoveItem(moveItem);
        requestType.setItemIds(new NonEmptyArrayOfBaseItemIdsType());


        // Builds one ItemIdType per input string, in input order, with no duplicate filtering;
        // duplicate ids are sent twice.
        for (String s : ids) {
            ItemIdType itemId = new ItemIdType();
            itemId.setId(s);
            requestType.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(itemId);
        }

        MarkAsJunkResponseType response = getMessageProcessor().markAsJunk(requestType);

        List<String> movedIds = new List<String>();
        List<String> failedIds = new List<String>();
        List<String> errors = new List<String>();

        // Every response message is cast to MarkAsJunkResponseMessageType, so a message of another
        // type would raise ClassCastException.
        for (JAXBElement resp : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            MarkAsJunkResponseMessageType rm = (MarkAsJunkResponseMessageType) resp.getValue();
            if (rm.getResponseClass() != ResponseClassType.SUCCESS) {
                // The id reported for a failure comes from the response's moved item id, not from
                // the request list, so it relies on the server filling that element even on error.
                String id = rm.getMovedItemId().getId();
                failedIds.addItem(id);
                // Each error line carries the item id, the response code formatted by
                // ResponseCodeFormatter and the server's message text.
                errors.addItem(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{id, ResponseCodeFormatter.format(rm.getResponseCode()), rm.getMessageText()}));
            } else {
                movedIds.addItem(rm.getMovedItemId().getId());
            }
        }

        // The three lists are copied into arrays of exactly their size; an empty list yields a
        // zero-length array rather than null.
        movedMessageIds[0] = new String[movedIds.size()];

        movedIds.copyTo(movedMessageIds[0]);

        failedMessageIds[0] = new String[failedIds.size()];
        failedIds.copyTo(failedMessageIds[0]);

        errorMessages[0] = new String[errors.size()];
        errors.copyTo(errorMessages[0]);
    }

    /**
     * Acts only on the Inbox, whose URI is read through getMailboxInfo, and suppresses read
     * receipts.
     */
    @Override
    public void markAllItemsAsRead() {
        MailboxInfo info = getMailboxInfo();
        markAllItems(true, true, info.getInboxUri());
    }

    @Override
    public void markAllItemsAsUnread() {
        MailboxInfo info = getMailboxInfo();
        markAllItems(false, true, info.getInboxUri());
    }

    /**
     * All varargs and Iterable convenience overloads pass suppressReadReceipts as true; only the
     * three-argument form lets a caller send read receipts.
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

    /**
     * Core of the mark-all family: validates the folder list, turns each URI into a folder id with
     * toFolderId, sends one MarkAllItemsAsRead request for all folders and checks the result.
     */
    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {
        //Exception Checking
        if (folderIds == null) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        }

        // Copying into a list lets the empty check run before the request is built.
        List<String> ids = new List<String>();
        for (String uri : folderIds) {
            ids.add(uri);
        }

        if (ids.size() == 0) {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        MarkAllItemsAsReadType requestType = new MarkAllItemsAsReadType();
        requestType.setSuppressReadReceipts(suppressReadReceipts);
        requestType.setReadFlag(read);
        requestType.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());

        // Folder ids keep the input order; each URI is converted by toFolderId, which decides
        // whether it becomes a regular or distinguished folder id.
        for (String uri : ids) {
            requestType.getFolderIds().getFolderIdOrDistinguishedFolderId().add(toFolderId(uri));
        }

        // Only the first response message is read, even when several folder ids were sent, so the
        // outcome for later folders is not inspected here.
        ResponseMessageType response = (ResponseMessageType) ((JAXBElement) getMessageProcessor().markAllItemsAsRead(requestType).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            // A non-success class throws ExchangeException carrying the formatted response code
            // and the server's message text.
            throw new ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.format(response.getResponseCode()), response.getMessageText()}));
        }
    }

    /**
     * Creates either a single folder or, when slash separators are enabled and the path has
     * several segments, a chain of nested folders under parentFolderId, and returns the folder
     * info the server reports.
     */
    @Override
    ExchangeFolderInfo createFolder(BaseFolderIdType parentFolderId,
                            String folderPath,
                            ExchangeFolderPermissionCollection permissions,
                            String folderClass) {

        if (parentFolderId == null) {
            new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        // A null or empty path is rejected before any request is built.
        if (StringHelper.isNullOrEmpty(folderPath)) {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        TargetFolderIdType targetFolderId = new TargetFolderIdType();
        targetFolderId.setItem(parentFolderId);

        List<ExtendedPropertyType> properties = new List<ExtendedPropertyType>();
        properties.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

        // Backslashes are turned into forward slashes before splitting, so "A\B/C" splits into the
        // same segments as "A/B/C".
        String[] tokens = StringHelper.split(StringHelper.replace(folderPath, "\\", "/"), new String[]{"/"}, 1);

        // With slash separators enabled and more than one segment, a CreateFolderPath request is
        // used; otherwise the single-folder branch runs, using the path unchanged as one display
        // name, for example "A\B" stays one folder named "A\B".
        if (getUseSlashAsFolderSeparator() && tokens.length != 1) {

            CreateFolderPathType request = new CreateFolderPathType();
            request.setParentFolderId(targetFolderId);
            request.setRelativeFolderPath(new NonEmptyArrayOfFoldersType());

            // One permission set is built once and shared by every segment folder; it stays null
            // when no permissions are given, so no permission set element is sent.
            PermissionSetType permissionSet = null;

            if (permissions != null && permissions.size() > 0) {
                permissionSet = new PermissionSetType();
                permissionSet.setPermissions(new ArrayOfPermissionsType());

                for (int i = 0; i < permissions.size(); i++) {
                    permissionSet.getPermissions().getPermission().add(toPermissionType(permissions.get_Item(i)));
                }
            }

            String name;
            int len = tokens.length;
            // Segments are added in path order, so the first segment is created directly under the
            // parent and each later one under the previous.
            for (int i = 0; i < len; i++) {

                name = tokens[i];
                FolderType folder = new FolderType();
                folder.setDisplayName(name);
                folder.setPermissionSet(permissionSet);

                if (properties.size() > 0) {
                    folder.getExtendedProperty().addAll(properties);
                }

                request.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(folder);
            }

            CreateFolderPathResponseType response = getMessageProcessor().createFolderPath(request);

            // folderInfo is overwritten for each response message that carries folders, so the
            // result describes the last such message; it stays null if no message returned a
            // folder.
            ExchangeFolderInfo folderInfo = null;

            for (JAXBElement object : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {

                FolderInfoResponseMessageType rm = (FolderInfoResponseMessageType) object.getValue();

                // Any non-success message aborts the whole call; here the raw response code is
                // placed in the message, not one formatted by ResponseCodeFormatter.
                if (rm.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new AsposeInvalidOperationException(StringHelper.format(XorStringDecoder.decode(new byte[]{}),
                            new Object[]{rm.getResponseCode(), rm.getMessageText()}));
                }

                if (rm.getFolders() != null) {
                    if (rm.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null && rm.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() > 0) {
                        BaseFolderType folder = (BaseFolderType) rm.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0);

                        folderInfo = toFolderInfo(folder);
                    }
                }
            }
            return folderInfo;
        } else {
            // Single-folder branch: the whole folderPath becomes the display name and folderClass
            // is applied, which the path branch above does not do.
            FolderType folder = new FolderType();

            if (properties.size() > 0) {
                folder.getExtendedProperty().addAll(properties);
            }

            folder.setDisplayName(folderPath);

            // The folder class is set only when given, so otherwise the server chooses the class.
            if (!StringHelper.isNullOrEmpty(folderClass)) {
                folder.setFolderClass(folderClass);
            }

            if (permissions != null && permissions.size() > 0) {
                folder.setPermissionSet(new PermissionSetType());
                folder.getPermissionSet().setPermissions(new ArrayOfPermissionsType());

                for (int i = 0; i < permissions.size(); i++) {
                    folder.getPermissionSet().getPermissions().getPermission().add(toPermissionType(permissions.get_Item(i)));
                }
            }

            CreateFolderType createReq = new CreateFolderType();
            createReq.setFolders(new NonEmptyArrayOfFoldersType());
            createReq.getFolders().getFolderOrCalendarFolderOrContactsFolder().add(folder);
            createReq.setParentFolderId(targetFolderId);

            // Only the first response message is read, matching the single folder in the request.
            FolderInfoResponseMessageType rm = (FolderInfoResponseMessageType) ((JAXBElement) getMessageProcessor().createFolder(createReq).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
            if (rm.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new AsposeInvalidOperationException(StringHelper.format(XorStringDecoder.decode(new byte[]{}),
                        new Object[]{rm.getResponseCode(), rm.getMessageText()}));
            }

            // A success reply that carries no folder is treated as an error here, whereas the path
            // branch returns null in that case.
            if (rm.getFolders() == null || rm.getFolders().getFolderOrCalendarFolderOrContactsFolder() == null || rm.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() == 0) {
                throw new AsposeInvalidOperationException(XorStringDecoder.decode(new byte[]{}));
            }

            return toFolderInfo((BaseFolderType) rm.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
        }
    }

    /**
     * Searches the directory distinguished folder for personas matching queryString and maps each
     * to a Contact.
     */
    @Override
    public Contact[] findPeople(String queryString, int maxNumberOfItems) {
        FindPeopleType requestType = new FindPeopleType();

        //Set Contact Folder
        DistinguishedFolderIdType contactFolder = new DistinguishedFolderIdType();
        contactFolder.setId(DistinguishedFolderIdNameType.DIRECTORY);
        TargetFolderIdType target = new TargetFolderIdType();
        target.setItem(contactFolder);
        requestType.setParentFolderId(target);

        //Set Folder View
        IndexedPageViewType pageView = new IndexedPageViewType();
        // A zero or negative limit means no limit, so 0 becomes Integer.MAX_VALUE, while 25 stays
        // 25; offset 0 from the beginning means only this first page is fetched.
        pageView.setMaxEntriesReturned(maxNumberOfItems <= 0 ? Integer.MAX_VALUE : maxNumberOfItems);
        pageView.setOffset(0);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        requestType.setIndexedPageItemView(pageView);

        //Set Query String
        requestType.setQueryString(queryString);

        //Get Items
        java.util.List<PersonaType> people = getMessageProcessor().findPeople(requestType).getPeople().getPersona();
        // The array is sized to the personas returned, so fewer than the limit gives a shorter
        // array, and none gives an empty one.
        Contact[] contacts = new Contact[people.size()];

        int i = 0;
        for (PersonaType persona : people) {
            contacts[i++] = this.toContact(persona);
        }
        return contacts;
    }

    /**
     * Same search as above, but in the folder named by folderUri and filtered by a restriction
     * built from query instead of a query string.
     */
    @Override
    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) {
        FindPeopleType requestType = new FindPeopleType();

        //Set Contact Folder
        TargetFolderIdType target = new TargetFolderIdType();
        target.setItem(toFolderId(folderUri));
        requestType.setParentFolderId(target);

        //Set Folder View
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(maxNumberOfItems <= 0 ? Integer.MAX_VALUE : maxNumberOfItems);
        pageView.setOffset(0);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        requestType.setIndexedPageItemView(pageView);

        // A null query sends no restriction, so every persona in the folder up to the limit is
        // returned.
        if (query != null) {
            requestType.setRestriction(toRestriction(query));
        }

        //Get Items
        java.util.List<PersonaType> people = getMessageProcessor().findPeople(requestType).getPeople().getPersona();
        Contact[] contacts = new Contact[people.size()];

        int i = 0;
        for (PersonaType persona : people) {
            contacts[i++] = this.toContact(persona);
        }
        return contacts;
    }

    /**
     * Maps the persona fields the Contact type supports; the single e-mail address, when present,
     * becomes the preferred Email1 entry, and the persona's generation becomes the contact's
     * suffix.
     */
    private Contact toContact(PersonaType persona) {
        Contact contact = new Contact();

        if (persona.getEmailAddress() != null) {
            EmailAddressType emailtype = persona.getEmailAddress();
            EmailAddress email = new EmailAddress(emailtype.getEmailAddress(), emailtype.getName());
            email.setRoutingType(emailtype.getRoutingType());
            email.setPrefered(true);
            email.setCategory(EmailAddressCategory.getEmail1());

            contact.getEmailAddresses().add(email);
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
        // The item's object URI property supplies the EWS id; when the property is missing, itemId
        // stays null and archiveItemById throws.
        MapiProperty p = item.getProperty(KnownPropertyList.OBJECT_URI);

        ItemIdType itemId = null;
        if (p != null) {
            itemId = EwsClient.createItemId((String) p.getValue());
        }
        archiveItemById(sourceFolderUri, itemId);

    }

    @Override
    public void archiveItem(String sourceFolderUri, Appointment appointment) {
        //Create item Id
        AppointmentItemWrapper itemWrapper = new AppointmentItemWrapper(appointment, 5);
        ItemIdType itemId = itemWrapper.toItem().getItemId();
        archiveItemById(sourceFolderUri, itemId);
    }

    @Override
    public void archiveItem(String sourceFolderUri, ExchangeTask task) {
        //Create item Id
        TaskItemWrapper itemWrapper = new TaskItemWrapper(task, getTimezoneId());
        ItemIdType itemId = itemWrapper.toItem().getItemId();
        archiveItemById(sourceFolderUri, itemId);
    }

    @Override
    public void archiveItem(String sourceFolderUri, String uniqueId) {
        ItemIdType id = EwsClient.createItemId(uniqueId);
        archiveItemById(sourceFolderUri, id);
    }

    /**
     * Sends one ArchiveItem request for a single item from the folder named by contactFolderId,
     * which is the source folder despite its name; the server response is not inspected here.
     */
    void archiveItemById(String contactFolderId, ItemIdType itemId) {
        // A null id, for example from a MAPI item without an object URI, is rejected before any
        // request is built.
        if (itemId == null) {
            throw new AsposeArgumentNullException(StringHelper.format("Parameter can not be null", new Object[0]));
        }

        SoapMessageProcessor client = getMessageProcessor();
        ArchiveItemType archiveItemType = new ArchiveItemType();

        // The target wrapper is attached before its folder id is set; this works because the
        // request keeps the same object.
        TargetFolderIdType Fold = new TargetFolderIdType();
        archiveItemType.setArchiveSourceFolderId(Fold);
        Fold.setItem(toFolderId(contactFolderId));

        archiveItemType.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        archiveItemType.getItemIds().add(itemId);

        client.archiveItem(archiveItemType);
    }

    /**
     * Lists mailboxes the server marks as searchable, optionally filtered, as contacts with a
     * display name and primary SMTP address.
     */
    @Override
    public MapiContactCollection listMailboxes(String filter) {
        try {
            SoapMessageProcessor client = getMessageProcessor();
            GetSearchableMailboxesType mbInfo = new GetSearchableMailboxesType();

            // A null, empty or whitespace-only filter sends no filter element; otherwise the
            // filter is sent untrimmed.
            if (!"".equals((filter == null ? "" : filter.trim()))) {
                mbInfo.setSearchFilter(filter);
            }

            GetSearchableMailboxesResponseMessageType gfi = client.getSearchableMailboxes(mbInfo);

            // Only the ERROR class counts as failure, so a warning reply still has its mailboxes
            // read.
            if (gfi.getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format("Operation failed. Response code: {0}, Message text: {1}", new Object[]{ResponseCodeFormatter.format(gfi.getResponseCode()), gfi.getMessageText()}));
            }

            MapiContactCollection contacts = new MapiContactCollection();
            // A missing mailbox list yields an empty collection rather than null.
            if (gfi.getSearchableMailboxes() != null && gfi.getSearchableMailboxes().getSearchableMailbox() != null) {
                for (SearchableMailboxType m : gfi.getSearchableMailboxes().getSearchableMailbox()) {
                    MapiContact c = new MapiContact();

                    c.setNameInfo(new MapiContactNamePropertySet());
                    c.getNameInfo().setDisplayName(m.getDisplayName());
                    c.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
                    c.getElectronicAddresses().setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(m.getPrimarySmtpAddress()));
                    contacts.add(c);
                }
            }
            return contacts;
        } catch (RuntimeException ignored) {

        }
        // Reached whenever any RuntimeException is raised inside the try, including from the
        // request itself; the superclass implementation then handles the same filter.
        return super.listMailboxes(filter);
    }

    /**
     * Fetches every item of one conversation with full properties and MIME content, and flattens
     * them into one collection in node order.
     */
    @Override
    public MailMessageCollection fetchConversationMessages(String conversationId) {
        if (StringHelper.isNullOrEmpty(conversationId)) {
            // An empty or null conversation id is rejected before any request is built.
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        GetConversationItemsType requestType = new GetConversationItemsType();
        requestType.setConversations(new ArrayOfConversationRequestsType());

        ConversationRequestType request = new ConversationRequestType();
        requestType.getConversations().getConversation().add(request);
        request.setConversationId(new ItemIdType());
        request.getConversationId().setId(conversationId);

        BasePathToElementType headerType = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
        BasePathToElementType isDraftType = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

        // Internet message headers and the draft flag are requested as field paths, alongside the
        // MAPI property descriptors listed next.
        BasePathToElementType[] specialList = new BasePathToElementType[]{headerType, isDraftType};

        List<PropertyDescriptor> itemProps = new List<PropertyDescriptor>();
        itemProps.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));

        requestType.setItemShape(new ItemResponseShapeType());
        requestType.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        requestType.getItemShape().setIncludeMimeContent(true);
        // buildAdditionalProperties merges the MAPI descriptors, the shape's current additional
        // properties and the special field paths into the one list the request sends.
        requestType.getItemShape().setAdditionalProperties(buildAdditionalProperties(itemProps, toPathList(requestType.getItemShape().getAdditionalProperties()), Array.<BasePathToElementType>toGenericList(specialList)));

        //Server Response
        GetConversationItemsResponseType response = getMessageProcessor().getConversationItems(requestType);

        MailMessageCollection items = new MailMessageCollection();

        for (ResponseMessageType rm : response.getResponseMessages().getItems()) {
            // Response messages of any other type are skipped without raising an error, so a
            // failed lookup can return an empty collection.
            if (rm instanceof GetConversationItemsResponseMessageType) {
                for (ConversationNodeType node : ((GetConversationItemsResponseMessageType) rm).getConversation().getConversationNodes().getConversationNode()) {
                    // Each node's items are converted separately and appended, so messages from
                    // later nodes follow earlier ones.
                    MailMessageCollection cItems = toMailMessages(node.getItems().getItemsArray(), (Iterable) null);
                    items.addItems(cItems);
                }
            }
        }
        return items;
    }
}
