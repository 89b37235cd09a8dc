/*
 * Converts Exchange Web Services conversation replies into library objects, and runs the bulk
 * UploadItems, UpdateItem and ExportItems calls. toExchangeConversation flattens a conversation
 * into ExchangeConversation, with flag status and importance turned into int codes and -1 for
 * absent values. createItems goes through uploadItems, which checks the inputs and server version,
 * builds one upload entry per item with toUploadItem, sends the batch through getServiceBinding
 * and maps each reply with toUploadItemResult. updateItems builds UpdateItem change sets from
 * ContactMapper updates instead. exportItems sends the item ids, turns each reply into a streamed
 * item with toStreamedItem, and throws on the first failed reply.
 */
package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlagStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringMasterItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/**
 * Every request here goes through getServiceBinding, and getServerVersionInfo decides whether
 * upload and export may run at all.
 */
class ExchangeEwsClient extends EwsClient implements IEWSClient {
    //
    // Conversation
    //

    ExchangeConversation toExchangeConversation(ConversationType conversation) {
        // A null conversation is rejected at once, so the code below can read its properties
        // without guarding the object itself.
        if (conversation == null)
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        // Each collection on the output is filled only when the matching wrapper in the source is
        // non-null. An absent wrapper leaves that list as the new ExchangeConversation built it.
        ExchangeConversation output = new ExchangeConversation();
        //Build categories
        if (conversation.getCategories() != null) output.getCategories().addRange(conversation.getCategories().getString().toArray(new String[]{}));
        if (conversation.getGlobalCategories() != null) output.getGlobalCategories().addRange(conversation.getGlobalCategories().getString().toArray(new String[]{}));
        //Item classes
        if (conversation.getGlobalItemClasses() != null) output.getGlobalItemClasses().addRange(conversation.getGlobalItemClasses().getItemClass().toArray(new String[]{}));
        //Unique recipients
        if (conversation.getGlobalUniqueRecipients() != null) output.getGlobalUniqueRecipients().addRange(conversation.getGlobalUniqueRecipients().getString().toArray(new String[]{}));

        //Unique senders
        if (conversation.getGlobalUniqueSenders() != null) output.getGlobalUniqueSenders().addRange(conversation.getGlobalUniqueSenders().getString().toArray(new String[]{}));
        //Unique unread senders
        if (conversation.getGlobalUniqueUnreadSenders() != null) output.getGlobalUniqueUnreadSenders().addRange(conversation.getGlobalUniqueUnreadSenders().getString().toArray(new String[]{}));
        //Item classes
        if (conversation.getItemClasses() != null) output.getItemClasses().addRange(conversation.getItemClasses().getItemClass().toArray(new String[]{}));
        //Unique recipients
        if (conversation.getUniqueRecipients() != null) output.getUniqueRecipients().addRange(conversation.getUniqueRecipients().getString().toArray(new String[]{}));
        //Unique senders
        if (conversation.getUniqueSenders() != null) output.getUniqueSenders().addRange(conversation.getUniqueSenders().getString().toArray(new String[]{}));
        //Unique unread senders
        if (conversation.getUniqueUnreadSenders() != null) output.getUniqueUnreadSenders().addRange(conversation.getUniqueUnreadSenders().getString().toArray(new String[]{}));

        // global item Ids
        if (conversation.getGlobalItemIds() != null) {
            // The id list mixes three kinds: plain item ids, occurrence ids and recurring-master
            // ids. Each entry is reduced to one id string and appended in source order.
            for (Object o : conversation.getGlobalItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                // Null entries are skipped, so the output can hold fewer ids than the source list.
                if (o == null)
                    continue;

                // TypeCast.as is used as a checked cast that yields null on a type mismatch, so
                // the else branches test the other two id kinds. An entry of none of the three
                // types is dropped silently.
                ItemIdType itemId = TypeCast.as(o, ItemIdType.class);
                if (itemId != null) {
                    output.getGlobalItemIds().addItem(itemId.getId());
                } else if (TypeCast.is(o, OccurrenceItemIdType.class)) {
                    output.getGlobalItemIds().addItem(((OccurrenceItemIdType) o).getRecurringMasterId());
                } else if (TypeCast.is(o, RecurringMasterItemIdType.class))
                    output.getGlobalItemIds().addItem(((RecurringMasterItemIdType) o).getOccurrenceId());
            }
        }

        // item Ids
        if (conversation.getItemIds() != null) {
            // This is the same reduction as for the global ids, applied to the conversation's own
            // item ids and filling getItemIds.
            for (Object o : conversation.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (o == null)
                    continue;

                ItemIdType itemId = TypeCast.as(o, ItemIdType.class);

                if (itemId != null) {
                    output.getItemIds().addItem(itemId.getId());
                } else if (TypeCast.is(o, OccurrenceItemIdType.class)) {
                    output.getItemIds().addItem(((OccurrenceItemIdType) o).getRecurringMasterId());
                } else if (TypeCast.is(o, RecurringMasterItemIdType.class))
                    output.getItemIds().addItem(((RecurringMasterItemIdType) o).getOccurrenceId());
            }
        }
        // Without a ConversationId element, the conversation id on the output is left unset rather
        // than set to null or empty.
        if (conversation.getConversationId() != null)
            output.setConversationId(conversation.getConversationId().getId());

            //Simple properties
        output.setConversationTopic(conversation.getConversationTopic());
        // -1 marks a missing flag status and stays apart from the codes 0 to 2 that
        // toFlagStatusCode returns. For example, FLAGGED gives 1 and an absent value gives -1.
        output.setFlagStatus(conversation.getFlagStatus() != null ? toFlagStatusCode(conversation.getFlagStatus()) : -1);
        output.setGlobalFlagStatus(conversation.getGlobalFlagStatus() != null ? toFlagStatusCode(conversation.getGlobalFlagStatus()) : -1);
        // The Boolean wrapper may be null. Null counts as false here, so a missing element reads
        // as "no attachments".
        output.setHasAttachments(conversation.isHasAttachments() != null && conversation.isHasAttachments());
        output.setGlobalHasAttachments(conversation.isGlobalHasAttachments() != null && conversation.isGlobalHasAttachments());
        // Importance uses the same convention as flag status: a missing value becomes -1 and a
        // present one goes through importanceToInt.
        output.setGlobalImportance(conversation.getGlobalImportance() != null ? importanceToInt(conversation.getGlobalImportance()) : -1);
        // Delivery times are converted only when present, so the output keeps its default value
        // otherwise.
        if (conversation.getLastDeliveryTime() != null) output.setLastDeliveryTime(DateTimeConverter.toDateTime(conversation.getLastDeliveryTime()));
        if (conversation.getGlobalLastDeliveryTime() != null) output.setGlobalLastDeliveryTime(DateTimeConverter.toDateTime(conversation.getGlobalLastDeliveryTime()));
        // Count, size etc
        if (conversation.getGlobalMessageCount() != null) output.setGlobalMessageCount(conversation.getGlobalMessageCount());
        if (conversation.getGlobalSize() != null) output.setGlobalSize(conversation.getGlobalSize());
        if (conversation.getGlobalUnreadCount() != null) output.setGlobalUnreadCount(conversation.getGlobalUnreadCount());
        if (conversation.getMessageCount() != null) output.setMessageCount(conversation.getMessageCount());
        if (conversation.getSize() != null) output.setSize(conversation.getSize());
        if (conversation.getUnreadCount() != null) output.setUnreadCount(conversation.getUnreadCount());
        output.setImportance(conversation.getImportance() != null ? importanceToInt(conversation.getImportance()) : -1);

        return output;
    }

