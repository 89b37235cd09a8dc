package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.internal.common.ByteConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import java.util.List;

abstract class ExchangeOperations extends EWSClient
{

	static final com.aspose.email.system.collections.generic.Dictionary cache = new com.aspose.email.system.collections.generic.Dictionary();

	TimeZoneDefinitionType timeZoneDefinition;
	
	private void sendSmartResponse(SmartResponseType smartResponse, MailMessage message, ExchangeMessageInfo messageRef, String errMsgFormat)
	{
		message.isDraft(false);
		ServiceInvoker s = createRequest();
		ExchangeItemInfo itemRef = (ExchangeItemInfo)ResponseCodeFormatter.castTo(messageRef,ExchangeItemInfo.class);
		
		smartResponse.setReferenceItemId(new ItemIdType());
		smartResponse.getReferenceItemId().setId(itemRef.getUniqueUri());
		smartResponse.getReferenceItemId().setChangeKey(itemRef.getChangeKey());

		smartResponse.setNewBodyContent(new BodyType());
		smartResponse.getNewBodyContent().setBodyType((message.isBodyHtml()) ? BodyTypeType.HTML : BodyTypeType.TEXT);
		smartResponse.getNewBodyContent().setValue(message.getBody());

		if (message.getDeliveryNotificationOptions() == 1)
		{
			smartResponse.setIsReadReceiptRequested(true);
			smartResponse.setIsDeliveryReceiptRequested(true);
		}

		// add headers
		com.aspose.email.system.collections.generic.List headers = new com.aspose.email.system.collections.generic.List();
		
		for (String key : message.getHeaders().getAllKeys())
		{
			Object o = message.getHeaders().getHeaderValue(key);
			if (ResponseCodeFormatter.isInstance(o,String.class))
			{
				PathToExtendedFieldType header = new PathToExtendedFieldType();
				header.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
				header.setPropertyName(key);
				header.setPropertyType(MapiPropertyTypeType.STRING);

				ExtendedPropertyType ext = new ExtendedPropertyType();
				ext.setExtendedFieldURI(header);
				ext.setValue((String)o);

				headers.addItem(ext);
			}
		}

		if (headers.size() > 0 && !(ResponseCodeFormatter.isInstance(smartResponse,ForwardItemType.class) || ResponseCodeFormatter.isInstance(smartResponse,ReplyToItemType.class) || ResponseCodeFormatter.isInstance(smartResponse,ReplyAllToItemType.class))) // Extended properties are not set on replies or forwards
		{
			smartResponse.setExtendedProperty((ExtendedPropertyType[])headers.toArray(new ExtendedPropertyType[0]));
		}

		CreateItemType request = new CreateItemType();
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.getItems().setItems(new ItemType[] { smartResponse });

		CreateItemResponseType response = s.createItem(request);
		ItemInfoResponseMessageType itemResponse = (ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0);

		if (itemResponse.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(errMsgFormat, new Object[] { ResponseCodeFormatter.format(itemResponse.getResponseCode()), itemResponse.getMessageText() }));
		}

		ItemIdType itemToSend = new ItemIdType();

		if (message.getAttachments() != null && message.getAttachments().size() > 0)
		{
			ArrayList attachments = new ArrayList();
			for (Attachment attachment : message.getAttachments())
			{
				FileAttachmentType att = new FileAttachmentType();
				
				MemoryStream mem = new MemoryStream();
				try {
				attachment.writeContentTo(mem);
				att.setContent(mem.toArray());
				}
				finally {
					mem.dispose();
				}

				att.setName(attachment.getName());
				att.setContentType(attachment.getContentType().getMediaType());

				attachments.addItem(att);
			}

			CreateAttachmentType attrq = new CreateAttachmentType();
			attrq.setAttachments(new NonEmptyArrayOfAttachmentsType());
			attrq.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);
			attrq.setParentItemId(itemResponse.getItems().getItems()[0].getItemId());

