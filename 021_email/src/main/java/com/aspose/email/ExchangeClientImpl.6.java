package com.aspose.email;
import com.aspose.email.internal.common.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.operators.ObjectConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfBaseItemIdsType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagType;
import com.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.TaskType;

import java.util.List;

import javax.xml.bind.JAXBElement;

/**
 * Exchange Web Services implementation of the client. It maps FindItem, GetItem and
 * SyncFolderItems responses into the library's message and attachment info types.
 */
class ExchangeClientImpl extends EWSClient implements IEWSClient {
    protected String uri;
    protected Object lock = new Object();

    @Override
    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query, boolean recursive) {
       // An extended property, given by tag as a string, is requested on top of the all-properties
       // shape.
       PathToExtendedFieldType pathToExtendedField = new PathToExtendedFieldType();
        {
            pathToExtendedField.setPropertyTag("0x0C1F");
            pathToExtendedField.setPropertyType(MapiPropertyTypeType.STRING);
        }

        // Zero or a negative value means no limit.
        if (maxNumberOfMessages <= 0) {
            maxNumberOfMessages = Integer.MAX_VALUE;
        }

        IndexedPageViewType indexedPageView = new IndexedPageViewType();
        {
            indexedPageView.setMaxEntriesReturned(maxNumberOfMessages);
            indexedPageView.setBasePoint(IndexBasePointType.BEGINNING);
        }

        BaseFolderIdType folderId = toBaseFolderId(folder);

        FindItemType request = new FindItemType();
        {
            request.setTraversal(ItemQueryTraversalType.SHALLOW);
            request.setItemShape(new ItemResponseShapeType());
            request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

            NonEmptyArrayOfPathsToElementType nonEmptyArrayOfPathsToElement = new NonEmptyArrayOfPathsToElementType();
            nonEmptyArrayOfPathsToElement.getPath().add(Factory.createExtendedFieldURI(pathToExtendedField));
            request.getItemShape().setAdditionalProperties(nonEmptyArrayOfPathsToElement);

            NonEmptyArrayOfBaseFolderIdsType nonEmptyArrayOfBaseFolderIds = new NonEmptyArrayOfBaseFolderIdsType();
            request.setParentFolderIds(nonEmptyArrayOfBaseFolderIds);
            nonEmptyArrayOfBaseFolderIds.getFolderIdOrDistinguishedFolderId().add(folderId);

            request.setIndexedPageItemView(indexedPageView);
            request.setRestriction(buildRestriction(query));
        }

        MessageInfoCollectionImpl list = new MessageInfoCollectionImpl();
        while (maxNumberOfMessages > 0) {
            FindItemResponseType response = createRequestContext().findItem(request);
            // An empty or missing response message list ends paging quietly, returning whatever
            // was collected so far.
            if (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null ||
                    response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() < 1) {
                break;
            }
            FindItemResponseMessageType respond = (FindItemResponseMessageType) response.getResponseMessages()
                    .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
            // A page with no root folder or item list also ends paging without an error.
            if (respond.getRootFolder() == null ||
                    respond.getRootFolder().getItems() == null ||
                    respond.getRootFolder().getItems().getItemOrMessageOrCalendarItem() == null)
                break;

            for (ItemType item : respond.getRootFolder().getItems().getItemOrMessageOrCalendarItem()) {
                // The post-decrement counts every item before it is converted, so an item whose
                // conversion throws still uses up one slot of the limit. With a limit of 3 and a
                // page of 5, three items are added, the fourth check sees 0 and breaks, and the
                // counter ends at -1, which also ends the outer while loop.
                if (maxNumberOfMessages-- <= 0) {
                    break;
                }
                try {
                    list.addItem(toMessageInfo(item));
                } catch (RuntimeException re) {

                }
            }
            // A missing IncludesLastItemInRange is treated as "more pages follow". Only an
            // explicit true ends paging here.
            if (respond.getRootFolder().isIncludesLastItemInRange() != null &&
                    respond.getRootFolder().isIncludesLastItemInRange()) {
                break;
            }
            // The same request object is sent again with the offset the server reported. The base
            // point stays at the beginning, so paging relies on that offset.
            indexedPageView.setOffset(respond.getRootFolder().getIndexedPagingOffset());
        }
        return list;
    }

    void fillMessages(IGenericCollection<ExchangeMessageInfo> messageList,
                                 String folderUri) {
        // Request type 1 sets only the recursion bit, so subfolders are listed but attachments are
        // not loaded. Items come straight from FindItem, with no limit.
        fillMessagesPaged(messageList, folderUri, true, -1, 1);
    }

    @Override
    public SyncFolderResult syncFolder(String folder, String syncState) {
        return syncFolder(folder, syncState, null);
    }

    @Override
    public SyncFolderResult syncFolder(String folder, String syncState, IGenericEnumerable<String> ignoreList) {
        ExchangeMessageInfoCollection createdItems = new ExchangeMessageInfoCollection();
        ExchangeMessageInfoCollection changedItems = new ExchangeMessageInfoCollection();
        Dictionary statusItems = new Dictionary<>();
        String[] deletedItems = null;

        ExchangeSoapClient ctx = createRequestContext();

        // Build SyncFolderRequest
        SyncFolderItemsType request = new SyncFolderItemsType();
        {
            request.setItemShape(new ItemResponseShapeType());
            {
                request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            }
            request.setSyncFolderId(new TargetFolderIdType());
            BaseFolderIdType folderId = toBaseFolderId(folder);
            if (folderId instanceof FolderIdType)
                request.getSyncFolderId().setFolderId((FolderIdType) folderId);
            if (folderId instanceof DistinguishedFolderIdType)
                request.getSyncFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) folderId);
            // At most 512 changes come back per call. The caller continues by passing the returned
            // sync state into the next call.
            request.setMaxChangesReturned(512);

            // A null or empty state leaves SyncState unset, so the server syncs from the start of
            // the folder.
            if (!StringHelper.isNullOrEmpty(syncState)) {
                request.setSyncState(syncState);
            }

            //Create Ignore items
            com.aspose.email.system.collections.generic.List<ItemIdType> ignoredItemId =
                    new com.aspose.email.system.collections.generic.List<ItemIdType>();
            if (ignoreList != null) {
                for (String ignore : ignoreList) {
                    ItemIdType itemId = new ItemIdType();
                    {
                        itemId.setId(ignore);
                    }
                    ignoredItemId.addItem(itemId);
                }
            }
            if (ignoredItemId.size() > 0) {
                GetItemType getItemRequest = new GetItemType();
                {
                    getItemRequest.setItemShape(new ItemResponseShapeType());
                    {
                        getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                    }
                    getItemRequest.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
                    {
                        // The caller's raw ids are resolved through GetItem with the id-only
                        // shape. The Ignore list is then built from the ItemId objects the server
                        // sends back, not from the caller's strings.
                        getItemRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().addAll(
                                ignoredItemId);
                    }
                }
                GetItemResponseType getItemResponse = ctx.getItem(getItemRequest);
                // The list is cleared so the same object can collect the resolved ids. Entries
                // whose response is not SUCCESS, or that carry no item, are dropped without an
                // error.
                ignoredItemId.clear();

                for (JAXBElement el : getItemResponse.getResponseMessages().
                        getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                    ItemInfoResponseMessageType ignorable = (ItemInfoResponseMessageType) el.getValue();
                    if (ignorable.getResponseClass() == ResponseClassType.SUCCESS) {
                        if (ignorable.getItems() != null && ignorable.getItems().getItemOrMessageOrCalendarItem() != null
                                && ignorable.getItems().getItemOrMessageOrCalendarItem().size() > 0) {
                            ignoredItemId.addItem(
                                    ignorable.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId());
                        }
                    }
                }

                request.setIgnore(new ArrayOfBaseItemIdsType());
                request.getIgnore().getItemId().addAll(ignoredItemId);
            }
        }

        //Retrieve response
        SyncFolderItemsResponseType response = ctx.syncFolderItems(request);

        // Process response
        SyncFolderItemsResponseMessageType respond = null;
        if (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null &&
                response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0) {
            respond = (SyncFolderItemsResponseMessageType) response.getResponseMessages()
                    .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
        }
        if (respond.getResponseClass() != ResponseClassType.SUCCESS) {
            if (respond.getResponseCode() != null) {
                // The server's response code is included in the message only when one is present.
                throw new AsposeException(StringHelper.format("SyncFolder error: [{0}] {1}",
                        new Object[]{ObjectConverter.box(respond.getResponseCode()), respond.getMessageText()}));
            } else {
                throw new AsposeException(StringHelper.format("SyncFolder error: {0}",
                        new Object[]{respond.getMessageText()}));
            }
        }
        com.aspose.email.system.collections.generic.List<String> deletedItemsList =
                new com.aspose.email.system.collections.generic.List<String>();
        if (respond.getChanges() != null && respond.getChanges().getCreateOrUpdateOrDelete() != null) {
            for (int i = 0; i < respond.getChanges().getCreateOrUpdateOrDelete().size(); i++) {
                // Each change is dispatched by the local name of its XML element. Names other than
                // Delete, ReadFlagChange, Create and Update are skipped. Within each result
                // collection the server's order is kept.
                String responseName = ((JAXBElement) respond.getChanges().getCreateOrUpdateOrDelete().get(i)).getName().
                        getLocalPart();
                if (responseName.equals("Delete")) {
                    SyncFolderItemsDeleteType deletedItem = (SyncFolderItemsDeleteType) ((JAXBElement)
                            respond.getChanges().getCreateOrUpdateOrDelete().get(i)).getValue();
                    String deletedItemId = deletedItem.getItemId().getId();
                    deletedItemsList.addItem(deletedItemId);
                } else if (responseName.equals("ReadFlagChange")) {
                    SyncFolderItemsReadFlagType item = (SyncFolderItemsReadFlagType)
                            ((JAXBElement) respond.getChanges().getCreateOrUpdateOrDelete().get(i)).getValue();
                    // Read-flag changes are recorded only as item id to Boolean read state, not as
                    // full message infos.
                    statusItems.addItem(item.getItemId().getId(), Boolean.valueOf(item.isIsRead()));
                } else if (responseName.equals("Create")) {
                    SyncFolderItemsCreateOrUpdateType item = (SyncFolderItemsCreateOrUpdateType)
                            ((JAXBElement) respond.getChanges().getCreateOrUpdateOrDelete().get(i)).getValue();
                    createdItems.addItem(toMessageInfo(item.getMessage()));
                } else if (responseName.equals("Update")) {
                    SyncFolderItemsCreateOrUpdateType item = (SyncFolderItemsCreateOrUpdateType)
                            ((JAXBElement) respond.getChanges().getCreateOrUpdateOrDelete().get(i)).getValue();
                    changedItems.addItem(toMessageInfo(item.getMessage()));
                }
            }
        }
        // The result always gets a non-null array, which is empty when no deletions were reported.
        deletedItems = deletedItemsList.toArray(new String[0]);

        return new SyncFolderResult(createdItems, changedItems, statusItems, deletedItems, respond.getSyncState());
    }

    // Internal: list messages respecting paging and folder recursion.
    // Bit 1 of requestType recurses into subfolders, bit 2 handles the items' attachments.
    void fillMessagesPaged(IGenericCollection<ExchangeMessageInfo> messageList,
                                       String folderUri, boolean fastSync,
                                       int limit, int requestType) {
        PathToExtendedFieldType pathToExtendedField = new PathToExtendedFieldType();
        {
            pathToExtendedField.setPropertyTag("0x0C1F");
            pathToExtendedField.setPropertyType(MapiPropertyTypeType.STRING);
        }
        PathToExtendedFieldType pathToModificationDate = new PathToExtendedFieldType();
        {
            pathToModificationDate.setPropertyTag("0x007D");
            pathToModificationDate.setPropertyType(MapiPropertyTypeType.STRING);
        }


        // Two extended properties, given by tag, are requested on top of the all-properties shape.
        NonEmptyArrayOfPathsToElementType nonEmptyArrayOfPathsToElement = new NonEmptyArrayOfPathsToElementType();
        {
            nonEmptyArrayOfPathsToElement.getPath().add(Factory.createExtendedFieldURI(pathToExtendedField));
            nonEmptyArrayOfPathsToElement.getPath().add(Factory.createExtendedFieldURI(pathToModificationDate));
        }

        IndexedPageViewType indexedPageView = new IndexedPageViewType();

        FindItemType request = new FindItemType();
        {
            request.setTraversal(ItemQueryTraversalType.SHALLOW);
            request.setItemShape(new ItemResponseShapeType());
            {
                request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
                request.getItemShape().setAdditionalProperties(nonEmptyArrayOfPathsToElement);
            }
            request.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
            {
                request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(toBaseFolderId(folderUri));
            }
            request.setIndexedPageItemView(indexedPageView);
        }

        // Zero or a negative limit means unlimited. fillMessages passes -1 for this.
        if (limit <= 0)
            limit = Integer.MAX_VALUE;

        ExchangeSoapClient soapContext = createRequestContext();



        // Get message with paging
        while (limit > 0) {
            request.getIndexedPageItemView().setMaxEntriesReturned(limit);
            request.getIndexedPageItemView().setBasePoint(IndexBasePointType.BEGINNING);

            FindItemResponseType response = soapContext.findItem(request);
            if (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null ||
                    response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() < 1) {
                break;
            }

            FindItemResponseMessageType resp = (FindItemResponseMessageType) response.getResponseMessages()
                    .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();
            if (resp.getRootFolder() == null ||
                    resp.getRootFolder().getItems() == null) {
                break;
            }

            List items = resp.getRootFolder().getItems().getItemOrMessageOrCalendarItem();
            if (items == null) break;

            // Attachments are loaded for the whole page before it is cut down to the limit.
            if ((requestType & 0x2) == 0x2)
                loadItemAttachments(items);

            // This caps the page at the remaining limit, so the last page never adds more than
            // were asked for. MaxEntriesReturned is also reset to the remaining limit before each
            // request.
            int itemsCount = MathUtils.min(limit, items.size());
            for (int i = 0; i < itemsCount; i++) {
                // With fastSync the items from FindItem are used as they are. Otherwise each item
                // is fetched again by id with the all-properties shape, which costs one extra
                // request per item.
                messageList.addItem(toMessageInfo(fastSync ? (ItemType) items.get(i) :
                        getItemById(((ItemType) items.get(i)).getItemId().getId(), DefaultShapeNamesType.ALL_PROPERTIES)));
            }
            limit -= itemsCount;

            if (resp.getRootFolder().isIncludesLastItemInRange() != null &&
                    resp.getRootFolder().isIncludesLastItemInRange()) {
                break;
            }
            indexedPageView.setOffset(resp.getRootFolder().getIndexedPagingOffset());
        }

        // Recursive Get message by folders
        if ((requestType & 0x1) != 0x1)
            return;

        for (ExchangeFolderInfo folderInfo : listFolders(folderUri, (String) null)) {
            // Each subfolder call gets the limit left over after this folder's own items. Siblings
            // do not reduce each other's limit, because the int is passed by value. With a limit
            // of 10 and 4 items here, every subfolder tree may add up to 6 more.
            fillMessagesPaged(messageList, folderInfo.getUri(), fastSync, limit, requestType);
        }
    }

    static MailAddressCollection toMailAddresses(ArrayOfRecipientsType recipients, String defaultDisplay) {
        MailAddressCollection list = new MailAddressCollection();
        // The display string stands in for the recipients only when there are none. It becomes a
        // single address with an empty email and that text as display name. When there are no
        // recipients and no display string, the list comes back empty.
        if ((recipients == null || recipients.getMailbox() == null ||
                recipients.getMailbox().size() == 0)
                && defaultDisplay != null) {
            list.addMailAddress(new MailAddress("", defaultDisplay, true));
        } else if (recipients != null && recipients.getMailbox() != null) {
            for (EmailAddressType address : recipients.getMailbox()) {
                list.addMailAddress(new MailAddress(address.getEmailAddress(), address.getName(), true));
            }
        }
        return list;
    }

    // Internal. Mapping to Exchange message info
    MessageInfoImpl toMessageInfo(ItemType info) {
        MessageInfoImpl message = new MessageInfoImpl();
        message.header.setSubject(info.getSubject());

        MessageType iMessage = null;
        PostItemType psMessage = null;
        // These two checks are independent. If an item matches both, the MessageType branch below
        // is the one used.
        if (info instanceof MessageType) {
            iMessage = (MessageType) info;
        }
        if (info instanceof PostItemType) {
            psMessage = (PostItemType) info;
        }

        // Tasks get a URI built from their ItemId, while every other type keeps the raw item id
        // string.
        message.setUniqueUri(ObjectConverter.isInstanceOf(info, TaskType.class) ?
                toItemUri(info.getItemId()) : info.getItemId().getId());
        message.setChangeKey(info.getItemId().getChangeKey());
        // A missing HasAttachments or Size is read as false or 0, and a missing modification time
        // becomes MinValue.
        message.setHasAttachments(info.isHasAttachments() != null && info.isHasAttachments());
        message.setSize(info.getSize() != null ? info.getSize() : 0);

        message.setLastModifiedTime(info.getLastModifiedTime() != null ?
                ExchangeUtils.toDateTime(info.getLastModifiedTime()) : DateTime.MinValue);

        // The first matching check wins, so this order decides the type when an item matches more
        // than one class. An item that matches none gets type 0.
        if (ObjectConverter.isInstanceOf(info, TaskType.class))
            message.setMessageInfoType(4);
        else if (ObjectConverter.isInstanceOf(info, CalendarItemType.class))
            message.setMessageInfoType(2);
        else if (ObjectConverter.isInstanceOf(info, MessageType.class))
            message.setMessageInfoType(1);
        else if (ObjectConverter.isInstanceOf(info, PostItemType.class))
            message.setMessageInfoType(5);
        else
            message.setMessageInfoType(0);

        if (iMessage != null) {
            if (iMessage.getFrom() != null) {
                message.header.setFrom(new MailAddress(iMessage.getFrom().getMailbox().getEmailAddress(),
                        iMessage.getFrom().getMailbox().getName(), true));
            }

            message.header.setCc(toMailAddresses(iMessage.getCcRecipients(), iMessage.getDisplayCc()));
            message.header.setTo(toMailAddresses(iMessage.getToRecipients(), iMessage.getDisplayTo()));

            // A missing sent or received date becomes a copy of MinValue rather than null.
            message.header.setDate(iMessage.getDateTimeSent() != null ?
                    ExchangeUtils.toDateTime(iMessage.getDateTimeSent()) : DateTime.MinValue.Clone());
            message.setReceivedDate(iMessage.getDateTimeReceived() != null ?
                    ExchangeUtils.toDateTime(iMessage.getDateTimeReceived()) : DateTime.MinValue.Clone());

            message.header.setMessageId(iMessage.getInternetMessageId());

            message.setRead(iMessage.isIsRead().booleanValue());
            message.setSubmitted(iMessage.isIsSubmitted().booleanValue());
            message.setDraft(iMessage.isIsDraft().booleanValue());
            message.setFromMe(iMessage.isIsFromMe());
            message.setResend(iMessage.isIsResend());
            message.setUnmodified(iMessage.isIsUnmodified());
        } else if (psMessage != null) {
            message.header.setFrom(new MailAddress(psMessage.getFrom().getMailbox().getEmailAddress(),
                    psMessage.getFrom().getMailbox().getName(), true));

            // Post items have no recipient arrays here. To and Cc come only from the display
            // strings.
            message.header.setCc(toMailAddresses((ArrayOfRecipientsType) null, psMessage.getDisplayCc()));
            message.header.setTo(toMailAddresses((ArrayOfRecipientsType) null, psMessage.getDisplayTo()));

            message.header.setDate(ExchangeUtils.toDateTime(psMessage.getDateTimeSent()));

            message.header.setMessageId(psMessage.getInternetMessageId());

            message.setRead(psMessage.isIsRead().booleanValue());
            message.setSubmitted(psMessage.isIsSubmitted().booleanValue());
            message.setDraft(psMessage.isIsDraft().booleanValue());
            message.setFromMe(psMessage.isIsFromMe());
            message.setResend(psMessage.isIsResend());
            message.setUnmodified(psMessage.isIsUnmodified());
        }

        if (info.getAttachments() != null && info.getAttachments().getItemAttachmentOrFileAttachment().size() > 0) {
            ExchangeAttachmentInfo attInfo;
            for (AttachmentType attachmentType : info.getAttachments().getItemAttachmentOrFileAttachment()) {
                // A single-element array acts as an out parameter for readAttachment. Only
                // attachments it reports as read are added.
                ExchangeAttachmentInfo[] exchangeAttachmentInfos = new ExchangeAttachmentInfo[]{null};
                boolean success = readAttachment(attachmentType, exchangeAttachmentInfos);
                attInfo = exchangeAttachmentInfos[0];
                if (success) {
                    message.getAttachments().addItem(attInfo);
                }
            }
        }
        return message;
    }

    /**
     * Fills slot 0 of the array and reports whether an attachment was read. A null attachment
     * clears the slot and returns false. When the attachment has no size, the info keeps its
     * default size.
     */
    static boolean readAttachment(AttachmentType attachment, ExchangeAttachmentInfo[] exchangeAttachmentInfos) {
        if (attachment == null) {
            exchangeAttachmentInfos[0] = null;
            return false;
        }
        ExchangeAttachmentInfo info = new ExchangeAttachmentInfo();
        info.attachmentId = attachment.getAttachmentId().getId();
        info.name = attachment.getName();
        if (attachment.getSize() != null) {
            info.size = attachment.getSize();
        }
        exchangeAttachmentInfos[0] = info;
        return true;
    }

}
