package com.aspose.email;

class SelectFolderTask extends CancelableCommand {
    private final String folderName;

    /// Creates a new instance of <see cref="SelectFolderTask"/>.
    /// <param name="connection">The connection.</param>
    /// <param name="folderName">Name of the folder name.</param>

    public SelectFolderTask(BaseConnection connection, String folderName) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;
    }

    /// Creates a new instance of <see cref="SelectFolderTask"/>.
    /// <param name="owner">The parent command.</param>
    /// <param name="folderName">Name of the folder name.</param>

    public SelectFolderTask(CancelableCommand owner, String folderName) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this.folderName = folderName;
    }

    /// Executes the command.

    @Override
    void doExecute() {
        ImapSelectFolderCommand selectFolderCommand = new ImapSelectFolderCommand(this, folderName);
        selectFolderCommand.execute();
    }
}
