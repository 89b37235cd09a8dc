package com.aspose.email;
import com.aspose.email.internal.codec.Base64Encoder;
import com.aspose.email.internal.core.ByteArrayHelper;
import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.TempFileHelper;
import com.aspose.email.internal.text.EncodingProvider;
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
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import java.util.List;

abstract class ExchangeSyncBase extends EWSClient
{

    static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary<PropertyDescriptor, PropertyHandler>(); 
    
    protected String serviceUrl;
    protected boolean useSsl;
    protected String impersonatedUser;
    private ExchangeImpersonationType impersonation;
    String mailboxAddress;
    TimeZoneDefinitionType timeZone;
    protected PeriodicTimer serverInfo;
                  	
   
    public MapiMessage[] fetchMapiMessages(Iterable<String> uids, Iterable<PropertyDescriptor> additionalProperties)
    {
        if (uids == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        
        com.aspose.email.system.collections.generic.List<ItemIdType> ids = new com.aspose.email.system.collections.generic.List<ItemIdType>();
        
        for (String s : uids)
        {
        	ItemIdType itemId = new ItemIdType();
            itemId.setId(s);
            ids.addItem(itemId);
        }
        if (ids.size() == 0)
            return new MapiMessage[0];

        BasePathToElementType[] additionalProps = {                                              
            toPathToUnindexedField(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                             
            toPathToUnindexedField(UnindexedFieldURIType.ITEM_IS_DRAFT)
			
        };

        PropertyDescriptor[] commonProperties = KnownPropertyList.getValues().find(new Guid[]{ KnownPropertySets.COMMON.toGuid() });

        
        
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> propertiesToBeRequested = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();

        
        if (additionalProperties != null)
        {
          for (PropertyDescriptor descriptor : additionalProperties)
                propertiesToBeRequested.add(descriptor);
        }

        
        propertiesToBeRequested.addRange(Array.toGenericList(commonProperties));

       
        propertiesToBeRequested.addRange(Array.toGenericList(new PropertyDescriptor[]
        {
            KnownPropertyList.ORIGINAL_DISPLAY_TO,
            KnownPropertyList.VERB_STREAM,
			KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
        }));

       
        GetItemType getItemRequest = new GetItemType();
        getItemRequest.setItemIds((BaseItemIdType[])ids.toArray(new BaseItemIdType[0]));
        getItemRequest.setItemShape(new ItemResponseShapeType());
        getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getItemRequest.getItemShape().setIncludeMimeContent(true);
        getItemRequest.getItemShape().setAdditionalProperties(
            buildPaths(propertiesToBeRequested,
            buildPathsFromDescriptors(getItemRequest.getItemShape().getAdditionalProperties()),
            Array.toGenericList(additionalProps)));

        GetItemResponseType getItemResponse = getServiceBinding().getItem(getItemRequest);
        com.aspose.email.system.collections.generic.List<MapiMessage> messages = new com.aspose.email.system.collections.generic.List<MapiMessage>();
        for (ItemInfoResponseMessageType responseMessage : (List<ItemInfoResponseMessageType>)(List)getItemResponse.getResponseMessages().getItems())
        {
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{ ResponseCodeFormatter.format(responseMessage.getResponseCode()), responseMessage.getMessageText() }));
            if (responseMessage.getItems().getItems() != null)
            {
                for (ItemType item : responseMessage.getItems().getItems())
                {
                    MessageType message = (MessageType)ResponseCodeFormatter.<MessageType>cast(item, MessageType.class);

                    PostItemType postItem = (PostItemType)ResponseCodeFormatter.<PostItemType>cast(item, PostItemType.class);


                    MailAddressCollection to = new MailAddressCollection();
                    to.setOwner(EncodingProvider.getDefault());
                    
                    String originalDisplayTo = null, votingButtons = null;

                    
                    com.aspose.email.system.collections.generic.List<PropertyDescriptor> propertiesToBeExamined = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();

                   
                    if (additionalProperties != null)
                    {
                      for (PropertyDescriptor descriptor1 : additionalProperties)
                            propertiesToBeExamined.add(descriptor1);
                    }

                  
                    Dictionary<PropertyDescriptor, Object> knownProperties = new Dictionary<PropertyDescriptor, Object>();
                    
                    
                    
                    if (item.getExtendedProperty() != null)
                    {                          	
                    	 for (ExtendedPropertyType prop : item.getExtendedProperty())
                         {
                             PropertyDescriptor descriptor = toPropertyDescriptor(prop.getExtendedFieldURI());
                             Object value = convertValue(descriptor, prop.getItem(), mailboxAddress);

                             //saving value if it's requested
                             if (propertiesToBeExamined.indexOf(descriptor) != -1)
                            	 knownProperties.addItem(descriptor, value);

                             //collecting recipients from the transport message headers
                             if (PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
                             {
                                 byte[] recipientsStringFlag = EncodingProvider.getDefault().getBytes(value.toString());
                                 MemoryStream m = new MemoryStream(recipientsStringFlag);
                                 MimeParser parser = new MimeParser(m);
                                 MimeEntity me = parser.parseMessage();
                                 MailHeaders headers;
                                 if (me != null)
                                     headers = (MailHeaders)new MailHeaders(((MimeEntity)me).getHeaders());
                                 else
                                     headers = (MailHeaders)new MailHeaders(new HeaderCollection());
                                 if (headers.getAddresses() != null)
                                 {
                                     for (Object address : headers.getAddresses())
                                         to.addMailAddress((MailAddress)address);
                                 }
                                 
                             }
                             
                             //decoding original display to
                             else if (PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.ORIGINAL_DISPLAY_TO))
                               originalDisplayTo = StringHelper.decode(prop.getItem().toString());
                             
                             //decoding voting buttons flags
                             else if (PropertyDescriptor.op_Equality(descriptor,KnownPropertyList.VERB_STREAM))
                             {
                                 byte[] verbStream = (byte[])(byte[])value;
                                 FollowUpOptions followUpOptions = new FollowUpOptions();
                                 followUpOptions.parseVotingButtons(verbStream);
                                 votingButtons = followUpOptions.getVotingButtons();    
                             }
                         }
                    } 
                    

                    MailMessage mm = null;
                    //decoding mime content
                    MimeContentType mimeContent = null;
                    if (message != null)
                        mimeContent = message.getMimeContent();
                    else if (postItem != null)
                        mimeContent = postItem.getMimeContent();

                    if (mimeContent != null)
                    {
                        try
                        {
                            byte[] raw = ByteArrayHelper.toByteArray(mimeContent.getValue());
                            mm = MailMessage.loadMessage(new MemoryStream(raw));
                        }
                        catch (OutOfMemoryError e)
                        {
                            // too large to decode in memory: decode in blocks into a temporary file
                            String tempFileName = TempFileHelper.createTempPath();
                            try
                            {
                                FileStream output = FileOpener.create(tempFileName);
                                try
                                {
                                    Base64Encoder decoder = new Base64Encoder(0);
                                    byte[] buffer = new byte[256];
                                    byte[] data = new byte[256];
                                    int i = 0, pos = 0;
                                    while ((i + data.length) < mimeContent.getValue().length())
                                    {
                                        for (int k = 0; k < data.length; k++)
                                            data[k] = ByteArrayHelper.toByte(Character.valueOf(mimeContent.getValue().charAt(i++)));
                                        pos = decoder.encode(data, 0, data.length, buffer, 0);
                                        output.write(buffer, 0, pos);
                                    }
                                    pos = 0;
                                    while (i < mimeContent.getValue().length() && pos < data.length)
                                        data[pos++] = ByteArrayHelper.toByte(Character.valueOf(mimeContent.getValue().charAt(i++)));
                                    byte[] lastBlock = decoder.encode(data, 0, pos);
                                    output.write(lastBlock, 0, lastBlock.length);
                                    decoder.finish();
                                }
                                finally
                                {
                                    if (output != null)
                                        output.dispose();
                                }

                                FileStream input = FileOpener.openRead(tempFileName);
                                try
                                {
                                    mm = MailMessage.loadMessage(input);
                                   mm.setCodec(EncodingProvider.getDefault());
                                }
                                finally
                                {
                                    if (input != null)
                                        input.dispose();
                                }
                            }
                            finally
                            {
                                FileOpener.delete(tempFileName);
                            }
                        }
                    }

                    //adding other properties to the resulting message
                    if (mm != null)
                    {
                    	for (PropertyDescriptor key : knownProperties.getKeys())
                        {
                            Object value = knownProperties.get_Item(key);
                            mm.getProperties().addItem(key, value);
                        }
                       
                        if (to != null)
                            if (mm.getTo() == null || mm.getTo().size() <= to.size())
                                mm.setTo(to);
                        
                        if (votingButtons != null)
                         mm.getHeaders().add(StringDecoder.decode(new byte[]{}), votingButtons);
                        
                        if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0)
                        {
                            for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
                            {
                                if (header != null)
                                    if (!StringHelper.isNullOrEmpty(header.getHeaderName()))
                                        if (!mm.getHeaders().contains(header.getHeaderName()))
                                            mm.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                            }
                        }

                        if (!StringHelper.isNullOrEmpty(item.getItemClass()))
                            mm.getHeaders().add(HeaderNames.getName(39), item.getItemClass());
                        if (!StringHelper.isNullOrEmpty(originalDisplayTo))
                            mm.getHeaders().add(HeaderNames.getName(40), originalDisplayTo);

                        if (message != null)
                        {
                            mm.isDraft(message.isDraftSpecified() && message.isDraft());
                            mm.setTags(message.getCategoriesArray());
                        }

                        MapiMessage mmsg = MapiMessage.fromMailMessage(mm);
                        ContactMapper.mapItem(message, mmsg);
                        messages.addItem(mmsg);
                    }
                }
            }
        }

