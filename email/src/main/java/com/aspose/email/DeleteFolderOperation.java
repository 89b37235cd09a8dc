package com.aspose.email;

class DeleteFolderOperation extends ImapCommandBase2 {

    private final String folderName;

    /**
     * Creates new instance of DeleteFolderOperation.
     *
     * @param parent The parent.
     * @param folderName The name of the folder to delete.
     */
    public DeleteFolderOperation(IConnection parent, String folderName)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
        this.folderName = folderName;
    }

    /**
     * Initializes a new instance of the DeleteFolderOperation class.
     *
     * @param parent The parent.
     * @param folderName The name of the folder to delete.
     */
    public DeleteFolderOperation(EmailClient parent, String folderName)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
        this.folderName = folderName;
    }

    /**
     * Initializes a new instance of the DeleteFolderOperation class.
     *
     * @param parent The parent.
     * @param folderName The name of the folder to delete.
     */
    public DeleteFolderOperation(CompletableImapOperation parent, String folderName)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
        this.folderName = folderName;
    }

    @Override
    void startCore()
    {
        ImapDeleteFolderCommand cmd = new ImapDeleteFolderCommand(this, folderName);
        cmd.execute();
    }
}
