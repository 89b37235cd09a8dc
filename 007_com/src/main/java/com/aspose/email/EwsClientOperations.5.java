package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.lang.StringExtension;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

class EwsClientOperations extends EwsClient implements IEWSClient {
    //<summary>
    //This method is used to mark a conversation as read or unread.
    //This operation is supported from Exchange 2010 SP1 and later.
    //</summary>
    //<param name="conversationId">The ID of the conversation to be set as read.</param>
    //<param name="conversationFolderId">The id of the specified folder to use as the context for the operation.
    //A conversation may span multiple folders.
    //When the operation is performed, it will be applied only to the local Item elements of the conversation in the folder that is identified by this ID.</param>
    //<param name="isRead">Mark the conversation to be read.</param>
    @Override
    public void setConversationReadState(String conversationId, String conversationFolderId, boolean isRead)
    {
        // Validate properties.
        if (StringExtension.isNullOrEmpty(conversationId))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (getServerVersion() != null	&& getServerVersion().getMajorVersion() != null		&& getServerVersion().getMajorVersion() <= 14			&& getServerVersion().getMinorVersion() != null			&& getServerVersion().getMinorVersion() <= 0)
        {
            throw new ExchangeException(StringExtension.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
        }

        // Create the list of conversation actions.
        ApplyConversationActionType applyConversationAction;
        ConversationActionType conversationAction;

        applyConversationAction = new ApplyConversationActionType();
        applyConversationAction.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        // Create conversation action.
        conversationAction = new ConversationActionType();
        applyConversationAction.getConversationActions().getConversationAction().add(conversationAction);

        // Configure conversation action.
        conversationAction.setAction(ConversationActionTypeType.SET_READ_STATE);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);
        if (!StringExtension.isNullOrEmpty(conversationFolderId))
        {
            conversationAction.setContextFolderId(new TargetFolderIdType());

            // Retrieve folder id.
            BaseFolderIdType folderId = resolveFolderId(conversationFolderId);
            if (folderId instanceof FolderIdType)
            {
                conversationAction.getContextFolderId().setFolderId((FolderIdType)folderId);
            }
            if (folderId instanceof DistinguishedFolderIdType)
            {
                conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folderId);
            }
        }
        conversationAction.setIsRead(isRead);

        // Mark the conversation as read/unread.
        ApplyConversationActionResponseType result = getServiceBinding().applyConversationAction(applyConversationAction);