        return (MapiMessage[])messages.toArray(new MapiMessage[0]);
    }

    
    public MapiMessage fetchItem(String uid)
    {
        if (StringHelper.isNullOrEmpty(uid))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        GetItemType getItemRequest = buildGetItemRequest(uid, DefaultShapeNamesType.ID_ONLY, null);
        return toMapiMessage(fetchItems(getItemRequest).get(0), null);
    }

    public MapiMessage fetchItem(String uid, Iterable<PropertyDescriptor> additionalProperties)
    {
        if (StringHelper.isNullOrEmpty(uid))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        GetItemType getItemRequest = buildGetItemRequest(uid, DefaultShapeNamesType.ID_ONLY, null);
        return toMapiMessage(fetchItems(getItemRequest).get(0), additionalProperties);
    }

    private GetItemType buildGetItemRequest(String uid, DefaultShapeNamesType shape, BasePathToElementType[] additionalProperties)
    {
        GetItemType getItemRequest = new GetItemType();
        getItemRequest.setItemShape(new ItemResponseShapeType());
        getItemRequest.getItemShape().setBaseShape(shape);
        getItemRequest.getItemShape().setAdditionalProperties(additionalProperties);

        ItemIdType itemId = parseItemId(uid);
        itemId.setChangeKey(null);
        getItemRequest.setItemIds(new BaseItemIdType[]{ itemId });
        return getItemRequest;
    }

    private com.aspose.email.system.collections.generic.List<ItemType> fetchItems(GetItemType request)
    {
        GetItemResponseType response = getServiceBinding().getItem(request);
		
		List messages = response.getResponseMessages().getItems();
 
        if (messages == null || messages.size() == 0)
            throw new ExchangeException("Object(s) retrieving failed.");

        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        for (ResponseMessageType item : (List<ResponseMessageType>)messages)
        {
            if (item.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                    (item.getResponseCode() != null ? item.getResponseCode().toString() : "-"),
                    item.getMessageText());
            ItemInfoResponseMessageType msg = (ItemInfoResponseMessageType)ResponseCodeFormatter.<ItemInfoResponseMessageType>cast(item, ItemInfoResponseMessageType.class);
            if (msg != null)
            {
                items.addRange(msg.getItems().getItems());
            }
        }
        return items;
    }

    private MapiMessage toMapiMessage(ItemType item, Iterable<PropertyDescriptor> additionalProperties)
    {
        String uid = item.getItemId().getId();

        ExtendedPropertyPathList extendedProperties = new ExtendedPropertyPathList(item, additionalProperties);

        GetItemType getItemRequest = buildGetItemRequest(uid, DefaultShapeNamesType.ALL_PROPERTIES, extendedProperties.getPaths());

        com.aspose.email.system.collections.generic.List<ItemType> response = fetchItems(getItemRequest);

        //load item attachments, if any
        loadAttachments(response.get(0));

        return ContactMapper.map(response.get(0), this);
    }

    private void loadAttachments(ItemType item)
    {
        if (item.getAttachments() != null && item.getAttachments().size() > 0)
        {
            RequestAttachmentIdType[] attachments = new RequestAttachmentIdType[item.getAttachments().size()];
            for (int i = 0; i < item.getAttachments().size(); i++)
            {
                AttachmentType attachment = (AttachmentType)item.getAttachmentsEx().get(i);
                RequestAttachmentIdType attachmentType = new RequestAttachmentIdType();
                attachmentType.setId(attachment.getAttachmentId().getId());
                attachments[i] = attachmentType;
            }

            GetAttachmentType getAttachmentRequest = new GetAttachmentType();
            getAttachmentRequest.setAttachmentIds(attachments);
            getAttachmentRequest.setAttachmentShape(new AttachmentResponseShapeType());

			List messages = getServiceBinding().getAttachment(getAttachmentRequest).getResponseMessages().getItems();

            for (int i = 0; i < messages.size(); i++)
            {
                AttachmentInfoResponseMessageType msg = (AttachmentInfoResponseMessageType)ResponseCodeFormatter.<AttachmentInfoResponseMessageType>cast(messages.get(i), AttachmentInfoResponseMessageType.class);
                if (msg != null && msg.getAttachments().getItemAttachmentOrFileAttachment().size() > 0)
                {
                    FileAttachmentType fa = (FileAttachmentType)ResponseCodeFormatter.<FileAttachmentType>cast(msg.getAttachments().get(0), FileAttachmentType.class);
                    if (fa != null)
                        ((FileAttachmentType)item.getAttachmentsEx().get(i)).setContent(fa.getContent());

                    ItemAttachmentType ia = (ItemAttachmentType)ResponseCodeFormatter.<ItemAttachmentType>cast(msg.getAttachments().get(0), ItemAttachmentType.class);
                    if (ia != null)
                    {
                        ((ItemAttachmentType)item.getAttachmentsEx().get(i)).setItem(ia.getItem());

                        loadAttachments(ia.getItem());
                    }
                }
            }
        }
    }

    public String[] listItems(String uri)
    {
        return listItems(uri, null, false);
    }

    public String[] listItems(String uri, MailQuery query)
    {
        return listItems(uri, query, false);
    }

    public String[] listItems(String uri, MailQuery query, boolean recursively)
    {
        com.aspose.email.system.collections.generic.List<ItemType> list = new com.aspose.email.system.collections.generic.List<ItemType>();
        		
        com.aspose.email.system.collections.generic.List<String> items = new com.aspose.email.system.collections.generic.List<String>();

        collectItems(list, null, uri, 0, query, recursively);

        for (ItemType item : list)
        {
            if (ResponseCodeFormatter.isInstance(item, TaskType.class))
                items.addItem(formatItemId(item.getItemId()));
            else
                items.addItem(item.getItemId().getId());
        }
        
        return (String[])items.toArray(new String[0]);
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> findItems(String uri, int mm, MailQuery query, boolean recursively)
    {
        com.aspose.email.system.collections.generic.List<ItemType> list = new com.aspose.email.system.collections.generic.List<ItemType>();

        collectItems(list, null, uri, mm, query, recursively);
        return list;
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> findItemsPaged(PageInfo pageInfo, MailQuery query, String uri)
    {
        com.aspose.email.system.collections.generic.List<ItemType> list = new com.aspose.email.system.collections.generic.List<ItemType>();

        collectItems(list, pageInfo, uri, 0, query, false);
        return list;
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> findItemsPagedInFolder(PageInfo pageInfo, String uri, MailQuery query)
    {
        com.aspose.email.system.collections.generic.List<ItemType> list = new com.aspose.email.system.collections.generic.List<ItemType>();

        collectItems(list, pageInfo, uri, 0, query, false);
        return list;
    }

    protected void collectItems(com.aspose.email.system.collections.generic.List<ItemType> list, PageInfo pageInfo, String uri, int max, MailQuery query, boolean recursively)
    {
        if (pageInfo != null && recursively)
            throw new AsposeException(StringHelper.concat(new String[]{ "Inadmissible combination of parameters. ", StringDecoder.decode(new byte[]{}) }));

        list.addRange(Array.toGenericList(fetchItemsPage(pageInfo, uri, max, query)));

        if (pageInfo == null && (max <= 0 || list.size() < max) && recursively)
        {
            ExchangeFolderInfoCollection subfolders = listSubFolders(uri);
            for (ExchangeFolderInfo folder : subfolders)
            {
                collectItems(list, pageInfo, folder.getUri(), max - list.size(), query, recursively);
                if (max > 0 && list.size() >= max)
                    break;
            }
        }
    }
}