    /**
     * Maps the EWS flag enum to 0 for not flagged, 1 for flagged and 2 for complete. Any other
     * constant throws IllegalArgumentException.
     */
    int toFlagStatusCode(FlagStatusType status) {
        // A switch on a null enum throws NullPointerException, so callers must test for null
        // first, as toExchangeConversation does.
        switch (status) {
            case COMPLETE:
                return 2;
            case FLAGGED:
                return 1;
            case NOT_FLAGGED:
                return 0;
            default:
                throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }


    @Override
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        // CREATE_NEW makes uploadItems reject any item that already has an item id, so this method
        // only creates new items.
        return uploadItems(items, parentFolderUri, CreateActionType.CREATE_NEW);
    }


    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        // Updates go through the UpdateItem operation, not UploadItems. The parentFolderUri
        // argument is not passed on, because each change is addressed by item id alone.
        return updateItemsCore(items);
    }

    private ExchangeUploadItemResult[] updateItemsCore(ExchangeStreamedItem[] items) {
        // The array must be non-null and non-empty. Each element must carry an item id, since
        // toItemId builds the target of each change from it.
        if (items == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (items.length <= 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        List<ItemChangeType> initialItems = new List<>();
        // Builds one ItemChangeType per item, in input order. ContactMapper.createUpdates supplies
        // the field updates that are applied to the item.
        for (ExchangeStreamedItem createdItem : items) {
            ItemChangeType itemChangeType = new ItemChangeType();
            itemChangeType.setItem(toItemId(createdItem.getItemId()));
            itemChangeType.setUpdates(ContactMapper.createUpdates(createdItem));

            initialItems.addItem(itemChangeType);
        }

        UpdateItemType updateItem = new UpdateItemType();
        // ALWAYS_OVERWRITE tells the server to apply the changes even if the item changed since it
        // was read, so a concurrent edit on the server side is overwritten.
        updateItem.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        updateItem.setItemChanges(new NonEmptyArrayOfItemChangesType());
        for (ItemChangeType changeType : initialItems) {
            updateItem.getItemChanges().add(changeType);
        }
        // SAVE_ONLY stores the changes without sending anything.
        updateItem.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        UpdateItemResponseType response = getServiceBinding().updateItem(updateItem);

        ArrayList uploadResults = new ArrayList();
        // If the server returns no response messages, the result is an empty array rather than an
        // exception.
        if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null) {
            for (ResponseMessageType responseMessage : response.getResponseMessages().getItems()) {
                // Only UpdateItem reply messages produce results. Other message types are skipped,
                // so the result array can be shorter than the input.
                UpdateItemResponseMessageType updateResponse = TypeCast.as(responseMessage, UpdateItemResponseMessageType.class);
                if (updateResponse != null) {
                    ExchangeUploadItemResult result = new ExchangeUploadItemResult();
                    // Only the SUCCESS response class counts as success, so WARNING and ERROR
                    // replies are both reported as failures.
                    result.setSuccessful(responseMessage.getResponseClass() == ResponseClassType.SUCCESS);
                    if (!result.isSuccessful()) {
                        // The failure text is built from the server's response code and message
                        // text.
                        result.setErrorMessage(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getResponseCode(), responseMessage.getMessageText()}));
                    }

                    uploadResults.addItem(result);
                }
            }
        }

        // Copies the untyped list into a typed ExchangeUploadItemResult array.
        return TypeCast.castArray(uploadResults.toArray(TypeCast.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }


    ExchangeUploadItemResult[] uploadItems(ExchangeStreamedItem[] items, String parentFolderUri, CreateActionType action) {

        // The checks run before any request is built, so invalid input never reaches the server.
        if (items == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (items.length <= 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // A target folder is required, because every upload entry names its parent folder.
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Version gate: 14.0 is rejected, while 14.1 and 15.0 pass, because a major version above
        // 14 fails the first test. If the version info or either number is null, the check is
        // skipped and the request is sent anyway.
        if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersion() != null && getServerVersionInfo().getMajorVersion().intValue() <= 14 && getServerVersionInfo().getMinorVersion() != null && getServerVersionInfo().getMinorVersion().intValue() < 1)
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));

        UploadItemsType request = new UploadItemsType();
        request.setItems(new NonEmptyArrayOfUploadItemsType());
        // The index i is kept so that any error can name the offending position in the batch.
        for (int i = 0; i < items.length; i++) {
            // An empty item id means a new item, which is allowed only under CREATE_NEW.
            if (StringHelper.isNullOrEmpty(items[i].getItemId())) { //Creation of new item
                if (action != CreateActionType.CREATE_NEW)
                    throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(i)}));
            } else //Update of existing item
            {
                // A non-empty id under CREATE_NEW is rejected. For example, an id on the third
                // item (index 2) throws with index 2 before anything is sent.
                if (action == CreateActionType.CREATE_NEW)
                    throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(i)}));
            }

            // Entries are added in input order. Each one carries the same folder and action.
            request.getItems().getItem().add(toUploadItem(items[i], parentFolderUri, action));
        }

        UploadItemsResponseType response = getServiceBinding().uploadItems(request);
        ArrayList uploadResults = new ArrayList();
        // Replies arrive wrapped in JAXBElement. The value is cast to ResponseMessageType and then
        // narrowed to the upload reply type.
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
            for (JAXBElement responseMessage : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                UploadItemsResponseMessageType uploadMessage = TypeCast.as((ResponseMessageType) responseMessage.getValue(), UploadItemsResponseMessageType.class);
                if (uploadMessage != null) {
                    // Non-upload replies are skipped. Each upload reply becomes one result,
                    // whether it succeeded or failed.
                    uploadResults.addItem(this.toUploadItemResult(uploadMessage));
                }
            }
        }

        return TypeCast.castArray(uploadResults.toArray(TypeCast.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }


    ExchangeUploadItemResult toUploadItemResult(UploadItemsResponseMessageType uploadItem) {
        // Maps a single upload reply and refuses a null one.
        if (uploadItem == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        ExchangeUploadItemResult result = new ExchangeUploadItemResult();
        // Only SUCCESS counts as successful. Any other response class also gets a formatted error
        // message.
        result.setSuccessful(uploadItem.getResponseClass() == ResponseClassType.SUCCESS);
        if (!result.isSuccessful()) {
            result.setErrorMessage(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(uploadItem.getResponseCode()), uploadItem.getMessageText()}));
        }
        // The item id is copied only when the server returned one, which a failed reply may not
        // do.
        if (uploadItem.getItemId() != null) {
            result.setItemId(uploadItem.getItemId().getId());
        }

        return result;
    }


    UploadItemType toUploadItem(ExchangeStreamedItem item, String parentFolderUri, CreateActionType action) {
        // The folder is checked again here because this method can be called directly, outside
        // uploadItems.
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        UploadItemType uploageItem = new UploadItemType();
        // The item's data is placed into the request entry as the upload payload.
        uploageItem.setData(item.getData());
        // An ItemId element is added only for an existing item. A new item has none, which matches
        // the CREATE_NEW rule enforced in uploadItems.
        if (!StringHelper.isNullOrEmpty(item.getItemId())) {
            uploageItem.setItemId(new ItemIdType());
            uploageItem.getItemId().setId(item.getItemId());
        }
        // The result of toFolderId is narrowed to FolderIdType. A result of any other type leaves
        // the parent folder id null.
        uploageItem.setParentFolderId(TypeCast.as(toFolderId(parentFolderUri), FolderIdType.class));
        uploageItem.setCreateAction(action);

        return uploageItem;
    }


    @Override
    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        // The ids must be non-null and non-empty, and at least one of them must be non-blank, as
        // checked below.
        if (itemIds == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (itemIds.length <= 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // This is the same 14.1 version gate used in uploadItems.
        if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersion() != null && getServerVersionInfo().getMajorVersion().intValue() <= 14 && getServerVersionInfo().getMinorVersion() != null && getServerVersionInfo().getMinorVersion().intValue() < 1)
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));

        // Null or empty ids are dropped. For example, {"a", "", null} sends a request with the
        // single id "a".
        ArrayList idList = new ArrayList();
        for (String item : itemIds) {
            if (!StringHelper.isNullOrEmpty(item)) {
                ItemIdType idAndType = new ItemIdType();
                idAndType.setId(item);
                idList.addItem(idAndType);
            }
        }

        // If every id was blank, nothing is left to export, so this throws before any request is
        // made.
        if (idList.size() <= 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        ExportItemsType request = new ExportItemsType();
        request.setItemIds(new NonEmptyArrayOfItemIdsType());
        request.getItemIds().getItemId().addAll(idList);

        // One round trip exports all the requested items.
        ExportItemsResponseType response = getServiceBinding().exportItems(request);

        ArrayList exportResults = new ArrayList();
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
            for (JAXBElement responseMessage : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                ResponseMessageType message = (ResponseMessageType) responseMessage.getValue();

                // The first failed reply throws ExchangeException, and any items already converted
                // are discarded. The export is therefore all-or-nothing for the caller.
                if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(message.getResponseCode()), message.getMessageText()}));
                }

                // Successful replies of other message types are skipped and produce no streamed
                // item.
                ExportItemsResponseMessageType exportMessage = TypeCast.as(message, ExportItemsResponseMessageType.class);
                if (exportMessage != null) {
                    exportResults.addItem(this.toStreamedItem(exportMessage));
                }
            }
        }

        // Copies the untyped list into a typed ExchangeStreamedItem array, in reply order.
        return TypeCast.castArray(exportResults.toArray(TypeCast.newArray(ExchangeStreamedItem.class)), ExchangeStreamedItem[].class);
    }


    ExchangeStreamedItem toStreamedItem(ExportItemsResponseMessageType exportItem) {
        if (exportItem == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // A non-success reply is rejected here as well, since a failed reply has no data to
        // stream.
        if (exportItem.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        ExchangeStreamedItem item = new ExchangeStreamedItem();

        // The id is set only when the reply carries one. The data is copied as returned, so the
        // streamed item can be passed back to createItems or updateItems.
        if (exportItem.getItemId() != null) {
            item.setItemId(exportItem.getItemId().getId());
        }
        item.setData(exportItem.getData());

        return item;
    }
}
