package com.aspose.email;
import com.aspose.email.internal.ag.ResourceTracker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import java.util.concurrent.atomic.AtomicBoolean;

abstract class EWSMailClientBase extends EWSClient {
    
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo page) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        
        ExchangeFolderPageInfo pageOut = (ExchangeFolderPageInfo)page; 
        
        BaseFolderIdType parentFolderId = toFolderId(parentFolderUri);
        
        IndexedPageViewType indexPage = new IndexedPageViewType();
        indexPage.setMaxEntriesReturned(pageOut.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : pageOut.getItemsPerPage());
        indexPage.setOffset(pageOut.getItemsPerPage() * pageOut.getPageOffset());
        indexPage.setBasePoint(IndexBasePointType.BEGINNING);
        
        FindFolderType request = new FindFolderType();
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        request.setParentFolderIds(new BaseFolderIdType[] { parentFolderId });
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
        request.getFolderShape().setAdditionalProperties(mergePathElements(additionalProperties, toPathElements(request.getFolderShape().getAdditionalProperties())));

        
        if (pageOut.getItemsPerPage() > 0) {
            request.setItem(indexPage);
        }
        
        FindFolderResponseType response = createServiceBinding().findFolder(request);
        
        if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1) {
            return pageOut;
        }
        
        FindFolderResponseMessageType messages = (FindFolderResponseMessageType)response.getResponseMessages().getItems().get(0);
        if (messages.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new InvalidOperationException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeHelper.enumToString(messages.getResponseCode()), messages.getMessageText()}));
        }
        
        Iterable<BaseFolderType> folders = messages.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
        
        if (messages.getRootFolder().getTotalItemsInViewSpecified()) {
            pageOut.setTotalCount(messages.getRootFolder().getTotalItemsInView());
        }
        
        if (messages.getRootFolder().getIncludesLastItemInRangeSpecified()) {
            pageOut.setLastPage(messages.getRootFolder().isIncludesLastItemInRange());
        }

        for (BaseFolderType folder : folders) {
            ExchangeFolderInfo folderInfo = toFolderInfo(folder);
            pageOut.getItems().addItem(folderInfo); 
        }
        
        return pageOut;
    }   
    
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage) {
        return this.listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset) {
        return this.listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
    }   
    
    protected String serverUrl;
    protected boolean useImpersonation;

    protected String userName;
    
    protected String password;

    protected ResourceTracker buffer = new ResourceTracker(false);
    
 /**
 * Maps the ids of the well-known folders to their folder kind.
 * 
 */ 
    protected Dictionary<String, Integer> attachmentIndexByName;

    private SoapMessageHandler serviceClient;

    protected CancellationSource notificationState;
    protected AsyncTask connection;
    
    protected Object stateLock = new Object();
    
 /**
 * Updates the subscription.
 * 
 */ 
    public void updateSubscription() {
        resetSubscription();
        this.serviceClient = this.createServiceBinding();
        
        if (this.attachmentIndexByName == null) {
            this.attachmentIndexByName = new Dictionary<String, Integer>();
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getRootUri())).getId(), Integer.valueOf(1));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getCalendarUri())).getId(), Integer.valueOf(2));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getContactsUri())).getId(), Integer.valueOf(3));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getDeletedItemsUri())).getId(), Integer.valueOf(4));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getDraftsUri())).getId(), Integer.valueOf(5));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getInboxUri())).getId(), Integer.valueOf(6));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getJournalUri())).getId(), Integer.valueOf(7));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getNotesUri())).getId(), Integer.valueOf(8));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getOutboxUri())).getId(), Integer.valueOf(9));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getSentItemsUri())).getId(), Integer.valueOf(10));
            this.attachmentIndexByName.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getTasksUri())).getId(), Integer.valueOf(11));
        }
        
        SubscribeType subscribeRequest = this.buildSubscribeRequest();
        
        if (subscribeRequest == null) {
            return;
        }
        
        SubscribeResponseType subscribeResponse = serviceClient.subscribe(subscribeRequest);
        SubscribeResponseMessageType sr = TypeHelper.castAs(subscribeResponse.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
        if (sr != null) {
            if (sr.getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(
                        StringHelper.format(
                                StringDecoder.decodeString(new byte[]{}), 
                                new Object[]{
                                        TypeHelper.enumToString(((ResponseMessageType) subscribeResponse.getResponseMessages().getItems().get(0)).getResponseCode()), 
                                        ((ResponseMessageType) subscribeResponse.getResponseMessages().getItems().get(0)).getMessageText()
                                }
                        )
                );
            }
            
            this.userName = sr.getSubscriptionId();
            this.password = sr.getWatermark();
        }
        		
        synchronized (this.stateLock) {
            this.notificationState = new CancellationSource();
            
            this.connection = new AsyncTask(new DelegateBase2<Object>() {
				@Override
				public void invokeWith(Object state) {
					EWSMailClientBase.this.pollNotifications((Object) EWSMailClientBase.this.attachmentIndexByName);
				}
        	}, this.notificationState.getToken(), this.notificationState.getToken(), 2);
        	this.connection.start();
        }
    }
    
 /**
 * Builds the subscribe request.
 * 
 */    
    private SubscribeType buildSubscribeRequest() {
        
        com.aspose.email.system.collections.generic.List<BaseFolderIdType> fList = new com.aspose.email.system.collections.generic.List<BaseFolderIdType>();
        int events = 0;
        
        if(CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0){
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.CALENDAR);
            fList.addItem((BaseFolderIdType)fId);
            events |= getCalendarFolderEventFilter();
        }
        
        if(ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.CONTACTS);
            fList.addItem((BaseFolderIdType)fId);
            events |= getContactsFolderEventFilter();
        }
        
        if(DeletedItemsFolderServerNotificationsDelegate != null && getDeletedItemsFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            fList.addItem((BaseFolderIdType)fId);
            events |= getDeletedItemsFolderEventFilter();
        }
        
        if(DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.DRAFTS);
            fList.addItem((BaseFolderIdType)fId);
            events |= getDraftsFolderEventFilter();
        }
        
        if(InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.INBOX);
            fList.addItem((BaseFolderIdType)fId);
            events |= getInboxFolderEventFilter();
        }
        
        if(JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.JOURNAL);
            fList.addItem((BaseFolderIdType)fId);
            events |= getJournalFolderEventFilter();
        }
        
        if(NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.NOTES);
            fList.addItem((BaseFolderIdType)fId);
            events |= getNotesFolderEventFilter();
        }
        
        if(OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.OUTBOX);
            fList.addItem((BaseFolderIdType)fId);
            events |= getOutboxFolderEventFilter();
        }
        
        if(RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            fList.addItem((BaseFolderIdType)fId);
            events |= getRootFolderEventFilter();
        }        
        
        if(SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.SENTITEMS);
            fList.addItem((BaseFolderIdType)fId);
            events |= getSentItemsFolderEventFilter();
        } 
        
        if(TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0) {
                
            DistinguishedFolderIdType fId = new DistinguishedFolderIdType();
            fId.setId(DistinguishedFolderIdNameType.TASKS);
            fList.addItem((BaseFolderIdType)fId);
            events |= getTasksFolderEventFilter();
        }

        if (fList.size() == 0) {
            return null;
        }
        
        BaseFolderIdType[] folders = fList.toArray(new BaseFolderIdType[0]);
        
        com.aspose.email.system.collections.generic.List<NotificationEventTypeType> eventsList = new com.aspose.email.system.collections.generic.List<NotificationEventTypeType>();
        
        // Each bit of the combined event filter selects one notification event type.
        if((events & 1)==1){
            eventsList.addItem(NotificationEventTypeType.COPIED_EVENT);   
        }
        if((events & 2)==2){
            eventsList.addItem(NotificationEventTypeType.CREATED_EVENT);   
        }
        if((events & 4)==4){
            eventsList.addItem(NotificationEventTypeType.DELETED_EVENT);   
        }
        if((events & 8)==8){
            eventsList.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);   
        }
        if((events & 16)==16){
            eventsList.addItem(NotificationEventTypeType.MODIFIED_EVENT);   
        }
        if((events & 32)==32){
            eventsList.addItem(NotificationEventTypeType.MOVED_EVENT);   
        }
        if((events & 64)==64){
            eventsList.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);   
        }
        
        NotificationEventTypeType[] eventTypes = eventsList.toArray(new NotificationEventTypeType[0]);
        
        PullSubscriptionRequestType pullRequest = new PullSubscriptionRequestType();
        pullRequest.setTimeout(this.getNotificationTimeout() / 60000);
        if (pullRequest.getTimeout() == 0) {
            pullRequest.setTimeout(1);
        }

        pullRequest.setFolderIds(folders);
        pullRequest.setEventTypes(eventTypes);
        
        SubscribeType request = new SubscribeType();
        request.setItem(pullRequest);
        
        return request;
    }

 /**
 * Resets the subscription.
 * 
 */ 
    public void resetSubscription() {
        this.stopSubscriptionTimer();
        
        if (this.userName == null) {
            return;
        }
        
        UnsubscribeType unsubscribe = new UnsubscribeType();
        unsubscribe.setSubscriptionId(this.userName);
        
        if (this.serviceClient != null) {
            UnsubscribeResponseType unsubscribeResponse = this.serviceClient.unsubscribe(unsubscribe);
            if (((ResponseMessageType) unsubscribeResponse.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(
                        StringHelper.format(
                                StringDecoder.decodeString(new byte[]{}),
                                new Object[]{
                                        TypeHelper.enumToString(((ResponseMessageType) unsubscribeResponse.getResponseMessages().getItems().get(0)).getResponseCode()), 
                                        ((ResponseMessageType) unsubscribeResponse.getResponseMessages().getItems().get(0)).getMessageText()
                                }
                        )
                );
            }
        }
        
        this.serviceClient = null;
        this.userName = null;
    }

 /**
 * Stops the notification task.
 * 
 */ 
    private void stopSubscriptionTimer() {
        synchronized (this.stateLock) {
            if (this.connection != null) {
                this.notificationState.cancel();
                this.buffer.set();
                this.connection.resume();
                this.connection = null;
            }
        }
    }
    
    private final AtomicBoolean updateFlag = new AtomicBoolean(false);
}
