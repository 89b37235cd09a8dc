package com.aspose.email;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.text.ByteConversions;
import com.aspose.ms.System.StringHelper;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeClientBase2 extends EWSClient {
    static final Dictionary cache = new Dictionary();
    protected boolean enabled;
    String calendarFolder;
    TimeZoneDefinitionType timeZone;
    protected Dictionary extendedProperties = new Dictionary();
    protected HttpSession requestContext;

    private void sendResponse(SmartResponseType smartResponse, MailMessage message, ExchangeMessageInfo messageInfo,
            String errorFmt) {
        message.isDraft(false);

        ExchangeServiceCaller context = buildRequestContext();

        String id;
        String changeKey;
        ExchangeMessageFlags flags = (ExchangeMessageFlags) Operators.asType(messageInfo, ExchangeMessageFlags.class);

        id = flags.getUniqueUri();
        changeKey = flags.getIdentifier();

        smartResponse.setReferenceItemId(new ItemIdType());
        smartResponse.getReferenceItemId().setId(id);
        smartResponse.getReferenceItemId().setChangeKey(changeKey);
        smartResponse.setNewBodyContent(new BodyType());
        smartResponse.getNewBodyContent().setBodyType(
                message.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
        smartResponse.getNewBodyContent().setValue(message.getBody());

        if (message.getDeliveryNotificationOptions() == 1) {
            smartResponse.setIsReadReceiptRequested(true);
            smartResponse.setIsDeliveryReceiptRequested(true);
        }

        com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
        for (String headerName : message.getHeaders().getAllKeys()) {
            Object value;
            if (Operators.isType(value = message.getHeaders().b(headerName), String.class)) {
                PathToExtendedFieldType fiu = new PathToExtendedFieldType();
                fiu.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                fiu.setPropertyName(headerName);
                fiu.setPropertyType(MapiPropertyTypeType.STRING);
                ExtendedPropertyType exp = new ExtendedPropertyType();
                exp.setExtendedFieldURI(fiu);
                exp.setValue((String) value);
                list.addItem(exp);
            }
        }

        if (list.size() > 0) {
            // Headers are not attached to forwards, replies or reply-alls
            if (!Operators.isType(smartResponse, ForwardItemType.class)
                    && !Operators.isType(smartResponse, ReplyToItemType.class)
                    && !Operators.isType(smartResponse, ReplyAllToItemType.class)) {
                smartResponse.setExtendedProperty((ExtendedPropertyType[]) list
                        .toArray(new ExtendedPropertyType[0]));
            }
        }

        CreateItemType createItemRequest = new CreateItemType();
        createItemRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        createItemRequest.setItems(new NonEmptyArrayOfAllItemsType());
        createItemRequest.getItems().setItems(new ItemType[] {
                smartResponse });

        CreateItemResponseType createItemResponse = context.createItem(createItemRequest);
        ItemInfoResponseMessageType response = (ItemInfoResponseMessageType) createItemResponse.getResponseMessages()
                .getItems().get(0);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(errorFmt, new Object[] {
                    Operators.box(response.getResponseCode()), response.getMessageText() }));
        }

        ItemIdType draftItemId = new ItemIdType();

        if (message.getAttachments() != null && message.getAttachments().size() > 0) {
            // We will save our attachment separately
            ArrayList toAttachmentType = new ArrayList();
            for (Attachment attachment : message.getAttachments()) {
                FileAttachmentType af = new FileAttachmentType();
                MemoryStream stream = new MemoryStream();
                try {
                    attachment.writeContentTo(stream);
                    af.setContent(stream.toArray());
                } finally {
                    stream.dispose();
                }

                af.setName(attachment.getName());
                af.setContentType(attachment.getContentType().getMediaType());
                toAttachmentType.addItem(af);
            }

            CreateAttachmentType createAttachmentRequest = new CreateAttachmentType();
            createAttachmentRequest.setAttachments(new NonEmptyArrayOfAttachmentsType());
            createAttachmentRequest.getAttachments().getItemAttachmentOrFileAttachment()
                    .addAll(toAttachmentType);

            createAttachmentRequest.setParentItemId(response.getItems().getItems()[0].getItemId());

            CreateAttachmentResponseType createAttachMentResponse = context
                    .createAttachment(createAttachmentRequest);
            for (AttachmentInfoResponseMessageType messageResponse : (List<AttachmentInfoResponseMessageType>) createAttachMentResponse
                    .getResponseMessages().getItems()) {
                if (messageResponse.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format(errorFmt, new Object[] {
                            Operators.box(messageResponse.getResponseCode()), messageResponse.getMessageText() }));
                }
            }

            AttachmentInfoResponseMessageType lastAttachResponse = (AttachmentInfoResponseMessageType) createAttachMentResponse
                    .getResponseMessages().getItems().get(
                            createAttachMentResponse.getResponseMessages().getItems().size() - 1);
            AttachmentType at = (AttachmentType) lastAttachResponse.getAttachments()
                    .getItemAttachmentOrFileAttachment().get(
                            lastAttachResponse.getAttachments().getItemAttachmentOrFileAttachment().size() - 1);
            draftItemId.setChangeKey(at.getAttachmentId().getRootItemChangeKey());
            draftItemId.setId(at.getAttachmentId().getRootItemId());
        } else {
            draftItemId = response.getItems().getItems()[0].getItemId();
        }

        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.SENTITEMS);
        SendItemType sendItemRequest = new SendItemType();
        sendItemRequest.setSavedItemFolderId(new TargetFolderIdType());
        sendItemRequest.getSavedItemFolderId().setItem(folderId);
        sendItemRequest.setSaveItemToFolder(true);
        sendItemRequest.setItemIds(new BaseItemIdType[1]);
        sendItemRequest.getItemIds().add(draftItemId);

        SendItemResponseType sendItemResponse = context.sendItem(sendItemRequest);
        ResponseMessageType resp = (ResponseMessageType) sendItemResponse.getResponseMessages().getItems().get(0);
        if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(errorFmt, new Object[] {
                    Operators.box(resp.getResponseCode()), resp.getMessageText() }));
        }
    }

    /**
     * Replies to the message.
     * 
     * @param message
     *            The message.
     * @param messageInfo
     *            The message info.
     */
    public void reply(MailMessage message, ExchangeMessageInfo messageInfo) {
        sendResponse(new ReplyToItemType(), message, messageInfo,
                XorStringDecoder.decode(new byte[] {}));
    }

    /**
     * Replies to all.
     * 
     * @param message
     *            The message.
     * @param messageInfo
     *            The message info.
     */
    public void replyAll(MailMessage message, ExchangeMessageInfo messageInfo) {
        sendResponse(new ReplyAllToItemType(), message, messageInfo,
                XorStringDecoder.decode(new byte[] {}));
    }

    /**
     * Forwards the specified message.
     * 
     * @param message
     *            The message.
     * @param messageInfo
     *            The message info.
     */
    public void forward(MailMessage message, ExchangeMessageInfo messageInfo) {
        ForwardItemType fit = new ForwardItemType();

        fit.setSubject(message.getSubject());

        fit.setToRecipients(new EmailAddressType[message.getTo().size()]);
        for (MailAddress to : message.getTo()) {
            fit.getToRecipients().add(toEmailAddressType(to));
        }

        fit.setCcRecipients(new EmailAddressType[message.getCC().size()]);
        for (MailAddress cc : message.getCC()) {
            fit.getCcRecipients().add(toEmailAddressType(cc));
        }

        fit.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
        for (MailAddress bcc : message.getBcc()) {
            fit.getBccRecipients().add(toEmailAddressType(bcc));
        }

        fit.setFrom(new SingleRecipientType());
        fit.getFrom().setItem(toEmailAddressType(message.getFrom()));

        sendResponse(fit, message, messageInfo, XorStringDecoder.decode(new byte[] {}));
    }

    /**
     * Gets a copy of the headers stored in this client.
     * 
     * @return The headers.
     */
    public com.aspose.email.system.collections.generic.List getHeaders() {
        // Thread safe set clone

        synchronized (this.extendedProperties) {
            com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
            Iterator iterator = this.extendedProperties.iterator();
            while (iterator.hasNext()) {
                list.addItem(((KeyValuePair) iterator.next()).Clone());
            }

            return list;
        }
    }

    /**
     * Adds a header, replacing any header stored under the same key.
     * 
     * @param key
     *            The key.
     * @param value
     *            The value.
     */
    public void addHeader(String key, String value) {
        synchronized (this.extendedProperties) {
            if (this.extendedProperties.containsKey(key)) {
                this.extendedProperties.removeItemByKey(key);
            }

            this.extendedProperties.addItem(key, value);
        }
    }

    /**
     * Removes a header that was defined earlier via addHeader() method.
     * 
     * @param key
     *            The key.
     */
    public void removeHeader(String key) {
        synchronized (this.extendedProperties) {
            if (this.extendedProperties.containsKey(key)) {
                this.extendedProperties.removeItemByKey(key);
            }
        }
    }

    /**
     * Creating a distribution list is not supported by this server version; always throws.
     * 
     * @param distributionList
     *            The distribution list.
     * @param initialMembers
     *            The initial members.
     * @return Never returns normally.
     */
    public String createDistributionList(ExchangeDistributionList distributionList,
            MailAddressCollection initialMembers) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    /**
     * Adding members to a distribution list is not supported by this server version; always throws.
     * 
     * @param distributionList
     *            The distribution list.
     * @param members
     *            The members.
     */
    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    /**
     * Deleting members from a distribution list is not supported by this server version; always throws.
     * 
     * @param distributionList
     *            The distribution list.
     * @param members
     *            The members.
     */
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    /**
     * Deleting a distribution list is not supported by this server version; always throws.
     * 
     * @param distributionList
     *            The distribution list.
     * @param hardDelete
     *            The delete mode.
     */
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean hardDelete) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    /**
     * Listing distribution lists is not supported by this server version; always throws.
     * 
     * @return Never returns normally.
     */
    public ExchangeDistributionList[] listDistributionLists() {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    /**
     * Fetching distribution list members is not supported by this server version; always throws.
     * 
     * @param distributionList
     *            The distribution list.
     * @return Never returns normally.
     */
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    /**
     * Expanding a distribution list is not supported by this server version; always throws.
     * 
     * @param group
     *            The group.
     * @return Never returns normally.
     */
    public MailAddressCollection expandDistributionList(MailAddress group) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[] { getVersionInfo() }));
    }

    /**
     * Creates calendar sharing invitation message.
     * 
     * @param recipientAddress
     *            The recipient address.
     * @return Returns the invitation message.
     */
    public MapiMessage createCalendarSharingInvitationMessage(String recipientAddress) {
        MapiMessageBuilder3 builder = new MapiMessageBuilder3();
        FolderIdType id = (FolderIdType) parseFolderId(getMailboxInfo().getCalendarUri());

        EmailAddressType curUserAddress = resolveCurrentUser();
        builder.setRecipientAddress(recipientAddress);
        builder.setMailAddress(new MailAddress(curUserAddress.getEmailAddress(), curUserAddress.getName(), true));
        builder.setEntryId(getInboxEntryId());

        builder.setConversationId(convertId(id.getId(), curUserAddress.getEmailAddress()));
        return builder.build();
    }

    private EmailAddressType resolveCurrentUser() {
        ResolveNamesType request = new ResolveNamesType();
        request.setReturnFullContactData(true);
        request.setUnresolvedEntry(((NetworkCredential) getCredentials()).getUserName());
        ExchangeServiceCaller client = buildRequestContext();

        ResolveNamesResponseType response = client.resolveNames(request);
        ResolveNamesResponseMessageType mes = (ResolveNamesResponseMessageType) response.getResponseMessages()
                .getItems().get(0);
        if (mes.getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
                    new Object[] { Operators.box(mes.getResponseCode()), mes.getMessageText() }));
        }

        // Only a resolution whose mailbox type is Mailbox is returned
        if (mes.getResolutionSet() != null && mes.getResolutionSet().getResolution() != null
                && mes.getResolutionSet().getResolution().size() > 0) {
            for (Object resolution1 : mes.getResolutionSet().getResolution()) {
                ResolutionType resolution = (ResolutionType) resolution1;
                if (resolution.getMailbox() != null && resolution.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX) {
                    return resolution.getMailbox();
                }
            }
        } else {
            throw new ExchangeException("Empty response was received");
        }
        throw new ExchangeException("Empty response was received");
    }

    /**
     * Returns the inbox entry id as a hex string without separators.
     */
    private String getInboxEntryId() {
        GetFolderType request = new GetFolderType();

        DistinguishedFolderIdType id = new DistinguishedFolderIdType();
        id.setId(DistinguishedFolderIdNameType.INBOX);
        request.setFolderIds(new BaseFolderIdType[] { id });
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

        PathToExtendedFieldType propertyTag = new PathToExtendedFieldType();
        propertyTag.setPropertyTag(XorStringDecoder.decode(new byte[] {}));
        propertyTag.setPropertyType(MapiPropertyTypeType.BINARY);
        request.getFolderShape().setAdditionalProperties(
                new BasePathToElementType[] {
                        propertyTag });

        ExchangeServiceCaller client = buildRequestContext();
        GetFolderResponseType response = client.getFolder(request);

        FolderInfoResponseMessageType mes = (FolderInfoResponseMessageType) response.getResponseMessages().getItems()
                .get(0);
        if (mes.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[] {}),
                    new Object[] { Operators.box(mes.getResponseCode()), mes.getMessageText() }));
        }

        ExtendedPropertyType prop = (ExtendedPropertyType) mes.getFolders().get(0).getExtendedProperty().get(0);
        byte[] entryId = ByteConversions.fromString(prop.getItem().toString());
        return StringHelper.replace(BitConverter.toString(entryId), "-", "");
    }

}
