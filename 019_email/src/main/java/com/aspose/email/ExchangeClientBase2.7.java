/*
 * Abstract base for Exchange clients that builds Exchange Web Services SOAP requests to delete
 * items, create messages in a folder, convert item ids and turn folder strings into folder-id
 * objects. Each server operation gets a fresh processor from createServiceBinding(), executes one
 * request and checks every response message it reads for the SUCCESS class, throwing
 * ExchangeException otherwise. Folder strings are resolved by parseFolderIdWithMailbox, which
 * accepts a root keyword, a distinguished folder name, or a length-prefixed id followed by a
 * change key; formatFolderId passes the same three parts (id length, id, change key) to its format
 * call. The append methods share one batching path that also stamps message flags and a delivery
 * time on every created item.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.b.IntHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

/** 
 Base of the clients interacts to Microsoft Exchange.

*/
abstract class ExchangeClientBase2 extends EWSClient
{
    protected String mailbox;
    protected boolean isSecure;
    protected String folderUri;

    String charsetName;
    /**
     * Calendar folder string that resolveFolderId falls back to when its caller passes no folder.
     */
    String calendarFolderUri;

    /**
     * Sends a single ConvertId request turning an EWS-format id for the given mailbox into the hex
     * entry-id format. Only the first response message is read; a non-SUCCESS class throws
     * ExchangeException carrying the response code and text.
     */
    private String convertToHexEntryId(String ewsEntryId, String mailbox)
    {
        ConvertIdType request = new ConvertIdType();
        request.setSourceIds(new AlternateIdBaseType[1]);

        AlternateIdType altId = new AlternateIdType();
        altId.setFormat(IdFormatType.EWS_ID);
        altId.setId(ewsEntryId);
        altId.setMailbox(mailbox);
        request.getSourceIds().add(altId);
        request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);

        ConvertIdResponseMessageType msg = (ConvertIdResponseMessageType) createServiceBinding().execute(request)
                .getResponseMessages().getItems().get(0);
        if (msg.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(
                    StringHelper.format(
                            zblm.a(new byte[]{}),
                            new Object[] { TypeHelper.box(msg.getResponseCode()), msg.getMessageText() }));
        }

