package com.aspose.email;
import com.aspose.email.system.EventHandler;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.internal.threading.ThreadUtils;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

/**
 * EWS client that adds server notification dispatch and appointment handling over mail. Operations
 * that need a newer server version always throw ExchangeException here.
 */
class ExchangeClientImpl extends EWSClient implements IEWSClient {

    protected String serviceUrl;

    /**
     * Together with watermark, identifies the server subscription polled by the notification loop.
     */
    protected String subscriptionId;

    protected String watermark;

    /**
     * Binding used for the GetEvents calls in the notification loop.
     */
    protected ExchangeServiceBinding requestState;

    /**
     * Stop flag of the notification loop: the loop runs while it is false.
     */
    private final AtomicBoolean connected = new AtomicBoolean(false);

    /**
     * Starts raising of notifications.
     * data parameter represents {@link Dictionary} of folderIds.
     */
    private void dispatchNotifications(Object data) {
        // The argument must be a Dictionary that maps folder id strings to the integer folder
        // codes used in the switch below. Any other type fails here with a ClassCastException.
        Dictionary notificationsDictionary = (Dictionary) data;
        // Only this local copy advances as events arrive. The watermark field keeps its starting
        // value, so a later call to this method resumes from that point again.
        String currentWaretmark = watermark;
        // Clears any stop request made before the loop started, so a stop only takes effect once
        // this thread is running.
        connected.set(false); // Enable thread
        while (!connected.get()) {
            // Rebuilt on every poll, so each callback reports only the events from that single
            // GetEvents response.
            Dictionary<Integer, EventArgs> events = new Dictionary<Integer, EventArgs>();

            int msNoCheck = getNotificationsCheckInterval();
            // The wait is split into 100 ms sleeps so a stop request is seen within about 100 ms.
            // For example, an interval of 1000 ms is up to 10 sleeps. An interval of zero or less
            // skips the wait entirely.
            for (int msDelta = 0; msDelta < msNoCheck; msDelta += 100) {
                ThreadUtils.sleep(100);
                if (connected.get()) {
                    break;
                }
            }

            GetEventsType request = new GetEventsType();

            request.setSubscriptionId(subscriptionId);
            request.setWatermark(currentWaretmark);

            GetEventsResponseType response = requestState.getEvents(request);
            // Only the first response message is checked. An error response throws out of the
            // loop, which ends dispatching on this thread.
            if (ResponseMessageHelper.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format("Check notification operation is failed.\n Response Code: {0}, MessageText: {1}", new Object[]{ObjectConverter.toText(ResponseMessageHelper.getResponseMessage(response, 0).getResponseCode()), ResponseMessageHelper.getResponseMessage(response, 0).getMessageText()}));
            }

            // The first response message is assumed to be the GetEvents result. Any other type
            // fails this cast with a ClassCastException.
            GetEventsResponseMessageType getEventsResponse = (GetEventsResponseMessageType) response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue();

            for (int i = 0; i < getEventsResponse.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++) {
                JAXBElement<? extends BaseNotificationEventType> eventData = getEventsResponse.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
                // The element name without "Event" must match an EventTypes constant name. For
                // example, "CreatedEvent" becomes "Created".
                String eventDataName = eventData.getName().getLocalPart().replace("Event", "");

                BaseNotificationEventType value = eventData.getValue();
                int notificationEventType = 0;
                // The watermark moves forward for every event, including ones that are not object
                // changes. The next GetEvents call then asks only for events after the last one
                // received.
                currentWaretmark = value.getWatermark();
                if (value instanceof BaseObjectChangedEventType) {
                    // Only object-changed events (copied, created, deleted and so on) are
                    // reported. Any other event only advances the watermark.
                    notificationEventType = (int) com.aspose.email.system.Enum.parse(EventTypes.class, eventDataName);

                    FolderIdType folder = ((BaseObjectChangedEventType) value).getParentFolderId();

                    int notificationsType = 0;
                    // Events from folders that are not in the dictionary keep type 0 and are
                    // dropped below.
                    if (notificationsDictionary.containsKey(folder.getId())) {
                        notificationsType = (int) notificationsDictionary.get_Item(folder.getId());
                    }
                    if (notificationsType != 0) {
                        // Several events in the same folder during one poll are merged into a
                        // single args object by OR-ing their flags. For example, a Created and a
                        // Deleted in the Inbox give one Inbox callback carrying both bits, not two
                        // callbacks.
                        if (events.containsKey(notificationsType)) {
                            ((ServerNotificationEventArgs) events.get_Item(notificationsType)).setEventTypes(((ServerNotificationEventArgs) events.get_Item(notificationsType)).getEventTypes() | notificationEventType);
                        } else {
                            events.addItem(notificationsType, new ServerNotificationEventArgs(notificationsType, notificationEventType));
                        }
                    }
                }
            }

            // Keys 1 to 11 each select one folder's delegate. Any other nonzero key collected
            // above raises no notification.
            for (int key : events.getKeys()) {
                switch (key) {
                    case 1:
                        // A folder with no handler attached is skipped silently, and its events
                        // for this poll are not kept.
                        if (RootFolderServerNotificationsDelegate != null) {
                            ((EventHandler) RootFolderServerNotificationsDelegate).invoke(this, (EventArgs) events.get_Item(key));
                        }
                        break;
                    case 2:
                        if (CalendarFolderServerNotificationsDelegate != null) {
                            ((EventHandler) CalendarFolderServerNotificationsDelegate).invoke(this, (EventArgs) events.get_Item(key));
                        }
                        break;
                    case 3:
                        if (ContactsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) ContactsFolderServerNotificationsDelegate).invoke(this, (EventArgs) events.get_Item(key));
                        }
                        break;
                    case 4:
                        if (DeletedItemsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) DeletedItemsFolderServerNotificationsDelegate).invoke(this, (EventArgs) events.get_Item(key));
                        }
                        break;
                    case 5:
                        if (DraftsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) DraftsFolderServerNotificationsDelegate).invoke(this, (EventArgs) events.get_Item(key));
                        }
                        break;
                    case 6:
                        if (InboxFolderServerNotificationsDelegate != null) {
                            ((EventHandler) InboxFolderServerNotificationsDelegate).invoke(this, (EventArgs) events.get_Item(key));
                        }
                        break;
                    case 7:
                        if (JournalFolderServerNotificationsDelegate != null) {
                            ((EventHandler) JournalFolderServerNotificationsDelegate).invoke(this, (EventArgs) events.get_Item(key));
                        }
                        break;
                    case 8:
                        if (NotesFolderServerNotificationsDelegate != null) {
                            ((EventHandler) NotesFolderServerNotificationsDelegate).invoke(this, (EventArgs) events.get_Item(key));
                        }
                        break;
                    case 9:
                        if (OutboxFolderServerNotificationsDelegate != null) {
                            ((EventHandler) OutboxFolderServerNotificationsDelegate).invoke(this, (EventArgs) events.get_Item(key));
                        }
                        break;
                    case 10:
                        if (SentItemsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) SentItemsFolderServerNotificationsDelegate).invoke(this, (EventArgs) events.get_Item(key));
                        }
                        break;
                    case 11:
                        if (TasksFolderServerNotificationsDelegate != null) {
                            ((EventHandler) TasksFolderServerNotificationsDelegate).invoke(this, (EventArgs) events.get_Item(key));
                        }
                        break;
                }
            }
        }
    }

    /**
     * Lists all appointments in Calendar folder.
     * Lists appointments in a folder, which are not sub-events of recurring events.
     */
    @Override
    public Appointment[] listAppointments() {
        // Defaults to the mailbox Calendar folder, no query, and no recursion.
        return listAppointments(getMailboxInfo().getCalendarUri(), (MailQuery) null, false);
    }

    /**
     * Lists all appointments in a folder.
     *
     * @param folderUri string, The URI of the folder which messages are getting from.
     *                  Lists appointments in a folder, which are not sub-events of recurring events.
     */
    @Override
    public Appointment[] listAppointments(String folderUri) {
        return listAppointments(folderUri, (MailQuery) null, false);
    }

    /**
     * Lists all appointments in a folder.
     *
     * @param folderUri string, The URI of the folder which messages are getting from.
     * @param recursive bool, Specifies whether to traverse child folders.
     */
    @Override
    public Appointment[] listAppointments(String folderUri, boolean recursive) {
        return listAppointments(folderUri, (MailQuery) null, recursive);
    }

    /**
     * Lists all appointments in a folder.
     * Lists all appointments in a folder, including sub-events.
     *
     * @param recursive bool, Specifies whether to traverse child folders.
     *                  recursive = true lists all appointments including recurring and/or exception events;
     *                  recursive = false lists only appointments, which are not sub-events of recurring events.
     */
    @Override
    public Appointment[] listAppointments(boolean recursive) {
        return listAppointments(getMailboxInfo().getCalendarUri(), (MailQuery) null, recursive);
    }

    /**
     * Lists all appointments in Calendar folder that satisfy the imposed condition.
     * Lists appointments in folder, which are not sub-events of recurring events.
     *
     * @param query, MailQuery, A query that is any multiple of {@link MailQuery} classes that
     *               returns a list of messages that satisfy the condition.
     */
    @Override
    public Appointment[] listAppointments(MailQuery query) {
        return listAppointments(getMailboxInfo().getCalendarUri(), query, false);
    }

    /**
     * Lists all appointments in a folder that satisfy the imposed condition.
     * Lists all appointments in folder, which are not sub-events of recurring events.
     *
     * @param folderUri string, The URI of the folder which messages are getting from.
     * @param query,    MailQuery, A query that is any multiple of {@link MailQuery} classes that
     *                  returns a list of messages that satisfy the condition.
     */
    @Override
    public Appointment[] listAppointments(String folderUri, MailQuery query) {
        return listAppointments(folderUri, query, false);
    }

    /**
     * Lists all appointments in folder that satisfy the imposed condition.
     *
     * @param recursive bool, Specifies whether to traverse child folders.
     * @param query,    MailQuery, A query that is any multiple of {@link MailQuery} classes that
     *                  returns a list of messages that satisfy the condition.
     */
    @Override
    public Appointment[] listAppointments(MailQuery query, boolean recursive) {
        return listAppointments(getMailboxInfo().getCalendarUri(), query, recursive);
    }

    /**
     * Lists all appointments in a folder that satisfy the imposed condition.
     *
     * @param folderUri string, The URI of the folder which messages are getting from.
     * @param query,    MailQuery, A query that is any multiple of {@link MailQuery} classes that
     *                  returns a list of messages that satisfy the condition.
     * @param recursive bool, Specifies whether to traverse child folders.
     */
    @Override
    public Appointment[] listAppointments(String folderUri, MailQuery query, boolean recursive) {
        // A null query means an unfiltered listing. Otherwise the query is passed on with the same
        // folder and recursion settings.
        ExchangeMessageInfoCollection collection = null;
        if (query == null) {
            collection = listMessages(folderUri, recursive);
        } else {
            collection = listMessages(folderUri, query, recursive);
        }

        // Only the unique URIs are collected, and the full appointments are fetched from them in
        // one call.
        List appIds = new List();
        for (ExchangeMessageInfo appInfo : collection) {
            appIds.addItem(appInfo.getUniqueUri());
        }
        // An empty folder or query result returns an empty array without calling
        // fetchAppointments.
        if (appIds.size() == 0) {
            return new Appointment[0];
        }
        return fetchAppointments(appIds);
    }

    /**
     * Creates a new appointment by sending it as a meeting request.
     *
     * @param appointment {@link Appointment} object to send.
     */
    @Override
    public String createAppointment(Appointment appointment) {
        // The appointment is not written to a folder directly. It is sent as a message whose
        // alternate view carries the meeting request, so organizer and attendees become the sender
        // and recipients.
        MailMessage message = new MailMessage();
        message.setFrom(appointment.getOrganizer());
        message.setTo(appointment.getAttendees());
        message.setSubject(appointment.getSummary());
        message.setHtmlBody(appointment.getDescription());
        message.addAlternateView(appointment.requestApointment());

        send(message);
        // Returns the appointment's own unique id, not an id assigned by the server.
        return appointment.getUniqueId();
    }

    /**
     * Updates the existing appointment specified by Appointment object
     */
    @Override
    public void updateAppointment(Appointment appointment) {
        // Same message layout as createAppointment, but the alternate view carries the update form
        // of the appointment.
        MailMessage message = new MailMessage();
        message.setFrom(appointment.getOrganizer());
        message.setTo(appointment.getAttendees());
        message.setSubject(appointment.getSummary());
        message.setHtmlBody(appointment.getDescription());
        message.addAlternateView(appointment.updateAppointment());

        send(message);
    }

    /**
     * Cancels the existing appointment specified by Appointment object
     */
    @Override
    public void cancelAppointment(Appointment appointment) {
        // A cancellation sets no subject or HTML body. Only the sender, recipients and the cancel
        // view are sent.
        MailMessage message = new MailMessage();
        message.setFrom(appointment.getOrganizer());
        message.setTo(appointment.getAttendees());
        message.addAlternateView(appointment.cancelAppointment());

        send(message);
    }

    /**
     * Returns the {@link UnifiedMessagingConfiguration} object.
     */
    @Override
    public UnifiedMessagingConfiguration getUMConfiguration() {
        // Always throws on this client type. The message includes the server version returned by
        // getVersionInfo.
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Sends a play on phone request for a specific call message.
     *
     * @param messageId The message to play.
     */
    @Override
    public String playOnPhone(String messageId, String dialString) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Disconnects an active phone call.
     *
     * @param callId The ID of the call to disconnect.
     */
    @Override
    public void disconnectPhoneCall(String callId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Returns the {@link CallInformation}.
     *
     * @param callId The ID of the call.
     */
    @Override
    public CallInformation getCallInfo(String callId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Gets the server time zone ids.
     */
    @Override
    public String[] getServerTimeZoneIds() {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Gets the specified server time zone ids.
     */
    @Override
    public String[] getServerTimeZoneIds(String... timeZoneIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Gets the specified server time zone ids.
     */
    @Override
    public String[] getServerTimeZoneIds(IGenericEnumerable<String> timeZoneIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks a message as Junk and moves messages to the Junk Email folder of mailbox user.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
        // Junk marking always throws on this client type, whatever the arguments.
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks a message as Junk and moves messages to the Junk Email folder of mailbox user.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks a message as Junk and moves messages to the Junk Email folder of mailbox user.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, IGenericEnumerable<String> messageUriEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks a message as Junk and moves messages to the Junk Email folder of mailbox user.
     */
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, IGenericEnumerable<String> messageUriEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks a message as Junk and moves messages to the Junk Email folder of mailbox user.
     */
    @Override
    public void markAsJunk(boolean isJunk, boolean moveItem, IGenericEnumerable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the root folder as read.
     */
    @Override
    public void markAllItemsAsRead() {
        // Mark-all operations always throw here, for both the root folder and explicit folder
        // lists.
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the root folder as unread.
     */
    @Override
    public void markAllItemsAsUnread() {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the specified folders as read.
     */
    @Override
    public void markAllItemsAsRead(String... folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the specified folders as unread.
     */
    @Override
    public void markAllItemsAsUnread(String... folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the specified folders as read.
     */
    @Override
    public void markAllItemsAsRead(IGenericEnumerable<String> folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the specified folders as unread.
     */
    @Override
    public void markAllItemsAsUnread(IGenericEnumerable<String> folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the specified folders as read or unread.
     */
    @Override
    public void markAllItems(boolean read, String... folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the specified folders as read or unread.
     */
    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items in the specified folders as read or unread.
     */
    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, IGenericEnumerable<String> folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }
}
