package com.aspose.email;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.IntegerHelper;
import com.aspose.email.internal.ky.TypeConverter;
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
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;

/** 
 Common base for the Exchange Web Services client implementations.
*/
abstract class ExchangeBaseClient extends EWSClient
{
	protected String mailboxAddress;
	protected boolean useAutodiscover;
	String charsetName;
	TimeZoneDefinitionType timeZone;
	
	private int reconnectCount = 1;
	
	protected ConnectionSettings connection;

	/** Creates new <code>ItemType</code> from the given <code>MailMessage</code>.
	 @param item The source mail message object.
	 @param sendingFlag Whether the sender and recipients are copied to the item.
	 @param itemType The item class, or null to take it from the message.
	 @param requestMode Kind of item to create: reply, reply to all, message or forward.
	 @return The created item.
	*/
	static ItemType toItemType(MailMessage item, boolean sendingFlag, String itemType, int requestMode)
	{
		ItemType result;
		switch (requestMode)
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
				throw new AsposeArgumentOutOfRangeException(zbpb.a(new byte[]{}), EnumExtensions.toString(ConstantEnum.class, requestMode));
		}

		MemoryStream stream = new MemoryStream();
		try
		{
			item.saveEml(stream);
			result.setMimeContent(new MimeContentType());
			result.getMimeContent().setValue(ByteStringConverter.toBase64String(stream.toArray()));
		}
		finally
		{
			if (stream != null) stream.dispose();
		}
		if (itemType == null)
		{
			MapiMessage msgType;
			if (item.attachments.size() == 1 && zbpb.a(new byte[]{}).equals(item.attachments.get_Item(0).getContentType().getMediaType()) && zbpb.a(new byte[]{}).equals(item.attachments.get_Item(0).getName()))
			{
				TnefMessage tnef = new TnefMessage(item.attachments.get_Item(0).getRawData());
				msgType = tnef.toMapiMessage();
			}
			else
			{
				msgType = MapiMessage.fromMailMessage(item, new MapiConversionOptions());
			}
			itemType = msgType.getMessageClass();
		}
		result.setItemClass(itemType);
		MessageType msg = TypeConverter.as(result, MessageType.class);
		if (msg != null)
		{
			if (item.getFrom() != null && sendingFlag)
			{
				msg.setFrom(new SingleRecipientType());
				msg.getFrom().setItem(new EmailAddressType());
				msg.getFrom().getItem().setEmailAddress(item.getFrom().getAddress());
				if (msg.getSender() == null)
				{
					msg.setSender(new SingleRecipientType());
					msg.getSender().setItem(new EmailAddressType());
					msg.getSender().getItem().setEmailAddress(item.getFrom().getAddress());
				}
			}
			if (item.getTo() != null && item.getTo().size() > 0 && sendingFlag)
			{
				msg.setToRecipients(new EmailAddressType[item.getTo().size()]);
				for (int i = 0; i < item.getTo().size(); i++)
				{
					msg.getToRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(item.getTo().get_Item(i) . getId().getEWSId()))
					{
						msg.getToRecipients(i).setEmailAddress(item.getTo().get_Item(i) . getAddress());
						msg.getToRecipients(i).setRoutingType(zbpb.a(new byte[]{}));
					}
					else
					{
						msg.getToRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType id = new ItemIdType();
						id.setId(item.getTo().get_Item(i) . getId().getEWSId());
						msg.getToRecipients(i).setItemId(id);
					}
				}
			}
			if (item.getCC() != null && item.getCC().size() > 0 && sendingFlag)
			{
				msg.setCcRecipients(new EmailAddressType[item.getCC().size()]);
				for (int i = 0; i < item.getCC().size(); i++)
				{
					msg.getCcRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(item.getCC().get_Item(i) . getId().getEWSId()))
					{
						msg.getCcRecipients(i).setEmailAddress(item.getCC().get_Item(i) . getAddress());
						msg.getCcRecipients(i).setRoutingType(zbpb.a(new byte[]{}));
					}
					else
					{
						msg.getCcRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType id = new ItemIdType();
						id.setId(item.getCC().get_Item(i) . getId().getEWSId());
						msg.getCcRecipients(i).setItemId(id);
					}
				}
			}
			if (item.getBcc() != null && item.getBcc().size() > 0 && sendingFlag)
			{
				msg.setBccRecipients(new EmailAddressType[item.getBcc().size()]);
				for (int i = 0; i < item.getBcc().size(); i++)
				{
					msg.getBccRecipients().add(new EmailAddressType());
					if (StringHelper.isNullOrEmpty(item.getBcc().get_Item(i) . getId().getEWSId()))
					{
						msg.getBccRecipients(i).setEmailAddress(item.getBcc().get_Item(i) . getAddress());
						msg.getBccRecipients(i).setRoutingType(zbpb.a(new byte[]{}));
					}
					else
					{
						msg.getBccRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
						ItemIdType id = new ItemIdType();
						id.setId(item.getBcc().get_Item(i) . getId().getEWSId());
						msg.getBccRecipients(i).setItemId(id);
					}
				}
			}
		}
		com.aspose.email.system.collections.generic.List list;
		list = new com.aspose.email.system.collections.generic.List<>();
		for (String field : item.getHeaders().getAllKeys())
		{
			String val = TypeConverter.as(item.getHeaders().b(field), String.class);
			if (StringHelper.isNullOrEmpty(val) == false)
			{
				PathToExtendedFieldType id = new PathToExtendedFieldType();
				id.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
				id.setPropertyName(field);
				id.setPropertyType(MapiPropertyTypeType.STRING);
				ExtendedPropertyType prop = new ExtendedPropertyType();
				prop.setExtendedFieldURI(id);
				prop.setItem(val);
				list.addItem(prop);
			}
		}
		for (Object key : item.getPropertyValues().getKeys())
		{
			PropertyDescriptor desc = TypeConverter.as(key, PropertyDescriptor.class);
			if (desc != null)
			{
				list.addItem(toExtendedProperty(desc, item.getPropertyValues().get_Item(desc)));
			}
		}
		if (list.size() > 0)
		{
			result.setExtendedProperty((ExtendedPropertyType[])list.toArray(new ExtendedPropertyType[0]));
		}
		return result;
	}
	

	/** 
	 Deletes folder with specified path.
	 
	 @param folderUri URI of folder to delete.
	 
	*/
	public void deleteFolder(String folderUri)
	{
		deleteFolder(folderUri, false);
	}

	/** 
	 Deletes folder with specified path.
	 
	 @param folderUri URI of folder to delete.
	 @param deletePermanently Indicates whether folder should be deleted immediately without getting in recycle bin.
	 
	*/
	public void deleteFolder(String folderUri, boolean deletePermanently)
	{
		if (folderUri == null)
		{
			throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
		}
		if (StringHelper.areEqual(StringHelper.trim(folderUri), StringHelper.EMPTY))
		{
			throw new AsposeArgumentException(zbpb.a(new byte[]{}));
		}
		StringCollection folders = new StringCollection();
		folders.addItem(folderUri);
		deleteFolders(folders, deletePermanently);
	}

	/** 
	 Deletes collection of folders.
	 
	 @param folders Collection of folders to delete.
	 
	*/
	public void deleteFolders(ExchangeFolderInfoCollection folders)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
		}
		if (folders.size() == 0)
		{
			return;
		}
		deleteFolders(folders, false);
	}

	/** 
	 Deletes collection of folders.
	 
	 @param folders Collection folders to delete.
	 @param deletePermanently Indicates whether folders should be deleted immediately without getting in recycle bin.
	 
	*/
	public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
		}
		if (folders.size() == 0)
		{
			return;
		}
		StringCollection uris = new StringCollection();
		for (ExchangeFolderInfo folder : folders)
		{
			uris.addItem(folder.getUri());
		}
		deleteFolders(uris, deletePermanently);
	}

	/** 
	 Deletes folders with specified paths.
	 
	 @param folderUris URIs of folders to delete.
	 
	*/
	public void deleteFolders(StringCollection folderUris)
	{
		if (folderUris == null)
		{
			throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
		}
		if (folderUris.size() == 0)
		{
			return;
		}
		deleteFolders(folderUris, false);
	}

	/** 
	 Deletes folders with specified paths.
	 
	 @param folderUris URIs of folders to delete.
	 @param deletePermanently Indicates whether folders should be deleted immediately without getting in recycle bin.
	 
	*/
	public void deleteFolders(StringCollection folderUris, boolean deletePermanently)
	{
		if (folderUris == null)
		{
			throw new AsposeArgumentNullException(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
		}
		if (folderUris.size() == 0)
		{
			return;
		}
		DeleteFolderType deleteFolder = new DeleteFolderType();
		deleteFolder.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
		deleteFolder.setFolderIds(new BaseFolderIdType[folderUris.size()]);
		for (int i = 0; i < folderUris.size(); i++)
		{
			deleteFolder.getFolderIds().add(resolveFolderId(folderUris.get_Item(i)));
		}
		for (ResponseMessageType response : createServiceBinding().send(deleteFolder).getResponseMessages().getItems())
		{
			if (response.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.toObject(response.getResponseCode()), response.getMessageText()}));
			}
		}
	}

	private static String describeFolderId(FolderIdType folderId)
	{
		return StringHelper.format(zbpb.a(new byte[]{}), new Object[]{TypeConverter.boxInt(folderId.getId().length()), folderId.getId(), folderId.getChangeKey()});
	}

	/** Gets the size in bytes of the given folder and all its subfolders.
	 
	 @param folderUri URI of the folder; the mailbox root when null.
	 @return Size in bytes.
	 
	 @deprecated
	 */
	@Deprecated
	public long getMailboxSizeEx(String folderUri)
	{
		return getFolderSize(folderUri);
	}

	/**
	 * Gets the size of the given mailbox in bytes.
	 */
	public long getMailboxSize(String mailbox)
	{
		MailboxFolderInfo[] folderRef = { null };
		long[] sizeRef = { 0L };

		loadFolderUris(mailbox, folderRef, sizeRef);
		MailboxFolderInfo folder = folderRef[0];
		return sizeRef[0];
	}

	public long getMailboxSize()
	{
		return getFolderSize(getMailboxInfo().getRootUri());
	}

	/** Calculates folder size.
	 @param folder Folder path.
	 @return Returns folder size.
	*/
	long getFolderSize(String folder)
	{
		String path = folder;
		if (path == null)
		{
			path = getMailboxInfo().getRootUri();
		}
		ExchangeFolderInfo i = getFolderInfo(path);
		long s = i.getSize();
		for (ExchangeFolderInfo sub : listSubFolders(i.getUri()))
		{
			s += getFolderSize(sub.getUri());
		}
		return s;
	}

	private static MailAddressCollection toMailAddresses(EmailAddressType address, String str)
	{
		return toMailAddresses(address != null ? new EmailAddressType[] { address } : null, str);
	}

	private static MailAddressCollection toMailAddresses(EmailAddressType[] addresses, String str)
	{
		MailAddressCollection result = new MailAddressCollection();
		if (addresses == null || addresses.length == 0)
		{
			if (str != null)
			{
				result.addMailAddress(new MailAddress("", str, true));
			}
			return result;
		}
		for (int i = 0; i < addresses.length; i++)
		{
			result.addMailAddress(new MailAddress(addresses[i].getEmailAddress(), addresses[i].getName(), true));
		}
		return result;
	}


	private ExchangeItemReference toItemInfo(ItemType itemType)
	{
		ExchangeItemReference result = new ExchangeItemReference();
		if (itemType.getInternetMessageHeaders() != null)
		{
			for (InternetHeaderType h : itemType.getInternetMessageHeaders().getInternetMessageHeader())
			{
				result.headers.add(h.getHeaderName(), h.getValue());
			}
		}
		if (StringHelper.isNullOrEmpty(result.getSubject()))
		{
			result.setSubject(itemType.getSubject());
		}
		MessageType messageType = TypeConverter.as(itemType, MessageType.class);
		PostItemType postItemType = TypeConverter.as(itemType, PostItemType.class);
		result.setId(TypeConverter.is(itemType, TaskType.class) ? toIdString(itemType.getItemId()) : itemType.getItemId().getId());
		result.setUri(itemType.getItemId().getChangeKey());
		result.setHasAttachments(itemType.hasAttachmentsSpecified() && itemType.hasAttachments());
		result.setSize(itemType.getSizeSpecified() ? itemType.getSize().intValue() : 0L);
		result.setTimestamp(itemType.getLastModifiedTimeSpecified() ? DateTimeConverter2.toDateTime(itemType.getLastModifiedTime()) : DateTime.MinValue.Clone());
		if (TypeConverter.is(itemType, TaskType.class))
		{
			result.setItemType(3);
		}
		else if (TypeConverter.is(itemType, CalendarItemType.class))
		{
			result.setItemType(2);
		}
		else if (TypeConverter.is(itemType, MessageType.class))
		{
			result.setItemType(1);
		}
		else if (TypeConverter.is(itemType, PostItemType.class))
		{
			result.setItemType(4);
		}
		else if (TypeConverter.is(itemType, ContactItemType.class))
		{
			result.setItemType(5);
		}
		else
		{
			result.setItemType(0);
		}
		result.setItemClass(itemType.getItemClass());
		if (messageType != null)
		{
			if (messageType.getFrom() != null)
			{
				result.setFrom(new MailAddress(messageType.getFrom().getItem().getEmailAddress(), messageType.getFrom().getItem().getName(), true));
			}
			result.setCc(toMailAddresses(messageType.getCcRecipientsArray(), messageType.getDisplayCc()));
			result.setBcc(toMailAddresses(messageType.getBccRecipientsArray(), null));
			result.setTo(toMailAddresses(messageType.getToRecipientsArray(), messageType.getDisplayTo()));
			if (messageType.getSender() != null && messageType.getSender().getItem() != null)
			{
				result.setSender(MailAddress.to_MailAddress(toMailAddresses(messageType.getSender().getItem() , null)));
			}
			result.setDateTimeSent(messageType.getDateTimeSentSpecified() ? DateTimeConverter2.toDateTime(messageType.getDateTimeSent()) : DateTime.MinValue.Clone());
			result.setDateTimeReceived(messageType.getDateTimeReceivedSpecified() ? DateTimeConverter2.toDateTime(messageType.getDateTimeReceived()) : DateTime.MinValue.Clone());
			result.setInternetMessageId(messageType.getInternetMessageId());
			result.setRead(messageType.isRead());
			result.setSubmitted(messageType.isSubmitted());
			result.setDeleted(messageType.isDraft());
			result.setAnswered(messageType.isFromMe());
			result.setFlagged(messageType.isResend());
			result.setForwarded(messageType.isUnmodified());
		}
		else if (postItemType != null)
		{
			if (postItemType.getFrom() != null && postItemType.getFrom().getItem() != null)
			{
				result.setFrom(new MailAddress(postItemType.getFrom().getItem().getEmailAddress(), postItemType.getFrom().getItem().getName(), true));
			}
			result.setCc(toMailAddresses(TypeConverter.cast(null, EmailAddressType[].class), postItemType.getDisplayCc()));
			result.setTo(toMailAddresses(TypeConverter.cast(null, EmailAddressType[].class), postItemType.getDisplayTo()));
			result.setDateTimeSent(DateTimeConverter2.toDateTime(postItemType.getDateTimeSent()));
			result.setInternetMessageId(postItemType.getInternetMessageId());
			result.setRead(postItemType.isRead());
			result.setSubmitted(postItemType.isSubmitted());
			result.setDeleted(postItemType.isDraft());
			result.setAnswered(postItemType.isFromMe());
			result.setFlagged(postItemType.isResend());
			result.setForwarded(postItemType.isUnmodified());
		}
		if (itemType.getExtendedProperty() != null && itemType.getExtendedProperty().size() > 0)
		{
			for (ExtendedPropertyType prop : itemType.getExtendedProperty())
			{
				PropertyDescriptor desc = toPropertyDescriptor(prop.getExtendedFieldURI());
				Object value = toTypedPropertyValue(desc, prop.getItem(), charsetName);
				result.getExtendedProperties().addItem(desc, value);
				result.getProperties().setProperty(desc, value);
			}
		}
		if (itemType.getAttachments() != null && itemType.getAttachments().size() > 0)
		{
			for (AttachmentType a : itemType.getAttachments().getItemAttachmentOrFileAttachment())
			{
				ExchangeAttachmentInfo[] attachmentRef = { null };
				boolean filled = fillAttachmentInfo(a, attachmentRef);
				ExchangeAttachmentInfo info = attachmentRef[0];
				if (filled)
				{
					result.getAttachments().addItem(info);
				}
			}
		}
		return result;
	}

	private static boolean fillAttachmentInfo(AttachmentType attachment, ExchangeAttachmentInfo[] resultRef)
	{
		if (attachment == null)
		{
			resultRef[0] = null;
			return false;
		}
		else
		{
			resultRef[0] = new ExchangeAttachmentInfo();
		}
		resultRef[0].attachmentUri = attachment.getAttachmentId().getId();
		resultRef[0].name = attachment.getName();
		if (attachment.getSizeSpecified())
		{
			resultRef[0].size = attachment.getSize();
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
				throw new AsposeException(zbpb.a(new byte[]{}));
		}
	}

	public int getServerVersion()
	{
		return getExchangeType();
	}

	public String getVersionInfo()
	{
		// the server version is only known after the mailbox has been queried
		if (getServerVersionInfo() == null)
		{
			getMailboxInfo();
		}
		return formatVersion(getServerVersionInfo());
	}

	public int getReconnectCount()
	{
		return reconnectCount;
	}
	
	public void setReconnectCount(int value)
	{
		reconnectCount = IntegerHelper.max(1, value);
	}
	
}
