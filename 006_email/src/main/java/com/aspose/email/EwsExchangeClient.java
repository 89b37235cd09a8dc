/*
 * Carries out mailbox operations over EWS SOAP requests: marking items as junk, marking every item
 * in folders read or unread, creating a folder or a nested folder path, searching people,
 * archiving items and listing searchable mailboxes. Each public overload normalizes its input, for
 * example by wrapping varargs as a generic list, supplying the inbox URI, or pulling an item id
 * from a message, appointment or task. It then passes that input to one worker method. The worker
 * builds a JAXB request object, sends it through getServiceCaller() and reads the
 * JAXBElement-wrapped response messages, turning any non-SUCCESS response class into an exception.
 * Folder strings are resolved with toFolderId and returned folders with toFolderInfo, both reached
 * through the EwsClient base class.
 */
package com.aspose.email;

import com.aspose.email.internal.ews.ResponseCodeConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType;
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

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.bind.JAXBElement;

/**
 * Adds IEWSClient operations on top of EwsClient, which supplies the service caller, mailbox info,
 * timezone id and the folder-id and folder-info conversions used throughout.
 */
class EwsExchangeClient extends EwsClient implements IEWSClient {
    /**
     * Marks the items without asking the server to move them: moveItem is false, and the array is
     * wrapped as a generic list so the Iterable overload does the work.
     */
    @Override
    public String[] markAsJunk(boolean isJunkMail, String... itemIds) {
        return markAsJunk(isJunkMail, false, Array.<String>toGenericList(itemIds));
    }

    /**
     * Same as the overload above, but the caller decides whether the request also asks the server
     * to move the items.
     */
    @Override
    public String[] markAsJunk(boolean isJunkMail, boolean moveItem, String... itemIds) {
        return markAsJunk(isJunkMail, moveItem, Array.<String>toGenericList(itemIds));
    }

    /**
     * Iterable form with moveItem fixed to false.
     */
    @Override
    public String[] markAsJunk(boolean isJunkMail, Iterable itemIds) {
        return markAsJunk(isJunkMail, false, itemIds);
    }

    /**
     * Wraps the out-parameter overload. Each out value is a one-slot array, so the callee can
     * store its result in slot 0. If any per-item error came back, the whole call fails with one
     * ExchangeException even when other items succeeded. Otherwise it returns the moved item ids.
     */
    @Override
    public String[] markAsJunk(boolean isJunkMail, boolean moveItem, Iterable itemIds) {
        String[][] movedItemIds = new String[][]{null};
        String[][] failedIds = new String[][]{null};
        String[][] errors = new String[][]{null};
        markAsJunk(isJunkMail, moveItem, itemIds, movedItemIds, failedIds, errors);
        String[] errorsContent;
        // On every normal return the callee fills errors[0], possibly with an empty array, so this
        // length check never sees null.
        if ((errorsContent = errors[0]).length != 0) {
            MessageBuilder messageBuilder = new MessageBuilder();

            // The message starts with a fixed prefix, and each error line is appended straight
            // after it with no separator added between lines.
            messageBuilder.append(EncodedStrings.decode(new byte[]{}));

            for (String errline : errorsContent) {
                messageBuilder.append(errline);
            }
            throw new ExchangeException(messageBuilder.toString());
        }

        // failedIds is not returned because it grows in step with errors. When errors is empty,
        // failedIds is empty too.
        return movedItemIds[0];
    }

