package com.aspose.email;

import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Base64;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeUtils;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.internal.n.PathUtil;
import com.aspose.email.internal.z.Base64Transform;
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
import java.util.Iterator;

abstract class AbstractExchangeClient extends EWSClient {

    protected boolean useImpersonation;
    protected String userName;
    private static final PathToUnindexedFieldType internetMessageIdPath =
            unindexedFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);

    protected static BasePathToElementType[] buildPropertyPaths(Iterable<BasePathToElementType> additional,
                                                                Iterable<PropertyDescriptor> props) {
        final BasePathToElementType[] required = new BasePathToElementType[]
                {
                        toPathToUnindexedField(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                        toPathToUnindexedField(UnindexedFieldURIType.ITEM_IS_DRAFT)
                };
        List<PropertyDescriptor> list = new List<PropertyDescriptor>();
        if (props != null) {
            for (PropertyDescriptor descriptor : props) {
                list.add(descriptor);
            }
        }
        list.addRange(Array.toGenericList(new PropertyDescriptor[]{
                KnownPropertyList.ORIGINAL_DISPLAY_TO,
                KnownPropertyList.VERB_STREAM,
                KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));
        return mergePathsDeduplicated(list, additional, Array.toGenericList(required));
    }

    String currentCalendarFolderUri;

    private static MailMessage decodeMimeMessage(MimeContentType mime) {
        // the base64 MIME content is decoded into a temporary file, which is then loaded as a message
        String filePath = PathUtil.getTempFileName();
        try {
            FileStream file = FileStreamFactory.create(filePath);
            try {
                Base64Transform decoder = new Base64Transform(0);
                byte[] decodedBytes = new byte[256];
                byte[] encodedBytes = new byte[256];
                int i = 0;
                for (int count, offset; i + encodedBytes.length < mime.getValue().length();) {
                    for (offset = 0; offset < encodedBytes.length; ++offset, ++i) {
                        encodedBytes[offset] = Base64.toByte(mime.getValue().charAt(i));
                    }
                    count = decoder.transformBlock(encodedBytes, 0, offset, decodedBytes, 0);
                    file.write(decodedBytes, 0, count);
                }
                int offset = 0;
                for (; i < mime.getValue().length()
                        && offset < encodedBytes.length; ++i, ++offset) {
                    encodedBytes[offset] = Base64.toByte(mime.getValue().charAt(i));
                }
                byte[] finalBytes = decoder.transformFinalBlock(encodedBytes, 0, offset);
                file.write(finalBytes, 0, finalBytes.length);
                decoder.clear();
            } finally {
                if (file != null) file.dispose();
            }
            FileStream input = FileStreamFactory.openRead(filePath);
            try {
                MailMessage msg = MailMessage.loadDefault(input);
                msg.setDefaultEncoding(TextEncoding.getDefaultEncoding());
                return msg;
            } finally {
                if (input != null) input.dispose();
            }
        } finally {
            FileStreamFactory.delete(filePath);
        }
    }

    public String[] listItems(String folderUri) {
        return listItems(null, folderUri, null, false);
    }

    public String[] listItems(String mailbox, String folderUri) {
        return listItems(mailbox, folderUri, null, false);
    }

    public String[] listItems(String folderUri, MailQuery query) {
        return listItems(null, folderUri, query, false);
    }

    public String[] listItems(String mailbox, String folderUri, MailQuery query) {
        return listItems(mailbox, folderUri, query, false);
    }

    public String[] listItems(String folderUri, MailQuery query, boolean recursive) {
        return listItems(null, folderUri, query, recursive);
    }

    public String[] listItems(String mailbox, String folderUri, MailQuery query, boolean recursive) {
        List<ItemType> items = new List<ItemType>();
        List<String> list = new List<String>();
        collectItems(items, null, mailbox, folderUri, 0, query, recursive);
        for (ItemType item : items) {
            list.addItem(TypeUtils.isInstance(item, TaskType.class) || convertItemIds
                    ? toIdString(item.getItemId())
                    : item.getItemId().getId());
        }
        return (String[]) list.toArray(new String[0]);
    }

    protected List<ItemType> findItemsInFolder(String folderUri, int count, MailQuery query, boolean forCleanup) {
        return findItemsInMailbox(null, folderUri, count, query, forCleanup);
    }

    private List<ItemType> findItemsInMailbox(String email, String folderUri, int count, MailQuery query,
                                              boolean forCleanup) {
        List<ItemType> items = new List<ItemType>();
        collectItems(items, null, email, folderUri, count, query, forCleanup);
        return items;
    }

    protected List<ItemType> findItemsByPage(PageInfo pi, MailQuery query, String folderUri) {
        List<ItemType> items = new List<ItemType>();
        collectItems(items, pi, null, folderUri, 0, query, false);
        return items;
    }

    protected void collectItems(List<ItemType> items, PageInfo pi, String email, String folderUri, int count,
                                MailQuery query, boolean collectFromSubfolders) {

        if (pi != null && collectFromSubfolders)
            throw new AsposeException(StringHelper.concat(new String[]{"Inadmissible combination of parameters. ",
                    zbny.a(new byte[]{})}));

        items.addRange(fetchItems(pi, email, folderUri, count, query));

        if (pi == null && (count <= 0 || items.size() < count) && collectFromSubfolders) {
            Iterator iterator = listSubFolders(email, folderUri).iterator();
            while (iterator.hasNext()) {
                ExchangeFolderInfo subFolder = (ExchangeFolderInfo) iterator.next();
                collectItems(items, null, null, subFolder.getUri(), count - items.size(), query, true);
                if (count > 0 && items.size() >= count)
                    break;
            }
        }
    }

    private ItemType[] fetchItems(PageInfo pi, String email, String folderUri, int countAll, MailQuery query) {
        if (pi != null) {
            // fetching single page
            IndexedPageViewType pageInfo = createPageView(
                    pi.getItemsPerPage(),
                    pi.getPageOffset() * pi.getItemsPerPage());
            FindItemType findTask = createFindItemRequest(pageInfo, parseFolderId(email, folderUri), query);
            applyCalendarView(query, findTask);
            FindItemParentType rootFolder = sendFindItem(findTask);
            if (rootFolder != null) {
                ItemType[] items = extractItems(rootFolder);
                // update page info
                if (rootFolder.getIncludesLastItemInRangeSpecified())
                    pi.setLastPage(rootFolder.isIncludesLastItemInRange());
                if (rootFolder.getTotalItemsInViewSpecified()) {
                    pi.setTotalCount(rootFolder.getTotalItemsInView());
                    if (pageInfo.getOffset() + items.length >= pi.getTotalCount())
                        pi.setLastPage(true);
                }
                return items;
            } else
                return new ItemType[0];
        } else {
            // fetch several pages
            if (countAll <= 0)
                countAll = Integer.MAX_VALUE;
            int perPage = countAll;
            int offset = 0;
            List<ItemType> fetchedItems = new List<ItemType>();
            while (true) {
                IndexedPageViewType pageInfo = createPageView(perPage, offset);
                FindItemType findTask = createFindItemRequest(pageInfo, parseFolderId(email, folderUri), query);
                final boolean forCalendar = applyCalendarView(query, findTask);
                FindItemParentType rootFolder = sendFindItem(findTask);
                if (rootFolder != null) {
                    if (fetchedItems.size() < countAll) {
                        ItemType[] items = extractItems(rootFolder);
                        fetchedItems.addRange(items);
                        if (rootFolder.getIndexedPagingOffset() != null)
                            offset = rootFolder.getIndexedPagingOffset();
                        perPage = items.length;
                    }
                    if (!forCalendar) { // there is no paging in calendarview
                        if (fetchedItems.size() == countAll)
                            break;
                        if (rootFolder.getTotalItemsInViewSpecified()
                                && fetchedItems.size() == rootFolder.getTotalItemsInView().intValue())
                            break;
                        if (rootFolder.getIncludesLastItemInRangeSpecified()
                                && rootFolder.isIncludesLastItemInRange())
                            break;
                    } else {
                        break;
                    }
                }
            }
            return (ItemType[]) fetchedItems.toArray(new ItemType[0]);
        }
    }

    private boolean applyCalendarView(MailQuery query, FindItemType findTask) {
        if (query != null && query.getParameters() != null
                && query.getParameters().containsKey(zbny.a(new byte[]{}))) {
            findTask.setItem(null);
            CalendarViewType view = new CalendarViewType();
            findTask.setCalendarView(view);
            int count = (Integer) query.getParameters().get(zbny.a(new byte[]{}));
            if (count > 0)
                findTask.getCalendarView().setMaxEntriesReturned(count);
            findTask.getCalendarView().setStartDate(
                    EwsConvert.toXmlCalendar((DateTime) query.getParameters().get(zbny.a(new byte[]{}))));
            findTask.getCalendarView().setEndDate(
                    EwsConvert.toXmlCalendar((DateTime) query.getParameters().get(zbny.a(new byte[]{}))));
            return true;
        }

        return false;
    }

    private IndexedPageViewType createPageView(int perPage, int offset) {
        IndexedPageViewType view = new IndexedPageViewType();
        view.setMaxEntriesReturned(perPage);
        view.setOffset(offset);
        view.setBasePoint(IndexBasePointType.BEGINNING);

        return view;
    }

    private FindItemType createFindItemRequest(IndexedPageViewType pageView,
                                               BaseFolderIdType folderId, MailQuery query) {
        FindItemType findTask = new FindItemType();
        findTask.setTraversal(ItemQueryTraversalType.SHALLOW);
        findTask.setItemShape(new ItemResponseShapeType());
        findTask.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        findTask.setParentFolderIds(new BaseFolderIdType[]{folderId});
        findTask.setItem(pageView);
        if (query != null) {
            ExchangeAdvancedSyntaxMailQuery advancedQuery = TypeUtils.asType(query,
                    ExchangeAdvancedSyntaxMailQuery.class);
            if (advancedQuery != null) {
                // New advanced syntax mail query
                QueryStringType queryString = new QueryStringType();
                queryString.setResetCache(true);
                queryString.setValue(advancedQuery.getFilter());
                findTask.setQueryString(queryString);
            } else {
                if (!StringHelper.isNullOrEmpty(query.getFilter())) {
                    // Manually created search filter
                    findTask.setRestriction(buildRestriction(query));
                }
            }


            if (!StringHelper.isNullOrEmpty(query.getOrderByString())) {
                // query with nonempty order by condition
                List<FieldOrderType> fields = buildSortOrder(query); // order by info
                findTask.setSortOrder(new NonEmptyArrayOfFieldOrdersType());
                for (FieldOrderType field : fields)
                    findTask.getSortOrder().getFieldOrder().add(field);
            }
        }

        return findTask;
    }

    private FindItemParentType sendFindItem(FindItemType findTask) {
        FindItemResponseType response = createServiceBinding().sendMessage(findTask);
        if (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() >= 1) {
            FindItemResponseMessageType rspMsg = (FindItemResponseMessageType) response.getResponseMessages().getItems().get(0);
            if (rspMsg.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringHelper.format(zbny.a(new byte[]{}),
                        new Object[]{rspMsg.getResponseCode(), rspMsg.getMessageText()}));

            if (rspMsg.getRootFolder() != null && rspMsg.getRootFolder().getItems() != null)
                return rspMsg.getRootFolder();
            else
                return null;
        } else
            return null;
    }

    private ItemType[] extractItems(FindItemParentType rootFolder) {
        ItemType[] items = rootFolder.getItems().getItems();
        if (items == null)
            items = new ItemType[0];
        return items;
    }

    private List<FieldOrderType> buildSortOrder(MailQuery query) {
        String expected = StringHelper.format(
                zbny.a(new byte[]{}),
                new Object[]{CommandKeywords.ROOT_ELEMENT, CommandKeywords.CHILD_ELEMENT});

        // generate xml representation of sort conditions
        OlmXmlReader reader = new OlmXmlReader();
        MemoryStream stream = new MemoryStream();

        try {
            XmlWriter writer = XmlWriter.create(stream);
            writer.writeStartElement(CommandKeywords.ROOT_ELEMENT);
            query.writeOrderByXml(writer);
            writer.writeEndElement();
            writer.flush();
            stream.seek(0L, 0);
            reader.load(stream);
            writer.close();
        } finally {
            if (stream != null) stream.dispose();
        }

        MimeEntity root = reader.selectSingleNode(expected);
        return parseSortOrder(root);
    }

    private List<FieldOrderType> parseSortOrder(MimeEntity node) {
        if (node == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));

        List<FieldOrderType> fields = new List<FieldOrderType>();

        if (node.getAttributes() != null) {
            if (node.getAttributes().getItem(CommandKeywords.OPERATION_ATTRIBUTE) != null) {
                String operation = node.getAttributes().getItem(CommandKeywords.OPERATION_ATTRIBUTE).getValue();
                switch (ELEMENT_NAMES.getIndex(operation)) {
                    case 10: {
                        Iterator iterator = node.getChildNodes().iterator();
                        while (iterator.hasNext())
                            fields.addRange(parseSortOrder((MimeEntity) iterator.next()));
                        break;
                    }

                    case 11: {
                        Iterator iterator = node.getChildNodes().iterator();
                        while (iterator.hasNext())
                            fields.addRange(parseSortOrder((MimeEntity) iterator.next()));
                        break;
                    }


                    default:
                        break;
                }
            } else if (node.getAttributes().getItem(CommandKeywords.CONDITION_ATTRIBUTE) != null) {
                // order by cannot contain several fields
                SearchCondition condition = extractSearchInfo(node);
                if (StringHelper.equals(condition.getOperator(), QueryOperators.ORDER_BY)) {
                    FieldOrderType field = new FieldOrderType();
                    if (StringHelper.equals(StringHelper.normalize(condition.getValue()),
                            zbny.a(new byte[]{}))) {
                        field.setOrder(SortDirectionType.ASCENDING);
                    } else {
                        field.setOrder(SortDirectionType.DESCENDING);
                    }
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(unindexedFieldUris.get_Item(condition.getPropertyName()));
                    field.setPath(ObjectFactory.getFactoryPath(path));
                    fields.addItem(field);
                    return fields;
                }
            }
        }
        return fields;
    }

    protected RestrictionType buildRestriction(MailQuery query) {
        String expected = StringHelper.format(
                zbny.a(new byte[]{}),
                new Object[]{CommandKeywords.ROOT_ELEMENT, CommandKeywords.CHILD_ELEMENT});
        RestrictionType restriction = new RestrictionType();

        OlmXmlReader reader = new OlmXmlReader();
        // generate xml representation to be parsed
        MemoryStream stream = new MemoryStream();

        try {
            XmlWriter writer = XmlWriter.create(stream);
            writer.writeStartElement(CommandKeywords.ROOT_ELEMENT);
            query.writeXml(writer);
            writer.writeEndElement();
            writer.flush();
            stream.seek(0L, 0);
            reader.load(stream);
            writer.close();
        } finally {
            if (stream != null) stream.dispose();
        }

        MimeEntity root = reader.selectSingleNode(expected);
        restriction.setItem(parseSearchExpression(root));
        return restriction;
    }

    private SearchExpressionType parseSearchExpression(MimeEntity node) {
        if (node == null)
            throw new AsposeArgumentNullException(zbny.a(new byte[]{}));

        SearchExpressionType expression = null;

        if (node.getAttributes() != null) {
            if (node.getAttributes().getItem(CommandKeywords.OPERATION_ATTRIBUTE) != null) {
                String operation = node.getAttributes().getItem(CommandKeywords.OPERATION_ATTRIBUTE).getValue();
                List<SearchExpressionType> items = new List<SearchExpressionType>();
                if (CommandKeywords.AND_OPERATION.equals(operation)) {
                    // AND logic
                    expression = new AndType();

                    Iterator iterator = node.getChildNodes().iterator();
                    while (iterator.hasNext())
                        items.addItem(parseSearchExpression((MimeEntity) iterator.next()));

                    ((AndType) expression).setItems((SearchExpressionType[]) items.toArray(new SearchExpressionType[0]));
                }

                if ("".equals(operation)) {
                    //OR logic
                    expression = new OrType();
                    Iterator iterator = node.getChildNodes().iterator();
                    while (iterator.hasNext())
                        items.addItem(parseSearchExpression((MimeEntity) iterator.next()));
                    ((OrType) expression).setItems((SearchExpressionType[]) items.toArray(new SearchExpressionType[0]));
                }
            } else if (node.getAttributes().getItem(CommandKeywords.CONDITION_ATTRIBUTE) != null) {
                expression = buildSearchExpression(node);
                if (expression == null)
                    throw new InvalidOperationException(zbny.a(new byte[]{}));
            }
        }
        return expression;
    }

    private Dictionary<String, UnindexedFieldURIType> unindexedFieldUris = buildFieldUriMap();

    protected String password;
    protected String domain;
    String defaultCharset;
    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
    TimeZoneDefinitionType timeZone;
    private ExchangeMailboxInfo mailboxInfo;

    private boolean hasSearchFilter;
    protected com.aspose.email.internal.ag.SyncEvent cache = new com.aspose.email.internal.ag.SyncEvent(false);

}
