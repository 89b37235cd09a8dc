/*
 * Performs conversation-level operations for an EWS client: marking a conversation read or unread,
 * copying, moving or deleting its items, and listing the conversations in a folder. Each method
 * checks its required string arguments first. It then rejects servers known to be older than
 * version 14.1, builds a request from the generated EWS schema types, and sends it through the
 * binding returned by getServiceBinding. Every folder id string is turned into a schema folder id
 * by toBaseFolderId and wrapped in a TargetFolderIdType the same way. A response whose class is
 * not SUCCESS is turned into an ExchangeException carrying the response code name and the server's
 * message text.
 */
package com.aspose.email;
import com.aspose.email.internal.convert.StringUtil;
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
 * Relies on getServerVersion and getVersionInfo for the version gate, toBaseFolderId for folder
 * ids, toExchangeConversation for results, and getServiceBinding for every server call.
 */
class ExchangeEwsClient extends ExchangeWebServiceClient implements IEWSClient
{
	/**
	 * Marks every item of one conversation read (isRead true) or unread by sending a single
	 * SET_READ_STATE action through ApplyConversationAction. It returns normally when the server
	 * reports success or sends back no response messages at all.
	 */
	@Override
	public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) 
	{
		// A null or empty conversation id is rejected before the version check and before any
		// network call.
		if (StringUtil.isNullOrEmpty(conversationId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		// Conversation actions need Exchange 2010 SP1 (14.1) or later
		if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMinorVersion() != null
				&& (getServerVersion().getMajorVersion().intValue() < 14
				|| (getServerVersion().getMajorVersion().intValue() == 14 && getServerVersion().getMinorVersion().intValue() < 1)))
		{
		// With a known server version of 14.0 the test 14 == 14 and 0 < 1 holds, so this throws;
		// 14.1, 15.0 and later pass. An unknown version, where the version object or either part
		// is null, skips the check and lets the request go to the server.
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
		}
		// The nested blocks only limit the scope of temporaries; the result is one request holding
		// a one-element action list.
		ApplyConversationActionType request;
		 {
			NonEmptyArrayOfApplyConversationActionType actions;
			 {
				ConversationActionType action;
				action = new ConversationActionType();
				action.setAction(ConversationActionTypeType.SET_READ_STATE);
				 {
					ItemIdType itemId;
					// The conversation id string is sent unchanged as the Id of an ItemIdType.
					itemId = new ItemIdType();
					itemId.setId(conversationId);
					action.setConversationId(itemId);
				}
				// The context folder is optional: when it is null or empty, no ContextFolderId is
				// set on the action.
				if (!StringUtil.isNullOrEmpty(contextFolderId))
				{
					 {
						TargetFolderIdType contextFolder;
						contextFolder = new TargetFolderIdType();
						 {
							BaseFolderIdType baseFolderId;
							// toBaseFolderId decides whether the string is a concrete folder id or
							// a distinguished folder. The instanceof tests then fill the matching
							// one of the two choices that TargetFolderIdType holds.
							baseFolderId = this.toBaseFolderId(contextFolderId);
							if (baseFolderId instanceof FolderIdType)
							{
								contextFolder.setFolderId((FolderIdType) baseFolderId);
							}
							if (baseFolderId instanceof DistinguishedFolderIdType)
							{
								contextFolder.setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);
							}
						}
						action.setContextFolderId(contextFolder);
					}
				}
				// The read flag travels on the action itself: true marks the items read, false
				// marks them unread.
				action.setIsRead(isRead);
				// The action list type must not be empty, and each call adds exactly one action to
				// it.
				actions = new NonEmptyArrayOfApplyConversationActionType();
				actions.getConversationAction().add(action);
			}
			request = new ApplyConversationActionType();
			request.setConversationActions(actions);
		}
		ApplyConversationActionResponseType response;
		// Blocking call to the server; failures of the call itself come out of the binding, not
		// from the response checks below.
		response = this.getServiceBinding().applyConversationAction(request);
		// Only the first response message is inspected, matching the single action sent. A null or
		// empty message list is treated as success.
		if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
		{
			if (EwsResponseHelper.getMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
			{
				// The response code enum is turned into its string name and passed, together with
				// the server's message text, as the two format arguments.
				throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.conversion.TypeCaster.enumToString(EwsResponseHelper.getMessage(response, 0).getResponseCode()), EwsResponseHelper.getMessage(response, 0).getMessageText() }));
			}
		}
	}

	/**
	 * Copies the items of one conversation into a destination folder with a single COPY action,
	 * optionally naming a context folder. It uses the same validation, version gate and response
	 * handling as setConversationReadState.
	 */
	@Override
	public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) 
	{
		if (StringUtil.isNullOrEmpty(conversationId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		// The destination is mandatory while the context folder is not, so only these two ids are
		// validated here.
		if (StringUtil.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		// Conversation actions need Exchange 2010 SP1 (14.1) or later
		if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMinorVersion() != null
				&& (getServerVersion().getMajorVersion().intValue() < 14
				|| (getServerVersion().getMajorVersion().intValue() == 14 && getServerVersion().getMinorVersion().intValue() < 1)))
		{
		// Same gate as the other conversation methods: for example, a known version of 13.x
		// throws, and 14.1 or higher proceeds.
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
		}
		ApplyConversationActionType request;
		 {
			NonEmptyArrayOfApplyConversationActionType actions;
			 {
				ConversationActionType action;
				action = new ConversationActionType();
				action.setAction(ConversationActionTypeType.COPY);
				 {
					ItemIdType itemId;
					itemId = new ItemIdType();
					itemId.setId(conversationId);
					action.setConversationId(itemId);
				}
				// As with the read-state action, an empty context folder id simply leaves
				// ContextFolderId unset.
				if (!StringUtil.isNullOrEmpty(contextFolderId))
				{
					 {
						TargetFolderIdType contextFolder;
						contextFolder = new TargetFolderIdType();
						 {
							BaseFolderIdType baseFolderId;
							baseFolderId = this.toBaseFolderId(contextFolderId);
							if (baseFolderId instanceof FolderIdType)
							{
								contextFolder.setFolderId((FolderIdType) baseFolderId);
							}
							if (baseFolderId instanceof DistinguishedFolderIdType)
							{
								contextFolder.setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);
							}
						}
						action.setContextFolderId(contextFolder);
					}
				}
				 {
					TargetFolderIdType destinationFolder;
					destinationFolder = new TargetFolderIdType();
					 {
						BaseFolderIdType destinationBaseFolderId;
						// The destination goes through the same toBaseFolderId mapping as the
						// context folder. Because destinationFolderId was checked non-empty above,
						// the DestinationFolderId element is always attached.
						destinationBaseFolderId = this.toBaseFolderId(destinationFolderId);
						if (destinationBaseFolderId instanceof FolderIdType)
						{
							destinationFolder.setFolderId((FolderIdType) destinationBaseFolderId);
						}
						if (destinationBaseFolderId instanceof DistinguishedFolderIdType)
						{
							destinationFolder.setDistinguishedFolderId((DistinguishedFolderIdType) destinationBaseFolderId);
						}
					}
					action.setDestinationFolderId(destinationFolder);
				}
				actions = new NonEmptyArrayOfApplyConversationActionType();
				actions.getConversationAction().add(action);
			}
			request = new ApplyConversationActionType();
			request.setConversationActions(actions);
		}
		ApplyConversationActionResponseType response;
		// One round trip; the server applies the copy to the whole conversation in a single
		// request.
		response = this.getServiceBinding().applyConversationAction(request);
		if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
		{
			// A non-success class in the first message throws, so the caller sees either a normal
			// return or an ExchangeException with the server's code and text.
			if (EwsResponseHelper.getMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.conversion.TypeCaster.enumToString(EwsResponseHelper.getMessage(response, 0).getResponseCode()), EwsResponseHelper.getMessage(response, 0).getMessageText() }));
			}
		}
	}

	/**
	 * Moves the items of one conversation to a destination folder. The request has the same shape
	 * as copyConversationItems, with the MOVE action in place of COPY.
	 */
	@Override
	public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) 
	{
		// Validation order matters for callers: an empty conversation id is reported before an
		// empty destination id.
		if (StringUtil.isNullOrEmpty(conversationId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		if (StringUtil.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		// Conversation actions need Exchange 2010 SP1 (14.1) or later
		if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMinorVersion() != null
				&& (getServerVersion().getMajorVersion().intValue() < 14
				|| (getServerVersion().getMajorVersion().intValue() == 14 && getServerVersion().getMinorVersion().intValue() < 1)))
		{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
		}
		ApplyConversationActionType request;
		 {
			NonEmptyArrayOfApplyConversationActionType actions;
			 {
				ConversationActionType action;
				action = new ConversationActionType();
				// MOVE is the only difference from the copy request; the context and destination
				// folder handling below is identical.
				action.setAction(ConversationActionTypeType.MOVE);
				 {
					ItemIdType itemId;
					itemId = new ItemIdType();
					itemId.setId(conversationId);
					action.setConversationId(itemId);
				}
				if (!StringUtil.isNullOrEmpty(contextFolderId))
				{
					 {
						TargetFolderIdType contextFolder;
						contextFolder = new TargetFolderIdType();
						 {
							BaseFolderIdType baseFolderId;
							baseFolderId = this.toBaseFolderId(contextFolderId);
							if (baseFolderId instanceof FolderIdType)
							{
								contextFolder.setFolderId((FolderIdType) baseFolderId);
							}
							if (baseFolderId instanceof DistinguishedFolderIdType)
							{
								contextFolder.setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);
							}
						}
						action.setContextFolderId(contextFolder);
					}
				}
				 {
					TargetFolderIdType destinationFolder;
					destinationFolder = new TargetFolderIdType();
					 {
						BaseFolderIdType destinationBaseFolderId;
						// The destination string is resolved independently of the context folder,
						// so the two may be of different kinds, for example a distinguished source
						// and a concrete destination.
						destinationBaseFolderId = this.toBaseFolderId(destinationFolderId);
						if (destinationBaseFolderId instanceof FolderIdType)
						{
							destinationFolder.setFolderId((FolderIdType) destinationBaseFolderId);
						}
						if (destinationBaseFolderId instanceof DistinguishedFolderIdType)
						{
							destinationFolder.setDistinguishedFolderId((DistinguishedFolderIdType) destinationBaseFolderId);
						}
					}
					action.setDestinationFolderId(destinationFolder);
				}
				actions = new NonEmptyArrayOfApplyConversationActionType();
				actions.getConversationAction().add(action);
			}
			request = new ApplyConversationActionType();
			request.setConversationActions(actions);
		}
		ApplyConversationActionResponseType response;
		response = this.getServiceBinding().applyConversationAction(request);
		// Success is judged only by the first response message; no response messages means the
		// method returns quietly.
		if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
		{
			if (EwsResponseHelper.getMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.conversion.TypeCaster.enumToString(EwsResponseHelper.getMessage(response, 0).getResponseCode()), EwsResponseHelper.getMessage(response, 0).getMessageText() }));
			}
		}
	}

	/**
	 * Deletes the items of one conversation with a single DELETE action. There is no destination
	 * folder, and the disposal type is fixed.
	 */
	@Override
	public void deleteConversationItems(String conversationId, String contextFolderId) 
	{
		// The context folder is optional here too, so only the conversation id is checked.
		if (StringUtil.isNullOrEmpty(conversationId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		// Conversation actions need Exchange 2010 SP1 (14.1) or later
		if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMinorVersion() != null
				&& (getServerVersion().getMajorVersion().intValue() < 14
				|| (getServerVersion().getMajorVersion().intValue() == 14 && getServerVersion().getMinorVersion().intValue() < 1)))
		{
		// Reached only when the version is known and lower than 14.1, for example 14.0.
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
		}
		ApplyConversationActionType request;
		 {
			NonEmptyArrayOfApplyConversationActionType actions;
			 {
				ConversationActionType action;
				action = new ConversationActionType();
				action.setAction(ConversationActionTypeType.DELETE);
				 {
					ItemIdType itemId;
					itemId = new ItemIdType();
					itemId.setId(conversationId);
					action.setConversationId(itemId);
				}
				// The disposal is fixed to moving the items into the Deleted Items folder; callers
				// cannot request a hard delete through this method.
				action.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
				// When no context folder is given, the action carries just the conversation id and
				// the disposal type.
				if (!StringUtil.isNullOrEmpty(contextFolderId))
				{
					 {
						TargetFolderIdType contextFolder;
						contextFolder = new TargetFolderIdType();
						 {
							BaseFolderIdType baseFolderId;
							baseFolderId = this.toBaseFolderId(contextFolderId);
							if (baseFolderId instanceof FolderIdType)
							{
								contextFolder.setFolderId((FolderIdType) baseFolderId);
							}
							if (baseFolderId instanceof DistinguishedFolderIdType)
							{
								contextFolder.setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);
							}
						}
						action.setContextFolderId(contextFolder);
					}
				}
				actions = new NonEmptyArrayOfApplyConversationActionType();
				actions.getConversationAction().add(action);
			}
			request = new ApplyConversationActionType();
			request.setConversationActions(actions);
		}
		ApplyConversationActionResponseType response;
		// The same ApplyConversationAction call as the other actions; only the action's fields
		// differ.
		response = this.getServiceBinding().applyConversationAction(request);
		if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
		{
			if (EwsResponseHelper.getMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.conversion.TypeCaster.enumToString(EwsResponseHelper.getMessage(response, 0).getResponseCode()), EwsResponseHelper.getMessage(response, 0).getMessageText() }));
			}
		}
	}

	/**
	 * Lists the conversations in one folder with a FindConversation request. Each returned
	 * ConversationType is converted through toExchangeConversation, keeping the server's order.
	 */
	@Override
	public ExchangeConversation[] findConversations(String folderId) 
	{
		// The folder id is required, because FindConversation needs a parent folder.
		if (StringUtil.isNullOrEmpty(folderId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		}
		// Conversation actions need Exchange 2010 SP1 (14.1) or later
		if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMinorVersion() != null
				&& (getServerVersion().getMajorVersion().intValue() < 14
				|| (getServerVersion().getMajorVersion().intValue() == 14 && getServerVersion().getMinorVersion().intValue() < 1)))
		{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
		}
		FindConversationType request;
		 {
			TargetFolderIdType parentFolder;
			parentFolder = new TargetFolderIdType();
			 {
				BaseFolderIdType baseFolderId;
				// The folder string maps to a concrete or a distinguished folder id in the same
				// way as in the action methods, and becomes the ParentFolderId of the request.
				baseFolderId = this.toBaseFolderId(folderId);
				if (baseFolderId instanceof FolderIdType)
				{
					parentFolder.setFolderId((FolderIdType) baseFolderId);
				}
				if (baseFolderId instanceof DistinguishedFolderIdType)
				{
					parentFolder.setDistinguishedFolderId((DistinguishedFolderIdType) baseFolderId);
				}
			}
			IndexedPageViewType indexedPageViewType;
			 {
			       // The paging view starts from the first conversation, using base point
			       // BEGINNING with offset 0.
			       indexedPageViewType = new IndexedPageViewType();
			       indexedPageViewType.setBasePoint(IndexBasePointType.BEGINNING);
			       indexedPageViewType.setOffset(0);
			}
			request = new FindConversationType();
			request.setParentFolderId(parentFolder);
			request.setIndexedPageItemView(indexedPageViewType);
		}
		FindConversationResponseMessageType response;
		response = this.getServiceBinding().findConversation(request);
		// FindConversation answers with a single response message, so its class is checked
		// directly, and any non-success result throws with the code name and message text.
		if (response.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.conversion.TypeCaster.enumToString(response.getResponseCode()), response.getMessageText() }));
		}
		// A successful response without a Conversations element yields an empty array, never null.
		if (response.getConversations() == null)
		{
			return new ExchangeConversation[0];
		}
		ExchangeConversation[] conversations;
		// The array is sized from the returned list: for example, 3 conversations give a length-3
		// array filled at indexes 0, 1 and 2. The cast below expects every list entry to be a
		// ConversationType.
		conversations = new ExchangeConversation[response.getConversations().getConversation().size()];
		for(int i = 0;i < conversations.length; i++)
		{
			conversations[i] = this.toExchangeConversation((ConversationType) response.getConversations().getConversation().get(i));
		}
		return conversations;
	}
}
