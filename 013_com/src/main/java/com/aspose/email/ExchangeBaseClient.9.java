package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.caching.Cache;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import java.util.Iterator;

/// <summary>
/// Exchange Server client. 
/// </summary>
abstract class ExchangeBaseClient extends EWSClient
{
    
    protected String mailboxAddress;
    protected boolean useAutodiscover;
    protected String serverUrl;
    protected String watermark;
    private ExchangeMailboxInfo mailboxInfo;

    protected ServerVersionInfo serverVersion;

    String charsetName;
    String currentCalendarFolderUri;
    TimeZoneDefinitionType timeZone;

    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

    protected Cache cache = new Cache(false);

    /// <summary>
    /// Gets entry id for the Inbox folder of the current user
    /// </summary>
    private String getInboxEntryId() 
    {
        GetFolderType getInfoRequest = new GetFolderType();

        DistinguishedFolderIdType findFolderId = new DistinguishedFolderIdType();
        findFolderId.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.INBOX);
        getInfoRequest.setFolderIds(new BaseFolderIdType[] { findFolderId });
        getInfoRequest.setFolderShape(new FolderResponseShapeType());
        getInfoRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

        PathToExtendedFieldType property = new PathToExtendedFieldType();
        BasePathToElementType[] additionalProperties = new BasePathToElementType[1];
        property.setPropertyTag(ResourceStringDecoder.decode(new byte[] { }));
        property.setPropertyType(MapiPropertyTypeType.BINARY);
        additionalProperties[0] = property;
        getInfoRequest.getFolderShape().setAdditionalProperties(additionalProperties);

        FolderInfoResponseMessageType getInfoResponse = (FolderInfoResponseMessageType) createServiceBinding()
                    .getFolder(getInfoRequest).getResponseMessages().getItems().get(0);
        if (getInfoResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            // error in response context
            throw new ExchangeException(
                StringHelper.format(ResourceStringDecoder.decode(new byte[] { }),
                    new Object[] {TypeConverter.enumToObject(getInfoResponse.getResponseCode()),
                    getInfoResponse.getMessageText()}));
        }

