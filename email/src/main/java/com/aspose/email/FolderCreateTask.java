/*
 * Runs a folder operation as an IMAP task. Each of the three constructors passes a decoded name
 * and a connection, client or parent operation to the base class, and keeps the folder name.
 * startCore creates a FolderTask with this task as parent and executes it, setting no result of
 * its own.
 */
package com.aspose.email;

class FolderCreateTask extends ImapCommandBase2 {
    private final String folderName;

    public FolderCreateTask(IConnection connection, String folderName) {
        super(XorStringDecoder.decode(new byte[] {}), connection);
        this.folderName = folderName;
    }

    public FolderCreateTask(EmailClient client, String folderName) {
        super(XorStringDecoder.decode(new byte[] {}), client);
        this.folderName = folderName;
    }

    public FolderCreateTask(CompletableImapOperation operation, String folderName) {
        super(XorStringDecoder.decode(new byte[] {}), operation);
        this.folderName = folderName;
    }

    @Override
    void startCore() {
        FolderTask task = new FolderTask(this, folderName);
        task.execute();
    }
}
