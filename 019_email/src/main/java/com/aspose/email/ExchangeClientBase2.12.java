/*
 * Turns a MailQuery into the structures an Exchange Web Services request needs, and runs FindItem
 * calls. toRestriction and buildSortOrders follow the same path: they write the query as XML into
 * a MemoryStream through QueryWriter, load that stream into a FieldSource and select the root
 * node, then walk the node tree recursively. A node that has the group attribute combines its
 * children, either as And/Or search expressions or as a flattened list of sort orders. A node that
 * has the field attribute is read into an ItemPage. That page is then turned into a comparison on
 * an unindexed field path taken from the per-instance fieldUriMap, or on an extended property
 * path. findItems sends a request through createServiceBinding and raises ExchangeException when
 * the first response message is not a success.
 */
package com.aspose.email;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.ac.FieldSource;
import com.aspose.email.internal.ac.NamedPropertyMap;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldOrderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SortDirectionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

/**
 * Base class for operations with MS Exchange server.
 */
abstract class ExchangeClientBase2 extends EWSClient
{
    

    protected String mailbox;

    protected boolean isSecure;

    protected String folderUri;

    private ExchangeMailboxInfo mailboxInfo;

    TimeZoneDefinitionType timeZone;

    /**
     * Created in the non-signalled state, because the constructor argument is false.
     */
    protected ManualResetEvent lookupCache = new ManualResetEvent(false);
    
    /**
     * Static, so it is built once when the class loads and shared by every instance; it holds the
     * path to the message read flag.
     */
    private final static PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

    /**
     * Returns null in two cases: when the response carries no messages, and when the first message
     * has no root folder or that folder has no items container. Callers must handle null for both.
     * A failed response is never returned; it is thrown as an ExchangeException.
     */
    private FindItemParentType findItems(FindItemType findItem)
    {
    	FindItemResponseType response = createServiceBinding().executeFindItem(findItem);
        FindItemParentType fiParent = null;
        
        if (response.getResponseMessages().getItems() == null ||
                response.getResponseMessages().getItems().size() < 1)
        {
            return null;
        }

        // Only the first response message is examined; any later messages in the same response are
        // ignored.
        FindItemResponseMessageType fiResponse  = (FindItemResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (fiResponse.getResponseClass() != ResponseClassType.SUCCESS)
        {
            // The server's response code and message text are placed into the exception message,
            // so the caller sees why the search failed.
            throw new ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { fiResponse.getResponseCode(), fiResponse.getMessageText() }));
        }

        // Both checks are needed: a root folder can be present without an items container, and
        // either one missing leaves fiParent null.
        if (fiResponse.getRootFolder() != null && fiResponse.getRootFolder().getItems() != null)
        {
            fiParent = fiResponse.getRootFolder();
        }

