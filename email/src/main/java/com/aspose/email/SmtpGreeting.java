/*
 * Task whose startCore runs a single SmtpOkCommand, so execution fails with an SmtpException
 * unless the server answers 250. The four constructors differ only in the kind of owner they pass
 * to SmtpTaskBase.
 */
package com.aspose.email;

class SmtpGreeting extends SmtpTaskBase {
    public SmtpGreeting(ConnectionBase owner) {
        super(StringDecoder.decode(new byte[]{}), owner);
    }

    public SmtpGreeting(IConnection owner) {
        super(StringDecoder.decode(new byte[]{}), owner);
    }

    public SmtpGreeting(EmailClient owner) {
        super(StringDecoder.decode(new byte[]{}), owner);
    }

    public SmtpGreeting(CompletableImapOperation owner) {
        super(StringDecoder.decode(new byte[]{}), owner);
    }

    private int commandId;

    /** The id of the keep-alive command the client dispatches. */
    final void setCommandId(int value) {
        commandId = value;
    }

    @Override
    void startCore() {
        SmtpCommand command = new SmtpOkCommand(this);
        command.execute();
    }
}
