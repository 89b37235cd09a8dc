package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.core.Int64Parser;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;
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
import java.util.List;

/** Provides access to Microsoft Exchange services based on EWS protocol */
abstract class AbstractExchangeClient extends EWSClient
{
	protected String userName;
	
	protected String domain;
	
	protected String password;

	protected boolean useImpersonation;

	private ExchangeMailboxInfo mailboxInfo;

	/** Server version info. */
	protected ServerVersionInfo serverVersion;

	protected com.aspose.email.internal.caching.Cache cache = new com.aspose.email.internal.caching.Cache(false);

	String defaultCharset;

	String currentCalendarFolderUri;

	TimeZoneDefinitionType timeZone;
	
	private String convertIdToHex(String alternateId, String mailboxName)
	{
		ConvertIdType request = new ConvertIdType();
		request.setSourceIds(new AlternateIdBaseType[1]);
		AlternateIdType alternateEwsId = new AlternateIdType();
		alternateEwsId.setFormat(IdFormatType.EWS_ID);
		alternateEwsId.setId(alternateId);
		alternateEwsId.setMailbox(mailboxName);
		request.getSourceIds().add(alternateEwsId);
		request.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);
		ConvertIdResponseMessageType response = (ConvertIdResponseMessageType)createServiceBinding().send(request).getResponseMessages().getItems().
			get(0);
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(
				StringUtil.format(
					ByteStringDecoder.decode(new byte[]{}),
					new Object[]{TypeCaster.toText(response.getResponseCode()), 
				response.getMessageText()}));
		}

		return ((AlternateIdType)response.getAlternateId()).getId();
	}

	protected BaseFolderIdType getFolderIdOrDefault(String folderUri)
	{
		if (!StringUtil.isNullOrEmpty(folderUri))
			return toFolderId(folderUri);

		// ... else return current calendar folder
		if (!StringUtil.isNullOrEmpty(this.currentCalendarFolderUri))
			return toFolderId(this.currentCalendarFolderUri);

		// if current calendar folder is not set then return DistinguishedFolderType.CALENDAR
		DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
		folder.setId(DistinguishedFolderIdNameType.CALENDAR);
		return folder;
	}

	/** Lists the subfolders of the specified folder. */
	public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder)
	{
		return listSubFolders(parentFolder.getUri());
	}

	/** Returns the list of messages in specified folder. */
	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	/** Returns the list of messages in specified folder, limited to 'maxNumberOfMessages'.
	 * 
	 * @param folder Full name of mail folder.
	 * @param maxNumberOfMessages Maximum number of messages.
	 */
	public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages)
	{
		return listMessagesByOption(folder, maxNumberOfMessages, 0);
	}

	/** Checks whether the folder exists.
	 * 
	 * @param parentFolderUri Full name of parent folder.
	 * @param folderName Sub folder name,
	 */
	public boolean folderExists(String parentFolderUri, String folderName)
	{
		return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[]{null});
	}

	/**
	 * Deletes an item with specified URI (a message or an apointment) from server.
	 * 
	 * @param itemUri The URI of the item to delete.
	 * @param options The item deletion options.
	 */
	public void deleteItem(String itemUri, DeletionOptions options)
	{
		if (StringUtil.isNullOrEmpty(itemUri))
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ByteStringDecoder.decode(new byte[]{}));

		deleteItems(Array.toGenericList(new String[]{itemUri}), options);
	}

	/**
	 * Deletes a collection of items (messages or apointments) from server.
	 * 
	 * @param itemUris The URIs of items to delete.
	 * @param options The item deletion options.
	 */
	public void deleteItems(Iterable<String> itemUris, DeletionOptions options)
	{
		if (itemUris == null)
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ByteStringDecoder.decode(new byte[]{}));

		com.aspose.email.system.collections.generic.List<ItemIdType> idsList = new com.aspose.email.system.collections.generic.List<ItemIdType>();
		for (String itemUri : itemUris)
		{
			idsList.addItem(parseItemId(itemUri));
		}

		if (idsList.size() == 0)
			return;

		if (options == null)
			options = DeletionOptions.getDefault();

		SoapRequestHandler binding = createServiceBinding();

		DeleteItemType deleteItemType = new DeleteItemType();
		switch (options.getType())
		{
			case 0:
			case 2:
				deleteItemType.setDeleteType(DisposalType.HARD_DELETE);
				break;
			case 1:
				deleteItemType.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCaster.box(options.getType()).intValue());
		}
		deleteItemType.setItemIds(idsList.toArray(new ItemIdType[0]));
		deleteItemType.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);

		CalendarDeletionOptions calendarOptions = TypeCaster.castTo(options, CalendarDeletionOptions.class);
		if (calendarOptions != null)
		{
			switch (calendarOptions.getNotyficationType())
			{
				case 0:
					// don't set value
					break;
				case 1:
					deleteItemType.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
					break;
				case 2:
					deleteItemType.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
					break;
				case 3:
					deleteItemType.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeCaster.box(calendarOptions.getNotyficationType()).intValue());
			}
		}

		DeleteItemResponseType deleteItemResponse = binding.send(deleteItemType);

		ResponseMessageType responseMessageType;
		for (int i = 0; i < deleteItemResponse.getResponseMessages().getItems().size(); i++)
		{
			responseMessageType = (ResponseMessageType)deleteItemResponse.getResponseMessages().getItems().get(i);

			if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS)
				throw new ExchangeException(StringUtil.format(
					"Deletion failed. Response code: {0}, Message text: {1}", new Object[]{TypeCaster.toText(responseMessageType.getResponseCode()), 
				responseMessageType.getMessageText()}));
		}
	}

	/** <p>Appends the specified message to "Inbox" folder of connected account.</p>
	 */
	public String appendMessage(MailMessage message)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), message);
	}

	/** <p>Appends the specified message to specified folder.</p>
	 */
	public String appendMessage(String folderUri, MailMessage message)
	{
		return appendMessages(folderUri, message)[0];
	}

	/** <p>Appends the specified messages to "Inbox" folder of connected account.</p>
	 */
	public String[] appendMessages(MailMessage... messages)
	{
		return appendMessages(getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
	}

	/** <p>Appends the specified messages to "Inbox" folder of connected account.</p>
	 */
	public String[] appendMessages(Iterable<MailMessage> messages)
	{
		return appendMessages(getMailboxInfo().getInboxUri(), messages);
	}

	/** <p>Appends the specified messages to specified folder.</p>
	 */
	public String[] appendMessages(String folderUri, MailMessage... messages)
	{
		return appendMessages(folderUri, Array.toGenericList(messages));
	}

	/** <p>Appends the specified messages to specified folder.</p>
	 * 
	 * @param folderUri Full name of destination mail folder.
	 * @param messages Messages to append.
	 */
	public String[] appendMessages(String folderUri, Iterable<MailMessage> messages)
	{
		com.aspose.email.system.collections.generic.List<Long> flagsList = new com.aspose.email.system.collections.generic.List<Long>();
		for (MailMessage message : messages)
		{
			// MAPI message flags
			long messageFlag = 0;
			if (message.isDraft())
				messageFlag |= 8L;
			else
				messageFlag |= 4L;

			if (message.isNotSubmitted())
				messageFlag |= 1L;
			flagsList.add(messageFlag);
		}

		return appendMessageBatch(folderUri, messages, flagsList);
	}

	/** <p>Appends the specified messages to specified folder.</p>
	 * 
	 * @param folderUri Full name of destination mail folder.
	 * @param messages MapiMessage objects to append.
	 */
	public String[] appendMapiMessages(String folderUri, Iterable<MapiMessage> messages)
	{
		com.aspose.email.system.collections.generic.List<MailMessage> mailMessages = new com.aspose.email.system.collections.generic.List<MailMessage>();
		com.aspose.email.system.collections.generic.List<Long> flagsList = new com.aspose.email.system.collections.generic.List<Long>();

		for (MapiMessage m : messages)
		{
			MailMessage message = m.toMailMessage(new MailConversionOptions());
			mailMessages.add(message);
			flagsList.add(m.getFlags());
		}

		return appendMessageBatch(folderUri, mailMessages, flagsList);
	}

	private static class MessageEntry
	{
		MailMessage message;
		Long flags;
	}

	private String[] appendMessageBatch(String folderUri, Iterable<MailMessage> mailMessages, com.aspose.email.system.collections.generic.List<Long> flagsList)
	{
		if (StringUtil.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", ByteStringDecoder.decode(new byte[]{}));

		if (mailMessages == null)
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));

		com.aspose.email.system.collections.generic.List<ItemType> requestItems = new com.aspose.email.system.collections.generic.List<ItemType>();
		com.aspose.email.system.collections.generic.List<AbstractExchangeClient.MessageEntry> processedItems = new com.aspose.email.system.collections.generic.List<AbstractExchangeClient.MessageEntry>();
		com.aspose.email.system.collections.generic.List<MailMessage> th = new com.aspose.email.system.collections.generic.List<MailMessage>();
		for (MailMessage mailMessage : mailMessages)
		{
			th.add(mailMessage);
		}
		com.aspose.email.system.collections.generic.List<String> createdMessages = new com.aspose.email.system.collections.generic.List<String>();
		final int maxItemsPerCall = 500;
		for (int i = 0; i < th.size(); i++)
		{
			AbstractExchangeClient.MessageEntry entry = new AbstractExchangeClient.MessageEntry();
			entry.message = (MailMessage)th.get_Item(i);
			entry.flags = flagsList.get_Item(i);
			processedItems.addItem(entry);

			if ((processedItems.size() >= maxItemsPerCall) || ((i + 1) >= th.size()))
			{
				//
				// Upload a batch of messages
				//

				CreateItemType request = newCreateItemRequest(folderUri);

				for (AbstractExchangeClient.MessageEntry processedItem : processedItems)
				{
					//
					// Convert message + properties
					//

					MailMessage message = processedItem.message;

					ItemType ewsMessage = toItemType(message, false);
					List ewsProperties = ewsMessage.getExtendedProperty();

					if (ewsProperties == null)
						ewsProperties = new java.util.ArrayList();

					com.aspose.email.system.collections.generic.List<ExtendedPropertyType> propertyList = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
					propertyList.addAll(ewsProperties);

					ExtendedPropertyType ewsFlags = toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, Int64Parser
						.toValue(processedItem.flags));
					propertyList.addItem(ewsFlags);

					String storeDateStr = (DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue))
						? message.getDateTime()
						.toUniversalTime().toString(ByteStringDecoder.decode(new byte[]{}))
						: DateTime.getNow().toUniversalTime().toString(ByteStringDecoder.decode(new byte[]{}));
					ExtendedPropertyType storeDateField = toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME,
						storeDateStr);
					propertyList.addItem(storeDateField);

					for (PropertyDescriptor key : message.getPropertyMap().getKeys())
					{
						if (isExcludedProperty(key) || key == null)
							continue;

						propertyList.addItem(toExtendedProperty(key, message.getPropertyMap().get_Item(key)));
					}

					ewsMessage.setExtendedProperty(propertyList.toArray(new ExtendedPropertyType[0]));

					requestItems.addItem(ewsMessage);
					request.getItems().setItems(requestItems.toArray(new ItemType[0]));
				}

				//
				// Send request
				//

				CreateItemResponseType response = createServiceBinding().send(request);

				//
				// Process response
				//

				TextBuilder sb = new TextBuilder();
				for (ItemInfoResponseMessageType msg : (List<ItemInfoResponseMessageType>)(List)response.getResponseMessages().getItems())
				{
					if (msg.getResponseClass() != ResponseClassType.SUCCESS)
					{
						sb.append(StringUtil.concat(new String[]{
							"Operation failed. Response code: {0}, Message text: {1}",
							ByteStringDecoder.decode(new byte[]{})
						}), new Object[]{
							TypeCaster.toText(msg.getResponseCode()), 
							msg.getMessageText()
						});
					}
					else
					{
						createdMessages.addItem(msg.getItems().getItems()[0].getItemId().getId());
					}
				}

				if (sb.length() > 0)
					throw new ExchangeException(StringUtil.trim(sb.toString()));

				processedItems.clear();
				requestItems.clear();
			}
		}

		return createdMessages.toArray(new String[0]);
	}

	/** <p>Appends the specified message to "Inbox" folder of connected account.</p>
	 */
	public String appendMessage(MapiMessage mapiMessage)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, false);
	}

	/** <p>Appends the specified message to "Inbox" folder of connected account.</p>
	 * 
	 * @param mapiMessage Mapi message object to be added.
	 * @param markAsSent Whether the message is stored as sent rather than as a draft
	 */
	public String appendMessage(MapiMessage mapiMessage, boolean markAsSent)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), mapiMessage, markAsSent);
	}

	/** <p>Appends the specified message to specified folder.</p>
	 * 
	 * @param folderUri Mail folder's Uri.
	 * @param mapiMessage Mapi message object to be added.
	 * @param markAsSent Whether the message is stored as sent rather than as a draft
	 */
	public String appendMessage(String folderUri, MapiMessage mapiMessage, boolean markAsSent)
	{
		if (StringUtil.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException("Parameter '{0}' is not specified", ByteStringDecoder.decode(new byte[]{}));

		if (mapiMessage == null)
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));

		MailMessage mailMessage = mapiMessage.toMailMessage(new MailConversionOptions());
		if (!mailMessage.isDraft() != markAsSent)
		{
			mailMessage = mailMessage.deepClone();
			mailMessage.isDraft(markAsSent);
		}

		ItemType ewsMessage = toItemType(mailMessage, false, mapiMessage.getMessageClass(), 2);

		ContactMapper.mapProperties(mapiMessage, null,
			ewsMessage, new PropertyMatcher()
		{
			@Override
			public String getDelegateId()
			{
				return ByteStringDecoder.decode(new byte[]{});
			}

			@Override
			public boolean matches(PropertyDescriptor attrKey)
			{
				return AbstractExchangeClient.this.isExcludedProperty(attrKey);
			}
		});

		long messageFlag = markAsSent ? 4L : 8L;
		buildExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, Int64Parser.toValue(messageFlag), defaultCharset);

		String storeDateStr = (DateTime.op_Inequality(mailMessage.getDateTime(), DateTime.MinValue))
			? mailMessage.getDateTime()
			.toUniversalTime().toString(ByteStringDecoder.decode(new byte[]{}))
			: DateTime.getNow().toUniversalTime().toString(ByteStringDecoder.decode(new byte[]{}));
		toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, storeDateStr);

		//
		// Build request
		//

		CreateItemType request = newCreateItemRequest(folderUri);
		request.getItems().setItems(new ItemType[]{ewsMessage});

		//
		// Send request
		//

		CreateItemResponseType response = createServiceBinding().send(request);

		//
		// Process response
		//

		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.toText(((ResponseMessageType)response
				.getResponseMessages().getItems().get(0)).getResponseCode()), 
			((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
		}

		return ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId()
			.getId();
	}

	/**
	 * Returns true for properties that are not copied as extended properties
	 * (message class, subject and bodies).
	 */
	protected final boolean isExcludedProperty(PropertyDescriptor attrKey)
	{
		return (PropertyDescriptor.op_Equality(attrKey, KnownPropertyList.MESSAGE_CLASS)
			|| PropertyDescriptor.op_Equality(attrKey, KnownPropertyList.TAG_SUBJECT)
			|| PropertyDescriptor.op_Equality(attrKey, KnownPropertyList.BODY) || PropertyDescriptor
				.op_Equality(attrKey, KnownPropertyList.BODY_HTML));
	}

	private CreateItemType newCreateItemRequest(String folderUri)
	{
		CreateItemType request = new CreateItemType();
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		request.setSavedItemFolderId(new TargetFolderIdType());
		request.getSavedItemFolderId().setItem(toFolderId(folderUri));
		request.setItems(new NonEmptyArrayOfAllItemsType());
		return request;
	}

	private boolean tryResolveFolder(String folderUri, BaseFolderIdType[] folderId)
	{
		try
		{
			folderId[0] = toFolderId(folderUri);
			return true;
		}
		catch (AsposeArgumentException ex)
		{
			folderId[0] = null;
			return false;
		}
	}

	/** Converts full name (UNC) to BaseFolderIdType type. */
	protected BaseFolderIdType toFolderId(String folderUri)
	{
		return parseFolderId((String)null, folderUri);
	}

	/** Converts full name (UNC) to BaseFolderIdType type. 
	 * 
	 * @param user Mailbox email address set on distinguished folder ids when not empty.
	 * @param folderUri Folder name or id to convert.
	 */
	protected BaseFolderIdType parseFolderId(String user, String folderUri)
	{
		if (StringUtil.isNullOrEmpty(folderUri))
			throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));

		folderUri = StringUtil.replace(folderUri, " ", "");

		if (StringUtil.equalsIgnoreCase(StringUtil.toLowerCase(folderUri),
			ByteStringDecoder.decode(new byte[]{})))
		{
			DistinguishedFolderIdType distinguishedFolderType = new DistinguishedFolderIdType();
			distinguishedFolderType.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
			String value = user;
			if (value == null)
				value = "";
			if (StringUtil.trim(value).length() > 0)
			{
				distinguishedFolderType.setMailbox(new EmailAddressType());
				distinguishedFolderType.getMailbox().setEmailAddress(user);
			}
			return distinguishedFolderType;
		}
		else if (DistinguishedFolderIdNameType.isDefined(StringUtil.toLowerCase(folderUri)))
		{ // is folderUri an Id of well-known folder like Inbox
			DistinguishedFolderIdType distinguishedFolderType = new DistinguishedFolderIdType();
			distinguishedFolderType.setId(DistinguishedFolderIdNameType.fromValue(folderUri.toLowerCase()));
			String str = user;
			if (str == null)
				str = "";
			if (StringUtil.trim(str).length() > 0)
			{
				distinguishedFolderType.setMailbox(new EmailAddressType());
				distinguishedFolderType.getMailbox().setEmailAddress(user);
			}
			return distinguishedFolderType;
		}
		else
		{
			// format: "<id length>:<id><change key>"
			FolderIdType folderIdType = new FolderIdType();

			int idStartPos = StringUtil.indexOf(folderUri, ':');
			if (idStartPos < 0)
				throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));

			int[] result = {
				0
			};

			boolean parseErr = !Int32Parser.tryParse(StringUtil.substring(folderUri, 0, idStartPos), result);
			int idLen = result[0];
			if (parseErr)
				throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));

			folderIdType.setId(StringUtil.substring(folderUri, idStartPos + 1, idLen));
			folderIdType.setChangeKey(StringUtil.substringFrom(folderUri, (idStartPos + 1) + idLen));

			return folderIdType;
		}
	}

	protected String formatFolderId(FolderIdType folderId)
	{
		return (folderId != null && !StringUtil.isNullOrEmpty(folderId.getId())) ? StringUtil.format(
			ByteStringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(folderId.getId().length()), folderId.getId(), folderId
			.getChangeKey()}) : null;
	}
}
