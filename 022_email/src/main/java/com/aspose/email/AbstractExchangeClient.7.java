package com.aspose.email;
import com.aspose.email.internal.system.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TypeCaster;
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

abstract class AbstractExchangeClient extends EWSClient
{
	protected String userName;
	protected boolean useImpersonation;
	protected String domain;
	protected String password;
	String defaultCharset;
	
	protected com.aspose.email.internal.caching.CacheStore cache = new com.aspose.email.internal.caching.CacheStore(false);
	protected AsyncOperationResult connection;
	
	private int freeBusyStatusCode(LegacyFreeBusyType status)
	{
		switch (status)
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
		}
		throw new AsposeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {TypeCaster.box(status) }));
	}
	
	private Duration toDuration(DateRange range)
	{
		Duration duration = new Duration();

		duration.setStartTime(DateConverter.toXmlDateTime(range.getStart().toUniversalTime().Clone()));
		duration.setEndTime(DateConverter.toXmlDateTime(range.getEnd().toUniversalTime().Clone()));

		return duration;
	}
	
	public ExchangePermissionCollection getFolderPermissions(String folderUrl)
	{
		if (StringUtil.isNullOrEmpty(folderUrl))
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

		ExchangePermissionCollection coll = new ExchangePermissionCollection();

		GetFolderType request = new GetFolderType();
		request.setFolderIds(new BaseFolderIdType[]{ toFolderId(folderUrl) });
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		GetFolderResponseType response = createServiceBinding().getFolder(request);
		if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] {TypeCaster.box(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
		}
		FolderInfoResponseMessageType item = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
		if ((item.getFolders() == null) || (item.getFolders().size() == 0))
		{
			return coll;
		}
		if (TypeCaster.isInstance(item.getFolders().get(0), FolderType.class) || TypeCaster.isInstance(item.getFolders().get(0), ContactsFolderType.class))
		{
			PermissionSetType permissionSet = null;
			if (TypeCaster.isInstance(item.getFolders().get(0), FolderType.class))
			{
				permissionSet = TypeCaster.castAs(item.getFolders().get(0), FolderType.class).getPermissionSet();
			}
			if (permissionSet == null && TypeCaster.isInstance(item.getFolders().get(0), ContactsFolderType.class))
			{
				permissionSet = TypeCaster.castAs(item.getFolders().get(0), ContactsFolderType.class).getPermissionSet();
			}

			if (permissionSet != null && permissionSet.getPermissions() != null)
			{
				for (PermissionType permission : permissionSet.getPermissions().getPermission())
				{
					coll.addItem(toExchangeFolderPermission(permission));
				}
			}
		}
		else if (TypeCaster.isInstance(item.getFolders().get(0), CalendarFolderType.class))
		{
			CalendarPermissionSetType permissionSet = TypeCaster.castAs(item.getFolders().get(0), CalendarFolderType.class).getPermissionSet();
			if (permissionSet != null && permissionSet.getCalendarPermissions() != null)
			{
				for (CalendarPermissionType permission : permissionSet.getCalendarPermissions().getCalendarPermission())
				{
					coll.addItem(toExchangeCalendarPermission(permission));
				}
			}
		}
		return coll;
	}
	
	// Unknown levels fall back to the custom level code
	private int toCalendarPermissionLevelCode(CalendarPermissionLevelType level)
	{
		switch (level)
		{
			case NONE:
				return 0;
			case OWNER:
				return 983;
			case PUBLISHING_EDITOR:
				return 215;
			case EDITOR:
				return 87;
			case PUBLISHING_AUTHOR:
				return 175;
			case AUTHOR:
				return 47;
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
		}
		return 1073741824;
	}

	private ExchangeCalendarPermission toExchangeCalendarPermission(CalendarPermissionType permission)
	{
		if (permission == null)
			return null;

		ExchangeFolderUserInfo userInfo = permission.getUserId() != null ? toExchangeFolderUserInfo(permission.getUserId()) : new ExchangeFolderUserInfo();

		ExchangeCalendarPermission result = new ExchangeCalendarPermission(userInfo);

		result.setPermissionLevel(toCalendarPermissionLevelCode(permission.getCalendarPermissionLevel()));
		if (permission.canCreateItemsSpecified())
			result.canCreateItems(permission.canCreateItems());
		if (permission.canCreateSubFoldersSpecified())
			result.canCreateSubFolders(permission.canCreateSubFolders());
		if (permission.getDeleteItemsSpecified())
			result.setDeleteItems(toPermissionActionCode(permission.getDeleteItems()));
		if (permission.getEditItemsSpecified())
			result.setEditItems(toPermissionActionCode(permission.getEditItems()));
		if (permission.isFolderContactSpecified())
			result.setFolderContact(permission.isFolderContact());
		if (permission.isFolderOwnerSpecified())
			result.setFolderOwner(permission.isFolderOwner());
		if (permission.isFolderVisibleSpecified())
			result.setFolderVisible(permission.isFolderVisible());
		if (permission.getReadItemsSpecified())
			result.setReadItems(toCalendarReadAccessCode(permission.getReadItems()));

		return result;
	}
	
	private int toCalendarReadAccessCode(CalendarPermissionReadAccessType access)
	{
		switch (access)
		{
			case NONE:
				return 0;
			case TIME_ONLY:
				return 2;	 
			case TIME_AND_SUBJECT_AND_LOCATION:
				return 4;
			case FULL_DETAILS:
				return 1;
		}
		throw new AsposeException(StringDecoder.decode(new byte[]{}));
	}

	@Override
	protected void dispose(boolean disposing)
	{
		releaseResources();
		cache.close();
		super.dispose(disposing);
	}
	
	private int toPermissionReadAccessCode(PermissionReadAccessType access)
	{
		switch (access)
		{
			case NONE:
				return 0;
			case FULL_DETAILS:
				return 1;
		}
		throw new AsposeException(StringDecoder.decode(new byte[]{}));
	}
	
	// Unknown levels fall back to the custom level code
	private int toPermissionLevelCode(PermissionLevelType level)
	{
		switch (level)
		{
			case NONE:
				return 0;
			case OWNER:
				return 983;
			case PUBLISHING_EDITOR:
				return 215;
			case EDITOR:
				return 87;
			case PUBLISHING_AUTHOR:
				return 175;
			case AUTHOR:
				return 47;
			case NONEDITING_AUTHOR:
				return 15;
			case REVIEWER:
				return 3;
			case CONTRIBUTOR:
				return 5;
		}
		return 1073741824;
	}

	public ExchangeFolderPermission toExchangeFolderPermission(PermissionType permission)
	{
		if (permission == null)
			return null;

		ExchangeFolderUserInfo userInfo = permission.getUserId() != null ? toExchangeFolderUserInfo(permission.getUserId()) : new ExchangeFolderUserInfo();

		ExchangeFolderPermission result = new ExchangeFolderPermission(userInfo);

		result.setPermissionLevel(toPermissionLevelCode(permission.getPermissionLevel()));
		if (permission.canCreateItemsSpecified())
			result.canCreateItems(permission.canCreateItems());
		if (permission.canCreateSubFoldersSpecified())
			result.canCreateSubFolders(permission.canCreateSubFolders());
		if (permission.getDeleteItemsSpecified())
			result.setDeleteItems(toPermissionActionCode(permission.getDeleteItems()));
		if (permission.getEditItemsSpecified())
			result.setEditItems(toPermissionActionCode(permission.getEditItems()));
		if (permission.isFolderContactSpecified())
			result.setFolderContact(permission.isFolderContact());
		if (permission.isFolderOwnerSpecified())
			result.setFolderOwner(permission.isFolderOwner());
		if (permission.isFolderVisibleSpecified())
			result.setFolderVisible(permission.isFolderVisible());
		if (permission.getReadItemsSpecified())
			result.setReadItems(toPermissionReadAccessCode(permission.getReadItems()));

		return result;
	}

	private int toPermissionActionCode(PermissionActionType action)
	{
		switch (action)
		{
			case NONE:
				return 0;
			case ALL:
				return 2;
			case OWNED:
				return 1;
		}
		throw new AsposeException(StringDecoder.decode(new byte[]{}));
	}

	protected PermissionType toPermissionType(ExchangeFolderPermission folderPermission)
	{
		PermissionType permission = new PermissionType();
		permission.setUserId(toUserIdType(folderPermission.getUserInfo()));

		switch (folderPermission.getPermissionLevel())
		{
			case 983:
				permission.setPermissionLevel(PermissionLevelType.OWNER);
				break;
			case 215:
				permission.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
				break;
			case 87:
				permission.setPermissionLevel(PermissionLevelType.EDITOR);
				break;
			case 175:
				permission.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
				break;
			case 47:
				permission.setPermissionLevel(PermissionLevelType.AUTHOR);
				break;
			case 15:
				permission.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
				break;
			case 3:
				permission.setPermissionLevel(PermissionLevelType.REVIEWER);
				break;
			case 5:
				permission.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
				break;
			case 0:
				permission.setPermissionLevel(PermissionLevelType.NONE);
				break;
			default:
				// A custom level carries its individual rights
				permission.setPermissionLevel(PermissionLevelType.CUSTOM);
				permission.setCanCreateItems(folderPermission.canCreateItems());
				permission.setCanCreateSubFolders(folderPermission.canCreateSubFolders());
				permission.setDeleteItems(toPermissionAction(folderPermission.getDeleteItems()));
				permission.setEditItems(toPermissionAction(folderPermission.getEditItems()));
				permission.setIsFolderContact(folderPermission.isFolderContact());
				permission.setIsFolderOwner(folderPermission.isFolderOwner());

				permission.setIsFolderVisible(folderPermission.isFolderVisible());
				permission.setReadItems(toPermissionReadAccess(folderPermission.getReadItems()));
				break;
		}

		return permission;
	}

	private PermissionActionType toPermissionAction(int access)
	{
		switch (access)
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
	
	private PermissionReadAccessType toPermissionReadAccess(int access)
	{
		switch (access)
		{
			case 0:
				return PermissionReadAccessType.NONE;
			case 1:
				return PermissionReadAccessType.FULL_DETAILS;
			default:
				return PermissionReadAccessType.NONE;
		}
	}

	private ExchangeFolderUserInfo toExchangeFolderUserInfo(UserIdType userInfo)
	{
		if (userInfo == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		ExchangeFolderUserInfo result = new ExchangeFolderUserInfo();
		if (userInfo.getDistinguishedUserSpecified())
			result.setUserAccountType(toDistinguishedUserCode(userInfo.getDistinguishedUser()));
		result.setSid(userInfo.getSID());
		result.setPrimarySmtpAddress(userInfo.getPrimarySmtpAddress());
		result.setDisplayName(userInfo.getDisplayName());

		return result;
	}

	private int toDistinguishedUserCode(DistinguishedUserType userType)
	{
		switch (userType)
		{
			case ANONYMOUS:
				return 1;
			case DEFAULT:
				return 0;
		}
		return 0;
	}
	
	private DistinguishedUserType toDistinguishedUser(int userType)
	{
		switch (userType)
		{
			case 0:
				return DistinguishedUserType.DEFAULT;
			case 1:
				return DistinguishedUserType.ANONYMOUS;
			default:
				return DistinguishedUserType.DEFAULT;
		}
	}

	private UserIdType toUserIdType(ExchangeFolderUserInfo userInfo)
	{
		UserIdType result = new UserIdType();

		switch (userInfo.getUserAccountType())
		{
			case 0:
			case 1:
				result.setDistinguishedUser(toDistinguishedUser(userInfo.getUserAccountType()));
				break;
			default:
				break;
		}
		if (!(StringUtil.isNullOrEmpty(userInfo.getDisplayName())))
			result.setDisplayName(userInfo.getDisplayName());
		if (!(StringUtil.isNullOrEmpty(userInfo.getPrimarySmtpAddress())))
			result.setPrimarySmtpAddress(userInfo.getPrimarySmtpAddress());
		if (!(StringUtil.isNullOrEmpty(userInfo.getSid())))
			result.setSID(userInfo.getSid());
		return result;
	}
	
	protected ExchangeFolderInfo toExchangeFolderInfo(BaseFolderType baseFolderType)
	{
		ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();
		if (baseFolderType == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		if (baseFolderType.getFolderId() == null)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		folderInfo.setDisplayName(baseFolderType.getDisplayName());
		folderInfo.setFolderType(folderClassToFolderType(baseFolderType.getFolderClass()));
		folderInfo.setFolderClass(baseFolderType.getFolderClass());
		folderInfo.setChildFolderCount(baseFolderType.getChildFolderCountEx().intValue());
		folderInfo.setTotalCount(baseFolderType.getTotalCountEx().intValue());
		folderInfo.setUri(formatFolderId(baseFolderType.getFolderId()));
		folderInfo.setParentUri(baseFolderType.getParentFolderId() != null ? formatFolderId(baseFolderType.getParentFolderId()) : StringUtil.empty);
		FolderType folder = TypeCaster.castAs(baseFolderType, FolderType.class);
		if (folder != null)
		{
			folderInfo.setUnreadCount(folder.getUnreadCountSpecified() ? folder.getUnreadCount().intValue() : -1);
		}
		if (baseFolderType.getExtendedProperty() != null)
		{
			for (ExtendedPropertyType prop : baseFolderType.getExtendedProperty())
			{
				PropertyDescriptor desc = toPropertyDescriptor(prop.getExtendedFieldURI());
				Object propValue = convertValue(desc, prop.getItem(), defaultCharset);
				if (PropertyDescriptor.op_Equality(desc, KnownPropertyList.ATTRIBUTE_HIDDEN))
				{
					folderInfo.setHidden(Base64.toBoolean(propValue));
				}
				if (PropertyDescriptor.op_Equality(desc, KnownPropertyList.MESSAGE_SIZE))
				{
					// message size
					folderInfo.setSize(Base64.toInt64(propValue));
				}
			}
		}
		return folderInfo;
	}

	public UnifiedMessagingConfiguration getUMConfiguration()
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}
	
	public String playOnPhone(String messageId, String dialString)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}
	
	public void disconnectPhoneCall(String callId)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}
	
	public CallInformation getCallInfo(String callId)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}
	
	public String[] getServerTimeZoneIds()
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}
	
	public String[] getServerTimeZoneIds(String... timeZoneIds)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}
	
	public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}
	
	public String[] markAsJunk(boolean isJunk, String... messageUriEn)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}
	
	public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}
	
	public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}
	
	public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}
	
	public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages)
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}
	
	public void markAllItemsAsRead()
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}
	
	public void markAllItemsAsUnread()
	{
		throw new ExchangeException(StringUtil.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] {this.getVersionInfo() }));
	}
	
}
