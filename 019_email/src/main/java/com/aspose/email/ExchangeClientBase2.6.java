package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.collections.LookupCache;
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

/// <summary>
/// Base class with members shared by Exchange clients.
/// </summary>
abstract class ExchangeClientBase2 extends EWSClient {

    protected boolean flag;
    protected String name;
    protected String value;
    String charsetName;
    protected LookupCache lookupCache = new LookupCache(false);
    protected ClientContext clientContext;
    
    private int freeBusyTypeToCode(LegacyFreeBusyType freeBusyType) {
        switch (freeBusyType) {
            case BUSY:
                return 0;
            case FREE:
                return 1;
            case NO_DATA:
                return 2;
            case OOF:
                return 3;
            case TENTATIVE:
                return 4;
            case WORKING_ELSEWHERE:
                return 5;
            default:
                throw new AsposeException(
                        StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.enumToString(freeBusyType)}));
        }
    }
    
    private Duration rangeToDuration(DateRange range) {
        Duration retval = new Duration();
        retval.setStartTime(DateTimeConverter.convert(range.getStartDate().toUniversalTime().Clone()));
        retval.setEndTime(DateTimeConverter.convert(range.getEndDate().toUniversalTime().Clone()));
        return retval;
    }
    
    /// <summary>Retrieves all permissions assigned to specified folder. </summary>
    /// <param name="folderUrl">The folder url.</param>
    /// <returns>A list of permission entries.</returns>
    public ExchangePermissionCollection getFolderPermissions(String folderUrl) {
        if (StringHelper.isNullOrEmpty(folderUrl)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
    
        ExchangePermissionCollection retval = new ExchangePermissionCollection();
    
        GetFolderType getFolder = new GetFolderType();
        getFolder.setFolderIds(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType[]{parseFolderId(folderUrl)});
        getFolder.setFolderShape(new FolderResponseShapeType());
        getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        
        GetFolderResponseType getRes = createServiceBinding().getFolder(getFolder);
        
        if(((ResponseMessageType) getRes.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
             throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{TypeHelper.enumToString(((ResponseMessageType) getRes.getResponseMessages().getItems().get(0)).getResponseCode()),
                ((ResponseMessageType) getRes.getResponseMessages().getItems().get(0)).getMessageText()}
            ));
        }
        
        FolderInfoResponseMessageType folderResponse = (FolderInfoResponseMessageType)getRes.getResponseMessages().getItems().get(0);
        
        if(folderResponse.getFolders() == null ||
                folderResponse.getFolders().size() == 0) {
            return retval;
        }
        
        if(TypeHelper.isInstance(folderResponse.getFolders().get(0), FolderType.class) ||
            TypeHelper.isInstance(folderResponse.getFolders().get(0), ContactsFolderType.class)) {
            
            PermissionSetType permissionSet = null;
            if(TypeHelper.isInstance(folderResponse.getFolders().get(0), FolderType.class))
                permissionSet = TypeHelper.asType(folderResponse.getFolders().get(0), FolderType.class).getPermissionSet();
            if(permissionSet == null && TypeHelper.isInstance(folderResponse.getFolders().get(0), ContactsFolderType.class))
                permissionSet = TypeHelper.asType(folderResponse.getFolders().get(0), ContactsFolderType.class).getPermissionSet();
            if(permissionSet == null || permissionSet.getPermissions() == null)
                return retval;
            
            for(PermissionType permission : permissionSet.getPermissions().getPermission()) {
                retval.addItem(permissionToExchange(permission));
            }
        } else if(TypeHelper.isInstance(folderResponse.getFolders().get(0), CalendarFolderType.class)) {
            CalendarPermissionSetType permissionSet = TypeHelper.asType(folderResponse.getFolders().get(0), CalendarFolderType.class).getPermissionSet();
            
            if(permissionSet == null || permissionSet.getCalendarPermissions() == null)
                return retval;
            
            for(CalendarPermissionType permission : permissionSet.getCalendarPermissions().getCalendarPermission()) {
                retval.addItem(calendarPermissionToExchange(permission));
            }
        } else {
            return retval;
        }
        return retval;
    }
    
    private int calendarPermissionLevelToRights(CalendarPermissionLevelType permissionLevel) {
        switch (permissionLevel) {
            case AUTHOR:
                return 47;
            case CONTRIBUTOR:
                return 5;
            case EDITOR:
                return 87;
            case NONE:
                return 0;
            case NONEDITING_AUTHOR:
                return 15;
            case OWNER:
                return 983;
            case PUBLISHING_AUTHOR:
                return 175;
            case PUBLISHING_EDITOR:
                return 215;
            case REVIEWER:
                return 3;
            case FREE_BUSY_TIME_ONLY:
                return 1024;
            case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
                return 2048;
            default:
                return 1073741824;
        }
    }
    
    private ExchangeCalendarPermission calendarPermissionToExchange(CalendarPermissionType permission) {
        if(permission == null)
            return null;
        
        ExchangeFolderUserInfo userInfo = permission.getUserId() == null ? new ExchangeFolderUserInfo() : userIdToUserInfo(permission.getUserId());
        ExchangeCalendarPermission retval = new ExchangeCalendarPermission(userInfo);
        retval.setPermissionLevel(calendarPermissionLevelToRights(permission.getCalendarPermissionLevel()));
        if(permission.canCreateItemsSpecified())
            retval.canCreateItems(permission.canCreateItems());
        if(permission.canCreateSubFoldersSpecified())
            retval.canCreateSubFolders(permission.canCreateSubFolders());
        if(permission.getDeleteItemsSpecified())
            retval.setDeleteItems(permissionActionToCode(permission.getDeleteItems()));
        if(permission.getEditItemsSpecified())
            retval.setEditItems(permissionActionToCode(permission.getEditItems()));
        if(permission.isFolderContactSpecified())
            retval.setFolderContact(permission.isFolderContact());
        if(permission.isFolderOwnerSpecified())
            retval.setFolderOwner(permission.isFolderOwner());
        if(permission.isFolderVisibleSpecified())
            retval.setFolderVisible(permission.isFolderVisible());
        if(permission.getReadItemsSpecified())
            retval.setReadItems(calendarReadAccessToCode(permission.getReadItems()));
        
        return retval;
    }

    private int calendarReadAccessToCode(CalendarPermissionReadAccessType readItems) {
        switch (readItems) {
            case NONE:
                return 0;
            case TIME_ONLY:
                return 2;
            case TIME_AND_SUBJECT_AND_LOCATION:
                return 4;
            case FULL_DETAILS:
                return 1;
            default:
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    protected void dispose(boolean disposing)   {
        releasePullTimer();
        lookupCache.close();
        super.dispose(disposing);
    }
    
    private int readAccessToCode(PermissionReadAccessType readItems) {
        switch (readItems) {
            case FULL_DETAILS:
                return 1;
            case NONE:
                return 0;
            default:
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }
    }
    
    private int permissionLevelToRights(PermissionLevelType permissionLevel) {
        switch (permissionLevel) {
            case AUTHOR:
                return 47;
            case CONTRIBUTOR:
                return 5;
            case EDITOR:
                return 87;
            case NONE:
                return 0;
            case NONEDITING_AUTHOR:
                return 15;
            case OWNER:
                return 983;
            case PUBLISHING_AUTHOR:
                return 175;
            case PUBLISHING_EDITOR:
                return 215;
            case REVIEWER:
                return 3;
            default:
                return 1073741824;
        }
    }
    
    public ExchangeFolderPermission permissionToExchange(PermissionType permission) {
        if(permission == null)
            return null;
        
        ExchangeFolderUserInfo userInfo = permission.getUserId() == null ? new ExchangeFolderUserInfo() : userIdToUserInfo(permission.getUserId());
        ExchangeFolderPermission retval = new ExchangeFolderPermission(userInfo);
        retval.setPermissionLevel(permissionLevelToRights(permission.getPermissionLevel()));
        if(permission.canCreateItemsSpecified())
            retval.canCreateItems(permission.canCreateItems());
        if(permission.canCreateSubFoldersSpecified())
            retval.canCreateSubFolders(permission.canCreateSubFolders());
        if(permission.getDeleteItemsSpecified())
            retval.setDeleteItems(permissionActionToCode(permission.getDeleteItems()));
        if(permission.getEditItemsSpecified())
            retval.setEditItems(permissionActionToCode(permission.getEditItems()));
        if(permission.isFolderContactSpecified())
            retval.setFolderContact(permission.isFolderContact());
        if(permission.isFolderOwnerSpecified())
            retval.setFolderOwner(permission.isFolderOwner());
        if(permission.isFolderVisibleSpecified())
            retval.setFolderVisible(permission.isFolderVisible());
        if(permission.getReadItemsSpecified())
            retval.setReadItems(readAccessToCode(permission.getReadItems()));
        
        return retval;
    }
    
    private int permissionActionToCode(PermissionActionType permission) {
        switch (permission) {
            case OWNED:
                return 1;
            case ALL:
                return 2;
            case NONE:
                return 0;
            default:
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }
    }
    
    protected PermissionType exchangePermissionToPermission(ExchangeFolderPermission permission) {
        PermissionType retval = new PermissionType();
        retval.setUserId(userInfoToUserId(permission.getUserInfo()));
        
        switch(permission.getPermissionLevel()) {
            case 47:
                retval.setPermissionLevel(PermissionLevelType.AUTHOR);
                return retval;
            case 5:
                retval.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
                return retval;
            case 87:
                retval.setPermissionLevel(PermissionLevelType.EDITOR);
                return retval;
            case 0:
                retval.setPermissionLevel(PermissionLevelType.NONE);
                return retval;
            case 15:
                retval.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
                return retval;
            case 983:
                retval.setPermissionLevel(PermissionLevelType.OWNER);
                return retval;
            case 175:
                retval.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
                return retval;
            case 215:
                retval.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
                return retval;
            case 3:
                retval.setPermissionLevel(PermissionLevelType.REVIEWER);
                return retval;
            default:
                retval.setPermissionLevel(PermissionLevelType.CUSTOM);
                retval.setCanCreateItems(permission.canCreateItems());
                retval.setCanCreateSubFolders(permission.canCreateSubFolders());
                retval.setDeleteItems(codeToPermissionAction(permission.getDeleteItems()));
                retval.setEditItems(codeToPermissionAction(permission.getEditItems()));
                retval.setIsFolderContact(permission.isFolderContact());
                retval.setIsFolderOwner(permission.isFolderOwner());
                retval.setIsFolderVisible(permission.isFolderVisible());
                retval.setReadItems(codeToReadAccess(permission.getReadItems()));
                return retval;
        }
    }
    
    private PermissionActionType codeToPermissionAction(int code) {
        switch (code) {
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
    
    private PermissionReadAccessType codeToReadAccess(int code) {
        switch (code) {
            case 0:
                return PermissionReadAccessType.NONE;
            case 1:
                return PermissionReadAccessType.FULL_DETAILS;
            default:
                return PermissionReadAccessType.NONE;
        }
    }
    
    private ExchangeFolderUserInfo userIdToUserInfo(UserIdType userType) {
        if(userType == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderUserInfo retval = new ExchangeFolderUserInfo();
        if(userType.getDistinguishedUserSpecified()) {
            retval.setUserAccountType(distinguishedUserToCode(userType.getDistinguishedUser()));
        }
        retval.setSid(userType.getSID());
        retval.setPrimarySmtpAddress(userType.getPrimarySmtpAddress());
        retval.setDisplayName(userType.getDisplayName());
        
        return retval;
    }
    
    private int distinguishedUserToCode(DistinguishedUserType user) {
        switch (user) {
            case ANONYMOUS:
                return 1;
            case DEFAULT:
                return 0;
            default:
                return 0;
        }
    }
    
    private DistinguishedUserType codeToDistinguishedUser(int code) {
        switch (code) {
            case 0:
                return DistinguishedUserType.DEFAULT;
            case 1:
                return DistinguishedUserType.ANONYMOUS;
            default:
                return DistinguishedUserType.DEFAULT;
        }
    }

    private UserIdType userInfoToUserId(ExchangeFolderUserInfo userInfo) {
        UserIdType retval = new UserIdType();
        
        switch(userInfo.getUserAccountType()) {
            case 1:
            case 0:
                retval.setDistinguishedUser(codeToDistinguishedUser(userInfo.getUserAccountType()));
                break;
        }
        
        if(!StringHelper.isNullOrEmpty(userInfo.getDisplayName()))
            retval.setDisplayName(userInfo.getDisplayName());
        
        if(!StringHelper.isNullOrEmpty(userInfo.getPrimarySmtpAddress()))
            retval.setPrimarySmtpAddress(userInfo.getPrimarySmtpAddress());
        
        if(!StringHelper.isNullOrEmpty(userInfo.getSid()))
            retval.setSID(userInfo.getSid());
        
        return retval;
    }

    protected ExchangeFolderInfo folderTypeToInfo(BaseFolderType folder) {
        ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();
        
        if(folder == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        
        if(folder.getFolderId() == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        folderInfo.setDisplayName(folder.getDisplayName());
        folderInfo.setFolderType(folderClassToFolderType(folder.getFolderClass()));
        folderInfo.setFolderClass(folder.getFolderClass());
        folderInfo.setChildFolderCount(folder.getChildFolderCountEx().intValue());
        folderInfo.setTotalCount(folder.getTotalCountEx().intValue());
        folderInfo.setUri(formatFolderId(folder.getFolderId()));
        folderInfo.setParentUri(folder.getParentFolderId() != null ? formatFolderId(folder.getParentFolderId()) : StringHelper.EMPTY);
        FolderType tmpFolder = TypeHelper.asType(folder, FolderType.class);
        if(tmpFolder != null) {
            // -1 when the server did not report an unread count
            folderInfo.setUnreadCount(tmpFolder.getUnreadCountSpecified() ? tmpFolder.getUnreadCount().intValue() : 0xFFFFFFFF);
        }
        
        if(folder.getExtendedProperty() != null) {
            for(ExtendedPropertyType property : folder.getExtendedProperty()) {
                PropertyDescriptor descriptor = propertyDescriptorFromPath(property.getExtendedFieldURI());
                final Object value = toPropertyValue(descriptor, property.getItem(), charsetName);
                if(PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ATTRIBUTE_HIDDEN))
                    folderInfo.setHidden(Base64Util.toBoolean(value));
                if(PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_SIZE))
                    folderInfo.setSize(Base64Util.toLong(value));
            }
        }
        
        return folderInfo;
    }

    /// <summary>Gets Unified Messaging Configuration</summary>
    /// <returns>Unified Messaging configuration object</returns>
    /// <remarks>This method is available in Exchange 2010 version only</remarks>
    public UnifiedMessagingConfiguration getUMConfiguration() {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /// <summary>Plays specified message on the user's phone</summary>
    /// <param name="messageId">Id of the message</param>
    /// <param name="dialString">Number to dial</param>
    /// <returns>Call Id, used to query call information.</returns>
    /// <remarks>This method is available in Exchange 2010 version only</remarks>
    public String playOnPhone(String messageId, String dialString) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /// <summary>
    /// Disconnects specified phone call in progress.
    /// </summary>
    /// <param name="callId">Unique identifier of the phone call</param>
    /// <remarks>This method is available in Exchange 2010 version only</remarks>
    public void disconnectPhoneCall(String callId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /// <summary>
    /// Gets information about ongoing phone call
    /// </summary>
    /// <param name="callId">Call Id</param>
    /// <returns>Call Information class containing call status.</returns>
    /// <remarks>This method is available in Exchange 2010 version only</remarks>
    public CallInformation getCallInfo(String callId) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /// <summary>
    /// Gets the list of time zones supported by the Exchange server.
    /// </summary>
    /// <param name="timeZoneIds">The collection of time zone identifiers.</param>
    /// <returns>The list of time zones supported by the Exchange server from the given list.</returns>
    /// <remarks>This method is available in Exchange 2010 version only</remarks>
    public String[] getServerTimeZoneIds(String... timeZoneIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /// <summary>
    /// Gets the list of time zones supported by the Exchange server.
    /// </summary>
    /// <returns>The list of time zones supported by the Exchange server.</returns>
    /// <remarks>This method is available in Exchange 2010 version only</remarks>
    public String[] getServerTimeZoneIds() {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /// <summary>
    /// Gets the list of time zones supported by the Exchange server.
    /// </summary>
    /// <param name="timeZoneIds">The collection of time zone identifiers.</param>
    /// <returns>The list of time zones supported by the Exchange server from the given list.</returns>
    /// <remarks>This method is available in Exchange 2010 version only</remarks>
    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /// <summary>
    /// Marks messages as junk.
    /// </summary>
    /// <param name="isJunk">Whether to mark the messages as junk or not.</param>
    /// <param name="messageUriEn">Message URIs.</param>
    /// <returns>The URIs of the messages.</returns>
    /// <remarks>This method is available in Exchange 2013 version only.</remarks>
    public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /// <summary>
    /// Marks messages as junk.
    /// </summary>
    /// <param name="isJunk">Whether to mark the messages as junk or not.</param>
    /// <param name="moveItem">Move item. If message is moved to Junk Email folder</param>
    /// <param name="messageUriEn">Message URIs.</param>
    /// <returns>The URIs of the messages.</returns>
    /// <remarks>This method is available in Exchange 2013 version only.</remarks>
    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /// <summary>
    /// Marks a list of messages as junk.
    /// </summary>
    /// <param name="isJunk">Whether to mark the messages as junk or not.</param>
    /// <param name="messageUriEn">List of message uris.</param>
    /// <returns>Uri list of items after move. </returns>
    /// <remarks>This method is available in Exchange 2013 version only.</remarks>
    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /// <summary>
    /// Marks a list of messages as junk.
    /// </summary>
    /// <param name="isJunk">Whether to mark the messages as junk or not.</param>
    /// <param name="moveItem">Move item. </param>
    /// <param name="messageUriEn">List of message uris.</param>
    /// <returns>Uri list of items after move. </returns>
    /// <remarks>This method is available in Exchange 2013 version only.</remarks>
    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /// <summary>
    /// Marks a list of messages as junk.
    /// </summary>
    /// <param name="isJunk">Whether to mark the messages as junk or not.</param>
    /// <param name="moveItem">Move item. </param>
    /// <param name="messageUriEn">List of message uris.</param>
    /// <param name="movedMessageIds">List of identifiers of messages moved into different folder.</param>
    /// <param name="failedMessageIds">IDs of the items that were not changed.</param>
    /// <param name="errorMessages">List of errors that occurred when trying to move the messages.</param>
    /// <remarks>This method is available in Exchange 2013 version only.</remarks>
    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /// <summary>
    /// Marks all messages in the mailbox as read.
    /// </summary>
    /// <remarks>This method is available in Exchange 2013 version only.</remarks>
    public void markAllItemsAsRead() {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /// <summary>
    /// Marks all messages in the mailbox as unread.
    /// </summary>
    /// <remarks>This method is available in Exchange 2013 version only.</remarks>
    public void markAllItemsAsUnread() {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /// <summary>
    /// Marks messages in specified folders as read.
    /// </summary>
    /// <param name="folderIds">Folder identifiers</param>
    /// <remarks>This method is available in Exchange 2013 version only.</remarks>
    public void markAllItemsAsRead(String... folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /// <summary>
    ///  Marks messages in specified folders as unread.
    /// </summary>
    /// <param name="folderIds">Folder identifiers</param>
    /// <remarks>This method is available in Exchange 2013 version only.</remarks>
    public void markAllItemsAsUnread(String... folderIds) {
        throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

}
