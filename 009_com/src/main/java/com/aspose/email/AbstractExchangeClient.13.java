/*
 * Collects mail items from a server folder through find-item requests, either as one page
 * described by a PageInfo or as every item up to a limit, optionally walking subfolders.
 * fetchItemsInto drives the collection, and fetchItems builds each request with createPagingView
 * and buildFindItemRequest. applyQueryRestriction may swap the paging view for a calendar view,
 * and sendFindItemRequest sends the request and hands back the root folder that extractItems
 * reads. A MailQuery becomes either a query string or a restriction plus sort order; for the
 * latter it is written to XML in memory, reloaded, and walked recursively by parseRestriction and
 * parseSortOrder. Sort property names are resolved through the per-instance map built by
 * createPropertyMap.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.email.internal.helpers.NumericConverter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.api.email.internal.xml.RecurrencePattern;
import com.belvovio.parser.internal.core.api.email.internal.xml.XmlNode;
import com.belvovio.parser.internal.core.api.email.internal.xml.XmlWriter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.QueryStringType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.BasePoint;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarViewType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.DefaultShapeNames;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldOrderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFieldOrdersType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.FieldPathFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Item;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ItemQueryTraversal;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.OrExpression;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.SearchExpression;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.SortDirection;
import com.belvovio.parser.internal.core.api.email.ms.schemas.exchange.services._2006.types.UnindexedFieldUri;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.system.io.MemoryObjectStream;
import java.util.Iterator;

// Abstract Exchange client. Among other things it handles paged item fetching from folders,
// building and sending find-item requests, and converting query restrictions and sort
// orders into service types.
abstract class AbstractExchangeClient extends EWSClient{

    protected boolean connected;
    private ExchangeMailboxInfo mailboxInfo;
    /**
     * Built once per instance from the field initializer; parseSortOrder looks up each sort
     * property name here to get the field URI placed in a FieldOrder path.
     */
    private ObjectDictionary<String, UnindexedFieldUri> permissionCache = createPropertyMap();

    private final java.util.concurrent.atomic.AtomicBoolean disposed = new java.util.concurrent.atomic.AtomicBoolean(false);

    /**
     * Appends to the caller's list rather than returning a new one, so recursive calls share a
     * single accumulator. A maxCount of zero or less means no limit. Example: maxCount 50, the
     * parent folder yields 30, so the first subfolder is asked for at most 20. With no limit, say
     * maxCount 0 and 30 items already, the recursive limit becomes -30, which is still zero or
     * less and so still means unlimited.
     */
    protected void fetchItemsInto(GenericList<Item> items, PageInfo pageInfo, String mailbox, String parentFolderUri, int maxCount, MailQuery query, boolean recurseSubfolders) {
        // Paging and recursion together throw, so a PageInfo only ever describes a single folder.
        if (pageInfo != null) {
            if (recurseSubfolders) {
                throw new AsposeException(InternalStrings.concatAll(new String[]{"Inadmissible combination of parameters. ", StringDecoder.decode(new byte[]{})}));
            }
            items.addRange(fetchItems(pageInfo, mailbox, parentFolderUri, maxCount, query));
        } else {
            items.addRange(fetchItems(pageInfo, mailbox, parentFolderUri, maxCount, query));
            // Subfolders are visited only while the budget is not yet met; a folder that already
            // filled the limit skips listing its children.
            if (maxCount <= 0 || items.size() < maxCount) {
                if (recurseSubfolders) {
                    Iterator iterator = listSubFolders(mailbox, parentFolderUri).iterator();
                    while (iterator.hasNext()) {
                        ExchangeFolderInfo parent = (ExchangeFolderInfo) iterator.next();
                        // Subfolders are visited depth-first, each given the remaining budget. The
                        // mailbox is passed as null, so the subfolder is resolved from its URI
                        // alone.
                        fetchItemsInto(items, null, null, parent.getUri(), maxCount - items.size(), query, true);
                        // Stops the sibling loop once the shared list reaches the limit; with no
                        // limit every subfolder is visited.
                        if (maxCount > 0) {
                            if (items.size() >= maxCount) {
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works in two modes. With a PageInfo it sends one request and records paging state back into
     * that object. Without one it loops over server pages until the budget or the end of the view
     * is reached. Returns an empty array when the paged request has no root folder.
     */
    private Item[] fetchItems(PageInfo pageInfo, String mailbox, String parentFolderUri, int maxCount, MailQuery query) {
        if (pageInfo != null) {
            // The start offset is page index times page size; for example page 2 with 25 items per
            // page starts at item 50.
            IndexedPageView indexedPageView = createPagingView(pageInfo.getItemsPerPage(), pageInfo.getPageOffset() * pageInfo.getItemsPerPage());
            FindItemRequest findItemRequest = buildFindItemRequest(indexedPageView, resolveFolderIdentifier(mailbox, parentFolderUri), query);
            applyQueryRestriction(query, findItemRequest);
            FindItemParent findItemParent = sendFindItemRequest(findItemRequest);
            if (findItemParent != null) {
                Item[] items = extractItems(findItemParent);
                if (findItemParent.hasIncludesLastItemInRange()) {
                    // The server's last-page flag is copied only when it is present, so an absent
                    // flag keeps whatever the PageInfo held before.
                    pageInfo.setLastPage(findItemParent.getIncludesLastItemInRange());
                }
                if (findItemParent.hasTotalItemsInView()) {
                    pageInfo.setTotalCount(findItemParent.getTotalItemsInView());
                    // Marks the last page from the counts even if the server flag said otherwise.
                    // Example: offset 50, 10 items returned, total 60 gives 60 >= 60, so the last
                    // page is set.
                    if (indexedPageView.getOffset() + items.length >= pageInfo.getTotalCount()) {
                        pageInfo.setLastPage(true);
                    }
                }
                return items;
            }
        } else {
            boolean hasIncludesLastItemInRange;
            FindItemParent findItemParent;
            // A limit of zero or less is turned into Integer.MAX_VALUE, so later size comparisons
            // need no special case.
            int pageSize = maxCount <= 0 ? Integer.MAX_VALUE : maxCount;
            int maxItems = pageSize;
            int offset = 0;
            GenericList<Item> partialResult = new GenericList<>();

            // Keeps requesting pages until enough items are collected or the server reports the end of the view.
            while (true) {
                // The first request asks for the whole budget. Later requests ask for as many
                // items as the previous page returned, starting at the next offset reported by the
                // server.
                IndexedPageView indexedPageView = createPagingView(maxItems, offset);
                FindItemRequest findItemRequest = buildFindItemRequest(indexedPageView, resolveFolderIdentifier(mailbox, parentFolderUri), query);
                // True when the request was switched to a calendar view; the check below then ends
                // the loop after this single response.
                boolean using = applyQueryRestriction(query, findItemRequest);
                findItemParent = sendFindItemRequest(findItemRequest);
                if (findItemParent != null) {
                    // Once the budget is reached no more items are appended, but the termination
                    // check below still runs on this response.
                    if (partialResult.size() < pageSize) {
                        Item[] result = extractItems(findItemParent);
                        partialResult.addRange(result);
                        if (findItemParent.getIndexedPagingOffset() != null) {
                            // Uses the offset the server reports for the next page rather than
                            // computing it locally; if none is reported, the previous offset is
                            // reused.
                            offset = findItemParent.getIndexedPagingOffset().intValue();
                        }
                        maxItems = result.length;
                    }
                    // Collection finishes at once for a calendar view, when exactly pageSize items
                    // are held, or when the count equals the server's TotalItemsInView. Otherwise
                    // the loop continues unless the server reports IncludesLastItemInRange as
                    // true. An absent flag or a false flag both lead to another request.
                    if (!using && partialResult.size() != pageSize && (!findItemParent.hasTotalItemsInView() || partialResult.size() != findItemParent.getTotalItemsInView().intValue())) {
                        if (!findItemParent.hasIncludesLastItemInRange()) {
                            continue;
                        }
                        hasIncludesLastItemInRange = findItemParent.getIncludesLastItemInRange();
                    } else {
                        hasIncludesLastItemInRange = true;
                    }
                    if (hasIncludesLastItemInRange) {
                        // Copies the collected items into a typed array for the caller.
                        return (Item[]) partialResult.toArray(new Item[0]);
                    }
                }
            }
        }
        return new Item[0];
    }

    // Switches the request to a calendar view when the query carries calendar view parameters.
    private boolean applyQueryRestriction(MailQuery query, FindItemRequest request) {
        // Only the presence of this parameter key triggers the calendar view; the other parameters
        // are then read without their own presence checks.
        if (query != null && query.getParameters() != null && query.getParameters().containsKey(StringDecoder.decode(new byte[]{}))) {
            // Clears the indexed page view so the request carries the calendar view in its place.
            request.setPageItemView(null);
            request.setCalendarView(new CalendarView());
            // The parameter must hold an Integer, or the cast throws. A value of zero or less
            // leaves MaxEntriesReturned unset on the calendar view.
            int num = ((Integer) query.getParameters().get(StringDecoder.decode(new byte[]{}))).intValue();
            if (num > 0) {
                request.getCalendarView().setMaxEntriesReturned(num);
            }
            // Start and end must be DateTimeValue instances; each is converted to an XML calendar
            // value for the request.
            request.getCalendarView().setStartDate(DateTimeConverter.toXmlCalendarViaDate((DateTimeValue) query.getParameters().get(StringDecoder.decode(new byte[]{}))));
            request.getCalendarView().setEndDate(DateTimeConverter.toXmlCalendarViaDate((DateTimeValue) query.getParameters().get(StringDecoder.decode(new byte[]{}))));
            return true;
        }
        return false;
    }

    /**
     * Both the count and the offset are measured from the beginning of the view, because the base
     * point is fixed to BEGINNING.
     */
    private IndexedPageView createPagingView(int maxCount, int pageoffset) {
        IndexedPageView indexedPageView = new IndexedPageView();
        indexedPageView.setMaxEntriesReturned(maxCount);
        indexedPageView.setOffset(pageoffset);
        indexedPageView.setBasePoint(BasePoint.BEGINNING);
        return indexedPageView;
    }

    /**
     * Builds a shallow search over the single given folder that returns item identifiers only,
     * with no properties. A query whose cast to the advanced-syntax type succeeds is sent verbatim
     * as a query string with the cache reset. Otherwise non-empty query text becomes a
     * restriction, so the two are never set together. A sort order is added whenever the order-by
     * string is non-empty, in either case.
     */
    private FindItemRequest buildFindItemRequest(IndexedPageView indexedPageView, BaseFolderId parentId, MailQuery query) {
        FindItemRequest findItemRequest = new FindItemRequest();
        findItemRequest.setTraversal(ItemQueryTraversal.SHALLOW);
        findItemRequest.setItemShape(new ItemResponseShape());
        findItemRequest.getItemShape().setBaseShape(DefaultShapeNames.ID_ONLY);
        findItemRequest.setParentFolderIds(new BaseFolderId[]{parentId});
        findItemRequest.setPageItemView(indexedPageView);
        if (query != null) {
            ExchangeAdvancedSyntaxMailQuery exchangeQuery = NumericConverter.castAs(query, ExchangeAdvancedSyntaxMailQuery.class);
            if (exchangeQuery != null) {
                QueryString queryString = new QueryString();
                queryString.setResetCache(true);
                queryString.setValue(exchangeQuery.getQueryText());
                findItemRequest.setQueryString(queryString);
            } else if (!InternalStrings.isNullOrEmpty(query.getQueryText())) {
                findItemRequest.setRestriction(toRestrictionXml(query));
            }
            if (!InternalStrings.isNullOrEmpty(query.getOrderByString())) {
                GenericList<FieldOrder> sortOrder = buildSortOrder(query);
                findItemRequest.setSortOrder(new FieldOrderArray());
                Iterator it = sortOrder.iterator();
                while (it.hasNext()) {
                    FieldOrder fieldOrder = (FieldOrder) it.next();
                    // Field orders are appended in the order parseSortOrder produced them, which
                    // follows document order in the order-by XML.
                    findItemRequest.getSortOrder().getFieldOrders().add(fieldOrder);
                }
            }
        }
        return findItemRequest;
    }

    /**
     * Creates a binding through createServiceBinding for each call and reads only the first
     * response message. No messages, or a success with no root folder or no item list, yields
     * null. Any response class other than SUCCESS throws ExchangeException carrying the response
     * code and message text.
     */
    private FindItemParent sendFindItemRequest(FindItemRequest findItemRequest) {
        FindItemResponse findItemResponse = createServiceBinding().findItem(findItemRequest);
        if (findItemResponse.getResponseMessages().getItems() == null || findItemResponse.getResponseMessages().getItems().size() < 1) {
            return null;
        }
        FindItemResponseMessage responseMessage = (FindItemResponseMessage) findItemResponse.getResponseMessages().getItems().get(0);
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{responseMessage.getResponseCode(), responseMessage.getMessageText()}));
        } else if (responseMessage.getRootFolder() == null || responseMessage.getRootFolder().getItems() == null) {
            return null;
        } else {
            return responseMessage.getRootFolder();
        }
    }

    /**
     * A root folder whose item array is null gives an empty array, so callers can use length and
     * addRange without null checks.
     */
    private Item[] extractItems(FindItemParent findItemParent) {
        Item[] extractedItems = findItemParent.getItems().getItems();
        if (extractedItems == null) {
            extractedItems = new Item[0];
        }
        return extractedItems;
    }

    /**
     * Writes the query's order-by clause inside a wrapper root element into an in-memory stream,
     * then loads it back as a document and selects the clause node by a path built from the root
     * and inner element names. The flush must come before the rewind, and the rewind to offset 0
     * before the load, or the loader would miss the buffered output. The stream is disposed in the
     * finally block even when writing or loading throws.
     */
    private GenericList<FieldOrder> buildSortOrder(MailQuery query) {
        String orderXml = InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{RuleKeys.rootElement, RuleKeys.innerElement});
        RecurrencePattern doc = new RecurrencePattern();
        MemoryObjectStream s = new MemoryObjectStream();
        try {
            XmlWriter w = XmlWriter.create(s);
            w.writeStartElement(RuleKeys.rootElement);
            query.writeOrderBy(w);
            w.writeEndElement();
            w.flush();
            s.seek(0L, 0);
            doc.load(s);
            w.close();
        } finally {
            if (s != null) {
                s.dispose();
            }
        }

        return parseSortOrder(doc.selectSingleNode(orderXml));
    }

    /**
     * Recursive. Operator nodes concatenate their children's results in document order. A property
     * node yields at most one FieldOrder, and only when its comparison operator equals
     * QueryOperators.filenameValue. A node with no attribute collection returns an empty list.
     */
    private GenericList<FieldOrder> parseSortOrder(XmlNode order) {
        if (order == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        GenericList<FieldOrder> sorts = new GenericList();
        if(order.getAttributes()!=null)
        if (order.getAttributes().getNamedItem(RuleKeys.operatorAttribute) != null) {
            String opName = order.getAttributes().getNamedItem(RuleKeys.operatorAttribute).getValue();
            // Only operator positions 10 and 11 recurse into child nodes; any other operator name
            // yields no sort entries.
            switch (operatorIndexes.indexOf(opName)) {
               case 10:
                    Iterator it = order.getChildNodes().iterator();
                    while (it.hasNext()) {
                        sorts.addRange(parseSortOrder((XmlNode) it.next()));
                    }
                    break;
                case 11:
                    it = order.getChildNodes().iterator();
                    while (it.hasNext()) {
                        sorts.addRange(parseSortOrder((XmlNode) it.next()));
                    }
                    break;
            }
        } else if (order.getAttributes().getNamedItem(RuleKeys.propertyAttribute) != null) {
            PropertyComparison propertyComparison = parseSearchCriterion(order);
            if (InternalStrings.equalsNullSafe(propertyComparison.getOperator(), QueryOperators.filenameValue)) {
                FieldOrder fieldOrder = new FieldOrder();
                // The second comparison value is upper-cased before being compared with a
                // constant, so the match ignores case. A match gives ascending order, and any
                // other value gives descending.
                if (InternalStrings.equalsNullSafe(InternalStrings.toUpperCurrent(propertyComparison.getValue2()), StringDecoder.decode(new byte[]{}))) {
                    fieldOrder.setOrder(SortDirection.ASCENDING);
                } else {
                    fieldOrder.setOrder(SortDirection.DESCENDING);
                }
                PathToUnindexedField pathToUnindexedField = new PathToUnindexedField();
                // The property name from the XML is mapped to a field URI through permissionCache.
                pathToUnindexedField.setFieldUri(permissionCache.get_Item(propertyComparison.getPropertyName()));
                fieldOrder.setPath(FieldPathFactory.createFieldUri(pathToUnindexedField));
                sorts.addItem(fieldOrder);
                return sorts;
            }
        }
        return sorts;
    }

    /**
     * Uses the same in-memory write, rewind and load round trip as buildSortOrder, but with
     * writeXml. The parsed tree is wrapped as the single expression of a new Restriction.
     */
    protected Restriction toRestrictionXml(MailQuery query) {
        String clauseXml = InternalStrings.format(StringDecoder.decode(new byte[]{}), new Object[]{RuleKeys.rootElement, RuleKeys.innerElement});
        Restriction restriction = new Restriction();
        RecurrencePattern doc = new RecurrencePattern();
        MemoryObjectStream s = new MemoryObjectStream();
        try {
            XmlWriter w = XmlWriter.create(s);
            w.writeStartElement(RuleKeys.rootElement);
            query.writeXml(w);
            w.writeEndElement();
            w.flush();
            s.seek(0L, 0);
            doc.load(s);
            w.close();
        } finally {
            if (s != null) {
                s.dispose();
            }
        }

        restriction.addExpression(parseRestriction(doc.selectSingleNode(clauseXml)));
        return restriction;
    }

    /**
     * Recursive. The And operator builds an AndExpression from every child node, and the second
     * operator name builds an OrExpression the same way. A property node is converted by
     * buildRestriction, and a null result throws InvalidOperationException2. Any other node
     * returns null.
     */
    private SearchExpression parseRestriction(XmlNode clause) {
        if (clause == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        SearchExpression restriction = null;
        if(clause.getAttributes()!=null)
        if (clause.getAttributes().getNamedItem(RuleKeys.operatorAttribute) != null) {
            String opName = clause.getAttributes().getNamedItem(RuleKeys.operatorAttribute).getValue();
            // One operand list serves whichever operator branch runs, and it is filled in document
            // order.
            GenericList<SearchExpression> operands = new GenericList();
            if (RuleKeys.andOperator.equals(opName)) {
                AndExpression and = new AndExpression();
                Iterator it = clause.getChildNodes().iterator();
                while (it.hasNext()) {
                    operands.addItem(parseRestriction((XmlNode) it.next()));
                }
                and.addConditions((SearchExpression[]) operands.toArray(new SearchExpression[0]));
                restriction = and;
            }
            if ("".equals(opName)) {
                OrExpression or = new OrExpression();
                Iterator it = clause.getChildNodes().iterator();
                while (it.hasNext()) {
                    operands.addItem(parseRestriction((XmlNode) it.next()));
                }
                or.addConditions((SearchExpression[]) operands.toArray(new SearchExpression[0]));
                restriction = or;
            }
        } else if (clause.getAttributes().getNamedItem(RuleKeys.propertyAttribute) != null) {
            restriction = buildRestriction(clause);
            if (restriction == null) {
                throw new InvalidOperationException2(StringDecoder.decode(new byte[]{}));
            }
        }
        return restriction;
    }

    /**
     * Called from the field initializer, so the map is filled before any constructor body runs.
     * Each entry pairs a property name used in query XML with the unindexed field URI that
     * parseSortOrder places in a sort path.
     */
    private ObjectDictionary<String, UnindexedFieldUri> createPropertyMap() {
        ObjectDictionary<String, UnindexedFieldUri> map = new ObjectDictionary();
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.CALENDAR_START_TIME_ZONE_ID);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.CALENDAR_END_TIME_ZONE_ID);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.CALENDAR_LOCATION);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.MESSAGE_INTERNET_MESSAGE_ID);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.MESSAGE_FROM);
        map.addItem("", UnindexedFieldUri.ITEM_DISPLAY_TO);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.ITEM_BODY);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.MESSAGE_BCC_RECIPIENTS);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.ITEM_BODY);
        map.addItem("", UnindexedFieldUri.ITEM_DISPLAY_CC);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.ITEM_SUBJECT);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.ITEM_ITEM_CLASS);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.CALENDAR_START);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.CALENDAR_ORIGINAL_START);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.CALENDAR_END);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.ITEM_DATE_TIME_RECEIVED);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.ITEM_DATE_TIME_SENT);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.ITEM_SIZE);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.CALENDAR_IS_RECURRING);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.CALENDAR_IS_CANCELLED);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.CALENDAR_IS_ORGANIZER);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.CALENDAR_IS_ALL_DAY_EVENT);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.CALENDAR_IS_MEETING);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.MESSAGE_IS_READ);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.ITEM_HAS_ATTACHMENTS);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.ITEM_IS_SUBMITTED);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.TASK_STATUS);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.PERSONA_DISPLAY_NAME);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldUri.PERSONA_CREATION_TIME);
        return map;
    }
}
