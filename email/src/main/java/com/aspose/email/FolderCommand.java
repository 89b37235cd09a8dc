package com.aspose.email;

/// <summary>
/// Represents base class for commands accepting folder name as parameter
/// </summary>
class FolderCommand extends ImapCommandBase2 {
    private final String folderName;

    /// <summary>
    /// Initializes a new instance of the <see cref="FolderCommand"/> class.
    /// </summary>
    /// <param name="connection">The connection.</param>
    /// <param name="folderName">The folder name.</param>
    public FolderCommand(IConnection connection, String folderName) {
        super(ByteStringHelper.decode(new byte[] {}), connection);
        this.folderName = folderName;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="FolderCommand"/> class.
    /// </summary>
    /// <param name="client">The client.</param>
    /// <param name="folderName">The folder name.</param>
    public FolderCommand(EmailClient client, String folderName) {
        super(ByteStringHelper.decode(new byte[] {}), client);
        this.folderName = folderName;
    }

    /// <summary>
    /// Starts command
    /// </summary>
    @Override
    void startCore() {
        new EncodedFolderCommand(this, folderName).execute();
    }
}
