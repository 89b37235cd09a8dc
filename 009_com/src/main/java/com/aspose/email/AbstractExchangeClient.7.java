/*
 * Reads folder permissions and folder details over Exchange Web Services and converts them between
 * the service's wire types and this library's permission, user and folder-info objects.
 * getFolderPermissions sends a GetFolder request for one resolved folder id and passes each
 * returned permission to toFolderPermission or toCalendarPermission. Those two methods turn enum
 * levels and flags into integer codes through small mapping helpers, and toServiceFolderPermission
 * maps the same codes back to service enums, so the numeric scheme works in both directions.
 * toFolderInfo copies counts, ids and two extended properties, and reads the shared
 * currentFolderUri while doing so. The remaining public methods each throw an ExchangeException
 * that reports the server version.
 */
package com.aspose.email;

import com.belvovio.parser.internal.embedded.aspose.email.runtime.system.Convert;
import com.belvovio.parser.internal.embedded.aspose.email.runtime.system.Strings;
import com.belvovio.parser.internal.embedded.aspose.email.runtime.threading.ResetFlag;
import com.belvovio.parser.internal.embedded.aspose.email.runtime.types.Operators;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.messages.GetFolderType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.BaseFolderType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.ContactsFolderType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.CalendarFolderType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.CalendarPermissionSetType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.FolderType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.PermissionSetType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.PermissionType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.PermissionActionType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.PermissionLevelType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.belvovio.parser.internal.embedded.aspose.email.ms.schemas.exchange.services._2006.types.UserIdType;
import java.util.concurrent.atomic.AtomicBoolean;

/// <summary>
/// Provides functionality to work with the Exchange Server via EWS protocol.
/// </summary>
abstract class AbstractExchangeClient extends EWSClient {

    /**
     * Connection state shared with subclasses; nothing in this class reads or writes it.
     */
    protected boolean connected;
    protected String connectionUrl;

    /**
     * Folder URI passed to convertPropertyValue when toFolderInfo decodes extended properties, so
     * it should point at the folder being described before that method runs.
     */
    String currentFolderUri;

    /**
     * Starts unset (false). dispose closes it after releaseHandlers has run.
     */
    protected ResetFlag pollTimer = new ResetFlag(false);
    protected PeriodicTimer responseHandler;

    private final AtomicBoolean disposed = new AtomicBoolean(false);

