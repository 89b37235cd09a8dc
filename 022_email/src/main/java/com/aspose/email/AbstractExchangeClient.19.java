package com.aspose.email;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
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
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

/**
 * Provides client functionality to connect with Exchange server.
 */
abstract class AbstractExchangeClient extends EWSClient {
    TimeZoneDefinitionType timeZone;
    protected com.aspose.email.internal.threading.ManualResetEvent cache = new com.aspose.email.internal.threading.ManualResetEvent(false);
    private SoapRequestHandler exchangeService;
    protected CancellationTokenSource cancellationChecker;

    private final AtomicBoolean stopped = new AtomicBoolean(false);

    private void pollNotifications(Object obj) {
        Dictionary<String, Integer> folderIDFolderTypePairs = (Dictionary<String, Integer>) obj;
        int eventType;
        int folderType;
        int folderID = 0;

        String watermark = this.password; // start from the stored watermark
        // polling
        this.stopped.set(false);

        while (!this.stopped.get()) {
            this.cache.waitOne(this.getNotificationsCheckInterval());
            if (this.cancellationChecker.isCancelRequested()) {
                return;
            }

            Dictionary<Integer, ServerNotificationEventArgs> notifications = new Dictionary<Integer, ServerNotificationEventArgs>();

            // Create the poll for new notifications
            GetEventsType getEventsRequest = new GetEventsType();
            getEventsRequest.setSubscriptionId(this.domain);
            getEventsRequest.setWatermark(watermark);

            // Send the polling request to the server
            GetEventsResponseType response = this.exchangeService.sendMessage(getEventsRequest);

            ResponseMessageType responseMessageObject = DateConverter.getResponseMessage(response, 0);
            // check for the success of response
            if (responseMessageObject.getResponseClass() == ResponseClassType.ERROR)
                throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), TypeCaster.toText(DateConverter.getResponseMessage(response, 0).getResponseCode()), DateConverter.getResponseMessage(response, 0).getMessageText()));

            // otherwise read the notification events of the first response message
            List<JAXBElement<? extends ResponseMessageType>> listOfResponses = response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();
            GetEventsResponseMessageType msgObject = (GetEventsResponseMessageType) ((JAXBElement<GetEventsResponseMessageType>) listOfResponses.get(0)).getValue();
            for (int i = 0; i < msgObject.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++) {
                if (this.cancellationChecker.isCancelRequested()) {
                    return;
                }

                JAXBElement<? extends BaseNotificationEventType> notificationEvent = msgObject.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
                String notificationEventType = notificationEvent.getName().getLocalPart().replace(StringDecoder.decode(new byte[]{}), "");
                BaseNotificationEventType item = notificationEvent.getValue();
                eventType = 0;
                watermark = item.getWatermark(); // keep the watermark

                // If event is a changed object event
                if (item instanceof BaseObjectChangedEventType) {
                    eventType = (int) com.aspose.email.system.Enum.parse(EventTypes.class, notificationEventType);
                    FolderIdType fid = ((BaseObjectChangedEventType) item).getParentFolderId();
                    folderID = folderIDFolderTypePairs.containsKey(fid.getId()) ? folderIDFolderTypePairs.get_Item(fid.getId()) : 0;
                    if (folderID == 0)
                        continue;
                    if (notifications.containsKey(folderID))
                        notifications.get_Item(folderID).setEventTypes(notifications.get_Item(folderID).getEventTypes() | eventType);
                    else {
                        notifications.addItem(folderID, new ServerNotificationEventArgs(folderID, eventType));
                    }
                }
            }

            // trigger events
            Iterator<Integer> iterator = notifications.getKeys().iterator();
            while (iterator.hasNext()) {
                folderType = iterator.next();
                if (this.cancellationChecker.isCancelRequested()) {
                    return;
                }

                switch (folderType) {
                    case 1:
                        EventHandler rootDelegate = (EventHandler) RootFolderServerNotificationsDelegate;
                        if (rootDelegate != null) {
                            rootDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 6:
                        EventHandler inboxDelegate = (EventHandler) InboxFolderServerNotificationsDelegate;
                        if (inboxDelegate != null) {
                            inboxDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 10:
                        EventHandler sentDelegate = (EventHandler) SentItemsFolderServerNotificationsDelegate;
                        if (sentDelegate != null) {
                            sentDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 8:
                        EventHandler notesDelegate = (EventHandler) NotesFolderServerNotificationsDelegate;
                        if (notesDelegate != null) {
                            notesDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 3:
                        EventHandler contactsDelegate = (EventHandler) ContactsFolderServerNotificationsDelegate;
                        if (contactsDelegate != null) {
                            contactsDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 2:
                        EventHandler calendarDelegate = (EventHandler) CalendarFolderServerNotificationsDelegate;
                        if (calendarDelegate != null) {
                            calendarDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 11:
                        EventHandler tasksDelegate = (EventHandler) TasksFolderServerNotificationsDelegate;
                        if (tasksDelegate != null) {
                            tasksDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 7:
                        EventHandler journalDelegate = (EventHandler) JournalFolderServerNotificationsDelegate;
                        if (journalDelegate != null) {
                            journalDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 9:
                        EventHandler outboxDelegate = (EventHandler) OutboxFolderServerNotificationsDelegate;
                        if (outboxDelegate != null) {
                            outboxDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 4:
                        EventHandler deletedDelegate = (EventHandler) DeletedItemsFolderServerNotificationsDelegate;
                        if (deletedDelegate != null) {
                            deletedDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                    case 5:
                        EventHandler draftsDelegate = (EventHandler) DraftsFolderServerNotificationsDelegate;
                        if (draftsDelegate != null) {
                            draftsDelegate.invoke(this, notifications.get_Item(folderType));
                        }
                        break;
                }
            }
        }
    }

    protected String userName;
    protected boolean useImpersonation;
    protected String domain;
    protected String password;
    private ExchangeMailboxInfo mailboxInfo;


    /**
     * Send mail message.
     *
     * @param from    The address of sender.
     * @param to      The address of recipient.
     * @param subject The mail subject.
     * @param body    The mail body.
     */
    public void send(String from, String to, String subject, String body) {
        if (from == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (to == null)
            throw new AsposeArgumentNullException("");
        if (from.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (to.length() == 0)
            throw new AsposeArgumentException("");
        MailMessage msg = new MailMessage(from, to, subject, body);
        this.send(msg);
    }

    /**
     * Send mail message.
     *
     * @param message The mail message.
     */
    public void send(MailMessage message) {
        this.sendMessage(message, new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>());
    }

    /**
     * Send mail message with follow-up properties.
     *
     * @param message        The mail message.
     * @param messageOptions the message options
     */
    public void send(MailMessage message, FollowUpOptions messageOptions) {
        if (messageOptions != null) {
            this.sendMessage(message, this.buildFollowUpProperties(messageOptions));
        } else {
            this.send(message);
        }
    }

    private void sendMessage(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties) {
        this.sendMessageAs(message, extendedProperties, (String) null);
    }

    private void sendMessageAs(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties, String fromAddress) {

        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (message.getFrom() == null) {
            throw new AsposeArgumentNullException("A from address must be specified.");
        }

        if (((message.getTo() == null ? 0 : message.getTo().size()) + (message.getCC() == null ? 0 : message
                .getCC().size()) + (message.getBcc() == null ? 0 : message.getBcc().size())) == 0) {
            throw new AsposeArgumentException("A recipient must be specified.");
        }

        SoapRequestHandler exchangeService = this.createServiceBinding();

        // try to process appointment in the mail message
        if (message.getAlternateViews().size() != 0) {
            for (AlternateView view : message.getAlternateViews()) {
                if (view.part != null) {
                    Appointment appointment = TypeCaster.cast(view.part, Appointment.class);
                    // try to send appointment
                    if (appointment != null) {
                        // fill an empty summary and description from the message
                        if (StringUtil.isEmpty(appointment.getSummary()))
                            appointment.setSummary(message.getSubject());

                        if (StringUtil.isEmpty(appointment.getDescription())) {
                            if (!StringUtil.isEmpty(message.htmlBody)) {
                                if (!StringUtil.isEmpty(appointment.getDescription()))
                                    appointment.setDescription(appointment.getDescription() + StringDecoder.decode(new byte[]{}));

                                appointment.setDescription(appointment.getDescription() + message.htmlBody);
                            } else if (!StringUtil.isEmpty(message.plainBody)) {
                                if (!StringUtil.isEmpty(appointment.getDescription()))
                                    appointment.setDescription(appointment.getDescription() + "\n");

                                appointment.setDescription(appointment.getDescription() + message.plainBody);
                            }
                        }

                        // if the attendee list is empty, invite the message recipients
                        if (appointment.getAttendees().size() == 0)
                            appointment.setAttendees(message.getTo());

                        // replace the appointment attachments with those of the message
                        if (message.getAttachments() != null) {
                            appointment.getAttachments().clear();
                            for (Attachment attachment : message.getAttachments())
                                appointment.getAttachments().addItem(attachment);
                        }

                        // update appointment changes to server
                        appointment.setSummary(message.getSubject());
                        appointment.setDescription(message.getBody());
                        appointment.setHtmlDescription(message.getHtmlBody());
                        switch (appointment.getTimeZoneIndex()) {
                            case 0:
                                this.createAppointment(appointment, fromAddress);
                                break;
                            case 1:
                                this.updateAppointment(appointment, fromAddress);
                                break;
                            case 2:
                                this.updateFolderProperties(appointment.getUniqueIdHolder(), fromAddress, message.getBody());
                                break;
                            default:
                                continue;
                        }

                        return;
                    }
                }
            }
        }

        DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
        folder.setId(DistinguishedFolderIdNameType.SENTITEMS);
        TargetFolderIdType destFolder = new TargetFolderIdType();
        destFolder.setItem(folder);

        ItemType itemType = toItemType(message, true);

        Object exchangeAttachments = null;
        if (extendedProperties != null && extendedProperties.size() != 0) {
            if (itemType.getExtendedProperty() != null) {
                for (ExtendedPropertyType ept : itemType.getExtendedProperty()) {
                    extendedProperties.addItem(ept);
                }
            }
            itemType.setExtendedProperty(extendedProperties.toArray(new ExtendedPropertyType[0]));
        }

        // send the message and save a copy to the Sent Items folder
        CreateItemType request = new CreateItemType();
        request.setSavedItemFolderId(destFolder);
        request.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[]{itemType});

        // Send the request to the server.
        CreateItemResponseType response = exchangeService.sendMessage(request);
        ResponseMessageType respMessage = (ResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (respMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), TypeCaster.toText(respMessage.getResponseCode()), respMessage.getMessageText()));
        } else {
            message.isDraft(false);
        }
    }

    public SyncFolderResult syncFolder(String folderUri) {
        return this.syncFolder(new SyncState(folderUri));
    }

    public SyncFolderResult syncFolder(String folderUri, int syncType) {
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        state.setSyncType(syncType);
        return this.syncFolder(state);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState) {
        return this.syncFolder(folderUri, syncState, null);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState, Iterable<String> ignoreList) {
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        state.setItemsSyncState(syncState);
        if (ignoreList != null) {
            for (String item : ignoreList) {
                state.getIgnoreList().add(item);
            }
        }
        state.setSyncType(1);
        return this.syncFolder(state);
    }
}
