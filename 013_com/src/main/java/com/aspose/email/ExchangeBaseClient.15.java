package com.aspose.email;

import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.parsing.FolderNode;
import com.aspose.email.internal.collections.FieldMap;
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

/// <summary>
/// The base class for exchange client
/// </summary>
abstract class ExchangeBaseClient extends EWSClient {
    //#region Fields

	protected com.aspose.email.internal.caching.CacheState  cache = new com.aspose.email.internal.caching.CacheState (false);

    private Dictionary<String, UnindexedFieldURIType> fieldUriByName = createFieldUriMap();

    // helper links
	private static final PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);


    private Dictionary<String, UnindexedFieldURIType> createFieldUriMap()
    {
        Dictionary<String, UnindexedFieldURIType> fieldUri = new Dictionary<String, UnindexedFieldURIType>();
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_LOCATION);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.MESSAGE_FROM);
        fieldUri.addItem("",UnindexedFieldURIType.ITEM_DISPLAY_TO);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_BODY);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_BODY);
        fieldUri.addItem("",UnindexedFieldURIType.ITEM_DISPLAY_CC);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_SUBJECT);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_ITEM_CLASS);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_START);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_END);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_SIZE);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_IS_RECURRING);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.CALENDAR_IS_MEETING);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.MESSAGE_IS_READ);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.ITEM_IS_SUBMITTED);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.TASK_STATUS);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
		fieldUri.addItem(ResourceStringDecoder.decode(new byte[]{}),UnindexedFieldURIType.PERSONA_CREATION_TIME);
        return fieldUri;
    }

    protected String mailboxAddress;

    protected boolean useAutodiscover;

    protected String serverUrl;

    TimeZoneDefinitionType timeZone;

    //#endregion

    //#region Support

    /// <summary>
    /// Builds the search filter expression, contained in input node object
    /// </summary>
    /// <param name="node">The node, containing information about search conditions.</param>
    /// <returns>Returns search filter expression object.</returns>
    private SearchExpressionType buildExpression(FolderNode node)
    {
        if (node == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        FilterCondition cond = parseFilter(node);
        if (cond == null || StringHelper.isNullOrEmpty(cond.getPath()) || StringHelper.isNullOrEmpty(cond.getOperator()))
        {
            return null;
        }

        switch (filterOperators.get(cond.getPath()))
        {
            case 38:
            {
                PathToUnindexedFieldType path = new PathToUnindexedFieldType();
                path.setFieldURI(this.fieldUriByName.get_Item(cond.getPath()));
			    cond.convertStatusToValue();
                return buildComparison(path, cond);
            }
            case 23:
            {
                SearchExpressionType expr1 = buildContainsExpression(toPathToExtendedField(KnownPropertyList.SENDER_NAME), cond);
                SearchExpressionType expr2 = buildContainsExpression(toPathToExtendedField(KnownPropertyList.SENDER_EMAIL_ADDRESS), cond);

                OrType or = new OrType();
                or.setItems(new SearchExpressionType[]{expr1, expr2});
                return or;
            }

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
				path.setFieldURI(fieldUriByName.get_Item(cond.getPath()));
                return buildContainsExpression(path, cond);
            }

            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 51:
            {
                PathToUnindexedFieldType path = new PathToUnindexedFieldType();
				path.setFieldURI(fieldUriByName.get_Item(cond.getPath()));
                DateTime date = DateTime.parse(cond.getValue(), com.aspose.email.internal.globalization.CultureProvider.getCulture()).Clone();
                int timeSpecified = cond.getValue().length() > 12 ? 1 : 0; // values longer than a short date include a time
                return buildDateComparison(path, cond, date.Clone(), timeSpecified);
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
				path.setFieldURI(fieldUriByName.get_Item(cond.getPath()));
                return buildComparison(path, cond);
            }

            default:
            {
                // extended property filters.
                PropertyDescriptor pd[] = new PropertyDescriptor[1];

                boolean hasExtProp = cond.extractExtendedProperty(pd);

                if (hasExtProp) // extended property
                {
                    PathToExtendedFieldType path = toPathToExtendedField(pd[0]);

                    if (StringConstants.EXISTS.equals(cond.getOperator()))
                    {
                        return buildExistsExpression(path, cond);
                    }

                    // choose the expression by the property's data type
                    switch (pd[0].getDataType())
                    {
                        case 30:
                        case 31:
                        {
                            return buildContainsExpression(path, cond);
                        }

                        case 64:
                        {
                            DateTime dt = DateTime.parse(cond.getValue(), com.aspose.email.internal.globalization.CultureProvider.getCulture()).Clone();
                            int timeSpecified = cond.getValue().length() > 12 ? 1 : 0; // values longer than a short date include a time
                            return buildDateComparison(path, cond, dt.Clone(), timeSpecified);
                        }

                        case 20:
                        case 2:
                        case 3:
                        case 258:
                        case 11:
                        case 5:
                        case 4:
                        {
                            return buildComparison(path, cond);
                        }

                        default:
                            throw new AsposeNotSupportedException();
                    }
                }
                else
                {
                    throw new InvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{cond.getPath()}));
                }
            }
        }
    }

    /// <summary>
    /// Parses given filter node.
    /// </summary>
    /// <param name="node">The node, containing information about search conditions.</param>
    /// <returns>Returns FilterCondition class object.</returns>
    private FilterCondition parseFilter(FolderNode node)
    {
        if (node.getTokens() == null)
        {
            return null;
        }

        String path = StringHelper.EMPTY;
        String operator = StringHelper.EMPTY;
        String value = StringHelper.EMPTY;
        boolean ignoreCase = true;

        if (node.getTokens().get(Tokens.IGNORE_CASE) != null)
        {
			boolean[] ignoreCaseResult = {ignoreCase};
            BooleanParser.tryParse(node.getTokens().get(Tokens.IGNORE_CASE).getText(), ignoreCaseResult);
			ignoreCase = ignoreCaseResult[0];
        }

        if (node.getTokens().get(Tokens.PATH) != null)
        {
            path = node.getTokens().get(Tokens.PATH).getText();
        }

        if (node.getTokens().get(Tokens.OPERATOR) != null)
        {
            operator = node.getTokens().get(Tokens.OPERATOR).getText();
        }

        if (node.getTokens().get(Tokens.VALUE) != null)
        {
            value = node.getTokens().get(Tokens.VALUE).getText();
        }

        return new FilterCondition(path, operator, value, ignoreCase);
    }

    private SearchExpressionType buildExistsExpression(BasePathToElementType path, FilterCondition cond)
    {

        ExistsType exists = new ExistsType();
        exists.setItem(ObjectFactory.getFactoryPath(path));

        if (ResourceStringDecoder.decode(new byte[]{}).equals(cond.getValue()))
        {
            return exists;
        }
        else
        {
            NotType not = new NotType();
            not.setItem(exists);
            return not;
        }
    }
    //#endregion
}
