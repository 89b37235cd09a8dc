package com.aspose.email;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.propertyaccess.TypeConverter;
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
import java.util.Iterator;

abstract class ExchangeBaseClient extends EWSClient {
    protected String mailboxAddress;
    protected boolean useAutodiscover;
    protected String serverUrl;
    protected String watermark;
    private ExchangeMailboxInfo mailboxInfo;
    String charsetName;
    TimeZoneDefinitionType timeZone;
    protected ConnectionSettings connection;

    static boolean isNamedProperty(PidTagPropertyDescriptor property) {
        if (property.getId() >= 0x0001 && property.getId() <= 0x0BFF)
            return false;
        if (property.getId() >= 0x0C00 && property.getId() <= 0x0DFF)
            return false;
        if (property.getId() >= 0x0E00 && property.getId() <= 0x0FFF)
            return true;
        if (property.getId() >= 0x1000 && property.getId() <= 0x2FFF)
            return false;
        if (property.getId() >= 0x3000 && property.getId() <= 0x33FF)
            return false;
        if (property.getId() >= 0x3400 && property.getId() <= 0x35FF)
            return true;
        if (property.getId() >= 0x3600 && property.getId() <= 0x36FF)
            return false;
        if (property.getId() >= 0x3700 && property.getId() <= 0x38FF)
            return false;
        if (property.getId() >= 0x3900 && property.getId() <= 0x39FF)
            return false;
        if (property.getId() >= 0x3A00 && property.getId() <= 0x3BFF)
            return false;
        if (property.getId() >= 0x3C00 && property.getId() <= 0x3CFF)
            return false;
        if (property.getId() >= 0x3D00 && property.getId() <= 0x3DFF)
            return false;
        if (property.getId() >= 0x3E00 && property.getId() <= 0x3EFF)
            return false;
        if (property.getId() >= 0x4000 && property.getId() <= 0x57FF)
            return false;
        if (property.getId() >= 0x5800 && property.getId() <= 0x5FFF)
            return false;
        if (property.getId() >= 0x6000 && property.getId() <= 0x65FF)
            return true;
        if (property.getId() >= 0x6600 && property.getId() <= 0x67FF)
            return true;
        if (property.getId() >= 0x6800 && property.getId() <= 0x7BFF)
            return false;
        if (property.getId() >= 0x7C00 && property.getId() <= 0x7FFF)
            return true;
        if (property.getId() >= 0x8000 && property.getId() <= 0xFFFF)
            return true;

        return false;
    }

