package com.aspose.email;

import com.belvovio.parser.internal.bundled.mail.core.util.threading.ResetEvent;
import com.belvovio.parser.internal.bundled.mail.core.util.conversion.NumericConverter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.FindFolderResponseMessage;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.ResponseMessage;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UnsubscribeResponse;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.Unsubscribe;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.ConstantValue;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.DefaultShapeName;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.FolderQueryTraversal;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.IndexBasePoint;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.DistinguishedFolderIdName;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.NotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.FieldURIOrConstant;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.belvovio.parser.internal.bundled.mail.core.ms.schemas.exchange.services._2006.types.FieldUri;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import java.util.concurrent.atomic.AtomicBoolean;

abstract class AbstractExchangeClient extends EWSClient {
	protected ResetEvent pollTimer = new ResetEvent(false);
	protected String connectionUrl;
	protected boolean connected;
	protected String serverVersion;
	protected ObjectDictionary<String, Integer> countsByFolder;

	private ExchangeServiceBinding serviceBinding;

	protected CancellationChecker cancelToken;
	protected ExchangeResponseHandler responseHandler;
	protected Object lock = new Object();
	private final AtomicBoolean disposed = new AtomicBoolean(false);

	/**
	 * Find folder based on specified parentFolder or the path and name to get particular folder
	 * @param parentFolder	parent folder ID
	 * @param folderPath	folder name, if it's null return all folders of parent level
	 */
	private ExchangeFolderInfoCollection findFolders(BaseFolderId parentFolder, String folderPath)
	{
		if ((Object) parentFolder == (Object) null)
		{
			throw new AsposeArgumentException(
				(StringDecoder.decode(new byte[]{})));
		}

		FindFolderRequest request = new FindFolderRequest();
		request.setTraversal(FolderQueryTraversal.SHALLOW);
		request.setParentFolderIds(new BaseFolderId[] {parentFolder});
		request.setFolderShape(new FolderResponseShape());
		request.getFolderShape().setBaseShape(DefaultShapeName.ALL_PROPERTIES);

		GenericList prorperyList = new GenericList();
		prorperyList.addRange(SystemArray.asList((new PropertyDescriptor[] {KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE})));
		request.getFolderShape().setAdditionalPropertyPaths(this.buildPropertiesWithExtras(prorperyList, this.extractPathValues(
			request.getFolderShape().getAdditionalProperties())));

		String phaseOneName = null;
		String phaseTwoName = null;
		if ((Object) folderPath != (Object) null)
		{
			java.lang.String headName = null;
			int slashIndex = InternalStrings.indexOfComparison(folderPath, "/", (short)4);
			headName = (this.getUseSlashAsFolderSeparator() && slashIndex > -1) ? (InternalStrings.substring(folderPath, 0, 0 + slashIndex)) : folderPath;
			phaseOneName = headName;
			java.lang.String tailName = null;
			tailName = (this.getUseSlashAsFolderSeparator() && slashIndex > -1) ? (InternalStrings.substringFromIndex(folderPath,(slashIndex +
				1))) : null;
			phaseTwoName = tailName;
		}

		if (!InternalStrings.isNullOrEmpty(phaseOneName))
		{
			IsEqualTo equalTo = new IsEqualTo();
			PathToUnindexedField field = new PathToUnindexedField();
			field.setFieldUri(FieldUri.FOLDER_DISPLAY_NAME);
			equalTo.setPath(field);
			equalTo.setFieldURIOrConstant(new FieldURIOrConstant());
			ConstantValue value = new ConstantValue();
			value.setValue(phaseOneName);
			equalTo.getFieldURIOrConstant().setConstant(value);
			request.setRestriction(new Restriction());
			request.getRestriction().addExpression(equalTo);
		}

		FindFolderResponse response = this.createServiceBinding().findFolder(request);
		FindFolderResponseMessage message = (FindFolderResponseMessage)response.getResponseMessages().getItems().get(0);
		ExchangeFolderInfoCollection returnFolders = new ExchangeFolderInfoCollection();
		if (message.getResponseClass() == ResponseClassType.SUCCESS)
		{
			for (BaseFolder item : message.getRootFolder().getFolders().getFolderList())
			{
				ExchangeFolderInfo fInfo = this.toFolderInfo(item);
				returnFolders.addItem(fInfo);
				if (this.getUseSlashAsFolderSeparator() && !InternalStrings.isNullOrEmpty(phaseTwoName) && !InternalStrings.isNullOrEmpty(phaseOneName) && InternalStrings.equalsNullSafe(InternalStrings.toLowerInvariant(fInfo.getDisplayName()), InternalStrings.toLowerInvariant(phaseOneName)))
				{
					return this.listSubFolderInMailbox(fInfo.getUri(), phaseTwoName);
				}
			}
		}

		return returnFolders;
	}

