package com.aspose.email;

import com.aspose.email.internal.core.IntParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import java.util.Iterator;

abstract class EWSMailClientBase extends EWSClient
{
	protected String serverUrl;
	protected boolean useImpersonation;
	protected String userName;
	protected String password;
	private ExchangeMailboxInfo mailboxInfo;

	protected com.aspose.email.internal.resources.ResourceTracker buffer = new com.aspose.email.internal.resources.ResourceTracker(false);

	protected ServerVersionInfo serverVersion;
	String mailbox;
	String currentCalendarFolderUri;
	TimeZoneDefinitionType timeZone;

	private String convertEwsIdToEntryId(String itemId, String mailboxId)
	{
		// build the request
		ConvertIdType request = new ConvertIdType();
		request.setSourceIds(new AlternateIdBaseType[1]);
		AlternateIdType sourceId = new AlternateIdType();
		sourceId.setFormat(IdFormatType.EWS_ID);
		sourceId.setId(itemId);
		sourceId.setMailbox(mailboxId);
		request.getSourceIds().add(sourceId);
		request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);

		// send the request and extract the result
		ConvertIdResponseMessageType response = (ConvertIdResponseMessageType)createServiceBinding().send(request).getResponseMessages().getItems().get(0);
		if (response.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[] { TypeHelper.box(response.getResponseCode()), response.getMessageText() }));
		}

		AlternateIdType result = (AlternateIdType)response.getAlternateId();
		return result.getId();
	}

	protected BaseFolderIdType resolveFolderId(String folderUri)
	{
		if (  ! StringHelper.isNullOrEmpty(folderUri) )
		{
			return toFolderId(folderUri);
		}

		if (  ! StringHelper.isNullOrEmpty(this.currentCalendarFolderUri) )
		{
			return toFolderId(this.currentCalendarFolderUri);
		}

		DistinguishedFolderIdType calendarFolderId = new DistinguishedFolderIdType();
		calendarFolderId.setId(DistinguishedFolderIdNameType.CALENDAR);
		return calendarFolderId;
	}

	/**
	 * Lists the sub folders of the specified parent folder.
	 * @param parentFolder The parent folder.
	 * @return ExchangeFolderInfoCollection object.
	 */
	public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder)
	{
		return this.listSubFolders(parentFolder.getUri());
	}

	/**
	 * Lists messages in the specified folder.
	 * @param folder Folder URI.
	 * @param maxNumberOfMessages Maximum number of messages to return.
	 * @return ExchangeMessageInfoCollection object.
	 */
	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	/**
	 * Lists messages information by maximum number of messages.
	 * @param folder The path where to find messages. In Exchange every folder and item has a unique identifier called uri.
	 * @param maxNumberOfMessages Maximum number of messages to return.
	 * @return ExchangeMessageInfoCollection object.
	 */
	public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	/**
	 * Indicates whether a specific folder is in a specific location.
	 * @param parentFolderUri Parent folder URI.
	 * @param folderName Folder name to check.
	 * @return true if folder with given folderName exists.
	 */
	public boolean folderExists(String parentFolderUri, String folderName)
	{
		ExchangeFolderInfo[] id = new ExchangeFolderInfo[]{null};
		return folderExists(parentFolderUri, folderName, id);
	}

	/**
	 * Deletes the item.
	 * @param itemUri Item URI.
	 * @param options Additionally options used for the item to delete.
	 */
	public void deleteItem(String itemUri, DeletionOptions options)
	{
		if (StringHelper.isNullOrEmpty(itemUri))
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decodeString(new byte[]{}));
		}
		this.deleteItems(Array.toGenericList(new String[]{ itemUri }), options);
	}

	/**
	 * Deletes the items specified by itemUris from the mailboxes where they exist.
	 * @param itemUris Uris of items to delete.
	 * @param options Additionally options used for items to delete.
	 */
	public void deleteItems(java.lang.Iterable<String> itemUris, DeletionOptions options)
	{
		if (itemUris == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decodeString(new byte[]{}));
		}
		List<ItemIdType> ids = new List<ItemIdType>();
		for (String itemUri : itemUris)
		{
			ids.addItem(parseItemId(itemUri));
		}
		if (ids.size() == 0)
		{
			// nothing to delete
			return;
		}

		if (options == null)
		{
			options = DeletionOptions.getDefault();
		}

		SoapMessageHandler binding = this.createServiceBinding();

		DeleteItemType deleteRequest = new DeleteItemType();

		switch (options.getType())
		{
			case 0:
			case 2:
				deleteRequest.setDeleteType(DisposalType.HARD_DELETE);
				break;

			case 1:
				deleteRequest.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeHelper.boxInt(options.getType()).intValue());
		}

		deleteRequest.setItemIds(ids.toArray(new ItemIdType[0]));
		deleteRequest.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);

		// check if it is deleting calendar items
		CalendarDeletionOptions calendarOptions = (CalendarDeletionOptions)TypeHelper.tryCast(options, CalendarDeletionOptions.class);
		if (calendarOptions != null)
		{
			switch (calendarOptions.getNotyficationType())
			{
				case 2:
					deleteRequest.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
					break;
				case 3:
					deleteRequest.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
					break;

				case 1:
					deleteRequest.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
					break;

				case 0:
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeHelper.boxInt(calendarOptions.getNotyficationType()).intValue());
			}
		}

		DeleteItemResponseType response = binding.send(deleteRequest);

		for (int i = 0; i < response.getResponseMessages().getItems().size(); i++)
		{
			ResponseMessageType messageType = (ResponseMessageType)response.getResponseMessages().getItems().get(i);
			if (messageType.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format("Deletion failed. Response code: {0}, Message text: {1}", new Object[]{ TypeHelper.box(messageType.getResponseCode()), messageType.getMessageText() }));
			}
		}
	}

	public String appendMessage(MailMessage message)
	{
		return this.appendMessage(this.getMailboxInfo().getInboxUri(), message);
	}

	/**
	  * Appends a mailmessage to existing folder 
	  * If success then the new Uri is returned otherwise throws an exception
	  * @param folderUri  Folder Uri
	  * @param message Email
	  * @return The dest Uri of the mailmessage
	  */
	public String appendMessage(String folderUri, MailMessage message)
	{
		String[] result = this.appendMessages(folderUri, message);
		return result[0];
	}

	public String[] appendMessages(MailMessage... messages)
	{
		return this.appendMessages(this.getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
	}

	public String[] appendMessages(java.lang.Iterable<MailMessage> messages)
	{
		return this.appendMessages(this.getMailboxInfo().getInboxUri(), messages);
	}

	public String[] appendMessages(String folderUri, MailMessage... messages)
	{
		return this.appendMessages(folderUri, Array.toGenericList(messages));
	}

	public String[] appendMessages(String folderUri, java.lang.Iterable<MailMessage> messages)
	{
		List<Long> deliveryFlags = new List<Long>();

		for (MailMessage message : messages)
		{
			long deliveryFlag = 0;

			if (message.isDraft())
			{
				deliveryFlag |= 8L;
			}
			else
			{
				deliveryFlag |= 4L;
			}

			if (message.isSubmittable())
			{
				deliveryFlag |= 1L;
			}

			deliveryFlags.add(deliveryFlag);
		}

		return appendMessagesInBatches(folderUri, messages, deliveryFlags);
	}

	public String[] appendMapiMessages(String folderUri, java.lang.Iterable<MapiMessage> messages)
	{
		List<MailMessage> messageList = new List<MailMessage>();
		List<Long> deliveryFlags = new List<Long>();
		for (MapiMessage message : messages) 
		{
			messageList.add(message.toMailMessage(new MailConversionOptions()));
			deliveryFlags.add(message.getFlags());
		}

		return appendMessagesInBatches(folderUri, messageList, deliveryFlags);
	}

	private static class MessageEntry
	{
		MailMessage message;
		Long flags;
	}
	
	private String[] appendMessagesInBatches(String folderUri, java.lang.Iterable<MailMessage> messages, List<Long> flags)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decodeString(new byte[]{}));
		}
		if (messages == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		List<ItemType> items = new List<ItemType>();
		List<MessageEntry> batch = new List<MessageEntry>();
		List<MailMessage> msgList = new List<MailMessage>();
		for (MailMessage message : messages)
		{
			msgList.add(message);
		}

		List<String> result = new List<String>();
		int batchSize = 500;
		for (int i = 0; i < msgList.size(); ++i)
		{
			MessageEntry entry = new MessageEntry();
			entry.message = msgList.get_Item(i);
			entry.flags = flags.get_Item(i);
			batch.addItem(entry);

			if (batch.size() >= batchSize || i + 1 >= msgList.size())
			{
				CreateItemType createItemRequest = this.createItemRequest(folderUri);

				for (MessageEntry batchEntry : batch)
				{
					MailMessage message = batchEntry.message;
					ItemType item = toItemType(message, false);
					java.util.List<ExtendedPropertyType> extendedProperties = item.getExtendedProperty();
					if (extendedProperties == null)
					{
						extendedProperties = new java.util.ArrayList<>();
					}
					List<ExtendedPropertyType> tempExtendedProperties = new List<>();
					tempExtendedProperties.addAll(extendedProperties);

					// Append the flags property
					long flag = batchEntry.flags;
					tempExtendedProperties.addItem(this.toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, NumberFormatter.format(flag)));

					// Append the deliver date
					DateTime deliveryDate = DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue) ? message.getDateTime() : DateTime.getNow();
					String dateTime = deliveryDate.toUniversalTime().toString(StringDecoder.decodeString(new byte[]{}));
					tempExtendedProperties.addItem(this.toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, dateTime));

					// add custom properties
					for (Iterator<PropertyDescriptor> iterator = message.getPropertyValues().getKeys().iterator(); iterator.hasNext(); )
					{
						PropertyDescriptor descriptor = (PropertyDescriptor) iterator.next();

						if (isReservedProperty(descriptor))
						{
							continue;
						}

						if (descriptor == null)
						{
							continue;
						}

						tempExtendedProperties.addItem(this.toExtendedProperty(descriptor, message.getPropertyValues().get_Item(descriptor)));
					}

					ExtendedPropertyType[] extendedPropertiesArray = tempExtendedProperties.toArray(new ExtendedPropertyType[0]);
					item.setExtendedProperty(extendedPropertiesArray);
					items.addItem(item);

					createItemRequest.getItems().setItems(items.toArray(new ItemType[0]));
				}

				CreateItemResponseType createItemResponse = this.createServiceBinding().send(createItemRequest);

				TextBuilder errorText = new TextBuilder();
				for (ItemInfoResponseMessageType message : (java.util.List<ItemInfoResponseMessageType>)(java.util.List)createItemResponse.getResponseMessages().getItems())
				{
					if (message.getResponseClass() != ResponseClassType.SUCCESS)
					{
						errorText.appendFormat(StringHelper.concat(new String[]{ "Operation failed. Response code: {0}, Message text: {1}", StringDecoder.decodeString(new byte[]{}) }), new Object[]{ TypeHelper.box(message.getResponseCode()), message.getMessageText() });

						continue;
					}

					result.addItem(message.getItems().getItems()[0].getItemId().getId());
				}

				if (errorText.length() > 0)
				{
					throw new ExchangeException(StringHelper.trim(errorText.toString()));
				}

				batch.clear();
				items.clear();
			}
		}

		return result.toArray(new String[0]);
	}
	
	public String appendMessage(MapiMessage mapiMessage)
	{
		return this.appendMessage(this.getMailboxInfo().getInboxUri(), mapiMessage, false);
	}

	public String appendMessage(MapiMessage mapiMessage, boolean markAsSent)
	{
		return this.appendMessage(this.getMailboxInfo().getInboxUri(), mapiMessage, markAsSent);
	}

	public String appendMessage(String folderUri, MapiMessage mapiMessage, boolean markAsSent)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decodeString(new byte[]{}));
		}

		if (mapiMessage == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));
		}

		MailMessage mailMessage = mapiMessage.toMailMessage(new MailConversionOptions());
		if (mailMessage.isDraft() == markAsSent)
		{
			mailMessage = mailMessage.deepClone();
			mailMessage.isDraft(markAsSent);
		}

		ItemType item = toItemType(mailMessage, false, mapiMessage.getMessageClass(), 2);

		ContactMapper3.mapProperties(mapiMessage, null, item, new PropertyFilter() {
			@Override
			public String getDelegateId() { return StringDecoder.decodeString(new byte[]{}); }

			@Override
			public boolean accepts(PropertyDescriptor descriptor)
			{
				return isReservedProperty(descriptor);
			}
		});

		// Set the appropriate flag
		long flag = (markAsSent) ? 4L : 8L;
		createExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, NumberFormatter.format(flag), mailbox);

		// Append the deliver date
		DateTime deliveryDate = DateTime.op_Inequality(mailMessage.getDateTime(), DateTime.MinValue) ? mailMessage.getDateTime() : DateTime.getNow();
		String dateTime = deliveryDate.toUniversalTime().toString(StringDecoder.decodeString(new byte[]{}));
		toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, dateTime);

		CreateItemType createItemRequest = this.createItemRequest(folderUri);
		createItemRequest.getItems().setItems(new ItemType[]{ item });
		CreateItemResponseType createItemResponse = this.createServiceBinding().send(createItemRequest);

		if (((ResponseMessageType)createItemResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{ TypeHelper.box(((ResponseMessageType)createItemResponse.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)createItemResponse.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		return ((ItemInfoResponseMessageType)createItemResponse.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId().getId();
	}
		
	protected final boolean isReservedProperty(PropertyDescriptor descriptor)
	{
		return 
			PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_CLASS) ||
			PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.TAG_SUBJECT) ||
			PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY) ||
			PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.BODY_HTML);
	}
	
	private CreateItemType createItemRequest(String folderUri)
	{
		CreateItemType createRequest = new CreateItemType();
		createRequest.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		createRequest.setSavedItemFolderId(new TargetFolderIdType());
		createRequest.getSavedItemFolderId().setItem(this.toFolderId(folderUri));
		createRequest.setItems(new NonEmptyArrayOfAllItemsType());
		return createRequest;
	}

	private boolean tryResolveFolderId(String folderUri, BaseFolderIdType[] baseFolderId)
	{
		try
		{
			baseFolderId[0] = toFolderId(folderUri);
			return true;
		}
		catch (AsposeArgumentException e)
		{
			baseFolderId[0] = null;
			return false;
		}
	}

	protected BaseFolderIdType toFolderId(String folderUri)
	{
		return this.parseFolderId((String) null, folderUri);
	}

	protected BaseFolderIdType parseFolderId(String mailbox, String folderUri)
	{
		if (StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		String uri = StringHelper.replace(folderUri, " ", "");

		if (StringHelper.areEqual(StringHelper.toLower(uri), StringDecoder.decodeString(new byte[]{})))
		{
			DistinguishedFolderIdType distinguishedId = new DistinguishedFolderIdType();
			distinguishedId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
			if (StringHelper.trim(mailbox != null ? mailbox : "").length() > 0)
			{
				distinguishedId.setMailbox(new EmailAddressType());
				distinguishedId.getMailbox().setEmailAddress(mailbox);
			}

			return distinguishedId;
		}

		// Check if it is in distinguished folder form
		if (DistinguishedFolderIdNameType.isDefined(StringHelper.toLower(uri)))
		{
			DistinguishedFolderIdType distinguishedId = new DistinguishedFolderIdType();
			distinguishedId.setId(DistinguishedFolderIdNameType.fromValue(uri.toLowerCase()));
			if (StringHelper.trim(mailbox != null ? mailbox : "").length() > 0)
			{
				distinguishedId.setMailbox(new EmailAddressType());
				distinguishedId.getMailbox().setEmailAddress(mailbox);
			}

			return distinguishedId;
		}

		FolderIdType id = new FolderIdType();

		// Locate the ':' char (used to separate the id length from the id and change key)
		int semicolumnPosition = StringHelper.indexOf(uri, ':');
		if (semicolumnPosition < 0)
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		// Parse integer that is at the beginning
		int length = 0;
		String lengthStr = StringHelper.substring(uri, 0, semicolumnPosition);
		boolean parseError = false;
		int[] tempInt = {0};
		boolean result = IntParser.tryParse(lengthStr, tempInt);
		length = tempInt[0];
		parseError = ! result;

		if (parseError)
		{
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
		}

		id.setId(StringHelper.substring(uri, (semicolumnPosition + 1), length));
		id.setChangeKey(StringHelper.substringFrom(uri, semicolumnPosition + 1 + length));
		return id;
	}

	protected String formatFolderId(FolderIdType id)
	{
		if (id == null || StringHelper.isNullOrEmpty(id.getId()))
		{
			return null;
		}

		return StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{ TypeHelper.boxInt(id.getId().length()), id.getId(), id.getChangeKey() });
	}
}
