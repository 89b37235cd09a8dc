package com.aspose.email;

import com.aspose.email.internal.boxing.Boxing;
import com.aspose.email.internal.io.StreamTasks;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.InputStream;
import java.io.OutputStream;

abstract class ExchangeClientBase2 extends EWSClient
{

    static final Dictionary dictionary = new Dictionary();

    protected String mailboxAddress;

    protected boolean enabled;
    protected String watermark;
    TimeZoneDefinitionType timeZone;

    private DelegatePermissionsType toDelegatePermissions(ExchangeDelegatePermissions permissions)
    {
        if (permissions.getCalendarFolderPermissionLevel() == -1 && permissions.getContactsFolderPermissionLevel() == -1
                && permissions.getInboxFolderPermissionLevel() == -1
                && permissions.getJournalFolderPermissionLevel() == -1
                && permissions.getNotesFolderPermissionLevel() == -1
                && permissions.getTasksFolderPermissionLevel() == -1)
        {
            return null;
        }

        DelegatePermissionsType result = new DelegatePermissionsType();

        if (permissions.getCalendarFolderPermissionLevel() != -1)
        {
            result.setCalendarFolderPermissionLevel(
                    toDelegatePermissionLevel(permissions.getCalendarFolderPermissionLevel()));
        }
        if (permissions.getContactsFolderPermissionLevel() != -1)
        {
            result.setContactsFolderPermissionLevel(
                    toDelegatePermissionLevel(permissions.getContactsFolderPermissionLevel()));
        }
        if (permissions.getInboxFolderPermissionLevel() != -1)
        {
            result.setInboxFolderPermissionLevel(
                    toDelegatePermissionLevel(permissions.getInboxFolderPermissionLevel()));
        }
        if (permissions.getJournalFolderPermissionLevel() != -1)
        {
            result.setJournalFolderPermissionLevel(
                    toDelegatePermissionLevel(permissions.getJournalFolderPermissionLevel()));
        }
        if (permissions.getNotesFolderPermissionLevel() != -1)
        {
            result.setNotesFolderPermissionLevel(
                    toDelegatePermissionLevel(permissions.getNotesFolderPermissionLevel()));
        }
        if (permissions.getTasksFolderPermissionLevel() != -1)
        {
            result.setTasksFolderPermissionLevel(
                    toDelegatePermissionLevel(permissions.getTasksFolderPermissionLevel()));
        }

        return result;
    }

    private DelegateFolderPermissionLevelType toDelegatePermissionLevel(int permissionLevel)
    {
        switch (permissionLevel)
        {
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
        }

        throw new AsposeException(StringHelper.format(zbfa.a(new byte[]{}),
                new Object[]{Boxing.box(permissionLevel)}));
    }

    /**
     * Closes all receive access of the specified user.
     * 
     * @param userName The user.
     * @param exchangeUri The mailbox address.
     */
    public void closeAccess(String userName, String exchangeUri)
    {
        if (StringHelper.isNullOrEmpty(userName))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }

