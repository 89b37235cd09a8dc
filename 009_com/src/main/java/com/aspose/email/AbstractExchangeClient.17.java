package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.vendor.mail.core.util.types.NumericConverter;
import com.belvovio.parser.internal.vendor.mail.core.util.threading.CcittReader;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ResponseMessage;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ModifiedEventBase;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.belvovio.parser.internal.vendor.mail.core.ms.schemas.exchange.services._2006.types.FolderId;
import com.belvovio.parser.internal.vendor.mail.core.ms.schemas.exchange.services._2006.types.BaseExtendedDecoder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.Item;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.MessageDisposition;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.vendor.mail.core.system.EmailsProduct;
import com.belvovio.parser.internal.vendor.mail.core.system.BaseProduct;
import com.belvovio.parser.internal.vendor.mail.core.system.LicenseProduct;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

abstract class AbstractExchangeClient extends EWSClient
{
	private ExchangeMailboxInfo mailboxInfo;
	protected CcittReader pollTimer = new CcittReader(false);
	protected ObjectDictionary<String, Integer> countsByFolder;
	private ExchangeServiceBinding serviceBinding;
	protected CancellationChecker cancelToken;
	protected boolean connected;
	protected String subscriptionId;
	protected String watermark;
	private final AtomicBoolean disposed = new AtomicBoolean(false);

