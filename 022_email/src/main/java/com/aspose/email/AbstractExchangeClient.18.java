package com.aspose.email;
import com.aspose.email.internal.convert.StringUtil;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract class for server specific implementation.
 * 
 */
abstract class AbstractExchangeClient extends EWSClient {
	protected String textValue;
	protected boolean flagValue;
	protected String domain;
	protected String password;
	protected ManualResetEvent cache = new ManualResetEvent(false);
	protected Dictionary<String, Integer> folderIdCache;
	private ExchangeServiceBinding exchangeService;
	protected CancellationTokenSource cancellationChecker;
	protected AsyncOperationResult connection;

	public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo page) {
		if (StringUtil.isNullOrEmpty(parentFolderUri)) {
			throw new AsposeArgumentException(
					StringDecoder.decode(
							new byte[] {}));
		}

		ExchangeFolderPageInfo pageInfo2 = (ExchangeFolderPageInfo) page;

		BaseFolderIdType folderId = toFolderId(parentFolderUri);

		IndexedPageViewType indexedPageViewType = new IndexedPageViewType();
		indexedPageViewType.setMaxEntriesReturned(
				pageInfo2.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : pageInfo2.getItemsPerPage());
		indexedPageViewType.setOffset(pageInfo2.getItemsPerPage() * pageInfo2.getPageOffset());
		indexedPageViewType.setBasePoint(IndexBasePointType.BEGINNING);

		FindFolderType findFolderRequest = new FindFolderType();
		findFolderRequest.setTraversal(FolderQueryTraversalType.SHALLOW);
		findFolderRequest.setParentFolderIds(new BaseFolderIdType[] { folderId });
		findFolderRequest.setFolderShape(new FolderResponseShapeType());
		findFolderRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

		List<PropertyDescriptor> props = new List<PropertyDescriptor>();
		props.addRange(Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN }));

		findFolderRequest.getFolderShape().setAdditionalProperties(AbstractExchangeClient
				.mergePaths(props, toPathsFromDescriptors(findFolderRequest.getFolderShape().getAdditionalProperties())));

		if (pageInfo2.getItemsPerPage() > 0) {
			findFolderRequest.setItem(indexedPageViewType);
		}

		FindFolderResponseType response = createServiceBinding().findFolder(findFolderRequest);
		if (response.getResponseMessages().getItems() != null
				&& response.getResponseMessages().getItems().size() >= 1) {

			FindFolderResponseMessageType responseMessage = (FindFolderResponseMessageType) response
					.getResponseMessages().getItems().get(0);
			if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS) {

				Iterable result = responseMessage.getRootFolder().getFolders()
						.getFolderOrCalendarFolderOrContactsFolder();

				if (responseMessage.getRootFolder().getTotalItemsInViewSpecified()) {
					pageInfo2.setTotalCount(responseMessage.getRootFolder().getTotalItemsInView());
				}

				if (responseMessage.getRootFolder().getIncludesLastItemInRangeSpecified()) {
					pageInfo2.setLastPage(responseMessage.getRootFolder().isIncludesLastItemInRange());
				}

				for (BaseFolderType bft : (Iterable<BaseFolderType>) result) {
					pageInfo2.getItems().addItem(toExchangeFolderInfo(bft));
				}
			} else {
				throw new InvalidOperationException(
						StringUtil.format(
								StringDecoder.decode(
										new byte[] {}),
								new Object[] { TypeCaster.toText(responseMessage.getResponseCode()),
										responseMessage.getMessageText() }));
			}
		}

		return pageInfo2;
	}

	/**
	 * List sub folders under the given folder by page with: - each page size - the
	 * selected page index (first page with index zero)
	 * 
	 * @param parentFolderUri
	 *            Uri to the folder
	 * @param itemsPerPage
	 *            the number of items per page
	 * @return the sub folders
	 */
	public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage) {
		return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
	}

	/**
	 * List sub folders under the given folder by page with: - each page size - the
	 * selected page index (first page with index zero)
	 * 
	 * @param parentFolderUri
	 *            Uri to the folder
	 * @param itemsPerPage
	 *            the number of items per page
	 * @param pageOffset
	 *            indicates which page to fetch
	 * @return the sub folders
	 */
	public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset) {
		return listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
	}

	protected Object syncLock = new Object();

	public void updateSubscription() {
		resetSubscription();

		this.exchangeService = createServiceBinding();

		if (folderIdCache == null) {
			folderIdCache = new Dictionary<String, Integer>();
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getRootUri())).getId(), (Integer) 1);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getCalendarUri())).getId(), (Integer) 2);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getContactsUri())).getId(), (Integer) 3);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getDeletedItemsUri())).getId(), (Integer) 4);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getDraftsUri())).getId(), (Integer) 5);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getInboxUri())).getId(), (Integer) 6);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getJournalUri())).getId(), (Integer) 7);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getNotesUri())).getId(), (Integer) 8);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getOutboxUri())).getId(), (Integer) 9);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getSentItemsUri())).getId(), (Integer) 10);
			folderIdCache.addItem(((FolderIdType) toFolderId(getMailboxInfo().getTasksUri())).getId(), (Integer) 11);
		}

		SubscribeType subscribeRequest = buildSubscribeType();

		if (subscribeRequest == null) {
			return;
		}

		SubscribeResponseType response = exchangeService.subscribe(subscribeRequest);

		SubscribeResponseMessageType responseMessage = TypeCaster
				.castAs(response.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
		if (responseMessage != null) {
			if (responseMessage.getResponseClass() == ResponseClassType.ERROR) {
				throw new ExchangeException(
						StringUtil.format(
								StringDecoder.decode(
										new byte[] {}),
								new Object[] {
										TypeCaster.toText(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
										((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
			}
			this.domain = responseMessage.getSubscriptionId();
			this.password = responseMessage.getWatermark();
		}

		synchronized (syncLock) {
			cancellationChecker = new CancellationTokenSource();
			connection = new AsyncOperationResult(new TypedEventCallback<Object>() {
				@Override
				public void invokeCallback(Object state) {
					AbstractExchangeClient.this.pollNotifications((Object) AbstractExchangeClient.this.folderIdCache);
				}
			}, cancellationChecker.getToken(), cancellationChecker.getToken(), 2);
			connection.restart();
		}
	}

	private SubscribeType buildSubscribeType() {
		List<BaseFolderIdType> folders = new List<BaseFolderIdType>();
		int mask = 0;
		if (this.CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.CALENDAR);
			folders.addItem(diFolder);
			mask |= getCalendarFolderEventFilter();
		}

		if (this.ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.CONTACTS);
			folders.addItem(diFolder);
			mask |= getContactsFolderEventFilter();
		}

		if (this.DeletedItemsFolderServerNotificationsDelegate != null && getDeletedItemsFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
			folders.addItem(diFolder);
			mask |= getDeletedItemsFolderEventFilter();
		}

		if (this.DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.DRAFTS);
			folders.addItem(diFolder);
			mask |= getDraftsFolderEventFilter();
		}

		if (this.InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.INBOX);
			folders.addItem(diFolder);
			mask |= getInboxFolderEventFilter();
		}

		if (this.JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.JOURNAL);
			folders.addItem(diFolder);
			mask |= getJournalFolderEventFilter();
		}

		if (this.NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.NOTES);
			folders.addItem(diFolder);
			mask |= getNotesFolderEventFilter();
		}

		if (this.OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.OUTBOX);
			folders.addItem(diFolder);
			mask |= getOutboxFolderEventFilter();
		}

		if (this.RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
			folders.addItem(diFolder);
			mask |= getRootFolderEventFilter();
		}

		if (this.SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);
			folders.addItem(diFolder);
			mask |= getSentItemsFolderEventFilter();
		}

		if (this.TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0) {
			DistinguishedFolderIdType diFolder = new DistinguishedFolderIdType();
			diFolder.setId(DistinguishedFolderIdNameType.TASKS);
			folders.addItem(diFolder);
			mask |= getTasksFolderEventFilter();
		}

		if (folders.size() == 0) {
			return null;
		}

		BaseFolderIdType[] rootIds = (BaseFolderIdType[]) folders.toArray(new BaseFolderIdType[0]);

		// translate the combined event filter bits into EWS event types
		List<NotificationEventTypeType> events = new List<NotificationEventTypeType>();
		if ((mask & 1) == 1) {
			events.addItem(NotificationEventTypeType.COPIED_EVENT);
		}
		if ((mask & 2) == 2) {
			events.addItem(NotificationEventTypeType.CREATED_EVENT);
		}
		if ((mask & 4) == 4) {
			events.addItem(NotificationEventTypeType.DELETED_EVENT);
		}
		if ((mask & 8) == 8) {
			events.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
		}
		if ((mask & 16) == 16) {
			events.addItem(NotificationEventTypeType.MODIFIED_EVENT);
		}
		if ((mask & 32) == 32) {
			events.addItem(NotificationEventTypeType.MOVED_EVENT);
		}
		if ((mask & 64) == 64) {
			events.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
		}

		NotificationEventTypeType[] eventTypeArray = (NotificationEventTypeType[]) events.toArray(new NotificationEventTypeType[0]);

		PullSubscriptionRequestType pullRequest = new PullSubscriptionRequestType();
		// milliseconds to minutes, at least one minute
		pullRequest.setTimeout(getNotificationTimeout() / 60000);
		if (pullRequest.getTimeout() == 0) {
			pullRequest.setTimeout(1);
		}
		pullRequest.setFolderIds(rootIds);
		pullRequest.setEventTypes(eventTypeArray);

		SubscribeType retValue = new SubscribeType();
		retValue.setItem(pullRequest);
		return retValue;
	}

	public void resetSubscription() {
		closeSubscription();
		if (this.domain == null) {
			return;
		}
		UnsubscribeType unsubscribeRequest = new UnsubscribeType();
		unsubscribeRequest.setSubscriptionId(this.domain);
		if (this.exchangeService != null) {
			UnsubscribeResponseType response = exchangeService.unsubscribe(unsubscribeRequest);
			if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass()
					== ResponseClassType.ERROR) {
				throw new ExchangeException(
						StringUtil.format(
								StringDecoder.decode(
										new byte[] {}),
								new Object[] {
										TypeCaster.toText(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
										((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
			}
		}

		this.exchangeService = null;
		this.domain = null;
	}

	private void closeSubscription() {
		synchronized (syncLock) {
			if (connection != null) {

				cancellationChecker.cancel();

				cache.set();

				connection.cancel();

				connection = null;
			}
		}
	}

	private final AtomicBoolean busy = new AtomicBoolean(false);
}
