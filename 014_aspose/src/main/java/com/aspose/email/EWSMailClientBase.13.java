package com.aspose.email;
import com.aspose.email.internal.tracking.ResourceTracker;
import com.aspose.email.internal.strings.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xml.QueryFilter;
import com.aspose.email.internal.xml.XPathCompiler;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.transforms.ByteTransform;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.QueryStringType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldOrderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFieldOrdersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SortDirectionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

// Lists folder items and translates mail queries into EWS restriction, search and sort structures.
abstract class EWSMailClientBase extends EWSClient {

    protected String serverUrl;
    protected boolean useImpersonation;
    protected String userName;
    private ExchangeMailboxInfo mailboxInfo;    
    TimeZoneDefinitionType timeZone;

    protected ResourceTracker buffer = new ResourceTracker(false);

    protected static BasePathToElementType[] getMessagePropertyPaths(Iterable<BasePathToElementType> extraArgs, Iterable<PropertyDescriptor> properties) {
        BasePathToElementType[] baseAdditionalFields = new BasePathToElementType[]{
            toUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
            toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)
        };

        List<PropertyDescriptor> knownProperties = new List<PropertyDescriptor>();
        if (properties != null) {
            for (PropertyDescriptor pd : properties) {
                knownProperties.add(pd);
            }
        }
        knownProperties.addRange(Array.toGenericList(new PropertyDescriptor[]
                {
                        KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
                }));

