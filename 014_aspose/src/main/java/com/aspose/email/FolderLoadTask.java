/*
 * An IMAP command that, when executed, selects the stored folder through an ImapSelectCommand tied
 * to this command and makes the folder info it returns its result; the three constructors differ
 * only in what the base is built from.
 */
package com.aspose.email;

class FolderLoadTask extends ImapCommandBase {
    private final String folderName;

    public FolderLoadTask(IConnection connection, String folderName) {
        super(ResourceStringReader.decodeString(new byte[]{}),
                connection);
        this.folderName = folderName;
    }

    public FolderLoadTask(EmailClient client, String folderName) {
        super(ResourceStringReader.decodeString(new byte[]{}),
                client);
        this.folderName = folderName;
    }

    public FolderLoadTask(AsyncCommand2 asyncCommand, String fullname) {
        super(ResourceStringReader.decodeString(new byte[]{}),
                asyncCommand);
        this.folderName = fullname;
    }

    @Override
    void executeCore() {
        // The select runs to completion before setResult, so the result is set only after execute
        // returns.
        ImapSelectCommand select = new ImapSelectCommand(this, this.folderName);
        select.execute();
        setResult(select.getFolderInfo2());
    }
}
