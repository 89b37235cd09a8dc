/*
 * Wraps one IMAP command as an operation that can be built from a request, connection, client or
 * session; executing it runs a single ImapBasicCommand bound to this operation.
 */
package com.aspose.email;

class ImapBasicOperation extends ImapOperation {
    public ImapBasicOperation(ImapCommandRequest command) {
        super(zbmn.a(new byte[]{}), command);
        attachRequest(command);
    }

    public ImapBasicOperation(IConnection connection) {
        super(zbmn.a(new byte[]{}), connection);
    }

    public ImapBasicOperation(EmailClient client) {
        super(zbmn.a(new byte[]{}), client);
    }
    
    public ImapBasicOperation(ImapSession session) {
        super(zbmn.a(new byte[]{}), session);
    }

    @Override
    void execute() {
    	new ImapBasicCommand(this).run();
    }
}
