package com.aspose.email;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfNotificationEventTypesType;
import com.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.UserIdType;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

/**
 * Converts between the folder, permission and user model and EWS schema types, and runs a pull
 * notification subscription whose events are handled on a background thread.
 */
class ExchangeClientImpl extends EWSClient implements IEWSClient {
    /**
     * Holds the notification watcher thread while a subscription is active; null otherwise.
     * Guarded by lock.
     */
    protected com.aspose.email.internal.threading.ManagedThread httpSettings;
    protected String subscriptionId;
    protected String watermark;
    /**
     * Binding used for subscribe and unsubscribe. Null until a subscription is created and again
     * after a successful reset.
     */
    protected EwsServiceBinding requestState;
    protected String tag;
    private final AtomicBoolean connected = new AtomicBoolean(false);


    PermissionType toPermissionType(ExchangeFolderPermission toConvert) {
        PermissionType permissionType = new PermissionType();
        permissionType.setUserId(toUserIdType(toConvert.getUserInfo()));

        // Only these exact values map to a named level. Any other value becomes CUSTOM, and only
        // then are the individual rights copied.
        switch (toConvert.getPermissionLevel()) {
            case 983:
                permissionType.setPermissionLevel(PermissionLevelType.OWNER);
                break;
            case 87:
                permissionType.setPermissionLevel(PermissionLevelType.EDITOR);
                break;
            case 47:
                permissionType.setPermissionLevel(PermissionLevelType.AUTHOR);
                break;
            case 0:
                permissionType.setPermissionLevel(PermissionLevelType.NONE);
                break;
            case 3:
                permissionType.setPermissionLevel(PermissionLevelType.REVIEWER);
                break;
            case 5:
                permissionType.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
                break;
            case 15:
                permissionType.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
                break;
            case 175:
                permissionType.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
                break;
            case 215:
                permissionType.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
                break;
            default:
                permissionType.setPermissionLevel(PermissionLevelType.CUSTOM);
                permissionType.setCanCreateItems(toConvert.canCreateItems());
                permissionType.setCanCreateSubFolders(toConvert.canCreateSubFolders());
                permissionType.setDeleteItems(toPermissionActionType(toConvert.getDeleteItems()));
                permissionType.setEditItems(toPermissionActionType(toConvert.getEditItems()));
                permissionType.setIsFolderContact(toConvert.isFolderContact());
                permissionType.setIsFolderOwner(toConvert.isFolderOwner());
                permissionType.setIsFolderVisible(toConvert.isFolderVisible());
                permissionType.setReadItems(toReadAccessType(toConvert.getReadItems()));
                break;
        }

        return permissionType;
    }

    PermissionActionType toPermissionActionType(int value) {
        switch (value) {
            case 0:
                return PermissionActionType.NONE;
            case 1:
                return PermissionActionType.OWNED;
            case 2:
                return PermissionActionType.ALL;
            // Unknown values fall back to NONE, the same as 0.
            default:
                return PermissionActionType.NONE;
        }
    }

    PermissionReadAccessType toReadAccessType(int value) {
        switch (value) {
            case 0:
                return PermissionReadAccessType.NONE;
            case 1:
                return PermissionReadAccessType.FULL_DETAILS;
            // Unknown values fall back to NONE, the same as 0.
            default:
                return PermissionReadAccessType.NONE;
        }
    }


    ExchangeFolderUserInfo toFolderUserInfo(UserIdType toConvert) {
        // A null input throws instead of returning an empty user.
        if (toConvert== null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("userIdType");
        }
        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();

        // The account type is set only when the schema user names a distinguished user.
        if (toConvert.getDistinguishedUser() != null) {
            userInfo.setUserAccountType(toAccountTypeCode(toConvert.getDistinguishedUser()));
        }

        userInfo.setSid((toConvert.getSID()));
        userInfo.setPrimarySmtpAddress(toConvert.getPrimarySmtpAddress());
        userInfo.setDisplayName(toConvert.getDisplayName());
        return userInfo;
    }

