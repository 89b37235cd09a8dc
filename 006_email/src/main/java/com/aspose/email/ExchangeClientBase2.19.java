package com.aspose.email;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.types.TypeCast;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

// Base for Exchange Web Services clients: server notification subscriptions,
// message sending with optional calendar handling and folder synchronisation.
abstract class ExchangeClientBase2 extends EWSClient
{
    static final Dictionary cache = new Dictionary();
    protected boolean enabled;
    protected String subscriptionId;
    protected String watermark;
    private ExchangeImpersonationType impersonation;
    TimeZoneDefinitionType timeZoneDefinition;
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    protected ManualResetEvent waitHandle = new ManualResetEvent(false);
    private ExchangeServiceCaller notificationService;
    protected CancellationSource cancellation;
    protected NotificationWorker notificationThread;
    protected Object syncRoot = new Object();
    private final AtomicBoolean stopRequested = new AtomicBoolean(false);
    
    public void resetSubscription()
    {
        stopNotificationThread();
        if (subscriptionId == null)
        {
            return;
        }
        
        UnsubscribeType unsubscribeRequest = new UnsubscribeType();
        unsubscribeRequest.setSubscriptionId(subscriptionId);
        if (notificationService != null)
        {
            UnsubscribeResponseType unsubscribeResponse = notificationService.unsubscribe(unsubscribeRequest);
            ResponseMessageType responseMessage = (ResponseMessageType) unsubscribeResponse.getResponseMessages().getItems().get(0);
            if (responseMessage.getResponseClass() == ResponseClassType.ERROR)
            {
                throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(responseMessage.getResponseCode()), responseMessage.getMessageText() }));
            }
        }
        
        notificationService = null;
        subscriptionId = null;
    }
    
    private void stopNotificationThread()
    {
        synchronized (syncRoot)
        {
            if (notificationThread != null)
            {
                cancellation.cancel();
                waitHandle.set();
                notificationThread.stop();
                notificationThread = null;
            }
        }
    }
    
    // Polls the server for events until stopped or cancelled and raises the folder notification delegates.
    private void pollNotifications(Object state)
    {
        Dictionary folderKinds = (Dictionary) state;
        String watermark = this.watermark;
        stopRequested.set(false);
        while (!stopRequested.get())
        {
            waitHandle.waitOne(getNotificationsCheckInterval());
            if (cancellation.isCancellationRequested())
            {
                return;
            }
            
            Dictionary eventsByFolder = new Dictionary();
            GetEventsType getEventsRequest = new GetEventsType();
            getEventsRequest.setSubscriptionId(subscriptionId);
            getEventsRequest.setWatermark(watermark);
            GetEventsResponseType getEventsResponse = notificationService.getEvents(getEventsRequest);
            if (EwsResponseHelper.getResponseMessage(getEventsResponse, 0).getResponseClass() == ResponseClassType.ERROR)
            {
                throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(EwsResponseHelper.getResponseMessage(getEventsResponse, 0).getResponseCode()), EwsResponseHelper.getResponseMessage(getEventsResponse, 0).getMessageText() }));
            }
            
            GetEventsResponseMessageType responseMessage = (GetEventsResponseMessageType) ((JAXBElement) getEventsResponse.getResponseMessages()
                    .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0))
                    .getValue();
            for (int i = 0; i < responseMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); i++)
            {
                if (cancellation.isCancellationRequested())
                {
                    return;
                }
                
                JAXBElement element = (JAXBElement) responseMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(i);
                String eventName = element.getName().getLocalPart().replace(StringDecoder.decode(new byte[]{}), "");
                BaseNotificationEventType eventValue = (BaseNotificationEventType) element.getValue();
                watermark = eventValue.getWatermark();
                if (eventValue instanceof BaseObjectChangedEventType)
                {
                    int eventType = (int) com.aspose.email.system.Enum.parse(EventTypes.class, eventName);
                    FolderIdType parentFolderId = ((BaseObjectChangedEventType) eventValue).getParentFolderId();
                    int folderKind = folderKinds.containsKey(parentFolderId.getId())
                            ? ((Integer) folderKinds.get_Item(parentFolderId.getId())).intValue() : 0;
                    if (folderKind != 0)
                    {
                        if (eventsByFolder.containsKey(folderKind))
                        {
                            ServerNotificationEventArgs args = (ServerNotificationEventArgs) eventsByFolder.get_Item(folderKind);
                            args.setEventTypes(args.getEventTypes() | eventType);
                        }
                        else
                        {
                            eventsByFolder.addItem(Integer.valueOf(folderKind), new ServerNotificationEventArgs(folderKind, eventType));
                        }
                    }
                }
            }
            
            Iterator iterator = eventsByFolder.getKeys().iterator();
            while (iterator.hasNext())
            {
                int folderKind = (Integer) iterator.next();
                if (cancellation.isCancellationRequested())
                {
                    return;
                }
                
                switch (folderKind)
                {
                    case 1:
                        if (RootFolderServerNotificationsDelegate != null)
                        {
                            RootFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 2:
                        if (CalendarFolderServerNotificationsDelegate != null)
                        {
                            CalendarFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 3:
                        if (ContactsFolderServerNotificationsDelegate != null)
                        {
                            ContactsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 4:
                        if (DeletedItemsFolderServerNotificationsDelegate != null)
                        {
                            DeletedItemsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 5:
                        if (DraftsFolderServerNotificationsDelegate != null)
                        {
                            DraftsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 6:
                        if (InboxFolderServerNotificationsDelegate != null)
                        {
                            InboxFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 7:
                        if (JournalFolderServerNotificationsDelegate != null)
                        {
                            JournalFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 8:
                        if (NotesFolderServerNotificationsDelegate != null)
                        {
                            NotesFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 9:
                        if (OutboxFolderServerNotificationsDelegate != null)
                        {
                            OutboxFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 10:
                        if (SentItemsFolderServerNotificationsDelegate != null)
                        {
                            SentItemsFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    case 11:
                        if (TasksFolderServerNotificationsDelegate != null)
                        {
                            TasksFolderServerNotificationsDelegate.invoke(this, (EventArgs) eventsByFolder.get_Item(folderKind));
                        }
                        break;
                    default:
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
        sendMessage(message, new com.aspose.email.system.collections.generic.List());
    }
    
    public void send(MailMessage message, FollowUpOptions options)
    {
        if (options != null)
        {
            sendMessage(message, buildFollowUpProperties(options));
            return;
        }
        
        send(message);
    }
    
    private void sendMessage(MailMessage message, com.aspose.email.system.collections.generic.List list) 
    {
        sendMessageToCalendar(message, list, null);
    }
    
    private void sendMessageToCalendar(MailMessage message, com.aspose.email.system.collections.generic.List list, String clientReferenceId)
    {
        if (message == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        if (message.getFrom() == null)
        {
            throw new AsposeArgumentNullException("A from address must be specified.");
        }
        
        if ((message.getTo() == null ? 0 : message.getTo().size()) + (message.getCC() == null ? 0 : message.getCC().size()) + (message.getBcc() == null ? 0 : message.getBcc().size()) == 0)
        {
            throw new AsposeArgumentException("A recipient must be specified.");
        }
        
        ExchangeServiceCaller client = this.buildRequestContext();
        
        if (message.getAlternateViews().size() != 0)
        {
            for(AlternateView av : (Iterable<AlternateView>) message.getAlternateViews())
            {             
                Appointment appointment = TypeCast.tryCast(av.content2, Appointment.class);
                if (av.content2 != null && appointment != null)
                { 
                    if (StringUtils.isNullOrEmpty(appointment.getSummary()))
                    {
                        appointment.setSummary(message.getSubject());
                    }
                    
                    if (StringUtils.isNullOrEmpty(appointment.getDescription()))
                    {
                        // add html body as the description of the appointment
                        if (!StringUtils.isNullOrEmpty(message.htmlBody))
                        {
                            if (!StringUtils.isNullOrEmpty(appointment.getDescription()))
                            {
                                appointment.setDescription(appointment.getDescription() + StringDecoder.decode(new byte[]{}));
                            }                          
                            
                            appointment.setDescription(appointment.getDescription() + message.htmlBody);
                        }
                        else 
                        {
                            if (!StringUtils.isNullOrEmpty(message.subject))
                            {
                                if (!StringUtils.isNullOrEmpty(appointment.getDescription()))
                                {
                                    appointment.setDescription(appointment.getDescription() + "\n");
                                }
                                
                                appointment.setDescription(appointment.getDescription() + message.subject);
                            }
                        }
                    }
                    
                    if (appointment.getAttendees().size() == 0)
                    {
                        appointment.setAttendees(message.getTo());
                    }
                    
                    if (message.getAttachments() != null)
                    {
                        appointment.getAttachments().clear();
                        for (Attachment attachment : (Iterable<Attachment>) message.getAttachments())
                        {
                            appointment.getAttachments().addItem(attachment);
                        }
                    }
                  
                    appointment.setSummary(message.getSubject());                  
                    appointment.setDescription(message.isBodyHtml() ? message.getHtmlBody() : message.getBody());        
                    appointment.setDescriptionHtml(message.isBodyHtml());
                    switch (appointment.getTimeZoneIndex())
                    {
                        case 0: 
                            this.createAppointment(appointment, clientReferenceId);
                            return;
                        case 1: 
                            this.updateAppointment(appointment, clientReferenceId);
                            return;
                        case 2: 
                            this.updateItemProperty(appointment.getIdentifier(), clientReferenceId, message.getBody());
                            return;
                     default:
                            break;
                    }
                }
            }
        }
        
        DistinguishedFolderIdType distinguishedFolderIdType = new DistinguishedFolderIdType();
        distinguishedFolderIdType.setId(DistinguishedFolderIdNameType.SENTITEMS);
        
        TargetFolderIdType targetFolderId = new TargetFolderIdType();
        targetFolderId.setItem(distinguishedFolderIdType);
        
        ItemType itemType = this.createMessageItem(message, true);
        if (list != null && list.size() != 0)
        {
            if (itemType.getExtendedProperty() != null)
            {              
                for (ExtendedPropertyType prop : (List<ExtendedPropertyType>) itemType.getExtendedProperty())
                {
                    list.addItem(prop);
                }   
                
            }  
            
            itemType.setExtendedProperty((ExtendedPropertyType[]) list.toArray(new ExtendedPropertyType[0]));
        }
        
        CreateItemType ct = new CreateItemType();
        ct.setSavedItemFolderId(targetFolderId);
        ct.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        ct.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        ct.setItems(new NonEmptyArrayOfAllItemsType());
        ct.getItems().setItems(new ItemType[]{itemType});
        
        CreateItemResponseType cr = client.createItem(ct);
        
        ResponseMessageType resp = (ResponseMessageType) cr.getResponseMessages().getItems().get(0);
        if (resp.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { TypeCast.box(resp.getResponseCode()), resp.getMessageText() }));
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
    
    public SyncFolderResult syncFolder(String folderUri, String itemsSyncState, Iterable excludePropertiesArray) 
    {
        SyncState syncState = new SyncState();
        syncState.setFolderUri(folderUri);        
        syncState.setItemsSyncState(itemsSyncState);
        
        //put the properties into the state
        if (excludePropertiesArray != null)
        {
            for (String property : (Iterable<String>)excludePropertiesArray)
            {
                syncState.getPropertyNames().add(property);
            }
        }
        
        syncState.setSyncType(1);
        return syncFolder(syncState);
    }
    
    
}
