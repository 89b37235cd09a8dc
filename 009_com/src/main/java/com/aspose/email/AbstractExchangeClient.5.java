package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.GetDelegateRequest;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.RemoveDelegate;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateDelegate;
import com.belvovio.parser.internal.email.ews.jaxb.ms.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessage;
import com.belvovio.parser.internal.common.api.email.ms.schemas.exchange.services._2006.types.DelegateFolderPermissionLevel;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.DelegatePermissions;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ExchangeVersion;
import com.belvovio.parser.internal.common.api.email.ms.schemas.exchange.services._2006.types.PropertyEntry;
import com.belvovio.parser.internal.mail.exchange.ews.ms.schemas.exchange.services._2006.types.ResponseClassType;
import com.belvovio.parser.internal.common.api.email.ms.schemas.exchange.services._2006.types.UserId;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.imaging.stream.ByteStream;
import com.belvovio.parser.internal.common.api.email.util.conversion.NumericConverter;
import com.belvovio.parser.internal.common.api.email.util.streams.CcittReader;
import com.belvovio.parser.internal.common.api.email.util.streams.StreamBridge;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import java.io.OutputStream;
import java.util.Iterator;

abstract class AbstractExchangeClient extends EWSClient  {
    protected boolean connected;
    protected String connectionUrl;

    private ExchangeMailboxInfo mailboxInfo;

    private ExchangeImpersonation bindingState;
    private ObjectDictionary<String, PropertyEntry> permissionCache = createPropertyMap();

