package com.aspose.email;
import com.aspose.email.internal.common.IntParser;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

/** 
 Base class for interaction client through Exchange Web Services
 
*/
abstract class ExchangeSyncBase extends EWSClient
{
	/** 
	 Property handlers by property descriptor.
	
	*/
	
	final static Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary<PropertyDescriptor, PropertyHandler>();
	
	protected String serviceUrl;
	
	protected boolean useSsl;
	
	protected String watermark;
	
	private ExchangeImpersonationType impersonation;
	
	protected com.aspose.email.internal.threading.EventWaitHandle eventWaitHandle = new com.aspose.email.internal.threading.EventWaitHandle(false);
	
	String mailboxAddress;	
	
	public String[] appendMessages(String folderUri, Iterable<MailMessage> mailMessages)
	{
		if(StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", 
				StringDecoder.decode(new byte[]{}));
		}
		else if(mailMessages == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		
		// appended items ids
		com.aspose.email.system.collections.generic.List<String> list = new com.aspose.email.system.collections.generic.List<String>();
		
		// requests portion
		com.aspose.email.system.collections.generic.List<ItemType> messages = new com.aspose.email.system.collections.generic.List<ItemType>();
		
		com.aspose.email.system.collections.generic.List<MailMessage> portion = new com.aspose.email.system.collections.generic.List<MailMessage>();

		// all messages list
		com.aspose.email.system.collections.generic.List<MailMessage> _list = new com.aspose.email.system.collections.generic.List<MailMessage>();
		for (MailMessage mailMessage : mailMessages)
		{
			_list.add(mailMessage);
		}
		
		com.aspose.email.system.collections.generic.List<String> ids = list;
		
		// maximum number of messages per request
		int requestsSize = 500;

		for (int i = 0; i < _list.size(); i++)
		{
			portion.addItem((MailMessage)_list.get_Item(i));
			if (portion.size() >= requestsSize || i + 1 >= _list.size())
			{
				// save messages in the portion
				// create request from the portion
				final CreateItemType saveItemType = createSaveItemRequest(folderUri);
				for (MailMessage message : portion)
				{
					ItemType messageType = convertMailMessage(message, false);
												
					java.util.List<ExtendedPropertyType> properties = messageType.getExtendedProperty();
					if (properties == null)
						properties = new java.util.ArrayList<ExtendedPropertyType>();

					com.aspose.email.system.collections.generic.List<ExtendedPropertyType> messageProps = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
					messageProps.addAll(properties);

					long flags = message.isDraft() ? 0x08L : 0x04L;

					messageProps.addItem(
						toExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongParser.format(flags)));

					// setup delivery time
					DateTime deliveryTime = (DateTime.op_Inequality(message.getDeliveryTime(), DateTime.MinValue) == true) ? message.getDeliveryTime() : DateTime.getNow();
					String deliveryTimeStr = deliveryTime.toUniversalTime().toString(StringDecoder.decode(new byte[]{}));
					messageProps.addItem(toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryTimeStr));

					// convert list to array
					messageType.setExtendedProperty((ExtendedPropertyType[])messageProps.toArray(new ExtendedPropertyType[0]));
					messages.addItem(messageType);

					// updated request
					saveItemType.getItems().setItems((ItemType[])messages.toArray(new ItemType[0]));					 
				}
				
				// new request and fetch response
				CreateItemResponseType verifyResponse =
                    createServiceContext().invokeCreateItem(saveItemType);
				
				// handle response
				com.aspose.email.internal.text.StringBuilder errors = new com.aspose.email.internal.text.StringBuilder();
				for (ItemInfoResponseMessageType message : (List<ItemInfoResponseMessageType>)(List)verifyResponse.getResponseMessages().getItems())
				{
					if (message.getResponseClass() != ResponseClassType.SUCCESS)
					{
						errors.appendFormat(StringHelper.concat(new String[] { "Operation failed. Response code: {0}, Message text: {1}", StringDecoder.decode(new byte[]{}) }), new Object[] { com.aspose.email.internal.conversion.ObjectConverter.box(message.getResponseCode()), message.getMessageText() });
					}
					else
					{
						ids.addItem(message.getItems().getItems()[0].getItemId().getId());
					}
				}
				
				// report failed items
				if (errors.getLength() > 0)
				{
					throw new ExchangeException(StringHelper.trim(errors.toString()));
				}
				
				// reset messages list
				portion.clear();
				messages.clear();
			}
		}

		return (String[])list.toArray(new String[0]);
	}
	
	/** 
	 Appends MAPI message to mailbox Inbox.
	 
	 @param msg Message to append.
	 @return Appended message URI.
	
	*/	
	public String appendMessage(MapiMessage msg)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), msg, false);
	}
	
	/** 
	 Appends MAPI message to mailbox Inbox and marks that message is sent.
	 
	 @param msg Message to append.
	 @param markAsSent Whether message should be marked as sent or not.
	 @return Appended message URI.
	
	*/	
	public String appendMessage(MapiMessage msg, boolean markAsSent)
	{
		return appendMessage(getMailboxInfo().getInboxUri(), msg, markAsSent);
	}
	
	/** 
	 Appends MAPI message to mailbox Inbox and marks that message is sent.
	 
	 @param folderUri Folder URI.
	 @param msg Message to append.
	 @param markAsSent Whether message should be marked as sent or not.
	 @return Appended message URI.
	
	*/
	
	public String appendMessage(String folderUri, MapiMessage msg, boolean markAsSent)
	{
		if(StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", 
				StringDecoder.decode(new byte[]{}));
		}
		else if(msg == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		
		// convert message to email message
		MailMessage message = msg.toMailMessage(new MailConversionOptions());
		if (!message.isDraft() != markAsSent)
		{
			message = message.deepClone();
			message.isDraft(!markAsSent);				
		}
				
		// property filter for MAPI tags
		MapiPropertyFilter converter = new MapiPropertyFilter()
		{
			@Override
			public String getDelegateId()
			{
				return StringDecoder.decode(new byte[]{});
			}
			
			@Override
			public boolean matches(PropertyDescriptor property)
			{
				return ExchangeSyncBase.this.isMessageProperty(property);
			}
		};
				
		// convert message type
		ItemType item = convertMailMessage(message, false);

		// append MAPI tags
		ContactMapper.appendMapiProperties(msg, null, item, converter);			
				
		long flags = markAsSent ? 0x04L : 0x08L;
		createExtendedProperty(KnownPropertyList.MESSAGE_FLAGS, LongParser.format(flags), mailboxAddress);

		// setup delivery time
		DateTime deliveryTime = (DateTime.op_Inequality(message.getDeliveryTime(), DateTime.MinValue) == true) ? message.getDeliveryTime() : DateTime.getNow();
		String deliveryTimeStr = deliveryTime.toUniversalTime().toString(StringDecoder.decode(new byte[]{}));
		toExtendedProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, deliveryTimeStr);

		// create request
		final CreateItemType request = createSaveItemRequest(folderUri);

		// update with created item
		request.getItems().setItems(new ItemType[]{ item });

		// send request
		final CreateItemResponseType response =
            createServiceContext().invokeCreateItem(request);

		// handle global error
		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), 
				new Object[] { com.aspose.email.internal.conversion.ObjectConverter.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		return ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0].getItemId().getId();
	}
	
	protected final boolean isMessageProperty(PropertyDescriptor property)
	{
		//Processing the message class property
		return PropertyDescriptor.op_Equality(property, KnownPropertyList.MESSAGE_CLASS)//Processing the message subject property
		|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TAG_SUBJECT)//Processing the message body property
		|| PropertyDescriptor.op_Equality(property, KnownPropertyList.BODY) 
		//Processing the message body HTML property
		|| PropertyDescriptor.op_Equality(property, KnownPropertyList.BODY_HTML);
	}
	
	private CreateItemType createSaveItemRequest(String folderUri)
	{
		// create item request
		final CreateItemType request = new CreateItemType();
		request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		request.setSavedItemFolderId(new TargetFolderIdType());
		request.getSavedItemFolderId().setItem(parseFolderId(folderUri));
		request.setItems(new NonEmptyArrayOfAllItemsType());
		
		return request;
	}
	
	/** 
	 Parse folder Uris and return correct folder type.
	 
	 @param folderUri Folder URI.
	 @return Folder identification object.
	
	*/
	
	protected BaseFolderIdType parseFolderId(String folderUri)
	{
		if(StringHelper.isNullOrEmpty(folderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		String folderUriTr = StringHelper.replace(folderUri, " ", "");
		
		if (StringHelper.equals(StringHelper.toLowerInvariant(folderUriTr), StringDecoder.decode(new byte[]{})))
		{
			DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
			folderId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
			return folderId;
		}
		else if (DistinguishedFolderIdNameType.isDefined(StringHelper.toLowerInvariant(folderUriTr)))
		{
			// distinguished folders
			DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
			folderId.setId(DistinguishedFolderIdNameType.fromValue(folderUriTr.toLowerCase()));
			return folderId;
		}
		else
		{
			// regular folder: "<id length>:<id><change key>"
			FolderIdType folderId = new FolderIdType();
			
			int idxOfColon = StringHelper.indexOf(folderUriTr, ':');
			if (idxOfColon >= 0)
			{
				int[] parsedLength = { 0 };
				int failed = !IntParser.tryParse(StringHelper.substring(folderUriTr, 0, idxOfColon), parsedLength) ? 1 : 0;
				int length = parsedLength[0];
				if (failed != 0)
				{
					throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
				}
				
				folderId.setId(StringHelper.substring(folderUriTr, idxOfColon + 1, length));
				folderId.setChangeKey(StringHelper.substring(folderUriTr, idxOfColon + 1 + length));
			}
			else
			{
				throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
			}
			return folderId;
		}
	}

	protected String formatFolderId(FolderIdType folderId)
	{
		if (folderId == null || StringHelper.isNullOrEmpty(folderId.getId()))
		{
			return null;
		}
		else
		{
			return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { com.aspose.email.internal.conversion.ObjectConverter.box(folderId.getId().length()), folderId.getId(), folderId.getChangeKey() });
		}
	}
	
	/** 
	 Creates public folder.
	 
	 @param name Folder name.
	 @param acl Access control list for the folder.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection acl)
	{
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (acl == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

        // create request
		DistinguishedFolderIdType parentId = new DistinguishedFolderIdType();
		parentId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		return createFolderInternal(parentId, name, acl, null);
	}

	/** 
	 Creates public folder.
	 
	 @param name Folder name.
	 @param acl Access control list for the folder.
	 @param folderType One of the ExchangeFolderType constants.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createPublicFolder(String name, ExchangeFolderPermissionCollection acl, int folderType)
	{
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (acl == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

        // create request
		DistinguishedFolderIdType parentId = new DistinguishedFolderIdType();
		parentId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		return createFolderInternal(parentId, name, acl, folderTypeToFolderClass(folderType));
	}
	
	/** 
	 Creates public folder.
	 
	 @param parentFolderUri Parent folder URI.
	 @param name Folder name.
	 @param acl Access control list for the folder.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection acl)
	{

		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (acl == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		else if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			// create request
			return createFolderInternal(parseFolderId(parentFolderUri), name, acl, null);
		}
	}
	
	/** 
	 Creates new folder in the root folder.
	 
	 @param name Name of the folder to create.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createFolder(String name)
	{
		// check name
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			return createFolder(getMailboxInfo().getRootUri(), name, null);
		}
	}
	
	/** 
	 Creates new folder of particular type in the root folder.
	 
	 @param name Name of the folder to create.
	 @param folderType One of the ExchangeFolderType constants.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createFolder(String name, int folderType)
	{
		// check name
		if (StringHelper.isNullOrEmpty(name))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			return createFolder(getMailboxInfo().getRootUri(), name, null, folderTypeToFolderClass(folderType));
		}
	}
	
	/** 
	 Creates new folder.
	 
	 @param parentFolderUri Folder under which a new folder should be created.
	 @param name Name of the folder to create.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name)
	{
		// check folder
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (StringHelper.isNullOrEmpty(name))// check name
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else// create request
		{
			return createFolder(parentFolderUri, name, null, null);
		}
	}
	
	/** 
	 Creates new folder of particular type.
	 
	 @param parentFolderUri Folder under which a new folder should be created.
	 @param name Name of the folder to create.
	 @param folderType One of the ExchangeFolderType constants.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name, int folderType)
	{
		// check folder
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (StringHelper.isNullOrEmpty(name))// check name
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else// create request
		{
			return createFolder(parentFolderUri, name, null, folderTypeToFolderClass(folderType));
		}
	}
	
	/** 
	 Creates new folder.
	 
	 @param parentFolderUri Folder under which a new folder should be created.
	 @param name Name of the folder to create.
	 @param acl Access control list for the folder.
	 @return Created folder.
	
	*/	
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection acl)
	{
		// check folder
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (StringHelper.isNullOrEmpty(name))// check name
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else// create request
		{
			return createFolderInternal(parseFolderId(parentFolderUri), name, acl, null);
		}
	}
	
	/** 
	 Creates new folder of particular class.
	 
	 @param parentFolderUri Folder under which a new folder should be created.
	 @param name Name of the folder to create.
	 @param acl Access control list for the folder.
	 @param folderClass Folder class.
	 @return Created folder.
	
	*/
	
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection acl, String folderClass)
	{
		// check folder
		if (StringHelper.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else if (StringHelper.isNullOrEmpty(name))// check name
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		else// create request
		{
			return createFolderInternal(parseFolderId(parentFolderUri), name, acl, folderClass);
		}
	}	
}