	private void pollNotifications(Object givenCountsByFolder)
	{
		// maps folder ids to the folder numbers used for the notifications
		ObjectDictionary<String, Integer> foldersArray =
			(ObjectDictionary<String, Integer>) givenCountsByFolder;

		// watermark of the last event received
		String currentWatermark = watermark;
		// event types of the current event
		int folderActionType = 0;
		ServerNotificationEventArgs notificationEventArgs;

		disposed.set(false);

		while (!disposed.get())
		{
			// wait the designated amount of time between queries to the server
			pollTimer.waitOne(getNotificationsCheckInterval());

			if (cancelToken.isCancelled())
				return;

			ObjectDictionary<Integer, ServerNotificationEventArgs> folderActionTypeList =
			new ObjectDictionary<Integer, ServerNotificationEventArgs>();

			// this object is used to make the GetEvents request
			GetEventsRequest request = new GetEventsRequest();
			request.setSubscriptionId(subscriptionId);
			// the service only gives the events after this watermark
			request.setWatermark(currentWatermark);

			// send the GetEventsRequest to the server
			com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType response =
			serviceBinding.getEvents(request);

			if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR)
			{
				throw (new ExchangeException(InternalStrings.format(StringDecoder.decode(new byte[] {}),
			new Object[] { NumericConverter.toName(DateTimeConverter.getResponseMessage(response, 0).getResponseCode()),
			DateTimeConverter.getResponseMessage(response, 0).getMessageText() })));
			}
			// responses from the server are returned inside the
			// ResponseMessages element of the GetEventsResponse
			com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.GetEventsResponseMessage notificationMessage =
			(com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.GetEventsResponseMessage)((JAXBElement)response
			.getResponseMessages().getResponseMessageElements()
			.get(0)).getValue();

			// step through each event that occurred
			for (int index = 0; index < notificationMessage.getNotification().getEventElements().size(); index++)
			{
				if (cancelToken.isCancelled())
					return;

				// each event is wrapped within a JAXBElement
				JAXBElement currNotification = (JAXBElement)notificationMessage.getNotification().getEventElements().get(index);

				// the event type is taken from the element's local name
				String eventType = currNotification.getName().getLocalPart()
					.replace(StringDecoder.decode(new byte[] {}), "");

				String parentFolderId;

				BaseNotificationEvent currEvent =
					(BaseNotificationEvent)currNotification.getValue();

				currentWatermark = currEvent.getWatermark();
				if (currEvent instanceof ModifiedEventBase)
				{
					folderActionType = (int)EmailsProduct.parse(EventTypes.class, eventType);
					FolderId folderId = ((ModifiedEventBase)currEvent).getParentFolderId();
					parentFolderId = folderId.getId();

					int id;

					if (foldersArray.containsKey(parentFolderId))
						id = (int) foldersArray.get_Item(parentFolderId);
					else
						id = 0;

					if (id != 0)
					{
						if (folderActionTypeList.containsKey(id))
							notificationEventArgs = folderActionTypeList.get_Item(id);
						else
							notificationEventArgs = null;

						if (notificationEventArgs == null)
						{
							notificationEventArgs = new ServerNotificationEventArgs(id, folderActionType);

							folderActionTypeList.addItem(id, notificationEventArgs);
						}
						else
						{
							// merge the event types of the same folder
							notificationEventArgs.setEventTypes(notificationEventArgs.getEventTypes()
								| folderActionType);
						}
					}
				}
			}

			Iterator<Integer> iterator = folderActionTypeList.getKeys().iterator();

			// raise the notification of each folder that had events
			while (iterator.hasNext())
			{
				int key = iterator.next();

				if (cancelToken.isCancelled())
					return;

				switch (key)
				{
					case 1:
						if (RootFolderServerNotificationsDelegate != null)
						{
							((LicenseProduct)RootFolderServerNotificationsDelegate).invoke(this, (BaseProduct)folderActionTypeList.get_Item(key));
						}
						break;
					case 2:
						if (CalendarFolderServerNotificationsDelegate != null)
						{
							((LicenseProduct)CalendarFolderServerNotificationsDelegate).invoke(this, (BaseProduct)folderActionTypeList.get_Item(key));
						}
						break;
					case 3:
						if (ContactsFolderServerNotificationsDelegate != null)
						{
							((LicenseProduct)ContactsFolderServerNotificationsDelegate).invoke(this, (BaseProduct)folderActionTypeList.get_Item(key));
						}
						break;
					case 4:
						if (DeletedItemsFolderServerNotificationsDelegate != null)
						{
							((LicenseProduct)DeletedItemsFolderServerNotificationsDelegate).invoke(this, (BaseProduct)folderActionTypeList.get_Item(key));
						}
						break;
					case 5:
						if (DraftsFolderServerNotificationsDelegate != null)
						{
							((LicenseProduct)DraftsFolderServerNotificationsDelegate).invoke(this, (BaseProduct)folderActionTypeList.get_Item(key));
						}
						break;
					case 6:
						if (InboxFolderServerNotificationsDelegate != null)
						{
							((LicenseProduct)InboxFolderServerNotificationsDelegate).invoke(this, (BaseProduct)folderActionTypeList.get_Item(key));
						}
						break;
					case 7:
						if (JournalFolderServerNotificationsDelegate != null)
						{
							((LicenseProduct)JournalFolderServerNotificationsDelegate).invoke(this, (BaseProduct)folderActionTypeList.get_Item(key));
						}
						break;
					case 8:
						if (NotesFolderServerNotificationsDelegate != null)
						{
							((LicenseProduct)NotesFolderServerNotificationsDelegate).invoke(this, (BaseProduct)folderActionTypeList.get_Item(key));
						}
						break;
					case 9:
						if (OutboxFolderServerNotificationsDelegate != null)
						{
							((LicenseProduct)OutboxFolderServerNotificationsDelegate).invoke(this, (BaseProduct)folderActionTypeList.get_Item(key));
						}
						break;
					case 10:
						if (SentItemsFolderServerNotificationsDelegate != null)
						{
							((LicenseProduct)SentItemsFolderServerNotificationsDelegate).invoke(this, (BaseProduct)folderActionTypeList.get_Item(key));
						}
						break;
					case 11:
						if (TasksFolderServerNotificationsDelegate != null)
						{
							((LicenseProduct)TasksFolderServerNotificationsDelegate).invoke(this, (BaseProduct)folderActionTypeList.get_Item(key));
						}
						break;
				}
			}

		}
	}

	/**Sends a message.
	 *
	 * @param from A String containing the sender's address.
	 * @param to A String containing the recipients.
	 * @param subject A String containing the message subject.
	 * @param body A String containing the message text.
	 */
	public void send(String from, String to, String subject, String body)
	{
		if (from == null)
		{
			throw (new AsposeArgumentNullException(StringDecoder.decode(new byte[] {})));
		}
		if (to == null)
		{
			throw (new AsposeArgumentNullException(""));
		}
		if (from.length() == 0)
		{
			throw (new AsposeArgumentException(StringDecoder.decode(new byte[] {})));
		}
		if (to.length() == 0)
		{
			throw (new AsposeArgumentException(""));
		}
		MailMessage message = new MailMessage(from, to, subject, body);
		send(message);
	}

	/**Sends a message.
	 *
	 * @param message A {@link MailMessage} containing the message.
	 */
	public void send(MailMessage message)
	{
		GenericList<ExtendedProperty> extendedProperties = new GenericList<ExtendedProperty>();
		sendMessage(message, extendedProperties);
	}

	/**Sends a message with follow up options.
	 * @param message A {@link MailMessage} containing the message.
	 * @param messageOptions A {@link FollowUpOptions} containing the follow up options.
	 */
	public void send(MailMessage message, FollowUpOptions messageOptions)
	{
		if( messageOptions != null )
		{
			GenericList<ExtendedProperty> extendedProperties = buildFollowUpProperties(
					messageOptions);
			sendMessage(message, extendedProperties);
		}
		else
		{
			send(message);
		}
	}

	private void sendMessage(MailMessage message,
			GenericList<ExtendedProperty> props)
	{
		sendMessageWithItems(message, props, null);
	}

	private void sendMessageWithItems(MailMessage message,
			GenericList<ExtendedProperty> props, String folderUri)
	{
		if (message == null)
		{
			throw (new AsposeArgumentNullException(StringDecoder.decode(new byte[] {})));
		}
		if (message.getFrom() == null)
		{
			throw (new AsposeArgumentNullException("A from address must be specified."));
		}

		int recipientCount =
			(message.getTo() == null ? 0 : message.getTo().size()) +
			(message.getCC() == null ? 0 : message.getCC().size()) +
			(message.getBcc() == null ? 0 : message.getBcc().size());
		if (recipientCount == 0)
		{
			throw (new AsposeArgumentException("A recipient must be specified."));
		}

		ExchangeServiceBinding binding = createServiceBinding();

		if (message.getAlternateViews().size() != 0)
		{
			for ( AlternateView view : message.getAlternateViews())
			{
				if (view.contentObject != null)
				{
					Appointment appt = NumericConverter.asType(view.contentObject, Appointment.class);
					if (appt != null)
					{
						// Setting Summary, Description etc from MailMessage for
						// Appointment's properties where not specified

						if (InternalStrings.isNullOrEmpty(appt.getSummary()))
							appt.setSummary(message.getSubject());
						if (InternalStrings.isNullOrEmpty(appt.getDescription()))
						{
							if (!InternalStrings.isNullOrEmpty(message.primaryText))
							{
								if (!InternalStrings.isNullOrEmpty(appt.getDescription()))
									appt.setDescription(appt.getDescription()
										+ StringDecoder.decode(new byte[] {}));
								appt.setDescription(appt.getDescription() + message.primaryText);
							}
							else if (!InternalStrings.isNullOrEmpty(message.secondaryText))
							{
								if (!InternalStrings.isNullOrEmpty(appt.getDescription()))
									appt.setDescription(appt.getDescription() + "\n");
								appt.setDescription(appt.getDescription() + message.secondaryText);
							}
						}

						if (appt.getAttendees().size() == 0)
						{
							appt.setAttendees(message.getTo());
						}

						if (message.getAttachments() != null)
						{
							// removing attachments if any duplicates
							appt.getAttachments().clear();

							for ( Attachment a : message.getAttachments())
							{
								appt.getAttachments().addItem(a);
							}
						}

						// if appointment is there, extra properties should still be
						// in accordance with the message
						appt.setSummary(message.getSubject());
						appt.setDescription(message.getBody());
						appt.setHtmlDescription(message.getHtmlBody());

						switch (appt.getRequestType())
						{
							case 0:
								createAppointment(appt, folderUri);
								return;
							case 1:
								updateAppointment(appt, folderUri);
								return;
							case 2:
								cancelAppointment(appt.getIdentifier(), folderUri, message.getBody());
								return;
						}
					}
				}
			}
		}

		DistinguishedFolderId sentFolderId = null;
		TargetFolderId targetFolder = null;

		sentFolderId = new DistinguishedFolderId();
		sentFolderId.setId(BaseExtendedDecoder.SENTITEMS);
		targetFolder = new TargetFolderId();
		targetFolder.setFolderId((BaseFolderId)sentFolderId);

		Item item = convertToItem(message, true);

		ExtendedProperty[] extendedProps = null;

		if (props != null && props.size() != 0)
		{

			if (item.getExtendedProperties() != null)
			{
				ExtendedProperty extendedProperty;
				for ( ExtendedProperty prop : item.getExtendedProperties() )
				{
					extendedProperty = prop;
					props.addItem(extendedProperty);
				}
			}
			extendedProps = props.toArray(new ExtendedProperty[] { });
			item.setExtendedProperties(extendedProps);
		}

		com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType CreateItemRequest1;
		CreateItemRequest1 = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType();
		CreateItemRequest1.setSavedItemFolderId(targetFolder);
		CreateItemRequest1.setMessageDisposition(MessageDisposition.SEND_AND_SAVE_COPY);
		CreateItemRequest1.setSendMeetingInvitations(SendMeetingCancellations.SEND_TO_ALL_AND_SAVE_COPY);
		CreateItemRequest1.setItems(new NonEmptyArrayOfAllItems());
		CreateItemRequest1.getItems().setItemArray(new Item[] { item });

		ResponseMessage responseMsg =
		(ResponseMessage)binding.createItem(CreateItemRequest1).getResponseMessages().getItems().get(0);
		if (responseMsg.getResponseClass() != ResponseClassType.SUCCESS)
			throw (new ExchangeException(InternalStrings.format(StringDecoder.decode(new byte[] {}),
			new Object[] { NumericConverter.toName(responseMsg.getResponseCode()),
			responseMsg.getMessageText() })));


		message.isDraft(false);
	}

	/**Synchronize the items of a specified folder.
	 *
	 * @param folderUri A String containing an EWS URI specifying the folder to synchronize.
	 * @return A {@link SyncFolderResult} that contains information on changed, deleted, etc., any items.
	 */
	public SyncFolderResult syncFolder(String folderUri)
	{
		return syncFolder(new SyncState(folderUri));
	}

	/**Synchronize the items of a specified folder.
	 *
	 * @param folderUri A String containing an EWS URI specifying the folder to synchronize.
	 * @param syncType An int containing SyncType.
	 * @return A {@link SyncFolderResult} that contains information on changed, deleted, etc., any items.
	 */
	public SyncFolderResult syncFolder(String folderUri, int syncType)
	{

		SyncState syncState = new SyncState();
		syncState.setFolderUri(folderUri);
		syncState.setSyncType(syncType);
		return syncFolder(syncState);
	}

	/**Synchronize the items of a specified folder given a sync state.
	 * @param folderUri A String containing the URI of the folder being synchronized.
	 * @param syncState A String containing the synchronization state returned from the last synchronization of the specified folder.
	 * @return A {@link SyncFolderResult} that contains information on changed, deleted, etc., any items.
	 */
	public SyncFolderResult syncFolder(String folderUri, String syncState)
	{

		return syncFolder(folderUri, syncState, null);
	}

	/**Synchronize the items of a specified folder given a sync state and a list of item identifiers to ignore.
	 *
	 * @param folderUri  A String containing the URI of the folder being synchronized.
	 * @param syncState A String containing the synchronization state returned from the last synchronization of the specified folder.
	 * @param ignoreList A collection of item identifiers that will be ignored.
	 * @return A {@link SyncFolderResult} that contains information on changed, deleted, etc., any items.
	 */
	public SyncFolderResult syncFolder(String folderUri, String syncState, Iterable<String> ignoreList)
	{
		SyncState syncStateObject = new SyncState();
		syncStateObject.setFolderUri(folderUri);
		syncStateObject.setItemsSyncState(syncState);
		if( ignoreList != null )
		{
			for( String itemId : ignoreList )
			{
				syncStateObject.getIgnoreList().add(itemId);
			}
		}

		syncStateObject.setSyncType(1);
		return syncFolder(syncStateObject);
	}

}
