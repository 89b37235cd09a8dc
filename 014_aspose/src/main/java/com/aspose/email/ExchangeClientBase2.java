/*
 * Translates folder permissions and folder metadata between the web-service schema types and the
 * library's own permission, user and folder-info objects. It also supplies base bodies for
 * operations that need a newer server. getFolderPermissions sends one GetFolder request through
 * createServiceBinding, picks the calendar or the generic branch by the runtime type of the first
 * returned folder, and converts each entry with toCalendarPermission or toFolderPermission. Those
 * converters turn enum levels into integer rights masks, and toPermissionType runs the reverse
 * path, so the mask tables and its switch must stay in step. dispose releases the subscription
 * timer and the resource tracker before base cleanup.
 */
package com.aspose.email;
import com.aspose.email.internal.common.Convert;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.resources.ResourceTracker;
import com.aspose.email.internal.types.TypeHelper;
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
/// This is the base class that provides base methods for interacting with Microsoft Exchange
/// </summary>

abstract class ExchangeClientBase2 extends EWSClient {
		protected boolean enabled;
		protected String userName;
		protected String password;
		/**
		 * Passed as context to convertPropertyValue when toFolderInfo decodes extended property
		 * values.
		 */
		String mailbox;
	/**
	 * Released in dispose before the base class is disposed.
	 */
	protected ResourceTracker buffer = new ResourceTracker(false);

		protected ConnectionTask connection;

	// Maps a calendar permission level to its rights mask.
	private int calendarPermissionLevelToRights(CalendarPermissionLevelType permissionLevel) {
		// Shared levels use the same masks as permissionLevelToRights, so they round-trip through
		// toPermissionType: AUTHOR gives 0x2F = 47, and case 47 there maps back to AUTHOR. The two
		// free/busy levels give 1024 and 2048, which have no case in toPermissionType.
		switch (permissionLevel)
		{
			case OWNER:
				return 0x3DF;
			case PUBLISHING_EDITOR:
				return 0xD7;
			case EDITOR:
				return 0x57;
			case PUBLISHING_AUTHOR:
				return 0xAF;
			case AUTHOR:
				return 0x2F;
			case NONEDITING_AUTHOR:
				return 0x0F;
			case REVIEWER:
				return 0x03;
			case CONTRIBUTOR:
				return 0x05;
			case FREE_BUSY_TIME_ONLY:
				return 1024;
			case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
				return 2048;
			case NONE:
				return 0;
			// Any level not listed yields 0x40000000, which matches no case in toPermissionType
			// and so is sent back as CUSTOM with every individual flag set.
			default:
				return 0x40000000;
		}
	}

	private int calendarReadAccessToInt( CalendarPermissionReadAccessType calendarPermissionReadAccessType) {
		// Codes are NONE 0, FULL_DETAILS 1, TIME_ONLY 2 and TIME_AND_SUBJECT_AND_LOCATION 4.
		// intToPermissionReadAccess decodes only 0 and 1, so a 2 or 4 passed back through
		// toPermissionType becomes NONE.
		switch (calendarPermissionReadAccessType)
		{
			case NONE:
				return 0;
			case TIME_ONLY:
				return 0x02;
			case TIME_AND_SUBJECT_AND_LOCATION:
				return 0x04;
			case FULL_DETAILS:
				return 0x01;
			// Throwing here propagates out of toCalendarPermission and so aborts the whole
			// getFolderPermissions call; the entry is not just skipped.
			default:
				throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
		}
	}

	private int distinguishedUserToInt(DistinguishedUserType distinguishedUserType) {
		// Only ANONYMOUS gives 1 and every other value gives 0, which intToDistinguishedUser turns
		// back into DEFAULT.
		switch (distinguishedUserType)
		{
			case ANONYMOUS:
				return 1;
			default:
				return 0;
		}
	}

