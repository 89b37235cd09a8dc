/*
 * Runs as an IMAP command that walks the given folders and mirrors each one into a storage folder
 * under the storage root. For each selectable folder, it searches the folder, fetches the matching
 * messages' body streams by unique id, and adds each message as a MAPI message. Sub-operations run
 * on this operation's connection, so the selected folder matters. With the recursive flag, each
 * folder's listed subfolders go directly under its storage folder.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * Backs up IMAP folders into a personal storage: every folder becomes a storage folder holding its
 * messages (converted to MAPI messages); with {@link BackupOptions#Recursive} the subfolders are
 * backed up below it.
 */
class BackupTask extends ImapCommandBase2
{
    private final ImapFolderInfoCollection folders;
    private final PersonalStorage storage;
    // the storage was opened for this backup and is closed when it ends
    private final boolean disposeStorage;
    private final BackupSettings settings;

    public BackupTask(EmailClient client, ImapFolderInfoCollection folders, PersonalStorage storage, boolean disposeStorage,
                      BackupSettings settings)
    {
        super("Backup", client);
        this.folders = folders;
        this.storage = storage;
        this.disposeStorage = disposeStorage;
        this.settings = settings;
    }

    public BackupTask(IConnection connection, ImapFolderInfoCollection folders, PersonalStorage storage, boolean disposeStorage,
                      BackupSettings settings)
    {
        super("Backup", connection);
        this.folders = folders;
        this.storage = storage;
        this.disposeStorage = disposeStorage;
        this.settings = settings;
    }

    @Override
    void startCore()
    {
        try
        {
            // Null settings mean no recursion.
            boolean recursive = settings != null && (settings.getOptions() & BackupOptions.Recursive) != 0;
            FolderInfo root = storage.getRootFolder();
            for (Object item : folders)
            {
                ImapFolderInfo folder = (ImapFolderInfo) item;
                FolderInfo target = backupFolder(folder, root);
                if (recursive)
                {
                    // The listed folders are placed directly under target; backupFolder does not
                    // list any further levels itself.
                    ListFoldersOperation list = new ListFoldersOperation(this, null, folder.getName(), false, 0, 0);
                    list.execute();
                    // Any other result means there is nothing to recurse into, and the folder
                    // counts as done.
                    if (list.getResult() instanceof ImapFolderInfoCollection)
                    {
                        for (Object child : (ImapFolderInfoCollection) list.getResult())
                        {
                            backupFolder((ImapFolderInfo) child, target);
                        }
                    }
                }
            }
        }
        finally
        {
            // Runs even when a step throws, so a storage opened for this backup is released on
            // failure too.
            if (disposeStorage)
            {
                storage.dispose();
            }
        }
    }

    private FolderInfo backupFolder(ImapFolderInfo folder, FolderInfo parent)
    {
        // Reusing an existing subfolder of the same name makes a repeated backup add to that
        // folder rather than create a second one.
        FolderInfo target = parent.getSubFolder(folder.getName());
        if (target == null)
        {
            target = parent.addSubFolder(folder.getName());
        }

        // Unselectable folders cannot be searched, so they get an empty storage folder that can
        // still hold their subfolders.
        if (!folder.getSelectable())
        {
            return target;
        }

        // the search selects the folder on this operation's connection
        ImapSearchTask search = new ImapSearchTask(this, folder.getName(), 0L, false, null, true);
        search.execute();
        // If the search gives no message collection, the folder stays empty and no fetch is made.
        if (!(search.getResult() instanceof ImapMessageInfoCollection))
        {
            return target;
        }

        List<String> uids = new List<String>();
        for (ImapMessageInfo message : (ImapMessageInfoCollection) search.getResult())
        {
            uids.addItem(message.getUniqueId());
        }
        // An empty folder needs no fetch.
        if (uids.size() == 0)
        {
            return target;
        }

        FetchBodyStreamsCommand fetch = new FetchBodyStreamsCommand(this, 1, uids.toArray(new String[0]));
        fetch.execute();
        // Each stream is parsed as a MIME message and converted, so messages are added in the
        // order the fetch returns them.
        for (Stream stream : fetch.getStreams())
        {
            MailMessage message = MailMessage.load(Stream.toJava(stream));
            target.addMessage(MapiMessage.fromMailMessage(message));
        }
        return target;
    }
}
