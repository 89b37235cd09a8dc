/*
 * Task that selects a folder by running a single ImapSelectCommand2 for a stored folder name. The
 * three constructors differ only in what they hand to the base class: a connection, a client or an
 * operation.
 */
package com.aspose.email;

//internal
class ImapSelectFolderTask extends ImapCommandBase {
    private final String folderName;

    public ImapSelectFolderTask(IConnection connection, String folderName) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.folderName = folderName;
    }

    public ImapSelectFolderTask(EmailClient client, String folderName) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.folderName = folderName;
    }

    public ImapSelectFolderTask(NotifyingOperation operation, String folderName) {
        super(StringDecoder.decode(new byte[] {}), operation);
        this.folderName = folderName;
    }

    @Override
    void executeTask() {
        // Passes this task as the notifying operation and runs the command synchronously through
        // execute().
        new ImapSelectCommand2(this, folderName).execute();
    }
}
