package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.runtime.ObjectHelper;
import com.aspose.email.internal.text.TextEncoding;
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
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class ExchangeClientBase2 extends EWSClient
{
	private static class ItemPage
	{
		private String field;
		private String operator;
		private String value;
		private boolean ignoreCase;

		public final boolean isIgnoreCase()
		{
			return ignoreCase;
		}

		private void setIgnoreCase(boolean value)
		{
			ignoreCase = value;
		}

		public final String getField()
		{
			return field;
		}

		private void setField(String value)
		{
			field = value;
		}

		public final String getOperator()
		{
			return operator;
		}

		private void setOperator(String value)
		{
			operator = value;
		}

		public final String getValue()
		{
			return value;
		}

		private void setValue(String value)
		{
			this.value = value;
		}

		public final void convertValueToStatus()
		{
			TaskStatusType status = TaskItemWrapper.toTaskStatus((int)com.aspose.email.system.Enum.parse(
					ObjectHelper.typeOf(ExchangeTaskStatus.class), getValue()));

			int newStatus = status.ordinal();
			setValue(String.valueOf(newStatus));
		}

		public final boolean tryGetExtendedProperty(PropertyDescriptor[] prop)
		{
			prop[0] = null;
			if (StringHelper.startsWith(getField(), ExtendedPropertiesComparisonField.namePrefix))
			{
				String val = StringHelper.replace(getField(), ExtendedPropertiesComparisonField.namePrefix,
						"");
				byte[] base64Value = Base64Util.decode(HttpUtility
						.decodeHtml(val));
				String rowBased = TextEncoding.getEncoding().getString(base64Value);
				prop[0] = PropertyDescriptor.parse(rowBased);
				return true;
			}
			return false;
		}

		public ItemPage(String field, String oper, String value, boolean ignoreCase)
		{
			setField(field);
			setOperator(oper);
			setIgnoreCase(ignoreCase);
			if ("=".equals(oper) || "!=".equals(oper))
			{
				// Boolean-like values are mapped to "1" and "0" for equality comparisons
				switch (ExchangeClientBase2.switchMap.getIndex(value))
				{
					case 49:
						{
							this.setValue("1");
						}
						break;
					case 50:
						{
							this.setValue("0");
						}
						break;
					default:
						{
							this.setValue(value);
							break;
						}
				}
			}
			else
			{
				this.setValue(value);
			}
		}
	}

	protected String mailbox;
	protected String password;
	protected String folderUri;

	protected ServerVersionInfo serverVersion;

	private ExchangeMailboxInfo mailboxInfo;
	protected boolean isSecure;
	protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

	private Dictionary<String, UnindexedFieldURIType> fieldUriMap = createFieldUriMap();

	private static final PathToUnindexedFieldType isReadPath = createFieldPath(
			UnindexedFieldURIType.MESSAGE_IS_READ);

	private SearchExpressionType dateComparison(BasePathToElementType path, ItemPage page,
			DateTime date, int part)
	{
		Object term = null;
		switch (switchMap.getIndex(page.getOperator()))
		{
			case 39:
				{
					ConstantValueType value = new ConstantValueType();
					if (part == 0)
					{
						value.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[]{ObjectHelper.box(date.getYear()), ObjectHelper.box(date.getMonth()),
								ObjectHelper.box(date.getDay())}));
					}
					else
					{
						value.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[]{ObjectHelper.box(date.getYear()), ObjectHelper.box(date.getMonth()),
								ObjectHelper.box(date.getDay()), ObjectHelper.box(date.getHour()),
								ObjectHelper.box(date.getMinute())}));
					}
					FieldURIOrConstantType constantRight = new FieldURIOrConstantType();
					constantRight.setItem(value);
					IsLessThanType isLess = new IsLessThanType();
					isLess.setItem(path);
					isLess.setFieldURIOrConstant(constantRight);
					term = isLess;
				}
				break;
			case 40:
				{
					ConstantValueType value = new ConstantValueType();
					if (part == 0)
					{
						value.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[]{ObjectHelper.box(date.getYear()), ObjectHelper.box(date.getMonth()),
								ObjectHelper.box(date.getDay())}));
					}
					else
					{
						value.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[]{ObjectHelper.box(date.getYear()), ObjectHelper.box(date.getMonth()),
								ObjectHelper.box(date.getDay()), ObjectHelper.box(date.getHour()),
								ObjectHelper.box(date.getMinute())}));
					}
					FieldURIOrConstantType constantRight = new FieldURIOrConstantType();
					constantRight.setItem(value);
					IsLessThanOrEqualToType isLess = new IsLessThanOrEqualToType();
					isLess.setItem(path);
					isLess.setFieldURIOrConstant(constantRight);
					term = isLess;
				}
				break;
			case 41:
				{
					ConstantValueType value = new ConstantValueType();
					if (part == 0)
					{
						value.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[]{ObjectHelper.box(date.getYear()), ObjectHelper.box(date.getMonth()),
								ObjectHelper.box(date.getDay())}));
					}
					else
					{
						value.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[]{ObjectHelper.box(date.getYear()), ObjectHelper.box(date.getMonth()),
								ObjectHelper.box(date.getDay()), ObjectHelper.box(date.getHour()),
								ObjectHelper.box(date.getMinute())}));
					}
					FieldURIOrConstantType constantRight = new FieldURIOrConstantType();
					constantRight.setItem(value);
					IsGreaterThanType isGreater = new IsGreaterThanType();
					isGreater.setItem(path);
					isGreater.setFieldURIOrConstant(constantRight);
					term = isGreater;
				}
				break;
			case 42:
				{
					ConstantValueType value = new ConstantValueType();
					if (part == 0)
					{
						value.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[]{ObjectHelper.box(date.getYear()), ObjectHelper.box(date.getMonth()),
								ObjectHelper.box(date.getDay())}));
					}
					else
					{
						value.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[]{ObjectHelper.box(date.getYear()), ObjectHelper.box(date.getMonth()),
								ObjectHelper.box(date.getDay()), ObjectHelper.box(date.getHour()),
								ObjectHelper.box(date.getMinute())}));
					}

					FieldURIOrConstantType constantRight = new FieldURIOrConstantType();
					constantRight.setItem(value);
					IsGreaterThanOrEqualToType isGreaterEql = new IsGreaterThanOrEqualToType();
					isGreaterEql.setItem(path);
					isGreaterEql.setFieldURIOrConstant(constantRight);
					term = isGreaterEql;
				}
				break;
			case 43:
			case 44:
				{
					ConstantValueType lowerValue = new ConstantValueType();
					if (part == 0)
					{
						lowerValue.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[]{ObjectHelper.box(date.getYear()), ObjectHelper.box(date.getMonth()),
								ObjectHelper.box(date.getDay())}));
					}
					else
					{
						lowerValue.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[]{ObjectHelper.box(date.getYear()), ObjectHelper.box(date.getMonth()),
								ObjectHelper.box(date.getDay()), ObjectHelper.box(date.getHour()),
								ObjectHelper.box(date.getMinute())}));
					}
					FieldURIOrConstantType lowerBound = new FieldURIOrConstantType();
					lowerBound.setConstant(lowerValue);
					IsGreaterThanOrEqualToType isGreaterEql = new IsGreaterThanOrEqualToType();
					isGreaterEql.setItem(path);
					isGreaterEql.setFieldURIOrConstant(lowerBound);

					ConstantValueType upperValue = new ConstantValueType();
					if (part == 0)
					{
						upperValue.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[]{ObjectHelper.box(date.getYear()), ObjectHelper.box(date.getMonth()),
								ObjectHelper.box(date.getDay())}));
					}
					else
					{
						upperValue.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[]{ObjectHelper.box(date.getYear()), ObjectHelper.box(date.getMonth()),
								ObjectHelper.box(date.getDay()), ObjectHelper.box(date.getHour()),
								ObjectHelper.box(date.getMinute())}));
					}
					FieldURIOrConstantType upperBound = new FieldURIOrConstantType();
					upperBound.setConstant(upperValue);
					IsLessThanOrEqualToType isLessEql = new IsLessThanOrEqualToType();
					isLessEql.setItem(path);
					isLessEql.setFieldURIOrConstant(upperBound);

					AndType and = new AndType();
					and.getExistsOrExcludesOrIsEqualTo().add(isGreaterEql);
					and.getExistsOrExcludesOrIsEqualTo().add(isLessEql);
					term = and;

					if (!"=".equals(page.getOperator()))
					{
						NotType not = new NotType();
						not.getExistsOrExcludesOrIsEqualTo().add(and);
						term = not;
					}
				}
				break;
			default:
				throw new NotSupportedException(
						StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[]{page.getOperator()}));
		}
		return (SearchExpressionType)term;
	}

	private SearchExpressionType simpleComparison(BasePathToElementType path, ItemPage page)
	{
		TwoOperandExpressionType term = null;
		switch (switchMap.getIndex(page.getOperator()))
		{
			case 39:
				{
					term = new IsLessThanType();
				}
				break;
			case 40:
				{
					term = new IsLessThanOrEqualToType();
				}
				break;
			case 41:
				{
					term = new IsGreaterThanType();
				}
				break;
			case 42:
				{
					term = new IsGreaterThanOrEqualToType();
				}
				break;
			case 43:
				{
					term = new IsEqualToType();
				}
				break;
			case 44:
				{
					term = new IsNotEqualToType();
				}
				break;
			default:
				{
					throw new AsposeNotSupportedException(
							StringHelper.format(StringDecoder.decode(new byte[]{}),
									new Object[]{page.getOperator()}));
				}
		}
		term.setItem(path);
		ConstantValueType value = new ConstantValueType();
		value.setValue(page.getValue());
		FieldURIOrConstantType constantRight = new FieldURIOrConstantType();
		constantRight.setItem(value);
		term.setFieldURIOrConstant(constantRight);
		return term;
	}

	private SearchExpressionType containsComparison(BasePathToElementType path, ItemPage page)
	{
		ContainsExpressionType term = new ContainsExpressionType();
		term.setItem(ObjectFactory.getFactoryPath(path));
		term.setConstant(new ConstantValueType());
		term.getConstant().setValue(page.getValue());
		term.setContainmentComparison(
				page.isIgnoreCase() ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS
						: ContainmentComparisonType.EXACT);

		switch (switchMap.getIndex(page.getOperator()))
		{
			case 43:
			case 47:
				{
					term.setContainmentMode(ContainmentModeType.FULL_STRING);
				}
				break;
			case 44:
			case 48:
				{
					term.setContainmentMode(ContainmentModeType.FULL_STRING);
					NotType not = new NotType();
					not.setItem(term);
					return not;
				}
			case 45:
				{
					term.setContainmentMode(ContainmentModeType.SUBSTRING);
				}
				break;
			case 46:
				{
					term.setContainmentMode(ContainmentModeType.SUBSTRING);
					NotType not = new NotType();
					not.setItem(term);
					return not;
				}
			default:
				throw new NotSupportedException(
						StringHelper.format(StringDecoder.decode(new byte[]{}),
								new Object[]{page.getOperator()}));
		}
		return term;
	}

	/**
	 * Returns the messages in the inbox folder of the current mailbox.
	 * This is equivalent to calling {@code listMessages(String)} with
	 * the inbox URI of the current mailbox as the folder argument.
	 * @return The collection of fetched message information objects.
	 */
	public ExchangeMessageInfoCollection listMessages()
	{
		return fetchMessageInfos(getMailboxInfo().getInboxUri(), 0, null, false, null);
	}

	/**
	 * Returns a list of messages from the folder specified
	 * @param uri The folder URI to fetch messages from.
	 * @return The collection of fetched message information
	 *         objects.
	 */
	public ExchangeMessageInfoCollection listMessages(String uri)
	{
		return fetchMessageInfos(uri, 0, null, false, null);
	}

	/**
	 * Returns the list of messages from the folder specified
	 * @param folderUri The folder URI from where messages need to
	 *        be fetched.
	 * @param fetchOptions Options describing which messages from
	 *        the origin defined by the URI should be collected in
	 *        the resulting collection.
	 * @param additionalDescriptors Additional properties to fetch.
	 * @return The collection of fetched message information
	 *         objects.
	 */
	public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folderUri,
			int fetchOptions, Iterable<PropertyDescriptor> additionalDescriptors)
	{
		return fetchMessageInfosByOptions(folderUri, 0, null, fetchOptions, additionalDescriptors);
	}

	/**
	 * Returns a list of messages with the given ids
	 * @param entryIds The collection of message ids to be
	 *        fetched.
	 * @return The collection of fetched message information
	 *         objects.
	 */
	public ExchangeMessageInfoCollection listMessages(Iterable<String> entryIds)
	{
		if (entryIds == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		List<ItemType> itemTypeList = new List<ItemType>();

		for (String entryId : entryIds)
		{
			ItemType item = new ItemType();
			item.setItemId(new ItemIdType());
			item.getItemId().setId(entryId);
			itemTypeList.addItem(item);
		}

		return loadMessageInfos(itemTypeList, Array.toGenericList(new PropertyDescriptor[0]));
	}

	/**
	 * This is the equivalent to calling
	 * {@code listMessages(String)} specifying
	 * the folder URI of a public folder as the folder argument.
	 * @param publicFolderUri The public folder URI to fetch
	 *        messages from.
	 * @return The collection of fetched message information
	 *         objects.
	 */
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String publicFolderUri)
	{
		return fetchMessageInfos(publicFolderUri, 0, null, false, null);
	}

	/**
	 * This is the equivalent to calling
	 * {@code listMessages(String)} specifying
	 * the folder URI of an {@link ExchangeFolderInfo} object
	 * which is supposed to be a public folder as the folder
	 * argument.
	 * @param folderInfo The public folder information object to
	 *        list the contained messages.
	 * @return The collection of fetched message information
	 *         objects.
	 */
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo folderInfo)
	{
		return fetchMessageInfos(folderInfo.getUri(), 0, null, false, null);
	}

	/**
	 * Inspects the contents of a particular folder specified via
	 * its {@code uri} and returns a list of messages.
	 * The parameter {@code fetchOptions} controls which
	 * messages should be listed.
	 * @param uri The folder URI to retrieve contained messages
	 *        from.
	 * @param fetchOptions Options describing which messages from
	 *        the origin defined by the URI should be collected in
	 *        the resulting collection.
	 * @return The collection of fetched message information
	 *         objects.
	 */
	public ExchangeMessageInfoCollection listMessagesByOption(String uri, int fetchOptions)
	{
		return fetchMessageInfosByOptions(uri, 0, null, fetchOptions, null);
	}

	/**
	 * Inspects the contents of a particular folder specified via
	 * its {@code uri} and returns a list of messages.
	 * The parameter {@code fetchOptions} controls which
	 * messages should be listed.
	 * @param uri The folder URI to retrieve contained messages
	 *        from.
	 * @param maxNumberOfMessages The maximum number of messages to
	 *        fetch.
	 * @param fetchOptions Options describing which messages from
	 *        the origin defined by the URI should be collected in
	 *        the resulting collection.
	 * @return The collection of fetched message information
	 *         objects.
	 */
	public ExchangeMessageInfoCollection listMessagesByOption(String uri,
			int maxNumberOfMessages, int fetchOptions)
	{
		return fetchMessageInfosByOptions(uri, maxNumberOfMessages, null, fetchOptions,
				null);
	}

	/**
	 * Returns a collection of messages residing in a particular
	 * folder. The {@code isRecursive} parameter has to be a value
	 * of {@code true} in case all messages located
	 * within sub-folders are of interest too.
	 * @param uri The folder URI to retrieve and include messages
	 *        from.
	 * @param isRecursive A flag indicating whether messages in
	 *        both the specified folder or the given folder and
	 *        also sub-folders should be listed.
	 * @return The collection of fetched message information
	 *         objects.
	 */
	public ExchangeMessageInfoCollection listMessages(String uri, boolean isRecursive)
	{
		return fetchMessageInfos(uri, 0, null, isRecursive, null);
	}

	/**
	 * Returns a collection of messages residing in a particular
	 * folder. The {@code isRecursive} parameter has to be a value
	 * of {@code true} in case all messages located
	 * within sub-folders are of interest too.
	 * @param mailbox if specified, messages will be fetched from
	 *        this mailbox, otherwise from the current
	 *        mailbox.
	 * @param folder The folder URI to retrieve and include messages
	 *        from.
	 * @param isRecursive A flag indicating whether messages in
	 *        both the specified folder or the given folder and
	 *        also sub-folders should be listed.
	 * @return The collection of fetched message information
	 *         objects.
	 */
	public ExchangeMessageInfoCollection listMessages(String mailbox, String folder,
			boolean isRecursive)
	{
		return fetchMessageInfosFromMailbox(mailbox, folder, 0, null, isRecursive, null);
	}

	/**
	 * Lists messages from a given folder matching a query.
	 * @param uri The uri of the folder from where
	 *        messages should be retrieved.
	 * @param query Query describing which messages should be
	 *        retrieved.
	 * @return The collection or fetched message information
	 *         objects.
	 */
	public ExchangeMessageInfoCollection listMessages(String uri, MailQuery query)
	{
		return fetchMessageInfos(uri, 0, query, false, null);
	}

	/**
	 * Lists messages from a given folder matching a query.
	 * @param mailbox if specified, messages will be fetched from
	 *        this mailbox, otherwise from the current
	 *        mailbox.
	 * @param folderUri The uri of the folder from where
	 *        messages should be retrieved.
	 * @param query Query describing which messages should be
	 *        retrieved.
	 * @return The collection or fetched message information
	 *         objects.
	 */
	public ExchangeMessageInfoCollection listMessages(String mailbox, String folderUri,
			MailQuery query)
	{
		return fetchMessageInfosFromMailbox(mailbox, folderUri, 0, query, false, null);
	}

	/**
	 * Lists messages from a given folder matching a query.
	 * @param folderUri The uri of the folder from where
	 *        messages should be retrieved.
	 * @param query Query describing which messages should be
	 *        retrieved.
	 * @param isRecursive if true, also messages in subfolders
	 *        will be searched.
	 * @return The collection or fetched message information
	 *         objects.
	 */
	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query,
			boolean isRecursive)
	{
		return fetchMessageInfos(folderUri, 0, query, isRecursive, null);
	}

	/**
	 * Retrieves a limited number of messages within a given
	 * folder matching a query.
	 * @param folderUri The uri of the folder from where
	 *        messages should be retrieved.
	 * @param maxResults Maximum number of messages to fetch.
	 * @param query Query describing which messages should be
	 *        retrieved.
	 * @return The collection or fetched message information
	 *         objects.
	 */
	public ExchangeMessageInfoCollection listMessages(String folderUri, int maxResults, MailQuery query)
	{
		return fetchMessageInfos(folderUri, maxResults, query, false, null);
	}

	/**
	 * Retrieves a limited number of messages within a given
	 * folder.
	 * @param folderUri The uri of the folder from where
	 *        messages should be retrieved.
	 * @param maxResults Maximum number of messages to fetch.
	 * @param query Query describing which messages should be
	 *        retrieved.
	 * @param isRecursive if true, messages in subdirectories will
	 *        also be fetched.
	 * @return The collection or fetched message information
	 *         objects.
	 */
	public ExchangeMessageInfoCollection listMessages(String folderUri, int maxResults,
			MailQuery query, boolean isRecursive)
	{
		return fetchMessageInfosFromMailbox(null, folderUri, maxResults, query, isRecursive,
				null);
	}

	/**
	 * Retrieves messages from a given folder in pages.
	 * @param folder The folder containing messages.
	 * @param limit The number of messages to fetch per page.
	 * @return The page of fetched message information objects.
	 */
	public ExchangeMessagePageInfo listMessagesByPage(String folder, int limit)
	{
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(limit);
		addMessagesByPage(page.getItems(), page, folder);
		return page;
	}

	/**
	 * Retrieves messages from a given folder matching a query in
	 * pages.
	 * @param folder The folder containing messages.
	 * @param query Query describing which messages should be
	 *        retrieved.
	 * @param limit The number of messages to fetch per page.
	 * @return The page of fetched message information objects.
	 */
	public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int limit)
	{
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(limit);
		addMessagesByPageQuery(page.getItems(), query, page, folder);
		return page;
	}

	/**
	 * Retrieves messages from a given folder in pages.
	 * @param folder The folder containing messages.
	 * @param limit The number of messages to fetch per page.
	 * @param offset The offset of the page to fetch.
	 * @return The page of fetched message information objects.
	 */
	public ExchangeMessagePageInfo listMessagesByPage(String folder, int limit, int offset)
	{
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(limit, offset);
		addMessagesByPage(page.getItems(), page, folder);
		return page;
	}

	/**
	 * Retrieves messages from a given folder matching a query in
	 * pages.
	 * @param folder The folder containing messages.
	 * @param query Query describing which messages should be
	 *        retrieved.
	 * @param limit The number of messages to fetch per page.
	 * @param offset The offset of the page to fetch.
	 * @return The page of fetched message information objects.
	 */
	public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int limit, int offset)
	{
		ExchangeMessagePageInfo page = new ExchangeMessagePageInfo(limit, offset);
		addMessagesByPageQuery(page.getItems(), query, page, folder);
		return page;
	}
}
