/*
 * IMAP command that sends client identification details, built either on a connection or on an
 * email client. Running it hands the work to a separate request object and takes over that
 * request's result.
 */
package com.aspose.email;

class ImapIdentifyCommand extends ImapCommandBase {
    private final ImapIdentificationInfo identification;

    public ImapIdentifyCommand(IConnection connection, ImapIdentificationInfo value) {
        super(zbpi.a(new byte[]{}), connection);
        this.identification = value;
    }

    public ImapIdentifyCommand(EmailClient client, ImapIdentificationInfo value) {
        super(zbpi.a(new byte[]{}), client);
        this.identification = value;
    }

    @Override
    void start() {
        // The request gets this command as its owner, runs through execute, and only then is its
        // result copied into this command.
        ImapIdRequest cmd = new ImapIdRequest(this, this.identification);
        cmd.execute();
        setResult(cmd.getResult());
    }
}
