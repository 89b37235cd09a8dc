/*
 * Turns Exchange Web Services item responses into MailMessage objects and lists item ids in
 * folders. Listing runs from the listItems overloads through collectItems, which fills one shared
 * list and can recurse into subfolders. collectItems calls fetchItems, which builds FindItem
 * requests and pages through results either by a caller's PageInfo or until a count limit or the
 * end of the view. Retrieval runs the other way: getItemsById sends a GetItem request whose extra
 * property paths come from createAdditionalPropertyPaths. toMessageItemPairs then rebuilds each
 * message from its base64 MIME content and layers extended properties, headers, Bcc, draft state
 * and attachment names from the item onto it.
 */
package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.io.FileNameHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.crypto.Base64Transform;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.QueryStringType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldOrderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFieldOrdersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import java.util.List;

abstract class ExchangeClientBase2 extends EWSClient
{
	protected String folderUri;
	protected boolean enabled;
	protected String primaryValue;
	protected String secondaryValue;
	private ExchangeMailboxInfo mailboxInfo;
	/**
	 * Character set passed to toPropertyValue when extended property values are converted in
	 * toMessageItemPairs.
	 */
	String charsetName;
	TimeZoneDefinitionType timeZoneDefinition;
		
	/**
	 * Keeps each rebuilt MailMessage together with the ItemType it came from, so callers can still
	 * reach item data such as its id; the setters are private, so a pair is fixed once
	 * constructed.
	 */
	private static class MessageItemPair
	{
		private MailMessage message;
		private ItemType item;

		public final MailMessage getMessage()
		{
			return message;
		}
		private void setMessage(MailMessage value)
		{
			message = value;
		}

		public final ItemType getItem()
		{
			return item;
		}
		private void setItem(ItemType value)
		{
			item = value;
		}

		public MessageItemPair(MailMessage message, ItemType item)
		{
			setMessage(message);
			setItem(item);
		}
	}

	protected ClientContext context;

