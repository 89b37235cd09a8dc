/*
 * Runs one IMAP authentication exchange through a pluggable AuthMechanism. The first send() writes
 * the command with the mechanism name and, when enabled and supported, an initial response; each
 * later send() answers the last line the server sent. processResponse() stores that last line,
 * flags whether a continuation was requested and signals responseEvent, which waitForResponse()
 * blocks on. Callers therefore alternate send() and waitForResponse(), calling send() again while
 * a continuation is requested. Credential text reaches the log only when
 * EmailClient.showCredentialsInLog is set.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.threading.ResetEvent;
import com.aspose.email.system.NetworkCredential;

class ImapAuthCommand2 extends ImapCommand {
    public ImapAuthCommand2(NotifyingOperation owner, AuthMechanism handler, boolean initialResponse) {
        super(zbny.a(new byte[]{}), owner);

        this.commandContext = handler;
        // The mechanism receives the server's auth options here, so they are in place before
        // send() calls computeResponse.
        this.commandContext.setOptions(getServerInfo().getAuthOptions());
        // The credential is looked up by host, port and mechanism name; it stays null when the
        // settings carry no credentials, and that null is passed on to computeResponse.
        this.credential = owner.getConnection().getSettings().getCredentials() == null
                ? null
                : owner.getConnection().getSettings().getCredentials().getCredential(owner.getConnection().getSettings().getHost(), owner.getConnection().getSettings().getPort(), PropertyFlag.nameOf(handler.getMechanism()));
        this.initialResponseEnabled = initialResponse;
    }

    public final ImapResponseLine getResponse() {
        return this.response;
    }

    @Override
    public void waitForResponse() {
        // A timeout is recorded through setError rather than thrown, so callers must check the
        // command's error after waiting.
        if (!this.responseEvent.waitOne(this.getTimeout()))
            this.setError(new TimeoutException(
                    "The operation '{0}' terminated. Timeout '{1}' has been reached.",
                    this.getCommandName(),
                    this.getTimeoutValue()));
    }

    @Override
    public void send() {
        ByteWriter2 writer = new ByteWriter2();

        String message;

        // A null response means nothing has been received yet, so this is the opening line: tag,
        // command name and mechanism name separated by spaces.
        if (this.response == null) {
            writer.append(this.getTag());
            writer.append(' ');
            writer.append(this.getCommandName());
            writer.append(' ');
            writer.append(PropertyFlag.nameOf(this.commandContext.getMechanism()));
            // The log text is captured before the initial response is appended, so the secret part
            // can be replaced in the log.
            message = writer.toString();

            if (this.initialResponseEnabled && this.commandContext.supportsInitialResponse()) {
                writer.append(' ');
                // The initial response is computed as if the server had sent the challenge "+".
                NamedOption namedOption = this.commandContext.computeResponse("+", this.credential, this);

                writer.append(namedOption.getValue());
                message = StringUtil.concat(new String[]{ message, " ",
                        EmailClient.showCredentialsInLog ? namedOption.getLogText() : Formatter.timestampLabel});
            }

            message = StringUtil.concat(message, zbny.a(new byte[]{}));

            writer.append(lineTerminator);
            // Resetting before the write keeps an earlier signal from releasing waitForResponse
            // before the reply to this line is processed.
            this.responseEvent.reset();

            getConnection().write(writer.toBytes(), message);
        } else {
            try {
                // Later rounds answer the text of the last line the server sent.
                NamedOption namedOption = this.commandContext.computeResponse(this.response.getText(), this.credential, this);

                writer.append(namedOption.getValue());
                writer.append(lineTerminator);
                this.responseEvent.reset();

                getConnection().write(writer.toBytes(),
                        StringUtil.concat(new String[]{
                                EmailClient.showCredentialsInLog ? namedOption.getLogText() : Formatter.timestampLabel,
                                zbny.a(new byte[]{}) }));
            } catch (RuntimeException ex) {
                // If the mechanism fails to compute an answer, an empty line is still sent and the
                // exception message is logged instead.
                writer.append(lineTerminator);
                this.responseEvent.reset();

                getConnection().write(writer.toBytes(),
                        StringUtil.concat(new String[]{ ex.getMessage(), zbny.a(new byte[]{}) }));
            }
        }
    }

    @Override
    public void processResponse() {
        try {
            super.processResponse();

            if (getStatusLine() != null && getStatusLine().getSize() == 1) {
                getClient().setState(1);
            }
        }
        finally {
            // This runs in finally so the waiter is released and the last line is stored even when
            // the base processing throws; the line is stored before set() so that send() sees it.
            this.response = getResponses()[getResponses().length - 1];

            // A last line whose index is 2 marks a continuation request, which send() answers.
            this.setContinuationRequested(this.response.getIndex() == 2);

            this.responseEvent.set();
        }
    }

    private final ResetEvent responseEvent = new ResetEvent(true);
    /**
     * Declared volatile because processResponse writes it and send reads it, possibly on different
     * threads.
     */
    private volatile ImapResponseLine response;

    private final AuthMechanism commandContext;
    private final NetworkCredential credential;

    private final boolean initialResponseEnabled;

    @Override
    public void dispose() {
        super.dispose();

        this.responseEvent.close();
    }
}
