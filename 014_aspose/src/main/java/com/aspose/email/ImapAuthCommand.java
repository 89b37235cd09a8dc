/*
 * Runs an IMAP authentication exchange as a command of repeated rounds. The first sendCommand call
 * sends the tag, the command name and the mechanism name, and it can add an initial token. Each
 * later call answers the server's continuation text with a token from the handler. verifyDefault
 * stores the latest reply, marks the command completed when the reply's index is 2, and signals
 * doneEvent. awaitCompletion blocks on doneEvent until that signal comes or the timeout is
 * reached. The text written to the log is kept apart from the bytes on the wire, so tokens are
 * logged only when EmailClient.showCredentialsInLog is set.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.threading.WaitEvent;
import com.aspose.email.system.NetworkCredential;

class ImapAuthCommand extends ImapCommand {
    /**
     * Reset before each send and set in verifyDefault, so a waiter is released only by the reply
     * to the latest round.
     */
    private final WaitEvent doneEvent = new WaitEvent(true);
    /**
     * Null until the first reply is verified, which makes sendCommand send the opening line; after
     * that it holds the last reply, whose text is the server's challenge.
     */
    private volatile ImapResponse response;
    private final ImapAuthenticator handler;
    private final NetworkCredential credential;
    private final boolean sendInitialResponse;

    public ImapAuthCommand(AsyncCommand2 asyncCommand2, ImapAuthenticator handler, boolean sendInitialResponse) {
        super(ResourceStringReader.decodeString(new byte[]{}), asyncCommand2);

        this.handler = handler;
        // The handler gets its context here, before any createRequest call needs it.
        this.handler.setContext(this.getFolderInfo().getAuthContext());
        // Stays null when no credential provider is set; otherwise it is looked up by user name,
        // host name and mechanism name.
        credential = asyncCommand2.getResponseBase().getResponse().getCredentialProvider() == null ? null : asyncCommand2.getResponseBase().getResponse().getCredentialProvider().getCredential(asyncCommand2.getResponseBase().getResponse().getUserName(), asyncCommand2.getResponseBase().getResponse().getHostName(), MessageFlag.getFlagName(handler.getResponse()));

        this.sendInitialResponse = sendInitialResponse;
    }

    public final ImapResponse getResponse() {
        return this.response;
    }

    @Override
    public void awaitCompletion() {
        // waitOne returns false on timeout, which fails the command with its name and timeout
        // value.
        if (!this.doneEvent.waitOne(this.getTimeout())) {
            this.fail(new TimeoutException(
                    "The operation '{0}' terminated. Timeout '{1}' has been reached.",
                    getCommandName(), getTimeoutValue()));
        }
    }

    @Override
    public void sendCommand() {
        final ByteBuilder2 bytes = new ByteBuilder2();

        if (this.response == null) {
            bytes.append(this.getTag());
            bytes.append(' ');
            bytes.append(this.getCommandName());
            bytes.append(' ');
            bytes.append(MessageFlag.getFlagName(handler.getResponse()));
            // msg is the log text; it is built apart from bytes so the token can be hidden.
            String msg = bytes.toString();

            // An initial token goes on the first line only when both conditions hold; "+" is
            // passed in place of a server challenge.
            if (this.sendInitialResponse && handler.isAuthenticated()) {
                bytes.append(' ');
                AuthResult request = handler.createRequest("+", credential, this);
                bytes.append(request.getToken());
                msg = StringHelper.concat(new String[]{msg, " ", EmailClient.showCredentialsInLog ? request.getDisplay() : Formatter.emptyText});
            }
            msg = StringHelper.concat(msg, ResourceStringReader.decodeString(new byte[]{}));

            bytes.append(this.terminator);
            // Reset just before sending, so a signal left from the previous round cannot end this
            // wait early.
            this.doneEvent.reset();
            this.getResponseBase().send(bytes.toByteArray(), msg);
        } else {
            try {
                AuthResult request = handler.createRequest(this.response.getText(), this.credential, this);
                bytes.append(request.getToken());
                bytes.append(this.terminator);
                this.doneEvent.reset();
                this.getResponseBase().send(bytes.toByteArray(), StringHelper.concat(new String[]{EmailClient.showCredentialsInLog ? request.getDisplay() : Formatter.emptyText, ResourceStringReader.decodeString(new byte[]{})}));
            } catch (RuntimeException e) {
                bytes.append(this.terminator);
                this.doneEvent.reset();
                this.getResponseBase().send(bytes.toByteArray(), StringHelper.concat(new String[]{e.getMessage(), ResourceStringReader.decodeString(new byte[]{})}));
            }
        }
    }

    @Override
    public void verifyDefault() {
        try {
            super.verifyDefault();
            if (this.getLastResponse() != null && this.getLastResponse().getSize() == 1) {
                this.getFolder().setState(1);
            }
        } finally {
            // In finally so the waiter is released even when super.verifyDefault throws.
            this.response = this.getResponses()[this.getResponses().length - 1];
            this.setCompleted(this.response.getIndex() == 2);
            this.doneEvent.set();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        this.doneEvent.close();
    }
}