	public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo page)
	{
		if (InternalStrings.isNullOrEmpty(parentFolderUri))
		{
			throw new AsposeArgumentException(
				(StringDecoder.decode(new byte[]{})));
		}

		ExchangeFolderPageInfo exchangeFolderPageInfo = (ExchangeFolderPageInfo) page;

		BaseFolderId parentFolder = this.resolveFolder2(parentFolderUri);
		IndexedPageView indexedPageView = new IndexedPageView();
		indexedPageView.setMaxEntriesReturned((exchangeFolderPageInfo.getItemsPerPage() <= 0 ? Integer.MAX_VALUE : exchangeFolderPageInfo.getItemsPerPage()));
		indexedPageView.setOffset(exchangeFolderPageInfo.getItemsPerPage() * exchangeFolderPageInfo.getPageOffset());
		indexedPageView.setBasePoint(IndexBasePoint.BEGINNING);

		FindFolderRequest request = new FindFolderRequest();
		request.setTraversal(FolderQueryTraversal.SHALLOW);
		request.setParentFolderIds(new BaseFolderId[] { parentFolder });
		request.setFolderShape(new FolderResponseShape());
		request.getFolderShape().setBaseShape(DefaultShapeName.ALL_PROPERTIES);

		GenericList prorperyList = new GenericList();
		prorperyList.addRange(SystemArray.asList((new PropertyDescriptor[] {KnownPropertyList.ATTRIBUTE_HIDDEN})));
		request.getFolderShape().setAdditionalPropertyPaths(this.buildPropertiesWithExtras(prorperyList, this.extractPathValues(
			request.getFolderShape().getAdditionalProperties())));

		if (exchangeFolderPageInfo.getItemsPerPage() > 0)
		{
			request.setPageFolderView(indexedPageView);
		}

		FindFolderResponse response = this.createServiceBinding().findFolder(request);
		if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size()
			< 1)
		{
			return exchangeFolderPageInfo;
		}

		FindFolderResponseMessage message = (FindFolderResponseMessage)response.getResponseMessages().getItems().get(0);
		if (message.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new InvalidOperationException2(InternalStrings.format((StringDecoder.decode(new byte[]{})), new Object[] {NumericConverter.box(message.getResponseCode()), message.getMessageText()}));
		}

		Iterable<BaseFolder> folderList = message.getRootFolder().getFolders().getFolderList();
		if (message.getRootFolder().hasTotalCount())
		{
			exchangeFolderPageInfo.setTotalCount(message.getRootFolder().getTotalCount());
		}
		if (message.getRootFolder().hasLastPage())
		{
			exchangeFolderPageInfo.setLastPage(message.getRootFolder().getLastPage());
		}

		for (BaseFolder item : folderList)
		{
			ExchangeFolderInfo fInfo = this.toFolderInfo(item);
			exchangeFolderPageInfo.getItems().addItem(fInfo);
		}

		return exchangeFolderPageInfo;
	}

	public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage)
	{
		return this.listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, 0));
	}

	public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageOffset)
	{
		return this.listSubFoldersByPage(parentFolderUri, new ExchangeFolderPageInfo(itemsPerPage, pageOffset));
	}

	/// <description>
	/// Subscribe for events on Inbox and other folders
	/// </description>
	/// <remarks>Check required events fields are set and spawn thread to work with notifications</remarks>
	public void updateSubscription()
	{
		this.resetSubscription();
		this.serviceBinding = this.createServiceBinding();

		if ((Object) this.countsByFolder == (Object) null)
		{
			this.countsByFolder = new ObjectDictionary<String, Integer>();
			this.countsByFolder.addItem(
				((FolderId)this.resolveFolder2(this.getMailboxInfo().getRootUri())).getId(), 1);
			this.countsByFolder.addItem(
				((FolderId)this.resolveFolder2(this.getMailboxInfo().getCalendarUri())).getId(), 2);
			this.countsByFolder.addItem(
				((FolderId)this.resolveFolder2(this.getMailboxInfo().getContactsUri())).getId(), 3);
			this.countsByFolder.addItem(
				((FolderId)this.resolveFolder2(this.getMailboxInfo().getDeletedItemsUri())).getId(), 4);
			this.countsByFolder.addItem(
				((FolderId)this.resolveFolder2(this.getMailboxInfo().getDraftsUri())).getId(), 5);
			this.countsByFolder.addItem(
				((FolderId)this.resolveFolder2(this.getMailboxInfo().getInboxUri())).getId(), 6);
			this.countsByFolder.addItem(
				((FolderId)this.resolveFolder2(this.getMailboxInfo().getJournalUri())).getId(), 7);
			this.countsByFolder.addItem(
				((FolderId)this.resolveFolder2(this.getMailboxInfo().getNotesUri())).getId(), 8);
			this.countsByFolder.addItem(
				((FolderId)this.resolveFolder2(this.getMailboxInfo().getOutboxUri())).getId(), 9);
			this.countsByFolder.addItem(
				((FolderId)this.resolveFolder2(this.getMailboxInfo().getSentItemsUri())).getId(), 10);
			this.countsByFolder.addItem(
				((FolderId)this.resolveFolder2(this.getMailboxInfo().getTasksUri())).getId(), 11);
		}

		Subscribe subscribeRequestBody = this.buildSubscribeRequest();
		if (subscribeRequestBody == null)
		{
			return;
		}

		SubscribeResponse response = this.serviceBinding.subscribe(subscribeRequestBody);
		SubscribeResponseMessage message = NumericConverter.cast(response.getResponseMessages().getItems().get(0),
			SubscribeResponseMessage.class);
		if ((Object) message != (Object) null)
		{
			if (message.getResponseClass() == ResponseClassType.ERROR)
			{
				throw new ExchangeException((InternalStrings.format((StringDecoder.decode(new byte[]{})), new Object[] {NumericConverter.box(((ResponseMessage)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessage)response.getResponseMessages().getItems().get(0)).getMessageText()})));
			}

			this.serverVersion = message.getSubscriptionId();
			this.connectionUrl = message.getWatermark();
		}

		synchronized (lock)
		{
			this.cancelToken = new CancellationChecker();
			this.responseHandler = new ExchangeResponseHandler(new OneArgAction<Object>() {
				@Override
				public void accept(Object obj) {
					AbstractExchangeClient.this.pollNotifications((Object) AbstractExchangeClient.this.countsByFolder);
				}
			}, cancelToken.getToken(), cancelToken.getToken(), 2);

			this.responseHandler.start();
		}
	}

	private Subscribe buildSubscribeRequest()
	{
		GenericList folders = new GenericList();
		int evnType = 0;
		if ((Object) this.CalendarFolderServerNotificationsDelegate != (Object) null && this.getCalendarFolderEventFilter()
			!= 0)
		{
			DistinguishedFolderId dFID = new DistinguishedFolderId();
			dFID.setDistinguishedId(DistinguishedFolderIdName.CALENDAR);
			folders.addItem(dFID);
			evnType |= this.getCalendarFolderEventFilter();
		}
		if ((Object) this.ContactsFolderServerNotificationsDelegate != (Object) null && this.getContactsFolderEventFilter()
			!= 0)
		{
			DistinguishedFolderId dFID = new DistinguishedFolderId();
			dFID.setDistinguishedId(DistinguishedFolderIdName.CONTACTS);
			folders.addItem(dFID);
			evnType |= this.getContactsFolderEventFilter();
		}
		if ((Object) this.DeletedItemsFolderServerNotificationsDelegate != (Object)
			null && this.getDeletedItemsFolderEventFilter() != 0)
		{
			DistinguishedFolderId dFID = new DistinguishedFolderId();
			dFID.setDistinguishedId(DistinguishedFolderIdName.DELETEDITEMS);
			folders.addItem(dFID);
			evnType |= this.getDeletedItemsFolderEventFilter();
		}
		if ((Object) this.DraftsFolderServerNotificationsDelegate != (Object) null
			&& this.getDraftsFolderEventFilter() != 0)
		{
			DistinguishedFolderId dFID = new DistinguishedFolderId();
			dFID.setDistinguishedId(DistinguishedFolderIdName.DRAFTS);
			folders.addItem(dFID);
			evnType |= this.getDraftsFolderEventFilter();
		}
		if ((Object) this.InboxFolderServerNotificationsDelegate != (Object) null
			&& this.getInboxFolderEventFilter() != 0)
		{
			DistinguishedFolderId dFID = new DistinguishedFolderId();
			dFID.setDistinguishedId(DistinguishedFolderIdName.INBOX);
			folders.addItem(dFID);
			evnType |= this.getInboxFolderEventFilter();
		}
		if ((Object) this.JournalFolderServerNotificationsDelegate != (Object) null
			&& this.getJournalFolderEventFilter() != 0)
		{
			DistinguishedFolderId dFID = new DistinguishedFolderId();
			dFID.setDistinguishedId(DistinguishedFolderIdName.JOURNAL);
			folders.addItem(dFID);
			evnType |= this.getJournalFolderEventFilter();
		}
		if ((Object) this.NotesFolderServerNotificationsDelegate != (Object) null
			&& this.getNotesFolderEventFilter() != 0)
		{
			DistinguishedFolderId dFID = new DistinguishedFolderId();
			dFID.setDistinguishedId(DistinguishedFolderIdName.NOTES);
			folders.addItem(dFID);
			evnType |= this.getNotesFolderEventFilter();
		}
		if ((Object) this.OutboxFolderServerNotificationsDelegate != (Object) null
			&& this.getOutboxFolderEventFilter() != 0)
		{
			DistinguishedFolderId dFID = new DistinguishedFolderId();
			dFID.setDistinguishedId(DistinguishedFolderIdName.OUTBOX);
			folders.addItem(dFID);
			evnType |= this.getOutboxFolderEventFilter();
		}
		if ((Object) this.RootFolderServerNotificationsDelegate != (Object) null
			&& this.getRootFolderEventFilter() != 0)
		{
			DistinguishedFolderId dFID = new DistinguishedFolderId();
			dFID.setDistinguishedId(DistinguishedFolderIdName.MSGFOLDERROOT);
			folders.addItem(dFID);
			evnType |= this.getRootFolderEventFilter();
		}
		if ((Object) this.SentItemsFolderServerNotificationsDelegate != (Object) null
			&& this.getSentItemsFolderEventFilter() != 0)
		{
			DistinguishedFolderId dFID = new DistinguishedFolderId();
			dFID.setDistinguishedId(DistinguishedFolderIdName.SENTITEMS);
			folders.addItem(dFID);
			evnType |= this.getSentItemsFolderEventFilter();
		}
		if ((Object) this.TasksFolderServerNotificationsDelegate != (Object) null
			&& this.getTasksFolderEventFilter() != 0)
		{
			DistinguishedFolderId dFID = new DistinguishedFolderId();
			dFID.setDistinguishedId(DistinguishedFolderIdName.TASKS);
			folders.addItem(dFID);
			evnType |= this.getTasksFolderEventFilter();
		}
		if (folders.size() == 0)
		{
			return null;
		}
		BaseFolderId[] tfolders = (BaseFolderId[]) folders.toArray(new BaseFolderId[0]);
		GenericList evnTypes = new GenericList();
		if ((long)(evnType & 1) == (long) 1)
		{
			evnTypes.addItem(NotificationEventType.COPIED_EVENT);
		}
		if ((long)(evnType & 2) == (long) 2)
		{
			evnTypes.addItem(NotificationEventType.CREATED_EVENT);
		}
		if ((long)(evnType & 4) == (long) 4)
		{
			evnTypes.addItem(NotificationEventType.DELETED_EVENT);
		}
		if ((long)(evnType & 8) == (long) 8)
		{
			evnTypes.addItem(NotificationEventType.FREE_BUSY_CHANGED_EVENT);
		}
		if ((long)(evnType & 16) == (long) 16)
		{
			evnTypes.addItem(NotificationEventType.MODIFIED_EVENT);
		}
		if ((long)(evnType & 32) == (long) 32)
		{
			evnTypes.addItem(NotificationEventType.MOVED_EVENT);
		}
		if ((long)(evnType & 64) == (long) 64)
		{
			evnTypes.addItem(NotificationEventType.NEW_MAIL_EVENT);
		}
		NotificationEventType[] tTypes = (NotificationEventType[]) evnTypes.toArray(new NotificationEventType[0]);

		PullSubscriptionRequest pullSubscriptionRequest = new PullSubscriptionRequest();
		pullSubscriptionRequest.setTimeout(this.getNotificationTimeout() / 60000);

		if (pullSubscriptionRequest.getTimeout() == 0)
		{
			//the interval of time in minute(s) that the client is able to wait for an event to occur
			pullSubscriptionRequest.setTimeout(1);
		}
		pullSubscriptionRequest.setFolderIds(tfolders);
		pullSubscriptionRequest.setEventTypes(tTypes);
		Subscribe subscribeRequest = new Subscribe();
		subscribeRequest.replacePullSubscriptionRequest(pullSubscriptionRequest);
		return subscribeRequest;
	}

	/// <description>
	/// Unsubscribe from events
	/// </description>
	public void resetSubscription()
	{
		this.stopTimer();
		if ((Object) this.serverVersion == (Object) null)
		{
			return;
		}
		Unsubscribe unsubscribe = new Unsubscribe();
		unsubscribe.setSubscriptionId(this.serverVersion);
		if ((Object) this.serviceBinding != (Object) null)
		{
			UnsubscribeResponse response = this.serviceBinding.unsubscribe(unsubscribe);
			if (((ResponseMessage)response.getResponseMessages().getItems().get(0)).getResponseClass() == ResponseClassType.ERROR)
			{
				throw new ExchangeException(InternalStrings.format((StringDecoder.decode(new byte[]{})), new Object[] {NumericConverter.box(((ResponseMessage)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessage)response.getResponseMessages().getItems().get(0)).getMessageText()}));
			}
		}
		this.serviceBinding = null;
		this.serverVersion = null;
	}

	/// <description>
	/// Cancel and dispose timer
	/// </description>
	private void stopTimer()
	{
		synchronized (lock)
		{
			if ((Object) this.responseHandler != (Object) null)
			{
				this.cancelToken.cancel();
				this.pollTimer.reset();
				this.responseHandler.stop();
				this.responseHandler = null;
			}
		}
	}
}
