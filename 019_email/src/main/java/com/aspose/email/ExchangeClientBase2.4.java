/*
 * Wraps Exchange Web Services delegate management (list, update and remove the delegates of a
 * mailbox) and folder backup for an EWS client. Each public delegate method follows the same path:
 * validate its arguments, return early on an empty collection, reject servers whose request
 * version is Exchange 2007, build a SOAP request, send it through a fresh binding from
 * createServiceBinding, and throw ExchangeException when the response class is not SUCCESS.
 * Private helpers convert in both directions between the library's delegate objects and the SOAP
 * types. Delegate options are bit flags (1 for meeting copies, 2 for private items), and folder
 * permission levels are integers 0 to 4, with -1 meaning unset on the way out. Backup writes the
 * given folders either into a new PersonalStorage file or into a caller's OutputStream.
 */
package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * Each service call obtains its binding through createServiceBinding; the delegate methods call it
 * once for the version check and again for the actual request, so a binding is built twice per
 * operation.
 */
abstract class ExchangeClientBase2 extends EWSClient {
    protected String mailboxAddress;
    protected boolean enabled;
    private ExchangeMailboxInfo mailboxInfo;
    TimeZoneDefinitionType timeZoneDefinition;

    private static class PendingMessage
    {
        MailMessage message;
        Long flags;
    }

    /**
     * Gets delegates for a mailbox.
     *
     * @param mailbox Mailbox whose delegate list is to be retrieved. This parameter cannot be null or empty.
     */
    public ExchangeDelegateUserCollection listDelegates(String mailbox) {

        // The mailbox check comes before any server contact, so a null or empty address fails
        // without a network round trip.
        if (StringHelper.isNullOrEmpty(mailbox)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The server version is read from the binding's request header, so the check reflects the
        // version the client requests rather than one reported by the server.
        if (this.createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            // Delegates are not supported on Exchange 2007
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        GetDelegateType request = new GetDelegateType();
        // Permissions must be requested here, otherwise the response carries no
        // DelegatePermissions and parseDelegateUser leaves folder permissions unset.
        request.setIncludePermissions(true);
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }
        GetDelegateResponseMessageType gdResponse = this.createServiceBinding().getDelegate(request);
        // Process response and throw exception if operation failed.
        if (gdResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            // A non-success top-level response fails the whole call; the response code and the
            // server's message text are formatted into the exception.
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{com.aspose.email.internal.boxing.TypeHelper.box(gdResponse.getResponseCode()), gdResponse.getMessageText()}));
        }

        // With no response messages the caller gets an empty collection rather than null.
        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        if (gdResponse.getResponseMessages() == null || gdResponse.getResponseMessages().size() < 0) {
            return delegateUsers;
        }

        // Response entries without a DelegateUser are skipped, so the returned collection can be
        // shorter than the server's response list.
        for (DelegateUserResponseMessageType responseMessage : gdResponse.getResponseMessagesArray()) {
            if (responseMessage.getDelegateUser() != null) {
                delegateUsers.addItem(this.parseDelegateUser(responseMessage.getDelegateUser()));
            }
        }

