/*
 * Runs an IMAP command over either a connection or a client. It hands the reply to an
 * ImapNamespaceResponse built around itself and takes that parser's result as its own.
 */
package com.aspose.email;

class NamespaceCommandRunner extends ImapCommandBase2 {

    public NamespaceCommandRunner(IConnection connection) {
        super(ResourceStringReader.decodeString(new byte[]{}), connection);
    }

    public NamespaceCommandRunner(EmailClient client) {
        super(ResourceStringReader.decodeString(new byte[]{}), client);
    }

    @Override
    void startCore() {
        ImapNamespaceResponse parser = new ImapNamespaceResponse(this);
        // The result is copied once, right after execute returns, so it reflects only what execute
        // produced.
        parser.execute();
        this.setResult(parser.getResult());
    }
}
