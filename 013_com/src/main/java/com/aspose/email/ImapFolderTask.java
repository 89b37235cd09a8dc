package com.aspose.email;

/**
 * A task that executes an IMAP command regarding a folder.
 */
class ImapFolderTask extends ImapCommandBase2
{
    /**
     * The folder name.
     */
    private final String folderName;

    /**
     * Initializes a new instance of the ImapFolderTask class.
     *
     * @param connection The IMAP connection.
     * @param folderName The folder name.
     */
    public ImapFolderTask(IConnection connection, String folderName)
    {
        super(zblm.a(new byte[]{}), connection);

        this.folderName = folderName;
    }

    public ImapFolderTask(EmailClient clientInternal, String folderName)
    {
        super(zblm.a(new byte[]{}), clientInternal);

        this.folderName = folderName;
    }

    /**
     * Executes the command.
     */
    @Override
    void startCore()
    {
        new ImapFolderCommand2(this, folderName).run();
    }
}
