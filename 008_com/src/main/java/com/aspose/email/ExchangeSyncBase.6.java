package com.aspose.email;

import com.aspose.email.internal.ai.XmlDocument;
import com.aspose.email.internal.ai.XmlWriter;
import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import java.util.List;

/**
 * Base client for Exchange Web Services operations.
 */
abstract class ExchangeSyncBase extends EWSClient {

    static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers
            = new Dictionary<PropertyDescriptor, PropertyHandler>();

    protected boolean useSsl;

    String currentCalendarFolderUri;
    TimeZoneDefinitionType timeZone;

    /**
     * Custom headers managed by addHeader and removeHeader.
     */
    protected Dictionary<String, String> customHeaders
            = new Dictionary<String, String>();

    protected PeriodicTimer serverInfo;

    private void sendResponse(
            SmartResponseType response,
            MailMessage message,
            ExchangeMessageInfo reference,
            String errorFormat) {
        message.isDraft(false);

        ExchangeSoapClient exchangeSoapClient = createServiceContext();

        MessageFlagInfo flagInfo = (MessageFlagInfo) ResponseCodeFormatter.safeCast(
                reference, MessageFlagInfo.class);
        response.setReferenceItemId(new ItemIdType());
        response.getReferenceItemId().setId(flagInfo.getUniqueUri());
        response.getReferenceItemId().setChangeKey(flagInfo.getSourceUri());

        response.setNewBodyContent(new BodyType());
        response.getNewBodyContent().setBodyType(
                message.isBodyHtml()? BodyTypeType.HTML : BodyTypeType.TEXT);
        response.getNewBodyContent().setValue(message.getBody());

        if (message.getDeliveryNotificationOptions() == DeliveryNotificationOptions.OnSuccess) {
            response.setIsReadReceiptRequested(true);
            response.setIsDeliveryReceiptRequested(true);
        }

        com.aspose.email.system.collections.generic.List<ExtendedPropertyType >
                allHeaders = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType >();
        for (String key : message.getHeaders().getAllKeys()) {
            Object values = (Object) message.getHeaders().getValue((String) key);
            if (ResponseCodeFormatter.isInstance(values, String.class)) {
                PathToExtendedFieldType field = new PathToExtendedFieldType();
                field.setDistinguishedPropertySetId(
                        DistinguishedPropertySetType.INTERNET_HEADERS);
                field.setPropertyName(key);
                field.setPropertyType(MapiPropertyTypeType.STRING);

                ExtendedPropertyType extendedProperty = new ExtendedPropertyType();
                extendedProperty.setExtendedFieldURI(field);
                extendedProperty.setValue((String) values);

                allHeaders.addItem(extendedProperty);
            }
        }
        if (allHeaders.size() > 0 && !ResponseCodeFormatter.isInstance(response, ForwardItemType.class)
                && !ResponseCodeFormatter.isInstance(response, ReplyToItemType.class)
                && !ResponseCodeFormatter.isInstance(response, ReplyAllToItemType.class)) {
            response.setExtendedProperty(
                allHeaders.toArray(new ExtendedPropertyType[0]));
        }

        CreateItemType request = new CreateItemType();
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[]{response});