	/**
	 * Parses every id with parseItemId and fetches them all in one GetItem request, widened with
	 * the extra property paths that toMessageItemPairs needs, then converts each response's items
	 * into message/item pairs.
	 */
	private com.aspose.email.system.collections.generic.List<MessageItemPair> getItemsById(Iterable<String> ids, Iterable<PropertyDescriptor> properties)
	{
		if (ids == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		com.aspose.email.system.collections.generic.List<BaseItemIdType> aids = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();
		for (String id : ids)
		{
			aids.addItem(parseItemId(id));
		}
		// An empty id sequence returns an empty list without contacting the server.
		if (aids.size() == 0)
		{
			return new com.aspose.email.system.collections.generic.List<MessageItemPair>();
		}

		GetItemType request = buildGetItemRequestForIds(aids.toArray(new BaseItemIdType[0]));
		// The shape's existing additional paths are kept and merged with the caller's properties
		// and the built-in ones, so the response carries what toMessageItemPairs reads back.
		request.getItemShape().setAdditionalProperties(createAdditionalPropertyPaths(
			toPathList(request.getItemShape().getAdditionalProperties()), properties));
		
		GetItemResponseType response = createServiceBinding().getItem(request);
		com.aspose.email.system.collections.generic.List<MessageItemPair> messages = new com.aspose.email.system.collections.generic.List<MessageItemPair>();
		
		for (ItemInfoResponseMessageType responseMessage : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems())
		{
			// A single failed id aborts the whole batch with an ExchangeException carrying the
			// response code and text; messages already converted are discarded.
			if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(
					StringDecoder.decode(new byte[]{}), 
					new Object[]{TypeHelper.enumToString(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
			}
			
			if(responseMessage.getItems().getItems() != null)
				messages.addRange(toMessageItemPairs(responseMessage.getItems().getItems(), properties));
		}

		return messages;
	}

	/**
	 * Builds one pair per item that is a message or post with MIME content; other items are
	 * skipped, so the result can be shorter than the input array.
	 */
	private com.aspose.email.system.collections.generic.List<MessageItemPair> toMessageItemPairs(ItemType[] items, Iterable<PropertyDescriptor> requestedProperties)
	{
		com.aspose.email.system.collections.generic.List<MessageItemPair> results = new com.aspose.email.system.collections.generic.List<MessageItemPair>();
		for (ItemType item : items)
		{
			MessageType message = TypeHelper.as(item, MessageType.class); 
			PostItemType post = TypeHelper.as(item, PostItemType.class);

			// Filled only from the Bcc header found in the transport message headers property, and
			// later used to replace the message's To list.
			MailAddressCollection bcc = new MailAddressCollection();
			bcc.setDisplayNameEncoding(TextEncoding.getDefaultEncoding());
			
			String originalDisplayTo = null;
			String votingButtons = null;
			
			com.aspose.email.system.collections.generic.List<PropertyDescriptor> propertyList = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
			if (requestedProperties != null)
			{
				for (PropertyDescriptor prDesc : requestedProperties)
					propertyList.add(prDesc);
			}
			Dictionary<PropertyDescriptor,Object> props = new Dictionary<PropertyDescriptor,Object>();
			if (item.getExtendedProperty().size() > 0)
			{
				for (ExtendedPropertyType extendedProperty : item.getExtendedProperty())
				{
					PropertyDescriptor pd = propertyDescriptorFromPath(extendedProperty.getExtendedFieldURI());
					Object value = toPropertyValue(pd, extendedProperty.getItem(), charsetName);
					
					// Only properties the caller asked for are copied onto the message; the three
					// known properties that createAdditionalPropertyPaths always adds are read
					// below but copied only if requested too.
					if (propertyList.indexOf(pd) != -1)
					{
						props.addItem(pd, value);
					}

					// The transport headers arrive as one text value, so they are re-parsed as a
					// MIME header block to recover Bcc addresses from them.
					if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
					{
						byte[] hb = TextEncoding.getDefaultEncoding().getBytes(value.toString());
						MemoryStream bais = new MemoryStream(hb);
						MultipartEntity msg = new MimeParser(bais).parseMessage();

						HeaderAddressReader mmsg = new HeaderAddressReader(msg != null ? msg.getHeaders() : new HeaderCollection());
						if ( mmsg.getBcc() != null)
						{
							for (MailAddress bccAddr : mmsg.getBcc())
							{
								bcc.addMailAddress(bccAddr);
							}
						}
					}
					else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.ORIGINAL_DISPLAY_TO))
					{
						originalDisplayTo = StringHelper.normalize((extendedProperty.getItem()).toString());
					}
					else if (PropertyDescriptor.op_Equality(pd, KnownPropertyList.VERB_STREAM))
					{
						byte[] v = (byte[])value;
						
						FollowUpOptions followUpOptions = new FollowUpOptions();
						followUpOptions.decodeVotingButtons(v);

						votingButtons = followUpOptions.getVotingButtons();
					}
				}
			}
			
			MimeContentType content = null;
			
			if (message != null)
				content = message.getMimeContent();
			else if (post != null)
				content = post.getMimeContent();


			if (content != null)
			{
				MailMessage mm = null;
				
				// The whole base64 string is decoded in memory first; if that runs out of memory,
				// parseMimeContent decodes it in blocks through a temporary file instead.
				try
				{
					byte[] b = Base64Util.decode(content.getValue());
					mm = MailMessage.load(new MemoryStream(b));
				}
				catch (OutOfMemoryError oom)
				{
					mm = parseMimeContent(content);
				}
				
				if (mm != null)
				{					
					for (PropertyDescriptor pd : props.getKeys())
					{
						Object value = props.get_Item(pd);
						mm.getExtendedProperties().addItem(pd, value);
					}

					// To is replaced when it is missing or has no more entries than the Bcc list,
					// e.g. one To address and two Bcc addresses gives To equal to those two Bcc
					// addresses.
					if (bcc != null && (mm.getTo() == null || mm.getTo().size() <= bcc.size()))
					{
						mm.setTo(bcc);
					}

					if (votingButtons != null)
					{
						mm.getHeaders().add(StringDecoder.decode(new byte[]{}), votingButtons);
					}

					if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0)
					{
						for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader())
						{
							if (header != null && !StringHelper.isNullOrEmpty(header.getHeaderName()))
							{
								// Headers already present in the parsed MIME win; item headers
								// only fill in names the MIME content lacks.
								if (!mm.getHeaders().contains(header.getHeaderName()))
								{
									mm.getHeaders().set_Item(header.getHeaderName(), header.getValue());
								}
							}
						}
					}
					
					if (!StringHelper.isNullOrEmpty(item.getItemClass()))
					{
						mm.getHeaders().add(KnownHeaders.get(40), item.getItemClass());
					}
					
					if (!StringHelper.isNullOrEmpty(originalDisplayTo))
					{
						mm.getHeaders().add(KnownHeaders.get(41), originalDisplayTo);
					}

					if (message != null)
					{
						// Draft is set only when the server both specified the flag and set it
						// true; an unspecified flag yields false.
						mm.isDraft(message.isDraftSpecified() && message.isDraft());
						mm.setCategories(message.getCategoriesArray());
					}

					// Item attachments are matched to MIME attachments by position, so names are
					// copied only when both counts are equal and non-zero, and only into
					// attachments whose name is empty.
					if (	item.getAttachments() != null && item.getAttachments().getItemAttachmentOrFileAttachment() != null
						&&	item.getAttachments().getItemAttachmentOrFileAttachment().size() > 0
						&&	item.getAttachments().getItemAttachmentOrFileAttachment().size() == mm.getAttachments().size())
					{
						for(int i = 0; i < item.getAttachments().getItemAttachmentOrFileAttachment().size(); i++)
						{
							if(StringHelper.isNullOrEmpty(mm.getAttachments().get_Item(i).getName()))
							{
								mm.getAttachments().get_Item(i).setName( ((AttachmentType)item.getAttachments().getItemAttachmentOrFileAttachment().get(i)).getName()); 
							}
						}
					}
					
					results.addItem(new MessageItemPair(mm, item));
				}
			}
		}
		
