package com.aspose.email;
import com.aspose.email.internal.lang.Operators;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

abstract class EWSMailClientBase extends EWSClient
{
	protected String serverUrl;
	protected boolean useImpersonation;
	protected String userName;
	protected String password;
	private ExchangeMailboxInfo mailboxInfo;
	TimeZoneDefinitionType timeZoneDefinition;
	
	protected ResetEvent buffer = new ResetEvent(false);
	private SoapMessageHandler serviceClient;
	protected CancellationSource notificationState;
	
	private final AtomicBoolean updateFlag = new AtomicBoolean(false);

	// Polls the server for events and raises the matching folder notification events.
	private void runNotificationLoop(Object o) 
	{
		Dictionary < String, Integer> subscriptions = (Dictionary) o;
		String watermark = this.password;
		updateFlag.set(false);

		while (updateFlag.get()== false)
		{
			buffer.waitOne(this.getNotificationsCheckInterval());
			
			if (notificationState.isCancellationRequested())
			{
				return;
			}
			Dictionary < Integer, ServerNotificationEventArgs> notifications = new Dictionary < Integer, ServerNotificationEventArgs>();
			GetEventsType getEvents = new GetEventsType();
			getEvents.setSubscriptionId(userName);
			getEvents.setWatermark(watermark);
			
			GetEventsResponseType response = serviceClient.invoke(getEvents);
			if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR)
			{
				throw new ExchangeException(
						StringHelper.format(StringDecoder.decodeString(new byte[] {}),
								new Object[] {Operators.toText(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response, 0).getMessageText()}));
			}
			GetEventsResponseMessageType responsemessage = (GetEventsResponseMessageType)((JAXBElement) response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
			for (int i = 0; i < responsemessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++)
			{
				if (notificationState.isCancellationRequested())
					return;
				JAXBElement ev = (JAXBElement) responsemessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);

				String eventName = ev.getName().getLocalPart().replace(StringDecoder.decodeString(new byte[] {}), "");
				BaseNotificationEventType eventData = (BaseNotificationEventType) ev.getValue();
				watermark = eventData.getWatermark();

				int events = 0;
				if (eventData instanceof BaseObjectChangedEventType)
				{
					events=(int)com.aspose.email.system.Enum.parse(EventTypes.class, eventName);

					FolderIdType parentFolder = ((BaseObjectChangedEventType)eventData).getParentFolderId();
					int folderType = (subscriptions.containsKey(parentFolder.getId())) ? subscriptions.get_Item(parentFolder.getId()) : 0;
					if (folderType != 0)
					{
						if (notifications.containsKey(folderType))
						{
							notifications.get_Item(folderType).setEventTypes(notifications.get_Item(folderType).getEventTypes() | events);
						}
						else
						{
							notifications.addItem(folderType, new ServerNotificationEventArgs(folderType, events));
						}
					}
				}
			}
			for (int key : notifications.getKeys())
			{
				if (notificationState.isCancellationRequested())
					return;
				switch(key)
				{
					case 1:
						if (this.RootFolderServerNotificationsDelegate!= null)
							((EventHandler) this.RootFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 2:
						if (this.CalendarFolderServerNotificationsDelegate != null)
							((EventHandler) this.CalendarFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 3:
						if (this.ContactsFolderServerNotificationsDelegate != null)
							((EventHandler) this.ContactsFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 4:
						if (this.DeletedItemsFolderServerNotificationsDelegate != null)
							((EventHandler) this.DeletedItemsFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 5:
						if (this.DraftsFolderServerNotificationsDelegate != null)
							((EventHandler) this.DraftsFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 6:
						if (this.InboxFolderServerNotificationsDelegate != null)
							((EventHandler) this.InboxFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 7:
						if (this.JournalFolderServerNotificationsDelegate != null)
							((EventHandler) this.JournalFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 8:
						if (this.NotesFolderServerNotificationsDelegate != null)
							((EventHandler) this.NotesFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 9:
						if (this.OutboxFolderServerNotificationsDelegate != null)
							((EventHandler) this.OutboxFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 10:
						if (this.SentItemsFolderServerNotificationsDelegate != null)
							((EventHandler) this.SentItemsFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
					case 11:
						if (this.TasksFolderServerNotificationsDelegate != null)
							((EventHandler) this.TasksFolderServerNotificationsDelegate).invoke(this, (EventArgs) notifications.get_Item(key));
						break;
				}
			}
		}
	}

	public void send(String from, String to, String subject, String body)
	{
		if (from == null)
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		if (to == null)
			throw new AsposeArgumentNullException("");
		if (from.length() == 0)
			throw new AsposeArgumentException(StringDecoder.decodeString(new byte[] {}));
		if (to.length() == 0)
			throw new AsposeArgumentException("");

		send(new MailMessage(from,to,subject,body));
	}

	public void send(MailMessage message)
	{
		sendWithProperties(message, new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>());
	}

	public void send(MailMessage message, FollowUpOptions messageOptions)
	{
		if (messageOptions != null)
			sendWithProperties(message, buildFollowUpProperties(messageOptions));
		else
			send(message);
	}

	private void sendWithProperties(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> followupProperties) {
		sendWithProperties(message, followupProperties, (String) null);
	}
	
	private void sendWithProperties(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> customProperties, String savedItemFolderId)
	{
		if (message == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}

		if (message.getFrom() == null)
		{
			throw new AsposeArgumentNullException("A from address must be specified.");
		}

		if (((message.getTo() == null) ? 0 : message.getTo().size()) + ((message.getCC() == null) ? 0 : message.getCC().size()) + ((message.getBcc() == null) ? 0 : message.getBcc().size()) == 0)
		{
			throw new AsposeArgumentException("A recipient must be specified.");
		}

		SoapMessageHandler clientBinding = createServiceBinding();

		if (message.getAlternateViews().size() != 0)
		{
			for (AlternateView view : message.getAlternateViews())
			{
				if (view.content != null)
				{
					Appointment appointment = Operators.safeCast(view.content, Appointment.class);
					if (appointment != null)
					{
						if (StringHelper.isNullOrEmpty(appointment.getSummary()))
							appointment.setSummary(message.getSubject());
						if (StringHelper.isNullOrEmpty(appointment.getDescription()))
						{
							if (!StringHelper.isNullOrEmpty(message.htmlBody))
							{
								if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
									appointment.setDescription(appointment.getDescription() + StringDecoder.decodeString(new byte[] {}));
								appointment.setDescription(appointment.getDescription() + message.htmlBody);
							}
							else if (!StringHelper.isNullOrEmpty(message.textBody))
							{
								if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
									appointment.setDescription(appointment.getDescription() + "\n");
								appointment.setDescription(appointment.getDescription() + message.textBody);
							}
						}
						if (appointment.getAttendees().size() == 0)
							appointment.setAttendees(message.getTo());

						if (message.getAttachments() != null)
						{
							appointment.getAttachments().clear();
							for (Attachment attach : message.getAttachments())
								appointment.getAttachments().addItem(attach);
						}

						appointment.setSummary(message.getSubject());
						appointment.setDescription(message.getBody());
						appointment.setHtmlDescription(message.getHtmlBody());
						switch (appointment.getIndex())
						{
							case 0:
								createAppointment(appointment, savedItemFolderId);
								return;
							case 1:
								updateAppointment(appointment, savedItemFolderId);
								return;
							case 2:
								updateItemProperty(appointment.getObjectIdentifier(), savedItemFolderId, message.getBody());
								return;
						}
					}
				}
			}
		}

		DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
		distinguishedFolderId.setId(DistinguishedFolderIdNameType.SENTITEMS);
		TargetFolderIdType savedItemFolderIdObject = new TargetFolderIdType();
		savedItemFolderIdObject.setItem(distinguishedFolderId);

		ItemType msgToSend = toItemType(message, true);

		Object item = null;
		if (customProperties != null && customProperties.size() != 0)
		{
			if (msgToSend.getExtendedProperty() != null)
			{
				for (ExtendedPropertyType messageProperty : msgToSend.getExtendedProperty())
					customProperties.addItem(messageProperty);
			}
			msgToSend.setExtendedProperty(customProperties.toArray(new ExtendedPropertyType[]{}));
		}

		CreateItemType request = new CreateItemType();
		request.setSavedItemFolderId(savedItemFolderIdObject);
		request.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
		request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
		request.setItems(new NonEmptyArrayOfAllItemsType());
		request.getItems().setItems(new ItemType[]{msgToSend});

		ResponseMessageType responseMessage = (ResponseMessageType) clientBinding.invoke(request).getResponseMessages().getItems().get(0);
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[] {Operators.toText(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
		}
		message.isDraft(false);
	}

	public SyncFolderResult syncFolder(String folderUri) 
	{ 
		return syncFolder(new SyncState(folderUri)); 
	}

	public SyncFolderResult syncFolder(String folderUri, int syncType)
	{
		SyncState syncState = new SyncState();
		syncState.setFolderUri(folderUri);
		syncState.setSyncType(syncType);
		return syncFolder(syncState);
	}

	public SyncFolderResult syncFolder(String folderUri, String itemsSyncState)
	{
		return syncFolder(folderUri, itemsSyncState, null);
	}

	public SyncFolderResult syncFolder(String folderUri, String itemsSyncState, Iterable<String> ignoredChangeKeys)
	{
		SyncState syncState = new SyncState();
		syncState.setFolderUri(folderUri);
		syncState.setItemsSyncState(itemsSyncState);
		if (ignoredChangeKeys != null)
		{
			for (String ignoredChangeKey : ignoredChangeKeys)
			{
				syncState.getIgnoredItems().add(ignoredChangeKey);
			}
		}

		syncState.setSyncType(1);
		return syncFolder(syncState);
	}

}