        ItemInfoResponseMessageType item = (ItemInfoResponseMessageType) exchangeSoapClient.invokeCreateItem(request)
                .getResponseMessages().getItems().get(0);
        if (item.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(errorFormat,
                        new Object[]{ResponseCodeFormatter.format(item.getResponseCode()),
                            item.getMessageText()}));
        }

        ItemIdType messageItemId = new ItemIdType();
        if (message.getAttachments() != null && message.getAttachments().size()
                > 0) {
            com.aspose.email.system.collections.ArrayList attachments
                    = new com.aspose.email.system.collections.ArrayList();
            for (Attachment attachment : message.getAttachments()) {
                FileAttachmentType fileAttachment = new FileAttachmentType();
                MemoryStream ms = new MemoryStream();
                try {
                    attachment.writeContentTo(ms);
                    fileAttachment.setContent(ms.toArray());
                } finally {
                    if (ms != null) {
                        ms.dispose();
                    }
                }
                fileAttachment.setName(attachment.getName());
                fileAttachment.setContentType(
                    attachment.getContentType().getMediaType());
                attachments.addItem(fileAttachment);
            }

            CreateAttachmentType createAttachmentRequest
                    = new CreateAttachmentType();
            createAttachmentRequest.setAttachments(new NonEmptyArrayOfAttachmentsType());
            createAttachmentRequest.getAttachments().getItemAttachmentOrFileAttachment().addAll(
                    attachments);
            createAttachmentRequest.setParentItemId(
                item.getItems().getItems()[0].getItemId());

            CreateAttachmentResponseType createAttachmentResponse
                    = exchangeSoapClient.invokeCreateAttachment(
                            createAttachmentRequest);
            for (AttachmentInfoResponseMessageType info : (List<AttachmentInfoResponseMessageType>) (List) createAttachmentResponse.getResponseMessages().getItems()) {
                if (info.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(
                            StringHelper.format(
                                    errorFormat,
                                    new Object[]{ResponseCodeFormatter.format(
                                            info.getResponseCode()),
                                    info.getMessageText()}));
                }
            }

            java.util.List attachmentInfo = ((AttachmentInfoResponseMessageType)createAttachmentResponse.getResponseMessages().getItems().get
                    (createAttachmentResponse.getResponseMessages().getItems().size() - 1)).
                    getAttachments().getItemAttachmentOrFileAttachment();
            AttachmentType attachment
                    = (AttachmentType) attachmentInfo.get(
                            attachmentInfo.size() - 1);
            messageItemId.setChangeKey(
                attachment.getAttachmentId().getRootItemChangeKey());
            messageItemId.setId(attachment.getAttachmentId().getRootItemId());
        } else {
            messageItemId = item.getItems().getItems()[0].getItemId();
        }

        DistinguishedFolderIdType savedItemFolder
                = new DistinguishedFolderIdType();
        // Uses the standard distinguished sent items folder
        // instead of resolving the actual sent items folder.
        savedItemFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);

        SendItemType sendItemRequest = new SendItemType();
        sendItemRequest.setSavedItemFolderId(new TargetFolderIdType());
        sendItemRequest.getSavedItemFolderId().setItem(savedItemFolder);
        sendItemRequest.setSaveItemToFolder(true);
        sendItemRequest.setItemIds(new BaseItemIdType[1]);
        sendItemRequest.getItemIds().add(messageItemId);

        ResponseMessageType sendItem = (ResponseMessageType) exchangeSoapClient.invokeSendItem(sendItemRequest)
                .getResponseMessages().getItems().get(0);
        if (sendItem.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringHelper.format(
                            errorFormat,
                            new Object[]{ResponseCodeFormatter.format(sendItem.getResponseCode()),
                            sendItem.getMessageText()}));
        }
    }

    /**
     * Sends reply message to a reference message.
     *
     * @param message
     * @param referencedMessage
     */
    public void reply(MailMessage message, ExchangeMessageInfo referencedMessage) {
        sendResponse(new ReplyToItemType(), message, referencedMessage,
                zbfb.a(new byte[]{}));
    }

    /**
     * <p>
     * Sends reply message to everyone associated with the message.
     * </p>
     *
     * @param message
     * @param referencedMessage
     */
    public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage) {
        sendResponse(
                new ReplyAllToItemType(),
                message,
                referencedMessage,
                zbfb.a(new byte[]{}));
    }

    /**
     * <p>
     * Forwards a message.
     * </p>
     *
     * @param message
     * @param referencedMessage
     *
     */
    public void forward(MailMessage message, ExchangeMessageInfo referencedMessage) {
        ForwardItemType forwardRequest = new ForwardItemType();
        forwardRequest.setSubject(message.getSubject());

        //To
        forwardRequest.setToRecipients(new
                EmailAddressType[message.getTo().size()]);
        for (MailAddress to : message.getTo()) {
            forwardRequest.getToRecipients().add(toEmailAddressType(to));
        }
        //CC
        forwardRequest.setCcRecipients(new
                EmailAddressType[message.getCC().size()]);
            for (MailAddress cc : message.getCC()) {
                forwardRequest.getCcRecipients().add(toEmailAddressType(cc));
        }
        //Bcc
        forwardRequest.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
        for (MailAddress bcc : message.getBcc()) {
            forwardRequest.getBccRecipients().add(toEmailAddressType(bcc));
        }
        //From
        forwardRequest.setFrom(new SingleRecipientType());
        forwardRequest.getFrom().setItem(
                toEmailAddressType(message.getFrom()));

        sendResponse(
                forwardRequest,
                message,
                referencedMessage,
                zbfb.a(new byte[]{}));
    }

    /**
     * Retrieves array of list of headers to be sent in all outgoing mail
     * messages.
     *
     * @return array of headers as list of key value
     */
    public com.aspose.email.system.collections.generic.List<KeyValuePair<String,String>>  getHeaders() {
        synchronized (customHeaders) {
            com.aspose.email.system.collections.generic.List<KeyValuePair<String,String>> result
                    = new com.aspose.email.system.collections.generic.List<KeyValuePair<String,String>>();
            for (KeyValuePair<String,String>  header : customHeaders) {
                result.addItem((KeyValuePair<String,String> ) header.Clone());
            }
            return result;
        }
    }

    /**
     * <p>
     * Adds specified header.
     * </p>
     *
     * @param name property name
     * @param value property value
     */
    public void addHeader(String name, String value) {
        synchronized (customHeaders) {
            if (customHeaders.containsKey(name)) {
                customHeaders.removeItemByKey(name);
            }
            customHeaders.addItem(name, value);
        }
    }

    /**
     * <p>
     * Removes specified header from the collection of headers.
     * </p>
     *
     * @param name property name
     */
    public void removeHeader(String name) {
        synchronized (customHeaders) {
            if (customHeaders.containsKey(name)) {
                customHeaders.removeItemByKey(name);
            }
        }
    }

    /**
     * <p>
     * Creates a new distribution list.
     * </p>
     *
     * @param distributionList
     * @param members
     * @return distribution list mailbox name
     */
    public String createDistributionList(
            ExchangeDistributionList distributionList,
            MailAddressCollection members) {
        throw new ExchangeException(
            StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * <p>
     * Adds new members to the existing distribution list.
     * </p>
     *
     * @param distributionList
     * @param members
     *
     */
    public void addToDistributionList(
            ExchangeDistributionList distributionList,
            MailAddressCollection members) {
        throw new ExchangeException(
            StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * <p>
     * Removes members from a distribution list.
     * </p>
     *
     * @param distributionList
     * @param members
     *
     */
    public void deleteFromDistributionList(
            ExchangeDistributionList distributionList,
            MailAddressCollection members) {
        throw new ExchangeException(
            StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * <p>
     * Deletes distribution list.
     * </p>
     *
     * @param distributionList
     * @param deletePermanently
     *
     */
    public void deleteDistributionList(
            ExchangeDistributionList distributionList,
            boolean deletePermanently) {
        throw new ExchangeException(
            StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     *
     * @return array of distribution lists.
     */
    public ExchangeDistributionList[] listDistributionLists() {
        throw new ExchangeException(
            StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                        new Object[]{getVersionInfo()}));
    }

    /**
     * <p>
     * Gets distribution list members.
     * </p>
     *
     * @param distributionList
     * @return collection of distribution list members.
     *
     */
    public MailAddressCollection fetchDistributionList(
            ExchangeDistributionList distributionList) {
        throw new ExchangeException(
            StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * <p>
     * Gets distribution list members.
     * </p>
     *
     * @param mailAddress
     * @return collection of distribution list members.
     *
     */
    public MailAddressCollection expandDistributionList(MailAddress mailAddress) {
        throw new ExchangeException(
            StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /**
     * Creates calendar sharing invitation MapiMessage
     *
     * @param recipient
     * @return calendar sharing invitation message
     */
    public MapiMessage createCalendarSharingInvitationMessage(String recipient) {
        MapiMessageBuilder messageBuilder = new MapiMessageBuilder();
        FolderIdType calendarFolder = (FolderIdType) parseFolderId(getMailboxInfo().getCalendarUri());

        EmailAddressType me = resolveCurrentUser();
        messageBuilder.setRecipient(recipient);
        messageBuilder.setMailAddress(new MailAddress(me.getEmailAddress(),
                me.getName(), true));
        messageBuilder.setEntryId(getInboxEntryId());
        messageBuilder.setSourceId(convertToHexEntryId(calendarFolder.getId(),
                me.getEmailAddress()));

        return messageBuilder.buildMessage();
    }

    private EmailAddressType resolveCurrentUser() {
        ResolveNamesType request = new ResolveNamesType();
        request.setReturnFullContactData(true);
        request.setUnresolvedEntry(((NetworkCredential) getCredentials()).getUserName());

        ResolveNamesResponseMessageType responseMessage
                = ( ResolveNamesResponseMessageType ) createServiceContext().invokeResolveNames(request)
                    .getResponseMessages().getItems().get(0);

        if (responseMessage.getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(
                    StringHelper.format(
                        zbfb.a(new byte[]{}),
                                new Object[]{ResponseCodeFormatter.format(responseMessage.getResponseCode()),
                                    responseMessage.getMessageText()}));
        }

        if (responseMessage.getResolutionSet() == null
                || responseMessage.getResolutionSet().getResolution() == null
                || responseMessage.getResolutionSet().getResolution().size()
                    < 1) {
            throw new ExchangeException("Empty response was received");
        } else {
            for (ResolutionType resolution : responseMessage.getResolutionSet().getResolution()) {
                if (resolution.getMailbox() != null
                        && resolution.getMailbox().getMailboxType()
                            == MailboxTypeType.MAILBOX) {
                    return resolution.getMailbox();
                }
            }
        }
        throw new ExchangeException("Empty response was received");
    }

    private String getInboxEntryId() {
        // get INBOX entryID
        GetFolderType getFolderRequest = new GetFolderType();
        DistinguishedFolderIdType inboxId = new DistinguishedFolderIdType();
        inboxId.setId(DistinguishedFolderIdNameType.INBOX);
        getFolderRequest.setFolderIds(new BaseFolderIdType[]{inboxId});

        getFolderRequest.setFolderShape(new FolderResponseShapeType());
        getFolderRequest.getFolderShape().setBaseShape(
                DefaultShapeNamesType.ID_ONLY);
        PathToExtendedFieldType folderEntryId
                = new PathToExtendedFieldType();
        folderEntryId.setPropertyTag(
                zbfb.a(new byte[]{}));
        folderEntryId.setPropertyType(MapiPropertyTypeType.BINARY);

        getFolderRequest.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{folderEntryId});

        FolderInfoResponseMessageType ifolderResponse
                = (FolderInfoResponseMessageType) createServiceContext().invokeGetFolder(getFolderRequest)
                    .getResponseMessages().getItems().get(0);

        if (ifolderResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringHelper.format(
                        zbfb.a(new byte[]{}),
                            new Object[]{ResponseCodeFormatter.format(ifolderResponse.getResponseCode()),
                            ifolderResponse.getMessageText()}));
        }

        String inboxEntryId
                = ((ExtendedPropertyType) ifolderResponse.getFolders().
                    get(0).getExtendedProperty().get(
                        0)).getItem().toString();
        byte[] entry = ByteArrayHelper.toBytes(inboxEntryId);
        return StringHelper.replace(
                BitConverter.toString(entry), "-", "");
    }

    private String convertToHexEntryId(String folderId, String email) {
        ConvertIdType request = new ConvertIdType();
        request.setSourceIds(new AlternateIdBaseType[1]);
        // Convert folderId to EWSID format
        AlternateIdType convertId = new AlternateIdType();
        convertId.setFormat(IdFormatType.EWS_ID);
        convertId.setId(folderId);
        convertId.setMailbox(email);
        request.getSourceIds().add(convertId);
        request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);

        ConvertIdResponseMessageType responseItem
                = (ConvertIdResponseMessageType) createServiceContext().invokeConvertId(request)
                    .getResponseMessages().getItems().get(0);

        if (responseItem.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(
                    StringHelper.format(
                        zbfb.a(new byte[]{}),
                        new Object[]{ResponseCodeFormatter.format(responseItem.getResponseCode()),
                        responseItem.getMessageText()}));
        }

        AlternateIdType convertedId
                = (AlternateIdType) responseItem.getAlternateId();
        return convertedId.getId();
    }

    // Serializes the query to XML and converts the selected node into a restriction.
    RestrictionType buildRestriction(MailQuery query) {
        String queryStart = StringHelper.format(
                zbfb.a(new byte[]{}),
                    new Object[]{ImapTokens.queryRoot, ImapTokens.queryChild});
        RestrictionType result = new RestrictionType();
        XmlDocument xmlDocument = new XmlDocument();
        MemoryStream ms = new MemoryStream();
        try {
            XmlWriter writer = XmlWriter.create(ms);
            writer.writeStartElement(ImapTokens.queryRoot);

            query.writeTo(writer);
            writer.writeEndElement();

            writer.flush();

            ms.seek(0L, 0);
            xmlDocument.load(ms);
            writer.close();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        result.setItem(convertFilter(xmlDocument.selectSingleNode(queryStart)));
        return result;
    }
}
