package com.aspose.email;
import com.aspose.email.internal.propertyaccess.TypeConverter;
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
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

abstract class EwsClientBase extends EWSClient {


		
		/** 
		 Flag checked by the polling loop; polling goes on while it is unset.
		*/		
		private final AtomicBoolean pollingActive = new AtomicBoolean(false);

		/** 
		 Polls the server for notifications.
		 
		 @param state The map of subscribed folder ids to folder types.
		*/
		private void pollNotifications(Object state)
		{
			Dictionary<String, Integer> subscribedFoldersMap = (Dictionary<String, Integer>)state;
			GetEventsType getEventsRequest;
			GetEventsResponseType getEventsResponse;
			GetEventsResponseMessageType getItemsResponseMessageType;
			BaseNotificationEventType baseNotificationEventType;
			BaseObjectChangedEventType notificationEvent;
			int eventTypes = 0, folderType = 0;
			Dictionary<Integer, ServerNotificationEventArgs> eventArgs = new Dictionary<Integer, ServerNotificationEventArgs>();
			String lastWatermark = this.watermark;
			FolderIdType parentFolderId;

			pollingActive.set(false);

			while (!pollingActive.get())
			{
				cache.waitOne(getNotificationsCheckInterval());

				if (cancelToken.isCancellationRequested())
					return;

				eventArgs.clear();

				// Send a GetEvents request to the server with the current subscription Id and the last watermark we know of.
				// The watermark is updated later.
				getEventsRequest = new GetEventsType();
				getEventsRequest.setSubscriptionId(subscriptionId);
				getEventsRequest.setWatermark(lastWatermark);

				getEventsResponse = serviceClient.getEvents(getEventsRequest);

				if (DateTimeConverter2.getResponseMessage(getEventsResponse,0).getResponseClass() == ResponseClassType.ERROR)
				{
					throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
						new Object[]{TypeConverter.enumToString(DateTimeConverter2.getResponseMessage(getEventsResponse,0).getResponseCode())
					, DateTimeConverter2.getResponseMessage(getEventsResponse,0).getMessageText()}));
				}
				else			
					getItemsResponseMessageType = (GetEventsResponseMessageType)((JAXBElement<?>)getEventsResponse.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
				

				// Iterate through the list of events received and add them to a table keyed on 
				// the type of the folder that sends the notification. Logical OR the event types
				// for the same folder together. This will be used later to raise
				// events on a per folder basis.
				for (int i = 0; i < getItemsResponseMessageType.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++)
				{
					if (cancelToken.isCancellationRequested())
						return;

					JAXBElement<BaseNotificationEventType> currentEvent = (JAXBElement<BaseNotificationEventType>)getItemsResponseMessageType.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
					String currentEventName = currentEvent.getName().getLocalPart().replace(ResourceStringDecoder.decode(new byte[]{}), "");
					baseNotificationEventType = currentEvent.getValue();
					lastWatermark = baseNotificationEventType.getWatermark();
					if (baseNotificationEventType instanceof BaseObjectChangedEventType)
					{
						eventTypes = (int)com.aspose.email.system.Enum.parse(EventTypes.class, currentEventName);
						notificationEvent = (BaseObjectChangedEventType)baseNotificationEventType;
						parentFolderId = notificationEvent.getParentFolderId();
						// Retrieve the folder type of the parent folder and use it to raise the appropriate event; 0 if not subscribed.
						folderType = subscribedFoldersMap.containsKey(parentFolderId.getId()) ? subscribedFoldersMap.get_Item(parentFolderId.getId()).intValue() : 0;
						if (folderType != 0)
						{
							if (eventArgs.containsKey(folderType))
							{
								eventArgs.get_Item(folderType).setEventTypes(eventArgs.get_Item(folderType).getEventTypes() | eventTypes);
							}
							else
							{
								eventArgs.addItem(folderType, new ServerNotificationEventArgs(folderType, eventTypes));
							}
						}
					}
				}

				// Raise the appropriate events.
				for (int folder : eventArgs.getKeys())
				{
					if (cancelToken.isCancellationRequested())
						return;

					switch (folder)
					{
						case 6:
							if (InboxFolderServerNotificationsDelegate != null)
								((EventHandler) InboxFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folder));
							break;
						case 5:
							if (DraftsFolderServerNotificationsDelegate != null)
								((EventHandler) DraftsFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folder));
							break;
						case 10:
							if (SentItemsFolderServerNotificationsDelegate != null)
								((EventHandler) SentItemsFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folder));
							break;
						case 9:
							if (OutboxFolderServerNotificationsDelegate != null)
								((EventHandler) OutboxFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folder));
							break;
						case 4:
							if (DeletedItemsFolderServerNotificationsDelegate != null)
								((EventHandler) DeletedItemsFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folder));
							break;
						case 2:
							if (CalendarFolderServerNotificationsDelegate != null)
								((EventHandler) CalendarFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folder));
							break;
						case 3:
							if (ContactsFolderServerNotificationsDelegate != null)
								((EventHandler) ContactsFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folder));
							break;
						case 11:
							if (TasksFolderServerNotificationsDelegate != null)
								((EventHandler) TasksFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folder));
							break;
						case 8:
							if (NotesFolderServerNotificationsDelegate != null)
								((EventHandler) NotesFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folder));
							break;
						case 7:
							if (JournalFolderServerNotificationsDelegate != null)
								((EventHandler) JournalFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folder));
							break;
						case 1:
							if (RootFolderServerNotificationsDelegate != null)
								((EventHandler) RootFolderServerNotificationsDelegate).invoke(this, eventArgs.get_Item(folder));
							break;
					}
				}

				eventArgs.clear();
			}
		}

		/** 
		 Event waited on between notification checks.
		*/
		protected ResetEvent cache = new ResetEvent(false);

		/** 
		 Checked by the polling loop for cancellation.
		*/
		protected CancellationTokenSource cancelToken;
		/** 
		 Service client.
		*/
		private SoapTransport2 serviceClient;
		
		protected boolean useAutodiscover;
		
		protected String serverUrl;

		/** 
		 Notification subscription id.
		*/
		protected String subscriptionId;
		
		/** 
		 Watermark string.
		*/
		protected String watermark;

		private ExchangeMailboxInfo mailboxInfo;
		
		/** 
		 Time zone.
		*/
		TimeZoneDefinitionType timeZone;

		/**	
		 Sends a message built from the given addresses, subject and body.
		 
		 @param from The from.
		 @param to   The to.
		 @param subject The Subject
		 @param body The Body
		 @exception ExchangeException
				Server's error.
		 @exception AsposeArgumentNullException
				from/to is null.
		 @exception AsposeArgumentException
				from/to is empty.
		*/
		
		public void send(String from, String to, String subject, String body) {
		if (from == null) {
		throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (to == null) {
		throw new AsposeArgumentNullException("");
		}
		if (from.length() == 0) {
		throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (to.length() == 0) {
		throw new AsposeArgumentException("");
		}
        send(new MailMessage(from, to, subject, body));
      }

		/**	
		 Sends the message.
		 
		 @param message The message.
		 @exception AsposeArgumentNullException
				message is null.
		 @exception AsposeArgumentException
				message has no To/CC/BCC recipients.
		*/
		
		public void send(MailMessage message) {
		sendMessage(message, new List<ExtendedPropertyType>());
		}

		/**	
		 Sends the message with the extended properties built from the follow up options.
		 
		 @param message The message.
		 @param messageOptions The follow up options.
		 @exception AsposeArgumentNullException
				message is null.
		 @exception AsposeArgumentException
				message has no To/CC/BCC recipients.
		*/
		
		public void send(MailMessage message, FollowUpOptions messageOptions) {
		if (messageOptions != null) {
		sendMessage(message, buildFollowUpProperties(messageOptions));
		} else {
		send(message);
		}
		}

		/**	
		 sendMessage method.
		 
		 @param message The message.
		 @param prop The prop.
		 @exception AsposeArgumentNullException
				message is null.
		 @exception AsposeArgumentException
				message has no To/CC/BCC recipients.
		*/
		
		private void sendMessage(MailMessage message, List<ExtendedPropertyType> prop) {
		sendMessageCore(message, prop, (String) null);
		}

		/**	
		 Core method for sending message.
		 
		 @param message The Message
		 @param prop The prop.
		 @param folderId  The folder id passed on to appointment operations.
		*/
		
		private void sendMessageCore(MailMessage message, List<ExtendedPropertyType> prop, String folderId) {
		if (message == null) {
		throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (message.getFrom() == null) {
		throw new AsposeArgumentNullException("A from address must be specified.");
		}
		int len=0;
		len=message.getTo() == null?0:message.getTo().size();
		int len1 = 0;
		len1 = message.getCC() == null?0:message.getCC().size();
		int len2 = 0;
		len2 = message.getBcc() == null?0:message.getBcc().size();
		if (((len+len1+len2) == 0))
		{
			throw new AsposeArgumentException("A recipient must be specified.");
		}

		SoapTransport2 service0 = createServiceBinding();
		// Send message as Appointment
		if (message.getAlternateViews().size() != 0) {
		for (AlternateView alternateView : message.getAlternateViews()) {
		if (alternateView.source != null) {
		Appointment appt = (Appointment) TypeConverter.tryCast(
		alternateView.source, Appointment.class);
		if (appt != null) {
		if (StringHelper.isNullOrEmpty(appt.getSummary())) {
		appt.setSummary(message.getSubject());
		}
		if (StringHelper.isNullOrEmpty(appt.getDescription())) {
		if (!StringHelper.isNullOrEmpty(message.htmlBody)) {
		if (!StringHelper.isNullOrEmpty(appt.getDescription())) {
		appt.setDescription(appt.getDescription() + ResourceStringDecoder.decode(new byte[]{}));
		}
		appt.setDescription(appt.getDescription() + message.htmlBody);
		} else if (!StringHelper.isNullOrEmpty(message.textBody)) {
		if (!StringHelper.isNullOrEmpty(appt.getDescription())) {
		appt.setDescription(appt.getDescription() + "\n");
		}
		appt.setDescription(appt.getDescription() + message.textBody);
		}
		}
		if (appt.getAttendees().size() == 0) {
		appt.setAttendees(message.getTo());
		}
		if (message.getAttachments() != null) {
		appt.getAttachments().clear();
		for (Attachment attachment : message.getAttachments()) {
		appt.getAttachments().addItem(attachment);
		}
		}
		appt.setSummary(message.getSubject());
		appt.setDescription(message.getBody());
		appt.setHtmlDescription(message.getHtmlBody());
		// Decide whether the Appointment is created, updated or used for permissions.
		switch (appt.getZoneIndex()) {
		case 0:
		createAppointment(appt, folderId);
		return;
		case 1:
		updateAppointment(appt, folderId);
		return;
		// The message body is passed on with the appointment's object identifier
		case 2:
		applyPermission(appt.getObjectIdentifier(), folderId, message.getBody());
		return;
		default:
		break;
		}
		}
		}
		}
		}
		// Save the sent copy to the Sent Items folder
		DistinguishedFolderIdType distinguishedFolderIdType = new DistinguishedFolderIdType();
		distinguishedFolderIdType.setId(DistinguishedFolderIdNameType.SENTITEMS);

		TargetFolderIdType targetFolderType = new TargetFolderIdType();
		targetFolderType.setItem(distinguishedFolderIdType);
		// prepare EWS create item request
		ItemType itemType = toItemType(message, true);

		// Attach extended properties to the request if it is provided
		List<ExtendedPropertyType> finalProperties = null;

		if (prop != null && prop.size() != 0) {
		ExtendedPropertyType[] property0 = null;
		if (itemType.getExtendedProperty() != null) {
		for (ExtendedPropertyType extendedPropertyType : itemType.getExtendedProperty()){
		prop.addItem(extendedPropertyType);
		}
		}
		finalProperties = prop;
		property0 = finalProperties.toArray(new ExtendedPropertyType[0]);
		itemType.setExtendedProperty(property0);
		}

		CreateItemType createItemRequest = new CreateItemType();

		createItemRequest.setSavedItemFolderId(targetFolderType);	

		createItemRequest.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
		createItemRequest.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
		NonEmptyArrayOfAllItemsType items = new NonEmptyArrayOfAllItemsType();
		createItemRequest.setItems(items);

		ItemType[] property = new ItemType[] { itemType };
		createItemRequest.getItems().setItems(property);

		ResponseMessageType createItemResponseMessage = (ResponseMessageType) service0.createItem(createItemRequest).getResponseMessages().getItems().get(0);

		if (createItemResponseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
		// Throw exception for any error response from server.
		throw new ExchangeException(StringHelper.format(
		ResourceStringDecoder.decode(new byte[]{}),
		new Object[]{TypeConverter.enumToString(createItemResponseMessage.getResponseCode()), 
		createItemResponseMessage.getMessageText()}));
		}
		message.isDraft(false);
			
		}

		/** 
		 Synchronizes the folder using the EWS synchronization mechanism.
		 
		 @param folderUri The folder for which synchronization will be performed.
		 @return Returns folder synchronization result.
		*/
		public SyncFolderResult syncFolder(String folderUri) {
		return syncFolder(new SyncState(folderUri));
		}

		/** 
		 Synchronizes the folder using the EWS synchronization mechanism.
		 
		 @param folderUri The folder for which synchronization will be performed.
		 @param syncType Type of the synchronization.
		 @return Returns folder synchronization result
		*/
		public SyncFolderResult syncFolder(String folderUri, int syncType) {
		SyncState syncState = new SyncState();
		syncState.setFolderUri(folderUri);
		syncState.setSyncType(syncType);

		return syncFolder(syncState);
		}

		/** 
		 Synchronizes the folder items using the EWS synchronization mechanism.
		 
		 @param folderUri The folder for which synchronization will be performed.
		 @param syncState Represents EWS SyncState.
		 @return Returns folder synchronization result.
		*/
		public SyncFolderResult syncFolder(String folderUri, String syncState) {
		return syncFolder(folderUri, syncState, null);
		}

		/** 
		 Synchronizes the folder items using the EWS synchronization mechanism.
		 
		 @param folderUri The folder for which synchronization will be performed.
		 @param syncState Represents EWS SyncState.
		 @param ignoreList Items ids that must be ignored.
		 @return Returns folder synchronization result.
		*/
		public SyncFolderResult syncFolder(String folderUri, String syncState, Iterable<String> ignoreList) {
		SyncState state = new SyncState();
		state.setFolderUri(folderUri);
		state.setItemsSyncState(syncState);
		if (ignoreList != null) {
		for (String ignoredId : ignoreList) {
		state.getIgnoredItemIds().add(ignoredId);
		}
		}
		state.setSyncType(1);

		return syncFolder(state);
		}
	}