        return StringHelper.replace(BitConverter.toString(ByteStringConverter.fromBase64String(
                    ((ExtendedPropertyType) getInfoResponse.getFolders().get(0).getExtendedProperty()
                        .get(0)).getItem().toString())), "-", "");
    }

    /// <summary>
    /// Converts an EWS identifier to the hex entry id format.
    /// </summary>
    /// <param name="id">The identifier converted.</param>
    /// <param name="mailbox">The mailbox the identifier belongs to.</param>
    /// <returns>A converted identifier</returns>
    private String convertId(String id, String mailbox) 
    {
        ConvertIdType request = new ConvertIdType();
        request.setSourceIds(new AlternateIdBaseType[1]);
            
        AlternateIdType sourceId = new AlternateIdType();
        sourceId.setFormat(IdFormatType.EWS_ID);            
        sourceId.setId(id);
        sourceId.setMailbox(mailbox);

        request.getSourceIds().add(sourceId);
            
        // set fields
        request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);

        // send request
        ConvertIdResponseMessageType response = (ConvertIdResponseMessageType) createServiceBinding()
                    .convertId(request).getResponseMessages().getItems().get(0);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                StringHelper.format(ResourceStringDecoder.decode(new byte[] { }),
                    new Object[] {TypeConverter.enumToObject(response.getResponseCode()),
                    response.getMessageText()}));
        }

        return ((AlternateIdType)response.getAlternateId()).getId();
    }

    /// <summary>
    /// Gets folder identifier by default or by the specified folder URI
    /// </summary>
    /// <param name="folderUri"> The folder URI</param>
    /// <returns>Base folder identifier</returns>
    protected BaseFolderIdType getFolderId2(String folderUri) 
    {
        if (!StringHelper.isNullOrEmpty(folderUri))
            return resolveFolderId(folderUri);
        
        if (!StringHelper.isNullOrEmpty(currentCalendarFolderUri))
            return resolveFolderId(currentCalendarFolderUri);

        DistinguishedFolderIdType distinguishedId = new DistinguishedFolderIdType();
        distinguishedId.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.CALENDAR);
        return distinguishedId;
    }

    /// <summary>
    /// Gets list of subfolders for the specified folder
    /// </summary>
    /// <param name="parentFolder">Parent folder</param>
    /// <returns>List of subfolders for the specified folder</returns>
    public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) 
    {
        return listSubFolders(parentFolder.getUri());
    }

    public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages)
    {
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages)
    {
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    /// <summary>
    /// Checks if folder exists.
    /// </summary>
    /// <param name="parentFolderUri">Parent folder.</param>
    /// <param name="folderName">Name of the folder to check.</param>
    /// <returns>True if folder exists, False otherwise.</returns>
    public boolean folderExists(String parentFolderUri, String folderName) 
    {
        return folderExists(parentFolderUri, folderName,new ExchangeFolderInfo [] {null});
    }

    /// <summary>
    /// Deletes item from the server
    /// </summary>
    /// <param name="itemUri">The Item identifier</param>
    public void deleteItem(String itemUri, DeletionOptions options) 
    {
        if (StringHelper.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    ResourceStringDecoder.decode(new byte[] { }));
        }

        deleteItems(Array.toGenericList(new String [] {itemUri}), options);
    }

    /// <summary>
    /// Deletes multiple items from the server
    /// </summary>
    /// <param name="itemUris">The Items identifiers</param>
    public void deleteItems(Iterable<String> itemUris, DeletionOptions options) 
    {
        if (itemUris == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    ResourceStringDecoder.decode(new byte[] { }));
        }

        // create target-item-ids collection...
        List<ItemIdType> itemIds = new List<ItemIdType>();

        for (String itemUri : itemUris) {
            itemIds.addItem(toItemId(itemUri));
        }

        // nothing to delete
        if (itemIds.size() == 0) {
            return;
        }

        if (options == null) {
            options = DeletionOptions.getDefault();
        }

        SoapTransport2 binding = createServiceBinding();
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType();

        // Set deleteType from deletion options
        switch (options.getType()) {
            case 1:
                request.setDeleteType(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType.MOVE_TO_DELETED_ITEMS);
                break;
            case 0:
                request.setDeleteType(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType.HARD_DELETE);
                break;
            case 2:
                request.setDeleteType(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType.HARD_DELETE);
                break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        TypeConverter.box(options.getType()).intValue());
        }

        // Set itemIds array
        request.setItemIds(itemIds.toArray(new ItemIdType[] { }));

        // Set AffectedTaskOccurrences to AllOccurrences (recurring tasks)
        request.setAffectedTaskOccurrences(com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType.ALL_OCCURRENCES);

        // Additional calendar deletion option - send meeting cancellations
        CalendarDeletionOptions calendarOptions = TypeConverter.tryCast(options, 
                CalendarDeletionOptions.class);
        if (calendarOptions != null) {
            switch (calendarOptions.getNotyficationType()) {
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
                            TypeConverter.box(calendarOptions.getNotyficationType()).intValue());
            }
        }

        DeleteItemResponseType deleteItemResponse = binding.deleteItem(request);
        for (int i = 0; i < deleteItemResponse.getResponseMessages().getItems().size(); i++) {
            ResponseMessageType responseType = (ResponseMessageType) deleteItemResponse.getResponseMessages().getItems()
                    .get(i);
            if (responseType.getResponseClass() != ResponseClassType.SUCCESS) {
                // error in response context
                throw new ExchangeException(
                    StringHelper.format("Deletion failed. Response code: {0}, Message text: {1}",
                        new Object[] {TypeConverter.enumToObject(responseType.getResponseCode()),
                        responseType.getMessageText()}));
            }
        }
    }

    /// <summary>
    /// Appends the message to the default user mailbox
    /// </summary>
    /// <param name="message">An added message</param>
    /// <returns>An added item identifier</returns>
    public String appendMessage(com.aspose.email.MailMessage message) 
    {
        String inboxEntryId = getMailboxInfo().getInboxUri();
        return appendMessage(inboxEntryId, message);
    }

    /// <summary>
    /// Appends a message to the specified folder.
    /// </summary>
    /// <param name="folderUri">The folder uri.</param>
    /// <param name="message">The message added.</param>
    /// <returns>An item identifier</returns>
    public String appendMessage(String folderUri, com.aspose.email.MailMessage message) 
    {
        return appendMessages(folderUri, message)[0];
    }

    public String [] appendMessages(com.aspose.email.MailMessage... messages) 
    {
        return appendMessages(getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
    }

    public String [] appendMessages(Iterable<com.aspose.email.MailMessage> messages) 
    {
        return appendMessages(getMailboxInfo().getInboxUri(), messages);
    }

    public String [] appendMessages(String folderUri, com.aspose.email.MailMessage... messages) 
    {
        return appendMessages(folderUri, Array.toGenericList(messages));
    }

    public String [] appendMessages(String folderUri, Iterable<com.aspose.email.MailMessage> messages) 
    {
        List<Long> flags = new List<Long>();

        for (MailMessage message : messages) {
            long messageFlags = 0;

            if (message.isDraft()) {
                messageFlags |= 8L;
            }
            else {
                messageFlags |= 4L;
            }

            if (message.isSensitiveHeaderSet()) {
                messageFlags |= 1L;
            }

            flags.add(Long.valueOf(messageFlags));
        }

        return uploadMessages(folderUri, messages, flags);
    }

    public String [] appendMapiMessages(String folderUri, Iterable<com.aspose.email.MapiMessage> messages) 
    {
        List<com.aspose.email.MailMessage> mailMessages = new List<com.aspose.email.MailMessage>();
        List<Long> flags = new List<Long>();

        for (MapiMessage message : messages) {
            mailMessages.add(message.toMailMessage(new MailConversionOptions()));
            flags.add(Long.valueOf(message.getFlags()));
        }

        return uploadMessages(folderUri, mailMessages, flags);
    }

    private String [] uploadMessages(String folderUri, Iterable<com.aspose.email.MailMessage> messages, 
        List<Long> flags) 
    {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[] { }));
        }

        if (messages == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] { }));
        }

        List<ItemType> itemsToCreate = new List<ItemType>();
        List<MessageToPost> messagesToPost = new List<MessageToPost>();
        List<com.aspose.email.MailMessage> mailMessages = new List<com.aspose.email.MailMessage>();
        final int MaxPackSize = 500;

        for (MailMessage msg : messages) {
            mailMessages.add(msg);
        }

        List<String> uploadedUris = new List<String>();

        // post items in packs of at most MaxPackSize messages...
        for (int i = 0; i < mailMessages.size(); i++) {
            MessageToPost messageToPost = new MessageToPost();
            messageToPost.message = mailMessages.get_Item(i);
            messageToPost.flags = flags.get_Item(i);

            messagesToPost.addItem(messageToPost);

            if (messagesToPost.size() >= MaxPackSize || (i + 1) >= mailMessages.size()) {
                // there are too many messages, or it is already all messages - prepare the request...
                CreateItemType requestType = createItemRequest(folderUri);

                // prepare items to upload...
                for (MessageToPost messageToPost1 : messagesToPost) {
                    MailMessage mailMessage = messageToPost1.message;

                    ItemType createdItem = toItemType(mailMessage, false);

                    // add flags...
                    List<ExtendedPropertyType> msgProperties = new List<ExtendedPropertyType>();
                    java.util.List extendedProperties = createdItem.getExtendedProperty();

                    if (extendedProperties != null) {
                        msgProperties.addAll(extendedProperties);
                    }

                    long messageFlags = messageToPost1.flags;

                    msgProperties.addItem(toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, 
                                LongParser.format(messageFlags)));

                    DateTime time = mailMessage.getDate2();
                    if (DateTime.op_Equality(time, DateTime.MinValue)) {
                        time = DateTime.getNow();
                    }

                    
                    msgProperties.addItem(
                        toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, 
                            time.toUniversalTime().toString(
                                ResourceStringDecoder.decode(new byte[] { }))));

                    // extended properties
                    Iterator iterator = mailMessage.getPropertyValues().getKeys().iterator();
                    while (iterator.hasNext()) 
                    {
                        PropertyDescriptor descriptor = (PropertyDescriptor) iterator.next();
                        if (isSpecialProperty(descriptor))
                            continue;
                            
                        if (descriptor != null) {
                            msgProperties.addItem(
                                toExtendedProperty(descriptor, mailMessage.getPropertyValues().get_Item(descriptor)));
                        }
                    }
                    createdItem.setExtendedProperty(msgProperties.toArray(new ExtendedPropertyType[] { }));

                    // add item...
                    itemsToCreate.addItem(createdItem);

                    requestType.getItems().setItems(itemsToCreate.toArray(new ItemType[] { }));
                }

                // send request...
                SoapTransport2 binding = createServiceBinding();
                CreateItemResponseType createItemResponse = binding.createItem(requestType);

                TextBuffer sb = null;

                // process all responses...
                for (ItemInfoResponseMessageType responseMessage : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) createItemResponse
                        .getResponseMessages().getItems()) 
                {
                    if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                        // error in response context
                        if (sb == null) {
                            sb = new TextBuffer();
                        }

                        sb.appendFormat(
                            StringHelper.concat(new String[] {"Operation failed. Response code: {0}, Message text: {1}",
                                    ResourceStringDecoder.decode(new byte[] { })}),
                            new Object[] {TypeConverter.enumToObject(responseMessage.getResponseCode()),
                                responseMessage.getMessageText()});

                        continue;
                    }

                    uploadedUris.addItem(responseMessage.getItems().getItems()[0].getItemId().getId());
                }

                // stop if there are errors in response...
                if (sb != null && sb.getLength() > 0) {
                    throw new com.aspose.email.ExchangeException(StringHelper.trim(sb.toString()));
                }

                // reset to default state...
                messagesToPost.clear();
                itemsToCreate.clear();
            }
        }

        // return uri list for the uploaded items...
        return uploadedUris.toArray(new String[] { });
    }

    public String appendMessage(MapiMessage mapiMessage) 
    {
        String inboxEntryId = getMailboxInfo().getInboxUri();

        return appendMessage(inboxEntryId, mapiMessage, false);
    }

    public String appendMessage(MapiMessage mapiMessage, boolean markAsSent) 
    {
        String inboxEntryId = getMailboxInfo().getInboxUri();

        return appendMessage(inboxEntryId, mapiMessage, markAsSent);
    }

    /// <summary>
    /// Appends a MAPI message.
    /// </summary>
    /// <param name="folderUri">The destination folder URI.</param>
    /// <param name="mapiMessage">The mapi message added.</param>
    /// <param name="markAsSent">if set to <c>true</c> message will be marked as sent.</param>
    /// <returns>An item identifier</returns>
    public String appendMessage(String folderUri, MapiMessage mapiMessage, 
            boolean markAsSent) 
    {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[] { }));
        }

        if (mapiMessage == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] { }));
        }

        MailMessage message = mapiMessage.toMailMessage(new MailConversionOptions());

        if (!message.isDraft() != markAsSent) {
            message = message.deepClone();
            message.isDraft(!markAsSent);
        }

        ItemType createdItem = toItemType(message, false, mapiMessage.getMessageClass(), 2);

        // set all the properties to exchange format + extended properties
        ContactMapper2.fillItem(mapiMessage, null, createdItem, new PropertyFilterHelper() {
            @Override
            public String getDelegateId() {
                return ResourceStringDecoder.decode(new byte[] { });
            }

            @Override
            public boolean isExcluded(PropertyDescriptor descriptor) {
                return ExchangeBaseClient.this.isSpecialProperty(descriptor);
            }
        });
        
        // add flags...
        long messageFlags = markAsSent ? 4L : 8L;

        toEncodedExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongParser.format(messageFlags), charsetName);

        // process other properties
        DateTime time = message.getDate2();
        if (DateTime.op_Equality(time, DateTime.MinValue)) {
            time = DateTime.getNow();
        }

        toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, time.toUniversalTime().toString(
                    ResourceStringDecoder.decode(new byte[] { })));
        
        CreateItemType requestType = createItemRequest(folderUri);
        requestType.getItems().setItems(new ItemType[] { createdItem });

        // send request...
        CreateItemResponseType createItemResponse = createServiceBinding().createItem(requestType);
        if (((ResponseMessageType) createItemResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            // error in response context
            throw new ExchangeException(
                StringHelper.format(ResourceStringDecoder.decode(new byte[] { }),
                    new Object[] {TypeConverter.enumToObject(((ResponseMessageType) createItemResponse.getResponseMessages()
                            .getItems().get(0)).getResponseCode()),
                    ((ResponseMessageType) createItemResponse.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        return ((ItemInfoResponseMessageType) createItemResponse.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId().getId();
    }

    /// <summary>
    /// Checks whether the property is the message class, the subject or a body
    /// </summary>
    protected final boolean isSpecialProperty(PropertyDescriptor descriptor) 
    {
        return PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS) 
                || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TAG_SUBJECT) 
                || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY)
            || PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY_HTML);
    }

    /// <summary>
    /// Creates item request.
    /// </summary>
    /// <param name="folderUri">The destination folder URI.</param>
    /// <returns>The item request</returns>
    private CreateItemType createItemRequest(String folderUri) 
    {
        // create a new item request...
        CreateItemType requestType = new CreateItemType();
        requestType.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        requestType.setSavedItemFolderId(new TargetFolderIdType());
        requestType.getSavedItemFolderId().setItem(resolveFolderId(folderUri));
        requestType.setItems(new NonEmptyArrayOfAllItemsType());

        return requestType;
    }

    private boolean tryResolveFolder(String folderUri, BaseFolderIdType [] folderId) 
    {
        try {
            folderId[0] = resolveFolderId(folderUri);
            return true;
        }
        catch (AsposeArgumentException ex) {
            folderId[0] = null;
        }

        return false;
    }

    /// <summary>
    /// Resolves the folder id for the URI
    /// </summary>
    /// <param name="folderUri">The folder URI</param>
    /// <returns>folder identifier</returns>
    protected BaseFolderIdType resolveFolderId(String folderUri) 
    {
        return toFolderId((String)null, folderUri);
    }

    private static class MessageToPost {

        MailMessage message;
        Long flags;
    }
}
