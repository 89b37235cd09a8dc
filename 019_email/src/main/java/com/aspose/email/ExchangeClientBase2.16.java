/*
 * Sends mail and calendar items through Exchange Web Services, builds folder sync requests, and
 * polls a subscription for server change notifications. All send overloads end in sendMessage. It
 * checks the message, then either hands an appointment found in an alternate view to the calendar
 * operations or sends the message as a CreateItem request that also saves a copy to Sent Items.
 * The syncFolder overloads only fill in a SyncState and pass it to the syncFolder(SyncState)
 * overload. pollNotifications runs a loop that fetches events, groups them by folder type and
 * raises one handler call per folder type on each pass.
 */
package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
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
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

abstract class ExchangeClientBase2 extends EWSClient
{
    public void send(String fromAddress, String toAddress, String subject, String body)
    {
        // Null checks come before the length checks, so a null address gets the null-argument
        // exception and never reaches length().
        if (fromAddress == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (toAddress == null)
            throw new AsposeArgumentNullException("");
        if (fromAddress.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (toAddress.length() == 0)
            throw new AsposeArgumentException("");

        // The new MailMessage goes through the plain send path, so no follow-up extended
        // properties are added.
        send(new MailMessage(fromAddress, toAddress, subject, body));
    }

    /**
     * Sends the specified message.
     *
     * @param message A MailMessage that contains the message to send.
     */
    public void send(MailMessage message)
    {
        // A new empty list means only the properties that convertMessageToItem puts on the item
        // are sent.
        sendWithExtendedProperties(message, new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>());
    }

    public void send(MailMessage message, FollowUpOptions messageOptions)
    {
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties;
        // With null options this behaves exactly like send(message), so follow-up options are
        // optional.
        if (messageOptions != null)
        {
            extendedProperties = buildFollowUpProperties(messageOptions);
            sendWithExtendedProperties(message, extendedProperties);
        }
        else
        {
            send(message);
        }
    }

    private void sendWithExtendedProperties(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties)
    {
        // A null user id is passed, so the appointment calls below run without a user id.
        sendMessage(message, extendedProperties, (String) null);
    }

    private void sendMessage(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties, String userId)
    {

        if (message == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (message.getFrom() == null)
            throw new AsposeArgumentNullException("A from address must be specified.");
        // Null collections count as zero, and a message passes if any one of To, CC or Bcc has an
        // entry. For example, To 0 + CC 0 + Bcc 1 = 1 passes, while all three empty gives 0 and
        // throws.
        if (((message.getTo() == null) ? 0 : message.getTo().size()) + ((message.getCC() == null) ? 0 : message.getCC().size()) + ((message.getBcc()
                == null) ? 0 : message.getBcc().size()) == 0)
            throw new AsposeArgumentException("A recipient must be specified.");

        // The binding is created before the appointment branch, but only the plain-send path below
        // uses it.
        SoapMessageProcessor binding = createServiceBinding();
        if (message.getAlternateViews().size() != 0)
        {
            for (AlternateView view : message.getAlternateViews())
            {
                if (view.part != null)
                {
                    // Only views whose part is an Appointment are handled here, and other parts
                    // are skipped.
                    Appointment appointment = TypeHelper.asType(view.part, Appointment.class);
                    if (appointment != null)
                    {
                        // Empty appointment fields are first filled in from the message, and the
                        // summary and descriptions are overwritten from the message a few lines
                        // later.
                        if (StringHelper.isNullOrEmpty(appointment.getSummary()))
                            appointment.setSummary(message.getSubject());
                        if (StringHelper.isNullOrEmpty(appointment.getDescription()))
                        {
                            if (!StringHelper.isNullOrEmpty(message.footerText))
                            {
                                if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
                                    appointment.setDescription(appointment.getDescription() + StringDecoder.decode(new byte[]{}));
                                appointment.setDescription(appointment.getDescription() + message.footerText);
                            }
                            else
                            {
                                if (!StringHelper.isNullOrEmpty(message.footerHtml))
                                {
                                    if (!StringHelper.isNullOrEmpty(appointment.getDescription()))
                                        appointment.setDescription(appointment.getDescription() + "\n");
                                    appointment.setDescription(appointment.getDescription() + message.footerHtml);
                                }
                            }
                        }
                        // Attendees come from the To list only when the appointment has none, so
                        // CC and Bcc recipients are not added as attendees.
                        if (appointment.getAttendees().size() == 0)
                            appointment.setAttendees(message.getTo());
                        // The appointment's attachments are replaced, not merged, so the message's
                        // attachment list is the one that is kept.
                        if (message.getAttachments() != null)
                        {
                            appointment.getAttachments().clear();
                            for (Attachment attachment : message.getAttachments())
                                appointment.getAttachments().addItem(attachment);
                        }

                        appointment.setSummary(message.getSubject());
                        appointment.setDescription(message.getBody());
                        appointment.setHtmlDescription(message.getHtmlBody());

                        // Appointments of an unhandled kind fall back to the next view or a plain send
                        switch (appointment.getAppointmentKind())
                        {
                            // Each handled kind returns at once. The message is then not sent as a
                            // mail item and isDraft is not reset.
                            case 0:
                                createAppointment(appointment, userId);
                                return;

                            case 1:
                                updateAppointment(appointment, userId);
                                return;

                            case 2:
                                // For this kind the message body is stored as an extended property
                                // on the appointment, found by its identifier.
                                setExtendedProperty(appointment.getIdentifier(), userId, message.getBody());
                                return;

                            default:
                                continue;
                        }
                    }
                }
            }
        }
        // Sent Items is the folder where the server saves the copy of the sent message.
        DistinguishedFolderIdType distinguishedFolder = new DistinguishedFolderIdType();
        distinguishedFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);
        TargetFolderIdType targetFolder = new TargetFolderIdType();
        targetFolder.setItem(distinguishedFolder);


        // The value true passed here is part of the conversion contract. convertMessageToItem
        // decides what it means.
        ItemType item = convertMessageToItem(message, true);
        ResponseMessageType responseMessage = null;
        // The item's own extended properties are added after the caller's ones into the same list,
        // so the caller's list object grows by those entries. When the list is empty, the item's
        // properties are left as they are.
        if (extendedProperties != null && extendedProperties.size() != 0)
        {
            if (item.getExtendedProperty() != null)
            {
                for (ExtendedPropertyType property : item.getExtendedProperty())
                    extendedProperties.addItem(property);
            }
            item.setExtendedProperty(extendedProperties.toArray(new ExtendedPropertyType[0]));
        }

        CreateItemType createItem = new CreateItemType();

        createItem.setSavedItemFolderId(targetFolder);
        // SEND_AND_SAVE_COPY makes the server both deliver the message and keep a copy in the
        // target folder set above.
        createItem.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        createItem.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        createItem.setItems(new NonEmptyArrayOfAllItemsType());
        // The request always carries exactly one item, so the response is read from index 0 only.
        createItem.getItems().setItems(new ItemType[]
                {
                        item
                });


        responseMessage = (ResponseMessageType) binding.executeCreateItem(createItem).getResponseMessages().getItems().get(0);
        // Any result other than SUCCESS throws with the response code name and the server's
        // message text, so a warning result also counts as a failure.
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
                    {
                            TypeHelper.toName(responseMessage.getResponseCode()), responseMessage.getMessageText()
                    }));


        // The draft flag is cleared only after the server reports success.
        message.isDraft(false);
    }

