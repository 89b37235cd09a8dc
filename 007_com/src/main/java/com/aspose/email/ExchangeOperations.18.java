package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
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
import com.aspose.email.internal.conversion.Operators;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.AutoResetEvent;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

abstract class ExchangeOperations extends EWSClient
{
	static final Dictionary cache = new Dictionary();
	protected String subscriptionId;
	protected String watermark;
	private ExchangeImpersonationType impersonation;
	static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
	protected AutoResetEvent eventWaitHandle = new AutoResetEvent(false);
	private ExchangeSoapClient ewsRequestSender;
	protected CancellationState cancellationState;
	protected NotificationPoller notificationPoller;

	protected Object lockObject = new Object();

	private final AtomicBoolean closed = new AtomicBoolean(false);

	/** 
	 Resets last event subscription and polling notifications. 
*/
	public void resetSubscription()
	{
		// Clear recent subscription and polling thread cache
		clearCache();

		// Unsubscribe
		if (subscriptionId == null)
		{
			// No more subscriptions active
			return;
		}

		UnsubscribeType unsubscribeRequest = new UnsubscribeType();
		unsubscribeRequest.setSubscriptionId(subscriptionId);
		UnsubscribeResponseType unsubscribeResponse;
		if (ewsRequestSender != null && ((ResponseMessageType) (unsubscribeResponse = ewsRequestSender.unsubscribe(unsubscribeRequest)).getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(((ResponseMessageType) unsubscribeResponse.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) unsubscribeResponse.getResponseMessages().getItems().get(0)).getMessageText()}));
		}

		ewsRequestSender = null;
		subscriptionId = null;
	}

	/** 
	 Deletes recent saved subscription and polling thread cache. 
	*/
	private void clearCache()
	{
		synchronized (lockObject)
		{
			if (notificationPoller != null)
			{
				cancellationState.cancel();
				eventWaitHandle.set();
				notificationPoller.stop();
				notificationPoller = null;
			}
		}
	}

	private void pollNotifications(Object state)
	{
		Dictionary folderIdMap = (Dictionary) state;

		// Save last watermark
		String currentWatermark = watermark;

		closed.set(false);
		while (!closed.get())
		{
			// Wait a period of time
			eventWaitHandle.waitOne(getNotificationsCheckInterval());

			if (cancellationState.isCancelled())
			{
				return;
			}

			Dictionary eventArgsByFolder = new Dictionary();

			// Send request
			GetEventsType getEventsRequest = new GetEventsType();
			getEventsRequest.setSubscriptionId(subscriptionId);
			getEventsRequest.setWatermark(currentWatermark);
			GetEventsResponseType getEventsResponse = ewsRequestSender.getEvents(getEventsRequest);
			if (DateConverter.getResponseMessage(getEventsResponse, 0).getResponseClass() == ResponseClassType.ERROR)
			{
				throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(DateConverter.getResponseMessage(getEventsResponse, 0).getResponseCode()), DateConverter.getResponseMessage(getEventsResponse, 0).getMessageText()}));
			}

			GetEventsResponseMessageType responseMessage = (GetEventsResponseMessageType)((JAXBElement) getEventsResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

			for (int i1 = 0; i1 < responseMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i1++)
			{
				// Check the cancellation state
				if (cancellationState.isCancelled())
				{
					return;
				}

				JAXBElement jaxbElement = (JAXBElement) responseMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i1);

				String elementName = jaxbElement.getName().getLocalPart().replace(StringDecoder.decode(new byte[]{}), "");

				BaseNotificationEventType notificationEvent = (BaseNotificationEventType) jaxbElement.getValue();
				currentWatermark = notificationEvent.getWatermark();

				if (notificationEvent instanceof BaseObjectChangedEventType)
				{
					int eventType = (int) com.aspose.email.system.Enum.parse(EventTypes.class, elementName);
					BaseObjectChangedEventType objectChangedEvent = (BaseObjectChangedEventType) notificationEvent;

					FolderIdType parentFolderId = objectChangedEvent.getParentFolderId();
					int folderKey = folderIdMap.containsKey(parentFolderId.getId()) ? ((Integer) folderIdMap.get_Item(parentFolderId.getId())).intValue() : 0;
					if (folderKey != 0)
					{
						if (eventArgsByFolder.containsKey(folderKey))
						{
							((ServerNotificationEventArgs) eventArgsByFolder.get_Item(folderKey)).setEventTypes(((ServerNotificationEventArgs) eventArgsByFolder.get_Item(folderKey)).getEventTypes() | eventType);
						}
						else
						{
							eventArgsByFolder.addItem(Integer.valueOf(folderKey), new ServerNotificationEventArgs(folderKey, eventType));
						}
					}
				}
			}

			// Trigger all needed event for each updated folder
			for (int key : (Iterable<Integer>) eventArgsByFolder.getKeys())
			{
				// Check the cancellation state
				if (cancellationState.isCancelled())
				{
					return;
				}

				switch (key)
				{
					case 1:
						if (RootFolderServerNotificationsDelegate != null)
						{
							RootFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 2:
						if (CalendarFolderServerNotificationsDelegate != null)
						{
							CalendarFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 3:
						if (ContactsFolderServerNotificationsDelegate != null)
						{
							ContactsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 4:
						if (DeletedItemsFolderServerNotificationsDelegate != null)
						{
							DeletedItemsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 5:
						if (DraftsFolderServerNotificationsDelegate != null)
						{
							DraftsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 6:
						if (InboxFolderServerNotificationsDelegate != null)
						{
							InboxFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 7:
						if (JournalFolderServerNotificationsDelegate != null)
						{
							JournalFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 8:
						if (NotesFolderServerNotificationsDelegate != null)
						{
							NotesFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 9:
						if (OutboxFolderServerNotificationsDelegate != null)
						{
							OutboxFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 10:
						if (SentItemsFolderServerNotificationsDelegate != null)
						{
							SentItemsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
					case 11:
						if (TasksFolderServerNotificationsDelegate != null)
						{
							TasksFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventArgsByFolder.get_Item(key));
						}
						break;
				}
			}
		}
	}

	public void send(String from, String to, String subject, String body)
	{
		if (from == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (to == null)
		{
			throw new AsposeArgumentNullException("");
		}

		if (from.length() == 0)
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		if (to.length() == 0)
		{
			throw new AsposeArgumentException("");
		}

		send(new MailMessage(from, to, subject, body));
	}

	public void send(MailMessage message)
	{
		sendMessageWithList(message, new com.aspose.email.system.collections.generic.List());
	}

	/** 
	 MailMessage will send along with FollowUp flags
	 
	 @param message Message to be sent.
	 @param options Follow up options
	*/
	public void send(MailMessage message, FollowUpOptions options)
	{
		if (options != null)
		{
			sendMessageWithList(message, buildFollowUpProperties(options));
		}
		else
		{
			send(message);
		}
	}

	/** 
	 Sends a message with provided list of Extended Properties.
	 
	 @param message The mail message.
	 @param list The extended properties list
	*/
	private void sendMessageWithList(MailMessage message, com.aspose.email.system.collections.generic.List list)
	{
		sendMessageCore(message, list, (String)null);
	}

	/** 
	 The shared core implementation of sending message
	 
	 @param message The message.
	 @param list The list.
	 @param folderId The folder id
	*/
	private void sendMessageCore(MailMessage message, com.aspose.email.system.collections.generic.List list, String folderId)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		if (message.getFrom() == null)
		{
			throw new AsposeArgumentNullException("A from address must be specified.");
		}
		if (((message.getTo() == null) ? 0 : message.getTo().size()) + ((message.getCC() == null) ? 0 : message.getCC().size()) + ((message.getBcc() == null) ? 0 : message.getBcc().size()) == 0)
		{
			throw new AsposeArgumentException("A recipient must be specified.");
		}

		ExchangeSoapClient soapClient = createRequest();

		// Message is meeting
		if (message.getAlternateViews().size() != 0 )
		{
			for (AlternateView view : (Iterable<AlternateView>) message.getAlternateViews())
			{
				if(view.contentObject!=null){
				Appointment appointment = (Appointment) Operators.as(view.contentObject, Appointment.class);
				if (appointment != null)
				{
					// Set subject if empty
					if (StringHelper.isNullOrEmpty(appointment.getSummary()))
					{
						appointment.setSummary(message.getSubject());
					}

					// Set body if empty
					if (StringHelper.isNullOrEmpty(appointment.getDescription()))
					{
						if (!StringHelper.isNullOrEmpty(message.htmlBody))
						{
							if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
							{
								appointment.setDescription(appointment.getDescription() + StringDecoder.decode(new byte[]{}));
							}

							appointment.setDescription(appointment.getDescription() + message.htmlBody);
						}
						else if (!StringHelper.isNullOrEmpty(message.bodyText))
						{
							if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
							{
								appointment.setDescription(appointment.getDescription() + "\n");
							}

							appointment.setDescription(appointment.getDescription() + message.bodyText);
						}
					}

					// Set Attendees if empty
					if (appointment.getAttendees().size() == 0)
					{
						appointment.setAttendees(message.getTo());
					}

					// Clear attachments in calendar object
					if (message.getAttachments() != null)
					{
						appointment.getAttachments().clear();

						// Add attachments to the calendar object
						for (Attachment a : (Iterable<Attachment>) message.getAttachments())
						{
							appointment.getAttachments().addItem(a);
						}
					}

					// Overwrite summary and description from the message
					appointment.setSummary(message.getSubject());
					appointment.setDescription(message.isBodyHtml() ? message.getHtmlBody() : message.getBody());
					appointment.setDescriptionHtml(message.isBodyHtml());

					// Depending on action take relative Exchange server action
					switch (appointment.getZoneIndex())
					{
						case 0:
							createAppointment(appointment, folderId);
							return;

						case 1:
							updateAppointment(appointment, folderId);
							return;

						case 2:
							updateObject(appointment.getIdentifier(), folderId, message.getBody());
							return;

						default:
							continue;
					}
				}
				}
			}
		}

		// Saved copy goes to the Sent Items folder
		DistinguishedFolderIdType distinguishedFolder = new DistinguishedFolderIdType();
		distinguishedFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);

		TargetFolderIdType targetFolder = new TargetFolderIdType();
		targetFolder.setItem(distinguishedFolder);

		// Create ItemType from MailMessage
		ItemType item = createItem(message, true);

		// Add Extended properties
		if (list != null && list.size() != 0)
		{
			if (item.getExtendedProperty() != null)
			{
				for (ExtendedPropertyType p : (List<ExtendedPropertyType>) item.getExtendedProperty())
				{
					list.addItem(p);
				}
			}

			item.setExtendedProperty((ExtendedPropertyType[])list.toArray(new ExtendedPropertyType[0]));
		}

		// Send the item
		CreateItemType createItemRequest = new CreateItemType();
		createItemRequest.setSavedItemFolderId(targetFolder);
		createItemRequest.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
		createItemRequest.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
		createItemRequest.setItems(new NonEmptyArrayOfAllItemsType());
		createItemRequest.getItems().setItems(new ItemType[] {item});

		// Send request and get response
		CreateItemResponseType createItemResponse = soapClient.createItem(createItemRequest);
		ResponseMessageType responseMessage;
		if ((responseMessage = (ResponseMessageType)createItemResponse.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Operators.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
		}

		// disable the 'IsDraft' property
		message.isDraft(false);
	}

	public SyncFolderResult syncFolder(String folderUri)
	{
		return syncFolder(new SyncState(folderUri));
	}

	public SyncFolderResult syncFolder(String folderUri, int syncType)
	{
		SyncState request = new SyncState();
		request.setFolderUri(folderUri);
		request.setSyncType(syncType);

		return syncFolder(request);
	}

	public SyncFolderResult syncFolder(String folderUri, String itemsSyncState)
	{
		return syncFolder(folderUri, itemsSyncState, null);
	}

	public SyncFolderResult syncFolder(String folderUri, String itemsSyncState, Iterable itemIdsToIgnore)
	{
		SyncState request = new SyncState();
		request.setFolderUri(folderUri);
		request.setItemsSyncState(itemsSyncState);

		if (itemIdsToIgnore != null)
		{
			for (String itemId : (Iterable<String>) itemIdsToIgnore)
			{
				request.getItemIdsToIgnore().add(itemId);
			}
		}

		request.setSyncType(1);

		return syncFolder(request);
	}
}
