package com.aspose.email;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.BoolConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileNameDecoder;
import com.aspose.email.internal.io.FileStreamOpener;
import com.aspose.email.internal.transform.BlockDecoder;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldOrderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFieldOrdersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

/// Represents interface to deal with mail and folder collections on an Exchange server. This is an abstract class.
abstract class EwsFolderClientBase extends EWSClient
{
    /**
     The associated user name.
    */
    protected String userName;

    protected boolean enabled;

    /** The associated password.
    */
    protected String password;

    protected String domain;

    protected ServerVersionInfo serverVersion;

    private ExchangeImpersonationType impersonation;

	String _folderName;

    protected Dictionary<String,String> customHeaders = new Dictionary<String, String>();

	/**
     Pair of Message and its corresponding ItemType.
    */
    private static class MessageItemPair
    {
        private MailMessage message;

        public final MailMessage getMessage()
        {
            return message;
        }

        private void setMessage(MailMessage value)
        {
            message = value;
        }

        private ItemType item;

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

	
	protected Object syncLock = new Object();


	/** Returns a list of messages paired with their EWS items.
	 * @param ids The list of folder item ID strings after that it is to read the message items. Each ID is unique string identifier of the folder item (message, appointment etc.)
	 * @return list of message and item pairs
	 * @exception AsposeArgumentNullException if ids parameter is null reference
	*/
	private List<MessageItemPair> getItemsByIds(Iterable<String> ids, Iterable<PropertyDescriptor> propertiesToReturn)
	{
		if (ids == null)
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));

		List<ItemIdType> messageIds = new List<ItemIdType>();
		for (String id : ids)
		{
			ItemIdType messageId = new ItemIdType();
			messageId.setId(id);
			messageIds.addItem(messageId);
		}

		if (messageIds.size() == 0)
			return new List<MessageItemPair>();

		GetItemType getMessages = createGetItemRequest(messageIds.toArray(new BaseItemIdType[0]));
		getMessages.getItemShape().setAdditionalProperties(buildItemPaths(toPathList(getMessages.getItemShape().getAdditionalProperties()), propertiesToReturn));

		GetItemResponseType messageItems = getExchangeService().getItem(getMessages);

