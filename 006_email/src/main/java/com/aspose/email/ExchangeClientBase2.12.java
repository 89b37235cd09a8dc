package com.aspose.email;
import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.lang.Convert;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.resources.ResourceHolder;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

/**
* Base class for Exchange web services clients
*/
abstract class ExchangeClientBase2 extends EWSClient
{
	static final Dictionary sharedDictionary = new Dictionary();
	protected String serverUrl;
	protected boolean enabled;
	protected String itemFolderId;
	protected String configValue;
	private ExchangeImpersonationType impersonation;
  	String watermark;
	TimeZoneDefinitionType timeZone;
	protected ResourceHolder requestSettings = new ResourceHolder(false);

    /// <summary>
    /// Lists the messages in the folder up to the specified number
    /// </summary>
    /// <param name="folderUri">The folder uri</param>
    /// <param name="numberOfMessagesPerPage">The amount of messages to list</param>
    /// <returns>A collection of the messages found</returns>
    public ExchangeMessageInfoCollection listMessages(String folderUri, int numberOfMessagesPerPage)
    {
        return this.listMessagesByOption(folderUri, numberOfMessagesPerPage, 0);
    }

    public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folderUri, int maxNumberOfMessages)
    {
        return this.listMessagesByOption(folderUri, maxNumberOfMessages, 0);
    }

    /// <summary>
    /// Checks whether a folder exists
    /// </summary>
    /// <param name="folderUri">The parent folder uri</param>
    /// <param name="folderName">The name of the folder to search for</param>
    /// <returns><b>true</b> if the folder exists. Otherwise, <b>false</b></returns>
    public boolean folderExists(String folderUri, String folderName)
    {
        ExchangeFolderInfo[] retrievedFolderInfo = new ExchangeFolderInfo[] { null };
        return this.folderExists(folderUri, folderName, retrievedFolderInfo);
    }

    /// <summary>
    /// Deletes an item from a folder by item id
    /// </summary>
    /// <param name="itemId">The id of the item to delete</param>
    public void deleteItem(String itemId, DeletionOptions deletionOptions)
    {
        if (StringUtils.isNullOrEmpty(itemId))
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));

        this.deleteItems((Iterable) Array.toGenericList(new String[] { itemId}), deletionOptions);
    }

    /// <summary>
    /// Deletes items from a folder by item id.
    /// Calls EWS operation DeleteItem.
    /// </summary>
    /// <param name="itemIds">Ids of the items to delete</param>
    public void deleteItems(Iterable itemIds, DeletionOptions deletionOptions)
    {
        if (itemIds == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
        }

        com.aspose.email.system.collections.generic.List itemIdList = new com.aspose.email.system.collections.generic.List();
        for(Object itemIdObject : itemIds)
        {
            String itemId = (String)itemIdObject;
            itemIdList.addItem(parseItemId(itemId));
        }

        if (itemIdList.size() == 0)
            return;

        if(deletionOptions == null)
        {
            deletionOptions = DeletionOptions.getDefault();
        }

        ExchangeServiceCaller exchangeServiceCaller = this.buildRequestContext();
        DeleteItemType deleteItemReqBody = new DeleteItemType();
        switch(deletionOptions.getType())
        {
            case 0:
            case 2:
                deleteItemReqBody.setDeleteType(DisposalType.HARD_DELETE);
                break;
            case 1:
                deleteItemReqBody.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.box(deletionOptions.getType()));
        }
        deleteItemReqBody.setItemIds((ItemIdType[]) itemIdList.toArray(new ItemIdType[0]));
        deleteItemReqBody.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);
        CalendarDeletionOptions calendarDeletionOptions = (CalendarDeletionOptions)TypeCast.as(deletionOptions, CalendarDeletionOptions.class);
        if(calendarDeletionOptions != null)
        {
            switch (calendarDeletionOptions.getNotyficationType())
            {
                case 0:
                    // keep the server's default cancellation handling
                    break;
                case 1:
                    deleteItemReqBody.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
                    break;
                case 2:
                    deleteItemReqBody.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
                    break;
                case 3:
                    deleteItemReqBody.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCast.box(calendarDeletionOptions.getNotyficationType()));
            }
        }
        

        DeleteItemResponseType deleteItemResponse = exchangeServiceCaller.deleteItem(deleteItemReqBody);

        int i = 0;
        while (i < deleteItemResponse.getResponseMessages().getItems().size())
        {
            ResponseMessageType message = (ResponseMessageType)deleteItemResponse.getResponseMessages().getItems().get(i);
            if (message.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringUtils.format("Deletion failed. Response code: {0}, Message text: {1}",
                        new Object[] { TypeCast.box(message.getResponseCode()), message.getMessageText() }));

            i++;
        }
    }

    /// <summary>
    /// Uploads a mail message to the inbox folder of the Exchange service
    /// </summary>
    /// <param name="message">The mail message to upload</param>
    /// <returns>The item ID of the uploaded message in the inbox folder</returns>
    public String appendMessage(MailMessage message)
    {
        return this.appendMessage(this.getMailboxInfo().getInboxUri(), message);
    }

    /// <summary>
    /// Uploads a mail message to the Exchange service
    /// </summary>
    /// <param name="folderUri">The URI of the folder of the mail message to append</param>
    /// <param name="message">The mail message to upload</param>
    /// <returns>The item ID of the uploaded message</returns>
    public String appendMessage(String folderUri, MailMessage message)
    {
        return this.appendMessages(folderUri, message)[0];
    }

    /// <summary>
    /// Uploads a mail message to the Exchange service
    /// </summary>
    /// <param name="folderUri">The URI of the folder of the mail message to append</param>
    /// <param name="message">The mail message to upload</param>
    /// <param name="setAsNotDraft">If true, the message isn't marked as a draft
    /// if it already is</param>
    /// <returns>THe item ID of the uploaded message</returns>
    public String appendMessage(String folderUri, MailMessage message, boolean setAsNotDraft)
    {
        message.isDraft(!setAsNotDraft);
        return this.appendMessages(folderUri, message)[0];
    }

    /// <summary>
    /// Uploads MailMessages to the inbox folder of the Exchange service
    /// </summary>
    /// <param name="messages">The MailMessages to upload</param>
    /// <returns>The item IDs of the uploaded messages in the inbox folder</returns>
    public String[] appendMessages(MailMessage... messages)
    {
        return this.appendMessages(this.getMailboxInfo().getInboxUri(), (Iterable) Array.toGenericList(messages));
    }

    /// <summary>
    /// Uploads MailMessages to the inbox folder of the Exchange service
    /// </summary>
    /// <param name="messages">The MailMessages to upload</param>
    /// <returns>The item IDs of the uploaded messages in the inbox folder</returns>
    public String[] appendMessages(Iterable messages)
    {
        return this.appendMessages(this.getMailboxInfo().getInboxUri(), messages);
    }

    /// <summary>
    /// Uploads MailMessages to the Exchange service
    /// </summary>
    /// <param name="folderUri">The uri of the folder the messages will be uploaded to</param>
    /// <param name="messages">The MailMessages to upload</param>
    /// <returns>The item IDs of the uploaded messages</returns>
    public String[] appendMessages(String folderUri, MailMessage... messages)
    {
        return this.appendMessages(folderUri, (Iterable) Array.toGenericList(messages));
    }

    /// <summary>
    /// Uploads MailMessages to the Exchange service in batches of up to 500 messages
    /// </summary>
    /// <param name="folderUri">The uri of the folder the messages will be uploaded to</param>
    /// <param name="messages">The MailMessages to upload</param>
    /// <returns>The item IDs of the uploaded messages</returns>
    public String[] appendMessages(String folderUri, Iterable messages)
    {
        if (StringUtils.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
        if (messages == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        com.aspose.email.system.collections.generic.List items = new com.aspose.email.system.collections.generic.List();
        com.aspose.email.system.collections.generic.List msgQueue = new com.aspose.email.system.collections.generic.List();

        com.aspose.email.system.collections.generic.List allMessages = new com.aspose.email.system.collections.generic.List();

        for(Object messageObject : messages)
        {
            MailMessage msg = (MailMessage)messageObject;
            allMessages.add(msg);
        }

        com.aspose.email.system.collections.generic.List itemIds = new com.aspose.email.system.collections.generic.List();

        for (int i = 0; i < allMessages.size(); i++)
        {
            msgQueue.addItem((MailMessage) allMessages.get_Item(i));

            // if there is enough e-mails to be processed or we are at the end of the collection proceed with uploading 
            if (msgQueue.size() >= 500 || i + 1 >= allMessages.size())
            {
                CreateItemType createItem = this.buildCreateItemRequest(folderUri);

                for(Object queuedObject : msgQueue)
                {
                    MailMessage msg = (MailMessage)queuedObject;
                    ItemType item = this.createMessageItem(msg, false);
                    List<ExtendedPropertyType> itemProperties = item.getExtendedProperty() != null ? item.getExtendedProperty() : new java.util.ArrayList<ExtendedPropertyType>();
                    com.aspose.email.system.collections.generic.List newProperties = new com.aspose.email.system.collections.generic.List();
                    newProperties.addAll(itemProperties);

                    // PR_MESSAGE_FLAGS(0x0E07)
                    long messageFlags = (msg.isDraft()) ? 0x8 : 0x4;
                    newProperties.addItem(this.toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, Convert.toString(messageFlags)));

                    // PR_MESSAGE_DELIVERY_TIME(0x0E06)
                    DateTime dt = DateTime.op_Inequality(msg.getDateTime(), DateTime.MinValue) ? msg.getDateTime() : DateTime.getNow();
                    String deliveryTime = dt.toUniversalTime().toString(StringDecoder.decode(new byte[] {}));
                    newProperties.addItem(this.toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryTime));

                    item.setExtendedProperty((ExtendedPropertyType[]) newProperties.toArray(new ExtendedPropertyType[0]));

                    items.addItem(item);

                    createItem.getItems().setItems((ItemType[]) items.toArray(new ItemType[0]));
                }

                ExchangeServiceCaller caller = this.buildRequestContext();
                CreateItemResponseType createItemResponse = caller.createItem(createItem);

                // process messages
                MessageBuilder errorMessageBuilder = new MessageBuilder();

                for(Object responseObject : createItemResponse.getResponseMessages().getItems())
                {
                    ItemInfoResponseMessageType msgInfo = (ItemInfoResponseMessageType)responseObject;
                    if (msgInfo.getResponseClass() != ResponseClassType.SUCCESS)
                    {
                        errorMessageBuilder.appendFormat(StringUtils.concat(new String[] { "Operation failed. Response code: {0}, Message text: {1}", StringDecoder.decode(new byte[] {}) }),
                                new Object[] { TypeCast.box(msgInfo.getResponseCode()),
                                msgInfo.getMessageText() });
                    }
                    else
                    {
                        itemIds.addItem(msgInfo.getItems().getItems()[0].getItemId().getId());
                    }
                }

                if (errorMessageBuilder.length() > 0)
                {
                    throw new ExchangeException(StringUtils.trim(errorMessageBuilder.toString()));
                }

                // get ready for another steps
                msgQueue.clear();
                items.clear();
            }
        }

        return (String[]) itemIds.toArray(new String[0]);
    }

    /// <summary>
    /// Uploads a MapiMessage to the inbox folder of the Exchange service
    /// </summary>
    /// <param name="message">The MapiMessage to upload</param>
    /// <returns>The item ID of the uploaded message</returns>
    public String appendMessage(MapiMessage message)
    {
        return this.appendMessage(this.getMailboxInfo().getInboxUri(), message, false);
    }

    /// <summary>
    /// Uploads a MapiMessage to the inbox folder of the Exchange service
    /// </summary>
    /// <param name="message">The MapiMessage to upload</param>
    /// <param name="isDraft">The draft flag applied to the uploaded message</param>
    /// <returns>The item ID of the uploaded message</returns>
    public String appendMessage(MapiMessage message, boolean isDraft)
    {
        return this.appendMessage(this.getMailboxInfo().getInboxUri(), message, isDraft);
    }

    /// <summary>
    /// Uploads a MapiMessage to the Exchange service
    /// </summary>
    /// <param name="folderUri">The URI of the folder of the mail message to append</param>
    /// <param name="message">The MapiMessage to upload</param>
    /// <param name="isDraft">The draft flag applied to the uploaded message</param>
    /// <returns>The item ID of the uploaded message</returns>
    public String appendMessage(String folderUri, MapiMessage message, boolean isDraft)
    {
        if (StringUtils.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
        if (message == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

                MailMessage mailMsg = message.toMailMessage(new MailConversionOptions());

                if (!mailMsg.isDraft() != isDraft)
                {
                    mailMsg = mailMsg.deepClone();
                    mailMsg.isDraft(isDraft);
                }

                ItemType item = createMessageItem(mailMsg, false);

                // Copy Mapi specific properties.
                ContactPropertyMapper.copyProperties(message, null, item, new PropertyFilterDelegate(this));

                // PR_MESSAGE_FLAGS(0x0E07)
                long messageFlags = (isDraft) ? 0x4 : 0x8;
                this.toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, Convert.toString(messageFlags), this.watermark);

                // PR_MESSAGE_DELIVERY_TIME(0x0E06)
                DateTime dt = DateTime.op_Inequality(mailMsg.getDateTime(), DateTime.MinValue) ? mailMsg.getDateTime() : DateTime.getNow();
                String deliveryTime = dt.toUniversalTime().toString(StringDecoder.decode(new byte[] {}));
                this.toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryTime);

                CreateItemType createItem = this.buildCreateItemRequest(folderUri);
                createItem.getItems().setItems(new ItemType[] { item });

                ExchangeServiceCaller caller = this.buildRequestContext();
                CreateItemResponseType createItemResponse = caller.createItem(createItem);

                if(((ResponseMessageType) createItemResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
                {
                	throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[] {}),
                            new Object[] { TypeCast.box(((ResponseMessageType) createItemResponse.getResponseMessages().getItems().get(0)).getResponseCode()),
                            ((ResponseMessageType) createItemResponse.getResponseMessages().getItems().get(0)).getMessageText() }));
                	
                }
                
                ItemInfoResponseMessageType msgInfo = (ItemInfoResponseMessageType)createItemResponse.getResponseMessages().getItems().get(0);

                return msgInfo.getItems().getItems()[0].getItemId().getId();

        
    }

    /// <summary>
    /// Determines whether the specified property descriptor is message property.
    /// </summary>
    /// <param name="descriptor">The descriptor.</param>
    /// <returns>
    /// 	<c>true</c> if the specified descriptor is message property; otherwise, <c>false</c>.
    /// </returns>
    protected final boolean isMessageProperty(PropertyDescriptor descriptor)
            {
                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS) ||
                    PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TAG_SUBJECT) ||
                    PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY) ||
                    PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY_HTML))
                    return true;

               return false;
                
            }

    private CreateItemType buildCreateItemRequest(String folderUri)
    {
        CreateItemType requestBody = new CreateItemType();
        requestBody.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        requestBody.setSavedItemFolderId(new TargetFolderIdType());
        requestBody.getSavedItemFolderId().setItem(parseFolderId(folderUri));
        requestBody.setItems(new NonEmptyArrayOfAllItemsType());
        return requestBody;
    }

    /// <summary>
    /// Parses folder id
    /// </summary>
    /// <param name="folderId">Folder id: a distinguished folder name,
    /// otherwise formatted as [folderId_length]:[folder_id][change_key]</param>
    protected BaseFolderIdType parseFolderId(String folderId)
    {
        if (StringUtils.isNullOrEmpty(folderId))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

       folderId = StringUtils.replace(folderId, " ", "");

        if (StringUtils.equals(StringUtils.toLower(folderId), StringDecoder.decode(new byte[] {})))
        {
            DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
            distinguishedFolderId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            return distinguishedFolderId;
        }
        else if (DistinguishedFolderIdNameType.isDefined(StringUtils.toLower(folderId)))
        {
            DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
            distinguishedFolderId.setId(DistinguishedFolderIdNameType.fromValue(folderId.toLowerCase()));
            return distinguishedFolderId;
        }
        else
        {
            FolderIdType fid = new FolderIdType();

            int k = StringUtils.indexOf(folderId, ':');

            if (k < 0)
                throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

            int idlen;
            boolean intOk = false;
            int[] idlenArr;
            idlenArr = new int[] { 0 };
            intOk = IntFormatter.tryParse(StringUtils.substring(folderId, 0, k), idlenArr);
            idlen = idlenArr[0];
            if(!intOk)
                throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

            fid.setId(StringUtils.substring(folderId, k + 1, idlen));
            fid.setChangeKey(StringUtils.substring(folderId, k + 1 + idlen));

            return fid;
        }
    }

    /// <summary>
    /// Formats folder id
    /// </summary>
    /// <param name="folderId">Folder id object</param>
    /// <returns>
    /// Formatted folder id, or null when the id is missing
    /// </returns>
    protected String formatFolderId(FolderIdType folderId)
    {
        if (folderId == null || StringUtils.isNullOrEmpty(folderId.getId()))
            return null;

        return StringUtils.format(StringDecoder.decode(new byte[] {}),
                new Object[] { TypeCast.box(folderId.getId().length()), folderId.getId(), folderId.getChangeKey() });
    }

    /// <summary>
    /// Creates public folder
    /// </summary>
    /// <param name="folderName">Name of folder to create.</param>
    /// <param name="permissions">Acl of newly created folder.</param>
    /// <returns>Created folder info.</returns>
    public ExchangeFolderInfo createPublicFolder(String folderName, ExchangeFolderPermissionCollection permissions)
    {
        if (StringUtils.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));        
        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        
        DistinguishedFolderIdType parentFolderId = new DistinguishedFolderIdType();
        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        
        return createFolderUnder(parentFolderId, folderName, permissions, null);
    }
    
    /// <summary>
    /// Creates public folder
    /// </summary>
    /// <param name="folderName">Name of folder to create.</param>
    /// <param name="permissions">Acl of newly created folder.</param>
    /// <param name="folderType">Type of folder.</param>
    /// <returns>Created folder info.</returns>
    public ExchangeFolderInfo createPublicFolder(String folderName, ExchangeFolderPermissionCollection permissions, int folderType)
    {
        if (StringUtils.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));        
        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        
        DistinguishedFolderIdType parentFolderId = new DistinguishedFolderIdType();
        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        
        return createFolderUnder(parentFolderId, folderName, permissions, folderTypeToFolderClass(
            folderType));
    }

    /// <summary>
    /// Creates public folder
    /// </summary>
    /// <param name="parentFolder">Id of parent folder.</param>
    /// <param name="folderName">Name of folder to create.</param>
    /// <param name="permissions">Acl of newly created folder.</param>
    /// <returns>Created folder info.</returns>
    public ExchangeFolderInfo createPublicFolder(String parentFolder, String folderName, ExchangeFolderPermissionCollection permissions)
    {
        if (StringUtils.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (StringUtils.isNullOrEmpty(parentFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        return createFolderUnder(parseFolderId(parentFolder), folderName, permissions, null);
    }

    /// <summary>
    /// Creates folder.
    /// </summary>
    /// <param name="folderName">Name of folder to create.</param>
    /// <returns>Created folder info.</returns>
    public ExchangeFolderInfo createFolder(String folderName)
    {
        if (StringUtils.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        return createFolder(this.getMailboxInfo().getRootUri(), folderName, null);
    }

    /// <summary>
    /// Creates folder.
    /// </summary>
    /// <param name="folderName">Name of folder to create.</param>
    /// <param name="folderType">Type of folder.</param>
    /// <returns>Created folder info.</returns>
    public ExchangeFolderInfo createFolder(String folderName, int folderType)
    {
        if (StringUtils.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        return createFolder(this.getMailboxInfo().getRootUri(), folderName, null, folderTypeToFolderClass(
            folderType));
    }

}
