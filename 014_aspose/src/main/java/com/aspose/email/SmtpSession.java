/*
 * SMTP connection whose sink is an SmtpPipelineWorker. sendRequest starts an SmtpConnectCommand
 * attached to the parent command when one is given, and to this session otherwise.
 */
package com.aspose.email;

class SmtpSession extends ConnectionBase {

    @Override
    protected String getName() {
        return StringDecoder.decodeString(new byte[]{}); }

    @Override
    public void sendRequest(AsyncCommand2 parent) {
        SmtpConnectCommand command = parent == null ? new SmtpConnectCommand(this) : new SmtpConnectCommand(parent);
        command.start();
    }

    SmtpSession(ConnectionPool config, AuthMechanism[] authMechanisms, int id, int inactivityPeriod) {
        super(config, authMechanisms, id, inactivityPeriod);
        sink = new SmtpPipelineWorker(this);

    }
}