	private DistinguishedUserType intToDistinguishedUser(int userAccountType)
	{
		// Inverse of distinguishedUserToInt; toUserId calls it only for 0 and 1, so in practice 0
		// gives DEFAULT and 1 gives ANONYMOUS.
		switch (userAccountType)
		{
			case 1:
				return DistinguishedUserType.ANONYMOUS;
			default:
				return DistinguishedUserType.DEFAULT;
		}
	}

	private int freeBusyTypeToInt(LegacyFreeBusyType type) {
		// Maps each free/busy state to an integer code; an unrecognised state throws, with the
		// enum name formatted into the message.
		switch (type)
		{
			case FREE:
				return 1;
			case TENTATIVE:
				return 4;
			case BUSY:
				return 0;
			case OOF:
				return 3;
			case WORKING_ELSEWHERE:
				return 5;
			case NO_DATA:
				return 2;
			default:
				throw new AsposeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}), new Object[]{TypeHelper.enumName(type)}));
		}
	}

	private int permissionActionToInt( PermissionActionType permissionActionType) {
		// Codes are NONE 0, OWNED 1 and ALL 2, mirrored by intToPermissionAction for the way back;
		// any other value throws.
		switch (permissionActionType)
		{
			case ALL:
				return 2;
			case OWNED:
				return 1;
			case NONE:
				return 0;
			default:
				throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
		}
	}

	// Maps a folder permission level to its rights mask.
	private int permissionLevelToRights(PermissionLevelType permissionLevelType)
	{
		// Same masks as calendarPermissionLevelToRights without the two free/busy levels, e.g.
		// EDITOR gives 0x57 = 87 and OWNER gives 0x3DF = 983, matching cases 87 and 983 in
		// toPermissionType.
		switch (permissionLevelType)
		{
			case OWNER:
				return 0x3DF;
			case PUBLISHING_EDITOR:
				return 0xD7;
			case EDITOR:
				return 0x57;
			case PUBLISHING_AUTHOR:
				return 0xAF;
			case AUTHOR:
				return 0x2F;
			case NONEDITING_AUTHOR:
				return 0x0F;
			case REVIEWER:
				return 0x03;
			case CONTRIBUTOR:
				return 0x05;
			case NONE:
				return 0;
			default:
				return 0x40000000;
		}
	}

	private int permissionReadAccessToInt(PermissionReadAccessType permissionActionType) {
		// Only FULL_DETAILS (1) and NONE (0) are accepted for non-calendar folders; anything else
		// throws.
		switch (permissionActionType)
		{
			case FULL_DETAILS:
				return 1;
			case NONE:
				return 0;
			default:
				throw new AsposeException(ResourceStringReader.decodeString(new byte[]{}));
		}
	}

	/**
	 * Reads the permission list of one folder, returning an empty collection when the server
	 * returns no folder or no permission set.
	 */
	public ExchangePermissionCollection getFolderPermissions(String folderUrl) {
		// A null or empty URL is rejected before any request is built or sent.
		if (StringHelper.isNullOrEmpty(folderUrl))
		{
			throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		ExchangePermissionCollection collection = new ExchangePermissionCollection();
		GetFolderType request = new GetFolderType();
		// Exactly one folder id is requested, which is why only response item 0 is examined below.
		request.setFolderIds(new BaseFolderIdType[] { toFolderId(folderUrl) });
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		GetFolderResponseType response = createServiceBinding().getFolder(request);
		// Only the first response message is checked; a non-success class throws ExchangeException
		// carrying the response code name and the server's message text.
		ResponseMessageType firstMessage = (ResponseMessageType)response.getResponseMessages().getItems().get(0);
		if (firstMessage.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),
					new Object[] { TypeHelper.enumName(firstMessage.getResponseCode()), firstMessage.getMessageText() }));
		}
		// The same item is cast again to reach its folder list; a successful GetFolder reply is
		// expected to carry FolderInfoResponseMessageType here.
		FolderInfoResponseMessageType folderResponse = (FolderInfoResponseMessageType)response.getResponseMessages().getItems().get(0);
		// A null or empty folder list skips all parsing and returns the empty collection.
		if (folderResponse.getFolders() != null && folderResponse.getFolders().size() != 0)
		{
			// The branch is chosen by the runtime type of the first folder: generic and contacts
			// folders carry PermissionSetType, calendar folders carry CalendarPermissionSetType.
			if (!TypeHelper.isInstance(folderResponse.getFolders().get(0), FolderType.class)
					&& !TypeHelper.isInstance(folderResponse.getFolders().get(0), ContactsFolderType.class))
			{
				// A folder that is none of the three handled types falls through and yields an
				// empty collection.
				if (TypeHelper.isInstance(folderResponse.getFolders().get(0), CalendarFolderType.class))
				{
					CalendarPermissionSetType permissionSet = TypeHelper.asType(folderResponse.getFolders().get(0), CalendarFolderType.class).getPermissionSet();
					// A missing permission set or permission list leaves the collection empty
					// rather than failing.
					if (permissionSet != null && permissionSet.getCalendarPermissions() != null)
					{
						for (CalendarPermissionType calendarPermission : permissionSet.getCalendarPermissions().getCalendarPermission())
						{
							collection.addItem(toCalendarPermission(calendarPermission));
						}
					}
				}
			}
			else
			{
				PermissionSetType permissionSet = null;
				// FolderType is tried first; the contacts set is read only when that left
				// permissionSet null.
				if (TypeHelper.isInstance(folderResponse.getFolders().get(0), FolderType.class))
				{
					permissionSet = TypeHelper.asType(folderResponse.getFolders().get(0), FolderType.class).getPermissionSet();
				}
				if (permissionSet == null && TypeHelper.isInstance(folderResponse.getFolders().get(0), ContactsFolderType.class))
				{
					permissionSet = TypeHelper.asType(folderResponse.getFolders().get(0), ContactsFolderType.class).getPermissionSet();
				}
				if (permissionSet != null && permissionSet.getPermissions() != null)
				{
					for (PermissionType folderPermission : permissionSet.getPermissions().getPermission())
					{
						collection.addItem(toFolderPermission(folderPermission));
					}
				}
			}
			return collection;
		}
		return collection;
	}

	/**
	 * Builds a calendar permission; a null input gives null, and a missing user id gives a default
	 * ExchangeFolderUserInfo.
	 */
	private ExchangeCalendarPermission toCalendarPermission(CalendarPermissionType permissionType) {
		if (permissionType == null)
		{
			return null;
		}
		ExchangeFolderUserInfo userInfo = permissionType.getUserId() != null ? toFolderUserInfo(permissionType.getUserId()) : new ExchangeFolderUserInfo();
		ExchangeCalendarPermission permission = new ExchangeCalendarPermission(userInfo);
		// The level is always set; every other field is copied only when its Specified flag is
		// true, so unspecified fields keep the defaults of the new permission object.
		permission.setPermissionLevel(calendarPermissionLevelToRights(permissionType.getCalendarPermissionLevel()));
		if (permissionType.canCreateItemsSpecified())
		{
			permission.canCreateItems(permissionType.canCreateItems());
		}
		if (permissionType.canCreateSubFoldersSpecified())
		{
			permission.canCreateSubFolders(permissionType.canCreateSubFolders());
		}
		if (permissionType.getDeleteItemsSpecified())
		{
			// Delete and edit actions pass through permissionActionToInt, which throws on an
			// unknown value.
			permission.setDeleteItems(permissionActionToInt(permissionType.getDeleteItems()));
		}
		if (permissionType.getEditItemsSpecified())
		{
			permission.setEditItems(permissionActionToInt(permissionType.getEditItems()));
		}
		if (permissionType.isFolderContactSpecified())
		{
			permission.setFolderContact(permissionType.isFolderContact());
		}
		if (permissionType.isFolderOwnerSpecified())
		{
			permission.setFolderOwner(permissionType.isFolderOwner());
		}
		if (permissionType.isFolderVisibleSpecified())
		{
			permission.setFolderVisible(permissionType.isFolderVisible());
		}
		if (permissionType.getReadItemsSpecified())
		{
			// Calendar read access accepts four values via calendarReadAccessToInt, unlike the two
			// accepted for ordinary folders.
			permission.setReadItems(calendarReadAccessToInt(permissionType.getReadItems()));
		}
		return permission;
	}

	/**
	 * Same field-by-field copy as toCalendarPermission, but with the folder mask table and the
	 * two-value read-access mapping.
	 */
	public ExchangeFolderPermission toFolderPermission(PermissionType permissionType) {
		if (permissionType == null)
		{
			return null;
		}
		ExchangeFolderUserInfo userInfo = permissionType.getUserId() != null ? toFolderUserInfo(permissionType.getUserId()) : new ExchangeFolderUserInfo();
		ExchangeFolderPermission permission = new ExchangeFolderPermission(userInfo);
		permission.setPermissionLevel(permissionLevelToRights(permissionType.getPermissionLevel()));
		if (permissionType.canCreateItemsSpecified())
		{
			permission.canCreateItems(permissionType.canCreateItems());
		}
		if (permissionType.canCreateSubFoldersSpecified())
		{
			permission.canCreateSubFolders(permissionType.canCreateSubFolders());
		}
		if (permissionType.getDeleteItemsSpecified())
		{
			permission.setDeleteItems(permissionActionToInt(permissionType.getDeleteItems()));
		}
		if (permissionType.getEditItemsSpecified())
		{
			permission.setEditItems(permissionActionToInt(permissionType.getEditItems()));
		}
		if (permissionType.isFolderContactSpecified())
		{
			permission.setFolderContact(permissionType.isFolderContact());
		}
		if (permissionType.isFolderOwnerSpecified())
		{
			permission.setFolderOwner(permissionType.isFolderOwner());
		}
		if (permissionType.isFolderVisibleSpecified())
		{
			permission.setFolderVisible(permissionType.isFolderVisible());
		}
		if (permissionType.getReadItemsSpecified())
		{
			permission.setReadItems(permissionReadAccessToInt(permissionType.getReadItems()));
		}
		return permission;
	}

	// Known rights masks map to their named level; anything else is sent as a custom level.
	protected PermissionType toPermissionType(ExchangeFolderPermission permission) {
		// The user id is always converted and attached, whatever the level.
		PermissionType permissionType = new PermissionType();
		permissionType.setUserId(toUserId(permission.getUserInfo()));
		// Example: mask 87 matches EDITOR and returns at once, so no individual flags are sent. A
		// mask such as 1024 or 0x40000000 reaches the default branch instead.
		switch (permission.getPermissionLevel())
		{
			case 0:
				permissionType.setPermissionLevel(PermissionLevelType.NONE);
				return permissionType;
			case 3:
				permissionType.setPermissionLevel(PermissionLevelType.REVIEWER);
				return permissionType;
			case 5:
				permissionType.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
				return permissionType;
			case 15:
				permissionType.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
				return permissionType;
			case 47:
				permissionType.setPermissionLevel(PermissionLevelType.AUTHOR);
				return permissionType;
			case 87:
				permissionType.setPermissionLevel(PermissionLevelType.EDITOR);
				return permissionType;
			case 175:
				permissionType.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
				return permissionType;
			case 215:
				permissionType.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
				return permissionType;
			case 983:
				permissionType.setPermissionLevel(PermissionLevelType.OWNER);
				return permissionType;
			default:
				// CUSTOM carries every flag explicitly; integer actions and read access outside
				// the known codes fall back to NONE in the helpers below.
				permissionType.setPermissionLevel(PermissionLevelType.CUSTOM);
				permissionType.setCanCreateItems(permission.canCreateItems());
				permissionType.setCanCreateSubFolders(permission.canCreateSubFolders());
				permissionType.setDeleteItems(intToPermissionAction(permission.getDeleteItems()));
				permissionType.setEditItems(intToPermissionAction(permission.getEditItems()));
				permissionType.setIsFolderContact(permission.isFolderContact());
				permissionType.setIsFolderOwner(permission.isFolderOwner());
				permissionType.setIsFolderVisible(permission.isFolderVisible());
				permissionType.setReadItems(intToPermissionReadAccess(permission.getReadItems()));
				return permissionType;
		}
	}

	/**
	 * Inverse of permissionActionToInt for 0, 1 and 2; any other value, e.g. 5, becomes NONE
	 * instead of throwing.
	 */
	private PermissionActionType intToPermissionAction(int action) {
		switch (action)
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

	/**
	 * Only 0 and 1 are recognised; calendar codes 2 and 4 or any other value become NONE.
	 */
	private PermissionReadAccessType intToPermissionReadAccess(int readAccess) {
		switch (readAccess)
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
	 * Both permission converters check for null before calling, so the exception here guards other
	 * callers only.
	 */
	private ExchangeFolderUserInfo toFolderUserInfo(UserIdType userId) {
		if (userId == null)
		{
			throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
		// The account type is set only when the server flagged the distinguished user as present,
		// otherwise it keeps the ExchangeFolderUserInfo default.
		if (userId.getDistinguishedUserSpecified())
		{
			userInfo.setUserAccountType(distinguishedUserToInt(userId.getDistinguishedUser()));
		}
		// SID, SMTP address and display name are copied as received, nulls included.
		userInfo.setSid(userId.getSID());
		userInfo.setPrimarySmtpAddress(userId.getPrimarySmtpAddress());
		userInfo.setDisplayName(userId.getDisplayName());
		return userInfo;
	}

	private UserIdType toUserId(ExchangeFolderUserInfo userInfo) {
		UserIdType userId = new UserIdType();
		// Account type 0 sends DEFAULT and 1 sends ANONYMOUS; any other value leaves the
		// distinguished user unset, so the user is identified only by the fields below.
		switch (userInfo.getUserAccountType())
		{
			case 0:
			case 1:
				userId.setDistinguishedUser(intToDistinguishedUser(userInfo.getUserAccountType()));
				break;
			default:
				break;
		}
		// Null or empty strings are skipped so that blank identifiers are not put into the
		// request.
		if (!StringHelper.isNullOrEmpty(userInfo.getDisplayName()))
		{
			userId.setDisplayName(userInfo.getDisplayName());
		}
		if (!StringHelper.isNullOrEmpty(userInfo.getPrimarySmtpAddress()))
		{
			userId.setPrimarySmtpAddress(userInfo.getPrimarySmtpAddress());
		}
		if (!StringHelper.isNullOrEmpty(userInfo.getSid()))
		{
			userId.setSID(userInfo.getSid());
		}
		return userId;
	}

	/**
	 * Builds folder info from a schema folder; a null folder or a folder without an id throws
	 * before any field is read.
	 */
	protected ExchangeFolderInfo toFolderInfo(BaseFolderType folder) {
		ExchangeFolderInfo info = new ExchangeFolderInfo();
		if (folder == null)
		{
			throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
		}
		if (folder.getFolderId() == null)
		{
			throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
		}
		info.setDisplayName(folder.getDisplayName());
		// The folder type is derived from the folder class string, and the raw class is kept as
		// well.
		info.setFolderType(folderClassToFolderType(folder.getFolderClass()));
		info.setFolderClass(folder.getFolderClass());
		info.setChildFolderCount(folder.getChildFolderCountEx().intValue());
		info.setTotalCount(folder.getTotalCountEx().intValue());
		info.setUri(getFolderUri(folder.getFolderId()));
		// A folder without a parent id gets an empty parent URI rather than null.
		info.setParentUri(folder.getParentFolderId() != null ? getFolderUri(folder.getParentFolderId()) : StringHelper.EMPTY);
		// Unread count is filled only for FolderType instances: the server value when specified,
		// otherwise -1; other folder types keep the ExchangeFolderInfo default.
		FolderType mailFolder = TypeHelper.asType(folder, FolderType.class);
		if (mailFolder != null)
		{
			info.setUnreadCount(mailFolder.getUnreadCountSpecified() ? mailFolder.getUnreadCount().intValue() : -1);
		}
		if (folder.getExtendedProperty() != null)
		{
			// Each extended property is decoded with the mailbox as context, but only the hidden
			// attribute and message size are kept; a repeated property overwrites the earlier
			// value.
			for (ExtendedPropertyType property : folder.getExtendedProperty())
			{
				PropertyDescriptor descriptor = toPropertyDescriptor(property.getExtendedFieldURI());
				Object value = convertPropertyValue(descriptor, property.getItem(), mailbox);
				if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ATTRIBUTE_HIDDEN))
				{
					info.setHidden(Convert.toBoolean(value));
				}
				if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_SIZE))
				{
					info.setSize(Convert.toInt64(value));
				}
			}
		}
		return info;
	}

	/**
	 * Base behaviour for servers without this feature: throw ExchangeException naming the required
	 * build and the server version from getVersionInfo; public, so a subclass for a newer server
	 * can override it.
	 */
	public UnifiedMessagingConfiguration getUMConfiguration() {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	/**
	 * Throws the same version-gated ExchangeException, so no call is placed.
	 */
	public String playOnPhone( String messageId,  String dialString) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
		}

		/**
		 * Throws the same version-gated ExchangeException without touching the call id.
		 */
		public void disconnectPhoneCall( String callId) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	/**
	 * Throws the same version-gated ExchangeException.
	 */
	public CallInformation getCallInfo( String callId) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	@Override
		protected void dispose(boolean disposing)
		{
			// The subscription timer is stopped first and the resource tracker closed next, so
			// base disposal runs after this class has released its own resources.
			this.stopSubscriptionTimer();

			this.buffer.close();

			super.dispose(disposing);
		}

	/**
	 * All three time-zone overloads throw the same version-gated ExchangeException regardless of
	 * arguments.
	 */
	public String[] getServerTimeZoneIds() {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public String[] getServerTimeZoneIds( String... timeZoneIds) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public String[] getServerTimeZoneIds( Iterable<String> timeZoneIds) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	/// <summary>
	///Converts a DateRange to a Duration in universal time.
	/// </summary>
	private Duration toDuration( DateRange dateRange) {
		Duration duration = new Duration();
		// Both ends are converted to universal time before conversion to the schema date type, so
		// the duration holds UTC instants whatever the zone of the input range.
		duration.setStartTime(DateTimeConverter.convert(dateRange.getStart().toUniversalTime().Clone()));
		duration.setEndTime(DateTimeConverter.convert(dateRange.getEnd().toUniversalTime().Clone()));
		return duration;
	}

	/**
	 * Each markAsJunk overload throws an ExchangeException naming the required build and the
	 * server version.
	 */
	public String[] markAsJunk(boolean isJunk,  String... messageUriEn) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public String[] markAsJunk(boolean isJunk, boolean moveItem,  String... messageUriEn) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	/**
	 * Throws before anything is written, so the caller's moved, failed and error arrays are left
	 * unchanged.
	 */
	public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	/**
	 * The markAllItemsAsRead and markAllItemsAsUnread variants throw the same version-gated
	 * ExchangeException, with or without folder ids.
	 */
	public void markAllItemsAsRead() {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public void markAllItemsAsUnread() {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
	}

	public void markAllItemsAsRead( String... folderIds) {
		throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
	}
}