    /**
     * Sends one MarkAsJunk request for all ids. Results go back through the first slot of each
     * array argument: movedItemIds[0], failedIds[0] and errors[0] are replaced with fresh arrays.
     * Each array must have at least one element.
     */
    @Override
    public void markAsJunk(boolean isJunk, boolean moveItems, Iterable itemIds, String[][] movedItemIds, String[][] failedIds, String[][] errors) {
        if (itemIds == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else {
            // Copies the Iterable into a List so emptiness can be checked before any request is
            // built. Each element is cast to String, so a non-String element raises
            // ClassCastException.
            List str = new List();

            for (Object o : itemIds) {
                String itemId = (String) o;

                str.add(itemId);
            }

            // An empty id list is rejected, which keeps the NonEmptyArrayOfBaseItemIdsType below
            // from ever being sent empty.
            if (str.size() == 0) {
                throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
            } else {
                MarkAsJunkType request = new MarkAsJunkType();

                request.setIsJunk(Boolean.valueOf(isJunk));
                request.setMoveItem(Boolean.valueOf(moveItems));
                request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
                Iterator result = str.iterator();

                // Each id becomes a bare ItemIdType with only its Id set, added in input order.
                while (result.hasNext()) {
                    String errorIdsList = (String) result.next();
                    ItemIdType component = new ItemIdType();

                    component.setId(errorIdsList);
                    request.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(component);
                }

                // A single round trip covers every id, and the server answers with one response
                // message per element read below.
                MarkAsJunkResponseType result1 = this.getServiceCaller().markAsJunk(request);
                List listOfMovedItems = new List();
                List errorIdsList1 = new List();
                List errorsList = new List();

                // Each element is a JAXBElement whose value is cast to
                // MarkAsJunkResponseMessageType. A different response type here would raise
                // ClassCastException.
                for (Object o : result1.getResponseMessages().
                        getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                    JAXBElement element = (JAXBElement) o;

                    String component1;

                    MarkAsJunkResponseMessageType message = (MarkAsJunkResponseMessageType) element.getValue();
                    // Any class other than SUCCESS counts as a failure, warnings included. The
                    // failure is recorded under the message's moved-item id. Its error line is
                    // formatted from that id, the converted response code and the server's message
                    // text.
                    if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                        component1 = message.getMovedItemId().getId();
                        errorIdsList1.addItem(component1);
                        errorsList.addItem(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                                new Object[]{component1,
                                        ResponseCodeConverter.convert(message.getResponseCode()),
                                        message.getMessageText()}));
                    } else {
                        listOfMovedItems.addItem(message.getMovedItemId().getId());
                    }
                }
                // Converts the three lists into the out arrays. For example, three ids with one
                // failure give movedItemIds[0] length 2, and failedIds[0] and errors[0] length 1
                // each.
                movedItemIds[0] = new String[listOfMovedItems.size()];
                listOfMovedItems.copyTo(movedItemIds[0]);
                failedIds[0] = new String[errorIdsList1.size()];
                errorIdsList1.copyTo(failedIds[0]);
                errors[0] = new String[errorsList.size()];
                errorsList.copyTo(errors[0]);
            }
        }
    }

    /**
     * Passes every argument straight to EwsClient. No state of its own is added here.
     */
    public EwsExchangeClient(String url, ICredentials credentials, WebProxy webProxy, boolean useWebFolderEndPoints, String id,
                      ServerVersionInfo version,
                      ValueHolder logger) {
        super(url, credentials, webProxy, useWebFolderEndPoints, id, version, logger);
    }

    /**
     * Uses the mailbox's inbox URI as the only folder and suppresses read receipts.
     */
    @Override
    public void markAllItemsAsRead() {
        this.markAllItems(true, true, new String[]{getMailboxInfo().getInboxUri()});
    }

    /**
     * Unread counterpart of the inbox overload above, also with read receipts suppressed.
     */
    @Override
    public void markAllItemsAsUnread() {
        this.markAllItems(false, true, new String[]{getMailboxInfo().getInboxUri()});
    }

    /**
     * Varargs are wrapped as a generic list, and read receipts stay suppressed.
     */
    @Override
    public void markAllItemsAsRead(String... folderIds) {
        this.markAllItems(true, true, Array.<String>toGenericList(folderIds));
    }

    @Override
    public void markAllItemsAsUnread(String... folderIds) {
        this.markAllItems(false, true, Array.<String>toGenericList(folderIds));
    }

    @Override
    public void markAllItemsAsRead(Iterable folderIds) {
        this.markAllItems(true, true, folderIds);
    }

    @Override
    public void markAllItemsAsUnread(Iterable folderIds) {
        this.markAllItems(false, true, folderIds);
    }

    /**
     * suppressReadReceipts defaults to true whenever the caller does not pass it.
     */
    @Override
    public void markAllItems(boolean isRead, String... folderIds) {
        this.markAllItems(isRead, true, Array.<String>toGenericList(folderIds));
    }

    @Override
    public void markAllItems(boolean isRead, boolean suppressReadReceipts, String... folderIds) {
        this.markAllItems(isRead, suppressReadReceipts, Array.<String>toGenericList(folderIds));
    }

    /**
     * Worker for all markAllItems overloads. It sends one MarkAllItemsAsRead request that carries
     * the read flag, the receipt flag and every folder id.
     */
    @Override
    public void markAllItems(boolean isRead, boolean suppressReadReceipts, Iterable folderIds) {
        if (folderIds == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else {
            // Same copy-then-check rule as markAsJunk: a null Iterable or an empty one is rejected
            // before any request, and non-String elements raise ClassCastException.
            List str = new List();

            for (Object o : folderIds) {
                String folderId = (String) o;

                str.add(folderId);
            }

            if (str.size() == 0) {
                throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
            } else {
                MarkAllItemsAsReadType request = new MarkAllItemsAsReadType();

                request.setSuppressReadReceipts(Boolean.valueOf(suppressReadReceipts));
                request.setReadFlag(Boolean.valueOf(isRead));
                request.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
                Iterator result = str.iterator();

                while (result.hasNext()) {
                    String logger = (String) result.next();
                    // Each folder string is resolved through toFolderId and appended in input
                    // order.
                    request.getFolderIds().getFolderIdOrDistinguishedFolderId().add(this.toFolderId(logger));
                }

                MarkAllItemsAsReadResponseType result1 = this.getServiceCaller().markAllItemsAsRead(request);
                // Only the first response message is read and checked, whatever the number of
                // folders sent.
                ResponseMessageType logger1 = (ResponseMessageType) ((JAXBElement) result1.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

                // A non-SUCCESS first message becomes an ExchangeException built from the
                // converted response code and the server text.
                if (logger1.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                            new Object[]{ResponseCodeConverter.convert(logger1.getResponseCode()), logger1.getMessageText()}));
                }
            }
        }
    }

    /**
     * Creates either one folder, or a whole nested path in one CreateFolderPath call. The path
     * form is used only when slash separators are enabled and the name has more than one segment.
     * Returns the folder info taken from the server response.
     */
    @Override
    ExchangeFolderInfo createFolder(BaseFolderIdType parentFolderId, String name, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (parentFolderId == null) {
            new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        // A null or empty name is rejected before any request is built.
        if (StringHelper.isNullOrEmpty(name)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        } else {
            TargetFolderIdType idType = new TargetFolderIdType();

            // The parent id is cast to FolderIdType, so any other BaseFolderIdType subtype raises
            // ClassCastException here.
            idType.setFolderId((FolderIdType) parentFolderId);
            List extendedProperties = new List();

            extendedProperties.addRange(Array
                    .<ExtendedPropertyType>toGenericList(new ExtendedPropertyType[0]));
            // Backslashes are first turned into forward slashes, then the name is split on "/".
            // For example, Projects\Alpha/Notes becomes Projects/Alpha/Notes, giving three
            // segments.
            String[] strarr = StringHelper
                    .split(StringHelper.replace(name, "\\", "/"), new String[]{"/"}, 1);

            // With the flag off, or with a single segment, the else branch uses the name exactly
            // as given, so slashes and backslashes stay in the display name.
            if (this.getUseSlashAsFolderSeparator() && strarr.length != 1) {
                CreateFolderPathType createFolderPath = new CreateFolderPathType();

                createFolderPath.setParentFolderId(idType);
                createFolderPath.setRelativeFolderPath(new NonEmptyArrayOfFoldersType());
                PermissionSetType myPermissionSet = null;

                // One PermissionSetType is built here and the same object is attached to every
                // folder in the path.
                if (permissions != null && permissions.size() > 0) {
                    myPermissionSet = new PermissionSetType();
                    myPermissionSet.setPermissions(new ArrayOfPermissionsType());

                    for (int entryId = 0; entryId < permissions.size(); ++entryId) {
                        myPermissionSet.getPermissions().getPermission()
                                .add(toPermissionType((ExchangeFolderPermission) permissions.get_Item(entryId)));
                    }
                }
                String[] folderNames = strarr;
                int length = strarr.length;
                // One FolderType is created per segment, in segment order, and the request treats
                // that order as the nesting from outer to inner. folderClass is not set in this
                // branch.
                for (int i = 0; i < length; ++i) {
                    String folderName = folderNames[i];
                    FolderType folder = new FolderType();

                    folder.setDisplayName(folderName);
                    folder.setPermissionSet(myPermissionSet);
                    if (extendedProperties.size() > 0) {
                        folder.getExtendedProperty().addAll(extendedProperties);
                    }

                    createFolderPath.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(folder);
                }
                // Every response message is checked, and the first non-SUCCESS one throws
                // AsposeInvalidOperationException with the raw response code. folderInfo is
                // overwritten by each message that carries a folder, so the last such message
                // wins. The result is null if no message carries one.
                CreateFolderPathResponseType pathResponse = this.getServiceCaller().createFolderPath(createFolderPath);
                ExchangeFolderInfo folderInfo = null;
                for (Object responseMessage : pathResponse.getResponseMessages().
                        getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                    JAXBElement logger = (JAXBElement) responseMessage;
                    FolderInfoResponseMessageType myFolder;
                    if ((myFolder = (FolderInfoResponseMessageType) logger.getValue())
                            .getResponseClass() != ResponseClassType.SUCCESS) {
                        throw new AsposeInvalidOperationException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{myFolder.getResponseCode(), myFolder.getMessageText()}));
                    }

                    if (myFolder.getFolders() != null && myFolder.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null && myFolder.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() > 0) {
                        folderInfo = this.toFolderInfo((BaseFolderType) myFolder.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
                    }
                }
                return folderInfo;
            } else {
                // Single-folder branch: a FolderType with the full name, an optional class and
                // optional permissions.
                FolderType newFolder = new FolderType();

                if (extendedProperties.size() > 0) {
                    newFolder.getExtendedProperty().addAll(extendedProperties);
                }

                newFolder.setDisplayName(name);
                // The folder class is set only when it is non-empty, so otherwise the server
                // chooses the class.
                if (!StringHelper.isNullOrEmpty(folderClass)) {
                    newFolder.setFolderClass(folderClass);
                }

                if (permissions != null && permissions.size() > 0) {
                    newFolder.setPermissionSet(new PermissionSetType());
                    newFolder.getPermissionSet().setPermissions(new ArrayOfPermissionsType());

                    // Each ExchangeFolderPermission is converted through toPermissionType and
                    // added in collection order.
                    for (int logger1 = 0; logger1 < permissions.size(); ++logger1) {
                        newFolder.getPermissionSet().getPermissions().getPermission()
                                .add(toPermissionType((ExchangeFolderPermission) permissions.get_Item(logger1)));
                    }
                }

                CreateFolderType myCreateFolder = new CreateFolderType();

                myCreateFolder.setFolders(new NonEmptyArrayOfFoldersType());
                myCreateFolder.getFolders().getFolderOrCalendarFolderOrContactsFolder().add(newFolder);
                myCreateFolder.setParentFolderId(idType);
                // Only the first response message is read, because the request holds exactly one
                // folder.
                CreateFolderResponseType row = this.getServiceCaller().createFolder(myCreateFolder);
                FolderInfoResponseMessageType myFolder;
                if ((myFolder = (FolderInfoResponseMessageType) ((JAXBElement) row.getResponseMessages()
                        .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                        .get(0)).getValue()).getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new AsposeInvalidOperationException(StringHelper
                            .format(EncodedStrings.decode(new byte[]{}),
                                    new Object[]{myFolder.getResponseCode(), myFolder.getMessageText()}));
                } else if (myFolder.getFolders() != null && myFolder
                        .getFolders().getFolderOrCalendarFolderOrContactsFolder() != null && myFolder.
                        getFolders().getFolderOrCalendarFolderOrContactsFolder().size() != 0) {
                    // The first folder in the successful response is converted with toFolderInfo
                    // and returned.
                    return this.toFolderInfo((BaseFolderType) myFolder.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
                } else {
                    // A successful response that holds no folder is still treated as an error, so
                    // this branch never returns null.
                    throw new AsposeInvalidOperationException(EncodedStrings.decode(new byte[]{}));
                }
            }
        }
    }

    /**
     * Searches the DIRECTORY distinguished folder by query string. It asks for at most maxResults
     * personas, starting at offset 0 from the beginning. Each persona returned becomes a Contact
     * through convertPersona, in server order.
     */
    @Override
    public Contact[] findPeople(String searchTerm, int maxResults) {
        FindPeopleType request = new FindPeopleType();
        DistinguishedFolderIdType directory = new DistinguishedFolderIdType();

        directory.setId(DistinguishedFolderIdNameType.DIRECTORY);
        TargetFolderIdType directoryRoot = new TargetFolderIdType();

        directoryRoot.setItem(directory);
        request.setParentFolderId(directoryRoot);
        IndexedPageViewType pageView = new IndexedPageViewType();

        pageView.setMaxEntriesReturned(maxResults);
        pageView.setOffset(0);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        request.setIndexedPageItemView(pageView);
        request.setQueryString(searchTerm);
        FindPeopleResponseMessageType response = this.getServiceCaller().findPeople(request);
        java.util.List myPersonas = response.getPeople().getPersona();
        ArrayList<Contact> persons = new ArrayList<Contact>();
        Iterator iterator = myPersonas.iterator();

        while (iterator.hasNext()) {
            PersonaType myPersona = (PersonaType) iterator.next();

            persons.add(this.convertPersona(myPersona));
        }

        return persons.toArray(new Contact[persons.size()]);
    }

    /**
     * Folder-scoped form: the parent comes from toFolderId(folderUri), and the MailQuery, when
     * present, is converted into an EWS restriction instead of a query string.
     */
    @Override
    public Contact[] findPeople(String folderUri, MailQuery query, int maxResults) {
        FindPeopleType request = new FindPeopleType();
        TargetFolderIdType parent = new TargetFolderIdType();
        parent.setItem(this.toFolderId(folderUri));
        request.setParentFolderId(parent);
        IndexedPageViewType pageView = new IndexedPageViewType();

        pageView.setMaxEntriesReturned(Integer.valueOf(maxResults));
        pageView.setOffset(0);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        request.setIndexedPageItemView(pageView);
        // A null query leaves the restriction unset, so the page is filled from the whole folder.
        if (query != null) {
            request.setRestriction(this.toRestriction(query));
        }

        FindPeopleResponseMessageType response = this.getServiceCaller().findPeople(request);
        java.util.List myPersonas = response.getPeople().getPersona();
        ArrayList<Contact> persons = new ArrayList<Contact>();
        Iterator iterator = myPersonas.iterator();

        while (iterator.hasNext()) {
            PersonaType myPersona = (PersonaType) iterator.next();

            persons.add(this.convertPersona(myPersona));
        }

        return persons.toArray(new Contact[persons.size()]);
    }

    /**
     * Builds a Contact from the persona's name and organization fields. If the persona has an
     * email address, it is added as the preferred Email1 address along with its routing type.
     * Generation maps to suffix and department to department name. No other persona fields are
     * copied.
     */
    private Contact convertPersona(PersonaType myPersona) {
        Contact contact = new Contact();

        if (myPersona.getEmailAddress() != null) {
            EmailAddressType address = myPersona.getEmailAddress();
            EmailAddress emailAddress = new EmailAddress(address.getEmailAddress(), address.getName());

            emailAddress.setRoutingType(address.getRoutingType());
            emailAddress.setPrefered(true);
            emailAddress.setCategory(EmailAddressCategory.getEmail1());
            contact.getEmailAddresses().add(emailAddress);
        }

        contact.setGivenName(myPersona.getGivenName());
        contact.setMiddleName(myPersona.getMiddleName());
        contact.setSurname(myPersona.getSurname());
        contact.setSuffix(myPersona.getGeneration());
        contact.setCompanyName(myPersona.getCompanyName());
        contact.setFileAs(myPersona.getFileAs());
        contact.setNickname(myPersona.getNickname());
        contact.setDisplayName(myPersona.getDisplayName());
        contact.setDepartmentName(myPersona.getDepartment());
        return contact;
    }

    /**
     * Takes the item id from the message's OBJECT_URI property. If that property is absent, the id
     * stays null and archiveItemById throws AsposeArgumentNullException.
     */
    @Override
    public void archiveItem(String parentFolderURI, MapiMessageItemBase messageItem) {
        MapiProperty prop = messageItem.getProperties()
                .get_Item(KnownPropertyList.OBJECT_URI.getTag());
        ItemIdType localMessageId = null;

        if (prop != null) {
            String objectURI = (String) prop.getValue();

            localMessageId = ExchangeClientImpl.toItemId(objectURI);
        }

        this.archiveItemById(parentFolderURI, localMessageId);
    }

    @Override
    public void archiveItem(String parentFolderURI, Appointment appointment) {
        // The appointment is converted to its EWS form only to read its item id.
        AppointmentConverter2 converter = new AppointmentConverter2(appointment, 5);
        ItemIdType itemIdType = converter.convert().getItemId();

        this.archiveItemById(parentFolderURI, itemIdType);
    }

    @Override
    public void archiveItem(String parentFolderURI, ExchangeTask task) {
        // The task is converted with the client's timezone id, and only the resulting item id is
        // used.
        TaskConverter converter = new TaskConverter(task, getTimezoneId());
        ItemIdType itemIdType = converter.convert().getItemId();

        this.archiveItemById(parentFolderURI, itemIdType);
    }

    @Override
    public void archiveItem(String parentFolderURI, String friendlyUri) {
        // The friendly URI string is converted directly into an item id, with no lookup.
        ItemIdType index = ExchangeClientImpl.toItemId(friendlyUri);

        this.archiveItemById(parentFolderURI, index);
    }

    /**
     * Shared worker for the archiveItem overloads. It sends one ArchiveItem request for a single
     * item, with the source folder resolved from parentFolderURI through toFolderId.
     */
    void archiveItemById(String parentFolderURI, ItemIdType itemId) {
        if (itemId == null) {
            throw new AsposeArgumentNullException(
                    StringHelper.format("Parameter can not be null", new Object[0]));
        } else {
            ExchangeServiceCaller serviceCaller = this.getServiceCaller();
            ArchiveItemType request = new ArchiveItemType();

            request.setArchiveSourceFolderId(new TargetFolderIdType());
            request.getArchiveSourceFolderId().setItem(this.toFolderId(parentFolderURI));
            request.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
            request.getItemIds().add(itemId);
            serviceCaller.archiveItem(request);
        }
    }

    /**
     * Lists searchable mailboxes as MapiContacts, each holding a display name and an Email1
     * address taken from the primary SMTP address. Any RuntimeException raised inside the try
     * block makes the method return the base-class listMailboxes result for the same filter
     * instead.
     */
    @Override
    public MapiContactCollection listMailboxes(String searchFilter) {
        try {
            ExchangeServiceCaller serviceCaller = this.getServiceCaller();
            GetSearchableMailboxesType request = new GetSearchableMailboxesType();

            // A null, empty or whitespace-only filter leaves SearchFilter unset. Any other filter
            // is sent untrimmed: for example, two spaces leave it unset, while " sales " is sent
            // with its spaces.
            if (!"".equals(searchFilter == null ? "" : searchFilter.trim())) {
                request.setSearchFilter(searchFilter);
            }

            GetSearchableMailboxesResponseMessageType response;
            // Only the ERROR class is treated as failure, so a warning response still produces a
            // list.
            if ((response = serviceCaller.getSearchableMailboxes(request)).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format(
                        "Operation failed. Response code: {0}, Message text: {1}",
                        new Object[]{ResponseCodeConverter.convert(response.getResponseCode()),
                                response.getMessageText()}));
            } else {
                MapiContactCollection mailboxes = new MapiContactCollection();

                // A missing mailbox list yields an empty collection, not null.
                if (response.getSearchableMailboxes() != null &&
                        response.getSearchableMailboxes().getSearchableMailbox() != null) {
                    for (SearchableMailboxType namedProperty : (java.util.List<SearchableMailboxType>) response.getSearchableMailboxes()
                            .getSearchableMailbox()) {
                        MapiContact contact;
                        (contact = new MapiContact()).setNameInfo(new MapiContactNamePropertySet());
                        contact.getNameInfo().setDisplayName(namedProperty.getDisplayName());
                        contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
                        contact.getElectronicAddresses().setEmail1(MapiContactElectronicAddress
                                .to_MapiContactElectronicAddress(namedProperty.getPrimarySmtpAddress()));
                        mailboxes.add(contact);
                    }
                }

                return mailboxes;
            }
        } catch (RuntimeException e) {
            return super.listMailboxes(searchFilter);
        }
    }
}
