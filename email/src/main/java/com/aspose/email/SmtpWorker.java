/*
 * Connection used by the SMTP client. Its constructor installs a SmtpResponseReader as the sink,
 * and handle runs an SmtpConnector for each operation given to it.
 */
package com.aspose.email;

class SmtpWorker extends ConnectionBase {
    SmtpWorker(ConnectionPool ctx, AuthMethod[] channels, int parent, int id) {
        super(ctx, channels, parent, id);
        sink = new SmtpResponseReader(this);
    }

    private volatile boolean running;

    /** Whether the worker is sending the queue folder's messages. */
    final boolean isRunning() {
        return running;
    }

    final void setRunning(boolean value) {
        running = value;
    }

    /** Writes a line to the client's log. */
    final void logMessage(String text) {
        writeLog(text);
    }

    @Override
    protected String getProtocolName() {
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    public void handle(CompletableImapOperation command) {
        // With no command the connector belongs to this worker directly; otherwise it runs as a
        // child of the given command.
        SmtpConnector task = command == null ? new SmtpConnector(this) : new SmtpConnector(command);
        task.execute();
    }
}
