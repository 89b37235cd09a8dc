package com.aspose.email;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

abstract class AbstractExchangeClient extends EWSClient
{
    protected String userName;
    protected boolean useImpersonation;
    String defaultCharset;
    TimeZoneDefinitionType timeZone;
    private int reconnectCount = 1;
    protected AsyncOperationResult connection;

    static ItemType toItemType(MailMessage message, boolean fullAddress, String messageClass, int sendMode)
    {
		ItemType result = null;
		switch (sendMode)
		{
			case 0:
				result = new ReplyToItemType();
				break;
			case 1:
				result = new ReplyAllToItemType();
				break;
			case 2:
				result = new MessageType();
				break;
			case 3:
				result = new ForwardItemType();
				break;
			default:
				throw new AsposeArgumentOutOfRangeException(ByteStringDecoder.decode(new byte[] {}), EnumExtensions.toString(ExchangeSendMode.class, sendMode));
		}
		MemoryStream memoryStream = new MemoryStream();
		try {
			message.saveEml(memoryStream);
			result.setMimeContent(new MimeContentType());
			result.getMimeContent().setValue(Base64.encode(memoryStream.toArray()));
		} finally {
			if (memoryStream != null) {
				memoryStream.dispose();
			}
		}
		String type = messageClass;
		if (messageClass == null)
		{
			MapiMessage convertedMessage;
			if (message.attachments.size() == 1
					&& ByteStringDecoder.decode(new byte[] {}).equals(message.attachments.get_Item(0).getContentType().getMediaType())
					&& ByteStringDecoder.decode(new byte[] {}).equals(message.attachments.get_Item(0).getName()))
			{
				convertedMessage = new TnefConverter(message.attachments.get_Item(0).getStream()).toMapiMessage();
			}
			else
			{
				MapiConversionOptions options = new MapiConversionOptions();
				convertedMessage = MapiMessage.fromMailMessage(message, options);
			}
	        type = convertedMessage.getMessageClass();
		}
 		result.setItemClass(type);
		MessageType resultMessage = TypeCaster.tryCast(result, MessageType.class);
		if (resultMessage != null)
		{
			if (message.getFrom() != null && fullAddress)
			{
				resultMessage.setFrom(new SingleRecipientType());
				resultMessage.getFrom().setItem(new EmailAddressType());
				resultMessage.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());
				if (resultMessage.getSender() == null)
				{
					resultMessage.setSender(new SingleRecipientType());
					resultMessage.getSender().setItem(new EmailAddressType());
					resultMessage.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
				}
			}
			if (message.getTo() != null && message.getTo().size() > 0 && fullAddress)
			{
				resultMessage.setToRecipients(new EmailAddressType[message.getTo().size()]);
				for (int j = 0; j < message.getTo().size(); j++)
				{
					resultMessage.getToRecipients().add(new EmailAddressType());
					if (StringUtil.isNullOrEmpty(message.getTo().get_Item(j).getId().getEWSId()))
					{
						resultMessage.getToRecipients(j).setEmailAddress(message.getTo().get_Item(j).getAddress());
						resultMessage.getToRecipients(j).setRoutingType(ByteStringDecoder.decode(new byte[] {}));
					}
					else
					{
						resultMessage.getToRecipients(j).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getTo().get_Item(j).getId().getEWSId());
						resultMessage.getToRecipients(j).setItemId(itemId);
					}
				}
			}
			if (message.getCC() != null && message.getCC().size() > 0 && fullAddress)
			{
				resultMessage.setCcRecipients(new EmailAddressType[message.getCC().size()]);
				for (int j = 0; j < message.getCC().size(); j++)
				{
					resultMessage.getCcRecipients().add(new EmailAddressType());
					if (StringUtil.isNullOrEmpty(message.getCC().get_Item(j).getId().getEWSId()))
					{
						resultMessage.getCcRecipients(j).setEmailAddress(message.getCC().get_Item(j).getAddress());
						resultMessage.getCcRecipients(j).setRoutingType(ByteStringDecoder.decode(new byte[] {}));
					}
					else
					{
						resultMessage.getCcRecipients(j).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getCC().get_Item(j).getId().getEWSId());
						resultMessage.getCcRecipients(j).setItemId(itemId);
					}
				}
			}
			if (message.getBcc() != null && message.getBcc().size() > 0 && fullAddress)
			{
				resultMessage.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
				for (int j = 0; j < message.getBcc().size(); j++)
				{
					resultMessage.getBccRecipients().add(new EmailAddressType());
					if (StringUtil.isNullOrEmpty(message.getBcc().get_Item(j).getId().getEWSId()))
					{
						resultMessage.getBccRecipients(j).setEmailAddress(message.getBcc().get_Item(j).getAddress());
						resultMessage.getBccRecipients(j).setRoutingType(ByteStringDecoder.decode(new byte[] {}));
					}
					else
					{
						resultMessage.getBccRecipients(j).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType itemId = new ItemIdType();
						itemId.setId(message.getBcc().get_Item(j).getId().getEWSId());
						resultMessage.getBccRecipients(j).setItemId(itemId);
					}
				}
			}
		}
		List extendedProperties = new List();
		for (String key : message.getHeaders().getAllKeys())
		{
			String value = TypeCaster.tryCast(message.getHeaders().getHeaderValue(key), String.class);
			if (!StringUtil.isNullOrEmpty(value))
			{
				PathToExtendedFieldType pathToExtendedFieldType = new PathToExtendedFieldType();
				pathToExtendedFieldType.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
				pathToExtendedFieldType.setPropertyName(key);
				pathToExtendedFieldType.setPropertyType(MapiPropertyTypeType.STRING);
				ExtendedPropertyType extendedPropertyType = new ExtendedPropertyType();
				extendedPropertyType.setExtendedFieldURI(pathToExtendedFieldType);
				extendedPropertyType.setItem(value);
				extendedProperties.addItem(extendedPropertyType);
			}
		}
		for (Object descriptor : message.getPropertyMap().getKeys())
		{
			PropertyDescriptor pd = TypeCaster.tryCast(descriptor, PropertyDescriptor.class);
			if (pd != null)
			{
				extendedProperties.addItem(toExtendedProperty(pd, message.getPropertyMap().get_Item(pd)));
			}
		}
		if (extendedProperties.size() > 0)
		{
			result.setExtendedProperty((ExtendedPropertyType[]) extendedProperties.toArray(new ExtendedPropertyType[0]));
		}
		return result;
    }
    
    public void deleteFolder(String folderUri)
    {
    	deleteFolder(folderUri, false);
    }

    public void deleteFolder(String folderUri, boolean hardDelete)
    {
		if (folderUri == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}
		if (StringUtil.areEqual(StringUtil.trim(folderUri), StringUtil.Empty))
		{
			throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}
		StringCollection folders = new StringCollection();
		folders.addItem(folderUri);
		deleteFolders(folders, hardDelete);
    }

    public void deleteFolders(ExchangeFolderInfoCollection folders)
    {
		if (folders == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}
		if (folders.size() == 0)
		{
			return;
		}
		deleteFolders(folders, false);
    }

    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean hardDelete)
    {
    	if (folders == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}
		if (folders.size() == 0)
		{
			return;
		}
		StringCollection uris = new StringCollection();
		Iterator<ExchangeFolderInfo> it = folders.iterator();
		while (it.hasNext())
		{
			uris.addItem(it.next().getUri());
		}
		deleteFolders(uris, hardDelete);
    }

    public void deleteFolders(StringCollection folderUris)
    {
		if (folderUris == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}
		if (folderUris.size() == 0)
		{
			return;
		}
		deleteFolders(folderUris, false);
    }

    public void deleteFolders(StringCollection folderUris, boolean hardDelete)
    {
		if (folderUris == null)
		{
			throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
		}
		if (folderUris.size() == 0)
		{
			return;
		}
		DeleteFolderType deleteFolderRequest = new DeleteFolderType();
		deleteFolderRequest.setDeleteType(hardDelete ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
		deleteFolderRequest.setFolderIds(new BaseFolderIdType[folderUris.size()]);
		for (int j = 0; j < folderUris.size(); j++)
		{
			deleteFolderRequest.getFolderIds().add(toFolderId(folderUris.get_Item(j)));
		}
		DeleteFolderResponseType deleteFolderResponse = createServiceBinding().deleteFolder(deleteFolderRequest);
		for (ResponseMessageType responseMessage : deleteFolderResponse.getResponseMessages().getItems())
		{
			if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.boxEnum(responseMessage.getResponseCode()), responseMessage.getMessageText() }));
			}
		}
    }

    private static String describeFolderId(FolderIdType folderId)
    {
		return StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.boxInt(folderId.getId().length()), folderId.getId(), folderId.getChangeKey() });
    }

    @Deprecated
    public long getMailboxSizeEx(String mailbox)
    {
    	return getFolderSize(mailbox);
    }
    
    public long getMailboxSize(String mailbox)
    {
		long[] size = {0};
		MailboxInfoImpl[] boxInfo = new MailboxInfoImpl[1];
		loadFolderUris(mailbox, boxInfo, size);
		MailboxInfoImpl mailboxInfo = boxInfo[0];
		return size[0];
    }

    public long getMailboxSize()
    {
        String folderUri = getMailboxInfo().getRootUri();
        return getFolderSize(folderUri);
    }

    long getFolderSize(String uri)
    {
        String folderUri = uri;
        if (folderUri == null)
        {
            folderUri = getMailboxInfo().getRootUri();
        }

        // Get folder info.
        ExchangeFolderInfo folderInfo = getFolderInfo(folderUri);
        long size = folderInfo.getSize();            

        // Get subfolders.
        ExchangeFolderInfoCollection subFolders = listSubFolders(folderInfo.getUri());       
        for (ExchangeFolderInfo subFolder : subFolders)
        {
            size += getFolderSize(subFolder.getUri());
        }

        return size;         
    }

    private static MailAddressCollection toMailAddressCollection(EmailAddressType contact, String fallbackAddress)
    {
    	return toMailAddressArray((contact != null) ? new EmailAddressType[] { contact } : null, fallbackAddress);
    }

    private static MailAddressCollection toMailAddressArray(EmailAddressType [] contacts, String fallbackAddress)
    {
		MailAddressCollection result = new MailAddressCollection();
		if (contacts != null && contacts.length != 0)
		{			
			for (int i = 0; i < contacts.length; i++)
			{
				result.addMailAddress(new MailAddress(contacts[i].getEmailAddress(), contacts[i].getName(), true));
			}
			return result;
		}

		if (fallbackAddress != null)
		{
			result.addMailAddress(new MailAddress("", fallbackAddress, true));
		}

		return result;
    }
    
    private MessageInfoImpl toItemInfo(ItemType itemType)
    {
    	MessageInfoImpl result = new MessageInfoImpl();
		if (itemType.getInternetMessageHeaders() != null)
    	{
    		for (InternetHeaderType header : itemType.getInternetMessageHeaders().getInternetMessageHeader())
	    	{
	    		result.headers.add(header.getHeaderName(), header.getValue());
	    	}
    	}

		if (StringUtil.isNullOrEmpty(result.getSubject()))
		{
			result.setSubject(itemType.getSubject());
		}
		MessageType message = TypeCaster.tryCast(itemType, MessageType.class);
		PostItemType post = TypeCaster.tryCast(itemType, PostItemType.class);
		result.setItemId(TypeCaster.isInstanceOf(itemType, TaskType.class) ? toIdString(itemType.getItemId()) : itemType.getItemId().getId());
		result.setMessageId2(itemType.getItemId().getChangeKey());
		result.setHasAttachments(itemType.hasAttachmentsSpecified() && itemType.hasAttachments());
		result.setSize(itemType.getSizeSpecified() ? itemType.getSize().intValue() : 0L);
		result.setDate(itemType.getLastModifiedTimeSpecified() ? DateConverter.toDateTime(itemType.getLastModifiedTime()) : DateTime.MinValue.Clone());
		if (TypeCaster.isInstanceOf(itemType, TaskType.class))
		{
			result.setItemType(3);
		}
		else if (TypeCaster.isInstanceOf(itemType, CalendarItemType.class))
		{
			result.setItemType(2);
		}
		else if (TypeCaster.isInstanceOf(itemType, MessageType.class))
		{
			result.setItemType(1);
		}
		else if (TypeCaster.isInstanceOf(itemType, PostItemType.class))
		{
			result.setItemType(4);
		}
		else if (TypeCaster.isInstanceOf(itemType, ContactItemType.class))
		{
			result.setItemType(5);
		}
		else
		{
			result.setItemType(0);
		}
		result.setMessageClass(itemType.getItemClass());
		if (message != null)
		{
			if (message.getFrom() != null)
			{
				result.setFrom(new MailAddress(message.getFrom().getItem().getEmailAddress(), message.getFrom().getItem().getName(), true));
			}
			result.setCC(toMailAddressArray(message.getCcRecipientsArray(), message.getDisplayCc()));
			result.setBcc(toMailAddressArray(message.getBccRecipientsArray(), (String) null));
			result.setTo(toMailAddressArray(message.getToRecipientsArray(), message.getDisplayTo()));
			if (message.getSender() != null && message.getSender().getItem() != null)
			{
				result.setSender(MailAddress.to_MailAddress(toMailAddressCollection(message.getSender().getItem(), (String) null)));
			}
			result.setClientSubmitTime(message.getDateTimeSentSpecified() ? DateConverter.toDateTime(message.getDateTimeSent()) : DateTime.MinValue.Clone());
			result.setReceivedDate(message.getDateTimeReceivedSpecified() ? DateConverter.toDateTime(message.getDateTimeReceived()) : DateTime.MinValue.Clone());
			result.setMessageId(message.getInternetMessageId());
			result.setRead(message.isRead());
			result.setClientSubmitTime2(message.isSubmitted());
			result.setDraft(message.isDraft());
			result.setFlagged(message.isFromMe());
			result.setImportant(message.isResend());
			result.setUnmodified(message.isUnmodified());
		}
		else if (post != null)
		{
			if (post.getFrom() != null && post.getFrom().getItem() != null)
			{
				result.setFrom(new MailAddress(post.getFrom().getItem().getEmailAddress(), post.getFrom().getItem().getName(), true));
			}
			result.setCC(toMailAddressArray(TypeCaster.cast(null, EmailAddressType[].class), post.getDisplayCc()));
			result.setTo(toMailAddressArray(TypeCaster.cast(null, EmailAddressType[].class), post.getDisplayTo()));
			result.setClientSubmitTime(DateConverter.toDateTime(post.getDateTimeSent()));
			result.setMessageId(post.getInternetMessageId());
			result.setRead(post.isRead());
			result.setClientSubmitTime2(post.isSubmitted());
			result.setDraft(post.isDraft());
			result.setFlagged(post.isFromMe());
			result.setImportant(post.isResend());
			result.setUnmodified(post.isUnmodified());
		}
		if (itemType.getExtendedProperty() != null && itemType.getExtendedProperty().size() > 0)
		{
			for (ExtendedPropertyType extendedPropertyType : itemType.getExtendedProperty())
			{
				PropertyDescriptor pd = toPropertyDescriptor(extendedPropertyType.getExtendedFieldURI());
				Object value = convertValue(pd, extendedPropertyType.getItem(), defaultCharset);
				result.getPropertyValues().addItem(pd, value);
				result.getProperties().setProperty(pd, value);
			}
		}
		if (itemType.getAttachments() != null && itemType.getAttachments().size() > 0)
		{
			for (AttachmentType attachment : itemType.getAttachments().getItemAttachmentOrFileAttachment())
			{
				ExchangeAttachmentInfo[] info = { null };
				boolean isValid = readAttachmentInfo(attachment, info);
				if (isValid)
				{
					result.getAttachments().addItem(info[0]);
				}
			}
		}
		return result;
    }

	private static boolean readAttachmentInfo(AttachmentType attachment, ExchangeAttachmentInfo[] outAttachment)
	{
		if (attachment == null)
		{
			outAttachment[0] = null;
			return false;
		}
		outAttachment[0] = new ExchangeAttachmentInfo();
		outAttachment[0].id = attachment.getAttachmentId().getId();
		outAttachment[0].name = attachment.getName();
		if (attachment.getSizeSpecified())
		{
			outAttachment[0].size = attachment.getSize();
		}
		return true;
	}
    
    public int getExchangeType()
    {
		switch (toRequestServerVersion(getServerVersionInfo()).getVersion())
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
		    	throw new AsposeException(ByteStringDecoder.decode(new byte[] {}));
		}
    }
    
    public int getServerVersion()
    {
    	return getExchangeType();
    }
    
    public String getVersionInfo()
    {
		if (getServerVersionInfo() == null)
		{
			getMailboxInfo();
		}
		return formatVersionInfo(getServerVersionInfo());
    }
    
    public int getReconnectCount()
    {
    	return reconnectCount;
    }
    
    public void setReconnectCount(int value)
    {
    	this.reconnectCount = MathHelper.max(1, value);
    }
}
