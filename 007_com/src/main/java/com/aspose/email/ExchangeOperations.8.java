package com.aspose.email;
import com.aspose.email.internal.common.Convert;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.Tools;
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
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

abstract class ExchangeOperations extends EWSClient {
	static final Dictionary cache = new Dictionary();
	String mailboxAddress;
	static final KnownPropertyList knownProperties = KnownPropertyList.getValues();

	private int toCalendarPermissionLevelValue(CalendarPermissionLevelType e) {
		int x = 0;
		switch (e) {
		case AUTHOR:
			x = 47;
			break;
		case CONTRIBUTOR:
			x = 5;
			break;
		default:
			x = 1073741824;
			break;
		case EDITOR:
			x = 87;
			break;
		case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
			x = 2048;
			break;
		case FREE_BUSY_TIME_ONLY:
			x = 1024;
			break;
		case NONE:
			x = 0;
			break;
		case NONEDITING_AUTHOR:
			x = 15;
			break;
		case OWNER:
			x = 983;
			break;
		case PUBLISHING_AUTHOR:
			x = 175;
			break;
		case PUBLISHING_EDITOR:
			x = 215;
			break;
		case REVIEWER:
			x = 3;
		}
		return x;
	}

	private ExchangeCalendarPermission toExchangeCalendarPermission(CalendarPermissionType src) {
		if (src == null)
			return null;
		{
			ExchangeFolderUserInfo user = src.getUserId() != null ? this.toExchangeFolderUserInfo(src.getUserId())
					: new ExchangeFolderUserInfo();
			ExchangeCalendarPermission p = new ExchangeCalendarPermission(user);
			p.setPermissionLevel(this.toCalendarPermissionLevelValue(src.getCalendarPermissionLevel()));
			if (src.canCreateItemsSpecified())
				p.canCreateItems(src.canCreateItems());
			if (src.canCreateSubFoldersSpecified())
				p.canCreateSubFolders(src.canCreateSubFolders());
			if (src.getDeleteItemsSpecified())
				p.setDeleteItems(this.toPermissionActionValue(src.getDeleteItems()));
			if (src.getEditItemsSpecified())
				p.setEditItems(this.toPermissionActionValue(src.getEditItems()));
			if (src.isFolderContactSpecified())
				p.setFolderContact(src.isFolderContact());
			if (src.isFolderOwnerSpecified())
				p.setFolderOwner(src.isFolderOwner());
			if (src.isFolderVisibleSpecified())
				p.setFolderVisible(src.isFolderVisible());
			if (src.getReadItemsSpecified())
				p.setReadItems(this.toCalendarReadAccessValue(src.getReadItems()));
			return p;
		}
	}

	private int toCalendarReadAccessValue(CalendarPermissionReadAccessType e) {
		int x = 0;
		switch (e) {
		case FULL_DETAILS:
			x = 1;
			break;

		case NONE:
			x = 0;
			break;
		case TIME_AND_SUBJECT_AND_LOCATION:
			x = 4;
			break;
		case TIME_ONLY:
			x = 2;
			break;
		default:
			throw new AsposeException(StringDecoder.decode(new byte[] {}));
		}
		return x;
	}

	@Override
	protected void dispose(boolean disposing) {
		clearCache();
		super.dispose(disposing);
	}

	private int toPermissionReadAccessValue(PermissionReadAccessType e) {
		int x = 0;
		switch (e) {
		case FULL_DETAILS:
			x = 1;
			break;

		case NONE:
			x = 0;
			break;
		default:
			throw new AsposeException(StringDecoder.decode(new byte[] {}));
		}
		return x;
	}

	private int toPermissionLevelValue(PermissionLevelType e) {
		int x = 0;
		switch (e) {
		case AUTHOR:
			x = 47;
			break;
		case CONTRIBUTOR:
			x = 5;
			break;
		default:
			x = 1073741824;
			break;
		case EDITOR:
			x = 87;
			break;
		case NONE:
			x = 0;
			break;
		case NONEDITING_AUTHOR:
			x = 15;
			break;
		case OWNER:
			x = 983;
			break;
		case PUBLISHING_AUTHOR:
			x = 175;
			break;
		case PUBLISHING_EDITOR:
			x = 215;
			break;
		case REVIEWER:
			x = 3;
		}
		return x;
	}

