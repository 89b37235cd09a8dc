package com.aspose.email;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.List;

abstract class ExchangeClientBase2 extends EWSClient
{
	static final Dictionary cache = new Dictionary();

	protected String mailboxAddress;
	protected boolean enabled;
	protected String serverUrl;
	String itemFolderId;
	private int reconnectCount = 1;
	protected HttpSession requestContext;

	/**
	 * Converts an ItemType object into message info.
	 * 
	 * @param item The item.
	 * @return The message info.
	 */
	private ExchangeMessageFlags toItemInfo(ItemType item)
	{
		ExchangeMessageFlags flags = new ExchangeMessageFlags();
		if (item.getInternetMessageHeaders() != null)
		{
			for (InternetHeaderType header : (List<InternetHeaderType>) item.getInternetMessageHeaders().getInternetMessageHeader())
			{
				flags.getHeaders().add(header.getHeaderName(), header.getValue());
			}
		}

		// fall back to the item's subject when the headers carry none
		if (StringUtils.isNullOrEmpty(flags.message.getSubject()))
		{
			flags.message.setSubject(item.getSubject());
		}
		// if this is a message item
		MessageType messageItem = ((MessageType) TypeCast.tryCast(item, MessageType.class));
		PostItemType postItem = ((PostItemType) TypeCast.tryCast(item, PostItemType.class));

		flags.setId((TypeCast.isInstance(item, TaskType.class)) ? formatItemId(item.getItemId()) : item.getItemId().getId());
		flags.setChangeKey(item.getItemId().getChangeKey());
		flags.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());
		flags.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0L);
		flags.setLastModifiedDate(item.getLastModifiedTimeSpecified() ? DateTimeConverter.toDateTime(item.getLastModifiedTime()) : DateTime.MinValue.Clone());
		if (TypeCast.isInstance(item, TaskType.class))
		{
			// task
			flags.setItemType(3);
		}
		else if (TypeCast.isInstance(item, CalendarItemType.class))
		{
			// calendar
			flags.setItemType(2);
		}
		else if (TypeCast.isInstance(item, MessageType.class))
		{
			// mail
			flags.setItemType(1);
		}
		else if (TypeCast.isInstance(item, PostItemType.class))
		{
			// post
			flags.setItemType(4);
		}
		else if (TypeCast.isInstance(item, ContactItemType.class))
		{
			// contact
			flags.setItemType(5);
		}
		else
		{
			flags.setItemType(0);
		}

		// if this is a mail message, set from, cc, bcc, to, sender, dates, message id and flags
		if (messageItem != null)
		{
			if (messageItem.getFrom() != null)
			{
				flags.message.setFrom(new MailAddress(messageItem.getFrom().getItem().getEmailAddress(), messageItem.getFrom().getItem().getName(), true));
			}

			flags.message.setCC(toMailAddressCollection(messageItem.getCcRecipientsArray(), messageItem.getDisplayCc()));
			flags.message.setBcc(toMailAddressCollection(messageItem.getBccRecipientsArray(), (String) null));
			flags.message.setTo(toMailAddressCollection(messageItem.getToRecipientsArray(), messageItem.getDisplayTo()));

			if (messageItem.getSender() != null && messageItem.getSender().getItem() != null)
			{
				flags.message.setSender(MailAddress.to_MailAddress(toAddressString(messageItem.getSender().getItem(), (String) null)));
			}

			flags.message.setDateSent(messageItem.getDateTimeSentSpecified() ? DateTimeConverter.toDateTime(messageItem.getDateTimeSent()) : DateTime.MinValue.Clone());
			flags.setReceivedDate(messageItem.getDateTimeReceivedSpecified() ? DateTimeConverter.toDateTime(messageItem.getDateTimeReceived()) : DateTime.MinValue.Clone());

			flags.message.setMessageId(messageItem.getInternetMessageId());

			flags.setRead(messageItem.isRead());
			flags.setSubmitted(messageItem.isSubmitted());
			flags.setDraft(messageItem.isDraft());
			flags.setFromMe(messageItem.isFromMe());
			flags.setResend(messageItem.isResend());
			flags.setUnmodified(messageItem.isUnmodified());
		}
		else if (postItem != null)
		{
			if (postItem.getFrom() != null && postItem.getFrom().getItem() != null)
			{
				flags.message.setFrom(new MailAddress(postItem.getFrom().getItem().getEmailAddress(), postItem.getFrom().getItem().getName(), true));
			}

			flags.message.setCC(toMailAddressCollection((EmailAddressType[]) TypeCast.cast(null, EmailAddressType[].class), postItem.getDisplayCc()));
			flags.message.setTo(toMailAddressCollection((EmailAddressType[]) TypeCast.cast(null, EmailAddressType[].class), postItem.getDisplayTo()));
			flags.message.setDateSent(DateTimeConverter.toDateTime(postItem.getDateTimeSent()));
			flags.message.setMessageId(postItem.getInternetMessageId());

			flags.setRead(postItem.isRead());
			flags.setSubmitted(postItem.isSubmitted());
			flags.setDraft(postItem.isDraft());
			flags.setFromMe(postItem.isFromMe());
			flags.setResend(postItem.isResend());
			flags.setUnmodified(postItem.isUnmodified());

		}

		// now get all extended properties
		if ((item.getExtendedProperty() != null) && (item.getExtendedProperty().size() > 0))
			for (ExtendedPropertyType extendedProperty : (List<ExtendedPropertyType>) item.getExtendedProperty())
			{
				PropertyDescriptor descriptor = toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
				Object value = toPropertyValue(descriptor, extendedProperty.getItem(), itemFolderId);
				flags.getExtendedProperties().addItem(descriptor, value);
			}

		// now fetch all attachments
		if ((item.getAttachments() != null) && (item.getAttachments().size() > 0))
		{
			for (AttachmentType attachment : (List<AttachmentType>) item.getAttachments().getItemAttachmentOrFileAttachment())
			{
				ExchangeAttachmentInfo[] attachmentInfos = { null };
				boolean hasInfo = readAttachmentInfo(attachment, attachmentInfos);
				ExchangeAttachmentInfo info = attachmentInfos[0];

				if (hasInfo)
				{
					flags.getAttachments().addItem(info);
				}
			}
		}
		return flags;
	}

	private static boolean readAttachmentInfo(AttachmentType type, ExchangeAttachmentInfo[] info)
	{
		if (type == null)
		{
			info[0] = null;
			return false;
		}

		info[0] = new ExchangeAttachmentInfo();

		info[0].attachmentUri = type.getAttachmentId().getId();
		info[0].name = type.getName();

		if (type.getSizeSpecified())
		{
			info[0].size = type.getSize();
		}

		return true;
	}

	/**
	 * Gets the exchange server version.
	 * 
	 * 
	 */
	public int getExchangeType()
	{
		switch (createRequestServerVersion(getServerVersion2()).getVersion())
		{
			case EXCHANGE_2007:
				return 0;
			case EXCHANGE_2007_SP_1:
				return 1;
			case EXCHANGE_2010:
				return 2;
			case EXCHANGE_2010_SP_1:
				return 3;
			case EXCHANGE_2010_SP_2:
				return 4;
			case EXCHANGE_2013:
				return 5;
			default:
				throw new AsposeException(XorStringDecoder.decode(new byte[] {}));
		}
	}

	public int getServerVersion()
	{
		return getExchangeType();
	}

	public String getVersionInfo()
	{
		if (getServerVersion2() == null)
		{
			getMailboxInfo();
		}

		return formatVersion(getServerVersion2());
	}


	public int getReconnectCount()
	{
		return reconnectCount;
	}

	public void setReconnectCount(int value)
	{
		reconnectCount = IntMath.max(1, value);
	}

	private String formatVersion(ServerVersionInfo value)
	{
		String version = StringUtils.empty;
		if (value.getMajorVersionSpecified())
		{
			if (!value.getMinorVersionSpecified())
			{
				version = IntFormatter.format(value.getMajorVersion().intValue(), DateFormats.getDefault());
			}
			else if (!value.getMajorBuildNumberSpecified())
			{
				version = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {TypeCast.box(value.getMajorVersion()),TypeCast.box(value.getMinorVersion())});
			}
			else if (!value.getMinorBuildNumberSpecified())
			{
				version = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {TypeCast.box(value.getMajorVersion()),TypeCast.box(value.getMinorVersion()),TypeCast.box(value.getMajorBuildNumber())});
			}
			else
			{
				version = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {TypeCast.box(value.getMajorVersion()),TypeCast.box(value.getMinorVersion()),TypeCast.box(value.getMajorBuildNumber()),TypeCast.box(value.getMinorBuildNumber())});
			}
		}
		return version;
	}

	/**
	 * Saves the mail message read from an exchange
	 * server into the specified stream.
	 * 
	 * @param itemId The mail identifier.
	 * @param toStream The stream to save the mail massage.
	 * 
	 * 
	 * @see MailMessage
	 * @see ExchangeClient
	 */
	public void saveMessage(final String itemId, final OutputStream toStream)
	{
		TaskRunner.run(new MessageSaveTask(this, toStream, itemId));
	}

	/**
	 * Saves the mail message
	 * that is read based on the specified mail id, into
	 * the specified stream.
	 * 
	 * @param itemId The unique mail identifier
	 * @param toStream The stream.
	 * 
	 * 
	 * @see MailMessage
	 * @see ExchangeClient
	 */
	public void saveMessageInternal(String itemId, Stream toStream)
	{
		if (StringUtils.isNullOrEmpty(itemId))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		if (toStream == null)
		{
			throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		MailMessage message;
		if ((message = fetchMessage(itemId)) != null)
		{
			message.saveToStream(toStream);
		}
	}

	/**
	 * Saves the mail message
	 * that is read based on the specified unique mail identifier,
	 * into the specified file.
	 * 
	 * @param itemId The mail identifier
	 * @param fileName The name of the file to save this mail message.
	 * 
	 * 
	 * @see MailMessage
	 * @see ExchangeClient
	 */
	public void saveMessage(String itemId, String fileName)
	{
		if (StringUtils.isNullOrEmpty(itemId))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		if (StringUtils.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		// create mode, write access
		FileStream fStream = new FileStream(fileName, 2, 2);
		try
		{
			saveMessageInternal(itemId, fStream);
			Metered.reportStreamConsumption(fStream);
		}
		finally
		{
			fStream.dispose();
		}
	}

	/**
	 * Gets the items with the specified ids, holding their ids only.
	 * 
	 */
	private ItemType[] getItemsIdOnly(Iterable ids)
	{
		return getItemsWithShape(ids, DefaultShapeNamesType.ID_ONLY);
	}

	/**
	 * Gets an array of items by the specified id's.
	 * The items are get with the specified shape type.
	 * @param ids The id's.
	 * @param shapeType The required shape of items to get.
	 * @return The items defined by id's.
	 */
	private ItemType[] getItemsWithShape(Iterable ids, DefaultShapeNamesType shapeType)
	{
		ItemType[] items;

		if (ids == null)
		{
			return new ItemType[0];
		}

		com.aspose.email.system.collections.generic.List itemIds = new com.aspose.email.system.collections.generic.List();
		for (ItemIdType id : (Iterable<ItemIdType>) ids)
		{
			id.setChangeKey(null);
			itemIds.addItem(id);
		}

		if (itemIds.size() == 0)
		{
			return new ItemType[0];
		}
		GetItemType gitype = new GetItemType();
		gitype.setItemIds((BaseItemIdType[]) itemIds.toArray(new BaseItemIdType[0]));
		gitype.setItemShape(new ItemResponseShapeType());
		gitype.getItemShape().setBaseShape(shapeType);
		GetItemResponseType response = buildRequestContext().getItem(gitype);
		com.aspose.email.system.collections.generic.List itemsList = new com.aspose.email.system.collections.generic.List();
		// message builder for error description
		MessageBuilder errorDescription = new MessageBuilder();

		for (ItemInfoResponseMessageType resItem : (List<ItemInfoResponseMessageType>) response.getResponseMessages().getItems())
		{
			if (resItem.getResponseClass() == ResponseClassType.ERROR)
			{
				if (errorDescription.length() > 0)
				{
					errorDescription.appendLine();
				}

				errorDescription.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
					new Object[] {TypeCast.box(resItem.getResponseCode()), resItem.getMessageText()});
			}
			else
			{
				itemsList.addItem(resItem.getItems().getItems()[0]);
			}
		}

		if (errorDescription.length() > 0)
		{
			throw (new ExchangeException(errorDescription.toString()));
		}

		items = (ItemType[]) itemsList.toArray(new ItemType[0]);
		return items;
	}

	/**
	 * Sets the "Read" flag of the message.
	 * @param itemId The mail identifier
	 * @see MailMessage
	 * @see ExchangeClient
	 */
	public void setReadFlag(String itemId)
	{
		setReadFlag(itemId, true);
	}

	/**
	 * Sets or resets the "Read" flag of the message.
	 * @param itemId The mail identifier
	 * @param value Whether the message is read
	 * @see MailMessage
	 * @see ExchangeClient
	 */
	public void setReadFlag(String itemId, boolean value)
	{
		if (StringUtils.isNullOrEmpty(itemId))
		{
			throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}
		ItemType[] itemsArray;
		Iterable in = Array.toGenericList(new ItemIdType[] {parseItemId(itemId)});
		itemsArray = getItemsIdOnly(in);

		ItemIdType id = itemsArray[0].getItemId();

		SetItemFieldType fType = new SetItemFieldType();
		PathToUnindexedFieldType fieldPath = new PathToUnindexedFieldType();

		MessageType mType = new MessageType();
		mType.setRead(value);

		fType.setItem1(mType);

		fieldPath.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
		fType.setItem(fieldPath);

		ItemChangeType[] ichArr = new ItemChangeType[1];
		ichArr[0] = new ItemChangeType();
			{
				ItemChangeType tempVar = ichArr[0];
				tempVar.setUpdates(new ItemChangeDescriptionType[1]);
				tempVar.getUpdates().add(fType);
				tempVar.setItem(new ItemIdType());
				tempVar.getItem().setId(id.getId());
				tempVar.getItem().setChangeKey(id.getChangeKey());
			}
		UpdateItemType updReq = new UpdateItemType();
		updReq.setItemChanges(ichArr);
		updReq.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		updReq.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

		UpdateItemResponseType updResp = buildRequestContext().updateItem(updReq);

		if (((ResponseMessageType) updResp.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] {TypeCast.box(((ResponseMessageType) updResp.getResponseMessages().getItems().get(0)).getResponseCode()),((ResponseMessageType) updResp.getResponseMessages().getItems().get(0)).getMessageText()}));
		}
	}

	// Exchange 2010 operation     
	public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	// Exchange 2010 operation     
	public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	// Exchange2010 Operation     
	public MailTips[] getMailTips(GetMailTipsOptions options)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	// Exchange2010 Operation     
	public void createUserConfiguration(UserConfiguration value)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	// Exchange2010 Operation     
	public void updateUserConfiguration(UserConfiguration value)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	// 2010 operation     
	public UserConfiguration getUserConfiguration(UserConfigurationName name)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	// 2010 operation     
	public void deleteUserConfiguration(UserConfigurationName name)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	public void createInboxRule(InboxRule rule)
	{
		createInboxRule(rule, null);
	}

	// 2010 SP1 operation     
	public void createInboxRule(InboxRule rule, String mailbox)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	public void updateInboxRule(InboxRule rule)
	{
		updateInboxRule(rule, null);
	}

	// 2010 SP1 operation     
	public void updateInboxRule(InboxRule rule, String mailbox)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] {getVersionInfo()}));
	}

	protected EmailAddressType toEmailAddressType(MailAddress mailAddress)
	{
		EmailAddressType aType = new EmailAddressType();
		if (StringUtils.isNullOrEmpty(mailAddress.getId().getEWSId()))
		{
			aType.setEmailAddress(mailAddress.getAddress());
			aType.setName(mailAddress.getDisplayName());
		}
		else
		{
			aType.setMailboxType(MailboxTypeType.PRIVATE_DL);
			ItemIdType idType = new ItemIdType();
			idType.setId(mailAddress.getId().getEWSId());
			aType.setItemId(idType);
		}

		return aType;
	}

	public void deleteInboxRule(String ruleId)
	{
		deleteInboxRule(ruleId, null);
	}
}
