package com.aspose.email;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import java.util.List;

/**
Base class for an Exchange Web Services client.
*/
abstract class ExchangeClientBase2 extends EWSClient
{

    static final Dictionary cache = new Dictionary();

    protected String mailboxAddress;

    protected boolean enabled;

    protected String serverUrl;

    protected String watermark;

    String calendarFolder;

    TimeZoneDefinitionType timeZone;

    protected Dictionary extendedProperties = new Dictionary();

    protected Dictionary folderCache;

    private ExchangeServiceCaller serviceClient;

    protected CancellationSource cancellationToken;

    protected HttpSession requestContext;

    protected Object syncLock = new Object();


    private void removeItemById(com.aspose.email.system.collections.generic.List items, String id)
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (StringUtils.areEqual(((ItemType) items.get_Item(i)).getItemId().getId(), id))
            {
                items.removeAt(i);
                return;
            }
        }

    }

    private static PathToUnindexedFieldType createUnindexedFieldPath(UnindexedFieldURIType fieldURI)
    {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(fieldURI);
        return path;
    }


    public ExchangeFolderInfoCollection listPublicFolders()
    {
        FindFolderType requestType = new FindFolderType();
        requestType.setFolderShape(new FolderResponseShapeType());
        requestType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);

        requestType.setParentFolderIds(new BaseFolderIdType[]{folderId});
        com.aspose.email.system.collections.generic.List hidden = new com.aspose.email.system.collections.generic.List();
        hidden.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
        requestType.getFolderShape().setAdditionalProperties(createPathsPair(hidden,
                createPaths(requestType.getFolderShape().getAdditionalProperties())));
        requestType.setTraversal(FolderQueryTraversalType.SHALLOW);
        FindFolderResponseType response = buildRequestContext().findFolder(requestType);
        FindFolderResponseMessageType resultType = (FindFolderResponseMessageType) TypeCast.tryCast(response.getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);
        if (resultType == null || resultType.getResponseClass() != ResponseClassType.SUCCESS)
            return new ExchangeFolderInfoCollection();

        ExchangeFolderInfoCollection _tmp = new ExchangeFolderInfoCollection();
        for (BaseFolderType folder : (List<BaseFolderType>) resultType.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
            _tmp.addItem(toFolderInfo(folder));

        return _tmp;
    }


    public ExchangeFolderInfoCollection listSubFolders(String folderUri)
    {
        return listSubFoldersByPath(folderUri, null);
    }

    private ExchangeFolderInfoCollection listSubFoldersByPath(String folderUri, String folderPath)
    {
        if (StringUtils.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        BaseFolderIdType folderId = parseFolderId(folderUri);

        return findSubFolders(folderId, folderPath);
    }

    private ExchangeFolderInfoCollection findSubFolders(BaseFolderIdType folderId, String folderPath)
    {
        if (folderId == null)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        FindFolderType requestType = new FindFolderType();
        requestType.setTraversal(FolderQueryTraversalType.SHALLOW);
        requestType.setParentFolderIds(new BaseFolderIdType[]{folderId});
        requestType.setFolderShape(new FolderResponseShapeType());
        requestType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        com.aspose.email.system.collections.generic.List hidden = new com.aspose.email.system.collections.generic.List();
        hidden.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE}));
        requestType.getFolderShape().setAdditionalProperties(createPathsPair(hidden,
                createPaths(requestType.getFolderShape().getAdditionalProperties())));
        String searchFolder = null;
        String subFolder = null;
        if (folderPath != null)
        {
            // With slash separators, search for the first path segment and descend into the rest
            int index = StringUtils.indexOf(folderPath, "/");
            searchFolder = getUseSlashAsFolderSeparator() && index >= 0 ? StringUtils.substring(folderPath, 0, index) : folderPath;
            subFolder = getUseSlashAsFolderSeparator() && index >= 0 ? StringUtils.substring(folderPath, index + 1) : null;
        }
        if (!StringUtils.isNullOrEmpty(searchFolder))
        {
            IsEqualToType rt = new IsEqualToType();
            rt.setItem(new PathToUnindexedFieldType());
            ((PathToUnindexedFieldType) rt.getItem()).setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
            rt.setFieldURIOrConstant(new FieldURIOrConstantType());
            ((FieldURIOrConstantType) rt.getFieldURIOrConstant()).setItem(new ConstantValueType());
            ((ConstantValueType) ((FieldURIOrConstantType) rt.getFieldURIOrConstant()).getItem()).setValue(searchFolder);
            requestType.setRestriction(new RestrictionType());
            requestType.getRestriction().setItem(rt);
        }
        FindFolderResponseType response = buildRequestContext().findFolder(requestType);
        FindFolderResponseMessageType resultType = (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
        ExchangeFolderInfoCollection folders = new ExchangeFolderInfoCollection();
        if (resultType.getResponseClass() == ResponseClassType.SUCCESS)
        {
            for (BaseFolderType folder : (List<BaseFolderType>) resultType.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
            {
                ExchangeFolderInfo folderInfo = toFolderInfo(folder);
                folders.addItem(folderInfo);
                if (getUseSlashAsFolderSeparator() && !StringUtils.isNullOrEmpty(subFolder))
                {
                    if (StringUtils.areEqual(StringUtils.toLower(folderInfo.getDisplayName()), StringUtils.toLower(searchFolder)))
                        return listSubFoldersByPath(folderInfo.getUri(), subFolder);
                }
            }

        }
        return folders;
    }


    public ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, PageInfo pageInfo)
    {
        if (StringUtils.isNullOrEmpty(folderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ExchangeFolderPageInfo _pageInfo = (ExchangeFolderPageInfo) pageInfo;
        BaseFolderIdType folderId = parseFolderId(folderUri);
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(_pageInfo.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : _pageInfo.getItemsPerPage());
        pageView.setOffset(_pageInfo.getItemsPerPage() * _pageInfo.getPageOffset());
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        FindFolderType requestType = new FindFolderType();
        requestType.setTraversal(FolderQueryTraversalType.SHALLOW);
        requestType.setParentFolderIds(new BaseFolderIdType[]{folderId});
        requestType.setFolderShape(new FolderResponseShapeType());
        requestType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        com.aspose.email.system.collections.generic.List hidden = new com.aspose.email.system.collections.generic.List();
        hidden.addRange(Array.toGenericList(new PropertyDescriptor[]{KnownPropertyList.ATTRIBUTE_HIDDEN}));
        requestType.getFolderShape().setAdditionalProperties(createPathsPair(hidden,
                createPaths(requestType.getFolderShape().getAdditionalProperties())));
        if (_pageInfo.getItemsPerPage() > 0)
            requestType.setItem(pageView);
        FindFolderResponseType response = buildRequestContext().findFolder(requestType);
        if (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0)
        {
            FindFolderResponseMessageType resultType = (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
            if (resultType.getResponseClass() != ResponseClassType.SUCCESS)
                throw new InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCast.toText(resultType.getResponseCode()), resultType.getMessageText()}));
            Iterable folders = resultType.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
            if (resultType.getRootFolder().getTotalItemsInViewSpecified())
                _pageInfo.setTotalCount(resultType.getRootFolder().getTotalItemsInView());
            if (resultType.getRootFolder().getIncludesLastItemInRangeSpecified())
                _pageInfo.setLastPage(resultType.getRootFolder().isIncludesLastItemInRange());

            for (BaseFolderType folder : (Iterable<BaseFolderType>) folders)
                _pageInfo.getItems().addItem(toFolderInfo(folder));

            return _pageInfo;
        }
        return _pageInfo;
    }


    public ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, int itemsPerPage)
    {
        return listSubFoldersByPage(folderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
    }


    public ExchangeFolderPageInfo listSubFoldersByPage(String folderUri, int itemsPerPage, int pageOffset)
    {
        return listSubFoldersByPage(folderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
    }

    public void updateSubscription()
    {
        resetSubscription();
        serviceClient = buildRequestContext();
        if (folderCache == null)
        {
            // Map the mailbox's well-known folder ids to folder kind codes
            folderCache = new Dictionary();
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getRootUri())).getId(), Integer.valueOf(1));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getCalendarUri())).getId(), Integer.valueOf(2));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getContactsUri())).getId(), Integer.valueOf(3));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getDeletedItemsUri())).getId(), Integer.valueOf(4));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getDraftsUri())).getId(), Integer.valueOf(5));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getInboxUri())).getId(), Integer.valueOf(6));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getJournalUri())).getId(), Integer.valueOf(7));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getNotesUri())).getId(), Integer.valueOf(8));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getOutboxUri())).getId(), Integer.valueOf(9));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getSentItemsUri())).getId(), Integer.valueOf(10));
            folderCache.addItem(((FolderIdType) parseFolderId(getMailboxInfo().getTasksUri())).getId(), Integer.valueOf(11));
        }
        SubscribeType subscribeType;
        if ((subscribeType = buildSubscribeRequest()) == null) return;

        SubscribeResponseType response = serviceClient.subscribe(subscribeType);
        SubscribeResponseMessageType resultType;
        if ((resultType = (SubscribeResponseMessageType) TypeCast.tryCast(response.getResponseMessages().getItems().get(0),
                SubscribeResponseMessageType.class)) != null)
        {
            if (resultType.getResponseClass() == ResponseClassType.ERROR)
                throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{TypeCast.toText(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                        ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            this.serverUrl = resultType.getSubscriptionId();
            this.watermark = resultType.getWatermark();
        }
        synchronized (syncLock)
        {
            this.cancellationToken = new CancellationSource();
            requestContext = new HttpSession(new ResetNotifier(this),
                    this.cancellationToken.getToken(), this.cancellationToken.getToken().getWaitHandle(), 2);
            requestContext.start();
        }
    }

    private SubscribeType buildSubscribeRequest()
    {
        com.aspose.email.system.collections.generic.List folders = new com.aspose.email.system.collections.generic.List();
        int eventFilter = 0;
        if (this.CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.CALENDAR);
            folders.addItem(folder);
            eventFilter |= getCalendarFolderEventFilter();
        }
        if (this.ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.CONTACTS);
            folders.addItem(folder);
            eventFilter |= getContactsFolderEventFilter();
        }
        if (this.DeletedItemsFolderServerNotificationsDelegate != null &&
                getDeletedItemsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            folders.addItem(folder);
            eventFilter |= getDeletedItemsFolderEventFilter();
        }
        if (this.DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.DRAFTS);
            folders.addItem(folder);
            eventFilter |= getDraftsFolderEventFilter();
        }
        if (this.InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.INBOX);
            folders.addItem(folder);
            eventFilter |= getInboxFolderEventFilter();
        }
        if (this.JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.JOURNAL);
            folders.addItem(folder);
            eventFilter |= getJournalFolderEventFilter();
        }
        if (this.NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.NOTES);
            folders.addItem(folder);
            eventFilter |= getNotesFolderEventFilter();
        }
        if (this.OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.OUTBOX);
            folders.addItem(folder);
            eventFilter |= getOutboxFolderEventFilter();
        }
        if (this.RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            folders.addItem(folder);
            eventFilter |= getRootFolderEventFilter();
        }
        if (this.SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.SENTITEMS);
            folders.addItem(folder);
            eventFilter |= getSentItemsFolderEventFilter();
        }
        if (this.TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0)
        {
            DistinguishedFolderIdType folder = new DistinguishedFolderIdType();
            folder.setId(DistinguishedFolderIdNameType.TASKS);
            folders.addItem(folder);
            eventFilter |= getTasksFolderEventFilter();
        }
        if (folders.size() == 0)
            return null;
        BaseFolderIdType[] folderIds = (BaseFolderIdType[]) folders.toArray(new BaseFolderIdType[0]);

        com.aspose.email.system.collections.generic.List eventsList = new com.aspose.email.system.collections.generic.List();
        if ((eventFilter & 0x1) == 1) eventsList.addItem(NotificationEventTypeType.COPIED_EVENT);
        if ((eventFilter & 0x2) == 2) eventsList.addItem(NotificationEventTypeType.CREATED_EVENT);
        if ((eventFilter & 0x4) == 4) eventsList.addItem(NotificationEventTypeType.DELETED_EVENT);
        if ((eventFilter & 0x8) == 8) eventsList.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        if ((eventFilter & 0x10) == 16) eventsList.addItem(NotificationEventTypeType.MODIFIED_EVENT);
        if ((eventFilter & 0x20) == 32) eventsList.addItem(NotificationEventTypeType.MOVED_EVENT);
        if ((eventFilter & 0x40) == 64) eventsList.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);

        NotificationEventTypeType[] eventsNames = (NotificationEventTypeType[]) eventsList.toArray(new NotificationEventTypeType[0]);

        PullSubscriptionRequestType pullRequest = new PullSubscriptionRequestType();
        pullRequest.setTimeout(getNotificationTimeout() / 60 / 1000);
        if (pullRequest.getTimeout() == 0)
            pullRequest.setTimeout(1);
        pullRequest.setFolderIds(folderIds);
        pullRequest.setEventTypes(eventsNames);
        SubscribeType subscribeType = new SubscribeType();
        subscribeType.setItem(pullRequest);
        return subscribeType;
    }


}