	public ExchangeFolderPermission toExchangeFolderPermission(PermissionType src) {
		if (src == null)
			return null;
		{
			ExchangeFolderUserInfo user = src.getUserId() != null ? this.toExchangeFolderUserInfo(src.getUserId())
					: new ExchangeFolderUserInfo();
			ExchangeFolderPermission p = new ExchangeFolderPermission(user);
			p.setPermissionLevel(this.toPermissionLevelValue(src.getPermissionLevel()));
			if (src.canCreateItemsSpecified())
				p.canCreateItems(src.canCreateItems());
			if (src.canCreateSubFoldersSpecified())
				p.canCreateSubFolders(src.canCreateSubFolders());
			if (src.getDeleteItemsSpecified())
				p.setDeleteItems(this.toPermissionActionValue(src.getDeleteItems()));
			if (src.getEditItemsSpecified())
				p.setEditItems(this.toPermissionActionValue(src.getEditItems()));
			if (src.isFolderContactSpecified())
				p.setFolderContact(src.isFolderContact());
			if (src.isFolderOwnerSpecified())
				p.setFolderOwner(src.isFolderOwner());
			if (src.isFolderVisibleSpecified())
				p.setFolderVisible(src.isFolderVisible());
			if (src.getReadItemsSpecified())
				p.setReadItems(this.toPermissionReadAccessValue(src.getReadItems()));
			return p;
		}
	}

	private int toPermissionActionValue(PermissionActionType e) {
		int x = 0;
		switch (e) {
		case ALL:
			x = 2;
			break;
		case NONE:
			x = 0;
			break;
		case OWNED:
			x = 1;
			break;
		default:
			throw new AsposeException(StringDecoder.decode(new byte[] {}));
		}
		return x;
	}

	protected PermissionType toPermissionType(ExchangeFolderPermission p) {
		{
			PermissionType src = new PermissionType();
			{
				src.setUserId(this.toUserIdType(p.getUserInfo()));
				switch (p.getPermissionLevel()) {
				case 0:
					src.setPermissionLevel(PermissionLevelType.NONE);
					break;
				case 3:
					src.setPermissionLevel(PermissionLevelType.REVIEWER);
					break;
				case 5:
					src.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
					break;
				case 15:
					src.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
					break;
				case 47:
					src.setPermissionLevel(PermissionLevelType.AUTHOR);
					break;
				case 87:
					src.setPermissionLevel(PermissionLevelType.EDITOR);
					break;
				case 175:
					src.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
					break;
				case 215:
					src.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
					break;
				case 983:
					src.setPermissionLevel(PermissionLevelType.OWNER);
					break;
				default:
					src.setPermissionLevel(PermissionLevelType.CUSTOM);
					src.setCanCreateItems(p.canCreateItems());
					src.setCanCreateSubFolders(p.canCreateSubFolders());
					src.setDeleteItems(this.toPermissionAction(p.getDeleteItems()));
					src.setEditItems(this.toPermissionAction(p.getEditItems()));
					src.setIsFolderContact(p.isFolderContact());
					src.setIsFolderOwner(p.isFolderOwner());
					src.setIsFolderVisible(p.isFolderVisible());
					src.setReadItems(this.toPermissionReadAccess(p.getReadItems()));
				}
			}
			return src;
		}
	}

	private PermissionActionType toPermissionAction(int e) {
		PermissionActionType x = PermissionActionType.NONE;
		switch (e) {
		case 0:
			x = PermissionActionType.NONE;
			break;
		case 1:
			x = PermissionActionType.OWNED;
			break;
		case 2:
			x = PermissionActionType.ALL;
		}
		return x;
	}

	private PermissionReadAccessType toPermissionReadAccess(int e) {
		PermissionReadAccessType x = PermissionReadAccessType.NONE;
		switch (e) {
		case 0:
			x = PermissionReadAccessType.NONE;
			break;
		case 1:
			x = PermissionReadAccessType.FULL_DETAILS;
		}
		return x;
	}

