package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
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
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import java.util.List;

/**
*Represents the base class for Exchange Web Service client implementations. This class must be inherited.
*/
abstract class EWSMailClientBase extends EWSClient
{

	protected String serverUrl;
	protected boolean useImpersonation;
	protected String userName;
	protected String password;
	private ExchangeMailboxInfo mailboxInfo;
	String timeZoneId;
	TimeZoneDefinitionType timeZoneDefinition;
	protected AsyncTask task;

	
	static boolean isNamedProperty(PidTagPropertyDescriptor pidTagPropertyDescriptor)
	{
		if (pidTagPropertyDescriptor.getId() >= 0x0001 && pidTagPropertyDescriptor.getId() <= 0x0BFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x0C00 && pidTagPropertyDescriptor.getId() <= 0x0DFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x0E00 && pidTagPropertyDescriptor.getId() <= 0x0FFF) return true;
		if (pidTagPropertyDescriptor.getId() >= 0x1000 && pidTagPropertyDescriptor.getId() <= 0x2FFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3000 && pidTagPropertyDescriptor.getId() <= 0x33FF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3400 && pidTagPropertyDescriptor.getId() <= 0x35FF) return true;
		if (pidTagPropertyDescriptor.getId() >= 0x3600 && pidTagPropertyDescriptor.getId() <= 0x36FF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3700 && pidTagPropertyDescriptor.getId() <= 0x38FF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3900 && pidTagPropertyDescriptor.getId() <= 0x39FF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3A00 && pidTagPropertyDescriptor.getId() <= 0x3BFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3C00 && pidTagPropertyDescriptor.getId() <= 0x3CFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3D00 && pidTagPropertyDescriptor.getId() <= 0x3DFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x3E00 && pidTagPropertyDescriptor.getId() <= 0x3EFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x4000 && pidTagPropertyDescriptor.getId() <= 0x57FF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x5800 && pidTagPropertyDescriptor.getId() <= 0x5FFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x6000 && pidTagPropertyDescriptor.getId() <= 0x65FF) return true;
		if (pidTagPropertyDescriptor.getId() >= 0x6600 && pidTagPropertyDescriptor.getId() <= 0x67FF) return true;
		if (pidTagPropertyDescriptor.getId() >= 0x6800 && pidTagPropertyDescriptor.getId() <= 0x7BFF) return false;
		if (pidTagPropertyDescriptor.getId() >= 0x7C00 && pidTagPropertyDescriptor.getId() <= 0x7FFF) return true;
		if (pidTagPropertyDescriptor.getId() >= 0x8000 && pidTagPropertyDescriptor.getId() <= 0xFFFF) return true;

		return false;
	}

	/**
	*Fetches single email message from the Exchange folder.
	*@param messageUri The message unique identifier fetched from the Exchange server.
	*@return The email message fetched from the Exchange server. If the operation failed null is returned.
	*/
	public MailMessage fetchMessage(String messageUri)
	{
		if (StringHelper.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
		}
		MailMessageCollection contextBailQuotes = fetchMessages(Array.toGenericList(new String[] {messageUri}),
				null);
		return contextBailQuotes.size() >= 1 ? contextBailQuotes.get_Item(0) : null;
	}

	/**
	*Fetches single email message from the Exchange folder specified by message's uid.
	*@param messageUri The message uid in Exchange.
	*@param properties Additional properties to fetch with the message object.
	*@return The email message fetched from the Exchange folder.
	*/
	public MailMessage fetchMessage(String messageUri, Iterable<PropertyDescriptor> properties)
	{
		MailMessageCollection mailMessageCollection = fetchMessages(Array.toGenericList(new String[] {messageUri}),
				properties);

		return mailMessageCollection.size() >= 1 ? mailMessageCollection.get_Item(0) : null;
	}