    public SyncFolderResult syncFolder(String folderUri)
    {
        // Only the folder URI is given, so the other SyncState settings keep whatever values that
        // constructor sets.
        return syncFolder(new SyncState(folderUri));
    }

    public SyncFolderResult syncFolder(String folderUri, int syncType)
    {
        SyncState syncState = new SyncState();
        syncState.setFolderUri(folderUri);
        syncState.setSyncType(syncType);
        return syncFolder(syncState);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState)
    {
        return syncFolder(folderUri, syncState, null);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState, Iterable<String> ignoreList)
    {
        SyncState sState = new SyncState();
        sState.setFolderUri(folderUri);

        sState.setItemsSyncState(syncState);
        // Each ignored id is added to the SyncState's ignore list, and a null ignore list leaves
        // that list unchanged.
        if (ignoreList != null)
            for (String id : ignoreList)
                sState.getIgnoreList().add(id);
        // A saved items sync state string is always paired with sync type 1 here, whatever the
        // state holds.
        sState.setSyncType(1);
        return syncFolder(sState);
    }

    protected String mailbox;
    protected boolean isSecure;
    protected String folderUri;
    protected String watermark;
    /**
     * pollNotifications waits on this event between polls. While it stays unset, each pass waits
     * the full check interval.
     */
    protected ManualResetEvent lookupCache = new ManualResetEvent(false);
    TimeZoneDefinitionType timeZone;
    private SoapMessageProcessor bindingClient;
    /**
     * Checked after each wait, before each event and before each handler call, so cancelling stops
     * the poll at the next of those points.
     */
    protected SubscriptionState cancellation;
    private ExchangeMailboxInfo mailboxInfo;

