package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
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

abstract class ExchangeClientBase2 extends EWSClient {
    protected String mailbox;
    protected boolean flag;
    /**
     * Event signalled when the notification polling timer is released.
     */
    protected ManualResetEvent lookupCache = new ManualResetEvent(false);
    /**
     * Maps the ids of the well-known folders to their folder kind.
     */
    protected Dictionary<String, Integer> folderIdMap;
    /**
     * Service binding kept for the lifetime of the current subscription.
     */
    private SoapMessageProcessor bindingClient = null;
    /**
     * A state holder object used to cancel the pull subscription polling.
     */
    protected SubscriptionState cancellation;
    /**
     * The AsyncOperation instance used to poll the Exchange server for notifications.
     */
    protected AsyncOperation pullTimer;
	
    /**
     * This method lists the sub folders in the folder identified by the parameter.
     * 
     * @param parentFolderUri The URL of a parent folder.
     * @param page Holder of a Page information.
     * @return list of the sub folders in the folder identified by the parameter.
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo page) {
        if (StringHelper.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));

        ExchangeFolderPageInfo info = (ExchangeFolderPageInfo) page;

        BaseFolderIdType id = parseFolderId(parentFolderUri);

        IndexedPageViewType ipv = new IndexedPageViewType();
        ipv.setMaxEntriesReturned((info.getItemsPerPage() <= 0) ? Integer.MAX_VALUE : info.getItemsPerPage());
        ipv.setOffset(info.getItemsPerPage() * info.getPageOffset());
        ipv.setBasePoint(IndexBasePointType.BEGINNING);

        FindFolderType s = new FindFolderType();
        s.setTraversal(com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType.SHALLOW);
        s.setParentFolderIds(new BaseFolderIdType[]{id});
        s.setFolderShape(new FolderResponseShapeType());
        s.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        List<PropertyDescriptor> list = new List<PropertyDescriptor>();
        list.addRange(Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN }));
        s.getFolderShape().setAdditionalProperties(buildPathElementsWith(list, buildPathElements(s.getFolderShape().getAdditionalProperties())));

        if (info.getItemsPerPage() > 0)
            s.setItem(ipv);

        FindFolderResponseType response = createServiceBinding().findFolder(s);
        if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1) { return info; }

        FindFolderResponseMessageType msg = (FindFolderResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (msg.getResponseClass() != ResponseClassType.SUCCESS) { throw new InvalidOperationException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.enumToString(msg.getResponseCode()), msg.getMessageText()})); }

        Iterable it = msg.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();

        if(msg.getRootFolder().getTotalItemsInViewSpecified())
            info.setTotalCount(msg.getRootFolder().getTotalItemsInView());

        if(msg.getRootFolder().getIncludesLastItemInRangeSpecified())
            info.setLastPage(msg.getRootFolder().isIncludesLastItemInRange());

        for (BaseFolderType folder : (Iterable<BaseFolderType>) it)
            info.getItems().addItem(folderTypeToInfo(folder));

        return info;
    }


    /**
     * This method lists the sub folders in the folder identified by the parameter.
     * 
     * @param parentFolderUri The URL of a parent folder.
     * @param itemsPerPage Number of items per page;
     * @return list of the sub folders in the folder identified by the parameter.
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage) {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
    }

    /**
     * This method lists the sub folders in the folder identified by the parameter.
     * 
     * @param parentFolderUri The URL of a parent folder.
     * @param itemsPerPage Number of items per page;
     * @param pageOffset The index of the page to return.
     * @return list of the sub folders in the folder identified by the parameter.
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset) {
        return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
    }

    /**
     * Subscription identifier for the current session on the Exchange server.
     */
    protected String folderUri;
    /**
     * Watermark for the current subscription.
     */
    protected String password;
    /**
     * Lock guarding the pull timer state.
     */
    protected Object stateLock = new Object();
    private final AtomicBoolean closed = new AtomicBoolean(false);

