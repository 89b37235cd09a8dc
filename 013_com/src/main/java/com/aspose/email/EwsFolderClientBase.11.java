package com.aspose.email;
import com.aspose.email.internal.af.CharsetProbe;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import java.util.Iterator;
import java.util.List;

abstract class EwsFolderClientBase extends EWSClient {
    protected String serverUrl;
    protected boolean trackingEnabled;

    protected String userName;
    protected String password;
    protected ServerVersionInfo serverVersion;
    String folderName;

    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

    private static String resolveString(String encodeStr) {
        String key = ResourceStringDecoder.decode(new byte[]{});

        CharsetProbe decoder = new CharsetProbe(key);

        return decoder.convert(encodeStr, "");
    }

    private static ExtendedPropertyType setStringItems(com.aspose.email.system.collections.generic.List<String> values, ExtendedPropertyType extendedProperty) {
        NonEmptyArrayOfPropertyValuesType document = new NonEmptyArrayOfPropertyValuesType();
        document.setItems(values.toArray(new String[0]));
        extendedProperty.setItem(document);
        return extendedProperty;
    }

    static MapiPropertyTypeType toMapiPropertyType(int typeCode) {
        switch (typeCode) {
            case 0:
            case 251:
            case 253:
            case 254:
            case 4107:
                throw new AsposeArgumentException("Value '{0}' do not supported.", TypeCaster.box(typeCode));
            case 1:
                return MapiPropertyTypeType.NULL;
            case 2:
                return MapiPropertyTypeType.SHORT;
            case 3:
                return MapiPropertyTypeType.INTEGER;
            case 4:
                return MapiPropertyTypeType.FLOAT;
            case 5:
                return MapiPropertyTypeType.DOUBLE;
            case 6:
                return MapiPropertyTypeType.CURRENCY;
            case 7:
                return MapiPropertyTypeType.APPLICATION_TIME;
            case 10:
                return MapiPropertyTypeType.ERROR;
            case 11:
                return MapiPropertyTypeType.BOOLEAN;
            case 13:
                return MapiPropertyTypeType.OBJECT;
            case 20:
                return MapiPropertyTypeType.LONG;
            case 30:
                return MapiPropertyTypeType.STRING;
            case 31:
                return MapiPropertyTypeType.STRING;
            case 64:
                return MapiPropertyTypeType.SYSTEM_TIME;
            case 72:
                return MapiPropertyTypeType.CLSID;
            case 258:
                return MapiPropertyTypeType.BINARY;
            case 4098:
                return MapiPropertyTypeType.SHORT_ARRAY;
            case 4099:
                return MapiPropertyTypeType.INTEGER_ARRAY;
            case 4100:
                return MapiPropertyTypeType.FLOAT_ARRAY;
            case 4101:
                return MapiPropertyTypeType.DOUBLE_ARRAY;
            case 4102:
                return MapiPropertyTypeType.CURRENCY_ARRAY;
            case 4103:
                return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
            case 4116:
                return MapiPropertyTypeType.LONG_ARRAY;
            case 4126:
                return MapiPropertyTypeType.STRING_ARRAY;
            case 4127:
                return MapiPropertyTypeType.STRING_ARRAY;
            case 4160:
                return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
            case 4168:
                return MapiPropertyTypeType.CLSID_ARRAY;
            case 4354:
                return MapiPropertyTypeType.BINARY_ARRAY;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        TypeCaster.box(typeCode).intValue());
        }
    }


    static int toMapiTypeCode(MapiPropertyTypeType type) {
        switch (type) {
            case NULL:
                return 1;
            case SHORT:
                return 2;
            case INTEGER:
                return 3;
            case FLOAT:
                return 4;
            case DOUBLE:
                return 5;
            case CURRENCY:
                return 6;
            case APPLICATION_TIME:
                return 7;
            case ERROR:
                return 10;
            case BOOLEAN:
                return 11;
            case LONG:
                return 20;
            case STRING:
                return 31;
            case SYSTEM_TIME:
                return 64;
            case CLSID:
                return 72;
            case BINARY:
                return 258;
            case SHORT_ARRAY:
                return 4098;
            case INTEGER_ARRAY:
                return 4099;
            case FLOAT_ARRAY:
                return 4100;
            case DOUBLE_ARRAY:
                return 4101;
            case CURRENCY_ARRAY:
                return 4102;
            case APPLICATION_TIME_ARRAY:
                return 4103;
            case LONG_ARRAY:
                return 4116;
            case STRING_ARRAY:
                return 4127;
            case SYSTEM_TIME_ARRAY:
                return 4160;
            case CLSID_ARRAY:
                return 4168;
            case BINARY_ARRAY:
                return 4354;
            case OBJECT:
                return 13;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        new Object[]{TypeCaster.box(type)});
        }
    }

    static BasePathToElementType[] buildPathElements(Iterable<PropertyDescriptor> extendedProperties) {
        return buildPathElements(extendedProperties, null, null);
    }

    static BasePathToElementType[] buildPathElements(Iterable<BasePathToElementType> additionalPathElements, Iterable<BasePathToElementType> predefinedPathElements, int zero) {
        return buildPathElements(null, additionalPathElements, predefinedPathElements);
    }

    static BasePathToElementType[] buildPathElementsWithAdditional(Iterable<PropertyDescriptor> extendedProperties, Iterable<BasePathToElementType> additionalPathElements) {
        return buildPathElements(extendedProperties, additionalPathElements, null);
    }

    static BasePathToElementType[] buildPathElements(Iterable<PropertyDescriptor> extendedProperties, Iterable<BasePathToElementType> additionalPathElements, Iterable<BasePathToElementType> predefinedPathElements) {
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> extdFeilds = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();

        com.aspose.email.system.collections.generic.List<BasePathToElementType> allPathElements = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();

        if (additionalPathElements != null) {
            for (Iterator<BasePathToElementType> i$ = additionalPathElements.iterator(); i$.hasNext(); ) {
                BasePathToElementType pathElement = i$.next();
                PathToExtendedFieldType extdPathElement = TypeCaster.cast(pathElement, PathToExtendedFieldType.class);

                if (extdPathElement != null) {
                    PropertyDescriptor descriptor = toPropertyDescriptor(extdPathElement);
                    if (extdFeilds.indexOf(descriptor) == -1) {
                        allPathElements.addItem(extdPathElement);
                        extdFeilds.addItem(descriptor);
                    }
                } else {
                    allPathElements.addItem(pathElement);
                }

            }

        }

        if (predefinedPathElements != null) {
            for (Iterator<BasePathToElementType> i$ = predefinedPathElements.iterator(); i$.hasNext(); ) {
                BasePathToElementType pathElement = i$.next();
                PathToExtendedFieldType extdPathElement = TypeCaster.cast(pathElement, PathToExtendedFieldType.class);

                if (extdPathElement != null) {
                    PropertyDescriptor descriptor = toPropertyDescriptor(extdPathElement);
                    if (extdFeilds.indexOf(descriptor) == -1) {
                        allPathElements.addItem(extdPathElement);
                        extdFeilds.addItem(descriptor);
                    }
                } else {
                    allPathElements.addItem(pathElement);
                }

            }

        }

        if (extendedProperties != null) {
            for (PropertyDescriptor prop : extendedProperties) {
                if (extdFeilds.indexOf(prop) == -1) {
                    allPathElements.addItem(toPathToExtendedField(prop));
                    extdFeilds.addItem(prop);
                }
            }

        }

        return allPathElements.size() > 0 ? allPathElements.toArray(new BasePathToElementType[0]) : null;
    }

    static boolean isCustomPropertyDescriptor(PidTagPropertyDescriptor descriptor) {
        if ((descriptor.getId() >= 1) && (descriptor.getId() <= 3071)) {
            return false;
        }
        if ((descriptor.getId() >= 3072) && (descriptor.getId() <= 3583)) {
            return false;
        }
        if ((descriptor.getId() >= 3584) && (descriptor.getId() <= 4095)) {
            return true;
        }
        if ((descriptor.getId() >= 4096) && (descriptor.getId() <= 12287)) {
            return false;
        }
        if ((descriptor.getId() >= 12288) && (descriptor.getId() <= 13311)) {
            return false;
        }
        if ((descriptor.getId() >= 13312) && (descriptor.getId() <= 13823)) {
            return true;
        }
        if ((descriptor.getId() >= 13824) && (descriptor.getId() <= 14079)) {
            return false;
        }
        if ((descriptor.getId() >= 14080) && (descriptor.getId() <= 14591)) {
            return false;
        }
        if ((descriptor.getId() >= 14592) && (descriptor.getId() <= 14847)) {
            return false;
        }
        if ((descriptor.getId() >= 14848) && (descriptor.getId() <= 15359)) {
            return false;
        }
        if ((descriptor.getId() >= 15360) && (descriptor.getId() <= 15615)) {
            return false;
        }
        if ((descriptor.getId() >= 15616) && (descriptor.getId() <= 15871)) {
            return false;
        }
        if ((descriptor.getId() >= 15872) && (descriptor.getId() <= 16127)) {
            return false;
        }
        if ((descriptor.getId() >= 16384) && (descriptor.getId() <= 22527)) {
            return false;
        }
        if ((descriptor.getId() >= 22528) && (descriptor.getId() <= 24575)) {
            return false;
        }
        if ((descriptor.getId() >= 24576) && (descriptor.getId() <= 26111)) {
            return true;
        }
        if ((descriptor.getId() >= 26112) && (descriptor.getId() <= 26623)) {
            return true;
        }
        if ((descriptor.getId() >= 26624) && (descriptor.getId() <= 31743)) {
            return false;
        }
        if ((descriptor.getId() >= 31744) && (descriptor.getId() <= 32767)) {
            return true;
        }
        if ((descriptor.getId() >= 32768) && (descriptor.getId() <= 65535)) {
            return true;
        }
        return false;
    }

    /// <summary>
    /// Fetches message object by message identifier (UniqueUri property).
    /// </summary>
    /// <param name="messageUri">Message identifier</param>
    /// <returns>Message object, or null if nothing was fetched</returns>
    public MailMessage fetchMessage(String messageUri) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        Iterable<String> uris = Array.toGenericList(new String[]{messageUri});

        MailMessageCollection list = fetchMessages(uris, null);

        return list.size() < 1 ? null : list.get_Item(0);
    }

    /// <summary>
    /// Fetches message object by message identifier (UniqueUri property).
    /// Message fetched from server with additional properties specified.
    /// </summary>
    /// <param name="messageUri">Message identifier</param>
    /// <param name="extendedProperties">Additional properties to fetch</param>
    /// <returns>Message object, or null if nothing was fetched</returns>
    public MailMessage fetchMessage(String messageUri, Iterable<PropertyDescriptor> extendedProperties) {
        Iterable<String> uris = Array.toGenericList(new String[]{messageUri});

        MailMessageCollection list = fetchMessages(uris, extendedProperties);
        return list.size() < 1 ? null : list.get_Item(0);
    }

    /// <summary>
    /// Fetches Messages contained in the specified ExchangeMessageInfoCollection instance
    /// </summary>
    /// <param name="messageInfos">ExchangeMessageInfoCollection instance.</param>
    /// <returns>List of MailMessage.</returns>
    public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfos) {
        return fetchMessagesByInfo(messageInfos);
    }

    public MailMessageCollection fetchMessagesByInfo(Iterable<ExchangeMessageInfo> messageInfos) {
        if (messageInfos == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<String> uris = new com.aspose.email.system.collections.generic.List<String>();

        for (ExchangeMessageInfo messageInfo : messageInfos) {
            uris.addItem(messageInfo.getUniqueUri());
        }

        if (uris.size() == 0) {
            return new MailMessageCollection();
        }

        return fetchMessages(uris);
    }

    /// <summary>
    /// Fetches multiple messages by their identifiers.
    /// The downloaded messages do not have any extended properties.
    /// </summary>
    /// <param name="messageUris">The collection of the message identifiers.</param>
    /// <returns>Returns the collection of downloaded messages.</returns>
    /// <seealso cref="MailMessageCollection" />
    public MailMessageCollection fetchMessages(StringCollection messageUris) {
        if (messageUris == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (messageUris.size() == 0) {
            return new MailMessageCollection();
        }

        com.aspose.email.system.collections.generic.List<String> uris = new com.aspose.email.system.collections.generic.List<String>();

        Iterator iterator = messageUris.iterator();
        while (iterator.hasNext()) {
            uris.addItem((String) iterator.next());
        }

        return fetchMessages(uris);
    }

    /// <summary>
    /// Fetches multiple messages by their identifiers.
    /// The downloaded messages do not have any extended properties.
    /// </summary>
    /// <param name="messageUris">The collection of the message identifiers.</param>
    /// <returns>Returns the collection of downloaded messages.</returns>
    /// <seealso cref="MailMessageCollection" />
    public MailMessageCollection fetchMessages(Iterable<String> messageUris) {
        return fetchMessages(messageUris, Array.toGenericList(new PropertyDescriptor[0]));
    }

    /// <summary>
    /// Fetches multiple messages by their identifiers.
    /// The downloaded messages include the properties specified in extendedProperties parameter.
    /// </summary>
    /// <param name="messageUris">The collection of the message identifiers.</param>
    /// <param name="extendedProperties">Additional properties which should be included to the downloaded messages.</param>
    /// <returns>Returns the collection of downloaded messages.</returns>
    /// <seealso cref="MailMessageCollection" />
    public MailMessageCollection fetchMessages(Iterable<String> messageUris, Iterable<PropertyDescriptor> extendedProperties) {
        Iterable<MessageItemPair> list = fetchMessagePairs(messageUris, extendedProperties);
        MailMessageCollection result = new MailMessageCollection();

        for (Iterator<MessageItemPair> i$ = list.iterator(); i$.hasNext(); ) {
            MessageItemPair pair = i$.next();
            result.addItem(pair.getMessage());
        }

        return result;
    }

    /// <summary>
    /// Fetches Message from mail server and converts it to MapiMessage instance
    /// </summary>
    /// <param name="messageUri">Message identifier</param>
    /// <returns>MapiMessage instance</returns>
    @Deprecated
    public MapiMessage fetchMapiMessage(String messageUri) {
        return fetchMapiMessage(messageUri, null);
    }

    /// <summary>
    /// Fetches Message from mail server and converts it to MapiMessage instance.
    /// Downloads requested additional extended properties.
    /// </summary>
    /// <param name="messageUri">Message identifier.</param>
    /// <param name="extendedProperties">List of additional extended properties which should be requested from EWS server.</param>
    /// <returns>MapiMessage instance, or null if nothing was fetched</returns>
    @Deprecated
    public MapiMessage fetchMapiMessage(String messageUri, Iterable<PropertyDescriptor> extendedProperties) {
        Iterable<String> uris = Array.toGenericList(new String[]{messageUri});
        MapiMessage[] result = fetchMapiMessages(uris, extendedProperties);

        return (result == null) || (result.length == 0) ? null : result[0];
    }

    /// <summary>
    /// Fetches several messages from mail server and converts it to MapiMessage array.
    /// </summary>
    /// <param name="messageUris">Collection of message identifiers of the messages to fetch.</param>
    /// <returns>Array of MapiMessage instances</returns>
    public MapiMessage[] fetchMapiMessages(Iterable<String> messageUris) {
        return fetchMapiMessages(messageUris, null);
    }

    /// <summary>
    /// Fetches several messages from mail server and converts it to MapiMessage array.
    /// Downloads requested additional extended properties and copies values of these properties to MAPI message object.
    /// </summary>
    /// <param name="messageUris">Collection of message identifiers of the messages to fetch.</param>
    /// <param name="extendedProperties">List of additional extended properties which should be requested from EWS server.
    /// Properties of the common property set are always requested as well. </param>
    /// <returns>Array of MapiMessage instances</returns>
    public MapiMessage[] fetchMapiMessages(Iterable<String> messageUris, Iterable<PropertyDescriptor> extendedProperties) {
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> allExtendedProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();

        if (extendedProperties != null) {
            for (Iterator<PropertyDescriptor> i$ = extendedProperties.iterator(); i$.hasNext(); ) {
                PropertyDescriptor prop = i$.next();
                allExtendedProperties.add(prop);
            }

        }

        allExtendedProperties.addRange(Array.toGenericList(KnownPropertyList.getValues().find(new com.aspose.email.internal.b.Guid[]{KnownPropertySets.COMMON.toGuid()})));

        com.aspose.email.system.collections.generic.List<MessageItemPair> uris = fetchMessagePairs(messageUris, allExtendedProperties);
        com.aspose.email.system.collections.generic.List<MapiMessage> mapiMessages = new com.aspose.email.system.collections.generic.List<MapiMessage>(uris.size());

        for (MessageItemPair pair : uris) {
            MapiMessage mapiMessage = MapiMessage.fromMailMessage(pair.getMessage());
            MapiMessageConverter.copyProperties(pair.getItem(), mapiMessage);
            mapiMessages.addItem(mapiMessage);
        }

        return mapiMessages.toArray(new MapiMessage[0]);
    }

    /// <summary>
    /// Fetches PIM item from mail server and converts it to MapiMessage instance
    /// </summary>
    /// <param name="itemId">Item identifier</param>
    /// <returns>MapiMessage instance</returns>
    public MapiMessage fetchItem(String itemId) {
        if (StringHelper.isNullOrEmpty(itemId)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[]{}));
        }

        GetItemType request = createGetItemRequest(itemId, DefaultShapeNamesType.ID_ONLY, null);
        com.aspose.email.system.collections.generic.List<ItemType> response = sendGetItemRequest(request);
        return convertItemToMapiMessage((ItemType) response.get_Item(0), (Iterable) null);
    }

    /// <summary>
    /// Fetches PIM item from mail server and converts it to MapiMessage instance.
    /// Downloads requested additional extended properties and copies values of these properties to MAPI message object.
    /// </summary>
    /// <param name="itemId">Item identifier.</param>
    /// <param name="extendedProperties">List of additional extended properties which should be mapped from EWS server to MapiMessage property.</param>
    /// <returns>MapiMessage instance</returns>
    public MapiMessage fetchItem(String itemId, Iterable<PropertyDescriptor> extendedProperties) {
        if (StringHelper.isNullOrEmpty(itemId)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ResourceStringDecoder.decode(new byte[]{}));
        }

        GetItemType request = createGetItemRequest(itemId, DefaultShapeNamesType.ID_ONLY, null);
        com.aspose.email.system.collections.generic.List<ItemType> response = sendGetItemRequest(request);
        return convertItemToMapiMessage((ItemType) response.get_Item(0), extendedProperties);
    }

    private GetItemType createGetItemRequest(String itemId, DefaultShapeNamesType baseShape, BasePathToElementType[] pathElements) {
        GetItemType request = new GetItemType();
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(baseShape);

        if ((pathElements != null) && (pathElements.length > 0)) {
            request.getItemShape().setAdditionalProperties(pathElements);
        }

        ItemIdType id = parseItemId(itemId);
        id.setChangeKey(null);

        BaseItemIdType[] ids = {id};
        request.setItemIds(ids);
        return request;
    }

    private com.aspose.email.system.collections.generic.List<ItemType> sendGetItemRequest(GetItemType request) {
        com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
        List responses = this.createServiceBinding().getItem(request).getResponseMessages().getItems();

        if ((responses == null) || (responses.size() == 0)) {
            throw new ExchangeException("Object(s) retrieving failed.");
        }

        for (Iterator<ResponseMessageType> i$ = ((List<ResponseMessageType>) responses).iterator(); i$.hasNext(); ) {
            ResponseMessageType response = i$.next();

            if (response.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                        response.getResponseCode() != null ? response.getResponseCode().toString() : "-",
                        response.getMessageText());
            }

            ItemInfoResponseMessageType itemsResponse = TypeCaster.cast(response, ItemInfoResponseMessageType.class);
            if (itemsResponse != null) {
                result.addRange(itemsResponse.getItems().getItems());
            }
        }

        return result;
    }

    private MapiMessage convertItemToMapiMessage(ItemType sourceItem, Iterable<PropertyDescriptor> extendedProperties) {
        String itemId = sourceItem.getItemId().getId();

        ItemShapeBuilder shapeBuilder = new ItemShapeBuilder(sourceItem, extendedProperties);

        GetItemType request = createGetItemRequest(itemId, DefaultShapeNamesType.ALL_PROPERTIES, shapeBuilder.getAdditionalProperties());

        com.aspose.email.system.collections.generic.List<ItemType> response = sendGetItemRequest(request);

        loadAttachments((ItemType) response.get(0));

        return MapiMessageConverter.convert((ItemType) response.get(0), this);
    }

    private void loadAttachments(ItemType item) {
        if ((item.getAttachments() == null) || (item.getAttachments().size() <= 0)) {
            return;
        }

        RequestAttachmentIdType[] attachmentIds = new RequestAttachmentIdType[item.getAttachments().size()];
        for (int i = 0; i < item.getAttachments().size(); i++) {
            AttachmentType attachment = (AttachmentType) item.getAttachmentsEx().get(i);

            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(attachment.getAttachmentId().getId());
            attachmentIds[i] = attachmentId;
        }

        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(attachmentIds);
        request.setAttachmentShape(new AttachmentResponseShapeType());
        List messages = createServiceBinding().getAttachment(request).getResponseMessages().getItems();

        for (int i = 0; i < messages.size(); i++) {
            AttachmentInfoResponseMessageType message = TypeCaster.cast(messages.get(i), AttachmentInfoResponseMessageType.class);

            if ((message == null) || (message.getAttachments().getItemAttachmentOrFileAttachment().size() <= 0)) {
                continue;
            }

            FileAttachmentType filePart = TypeCaster.cast(message.getAttachments().get(0), FileAttachmentType.class);
            if (filePart != null) {
                (((FileAttachmentType) item.getAttachmentsEx().get(i))).setContent(filePart.getContent());
            }

            ItemAttachmentType itemAttachment = TypeCaster.cast(message.getAttachments().get(0), ItemAttachmentType.class);
            if (itemAttachment != null) {
                ((ItemAttachmentType) item.getAttachmentsEx().get(i)).setItem(itemAttachment.getItem());
                loadAttachments(itemAttachment.getItem());
            }
        }
    }

    private static class MessageItemPair {
        public MessageItemPair(MailMessage message, ItemType item) {
            setMessage(message);
            setItem(item);
        }

        private MailMessage message;

        public final MailMessage getMessage() {
            return this.message;
        }

        private void setMessage(MailMessage value) {
            this.message = value;
        }

        private ItemType item;

        public final ItemType getItem() {
            return this.item;
        }

        private void setItem(ItemType value) {
            this.item = value;
        }
    }

    static private GetItemType createItemRequest(BaseItemIdType[] items) {
        GetItemType request = new GetItemType();
        request.setItemIds(items);
        request.setItemShape(getAllPropertiesShape());
        return request;
    }

    protected static ItemResponseShapeType getAllPropertiesShape() {
        ItemResponseShapeType shape = new ItemResponseShapeType();
        shape.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        shape.setIncludeMimeContent(true);
        return shape;
    }

}
