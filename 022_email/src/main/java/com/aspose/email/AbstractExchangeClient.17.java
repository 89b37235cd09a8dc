package com.aspose.email;
import com.aspose.email.internal.core.ObjectExtensions;
import com.aspose.email.internal.core.RuntimeType;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import java.util.Iterator;

abstract class AbstractExchangeClient extends EWSClient {

    private static final PathToUnindexedFieldType MESSAGE_IS_READ_PATH = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);
    private static final PathToUnindexedFieldType ITEM_IS_DRAFT_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);
    private static final PathToUnindexedFieldType ITEM_IS_FROM_ME_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);
    private static final PathToUnindexedFieldType ITEM_DATE_TIME_CREATED_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
    private static final PathToUnindexedFieldType ITEM_DATE_TIME_RECEIVED_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
    private static final PathToUnindexedFieldType ITEM_DATE_TIME_SENT_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
    private static final PathToUnindexedFieldType ITEM_HAS_ATTACHMENTS_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
    private static final PathToUnindexedFieldType ITEM_IS_UNMODIFIED_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);
    private static final PathToUnindexedFieldType ITEM_ITEM_CLASS_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);
    private static final PathToUnindexedFieldType ITEM_IS_SUBMITTED_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
    private static final PathToUnindexedFieldType ITEM_IS_RESEND_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);
    private static final PathToUnindexedFieldType MESSAGE_INTERNET_MESSAGE_ID_PATH = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
    private static final PathToUnindexedFieldType MESSAGE_CC_RECIPIENTS_PATH = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
    private static final PathToUnindexedFieldType ITEM_DISPLAY_CC_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);
    private static final PathToUnindexedFieldType MESSAGE_TO_RECIPIENTS_PATH = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
    private static final PathToUnindexedFieldType ITEM_DISPLAY_TO_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);
    private static final PathToUnindexedFieldType MESSAGE_BCC_RECIPIENTS_PATH = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
    private static final PathToUnindexedFieldType MESSAGE_FROM_PATH = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_FROM);
    private static final PathToUnindexedFieldType ITEM_LAST_MODIFIED_TIME_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
    private static final PathToUnindexedFieldType ITEM_SIZE_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_SIZE);
    private static final PathToUnindexedFieldType ITEM_SUBJECT_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);
    private static final PathToUnindexedFieldType ITEM_INTERNET_MESSAGE_HEADERS_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
    private static final PathToUnindexedFieldType MESSAGE_SENDER_PATH = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);
    private static final PathToUnindexedFieldType ITEM_ATTACHMENTS_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);
    protected String userName;
    protected boolean useImpersonation;
    protected String domain;
    protected ServerVersionInfo serverVersion;
    String defaultCharset;
    TimeZoneDefinitionType timeZone;
    protected Dictionary<String, Integer> folderIdCache;
    private SoapRequestHandler soapHandler;
    protected CancellationTokenSource cancellationChecker;
    protected AsyncOperationResult connection;

    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int pageOffset, int options) {
        ExchangeMessagePageInfo info = new ExchangeMessagePageInfo(itemsPerPage, pageOffset);
        fillPageMessages(info.getItems(), info, folder);
        return info;
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo) {
        return listMessagesByPage(folder, pageInfo, 0);
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo, int options) {
        ExchangeMessagePageInfo info = TypeCaster.castOrNull(pageInfo, ExchangeMessagePageInfo.class);
        fillPageMessages(info.getItems(), info, folder);
        return info;
    }

    private ExchangeMessageInfoCollection findMessageInfos(String folderName, int top, MailQuery query, boolean useDeepTraversal, Iterable<PropertyDescriptor> additionalProperties) {
        return findMessageInfosInFolder(null, folderName, top, query, useDeepTraversal, additionalProperties);
    }

    private ExchangeMessageInfoCollection findMessageInfosInFolder(String impersonationEmail, String folderName, int top, MailQuery query, boolean useDeepTraversal, Iterable<PropertyDescriptor> additionalProperties) {
        if (StringUtil.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        Iterable<ItemType> items = findItemsInMailbox(impersonationEmail, folderName, top, query, useDeepTraversal);
        return toMessageInfos(items, additionalProperties);
    }

    private ExchangeMessageInfoCollection findMessageInfosWithOptions(String folderName, int top, MailQuery query, int listOptions, Iterable<PropertyDescriptor> additionalProperties) {
        if (StringUtil.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        boolean useDeepTraversal = (listOptions & 1) == 1 ? true : false;
        Iterable<ItemType> items = findItemsInFolder(folderName, top, query, useDeepTraversal);
        return toMessageInfos(items, additionalProperties);
    }

    private void fillPageMessages(ExchangeMessageInfoCollection items, PageInfo pageInfo, String folderName) {
        fillPageMessagesWithQuery(items, null, pageInfo, folderName);
    }

    private void fillPageMessagesWithQuery(ExchangeMessageInfoCollection items, MailQuery query, PageInfo pageInfo, String folderName) {
        Iterable<ItemType> itemsList = findItemsByPage(pageInfo, query, folderName);
        ExchangeMessageInfoCollection msgInfos = toMessageInfos(itemsList, Array.toGenericList(new PropertyDescriptor[0]));

        Iterator it = msgInfos.iterator();
        while (it.hasNext()) {
            items.addItem((ExchangeMessageInfo) it.next());
        }
    }

    private ExchangeMessageInfoCollection toMessageInfos(Iterable<ItemType> items, Iterable<PropertyDescriptor> additionalHeaders) {
        if (items == null)
            return new ExchangeMessageInfoCollection();

        List<List<ItemType>> groupItems = groupItemsIntoBatches(items);
        if (groupItems.size() == 0 || groupItems.get_Item(0).size() == 0)
            return new ExchangeMessageInfoCollection();

        List<PropertyDescriptor> itemAdditionalHeaders = new List<PropertyDescriptor>();
        if (additionalHeaders != null) {
            for (PropertyDescriptor headerName : additionalHeaders) {
                itemAdditionalHeaders.add(headerName);
            }
        }

        List<ItemType> resultItems = new List<ItemType>();
        for (List<ItemType> itemTypes : groupItems) {
            while (itemTypes.size() > 0) {
                GetItemType getItem = new GetItemType();
                getItem.setItemIds(new BaseItemIdType[itemTypes.size()]);
                for (ItemType item : itemTypes) {
                    ItemIdType itemId = new ItemIdType();
                    itemId.setId(item.getItemId().getId());
                    getItem.getItemIds().add(itemId);
                }

                getItem.setItemShape(new ItemResponseShapeType());
                getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

                BasePathToElementType[] paths = mergePaths(itemAdditionalHeaders, buildItemPropertyPaths(ObjectExtensions.getType(itemTypes.get_Item(0))));
                getItem.getItemShape().setAdditionalProperties(paths);

                java.util.List<ItemInfoResponseMessageType> itemResponses = (java.util.List<ItemInfoResponseMessageType>) (java.util.List) createServiceBinding().getItem(getItem).getResponseMessages().getItems();
                for (ItemInfoResponseMessageType item : itemResponses) {
                    if (item.getResponseClass() == ResponseClassType.SUCCESS) {
                        ItemType result = (ItemType) item.getItems().getItemOrMessageOrCalendarItem().get(0);
                        resultItems.addItem(result);
                        removeItemById(itemTypes, result.getItemId().getId());
                    }
                    else if (item.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
                        throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { item.getResponseCode(), item.getMessageText() }));
                    }
                }
            }
        }

        ExchangeMessageInfoCollection messageInfos = new ExchangeMessageInfoCollection();
        Iterator<ItemType> it = resultItems.iterator();
        while (it.hasNext()) {
            messageInfos.addItem(toItemInfo(it.next()));
        }

        return messageInfos;
    }

    private List<List<ItemType>> groupItemsIntoBatches(Iterable<ItemType> items) {
        List<List<ItemType>> groupItems = new List<List<ItemType>>();
        List<ItemType> curGroup = new List<ItemType>();

        int messagesPerPage = 0;
        Iterator<ItemType> it = items.iterator();
        RuntimeType prevElement = it.hasNext() ? ObjectExtensions.getType(it.next()) : null;

        // A new batch starts after 1000 items or when the item type changes.
        for (ItemType item : items) {
            if (messagesPerPage >= 1000 || ObjectExtensions.getType(item) != prevElement) {
                messagesPerPage = 0;
                groupItems.addItem(curGroup);
                curGroup = new List<ItemType>();
            }

            messagesPerPage++;
            curGroup.addItem(item);
            prevElement = ObjectExtensions.getType(item);
        }

        groupItems.addItem(curGroup);
        return groupItems;
    }

    /**
     Builds a list of property paths to fetch from the Exchange server for the given item type.


     @param itemType The type of the item for which the properties to fetch are requested

     @return  A list of additional properties paths.
     */
    private List<BasePathToElementType> buildItemPropertyPaths(RuntimeType itemType) {
        List<BasePathToElementType> additionalProperties = new List<BasePathToElementType>();
        additionalProperties.addItem(ITEM_ATTACHMENTS_PATH);

        if (TypeCaster.typeOf(MessageType.class).isAssignableFrom(itemType)) {
            BasePathToElementType[] messageTypeProperties = new BasePathToElementType[]{
                    ITEM_DATE_TIME_CREATED_PATH, ITEM_DATE_TIME_RECEIVED_PATH, ITEM_DATE_TIME_SENT_PATH,
                    ITEM_IS_DRAFT_PATH, ITEM_IS_FROM_ME_PATH, ITEM_HAS_ATTACHMENTS_PATH, ITEM_IS_UNMODIFIED_PATH,
                    ITEM_ITEM_CLASS_PATH, ITEM_IS_SUBMITTED_PATH, ITEM_IS_RESEND_PATH, ITEM_DISPLAY_CC_PATH,
                    ITEM_DISPLAY_TO_PATH, ITEM_ATTACHMENTS_PATH, ITEM_LAST_MODIFIED_TIME_PATH, ITEM_SIZE_PATH,
                    ITEM_SUBJECT_PATH, ITEM_INTERNET_MESSAGE_HEADERS_PATH,
                    MESSAGE_IS_READ_PATH, MESSAGE_INTERNET_MESSAGE_ID_PATH, MESSAGE_SENDER_PATH,
                    MESSAGE_CC_RECIPIENTS_PATH, MESSAGE_TO_RECIPIENTS_PATH, MESSAGE_BCC_RECIPIENTS_PATH,
                    MESSAGE_FROM_PATH
            };

            additionalProperties.addRange(Array.toGenericList(messageTypeProperties));
        }
        else if (TypeCaster.typeOf(PostItemType.class).isAssignableFrom(itemType)) {
            BasePathToElementType[] postItemProperties = new BasePathToElementType[]{
                    ITEM_DATE_TIME_CREATED_PATH, ITEM_DATE_TIME_RECEIVED_PATH, ITEM_DATE_TIME_SENT_PATH,
                    ITEM_IS_DRAFT_PATH, ITEM_IS_FROM_ME_PATH, ITEM_HAS_ATTACHMENTS_PATH, ITEM_IS_UNMODIFIED_PATH,
                    ITEM_ITEM_CLASS_PATH, ITEM_IS_SUBMITTED_PATH, ITEM_IS_RESEND_PATH, ITEM_DISPLAY_CC_PATH,
                    ITEM_DISPLAY_TO_PATH, ITEM_ATTACHMENTS_PATH, ITEM_LAST_MODIFIED_TIME_PATH, ITEM_SIZE_PATH,
                    ITEM_SUBJECT_PATH, ITEM_INTERNET_MESSAGE_HEADERS_PATH,
                    MESSAGE_IS_READ_PATH, MESSAGE_INTERNET_MESSAGE_ID_PATH, MESSAGE_FROM_PATH
            };

            additionalProperties.addRange(Array.toGenericList(postItemProperties));
        }
        else {
            BasePathToElementType[] defaultProperties = new BasePathToElementType[]{
                    ITEM_DATE_TIME_CREATED_PATH, ITEM_DATE_TIME_RECEIVED_PATH, ITEM_DATE_TIME_SENT_PATH,
                    ITEM_IS_DRAFT_PATH, ITEM_IS_FROM_ME_PATH, ITEM_HAS_ATTACHMENTS_PATH, ITEM_IS_UNMODIFIED_PATH,
                    ITEM_ITEM_CLASS_PATH, ITEM_IS_SUBMITTED_PATH, ITEM_IS_RESEND_PATH, ITEM_DISPLAY_CC_PATH,
                    ITEM_DISPLAY_TO_PATH, ITEM_ATTACHMENTS_PATH, ITEM_LAST_MODIFIED_TIME_PATH, ITEM_SIZE_PATH,
                    ITEM_SUBJECT_PATH, ITEM_INTERNET_MESSAGE_HEADERS_PATH,
            };

            additionalProperties.addRange(Array.toGenericList(defaultProperties));
        }

        return additionalProperties;
    }

    private void removeItemById(List<ItemType> itemTypes, String id) {
        for (int i = 0; i < itemTypes.size(); i++) {
            if (StringUtil.areEqual(itemTypes.get_Item(i).getItemId().getId(), id)) {
                itemTypes.removeAt(i);
                break;
            }
        }
    }

    private static PathToUnindexedFieldType createUnindexedFieldPath(UnindexedFieldURIType path) {
        PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
        fieldPath.setFieldURI(path);
        return fieldPath;
    }

    private static FindFolderType createPublicFoldersQuery() {
        FindFolderType findFolder = new FindFolderType();
        findFolder.setFolderShape(new FolderResponseShapeType());
        findFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

        DistinguishedFolderIdType rootFolderId = new DistinguishedFolderIdType();
        rootFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        findFolder.setParentFolderIds(new BaseFolderIdType[]{rootFolderId});
        findFolder.setTraversal(FolderQueryTraversalType.SHALLOW);

        return findFolder;
    }

    private GetFolderType createGetFolderRequest(FolderIdType id) {
        GetFolderType getFolder = new GetFolderType();
        getFolder.setFolderIds(new BaseFolderIdType[]{id});

        getFolder.setFolderShape(new FolderResponseShapeType());
        getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        List<PropertyDescriptor> additionalProperties = new List<PropertyDescriptor>();
        PropertyDescriptor[] customProperties = new PropertyDescriptor[]{
                KnownPropertyList.ATTRIBUTE_HIDDEN,
                KnownPropertyList.MESSAGE_SIZE
        };

        additionalProperties.addRange(Array.toGenericList(customProperties));
        getFolder.getFolderShape().setAdditionalProperties(mergePaths(additionalProperties, asPathList(getFolder.getFolderShape().getAdditionalProperties())));

        return getFolder;
    }

    private ExchangeFolderInfoCollection collectFolderInfos(List<GetFolderResponseType> rawFolderInfos, String timeZoneId) {
        ExchangeFolderInfoCollection rootFolders = new ExchangeFolderInfoCollection();
        for (GetFolderResponseType folderInfo : rawFolderInfos) {
            FolderInfoResponseMessageType item = TypeCaster.castOrNull(folderInfo.getResponseMessages().getItems().get(0), FolderInfoResponseMessageType.class);
            if (item != null && item.getResponseClass() == ResponseClassType.SUCCESS) {
                ExchangeFolderInfo folderInfoCollection = toExchangeFolderInfo(item.getFolders().get(0));
                rootFolders.addItem(folderInfoCollection);
            }
            else {
                return new ExchangeFolderInfoCollection();
            }
        }

        return rootFolders;
    }

    public ExchangeFolderInfoCollection listPublicFolders() {
        FindFolderType findFolder = createPublicFoldersQuery();
        FindFolderResponseMessageType response = TypeCaster.castOrNull(createServiceBinding().findFolder(findFolder).getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);
        if (response == null || response.getResponseClass() != ResponseClassType.SUCCESS)
            return new ExchangeFolderInfoCollection();

        List<GetFolderResponseType> rawFolderInfos = new List<GetFolderResponseType>();

        for (BaseFolderType sub : response.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder()) {
            GetFolderType getFolder = createGetFolderRequest(sub.getFolderId());
            GetFolderResponseType getResponse = createServiceBinding().getFolder(getFolder);
            rawFolderInfos.add(getResponse);
        }

        return collectFolderInfos(rawFolderInfos, getTimezoneId());
    }

    public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
        return listSubFolders((String) null, parentFolderUri);
    }

    public ExchangeFolderInfoCollection listSubFolders(String mailbox, String parentFolderUri) {
        return findSubFolders(mailbox, parentFolderUri, null);
    }

    private ExchangeFolderInfoCollection listFolderChildren(String parentFolderPath, String childFolderPath) {
        return findSubFolders((String) null, parentFolderPath, childFolderPath);
    }

    private ExchangeFolderInfoCollection findSubFolders(String impersonationEmail, String parentPath, String childPath) {
        if (StringUtil.isNullOrEmpty(parentPath))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        BaseFolderIdType parentId = parseFolderId(impersonationEmail, parentPath);
        return findFoldersInParent(parentId, childPath);
    }

    private ExchangeFolderInfoCollection findFoldersInParent(BaseFolderIdType parentFolderId, String childPath) {
        if (parentFolderId == null)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        FindFolderType findFolderType = new FindFolderType();
        findFolderType.setTraversal(FolderQueryTraversalType.SHALLOW);
        findFolderType.setParentFolderIds(new BaseFolderIdType[]{ parentFolderId });

        findFolderType.setFolderShape(new FolderResponseShapeType());
        findFolderType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        // Besides all properties, also request the hidden flag and the size of each folder.
        List<PropertyDescriptor> additionalProperties = new List<PropertyDescriptor>();
        PropertyDescriptor[] customProperties = new PropertyDescriptor[]{
                KnownPropertyList.ATTRIBUTE_HIDDEN,
                KnownPropertyList.MESSAGE_SIZE
        };

        additionalProperties.addRange(Array.toGenericList(customProperties));
        findFolderType.getFolderShape().setAdditionalProperties(mergePaths(additionalProperties,
                asPathList(findFolderType.getFolderShape().getAdditionalProperties())));

        // With slash separators the first path segment is searched here and the rest in its subfolder.
        String displayName = null;
        String nextChildPath = null;
        if (childPath != null) {
            int index;
            displayName = ((index = StringUtil.indexOf(childPath, "/", (short) 4)) > -1 && getUseSlashAsFolderSeparator()) ?
                    StringUtil.substring(childPath, 0, index) : childPath;

            nextChildPath = ((index = StringUtil.indexOf(childPath, "/", (short) 4)) > -1 && getUseSlashAsFolderSeparator()) ?
                    StringUtil.substringFrom(childPath, index + 1) : null;
        }

        if (!StringUtil.isNullOrEmpty(displayName)) {
            IsEqualToType filterFolderPath = new IsEqualToType();

            PathToUnindexedFieldType fieldURI = new PathToUnindexedFieldType();
            fieldURI.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
            filterFolderPath.setItem(fieldURI);

            filterFolderPath.setFieldURIOrConstant(new FieldURIOrConstantType());
            ConstantValueType constant = new ConstantValueType();
            constant.setValue(displayName);
            filterFolderPath.getFieldURIOrConstant().setItem(constant);

            findFolderType.setRestriction(new RestrictionType());
            findFolderType.getRestriction().setItem(filterFolderPath);
        }

        FindFolderResponseMessageType folderResponse = (FindFolderResponseMessageType) createServiceBinding().findFolder(findFolderType).getResponseMessages().getItems().get(0);
        ExchangeFolderInfoCollection rootFolders = new ExchangeFolderInfoCollection();
        if (folderResponse.getResponseClass() == ResponseClassType.SUCCESS) {
            for (BaseFolderType sub : folderResponse.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder()) {
                ExchangeFolderInfo cur = toExchangeFolderInfo(sub);

                rootFolders.addItem(cur);
                if (getUseSlashAsFolderSeparator()
                        && !StringUtil.isNullOrEmpty(nextChildPath)
                        && !StringUtil.isNullOrEmpty(displayName)
                        && StringUtil.areEqual(StringUtil.normalizeCase(cur.getDisplayName()), StringUtil.normalizeCase(displayName)))
                    return listFolderChildren(cur.getUri(), nextChildPath);
            }
        }
        else {
            return rootFolders;
        }

        return rootFolders;
    }
}
