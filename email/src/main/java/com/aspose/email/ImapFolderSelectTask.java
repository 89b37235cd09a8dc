package com.aspose.email;

/**
 * A task that selects a folder.
 */
class ImapFolderSelectTask extends ImapCommandBase2
{
    /// <summary>
    /// Flag indicating if the folder is to be read-only.
    /// </summary>
    private boolean readOnly;

    /// <summary>
    /// Initializes a new instance of the ImapFolderSelectTask class.
    /// </summary>
    /// <param name="folder">The folder.</param>
    /// <param name="readOnly">Flag indicating if the folder is to be read-only.</param>
    public ImapFolderSelectTask(ImapSession folder, boolean readOnly)
    {
        super(zblm.a(new byte[]{}), folder.getConnection());
        super.setSession(folder);

        this.readOnly = readOnly;
    }

    /**
     * Initializes a new instance of the ImapFolderSelectTask class.
     *
     * @param connection The IMAP connection.
     * @param readOnly Flag indicating if the folder is to be read-only.
     */
    public ImapFolderSelectTask(IConnection connection, boolean readOnly)
    {
        super(zblm.a(new byte[]{}), connection);

        this.readOnly = readOnly;
    }

    /**
     * Initializes a new instance of the ImapFolderSelectTask class.
     *
     * @param clientInternal The IMAP client.
     * @param readOnly Flag indicating if the folder is to be read-only.
     */
    public ImapFolderSelectTask(EmailClient clientInternal, boolean readOnly)
    {
        super(zblm.a(new byte[]{}), clientInternal);

        this.readOnly = readOnly;
    }

    /**
     * Runs the folder command.
     */
    @Override
    void startCore()
    {
        ImapCommand cmd = readOnly ? new ReadOnlyFolderSelect(this) : new FolderInitializer(this);

        cmd.execute();
    }
}
