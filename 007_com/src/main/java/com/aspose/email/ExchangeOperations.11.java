package com.aspose.email;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class ExchangeOperations extends EWSClient {
	static final Dictionary cache;
	String currentCalendarFolderUri;

	static {
		cache = new Dictionary();
	}

	private SearchExpressionType buildContainsExpression(com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType path, String operator, String value, boolean ignoreCase) {
		ConstantValueType constant = new ConstantValueType();
		constant.setValue(value);
		SearchExpressionType expression = null;
		switch(keywordLookup.getIndex(operator)) {
		case 41:
			expression = new ContainsExpressionType();
			((ContainsExpressionType)expression).setItem(ObjectFactory.getFactoryPath(path));
			((ContainsExpressionType)expression).setConstant(constant);
			((ContainsExpressionType)expression).setContainmentComparison(ignoreCase?ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS:ContainmentComparisonType.EXACT);
			((ContainsExpressionType)expression).setContainmentMode(ContainmentModeType.FULL_STRING);
			return (SearchExpressionType)expression;
		case 42:
			expression = new ContainsExpressionType();
			((ContainsExpressionType)expression).setItem(ObjectFactory.getFactoryPath(path));
			((ContainsExpressionType)expression).setConstant(constant);
			((ContainsExpressionType)expression).setContainmentComparison(ignoreCase?ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS:ContainmentComparisonType.EXACT);
			((ContainsExpressionType)expression).setContainmentMode(ContainmentModeType.FULL_STRING);
			NotType notExpression = new NotType();
			notExpression.setItem(expression);
			return notExpression;
		case 43:
			expression = new ContainsExpressionType();
			((ContainsExpressionType)expression).setItem(ObjectFactory.getFactoryPath(path));
			((ContainsExpressionType)expression).setConstant(constant);
			((ContainsExpressionType)expression).setContainmentComparison(ignoreCase?ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS:ContainmentComparisonType.EXACT);
			((ContainsExpressionType)expression).setContainmentMode(ContainmentModeType.SUBSTRING);
			return (SearchExpressionType)expression;
		case 44:
			expression = new ContainsExpressionType();
			((ContainsExpressionType)expression).setItem(ObjectFactory.getFactoryPath(path));
			((ContainsExpressionType)expression).setConstant(constant);
			((ContainsExpressionType)expression).setContainmentComparison(ignoreCase?ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS:ContainmentComparisonType.EXACT);
			((ContainsExpressionType)expression).setContainmentMode(ContainmentModeType.SUBSTRING);
			notExpression = new NotType();
			notExpression.setItem(expression);
			return notExpression;
		case 45:
			constant.setValue(com.aspose.ms.System.StringHelper.EMPTY);
			expression = new ContainsExpressionType();
			((ContainsExpressionType)expression).setItem(ObjectFactory.getFactoryPath(path));
			((ContainsExpressionType)expression).setConstant(constant);
			((ContainsExpressionType)expression).setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
			((ContainsExpressionType)expression).setContainmentMode(ContainmentModeType.FULL_STRING);
			return (SearchExpressionType)expression;
		case 46:
			constant.setValue(com.aspose.ms.System.StringHelper.EMPTY);
			expression = new ContainsExpressionType();
			((ContainsExpressionType)expression).setItem(ObjectFactory.getFactoryPath(path));
			((ContainsExpressionType)expression).setConstant(constant);
			((ContainsExpressionType)expression).setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
			((ContainsExpressionType)expression).setContainmentMode(ContainmentModeType.FULL_STRING);
			notExpression = new NotType();
			notExpression.setItem(expression);
			return notExpression;
		default:
			throw new NotSupportedException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
		}
	}

	private SearchExpressionType buildUnindexedDateExpression(String fieldName, String operator, DateTime date, int dateTimeMode) {
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		switch(keywordLookup.getIndex(fieldName)) {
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
		}

		return this.buildDateComparison(path, operator, date.Clone(), dateTimeMode);
	}

	private SearchExpressionType buildDateComparison(BasePathToElementType path, String operator, DateTime date, int dateTimeMode) {
		ConstantValueType constant = new ConstantValueType();
		SearchExpressionType expression = null;
		switch(keywordLookup.getIndex(operator)) {
		case 37:
			if(dateTimeMode == 0) {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay())}));
			} else {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay()), ResponseCodeFormatter.box(date.getHour()), ResponseCodeFormatter.box(date.getMinute())}));
			}

			FieldURIOrConstantType fieldOrConstant = new FieldURIOrConstantType();
			fieldOrConstant.setItem(constant);
			IsLessThanType lessThan = new IsLessThanType();
			lessThan.setItem(path);
			lessThan.setFieldURIOrConstant(fieldOrConstant);
			expression = lessThan;
			break;
		case 38:
			if(dateTimeMode == 0) {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay())}));
			} else {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay()), ResponseCodeFormatter.box(date.getHour()), ResponseCodeFormatter.box(date.getMinute())}));
			}

			fieldOrConstant = new FieldURIOrConstantType();
			fieldOrConstant.setItem(constant);
			IsLessThanOrEqualToType lessThanOrEqual = new IsLessThanOrEqualToType();
			lessThanOrEqual.setItem(path);
			lessThanOrEqual.setFieldURIOrConstant(fieldOrConstant);
			expression = lessThanOrEqual;
			break;
		case 39:
			if(dateTimeMode == 0) {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay())}));
			} else {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay()), ResponseCodeFormatter.box(date.getHour()), ResponseCodeFormatter.box(date.getMinute())}));
			}

			fieldOrConstant = new FieldURIOrConstantType();
			fieldOrConstant.setItem(constant);
			IsGreaterThanType greaterThan = new IsGreaterThanType();
			greaterThan.setItem(path);
			greaterThan.setFieldURIOrConstant(fieldOrConstant);
			expression = greaterThan;
			break;
		case 40:
			if(dateTimeMode == 0) {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay())}));
			} else {
				constant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay()), ResponseCodeFormatter.box(date.getHour()), ResponseCodeFormatter.box(date.getMinute())}));
			}

			fieldOrConstant = new FieldURIOrConstantType();
			fieldOrConstant.setItem(constant);
			IsGreaterThanOrEqualToType greaterThanOrEqual = new IsGreaterThanOrEqualToType();
			greaterThanOrEqual.setItem(path);
			greaterThanOrEqual.setFieldURIOrConstant(fieldOrConstant);
			expression = greaterThanOrEqual;
			break;
		case 41:
		case 42:
			ConstantValueType boundConstant = new ConstantValueType();
			if(dateTimeMode == 0) {
				boundConstant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay())}));
			} else {
				boundConstant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay()), ResponseCodeFormatter.box(date.getHour()), ResponseCodeFormatter.box(date.getMinute())}));
			}

			FieldURIOrConstantType boundValue = new FieldURIOrConstantType();
			boundValue.setConstant(boundConstant);
			IsGreaterThanOrEqualToType lowerBound = new IsGreaterThanOrEqualToType();
			lowerBound.setItem(path);
			lowerBound.setFieldURIOrConstant(boundValue);
			boundConstant = new ConstantValueType();
			if(dateTimeMode == 0) {
				boundConstant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay())}));
			} else {
				boundConstant.setValue(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(date.getYear()), ResponseCodeFormatter.box(date.getMonth()), ResponseCodeFormatter.box(date.getDay()), ResponseCodeFormatter.box(date.getHour()), ResponseCodeFormatter.box(date.getMinute())}));
			}

			boundValue = new FieldURIOrConstantType();
			boundValue.setConstant(boundConstant);
			IsLessThanOrEqualToType upperBound = new IsLessThanOrEqualToType();
			upperBound.setItem(path);
			upperBound.setFieldURIOrConstant(boundValue);
			AndType range = new AndType();
			range.getExistsOrExcludesOrIsEqualTo().add(lowerBound);
			range.getExistsOrExcludesOrIsEqualTo().add(upperBound);
			// "=" matches the range itself; the other operator negates it
			if("=".equals(operator)) {
				expression = range;
			} else {
				expression = new NotType();
				((NotType)expression).getExistsOrExcludesOrIsEqualTo().add(range);
			}
			break;
		default:
			throw new NotSupportedException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
		}

		return expression;
	}

	private SearchExpressionType buildTaskStatusExpression(String fieldName, String operator, String status) {
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		ConstantValueType constant = new ConstantValueType();
		FieldURIOrConstantType fieldOrConstant = new FieldURIOrConstantType();
		SearchExpressionType expression;
		switch(keywordLookup.getIndex(fieldName)) {
		case 35:
			path.setFieldURI(UnindexedFieldURIType.TASK_STATUS);
			TaskStatusType
			taskStatus = TaskItemMapper.toTaskStatusType((int)com.aspose.email.system.Enum.parse(ResponseCodeFormatter.typeOf(ExchangeTaskStatus.class), status));
			constant.setValue((new StringBuilder()).append(taskStatus.ordinal()).toString());
			fieldOrConstant.setItem(constant);
			IsEqualToType isEqualTo;
			switch(keywordLookup.getIndex(operator)) {
			case 41:
				isEqualTo = new IsEqualToType();
				isEqualTo.setItem(path);
				isEqualTo.setFieldURIOrConstant(fieldOrConstant);
				expression = isEqualTo;
				break;
			case 42:
				isEqualTo = new IsEqualToType();
				isEqualTo.setItem(path);
				isEqualTo.setFieldURIOrConstant(fieldOrConstant);
				NotType notExpression = new NotType();
				notExpression.setItem(isEqualTo);
				expression = notExpression;
				break;
			default:
				throw new NotSupportedException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
			}

			return expression;
		default:
			throw new InvalidOperationException(com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldName}));
		}
	}

	protected BaseFolderIdType resolveFolderId(String folderUri) {
		if(!com.aspose.ms.System.StringHelper.isNullOrEmpty(folderUri)) {
			return this.createFolderId(folderUri);
		} else if(!com.aspose.ms.System.StringHelper.isNullOrEmpty(this.currentCalendarFolderUri)) {
			return this.createFolderId(this.currentCalendarFolderUri);
		} else {
			DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
			folderId.setId(DistinguishedFolderIdNameType.CALENDAR);
			return folderId;
		}
	}

	public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo folderInfo) {
		return this.listSubFolders(folderInfo.getUri());
	}

	public ExchangeMessageInfoCollection listMessages(String folder) {
		return this.listMessagesByOption(folder, 0);
	}

	public ExchangeMessageInfoCollection listMessages(String folder, int count) {
		return this.listMessagesByOption(folder, count, 0);
	}

	public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages) {
		return this.listMessagesByOption(folder, maxNumberOfMessages, 0);
	}
}
