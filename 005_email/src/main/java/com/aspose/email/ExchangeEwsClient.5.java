/*
 * Sends Exchange Web Services conversation requests: set a conversation's read state, copy, move
 * or delete its items, and list the conversations in a folder. Each action method follows one
 * path: reject an empty conversation id (and an empty destination where one is needed), refuse a
 * server whose reported version fails the 14.1 check, build a single ConversationActionType inside
 * an ApplyConversationActionType, turn folder-id strings into typed ids with toFolderId, send the
 * request through service(), and raise ExchangeException when the first response message is not a
 * success. findConversations builds a FindConversationType and converts each returned
 * ConversationType with toExchangeConversation. No state is kept between calls apart from what
 * serverVersion() and service() return.
 */
package com.aspose.email;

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

/**
 * The conversation methods here rely on serverVersion() and getVersionInfo() for the version gate,
 * on toFolderId() to classify folder strings, and on service() to send the built request objects.
 */
class ExchangeEwsClient extends EwsClient implements IEWSClient {
    //### EWS-ConversationActions method Members ###

    /// <summary>
    /// Marks Conversation read or unread
    /// </summary>
    /// <param name="conversationId">Conversation id</param>
    /// <param name="contextFolderId">A context folder id. If this is an empty string, no context folder is sent.</param>
    /// <param name="isRead">if set to <c>true</c> to set read state; otherwise, Unread.</param>
    @Override
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        // A null or empty id is rejected before any version check or network call, so a bad
        // argument fails the same way against any server.
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // The gate applies only when the version, its major part and its minor part are all
        // non-null. With a missing part the request is sent unchecked. Traced: 14.0 gives major 14
        // <= 14 and minor 0 < 1, so it throws; 14.1 fails the minor test and proceeds; 15.0 fails
        // the major test and proceeds.
        if (serverVersion() != null && serverVersion().getMajorVersion() != null && serverVersion().getMajorVersion().intValue() <= 14 && serverVersion().getMinorVersion() != null && serverVersion().getMinorVersion().intValue() < 1) {
            // getVersionInfo() supplies the text placed in {0}, so the caller sees which server
            // version was rejected.
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // The request wraps its actions in a NonEmptyArrayOfApplyConversationActionType, and this
        // method always puts exactly one action in it.
        ApplyConversationActionType applyConversationActionType1 = new ApplyConversationActionType();
        applyConversationActionType1.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType conversationActionType1 = new ConversationActionType();
        // The action is added to the list before its fields are set. The list holds the same
        // object reference, so every later setter still reaches the request that is sent.
        applyConversationActionType1.getConversationActions().getConversationAction().add(conversationActionType1);
        conversationActionType1.setAction(ConversationActionTypeType.SET_READ_STATE);

        // The conversation id travels as an ItemIdType whose Id holds the caller's string
        // unchanged. No ChangeKey is set.
        conversationActionType1.setConversationId(new ItemIdType());
        conversationActionType1.getConversationId().setId(conversationId);

        // A null or empty context folder leaves ContextFolderId unset, so the element is left out
        // of the request.
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            conversationActionType1.setContextFolderId(new TargetFolderIdType());
            // toFolderId decides whether the string names a plain folder id or a distinguished
            // folder. Only one of the two setters below fires for a given result. If the result is
            // neither type, the new TargetFolderIdType stays empty.
            BaseFolderIdType folderId = toFolderId(contextFolderId);
            if (folderId instanceof FolderIdType) {
                conversationActionType1.getContextFolderId().setFolderId((FolderIdType) ((folderId instanceof FolderIdType) ? folderId : null));
            }

            if (folderId instanceof DistinguishedFolderIdType) {
                conversationActionType1.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) ((folderId instanceof DistinguishedFolderIdType) ? folderId : null));
            }

        }

        // The boolean is sent as given: true marks the conversation read, false marks it unread.
        conversationActionType1.setIsRead(isRead);

        // The whole conversation action goes to the server in one call, and the response object
        // carries any per-action results.
        ApplyConversationActionResponseType response = service().applyConversationAction(applyConversationActionType1);
        // Only a non-null, non-empty message list is inspected. A missing or empty list makes the
        // method return normally, with no error.
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0) {

            // Only the first response message decides the outcome. That matches the single action
            // placed in the request.
            if (ResponseMessageHelper.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {

                // The exception text is a decoded resource template filled with the formatted
                // response code and the server's message text from that first message.
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.hu.ResponseCodeFormatter.format(ResponseMessageHelper.getResponseMessage(response, 0).getResponseCode()), ResponseMessageHelper.getResponseMessage(response, 0).getMessageText()}));
            }
        }
    }

    /// <summary>
    /// Copies Conversation Items
    /// </summary>
    /// <param name="conversationId">Conversation id</param>
    /// <param name="contextFolderId">A context folder id. If this is an empty string, no context folder is sent.</param>
    /// <param name="destinationFolderId">Destination folder id</param>
    @Override
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        // The conversation id is checked first, then the destination. An empty context folder is
        // allowed and only drops the element.
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolderId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // Same version gate as the read-state call: all three parts must be non-null for it to
        // apply, and 14.0 is refused while 14.1 or 15.0 passes.
        if (serverVersion() != null && serverVersion().getMajorVersion() != null && serverVersion().getMajorVersion().intValue() <= 14 && serverVersion().getMinorVersion() != null && serverVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // One COPY action is built in the same single-element request shape used by the other
        // conversation calls.
        ApplyConversationActionType applyConversationActionType1 = new ApplyConversationActionType();
        applyConversationActionType1.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType conversationActionType1 = new ConversationActionType();
        applyConversationActionType1.getConversationActions().getConversationAction().add(conversationActionType1);
        conversationActionType1.setAction(ConversationActionTypeType.COPY);

        conversationActionType1.setConversationId(new ItemIdType());
        conversationActionType1.getConversationId().setId(conversationId);

        // The optional context folder is resolved exactly as in setConversationReadState. A
        // non-empty string gets a TargetFolderIdType filled from toFolderId's result.
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            conversationActionType1.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType folderId = toFolderId(contextFolderId);
            if (folderId instanceof FolderIdType) {
                conversationActionType1.getContextFolderId().setFolderId((FolderIdType) ((folderId instanceof FolderIdType) ? folderId : null));
            }

            if (folderId instanceof DistinguishedFolderIdType) {
                conversationActionType1.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) ((folderId instanceof DistinguishedFolderIdType) ? folderId : null));
            }

        }

        // DestinationFolderId is always created, because the destination was required above. It is
        // filled by the same plain-or-distinguished choice made for the context folder.
        conversationActionType1.setDestinationFolderId(new TargetFolderIdType());
        BaseFolderIdType dfolderId = toFolderId(destinationFolderId);
        if (dfolderId instanceof FolderIdType) {
            conversationActionType1.getDestinationFolderId().setFolderId((FolderIdType) ((dfolderId instanceof FolderIdType) ? dfolderId : null));
        }

        if (dfolderId instanceof DistinguishedFolderIdType) {
            conversationActionType1.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) ((dfolderId instanceof DistinguishedFolderIdType) ? dfolderId : null));
        }

        // A failing first message becomes an ExchangeException. An absent or empty message list is
        // treated as success.
        ApplyConversationActionResponseType response = service().applyConversationAction(applyConversationActionType1);
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0) {

            if (ResponseMessageHelper.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {

                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.hu.ResponseCodeFormatter.format(ResponseMessageHelper.getResponseMessage(response, 0).getResponseCode()), ResponseMessageHelper.getResponseMessage(response, 0).getMessageText()}));
            }
        }
    }

    /// <summary>
    /// Moves Conversation Items
    /// </summary>
    /// <param name="conversationId">Conversation id</param>
    /// <param name="contextFolderId">A context folder id. If this is an empty string, no context folder is sent.</param>
    /// <param name="destinationFolderId">Destination folder id</param>
    @Override
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        // The required arguments match copyConversationItems: a conversation id and a destination
        // folder. The context folder stays optional.
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolderId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // The same 14.1 gate as the other conversation methods. A server reporting 14.0 is refused
        // before any request is built.
        if (serverVersion() != null && serverVersion().getMajorVersion() != null && serverVersion().getMajorVersion().intValue() <= 14 && serverVersion().getMinorVersion() != null && serverVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ApplyConversationActionType applyConversationActionType1 = new ApplyConversationActionType();
        applyConversationActionType1.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType conversationActionType1 = new ConversationActionType();
        applyConversationActionType1.getConversationActions().getConversationAction().add(conversationActionType1);
        // Apart from the MOVE action code, the request is built field for field the same way as in
        // copyConversationItems.
        conversationActionType1.setAction(ConversationActionTypeType.MOVE);

        conversationActionType1.setConversationId(new ItemIdType());
        conversationActionType1.getConversationId().setId(conversationId);

        // An empty contextFolderId sends the move without a context folder element.
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            conversationActionType1.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType folderId = toFolderId(contextFolderId);
            if (folderId instanceof FolderIdType) {
                conversationActionType1.getContextFolderId().setFolderId((FolderIdType) ((folderId instanceof FolderIdType) ? folderId : null));
            }

            if (folderId instanceof DistinguishedFolderIdType) {
                conversationActionType1.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) ((folderId instanceof DistinguishedFolderIdType) ? folderId : null));
            }

        }

        // The destination is converted with toFolderId, and only the matching typed setter on the
        // TargetFolderIdType is called.
        conversationActionType1.setDestinationFolderId(new TargetFolderIdType());
        BaseFolderIdType dfolderId = toFolderId(destinationFolderId);
        if (dfolderId instanceof FolderIdType) {
            conversationActionType1.getDestinationFolderId().setFolderId((FolderIdType) ((dfolderId instanceof FolderIdType) ? dfolderId : null));
        }

        if (dfolderId instanceof DistinguishedFolderIdType) {
            conversationActionType1.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) ((dfolderId instanceof DistinguishedFolderIdType) ? dfolderId : null));
        }

        // Errors are reported from the first response message only, with the same decoded template
        // and arguments as the other action methods.
        ApplyConversationActionResponseType response = service().applyConversationAction(applyConversationActionType1);
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0) {

            if (ResponseMessageHelper.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {

                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.hu.ResponseCodeFormatter.format(ResponseMessageHelper.getResponseMessage(response, 0).getResponseCode()), ResponseMessageHelper.getResponseMessage(response, 0).getMessageText()}));
            }
        }
    }

    /// <summary>
    /// Deletes Conversation Items
    /// </summary>
    /// <param name="conversationId">Conversation id</param>
    /// <param name="contextFolderId">A context folder id. If this is an empty string, no context folder is sent.</param>
    @Override
    public void deleteConversationItems(String conversationId, String contextFolderId) {
        // No destination argument exists here. The conversation id is the only required value.
        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // Same version gate as the other conversation actions, evaluated before the request object
        // is created.
        if (serverVersion() != null && serverVersion().getMajorVersion() != null && serverVersion().getMajorVersion().intValue() <= 14 && serverVersion().getMinorVersion() != null && serverVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        ApplyConversationActionType applyConversationActionType1 = new ApplyConversationActionType();
        applyConversationActionType1.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType conversationActionType1 = new ConversationActionType();
        applyConversationActionType1.getConversationActions().getConversationAction().add(conversationActionType1);
        conversationActionType1.setAction(ConversationActionTypeType.DELETE);

        conversationActionType1.setConversationId(new ItemIdType());
        conversationActionType1.getConversationId().setId(conversationId);
        // MOVE_TO_DELETED_ITEMS asks the server to move the items to the Deleted Items folder
        // instead of purging them. Changing the disposal type changes whether the items can be
        // recovered.
        conversationActionType1.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);

        // The context folder is optional here too. A null or empty string leaves it out of the
        // delete request.
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            conversationActionType1.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType folderId = toFolderId(contextFolderId);
            if (folderId instanceof FolderIdType) {
                conversationActionType1.getContextFolderId().setFolderId((FolderIdType) ((folderId instanceof FolderIdType) ? folderId : null));
            }

            if (folderId instanceof DistinguishedFolderIdType) {
                conversationActionType1.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) ((folderId instanceof DistinguishedFolderIdType) ? folderId : null));
            }

        }

        // Failure handling matches the other actions: the first non-success message throws, and an
        // empty response list returns silently.
        ApplyConversationActionResponseType response = service().applyConversationAction(applyConversationActionType1);
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0) {

            if (ResponseMessageHelper.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {

                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.hu.ResponseCodeFormatter.format(ResponseMessageHelper.getResponseMessage(response, 0).getResponseCode()), ResponseMessageHelper.getResponseMessage(response, 0).getMessageText()}));
            }
        }
    }

    /// <summary>
    /// Find Conversations list.
    /// </summary>
    /// <param name="folderId">A folder to find conversations in. It can either be an internal or distinguished name such as Inbox</param>
    /// <returns>Conversation objects list</returns>
    @Override
    public ExchangeConversation[] findConversations(String folderId) {
        // The folder to search is required. A null or empty value throws before the version gate
        // runs.
        if (StringHelper.isNullOrEmpty(folderId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // Conversation search is held to the same server version condition as the conversation
        // actions.
        if (serverVersion() != null && serverVersion().getMajorVersion() != null && serverVersion().getMajorVersion().intValue() <= 14 && serverVersion().getMinorVersion() != null && serverVersion().getMinorVersion().intValue() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        // The page view starts at offset 0 from the beginning of the folder's conversation list.
        // No maximum entry count is set on it.
        IndexedPageViewType indexedPageView1 = new IndexedPageViewType();
        indexedPageView1.setBasePoint(IndexBasePointType.BEGINNING);
        indexedPageView1.setOffset(0);

        FindConversationType findConversation = new FindConversationType();
        findConversation.setIndexedPageItemView(indexedPageView1);
        // ParentFolderId gets either a plain or a distinguished folder id, depending on what
        // toFolderId returns for the string. A name such as Inbox can therefore be passed as well
        // as an internal id.
        findConversation.setParentFolderId(new TargetFolderIdType());
        BaseFolderIdType fId = toFolderId(folderId);
        if (fId instanceof FolderIdType) {
            findConversation.getParentFolderId().setFolderId((FolderIdType) ((fId instanceof FolderIdType) ? fId : null));
        }

        if (fId instanceof DistinguishedFolderIdType) {
            findConversation.getParentFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) ((fId instanceof DistinguishedFolderIdType) ? fId : null));
        }

        // FindConversation returns a single response message, so its class is checked directly
        // instead of through ResponseMessageHelper.
        FindConversationResponseMessageType response = service().findConversation(findConversation);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {

            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.hu.ResponseCodeFormatter.format(response.getResponseCode()), response.getMessageText()}));
        }

        // A successful response without a Conversations element gives an empty array, not null, so
        // callers can iterate the result without a null check.
        if (response.getConversations() == null) {
            return new ExchangeConversation[0];
        }

        // The array is sized from the returned list, and each entry keeps the server's order.
        // Three conversations returned fill indexes 0, 1 and 2.
        ExchangeConversation[] conversations = new ExchangeConversation[response.getConversations().getConversation().size()];
        for (int i = 0; i < conversations.length; i++) {
            // Each list element is cast to ConversationType before toExchangeConversation converts
            // it into the public ExchangeConversation form.
            conversations[i] = toExchangeConversation((ConversationType) response.getConversations().getConversation().get(i));
        }

        return conversations;
    }


}
