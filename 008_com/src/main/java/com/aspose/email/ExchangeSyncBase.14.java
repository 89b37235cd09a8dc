package com.aspose.email;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 
 * <p>The base functionality for Exchange communication component containing all
 * required code for communication with EWS</p>
 */
abstract class ExchangeSyncBase extends EWSClient {
    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
    protected String impersonatedUser;
    protected String subscriptionId;
    protected String watermark;
    String serviceUrl;
    protected boolean useSsl;
    protected Dictionary<String, Integer> folderIdMap;
    static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary<PropertyDescriptor, PropertyHandler>();
    protected ManualResetEvent eventWaitHandle = new ManualResetEvent(false);
    private ExchangeServiceClient soapClient;
    protected CancellationTokenSource notificationChannel;
    protected PeriodicTimer notificationTimer;

    /**
     * Returns list of ExchangeFolderInfo
     * 
     * @return ExchangeFolderInfoCollection
     * @category Operation
     */
    public ExchangeFolderInfoCollection listPublicFolders() {
        FindFolderType findFolderType = new FindFolderType();
        findFolderType.setFolderShape(new FolderResponseShapeType());
        findFolderType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        DistinguishedFolderIdType publicFolder = new DistinguishedFolderIdType();
        publicFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        findFolderType.setParentFolderIds(new BaseFolderIdType[] { publicFolder });
        List<PropertyDescriptor> properties = new List<PropertyDescriptor>();
        properties.addRange(com.aspose.email.system.Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN }));
        findFolderType.getFolderShape().setAdditionalProperties(buildPathsFromMixed(properties, toPathList(findFolderType.getFolderShape().getAdditionalProperties())));
        findFolderType.setTraversal(FolderQueryTraversalType.SHALLOW);
        FindFolderResponseType response = createServiceContext().invokeFindFolder(findFolderType);
        FindFolderResponseMessageType message = ResponseCodeFormatter.cast(response.getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);
        if (message != null && message.getResponseClass() == ResponseClassType.SUCCESS) {
            ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();
            for (BaseFolderType folder : message.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder()) {
                result.addItem(toExchangeFolderInfo(folder));
            }
            return result;
        }
        return new ExchangeFolderInfoCollection();
    }

    /**
     * Returns a list of <see cref="ExchangeFolderInfo"/> element for specified
     * parent uniform resource identifier.
     * 
     * @param parentFolderUri Parent folder uniform resource identifier.
     * @return The list of child element.
     * @category Operation
     */
    public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
        return listSubFoldersRecursive(parentFolderUri, null);
    }

    private ExchangeFolderInfoCollection listSubFoldersRecursive(String parentUri, String childPath) {
        if (StringHelper.a(parentUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        BaseFolderIdType parentFolder = parseFolderId(parentUri);
        return findSubFolders(parentFolder, childPath);
    }

    private ExchangeFolderInfoCollection findSubFolders(BaseFolderIdType parentFolder, String path) {
        if (parentFolder == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        FindFolderType request = new FindFolderType();
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        request.setParentFolderIds(new BaseFolderIdType[] { parentFolder });
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        List<PropertyDescriptor> properties = new List<PropertyDescriptor>();
        properties.addRange(com.aspose.email.system.Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE }));
        request.getFolderShape().setAdditionalProperties(buildPathsFromMixed(properties, toPathList(request.getFolderShape().getAdditionalProperties())));
        String searchText = null;
        String recursePath = null;
        if (path != null) {
            // With slash separators the first segment is searched here and the rest below the match
            int slashIndex = StringHelper.h(path, "/");
            searchText = getUseSlashAsFolderSeparator() && slashIndex > -1 ? StringHelper.b(path, 0, slashIndex) : path;
            recursePath = getUseSlashAsFolderSeparator() && slashIndex > -1 ? StringHelper.b(path, slashIndex + 1) : null;
        }
        if (!StringHelper.a(searchText)) {
            IsEqualToType restriction = new IsEqualToType();
            PathToUnindexedFieldType folderName = new PathToUnindexedFieldType();
            folderName.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
            restriction.setItem(folderName);
            restriction.setFieldURIOrConstant(new FieldURIOrConstantType());
            ConstantValueType constant = new ConstantValueType();
            constant.setValue(searchText);
            restriction.getFieldURIOrConstant().setItem(constant);
            request.setRestriction(new RestrictionType());
            request.getRestriction().setItem(restriction);
        }
        FindFolderResponseMessageType message = (FindFolderResponseMessageType) createServiceContext().invokeFindFolder(request).getResponseMessages().getItems().get(0);
        ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();
        if (message.getResponseClass() == ResponseClassType.SUCCESS) {
            for (BaseFolderType folder : message.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder()) {
                ExchangeFolderInfo folderInfo = toExchangeFolderInfo(folder);
                result.addItem(folderInfo);
                if (getUseSlashAsFolderSeparator() && !StringHelper.a(recursePath) && StringHelper.e(StringHelper.d(folderInfo.getDisplayName()), StringHelper.d(searchText))) {
                    return listSubFoldersRecursive(folderInfo.getUri(), recursePath);
                }
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * Returns a list of <see cref="ExchangeFolderInfo"/> element for specified
     * parent folder.
     * 
     * @param parentFolderUri Parent folder uniform resource identifier.
     * @param page Paging information.
     * @return The list of <see cref="ExchangeFolderInfo"/> element for specified
     *         parent folder.
     * @category Operation
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo page) {
        if (StringHelper.a(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        final ExchangeFolderPageInfo PageInfo = (ExchangeFolderPageInfo) page;
        BaseFolderIdType parentFolder = parseFolderId(parentFolderUri);
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(PageInfo.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : PageInfo.getItemsPerPage());
        pageView.setOffset(PageInfo.getItemsPerPage() * PageInfo.getPageOffset());
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        FindFolderType findFolderType = new FindFolderType();
        findFolderType.setTraversal(FolderQueryTraversalType.SHALLOW);
        findFolderType.setParentFolderIds(new BaseFolderIdType[] { parentFolder });
        findFolderType.setFolderShape(new FolderResponseShapeType());
        findFolderType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        List<PropertyDescriptor> properties = new List<PropertyDescriptor>();
        properties.addRange(com.aspose.email.system.Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN }));
        findFolderType.getFolderShape().setAdditionalProperties(buildPathsFromMixed(properties, toPathList(findFolderType.getFolderShape().getAdditionalProperties())));
        if (PageInfo.getItemsPerPage() > 0) {
            findFolderType.setItem(pageView);
        }
        FindFolderResponseType response = createServiceContext().invokeFindFolder(findFolderType);
        if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1) {
            return PageInfo;
        }
        FindFolderResponseMessageType message = (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (message.getResponseClass() == ResponseClassType.SUCCESS) {
            Iterable<BaseFolderType> folderList = message.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
            if (message.getRootFolder().getTotalItemsInViewSpecified()) {
                PageInfo.setTotalCount(message.getRootFolder().getTotalItemsInView());
            }
            if (message.getRootFolder().getIncludesLastItemInRangeSpecified()) {
                PageInfo.setLastPage(message.getRootFolder().isIncludesLastItemInRange());
            }
            for (BaseFolderType folder : folderList) {
                ExchangeFolderInfo folderInfo = toExchangeFolderInfo(folder);
                PageInfo.getItems().addItem(folderInfo);
            }
            return PageInfo;
        } else {
            throw new InvalidOperationException(StringHelper.a(StringDecoder.decode(new byte[]{}), new Object[] { ResponseCodeFormatter.format(message.getResponseCode()), message.getMessageText() }));
        }
    }

    /**
     * Returns ExchangeFolderInfo List resulting based on specified paging information
     * 
     * @param parentFolderUri The URI of folder to get list of folders
     * @param itemsPerPage Number of folders returned per one request
     * @return <see cref="ExchangeFolderInfo"/> elements for specified parent page.
     * @category Operation
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage) {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
    }

    /**
     * Returns ExchangeFolderInfo List resulting based on specified paging information
     * 
     * @param parentFolderUri The URI of folder to get list of folders
     * @param itemsPerPage Number of folders returned per one request
     * @param pageOffset Page offset
     * @return <see cref="ExchangeFolderInfo"/> elements for specified parent page.
     * @category Operation
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset) {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
    }

    private SubscribeType buildSubscribeRequest() {
        List<BaseFolderIdType> folders = new List<BaseFolderIdType>();
        int eventFilters = 0;
        if (CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0) {
            DistinguishedFolderIdType calendarFolder = new DistinguishedFolderIdType();
            calendarFolder.setId(DistinguishedFolderIdNameType.CALENDAR);
            folders.addItem(calendarFolder);
            eventFilters |= getCalendarFolderEventFilter();
        }
        if (ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0) {
            DistinguishedFolderIdType contactsFolder = new DistinguishedFolderIdType();
            contactsFolder.setId(DistinguishedFolderIdNameType.CONTACTS);
            folders.addItem(contactsFolder);
            eventFilters |= getContactsFolderEventFilter();
        }
        if (DeletedItemsFolderServerNotificationsDelegate != null && getDeletedItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType deletedItemsFolder = new DistinguishedFolderIdType();
            deletedItemsFolder.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            folders.addItem(deletedItemsFolder);
            eventFilters |= getDeletedItemsFolderEventFilter();
        }
        if (DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0) {
            DistinguishedFolderIdType draftsFolder = new DistinguishedFolderIdType();
            draftsFolder.setId(DistinguishedFolderIdNameType.DRAFTS);
            folders.addItem(draftsFolder);
            eventFilters |= getDraftsFolderEventFilter();
        }
        if (InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType inboxFolder = new DistinguishedFolderIdType();
            inboxFolder.setId(DistinguishedFolderIdNameType.INBOX);
            folders.addItem(inboxFolder);
            eventFilters |= getInboxFolderEventFilter();
        }
        if (JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0) {
            DistinguishedFolderIdType journalFolder = new DistinguishedFolderIdType();
            journalFolder.setId(DistinguishedFolderIdNameType.JOURNAL);
            folders.addItem(journalFolder);
            eventFilters |= getJournalFolderEventFilter();
        }
        if (NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0) {
            DistinguishedFolderIdType notesFolder = new DistinguishedFolderIdType();
            notesFolder.setId(DistinguishedFolderIdNameType.NOTES);
            folders.addItem(notesFolder);
            eventFilters |= getNotesFolderEventFilter();
        }
        if (OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType outboxFolder = new DistinguishedFolderIdType();
            outboxFolder.setId(DistinguishedFolderIdNameType.OUTBOX);
            folders.addItem(outboxFolder);
            eventFilters |= getOutboxFolderEventFilter();
        }
        if (RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0) {
            DistinguishedFolderIdType msgFolderRoot = new DistinguishedFolderIdType();
            msgFolderRoot.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            folders.addItem(msgFolderRoot);
            eventFilters |= getRootFolderEventFilter();
        }
        if (SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType sentItemsFolder = new DistinguishedFolderIdType();
            sentItemsFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);
            folders.addItem(sentItemsFolder);
            eventFilters |= getSentItemsFolderEventFilter();
        }
        if (TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0) {
            DistinguishedFolderIdType tasksFolder = new DistinguishedFolderIdType();
            tasksFolder.setId(DistinguishedFolderIdNameType.TASKS);
            folders.addItem(tasksFolder);
            eventFilters |= getTasksFolderEventFilter();
        }
        if (folders.size() == 0) {
            return null;
        }
        BaseFolderIdType[] folderList = folders.toArray(new BaseFolderIdType[0]);
        List<NotificationEventTypeType> events = new List<NotificationEventTypeType>();
        if ((eventFilters & 1) == 1) {
            events.addItem(NotificationEventTypeType.COPIED_EVENT);
        }
        if ((eventFilters & 2) == 2) {
            events.addItem(NotificationEventTypeType.CREATED_EVENT);
        }
        if ((eventFilters & 4) == 4) {
            events.addItem(NotificationEventTypeType.DELETED_EVENT);
        }
        if ((eventFilters & 8) == 8) {
            events.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        }
        if ((eventFilters & 0x10) == 16) {
            events.addItem(NotificationEventTypeType.MODIFIED_EVENT);
        }
        if ((eventFilters & 0x20) == 32) {
            events.addItem(NotificationEventTypeType.MOVED_EVENT);
        }
        if ((eventFilters & 0x40) == 64) {
            events.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
        }
        NotificationEventTypeType[] eventList = events.toArray(new NotificationEventTypeType[0]);
        PullSubscriptionRequestType subscriptionRequest = new PullSubscriptionRequestType();
        // Timeout is given in minutes, at least one
        subscriptionRequest.setTimeout(getNotificationTimeout() / 60000);
        if (subscriptionRequest.getTimeout() == 0) {
            subscriptionRequest.setTimeout(1);
        }
        subscriptionRequest.setFolderIds(folderList);
        subscriptionRequest.setEventTypes(eventList);
        SubscribeType subscribeRequest = new SubscribeType();
        subscribeRequest.setItem(subscriptionRequest);
        return subscribeRequest;
    }

    public void updateSubscription() {
        resetSubscription();
        soapClient = createServiceContext();
        if (folderIdMap == null) {
            folderIdMap = new Dictionary<>();
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getRootUri())).getId(), 1);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getCalendarUri())).getId(), 2);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getContactsUri())).getId(), 3);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getDeletedItemsUri())).getId(), 4);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getDraftsUri())).getId(), 5);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getInboxUri())).getId(), 6);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getJournalUri())).getId(), 7);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getNotesUri())).getId(), 8);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getOutboxUri())).getId(), 9);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getSentItemsUri())).getId(), 10);
            folderIdMap.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getTasksUri())).getId(), 11);
        }
        SubscribeType subscribeRequest = buildSubscribeRequest();
        if (subscribeRequest == null) {
            return;
        }
        SubscribeResponseType subscribeResponse = soapClient.invokeSubscribe(subscribeRequest);
        SubscribeResponseMessageType subscribeResponseMessage = ResponseCodeFormatter.cast(subscribeResponse.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
        if (subscribeResponseMessage != null) {
            if (subscribeResponseMessage.getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.a(StringDecoder.decode(new byte[]{}), new Object[] { ResponseCodeFormatter.format(((ResponseMessageType) subscribeResponse.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) subscribeResponse.getResponseMessages().getItems().get(0)).getMessageText() }));
            }
            subscriptionId = subscribeResponseMessage.getSubscriptionId();
            watermark = subscribeResponseMessage.getWatermark();
        }
        synchronized (syncLock) {
            notificationChannel = new CancellationTokenSource();
            notificationTimer = new PeriodicTimer(new TypedDelegate<Object>() {
                @Override
                public void invoke(Object state) {
                    processNotifications(folderIdMap);
                }
            }, notificationChannel.getToken(), notificationChannel.getToken().getWaitHandle(), 2);
            notificationTimer.start();
        }
    }

    /**
     * Resets subscription. Any previous notification settings are lost.
     * 
     * @category Operation
     */
    public void resetSubscription() {
        stopNotificationPolling();
        if (subscriptionId == null) {
            return;
        }
        UnsubscribeType usubscribeRequest = new UnsubscribeType();
        usubscribeRequest.setSubscriptionId(subscriptionId);
        if (soapClient != null) {
            UnsubscribeResponseType usubscribeResponse = soapClient.invokeUnsubscribe(usubscribeRequest);
            if (((ResponseMessageType) usubscribeResponse.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.a(StringDecoder.decode(new byte[]{}), new Object[] { ResponseCodeFormatter.format(((ResponseMessageType) usubscribeResponse.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) usubscribeResponse.getResponseMessages().getItems().get(0)).getMessageText() }));
            }
        }
        soapClient = null;
        subscriptionId = null;
    }
    protected Object syncLock = new Object();

    private void stopNotificationPolling() {
        synchronized (syncLock) {
            if (notificationTimer != null) {
                notificationChannel.cancel();
                eventWaitHandle.set();
                notificationTimer.stop();
                notificationTimer = null;
            }
        }
    }
    private final AtomicBoolean disposed = new AtomicBoolean(false);
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
}
