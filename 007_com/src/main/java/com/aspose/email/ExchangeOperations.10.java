package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.internal.xml.ContactContext;
import com.aspose.email.internal.xml.ContactPropertyBag;
import com.aspose.email.internal.xml.XmlOutputWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.BooleanParser;
import com.aspose.email.internal.core.ConvertHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureData;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

abstract class ExchangeOperations extends EWSClient {

    private String convertId(String id, String email) {
        ConvertIdType request = new ConvertIdType();
        request.setSourceIds(new AlternateIdBaseType[1]);
        AlternateIdType sourceId = new AlternateIdType();
        sourceId.setFormat(IdFormatType.EWS_ID);
        sourceId.setId(id);
        sourceId.setMailbox(email);
        request.getSourceIds().add(sourceId);
        request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);

        ConvertIdResponseType response = createRequest().convertId(request);
        ConvertIdResponseMessageType message =
                (ConvertIdResponseMessageType) response
                        .getResponseMessages().getItems().get(0);
        if (message.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{ResponseCodeFormatter.format(message.getResponseCode()), message.getMessageText()}));
        }
        sourceId = (AlternateIdType) message.getAlternateId();
        return sourceId.getId();
    }

    static final Dictionary cache = new Dictionary();

    private ExchangeImpersonationType impersonation;

    RestrictionType buildRestriction(MailQuery query) {
        final String rootTag = StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{QueryXmlNames.ROOT_ELEMENT, QueryXmlNames.CONDITION_ELEMENT});
        RestrictionType restriction = new RestrictionType();

        ContactPropertyBag pb = new ContactPropertyBag();
        MemoryStream ms = new MemoryStream();
        try {
            XmlOutputWriter writer = XmlOutputWriter.create(ms);
            writer.writeStartElement(QueryXmlNames.ROOT_ELEMENT);
            query.fillSchema(writer);
            writer.writeEndElement();
            writer.flush();
            ms.seek(0, 0);
            pb.load(ms);
            writer.close();
        } finally {
            ms.dispose();
        }

        ContactContext ctx = pb.selectSingleNode(rootTag);

        restriction.setItem(buildSearchExpression(ctx));

        return restriction;
    }

    SearchExpressionType buildSearchExpression(ContactContext context) {
        if (context == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        SearchExpressionType searchExpressionType = null;
        if (context.getAttributes() != null) {
            if (context.getAttributes().getNamedItem(QueryXmlNames.LOGICAL_OPERATOR_ATTRIBUTE) != null) {
                String logicalOperator = context.getAttributes().getNamedItem(QueryXmlNames.LOGICAL_OPERATOR_ATTRIBUTE).getValue();

                com.aspose.email.system.collections.generic.List subNodes = new com.aspose.email.system.collections.generic.List();
                if (QueryXmlNames.AND_OPERATOR.equals(logicalOperator)) {
                    searchExpressionType = new AndType();
                    Iterator children = context.getChildNodes().iterator();
                    while (children.hasNext()) {
                        subNodes.addItem(buildSearchExpression((ContactContext) children.next()));
                    }
                    ((AndType) searchExpressionType).setItems((SearchExpressionType[]) subNodes.toArray(new SearchExpressionType[]{}));
                }

                if ("".equals(logicalOperator)) {
                    searchExpressionType = new OrType();
                    Iterator children = context.getChildNodes().iterator();
                    while (children.hasNext()) {
                        subNodes.addItem(buildSearchExpression((ContactContext) children.next()));
                    }
                    ((OrType) searchExpressionType).setItems((SearchExpressionType[]) subNodes.toArray(new SearchExpressionType[]{}));
                }
            } else if (context.getAttributes().getNamedItem(QueryXmlNames.FIELD_ATTRIBUTE) != null) {
                searchExpressionType = buildComparison(context);
                if (searchExpressionType == null) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
            }
        }
        return searchExpressionType;
    }

    private SearchExpressionType buildComparison(ContactContext context) {
        if (context == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (context.getAttributes() != null) {
            String attribute = StringHelper.EMPTY;
            String relationalOperator = StringHelper.EMPTY;
            String expression = StringHelper.EMPTY;
            boolean ignoreCase = true;

            if (context.getAttributes().getNamedItem(QueryXmlNames.IGNORE_CASE_ATTRIBUTE) != null) {
                boolean[] ignoreCasePtr = {true};
                BooleanParser.tryParse(context.getAttributes().getNamedItem(QueryXmlNames.IGNORE_CASE_ATTRIBUTE).getValue(), ignoreCasePtr);
                ignoreCase = ignoreCasePtr[0];
            }
            if (context.getAttributes().getNamedItem(QueryXmlNames.FIELD_ATTRIBUTE) != null) {
                attribute = context.getAttributes().getNamedItem(QueryXmlNames.FIELD_ATTRIBUTE).getValue();
            }
            if (context.getAttributes().getNamedItem(QueryXmlNames.OPERATOR_ATTRIBUTE) != null) {
                relationalOperator = context.getAttributes().getNamedItem(QueryXmlNames.OPERATOR_ATTRIBUTE).getValue();
            }
            if (context.getAttributes().getNamedItem(QueryXmlNames.VALUE_ATTRIBUTE) != null) {
                expression = context.getAttributes().getNamedItem(QueryXmlNames.VALUE_ATTRIBUTE).getValue();
            }

            if (!StringHelper.isNullOrEmpty(attribute) && !StringHelper.isNullOrEmpty(relationalOperator)) {
                // the case labels are the keyword indices of the query field names
                switch (keywordLookup.indexOf(attribute)) {
                    case 10:
                    case 11:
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
                    case 48:
                        return buildUnindexedComparison(attribute, relationalOperator, expression, ignoreCase);

                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 47: {
                        DateTime date = DateTime.parse(expression, CultureData.getInvariantCulture()).Clone();
                        int includeTime = expression.length() > 12 ? 1 : 0;
                        return buildUnindexedDateExpression(attribute, relationalOperator, date.Clone(), includeTime);
                    }

                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        return buildBooleanFlagComparison(attribute, relationalOperator, expression);

                    case 35:
                        return buildTaskStatusExpression(attribute, relationalOperator, expression);

                    case 36:
                        return buildSizeComparison(attribute, relationalOperator, expression);

                    default:
                        // check if it is MAPI
                        if (StringHelper.startsWith(attribute, ExtendedPropertiesComparisonField.prefix)) {
                            String name = HeaderDecoder.decode(StringHelper.replace(attribute, ExtendedPropertiesComparisonField.prefix, ""));
                            byte[] b = ConvertHelper.toBytes(name);
                            PropertyDescriptor descriptor = PropertyDescriptor.parse(TextEncoding.getInstance().getString(b));
                            PathToExtendedFieldType field = toPathToExtendedField(descriptor);
                            if (MapiMessageClassNames.messageClassF.equals(relationalOperator)) {
                                ExistsType e = new ExistsType();
                                e.setItem(ObjectFactory.getFactoryPath(field));
                                if (!StringDecoder.decode(new byte[]{}).equals(expression)) {
                                    NotType not = new NotType();
                                    not.setItem(e);
                                    return not;
                                }
                                return e;
                            }
                            switch (descriptor.getDataType()) {
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 20:
                                    return buildRelational(field, relationalOperator, expression);
                                case 11:
                                    return buildBooleanComparison(field, relationalOperator, expression);
                                case 30:
                                case 31:
                                    return buildContainsExpression(field, relationalOperator, expression, ignoreCase);
                                case 64: {
                                    DateTime date = DateTime.parse(expression, CultureData.getInvariantCulture()).Clone();
                                    int includeTime = expression.length() > 12 ? 1 : 0;
                                    return buildDateComparison(field, relationalOperator, date.Clone(), includeTime);
                                }
                                case 258:
                                    return buildEqualityOrNot(field, relationalOperator, expression);
                                default:
                                    throw new AsposeNotSupportedException();
                            }
                        } else {
                            throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{attribute}));
                        }
                }
            }
        }
        return null;
    }

    private SearchExpressionType buildSizeComparison(String attribute, String relationalOperator, String expression) {
        PathToUnindexedFieldType field = new PathToUnindexedFieldType();
        switch (keywordLookup.indexOf(attribute)) {
            case 36:
                field.setFieldURI(UnindexedFieldURIType.ITEM_SIZE);
                break;

            default:
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{attribute}));
        }
        return buildRelational(field, relationalOperator, expression);
    }

    private SearchExpressionType buildRelational(BasePathToElementType field,
                                                 String relationalOperator, String expression) {
        ConstantValueType value = new ConstantValueType();
        value.setValue(expression);
        FieldURIOrConstantType valueExpression = new FieldURIOrConstantType();
        valueExpression.setItem(value);

        IsLessThanType lt;
        IsLessThanOrEqualToType le;
        IsGreaterThanType gt;
        IsGreaterThanOrEqualToType ge;
        switch (keywordLookup.indexOf(relationalOperator)) {
            case 39:
                gt = new IsGreaterThanType();
                gt.setItem(field);
                gt.setFieldURIOrConstant(valueExpression);
                return gt;

            case 40:
                ge = new IsGreaterThanOrEqualToType();
                ge.setItem(field);
                ge.setFieldURIOrConstant(valueExpression);
                return ge;

            case 37:
                lt = new IsLessThanType();
                lt.setItem(field);
                lt.setFieldURIOrConstant(valueExpression);
                return lt;

            case 38:
                le = new IsLessThanOrEqualToType();
                le.setItem(field);
                le.setFieldURIOrConstant(valueExpression);
                return le;

            case 41:
                return buildEqualityExpression(relationalOperator, field, valueExpression);

            case 42:
                return buildOperatorExpression(null, relationalOperator, field, valueExpression);

            default:
                throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{relationalOperator}));
        }
    }

    private SearchExpressionType buildOperatorExpression(SearchExpressionType expressionType, String relationalOperator,
                                                         BasePathToElementType field, FieldURIOrConstantType valueExpression) {
        if (expressionType == null) {
            return buildEqualityExpression(relationalOperator, field, valueExpression);
        } else {
            NotType not = new NotType();
            not.setItem(expressionType);
            return not;
        }

    }

    private SearchExpressionType buildEqualityExpression(String relationalOperator, BasePathToElementType field,
                                                         FieldURIOrConstantType valueExpression) {
        IsEqualToType is = new IsEqualToType();
        is.setItem(field);
        is.setFieldURIOrConstant(valueExpression);
        if ("=".equals(relationalOperator)) {
            return is;
        } else {
            return buildOperatorExpression(is, relationalOperator, field, valueExpression);
        }
    }

    private SearchExpressionType buildBooleanFlagComparison(String attribute, String relationalOperator, String expression) {
        PathToUnindexedFieldType field = new PathToUnindexedFieldType();

        switch (keywordLookup.indexOf(attribute)) {
            case 32:
                field.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
                break;
            case 31:
                field.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_MEETING);
                break;
            case 27:
                field.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_RECURRING);
                break;
            case 28:
                field.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
                break;
            case 29:
                field.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
                break;
            case 30:
                field.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
                break;
            case 34:
                field.setFieldURI(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
                break;
            case 33:
                field.setFieldURI(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
                break;
            default:
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{attribute}));
        }
        return buildBooleanComparison(field, relationalOperator, expression);
    }

    private SearchExpressionType buildBooleanComparison(BasePathToElementType field,
                                                        String relationalOperator, String expression) {
        ConstantValueType value = new ConstantValueType();
        value.setValue(StringHelper.areEqual(StringDecoder.decode(new byte[]{}), expression, EncodingResolver.getComparison()) ?
                "1" : "0");

        switch (keywordLookup.indexOf(relationalOperator)) {
            case 41:
                IsEqualToType t = new IsEqualToType();
                t.setItem(field);
                FieldURIOrConstantType c = new FieldURIOrConstantType();
                c.setItem(value);
                t.setFieldURIOrConstant(c);
                return t;

            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{relationalOperator}));
        }
    }

    private SearchExpressionType buildEqualityOrNot(BasePathToElementType field,
                                                    String relationalOperator, String expression) {
        ConstantValueType value = new ConstantValueType();
        value.setValue(expression);
        FieldURIOrConstantType valueExpression = new FieldURIOrConstantType();
        valueExpression.setItem(value);

        switch (keywordLookup.indexOf(relationalOperator)) {
            case 41:
                IsEqualToType t2 = new IsEqualToType();
                t2.setItem(field);
                t2.setFieldURIOrConstant(valueExpression);
                return t2;

            case 42:
                IsEqualToType t = new IsEqualToType();
                t.setItem(field);
                t.setFieldURIOrConstant(valueExpression);

                NotType not = new NotType();
                not.setItem(t);
                return not;

            default:
                throw new AsposeNotSupportedException("Operation '{0}' is not supported", relationalOperator);
        }
    }

    private SearchExpressionType buildUnindexedComparison(String name, String relationalOperator,
                                                          String expression, boolean caseInsensitive) {
        PathToUnindexedFieldType field = new PathToUnindexedFieldType();

        switch (keywordLookup.indexOf(name)) {
            case 14:
                field.setFieldURI(UnindexedFieldURIType.ITEM_DISPLAY_TO);
                break;
            case 16:
                field.setFieldURI(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
                break;
            case 18:
                field.setFieldURI(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
                break;
            case 13:
                field.setFieldURI(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
                break;
            case 20:
                field.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
                break;
            case 21:
                field.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
                break;
            case 12:
                field.setFieldURI(UnindexedFieldURIType.CALENDAR_LOCATION);
                break;
            case 19:
                field.setFieldURI(UnindexedFieldURIType.MESSAGE_FROM);
                break;
            case 17:
                field.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            case 15:
                field.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            case 48:
                field.setFieldURI(UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
                break;
            case 10:
                field.setFieldURI(UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
                break;
            case 11:
                field.setFieldURI(UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
                break;
            default:
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name}));
        }
        return buildContainsExpression(field, relationalOperator, expression, caseInsensitive);
    }

}
