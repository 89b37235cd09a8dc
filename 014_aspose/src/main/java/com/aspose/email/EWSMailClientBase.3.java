package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.lang.Int32Extensions;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.streams.StreamFlusher;
import com.aspose.email.internal.streams.StreamRunner;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

abstract class EWSMailClientBase extends  EWSClient  {

	protected String userName;

	protected boolean useImpersonation;

	protected String serverUrl;

	private ExchangeMailboxInfo mailboxInfo;

	private static class MessageEntry
	{
		MailMessage message;
		Long flags;
	}
	
	private String buildVersionString(ServerVersionInfo serverVersionInfoType)
    {
        String result = StringExtensions.Empty;
        if (serverVersionInfoType.getMajorVersionSpecified())
        {
            if (serverVersionInfoType.getMinorVersionSpecified() == false)
            {
                result = Int32Extensions.toString(serverVersionInfoType.getMajorVersion().intValue(), CultureInfo.getInvariantCulture());
            }
            else if (serverVersionInfoType.getMajorBuildNumberSpecified() == false)
            {
                result = StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeHelper.asIComparable(serverVersionInfoType.getMajorVersion()), TypeHelper.asIComparable(serverVersionInfoType.getMinorVersion())});
            }
            else if (serverVersionInfoType.getMinorBuildNumberSpecified() == false)
            {
                result = StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeHelper.asIComparable(serverVersionInfoType.getMajorVersion()), TypeHelper.asIComparable(serverVersionInfoType.getMinorVersion()), TypeHelper.asIComparable(serverVersionInfoType.getMajorBuildNumber())});
            }
            else
            {
                result = StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeHelper.asIComparable(serverVersionInfoType.getMajorVersion()), TypeHelper.asIComparable(serverVersionInfoType.getMinorVersion()), TypeHelper.asIComparable(serverVersionInfoType.getMajorBuildNumber()), TypeHelper.asIComparable(serverVersionInfoType.getMinorBuildNumber())});
            }
        }

        return result;
    }
	
	 
	/**
	 Retrieves an email message from the server and writes its content to a stream for the specified message identifier.

	 @param messageUri The message identifier.
	 @param toStream The stream where message content is written to.
	*/
	 
	public void saveMessage(final String messageUri, OutputStream toStream)
	{
		StreamRunner.run(new StreamFlusher(toStream) {
			    @Override
			    public void process(Stream stream) {
			    	saveMessageInternal(messageUri, stream);
			    }        	
        });
	}
	
	public void saveMessageInternal(String messageUri, Stream toStream)
	{
	  if (StringExtensions.isNullOrEmpty(messageUri))
	  {
		  throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
	  }
	  if (toStream == null)
	  {
		  throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
	  }
	  
	  MailMessage message = fetchMessage(messageUri);
	  if (message != null)
	  {
		  message.saveToStream(toStream);
	  }
	}
	 
	/**
	 Writes the content of the specified message to a file.

	 @param messageUri The message identifier.
	 @param fileName Path to the file where message content should be written.
	*/
	 
	public void saveMessage(String messageUri, String fileName)
	{

		if (StringExtensions.isNullOrEmpty(messageUri))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		if (StringExtensions.isNullOrEmpty(fileName))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
    	  
		FileStream stream = new FileStream(fileName, 2, 2);
    	  
		try
	    {
	        saveMessageInternal(messageUri, ((Stream)stream));
	        
	        if (LicenseState.isLicensed())
	        	Metered.recordStreamBytes(((Stream)stream));
	    }
    	finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	private ItemType[] fetchItemsById(Iterable<ItemIdType> ids)
	{
		return fetchItems(ids, DefaultShapeNamesType.ID_ONLY);
	}
	
	private ItemType[] fetchItems(Iterable<ItemIdType> ids, DefaultShapeNamesType shape)
	{
	    if (ids == null)
	    {
	      return new ItemType[0];
	    }
	    
	    com.aspose.email.system.collections.generic.List<BaseItemIdType> items = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();
	    
	    for(ItemIdType id : ids)
	    {
	      id.setChangeKey(null);
	      items.addItem((BaseItemIdType)id);
	    }
	    if (items.size() == 0)
	    {
	      return new ItemType[0];
	    }
	        
	    GetItemType gi = new GetItemType();
	    gi.setItemIds((BaseItemIdType[])items.toArray(new BaseItemIdType[0]));
	    gi.setItemShape(new ItemResponseShapeType());
	    gi.getItemShape().setBaseShape(shape);
	        
	    GetItemResponseType getItemResponse = createServiceBinding().getItem(gi);
	
	    com.aspose.email.system.collections.generic.List<ItemType> list = new com.aspose.email.system.collections.generic.List<ItemType>();
	    TextBuilder errorBuilder = new TextBuilder();
	    for (ItemInfoResponseMessageType itemMessage : (List<ItemInfoResponseMessageType>)(List)getItemResponse.getResponseMessages().getItems())
	    {
	      if (itemMessage.getResponseClass() == ResponseClassType.ERROR)
	      {
	        if (errorBuilder.getLength() > 0)
	        {
	          errorBuilder.appendLine();
	        }
	        errorBuilder.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}", new Object[]{TypeHelper.asIComparable(itemMessage.getResponseCode()), itemMessage.getMessageText()});
	      }
	      else
	      {
	        list.addItem(itemMessage.getItems().getItems()[0] );
	      }
	    }
	    if (errorBuilder.getLength() > 0)
	    {
	      throw new com.aspose.email.ExchangeException(errorBuilder.toString());
	    }
	    return (ItemType[])list.toArray(new ItemType[0]);
	}
	
	 
	/**
	 Sets the message read flag.

	 @param messageUri The message identifier.
	*/
	 
	public void setReadFlag(String messageUri)
	{
	  setReadFlag(messageUri, true);
	}
	
	 
	/**
	 Sets or clears the message read flag.
	 @param messageUri The message identifier.
	 @param value The read flag value.
	*/
	 
	public void setReadFlag(String messageUri, boolean value)
	{
	  if (StringExtensions.isNullOrEmpty(messageUri))
	  {
		  throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
	  }
	  ItemType[] items = fetchItemsById(Array.toGenericList(new ItemIdType[] { parseItemId(messageUri) }));
	  ItemIdType itemId = items[0].getItemId();
	  
	  SetItemFieldType field = new SetItemFieldType();
	  PathToUnindexedFieldType path = new PathToUnindexedFieldType();
	  MessageType message = new MessageType();
	  message.setRead(value);
	  field.setItem1(message);
	  path.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
	  field.setItem(path);
	  ItemChangeType[] ic = new ItemChangeType[1];
	  ic[0] = new ItemChangeType();
	  ic[0].setUpdates(new ItemChangeDescriptionType[1]);
	  ic[0].getUpdates().add(field);
	  ic[0].setItem(new ItemIdType());
	  ic[0].getItem().setId(itemId.getId());
	  ic[0].getItem().setChangeKey(itemId.getChangeKey());
	  
	  UpdateItemType request = new UpdateItemType();
	  request.setItemChanges(ic);
	  request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
	  request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
	        
	  UpdateItemResponseType response  = createServiceBinding().updateItem(request);
	  if(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
	  {
		  throw new ExchangeException(StringExtensions.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeHelper.asIComparable(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
	  }
	}
	/**
	 Finds message tracking report for options specified.

	 This method was introduced in Exchange 2010.

	 @param options Options which used to find the message tracking reports.
	 @return Message tracking report information array.
	*/
	public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Gets message tracking report for specified message identifier.

	 This method was introduced in Exchange 2010.

	 @param options The options which used to acquire the message tracking report.
	 @return The message tracking report item.
	*/
	public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	public MailTips[] getMailTips(GetMailTipsOptions options)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Creates given user configuration.

	 This method was introduced in Exchange 2010.

	 @param u The user configuration.
	*/
	public void createUserConfiguration(UserConfiguration u)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Updates given user configuration.

	 This method was introduced in Exchange 2010.

	 @param u The user configuration.
	*/
	public void updateUserConfiguration(UserConfiguration u)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Gets user configuration by given parameters.

	 This method was introduced in Exchange 2010.

	 @param name The user configuration name.
	 @return The user configuration.
	*/
	public UserConfiguration getUserConfiguration(UserConfigurationName name)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Deletes user configuration from specified user configuration name.

	 This method was introduced in Exchange 2010.

	 @param name The user configuration name.
	*/
	public void deleteUserConfiguration(UserConfigurationName name)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Creates rule in current user's default inbox folder.

	 This method was introduced in Exchange 2010 SP1.

	 @param rule The new rule.
	*/
	public void createInboxRule(InboxRule rule)
	{
		this.createInboxRule(rule, null);
	}

	/**
	 Creates rule in delegate user's default mailbox.

	 This method was introduced in Exchange 2010 SP1.

	 @param rule The new rule.
	 @param mailboxAddress The delegate user mailbox e-mail address.
	*/
	public void createInboxRule(InboxRule rule, String mailboxAddress)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Updates rule in current user's default inbox folder.

	 This method was introduced in Exchange 2010 SP1.

	 @param rule The update rule.
	*/
	public void updateInboxRule(InboxRule rule)
	{
		this.updateInboxRule(rule, null);
	}

	/**
	 Updates rule in delegate user's default mailbox.

	 This method was introduced in Exchange 2010 SP1.

	 @param rule The update rule.
	 @param mailboxAddress The delegate user mailbox e-mail address.
	*/
	public void updateInboxRule(InboxRule rule, String mailboxAddress)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	protected EmailAddressType toEmailAddressType(MailAddress address)
	{
		EmailAddressType mb = new EmailAddressType();

		if( StringExtensions.isNullOrEmpty(address.getId().getEWSId()))
		{
			mb.setEmailAddress(address.getAddress());
			mb.setName(address.getDisplayName());
		}
		else
		{
			mb.setMailboxType(MailboxTypeType.PRIVATE_DL);
			ItemIdType id = new ItemIdType();
			id.setId(address.getId().getEWSId());
			mb.setItemId(id);
		}

		return mb;
	}

	/**
	 Deletes rule from current user's default inbox folder.

	 This method was introduced in Exchange 2010 SP1.

	 @param ruleId The rule identifier.
	*/
	public void deleteInboxRule(String ruleId)
	{
		this.deleteInboxRule(ruleId, null);
	}


	/**
	 Deletes rule from delegate user's default inbox folder.

	 This method was introduced in Exchange 2010 SP1.

	 @param ruleId The rule identifier.
	 @param delegateMail The delegate mail address. Can be null.
	*/
	public void deleteInboxRule(String ruleId, String delegateMail)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}


	/**
	 Gets current user's default mailbox inbox rules.

	 This method was introduced in Exchange 2010 SP1.

	 @return Rule items.
	*/
	public InboxRule[] getInboxRules()
	{
		return this.getInboxRules(null);
	}

	/**
	 Gets delegate user's default mailbox inbox rules.

	 This method was introduced in Exchange 2010 SP1.

	 @param mailboxAddress The delegate user mailbox address.
	 @return Rule items.
	*/
	public InboxRule[] getInboxRules(String mailboxAddress)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Exports the specified items as MIME streams.

	 This method was introduced in Exchange 2010 SP1.

	 @param ids A list of items identifiers.
	 @return A list of items for which Exchange returned a response.
	*/
	public ExchangeStreamedItem[] exportItems(String... ids)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Uploads the given items as MIME streams and updates them in the mailbox.

	 This method was introduced in Exchange 2010 SP1.

	 @param items A list of items.
	 @param rootFolderId Destination folder which used as context.
	 @return A list of items for which Exchange returned a response.
	*/
	public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String rootFolderId)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Uploads the given items as MIME streams and creates them in the mailbox.

	 This method was introduced in Exchange 2010 SP1.

	 @param items A list of items.
	 @param rootFolderId Destination folder which used as context.
	 @return A list of items for which Exchange returned a response.
	*/
	public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String rootFolderId)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Finds the conversation list.

	 This method was introduced in Exchange 2010 SP1.

	 @param folderId Folder identifier.
	 @return Array of conversations.
	*/
	public ExchangeConversation[] findConversations(String folderId)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Deletes the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	*/
	public void deleteConversationItems(String conversationId)
	{
		this.deleteConversationItems(conversationId, null);
	}

	/**
	 Deletes the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	 @param folderId Folder identifier where conversation will be deleted.
	*/
	public void deleteConversationItems(String conversationId, String folderId)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Fetches messages that belong to the specified conversation.

	 This method was introduced in Exchange 2013.

	 @param conversationId Conversation identifier.
	 @return Mail message collection.
	*/
	public MailMessageCollection fetchConversationMessages(String conversationId)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Moves the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	 @param destinationFolderId Destination folder.
	*/
	public void moveConversationItems(String conversationId, String destinationFolderId)
	{
		this.moveConversationItems(conversationId, null, destinationFolderId);
	}

	/**
	 Moves the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	 @param contextFolderId Context folder.
	 @param destinationFolderId Destination folder.
	*/
	public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Copies the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	 @param destinationFolderId Destination folder.
	*/
	public void copyConversationItems(String conversationId, String destinationFolderId)
	{
		this.copyConversationItems(conversationId, null, destinationFolderId);
	}

	/**
	 Copies the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	 @param contextFolderId Context folder.
	 @param destinationFolderId Destination folder.
	*/
	public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	/**
	 Sets the read state of the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	 @param isRead Read state flag value.
	*/
	public void setConversationReadState(String conversationId, boolean isRead)
	{
		this.setConversationReadState(conversationId, null, isRead);
	}

	/**
	 Sets the read state of the specified conversation.

	 This method was introduced in Exchange 2010 SP1.

	 @param conversationId Conversation identifier.
	 @param contextFolderId Context folder.
	 @param isRead Read state flag value.
	*/
	public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead)
	{
		throw new com.aspose.email.ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
	}

	 
	/**
	 Copies an item to the specified folder.

	 @param itemUri The item identifier.
	 @param newFolderUri The folder identifier.
	 @return The identifier of the copied item.
	*/
	 
	public String copyItem(String itemUri, String newFolderUri)
	{
		if(StringExtensions.isNullOrEmpty(itemUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
		}
		if(StringExtensions.isNullOrEmpty(newFolderUri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
		}
		
		ItemIdType itemId = new ItemIdType();
		itemId.setId(itemUri);
		ItemIdType[] itemIds = {itemId};
        CopyItemType request = new CopyItemType();
		request.setItemIds(itemIds);
		request.setToFolderId(new TargetFolderIdType());
		request.getToFolderId().setItem(toFolderId(newFolderUri));
		List list = createServiceBinding().copyItem(request).getResponseMessages().getItems();
		
		MessageType message = null;
		for(ItemInfoResponseMessageType imessage : (List<ItemInfoResponseMessageType>)list)
		{
			if(imessage.getResponseClass() == ResponseClassType.ERROR || imessage.getItems() == null || imessage.getItems().getItems() == null || imessage.getItems().getItems().length < 1)
			{
				throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
			}
			message = (MessageType) TypeHelper.as(imessage.getItems().getItems()[0] ,MessageType.class);
		}
		if (message == null)
		{
			throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
		}
		return message.getItemId().getId();
	}
    
    /**
     Empties selected folder.
     
     This method was introduced in Exchange 2010.
     @param folderUri The folder identifier.
    */
    
    public void emptyFolder(String folderUri)
    {
        this.emptyFolder(folderUri, 0);
    }
    
    /**
     Empties selected folder.
     
     This method was introduced in Exchange 2010.
     @param folderUri The folder identifier.
     @param emptyFolderOptions Empty folder options.
    */
    
    public void emptyFolder(String folderUri, int emptyFolderOptions)
    {
        throw new ExchangeException(StringExtensions.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{this.getVersionInfo()}));
    }
	
	 
	/**
	 Fetches an attachment by the specified identifier.

	 @param attachmentUri The attachment identifier.
	 @return The attachment, or null if none was returned.
	*/
	  
	public Attachment fetchAttachment(String attachmentUri)
	{
		AttachmentCollection list = (AttachmentCollection)this.fetchAttachments(Array.toGenericList( new String[]{attachmentUri} ), true);
		return (list.size() > 0) ? list.get_Item(0) : null;
	}
	
	 
	/**
	 Fetches an attachment collection from the server.

	 @param ids The list of file attachment identifiers.
	 @param contentLoaded True if attachment content is loaded from the server.
	 @return Attachment collection instance.
	*/
	 
	public AttachmentCollection fetchAttachments(Iterable<String> ids, boolean contentLoaded)
	{
		if (ids == null)
		{
			throw new com.aspose.email.AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> l = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
		RequestAttachmentIdType id;
		for (String i : ids)
		{
			id = new RequestAttachmentIdType();
			id.setId(i);
			l.addItem(id);
		}
		
		RequestAttachmentIdType[] idTypeList = (RequestAttachmentIdType[])l.toArray(new RequestAttachmentIdType[0]);
		
		if (idTypeList.length < 1)
		{
			return new AttachmentCollection();
		}
		return fetchAttachmentsByIds(idTypeList, contentLoaded);
	}
	
	protected AttachmentCollection fetchAttachmentsByIds(RequestAttachmentIdType[] idTypeList, boolean flagVal)
	{
		AttachmentCollection collection = new AttachmentCollection();
		Iterator iterator = fetchAttachmentMap(idTypeList, flagVal).iterator();
		while (iterator.hasNext())
		{
			collection.addItem(((KeyValuePair) iterator.next()).getValue());
		}
		return collection;
	}
}
