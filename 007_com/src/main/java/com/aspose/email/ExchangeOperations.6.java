package com.aspose.email;
import com.aspose.email.internal.boxing.BoxingHelper;
import com.aspose.email.internal.io.StreamActionRunner;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.io.InputStream;
import java.io.OutputStream;

abstract class ExchangeOperations extends EWSClient {
    static final Dictionary cache = new Dictionary();


    /// <summary>
    /// Converts delegate permissions; returns null when no folder permission level is set.
    /// </summary>
    private DelegatePermissionsType toDelegatePermissions(ExchangeDelegatePermissions permissions) {
        if (permissions.getCalendarFolderPermissionLevel() == -1
                && permissions.getContactsFolderPermissionLevel() == -1
                && permissions.getInboxFolderPermissionLevel() == -1
                && permissions.getJournalFolderPermissionLevel() == -1
                && permissions.getNotesFolderPermissionLevel() == -1
                && permissions.getTasksFolderPermissionLevel() == -1) {
            return null;
        }
        DelegatePermissionsType dpt = new DelegatePermissionsType();
        if (permissions.getCalendarFolderPermissionLevel() != -1) {
            dpt.setCalendarFolderPermissionLevel(toDelegatePermissionLevel(permissions.getCalendarFolderPermissionLevel()));
        }
        if (permissions.getContactsFolderPermissionLevel() != -1) {
            dpt.setContactsFolderPermissionLevel(toDelegatePermissionLevel(permissions.getContactsFolderPermissionLevel()));
        }
        if (permissions.getInboxFolderPermissionLevel() != -1) {
            dpt.setInboxFolderPermissionLevel(toDelegatePermissionLevel(permissions.getInboxFolderPermissionLevel()));
        }
        if (permissions.getJournalFolderPermissionLevel() != -1) {
            dpt.setJournalFolderPermissionLevel(toDelegatePermissionLevel(permissions.getJournalFolderPermissionLevel()));
        }
        if (permissions.getNotesFolderPermissionLevel() != -1) {
            dpt.setNotesFolderPermissionLevel(toDelegatePermissionLevel(permissions.getNotesFolderPermissionLevel()));
        }
        if (permissions.getTasksFolderPermissionLevel() != -1) {
            dpt.setTasksFolderPermissionLevel(toDelegatePermissionLevel(permissions.getTasksFolderPermissionLevel()));
        }

        return dpt;
    }

