/*
 * Drives a multi-round IMAP authentication exchange. The first sendCommand writes getMailbox(),
 * the command name and the mechanism label, optionally followed by an initial response. Each later
 * call answers the server's latest continuation with data built by the AuthMethod. handleResponse
 * records the last response, notes whether another continuation is expected, and signals the
 * completion event that waitForReady blocks on. Each send must therefore be followed by handling
 * before the next send.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.system.NetworkCredential;

class ImapAuthCommand extends ImapCommand {
    
    private final ManualResetEvent completed;
    private final AuthMethod connection;
    private final NetworkCredential credential;
    private final boolean sendInitialResponse;
    private volatile ImapResponse response;
    
    public ImapAuthCommand(CompletableImapOperation parent, AuthMethod connection, boolean sendInitialResponse) {
        super(StringDecoder.decode(new byte[] { }), parent);
        // Created signalled so a wait before any send returns at once; each send resets it.
        this.completed = new ManualResetEvent(true);
        this.connection = connection;
        this.connection.setUserName(this.getConnection().getAuthMessage());
        // Null when the connection has no transport; otherwise looked up by host, port and the
        // mechanism's label.
        this.credential = (this.getConnection().getTransport() == null) ? null : this.getConnection().getTransport().getCredential(this.getConnection().getHost(), this.getConnection().getPort(), FileAttributeFlag.getLabelOf(connection.getAuthFlag()));
        this.sendInitialResponse = sendInitialResponse;
    }
    
    @Override
    public void sendCommand() {
        ByteWriter writer = new ByteWriter();
        String subCommand;
        // No response yet means this is the opening line of the exchange.
        if (this.response == null) {
            writer.appendString(this.getMailbox());
            writer.appendChar(' ');
            writer.appendString(this.getCommandName());
            writer.appendChar(' ');
            writer.appendString(FileAttributeFlag.getLabelOf(this.connection.getAuthFlag()));
            subCommand = writer.toString();
            // The initial response is added only when the caller asked for it and the mechanism
            // supports it.
            if (this.sendInitialResponse && this.connection.supportsInitialResponse()) {
                writer.appendChar(' ');
                AuthResult result = this.connection.buildCredential("+", this.credential, this);
                writer.appendString(result.getResponse());
                // The label passed with the bytes carries the real log text only when
                // showCredentialsInLog is set; otherwise it gets Formatter.emptyText.
                subCommand = StringHelper.concatAll(new String[] { subCommand, " ", (EmailClient.showCredentialsInLog) ? result.getLogText() : Formatter.emptyText });
            }
            subCommand = StringHelper.concat(subCommand, StringDecoder.decode(new byte[] { }));
            writer.appendString(ImapCommand.LINE_END);
            // Reset before writing: resetting after the write could erase a set() from a fast
            // reply and leave waitForReady hanging until timeout.
            this.completed.reset();
            this.getBaseSession().writeLabeled(writer.toByteArray(), subCommand);
        } else {
            try {
                // Later rounds pass the name of the last server response as the challenge to build
                // an answer for.
                AuthResult result = this.connection.buildCredential(this.response.getName(), this.credential, this);
                writer.appendString(result.getResponse());
                writer.appendString(ImapCommand.LINE_END);
                subCommand = (EmailClient.showCredentialsInLog) ? result.getLogText() : Formatter.emptyText;
                this.completed.reset();
                this.getBaseSession().writeLabeled(writer.toByteArray(), StringHelper.concatAll(new String[] { subCommand, StringDecoder.decode(new byte[] { }) }));
            } catch (RuntimeException e) {
                writer.appendString(ImapCommand.LINE_END);
                subCommand = e.getMessage();
                this.completed.reset();
                this.getBaseSession().writeLabeled(writer.toByteArray(), StringHelper.concatAll(new String[] { subCommand, StringDecoder.decode(new byte[] { }) }));
            }
        }
    }
    
    public final ImapResponse getResponse() {
        return this.response;
    }
    
    @Override
    public void waitForReady() {
        // On timeout the error is recorded through setError rather than thrown.
        if (!this.completed.waitOne(this.getTimeoutMillis())) {
            this.setError(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", this.getCommandName(), this.getTimeout()));
        }
    }
    
    @Override
    public void handleResponse() {
        try {
            super.handleResponse();
            // A final response with index 1 moves the session to state 1.
            if (this.getLastResponse() != null && this.getLastResponse().getIndex() == 1) {
                this.getSession().setState(1);
            }
        } finally {
            // Done in finally so the event is set even when the base handler throws; otherwise
            // waitForReady would sit until timeout.
            this.response = this.getResponses()[this.getResponses().length - 1];
            // An offset of 2 on the last response means the server wants another round.
            this.setContinuationExpected(this.response.getOffset() == 2);
            this.completed.set();
        }
    }
    
    @Override
    public void dispose() {
        super.dispose();
        this.completed.close();
    }
}
