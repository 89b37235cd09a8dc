package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.WaitEvent;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

abstract class ExchangeSyncBase extends EWSClient {

    protected boolean useSsl;
    protected String impersonatedUser;
    protected String watermark;
    private ExchangeImpersonationType impersonation;
    TimeZoneDefinitionType timeZone;
    protected WaitEvent eventWaitHandle = new WaitEvent(false);
    private ExchangeServiceBinding soapClient;
    protected CancellationTokenSource notificationChannel;
    static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary<>();
    private final AtomicBoolean disposed = new AtomicBoolean(false);

    // Polls the subscription for events and raises the per-folder notification handlers.
    private void processNotifications(Object state) {
        Dictionary folderMapping = (Dictionary) state;
        String currentWatermark = this.watermark;
        disposed.set(false);
        while (disposed.get() == false) {
            eventWaitHandle.waitOne(getNotificationsCheckInterval());
            if (notificationChannel.isCancelled()) {
                return;
            }
            Dictionary folderNotifications = new Dictionary();
            GetEventsType getEventsRequest = new GetEventsType();
            getEventsRequest.setSubscriptionId(impersonatedUser);
            getEventsRequest.setWatermark(currentWatermark);
            GetEventsResponseType response = soapClient.invokeGetEvents(getEventsRequest);
            if (DateConverter.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.hu.ResponseCodeFormatter.describe(DateConverter.getResponseMessage(response, 0).getResponseCode()), DateConverter.getResponseMessage(response, 0).getMessageText()}));
            }
            GetEventsResponseMessageType getEventsResponse = (GetEventsResponseMessageType) ((JAXBElement) response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
            for (int i = 0; i < getEventsResponse.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++) {
                if (notificationChannel.isCancelled()) {
                    return;
                }
                JAXBElement notificationEvent = (JAXBElement) getEventsResponse.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
                String eventType = notificationEvent.getName().getLocalPart().replace(StringDecoder.decode(new byte[]{}), "");
                BaseNotificationEventType baseNotificationEvent = (BaseNotificationEventType) notificationEvent.getValue();
                int folderType = 0;
                currentWatermark = baseNotificationEvent.getWatermark();
                if (baseNotificationEvent instanceof BaseObjectChangedEventType) {
                    int notificationEventType = (int) com.aspose.email.system.Enum.parse(EventTypes.class, eventType);
                    FolderIdType folderId = ((BaseObjectChangedEventType) baseNotificationEvent).getParentFolderId();
                    folderType = folderMapping.containsKey(folderId.getId()) ? ((Integer) folderMapping.get_Item(folderId.getId())).intValue() : 0;
                    if (folderType != 0) {
                        if (folderNotifications.containsKey(folderType)) {
                            ((ServerNotificationEventArgs) folderNotifications.get_Item(folderType)).b(((ServerNotificationEventArgs) folderNotifications.get_Item(folderType)).getEventTypes() | notificationEventType);
                        } else {
                            folderNotifications.addItem(Integer.valueOf(folderType), new ServerNotificationEventArgs(folderType, notificationEventType));
                        }
                    }
                }
            }
            Iterator keys = folderNotifications.getKeys().iterator();
            while (keys.hasNext()) {
                int key = (Integer) keys.next();
                if (notificationChannel.isCancelled()) {
                    return;
                }
                switch (key) {
                    case 1:
                        if (RootFolderServerNotificationsDelegate != null) {
                            ((EventHandler) RootFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 2:
                        if (CalendarFolderServerNotificationsDelegate != null) {
                            ((EventHandler) CalendarFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 3:
                        if (ContactsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) ContactsFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 4:
                        if (DeletedItemsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) DeletedItemsFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 5:
                        if (DraftsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) DraftsFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 6:
                        if (InboxFolderServerNotificationsDelegate != null) {
                            ((EventHandler) InboxFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 7:
                        if (JournalFolderServerNotificationsDelegate != null) {
                            ((EventHandler) JournalFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 8:
                        if (NotesFolderServerNotificationsDelegate != null) {
                            ((EventHandler) NotesFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 9:
                        if (OutboxFolderServerNotificationsDelegate != null) {
                            ((EventHandler) OutboxFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 10:
                        if (SentItemsFolderServerNotificationsDelegate != null) {
                            ((EventHandler) SentItemsFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                    case 11:
                        if (TasksFolderServerNotificationsDelegate != null) {
                            ((EventHandler) TasksFolderServerNotificationsDelegate).invoke(this, (EventArgs) folderNotifications.get_Item(key));
                        }
                        break;
                }
            }
        }
    }

    public void send(String from, String to, String subject, String messageText) {
        if (from == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (to == null) {
            throw new AsposeArgumentNullException("");
        }
        if (from.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (to.length() == 0) {
            throw new AsposeArgumentException("");
        }
        send(new MailMessage(from, to, subject, messageText));
    }

    public void send(MailMessage message) {
        sendWithExtendedProperties(message, new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>());
    }

    public void send(MailMessage message, FollowUpOptions followUpOptions) {
        if (followUpOptions != null) {
            sendWithExtendedProperties(message, buildFollowUpExtendedProperties(followUpOptions));
        } else {
            send(message);
        }
    }

    private void sendWithExtendedProperties(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties) {
        sendMessage(message, extendedProperties, (String) null);
    }

    private void sendMessage(MailMessage message, com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties, String folderId) {
        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (message.getFrom() == null) {
            throw new AsposeArgumentNullException("A from address must be specified.");
        }
        if ((message.getTo() == null ? 0 : message.getTo().size()) + (message.getCC() == null ? 0 : message.getCC().size()) + (message.getBcc() == null ? 0 : message.getBcc().size()) == 0) {
            throw new AsposeArgumentException("A recipient must be specified.");
        }
        ExchangeServiceBinding soapClient = createServiceContext();
        // A calendar alternate view is sent as an appointment instead of a plain message.
        if (message.getAlternateViews().size() != 0) {
            for (AlternateView alternateView : message.getAlternateViews()) {
                if (alternateView.payload != null) {
                    Appointment appointment = com.aspose.email.internal.hu.ResponseCodeFormatter.cast(alternateView.payload, Appointment.class);
                    if (appointment != null) {
                        if (StringHelper.isNullOrEmpty(appointment.getSummary())) {
                            appointment.setSummary(message.getSubject());
                        }
                        if (StringHelper.isNullOrEmpty(appointment.getDescription())) {
                            if (!StringHelper.isNullOrEmpty(message.htmlBody)) {
                                if (!StringHelper.isNullOrEmpty(appointment.getDescription())) {
                                    appointment.setDescription(appointment.getDescription() + StringDecoder.decode(new byte[]{}));
                                }
                                appointment.setDescription(appointment.getDescription() + message.htmlBody);
                            } else if (!StringHelper.isNullOrEmpty(message.bodyText)) {
                                if (!StringHelper.isNullOrEmpty(appointment.getDescription())) {
                                    appointment.setDescription(appointment.getDescription() + "\n");
                                }
                                appointment.setDescription(appointment.getDescription() + message.bodyText);
                            }
                        }
                        if (appointment.getAttendees().size() == 0) {
                            appointment.setAttendees(message.getTo());
                        }
                        if (message.getAttachments() != null) {
                            appointment.getAttachments().clear();
                            for (Attachment attachment : message.getAttachments()) {
                                appointment.getAttachments().addItem(attachment);
                            }
                        }
                        appointment.setSummary(message.getSubject());
                        appointment.setDescription((message.isBodyHtml() ? message.getHtmlBody() : message.getBody()));
                        appointment.setDescriptionHtml(message.isBodyHtml());
                        switch (appointment.getTimeZoneIndex()) {
                            case 0:
                                createAppointment(appointment, folderId);
                                return;
                            case 1:
                                updateAppointment(appointment, folderId);
                                return;
                            case 2:
                                updateObjectProperty(appointment.getIdentifier(), folderId, (message.getBody()));
                                return;
                            default:
                                continue;
                        }
                    }
                }
            }
        }
        DistinguishedFolderIdType distinguishedFolder = new DistinguishedFolderIdType();
        distinguishedFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);
        TargetFolderIdType targetFolder = new TargetFolderIdType();
        targetFolder.setItem(distinguishedFolder);
        ItemType exchangeMessage = convertMailMessage(message, true);
        Object response = null;
        if (extendedProperties != null && extendedProperties.size() != 0) {
            if (exchangeMessage.getExtendedProperty() != null) {
                for (ExtendedPropertyType property : exchangeMessage.getExtendedProperty()) {
                    extendedProperties.addItem(property);
                }
            }
            exchangeMessage.setExtendedProperty(extendedProperties.toArray(new ExtendedPropertyType[]{}));
        }
        CreateItemType request = new CreateItemType();
        request.setSavedItemFolderId(targetFolder);
        request.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        request.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[]{exchangeMessage});
        ResponseMessageType responseMessage = (ResponseMessageType) soapClient.invokeCreateItem(request).getResponseMessages().getItems().get(0);
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.hu.ResponseCodeFormatter.describe(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }
        message.isDraft(false);
    }

    public SyncFolderResult syncFolder(String folderUri) {
        return syncFolder(new SyncState(folderUri));
    }

    public SyncFolderResult syncFolder(String folderUri, int syncOperation) {
        SyncState syncState = new SyncState();
        syncState.setFolderUri(folderUri);
        syncState.setSyncType(syncOperation);
        return syncFolder(syncState);
    }

    public SyncFolderResult syncFolder(String folderUri, String itemsSyncToken) {
        return syncFolder(folderUri, itemsSyncToken, null);
    }

    public SyncFolderResult syncFolder(String folderUri, String itemsSyncToken, Iterable<String> propertiesToIgnore) {
        SyncState syncState = new SyncState();
        syncState.setFolderUri(folderUri);
        syncState.setItemsSyncState(itemsSyncToken);
        if (propertiesToIgnore != null) {
            for (String p : propertiesToIgnore) {
                syncState.getIgnoreList().add(p);
            }
        }
        syncState.setSyncType(1);
        return syncFolder(syncState);
    }
}
