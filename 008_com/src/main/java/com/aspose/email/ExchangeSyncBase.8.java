package com.aspose.email;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Microsoft Exchange sync client.
 **/

abstract class ExchangeSyncBase extends EWSClient
{
	static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary<PropertyDescriptor, PropertyHandler>();
	protected boolean useSsl;
	protected String serviceUrl;
	protected String impersonatedUser;
    private ExchangeImpersonationType impersonation;
    String currentCalendarFolderUri;
    TimeZoneDefinitionType timeZone;

    
    /**
     * Creates a date filter expression for the given comparison operator.
     */
    private  SearchExpressionType createDateFilter(BasePathToElementType path, String op, DateTime value, int dateFilterType) {
        SearchExpressionType childFilter = null;
        switch (categoryMapping.indexOf(op)) {
            case 37: {
                ConstantValueType contant = new ConstantValueType();
                if (dateFilterType == 0)
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay())}));
                else
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay()), ResponseCodeFormatter.box(value.getHour()),
                            ResponseCodeFormatter.box(value.getMinute())}));

                FieldURIOrConstantType right = new FieldURIOrConstantType();
                right.setItem(contant);
                IsLessThanType lesThanfilter = new IsLessThanType();
                lesThanfilter.setItem(path);
                lesThanfilter.setFieldURIOrConstant(right);

                childFilter = lesThanfilter;
                break;
            }
            case 38: {
                ConstantValueType contant = new ConstantValueType();

                if (dateFilterType == 0)
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay())}));
                else
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay()), ResponseCodeFormatter.box(value.getHour()),
                            ResponseCodeFormatter.box(value.getMinute())}));

                FieldURIOrConstantType right = new FieldURIOrConstantType();
                right.setItem(contant);
                IsLessThanOrEqualToType lesThanfilter = new IsLessThanOrEqualToType();
                lesThanfilter.setItem(path);
                lesThanfilter.setFieldURIOrConstant(right);

                childFilter = lesThanfilter;

                break;
            }
            case 39: {
                ConstantValueType contant = new ConstantValueType();

                if (dateFilterType == 0)
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay())}));
                else
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay()), ResponseCodeFormatter.box(value.getHour()),
                            ResponseCodeFormatter.box(value.getMinute())}));

                FieldURIOrConstantType right = new FieldURIOrConstantType();
                right.setItem(contant);
                IsGreaterThanType greaterThanfilter = new IsGreaterThanType();
                greaterThanfilter.setItem(path);
                greaterThanfilter.setFieldURIOrConstant(right);

                childFilter = greaterThanfilter;

                break;
            }
            case 40: {
                ConstantValueType contant = new ConstantValueType();

                if (dateFilterType == 0)
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay())}));
                else
                    contant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay()), ResponseCodeFormatter.box(value.getHour()),
                            ResponseCodeFormatter.box(value.getMinute())}));

                FieldURIOrConstantType right = new FieldURIOrConstantType();
                right.setItem(contant);
                IsGreaterThanOrEqualToType greaterThanfilter = new IsGreaterThanOrEqualToType();
                greaterThanfilter.setItem(path);
                greaterThanfilter.setFieldURIOrConstant(right);

                childFilter = greaterThanfilter;

                break;
            }
            case 41:
            case 42:
				// Lower boundary.
				ConstantValueType greaterContant = new ConstantValueType();
                if (dateFilterType == 0)
                    greaterContant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay())}));
                else
                    greaterContant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay()), ResponseCodeFormatter.box(value.getHour()),
                            ResponseCodeFormatter.box(value.getMinute())}));

				FieldURIOrConstantType greaterRight = new FieldURIOrConstantType();
				greaterRight.setConstant(greaterContant);
				IsGreaterThanOrEqualToType greatThanfilter = new IsGreaterThanOrEqualToType();
				greatThanfilter.setItem(path);
				greatThanfilter.setFieldURIOrConstant(greaterRight);

				// Upper boundary.
				ConstantValueType lesserContant = new ConstantValueType();
                if (dateFilterType == 0)
                    lesserContant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay())}));
                else
                    lesserContant.setValue(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {ResponseCodeFormatter.box(value.getYear()),
                            ResponseCodeFormatter.box(value.getMonth()),
                            ResponseCodeFormatter.box(value.getDay()), ResponseCodeFormatter.box(value.getHour()),
                            ResponseCodeFormatter.box(value.getMinute())}));

				FieldURIOrConstantType lesserRight = new FieldURIOrConstantType();
				lesserRight.setConstant(lesserContant);
				IsLessThanOrEqualToType lesserThanfilter = new IsLessThanOrEqualToType();
				lesserThanfilter.setItem(path);
				lesserThanfilter.setFieldURIOrConstant(lesserRight);

				// Create range filter.
				AndType rangeFilter = new AndType();
				rangeFilter.getExistsOrExcludesOrIsEqualTo().add((SearchExpressionType)greatThanfilter);
				rangeFilter.getExistsOrExcludesOrIsEqualTo().add((SearchExpressionType)lesserThanfilter);
				childFilter = (SearchExpressionType)rangeFilter;

				// Negation.
                if ("=".equals(op))
                    break;

                NotType notFilter = new NotType();
                notFilter.getExistsOrExcludesOrIsEqualTo().add((SearchExpressionType)rangeFilter);
                childFilter = notFilter;
                break;
            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {op}));
        }

        return childFilter;
    }

    private SearchExpressionType createTaskStatusFilter(String leftPart, String comparisonOperatorString, String expectedValue) {
        PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();
        ConstantValueType value = new ConstantValueType();
        FieldURIOrConstantType rigthPart = new FieldURIOrConstantType();

        switch (categoryMapping.indexOf(leftPart)) {
            case 35: {
                fieldPath.setFieldURI(UnindexedFieldURIType.TASK_STATUS);
                TaskStatusType arr = TaskStatusConverter.toTaskStatus((int)com.aspose.email.system.Enum.parse(ResponseCodeFormatter.toType(ExchangeTaskStatus.class), expectedValue));
                value.setValue(String.format("%s", arr.ordinal()));
                rigthPart.setItem(value);

                switch (categoryMapping.indexOf(comparisonOperatorString)) {
                    case 41:
                        IsEqualToType equalTo = new IsEqualToType();
                        equalTo.setItem(fieldPath);
                        equalTo.setFieldURIOrConstant(rigthPart);
                        return equalTo;
                    case 42:
                        IsEqualToType notEqualTo = new IsEqualToType();
                        notEqualTo.setItem(fieldPath);
                        notEqualTo.setFieldURIOrConstant(rigthPart);
                        NotType notType = new NotType();
                        notType.setItem(notEqualTo);
                        return notType;
                    default:
                        throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {comparisonOperatorString}));
                }
            }
            default:
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {leftPart}));
        }
    }

    protected BaseFolderIdType resolveFolderId(String folderUri) {
        if (!StringHelper.isNullOrEmpty(folderUri))
            return parseFolderId(folderUri);

        // If the folder is null - use the currently opened calendar folder. 
        // Null means that default folder will be used.
        if (!StringHelper.isNullOrEmpty(this.currentCalendarFolderUri))
            return parseFolderId(currentCalendarFolderUri);

        BaseFolderIdType folderId = new DistinguishedFolderIdType();
        ((DistinguishedFolderIdType)folderId).setId(DistinguishedFolderIdNameType.CALENDAR);
        return folderId;
    }

	/**
	 * Retrieves the list of subfolders from the specified folder.
	 * 
	 * @param parentFolder
	 *            The parent folder.
	 * @return Returns the collection of retrieved folders.
	 */
	public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder)
	{
		return listSubFolders(parentFolder.getUri());
	}

	/**
	 * Retrieves the list of messages from the specified folder.
	 * 
	 * @param folder
	 *            The folder URI.
	 * @return Returns the filtered collection of all the messages retrieved from
	 *         the specified folder.
	 */
	public ExchangeMessageInfoCollection listMessages(String folder)
	{
		return listMessagesByOption(folder, 0);
	}

	/**
	 * Retrieves the list of messages from the specified folder.
	 * 
	 * @param folder
	 *            The folder URI.
	 * @param maxNumberOfMessages
	 *            The maximum number of messages to get from folder
	 * @return Returns the filtered collection of all the messages
	 *         retrieved from the specified folder.
	 */
	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	/**
	 * Retrieves the list of messages from the specified folder.
	 * 
	 * @param folder
	 *            The folder URI.
	 * @param maxNumberOfMessages
	 *            The maximum number of messages to get from folder.
	 * @return Returns the filtered collection of all the messages retrieved from
	 *         the specified folder.
	 */
    public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages) {

        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

	/**
	 * Returns <c>True</c> if folder exists.
	 * 
	 * @param parentFolderUri
	 *            The parent folder URI.
	 * @param folderName
	 *            The name of the folder to check.
	 * @return Returns True if folder exists, otherwise, returns False.
	 */
    public boolean folderExists(String parentFolderUri, String folderName) {

        return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[] { null });
    }

	/**
	 * Deletes item by uri.
	 * 
	 * @param itemUri
	 *            The item to delete.
	 * @param options
	 *            The deletion options. Specific options can be specified
	 *            depending on the calendar item type.
	 * @see CalendarDeletionOptions
	 */
	public void deleteItem(String itemUri, DeletionOptions options)
	{
		if (StringHelper.isNullOrEmpty(itemUri))
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
        deleteItems(Array.toGenericList(new String[] { itemUri }), options);
    }

	/**
	 * Deletes several items by URI.
	 * 
	 * @param itemUris
	 *            The URIs of messages to be deleted.
	 * @param options
	 *            The deletion options.
	 * @see CalendarDeletionOptions
	 */
	public void deleteItems(Iterable<String> itemUris, DeletionOptions options)
	{
		if (itemUris == null)
		    throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[] {}));
		com.aspose.email.system.collections.generic.List<ItemIdType> ids = new com.aspose.email.system.collections.generic.List<ItemIdType>();
		for (String uri : itemUris) {
			ids.addItem(toItemId(uri));
		}

		if (ids.size() == 0)
		    return;
		
		if (options == null)
		    options = DeletionOptions.getDefault();

        DeletionOptions local_options = options;
		ExchangeServiceBinding binding = createServiceContext();
        DeleteItemType deleteItemRequest = new DeleteItemType();

        switch (local_options.getType())
        {
		case 0:
		case 2:
			deleteItemRequest.setDeleteType(DisposalType.HARD_DELETE);
		    break;
		case 1:
			deleteItemRequest.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
		    break;
        default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", ResponseCodeFormatter.box(local_options.getType()));
        }

		deleteItemRequest.setItemIds((ItemIdType[]) ids.toArray(new ItemIdType[0]));
        deleteItemRequest.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);
        CalendarDeletionOptions calendarDeletionOptions = ResponseCodeFormatter.asType(local_options, CalendarDeletionOptions.class);

        if (calendarDeletionOptions != null)
        {
            switch (calendarDeletionOptions.getNotyficationType())
            {
		    case 0:
			    break;
		    case 3:
                deleteItemRequest.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
			    break;
		    case 1:
                deleteItemRequest.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
			    break;
		    case 2:
                deleteItemRequest.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
			    break;
            default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", 
                        ResponseCodeFormatter.box(calendarDeletionOptions.getNotyficationType()));
            }
        }

        DeleteItemResponseType deleteItemResponse = binding.invokeDeleteItem(deleteItemRequest);
        for (int i = 0; i < deleteItemResponse.getResponseMessages().getItems().size(); i++)
        {
            ResponseMessageType messageType = (ResponseMessageType)deleteItemResponse.getResponseMessages().getItems().get(i);

            if (messageType.getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringHelper.format("Deletion failed. Response code: {0}, Message text: {1}", 
                    new Object[] {ResponseCodeFormatter.box(messageType.getResponseCode()), messageType.getMessageText()}));
            }
        }
    }

	/**
	 * Appends a MailMessage to the mailbox Inbox folder.
	 * 
	 * @param message
	 *            A MailMessage object to be appended to the mailbox
	 * @return Returns the new MailMessage object URI.
	 */
	public String appendMessage(MailMessage message)
	{
		return appendMessage(this.getMailboxInfo().getInboxUri(), message);
	}

	/**
	 * Appends a MailMessage to the mailbox.
	 * 
	 * @param folder
     *            A value specifying the Folder URI where to save message.
	 * @param message
	 *            A MailMessage object to be appended to the mailbox
	 * @return Returns the new MailMessage object URI.
	 */
	public String appendMessage(String folder, MailMessage message)
	{
		return appendMessages(folder, message)[0];
	}

	/**
	 * Appends a MailMessage to mailbox folder.
	 * 
	 * @param folder
     *            A value specifying the Folder URI where to save message.
	 * @param message
	 *            A MailMessage object to be appended to the mailbox.
     * @param markAsSent
     *            A flag indicating whether to mark MailMessage as Sent
	 * @return Returns the new MailMessage object URI.
	 */
    @Deprecated
    public String appendMessage(String folder, MailMessage message, boolean markAsSent) {

        message.isDraft(!markAsSent);

        return appendMessages(folder, message)[0];
    }

	/**
	 * Appends a MailMessage array to the mailbox Inbox folder.
	 * 
	 * @param messages
	 *            A list of MailMessage objects to be appended to current mailbox.
	 * @return Returns the new MailMessage object URIs.
	 */
	public String[] appendMessages(MailMessage... messages)
	{
		return appendMessages(this.getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
	}

	/**
	 * Appends a MailMessage array to the mailbox Inbox folder.
	 * 
	 * @param messages
	 *            A list of MailMessage objects to be appended to current mailbox.
	 * @return Returns the new MailMessage object URIs.
	 */
	public String[] appendMessages(Iterable<MailMessage> messages)
	{
		return appendMessages(this.getMailboxInfo().getInboxUri(), messages);
	}

	/**
	 * Appends a MailMessage array to the mailbox folder.
	 * 
	 * @param folder
     *            A value specifying the folder URI where to save the messages.
     * @param messages
	 *            A list of MailMessages to save.
	 * @return Returns the new MailMessage object URIs.
	 */
    public String[] appendMessages(String folder, MailMessage... messages) {

        return appendMessages(folder, Array.toGenericList(messages));
    }
}
