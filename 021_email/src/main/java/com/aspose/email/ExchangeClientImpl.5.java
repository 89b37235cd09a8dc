package com.aspose.email;
import com.aspose.email.internal.format.ObjectFormatter;
import com.aspose.email.internal.system.Convert;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfInternetHeadersType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import java.util.List;

import javax.xml.bind.JAXBElement;

class ExchangeClientImpl extends EWSClient implements IEWSClient
{
	protected String serviceUrl;
	
	protected Object lock = new Object();

	/**
	 * Deletes the messages from the Exchange server.
	 * 
	 * @param messageUris
	 *            URIs of the messages to be deleted.
	 * @param deletePermanently
	 *            specify true to delete the messages permanently. Otherwise, the
	 *            messages will be moved to the DeletedItems.
	 * @param options
	 *            how meeting cancellations are sent: 0 to none, 1 only to all,
	 *            2 to all and save a copy.
	 */
	@Override
	public void deleteMessages(StringCollection messageUris, boolean deletePermanently, int options)
	{
		// A null collection throws. An empty one returns before any request context is created.
		if (messageUris == null)
		{
			throw new ArgumentNullException("messageUris");
		}
		if (messageUris.size() == 0)
		{
			return;
		}

		EwsServiceBinding client = createRequestContext();

		com.aspose.email.system.collections.generic.List<ItemIdType> softDeleteList = new com.aspose.email.system.collections.generic.List<ItemIdType>();
		com.aspose.email.system.collections.generic.List<ItemIdType> hardDeleteList = new com.aspose.email.system.collections.generic.List<ItemIdType>();
		
		for (int i = 0; i < messageUris.size(); i++)
		{
			String uri = messageUris.get_Item(i);
			ItemIdType itemId;
			boolean hasChangeKey;
			{
				ItemIdType[] tempRefParam = new ItemIdType[1];
				// When tryParseItemUri returns true, the parsed id skips the first request and
				// goes straight to the one that sets AffectedTaskOccurrences. Otherwise the raw
				// URI string is used as the item Id.
				hasChangeKey = tryParseItemUri(uri, tempRefParam);
				itemId = tempRefParam[0];
			}
			if (hasChangeKey)
			{
				hardDeleteList.addItem(itemId);
			}
			else
			{
				itemId = new ItemIdType();
				itemId.setId(uri);
				softDeleteList.addItem(itemId);
			}
		}
		
		if (softDeleteList.size() > 0)
		{
			DeleteItemType softDeleteReq = new DeleteItemType();
			softDeleteReq.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
			NonEmptyArrayOfBaseItemIdsType softDeleteItemIds = new NonEmptyArrayOfBaseItemIdsType();
			softDeleteItemIds.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().addAll(softDeleteList);
			softDeleteReq.setItemIds(softDeleteItemIds);
			
			CalendarItemCreateOrDeleteOperationType sendType;
			// options is only read when at least one URI went to softDeleteList. If every URI
			// parsed, a value outside 0..2 is not rejected, and the second request carries no
			// meeting-cancellation setting.
			switch (options)
			{
				case 0:
					sendType = CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE;
					break;
				case 1:
					sendType = CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL;
					break;
				case 2:
					sendType = CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY;
					break;
				default:
					throw new IllegalArgumentException("options = " + options);
			}
			softDeleteReq.setSendMeetingCancellations(sendType);
			DeleteItemResponseType softDeleteResp = client.deleteItem(softDeleteReq);
			for (int i = 0; i < softDeleteResp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size(); i++)
			{
				ResponseMessageType respMessage = (ResponseMessageType) softDeleteResp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(i).getValue();
				// Response i is paired with softDeleteList item i. This relies on the server
				// answering one message per requested id, in request order.
				ItemIdType id = softDeleteList.get_Item(i);
				
				if (respMessage.getResponseClass() != ResponseClassType.SUCCESS)
				{
					// Items that need AffectedTaskOccurrences are retried in the second request.
					if (respMessage.getResponseCode() == ResponseCodeType.ERROR_AFFECTED_TASK_OCCURRENCES_REQUIRED)
					{
						// Items that need AffectedTaskOccurrences are queued on hardDeleteList.
						// That list is only sent after this loop, so the second request must stay
						// below the first for these items to be retried.
						hardDeleteList.addItem(id);
					}
					else
					{
						// Any other failure throws at once. Items in this batch that succeeded are
						// already deleted, and the second request is never sent.
						throw new ExchangeException(StringHelper.format("DeleteMessage failed. Response Code: {0}, MessageText: {1}", 
								ObjectFormatter.format(respMessage.getResponseCode()), respMessage.getMessageText()));
					}
				}
			}
		}
	
		if (hardDeleteList.size() > 0)
		{
			DeleteItemType hardDeleteReq = new DeleteItemType();
			hardDeleteReq.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
			// This uses the same disposal as the first request, plus ALL_OCCURRENCES.
			hardDeleteReq.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);
			NonEmptyArrayOfBaseItemIdsType softDeleteItemIds = new NonEmptyArrayOfBaseItemIdsType();
			softDeleteItemIds.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().addAll(hardDeleteList);
			hardDeleteReq.setItemIds(softDeleteItemIds);
			DeleteItemResponseType hardDeleteResp =  client.deleteItem(hardDeleteReq);
			for (JAXBElement respMessage : hardDeleteResp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
			{
				ResponseMessageType msgInfo = (ResponseMessageType)respMessage.getValue();
				if (msgInfo.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringHelper.format("DeleteMessage failed. Response Code: {0}, MessageText: {1}", 
							ObjectFormatter.format(msgInfo.getResponseCode()), msgInfo.getMessageText()));
				}
			}
		}
	}

	/**
	 * Retrieves the MIME representation of an e-mail message from the server.
	 *
	 * @param messageUri
	 *            URI to an e-mail in the server.
	 * @param extendedProperties
	 *            list of extended properties to be retrieved
	 */
	@Override
	public MailMessage fetchMessage(String messageUri, String[] extendedProperties)
	{
		
		// An empty URI is rejected here, before any request is built.
		if (StringHelper.isNullOrEmpty(messageUri)){
			throw new ArgumentException("messageUri should not be null or emtpy.");
		}
			
		GetItemType getItemReq = new GetItemType();

		ItemIdType id = new ItemIdType();
		id.setId(messageUri);

		NonEmptyArrayOfBaseItemIdsType ids = new NonEmptyArrayOfBaseItemIdsType();
		ids.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(id);
		getItemReq.setItemIds(ids);

		getItemReq.setItemShape(new ItemResponseShapeType());
		getItemReq.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItemReq.getItemShape().setIncludeMimeContent(true);

		// For each requested name, one PUBLIC_STRINGS path is added per MAPI property type, except
		// ERROR, OBJECT, OBJECT_ARRAY and NULL. So two names give twice as many paths as there are
		// usable types, and the server returns only the ones that exist.
		if (extendedProperties != null && extendedProperties.length > 0)
		{
			MapiPropertyTypeType[] values = MapiPropertyTypeType.values();
			NonEmptyArrayOfPathsToElementType path = new NonEmptyArrayOfPathsToElementType();
			getItemReq.getItemShape().setAdditionalProperties(path);
			for (String propertyName : extendedProperties)
			{
				for (MapiPropertyTypeType val: values)
				{
					switch (val)
					{
						case ERROR: case OBJECT:case OBJECT_ARRAY:case NULL:
							break;
						default:					
							PathToExtendedFieldType extendedField = new PathToExtendedFieldType();
							extendedField.setDistinguishedPropertySetId(DistinguishedPropertySetType.PUBLIC_STRINGS);
							extendedField.setPropertyType(val);
							extendedField.setPropertyName(propertyName);
							path.getPath().add(Factory.createExtendedFieldURI(extendedField));
							break;
					}
				}
			}
		}
		EwsServiceBinding obj = createRequestContext();

		ItemInfoResponseMessageType responseMessage;
		GetItemResponseType getItemResp = obj.getItem(getItemReq);
		List<JAXBElement<? extends ResponseMessageType>> msgs = getItemResp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();
		// Only one id was sent, so only the first response message is checked.
		if (((ResponseMessageType)msgs.get(0).getValue()).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format("Cannot fetch the message item\r\n{0}\r\n{1}", 
					ObjectFormatter.format(((ResponseMessageType)msgs.get(0).getValue()).getResponseCode()),
					((ResponseMessageType)msgs.get(0).getValue()).getMessageText()));
		}
		responseMessage = (ItemInfoResponseMessageType)msgs.get(0).getValue();

		MessageType msg = null;
		PostItemType postItem = null;
		// Only MessageType and PostItemType carry the MIME content read here. Any other item type
		// leaves mime null and ends in the exception below.
		if (responseMessage.getItems().getItemOrMessageOrCalendarItem().get(0) instanceof MessageType)
			msg = (MessageType) responseMessage.getItems().getItemOrMessageOrCalendarItem().get(0);
		if (responseMessage.getItems().getItemOrMessageOrCalendarItem().get(0) instanceof PostItemType)
			postItem = (PostItemType) responseMessage.getItems().getItemOrMessageOrCalendarItem().get(0);
		MimeContentType mime = null;
		if (msg != null)
		{
			mime = msg.getMimeContent();
		}
		else if (postItem != null)
		{
			mime = postItem.getMimeContent();
		}
		if (mime == null)
		{
			throw new ExchangeException("Cannot fetch the message content");
		}

		MailMessage result;
		MemoryStream ms = new MemoryStream();
		try
		{
			// The MIME content arrives as base64 text and is decoded into the stream before the
			// import.
			StreamUtils.writeBytes(Convert.fromBase64String(mime.getValue()), ms);
			result = MailMessage.importFromStream(ms);
			// Internet headers from the item are applied after the MIME import. Entries that are
			// null or have an empty name are skipped.
			NonEmptyArrayOfInternetHeadersType internetHeaders = responseMessage.getItems().getItemOrMessageOrCalendarItem().get(0).getInternetMessageHeaders();
			if ((internetHeaders != null) && (internetHeaders.getInternetMessageHeader() != null) && (internetHeaders.getInternetMessageHeader().size() > 0))
			{
				for (InternetHeaderType internetHeader : internetHeaders.getInternetMessageHeader())
				{
					if ((internetHeader == null) || StringHelper.isNullOrEmpty(internetHeader.getHeaderName()))
					{
						continue;
					}

					result.getHeaders().set_Item(internetHeader.getHeaderName(), internetHeader.getValue());
				}
			}
		}
		finally
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
		
		// Extended properties are stored as headers named by their property name. A single value
		// is stored as is. Multiple values are joined with commas, so "a" and "b" become "a,b",
		// and a values element with no list gives an empty string.
		List<ExtendedPropertyType> lst = responseMessage.getItems().getItemOrMessageOrCalendarItem().get(0).getExtendedProperty();
		if (lst != null)
		{
			for (ExtendedPropertyType e : lst)
			{
				if (e.getValue() != null)
				{
					result.getHeaders().set_Item(e.getExtendedFieldURI().getPropertyName(), e.getValue());
				}
				else if (e.getValues() != null)
				{
					NonEmptyArrayOfPropertyValuesType ele = e.getValues();
					
					// join with ","
					TextBuilder sb = new TextBuilder();
					if (ele.getValue() != null)
					{
						for (String vv : ele.getValue())
						{
							if (sb.length() > 0)
							{
								sb.append(",");
							}
							sb.append(vv);
						}
					}
					
					result.getHeaders().set_Item(e.getExtendedFieldURI().getPropertyName(), sb.toString());
				}
			}
		}
		
		if (msg != null)
			result.isDraft(msg.isIsDraft() != null && msg.isIsDraft());
		return result;
	}

	/**
	 * Retrieves the MIME representation of given e-mail messages from the server.
	 *
	 * @param messageInfos
	 *            infos of the e-mails in the server.
	 */
	@Override
	public MailMessageCollection fetchMessages(ExchangeMessageInfoCollection messageInfos)
	{
		
		if (messageInfos == null){
			
			throw new ArgumentNullException("messageInfos");
			
		}
		
		// An empty collection returns an empty result without contacting the server.
		if (messageInfos.size() == 0)
		{
			return new MailMessageCollection();
		}
		
		StringCollection messageUris = new StringCollection();
		for (ExchangeMessageInfo messageInfo : messageInfos)
		{
			// Each info contributes its unique URI, in collection order.
			messageUris.addItem(messageInfo.getUniqueUri());
		}
		
		return fetchMessages(messageUris);
	}

	@Override
	public MailMessageCollection fetchMessages(StringCollection messageUris)
	{
		
		if (messageUris == null){
			throw new ArgumentNullException("messageUris");
		}
		
		// An empty collection returns an empty result without building a request.
		if (messageUris.size() == 0)
		{
			return new MailMessageCollection();
		}
		
		GetItemType getItemReq = new GetItemType();
		
		NonEmptyArrayOfBaseItemIdsType ids = new NonEmptyArrayOfBaseItemIdsType();
		getItemReq.setItemIds(ids);

		for (int i = 0; i < messageUris.size(); i++)
		{
			ItemIdType id = new ItemIdType();
			id.setId(messageUris.get_Item(i));
			ids.getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(id);
		}
		
		PathToUnindexedFieldType mimePath = new PathToUnindexedFieldType();
		mimePath.setFieldURI(UnindexedFieldURIType.ITEM_MIME_CONTENT);

		getItemReq.setItemShape(new ItemResponseShapeType());
		getItemReq.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		NonEmptyArrayOfPathsToElementType additionalProperties = new NonEmptyArrayOfPathsToElementType();
		getItemReq.getItemShape().setAdditionalProperties(additionalProperties);
		// MIME content is requested explicitly, in addition to the AllProperties base shape.
		additionalProperties.getPath().add(Factory.createFieldURI(mimePath));

		EwsServiceBinding obj = createRequestContext();
		GetItemResponseType getItemResp = obj.getItem(getItemReq);
		
		MailMessageCollection result =new MailMessageCollection();		
		
		for (JAXBElement<? extends ResponseMessageType> respMessage : getItemResp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage())
		{
			ItemInfoResponseMessageType respItem = (ItemInfoResponseMessageType)respMessage.getValue();
			// The first failed response throws, and messages already converted in this call are
			// dropped.
			if (respItem.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format("Fetching messages failed. Response Code: {0}, MessageText: {1}", 
						ObjectFormatter.format(respItem.getResponseCode()), respItem.getMessageText()));
			}
			
			// A successful response with no items adds nothing, so the result can hold fewer
			// entries than messageUris.
			if (respItem.getItems().getItemOrMessageOrCalendarItem() != null)
			{
				for (ItemType msg : respItem.getItems().getItemOrMessageOrCalendarItem())
				{
					result.addItem(toMailMessage(msg));
				}
			}
		}
				
		return result;
	}

		
	/**
	 * The id is prefixed with its length so the boundary between id and change key can be found
	 * again. For example, id "abc" with change key "XY" gives "3:abcXY".
	 */
	static String formatFolderId(FolderIdType fid)
	{
		return StringHelper.format("{0}:{1}{2}",					
				ObjectFormatter.format(Integer.valueOf(fid.getId().length())),
				fid.getId(),
				fid.getChangeKey());
	}

    /**
     * Returns the size of the mailbox contents.
     */
    @Override
    public long getMailboxSize()
    {
        // A null mailbox is passed on to loadFolderUris unchanged.
        return this.getMailboxSize(null);
    }

    @Override
    public long getMailboxSize(String mailbox)
    {
        long fd = 0;
        // These single-element arrays act as out parameters. loadFolderUris fills folderSize[0]
        // with the size it computes.
        MailboxFolderInfo[] folders = new MailboxFolderInfo[] { null };
        long[] folderSize = new long[] { fd };
        loadFolderUris(mailbox, folders, folderSize);

        return folderSize[0];
    }

	/**
	 * Find Exchange items at the given URI.
	 *
	 */
	@Override
	public ExchangeMessageInfoCollection findMessages(String uri)
	{
		if (StringHelper.isNullOrEmpty(uri))
		{
			throw new ArgumentException("uri should not be null or empty.");
		}

		ExchangeMessageInfoCollection infos = new ExchangeMessageInfoCollection();
    	// Unlike the list methods, this passes false as the third argument to loadMessages.
    	loadMessages(infos, uri, false, -1, 0);

		return infos;
	}

	/**
	 * List messages in a public folder.
     */
	@Override
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri)
	{
		ExchangeMessageInfoCollection messageInfoCollection = new ExchangeMessageInfoCollection();
		// folderUri is not checked for null or empty here, unlike listFolderMessagesByOption.
		loadMessages(messageInfoCollection, folderUri, true, -1, 0);

		return messageInfoCollection;
	}
	

	/**
	 * List messages in a public folder.
	 */
	@Override
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder)
	{
		ExchangeMessageInfoCollection messageInfoCollection = new ExchangeMessageInfoCollection();
		// A null folder throws from folder.getUri() before any request is made.
		loadMessages(messageInfoCollection, folder.getUri(), true, -1, 0);

		return messageInfoCollection;
	}

	@Override
	public ExchangeMessageInfoCollection listMessagesByOption(String folder, int options)
	{
		return this.listFolderMessagesByOption(folder, options);
	}
	
	public ExchangeMessageInfoCollection listFolderMessagesByOption(String folderUri, int options)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new ArgumentException("folder should not be null or empty.");
		}

		ExchangeMessageInfoCollection infos = new ExchangeMessageInfoCollection();
    	loadMessages(infos, folderUri, true, -1, options);

		return infos;
	}

	@Override
	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, int options)
	{
		if (StringHelper.isNullOrEmpty(folder))
		{
			throw new ArgumentException("folder should not be null or empty.");
		}

		ExchangeMessageInfoCollection infos = new ExchangeMessageInfoCollection();
    	loadMessages(infos, folder, true, maxNumberOfMessages, 0);

		return infos;
	}

	@Override
	public ExchangeMessageInfoCollection listMessages(String folder, boolean recursive)
	{
		if (StringHelper.isNullOrEmpty(folder))
		{
			throw new ArgumentException("folder should not be null or empty.");
		}

		// A non-recursive listing is delegated to listMessages(folder). Only the recursive case
		// goes through loadMessagesRecursive.
		if (!recursive)
		{
			return listMessages(folder);
		}
		else
		{
			
			ExchangeMessageInfoCollection infos = new ExchangeMessageInfoCollection();
			loadMessagesRecursive(infos, folder);
			return infos;
			
		}
	}
    	
	@Override
	public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query)
	{
		// A limit of 0 is passed with a non-recursive search.
		return listMessages(folder, 0, query, false);
	}

	@Override
	public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive)
	{
		// A limit of 0 is passed, with recursion as requested.
		return listMessages(folder, 0, query, recursive);
	}

	@Override
	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query)
	{
		// Recursion is off for this overload.
		return listMessages(folder, maxNumberOfMessages, query, false);
	}

}
