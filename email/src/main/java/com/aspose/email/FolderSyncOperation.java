/*
 * Moves an IMAP folder, with its subfolders and messages, under a new parent and then deletes the
 * original. startCore lists the folder's children and opens or creates the target. It recurses
 * into each child with that target as the new parent, transfers the messages found in the source
 * to the target, and finally deletes the source.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class FolderSyncOperation extends ImapCommandBase2 {
    private final String parentFolder;
    private final String folder;

    public FolderSyncOperation(IConnection connection, String parentFolder, String folder) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.parentFolder = parentFolder;
        this.folder = folder;
    }

    public FolderSyncOperation(EmailClient client, String parentFolder, String folder) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.parentFolder = parentFolder;
        this.folder = folder;
    }

    public FolderSyncOperation(CompletableImapOperation commandExecutor, String parentFolder, String folder) {
        super(StringDecoder.decode(new byte[] {}), commandExecutor);
        this.parentFolder = parentFolder;
        this.folder = folder;
    }

    @Override
    void startCore() {
        ListFoldersOperation listOperation = new ListFoldersOperation(this, null, this.folder, false, 0, 0);
        listOperation.execute();
        ImapFolderInfoCollection subFolderCollection = (ImapFolderInfoCollection) listOperation.getResult();
        String inbox = getClient().getInboxName();
        // The client's inbox name is used as the separator, and the last piece is the leaf name.
        // If it were "/", folder "A/B" would give "B".
        String[] parts = com.aspose.ms.System.StringHelper.split(this.folder, new String[] { inbox }, 1);
        String name = parts[parts.length - 1];
        // With no parent, the target is just the leaf name; otherwise it is parent, separator and
        // leaf, such as "X" + "/" + "B" = "X/B".
        String newParentFolder = com.aspose.ms.System.StringHelper.isNullOrEmpty(this.parentFolder) ? name : com.aspose.ms.System.StringHelper.concat(new String[] { this.parentFolder, inbox, name });
        ImapFolderOpenTask openNewTask = null;
        // Any runtime failure while opening the target is taken to mean it is missing, so the
        // folder is created instead.
        try {
            openNewTask = new ImapFolderOpenTask(this, newParentFolder);
            openNewTask.execute();
        } catch (RuntimeException e) {
            FolderCreateTask createFolderOperation = new FolderCreateTask(this, newParentFolder);
            createFolderOperation.execute();
        }
        FolderSyncOperation folderSync;
        // Children are synced before this folder's messages, and each child call deletes its own
        // source folder.
        if (subFolderCollection != null) {
            for (ImapFolderInfo imapFolderInfo : subFolderCollection) {
                folderSync = new FolderSyncOperation(this, newParentFolder, imapFolderInfo.getName());
                folderSync.execute();
            }
        }
        // The source is opened again after the target was opened, so that the search below runs
        // against the source.
        ImapFolderOpenTask openTask = new ImapFolderOpenTask(this, this.folder);
        openTask.execute();
        ImapSearchTask searchTask = new ImapSearchTask(this, this.folder, 0L, false, null, true);
        searchTask.execute();
        ImapMessageInfoCollection messages = (ImapMessageInfoCollection) searchTask.getResult();
        // Message transfer is skipped when the search finds nothing, but the source folder is
        // still deleted below.
        if (messages.size() > 0) {
            List<String> uids = new List<String>();
            for (ImapMessageInfo imapMessageInfo : messages) {
                uids.addItem(imapMessageInfo.getUniqueId());
            }
            MessageUidOperation messageUidOperation = new MessageUidOperation(this, newParentFolder, uids, true, true);
            messageUidOperation.execute();
        }
        DeleteFolderOperation deleteFolderOperation = new DeleteFolderOperation(this, this.folder);
        deleteFolderOperation.execute();
    }
}
