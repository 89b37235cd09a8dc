/*
 * Copies a folder and all its subfolders into a local folder tree. It lists the subfolders of
 * folderPath, then opens or creates the matching local folder and recurses into each subfolder
 * with that local path as parent. It then passes the UIDs of every message in folderPath to a
 * MessageSetCommand aimed at the local folder, and finally selects folderPath again. Each nested
 * task gets this task as its parent operation.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.List;

class FolderSyncTask extends ImapCommandBase2 {
    /**
     * Initializes this instance
     *
     * @param client An EmailClient instance.
     */
    public FolderSyncTask(EmailClient client, String parent, String folder) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.parentPath = parent;
        this.folderPath = folder;
    }

    /**
     * Initializes this instance
     *
     * @param connection An IConnection object performing all the job.
     */
    public FolderSyncTask(IConnection connection, String parent, String folder) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.parentPath = parent;
        this.folderPath = folder;
    }

    public FolderSyncTask(CompletableImapOperation operation, String parent, String folder) {
        super(StringDecoder.decode(new byte[] {}), operation);
        this.parentPath = parent;
        this.folderPath = folder;
    }

    /**
     * Requests list of folders and selects the target one to read list of
     * messages.
     */
    @Override
    void startCore() {
        ListFoldersOperation listSubfoldersTask = new ListFoldersOperation(this, null, folderPath, false, 0, 0);
        listSubfoldersTask.execute();
        ImapFolderInfoCollection subfolders = (ImapFolderInfoCollection) listSubfoldersTask.getResult();
        // The separator used to split and join paths is the value returned by getInboxName, and
        // the local name is the last segment of folderPath.
        String delimiter = getClient().getInboxName();
        String[] segments = StringUtil.split(folderPath, new String[] { delimiter }, 1);
        String folderLocalName = segments[segments.length - 1];
        // With no parent, the local name alone is the path; otherwise the parent, the separator
        // and the local name are joined.
        String localPath = StringUtil.isNullOrEmpty(parentPath) ? folderLocalName : StringUtil.concat(new String[] { parentPath, delimiter, folderLocalName });
        // Any RuntimeException while opening is taken to mean the local folder is missing, so it
        // is created; this happens before the recursion so child folders have a parent.
        try {
            (new ImapOpenFolderCommand(this, localPath)).execute();
        } catch (RuntimeException e) {
            (new FolderCreateTask(this, localPath)).execute();
        }
        if ((subfolders) != null) {
            for (ImapFolderInfo folder : subfolders) {
                (new FolderSyncTask(this, localPath, folder.getName())).execute();
            }
        }
        (new ImapOpenFolderCommand(this, folderPath)).execute();
        // Searches the source folder opened just above, and the resulting messages are the ones
        // handed on for copying.
        ImapSearchTask fetcher = new ImapSearchTask(this, folderPath, 0L, false, null, true);
        fetcher.execute();
        ImapMessageInfoCollection msgInfos = (ImapMessageInfoCollection) fetcher.getResult();
        // When the search finds nothing, no MessageSetCommand is issued.
        if (msgInfos.size() > 0) {
            List<String> uidRange = new List<String>();
            for (ImapMessageInfo info : msgInfos) {
                uidRange.addItem(info.getUniqueId());
            }
            (new MessageSetCommand(this, localPath, uidRange, true, true)).execute();
        }
        (new ImapSelectFolderTask(this, folderPath)).execute();
    }
    /**
     * Local parent path, which may be null or empty for a top-level copy; folderPath is the source
     * folder being read.
     */
    private final String parentPath;
    private final String folderPath;
}
