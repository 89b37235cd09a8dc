package com.aspose.email;
import com.aspose.email.internal.conversion.TypeConverter;
import com.aspose.ms.System.StringHelper;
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

class EwsClient extends ExchangeWebClient implements IEWSClient {

    @Override
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        if (StringHelper.isNullOrEmpty(conversationId))
        {
            // if conversationId is null, it is redundant to send this request
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // This operation is only available in Exchange server versions Exchange2010SP1/Exchange2013/Exchange2013SP1
        if (this.getServerVersion() != null
                && this.getServerVersion().getMajorVersion()!= null
                && this.getServerVersion().getMajorVersion() <= 14
                && this.getServerVersion().getMinorVersion() != null
                && this.getServerVersion().getMinorVersion() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ApplyConversationActionType request = new ApplyConversationActionType();

        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType action = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(action);
        action.setAction(ConversationActionTypeType.SET_READ_STATE);

        // Set the conversation id in the request
        action.setConversationId(new ItemIdType());
        action.getConversationId().setId(conversationId);


        if (!StringHelper.isNullOrEmpty(contextFolderId))
        {
            action.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType folder = this.toBaseFolderId(contextFolderId);
            if (folder instanceof FolderIdType)
            {
                action.getContextFolderId().setFolderId((FolderIdType)folder);
            }
            if (folder instanceof DistinguishedFolderIdType)
            {
                action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folder);
            }
        }
        action.setIsRead(isRead);

        // Call the operation
        ApplyConversationActionResponseType response = this.getService().applyConversationAction(request);

        // Verify if the operation succeeded
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0)
        {
            return;
        }

