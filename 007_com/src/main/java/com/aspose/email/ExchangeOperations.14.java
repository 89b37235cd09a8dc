package com.aspose.email;
import com.aspose.email.internal.codec.Base64DecodingTransform;
import com.aspose.email.internal.common.Convert;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.types.Operators;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

import javax.xml.bind.JAXBElement;

abstract class ExchangeOperations extends EWSClient
{
    static final Dictionary cache = new Dictionary();

    // specifies the target user of the impersonation
    private ExchangeImpersonationType impersonation;

    // mailbox address passed on when extended property values are parsed
    String mailboxAddress;

    static boolean isExtendedPropertyId(PidTagPropertyDescriptor descriptor)
    {
        if (descriptor.getId() > 0 && descriptor.getId() <= 3071) return false;
        if (descriptor.getId() >= 3072 && descriptor.getId() <= 3583) return false;
        if (descriptor.getId() >= 3584 && descriptor.getId() <= 4095) return true;

        if (descriptor.getId() >= 4096 && descriptor.getId() <= 12287) return false;
        if (descriptor.getId() >= 12288 && descriptor.getId() <= 13311) return false;
        if (descriptor.getId() >= 13312 && descriptor.getId() <= 13823) return true;
        if (descriptor.getId() >= 13824 && descriptor.getId() <= 14079) return false;
        if (descriptor.getId() >= 14080 && descriptor.getId() <= 14591) return false;
        if (descriptor.getId() >= 14592 && descriptor.getId() <= 14847) return false;
        if (descriptor.getId() >= 14848 && descriptor.getId() <= 15359) return false;

        if (descriptor.getId() >= 15360 && descriptor.getId() <= 15615) return false;
        if (descriptor.getId() >= 15616 && descriptor.getId() <= 15871) return false;
        if (descriptor.getId() >= 15872 && descriptor.getId() <= 16127) return false;

        if (descriptor.getId() >= 16384 && descriptor.getId() <= 22527) return false;
        if (descriptor.getId() >= 22528 && descriptor.getId() <= 24575) return false;

        if (descriptor.getId() >= 24576 && descriptor.getId() <= 26111) return true;
        if (descriptor.getId() >= 26112 && descriptor.getId() <= 26623) return true;
        if (descriptor.getId() >= 26624 && descriptor.getId() <= 31743) return false;

        if (descriptor.getId() >= 31744 && descriptor.getId() <= 32767) return true;
        if (descriptor.getId() >= 32768 && descriptor.getId() <= 65535) return true;

        return false;
    }

    public MailMessage fetchMessage(String messageId)
    {
        if (StringHelper.isNullOrEmpty(messageId))
        {
            throw new AsposeArgumentException(ByteStrings.decode(new byte[]{}));
        }

        MailMessageCollection collection = fetchMessages(Array.toGenericList(new String[]{messageId}), null);

        if (collection.size() > 0)
        {
            return (MailMessage) collection.get_Item(0);
        }

        return null;
    }

    public MailMessage fetchMessage(String messageId, Iterable properties)
    {
        MailMessageCollection collection = fetchMessages(Array.toGenericList(new String[]{messageId}), properties);

        if (collection.size() > 0)
        {
            return (MailMessage) collection.get_Item(0);
        }

        return null;
    }

