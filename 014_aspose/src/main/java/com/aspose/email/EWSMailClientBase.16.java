package com.aspose.email;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ItemGroupKey;
import com.aspose.email.internal.ky.TypeHelper;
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

abstract class EWSMailClientBase extends EWSClient {
    private static final PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

    private static final PathToUnindexedFieldType isDraftPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

    private static final PathToUnindexedFieldType isFromMePath = createFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);

    private static final PathToUnindexedFieldType dateCreatedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);

    private static final PathToUnindexedFieldType dateReceivedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);

    private static final PathToUnindexedFieldType dateSentPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);

    private static final PathToUnindexedFieldType hasAttachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);

    private static final PathToUnindexedFieldType isUnmodifiedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);

    private static final PathToUnindexedFieldType itemClassPath = createFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);

    private static final PathToUnindexedFieldType isSubmittedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);

    private static final PathToUnindexedFieldType isResendPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);

    private static final PathToUnindexedFieldType internetMessageIdPath = createFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);

    private static final PathToUnindexedFieldType ccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);

    private static final PathToUnindexedFieldType displayCcPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);

    private static final PathToUnindexedFieldType toRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);

    private static final PathToUnindexedFieldType displayToPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);

    private static final PathToUnindexedFieldType bccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);

    private static final PathToUnindexedFieldType fromPath = createFieldPath(UnindexedFieldURIType.MESSAGE_FROM);

    private static final PathToUnindexedFieldType lastModifiedTimePath = createFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);

    private static final PathToUnindexedFieldType sizePath = createFieldPath(UnindexedFieldURIType.ITEM_SIZE);

    private static final PathToUnindexedFieldType subjectFieldPath = createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);

    private static final PathToUnindexedFieldType internetMessageHeadersPath = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);

    private static final PathToUnindexedFieldType senderPath = createFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);

    private static final PathToUnindexedFieldType attachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);

    private SoapMessageHandler serviceClient;

    private static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType fieldUri) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(fieldUri);
        return path;
    }

    private static FindFolderType createFindPublicFoldersRequest() {
        FindFolderType request = new FindFolderType();
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        DistinguishedFolderIdType parentFolderId;
        request.setParentFolderIds(new BaseFolderIdType[] {parentFolderId = new DistinguishedFolderIdType()});
        parentFolderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        return request;
    }

    private GetFolderType createGetFolderRequest(FolderIdType folderId)
    {
        GetFolderType request = new GetFolderType();

        request.setFolderIds(new BaseFolderIdType[]  { folderId });

        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        List<PropertyDescriptor> additionalProperties = new List<PropertyDescriptor>();
        additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE}));

        request.getFolderShape().setAdditionalProperties(mergePathElements(additionalProperties,
                toPathElements(request.getFolderShape().getAdditionalProperties())));

        return request;
    }

    private ExchangeFolderInfoCollection toFolderCollection(List<GetFolderResponseType> messages, String timezoneId)
    {
        ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();
        for (GetFolderResponseType responseMessage : messages)
        {
            FolderInfoResponseMessageType response = TypeHelper.as(responseMessage.getResponseMessages().getItems().get(0), FolderInfoResponseMessageType.class);

            if (response == null || response.getResponseClass() != ResponseClassType.SUCCESS)
                return new ExchangeFolderInfoCollection();

            result.addItem(toFolderInfo(response.getFolders().get(0)));
        }

        return result;
    }

    public ExchangeFolderInfoCollection listPublicFolders()
    {
        FindFolderType request = createFindPublicFoldersRequest();

        FindFolderResponseMessageType response = TypeHelper.as(createServiceBinding().findFolder(request).getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);

        if (response == null || response.getResponseClass() != ResponseClassType.SUCCESS)
            return new ExchangeFolderInfoCollection();


        List<GetFolderResponseType> messages = new List<GetFolderResponseType>();

        for (BaseFolderType subFolderId : response.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
        {
            GetFolderType folderRequest = createGetFolderRequest(subFolderId.getFolderId());

            messages.add(createServiceBinding().getFolder(folderRequest));
        }

        return toFolderCollection(messages, getTimezoneId());
    }

    public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri)
    {
        return listSubFolders((String)null,parentFolderUri);
    }

    public ExchangeFolderInfoCollection listSubFolders(String mailbox, String parentFolderUri) {
        return fetchFolders(mailbox, parentFolderUri, null);
    }

    private ExchangeFolderInfoCollection fetchSubFolders(String parentFolderUri, String folderName) {
        return fetchFolders((String)null,parentFolderUri,folderName);
    }
    private ExchangeFolderInfoCollection fetchFolders(String mailboxAddress, String parentFolderUri, String searchFolder) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return fetchFoldersInFolder(parseFolderId(mailboxAddress, parentFolderUri), searchFolder);
    }

    private ExchangeFolderInfoCollection fetchFoldersInFolder(BaseFolderIdType folderId, String folderName) {
        if (folderId == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FindFolderType request = new FindFolderType();
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        request.setParentFolderIds(new BaseFolderIdType[] { folderId });
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        List<PropertyDescriptor> additionalProperties = new List<PropertyDescriptor>();
        additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE}));

        request.getFolderShape().setAdditionalProperties(mergePathElements(additionalProperties,
                toPathElements(request.getFolderShape().getAdditionalProperties())));

        // With slash separators, the first segment is searched here and the rest inside the match.
        String fn = null;
        String sub = null;
        if (folderName != null){
            int nn = StringHelper.indexOf(folderName, "/", (short) 4);
            fn = getUseSlashAsFolderSeparator() && nn > -1 ? StringHelper.substring(folderName,0,nn) : folderName;
            sub = getUseSlashAsFolderSeparator() && nn > -1 ? StringHelper.substringFrom(folderName,nn + "/".length()) : null;
        }
        if (!StringHelper.isNullOrEmpty(fn)) {
            IsEqualToType validationCondition = new IsEqualToType();

            PathToUnindexedFieldType pathElement = new PathToUnindexedFieldType();
            pathElement.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);

            validationCondition.setItem(pathElement);
            validationCondition.setFieldURIOrConstant(new FieldURIOrConstantType());

            ConstantValueType constantValue = new ConstantValueType();
            constantValue.setValue(fn);

            validationCondition.getFieldURIOrConstant().setItem(constantValue);

            request.setRestriction(new RestrictionType());
            request.getRestriction().setItem(validationCondition);
        }

        FindFolderResponseMessageType
                response = (FindFolderResponseMessageType) createServiceBinding().findFolder(request).getResponseMessages().getItems().get(0);

        ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();

        if (response.getResponseClass() == ResponseClassType.SUCCESS) {
            for (BaseFolderType item : response.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder()) {
                ExchangeFolderInfo folderInfo = toFolderInfo(item);

                result.addItem(folderInfo);

                if (getUseSlashAsFolderSeparator()&&!StringHelper.isNullOrEmpty(sub)&&!StringHelper.isNullOrEmpty(fn)) {
                    if (StringHelper.equals(StringHelper.toLower(folderInfo.getDisplayName()),StringHelper.toLower(fn))) {
                        return fetchSubFolders(folderInfo.getUri(),sub);
                    }
                }
            }
            return result;
        }
        return result;
    }

    String mailbox;
    TimeZoneDefinitionType timeZone;

    protected String serverUrl;
    protected boolean useImpersonation;
    protected String userName;

    protected ServerVersionInfo serverVersion;

    protected Dictionary<String, Integer> nameIndexMap;

    public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage, int offset) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
        collectPageMessages(pageInfo.getItems(), query, pageInfo, folder);
        return pageInfo;
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int pageOffset, int options) {
        ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, pageOffset);
        addPageMessages(pageInfo.getItems(), pageInfo, folder);
        return pageInfo;
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo) {
        return listMessagesByPage(folder, pageInfo,0);
    }

    public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo, int options) {
        ExchangeMessagePageInfo pageInfo1 = TypeHelper.as(pageInfo, ExchangeMessagePageInfo.class);
        addPageMessages(pageInfo1.getItems(), pageInfo1, folder);
        return pageInfo1;
    }

    private ExchangeMessageInfoCollection fetchMessages(String quardQuery, int position,
                                                        MailQuery q, boolean descending,
                                                        Iterable<PropertyDescriptor> additionalProperties)
    {
        return fetchMessagesFromMailbox(null, quardQuery, position, q, descending, additionalProperties);
    }

    private ExchangeMessageInfoCollection fetchMessagesFromMailbox(String mailboxAddress, String quardFolderName,
                                                                   int itemTypeEid, MailQuery query,
                                                                   boolean isUnreadOnly, Iterable<PropertyDescriptor> additionalProperties) {
        if (StringHelper.isNullOrEmpty(quardFolderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return toMessageCollection(findItemsInMailbox(mailboxAddress, quardFolderName, itemTypeEid, query, isUnreadOnly), additionalProperties);
    }

    private ExchangeMessageInfoCollection fetchMessagesFiltered(String quardQuery, int position,
                                                                MailQuery q,
                                                                int options,
                                                                Iterable<PropertyDescriptor> additionalProperties)
    {
        if (StringHelper.isNullOrEmpty(quardQuery)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return toMessageCollection(findItems(quardQuery, position, q, (options & 1) == 1), additionalProperties);
    }

    private void addPageMessages(ExchangeMessageInfoCollection collection, PageInfo info, String folder) {
        collectPageMessages(collection, null, info, folder);
    }

    private void collectPageMessages(ExchangeMessageInfoCollection collection, MailQuery query, PageInfo info, String folder) {
        Iterator iterator = toMessageCollection(findPageItems(info, query, folder), Array.toGenericList(new PropertyDescriptor[0])).iterator();
        while (iterator.hasNext()) {
            collection.addItem((ExchangeMessageInfo) iterator.next());
        }
    }

    private ExchangeMessageInfoCollection toMessageCollection(Iterable<ItemType> list, Iterable<PropertyDescriptor> additionalProperties)
    {
        if (list == null)
            return new ExchangeMessageInfoCollection();

        // Messages grouped by item type, at most 1000 per group.
        List<List<ItemType>> msgGroups = groupItemsByBatch(list);

        if (msgGroups.size() == 0 || msgGroups.get_Item(0).size() == 0)
            return new ExchangeMessageInfoCollection();

        List<PropertyDescriptor> additionalProps = new List<PropertyDescriptor>();
        if (additionalProperties != null)
            for (PropertyDescriptor p : additionalProperties)
                additionalProps.add(p);

        List<ItemType> altered = new List<ItemType>();
        List<BasePathToElementType> fields;
        for (List<ItemType> g : msgGroups)
        {
            while (g.size() > 0)
            {
                // Loading of all additional props by all item-ids.

                GetItemType request = new GetItemType();
                request.setItemIds(new BaseItemIdType[g.size()]);

                for (ItemType e : g)
                {
                    ItemIdType id = new ItemIdType();
                    id.setId(e.getItemId().getId());
                    request.getItemIds().add(id);
                }

                request.setItemShape(new ItemResponseShapeType());
                request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                fields = getPropertyPaths(ArrayComparer.getType(g.get_Item(0)));
                request.getItemShape().setAdditionalProperties(mergePathElements(additionalProps, fields));

                // Load; items that failed with a transient error stay in the group and are requested again.

                for (ItemInfoResponseMessageType r : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) createServiceBinding().getItem(request).getResponseMessages().getItems())
                {
                    if (r.getResponseClass() == ResponseClassType.SUCCESS)
                    {
                        ItemInfoResponseMessageType response = r;
                        ItemType element = (ItemType) response.getItems().getItemOrMessageOrCalendarItem().get(0);

                        altered.addItem(element);

                        removeItemById(g, element.getItemId().getId());
                    }
                    else if (r.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
                    {
                        throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{r.getResponseCode(), r.getMessageText()}));
                    }
                }
            }
        }

        ExchangeMessageInfoCollection result = new ExchangeMessageInfoCollection();

        for (ItemType info : altered)
            result.addItem(toItemInfo(info));

        return result;
    }

    private List<List<ItemType>> groupItemsByBatch(Iterable<ItemType> list)
    {
        List<List<ItemType>> result = new List<List<ItemType>>();
        List<ItemType> grp = new List<ItemType>();
        int cnt = 0;
        Iterator<ItemType> iterator = list.iterator();
        ItemGroupKey lastKnow =
                iterator.hasNext()?ArrayComparer.getType(iterator.next()):null;

        for (ItemType e : list)
        {
            if (cnt >= 1000 || ArrayComparer.getType(e) != lastKnow)
            {
                cnt = 0;

                result.addItem(grp);
                grp = new List<ItemType>();
            }

            cnt++;

            grp.addItem(e);

            lastKnow = ArrayComparer.getType(e);
        }

        result.addItem(grp);

        return result;
    }

    private List<BasePathToElementType> getPropertyPaths(ItemGroupKey groupKey)
    {
        List<BasePathToElementType> result = new List<BasePathToElementType>();

        result.addItem(attachmentsPath);

        if (TypeHelper.typeOf(MessageType.class).isAssignableFrom(groupKey))
        {
            result.addRange(Array.toGenericList(new BasePathToElementType[] { dateCreatedPath, dateReceivedPath, dateSentPath, isDraftPath, isFromMePath, hasAttachmentsPath, isUnmodifiedPath, itemClassPath, isSubmittedPath, isResendPath, displayCcPath, displayToPath, attachmentsPath, lastModifiedTimePath, sizePath, subjectFieldPath, internetMessageHeadersPath, isReadPath, internetMessageIdPath, senderPath, ccRecipientsPath, toRecipientsPath, bccRecipientsPath, fromPath }));
        }
        else if (TypeHelper.typeOf(PostItemType.class).isAssignableFrom(groupKey))
        {
            result.addRange(Array.toGenericList(new BasePathToElementType[] { dateCreatedPath, dateReceivedPath, dateSentPath, isDraftPath, isFromMePath, hasAttachmentsPath, isUnmodifiedPath, itemClassPath, isSubmittedPath, isResendPath, displayCcPath, displayToPath, attachmentsPath, lastModifiedTimePath, sizePath, subjectFieldPath, internetMessageHeadersPath, isReadPath, internetMessageIdPath, fromPath }));
        }
        else
        {
            result.addRange(Array.toGenericList(new BasePathToElementType[] { dateCreatedPath, dateReceivedPath, dateSentPath, isDraftPath, isFromMePath, hasAttachmentsPath, isUnmodifiedPath, itemClassPath, isSubmittedPath, isResendPath, displayCcPath, displayToPath, attachmentsPath, lastModifiedTimePath, sizePath, subjectFieldPath, internetMessageHeadersPath }));
        }

        return result;
    }

    private void removeItemById(List<ItemType> items, String itemId)
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (StringHelper.equals(items.get_Item(i).getItemId().getId(), itemId))
            {
                items.removeAt(i);
                return;
            }
        }
    }

    protected CancellationSource notificationState;

    protected AsyncTask connection;
}
