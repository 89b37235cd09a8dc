package com.aspose.email;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.WrappedStream;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.Iterator;
import java.util.List;

/// <summary>
/// Abstract base class for Exchange EWS operations.
/// </summary>
abstract class ExchangeSyncBase extends EWSClient
{
	static final Dictionary<PropertyDescriptor, PropertyMapping> propertyMappings = new Dictionary<>();
	protected String serviceUrl;
	protected boolean useSsl;
	protected String impersonatedUser;
	private ExchangeImpersonationType impersonation;
	
	TimeZoneDefinitionType timeZone;
	
	protected ItemType[] fetchItemsPage(PageInfo paging, String folderId, int maxNumberToFetch, MailQuery query)
	{
		ExchangeServiceBinding binding = createServiceContext();
	
		// use indexed paging
		if (paging != null) {
			IndexedPageViewType listView = new IndexedPageViewType();
			listView.setMaxEntriesReturned(paging.getItemsPerPage());
			listView.setOffset(paging.getPageOffset() * paging.getItemsPerPage());
			listView.setBasePoint(IndexBasePointType.BEGINNING);
			
			FindItemType findRequest = new FindItemType();
			findRequest.setTraversal(ItemQueryTraversalType.SHALLOW);
			findRequest.setItemShape(new ItemResponseShapeType());
			findRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
			findRequest.setParentFolderIds(new BaseFolderIdType[1]);
			findRequest.getParentFolderIds().add(parseFolderId(folderId));
			findRequest.setItem(listView);
			if (query != null)
				findRequest.setRestriction(buildRestriction(query));	 
	
			FindItemResponseType findResponse = binding.invokeFindItem(findRequest);
			if (findResponse.getResponseMessages().getItems() == null || findResponse.getResponseMessages().getItems().size() < 1)
				return new ItemType[]{};
	
			// make sure the response type returned belongs to the correct request type
			FindItemResponseMessageType messageType = (FindItemResponseMessageType) findResponse.getResponseMessages().getItems().get(0);
	
			if (messageType.getRootFolder() == null || messageType.getRootFolder().getItems() == null) return new ItemType[]{};
	
			FindItemParentType folderType = messageType.getRootFolder();
			ItemType[] items = folderType.getItems().getItems();
	
			if (items == null) items = new ItemType[]{};
			
			if (folderType.getIncludesLastItemInRangeSpecified())
			{
				paging.setLastPage(folderType.isIncludesLastItemInRange());
			}
			if (folderType.getTotalItemsInViewSpecified())
			{
				paging.setTotalCount(folderType.getTotalItemsInView());
				if (listView.getOffset() + items.length >= paging.getTotalCount())
					paging.setLastPage(true);
			}
	
			return items;
		}

		else {
			// loop through entire recordset
			int fetchLen = maxNumberToFetch <= 0 ? java.lang.Integer.MAX_VALUE : maxNumberToFetch;
			int chunkPosition = 0;
			int remaining = fetchLen;
			
			com.aspose.email.system.collections.generic.List<ItemType> allItems = new com.aspose.email.system.collections.generic.List<ItemType>();
	
			while (true)
			{
				IndexedPageViewType listView = new IndexedPageViewType();
				listView.setMaxEntriesReturned(remaining);
				listView.setOffset(chunkPosition);
				listView.setBasePoint(IndexBasePointType.BEGINNING);
				
				FindItemType findRequest = new FindItemType();
				findRequest.setTraversal(ItemQueryTraversalType.SHALLOW);
				findRequest.setItemShape(new ItemResponseShapeType());
				findRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				findRequest.setParentFolderIds(new BaseFolderIdType[]{parseFolderId(folderId)});
				findRequest.setItem(listView);
				if (query != null)
					findRequest.setRestriction(buildRestriction(query));
				
				// make sure the response type returned belongs to the correct request type
				FindItemResponseType findResponse = binding.invokeFindItem(findRequest);
				if (findResponse.getResponseMessages().getItems() == null || findResponse.getResponseMessages().getItems().size() < 1)
					return new ItemType[]{};
	
				FindItemResponseMessageType messageType = (FindItemResponseMessageType) findResponse.getResponseMessages().getItems().get(0);
	
				if (messageType.getRootFolder() == null || messageType.getRootFolder().getItems() == null) return new ItemType[]{};
	
				FindItemParentType folderType = messageType.getRootFolder();
				ItemType[] items = folderType.getItems().getItems();
	
				if (items == null) items = new ItemType[]{};
	
				// only absorb as many items as we need
				for (ItemType i: items)
					if (allItems.size() < fetchLen) allItems.addItem(i);
	
				if (allItems.size() == fetchLen) break;
				
				if (folderType.getTotalItemsInViewSpecified() && allItems.size() == folderType.getTotalItemsInView())
					break;
				
				if (folderType.getIncludesLastItemInRangeSpecified() && folderType.isIncludesLastItemInRange())
					break;
	
				chunkPosition = folderType.getIndexedPagingOffset();
				remaining = items.length;
			}
	
			return allItems.toArray(new ItemType[]{});
		}
	}

