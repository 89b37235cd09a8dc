/*
 * Converts Exchange Web Services SOAP objects to and from the library's own conversation and
 * streamed-item types, and drives the EWS UploadItems, UpdateItem and ExportItems operations. The
 * public entry points createItems, updateItems and exportItems validate their arguments, build a
 * request object and send it through getServiceBinding(). They then walk the response messages and
 * map each relevant one through helpers such as toUploadItemResult and toExchangeStreamedItem. The
 * create and export paths first refuse servers that report a version below 14.1.
 * toExchangeConversation and getFlagStatusValue only read their input and keep no state between
 * calls.
 */
package com.aspose.email;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;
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

// NOTE: This code implements exchange web services interface class
/**
 * EWS client.
 */
class ExchangeEwsClient extends ExchangeWebServiceClient implements IEWSClient {

    /// <summary>
    /// Transforrms soap repsonse item into ExchangeConversation item
    /// </summary>
    /// <param name="item">SOAP object</param>
    /// <returns>response</returns>
    ExchangeConversation toExchangeConversation(ConversationType item) {
        // Null input is rejected up front, so every getter below can be called on item without a
        // further guard.
        if (item == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        ExchangeConversation conversation = new ExchangeConversation();
        // Each string collection is copied only when its SOAP wrapper is present, and addRange
        // appends the wrapper's whole list in one step; a missing wrapper simply leaves the new
        // conversation's list as created.
        if (item.getCategories() != null) {
            conversation.getCategories().addRange(item.getCategories().getString().toArray(new String[] {}));
        }

        if (item.getGlobalCategories() != null) {
            conversation.getGlobalCategories().addRange(item.getGlobalCategories().getString().toArray(new String[] {}));
        }

        if (item.getGlobalItemClasses() != null) {
            conversation.getGlobalItemClasses().addRange(item.getGlobalItemClasses().getItemClass().toArray(new String[] {}));
        }

        if (item.getGlobalUniqueRecipients() != null) {
            conversation.getGlobalUniqueRecipients().addRange(item.getGlobalUniqueRecipients().getString().toArray(new String[] {}));
        }

        if (item.getGlobalUniqueSenders() != null) {
            conversation.getGlobalUniqueSenders().addRange(item.getGlobalUniqueSenders().getString().toArray(new String[] {}));
        }

        if (item.getGlobalUniqueUnreadSenders() != null) {
            conversation.getGlobalUniqueUnreadSenders().addRange(item.getGlobalUniqueUnreadSenders().getString().toArray(new String[] {}));
        }

        if (item.getItemClasses() != null) {
            conversation.getItemClasses().addRange(item.getItemClasses().getItemClass().toArray(new String[] {}));
        }

        if (item.getUniqueRecipients() != null) {
            conversation.getUniqueRecipients().addRange(item.getUniqueRecipients().getString().toArray(new String[] {}));
        }

        if (item.getUniqueSenders() != null) {
            conversation.getUniqueSenders().addRange(item.getUniqueSenders().getString().toArray(new String[] {}));
        }

        if (item.getUniqueUnreadSenders() != null) {
            conversation.getUniqueUnreadSenders().addRange(item.getUniqueUnreadSenders().getString().toArray(new String[] {}));
        }

        if (item.getGlobalItemIds() != null) {
            // Plain item ids, occurrence ids and recurring master ids can be mixed in one list;
            // each entry is reduced to a single string and appended in list order.
            for (Object obj1 : item.getGlobalItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                // Null entries are skipped so the type tests below never see null.
                if (obj1 == null) {
                    continue;
                }

                // The plain ItemIdType case is tried first with tryCast; on a match, continue
                // keeps the later type tests from running on the same entry.
                ItemIdType itemId = TypeCaster.tryCast(obj1, ItemIdType.class);
                if (itemId != null) {
                    // simple item
                    conversation.getGlobalItemIds().addItem(itemId.getId());
                    continue;
                }

                // The remaining kinds are tested by instance check and then cast explicitly; an
                // entry of any other type falls through all three tests and is dropped without
                // error.
                if (TypeCaster.isInstance(obj1, OccurrenceItemIdType.class)) {
                    // occurance item
                    conversation.getGlobalItemIds().addItem(((OccurrenceItemIdType) obj1).getRecurringMasterId());
                    continue;
                }

                if (TypeCaster.isInstance(obj1, RecurringMasterItemIdType.class)) {
                    // recurring master item
                    conversation.getGlobalItemIds().addItem(((RecurringMasterItemIdType) obj1).getOccurrenceId());
                }
            }
        }

        if (item.getItemIds() != null) {
            // Same reduction as the global list above, but filling getItemIds(); the two loops
            // have the same shape and need to be changed together.
            for (Object obj : item.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (obj == null) {
                    continue;
                }

                ItemIdType itemId = TypeCaster.tryCast(obj, ItemIdType.class);
                if (itemId != null) {
                    // simple item
                    conversation.getItemIds().addItem(itemId.getId());
                    continue;
                }

                if (TypeCaster.isInstance(obj, OccurrenceItemIdType.class)) {
                    // occurance item
                    conversation.getItemIds().addItem(((OccurrenceItemIdType) obj).getRecurringMasterId());
                    continue;
                }

                if (TypeCaster.isInstance(obj, RecurringMasterItemIdType.class)) {
                    // recurring master item
                    conversation.getItemIds().addItem(((RecurringMasterItemIdType) obj).getOccurrenceId());
                }
            }
        }

        // Only the id string of the conversation id object is kept.
        if (item.getConversationId() != null) {
            conversation.setConversationId(item.getConversationId().getId());
        }

        conversation.setConversationTopic(item.getConversationTopic());
        // An absent flag status becomes -1, distinct from the 0 to 2 codes getFlagStatusValue
        // returns, so callers can tell "not reported" from "not flagged".
        conversation.setFlagStatus(item.getFlagStatus() != null ? getFlagStatusValue(item.getFlagStatus()) : -1);
        conversation.setGlobalFlagStatus(item.getGlobalFlagStatus() != null ? getFlagStatusValue(item.getGlobalFlagStatus()) : -1);
        // Both attachment flags treat a missing Boolean as false; unboxing without the null check
        // would throw NullPointerException.
        conversation.setHasAttachments(item.isHasAttachments() != null ? item.isHasAttachments() : false);
        conversation.setGlobalHasAttachments(item.isGlobalHasAttachments() != null && item.isGlobalHasAttachments().booleanValue());
        // Importance, like flag status, uses -1 when the server omitted it; otherwise
        // importanceToInt supplies the code.
        conversation.setGlobalImportance(item.getGlobalImportance() != null ? importanceToInt(item.getGlobalImportance()) : -1
        );

        // Delivery times are converted from the XML date type only when present; otherwise the
        // setter is never called.
        if (item.getLastDeliveryTime() != null) {
            conversation.setLastDeliveryTime(DateConverter.fromXmlDate(item.getLastDeliveryTime()));
        }

        if (item.getGlobalLastDeliveryTime() != null) {
            conversation.setGlobalLastDeliveryTime(DateConverter.fromXmlDate(item.getGlobalLastDeliveryTime()));
        }

        // The counts and sizes are boxed in the SOAP type and copied only when non-null, so
        // omitted values keep whatever the conversation started with.
        if (item.getGlobalMessageCount() != null) {
            conversation.setGlobalMessageCount(item.getGlobalMessageCount());
        }

        if (item.getGlobalSize() != null) {
            conversation.setGlobalSize(item.getGlobalSize());
        }

        if (item.getGlobalUnreadCount() != null) {
            conversation.setGlobalUnreadCount(item.getGlobalUnreadCount());
        }

        if (item.getMessageCount() != null) {
            conversation.setMessageCount(item.getMessageCount());
        }

        if (item.getSize() != null) {
            conversation.setSize(item.getSize());
        }

        if (item.getUnreadCount() != null) {
            conversation.setUnreadCount(item.getUnreadCount());
        }

        conversation.setImportance(item.getImportance() != null ? importanceToInt(item.getImportance()) : -1
        );

        return conversation;
    }

    /// <summary>
    /// Maps flag status
    /// </summary>
    /// <param name="flagStatus">flag status</param>
    /// <returns>Associated flag status</returns>
    int getFlagStatusValue(FlagStatusType flagStatus) {
        // Maps the three flag states to 0, 1 and 2, so FLAGGED yields 1; any other constant throws
        // IllegalArgumentException. The only caller here checks for null before calling.
        switch (flagStatus) {
            case NOT_FLAGGED:
                return 0;
            case FLAGGED:
                return 1;
            case COMPLETE:
                return 2;
            default:
                throw new IllegalArgumentException(EncodedStrings.decode(new byte[]{}));
        }
    }

    /// <summary>
    /// Creates an item
    /// </summary>
    /// <param name="items">items to create</param>
    /// <param name="parentFolderUri">parent folder uri</param>
    /// <returns>Upload response</returns>
    @Override
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        // New items are uploaded with CREATE_NEW, which createItemsInternal pairs with the rule
        // that no item may carry an item id.
        return createItemsInternal(items, parentFolderUri, CreateActionType.CREATE_NEW);
    }