    /**
     * Gets the permissions of the folder.
     */
    public ExchangePermissionCollection getFolderPermissions(String folderUrl) {
        // A null or empty URL is rejected before any request is built, so no server call is made
        // for it.
        if (Strings.isNullOrEmpty(folderUrl))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        // The collection is created first so the empty-folder path and the unknown-folder-type
        // path can both return it empty rather than null.
        ExchangePermissionCollection collection = new ExchangePermissionCollection();
        GetFolderType getFolderRequest = new GetFolderType();
        // Only one id goes into the request, so the code below reads only the first response
        // message and the first folder.
        getFolderRequest.setFolderIds(new BaseFolderIdType[]{resolveFolderId(folderUrl)});
        getFolderRequest.setFolderShape(new FolderResponseShapeType());
        // ALL_PROPERTIES asks the server to include the permission set; if the set were missing
        // from the response, the loops below would find nothing to add.
        getFolderRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        ExchangeServiceBinding serviceBinding = createServiceBinding();
        GetFolderResponseType getFolderResponse = serviceBinding.execute(getFolderRequest);
        // The response class of the first message is checked before the cast below, so a failed
        // lookup surfaces as an ExchangeException carrying the response code and message text.
        if (getFolderResponse.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(Strings.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{Operators.box(getFolderResponse.getResponseMessages().getItems().get(0).getResponseCode()), getFolderResponse.getResponseMessages().getItems().get(0).getMessageText()}));
        // This cast is reached only after a success response, when the message carries folder
        // data.
        FolderInfoResponseMessageType folderInfoResponse = (FolderInfoResponseMessageType) getFolderResponse.getResponseMessages().getItems().get(0);
        // A success reply with no folders gives an empty collection instead of an exception.
        if (folderInfoResponse.getFolders() == null || folderInfoResponse.getFolders().size() == 0)
            return collection;
        // Generic and contacts folders share the PermissionType path. Calendar folders use a
        // separate permission type that also carries free/busy levels.
        if (Operators.isOfType(folderInfoResponse.getFolders().get(0), FolderType.class) || Operators.isOfType(folderInfoResponse.getFolders().get(0), ContactsFolderType.class)) {
            PermissionSetType permissionSet = null;
            if (Operators.isOfType(folderInfoResponse.getFolders().get(0), FolderType.class)) {
                FolderType folderObj = Operators.cast(folderInfoResponse.getFolders().get(0), FolderType.class);
                permissionSet = folderObj.getPermissionSet();
            }
            // The contacts permission set is tried only if the FolderType path found none, so a
            // permission set already found is never replaced.
            if (permissionSet == null && Operators.isOfType(folderInfoResponse.getFolders().get(0), ContactsFolderType.class)) {
                ContactsFolderType folderObj = Operators.cast(folderInfoResponse.getFolders().get(0), ContactsFolderType.class);
                permissionSet = folderObj.getPermissionSet();
            }
            // A folder without permissions, or with a permission set that holds no permissions
            // element, leaves the collection empty.
            if (permissionSet != null && permissionSet.getPermissions() != null) {
                for (PermissionType permission : permissionSet.getPermissions().getPermissionItems()) {
                    ExchangeFolderPermission folderPermission = toFolderPermission(permission);
                    collection.addItem(folderPermission);
                }
            }
        } else if (Operators.isOfType(folderInfoResponse.getFolders().get(0), CalendarFolderType.class)) {
            // Calendar permissions are converted through toCalendarPermission, which can also
            // produce the free/busy level codes 1024 and 2048.
            CalendarFolderType folderObj = Operators.cast(folderInfoResponse.getFolders().get(0), CalendarFolderType.class);
            CalendarPermissionSetType permissionSet = folderObj.getPermissionSet();
            if (permissionSet != null && permissionSet.getPermissions() != null)
                for (CalendarPermissionType permission : permissionSet.getPermissions().getPermissionItems()) {
                    ExchangeCalendarPermission calendarPermission = toCalendarPermission(permission);
                    collection.addItem(calendarPermission);
                }
        }
        // Folder types matched by neither branch also end here with an empty collection.
        return collection;
    }

    /**
     * The codes match folderPermissionLevelToInt, so a calendar level and a folder level of the
     * same name get the same number, for example EDITOR gives 87 on both paths. Calendar levels
     * not listed here, including custom ones, fall to 1073741824, the same code used for CUSTOM
     * folder levels.
     */
    private int calendarPermissionLevelToInt(CalendarPermissionLevelType level) {
        switch (level) {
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
                // The two free/busy-only levels use codes outside the folder range. If such a code
                // were passed to toServiceFolderPermission it would reach the default branch and
                // be sent as CUSTOM.
                return 1024;
            case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION:
                return 2048;
            default:
                return 1073741824;
        }
    }

