package com.aspose.email;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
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
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeBaseClient extends EWSClient {
    protected String mailboxAddress;
    protected boolean useAutodiscover;
    protected String serverUrl;   
    protected Dictionary<String, String> extraHeaders = new Dictionary<String, String>();
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    protected ClientContext clientContext;

    /**
     * Mark messages in folder as read
     *
     * @param folderIds Identifiers of a folder
     */
    public void markAllItemsAsRead(String... folderIds) {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Mark messages in folder as unread
     *
     * @param folderIds Identifiers of a folder
     */
    public void markAllItemsAsUnread(String... folderIds) {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Mark messages in folder as read
     *
     * @param folderIds Identifiers of a folder
     */
    public void markAllItemsAsRead(Iterable<String> folderIds) {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Mark messages in folder as unread
     *
     * @param folderIds Identifiers of a folder
     */
    public void markAllItemsAsUnread(Iterable<String> folderIds) {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Mark messages in folder as read or unread
     *
     * @param read               If set to <c>true</c> mark messages as read
     * @param folderIds Identifiers of a folder
     */
    public void markAllItems(boolean read, String... folderIds) {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Mark messages in folder as read or unread
     *
     * @param read                   If set to <c>true</c> mark messages as read
     * @param suppressReadReceipts   If set to <c>true</c> suppress send read receipts for messages
     * @param folderIds Identifiers of a folder
     */
    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
    * Mark messages in folder as read or unread
    *
    * @param read If set to <c>true</c> mark messages as read
    * @param suppressReadReceipts If set to <c>true</c> suppress send read receipts for messages
    * @param folderIds Identifiers of a folder
    */
    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }
    
    /**
     * Sends the item.
     *
     * @param item         The item.
     * @param msg          The MSG.
     * @param errorMessage The format of the error message.
     */
    private void sendItem(SmartResponseType item, MailMessage msg, String errorMessage) {
        msg.isDraft(false);
        SoapTransport client = createServiceBinding();
        item.setNewBodyContent(new BodyType());
        item.getNewBodyContent().setBodyType(msg.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
        item.getNewBodyContent().setValue(msg.getBody());
        if (msg.getDeliveryNotificationOptions() == 1) {
            item.setIsReadReceiptRequested(true);
            item.setIsDeliveryReceiptRequested(true);
        }

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> headers = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        for (String key : msg.getHeaders().getAllKeys()) {
            Object value = msg.getHeaders().getRawValue(key);
            if (TypeConverter.is(value, String.class)) {
                PathToExtendedFieldType headerPath = new PathToExtendedFieldType();
                headerPath.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                headerPath.setPropertyName(key);
                headerPath.setPropertyType(MapiPropertyTypeType.STRING);

                ExtendedPropertyType header = new ExtendedPropertyType();
                header.setExtendedFieldURI(headerPath);
                header.setValue((String) value);

                headers.addItem(header);
            }
        }

        if (headers.size() > 0 && !TypeConverter.is(item, ForwardItemType.class) && !TypeConverter.is(item, ReplyToItemType.class) && !TypeConverter.is(item, ReplyAllToItemType.class)) {
            item.setExtendedProperty(headers.toArray(new ExtendedPropertyType[0]));
        }

        CreateItemType request = new CreateItemType();
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[]{item});

        ItemInfoResponseMessageType response = (ItemInfoResponseMessageType) client.createItem(request).getResponseMessages().getItems().get(0);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringExtensions.format(errorMessage, new Object[]{TypeConverter.enumToString(response.getResponseCode()), response.getMessageText()}));
        }

        ItemIdType itemId = new ItemIdType();
        if (msg.getAttachments() != null && msg.getAttachments().size() > 0) {
            ArrayList attachments = new ArrayList();
            for (Attachment att : msg.getAttachments()) {
                FileAttachmentType fileType = new FileAttachmentType();
                MemoryStream attStream = new MemoryStream();
                try {
                    att.writeContentTo(attStream);
                    fileType.setContent(attStream.toArray());
                } finally {
                    if (attStream != null)
                        attStream.dispose();
                }

                fileType.setName(att.getName());
                fileType.setContentType(att.getContentType().getMediaType());
                attachments.addItem(fileType);
            }

            CreateAttachmentType attachRequest = new CreateAttachmentType();
            attachRequest.setAttachments(new NonEmptyArrayOfAttachmentsType());
            attachRequest.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);
            attachRequest.setParentItemId(response.getItems().getItems()[0].getItemId());

            CreateAttachmentResponseType attachResponse = client.createAttachment(attachRequest);
            for (AttachmentInfoResponseMessageType m : (List<AttachmentInfoResponseMessageType>) (List) attachResponse.getResponseMessages().getItems()) {
                if (m.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringExtensions.format(errorMessage, new Object[]{TypeConverter.enumToString(m.getResponseCode()), m.getMessageText()}));
                }
            }

            List list = attachResponse.getResponseMessages().getItems();
            List attList = ((AttachmentInfoResponseMessageType) list.get(list.size() - 1)).getAttachments().getItemAttachmentOrFileAttachment();
            AttachmentType atthr = (AttachmentType) attList.get(attList.size() - 1);
            itemId.setChangeKey(atthr.getAttachmentId().getRootItemChangeKey());
            itemId.setId(atthr.getAttachmentId().getRootItemId());
        }
        else {
            itemId = response.getItems().getItems()[0].getItemId();
        }

        DistinguishedFolderIdType target = new DistinguishedFolderIdType();
        target.setId(DistinguishedFolderIdNameType.SENTITEMS);

        SendItemType sendRequest = new SendItemType();
        sendRequest.setSavedItemFolderId(new TargetFolderIdType());
        sendRequest.getSavedItemFolderId().setItem(target);
        sendRequest.setSaveItemToFolder(true);
        sendRequest.setItemIds(new BaseItemIdType[1]);
        sendRequest.getItemIds().add(itemId);

        ResponseMessageType sendResponse = (ResponseMessageType) client.sendItem(sendRequest).getResponseMessages().getItems().get(0);
        if (sendResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringExtensions.format(errorMessage, new Object[]{TypeConverter.enumToString(sendResponse.getResponseCode()), sendResponse.getMessageText()}));
        }
    }
    
    /**
     * Replies to the item.
     *
     * @param msg       The MSG.
     * @param referenceId The reference item unique id.
     */
    private void replyToItem(MailMessage msg, ItemIdType referenceId) {
        ReplyToItemType item = new ReplyToItemType();
        item.setReferenceItemId(referenceId);

        item.setCcRecipients(new ArrayOfRecipientsType());
        Iterator iterator = msg.getCC().iterator();
        while (iterator.hasNext()) {
            MailAddress addr = (MailAddress) iterator.next();
            EmailAddressType a = createEmailAddress(addr);
            item.getCcRecipients().add(a);
        }

        item.setBccRecipients(new ArrayOfRecipientsType());
        Iterator iterator1 = msg.getBcc().iterator();
        while (iterator1.hasNext()) {
            MailAddress addr = (MailAddress) iterator1.next();
            EmailAddressType a = createEmailAddress(addr);
            item.getBccRecipients().add(a);
        }

        sendItem(item, msg, ByteStringHelper.decode(new byte[]{}));
    }
    
    private ItemIdType toItemId(ExchangeMessageInfo msg) {
        ItemIdType refId = new ItemIdType();
        ExchangeItemReference msgRef = TypeConverter.as(msg, ExchangeItemReference.class);
        refId.setId(msgRef.getUniqueUri());
        refId.setChangeKey(msgRef.getChangeKey());
        return refId;
    }
    
    /**
     * Reply to email message on server
     *
     * @param message           The message
     * @param referencedMessage The information about original message on server
     */
    public void reply(MailMessage message, ExchangeMessageInfo referencedMessage) {
        replyToItem(message, toItemId(referencedMessage));
    }

    /**
     * Reply to email message on server
     *
     * @param message           The message
     * @param referencedUri The URI of original message
     */
    public void reply(MailMessage message, String referencedUri) {
        replyToItem(message, parseItemId(referencedUri));
    }
    
    /**
     * Reply to all recipients of original message
     *
     * @param message           The reply message
     * @param referencedMessage The information about original message on server
     */
    public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage) {
        ReplyAllToItemType item = new ReplyAllToItemType();
        item.setReferenceItemId(toItemId(referencedMessage));

        item.setCcRecipients(new ArrayOfRecipientsType());
        Iterator iterator = message.getCC().iterator();
        while (iterator.hasNext()) {
            MailAddress addr = (MailAddress) iterator.next();
            EmailAddressType a = createEmailAddress(addr);
            item.getCcRecipients().add(a);
        }

        item.setBccRecipients(new ArrayOfRecipientsType());
        Iterator iterator1 = message.getBcc().iterator();
        while (iterator1.hasNext()) {
            MailAddress addr = (MailAddress) iterator1.next();
            EmailAddressType a = createEmailAddress(addr);
            item.getBccRecipients().add(a);
        }

        sendItem(item, message, ByteStringHelper.decode(new byte[]{}));
    }
    
    /**
     * Forwards the item.
     *
     * @param msg         The MSG.
     * @param referenceId The reference item unique id.
     */
    private void forwardItem(MailMessage msg, ItemIdType referenceId) {
        ForwardItemType item = new ForwardItemType();
        item.setReferenceItemId(referenceId);
        item.setSubject(msg.getSubject());

        int i = 0;
        item.setToRecipients(new EmailAddressType[msg.getTo().size()]);
        for (MailAddress mailAddress : msg.getTo()) {
            EmailAddressType input = createEmailAddress(mailAddress);
            item.getToRecipients().add(input);
        }

        i = 0;
        item.setCcRecipients(new EmailAddressType[msg.getCC().size()]);
        for (MailAddress mailAddress : msg.getCC()) {
            EmailAddressType input = createEmailAddress(mailAddress);
            item.getCcRecipients().add(input);
        }

        i = 0;
        item.setBccRecipients(new EmailAddressType[msg.getBcc().size()]);
        for (MailAddress mailAddress : msg.getBcc()) {
            EmailAddressType input = createEmailAddress(mailAddress);
            item.getBccRecipients().add(input);
        }

        item.setFrom(new SingleRecipientType());
        item.getFrom().setItem(createEmailAddress(msg.getFrom()));

        sendItem(item, msg, ByteStringHelper.decode(new byte[]{}));
    }
    
    /**
     * Forward email message to other recipient.
     *
     * @param message           The message
     * @param referencedMessage The information about original message on server
     */
    public void forward(MailMessage message, ExchangeMessageInfo referencedMessage) {
        forwardItem(message, toItemId(referencedMessage));
    }

    /**
     * Forward email message to other recipient.
     *
     * @param message           The message
     * @param referencedUri The URI of original message
     */
    public void forward(MailMessage message, String referencedUri) {
        forwardItem(message, parseItemId(referencedUri));
    }
    
    /**
     * Returns copies of the extra headers.
     *
     * @return List of headers.
     */
    public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders() {
        synchronized (extraHeaders) {
            com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> result = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();
            KeyValuePair kvp;
            Iterator iterator = extraHeaders.iterator();
            while (iterator.hasNext()) {
                kvp = (KeyValuePair) iterator.next();
                result.addItem((KeyValuePair) kvp.Clone());
            }

            return result;
        }
    }
    
    /**
     * Adds a header to the extra headers, replacing any header with the same name.
     *
     * @param name  Header name.
     * @param value Header content.
     */
    public void addHeader(String name, String value) {
        synchronized (extraHeaders) {
            if (extraHeaders.containsKey(name)) {
                extraHeaders.removeItemByKey(name);
            }

            extraHeaders.addItem(name, value);
        }
    }
    
    /**
     * Removes a header from the extra headers.
     *
     * @param name Header name.
     */
    public void removeHeader(String name) {
        synchronized (extraHeaders) {
            if (extraHeaders.containsKey(name)) {
                extraHeaders.removeItemByKey(name);
            }
        }
    }

    /**
     * Creates exchange distribution list with necessary users.
     *
     * @param distributionList The list.
     * @param members          The members.
     */
    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Adds members to existing distribution list.
     *
     * @param distributionList The list.
     * @param members          The members.
     */
    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Deletes members from existing distribution list.
     *
     * @param distributionList The list.
     * @param members          The members to delete.
     */
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Deletes distribution list.
     *
     * @param distributionList  The list.
     * @param deletePermanently If set to <c>true</c> delete the list permanently.
     */
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Gets the list of distribution lists.
     *
     * @return List of distribution lists
     */
    public ExchangeDistributionList[] listDistributionLists()
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Fetches all members of a distribution list.
     *
     * @param distributionList The list.
     * @return List of members
     */
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Expands distribution list group and returns its members.
     *
     * @param mailAddress the mail address of group.
     * @return List of members
     */
    public MailAddressCollection expandDistributionList(MailAddress mailAddress)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Creates the calendar sharing invitation message.
     *
     * @param recipient The recipient.
     * @return MapiMessage.
     */
    public MapiMessage createCalendarSharingInvitationMessage(String recipient) {
        SharingInvitationBuilder builder = new SharingInvitationBuilder();
        FolderIdType calendar = (FolderIdType) this.resolveFolderId(this.getMailboxInfo().getCalendarUri());

        EmailAddressType sender = resolveCurrentUser();
        builder.setSearchKey(recipient);
        builder.setMailAddress(new MailAddress(sender.getEmailAddress(), sender.getName(), true));
        builder.setEntryId(this.getInboxEntryId());

        String uri = convertId(calendar.getId(), sender.getEmailAddress());
        builder.setDisplayText(uri);
        return builder.toMapiMessage();
    }

    private EmailAddressType resolveCurrentUser() {
        ResolveNamesType command = new ResolveNamesType();
        command.setReturnFullContactData(true);
        command.setUnresolvedEntry(((NetworkCredential) getCredentials()).getUserName());
        SoapTransport client = createServiceBinding();
        ResolveNamesResponseMessageType response = (ResolveNamesResponseMessageType) client.resolveNames(command).getResponseMessages().getItems().get(0);
        if (response.getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(StringExtensions.format(ByteStringHelper.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(response.getResponseCode()), response.getMessageText()}));
        }

        if (response.getResolutionSet() == null || response.getResolutionSet().getResolution() == null || response.getResolutionSet().getResolution().size() < 1) {
            throw new ExchangeException("Empty response was received");
        }

        Iterator iterator = response.getResolutionSet().getResolution().iterator();
        while (iterator.hasNext()) {
            ResolutionType resolution = (ResolutionType) iterator.next();
            if (resolution.getMailbox() != null && resolution.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX) {
                return resolution.getMailbox();
            }

        }

        throw new ExchangeException("Empty response was received");
    }
}
