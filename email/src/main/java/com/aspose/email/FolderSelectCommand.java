/*
 * Starts a folder selection. The readOnly flag chooses which task runs: ReadOnlyFolderSelect when
 * it is set, FolderInitializer otherwise.
 */
package com.aspose.email;

class FolderSelectCommand extends ImapCommandBase2 {

    private boolean readOnly;

    public FolderSelectCommand(ImapSession session, boolean readOnly) {
        super(XorStringDecoder.decode(new byte[]{}), session.getConnection());
        // Only the session-based constructor binds a session here. The other two constructors pass
        // just a connection or client to the base.
        super.setSession(session);
        this.readOnly = readOnly;

    }

    public FolderSelectCommand(IConnection connection, boolean readOnly) {
        super(XorStringDecoder.decode(new byte[]{}), connection);
        this.readOnly = readOnly;
    }

    public FolderSelectCommand(EmailClient client, boolean readOnly) {
        super(XorStringDecoder.decode(new byte[]{}), client);
        this.readOnly = readOnly;
    }

    @Override
    void startCore() {
        (this.readOnly ? new ReadOnlyFolderSelect(this) : new FolderInitializer(this)).startTask();
    }

}
