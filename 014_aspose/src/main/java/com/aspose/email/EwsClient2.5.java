package com.aspose.email;
import com.aspose.ms.System.StringHelper;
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

class EwsClient2 extends EwsItemClient implements IEWSClient {
    /// <summary>
    /// Marks/unmarks all items in the conversation as read or unread.
    /// </summary>
    /// <param name="conversationId">id of the conversation to be marked as read or unread.</param>
    /// <param name="contextFolderId">folderId from where the operation is requested.</param>
    /// <param name="isRead">indicates whether operation should mark or unmark items in the conversation.</param>
    @Override
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (this.getServerVersion() != null && this.getServerVersion().getMajorVersion() != null && this.getServerVersion().getMajorVersion() <= 14 && this.getServerVersion().getMinorVersion() != null && this.getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
        }

        ApplyConversationActionType action = new ApplyConversationActionType();
        action.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType actionItem = new ConversationActionType();
        action.getConversationActions().getConversationAction().add(actionItem);
        actionItem.setAction(ConversationActionTypeType.SET_READ_STATE);
        actionItem.setConversationId(new ItemIdType());
        actionItem.getConversationId().setId(conversationId);
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            actionItem.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType baseFolderId = this.toBaseFolderId(contextFolderId);
            if (baseFolderId instanceof FolderIdType) {
                actionItem.getContextFolderId().setFolderId((FolderIdType)baseFolderId);
            }

