package com.aspose.email;
import com.aspose.email.internal.core.ByteArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.threading.EventWaitHandle;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.collections.generic.Dictionary;

/// <devdoc>
/// Base class for EWS clients
/// </devdoc>
abstract class ExchangeSyncBase extends EWSClient {
    /// This dictionary contains handler objects for some of the extended properties
    static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary<PropertyDescriptor,
            PropertyHandler>();

    protected boolean useSsl;
    protected String impersonatedUser;
    protected String watermark;
    String mailboxAddress;

    /// <devdoc>
    /// List of known extended properties
    /// </devdoc>
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

    protected EventWaitHandle eventWaitHandle = new EventWaitHandle(false);

    protected PeriodicTimer serverInfo;

    /// <summary>
    /// Returns collection of permissions for a specific folder.
    /// </summary>
    /// <param name="folderUrl">Folder URL</param>
    /// <returns>Folder permission collection</returns>
    public ExchangePermissionCollection getFolderPermissions(String folderUrl) {
        if (StringHelper.isNullOrEmpty(folderUrl))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ExchangePermissionCollection permissions = new ExchangePermissionCollection();
        GetFolderType getSingleFolder = new GetFolderType();

        getSingleFolder.setFolderIds(new BaseFolderIdType[] { parseFolderId(folderUrl) });
        getSingleFolder.setFolderShape(new FolderResponseShapeType());
        getSingleFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        GetFolderResponseType getResponse = createServiceContext()
                                                    .invokeGetFolder(getSingleFolder);
        if (getResponse.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[]{ResponseCodeFormatter.format(getResponse.getResponseMessages().getItems().get(0).getResponseCode()),
                    getResponse.getResponseMessages().getItems().get(0).getMessageText()}));
        }

        FolderInfoResponseMessageType farm = (FolderInfoResponseMessageType) getResponse.getResponseMessages()
                                                     .getItems().get(0);
        if (farm.getFolders() == null || farm.getFolders().size() == 0)
            return permissions;

        if (ResponseCodeFormatter.isOfType(farm.getFolders().get(0), FolderType.class) ||
                ResponseCodeFormatter.isOfType(farm.getFolders().get(0), ContactsFolderType.class)) {
            PermissionSetType permissionSet = null;
            if (ResponseCodeFormatter.isOfType(farm.getFolders().get(0), FolderType.class)) {
                permissionSet = (ResponseCodeFormatter.castTo(farm.getFolders().get(0), FolderType.class))
                                        .getPermissionSet();
            }

            if (permissionSet == null &&
                    ResponseCodeFormatter.isOfType(farm.getFolders().get(0), ContactsFolderType.class)) {
                permissionSet = (ResponseCodeFormatter.castTo(farm.getFolders().get(0), ContactsFolderType.class))
                                        .getPermissionSet();
            }


            if (permissionSet != null && permissionSet.getPermissions() != null) {
                for (PermissionType permission : permissionSet.getPermissions().getPermission()) {
                    permissions.addItem(toExchangeFolderPermission(permission));
                }
            }
        } else if (ResponseCodeFormatter.isOfType(farm.getFolders().get(0), CalendarFolderType.class)) {
            CalendarPermissionSetType permissionSet = (ResponseCodeFormatter.castTo(farm.getFolders().get(0),
                                                               CalendarFolderType.class)).getPermissionSet();
            if (permissionSet != null && permissionSet.getCalendarPermissions() != null) {
                for (CalendarPermissionType permission : permissionSet.getCalendarPermissions()
                                                                 .getCalendarPermission()) {
                    permissions.addItem(toExchangeCalendarPermission(permission));
                }
            }
        }
        return permissions;
    }

    private int toCalendarLevelCode(CalendarPermissionLevelType value) {
        switch (value) {
        case NONE:
            return 0;
        case CONTRIBUTOR:
            return 0x00000005;
        case EDITOR:
            return 0x00000057;
        case PUBLISHING_EDITOR:
            return 0x000000D7;
        case OWNER:
            return 0x000003D7;
        case AUTHOR:
            return 0x0000002F;
        case NONEDITING_AUTHOR:
            return 0x0000000F;
        case REVIEWER:
            return 0x00000003;
        case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
            return 0x00000800;
        case PUBLISHING_AUTHOR:
            return 0x000000AF;
        case FREE_BUSY_TIME_ONLY:
            return 0x00000400;
        default:
            return 0x40000000;
        }
    }

    private ExchangeCalendarPermission toExchangeCalendarPermission(CalendarPermissionType calendarPermissionType) {
        if (calendarPermissionType == null) {
            return null;
        }
        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        if (calendarPermissionType.getUserId() != null) {
            userInfo = toExchangeFolderUserInfo(calendarPermissionType.getUserId());
        }
        ExchangeCalendarPermission fp = new ExchangeCalendarPermission(userInfo);
        fp.setPermissionLevel(toCalendarLevelCode(calendarPermissionType.getCalendarPermissionLevel()));

        if (calendarPermissionType.canCreateItemsSpecified()) {
            fp.canCreateItems(calendarPermissionType.canCreateItems());
        }

        if (calendarPermissionType.canCreateSubFoldersSpecified()) {
            fp.canCreateSubFolders(calendarPermissionType.canCreateSubFolders());
        }

        if (calendarPermissionType.getDeleteItemsSpecified()) {
            fp.setDeleteItems(toPermissionActionCode(calendarPermissionType.getDeleteItems()));
        }

        if (calendarPermissionType.getEditItemsSpecified()) {
            fp.setEditItems(toPermissionActionCode(calendarPermissionType.getEditItems()));
        }

        if (calendarPermissionType.isFolderContactSpecified()) {
            fp.setFolderContact(calendarPermissionType.isFolderContact());
        }

        if (calendarPermissionType.isFolderOwnerSpecified()) {
            fp.setFolderOwner(calendarPermissionType.isFolderOwner());
        }

        if (calendarPermissionType.isFolderVisibleSpecified()) {
            fp.setFolderVisible(calendarPermissionType.isFolderVisible());
        }

        if (calendarPermissionType.getReadItemsSpecified()) {
            fp.setReadItems(toCalendarReadAccessCode(calendarPermissionType.getReadItems()));
        }

        return fp;
    }

    private int toCalendarReadAccessCode(CalendarPermissionReadAccessType readItems) {
        switch (readItems) {
        case NONE:
            return 0;
        case FULL_DETAILS:
            return 0x00000001;
        case TIME_ONLY:
            return 0x00000002;
        case TIME_AND_SUBJECT_AND_LOCATION:
            return 0x00000004;
        default:
            throw new AsposeException(StringDecoder.decode(new byte[]{}));

        }
    }

    @Override
    protected void dispose(boolean disposing) {
        stopNotificationPolling();
        eventWaitHandle.close();
        super.dispose(disposing);
    }

    private int toReadAccessCode(PermissionReadAccessType readItems) {
        switch (readItems) {
        case NONE:
            return 0;
        case FULL_DETAILS:
            return 1;
        default:
            throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }
    }

    private int toPermissionLevelCode(PermissionLevelType permissionLevel) {
        switch (permissionLevel) {
        case NONE:
            return 0;
        case CONTRIBUTOR:
            return 0x00000005;
        case EDITOR:
            return 0x00000057;
        case PUBLISHING_EDITOR:
            return 0x000000D7;
        case OWNER:
            return 0x000003D7;
        case AUTHOR:
            return 0x0000002F;
        case NONEDITING_AUTHOR:
            return 0x0000000F;
        case REVIEWER:
            return 0x00000003;
        case PUBLISHING_AUTHOR:
            return 0x000000AF;
        default:
            return 0x40000000;
        }
    }

    public ExchangeFolderPermission toExchangeFolderPermission(PermissionType permissionType) {
        if (permissionType == null) {
            return null;
        }
        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        if (permissionType.getUserId() != null) {
            userInfo = toExchangeFolderUserInfo(permissionType.getUserId());
        }
        ExchangeFolderPermission fp = new ExchangeFolderPermission(userInfo);
        fp.setPermissionLevel(toPermissionLevelCode(permissionType.getPermissionLevel()));

        if (permissionType.canCreateItemsSpecified()) {
            fp.canCreateItems(permissionType.canCreateItems());
        }

        if (permissionType.canCreateSubFoldersSpecified()) {
            fp.canCreateSubFolders(permissionType.canCreateSubFolders());
        }

        if (permissionType.getDeleteItemsSpecified()) {
            fp.setDeleteItems(toPermissionActionCode(permissionType.getDeleteItems()));
        }

        if (permissionType.getEditItemsSpecified()) {
            fp.setEditItems(toPermissionActionCode(permissionType.getEditItems()));
        }

        if (permissionType.isFolderContactSpecified()) {
            fp.setFolderContact(permissionType.isFolderContact());
        }

        if (permissionType.isFolderOwnerSpecified()) {
            fp.setFolderOwner(permissionType.isFolderOwner());
        }

        if (permissionType.isFolderVisibleSpecified()) {
            fp.setFolderVisible(permissionType.isFolderVisible());
        }

        if (permissionType.getReadItemsSpecified()) {
            fp.setReadItems(toReadAccessCode(permissionType.getReadItems()));
        }


        return fp;
    }

    private int toPermissionActionCode(PermissionActionType permissionAction) {
        switch (permissionAction) {
        case NONE:
            return 0;
        case OWNED:
            return 1;
        case ALL:
            return 2;
        default:
            throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }
    }

    protected PermissionType toPermissionType(ExchangeFolderPermission folderPermission) {
        PermissionType peremn = new PermissionType();
        peremn.setUserId(toUserIdType(folderPermission.getUserInfo()));


        switch (folderPermission.getPermissionLevel()) {
        case 0:
            peremn.setPermissionLevel(PermissionLevelType.NONE);
            break;
        case 0x00000005:
            peremn.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
            break;
        case 0x00000057:
            peremn.setPermissionLevel(PermissionLevelType.EDITOR);
            break;
        case 0x000000D7:
            peremn.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
            break;
        case 0x000003D7:
            peremn.setPermissionLevel(PermissionLevelType.OWNER);
            break;
        case 0x0000002F:
            peremn.setPermissionLevel(PermissionLevelType.AUTHOR);
            break;
        case 0x0000000F:
            peremn.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
            break;
        case 0x00000003:
            peremn.setPermissionLevel(PermissionLevelType.REVIEWER);
            break;
        case 0x000000AF:
            peremn.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
            break;
        default:
            peremn.setPermissionLevel(PermissionLevelType.CUSTOM);
            peremn.setCanCreateItems(folderPermission.canCreateItems());
            peremn.setCanCreateSubFolders(folderPermission.canCreateSubFolders());
            peremn.setDeleteItems(fromPermissionActionCode(folderPermission.getDeleteItems()));
            peremn.setEditItems(fromPermissionActionCode(folderPermission.getEditItems()));
            peremn.setIsFolderContact(folderPermission.isFolderContact());
            peremn.setIsFolderOwner(folderPermission.isFolderOwner());
            peremn.setIsFolderVisible(folderPermission.isFolderVisible());
            peremn.setReadItems(fromReadAccessCode(folderPermission.getReadItems()));
            break;
        }

        return peremn;
    }

    private PermissionActionType fromPermissionActionCode(int deleteItems) {
        switch (deleteItems) {
        case 0:
            return PermissionActionType.NONE;
        case 1:
            return PermissionActionType.OWNED;
        case 2:
            return PermissionActionType.ALL;
        default:
            return PermissionActionType.NONE;
        }
    }

    private PermissionReadAccessType fromReadAccessCode(int readItems) {
        switch (readItems) {
        case 0:
            return PermissionReadAccessType.NONE;
        case 1:
            return PermissionReadAccessType.FULL_DETAILS;
        default:
            return PermissionReadAccessType.NONE;
        }
    }

    private ExchangeFolderUserInfo toExchangeFolderUserInfo(UserIdType userId) {
        if (userId == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        if (userId.getDistinguishedUserSpecified()) {
            userInfo.setUserAccountType(toUserAccountTypeCode(userId.getDistinguishedUser()));
        }
        userInfo.setSid(userId.getSID());
        userInfo.setPrimarySmtpAddress(userId.getPrimarySmtpAddress());
        userInfo.setDisplayName(userId.getDisplayName());

        return userInfo;
    }

    private int toUserAccountTypeCode(DistinguishedUserType distinguishedUser) {
        switch (distinguishedUser) {
        case DEFAULT:
            return 0;
        case ANONYMOUS:
            return 1;
        default:
            return 0;
        }
    }

    private DistinguishedUserType fromUserAccountCode(int userAccountType) {
        switch (userAccountType) {
        case 0:
            return DistinguishedUserType.DEFAULT;
        case 1:
            return DistinguishedUserType.ANONYMOUS;
        default:
            return DistinguishedUserType.DEFAULT;
        }
    }

    private UserIdType toUserIdType(ExchangeFolderUserInfo userInfo) {
        UserIdType userId = new UserIdType();
        switch (userInfo.getUserAccountType()) {
        case 0:

        case 1:
            userId.setDistinguishedUser(fromUserAccountCode(userInfo.getUserAccountType()));
            break;
        default:
            break;

        }
        if (!StringHelper.isNullOrEmpty(userInfo.getDisplayName())) {
            userId.setDisplayName(userInfo.getDisplayName());
        }

        if (!StringHelper.isNullOrEmpty(userInfo.getPrimarySmtpAddress())) {
            userId.setPrimarySmtpAddress(userInfo.getPrimarySmtpAddress());
        }

        if (!StringHelper.isNullOrEmpty(userInfo.getSid())) {
            userId.setSID(userInfo.getSid());
        }
        return userId;
    }

    protected ExchangeFolderInfo toExchangeFolderInfo(BaseFolderType baseFolderType) {
        ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();
        if (baseFolderType == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (baseFolderType.getFolderId() == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }


        folderInfo.setDisplayName(baseFolderType.getDisplayName());
        folderInfo.setFolderType(folderClassToFolderType(baseFolderType.getFolderClass()));
        folderInfo.setFolderClass(baseFolderType.getFolderClass());
        folderInfo.setChildFolderCount(baseFolderType.getChildFolderCountEx().intValue());
        folderInfo.setTotalCount(baseFolderType.getTotalCountEx().intValue());
        folderInfo.setUri(formatFolderId(baseFolderType.getFolderId()));
        folderInfo.setParentUri(baseFolderType.getParentFolderId() != null
                        ? formatFolderId(baseFolderType.getParentFolderId())
                        : StringHelper.empty);

        FolderType folderType = ResponseCodeFormatter.castTo(baseFolderType, FolderType.class);
        if (folderType != null) {
            folderInfo.setUnreadCount(folderType.getUnreadCountSpecified() ? folderType.getUnreadCount().intValue() : -1);
        }

        if (baseFolderType.getExtendedProperty() != null) {
            for (ExtendedPropertyType extendedPropertyType : baseFolderType.getExtendedProperty()) {

                // Get descriptor for this extended property and use it to
                // convert property value to the corresponding object type
                PropertyDescriptor descriptor = toPropertyDescriptor(extendedPropertyType.getExtendedFieldURI());
                Object value = convertValue(descriptor, extendedPropertyType.getItem(), mailboxAddress);

                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ATTRIBUTE_HIDDEN)) {
                    folderInfo.setHidden(ByteArrayHelper.toBoolean(value));
                }

                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_SIZE)) {
                    folderInfo.setSize(ByteArrayHelper.toInt(value));
                }
            }
        }

        return folderInfo;
    }

    /// <summary>
    /// This operation is not supported by this server version
    /// </summary>
    public UnifiedMessagingConfiguration getUMConfiguration() {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String playOnPhone(String messageId, String dialString) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /// Disconnect phone call
    ///
    /// <param name="callId">The call ID</param>
    public void disconnectPhoneCall(String callId) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    /// Get the phone call information
    ///
    /// <param name="callId">The call ID</param>
    public CallInformation getCallInfo(String callId) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String[] getServerTimeZoneIds() {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String[] getServerTimeZoneIds(String... timeZoneIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn,
                                    String[][] movedMessageIds, String[][] failedMessageIds,
                                    String[][] errorMessages) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsRead() {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsUnread() {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsRead(String... folderIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsUnread(String... folderIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsRead(Iterable<String> folderIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItemsAsUnread(Iterable<String> folderIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, String... folderIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }

    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {
        throw new ExchangeException(StringHelper.format(
                "This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
                new Object[]{getVersionInfo()}));
    }
}
