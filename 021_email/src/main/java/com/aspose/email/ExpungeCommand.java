/*
 * IMAP EXPUNGE command that, on completion, keeps the last server response and rejects the outcome
 * unless that response reports a length of exactly one.
 */
package com.aspose.email;

class ExpungeCommand extends ImapCommand {
    private ImapResponseData response;

    public ExpungeCommand(ImapClient2 imapClient) {
        super("EXPUNGE", imapClient);
    }

    public ImapResponseData getResponse() {
        return this.response;
    }

    @Override
    public void onComplete() {
        if (getResponses() == null || getResponses().length < 1) {
            throw new ImapException("Empty response was received");
        }
        // Stored before the length check, so getResponse still returns this response after the
        // exception is thrown.
        this.response = getResponses()[getResponses().length - 1];
        if (this.response.getLength() != 1) {
            throw new ImapException(this.response.getLength(), this.response.getText());
        }
    }
}
