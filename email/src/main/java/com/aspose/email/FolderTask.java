/*
 * Passes a decoded command name, its parent and the MailboxNameCodec-encoded folder name to
 * ImapDeleteFolderCommand.
 */
package com.aspose.email;

class FolderTask extends ImapDeleteFolderCommand {
    public FolderTask(CompletableImapOperation parent, String folderName) {
        super(XorStringDecoder.decode(new byte[] {}), parent, MailboxNameCodec.encode(folderName));
    }
}