        return delegateUsers;
    }

    /**
     * Parses DelegateUserType SOAP-structure to return the ExchangeDelegateUser object.
     */
    private ExchangeDelegateUser parseDelegateUser(DelegateUserType dlgUser) {
        // Callers already test for null before calling; this guard protects any other caller.
        if (dlgUser == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUser delUser = new ExchangeDelegateUser();

        // A missing UserId leaves userInfo unset instead of failing, so callers must expect
        // delegates without user info.
        if (dlgUser.getUserId() != null) {
            delUser.setUserInfo(this.parseUserId(dlgUser.getUserId()));
        }

        if (dlgUser.getDelegatePermissions() != null) {
            delUser.setFolderPermissions(this.parseDelegatePermissions(dlgUser.getDelegatePermissions()));
        }

        // A flag is set only when the server both marked it as specified and returned true; an
        // unspecified flag leaves its bit clear. If options start at 0 and both flags are true,
        // the result is 0 | 1 | 2 = 3.
        if (dlgUser.getReceiveCopiesOfMeetingMessagesSpecified() && dlgUser.getReceiveCopiesOfMeetingMessages()) {
            delUser.setOptions(delUser.getOptions() | 1);
        }

        if (dlgUser.getViewPrivateItemsSpecified() && dlgUser.getViewPrivateItems()) {
            delUser.setOptions(delUser.getOptions() | 2);
        }

        return delUser;
    }

    /**
     * Parses the DelegatePermissionsType SOAP-structure to return the ExchangeDelegatePermissions object.
     */
    private ExchangeDelegatePermissions parseDelegatePermissions(DelegatePermissionsType permissions) {
        if (permissions == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Each folder level is copied only when its Specified flag is set; levels the server omits
        // keep whatever default ExchangeDelegatePermissions gives them.
        ExchangeDelegatePermissions dp = new ExchangeDelegatePermissions();

        if (permissions.getCalendarFolderPermissionLevelSpecified()) {
            dp.setCalendarFolderPermissionLevel(this.getPermissionLevelValue(permissions.getCalendarFolderPermissionLevel()));
        }

        if (permissions.getContactsFolderPermissionLevelSpecified()) {
            dp.setContactsFolderPermissionLevel(this.getPermissionLevelValue(permissions.getContactsFolderPermissionLevel()));
        }

        if (permissions.getInboxFolderPermissionLevelSpecified()) {
            dp.setInboxFolderPermissionLevel(this.getPermissionLevelValue(permissions.getInboxFolderPermissionLevel()));
        }

        if (permissions.getJournalFolderPermissionLevelSpecified()) {
            dp.setJournalFolderPermissionLevel(this.getPermissionLevelValue(permissions.getJournalFolderPermissionLevel()));
        }

        if (permissions.getNotesFolderPermissionLevelSpecified()) {
            dp.setNotesFolderPermissionLevel(this.getPermissionLevelValue(permissions.getNotesFolderPermissionLevel()));
        }

        if (permissions.getTasksFolderPermissionLevelSpecified()) {
            dp.setTasksFolderPermissionLevel(this.getPermissionLevelValue(permissions.getTasksFolderPermissionLevel()));
        }

        return dp;
    }

    /**
     * Returns the integer value for a DelegateFolderPermissionLevelType.
     */
    private int getPermissionLevelValue(DelegateFolderPermissionLevelType permissionLevel) {
        // Maps NONE to 0, REVIEWER to 1, AUTHOR to 2, EDITOR to 3 and CUSTOM to 4, the inverse of
        // createPermissionLevelType; a null argument makes the switch throw NullPointerException,
        // which is why callers check the Specified flag first.
        switch (permissionLevel) {
            case AUTHOR:
                return 2;
            case CUSTOM:
                return 4;
            case EDITOR:
                return 3;
            case NONE:
                return 0;
            case REVIEWER:
                return 1;
            default:
                throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{com.aspose.email.internal.boxing.TypeHelper.box(permissionLevel)}));
        }
    }

    /**
     * Updates the delegate permissions for mailbox.
     */
    public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox) {
        // A single delegate is wrapped in a one-element collection so that all validation, version
        // checks and error handling stay in updateDelegates.
        if (delegateUser == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();
        delegates.addItem(delegateUser);
        this.updateDelegates(delegates, mailbox);
    }

    /**
     * Updates the delegate permissions for mailbox.
     * The mailbox parameter cannot be null or empty.
     */
    public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(mailbox)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // An empty collection returns silently, but only after the mailbox has been validated, so
        // a bad mailbox still throws even with nothing to update.
        if (delegateUsers.size() == 0) {
            return;
        }

        if (this.createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            // Delegates are not supported on Exchange 2007
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        UpdateDelegateType request = new UpdateDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        // Users are converted in collection order, so position i in the request matches position i
        // in the array later handed to throwOnDelegateErrors.
        for (int i = 0; i < delegateUsers.size(); i++) {
            request.getDelegateUsers().add(this.createDelegateUserType(delegateUsers.get_Item(i)));
        }

        UpdateDelegateResponseMessageType gdResponse = this.createServiceBinding().updateDelegate(request);

        // Process response and throw exception if operation failed.
        if (gdResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            // A top-level failure is reported before the per-delegate results are examined.
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{com.aspose.email.internal.boxing.TypeHelper.box(gdResponse.getResponseCode()),
                    gdResponse.getMessageText()}));
        }

        // Check the per-delegate results for errors
        this.throwOnDelegateErrors(gdResponse.getResponseMessagesArray(), request.getDelegateUsersArray());
    }

    /**
     * Collects the errors of the delegate update results and throws an exception if there are any.
     */
    private void throwOnDelegateErrors(DelegateUserResponseMessageType[] responses, DelegateUserType[] delegates) {
        // All failures are accumulated so that a single exception reports every failed delegate
        // instead of only the first.
        com.aspose.email.internal.text.TextBuilder errors = new com.aspose.email.internal.text.TextBuilder();

        if (responses != null && responses.length > 0) {
            for (int i = 0; i < responses.length; i++) {
                DelegateUserResponseMessageType response = responses[i];
                // Only the ERROR class counts; responses with any other class are ignored.
                if (response.getResponseClass() == ResponseClassType.ERROR) {
                    // When the response omits the delegate, the request entry at the same index is
                    // used, which relies on responses arriving in request order.
                    DelegateUserType delegate = response.getDelegateUser() != null ? response.getDelegateUser() : delegates[i];
                    // Identify the delegate by the first available of SMTP address, display name, SID or distinguished user
                    String userId = !StringHelper.isNullOrEmpty(delegate.getUserId().getPrimarySmtpAddress()) ? delegate.getUserId().getPrimarySmtpAddress() :
                            ((!StringHelper.isNullOrEmpty(delegate.getUserId().getDisplayName()))) ? delegate.getUserId().getDisplayName() :
                                    ((!StringHelper.isNullOrEmpty(delegate.getUserId().getSID())) ? delegate.getUserId().getSID() :
                                            ((delegate.getUserId().getDistinguishedUserSpecified()) ?
                                                    delegate.getUserId().getDistinguishedUser().value() :
                                                    StringHelper.EMPTY));
                    // Each failure appends two formatted parts: the delegate identifier with its
                    // index, then the response code with the message text.
                    errors.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{userId,
                            com.aspose.email.internal.boxing.TypeHelper.box(i)});
                    errors.appendFormat(StringDecoder.decode(new byte[]{}),
                            new Object[]{com.aspose.email.internal.boxing.TypeHelper.box(response.getResponseCode()), response.getMessageText()});
                }
            }
        }

        // Nothing is thrown when no response had the ERROR class.
        if (errors.getLength() > 0) {
            throw new ExchangeException(errors.toString());
        }
    }

    /**
     * Creates the DelegateUserType SOAP-structure according to passed object.
     *
     * @param source The object containing info to fill SOAP struct.
     */
    private DelegateUserType createDelegateUserType(ExchangeDelegateUser source) {
        DelegateUserType dst = new DelegateUserType();
        // Null user info or null permissions produce null SOAP elements instead of empty ones.
        dst.setUserId((source.getUserInfo() == null) ? null : this.userInfoToUserId(source.getUserInfo()));
        dst.setDelegatePermissions((source.getFolderPermissions() == null) ? null : this.createDelegatePermissionsType(source.getFolderPermissions()));
        // Both booleans are always written, so a cleared bit sends false rather than leaving the
        // field out; options 3 sets both to true, while options 2 sets only viewPrivateItems.
        dst.setReceiveCopiesOfMeetingMessages((source.getOptions() & 1) == 1);
        dst.setViewPrivateItems((source.getOptions() & 2) == 2);
        return dst;
    }

    /**
     * Creates the DelegatePermissionsType SOAP-structure according to passed object.
     */
    private DelegatePermissionsType createDelegatePermissionsType(ExchangeDelegatePermissions permissions) {
        // When all six levels are -1 (unset), the method returns null so that no permissions
        // element is sent at all.
        if (permissions.getCalendarFolderPermissionLevel() == -1 && permissions.getContactsFolderPermissionLevel() == -1 &&
                permissions.getInboxFolderPermissionLevel() == -1 && permissions.getJournalFolderPermissionLevel() == -1 &&
                permissions.getNotesFolderPermissionLevel() == -1 && permissions.getTasksFolderPermissionLevel() == -1) {
            return null;
        }

        DelegatePermissionsType dpType = new DelegatePermissionsType();
        // Each level equal to -1 is left out individually, so only the folders the caller actually
        // set are sent.
        if (permissions.getCalendarFolderPermissionLevel() != -1) {
            dpType.setCalendarFolderPermissionLevel(this.createPermissionLevelType(permissions.getCalendarFolderPermissionLevel()));
        }

        if (permissions.getContactsFolderPermissionLevel() != -1) {
            dpType.setContactsFolderPermissionLevel(this.createPermissionLevelType(permissions.getContactsFolderPermissionLevel()));
        }

        if (permissions.getInboxFolderPermissionLevel() != -1) {
            dpType.setInboxFolderPermissionLevel(this.createPermissionLevelType(permissions.getInboxFolderPermissionLevel()));
        }

        if (permissions.getJournalFolderPermissionLevel() != -1) {
            dpType.setJournalFolderPermissionLevel(this.createPermissionLevelType(permissions.getJournalFolderPermissionLevel()));
        }

        if (permissions.getNotesFolderPermissionLevel() != -1) {
            dpType.setNotesFolderPermissionLevel(this.createPermissionLevelType(permissions.getNotesFolderPermissionLevel()));
        }

        if (permissions.getTasksFolderPermissionLevel() != -1) {
            dpType.setTasksFolderPermissionLevel(this.createPermissionLevelType(permissions.getTasksFolderPermissionLevel()));
        }

        return dpType;
    }

    /**
     * Returns the DelegateFolderPermissionLevelType for an integer permission level.
     */
    private DelegateFolderPermissionLevelType createPermissionLevelType(int permissionLevel) {
        // Also maps -1 to NONE, although createDelegatePermissionsType filters -1 out before
        // calling; any value outside -1 to 4, such as 5, throws.
        switch (permissionLevel) {
            case 2:
                return DelegateFolderPermissionLevelType.AUTHOR;
            case 3:
                return DelegateFolderPermissionLevelType.EDITOR;
            case 0:
            case -1:
                return DelegateFolderPermissionLevelType.NONE;
            case 1:
                return DelegateFolderPermissionLevelType.REVIEWER;
            case 4:
                return DelegateFolderPermissionLevelType.CUSTOM;
            default:
                throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{com.aspose.email.internal.boxing.TypeHelper.box(permissionLevel)}));
        }
    }

    /**
     * Closes access to the mailbox for the delegate with the specified SMTP address.
     */
    public void closeAccess(String delegateSmtpAddress, String mailboxToClose) {
        // The address-only overload builds a user info holding just the primary SMTP address, then
        // falls through the more general overloads down to the collection version.
        if (StringHelper.isNullOrEmpty(delegateSmtpAddress)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderUserInfo delegate = new ExchangeFolderUserInfo();
        delegate.setPrimarySmtpAddress(delegateSmtpAddress);
        this.closeAccess(delegate, mailboxToClose);
    }

    /**
     * Closes access to the mailbox for the specified delegate user.
     */
    public void closeAccess(ExchangeFolderUserInfo delegateUserInfo, String mailboxToClose) {
        if (delegateUserInfo == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Only user info is filled in; permissions and options play no part in removal.
        ExchangeDelegateUser delegate = new ExchangeDelegateUser();
        delegate.setUserInfo(delegateUserInfo);
        this.closeAccess(delegate, mailboxToClose);
    }

    /**
     * Closes access to the mailbox for the specified delegate user.
     *
     * @param delegateUser   Specifies the Delegate user info. This parameter cannot be null.
     * @param mailboxToClose SMTP email address for the mailbox of the account from which to close access.
     */
    public void closeAccess(ExchangeDelegateUser delegateUser, String mailboxToClose) {
        if (delegateUser == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();
        delegates.addItem(delegateUser);
        this.closeAccess(delegates, mailboxToClose);
    }

    /**
     * Closes access to the mailbox for the specified delegate users.
     * The mailboxToClose parameter cannot be null or empty.
     */
    public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailboxToClose) {
        if (delegateUsers == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(mailboxToClose)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // An empty collection returns after the mailbox check and before any server call.
        if (delegateUsers.size() == 0) {
            return;
        }

        if (this.createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            // Delegates are not supported on Exchange 2007
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        RemoveDelegateType rdRequest = new RemoveDelegateType();
        if (!StringHelper.isNullOrEmpty(mailboxToClose)) {
            rdRequest.setMailbox(new EmailAddressType());
            rdRequest.getMailbox().setEmailAddress(mailboxToClose);
        }

        rdRequest.setUserIds(new UserIdType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++) {
            // Only each delegate's user info is converted; a delegate whose user info is null is
            // handed to userInfoToUserId as null.
            rdRequest.getUserIds().add(this.userInfoToUserId(delegateUsers.get_Item(i).getUserInfo()));
        }

        RemoveDelegateResponseMessageType rdResponse = this.createServiceBinding().removeDelegate(rdRequest);
        // Process response
        if (rdResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{com.aspose.email.internal.boxing.TypeHelper.box(rdResponse.getResponseCode()), rdResponse.getMessageText()}));
        }
    }

    /**
     * Backups the specified folders to file.
     */
    public void backup(ExchangeFolderInfoCollection folders, String fileName, int options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // The storage file is created before the folder collection is validated in backupFolders,
        // so a null collection still creates the file and then throws.
        PersonalStorage pst = PersonalStorage.create(fileName, 0);
        // The try/finally disposes the storage even when exporting a folder throws, so the file is
        // released on both success and failure.
        try {
            this.backupFolders(folders, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Backups the specified folders to PersonalStorage.
     */
    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int options) {
        if (folders == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // An empty collection exports nothing, although the storage file has already been created
        // by the caller.
        if (folders.size() == 0) {
            return;
        }

        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            // Folders are exported one at a time in iteration order, each with null as the third
            // argument to exportFolder and the caller's options passed through unchanged.
            this.exportFolder((ExchangeFolderInfo) iterator.next(), pst, null, options);
        }
    }

    /**
     * Backups the specified folders to stream.
     */
    public void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int options) {
        // ActionRunner adapts the caller's OutputStream into the library's Stream type and runs
        // the export with it; the parameters are final so the anonymous class can capture them.
        com.aspose.email.internal.streams.ActionRunner.run(new com.aspose.email.internal.streams.StreamAction(stream) {
            @Override
            public void invoke(Stream stream1) {
                // ExchangeClientBase2.this reaches the enclosing client from inside the anonymous
                // class; the export goes through exportFolders, not backupFolders, so the null and
                // empty checks above do not apply on this path.
                ExchangeClientBase2.this.exportFolders(folders, stream1, options);
            }
        });

    }

}
