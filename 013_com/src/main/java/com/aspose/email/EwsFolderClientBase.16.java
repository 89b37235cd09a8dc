package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeCaster;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

/**
 * EwsFolderClientBase class provides methods to prepare request for working
 * with folder objects.
 */
abstract class EwsFolderClientBase extends EWSClient {
    protected String serverUrl;

    protected boolean trackingEnabled;

    protected String userName;

    protected String password;

    /**
     * Store Impersonation
     */
    private ExchangeImpersonationType impersonation;

    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

    protected ResetEvent disposableCache = new ResetEvent(false);

    /**
     * Created exchange service.
     */
    private SoapMessageProcessor exchangeService;

    protected CancelToken cancelToken;

    private final AtomicBoolean isDisposed = new AtomicBoolean(false);

    private void pollNotifications(Object parameter) {
        Dictionary<String, Integer> folderKeyMap = (Dictionary<String, Integer>) parameter;
        String watermark = password;
        
        isDisposed.set(false);

        while (!isDisposed.get()) {
            // wait until user specified notification period.
            disposableCache.waitOne(getNotificationsCheckInterval());

            if (cancelToken.isCancellationRequested()) {
                return;
            }

            // Notification arguments for each specified folder.
            Dictionary<Integer, ServerNotificationEventArgs> notifications =
                    new Dictionary<Integer, ServerNotificationEventArgs>();
            GetEventsType request = new GetEventsType();

            request.setSubscriptionId(userName);
            request.setWatermark(watermark);

            GetEventsResponseType response = exchangeService.getEvents(request);

            if (DateConverter2.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCaster.convertToString(DateConverter2.getResponseMessage(response, 0).getResponseCode()),
                        DateConverter2.getResponseMessage(response, 0).getMessageText()}));
            }

            GetEventsResponseMessageType eventResponse = (GetEventsResponseMessageType) ((JAXBElement) response.getResponseMessages()
                    .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0))
                    .getValue();

            for (int i = 0; i < eventResponse.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size();
                 i++) {

                if (cancelToken.isCancellationRequested()) {
                    return;
                }

                JAXBElement element = (JAXBElement) eventResponse.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
                String eventName =
                        element.getName().getLocalPart().replace(ResourceStringDecoder.decode(new byte[]{}), "");

                BaseNotificationEventType evt = (BaseNotificationEventType) element.getValue();
                int eventTypes = 0;
                watermark = evt.getWatermark();

                if (evt instanceof BaseObjectChangedEventType) {
                    eventTypes = (int) com.aspose.email.system.Enum.parse(EventTypes.class, (eventName));

                    FolderIdType folderId = ((BaseObjectChangedEventType) evt).getParentFolderId();
                    int folderKey = folderKeyMap.containsKey(folderId.getId()) ? folderKeyMap.get_Item(folderId.getId()) : 0;
                    if (folderKey != 0) {
                        if (notifications.containsKey(folderKey)) {
                            notifications.get_Item(folderKey).setEventTypes(notifications.get_Item(folderKey).getEventTypes() | eventTypes);
                        } else {
                            notifications.addItem(folderKey, (new ServerNotificationEventArgs(folderKey, eventTypes)));
                        }
                    }
                }
            }

            // Raise events based on folder types registered for notifications.
            for (int folderType : notifications.getKeys()) {

                if (cancelToken.isCancellationRequested()) {
                    return;
                }

                switch (folderType) {
                    case 2:
                        if (CalendarFolderServerNotificationsDelegate != null)
                            ((EventHandler) CalendarFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 3:
                        if (ContactsFolderServerNotificationsDelegate != null)
                            ((EventHandler) ContactsFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 4:
                        if (DeletedItemsFolderServerNotificationsDelegate != null)
                            ((EventHandler) DeletedItemsFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 5:
                        if (DraftsFolderServerNotificationsDelegate != null)
                            ((EventHandler) DraftsFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 6:
                        if (InboxFolderServerNotificationsDelegate != null)
                            ((EventHandler) InboxFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 7:
                        if (JournalFolderServerNotificationsDelegate != null)
                            ((EventHandler) JournalFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 8:
                        if (NotesFolderServerNotificationsDelegate != null)
                            ((EventHandler) NotesFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 9:
                        if (OutboxFolderServerNotificationsDelegate != null)
                            ((EventHandler) OutboxFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 1:
                        if (RootFolderServerNotificationsDelegate != null)
                            ((EventHandler) RootFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 10:
                        if (SentItemsFolderServerNotificationsDelegate != null)
                            ((EventHandler) SentItemsFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));

                        break;

                    case 11:
                        if (TasksFolderServerNotificationsDelegate != null)
                            ((EventHandler) TasksFolderServerNotificationsDelegate).invoke(this,
                                    notifications.get_Item(folderType));
                }
            }
        }
    }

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

    public void send(MailMessage message) {
        sendWithExtendedProperties(message, new List<ExtendedPropertyType>());
    }

    public void send(MailMessage message, FollowUpOptions messageOptions) {
        if (messageOptions != null) {
            sendWithExtendedProperties(message, buildFollowUpProperties(messageOptions));
        } else {
            send(message);
        }
    }

    /**
     * Creates message with SubmissionandSaveCopy flag.
     * <p>
     * Sending process.
     *
     * @param message               The message to send.
     * @param properties The list of extended properties.
     */
    private void sendWithExtendedProperties(MailMessage message, List<ExtendedPropertyType> properties) {
        sendMessage(message, properties, null);
    }

    /**
     * Sends the message, or creates, updates or cancels the appointment carried in its alternate views.
     */
    private void sendMessage(MailMessage message, List<ExtendedPropertyType> properties, String itemId) {
        if (message == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (message.getFrom() == null) {
            throw new AsposeArgumentNullException("A from address must be specified.");
        }

        if (((message.getTo() == null) ? 0 : message.getTo().size()) + ((message.getCC() == null)
                ? 0 : message.getCC().size()) + ((message.getBcc() == null) ? 0 : message.getBcc().size()) == 0) {
            throw new AsposeArgumentException("A recipient must be specified.");
        }

        SoapMessageProcessor client = createServiceBinding();
        if (message.getAlternateViews().size() != 0) {
            for (AlternateView alternateview : message.getAlternateViews()) {
                if (alternateview.contentObject != null) {
                    Appointment app;
                    app = TypeCaster.cast(alternateview.contentObject, Appointment.class);
                    if (app != null) {
                        if (StringHelper.isNullOrEmpty(app.getSummary())) {
                            app.setSummary(message.getSubject());
                        }

                        if (StringHelper.isNullOrEmpty(app.getDescription())) {
                            if (!StringHelper.isNullOrEmpty(message.htmlBody)) {
                                if (!StringHelper.isNullOrEmpty(app.getDescription())) {
                                    app.setDescription(app.getDescription() + ResourceStringDecoder.decode(new byte[]{}));
                                }
                                app.setDescription(app.getDescription() + message.htmlBody);
                            } else if (!StringHelper.isNullOrEmpty(message.bodyText)) {
                                if (!StringHelper.isNullOrEmpty(app.getDescription())) {
                                    app.setDescription(app.getDescription() + "\n");
                                }
                                app.setDescription(app.getDescription() + message.bodyText);
                            }
                        }

                        if (app.getAttendees().size() == 0) {
                            app.setAttendees(message.getTo());
                        }

                        if (message.getAttachments() != null) {
                            app.getAttachments().clear();
                            for (Attachment a : message.getAttachments()) {
                                app.getAttachments().addItem(a);
                            }
                        }

                        app.setSummary(message.getSubject());
                        app.setDescription((message.isBodyHtml()) ? message.getHtmlBody() : message.getBody());
                        app.setDescriptionHtml(message.isBodyHtml());
                        switch (app.getSequenceNumber()) {
                            case 0:
                                createAppointment(app, itemId);
                                return;

                            case 1:
                                updateAppointment(app, itemId);
                                return;

                            case 2:
                                applyItemUpdate(app.getIdentifier(), itemId, message.getBody());
                                return;
                        }
                    }
                }
            }
        }

        DistinguishedFolderIdType distinguishedFolderIdType = new DistinguishedFolderIdType();
        distinguishedFolderIdType.setId(DistinguishedFolderIdNameType.SENTITEMS);

        TargetFolderIdType targetFolderIdType = new TargetFolderIdType();
        targetFolderIdType.setItem(distinguishedFolderIdType);

        ItemType itemTypeInstance = toItemType(message, true);

        if (properties != null && properties.size() != 0) {
            if (itemTypeInstance.getExtendedProperty() != null) {
                for (ExtendedPropertyType type : itemTypeInstance.getExtendedProperty()) {
                    properties.addItem(type);
                }
            }

            itemTypeInstance.setExtendedProperty(properties.toArray(new ExtendedPropertyType[0]));
        }
        CreateItemType requestItem = new CreateItemType();
        requestItem.setSavedItemFolderId(targetFolderIdType);
        requestItem.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        requestItem.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);

        NonEmptyArrayOfAllItemsType itemArray = new NonEmptyArrayOfAllItemsType();
        requestItem.setItems(itemArray);
        itemArray.setItems(new ItemType[]{itemTypeInstance});

        //====== Check Response ======
        ResponseMessageType createResponse = (ResponseMessageType) client.createItem(requestItem).getResponseMessages().getItems().get(0);

        if (createResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{TypeCaster.convertToString(createResponse.getResponseCode()), createResponse.getMessageText()}));
        }
        message.isDraft(false);
    }

    public SyncFolderResult syncFolder(String folderUri) {
        return syncFolder(new SyncState(folderUri));
    }

    public SyncFolderResult syncFolder(String folderUri, int syncType) {
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        state.setSyncType(syncType);

        return syncFolder(state);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState) {
        return syncFolder(folderUri, syncState, null);
    }

    public SyncFolderResult syncFolder(String folderUri, String syncState, Iterable<String> ignoreList) {
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        state.setItemsSyncState(syncState);

        if (ignoreList != null) {
            for (String itemId : ignoreList) {
                state.getIgnoreList().add(itemId);
            }
        }

        state.setSyncType(1);

        return syncFolder(state);
    }

}