            if (baseFolderId instanceof DistinguishedFolderIdType) {
                actionItem.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
            }
        }

        actionItem.setIsRead(isRead);
        ApplyConversationActionResponseType response = this.getService().applyConversationAction(action);
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0) {
            return;
        }

        if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.enums.EnumConverter.getName(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
        }

        return;
    }
    
    /// <summary>
    ///  Copies all items in the conversation to a different folder.
    /// </summary> 
    /// <param name="conversationId">id of the conversation to be copied.</param>
    /// <param name="contextFolderId">folderId from where the operation is requested.</param>
    /// <param name="destinationFolderId">folderId to copy items in the conversation to.</param>
    @Override
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderId)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (this.getServerVersion() != null && this.getServerVersion().getMajorVersion() != null && this.getServerVersion().getMajorVersion() <= 14 && this.getServerVersion().getMinorVersion() != null && this.getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
        }

        ApplyConversationActionType action = new ApplyConversationActionType();
        action.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType actionItem = new ConversationActionType();
        action.getConversationActions().getConversationAction().add(actionItem);
        actionItem.setAction(ConversationActionTypeType.COPY);
        actionItem.setConversationId(new ItemIdType());
        actionItem.getConversationId().setId(conversationId);
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            actionItem.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType baseFolderId = this.toBaseFolderId(contextFolderId);
            if (baseFolderId instanceof FolderIdType) {
                actionItem.getContextFolderId().setFolderId((FolderIdType)baseFolderId);
            }

            if (baseFolderId instanceof DistinguishedFolderIdType) {
                actionItem.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
            }
        }

        actionItem.setDestinationFolderId(new TargetFolderIdType());
        BaseFolderIdType baseFolderId = this.toBaseFolderId(destinationFolderId);
        if (baseFolderId instanceof FolderIdType) {
            actionItem.getDestinationFolderId().setFolderId((FolderIdType)baseFolderId);
        }

        if (baseFolderId instanceof DistinguishedFolderIdType) {
            actionItem.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
        }

        ApplyConversationActionResponseType response = this.getService().applyConversationAction(action);
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0) {
            return;
        }

        if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.enums.EnumConverter.getName(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
        }

        return;
    }
    
    /// <summary>
    ///  Moves all items in the conversation to a different folder.
    /// </summary>
    /// <param name="conversationId">id of the conversation to be moved.</param>
    /// <param name="contextFolderId">folderId from where the operation is requested.</param>
    /// <param name="destinationFolderId">folderId to move items in the conversation to.</param>
    @Override
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderId)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (this.getServerVersion() != null && this.getServerVersion().getMajorVersion() != null && this.getServerVersion().getMajorVersion() <= 14 && this.getServerVersion().getMinorVersion() != null && this.getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
        }

        ApplyConversationActionType action = new ApplyConversationActionType();
        action.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType actionItem = new ConversationActionType();
        action.getConversationActions().getConversationAction().add(actionItem);
        actionItem.setAction(ConversationActionTypeType.MOVE);
        actionItem.setConversationId(new ItemIdType());
        actionItem.getConversationId().setId(conversationId);
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            actionItem.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType baseFolderId = this.toBaseFolderId(contextFolderId);
            if (baseFolderId instanceof FolderIdType) {
                actionItem.getContextFolderId().setFolderId((FolderIdType)baseFolderId);
            }

            if (baseFolderId instanceof DistinguishedFolderIdType) {
                actionItem.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
            }
        }

        actionItem.setDestinationFolderId(new TargetFolderIdType());
        BaseFolderIdType baseFolderId = this.toBaseFolderId(destinationFolderId);
        if (baseFolderId instanceof FolderIdType) {
            actionItem.getDestinationFolderId().setFolderId((FolderIdType)baseFolderId);
        }

        if (baseFolderId instanceof DistinguishedFolderIdType) {
            actionItem.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
        }

        ApplyConversationActionResponseType response = this.getService().applyConversationAction(action);
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0) {
            return;
        }

        if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.enums.EnumConverter.getName(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
        }

        return;
    }
    
    /// <summary>
    ///  Deletes all items in the conversation.
    /// </summary>
    /// <param name="conversationId">id of the conversation to be deleted.</param>
    /// <param name="contextFolderId">folderId from where the operation is requested.</param>
    @Override
    public void deleteConversationItems(String conversationId, String contextFolderId) {
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (this.getServerVersion() != null && this.getServerVersion().getMajorVersion() != null && this.getServerVersion().getMajorVersion() <= 14 && this.getServerVersion().getMinorVersion() != null && this.getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
        }

        ApplyConversationActionType action = new ApplyConversationActionType();
        action.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
        ConversationActionType actionItem = new ConversationActionType();
        action.getConversationActions().getConversationAction().add(actionItem);
        actionItem.setAction(ConversationActionTypeType.DELETE);
        actionItem.setConversationId(new ItemIdType());
        actionItem.getConversationId().setId(conversationId);
        actionItem.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            actionItem.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType baseFolderId = this.toBaseFolderId(contextFolderId);
            if (baseFolderId instanceof FolderIdType) {
                actionItem.getContextFolderId().setFolderId((FolderIdType)baseFolderId);
            }

            if (baseFolderId instanceof DistinguishedFolderIdType) {
                actionItem.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
            }
        }

        ApplyConversationActionResponseType response = this.getService().applyConversationAction(action);
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0) {
            return;
        }

        if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.enums.EnumConverter.getName(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
        }

        return;
    }
    
    /// <summary>
    /// Gets collection of the conversations headers
    /// </summary>
    /// <param name="folderId">folder to list conversations for.</param>
    @Override
    public ExchangeConversation[] findConversations(String folderId) {
        if (StringHelper.isNullOrEmpty(folderId)) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (this.getServerVersion() != null && this.getServerVersion().getMajorVersion() != null && this.getServerVersion().getMajorVersion() <= 14 && this.getServerVersion().getMinorVersion() != null && this.getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{this.getVersionInfo()}));
        }

        IndexedPageViewType pageItemView = new IndexedPageViewType();
        pageItemView.setBasePoint(IndexBasePointType.BEGINNING);
        pageItemView.setOffset(0);
        FindConversationType findConversationRequest = new FindConversationType();
        findConversationRequest.setIndexedPageItemView(pageItemView);
        findConversationRequest.setParentFolderId(new TargetFolderIdType());
        BaseFolderIdType baseFolderId = this.toBaseFolderId(folderId);
        if (baseFolderId instanceof FolderIdType) {
            findConversationRequest.getParentFolderId().setFolderId((FolderIdType)baseFolderId);
        }

        if (baseFolderId instanceof DistinguishedFolderIdType) {
            findConversationRequest.getParentFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)baseFolderId);
        }

        FindConversationResponseMessageType findConversationResponse = this.getService().findConversation(findConversationRequest);
        if (findConversationResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{com.aspose.email.internal.enums.EnumConverter.getName(findConversationResponse.getResponseCode()), findConversationResponse.getMessageText()}));
        }

        if (findConversationResponse.getConversations() == null) {
            return new ExchangeConversation[0];
        }

        ExchangeConversation[] result = new ExchangeConversation[findConversationResponse.getConversations().getConversation().size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = this.toExchangeConversation(findConversationResponse.getConversations().getConversation().get(i));
        }

        return result;
    }
}
