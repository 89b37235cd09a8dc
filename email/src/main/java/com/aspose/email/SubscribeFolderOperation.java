/*
 * When started, builds a SUBSCRIBE command for the stored folder name and executes it, with this
 * operation passed to the command.
 */
package com.aspose.email;

/**
 * Subscribes to a folder on the server.
 */
class SubscribeFolderOperation extends ImapCommandBase2
{
    private final String folderName;

    public SubscribeFolderOperation(IConnection connection, String folderName)
    {
        super("SubscribeFolder", connection);
        this.folderName = folderName;
    }

    public SubscribeFolderOperation(EmailClient client, String folderName)
    {
        super("SubscribeFolder", client);
        this.folderName = folderName;
    }

    @Override
    void startCore()
    {
        // The command is given this operation, so its completion reports back here.
        SubscribeFolderCommand command = new SubscribeFolderCommand(this, folderName);
        command.execute();
    }
}