        return fiParent;
    }

    @SuppressWarnings("unused")
    private ItemType[] extractItems(FindItemParentType fiParent)
    {
        ItemType[] items = fiParent.getItems().getItems();
        if (items == null)
        {
            items = new ItemType[] {};
        }

        return items;
    }
    
    /**
     * Writes only the query's order-by part, wrapped in the root element, so that the selected
     * root node has the shape collectSortOrders expects.
     */
    private List<FieldOrderType> buildSortOrders(MailQuery query)
    {
        String nsMapping = StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { QueryXmlNames.ROOT_ELEMENT, QueryXmlNames.NAMESPACE });

        FieldSource sr = new FieldSource();
        MemoryStream stm = new MemoryStream();
        try {
			QueryWriter rw = QueryWriter.create(stm);
			rw.writeStartElement(QueryXmlNames.ROOT_ELEMENT);
			query.writeOrderBy(rw);
			rw.writeEndElement();
			rw.flush();
			// The stream must be rewound after writing; otherwise load would start reading at the
			// end of the stream and find nothing.
			stm.seek(0L, 0);
			sr.load(stm);
			rw.close();
	    } finally {
			// The finally block disposes the stream even when writing or loading throws.
			if (stm != null) stm.dispose();
		}
        // If no node matches the namespace-qualified path, map is null and collectSortOrders
        // throws an argument-null exception.
        NamedPropertyMap map = sr.selectSingleNode(nsMapping);
        List<FieldOrderType> orders = collectSortOrders(map);
        
        return orders;
    }
    
    /**
     * Recursive. A null node throws, and a node without attributes gives an empty list. A group
     * node gathers its children's orders in child order. A field node gives at most one order, and
     * only when its operator is the sort operator. For example, a group with two sort-field
     * children yields a list of two orders in the order the children appear.
     */
    private List<FieldOrderType> collectSortOrders(NamedPropertyMap map)
    {
        if (map == null)
        {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }

        List<FieldOrderType> orders = new List<FieldOrderType>();

        if (map.getAttributes() == null)
        {
            return orders;
        }

        if (map.getAttributes().getNamedItem(QueryXmlNames.GROUP_ATTRIBUTE) != null)
        {
            
            String op = map.getAttributes().getNamedItem(QueryXmlNames.GROUP_ATTRIBUTE).getValue();
            // Two group values, found by their position in stringSwitch, flatten the children in
            // the same way. Any other group value yields an empty list.
            switch (stringSwitch.indexOf(op))
            {
                case 10:
                {
                    Iterator iterator = map.getChildNodes().iterator();
                    while (iterator.hasNext())
                    {
                        orders.addRange(collectSortOrders((NamedPropertyMap) iterator.next()));
                    }
                    break;
                }
                case 11:
                {
                    Iterator iterator = map.getChildNodes().iterator();
                    while (iterator.hasNext())
                    {
                        orders.addRange(collectSortOrders((NamedPropertyMap) iterator.next()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
        else if (map.getAttributes().getNamedItem(QueryXmlNames.FIELD_ATTRIBUTE) != null)
        {
            // parseCondition returns null only when attributes are missing, and they were already
            // checked above, so leaf is not null here.
            ItemPage leaf = parseCondition(map);
            if (StringHelper.areEqual(leaf.getOperator(), QueryOperators.SORT_OPERATOR))
            {
                FieldOrderType order = new FieldOrderType();
                // The direction is ascending only when the normalized value equals one fixed
                // string; every other value, whatever its case or content, gives descending.
                if (StringHelper.areEqual(StringHelper.normalize(leaf.getValue()), XorStringDecoder.decode(new byte[] {}))) {
                    order.setOrder(SortDirectionType.ASCENDING);
                } else {
                    order.setOrder(SortDirectionType.DESCENDING);
                }
                
                PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                // The sort path is looked up by the query's field name in fieldUriMap. Extended
                // properties are not handled on this path.
                path.setFieldURI(fieldUriMap.get_Item(leaf.getField()));
                order.setPath(ObjectFactory.getFactoryPath(path));
                orders.addItem(order);

                return orders;
            }
        }

        return orders;
    }

    /**
     * Converts MailQuery to Exchange restriction.
     * 
     * @param query the Mail query.
     * @return Returns the restriction.
     */
    protected RestrictionType toRestriction(MailQuery query)
    {
        // The namespace-qualified path used to select the root element written below, the same
        // path that buildSortOrders uses.
        String nsMapping = StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { QueryXmlNames.ROOT_ELEMENT, QueryXmlNames.NAMESPACE });
        
        RestrictionType restriction = new RestrictionType();
        FieldSource sr = new FieldSource();
        MemoryStream stm = new MemoryStream();
        try {
			QueryWriter rw = QueryWriter.create(stm);
			rw.writeStartElement(QueryXmlNames.ROOT_ELEMENT);
			// Unlike buildSortOrders, the whole query is written here, so the conditions are
			// included and not just the ordering.
			query.writeXml(rw);
			rw.writeEndElement();
			rw.flush();
			stm.seek(0L, 0);
			sr.load(stm);
			rw.close();
	    } finally {
			if (stm != null) stm.dispose();
		}
        
        NamedPropertyMap map = sr.selectSingleNode(nsMapping);
        
        // The restriction holds one top-level expression; for a node with no attributes it is
        // null.
        restriction.setItem(buildSearchExpression(map));
        
        return restriction;
    }
    
    /**
     * Recursive. Group nodes become AndType or OrType with one child expression per child node, in
     * child order. Field nodes become leaf expressions. A node that has attributes but neither of
     * the two is returned as null.
     */
    private SearchExpressionType buildSearchExpression(NamedPropertyMap map)
    {
        if (map == null)
        {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }

        SearchExpressionType searchExpression = null;
        if (map.getAttributes() == null)
        {
            return searchExpression;
        }

        if (map.getAttributes().getNamedItem(QueryXmlNames.GROUP_ATTRIBUTE) != null)
        {
            String op = map.getAttributes().getNamedItem(QueryXmlNames.GROUP_ATTRIBUTE).getValue();
            List<SearchExpressionType> children = new List<SearchExpressionType>();
            
            // The two group checks are separate ifs. A group value that matches neither leaves
            // searchExpression null, so that group contributes a null child to its parent.
            if (QueryXmlNames.AND.equals(op))
            {
                searchExpression = new AndType();
                
                Iterator iterator = map.getChildNodes().iterator();
                while (iterator.hasNext())
                {
                    // Every child node is passed as a NamedPropertyMap, so child nodes are
                    // expected to be elements that carry their own attributes.
                    children.addItem(buildSearchExpression((NamedPropertyMap) iterator.next()));
                }
                ((AndType)searchExpression).setItems(children.toArray(new SearchExpressionType[]{}));
            }

            if ("".equals(op))
            {
                searchExpression = new OrType();
                
                Iterator iterator = map.getChildNodes().iterator();
                while (iterator.hasNext())
                {
                    children.addItem(buildSearchExpression((NamedPropertyMap) iterator.next()));
                }
                
                ((OrType)searchExpression).setItems(children.toArray(new SearchExpressionType[]{}));
            }
        }
        else if (map.getAttributes().getNamedItem(QueryXmlNames.FIELD_ATTRIBUTE) != null)
        {
            // A field node with no usable field or operator comes back null. It is rejected here,
            // so a leaf never silently drops out of the restriction.
            searchExpression = buildLeafExpression(map);
           if (searchExpression == null)
           {
               throw new InvalidOperationException(XorStringDecoder.decode(new byte[] {}));
           }
        }

        return searchExpression;
    }

    /**
     * Initialized per instance before the constructor body runs. It maps query field names to EWS
     * unindexed field URIs and is used for both sort orders and restrictions.
     */
    private Dictionary<String, UnindexedFieldURIType> fieldUriMap = createFieldUriMap();

    /**
     * Builds a new dictionary on each call; the only caller is the field initializer, so each
     * client instance has its own map.
     */
    private Dictionary<String, UnindexedFieldURIType> createFieldUriMap()
    {
        Dictionary<String, UnindexedFieldURIType> retMap = new Dictionary<String, UnindexedFieldURIType>();
        
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.CALENDAR_LOCATION);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.MESSAGE_FROM);
        retMap.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_TO);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.ITEM_BODY);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.ITEM_BODY);
        retMap.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_CC);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.ITEM_SUBJECT);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.ITEM_ITEM_CLASS);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.CALENDAR_START);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.CALENDAR_END);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.ITEM_SIZE);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.CALENDAR_IS_RECURRING);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.CALENDAR_IS_MEETING);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.MESSAGE_IS_READ);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.ITEM_IS_SUBMITTED);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.TASK_STATUS);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
        retMap.addItem(XorStringDecoder.decode(new byte[] {}), UnindexedFieldURIType.PERSONA_CREATION_TIME);
        return retMap;
    }

    /**
     * Returns null when the node has no attributes or lacks a field or operator. The comparison
     * type is chosen from the field's position in stringSwitch: contains, date, simple, status, or
     * a sender match. Any other field is resolved as an extended property, and the property's data
     * type code picks the comparison. A field that is neither known nor extended throws
     * InvalidOperationException with the field name.
     */
    private SearchExpressionType buildLeafExpression(NamedPropertyMap map)
    {
        if (map == null)
        {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }

        SearchExpressionType searchExpression = null;

        ItemPage page = parseCondition(map);
        if (page == null || StringHelper.isNullOrEmpty(page.getField()) || StringHelper.isNullOrEmpty(page.getOperator()))
        {
            return searchExpression;
        }

        // The positions grouped under each case share one comparison kind; their field URIs still
        // come from fieldUriMap under the field name.
        switch (stringSwitch.indexOf(page.getField()))
        {
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 52:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriMap.get_Item(page.getField()));
                    searchExpression = containsComparison(path, page);
                    break;
                }
            case 23:
                {
                    // matches either the sender's name or the sender's e-mail address
                    SearchExpressionType[] person = new SearchExpressionType[2];
                    // One page feeds both comparisons, so the same operator and value are applied
                    // to the sender name and to the sender address.
                    person[0] = containsComparison(toExtendedFieldPath(KnownPropertyList.SENDER_NAME), page);
                    person[1] = containsComparison(toExtendedFieldPath(KnownPropertyList.SENDER_EMAIL_ADDRESS), page);
                    
                    // The OR lets a match on either property select the item.
                    OrType orType = new OrType();
                    orType.setItems(person);
                    searchExpression = orType;
                    break;
                }
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 51:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriMap.get_Item(page.getField()));
                    // The value is parsed with the invariant culture, so date parsing does not
                    // depend on the machine's regional settings.
                    DateTime time = DateTime.parse(page.getValue(), CultureInfo.getInvariantCulture()).Clone();
                    // The flag depends only on the string's length: a value of 10 characters gives
                    // 0 and is treated as date only, while one of 19 characters gives 1 and keeps
                    // the time of day.
                    int includeTime = page.getValue().length() > 12 ? 1 : 0;
                    searchExpression = dateComparison(path, page, time.Clone(), includeTime);
                    break;
                }
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriMap.get_Item(page.getField()));
                    searchExpression = simpleComparison(path, page);
                    break;
                }
            case 38:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriMap.get_Item(page.getField()));
                    // convertValueToStatus changes the page's value in place before the comparison
                    // reads it. Any later use of this page sees the converted value.
                    page.convertValueToStatus();
                    searchExpression = simpleComparison(path, page);
                    break;
                }
            default:
                // A one-element array acts as an out parameter; tryGetExtendedProperty fills slot
                // 0 when it returns true.
                PropertyDescriptor[] pd = new PropertyDescriptor[] {null};
                if (page.tryGetExtendedProperty(pd))
                {
                    PathToExtendedFieldType path = toExtendedFieldPath(pd[0]);
                    // The exists operator is checked before the data type, so it works for any
                    // property type, including types the switch below would reject.
                    if (QueryOperators.EXISTS_OPERATOR.equals(page.getOperator()))
                    {
                        searchExpression = existsExpression(path, page);
                    }
                    else
                    {
                        // The property's data type code decides the comparison. One set of codes
                        // gets a simple comparison, two codes get contains, and one code is parsed
                        // as a date using the same length rule as above. Any other code throws
                        // AsposeNotSupportedException.
                        switch (pd[0].getDataType()) {
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 11:
                        case 20:
                        case 258:
                            searchExpression = simpleComparison(path, page);
                            break;
                        case 30:
                        case 31:
                            searchExpression = containsComparison(path, page);
                            break;
                        case 64:
                            DateTime time = DateTime.parse(page.getValue(), CultureInfo.getInvariantCulture()).Clone();
                            int includeTime = page.getValue().length() > 12 ? 1 : 0;
                            searchExpression = dateComparison(path, page, time.Clone(), includeTime);
                            break;
                        default:
                            throw new AsposeNotSupportedException();
                        }
                    }
                }
                else
                {
                    throw new InvalidOperationException(StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] { page.getField() }));
                }
                break;
        }

        return searchExpression;
    }
    
    /**
     * Returns null only when the node has no attributes. Each missing attribute defaults to an
     * empty string, and matchCase defaults to true. So a node with only a field attribute yields
     * an empty operator, which buildLeafExpression treats as unusable.
     */
    private ItemPage parseCondition(NamedPropertyMap map)
    {
        if (map.getAttributes() != null)
        {
            String field = StringHelper.EMPTY;
            String operator = StringHelper.EMPTY;
            String value = StringHelper.EMPTY;
            boolean matchCase = true;

            if (map.getAttributes().getNamedItem(QueryXmlNames.MATCH_CASE_ATTRIBUTE) != null)
            {
                // tryParse reports through a one-element array, so matchCase takes whatever value
                // it writes into slot 0.
                boolean[] mCaseRef = {matchCase};
                com.aspose.email.internal.b.BooleanHelper.tryParse(map.getAttributes().getNamedItem(QueryXmlNames.MATCH_CASE_ATTRIBUTE).getValue(), mCaseRef);
                matchCase = mCaseRef[0];
            }
            
            if (map.getAttributes().getNamedItem(QueryXmlNames.FIELD_ATTRIBUTE) != null)
            {
                field = map.getAttributes().getNamedItem(QueryXmlNames.FIELD_ATTRIBUTE).getValue();
            }
            
            if (map.getAttributes().getNamedItem(QueryXmlNames.OPERATOR_ATTRIBUTE) != null)
            {
                operator = map.getAttributes().getNamedItem(QueryXmlNames.OPERATOR_ATTRIBUTE).getValue();
            }
            
            if (map.getAttributes().getNamedItem(QueryXmlNames.VALUE_ATTRIBUTE) != null)
            {
                value = map.getAttributes().getNamedItem(QueryXmlNames.VALUE_ATTRIBUTE).getValue();
            }

            return new ItemPage(field, operator, value, matchCase);
        }
        return null;
    }
    
    /**
     * The path is always wrapped in ExistsType. When the value equals one fixed string, the exists
     * test is returned as is. Any other value wraps it in NotType, so the restriction then matches
     * items that lack the property.
     */
    private SearchExpressionType existsExpression(BasePathToElementType path, ItemPage page)
    {
        SearchExpressionType searchExpression;

        ExistsType existsType = new ExistsType();
        existsType.setItem(ObjectFactory.getFactoryPath(path));
        if (XorStringDecoder.decode(new byte[] {}).equals(page.getValue()))
        {
            searchExpression = existsType;
        }
        else
        {
            NotType notType = new NotType();
            notType.setItem(existsType);
            searchExpression = notType;
        }
        
        return searchExpression;
    }
}
