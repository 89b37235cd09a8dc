package com.aspose.email;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.ai.CalendarProperty;
import com.aspose.email.internal.ai.ContactItemSource;
import com.aspose.email.internal.ai.ContactItemWriter;
import com.aspose.email.internal.b.BooleanConverter;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.globalization.Cultures;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

abstract class ExchangeClientBase2 extends EWSClient {
    static final Dictionary cache = new Dictionary();
    protected String mailboxAddress;
    protected boolean enabled;
    private ExchangeImpersonationType impersonation;
    TimeZoneDefinitionType timeZone;


    private static final PathToUnindexedFieldType dateTimeCreatedPath = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);

    private String convertId(String id, String mailbox) {
        ConvertIdType request = new ConvertIdType();
        request.setSourceIds(new AlternateIdBaseType[1]);

        AlternateIdType sourceId = new AlternateIdType();
        sourceId.setFormat(IdFormatType.EWS_ID);
        sourceId.setId(id);
        sourceId.setMailbox(mailbox);
        request.getSourceIds().add(sourceId);
        request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);
        ConvertIdResponseType response = buildRequestContext().convertId(request);

        ConvertIdResponseMessageType responseMessage = (ConvertIdResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.convert(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }

        AlternateIdType alternateId = (AlternateIdType) responseMessage.getAlternateId();
        return alternateId.getId();
    }


    RestrictionType toRestriction(MailQuery query) {
        final String filterText = StringUtils.format(StringDecoder.decode(new byte[]{}),
                new Object[]{RestrictionTag.text7, RestrictionTag.text8});
        RestrictionType restriction = new RestrictionType();
        ContactItemSource source = new ContactItemSource();

        MemoryStream stream = new MemoryStream();
        try {
            ContactItemWriter writer = ContactItemWriter.create(stream);
            writer.writeKey(RestrictionTag.text7);
            query.writeTo(writer);
            writer.finish();
            writer.flush();
            stream.seek(0L, 0);
            source.load(stream);
            writer.close();
        } finally {
            stream.dispose();
        }

        restriction.setItem(toSearchExpression(source.getExpression(filterText)));
        return restriction;
    }

    SearchExpressionType toSearchExpression(CalendarProperty property) {
        if (null == property) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        SearchExpressionType expression = null;
        if (property.getProperties() != null) {
            if (property.getProperties().get(RestrictionTag.text5) != null) {
                String connective = property.getProperties().get(RestrictionTag.text5).getStringValue();
                com.aspose.email.system.collections.generic.List children = new com.aspose.email.system.collections.generic.List();
                if (RestrictionTag.text6.equals(connective)) {
                    expression = new AndType();
                    Iterator iterator = property.getChildren().iterator();
                    while (iterator.hasNext()) {
                        children.addItem(toSearchExpression((CalendarProperty) iterator.next()));
                    }
                    ((AndType) expression).setItems((SearchExpressionType[]) children.toArray(new SearchExpressionType[0]));
                }
                if ("".equals(connective)) {
                    expression = new OrType();
                    Iterator iterator = property.getChildren().iterator();
                    while (iterator.hasNext()) {
                        children.addItem(toSearchExpression((CalendarProperty) iterator.next()));
                    }
                    ((OrType) expression).setItems((SearchExpressionType[]) children.toArray(new SearchExpressionType[0]));
                }
            } else if (property.getProperties().get(RestrictionTag.text1) != null) {
                expression = toPropertyExpression(property);
                if (expression == null) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
            }
        }
        return expression;


    }

    private SearchExpressionType toPropertyExpression(CalendarProperty property) {
        if (null == property) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (property.getProperties() != null) {
            String fieldName = StringUtils.EMPTY;
            String operator = StringUtils.EMPTY;
            String value = StringUtils.EMPTY;
            boolean isValueCaseSensetive2 = true;

            if (property.getProperties().get(RestrictionTag.text3) != null) {
                boolean[] valueCasesensitive = {true};
                BooleanParser.tryParse(property.getProperties().get(RestrictionTag.text3).getStringValue(), valueCasesensitive);
                isValueCaseSensetive2 = valueCasesensitive[0];
            }

            if (property.getProperties().get(RestrictionTag.text1) != null) {
                fieldName = property.getProperties().get(RestrictionTag.text1).getStringValue();
            }

            if (property.getProperties().get(RestrictionTag.text2) != null) {
                operator = property.getProperties().get(RestrictionTag.text2).getStringValue();
            }
            if (property.getProperties().get(RestrictionTag.text4) != null) {
                value = property.getProperties().get(RestrictionTag.text4).getStringValue();
            }
            if (!StringUtils.isNullOrEmpty(fieldName) && !StringUtils.isNullOrEmpty(operator)) {
                switch (filterOperators.toCode(fieldName)) {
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
                        return buildContentExpression(fieldName, operator, value, isValueCaseSensetive2);
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 47: {
                        DateTime date = DateTime.parse(value, Cultures.getInvariantCulture()).Clone();
                        int isAppinted2 = value.length() > 12 ? 1 : 0;
                        return createUnindexedDateExpression(fieldName, operator, date.Clone(), isAppinted2);
                    }
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        return buildFlagExpression(fieldName, operator, value);
                    case 35:
                        return createTaskStatusExpression(fieldName, operator, value);
                    case 36:
                        return buildSizeExpression(fieldName, operator, value);
                    default:
                        if (StringUtils.startsWith(fieldName, ExtendedPropertiesComparisonField.namePrefix)) {
                            // The rest of the field name is an encoded extended property descriptor
                            String modifiedString = StringUtils.replace(fieldName, ExtendedPropertiesComparisonField.namePrefix, "");
                            String decodedString = HtmlUrlCodec.unescapeHtml(modifiedString);
                            String descriptorText = EncodingHelper.getEncoding().decode(BooleanConverter.toBytes(decodedString));
                            PropertyDescriptor descriptor = PropertyDescriptor.parse(descriptorText);
                            PathToExtendedFieldType path = toExtendedFieldType(descriptor);

                            if (ContentTypeConstants.contentTypeReceipt.equals(operator)) {
                                ExistsType existsType = new ExistsType();
                                existsType.setItem(ObjectFactory.getFactoryPath(path));
                                if (StringDecoder.decode(new byte[]{}).equals(value)) {
                                    return existsType;
                                }
                                NotType notType = new NotType();
                                notType.setItem(existsType);
                                return notType;
                            }
                            switch (descriptor.getDataType()) {
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 20:
                                    return buildComparisonExpression(path, operator, value);
                                case 11:
                                    return buildBooleanValueExpression(path, operator, value);
                                case 30:
                                case 31:
                                    return createContainsExpression(path, operator, value, isValueCaseSensetive2);
                                case 64: {
                                    DateTime date = DateTime.parse(value, Cultures.getInvariantCulture()).Clone();
                                    int isAppinted = value.length() > 12 ? 1 : 0;
                                    return createDateComparisonExpression(path, operator, date.Clone(), isAppinted);
                                }
                                case 258:
                                    return buildExistenceExpression(path, operator, value);
                                default:
                                    throw new AsposeNotSupportedException();
                            }
                        }
                        throw new InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName}));
                }
            }
        }
        return null;
    }

    private SearchExpressionType buildSizeExpression(String fieldName, String operator, String value) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        switch (filterOperators.toCode(fieldName)) {
            case 36:
                path.setFieldURI(UnindexedFieldURIType.ITEM_SIZE);
                return buildComparisonExpression(path, operator, value);
            default:
                throw new InvalidOperationException(StringUtils.format(
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{fieldName}));
        }
    }

    private SearchExpressionType buildComparisonExpression(BasePathToElementType path, String operator, String value) {
        ConstantValueType constant = new ConstantValueType();
        constant.setValue(value);
        FieldURIOrConstantType fieldOrConstant = new FieldURIOrConstantType();
        fieldOrConstant.setItem(constant);

        switch (filterOperators.toCode(operator)) {
            case 37:
                IsLessThanType lessThan = new IsLessThanType();
                lessThan.setItem(path);
                lessThan.setFieldURIOrConstant(fieldOrConstant);
                return lessThan;
            case 38:
                IsLessThanOrEqualToType lessOrEqual = new IsLessThanOrEqualToType();
                lessOrEqual.setItem(path);
                lessOrEqual.setFieldURIOrConstant(fieldOrConstant);
                return lessOrEqual;
            case 39:
                IsGreaterThanType greaterThan = new IsGreaterThanType();
                greaterThan.setItem(path);
                greaterThan.setFieldURIOrConstant(fieldOrConstant);
                return greaterThan;
            case 40:
                IsGreaterThanOrEqualToType greaterOrEqual = new IsGreaterThanOrEqualToType();
                greaterOrEqual.setItem(path);
                greaterOrEqual.setFieldURIOrConstant(fieldOrConstant);
                return greaterOrEqual;
            case 41:
                return buildEqualityExpression(operator, path, fieldOrConstant);
            case 42:
                return buildNegatedExpression(null, operator, path, fieldOrConstant);
            default:
                throw new AsposeNotSupportedException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
        }
    }

    private SearchExpressionType buildNegatedExpression(SearchExpressionType expression, String operator,
                                                        BasePathToElementType path, FieldURIOrConstantType fieldOrConstant) {
        if (null == expression) {
            return buildEqualityExpression(operator, path, fieldOrConstant);
        }
        NotType notExpression = new NotType();
        notExpression.setItem(expression);
        return notExpression;
    }

    private SearchExpressionType buildEqualityExpression(String operator, BasePathToElementType path, FieldURIOrConstantType fieldOrConstant) {
        IsEqualToType equality = new IsEqualToType();
        equality.setItem(path);
        equality.setFieldURIOrConstant(fieldOrConstant);
        if ("=".equals(operator)) {
            return equality;
        }
        return buildNegatedExpression(equality, operator, path, fieldOrConstant);
    }

    private SearchExpressionType buildFlagExpression(String fieldName,
                                                     String operator, String value) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        switch (filterOperators.toCode(fieldName)) {
            case 27:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_RECURRING);
                break;
            case 28:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
                break;
            case 29:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
                break;
            case 30:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
                break;
            case 31:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_MEETING);
                break;
            case 32:
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
                break;
            case 33:
                path.setFieldURI(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
                break;
            case 34:
                path.setFieldURI(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
                break;
            default:
                throw new InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{fieldName}));
        }
        return buildBooleanValueExpression(path, operator, value);
    }

    private SearchExpressionType buildBooleanValueExpression(BasePathToElementType path, String operator, String value) {
        ConstantValueType constant = new ConstantValueType();
        constant.setValue(StringUtils.equalsIgnoreCase((StringDecoder.decode(new byte[]{})), value, CodepageDefaults.getDefaultVersion()) ? "1" : "0");
        switch (filterOperators.toCode(operator)) {
            case 41:
                IsEqualToType equality = new IsEqualToType();
                equality.setItem(path);
                FieldURIOrConstantType fieldOrConstant2 = new FieldURIOrConstantType();
                fieldOrConstant2.setItem(constant);
                equality.setFieldURIOrConstant(fieldOrConstant2);
                return equality;
            default:
                throw new NotSupportedException(StringUtils.format(
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{operator}));
        }
    }

    private SearchExpressionType buildExistenceExpression(BasePathToElementType path, String operator, String value)
    {
        ConstantValueType constant = new ConstantValueType();
        constant.setValue(value);
        FieldURIOrConstantType fieldOrConstant = new FieldURIOrConstantType();
        fieldOrConstant.setItem(constant);
        switch (filterOperators.toCode(operator)) {
            case 41:
                IsEqualToType equality = new IsEqualToType();
                equality.setItem(path);
                equality.setFieldURIOrConstant(fieldOrConstant);
                return equality;
            case 42:
                IsEqualToType equality2 = new IsEqualToType();
                equality2.setItem(path);
                equality2.setFieldURIOrConstant(fieldOrConstant);
                NotType notExpression = new NotType();
                notExpression.setItem(equality2);
                return notExpression;
            default:
                throw new AsposeNotSupportedException("Operation '{0}' is not supported", operator);
        }
    }

    private SearchExpressionType buildContentExpression(String fieldName, String operator, String value, boolean isValueCaseSensetive) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        switch (filterOperators.toCode(fieldName)) {
            case 10:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
                break;
            case 11:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
                break;
            case 12:
                path.setFieldURI(UnindexedFieldURIType.CALENDAR_LOCATION);
                break;
            case 13:
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
                break;
            case 14:
                path.setFieldURI(UnindexedFieldURIType.ITEM_DISPLAY_TO);
                break;
            case 15:
                path.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            case 16:
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
                break;
            case 17:
                path.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            case 18:
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
                break;
            case 19:
                path.setFieldURI(UnindexedFieldURIType.MESSAGE_FROM);
                break;
            case 20:
                path.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
                break;
            case 21:
                path.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
                break;
            case 48:
                path.setFieldURI(UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
                break;
            default:
                throw new InvalidOperationException(StringUtils.format(
                        StringDecoder.decode(new byte[]{}),
                        new Object[]{fieldName}));
        }
        return createContainsExpression(path, operator, value, isValueCaseSensetive);
    }
}
