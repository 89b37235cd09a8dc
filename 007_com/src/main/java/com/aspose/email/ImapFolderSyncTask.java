/*
 * Recursive task that reproduces a source IMAP folder, with its subfolders and messages, under a
 * target name. For one folder it first lists the children and derives the target name from the
 * optional prefix. It then runs FolderRemoveTask on the target, falling back to ResourceOperation,
 * and recurses into each child with the target as the new prefix. Finally it gathers the source's
 * message unique ids, passes them to ImapMessageFetchTask for the target, and ends with
 * DeleteFolderTask on the source.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class ImapFolderSyncTask extends CancelableCommand {

    ///#region Fields

    private final String prefix;

    private final String folderName;

    ///#endregion


    ///#region Constructors

    public ImapFolderSyncTask(BaseConnection connection, String prefix, String folderName) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.prefix = prefix;
        this.folderName = folderName;
    }

    public ImapFolderSyncTask(CancelableCommand parent, String prefix, String folderName) {
        super(StringDecoder.decode(new byte[] {}), parent);
        this.prefix = prefix;
        this.folderName = folderName;
    }

    ///#endregion


    ///#region Methods

    @Override
    void doExecute() {
        ImapFolderListCommand fd;

        (fd = new ImapFolderListCommand(this, null, this.folderName, false, 0, 0)).execute();

        Iterable folders = (ImapFolderInfoCollection) fd.getOutcome();

        ImapSession session = (ImapSession) getConnection().getSession();

        String rootFolder = session.getRootFolderName();

        // Keep the last part of the folder name.
        String[] tempVar = StringHelper.split(this.folderName, new String[] {rootFolder}, 1);
        // Only the last element of the split is kept; the root folder name serves both as the
        // split separator and as the joiner below.
        String shortName = tempVar[tempVar.length - 1];

        // With a prefix the three parts are joined, so prefix Archive, root / and short name Work
        // give Archive/Work; a null or empty prefix leaves the short name alone.
        String targetName = StringHelper.isNullOrEmpty(prefix) ? shortName : StringHelper.concat(new String[] {
                        this.prefix, rootFolder, shortName});

        try {
            (new FolderRemoveTask(this, targetName)).execute();
        } catch (RuntimeException ex) {
            // Fall back to the second operation when the first one fails.
            (new ResourceOperation(this, targetName)).execute();
        }

        if (folders != null) {
            // Children are handled before this folder's own messages, each with targetName as its
            // prefix, so the nesting is kept under the target.
            for (ImapFolderInfo sub : (Iterable<ImapFolderInfo>) folders) {
                (new ImapFolderSyncTask(this, targetName, sub.getName())).execute();
            }
        }

        (new FolderRemoveTask(this, this.folderName)).execute();

        ImapMessageSearch search;

        (search = new ImapMessageSearch(this, this.folderName, 1, -1, 0L, false, null)).execute();

        ImapMessageInfoCollection messages = (ImapMessageInfoCollection) search.getOutcome();
        Iterable messageItems = messages;

        if (messages.size() > 0) {
            List msgIds = new List();

            for (ImapMessageInfo msg : (Iterable<ImapMessageInfo>) messageItems) {
                msgIds.addItem(msg.getUniqueId());
            }

            (new ImapMessageFetchTask(this, targetName, msgIds, true, true)).execute();
        }

        (new DeleteFolderTask(this, this.folderName)).execute();
    }

    ///#endregion
}