			CreateAttachmentResponseType attrs = s.createAttachment(attrq);

			
			for (AttachmentInfoResponseMessageType airm : (List<AttachmentInfoResponseMessageType>)attrs.getResponseMessages().getItems())
			{
				if (airm.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringHelper.format(errMsgFormat, new Object[] { ResponseCodeFormatter.format(airm.getResponseCode()), airm.getMessageText() }));
				}
			}

			// the last attachment response carries the updated id and change key of the parent item
			AttachmentInfoResponseMessageType airm1 = (AttachmentInfoResponseMessageType)attrs.getResponseMessages().getItems().get(attrs.getResponseMessages().getItems().size() - 1);

			AttachmentType atd = (AttachmentType)airm1.getAttachments().getItemAttachmentOrFileAttachment().get(airm1.getAttachments().getItemAttachmentOrFileAttachment().size() - 1);
			itemToSend.setChangeKey(atd.getAttachmentId().getRootItemChangeKey());
			itemToSend.setId(atd.getAttachmentId().getRootItemId());
		}
		else
		{
			itemToSend = itemResponse.getItems().getItems()[0].getItemId();
		}

		DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
		folderId.setId(DistinguishedFolderIdNameType.SENTITEMS);

		SendItemType sendItem = new SendItemType();
		sendItem.setSavedItemFolderId(new TargetFolderIdType());
		sendItem.getSavedItemFolderId().setItem(folderId);
		sendItem.setSaveItemToFolder(true);
		sendItem.setItemIds(new BaseItemIdType[1]);
		sendItem.getItemIds().add(itemToSend);

		SendItemResponseType sendResp = s.sendItem(sendItem);
		ResponseMessageType smsg = (ResponseMessageType)sendResp.getResponseMessages().getItems().get(0);
		if (smsg.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(errMsgFormat, new Object[] { ResponseCodeFormatter.format(smsg.getResponseCode()), smsg.getMessageText() }));
		}
	}

	public void reply(MailMessage message, ExchangeMessageInfo messageRef)
	{
		sendSmartResponse(new ReplyToItemType(), message, messageRef, StringDecoder.decode(new byte[] {}));
	}

	public void replyAll(MailMessage message, ExchangeMessageInfo messageRef)
	{
		sendSmartResponse(new ReplyAllToItemType(), message, messageRef, StringDecoder.decode(new byte[] {}));
	}

	public void forward(MailMessage message, ExchangeMessageInfo messageRef)
	{
		ForwardItemType smartFwd = new ForwardItemType();
		smartFwd.setSubject(message.getSubject());

		smartFwd.setToRecipients(new EmailAddressType[message.getTo().size()]);
		for (MailAddress address : message.getTo())
		{
			smartFwd.getToRecipients().add(toEmailAddressType(address));
		}

		smartFwd.setCcRecipients(new EmailAddressType[message.getCC().size()]);
		for (MailAddress address : message.getCC())
		{
			smartFwd.getCcRecipients().add(toEmailAddressType(address));
		}

		smartFwd.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
		for (MailAddress address : message.getBcc())
		{
			smartFwd.getBccRecipients().add(toEmailAddressType(address));
		}

		smartFwd.setFrom(new SingleRecipientType());
		smartFwd.getFrom().setItem(toEmailAddressType(message.getFrom()));

		sendSmartResponse(smartFwd, message, messageRef, StringDecoder.decode(new byte[] {}));
	}

	public com.aspose.email.system.collections.generic.List getHeaders()
	{
		synchronized (customHeaders)
		{
			com.aspose.email.system.collections.generic.List h = new com.aspose.email.system.collections.generic.List();
			for (Object p : customHeaders)
			{
				h.addItem(((KeyValuePair)p).Clone());
			}
			return h;
		}
	}

	public void addHeader(String name, String value)
	{
		synchronized (customHeaders)
		{
			if (customHeaders.containsKey(name))
			{
				customHeaders.removeItemByKey(name);
			}
			customHeaders.addItem(name, value);
		}
	}

	public void removeHeader(String name)
	{
		synchronized (customHeaders)
		{
			if (customHeaders.containsKey(name))
			{
				customHeaders.removeItemByKey(name);
			}
		}
	}

	protected Dictionary customHeaders = new Dictionary();
	

	
	public String createDistributionList(ExchangeDistributionList dl, MailAddressCollection addresses)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public void addToDistributionList(ExchangeDistributionList dl, MailAddressCollection addresses)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public void deleteFromDistributionList(ExchangeDistributionList dl, MailAddressCollection addresses)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public void deleteDistributionList(ExchangeDistributionList dl, boolean deleteContents)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public ExchangeDistributionList[] listDistributionLists()
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public MailAddressCollection fetchDistributionList(ExchangeDistributionList dl)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public MailAddressCollection expandDistributionList(MailAddress dlAddress)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public MapiMessage createCalendarSharingInvitationMessage(String recipient)
	{
		CalendarSharingMessageBuilder builder = new CalendarSharingMessageBuilder();
		FolderIdType calendarId = (FolderIdType)resolveFolderId2(getMailboxInfo().getCalendarUri());
		EmailAddressType owner = resolveCurrentUserMailbox();
		builder.setRecipient(recipient);
		builder.setSender(new MailAddress(owner.getEmailAddress(), owner.getName(), true));
		builder.setInboxPropertyHex(getInboxBinaryPropertyHex());
		builder.setFolderReference(createFolderReference(calendarId.getId(), owner.getEmailAddress()));
		return builder.build();
	}

	// resolves the mailbox of the user given in the client's credentials
	private EmailAddressType resolveCurrentUserMailbox()
	{
		ResolveNamesType request = new ResolveNamesType();
		request.setReturnFullContactData(true);
		request.setUnresolvedEntry(((NetworkCredential)getCredentials()).getUserName());
		ResolveNamesResponseType response = createRequest().resolveNames(request);
		ResolveNamesResponseMessageType resolveResponse = (ResolveNamesResponseMessageType)response.getResponseMessages().getItems().get(0);
		if (resolveResponse.getResponseClass() == ResponseClassType.ERROR)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.format(resolveResponse.getResponseCode()), resolveResponse.getMessageText() }));
		}
		if (resolveResponse.getResolutionSet() != null && resolveResponse.getResolutionSet().getResolution() != null
				&& resolveResponse.getResolutionSet().getResolution().size() > 0)
		{
			List resolutions = resolveResponse.getResolutionSet().getResolution();
			for (Iterator iterator = resolutions.iterator(); iterator.hasNext();)
			{
				ResolutionType resolution = (ResolutionType)iterator.next();
				if (resolution.getMailbox() != null
						&& resolution.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX)
				{
					return resolution.getMailbox();
				}
			}
			throw new ExchangeException("Empty response was received");
		}
		throw new ExchangeException("Empty response was received");
	}

	// reads a binary extended property of the Inbox folder and returns it as a hex string
	private String getInboxBinaryPropertyHex()
	{
		GetFolderType request = new GetFolderType();
		DistinguishedFolderIdType inboxId = new DistinguishedFolderIdType();
		inboxId.setId(DistinguishedFolderIdNameType.INBOX);
		BaseFolderIdType[] folderIds = new BaseFolderIdType[1];
		folderIds[0] = inboxId;
		request.setFolderIds(folderIds);
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		BasePathToElementType[] additionalProperties = new BasePathToElementType[1];
		PathToExtendedFieldType propToGet = new PathToExtendedFieldType();
		propToGet.setPropertyTag(StringDecoder.decode(new byte[] {}));
		propToGet.setPropertyType(MapiPropertyTypeType.BINARY);
		additionalProperties[0] = propToGet;
		request.getFolderShape().setAdditionalProperties(additionalProperties);
		GetFolderResponseType response = createRequest().getFolder(request);
		FolderInfoResponseMessageType folderInfo = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
		if (folderInfo.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.format(folderInfo.getResponseCode()), folderInfo.getMessageText() }));
		}
		BaseFolderType folder = folderInfo.getFolders().get(0);
		ExtendedPropertyType property = (ExtendedPropertyType)folder.getExtendedProperty().get(0);
		return StringHelper.replace(BitConverter.toString(ByteConverter.toBytes(property.getItem().toString())), "-", "");
	}
}
