package com.aspose.email;
import com.aspose.email.internal.common.Converter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.interop.TypeCaster;
import com.aspose.email.internal.resources.DisposableCache;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;

abstract class EwsFolderClientBase extends EWSClient
{
    protected String serverUrl;
    protected String userName;
    protected String password;
    protected DisposableCache disposableCache = new DisposableCache(false);
    protected ServerVersionInfo serverVersion;
    String folderName;
    protected Object syncLock = new Object();
    
    protected PermissionType toPermissionType(ExchangeFolderPermission permission)
	{
		PermissionType pt = new PermissionType();
		pt.setUserId(toUserIdType(permission.getUserInfo()));

		switch(permission.getPermissionLevel())
		{
			case 0:
				pt.setPermissionLevel(PermissionLevelType.NONE);
				return pt;
			case 5:
				pt.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
				return pt;
			case 3:
				pt.setPermissionLevel(PermissionLevelType.REVIEWER);
				return pt;
			case 15:
				pt.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
				return pt;
			case 175:
				pt.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
				return pt;
			case 47:
				pt.setPermissionLevel(PermissionLevelType.AUTHOR);
				return pt;
			case 87:
				pt.setPermissionLevel(PermissionLevelType.EDITOR);
				return pt;
			case 215:
				pt.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
				return pt;
			case 983:
				pt.setPermissionLevel(PermissionLevelType.OWNER);
				return pt;

			default:
				// It's custom:
				pt.setPermissionLevel(PermissionLevelType.CUSTOM);

				pt.setCanCreateItems(permission.canCreateItems());
				pt.setCanCreateSubFolders(permission.canCreateSubFolders());
				pt.setDeleteItems(intToPermissionAction(permission.getDeleteItems()));
				pt.setEditItems(intToPermissionAction(permission.getEditItems()));
				pt.setIsFolderContact(permission.isFolderContact());
				pt.setIsFolderOwner(permission.isFolderOwner());
				pt.setIsFolderVisible(permission.isFolderVisible());
				pt.setReadItems(intToReadAccess(permission.getReadItems()));
				return pt;
		}
	}

	private int permissionReadAccessToInt(PermissionReadAccessType read)
	{
		switch(read)
		{
			case FULL_DETAILS:
				return 1;
			case NONE:
				return 0;
			default:
				throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
		}
	}

	private int permissionActionToInt(PermissionActionType action)
	{
		switch(action)
		{
			case ALL:
				return 2;
			case NONE:
				return 0;
			case OWNED:
				return 1;
			default:
				throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
		}
	}
    
    private UserIdType toUserIdType(ExchangeFolderUserInfo userinfo)
	{
		UserIdType info = new UserIdType();

		// Set the distinguished user:
		switch(userinfo.getUserAccountType())
		{
			case 1:
			case 0:
				info.setDistinguishedUser(intToDistinguishedUser(userinfo.getUserAccountType()));
				break;
		}

		// Set other fields:
		if(!StringHelper.isNullOrEmpty(userinfo.getDisplayName()))
		{
			info.setDisplayName(userinfo.getDisplayName());
		}
		if(!StringHelper.isNullOrEmpty(userinfo.getPrimarySmtpAddress()))
		{
			info.setPrimarySmtpAddress(userinfo.getPrimarySmtpAddress());
		}
		if(!StringHelper.isNullOrEmpty(userinfo.getSid()))
		{
			info.setSID(userinfo.getSid());
		}
		return info;
	}

	private DistinguishedUserType intToDistinguishedUser(int distUser)
	{
		switch(distUser)
		{
			case 1:
				return DistinguishedUserType.ANONYMOUS;
			case 0:
				return DistinguishedUserType.DEFAULT;
			default:
				return DistinguishedUserType.DEFAULT;
		}
	}
    
    private int distinguishedUserToInt(DistinguishedUserType distUser)
	{
		switch(distUser)
		{
			case ANONYMOUS:
				return 1;
			case DEFAULT:
				return 0;
			default:
				return 0;
		}
	}
    
    private PermissionActionType intToPermissionAction(int action)
	{
		switch(action)
		{
			case 2:
				return PermissionActionType.ALL;
			case 0:
				return PermissionActionType.NONE;
			case 1:
				return PermissionActionType.OWNED;
			default:
				return PermissionActionType.NONE;
		}
	}

    private PermissionReadAccessType intToReadAccess(int read)
	{
		switch(read)
		{
			case 0:
				return PermissionReadAccessType.NONE;
			case 1:
				return PermissionReadAccessType.FULL_DETAILS;
			default:
				return PermissionReadAccessType.NONE;
		}
	}
    
