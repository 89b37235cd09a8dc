/*
 * Adds EWS operations to the inherited Exchange client: marking messages as junk, setting the read
 * flag on every item in folders, creating a folder or a folder path, finding people, archiving
 * items and listing searchable mailboxes. The public overloads fill in defaults, turn varargs into
 * lists, and hand off to one worker per operation. Each worker builds the matching request object,
 * sends it through the inherited getSoapClient(), and checks the ResponseClass of the reply. The
 * only state used is inherited: the SOAP client, mailbox info, the folder-separator setting and
 * the timezone id.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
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
 * Every member overrides either IEWSClient or the package-private ExchangeEwsClient. The class
 * holds no fields of its own.
 */
class ExchangeEwsClient2 extends ExchangeEwsClient implements IEWSClient {
    /**
     * Passes every argument unchanged to the base client. Nothing is set up here.
     */
    public ExchangeEwsClient2(String exchangeServerUrl, ICredentials credentials, WebProxy proxy, boolean trustAllCertificates, String mailboxUri, ServerVersionInfo serverVersionInfo, SettingsHolder settings) {
        super(exchangeServerUrl, credentials, proxy, trustAllCertificates, mailboxUri, serverVersionInfo, settings);
    }

    /**
     * The request is built with moveItem false, so it asks the server not to move the items.
     */
    @Override // com.aspose.email.IEWSClient
    public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
        return markAsJunk(isJunk, false, Array.toGenericList(messageUriEn));
    }

    @Override // com.aspose.email.IEWSClient
    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
        return markAsJunk(isJunk, moveItem, Array.toGenericList(messageUriEn));
    }

    @Override // com.aspose.email.IEWSClient
    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
        return markAsJunk(isJunk, false, messageUriEn);
    }

    /**
     * Returns only the IDs of messages that succeeded. If even one message fails, an
     * ExchangeException is thrown instead, and the IDs that did succeed are not returned, although
     * the server has already processed them.
     */
    @Override // com.aspose.email.IEWSClient
    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
        String[] movedMessageIds = null;
        String[] failedMessageIds = null;
        String[] errorMessages = null;
        // single-element arrays act as out parameters
        String[][] movedMessageIds2 = {movedMessageIds};
        String[][] failedMessageIds2 = {failedMessageIds};
        String[][] errorMessages2 = {errorMessages};
        markAsJunk(isJunk, moveItem, messageUriEn, movedMessageIds2, failedMessageIds2, errorMessages2);
        String[] movedMids = movedMessageIds2[0];
        String[] failedMsgs = failedMessageIds2[0];
        String[] errMsgs = errorMessages2[0];
        // The error texts are appended one after another after a fixed prefix, with no separator
        // added here. For example, two failures give prefix+err1+err2.
        if (errMsgs.length != 0) {
            com.aspose.email.internal.text.HtmlStringBuilder errAgg = new com.aspose.email.internal.text.HtmlStringBuilder();
            errAgg.append(ResourceStringDecoder.decode(new byte[]{}));
            String[] errorMessages3 = errMsgs;
            for (String string : errorMessages3) {
                errAgg.append(string);
            }
            throw new ExchangeException(errAgg.toString());
        }
        return movedMids;
    }

    @Override // com.aspose.email.IEWSClient
    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages) {
        if (messageUriEn == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
        List<String> messageUris = new List<>();
        for (String messageUri : messageUriEn) {
            messageUris.add(messageUri);
        }
        if (messageUris.size() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        MarkAsJunkType request2 = new MarkAsJunkType();
        request2.setIsJunk(isJunk);
        request2.setMoveItem(moveItem);
        request2.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        // Each string is sent verbatim as an EWS item ID. Duplicates are not removed.
        for (String messageUri2 : messageUris) {
            ItemIdType item = new ItemIdType();
            item.setId(messageUri2);
            request2.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(item);
        }
        // All items go out in a single SOAP call, and one response message is expected per item.
        MarkAsJunkResponseType response = getSoapClient().executeMarkAsJunk(request2);
        List movedMessages = new List();
        List failedMessages = new List();
        List errorMessagesList = new List();
        // Each response message is cast to MarkAsJunkResponseMessageType. Any class other than
        // SUCCESS, including a warning, counts as a failure. A failure adds the MovedItemId plus a
        // formatted text made of that ID, the response code and the server message.
        for (JAXBElement<? extends ResponseMessageType> msg : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            if (((MarkAsJunkResponseMessageType) msg.getValue()).getResponseClass() != ResponseClassType.SUCCESS) {
                String failedId = ((MarkAsJunkResponseMessageType) msg.getValue()).getMovedItemId().getId();
                failedMessages.addItem(failedId);
                errorMessagesList.addItem(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{failedId, com.aspose.email.internal.hu.TypeCast.toText(((MarkAsJunkResponseMessageType) msg.getValue()).getResponseCode()), ((MarkAsJunkResponseMessageType) msg.getValue()).getMessageText()}));
            } else {
                movedMessages.addItem(((MarkAsJunkResponseMessageType) msg.getValue()).getMovedItemId().getId());
            }
        }
        // The out slots are written only after the whole response has been walked, so an exception
        // thrown earlier leaves them untouched. Each new array is sized exactly to its list. For
        // example, 3 IDs with 1 failure give lengths 2, 1 and 1.
        movedMessageIds[0] = new String[movedMessages.size()];
        movedMessages.copyTo(movedMessageIds[0]);
        failedMessageIds[0] = new String[failedMessages.size()];
        failedMessages.copyTo(failedMessageIds[0]);
        errorMessages[0] = new String[errorMessagesList.size()];
        errorMessagesList.copyTo(errorMessages[0]);
    }

    /**
     * Targets only the inbox URI taken from the mailbox info, and always suppresses read receipts.
     */
    @Override // com.aspose.email.IEWSClient
    public void markAllItemsAsRead() {
        markAllItems(true, true, new String[]{getMailboxInfo().getInboxUri()});
    }

    @Override // com.aspose.email.IEWSClient
    public void markAllItemsAsUnread() {
        markAllItems(false, true, new String[]{getMailboxInfo().getInboxUri()});
    }

    /**
     * These overloads all pass suppressReadReceipts as true. Only the read flag differs between
     * the Read and Unread variants.
     */
    @Override // com.aspose.email.IEWSClient
    public void markAllItemsAsRead(String... folderIds) {
        markAllItems(true, true, Array.toGenericList(folderIds));
    }

    @Override // com.aspose.email.IEWSClient
    public void markAllItemsAsUnread(String... folderIds) {
        markAllItems(false, true, Array.toGenericList(folderIds));
    }

    @Override // com.aspose.email.IEWSClient
    public void markAllItemsAsRead(Iterable<String> folderIds) {
        markAllItems(true, true, folderIds);
    }

    @Override // com.aspose.email.IEWSClient
    public void markAllItemsAsUnread(Iterable<String> folderIds) {
        markAllItems(false, true, folderIds);
    }

    /**
     * Keeps the default of suppressing read receipts. Use the three-argument overload to change
     * that.
     */
    @Override // com.aspose.email.IEWSClient
    public void markAllItems(boolean read, String... folderIds) {
        markAllItems(read, true, Array.toGenericList(folderIds));
    }

    @Override // com.aspose.email.IEWSClient
    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        markAllItems(read, suppressReadReceipts, Array.toGenericList(folderIds));
    }

    @Override // com.aspose.email.IEWSClient
    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {
        if (folderIds == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
        List<String> folderUris = new List<>();
        for (String folderUri : folderIds) {
            folderUris.add(folderUri);
        }
        if (folderUris.size() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        MarkAllItemsAsReadType request = new MarkAllItemsAsReadType();
        request.setSuppressReadReceipts(suppressReadReceipts);
        request.setReadFlag(read);
        request.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        for (String folderUri2 : folderUris) {
            request.getFolderIds().getFolderIdOrDistinguishedFolderId().add(toFolderId(folderUri2));
        }
        // Only the first response message is read. When several folders are passed, the outcome
        // for the rest is not examined here.
        ResponseMessageType rm = (ResponseMessageType) ((JAXBElement) getSoapClient().executeMarkAllItemsAsRead(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (rm.getResponseClass() != ResponseClassType.SUCCESS) {
            // The response code is turned into text before formatting, and a non-success result
            // becomes an ExchangeException.
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.hu.TypeCast.toText(rm.getResponseCode()), rm.getMessageText()}));
        }
    }

    @Override // com.aspose.email.ExchangeEwsClient
    ExchangeFolderInfo createFolder(BaseFolderIdType parentFolderId, String folderName, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (parentFolderId == null) {
            new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        TargetFolderIdType targetFolder = new TargetFolderIdType();
        targetFolder.setFolderId((FolderIdType) parentFolderId);
        List<ExtendedPropertyType> listExtProps = new List<>();
        listExtProps.addRange(Array.toGenericList(new ExtendedPropertyType[0]));
        // Backslashes are changed to slashes only for splitting. For example,
        // "Projects\Archive/Old" becomes the elements "Projects", "Archive" and "Old".
        String[] pathElements = StringHelper.split(StringHelper.replace(folderName, "\\", "/"), new String[]{"/"}, 1);
        // This single-folder branch is taken when slash separation is off or when the name has one
        // element. It uses folderName unchanged, so with the setting off, "A/B" creates one folder
        // whose display name is literally "A/B".
        if (!getUseSlashAsFolderSeparator() || pathElements.length == 1) {
            FolderType newFolder = new FolderType();
            if (listExtProps.size() > 0) {
                newFolder.getExtendedProperty().addAll(listExtProps);
            }
            newFolder.setDisplayName(folderName);
            // The folder class is set only when given. Otherwise the request leaves it to the
            // server.
            if (!StringHelper.isNullOrEmpty(folderClass)) {
                newFolder.setFolderClass(folderClass);
            }
            // Permissions are converted one at a time with toPermissionType, in index order. A
            // null or empty collection means no PermissionSet is sent at all.
            if (permissions != null && permissions.size() > 0) {
                newFolder.setPermissionSet(new PermissionSetType());
                newFolder.getPermissionSet().setPermissions(new ArrayOfPermissionsType());
                for (int i = 0; i < permissions.size(); i++) {
                    newFolder.getPermissionSet().getPermissions().getPermission().add(toPermissionType(permissions.get_Item(i)));
                }
            }
            CreateFolderType request = new CreateFolderType();
            request.setFolders(new NonEmptyArrayOfFoldersType());
            request.getFolders().getFolderOrCalendarFolderOrContactsFolder().add(newFolder);
            request.setParentFolderId(targetFolder);
            // Only the first response message matters, since exactly one folder was requested.
            FolderInfoResponseMessageType rm = (FolderInfoResponseMessageType) ((JAXBElement) getSoapClient().executeCreateFolder(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
            if (rm.getResponseClass() != ResponseClassType.SUCCESS) {
                // The server's response code and message text are placed in an
                // AsposeInvalidOperationException.
                throw new AsposeInvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{rm.getResponseCode(), rm.getMessageText()}));
            }
            // A success that carries no folder is also treated as an error, so this branch never
            // returns null.
            if (rm.getFolders() == null || rm.getFolders().getFolderOrCalendarFolderOrContactsFolder() == null || rm.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() == 0) {
                throw new AsposeInvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
            }
            // The returned info is built from the first folder in the reply.
            return toFolderInfo((BaseFolderType) rm.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
        }
        // The path branch sends every element in one CreateFolderPath request, in path order,
        // under targetFolder. folderClass is not applied on this branch.
        CreateFolderPathType pathRequest = new CreateFolderPathType();
        pathRequest.setParentFolderId(targetFolder);
        pathRequest.setRelativeFolderPath(new NonEmptyArrayOfFoldersType());
        // One PermissionSetType instance is shared by all path elements, so each level gets the
        // same permissions.
        PermissionSetType pst = null;
        if (permissions != null && permissions.size() > 0) {
            pst = new PermissionSetType();
            pst.setPermissions(new ArrayOfPermissionsType());
            for (int i2 = 0; i2 < permissions.size(); i2++) {
                pst.getPermissions().getPermission().add(toPermissionType(permissions.get_Item(i2)));
            }
        }
        for (String pathElement : pathElements) {
            FolderType fo = new FolderType();
            fo.setDisplayName(pathElement);
            fo.setPermissionSet(pst);
            if (listExtProps.size() > 0) {
                fo.getExtendedProperty().addAll(listExtProps);
            }
            pathRequest.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(fo);
        }
        CreateFolderPathResponseType response2 = getSoapClient().executeCreateFolderPath(pathRequest);
        ExchangeFolderInfo lastFolder = null;
        // The first non-success message aborts the method with an exception. Otherwise lastFolder
        // is overwritten by each message that carries a folder, so for "A/B/C" the result
        // describes the folder from the last such message, C. It is null if no message carries a
        // folder.
        for (JAXBElement<? extends ResponseMessageType> msg : response2.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            if (((FolderInfoResponseMessageType) msg.getValue()).getResponseClass() != ResponseClassType.SUCCESS) {
                throw new AsposeInvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{((FolderInfoResponseMessageType) msg.getValue()).getResponseCode(), ((FolderInfoResponseMessageType) msg.getValue()).getMessageText()}));
            }
            if (((FolderInfoResponseMessageType) msg.getValue()).getFolders() != null && ((FolderInfoResponseMessageType) msg.getValue()).getFolders().getFolderOrCalendarFolderOrContactsFolder() != null && ((FolderInfoResponseMessageType) msg.getValue()).getFolders().getFolderOrCalendarFolderOrContactsFolder().size() > 0) {
                lastFolder = toFolderInfo((BaseFolderType) ((FolderInfoResponseMessageType) msg.getValue()).getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
            }
        }
        return lastFolder;
    }

    @Override // com.aspose.email.IEWSClient
    public Contact[] findPeople(String queryString, int maxNumberOfItems) {
        FindPeopleType request = new FindPeopleType();
        DistinguishedFolderIdType folderType = new DistinguishedFolderIdType();
        folderType.setId(DistinguishedFolderIdNameType.DIRECTORY);
        TargetFolderIdType target = new TargetFolderIdType();
        target.setItem(folderType);
        request.setParentFolderId(target);
        IndexedPageViewType view = new IndexedPageViewType();
        view.setMaxEntriesReturned(maxNumberOfItems);
        view.setOffset(0);
        view.setBasePoint(IndexBasePointType.BEGINNING);
        request.setIndexedPageItemView(view);
        request.setQueryString(queryString);
        java.util.List<PersonaType> persons = getSoapClient().executeFindPeople(request).getPeople().getPersona();
        // The result array is sized to the returned persona list and filled in the server's order.
        Contact[] contacts = new Contact[persons.size()];
        int i = 0;
        for (PersonaType persona : persons) {
            contacts[i] = toContact(persona);
            i++;
        }
        return contacts;
    }

    @Override // com.aspose.email.IEWSClient
    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) {
        FindPeopleType request = new FindPeopleType();
        TargetFolderIdType target = new TargetFolderIdType();
        target.setItem(toFolderId(folderUri));
        request.setParentFolderId(target);
        IndexedPageViewType view = new IndexedPageViewType();
        view.setMaxEntriesReturned(maxNumberOfItems);
        view.setOffset(0);
        view.setBasePoint(IndexBasePointType.BEGINNING);
        request.setIndexedPageItemView(view);
        if (query != null) {
            request.setRestriction(toRestriction(query));
        }
        java.util.List<PersonaType> persons = getSoapClient().executeFindPeople(request).getPeople().getPersona();
        Contact[] contacts = new Contact[persons.size()];
        int i = 0;
        for (PersonaType persona : persons) {
            contacts[i] = toContact(persona);
            i++;
        }
        return contacts;
    }

    /**
     * Maps one persona to a Contact. The persona's single email address, when present, becomes the
     * preferred Email1 entry and keeps its routing type. Generation is stored as the suffix. The
     * other name and company fields are copied as they are, including nulls.
     */
    private Contact toContact(PersonaType persona) {
        Contact contact = new Contact();
        if (persona.getEmailAddress() != null) {
            EmailAddressType e = persona.getEmailAddress();
            EmailAddress email = new EmailAddress(e.getEmailAddress(), e.getName());
            email.setRoutingType(e.getRoutingType());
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

    @Override // com.aspose.email.IEWSClient
    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item) {
        MapiProperty prop = item.getProperties().get_Item(KnownPropertyList.OBJECT_URI.getTag());
        ItemIdType itemId = null;
        if (prop != null) {
            itemId = EwsClient.toItemId((String) prop.getValue());
        }
        archiveItemById(sourceFolderUri, itemId);
    }

    @Override // com.aspose.email.IEWSClient
    public void archiveItem(String sourceFolderUri, Appointment appointment) {
        archiveItemById(sourceFolderUri, new AppointmentItemIdBuilder(appointment, 5).build().getItemId());
    }

    @Override // com.aspose.email.IEWSClient
    public void archiveItem(String sourceFolderUri, ExchangeTask task) {
        // The task is converted using the client's timezone id, and only the resulting item ID is
        // used.
        archiveItemById(sourceFolderUri, new TaskConverter2(task, getTimezoneId()).convert().getItemId());
    }

    @Override // com.aspose.email.IEWSClient
    public void archiveItem(String sourceFolderUri, String uniqueId) {
        archiveItemById(sourceFolderUri, EwsClient.toItemId(uniqueId));
    }

    /**
     * The first parameter is converted with toFolderId and used as the archive source folder. Each
     * call archives a single item in its own request, and the response is not examined here.
     */
    void archiveItemById(String mailboxUri, ItemIdType itemId) {
        if (itemId == null) {
            throw new AsposeArgumentNullException(StringHelper.format("Parameter can not be null", new Object[0]));
        }
        ExchangeSoapClient soapClient = getSoapClient();
        ArchiveItemType request = new ArchiveItemType();
        request.setArchiveSourceFolderId(new TargetFolderIdType());
        request.getArchiveSourceFolderId().setItem(toFolderId(mailboxUri));
        request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        request.getItemIds().add(itemId);
        soapClient.executeArchiveItem(request);
    }

    @Override // com.aspose.email.ExchangeEwsClient, com.aspose.email.IEWSClient
    public MapiContactCollection listMailboxes(String filter) {
        try {
            ExchangeSoapClient soapClient = getSoapClient();
            GetSearchableMailboxesType request = new GetSearchableMailboxesType();
            if (!"".equals(filter == null ? "" : filter.trim())) {
                request.setSearchFilter(filter);
            }
            GetSearchableMailboxesResponseMessageType response = soapClient.executeGetSearchableMailboxes(request);
            // Only ERROR is treated as failure here. Any other response class goes on to read the
            // mailbox list.
            if (response.getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format("Operation failed. Response code: {0}, Message text: {1}", new Object[]{com.aspose.email.internal.hu.TypeCast.toText(response.getResponseCode()), response.getMessageText()}));
            }
            MapiContactCollection contacts = new MapiContactCollection();
            // A missing mailbox list yields an empty collection. Each mailbox becomes a
            // MapiContact that holds only its display name and its primary SMTP address as Email1.
            if (response.getSearchableMailboxes() != null && response.getSearchableMailboxes().getSearchableMailbox() != null) {
                for (SearchableMailboxType mailbox : response.getSearchableMailboxes().getSearchableMailbox()) {
                    MapiContact n = new MapiContact();
                    n.setNameInfo(new MapiContactNamePropertySet());
                    n.getNameInfo().setDisplayName(mailbox.getDisplayName());
                    n.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
                    n.getElectronicAddresses().setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(mailbox.getPrimarySmtpAddress()));
                    contacts.add(n);
                }
            }
            return contacts;
        } catch (RuntimeException e) {
            // Any RuntimeException thrown in the try block makes the method fall back to the base
            // class listing, called with the same filter.
            return super.listMailboxes(filter);
        }
    }
}
