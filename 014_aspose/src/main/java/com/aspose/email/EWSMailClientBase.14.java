package com.aspose.email;

import com.aspose.email.internal.resources.ResourceTracker;
import com.aspose.email.internal.query.QueryFilter;
import com.aspose.email.internal.text.BoolFormat;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class EWSMailClientBase extends EWSClient
{
    protected java.lang.String serverUrl;

    protected boolean useImpersonation;

    protected java.lang.String userName;

    TimeZoneDefinitionType timeZone;

    protected ResourceTracker buffer = new ResourceTracker(false);

    private Dictionary<java.lang.String, UnindexedFieldURIType> fieldUriByPath = buildFieldUriMap();

    private static final PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

    private Dictionary<java.lang.String, UnindexedFieldURIType> buildFieldUriMap()
    {
        Dictionary<java.lang.String, UnindexedFieldURIType> map = new Dictionary<java.lang.String, UnindexedFieldURIType>();
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_LOCATION);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.MESSAGE_FROM);
        map.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_TO);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        map.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_CC);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_SUBJECT);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_ITEM_CLASS);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_START);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_END);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_SIZE);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_RECURRING);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_MEETING);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.MESSAGE_IS_READ);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.ITEM_IS_SUBMITTED);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.TASK_STATUS);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
        map.addItem(StringDecoder.decodeString(new byte[]{}), UnindexedFieldURIType.PERSONA_CREATION_TIME);

        return map;
    }

    /** <p>Builds a <em>SearchExpressionType</em> corresponding to the query filter.</p>
     * 
     * @param queryFilter The QueryFilter expression.
     * @return SearchExpressionType, or null when the filter holds no valid query
     */
    private SearchExpressionType toSearchExpression(QueryFilter queryFilter)
    {
        if (queryFilter == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        SearchCriterion searchCriterion = parseSearchTerm(queryFilter);
        if (searchCriterion == null || StringHelper.isNullOrEmpty(searchCriterion.getFieldName()) || StringHelper.isNullOrEmpty(searchCriterion.getOperator()))
            return null; // No valid query was specified, so no expression is built.

        switch (searchOperatorNames.indexOf(searchCriterion.getFieldName()))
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
                    path.setFieldURI(fieldUriByPath.get_Item(searchCriterion.getFieldName()));
                    return buildContainsExpression(path, searchCriterion);
                }
            case 23:
                {
                    SearchExpressionType[] orClauses = new SearchExpressionType[2];
                    orClauses[0] = buildContainsExpression(toExtendedFieldPath(KnownPropertyList.SENDER_NAME), searchCriterion);
                    orClauses[1] = buildContainsExpression(toExtendedFieldPath(KnownPropertyList.SENDER_EMAIL_ADDRESS), searchCriterion);
                    OrType orPredicate = new OrType();
                    orPredicate.setItems(orClauses);
                    return orPredicate;
                }
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 51:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriByPath.get_Item(searchCriterion.getFieldName()));
                    DateTime dateTime = DateTime.parse(searchCriterion.getValue(), com.aspose.email.internal.globalization.CultureData.getFormatProvider()).Clone();
                    boolean hasTimePart = searchCriterion.getValue().length() > 12;
                    return buildDateComparison(path, searchCriterion, dateTime.Clone(), hasTimePart ? 1 : 0);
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
                    path.setFieldURI(fieldUriByPath.get_Item(searchCriterion.getFieldName()));
                    return buildTwoOperandExpression(path, searchCriterion);
                }
            case 38:
                {
                    PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                    path.setFieldURI(fieldUriByPath.get_Item(searchCriterion.getFieldName()));
                    searchCriterion.convertValueToTaskStatus();
                    return buildTwoOperandExpression(path, searchCriterion);
                }

            default:
                {
                    PropertyDescriptor[] descriptorHolder = {null};
                    boolean notParsed = !searchCriterion.parseExtendedProperty(descriptorHolder);

                    PropertyDescriptor property = descriptorHolder[0];
                    if (notParsed)
                    {
                        throw new InvalidOperationException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{searchCriterion.getFieldName()}));
                    }

                    // Create the base property path that will be used in the expression.
                    PathToExtendedFieldType path = toExtendedFieldPath(property);
                    if (StringConstants.stringSix.equals(searchCriterion.getOperator()))
                    {
                        // If the property just has to exist, we don't have to worry about the data type:
                        return wrapAsExists(path, searchCriterion);
                    }

                    switch (property.getDataType())
                    {
                        case 30:
                        case 31:
                            return buildContainsExpression(path, searchCriterion);

                        case 64:
                            {
                                DateTime dateTime = DateTime.parse(searchCriterion.getValue(), com.aspose.email.internal.globalization.CultureData.getFormatProvider()).Clone();
                                boolean hasTimePart = searchCriterion.getValue().length() > 12;
                                return buildDateComparison(path, searchCriterion, dateTime.Clone(), hasTimePart ? 1 : 0);
                            }

                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 11:
                        case 20:
                        case 258:
                            return buildTwoOperandExpression(path, searchCriterion);
                    }

                    // Other data types are not supported.
                    throw new AsposeNotSupportedException();
                }
        }
    }

    private SearchCriterion parseSearchTerm(QueryFilter queryFilter)
    {
        if (queryFilter.getAttributes() == null)
            return null;
        java.lang.String name = StringHelper.EMPTY;
        java.lang.String value = StringHelper.EMPTY;
        java.lang.String comparison = StringHelper.EMPTY;
        boolean ignoreCase = true;

        if (queryFilter.getAttributes().getNamedItem(ConstantStrings.text3) != null)
        {
            boolean[] parsedIgnoreCase = {true};
            BoolFormat.tryParse(queryFilter.getAttributes().getNamedItem(ConstantStrings.text3).getValue(), parsedIgnoreCase);
            ignoreCase = parsedIgnoreCase[0];
        }

        if (queryFilter.getAttributes().getNamedItem(ConstantStrings.text1) != null)
            name = queryFilter.getAttributes().getNamedItem(ConstantStrings.text1).getValue();

        if (queryFilter.getAttributes().getNamedItem(ConstantStrings.text2) != null)
            comparison = queryFilter.getAttributes().getNamedItem(ConstantStrings.text2).getValue();

        if (queryFilter.getAttributes().getNamedItem(ConstantStrings.text4) != null)
            value = queryFilter.getAttributes().getNamedItem(ConstantStrings.text4).getValue();

        return new SearchCriterion(name, comparison, value, ignoreCase);
    }

    private SearchExpressionType wrapAsExists(BasePathToElementType path, SearchCriterion sConLean)
    {
        ExistsType expr = new ExistsType();
        expr.setItem(ObjectFactory.getFactoryPath(path));
        if (StringDecoder.decodeString(new byte[]{}).equals(sConLean.getValue()))
            return expr;

        NotType notExpr = new NotType();
        notExpr.setItem(expr);
        return notExpr;
    }
}
