/*
 * Implements an Exchange Web Services client on top of EwsClientBase. It creates MAPI items by
 * sending each one to a creator that matches its runtime type. It also moves whole items to and
 * from the server as streamed data through the UpdateItem, UploadItems and ExportItems operations.
 * Each bulk operation checks its arguments, builds a JAXB request, sends it in one round trip
 * through getBinding(), then walks the response messages and turns each one of the expected type
 * into a result object. Separately, it maps a server conversation record onto an
 * ExchangeConversation, where absent enum fields become -1.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.internal.b.StringExtensions;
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
import java.util.Iterator;
import javax.xml.bind.JAXBElement;

/**
 * Methods used here but not defined here, such as getBinding, getServerVersion, getMailboxInfo,
 * toItemId and toFolderId, come from the base class or interface. Upload and export both refuse to
 * run against a server that reports version 14.0.
 */
class EwsClientImpl extends EwsClientBase implements IEWSClient {
    /**
     * The base constructor receives the service address, credentials and proxy before the address
     * is checked here. A null address then raises ArgumentNullException and an empty one raises
     * ArgumentException. The flag, option string and server version are stored in inherited
     * fields, and then notification polling and the per-folder event filters are configured.
     */
    public EwsClientImpl(String paramString, ICredentials paramICredentials, WebProxy paramWebProxy, boolean paramBoolean, String paramString1, ServerVersionInfo paramServerVersionInfo) {
        super(paramString, paramICredentials, paramWebProxy);
        if (paramString == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        if (paramString.length() == 0) {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        }
        this.optionFlag = paramBoolean;
        this.optionValue = paramString1;
        this.serverVersionInfo = paramServerVersionInfo;
        // Interval for checking server notifications, set to 30000 for every new client.
        setNotificationsCheckInterval(30000);
        // Every folder except the inbox gets the same event filter value, 55.
        setRootFolderEventFilter(55);
        setOutboxFolderEventFilter(55);
        setSentItemsFolderEventFilter(55);
        setDeletedItemsFolderEventFilter(55);
        setCalendarFolderEventFilter(55);
        setContactsFolderEventFilter(55);
        setDraftsFolderEventFilter(55);
        setJournalFolderEventFilter(55);
        setNotesFolderEventFilter(55);
        setTasksFolderEventFilter(55);
        // The inbox alone gets a different filter value, 119.
        setInboxFolderEventFilter(119);
    }

    @Override
    public String createItem(MapiMessageItemBase paramMapiMessageItemBase) {
        // Passing a null folder makes the two-argument overload fall back to the default folder
        // for notes, tasks and messages.
        return createItem(null, paramMapiMessageItemBase);
    }

    /**
     * Tests the item's runtime type in a fixed order: contact, note, task, calendar, then message,
     * and the first match wins. Notes, tasks and messages with a null or empty folder URI go to
     * the mailbox's notes, tasks or inbox folder. Contacts and calendars get the URI exactly as
     * passed, even when it is null. A null item throws before any type test.
     */
    @Override
    public String createItem(String paramString, MapiMessageItemBase paramMapiMessageItemBase) {
        if (paramMapiMessageItemBase == null) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        if (TypeHelper.isInstance(paramMapiMessageItemBase, MapiContact.class)) {
            return createContact(paramString, (MapiContact) paramMapiMessageItemBase);
        }
        if (TypeHelper.isInstance(paramMapiMessageItemBase, MapiNote.class)) {
            // The mailbox lookup happens only when no folder was given, so an explicit URI is used
            // unchanged.
            if (StringHelper.isNullOrEmpty(paramString)) {
                paramString = getMailboxInfo().getNotesUri();
            }
            return createNote(paramString, (MapiNote) paramMapiMessageItemBase);
        }
        if (TypeHelper.isInstance(paramMapiMessageItemBase, MapiTask.class)) {
            if (StringHelper.isNullOrEmpty(paramString)) {
                paramString = getMailboxInfo().getTasksUri();
            }
            return createTask(paramString, (MapiTask) paramMapiMessageItemBase);
        }
        if (TypeHelper.isInstance(paramMapiMessageItemBase, MapiCalendar.class)) {
            return createAppointment((MapiCalendar) paramMapiMessageItemBase, paramString, false);
        }
        if (TypeHelper.isInstance(paramMapiMessageItemBase, MapiMessage.class)) {
            if (StringHelper.isNullOrEmpty(paramString)) {
                paramString = getMailboxInfo().getInboxUri();
            }
            return appendMessage(paramString, (MapiMessage) paramMapiMessageItemBase, false);
        }
        // Reached for any non-null item that is none of the five handled types.
        throw new NotSupportedException(XorStringDecoder.decode(new byte[]{}));
    }


    /**
     * Builds a new ExchangeConversation from a server ConversationType and throws on null input.
     * Each optional collection is copied only when the server sent it, so an absent one stays as
     * the new object created it. Missing enum fields become -1, missing booleans become false, and
     * missing counts, sizes and times are simply not set.
     */
    ExchangeConversation convertConversation(ConversationType conv) {
        if (conv == null)
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

        ExchangeConversation result = new ExchangeConversation();

        // Set string collections
        if (conv.getCategories() != null) {
            // Appends every string of the server list in its original order.
            result.getCategories().addRange(
                    conv.getCategories().getString().toArray(new String[0]));
        }
        if (conv.getGlobalCategories() != null) {
            result.getGlobalCategories()
                    .addRange(
                            conv.getGlobalCategories().getString()
                                    .toArray(new String[0]));
        }
        if (conv.getGlobalItemClasses() != null) {
            result.getGlobalItemClasses().addRange(
                    conv.getGlobalItemClasses().getItemClass()
                            .toArray(new String[0]));
        }
        if (conv.getGlobalUniqueRecipients() != null) {
            result.getGlobalUniqueRecipients().addRange(
                    conv.getGlobalUniqueRecipients().getString()
                            .toArray(new String[0]));
        }
        if (conv.getGlobalUniqueSenders() != null) {
            result.getGlobalUniqueSenders().addRange(
                    conv.getGlobalUniqueSenders().getString()
                            .toArray(new String[0]));
        }
        if (conv.getGlobalUniqueUnreadSenders() != null) {
            result.getGlobalUniqueUnreadSenders()
                    .addRange(
                            conv.getGlobalUniqueUnreadSenders().getString()
                                    .toArray(new String[0]));
        }
        if (conv.getItemClasses() != null) {
            result.getItemClasses().addRange(
                    conv.getItemClasses().getItemClass()
                            .toArray(new String[0]));
        }
        if (conv.getUniqueRecipients() != null) {
            result.getUniqueRecipients().addRange(
                    conv.getUniqueRecipients().getString()
                            .toArray(new String[0]));
        }
        if (conv.getUniqueSenders() != null) {
            result.getUniqueSenders().addRange(
                    conv.getUniqueSenders().getString().toArray(new String[0]));
        }
        if (conv.getUniqueUnreadSenders() != null) {
            result.getUniqueUnreadSenders().addRange(
                    conv.getUniqueUnreadSenders().getString()
                            .toArray(new String[0]));
        }

        // Set item id lists
        if (conv.getGlobalItemIds() != null) {
            // An entry can be a plain item id, an occurrence id or a recurring master id. Null
            // entries are skipped, and an entry of any other type adds nothing. The plain
            // ItemIdType case is tried first, through a cast whose null result means the entry is
            // not one.
            Iterator it = conv.getGlobalItemIds()
                    .getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()
                    .iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                if (obj == null)
                    continue;
                ItemIdType itemId = TypeHelper.cast(obj, ItemIdType.class);
                if (itemId != null)
                    result.getGlobalItemIds().addItem(itemId.getId());
                else if (TypeHelper.isInstance(obj, OccurrenceItemIdType.class))
                    result.getGlobalItemIds().addItem(
                            ((OccurrenceItemIdType) obj).getRecurringMasterId());
                else if (TypeHelper.isInstance(obj, RecurringMasterItemIdType.class))
                    result.getGlobalItemIds().addItem(
                            ((RecurringMasterItemIdType) obj).getOccurrenceId());
            }
        }
        // Same walk as for the global ids, but it fills the conversation's own item id list.
        if (conv.getItemIds() != null) {
            Iterator it = conv.getItemIds()
                    .getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()
                    .iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                if (obj == null)
                    continue;
                ItemIdType itemId = TypeHelper.cast(obj, ItemIdType.class);
                if (itemId != null)
                    result.getItemIds().addItem(itemId.getId());
                else if (TypeHelper.isInstance(obj, OccurrenceItemIdType.class))
                    result.getItemIds().addItem(
                            ((OccurrenceItemIdType) obj).getRecurringMasterId());
                else if (TypeHelper.isInstance(obj, RecurringMasterItemIdType.class))
                    result.getItemIds().addItem(
                            ((RecurringMasterItemIdType) obj).getOccurrenceId());
            }
        }