    /// <summary>
    /// Convert delegate permission level
    /// </summary>
    private DelegateFolderPermissionLevelType toDelegatePermissionLevel(int level) {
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
                // this is not a valid permission level 
                throw new AsposeException(StringHelper
                        .format(StringDecoder.decode(new byte[]{}),
                                new Object[]{BoxingHelper.box(level)}));
        }
    }


    /// <summary>
    /// Closes the access.
    /// </summary>
    /// <param name="userAddress">The user address.</param>
    /// <param name="mailbox">The mailbox.</param>
    public void closeAccess(String userAddress, String mailbox) {
        if (StringHelper.isNullOrEmpty(userAddress))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ExchangeFolderUserInfo user = new ExchangeFolderUserInfo();
        user.setPrimarySmtpAddress(userAddress);
        closeAccess(user, mailbox);
    }

    /// <summary>
    /// Closes the access.
    /// </summary>
    /// <param name="userInfo">The user info.</param>
    /// <param name="mailbox">The mailbox.</param>
    public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox) {
        if (userInfo == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        ExchangeDelegateUser user = new ExchangeDelegateUser();
        user.setUserInfo(userInfo);
        closeAccess(user, mailbox);
    }

    /// <summary>
    /// Closes the access.
    /// </summary>
    /// <param name="user">The user.</param>
    /// <param name="mailbox">The mailbox.</param>
    public void closeAccess(ExchangeDelegateUser user, String mailbox) {
        if (user == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        ExchangeDelegateUserCollection users = new ExchangeDelegateUserCollection();
        users.addItem(user);
        closeAccess(users, mailbox);
    }

    /// <summary>
    /// Close delegate access for the users specified
    /// </summary>
    /// <param name="users">Access will be closed for these delegate users</param>
    /// <param name="mailbox">
    /// The owner user account (mailbox); access will be closed to this account
    /// </param>
    public void closeAccess(ExchangeDelegateUserCollection users, String mailbox) {
        if (users == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(mailbox))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (users.size() == 0) return;

        // delegate not supported in E2k7
        if (createRequest().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        RemoveDelegateType rd = new RemoveDelegateType();
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            rd.setMailbox(new EmailAddressType());
            rd.getMailbox().setEmailAddress(mailbox);
        }

        rd.setUserIds(new UserIdType[users.size()]);
        for (int i = 0; i < users.size(); i++) {
            ExchangeDelegateUser user = (ExchangeDelegateUser) users.get_Item(i);
            rd.getUserIds().add(toUserIdType(user.getUserInfo()));
        }

        RemoveDelegateResponseMessageType resp = createRequest().removeDelegate(rd);
        if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper
                    .format(StringDecoder.decode(new byte[]{}),
                            new Object[]{BoxingHelper.box(resp.getResponseCode()), resp.getMessageText()}));
        }
    }


    /// <summary>
    /// Backs up the specified folders to a PST file.
    /// </summary>
    /// <param name="folders">The FolderInfo Collection.</param>
    /// <param name="fileName">The file name.</param>
    /// <param name="options">The options.</param>
    public void backup(ExchangeFolderInfoCollection folders, String fileName, int options) {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        PersonalStorage pst = PersonalStorage.create(fileName, 0);
        try {
            backupFolders(folders, pst, options);
        }
        finally {
            if (pst != null) pst.dispose();
        }
    }

    /// <summary>
    /// Backups the specified folders.
    /// </summary>
    /// <param name="folders">The folders.</param>
    /// <param name="pst">The PST.</param>
    /// <param name="options">The options.</param>
    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int options) {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (pst == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (folders.size() == 0) return;

        for (ExchangeFolderInfo sf : (Iterable<ExchangeFolderInfo>) folders) {
            backupFolder(sf, pst, null, options);
        }
    }

    /// <summary>
    /// Backups the specified target stream.
    /// </summary>
    /// <param name="targetStream">The target stream.</param>
    /// <param name="folders">The folders.</param>
    /// <param name="options">The options.</param>
    public void backup(ExchangeFolderInfoCollection folders, OutputStream targetStream, int options) {
        // the backup itself runs against a stream wrapping the output stream
        StreamActionRunner.run(new BackupToStreamAction(this, targetStream, folders, options));
    }

    /// <summary>
    /// Backups to stream.
    /// </summary>
    /// <param name="folders">The folders.</param>
    /// <param name="targetStream">The target stream.</param>
    /// <param name="options">The options.</param>
    public void backupToStream(ExchangeFolderInfoCollection folders, Stream targetStream, int options) {
        if (folders == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (targetStream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (!targetStream.canWrite())
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

        PersonalStorage pst = PersonalStorage.createStorage(targetStream, 0);
        try {
            backupFolders(folders, pst, options);
        }
        finally {
            if (pst != null) pst.dispose();
        }
    }

    /// <summary>
    /// Backups the folder.
    /// </summary>
    /// <param name="folder">The folder.</param>
    /// <param name="personalStorage">The personal storage.</param>
    /// <param name="parentFolder">The parent folder.</param>
    /// <param name="options">The options.</param>
    private void backupFolder(ExchangeFolderInfo folder, PersonalStorage personalStorage, FolderInfo parentFolder, int options) {
        if (folder == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (personalStorage == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        StringCollection folders = new StringCollection();
        FolderInfo current;

        // target folder in the storage
        FolderInfo targetFolder;

        if (parentFolder == null) {
            folders.addItem(folder.getDisplayName());
            ExchangeFolderInfo ei = folder;
            String rootUri = getMailboxInfo().getRootUri();
            while (!StringHelper.isNullOrEmpty(ei.getParentUri())) {
                String lastParentUri = ei.getParentUri();
                ei = getFolderInfo(ei.getParentUri());

                // stop at the mailbox root, at a folder that is its own parent,
                // or when the parent does not change (else we get an infinite loop)
                if (StringHelper.areEqual(rootUri,
                        ei.getUri()) || StringHelper.areEqual(ei.getUri(), ei.getParentUri()) || StringHelper.areEqual(lastParentUri, ei.getParentUri()))
                    break;

                folders.addItem(ei.getDisplayName());
            }

            // create folder structure
            current = personalStorage.getRootFolder();
            FolderInfo temp;
            for (int i = folders.size() - 1; i >= 0; i--) {
                temp = current.getSubFolder(folders.get_Item(i));
                if (temp == null) temp = current.addSubFolder(folders.get_Item(i));
                current = temp;
            }
            targetFolder = current;
        }
        else {
            current = parentFolder.getSubFolder(folder.getDisplayName());
            if (current == null) current = parentFolder.addSubFolder(folder.getDisplayName());
            targetFolder = current;
        }

        // save messages
        ExchangeMessagePageInfo page = listMessagesByPage(folder.getUri(), 100);
        do {
            // save messages
            if (page.getItems() != null && page.getItems().size() > 0) {
                MailMessageCollection messages = fetchMessagesByInfo(page.getItems());
                for (MailMessage msg : (Iterable<MailMessage>) messages) {
                    MapiMessage mm = MapiMessage.fromMailMessage(msg, MapiConversionOptions.getUnicodeFormat());
                    targetFolder.addMessage(mm);
                }
            }

            // iterate
            if (page.getLastPage()) break;
            page = listMessagesByPage(folder.getUri(), 100, page.getPageOffset() + 1);
        } while (true);

        // process subfolders
        if ((options & 1) == 1) {
            ExchangeFolderInfoCollection subFolders = listSubFolders(folder.getUri());
            for (ExchangeFolderInfo sf : (Iterable<ExchangeFolderInfo>) subFolders) {
                backupFolder(sf, personalStorage, targetFolder, options);
            }
        }
    }

    /// <summary>
    /// Checks whether the folder exists.
    /// </summary>
    /// <param name="parentFolderPath">The parent folder path.</param>
    /// <param name="folderName">Name of the folder.</param>
    /// <param name="folder">The folder.</param>
    public boolean folderExists(String parentFolderPath, String folderName, ExchangeFolderInfo[] folder) {
        if (StringHelper.isNullOrEmpty(parentFolderPath))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        if (StringHelper.isNullOrEmpty(folderName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ExchangeFolderInfoCollection folders = listSubFoldersByPath(parentFolderPath, folderName);

        folder[0] = folders.size() == 0 ? null : (ExchangeFolderInfo) folders.get_Item(0);

        return folders.size() > 0;
    }

    /// <summary>
    /// Restores the specified file name.
    /// </summary>
    /// <param name="fileName">Name of the file.</param>
    /// <param name="options">The options.</param>
    public void restore(String fileName, int options) {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try {
            restore(pst, options);
        }
        finally {
            if (pst != null) pst.dispose();
        }
    }

    /// <summary>
    /// Restores the specified source stream.
    /// </summary>
    /// <param name="sourceStream">The source stream.</param>
    /// <param name="options">The options.</param>
    public void restore(InputStream sourceStream, int options) {
        Stream ms = Stream.fromJava(sourceStream);
        restoreFromStream(ms, options);
    }

    /// <summary>
    /// Restore messages from the specified stream
    /// </summary>
    /// <param name="sourceStream">Source stream pointing to the PST file.</param>
    /// <param name="options">Restoring options</param>
    public void restoreFromStream(Stream sourceStream, int options) {
        if (sourceStream == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (!sourceStream.canRead())
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));

        PersonalStorage pst = PersonalStorage.openStorage(sourceStream, false);
        try {
            restore(pst, options);
        }
        finally {
            if (pst != null) pst.dispose();
        }
    }

    /// <summary>
    /// Restores the specified personal storage.
    /// </summary>
    /// <param name="personalStorage">The personal storage.</param>
    /// <param name="options">The options.</param>
    public void restore(PersonalStorage personalStorage, int options) {
        RestoreSettings settings = new RestoreSettings();
        settings.setOptions(options);

        restore(personalStorage, settings);
    }

    /// <summary>
    /// Restores the specified file name.
    /// </summary>
    /// <param name="fileName">Name of the file.</param>
    /// <param name="folders">The folders.</param>
    /// <param name="options">The options.</param>
    public void restore(String fileName, ExchangeFolderInfoCollection folders, int options) {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
        try
        {
            restore(pst, folders, options);
        }
        finally {
            if (pst != null) pst.dispose();
        }
    }

    /// <summary>
    /// Restores the specified source stream.
    /// </summary>
    /// <param name="sourceStream">The source stream.</param>
    /// <param name="folders">The folders.</param>
    /// <param name="options">The options.</param>
    public void restore(InputStream sourceStream, ExchangeFolderInfoCollection folders, int options) {
        Stream ms = Stream.fromJava(sourceStream);
        restoreFromStream(ms, options);
    }

    /// <summary>
    /// Restores the specified personal storage.
    /// </summary>
    /// <param name="personalStorage">The personal storage.</param>
    /// <param name="folders">The folders.</param>
    /// <param name="options">The options.</param>
    public void restore(PersonalStorage personalStorage, ExchangeFolderInfoCollection folders, int options)
    {
        RestoreSettings settings = new RestoreSettings();
        settings.setFolders(folders);
        settings.setOptions(options);

        restore(personalStorage, settings);
    }

    /// <summary>
    /// Restore messages from PST to the mailbox.
    /// </summary>
    /// <param name="personalStorage">Personal storage.</param>
    /// <param name="settings">The restoring settings.</param>
    public void restore(PersonalStorage personalStorage, RestoreSettings settings) {
        if (personalStorage == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (settings == null) settings = new RestoreSettings();

        if (settings.getFolders() != null) {
            for (ExchangeFolderInfo folder : (Iterable<ExchangeFolderInfo>) settings.getFolders()) {
                restoreFolder(personalStorage, folder, settings.getOptions(), settings.getBeforeItemCallback());
            }
        }
        else {
            FolderInfoCollection fic = personalStorage.getRootFolder().getSubFolders();
            for (FolderInfo fi : (Iterable<FolderInfo>) fic) {
                // skip folders excluded from restoring
                if (StringHelper.matches(fi.getDisplayName(),
                        StringDecoder.decode(new byte[]{}), (short) 5))
                    continue;
                restoreFolderTo(personalStorage, fi, getMailboxInfo().getRootUri(),
                        settings.getOptions(), settings.getBeforeItemCallback());
            }
        }

    }

    /// <summary>
    /// Restores the folder.
    /// </summary>
    /// <param name="personalStorage">The personal storage.</param>
    /// <param name="folder">The folder.</param>
    /// <param name="options">The options.</param>
    /// <param name="callback">Callback object to call before each item restoring</param>
    private void restoreFolder(PersonalStorage personalStorage, ExchangeFolderInfo folder, int options,
                               BeforeItemCallback callback) {
        if (personalStorage == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        StringCollection folders = new StringCollection();
        folders.addItem(folder.getDisplayName());
        ExchangeFolderInfo sf = folder;
        String rootUri = getMailboxInfo().getRootUri();
        while (!StringHelper.isNullOrEmpty(sf.getParentUri())) {
            sf = getFolderInfo(sf.getParentUri());
            if (StringHelper.areEqual(rootUri, sf.getUri())) break;

            folders.addItem(sf.getDisplayName());
        }

        FolderInfo current = personalStorage.getRootFolder();
        FolderInfo temp;
        for (int i = folders.size() - 1; i >= 0; i--) {
            temp = current.getSubFolder(folders.get_Item(i));
            if (temp != null) {
                current = temp;
            }
            else {
                return;
            }
        }

        importFolder(personalStorage, current, folder, options, false, callback);
    }

    /// <summary>
    /// Copies the folder.
    /// </summary>
    /// <param name="personalStorage">The PST.</param>
    /// <param name="srcFolder">Folder in store</param>
    /// <param name="destFolderUri">Folder in the mailbox</param>
    /// <param name="options">The options.</param>
    /// <param name="callback">Callback object to call before each item restoring</param>
    private void restoreFolderTo(PersonalStorage personalStorage, FolderInfo srcFolder, String destFolderUri,
                                 int options, BeforeItemCallback callback) {
        if (personalStorage == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (srcFolder == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

        ExchangeFolderInfo[] folderDest = new ExchangeFolderInfo[1];
        boolean isDestExists = folderExists(destFolderUri, srcFolder.getDisplayName(), folderDest);

        if (!isDestExists) {
            createFolder(destFolderUri, srcFolder.getDisplayName());
            folderExists(destFolderUri, srcFolder.getDisplayName(), folderDest);
        }

        importFolder(personalStorage, srcFolder, folderDest[0], options, true, callback);
    }
}
