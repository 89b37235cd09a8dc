package com.aspose.email;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.interop.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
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
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * This is the base class for Exchange client.
 * 
*/
abstract class ExchangeBaseClient extends EWSClient {
	protected String mailboxAddress;
	protected boolean useAutodiscover;
	protected String serverUrl;
	protected String watermark;
	/**
	 * Exchange mailbox information.
	 * 
	*/
	private ExchangeMailboxInfo mailboxInfo;
	/**
	 * The Exchange server version.
	 * 
	*/
	protected ServerVersionInfo serverVersion;

	protected Dictionary<String, String> extraHeaders = new Dictionary<String, String>();

	private int reconnectCount = 1;

	/**
	 * Path to the IsRead property of a message.
	 * 
	*/
	private static final PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);

	/**
	 * Builds a date comparison; precision 0 formats year, month and day only,
	 * any other value adds hour and minute.
	*/
	private SearchExpressionType createDateExpression(BasePathToElementType path, FilterCondition condition, DateTime time, int precision) {
		switch (filterOperators.getIndex(condition.getOperator())) {
			case 39:
				{
					ConstantValueType value = new ConstantValueType();
					if (precision == 0) {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay())}));
					} else {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay()),
								TypeConverter.box(time.getHour()),
								TypeConverter.box(time.getMinute())}));
					}
					FieldURIOrConstantType operand = new FieldURIOrConstantType();
					operand.setItem(value);
					IsLessThanType expression = new IsLessThanType();
					expression.setItem(path);
					expression.setFieldURIOrConstant(operand);
					return expression;
				}
			case 40:
				{
					ConstantValueType value = new ConstantValueType();
					if (precision == 0) {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay())}));
					} else {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay()),
								TypeConverter.box(time.getHour()),
								TypeConverter.box(time.getMinute())}));
					}
					FieldURIOrConstantType operand = new FieldURIOrConstantType();
					operand.setItem(value);
					IsLessThanOrEqualToType expression = new IsLessThanOrEqualToType();
					expression.setItem(path);
					expression.setFieldURIOrConstant(operand);
					return expression;
				}
			case 41:
				{
					ConstantValueType value = new ConstantValueType();
					if (precision == 0) {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay())}));
					} else {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay()),
								TypeConverter.box(time.getHour()),
								TypeConverter.box(time.getMinute())}));
					}
					FieldURIOrConstantType operand = new FieldURIOrConstantType();
					operand.setItem(value);
					IsGreaterThanType expression = new IsGreaterThanType();
					expression.setItem(path);
					expression.setFieldURIOrConstant(operand);
					return expression;
				}
			case 42:
				{
					ConstantValueType value = new ConstantValueType();
					if (precision == 0) {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay())}));
					} else {
						value.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay()),
								TypeConverter.box(time.getHour()),
								TypeConverter.box(time.getMinute())}));
					}
					FieldURIOrConstantType operand = new FieldURIOrConstantType();
					operand.setItem(value);
					IsGreaterThanOrEqualToType expression = new IsGreaterThanOrEqualToType();
					expression.setItem(path);
					expression.setFieldURIOrConstant(operand);
					return expression;
				}
			case 43:
			case 44:
				{
					// equality is expressed as a closed range, inequality as its negation
					ConstantValueType lowerValue = new ConstantValueType();
					if (precision == 0) {
						lowerValue.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay())}));
					} else {
						lowerValue.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay()),
								TypeConverter.box(time.getHour()),
								TypeConverter.box(time.getMinute())}));
					}
					FieldURIOrConstantType lowerOperand = new FieldURIOrConstantType();
					lowerOperand.setConstant(lowerValue);
					IsGreaterThanOrEqualToType lowerBound = new IsGreaterThanOrEqualToType();
					lowerBound.setItem(path);
					lowerBound.setFieldURIOrConstant(lowerOperand);
					ConstantValueType upperValue = new ConstantValueType();
					if (precision == 0) {
						upperValue.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay())}));
					} else {
						upperValue.setValue(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{TypeConverter.box(time.getYear()),
								TypeConverter.box(time.getMonth()),
								TypeConverter.box(time.getDay()),
								TypeConverter.box(time.getHour()),
								TypeConverter.box(time.getMinute())}));
					}
					FieldURIOrConstantType upperOperand = new FieldURIOrConstantType();
					upperOperand.setConstant(upperValue);
					IsLessThanOrEqualToType upperBound = new IsLessThanOrEqualToType();
					upperBound.setItem(path);
					upperBound.setFieldURIOrConstant(upperOperand);
					AndType range = new AndType();
					range.getExistsOrExcludesOrIsEqualTo().add(lowerBound);
					range.getExistsOrExcludesOrIsEqualTo().add(upperBound);
					if ("=".equals(condition.getOperator())) {
						return range;
					}
					NotType negation = new NotType();
					negation.getExistsOrExcludesOrIsEqualTo().add(range);
					return negation;
				}
			default:
				throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{condition.getOperator()}));
		}
	}

	private SearchExpressionType createComparisonExpression(BasePathToElementType path, FilterCondition condition) {
		TwoOperandExpressionType expression;
		switch (filterOperators.getIndex(condition.getOperator())) {
			case 39:
				expression = new IsLessThanType();
				break;
			case 40:
				expression = new IsLessThanOrEqualToType();
				break;
			case 41:
				expression = new IsGreaterThanType();
				break;
			case 42:
				expression = new IsGreaterThanOrEqualToType();
				break;
			case 43:
				expression = new IsEqualToType();
				break;
			case 44:
				expression = new IsNotEqualToType();
				break;
			default:
				throw new AsposeNotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{condition.getOperator()}));
		}
		expression.setItem(path);
		ConstantValueType value = new ConstantValueType();
		value.setValue(condition.getValue());
		FieldURIOrConstantType operand = new FieldURIOrConstantType();
		operand.setItem(value);
		expression.setFieldURIOrConstant(operand);
		return expression;
	}

	private SearchExpressionType createContainsExpression(BasePathToElementType path, FilterCondition condition) {
		ContainsExpressionType expression = new ContainsExpressionType();
		expression.setItem(ObjectFactory.getFactoryPath(path));
		expression.setConstant(new ConstantValueType());
		expression.getConstant().setValue(condition.getValue());
		expression.setContainmentComparison(condition.isIgnoreCase() ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
				: ContainmentComparisonType.EXACT);
		switch (filterOperators.getIndex(condition.getOperator())) {
			case 43:
			case 47:
				expression.setContainmentMode(ContainmentModeType.FULL_STRING);
				return expression;
			case 44:
			case 48:
				{
					expression.setContainmentMode(ContainmentModeType.FULL_STRING);
					NotType negation = new NotType();
					negation.setItem(expression);
					return negation;
				}
			case 45:
				expression.setContainmentMode(ContainmentModeType.SUBSTRING);
				return expression;
			case 46:
				{
					expression.setContainmentMode(ContainmentModeType.SUBSTRING);
					NotType negation = new NotType();
					negation.setItem(expression);
					return negation;
				}
			default:
				throw new NotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{condition.getOperator()}));
		}
	}

	private static class FilterCondition {
		private boolean ignoreCase;
		private String path;
		private String operator;
		private String value;

		public FilterCondition(String pathes, String operatorArg, String value2, boolean ignoreCaseArg) {
			setPath(pathes);
			setOperator(operatorArg);
			setIgnoreCase(ignoreCaseArg);

			if ("=".equals(operatorArg) || "!=".equals(operatorArg)) {
				switch (filterOperators.getIndex(value2)) {
					case 49:
						setValue("1");
						break;
					case 50:
						setValue("0");
						break;
					default:
						setValue(value2);
						break;
				}
			} else {
				setValue(value2);
			}
		}

		public final void convertStatusToValue() {
			TaskStatusType state = ExchangeTaskSaver.toTaskStatusType((int) com.aspose.email.system.Enum.parse(TypeConverter.typeOf(ExchangeTaskStatus.class), getValue()));
			setValue("" + state.ordinal());
		}

		public final boolean extractExtendedProperty(PropertyDescriptor[] extendedProperty) {
			extendedProperty[0] = null;
			if (StringHelper.startsWith(getPath(), ExtendedPropertiesComparisonField.prefix)) {
				byte[] binary = ByteStringConverter.toBytes(HttpUtility.unescapeHtml(StringHelper.replace(getPath(), ExtendedPropertiesComparisonField.prefix, "")));
				extendedProperty[0] = PropertyDescriptor.parse(Encodings.getEncoding().getString(binary));
				return true;
			}

			return false;
		}

		public final boolean isIgnoreCase() {
			return ignoreCase;
		}

		private void setIgnoreCase(boolean value) {
			ignoreCase = value;
		}

		public final String getPath() {
			return path;
		}

		private void setPath(String value) {
			path = value;
		}

		public final String getOperator() {
			return operator;
		}

		private void setOperator(String value) {
			this.operator = value;
		}

		public final String getValue() {
			return value;
		}

		private void setValue(String value) {
			this.value = value;
		}
	}

	/**
	 * Lists the messages in the inbox folder.
	 * 
	 * @return com.aspose.email.ExchangeMessageInfoCollection
	*/
	public ExchangeMessageInfoCollection listMessages() {
		return findMessages(this.getMailboxInfo().getInboxUri(), 0, null, false, null);
	}

	/**
	 * Lists the messages in the specified folder
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @return Collection of ExchangeMessageInfo instances which describe all the messages in the folder
	*/
	public ExchangeMessageInfoCollection listMessages(String folder) {
		return findMessages(folder, 0, null, false, null);
	}

	/**
	 * Lists the messages in the specified folder with the given extended properties.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param options The listing options.
	 * @param extendedProperties The PropertyDescriptor objects to include in the message info
	 * @return com.aspose.email.ExchangeMessageInfoCollection
	*/
	public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folder, int options, Iterable<PropertyDescriptor> extendedProperties) {
		return findMessagesByOptions(folder, 0, null, options, extendedProperties);
	}

	/**
	 * Returns the list of messages specified by known IDs.
	 * 
	 * @param iDs The IDs of the requested messages.
	 * @return com.aspose.email.ExchangeMessageInfoCollection
	*/
	public ExchangeMessageInfoCollection listMessages(Iterable<String> iDs) {
		if (iDs == null) {
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		com.aspose.email.system.collections.generic.List<ItemType> itemsList = new com.aspose.email.system.collections.generic.List<ItemType>();
		for (String uid : iDs) {
			ItemType item = new ItemType();
			item.setItemId(new ItemIdType());
			item.getItemId().setId(uid);
			itemsList.add(item);
		}

		return toMessageInfoCollection(itemsList, Array.toGenericList(new PropertyDescriptor[0]));
	}

	/**
	 * Lists the messages from the public folder.
	 * 
	 * @param folderUri A public folder URI within a list of subscribed folders.
	 * @return Collection of ExchangeMessageInfo instances which describe all the messages in the public folder.
	*/
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String folderUri) {
		return findMessages(folderUri, 0, null, false, null);
	}

	/**
	 * Gets a list of all messages in a public folder.
	 *  
	 * 
	 * @param folder
	 * Public folder object (see {@code ExchangeFolderInfo}).
	 * @return The list of messages.
	*/
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folder) {
		return findMessages(folder.getUri(), 0, null, false, null);
	}

	/**
	 * Returns the list of messages from the specified folder.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param options The listing options.
	 * @return Collection of ExchangeMessageInfo instances which describe all the messages in the folder. 
	*/
	public ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
		return findMessagesByOptions(folder, 0, null, options, null);
	}

	/**
	 * Returns the list of messages from the specified folder.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param maxNumberOfMessages Max quantity of messages to retrieve
	 * @param options The listing options.
	 * @return Collection of ExchangeMessageInfo instances which describe all the messages in the folder. 
	*/
	public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages, int options) {
		return findMessagesByOptions(folder, maxNumberOfMessages, null, options, null);
	}

	/**
	 * Returns the messages from the specified folder.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param recursive Whether messages have to be searched in subfolders of the specified folder.
	 * @return Collection of ExchangeMessageInfo instances which describe all the messages in the folder. 
	*/
	public ExchangeMessageInfoCollection listMessages(String folder, boolean recursive) {
		return findMessages(folder, 0, null, recursive, null);
	}

	public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, boolean recursive) {
		return findMessagesInMailbox(mailbox, folder, 0, null, recursive, null);
	}

	/**
	 * Returns the messages that match the specified query.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param query The query to filter the messages needed.
	 * @return The array of {@code MessageInfo} objects for messages matching the specified query. 
	*/
	public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query) {
		return findMessages(folder, 0, query, false, null);
	}

	public ExchangeMessageInfoCollection listMessages(String mailbox, String folder, MailQuery query) {
		return findMessagesInMailbox(mailbox, folder, 0, query, false, null);
	}


	/**
	 * Returns the messages that match the specified query.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param query The query to filter the messages needed.
	 * @param recursive the flag indicating whether to include subfolders in the operation
	 * @return The array of {@code MessageInfo} objects for messages matching the specified query.
	*/
	public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive) {
		return findMessages(folder, 0, query, recursive, null);
	}

	/**
	 * Returns the messages that match the specified query.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param maxNumberOfMessages the max number of messages to retrieve 
	 * @param query The query to filter the messages needed.
	 * @return The array of {@code MessageInfo} objects for messages matching the specified query. 
	*/
	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query) {
		return findMessages(folder, maxNumberOfMessages, query, false, null);
	}

	/**
	 * Returns the messages that match the specified query and recursive selector.
	 * 
	 * @param folder The folder's URI to get the messages from.
	 * For the public folder, URI will be a relative path from the URI of a Subscribed folder of the public folder (without an URI scheme name 'folder') to
	 * a resource or an entire folder being accessed.
	 * @param maxNumberOfMessages the max number of messages to retrieve 
	 * @param query The query to filter the messages needed.
	 * @param recursive the flag indicating whether to include subfolders in the operation
	 * @return The array of {@code MessageInfo} objects for messages matching the specified query. 
	*/
	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, MailQuery query, boolean recursive) {
		return findMessagesInMailbox(null, folder, maxNumberOfMessages, query, recursive, null);
	}


	public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage) {
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(itemsPerPage);
		fillPage(page.getItems(), page, folder);
		return page;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage) {
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(itemsPerPage);
		fillPageWithQuery(page.getItems(), query, page, folder);
		return page;
	}
}
