/*
 * Operation bound to either a connection or a client that holds one folder name. When executed, it
 * runs an ImapNamedFolderCommand for that name with itself as parent.
 */
package com.aspose.email;

class ImapNamedFolderAction extends ImapOperationBase {
    private final String folderName;

    public ImapNamedFolderAction(IConnection owner, String folderName) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this.folderName = folderName;
    }

    public ImapNamedFolderAction(EmailClient client, String folderName) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;
    }

    @Override
    void execute() {
        new ImapNamedFolderCommand(this, folderName).run();
    }
}