    /**
     * Get delegated folder information for all the folders of the specified mailbox.
     * 
     * <info>Not supported by Microsoft Exchange Server 2007.</info>
     * 
     * @param mailbox The name of the mailbox resource.
     * @return The delegated folder information.
     */
    public ExchangeDelegateUserCollection listDelegates(String mailbox)
    {
        if (InternalStrings.isNullOrEmpty(mailbox))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (this.createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersion.EXCHANGE_2007)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));
        }

        GetDelegateRequest request = new GetDelegateRequest();
        request.setIncludePermissions(true);
        if (!InternalStrings.isNullOrEmpty(mailbox))
        {
            request.setMailbox(new EmailAddress());
            request.getMailbox().setEmailAddress(mailbox);
        }

        GetDelegateResponseMessage response = createServiceBinding().getDelegate(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { NumericConverter.enumToString(response.getResponseCode()), response.getMessageText() }));
        }

        ExchangeDelegateUserCollection ret = new ExchangeDelegateUserCollection();
        if (response.getResponseMessages() != null && response.getResponseMessages().size() >= 0)
        {
            for (DelegateUserResponseMessage message : response.getResponseMessageArray())
            {
                if (message.getDelegateUser() != null)
                {
                    ret.addItem(toDelegateUser(message.getDelegateUser()));
                }
            }
        }

        return ret;
    }

    private ExchangeDelegateUser toDelegateUser(DelegateUser serviceUser)
    {
        if (serviceUser == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeDelegateUser ret = new ExchangeDelegateUser();
        if (serviceUser.getUserId() != null)
        {
            ret.setUserInfo(fromServiceUserInfo(serviceUser.getUserId()));
        }

        if (serviceUser.getDelegatePermissions() != null)
        {
            ret.setFolderPermissions(toDelegatePermissions(serviceUser.getDelegatePermissions()));
        }

        if (serviceUser.isReceiveCopiesOfMeetingMessagesSet() && serviceUser.getReceiveCopiesOfMeetingMessages())
        {
            ret.setOptions(ret.getOptions()| (1));
        }

        if (serviceUser.isViewPrivateItemsSet() && serviceUser.getViewPrivateItems())
        {
            ret.setOptions(ret.getOptions()| (2));
        }

        return ret;
    }

    private ExchangeDelegatePermissions toDelegatePermissions(DelegatePermissions servicePermissions)
    {
        if (servicePermissions == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeDelegatePermissions ret = new ExchangeDelegatePermissions();
        if (servicePermissions.isCalendarFolderPermissionLevelSet())
        {
            ret.setCalendarFolderPermissionLevel( toPermissionLevel(servicePermissions.getCalendarFolderPermissionLevel()));
        }

        if (servicePermissions.isContactsFolderPermissionLevelSet())
        {
            ret.setContactsFolderPermissionLevel(toPermissionLevel(servicePermissions.getContactsFolderPermissionLevel()));
        }

        if (servicePermissions.isInboxFolderPermissionLevelSet())
        {
            ret.setInboxFolderPermissionLevel(toPermissionLevel(servicePermissions.getInboxFolderPermissionLevel()));
        }

        if (servicePermissions.isJournalFolderPermissionLevelSet())
        {
            ret.setJournalFolderPermissionLevel(toPermissionLevel(servicePermissions.getJournalFolderPermissionLevel()));
        }

        if (servicePermissions.isNotesFolderPermissionLevelSet())
        {
            ret.setNotesFolderPermissionLevel(toPermissionLevel(servicePermissions.getNotesFolderPermissionLevel()));
        }

        if (servicePermissions.isTasksFolderPermissionLevelSet())
        {
            ret.setTasksFolderPermissionLevel(toPermissionLevel(servicePermissions.getTasksFolderPermissionLevel()));
        }

        return ret;
    }

    private int toPermissionLevel(DelegateFolderPermissionLevel level)
    {
        switch (level)
        {
            case NONE:
                return 0;
            case REVIEWER:
                return 1;
            case AUTHOR:
                return 2;
            case EDITOR:
                return 3;
            case CUSTOM:
                return 4;
        }

        throw new AsposeException(InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { NumericConverter.enumToString(level) }));
    }

    /**
     * Updates a delegate user’s permissions on a specified mailbox folder.
     * 
     * <info>Not supported by Microsoft Exchange Server 2007.</info>
     * 
     * @param delegateUser Information about the delegate user that holds the new permissions and the folders.
     * @param mailbox The name of the mailbox resource.
     */
    public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);
        updateDelegates(delegateUsers, mailbox);
    }

    /**
     * Updates the permissions of the delegate users on a specified mailbox folder.
     * 
     * <info>Not supported by Microsoft Exchange Server 2007.</info>
     * 
     * @param delegateUsers Information about the delegate users that hold the new permissions and the folders.
     * @param mailbox The name of the mailbox resource.
     */
    public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (InternalStrings.isNullOrEmpty(mailbox))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (delegateUsers.size() == 0)
        {
            return;
        }

        if (this.createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersion.EXCHANGE_2007)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));
        }

        UpdateDelegate request = new UpdateDelegate();
        if (!InternalStrings.isNullOrEmpty(mailbox))
        {
            request.setMailbox(new EmailAddress());
            request.getMailbox().setEmailAddress(mailbox);
        }

        request.setDelegateUsers(new DelegateUser[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            request.getDelegateUsers().add(toServiceDelegateUser(delegateUsers.get_Item(i)));
        }

        UpdateDelegateResponseMessage response = this.createServiceBinding().updateDelegate(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { NumericConverter.enumToString(response.getResponseCode()), response.getMessageText() }));
        }

        checkDelegateResults(response.getResponseMessageArray(), request.getDelegateUsersArray());
    }

    private void checkDelegateResults(DelegateUserResponseMessage[] messages, DelegateUser[] requestedUsers)
    {
        TextBuffer sb = new TextBuffer();

        if (messages != null && messages.length > 0)
        {
            for (int i = 0; i < messages.length; i++)
            {
                DelegateUserResponseMessage message = messages[i];
                if (message.getResponseClass() == ResponseClassType.ERROR)
                {
                    // The response may omit the user; fall back to the one that was sent
                    DelegateUser failedUser = message.getDelegateUser() == null ? requestedUsers[i] : message.getDelegateUser();
                    String userName = !InternalStrings.isNullOrEmpty(failedUser.getUserId().getPrimarySmtpAddress()) ? failedUser.getUserId().getPrimarySmtpAddress() : !InternalStrings.isNullOrEmpty(failedUser.getUserId().getDisplayName()) ? failedUser.getUserId().getDisplayName() : !InternalStrings.isNullOrEmpty(failedUser.getUserId().getSid()) ? failedUser.getUserId().getSid() : failedUser.getUserId().isSetDistinguishedUser() ? failedUser.getUserId().getDistinguishedUser().value() : InternalStrings.Empty;
                    sb.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { userName, NumericConverter.intToString(i) });
                    sb.appendFormat(StringDecoder.decode(new byte[] {}), NumericConverter.enumToString(message.getResponseCode()), message.getMessageText());
                }
            }
        }

        if (sb.size() > 0)
        {
            throw new ExchangeException(sb.toString());
        }
    }

    private  DelegateUser toServiceDelegateUser(ExchangeDelegateUser user)
    {
        DelegateUser serviceUser = new DelegateUser();
        serviceUser.setUserId(user.getUserInfo() == null ? null : toServiceUserInfo(user.getUserInfo()));
        serviceUser.setDelegatePermissions(user.getFolderPermissions() == null ? null : toServicePermissions(user.getFolderPermissions()));
        serviceUser.setReceiveCopiesOfMeetingMessages((user.getOptions() & 1) == 1);
        serviceUser.setViewPrivateItems((user.getOptions() & 2) == 2);
        return serviceUser;
    }

    private DelegatePermissions toServicePermissions(ExchangeDelegatePermissions permissions)
    {
        if (permissions.getCalendarFolderPermissionLevel() != -1 || permissions.getContactsFolderPermissionLevel() != -1 || permissions.getInboxFolderPermissionLevel() != -1 || permissions.getJournalFolderPermissionLevel() != -1 || permissions.getNotesFolderPermissionLevel() != -1 || permissions.getTasksFolderPermissionLevel() != -1)
        {
            DelegatePermissions servicePermissions = new DelegatePermissions();

            if (permissions.getCalendarFolderPermissionLevel() != -1)
            {
                servicePermissions.setCalendarFolderPermissionLevel(toServicePermissionLevel(permissions.getCalendarFolderPermissionLevel()));
            }

            if (permissions.getContactsFolderPermissionLevel() != -1)
            {
                servicePermissions.setContactsFolderPermissionLevel(toServicePermissionLevel(permissions.getContactsFolderPermissionLevel()));
            }

            if (permissions.getInboxFolderPermissionLevel() != -1)
            {
                servicePermissions.setInboxFolderPermissionLevel(toServicePermissionLevel(permissions.getInboxFolderPermissionLevel()));
            }

            if (permissions.getJournalFolderPermissionLevel() != -1)
            {
                servicePermissions.setJournalFolderPermissionLevel(toServicePermissionLevel(permissions.getJournalFolderPermissionLevel()));
            }

            if (permissions.getNotesFolderPermissionLevel() != -1)
            {
                servicePermissions.setNotesFolderPermissionLevel(toServicePermissionLevel(permissions.getNotesFolderPermissionLevel()));
            }

            if (permissions.getTasksFolderPermissionLevel() != -1)
            {
                servicePermissions.setTasksFolderPermissionLevel(toServicePermissionLevel(permissions.getTasksFolderPermissionLevel()));
            }

            return servicePermissions;
        }

        return null;
    }

    private DelegateFolderPermissionLevel toServicePermissionLevel(int level)
    {
        switch (level)
        {
            case -1:
            case 0:
                return DelegateFolderPermissionLevel.NONE;
            case 1:
                return DelegateFolderPermissionLevel.REVIEWER;
            case 2:
                return DelegateFolderPermissionLevel.AUTHOR;
            case 3:
                return DelegateFolderPermissionLevel.EDITOR;
            case 4:
                return DelegateFolderPermissionLevel.CUSTOM;
            default:
                throw new AsposeException(InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { NumericConverter.intToString(level) }));
        }
    }

    /**
     * Closes access by a specified delegate based on their SMTP address on a specified mailbox folder.
     * 
     * <info>Not supported by Microsoft Exchange Server 2007.</info>
     * 
     * @param delegateSmtpAddress The SMTP address of the delegate user.
     * @param mailbox The name of the mailbox resource.
     */
    public void closeAccess(String delegateSmtpAddress, String mailbox)
    {
        if (InternalStrings.isNullOrEmpty(delegateSmtpAddress))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeFolderUserInfo user = new ExchangeFolderUserInfo();
        user.setPrimarySmtpAddress(delegateSmtpAddress);
        closeAccess(user, mailbox);
    }

    /**
     * Closes a delegate’s access to a mailbox.
     * 
     * <info>Not supported by Microsoft Exchange Server 2007.</info>
     * 
     * @param userInfo The user information about the delegate user whose access needs to be closed.
     * @param mailbox The name of the mailbox resource.
     */
    public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox)
    {
        if (userInfo == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
        delegateUser.setUserInfo(userInfo);
        closeAccess(delegateUser, mailbox);
    }

    /**
     * Closes a delegate’s access to a mailbox.
     * 
     * <info>Not supported by Microsoft Exchange Server 2007.</info>
     * 
     * @param delegateUser The delegate user whose access needs to be closed.
     * @param mailbox The name of the mailbox resource.
     */
    public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);
        closeAccess(delegateUsers, mailbox);
    }

    /**
     * Closes access by delegates on a specified mailbox folder.
     * 
     * <info>Not supported by Microsoft Exchange Server 2007. Only the user information of each delegate is used.</info>
     * 
     * @param delegateUsers The delegates whose access needs to be closed.
     * @param mailbox The name of the mailbox resource.
     */
    public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox)
    {
        if (delegateUsers == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (InternalStrings.isNullOrEmpty(mailbox))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (delegateUsers.size() == 0)
        {
            return;
        }

        if (this.createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersion.EXCHANGE_2007)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));
        }

        RemoveDelegate request = new RemoveDelegate();
        if (!InternalStrings.isNullOrEmpty(mailbox))
        {
            request.setMailbox(new EmailAddress());
            request.getMailbox().setEmailAddress(mailbox);
        }

        request.setUserIds(new UserId[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            request.getUserIds().add(toServiceUserInfo(delegateUsers.get_Item(i).getUserInfo()));
        }

        RemoveDelegateResponseMessage response = this.createServiceBinding().removeDelegate(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(InternalStrings.format(StringDecoder.decode(new byte[] {}), new Object[] { NumericConverter.enumToString(response.getResponseCode()), response.getMessageText() }));
        }
    }

    /**
     * Backup the folder tree to a file.
     * 
     * @param folders The folders to backup.
     * @param fileName The full name of the file.
     * @param options The options for backup. Can be set to <b>None</b> if there are no options.
     */
    public void backup(ExchangeFolderInfoCollection folders, String fileName, int options)
    {
        if (InternalStrings.isNullOrEmpty(fileName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        PersonalStorage pst = PersonalStorage.create(fileName, 0);
        try
        {
            backupFolders(folders, pst, options);
        }
        finally
        {
            if (pst != null)
            {
                pst.dispose();
            }

        }

    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int options)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folders.size() == 0)
        {
            return;
        }

        Iterator iterator = folders.iterator();
        while (iterator.hasNext())
        {
            restoreFolderTree((ExchangeFolderInfo) iterator.next(), pst, null, options);
        }
    }

    /**
     * Backup the folder tree to the stream.
     * 
     * @param folders The folders to backup.
     * @param stream The stream to save the backup.
     * @param options The options for backup. Can be set to <b>None</b> if there are no options.
     */
    public void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int options)
    {
        StreamBridge.execute(new CcittReader(stream)
        {
            @Override
            public void process(ByteStream output)
            {
                AbstractExchangeClient.this.backupFoldersTo(folders, output, options);
            }

        });

    }

    public void backupFoldersTo(ExchangeFolderInfoCollection folders, ByteStream stream, int options)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (stream == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (!stream.canWrite())
        {
            throw new com.belvovio.parser.internal.exceptions.NotSupportedException2(StringDecoder.decode(new byte[] {}));
        }

        PersonalStorage pst = PersonalStorage.create(stream, 0);
        try
        {
            backupFolders(folders, pst, options);
        }
        finally
        {
            if (pst != null)
            {
                pst.dispose();
            }

        }

    }

}
