package com.aspose.email;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.internal.resources.ResourceHolder;
import com.aspose.email.internal.common.BooleanConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

abstract class ExchangeClientBase2  extends EWSClient  {

    static final Dictionary cache = new Dictionary();

    protected boolean enabled;
    protected String serverUrl;
    protected ResourceHolder requestSettings = new ResourceHolder(false);
    protected String watermark;
    String itemFolderId;
    protected HttpSession requestContext;

    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();


    private int toPermissionLevelValue(CalendarPermissionLevelType value)
    {
        switch (value) {
            case NONE:
                return 0;
            case OWNER:
                return 983;
            case PUBLISHING_EDITOR:
                return 215;
            case AUTHOR:
                return 47;
            case EDITOR:
                return 87;
            case PUBLISHING_AUTHOR:
                return 175;
            case NONEDITING_AUTHOR:
                return 15;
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

    private ExchangeCalendarPermission toCalendarPermission(CalendarPermissionType value) {
        if (value == null)
            return null;

        ExchangeFolderUserInfo ui = value.getUserId() != null ? toUserInfo(value.getUserId()) : new ExchangeFolderUserInfo();
        ExchangeCalendarPermission ep = new ExchangeCalendarPermission(ui);
        ep.setPermissionLevel(toPermissionLevelValue(value.getCalendarPermissionLevel()));

        if (value.canCreateItemsSpecified())
            ep.canCreateItems(value.canCreateItems());
        if (value.canCreateSubFoldersSpecified())
            ep.canCreateSubFolders(value.canCreateSubFolders());
        if (value.getDeleteItemsSpecified())
            ep.setDeleteItems(toPermissionActionValue(value.getDeleteItems()));
        if (value.getEditItemsSpecified())
            ep.setEditItems(toPermissionActionValue(value.getEditItems()));
        if (value.isFolderContactSpecified())
            ep.setFolderContact(value.isFolderContact());
        if (value.isFolderOwnerSpecified())
            ep.setFolderOwner(value.isFolderOwner());
        if (value.isFolderVisibleSpecified())
            ep.setFolderVisible(value.isFolderVisible());
        if (value.getReadItemsSpecified())
            ep.setReadItems(toCalendarReadAccessValue(value.getReadItems()));
        return ep;
    }

    private int toCalendarReadAccessValue(CalendarPermissionReadAccessType value)
    {
        switch (value) {
            case NONE:
                return 0;
            case FULL_DETAILS:
                return 1;
            case TIME_ONLY:
                return 2;
            case TIME_AND_SUBJECT_AND_LOCATION:
                return 4;
            default:
                throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        stopNotifications();

        // Dispose resource holders
        requestSettings.close();
        super.dispose(disposing);
    }


    private int toFolderReadAccessValue(PermissionReadAccessType value) {
        switch (value) {
            case NONE:
                return 0;
            case FULL_DETAILS:
                return 1;
            default:
                throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }
    }

    private int toFolderPermissionLevelValue(PermissionLevelType value) {
        switch (value) {
            case NONE:
                return 0;
            case OWNER:
                return 983;
            case PUBLISHING_EDITOR:
                return 215;
            case AUTHOR:
                return 47;
            case EDITOR:
                return 87;
            case PUBLISHING_AUTHOR:
                return 175;
            case NONEDITING_AUTHOR:
                return 15;
            case REVIEWER:
                return 3;
            case CONTRIBUTOR:
                return 5;
            default:
                return 1073741824;
        }
    }

    public ExchangeFolderPermission toFolderPermission(PermissionType value) {
        if (value == null)
            return null;

        ExchangeFolderUserInfo ui = value.getUserId() != null ? toUserInfo(value.getUserId()) : new ExchangeFolderUserInfo();
        ExchangeFolderPermission ep = new ExchangeFolderPermission(ui);
        ep.setPermissionLevel(toFolderPermissionLevelValue(value.getPermissionLevel()));

        if (value.canCreateItemsSpecified())
            ep.canCreateItems(value.canCreateItems());
        if (value.canCreateSubFoldersSpecified())
            ep.canCreateSubFolders(value.canCreateSubFolders());
        if (value.getDeleteItemsSpecified())
            ep.setDeleteItems(toPermissionActionValue(value.getDeleteItems()));
        if (value.getEditItemsSpecified())
            ep.setEditItems(toPermissionActionValue(value.getEditItems()));
        if (value.isFolderContactSpecified())
            ep.setFolderContact(value.isFolderContact());
        if (value.isFolderOwnerSpecified())
            ep.setFolderOwner(value.isFolderOwner());
        if (value.isFolderVisibleSpecified())
            ep.setFolderVisible(value.isFolderVisible());
        if (value.getReadItemsSpecified())
            ep.setReadItems(toFolderReadAccessValue(value.getReadItems()));
        return ep;
    }

    private int toPermissionActionValue(PermissionActionType value)
    {
        switch (value) {
            case NONE:
                return 0;
            case OWNED:
                return 1;
            case ALL:
                return 2;
            default:
                throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
        }
    }

    protected PermissionType toPermissionType(ExchangeFolderPermission value) {
        PermissionType result = new PermissionType();
        result.setUserId(toUserId(value.getUserInfo()));
        switch (value.getPermissionLevel()) {
            case 0:
                result.setPermissionLevel(PermissionLevelType.NONE);
                break;
            case 983:
                result.setPermissionLevel(PermissionLevelType.OWNER);
                break;
            case 215:
                result.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
                break;
            case 47:
                result.setPermissionLevel(PermissionLevelType.AUTHOR);
                break;
            case 87:
                result.setPermissionLevel(PermissionLevelType.EDITOR);
                break;
            case 175:
                result.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
                break;
            case 15:
                result.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
                break;
            case 3:
                result.setPermissionLevel(PermissionLevelType.REVIEWER);
                break;
            case 5:
                result.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
                break;
            default:
                result.setPermissionLevel(PermissionLevelType.CUSTOM);
                result.setCanCreateItems(value.canCreateItems());
                result.setCanCreateSubFolders(value.canCreateSubFolders());
                result.setDeleteItems(toPermissionAction(value.getDeleteItems()));
                result.setEditItems(toPermissionAction(value.getEditItems()));
                result.setIsFolderContact(value.isFolderContact());
                result.setIsFolderOwner(value.isFolderOwner());
                result.setIsFolderVisible(value.isFolderVisible());
                result.setReadItems(toPermissionReadAccess(value.getReadItems()));
                break;
        }

        return result;
    }

    private PermissionActionType toPermissionAction(int value) {
        switch (value) {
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

    private PermissionReadAccessType toPermissionReadAccess(int value) {
        switch (value) {
            case 0:
                return PermissionReadAccessType.NONE;
            case 1:
                return PermissionReadAccessType.FULL_DETAILS;
            default:
                return PermissionReadAccessType.NONE;
        }
    }

    private ExchangeFolderUserInfo toUserInfo(UserIdType value) {
        if (value == null)
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));

        ExchangeFolderUserInfo result = new ExchangeFolderUserInfo();
        if (value.getDistinguishedUserSpecified())
            result.setUserAccountType(toDistinguishedUserValue(value.getDistinguishedUser()));

        result.setSid(value.getSID());
        result.setPrimarySmtpAddress(value.getPrimarySmtpAddress());
        result.setDisplayName(value.getDisplayName());
        return result;
    }

    private int toDistinguishedUserValue(DistinguishedUserType value) {
        switch (value) {
            case ANONYMOUS:
                return 1;
            case DEFAULT:
                return 0;
            default:
                return 0;
        }
    }

    private DistinguishedUserType toDistinguishedUser(int value) {
        switch (value) {
            case 0:
                return DistinguishedUserType.DEFAULT;
            case 1:
                return DistinguishedUserType.ANONYMOUS;
            default:
                return DistinguishedUserType.DEFAULT;
        }
    }

    private UserIdType toUserId(ExchangeFolderUserInfo value) {
        UserIdType result = new UserIdType();
        switch (value.getUserAccountType()) {
            case 1:
            case 0:
                result.setDistinguishedUser(toDistinguishedUser(value.getUserAccountType()));
                break;
        }

        if (!StringUtils.isNullOrEmpty(value.getDisplayName()))
            result.setDisplayName(value.getDisplayName());
        if (!StringUtils.isNullOrEmpty(value.getPrimarySmtpAddress()))
            result.setPrimarySmtpAddress(value.getPrimarySmtpAddress());
        if (!StringUtils.isNullOrEmpty(value.getSid()))
            result.setSID(value.getSid());
        return result;
    }

    protected ExchangeFolderInfo toFolderInfo(BaseFolderType value) {
        ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();
        if (value == null)
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        if (value.getFolderId() == null)
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[]{}));
        folderInfo.setDisplayName(value.getDisplayName());
        folderInfo.setFolderType(folderClassToFolderType(value.getFolderClass()));
        folderInfo.setFolderClass(value.getFolderClass());
        folderInfo.setChildFolderCount(value.getChildFolderCountEx().intValue());
        folderInfo.setTotalCount(value.getTotalCountEx().intValue());
        folderInfo.setUri(formatFolderId(value.getFolderId()));
        folderInfo.setParentUri(value.getParentFolderId() != null ? formatFolderId(value.getParentFolderId()) : StringUtils.EMPTY);

        FolderType fo = (FolderType) (value instanceof FolderType ? value : null);
        if (fo != null)
            folderInfo.setUnreadCount(fo.getUnreadCountSpecified() ? fo.getUnreadCount().intValue() : -1);

        if (value.getExtendedProperty() != null) {
            for (ExtendedPropertyType property : (List<ExtendedPropertyType>) value.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(property.getExtendedFieldURI());
                Object propertyValue = toPropertyValue(descriptor, property.getItem(), itemFolderId);
                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ATTRIBUTE_HIDDEN))
                    folderInfo.setHidden(BooleanConverter.toBoolean(propertyValue));
                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_SIZE))
                    folderInfo.setSize(BooleanConverter.toLong(propertyValue));
            }
        }

        return folderInfo;
    }

    public UnifiedMessagingConfiguration getUMConfiguration() {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public String playOnPhone(String folder, String itemId) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public void disconnectPhoneCall(String callId) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public CallInformation getCallInfo(String callId) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public String[] getServerTimeZoneIds() {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public String[] getServerTimeZoneIds(String... patterns) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public String[] getServerTimeZoneIds(Iterable patterns) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public String[] markAsJunk(boolean isJunk, String... items) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public String[] markAsJunk(boolean isJunk, boolean moveItems, String... items) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public String[] markAsJunk(boolean isJunk, Iterable items) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public String[] markAsJunk(boolean isJunk, boolean moveItems, Iterable items) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public void markAsJunk(boolean isJunk, boolean moveItems, Iterable items, String[][] succeededItems, String[][] failedItems, String[][] errors) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public void markAllItemsAsRead() {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public void markAllItemsAsUnread() {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public void markAllItemsAsRead(String... folders) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public void markAllItemsAsUnread(String... folders) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public void markAllItemsAsRead(Iterable folders) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public void markAllItemsAsUnread(Iterable folders) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public void markAllItems(boolean isRead, String... folders) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public void markAllItems(boolean isRead, boolean suppressReadReceipt, String... folders) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    public void markAllItems(boolean isRead, boolean suppressReadReceipt, Iterable folders) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }
}