    /*
     * Fetches the MailMessage for a specific URI.
     * 
     * @param uniqueUri Message URI to fetch.
     * 
     * @return MailMessage.
     */
	public MailMessage fetchMessage(String uniqueUri) {
        if (StringHelper.isNullOrEmpty(uniqueUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{uniqueUri}), null);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    public MailMessage fetchMessage(String uniqueUri, Iterable<PropertyDescriptor> extendedProperties) {
        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{uniqueUri}), extendedProperties);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    /**
     * Fetches the MailMessage for each ExchangeMessageInfo in the specified list.
     * 
     * @param messageInfoCollection
     *            Ready messageInfo list for fetch.
     */
	public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfoCollection) {
        return fetchMessagesByInfo(messageInfoCollection);
    }


    /**
     * Fetches the MailMessage for each ExchangeMessageInfo in the specified list.
     * 
     * @param messageInfoCollection
     *            List of messages for fetch.
     */
	public MailMessageCollection fetchMessagesByInfo(Iterable<ExchangeMessageInfo> messageInfoCollection) {
        if (messageInfoCollection == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        List<String> uniqueUris = new List<String>();
        for (ExchangeMessageInfo info : messageInfoCollection) {
            uniqueUris.addItem(info.getUniqueUri());
        }

        if (uniqueUris.size() == 0)
            return new MailMessageCollection();

        return fetchMessages(uniqueUris);
    }

    public MailMessageCollection fetchMessages(StringCollection messages) {
        if (messages == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (messages.size() == 0)
            return new MailMessageCollection();

        List<String> uris = new List<String>();
        Iterator iterator = messages.iterator();
        while (iterator.hasNext())
            uris.addItem((String) iterator.next());
        return fetchMessages(uris);
    }

    /*
     * Simultaneously fetches MailMessage objects by the list of the specified messages URI.
     * 
     * @param uniqueUris List of the messages URI for fetch.
     * 
     * @return MailMessageCollection.
     */

    public MailMessageCollection fetchMessages(Iterable<String> uniqueUris) {
        return fetchMessages(uniqueUris, Array.toGenericList(new PropertyDescriptor[]{}));
    }

    public MailMessageCollection fetchMessages(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> extendedProperties) {
        List<FetchedMessage> messages = getMessageItems(uniqueUris, extendedProperties);

        MailMessageCollection messages2 = new MailMessageCollection();
        for (FetchedMessage message : messages) {
            messages2.addItem(message.getMessage());
        }

        return messages2;
    }

    /*
     * Fetches the MapiMessage for a specific URI.
     * 
     * @param uniqueUri Message URI to fetch.
     * 
     * @return MapiMessage.
     */
    @Deprecated
	public MapiMessage fetchMapiMessage(String uniqueUri) {
        return fetchMapiMessage(uniqueUri, null);
    }

    @Deprecated
	public MapiMessage fetchMapiMessage(String uniqueUri, Iterable<PropertyDescriptor> extendedProperties) {
        MapiMessage[] messages = fetchMapiMessages(Array.toGenericList(new String[]{uniqueUri}), extendedProperties);

        return messages == null || messages.length == 0 ? null : messages[0];
    }

    /*
     * Simultaneously fetches MapiMessage objects by the list of the specified messages URI.
     * 
     * @param uniqueUris List of the messages URI for fetch.
     * 
     * @return MapiMessage[].
     */
    public MapiMessage[] fetchMapiMessages(Iterable<String> uniqueUris) {
        return fetchMapiMessages(uniqueUris, null);
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> extendedProperties) {
        List<PropertyDescriptor> _extendedProperties = new List<PropertyDescriptor>();
        if (extendedProperties != null) {
            for (PropertyDescriptor property : extendedProperties) {
                _extendedProperties.add(property);
            }
        }
        _extendedProperties.addRange(Array.toGenericList(KnownPropertyList.getValues().find(new GuidGenerator[]{KnownPropertySets.COMMON.getGuid()})));

        List<FetchedMessage> messages = getMessageItems(uniqueUris, _extendedProperties);

        List<MapiMessage> mapiMessages = new List<MapiMessage>(messages.size());
        for (FetchedMessage message : messages) {
            MapiMessage mapiMessage = MapiMessage.fromMailMessage(message.getMessage());
            ContactMapper2.mapItemProperties(message.getItem(), mapiMessage);
            mapiMessages.addItem(mapiMessage);
        }
        return (MapiMessage[]) mapiMessages.toArray(new MapiMessage[0]);
    }

    public MapiMessage fetchItem(String uniqueUri) {
        if (StringHelper.isNullOrEmpty(uniqueUri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        GetItemType request = buildGetItemRequest(uniqueUri, DefaultShapeNamesType.ID_ONLY, null);
        List<ItemType> items = fetchItems(request);
        return convertItem(items.get_Item(0), (Iterable<PropertyDescriptor>) null);
    }

    public MapiMessage fetchItem(String uniqueUri, Iterable<PropertyDescriptor> extendedProperties) {
        if (StringHelper.isNullOrEmpty(uniqueUri))
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));

        GetItemType request = buildGetItemRequest(uniqueUri, DefaultShapeNamesType.ID_ONLY, null);
        List<ItemType> items = fetchItems(request);
        return convertItem(items.get_Item(0), extendedProperties);
    }

    private GetItemType buildGetItemRequest(String uniqueUri, DefaultShapeNamesType shapeNames, BasePathToElementType[] additionalProperty) {
        GetItemType request = new GetItemType();
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(shapeNames);
        if (additionalProperty != null && additionalProperty.length > 0) {
            request.getItemShape().setAdditionalProperties(additionalProperty);
        }

        ItemIdType itemId = parseItemId(uniqueUri);
        itemId.setChangeKey(null);
        request.setItemIds(new BaseItemIdType[]{itemId});
        return request;
    }

    private List<ItemType> fetchItems(GetItemType getItem) {
        List<ItemType> items = new List<ItemType>();
        GetItemResponseType response = createServiceBinding().getItem(getItem);
        java.util.List<ResponseMessageType> responseMessages = response.getResponseMessages().getItems();
        if (responseMessages == null || responseMessages.size() == 0)
            throw new ExchangeException("Object(s) retrieving failed.");

        for (ResponseMessageType responseMessage : responseMessages) {
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        responseMessage.getResponseCode() != null ? responseMessage.getResponseCode().toString() : "-", responseMessage.getMessageText());

            ItemInfoResponseMessageType infoResponseMessage = TypeConverter.tryCast(responseMessage, ItemInfoResponseMessageType.class);
            if (infoResponseMessage != null) {
                items.addRange(infoResponseMessage.getItems().getItems());
            }
        }
        return items;
    }

    private MapiMessage convertItem(ItemType item, Iterable<PropertyDescriptor> extendedProperties) {
        String uniqueUri = item.getItemId().getId();
        ItemPropertyShape mapper = new ItemPropertyShape(item, extendedProperties);

        GetItemType messageRequest = buildGetItemRequest(uniqueUri, DefaultShapeNamesType.ALL_PROPERTIES, mapper.getAdditionalProperties());

        List<ItemType> items = fetchItems(messageRequest);

        fetchAttachments(items.get(0));

        return ContactMapper2.toMapiMessage(items.get(0), this);
    }

    private void fetchAttachments(ItemType item) {

        if (item.getAttachments() == null || item.getAttachments().size() <= 0)
            return;
        RequestAttachmentIdType[] attachmentsId = new RequestAttachmentIdType[item.getAttachments().size()];
        for (int i = 0; i < item.getAttachments().size(); i++) {
            AttachmentType attachment = (AttachmentType) item.getAttachmentsEx().get(i);
            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(attachment.getAttachmentId().getId());
            attachmentsId[i] = attachmentId;
        }
        GetAttachmentType attachmentRequest = new GetAttachmentType();
        attachmentRequest.setAttachmentIds(attachmentsId);
        attachmentRequest.setAttachmentShape(new AttachmentResponseShapeType());

        AttachmentInfoResponseMessageType attachmentsResponse;
        java.util.List<ResponseMessageType> respItems = createServiceBinding().getAttachment(attachmentRequest).getResponseMessages().getItems();
        for (int i = 0; i < respItems.size(); i++) {
            attachmentsResponse = TypeConverter.tryCast(respItems.get(i), AttachmentInfoResponseMessageType.class);

            if (attachmentsResponse != null && attachmentsResponse.getAttachments().getItemAttachmentOrFileAttachment().size() > 0) {
                FileAttachmentType firstAttachment = TypeConverter.tryCast(attachmentsResponse.getAttachments().get(0), FileAttachmentType.class);
                if (firstAttachment != null)
                    ((FileAttachmentType) item.getAttachmentsEx().get(i)).setContent((firstAttachment).getContent());

                ItemAttachmentType contactAttachment = TypeConverter.tryCast(attachmentsResponse.getAttachments().get(0), ItemAttachmentType.class);
                if (contactAttachment != null) {
                    ((ItemAttachmentType) item.getAttachmentsEx().get(i)).setItem((contactAttachment).getItem());
                    fetchAttachments(contactAttachment.getItem());
                }
            }
        }

    }

    private static class FetchedMessage {
        private MailMessage message;

        public final MailMessage getMessage() {
            return message;
        }

        private void setMessage(MailMessage value) {
            message = value;
        }

        private ItemType item;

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

    private static GetItemType createGetItemRequest(BaseItemIdType[] ids) {
        GetItemType itemType = new GetItemType();
        itemType.setItemIds(ids);
        itemType.setItemShape(defaultItemShape());
        return itemType;
    }

    protected static ItemResponseShapeType defaultItemShape() {
        ItemResponseShapeType shape = new ItemResponseShapeType();
        shape.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        shape.setIncludeMimeContent(true);
        return shape;
    }

    private List<FetchedMessage> getMessageItems(Iterable<String> uniqueUris, Iterable<PropertyDescriptor> extendedProperties) {
        if (uniqueUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        List<BaseItemIdType> uris = new List<BaseItemIdType>();
        for (String uniqueUri : uniqueUris) {
            uris.addItem(parseItemId(uniqueUri));
        }

        if (uris.size() == 0)
            return new List<FetchedMessage>();

        GetItemType request = createGetItemRequest((BaseItemIdType[]) uris.toArray(new BaseItemIdType[0]));
        request.getItemShape().setAdditionalProperties(
                getPropertyPaths(toPathList(request.getItemShape().getAdditionalProperties()), extendedProperties));
        GetItemResponseType response = createServiceBinding().getItem(request);

        java.util.List<ItemInfoResponseMessageType> items = (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems();
        List<FetchedMessage> messages = new List<FetchedMessage>();
        for (ItemInfoResponseMessageType item : items) {
            if (item.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeConverter.valueToString(item.getResponseCode()), item.getMessageText()}));
            }

            if (item.getItems().getItems() != null) {
                messages.addRange(buildMessages(item.getItems().getItems(), extendedProperties));
            }
        }
        return messages;
    }

    private List<FetchedMessage> buildMessages(ItemType[] items, Iterable<PropertyDescriptor> extendedProperties) {
        List<FetchedMessage> messages = new List<FetchedMessage>();
        for (ItemType item : items) {
            MessageType message = TypeConverter.tryCast(item, MessageType.class);

            PostItemType postItemType = TypeConverter.tryCast(item, PostItemType.class);

            MailAddressCollection cc = new MailAddressCollection();
            cc.setEncoding(Encodings.getDefaultEncoding());
            String displayTo = null;
            String votingButtons = null;

            List<PropertyDescriptor> propertiesToMapList = new List<PropertyDescriptor>();
            if (extendedProperties != null) {
                for (PropertyDescriptor propertyDescriptor : extendedProperties) {
                    propertiesToMapList.add(propertyDescriptor);
                }
            }
            Dictionary<PropertyDescriptor, Object> mappedProperties = new Dictionary<PropertyDescriptor, Object>();
            if (item.getExtendedProperty().size() > 0) {

                for (ExtendedPropertyType property : item.getExtendedProperty()) {
                    PropertyDescriptor descriptor = toPropertyDescriptor(property
                            .getExtendedFieldURI());
                    Object value = toTypedPropertyValue(descriptor, property.getItem(), charsetName);
                    if (propertiesToMapList.indexOf(descriptor) != -1) {
                        mappedProperties.addItem(descriptor, value);
                    }

                    if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                        byte[] bytes = Encodings.getDefaultEncoding().getBytes(value.toString());
                        MemoryStream stream = new MemoryStream(bytes);
                        MimeEntity mimeEntity = new MimeParser(stream).parseMessage();
                        MessageHeaders messageHeaders = new MessageHeaders(mimeEntity != null
                                ? mimeEntity.getHeaders()
                                : new HeaderCollection());
                        if (messageHeaders.getCc() != null) {
                            Iterator iterator = messageHeaders.getCc().iterator();
                            while (iterator.hasNext()) {
                                cc.addMailAddress((MailAddress) iterator.next());
                            }
                        }
                    } else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                        displayTo = StringHelper.trim(property.getItem().toString());
                    } else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.VERB_STREAM)) {
                        byte[] verbStream = (byte[]) (byte[]) value;
                        FollowUpOptions options = new FollowUpOptions();
                        options.parseVotingButtons(verbStream);
                        votingButtons = options.getVotingButtons();
                    }
                }
            }

            MimeContentType mimeContent = null;
            if (message != null) {
                mimeContent = message.getMimeContent();
            } else {
                if (postItemType != null) {
                    mimeContent = postItemType.getMimeContent();
                }
            }
            if (mimeContent != null) {
                MailMessage message2 = null;

                try {
                    byte[] bytes = ByteStringConverter.fromBase64String(mimeContent
                            .getValue());
                    message2 = MailMessage.loadFromStream(new MemoryStream(bytes));
                } catch (OutOfMemoryError exc) {
                    message2 = fromMimeContent(mimeContent);
                }

                if (message2 != null) {
                    for (PropertyDescriptor key : mappedProperties.getKeys()) {
                        Object value = mappedProperties.get_Item(key);
                        message2.getPropertyValues().addItem(key, value);
                    }
                    if (cc != null
                            && (message2.getTo() == null || message2.getTo()
                            .size() <= cc.size())) {
                        message2.setTo(cc);
                    }
                    if (votingButtons != null) {
                        message2.getHeaders().add(
                                StringDecoder.decode(new byte[]{}), votingButtons);
                    }

                    if (item.getInternetMessageHeaders() != null
                            && item.getInternetMessageHeaders().size() > 0) {
                        for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader()) {
                            if (header != null && !StringHelper.isNullOrEmpty(header.getHeaderName())) {
                                if (!message2.getHeaders().contains(header.getHeaderName()))
                                    message2.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                            }
                        }
                    }
                    if (!StringHelper.isNullOrEmpty(item.getItemClass())) {
                        message2.getHeaders().add(HeaderNames.getName(40), item.getItemClass());
                    }

                    if (!StringHelper.isNullOrEmpty(displayTo)) {
                        message2.getHeaders().add(HeaderNames.getName(41), displayTo);
                    }

                    if (message != null) {
                        message2.isDraft(message.isDraftSpecified() && message.isDraft());
                        message2.setCategories(message.getCategoriesArray());
                    }

                    //set attachments names
                    if (item.getAttachments() != null
                            && item.getAttachments().getItemAttachmentOrFileAttachment() != null
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() > 0
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() == message2.getAttachments().size()) {

                        for (int i = 0; i < item.getAttachments().getItemAttachmentOrFileAttachment().size(); i++) {
                            if (StringHelper.isNullOrEmpty(message2.getAttachments().get_Item(i).getName())) {
                                message2.getAttachments().get_Item(i).setName(
                                        ((AttachmentType) item.getAttachments().getItemAttachmentOrFileAttachment().get(i))
                                                .getName());
                            }
                        }
                    }
                    messages.addItem(new FetchedMessage(message2, item));
                }
            }
        }
        return messages;
    }

    protected final MailMessageCollection toMailMessages(ItemType[] items, Iterable<PropertyDescriptor> extendedProperties) {
        MailMessageCollection messages = new MailMessageCollection();
        for (FetchedMessage message : buildMessages(items, extendedProperties)) {
            messages.addItem(message.getMessage());
        }
        return messages;
    }

}
