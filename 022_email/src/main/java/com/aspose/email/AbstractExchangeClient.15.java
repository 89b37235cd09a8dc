package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.BoolBoxing;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

abstract class AbstractExchangeClient extends EWSClient {
    protected String userName;
    protected boolean useImpersonation;
    protected String domain;
    protected String password;
    protected ServerVersionInfo serverVersion;
    TimeZoneDefinitionType timeZone;

    protected Dictionary<String, String> customHeaders = new Dictionary<>();
    private boolean hasSearchFilter;
    protected com.aspose.email.internal.caching.ClientCache cache = new com.aspose.email.internal.caching.ClientCache(false);
    protected Dictionary<String, Integer> folderIdCache;

    private Dictionary<String, UnindexedFieldURIType> unindexedFieldUris = buildFieldUriMap();

    private static final PathToUnindexedFieldType messageIsReadPath = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

    // Maps search property names to EWS unindexed field URIs.
    private Dictionary<String, UnindexedFieldURIType> buildFieldUriMap() {
        Dictionary dictionary = new Dictionary<>();
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_LOCATION);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_FROM);
        dictionary.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_TO);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        dictionary.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_CC);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_SUBJECT);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.ITEM_ITEM_CLASS);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.CALENDAR_START);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.CALENDAR_END);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_SIZE);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_RECURRING);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_MEETING);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_IS_READ);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.ITEM_IS_SUBMITTED);
        dictionary.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.TASK_STATUS);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
        dictionary.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.PERSONA_CREATION_TIME);
        return dictionary;
    }

    // Turns a search condition element into an EWS search expression.
    private SearchExpressionType buildSearchExpression(MimeEntity entity) {
        if (entity == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        SearchCondition condition = extractSearchInfo(entity);

        if (condition == null || StringUtil.isNullOrEmpty(condition.getPropertyName()) || StringUtil.isNullOrEmpty(condition.getOperator()))
            return null;

        switch (ELEMENT_NAMES.getIndex(condition.getPropertyName())) {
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
            case 52: {
                PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                path.setFieldURI(unindexedFieldUris.get_Item(condition.getPropertyName()));
                return buildContainsExpression(path, condition);
            }
            case 23: {
                SearchExpressionType[] exps = new SearchExpressionType[2];
                exps[0] = buildContainsExpression(toPathToExtendedField(KnownPropertyList.SENDER_NAME), condition);
                exps[1] = buildContainsExpression(toPathToExtendedField(KnownPropertyList.SENDER_EMAIL_ADDRESS), condition);

                OrType or = new OrType();
                or.setItems(exps);
                return or;
            }
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 51: {
                PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                path.setFieldURI(unindexedFieldUris.get_Item(condition.getPropertyName()));
                DateTime d = DateTime.parse(condition.getValue9(), CultureInfo.getInvariantCulture()).Clone();
                int hasTime = condition.getValue9().length() > 12 ? 1 : 0;
                return buildDateSearchExpression(path, condition, d.Clone(), hasTime);
            }
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37: {
                PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                path.setFieldURI(unindexedFieldUris.get_Item(condition.getPropertyName()));
                return buildTwoOperandExpression(path, condition);
            }
            case 38: {
                PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                path.setFieldURI(unindexedFieldUris.get_Item(condition.getPropertyName()));
                condition.convertTaskStatusToValue();
                return buildTwoOperandExpression(path, condition);
            }
            default: {
                PropertyDescriptor[] descr = new PropertyDescriptor[1];
                if (condition.parseExtendedProperty(descr)) {
                    PropertyDescriptor descriptor = descr[0];
                    PathToExtendedFieldType path = toPathToExtendedField(descriptor);
                    if (SearchOperators.EQUAL.equals(condition.getOperator())) {
                        return buildExistsExpression(path, condition);
                    } else {
                        // the comparison depends on the property's data type
                        switch (descriptor.getDataType()) {
                            case 3:
                            case 20:
                            case 258:
                            case 11:
                            case 5:
                            case 2:
                            case 4:
                                return buildTwoOperandExpression(path, condition);
                            case 31:
                            case 30:
                                return buildContainsExpression(path, condition);
                            case 64:
                                DateTime d = DateTime.parse(condition.getValue9(), CultureInfo.getInvariantCulture()).Clone();
                                int hasTime = condition.getValue9().length() > 12 ? 1 : 0;
                                return buildDateSearchExpression(path, condition, d.Clone(), hasTime);
                            default:
                                throw new AsposeNotSupportedException();
                        }
                    }
                } else {
                    throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{condition.getPropertyName()}));
                }
            }
        }
    }

    // Exists check on the path, negated unless the condition's value matches.
    private SearchExpressionType buildExistsExpression(BasePathToElementType path, SearchCondition condition) {
        ExistsType exists = new ExistsType();
        exists.setItem(ObjectFactory.getFactoryPath(path));
        if (StringDecoder.decode(new byte[]{}).equals(condition.getValue9()))
            return exists;

        NotType notType = new NotType();
        notType.setItem(exists);
        return notType;
    }

    private SearchCondition extractSearchInfo(MimeEntity entity) {
        if (entity.getAttributes() != null) {
            String name = StringUtil.EMPTY,
                    op = StringUtil.EMPTY,
                    sv = StringUtil.EMPTY;
            boolean ignoreCase = true;
            if (entity.getAttributes().getNamedItem(CommandKeywords.IGNORE_CASE) != null) {
                boolean[] b = new boolean[]{ignoreCase};
                BoolBoxing.tryParse(entity.getAttributes().getNamedItem(CommandKeywords.IGNORE_CASE).getValue(), b);
                ignoreCase = b[0];
            }

            if (entity.getAttributes().getNamedItem(CommandKeywords.PROPERTY_NAME) != null)
                name = entity.getAttributes().getNamedItem(CommandKeywords.PROPERTY_NAME).getValue();
            if (entity.getAttributes().getNamedItem(CommandKeywords.OPERATOR) != null)
                op = entity.getAttributes().getNamedItem(CommandKeywords.OPERATOR).getValue();
            if (entity.getAttributes().getNamedItem(CommandKeywords.VALUE) != null)
                sv = entity.getAttributes().getNamedItem(CommandKeywords.VALUE).getValue();
            return new SearchCondition(name, op, sv, ignoreCase);
        }
        return null;
    }
}