        if (result.getResponseMessages() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
        {
            // Check the status of the first response message.
            if (EwsHelper.getResponseMessage(result,0).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringExtension.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.format(EwsHelper.getResponseMessage(result,0).getResponseCode()), EwsHelper.getResponseMessage(result,0).getMessageText() }));
            }
        }
    }

    //<summary>
    //This operation is used to copy items in one or more conversations to a specified folder.
    //This operation is supported from Exchange 2010 SP1 and later.
    //</summary>
    //<param name="conversationId">The ID of the conversation.</param>
    //<param name="conversationFolderId">The id of the specified folder to use as the context for the operation.
    //A conversation may span multiple folders.
    //When the operation is performed, it will be applied only to the local Item elements of the conversation in the folder that is identified by this ID.</param>
    //<param name="destinationFolderIdValue">The destination folder id.</param>
    @Override
    public void copyConversationItems(String conversationId, String conversationFolderId, String destinationFolderIdValue)
    {
        // Validate properties.
        if (StringExtension.isNullOrEmpty(conversationId))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (StringExtension.isNullOrEmpty(destinationFolderIdValue))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (getServerVersion() != null	&& getServerVersion().getMajorVersion() != null		&& getServerVersion().getMajorVersion() <= 14			&& getServerVersion().getMinorVersion() != null			&& getServerVersion().getMinorVersion() <= 0)
        {
            throw new ExchangeException(StringExtension.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
        }

        // Create the list of conversation actions.
        ApplyConversationActionType applyConversationAction;
        ConversationActionType conversationAction;

        applyConversationAction = new ApplyConversationActionType();
        applyConversationAction.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        // Create conversation action.
        conversationAction = new ConversationActionType();
        applyConversationAction.getConversationActions().getConversationAction().add(conversationAction);

        // Configure conversation action.
        conversationAction.setAction(ConversationActionTypeType.COPY);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);
        if (!StringExtension.isNullOrEmpty(conversationFolderId))
        {
            conversationAction.setContextFolderId(new TargetFolderIdType());

            // Retrieve folder id.
            BaseFolderIdType folderId = resolveFolderId(conversationFolderId);
            if (folderId instanceof FolderIdType)
            {
                conversationAction.getContextFolderId().setFolderId((FolderIdType)folderId);
            }
            if (folderId instanceof DistinguishedFolderIdType)
            {
                conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folderId);
            }
        }

        conversationAction.setDestinationFolderId(new TargetFolderIdType());

        // Retrieve folder id.
        BaseFolderIdType destinationFolderId = resolveFolderId(destinationFolderIdValue);
        if (destinationFolderId instanceof FolderIdType)
        {
            conversationAction.getDestinationFolderId().setFolderId((FolderIdType)destinationFolderId);
        }
        if (destinationFolderId instanceof DistinguishedFolderIdType)
        {
            conversationAction.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)destinationFolderId);
        }

        // Apply the conversation action.
        ApplyConversationActionResponseType result = getServiceBinding().applyConversationAction(applyConversationAction);

        if (result.getResponseMessages() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
        {
            // Check the status of the first response message.
            if (EwsHelper.getResponseMessage(result,0).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringExtension.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.format(EwsHelper.getResponseMessage(result,0).getResponseCode()), EwsHelper.getResponseMessage(result,0).getMessageText() }));
            }
        }
    }

    //<summary>
    //This operation is used to move items in one or more conversations to a specified folder.
    //This operation is supported from Exchange 2010 SP1 and later.
    //</summary>
    //<param name="conversationId">The ID of the conversation.</param>
    //<param name="conversationFolderId">The id of the specified folder to use as the context for the operation.
    //A conversation may span multiple folders.
    //When the operation is performed, it will be applied only to the local Item elements of the conversation in the folder that is identified by this ID.</param>
    //<param name="destinationFolderIdValue">The destination folder id.</param>
    @Override
    public void moveConversationItems(String conversationId, String conversationFolderId, String destinationFolderIdValue)
    {
        // Validate properties.
        if (StringExtension.isNullOrEmpty(conversationId))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (StringExtension.isNullOrEmpty(destinationFolderIdValue))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (getServerVersion() != null	&& getServerVersion().getMajorVersion() != null		&& getServerVersion().getMajorVersion() <= 14			&& getServerVersion().getMinorVersion() != null			&& getServerVersion().getMinorVersion() <= 0)
        {
            throw new ExchangeException(StringExtension.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
        }

        // Create the list of conversation actions.
        ApplyConversationActionType applyConversationAction;
        ConversationActionType conversationAction;

        applyConversationAction = new ApplyConversationActionType();
        applyConversationAction.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        // Create conversation action.
        conversationAction = new ConversationActionType();
        applyConversationAction.getConversationActions().getConversationAction().add(conversationAction);

        // Configure conversation action.
        conversationAction.setAction(ConversationActionTypeType.MOVE);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);
        if (!StringExtension.isNullOrEmpty(conversationFolderId))
        {
            conversationAction.setContextFolderId(new TargetFolderIdType());

            // Retrieve folder id.
            BaseFolderIdType folderId = resolveFolderId(conversationFolderId);
            if (folderId instanceof FolderIdType)
            {
                conversationAction.getContextFolderId().setFolderId((FolderIdType)folderId);
            }
            if (folderId instanceof DistinguishedFolderIdType)
            {
                conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folderId);
            }
        }
        conversationAction.setDestinationFolderId(new TargetFolderIdType());

        //Retrive folder id
        BaseFolderIdType destinationFolderId = resolveFolderId(destinationFolderIdValue);

        if (destinationFolderId instanceof FolderIdType)
        {
            conversationAction.getDestinationFolderId().setFolderId((FolderIdType)destinationFolderId);
        }
        if (destinationFolderId instanceof DistinguishedFolderIdType)
        {
            conversationAction.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)destinationFolderId);
        }

        // Apply the conversation action.
        ApplyConversationActionResponseType result = getServiceBinding().applyConversationAction(applyConversationAction);

        if (result.getResponseMessages() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
        {
            // Check the status of the first response message.
            if (EwsHelper.getResponseMessage(result,0).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringExtension.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.format(EwsHelper.getResponseMessage(result,0).getResponseCode()), EwsHelper.getResponseMessage(result,0).getMessageText() }));
            }
        }
    }

    //<summary>
    //This operation is used to move items in one or more conversations to the Deleted Items folder.
    //This operation is supported from Exchange 2010 SP1 and later.
    //</summary>
    //<param name="conversationId">The ID of the conversation.</param>
    //<param name="conversationFolderId">The id of the specified folder to use as the context for the operation.
    //A conversation may span multiple folders.
    //When the operation is performed, it will be applied only to the local Item elements of the conversation in the folder that is identified by this ID.</param>
    @Override
    public void deleteConversationItems(String conversationId, String conversationFolderId)
    {
        // Validate properties.
        if (StringExtension.isNullOrEmpty(conversationId))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (getServerVersion() != null	&& getServerVersion().getMajorVersion() != null		&& getServerVersion().getMajorVersion() <= 14			&& getServerVersion().getMinorVersion() != null			&& getServerVersion().getMinorVersion() <= 0)
        {
            throw new ExchangeException(StringExtension.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
        }

        // Create the list of conversation actions.
        ApplyConversationActionType applyConversationAction;
        ConversationActionType conversationAction;

        applyConversationAction = new ApplyConversationActionType();
        applyConversationAction.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        // Create conversation action.
        conversationAction = new ConversationActionType();
        applyConversationAction.getConversationActions().getConversationAction().add(conversationAction);

        // Configure conversation action.
        conversationAction.setAction(ConversationActionTypeType.DELETE);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);
        conversationAction.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
        if (!StringExtension.isNullOrEmpty(conversationFolderId))
        {
            conversationAction.setContextFolderId(new TargetFolderIdType());

            // Retrieve folder id.
            BaseFolderIdType folderId = resolveFolderId(conversationFolderId);
            if (folderId instanceof FolderIdType)
            {
                conversationAction.getContextFolderId().setFolderId((FolderIdType)folderId);
            }
            if (folderId instanceof DistinguishedFolderIdType)
            {
                conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folderId);
            }
        }

        // Apply the conversation action.
        ApplyConversationActionResponseType result = getServiceBinding().applyConversationAction(applyConversationAction);

        if (result.getResponseMessages() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null			&& result.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
        {
            // Check the status of the first response message.
            if (EwsHelper.getResponseMessage(result,0).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringExtension.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.format(EwsHelper.getResponseMessage(result,0).getResponseCode()), EwsHelper.getResponseMessage(result,0).getMessageText() }));
            }
        }
    }

    //<summary>
    //This operation is used to find conversations in a folder.
    //This operation is supported from Exchange 2010 SP1 and later.
    //</summary>
    //<param name="parentFolderId">The ID of the Folder to search.</param>
    //<returns>Collection of the ExchangeConversation Items for the current folder. </returns>
    @Override
    public ExchangeConversation[] findConversations(String parentFolderId)
    {
        // Validate properties.
        if (StringExtension.isNullOrEmpty(parentFolderId))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        if (getServerVersion() != null	&& getServerVersion().getMajorVersion() != null		&& getServerVersion().getMajorVersion() <= 14			&& getServerVersion().getMinorVersion() != null			&& getServerVersion().getMinorVersion() <= 0)
        {
            throw new ExchangeException(StringExtension.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
        }

        // Create the paging.
        IndexedPageViewType page;
        page = new IndexedPageViewType();
        page.setBasePoint(IndexBasePointType.BEGINNING);
        page.setOffset(0);

        // Response of the request
        FindConversationResponseMessageType result;

        // Create the search request.
        FindConversationType findConversationRequest;
        findConversationRequest = new FindConversationType();
        findConversationRequest.setIndexedPageItemView(page);
        findConversationRequest.setParentFolderId(new TargetFolderIdType());


        // Retrieve folder id.
        BaseFolderIdType folderId = resolveFolderId(parentFolderId);
        if (folderId instanceof FolderIdType)
        {
            findConversationRequest.getParentFolderId().setFolderId((FolderIdType)folderId);
        }
        if (folderId instanceof DistinguishedFolderIdType)
        {
            findConversationRequest.getParentFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folderId);
        }

        // Send the search request.
        result = getServiceBinding().findConversation(findConversationRequest);

        // Verify the result.
        if (result.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringExtension.format(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.format(result.getResponseCode()), result.getMessageText() }));
        }

        if (result.getConversations() == null)
        {
            return new ExchangeConversation[0];
        }

        // Convert the result.
        ExchangeConversation[] conversations;
        conversations = new ExchangeConversation[result.getConversations().getConversation().size()];

        for (int i = 0; i < conversations.length; i++)
        {
            conversations[i] = convertConversation(result.getConversations().getConversation().get(i));
        }

        return conversations;
    }
}
