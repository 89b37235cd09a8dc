package com.aspose.email;
import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;

abstract class AbstractExchangeClient extends EWSClient {

    protected String userName;
    protected boolean useImpersonation;
    protected String domain;
    protected String password;
    private ExchangeMailboxInfo mailboxInfo;
    String defaultCharset;
    TimeZoneDefinitionType timeZone;
    protected AsyncOperationResult connection;

    //region Helpers

    // Classifies a property id by the id range it falls in.
    static boolean isNamedPropertyTag(PidTagPropertyDescriptor propertyDescriptor) {
        if (propertyDescriptor.getId() >= 0x0001 && propertyDescriptor.getId() <= 0x0BFF)
            return false;
        if (propertyDescriptor.getId() >= 0x0C00 && propertyDescriptor.getId() <= 0x0DFF)
            return false;
        if (propertyDescriptor.getId() >= 0x0E00 && propertyDescriptor.getId() <= 0x0FFF)
            return true;
        if (propertyDescriptor.getId() >= 0x1000 && propertyDescriptor.getId() <= 0x2FFF)
            return false;
        if (propertyDescriptor.getId() >= 0x3000 && propertyDescriptor.getId() <= 0x33FF)
            return false;
        if (propertyDescriptor.getId() >= 0x3400 && propertyDescriptor.getId() <= 0x35FF)
            return true;
        if (propertyDescriptor.getId() >= 0x3600 && propertyDescriptor.getId() <= 0x36FF)
            return false;
        if (propertyDescriptor.getId() >= 0x3700 && propertyDescriptor.getId() <= 0x38FF)
            return false;
        if (propertyDescriptor.getId() >= 0x3900 && propertyDescriptor.getId() <= 0x39FF)
            return false;
        if (propertyDescriptor.getId() >= 0x3A00 && propertyDescriptor.getId() <= 0x3BFF)
            return false;
        if (propertyDescriptor.getId() >= 0x3C00 && propertyDescriptor.getId() <= 0x3CFF)
            return false;
        if (propertyDescriptor.getId() >= 0x3D00 && propertyDescriptor.getId() <= 0x3DFF)
            return false;
        if (propertyDescriptor.getId() >= 0x3E00 && propertyDescriptor.getId() <= 0x3EFF)
            return false;
        if (propertyDescriptor.getId() >= 0x4000 && propertyDescriptor.getId() <= 0x57FF)
            return false;
        if (propertyDescriptor.getId() >= 0x5800 && propertyDescriptor.getId() <= 0x5FFF)
            return false;
        if (propertyDescriptor.getId() >= 0x6000 && propertyDescriptor.getId() <= 0x65FF)
            return true;
        if (propertyDescriptor.getId() >= 0x6600 && propertyDescriptor.getId() <= 0x67FF)
            return true;
        if (propertyDescriptor.getId() >= 0x6800 && propertyDescriptor.getId() <= 0x7BFF)
            return false;
        if (propertyDescriptor.getId() >= 0x7C00 && propertyDescriptor.getId() <= 0x7FFF)
            return true;
        if (propertyDescriptor.getId() >= 0x8000 && propertyDescriptor.getId() <= 0xFFFF)
            return true;
        return false;
    }

    //endregion

    //region Mail message

    public MailMessage fetchMessage(String uniqueUri) {
        if (StringUtil.isNullOrEmpty(uniqueUri)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        MailMessageCollection messages = this.fetchMessages(Array.toGenericList(new String[]{uniqueUri}), null);
        return ((messages.size() >= 1) ? messages.get_Item(0) : null);
    }

    public MailMessage fetchMessage(String uniqueUri, Iterable<PropertyDescriptor> returnProperties) {
        MailMessageCollection messages = this.fetchMessages(Array.toGenericList(new String[]{uniqueUri}), returnProperties);
        return ((messages.size() >= 1) ? messages.get_Item(0) : null);
    }

    public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfos) {
        return this.fetchMessagesFromInfos(messageInfos);
    }

