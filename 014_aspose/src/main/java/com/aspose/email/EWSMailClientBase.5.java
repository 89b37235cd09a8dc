package com.aspose.email;

import com.aspose.email.internal.conversion.TypeHelper;
import com.aspose.email.internal.streams.StreamFlusher;
import com.aspose.email.internal.streams.StreamWriteTask;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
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

abstract class EWSMailClientBase extends EWSClient {
    protected String stringValue;
    protected boolean flag;
    private ExchangeMailboxInfo mailboxInfo;
    TimeZoneDefinitionType timeZoneDefinition;

    private static class MessageEntry {
        MailMessage message;
        Long value;
    }

    public ExchangeDelegateUserCollection listDelegates(String mailbox) {

        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));

        // delegate operations are rejected for Exchange 2007
        if (createServiceBinding().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decodeString(new byte[]{}));

        GetDelegateType request = new GetDelegateType();
        request.setIncludePermissions(true);
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        GetDelegateResponseMessageType response = createServiceBinding().invoke(request);
        if (response.getResponseClass() == ResponseClassType.SUCCESS) {
            ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
            if (response.getResponseMessages() != null && response.getResponseMessages().size() >= 0) {
                for (DelegateUserResponseMessageType item : response.getResponseMessagesArray()) {
                    if (item.getDelegateUser() != null) {
                        users.addItem(convertToDelegateUser(item.getDelegateUser()));
                    }
                }
            }
            return users;
        } else
            throw new ExchangeException(
                    StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeHelper.describe(response.getResponseCode()), response.getMessageText()}));
    }

    private ExchangeDelegateUser convertToDelegateUser(DelegateUserType userType) {

        if (userType == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        ExchangeDelegateUser user = new ExchangeDelegateUser();

        if (userType.getUserId() != null) {
            user.setUserInfo(toFolderUserInfo(userType.getUserId()));
        }

        if (userType.getDelegatePermissions() != null) {
            user.setFolderPermissions(toDelegatePermissionsType2(userType.getDelegatePermissions()));
        }

        if (userType.getReceiveCopiesOfMeetingMessagesSpecified()) {
            if (userType.getReceiveCopiesOfMeetingMessages())
                user.setOptions(user.getOptions() | 1);
        }

        if (userType.getViewPrivateItemsSpecified()) {
            if (userType.getViewPrivateItems())
                user.setOptions(user.getOptions() | 2);
        }

        return user;
    }

    private ExchangeDelegatePermissions toDelegatePermissionsType2(DelegatePermissionsType permissions) {
        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        ExchangeDelegatePermissions folderPermissions = new ExchangeDelegatePermissions();

        if (permissions.getCalendarFolderPermissionLevelSpecified())
            folderPermissions.setCalendarFolderPermissionLevel(toPermissionLevelValue(permissions.getCalendarFolderPermissionLevel()));

        if (permissions.getContactsFolderPermissionLevelSpecified())
            folderPermissions.setContactsFolderPermissionLevel(toPermissionLevelValue(permissions.getContactsFolderPermissionLevel()));

        if (permissions.getInboxFolderPermissionLevelSpecified())
            folderPermissions.setInboxFolderPermissionLevel(toPermissionLevelValue(permissions.getInboxFolderPermissionLevel()));

        if (permissions.getJournalFolderPermissionLevelSpecified())
            folderPermissions.setJournalFolderPermissionLevel(toPermissionLevelValue(permissions.getJournalFolderPermissionLevel()));

        if (permissions.getNotesFolderPermissionLevelSpecified())
            folderPermissions.setNotesFolderPermissionLevel(toPermissionLevelValue(permissions.getNotesFolderPermissionLevel()));

        if (permissions.getTasksFolderPermissionLevelSpecified())
            folderPermissions.setTasksFolderPermissionLevel(toPermissionLevelValue(permissions.getTasksFolderPermissionLevel()));

        return folderPermissions;
    }

    private int toPermissionLevelValue(DelegateFolderPermissionLevelType level) {
        switch (level) {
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
            throw new AsposeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeHelper.describe(level)}));
        }
    }

    public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(delegateUser);

        updateDelegates(users, mailbox);

    }

    public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));

        if (delegateUsers.size() == 0)
            return;

        // delegate operations are rejected for Exchange 2007
        if (createServiceBinding().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decodeString(new byte[]{}));

        UpdateDelegateType request = new UpdateDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++) {
            DelegateUserType userType = toDelegateUserType(delegateUsers.get_Item(i));
            request.getDelegateUsers().add(userType);
        }

        UpdateDelegateResponseMessageType response = createServiceBinding().invoke(request);
        if (response.getResponseClass() == ResponseClassType.SUCCESS) {
            checkDelegateUserResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
        } else
            throw new ExchangeException(
                    StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeHelper.describe(response.getResponseCode()), response.getMessageText()}));

    }

    private void checkDelegateUserResponses(final DelegateUserResponseMessageType[] responses, final DelegateUserType[] responsesSent) {
        TextBuilder msg = new TextBuilder();
        if (responses != null && responses.length > 0) {
            for (int i = 0; i < responses.length; i++) {
                DelegateUserResponseMessageType response = responses[i];
                if (response.getResponseClass() == ResponseClassType.ERROR) {
                    DelegateUserType sentItem = response.getDelegateUser();
                    if (sentItem == null)
                        sentItem = responsesSent[i];

                    String errItem = StringHelper.EMPTY;
                    if (!StringHelper.isNullOrEmpty(sentItem.getUserId().getPrimarySmtpAddress()))
                        errItem = sentItem.getUserId().getPrimarySmtpAddress();
                    else if (!StringHelper.isNullOrEmpty(sentItem.getUserId().getDisplayName()))
                        errItem = sentItem.getUserId().getDisplayName();
                    else if (!StringHelper.isNullOrEmpty(sentItem.getUserId().getSID()))
                        errItem = sentItem.getUserId().getSID();
                    else if (sentItem.getUserId().getDistinguishedUserSpecified())
                        errItem = sentItem.getUserId().getDistinguishedUser().value();

                    msg.appendFormat(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{errItem, TypeHelper.describeNumber(i)});
                    msg.appendFormat(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeHelper.describe(response.getResponseCode()), response.getMessageText()});
                }
            }
        }

        if (msg.getLength() > 0)
            throw new ExchangeException(msg.toString());
    }

    private DelegateUserType toDelegateUserType(ExchangeDelegateUser du) {
        DelegateUserType delegateUser = new DelegateUserType();
        delegateUser.setUserId(du.getUserInfo() == null ? null : toUserIdType(du.getUserInfo()));
        delegateUser.setDelegatePermissions(du.getFolderPermissions() == null ? null : toDelegatePermissionsType(du.getFolderPermissions()));
        delegateUser.setReceiveCopiesOfMeetingMessages((du.getOptions() & 1) == 1);

        delegateUser.setViewPrivateItems((du.getOptions() & 2) == 2);
        return delegateUser;
    }

    private DelegatePermissionsType toDelegatePermissionsType(ExchangeDelegatePermissions ExchangeDelegatePermissions) {

        // -1 marks a folder level that was not specified
        if ((ExchangeDelegatePermissions.getCalendarFolderPermissionLevel() == -1)
                && (ExchangeDelegatePermissions.getContactsFolderPermissionLevel() == -1)
                && (ExchangeDelegatePermissions.getInboxFolderPermissionLevel() == -1)
                && (ExchangeDelegatePermissions.getJournalFolderPermissionLevel() == -1)
                && (ExchangeDelegatePermissions.getNotesFolderPermissionLevel() == -1)
                && (ExchangeDelegatePermissions.getTasksFolderPermissionLevel() == -1)) {
            return null;
        }

        DelegatePermissionsType permissionsType = new DelegatePermissionsType();

        if (ExchangeDelegatePermissions.getCalendarFolderPermissionLevel() != -1)
            permissionsType.setCalendarFolderPermissionLevel(toDelegateFolderPermissionLevelType(ExchangeDelegatePermissions.getCalendarFolderPermissionLevel()));

        if (ExchangeDelegatePermissions.getContactsFolderPermissionLevel() != -1)
            permissionsType.setContactsFolderPermissionLevel(toDelegateFolderPermissionLevelType(ExchangeDelegatePermissions.getContactsFolderPermissionLevel()));

        if (ExchangeDelegatePermissions.getInboxFolderPermissionLevel() != -1)
            permissionsType.setInboxFolderPermissionLevel(toDelegateFolderPermissionLevelType(ExchangeDelegatePermissions.getInboxFolderPermissionLevel()));

        if (ExchangeDelegatePermissions.getJournalFolderPermissionLevel() != -1)
            permissionsType.setJournalFolderPermissionLevel(toDelegateFolderPermissionLevelType(ExchangeDelegatePermissions.getJournalFolderPermissionLevel()));

        if (ExchangeDelegatePermissions.getNotesFolderPermissionLevel() != -1)
            permissionsType.setNotesFolderPermissionLevel(toDelegateFolderPermissionLevelType(ExchangeDelegatePermissions.getNotesFolderPermissionLevel()));

        if (ExchangeDelegatePermissions.getTasksFolderPermissionLevel() != -1)
            permissionsType.setTasksFolderPermissionLevel(toDelegateFolderPermissionLevelType(ExchangeDelegatePermissions.getTasksFolderPermissionLevel()));

        return permissionsType;
    }

    private DelegateFolderPermissionLevelType toDelegateFolderPermissionLevelType(int level) {
        switch (level) {
        case -1:
        case 0:
            return DelegateFolderPermissionLevelType.NONE;
        case 1:
            return DelegateFolderPermissionLevelType.REVIEWER;
        case 2:
            return DelegateFolderPermissionLevelType.AUTHOR;
        case 3:
            return DelegateFolderPermissionLevelType.EDITOR;
        case 4:
            return DelegateFolderPermissionLevelType.CUSTOM;
        default:
            throw new AsposeException(StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{TypeHelper.describeNumber(level)}));
        }
    }

    public void closeAccess(String delegateSmtpAddress, String mailbox) {
        if (StringHelper.isNullOrEmpty(delegateSmtpAddress))
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));

        ExchangeFolderUserInfo info = new ExchangeFolderUserInfo();
        info.setPrimarySmtpAddress(delegateSmtpAddress);
        closeAccess(info, mailbox);
    }

    public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox) {

        if (userInfo == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        ExchangeDelegateUser user = new ExchangeDelegateUser();
        user.setUserInfo(userInfo);

        closeAccess(user, mailbox);
    }

    public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(delegateUser);

        closeAccess(users, mailbox);
    }

    public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));

        if (delegateUsers.size() == 0)
            return;

        // delegate operations are rejected for Exchange 2007
        if (createServiceBinding().getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            throw new ExchangeException(StringDecoder.decodeString(new byte[]{}));

        RemoveDelegateType request = new RemoveDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        request.setUserIds(new UserIdType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++) {
            UserIdType uid = toUserIdType(delegateUsers.get_Item(i).getUserInfo());
            request.getUserIds().add(uid);
        }

        RemoveDelegateResponseMessageType response = createServiceBinding().invoke(request);
        if (response.getResponseClass() == ResponseClassType.SUCCESS) {
            // delegate removed
        } else
            throw new ExchangeException(
                    StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                            new Object[]{TypeHelper.describe(response.getResponseCode()), response.getMessageText()}));
    }

    public void backup(ExchangeFolderInfoCollection folders, String fileName, int options) {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(StringDecoder.decodeString(new byte[]{}));

        PersonalStorage pst = PersonalStorage.create(fileName, 0);
        try {
            backupFolders(folders, pst, options);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    private void backupFolders(final ExchangeFolderInfoCollection folders, final PersonalStorage pst, final int backupOptions) {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        if (pst == null)
            throw new AsposeArgumentNullException(StringDecoder.decodeString(new byte[]{}));

        // check there are some folders to save
        if (folders.size() == 0) {
            return;
        }

        // export folders
        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            exportFolderTree((ExchangeFolderInfo) iterator.next(), pst, null, backupOptions);
        }
    }

    /**
     * Backs up mailbox items from the given folders into a stream.
     * @param folders Folders to back up.
     * @param stream Stream the backup is written to.
     * @param options Backup options.
     */
    public void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int options) {
        StreamFlusher.flush(new StreamWriteTask(stream) {
            @Override
            public void write(Stream output) {
                EWSMailClientBase.this.exportFolders(folders, output, options);
            }
        });
    }
}