        if (EwsResponseHelper.getMessage(response, 0).getResponseClass()!= com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeConverter.toResponseCodeName(EwsResponseHelper.getMessage(response, 0).getResponseCode()),
                    EwsResponseHelper.getMessage(response, 0).getMessageText()}));
        }
    }

    @Override
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        if (StringHelper.isNullOrEmpty(conversationId))
        {
            // if conversationId is null, it is redundant to send this request
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderId))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // This operation is only available in Exchange server versions Exchange2010SP1/Exchange2013/Exchange2013SP1
        if (this.getServerVersion() != null
                && this.getServerVersion().getMajorVersion()!= null
                && this.getServerVersion().getMajorVersion() <= 14
                && this.getServerVersion().getMinorVersion() != null
                && this.getServerVersion().getMinorVersion() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ApplyConversationActionType request = new ApplyConversationActionType();

        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType action = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(action);
        action.setAction(ConversationActionTypeType.COPY);

        // Set the conversation id in the request
        action.setConversationId(new ItemIdType());
        action.getConversationId().setId(conversationId);


        if (!StringHelper.isNullOrEmpty(contextFolderId))
        {
            action.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType folder = this.toBaseFolderId(contextFolderId);
            if (folder instanceof FolderIdType)
            {
                action.getContextFolderId().setFolderId((FolderIdType)folder);
            }
            if (folder instanceof DistinguishedFolderIdType)
            {
                action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folder);
            }
        }

        action.setDestinationFolderId(new TargetFolderIdType());

        BaseFolderIdType folderDest = this.toBaseFolderId(destinationFolderId);
        if (folderDest instanceof FolderIdType)
        {
            action.getDestinationFolderId().setFolderId((FolderIdType)folderDest);
        }
        if (folderDest instanceof DistinguishedFolderIdType)
        {
            action.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folderDest);
        }


        // Call the operation
        ApplyConversationActionResponseType response = this.getService().applyConversationAction(request);

        // Verify if the operation succeeded
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0)
        {
            return;
        }

        if (EwsResponseHelper.getMessage(response, 0).getResponseClass()!= com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeConverter.toResponseCodeName(EwsResponseHelper.getMessage(response, 0).getResponseCode()),
                    EwsResponseHelper.getMessage(response, 0).getMessageText()}));
        }
    }

    @Override
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        if (StringHelper.isNullOrEmpty(conversationId))
        {
            // if conversationId is null, it is redundant to send this request
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderId))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // This operation is only available in Exchange server versions Exchange2010SP1/Exchange2013/Exchange2013SP1
        if (this.getServerVersion() != null
                && this.getServerVersion().getMajorVersion()!= null
                && this.getServerVersion().getMajorVersion() <= 14
                && this.getServerVersion().getMinorVersion() != null
                && this.getServerVersion().getMinorVersion() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ApplyConversationActionType request = new ApplyConversationActionType();

        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType action = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(action);
        action.setAction(ConversationActionTypeType.MOVE);

        // Set the conversation id in the request
        action.setConversationId(new ItemIdType());
        action.getConversationId().setId(conversationId);


        if (!StringHelper.isNullOrEmpty(contextFolderId))
        {
            action.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType folder = this.toBaseFolderId(contextFolderId);
            if (folder instanceof FolderIdType)
            {
                action.getContextFolderId().setFolderId((FolderIdType)folder);
            }
            if (folder instanceof DistinguishedFolderIdType)
            {
                action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folder);
            }
        }

        action.setDestinationFolderId(new TargetFolderIdType());

        BaseFolderIdType folderDest = this.toBaseFolderId(destinationFolderId);
        if (folderDest instanceof FolderIdType)
        {
            action.getDestinationFolderId().setFolderId((FolderIdType)folderDest);
        }
        if (folderDest instanceof DistinguishedFolderIdType)
        {
            action.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folderDest);
        }


        // Call the operation
        ApplyConversationActionResponseType response = this.getService().applyConversationAction(request);

        // Verify if the operation succeeded
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0)
        {
            return;
        }

        if (EwsResponseHelper.getMessage(response, 0).getResponseClass()!= com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeConverter.toResponseCodeName(EwsResponseHelper.getMessage(response, 0).getResponseCode()),
                    EwsResponseHelper.getMessage(response, 0).getMessageText()}));
        }
    }

    @Override
    public void deleteConversationItems(String conversationId, String contextFolderId) {
        if (StringHelper.isNullOrEmpty(conversationId))
        {
            // if conversationId is null, it is redundant to send this request
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // This operation is only available in Exchange server versions Exchange2010SP1/Exchange2013/Exchange2013SP1
        if (this.getServerVersion() != null
                && this.getServerVersion().getMajorVersion()!= null
                && this.getServerVersion().getMajorVersion() <= 14
                && this.getServerVersion().getMinorVersion() != null
                && this.getServerVersion().getMinorVersion() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ApplyConversationActionType request = new ApplyConversationActionType();

        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType action = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(action);
        action.setAction(ConversationActionTypeType.DELETE);

        // Set the conversation id in the request
        action.setConversationId(new ItemIdType());
        action.getConversationId().setId(conversationId);

        action.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);


        if (!StringHelper.isNullOrEmpty(contextFolderId))
        {
            action.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType folder = this.toBaseFolderId(contextFolderId);
            if (folder instanceof FolderIdType)
            {
                action.getContextFolderId().setFolderId((FolderIdType)folder);
            }
            if (folder instanceof DistinguishedFolderIdType)
            {
                action.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)folder);
            }
        }

        // Call the operation
        ApplyConversationActionResponseType response = this.getService().applyConversationAction(request);

        // Verify if the operation succeeded
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0)
        {
            return;
        }

        if (EwsResponseHelper.getMessage(response, 0).getResponseClass()!= com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeConverter.toResponseCodeName(EwsResponseHelper.getMessage(response, 0).getResponseCode()),
                    EwsResponseHelper.getMessage(response, 0).getMessageText()}));
        }
    }

    @Override
    public ExchangeConversation[] findConversations(String folderId) {
        if (StringHelper.isNullOrEmpty(folderId))
        {
            // if folderId is null, it is redundant to send this request
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // This operation is only available in Exchange server versions Exchange2010SP1/Exchange2013/Exchange2013SP1
        if (this.getServerVersion() != null
                && this.getServerVersion().getMajorVersion()!= null
                && this.getServerVersion().getMajorVersion() <= 14
                && this.getServerVersion().getMinorVersion() != null
                && this.getServerVersion().getMinorVersion() < 1)
        {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        pageView.setOffset(0);


        FindConversationType request = new FindConversationType();
        // Set the paging constraints
        request.setIndexedPageItemView(pageView);
        request.setParentFolderId(new TargetFolderIdType());
        BaseFolderIdType parentFolderId = this.toBaseFolderId(folderId);
        if (parentFolderId instanceof FolderIdType)
        {
            request.getParentFolderId().setFolderId((FolderIdType)parentFolderId);
        }
        if (parentFolderId instanceof DistinguishedFolderIdType)
        {
            request.getParentFolderId().setDistinguishedFolderId((DistinguishedFolderIdType)parentFolderId);
        }

        FindConversationResponseMessageType response = this.getService().findConversation(request);

        if (response.getResponseClass()!= ResponseClassType.SUCCESS)
        {
            // If the operation was not successful, throw exception
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
                    new Object[]{TypeConverter.toResponseCodeName(response.getResponseCode()), response.getMessageText()}));
        }

        if (response.getConversations()== null)
        {
            return new ExchangeConversation[0];
        }

        ExchangeConversation[] conversationArray = new ExchangeConversation[response.getConversations().getConversation().size()];

        // Convert each conversation returned by the operation
        for (int conversationIndex = 0;conversationIndex< conversationArray.length; conversationIndex++)
        {
            conversationArray[conversationIndex] = this.toConversation((ConversationType) response.getConversations().getConversation().get(conversationIndex));
        }

        return conversationArray;
    }

}