        // On success the converted id is taken from the response's alternate id, cast to
        // AlternateIdType.
        return ((AlternateIdType) msg.getAlternateId()).getId();
    }

    protected String password;
    private ExchangeMailboxInfo mailboxInfo;
    protected ServerVersionInfo serverVersion;
    TimeZoneDefinitionType timeZone;

    /**
     * Event created in the non-signaled state.
     */
    protected ManualResetEvent lookupCache = new ManualResetEvent(false);

    /**
     * Built once for each instance, during construction, by createFieldUriMap.
     */
    private Dictionary<String, UnindexedFieldURIType> fieldUriMap = createFieldUriMap();

    /**
     * Chooses a folder in a fixed order: the argument when it is non-empty, then calendarFolderUri
     * when set, and otherwise the well-known Calendar folder. Either string goes through
     * parseFolderId, so a malformed value throws AsposeArgumentException rather than falling
     * through to the next choice.
     */
    protected BaseFolderIdType resolveFolderId(String folderUri)
    {
        if (!StringHelper.isNullOrEmpty(folderUri))
        {
            return parseFolderId(folderUri);
        }

        if (!StringHelper.isNullOrEmpty(calendarFolderUri))
        {
            return parseFolderId(calendarFolderUri);
        }

        DistinguishedFolderIdType calendarFolderId = new DistinguishedFolderIdType();
        calendarFolderId.setId(DistinguishedFolderIdNameType.CALENDAR);

        return calendarFolderId;
    }

    /**
     * Lists Exchange subfolders.
     *
     * @param parentFolder
     * The parent folder.
     * @return Returns folder collection. The folder list.
     */
    public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder)
    {
        // Delegates by the folder's URI, so parentFolder must not be null.
        return listSubFolders(parentFolder.getUri());
    }

    /**
     * Lists message info entities.
     *
     * @param folder
     * The folder URI.
     * @param maxNumberOfMessages
     * The maximum number of messages to list.
     * @return Returns message collection. The message info entities collection.
     */
    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages)
    {
        // Same call as listMessagesByMaxNumberOfMessages; both pass 0 as the third argument.
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    /**
     * Lists message info entities.
     *
     * @param folder
     * The folder URI.
     * @param maxNumberOfMessages
     * The maximum number of messages to list.
     * @return Returns message collection. The message info entities collection.
     */
    public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages)
    {
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    /**
     * Verifies whether the specified folder exists.
     *
     * @param parentFolderUri
     * The folder URI.
     * @param folderName
     * Specified folder name.
     * @return Returns 'boolean'. Returns true if the specified folderName exists.
     */
    public boolean folderExists(String parentFolderUri, String folderName)
    {
        // The one-element array is the out slot for the found folder; its value is discarded and
        // only the boolean is returned.
        return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[] { null });
    }

    /**
     * Deletes an Exchange item(message, calendar, task, etc.).
     *
     * @param itemUri
     * The item URI of Exchange item.
     * @param options
     * The deletion options.
     */
    public void deleteItem(String itemUri, DeletionOptions options)
    {
        // Null and empty URIs are both rejected here, before the single-element list reaches
        // deleteItems.
        if (StringHelper.isNullOrEmpty(itemUri))
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", zblm.a(new byte[]{}));
        }

        deleteItems(Array.toGenericList(new String[] { itemUri }), options);
    }

    /**
     * Deletes one or several Exchange items(message, calendar, task, etc.).
     *
     * @param itemUris
     * The item URI collection of Exchange item.
     * @param options
     * The deletion options.
     */
    public void deleteItems(Iterable<String> itemUris, DeletionOptions options)
    {
        // A null collection throws; an empty one is handled below without contacting the server.
        if (itemUris == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", zblm.a(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<ItemIdType> itemIds =
                new com.aspose.email.system.collections.generic.List<ItemIdType>();
        // Every URI is parsed before any request is built, so a single malformed URI throws and
        // nothing is deleted.
        for (String uri : itemUris)
        {
            itemIds.addItem(parseItemId(uri));
        }

        // Nothing to delete: returns without creating a service binding.
        if (itemIds.size() == 0) return;

        // A null options argument falls back to the defaults, so callers may pass null.
        if (options == null) options = DeletionOptions.getDefault();
        SoapMessageProcessor processor = createServiceBinding();

        DeleteItemType request = new DeleteItemType();

        // deletion options
        switch (options.getType())
        {
            // Option types 0 and 2 both map to a hard delete, 1 moves the items to Deleted Items,
            // and any other value throws. For example, type 2 sends HARD_DELETE.
            case 0:
            case 2:
                request.setDeleteType(DisposalType.HARD_DELETE);
                break;

            case 1:
                request.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
                break;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        TypeHelper.box(options.getType()).intValue());
        }

        // item ids
        request.setItemIds((ItemIdType[]) itemIds.toArray(new ItemIdType[0]));
        // Set on every request, so deleting a recurring task removes all of its occurrences.
        request.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);

        // notification options
        CalendarDeletionOptions calendarOptions = TypeHelper.as(options, CalendarDeletionOptions.class);
        // Only CalendarDeletionOptions carry a notification setting; for plain DeletionOptions the
        // cancellation field stays unset. Notification type 0 also leaves it unset, 1 sends no
        // cancellations, 2 sends to all, 3 sends to all and saves a copy, and other values throw.
        if (calendarOptions != null)
        {
            switch (calendarOptions.getNotyficationType())
            {
                case 0:
                    break;

                case 1:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
                    break;

                case 2:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
                    break;

                case 3:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
                    break;

                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                            TypeHelper.box(calendarOptions.getNotyficationType()).intValue());
            }
        }

        // All items go in one request; the server returns one response message per id.
        DeleteItemResponseType response = processor.execute(request);

        // Messages are checked in order and the first non-SUCCESS one throws, so the exception
        // reports only that failure even when several ids failed.
        for (int i = 0; i < response.getResponseMessages().getItems().size(); i++)
        {
            ResponseMessageType msg = (ResponseMessageType) response.getResponseMessages().getItems().get(i);
            if (msg.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringHelper.format(
                        "Deletion failed. Response code: {0}, Message text: {1}",
                        new Object[] { TypeHelper.box(msg.getResponseCode()), msg.getMessageText() }));
            }
        }
    }

    /**
     * Appends a new message to the mailbox.
     *
     * @param message
     * The message to add to the server.
     * @return Returns 'String'.
     */
    public String appendMessage(com.aspose.email.MailMessage message)
    {
        // Targets the Inbox URI reported by getMailboxInfo().
        return appendMessage(getMailboxInfo().getInboxUri(), message);
    }

    /**
     * Appends a new message to the server.
     *
     * @param folderUri FORMAT:    The mailbox folder to which the message should be added;
     * Note: You can use the appropriate value of DistinguishedFolderIdNameType enumeration;
     * @param message
     * The message to add.
     * @return Returns 'String'.
     */
    public String appendMessage(String folderUri, com.aspose.email.MailMessage message)
    {
        // Appends a one-message batch and returns the single created item id.
        return appendMessages(folderUri, message)[0];
    }

    /**
     * Appends new messages to the server.
     *
     * @param messages
     * The collection of messages to add.
     * @return Returns 'String[]'.
     */
    public String[] appendMessages(com.aspose.email.MailMessage... messages)
    {
        // Varargs messages are wrapped as a list and appended to the Inbox.
        return appendMessages(getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
    }

    /**
     * Appends new messages to the server.
     *
     * @param messages
     * The collection of messages to add.
     * @return Returns 'String[]'.
     */
    public String[] appendMessages(Iterable<MailMessage> messages)
    {
        return appendMessages(getMailboxInfo().getInboxUri(), messages);
    }

    /**
     * Appends new messages to the server.
     *
     * @param folderUri FORMAT:    The mailbox folder to which the message should be added;
     * Note: You can use the appropriate value of DistinguishedFolderIdNameType enumeration;
     * @param messages
     * The collection of messages to add.
     * @return Returns 'String[]'.
     */
    public String[] appendMessages(String folderUri, com.aspose.email.MailMessage... messages)
    {
        return appendMessages(folderUri, Array.toGenericList(messages));
    }

    /**
     * Appends new messages to the server.
     *
     * @param folderUri FORMAT:    The mailbox folder to which the message should be added;
     * Note: You can use the appropriate value of DistinguishedFolderIdNameType enumeration;
     * @param messages
     * The collection of messages to add.
     * @return Returns 'String[]'.
     */
    public String[] appendMessages(String folderUri, Iterable<MailMessage> messages)
    {
        // Flags are built in the same order as the messages so that appendMessagesToFolder can
        // pair them by index. The collection is iterated here and again later, so it must yield
        // the same messages each time.
        com.aspose.email.system.collections.generic.List<Long> flagList =
                new com.aspose.email.system.collections.generic.List<Long>();

        // MAPI message flags: 8 - unsent, 4 - submitted, 1 - read
        for (MailMessage msg : messages)
        {
            // A draft gets 8, otherwise 4, and read adds 1. For example a read draft gives 8 | 1 =
            // 9, while an unread sent message gives 4.
            long flags = 0;
            if (msg.isDraft())
            {
                flags |= 8L;
            }
            else
            {
                flags |= 4L;
            }

            if (msg.isRead())
            {
                flags |= 1L;
            }

            flagList.add(flags);
        }

        return appendMessagesToFolder(folderUri, messages, flagList);
    }

    /**
     * Appends new messages to the server.
     *
     * @param folderUri FORMAT:    The mailbox folder to which the message should be added;
     * Note: You can use the appropriate value of DistinguishedFolderIdNameType enumeration;
     * @param messages
     * The collection of messages to add.
     * @return Returns 'String[]'.
     */
    public String[] appendMapiMessages(String folderUri, Iterable<MapiMessage> messages)
    {
        // Each MAPI message is converted to a MailMessage, and its own flags are kept unchanged
        // instead of being derived from draft and read state as appendMessages does.
        com.aspose.email.system.collections.generic.List<MailMessage> mailMessages =
                new com.aspose.email.system.collections.generic.List<MailMessage>();
        com.aspose.email.system.collections.generic.List<Long> flagList =
                new com.aspose.email.system.collections.generic.List<Long>();

        for (MapiMessage msg : messages)
        {
            MailMessage message = msg.toMailMessage(new MailConversionOptions());
            mailMessages.add(message);
            flagList.add(msg.getFlags());
        }

        return appendMessagesToFolder(folderUri, mailMessages, flagList);
    }

    /**
     * Pairs a message with its flags value while it waits in the current batch.
     */
    private static class PendingMessage
    {
        MailMessage message;
        Long flags;
    }

    /**
     * Creates items in batches of up to 500 CreateItem requests and returns the new item ids in
     * response order. flagList must hold at least one entry per message, matched by position.
     */
    private String[] appendMessagesToFolder(String folderUri, Iterable<MailMessage> messageCollection,
            com.aspose.email.system.collections.generic.List<Long> flagList)
    {
        if (StringHelper.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", zblm.a(new byte[]{}));
        }

        if (messageCollection == null)
        {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<ItemType> items =
                new com.aspose.email.system.collections.generic.List<ItemType>();
        com.aspose.email.system.collections.generic.List<PendingMessage> pendingMessages =
                new com.aspose.email.system.collections.generic.List<PendingMessage>();
        com.aspose.email.system.collections.generic.List<MailMessage> messages =
                new com.aspose.email.system.collections.generic.List<MailMessage>();
        // Copied into an indexed list so each message can be matched with flagList by position.
        for (MailMessage message : messageCollection)
        {
            messages.add(message);
        }
        com.aspose.email.system.collections.generic.List<String> result =
                new com.aspose.email.system.collections.generic.List<String>();
        final int batch_size = 500;

        int index = 0;
        // Each pass adds one message; the request is sent only when the batch reaches 500 or the
        // last message has been added. For example 1200 messages go out as batches of 500, 500 and
        // 200.
        while (index < messages.size())
        {
            PendingMessage pendingMessage = new PendingMessage();
            pendingMessage.message = messages.get_Item(index);
            pendingMessage.flags = flagList.get_Item(index);
            pendingMessages.addItem(pendingMessage);
            index++;

            if (pendingMessages.size() < batch_size && index < messages.size())
                continue;

            CreateItemType request = buildCreateItemType(folderUri);
            for (PendingMessage pm : pendingMessages)
            {
                MailMessage message = pm.message;

                // The converted item's existing extended properties are copied into a new list so
                // the flags, delivery time and remaining message properties can be appended after
                // them.
                ItemType item = convertMessageToItem(message, false);

                List<ExtendedPropertyType> extProperties = item.getExtendedProperty();
                if (extProperties == null)
                {
                    extProperties = new java.util.ArrayList<ExtendedPropertyType>();
                }

                com.aspose.email.system.collections.generic.List<ExtendedPropertyType> tempList =
                        new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
                tempList.addAll(extProperties);

                long messageFlags = pm.flags;
                tempList.addItem(toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongParser.toString(messageFlags)));

                // A message whose date equals DateTime.MinValue is stamped with the current time;
                // the date is converted to UTC before formatting.
                DateTime date = DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue) ? message.getDateTime() : DateTime.getNow();
                String isoDate = date.toUniversalTime().toString(zblm.a(new byte[]{}));
                tempList.addItem(toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, isoDate));

                // Copies every remaining message property except those isSkippedProperty excludes
                // and null keys.
                for (PropertyDescriptor descr : message.getProperties().getKeys())
                {
                    if (isSkippedProperty(descr)) continue;
                    if (descr == null) continue;

                    tempList.addItem(toExtendedProperty(descr, message.getProperties().get_Item(descr)));
                }

                item.setExtendedProperty((ExtendedPropertyType[]) tempList.toArray(new ExtendedPropertyType[0]));

                items.addItem(item);
                // Re-sets the request's item array from the accumulated list after each message,
                // so once the loop ends it holds the whole batch.
                request.getItems().setItems((ItemType[]) items.toArray(new ItemType[0]));
            }

            // One server call is made for each batch.
            SoapMessageProcessor processor = createServiceBinding();
            CreateItemResponseType response = processor.execute(request);

            TextBuilder errorString = new TextBuilder();
            // Scans every response first: successes add the created item id to the result, and
            // failures are gathered into one text instead of stopping at the first.
            for (ItemInfoResponseMessageType msg : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems())
            {
                if (msg.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    errorString.appendFormat(
                            StringHelper.concat(new String[] {
                                    "Operation failed. Response code: {0}, Message text: {1}",
                                    zblm.a(new byte[]{}) }),
                            new Object[] { TypeHelper.box(msg.getResponseCode()), msg.getMessageText() });
                }
                else
                {
                    result.addItem(msg.getItems().getItems()[0].getItemId().getId());
                }
            }

            // process errors collected
            if (errorString.length() > 0)
            {
                String newErrorText = StringHelper.trim(errorString.toString());
                throw new ExchangeException(newErrorText);
            }

            // Both lists are cleared so the next batch starts empty.
            pendingMessages.clear();
            items.clear();
        }

        return (String[]) result.toArray(new String[0]);
    }

    /**
     * Appends the message to the Inbox folder.
     *
     * @param mapiMessage
     * The mapi message to add.
     */
    public String appendMessage(com.aspose.email.MapiMessage mapiMessage)
    {
        return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, false);
    }

    /**
     * Appends the message to the Inbox folder.
     *
     * @param mapiMessage
     * The mapi message to add.
     * @param markAsSent
     * Mark appended message as sent.
     */
    public String appendMessage(com.aspose.email.MapiMessage mapiMessage, boolean markAsSent)
    {
        return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, markAsSent);
    }

    /**
     * Appends the message to the specified folder.
     *
     * @param folderUri FORMAT:    The mailbox folder to which the message should be added;
     * Note: You can use the appropriate value of DistinguishedFolderIdNameType enumeration;
     * @param mapiMessage
     * The mapi message to add.
     * @param markAsSent
     *        Mark appended message as sent.
     */
    public String appendMessage(String folderUri, MapiMessage mapiMessage, boolean markAsSent)
    {
        // Validates the folder and message before any conversion or server call.
        if (StringHelper.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", zblm.a(new byte[]{}));
        }

        if (mapiMessage == null)
        {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        MailMessage message = mapiMessage.toMailMessage(new MailConversionOptions());
        // Only when the converted message's draft state disagrees with markAsSent is the message
        // deep-cloned before its draft flag is set, so the conversion result is not changed in
        // place.
        if (!message.isDraft() != markAsSent)
        {
            message = message.deepClone();
            message.isDraft(markAsSent);
        }

        ItemType item = createItem(message, false, mapiMessage.getMessageClass(), 2);
        // Filter used when copying MAPI properties onto the item; its isSkipped delegates to
        // isSkippedProperty so the same four properties are left out as in the batch path.
        ItemPropertyFilter filter = new ItemPropertyFilter()
        {
            @Override
            public String getDelegateId()
            {
                return zblm.a(new byte[]{});
            }

            @Override
            public boolean isSkipped(PropertyDescriptor key)
            {
                return ExchangeClientBase2.this.isSkippedProperty(key);
            }
        };

        // Copies the MAPI message's properties onto the item, skipping those the filter rejects.
        MapiMessageUtil.copyProperties(mapiMessage, null, item, filter);
        // MAPI message flags: 4 - submitted, 8 - unsent
        long messageFlags = markAsSent ? 4L : 8L;
        buildExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongParser.toString(messageFlags), charsetName);

        DateTime date = DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue) ? message.getDateTime() : DateTime.getNow();
        String isoDate = date.toUniversalTime().toString(zblm.a(new byte[]{}));
        toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, isoDate);

        // A single-item SAVE_ONLY request for the target folder; an invalid folderUri throws while
        // it is built, before any server call.
        CreateItemType request = buildCreateItemType(folderUri);
        request.getItems().setItems(new ItemType[] { item });

        SoapMessageProcessor processor = createServiceBinding();
        CreateItemResponseType response = processor.execute(request);
        // Only the first response message is checked, since the request carries one item.
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(
                    zblm.a(new byte[]{}),
                    new Object[] {
                            TypeHelper.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                            ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }

        // Returns the id of the created item from the first response message.
        return ((ItemInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId().getId();
    }

    /**
     * True for message class, subject, body and HTML body; both append paths use it to leave these
     * out of the properties they copy.
     */
    protected final boolean isSkippedProperty(PropertyDescriptor key)
    {
        return PropertyDescriptor.op_Equality(key, KnownPropertyList.MESSAGE_CLASS) ||
                PropertyDescriptor.op_Equality(key, KnownPropertyList.TAG_SUBJECT) ||
                PropertyDescriptor.op_Equality(key, KnownPropertyList.BODY) ||
                PropertyDescriptor.op_Equality(key, KnownPropertyList.BODY_HTML);
    }

    /**
     * Builds an empty CreateItem request with SAVE_ONLY disposition, so items are stored in the
     * folder and not sent. The caller must fill the items container.
     */
    private CreateItemType buildCreateItemType(String folderUri)
    {
        CreateItemType request = new CreateItemType();
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        request.setSavedItemFolderId(new TargetFolderIdType());
        // The folder is parsed here, so a malformed URI throws AsposeArgumentException before any
        // request is sent.
        request.getSavedItemFolderId().setItem(parseFolderId(folderUri));

        request.setItems(new NonEmptyArrayOfAllItemsType());

        return request;
    }

    /**
     * Out-parameter form of parseFolderId: slot 0 receives the parsed id and the method returns
     * true, or slot 0 is set to null and false is returned. Only AsposeArgumentException is
     * caught; any other exception propagates.
     */
    private boolean tryResolveFolder(String folderUri, BaseFolderIdType[] baseFolderId)
    {
        try
        {
            BaseFolderIdType outBaseFolderId;
            outBaseFolderId = parseFolderId(folderUri);
            baseFolderId[0] = outBaseFolderId;
            return true;
        }
        catch (AsposeArgumentException ex)
        {
            baseFolderId[0] = null;
            return false;
        }
    }

    protected BaseFolderIdType parseFolderId(String folder)
    {
        // Same parsing with no mailbox, so no mailbox is attached to distinguished ids.
        return parseFolderIdWithMailbox((String) null, folder);
    }

    /**
     * Resolves a folder string to a root id, a distinguished folder id or a folder id with change
     * key. Null or empty input throws AsposeArgumentException.
     */
    protected BaseFolderIdType parseFolderIdWithMailbox(String mailbox, String folder)
    {
        if (StringHelper.isNullOrEmpty(folder))
        {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        // All spaces are removed first, so a name written with spaces inside it can still match a
        // distinguished name.
        String folderUri = StringHelper.replace(folder, " ", "");

        // special nodes
        if (StringHelper.equalsIgnoreCase(StringHelper.toLower(folderUri), zblm.a(new byte[]{})))
        {
            DistinguishedFolderIdType msgRoot = new DistinguishedFolderIdType();
            msgRoot.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            // The mailbox is attached only when it is non-null and non-blank after trimming.
            if (StringHelper.trim(mailbox != null ? mailbox : "").length() > 0)
            {
                msgRoot.setMailbox(new EmailAddressType());
                msgRoot.getMailbox().setEmailAddress(mailbox);
            }
            return msgRoot;
        }
        else if (DistinguishedFolderIdNameType.isDefined(StringHelper.toLower(folderUri)))
        {
            DistinguishedFolderIdType result = new DistinguishedFolderIdType();
            result.setId(DistinguishedFolderIdNameType.fromValue(folderUri.toLowerCase()));
            if (StringHelper.trim(mailbox != null ? mailbox : "").length() > 0)
            {
                result.setMailbox(new EmailAddressType());
                result.getMailbox().setEmailAddress(mailbox);
            }
            return result;
        }

        // user folder, format is "{length}:{folderId}{changeKey}"
        FolderIdType uri = new FolderIdType();

        // Anything that is neither a root keyword nor a distinguished name must hold a colon after
        // a numeric length; without one it throws.
        int idx = StringHelper.indexOf(folderUri, ':');
        if (idx < 0)
        {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        int[] length = { 0 };
        // The text before the colon must parse as an integer, or the method throws.
        if (!IntHelper.tryParse(StringHelper.substring(folderUri, 0, idx), length))
        {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        // The id is the length characters right after the colon, and the rest of the string is the
        // change key. For example "5:abcdeXYZ" gives idx 1, length 5, id "abcde" and change key
        // "XYZ".
        uri.setId(StringHelper.substring(folderUri, idx + 1, length[0]));
        uri.setChangeKey(StringHelper.substring(folderUri, idx + 1 + length[0]));
        return uri;
    }

    /**
     * Returns null when the id object or its id is null or empty. Otherwise it formats the id's
     * length, the id and the change key, which are the same three parts parseFolderIdWithMailbox
     * reads back.
     */
    protected String formatFolderId(FolderIdType folderId)
    {
        return folderId == null || StringHelper.isNullOrEmpty(folderId.getId())
                ? null
                : StringHelper.format(zblm.a(new byte[]{}),
                        new Object[] { TypeHelper.box(folderId.getId().length()), folderId.getId(), folderId.getChangeKey() });
    }
}