    /**
     * Fetches the mail messages described by the given message infos.
     *
     * @param info The message infos specifying which messages should be fetched.
     */
    public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection info)
    {
        return fetchMessagesByInfo(info);
    }

    /**
     * Fetches the mail messages described by the given message infos.
     *
     * @param list The message infos specifying which messages should be fetched.
     * @return The collection of mail messages.
     */
    public MailMessageCollection fetchMessagesByInfo(Iterable list)
    {
        if (list == null)
        {
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List itemIds = new com.aspose.email.system.collections.generic.List();

        for (Iterator iterator = list.iterator(); iterator.hasNext(); )
        {
            ExchangeMessageInfo item = (ExchangeMessageInfo) iterator.next();
            final String ewsUniqueUri = item.getUniqueUri();
            itemIds.addItem(ewsUniqueUri);
        }

        if (itemIds.size() == 0)
        {
            return new MailMessageCollection();
        }

        return fetchMessages(itemIds);
    }

    public MailMessageCollection fetchMessages(StringCollection uids)
    {
        if (uids == null)
        {
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        if (uids.size() == 0)
        {
            return new MailMessageCollection();
        }

        return fetchMessages(Array.toGenericList((String[]) Operators.castTo(new ArrayList(uids)
                .toArray(Operators.typeOf(String.class)), String[].class)));
    }

    public MailMessageCollection fetchMessages(Iterable itemIds)
    {
        return fetchMessages(itemIds, Array.toGenericList(new PropertyDescriptor[]{}));
    }

    protected Iterable getPathValues(NonEmptyArrayOfPathsToElementType paths)
    {
        com.aspose.email.system.collections.generic.List elements = new com.aspose.email.system.collections.generic.List();

        if (paths == null)
            return elements;

        for (Iterator it = paths.getPath().iterator(); it.hasNext(); )
        {
            JAXBElement element = (JAXBElement) it.next();

            elements.add(element.getValue());
        }

        return elements;
    }

    /**
     * Fetches messages with their MIME content and the requested extended properties.
     */
    public MailMessageCollection fetchMessages(Iterable itemIds, Iterable properties)
    {
        if (itemIds == null)
        {
            throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List uids = new com.aspose.email.system.collections.generic.List();
        for (Iterator iterator = itemIds.iterator(); iterator.hasNext(); )
        {
            String item = (String) iterator.next();
            final ItemIdType itemIdType = new ItemIdType();
            itemIdType.setId(item);
            uids.addItem(itemIdType);
        }

        if (uids.size() == 0)
        {
            return new MailMessageCollection();
        }

        BasePathToElementType[] unindexedFields = new BasePathToElementType[]{
                toPathToUnindexedField(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                toPathToUnindexedField(UnindexedFieldURIType.ITEM_IS_DRAFT)
        };

        final Iterable propertiesTemp = properties;
        if (properties == null)
        {
            Array.toGenericList(new PropertyDescriptor[]{});
        }

        com.aspose.email.system.collections.generic.List propertyDescriptors = new com.aspose.email.system.collections.generic.List();
        if (properties != null)
        {
            for (final Object descriptor : properties)
            {
                propertyDescriptors.add((PropertyDescriptor) descriptor);
            }
        }

        // Enforce a minimum set of properties that we always want
        propertyDescriptors.addRange(Array.toGenericList(new PropertyDescriptor[]{
                KnownPropertyList.ORIGINAL_DISPLAY_TO,
                KnownPropertyList.VERB_STREAM,
                KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
        }));

        final GetItemType getItem = new GetItemType();

        getItem.setItemIds((BaseItemIdType[]) ((uids.toArray(new BaseItemIdType[0]) instanceof BaseItemIdType[]) ? uids.toArray(new BaseItemIdType[0]) : null));
        getItem.setItemShape(new ItemResponseShapeType());
        getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getItem.getItemShape().setIncludeMimeContent(true);
        getItem.getItemShape().setAdditionalProperties(buildPaths(propertyDescriptors, getPathValues(getItem.getItemShape().getAdditionalProperties()), Array.toGenericList((BasePathToElementType[]) ((unindexedFields instanceof BasePathToElementType[]) ? unindexedFields : null))));

        GetItemResponseType response = createRequest().getItem(getItem);

        MailMessageCollection collection = new MailMessageCollection();

        for (Iterator iterator = response.getResponseMessages().getItems().iterator(); iterator.hasNext(); )
        {
            Object objectValue = iterator.next();
            ItemInfoResponseMessageType responseMessage = (ItemInfoResponseMessageType) ((objectValue instanceof ItemInfoResponseMessageType) ? objectValue : null);
            if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS)
            {
                if (responseMessage.getItems().getItems() != null)
                {
                    for (ItemType item : responseMessage.getItems().getItems())
                    {
                        // MIME content
                        Object itemForMessage = item;
                        MessageType messageType = (MessageType) ((itemForMessage instanceof MessageType) ? itemForMessage : null);

                        Object itemForPostItem = item;
                        PostItemType postItemType = (PostItemType) ((itemForPostItem instanceof PostItemType) ? itemForPostItem : null);

                        // BCC recipients that should be ultimately set into the message
                        // they are processed in the transport headers

                        MailAddressCollection bccRecipients = new MailAddressCollection();
                        bccRecipients.setEncoding(Encoding.getDefault());
                        String origDisplayTo = null;
                        String verbStream = null;

                        com.aspose.email.system.collections.generic.List propertyDescriptors2 = new com.aspose.email.system.collections.generic.List();
                        if (propertiesTemp != null)
                        {
                            for (final Object descriptor : propertiesTemp)
                            {
                                propertyDescriptors2.add((PropertyDescriptor) descriptor);
                            }
                        }

                        Dictionary mapiProperties = new Dictionary();

                        if (item.getExtendedProperty().size() > 0)
                        {
                            for (Iterator it1 = item.getExtendedProperty().iterator(); it1.hasNext(); )
                            {
                                ExtendedPropertyType extendedProperty = (ExtendedPropertyType) it1.next();
                                PropertyDescriptor descriptor = toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                                Object value = parseValue(descriptor, extendedProperty.getItem(), mailboxAddress);

                                if (propertyDescriptors2.indexOf(descriptor) != -1)
                                {
                                    mapiProperties.addItem(descriptor, value);
                                }

                                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
                                {
                                    byte[] headerBuffer = Encoding.getDefault().getBytes(value.toString());

                                    MemoryStream headerStream = new MemoryStream(headerBuffer);
                                    // Create MIME reader

                                    MimeReader mimeReader = new MimeReader(headerStream);
                                    // Read message headers

                                    MailMessageData messageData = mimeReader.readMessageData();
                                    MessageHeaders transportMessageHeaders = new MessageHeaders(messageData != null ? messageData.getHeaders() : new HeaderCollection());
                                    // get BCC recipient(s)

                                    if (transportMessageHeaders.getBcc() != null)
                                    {
                                        Iterator bccIterator = transportMessageHeaders.getBcc().iterator();
                                        while (bccIterator.hasNext())
                                        {
                                            bccRecipients.addMailAddress((MailAddress) bccIterator.next());
                                        }
                                    }

                                }
                                else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ORIGINAL_DISPLAY_TO))
                                {
                                    origDisplayTo = StringHelper.normalize(extendedProperty.getItem().toString());
                                }
                                else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.VERB_STREAM))
                                {
                                    byte[] verbBinaryData = (byte[]) value;
                                    // Create Follow up options object
                                    FollowUpOptions fuOptions = new FollowUpOptions();
                                    // Initialize it using Verb stream.
                                    fuOptions.loadVerbStream(verbBinaryData);
                                    verbStream = fuOptions.getVotingButtons();
                                }
                            }
                        }

                        MimeContentType mimeContentType = null;

                        if (messageType != null)
                        {
                            mimeContentType = messageType.getMimeContent();
                        }
                        else if (postItemType != null)
                        {
                            mimeContentType = postItemType.getMimeContent();
                        }

                        if (mimeContentType != null)
                        {
                            MailMessage mail = null;

                            try
                            {
                                byte[] content = Convert.fromBase64(mimeContentType.getValue());

                                mail = MailMessage.loadDefault(new MemoryStream(content));
                            }
                            catch (OutOfMemoryError ex)
                            {
                                // huge MIME content: decode it through a temporary file

                                String fileName = PathHelper.getTempFileName();

                                try
                                {
                                    FileStream stream = FileHelper.create(fileName);

                                    try
                                    {
                                        Base64DecodingTransform decodingStream = new Base64DecodingTransform(0);

                                        byte[] buf1 = new byte[256];
                                        byte[] buf2 = new byte[256];

                                        int length;

                                        int i = 0;

                                        while (i + 256 < mimeContentType.getValue().length())
                                        {
                                            for (length = 0; length < 256; length++)
                                            {
                                                buf2[length] = Convert.toByte(Character.valueOf(mimeContentType.getValue().charAt(i)));

                                                i++;
                                            }

                                            int len = decodingStream.transformBlock(buf2, 0, length, buf1, 0);

                                            stream.write(buf1, 0, len);
                                        }

                                        length = 0;

                                        while (i < mimeContentType.getValue().length() && length < 256)
                                        {
                                            buf2[length] = Convert.toByte(Character.valueOf(mimeContentType.getValue().charAt(i)));

                                            i++;
                                            length++;
                                        }

                                        buf1 = decodingStream.transformFinalBlock(buf2, 0, length);
                                        stream.write(buf1, 0, buf1.length);

                                        decodingStream.clear();

                                    }
                                    finally
                                    {
                                        if (stream != null)
                                        {
                                            stream.dispose();
                                        }
                                    }

                                    FileStream fileStream = FileHelper.openRead(fileName);

                                    try
                                    {
                                        mail = MailMessage.loadDefault(fileStream);
                                        mail.setEncoding(Encoding.getDefault());
                                    }
                                    finally
                                    {
                                        if (fileStream != null)
                                        {
                                            fileStream.dispose();
                                        }
                                    }
                                }
                                finally
                                {
                                    FileHelper.delete(fileName);
                                }
                            }

                            if (mail != null)
                            {
                                // Sets the custom values
                                for (Iterator iterator2 = mapiProperties.getKeys().iterator(); iterator2.hasNext(); )
                                {
                                    PropertyDescriptor key = (PropertyDescriptor) iterator2.next();
                                    Object value = mapiProperties.get_Item(key);
                                    mail.getProperties().addItem(key, value);
                                }

                                if (mail.getTo() == null || mail.getTo().size() <= bccRecipients.size())
                                {
                                    // update recipient
                                    mail.setTo(bccRecipients);
                                }

                                if (verbStream != null)
                                    mail.getHeaders().add(ByteStrings.decode(new byte[]{}),
                                            verbStream);

                                // Copy the internet headers the MIME content lacks
                                if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0)
                                {
                                    for (Iterator it2 = item.getInternetMessageHeaders().getInternetMessageHeader().iterator(); it2.hasNext(); )
                                    {
                                        InternetHeaderType header = (InternetHeaderType) it2.next();
                                        if (header != null && !StringHelper.isNullOrEmpty(header.getHeaderName()) && !mail.getHeaders().contains(header.getHeaderName()))
                                        {
                                            mail.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                                        }
                                    }
                                }

                                // Set message item class as a custom header.
                                if (!StringHelper.isNullOrEmpty(item.getItemClass()))
                                    mail.getHeaders().add(HeaderNameTable.getName(39),
                                            item.getItemClass());

                                // Set original display to as a custom header
                                if (!StringHelper.isNullOrEmpty(origDisplayTo))
                                    mail.getHeaders().add(HeaderNameTable.getName(40)
                                            , origDisplayTo);

                                if (messageType != null)
                                {
                                    mail.isDraft(messageType.isDraftSpecified() && messageType.isDraft());
                                    mail.setExtraHeaderNames(messageType.getCategoriesArray());
                                }

                                collection.addItem(mail);
                            }
                        }
                    }
                }
            }
            else
            {
                throw new ExchangeException(StringHelper.format(ByteStrings.decode(new byte[]{}),
                        new Object[]{Operators.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
            }
        }

        return collection;
    }

    /**
     * Fetches a MapiMessage object from the specified Microsoft Exchange folder
     * as per the passed unique identifier.
     *
     * @param uniqueIdentifier The message identifier
     */
    public MapiMessage fetchMapiMessage(String uniqueIdentifier)
    {
        return fetchMapiMessage(uniqueIdentifier, null);
    }

    /**
     * Fetches a MapiMessage object from the specified Microsoft Exchange folder
     * as per the passed unique identifier.
     *
     * @param uniqueIdentifier The message identifier
     */
    public MapiMessage fetchMapiMessage(String uniqueIdentifier, Iterable properties)
    {
        MapiMessage[] temp = fetchMapiMessages(Array.toGenericList(new String[]{uniqueIdentifier}), properties);

        if (temp != null && temp.length != 0)
        {
            return temp[0];
        }

        return null;
    }

    public MapiMessage[] fetchMapiMessages(Iterable uids)
    {
        return fetchMapiMessages(uids, null);
    }

}