        return buildPathElements(knownProperties, extraArgs, Array.toGenericList(baseAdditionalFields));
    }

    private static MailMessage loadMessageFromMime(MimeContentType item) {
        String tempPath = PathUtils.getTempFileName();

        MailMessage result;
        try {
            FileStream fout = FileOpener.create(tempPath);
            try {
                final ByteTransform baseFromTransform = new ByteTransform(0);
                final int bufferBlockSize = 256;
                int bytesRead = 0, bytesWritten = 0;
                byte[] outBuf = new byte[bufferBlockSize];
                byte[] inBuf = new byte[bufferBlockSize];
                int i = 0;

                while (i + inBuf.length < item.getValue().length()) {
                    for (bytesRead = 0; bytesRead < inBuf.length; bytesRead++) {
                        inBuf[bytesRead] = HexParser.toByte(item.getValue().charAt(i++));
                    }

                    bytesWritten = baseFromTransform.transformBlock(inBuf, 0, bytesRead, outBuf, 0);
                    fout.write(outBuf, 0, bytesWritten);
                }

                bytesRead = 0;
                while (i < item.getValue().length() && bytesRead < inBuf.length) {
                    inBuf[bytesRead++] = HexParser.toByte(item.getValue().charAt(i++));
                }

                outBuf = baseFromTransform.transformFinalBlock(inBuf, 0, bytesRead);
                fout.write(outBuf, 0, (int) outBuf.length);
                baseFromTransform.clear();
            } finally {
                if (fout != null) {
                    fout.dispose();
                }
            }

            FileStream fin = FileOpener.openRead(tempPath);
            try {
                result = MailMessage.loadFromStream(fin);
                result.setValue(Encoding.getUTF8());
            } finally {
                if (fin != null) {
                    fin.dispose();
                }
            }
        }
        finally {
            FileOpener.delete(tempPath);
        }

        return result;
    }

    /**
     * Retrieves a list of all message items from a specified mailbox folder.
     * @param folderUri The folder for which to retrieve items.
     * @return The list of item ids.
     */
    public String[] listItems(String folderUri) {
        return listItems((String) null, folderUri, (MailQuery) null, false);
    }

    /**
     * Retrieves a list of all message items from a specified mailbox folder.
     * @param mailboxUri      The mailbox.
     * @param folderUri The folder for which to retrieve items.
     * @return The list of item ids.
     */
    public String[] listItems(String mailboxUri, String folderUri) {
        return listItems(mailboxUri, folderUri, (MailQuery) null, false);
    }

    /**
     * Retrieves a list of all message items from a specified mailbox folder.
     * @param folderUri The folder for which to retrieve items.
     * @param query The query.
     * @return The list of item ids.
     */
    public String[] listItems(String folderUri, MailQuery query) {
        return listItems((String) null, folderUri, query, false);
    }

    /**
     * Retrieves a list of all message items from a specified mailbox folder.
     * @param mailboxUri      The mailbox.
     * @param folderUri The folder for which to retrieve items.
     * @param query The query.
     * @return The list of item ids.
     */
    public String[] listItems(String mailboxUri, String folderUri, MailQuery query) {
        return listItems(mailboxUri, folderUri, query, false);
    }

    /**
     * Retrieves a list of all message items from a specified mailbox folder.
     * @param folderUri The folder for which to retrieve items.
     * @param query The query.
     * @param recursive Whether messages from subfolders should also be listed.
     * @return The list of item ids.
     */
    public String[] listItems(String folderUri, MailQuery query, boolean recursive) {
        return listItems((String) null, folderUri, query, recursive);
    }

    /**
     * Retrieves a list of all message items from a specified mailbox folder.
     * @param mailboxUri      The mailbox.
     * @param folderUri The folder for which to retrieve items.
     * @param query The query.
     * @param recursive Whether messages from subfolders should also be listed.
     * @return The list of item ids.
     */
    public String[] listItems(String mailboxUri, String folderUri, MailQuery query, boolean recursive) {
        com.aspose.email.system.collections.generic.List<ItemType> list = new com.aspose.email.system.collections.generic.List<ItemType>();
        com.aspose.email.system.collections.generic.List<String> result = new com.aspose.email.system.collections.generic.List<String>();

        collectItems(list, null, mailboxUri, folderUri, 0, query, recursive);

        for (ItemType item : list) {
            result.addItem(TypeHelper.isInstance(item, TaskType.class) || this.useFormattedItemIds ? formatItemId(item.getItemId()) : item.getItemId().getId());
        }

        return result.toArray(new String[0]);
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> findItems(String folderUri, int maxItemCount, MailQuery query, boolean recursive) {
        return findItems((String) null, folderUri, maxItemCount, query, recursive);
    }

    private com.aspose.email.system.collections.generic.List<ItemType> findItems(String mailboxUri, String folderUri, int maxItemCount, MailQuery query, boolean recursive) {
        com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
        collectItems(result, null, mailboxUri, folderUri, maxItemCount, query, recursive);
        return result;
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> findItems(PageInfo pageInfo, MailQuery query, String folderUri) {
        com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
        collectItems(result, pageInfo, null, folderUri, 0, query, false);
        return result;
    }

    protected void collectItems(com.aspose.email.system.collections.generic.List<ItemType> result, PageInfo pageInfo, String mailboxUri, String folderUri, int maxItemCount, MailQuery query, boolean recursive) {
        if (pageInfo != null && recursive) {
            throw new AsposeException(StringHelper.concat(new String[]{"Inadmissible combination of parameters. ", EncodedStrings.decode(new byte[]{})}));
        }

        result.addRange(fetchItems(pageInfo, mailboxUri, folderUri, maxItemCount, query));

        if (pageInfo == null && (maxItemCount <= 0 || result.size() < maxItemCount) && recursive) {
            // Search in subfolders
            for (ExchangeFolderInfo folder : listSubFolders(mailboxUri, folderUri)) {
                collectItems(result, null, null, folder.getUri(), maxItemCount - result.size(), query, true);

                // Break out the loop when reached the max item count.
                if (maxItemCount > 0 && result.size() >= maxItemCount) {
                    break;
                }
            }
        }
    }

    private ItemType[] fetchItems(PageInfo pageInfo, String mailboxUri, String folderUri, int maxItemCount, MailQuery query) {
        if (pageInfo != null) {
            IndexedPageViewType pageView = createPageView(pageInfo.getItemsPerPage(), pageInfo.getPageOffset() * pageInfo.getItemsPerPage());

            FindItemType request = createFindItemRequest(pageView, parseFolderId(mailboxUri, folderUri), query);
            applyCalendarView(query, request);

            FindItemParentType response = executeFindItem(request);
            if (response != null) {
                ItemType[] result = getResponseItems(response);

                // extract paging info
                if (response.getIncludesLastItemInRangeSpecified()) {
                    pageInfo.setLastPage(response.isIncludesLastItemInRange());
                }

                if (response.getTotalItemsInViewSpecified()) {
                    pageInfo.setTotalCount(response.getTotalItemsInView());
                    if (pageView.getOffset() + result.length >= pageInfo.getTotalCount()) {
                        pageInfo.setLastPage(true);
                    }
                }

                return result;
            }

            return new ItemType[0];
        }

        int max = maxItemCount <= 0 ? Integer.MAX_VALUE : maxItemCount;
        int pageSize = max;
        int pageOffset = 0;
        com.aspose.email.system.collections.generic.List<ItemType> plainList = new com.aspose.email.system.collections.generic.List<ItemType>();
        do {
            IndexedPageViewType pageView = createPageView(pageSize, pageOffset);

            FindItemType request = createFindItemRequest(pageView, parseFolderId(mailboxUri, folderUri), query);
            boolean isCalendarFilter = applyCalendarView(query, request);

            FindItemParentType response = executeFindItem(request);
            if (response != null) {
                if (plainList.size() < max) {
                    ItemType[] result = getResponseItems(response);
                    plainList.addRange(result);
                    // if there is a paging offset use it instead
                    if (response.getIndexedPagingOffset() != null) {
                        pageOffset = response.getIndexedPagingOffset();
                    }

                    pageSize = result.length;
                }

                if (isCalendarFilter || plainList.size() == max) {
                    break;
                }

                if (response.getTotalItemsInViewSpecified() && plainList.size() == response.getTotalItemsInView().intValue()) {
                    break;
                }

                if (response.getIncludesLastItemInRangeSpecified() && response.isIncludesLastItemInRange()) {
                    break;
                }
            }
            else {
                break;
            }

        }
        while (true);

        return plainList.toArray(new ItemType[0]);
    }

    private boolean applyCalendarView(MailQuery query, FindItemType request) {
        if (query != null && query.getOptions() != null && query.getOptions().containsKey(EncodedStrings.decode(new byte[]{}))) {
            request.setItem(null);

            request.setCalendarView(new CalendarViewType());

            Object maxResults = query.getOptions().get(EncodedStrings.decode(new byte[]{}));
            if ((Integer) maxResults > 0) {
                request.getCalendarView().setMaxEntriesReturned((Integer) maxResults);
            }

            request.getCalendarView().setStartDate(DateTimeConverter.toXmlDateTime((DateTime) query.getOptions().get(EncodedStrings.decode(new byte[]{}))));
            request.getCalendarView().setEndDate(DateTimeConverter.toXmlDateTime((DateTime) query.getOptions().get(EncodedStrings.decode(new byte[]{}))));

            return true;
        }

        return false;
    }

    private IndexedPageViewType createPageView(int maxEntriesReturned, int offset) {
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(maxEntriesReturned);
        pageView.setOffset(offset);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        return pageView;
    }

    private FindItemType createFindItemRequest(IndexedPageViewType pageView, BaseFolderIdType folderId, MailQuery query) {
        FindItemType request = new FindItemType();
        request.setTraversal(ItemQueryTraversalType.SHALLOW);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        request.setParentFolderIds(new BaseFolderIdType[]{folderId});
        request.setItem(pageView);

        if (query != null) {
            ExchangeAdvancedSyntaxMailQuery advQuery = TypeHelper.tryCast(query, ExchangeAdvancedSyntaxMailQuery.class);

            if (advQuery != null) {
                QueryStringType queryString = new QueryStringType();
                queryString.setResetCache(true);
                queryString.setValue(advQuery.getQueryString());
                request.setQueryString(queryString);
            }
            else if (!StringHelper.isNullOrEmpty(query.getQueryString())) {
                request.setRestriction(createRestriction(query));
            }

            if (!StringHelper.isNullOrEmpty(query.getOrderByString())) {
                List<FieldOrderType> field = createSortOrder(query);
                request.setSortOrder(new NonEmptyArrayOfFieldOrdersType());
                for (FieldOrderType fot : field) {
                    request.getSortOrder().getFieldOrder().add(fot);
                }
            }
        }

        return request;
    }

    private FindItemParentType executeFindItem(FindItemType request) {
        FindItemResponseType serverResponse = createServiceBinding().findItem(request);
        if (serverResponse.getResponseMessages().getItems() != null && serverResponse.getResponseMessages().getItems().size() >= 1) {
            FindItemResponseMessageType singleResponse = (FindItemResponseMessageType) serverResponse.getResponseMessages().getItems().get(0);
            if (singleResponse.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{singleResponse.getResponseCode(), singleResponse.getMessageText()}));
            }

            if (singleResponse.getRootFolder() != null && singleResponse.getRootFolder().getItems() != null) {
                return singleResponse.getRootFolder();
            }

            return null;
        }

        return null;
    }

    private ItemType[] getResponseItems(FindItemParentType findResponse) {
        ItemType[] result = findResponse.getItems().getItems();
        if (result == null) {
            result = new ItemType[0];
        }
        return result;
    }

    private com.aspose.email.system.collections.generic.List<FieldOrderType> createSortOrder(MailQuery query) {
        String template = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{ConstantStrings.text7, ConstantStrings.text8});

        XPathCompiler xmlDocument = new XPathCompiler();

        MemoryStream ms = new MemoryStream();
        try {
            XmlStreamWriter xmlWriter = XmlStreamWriter.create(ms);
            xmlWriter.writeStartElement(ConstantStrings.text7);
            query.writeOrderBy(xmlWriter);
            xmlWriter.writeEndElement();
            xmlWriter.flush();

            // move position to stream begin to read whole data correctly
            ms.seek(0L, 0);

            xmlDocument.load(ms);
            xmlWriter.close();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        return toFieldOrders(xmlDocument.selectSingleNode(template));
    }

    private com.aspose.email.system.collections.generic.List<FieldOrderType> toFieldOrders(QueryFilter query) {
        if (query == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        List<FieldOrderType> result = new List<FieldOrderType>();

        if (query.getAttributes() != null) {
            if (query.getAttributes().getNamedItem(ConstantStrings.text11) != null) {
                String parent = query.getAttributes().getNamedItem(ConstantStrings.text11).getValue();

                switch (searchOperatorNames.indexOf(parent)) {
                    case 10:
                        for (QueryFilter qf : query.getChildNodes()) {
                            result.addRange(toFieldOrders(qf));
                        }
                        break;
                    case 11:
                        for (QueryFilter qf : query.getChildNodes()) {
                            result.addRange(toFieldOrders(qf));
                        }
                        break;
                    default:
                        break;
                }
            }
            else if (query.getAttributes().getNamedItem(ConstantStrings.text9) != null) {
                SearchCriterion criterion = parseSearchTerm(query);
                if (StringHelper.areEqual(criterion.getOperator(), StringConstants.stringSeven)) {
                    FieldOrderType order = new FieldOrderType();
                    if (StringHelper.areEqual(StringHelper.normalize(criterion.getValue3()), EncodedStrings.decode(new byte[]{}))) {
                        order.setOrder(SortDirectionType.ASCENDING);
                    }
                    else {
                        order.setOrder(SortDirectionType.DESCENDING);
                    }
                    PathToUnindexedFieldType fieldUri = new PathToUnindexedFieldType();
                    fieldUri.setFieldURI(fieldUriByPath.get_Item(criterion.getFieldName()));
                    order.setPath(ObjectFactory.getFactoryPath(fieldUri));
                    result.addItem(order);
                    return result;
                }
            }
        }

        return result;
    }

    protected RestrictionType createRestriction(MailQuery query) {
        String template = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{ConstantStrings.text7, ConstantStrings.text8});
        RestrictionType restriction = new RestrictionType();
        XPathCompiler xmlDocument = new XPathCompiler();

        MemoryStream ms = new MemoryStream();
        try {
            XmlStreamWriter xmlWriter = XmlStreamWriter.create(ms);
            xmlWriter.writeStartElement(ConstantStrings.text7);
            query.writeXml(xmlWriter);
            xmlWriter.writeEndElement();
            xmlWriter.flush();

            // move position to stream begin to read whole data correctly
            ms.seek(0L, 0);

            xmlDocument.load(ms);
            xmlWriter.close();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        restriction.setItem(buildSearchExpression(xmlDocument.selectSingleNode(template)));

        return restriction;
    }

    private SearchExpressionType buildSearchExpression(QueryFilter query) {
        if (query == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        SearchExpressionType result = null;

        if (query.getAttributes() != null) {
            // Check whether expression is a logical expression
            if (query.getAttributes().getNamedItem(ConstantStrings.text11) != null) {
                String parent = query.getAttributes().getNamedItem(ConstantStrings.text11).getValue();
                List<SearchExpressionType> results = new List<SearchExpressionType>();
                if (ConstantStrings.text13.equals(parent)) {
                    result = new AndType();

                    for (QueryFilter qf : query.getChildNodes()) {
                        results.addItem(buildSearchExpression(qf));
                    }
                    ((AndType) result).setItems(results.toArray(new SearchExpressionType[0]));
                }
                if ("".equals(parent)) {
                    result = new OrType();

                    for (QueryFilter qf : query.getChildNodes()) {
                        results.addItem(buildSearchExpression(qf));
                    }
                    ((OrType) result).setItems(results.toArray(new SearchExpressionType[0]));
                }
            }
            else if (query.getAttributes().getNamedItem(ConstantStrings.text9) != null) {
                result = toSearchExpression(query);
                if (result == null) {
                    throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
                }
            }
        }

        return result;
    }

    private Dictionary<String, UnindexedFieldURIType> fieldUriByPath = buildFieldUriMap();

}
