/*
 * Operation that opens the current folder in one of two ways. Read-only runs an
 * ImapSelectFolderCommand; otherwise it runs an ImapFolderSetup, each with this operation as
 * parent.
 */
package com.aspose.email;

class ImapOpenFolderCommand extends ImapOperationBase {
    private boolean readOnly;

    public ImapOpenFolderCommand(ImapConnection owner, boolean readOnly) {
        super(StringDecoder.decode(new byte[]{}), owner.getClient().getConnection());
        // The ImapConnection form gives the base its client's connection and then attaches the
        // owner itself through setCommand.
        super.setCommand(owner);
        this.readOnly = readOnly;
    }

    public ImapOpenFolderCommand(IConnection owner, boolean readOnly) {
        super(StringDecoder.decode(new byte[]{}), owner);
        this.readOnly = readOnly;
    }

    public ImapOpenFolderCommand(EmailClient client, boolean readOnly) {
        super(StringDecoder.decode(new byte[]{}), client);
        this.readOnly = readOnly;
    }


    @Override
    void execute() {
        (readOnly ? new ImapSelectFolderCommand(this) : new ImapFolderSetup(this)).run();
    }
}
