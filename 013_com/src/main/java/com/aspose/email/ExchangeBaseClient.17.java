package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.runtime.RuntimeType;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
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

abstract class ExchangeBaseClient extends EWSClient {
    protected String mailboxAddress;
    protected boolean useAutodiscover;
    protected String serverUrl;
    protected ServerVersionInfo serverVersion;

    String charsetName;

    protected Dictionary<String, Integer> fieldIndexes;

    TimeZoneDefinitionType timeZone;



    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int pageOffset, int options) {
        ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(itemsPerPage, pageOffset);
        fillPage(page.getItems(), page, folder);
        return page;

    }

    /**
     * Lists the messages by page.
     *
     * @param folder       Name of the folder.
     * @param itemsPerPage The items per page.
     * @param offset       The page offset.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int offset) {
        ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(itemsPerPage, offset);
        fillPage(page.getItems(), page, folder);
        return page;

    }


    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage, int offset)
    {
        ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(itemsPerPage, offset);
        fillPageWithQuery(page.getItems(), query, page, folder);
        return page;
    }



    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo) {
        return listMessagesByPage(folder, pageInfo, 0);
    }

    /**
     * Lists the messages by page.
     *
     * @param folder   The folder name.
     * @param pageInfo The page information.
     */
    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo, int options) {
        ExchangeMessagePageInfo page = TypeConverter.tryCast(pageInfo, ExchangeMessagePageInfo.class);
        fillPage(page.getItems(), page, folder);
        return page;
    }

    private ExchangeMessageInfoCollection findMessages(String folderName, int lastId, MailQuery query, boolean throwException, Iterable<PropertyDescriptor> usePaging) {
        return findMessagesInMailbox(null, folderName, lastId, query, throwException, usePaging);
    }

    private ExchangeMessageInfoCollection findMessagesInMailbox(String mailbox, String folderName, int lastId, MailQuery query, boolean throwException, Iterable<PropertyDescriptor> usePaging) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[]{}));
        }
        return toMessageInfoCollection(findItemsInMailbox(mailbox, folderName, lastId, query, throwException), usePaging);
    }

    private ExchangeMessageInfoCollection findMessagesByOptions(String folderName, int lastId, MailQuery query, int options, Iterable<PropertyDescriptor> usePaging) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[]{}));
        }
        return toMessageInfoCollection(findItems(folderName, lastId, query, (options & 0x1) == 1), usePaging);
    }

    private void fillPage(ExchangeMessageInfoCollection items, PageInfo pageInfo, String folderName) {
        fillPageWithQuery(items, null, pageInfo, folderName);
    }


    private void fillPageWithQuery(ExchangeMessageInfoCollection items, MailQuery query, PageInfo pageInfo, String folderName)
    {
        ExchangeMessageInfoCollection collection = toMessageInfoCollection(findItemsByPage(pageInfo, query, folderName), Array.toGenericList(new PropertyDescriptor[0]));
        Iterator iterator = collection.iterator();

        while (iterator.hasNext()) {
            ExchangeMessageInfo item = (ExchangeMessageInfo)iterator.next();
            items.addItem(item);
        }
    }


    private ExchangeMessageInfoCollection toMessageInfoCollection(Iterable<ItemType> items, Iterable<PropertyDescriptor> usePaging) {
        if (items == null) {
            return new ExchangeMessageInfoCollection();
        }
        List<List<ItemType>> batchList = groupItemsByBatch(items);

        if (batchList.size() == 0 || batchList.get_Item(0).size() == 0) {
            return new ExchangeMessageInfoCollection();
        }
        List<PropertyDescriptor> propertyDescriptorList = new List<PropertyDescriptor>();

        if (usePaging != null) {
            for (PropertyDescriptor d : usePaging) {
                propertyDescriptorList.add(d);
            }
        }
        List<ItemType> foundItems = new List<ItemType>();
        for (List<ItemType> batch : batchList) {
            while (batch.size() > 0) {
                // batch get items
                GetItemType request = new GetItemType();
                request.setItemIds(new BaseItemIdType[batch.size()]);
                for (ItemType batchData : batch) {
                    ItemIdType idType = new ItemIdType();
                    idType.setId(batchData.getItemId().getId());
                    request.getItemIds().add(idType);
                }
                request.setItemShape(new ItemResponseShapeType());
                request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                request.getItemShape().setAdditionalProperties(
                        mergePathElements(
                                propertyDescriptorList,
                                buildAdditionalPropertyPaths(NullSafeEquality.getType(batch.get_Item(0)))));
                GetItemResponseType response = createServiceBinding().getItem(request);
                for (ItemInfoResponseMessageType item : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems()) {
                    if (item.getResponseClass() == ResponseClassType.SUCCESS) {
                        ItemType miniInfo = item.getItems().getItemOrMessageOrCalendarItem().get(0);
                        foundItems.addItem(miniInfo);
                        removeItemById(batch, miniInfo.getItemId().getId());
                    } else if (item.getResponseCode() == ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
                        // do nothing and continue
                    } else {
                        throw new ExchangeException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{item.getResponseCode(), item.getMessageText()}));
                    }
                }
            }
        }
        ExchangeMessageInfoCollection result = new ExchangeMessageInfoCollection();
        for (ItemType foundItem : foundItems) {
            result.addItem(toItemInfo(foundItem));
        }
        return result;
    }

    private List<List<ItemType>> groupItemsByBatch(Iterable<ItemType> items) {
        List<List<ItemType>> batchList = new List<List<ItemType>>();
        List<ItemType> batch = new List<ItemType>();
        RuntimeType key = null;
        int batchItemCount = 0;
        Iterator<ItemType> i = items.iterator();
        key = i.hasNext() ? NullSafeEquality.getType(i.next()) : null;
        for (ItemType item : items) {
            if (batchItemCount >= 1000 || NullSafeEquality.getType(item) != key) {
                batchItemCount = 0;
                batchList.addItem(batch);
                batch = new List<ItemType>();
            }
            batchItemCount++;
            batch.addItem(item);
            key = NullSafeEquality.getType(item);
        }
        batchList.addItem(batch);
        return batchList;
    }

    private List<BasePathToElementType> buildAdditionalPropertyPaths(RuntimeType key) {
        List<BasePathToElementType> additionPaths = new List<BasePathToElementType>();
        additionPaths.addItem(ATTACHMENTS_PATH);
        if (TypeConverter.typeOf(MessageType.class).isAssignableFrom(key)) {
            additionPaths.addRange(Array.toGenericList(
                    new BasePathToElementType[]{DATE_TIME_CREATED_PATH, DATE_TIME_RECEIVED_PATH, DATE_TIME_SENT_PATH, IS_DRAFT_PATH, IS_FROM_ME_PATH, HAS_ATTACHMENTS_PATH, IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, IS_SUBMITTED_PATH, IS_RESEND_PATH, DISPLAY_CC_PATH, DISPLAY_TO_PATH,  ATTACHMENTS_PATH,LAST_MODIFIED_TIME_PATH,SIZE_PATH,SUBJECT_PATH,INTERNET_MESSAGE_HEADERS_PATH,IS_READ_PATH,INTERNET_MESSAGE_ID_PATH,SENDER_PATH,
                            CC_RECIPIENTS_PATH,TO_RECIPIENTS_PATH,BCC_RECIPIENTS_PATH,FROM_PATH}));
        } else if (TypeConverter.typeOf(PostItemType.class).isAssignableFrom(key)) {
            additionPaths.addRange(Array.toGenericList(
                    new BasePathToElementType[]{DATE_TIME_CREATED_PATH, DATE_TIME_RECEIVED_PATH, DATE_TIME_SENT_PATH, IS_DRAFT_PATH, IS_FROM_ME_PATH, HAS_ATTACHMENTS_PATH, IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, IS_SUBMITTED_PATH, IS_RESEND_PATH, DISPLAY_CC_PATH, DISPLAY_TO_PATH,  ATTACHMENTS_PATH, LAST_MODIFIED_TIME_PATH,SIZE_PATH,SUBJECT_PATH,INTERNET_MESSAGE_HEADERS_PATH,IS_READ_PATH,INTERNET_MESSAGE_ID_PATH,FROM_PATH}));
        } else {
            additionPaths.addRange(Array.toGenericList(
                    new BasePathToElementType[]{DATE_TIME_CREATED_PATH, DATE_TIME_RECEIVED_PATH, DATE_TIME_SENT_PATH, IS_DRAFT_PATH, IS_FROM_ME_PATH, HAS_ATTACHMENTS_PATH, IS_UNMODIFIED_PATH, ITEM_CLASS_PATH, IS_SUBMITTED_PATH, IS_RESEND_PATH, DISPLAY_CC_PATH, DISPLAY_TO_PATH, ATTACHMENTS_PATH, LAST_MODIFIED_TIME_PATH,SIZE_PATH,SUBJECT_PATH,INTERNET_MESSAGE_HEADERS_PATH}));
        }
        return additionPaths;
    }

    private void removeItemById(List<ItemType> batch, String id) {
        for (int i = 0; i < batch.size(); i++) {
            if (StringHelper.areEqual(batch.get_Item(i).getItemId().getId(), id)) {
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


    private static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType fieldUri) {
        PathToUnindexedFieldType result = new PathToUnindexedFieldType();
        result.setFieldURI(fieldUri);
        return result;
    }

    private EwsServiceClient serviceClient;
    protected CancellationTokenSource cancelToken;
    protected ConnectionSettings connection;


    private static FindFolderType createPublicFoldersQuery() {
        FindFolderType request = new FindFolderType();
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        DistinguishedFolderIdType publicFoldersRoot = new DistinguishedFolderIdType();
        publicFoldersRoot.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        request.setParentFolderIds(new BaseFolderIdType[]{publicFoldersRoot});
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        return request;
    }

    private GetFolderType createGetFolderRequest(FolderIdType id) {
        GetFolderType getRequest = new GetFolderType();
        getRequest.setFolderIds(new BaseFolderIdType[]{id});
        getRequest.setFolderShape(new FolderResponseShapeType());
        getRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        List<PropertyDescriptor> additionalProperties = new List<PropertyDescriptor>();
        additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{
                KnownPropertyList.ATTRIBUTE_HIDDEN,
                KnownPropertyList.MESSAGE_SIZE}));
        getRequest.getFolderShape().setAdditionalProperties(
                mergePathElements(additionalProperties, getPathElements(getRequest.getFolderShape().getAdditionalProperties())));
        return getRequest;
    }

    private ExchangeFolderInfoCollection toFolderInfoCollection(List<GetFolderResponseType> list, String timezoneId) {
        ExchangeFolderInfoCollection folders = new ExchangeFolderInfoCollection();
        for (GetFolderResponseType response : list) {
            FolderInfoResponseMessageType item = TypeConverter.tryCast(response.getResponseMessages().getItems().get(0), FolderInfoResponseMessageType.class);
            if (item != null && item.getResponseClass() == ResponseClassType.SUCCESS) {
                folders.addItem(toFolderInfo(item.getFolders().get(0)));
            } else {
                return new ExchangeFolderInfoCollection();
            }
        }
        return folders;
    }

    /**
     * Lists the public folders.
     */
    public ExchangeFolderInfoCollection listPublicFolders() {
        FindFolderType request = createPublicFoldersQuery();
        FindFolderResponseType response = createServiceBinding().findFolder(request);
        FindFolderResponseMessageType item = TypeConverter.tryCast(response.getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);
        if (item != null && item.getResponseClass() == ResponseClassType.SUCCESS) {
            List<GetFolderResponseType> ews = new List<GetFolderResponseType>();
            for (BaseFolderType folder : item.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder()) {
                GetFolderType getRequest = createGetFolderRequest(folder.getFolderId());
                ews.add(createServiceBinding().getFolder(getRequest));
            }
            return toFolderInfoCollection(ews, getTimezoneId());
        } else {
            return new ExchangeFolderInfoCollection();
        }
    }

    /**
     * Lists the sub folders.
     *
     * @param parentFolderUri The parent folder URI.
     * @return Folder list
     */
    public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
        return listSubFolders((String) null, parentFolderUri);
    }

    /**
     * Lists the sub folders.
     *
     * @param mailbox         The mailbox.
     * @param parentFolderUri The parent folder URI.
     * @return Folder list
     */
    public ExchangeFolderInfoCollection listSubFolders(String mailbox, String parentFolderUri) {
        return findSubFoldersInMailbox(mailbox, parentFolderUri, (String) null);
    }

    private ExchangeFolderInfoCollection findSubFolders(String folderUri, String searchPattern) {
        return findSubFoldersInMailbox((String) null, folderUri, searchPattern);
    }

    private ExchangeFolderInfoCollection findSubFoldersInMailbox(String mailbox, String folderName, String searchPattern) {
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[]{}));
        }
        BaseFolderIdType parent = toFolderId(mailbox, folderName);
        return findSubFoldersByParent(parent, searchPattern);
    }

    private ExchangeFolderInfoCollection findSubFoldersByParent(BaseFolderIdType parent, String searchPattern) {
        if (parent == null) {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[]{}));
        } else {
            FindFolderType request = new FindFolderType();
            request.setTraversal(FolderQueryTraversalType.SHALLOW);
            request.setParentFolderIds(new BaseFolderIdType[]{parent});
            request.setFolderShape(new FolderResponseShapeType());
            request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            List<PropertyDescriptor> additionalProperties = new List<PropertyDescriptor>();
            additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{
                    KnownPropertyList.ATTRIBUTE_HIDDEN,
                    KnownPropertyList.MESSAGE_SIZE}));
            request.getFolderShape().setAdditionalProperties(mergePathElements(additionalProperties, getPathElements(request.getFolderShape().getAdditionalProperties())));
            String folderPattern = null;
            String remainedSearchPattern = null;
            if (searchPattern != null) {
                // with slash separators, the pattern is split into its first folder and the rest
                int searchFolderIndex = StringHelper.indexOf(searchPattern, "/", (short) 4);
                folderPattern = getUseSlashAsFolderSeparator() && searchFolderIndex > -1
                        ? StringHelper.substring(searchPattern, 0, searchFolderIndex)
                        : searchPattern;
                remainedSearchPattern = getUseSlashAsFolderSeparator() && searchFolderIndex > -1
                        ? StringHelper.substring(searchPattern, searchFolderIndex + 1)
                        : (String) null;
            }

            if (!StringHelper.isNullOrEmpty(folderPattern)) {
                IsEqualToType criteria = new IsEqualToType();
                PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
                fieldPath.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
                criteria.setItem(fieldPath);
                criteria.setFieldURIOrConstant(new FieldURIOrConstantType());
                ConstantValueType constantValue = new ConstantValueType();
                constantValue.setValue(folderPattern);
                criteria.getFieldURIOrConstant().setItem(constantValue);
                request.setRestriction(new RestrictionType());
                request.getRestriction().setItem(criteria);
            }

            FindFolderResponseType response = createServiceBinding().findFolder(request);
            FindFolderResponseMessageType body = (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
            ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();
            if (body.getResponseClass() == ResponseClassType.SUCCESS) {
                Iterator<BaseFolderType> iterator = body.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder().iterator();

                while (true) {
                    BaseFolderType foundFolder;
                    ExchangeFolderInfo item;
                    do {
                        if (!iterator.hasNext()) {
                            return result;
                        }

                        foundFolder = iterator.next();
                        item = toFolderInfo(foundFolder);
                        result.addItem(item);
                    } while (!getUseSlashAsFolderSeparator() || StringHelper.isNullOrEmpty(remainedSearchPattern) || StringHelper.isNullOrEmpty(folderPattern) || !StringHelper.areEqual(StringHelper.toLower(item.getDisplayName()), StringHelper.toLower(folderPattern)));

                    return findSubFolders(item.getUri(), remainedSearchPattern);
                }
            } else {
                return result;
            }
        }
    }

}
