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
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskRecurrenceType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;
import javax.xml.datatype.XMLGregorianCalendar;

abstract class EwsClientBase extends ExchangeClientBase {


		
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


	EwsClientBase(String url, ICredentials credentials, WebProxy proxy)
	{
		super(url, credentials, proxy);
	}

	String createMapiTaskInFolder(String taskFolder, MapiTask task)
	{
		if (StringHelper.isNullOrEmpty(taskFolder))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		if (task == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		CreateItemType createItem = new CreateItemType();
		createItem.setItems(new NonEmptyArrayOfAllItemsType());
		createItem.getItems().setItems(new ItemType[1]);
		createItem.getItems().getItems().add(new ExchangeTaskSaver(task).toTaskType());
		createItem.setSavedItemFolderId(new TargetFolderIdType());
		createItem.getSavedItemFolderId().setItem(toFolderId(taskFolder));
		SoapTransport transport = getTransport();
		CreateItemResponseType response = transport.send(createItem);
		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(
					"Creation failed. Response code: {0}, Message text: {1}", TypeConverter.toObject(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()));
		}
		ItemType result = ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
		String uniqueUri = toUri(result.getItemId());
		task.setProperty(KnownPropertyList.OBJECT_URI, uniqueUri);

		if (task.getAttachments().size() > 0)
		{
			CreateAttachmentType createAttachment = new CreateAttachmentType();
			createAttachment.setParentItemId(result.getItemId());
			createAttachment.setAttachments(new AttachmentType[task.getAttachments().size()]);
			for (int i = 0; i < task.getAttachments().size(); i++)
			{
				FileAttachmentType attachment = new FileAttachmentType();
				MemoryStream stream = new MemoryStream();
				try
				{
					task.getAttachments().get_Item(i).writeContent(stream);
					stream.seek(0, 0);
					attachment.setContent(stream.toArray());
				}
				finally
				{
					if (stream != null)
						stream.dispose();
				}
				attachment.setName(task.getAttachments().get_Item(i).getDisplayName());
				createAttachment.getAttachments().add(attachment);
			}
			CreateAttachmentResponseType atResponse = transport.send(createAttachment);
			for (ResponseMessageType rmt : atResponse.getResponseMessages().getItems())
			{
				if (rmt.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}", TypeConverter.toObject(rmt.getResponseCode()), rmt.getMessageText()));
				}
			}
			AttachmentInfoResponseMessageType atInfo = (AttachmentInfoResponseMessageType)atResponse.getResponseMessages().getItems().get(0);
			ItemIdType itemId = new ItemIdType();
			itemId.setId(atInfo.getAttachments().get(0).getAttachmentId().getRootItemId());
			itemId.setChangeKey(atInfo.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
			uniqueUri = toUri(itemId);
			task.setProperty(KnownPropertyList.OBJECT_URI, uniqueUri);
		}
		return uniqueUri;
	}

	/** 
	 <p>Creates a new task in the default Tasks folder.</p> 
	 @param task Specifies the task to create. Must not be <code>null</code>. 
	 @return The system-assigned unique identifier of the created task. 
	 @see #createTask(String, ExchangeTask) 
	*/
	public String createTask(ExchangeTask task)
	{
		return createTask(getMailboxInfo().getTasksUri(), task);
	}

