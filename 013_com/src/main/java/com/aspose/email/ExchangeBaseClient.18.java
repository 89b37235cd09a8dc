package com.aspose.email;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeConverter;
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
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 * Exchange Web Services client: lists sub-folders by page and manages
 * the server-side pull subscription for folder notifications.
 */
abstract class ExchangeBaseClient extends com.aspose.email.EWSClient
{
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo page)
    {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(ByteStringHelper.decode(new byte[]{}));
        }

        ExchangeFolderPageInfo info = (ExchangeFolderPageInfo)page;
        
        BaseFolderIdType id = this.resolveFolderId(parentFolderUri);
        
        IndexedPageViewType pagingType = new IndexedPageViewType();
        pagingType.setMaxEntriesReturned(info.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : info.getItemsPerPage());
        pagingType.setOffset(info.getItemsPerPage() * info.getPageOffset());
        pagingType.setBasePoint(IndexBasePointType.BEGINNING);
        FindFolderType request = new FindFolderType();
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        request.setParentFolderIds(new BaseFolderIdType[]{id});
        request.setFolderShape(new FolderResponseShapeType());        
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        List<PropertyDescriptor> additionalProperties = new List<PropertyDescriptor>();
        additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
        request.getFolderShape().setAdditionalProperties(mergePathElements(additionalProperties, toPathElements(request.getFolderShape().getAdditionalProperties())));
        if (info.getItemsPerPage() > 0)
        {
            request.setItem(pagingType);
        }
        
        EwsServiceClient client = this.createServiceBinding();
        FindFolderResponseType findFoldersResponse = client.findFolder(request);
        if (findFoldersResponse.getResponseMessages().getItems() == null ||
            findFoldersResponse.getResponseMessages().getItems().size() < 1)
        {
            return info;
        }

        FindFolderResponseMessageType result = (FindFolderResponseMessageType)findFoldersResponse.getResponseMessages().getItems().get(0);
        if (result.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new InvalidOperationException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(result.getResponseCode()), result.getMessageText()}));
        }

        Iterable folders = result.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
        
        if (result.getRootFolder().getTotalItemsInViewSpecified())
        {
            info.setTotalCount(result.getRootFolder().getTotalItemsInView());
        }
        if (result.getRootFolder().getIncludesLastItemInRangeSpecified())
        {
            info.setLastPage(result.getRootFolder().isIncludesLastItemInRange());
        }
        for (BaseFolderType item : (Iterable<BaseFolderType>) folders)
        {
            info.getItems().addItem(toFolderInfo(item));
        }

        return info;    
    }

    /**
     * List subfolders from a folder (without files).
     * 
     * @param parentFolderUri The parent folder URI. To get the list
     * of folders in the root folder use the URI returned in getRootUri().
     * @param itemsPerPage The number of items in each page.
     * 
     * @return Returns {@link ExchangeFolderPageInfo} containing a list
     * of {@link ExchangeFolderInfo}s.
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage)
    {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
    }

    /**
     * List subfolders from a folder (without files).
     * 
     * @param parentFolderUri The parent folder URI. To get the list
     * of folders in the root folder use the URI returned in getRootUri().
     * @param itemsPerPage The number of items in each page.
     * @param pageOffset A page index offset number. 
     * For example, 1 will return the second page, 2 - the third, etc.
     * 
     * @return Returns {@link ExchangeFolderPageInfo} containing a list
     * of {@link ExchangeFolderInfo}s.
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset)
    {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
    }
    
    protected String mailboxAddress;
    protected boolean useAutodiscover;
    protected String serverUrl;
    protected String watermark;
    protected ManualResetEvent cache = new ManualResetEvent(false);
    protected Object syncLock = new Object();
    protected CancellationTokenSource cancelToken;
    protected com.aspose.email.ConnectionSettings connection;
    private EwsServiceClient serviceClient;
    protected Dictionary<String, Integer> fieldIndexes;
    
    public void updateSubscription()
    {
        this.resetSubscription();
        serviceClient = this.createServiceBinding();
        if (fieldIndexes == null)
        {
            fieldIndexes = new Dictionary<String, Integer>();
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getRootUri())).getId(), 1);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getCalendarUri())).getId(), 2);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getContactsUri())).getId(), 3);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getDeletedItemsUri())).getId(), 4);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getDraftsUri())).getId(), 5);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getInboxUri())).getId(), 6);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getJournalUri())).getId(), 7);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getNotesUri())).getId(), 8);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getOutboxUri())).getId(), 9);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getSentItemsUri())).getId(), 10);
            fieldIndexes.addItem(((FolderIdType)this.resolveFolderId(this.getMailboxInfo().getTasksUri())).getId(), 11);
        }
        SubscribeType request = this.buildSubscribeRequest();
        if (request == null)
        {
            return;
        }
        SubscribeResponseType response = serviceClient.subscribe(request);
        SubscribeResponseMessageType msg = TypeConverter.asType(response.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
        if (msg != null)
        {
            if (msg.getResponseClass() == ResponseClassType.ERROR)
            {
                throw new com.aspose.email.ExchangeException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
            serverUrl = msg.getSubscriptionId();
            watermark = msg.getWatermark();
        }
        
        synchronized (syncLock)
        {
            cancelToken = new CancellationTokenSource();
            connection = new com.aspose.email.ConnectionSettings(new PollCallback<Object>() {
                @Override
                public void invoke(Object instance) {
                    pollNotifications(fieldIndexes);
                }
            }, cancelToken.getToken(), cancelToken.getToken(), 2);
            connection.start();
        }
    }

    private SubscribeType buildSubscribeRequest()
    {
        List<BaseFolderIdType> watermarkKeys = new List<BaseFolderIdType>();
        int eventFilters = 0;
        if (CalendarFolderServerNotificationsDelegate != null && this.getCalendarFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.CALENDAR);
            watermarkKeys.addItem(df);
            eventFilters |= this.getCalendarFolderEventFilter();
        }
        if (ContactsFolderServerNotificationsDelegate != null && this.getContactsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.CONTACTS);
            watermarkKeys.addItem(df);
            eventFilters |= this.getContactsFolderEventFilter();
        }
        if (DeletedItemsFolderServerNotificationsDelegate != null && this.getDeletedItemsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            watermarkKeys.addItem(df);
            eventFilters |= this.getDeletedItemsFolderEventFilter();
        }
        if (DraftsFolderServerNotificationsDelegate != null && this.getDraftsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.DRAFTS);
            watermarkKeys.addItem(df);
            eventFilters |= this.getDraftsFolderEventFilter();
        }
        if (InboxFolderServerNotificationsDelegate != null && this.getInboxFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.INBOX);
            watermarkKeys.addItem(df);
            eventFilters |= this.getInboxFolderEventFilter();
        }
        if (JournalFolderServerNotificationsDelegate != null && this.getJournalFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.JOURNAL);
            watermarkKeys.addItem(df);
            eventFilters |= this.getJournalFolderEventFilter();
        }
        if (NotesFolderServerNotificationsDelegate != null && this.getNotesFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.NOTES);
            watermarkKeys.addItem(df);
            eventFilters |= this.getNotesFolderEventFilter();
        }
        if (OutboxFolderServerNotificationsDelegate != null && this.getOutboxFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.OUTBOX);
            watermarkKeys.addItem(df);
            eventFilters |= this.getOutboxFolderEventFilter();
        }
        if (RootFolderServerNotificationsDelegate != null && this.getRootFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            watermarkKeys.addItem(df);
            eventFilters |= this.getRootFolderEventFilter();
        }
        if (SentItemsFolderServerNotificationsDelegate != null && this.getSentItemsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.SENTITEMS);
            watermarkKeys.addItem(df);
            eventFilters |= this.getSentItemsFolderEventFilter();
        }
        if (TasksFolderServerNotificationsDelegate != null && this.getTasksFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType df = new DistinguishedFolderIdType();
            df.setId(DistinguishedFolderIdNameType.TASKS);
            watermarkKeys.addItem(df);
            eventFilters |= this.getTasksFolderEventFilter();
        }
        if (watermarkKeys.size() == 0)
        {
            return null;
        }
        
        BaseFolderIdType[] keys = watermarkKeys.toArray(new BaseFolderIdType[0]);
        List<NotificationEventTypeType> notifications = new List<NotificationEventTypeType>();
        if ((eventFilters & 1) == 1)
        {
            notifications.addItem(NotificationEventTypeType.COPIED_EVENT);
        }
        if ((eventFilters & 2) == 2)
        {
            notifications.addItem(NotificationEventTypeType.CREATED_EVENT);
        }
        if ((eventFilters & 4) == 4)
        {
            notifications.addItem(NotificationEventTypeType.DELETED_EVENT);
        }
        if ((eventFilters & 8) == 8)
        {
            notifications.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        }
        if ((eventFilters & 0x10) == 16)
        {
            notifications.addItem(NotificationEventTypeType.MODIFIED_EVENT);
        }
        if ((eventFilters & 0x20) == 32)
        {
            notifications.addItem(NotificationEventTypeType.MOVED_EVENT);
        }
        if ((eventFilters & 0x40) == 64)
        {
            notifications.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
        }
        NotificationEventTypeType[] eventTypes = notifications.toArray(new NotificationEventTypeType[0]);

        PullSubscriptionRequestType request = new PullSubscriptionRequestType();
        request.setTimeout(this.getNotificationTimeout() / 60000);  // milliseconds to minutes
        if (request.getTimeout() == 0) request.setTimeout(1); // At least one minute!
        request.setFolderIds(keys);
        request.setEventTypes(eventTypes);

        SubscribeType requestWrapper = new SubscribeType();
        requestWrapper.setItem(request);

        return requestWrapper;
    }

    public void resetSubscription()
    {
        this.stopNotifications();
        if (serverUrl == null) return;

        UnsubscribeType request = new UnsubscribeType();
        request.setSubscriptionId(serverUrl);
        if (serviceClient != null)
        {
            UnsubscribeResponseType response = serviceClient.unsubscribe(request);
            ResponseMessageType msg = (ResponseMessageType) response.getResponseMessages().getItems().get(0);
            if (msg.getResponseClass() == ResponseClassType.ERROR)
            {
                throw new com.aspose.email.ExchangeException(StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{TypeConverter.enumToString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
        }
        serviceClient = null;
        serverUrl = null;
    }

    private void stopNotifications()
    {
        synchronized (syncLock)
        {
            if (connection != null)
            {
                cancelToken.cancel();
                cache.set();
                connection.pause();
                connection = null;
            }
        }
    }
    
    private final AtomicBoolean pollingActive = new AtomicBoolean(false);
}
