package com.aspose.email;
import com.aspose.email.internal.text.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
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

/**
 * Class represents common EWS mail client functionality (such as operations with message item).
 */
abstract class EWSMailClientBase extends EWSClient {

    protected String serverUrl;

    protected boolean useImpersonation;

    protected String userName;

    /**
     * Custom headers
     */
    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();


    /**
     * The list of known properties
     */
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    protected AsyncTask connection;

    public void markAllItemsAsUnread(String ... folderIds) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsRead(Iterable<String> folderIds) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsUnread(Iterable<String> folderIds)
    {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, String ... folderIds) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, String ... folderIds) {
       throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {
       throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }


    /**
     * Sends the exchange request
     *
     * @param request      exchange item to send
     * @param msg          MailMessage to send
     * @param errorMessage format of the error message
     */
    private void sendSmartResponse(SmartResponseType request, MailMessage msg, String errorMessage) {
        msg.isDraft(false);
        final SoapMessageHandler handler = createServiceBinding();

        request.setNewBodyContent(new BodyType());
        request.getNewBodyContent().setBodyType(msg.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
        request.getNewBodyContent().setValue(msg.getBody());

        // set delivery notifications
        if (msg.getDeliveryNotificationOptions() == DeliveryNotificationOptions.OnSuccess) {
            request.setIsReadReceiptRequested(true);
            request.setIsDeliveryReceiptRequested(true);
        }

        // retrieve custom headers from message and add it to reply
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extProps =
                new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        for (String header : msg.getHeaders().getAllKeys()) {
            // only string header values are taken
            Object headerObj = msg.getHeaders().getRawValue(header);
            if (!TypeHelper.is(headerObj, String.class)) {
                continue;
            }

            PathToExtendedFieldType path = new PathToExtendedFieldType();
            path.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
            path.setPropertyName(header);
            path.setPropertyType(MapiPropertyTypeType.STRING);

            ExtendedPropertyType prop = new ExtendedPropertyType();
            prop.setExtendedFieldURI(path);
            prop.setValue((String) headerObj);

            extProps.addItem(prop);
        }
        // add headers to reply response
        if (extProps.size() > 0 &&
                !TypeHelper.is(request, ForwardItemType.class) &&
                !TypeHelper.is(request, ReplyToItemType.class) &&
                !TypeHelper.is(request, ReplyAllToItemType.class)) {
            request.setExtendedProperty((ExtendedPropertyType[]) extProps.toArray(new ExtendedPropertyType[0]));
        }

        /*Create reply*/
        // Form request
        CreateItemType createRequest = new CreateItemType();
        createRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        // Set items to request
        createRequest.setItems(new NonEmptyArrayOfAllItemsType());
        createRequest.getItems().setItems(new ItemType[]{request});
        // Call service
        ItemInfoResponseMessageType respMes = (ItemInfoResponseMessageType) handler.createItem(createRequest)
                .getResponseMessages().getItems().get(0);
        if (respMes.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(
                    errorMessage, new Object[]{TypeHelper.asString(respMes.getResponseCode()),
                    respMes.getMessageText()}));
        }

        // Form attachments
        ItemIdType createdItemId = new ItemIdType();
        if (msg.getAttachments() != null && msg.getAttachments().size() > 0) {
            ArrayList fileTypes = new ArrayList();
            for (Attachment attach : msg.getAttachments()) {
                // Form attachment
                FileAttachmentType typeReq = new FileAttachmentType();
                MemoryStream stream = new MemoryStream();
                try {
                    attach.copyContentFrom(stream);
                    typeReq.setContent(stream.toArray());
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }

                typeReq.setName(attach.getName());
                typeReq.setContentType(attach.getContentType().getMediaType());

                fileTypes.addItem(typeReq);
            }
            CreateAttachmentType attachCreate = new CreateAttachmentType();
            attachCreate.setAttachments(new NonEmptyArrayOfAttachmentsType());
            attachCreate.getAttachments().getItemAttachmentOrFileAttachment().addAll(fileTypes);
            // Set parent item
            attachCreate.setParentItemId(respMes.getItems().getItems()[0].getItemId());
            // Call service
            CreateAttachmentResponseType respCreateAttach = handler.createAttachment(attachCreate);
            for (AttachmentInfoResponseMessageType elem : (List<AttachmentInfoResponseMessageType>) (List) respCreateAttach
                    .getResponseMessages().getItems()) {
                AttachmentInfoResponseMessageType respAttMes = elem;
                if (respAttMes.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format(
                            errorMessage, new Object[]{TypeHelper.asString(respAttMes.getResponseCode()),
                            respAttMes.getMessageText()}));
                }
            }
            List items = respCreateAttach.getResponseMessages().getItems();
            AttachmentInfoResponseMessageType info = (AttachmentInfoResponseMessageType) items.get(items.size() - 1);
            List attachmentList = info.getAttachments().getItemAttachmentOrFileAttachment();
            AttachmentType lastAttachment = (AttachmentType) attachmentList.get(attachmentList.size() - 1);
            createdItemId.setChangeKey(lastAttachment.getAttachmentId().getRootItemChangeKey());
            createdItemId.setId(lastAttachment.getAttachmentId().getRootItemId());

        } else {
            createdItemId = respMes.getItems().getItems()[0].getItemId();
        }

        /*Send reply*/
        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.SENTITEMS);
        // Form send request
        SendItemType sendR = new SendItemType();
        sendR.setSavedItemFolderId(new TargetFolderIdType());
        sendR.getSavedItemFolderId().setItem(folderId);
        sendR.setSaveItemToFolder(true);
        // Set item ids to send
        sendR.setItemIds(new BaseItemIdType[1]);
        sendR.getItemIds().add(createdItemId);
        // Call service
        ResponseMessageType respSendMes = (ResponseMessageType) handler.sendItem(sendR).getResponseMessages()
                .getItems().get(0);
        if (respSendMes.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(
                    errorMessage, new Object[]{TypeHelper.asString(respSendMes.getResponseCode()),
                    respSendMes.getMessageText()}));
        }
    }

    private void createReply(MailMessage mailMessage, ItemIdType itemId) {
        ReplyToItemType replyRequest = new ReplyToItemType();
        replyRequest.setReferenceItemId(itemId);

        // Populate CC
        replyRequest.setCcRecipients(new ArrayOfRecipientsType());
        Iterator<MailAddress> arrayCursor = mailMessage.getCC().iterator();
        while (arrayCursor.hasNext()) {
            MailAddress item = arrayCursor.next();
            replyRequest.getCcRecipients().add(toEmailAddressType(item));
        }

        // Populate BCC
        replyRequest.setBccRecipients(new ArrayOfRecipientsType());
        arrayCursor = mailMessage.getBcc().iterator();
        while (arrayCursor.hasNext()) {
            MailAddress item = arrayCursor.next();
            replyRequest.getBccRecipients().add(toEmailAddressType(item));
        }

        sendSmartResponse(replyRequest, mailMessage, StringDecoder.decodeString(
                new byte[] {}));
    }

    private ItemIdType toItemId(ExchangeMessageInfo messageInfo) {
        ItemIdType itemId = new ItemIdType();
        MessageInfoData info = TypeHelper.as(messageInfo, MessageInfoData.class);
        itemId.setId(info.getUniqueUri());
        itemId.setChangeKey(info.getChangeKey());
        return itemId;
    }

    /**
     * Replies to the selected exchange message. Creates temporary saved reply item, attaches the message
     * attachments to it and sends it, saving it to the Sent Items folder.
     *
     * @param message           MailMessage to send
     * @param referencedMessage ExchangeMessageInfo for sending reply
     */
    public void reply(MailMessage message, ExchangeMessageInfo referencedMessage)

    {
        createReply(message, toItemId(referencedMessage));
    }

    /**
     * Replies to the selected exchange message. Creates temporary saved reply item, attaches the message
     * attachments to it and sends it, saving it to the Sent Items folder.
     *
     * @param message       MailMessage to send
     * @param referencedUri unique Identifier for an item that is being exported from EWS.
     */
    public void reply(MailMessage message, String referencedUri)

    {
        createReply(message, parseItemId(referencedUri));
    }

    /**
     * Replies all to exchange message. Creates temporary reply all item.
     *
     * @param message           MailMessage to send
     * @param referencedMessage ExchangeMessageInfo for sending reply
     */
    public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage)

    {
        ReplyAllToItemType replyAllRequest = new ReplyAllToItemType();
        replyAllRequest.setReferenceItemId(toItemId(referencedMessage));

        // Populate CC
        replyAllRequest.setCcRecipients(new ArrayOfRecipientsType());
        Iterator<MailAddress> arrayCursor = message.getCC().iterator();
        while (arrayCursor.hasNext()) {
            MailAddress item = arrayCursor.next();
            replyAllRequest.getCcRecipients().add(toEmailAddressType(item));
        }

        // Populate BCC
        replyAllRequest.setBccRecipients(new ArrayOfRecipientsType());
        arrayCursor = message.getBcc().iterator();
        while (arrayCursor.hasNext()) {
            MailAddress item = arrayCursor.next();
            replyAllRequest.getBccRecipients().add(toEmailAddressType(item));
        }

        sendSmartResponse(replyAllRequest, message, StringDecoder.decodeString(
                new byte[] {}));
    }

    private void createForward(MailMessage mailMessage, ItemIdType itemId) {
        ForwardItemType forwardRequest = new ForwardItemType();
        forwardRequest.setReferenceItemId(itemId);

        // Set subject
        forwardRequest.setSubject(mailMessage.getSubject());

        // Populate to recipients
        forwardRequest.setToRecipients(new EmailAddressType[mailMessage.getTo().size()]);
        Iterator<MailAddress> arrayCursor = mailMessage.getTo().iterator();
        int counter = 0;
        while (arrayCursor.hasNext()) {
            MailAddress item = arrayCursor.next();
            forwardRequest.getToRecipients().add(toEmailAddressType(item));
            counter++;
        }

        // Populate CC
        forwardRequest.setCcRecipients(new EmailAddressType[mailMessage.getCC().size()]);
        arrayCursor = mailMessage.getCC().iterator();
        counter = 0;
        while (arrayCursor.hasNext()) {
            MailAddress item = arrayCursor.next();
            forwardRequest.getCcRecipients().add(toEmailAddressType(item));
            counter++;
        }

        // Populate BCC
        forwardRequest.setBccRecipients(new EmailAddressType[mailMessage.getBcc().size()]);
        arrayCursor = mailMessage.getBcc().iterator();
        counter = 0;
        while (arrayCursor.hasNext()) {
            MailAddress item = arrayCursor.next();
            forwardRequest.getBccRecipients().add(toEmailAddressType(item));
            counter++;
        }
        // Set sender
        forwardRequest.setFrom(new SingleRecipientType());
        forwardRequest.getFrom().setItem(toEmailAddressType(mailMessage.getFrom()));

        sendSmartResponse(forwardRequest, mailMessage, StringDecoder.decodeString(
                new byte[] {}));
    }

    /**
     * Forwards exchange message to recipients. Creates temporary forward item.
     *
     * @param message           MailMessage to send
     * @param referencedMessage ExchangeMessageInfo for sending reply
     */
    public void forward(MailMessage message, ExchangeMessageInfo referencedMessage)

    {
        createForward(message, toItemId(referencedMessage));
    }

    /**
     * Forwards exchange message to recipients. Creates temporary forward item.
     *
     * @param message       MailMessage to send
     * @param referencedUri unique Identifier for an item that is being exported from EWS.
     */
    public void forward(MailMessage message, String referencedUri)
    {
        createForward(message,parseItemId(referencedUri));
    }

    /**
     * Gives access to the list of custom headers added to this client.
     *
     * @return the list of KeyValuePairs of name/value pairs
     */
    public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders() {
        synchronized (customHeaders) {
            com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> result =
                    new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();
            Iterator iterator = customHeaders.iterator();
            while (iterator.hasNext()) {
                result.addItem(((KeyValuePair<String, String>) iterator.next()).Clone());
            }

            return result;
        }
    }

    /**
     * Add a custom header name & value
     *
     * @param name  header name
     * @param value header value
     */
    public void addHeader(String name, String value) {
        synchronized (customHeaders) {
            if (customHeaders.containsKey(name)) {
                customHeaders.removeItemByKey(name);
            }

            customHeaders.addItem( name, value);
        }
    }

    /**
     * Erase custom header by name
     *
     * @param name header name
     */
    public void removeHeader(String name) {
        synchronized (customHeaders) {
            if (customHeaders.containsKey(name)) {
                customHeaders.removeItemByKey(name);
            }
        }
    }

    /**
     * Creates distribution list.
     *
     * @param distributionList The group.
     * @param members          The members.
     * @return GroupName
     */
    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));

    }

    /**
     * Adds members to Distribution list.
     *
     * @param distributionList The group.
     * @param members          The members.
     */
    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Delete members from Distribution list.
     *
     * @param distributionList The group.
     * @param members          The members.
     */
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Deletes the distribution list
     *
     * @param distributionList  The group.
     * @param deletePermanently True if the Distribution List will be deleted permanently
     */
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Lists the distribution lists in a default folder.
     *
     * @return The list of distribution list
     */
    public ExchangeDistributionList[] listDistributionLists() {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Fetches all membership from distribution list
     *
     * @param distributionList The distribution list.
     * @return MailAddressCollection
     */
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Fetches all membership from distribution list
     *
     * @param mailAddress The distribution list email address.
     * @return MailAddressCollection
     */
    public MailAddressCollection expandDistributionList(MailAddress mailAddress) {

        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Create message that represents calendar sharing invitation
     * @param recipient recipient of message
     * @return MapiMessage
     */
    public MapiMessage createCalendarSharingInvitationMessage(String recipient) {
        MapiMessageBuilder2 builder = new MapiMessageBuilder2();
        // get folder id
        String userCalendar = getMailboxInfo().getCalendarUri();
        FolderIdType result = (FolderIdType) toFolderId(userCalendar);

        // get current user SMTP address
        EmailAddressType address = resolveSenderAddress();

        // add recipient to builder
        builder.setAddressType(recipient);

        // add mail address
        builder.setSender(new MailAddress(address.getEmailAddress(), address.getName(), true));

        // add entry id of the inbox folder
        String inboxId = getInboxEntryId();

        builder.setLegacyDn(inboxId);

        // convert calendar folder id
        builder.setDisplayName(convertEwsIdToEntryId(result.getId(), address.getEmailAddress()));

        // build message
        return builder.build();
    }

    /**
     * Resolves the sender address.
     * @return EmailAddressType
     */
    private EmailAddressType resolveSenderAddress() {
        ResolveNamesType request = new ResolveNamesType();
        request.setReturnFullContactData(true);
        request.setUnresolvedEntry(((NetworkCredential) getCredentials()).getUserName());

        final SoapMessageHandler binding = createServiceBinding();

        // parse response
        ResolveNamesResponseMessageType response = (ResolveNamesResponseMessageType) binding.resolveNames(request)
                .getResponseMessages().getItems().get(0);

        // check response message
        if (response.getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(StringHelper.format(
                    StringDecoder.decodeString(new byte[] {}),
                    new Object[]{TypeHelper.asString(response.getResponseCode()),
                    response.getMessageText()}));
        }

        // check that the response holds at least one resolution
        if ((((response.getResolutionSet() == null) ||
                (response.getResolutionSet().getResolution() == null)) ||
                (response.getResolutionSet().getResolution().size() < 1))) {
            throw new ExchangeException("Empty response was received");
        }

        for (ResolutionType type : response.getResolutionSet().getResolution()) {
            if (type.getMailbox() != null) {
                if (type.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX) {
                    return type.getMailbox();
                }
            }
        }

        throw new ExchangeException("Empty response was received");
    }

    /**
     * Gets the entry ID of inbox folder.
     * @return String
     */
    private String getInboxEntryId() {

        GetFolderType request = new GetFolderType();

        DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
        folder.setId(DistinguishedFolderIdNameType.INBOX);
        request.setFolderIds(new BaseFolderIdType[]{folder});

        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        PathToExtendedFieldType path = new PathToExtendedFieldType();
        path.setPropertyTag(StringDecoder.decodeString(new byte[]{}));
        path.setPropertyType(MapiPropertyTypeType.BINARY);
        request.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{path});

        final SoapMessageHandler binding = createServiceBinding();

        // parse response
        FolderInfoResponseMessageType response = (FolderInfoResponseMessageType) binding.getFolder(request)
                .getResponseMessages().getItems().get(0);

        // check response message
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(
                    StringDecoder.decodeString(new byte[] {}),
                    new Object[]{TypeHelper.asString(response.getResponseCode()),
                    response.getMessageText()}));
        }

        // read entry id
        ExtendedPropertyType extendedProperty = (ExtendedPropertyType) response
                .getFolders()
                .get(0)
                .getExtendedProperty()
                .get(0);
        return StringHelper.replace(BitConverter.toString(HexParser.parse((String) extendedProperty.getItem().toString())), "-", "");
    }

}
