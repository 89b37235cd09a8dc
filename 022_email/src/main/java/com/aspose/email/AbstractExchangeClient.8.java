package com.aspose.email;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import java.util.List;

abstract class AbstractExchangeClient extends EWSClient
{
    protected String mailboxUri;
    protected boolean isInitialized;
    protected String serverName;

    // Custom headers added to every message sent via this client instance
    protected Dictionary<String, String> customHeaders = new Dictionary<>();
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    protected ServiceState serviceState;

    public void markAllItemsAsRead(String ... folderIds)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItemsAsUnread(String ... folderIds)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItemsAsRead(Iterable<String> folderIds)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItemsAsUnread(Iterable<String> folderIds)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItems(boolean read, String ... folderIds)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, String ... folderIds)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    private void createAndSendMessage(SmartResponseType message, MailMessage msg, String errorPattern)
    {
        msg.isDraft(false);
        SoapRequestHandler binding = createServiceBinding();

        message.setNewBodyContent(new BodyType());
        message.getNewBodyContent().setBodyType(msg.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
        message.getNewBodyContent().setValue(msg.getBody());
        if (msg.getDeliveryNotificationOptions() == 1)
        {
            message.setIsReadReceiptRequested(true);
            message.setIsDeliveryReceiptRequested(true);
        }

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        for (String headerName : msg.getHeaders().getAllKeys())
        {
            {
                Object tempObject = msg.getHeaders().getHeader(headerName);
                if (TypeCaster.isInstance(tempObject, String.class))
                {
                    PathToExtendedFieldType pathToField = new PathToExtendedFieldType();
                    pathToField.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                    pathToField.setPropertyName(headerName);
                    pathToField.setPropertyType(MapiPropertyTypeType.STRING);

                    ExtendedPropertyType field = new ExtendedPropertyType();
                    field.setExtendedFieldURI(pathToField);
                    field.setValue((String)tempObject);
                    extendedProperties.addItem(field);
                }
            }
        }

        // Header properties are not set on forwards and replies
        if (extendedProperties.size() > 0
            && !TypeCaster.isInstance(message, ForwardItemType.class)
            && !TypeCaster.isInstance(message, ReplyToItemType.class)
            && !TypeCaster.isInstance(message, ReplyAllToItemType.class))
        {
            message.setExtendedProperty(extendedProperties.toArray(new ExtendedPropertyType[0]));
        }

        CreateItemType request = new CreateItemType();
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[] { message });
        CreateItemResponseType response = binding.createItem(request);
        ItemInfoResponseMessageType responseMessage = (ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
        // If something is wrong, inform the user
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtil.format(errorPattern, new Object[] { TypeCaster.toText(responseMessage.getResponseCode()), responseMessage.getMessageText() }));
        }
        
        ItemIdType itemId = new ItemIdType();
        // Add attachments
        if (msg.getAttachments() != null && msg.getAttachments().size() > 0)
        {
            ArrayList attachments = new ArrayList();
            for (Attachment attachment : msg.getAttachments())
            {
                FileAttachmentType fileAttachment = new FileAttachmentType();
                MemoryStream stream = new MemoryStream();
                try
                {
                    attachment.copyFrom(stream);
                    fileAttachment.setContent(stream.toArray());
                }
                finally
                {
                    if (stream != null)
                    {
                        stream.dispose();
                    }
                }
                fileAttachment.setName(attachment.getName());
                fileAttachment.setContentType(attachment.getContentType().getMediaType());
                attachments.addItem(fileAttachment);
            }
            
            CreateAttachmentType createAttachmentRequest = new CreateAttachmentType();
            createAttachmentRequest.setAttachments(new NonEmptyArrayOfAttachmentsType());
            createAttachmentRequest.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);
            createAttachmentRequest.setParentItemId(responseMessage.getItems().getItems()[0].getItemId());
            CreateAttachmentResponseType createAttachmentResponse = binding.createAttachment(createAttachmentRequest);
            for (AttachmentInfoResponseMessageType info : (List<AttachmentInfoResponseMessageType>)(List)createAttachmentResponse.getResponseMessages().getItems())
            {
                if (info.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new ExchangeException(StringUtil.format(errorPattern, new Object[] { TypeCaster.toText(info.getResponseCode()), info.getMessageText() }));
                }
            }
            // The last created attachment carries the updated id and change key of the parent item
            List responseItems = createAttachmentResponse.getResponseMessages().getItems();
            AttachmentInfoResponseMessageType message1 = (AttachmentInfoResponseMessageType)responseItems.get(responseItems.size() - 1);
            List createdAttachments = message1.getAttachments().getItemAttachmentOrFileAttachment();
            AttachmentType item = (AttachmentType)createdAttachments.get(createdAttachments.size() - 1);
            itemId.setChangeKey(item.getAttachmentId().getRootItemChangeKey());
            itemId.setId(item.getAttachmentId().getRootItemId());
        }
        else
        {
            // Otherwise this will have the saved message
            itemId = responseMessage.getItems().getItems()[0].getItemId();
        }

        // Send it
        DistinguishedFolderIdType sentFolder = new DistinguishedFolderIdType();
        sentFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);
        SendItemType sendRequest = new SendItemType();
        sendRequest.setSavedItemFolderId(new TargetFolderIdType());
        sendRequest.getSavedItemFolderId().setItem(sentFolder);
        sendRequest.setSaveItemToFolder(true);
        sendRequest.setItemIds(new BaseItemIdType[1]);
        sendRequest.getItemIds().add(itemId);
        SendItemResponseType sendResponse = binding.sendItem(sendRequest);
        ResponseMessageType sendMessage = (ResponseMessageType)sendResponse.getResponseMessages().getItems().get(0);
        // If something is wrong, inform the user
        if (sendMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtil.format(errorPattern, new Object[] { TypeCaster.toText(sendMessage.getResponseCode()), sendMessage.getMessageText() }));
        }
    }
    
    
    private void buildReply(MailMessage msg, ItemIdType itemId)
    {
        ReplyToItemType replyRequest = new ReplyToItemType();
        replyRequest.setReferenceItemId(itemId);
        replyRequest.setCcRecipients(new ArrayOfRecipientsType());
        for (MailAddress addr : msg.getCC())
        {
            replyRequest.getCcRecipients().add(createEmailAddress(addr));
        }

        replyRequest.setBccRecipients(new ArrayOfRecipientsType());
        for (MailAddress addr : msg.getBcc())
        {
            replyRequest.getBccRecipients().add(createEmailAddress(addr));
        }

        createAndSendMessage(replyRequest, msg, StringDecoder.decode(new byte[] {}));
    }

    private ItemIdType toItemId(ExchangeMessageInfo referencedMessage)
    {
        ItemIdType itemId = new ItemIdType();
        MessageInfoImpl msgInfo = TypeCaster.cast(referencedMessage, MessageInfoImpl.class);
        itemId.setId(msgInfo.getUniqueUri());
        itemId.setChangeKey(msgInfo.getMessageId2());
        return itemId;
    }

    /**
    Replies to message sender using properties supplied in message.
    @param message Message object which contains subject and message body.
    @param referencedMessage Information about original message sent to EWS.
    */
    public void reply(MailMessage message, ExchangeMessageInfo referencedMessage)
    {
        buildReply(message, toItemId(referencedMessage));
    }

    /**
    Replies to message sender using properties supplied in message.
    @param message Message object which contains subject and message body.
    @param referencedUri URI of the original message.
    */
    public void reply(MailMessage message, String referencedUri)
    {
        buildReply(message, parseItemId(referencedUri));
    }

    /**
    Replies to all message recipients using properties supplied in message.
    @param message Message object which contains subject and message body.
    @param referencedMessage Information about original message sent to server.
    */
    public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage)
    {
        ReplyAllToItemType replyRequest = new ReplyAllToItemType();
        replyRequest.setReferenceItemId(toItemId(referencedMessage));
        replyRequest.setCcRecipients(new ArrayOfRecipientsType());
        for (MailAddress addr : message.getCC())
        {
            replyRequest.getCcRecipients().add(createEmailAddress(addr));
        }

        replyRequest.setBccRecipients(new ArrayOfRecipientsType());
        for (MailAddress addr : message.getBcc())
        {
            replyRequest.getBccRecipients().add(createEmailAddress(addr));
        }

        createAndSendMessage(replyRequest, message, StringDecoder.decode(new byte[] {}));
    }

    private void buildForward(MailMessage msg, ItemIdType itemId)
    {
        ForwardItemType fwdRequest = new ForwardItemType();
        fwdRequest.setReferenceItemId(itemId);
        fwdRequest.setSubject(msg.getSubject());
        fwdRequest.setToRecipients(new EmailAddressType[msg.getTo().size()]);
        for (MailAddress addr : msg.getTo())
        {
            fwdRequest.getToRecipients().add(createEmailAddress(addr));
        }

        fwdRequest.setCcRecipients(new EmailAddressType[msg.getCC().size()]);
        for (MailAddress addr : msg.getCC())
        {
            fwdRequest.getCcRecipients().add(createEmailAddress(addr));
        }

        fwdRequest.setBccRecipients(new EmailAddressType[msg.getBcc().size()]);
        for (MailAddress addr : msg.getBcc())
        {
            fwdRequest.getBccRecipients().add(createEmailAddress(addr));
        }

        fwdRequest.setFrom(new SingleRecipientType());
        fwdRequest.getFrom().setItem(createEmailAddress(msg.getFrom()));

        createAndSendMessage(fwdRequest, msg, StringDecoder.decode(new byte[] {}));
    }

    /**
    Forwards referenced message using properties supplied in message.
    @param message Message object which contains subject and message body.
    @param referencedMessage Information about original message sent to server.
    */
    public void forward(MailMessage message, ExchangeMessageInfo referencedMessage)
    {
        buildForward(message, toItemId(referencedMessage));
    }

    /**
    Forwards referenced message using properties supplied in message.
    @param message Message object which contains subject and message body.
    @param referencedUri URI of the original message.
    */
    public void forward(MailMessage message, String referencedUri)
    {
        buildForward(message, parseItemId(referencedUri));
    }

    /**
    Gets custom headers that are added to every message sent via this client instance
    */
    public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String> > getHeaders()
    {
        com.aspose.email.system.collections.generic.List<KeyValuePair<String, String> > headers = null;
        synchronized (this.customHeaders)
        {
            headers = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String> >();
            Iterator iterator = this.customHeaders.iterator();
            while (iterator.hasNext())
            {
                headers.addItem(((KeyValuePair)iterator.next()).Clone());
            }
        }
        return headers;
    }

    /**
     Adds custom header. If header with same name does exist in the collection, it will be overwritten.
     @param name The header name.
     @param value The header value.
     */
    public void addHeader(String name, String value)
    {
        synchronized(this.customHeaders)
        {
            if (this.customHeaders.containsKey(name))
            {
                this.customHeaders.removeItemByKey(name);
            }
            this.customHeaders.addItem(name, value);
        }
    }

    public void removeHeader(String name)
    {
        synchronized(this.customHeaders)
        {
            if (this.customHeaders.containsKey(name))
            {
                this.customHeaders.removeItemByKey(name);
            }
        }
    }

    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public ExchangeDistributionList[] listDistributionLists()
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public MailAddressCollection expandDistributionList(MailAddress mailAddress)
    {
        throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public MapiMessage createCalendarSharingInvitationMessage(String recipient)
    {
        MapiMessageBuilder builder = new MapiMessageBuilder();
        FolderIdType calendarFolderId = (FolderIdType)toFolderId(getMailboxInfo().getCalendarUri());
        EmailAddressType ownerAddress = resolveMailbox();

        builder.setMessageClass(recipient);
        builder.setSender(new MailAddress(ownerAddress.getEmailAddress(), ownerAddress.getName(), true));
        builder.setEntryId(getInboxEntryId());
        builder.setDisplayText(convertIdToHex(calendarFolderId.getId(), ownerAddress.getEmailAddress()));
        return builder.toMapiMessage();
    }

    private EmailAddressType resolveMailbox()
    {
        ResolveNamesType request = new ResolveNamesType();
        request.setReturnFullContactData(true);
        request.setUnresolvedEntry(((NetworkCredential)getCredentials()).getUserName());
        SoapRequestHandler binding = createServiceBinding();
        
        ResolveNamesResponseType response = binding.resolveNames(request);
        ResolveNamesResponseMessageType message = (ResolveNamesResponseMessageType)response.getResponseMessages().getItems().get(0);
        if (message.getResponseClass() == ResponseClassType.ERROR)
        {
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[] {}),
            new Object[] { TypeCaster.toText(message.getResponseCode()), message.getMessageText() }));
            
        }
        
        if (message.getResolutionSet() == null || message.getResolutionSet().getResolution() == null || message.getResolutionSet().getResolution().size() < 1)
        {
            throw new ExchangeException("Empty response was received");
        }

        for (ResolutionType resolution : message.getResolutionSet().getResolution())
        {
            if (resolution.getMailbox() != null && resolution.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX)
            {
                return resolution.getMailbox();
            }
        }

        throw new ExchangeException("Empty response was received");
    }

    private String getInboxEntryId()
    {
        GetFolderType getFoldersRequest = new GetFolderType();
        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.INBOX);
        getFoldersRequest.setFolderIds(new BaseFolderIdType[] { folderId });
        getFoldersRequest.setFolderShape(new FolderResponseShapeType());
        getFoldersRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        PathToExtendedFieldType field = new PathToExtendedFieldType();
        field.setPropertyTag(StringDecoder.decode(new byte[] {}));
        field.setPropertyType(MapiPropertyTypeType.BINARY);
        getFoldersRequest.getFolderShape().setAdditionalProperties(new BasePathToElementType[] { field });
        SoapRequestHandler binding = createServiceBinding();
        
        GetFolderResponseType getFoldersResponse = binding.getFolder(getFoldersRequest);
        FolderInfoResponseMessageType message = (FolderInfoResponseMessageType)getFoldersResponse.getResponseMessages().getItems().get(0);
        if (message.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[] {}),
            new Object[] { TypeCaster.toText(message.getResponseCode()), message.getMessageText() }));
            
        }

        // The entry id comes back base64 encoded; it is returned as hex digits
        ExtendedPropertyType prop = (ExtendedPropertyType)message.getFolders().get(0).getExtendedProperty().get(0);
        String encodedId = ((Object)prop.getItem()).toString();
        return StringUtil.replace(BitConverter.toString(Base64.decodeToBytes(encodedId)), "-", "");
    }
}
