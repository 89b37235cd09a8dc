package com.aspose.email;

import com.aspose.email.internal.common.HexParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsNotEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TwoOperandExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class EWSMailClientBase extends EWSClient {

	// A type of 0 compares by date only; any other value also includes hour and minute.
	private SearchExpressionType buildDateComparison(BasePathToElementType fieldPath, SearchCriterion criterion, DateTime date, int type) {
		SearchExpressionType result = null;
		switch (searchOperatorNames.getCode(criterion.getOperator())) {
			case 39:
				ConstantValueType cvtl = new ConstantValueType();
				if (type == 0) {
					cvtl.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay())}));
				} else {
					cvtl.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay()),
									TypeHelper.box(date.getHour()), TypeHelper.box(date.getMinute())}));
				}
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType constt = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
				constt.setItem(cvtl);
				IsLessThanType comparison = new IsLessThanType();
				comparison.setItem(fieldPath);
				comparison.setFieldURIOrConstant(constt);
				result = comparison;
				break;

			case 40:
				ConstantValueType cviq = new ConstantValueType();
				if (type == 0) {
					cviq.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay())}));
				} else {
					cviq.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay()),
									TypeHelper.box(date.getHour()), TypeHelper.box(date.getMinute())}));
				}
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType conste = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
				conste.setItem(cviq);
				IsLessThanOrEqualToType lessequal = new IsLessThanOrEqualToType();
				lessequal.setItem(fieldPath);
				lessequal.setFieldURIOrConstant(conste);
				result = lessequal;
				break;

			case 41:
				ConstantValueType cviu = new ConstantValueType();
				if (type == 0) {
					cviu.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay())}));
				} else {
					cviu.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay()),
									TypeHelper.box(date.getHour()), TypeHelper.box(date.getMinute())}));
				}
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType cont = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
				cont.setItem(cviu);
				IsGreaterThanType comp = new IsGreaterThanType();
				comp.setItem(fieldPath);
				comp.setFieldURIOrConstant(cont);
				result = comp;
				break;

			case 42:
				ConstantValueType cviy = new ConstantValueType();
				if (type == 0) {
					cviy.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay())}));
				} else {
					cviy.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay()),
									TypeHelper.box(date.getHour()), TypeHelper.box(date.getMinute())}));
				}
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType cont1 = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
				cont1.setItem(cviy);
				IsGreaterThanOrEqualToType comp1 = new IsGreaterThanOrEqualToType();
				comp1.setItem(fieldPath);
				comp1.setFieldURIOrConstant(cont1);
				result = comp1;
				break;

			// Equality is a range between a lower and an upper bound; inequality negates it.
			case 43:
			case 44:
				cviy = new ConstantValueType();
				if (type == 0) {
					cviy.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay())}));
				} else {
					cviy.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay()),
									TypeHelper.box(date.getHour()), TypeHelper.box(date.getMinute())}));
				}
				conste = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
				conste.setConstant(cviy);
				IsGreaterThanOrEqualToType comp2 = new IsGreaterThanOrEqualToType();
				comp2.setItem(fieldPath);
				comp2.setFieldURIOrConstant(conste);
				cviy = new ConstantValueType();
				if (type == 0) {
					cviy.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay())}));
				} else {
					cviy.setValue(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
							new Object[] {TypeHelper.box(date.getYear()), TypeHelper.box(date.getMonth()), TypeHelper.box(date.getDay()),
									TypeHelper.box(date.getHour()), TypeHelper.box(date.getMinute())}));
				}
				conste = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
				conste.setConstant(cviy);
				IsLessThanOrEqualToType comp3 = new IsLessThanOrEqualToType();
				comp3.setItem(fieldPath);
				comp3.setFieldURIOrConstant(conste);
				AndType and = new AndType();
				and.getExistsOrExcludesOrIsEqualTo().add(comp2);
				and.getExistsOrExcludesOrIsEqualTo().add(comp3);
				SearchExpressionType ex = and;
				if ("=".equals(criterion.getOperator())) {
					result = ex;
				} else {
					NotType not = new NotType();
					not.getExistsOrExcludesOrIsEqualTo().add(ex);
					result = not;
				}
				break;

			default:
				throw new NotSupportedException(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
						new Object[] {criterion.getOperator()}));
		}
		return result;

	}

	private SearchExpressionType buildTwoOperandExpression(BasePathToElementType fieldPath, SearchCriterion criterion) {
		TwoOperandExpressionType expr = null;
		switch (searchOperatorNames.getCode(criterion.getOperator())) {
			case 39:
				expr = new IsLessThanType();
				break;
			case 40:
				expr = new IsLessThanOrEqualToType();
				break;
			case 41:
				expr = new IsGreaterThanType();
				break;
			case 42:
				expr = new IsGreaterThanOrEqualToType();
				break;
			case 44:
				expr = new IsNotEqualToType();
				break;
			case 43:
				expr = new IsEqualToType();
				break;
			default:
				throw new AsposeNotSupportedException(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
						new Object[] {criterion.getOperator()}));
		}
		expr.setItem(fieldPath);
		ConstantValueType cvt = new ConstantValueType();
		cvt.setValue(criterion.getValue());
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType cstt = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType();
		cstt.setItem(cvt);
		expr.setFieldURIOrConstant(cstt);
		return expr;
	}

	private SearchExpressionType buildContainsExpression(BasePathToElementType fieldPath, SearchCriterion criterion) {
		ContainsExpressionType contain = new ContainsExpressionType();
		contain.setItem(ObjectFactory.getFactoryPath(fieldPath));
		contain.setConstant(new ConstantValueType());
		contain.getConstant().setValue(criterion.getValue());
		contain.setContainmentComparison((criterion.isIgnoreCase()) ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS :
			ContainmentComparisonType.EXACT);
		SearchExpressionType result = null;
		switch (searchOperatorNames.getCode(criterion.getOperator())) {
			case 43:
			case 47:
				contain.setContainmentMode(ContainmentModeType.FULL_STRING);
				result = contain;
				break;
			case 44:
			case 48:
				contain.setContainmentMode(ContainmentModeType.FULL_STRING);
				NotType not = new NotType();
				not.setItem(contain);
				result = not;
				break;
			case 45:
				contain.setContainmentMode(ContainmentModeType.SUBSTRING);
				result = contain;
				break;
			case 46:
				contain.setContainmentMode(ContainmentModeType.SUBSTRING);
				not = new NotType();
				not.setItem(contain);
				result = not;
				break;
			default:
				throw new NotSupportedException(StringHelper.format(ResourceStringReader.decodeString(new byte[] {}),
						new Object[] {criterion.getOperator()}));
		}
		return result;
	}

	private static class SearchCriterion {

		public SearchCriterion(String fieldName, String operator, String value, boolean ignoreCase) {
			this.setFieldName(fieldName);
			this.setOperator(operator);
			this.setIgnoreCase(ignoreCase);
			if ("=".equals(operator) || "!=".equals(operator)) {
				switch (searchOperatorNames.getCode(value)) {
					case 49:
						value = "1";
						break;
					case 50:
						value = "0";
						break;
				}
			}
			this.setValue(value);
		}

		public final void convertValueToTaskStatus() {
			TaskStatusType status = ExchangeTaskWriter.toTaskStatus((int) Enum.parse(TypeHelper.getType(ExchangeTaskStatus.class), this.getValue()));
			this.setValue("" + status.ordinal());
		}

		public final boolean parseExtendedProperty(PropertyDescriptor[] tagBox) {
			tagBox[0] = null;
			if (StringHelper.startsWith(this.getFieldName(), ExtendedPropertiesComparisonField.prefix)) {
				byte[] byt = HexParser.parse(HttpUtility.unescapeHtml(StringHelper.replace(this.getFieldName(), ExtendedPropertiesComparisonField.prefix, "")));
				PropertyDescriptor tag = PropertyDescriptor.parse(Encoding.getUTF8().decode(byt));
				tagBox[0] = tag;
				return true;
			}
			return false;
		}

		private boolean ignoreCase;

		public final boolean isIgnoreCase() {
			return ignoreCase;
		}

		private void setIgnoreCase(boolean value) {
			ignoreCase = value;
		}

		private String fieldName;

		public final String getFieldName() {
			return fieldName;
		}

		private void setFieldName(String value) {
			fieldName = value;
		}

		private String operator;

		public final String getOperator() {
			return operator;
		}

		private void setOperator(String value) {
			operator = value;
		}

		private String value;

		public final String getValue() {
			return value;
		}

		private void setValue(String value) {
			this.value = value;
		}
	}

	protected String serverUrl;
	protected boolean useImpersonation;
	protected String userName;
	protected String password;
	private ExchangeMailboxInfo mailboxInfo;
	protected ServerVersionInfo serverVersion;

	protected Dictionary<String, String> customHeaders = new Dictionary<>();
	private int reconnectCount = 1;

	private static final PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

	public ExchangeMessageInfoCollection listMessages() {
		return fetchMessages(this.getMailboxInfo().getInboxUri(), 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folder) {
		return fetchMessages(folder, 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folder, int options, Iterable<PropertyDescriptor> extendedProperties) {
		return fetchMessagesFiltered(folder, 0, null, options, extendedProperties);
	}

	public ExchangeMessageInfoCollection listMessages(Iterable<String> iDs) {
		if (iDs == null) {
			throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[] {}));
		}
		com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
		for (String id : iDs) {
			ItemType item = new ItemType();
			item.setItemId(new ItemIdType());
			item.getItemId().setId(id);
			items.addItem(item);
		}
		return toMessageCollection(items, Array.toGenericList(new PropertyDescriptor[0]));
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri) {
		return fetchMessages(folderUri, 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder) {
		return fetchMessages(folder.getUri(), 0, null, false, null);
	}

	public ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
		return fetchMessagesFiltered(folder, 0, null, options, null);
	}

	public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages, int options) {
		return fetchMessagesFiltered(folder, maxNumberOfMessages, null, options, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folder, boolean recursive) {
		return fetchMessages(folder, 0, null, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, boolean recursive) {
		return fetchMessagesFromMailbox(mailbox, folder, 0, null, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query) {
		return fetchMessages(folder, 0, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, MailQuery query) {
		return fetchMessagesFromMailbox(mailbox, folder, 0, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive) {
		return fetchMessages(folder, 0, query, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query) {
		return fetchMessages(folder, maxNumberOfMessages, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query, boolean recursive) {
		return fetchMessagesFromMailbox(null, folder, maxNumberOfMessages, query, recursive, null);
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage) {
		ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage);
		this.addPageMessages(pageInfo.getItems(), pageInfo, folder);
		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage) {
		ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage);
		this.collectPageMessages(pageInfo.getItems(), query, pageInfo, folder);
		return pageInfo;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int offset) {
		ExchangeMessagePageInfo pageInfo = new ExchangeMessagePageInfo(itemsPerPage, offset);
		this.addPageMessages(pageInfo.getItems(), pageInfo, folder);
		return pageInfo;
	}
}
