package com.aspose.email;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.streams.StreamSaver;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import java.util.Iterator;

abstract class ExchangeSyncBase extends EWSClient
{
    static final Dictionary<PropertyDescriptor, PropertyHandler> propertyHandlers = new Dictionary<PropertyDescriptor, PropertyHandler>();

    protected String serviceUrl;
    protected boolean useSsl;

    private ExchangeImpersonationType impersonation;
    TimeZoneDefinitionType timeZone;

    abstract static class PropertyHandler
    {
        abstract int evaluate(String value);
    }

    private ExchangeDelegateUser toExchangeDelegateUser(DelegateUserType delegateUser)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        ExchangeDelegateUser exchangeDelegateUser = new ExchangeDelegateUser();
        if (delegateUser.getUserId() != null)
        {
            exchangeDelegateUser.setUserInfo(toExchangeFolderUserInfo(delegateUser.getUserId()));
        }
        if (delegateUser.getDelegatePermissions() != null)
        {
            exchangeDelegateUser.setFolderPermissions(toExchangePermissions(delegateUser.getDelegatePermissions()));
        }
        // option bit 1: receive copies of meeting messages
        if (delegateUser.getReceiveCopiesOfMeetingMessagesSpecified() && delegateUser.getReceiveCopiesOfMeetingMessages())
        {
            exchangeDelegateUser.setOptions(exchangeDelegateUser.getOptions() | 1);
        }
        // option bit 2: view private items
        if (delegateUser.getViewPrivateItemsSpecified() && delegateUser.getViewPrivateItems())
        {
            exchangeDelegateUser.setOptions(exchangeDelegateUser.getOptions() | 2);
        }
        return exchangeDelegateUser;
    }

    private ExchangeDelegatePermissions toExchangePermissions(DelegatePermissionsType permissions)
    {
        if (permissions == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        ExchangeDelegatePermissions exchangePermissions = new ExchangeDelegatePermissions();
        if (permissions.getCalendarFolderPermissionLevelSpecified())
        {
            exchangePermissions.setCalendarFolderPermissionLevel(toPermissionLevel(permissions.getCalendarFolderPermissionLevel()));
        }
        if (permissions.getContactsFolderPermissionLevelSpecified())
        {
            exchangePermissions.setContactsFolderPermissionLevel(toPermissionLevel(permissions.getContactsFolderPermissionLevel()));
        }
        if (permissions.getInboxFolderPermissionLevelSpecified())
        {
            exchangePermissions.setInboxFolderPermissionLevel(toPermissionLevel(permissions.getInboxFolderPermissionLevel()));
        }
        if (permissions.getJournalFolderPermissionLevelSpecified())
        {
            exchangePermissions.setJournalFolderPermissionLevel(toPermissionLevel(permissions.getJournalFolderPermissionLevel()));
        }
        if (permissions.getNotesFolderPermissionLevelSpecified())
        {
            exchangePermissions.setNotesFolderPermissionLevel(toPermissionLevel(permissions.getNotesFolderPermissionLevel()));
        }
        if (permissions.getTasksFolderPermissionLevelSpecified())
        {
            exchangePermissions.setTasksFolderPermissionLevel(toPermissionLevel(permissions.getTasksFolderPermissionLevel()));
        }
        return exchangePermissions;
    }

    private int toPermissionLevel(DelegateFolderPermissionLevelType permissionLevel)
    {
        switch (permissionLevel)
        {
            case CUSTOM:
                return 4;
            case EDITOR:
                return 3;
            case AUTHOR:
                return 2;
            case REVIEWER:
                return 1;
            case NONE:
                return 0;
            default:
                throw new AsposeException(StringHelper.format(zbfb.a(new byte[]{}), new Object[] { ResponseCodeFormatter.format(permissionLevel) }));
        }
    }

    public void updateDelegate(ExchangeDelegateUser delegateUser, String userAccount)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);
        updateDelegates(delegateUsers, userAccount);
    }

    public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String userAccount)
    {
        if (delegateUsers == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(userAccount))
        {
            throw new AsposeArgumentException(zbfb.a(new byte[]{}));
        }
        if (delegateUsers.size() == 0)
        {
            return;
        }
        if (createServiceContext().getServerInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007)
        {
            throw new ExchangeException(zbfb.a(new byte[]{}));
        }
        UpdateDelegateType request = new UpdateDelegateType();
        if (!StringHelper.isNullOrEmpty(userAccount))
        {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(userAccount);
        }
        request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            request.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
        }
        UpdateDelegateResponseMessageType response = createServiceContext().invoke(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(zbfb.a(new byte[]{}), new Object[] { ResponseCodeFormatter.format(response.getResponseCode()), response.getMessageText() }));
        }
        checkDelegateResponses(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }

    private void checkDelegateResponses(DelegateUserResponseMessageType[] delegateResponses, DelegateUserType[] requestedUsers)
    {
        TextBuilder errorBuffer = new TextBuilder();
        if (delegateResponses != null && delegateResponses.length > 0)
        {
            for (int i = 0; i < delegateResponses.length; i++)
            {
                DelegateUserResponseMessageType response = delegateResponses[i];
                if (response.getResponseClass() == ResponseClassType.ERROR )
                {
                    DelegateUserType user = response.getDelegateUser();
                    if (user == null)
                        user = requestedUsers[i];
                    String userIdentity;
                    if (!StringHelper.isNullOrEmpty(user.getUserId().getPrimarySmtpAddress()))
                    {
                        userIdentity = user.getUserId().getPrimarySmtpAddress();
                    }
                    else if (!StringHelper.isNullOrEmpty(user.getUserId().getDisplayName()))
                    {
                        userIdentity = user.getUserId().getDisplayName();
                    }
                    else if (!StringHelper.isNullOrEmpty(user.getUserId().getSID()))
                    {
                        userIdentity = user.getUserId().getSID();
                    }
                    else if (user.getUserId().getDistinguishedUserSpecified())
                    {
                        userIdentity = user.getUserId().getDistinguishedUser().value();
                    }
                    else
                    {
                        userIdentity = StringHelper.EMPTY;
                    }
                    errorBuffer.appendFormat(zbfb.a(new byte[]{}), new Object[] { userIdentity, ResponseCodeFormatter.format(i) });
                    errorBuffer.appendFormat(zbfb.a(new byte[]{}), new Object[] { ResponseCodeFormatter.format(response.getResponseCode()), response.getMessageText() });
                }
            }
        }
        if (errorBuffer.getLength() > 0)
        {
            throw new ExchangeException(errorBuffer.toString());
        }
    }

    private DelegateUserType toDelegateUserType(ExchangeDelegateUser exchangeDelegateUser)
    {
        DelegateUserType user = new DelegateUserType();
        user.setUserId(exchangeDelegateUser.getUserInfo() == null ? null : toUserIdType(exchangeDelegateUser.getUserInfo()));
        user.setDelegatePermissions(exchangeDelegateUser.getFolderPermissions() == null ? null :
            toDelegatePermissionsType(exchangeDelegateUser.getFolderPermissions()));
        user.setReceiveCopiesOfMeetingMessages((exchangeDelegateUser.getOptions() & 1) == 1);
        user.setViewPrivateItems((exchangeDelegateUser.getOptions() & 2) == 2);
        return user;
    }

    // a level of -1 means the folder permission is not set
    private DelegatePermissionsType toDelegatePermissionsType(ExchangeDelegatePermissions permissions)
    {
        if (permissions.getCalendarFolderPermissionLevel() == -1 &&
            permissions.getContactsFolderPermissionLevel() == -1 &&
            permissions.getInboxFolderPermissionLevel() == -1 &&
            permissions.getJournalFolderPermissionLevel() == -1 &&
            permissions.getNotesFolderPermissionLevel() == -1 &&
            permissions.getTasksFolderPermissionLevel() == -1)
        {
            return null;
        }
        DelegatePermissionsType delegatePermissions = new DelegatePermissionsType();
        if (permissions.getCalendarFolderPermissionLevel() != -1)
        {
            delegatePermissions.setCalendarFolderPermissionLevel(toDelegateFolderPermissionLevel(permissions.getCalendarFolderPermissionLevel()));
        }
        if (permissions.getContactsFolderPermissionLevel() != -1)
        {
            delegatePermissions.setContactsFolderPermissionLevel(toDelegateFolderPermissionLevel(permissions.getContactsFolderPermissionLevel()));
        }
        if (permissions.getInboxFolderPermissionLevel() != -1)
        {
            delegatePermissions.setInboxFolderPermissionLevel(toDelegateFolderPermissionLevel(permissions.getInboxFolderPermissionLevel()));
        }
        if (permissions.getJournalFolderPermissionLevel() != -1)
        {
            delegatePermissions.setJournalFolderPermissionLevel(toDelegateFolderPermissionLevel(permissions.getJournalFolderPermissionLevel()));
        }
        if (permissions.getNotesFolderPermissionLevel() != -1)
        {
            delegatePermissions.setNotesFolderPermissionLevel(toDelegateFolderPermissionLevel(permissions.getNotesFolderPermissionLevel()));
        }
        if (permissions.getTasksFolderPermissionLevel() != -1)
        {
            delegatePermissions.setTasksFolderPermissionLevel(toDelegateFolderPermissionLevel(permissions.getTasksFolderPermissionLevel()));
        }
        return delegatePermissions;
    }

    private DelegateFolderPermissionLevelType toDelegateFolderPermissionLevel(int permissionLevel)
    {
        switch (permissionLevel)
        {
            case 4:
                return DelegateFolderPermissionLevelType.CUSTOM;
            case 3:
                return DelegateFolderPermissionLevelType.EDITOR;
            case 2:
                return DelegateFolderPermissionLevelType.AUTHOR;
            case 1:
                return DelegateFolderPermissionLevelType.REVIEWER;
            case 0:
            case -1:
                return DelegateFolderPermissionLevelType.NONE;
        }
        throw new AsposeException(StringHelper.format(zbfb.a(new byte[]{}), new Object[] { ResponseCodeFormatter.format(permissionLevel) }));
    }

    public void closeAccess(String userSmtpAddress, String userAccount)
    {
        if (StringHelper.isNullOrEmpty(userSmtpAddress))
        {
            throw new AsposeArgumentException(zbfb.a(new byte[]{}));
        }
        ExchangeFolderUserInfo folderUserInfo = new ExchangeFolderUserInfo();
        folderUserInfo.setPrimarySmtpAddress(userSmtpAddress);
        closeAccess(folderUserInfo, userAccount);
    }

    public void closeAccess(ExchangeFolderUserInfo userInfo, String userAccount)
    {
        if (userInfo == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        ExchangeDelegateUser delegateUser = new ExchangeDelegateUser();
        delegateUser.setUserInfo(userInfo);
        closeAccess(delegateUser, userAccount);
    }

    public void closeAccess(ExchangeDelegateUser delegateUser, String userAccount)
    {
        if (delegateUser == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);
        closeAccess(delegateUsers, userAccount);
    }

    public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String userAccount)
    {
        if (delegateUsers == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(userAccount))
        {
            throw new AsposeArgumentException(zbfb.a(new byte[]{}));
        }
        if (delegateUsers.size() == 0)
        {
            return;
        }
        if (createServiceContext().getServerInfo().getVersion() == ExchangeVersionType.EXCHANGE_2007)
        {
            throw new ExchangeException(zbfb.a(new byte[]{}));
        }
        RemoveDelegateType request = new RemoveDelegateType();
        if (!StringHelper.isNullOrEmpty(userAccount))
        {
            request.setMailbox(new EmailAddressType());
            request.getMailbox().setEmailAddress(userAccount);
        }
        request.setUserIds(new UserIdType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++)
        {
            request.getUserIds().add(toUserIdType(delegateUsers.get_Item(i).getUserInfo()));
        }
        RemoveDelegateResponseMessageType response = createServiceContext().invoke(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(zbfb.a(new byte[]{}), new Object[] { ResponseCodeFormatter.format(response.getResponseCode()), response.getMessageText() }));
        }
    }

    public void backup(ExchangeFolderInfoCollection folders, String pstPath, int backupOptions)
    {
        if (StringHelper.isNullOrEmpty(pstPath))
        {
            throw new AsposeArgumentException(zbfb.a(new byte[]{}));
        }
        PersonalStorage pst = PersonalStorage.create(pstPath, 0);
        try
        {
            backupFolders(folders, pst, backupOptions);
        }
        finally
        {
            if (pst != null)
            {
                pst.dispose();
            }
        } 
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int backupOptions)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        if (pst == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        if (folders.size() == 0)
        {
            return;
        }
        for (ExchangeFolderInfo folder:folders)
        {
            backupFolder(folder, pst, null, backupOptions);
        }
    }

    public void backup(final ExchangeFolderInfoCollection folders, OutputStream outStream, final int backupOptions)
    {
        StreamSaver.save(new StreamCallback(outStream)
        {
            @Override
            public void write(Stream outStream)
            {
                backupFoldersToStream(folders, outStream, backupOptions);
            }
        });
    }

    public void backupFoldersToStream(ExchangeFolderInfoCollection folders, Stream outStream, int backupOptions)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        if (outStream == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        if (!outStream.canWrite())
        {
            throw new NotSupportedException(zbfb.a(new byte[]{}));
        }
        PersonalStorage pst = PersonalStorage.createStorage(outStream, 0);
        try
        {
            backupFolders(folders, pst, backupOptions);
        }
        finally
        {
            if (pst != null)
            {
                pst.dispose();
            }
        }
    }

    private void backupFolder(ExchangeFolderInfo folder, PersonalStorage pst, FolderInfo parentFolder, int backupOptions)
    {
        if (folder == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        if (pst == null)
        {
            throw new AsposeArgumentNullException(zbfb.a(new byte[]{}));
        }
        StringCollection parentsCollection = new StringCollection();
        FolderInfo exchangeFolder = parentFolder;
        if (exchangeFolder == null)
        {
            // collect the folder path up to the mailbox root and recreate it in the storage
            parentsCollection.addItem(folder.getDisplayName());
            ExchangeFolderInfo parentFolder2 = folder;
            String rootUri = getMailboxInfo().getRootUri();
            while (!StringHelper.isNullOrEmpty(parentFolder2.getParentUri()))
            {
                String uri = parentFolder2.getParentUri();
                parentFolder2 = getFolderInfo(parentFolder2.getParentUri());
                if (StringHelper.areEqual(rootUri, parentFolder2.getUri()) || StringHelper.areEqual(parentFolder2.getUri(), parentFolder2.getParentUri()))
                {
                    break;
                }
                if (StringHelper.areEqual(uri, parentFolder2.getParentUri()))
                    break;
                parentsCollection.addItem(parentFolder2.getDisplayName());
            }
            exchangeFolder = pst.getRootFolder();
            for (int i = parentsCollection.size() - 1; i >= 0; i--)
            {
                FolderInfo pstSubFolder = exchangeFolder.getSubFolder(parentsCollection.get_Item(i));
                if (pstSubFolder == null)
                {
                    pstSubFolder = exchangeFolder.addSubFolder(parentsCollection.get_Item(i));
                }
                exchangeFolder = pstSubFolder;
            }
        }
        else
        {
            FolderInfo pstSubFolder = exchangeFolder.getSubFolder(folder.getDisplayName());
            if (pstSubFolder == null)
                pstSubFolder = exchangeFolder.addSubFolder(folder.getDisplayName());
            exchangeFolder = pstSubFolder;
        }
        int recordCount = 100;
        ExchangeMessagePageInfo pageInfo = listMessagesByPage(folder.getUri(), recordCount);
        while (true)
        {
            if (pageInfo.getItems() != null && pageInfo.getItems().size() > 0)
            {
                Iterator iterator = fetchMessagesFromInfos(pageInfo.getItems()).iterator();
                while (iterator.hasNext())
                {
                    exchangeFolder.addMessage(MapiMessage.fromMailMessage((MailMessage) iterator.next(), MapiConversionOptions.getUnicodeFormat()));
                }
            }
            if (pageInfo.getLastPage())
                break;
            pageInfo = listMessagesByPage(folder.getUri(), recordCount, pageInfo.getPageOffset() + 1);
        }

        // option bit 1: include subfolders
        if ((backupOptions & 1) == 1)
        {
            ExchangeFolderInfoCollection subFolders = listSubFolders(folder.getUri());
            for (ExchangeFolderInfo subFolder:subFolders)
            {
                backupFolder(subFolder, pst, exchangeFolder, backupOptions);
            }
        }
    }
}