	private ExchangeFolderUserInfo toExchangeFolderUserInfo(UserIdType src) {
		if (src == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		{
			ExchangeFolderUserInfo p = new ExchangeFolderUserInfo();
			if (src.getDistinguishedUserSpecified())
				p.setUserAccountType(this.toDistinguishedUserValue(src.getDistinguishedUser()));
			p.setSid(src.getSID());
			p.setPrimarySmtpAddress(src.getPrimarySmtpAddress());
			p.setDisplayName(src.getDisplayName());
			return p;
		}
	}

	private int toDistinguishedUserValue(DistinguishedUserType e) {
		int x = 0;
		switch (e) {
		case ANONYMOUS:
			x = 1;
			break;
		case DEFAULT:
			x = 0;
			break;
		}
		return x;
	}

	private DistinguishedUserType toDistinguishedUser(int e) {
		DistinguishedUserType x = DistinguishedUserType.DEFAULT;
		switch (e) {
		case 0:
			x = DistinguishedUserType.DEFAULT;
			break;
		case 1:
			x = DistinguishedUserType.ANONYMOUS;
			break;
		}
		return x;
	}

	private UserIdType toUserIdType(ExchangeFolderUserInfo src) {
		UserIdType p = new UserIdType();
		switch (src.getUserAccountType()) {
		case 0:
		case 1:
			p.setDistinguishedUser(this.toDistinguishedUser(src.getUserAccountType()));
			break;
		default:
		}
		if (!StringHelper.isNullOrEmpty(src.getDisplayName()))
			p.setDisplayName(src.getDisplayName());
		if (!StringHelper.isNullOrEmpty(src.getPrimarySmtpAddress()))
			p.setPrimarySmtpAddress(src.getPrimarySmtpAddress());
		if (!StringHelper.isNullOrEmpty(src.getSid()))
			p.setSID(src.getSid());
		return p;
	}

	protected ExchangeFolderInfo toExchangeFolderInfo(BaseFolderType src) {
		ExchangeFolderInfo p = new ExchangeFolderInfo();
		if (src == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		if (src.getFolderId() == null)
			throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
		{
			p.setDisplayName(src.getDisplayName());
			p.setFolderType(this.folderClassToFolderType(src.getFolderClass()));
			p.setChildFolderCount(src.getChildFolderCountEx().intValue());
			p.setTotalCount(src.getTotalCountEx());
			p.setFolderId(this.folderIdToString(src.getFolderId()));
			p.setParentFolderId(src.getParentFolderId() != null ? this.folderIdToString(src.getParentFolderId()) : StringHelper.emptyString);
			FolderType folder = (FolderType) Tools.cast(src, FolderType.class);
			if (folder != null)
				p.setUnreadCount(folder.getUnreadCountSpecified() ? folder.getUnreadCount().intValue() : -1);
			if (src.getExtendedProperty() != null)
				for (ExtendedPropertyType current : (List<ExtendedPropertyType>) src.getExtendedProperty()) {
					ExtendedPropertyType property = current;
					PropertyDescriptor descriptor = this.toPropertyDescriptor(property.getExtendedFieldURI());
					Object s = this.parseValue(descriptor, property.getItem(), this.mailboxAddress);
					if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ATTRIBUTE_HIDDEN))
						p.setHidden(Convert.toBoolean(s));
					if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_SIZE))
						p.setSize(Convert.toInt(s));
				}
			return p;
		}
	}

	public UnifiedMessagingConfiguration getUMConfiguration() {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String playOnPhone(String callID, String dialString) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void disconnectPhoneCall(String callID) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public CallInformation getCallInfo(String callID) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String[] getServerTimeZoneIds() {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String[] getServerTimeZoneIds(String... ids) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String[] getServerTimeZoneIds(Iterable ids) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String[] markAsJunk(boolean tag, String... messageIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String[] markAsJunk(boolean tag, boolean moveItem, String... messageIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String[] markAsJunk(boolean tag, Iterable messageIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public String[] markAsJunk(boolean tag, boolean moveItem, Iterable messageIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAsJunk(boolean tag, boolean moveItem, Iterable messageIds, String[][] sourceRuleIds,
			String[][] blockedSenders, String[][] excludedMessageIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItemsAsRead() {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItemsAsUnread() {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItemsAsRead(String... folderIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItemsAsUnread(String... folderIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItemsAsRead(Iterable folderIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItemsAsUnread(Iterable folderIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItems(boolean markAsRead, String... folderIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItems(boolean markAsRead, boolean isDeep, String... folderIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

	public void markAllItems(boolean markAsRead, boolean isDeep, Iterable folderIds) {
		throw new ExchangeException(StringHelper.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { this.getVersionInfo() }));
	}

}
