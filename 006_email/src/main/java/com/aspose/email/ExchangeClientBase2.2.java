package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

abstract class ExchangeClientBase2 extends EWSClient
{
	static final Dictionary cache = new Dictionary();
	protected ExchangeSession requestContext;
	protected String mailboxAddress;
	private ExchangeImpersonationType impersonation;
	protected boolean enabled;
	TimeZoneDefinitionType timeZone;

	public String moveItem(String uniqueId, String targetFolderId)
	{
		String localString1 = targetFolderId;
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(uniqueId))
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(localString1))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		ItemIdType localItemIdType = new ItemIdType();
		localItemIdType.setId(uniqueId);
		MoveItemType localMoveItemType = new MoveItemType();
		localMoveItemType.setItemIds(new ItemIdType[] { localItemIdType });
		localMoveItemType.setToFolderId(new TargetFolderIdType());
		localMoveItemType.getToFolderId().setItem(parseFolderId(localString1));
		EwsSoapClient localEwsSoapClient = buildRequestContext();
		MoveItemResponseType localMoveItemResponseType = localEwsSoapClient.moveItem(localMoveItemType);
		Iterator localIterator = localMoveItemResponseType.getResponseMessages().getItems().iterator();
		if (!localIterator.hasNext())
		{
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
		ItemInfoResponseMessageType localItemInfoResponseMessageType = (ItemInfoResponseMessageType)localIterator.next();
		if ((localItemInfoResponseMessageType.getResponseClass() == ResponseClassType.ERROR) || ((localItemInfoResponseMessageType.getResponseCodeSpecified()) && (localItemInfoResponseMessageType.getResponseCode() != ResponseCodeType.NO_ERROR)))
		{
			throw new AsposeInvalidOperationException(com.aspose.email.internal.util.StringUtils.concat(new String[] {}));
		}
		if ((localItemInfoResponseMessageType.getItems() == null) || (localItemInfoResponseMessageType.getItems().getItems() == null) || (localItemInfoResponseMessageType.getItems().getItems().length <= 0))
		{
			return null;
		}
		String str = localItemInfoResponseMessageType.getItems().getItems()[0].getItemId().getId();
		return str;
	}

	private com.aspose.email.system.collections.generic.List createFollowUpProperties(FollowUpOptions paramFollowUpOptions)
	{
		com.aspose.email.system.collections.generic.List localList = new com.aspose.email.system.collections.generic.List();
		// flag bits: 1 = flagged for the sender, 8 = flagged for the recipients
		long l1 = 0L;
		if (paramFollowUpOptions.getFlagRequest() != null) {
			l1 = com.aspose.email.internal.runtime.TypeCast.castLong(com.aspose.email.internal.runtime.TypeCast.castLong(0L, 10) | 1L, 10);
		}
		if (paramFollowUpOptions.getRecipientsFlagRequest() != null) {
			l1 = com.aspose.email.internal.runtime.TypeCast.castLong(com.aspose.email.internal.runtime.TypeCast.castLong(l1, 10) | 0x8, 10);
		}
		if (com.aspose.email.internal.runtime.TypeCast.unboxLong(Long.valueOf(l1), 10) != 0L)
		{
			if (paramFollowUpOptions.getFlagRequest() != null) {
				localList.addItem(toExtendedProperty(KnownPropertyList.SWAPPED_TO_DO_DATA, com.aspose.email.internal.common.BooleanConverter.toBase64String(paramFollowUpOptions.getSwappedToDoData(l1))));
			}
			if (paramFollowUpOptions.getRecipientsFlagRequest() != null) {
				localList.addItem(toExtendedProperty(KnownPropertyList.FLAG_REQUEST, paramFollowUpOptions.getRecipientsFlagRequest()));
			}
			localList.addItem(toExtendedProperty(KnownPropertyList.FLAG_STRING, "0"));
			localList.addItem(toExtendedProperty(KnownPropertyList.TO_DO_ITEM_FLAGS, com.aspose.email.internal.common.LongArrayMatcher.format(l1, "")));
			localList.addItem(toExtendedProperty(KnownPropertyList.FLAG_STATUS, "2"));
			if (DateTime.op_Inequality(paramFollowUpOptions.getDueDateTime(), DateTime.MinValue))
			{
				localList.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "1"));
				localList.addItem(toExtendedProperty(KnownPropertyList.REMINDER_TIME, paramFollowUpOptions.formatDateTime(paramFollowUpOptions.getDueDateTime().Clone())));
				localList.addItem(toExtendedProperty(KnownPropertyList.REPLY_TIME, paramFollowUpOptions.formatDateTime(paramFollowUpOptions.getDueDateTime().Clone())));
			}
			else
			{
				localList.addItem(toExtendedProperty(KnownPropertyList.REMINDER_SET, "0"));
			}
		}
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(paramFollowUpOptions.getVotingButtons())) {
			localList.addItem(toExtendedProperty(KnownPropertyList.VERB_STREAM, com.aspose.email.internal.common.BooleanConverter.toBase64String(paramFollowUpOptions.encodeVotingButtons())));
		}
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(paramFollowUpOptions.getCategories())) {
			localList.addItem(toExtendedProperty(KnownPropertyList.KEYWORDS, paramFollowUpOptions.getCategories()));
		}
		return localList;
	}

	ItemType createMessageItem(MailMessage message, boolean processType)
	{
		 return createItem(message, processType, 2);
	}

	// parentType: 0 = reply, 1 = reply all, 2 = new message, 3 = forward
	private ItemType createItem(MailMessage message, boolean processType, int parentType)
	{
		  ItemType itemType;
		    switch (parentType)
		      {
		      case 0:
		        itemType = new ReplyToItemType();
		        break;
		      case 1:
		        itemType = new ReplyAllToItemType();
		        break;
		      case 2:
		        itemType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType();
		        break;
		      case 3:
		        itemType = new ForwardItemType();
		        break;
		      default:
		        throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), Integer.valueOf(parentType), null);
		      }
		    MemoryStream rawData = new MemoryStream();
		    try
		    {
		      message.saveToStream(rawData);
		      itemType.setMimeContent(new MimeContentType());
		      itemType.getMimeContent().setValue(com.aspose.email.internal.common.BooleanConverter.toBase64String(rawData.toArray()));
		    }
		    finally
		    {
		      rawData.dispose();
		    }
		  // a single TNEF attachment carries the MAPI message itself
		  MapiMessage localMapiMessage;
		  if ((message.attachments.size() != 1) || (!StringDecoder.decode(new byte[] {}).equals(((Attachment)message.attachments.get_Item(0)).getContentType().getMediaType())) || (!StringDecoder.decode(new byte[] {}).equals(((Attachment)message.attachments.get_Item(0)).getName())))
		   localMapiMessage = MapiMessage.fromMailMessage(message);
		  else {
		  localMapiMessage = new TnefMessage(((Attachment)message.attachments.get_Item(0)).getStream()).toMapiMessage();
		  }
		  itemType.setItemClass(localMapiMessage.getMessageClass());
		  
		    MessageType msgType = (MessageType)com.aspose.email.internal.runtime.TypeCast.asType(itemType, MessageType.class);
		    if (msgType != null)
		    {
		      if ((message.getFrom() != null) && (processType)) {
		        msgType.setFrom(new SingleRecipientType());
		        msgType.getFrom().setItem(new EmailAddressType());
		        msgType.getFrom().getItem().setEmailAddress(message.getFrom().getAddress());
		        if (msgType.getSender() == null) {
		          msgType.setSender(new SingleRecipientType());
		          msgType.getSender().setItem(new EmailAddressType());
		          msgType.getSender().getItem().setEmailAddress(message.getFrom().getAddress());
		        }
		      }
		      if ((message.getTo() != null) && (message.getTo().size() > 0) && (processType)) {
		        msgType.setToRecipients(new EmailAddressType[message.getTo().size()]);
		        for (int i = 0; i < message.getTo().size(); i++) {
		          msgType.getToRecipients().add(new EmailAddressType());
		          if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(((MailAddress)message.getTo().get_Item(i)).getId().getEWSId()))
		          {
		            msgType.getToRecipients(i).setEmailAddress(((MailAddress)message.getTo().get_Item(i)).getAddress());
		            msgType.getToRecipients(i).setRoutingType(StringDecoder.decode(new byte[] {}));
		          }
		          else
		          {
		            msgType.getToRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
		            ItemIdType itemIdType = new ItemIdType();
		            itemIdType.setId(((MailAddress)message.getTo().get_Item(i)).getId().getEWSId());
		            msgType.getToRecipients(i).setItemId(itemIdType);
		          }
		        }
		      }
		      if ((message.getCC() != null) && (message.getCC().size() > 0) && (processType)) {
		        msgType.setCcRecipients(new EmailAddressType[message.getCC().size()]);
		        for (int i = 0; i < message.getCC().size(); i++) {
		          msgType.getCcRecipients().add(new EmailAddressType());
		          if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(((MailAddress)message.getCC().get_Item(i)).getId().getEWSId()))
		          {
		            msgType.getCcRecipients(i).setEmailAddress(((MailAddress)message.getCC().get_Item(i)).getAddress());
		            msgType.getCcRecipients(i).setRoutingType(StringDecoder.decode(new byte[] {}));
		          }
		          else
		          {
		            msgType.getCcRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
		            ItemIdType itemIdType = new ItemIdType();
		            itemIdType.setId(((MailAddress)message.getCC().get_Item(i)).getId().getEWSId());
		            msgType.getCcRecipients(i).setItemId(itemIdType);
		          }
		        }
		      }
		      if ((message.getBcc() != null) && (message.getBcc().size() > 0) && (processType)) {
		        msgType.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
		        for (int i = 0; i < message.getBcc().size(); i++) {
		          msgType.getBccRecipients().add(new EmailAddressType());
		          if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(((MailAddress)message.getBcc().get_Item(i)).getId().getEWSId()))
		          {
		            msgType.getBccRecipients(i).setEmailAddress(((MailAddress)message.getBcc().get_Item(i)).getAddress());
		            msgType.getBccRecipients(i).setRoutingType(StringDecoder.decode(new byte[] {}));
		          }
		          else
		          {
		            msgType.getBccRecipients(i).setMailboxType(MailboxTypeType.PRIVATE_DL);
		            ItemIdType itemIdType = new ItemIdType();
		            itemIdType.setId(((MailAddress)message.getBcc().get_Item(i)).getId().getEWSId());
		            msgType.getBccRecipients(i).setItemId(itemIdType);
		          }
		        }
		      }
		    }
		       com.aspose.email.system.collections.generic.List lst = new com.aspose.email.system.collections.generic.List();


		    // every non-empty header becomes an extended property of the internet headers set
		    for (String key : message.getHeaders().getAllKeys()) {
		    	 String value = (String)com.aspose.email.internal.runtime.TypeCast.asType(message.getHeaders().getHeaderValue(key),String.class);
		      if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(value)){
		    	
		    	  PathToExtendedFieldType extendedField = new PathToExtendedFieldType();
		        extendedField.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
		        extendedField.setPropertyName(key);
		        extendedField.setPropertyType(MapiPropertyTypeType.STRING);
		        ExtendedPropertyType property = new ExtendedPropertyType();
		        property.setExtendedFieldURI(extendedField);
		        property.setItem(value);
		        lst.addItem(property);
		      }
		    }
		    for (Object key : message.getCachedValues().getKeys()) {
		      Object key1 = key;
		      PropertyDescriptor descriptor = (PropertyDescriptor)com.aspose.email.internal.runtime.TypeCast.asType(key1, PropertyDescriptor.class);
		      if (descriptor != null) {
		        lst.addItem(toExtendedProperty(descriptor, message.getCachedValues().get_Item(descriptor)));
		      }
		    }
		    if (lst.size() > 0) {
		      itemType.setExtendedProperty((ExtendedPropertyType[])lst.toArray(new ExtendedPropertyType[0]));
		    }
		    return itemType;
  
	}

	public void deleteFolder(String uri)
	{
		deleteFolder(uri, false);
	}
	
	

	public void deleteFolder(String uri, boolean deletePermanent)
	{
		if (uri == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (com.aspose.email.internal.util.StringUtils.areEqual(com.aspose.email.internal.util.StringUtils.trim(uri), com.aspose.email.internal.util.StringUtils.EMPTY))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		StringCollection localStringCollection = new StringCollection();
		localStringCollection.addItem(uri);
		deleteFolders(localStringCollection, deletePermanent);
	}

	public void deleteFolders(ExchangeFolderInfoCollection folders)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (folders.size() == 0)
		{
			return;
		}
		deleteFolders(folders, false);
	}

	public void deleteFolders(ExchangeFolderInfoCollection folders, boolean skipChildren)
	{
		if (folders == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (folders.size() == 0)
		{
			return;
		}
		StringCollection localStringCollection = new StringCollection();
		Iterator localIterator = folders.iterator();
		while (localIterator.hasNext())
		{
			ExchangeFolderInfo localExchangeFolderInfo = (ExchangeFolderInfo)localIterator.next();
			localStringCollection.addItem(localExchangeFolderInfo.getUri());
		}
		deleteFolders(localStringCollection, skipChildren);
	}

	public void deleteFolders(StringCollection uris)
	{
		if (uris == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (uris.size() == 0)
		{
			return;
		}
		deleteFolders(uris, false);
	}

	public void deleteFolders(StringCollection uris, boolean deletePermanent)
	{
		if (uris == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}
		if (uris.size() == 0)
		{
			return;
		}
		DeleteFolderType localDeleteFolderType = new DeleteFolderType();
		localDeleteFolderType.setDeleteType(deletePermanent ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
		localDeleteFolderType.setFolderIds(new BaseFolderIdType[uris.size()]);
		for (int i = 0; i < uris.size(); i++) {
			localDeleteFolderType.getFolderIds().add(parseFolderId(uris.get_Item(i)));
		}
		EwsSoapClient localEwsSoapClient = buildRequestContext();
		DeleteFolderResponseType localDeleteFolderResponseType = localEwsSoapClient.deleteFolder(localDeleteFolderType);
		Iterator localIterator = localDeleteFolderResponseType.getResponseMessages().getItems().iterator();
		while (localIterator.hasNext())
		{
			ResponseMessageType localResponseMessageType = (ResponseMessageType)localIterator.next();
			if (localResponseMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
				throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.runtime.TypeCast.box(localResponseMessageType.getResponseCode()), localResponseMessageType.getMessageText() }));
			}
		}
	}

	private static String describeFolderId(FolderIdType folderId)
	{
		return com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.runtime.TypeCast.boxInt(folderId.getId().length()), folderId.getId(), folderId.getChangeKey() });
	}

	public long getMailboxSize(String folderName)
	{
		ExtendedFieldSpec[] propertySpec = { null };
		long size = 0L;
		long[] arrayOfLong = { size };
		loadDistinguishedFolders(folderName, propertySpec, arrayOfLong);
		return arrayOfLong[0];
	}

	public long getMailboxSizeEx(String folderId)
	{
		return getFolderSize(folderId);
	}

	public long getMailboxSize()
	{
		ExchangeMailboxInfo localExchangeMailboxInfo = getMailboxInfo();
		return getFolderSize(localExchangeMailboxInfo.getRootUri());
	}

	// size of the folder plus all of its subfolders; null means the mailbox root
	public long getFolderSize(String folderName)
	{
		String str1 = folderName;
		if (folderName == null)
		{
			ExchangeMailboxInfo localExchangeMailboxInfo = getMailboxInfo();
			str1 = localExchangeMailboxInfo.getRootUri();
		}
		ExchangeFolderInfo localExchangeFolderInfo = getFolderInfo(str1);
		long size = localExchangeFolderInfo.getSize();
		ExchangeFolderInfoCollection localExchangeFolderInfoCollection = listSubFolders(localExchangeFolderInfo.getUri());
		String str2;
		for (Iterator localIterator = localExchangeFolderInfoCollection.iterator(); localIterator.hasNext(); size += getFolderSize(str2)) {
			str2 = ((ExchangeFolderInfo)localIterator.next()).getUri();
		}
		return size;
	}

	private static MailAddressCollection toMailAddressCollection(EmailAddressType address, String defaultName)
	{
		return toMailAddressCollection(address != null ? new EmailAddressType[] { address } : null, defaultName);
	}

	private static MailAddressCollection toMailAddressCollection(EmailAddressType[] addresses, String defaultName)
	{
		MailAddressCollection localMailAddressCollection = new MailAddressCollection();
		if ((addresses != null) && (addresses.length != 0))
		{
			for (int i = 0; i < addresses.length; i++) {
				localMailAddressCollection.addMailAddress(new MailAddress(addresses[i].getEmailAddress(), addresses[i].getName(), true));
			}
		}
		else if (defaultName != null) {
			localMailAddressCollection.addMailAddress(new MailAddress("", defaultName, true));
		}
		return localMailAddressCollection;
	}
}
