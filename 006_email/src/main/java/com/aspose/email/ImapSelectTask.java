/*
 * Wraps one ImapSelectFolderCommand in an asynchronous operation. The constructors differ only in
 * what the operation attaches to: a connection, a client or a parent command. execute calls run on
 * the command with this task as its parent.
 */
package com.aspose.email;

class ImapSelectTask extends AsyncOperation {
    private final String folderName;


    public ImapSelectTask(IConnection connection, String folderName) {
        super(StringDecoder.decode(new byte[]{}), connection);
        this.folderName = folderName;

    }

    public ImapSelectTask(EmailClient client, String folderName) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.folderName = folderName;

    }

    public ImapSelectTask(CompletableCommand parent, String folderName) {
        super(StringDecoder.decode(new byte[]{}), parent);
        this.folderName = folderName;

    }

    @Override
    void execute() {
        new ImapSelectFolderCommand(this, folderName).run();
    }

}
