package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.internal.common.BooleanConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.crypto.Base64DecodeTransform;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

import javax.xml.bind.JAXBElement;

abstract class ExchangeClientBase2
        extends EWSClient {
    static final Dictionary sharedDictionary = new Dictionary();
    protected String mailboxAddress;
    protected boolean enabled;
    private ExchangeImpersonationType impersonation;
    String itemFolderId;
    TimeZoneDefinitionType timeZone;
    protected HttpSession requestContext;

    static boolean isNamedProperty(PidTagPropertyDescriptor descriptor) {
        if (descriptor.getId() > 0 &&
                descriptor.getId() <= 3071) {
            return false;
        }
        if (descriptor.getId() >= 3072 &&
                descriptor.getId() <= 3583) {
            return false;
        }
        if (descriptor.getId() >= 3584 &&
                descriptor.getId() <= 4095) {
            return true;
        }
        if (descriptor.getId() >= 4096 &&
                descriptor.getId() <= 12287) {
            return false;
        }
        if (descriptor.getId() >= 12288 &&
                descriptor.getId() <= 13311) {
            return false;
        }
        if (descriptor.getId() >= 13312 &&
                descriptor.getId() <= 13823) {
            return true;
        }
        if (descriptor.getId() >= 13824 &&
                descriptor.getId() <= 14079) {
            return false;
        }
        if (descriptor.getId() >= 14080 &&
                descriptor.getId() <= 14591) {
            return false;
        }
        if (descriptor.getId() >= 14592 &&
                descriptor.getId() <= 14847) {
            return false;
        }
        if (descriptor.getId() >= 14848 &&
                descriptor.getId() <= 15359) {
            return false;
        }
        if (descriptor.getId() >= 15360 &&
                descriptor.getId() <= 15615) {
            return false;
        }
        if (descriptor.getId() >= 15616 &&
                descriptor.getId() <= 15871) {
            return false;
        }
        if (descriptor.getId() >= 15872 &&
                descriptor.getId() <= 16127) {
            return false;
        }
        if (descriptor.getId() >= 16384 &&
                descriptor.getId() <= 22527) {
            return false;
        }
        if (descriptor.getId() >= 22528 &&
                descriptor.getId() <= 24575) {
            return false;
        }
        if (descriptor.getId() >= 24576 &&
                descriptor.getId() <= 26111) {
            return true;
        }
        if (descriptor.getId() >= 26112 &&
                descriptor.getId() <= 26623) {
            return true;
        }
        if (descriptor.getId() >= 26624 &&
                descriptor.getId() <= 31743) {
            return false;
        }
        if (descriptor.getId() >= 31744 &&
                descriptor.getId() <= 32767) {
            return true;
        }
        if (descriptor.getId() >= 32768 &&
                descriptor.getId() <= 65535) {
            return true;
        }
        return false;
    }

    public MailMessage fetchMessage(String uniqueIdOrLink) {
        if (StringUtils.isNullOrEmpty(uniqueIdOrLink)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{uniqueIdOrLink}), null);
        if (messages.size() > 0) {
            return (MailMessage) messages.get_Item(0);
        }

        return null;
    }

    public MailMessage fetchMessage(String uniqueIdOrLink, Iterable fetchBlindCarbonCopies) {
        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{uniqueIdOrLink}), fetchBlindCarbonCopies);
        if (messages.size() > 0) {
            return (MailMessage) messages.get_Item(0);
        }

        return null;
    }

    public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messages) {
        return fetchMessagesFromInfos(messages);
    }

    public MailMessageCollection fetchMessagesFromInfos(Iterable messages) {
        if (messages == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List messagesID = new com.aspose.email.system.collections.generic.List();
        for (Object message1 : messages) {
            ExchangeMessageInfo message = (ExchangeMessageInfo) message1;
            messagesID.addItem(message.getUniqueUri());
        }
        if (messagesID.size() == 0) {
            return new MailMessageCollection();
        }
        return fetchMessages(messagesID);
    }

    public MailMessageCollection fetchMessages(StringCollection uniqueIdOrLinks) {
        if (uniqueIdOrLinks == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (uniqueIdOrLinks.size() == 0) {
            return new MailMessageCollection();
        }
        return fetchMessages(Array.toGenericList((String[]) TypeCast.castTo(new ArrayList(uniqueIdOrLinks)
                .toArray(TypeCast.typeOf(String.class)), String[].class)));
    }

    public MailMessageCollection fetchMessages(Iterable uniqueIDs) {
        return fetchMessages(uniqueIDs, Array.toGenericList(new PropertyDescriptor[0]));
    }

    protected Iterable getPathElements(NonEmptyArrayOfPathsToElementType otherPaths) {
        com.aspose.email.system.collections.generic.List result = new com.aspose.email.system.collections.generic.List();
        if (otherPaths == null) {
            return result;
        }
        for (JAXBElement item : otherPaths.getPath()) {
            result.add(item.getValue());
        }

        return result;
    }

    public MailMessageCollection fetchMessages(Iterable uniqueIDs, Iterable fetchProperties) {
        if (uniqueIDs == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List embeddedMessageIDs = new com.aspose.email.system.collections.generic.List();
        for (Object uniqueID1 : uniqueIDs) {
            String uniqueID = (String) uniqueID1;
            ItemIdType messageID = new ItemIdType();
            messageID.setId(uniqueID);
            embeddedMessageIDs.addItem(messageID);
        }
        if (embeddedMessageIDs.size() == 0) {
            return new MailMessageCollection();
        }
        BasePathToElementType[] otherProperties = {toUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)};
        Iterable otherFetchProperties = fetchProperties;
        if (fetchProperties == null) {
            Array.toGenericList(new PropertyDescriptor[0]);
        }
        com.aspose.email.system.collections.generic.List extProperties = new com.aspose.email.system.collections.generic.List();

        if (fetchProperties != null) {
            for (Object otherFetchProperty1 : fetchProperties) {
                PropertyDescriptor otherFetchProperty = (PropertyDescriptor) otherFetchProperty1;
                extProperties.add(otherFetchProperty);
            }
        }
        extProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ORIGINAL_DISPLAY_TO,
                KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));

        GetItemType request = new GetItemType();
        request.setItemIds((BaseItemIdType[]) embeddedMessageIDs.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setIncludeMimeContent(Boolean.TRUE);
        request.getItemShape().setAdditionalProperties(createAllPaths(extProperties, getPathElements(request.getItemShape().getAdditionalProperties()),
                Array.toGenericList(otherProperties)));
        ItemServiceCaller service = buildRequestContext();
        GetItemResponseType response = service.getItem(request);
        MailMessageCollection msgs = new MailMessageCollection();
        for (Object responseMessage1 : response.getResponseMessages().getItems()) {
            ItemInfoResponseMessageType responseMessage = (ItemInfoResponseMessageType) responseMessage1;
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{})
                        , new Object[]{TypeCast.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
            }
            if (responseMessage.getItems().getItems() != null) {
                for (ItemType message2 : responseMessage.getItems().getItems()) {
                    ItemType message = message2;
                    MessageType genericMessage = (MessageType) TypeCast.asType(message, MessageType.class);
                    PostItemType postMessage = (PostItemType) TypeCast.asType(message, PostItemType.class);
                    MimeContentType mime;
                    MailAddressCollection blindRecipients = new MailAddressCollection();
                    blindRecipients.setEncoding(EncodingHelper.defaultEncoding());
                    String from = null;
                    String verb = null;
                    com.aspose.email.system.collections.generic.List keptProperties = new com.aspose.email.system.collections.generic.List();
                    if (fetchProperties != null) {
                        for (Object fetchProperty1 : fetchProperties) {
                            PropertyDescriptor fetchProperty = (PropertyDescriptor) fetchProperty1;
                            keptProperties.add(fetchProperty);
                        }
                    }
                    Dictionary cachedProperties = new Dictionary();
                    if (message.getExtendedProperty().size() > 0) {
                        for (Object property1 : message.getExtendedProperty()) {
                            ExtendedPropertyType property = (ExtendedPropertyType) property1;
                            PropertyDescriptor pd = toPropertyDescriptor(property.getExtendedFieldURI());
                            Object value = toPropertyValue(pd, property.getItem(), this.itemFolderId);

                            if (keptProperties.indexOf(pd) != -1) {
                                cachedProperties.addItem(pd, value);
                            }
                            if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                                byte[] bf2 = EncodingHelper.defaultEncoding().getBytes(value.toString());
                                MemoryStream stream2 = new MemoryStream(bf2);
                                MimeReader parser = new MimeReader(stream2);
                                MimeEntity part = parser.parse();
                                AddressHeaders h = new AddressHeaders(part != null ? part.getHeaders() : new HeaderCollection());
                                if (h.getCcAddresses() != null) {
                                    for (Object ccAddress : h.getCcAddresses()) {
                                        MailAddress addr = (MailAddress) ccAddress;
                                        blindRecipients.addMailAddress(addr);
                                    }
                                }
                            } else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                                from = StringUtils.normalize(property.getItem().toString());
                            } else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.VERB_STREAM)) {
                                byte[] propValue = (byte[]) value;
                                FollowUpOptions followUpOption = new FollowUpOptions();
                                followUpOption.decodeVotingButtons(propValue);
                                verb = followUpOption.getVotingButtons();
                            }
                        }
                    }
                    mime = null;
                    if (genericMessage != null)
                        mime = genericMessage.getMimeContent();
                    else if (postMessage != null)
                        mime = postMessage.getMimeContent();

                    MailMessage msg = null;
                    if (mime != null) {
                        try {
                            byte[] bf = BooleanConverter.fromBase64String(mime.getValue());
                            MemoryStream stream = new MemoryStream(bf);
                            msg = MailMessage.loadFromStream(stream);
                        } catch (OutOfMemoryError e) {
                            // Decode the Base64 content block by block into a temporary file and load from there.
                            String tmp = PathUtils.getTempFileName();
                            try {
                                FileStream stream2 = null;
                                try {
                                    stream2 = FileHelper.create(tmp);
                                    Base64DecodeTransform conv = new Base64DecodeTransform(0);
                                    byte[] bArray = new byte[256];
                                    byte[] srcBuffer = new byte[256];
                                    int index = 0;
                                    for (; index + 256 < mime.getValue().length(); ) {
                                        int k = 0;
                                        for (; k < srcBuffer.length; k++) {
                                            srcBuffer[k] = BooleanConverter.toByte(mime.getValue().charAt(index));
                                            index++;
                                        }
                                        int size = conv.transformBlock(srcBuffer, 0, k, bArray, 0);
                                        stream2.write(bArray, 0, size);
                                    }
                                    int r = 0;
                                    for (; index < mime.getValue().length() && r < srcBuffer.length; index++, r++)
                                        srcBuffer[r] = BooleanConverter.toByte(mime.getValue().charAt(index));
                                    bArray = conv.transformFinalBlock(srcBuffer, 0, r);
                                    stream2.write(bArray, 0, bArray.length);
                                    conv.clear();
                                } finally {
                                    if (stream2 != null) {
                                        stream2.dispose();
                                    }
                                }

                                stream2 = FileHelper.openRead(tmp);
                                try {
                                    msg = MailMessage.loadFromStream(stream2);
                                    msg.setEncoding(EncodingHelper.defaultEncoding());
                                } finally {
                                    if (stream2 != null)
                                        stream2.dispose();
                                }
                            } finally {
                                FileHelper.delete(tmp);
                            }
                        }

                        if (msg != null) {
                            for (PropertyDescriptor pd : (Iterable<PropertyDescriptor>) cachedProperties.getKeys()) {
                                Object value = cachedProperties.get_Item(pd);
                                msg.getCachedValues().addItem(pd, value);
                            }
                            if (msg.getTo() == null || msg.getTo().size() <= blindRecipients.size())
                                msg.setTo(blindRecipients);
                            if (verb != null) {
                                msg.getHeaders().add(StringDecoder.decode(new byte[]{}), verb);
                            }
                            if (message.getInternetMessageHeaders() != null && message.getInternetMessageHeaders().size() > 0) {
                                for (Object internetMessageHeader1 : message.getInternetMessageHeaders().getInternetMessageHeader()) {
                                    InternetHeaderType internetMessageHeader = (InternetHeaderType) internetMessageHeader1;
                                    if (internetMessageHeader != null && !StringUtils.isNullOrEmpty(internetMessageHeader.getHeaderName())) {
                                        if (!msg.getHeaders().contains(internetMessageHeader.getHeaderName()))
                                            msg.getHeaders().set_Item(internetMessageHeader.getHeaderName(), internetMessageHeader.getValue());
                                    }
                                }
                            }
                            if (!StringUtils.isNullOrEmpty(message.getItemClass()))
                                msg.getHeaders().add(HeaderNameTable.nameAt(39), message.getItemClass());
                            if (!StringUtils.isNullOrEmpty(from))
                                msg.getHeaders().add(HeaderNameTable.nameAt(40), from);
                            if (genericMessage != null) {
                                msg.isDraft(genericMessage.isDraftSpecified() && genericMessage.isDraft());
                                msg.setCustomHeaderKeys(genericMessage.getCategoriesArray());
                            }
                            msgs.addItem(msg);
                        }
                    }
                }
            }
        }
        return msgs;
    }

    public MapiMessage fetchMapiMessage(String uniqueIdOrLink) {
        return fetchMapiMessage(uniqueIdOrLink, null);
    }

    public MapiMessage fetchMapiMessage(String uniqueIdOrLink, Iterable fetchProperties) {
        MapiMessage[] output = fetchMapiMessages(Array.toGenericList(new String[]{uniqueIdOrLink}), fetchProperties);
        if (output == null || output.length == 0)
            return null;
        return output[0];
    }

    public MapiMessage[] fetchMapiMessages(Iterable uniqueIDs) {
        return fetchMapiMessages(uniqueIDs, null);
    }

}