    /// <summary>
    /// Updates an item.
    /// </summary>
    /// <param name="items">items to update</param>
    /// <param name="parentFolderUri">parent folder uri</param>
    /// <returns>Upload response</returns>
    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        // Routes to updateItemsInternal, which identifies each target by the item's own id rather
        // than by a folder.
        return updateItemsInternal(items);
    }

    /// <summary>
    /// Updates an item.
    /// </summary>
    /// <param name="items">items to update</param>
    /// <returns>Upload response</returns>
    private ExchangeUploadItemResult[] updateItemsInternal(ExchangeStreamedItem[] items) {
        // A null or empty array is rejected before any request is built or sent.
        if (items == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (items.length <= 0) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // One ItemChangeType is built per input item, in input order, pairing the item's id
        // (through toBaseItemId) with the field updates ContactMapper.toItemUpdates derives from
        // it.
        List<ItemChangeType> itemChanges = new List<ItemChangeType>();
        for (ExchangeStreamedItem item : items) {
            ItemChangeType itemChange = new ItemChangeType();
            itemChange.setItem(toBaseItemId(item.getItemId()));
            itemChange.setUpdates(ContactMapper.toItemUpdates(item));
            itemChanges.addItem(itemChange);
        }

        UpdateItemType updateItem = new UpdateItemType();
        // ALWAYS_OVERWRITE has the server apply the changes without a change-key conflict check,
        // and SAVE_ONLY stores the updated items without sending them.
        updateItem.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        updateItem.setItemChanges(new NonEmptyArrayOfItemChangesType());
        for (ItemChangeType itemChange : itemChanges) {
            updateItem.getItemChanges().add(itemChange);
        }
        updateItem.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        // The call is synchronous; anything the binding throws reaches the caller unchanged.
        UpdateItemResponseType response = getServiceBinding().updateItem(updateItem);

        ArrayList results = new ArrayList();
        if (response.getResponseMessages() != null 
        		&& response.getResponseMessages().getItems() != null) {
        	
            // Only UpdateItemResponseMessageType entries produce a result and other message types
            // are skipped, so the returned array can be shorter than the input.
            for (ResponseMessageType m : response.getResponseMessages().getItems()) {
                UpdateItemResponseMessageType itemResponse = 
                		TypeCaster.tryCast(m, UpdateItemResponseMessageType.class);
                if (itemResponse != null) {
                    ExchangeUploadItemResult result = new ExchangeUploadItemResult();
                    // Success means response class SUCCESS only; warnings and errors both count as
                    // failures and get a message built from the response code and text.
                    result.setSuccessful(m.getResponseClass() == ResponseClassType.SUCCESS);

                    if (!result.isSuccessful()) {
                        result.setMessage(StringUtil.format(EncodedStrings.decode(new byte[]{}),
                        		new Object[]{m.getResponseCode(), m.getMessageText()}));
                    }

                    results.addItem(result);
                }
            }
        }

        // The untyped list becomes a typed array; when the response carried no messages, the
        // result is an empty array rather than null.
        return TypeCaster.castArray(results.toArray(TypeCaster.newArray(ExchangeUploadItemResult.class)),
                  ExchangeUploadItemResult[].class);
    }

    /**
     * Shared upload path in which action decides the id rule: with CREATE_NEW every item must lack
     * an id, and with any other action every item must carry one.
     */
    ExchangeUploadItemResult[] createItemsInternal(ExchangeStreamedItem[] items, String parentFolderUri,
            CreateActionType action) {
        if (items == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (items.length <= 0) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // A parent folder is mandatory, since every uploaded item is placed in it.
        if (StringUtil.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // Blocks servers older than 14.1. A reported 14.0 has major 14 <= 14 and minor 0 < 1, so
        // it throws; 14.1 fails the minor test and proceeds, and 15.0 fails the major test and
        // proceeds. If the version or either part is null, the check is skipped and the request is
        // sent.
        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14 
        		&& getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
            		new Object[]{getVersionInfo()}));
        }

        // create request
        UploadItemsType uploadRequest = new UploadItemsType();
        uploadRequest.setItems(new NonEmptyArrayOfUploadItemsType());
        for (int i = 0; i < items.length; i++) {
            // The index i goes into the error message so the caller can locate the offending item.
            // Under CREATE_NEW, an item at index 2 with id "abc" throws naming 2, and nothing has
            // been sent yet.
            if (StringUtil.isNullOrEmpty(items[i].getItemId())) {
                if (action != CreateActionType.CREATE_NEW) {
                    throw new ExchangeException(StringUtil.format(EncodedStrings.decode(new byte[]{}),
                    		new Object[]{TypeCaster.boxInt(i)}));
                }
            } else {
                if (action == CreateActionType.CREATE_NEW) {
                    throw new ExchangeException(StringUtil.format(EncodedStrings.decode(new byte[]{}),
                    		new Object[]{TypeCaster.boxInt(i)}));
                }
            }

            // toUploadItemType re-checks the folder and attaches the item's raw data and, when
            // present, its id.
            uploadRequest.getItems().getItem().add(
                     toUploadItemType(items[i], parentFolderUri, action));
        }

        // send request and read response
        UploadItemsResponseType response = getServiceBinding().uploadItems(uploadRequest);

        ArrayList results = new ArrayList();
        if (response.getResponseMessages() != null 
        		&& response.getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
        	
            // Response messages arrive wrapped in JAXBElement. Each value is cast to
            // ResponseMessageType, and only UploadItemsResponseMessageType values become results,
            // kept in server order.
            for (JAXBElement item 
            		: response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                UploadItemsResponseMessageType message = TypeCaster.tryCast((ResponseMessageType) item.getValue(),
                          UploadItemsResponseMessageType.class);

                if (message != null) {
                    results.addItem(toUploadItemResult(message));
                }
            }
        }

        return TypeCaster.castArray(results.toArray(TypeCaster.newArray(ExchangeUploadItemResult.class)),
                  ExchangeUploadItemResult[].class);
    }

    /// <summary>
    /// Transforms SOAP UploadItemsResponseMessageType to ExchangeUploadItemResult
    /// </summary>
    /// <param name="m">SOAP object to transform</param>
    /// <returns>response object</returns>
    ExchangeUploadItemResult toUploadItemResult(UploadItemsResponseMessageType m) {
        // Null input is rejected before any field is read.
        if (m == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        ExchangeUploadItemResult result = new ExchangeUploadItemResult();
        // The failure message uses the response code and text as in the update path. The item id
        // is copied whenever the server supplied one, whether or not the item succeeded.
        result.setSuccessful(m.getResponseClass() == ResponseClassType.SUCCESS);

        if (!result.isSuccessful()) {
            result.setMessage(StringUtil.format(EncodedStrings.decode(new byte[]{}),
            		new Object[]{TypeCaster.box(m.getResponseCode()), 
            		m.getMessageText()}));
        }

        if (m.getItemId() != null) {
            result.setItemId(m.getItemId().getId());
        }

        return result;
    }

    /// <summary>
    /// Transforms ExchangeStreamedItem to SOAP UploadItemType
    /// </summary>
    /// <param name="item">item to transform</param>
    /// <param name="parentFolderUri">parent folder uri</param>
    /// <param name="action">action type</param>
    /// <returns>resulting object</returns>
    UploadItemType toUploadItemType(ExchangeStreamedItem item, String parentFolderUri, CreateActionType action) {
        // Checked again here because this method can also be called directly, not only through
        // createItemsInternal.
        if (StringUtil.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        UploadItemType uploadItem = new UploadItemType();
        // The item's data is passed through unchanged as the upload payload.
        uploadItem.setData(item.getData());
        // An id is attached only when present, which matches the CREATE_NEW rule enforced in
        // createItemsInternal.
        if (!StringUtil.isNullOrEmpty(item.getItemId())) {
            uploadItem.setItemId(new ItemIdType());
            uploadItem.getItemId().setId(item.getItemId());
        }

        // The folder URI is resolved through toBaseFolderId, and the result is narrowed to
        // FolderIdType with tryCast before it is stored as the parent.
        uploadItem.setParentFolderId(TypeCaster.tryCast(toBaseFolderId(parentFolderUri),
                  FolderIdType.class));
        uploadItem.setCreateAction(action);

        return uploadItem;
    }

    /// <summary>
    /// Exports an item
    /// </summary>
    /// <param name="itemIds">Item Ids to export</param>
    /// <returns>Item data</returns>
    @Override
    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        // A null or empty array of ids is rejected before the version check and before any request
        // is built.
        if (itemIds == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (itemIds.length <= 0) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // Same 14.1 version gate as createItemsInternal; null version parts skip it.
        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion().intValue() <= 14 
        		&& getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
            		new Object[]{getVersionInfo()}));
        }

        // checking the items
        ArrayList validItemIds = new ArrayList();
        // Null and empty ids are silently dropped, so {"a", "", null} sends only "a". The method
        // throws only when every id is dropped.
        for (String itemId : itemIds) {
            if (!StringUtil.isNullOrEmpty(itemId)) {
                ItemIdType item = new ItemIdType();
                item.setId(itemId);
                validItemIds.addItem(item);
            }
        }

        if (validItemIds.size() <= 0) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        ExportItemsType exportItemsRequest = new ExportItemsType();
        exportItemsRequest.setItemIds(new NonEmptyArrayOfItemIdsType());
        // The surviving ItemIdType objects are added in the caller's order.
        exportItemsRequest.getItemIds().getItemId().addAll(validItemIds);

        ExportItemsResponseType responseExport = getServiceBinding()
                  .exportItems(exportItemsRequest);
        
        ArrayList retVal = new ArrayList();
        if (responseExport.getResponseMessages() != null && 
                responseExport.getResponseMessages().
                getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
        	
            for (JAXBElement item
            		: responseExport.getResponseMessages().
                      getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {

                // Each wrapped message value is cast directly to ResponseMessageType.
                ResponseMessageType msg = (ResponseMessageType) item.getValue();

                // The first unsuccessful message throws ExchangeException with its code and text,
                // and items already collected are discarded, so there is no partial result.
                if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringUtil.format(EncodedStrings.decode(new byte[]{}), 
                    		new Object[]{TypeCaster.box(msg.getResponseCode()), msg.getMessageText()}));
                } else {
                    ExportItemsResponseMessageType response
                    		= TypeCaster.tryCast(msg, ExportItemsResponseMessageType.class);
                    // Successful messages that are not export responses are ignored.
                    if (response != null) {
                        retVal.addItem(toExchangeStreamedItem(response));
                    }
                }
            }
            
        }

        // The collected items become a typed array, which is empty when the response carried no
        // messages.
        return TypeCaster.castArray(retVal.toArray(TypeCaster.newArray(ExchangeStreamedItem.class)),
                    ExchangeStreamedItem[].class);
    }

    /// <summary>
    /// Transforms SOAP ExportItemsResponseMessageType to ExchangeStreamedItem
    /// </summary>
    /// <param name="item">SOAP object to transform</param>
    /// <returns>response object</returns>
    ExchangeStreamedItem toExchangeStreamedItem(ExportItemsResponseMessageType item) {
        if (item == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        // Rejects unsuccessful messages; exportItems has already thrown for those, so only direct
        // callers reach this branch.
        if (item.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        ExchangeStreamedItem retVal = new ExchangeStreamedItem();
        if (item.getItemId() != null) {
            retVal.setItemId(item.getItemId().getId());
        }

        // The exported data is handed over as-is, ready to be passed back to createItems or
        // updateItems.
        retVal.setData(item.getData());
        return retVal;
    }

}
