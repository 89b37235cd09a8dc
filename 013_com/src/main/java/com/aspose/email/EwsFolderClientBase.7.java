package com.aspose.email;
import com.aspose.email.internal.core.BoolConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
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
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import java.util.List;

abstract class EwsFolderClientBase extends EWSClient {
	protected String serverUrl;
	protected boolean trackingEnabled;
	protected String deletedItemsFolderId;
	/** The custom headers*/
	protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

	protected com.aspose.email.internal.caching.DisposableCache disposableCache = new com.aspose.email.internal.caching.DisposableCache(false);

	protected Object syncLock = new Object();

	/**
	 * Not available before Exchange 2013; always throws ExchangeException.
	 * 
	 * @param folderIds The list of folder Ids
	 */
	public void markAllItemsAsUnread(String... folderIds)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", getVersionInfo()));
	}

	/**
	 * Not available before Exchange 2013; always throws ExchangeException.
	 * 
	 * @param folderIds The list of folder Ids
	 */
	public void markAllItemsAsRead(Iterable<String> folderIds)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", getVersionInfo()));
	}

	/**
	 * Not available before Exchange 2013; always throws ExchangeException.
	 * 
	 * @param folderIds The list of folder Ids
	 */
	public void markAllItemsAsUnread(Iterable<String> folderIds)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", getVersionInfo()));
	}

	/**
	 * Not available before Exchange 2013; always throws ExchangeException.
	 */
	public void markAllItems(boolean read, String... folderIds)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", getVersionInfo()));
	}

	/**
	 * Not available before Exchange 2013; always throws ExchangeException.
	 */
	public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", getVersionInfo()));
	}

	/**
	 * Not available before Exchange 2013; always throws ExchangeException.
	 */
	public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", getVersionInfo()));
	}

	private void sendMessageWithReference(SmartResponseType item, MailMessage msg, ExchangeMessageInfo reference, 
		String errorText)
	{
		msg.isDraft(false);

		SoapMessageProcessor binding = createServiceBinding();

		ExchangeItemRef refItem = (ExchangeItemRef)TypeCaster.cast(reference, ExchangeItemRef.class);
		item.setReferenceItemId(new ItemIdType());
		item.getReferenceItemId().setId(refItem.getUniqueUri());
		item.getReferenceItemId().setChangeKey(refItem.getChangeKey());

		item.setNewBodyContent(new BodyType());
		item.getNewBodyContent().setBodyType(msg.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
		item.getNewBodyContent().setValue(msg.getBody());
		if (msg.getDeliveryNotificationOptions() == 1)
		{
			item.setIsReadReceiptRequested(true);
			item.setIsDeliveryReceiptRequested(true);
		}

		//set extended properties
		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

		for (String s : msg.getHeaders().getAllKeys())
		{
			Object o = msg.getHeaders().getValueObject(s);
			if (TypeCaster.isInstance(o, String.class))
			{
				PathToExtendedFieldType exH = new PathToExtendedFieldType();
				exH.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
				exH.setPropertyName(s);
				exH.setPropertyType(MapiPropertyTypeType.STRING);
				ExtendedPropertyType exHProperty = new ExtendedPropertyType();
				exHProperty.setExtendedFieldURI(exH);
				exHProperty.setValue((String)o);
				extendedProperties.addItem(exHProperty);
			}
		}

		if (extendedProperties.size() > 0
			&& !(TypeCaster.isInstance(item, ForwardItemType.class))
			&& !(TypeCaster.isInstance(item, ReplyToItemType.class))
			&& !(TypeCaster.isInstance(item, ReplyAllToItemType.class)))
			item.setExtendedProperty(extendedProperties.toArray(new ExtendedPropertyType[0]));

		//Saving message
		CreateItemType req = new CreateItemType();
		req.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		req.setItems(new NonEmptyArrayOfAllItemsType());
		req.getItems().setItems(new ItemType[] { item });
		CreateItemResponseType resp = binding.createItem(req);
		ItemInfoResponseMessageType m = (ItemInfoResponseMessageType)resp.getResponseMessages().getItems().get(0);

		if (m.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(errorText, TypeCaster.enumToString(m.getResponseCode()), m.getMessageText()));
		}
		ItemIdType savedId = new ItemIdType();

		if (msg.getAttachments() != null && msg.getAttachments().size() > 0)
		{
			ArrayList attachments = new ArrayList();
			for (Attachment a : msg.getAttachments())
			{
				FileAttachmentType at = new FileAttachmentType();

				//Set content
				MemoryStream contentStream = new MemoryStream();
				try
				{
					a.copyContent(contentStream);
					at.setContent(contentStream.toArray());
				}
				finally
				{
					if (contentStream !=null)
					{
						contentStream.dispose();
					}
				}

				at.setName(a.getName());
				at.setContentType(a.getContentType().getMediaType());

				attachments.addItem(at);
			}

			CreateAttachmentType cat = new CreateAttachmentType();
			cat.setAttachments(new NonEmptyArrayOfAttachmentsType());

			cat.getAttachments().getItemAttachmentOrFileAttachment().addAll(attachments);

			cat.setParentItemId(((ItemInfoResponseMessageType)m).getItems().getItems()[0].getItemId());

			CreateAttachmentResponseType catResponse = binding.createAttachment(cat);

			//Checking errors
			for (AttachmentInfoResponseMessageType irmt : (List<AttachmentInfoResponseMessageType>) (List) catResponse.getResponseMessages().getItems())
			{
				if (irmt.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringHelper.format(errorText, TypeCaster.enumToString(irmt.getResponseCode()), irmt.getMessageText()));
				}
			}

			//Selecting item that was saved
			List itemList = catResponse.getResponseMessages().getItems();
			List attachmentList = ((AttachmentInfoResponseMessageType)itemList.get(itemList.size() - 1)).getAttachments().getItemAttachmentOrFileAttachment();
			AttachmentType rootAttachment = (AttachmentType)attachmentList.get(attachmentList.size() - 1);

			savedId.setChangeKey(rootAttachment.getAttachmentId().getRootItemChangeKey());
			savedId.setId(rootAttachment.getAttachmentId().getRootItemId());
		}
		else
		{
			savedId = ((ItemInfoResponseMessageType)m).getItems().getItems()[0].getItemId();
		}

		//Now sending message
		TargetFolderIdType targetFolder = new TargetFolderIdType();
		DistinguishedFolderIdType dfit = new DistinguishedFolderIdType();
		dfit.setId(DistinguishedFolderIdNameType.SENTITEMS);
		targetFolder.setItem(dfit);

		SendItemType sendReq = new SendItemType();
		sendReq.setSavedItemFolderId(targetFolder);
		sendReq.setSaveItemToFolder(true);
		sendReq.setItemIds(new BaseItemIdType[1]);
		sendReq.getItemIds().add(savedId);

		SendItemResponseType sendResp = binding.sendItem(sendReq);
		ResponseMessageType rsp = (ResponseMessageType)sendResp.getResponseMessages().getItems().get(0);
		if (rsp.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(errorText, TypeCaster.enumToString(rsp.getResponseCode()), rsp.getMessageText()));
		}
	}

	public void reply(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		sendMessageWithReference(new ReplyToItemType(), message, referencedMessage, ResourceStringDecoder.decode(new byte[]{}));
	}

	/**
	  Reply to all recipients
	*/
	public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		sendMessageWithReference(new ReplyAllToItemType(), message, referencedMessage, ResourceStringDecoder.decode(new byte[]{}));
	}

	/**
	  Forwards Message
	*/
	public void forward(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		ForwardItemType item = new ForwardItemType();
		
		item.setSubject(message.getSubject());
		
		
		//set recipients
		int i = 0;
		item.setToRecipients(new EmailAddressType[message.getTo().size()]);
		for (MailAddress ma : message.getTo())
			item.getToRecipients().add(toEmailAddressType(ma));

		i = 0;
		item.setCcRecipients(new EmailAddressType[message.getCC().size()]);
		for (MailAddress ma : message.getCC())
			item.getCcRecipients().add(toEmailAddressType(ma));

		i = 0;
		item.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
		for (MailAddress ma : message.getBcc())
			item.getBccRecipients().add(toEmailAddressType(ma));

		//set from
		item.setFrom(new SingleRecipientType());
		item.getFrom().setItem(toEmailAddressType(message.getFrom()));
		sendMessageWithReference(item, message, referencedMessage, ResourceStringDecoder.decode(new byte[]{}));
	}

	/**
	  Gets Custom headers
	*/
	public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders()
	{
		synchronized (customHeaders)
		{
			com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> items = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();

			for (KeyValuePair<String, String> headerPair : customHeaders)
				items.addItem(headerPair.Clone());

			return items;
		}
	}

	/**
	  Adds a custom header, replacing any header with the same name.
	*/
	public void addHeader(String name, String value)
	{
		synchronized (customHeaders)
		{
			if (customHeaders.containsKey(name))
				customHeaders.removeItemByKey(name);

			customHeaders.addItem(name, value);
		}
	}

	/**
	  Removes custom header.
	*/
	public void removeHeader(String name)
	{
		synchronized (customHeaders)
		{
			if (customHeaders.containsKey(name))
				customHeaders.removeItemByKey(name);
		}
	}

	/**
	  Not available before Exchange 2010; always throws ExchangeException.
	  @param distributionList Distribution list
	  @param members Members
	*/
	public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", getVersionInfo()));
	}

	/**
	  Not available before Exchange 2010; always throws ExchangeException.
	  @param distributionList Distribution list
	  @param members Members
	*/
	public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", getVersionInfo()));
	}

	/**
	  Not available before Exchange 2010; always throws ExchangeException.
	  @param distributionList Distribution list
	  @param members Members
	*/
	public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", getVersionInfo()));
	}

	/**
	  Not available before Exchange 2010; always throws ExchangeException.
	  @param distributionList Distribution list
	*/
	public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", getVersionInfo()));
	}

	/**
	  Not available before Exchange 2010; always throws ExchangeException.
	*/
	public ExchangeDistributionList[] listDistributionLists()
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", getVersionInfo()));
	}

	/**
	  Not available before Exchange 2010; always throws ExchangeException.
	  @param distributionList Distribution list
	*/
	public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", getVersionInfo()));
	}

	/**
	  Not available before Exchange 2010; always throws ExchangeException.
	  @param mailAddress Distribution list address
	*/
	public MailAddressCollection expandDistributionList(MailAddress mailAddress)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", getVersionInfo()));
	}

    public MapiMessage createCalendarSharingInvitationMessage(String recipient)
    {
        MapiMessageBuilder message = new MapiMessageBuilder();
        FolderIdType fid = (FolderIdType)toFolderId(this.getMailboxInfo().getCalendarUri());
        EmailAddressType ea = resolveSenderMailbox();
        message.setAddressType(recipient);
        message.setAddress(new MailAddress(ea.getEmailAddress(), ea.getName(), true));
        message.setEntryId(getInboxEntryId());
        message.setDisplayName(convertToEntryId(fid.getId(), ea.getEmailAddress()));
        return message.toMapiMessage();
    }

    private EmailAddressType resolveSenderMailbox()
    {
        ResolveNamesType req = new ResolveNamesType();
        req.setReturnFullContactData(true);
        req.setUnresolvedEntry(((NetworkCredential) this.getCredentials()).getUserName());

        SoapMessageProcessor soapProxy = createServiceBinding();
        ResolveNamesResponseType resp = soapProxy.resolveNames(req);

        ResolveNamesResponseMessageType rnrm = (ResolveNamesResponseMessageType)resp.getResponseMessages().getItems().get(0);
        if (rnrm.getResponseClass() == ResponseClassType.ERROR)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), TypeCaster.enumToString(rnrm.getResponseCode()), rnrm.getMessageText()));
        }

        if (rnrm.getResolutionSet() == null || rnrm.getResolutionSet().getResolution() == null || rnrm.getResolutionSet().getResolution().size() < 1)
            throw new ExchangeException("Empty response was received");

        for (ResolutionType rt : rnrm.getResolutionSet().getResolution())
        {
            if (rt.getMailbox() == null)
                continue;
            if (rt.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX)
                return rt.getMailbox();
        }

        throw new ExchangeException("Empty response was received");
    }

    private String getInboxEntryId()
    {
        GetFolderType getFolder = new GetFolderType();
        DistinguishedFolderIdType id = new DistinguishedFolderIdType();
        id.setId(DistinguishedFolderIdNameType.INBOX);
        
        BaseFolderIdType[] folderIds = new BaseFolderIdType[1];
        folderIds[0] = id;
        getFolder.setFolderIds(folderIds);
        
        getFolder.setFolderShape(new FolderResponseShapeType());
        getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        
        BasePathToElementType[] additionalProperties = new BasePathToElementType[1];
        PathToExtendedFieldType val = new PathToExtendedFieldType();
        val.setPropertyTag(ResourceStringDecoder.decode(new byte[]{}));
        val.setPropertyType(MapiPropertyTypeType.BINARY);
        additionalProperties[0] = val;

        getFolder.getFolderShape().setAdditionalProperties(additionalProperties);
        SoapMessageProcessor soapProxy = createServiceBinding();
        GetFolderResponseType resp = soapProxy.getFolder(getFolder);
        FolderInfoResponseMessageType fitm = (FolderInfoResponseMessageType)resp.getResponseMessages().getItems().get(0);

        if (fitm.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), TypeCaster.enumToString(fitm.getResponseCode()), fitm.getMessageText()));
        }

        //Hex string of the property value without dashes
        return StringHelper.replace(BitConverter.toString(BoolConverter.toBytes(((ExtendedPropertyType)fitm.getFolders().get(0).getExtendedProperty().get(0)).getItem().toString())), "-", "");
    }

    private String convertToEntryId(String ewsId, String mailbox)
    {
        ConvertIdType getFolder = new ConvertIdType();
        getFolder.setSourceIds(new AlternateIdBaseType[1]);
        
        AlternateIdType id = new AlternateIdType();
        id.setFormat(IdFormatType.EWS_ID);
        id.setId(ewsId);
        id.setMailbox(mailbox);
        getFolder.getSourceIds().add(id);
        getFolder.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);

        SoapMessageProcessor soapProxy = createServiceBinding();
        ConvertIdResponseType resp = soapProxy.convertId(getFolder);
        ConvertIdResponseMessageType fitm = (ConvertIdResponseMessageType)resp.getResponseMessages().getItems().get(0);

        if (fitm.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), TypeCaster.enumToString(fitm.getResponseCode()), fitm.getMessageText()));
        }

        AlternateIdType at = (AlternateIdType)fitm.getAlternateId();
        return at.getId();
    }
}
