package com.aspose.email;
import com.aspose.email.internal.crypto.Base64DecodeTransform;
import com.aspose.email.internal.interop.TypeHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.runtime.ConvertHelper;
import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeOperations extends EWSClient
{

    static final Dictionary sharedDictionary = new Dictionary();

    private ExchangeImpersonationType impersonation;

	String mailboxAddress;

    /// 
    /// <summary>Retrieves message items from the Exchange server.</summary>	
    /// <exception cref="T:AsposeArgumentNullException">itemIds is null.</exception>
    /// <exception cref="T:ExchangeException">failed to retrieve item(s).</exception>
    /// <param name="itemIds">Item identifiers of the messages</param>
    /// <param name="additionalProperties">Extended properties to copy into the messages</param>
    /// <returns>The retrieved messages</returns>
    /// 
    public MapiMessage[] fetchMapiMessages(Iterable itemIds, Iterable additionalProperties)
    {
		if(itemIds==null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    	
        Iterator enumerator = itemIds.iterator();
        com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();
        while (enumerator.hasNext()) {
        	String currentId = (String) enumerator.next();
            ItemIdType iid = new ItemIdType();
            iid.setId(currentId);
            ids.addItem(iid);
        }

        if ((ids.size() == 0)) {
            return new MapiMessage[]{};
        }

        BasePathToElementType[] predefinedProperties = new BasePathToElementType[]{toPathToUnindexedField(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS), toPathToUnindexedField(UnindexedFieldURIType.ITEM_IS_DRAFT)};
        PropertyDescriptor[] commonProperties = KnownPropertyList.getValues().find(new Guid[]{KnownPropertySets.COMMON.getGuid()});
        com.aspose.email.system.collections.generic.List userhandledPropertyTags = new com.aspose.email.system.collections.generic.List();
        if (additionalProperties != null) {
            for (PropertyDescriptor descriptor : (Iterable<PropertyDescriptor>) additionalProperties) {
                userhandledPropertyTags.add(descriptor);
            }
        }

        userhandledPropertyTags.addRange(Array.toGenericList(commonProperties));
        userhandledPropertyTags.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));

        GetItemType getItemRequest = new GetItemType();
        getItemRequest.setItemIds((BaseItemIdType[]) ids.toArray(new BaseItemIdType[]{}));
        getItemRequest.setItemShape(new ItemResponseShapeType());
        getItemRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        getItemRequest.getItemShape().setIncludeMimeContent(Boolean.TRUE);
        getItemRequest.getItemShape().setAdditionalProperties(buildAdditionalProperties(userhandledPropertyTags, toPathList(getItemRequest.getItemShape().getAdditionalProperties()), Array.toGenericList(predefinedProperties)));
   
        GetItemResponseType response = createRequest().getItem(getItemRequest);
        com.aspose.email.system.collections.generic.List messages = new com.aspose.email.system.collections.generic.List();
        for (ItemInfoResponseMessageType responseMessge : (List<ItemInfoResponseMessageType>) response.getResponseMessages().getItems()) {
            if ((responseMessge.getResponseClass() != ResponseClassType.SUCCESS)) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.toText(responseMessge.getResponseCode()), responseMessge.getMessageText()}));
            }

            ItemType[] responseItems;
            int iItem = 0;
            if (responseMessge.getItems().getItems() != null) {
                responseItems = responseMessge.getItems().getItems();
                int respItemsCount = responseItems.length;
                while ((iItem < respItemsCount)) {
                    ItemType item = responseItems[iItem];
                    iItem++;
                    MessageType msgItem = (MessageType) TypeHelper.tryCast(item, MessageType.class);
                    PostItemType postitem = (PostItemType) TypeHelper.tryCast(item, PostItemType.class);
                    MailAddressCollection collection = new MailAddressCollection();
                    collection.setEncoding(TextEncoding.getDefaultEncoding());
					
                    String originalDisplayTo = null; 
                    String votingButtons = null;

                    com.aspose.email.system.collections.generic.List userhandledPropertyTags2 = new com.aspose.email.system.collections.generic.List();
                    if (additionalProperties != null) {
                        for (PropertyDescriptor descriptor : (Iterable<PropertyDescriptor>) additionalProperties) {
                            userhandledPropertyTags2.add(descriptor);
                        }
                    }

                    Dictionary extendedValues = new Dictionary(); 
                    if (item.getExtendedProperty() != null) {
                        for (ExtendedPropertyType property : (List<ExtendedPropertyType>) item.getExtendedProperty()) {
                            PropertyDescriptor descriptor2;
                            Object o = parseValue(descriptor2 = toPropertyDescriptor(property.getExtendedFieldURI()), property.getItem(), mailboxAddress);
                            if (userhandledPropertyTags2.indexOf(descriptor2) != -1) {
                                extendedValues.addItem(descriptor2, o);
                            }

                            if (PropertyDescriptor.op_Equality(descriptor2, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                                byte[] buffer = TextEncoding.getDefaultEncoding().getBytes(o.toString());
                                MemoryStream stream = new MemoryStream(buffer);
                                MimeReader reader = new MimeReader(stream);
                                MimePart part = reader.readPart();
                                MessageHeaders mimeHeaders = new MessageHeaders(part != null ? part.getHeaders() : new HeaderCollection());
                                if (mimeHeaders.getBcc() != null) {
                                    Iterator iterator = mimeHeaders.getBcc().iterator();
                                    while (iterator.hasNext()) {
                                        collection.addMailAddress((MailAddress) iterator.next());
                                    }
                                }

                            }
                            else if (PropertyDescriptor.op_Equality(descriptor2, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                                originalDisplayTo = StringHelper.normalize(property.getItem().toString());
                            }
                            else if (PropertyDescriptor.op_Equality(descriptor2, KnownPropertyList.VERB_STREAM)) {
                                byte[] data = (byte[]) o;
                                FollowUpOptions options = new FollowUpOptions();
                                options.loadVerbStream(data);
                                votingButtons = options.getVotingButtons();
                            }

                        }

                    }

                    MimeContentType content = null;
                    if (msgItem != null) {
                        content = msgItem.getMimeContent();
                    }
                    else if (postitem != null) {
                        content = postitem.getMimeContent();
                    }

                    if (content != null) {
                        MailMessage message2;
                        try {
                            byte[] data = ConvertHelper.fromBase64String(content.getValue());
                            MemoryStream stream = new MemoryStream(data);
                            message2 = MailMessage.loadDefault(stream);
                        }
                        catch (OutOfMemoryError ex) {
                            // Too large to decode in memory: decode block by block into a temporary file
                            String tempFileName = PathHelper.getTempFileName();
                            try 
                            {
                                FileStream tempStream = FileHelper.create(tempFileName);
                                try
                                {
                                    Base64DecodeTransform decoder = new Base64DecodeTransform(0);
                                    int blockSize = 256;
                                    byte[] producedBytes = new byte[blockSize];
                                    byte[] splitBytes = new byte[blockSize];
                                    int charCount = 0;
                                    int byteCount = 0;
                                    int i = 0;

                                    while ((i + blockSize < content.getValue().length())) {
                                        charCount = 0;
                                        while ((charCount < blockSize)) {
                                            splitBytes[charCount] = ConvertHelper.toByte(Character.valueOf(content.getValue().charAt(i)));
                                            i++;
                                            charCount++;
                                        }

                                        byteCount = decoder.transformBlock(splitBytes, 0, charCount, producedBytes, 0);
                                        tempStream.write(producedBytes, 0, byteCount);
                                    }

                                    charCount = 0;
                                    while ((i < content.getValue().length()) && (charCount < blockSize)) {
                                        splitBytes[charCount] = ConvertHelper.toByte(Character.valueOf(content.getValue().charAt(i)));
                                        i++;
                                        charCount++;
                                    }

                                    byte[] finalBytes = decoder.transformFinalBlock(splitBytes, 0, charCount);
                                    tempStream.write(finalBytes, 0, finalBytes.length);
                                    decoder.clear();
                                }
                                finally
                                {
                                    if (tempStream != null) {
                                        tempStream.dispose();
                                    }
                                }

                                FileStream readStream = FileHelper.openRead(tempFileName);
                                try
                                {
                                    message2 = MailMessage.loadDefault(readStream);
                                    message2.setEncoding(TextEncoding.getDefaultEncoding());
                                }
                                finally
                                {
                                    if (readStream != null) {
                                        readStream.dispose();
                                    }
                                }

                            }
                            finally 
                            {
                                FileHelper.delete(tempFileName);
                            }
                        }

                        if (message2 != null) {
                            Iterator<PropertyDescriptor> keys = ((Iterable<PropertyDescriptor>) extendedValues.getKeys()).iterator();
                            while (keys.hasNext()) {
                                PropertyDescriptor key = keys.next();
                                Object value = extendedValues.get_Item(key);
                                message2.getProperties().addItem(key, value);
                            }

                            if (((message2.getTo() == null) || (message2.getTo().size() <= collection.size()))) {
                                message2.setTo(collection);
                            }

                            if (votingButtons != null) {
                                message2.getHeaders().add(StringDecoder.decode(new byte[]{}), votingButtons);
                            }

                            if (((item.getInternetMessageHeaders() != null) && (item.getInternetMessageHeaders().size() > 0))) {
                                Iterator<InternetHeaderType> iterator3 = ((List<InternetHeaderType>) item.getInternetMessageHeaders().getInternetMessageHeader()).iterator();
                                while (iterator3.hasNext()) {
                                    InternetHeaderType header = iterator3.next();
                                    if (((header != null) && !StringHelper.isNullOrEmpty(header.getHeaderName())) && !message2.getHeaders().contains(header.getHeaderName())) {
                                        message2.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                                    }

                                }

                            }

                            if (!StringHelper.isNullOrEmpty(item.getItemClass())) {
                                message2.getHeaders().add(NameTable.getName(39), item.getItemClass());
                            }

                            if (!StringHelper.isNullOrEmpty(originalDisplayTo)) {
                                message2.getHeaders().add(NameTable.getName(40), originalDisplayTo);
                            }

                            if (msgItem != null) {
                                message2.isDraft(msgItem.isDraftSpecified() && msgItem.isDraft());
                                message2.setExtraHeaderNames(msgItem.getCategoriesArray());
                            }

                            MapiMessage mapiMessage = MapiMessage.fromMailMessage(message2);
                            ItemConverter.copyProperties(msgItem, mapiMessage);
                            messages.addItem(mapiMessage);
                        }
                    }

                }

            }

        }

        return (MapiMessage[]) messages.toArray(new MapiMessage[]{});
    }

    /// 
    /// <summary>Retrieves message item from the Exchange server.</summary>	
    /// <exception cref="T:AsposeArgumentException">itemId is null or empty.</exception>
    /// <param name="itemId">Item identifier of the message to retrieve</param>
    /// <returns>Message with the specified item identifier</returns>
    /// 
    public MapiMessage fetchItem(String itemId)
    {
        if (StringHelper.isNullOrEmpty(itemId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        GetItemType getItemRequest = buildGetItemRequest(itemId, DefaultShapeNamesType.ID_ONLY, null);
        com.aspose.email.system.collections.generic.List responseItems = getItemList(getItemRequest);
        return convertItem((ItemType) responseItems.get(0), (Iterable) null);
    }

    /// 
    /// <summary>Retrieves message item from the Exchange server.</summary>	
    /// <exception cref="T:AsposeArgumentException">itemId is null or empty.</exception>
    /// <param name="itemId">Item identifier of the message to retrieve</param>
    /// <param name="additionalProperties">Extended properties to request for the message</param>
    /// <returns>Message with the specified item identifier</returns>
    /// 
    public MapiMessage fetchItem(String itemId, Iterable additionalProperties)
    {
        if (StringHelper.isNullOrEmpty(itemId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        GetItemType getItemRequest = buildGetItemRequest(itemId, DefaultShapeNamesType.ID_ONLY, null);
        com.aspose.email.system.collections.generic.List responseItems = getItemList(getItemRequest);
        return convertItem((ItemType) responseItems.get(0), additionalProperties);
    }

    private GetItemType buildGetItemRequest(String itemId, DefaultShapeNamesType baseShape, BasePathToElementType[] additionalProperties)
    {
        GetItemType request = new GetItemType();
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(baseShape);
        request.getItemShape().setAdditionalProperties(additionalProperties);
        ItemIdType iItemId = parseItemId(itemId);
        iItemId.setChangeKey(null);
        request.setItemIds(new BaseItemIdType[]{iItemId});
        return request;
    }

    private com.aspose.email.system.collections.generic.List getItemList(GetItemType request)
    {
    	com.aspose.email.system.collections.generic.List responseItems = new com.aspose.email.system.collections.generic.List();
        GetItemResponseType response = createRequest().getItem(request);
        List rm = response.getResponseMessages().getItems();
        if (((rm == null) || (rm.size() == 0))) {
            throw new ExchangeException("Object(s) retrieving failed.");
        }

        for (ResponseMessageType responseMessage : (List<ResponseMessageType>) rm)
        {
            if ((responseMessage.getResponseClass() != ResponseClassType.SUCCESS)) {
                throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}", ((responseMessage.getResponseCode() != null) ? responseMessage.getResponseCode().toString() : "-"), responseMessage.getMessageText());
            }
            ItemInfoResponseMessageType itemResp = (ItemInfoResponseMessageType) TypeHelper.tryCast(responseMessage, ItemInfoResponseMessageType.class);
            if (itemResp != null) {
                responseItems.addRange(itemResp.getItems().getItems());
            }
        }
    	
        return responseItems;
    }

    private MapiMessage convertItem(ItemType responseItem, Iterable userDefinedProperties)
    {
        String id = responseItem.getItemId().getId();
        ExtendedPropertyPaths paths = new ExtendedPropertyPaths(responseItem, userDefinedProperties);
        GetItemType getItemRequest = buildGetItemRequest(id, DefaultShapeNamesType.ALL_PROPERTIES, paths.getPaths());
        com.aspose.email.system.collections.generic.List responseItems = getItemList(getItemRequest);

    	loadAttachments((ItemType)(responseItems.get(0)));
        
        MapiMessage message = ItemConverter.toMapiMessage((ItemType)(responseItems.get(0)), this);

        return message;
    }
    
    private void loadAttachments(ItemType item)
    {
        if(item.getAttachments() != null  && item.getAttachments().size() > 0)
        {
            RequestAttachmentIdType[] arrAttachmentIds = new RequestAttachmentIdType[item.getAttachments().size()];

        	for(int i= 0; i < item.getAttachments().size(); i++)
            {
                AttachmentType curr_att = (AttachmentType)item.getAttachmentsEx().get(i);
                RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
                String curr_id = curr_att.getAttachmentId().getId();
                attachmentId.setId(curr_id);
                arrAttachmentIds[i] =  attachmentId;

            }
            
            GetAttachmentType request = new GetAttachmentType();
            request.setAttachmentIds(arrAttachmentIds);
            request.setAttachmentShape(new AttachmentResponseShapeType());
            
            GetAttachmentResponseType response =  createRequest().getAttachment(request);
            
            List responseItems = response.getResponseMessages().getItems();
            for(int i=0;i<responseItems.size();i++)
            {
            	AttachmentInfoResponseMessageType currentResponse = (AttachmentInfoResponseMessageType) TypeHelper.tryCast(responseItems.get(i), AttachmentInfoResponseMessageType.class);
            	if(currentResponse != null && currentResponse.getAttachments().getItemAttachmentOrFileAttachment().size() > 0)
                {

                    FileAttachmentType fat = (FileAttachmentType) TypeHelper.tryCast(currentResponse.getAttachments().get(0), FileAttachmentType.class);
                    if(fat != null)
                    {
                    	((FileAttachmentType)item.getAttachmentsEx().get(i)).setContent(fat.getContent());
                    }
                     
                    ItemAttachmentType iat = (ItemAttachmentType) TypeHelper.tryCast(currentResponse.getAttachments().get(0), ItemAttachmentType.class);
                    if(iat != null)
                    {
                    	((ItemAttachmentType)item.getAttachmentsEx().get(i)).setItem(iat.getItem());
                    	loadAttachments(iat.getItem());
                    }

                }
            } 

        }
 
    }

    public String[] listItems(String folderUri)
    {
    	return listItems(folderUri, null, false);
    }


    public String[] listItems(String folderUri, MailQuery query)
    {
    	return listItems(folderUri, query, false);
    }


    public String[] listItems(String folderUri, MailQuery query, boolean recursive)
    {
    	com.aspose.email.system.collections.generic.List responseItems = new com.aspose.email.system.collections.generic.List();
    	com.aspose.email.system.collections.generic.List ids = new com.aspose.email.system.collections.generic.List();

        collectItems(responseItems, null, folderUri, 0, query, recursive);
        
        for (ItemType item : (Iterable<ItemType>) responseItems)
        {
        	if(TypeHelper.isInstance(item, TaskType.class))
            {
        		ids.addItem(formatItemId(item.getItemId()));
            }else
                ids.addItem(item.getItemId().getId());
        	
        }
        
        return (String[]) ids.toArray(new String[]{});
    }

    protected com.aspose.email.system.collections.generic.List listItemsInFolder(String folderUri, int maxItems, MailQuery query, boolean recursive)
    {
        com.aspose.email.system.collections.generic.List responseItems = new com.aspose.email.system.collections.generic.List();
        collectItems(responseItems, null, folderUri, maxItems, query, recursive);
        return responseItems;
    }


    protected com.aspose.email.system.collections.generic.List listItemsPagedByQuery(PageInfo pageInfo, MailQuery query, String folderUri)
    {
        com.aspose.email.system.collections.generic.List items = new com.aspose.email.system.collections.generic.List();
        collectItems(items,  pageInfo, folderUri, 0, query, false);
        return items;
    }

    protected com.aspose.email.system.collections.generic.List listItemsPagedByFolder(PageInfo pageInfo, String folderUri, MailQuery query)
    {
        com.aspose.email.system.collections.generic.List items = new com.aspose.email.system.collections.generic.List();
        collectItems(items, pageInfo, folderUri, 0, query, false);
        return items;
    }

    protected void collectItems(com.aspose.email.system.collections.generic.List responseItems, PageInfo requiredPage, String folderUri, int maxItems, MailQuery query,boolean recursive)
    {
		if (requiredPage != null && recursive) {
			throw new AsposeException(StringHelper
					.concat(new String[]{"Inadmissible combination of parameters. ",
							StringDecoder.decode(new byte[] {})}));
		}

		responseItems.addRange(Array.toGenericList(fetchItemsPage(
				requiredPage, folderUri, maxItems, query)));

		if (requiredPage != null || (maxItems > 0 && responseItems.size() >= maxItems)) {
            return;
		}
		if (!recursive) {
			return;
		} else {

			ExchangeFolderInfoCollection listSubFolders =  listSubFolders(folderUri);

            Iterator iterator = listSubFolders.iterator();
            while (iterator.hasNext())
	        {
                collectItems(responseItems, requiredPage, ((ExchangeFolderInfo) iterator.next()).getUri(), maxItems - responseItems.size(), query, recursive);
            	if ((maxItems > 0) && (responseItems.size() >= maxItems)) 
                    return;
	        }
		}
    }

}
