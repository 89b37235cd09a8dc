/*
 * Processes a folder tree recursively, starting from folderName. It lists the subfolders, builds a
 * target name from prefix, the delimiter and the last component of the folder name, and opens that
 * target, falling back to an ItemOperation when the open throws. It then repeats this for each
 * subfolder, using the target name as the new prefix, so targets nest the same way. Finally it
 * opens the source folder, collects the unique ids of its messages, passes them with the target
 * name to a DualModeOperation, and opens the source folder again.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class FolderSyncCommand extends ImapCommandBase
{
    private final String prefix;
    private final String folderName;

    /**
     *
     * Used internally. Do not invoke this method
     *
     * @param connection
     * @param prefix
     * @param folderName
     */
    public FolderSyncCommand(IConnection connection, String prefix, String folderName)
    {
        super(StringExtensions.newString(new byte[] {}), connection);
        this.prefix = prefix;
        this.folderName = folderName;
    }

    public FolderSyncCommand(EmailClient client, String prefix, String folderName)
    {
        super(StringExtensions.newString(new byte[] {}), client);
        this.prefix = prefix;
        this.folderName = folderName;
    }

    public FolderSyncCommand(TaskContainer container, String prefix, String folderName)
    {
        super(StringExtensions.newString(new byte[] {}), container);
        this.prefix = prefix;
        this.folderName = folderName;
    }

    /**
     *
     * Synchronizes the folder and its subfolders
     *
     */
    @Override
    void syncFolders()
    {
        ImapListFoldersOperation subImapList = new ImapListFoldersOperation(this, null, this.folderName, false, 0, 0);
        subImapList.execute();
        ImapFolderInfoCollection list = (ImapFolderInfoCollection) subImapList.getOutput();

        // The delimiter comes from the session two owners up, which must be an ImapSession or the
        // cast fails.
        String delimeter = ((ImapSession)this.getOwner().getOwner()).getDelimiter();
        String[] foderNameSplit = StringHelper.split(this.folderName, new String[] {delimeter}, 1);
        String name2 = foderNameSplit[foderNameSplit.length - 1];
        // With prefix "Backup", delimiter "/" and folderName "Inbox", the target is
        // "Backup/Inbox"; with no prefix it is just "Inbox".
        String leftPart = StringHelper.isNullOrEmpty(this.prefix) ? name2 : StringHelper.concat(new String[] {this.prefix, delimeter, name2});
        try
        {
            new OpenFolderCommand(this, leftPart).execute();
        }
        catch (RuntimeException e)
        {
            // Any runtime failure while opening the target, not only a missing folder, leads to
            // this fallback.
            new ItemOperation(this, leftPart).execute();
        }

        // First sync all sub folders if any exits.
        if (list != null)
        {
            for (ImapFolderInfo info : list)
            {
                // Subfolders are handled before this folder's own messages.
                new FolderSyncCommand(this, leftPart, info.getName()).execute();
            }
        }

        new OpenFolderCommand(this, this.folderName).execute();
        MessageListFetcher myFetcher = new MessageListFetcher(this, this.folderName, 0L, false, null, true);
        myFetcher.execute();
        ImapMessageInfoCollection messageInfoList = (ImapMessageInfoCollection) myFetcher.getOutput();
        // The id operation runs only when the folder has at least one message.
        if (messageInfoList.size() > 0)
        {
            List<String> uids = new List<>();

            for (ImapMessageInfo info : messageInfoList)
            {
                uids.addItem(info.getUniqueId());
            }

            new DualModeOperation(this, leftPart, uids, true, true).execute();
        }
        new ImapOpenFolderCommand(this, this.folderName).execute();
    }
}
