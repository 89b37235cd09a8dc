/*
 * Looks up a value for one message number from the session connection. start runs a
 * Pop3UidlCommand when the session has no connection yet, then sets the connection's getUniqueId
 * result for that number, or null if there is still no connection.
 */
package com.aspose.email;

class Pop3MessageSizeCommand extends Pop3Task {
    private final int messageNumber;

    public Pop3MessageSizeCommand(IConnection connection, int messageNumber) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
        this.messageNumber = messageNumber;
    }

    public Pop3MessageSizeCommand(EmailClient client, int messageNumber) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.messageNumber = messageNumber;
    }

    @Override
    void start() {
        Pop3Session session = this.getSession();
        if (session.getConnection() == null) {
            (new Pop3UidlCommand(this)).execute();
        }

        this.setResult(session.getConnection() == null ? null : session.getConnection().getUniqueId(this.messageNumber));
    }
}