    /**
     * This method is used to register the folder with the Exchange server for event monitoring.
     */
    public void updateSubscription() {
        // Reset existing subscription before attempting to create a new one.
        resetSubscription();
        bindingClient = createServiceBinding();

        // Create the folder map as it is initially null.
        if (folderIdMap == null) {
            folderIdMap = new Dictionary<String, Integer>();
            folderIdMap.addItem(((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) parseFolderId(getMailboxInfo().getRootUri())).getId(), 1);
            folderIdMap.addItem(((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) parseFolderId(getMailboxInfo().getCalendarUri())).getId(), 2);
            folderIdMap.addItem(((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) parseFolderId(getMailboxInfo().getContactsUri())).getId(), 3);
            folderIdMap.addItem(((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) parseFolderId(getMailboxInfo().getDeletedItemsUri())).getId(), 4);
            folderIdMap.addItem(((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) parseFolderId(getMailboxInfo().getDraftsUri())).getId(), 5);
            folderIdMap.addItem(((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) parseFolderId(getMailboxInfo().getInboxUri())).getId(), 6);
            folderIdMap.addItem(((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) parseFolderId(getMailboxInfo().getJournalUri())).getId(), 7);
            folderIdMap.addItem(((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) parseFolderId(getMailboxInfo().getNotesUri())).getId(), 8);
            folderIdMap.addItem(((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) parseFolderId(getMailboxInfo().getOutboxUri())).getId(), 9);
            folderIdMap.addItem(((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) parseFolderId(getMailboxInfo().getSentItemsUri())).getId(), 10);
            folderIdMap.addItem(((com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType) parseFolderId(getMailboxInfo().getTasksUri())).getId(), 11);
        }

        // Create the subscribe request:
        SubscribeType request = createSubscribeRequest();
        if (request == null)
            return; // no folders registered for event monitoring.

        // Send the request.
        SubscribeResponseType response = bindingClient.subscribe(request);
        SubscribeResponseMessageType msg = TypeHelper.safeCast(response.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
        if (msg != null) {
            if (msg.getResponseClass() == ResponseClassType.ERROR)
                throw new ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.enumToString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));

            folderUri = msg.getSubscriptionId();
            password = msg.getWatermark();
        }

