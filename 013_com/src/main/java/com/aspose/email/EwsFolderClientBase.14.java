package com.aspose.email;
import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.EnumType;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import java.util.Iterator;

abstract class EwsFolderClientBase extends EWSClient
{
	/// <summary>
	/// The server URL
	/// </summary>
	protected String serverUrl;
	/// <summary>
	/// The tracking enabled
	/// </summary>
	protected boolean trackingEnabled;
	/// <summary>
	/// The user name
	/// </summary>
	protected String userName;
	/// <summary>
	/// The password
	/// </summary>
	protected String password;
	/// <summary>
	/// The folder name
	/// </summary>
	String folderName;
	/// <summary>
	/// The calendar folder URI
	/// </summary>
	String calendarFolderUri;
	/// <summary>
	/// The _custom headers
	/// </summary>
	protected Dictionary<String, String> customHeaders = new Dictionary<String , String>();

	public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int offset)
	{
		ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
		fillPage(pageInfo.getItems(), pageInfo, folder);
		return pageInfo;
	}

    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage, int offset)
    {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
        fillPageWithQuery(pageInfo.getItems(), query, pageInfo, folder);
        return pageInfo;
    }

	public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int pageOffset, int options) {
		ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, pageOffset);
		fillPage(pageInfo.getItems(), pageInfo, folder);
		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo) {
		return listMessagesByPage(folder, pageInfo, 0);
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo, int options) {
		ExchangeMessagePageInfo exchangePageInfo = TypeCaster.castAs(pageInfo, ExchangeMessagePageInfo.class);
		fillPage(exchangePageInfo.getItems(), exchangePageInfo, folder);
		return exchangePageInfo;
	}

	private ExchangeMessageInfoCollection queryMessages(String mailFolder, int page,
			MailQuery query, boolean getAttachments, Iterable<PropertyDescriptor> properties)
	{
		return queryMessagesIn(null, mailFolder, page, query, getAttachments, properties);
	}

	private ExchangeMessageInfoCollection queryMessagesIn(String mailbox, String mailFolder, int page, MailQuery query,
                                                         boolean getAttachments, Iterable<PropertyDescriptor> properties) {
        if (StringHelper.isNullOrEmpty(mailFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return fetchMessageInfos(findMailboxItems(mailbox, mailFolder, page, query, getAttachments), properties);
    }

    private ExchangeMessageInfoCollection queryMessagesWithFlags(String mailFolder, int page, MailQuery query,
                                                                int flags, Iterable<PropertyDescriptor> properties) {
        if (StringHelper.isNullOrEmpty(mailFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        boolean getAttachments = (flags & 1) == 1;

        return fetchMessageInfos(findFolderItems(mailFolder, page, query, getAttachments), properties);
    }

	/// <summary>
	/// Fills the page.
	/// </summary>
	/// <param name="list">The collection that receives the message infos.</param>
	/// <param name="pi">The page info.</param>
	/// <param name="folder">The folder.</param>
	private void fillPage(ExchangeMessageInfoCollection list, PageInfo pi, String folder)
	{
		fillPageWithQuery(list, null, pi, folder);
	}

	/// <summary>
	/// Lazy-populates the page: fetches message infos for the given page info with query
	/// </summary>
	/// <param name="list"></param>
	/// <param name="query"></param>
	/// <param name="pi"></param>
	private void fillPageWithQuery(ExchangeMessageInfoCollection list, MailQuery query, PageInfo pi, String folder) {
        ExchangeMessageInfoCollection result = fetchMessageInfos(
            findPageItems(pi, query, folder), Array.toGenericList(new PropertyDescriptor[0]));
        for (ExchangeMessageInfo info : result) {
            list.addItem(info);
        }
	}

	/// <summary>
	/// Fetches the message infos.
	/// </summary>
	/// <param name="items">The items.</param>
	/// <param name="properties">The properties.</param>
	/// <returns></returns>
	private ExchangeMessageInfoCollection fetchMessageInfos(Iterable<ItemType> items, Iterable<PropertyDescriptor> properties)
	{
		if (items == null)
			return new ExchangeMessageInfoCollection();

		List<List<ItemType>> requestList = partitionItems(items);
		if (requestList.size() == 0 || requestList.get_Item(0).size() == 0)
			return new ExchangeMessageInfoCollection();

		List<ItemType> allResponseMessages = new List<ItemType>();

		List<PropertyDescriptor> plist = new List<PropertyDescriptor>();
		if (properties != null)
		{
			for (final PropertyDescriptor p : properties)
            {
				plist.add(p);
			}
		}

		for (final List<ItemType> request : requestList)
		{
			while (request.size() > 0)
			{
				GetItemType gt = new GetItemType();
				gt.setItemIds(new BaseItemIdType[request.size()]);
				for (final ItemType it : request) {
					ItemIdType iid = new ItemIdType();
					iid.setId(it.getItemId().getId());
					gt.getItemIds().add(iid);
				}

				gt.setItemShape(new ItemResponseShapeType());
				gt.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

				gt.getItemShape().setAdditionalProperties(mergeAdditionalProperties(plist,
                    additionalPropertiesFor(EncodingComparer.getType(request.get_Item(0)))));

				for (final ItemInfoResponseMessageType gcrmt : (java.util.List<ItemInfoResponseMessageType>) (java.util.List)
                        createServiceBinding().getItem(gt).getResponseMessages().getItems())
				{
					if (gcrmt.getResponseClass() == ResponseClassType.SUCCESS)
					{
						ItemType item = (ItemType) gcrmt.getItems().getItemOrMessageOrCalendarItem().get(0);
						allResponseMessages.addItem(item);
						removeItemById(request, item.getItemId().getId());
					}
					// transient error: the item stays in the request and is asked for again.
					else if (gcrmt.getResponseCode() == ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
					{
						// will retry afterwards
					}
					else
					{
						throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{gcrmt.getResponseCode(), gcrmt.getMessageText()}));
					}
				}
			}
		}

		ExchangeMessageInfoCollection result = new ExchangeMessageInfoCollection();
		for (final ItemType itemType : allResponseMessages)
        {
			ExchangeMessageInfo mi = createItemInfo(itemType);
			result.addItem(mi);
		}

		return result;
	}

	/// <summary>
	/// Partitions large item requests
	/// </summary>
	/// <param name="items">The items.</param>
	/// <returns></returns>
	private List<List<ItemType>> partitionItems(Iterable<ItemType> items)
	{
	    List<List<ItemType>> result = new List<List<ItemType>>();
		List<ItemType> l = new List<ItemType>();
		int i = 0;
		Iterator<ItemType> iterator = items.iterator();
		EnumType eitem = iterator.hasNext()? EncodingComparer.getType(iterator.next()) : null;
		for (final ItemType it : items)
		{
			if ((i >= 1000) || (EncodingComparer.getType(it) != eitem))
			{
				i = 0;
				result.addItem(l);
				l = new List<ItemType>();
			}

			i++;
			l.addItem(it);
			eitem = EncodingComparer.getType(it);
		}

		result.addItem(l);
		return result;
	}

	/// <summary>
	/// Returns default additional properties to be reterieved from the server for
	/// descendent types.
	/// </summary>
	/// <param name="item">The item.</param>
	/// <returns></returns>
	private List<BasePathToElementType> additionalPropertiesFor(EnumType item)
	{
		List<BasePathToElementType> props = new List<BasePathToElementType>();
		props.addItem(ITEM_ATTACHMENTS_PATH);

		if (TypeCaster.typeOf(MessageType.class).isAssignableFrom(item))
            props.addRange(Array.toGenericList(new BasePathToElementType[]{ITEM_DATE_TIME_CREATED_PATH,
                    ITEM_DATE_TIME_RECEIVED_PATH, ITEM_DATE_TIME_SENT_PATH, ITEM_IS_DRAFT_PATH, ITEM_IS_FROM_ME_PATH,
                    ITEM_HAS_ATTACHMENTS_PATH, ITEM_IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, ITEM_IS_SUBMITTED_PATH,
                    ITEM_IS_RESEND_PATH, ITEM_DISPLAY_CC_PATH, ITEM_DISPLAY_TO_PATH, ITEM_ATTACHMENTS_PATH,
                    ITEM_LAST_MODIFIED_TIME_PATH, ITEM_SIZE_PATH, ITEM_SUBJECT_PATH, ITEM_INTERNET_MESSAGE_HEADERS_PATH,
                    MESSAGE_IS_READ_PATH, MESSAGE_INTERNET_MESSAGE_ID_PATH, MESSAGE_SENDER_PATH,
                    MESSAGE_CC_RECIPIENTS_PATH, MESSAGE_TO_RECIPIENTS_PATH, MESSAGE_BCC_RECIPIENTS_PATH,
                    MESSAGE_FROM_PATH}));
        else if (TypeCaster.typeOf(PostItemType.class).isAssignableFrom(item))
            props.addRange(Array.toGenericList(new BasePathToElementType[]{ITEM_DATE_TIME_CREATED_PATH,
                    ITEM_DATE_TIME_RECEIVED_PATH, ITEM_DATE_TIME_SENT_PATH, ITEM_IS_DRAFT_PATH, ITEM_IS_FROM_ME_PATH,
                    ITEM_HAS_ATTACHMENTS_PATH, ITEM_IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, ITEM_IS_SUBMITTED_PATH,
                    ITEM_IS_RESEND_PATH, ITEM_DISPLAY_CC_PATH, ITEM_DISPLAY_TO_PATH, ITEM_ATTACHMENTS_PATH,
                    ITEM_LAST_MODIFIED_TIME_PATH, ITEM_SIZE_PATH, ITEM_SUBJECT_PATH, ITEM_INTERNET_MESSAGE_HEADERS_PATH,
                    MESSAGE_IS_READ_PATH, MESSAGE_INTERNET_MESSAGE_ID_PATH, MESSAGE_FROM_PATH}));
		else
			props.addRange(Array.toGenericList(new BasePathToElementType[]{ITEM_DATE_TIME_CREATED_PATH,
                    ITEM_DATE_TIME_RECEIVED_PATH, ITEM_DATE_TIME_SENT_PATH, ITEM_IS_DRAFT_PATH, ITEM_IS_FROM_ME_PATH,
                    ITEM_HAS_ATTACHMENTS_PATH, ITEM_IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, ITEM_IS_SUBMITTED_PATH,
                    ITEM_IS_RESEND_PATH, ITEM_DISPLAY_CC_PATH, ITEM_DISPLAY_TO_PATH, ITEM_ATTACHMENTS_PATH,
                    ITEM_LAST_MODIFIED_TIME_PATH, ITEM_SIZE_PATH, ITEM_SUBJECT_PATH,
                    ITEM_INTERNET_MESSAGE_HEADERS_PATH}));

		return props;
	}

	/// <summary>
	/// Removes the item with specified id from the list
	/// </summary>
	/// <param name="items">The items.</param>
	/// <param name="itemId">The item id.</param>
	private void removeItemById(List<ItemType> items, String itemId)
	{
		for (int i = 0; i < items.size(); i++)
		{
			if (StringHelper.areEqual(items.get_Item(i).getItemId().getId(), itemId))
			{
				items.removeAt(i);
				return;
			}
		}
	}

	/// <summary>
	/// Paths of the item fields requested in addition to the item id
	/// </summary>
	private static final PathToUnindexedFieldType MESSAGE_IS_READ_PATH = unindexedPath(
            UnindexedFieldURIType.MESSAGE_IS_READ);
	private static final PathToUnindexedFieldType ITEM_IS_DRAFT_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_IS_DRAFT);
	private static final PathToUnindexedFieldType ITEM_IS_FROM_ME_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_IS_FROM_ME);
	private static final PathToUnindexedFieldType ITEM_DATE_TIME_CREATED_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
	private static final PathToUnindexedFieldType ITEM_DATE_TIME_RECEIVED_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
	private static final PathToUnindexedFieldType ITEM_DATE_TIME_SENT_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
	private static final PathToUnindexedFieldType ITEM_HAS_ATTACHMENTS_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
	private static final PathToUnindexedFieldType ITEM_IS_UNMODIFIED_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_IS_UNMODIFIED);
	private static final PathToUnindexedFieldType ITEM_CLASS_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_ITEM_CLASS);
	private static final PathToUnindexedFieldType ITEM_IS_SUBMITTED_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_IS_SUBMITTED);
	private static final PathToUnindexedFieldType ITEM_IS_RESEND_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_IS_RESEND);
	private static final PathToUnindexedFieldType MESSAGE_INTERNET_MESSAGE_ID_PATH = unindexedPath(
            UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
	private static final PathToUnindexedFieldType MESSAGE_CC_RECIPIENTS_PATH = unindexedPath(
            UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
	private static final PathToUnindexedFieldType ITEM_DISPLAY_CC_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_DISPLAY_CC);
	private static final PathToUnindexedFieldType MESSAGE_TO_RECIPIENTS_PATH = unindexedPath(
            UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
	private static final PathToUnindexedFieldType ITEM_DISPLAY_TO_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_DISPLAY_TO);
	private static final PathToUnindexedFieldType MESSAGE_BCC_RECIPIENTS_PATH = unindexedPath(
            UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
	private static final PathToUnindexedFieldType MESSAGE_FROM_PATH = unindexedPath(
            UnindexedFieldURIType.MESSAGE_FROM);
	private static final PathToUnindexedFieldType ITEM_LAST_MODIFIED_TIME_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
	private static final PathToUnindexedFieldType ITEM_SIZE_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_SIZE);
	private static final PathToUnindexedFieldType ITEM_SUBJECT_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_SUBJECT);
	private static final PathToUnindexedFieldType ITEM_INTERNET_MESSAGE_HEADERS_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
	private static final PathToUnindexedFieldType MESSAGE_SENDER_PATH = unindexedPath(
            UnindexedFieldURIType.MESSAGE_SENDER);
	private static final PathToUnindexedFieldType ITEM_ATTACHMENTS_PATH = unindexedPath(
            UnindexedFieldURIType.ITEM_ATTACHMENTS);

	private ExchangeServiceBinding service;
	protected ServiceContext serviceContext;
	protected ServiceOptions serviceOptions;

	/// <summary>
	/// Unindexes the path.
	/// </summary>
	/// <param name="uriType">Type of the URI.</param>
	/// <returns></returns>
	private static PathToUnindexedFieldType unindexedPath(UnindexedFieldURIType uriType)
	{
		PathToUnindexedFieldType pt = new PathToUnindexedFieldType();
		pt.setFieldURI(uriType);
		return pt;
	}
	/// <summary>
	/// Creates a request that finds the folders directly under the public folders root.
	/// </summary>
	/// <returns>The <see cref="T:FindFolderType" /> object.</returns>
	private static FindFolderType buildPublicFoldersRequest()
	{
		FindFolderType request = new FindFolderType();
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		DistinguishedFolderIdType parentFolder = new DistinguishedFolderIdType();
		parentFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		request.setParentFolderIds(new BaseFolderIdType[]{parentFolder});
		request.setTraversal(FolderQueryTraversalType.SHALLOW);
		return request;
	}

	/// <summary>
	/// Builds the get folder request.
	/// </summary>
	/// <param name="folderId">The folder identifier.</param>
	/// <returns></returns>
	private GetFolderType buildGetFolderRequest(FolderIdType folderId)
	{
		GetFolderType gft = new GetFolderType();
		gft.setFolderIds(new BaseFolderIdType[]{folderId});
		gft.setFolderShape(new FolderResponseShapeType());
		gft.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

		List<PropertyDescriptor> extraProps = new List<PropertyDescriptor>();
		extraProps.addRange(Array.toGenericList(new PropertyDescriptor[]{com.aspose.email.KnownPropertyList.ATTRIBUTE_HIDDEN,
				              com.aspose.email.KnownPropertyList.MESSAGE_SIZE}));
		gft.getFolderShape().setAdditionalProperties(mergeAdditionalProperties(extraProps,
            asPathList(gft.getFolderShape().getAdditionalProperties())));

		return gft;
	}

	/// <summary>
	/// Collects the folder responses.
	/// </summary>
	/// <param name="allGfr">All GFR.</param>
	/// <param name="timezoneId">The timezone identifier.</param>
	/// <returns></returns>
	private ExchangeFolderInfoCollection collectFolderResponses(
            List<GetFolderResponseType> allGfr, String timezoneId) {
        ExchangeFolderInfoCollection ret = new ExchangeFolderInfoCollection();
        for (GetFolderResponseType gfr : allGfr) {
            FolderInfoResponseMessageType fir = (FolderInfoResponseMessageType) TypeCaster
                    .castAs(gfr.getResponseMessages().getItems().get(0), FolderInfoResponseMessageType.class);
            if (fir != null && fir.getResponseClass() == ResponseClassType.SUCCESS) {
                ExchangeFolderInfo folderInfo = toExchangeFolderInfo(fir.getFolders().get(0));
                ret.addItem(folderInfo);
            } else {
                return new ExchangeFolderInfoCollection();
            }
        }
        return ret;
    }

	/// <summary>
	/// Lists public folders on the Exchange server
	/// </summary>
	/// <returns></returns>
	public ExchangeFolderInfoCollection listPublicFolders()
	{
		FindFolderType findFolderRequest = buildPublicFoldersRequest();
		FindFolderResponseMessageType findFolderResponse = (FindFolderResponseMessageType) TypeCaster.castAs(
                createServiceBinding().findFolder(findFolderRequest).getResponseMessages().getItems().get(0),
                FindFolderResponseMessageType.class);

		if ((findFolderResponse != null) &&
                findFolderResponse.getResponseClass() == ResponseClassType.SUCCESS)
        {
			List<GetFolderResponseType> allGfr = new List<GetFolderResponseType>();
			for (BaseFolderType fi : findFolderResponse.getRootFolder().getFolders()
                    .getFolderOrCalendarFolderOrContactsFolder())
			{
				GetFolderType gft = buildGetFolderRequest(fi.getFolderId());
				GetFolderResponseType gfr = (GetFolderResponseType) createServiceBinding().getFolder(gft);
				allGfr.addItem(gfr);
			}

			return collectFolderResponses(allGfr, getTimezoneId());
        }

		return new ExchangeFolderInfoCollection();
	}

	/// <summary>
	/// Lists the subfolders for given folder URI on the Exchange server
	/// </summary>
	/// <param name="folderUri">The folder URI.</param>
	/// <returns></returns>
	public ExchangeFolderInfoCollection listSubFolders(String folderUri)
	{
        return listSubFolders((String)null, folderUri);
	}

    /// <summary>
    /// Lists the subfolders for given folder URI on the Exchange server
    /// </summary>
    /// <param name="mailBoxPath">The mail box path.</param>
    /// <returns></returns>
    public ExchangeFolderInfoCollection listSubFolders(String mailBoxPath, String folderUri)
    {
        return findSubFolders(mailBoxPath, folderUri, null);
    }

    private ExchangeFolderInfoCollection resolveSubFolders(String folderUri, String relativeFolderUri) {
        return findSubFolders((String)null, folderUri, relativeFolderUri);
    }

    private ExchangeFolderInfoCollection findSubFolders(String mailBoxPath, String folderUri,
                                                       String relativeFolderUri) {
        if (StringHelper.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return findFoldersUnder(parseFolderId(mailBoxPath, folderUri), relativeFolderUri);
    }

	/// <summary>
	/// Finds all sub-folder of a given folder on the Exchange server.
	/// </summary>
	/// <param name="folderId">The folder identifier.</param>
	/// <returns></returns>
	/// <exception cref="com.aspose.email.AsposeArgumentException">folderId</exception>
	private ExchangeFolderInfoCollection findFoldersUnder(BaseFolderIdType folderId, String relativeFolderUri)
	{
		if (folderId == null)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		FindFolderType request = new FindFolderType();
		request.setTraversal(FolderQueryTraversalType.SHALLOW);
		request.setParentFolderIds(new BaseFolderIdType[]{folderId});
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

		List<PropertyDescriptor> extraProps = new List<PropertyDescriptor>();
		extraProps.addRange(Array.toGenericList(new PropertyDescriptor[]{com.aspose.email.KnownPropertyList.ATTRIBUTE_HIDDEN,
				              com.aspose.email.KnownPropertyList.MESSAGE_SIZE}));
		request.getFolderShape().setAdditionalProperties(mergeAdditionalProperties(extraProps,
            asPathList(request.getFolderShape().getAdditionalProperties())));

        String sub = null;
        String rel = null;
        if (relativeFolderUri != null) {
            int sep = StringHelper.indexOf(relativeFolderUri, "/", (short) 4);
            sub = getUseSlashAsFolderSeparator() && sep > -1 ? StringHelper.substring(relativeFolderUri, 0, sep):
                    relativeFolderUri;
            rel = getUseSlashAsFolderSeparator() && sep > -1 ? StringHelper.substringFrom(relativeFolderUri, sep + 1): null;
        }

        if (!StringHelper.isNullOrEmpty(sub)) {
            IsEqualToType comparison = new IsEqualToType();
            PathToUnindexedFieldType displayNamePath = new PathToUnindexedFieldType();
            displayNamePath.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
            comparison.setItem(displayNamePath);
            comparison.setFieldURIOrConstant(new FieldURIOrConstantType());
            ConstantValueType cvt = new ConstantValueType();
            cvt.setValue(sub);
            comparison.getFieldURIOrConstant().setItem(cvt);
            request.setRestriction(new RestrictionType());
            request.getRestriction().setItem(comparison);
        }

		FindFolderResponseMessageType response = (FindFolderResponseMessageType)
				createServiceBinding().findFolder(request).getResponseMessages()
			.getItems().get(0);

		ExchangeFolderInfoCollection folders = new ExchangeFolderInfoCollection();
		if (response.getResponseClass() == ResponseClassType.SUCCESS)
		{
			for (BaseFolderType fi : response.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
			{
                ExchangeFolderInfo fInfo = toExchangeFolderInfo(fi);
                folders.addItem(fInfo);

                if (getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(rel) &&
                        !StringHelper.isNullOrEmpty(sub) && StringHelper.areEqual(StringHelper.normalizeCase(fInfo.getDisplayName()),
                        StringHelper.normalizeCase(sub)))
                {
                    return resolveSubFolders(fInfo.getUri(), rel);
                }
			}

			return folders;
		}

		return folders;
	}
}
