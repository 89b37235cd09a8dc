package com.aspose.email;

/**
 * The RENAME command (RFC 3501, 6.3.5): gives an existing mailbox a new name.
 */
class RenameFolderCommand extends ImapCommand
{
    public RenameFolderCommand(CompletableImapOperation operation, String folderName, String newFolderName)
    {
        super("RENAME", operation, MailboxNameCodec.encode(folderName) + " " + MailboxNameCodec.encode(newFolderName));
    }
}
