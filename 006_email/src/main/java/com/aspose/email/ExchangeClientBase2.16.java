package com.aspose.email;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.b.BooleanConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.n.PathUtils;
import com.aspose.email.internal.b.Base64Decoder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

abstract class ExchangeClientBase2 extends EWSClient {

    static final Dictionary cache = new Dictionary();

    protected String mailboxAddress;

    protected boolean enabled;

    protected String serverUrl;

    private ExchangeImpersonationType impersonation;

    String itemFolderId;

    TimeZoneDefinitionType timeZone;

    protected HttpSession requestContext;

    public MapiMessage[] fetchMapiMessages(Iterable uris, Iterable requestProperties) {
        if (uris == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        Iterator<String> identifiers = ((Iterable<String>) uris).iterator();
        List<ItemIdType> itemIds = new List<ItemIdType>();
        while (identifiers.hasNext()) {
            String uri = identifiers.next();
            ItemIdType itemId = new ItemIdType();
            itemId.setId(uri);
            itemIds.addItem(itemId);
        }
        if (itemIds.size() == 0) {
            return new MapiMessage[0];
        }
        BasePathToElementType[] itemFieldsUri = new BasePathToElementType[]
        {
            toUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
            toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)
        };
        PropertyDescriptor[] commonPropertySet = KnownPropertyList.getValues().find(new Guid[]{KnownPropertySets.COMMON.toGuid()});
        List<PropertyDescriptor> itemFields = new List<PropertyDescriptor>();
        if (requestProperties != null) {
            Iterator<PropertyDescriptor> enumerator = ((Iterable<PropertyDescriptor>) requestProperties).iterator();
            while (enumerator.hasNext()) {
                itemFields.add(enumerator.next());
            }
        }
        itemFields.addRange(Array.toGenericList(commonPropertySet));
        itemFields.addRange(Array.toGenericList(new PropertyDescriptor[]
        {
            KnownPropertyList.ORIGINAL_DISPLAY_TO,
            KnownPropertyList.VERB_STREAM,
            KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
        }));
        GetItemType getItem = new GetItemType();
        getItem.setItemIds((BaseItemIdType[]) itemIds.toArray(new BaseItemIdType[0]));
        getItem.setItemShape(new ItemResponseShapeType());
        getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getItem.getItemShape().setIncludeMimeContent(Boolean.TRUE);
        getItem.getItemShape().setAdditionalProperties(createAllPaths(itemFields, getPathElements(getItem.getItemShape().getAdditionalProperties()), Array.toGenericList(itemFieldsUri)));
        GetItemResponseType response = buildRequestContext().getItem(getItem);
        List<MapiMessage> mapiMessages = new List<MapiMessage>();
        java.util.List<ItemInfoResponseMessageType> messagesTypeList = (java.util.List<ItemInfoResponseMessageType>) response.getResponseMessages().getItems();
        for (ItemInfoResponseMessageType msgType : messagesTypeList) {
            if (msgType.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}),
                        new Object[]{TypeCast.toObject(msgType.getResponseCode()), msgType.getMessageText()}));
            }

            if (msgType.getItems().getItems() != null) {
                for (ItemType it : msgType.getItems().getItems()) {
                    MessageType message = (MessageType) TypeCast.tryCast(it, MessageType.class);
                    PostItemType post = (PostItemType) TypeCast.tryCast(it, PostItemType.class);
                    java.util.List<ExtendedPropertyType> mapiPropTags;
                    MailAddressCollection toAdditionalRecipients = new MailAddressCollection();
                    toAdditionalRecipients.setContext(EncodingHelper.getDefault());
                    String originalDisplayTo = null;
                    String votingResponse = null;
                    List<PropertyDescriptor> itemProperties = new List<PropertyDescriptor>();
                    if (requestProperties != null) {
                        Iterator<PropertyDescriptor> enumerator = ((Iterable<PropertyDescriptor>) requestProperties).iterator();
                        while (enumerator.hasNext()) {
                            itemProperties.add(enumerator.next());
                        }
                    }
                    Dictionary dictionary = new Dictionary();
                    // Process only if we have any extended properties
                    if (it.getExtendedProperty() != null) {
                        mapiPropTags = (java.util.List<ExtendedPropertyType>) it.getExtendedProperty();
                        for (ExtendedPropertyType prop : mapiPropTags) {
                            PropertyDescriptor downloadPropertyKey = toPropertyDescriptor(prop.getExtendedFieldURI());
                            Object value = toPropertyValue(downloadPropertyKey, prop.getItem(), itemFolderId);
                            if (itemProperties.indexOf(downloadPropertyKey) != -1) {
                                dictionary.addItem(downloadPropertyKey, value);
                            }
                            if (PropertyDescriptor.op_Equality(downloadPropertyKey, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                                byte[] transportHeaders = EncodingHelper.getDefault().getBytes(value.toString());
                                MemoryStream headersStream = new MemoryStream(transportHeaders);
                                HeaderStreamParser parser = new HeaderStreamParser(headersStream);
                                HeaderBackedPart part = parser.parse();
                                RecipientHeaders record = new RecipientHeaders((null != part ? part.getHeaders() : new HeaderCollection()));
                                if (record.getCcAddresses() != null) {
                                    Iterator recordEnumer = record.getCcAddresses().iterator();
                                    while (recordEnumer.hasNext()) {
                                        toAdditionalRecipients.addMailAddress((MailAddress) recordEnumer.next());
                                    }
                                }
                            } else {
                                if (PropertyDescriptor.op_Equality(downloadPropertyKey, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                                    originalDisplayTo = StringUtils.normalize(prop.getItem().toString());
                                } else {
                                    if (PropertyDescriptor.op_Equality(downloadPropertyKey, KnownPropertyList.VERB_STREAM)) {
                                        byte[] verbStream = (byte[]) value;
                                        FollowUpOptions options = new FollowUpOptions();
                                        options.decodeVotingButtons(verbStream);
                                        votingResponse = options.getVotingButtons();
                                    }
                                }
                            }
                        }
                    }

                    // check MimeContent is null
                    MimeContentType mimeContent = null;
                    if (message != null) {
                        mimeContent = message.getMimeContent();
                    } else if (post != null) {
                        mimeContent = post.getMimeContent();
                    }
                    if (mimeContent != null) {
                        MailMessage mailMsg;
                        try {
                            byte[] messageByte = BooleanConverter.fromBase64String(mimeContent.getValue());
                            MemoryStream ms = new MemoryStream(messageByte);
                            mailMsg = MailMessage.loadFromStream(ms);
                        } catch (OutOfMemoryError oom) {
                            // Decode the base64 MIME content block by block into a temporary file and load it from there
                            String tmpFileName = PathUtils.getTempFileName();
                            try {
                                FileStream stream = FileHelper.create(tmpFileName);
                                try {
                                    Base64Decoder base64Decoder = new Base64Decoder(0);
                                    byte[] buf = new byte[256];
                                    byte[] b64_buf = new byte[256];
                                    int amountRead = 0;
                                    int position = 0;
                                    while (position + 256 < mimeContent.getValue().length()) {
                                        for (amountRead = 0; amountRead < 256; amountRead++) {
                                            b64_buf[amountRead] = BooleanConverter.toByte(Character.valueOf(mimeContent.getValue().charAt(position)));
                                            position++;
                                        }
                                        int bytes = base64Decoder.transformBlock(b64_buf, 0, amountRead, buf, 0);
                                        stream.write(buf, 0, bytes);
                                    }
                                    amountRead = 0;
                                    for (; position < mimeContent.getValue().length() && amountRead < 256; position++, amountRead++) {
                                        b64_buf[amountRead] = BooleanConverter.toByte(Character.valueOf(mimeContent.getValue().charAt(position)));
                                    }
                                    byte[] bytes = base64Decoder.transformFinalBlock(b64_buf, 0, amountRead);
                                    stream.write(bytes, 0, bytes.length);
                                    base64Decoder.clear();
                                } finally {
                                    if (stream != null)
                                        stream.dispose();
                                }
                                stream = FileHelper.openRead(tmpFileName);
                                try {
                                    mailMsg = MailMessage.loadFromStream(stream);
                                    mailMsg.setEncoding(EncodingHelper.getDefault());
                                } finally {
                                    if (stream != null)
                                        stream.dispose();
                                }
                            } finally {
                                FileHelper.delete(tmpFileName);
                            }
                        }
                        if (mailMsg != null) {
                            // Adding cached values from the dictionary
                            for (PropertyDescriptor descriptor : (Iterable<PropertyDescriptor>) dictionary.getKeys()) {
                                Object value = dictionary.get_Item(descriptor);
                                mailMsg.getCachedValues().addItem(descriptor, value);
                            }
                            if (mailMsg.getTo() == null || (mailMsg.getTo().size() <= toAdditionalRecipients.size())) {
                                mailMsg.setTo(toAdditionalRecipients);
                            }
                            if (votingResponse != null) {
                                mailMsg.getHeaders().add(EncodedStrings.decode(new byte[]{}), votingResponse);
                            }
                            if ((it.getInternetMessageHeaders() != null) && it.getInternetMessageHeaders().size() > 0) {
                                java.util.List<InternetHeaderType> list = (java.util.List<InternetHeaderType>) it.getInternetMessageHeaders().getInternetMessageHeader();
                                for (InternetHeaderType currentObject : list) {
                                    InternetHeaderType head = currentObject;
                                    if ((head != null) && !StringUtils.isNullOrEmpty(head.getHeaderName()) && !mailMsg.getHeaders().contains(head.getHeaderName())) {
                                        mailMsg.getHeaders().set_Item(head.getHeaderName(), head.getValue());
                                    }
                                }
                            }
                            if (!StringUtils.isNullOrEmpty(it.getItemClass())) {
                                mailMsg.getHeaders().add(KnownHeaderNames.nameAt(39), it.getItemClass());
                            }
                            if (!StringUtils.isNullOrEmpty(originalDisplayTo)) {
                                mailMsg.getHeaders().add(KnownHeaderNames.nameAt(40), originalDisplayTo);
                            }
                            if (message != null) {
                                mailMsg.isDraft(message.isDraftSpecified() && message.isDraft());
                                mailMsg.setCustomHeaderKeys(message.getCategoriesArray());
                            }
                            MapiMessage ms = MapiMessage.fromMailMessage(mailMsg);
                            ContactPropertyMapper.copyProperties(message, ms);
                            mapiMessages.addItem(ms);
                        }
                    }
                }
            }
        }
        return (MapiMessage[]) mapiMessages.toArray(new MapiMessage[0]);
    }

    public MapiMessage fetchItem(String itemUri) {
        if (StringUtils.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        }

        GetItemType getItem = getItemRequest(itemUri, DefaultShapeNamesType.ID_ONLY, null);
        List<ItemType> responseItems = getItemsByRequest(getItem);
        return loadMapiMessage(responseItems.get(0), null);
    }

    public MapiMessage fetchItem(String itemUri, Iterable requestProperties) {
        if (StringUtils.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        }

        GetItemType getItem = getItemRequest(itemUri, DefaultShapeNamesType.ID_ONLY, null);
        List<ItemType> responseItems = getItemsByRequest(getItem);
        return loadMapiMessage(responseItems.get(0), requestProperties);
    }

    private GetItemType getItemRequest(String uri, DefaultShapeNamesType baseShape,
                                             BasePathToElementType[] additionalProps) {
        GetItemType request = new GetItemType();
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(baseShape);
        request.getItemShape().setAdditionalProperties(additionalProps);
        ItemIdType id = parseItemId(uri);
        id.setChangeKey(null);
        request.setItemIds(new BaseItemIdType[]{id});
        return request;
    }

    private List<ItemType> getItemsByRequest(GetItemType request) {
        List<ItemType> result = new List<ItemType>();
        GetItemResponseType response = buildRequestContext().getItem(request);
        java.util.List responseMessages = response.getResponseMessages().getItems();
        if (responseMessages == null || responseMessages.size() == 0) {
            throw new ExchangeException("Object(s) retrieving failed.");
        }

        for (ResponseMessageType msgType : (java.util.List<ResponseMessageType>) responseMessages) {
            if (msgType.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", (msgType.getResponseCode() != null) ? msgType.getResponseCode().toString() : "-", msgType.getMessageText());
            }

            ItemInfoResponseMessageType imsg = (ItemInfoResponseMessageType) TypeCast.tryCast(msgType, ItemInfoResponseMessageType.class);
            if (imsg != null) {
                result.addRange(imsg.getItems().getItems());
            }
        }
        return result;
    }

    private MapiMessage loadMapiMessage(ItemType item, Iterable additionalProps) {
        String uri = item.getItemId().getId();

        ItemPropertyRequest data = new ItemPropertyRequest(item, additionalProps);

        GetItemType getItem = getItemRequest(uri, DefaultShapeNamesType.ALL_PROPERTIES, data.getPaths());
        List<ItemType> responseItems = getItemsByRequest(getItem);

        loadAttachments(responseItems.get(0));
        return ContactPropertyMapper.toMapiMessage(responseItems.get(0), this);
    }

    private void loadAttachments(ItemType item) {
        if (item.getAttachments() != null && item.getAttachments().size() > 0) {
            RequestAttachmentIdType[] req = new RequestAttachmentIdType[item.getAttachments().size()];
            for (int i = 0; i < item.getAttachments().size(); i++) {
                AttachmentType att = (AttachmentType) item.getAttachmentsEx().get(i);
                RequestAttachmentIdType id = new RequestAttachmentIdType();
                id.setId(att.getAttachmentId().getId());
                req[i] = id;
            }
            GetAttachmentType request = new GetAttachmentType();
            request.setAttachmentIds(req);
            request.setAttachmentShape(new AttachmentResponseShapeType());
            GetAttachmentResponseType response = buildRequestContext().getAttachment(request);
            java.util.List resp = response.getResponseMessages().getItems();
            for (int i = 0; i < resp.size(); i++) {
                AttachmentInfoResponseMessageType attm = (AttachmentInfoResponseMessageType) TypeCast.tryCast(resp.get(i), AttachmentInfoResponseMessageType.class);
                if (attm != null && (attm.getAttachments().getItemAttachmentOrFileAttachment().size() > 0)) {
                    FileAttachmentType attmFile = (FileAttachmentType) TypeCast.tryCast(attm.getAttachments().get(0), FileAttachmentType.class);
                    if (attmFile != null) {
                        ((FileAttachmentType) item.getAttachmentsEx().get(i)).setContent(attmFile.getContent());
                    }
                    ItemAttachmentType attmItem = (ItemAttachmentType) TypeCast.tryCast(attm.getAttachments().get(0), ItemAttachmentType.class);
                    if (attmItem != null) {
                        ((ItemAttachmentType) item.getAttachmentsEx().get(i)).setItem(attmItem.getItem());
                        loadAttachments(attmItem.getItem());
                    }
                }
            }
        }
    }

    public String[] listItems(String folderUri) {
        return listItems(folderUri, null, false);
    }

    public String[] listItems(String folderUri, MailQuery query) {
        return listItems(folderUri, query, false);
    }

    public String[] listItems(String folderUri, MailQuery query, boolean recursive) {
        List<ItemType> tmpList = new List<ItemType>();
        List<String> uris = new List<String>();
        collectItems(tmpList, null, folderUri, 0, query, recursive);
        Iterator<ItemType> enumer = tmpList.iterator();
        while (enumer.hasNext()) {
            ItemType itm = enumer.next();
            uris.addItem(TypeCast.isInstance(itm, TaskType.class) ? formatItemId(itm.getItemId()) : itm.getItemId().getId());
        }
        return (String[]) uris.toArray(new String[0]);
    }

    protected List<ItemType> queryItems(String folderUri, int pageSize, MailQuery query, boolean recursive) {
        List<ItemType> tmpList = new List<>();
        collectItems(tmpList, null, folderUri, pageSize, query, recursive);
        return tmpList;
    }

    protected List<ItemType> queryPage(PageInfo pi, MailQuery query, String folderUri) {
        List<ItemType> tmpList = new List<ItemType>();
        collectItems(tmpList, pi, folderUri, 0, query, false);
        return tmpList;
    }

    protected List<ItemType> queryPageByFolder(PageInfo pi, String folderUrl, MailQuery query) {
        List<ItemType> tmpList = new List<ItemType>();
        collectItems(tmpList, pi, folderUrl, 0, query, false);
        return tmpList;
    }

    protected void collectItems(List<ItemType> tmpList, PageInfo pageInfo, String folderUri, int itemCount,
                                MailQuery query, boolean recursive) {

        if (pageInfo != null && recursive) {
            throw new AsposeException(StringUtils.concat(new String[]{"Inadmissible combination of parameters. ",
                    EncodedStrings.decode(new byte[]{})}));
        }

        tmpList.addRange(Array.toGenericList(fetchItemsPage(pageInfo, folderUri, itemCount, query)));
        if (pageInfo == null && (itemCount <= 0 || tmpList.size() < itemCount) && recursive) {

            ExchangeFolderInfoCollection folders = listSubFolders(folderUri);
            Iterator it = folders.iterator();
            while (it.hasNext()) {
                collectItems(tmpList, pageInfo, ((ExchangeFolderInfo) it.next()).getUri(), itemCount - tmpList.size(), query, recursive);
                if (itemCount > 0 && tmpList.size() >= itemCount) {
                    break;
                }
            }
        }
    }
}
