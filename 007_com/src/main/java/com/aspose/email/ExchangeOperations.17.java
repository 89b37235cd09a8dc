package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.helpers.ResponseCodeHelper;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import java.util.List;

// Exchange Web Services client operations: listing folders, paging through them,
// and setting up folder event subscriptions.
abstract class ExchangeOperations extends EWSClient {
    static final Dictionary cache = new Dictionary();
    protected String subscriptionId;
    protected String watermark;
    protected Dictionary idLookup = new Dictionary();
    protected Dictionary folderEventIds;
    private ServiceInvoker ewsRequestSender;
    protected CancellationState cancellationState;
    protected NotificationPoller notificationPoller;
    protected Object lockObject = new Object();

    // Removes the first item whose id equals the given id.
    private void removeItemById(com.aspose.email.system.collections.generic.List items, String id) {
        for (int i = 0; i < items.size(); i++) {
            if (StringHelper.areEqual(((ItemType) items.get_Item(i)).getItemId().getId(), id)) {
                items.removeAt(i);
                return;
            }
        }
    }

    private static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType uri) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(uri);
        return path;
    }

    public ExchangeFolderInfoCollection listPublicFolders() {
        FindFolderType request = new FindFolderType();
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        final DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        request.setParentFolderIds(new BaseFolderIdType[] { folderId });
        com.aspose.email.system.collections.generic.List visiblePaths = new com.aspose.email.system.collections.generic.List();
        visiblePaths.addRange(Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN }));
        request.getFolderShape().setAdditionalProperties(
                buildPaths(visiblePaths, toPathList(request.getFolderShape().getAdditionalProperties())));
        request.setTraversal(FolderQueryTraversalType.SHALLOW);

        FindFolderResponseType response = this.createRequest().findFolder(request);
        FindFolderResponseMessageType resMessage = (FindFolderResponseMessageType) ResponseCodeHelper.safeCast(
                response.getResponseMessages().getItems().get(0), FindFolderResponseMessageType.class);
        if ((resMessage == null) || (resMessage.getResponseClass() != ResponseClassType.SUCCESS)) {
            return new ExchangeFolderInfoCollection();
        } else {
            ExchangeFolderInfoCollection returnvalue = new ExchangeFolderInfoCollection();
            for (BaseFolderType folder : (List<BaseFolderType>) resMessage.getRootFolder().getFolders()
                    .getFolderOrCalendarFolderOrContactsFolder()) {
                returnvalue.addItem(this.toExchangeFolderInfo(folder));
            }

            return returnvalue;
        }

    }

    public ExchangeFolderInfoCollection listSubFolders(final String uri) {
        return this.listSubFoldersByPath(uri, null);
    }

    private ExchangeFolderInfoCollection listSubFoldersByPath(final String uri, final String path) {
        if (StringHelper.isNullOrEmpty(uri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else {
            BaseFolderIdType id = this.resolveFolderId2(uri);
            return this.findSubFolders(id, path);
        }
    }

    private ExchangeFolderInfoCollection findSubFolders(final BaseFolderIdType id, final String path) {
        if (id == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else {
            FindFolderType request = new FindFolderType();
            request.setTraversal(FolderQueryTraversalType.SHALLOW);
            request.setParentFolderIds(new BaseFolderIdType[] { id });
            request.setFolderShape(new FolderResponseShapeType());
            request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            com.aspose.email.system.collections.generic.List visiblePaths = new com.aspose.email.system.collections.generic.List();
            visiblePaths.addRange(Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE }));
            request.getFolderShape().setAdditionalProperties(
                    buildPaths(visiblePaths, toPathList(request.getFolderShape().getAdditionalProperties())));
            String rootDir = null;
            String subDir = null;
            if (path != null) {
                int idx = StringHelper.indexOf(path, "/");
                rootDir = this.getUseSlashAsFolderSeparator() && (idx >= 0) ? StringHelper.substring(path, 0, idx) : path;
                subDir = this.getUseSlashAsFolderSeparator() && (idx >= 0) ? StringHelper.substringFrom(path, idx + 1) : null;
            }

            if (!StringHelper.isNullOrEmpty(rootDir)) {
                IsEqualToType equalTo = new IsEqualToType();
                equalTo.setItem(createFieldPath(UnindexedFieldURIType.FOLDER_DISPLAY_NAME));
                equalTo.setFieldURIOrConstant(new FieldURIOrConstantType());
                ConstantValueType constValue = new ConstantValueType();
                constValue.setValue(rootDir);
                equalTo.getFieldURIOrConstant().setItem(constValue);
                request.setRestriction(new RestrictionType());
                request.getRestriction().setItem(equalTo);
            }

            FindFolderResponseType response = this.createRequest().findFolder(request);
            FindFolderResponseMessageType resMessage = (FindFolderResponseMessageType) response.getResponseMessages()
                    .getItems().get(0);
            ExchangeFolderInfoCollection returnvalue = new ExchangeFolderInfoCollection();
            if (resMessage.getResponseClass() == ResponseClassType.SUCCESS) {
                for (BaseFolderType folder : (List<BaseFolderType>) resMessage.getRootFolder().getFolders()
                        .getFolderOrCalendarFolderOrContactsFolder()) {
                    ExchangeFolderInfo info = this.toExchangeFolderInfo(folder);
                    returnvalue.addItem(info);
                    if (this.getUseSlashAsFolderSeparator() && !StringHelper.isNullOrEmpty(subDir)
                            && StringHelper.areEqual(StringHelper.normalize(info.getDisplayName()),
                                    StringHelper.normalize(rootDir))) {
                        return this.listSubFoldersByPath(info.getUri(), subDir);
                    }
                }
            }

            return returnvalue;
        }
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(final String uri, PageInfo pageInfo) {
        if (StringHelper.isNullOrEmpty(uri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        } else {
            ExchangeFolderPageInfo paginationResult = (ExchangeFolderPageInfo) pageInfo;
            BaseFolderIdType id = this.resolveFolderId2(uri);
            IndexedPageViewType paging = new IndexedPageViewType();
            paging.setMaxEntriesReturned(paginationResult.getItemsPerPage() > 0 ? paginationResult.getItemsPerPage()
                    : Integer.MAX_VALUE);
            paging.setOffset(paginationResult.getItemsPerPage() * paginationResult.getPageOffset());
            paging.setBasePoint(IndexBasePointType.BEGINNING);
            FindFolderType request = new FindFolderType();
            request.setTraversal(FolderQueryTraversalType.SHALLOW);
            request.setParentFolderIds(new BaseFolderIdType[] { id });
            request.setFolderShape(new FolderResponseShapeType());
            request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            com.aspose.email.system.collections.generic.List visiblePaths = new com.aspose.email.system.collections.generic.List();
            visiblePaths.addRange(Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN }));
            request.getFolderShape().setAdditionalProperties(
                    buildPaths(visiblePaths, toPathList(request.getFolderShape().getAdditionalProperties())));
            if (paginationResult.getItemsPerPage() > 0) {
                request.setItem(paging);
            }

            FindFolderResponseType response = this.createRequest().findFolder(request);
            FindFolderResponseMessageType resp = null;
            if ((response.getResponseMessages().getItems() == null)
                    || (response.getResponseMessages().getItems().size() == 0)) {
                return paginationResult;
            } else {
                resp = (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
                if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{ResponseCodeHelper.toText(resp.getResponseCode()), resp.getMessageText()}));
                } else {
                    List<?> folderResults = resp.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
                    if (resp.getRootFolder().getTotalItemsInViewSpecified()) {
                        paginationResult.setTotalCount(resp.getRootFolder().getTotalItemsInView());
                    }

                    if (resp.getRootFolder().getIncludesLastItemInRangeSpecified()) {
                        paginationResult.setLastPage(resp.getRootFolder().isIncludesLastItemInRange());
                    }

                    for (BaseFolderType folder : ((Iterable<BaseFolderType>) folderResults)) {
                        paginationResult.getItems().addItem(this.toExchangeFolderInfo(folder));
                    }

                    return paginationResult;
                }
            }
        }
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(final String uri, final int itemsPerPage) {
        return this.listSubFoldersByPage(uri, new ExchangeFolderPageInfo(itemsPerPage, 0));
    }

    public ExchangeFolderPageInfo listSubFoldersByPage(final String uri, final int itemsPerPage, final int page) {
        return this.listSubFoldersByPage(uri, new ExchangeFolderPageInfo(itemsPerPage, page));
    }

    public void updateSubscription() {
        BaseFolderIdType finfo = null;
        this.resetSubscription();
        this.ewsRequestSender = this.createRequest();
        if (this.folderEventIds == null) {
            this.folderEventIds = new Dictionary();
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getRootUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(1));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getCalendarUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(2));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getContactsUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(3));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getDeletedItemsUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(4));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getDraftsUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(5));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getInboxUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(6));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getJournalUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(7));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getNotesUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(8));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getOutboxUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(9));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getSentItemsUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(10));
            finfo = (BaseFolderIdType) this.resolveFolderId2(this.getMailboxInfo().getTasksUri());
            this.folderEventIds.addItem(((FolderIdType) finfo).getId(), Integer.valueOf(11));
        }

        SubscribeType request = null;
        request = this.createSubscribeRequest();
        if (request == null) {
            return;
        }

        SubscribeResponseType response = this.ewsRequestSender.subscribe(request);
        SubscribeResponseMessageType msg = (SubscribeResponseMessageType) ResponseCodeHelper.safeCast(
                response.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
        if (msg != null) {
            if (msg.getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(
                        StringHelper.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{ResponseCodeHelper.toText(((ResponseMessageType) response.getResponseMessages().getItems()
                                        .get(0)).getResponseCode()),
                                ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            }

            this.subscriptionId = msg.getSubscriptionId();
            this.watermark = msg.getWatermark();
        }

        synchronized (this.lockObject) {
            this.cancellationState = new CancellationState();
            this.notificationPoller = new NotificationPoller(new SubscriptionCallback(this), this.cancellationState.getToken(),
                    this.cancellationState.getToken().getWaitHandle(), 2);
            this.notificationPoller.start();
        }

    }

    private SubscribeType createSubscribeRequest() {
        com.aspose.email.system.collections.generic.List folderIds = new com.aspose.email.system.collections.generic.List();

        int eventTypes = 0;
        DistinguishedFolderIdType did = null;
        if ((CalendarFolderServerNotificationsDelegate != null) && (getCalendarFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.CALENDAR);
            folderIds.addItem(did);
            eventTypes |= getCalendarFolderEventFilter();
        }

        if ((ContactsFolderServerNotificationsDelegate != null) && (getContactsFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.CONTACTS);
            folderIds.addItem(did);
            eventTypes |= getContactsFolderEventFilter();
        }

        if ((DeletedItemsFolderServerNotificationsDelegate != null) && (getDeletedItemsFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            folderIds.addItem(did);
            eventTypes |= getDeletedItemsFolderEventFilter();
        }

        if ((DraftsFolderServerNotificationsDelegate != null) && (getDraftsFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.DRAFTS);
            folderIds.addItem(did);
            eventTypes |= getDraftsFolderEventFilter();
        }

        if ((InboxFolderServerNotificationsDelegate != null) && (getInboxFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.INBOX);
            folderIds.addItem(did);
            eventTypes |= getInboxFolderEventFilter();
        }

        if ((JournalFolderServerNotificationsDelegate != null) && (getJournalFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.JOURNAL);
            folderIds.addItem(did);
            eventTypes |= getJournalFolderEventFilter();
        }

        if ((NotesFolderServerNotificationsDelegate != null) && (getNotesFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.NOTES);
            folderIds.addItem(did);
            eventTypes |= getNotesFolderEventFilter();
        }

        if ((OutboxFolderServerNotificationsDelegate != null) && (getOutboxFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.OUTBOX);
            folderIds.addItem(did);
            eventTypes |= getOutboxFolderEventFilter();
        }

        if ((RootFolderServerNotificationsDelegate != null) && (getRootFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            folderIds.addItem(did);
            eventTypes |= getRootFolderEventFilter();
        }

        if ((SentItemsFolderServerNotificationsDelegate != null) && (getSentItemsFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.SENTITEMS);
            folderIds.addItem(did);
            eventTypes |= getSentItemsFolderEventFilter();
        }

        if ((TasksFolderServerNotificationsDelegate != null) && (getTasksFolderEventFilter() != 0)) {
            did = new DistinguishedFolderIdType();
            did.setId(DistinguishedFolderIdNameType.TASKS);
            folderIds.addItem(did);
            eventTypes |= getTasksFolderEventFilter();
        }

        if (folderIds.size() == 0) {
            return null;
        } else {
            BaseFolderIdType[] folders = (BaseFolderIdType[]) folderIds.toArray(new BaseFolderIdType[0]);
            com.aspose.email.system.collections.generic.List types = new com.aspose.email.system.collections.generic.List();
            if ((eventTypes & 1) == 1) {
                types.addItem(NotificationEventTypeType.COPIED_EVENT);
            }

            if ((eventTypes & 2) == 2) {
                types.addItem(NotificationEventTypeType.CREATED_EVENT);
            }

            if ((eventTypes & 4) == 4) {
                types.addItem(NotificationEventTypeType.DELETED_EVENT);
            }

            if ((eventTypes & 8) == 8) {
                types.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
            }

            if ((eventTypes & 16) == 16) {
                types.addItem(NotificationEventTypeType.MODIFIED_EVENT);
            }

            if ((eventTypes & 32) == 32) {
                types.addItem(NotificationEventTypeType.MOVED_EVENT);
            }

            if ((eventTypes & 64) == 64) {
                types.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
            }

            NotificationEventTypeType[] eventTypeList = (NotificationEventTypeType[]) types
                    .toArray(new NotificationEventTypeType[0]);
            PullSubscriptionRequestType psrequst = new PullSubscriptionRequestType();
            psrequst.setTimeout(this.getNotificationTimeout() / 60 / 1000);
            if (psrequst.getTimeout() == 0) {
                psrequst.setTimeout(1);
            }

            psrequst.setFolderIds(folders);
            psrequst.setEventTypes(eventTypeList);
            SubscribeType request = new SubscribeType();
            request.setItem(psrequst);
            return request;
        }
    }

}
