package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.types.TypeCaster;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import java.util.concurrent.atomic.AtomicBoolean;

abstract class EwsFolderClientBase extends EWSClient {

    protected String serverUrl;
    protected boolean trackingEnabled;
    protected String subscriptionId;
    protected String watermark;
    protected ManualResetEvent stopEvent = new ManualResetEvent(false);
    protected Dictionary<String, Integer> propertyIndexes;

    public ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, PageInfo pageInfo) {
        if (StringHelper.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        ExchangeFolderPageInfo exchangePageInfo = (ExchangeFolderPageInfo) pageInfo;
        final BaseFolderIdType uri = toFolderId(folderUri);
        final IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(((exchangePageInfo.getItemsPerPage() <= 0) ? Integer.MAX_VALUE : exchangePageInfo.getItemsPerPage()));
        pageView.setOffset(((exchangePageInfo.getItemsPerPage()) * (exchangePageInfo.getPageOffset())));
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        FindFolderType findItemType = new FindFolderType();
        findItemType.setTraversal(FolderQueryTraversalType.SHALLOW);
        findItemType.setParentFolderIds(new BaseFolderIdType[]{
                uri
        });
        findItemType.setFolderShape(new FolderResponseShapeType());
        findItemType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> aproperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        aproperties.addRange(Array.toGenericList(new PropertyDescriptor[]{
                KnownPropertyList.ATTRIBUTE_HIDDEN
        }));
        findItemType.getFolderShape().setAdditionalProperties(buildPathElements(aproperties, toPathElementList(findItemType.getFolderShape().getAdditionalProperties())));
        if (exchangePageInfo.getItemsPerPage() > 0)
            findItemType.setItem(pageView);
        FindFolderResponseType response = createServiceBinding().sendMessage(findItemType);
        if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1)
            return exchangePageInfo;
        FindFolderResponseMessageType folderResponse = (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (folderResponse.getResponseClass() != ResponseClassType.SUCCESS)
            throw new InvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), TypeCaster.box(folderResponse.getResponseCode()), folderResponse.getMessageText()));
        Iterable<BaseFolderType> folders = folderResponse.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
        if (folderResponse.getRootFolder().getTotalItemsInViewSpecified())
            exchangePageInfo.setTotalCount(folderResponse.getRootFolder().getTotalItemsInView());
        if (folderResponse.getRootFolder().getIncludesLastItemInRangeSpecified())
            exchangePageInfo.setLastPage(folderResponse.getRootFolder().isIncludesLastItemInRange());
        for (BaseFolderType folder : folders) {
            exchangePageInfo.getItems().addItem(toExchangeFolderInfo(folder));
        }
        return exchangePageInfo;
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, int itemsPerPage) {
        ExchangeFolderPageInfo pageInfo = new ExchangeFolderPageInfo(itemsPerPage, 0);
        return listSubFoldersByPage(folderUri, pageInfo);
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, int itemsPerPage, int pageOffset) {
        ExchangeFolderPageInfo pageInfo = new ExchangeFolderPageInfo(itemsPerPage, pageOffset);
        return listSubFoldersByPage(folderUri, pageInfo);
    }
    protected Object syncLock = new Object();
    protected CancelToken cancelToken;
    protected AsyncOperation poller;
    private SoapMessageProcessor exchangeService;

    public void updateSubscription() {
        resetSubscription();
        exchangeService = createServiceBinding();
        if (propertyIndexes == null) {
            propertyIndexes = new Dictionary<String, Integer>();
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getRootUri())).getId(), 1);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getCalendarUri())).getId(), 2);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getContactsUri())).getId(), 3);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getDeletedItemsUri())).getId(), 4);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getDraftsUri())).getId(), 5);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getInboxUri())).getId(), 6);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getJournalUri())).getId(), 7);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getNotesUri())).getId(), 8);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getOutboxUri())).getId(), 9);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getSentItemsUri())).getId(), 10);
            propertyIndexes.addItem(((FolderIdType) toFolderId(getMailboxInfo().getTasksUri())).getId(), 11);
        }
        SubscribeType subscribeRequest = buildSubscribeRequest();
        if (subscribeRequest == null) return;
        final SubscribeResponseType subscribeType = exchangeService.sendMessage(subscribeRequest);
        final SubscribeResponseMessageType subscribeResponse = TypeCaster.safeCast(subscribeType.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
        if (subscribeResponse != null) {
            if (subscribeResponse.getResponseClass() == ResponseClassType.ERROR)
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), TypeCaster.box(((ResponseMessageType) subscribeType.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) subscribeType.getResponseMessages().getItems().get(0)).getMessageText()));
            subscriptionId = subscribeResponse.getSubscriptionId();
            watermark = subscribeResponse.getWatermark();
        }
        synchronized (syncLock) {
            cancelToken = new CancelToken();
            poller = new AsyncOperation(new Callback<Object>() {
                @Override
                public void invoke(Object state) {
                    pollNotifications(propertyIndexes);
                }
            }, cancelToken.getToken(), cancelToken.getToken(), 2);
            poller.start();
        }
    }

    private SubscribeType buildSubscribeRequest() {
        com.aspose.email.system.collections.generic.List<BaseFolderIdType> folderIds = new com.aspose.email.system.collections.generic.List<BaseFolderIdType>();
        int eventTypes = 0;
        if ((CalendarFolderServerNotificationsDelegate != null) && (getCalendarFolderEventFilter() != 0)) {
            DistinguishedFolderIdType calendarFolder = new DistinguishedFolderIdType();
            calendarFolder.setId(DistinguishedFolderIdNameType.CALENDAR);
            folderIds.addItem(calendarFolder);
            eventTypes |= getCalendarFolderEventFilter();
        }
        if ((ContactsFolderServerNotificationsDelegate != null) && (getContactsFolderEventFilter() != 0)) {
            DistinguishedFolderIdType contactsFolder = new DistinguishedFolderIdType();
            contactsFolder.setId(DistinguishedFolderIdNameType.CONTACTS);
            folderIds.addItem(contactsFolder);
            eventTypes |= getContactsFolderEventFilter();
        }
        if ((DeletedItemsFolderServerNotificationsDelegate != null) && (getDeletedItemsFolderEventFilter() != 0)) {
            DistinguishedFolderIdType deleteditemsFolder = new DistinguishedFolderIdType();
            deleteditemsFolder.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            folderIds.addItem(deleteditemsFolder);
            eventTypes |= getDeletedItemsFolderEventFilter();
        }
        if ((DraftsFolderServerNotificationsDelegate != null) && (getDraftsFolderEventFilter() != 0)) {
            DistinguishedFolderIdType draftsFolder = new DistinguishedFolderIdType();
            draftsFolder.setId(DistinguishedFolderIdNameType.DRAFTS);
            folderIds.addItem(draftsFolder);
            eventTypes |= getDraftsFolderEventFilter();
        }
        if ((InboxFolderServerNotificationsDelegate != null) && (getInboxFolderEventFilter() != 0)) {
            DistinguishedFolderIdType inboxFolder = new DistinguishedFolderIdType();
            inboxFolder.setId(DistinguishedFolderIdNameType.INBOX);
            folderIds.addItem(inboxFolder);
            eventTypes |= getInboxFolderEventFilter();
        }
        if ((JournalFolderServerNotificationsDelegate != null) && (getJournalFolderEventFilter() != 0)) {
            DistinguishedFolderIdType journFolder = new DistinguishedFolderIdType();
            journFolder.setId(DistinguishedFolderIdNameType.JOURNAL);
            folderIds.addItem(journFolder);
            eventTypes |= getJournalFolderEventFilter();
        }
        if ((NotesFolderServerNotificationsDelegate != null) && (getNotesFolderEventFilter() != 0)) {
            DistinguishedFolderIdType noteFolder = new DistinguishedFolderIdType();
            noteFolder.setId(DistinguishedFolderIdNameType.NOTES);
            folderIds.addItem(noteFolder);
            eventTypes |= getNotesFolderEventFilter();
        }
        if ((OutboxFolderServerNotificationsDelegate != null) && (getOutboxFolderEventFilter() != 0)) {
            DistinguishedFolderIdType outboxFolder = new DistinguishedFolderIdType();
            outboxFolder.setId(DistinguishedFolderIdNameType.OUTBOX);
            folderIds.addItem(outboxFolder);
            eventTypes |= getOutboxFolderEventFilter();
        }
        if ((RootFolderServerNotificationsDelegate != null) && (getRootFolderEventFilter() != 0)) {
            DistinguishedFolderIdType msgFolderRoot = new DistinguishedFolderIdType();
            msgFolderRoot.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            folderIds.addItem(msgFolderRoot);
            eventTypes |= getRootFolderEventFilter();
        }
        if ((SentItemsFolderServerNotificationsDelegate != null) && (getSentItemsFolderEventFilter() != 0)) {
            DistinguishedFolderIdType sentItems = new DistinguishedFolderIdType();
            sentItems.setId(DistinguishedFolderIdNameType.SENTITEMS);
            folderIds.addItem(sentItems);
            eventTypes |= getSentItemsFolderEventFilter();
        }
        if ((TasksFolderServerNotificationsDelegate != null) && (getTasksFolderEventFilter() != 0)) {
            DistinguishedFolderIdType taskFolder = new DistinguishedFolderIdType();
            taskFolder.setId(DistinguishedFolderIdNameType.TASKS);
            folderIds.addItem(taskFolder);
            eventTypes |= getTasksFolderEventFilter();
        }
        if (folderIds.size() == 0) return null;
        BaseFolderIdType[] folderIdArray = folderIds.toArray(new BaseFolderIdType[0]);
        com.aspose.email.system.collections.generic.List<NotificationEventTypeType> notifications = new com.aspose.email.system.collections.generic.List<NotificationEventTypeType>();
        if ((eventTypes & 1) == 1) notifications.addItem(NotificationEventTypeType.COPIED_EVENT);
        if ((eventTypes & 2) == 2) notifications.addItem(NotificationEventTypeType.CREATED_EVENT);
        if ((eventTypes & 4) == 4) notifications.addItem(NotificationEventTypeType.DELETED_EVENT);
        if ((eventTypes & 8) == 8) notifications.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        if ((eventTypes & 0x10) == 0x10) notifications.addItem(NotificationEventTypeType.MODIFIED_EVENT);
        if ((eventTypes & 0x20) == 0x20) notifications.addItem(NotificationEventTypeType.MOVED_EVENT);
        if ((eventTypes & 0x40) == 0x40) notifications.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
        NotificationEventTypeType[] notificationsArray = notifications.toArray(new NotificationEventTypeType[0]);
        PullSubscriptionRequestType prequest = new PullSubscriptionRequestType();
        // the timeout is given in whole minutes, at least one
        prequest.setTimeout(this.getNotificationTimeout() / 60000);
        if (prequest.getTimeout() == 0) prequest.setTimeout(1);
        prequest.setFolderIds(folderIdArray);
        prequest.setEventTypes(notificationsArray);
        SubscribeType subscribeRequest = new SubscribeType();
        subscribeRequest.setItem(prequest);
        return subscribeRequest;
    }

    public void resetSubscription() {
        releaseResources();
        if (subscriptionId == null)
            return;
        UnsubscribeType unsubscribeRequest = new UnsubscribeType();
        unsubscribeRequest.setSubscriptionId(subscriptionId);
        if (exchangeService != null) {
            final UnsubscribeResponseType unsubscribeType = exchangeService.sendMessage(unsubscribeRequest);
            if (((ResponseMessageType) unsubscribeType.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR)
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), TypeCaster.box(((ResponseMessageType) unsubscribeType.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) unsubscribeType.getResponseMessages().getItems().get(0)).getMessageText()));
        }
        exchangeService = null;
        subscriptionId = null;
    }

    private final AtomicBoolean isDisposed = new AtomicBoolean(Boolean.FALSE);

    private void releaseResources() {
        synchronized (syncLock) {
            if (poller != null) {
                cancelToken.cancel();
                stopEvent.set();
                poller.stop();
                poller = null;
            }
        }
    }

    private static class MessageItemPair {

        private MailMessage message;

        public final MailMessage getMessage() {
            return message;
        }

        private void setMessage(MailMessage value) {
            message = value;
        }

        private ItemType item;

        public final ItemType getItem2() {
            return item;
        }

        private void setItem2(ItemType value) {
            item = value;
        }

        public MessageItemPair(MailMessage message, ItemType item) {
            this.setMessage(message);
            this.setItem2(item);
        }
    }

}