    int toAccountTypeCode(DistinguishedUserType toConvert) {
        // ANONYMOUS maps to 1 and everything else to 0. This is the reverse of toDistinguishedUser
        // for 0 and 1.
        switch (toConvert) {
            case DEFAULT:
                return 0;
            case ANONYMOUS:
                return 1;
            default:
                return 0;
        }
    }

    DistinguishedUserType toDistinguishedUser(int toConvert) {
        switch (toConvert) {
            case 0:
                return DistinguishedUserType.DEFAULT;
            case 1:
                return DistinguishedUserType.ANONYMOUS;
            default:
                return DistinguishedUserType.DEFAULT;
        }
    }


    UserIdType toUserIdType(ExchangeFolderUserInfo toConvert) {
        UserIdType folderUserInfo = new UserIdType();

        // Only account types 0 and 1 set a distinguished user; any other value leaves it unset.
        switch (toConvert.getUserAccountType()) {
            case 0:
            case 1:
                folderUserInfo.setDistinguishedUser(toDistinguishedUser(toConvert.getUserAccountType()));
                break;
            default:
                break;
        }

        // Null and empty strings are left out of the request instead of being sent as empty
        // values.
        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(toConvert.getDisplayName())) {
            folderUserInfo.setDisplayName(toConvert.getDisplayName());
        }

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(toConvert.getPrimarySmtpAddress())) {
            folderUserInfo.setPrimarySmtpAddress(toConvert.getPrimarySmtpAddress());
        }

        if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(toConvert.getSid())) {
            folderUserInfo.setSID(toConvert.getSid());
        }

        return folderUserInfo;
    }

    ExchangeFolderInfo toFolderInfo(BaseFolderType aFolder) {
        ExchangeFolderInfo info = new ExchangeFolderInfo();
        // info is built before these checks but is never returned when either check fails.
        if (aFolder== null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("value");
        }
        if (aFolder.getFolderId()== null) {
            throw new com.aspose.email.system.exceptions.ArgumentException();
        }
        info.setDisplayName(aFolder.getDisplayName());
        // Counts are copied only when the server supplied them.
        if (aFolder.getChildFolderCount() != null) {
            info.setChildFolderCount((aFolder.getChildFolderCount()).intValue());
        }
        if (aFolder.getTotalCount() != null) {
            info.setTotalCount((aFolder.getTotalCount()).intValue());
        }
        info.setUri(formatFolderId2(aFolder.getFolderId()));
        // A missing parent yields an empty string, not null.
        info.setParentUri(aFolder.getParentFolderId() != null ? formatFolderId2(aFolder.getParentFolderId()) : com.aspose.ms.System.StringHelper.EMPTY);

        if (com.aspose.email.internal.runtime.Operators.isInstance(aFolder, FolderType.class)) {
            FolderType folderType = (FolderType) aFolder;
            // -1 marks an unread count the server did not supply. Non-FolderType folders leave it
            // unset.
            info.setUnreadCount(folderType.getUnreadCount() != null ? folderType.getUnreadCount().intValue() : -1);
        }


        return info;
    }

    // builds "<id length>:<id><change key>", or null when the folder id is missing
    String formatFolderId2(FolderIdType folderId) {
        // Example: id "AAMk" with change key "CQ" gives "4:AAMkCQ". The length prefix tells where
        // the id ends and the change key begins.
        return folderId != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(folderId.getId()) ? com.aspose.ms.System.StringHelper.format("{0}:{1}{2}", new Object[]{com.aspose.email.internal.runtime.Operators.box(Integer.valueOf(folderId.getId().length())), folderId.getId(), folderId.getChangeKey()}) : null;

    }

    //Notifications


    protected Object lock = new Object();


    protected String serviceUrl;

    @Override
    public void updateSubscription() {
        // Stops any running watcher and drops the previous server subscription before a new
        // binding replaces requestState.
        resetSubscription();

        requestState = new EwsServiceBinding();
        requestState.setCredentials(getCredentials());
        requestState.setEndpointUrl(getMailboxUri());
        requestState.setTimeoutMillis(getTimeout());
        requestState.setRequestServerVersion(createRequestServerVersion(getServerVersion()));
        if (getProxy() != null) {
            requestState.setProxy(getProxy());
        }
        requestState.setImpersonation(getImpersonation());


        com.aspose.email.system.collections.generic.Dictionary<String, Integer> foldersForMonitoring =
                new com.aspose.email.system.collections.generic.Dictionary<String, Integer>();

        //map each well-known folder id to its folder index
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getRootUri()), 1);
        // Each well-known folder id maps to a fixed index from 1 (root) to 11 (tasks). The map is
        // handed to the watcher thread as its start argument.
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getCalendarUri()), 2);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getContactsUri()), 3);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getDeletedItemsUri()), 4);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getDraftsUri()), 5);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getInboxUri()), 6);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getJournalUri()), 7);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getNotesUri()), 8);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getOutboxUri()), 9);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getSentItemsUri()), 10);
        foldersForMonitoring.addItem(extractFolderId(getMailboxInfo().getTasksUri()), 11);

        SubscribeType subscribeRequest = buildSubscribeRequest();

        // With no qualifying folder, this returns after the old subscription was already reset,
        // and no watcher thread is started.
        if (subscribeRequest == null) return;

        SubscribeResponseType response = requestState.subscribe(subscribeRequest);

        SubscribeResponseMessageType responseMessage = com.aspose.email.internal.runtime.Operators.asType(EwsResponseHelper.getResponseMessage(response, 0), SubscribeResponseMessageType.class);

        if (responseMessage.getResponseClass() == ResponseClassType.ERROR) {
            throw new ExchangeException(com.aspose.ms.System.StringHelper.format("Update subscription operation is failed.\n Response Code: {0}, MessageText: {1}", new Object[]{com.aspose.email.internal.runtime.Operators.box(EwsResponseHelper.getResponseMessage(response, 0).getResponseCode()), EwsResponseHelper.getResponseMessage(response, 0).getMessageText()}));
        }

        // Stored before the watcher starts, so the new thread sees the current subscription and
        // starting watermark.
        subscriptionId = responseMessage.getSubscriptionId();
        watermark = responseMessage.getWatermark();

        // Created and started under the same lock as stopNotificationWatcher, so a stop can never
        // see a half-started thread.
        synchronized (lock) {
            httpSettings = new com.aspose.email.internal.threading.ManagedThread(new com.aspose.email.internal.threading.ParameterizedThreadStart() {
                @Override
                public void invoke(Object obj) {
                    dispatchNotifications(obj);
                }

            });
            httpSettings.setBackground(true);
            httpSettings.start(foldersForMonitoring);
        }
    }

    private SubscribeType buildSubscribeRequest() {
        int eventFilter = 0;
        com.aspose.email.system.collections.generic.List<BaseFolderIdType> foldersIds = new com.aspose.email.system.collections.generic.List<BaseFolderIdType>();

        // A folder is subscribed only when it has both a handler and a non-zero event filter.
        if (this.CalendarFolderServerNotificationsDelegate != null && getCalendarFolderEventFilter() != 0) {
            DistinguishedFolderIdType calendarId = new DistinguishedFolderIdType();
            calendarId.setId(DistinguishedFolderIdNameType.CALENDAR);
            foldersIds.addItem(calendarId);
            eventFilter |= getCalendarFolderEventFilter();
        }
        if (this.ContactsFolderServerNotificationsDelegate != null && getContactsFolderEventFilter() != 0) {
            DistinguishedFolderIdType contactsId = new DistinguishedFolderIdType();
            contactsId.setId(DistinguishedFolderIdNameType.CONTACTS);
            foldersIds.addItem(contactsId);
            eventFilter |= getContactsFolderEventFilter();
        }
        if (this.DeletedItemsFolderServerNotificationsDelegate != null && getDeletedItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType deletedItemsId = new DistinguishedFolderIdType();
            deletedItemsId.setId(DistinguishedFolderIdNameType.DELETEDITEMS);
            foldersIds.addItem(deletedItemsId);
            eventFilter |= getDeletedItemsFolderEventFilter();
        }
        if (this.DraftsFolderServerNotificationsDelegate != null && getDraftsFolderEventFilter() != 0) {
            DistinguishedFolderIdType draftsId = new DistinguishedFolderIdType();
            draftsId.setId(DistinguishedFolderIdNameType.DRAFTS);
            foldersIds.addItem(draftsId);
            eventFilter |= getDraftsFolderEventFilter();
        }
        if (this.InboxFolderServerNotificationsDelegate != null && getInboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType inboxId = new DistinguishedFolderIdType();
            inboxId.setId(DistinguishedFolderIdNameType.INBOX);
            foldersIds.addItem(inboxId);
            eventFilter |= getInboxFolderEventFilter();
        }
        if (this.JournalFolderServerNotificationsDelegate != null && getJournalFolderEventFilter() != 0) {
            DistinguishedFolderIdType journalId = new DistinguishedFolderIdType();
            journalId.setId(DistinguishedFolderIdNameType.JOURNAL);
            foldersIds.addItem(journalId);
            eventFilter |= getJournalFolderEventFilter();
        }
        if (this.NotesFolderServerNotificationsDelegate != null && getNotesFolderEventFilter() != 0) {
            DistinguishedFolderIdType notesId = new DistinguishedFolderIdType();
            notesId.setId(DistinguishedFolderIdNameType.NOTES);
            foldersIds.addItem(notesId);
            eventFilter |= getNotesFolderEventFilter();
        }
        if (this.OutboxFolderServerNotificationsDelegate != null && getOutboxFolderEventFilter() != 0) {
            DistinguishedFolderIdType outboxId = new DistinguishedFolderIdType();
            outboxId.setId(DistinguishedFolderIdNameType.OUTBOX);
            foldersIds.addItem(outboxId);
            eventFilter |= getOutboxFolderEventFilter();
        }
        if (this.RootFolderServerNotificationsDelegate != null && getRootFolderEventFilter() != 0) {
            DistinguishedFolderIdType rootId = new DistinguishedFolderIdType();
            rootId.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
            foldersIds.addItem(rootId);
            eventFilter |= getRootFolderEventFilter();
        }
        if (this.SentItemsFolderServerNotificationsDelegate != null && getSentItemsFolderEventFilter() != 0) {
            DistinguishedFolderIdType sentItemsId = new DistinguishedFolderIdType();
            sentItemsId.setId(DistinguishedFolderIdNameType.SENTITEMS);
            foldersIds.addItem(sentItemsId);
            eventFilter |= getSentItemsFolderEventFilter();
        }
        if (this.TasksFolderServerNotificationsDelegate != null && getTasksFolderEventFilter() != 0) {
            DistinguishedFolderIdType tasksId = new DistinguishedFolderIdType();
            tasksId.setId(DistinguishedFolderIdNameType.TASKS);
            foldersIds.addItem(tasksId);
            eventFilter |= getTasksFolderEventFilter();
        }

        // null tells updateSubscription that nothing needs watching.
        if (foldersIds.size() == 0) return null;

        BaseFolderIdType[] folders = new BaseFolderIdType[foldersIds.size()];
        foldersIds.copyTo(folders);
        com.aspose.email.system.collections.generic.List<NotificationEventTypeType> events =
                new com.aspose.email.system.collections.generic.List<NotificationEventTypeType>();

        // Each folder's filter is OR-ed into one shared mask, so every subscribed folder gets the
        // union of event types. Example: inbox 64 and calendar 2|16 give 82, and both folders then
        // report created, modified and new-mail events. Bits above 64 are ignored.
        if ((eventFilter & (1)) == (1)) {
            events.addItem(NotificationEventTypeType.COPIED_EVENT);
        }

        if ((eventFilter & (2)) == (2)) {
            events.addItem(NotificationEventTypeType.CREATED_EVENT);
        }

        if ((eventFilter & (4)) == (4)) {
            events.addItem(NotificationEventTypeType.DELETED_EVENT);
        }

        if ((eventFilter & (8)) == (8)) {
            events.addItem(NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        }

        if ((eventFilter & (16)) == (16)) {
            events.addItem(NotificationEventTypeType.MODIFIED_EVENT);
        }

        if ((eventFilter & (32)) == (32)) {
            events.addItem(NotificationEventTypeType.MOVED_EVENT);
        }

        if ((eventFilter & (64)) == (64)) {
            events.addItem(NotificationEventTypeType.NEW_MAIL_EVENT);
        }

        PullSubscriptionRequestType pullSubscriptionRequestType = new PullSubscriptionRequestType();
        // Converts milliseconds to whole minutes and drops any remainder: 1,800,000 gives 30, and
        // anything under 60,000 gives 0.
        pullSubscriptionRequestType.setTimeout(getNotificationTimeout() / 60000);
        //now we add folders array
        pullSubscriptionRequestType.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());

        for (int i = 0; i < folders.length; i++) {
            pullSubscriptionRequestType.getFolderIds().getFolderIdOrDistinguishedFolderId().add(folders[i]);
        }

        //now we add event types array
        pullSubscriptionRequestType.setEventTypes(new NonEmptyArrayOfNotificationEventTypesType());
        pullSubscriptionRequestType.getEventTypes().getEventType().addAll(events);

        SubscribeType subscribeRequest = new SubscribeType();
        subscribeRequest.setPullSubscriptionRequest(pullSubscriptionRequestType);

        return subscribeRequest;
    }

    /**
     * Can be called repeatedly: without a subscription id it only stops the watcher. The watermark
     * is left as it was.
     */
    @Override
    public void resetSubscription() {
        stopNotificationWatcher();

        if (subscriptionId != null) {
            UnsubscribeType unsubscribeRequest = new UnsubscribeType();
            unsubscribeRequest.setSubscriptionId(subscriptionId);

            // Without a binding, the id is cleared without contacting the server.
            if (requestState != null) {
                UnsubscribeResponseType response = requestState.unsubscribe(unsubscribeRequest);
                // Only the first response message is checked. On ERROR this throws before
                // requestState and subscriptionId are cleared, so both stay set and a later reset
                // will try to unsubscribe again.
                if (((ResponseMessageType) ((JAXBElement) response.getResponseMessages()
                        .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getResponseClass() == ResponseClassType.ERROR) {
                    throw new ExchangeException(com.aspose.ms.System.StringHelper.format("Reset notification  subscription is failed.\n Response Code: {0}, MessageText: {1}", new Object[]{com.aspose.email.internal.runtime.Operators.box(((ResponseMessageType) ((JAXBElement) response.getResponseMessages()
                            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getResponseCode()), ((ResponseMessageType) ((JAXBElement) response.getResponseMessages()
                            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue()).getMessageText()}));
                }
            }
            requestState = null;
            subscriptionId = null;
        }
    }

    private void stopNotificationWatcher() {
        // Shares the lock with updateSubscription's thread start.
        synchronized (lock) {
            if (httpSettings != null) {
                // The flag is raised before the join. The watcher then has up to 10 seconds to
                // finish before it is aborted. Clearing httpSettings afterwards makes a second
                // call do nothing.
                connected.set(true);
                if (!httpSettings.join(10000)) {
                    httpSettings.abort();
                }
                httpSettings = null;
            }
        }
    }
}
