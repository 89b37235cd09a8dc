package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

class EwsClient2 extends com.aspose.email.EwsClient implements com.aspose.email.IEWSClient
{
	/** 
	 Allows an application conversation to be marked as read or unread.
	 
	 @param conversationId The id of the conversation item to mark as read
	 @param contextFolderId The id of the folder where the conversation resides (null indicates that the entire conversation 
	 should be marked). If only certain items within the conversation should have their read state changed, 
	 then the folder should be specified so that items within the conversation that reside in other folders 
	 will not be updated
	 @param isRead The value to apply to the IsRead flag on items in the conversation (true indicates the conversation should be
	 marked read, false to be marked unread)
	*/
	@Override
	public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead)
	{
		if (StringHelper.isNullOrEmpty(conversationId))
		{
			throw new com.aspose.email.AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		
		// This method was introduced in Exchange 2010 SP1
		if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMinorVersion() != null && (getServerVersion().getMajorVersion() < 14 || (getServerVersion().getMajorVersion() == 14 && getServerVersion().getMinorVersion() < 1)))
		{
			throw new com.aspose.email.ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo()}));
		}
		
		ApplyConversationActionType request = new ApplyConversationActionType();
		request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
		ConversationActionType action = new ConversationActionType();
		request.getConversationActions().getConversationAction().add(action);
		
		action.setAction(ConversationActionTypeType.SET_READ_STATE);
		action.setConversationId(new ItemIdType());
		action.getConversationId().setId(conversationId);
		
		if (!StringHelper.isNullOrEmpty(contextFolderId))
		{
			action.setContextFolderId(new TargetFolderIdType());
			BaseFolderIdType id = toBaseFolderId(contextFolderId);
			if (id instanceof FolderIdType)
			{
				action.getContextFolderId().setFolderId((FolderIdType)id);
			}
			if (id instanceof DistinguishedFolderIdType)
			{
				action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)id);
			}
		}
		
		action.setIsRead(isRead);
		
		ApplyConversationActionResponseType response = getServiceBinding().applyConversationAction(request);
		
		if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0)
		{
			return;
		}
		if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new com.aspose.email.ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] { TypeHelper.getName(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
		}
	}

	/** 
	 Allows an application to copy items from a conversation to another folder.
	 
	 @param conversationId The id of the conversation to copy
	 @param contextFolderId The id of the folder where the conversation resides (null indicates that the entire conversation 
	 should be copied). If only certain items within the conversation should be copied, then the folder should 
	 be specified so that items within the conversation that reside in other folders
	 will not be copied
	 @param destinationFolderId The id of the destination folder where the conversation should be copied.
	*/
	@Override
	public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
	{
		if (StringHelper.isNullOrEmpty(conversationId))
		{
			throw new com.aspose.email.AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		
		if (StringHelper.isNullOrEmpty(destinationFolderId))
		{
			throw new com.aspose.email.AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		
		// This method was introduced in Exchange 2010 SP1
		if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMinorVersion() != null && (getServerVersion().getMajorVersion() < 14 || (getServerVersion().getMajorVersion() == 14 && getServerVersion().getMinorVersion() < 1)))
		{
			throw new com.aspose.email.ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo()}));
		}
		
		ApplyConversationActionType request = new ApplyConversationActionType();
		request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
		ConversationActionType action = new ConversationActionType();
		request.getConversationActions().getConversationAction().add(action);
		
		action.setAction(ConversationActionTypeType.COPY);
		action.setConversationId(new ItemIdType());
		action.getConversationId().setId(conversationId);
		
		if (!StringHelper.isNullOrEmpty(contextFolderId))
		{
			action.setContextFolderId(new TargetFolderIdType());
			BaseFolderIdType id = toBaseFolderId(contextFolderId);
			if (id instanceof FolderIdType)
			{
				action.getContextFolderId().setFolderId((FolderIdType)id);
			}
			if (id instanceof DistinguishedFolderIdType)
			{
				action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)id);
			}
		}
		
		action.setDestinationFolderId(new TargetFolderIdType());
		BaseFolderIdType destId = toBaseFolderId(destinationFolderId);
		if (destId instanceof FolderIdType)
		{
			action.getDestinationFolderId().setFolderId((FolderIdType)destId);
		}
		if (destId instanceof DistinguishedFolderIdType)
		{
			action.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)destId);
		}
		
		
		ApplyConversationActionResponseType response = getServiceBinding().applyConversationAction(request);
		
		if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0)
		{
			return;
		}
		if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new com.aspose.email.ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] { TypeHelper.getName(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
		}
	}

	/** 
	 Allows an application to move items from a conversation to another folder.
	 
	 @param conversationId The id of the conversation to move
	 @param contextFolderId The id of the folder where the conversation resides (null indicates that the entire conversation 
	 should be moved). If only certain items within the conversation should be moved, then the folder should 
	 be specified so that items within the conversation that reside in other folders
	 will not be moved
	 @param destinationFolderId The id of the destination folder where the conversation should be moved.
	*/
	@Override
	public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
	{
		if (StringHelper.isNullOrEmpty(conversationId))
		{
			throw new com.aspose.email.AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		
		if (StringHelper.isNullOrEmpty(destinationFolderId))
		{
			throw new com.aspose.email.AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		
		// This method was introduced in Exchange 2010 SP1
		if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMinorVersion() != null && (getServerVersion().getMajorVersion() < 14 || (getServerVersion().getMajorVersion() == 14 && getServerVersion().getMinorVersion() < 1)))
		{
			throw new com.aspose.email.ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo()}));
		}
		
		ApplyConversationActionType request = new ApplyConversationActionType();
		request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
		ConversationActionType action = new ConversationActionType();
		request.getConversationActions().getConversationAction().add(action);
		
		action.setAction(ConversationActionTypeType.MOVE);
		action.setConversationId(new ItemIdType());
		action.getConversationId().setId(conversationId);
		
		if (!StringHelper.isNullOrEmpty(contextFolderId))
		{
			action.setContextFolderId(new TargetFolderIdType());
			BaseFolderIdType id = toBaseFolderId(contextFolderId);
			if (id instanceof FolderIdType)
			{
				action.getContextFolderId().setFolderId((FolderIdType)id);
			}
			if (id instanceof DistinguishedFolderIdType)
			{
				action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)id);
			}
		}
		
		action.setDestinationFolderId(new TargetFolderIdType());
		BaseFolderIdType destId = toBaseFolderId(destinationFolderId);
		if (destId instanceof FolderIdType)
		{
			action.getDestinationFolderId().setFolderId((FolderIdType)destId);
		}
		if (destId instanceof DistinguishedFolderIdType)
		{
			action.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)destId);
		}
		
		
		ApplyConversationActionResponseType response = getServiceBinding().applyConversationAction(request);
		
		if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0)
		{
			return;
		}
		if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new com.aspose.email.ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] { TypeHelper.getName(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
		}
	}

	/** 
	 Allows an application to delete items in a conversation.
	 
	 @param conversationId The id of the conversation item to delete
	 @param contextFolderId The id of the folder where the conversation resides (null indicates that the entire conversation 
	 should be deleted). If only certain items within the conversation should be deleted, then the folder should be 
	 specified so that items within the conversation that reside in other folders
	 will not be deleted
	*/
	@Override
	public void deleteConversationItems(String conversationId, String contextFolderId)
	{
		if (StringHelper.isNullOrEmpty(conversationId))
		{
			throw new com.aspose.email.AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		
		// This method was introduced in Exchange 2010 SP1
		if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMinorVersion() != null && (getServerVersion().getMajorVersion() < 14 || (getServerVersion().getMajorVersion() == 14 && getServerVersion().getMinorVersion() < 1)))
		{
			throw new com.aspose.email.ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo()}));
		}
		
		ApplyConversationActionType request = new ApplyConversationActionType();
		request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
		ConversationActionType action = new ConversationActionType();
		request.getConversationActions().getConversationAction().add(action);
		
		action.setAction(ConversationActionTypeType.DELETE);
		action.setConversationId(new ItemIdType());
		action.getConversationId().setId(conversationId);
		action.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
		
		if (!StringHelper.isNullOrEmpty(contextFolderId))
		{
			action.setContextFolderId(new TargetFolderIdType());
			BaseFolderIdType id = toBaseFolderId(contextFolderId);
			if (id instanceof FolderIdType)
			{
				action.getContextFolderId().setFolderId((FolderIdType)id);
			}
			if (id instanceof DistinguishedFolderIdType)
			{
				action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)id);
			}
		}
		
		ApplyConversationActionResponseType response = getServiceBinding().applyConversationAction(request);
		if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0)
		{
			return;
		}
		if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new com.aspose.email.ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] { TypeHelper.getName(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
		}
	}

	/** 
	 Finds all the conversations in a folder.
	 
	 @param folderId The id of the folder containing the conversations
	 @return An array containing all the conversations in the specified folder
	*/
	@Override
	public ExchangeConversation[] findConversations(String folderId)
	{
		if (StringHelper.isNullOrEmpty(folderId))
		{
			throw new com.aspose.email.AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
		}
		
		// This method was introduced in Exchange 2010 SP1
		if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMinorVersion() != null && (getServerVersion().getMajorVersion() < 14 || (getServerVersion().getMajorVersion() == 14 && getServerVersion().getMinorVersion() < 1)))
		{
			throw new com.aspose.email.ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo()}));
		}
		
		IndexedPageViewType paging = new IndexedPageViewType();
		paging.setBasePoint(IndexBasePointType.BEGINNING);
		paging.setOffset(0);
		
		FindConversationType request = new FindConversationType();
		request.setIndexedPageItemView(paging);
		request.setParentFolderId(new TargetFolderIdType());
		BaseFolderIdType id = toBaseFolderId(folderId);
		if (id instanceof FolderIdType)
		{
			request.getParentFolderId().setFolderId((FolderIdType)id);
		}
		if (id instanceof DistinguishedFolderIdType)
		{
			request.getParentFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)id);
		}
		
		FindConversationResponseMessageType response = getServiceBinding().findConversation(request);
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new com.aspose.email.ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[] { TypeHelper.getName(response.getResponseCode()), response.getMessageText()}));
		}
		if (response.getConversations() == null)
		{
			return new ExchangeConversation[0];
		}
		
		ExchangeConversation[] conversations = new ExchangeConversation[response.getConversations().getConversation().size()];
		for (int iConv = 0; iConv < conversations.length; iConv++)
		{
			conversations[iConv] = convertConversation((ConversationType)response.getConversations().getConversation().get(iConv));
		}
		return conversations;
	}
}
