/*
 * Finds the position of pageKey in a listing held by the POP3 connection. It gives -1 when the
 * session does not report StartTLS support, and otherwise runs a UidlCommand first if the
 * connection holds no listing yet.
 */
package com.aspose.email;

class FolderIndexTask extends CompletableImapOperation {
    private final String pageKey;
    
    public FolderIndexTask(CompletableImapOperation connection, String pageKey) {
        super(zbfb.a(new byte[]{}), connection);
        this.pageKey = pageKey;
    }

    @Override
    void executeCore() {
        Pop3ClientCore connection = (Pop3ClientCore) getConnectionSource();
        Pop3ClientSession session = (Pop3ClientSession) connection.getSession();
        // A null capability flag counts as unsupported, so the Boolean is never unboxed while
        // null.
        if (session.getStartTlsSupported() == null || !session.getStartTlsSupported())
        {
            setResult(-1);
        }
        else {
            // Load the listing on first use
            if (connection.getConnection() == null) {
                UidlCommand command = new UidlCommand(this);
                command.execute();
            }
            setResult(connection.getConnection().indexOf(pageKey));
        }
    }
}