    /**
     * Builds an ExchangeCalendarPermission from a service calendar permission and returns null for
     * null input. Each optional flag is copied only when its has-check reports it present, so
     * absent flags keep whatever the new permission object starts with.
     */
    private ExchangeCalendarPermission toCalendarPermission(CalendarPermissionType calendarPermission) {
        if (calendarPermission == null)
            return null;
        // A blank user info is used when the permission has no user id, because
        // fromServiceUserInfo throws on null.
        ExchangeFolderUserInfo calendarUserId = new ExchangeFolderUserInfo();
        if (calendarPermission.getUserId() != null)
            calendarUserId = fromServiceUserInfo(calendarPermission.getUserId());
        ExchangeCalendarPermission permission = new ExchangeCalendarPermission(calendarUserId);
        // The level is always set. The finer flags below are copied only when the server supplied
        // them.
        permission.setPermissionLevel(calendarPermissionLevelToInt(calendarPermission.getCalendarPermissionLevel()));
        if (calendarPermission.hasCanCreateItems())
            permission.canCreateItems(calendarPermission.canCreateItems());
        if (calendarPermission.hasCanCreateSubFolders())
            permission.canCreateSubFolders(calendarPermission.canCreateSubFolders());
        if (calendarPermission.hasDeleteItems())
            permission.setDeleteItems(deleteItemsToInt(calendarPermission.getDeleteItems()));
        if (calendarPermission.hasEditItems())
            permission.setEditItems(deleteItemsToInt(calendarPermission.getEditItems()));
        if (calendarPermission.hasIsFolderContact())
            permission.setFolderContact(calendarPermission.isFolderContact());
        if (calendarPermission.hasIsFolderOwner())
            permission.setFolderOwner(calendarPermission.isFolderOwner());
        if (calendarPermission.hasIsFolderVisible())
            permission.setFolderVisible(calendarPermission.isFolderVisible());
        if (calendarPermission.hasReadItems())
            permission.setReadItems(calendarFreeBusyToInt(calendarPermission.getReadItems()));
        return permission;
    }