    public MailMessageCollection fetchMessagesFromInfos(Iterable<ExchangeMessageInfo> messageInfos) {
        if (messageInfos == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        List<String> uniqueUris = new List<String>();
        for (ExchangeMessageInfo messageInfo : messageInfos) {
            uniqueUris.addItem(messageInfo.getUniqueUri());
        }

        if (uniqueUris.size() == 0) {
            return new MailMessageCollection();
        }

        return this.fetchMessages(uniqueUris);
    }

    public MailMessageCollection fetchMessages(StringCollection uniqueUris) {
        if (uniqueUris == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        if (uniqueUris.size() == 0) {
            return new MailMessageCollection();
        }

        List<String> uris = new List<String>();
        for (String uniqueUri : uniqueUris) {
            uris.addItem(uniqueUri);
        }

        return this.fetchMessages(uris);
    }

    public MailMessageCollection fetchMessages(Iterable<String> uniqueUris) {
        return fetchMessages(uniqueUris, Array.toGenericList(new PropertyDescriptor[0]));
    }

    public MailMessageCollection fetchMessages(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> returnProperties) {
        Iterable<FetchedMessage> items = fetchItems(uniqueUris, returnProperties);

        MailMessageCollection messages = new MailMessageCollection();
        for (FetchedMessage item : items) {
            messages.addItem(item.getMessage());
        }

        return messages;
    }

    //endregion

    //region Mapi messages
    @Deprecated
    public MapiMessage fetchMapiMessage(String uniqueUri) {
        return fetchMapiMessage(uniqueUri, null);
    }

    @Deprecated
    public MapiMessage fetchMapiMessage(String uniqueUri, Iterable<PropertyDescriptor> returnProperties) {
        MapiMessage[] result = this.fetchMapiMessages(Array.toGenericList(new String[]{uniqueUri}), returnProperties);

        if (result == null || result.length == 0) {
            return null;
        }

        return result[0];
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uniqueUris) {
        return this.fetchMapiMessages(uniqueUris, null);
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> returnProperties) {

        List<PropertyDescriptor> descriptors = new List<PropertyDescriptor>();

        if (returnProperties != null) {
            for (PropertyDescriptor propertyDescriptor : returnProperties) {
                descriptors.add(propertyDescriptor);
            }
        }

        descriptors.addRange(Array.toGenericList(KnownPropertyList.getValues().find(new GuidGenerator[]{KnownPropertySets.COMMON.getPropertySetId()})));

        List<FetchedMessage> items = fetchItems(uniqueUris, descriptors);

        List<MapiMessage> messages = new List<MapiMessage>(items.size());
        for (FetchedMessage item : items) {
            MapiMessage message = MapiMessage.fromMailMessage(item.getMessage());
            ContactMapper.fillMessage(item.getItem(), message);
            messages.addItem(message);
        }

        return messages.toArray(new MapiMessage[]{});
    }

    //endregion

    //region Item

    public MapiMessage fetchItem(String uniqueUri) {
        if (StringUtil.isNullOrEmpty(uniqueUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
        }

        List<ItemType> items = sendGetItemRequest(buildGetItemRequest(uniqueUri, DefaultShapeNamesType.ID_ONLY, null));
        return this.toMapiMessage(items.get_Item(0), null);
    }

    public MapiMessage fetchItem(String uniqueUri, Iterable<PropertyDescriptor> returnProperties) {
        if (StringUtil.isNullOrEmpty(uniqueUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
        }

        List<ItemType> items = sendGetItemRequest(buildGetItemRequest(uniqueUri, DefaultShapeNamesType.ID_ONLY, null));
        return this.toMapiMessage(items.get_Item(0), returnProperties);
    }

    private GetItemType buildGetItemRequest(String uniqueUri, DefaultShapeNamesType shape, BasePathToElementType[] extProps) {
        GetItemType request = new GetItemType();
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(shape);

        if (extProps != null && extProps.length > 0) {
            request.getItemShape().setAdditionalProperties(extProps);
        }

        ItemIdType id = parseItemId(uniqueUri);
        id.setChangeKey(null);

        request.setItemIds(new BaseItemIdType[]{id});
        return request;
    }

    private List<ItemType> sendGetItemRequest(GetItemType request) {
        List<ItemType> items = new List<ItemType>();

        GetItemResponseType response = createServiceBinding().getItem(request);
        java.util.List<ResponseMessageType> rmts = response.getResponseMessages().getItems();

        if (rmts == null || rmts.size() == 0) {
            throw new ExchangeException("Object(s) retrieving failed.");
        }

        for (ResponseMessageType rmt : rmts) {
            if (rmt.getResponseClass() != ResponseClassType.SUCCESS) {
                String code = rmt.getResponseCode() != null
                        ? rmt.getResponseCode().toString()
                        : "-";
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", code, rmt.getMessageText());
            }

            ItemInfoResponseMessageType iirmt = TypeCaster.tryCast(rmt, ItemInfoResponseMessageType.class);
            if (iirmt != null) {
                items.addRange(iirmt.getItems().getItems());
            }
        }

        return items;
    }

    private MapiMessage toMapiMessage(ItemType itemType, Iterable<PropertyDescriptor> returnProperties) {
        String uniqueUri = itemType.getItemId().getId();

        ItemShapeBuilder shapeBuilder = new ItemShapeBuilder(itemType, returnProperties);
        List<ItemType> items = this.sendGetItemRequest(buildGetItemRequest(uniqueUri, DefaultShapeNamesType.ALL_PROPERTIES, shapeBuilder.buildPaths()));

        fetchAttachments(items.get(0));

        return ContactMapper.createMapiMessage(items.get(0), this);
    }

    private void fetchAttachments(ItemType itemType) {
        if (itemType.getAttachments() != null && itemType.getAttachments().size() > 0) {
            RequestAttachmentIdType[] attachmentIds = new RequestAttachmentIdType[itemType.getAttachments().size()];
            for (int i = 0; i < itemType.getAttachments().size(); i++) {
                com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType attachmentType =
                        (com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType) itemType.getAttachmentsEx().get(i);

                RequestAttachmentIdType requestAttachmentIdType = new RequestAttachmentIdType();
                requestAttachmentIdType.setId(attachmentType.getAttachmentId().getId());
                attachmentIds[i] = requestAttachmentIdType;
            }

            GetAttachmentType req = new GetAttachmentType();
            req.setAttachmentIds(attachmentIds);
            req.setAttachmentShape(new AttachmentResponseShapeType());

            java.util.List<ResponseMessageType> rmts = createServiceBinding().getAttachment(req).getResponseMessages().getItems();

            for (int i = 0; i < rmts.size(); i++) {
                AttachmentInfoResponseMessageType attRes = TypeCaster.tryCast(rmts.get(i), AttachmentInfoResponseMessageType.class);
                if (attRes != null && attRes.getAttachments().getItemAttachmentOrFileAttachment().size() > 0) {
                    FileAttachmentType fileAttachmentType = TypeCaster.tryCast(attRes.getAttachments().get(0), FileAttachmentType.class);
                    if (fileAttachmentType != null) {
                        ((FileAttachmentType) itemType.getAttachmentsEx().get(i)).setContent(fileAttachmentType.getContent());
                    }

                    ItemAttachmentType itemAttachmentType = TypeCaster.tryCast(attRes.getAttachments().get(0), ItemAttachmentType.class);
                    if (itemAttachmentType != null) {
                        ((ItemAttachmentType) itemType.getAttachmentsEx().get(i)).setItem(itemAttachmentType.getItem());
                        fetchAttachments(itemAttachmentType.getItem());
                    }

                }
            }
        }
    }

    //endregion

    //region Item Rt

    private static class FetchedMessage {
        private MailMessage message;
        private ItemType item;

        public final MailMessage getMessage() {
            return message;
        }

        private void setMessage(MailMessage value) {
            message = value;
        }

        public final ItemType getItem() {
            return item;
        }

        private void setItem(ItemType value) {
            item = value;
        }

        public FetchedMessage(MailMessage message, ItemType item) {
            setMessage(message);
            setItem(item);
        }
    }

    private static GetItemType buildGetItemRequestByIds(BaseItemIdType[] ids) {
        GetItemType request = new GetItemType();
        request.setItemIds(ids);
        request.setItemShape(createFullItemShape());
        return request;
    }

    protected static ItemResponseShapeType createFullItemShape() {
        ItemResponseShapeType itemShape = new ItemResponseShapeType();
        itemShape.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        itemShape.setIncludeMimeContent(true);
        return itemShape;
    }

    private List<FetchedMessage> fetchItems(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> returnProperties) {
        if (uniqueUris == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        List<BaseItemIdType> itemIds = new List<BaseItemIdType>();

        for (String uniqueUri : uniqueUris) {
            itemIds.addItem(parseItemId(uniqueUri));
        }

        if (itemIds.size() == 0) {
            return new List<FetchedMessage>();
        }

        GetItemType getItemRequest = buildGetItemRequestByIds(itemIds.toArray(new BaseItemIdType[]{}));
        getItemRequest.getItemShape().setAdditionalProperties(this.buildPropertyPaths(toIterable(getItemRequest.getItemShape().getAdditionalProperties()), returnProperties));

        GetItemResponseType result = createServiceBinding().getItem(getItemRequest);
        List<FetchedMessage> messages = new List<FetchedMessage>();
        for (ItemInfoResponseMessageType item : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) result.getResponseMessages().getItems()) {
            if (item.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringUtil.format(EncodedStrings.decode(new byte[]{}),
                        new Object[]{TypeCaster.box(item.getResponseCode()), item.getMessageText()}));
            }
            if (item.getItems().getItems() != null) {
                messages.addRange(convertToFetchedMessages(item.getItems().getItems(), returnProperties));
            }
        }

        return messages;
    }

    private List<FetchedMessage> convertToFetchedMessages(ItemType[] items, Iterable<PropertyDescriptor> returnProperties) {
        List<FetchedMessage> result = new List<FetchedMessage>();

        for (ItemType item : items) {
            MessageType message = TypeCaster.tryCast(item, MessageType.class);
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType postItem = TypeCaster.tryCast(item, PostItemType.class);

            MailAddressCollection replyTo = new MailAddressCollection();
            replyTo.setEncoding(TextEncoding.getDefaultEncoding());
            boolean isReplyTo;

            String originalDisplayTo = null;
            String verbstream = null;

            List<PropertyDescriptor> rps = new List<PropertyDescriptor>();
            if (returnProperties != null) {
                for (PropertyDescriptor propertyDescriptor : returnProperties) {
                    rps.add(propertyDescriptor);
                }
            }

            Dictionary<PropertyDescriptor, Object> extraProperties = new Dictionary<PropertyDescriptor, Object>();

            if (item.getExtendedProperty().size() > 0) {
                for (ExtendedPropertyType EP : item.getExtendedProperty()) {
                    PropertyDescriptor propertyDescriptor = toPropertyDescriptor(EP.getExtendedFieldURI());
                    Object value = this.convertValue(propertyDescriptor, EP.getItem(), defaultCharset);
                    if (rps.indexOf(propertyDescriptor) != -1) {
                        extraProperties.addItem(propertyDescriptor, value);
                    }

                    if (PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                        String rawMessage = value.toString();
                        byte[] bytes = TextEncoding.getDefaultEncoding().getBytes(rawMessage);
                        MemoryStream ms = new MemoryStream(bytes);
                        MessageReader r = new MessageReader(ms);
                        ParsedMessage m = r.readMessage();

                        ParsedHeaders mailHeaders = new ParsedHeaders(m != null ? m.getHeaders() : new HeaderCollection());
                        isReplyTo = mailHeaders.getReplyTo() != null;
                        if (isReplyTo) {
                            for (MailAddress mailAddr : mailHeaders.getReplyTo()) {
                                replyTo.addMailAddress(mailAddr);
                            }
                        }
                    } else if (PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                        originalDisplayTo = StringUtil.b(EP.getItem().toString());
                    } else if (PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.VERB_STREAM)) {
                        byte[] verbstreamArray = (byte[]) value;
                        FollowUpOptions options = new FollowUpOptions();
                        options.decodeVotingButtons(verbstreamArray);
                        verbstream = options.getVotingButtons();
                    }
                }
            }

            MimeContentType mimeContent = null;
            if (message != null) {
                mimeContent = message.getMimeContent();
            } else if (postItem != null) {
                mimeContent = postItem.getMimeContent();
            }

            if (mimeContent != null) {
                MailMessage cur = null;
                try {
                    byte[] bytes = com.aspose.email.internal.core.Base64Codec.decode(mimeContent.getValue());
                    MemoryStream stream = new MemoryStream(bytes);
                    cur = MailMessage.loadDefault(stream);
                } catch (java.lang.OutOfMemoryError exp) {
                    cur = decodeMimeMessage(mimeContent);
                }

                if (cur != null) {
                    Dictionary.KeyCollection<PropertyDescriptor, Object> keys = extraProperties.getKeys();
                    for (Object tempKey : keys) {
                        PropertyDescriptor key = (PropertyDescriptor) tempKey;
                        Object data = extraProperties.get_Item(key);
                        cur.getPropertyMap().addItem(key, data);
                    }

                    if (replyTo != null && (cur.getTo() == null || cur.getTo().size() <= replyTo.size())) {
                        cur.setTo(replyTo);
                    }

                    if (verbstream != null) {
                        cur.getHeaders().add(EncodedStrings.decode(new byte[]{}), verbstream);
                    }

                    if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0) {
                        for (InternetHeaderType messageHeader : item.getInternetMessageHeaders().getInternetMessageHeader()) {
                            if (messageHeader != null
                                    && !StringUtil.isNullOrEmpty(messageHeader.getHeaderName())
                                    && !cur.getHeaders().contains(messageHeader.getHeaderName())) {
                                cur.getHeaders().set_Item(messageHeader.getHeaderName(), messageHeader.getValue());
                            }
                        }
                    }

                    if (!StringUtil.isNullOrEmpty(item.getItemClass())) {
                        cur.getHeaders().add(NameTable.nameAt(40), item.getItemClass());
                    }

                    if (!StringUtil.isNullOrEmpty(originalDisplayTo)) {
                        cur.getHeaders().add(NameTable.nameAt(41), originalDisplayTo);
                    }

                    if (message != null) {
                        cur.isDraft(message.isDraftSpecified() && message.isDraft());
                        cur.setRawHeaderKeys(message.getCategoriesArray());
                    }

                    if (item.getAttachments() != null
                            && item.getAttachments().getItemAttachmentOrFileAttachment() != null
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() > 0
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() == cur.getAttachments().size()) {
                        for (int j = 0; j < item.getAttachments().getItemAttachmentOrFileAttachment().size(); j++) {
                            if (StringUtil.isNullOrEmpty(cur.getAttachments().get_Item(j).getName())) {
                                cur.getAttachments().get_Item(j).setName(((AttachmentType) item.getAttachments().getItemAttachmentOrFileAttachment().get(j)).getName());
                            }
                        }
                    }

                    result.addItem(new FetchedMessage(cur, item));
                }
            }
        }

        return result;
    }

    protected final MailMessageCollection toMailMessages(ItemType[] items, Iterable<PropertyDescriptor> returnProperties) {
        MailMessageCollection mailMessages = new MailMessageCollection();
        List<FetchedMessage> fetchedMessages = convertToFetchedMessages(items, returnProperties);
        for (FetchedMessage fetchedMessage : fetchedMessages) {
            mailMessages.addItem(fetchedMessage.getMessage());
        }

        return mailMessages;
    }

    //endregion
}
