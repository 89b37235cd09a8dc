/*
 * Renames a mailbox on the IMAP server: either constructor keeps the current and new names, and
 * startCore sends them as one RENAME command tied to this operation.
 */
package com.aspose.email;

/**
 * Renames a folder on the server.
 */
class RenameFolderAsyncOperation extends ImapCommandBase2
{
    private final String folderName;
    private final String newFolderName;

    public RenameFolderAsyncOperation(IConnection connection, String folderName, String newFolderName)
    {
        super("RenameFolder", connection);
        this.folderName = folderName;
        this.newFolderName = newFolderName;
    }

    public RenameFolderAsyncOperation(EmailClient client, String folderName, String newFolderName)
    {
        super("RenameFolder", client);
        this.folderName = folderName;
        this.newFolderName = newFolderName;
    }

    @Override
    void startCore()
    {
        // Names go in raw; the command encodes each with MailboxNameCodec and sends the current
        // name first, then the new one, separated by a space.
        RenameFolderCommand command = new RenameFolderCommand(this, folderName, newFolderName);
        command.execute();
    }
}
