/*
 * Moves an IMAP folder with its whole subtree under a new parent by rebuilding it. It lists the
 * folder's children, tries to select the destination and falls back to a simple request when that
 * fails, moves each child recursively, transfers the folder's messages by UID and finally deletes
 * the source. Every step runs as a child task of this one and executes synchronously in that
 * order, so the source is deleted only after its subfolders and messages have been handled.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/*internal*/ class ImapFolderMoveTask extends ImapClientTask{
    private final String prefix;
    private final String folderName;

    public ImapFolderMoveTask(IConnection connection, String prefix, String folderName)
    {
        super(StringDecoder.decodeString(new byte[]{}), connection);
        this.prefix = prefix;
        this.folderName = folderName;
    }

    public ImapFolderMoveTask(EmailClient client, String prefix, String folderName)
    {
        super(StringDecoder.decodeString(new byte[]{}), client);
        this.prefix = prefix;
        this.folderName = folderName;
    }

    public ImapFolderMoveTask(AsyncCommand2 command, String prefix, String folderName)
    {
        super(StringDecoder.decodeString(new byte[]{}), command);
        this.prefix = prefix;
        this.folderName = folderName;
    }

    @Override
    void start() {
        ImapFolderListTask listTask = new ImapFolderListTask(this, null, folderName, false, 0,
                0);
        listTask.execute();
        ImapFolderInfoCollection subfolders = (ImapFolderInfoCollection)listTask.getResult();
        String delimiter = ((ImapStore)getResponse().getStore()).getDelimiter();
        String[] sub = StringHelper.split(folderName, new String[]{delimiter}, 1);
        String subName = sub[sub.length - 1];
        // The destination keeps only the last delimiter-separated segment of the source name. When
        // prefix is non-empty, it is joined after prefix and the store's delimiter, so prefix
        // Archive, delimiter / and last segment Work give Archive/Work.
        String movePrefix = StringHelper.isNullOrEmpty(prefix) ? subName : StringHelper.join(new String[]{prefix, delimiter, subName});
        // Any RuntimeException from selecting the destination is swallowed and replaced by a
        // SimpleRequestTask for the same name, after which the move goes on.
        try{
            new FolderSelectionCommand(this, movePrefix).execute();
        } catch (RuntimeException ex) {
            new SimpleRequestTask(this , movePrefix).execute();
        }
        // Children are moved under movePrefix before this folder's messages, and a null listing
        // skips the step.
        if (subfolders != null){
            for (ImapFolderInfo info : subfolders){
                new ImapFolderMoveTask(this, movePrefix, info.getName()).execute();
            }
        }
        // The source is selected again because the last selection targeted the destination.
        new FolderSelectionCommand(this, folderName).execute();

        MessageListTask fetchTask = new MessageListTask(this, folderName, 0L, false, null, true);
        fetchTask.execute();
        ImapMessageInfoCollection messages = (ImapMessageInfoCollection)fetchTask.getResult();
        // An empty folder sends no move request.
        if (messages.size() > 0) {
            List<String> ids = new List<String>();
            for (ImapMessageInfo info : messages){
                ids.addItem(info.getUniqueId());
            }
            // The collected UIDs are handed to MessageFetch with movePrefix as the target folder.
            new MessageFetch(this, movePrefix, ids, true, true).execute();
        }

        new ImapDeleteFolderTask(this, folderName).execute();
    }
}