		List<MessageItemPair> messageItemPairs = new List<MessageItemPair>();
		for(ItemInfoResponseMessageType ee : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) messageItems.getResponseMessages().getItems())
		{
			if (ee.getResponseClass() != ResponseClassType.SUCCESS)
				throw new ExchangeException(StringHelper.format(ByteStringDecoder.decode(new byte[]{}),
					new Object[] {TypeCaster.toObject(ee.getResponseCode()), ee.getMessageText()}));
			if (ee.getItems().getItems() != null)
				messageItemPairs.addRange(convertItemsToMessagePairs(ee.getItems().getItems(), propertiesToReturn));
		}

		return messageItemPairs;
	}

	private List<MessageItemPair> convertItemsToMessagePairs(ItemType[] items, Iterable<PropertyDescriptor> propertiesToReturn)
	{
		List<MessageItemPair> messages = new List<MessageItemPair>();
		for(ItemType it : items)
		{
			MessageType ml = TypeCaster.castOrNull(it, MessageType.class);
			PostItemType pi = TypeCaster.castOrNull(it, PostItemType.class);

			MailAddressCollection allTo = new MailAddressCollection();
			allTo.setDisplayNameEncoding(TextEncoding.getDefault());
			String originalDisplayTo = null;

			//Get Voting Buttons
			String votingButtons = null;

			List<PropertyDescriptor> requestedProperties = new List<PropertyDescriptor>();
			if (propertiesToReturn != null)
				for (PropertyDescriptor pd : propertiesToReturn)
					requestedProperties.add(pd);

			Dictionary<PropertyDescriptor,Object> cdoProperties = new Dictionary<PropertyDescriptor,Object>();

			if (it.getExtendedProperty().size() > 0)
			{
				for (ExtendedPropertyType pt : it.getExtendedProperty())
				{
					PropertyDescriptor pd =toPropertyDescriptor(pt.getExtendedFieldURI());

					Object p = convertPropertyValue(pd, pt.getItem(), _folderName);

					if (requestedProperties.indexOf(pd) != -1)
						cdoProperties.addItem(pd, p);

					if (PropertyDescriptor.op_Equality(pd,KnownPropertyList.TRANSPORT_MESSAGE_HEADERS))
					{
						byte[] mhs = TextEncoding.getDefault().getBytes(p.toString());

						MemoryStream mms = new MemoryStream(mhs);
						MimeEntity entity = new MimeMessageParser(mms).parseEntity();
						HeaderReader m = new HeaderReader(entity != null
								? entity.getHeaders() :
								new HeaderCollection());
						if (m.getBcc() != null)
							for(MailAddress address : m.getBcc())
								allTo.addMailAddress(address);
					}
					else if (PropertyDescriptor.op_Equality(pd,KnownPropertyList.ORIGINAL_DISPLAY_TO))
					{
						originalDisplayTo = StringHelper.normalize(pt.getItem().toString());
					}
					else if (PropertyDescriptor.op_Equality(pd,KnownPropertyList.VERB_STREAM))
					{
						byte[] vs = (byte[]) p;
						FollowUpOptions options = new FollowUpOptions();
						options.decodeVotingButtons(vs);
						votingButtons = options.getVotingButtons();
					}
				}
			}

			MailMessage msg = null;

			MimeContentType mc = null;
			if (ml != null)
				mc = ml.getMimeContent();
			else if (pi != null)
				mc = pi.getMimeContent();

			if (mc != null)
			{
				try
				{
					byte[] mhs = BoolConverter.toBytes(mc.getValue());
					MemoryStream mms = new MemoryStream(mhs);
					msg = MailMessage.loadFromStream(mms);
				}
				catch (OutOfMemoryError ae)
				{
					// too large to decode in memory: decode through a temporary file
					msg = loadMessageFromContent(mc);
				}

				if (msg != null)
				{
					for (PropertyDescriptor pd : cdoProperties.getKeys())
					{
						Object cdoPropValue = cdoProperties.get_Item(pd);
						msg.getPropertyValues().addItem(pd, cdoPropValue);
					}

					if (allTo != null && (msg.getTo() == null || msg.getTo().size() <= allTo.size()))
					{
						msg.setTo(allTo);

					}

					if (votingButtons != null)
					{
						msg.getHeaders().add(ByteStringDecoder.decode(new byte[]{}), votingButtons);
					}

					//Internet message headers
					if (it.getInternetMessageHeaders() != null && it.getInternetMessageHeaders().size() > 0)
					{
						for (InternetHeaderType headerType : it.getInternetMessageHeaders().getInternetMessageHeader())
						{
								if (headerType != null && !StringHelper.isNullOrEmpty(headerType.getHeaderName()) && !msg.getHeaders().contains(headerType.getHeaderName()))
								{
									msg.getHeaders().set_Item(headerType.getHeaderName(), headerType.getValue());
								}

						}
					}

					if (!StringHelper.isNullOrEmpty(it.getItemClass()))
					{
						msg.getHeaders().add(HeaderNameTable.getName(39), it.getItemClass());
					}

					if (!StringHelper.isNullOrEmpty(originalDisplayTo))
					{
						msg.getHeaders().add(HeaderNameTable.getName(40), originalDisplayTo);
					}

					if (ml != null)
					{
						msg.isDraft(ml.isDraftSpecified() && ml.isDraft());
						msg.setExtraHeaders(ml.getCategoriesArray());
					}

					// fill in missing attachment names from the EWS item
					if (it.getAttachments() != null && it.getAttachments().getItemAttachmentOrFileAttachment() != null && it.getAttachments().getItemAttachmentOrFileAttachment().size() > 0)
					{
						if (it.getAttachments().getItemAttachmentOrFileAttachment().size() == msg.getAttachments().size())
						{
							for (int i = 0; i < it.getAttachments().getItemAttachmentOrFileAttachment().size(); i++)
							{
								if (StringHelper.isNullOrEmpty(msg.getAttachments().get_Item(i).getName()))
									msg.getAttachments().get_Item(i).setName(((AttachmentType)(it.getAttachments().getItemAttachmentOrFileAttachment().get(i))).getName());
							}
						}
					}

					messages.addItem(new MessageItemPair(msg, it));
				}
			}
		}
		return messages;
	}

	/** Convert EWS item object to mail message
	*/
	protected final MailMessageCollection toMessages(ItemType[] items, Iterable<PropertyDescriptor> propertiesToReturn)
	{
		MailMessageCollection messages = new MailMessageCollection();
		for(MessageItemPair pair : convertItemsToMessagePairs(items, propertiesToReturn))
			messages.addItem(pair.getMessage());
		return messages;
	}

	/** Build list of additional properties that needs to be retrieved
	*/
	protected static BasePathToElementType[] buildItemPaths(Iterable<BasePathToElementType> paths, Iterable<PropertyDescriptor> propertiesToReturn)
	{
		BasePathToElementType[] additionalProperties = new BasePathToElementType[] {
			createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS) ,
			createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)
		};

		List<PropertyDescriptor> requestedProperties = new List<PropertyDescriptor>();
		if (propertiesToReturn != null)
			for (PropertyDescriptor pd : propertiesToReturn)
				requestedProperties.add(pd);

		requestedProperties
			.addRange(Array.toGenericList(new PropertyDescriptor[] {
					KnownPropertyList.ORIGINAL_DISPLAY_TO,
					KnownPropertyList.VERB_STREAM,
					KnownPropertyList.TRANSPORT_MESSAGE_HEADERS,
			}));

		return mergePaths(requestedProperties, paths, Array.toGenericList(additionalProperties));
	}

	private static MailMessage loadMessageFromContent(MimeContentType mc)
	{
		String fname = FileNameDecoder.getTempFileName();
		try
		{
			MailMessage message = null;

			{
				FileStream fs = FileStreamOpener.create(fname);
				try
				{

					BlockDecoder stableReader = new BlockDecoder(0);

					byte[] inBlk = new byte[256];
					byte[] chars = new byte[256];

					int n = 0;
					int k = 0;

					while (n + chars.length < mc.getValue().length())
					{
						k = 0;
						while (k < chars.length)
							chars[k++] = BoolConverter.toByte(mc.getValue().charAt(n++));

						// Decoding the block
						int written = stableReader.transformBlock(chars, 0, k, inBlk, 0);
						fs.write(inBlk, 0, written);
					}

					k = 0;
					while(n < mc.getValue().length() && k < chars.length)
						chars[k++] = BoolConverter.toByte(mc.getValue().charAt(n++));

					byte[] outBlkTail = stableReader.transformFinalBlock(chars, 0, k);
					fs.write(outBlkTail, 0, outBlkTail.length);

					stableReader.clear();
				}
				finally
				{
					if (fs != null) fs.dispose();
				}
			}

			{
				FileStream inStream = FileStreamOpener.openRead(fname);
				try
				{
					message = MailMessage.loadFromStream(inStream);
					message.applyEncoding(TextEncoding.getDefault());
				}
				finally
				{
					if (inStream != null) inStream.dispose();
				}
			}

			return message;
		}
		finally
		{
			FileStreamOpener.delete(fname);
		}
	}

	/**
	 * Returns all folder items (messages, contacts, tasks etc.) as string IDs
	 * @param folderName The folder to list items from.
	 */
	public String[] listItems(String folderName)
	{
		return listItems(null, folderName, null, false);
	}

	/**
	 * Returns all folder items (messages, contacts, tasks etc.) as string IDs
	 * @param mailboxId The id of a target mailbox.
	 * @param folderUri The folder to list items from.
	 */
	public String[] listItems(String mailboxId, String folderUri)
	{
		return listItems(mailboxId, folderUri, null, false);
	}

	/**
	 * Returns all folder items (messages, contacts, tasks etc.) as string IDs
	 * @param folderName The folder to list items from.
	 * @param query Criterion for filtering items to be returned.
	 */
	public String[] listItems(String folderName, MailQuery  query)
	{
		return listItems(null, folderName, query, false);
	}

	/**
	 * Returns all folder items (messages, contacts, tasks etc.) as string IDs
	 * @param mailboxId The id of a target mailbox.
	 * @param folderName The folder to list items from.
	 * @param query Criterion for filtering items to be returned.
	 */
	public String[] listItems(String mailboxId, String folderName, MailQuery  query)
	{
		return listItems(mailboxId, folderName, query, false);
	}

	/**
	 * Returns all folder items (messages, contacts, tasks etc.) as string IDs
	 * @param folderName The folder to list items from.
	 * @param query Criterion for filtering items to be returned.
	 * @param includeSubfolders True to deep search folder hierarchy.
	 */
	public String[] listItems(String folderName, MailQuery query, boolean includeSubfolders)
	{
		return listItems(null, folderName, query, includeSubfolders);
	}

	/**
	 * Returns all folder items (messages, contacts, tasks etc.) as string IDs
	 * @param mailboxId The id of a target mailbox.
	 * @param folderName The folder to list items from.
	 * @param query Criterion for filtering items to be returned.
	 * @param includeSubfolders True to deep search folder hierarchy.
	 */
	public String[] listItems(String mailboxId, String folderName, MailQuery query, boolean includeSubfolders)
	{
		List<ItemType> items = findItemsInFolder(mailboxId, folderName, 0, query, includeSubfolders);
		List<String> ids = new List<String>();
		for(ItemType item : items)
		{
			String id;

			if (TypeCaster.isInstance(item, TaskType.class))
				id = formatItemId(item.getItemId());
			else
				id = item.getItemId().getId();
			ids.addItem(id);
		}
		return ids.toArray(new String[0]);
	}

	protected List<ItemType> listItemsInFolder(String folderName, int limit, MailQuery query, boolean includeSubfolders)
	{
		return findItemsInFolder(null, folderName, limit, query, includeSubfolders);
	}

	private List<ItemType> findItemsInFolder(String mailboxId, String folderName, int limit, MailQuery query, boolean includeSubfolders)
	{
		List<ItemType> items = new List<ItemType>();
		collectItems(items, null, mailboxId, folderName, limit, query, includeSubfolders);
		return items;
	}

	protected List<ItemType> fetchPage(PageInfo pageInfo, MailQuery query, String folderName)
	{
		List<ItemType> items = new List<ItemType>();
		collectItems(items, pageInfo, null, folderName, 0, query, false);
		return items;
	}

	protected void collectItems(List<ItemType> items, PageInfo pageInfo, String mailboxId, String folderName, int limit, MailQuery query, boolean includeSubfolders)
	{
		if (pageInfo != null && includeSubfolders)
			throw new AsposeException(StringHelper.concat(new String[] {
				"Inadmissible combination of parameters. ", ByteStringDecoder.decode(new byte[]{})}));

		items.addRange(fetchItemPage(pageInfo, mailboxId, folderName, limit, query));

		if (pageInfo == null && (limit <= 0 || items.size() < limit) && includeSubfolders)
		{
			ExchangeFolderInfoCollection subFolders = listSubFolders(mailboxId, folderName);
			for (ExchangeFolderInfo subFolder : subFolders)
			{
				//collect items recursively from subfolders
				collectItems(items, null, null, subFolder.getUri(), limit - items.size(), query, true);

				if (limit > 0 && items.size() >= limit)
					break;
			}
		}
	}

	private ItemType[] fetchItemPage(PageInfo page, String mailboxId, String folderName, int limit, MailQuery query)
	{
		if (page != null)
		{
			// return a single page requested by user
			IndexedPageViewType pageView = createIndexedPageView(page.getItemsPerPage(), page.getPageOffset() * page.getItemsPerPage());
			FindItemType findItem = createFindItemRequest(pageView, parseFolderId(mailboxId, folderName), query);
			applyCalendarView(query, findItem);

			FindItemParentType parent = executeFindItem(findItem);
			if (parent != null)
			{
				ItemType[] items = getFoundItems(parent);

				//indicate if the last page is reached
				if (parent.getIncludesLastItemInRangeSpecified())
					page.setLastPage(parent.isIncludesLastItemInRange());

				if (parent.getTotalItemsInViewSpecified())
				{
					//update total items count
					page.setTotalCount(parent.getTotalItemsInView());

					//if the last page is not detected so far, check against total items count
					if (pageView.getOffset() + items.length >= page.getTotalCount())
						page.setLastPage(true);
				}

				return items;
			}
			return new ItemType[0];
		}

		if (limit <= 0)
			limit = Integer.MAX_VALUE;

		int pageSize = limit;
		int offset = 0;

		List<ItemType> items = new List<ItemType>();

		while (true)
		{
			IndexedPageViewType pageView = createIndexedPageView(pageSize, offset);
			FindItemType findItem = createFindItemRequest(pageView, parseFolderId(mailboxId, folderName), query);

			boolean calendarApplied = applyCalendarView(query, findItem);

			FindItemParentType parent = executeFindItem(findItem);
			if (parent != null)
			{
				if (items.size() < limit)
				{
					ItemType[] foundItems = getFoundItems(parent);
					items.addRange(foundItems);

					if (parent.getIndexedPagingOffset() != null)
						offset = parent.getIndexedPagingOffset();

					pageSize = foundItems.length;
				}

				if (calendarApplied || items.size() == limit || parent.getTotalItemsInViewSpecified() && items.size() == parent.getTotalItemsInView().intValue() ||
						parent.getIncludesLastItemInRangeSpecified() && parent.isIncludesLastItemInRange())
				{
					return items.toArray(new ItemType[0]);
				}
			}
		}
	}

	private boolean applyCalendarView(MailQuery query, FindItemType findItem)
	{

		if (query != null && query.getOptions() != null &&
				query.getOptions().containsKey(ByteStringDecoder.decode(new byte[]{})))
		{

			findItem.setItem(null);
			findItem.setCalendarView(new CalendarViewType());

			int maxEntries = (Integer) query.getOptions().get(ByteStringDecoder.decode(new byte[]{}));
			if (maxEntries > 0)
			{
				findItem.getCalendarView().setMaxEntriesReturned(maxEntries);
			}

			findItem.getCalendarView().setStartDate(DateConverter2.toEwsDateTime((DateTime) query.getOptions().get(ByteStringDecoder.decode(new byte[]{}))));
			findItem.getCalendarView().setEndDate(DateConverter2.toEwsDateTime((DateTime) query.getOptions().get(ByteStringDecoder.decode(new byte[]{}))));
			return true;
		}

		return false;
	}

	private IndexedPageViewType  createIndexedPageView(int pageSize, int offset)
	{
		IndexedPageViewType pageView = new IndexedPageViewType();
		pageView.setMaxEntriesReturned(pageSize);
		pageView.setOffset(offset);
		pageView.setBasePoint(IndexBasePointType.BEGINNING);
		return pageView;
	}

	private FindItemType createFindItemRequest(IndexedPageViewType pageView, BaseFolderIdType parentFolderId, MailQuery query)
	{
		FindItemType findItem = new FindItemType();
		findItem.setTraversal(ItemQueryTraversalType.SHALLOW);
		findItem.setItemShape(new ItemResponseShapeType());
		findItem.getItemShape().setBaseShape (DefaultShapeNamesType.ID_ONLY);
		findItem.setParentFolderIds(new BaseFolderIdType[] { parentFolderId });
		findItem.setItem(pageView);

		if (query != null)
		{
			ExchangeAdvancedSyntaxMailQuery advancedQuery = TypeCaster.castOrNull(query, ExchangeAdvancedSyntaxMailQuery.class);
			if (advancedQuery != null)
			{
				QueryStringType qst = new QueryStringType();
				qst.setResetCache(true);
				qst.setValue(advancedQuery.getQuery());
				findItem.setQueryString(qst);
			}
			else if (!StringHelper.isNullOrEmpty(query.getQuery()))
			{
				findItem.setRestriction(toRestriction(query));
			}

			if (!StringHelper.isNullOrEmpty(query.getOrderByString()))
			{
				List<FieldOrderType> orders = getSortOrders(query);
				findItem.setSortOrder(new NonEmptyArrayOfFieldOrdersType());
				for(FieldOrderType ot : orders)
					findItem.getSortOrder().getFieldOrder().add(ot);
			}
		}

		return findItem;
	}

}