    /**
     * Maps calendar read access to codes: NONE 0, FULL_DETAILS 1, TIME_ONLY 2,
     * TIME_AND_SUBJECT_AND_LOCATION 4. FULL_DETAILS shares code 1 with the folder read mapping.
     */
    private int calendarFreeBusyToInt(CalendarPermissionReadAccessType freeBusy) {
        switch (freeBusy) {
            case NONE:
                return 0;
            case TIME_ONLY:
                return 2;
            case TIME_AND_SUBJECT_AND_LOCATION:
                return 4;
            case FULL_DETAILS:
                return 1;
        }
        // Reached only for an enum value with no case above; it throws instead of returning a
        // default code.
        throw new AsposeException(StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected void dispose(boolean disposing) {
        // This class's handlers are released and its poll flag closed before the base class
        // disposes.
        releaseHandlers();
        pollTimer.close();
        super.dispose(disposing);
    }

    /**
     * Folder read access has just two codes, NONE 0 and FULL_DETAILS 1. Any other value throws
     * instead of defaulting.
     */
    private int readItemsToInt(PermissionReadAccessType readItems) {
        switch (readItems) {
            case NONE:
                return 0;
            case FULL_DETAILS:
                return 1;
        }
        throw new AsposeException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Each named level gets a fixed code that toServiceFolderPermission maps back to the same
     * enum. For example REVIEWER gives 3, and 3 maps back to REVIEWER.
     */
    private int folderPermissionLevelToInt(PermissionLevelType permissionLevel) {
        switch (permissionLevel) {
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
            // CUSTOM and any level not listed both give 1073741824. That code has no case in
            // toServiceFolderPermission, so it lands in the default branch and is sent as CUSTOM
            // with the individual flags.
            case CUSTOM:
                return 1073741824;
        }

        return 1073741824;
    }

    /**
     * Same conversion as toCalendarPermission, but for plain folder permissions. It returns null
     * for null input, and fields the server omitted are left untouched on the result.
     */
    public ExchangeFolderPermission toFolderPermission(PermissionType folderPermission) {
        if (folderPermission == null)
            return null;
        ExchangeFolderUserInfo folderUserId = new ExchangeFolderUserInfo();
        if (folderPermission.getUserId() != null)
            folderUserId = fromServiceUserInfo(folderPermission.getUserId());
        ExchangeFolderPermission permission = new ExchangeFolderPermission(folderUserId);
        // Called for every permission, so the level is set even when none of the optional flags
        // are present.
        permission.setPermissionLevel(folderPermissionLevelToInt(folderPermission.getPermissionLevel()));
        if (folderPermission.hasCanCreateItems())
            permission.canCreateItems(folderPermission.canCreateItems());
        if (folderPermission.hasCanCreateSubFolders())
            permission.canCreateSubFolders(folderPermission.canCreateSubFolders());
        if (folderPermission.hasDeleteItems())
            permission.setDeleteItems(deleteItemsToInt(folderPermission.getDeleteItems()));
        if (folderPermission.hasEditItems())
            permission.setEditItems(deleteItemsToInt(folderPermission.getEditItems()));
        if (folderPermission.hasIsFolderContact())
            permission.setFolderContact(folderPermission.isFolderContact());
        if (folderPermission.hasIsFolderOwner())
            permission.setFolderOwner(folderPermission.isFolderOwner());
        if (folderPermission.hasIsFolderVisible())
            permission.setFolderVisible(folderPermission.isFolderVisible());
        // Goes through readItemsToInt, which throws on any read value other than NONE or
        // FULL_DETAILS.
        if (folderPermission.hasReadItems())
            permission.setReadItems(readItemsToInt(folderPermission.getReadItems()));
        return permission;
    }

    /**
     * The inverse is intToDeleteItems. The pairs NONE 0, OWNED 1 and ALL 2 round-trip in both
     * directions.
     */
    private int deleteItemsToInt(PermissionActionType deleteItems) {
        switch (deleteItems) {
            case NONE:
                return 0;
            case ALL:
                return 2;
            case OWNED:
                return 1;
        }
        // Any action value without a case above throws here instead of producing a code.
        throw new AsposeException(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Builds the service permission for sending back to the server. A named level sends only the
     * user and the level enum. Only an unrecognised code sends the individual rights, because the
     * server takes them only for CUSTOM.
     */
    protected PermissionType toServiceFolderPermission(ExchangeFolderPermission permission) {
        PermissionType serviceFolderPermission = new PermissionType();
        serviceFolderPermission.setUserId(toServiceUserInfo(permission.getUserInfo()));
        // A code such as 87 selects EDITOR and stops at the break, so the permission's own create,
        // delete and edit flags are not sent for named levels.
        switch (permission.getPermissionLevel()) {
            case 0:
                serviceFolderPermission.setPermissionLevel(PermissionLevelType.NONE);
                break;
            case 983:
                serviceFolderPermission.setPermissionLevel(PermissionLevelType.OWNER);
                break;
            case 215:
                serviceFolderPermission.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
                break;
            case 87:
                serviceFolderPermission.setPermissionLevel(PermissionLevelType.EDITOR);
                break;
            case 175:
                serviceFolderPermission.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
                break;
            case 47:
                serviceFolderPermission.setPermissionLevel(PermissionLevelType.AUTHOR);
                break;
            case 15:
                serviceFolderPermission.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
                break;
            case 3:
                serviceFolderPermission.setPermissionLevel(PermissionLevelType.REVIEWER);
                break;
            case 5:
                serviceFolderPermission.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
                break;
            // Any code outside the nine named values becomes CUSTOM, including 1073741824 and the
            // calendar free/busy codes 1024 and 2048.
            default:
                serviceFolderPermission.setPermissionLevel(PermissionLevelType.CUSTOM);
                serviceFolderPermission.setCanCreateItems(permission.canCreateItems());
                serviceFolderPermission.setCanCreateSubFolders(permission.canCreateSubFolders());
                // Edit rights reuse the delete mapping because both are PermissionActionType
                // values on the 0, 1, 2 scale.
                serviceFolderPermission.setDeleteItems(intToDeleteItems(permission.getDeleteItems()));
                serviceFolderPermission.setEditItems(intToDeleteItems(permission.getEditItems()));
                serviceFolderPermission.setIsFolderContact(permission.isFolderContact());
                serviceFolderPermission.setIsFolderOwner(permission.isFolderOwner());
                serviceFolderPermission.setIsFolderVisible(permission.isFolderVisible());
                serviceFolderPermission.setReadItems(intToReadItems(permission.getReadItems()));
                break;
        }

        return serviceFolderPermission;
    }

    /**
     * Maps integer codes back to action types. Values outside 0 to 2 (for example 3 or -1) become
     * NONE instead of failing.
     */
    private PermissionActionType intToDeleteItems(int value) {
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

    /**
     * Inverse of readItemsToInt. Any code other than 1 becomes NONE, so a calendar code such as 2
     * is sent as NONE.
     */
    private PermissionReadAccessType intToReadItems(int value) {
        switch (value) {
            case 0:
                return PermissionReadAccessType.NONE;
            case 1:
                return PermissionReadAccessType.FULL_DETAILS;
            default:
                return PermissionReadAccessType.NONE;
        }
    }

    /**
     * Copies the service user id into an ExchangeFolderUserInfo. Callers check for null before
     * calling, and a null argument throws here.
     */
    private ExchangeFolderUserInfo fromServiceUserInfo(UserIdType user) {
        if (user == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        ExchangeFolderUserInfo folderUser = new ExchangeFolderUserInfo();
        // The account type is set only when the server marked a distinguished user; otherwise the
        // new object's own value is kept.
        if (user.isSetDistinguishedUser())
            folderUser.setUserAccountType(accountTypeToInt(user.getDistinguishedUser()));
        // The SID, SMTP address and display name are copied as given, including null values.
        folderUser.setSid(user.getSid());
        folderUser.setPrimarySmtpAddress(user.getPrimarySmtpAddress());
        folderUser.setDisplayName(user.getDisplayName());
        return folderUser;
    }

    /**
     * ANONYMOUS maps to 1. DEFAULT and any other distinguished user both map to 0.
     */
    private int accountTypeToInt(DistinguishedUserType distinguishedUser) {
        switch (distinguishedUser) {
            case ANONYMOUS:
                return 1;
            case DEFAULT:
                return 0;
        }
        return 0;
    }

    /**
     * Inverse of accountTypeToInt. Unknown codes fall back to DEFAULT, though toServiceUserInfo
     * calls it only with 0 or 1.
     */
    private DistinguishedUserType intToAccountType(int value) {
        switch (value) {
            case 0:
                return DistinguishedUserType.DEFAULT;
            case 1:
                return DistinguishedUserType.ANONYMOUS;
            default:
                return DistinguishedUserType.DEFAULT;
        }
    }

    /**
     * Builds the service user id from folder user info. Each field is set only when it has
     * content, so the request does not carry empty strings.
     */
    private UserIdType toServiceUserInfo(ExchangeFolderUserInfo info) {
        UserIdType user = new UserIdType();
        // Only account types 0 and 1 produce a distinguished user. Any other value leaves it
        // unset, so the user is identified only by the fields below.
        switch (info.getUserAccountType()) {
            case 0:
            case 1:
                user.setDistinguishedUser(intToAccountType(info.getUserAccountType()));
                break;
        }
        if (!Strings.isNullOrEmpty(info.getDisplayName()))
            user.setDisplayName(info.getDisplayName());
        if (!Strings.isNullOrEmpty(info.getPrimarySmtpAddress()))
            user.setPrimarySmtpAddress(info.getPrimarySmtpAddress());
        if (!Strings.isNullOrEmpty(info.getSid()))
            user.setSid(info.getSid());
        return user;
    }

    /**
     * The result object is created before the argument checks, so a null folder or a missing
     * folder id throws without returning a partial info.
     */
    protected ExchangeFolderInfo toFolderInfo(BaseFolderType folder) {
        ExchangeFolderInfo info = new ExchangeFolderInfo();
        if (folder == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (folder.getFolderId() == null)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        info.setDisplayName(folder.getDisplayName());
        info.setFolderType(folderClassToFolderType(folder.getFolderClass()));
        info.setFolderClass(folder.getFolderClass());
        // The child and total counts are unboxed directly, so the folder must carry both values or
        // the unboxing fails with an exception.
        info.setChildFolderCount(folder.getChildFolderCount().intValue());
        info.setTotalCount(folder.getTotalCount().intValue());
        info.setFolderId(toFolderId(folder.getFolderId()));
        // A missing parent id becomes an empty string rather than null.
        info.setParentFolderId((folder.getParentFolderId() != null) ? toFolderId(folder.getParentFolderId()) : Strings.Empty);
        // Unread counts exist only on FolderType. When the cast yields one, -1 marks that the
        // server sent no unread count.
        FolderType unreadCount = Operators.cast(folder, FolderType.class);
        if (unreadCount != null)
            info.setUnreadCount(unreadCount.hasUnreadCount() ? unreadCount.getUnreadCount().intValue() : -1);
        // Each extended property is decoded against currentFolderUri. Only the hidden flag and
        // message size are kept, and other properties are converted and then dropped.
        if (folder.getExtendedProperty() != null)
            for (ExtendedPropertyType property : folder.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(property.getExtendedFieldUri());
                Object value = convertPropertyValue(descriptor, property.getItem(), this.currentFolderUri);
                // Both checks run for every property, so if a descriptor appeared twice, the last
                // value read would win.
                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ATTRIBUTE_HIDDEN))
                    info.setHidden(Convert.toBoolean(value));
                if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_SIZE))
                    info.setSize(Convert.toInt32(value));
            }
        return info;
    }



    /**
     * Unified Messaging configuration needs Exchange 2010 or later; this client always throws.
     */
    public UnifiedMessagingConfiguration getUMConfiguration() {
        // The message embeds getVersionInfo(), so the caller can see which server version failed
        // the version check.
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Playing a voice mail on a phone needs Exchange 2010 or later; this client always throws.
     */
    public String playOnPhone(String messageId, String dialString) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Disconnecting a phone call needs Exchange 2010 or later; this client always throws.
     */
    public void disconnectPhoneCall(String callId) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Phone call information needs Exchange 2010 or later; this client always throws.
     */
    public CallInformation getCallInfo(String callId) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Time zone IDs need Exchange 2010 or later; this client always throws.
     */
    public String[] getServerTimeZoneIds() {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Time zone IDs need Exchange 2010 or later; this client always throws.
     */
    public String[] getServerTimeZoneIds(String... timeZoneIds) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Time zone IDs need Exchange 2010 or later; this client always throws.
     */
    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
    }


    /**
     * Marking messages as junk needs Exchange 2013 or later; this client always throws.
     */
    public String[] markAsJunk(boolean isJunk, String... messageUriEn) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Overload that also takes a move flag. Like the other junk-marking methods, it throws with
     * the server version before using any argument.
     */
    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Iterable form of the junk-marking call. It throws without reading the collection.
     */
    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Iterable form with the move flag. It throws the same Exchange 2013 version error.
     */
    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Form that would fill the three output arrays. It throws before touching them, so they stay
     * as the caller passed them.
     */
    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds, String[][] failedMessageIds, String[][] errorMessages) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marking all items as read needs Exchange 2013 or later; this client always throws.
     */
    public void markAllItemsAsRead() {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marking all items as unread needs Exchange 2013 or later; this client always throws.
     */
    public void markAllItemsAsUnread() {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marking all items as read needs Exchange 2013 or later; this client always throws.
     */
    public void markAllItemsAsRead(String... folderIds) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marking all items as unread needs Exchange 2013 or later; this client always throws.
     */
    public void markAllItemsAsUnread(String... folderIds) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marking all items as read needs Exchange 2013 or later; this client always throws.
     */
    public void markAllItemsAsRead(Iterable<String> folderIds) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marking all items as unread needs Exchange 2013 or later; this client always throws.
     */
    public void markAllItemsAsUnread(Iterable<String> folderIds) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Marks all items read or unread in the given folders. It throws the Exchange 2013 version
     * error without reading the folder ids.
     */
    public void markAllItems(boolean read, String... folderIds) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Variant with read-receipt suppression. It throws the same version error.
     */
    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }

    /**
     * Iterable variant with read-receipt suppression. It throws before iterating the folder ids.
     */
    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {
        throw new ExchangeException(Strings.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
    }


}
