package com.aspose.email;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.lang.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.DateCulture;
import com.aspose.email.internal.query.FieldValueHandler;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Abstract base of the EWS client implementations.
 */
abstract class ExchangeSyncBase extends EWSClient
{

	static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary<PropertyDescriptor, PropertyHandler>();

	protected String serviceUrl;

	protected boolean useSsl;

	private ExchangeImpersonationType impersonation;

	TimeZoneDefinitionType timeZone;

	private static final PathToUnindexedFieldType createdDateTimeField = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);

	/**
	 * Converts a filter tree into an EWS search expression.
	 * @param filter FieldValueHandler
	 * @return SearchExpressionType SearchExpressionType
	 */
	SearchExpressionType convertFilter(FieldValueHandler filter)
	{
		if (filter == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		SearchExpressionType result = null;
		if (filter.getTokens() != null)
		{
			if (filter.getTokens().getToken(ImapTokens.logicalOperatorKey) != null)
			{
				String operator = filter.getTokens().getToken(ImapTokens.logicalOperatorKey).getText();
				com.aspose.email.system.collections.generic.List<SearchExpressionType> items = new com.aspose.email.system.collections.generic.List<SearchExpressionType>();

				if (ImapTokens.andOperator.equals(operator))
				{
					result = new AndType();
					for (Object item : filter.getChildren())
					{
						FieldValueHandler child = (FieldValueHandler) item;
						items.addItem(convertFilter(child));
					}
					((AndType)result).setItems(items.<SearchExpressionType>toArray(new SearchExpressionType[0]));
				}

				if ("".equals(operator))
				{
					result = new OrType();
					for (Object item : filter.getChildren())
					{
						FieldValueHandler child = (FieldValueHandler) item;
						items.addItem(convertFilter(child));
					}
					((OrType)result).setItems(items.<SearchExpressionType>toArray(new SearchExpressionType[0]));
				}
			}
			else if (filter.getTokens().getToken(ImapTokens.fieldNameKey) != null)
			{
				result = convertLeafFilter(filter);
				if (result == null)
				{
					throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
				}
			}
		}
		return result;

	}

	/**
	 * Creates leaf filter.
	 * @param filter FieldValueHandler
	 * @return SearchExpressionType SearchExpressionType
	 */
	private SearchExpressionType convertLeafFilter(FieldValueHandler filter)
	{
		if (filter == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (filter.getTokens() != null)
		{
			String name = StringHelper.EMPTY;
			String op = StringHelper.EMPTY;
			String value = StringHelper.EMPTY;
			boolean ignoreCase = true;
			if (filter.getTokens().getToken(ImapTokens.ignoreCaseKey) != null)
			{
				boolean[] parsed = { ignoreCase };
				BooleanParser.parse(filter.getTokens().getToken(ImapTokens.ignoreCaseKey).getText(), parsed);
				ignoreCase = parsed[0];
			}

			if (filter.getTokens().getToken(ImapTokens.fieldNameKey) != null)
			{
				name = filter.getTokens().getToken(ImapTokens.fieldNameKey).getText();
			}

			if (filter.getTokens().getToken(ImapTokens.operatorKey) != null)
			{
				op = filter.getTokens().getToken(ImapTokens.operatorKey).getText();
			}

			if (filter.getTokens().getToken(ImapTokens.valueKey) != null)
			{
				value = filter.getTokens().getToken(ImapTokens.valueKey).getText();
			}

			if (!StringHelper.isNullOrEmpty(name) && !StringHelper.isNullOrEmpty(op))
			{
				switch (categories.categoryOf(name))
				{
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
					{
						return createStringFieldFilter(name, op, value, ignoreCase);
					}
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
				case 47:
					{
						DateTime dateTime = DateTime.parse(value, DateCulture.getCulture()).Clone();
						int format = value.length() > 12 ? 1 : 0;
						return createDateFieldFilter(name, op, dateTime.Clone(), format);
					}
				case 27:
				case 28:
				case 29:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
					{
						return createCalendarBooleanFilter(name, op, value);
					}
				case 35:
					{
						return createFieldFilter(name, op, value);
					}
				case 36:
					{
						return createItemSizeFilter(name, op, value);
					}
				default:
					{
						if (StringHelper.startsWith(name, ExtendedPropertiesComparisonField.prefix))
						{
							byte[] descriptorArray = ByteArrayHelper.toBytes(WebEncoding
										.decodeHtml(StringHelper.replace(name,
										ExtendedPropertiesComparisonField.prefix, "")));

							PropertyDescriptor pd = PropertyDescriptor.parse(EncodingProvider
										.getInstance().decode(descriptorArray));

							PathToExtendedFieldType field = toPathToExtendedField(pd);

							if (MapiPropertyKeys.charsetKey.equals(op))
							{
								ExistsType newExists = new ExistsType();
								newExists.setItem(com.aspose.email.microsoft
											.schemas.exchange.services._2006.types.ObjectFactory.getFactoryPath(field));

								NotType newNot;
								if (StringDecoder.decode(new byte[]{}).equals(value))
								{
									return newExists;
								}
								else
								{
									newNot = new NotType();
									newNot.setItem(newExists);
									return newNot;
								}
							}

							switch (pd.getDataType())
							{
							case 2:
							case 3:
							case 4:
							case 5:
							case 20:
								{
									return createComparisonFilter(field, op, value);
								}
							case 11:
								{
									return createBooleanComparisonFilter(field, op, value);
								}
							case 30:
							case 31:
								{
									return createContainsFilter(field, op, value, ignoreCase);
								}
							case 64:
								{
									DateTime dateTime = DateTime.parse(value,
												DateCulture.getCulture()).Clone();
									int format = value.length() > 12 ? 1 : 0;
									return createDateComparisonFilter(field, op, dateTime.Clone(), format);
								}
							case 258:
								{
									return createEqualOrNotEqualFilter(field, op, value);
								}
							default:
								{
									throw new AsposeNotSupportedException();
								}
							}

						}
						else
						{
							throw new InvalidOperationException(StringHelper.format(
										StringDecoder.decode(new byte[]{}), new Object[]{name}));
						}
					}
				}

			}
		}

		return null;
	}

	/**
	 * Creates filter based on size.
	 * @param name String name
	 * @param op String op
	 * @param value String value
	 * @return SearchExpressionType SearchExpressionType
	 */
	private SearchExpressionType createItemSizeFilter(String name, String op, String value)
	{
		PathToUnindexedFieldType field = new PathToUnindexedFieldType();
		switch (categories.categoryOf(name))
		{
		case 36:
			field.setFieldURI(UnindexedFieldURIType.ITEM_SIZE);
			return createComparisonFilter(field, op, value);
		default:
			throw new InvalidOperationException(StringHelper.format(
					StringDecoder.decode(new byte[]{}), new Object[]{name}));
		}
	}

	/**
	 * Creates comparison filter
	 * @param field BasePathToElementType
	 * @param op String op
	 * @param value String value
	 * @return SearchExpressionType SearchExpressionType
	 */
	private SearchExpressionType createComparisonFilter(BasePathToElementType field, String op, String value)
	{
		ConstantValueType cons = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType();
		cons.setValue(value);

		FieldURIOrConstantType foc = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
		foc.setItem(cons);

		switch (categories.categoryOf(op))
		{
		case 37:
			{
				IsLessThanType newIsLessThan = new IsLessThanType();
				newIsLessThan.setItem(field);
				newIsLessThan.setFieldURIOrConstant(foc);
				return newIsLessThan;
			}
		case 38:
			{
				IsLessThanOrEqualToType newIsLessThanOrEqualTo = new IsLessThanOrEqualToType();
				newIsLessThanOrEqualTo.setItem(field);
				newIsLessThanOrEqualTo.setFieldURIOrConstant(foc);
				return newIsLessThanOrEqualTo;
			}
		case 39:
			{
				IsGreaterThanType newIsGreaterThan = new IsGreaterThanType();
				newIsGreaterThan.setItem(field);
				newIsGreaterThan.setFieldURIOrConstant(foc);
				return newIsGreaterThan;
			}
		case 40:
			{
				IsGreaterThanOrEqualToType newIsGreaterThanOrEqualTo = new IsGreaterThanOrEqualToType();
				newIsGreaterThanOrEqualTo.setItem(field);
				newIsGreaterThanOrEqualTo.setFieldURIOrConstant(foc);
				return newIsGreaterThanOrEqualTo;
			}
		case 41:
			{
				return createEqualityFilter(op, field, foc);
			}
		case 42:
			{
				return createNegatableFilter(null, op, field, foc);
			}
		default:
			{
				throw new AsposeNotSupportedException(StringHelper.format(
							StringDecoder.decode(new byte[]{}), new Object[]{op}));
			}
		}
	}

	private SearchExpressionType createNegatableFilter(SearchExpressionType createFilter,
			String op, BasePathToElementType field, FieldURIOrConstantType foc)
	{

		if (createFilter == null)
		{
			return createEqualityFilter(op, field, foc);
		}

		NotType newNot = new NotType();
		newNot.setItem(createFilter);
		return newNot;
	}

	private SearchExpressionType createEqualityFilter(String op, BasePathToElementType field,
			FieldURIOrConstantType foc)
	{
		IsEqualToType newIsEqualTo = new IsEqualToType();
		newIsEqualTo.setItem(field);
		newIsEqualTo.setFieldURIOrConstant(foc);
		if ("=".equals(op))
		{
			return newIsEqualTo;
		}

		return createNegatableFilter(newIsEqualTo, op, field, foc);
	}

	private SearchExpressionType createCalendarBooleanFilter(String name, String op, String value)
	{
		PathToUnindexedFieldType field = new PathToUnindexedFieldType();
		switch (categories.categoryOf(name))
		{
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

		case 31:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_MEETING);
			break;

		case 32:
			field.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
			break;

		case 33:
			field.setFieldURI(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
			break;

		case 34:
			field.setFieldURI(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
			break;

		default:
			throw new InvalidOperationException(StringHelper.format(
						StringDecoder.decode(new byte[]{}), new Object[]{name}));
		}

		return createBooleanComparisonFilter(field, op, value);
	}

	private SearchExpressionType createBooleanComparisonFilter(BasePathToElementType field,
			String op, String value)
	{
		ConstantValueType cons = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType();
		cons.setValue(StringHelper.equalsIgnoreCase(StringDecoder.decode(new byte[]{}), value, EncodingUtils.getDefaultCodePageType()) ? "1" : "0");
		switch (categories.categoryOf(op))
		{
		case 41:
			{
				IsEqualToType newIsEqualTo = new IsEqualToType();
				newIsEqualTo.setItem(field);
				FieldURIOrConstantType foc = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
				foc.setItem(cons);
				newIsEqualTo.setFieldURIOrConstant(foc);
				return newIsEqualTo;
			}
		default:
			{
				throw new NotSupportedException(StringHelper.format(
							StringDecoder.decode(new byte[]{}), new Object[]{op}));
			}
		}
	}

	private SearchExpressionType createEqualOrNotEqualFilter(BasePathToElementType basePath,
			String op, String value)
	{
		ConstantValueType cons = new ConstantValueType();
		cons.setValue(value);

		FieldURIOrConstantType foc = new FieldURIOrConstantType();
		foc.setItem(cons);

		switch (categories.categoryOf(op))
		{
		case 41:
			{
				IsEqualToType newIsEqualTo = new IsEqualToType();
				newIsEqualTo.setItem(basePath);
				newIsEqualTo.setFieldURIOrConstant(foc);
				return newIsEqualTo;
			}
		case 42:
			{
				IsEqualToType newIsEqualTo = new IsEqualToType();
				newIsEqualTo.setItem(basePath);
				newIsEqualTo.setFieldURIOrConstant(foc);

				NotType newNot = new NotType();
				newNot.setItem(newIsEqualTo);
				return newNot;
			}
		default:
			{
				throw new AsposeNotSupportedException("Operation '{0}' is not supported", op);
			}
		}
	}

	private SearchExpressionType createStringFieldFilter(String name, String op, String value,
			boolean ignoreCase)
	{
		PathToUnindexedFieldType field = new PathToUnindexedFieldType();
		switch (categories.categoryOf(name))
		{
		case 10:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
			break;

		case 11:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
			break;

		case 12:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_LOCATION);
			break;

		case 13:
			field.setFieldURI(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
			break;

		case 14:
			field.setFieldURI(UnindexedFieldURIType.ITEM_DISPLAY_TO);
			break;

		case 15:
			field.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
			break;

		case 16:
			field.setFieldURI(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
			break;

		case 17:
			field.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
			break;

		case 18:
			field.setFieldURI(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
			break;

		case 19:
			field.setFieldURI(UnindexedFieldURIType.MESSAGE_FROM);
			break;

		case 20:
			field.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
			break;

		case 21:
			field.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
			break;

		case 48:
			field.setFieldURI(UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
			break;

		default:
			throw new InvalidOperationException(StringHelper.format(
						StringDecoder.decode(new byte[]{}), new Object[]{name}));
		}

		return createContainsFilter(field, op, value, ignoreCase);
	}

	private SearchExpressionType createContainsFilter(BasePathToElementType field, String op,
			String value, boolean ignoreCase)
	{
		ConstantValueType cons = new ConstantValueType();
		cons.setValue(value);
		NotType not;
		ContainsExpressionType containsExpression;

		switch (categories.categoryOf(op))
		{
		case 41:
			containsExpression = new ContainsExpressionType();

			containsExpression.setItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getFactoryPath(field));
			containsExpression.setConstant(cons);
			containsExpression
					.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
							: ContainmentComparisonType.EXACT);
			containsExpression.setContainmentMode(ContainmentModeType.FULL_STRING);
			return containsExpression;

		case 42:
			containsExpression = new ContainsExpressionType();

			containsExpression.setItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getFactoryPath(field));
			containsExpression.setConstant(cons);
			containsExpression
					.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
							: ContainmentComparisonType.EXACT);
			containsExpression.setContainmentMode(ContainmentModeType.FULL_STRING);

			not = new NotType();
			not.setItem(containsExpression);
			return not;

		case 43:
			containsExpression = new ContainsExpressionType();
			containsExpression.setItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getFactoryPath(field));
			containsExpression.setConstant(cons);
			containsExpression
					.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
							: ContainmentComparisonType.EXACT);
			containsExpression.setContainmentMode(ContainmentModeType.SUBSTRING);
			return containsExpression;

		case 44:
			containsExpression = new ContainsExpressionType();
			containsExpression.setItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getFactoryPath(field));
			containsExpression.setConstant(cons);
			containsExpression
					.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
							: ContainmentComparisonType.EXACT);
			containsExpression.setContainmentMode(ContainmentModeType.SUBSTRING);

			not = new NotType();
			not.setItem(containsExpression);
			return not;

		case 45:
			cons.setValue(StringHelper.EMPTY);
			containsExpression = new ContainsExpressionType();

			containsExpression.setItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getFactoryPath(field));
			containsExpression.setConstant(cons);
			containsExpression
					.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
			containsExpression.setContainmentMode(ContainmentModeType.FULL_STRING);
			return containsExpression;

		case 46:
			cons.setValue(StringHelper.EMPTY);
			containsExpression = new ContainsExpressionType();
			containsExpression.setItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getFactoryPath(field));
			containsExpression.setConstant(cons);
			containsExpression
					.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
			containsExpression.setContainmentMode(ContainmentModeType.FULL_STRING);

			not = new NotType();
			not.setItem(containsExpression);
			return not;

		default:
			throw new NotSupportedException(StringHelper.format(
						StringDecoder.decode(new byte[]{}), new Object[]{op}));
		}
	}

	private SearchExpressionType createDateFieldFilter(String name, String op, DateTime date,
			int format)
	{
		PathToUnindexedFieldType field = new PathToUnindexedFieldType();
		switch (categories.categoryOf(name))
		{
		case 22:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_START);
			break;

		case 23:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
			break;

		case 24:
			field.setFieldURI(UnindexedFieldURIType.CALENDAR_END);
			break;

		case 25:
			field.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
			break;

		case 26:
			field.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
			break;

		case 47:
			field.setFieldURI(UnindexedFieldURIType.PERSONA_CREATION_TIME);
			break;
		default:
			break;
		}

		return createDateComparisonFilter(field, op, date.Clone(), format);
	}

}
