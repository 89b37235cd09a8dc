package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;

abstract class ExchangeBaseClient extends EWSClient
{
    protected ConnectionSettings connection;

    protected String serverUrl;

    protected com.aspose.email.internal.sync.SyncEvent cache = new com.aspose.email.internal.sync.SyncEvent(false);

    String charsetName;

    protected String watermark;

    protected boolean useAutodiscover;

    private int toLegacyFreeBusyValue(LegacyFreeBusyType value)
    {
        switch (value)
        {
            case FREE:
                return 1;
            case BUSY:
                return 0;
            case OOF:
                return 3;
            case TENTATIVE:
                return 4;
            case NO_DATA:
                return 2;
            case WORKING_ELSEWHERE:
                return 5;
            default:
                throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.asString(value) }));
        }
    }

    private Duration toDuration(DateRange range)
    {
        Duration duration = new Duration();
        duration.setStartTime(DateTimeConverter2.fromDateTime(range.getStart().toUniversalTime().Clone()));
        duration.setEndTime(DateTimeConverter2.fromDateTime(range.getEnd().toUniversalTime().Clone()));
        return duration;
    }

    /**
     * Gets permissions of the folder.
     * 
     * @param folderUrl
     *            Folder's URL.
     * @return Permission collection of the folder.
     */
    public ExchangePermissionCollection getFolderPermissions(String folderUrl)
    {
        if (StringHelper.isNullOrWhiteSpace(folderUrl))
        {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }
        ExchangePermissionCollection permissions = new ExchangePermissionCollection();
        GetFolderType request = new GetFolderType();
        request.setFolderIds(new BaseFolderIdType[] { resolveFolderId(folderUrl) });
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        GetFolderResponseType response = createServiceBinding().getFolder(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { TypeConverter.asString(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }
        FolderInfoResponseMessageType folderResponseMessage = (FolderInfoResponseMessageType) response.getResponseMessages().getItems().get(0);
        if (folderResponseMessage.getFolders() != null && folderResponseMessage.getFolders().size() != 0)
        {
            if (TypeConverter.is(folderResponseMessage.getFolders().get(0), FolderType.class)
                || TypeConverter.is(folderResponseMessage.getFolders().get(0), ContactsFolderType.class))
            {
                PermissionSetType permissionSet = null;
                if (TypeConverter.is(folderResponseMessage.getFolders().get(0), FolderType.class))
                {
                    permissionSet = TypeConverter.as(folderResponseMessage.getFolders().get(0), FolderType.class).getPermissionSet();
                }
                if (permissionSet == null && TypeConverter.is(folderResponseMessage.getFolders().get(0), ContactsFolderType.class))
                {
                    permissionSet = TypeConverter.as(folderResponseMessage.getFolders().get(0), ContactsFolderType.class).getPermissionSet();
                }
                if (permissionSet != null && permissionSet.getPermissions() != null)
                {
                    for (PermissionType permission : permissionSet.getPermissions().getPermission())
                    {
                        permissions.addItem(toFolderPermission(permission));
                    }
                }
            }
            else if (TypeConverter.is(folderResponseMessage.getFolders().get(0), CalendarFolderType.class))
            {
                CalendarPermissionSetType permissionSet = TypeConverter.as(folderResponseMessage.getFolders().get(0), CalendarFolderType.class).getPermissionSet();
                if (permissionSet != null && permissionSet.getCalendarPermissions() != null)
                {
                    for (CalendarPermissionType permission : permissionSet.getCalendarPermissions().getCalendarPermission())
                    {
                        permissions.addItem(toCalendarPermission(permission));
                    }
                }
            }
        }
        return permissions;
    }

    private int toCalendarPermissionLevelValue(CalendarPermissionLevelType value)
    {
        switch (value)
        {
            case NONE:
                return 0;
            case EDITOR:
                return 87;
            case OWNER:
                return 983;
            case AUTHOR:
                return 47;
            case NONEDITING_AUTHOR:
                return 15;
            case PUBLISHING_EDITOR:
                return 215;
            case PUBLISHING_AUTHOR:
                return 175;
            case REVIEWER:
                return 3;
            case CONTRIBUTOR:
                return 5;
            case FREE_BUSY_TIME_ONLY:
                return 1024;
            case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
                return 2048;
            default:
                return 1073741824;
        }
    }

    private ExchangeCalendarPermission toCalendarPermission(CalendarPermissionType permission)
    {
        if (permission == null)
            return null;
        ExchangeFolderUserInfo userInfo = (permission.getUserId() != null) ? toFolderUserInfo(permission.getUserId()) : new ExchangeFolderUserInfo();
        ExchangeCalendarPermission folderPermission = new ExchangeCalendarPermission(userInfo);
        folderPermission.setPermissionLevel(toCalendarPermissionLevelValue(permission.getCalendarPermissionLevel()));
        if (permission.canCreateItemsSpecified())
        {
            folderPermission.canCreateItems(permission.canCreateItems());
        }
        if (permission.canCreateSubFoldersSpecified())
        {
            folderPermission.canCreateSubFolders(permission.canCreateSubFolders());
        }
        if (permission.getDeleteItemsSpecified())
        {
            folderPermission.setDeleteItems(toPermissionActionValue(permission.getDeleteItems()));
        }
        if (permission.getEditItemsSpecified())
        {
            folderPermission.setEditItems(toPermissionActionValue(permission.getEditItems()));
        }
        if (permission.isFolderContactSpecified())
        {
            folderPermission.setFolderContact(permission.isFolderContact());
        }
        if (permission.isFolderOwnerSpecified())
        {
            folderPermission.setFolderOwner(permission.isFolderOwner());
        }
        if (permission.isFolderVisibleSpecified())
        {
            folderPermission.setFolderVisible(permission.isFolderVisible());
        }
        if (permission.getReadItemsSpecified())
        {
            folderPermission.setReadItems(toCalendarReadAccessValue(permission.getReadItems()));
        }
        return folderPermission;
    }

    private int toCalendarReadAccessValue(CalendarPermissionReadAccessType value)
    {
        switch (value)
        {
            case NONE:
                return 0;
            case FULL_DETAILS:
                return 1;
            case TIME_ONLY:
                return 2;
            case TIME_AND_SUBJECT_AND_LOCATION:
                return 4;
            default:
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    @Override
    protected void dispose(boolean disposing)
    {
        stopNotifications();
        cache.close();
        super.dispose(disposing);
    }

    private int toPermissionReadAccessValue(PermissionReadAccessType value)
    {
        switch (value)
        {
            case NONE:
                return 0;
            case FULL_DETAILS:
                return 1;
            default:
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    private int toPermissionLevelValue(PermissionLevelType value)
    {
        switch (value)
        {
            case NONE:
                return 0;
            case EDITOR:
                return 87;
            case OWNER:
                return 983;
            case AUTHOR:
                return 47;
            case NONEDITING_AUTHOR:
                return 15;
            case PUBLISHING_EDITOR:
                return 215;
            case PUBLISHING_AUTHOR:
                return 175;
            case REVIEWER:
                return 3;
            case CONTRIBUTOR:
                return 5;
            default:
                return 1073741824;
        }
    }

    public ExchangeFolderPermission toFolderPermission(PermissionType permission)
    {
        if (permission == null)
            return null;
        ExchangeFolderUserInfo userInfo = (permission.getUserId() != null) ? toFolderUserInfo(permission.getUserId()) : new ExchangeFolderUserInfo();
        ExchangeFolderPermission folderPermission = new ExchangeFolderPermission(userInfo);
        folderPermission.setPermissionLevel(toPermissionLevelValue(permission.getPermissionLevel()));
        if (permission.canCreateItemsSpecified())
        {
            folderPermission.canCreateItems(permission.canCreateItems());
        }
        if (permission.canCreateSubFoldersSpecified())
        {
            folderPermission.canCreateSubFolders(permission.canCreateSubFolders());
        }
        if (permission.getDeleteItemsSpecified())
        {
            folderPermission.setDeleteItems(toPermissionActionValue(permission.getDeleteItems()));
        }
        if (permission.getEditItemsSpecified())
        {
            folderPermission.setEditItems(toPermissionActionValue(permission.getEditItems()));
        }
        if (permission.isFolderContactSpecified())
        {
            folderPermission.setFolderContact(permission.isFolderContact());
        }
        if (permission.isFolderOwnerSpecified())
        {
            folderPermission.setFolderOwner(permission.isFolderOwner());
        }
        if (permission.isFolderVisibleSpecified())
        {
            folderPermission.setFolderVisible(permission.isFolderVisible());
        }
        if (permission.getReadItemsSpecified())
        {
            folderPermission.setReadItems(toPermissionReadAccessValue(permission.getReadItems()));
        }
        return folderPermission;
    }

    private int toPermissionActionValue(PermissionActionType value)
    {
        switch (value)
        {
            case NONE:
                return 0;
            case ALL:
                return 2;
            case OWNED:
                return 1;
            default:
                throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    protected PermissionType toPermissionType(ExchangeFolderPermission permission)
    {
        PermissionType permissionType = new PermissionType();
        permissionType.setUserId(toUserIdType(permission.getUserInfo()));
        switch (permission.getPermissionLevel())
        {
            case 0:
                permissionType.setPermissionLevel(PermissionLevelType.NONE);
                break;
            case 47:
                permissionType.setPermissionLevel(PermissionLevelType.AUTHOR);
                break;
            case 15:
                permissionType.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
                break;
            case 3:
                permissionType.setPermissionLevel(PermissionLevelType.REVIEWER);
                break;
            case 5:
                permissionType.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
                break;
            case 87:
                permissionType.setPermissionLevel(PermissionLevelType.EDITOR);
                break;
            case 215:
                permissionType.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
                break;
            case 175:
                permissionType.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
                break;
            case 983:
                permissionType.setPermissionLevel(PermissionLevelType.OWNER);
                break;
            default:
                permissionType.setPermissionLevel(PermissionLevelType.CUSTOM);
                permissionType.setCanCreateItems(permission.canCreateItems());
                permissionType.setCanCreateSubFolders(permission.canCreateSubFolders());
                permissionType.setDeleteItems(toPermissionActionType(permission.getDeleteItems()));
                permissionType.setEditItems(toPermissionActionType(permission.getEditItems()));
                permissionType.setIsFolderContact(permission.isFolderContact());
                permissionType.setIsFolderOwner(permission.isFolderOwner());
                permissionType.setIsFolderVisible(permission.isFolderVisible());
                permissionType.setReadItems(toPermissionReadAccessType(permission.getReadItems()));
                break;
        }
        return permissionType;
    }

    private PermissionActionType toPermissionActionType(int value)
    {
        switch (value)
        {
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

    private PermissionReadAccessType toPermissionReadAccessType(int value)
    {
        switch (value)
        {
            case 0:
                return PermissionReadAccessType.NONE;
            case 1:
                return PermissionReadAccessType.FULL_DETAILS;
            default:
                return PermissionReadAccessType.NONE;
        }
    }

    private ExchangeFolderUserInfo toFolderUserInfo(UserIdType userId)
    {
        if (userId == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        if (userId.getDistinguishedUserSpecified())
        {
            userInfo.setUserAccountType(toDistinguishedUserValue(userId.getDistinguishedUser()));
        }
        userInfo.setSid(userId.getSID());
        userInfo.setPrimarySmtpAddress(userId.getPrimarySmtpAddress());
        userInfo.setDisplayName(userId.getDisplayName());
        return userInfo;
    }

    private int toDistinguishedUserValue(DistinguishedUserType value)
    {
        switch (value)
        {
            case ANONYMOUS:
                return 1;
            case DEFAULT:
                return 0;
            default:
                return 0;
        }
    }

    private DistinguishedUserType toDistinguishedUserType(int value)
    {
        switch (value)
        {
            case 1:
                return DistinguishedUserType.ANONYMOUS;
            case 0:
                return DistinguishedUserType.DEFAULT;
            default:
                return DistinguishedUserType.DEFAULT;
        }
    }

    private UserIdType toUserIdType(ExchangeFolderUserInfo userInfo)
    {
        UserIdType userId = new UserIdType();
        switch (userInfo.getUserAccountType())
        {
            case 1:
            case 0:
                userId.setDistinguishedUser(toDistinguishedUserType(userInfo.getUserAccountType()));
                break;
            default:
                break;
        }
        if (!StringHelper.isNullOrWhiteSpace(userInfo.getDisplayName()))
        {
            userId.setDisplayName(userInfo.getDisplayName());
        }
        if (!StringHelper.isNullOrWhiteSpace(userInfo.getPrimarySmtpAddress()))
        {
            userId.setPrimarySmtpAddress(userInfo.getPrimarySmtpAddress());
        }
        if (!StringHelper.isNullOrWhiteSpace(userInfo.getSid()))
        {
            userId.setSID(userInfo.getSid());
        }
        return userId;
    }

    protected ExchangeFolderInfo toFolderInfo(BaseFolderType folder)
    {
        ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();
        if (folder == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        if (folder.getFolderId() == null)
        {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }
        folderInfo.setDisplayName(folder.getDisplayName());
        folderInfo.setFolderType(folderClassToFolderType(folder.getFolderClass()));
        folderInfo.setFolderClass(folder.getFolderClass());
        folderInfo.setChildFolderCount(folder.getChildFolderCountEx().intValue());
        folderInfo.setTotalCount(folder.getTotalCountEx().intValue());
        folderInfo.setUri(formatFolderId(folder.getFolderId()));
        folderInfo.setParentUri((folder.getParentFolderId() != null) ? formatFolderId(folder.getParentFolderId()) : StringHelper.Empty);
        FolderType f = TypeConverter.as(folder, FolderType.class);
        if (f != null)
        {
            folderInfo.setUnreadCount(f.getUnreadCountSpecified() ? f.getUnreadCount().intValue() : -1);
        }
        if (folder.getExtendedProperty() != null)
        {
            for (ExtendedPropertyType extProp : folder.getExtendedProperty())
            {
                PropertyDescriptor propertyDescriptor = toPropertyDescriptor(extProp.getExtendedFieldURI());
                Object value = toTypedPropertyValue(propertyDescriptor, extProp.getItem(), charsetName);
                if (PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.ATTRIBUTE_HIDDEN))
                {
                    folderInfo.setHidden(com.aspose.email.internal.core.ByteStringConverter.toBoolean(value));
                }
                if (PropertyDescriptor.op_Equality(propertyDescriptor, KnownPropertyList.MESSAGE_SIZE))
                {
                    folderInfo.setFolderSize(com.aspose.email.internal.core.ByteStringConverter.toLong(value));
                }
            }
        }
        return folderInfo;
    }

    public UnifiedMessagingConfiguration getUMConfiguration()
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String playOnPhone(String messageId, String dialString)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void disconnectPhoneCall(String callId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public CallInformation getCallInfo(String callId)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] getServerTimeZoneIds()
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] getServerTimeZoneIds(String... timeZoneIds)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] markAsJunk(boolean isJunk, String... messageUriEn)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds,
            String[][] errorMessages)
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItemsAsRead()
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void markAllItemsAsUnread()
    {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

}