	@Deprecated
	public ExchangeMessageInfoCollection findMessages(String folder)
	{
		if (StringHelper.isNullOrEmpty(folder))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		return listMessagesInternal(folder, 0, null, false, null);
	}

	@Deprecated
	public ExchangeMessageInfoCollection listMessages(String folder, int fetchMessageOptions, Iterable<String> properties)
	{
		com.aspose.email.system.collections.generic.List<PropertyDescriptor> propsList = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		if(properties != null)
		{
			for (String s: properties) propsList.addItem(PropertyDescriptor.parse(s));
		}
		return listMessagesInternal(folder, 0, null, false, propsList);
	}

	public ExchangeMessageInfoCollection listMessages()
	{
		return listMessagesInternal(getMailboxInfo().getInboxUri(), 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folderUri, int fetchMessageOptions, Iterable<PropertyDescriptor> properties)
	{
		return listMessagesWithOptions(folderUri, 0, null, fetchMessageOptions, properties);
	}

	public ExchangeMessageInfoCollection listMessages(Iterable<String> messageUris)
	{
		if (messageUris == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		
		com.aspose.email.system.collections.generic.List<ItemType> itemList = new com.aspose.email.system.collections.generic.List<ItemType>();
		for (String uri: messageUris)
		{
			ItemType i = new ItemType();
			i.setItemId(new ItemIdType());
			i.getItemId().setId(uri);
			itemList.addItem(i);
		}
		return toMessageInfos(itemList, Array.toGenericList(new PropertyDescriptor[0]));
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri)
	{
		return listMessagesInternal(folderUri, 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder)
	{
		return listMessagesInternal(folder.getUri(), 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int fetchMessageOptions)
	{
		return listMessagesWithOptions(folderUri, 0, null, fetchMessageOptions, null);
	}

	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int maxNumberOfMessages,
			int fetchMessageOptions)
	{
		return listMessagesWithOptions(folderUri, maxNumberOfMessages, null, fetchMessageOptions, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, boolean recursive)
	{
		return listMessagesInternal(folderUri, 0, null, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query)
	{
		return listMessagesInternal(folderUri, 0, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query, boolean recursive)
	{
		return listMessagesInternal(folderUri, 0, query, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages, MailQuery query)
	{
		return listMessagesInternal(folderUri, maxNumberOfMessages, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages, MailQuery query,
			boolean recursive)
	{
		return listMessagesInternal(folderUri, maxNumberOfMessages, query, recursive, null);
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemCountPerPage)
	{
		ExchangeMessagePageInfo pi = new ExchangeMessagePageInfo(itemCountPerPage);
		addPageMessages(pi.getItems(), pi, folderUri);
		return pi;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int itemCountPerPage)
	{
		ExchangeMessagePageInfo pi = new ExchangeMessagePageInfo(itemCountPerPage);
		addQueriedPageMessages(pi.getItems(), query, pi, folderUri);
		return pi;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemCountPerPage, int pageOffset)
	{
		ExchangeMessagePageInfo pi = new ExchangeMessagePageInfo(itemCountPerPage, pageOffset);
		addPageMessages(pi.getItems(), pi, folderUri);
		return pi;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int itemCountPerPage, int pageOffset)
	{
		ExchangeMessagePageInfo pi = new ExchangeMessagePageInfo(itemCountPerPage, pageOffset);
		addQueriedPageMessages(pi.getItems(), query, pi, folderUri);
		return pi;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemCountPerPage, int pageOffset,
			int fetchMessageOptions)
	{
		ExchangeMessagePageInfo pi = new ExchangeMessagePageInfo(itemCountPerPage, pageOffset);
		addPageMessages(pi.getItems(), pi, folderUri);
		return pi;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo lastPageInfo)
	{
		return listMessagesByPage(folderUri, lastPageInfo, 0);
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo lastPageInfo, int fetchMessageOptions)
	{
		ExchangeMessagePageInfo pi = ResponseCodeFormatter.forType(lastPageInfo, ExchangeMessagePageInfo.class);
		addPageMessages(pi.getItems(), pi, folderUri);
		return pi;
	}

	private ExchangeMessageInfoCollection listMessagesInternal(String folderUri, int maxNumberOfMessages,
			MailQuery query, boolean recursive,
			Iterable<PropertyDescriptor> properties)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		Iterable<ItemType> items = findItems(folderUri, maxNumberOfMessages, query, recursive);
		return toMessageInfos(items, properties);
	}

	private ExchangeMessageInfoCollection listMessagesWithOptions(String folderUri, int maxNumberOfMessages,
			MailQuery query, int fetchMessageOptions,
			Iterable<PropertyDescriptor> properties)
	{
		if (folderUri == null) throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		// the lowest option bit requests a recursive listing
		boolean recursive = (fetchMessageOptions & 1) == 1;
		Iterable<ItemType> items = findItems(folderUri, maxNumberOfMessages, query, recursive);
		return toMessageInfos(items, properties);
	}

	private void addPageMessages(ExchangeMessageInfoCollection col, PageInfo pageInfo, String folderUri)
	{
		addQueriedPageMessages(col, null, pageInfo, folderUri);
	}

	private void addQueriedPageMessages(ExchangeMessageInfoCollection col, MailQuery query, PageInfo pageInfo, String folderUri)
	{
		Iterable<ItemType> items = findItemsPaged(pageInfo, query, folderUri);
		for (ExchangeMessageInfo i: toMessageInfos(items, Array.toGenericList(new PropertyDescriptor[0])))
			col.addItem(i);
	}

	private ExchangeMessageInfoCollection toMessageInfos(Iterable<ItemType> items,
			Iterable<PropertyDescriptor> properties)
	{
		if (items == null) return new ExchangeMessageInfoCollection();
		// Action:
		// 1. Divide ItemType[] into 1000 item lots with same class (Lists)
		// 2. Call GetItem now for each Message/Post Item/Item
		// 3. Call toMessageInfo over all of the results of step 2
		
		com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>> batches = splitIntoBatches(items);

		if (batches.size() == 0 || batches.get_Item(0).size() == 0) return new ExchangeMessageInfoCollection();

		com.aspose.email.system.collections.generic.List<PropertyDescriptor> requestedProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		if (properties != null) for (PropertyDescriptor p: properties) requestedProperties.add(p);
		com.aspose.email.system.collections.generic.List<ItemType> collectedItems = new com.aspose.email.system.collections.generic.List<ItemType>();

		for (com.aspose.email.system.collections.generic.List<ItemType> batch: batches)
		{
			while (batch.size() > 0)
			{
				GetItemType getRequest = new GetItemType();
				getRequest.setItemIds(new BaseItemIdType[batch.size()]);
				for (ItemType i: batch)
				{
					ItemIdType idType = new ItemIdType();
					idType.setId(i.getItemId().getId());
					getRequest.getItemIds().add(idType);
				}
				getRequest.setItemShape(new ItemResponseShapeType());
				getRequest.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				getRequest.getItemShape().setAdditionalProperties(buildPathsFromMixed(requestedProperties, getPropertyPathsForClass(ObjectComparer.getKey(batch.get_Item(0)))));
				
				ExchangeServiceBinding binding = createServiceContext();

				for (ItemInfoResponseMessageType response: (List<ItemInfoResponseMessageType>) (List) binding.invokeGetItem(getRequest).getResponseMessages().getItems())
				{
					if (response.getResponseClass() == ResponseClassType.SUCCESS)
					{
						ItemType thisItem = (ItemType) response.getItems().getItemOrMessageOrCalendarItem().get(0);
						collectedItems.addItem(thisItem);
						removeItemById(batch, thisItem.getItemId().getId());
					}
					else if (response.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
						throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{response.getResponseCode(), response.getMessageText()}));
				}
			}
		}

		ExchangeMessageInfoCollection miCollection = new ExchangeMessageInfoCollection();
		for (ItemType i: collectedItems) miCollection.addItem(toMessageInfo(i));

		return miCollection;
	}

	private com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>> splitIntoBatches(Iterable<ItemType> items)
	{
		com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>> lot = new com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>>();

		WrappedStream lastType;
		{
			Iterator<ItemType> it = items.iterator();
			lastType = it.hasNext() ? ObjectComparer.getKey(it.next()) : null;
		}

		com.aspose.email.system.collections.generic.List<ItemType> sublot = new com.aspose.email.system.collections.generic.List<ItemType>();
		int runningCount = 0;
		for (ItemType thing: items)
		{
			if (runningCount >= 1000 || ObjectComparer.getKey(thing) != lastType)
			{
				runningCount = 0;
				lot.addItem(sublot);
				sublot = new com.aspose.email.system.collections.generic.List<ItemType>();
			}
			runningCount += 1;
			sublot.addItem(thing);

			lastType = ObjectComparer.getKey(thing);
		}
		lot.addItem(sublot);

		return lot;
	}

	private com.aspose.email.system.collections.generic.List<BasePathToElementType> getPropertyPathsForClass(WrappedStream type)
	{

		com.aspose.email.system.collections.generic.List<BasePathToElementType> translatedProps = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();

		translatedProps.addItem(ATTACHMENTS_PATH);	// always add attachments
		if (ResponseCodeFormatter.forType(MessageType.class).matches(type))
		{
			translatedProps.addRange(Array.toGenericList(new BasePathToElementType[]{DATE_TIME_CREATED_PATH, DATE_TIME_RECEIVED_PATH, DATE_TIME_SENT_PATH, IS_DRAFT_PATH, IS_FROM_ME_PATH, HAS_ATTACHMENTS_PATH, IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, IS_SUBMITTED_PATH, IS_RESEND_PATH, DISPLAY_CC_PATH, DISPLAY_TO_PATH, ATTACHMENTS_PATH, LAST_MODIFIED_TIME_PATH, SIZE_PATH,
					SUBJECT_PATH, INTERNET_MESSAGE_HEADERS_PATH, IS_READ_PATH, INTERNET_MESSAGE_ID_PATH, SENDER_PATH, CC_RECIPIENTS_PATH, TO_RECIPIENTS_PATH, BCC_RECIPIENTS_PATH, FROM_PATH}));
		}
		else if (ResponseCodeFormatter.forType(PostItemType.class).matches(type))
		{
			translatedProps.addRange(Array.toGenericList(new BasePathToElementType[]{DATE_TIME_CREATED_PATH, DATE_TIME_RECEIVED_PATH, DATE_TIME_SENT_PATH, IS_DRAFT_PATH, IS_FROM_ME_PATH, HAS_ATTACHMENTS_PATH, IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, IS_SUBMITTED_PATH, IS_RESEND_PATH, DISPLAY_CC_PATH, DISPLAY_TO_PATH, ATTACHMENTS_PATH, LAST_MODIFIED_TIME_PATH, SIZE_PATH,
					SUBJECT_PATH, INTERNET_MESSAGE_HEADERS_PATH, IS_READ_PATH, INTERNET_MESSAGE_ID_PATH, FROM_PATH}));
		}
		else
		{
			translatedProps.addRange(Array.toGenericList(new BasePathToElementType[]{DATE_TIME_CREATED_PATH, DATE_TIME_RECEIVED_PATH, DATE_TIME_SENT_PATH, IS_DRAFT_PATH, IS_FROM_ME_PATH, HAS_ATTACHMENTS_PATH, IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, IS_SUBMITTED_PATH, IS_RESEND_PATH, DISPLAY_CC_PATH, DISPLAY_TO_PATH, ATTACHMENTS_PATH, LAST_MODIFIED_TIME_PATH, SIZE_PATH,
					SUBJECT_PATH, INTERNET_MESSAGE_HEADERS_PATH}));
		}

		return translatedProps;
	}

	private void removeItemById(com.aspose.email.system.collections.generic.List<ItemType> batch, String messageId)
	{
		for (int i = 0; i < batch.size(); i++)
		{
			if (StringHelper.equals(batch.get_Item(i).getItemId().getId(), messageId))
			{
				batch.removeAt(i);
				return;
			}
		}
	}

	private static final PathToUnindexedFieldType IS_READ_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);
	private static final PathToUnindexedFieldType IS_DRAFT_PATH = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);
	private static final PathToUnindexedFieldType IS_FROM_ME_PATH = createFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);
	private static final PathToUnindexedFieldType DATE_TIME_CREATED_PATH = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
	private static final PathToUnindexedFieldType DATE_TIME_RECEIVED_PATH = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
	private static final PathToUnindexedFieldType DATE_TIME_SENT_PATH = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
	private static final PathToUnindexedFieldType HAS_ATTACHMENTS_PATH = createFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
	private static final PathToUnindexedFieldType IS_UNMODIFIED_PATH = createFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);
	private static final PathToUnindexedFieldType ITEM_CLASS_PATH = createFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);
	private static final PathToUnindexedFieldType IS_SUBMITTED_PATH = createFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
	private static final PathToUnindexedFieldType IS_RESEND_PATH = createFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);
	private static final PathToUnindexedFieldType INTERNET_MESSAGE_ID_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
	private static final PathToUnindexedFieldType CC_RECIPIENTS_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
	private static final PathToUnindexedFieldType DISPLAY_CC_PATH = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);
	private static final PathToUnindexedFieldType TO_RECIPIENTS_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
	private static final PathToUnindexedFieldType DISPLAY_TO_PATH = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);
	private static final PathToUnindexedFieldType BCC_RECIPIENTS_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
	private static final PathToUnindexedFieldType FROM_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_FROM);
	private static final PathToUnindexedFieldType LAST_MODIFIED_TIME_PATH = createFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
	private static final PathToUnindexedFieldType SIZE_PATH = createFieldPath(UnindexedFieldURIType.ITEM_SIZE);
	private static final PathToUnindexedFieldType SUBJECT_PATH = createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);
	private static final PathToUnindexedFieldType INTERNET_MESSAGE_HEADERS_PATH = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
	private static final PathToUnindexedFieldType SENDER_PATH = createFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);
	private static final PathToUnindexedFieldType ATTACHMENTS_PATH = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);
	private ExchangeServiceBinding soapClient;
	protected CancellationTokenSource notificationChannel;
	protected PeriodicTimer serverInfo;

	private static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType name)
	{
		PathToUnindexedFieldType tmp = new PathToUnindexedFieldType();
		tmp.setFieldURI(name);
		return tmp;
	}
}