        synchronized(stateLock) {
            cancellation = new SubscriptionState();
            pullTimer = new AsyncOperation(new GenericCallback<Object>() {
                @Override
                public void handle(Object state) {
                    ExchangeClientBase2.this.pollNotifications((Object) ExchangeClientBase2.this.folderIdMap);
                }
            }, cancellation.getToken(), cancellation.getToken(), 2);
            pullTimer.restart();
        }
    }

    /**
     * Creates the pull subscription request for the folders that have a notification delegate and an event filter set.
     * 
     * @return A SubscribeType request object to register the selected mail folders for event monitoring in Exchange Server,
     *         or null if no folder is registered.
     */
    private SubscribeType createSubscribeRequest() {
      List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType> folders = new List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType>();
      int filter = 0;
      // Add all "active" folders:
      if (CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0) {
          com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType id = new DistinguishedFolderIdType();
          id.setId(DistinguishedFolderIdNameType.CALENDAR);
          folders.addItem(id);
          filter |= getCalendarFolderEventFilter();
      }
      if (ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0) {
          DistinguishedFolderIdType id = new DistinguishedFolderIdType();
          id.setId(DistinguishedFolderIdNameType.CONTACTS);
          folders.addItem(id);
          filter |= getContactsFolderEventFilter();
      }
      if (DeletedItemsFolderServerNotificationsDelegate != null && getDeletedItemsFolderEventFilter() != 0) {
          com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType id = new DistinguishedFolderIdType();
          id.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
          folders.addItem(id);
          filter |= getDeletedItemsFolderEventFilter();
      }
      if (DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0) {
          DistinguishedFolderIdType id = new DistinguishedFolderIdType();
          id.setId(DistinguishedFolderIdNameType.DRAFTS);
          folders.addItem(id);
          filter |= getDraftsFolderEventFilter();
      }
      if (InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0) {
          DistinguishedFolderIdType id = new DistinguishedFolderIdType();
          id.setId(DistinguishedFolderIdNameType.INBOX);
          folders.addItem(id);
          filter |= getInboxFolderEventFilter();
      }
      if (JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0) {
          DistinguishedFolderIdType id = new DistinguishedFolderIdType();
          id.setId(DistinguishedFolderIdNameType.JOURNAL);
          folders.addItem(id);
          filter |= getJournalFolderEventFilter();
      }
      if (NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0) {
          DistinguishedFolderIdType id = new DistinguishedFolderIdType();
          id.setId(DistinguishedFolderIdNameType.NOTES);
          folders.addItem(id);
          filter |= getNotesFolderEventFilter();
      }
      if (OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0) {
          DistinguishedFolderIdType id = new DistinguishedFolderIdType();
          id.setId(DistinguishedFolderIdNameType.OUTBOX);
          folders.addItem(id);
          filter |= getOutboxFolderEventFilter();
      }
      if (RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0) {
          com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType id = new DistinguishedFolderIdType();
          id.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
          folders.addItem(id);
          filter |= getRootFolderEventFilter();
      }
      if (SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0) {
          DistinguishedFolderIdType id = new DistinguishedFolderIdType();
          id.setId(DistinguishedFolderIdNameType.SENTITEMS);
          folders.addItem(id);
          filter |= getSentItemsFolderEventFilter();
      }
      if (TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0) {
          com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType id = new DistinguishedFolderIdType();
          id.setId(DistinguishedFolderIdNameType.TASKS);
          folders.addItem(id);
          filter |= getTasksFolderEventFilter();
      }
      
      // If no folders have been registered, don't subscribe.
      if (folders.size() == 0)
          return null;
      
      BaseFolderIdType[] ids = (BaseFolderIdType[]) folders.toArray(new BaseFolderIdType[0]);
      
      List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType> filters = new List<NotificationEventTypeType>();
      if ((filter & 0x01) == 0x01) 
          filters.addItem(NotificationEventTypeType.COPIED_EVENT);
      if ((filter & 0x02) == 0x02)
          filters.addItem(NotificationEventTypeType.CREATED_EVENT);
      if ((filter & 0x04) == 0x04)
          filters.addItem(NotificationEventTypeType.DELETED_EVENT);
      if ((filter & 0x08) == 0x08)
          filters.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
      if ((filter & 0x10) == 0x10)
          filters.addItem(NotificationEventTypeType.MODIFIED_EVENT);
      if ((filter & 0x20) == 0x20)
          filters.addItem(NotificationEventTypeType.MOVED_EVENT);
      if ((filter & 0x40) == 0x40)
          filters.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
      
      NotificationEventTypeType[] filterArray = (NotificationEventTypeType[]) filters.toArray(new NotificationEventTypeType[0]);
      
      PullSubscriptionRequestType psreq = new PullSubscriptionRequestType();
      psreq.setTimeout(getNotificationTimeout() / 60000);
      if (psreq.getTimeout() == 0)
          psreq.setTimeout(1); // prevent 0 from being passed to server.
      
      psreq.setFolderIds(ids);
      psreq.setEventTypes(filterArray);
      
      SubscribeType request = new SubscribeType();
      request.setItem(psreq);
      
      return request;
    }

    /**
     * This function is used to unregister the registered folders from an active mail subscription.
     */
    public void resetSubscription() {
        // Stop timer.
        releasePullTimer();

        // If there's no subscription, get out.
        if (folderUri == null)
            return;

        // Set up the request.
        UnsubscribeType request = new UnsubscribeType();
        request.setSubscriptionId(folderUri);

        // Execute the request.
        if (bindingClient != null) {
            UnsubscribeResponseType response = bindingClient.unsubscribe(request);
            if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR)
                throw new ExchangeException(StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.enumToString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        bindingClient = null;

        // We're unsubscribed, do some clean up.
        folderUri = null;
    }

    /**
     * Stops the notification polling timer, if one is running.
     */
    private void releasePullTimer() {
        synchronized (stateLock) {
            if (pullTimer != null) {
                // Cancel the polling.
                cancellation.cancel();
                // Signal the event.
                lookupCache.set();
                // Get rid of the timer.
                pullTimer.stop();
                pullTimer = null;
            }
        }
    }

}