	/**
	*Fetches collection of the email messages from the Exchange folder.
	*@param messageInfos A list of the ExchangeMessageInfo.Item containing information about messages.
	*@return Collection of the email messages fetched from the Exchange folder.
	*/
	public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfos)
	{
		return fetchMessagesFromInfos(messageInfos);
	}

	/**
	*Fetches collection of the email messages from the Exchange folder.
	*@param messageInfos A list of the ExchangeMessageInfo.Item containing information about messages.
	*@return Collection of the email messages fetched from the Exchange folder.
	*/
	public MailMessageCollection fetchMessagesFromInfos(Iterable<ExchangeMessageInfo> messageInfos)
	{
		if (messageInfos == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}

		com.aspose.email.system.collections.generic.List<String> urisEnumerable = new com.aspose.email.system.collections.generic.List<String>();

		for (ExchangeMessageInfo emi : messageInfos)
		{
			urisEnumerable.addItem(emi.getUniqueUri());
		}

		if (urisEnumerable.size() == 0)
		{
			return new MailMessageCollection();
		}
		return fetchMessages(urisEnumerable);
	}

	/**
	*Fetches collection of the email messages from the Exchange folder.
	*@param messageUris A string collection containing uids of messages to fetch
	*@return Collection of the email messages fetched from the Exchange folder.
	*/
	public MailMessageCollection fetchMessages(StringCollection messageUris)
	{
		if (messageUris == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}
		if (messageUris.size() == 0) { return new MailMessageCollection(); }

		com.aspose.email.system.collections.generic.List<String> lst = new com.aspose.email.system.collections.generic.List<String>();
		for (Iterator messageUri = messageUris.iterator(); messageUri.hasNext();)
		{
			lst.addItem((String) messageUri.next());
		}
		return fetchMessages(lst);
	}


	/**
	*Fetches collection of the email messages from the Exchange folder.
	*@param messageUris A list of the strings containing unique identifiers fetched from the Exchange server
	*@return Collection of the email messages fetched from the Exchange folder.
	*/
	public MailMessageCollection fetchMessages(Iterable<String> messageUris)
	{
		return fetchMessages(messageUris, Array.toGenericList(new PropertyDescriptor[] {}));
	}



	/**
	*Fetches collection of the email messages from the Exchange folder.
	*@param messageUris A list of the strings containing unique identifiers fetched from the Exchange server
	*@param propertyDescriptors Additional properties to fetch with the messages.
	*@return Collection of the email messages fetched from the Exchange folder.
	*/
	public MailMessageCollection fetchMessages(Iterable<String> messageUris, Iterable<PropertyDescriptor> propertyDescriptors)
	{
		Iterable<MessageItemPair> messageEntries = fetchMessageEntries(messageUris, propertyDescriptors);
		MailMessageCollection result = new MailMessageCollection();
		for (MessageItemPair mip : messageEntries)
		{
			result.addItem(mip.getMessage());
		}

		return result;
	}

	/**
	*Fetches a single Microsoft Outlook mail message from the Exchange folder.
	*@param messageUri The message unique identifier.
	*@return MapiMessage The MAPI Message fetched from the Exchange folder. If the operation failed null
	*is returned.
	* @deprecated
	*/
	@Deprecated
	public MapiMessage fetchMapiMessage(String messageUri)
	{
		return fetchMapiMessage(messageUri, null);
	}

	/**
	* @deprecated
	*/
	@Deprecated
	public MapiMessage fetchMapiMessage(String messageUri, Iterable<PropertyDescriptor> propsToFetch)
	{
		MapiMessage[] m = fetchMapiMessages(Array.toGenericList(new String[] {messageUri}), propsToFetch);
		return (m == null || m.length == 0) ? null : m[0];
	}

	/**
	*Fetches collection of the Microsoft Outlook mail messages from the Exchange folder.
	*@param messageUris A list of the strings containing unique identifiers fetched from the Exchange server
	*@return Collection of the Microsoft Outlook mail messages fetched from the Exchange folder
	* (represented as MapiMessage class).
	*/
	public MapiMessage[] fetchMapiMessages(Iterable<String> messageUris)
	{
		return fetchMapiMessages(messageUris, null);
	}

	/**
	*Fetches collection of the Microsoft Outlook mail messages from the Exchange folder.
	*@param messageUris A list of the strings containing unique identifiers fetched from the Exchange server
	* @param propsToFetch The list of additional item properties to fetch.
	*@return Collection of the Microsoft Outlook mail messages fetched from the Exchange folder
	* (represented as MapiMessage class).
	*/

	public MapiMessage[] fetchMapiMessages(Iterable<String> messageUris, Iterable<PropertyDescriptor> propsToFetch)
	{

		com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		if (propsToFetch != null)
		{
			for (Iterator<PropertyDescriptor> propertyDescriptor = propsToFetch.iterator(); propertyDescriptor.hasNext(); )
			{
				additionalProperties.add(propertyDescriptor.next());
			}
		}

		// always fetch the properties of the common property set
		additionalProperties.addRange(Array.toGenericList(
				(KnownPropertyList.getValues().find(new Guid[] {KnownPropertySets.COMMON.toGuid()}))));

		com.aspose.email.system.collections.generic.List<MessageItemPair> mll = fetchMessageEntries(messageUris, additionalProperties);
		com.aspose.email.system.collections.generic.List<MapiMessage> messages = new com.aspose.email.system.collections.generic.List<MapiMessage>(mll.size());
		for (Iterator<MessageItemPair> mailToMapiAndItem = mll.iterator(); mailToMapiAndItem.hasNext();)
		{
			MessageItemPair pair = mailToMapiAndItem.next();
			MapiMessage message = MapiMessage.fromMailMessage(pair.getMessage());
			ContactMapper3.fillMapiMessage(pair.getItem2(), message);
			messages.addItem(message);
		}
		return messages.toArray(new MapiMessage[0]);
	}

	/**
	*Fetches a single item.
	*@param id The item identifier.
	*@return The item fetched from the Exchange folder.
	*/
	public MapiMessage fetchItem(String id)
	{
		if (StringHelper.isNullOrEmpty(id))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decodeString(new byte[] {}));
		}
		return toMapiMessage(fetchItemsFromResponse(buildGetItemRequest(id, DefaultShapeNamesType.ID_ONLY, null)).get_Item(0), null);
	}

	/**
	*Fetches a single item including additional properties to load.
	*@param id The item identifier.
	*@param propsToFetch Additional properties to fetch
	*@return The item fetched from the Exchange folder.
	*/
	public MapiMessage fetchItem(String id, Iterable<PropertyDescriptor> propsToFetch)
	{
		if (StringHelper.isNullOrEmpty(id))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decodeString(new byte[] {}));

		return toMapiMessage(fetchItemsFromResponse(buildGetItemRequest(id, DefaultShapeNamesType.ID_ONLY, null)).get_Item(0), propsToFetch);
	}

	private GetItemType buildGetItemRequest(String id, DefaultShapeNamesType defaultShape, BasePathToElementType[] additionalProperties)
	{
		GetItemType getItem = new GetItemType();
		getItem.setItemShape(new ItemResponseShapeType());
		getItem.getItemShape().setBaseShape( defaultShape);

		if (additionalProperties != null && additionalProperties.length > 0)
		{
			getItem.getItemShape().setAdditionalProperties(additionalProperties);
		}

		ItemIdType itemId = parseItemId(id);
		itemId.setChangeKey(null);
		getItem.setItemIds(new BaseItemIdType[] { itemId });
		return getItem;
	}

	private com.aspose.email.system.collections.generic.List<ItemType> fetchItemsFromResponse(GetItemType getItem)
	{
		com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();

		//get items data from the binding
		GetItemResponseType response = createServiceBinding().getItem(getItem);
		List<ResponseMessageType> responseMessages = (List<ResponseMessageType>) (List) response.getResponseMessages().getItems();

		if (responseMessages == null || responseMessages.size() == 0)
		{
			throw new ExchangeException("Object(s) retrieving failed.");
		}

		for (Iterator<ResponseMessageType> responseMessage = responseMessages.iterator(); responseMessage.hasNext();)
		{
			ResponseMessageType respMessage = responseMessage.next();

			if (respMessage.getResponseClass() == ResponseClassType.SUCCESS) {
				ItemInfoResponseMessageType responseMessageEx = TypeHelper.tryCast(respMessage, ItemInfoResponseMessageType.class);
				if (responseMessageEx != null)
					items.addRange(responseMessageEx.getItems().getItems());
				continue;
			}

			throw new ExchangeException("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
					respMessage.getResponseCode() != null ? respMessage.getResponseCode().toString() : "-", respMessage.getMessageText());
		}

		return items;
	}

	private MapiMessage toMapiMessage(ItemType item, Iterable<PropertyDescriptor> propertyDescriptors)
	{
		String id = item.getItemId().getId();
		AdditionalPropertiesBuilder builder = new AdditionalPropertiesBuilder(item, propertyDescriptors);

		com.aspose.email.system.collections.generic.List<ItemType> resultItems = fetchItemsFromResponse(buildGetItemRequest(id, DefaultShapeNamesType.ALL_PROPERTIES, builder.build()));

		//Fetch attachments
		fetchAttachmentContents(resultItems.get(0));

		return ContactMapper3.toMapiMessage(resultItems.get(0), this);
	}

	private void fetchAttachmentContents(ItemType item)
	{
		if (item.getAttachments() != null && item.getAttachments().size() > 0)
		{
			//Prepare request
			RequestAttachmentIdType[] attachmentIds = new RequestAttachmentIdType[item.getAttachments().size()];
			for (int i = 0; i < item.getAttachments().size(); i++)
			{
				AttachmentType at = (AttachmentType) item.getAttachmentsEx().get(i);
				RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
				attachmentId.setId(at.getAttachmentId().getId());
				attachmentIds[i] = attachmentId;
			}

			GetAttachmentType getAttachmentRequest = new GetAttachmentType();
			getAttachmentRequest.setAttachmentIds(attachmentIds);
			getAttachmentRequest.setAttachmentShape(new AttachmentResponseShapeType());

			//get items data from the binding
			List<?> attachrespMessages = createServiceBinding().getAttachment(getAttachmentRequest).getResponseMessages().getItems();

			// iterate attachments
			for (int i = 0; i < attachrespMessages.size(); i++)
			{
				AttachmentInfoResponseMessageType attachmentInfoResponse = TypeHelper.tryCast(attachrespMessages.get(i), AttachmentInfoResponseMessageType.class);
				if (attachmentInfoResponse != null && attachmentInfoResponse.getAttachments().getItemAttachmentOrFileAttachment().size() > 0)
				{
					FileAttachmentType fileAttachmentType = TypeHelper.tryCast(attachmentInfoResponse.getAttachments().get(0)
							, FileAttachmentType.class);
					if (fileAttachmentType != null)
					{
						((FileAttachmentType) item.getAttachmentsEx()
								.get(i)).setContent(fileAttachmentType.getContent());
					}
					ItemAttachmentType itemAttachmentType = TypeHelper.tryCast(attachmentInfoResponse.getAttachments()
							.get(0), ItemAttachmentType.class);
					if (itemAttachmentType != null)
					{
						((ItemAttachmentType) item.getAttachmentsEx().get(i)).setItem(itemAttachmentType.getItem());
						fetchAttachmentContents(itemAttachmentType.getItem());
					}
				}
			}
		}
	}

	private static class MessageItemPair
	{
		private MailMessage message;
		private ItemType item;

		public final MailMessage getMessage()
		{
			return this.message;
		}
		private void setMessage(MailMessage value)
		{
			this.message = value;
		}
		public final ItemType getItem2()
		{
			return this.item;
		}
		private void setItem2(ItemType value)
		{
			this.item = value;
		}

		public MessageItemPair(MailMessage message, ItemType item)
		{
			setMessage(message);
			setItem2(item);
		}
	}


	/**
	*Builds a request to get items by ID.
	*@param ids List of IDs
	*@return GetItemType object
	*/
	private static GetItemType buildGetItemByIds(BaseItemIdType[] ids)
	{
		GetItemType getItem = new GetItemType();
		getItem.setItemIds(ids);
		getItem.setItemShape(createAllPropertiesShape());
		return getItem;
	}

	/**
	*Create item type specifying that all properties must be fetched.
	*@return ItemResponseShapeType object
	*/
	protected static ItemResponseShapeType createAllPropertiesShape()
	{
		ItemResponseShapeType getItemShape = new ItemResponseShapeType();
		getItemShape.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItemShape.setIncludeMimeContent(true);
		return getItemShape;
	}

	/**
	*Fetches MailMessage entries.
	*@param messageUris Collection of unique message IDs
	* @param propsToFetch List of props to fetch
	*@return Collection of messages.
	*/
	private com.aspose.email.system.collections.generic.List<MessageItemPair> fetchMessageEntries(Iterable<String> messageUris, Iterable<PropertyDescriptor> propsToFetch)
	{
		if (messageUris == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}

		com.aspose.email.system.collections.generic.List<BaseItemIdType> ids = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();
		for (String mailUri : messageUris)
		{
			ids.addItem(parseItemId(mailUri));
		}

		if (ids.size() == 0) { return new com.aspose.email.system.collections.generic.List<MessageItemPair>(); }

		GetItemType getItem = buildGetItemByIds(ids.toArray(new BaseItemIdType[0]));

		//advance props
		getItem.getItemShape().setAdditionalProperties(appendPropertyPaths(toPathList(getItem.getItemShape().getAdditionalProperties()), propsToFetch));

		GetItemResponseType response = createServiceBinding().getItem(getItem);
		com.aspose.email.system.collections.generic.List<MessageItemPair> mapMessages = new com.aspose.email.system.collections.generic.List<MessageItemPair>();

		List<ItemInfoResponseMessageType> responseMessages = (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems();
		for (ItemInfoResponseMessageType itemInfo : responseMessages) {
			if (itemInfo.getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[] {}),
						new Object[] {TypeHelper.enumToString(itemInfo.getResponseCode()), itemInfo.getMessageText()}));
			}

			if (itemInfo.getItems().getItems() != null) {
				mapMessages.addRange(buildMessageEntries(itemInfo.getItems().getItems(), propsToFetch));
			}
		}

		return mapMessages;
	}

	/**
	*Builds list of messages from array of items.
	*@param items Array of items
	* @param propsToFetch List of props to fetch
	*@return Collection of messages.
	*/
	private com.aspose.email.system.collections.generic.List<MessageItemPair> buildMessageEntries(ItemType[] items, Iterable<PropertyDescriptor> propsToFetch)
	{
		com.aspose.email.system.collections.generic.List<MessageItemPair> mapMessages = new com.aspose.email.system.collections.generic.List<MessageItemPair>();
		for (ItemType item : items)
		{
			MessageType messageType = TypeHelper.tryCast(item,MessageType.class);
			PostItemType postItemType = TypeHelper.tryCast(item,PostItemType.class);

			//get the 'Reply-to' of message
			MailAddressCollection replyTo = new MailAddressCollection();
			replyTo.setEncoding(Encoding.getUTF8());
			//get the 'Forwarded-to' of message
			String forwardedTo = null;
			String votingButtons = null;

			//set properties
			com.aspose.email.system.collections.generic.List<PropertyDescriptor> propertyDescriptors = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
			if (propsToFetch != null)
			{
				for (Iterator<PropertyDescriptor> propertyDescriptor = propsToFetch.iterator(); propertyDescriptor.hasNext(); )
				{
					propertyDescriptors.add(propertyDescriptor.next());
				}
			}
			Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();

			//set extended properties
			if (item.getExtendedProperty().size() > 0)
			{
				for (ExtendedPropertyType extendedProperty : item.getExtendedProperty())
				{
					PropertyDescriptor property = toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
					Object propertyValue = toPropertyValue(property, extendedProperty.getItem(), timeZoneId);
					if (propertyDescriptors.indexOf(property) != -1)
					{
						propertyValues.addItem(property, propertyValue);
					}
					if (PropertyDescriptor.op_Equality(property, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
					{
						byte[] bodyBytes = Encoding.getUTF8().getBytes(propertyValue.toString());
                        com.aspose.email.system.io.MemoryStream bodyStream = new com.aspose.email.system.io.MemoryStream(bodyBytes);

						MimeParser p = new MimeParser(bodyStream);
						MimeEntity headers = p.parseMessage();

						//set replyto
                        com.aspose.email.MailMessageData md = new com.aspose.email.MailMessageData(headers != null ? headers.getHeaders() : new HeaderCollection());
						if (md.getReplyToAddresses() != null)
						{
							Iterator mailAddresses = md.getReplyToAddresses().iterator();
							while (mailAddresses.hasNext())
							{
								replyTo.addMailAddress((MailAddress) mailAddresses.next());
							}
						}

						continue;
					}
					if (PropertyDescriptor.op_Equality(property, KnownPropertyList.ORIGINAL_DISPLAY_TO))
					{
						forwardedTo = StringHelper.trim(extendedProperty.getItem().toString());
						continue;
					}

					if (PropertyDescriptor.op_Equality(property, KnownPropertyList.VERB_STREAM))
					{
						byte[] bytes = (byte[]) propertyValue;
						FollowUpOptions f = new FollowUpOptions();
						f.loadVerbStream(bytes);
						votingButtons = f.getVotingButtons();
						continue;
					}
				}
			}

			MailMessage message = null;
			MimeContentType mimeContent = null;

			if (messageType != null)
			{
				mimeContent = messageType.getMimeContent();
			}
			else if (postItemType != null)
			{
				mimeContent = postItemType.getMimeContent();
			}

			//prepare message
			if (mimeContent != null)
			{
				try
				{
					byte[] messageData = HexParser.decodeBase64(mimeContent.getValue());
					com.aspose.email.system.io.MemoryStream messageStream = new com.aspose.email.system.io.MemoryStream(messageData);
					message = MailMessage.loadFromStream(messageStream);
				}
				catch (java.lang.OutOfMemoryError error)
				{
					message = parseMimeContent(mimeContent);
				}
			}

			if (message == null) {
				continue;
			}

			//fill properties
			for (PropertyDescriptor key : propertyValues.getKeys())
			{
				Object value = propertyValues.get_Item(key);

				message.getPropertyValues().addItem(key, value);
			}

			if (replyTo != null && (message.getTo() == null ||
					message.getTo().size() <= replyTo.size()))
			{
				message.setTo(replyTo);
			}

			if (votingButtons != null)
			{
				message.getHeaders().add(StringDecoder.decodeString(new byte[] {}), votingButtons);
			}

			// add the item's internet headers that the message does not have yet
			if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0)
			{
				for (InternetHeaderType internetHeader : item.getInternetMessageHeaders().getInternetMessageHeader()) {
					if (internetHeader != null && !StringHelper.isNullOrEmpty(internetHeader.getHeaderName())) {
						if (!message.getHeaders().contains(internetHeader.getHeaderName())) {
							message.getHeaders().set_Item(internetHeader.getHeaderName(), internetHeader.getValue());
						}
					}
				}
			}

			if (!StringHelper.isNullOrEmpty(item.getItemClass()))
			{
				message.getHeaders().add(KnownHeaderNames.getNameById(40), item.getItemClass());
			}

			if (!StringHelper.isNullOrEmpty(forwardedTo))
			{
				message.getHeaders().add(KnownHeaderNames.getNameById(41), forwardedTo);
			}

			if (messageType != null)
			{
				message.isDraft(messageType.isDraftSpecified() && messageType.isDraft());
				message.setFieldNames(messageType.getCategoriesArray());
			}


			// take attachment names from the item where the message has none
			if (item.getAttachments() != null
					&& item.getAttachments().getItemAttachmentOrFileAttachment() != null
					&& item.getAttachments().getItemAttachmentOrFileAttachment().size() > 0
					&& item.getAttachments().getItemAttachmentOrFileAttachment().size() == message.getAttachments().size())
			{
				for (int i = 0; i < item.getAttachments().getItemAttachmentOrFileAttachment().size(); i++)
				{
					if (StringHelper.isNullOrEmpty(message.getAttachments().get_Item(i).getName()))
					{
						message.getAttachments().get_Item(i).setName(((AttachmentType) item.getAttachments().getItemAttachmentOrFileAttachment().get(i)).getName());
					}
				}
			}

			mapMessages.addItem(new MessageItemPair(message, item));
		}
		return mapMessages;
	}

	/**
	 * Maps list of ItemType to list of MailMessages
	 * @param entries The items to map.
	 * @param propsToFetch Additional properties to copy to the messages.
	 * @return Collection of the mapped messages.
	 */
	protected final MailMessageCollection toMailMessages(ItemType[] entries, Iterable<PropertyDescriptor> propsToFetch)
	{
		MailMessageCollection mapMessages = new MailMessageCollection();
		for (MessageItemPair pair : buildMessageEntries(entries, propsToFetch))
		{
			mapMessages.addItem(pair.getMessage());
		}
		return mapMessages;
	}

}
