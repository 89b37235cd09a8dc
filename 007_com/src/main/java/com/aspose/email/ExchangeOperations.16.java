package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.TypeHelper;
import com.aspose.email.internal.core.TypeInfo;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

abstract class ExchangeOperations extends EWSClient {
	
    static final com.aspose.email.system.collections.generic.Dictionary cache = new com.aspose.email.system.collections.generic.Dictionary();
	
	private ExchangeImpersonationType impersonation;
	private final static PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);
	private static final PathToUnindexedFieldType isDraftPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);
	private static final PathToUnindexedFieldType isFromMePath = createFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);
	private static final PathToUnindexedFieldType dateTimeCreatedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
	private static final PathToUnindexedFieldType dateTimeReceivedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
	private static final PathToUnindexedFieldType dateTimeSentPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
	private static final PathToUnindexedFieldType hasAttachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
	private static final PathToUnindexedFieldType isUnmodifiedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);
	private static final PathToUnindexedFieldType itemClassPath = createFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);
	private static final PathToUnindexedFieldType isSubmittedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
	private static final PathToUnindexedFieldType isResendPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);
	private static final PathToUnindexedFieldType internetMessageIdPath = createFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
	private static final PathToUnindexedFieldType ccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
	private static final PathToUnindexedFieldType displayCcPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);
	private static final PathToUnindexedFieldType messageToRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
	private static final PathToUnindexedFieldType displayToPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);
	private static final PathToUnindexedFieldType bccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
	private static final PathToUnindexedFieldType fromPath = createFieldPath(UnindexedFieldURIType.MESSAGE_FROM);
	private static final PathToUnindexedFieldType itemLastModifiedTimePath = createFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
	private static final PathToUnindexedFieldType itemSizePath = createFieldPath(UnindexedFieldURIType.ITEM_SIZE);
	private static final PathToUnindexedFieldType itemSubjectPath = createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);
	private static final PathToUnindexedFieldType internetMessageHeadersPath = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
	private static final PathToUnindexedFieldType messageSenderPath = createFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);
	private static final PathToUnindexedFieldType attachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);

	protected ItemType[] fetchItemsPage(PageInfo page, String mailboxUri,
			int maxItems, MailQuery query) {
		ServiceInvoker _Service = createRequest();
		if (page != null) {
			IndexedPageViewType _IndexedPageView = new IndexedPageViewType();
			_IndexedPageView.setMaxEntriesReturned(page.getItemsPerPage());
			_IndexedPageView.setOffset(page.getPageOffset()
					* page.getItemsPerPage());
			_IndexedPageView.setBasePoint(IndexBasePointType.BEGINNING);
			FindItemType _FindItemRequest = new FindItemType();
			_FindItemRequest.setTraversal(ItemQueryTraversalType.SHALLOW);
			_FindItemRequest.setItemShape(new ItemResponseShapeType());
			_FindItemRequest.getItemShape().setBaseShape(
					DefaultShapeNamesType.ID_ONLY);
			_FindItemRequest.setParentFolderIds(new BaseFolderIdType[1]);
			_FindItemRequest.getParentFolderIds().add(resolveFolderId(mailboxUri));
			_FindItemRequest.setItem(_IndexedPageView);
			if (query != null)
				_FindItemRequest.setRestriction(buildRestriction(query));
			FindItemResponseType _FindItemResponse = _Service
					.findItem(_FindItemRequest);
			if ((_FindItemResponse.getResponseMessages().getItems()) == null || (_FindItemResponse.getResponseMessages().getItems().size() <= 0)) {
				return new ItemType[0];
			} else {
				FindItemResponseMessageType _FindItemResponseMessage = (FindItemResponseMessageType) _FindItemResponse.getResponseMessages().getItems().get(0);
				if ((_FindItemResponseMessage.getRootFolder() == null) || ((_FindItemResponseMessage.getRootFolder().getItems()) == null)) {
					return new ItemType[0];
				} else {
					FindItemParentType _FindItemParent = _FindItemResponseMessage
							.getRootFolder();
					ItemType[] _Items = ((_FindItemParent.getItems().getItems()) == null ) ? new ItemType[0]
							: _FindItemParent.getItems().getItems();
					if(_FindItemParent.getIncludesLastItemInRangeSpecified()) page.setLastPage(_FindItemParent.isIncludesLastItemInRange());
					if (_FindItemParent.getTotalItemsInViewSpecified()) {
						page.setTotalCount(_FindItemParent.getTotalItemsInView());
						if (_IndexedPageView.getOffset() + _Items.length >= page.getTotalCount()) {
							page.setLastPage(true);
						}
					}
					return _Items;
				}
			}
		}
		// List items
		if (maxItems <= 0) {
			maxItems = Integer.MAX_VALUE;
		}
		int _BatchSize = maxItems;

		int _BatchOffset = 0;
		List _Items_2 = new List();
		while (true) {
			// Prepare request
			IndexedPageViewType _IndexedPageView_2 = new IndexedPageViewType();
			_IndexedPageView_2.setMaxEntriesReturned(_BatchSize);
			_IndexedPageView_2.setOffset(_BatchOffset);
			_IndexedPageView_2.setBasePoint(IndexBasePointType.BEGINNING);
			FindItemType _FindItemRequest_2 = new FindItemType();
			_FindItemRequest_2.setTraversal(ItemQueryTraversalType.SHALLOW);
			_FindItemRequest_2.setItemShape(new ItemResponseShapeType());
			_FindItemRequest_2.getItemShape().setBaseShape(
					DefaultShapeNamesType.ID_ONLY);
			_FindItemRequest_2.setParentFolderIds(
					new BaseFolderIdType[] { resolveFolderId(mailboxUri) });
			_FindItemRequest_2.setItem(_IndexedPageView_2);
			if (query != null)
				_FindItemRequest_2.setRestriction(buildRestriction(query));
			FindItemResponseType _FindItemResponse_2 = _Service
					.findItem(_FindItemRequest_2);
			if ((_FindItemResponse_2.getResponseMessages().getItems()) == null || (_FindItemResponse_2.getResponseMessages().getItems().size() <= 0)) {
				return new ItemType[0];
			} else {
				FindItemResponseMessageType _FindItemResponseMessage_2 = (FindItemResponseMessageType) _FindItemResponse_2.getResponseMessages().getItems().get(0);
				if ((_FindItemResponseMessage_2.getRootFolder() == null) || ((_FindItemResponseMessage_2.getRootFolder().getItems()) == null)) {
					return new ItemType[0];
				} else {
					FindItemParentType _FindItemParent_2 = _FindItemResponseMessage_2.getRootFolder();
					ItemType[] _Items_5 = ((_FindItemParent_2.getItems().getItems()) == null ) ? new ItemType[0]: _FindItemParent_2.getItems().getItems();
					// Append
					for (ItemType item : _Items_5) {
						if (_Items_2.size() < maxItems) {
							_Items_2.addItem(item);
						}
					}
					// Check conditions for break
					if ((_Items_2.size() == maxItems)
							|| ((_FindItemParent_2.getTotalItemsInViewSpecified()) && (_Items_2
									.size() == _FindItemParent_2
									.getTotalItemsInView().intValue()))
							|| ((_FindItemParent_2.getIncludesLastItemInRangeSpecified()) && (_FindItemParent_2.isIncludesLastItemInRange()))) {
						break;
					} else {
						// Adjust offset
						_BatchOffset = _FindItemParent_2.getIndexedPagingOffset();
						_BatchSize = _Items_5.length;
					}
				}
			}
		}
		return (ItemType[]) _Items_2.toArray(new ItemType[0]);
	}

	/**
	 * Query messages.
	 *
	 * @param mailboxUri Mailbox URI.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection findMessages(java.lang.String mailboxUri) {
		if (StringHelper.isNullOrEmpty(mailboxUri))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		return queryMessages(mailboxUri, 0, null, false, null);
	}

	/**
	 * Query messages.
	 *
	 * @param folderURI Mailbox URI.
	 * @param options Listing options.
	 * @param properties Names of the properties to fetch.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessages(java.lang.String folderURI, int options, java.lang.Iterable properties) {
		// Prepare required paths
		List requiredPaths = new List();
		if (properties != null) {
			for (String _Property : (java.lang.Iterable<String>) properties) {
				requiredPaths.addItem(PropertyDescriptor.parse(_Property));
			}
		}
		return queryMessages(folderURI, 0, null, false, requiredPaths);
	}

	/**
	 * Query messages.
	 *
	 */
	public ExchangeMessageInfoCollection listMessages() {
		return queryMessages(getMailboxInfo().getInboxUri(), 0, null, false,
				null);
	}

	/**
	 * Query messages.
	 *
	 * @param folderURI Mailbox URI.
	 * @param options Listing options.
	 * @param properties Property descriptors to fetch.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(java.lang.String folderURI, int options, java.lang.Iterable properties) {
		return queryMessagesByOption(folderURI, 0, null, options, properties);
	}

	/**
	 * Query messages.
	 *
	 * @param uris Message item ids.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessages(java.lang.Iterable uris) {
		if (uris == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		// Make list of items to query
		List _Items = new List();
		for (String uri : (java.lang.Iterable<String>) uris) {
			ItemType _Item = new ItemType();
			_Item.setItemId(new ItemIdType());
			_Item.getItemId().setId(uri);
			_Items.addItem(_Item);
		}

		// Query messages
		return fetchMessageInfos(_Items, Array.toGenericList(new PropertyDescriptor[0]));
	}

	/**
	 * Query messages from specified public folder.
	 *
	 * @param folderUri The Public Folder URI.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(
			java.lang.String folderUri) {
		return queryMessages(folderUri, 0, null, false, null);
	}

	/**
	 * Query messages from specified public folder.
	 *
	 * @param folderInfo The public folder.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(
			com.aspose.email.ExchangeFolderInfo folderInfo) {
		return queryMessages(folderInfo.getUri(), 0, null, false, null);
	}

	/**
	 * Query messages.
	 *
	 * @param folderName Mailbox URI.
	 * @param options Listing options.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessagesByOption(
			java.lang.String folderName, int options) {
		return queryMessagesByOption(folderName, 0, null, options, null);
	}

	/**
	 * Query messages.
	 *
	 * @param folderName Mailbox URI.
	 * @param max Maximum number of messages to return.
	 * @param options Listing options.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessagesByOption(
			java.lang.String folderName, int max, int options) {
		return queryMessagesByOption(folderName, max, null, options, null);
	}

	/**
	 * Query messages.
	 *
	 * @param folderURI Mailbox URI.
	 * @param onlyUnread Retrieve unread messages only.
	 * @return Messages collection.
	 */
	public ExchangeMessageInfoCollection listMessages(java.lang.String folderURI, boolean onlyUnread) {
		return queryMessages(folderURI, 0, null, onlyUnread, null);
	}

    /**
     * Query messages with the specified query.
     *
     * @param folderURI Mailbox URI
     * @param query A mail query with specifics filtering requirements
     * @return Returns mail messages
     */
	public ExchangeMessageInfoCollection listMessages(
			java.lang.String folderURI, MailQuery query) {
		return queryMessages(folderURI, 0, query, false, null);
	}

	/**
	 * Query messages based on a mail query
	 *
	 * @param folderURI Mailbox URI
	 * @param query A mail query with specifics filtering requirements
	 * @return Returns mail messages
	 */

	public ExchangeMessageInfoCollection listMessages(
			java.lang.String folderURI, MailQuery query, boolean onlyUnread) {
		return queryMessages(folderURI, 0, query, onlyUnread, null);
	}

	/**
	 * Query messages
	 * @param folderURI Mailbox URI
	 * @param maxItems Maximum number of items to list.
	 * @param query A mail query with specifics filtering requirements
	 * @return Returns mail messages
	 */
	public ExchangeMessageInfoCollection listMessages(java.lang.String folderURI, int maxItems, MailQuery query) {
		return queryMessages(folderURI, maxItems, query, false, null);
	}

    /**
     * Query messages
     * @param folderURI Mailbox URI
     * @param maxItems Maximum number of items to list.
     * @param query A mail query with specifics filtering requirements
     * @return Returns mail messages
     */
	public ExchangeMessageInfoCollection listMessages(java.lang.String folderURI, int maxItems, MailQuery query, boolean onlyUnread) {
		return queryMessages(folderURI, maxItems, query, onlyUnread, null);
	}

	/**
	 * Query messages sequentially.
	 *
	 * @param folderUri The folder URI.
	 * @param itemsPerPage The number of mail items per page.
	 * @return Paged mail messages.
	 */
	public ExchangeMessagePageInfo listMessagesByPage(String folderUri,
			int itemsPerPage) {
		com.aspose.email.ExchangeMessagePageInfo pageInfo = new com.aspose.email.ExchangeMessagePageInfo(
				itemsPerPage);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);
		return pageInfo;
	}

	/**
	 * Query messages sequentially with the specified query.
	 *
	 * @param folderUri The folder URI.
	 * @param query The mail query for filtering messages
	 * @param itemsPerPage The number of mail items per page
	 * @return Paged mail messages
	 */
	public ExchangeMessagePageInfo listMessagesByPage(java.lang.String folderUri, MailQuery query, int itemsPerPage) {

		com.aspose.email.ExchangeMessagePageInfo pageInfo = new com.aspose.email.ExchangeMessagePageInfo(itemsPerPage);
		addQueriedPageMessages(pageInfo.getItems(), query, pageInfo, folderUri);
		return pageInfo;
	}

	/**
	 * Query messages sequentially.
	 *
	 * @param folderUri The folder URI.
	 * @param pageOffset The zero based offset within the page.
	 * @param itemsPerPage The number of mail items per page.
	 * @return Paged mail messages.
	 */
	public ExchangeMessagePageInfo listMessagesByPage(String folderUri,
			int pageOffset, int itemsPerPage) {
		com.aspose.email.ExchangeMessagePageInfo pageInfo = new com.aspose.email.ExchangeMessagePageInfo(
				pageOffset, itemsPerPage);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);
		return pageInfo;
	}

	/**
	 * Query messages sequentially with the specified query.
	 *
	 * @param folderUri The folder URI.
	 * @param pageOffset The zero based offset within the page.
	 * @param itemsPerPage The number of mail items per page.
	 * @return Paged mail messages.
	 */
	public ExchangeMessagePageInfo listMessagesByPage(java.lang.String folderUri, MailQuery query, int pageOffset, int itemsPerPage) 	{
		com.aspose.email.ExchangeMessagePageInfo pageInfo 
				= new com.aspose.email.ExchangeMessagePageInfo(pageOffset, itemsPerPage);
		addQueriedPageMessages(pageInfo.getItems(), query, pageInfo,
				folderUri);
		return pageInfo;
	}

	/**
	 * Query messages sequentially
	 * @param folderUri The folder URI
	 * @param pageOffset The zero based offset within the page
	 * @param itemsPerPage The number of mail items per page
	 * @param options Listing options
	 * @return Paged mail items
	 */
	public ExchangeMessagePageInfo listMessagesByPage(java.lang.String folderUri, int pageOffset, int itemsPerPage, int options) {
		com.aspose.email.ExchangeMessagePageInfo pageInfo = new com.aspose.email.ExchangeMessagePageInfo(pageOffset, itemsPerPage);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);
		return pageInfo;
	}

	/**
	 * Query messages sequentially.
	 *
	 * @param folderUri The folder URI.
	 * @param page The page information.
	 * @return Paged mail items.
	 */
	public ExchangeMessagePageInfo listMessagesByPage(java.lang.String folderUri, com.aspose.email.PageInfo page) {
		return listMessagesByPage(folderUri, page, 0);
	}

	/**
	 * Query messages sequentially
	 * @param folderUri The folder URI
	 * @param page The page information
	 * @param options listing options
	 * @return   Paged mail items
	 */
	public ExchangeMessagePageInfo listMessagesByPage(java.lang.String folderUri, com.aspose.email.PageInfo page, int options) {
		ExchangeMessagePageInfo pageInfo = (ExchangeMessagePageInfo) Operators.as(page, ExchangeMessagePageInfo.class);
		addPageMessages(pageInfo.getItems(), pageInfo, folderUri);
		return pageInfo;
	}

	/**
	 * Query messages.
	 *
	 * @param folderURI Mailbox URI.
	 * @param max Maximum number of messages to return.
	 * @param query A mail query.
	 * @param onlyUnread Retrieve unread messages only.
	 * @param requiredPaths Required properties.
	 * @return Messages collection.
	 */
	private ExchangeMessageInfoCollection queryMessages(java.lang.String folderURI, int max, MailQuery query, boolean onlyUnread, java.lang.Iterable requiredPaths) {
		if (StringHelper.isNullOrEmpty(folderURI))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		java.lang.Iterable items = listItemsInFolder(folderURI, max, query, onlyUnread);
		return fetchMessageInfos(items, requiredPaths);
	}

	/**
	 * Query messages.
	 *
	 * @param folderURI Mailbox URI.
	 * @param max Maximum number of messages to return.
	 * @param query A mail query.
	 * @param options Listing options.
	 * @param requiredPaths Required properties.
	 * @return Messages collection.
	 */
	private ExchangeMessageInfoCollection queryMessagesByOption(String folderURI, int max, MailQuery query, int options, java.lang.Iterable requiredPaths) {
		if (folderURI == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(folderURI)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		boolean onlyUnread = (options & 1) == 1;
		java.lang.Iterable items = listItemsInFolder(folderURI, max, query, onlyUnread);

		// Query full data
		return fetchMessageInfos(items, requiredPaths);
	}

	/**
	 * Add page messages.
	 *
	 * @param messages Messages collection.
	 * @param page Paged mail items.
	 * @param folderUri The Folder URI.
	 */
	private void addPageMessages(
			com.aspose.email.ExchangeMessageInfoCollection messages,
			com.aspose.email.PageInfo page, String folderUri) {
		addQueriedPageMessages(messages, null, page, folderUri);
	}

	/**
	 * Add paged and queried messages.
	 *
	 * @param messages Messages collection.
	 * @param query A mail query.
	 * @param page Paged mail items.
	 * @param folderUri The Folder URI.
	 */
	private void addQueriedPageMessages(com.aspose.email.ExchangeMessageInfoCollection messages, com.aspose.email.MailQuery query, com.aspose.email.PageInfo page, String folderUri) {
		java.lang.Iterable items = listItemsPagedByQuery(page, query, folderUri);
		java.util.Iterator generator = fetchMessageInfos(items, Array.toGenericList(new PropertyDescriptor[0])).iterator();
		while (generator.hasNext()) {
			messages.addItem((com.aspose.email.ExchangeMessageInfo) generator.next());
		}
	}

	/**
	 * Query messages.
	 *
	 * @param items List of items to query
	 * @param requiredPaths Required paths
	 * @return Messages collection
	 */
	private ExchangeMessageInfoCollection fetchMessageInfos(java.lang.Iterable items, java.lang.Iterable requiredPaths) {
		// Check if any items to query
		if (items == null) {
			return new ExchangeMessageInfoCollection();
		}
		List itemsGroups = batchItemsByFolder(items);
		if ((itemsGroups.size() == 0) || (((List) itemsGroups.get_Item(0)).size() == 0)) {
			// No items to fetch
			return new ExchangeMessageInfoCollection();
		} else {
			List _PropertyPaths = new List();
			
			if (requiredPaths != null) {
				for (PropertyDescriptor property : (java.lang.Iterable<PropertyDescriptor>) requiredPaths) {
					_PropertyPaths.add(property);
				}
			}
			
			// Perform batch processing
			List _FetchedItems = new List();
			for (List _TypizedItemList : (java.lang.Iterable<List>) itemsGroups) {
				while (_TypizedItemList.size() > 0) {
					// Prepare request
					GetItemType _GetItem = new GetItemType();
					_GetItem.setItemIds(new BaseItemIdType[_TypizedItemList.size()]);
					for (ItemType _Item : (java.lang.Iterable<ItemType>) _TypizedItemList) {
						ItemIdType _ItemId = new ItemIdType();
						_ItemId.setId(_Item.getItemId().getId());
						_GetItem.getItemIds().add(_ItemId);
					}
					_GetItem.setItemShape(new ItemResponseShapeType());
					_GetItem.getItemShape().setBaseShape(
							DefaultShapeNamesType.ID_ONLY);
					_GetItem.getItemShape()
							.setAdditionalProperties(
									buildPaths(_PropertyPaths,
											buildPropertyPaths(TypeHelper.getType(_TypizedItemList.get_Item(0)))));
					// Invoke
					GetItemResponseType _GetItemResponse = createRequest()
							.getItem(_GetItem);
					for (ItemInfoResponseMessageType _GetItemResponseMessage : (java.util.List<ItemInfoResponseMessageType>) _GetItemResponse
							.getResponseMessages().getItems()) {
						if (_GetItemResponseMessage.getResponseClass() == ResponseClassType.SUCCESS) {
							ItemType _Item_2 = (ItemType) _GetItemResponseMessage.getItems().getItemOrMessageOrCalendarItem().get(0);
							_FetchedItems.addItem(_Item_2);
							// Remove fetched item
							removeItemById(_TypizedItemList, _Item_2.getItemId().getId());
						} else {
							// A transient error leaves the item in the list, so it is requested again
							if (_GetItemResponseMessage.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
								throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
										new Object[] { _GetItemResponseMessage.getResponseCode(), _GetItemResponseMessage.getMessageText() }));
							}
						}
					}
				}
			}
			// Create messages info
			com.aspose.email.ExchangeMessageInfoCollection messages 
					= new com.aspose.email.ExchangeMessageInfoCollection();
			for (ItemType _Item_3 : (java.lang.Iterable<ItemType>) _FetchedItems) {
				messages.addItem(toMessageInfo(_Item_3));
			}
			return messages;
		}
	}

	private List batchItemsByFolder(java.lang.Iterable items) {
		// Prepare
		List result = new List();
		List lastFolderItems = new List();
		int batchSize = 0;
		// Split into batches of at most 1000 consecutive items of the same type
		TypeInfo lastItemType = null;
		java.util.Iterator generator = items.iterator();
		if (generator.hasNext()) {
			lastItemType = TypeHelper.getType(generator.next());
		}
		for (ItemType item : (java.lang.Iterable<ItemType>) items) {
			if ((batchSize >= 1000)
					|| (TypeHelper.getType(item) != lastItemType)) {
				batchSize = 0;
				result.addItem(lastFolderItems);
				lastFolderItems = new List();
			}
			batchSize++;
			lastFolderItems.addItem(item);
			lastItemType = TypeHelper.getType(item);
		}
		result.addItem(lastFolderItems);
		return result;
	}

	/**
	 * List property paths for message type.
	 *
	 * @param messageType Message type.
	 * @return Property paths.
	 */
	private List buildPropertyPaths(TypeInfo messageType) {
		List _PropertyPaths = new List();
		_PropertyPaths.addItem(attachmentsPath);

		if (Operators.typeOf(MessageType.class).isAssignableFrom(messageType)) {
			_PropertyPaths.addRange(Array.toGenericList(new BasePathToElementType[] {
					dateTimeCreatedPath, dateTimeReceivedPath,
					dateTimeSentPath, isDraftPath, isFromMePath,
					hasAttachmentsPath, isUnmodifiedPath, itemClassPath,
					isSubmittedPath, isResendPath, displayCcPath,
					displayToPath, attachmentsPath,
					itemLastModifiedTimePath, itemSizePath, itemSubjectPath,
					internetMessageHeadersPath, isReadPath,
					internetMessageIdPath, messageSenderPath,
					ccRecipientsPath, messageToRecipientsPath,
					bccRecipientsPath, fromPath }));
		} else if (Operators.typeOf(PostItemType.class)
				.isAssignableFrom(messageType)) {
			_PropertyPaths.addRange(Array.toGenericList(new BasePathToElementType[] {
					dateTimeCreatedPath, dateTimeReceivedPath,
					dateTimeSentPath, isDraftPath, isFromMePath,
					hasAttachmentsPath, isUnmodifiedPath, itemClassPath,
					isSubmittedPath, isResendPath, displayCcPath,
					displayToPath, attachmentsPath,
					itemLastModifiedTimePath, itemSizePath, itemSubjectPath,
					internetMessageHeadersPath, isReadPath,
					internetMessageIdPath, fromPath }));
		} else {
			_PropertyPaths.addRange(Array.toGenericList(new BasePathToElementType[] {
					dateTimeCreatedPath, dateTimeReceivedPath,
					dateTimeSentPath, isDraftPath, isFromMePath,
					hasAttachmentsPath, isUnmodifiedPath, itemClassPath,
					isSubmittedPath, isResendPath, displayCcPath,
					displayToPath, attachmentsPath,
					itemLastModifiedTimePath, itemSizePath, itemSubjectPath,
					internetMessageHeadersPath }));
		}
		return _PropertyPaths;
	}
    }
