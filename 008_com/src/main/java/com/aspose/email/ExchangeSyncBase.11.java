package com.aspose.email;
import com.aspose.email.internal.codec.ChunkEncoder;
import com.aspose.email.internal.common.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.files.FileOpener;
import com.aspose.email.internal.files.TempFiles;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.EncodingProvider;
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
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBElement;

abstract class ExchangeSyncBase extends EWSClient
{
    public MailMessage fetchMessage(String messageUri)
    {
        if (StringHelper.isNullOrEmpty(messageUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{messageUri}), null);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    public MailMessage fetchMessage(String messageUri, Iterable<PropertyDescriptor> extendedProperties)
    {
        MailMessageCollection messages = fetchMessages(Array.toGenericList(new String[]{messageUri}),
                extendedProperties);
        return messages.size() >= 1 ? messages.get_Item(0) : null;
    }

    public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfos)
    {
        return this.fetchMessagesByInfos(messageInfos);
    }

    public MailMessageCollection fetchMessagesByInfos(Iterable<ExchangeMessageInfo> iterable)
    {
        if (iterable == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Convert The Incoming 
        // messageInfos To an 
        // iterable of Their Uri  
        com.aspose.email.system.collections.generic.List<String> list =
                new com.aspose.email.system.collections.generic.List<String>();
        for (ExchangeMessageInfo uniqueUri : iterable)
        {
            list.addItem(uniqueUri.getUniqueUri());
        }

        // Ensure that the uri list is 
        // not empty
        if (list.size() == 0)
        {
            return new MailMessageCollection();
        }
        // Fetch the messages  
        return fetchMessages(list);
    }

    public MailMessageCollection fetchMessages(StringCollection messageUris)
    {
        /*:: Argument Null Check ::*/
        if (messageUris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        /*:: Return quickly :*/
        if (messageUris.size() == 0)
            return new MailMessageCollection();

        /*:: Transform to uris list and fetch messages... ::*/
        return fetchMessages(Array.toGenericList((String[]) ResponseCodeFormatter.convertArray(
                new ArrayList(messageUris).toArray(ResponseCodeFormatter.arrayClassOf(String.class)),
                String[].class)));
    }

    public MailMessageCollection fetchMessages(Iterable<String> uris)
    {
        return fetchMessages(uris, Array.toGenericList(new PropertyDescriptor[0]));
    }

    /**
     * Converts a {@link NonEmptyArrayOfPathsToElementType} into a list of paths
     *
     * @param paths The path array
     * @return The list of {@link BasePathToElementType}
     */
    protected Iterable<BasePathToElementType> toPathList(NonEmptyArrayOfPathsToElementType paths)
    {
        com.aspose.email.system.collections.generic.List<BasePathToElementType> l =
                new com.aspose.email.system.collections.generic.List<BasePathToElementType>();

        if (paths == null)
            return l;

        for (JAXBElement e : paths.getPath())
        {
            l.add((BasePathToElementType) e.getValue());
        }

        return l;
    }

    public MailMessageCollection fetchMessages(Iterable<String> uris,
                                               Iterable<PropertyDescriptor> extendedProperties)
    {
        /*:: Argument Null Checks ::*/
        if (uris == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        com.aspose.email.system.collections.generic.List<ItemIdType> itemIds =
                new com.aspose.email.system.collections.generic.List<ItemIdType>();
        for (String item : uris)
        {
            ItemIdType itemId = new ItemIdType();
            itemId.setId(item);
            itemIds.addItem(itemId);
        }

        if (itemIds.size() == 0)
            return new MailMessageCollection();

        /*:: Pass additional properties ::*/
        BasePathToElementType[] additionalProperties = new BasePathToElementType[]{toPathToUnindexedField(
                UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                toPathToUnindexedField(UnindexedFieldURIType.ITEM_IS_DRAFT)};

        /*:: Start processing ::*/
        if (extendedProperties == null)
        {
            Array.toGenericList(new PropertyDescriptor[0]);
        }

        com.aspose.email.system.collections.generic.List<PropertyDescriptor> allProps =
                new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        if (extendedProperties != null)
        {
            for (PropertyDescriptor descriptor : extendedProperties)
            {
                allProps.add(descriptor);
            }
        }
        allProps.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ORIGINAL_DISPLAY_TO,
                KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));

        /*:: Process request ::*/
        GetItemType req = new GetItemType();

        /*:: Set items ::*/
        req.setItemIds(itemIds.toArray(new BaseItemIdType[0]));
        /*:: Set item shape ::*/
        req.setItemShape(new ItemResponseShapeType());
        req.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        req.getItemShape().setIncludeMimeContent(true);
        req.getItemShape().setAdditionalProperties(
                buildPaths(allProps, toPathList(req.getItemShape().getAdditionalProperties()),
                        Array.toGenericList(additionalProperties)));

        /*:: Fetch from server ::*/
        GetItemResponseType resp = createServiceContext().invokeGetItem(req);

        /*:: Check each message and return ::*/
        MailMessageCollection messages = new MailMessageCollection();
        for (ItemInfoResponseMessageType msg : (List<ItemInfoResponseMessageType>) (List) resp.getResponseMessages()
                .getItems())
        {
            /*:: Check response code ::*/
            if (msg.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{ResponseCodeFormatter.formatResponseCode(msg.getResponseCode()),
                                        msg.getMessageText()}));

            if (msg.getItems().getItems() != null)
            {
                for (ItemType item : msg.getItems().getItems())
                {
                    /*:: Convert the message ::*/
                    MessageType message = ResponseCodeFormatter.castTo(item, MessageType.class);

                    PostItemType pst = ResponseCodeFormatter.castTo(item, PostItemType.class);

                    /*:: Make up the TO list of the message ::*/
                    MailAddressCollection toList = new MailAddressCollection();
                    toList.setOwner(EncodingProvider.getDefault());

                    /*:: Remember display to ::*/
                    String originalDisplayTo = null;

                    String votingButtonsValue = null;

                    /*:: Get actual property descriptors ::*/
                    com.aspose.email.system.collections.generic.List<PropertyDescriptor> requestedProperties =
                            new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
                    if (extendedProperties != null)
                        for (PropertyDescriptor descriptor : extendedProperties)
                        {
                            requestedProperties.add(descriptor);
                        }

                    /*:: Get properties ::*/
                    Dictionary<PropertyDescriptor, Object> dict =
                            new Dictionary<PropertyDescriptor, Object>();
                    int extendedPropertiesCount = item.getExtendedProperty().size();
                    if (extendedPropertiesCount > 0)
                    {
                        for (ExtendedPropertyType extendedProperty : item.getExtendedProperty())
                        {
                            PropertyDescriptor descriptor = toPropertyDescriptor(
                                    extendedProperty.getExtendedFieldURI());

                            // Convert value
                            Object value = convertValue(descriptor, extendedProperty.getItem(), this.mailboxAddress);

                            // Check descriptor
                            if (requestedProperties.indexOf(descriptor) != -1)
                                dict.addItem(descriptor, value);

                            // Set transport headers    
                            if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
                            {
                                //::  Parse raw headers and fill in the TO list ::
                                byte[] byteArray = EncodingProvider.getDefault().getBytes(value.toString());
                                MemoryStream ms = new MemoryStream(byteArray);
                                MimeMessage entity = new MimeParser(ms).parseMessage();
                                HeaderAddressReader addrReader = new HeaderAddressReader(
                                        entity != null ? entity.getHeaders() : new HeaderCollection());

                                // :: Fill in the recipient collection ::
                                if (addrReader.getAddresses() != null)
                                {
                                    Iterator iterator = addrReader.getAddresses().iterator();
                                    while (iterator.hasNext())
                                    {
                                        toList.addMailAddress((MailAddress) iterator.next());
                                    }
                                }
                            }
                            else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ORIGINAL_DISPLAY_TO))
                            {
                                originalDisplayTo = StringHelper.normalize(extendedProperty.getItem().toString());
                            }
                            else if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.VERB_STREAM))
                            {
                                byte[] b = (byte[]) value;
                                FollowUpOptions fuo = new FollowUpOptions();
                                fuo.parseVerbStream(b);
                                votingButtonsValue = fuo.getVotingButtons();
                            }
                        }
                    }

                    /*:: Check mime content ::*/
                    MimeContentType mcontent = null;
                    if (message != null)
                        mcontent = message.getMimeContent();
                    else if (pst != null)
                        mcontent = pst.getMimeContent();

                    if (mcontent != null)
                    {
                        /*:: Make up the mail message object ::*/
                        MailMessage mail = null;

                        /*:: Convert mime ::*/
                        try
                        {
                            byte[] mcBuffer = ByteArrayHelper.toBytes(mcontent.getValue());
                            mail = MailMessage.loadMessage(new MemoryStream(mcBuffer));
                        }
                        /*:: Handle memory allocation ::*/
                        catch (OutOfMemoryError e)
                        {
                            /*:: Get ExLocal temp file path ::*/
                            String ExLocalPath = TempFiles.newName();
                            try
                            {
                                /*:: Convert mime content in blocks and store in temp file ::*/
                                FileStream fs = FileOpener.create(ExLocalPath);
                                try
                                {
                                    ChunkEncoder chunkEncoder = new ChunkEncoder(0);
                                    byte[] symbols = new byte[256];
                                    byte[] buffer = new byte[256];

                                    int position = 0;
                                    int len = 0;

                                    // Process all in blocks
                                    while (position + buffer.length < mcontent.getValue().length())
                                    {
                                        for (len = 0; len < buffer.length; ++len)
                                        {
                                            buffer[len] = ByteArrayHelper.toByte(mcontent.getValue().charAt(position));
                                            position++;
                                        }

                                        // Encode
                                        len = chunkEncoder.encodeBlock(buffer, 0, len, symbols, 0);
                                        // Write in the stream
                                        fs.write(symbols, 0, len);
                                    }

                                    // Write the rest
                                    len = 0;
                                    while ((position < mcontent.getValue().length()) && (len < buffer.length))
                                    {
                                        buffer[len++] = ByteArrayHelper.toByte(mcontent.getValue().charAt(position++));
                                    }

                                    // Encode
                                    byte[] rest = chunkEncoder.encodeFinal(buffer, 0, len);
                                    fs.write(rest, 0, rest.length);
                                    /*:: Finalize the encoder ::*/
                                    chunkEncoder.finish();
                                }
                                finally
                                {
                                    if (fs != null)
                                        fs.dispose();
                                }
                                /*:: Load from the temp file ::*/
                                FileStream readStream = FileOpener.openRead(ExLocalPath);
                                try
                                {
                                    /*:: Wrap content in the message ::*/
                                    mail = MailMessage.loadMessage(readStream);
                                    //::  Set initial codec ::
                                    mail.setCodec(EncodingProvider.getDefault());
                                }
                                finally
                                {
                                    if (readStream != null)
                                        readStream.dispose();
                                }
                            }
                            finally
                            {
                                /*:: Remove the temp path ::*/
                                FileOpener.delete(ExLocalPath);
                            }
                        }

                        /*:: Assign mail properties at first ::*/
                        if (mail != null)
                        {
                            for (PropertyDescriptor pd : dict.getKeys())
                            {
                                Object val = dict.get_Item(pd);
                                mail.getProperties().addItem(pd, val);
                            }

                            /*:: Assign the recipients ::*/
                            if (toList != null && (mail.getTo() == null || mail.getTo().size() <= toList.size()))
                                mail.setTo(toList);

                            //::  Check the embedded voting options ::
                            if (votingButtonsValue != null)
                                mail.getHeaders().add(StringDecoder.decode(new byte[]{}), votingButtonsValue);

                            /*:: Add properties that where not got with mime ::*/

                            /*:: Add internet headers ::*/
                            if (item.getInternetMessageHeaders() != null &&
                                    item.getInternetMessageHeaders().size() > 0)
                                for (InternetHeaderType header : item.getInternetMessageHeaders()
                                        .getInternetMessageHeader())
                                    if (header != null && !StringHelper.isNullOrEmpty(header.getHeaderName()) &&
                                            !mail.getHeaders().contains(header.getHeaderName()))
                                        mail.getHeaders().set_Item(header.getHeaderName(), header.getValue());

                            /*:: Append item class value ::*/
                            if (!StringHelper.isNullOrEmpty(item.getItemClass()))
                                mail.getHeaders().add(KnownHeaderNames.getName(39), item.getItemClass());

                            /*:: Append original display to ::*/
                            if (!StringHelper.isNullOrEmpty(originalDisplayTo))
                                mail.getHeaders().add(KnownHeaderNames.getName(40), originalDisplayTo);

                            /*:: Process draft flag ::*/
                            if (message != null)
                            {
                                mail.isDraft(message.isDraftSpecified() && message.isDraft());
                                mail.setTags(message.getCategoriesArray());
                            }

                            /*:: Add message to the retval ::*/
                            messages.addItem(mail);
                        }
                    }
                }
            }
        }

        /*:: Return the retval ::*/
        return messages;
    }

    @Deprecated
    public MapiMessage fetchMapiMessage(String uri)
    {
        return fetchMapiMessage(uri, null);
    }

    @Deprecated
    public MapiMessage fetchMapiMessage(String uri, Iterable<PropertyDescriptor> extendedProperties)
    {
        MapiMessage[] message = fetchMapiMessages(Array.toGenericList(new String[]{uri}), extendedProperties);
        return message != null && message.length != 0 ? message[0] : null;
    }

    public MapiMessage[] fetchMapiMessages(Iterable<String> uris)
    {
        return fetchMapiMessages(uris, null);
    }


    static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers =
            new Dictionary<PropertyDescriptor, PropertyHandler>();
    protected String serviceUrl;
    protected boolean useSsl;
    private ExchangeImpersonationType impersonationType;
    String mailboxAddress;
    TimeZoneDefinitionType timeZoneDefinition;

    protected PeriodicTimer serverInfo;
}
