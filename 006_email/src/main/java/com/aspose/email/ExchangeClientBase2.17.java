package com.aspose.email;
import com.aspose.email.internal.core.RuntimeType;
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
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeClientBase2 extends EWSClient
{
	static final Dictionary cache = new Dictionary();

	protected boolean isVerificationNeeded;
	protected String lastVError;

	private ExchangeImpersonationType impersonation;

	protected ItemType [] fetchItemsPage(PageInfo pi, String folderUri, int count, 
			MailQuery query)
	{
		ExchangeServiceBinding ctx = buildRequestContext();
		if (pi != null)
		{
			IndexedPageViewType view = new IndexedPageViewType();

			view.setMaxEntriesReturned(pi.getItemsPerPage());
			view.setOffset(pi.getPageOffset() * pi.getItemsPerPage());
			view.setBasePoint(IndexBasePointType.BEGINNING);

			FindItemType find = new FindItemType();

			find.setTraversal(ItemQueryTraversalType.SHALLOW);
			find.setItemShape(new ItemResponseShapeType());
			find.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
			find.setParentFolderIds(new BaseFolderIdType[1]);
			find.getParentFolderIds().add(parseFolderId(folderUri));
			find.setItem(view);
			if (query != null)
			{
				find.setRestriction(toRestriction(query));
			}

			FindItemResponseType resp = ctx.findItem(find);
			if (resp.getResponseMessages().getItems() != null && resp.getResponseMessages().getItems().size() > 0)
			{
				FindItemResponseMessageType msg = (FindItemResponseMessageType)resp
							.getResponseMessages().getItems().get(0);

				if (msg.getRootFolder() != null && msg.getRootFolder().getItems() != null)
				{
					FindItemParentType fldr = msg.getRootFolder();
					ItemType [] items = fldr.getItems().getItems();
					if (items == null)
					{
						items = new ItemType[0];
					}

					if (fldr.getIncludesLastItemInRangeSpecified())
					{
						pi.setLastPage(fldr.isIncludesLastItemInRange());
					}

					if (fldr.getTotalItemsInViewSpecified())
					{
						pi.setTotalCount(fldr.getTotalItemsInView());

						if (view.getOffset() + items.length >= pi.getTotalCount())
						{
							pi.setLastPage(true);
						}
					}

					return items;
				}

				return new ItemType[0];
			}
			return new ItemType[0];
		}
		else
		{
			int max;
			if (count <= 0)
			{
				max = Integer.MAX_VALUE;
			}
			else
			{
				max = count;
			}
			int limit = max;

			int offset = 0;
			com.aspose.email.system.collections.generic.List resList = new com.aspose.email.system.collections.generic.List();
			do
			{
				IndexedPageViewType view = new IndexedPageViewType();

				view.setMaxEntriesReturned(max);
				view.setOffset(offset);
				view.setBasePoint(IndexBasePointType.BEGINNING);

				FindItemType find = new FindItemType();

				find.setTraversal(ItemQueryTraversalType.SHALLOW);
				find.setItemShape(new ItemResponseShapeType());
				find.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
				find.setParentFolderIds(new BaseFolderIdType[] { parseFolderId(folderUri) });
				find.setItem(view);
				if (query != null)
				{
					find.setRestriction(toRestriction(query));
				}

				FindItemResponseType resp = ctx.findItem(find);
				if (resp.getResponseMessages().getItems() == null || resp.getResponseMessages().getItems().size() <= 0)
				{
					return new ItemType[0];
				}

				FindItemResponseMessageType msg = (FindItemResponseMessageType)resp
							.getResponseMessages().getItems().get(0);
				if (msg.getRootFolder() == null || msg.getRootFolder().getItems() == null)
				{
					return new ItemType[0];
				}

				FindItemParentType fldr = msg.getRootFolder();
				ItemType [] items = fldr.getItems().getItems();
				if (items == null)
				{
					items = new ItemType[0];
				}

				for (ItemType itemType : items)
				{
					if (resList.size() < limit)
					{
						resList.addItem(itemType);
					}
				}

				if (resList.size() == limit)
				{
					break;
				}

				// Stop once the collected count reaches the total item count in the view.
				if (fldr.getTotalItemsInViewSpecified())
				{
					if (resList.size() == fldr.getTotalItemsInView().intValue())
					{
						break;
					}
				}

				if (fldr.getIncludesLastItemInRangeSpecified()
							&& fldr.isIncludesLastItemInRange())
				{
					break;
				}

				offset = fldr.getIndexedPagingOffset();
				max = items.length;

			}
			while (true);

			return (ItemType []) resList.toArray(new ItemType[0]);

		}
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @return All messages.
	 */

	public ExchangeMessageInfoCollection findMessages(String folderUri)
	{
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		return listMessagesFiltered(folderUri, 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, int nMaxRequestCount,
			Iterable properties)
	{
		com.aspose.email.system.collections.generic.List plist = new com.aspose.email.system.collections.generic.List();
		if (properties != null)
		{
			for (String prop : (Iterable<String>)properties)
			{
				plist.addItem(PropertyDescriptor.parse(prop));
			}
		}

		return listMessagesFiltered(folderUri, 0, null, false, plist);
	}

	/**
	 * Use this method to retrieve message from INBOX folder
	 * 
	 * @return All messages of the INBOX folder.
	 */
	public ExchangeMessageInfoCollection listMessages()
	{
		String inboxFolderUri = getMailboxInfo().getInboxUri();
		return listMessagesFiltered(inboxFolderUri, 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folderUri, int nMaxRequestCount,
			Iterable properties)
	{
		return listMessagesWithFlags(folderUri, 0, null, nMaxRequestCount, properties);
	}

	/**
	 * Loads the messages with the specified item ids.
	 * 
	 * @param ids The item ids.
	 * @return The found messages.
	 */
	public ExchangeMessageInfoCollection listMessages(Iterable ids)
			
	{
		if (ids == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		com.aspose.email.system.collections.generic.List iids = new com.aspose.email.system.collections.generic.List();
		for (String id : (Iterable<String>)ids)
		{
			ItemType item = new ItemType();
			ItemIdType iid = new ItemIdType();
			item.setItemId(iid);
			iid.setId(id);
			iids.addItem(item);
		}
		return toMessageInfoCollection(iids, Array.toGenericList(new PropertyDescriptor[0]));
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri)
	{
		return listMessagesFiltered(folderUri, 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder)
	{
		return listMessagesFiltered(folder.getUri(), 0, null, false, null);
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param options The client operation flags.
	 * @return All messages.
	 */

	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int options)
			
	{
		return listMessagesWithFlags(folderUri, 0, null, options, null);
	}

	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int nCount, int options)
	{
		return listMessagesWithFlags(folderUri, nCount, null, options, null);
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param loadMessageItems set to true if need to load full message items
	 * @return All messages.
	 */

	public ExchangeMessageInfoCollection listMessages(String folderUri, boolean loadMessageItems)
	{
		return listMessagesFiltered(folderUri, 0, null, loadMessageItems, null);
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param query The optional search query.
	 * @return All messages.
	 */

	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query)
	{
		return listMessagesFiltered(folderUri, 0, query, false, null);
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param loadItems set to true if need to load full message items
	 * @param query The optional search query.
	 * @return All messages.
	 */

	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query, boolean loadItems)
	{
		return listMessagesFiltered(folderUri, 0, query, loadItems, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, int nCount, MailQuery query)
	{
		return listMessagesFiltered(folderUri, nCount, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri, int nCount, MailQuery query, boolean loadItems)
	{
		return listMessagesFiltered(folderUri, nCount, query, loadItems, null);
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param pageSize Size of the page.
	 * @return All messages.
	 */

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int pageSize)
	{
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(pageSize);
		appendMessagesPage(page.getItems(), page, folderUri);
		return page;
	}

	/**
	 * Loads all messages of specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param query The optional search query.
	 * @param pageSize Size of the page.
	 * @return All messages.
	 */

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int pageSize)
	{
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(pageSize);
		appendMessagesPageFiltered(page.getItems(), query, page, folderUri);
		return page;
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param pageSize Size of the page.
	 * @param pageOffset page offset.
	 * @return All messages.
	 */ 
	
	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int pageSize, int pageOffset)
	{
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(pageSize, pageOffset);
		appendMessagesPage(page.getItems(), page, folderUri);
		return page;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int pageSize, int pageOffset)
	{
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(pageSize, pageOffset);
		appendMessagesPageFiltered(page.getItems(), query, page, folderUri);
		return page;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int pageSize, int pageOffset, int options)
	{
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(pageSize, pageOffset);
		appendMessagesPage(page.getItems(), page, folderUri);
		return page;
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param pageInfo page information (use {@link ExchangeMessagePageInfo}).
	 * @return All messages.
	 */
	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo pageInfo)
	{
		return listMessagesByPage(folderUri, pageInfo, 0);
	}

	/**
	 * Loads all messages of the specified folder.
	 * 
	 * @param folderUri The specified folder uri.
	 * @param pageInfo page information (use {@link ExchangeMessagePageInfo}).
	 * @return All messages.
	 */

	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, PageInfo pageInfo, int nFlags)
	{
		ExchangeMessagePageInfo pageInfo2 = (ExchangeMessagePageInfo)com.aspose.email.internal.types.TypeCast.cast(pageInfo, ExchangeMessagePageInfo.class);
		appendMessagesPage(pageInfo2.getItems(), pageInfo2, folderUri);
		return pageInfo2;
	}

	private ExchangeMessageInfoCollection listMessagesFiltered(String folderUri, int nMaxRequestCount,
			MailQuery query, boolean loadItems, Iterable properties)
	{
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		return toMessageInfoCollection(queryItems(folderUri, nMaxRequestCount, query, loadItems), properties);
	}

	private ExchangeMessageInfoCollection listMessagesWithFlags(String folderUri, int nMaxRequestCount,
			MailQuery query, int flags, Iterable properties)
	{
		if (folderUri == null)
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));

		boolean appendProperties = (flags & 1) == 1;
		return toMessageInfoCollection(queryItems(folderUri, nMaxRequestCount, query, appendProperties), properties);
	}

	private void appendMessagesPage(ExchangeMessageInfoCollection toList, PageInfo pageInfo, String folderUri)
	{
		appendMessagesPageFiltered(toList, null, pageInfo, folderUri);
	}

	private void appendMessagesPageFiltered(ExchangeMessageInfoCollection toList, MailQuery query,
			PageInfo pageInfo, String folderUri)
	{
		ExchangeMessageInfoCollection messageCollection = toMessageInfoCollection(queryPage(pageInfo, query, folderUri),
					Array.toGenericList(new PropertyDescriptor[0]));
		for (Object eMessageInfo : messageCollection)
		{
			toList.addItem((ExchangeMessageInfo)eMessageInfo);
		}
	}

	private ExchangeMessageInfoCollection toMessageInfoCollection(Iterable items, Iterable properties)
	{
		if (items == null)
		{
			return new ExchangeMessageInfoCollection();
		}

		com.aspose.email.system.collections.generic.List batches = groupItemsIntoChunks(items);
		if (batches.size() == 0 || ((com.aspose.email.system.collections.generic.List)batches.get_Item(0)).size() == 0)
		{
			return new ExchangeMessageInfoCollection();
		}

		com.aspose.email.system.collections.generic.List properList = new com.aspose.email.system.collections.generic.List();
		if (properties != null)
		{
			for (PropertyDescriptor property : (Iterable<PropertyDescriptor>)properties)
			{
				properList.add(property);
			}
		}

		com.aspose.email.system.collections.generic.List respItems = new com.aspose.email.system.collections.generic.List();
		for (com.aspose.email.system.collections.generic.List b : (Iterable<com.aspose.email.system.collections.generic.List>)batches)
		{
			while (b.size() > 0)
			{
				GetItemType getIt = new GetItemType();
				getIt.setItemIds(new BaseItemIdType[b.size()]);
				for (ItemType itemType : (Iterable<ItemType>)b)
				{
					ItemIdType idType = new ItemIdType();
					idType.setId(itemType.getItemId().getId());

					getIt.getItemIds().add(idType);
				}
							getIt.setItemShape(new ItemResponseShapeType());
				getIt.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

				getIt.getItemShape()
							.setAdditionalProperties(createPathsPair(properList, 
											buildPropertyPaths(com.aspose.email.internal.b.ReferenceComparer.getType(b.get_Item(0)))));

				ExchangeServiceBinding ctx = buildRequestContext();

				GetItemResponseType resp = ctx.getItem(getIt);
				for (ItemInfoResponseMessageType msg : (List<ItemInfoResponseMessageType>) resp
							.getResponseMessages().getItems())
				{
					ItemInfoResponseMessageType internalMsg = msg;
					if (internalMsg.getResponseClass() == ResponseClassType.SUCCESS)
					{
						ItemType item = (ItemType)internalMsg.getItems().getItemOrMessageOrCalendarItem().get(0);
						respItems.addItem(item);
						removeItemById(b, item.getItemId().getId());
					}
					else if (internalMsg.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
					{
						throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format(EncodedStrings.decode(new byte[]{}),
								new Object[] { internalMsg.getResponseCode(), internalMsg.getMessageText() }));
					}
				}
			}
		}

		ExchangeMessageInfoCollection messagesList = new ExchangeMessageInfoCollection();
		for (ItemType itemType : (Iterable<ItemType>)respItems)
		{
			messagesList.addItem(toItemInfo(itemType));
		}
		return messagesList;
	}

	// Splits the items into chunks of at most 1000 consecutive items of the same type.
	private com.aspose.email.system.collections.generic.List groupItemsIntoChunks(Iterable items)
	{
		com.aspose.email.system.collections.generic.List result = new com.aspose.email.system.collections.generic.List();

		com.aspose.email.system.collections.generic.List currentChunk = new com.aspose.email.system.collections.generic.List();
		int c = 0;
		RuntimeType prev = null;

		Iterator it = items.iterator();
		if (it.hasNext())
		{
			prev = com.aspose.email.internal.b.ReferenceComparer.getType(it.next());
		}

		for (ItemType item : (Iterable<ItemType>)items)
		{
			if (c >= 1000)
			{
				c = 0;
				result.addItem(currentChunk);
				currentChunk = new com.aspose.email.system.collections.generic.List();
			}
			else if (com.aspose.email.internal.b.ReferenceComparer.getType(item) != prev)
			{
				c = 0;
				result.addItem(currentChunk);
				currentChunk = new com.aspose.email.system.collections.generic.List();
			}

			c++;
			currentChunk.addItem(item);
			prev = com.aspose.email.internal.b.ReferenceComparer.getType(item);
		}
		result.addItem(currentChunk);

		return result;
	}

	// Paths of the additional properties requested with GetItem
			private static final PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);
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
			private static final PathToUnindexedFieldType messageToRecipients = createFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
			private static final PathToUnindexedFieldType displayToPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);
			private static final PathToUnindexedFieldType bccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
			private static final PathToUnindexedFieldType fromPath = createFieldPath(UnindexedFieldURIType.MESSAGE_FROM);
			private static final PathToUnindexedFieldType itemLastModifiedTime = createFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
			private static final PathToUnindexedFieldType itemSize = createFieldPath(UnindexedFieldURIType.ITEM_SIZE);
			private static final PathToUnindexedFieldType itemSubject = createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);
			private static final PathToUnindexedFieldType itemInternetMessageHeadersPath = 
						createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
			private static final PathToUnindexedFieldType messageSender = createFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);
			private static final PathToUnindexedFieldType attachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);

	private com.aspose.email.system.collections.generic.List buildPropertyPaths(RuntimeType t)
	{
		com.aspose.email.system.collections.generic.List paths = new com.aspose.email.system.collections.generic.List();
		paths.addItem(attachmentsPath);

		if (com.aspose.email.internal.types.TypeCast.toType(MessageType.class).isAssignableFrom(t))
		{
			paths.addRange(Array.toGenericList(new BasePathToElementType[] { dateTimeCreatedPath, dateTimeReceivedPath, 
				dateTimeSentPath, isDraftPath, isFromMePath, hasAttachmentsPath, isUnmodifiedPath, itemClassPath, isSubmittedPath, 
				isResendPath, displayCcPath, displayToPath, attachmentsPath, itemLastModifiedTime, itemSize, itemSubject, 
				itemInternetMessageHeadersPath, isReadPath, internetMessageIdPath, messageSender, ccRecipientsPath, messageToRecipients, 
				bccRecipientsPath, fromPath }));
		}
		else if (com.aspose.email.internal.types.TypeCast.toType(PostItemType.class).isAssignableFrom(t))
		{
			paths.addRange(Array.toGenericList(new BasePathToElementType[] { dateTimeCreatedPath, dateTimeReceivedPath, 
				dateTimeSentPath, isDraftPath, isFromMePath, hasAttachmentsPath, isUnmodifiedPath, itemClassPath, isSubmittedPath, 
				isResendPath, displayCcPath, displayToPath, attachmentsPath, itemLastModifiedTime, itemSize, itemSubject, 
				itemInternetMessageHeadersPath, isReadPath, internetMessageIdPath, fromPath }));
		}
		else
		{
			paths.addRange(Array.toGenericList(new BasePathToElementType[] { dateTimeCreatedPath, dateTimeReceivedPath, 
				dateTimeSentPath, isDraftPath, isFromMePath, hasAttachmentsPath, isUnmodifiedPath, itemClassPath, isSubmittedPath, 
				isResendPath, displayCcPath, displayToPath, attachmentsPath, itemLastModifiedTime, itemSize, itemSubject, 
				itemInternetMessageHeadersPath }));
		}

		return paths;
	}
}
