/*
 * Composite task that opens a folder by running an ImapSelectCommand4 child for the stored folder
 * name. It can be bound to a connection, an EmailClient or a parent task container.
 */
package com.aspose.email;

class ImapOpenFolderCommand extends CompositeTask {
    private final String folderName;

    public ImapOpenFolderCommand(IConnection connection, String folderName) {
        super(StringDecoder.a(new byte[]{}), connection);
        this.folderName = folderName;
    }

    public ImapOpenFolderCommand(EmailClient client, String folderName) {
        super(StringDecoder.a(new byte[]{}), client);
        this.folderName = folderName;
    }

    public ImapOpenFolderCommand(TaskContainer container, String folderName) {
        super(StringDecoder.a(new byte[]{}), container);
        this.folderName = folderName;
    }

    /**
     * The name is passed unchanged; ImapSelectCommand4 converts it to modified UTF-7 itself.
     */
    @Override
    void run() {
        (new ImapSelectCommand4(this, folderName)).execute();
    }
}
