package com.aspose.email;

class ImapOpenFolderTask extends ImapCommandBase2
{

    // Whether the folder is opened read-only
    private boolean readOnly;

    /// <summary>
    /// Create new instance of ImapOpenFolderTask
    /// </summary>
    /// <param name="parent">Parent request whose connection is used</param>
    /// <param name="readOnly">Whether the folder should be opened read-only or not</param>
    public ImapOpenFolderTask(ImapCommandRequest parent, boolean readOnly)
    {
        super(ByteStringDecoder.decode(new byte[]{}), parent.getTask().getConnection());

        super.setParent(parent);
        this.readOnly = readOnly;
    }

    /// <summary>
    /// Creates an instance of ImapOpenFolderTask with the specified parameters
    /// </summary>
    /// <param name="connection">Connection to execute task on</param>
    /// <param name="readOnly">Whether the folder should be opened read-only or not</param>
    public ImapOpenFolderTask(IConnection connection, boolean readOnly)
    {
        super(ByteStringDecoder.decode(new byte[]{}), connection);

        this.readOnly = readOnly;
    }

    public ImapOpenFolderTask(EmailClient client, boolean readOnly)
    {
        super(ByteStringDecoder.decode(new byte[]{}), client);

        this.readOnly = readOnly;
    }

    @Override
    void startCore()
    {
        (this.readOnly ? new ImapReadOnlyFolderCommand(this) : new ImapReadWriteFolderCommand(this)).run();
    }

}