    /**
     * Starts false. pollNotifications resets it to false when it begins, so a close from an
     * earlier poll does not stop a new one.
     */
    private final AtomicBoolean closed = new AtomicBoolean(false);

    private void pollNotifications(Object stateInfo)
    {
        // stateInfo must be a map from server folder ids to folder type codes. A key missing from
        // the map makes its events be ignored below.
        Dictionary<String, Integer> folderMap = (Dictionary<String, Integer>) stateInfo;
        // The watermark is copied to a local variable and moved forward there. Each request
        // resumes from the last event seen, while the field keeps its first value.
        String watermark = this.watermark;
        closed.set(false);

        while (closed.get() == false)
        {
            // Waiting first means the first request goes out only after one check interval, unless
            // the event is set sooner.
            lookupCache.waitOne(getNotificationsCheckInterval());

            if (cancellation.isCancelled())
                break;

            Dictionary<Integer, ServerNotificationEventArgs> notifications = new Dictionary<Integer,
                    ServerNotificationEventArgs>();
            GetEventsType request = new GetEventsType();
            // The folderUri field is sent as the subscription id of the request.
            request.setSubscriptionId(folderUri);
            request.setWatermark(watermark);

            GetEventsResponseType response = bindingClient.executeGetEvents(request);

            // An ERROR response throws out of the loop and ends polling. Any other response class
            // is treated as usable.
            if (DateTimeConverter.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR)
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.toName(DateTimeConverter.getResponseMessage
                        (response, 0).getResponseCode()), DateTimeConverter.getResponseMessage(response,
                        0).getMessageText()}));
            // Only the first response message is read, because one GetEvents request asks about
            // one subscription.
            GetEventsResponseMessageType message = (GetEventsResponseMessageType) ((JAXBElement) response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                    .get(0)).getValue();
            for (int index = 0; index < message.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size();
                 index++)
            {
                if (cancellation.isCancelled())
                    return;
                JAXBElement<BaseNotificationEventType> objEvent = (JAXBElement<BaseNotificationEventType>) message
                        .getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(index);
                // The element's local name, with a fixed substring removed, gives the name parsed
                // into an EventTypes value below.
                String eventType = objEvent.getName().getLocalPart().replace(StringDecoder.decode(new byte[]{}), "");
                BaseNotificationEventType baseEvent = objEvent.getValue();
                // The watermark is updated for every event, including those skipped below, so they
                // are not fetched again on the next poll.
                watermark = baseEvent.getWatermark();
                int currentNotificationType = 0;
                // Only object-change events are counted. Other event kinds only move the watermark
                // forward.
                if (baseEvent instanceof BaseObjectChangedEventType)
                {
                    BaseObjectChangedEventType changeType = (BaseObjectChangedEventType) baseEvent;
                    currentNotificationType = (int) com.aspose.email.system.Enum.parse(EventTypes.class, eventType);
                    FolderIdType fID = changeType.getParentFolderId();
                    // A parent folder id missing from the map gives type 0, and that event is
                    // dropped.
                    int folderType = folderMap.containsKey(fID.getId()) ? (int) folderMap.get_Item(fID.getId()) : 0;

                    if (folderType != 0)
                    {
                        // Events for the same folder type in one poll are merged into one args
                        // object by OR-ing their types. For example, values 1 and 4 give a mask of
                        // 5.
                        if (notifications.containsKey(folderType))
                            notifications.get_Item(folderType).setEventTypes(notifications.get_Item(folderType).getEventTypes() | currentNotificationType);
                        else
                            notifications.addItem(folderType, new ServerNotificationEventArgs(folderType, currentNotificationType));
                        continue;
                    }
                }

            }

            // Each pass raises at most one handler call per folder type, and the map is rebuilt
            // empty on the next pass.
            for (int et : notifications.getKeys())
            {
                if (cancellation.isCancelled())
                    return;
                // Codes 1 to 11 each select one folder's handler. A code outside that range is
                // ignored, and so is a handler that is null.
                switch (et)
                {
                    case 1:
                    {
                        if (RootFolderServerNotificationsDelegate != null)
                            ((EventHandler) RootFolderServerNotificationsDelegate).invoke(this, notifications.get_Item(et));
                        break;
                    }
                    case 2:
                    {
                        if (CalendarFolderServerNotificationsDelegate != null)
                            ((EventHandler) CalendarFolderServerNotificationsDelegate).invoke(this, notifications.get_Item(et));
                        break;
                    }
                    case 3:
                    {
                        if (ContactsFolderServerNotificationsDelegate != null)
                            ((EventHandler) ContactsFolderServerNotificationsDelegate).invoke(this, notifications.get_Item(et));
                        break;
                    }
                    case 4:
                    {
                        if (DeletedItemsFolderServerNotificationsDelegate != null)
                            ((EventHandler) DeletedItemsFolderServerNotificationsDelegate).invoke(this, notifications.get_Item(et));
                        break;
                    }
                    case 5:
                    {
                        if (DraftsFolderServerNotificationsDelegate != null)
                            ((EventHandler) DraftsFolderServerNotificationsDelegate).invoke(this, notifications.get_Item(et));
                        break;
                    }
                    case 6:
                    {
                        if (InboxFolderServerNotificationsDelegate != null)
                            ((EventHandler) InboxFolderServerNotificationsDelegate).invoke(this, notifications.get_Item(et));
                        break;
                    }
                    case 7:
                    {
                        if (JournalFolderServerNotificationsDelegate != null)
                            ((EventHandler) JournalFolderServerNotificationsDelegate).invoke(this, notifications.get_Item(et));
                        break;
                    }
                    case 8:
                    {
                        if (NotesFolderServerNotificationsDelegate != null)
                            ((EventHandler) NotesFolderServerNotificationsDelegate).invoke(this, notifications.get_Item(et));
                        break;
                    }
                    case 9:
                    {
                        if (OutboxFolderServerNotificationsDelegate != null)
                            ((EventHandler) OutboxFolderServerNotificationsDelegate).invoke(this, notifications.get_Item(et));
                        break;
                    }
                    case 10:
                    {
                        if (SentItemsFolderServerNotificationsDelegate != null)
                            ((EventHandler) SentItemsFolderServerNotificationsDelegate).invoke(this, notifications.get_Item(et));
                        break;
                    }
                    case 11:
                    {
                        if (TasksFolderServerNotificationsDelegate != null)
                            ((EventHandler) TasksFolderServerNotificationsDelegate).invoke(this, notifications.get_Item(et));
                        break;
                    }
                }
            }
        }
    }
}
