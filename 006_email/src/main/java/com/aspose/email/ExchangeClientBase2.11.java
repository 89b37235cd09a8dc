package com.aspose.email;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class ExchangeClientBase2 extends EWSClient
{
	static final Dictionary cache = new Dictionary();
	protected String mailboxAddress;
	protected boolean enabled;
	String calendarFolder;
	TimeZoneDefinitionType timeZone;

	private SearchExpressionType createContainsExpression(BasePathToElementType path, String op, String value,
			boolean ignoreCase)
	{
		ConstantValueType constant;
		(constant = new ConstantValueType()).setValue(value);
		ContainsExpressionType contains;
		NotType not;
		switch (STRING_SWITCH_MAP.of(op))
		{
			case 41:
				(contains = new ContainsExpressionType()).setItem(ObjectFactory.getFactoryPath(path));
				contains.setConstant(constant);
				contains.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
				contains.setContainmentMode(ContainmentModeType.FULL_STRING);
				return contains;
			case 42:
				(contains = new ContainsExpressionType()).setItem(ObjectFactory.getFactoryPath(path));
				contains.setConstant(constant);
				contains.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
				contains.setContainmentMode(ContainmentModeType.FULL_STRING);
				(not = new NotType()).setItem(contains);
				return not;
			case 43:
				(contains = new ContainsExpressionType()).setItem(ObjectFactory.getFactoryPath(path));
				contains.setConstant(constant);
				contains.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
				contains.setContainmentMode(ContainmentModeType.SUBSTRING);
				return contains;
			case 44:
				(contains = new ContainsExpressionType()).setItem(ObjectFactory.getFactoryPath(path));
				contains.setConstant(constant);
				contains.setContainmentComparison(ignoreCase ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
				contains.setContainmentMode(ContainmentModeType.SUBSTRING);
				(not = new NotType()).setItem(contains);
				return not;
			case 45:
				// compares against the empty string, ignoring the given value
				constant.setValue(StringUtils.EMPTY);
				(contains = new ContainsExpressionType()).setItem(ObjectFactory.getFactoryPath(path));
				contains.setConstant(constant);
				contains.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
				contains.setContainmentMode(ContainmentModeType.FULL_STRING);
				return contains;
			case 46:
				constant.setValue(StringUtils.EMPTY);
				(contains = new ContainsExpressionType()).setItem(ObjectFactory.getFactoryPath(path));
				contains.setConstant(constant);
				contains.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
				contains.setContainmentMode(ContainmentModeType.FULL_STRING);
				(not = new NotType()).setItem(contains);
				return not;
		}
		throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { op }));
	}

	private SearchExpressionType createUnindexedDateExpression(String field, String op, DateTime value, int precision)
	{
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		switch (STRING_SWITCH_MAP.of(field))
		{
			case 22:
				path.setFieldURI(UnindexedFieldURIType.CALENDAR_START);
				break;
			case 23:
				path.setFieldURI(UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
				break;
			case 24:
				path.setFieldURI(UnindexedFieldURIType.CALENDAR_END);
				break;
			case 25:
				path.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
				break;
			case 26:
				path.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
				break;
			case 47:
				path.setFieldURI(UnindexedFieldURIType.PERSONA_CREATION_TIME);
				break;
			default:
				break;
		}
		return createDateComparisonExpression(path, op, value.Clone(), precision);
	}

	private SearchExpressionType createDateComparisonExpression(BasePathToElementType path, String op, DateTime value,
			int precision)
	{
		switch (STRING_SWITCH_MAP.of(op))
		{
			case 37:
				ConstantValueType lessThanConstant = new ConstantValueType();
				if (precision != 0)
				{
					lessThanConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()),
									TypeCast.box(value.getHour()), TypeCast.box(value.getMinute()) }));
				}
				else
				{
					lessThanConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()) }));
				}
				FieldURIOrConstantType lessThanFieldOrConstant;
				(lessThanFieldOrConstant = new FieldURIOrConstantType()).setItem(lessThanConstant);
				IsLessThanType lessThan;
				(lessThan = new IsLessThanType()).setItem(path);
				lessThan.setFieldURIOrConstant(lessThanFieldOrConstant);
				return lessThan;
			case 38:
				ConstantValueType lessThanOrEqualConstant = new ConstantValueType();
				if (precision != 0)
				{
					lessThanOrEqualConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()),
									TypeCast.box(value.getHour()), TypeCast.box(value.getMinute()) }));
				}
				else
				{
					lessThanOrEqualConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()) }));
				}
				FieldURIOrConstantType lessThanOrEqualFieldOrConstant;
				(lessThanOrEqualFieldOrConstant = new FieldURIOrConstantType()).setItem(lessThanOrEqualConstant);
				IsLessThanOrEqualToType lessThanOrEqual;
				(lessThanOrEqual = new IsLessThanOrEqualToType()).setItem(path);
				lessThanOrEqual.setFieldURIOrConstant(lessThanOrEqualFieldOrConstant);
				return lessThanOrEqual;
			case 39:
				ConstantValueType greaterThanConstant = new ConstantValueType();
				if (precision != 0)
				{
					greaterThanConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()),
									TypeCast.box(value.getHour()), TypeCast.box(value.getMinute()) }));
				}
				else
				{
					greaterThanConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()) }));
				}
				FieldURIOrConstantType fieldOrConstant;
				(fieldOrConstant = new FieldURIOrConstantType()).setItem(greaterThanConstant);
				IsGreaterThanType greaterThan;
				(greaterThan = new IsGreaterThanType()).setItem(path);
				greaterThan.setFieldURIOrConstant(fieldOrConstant);
				return greaterThan;
			case 40:
				ConstantValueType greaterThanOrEqualConstant = new ConstantValueType();
				if (precision != 0)
				{
					greaterThanOrEqualConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()),
									TypeCast.box(value.getHour()), TypeCast.box(value.getMinute()) }));
				}
				else
				{
					greaterThanOrEqualConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()) }));
				}
				FieldURIOrConstantType greaterThanOrEqualFieldOrConstant;
				(greaterThanOrEqualFieldOrConstant = new FieldURIOrConstantType()).setItem(greaterThanOrEqualConstant);
				IsGreaterThanOrEqualToType greaterThanOrEqual;
				(greaterThanOrEqual = new IsGreaterThanOrEqualToType()).setItem(path);
				greaterThanOrEqual.setFieldURIOrConstant(greaterThanOrEqualFieldOrConstant);
				return greaterThanOrEqual;
			case 41:
			case 42:
				ConstantValueType lowerConstant = new ConstantValueType();
				if (precision != 0)
				{
					lowerConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()),
									TypeCast.box(value.getHour()), TypeCast.box(value.getMinute()) }));
				}
				else
				{
					lowerConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()) }));
				}
				FieldURIOrConstantType lowerFieldOrConstant;
				(lowerFieldOrConstant = new FieldURIOrConstantType()).setConstant(lowerConstant);
				IsGreaterThanOrEqualToType lowerComparison;
				(lowerComparison = new IsGreaterThanOrEqualToType()).setItem(path);
				lowerComparison.setFieldURIOrConstant(lowerFieldOrConstant);

				ConstantValueType upperConstant = new ConstantValueType();
				if (precision != 0)
				{
					upperConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()),
									TypeCast.box(value.getHour()), TypeCast.box(value.getMinute()) }));
				}
				else
				{
					upperConstant.setValue(StringUtils.format(StringDecoder.decode(new byte[]{}),
							new Object[] { TypeCast.box(value.getYear()),
									TypeCast.box(value.getMonth()), TypeCast.box(value.getDay()) }));
				}
				FieldURIOrConstantType upperFieldOrConstant;
				(upperFieldOrConstant = new FieldURIOrConstantType()).setConstant(upperConstant);
				IsLessThanOrEqualToType upperComparison;
				(upperComparison = new IsLessThanOrEqualToType()).setItem(path);
				upperComparison.setFieldURIOrConstant(upperFieldOrConstant);

				AndType both;
				(both = new AndType()).getExistsOrExcludesOrIsEqualTo().add(lowerComparison);
				both.getExistsOrExcludesOrIsEqualTo().add(upperComparison);
				AndType bothResult = both;
				// equality keeps the range, any other operator negates it
				if ("=".equals(op))
				{
					return bothResult;
				}
				NotType negated;
				(negated = new NotType()).getExistsOrExcludesOrIsEqualTo().add(bothResult);
				return negated;
		}
		throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { op }));
	}

	private SearchExpressionType createTaskStatusExpression(String field, String op, String taskStatus)
	{
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		ConstantValueType constant = new ConstantValueType();
		FieldURIOrConstantType fieldOrConstant = new FieldURIOrConstantType();
		switch (STRING_SWITCH_MAP.of(field))
		{
			case 35:
				path.setFieldURI(UnindexedFieldURIType.TASK_STATUS);
				int status;
				TaskStatusType statusType = TaskConverter.toTaskStatusType(
						status = (int) com.aspose.email.system.Enum.parse(TypeCast.typeOf(ExchangeTaskStatus.class), taskStatus));
				constant.setValue(new StringBuilder().append(statusType.ordinal()).toString());
				fieldOrConstant.setItem(constant);
				switch (STRING_SWITCH_MAP.of(op))
				{
					case 41:
						IsEqualToType equal2;
						(equal2 = new IsEqualToType()).setItem(path);
						equal2.setFieldURIOrConstant(fieldOrConstant);
						return equal2;
					case 42:
						IsEqualToType equal;
						(equal = new IsEqualToType()).setItem(path);
						equal.setFieldURIOrConstant(fieldOrConstant);
						NotType negated;
						(negated = new NotType()).setItem(equal);
						return negated;
				}
				throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { op }));
		}
		throw new InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { field }));
	}

	protected BaseFolderIdType resolveFolderId(String folderId)
	{
		DistinguishedFolderIdType folderId2;
		if (!StringUtils.isNullOrEmpty(folderId))
		{
			return parseFolderId(folderId);
		}
		if (!StringUtils.isNullOrEmpty(calendarFolder))
		{
			return parseFolderId(calendarFolder);
		}
		(folderId2 = new DistinguishedFolderIdType()).setId(DistinguishedFolderIdNameType.CALENDAR);
		return folderId2;
	}

	public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo folder)
	{
		return listSubFolders(folder.getUri());
	}

	public ExchangeMessageInfoCollection listMessages(String folderUri)
	{
		return listMessagesByOption(folderUri, 0);
	}

}
