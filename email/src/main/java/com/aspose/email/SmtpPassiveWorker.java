/*
 * Worker that installs the same response reader as SmtpWorker but whose handle ignores every
 * operation, so it never runs an SmtpConnector; SmtpClientContext builds it when the connection
 * mode is nonzero.
 */
package com.aspose.email;

class SmtpPassiveWorker extends SmtpWorker {
    SmtpPassiveWorker(ConnectionPool ctx, AuthMethod[] channels, int parent, int id) {
        super(ctx, channels, parent, id);
        sink = new SmtpResponseReader(this);
    }

    @Override
    public void handle(CompletableImapOperation command) {
        // All commands ignored.
        return;
    }

}
