package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.binaryio.FileSystemPaths;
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
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Abstract base client providing shared EWS operations.
/// </summary>
abstract class ExchangeBaseClient extends EWSClient
{
    protected String mailboxAddress;
    protected boolean useAutodiscover;
    protected String serverUrl;
    private ExchangeMailboxInfo mailboxInfo;
    TimeZoneDefinitionType timeZone;

    protected com.aspose.email.internal.caching.ItemCache cache = new com.aspose.email.internal.caching.ItemCache(false);

    protected static BasePathToElementType[] getPropertyPaths(Iterable<BasePathToElementType> extraPaths, Iterable<PropertyDescriptor> properties)
    {
        BasePathToElementType[] paths = new BasePathToElementType[]
        {
            unindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
            unindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)
        };

        com.aspose.email.system.collections.generic.List<PropertyDescriptor> all = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        
        if (properties != null) {
		for (PropertyDescriptor property : properties) {
            all.add(property);
		}
	}

        all.addRange(Array.toGenericList(new PropertyDescriptor[]
            {
                KnownPropertyList.ORIGINAL_DISPLAY_TO,
                KnownPropertyList.VERB_STREAM,
                KnownPropertyList.TRANSPORT_MESSAGE_HEADERS
            }));

        return ExchangeBaseClient.buildPathElements(all, extraPaths, Array.toGenericList(paths));
    }

    private static MailMessage fromMimeContent(MimeContentType mimeContent)
    {
        MailMessage mailMessage;

        // create unique temp file
        String templateMailPath = FileSystemPaths.getTempFileName();
        try
        {
            // decode the string content block by block and copy the bytes into the stream
            FileStream stream = com.aspose.email.internal.io.FileHelper.create(templateMailPath);
            try
            {
                com.aspose.email.internal.codec.BlockDecoder decoder = new com.aspose.email.internal.codec.BlockDecoder(0);

                byte[] writeDataBuffer = new byte[256];
                byte[] readDataBuffer = new byte[256];

                int dataCount = 0;
                int streamRead = 0;
                while (dataCount + readDataBuffer.length < mimeContent.getValue().length())
                {
                    for (streamRead = 0; streamRead < readDataBuffer.length; streamRead++)
                    {
                        readDataBuffer[streamRead] = com.aspose.email.internal.core.ByteStringConverter.toByte(mimeContent.getValue().charAt(dataCount++));
                    }

                    int count = decoder.decodeBlock(readDataBuffer, 0, streamRead, writeDataBuffer, 0);
                    stream.write(writeDataBuffer, 0, count);
                }

                streamRead = 0;
                while (dataCount < mimeContent.getValue().length() && streamRead < readDataBuffer.length)
                {
                    readDataBuffer[streamRead] = com.aspose.email.internal.core.ByteStringConverter.toByte(mimeContent.getValue().charAt(dataCount++));
                    streamRead++;
                }

                byte[] bNewRead = decoder.decodeFinalBlock(readDataBuffer, 0, streamRead);
                stream.write(bNewRead, 0, bNewRead.length);
                decoder.clear();
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
            FileStream fs = com.aspose.email.internal.io.FileHelper.openRead(templateMailPath);
            try
            {
                mailMessage = MailMessage.loadFromStream(fs);
                mailMessage.setValue(com.aspose.email.internal.text.Encodings.getDefault());
            }
            finally
            {
                if (fs != null)
                    fs.dispose();
            }
        }
        finally
        {
            // delete temp file
            com.aspose.email.internal.io.FileHelper.delete(templateMailPath);
        }

        return mailMessage;
    }

    /// <summary>
    /// Gets the identifiers of the messages from the specified folder.
    /// </summary>
    /// <param name="folder">The folder to list the items of.</param>
    /// <returns>Array of message identifiers.</returns>
    public String[] listItems(String folder)
    {
        return listItems(null, folder, null, false);
    }

    public String[] listItems(String mailbox, String folder)
    {
        return listItems(mailbox, folder, null, false);
    }

    public String[] listItems(String folder, MailQuery query)
    {
        return listItems(null, folder, query, false);
    }

    public String[] listItems(String mailbox, String folder, MailQuery query)
    {
        return listItems(mailbox, folder, query, false);
    }

    public String[] listItems(String folder, MailQuery query, boolean recursive)
    {
        return listItems(null, folder, query, recursive);
    }

    public String[] listItems(String mailbox, String folder, MailQuery query, boolean recursive)
    {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        com.aspose.email.system.collections.generic.List<String> ids = new com.aspose.email.system.collections.generic.List<String>();

        this.collectItems(items, null, mailbox, folder, 0, query, recursive);

        for (ItemType item : items)
        {
            String uniqueId = com.aspose.email.internal.propertyaccess.TypeConverter.isInstance(item, TaskType.class) || useUniqueIds
                ? toIdString(item.getItemId())
                : item.getItemId().getId();
            ids.addItem(uniqueId);
        }

        return ids.toArray(new String[0]);
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> findItems(String folderId, int count, MailQuery query, boolean recursive)
    {
        return findItemsInMailbox(null, folderId, count, query, recursive);
    }

    private com.aspose.email.system.collections.generic.List<ItemType> findItemsInMailbox(String mailbox, String folderId, int count, MailQuery query, boolean recursive)
    {
        com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
        collectItems(result, null, mailbox, folderId, count, query, recursive);
        return result;
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> findItemsByPage(PageInfo page, MailQuery query, String folderId)
    {
        com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
        collectItems(result, page, null, folderId, 0, query, false);
        return result;
    }

    protected void collectItems(com.aspose.email.system.collections.generic.List<ItemType> output, PageInfo page, String mailbox, String folderId, int maxItems, MailQuery query, boolean recursive)
    {
        if (page != null && recursive)
            throw new AsposeException(StringHelper.concat(new String[] {"Inadmissible combination of parameters. ", zbpb.a(new byte[]{})}));

        ItemType[] payload = fetchItems(page, mailbox, folderId, maxItems, query);
        output.addRange(payload);

        boolean allowSubfolders = page == null && (maxItems <= 0 || output.size() < maxItems) && recursive;
        if (allowSubfolders)
        {
            for (ExchangeFolderInfo child : listSubFolders(mailbox, folderId))
            {
                collectItems(output, null, null, child.getUri(), maxItems - output.size(), query, true);
                if (maxItems > 0 && output.size() >= maxItems)
                    break;
            }
        }
    }

    private ItemType[] fetchItems(PageInfo page, String mailbox, String folderId, int desiredCount, MailQuery query)
    {
        if (page != null)
        {
            int pointOfRef = page.getPageOffset() * page.getItemsPerPage();
            IndexedPageViewType pageView = createPageView(page.getItemsPerPage(), pointOfRef);

            FindItemType findItemType = createFindItemRequest(pageView, toFolderId(mailbox, folderId), query);
            applyCalendarView(query, findItemType);

            FindItemParentType parent = executeFindItem(findItemType);
            if (parent != null)
            {
                ItemType[] result = extractItems(parent);

                if (parent.getIncludesLastItemInRangeSpecified())
                    page.setLastPage(parent.isIncludesLastItemInRange());

                if (parent.getTotalItemsInViewSpecified())
                {
                    page.setTotalCount(parent.getTotalItemsInView());
                    if (pageView.getOffset() + result.length >= page.getTotalCount())
                        page.setLastPage(true);
                }

                return result;
            }

            return new ItemType[0];
        }
        else
        {
            int batchSize = desiredCount <= 0 ? Integer.MAX_VALUE : desiredCount;
            int offset = 0;
            int local = batchSize;

            com.aspose.email.system.collections.generic.List<ItemType> results = new com.aspose.email.system.collections.generic.List<ItemType>();

            // an empty response repeats the request
            boolean mayContinue = true;
            do
            {
                IndexedPageViewType pageView = createPageView(local, offset);

                FindItemType findItemType = createFindItemRequest(pageView, toFolderId(mailbox, folderId), query);
                boolean createdCalendarView = applyCalendarView(query, findItemType);

                FindItemParentType parent = executeFindItem(findItemType);
                if (parent == null)
                    continue;

                if (results.size() < batchSize)
                {
                    ItemType[] payload = extractItems(parent);
                    results.addRange(payload);

                    offset = parent.getIndexedPagingOffset() != null
                        ? parent.getIndexedPagingOffset()
                        : offset;

                    local = payload.length;
                }

                if (createdCalendarView)
                {
                    break;
                }

                mayContinue = results.size() != batchSize
                    && (!parent.getTotalItemsInViewSpecified()
                        || results.size() != parent.getTotalItemsInView().intValue())
                    && (!parent.getIncludesLastItemInRangeSpecified()
                        || !parent.isIncludesLastItemInRange());
            }
            while (mayContinue);

            return results.toArray(new ItemType[0]);
        }
    }

    private boolean applyCalendarView(MailQuery query, FindItemType findItemType)
    {
        if (query != null
            && query.getOptions() != null
            && query.getOptions().containsKey(zbpb.a(new byte[]{})))
        {
            findItemType.setItem(null);
            findItemType.setCalendarView(new CalendarViewType());
            int maxItems = (Integer)query.getOptions().get(zbpb.a(new byte[]{}));
            if (maxItems > 0)
                findItemType.getCalendarView().setMaxEntriesReturned(maxItems);
            findItemType.getCalendarView().setStartDate(DateTimeConverter2.toXmlDateTime((DateTime)query.getOptions().get(zbpb.a(new byte[]{}))));
            findItemType.getCalendarView().setEndDate(DateTimeConverter2.toXmlDateTime((DateTime)query.getOptions().get(zbpb.a(new byte[]{}))));
            return true;
        }

        return false;
    }

    private IndexedPageViewType createPageView(int maxItems, int offset)
    {
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(maxItems);
        pageView.setOffset(offset);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        return pageView;
    }

    private FindItemType createFindItemRequest(IndexedPageViewType pageView, BaseFolderIdType folderId, MailQuery query)
    {
        FindItemType findItem = new FindItemType();
        findItem.setTraversal(ItemQueryTraversalType.SHALLOW);
        findItem.setItemShape(new ItemResponseShapeType());
        findItem.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        findItem.setParentFolderIds(new BaseFolderIdType[] { folderId });
        findItem.setItem(pageView);

        if (query != null)
        {
            ExchangeAdvancedSyntaxMailQuery advancedSyntaxQuery = com.aspose.email.internal.propertyaccess.TypeConverter.asType(query, ExchangeAdvancedSyntaxMailQuery.class);
            if (advancedSyntaxQuery != null)
            {
                QueryStringType searchQuery = new QueryStringType();
                searchQuery.setResetCache(true);
                searchQuery.setValue(advancedSyntaxQuery.getQuery());
                findItem.setQueryString(searchQuery);
            }
            else if (!StringHelper.isNullOrEmpty(query.getQuery()))
            {
                findItem.setRestriction(buildRestriction(query));
            }

            if (!StringHelper.isNullOrEmpty(query.getOrderByString()))
            {
                com.aspose.email.system.collections.generic.List<FieldOrderType> fieldOrder = buildSortOrder(query);
                findItem.setSortOrder(new NonEmptyArrayOfFieldOrdersType());
                for (FieldOrderType item : fieldOrder) {
                    findItem.getSortOrder().getFieldOrder().add(item);
                }
            }
        }

        return findItem;
    }

    private FindItemParentType executeFindItem(FindItemType findRequest)
    {
		FindItemResponseType response = createServiceBinding().findItem(findRequest);
        if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1)
            return null;

		FindItemResponseMessageType firstMessage = (FindItemResponseMessageType)response.getResponseMessages().getItems().get(0);
        if (firstMessage.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[] {firstMessage.getResponseCode(), firstMessage.getMessageText()}));

        if (firstMessage.getRootFolder() == null || firstMessage.getRootFolder().getItems() == null)
            return null;

        return firstMessage.getRootFolder();
    }

    private ItemType[] extractItems(FindItemParentType parent)
    {
        ItemType[] payload = parent.getItems().getItems();
        return payload == null ? new ItemType[] { } : payload;
    }

    private com.aspose.email.system.collections.generic.List<FieldOrderType> buildSortOrder(MailQuery query)
    {
        String rootNode = StringHelper.format(zbpb.a(new byte[]{}), new Object[] {Tokens.ROOT_ELEMENT, Tokens.CONDITION_ELEMENT});

        com.aspose.email.internal.xml.ContactEncoder queryParser = new com.aspose.email.internal.xml.ContactEncoder();
        MemoryStream queryStream = new MemoryStream();
        try
        {
            com.aspose.email.internal.xml.XmlStreamWriter writer = com.aspose.email.internal.xml.XmlStreamWriter.create(queryStream);
            writer.writeStartElement(Tokens.ROOT_ELEMENT);
            query.writeOrderBy(writer);
            writer.writeEndElement();
            writer.flush();

            queryStream.seek(0L, 0);
            queryParser.load(queryStream);
            writer.close();
        }
        finally
        {
            if (queryStream != null)
                queryStream.dispose();
        }

        return parseSortOrder(queryParser.selectSingleNode(rootNode));
    }

    private com.aspose.email.system.collections.generic.List<FieldOrderType> parseSortOrder(com.aspose.email.internal.xml.FolderNode folder)
    {
        if (folder == null)
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));

        com.aspose.email.system.collections.generic.List<FieldOrderType> list = new com.aspose.email.system.collections.generic.List<FieldOrderType>();
        if (folder.getAttributes() != null)
        {
            if (folder.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE) != null) // logical operators
            {
                String op = folder.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE).getValue();
                switch (filterOperators.indexOf(op))
                {
                    case 10:
                        for (com.aspose.email.internal.xml.FolderNode node : folder.getChildNodes())
                        {
                            list.addRange(parseSortOrder(node));
                        }
                        break;
                    case 11:
                        for (com.aspose.email.internal.xml.FolderNode node : folder.getChildNodes())
                        {
                            list.addRange(parseSortOrder(node));
                        }
                        break;
                }
            }
            else if (folder.getAttributes().getNamedItem(Tokens.FIELD_ATTRIBUTE) != null)
            {
                FilterCondition content = parseFilter(folder);
                if (StringHelper.areEqual(content.getOperator(), StringConstants.sortOperator))
                {
                    FieldOrderType fieldOrder = new FieldOrderType();
                    if (StringHelper.areEqual(StringHelper.toLower(content.getValue()), zbpb.a(new byte[]{})))
                        fieldOrder.setOrder(SortDirectionType.ASCENDING);
                    else
                        fieldOrder.setOrder(SortDirectionType.DESCENDING);

                    PathToUnindexedFieldType pathType = new PathToUnindexedFieldType();
                    pathType.setFieldURI(fieldUriByName.get_Item(content.getPath()));
                    fieldOrder.setPath(ObjectFactory.getFactoryPath(pathType));

                    list.addItem(fieldOrder);
                    return list;
                }
            }
        }

        return list;
    }

    protected RestrictionType buildRestriction(MailQuery query)
    {
        String rootNode = StringHelper.format(zbpb.a(new byte[]{}), new Object[] {Tokens.ROOT_ELEMENT, Tokens.CONDITION_ELEMENT});

        RestrictionType restriction = new RestrictionType();
        com.aspose.email.internal.xml.ContactEncoder queryParser = new com.aspose.email.internal.xml.ContactEncoder();
        MemoryStream queryStream = new MemoryStream();
        try
        {
            com.aspose.email.internal.xml.XmlStreamWriter writer = com.aspose.email.internal.xml.XmlStreamWriter.create(queryStream);
            writer.writeStartElement(Tokens.ROOT_ELEMENT);
            query.writeXml(writer);
            writer.writeEndElement();
            writer.flush();

            queryStream.seek(0L, 0);
            queryParser.load(queryStream);
            writer.close();
        }
        finally
        {
            if (queryStream != null)
                queryStream.dispose();
        }

        restriction.setItem(parseSearchExpression(queryParser.selectSingleNode(rootNode)));
        return restriction;
    }

    private SearchExpressionType parseSearchExpression(com.aspose.email.internal.xml.FolderNode folder)
    {
        SearchExpressionType result = null;

        if (folder == null)
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));

        if (folder.getAttributes() != null)
        {
            if (folder.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE) != null) // logical operators
            {
                String op = folder.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE).getValue();
                com.aspose.email.system.collections.generic.List<SearchExpressionType> subExpressions = new com.aspose.email.system.collections.generic.List<SearchExpressionType>();
                if (Tokens.AND_OPERATOR.equals(op)) // AND
                {
                    result = new AndType();
                    for (com.aspose.email.internal.xml.FolderNode node : folder.getChildNodes())
                    {
                        subExpressions.addItem(parseSearchExpression(node));
                    }
                    ((AndType)result).setItems(subExpressions.toArray(new SearchExpressionType[0]));
                }

                if ("".equals(op)) // OR
                {
                    result = new OrType();
                    for (com.aspose.email.internal.xml.FolderNode node : folder.getChildNodes())
                    {
                        subExpressions.addItem(parseSearchExpression(node));
                    }
                    ((OrType)result).setItems(subExpressions.toArray(new SearchExpressionType[0]));
                }
            }
            else if (folder.getAttributes().getNamedItem(Tokens.FIELD_ATTRIBUTE) != null)
            {
                result = buildExpression(folder);
                if (result == null)
                    throw new InvalidOperationException(zbpb.a(new byte[]{}));
            }
        }
        return result;
    }

    // Cached field URI lookup - populated by createFieldUriMap()
    private Dictionary<String, UnindexedFieldURIType> fieldUriByName = createFieldUriMap();
}