	/** 
	 <p>Creates a new task in the folder specified by a URI.</p> 
	 @param folder Specifies the task folder in which to create the task. Must not be <code>null</code> or empty. 
	 @param task Specifies the task to create. Must not be <code>null</code>. 
	 @return The system-assigned unique identifier of the created task. 
	 @see #createTask(ExchangeTask) 
	*/
	public String createTask(String folder, ExchangeTask task)
	{
		if (StringHelper.isNullOrEmpty(folder))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		if (task == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		CreateItemType createItem = new CreateItemType();
		createItem.setItems(new NonEmptyArrayOfAllItemsType());
		createItem.getItems().setItems(new ItemType[1]);
		createItem.getItems().getItems().add(new ExchangeTaskSaver(task, getTimezoneId()).toTaskType());
		createItem.setSavedItemFolderId(new TargetFolderIdType());
		createItem.getSavedItemFolderId().setItem(toFolderId(folder));

		SoapTransport transport = getTransport();
		CreateItemResponseType response = transport.send(createItem);

		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),TypeConverter.toObject(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()));
		}
		ItemType result = ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];

		task.setUniqueUri(toUri(result.getItemId()));
		if (task.getAttachments().size() > 0)
		{
			CreateAttachmentType createAttachment = new CreateAttachmentType();
			createAttachment.setParentItemId(result.getItemId());
			createAttachment.setAttachments(new AttachmentType[task.getAttachments().size()]);
			for (int i = 0; i < task.getAttachments().size(); i++)
			{
				FileAttachmentType attachment = new FileAttachmentType();
				MemoryStream stream = new MemoryStream();
				try
				{
					AttachmentCollection attachments = task.getAttachments();

					Attachment attachment1 = attachments.get_Item(i);

					attachment1.saveTo(stream);
					stream.seek(0, 0);
					attachment.setContent(stream.toArray());
				}
				finally
				{
					if (stream != null)
						stream.dispose();
				}
				attachment.setName(task.getAttachments().get_Item(i).getName());
				createAttachment.getAttachments().add(attachment);
			}
			CreateAttachmentResponseType atResponse = transport.send(createAttachment);
			for (ResponseMessageType rmt : atResponse.getResponseMessages().getItems())
			{
				if (rmt.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringHelper.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}", TypeConverter.toObject(rmt.getResponseCode()), rmt.getMessageText()));
				}
			}
			AttachmentInfoResponseMessageType atInfo = (AttachmentInfoResponseMessageType)atResponse.getResponseMessages().getItems().get(0);
			ItemIdType itemId = new ItemIdType();
			itemId.setId(atInfo.getAttachments().get(0).getAttachmentId().getRootItemId());
			itemId.setChangeKey(atInfo.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
			task.setUniqueUri(toUri(itemId));
		}
		return task.getUniqueUri();
	}

	/** 
	 <p>Retrieves a task specified by its unique identifier.</p> 
	 @param taskUri Specifies the unique identifier of the task to retrieve. 
	 @return The detailed information on the specified task. 
	 @see #fetchTask(String) 
	 @see #fetchMapiTasks(Iterable) 
	 @see #fetchMapiTasks(Iterable, Iterable) 
	 @see #fetchMapiTask(String, Iterable) 
	*/
	@Deprecated
	public MapiTask fetchMapiTask(String taskUri)
	{
		return fetchMapiTask(taskUri, null);
	}

	/** 
	 <p>Retrieves a task specified by its unique identifier.</p> 
	 @param taskUri Specifies the unique identifier of the task to retrieve. 
	 @param customProperties Specifies custom properties that need to be retrieved. 
	 @return The detailed information on the specified task, or <code>null</code> if none was retrieved. 
	 @see #fetchTask(String) 
	 @see #fetchMapiTasks(Iterable) 
	 @see #fetchMapiTasks(Iterable, Iterable) 
	 @see #fetchMapiTask(String) 
	 */
	@Deprecated
	public MapiTask fetchMapiTask(String taskUri, Iterable<PropertyDescriptor> customProperties)
	{
		IGenericList<MapiTask> tasks = fetchMapiTasks(Array.toGenericList(new String[]{taskUri}), customProperties);
		return tasks.size() > 0 ? tasks.get_Item(0) : null;
	}

	/** 
	 <p>Retrieves tasks specified by their URIs.</p> 
	 @param taskUris Specifies task URIs. Must not be <code>null</code>. 
	 @return Task collection with tasks description. 
	*/
	public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris)
	{
		return fetchMapiTasks(taskUris, null);
	}

	/** 
	 <p>Retrieves tasks specified by their URIs.</p> 
	 @param taskUris Specifies task URIs. Must not be <code>null</code>. 
	 @param customProperties Specifies custom properties that need to be retrieved. 
	 @return Task collection with tasks description. 
	 */
	public IGenericList<MapiTask> fetchMapiTasks(Iterable<String> taskUris, Iterable<PropertyDescriptor> customProperties)
	{
		if (taskUris == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		List<BaseItemIdType> taskIdList = new List<BaseItemIdType>();
		List<MapiTask> items = new List<MapiTask>();
		for (String uri : taskUris)
		{
			taskIdList.addItem(createItemId(uri));
		}

		BasePathToElementType[] possibleProperties =
		{
			createFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
			createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
			createFieldPath(UnindexedFieldURIType.ITEM_BODY)
		};

		PropertyDescriptor[] desriptors = KnownPropertyList.getValues().find(new GuidGenerator[]{KnownPropertySets.COMMON.getGuid(), KnownPropertySets.TASK.getGuid()});

		Iterable<PropertyDescriptor> itemProperties;
		if (customProperties == null)
		{
			itemProperties = Array.toGenericList(new PropertyDescriptor[0]);
		}
		else
		{
			itemProperties = customProperties;
		}

		List<PropertyDescriptor> props = new List<PropertyDescriptor>();
		for (PropertyDescriptor property : itemProperties)
		{
			props.add(property);
		}
		props.addRange(Array.toGenericList(desriptors));

		GetItemType getItem = new GetItemType();
		getItem.setItemIds((BaseItemIdType[]) taskIdList.toArray(new BaseItemIdType[0]));
		getItem.setItemShape(new ItemResponseShapeType());
		getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItem.getItemShape().setAdditionalProperties(buildAdditionalProperties(props, Array.toGenericList(possibleProperties)));
		SoapTransport transport = getTransport();

		GetItemResponseType response = transport.send(getItem);
		for (ItemInfoResponseMessageType tResponse : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) response.getResponseMessages().getItems())
		{
			if (tResponse.getResponseClass() == ResponseClassType.SUCCESS)
			{
				TaskType task = TypeConverter.castTo(tResponse.getItems().getItems()[0], TaskType.class);
				if (task == null)
				{
					throw new ExchangeException("Object(s) retrieving failed.");
				}
				MapiTask exchangeTask = new ExchangeTaskSaver(task, getTimezoneId()).toMapiTask();
				exchangeTask.setProperty(KnownPropertyList.OBJECT_URI, toUri(task.getItemId()));
				items.addItem(exchangeTask);
			}
			else
			{
				// transient server errors are skipped
				if (tResponse.getResponseCode() == ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
				{
					continue;
				}
				throw new ExchangeException(StringHelper.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}", TypeConverter.toObject(tResponse.getResponseCode()), tResponse.getMessageText()));
			}
		}
		return items;
	}

	/** 
	 <p>Retrieves a task specified by its unique identifier.</p> 
	 @param taskUri Specifies the unique identifier of the task to retrieve. 
	 @return The detailed information on the specified task. 
	 @see #fetchMapiTask(String) 
	*/
	public ExchangeTask fetchTask(String taskUri)
	{
		if (StringHelper.isNullOrEmpty(taskUri))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		PropertyDescriptor[] properties = KnownPropertyList.getValues().find(new GuidGenerator[]{KnownPropertySets.COMMON, KnownPropertySets.TASK});
		BasePathToElementType[] possibleProperties = buildAdditionalProperties(Array.toGenericList(properties), Array.toGenericList(new BasePathToElementType[]
		{
			createFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
			createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
			createFieldPath(UnindexedFieldURIType.ITEM_BODY)
		}));

		GetItemType getItem = new GetItemType();
		ItemIdType itemId = new ItemIdType();
		itemId.setId(createItemId(taskUri).getId());
		getItem.setItemIds(new BaseItemIdType[1]);
		getItem.getItemIds().add(itemId);
		getItem.setItemShape(new ItemResponseShapeType());
		getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		getItem.getItemShape().setAdditionalProperties(possibleProperties);

		SoapTransport transport = getTransport();
		GetItemResponseType response = transport.send(getItem);

		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), TypeConverter.toObject(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()));
		}

		ItemType item = ((ItemInfoResponseMessageType)response.getResponseMessages().getItems().get(0)).getItems().getItems()[0];
		if (item == null)
		{
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}));
		}
		TaskType task = TypeConverter.castTo(item, TaskType.class);
		if (task == null)
		{
			throw new ExchangeException(StringHelper.concat(new String[]{}));
		}

		ExchangeTask exchangeTask = new ExchangeTaskSaver(task, getTimezoneId()).toExchangeTask();

		if (item.hasAttachments() && item.hasAttachmentsSpecified()
				&& item.getAttachments() != null && item.getAttachments().size() > 0)
		{
			List<RequestAttachmentIdType> attachmentIds = new List<RequestAttachmentIdType>();
			for (AttachmentType file : item.getAttachments().getItemAttachmentOrFileAttachment())
			{

				if (file != null)
				{
					RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
					attachmentId.setId(file.getAttachmentId().getId());
					attachmentIds.addItem(attachmentId);
				}
			}
			exchangeTask.setAttachments(resolveAttachments((RequestAttachmentIdType[]) attachmentIds.toArray(new RequestAttachmentIdType[0]), true));
		}
		return exchangeTask;
	}

	/** 
	 <p>Lists all task in the default Tasks folder.</p> 
	 @return A collection of tasks. 
	
	 @see #listTasks(String, int, MailQuery, boolean) 
	*/
	public TaskCollection listTasks()
	{
		return listTasks(getMailboxInfo().getTasksUri(), 0, null, false);
	}

	/** 
	 <p>Lists all tasks in the specified task folder.</p> 
	 @param folder The task folder to list tasks for. 
	 @return A collection of tasks. 
	 @see #listTasks(String, int, MailQuery, boolean) 
	*/
	public TaskCollection listTasks(String folder)
	{
		return listTasks(folder, 0, null, false);
	}

	/** 
	 <p>Lists the tasks of the specified task folder that match the query.</p> 
	 @param folder Specifies the task folder that needs to be listed. 
	 @param query The query specifying tasks to list. Only tasks fitting the query will be result of query. If this is 
	 <code>null</code> matching tasks to all tasks included.
	 @return A collection of tasks. 
	 @see #listTasks(String, int, MailQuery, boolean) 
	*/
	public TaskCollection listTasks(String folder, MailQuery query)
	{
		return listTasks(folder, 0, query, false);
	}

	/** 
	 <p>Lists a specified number of tasks for the specified task folder.</p> 
	 @param folder Specifies the task folder that needs to be listed. 
	 @param maxNumberOfItems Specifies the number of tasks that needs to be retrieved. 
	 @return A collection of tasks. 
	 @see #listTasks(String, int, MailQuery, boolean) 
	*/
	public TaskCollection listTasks(String folder, int maxNumberOfItems)
	{
		return listTasks(folder, maxNumberOfItems, null, false);
	}

	/** 
	 <p>Lists top tasks and filters them according to the query.</p> 
	 @param folder Specifies the task folder that needs to be listed. 
	 @param maxNumberOfItems Specifies the number of tasks that needs to be retrieved. 
	 @param query The query specifying tasks to list. Only tasks fitting the query will be result of query. If this is 
	 <code>null</code> matching tasks to all tasks included.
	 @return A collection of tasks. 
	 @see #listTasks(String, int, MailQuery, boolean) 
	*/
	public TaskCollection listTasks(String folder, int maxNumberOfItems, MailQuery query)
	{
		return listTasks(folder, maxNumberOfItems, query, false);
	}

	/** 
	 <p>Lists all tasks for the specified task folder. Also specifies query parameters.</p> 
	 @param folder Specifies the task folder that needs to be listed. 
	 @param maxNumberOfItems The maximum number of tasks to list. 
	 @param query The query specifying tasks to list. Only tasks fitting the query will be result of query. If this is 
	 <code>null</code> matching tasks to all tasks included.
	 @param recursive Whether the folder is listed recursively.
	 @return A collection of tasks. 
	*/
	public TaskCollection listTasks(String folder, int maxNumberOfItems, MailQuery query, boolean recursive)
	{
		return toTaskCollection(findItems(folder, maxNumberOfItems, query, recursive));
	}

	private TaskCollection toTaskCollection(Iterable<ItemType> items)
	{
		TaskCollection tasks = new TaskCollection();
		if (items == null)
		{
			return tasks;
		}

		List<ItemIdType> taskIdList = new List<ItemIdType>();

		for (ItemType apItem : items)
		{
			ItemIdType itemId = new ItemIdType();
			itemId.setId(apItem.getItemId().getId());
			taskIdList.addItem(itemId);
		}

		if (taskIdList.size() == 0)
		{
			return tasks;
		}

		BasePathToElementType[] possibleProperties =
		{
			createFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
			createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
			createFieldPath(UnindexedFieldURIType.ITEM_BODY)
		};

		GetItemType getItem = new GetItemType();
		getItem.setItemIds((BaseItemIdType[]) taskIdList.toArray(new BaseItemIdType[0]));
		getItem.setItemShape(new ItemResponseShapeType());
		getItem.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

		getItem.getItemShape().setAdditionalProperties(mergePaths(toPathList(getItem.getItemShape().getAdditionalProperties()), Array.toGenericList(possibleProperties), 1));
		
		SoapTransport transport = getTransport();

		GetItemResponseType response = transport.send(getItem);

		for (ResponseMessageType tResponse : response.getResponseMessages().getItems())
		{
			if (tResponse.getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), TypeConverter.toObject(tResponse.getResponseCode()), tResponse.getMessageText()));
			}

			ItemType item = ((ItemInfoResponseMessageType)tResponse).getItems().getItems()[0];
			if (item == null)
			{
				throw new ExchangeException(EncodedStrings.decode(new byte[]{}));
			}

			TaskType task = TypeConverter.castTo(item, TaskType.class);
			if (task == null)
			{
				throw new ExchangeException(StringHelper.concat(new String[]{}));
			}

			tasks.addItem(new ExchangeTaskSaver(task, getTimezoneId()).toExchangeTask());
		}

		return tasks;
	}

	/** 
	 <p>Updates a single task on server.</p> 
	 @param task The task to update. Its URI is taken from its object URI property. 
	 @return A new unique identifier for the updated task. 
	 @see #updateTask(String, MapiTask, Iterable) 
	*/
	public String updateTask(MapiTask task)
	{
		MapiProperty uniqueUriProp = task.getProperty(KnownPropertyList.OBJECT_URI);
		String uniqueUri = uniqueUriProp != null ? uniqueUriProp.getString() : null;

		if (uniqueUri == null)
		{
			throw new AsposeArgumentException("Identifier is not defined");
		}
		return updateTask(uniqueUri, task, null);
	}

	/** 
	 <p>Updates a single task on server.</p> 
	 @param uri URI of the task to update. 
	 @param task Task to update. 
	 @return A new unique identifier for the updated task. 
	 @see #updateTask(String, MapiTask, Iterable)
	 */
	public String updateTask(String uri, MapiTask task)
	{
		return updateTask(uri, task, null);
	}

	/** 
	 <p>Updates a single task on server.</p> 
	 @param uri Task URI. 
	 @param task Updated task. 
	 @param additionalProperties List of additional properties to fetch for the current task. 
	 @return A new task URI. 
	 */
	public String updateTask(String uri, MapiTask task, Iterable<PropertyDescriptor> additionalProperties)
	{
		if (task == null)
		{
			throw new AsposeArgumentNullException("Parameter '{0}' can not be null", EncodedStrings.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(uri))
		{
			throw new AsposeArgumentException("Parameter '{0}' is not specified", EncodedStrings.decode(new byte[]{}));
		}

		MapiTask curTask = fetchMapiTask(uri, additionalProperties);

		TaskType newTaskType = new ExchangeTaskSaver(task).toTaskType();
		TaskType curTaskType = new ExchangeTaskSaver(curTask).toTaskType();

		ItemChangeType itemChange = new ItemChangeType();
		itemChange.setItem(createItemId(curTask.getItemId()));
		itemChange.setUpdates(computeUpdates(newTaskType, curTaskType));

		UpdateItemType updateItem = new UpdateItemType();
		updateItem.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		updateItem.setItemChanges(new ItemChangeType[]{itemChange});

		UpdateItemResponseType response = getTransport().send(updateItem);

		UpdateItemResponseMessageType itemResponse = response.getResponseMessages().getItems() != null
				&& response.getResponseMessages().getItems().size() > 0 ?
				(UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0) : null;

		if (itemResponse == null)
		{
			throw new ExchangeException("Updating failed.");
		}

		if (itemResponse.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}", TypeConverter.toObject(itemResponse.getResponseCode()), itemResponse.getMessageText());
		}

		String newUniqueUri = toUri(itemResponse.getItems().getItems()[0].getItemId());
		task.setProperty(KnownPropertyList.OBJECT_URI, newUniqueUri);
		return newUniqueUri;
	}

	protected ItemChangeDescriptionType[] computeUpdates(TaskType newTask, TaskType curTask)
	{
		List<ItemChangeDescriptionType> changes = new List<ItemChangeDescriptionType>();

		addFieldChange(changes, UnindexedFieldURIType.ITEM_SUBJECT, newTask.getSubject(),
				newTask.getSubject() != null, curTask.getSubject() != null);

		addFieldChange(changes, UnindexedFieldURIType.TASK_BILLING_INFORMATION, newTask.getBillingInformation(),
				newTask.getBillingInformation() != null, curTask.getBillingInformation() != null);

		addFieldChange(changes, UnindexedFieldURIType.ITEM_BODY, newTask.getBody(),
				newTask.getBody() != null, curTask.getBody() != null);

		addFieldChange(changes, UnindexedFieldURIType.TASK_RECURRENCE, newTask.getRecurrence(),
				newTask.getRecurrence() != null, curTask.getRecurrence() != null);

		addFieldChange(changes, UnindexedFieldURIType.TASK_MILEAGE, newTask.getMileage(),
				newTask.getMileage() != null, curTask.getMileage() != null);

		addFieldChange(changes, UnindexedFieldURIType.TASK_COMPANIES, newTask.getCompaniesArray(),
				newTask.getCompaniesSpecified(), curTask.getCompaniesSpecified());

		addFieldChange(changes, UnindexedFieldURIType.TASK_DUE_DATE, TypeConverter.toObject(newTask.getDueDate()),
				newTask.getDueDateSpecified(), curTask.getDueDateSpecified());

		addFieldChange(changes, UnindexedFieldURIType.TASK_START_DATE, TypeConverter.toObject(newTask.getStartDate()),
				newTask.getStartDateSpecified(), curTask.getStartDateSpecified());

		addFieldChange(changes, UnindexedFieldURIType.TASK_PERCENT_COMPLETE, TypeConverter.toObject(newTask.getPercentComplete()),
				newTask.getPercentCompleteSpecified(), curTask.getPercentCompleteSpecified());

		addFieldChange(changes, UnindexedFieldURIType.ITEM_IMPORTANCE, TypeConverter.toObject(newTask.getImportance()),
				newTask.getImportanceSpecified(), curTask.getImportanceSpecified());

		addFieldChange(changes, UnindexedFieldURIType.TASK_ACTUAL_WORK, TypeConverter.toObject(newTask.getActualWork()),
				newTask.getActualWorkSpecified(), curTask.getActualWorkSpecified());

		addFieldChange(changes, UnindexedFieldURIType.TASK_TOTAL_WORK, TypeConverter.toObject(newTask.getTotalWork()),
				newTask.getTotalWorkSpecified(), curTask.getTotalWorkSpecified());

		addFieldChange(changes, UnindexedFieldURIType.ITEM_REMINDER_DUE_BY, TypeConverter.toObject(newTask.getReminderDueBy()),
				newTask.getReminderDueBySpecified(), curTask.getReminderDueBySpecified());

		addFieldChange(changes, UnindexedFieldURIType.ITEM_REMINDER_IS_SET, TypeConverter.toObject(newTask.isReminderIsSet()),
				newTask.getReminderIsSetSpecified(), curTask.getReminderIsSetSpecified());

		addFieldChange(changes, UnindexedFieldURIType.TASK_STATUS, TypeConverter.toObject(newTask.getStatus()),
				newTask.getStatusSpecified(), curTask.getStatusSpecified());

		addFieldChange(changes, UnindexedFieldURIType.TASK_COMPLETE_DATE, TypeConverter.toObject(newTask.getCompleteDate()),
				newTask.getCompleteDateSpecified(), curTask.getCompleteDateSpecified());

		addExtendedPropertyUpdates(changes, newTask, curTask);
		
		return (ItemChangeDescriptionType[]) changes.toArray(new ItemChangeDescriptionType[0]);
	}

	void addFieldChange(List<ItemChangeDescriptionType> changes, UnindexedFieldURIType uri, Object value, boolean isSet, boolean wasSet)
	{
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		path.setFieldURI(uri);

		TaskType updateObj = createFieldTask(uri, value);

		if (!isSet && wasSet)
		{
			DeleteItemFieldType deleteItm = new DeleteItemFieldType();
			deleteItm.setItem(path);
			changes.addItem(deleteItm);
		}
		else if (isSet)
		{
			SetItemFieldType setItem = new SetItemFieldType();
			setItem.setItem(path);
			setItem.setItem1(updateObj);
			changes.addItem(setItem);
		}
	}

	protected TaskType createFieldTask(UnindexedFieldURIType fieldUri, Object value)
	{
		TaskType calendar = new TaskType();
		switch (fieldUri)
		{
			case ITEM_SUBJECT:
				String subject = (String)value;
				if (subject == null)
				{
					subject = "";
				}
				calendar.setSubject(subject);
				break;
			case TASK_RECURRENCE:
				calendar.setRecurrence((TaskRecurrenceType) value);
				break;
			case ITEM_BODY:
				calendar.setBody((BodyType)value);
				break;
			case TASK_BILLING_INFORMATION:
				String billing = (String)value;
				if (billing == null)
				{
					billing = "";
				}
				calendar.setBillingInformation(billing);
				break;
			case TASK_COMPANIES:
				String[] companies = TypeConverter.castArray(value, String[].class);
				if (companies == null)
				{
					companies = new String[0];
				}
				calendar.setCompanies(companies);
				break;
			case TASK_MILEAGE:
				String mileage = (String)value;
				if (mileage == null)
				{
					mileage = "";
				}

				calendar.setMileage(mileage);
				break;
			case TASK_DUE_DATE:
				if (value != null)
				{
					calendar.setDueDate(XmlDateConverter.dateTimeToXmlCalendar(TimeZoneHelper.convertToTimeZone(XmlDateConverter.fromXmlCalendar((XMLGregorianCalendar) value), timeZone)));
				}

				break;
			case TASK_START_DATE:
				if (value != null)
				{
					calendar.setStartDate(XmlDateConverter.dateTimeToXmlCalendar(TimeZoneHelper.convertToTimeZone(XmlDateConverter.fromXmlCalendar((XMLGregorianCalendar) value), timeZone)));
				}
				break;
			case TASK_PERCENT_COMPLETE:
				calendar.setPercentComplete(TypeConverter.convertValue(value, double.class));
				break;
			case ITEM_IMPORTANCE:
				calendar.setImportance((ImportanceChoicesType)value);
				break;
			case TASK_ACTUAL_WORK:
				calendar.setActualWork(TypeConverter.convertValue(value, int.class));
				break;
			case TASK_TOTAL_WORK:
				calendar.setTotalWork(TypeConverter.convertValue(value, int.class));
				break;
			case ITEM_REMINDER_DUE_BY:
				if (value != null)
				{
					calendar.setReminderDueBy(XmlDateConverter.dateTimeToXmlCalendar(TimeZoneHelper.convertToTimeZone(XmlDateConverter.fromXmlCalendar((XMLGregorianCalendar) value), timeZone)));
				}
				break;
			case ITEM_REMINDER_IS_SET:
				calendar.setReminderIsSet((Boolean) value);
				break;
			case TASK_STATUS:
				calendar.setStatus((TaskStatusType)value);
				break;

			case TASK_COMPLETE_DATE:
				if (value != null)
				{
					calendar.setCompleteDate(XmlDateConverter.dateTimeToXmlCalendar(TimeZoneHelper.convertToTimeZone(XmlDateConverter.fromXmlCalendar((XMLGregorianCalendar)value), timeZone)));
				}
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", TypeConverter.toObject(fieldUri));
		}
		return calendar;
	}

	protected void addExtendedPropertyUpdates(List<ItemChangeDescriptionType> changes, TaskType newTask, TaskType curTask)
	{
		Dictionary<PropertyDescriptor, ExtendedPropertyType> curProps = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
		Dictionary<PropertyDescriptor, ExtendedPropertyType> newProps = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

		if (curTask.getExtendedProperty() != null)
		{
			for (ExtendedPropertyType property : curTask.getExtendedProperty())
			{
				PropertyDescriptor pr = toPropertyDescriptor(property.getExtendedFieldURI());
				PidTagPropertyDescriptor tag = TypeConverter.castTo(pr, PidTagPropertyDescriptor.class);
				if ((tag != null && isIgnoredTag(tag)) || curProps.containsKey(pr))
				{
					continue;
				}
				curProps.addItem(pr, property);
			}
		}

		if (newTask.getExtendedProperty() != null)
		{
			for (ExtendedPropertyType property : newTask.getExtendedProperty())
			{
				PropertyDescriptor pr = toPropertyDescriptor(property.getExtendedFieldURI());
				PidTagPropertyDescriptor tag = TypeConverter.castTo(pr, PidTagPropertyDescriptor.class);
				if ((tag != null && isIgnoredTag(tag)) || newProps.containsKey(pr))
				{
					continue;
				}
				newProps.addItem(pr, property);
			}
		}

		//Add new extended properties first
		for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> extProp : newProps)
		{
			PropertyDescriptor descriptor = extProp.getKey();
			ExtendedPropertyType prop = extProp.getValue();

			if (isReservedProperty(descriptor))
			{
				continue;
			}
			TaskType task = new TaskType();
			task.setExtendedProperty(new ExtendedPropertyType[]{prop});
			SetItemFieldType setItem = new SetItemFieldType();
			setItem.setItem(prop.getExtendedFieldURI());
			setItem.setItem1(task);
			changes.addItem(setItem);
		}

		for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> extProp : curProps)
		{
			PropertyDescriptor descriptor = extProp.getKey();

			if (isReservedProperty(descriptor))
			{
				continue;
			}

			ExtendedPropertyType prop = extProp.getValue();
			if (!newProps.containsKey(descriptor))
			{
				DeleteItemFieldType deleteItm = new DeleteItemFieldType();
				deleteItm.setItem(prop.getExtendedFieldURI());
				changes.addItem(deleteItm);
			}
		}
	}

	protected boolean isReservedProperty(PropertyDescriptor property)
	{
		return PropertyDescriptor.op_Equality(property, KnownPropertyList.MESSAGE_CLASS)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TAG_SUBJECT)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.RECURRENCE_PATTERN)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.BODY)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.BILLING)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.COMPANIES)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.MILEAGE)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_DUE_DATE)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_START_DATE)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.PERCENT_COMPLETE)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.IMPORTANCE)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_ACTUAL_EFFORT)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_ESTIMATED_EFFORT)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.REMINDER_SET)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_STATUS)
				|| PropertyDescriptor.op_Equality(property, KnownPropertyList.TASK_DATE_COMPLETED);
	}

	/** 
	 <p>Updates an existing task.</p> 
	 @param task Specifies the task to update. Must not be <code>null</code>. 
	
	 @see #updateTask(ExchangeTask, int) 
	 @see #createTask(ExchangeTask) 
	*/
	public void updateTask(ExchangeTask task)
	{
		updateTask(task, 0);
	}

	/** 
	 <p>Updates a task.</p> 
	 @param task The task to update. 
	 @param options The options. 
	 @see #createTask(ExchangeTask) 
	*/
	public void updateTask(ExchangeTask task, int options)
	{
		if (task == null)
		{
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (StringHelper.isNullOrEmpty(task.getUniqueUri()))
		{
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		MapiTask curTask = fetchMapiTask(task.getUniqueUri());

		TaskType newTaskType = new ExchangeTaskSaver(task).toTaskType();
		TaskType curTaskType = new ExchangeTaskSaver(curTask).toTaskType();

		ItemChangeType itemChange = new ItemChangeType();
		itemChange.setItem(createItemId(task.getUniqueUri()));
		itemChange.setUpdates(computeUpdates(newTaskType, curTaskType));

		UpdateItemType updateItem = new UpdateItemType();
		updateItem.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
		updateItem.setItemChanges(new ItemChangeType[]{itemChange});

		UpdateItemResponseType response = getTransport().send(updateItem);

		UpdateItemResponseMessageType itemResponse = response.getResponseMessages().getItems() != null
				&& response.getResponseMessages().getItems().size() > 0 ?
				(UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0) : null;

		if (itemResponse == null)
		{
			throw new ExchangeException("Updating failed.");
		}

		if (itemResponse.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}", TypeConverter.toObject(itemResponse.getResponseCode()), itemResponse.getMessageText());
		}

		String newUniqueUri = toUri(itemResponse.getItems().getItems()[0].getItemId());
		task.setUniqueUri(newUniqueUri);
	}
	}