        ExchangeFolderUserInfo user = new ExchangeFolderUserInfo();
        user.setPrimarySmtpAddress(userName);
        closeAccess(user, exchangeUri);
    }

    /**
     * Closes all receive access of the specified user.
     * 
     * @param user The user.
     * @param exchangeUri The mailbox address.
     */
    public void closeAccess(ExchangeFolderUserInfo user, String exchangeUri)
    {
        if (user == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }
        ExchangeDelegateUser delegate = new ExchangeDelegateUser();
        delegate.setUserInfo(user);
        closeAccess(delegate, exchangeUri);
    }

    /**
     * Closes all receive access of the specified user.
     * 
     * @param delegate The delegate user.
     * @param exchangeUri The mailbox address.
     */
    public void closeAccess(ExchangeDelegateUser delegate, String exchangeUri)
    {
        if (delegate == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }
        ExchangeDelegateUserCollection col = new ExchangeDelegateUserCollection();
        col.addItem(delegate);
        closeAccess(col, exchangeUri);
    }

    /**
     * Closes all receive access of the specified users.
     * 
     * @param delegates The delegate users.
     * @param exchangeUri The mailbox address.
     */
    public void closeAccess(ExchangeDelegateUserCollection delegates, String exchangeUri)
    {
        if (delegates == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(exchangeUri))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }

        if (delegates.size() == 0)
        {
            return;
        }

        if (this.buildRequestContext().getServerVersion()
                .getVersion() == ExchangeVersionType.EXCHANGE_2007)
        {
            throw new ExchangeException(zbfa.a(new byte[]{}));
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType rdt =
                new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType();
        if (!StringHelper.isNullOrEmpty(exchangeUri))
        {
            rdt.setMailbox(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType());
            rdt.getMailbox().setEmailAddress(exchangeUri);
        }
        rdt.setUserIds(new UserIdType[delegates.size()]);
        for (int i = 0; i < delegates.size(); i++)
        {
            rdt.getUserIds().add(toUserId(((ExchangeDelegateUser) (delegates.get_Item(i))).getUserInfo()));
        }

        RemoveDelegateResponseMessageType removeDelegate = this.buildRequestContext().removeDelegate(rdt);
        if (removeDelegate.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(zbfa.a(new byte[]{}),
                    new Object[]{Boxing.box(removeDelegate.getResponseCode()), removeDelegate.getMessageText()}));
        }
    }

    /**
     * Backups the specified folders into a PersonalStorage file.
     * 
     * @param folders The folders.
     * @param fileName Name of the file.
     * @param options The options.
     */
    public void backup(ExchangeFolderInfoCollection folders, String fileName, int options)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }

        PersonalStorage storage = PersonalStorage.create(fileName, 0);
        try
        {
            backupFolders(folders, storage, options);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage storage, int options)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (storage == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (folders.size() == 0)
        {
            return;
        }

        for (ExchangeFolderInfo folder : (Iterable<ExchangeFolderInfo>) folders)
        {
            backupFolder(folder, storage, null, options);
        }
    }

    /**
     * Backups the specified folders into a output stream.
     * 
     * @param folders The folder infos.
     * @param outputStream The output stream.
     * @param options The options.
     */
    public void backup(ExchangeFolderInfoCollection folders, OutputStream outputStream, int options)
    {
        StreamTasks.run(new FolderInfoSaveTask(this, outputStream, folders, options));
    }

    /**
     * Backups the specified folders into a PersonalStorage Stream.
     * 
     * @param folders The folders.
     * @param outputStream The output stream.
     * @param options The options.
     */
    public void backupToStream(ExchangeFolderInfoCollection folders, Stream outputStream, int options)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (outputStream == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (!outputStream.canWrite())
        {
            throw new NotSupportedException(zbfa.a(new byte[]{}));
        }

        PersonalStorage storage = PersonalStorage.createFromStream(outputStream, 0);
        try
        {
            backupFolders(folders, storage, options);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    private void backupFolder(ExchangeFolderInfo folderInfo, PersonalStorage storage, FolderInfo parent, int options)
    {
        if (folderInfo == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (storage == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        FolderInfo folder = null;
        String container = null;

        StringCollection containers = new StringCollection();
        if (parent == null)
        {
            containers.addItem(folderInfo.getDisplayName());
            ExchangeFolderInfo currentFolder = folderInfo;
            String rootUri = getMailboxInfo().getRootUri();
            while (!StringHelper.isNullOrEmpty(currentFolder.getParentUri()))
            {
                String uripath = currentFolder.getParentUri();
                currentFolder = getFolderInfo(currentFolder.getParentUri());
                if (StringHelper.areEqual(rootUri, currentFolder.getUri())
                        || StringHelper.areEqual(currentFolder.getUri(), currentFolder.getParentUri())
                        || StringHelper.areEqual(uripath, currentFolder.getParentUri()))
                {
                    break;
                }
                containers.addItem(currentFolder.getDisplayName());
            }

            folder = storage.getRootFolder();
            for (int i = containers.size() - 1; i >= 0; i--)
            {
                container = containers.get_Item(i);
                FolderInfo fi = folder.getSubFolder(container);
                if (fi == null)
                {
                    fi = folder.addSubFolder(container);
                }

                folder = fi;
            }
        }
        else
        {
            folder = parent.getSubFolder(folderInfo.getDisplayName());
            if (folder == null)
            {
                folder = parent.addSubFolder(folderInfo.getDisplayName());
            }
        }

        final int pageCount = 100;
        ExchangeMessagePageInfo messages = listMessagesByPage(folderInfo.getUri(), pageCount);
        while (true)
        {
            if (messages.getItems() != null && messages.getItems().size() > 0)
            {
                MailMessageCollection mailMessages = fetchMessagesFromInfos(messages.getItems());
                for (MailMessage oMessage : (Iterable<MailMessage>) mailMessages)
                {
                    folder.addMessage(MapiMessage.fromMailMessage(oMessage, MapiConversionOptions.getUnicodeFormat()));
                }
            }

            if (messages.getLastPage())
            {
                break;
            }

            messages = listMessagesByPage(folderInfo.getUri(), pageCount, messages.getPageOffset() + 1);
        }

        // bit 1 of the options requests the subfolders too
        if ((options & 1) == 1)
        {
            ExchangeFolderInfoCollection subFolders = listSubFolders(folderInfo.getUri());
            for (ExchangeFolderInfo subFolder : (Iterable<ExchangeFolderInfo>) subFolders)
            {
                backupFolder(subFolder, storage, folder, options);
            }
        }
    }

    /**
     * Checks if the folder exists.
     * 
     * @param path The path.
     * @param displayName The display name.
     * @param folderInfo returns information about the folder if it exist,
     *            otherwise null.
     * @return true if the specified folder exists.
     */
    public boolean folderExists(String path, String displayName, ExchangeFolderInfo[] folderInfo)
    {
        if (StringHelper.isNullOrEmpty(path))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(displayName))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }

        ExchangeFolderInfoCollection folders = listSubFoldersByPath(path, displayName);
        folderInfo[0] = folders.size() == 0 ? null : (ExchangeFolderInfo) folders.get_Item(0);

        if (folders.size() > 0)
        {
            return true;
        }

        return false;
    }

    /**
     * Restores Personal Storage to the server.
     * 
     * @param fileName Name of the personal storage file.
     * @param folderOptions The options.
     */
    public void restore(String fileName, int folderOptions)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }

        final boolean WRITABLE = false;
        PersonalStorage storage = PersonalStorage.fromFile(fileName, WRITABLE);
        try
        {
            restore(storage, folderOptions);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    /**
     * Restores Personal Storage from a input stream to the server.
     * 
     * @param inputStream The input stream.
     * @param folderOptions The options.
     */
    public void restore(InputStream inputStream, int folderOptions)
    {
        restoreFromStream(Stream.fromJava(inputStream), folderOptions);
    }

    /**
     * Restores Personal Storage from a stream to the server.
     * 
     * @param inputStream Input data stream.
     * @param folderOptions The options.
     */
    public void restoreFromStream(Stream inputStream, int folderOptions)
    {
        if (inputStream == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (!inputStream.canRead())
        {
            throw new NotSupportedException(zbfa.a(new byte[]{}));
        }

        final boolean WRITABLE = false;
        PersonalStorage storage = PersonalStorage.openFromStream(inputStream, WRITABLE);
        try
        {
            restore(storage, folderOptions);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    /**
     * Restores the Personal Storage.
     * 
     * @param oPersonalStorage The personal storage.
     * @param props The restore options.
     */
    public void restore(PersonalStorage oPersonalStorage, int props)
    {
        RestoreSettings settings = new RestoreSettings();
        settings.setOptions(props);
        restore(oPersonalStorage, settings);
    }

    /**
     * Restores the Personal Storage.
     * 
     * @param fileName Name of the personal storage file.
     * @param folders The folders to be restored.
     * @param folderOptions The options.
     */
    public void restore(String fileName, ExchangeFolderInfoCollection folders, int folderOptions)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }

        final boolean WRITABLE = false;
        PersonalStorage storage = PersonalStorage.fromFile(fileName, WRITABLE);
        try
        {
            restore(storage, folders, folderOptions);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    /**
     * Restores the Personal Storage.
     * 
     * @param inputStream Input data stream.
     * @param folders The folders; this overload restores all folders.
     * @param folderOptions The options.
     */
    public void restore(InputStream inputStream, ExchangeFolderInfoCollection folders, int folderOptions)
    {
        restoreFromStream(Stream.fromJava(inputStream), folderOptions);
    }

    /**
     * Restores the Personal Storage.
     * 
     * @param oPersonalStorage The personal storage.
     * @param folders The folders to be restored.
     * @param props The restore options.
     */
    public void restore(PersonalStorage oPersonalStorage, ExchangeFolderInfoCollection folders, int props)
    {
        RestoreSettings settings = new RestoreSettings();
        settings.setFolders(folders);
        settings.setOptions(props);
        restore(oPersonalStorage, settings);
    }

    /**
     * Restores the Personal Storage.
     * 
     * @param oPersonalStorage The personal storage.
     * @param settings The restore settings.
     */
    public void restore(PersonalStorage oPersonalStorage, RestoreSettings settings)
    {
        if (oPersonalStorage == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (settings == null)
        {
            settings = new RestoreSettings();
        }

        if (settings.getFolders() != null)
        {
            for (ExchangeFolderInfo folderInfo : (Iterable<ExchangeFolderInfo>) settings.getFolders())
            {
                restoreFolder(oPersonalStorage, folderInfo, settings.getOptions(), settings.getBeforeItemCallback());
            }
        }
        else
        {
            for (FolderInfo oFolderInfo : (Iterable<FolderInfo>) oPersonalStorage.getRootFolder().getSubFolders())
            {
                if (StringHelper.areEqual(oFolderInfo.getDisplayName(),
                        zbfa.a(new byte[]{}), (short) 5))
                {
                    continue;
                }

                restoreFolderToMailbox(oPersonalStorage, oFolderInfo, getMailboxInfo().getRootUri(),
                        settings.getOptions(), settings.getBeforeItemCallback());
            }
        }
    }

    private void restoreFolder(PersonalStorage oPersonalStorage, ExchangeFolderInfo folderInfo, int options,
            BeforeItemCallback callback)
    {
        if (oPersonalStorage == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        StringCollection containers = new StringCollection();
        containers.addItem(folderInfo.getDisplayName());
        ExchangeFolderInfo currentFolder = folderInfo;
        String rootUri = getMailboxInfo().getRootUri();
        while (!StringHelper.isNullOrEmpty(currentFolder.getParentUri()))
        {
            currentFolder = getFolderInfo(currentFolder.getParentUri());
            if (StringHelper.areEqual(rootUri, currentFolder.getUri()))
            {
                break;
            }

            containers.addItem(currentFolder.getDisplayName());
        }

        String container = null;
        FolderInfo folder = oPersonalStorage.getRootFolder();
        for (int i = containers.size() - 1; i >= 0; i--)
        {
            container = containers.get_Item(i);
            folder = folder.getSubFolder(container);
            if (folder == null)
            {
                return;
            }
        }

        importFolder(oPersonalStorage, folder, folderInfo, options, false, callback);
    }

    private void restoreFolderToMailbox(PersonalStorage oPersonalStorage, FolderInfo folder, String baseUri,
            int options, BeforeItemCallback callback)
    {
        if (oPersonalStorage == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        if (folder == null)
        {
            throw new AsposeArgumentNullException(zbfa.a(new byte[]{}));
        }

        ExchangeFolderInfo folderInfo = null;

        // Check if folder exists
        ExchangeFolderInfo[] folderInfoTemp;
        boolean exists = folderExists(baseUri, folder.getDisplayName(), folderInfoTemp = new ExchangeFolderInfo[1]);
        folderInfo = folderInfoTemp[0];

        if (!exists)
        {
            createFolder(baseUri, folder.getDisplayName());
            folderExists(baseUri, folder.getDisplayName(), folderInfoTemp = new ExchangeFolderInfo[1]);
            folderInfo = folderInfoTemp[0];
        }

        importFolder(oPersonalStorage, folder, folderInfo, options, true, callback);
    }
}
