/*
 * Transfers an IMAP folder's subfolders and messages to a folder under a new parent path, then
 * runs ImapDeleteFolderAction on the source. execute lists the source's children, builds the
 * destination path, and makes sure the destination exists. It then recurses into each child with
 * that path as the new parent and hands every message UID to ImapMessageOperation. Children are
 * handled before the source's own messages and its deletion, so the deepest folders finish first.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

class ImapFolderSync extends ImapCompositeCommand {

    /**
     * Destination parent; null or empty puts the folder at the top level.
     */
    private final String parentPath;
    private final String folderName;

    public ImapFolderSync(IConnection iConnection, String pPath, String fName) {
        super(ByteStringDecoder.decode(new byte[]{}), iConnection);
        this.parentPath = pPath;
        this.folderName = fName;
    }

    public ImapFolderSync(EmailClient emailClient, String pPath, String fName) {
        super(ByteStringDecoder.decode(new byte[]{}), emailClient);
        this.parentPath = pPath;
        this.folderName = fName;
    }

    public ImapFolderSync(ImapSession session, String pPath, String fName) {
        super(ByteStringDecoder.decode(new byte[]{}), session);
        this.parentPath = pPath;
        this.folderName = fName;
    }

    @Override
    void execute() {
        FolderListRequest folderListRequest = new FolderListRequest(this, null, this.folderName, false, 0, 0);
        folderListRequest.run();
        ImapFolderInfoCollection folders = (ImapFolderInfoCollection) folderListRequest.getOutput();

        // The last piece of the source name, split on the server's hierarchy delimiter, is joined
        // to the parent. For example, parent "Archive", delimiter "/" and piece "Inbox" give
        // "Archive/Inbox".
        String delimiter = ((ImapConnectionState) getContext().getState()).getHierarchyDelimiter();
        String[] nameParts = StringHelper.split(this.folderName, new String[]{delimiter}, 1);
        String folderFullName = nameParts[nameParts.length - 1];
        String path = StringHelper.isNullOrEmpty(this.parentPath) ? folderFullName : StringHelper.concat(new String[]{this.parentPath, delimiter, folderFullName});

        // Any RuntimeException while selecting the destination is taken to mean it is missing; a
        // failure of the create step itself propagates.
        try {
            new ImapFolderInfoCommand(this, path).run();
        } catch (RuntimeException e) {
            // selecting the target folder failed, so create it
            new FolderOperation(this, path).run();
        }

        if (folders != null) {
            for (ImapFolderInfo info : folders) {
                new ImapFolderSync(this, path, info.getName()).run();
            }
        }

        // select the source folder before listing its messages
        new ImapFolderInfoCommand(this, this.folderName).run();
        MessageListRequest messageFetch = new MessageListRequest(this, this.folderName, 0L, false, null, true);
        messageFetch.run();
        ImapMessageInfoCollection messages = (ImapMessageInfoCollection) messageFetch.getOutput();

        // An empty folder skips the message operation but is still deleted.
        if (messages.size() > 0) {
            List<String> list = new List<String>();
            for (ImapMessageInfo message : messages) {
                list.addItem(message.getUniqueId());
            }
            ImapMessageOperation operation = new ImapMessageOperation(this, path, list, true, true);
            operation.run();
        }
        ImapDeleteFolderAction deleteFolderAction = new ImapDeleteFolderAction(this, this.folderName);
        deleteFolderAction.run();
    }
}