        // The id is copied only when present. The topic on the next line is copied even when null.
        if (conv.getConversationId() != null)
            result.setConversationId(conv.getConversationId().getId());
        result.setConversationTopic(conv.getConversationTopic());
        // An absent flag status becomes -1, outside the 0 to 2 range of convertFlagStatus. For
        // example, a null FlagStatus yields -1 while NOT_FLAGGED yields 0, so "not sent" stays
        // distinct from "not flagged". The null check also keeps the switch in convertFlagStatus
        // from receiving null.
        result.setFlagStatus(conv.getFlagStatus() != null ? convertFlagStatus(conv
                .getFlagStatus()) : -1);
        result.setGlobalFlagStatus(conv.getGlobalFlagStatus() != null ? convertFlagStatus(conv
                .getGlobalFlagStatus()) : -1);
        // A null Boolean counts as false, so an absent attachment flag and an explicit false look
        // the same in the result.
        result.setHasAttachments(conv.isHasAttachments() != null
                && conv.isHasAttachments());
        result.setGlobalHasAttachments(conv.isGlobalHasAttachments() != null
                && conv.isGlobalHasAttachments());
        result.setGlobalImportance(conv.getGlobalImportance() != null ? getImportanceValue(conv
                .getGlobalImportance()) : -1);
        // Delivery times are converted to the library's date type only when present; otherwise the
        // setter is never called.
        if (conv.getLastDeliveryTime() != null)
            result.setLastDeliveryTime(DateTimeConverter.convert(conv
                    .getLastDeliveryTime()));
        if (conv.getGlobalLastDeliveryTime() != null)
            result.setGlobalLastDeliveryTime(DateTimeConverter.convert(conv
                    .getGlobalLastDeliveryTime()));
        // Counts and sizes are unboxed and set only when the server sent them, leaving the
        // result's initial values otherwise.
        if (conv.getGlobalMessageCount() != null)
            result.setGlobalMessageCount(conv.getGlobalMessageCount());
        if (conv.getGlobalSize() != null)
            result.setGlobalSize(conv.getGlobalSize());
        if (conv.getGlobalUnreadCount() != null)
            result.setGlobalUnreadCount(conv.getGlobalUnreadCount());
        if (conv.getMessageCount() != null)
            result.setMessageCount(conv.getMessageCount());
        if (conv.getSize() != null)
            result.setSize(conv.getSize());
        if (conv.getUnreadCount() != null)
            result.setUnreadCount(conv.getUnreadCount());
        result.setImportance(conv.getImportance() != null ? getImportanceValue(conv
                .getImportance()) : -1);
        return result;
    }

    /**
     * Maps COMPLETE to 2, FLAGGED to 1 and NOT_FLAGGED to 0, and any other constant throws
     * IllegalArgumentException. A null argument would fail in the switch itself, which is why
     * convertConversation tests for null before calling.
     */
    int convertFlagStatus(FlagStatusType flagStatus) {
        switch (flagStatus) {
            case COMPLETE:
                return 2;
            case FLAGGED:
                return 1;
            case NOT_FLAGGED:
                return 0;
            default:
                throw new IllegalArgumentException(XorStringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Uploads the items into the given folder as new items. Under CREATE_NEW, uploadItems requires
     * every item's id to be empty.
     */
    @Override
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items,
                                                  String parentFolderUri) {
        return uploadItems(items, parentFolderUri,
                CreateActionType.CREATE_NEW);
    }

    /**
     * Delegates to updateExistingItems, which uses UpdateItem keyed by each item's id rather than
     * an upload.
     */
    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items,
                                                  String parentFolderUri) {
        return updateExistingItems(items);
    }

    /**
     * Builds one ItemChangeType per item, using the item's id and the updates MapiMessageFactory
     * derives from it, and sends them all in a single UpdateItem request. A null array or an empty
     * array throws before anything is sent.
     */
    private ExchangeUploadItemResult[] updateExistingItems(
            ExchangeStreamedItem[] items) {
        if (items == null)
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        if (items.length <= 0)
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));

        // prepare data to send
        List changes = new List();
        // Items are handled in array order, so the change list keeps the caller's order.
        for (ExchangeStreamedItem item : items) {
            ItemChangeType change = new ItemChangeType();
            change.setItem(toItemId(item.getItemId()));
            change.setUpdates(MapiMessageFactory.toUpdates(item));
            changes.addItem(change);
        }

        // send request
        UpdateItemType request = new UpdateItemType();
        // ALWAYS_OVERWRITE makes the server apply the changes regardless of conflicts. SAVE_ONLY,
        // set below, keeps updated messages from being sent.
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());
        // The non-empty change array is created first, so getItemChanges is never null while the
        // changes are copied in.
        Iterator it = changes.iterator();
        while (it.hasNext()) {
            ItemChangeType change = (ItemChangeType) it.next();
            request.getItemChanges().add(change);
        }
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        UpdateItemResponseType response = getBinding().updateItem(request);

        // check response
        ArrayList list = new ArrayList();
        // A response with no messages produces an empty array rather than an error.
        if (response.getResponseMessages() != null
                && response.getResponseMessages().getItems() != null) {
            for (ResponseMessageType message : response.getResponseMessages().getItems()) {
                // Messages of any other type are skipped, so the result array can be shorter than
                // the input and need not line up with it by index.
                UpdateItemResponseMessageType updateItemResponseMessageType = TypeHelper.cast(message, UpdateItemResponseMessageType.class);
                if (updateItemResponseMessageType == null) {
                    continue;
                }

                // translate result and add to list
                ExchangeUploadItemResult result = new ExchangeUploadItemResult();
                // A failure does not throw. The caller reads isSuccessful, and on failure the
                // error text is built from the response code and the message text.
                result.setSuccessful(message.getResponseClass() == ResponseClassType.SUCCESS);
                if (!result.isSuccessful()) {
                    result.setErrorMessage(StringExtensions.format(XorStringDecoder.decode(new byte[]{}),
                            new Object[]{message.getResponseCode(), message.getMessageText()}));
                }
                list.addItem(result);
            }
        }
        // Turns the untyped list into a typed ExchangeUploadItemResult array.
        return TypeHelper.toTypedArray(list
                .toArray(TypeHelper.arrayTypeOf(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    /**
     * Sends all items in one UploadItems request into targetFolderUri with the given create
     * action, and returns one result per upload response message. A null array, an empty array or
     * an empty folder URI throws before the server is contacted.
     */
    ExchangeUploadItemResult[] uploadItems(ExchangeStreamedItem[] items,
                                           String targetFolderUri, CreateActionType action) {
        // check parameters
        if (items == null)
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        if (items.length <= 0)
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(targetFolderUri))
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));

        // check server version
        if (getServerVersion() != null
                && getServerVersion().getMajorVersion() != null
                && getServerVersion().getMajorVersion() <= 14
                && getServerVersion().getMinorVersion() != null
                && getServerVersion().getMinorVersion() < 1) {
            // Reached when the server reports a major version of at most 14 and a minor version
            // below 1. For example, 14.0 throws and 14.1 passes. If the version, or either number
            // in it, is unknown, the request goes ahead.
            throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        }

        UploadItemsType request = new UploadItemsType();
        request.setItems(new NonEmptyArrayOfUploadItemsType());
        // Checking and building happen in one pass, so an invalid item at any index throws before
        // the request is sent and nothing from this call is uploaded. The index is put into the
        // exception text so the caller can find that item.
        for (int i = 0; i < items.length; i++) {
            if (StringExtensions.isNullOrEmpty(items[i].getItemId())) {
                // an item id is required unless a new item is created, and not allowed when one is
                if (action != CreateActionType.CREATE_NEW) {
                    throw new ExchangeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}),
                            new Object[]{TypeHelper.boxInt(i)}));
                }
            } else if (action == CreateActionType.CREATE_NEW) {
                throw new ExchangeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}),
                        new Object[]{TypeHelper.boxInt(i)}));
            }

            request.getItems().getItem().add(
                    createUploadItem(items[i], targetFolderUri, action));
        }

        // One round trip carries every item.
        UploadItemsResponseType response = getBinding()
                .uploadItems(request);
        ArrayList list = new ArrayList();
        if (response.getResponseMessages() != null
                && response
                .getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
            Iterator it = response
                    .getResponseMessages()
                    .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                    .iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                // Each response entry is a JAXBElement that wraps the message, so it is unwrapped
                // before the type test.
                ResponseMessageType message = (ResponseMessageType) ((JAXBElement<?>) obj)
                        .getValue();
                UploadItemsResponseMessageType uploadResponse = TypeHelper.cast(message, UploadItemsResponseMessageType.class);
                // Messages of other types are dropped, so the result count can differ from the
                // item count.
                if (uploadResponse != null)
                    list.addItem(convertUploadResponse(uploadResponse));
            }
        }
        return TypeHelper.toTypedArray(
                list.toArray(TypeHelper.arrayTypeOf(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    /**
     * A response counts as successful only when its class is SUCCESS; otherwise the error message
     * combines the response code and text. The item id is copied whenever the server returned one,
     * for failures as well.
     */
    ExchangeUploadItemResult convertUploadResponse(
            UploadItemsResponseMessageType uploadResponse) {
        if (uploadResponse == null)
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

        ExchangeUploadItemResult result = new ExchangeUploadItemResult();
        result.setSuccessful(uploadResponse.getResponseClass() == ResponseClassType.SUCCESS);
        if (!result.isSuccessful()) {
            result.setErrorMessage(StringExtensions.format(XorStringDecoder.decode(new byte[]{}),
                    new Object[]{TypeHelper.boxEnum(uploadResponse.getResponseCode()), uploadResponse.getMessageText()}));
        }
        if (uploadResponse.getItemId() != null)
            result.setItemId(uploadResponse.getItemId().getId());
        return result;
    }

    /**
     * Builds the wire form of one upload from the item's raw data, its optional id, the parent
     * folder derived from the URI, and the create action. An empty folder URI throws here too.
     */
    UploadItemType createUploadItem(ExchangeStreamedItem item,
                                    String targetFolderUri, CreateActionType action) {
        if (StringExtensions.isNullOrEmpty(targetFolderUri))
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));

        UploadItemType result = new UploadItemType();
        result.setData(item.getData());
        // The id element is created only for a non-empty id, so CREATE_NEW uploads carry none.
        if (!StringExtensions.isNullOrEmpty(item.getItemId())) {
            result.setItemId(new ItemIdType());
            result.getItemId().setId(item.getItemId());
        }
        result.setParentFolderId(TypeHelper.cast(toFolderId(targetFolderUri), FolderIdType.class));
        result.setCreateAction(action);
        return result;
    }

    /**
     * Downloads each listed item as an ExchangeStreamedItem holding its id and raw data, using one
     * ExportItems request. A null array or an empty array throws. Null or empty ids inside the
     * array are skipped; for example, ("", null, "A") exports only "A", while ("", null) throws.
     */
    @Override
    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        if (itemIds == null)
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        if (itemIds.length <= 0)
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));

        // check server version
        if (getServerVersion() != null
                && getServerVersion().getMajorVersion() != null
                && getServerVersion().getMajorVersion() <= 14
                && getServerVersion().getMinorVersion() != null
                && getServerVersion().getMinorVersion() < 1) {
            // Same 14.1 minimum as uploadItems.
            throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        }

        // Create a request
        ArrayList ids = new ArrayList();
        for (String itemId : itemIds) {
            if (StringExtensions.isNullOrEmpty(itemId))
                continue;
            ItemIdType id = new ItemIdType();
            id.setId(itemId);
            ids.addItem(id);
        }
        // Thrown when every supplied id was null or empty, so no request is sent.
        if (ids.size() <= 0)
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));

        ExportItemsType request = new ExportItemsType();
        request.setItemIds(new NonEmptyArrayOfItemIdsType());
        request.getItemIds().getItemId().addAll(ids);

        ExportItemsResponseType response = getBinding().exportItems(request);

        // check response
        ArrayList items = new ArrayList();
        if (response.getResponseMessages() != null
                && response
                .getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
            Iterator it = response
                    .getResponseMessages()
                    .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                    .iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                ResponseMessageType message = (ResponseMessageType) ((JAXBElement<?>) obj)
                        .getValue();

                // Unlike upload, one failed message aborts the whole export with an
                // ExchangeException carrying the code and text, and any items already converted
                // are discarded.
                if (message.getResponseClass() != ResponseClassType.SUCCESS)
                    throw new ExchangeException(StringExtensions.format(XorStringDecoder.decode(new byte[]{}),
                            new Object[]{TypeHelper.boxEnum(message.getResponseCode()), message.getMessageText()}));

                // Successful messages of other types are ignored.
                ExportItemsResponseMessageType exportResponse = TypeHelper.cast(message, ExportItemsResponseMessageType.class);
                if (exportResponse != null)
                    items.addItem(convertExportResponse(exportResponse));
            }
        }

        return TypeHelper.toTypedArray(
                items.toArray(TypeHelper.arrayTypeOf(ExchangeStreamedItem.class)), ExchangeStreamedItem[].class);
    }

    /**
     * Builds one streamed item from a successful export response. A non-success response throws,
     * which exportItems never triggers because it tests the class first. The data is copied as is,
     * and the id only when present.
     */
    ExchangeStreamedItem convertExportResponse(
            ExportItemsResponseMessageType exportResponse) {
        if (exportResponse == null)
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

        if (exportResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        }
        ExchangeStreamedItem item = new ExchangeStreamedItem();
        if (exportResponse.getItemId() != null)
            item.setItemId(exportResponse.getItemId().getId());
        item.setData(exportResponse.getData());
        return item;
    }
}
