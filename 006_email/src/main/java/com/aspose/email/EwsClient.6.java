/*
 * Converts message-tracking data between the EWS wire types and the library's own models, and
 * sends conversation actions to an Exchange server. The tracking helpers turn a
 * MessageTrackingReportType and its recipient events into MessageTrackingReport and
 * RecipientTrackingEvent objects, and turn GetMessageTrackingReportOptions into a request that
 * carries only the fields the options supply. The four conversation methods follow one path: check
 * the ids, refuse servers whose reported version fails the 14.1 test, build a single-action
 * ApplyConversationActionType, send it through getService(), and throw ExchangeException when the
 * first response message is not a success. No state is kept between calls beyond what
 * getServerVersion and getService return.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecipientTrackingEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

/**
 * The methods below rely on getServerVersion, getVersionInfo, getFolderId and getService. These
 * supply the server version, the version text for errors, the BaseFolderIdType for a folder string
 * and the service proxy that sends requests.
 */
class EwsClient
	extends ExchangeClientImpl implements IEWSClient
{
	/**
	 * Each optional part of the wire report (sender, submit time, recipients, events) is copied
	 * only when present. Absent parts stay at whatever a new MessageTrackingReport holds. The
	 * subject is copied as is, null included.
	 */
	MessageTrackingReport toMessageTrackingReport(MessageTrackingReportType report)
	{
		// A null report is rejected with AsposeArgumentNullException instead of producing an empty
		// report.
		if (report == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		MessageTrackingReport messageTrackingReport = new MessageTrackingReport();
		if (report.getSender() != null)
		{
			// The wire address comes first and the display name second, matching the MailAddress
			// constructor's argument order.
			messageTrackingReport.setSender(new MailAddress(report.getSender().getEmailAddress(), report.getSender().getName()));
		}
		messageTrackingReport.setSubject(report.getSubject());
		if (report.getSubmitTime() != null)
		{
			messageTrackingReport.setSubmitTime(DateConverter.toDate(report.getSubmitTime()));
		}
		if (report.getOriginalRecipients() != null)
		{
			// Null entries in the wire address list are skipped, so the collection can be shorter
			// than the list. Three addresses with a null in the middle yield a collection of two.
			MailAddressCollection collection = new MailAddressCollection();
			for (int i = 0; i < report.getOriginalRecipients().getAddress().size(); i++)
			{
				if (report.getOriginalRecipients().getAddress().get(i) != null)
				{
					EmailAddressType emailAddress =  report.getOriginalRecipients().getAddress().get(i);
					collection.addMailAddress(new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName()));
				}
			}
			messageTrackingReport.setOriginalRecipients(collection);
		}
		if (report.getRecipientTrackingEvents() != null)
		{
			// The array is sized to the full wire event list, and a null event leaves a null slot
			// at the same index. So [e0, null, e2] becomes [r0, null, r2], with indexes lined up
			// with the wire list, unlike the recipients above, which are compacted.
			RecipientTrackingEvent[] eventArray = new RecipientTrackingEvent[report.getRecipientTrackingEvents().getRecipientTrackingEvent().size()];
			for (int i = 0; i < report.getRecipientTrackingEvents().getRecipientTrackingEvent().size(); i++)
			{
				if (report.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i) != null)
				{
					eventArray[i] = toRecipientTrackingEvent(report.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i));
				}
			}
			messageTrackingReport.setRecipientTrackingEvents(eventArray);
		}
		return messageTrackingReport;
	}

	/**
	 * Maps one wire recipient event into a RecipientTrackingEvent. A null argument is rejected the
	 * same way as in toMessageTrackingReport.
	 */
	RecipientTrackingEvent toRecipientTrackingEvent(RecipientTrackingEventType evt)
	{
		if (evt == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		RecipientTrackingEvent event = new RecipientTrackingEvent();
		// The wire flag is a nullable Boolean, so it is null-checked before unboxing. A missing
		// flag becomes false instead of throwing NullPointerException, and the hidden-recipient
		// flag below is handled the same way.
		event.setBccRecipient(evt.isBccRecipient() != null && evt.isBccRecipient());
		event.setDate(DateConverter.toDate(evt.getDate()));
		event.setDeliveryStatus(evt.getDeliveryStatus());
		event.setEventDescription(evt.getEventDescription());
		if (evt.getEventData() != null)
		{
			// The event data strings are appended to the event's existing EventData collection
			// through addRange rather than replacing it.
			event.getEventData().addRange((String[])evt.getEventData().getString().toArray(new String[0]));
		}
		event.setHiddenRecipient(evt.isHiddenRecipient() != null && evt.isHiddenRecipient());
		if (evt.getInternalId() != null)
		{
			// The one-element array serves as the out parameter for tryParse. The internal id's
			// string form, for example "42", is parsed and stored as the int 42.
			int[] res = { 0 };
			com.aspose.email.internal.system.IntFormatter.tryParse(evt.getInternalId().toString(), res);
			event.setInternalId(res[0]);
		}
		if (evt.getRecipient() != null)
		{
			event.setRecipient(new MailAddress(evt.getRecipient().getEmailAddress(), evt.getRecipient().getName()));
		}
		event.setServer(evt.getServer());
		event.setUniquePathId(evt.getUniquePathId());
		return event;
	}

	/**
	 * String options are copied only when non-null and non-empty, so an empty scope, diagnostics
	 * level or report id leaves that request field unset. The recipient filter is converted by
	 * createFindMessageTrackingRequest only when present.
	 */
	GetMessageTrackingReportRequestType toGetMessageTrackingReportRequest(GetMessageTrackingReportOptions options)
	{
		GetMessageTrackingReportRequestType request = new GetMessageTrackingReportRequestType();
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(options.getScope()))
		{
			request.setScope(options.getScope());
		}
		if (options.getRecipientFilter() != null)
		{
			request.setRecipientFilter(createFindMessageTrackingRequest(options.getRecipientFilter()));
		}
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(options.getDiagnosticsLevel()))
		{
			request.setDiagnosticsLevel(options.getDiagnosticsLevel());
		}
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(options.getMessageTrackingReportId()))
		{
			request.setMessageTrackingReportId(options.getMessageTrackingReportId());
		}
		// Only 0 and 1 name a template. Any other value, for example -1 or 2, leaves the template
		// unset, so the exception in toMessageTrackingReportTemplate is never reached from here.
		if ((options.getReportTemplate() >= 0) && (options.getReportTemplate() < 2))
		{
			request.setReportTemplate(toMessageTrackingReportTemplate(options.getReportTemplate()));
		}
		// Unlike the other options, the return-queue-events flag is copied every time, whatever
		// its value.
		request.setReturnQueueEvents(options.getReturnQueueEvents());
		return request;
	}

	/**
	 * Maps 0 to SUMMARY and 1 to RECIPIENT_PATH. Any other value falls out of the switch and
	 * throws IllegalArgumentException.
	 */
	MessageTrackingReportTemplateType toMessageTrackingReportTemplate(int template)
	{
		switch (template)
		{
			case 0:
				return MessageTrackingReportTemplateType.SUMMARY;

			case 1:
				return MessageTrackingReportTemplateType.RECIPIENT_PATH;
		}
		throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
	}
	
	// ConversationAction Methods Implementation for Exchange 2010 SP1 and later
	
	@Override
	public void setConversationReadState(String itemId, String folderId, boolean isRead)
	{
		// Sets the read state of a conversation. A null or empty conversation id fails before any
		// server version check or request is made.
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(itemId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		// The check throws only when the major version is at most 14 and the minor is at most 0.
		// So 14.0 throws and 14.1 proceeds. A null version, or a null major or minor part, skips
		// the check and the request is sent.
		if ((getServerVersion() != null)
				&& ((getServerVersion().getMajorVersion() != null) && (getServerVersion().getMajorVersion().intValue() <= 14))
				&& ((getServerVersion().getMinorVersion() != null) && (getServerVersion().getMinorVersion().intValue() <= 0)))
		{
			throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
		}

		ApplyConversationActionType request = new ApplyConversationActionType();
		// The request always holds exactly one ConversationAction, and its conversation id is the
		// itemId string passed in, unchanged.
		request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
		ConversationActionType conversationAction = new ConversationActionType();
		request.getConversationActions().getConversationAction().add(conversationAction);
		conversationAction.setAction(ConversationActionTypeType.SET_READ_STATE);
		conversationAction.setConversationId(new ItemIdType());
		conversationAction.getConversationId().setId(itemId);

		// The context folder is optional. When given, the result of getFolderId goes into the
		// TargetFolderIdType slot that matches its subtype. If it is neither subtype, an empty
		// TargetFolderIdType is still attached.
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(folderId))
		{
			conversationAction.setContextFolderId(new TargetFolderIdType());
			BaseFolderIdType folderIdObject = getFolderId(folderId);
			if (folderIdObject instanceof FolderIdType)
			{
				conversationAction.getContextFolderId().setFolderId((FolderIdType) folderIdObject);
			}
			if (folderIdObject instanceof DistinguishedFolderIdType)
			{
				conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) folderIdObject);
			}
		}
		// The isRead value is the only action-specific field for SET_READ_STATE, and it is set
		// last, just before sending.
		conversationAction.setIsRead(isRead);
		ApplyConversationActionResponseType response = getService().applyConversationAction(request);

		// The first response message tells whether the action succeeded
		if ((response.getResponseMessages() != null)
				&& (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
				&& (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
				&& (DateConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS))
		{
			// Only the first response message is checked. A null or empty message list counts as
			// success. On failure, its response code (boxed through TypeCast.toObject) and its
			// message text are the two format arguments of the exception message.
			throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{
				com.aspose.email.internal.conversion.TypeCast.toObject(DateConverter.getResponseMessage(response, 0).getResponseCode()),
        			DateConverter.getResponseMessage(response, 0).getMessageText()}));
    	}
		
	}

	@Override
	public void copyConversationItems(String itemId, String folderId, String destinationFolderId)
	{
		// Copies a conversation's items into another folder. The same checks apply as for the read
		// state, plus a required destination.
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(itemId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		// Unlike the context folder, the destination folder is mandatory, and it is checked before
		// the server version.
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(destinationFolderId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if ((getServerVersion() != null)
				&& ((getServerVersion().getMajorVersion() != null) && (getServerVersion().getMajorVersion().intValue() <= 14))
				&& ((getServerVersion().getMinorVersion() != null) && (getServerVersion().getMinorVersion().intValue() <= 0)))
		{
			throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
		}

		ApplyConversationActionType request = new ApplyConversationActionType();
		request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
		ConversationActionType conversationAction = new ConversationActionType();
		request.getConversationActions().getConversationAction().add(conversationAction);
		// The COPY action needs both the conversation id and the destination folder id set below.
		// The context folder only narrows where items are taken from.
		conversationAction.setAction(ConversationActionTypeType.COPY);
		conversationAction.setConversationId(new ItemIdType());
		conversationAction.getConversationId().setId(itemId);

		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(folderId))
		{
			conversationAction.setContextFolderId(new TargetFolderIdType());
			BaseFolderIdType folderIdObject = getFolderId(folderId);
			if (folderIdObject instanceof FolderIdType)
			{
				conversationAction.getContextFolderId().setFolderId((FolderIdType) folderIdObject);
			}
			if (folderIdObject instanceof DistinguishedFolderIdType)
			{
				conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) folderIdObject);
			}
		}

		// The destination is resolved through getFolderId and placed into the matching subtype
		// slot, the same way as the context folder.
		conversationAction.setDestinationFolderId(new TargetFolderIdType());
		BaseFolderIdType destinationFolderObject = getFolderId(destinationFolderId);
		if (destinationFolderObject instanceof FolderIdType)
		{
			conversationAction.getDestinationFolderId().setFolderId((FolderIdType) destinationFolderObject);
		}
		if (destinationFolderObject instanceof DistinguishedFolderIdType)
		{
			conversationAction.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) destinationFolderObject);
		}

		ApplyConversationActionResponseType response = getService().applyConversationAction(request);

		// The first response message tells whether the action succeeded
		if ((response.getResponseMessages() != null)
				&& (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
				&& (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
				&& (DateConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS))
		{
			// Same failure rule as the other conversation actions: only the first response message
			// decides, and an empty or missing list is treated as success.
			throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{
				com.aspose.email.internal.conversion.TypeCast.toObject(DateConverter.getResponseMessage(response, 0).getResponseCode()),
        			DateConverter.getResponseMessage(response, 0).getMessageText()}));
    	}
		
	}

	@Override
	public void moveConversationItems(String itemId, String folderId, String destinationFolderId)
	{
		// Moves a conversation's items into another folder. The validation and request building
		// match copyConversationItems, except for the action type.
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(itemId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(destinationFolderId))
		{
			// A missing destination is rejected here, so no request is sent without one.
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if ((getServerVersion() != null)
				&& ((getServerVersion().getMajorVersion() != null) && (getServerVersion().getMajorVersion().intValue() <= 14))
				&& ((getServerVersion().getMinorVersion() != null) && (getServerVersion().getMinorVersion().intValue() <= 0)))
		{
			throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
		}

		ApplyConversationActionType request = new ApplyConversationActionType();
		request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
		ConversationActionType conversationAction = new ConversationActionType();
		request.getConversationActions().getConversationAction().add(conversationAction);
		// MOVE is the only difference from the copy request; the context and destination folders
		// are filled in identically.
		conversationAction.setAction(ConversationActionTypeType.MOVE);
		conversationAction.setConversationId(new ItemIdType());
		conversationAction.getConversationId().setId(itemId);

		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(folderId))
		{
			conversationAction.setContextFolderId(new TargetFolderIdType());
			BaseFolderIdType folderIdObject = getFolderId(folderId);
			if (folderIdObject instanceof FolderIdType)
			{
				conversationAction.getContextFolderId().setFolderId((FolderIdType) folderIdObject);
			}
			if (folderIdObject instanceof DistinguishedFolderIdType)
			{
				conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) folderIdObject);
			}
		}

		conversationAction.setDestinationFolderId(new TargetFolderIdType());
		// A destination string that getFolderId resolves to neither subtype leaves an empty
		// TargetFolderIdType in the request.
		BaseFolderIdType destinationFolderObject = getFolderId(destinationFolderId);
		if (destinationFolderObject instanceof FolderIdType)
		{
			conversationAction.getDestinationFolderId().setFolderId((FolderIdType) destinationFolderObject);
		}
		if (destinationFolderObject instanceof DistinguishedFolderIdType)
		{
			conversationAction.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) destinationFolderObject);
		}

		ApplyConversationActionResponseType response = getService().applyConversationAction(request);

		// The first response message tells whether the action succeeded
		if ((response.getResponseMessages() != null)
				&& (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
				&& (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
				&& (DateConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS))
		{
			// The response is handled exactly as in copyConversationItems.
			throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{
				com.aspose.email.internal.conversion.TypeCast.toObject(DateConverter.getResponseMessage(response, 0).getResponseCode()),
        			DateConverter.getResponseMessage(response, 0).getMessageText()}));
    	}
		
	}

	@Override
	public void deleteConversationItems(String itemId, String folderId)
	{
		// Deletes a conversation's items. It takes no destination, but the id and version checks
		// match the other conversation methods.
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(itemId))
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if ((getServerVersion() != null)
				&& ((getServerVersion().getMajorVersion() != null) && (getServerVersion().getMajorVersion().intValue() <= 14))
				&& ((getServerVersion().getMinorVersion() != null) && (getServerVersion().getMinorVersion().intValue() <= 0)))
		{
			throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
		}

		ApplyConversationActionType request = new ApplyConversationActionType();
		request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());
		ConversationActionType conversationAction = new ConversationActionType();
		request.getConversationActions().getConversationAction().add(conversationAction);
		conversationAction.setAction(ConversationActionTypeType.DELETE);
		conversationAction.setConversationId(new ItemIdType());
		conversationAction.getConversationId().setId(itemId);
		// The disposal type is fixed to MOVE_TO_DELETED_ITEMS, so callers cannot choose another
		// deletion mode through this method.
		conversationAction.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);

		// When given, the context folder limits the delete to that folder, resolved the same way
		// as in the other conversation actions.
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(folderId))
		{
			conversationAction.setContextFolderId(new TargetFolderIdType());
			BaseFolderIdType folderIdObject = getFolderId(folderId);
			if (folderIdObject instanceof FolderIdType)
			{
				conversationAction.getContextFolderId().setFolderId((FolderIdType) folderIdObject);
			}
			if (folderIdObject instanceof DistinguishedFolderIdType)
			{
				conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) folderIdObject);
			}
		}

		ApplyConversationActionResponseType response = getService().applyConversationAction(request);

		// The first response message tells whether the action succeeded
		if ((response.getResponseMessages() != null)
				&& (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null)
				&& (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() > 0)
				&& (DateConverter.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS))
		{
			// Only a non-success first response message raises ExchangeException, with the
			// response code and message text as format arguments.
			throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{
				com.aspose.email.internal.conversion.TypeCast.toObject(DateConverter.getResponseMessage(response, 0).getResponseCode()),
        			DateConverter.getResponseMessage(response, 0).getMessageText()}));
    	}
		
	}

}
