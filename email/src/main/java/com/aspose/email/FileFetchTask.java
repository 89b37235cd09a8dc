/*
 * Runs an ImapFolderCommand for the stored name as a child of this task and makes the command's
 * folder info the task result; the three constructors differ only in what they pass to the base
 * class.
 */
package com.aspose.email;

class FileFetchTask extends ImapCommandBase2 {
    private final String fileName;

    public FileFetchTask(IConnection connection, String fileName) {
        super(StringDecoder.decode(new byte[] {}), connection);
        this.fileName = fileName;
    }

    public FileFetchTask(EmailClient client, String fileName) {
        super(StringDecoder.decode(new byte[] {}), client);
        this.fileName = fileName;
    }

    public FileFetchTask(CompletableImapOperation owner, String fileName) {
        super(StringDecoder.decode(new byte[] {}), owner);
        this.fileName = fileName;
    }

    @Override
    void startCore() {
        ImapFolderCommand command = new ImapFolderCommand(this, fileName);
        command.execute();
        setResult(command.getFolderInfo());
    }
}
