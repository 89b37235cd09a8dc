package com.aspose.email;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.core.IntConverter;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.threading.TaskRunner;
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

abstract class ExchangeOperations extends EWSClient
{
	final static Dictionary cache = new Dictionary();

	public int getExchangeType()
	{
		switch (buildRequestServerVersion(getServerVersion2()).getVersion())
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
				throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}
	}

	String mailboxAddress;

	/** 
	 Returns all inbox message rules.
	 @return The inbox rules.
	*/
	public InboxRule[] getInboxRules()
	{
		return getInboxRules((String) null);
	}

	private ExchangeItemInfo toMessageInfo(ItemType item)
	{
		ExchangeItemInfo messageInfo = new ExchangeItemInfo();

		if (item.getInternetMessageHeaders() != null)
		{
			for (InternetHeaderType header : (List<InternetHeaderType>) item.getInternetMessageHeaders().getInternetMessageHeader())
			{
				if (StringHelper.areEqual(StringDecoder.decode(new byte[]{}), header.getHeaderName(), EncodingResolver.getComparison()))
				{
					messageInfo.envelope.setSubject(header.getValue());
				}
			}
		}

		if (StringHelper.isNullOrEmpty(messageInfo.envelope.getSubject()))
		{
			messageInfo.envelope.setSubject(item.getSubject());
		}

		MessageType message = (MessageType) ResponseCodeFormatter.asType(item, MessageType.class);
		PostItemType post = (PostItemType) ResponseCodeFormatter.asType(item, PostItemType.class);
		messageInfo.setUniqueId(ResponseCodeFormatter.isType(item, TaskType.class) ? formatItemId(item.getItemId()) : item.getItemId().getId());
		messageInfo.setChangeKey(item.getItemId().getChangeKey());
		messageInfo.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());
		messageInfo.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0);
		messageInfo.setLastModifiedTime(item.getLastModifiedTimeSpecified() ? DateConverter.toDateTime(item.getLastModifiedTime()) : DateTime.MinValue.Clone());

		if (ResponseCodeFormatter.isType(item, TaskType.class))
		{
			messageInfo.setItemKind(3);
		}
		else if (ResponseCodeFormatter.isType(item, CalendarItemType.class))
		{
			messageInfo.setItemKind(2);
		}
		else if (ResponseCodeFormatter.isType(item, MessageType.class))
		{
			messageInfo.setItemKind(1);
		}
		else if (ResponseCodeFormatter.isType(item, PostItemType.class))
		{
			messageInfo.setItemKind(4);
		}
		else if (ResponseCodeFormatter.isType(item, ContactItemType.class))
		{
			messageInfo.setItemKind(5);
		}
		else
		{
			messageInfo.setItemKind(0);
		}

		if (message != null)
		{

			if (message.getFrom() != null)
			{
				messageInfo.envelope.setFrom(new MailAddress(message.getFrom().getItem().getEmailAddress(), message.getFrom().getItem().getName(), true));
			}

			messageInfo.envelope.setCc(toMailAddresses(message.getCcRecipientsArray(), message.getDisplayCc()));
			messageInfo.envelope.setBcc(toMailAddresses(message.getBccRecipientsArray(), (String) null));
			messageInfo.envelope.setTo(toMailAddresses(message.getToRecipientsArray(), message.getDisplayTo()));

			if ((message.getSender() != null) && (message.getSender().getItem() != null))
			{
				messageInfo.envelope.setSender(MailAddress.to_MailAddress(toAddressString(message.getSender().getItem(), (String) null)));
			}
			messageInfo.envelope.setDate(message.getDateTimeSentSpecified() ? DateConverter.toDateTime(message.getDateTimeSent()) : DateTime.MinValue.Clone());
			messageInfo.setReceivedDate(message.getDateTimeReceivedSpecified() ? DateConverter.toDateTime(message.getDateTimeReceived()) : DateTime.MinValue.Clone());
			messageInfo.envelope.setMessageId(message.getInternetMessageId());

			messageInfo.setRead(message.isRead());
			messageInfo.setSubmitted(message.isSubmitted());
			messageInfo.setDraft(message.isDraft());
			messageInfo.setFromMe(message.isFromMe());
			messageInfo.setResend(message.isResend());
			messageInfo.setUnmodified(message.isUnmodified());
		}
		else if (post != null)
		{

			if (post.getFrom() != null && post.getFrom().getItem() != null)
			{
				messageInfo.envelope.setFrom(new MailAddress(post.getFrom().getItem().getEmailAddress(),
						post.getFrom().getItem().getName(), true));
			}

			messageInfo.envelope.setCc(toMailAddresses((EmailAddressType[])ResponseCodeFormatter.castTo(null, EmailAddressType[].class), post.getDisplayCc()));
			messageInfo.envelope.setTo(toMailAddresses((EmailAddressType[])ResponseCodeFormatter.castTo(null, EmailAddressType[].class), post.getDisplayTo()));

			messageInfo.envelope.setDate(DateConverter.toDateTime(post.getDateTimeSent()));
			messageInfo.envelope.setMessageId(post.getInternetMessageId());

			messageInfo.setRead(post.isRead());
			messageInfo.setSubmitted(post.isSubmitted());
			messageInfo.setDraft(post.isDraft());
			messageInfo.setFromMe(post.isFromMe());
			messageInfo.setResend(post.isResend());
			messageInfo.setUnmodified(post.isUnmodified());
		}

		if (item.getExtendedProperty() != null && item.getExtendedProperty().size() > 0)
		{
			for (ExtendedPropertyType extendedProperty : (List<ExtendedPropertyType>) item.getExtendedProperty())
			{
				PropertyDescriptor propDesc = toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
				Object val = parseValue(propDesc, extendedProperty.getItem(), mailboxAddress);
				messageInfo.getProperties().addItem(propDesc, val);
			}
		}

		if (item.getAttachments() != null && item.getAttachments().size() > 0)
		{
			for (AttachmentType attachment : (List<AttachmentType>) item.getAttachments().getItemAttachmentOrFileAttachment())
			{
				// convert native attachments
				ExchangeAttachmentInfo[] outAttachmentInfo = {null};
				boolean fillInfoRetVal = fillAttachmentInfo(attachment, outAttachmentInfo);
				ExchangeAttachmentInfo attachmentInfo = outAttachmentInfo[0];
				if (fillInfoRetVal)
				{
					messageInfo.getAttachments().addItem(attachmentInfo);
				}
			}

		}

		return messageInfo;
	}

	private static boolean fillAttachmentInfo(AttachmentType attachment, ExchangeAttachmentInfo[] outAttachmentInfo)
	{

		if (attachment == null)
		{
			outAttachmentInfo[0] = null;
			return false;
		}

		outAttachmentInfo[0] = new ExchangeAttachmentInfo();
		outAttachmentInfo[0].id = attachment.getAttachmentId().getId();
		outAttachmentInfo[0].name = attachment.getName();

		if (attachment.getSizeSpecified())
		{
			outAttachmentInfo[0].size = attachment.getSize();
		}

		return true;
	}

	public int getServerVersion()
	{
		return getExchangeType();
	}

	/** 
	 Gets detailed version of Exchange server.
	*/
	public String getVersionInfo()
	{
		if (getServerVersion2() == null)
		{
			getMailboxInfo(); // force initialization of service version info
		}
		return formatVersion(getServerVersion2());
	}

	public int getReconnectCount()
	{
		return reconnectAttempts;
	}

	public void setReconnectCount(int value)
	{
		reconnectAttempts = MathHelper.max(1, value);
	}

	private int reconnectAttempts = 1;


	private String formatVersion(ServerVersionInfo serverVersion)
	{
		String verStr = StringHelper.EMPTY;
		if (!serverVersion.getMajorVersionSpecified())
		{
			verStr = StringHelper.EMPTY;
		}
		else if (!serverVersion.getMinorVersionSpecified())
		{
			verStr = IntConverter.format(serverVersion.getMajorVersion().intValue(), CultureHelper.getFormatProvider());
		}
		else if (!serverVersion.getMajorBuildNumberSpecified())
		{
			verStr = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(serverVersion.getMajorVersion()), ResponseCodeFormatter.box(serverVersion.getMinorVersion())});
		}
		else if (!serverVersion.getMinorBuildNumberSpecified())
		{
			verStr = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(serverVersion.getMajorVersion()), ResponseCodeFormatter.box(serverVersion.getMinorVersion()), ResponseCodeFormatter.box(serverVersion.getMajorBuildNumber())});
		}
		else
		{
			verStr = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.box(serverVersion.getMajorVersion()), ResponseCodeFormatter.box(serverVersion.getMinorVersion()), ResponseCodeFormatter.box(serverVersion.getMajorBuildNumber()), ResponseCodeFormatter.box(serverVersion.getMinorBuildNumber())});
		}

		return verStr;
	}

	/** 
	 Fetch the whole message as stream.
	*/
	public void saveMessage(final String messageId, OutputStream stream)
	{
		TaskRunner.execute(new MessageSaveTask(this, stream, messageId));
	}

	/** 
	 Fetch the whole message as stream.
	*/
	public void saveMessageInternal(String messageId, Stream stream)
	{
		if (StringHelper.isNullOrEmpty(messageId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		if (stream == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		MailMessage eml = fetchMessage(messageId);
		if (eml != null)
		{
			eml.writeEml(stream);
		}
	}

	/** 
	 Fetches the message and saves it to the specified file.
	*/
	public void saveMessage(String messageId, String fileName)
	{
		if (StringHelper.isNullOrEmpty(messageId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		FileStream fs = new FileStream(fileName, 2, 2);
		try
		{
			saveMessageInternal(messageId, fs);
			com.aspose.email.Metered.reportUsage(fs);
		}
		finally
		{
			fs.dispose();
		}
	}

	private ItemType[] getItemsIdOnly(Iterable items)
	{
		return getItems(items, DefaultShapeNamesType.ID_ONLY);
	}

	private ItemType[] getItems(Iterable items, DefaultShapeNamesType defaultShapeNamesType)
	{

		if (items == null)
		{
			return new ItemType[]{};
		}

		com.aspose.email.system.collections.generic.List idsOnly = new com.aspose.email.system.collections.generic.List();

		for (ItemIdType id : (Iterable<ItemIdType>) items)
		{
			id.setChangeKey(null);
			idsOnly.addItem(id);
		}

		if (idsOnly.size() == 0)
		{
			return new ItemType[]{};
		}

		GetItemType request = new GetItemType();
		request.setItemIds((BaseItemIdType[])idsOnly.toArray(new BaseItemIdType[0]));
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(defaultShapeNamesType);

		//get request:
		GetItemResponseType response = createRequest().getItem(request);

		com.aspose.email.system.collections.generic.List resItems = new com.aspose.email.system.collections.generic.List();
		ItemTarget errors = new ItemTarget();
		for (ItemInfoResponseMessageType respMsg : (List<ItemInfoResponseMessageType>) response.getResponseMessages().getItems())
		{
			if (respMsg.getResponseClass() == ResponseClassType.ERROR)
			{
				if (errors.length() > 0)
				{
					errors.appendLine();
				}
				errors.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
						new Object[]{ResponseCodeFormatter.box(respMsg.getResponseCode()), respMsg.getMessageText()});
				continue;
			}
			resItems.addItem(respMsg.getItems().getItems()[0]);
		}

		if (errors.length() > 0)
		{
			throw new ExchangeException(errors.toString());
		}

		return (ItemType[])((Object)resItems.toArray(new ItemType[0]));
	}

	/** 
	 Set the Read flag of the message as true.
	*/
	public void setReadFlag(String messageId)
	{
		setReadFlag(messageId, true);
	}

	/** 
	 Set the Read flag of the message as specified.
	*/
	public void setReadFlag(String messageId, boolean value)
	{

		if (StringHelper.isNullOrEmpty(messageId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		// Locate item then also save item's change key for updating
		ItemType[] items = getItemsIdOnly(Array.toGenericList(new ItemIdType[]{parseItemId(messageId)}));
		ItemIdType id = items[0].getItemId();

		SetItemFieldType field = new SetItemFieldType();
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		MessageType msg = new MessageType();
		msg.setRead(value);
		field.setItem1(msg);
		path.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
		field.setItem(path);

		ItemChangeType[] itemChanges = new ItemChangeType[1];
		itemChanges[0] = new ItemChangeType();
		itemChanges[0].setUpdates(new ItemChangeDescriptionType[1]);
		itemChanges[0].getUpdates().add(field);
		itemChanges[0].setItem(new ItemIdType());
		itemChanges[0].getItem().setId(id.getId());
		itemChanges[0].getItem().setChangeKey(id.getChangeKey());

		UpdateItemType request = new UpdateItemType();
		request.setItemChanges(itemChanges);
		request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		UpdateItemResponseType response = createRequest().updateItem(request);
		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[]{ResponseCodeFormatter.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()),
							((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
		}
	}

	/** 
	 Search the last MessageTracking specified search params
	 @param options Some options for searching
	 @return Matched message tracking reports
	*/
	public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Gets the last MessageTracking
	 @param options Some options for searching
	 @return If found MessageTrackingReport
	*/
	public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Gets mail tips for the specified options.
	*/
	public MailTips[] getMailTips(GetMailTipsOptions options)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Creates the user configuration.
	 @param configuration The configuration.
	*/
	public void createUserConfiguration(UserConfiguration configuration)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Updates the user configuration.
	 @param configuration The configuration.
	*/
	public void updateUserConfiguration(UserConfiguration configuration)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Gets the user configuration.
	 @param name The name.
	*/
	public UserConfiguration getUserConfiguration(UserConfigurationName name)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Deletes the user configuration.
	 @param name The name.
	*/
	public void deleteUserConfiguration(UserConfigurationName name)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Creates a new InboxRule.
	*/
	public void createInboxRule(InboxRule rule)
	{
		createInboxRule(rule, (String) null);
	}

	/** 
	 Creates a new InboxRule on the specified mailbox.
	*/
	public void createInboxRule(InboxRule rule, String mailbox)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	/** 
	 Modify an inbox rule of user's mailbox. New rule object can be obtained by calling getInboxRules of 
	 ExchangeClient. 
	 @param rule The rule object to update.
	*/
	public void updateInboxRule(InboxRule rule)
	{
		updateInboxRule(rule, (String) null);
	}

	/** 
	 Modify an inbox rule of specified user's mailbox. New rule object can be obtained by calling getInboxRules of 
	 ExchangeClient. 
	 @param rule The rule object to update.
	*/
	public void updateInboxRule(InboxRule rule, String mailbox)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	protected EmailAddressType toEmailAddressType(MailAddress mailAddress)
	{
		EmailAddressType emailAddressType = new EmailAddressType();
		if (!StringHelper.isNullOrEmpty(mailAddress.getId().getEWSId()))
		{
			emailAddressType.setMailboxType(MailboxTypeType.PRIVATE_DL);
			ItemIdType itemId = new ItemIdType();
			itemId.setId(mailAddress.getId().getEWSId());
			emailAddressType.setItemId(itemId);
		}
		else
		{
			emailAddressType.setEmailAddress(mailAddress.getAddress());
			emailAddressType.setName(mailAddress.getDisplayName());
		}
		return emailAddressType;
	}

	/** 
	 Deletes an InboxRule.
	 @param ruleId The inbox rule id,
	*/
	public void deleteInboxRule(String ruleId)
	{
		deleteInboxRule(ruleId, (String) null);
	}

	/** 
	 Deletes an InboxRule.
	 @param ruleId The inbox rule id,
	 @param mailbox mail box name
	*/
	public void deleteInboxRule(String ruleId, String mailbox)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
	}
}