		return results;
	}
	
	/**
	 * Same conversion as toMessageItemPairs but drops the item side, so items without MIME content
	 * simply do not appear in the collection.
	 */
	protected final MailMessageCollection toMailMessageCollection(ItemType[] items, Iterable<PropertyDescriptor> requestedProperties)
	{
		MailMessageCollection results = new MailMessageCollection();
		
		for (MessageItemPair pair : toMessageItemPairs(items, requestedProperties))
		{
			results.addItem(pair.getMessage());
		}

		return results;
	}
	
	/**
	 * Always asks for internet message headers and the draft flag, plus the caller's properties
	 * and the original-display-to, verb stream and transport headers properties that
	 * toMessageItemPairs consumes; mergePropertyPaths combines these with the existing paths.
	 */
	protected static BasePathToElementType[] createAdditionalPropertyPaths(Iterable<BasePathToElementType> existingPaths, Iterable<PropertyDescriptor> properties)
	{
		BasePathToElementType[] basicProperties = new BasePathToElementType[] 
		{
			toPathElement(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
			toPathElement(UnindexedFieldURIType.ITEM_IS_DRAFT) 
		};

		com.aspose.email.system.collections.generic.List<PropertyDescriptor> propertyList = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		
		if (properties != null)
		{
			for (PropertyDescriptor prDesc : properties)
				propertyList.add(prDesc);
		}
		
		propertyList.addRange(Array.toGenericList(new PropertyDescriptor[] 
		{ 
			KnownPropertyList.ORIGINAL_DISPLAY_TO, 
			KnownPropertyList.VERB_STREAM,
			KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
		}));

		return mergePropertyPaths(
			propertyList, 
			existingPaths, 
			Array.toGenericList(basicProperties));
	}

	/**
	 * Decodes the base64 MIME string in 256-character blocks into a temporary file, then loads the
	 * message from that file; the outer finally deletes the file even if decoding or loading
	 * throws.
	 */
	private static MailMessage parseMimeContent(MimeContentType mimeContent)
	{
		// create temp file, decode stream with base64 encoding		
		String fileName = FileNameHelper.getTempFileName();
		try 
		{
			FileStream tmpFileStream = com.aspose.email.internal.io.TempFiles.createFile(fileName);
			try 
			{
				Base64Transform base64DecodeTransform = new Base64Transform(0);
				
				byte[] toStream = new byte[256];
				byte[] b = new byte[256];
				int readBytes;
				int i = 0;
				// Full blocks are taken only while more than 256 characters remain past i, so the
				// tail always goes to transformFinalBlock; for 600 characters, blocks start at 0
				// and 256, and the last 88 are decoded as the final block.
				while ( i + b.length < mimeContent.getValue().length())
				{
					readBytes = 0;
					while (readBytes < b.length )
					{
						// Each character is converted to a byte one by one, so the transform sees
						// the raw base64 characters as bytes.
						b[readBytes] = Base64Util.charToByte(Character.valueOf(mimeContent.getValue().charAt(i)));
						readBytes++;
						i++;
					}
					tmpFileStream.write(toStream, 0, base64DecodeTransform.transformBlock(b, 0, readBytes, toStream, 0));
				}
				
				readBytes = 0;
				while ( i < mimeContent.getValue().length() && readBytes < b.length )
				{
					b[readBytes] = Base64Util.charToByte(Character.valueOf(mimeContent.getValue().charAt(i)));
					readBytes++;
					i++;
				}
				// The last 1 to 256 characters (or none for an empty string) are flushed with
				// transformFinalBlock, which returns its own output array written in full.
				b = base64DecodeTransform.transformFinalBlock(b, 0, readBytes);
				tmpFileStream.write(b, 0, b.length);
				base64DecodeTransform.clear();
			}
			finally 
			{
				if( tmpFileStream != null ) tmpFileStream.dispose();
			}
			
			// load message from tmp file
			FileStream stream = com.aspose.email.internal.io.TempFiles.openFile(fileName);
			try 
			{
				MailMessage mm = MailMessage.load(stream);
				// The loaded message's encoding is set to the default encoding.
				mm.setEncoding(TextEncoding.getDefaultEncoding());
				
				return mm;
			}
			finally 
			{
				if( stream != null ) stream.dispose();
			}
		}
		finally 
		{
			// remove tmp file
			com.aspose.email.internal.io.TempFiles.deleteFile(fileName);
		}
	}
		
	/**
	 * Lists IDs of all messages and tasks in some folder of EWS server.	 
	 * @param folderUri - folder URI
	 * @return array of message IDs
	 */
	public String[] listItems(String folderUri)
	{
		return listItems(null, folderUri, null, false);
	}
	
	/**
	 * Lists IDs of all messages and tasks in some folder of EWS server.
	 * @param mailbox - Mailbox name
	 * @param folderUri - folder URI
	 * @return array of message IDs 
	 */
	public String[] listItems(String mailbox, String folderUri)
	{
		return listItems(mailbox, folderUri, null, false);
	}

	/**
	 * Lists IDs of all messages and tasks in some folder of EWS server.	 
	 * @param folderUri - folder URI
	 * @param query - optional filtering objects in the folder.
	 * @return array of message IDs
	 */
	public String[] listItems(String folderUri, MailQuery query)
	{
		return listItems(null, folderUri, query, false);
	}
	
	/**
	 * Lists IDs of all messages and tasks in some folder of EWS server.
	 * @param mailbox - Mailbox name
	 * @param folderUri - folder URI
	 * @param query - optional filtering objects in the folder.
	 * @return array of message IDs
	 */
	public String[] listItems(String mailbox, String folderUri, MailQuery query)
	{
		return listItems(mailbox, folderUri, query, false);
	}

	/**
	 * Lists IDs of all messages and tasks in some folder of EWS server.
	 * @param folderUri - folder URI
	 * @param query - optional filtering objects in the folder.
	 * @param includeSubfoders - if true, ids of messages from subfolders are returned as well 
	 * @return array of message IDs
	 */
	public String[] listItems(String folderUri, MailQuery query, boolean includeSubfoders)
	{
		return listItems(null, folderUri, query, includeSubfoders);
	}
	
	/**
	 * Lists IDs of all messages and tasks in some folder of EWS server.
	 * @param mailbox - Mailbox name
	 * @param folderUri - folder URI
	 * @param query - optional filtering objects in the folder.
	 * @param includeSubfoders - if true, ids of messages from subfolders are returned as well 
	 * @return array of message IDs
	 */
	public String[] listItems(String mailbox, String folderUri, MailQuery query, boolean includeSubfoders)
	{
		// Collects matching items, optionally from subfolders, without a count limit and returns
		// their ids in the order found.
		com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
		com.aspose.email.system.collections.generic.List<String> result = new com.aspose.email.system.collections.generic.List<String>();
		
		collectItems(items, null, mailbox, folderUri, 0, query, includeSubfoders);
		
		for (ItemType item : items)
		{
			// Task items, and every item when listItemsWithChangeKeyEnabled is set, are formatted
			// with formatItemId; other items return only the bare id string.
			if(!TypeHelper.is(item, TaskType.class) && !listItemsWithChangeKeyEnabled)
				result.addItem(item.getItemId().getId());			
			else 
				result.addItem(formatItemId(item.getItemId()));
		}
		
		return result.toArray(new String[0]);

	}

	/**
	 * Same as listItemsFromMailbox with no mailbox; a maxCount of zero or less means no limit.
	 */
	protected com.aspose.email.system.collections.generic.List<ItemType> listItemsInFolder(String folderUri, int maxCount, MailQuery query, boolean includeSubfolders)
	{
		return listItemsFromMailbox(null, folderUri, maxCount, query, includeSubfolders);
	}

	private com.aspose.email.system.collections.generic.List<ItemType> listItemsFromMailbox(String mailbox, String folderUri, int maxCount, MailQuery query, boolean includeSubfolders)
	{
		com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
		collectItems(result, null, mailbox, folderUri, maxCount, query, includeSubfolders);
		return result;
	}

	/**
	 * Fetches only the page described by pageInfo, which fetchItems updates with total count and
	 * last-page state; subfolders are excluded because collectItems rejects paging combined with
	 * subfolders.
	 */
	protected com.aspose.email.system.collections.generic.List<ItemType> listItemsPage(PageInfo pageInfo, MailQuery query, String folderUri)
	{
		com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
		collectItems(result, pageInfo, null, folderUri, 0, query, false);
		return result;
	}

	/**
	 * Appends items to the caller's list, so the list is shared across the recursive calls into
	 * subfolders. Paging and subfolder recursion cannot be combined and throw an AsposeException.
	 */
	protected void collectItems(com.aspose.email.system.collections.generic.List<ItemType> items, PageInfo pageInfo, String mailbox, String folderUri, int maxCount, MailQuery query, boolean includeSubfolders)
	{
		if (pageInfo != null && includeSubfolders) throw new AsposeException(
			StringHelper.concat(new String[]{"Inadmissible combination of parameters. ", StringDecoder.decode(new byte[]{})}));

		items.addRange(fetchItems(pageInfo, mailbox, folderUri, maxCount, query));

		// Subfolders are searched only without paging, and only while the limit is not yet reached
		// or there is no limit.
		if (pageInfo == null && (maxCount <= 0 || items.size() < maxCount) && includeSubfolders)
		{
			for (ExchangeFolderInfo folder : listSubFolders(mailbox, folderUri))
			{
				// The child gets the remaining count: with maxCount 10 and 4 items found,
				// fetchItems in the subfolder asks for 6. With no limit, maxCount 0 minus 4
				// becomes -4, which still means no limit.
				collectItems(items, null, null, folder.getUri(), maxCount - items.size(), query, true);
				if (maxCount > 0 && items.size() >= maxCount) break;
			}
		}
	}

	/**
	 * With pageInfo, makes one request for that page; otherwise keeps requesting pages from offset
	 * 0 until the limit, the whole view or the last item is reached.
	 */
	private ItemType[] fetchItems(PageInfo pageInfo, String mailbox, String folderUri, int maxCount, MailQuery query)
	{
		if (pageInfo != null)
		{
			// The offset is page index times page size, e.g. page 2 with 50 per page starts at
			// item 100.
			IndexedPageViewType iv = createPageView(pageInfo.getItemsPerPage(), pageInfo.getPageOffset() * pageInfo.getItemsPerPage());
			
			FindItemType findItem = createFindItemRequest(iv, parseFolderIdWithMailbox(mailbox, folderUri), query);
			applyCalendarView(query, findItem);
			FindItemParentType response = findItems(findItem);

			if (response != null)
			{
				ItemType[] items = extractItems(response);
				
				if (response.getIncludesLastItemInRangeSpecified())
					pageInfo.setLastPage(response.isIncludesLastItemInRange());

				if (response.getTotalItemsInViewSpecified())
				{
					pageInfo.setTotalCount(response.getTotalItemsInView());
					
					// Also marks the last page when this page reaches the total, e.g. offset 100
					// plus 20 returned against a total of 120.
					if( iv.getOffset() + items.length >= pageInfo.getTotalCount() )
						pageInfo.setLastPage (true);
				}

				return items;
			}
			else
			{
				return new ItemType[0];
			}
		}
		else
		{			
			// Without a limit the first request asks for Integer.MAX_VALUE entries at offset 0;
			// the server's page then sets the size and offset of later requests.
			int max = maxCount > 0 ? maxCount : Integer.MAX_VALUE;
			int pageSize = max;
			int offset = 0;

			com.aspose.email.system.collections.generic.List<ItemType> messages = new com.aspose.email.system.collections.generic.List<ItemType>();
			// request pages until the limit, the whole view or the last item is reached
			for (;;)
			{
				FindItemType findItem = createFindItemRequest(createPageView(pageSize, offset), parseFolderIdWithMailbox(mailbox, folderUri), query);
				boolean isCalendarView = applyCalendarView(query, findItem);
				FindItemParentType response = findItems(findItem);
				if (response == null) continue;

				if (messages.size() < max)
				{
					ItemType[] pair = extractItems(response);
					messages.addRange(pair);

					if (response.getIndexedPagingOffset() != null)
					{
						// The next request starts where the server says this page ended, and asks
						// for as many items as this page returned.
						offset = response.getIndexedPagingOffset();
					}

					pageSize = pair.length;
				}

				// A calendar view is fetched by a single request, since its range is set by dates
				// and not by paging.
				if (isCalendarView || messages.size() == max ||
						(response.getTotalItemsInViewSpecified() && messages.size() == response.getTotalItemsInView().intValue()) ||
						(response.getIncludesLastItemInRangeSpecified() && response.isIncludesLastItemInRange()))
					break;
			}
			return messages.toArray(new ItemType[0]);
		}
	}
	
	/**
	 * When the query options carry the calendar key, swaps the indexed page view for a calendar
	 * view bounded by the start and end dates held in the options, and returns true so fetchItems
	 * stops after one request.
	 */
	private boolean applyCalendarView(MailQuery query, FindItemType findItem)
	{
		if( query != null && query.getOptions() != null && query.getOptions().containsKey ( StringDecoder.decode(new byte[]{}) ) )
		{
			findItem.setItem(null);
			findItem.setCalendarView(new CalendarViewType());

			// The option values must be an Integer and DateTime objects; other types make these
			// casts throw ClassCastException.
			int maxCount = (Integer) query.getOptions().get ( StringDecoder.decode(new byte[]{}) );

			// A count of zero or less leaves the calendar view without an entry cap.
			if( maxCount > 0 )
				findItem.getCalendarView().setMaxEntriesReturned ( maxCount );

			findItem.getCalendarView()
				.setStartDate ( DateTimeConverter.toXmlDateTime( (DateTime) query.getOptions().get(StringDecoder.decode(new byte[]{})) ) );
			findItem.getCalendarView()
				.setEndDate( DateTimeConverter.toXmlDateTime( (DateTime) query.getOptions().get(StringDecoder.decode(new byte[]{})) ) );

			return true;
		}

		return false;
	}

	/**
	 * Offsets are counted from the beginning of the folder's item list.
	 */
	private IndexedPageViewType createPageView(int itemsPerPage, int pageOffset)
	{
		IndexedPageViewType view = new IndexedPageViewType();
		view.setMaxEntriesReturned(itemsPerPage);
		view.setOffset(pageOffset);
		view.setBasePoint(IndexBasePointType.BEGINNING);
		return view;
	}
	
	/**
	 * Requests only item ids from the immediate contents of one folder; full item data is fetched
	 * later by id.
	 */
	private FindItemType createFindItemRequest(
		IndexedPageViewType pageView,
		BaseFolderIdType folderId,
		MailQuery query)
	{
		FindItemType request = new FindItemType();
		request.setTraversal(ItemQueryTraversalType.SHALLOW);
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		request.setParentFolderIds(new BaseFolderIdType[]{folderId});
		request.setItem(pageView);

		if (query != null)
		{
			ExchangeAdvancedSyntaxMailQuery axq = TypeHelper.as(query, ExchangeAdvancedSyntaxMailQuery.class);
			// An advanced-syntax query goes as a query string with the cache reset and takes
			// precedence; a plain query adds a restriction only when its text is non-empty.
			if (axq != null)
			{
				QueryStringType queryString = new QueryStringType();
				queryString.setResetCache(true);
				queryString.setValue(axq.getQuery());
				request.setQueryString(queryString);
			}
			else if (!StringHelper.isNullOrEmpty(query.getQuery()))
			{
				request.setRestriction(toRestriction(query));
			}

			// Sort orders apply to both kinds of query whenever an order-by string is present.
			if(!StringHelper.isNullOrEmpty(query.getOrderByString()))
			{
				com.aspose.email.system.collections.generic.List fields = buildSortOrders(query);
				request.setSortOrder(new NonEmptyArrayOfFieldOrdersType());
				for (FieldOrderType field : (com.aspose.email.system.collections.generic.List<FieldOrderType>) fields)
					request.getSortOrder().getFieldOrder().add(field);
			}
		}
		
		return request;
	}
}