	/**
	Converts the user id to folder user info.

	@param user The user.
	
	@returns The folder user info.
	*/
	private ExchangeFolderUserInfo toExchangeFolderUserInfo(UserIdType user)
	{
		if(user == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		ExchangeFolderUserInfo info = new ExchangeFolderUserInfo();

		// User:
		if(user.getDistinguishedUserSpecified())
		{
			info.setUserAccountType(distinguishedUserToInt(user.getDistinguishedUser()));
		}
		info.setSid(user.getSID());

		// Other fields:
		info.setPrimarySmtpAddress(user.getPrimarySmtpAddress());
		info.setDisplayName(user.getDisplayName());

		return info;
	}

	public ExchangeFolderPermission toExchangeFolderPermission(PermissionType permission)
	{
		if(permission == null) return null;

		ExchangeFolderUserInfo info =
			permission.getUserId() == null?
			new ExchangeFolderUserInfo() :
			toExchangeFolderUserInfo(permission.getUserId());

		ExchangeFolderPermission perm = new ExchangeFolderPermission(info);
		perm.setPermissionLevel(permissionLevelToInt(permission.getPermissionLevel()));

		if(permission.canCreateItemsSpecified())
		{
			perm.canCreateItems(permission.canCreateItems());
		}

		if(permission.canCreateSubFoldersSpecified())
		{
			perm.canCreateSubFolders(permission.canCreateSubFolders());
		}

		if(permission.getDeleteItemsSpecified())
		{
			perm.setDeleteItems(permissionActionToInt(permission.getDeleteItems()));
		}

		if(permission.getEditItemsSpecified())
		{
			perm.setEditItems(permissionActionToInt(permission.getEditItems()));
		}

		if(permission.isFolderContactSpecified())
		{
			perm.setFolderContact(permission.isFolderContact());
		}

		if(permission.isFolderOwnerSpecified())
		{
			perm.setFolderOwner(permission.isFolderOwner());
		}

		if(permission.isFolderVisibleSpecified())
		{
			perm.setFolderVisible(permission.isFolderVisible());
		}

		if(permission.getReadItemsSpecified())
		{
			perm.setReadItems(permissionReadAccessToInt(permission.getReadItems()));
		}

		return perm;
	}

	private int permissionLevelToInt(PermissionLevelType level)
	{
		switch(level)
		{
			case AUTHOR:
				return 47;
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
			case CONTRIBUTOR:
				return 5;
			case EDITOR:
				return 87;
			case CUSTOM:
			default:
				return 1073741824;
		}
	}

	private int calendarReadAccessToInt(CalendarPermissionReadAccessType read)
	{
		switch(read)
		{
			case FULL_DETAILS:
				return 1;
			case NONE:
				return 0;
			case TIME_AND_SUBJECT_AND_LOCATION:
				return 4;
			case TIME_ONLY:
				return 2;
			default:
				throw new AsposeException(ResourceStringDecoder.decode(new byte[] {}));
		}
	}

	private ExchangeCalendarPermission toExchangeCalendarPermission(CalendarPermissionType permission)
	{
		if(permission == null) return null;

		ExchangeFolderUserInfo info =
			permission.getUserId() == null?
			new ExchangeFolderUserInfo() :
			toExchangeFolderUserInfo(permission.getUserId());

		ExchangeCalendarPermission perm = new ExchangeCalendarPermission(info);
		perm.setPermissionLevel(calendarPermissionLevelToInt(permission.getCalendarPermissionLevel()));

		// Same as the other counterparts:
		if(permission.canCreateItemsSpecified()) perm.canCreateItems(permission.canCreateItems());
		if(permission.canCreateSubFoldersSpecified()) perm.canCreateSubFolders(permission.canCreateSubFolders());
		if(permission.getDeleteItemsSpecified()) perm.setDeleteItems(permissionActionToInt(permission.getDeleteItems()));
		if(permission.getEditItemsSpecified()) perm.setEditItems(permissionActionToInt(permission.getEditItems()));
		if(permission.isFolderContactSpecified()) perm.setFolderContact(permission.isFolderContact());
		if(permission.isFolderOwnerSpecified()) perm.setFolderOwner(permission.isFolderOwner());
		if(permission.isFolderVisibleSpecified()) perm.setFolderVisible(permission.isFolderVisible());

		if(permission.getReadItemsSpecified()) perm.setReadItems(calendarReadAccessToInt(permission.getReadItems()));

		return perm;
	}

	/**
	 Converts the calendar permission level to int.

	 @param level The calendar permission level.
	
	@return The permission level value.
	 */
	private int calendarPermissionLevelToInt(CalendarPermissionLevelType level)
	{
		switch(level)
		{
			case AUTHOR:
				return 47;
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
			case CONTRIBUTOR:
				return 5;
			case EDITOR:
				return 87;
			case FREE_BUSY_TIME_ONLY:
				return 1024;
			case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
				return 2048;
			case CUSTOM:
			default:
				return 1073741824;
		}
	}

	private int legacyFreeBusyToInt(LegacyFreeBusyType type)
	{
		switch(type)
		{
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
				throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.box(type) }));

		}
	}

	private Duration toDuration(DateRange duration)
	{
		Duration manual = new Duration();
		manual.setStartTime(DateTimeXmlConverter.toXmlString(duration.getStart().toUniversalTime().Clone()));
		manual.setEndTime(DateTimeXmlConverter.toXmlString(duration.getEnd().toUniversalTime().Clone()));
		return manual;
	}

    @Override
    protected void dispose(boolean disposing)
    {
        releaseResources();
        disposableCache.close();

        super.dispose(disposing);
    }

    public ExchangePermissionCollection getFolderPermissions(String folderUrl)
	{
		if(StringHelper.isNullOrEmpty(folderUrl))
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}

		ExchangePermissionCollection permissions = new ExchangePermissionCollection();
       
		GetFolderType request = new GetFolderType();
		request.setFolderIds(new BaseFolderIdType[] { toFolderId(folderUrl) });
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

		GetFolderResponseType response = this.createServiceBinding().getFolder(request);

		if(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			// Throw an exception if getting the folder failed:
			throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { TypeCaster.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText() }));
		}

		// Start adding the permissions:
		FolderInfoResponseMessageType info = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);

		if(info.getFolders() == null || info.getFolders().size() == 0)
		{
			// Return the result right away -- no permissions:
			return permissions;
		}
		else if(TypeCaster.isInstanceOf(info.getFolders().get(0), FolderType.class) || TypeCaster.isInstanceOf(info.getFolders().get(0), ContactsFolderType.class))
		{
			// This could be any other type of folder:
			PermissionSetType permSet = null;
			if(TypeCaster.isInstanceOf(info.getFolders().get(0), FolderType.class))
			{
				permSet = ((FolderType)info.getFolders().get(0)).getPermissionSet();
			}
			if(permSet == null && TypeCaster.isInstanceOf(info.getFolders().get(0), ContactsFolderType.class))
			{
				permSet = ((ContactsFolderType)info.getFolders().get(0)).getPermissionSet();
			}

			// Check if there are any:
			if(permSet == null || permSet.getPermissions() == null) return permissions;

			// Add each permission:
			for(PermissionType type : permSet.getPermissions().getPermission())
			{
				permissions.addItem(toExchangeFolderPermission(type));
			}
		}
		else if(TypeCaster.isInstanceOf(info.getFolders().get(0), CalendarFolderType.class))
		{
			// This is a calendar folder type:
			CalendarPermissionSetType permSet = TypeCaster.castOrNull(info.getFolders().get(0), CalendarFolderType.class).getPermissionSet();
			if(permSet == null || permSet.getCalendarPermissions() == null) return permissions;

			// Add each permission:
			for(CalendarPermissionType type : permSet.getCalendarPermissions().getCalendarPermission())
			{
				permissions.addItem(toExchangeCalendarPermission(type));
			}
		}       
		return permissions;
	}

	protected ExchangeFolderInfo toExchangeFolderInfo(BaseFolderType folder)
	{
		ExchangeFolderInfo info = new ExchangeFolderInfo();
		if(folder == null)
		{
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		if(folder.getFolderId() == null)
		{
			throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[] {}));
		}
		info.setDisplayName(folder.getDisplayName());
		info.setFolderType(folderClassToFolderType(folder.getFolderClass()));
		info.setFolderClass(folder.getFolderClass());
		info.setChildFolderCount(folder.getChildFolderCountEx().intValue());
		info.setTotalCount(folder.getTotalCountEx().intValue());
		info.setUri(toFolderUri(folder.getFolderId()));
		info.setParentUri(folder.getParentFolderId() != null ? toFolderUri(folder.getParentFolderId()) : StringHelper.EMPTY);

		// The unread count is only available on regular folders; -1 marks it as unknown:
		FolderType regularFolder = TypeCaster.castOrNull(folder, FolderType.class);
		if(regularFolder != null)
		{
			info.setUnreadCount(regularFolder.getUnreadCountSpecified() ? regularFolder.getUnreadCount().intValue() : -1);
		}

		if(folder.getExtendedProperty() != null)
		{
			for(ExtendedPropertyType property : folder.getExtendedProperty())
			{
				PropertyDescriptor descriptor = toPropertyDescriptor(property.getExtendedFieldURI());
				Object value = convertPropertyValue(descriptor, property.getItem(), folderName);
				if(PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ATTRIBUTE_HIDDEN))
				{
					info.setHidden(Converter.toBoolean(value));
				}
				if(PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_SIZE))
				{
					info.setSize(Converter.toInt64(value));
				}
			}
		}
		return info;
	}

	// Unified Messaging and time zone operations need Exchange 2010 or later:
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

	// Junk and mark-all operations need Exchange 2013 or later:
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

	public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages)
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

	public void markAllItemsAsRead(String... folderIds)
	{
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
	}
}
