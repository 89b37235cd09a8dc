/*
 * Reconnects a POP3 session: it marks the operation as reconnecting, sends a disconnect, disposes
 * the transport, and then runs a new Pop3LoginTask on the same connection.
 */
package com.aspose.email;

class Pop3ReconnectTask extends CompletableImapOperation {
    public Pop3ReconnectTask(IConnection owner) {
        super(StringDecoder.decode(new byte[]{}), owner);
    }

    public Pop3ReconnectTask(EmailClient client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }

    public Pop3ReconnectTask(CompletableImapOperation container) {
        super(StringDecoder.decode(new byte[]{}), container);
    }

    @Override
    void run() {
        Pop3Connection connection = (Pop3Connection) getConnection();

        setReconnecting(true);

        (new DisconnectTask(this)).execute();

        // Always disconnect.
        try {
            // Errors while closing are swallowed so that the login still runs.
            getConnection().getTransport().dispose();
        } catch (RuntimeException ex) {
        }
        (new Pop3LoginTask(this)).execute();
    }
}
