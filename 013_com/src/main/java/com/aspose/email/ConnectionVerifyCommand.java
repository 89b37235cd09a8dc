/*
 * Attempts an SMTP handshake and reports whether the session is connected afterwards. A
 * RuntimeException from the handshake is swallowed, so a failure shows up only as a false result.
 */
package com.aspose.email;

class ConnectionVerifyCommand extends SmtpActionBase {
    public ConnectionVerifyCommand(IConnection connection) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);
    }

    public ConnectionVerifyCommand(EmailClient smtpClient) {
        super(ResourceStringDecoder.decode(new byte[]{}), smtpClient);
    }

    @Override
    void execute() {
        try {
            new SmtpHandshakeAction(this).run();
        } catch (RuntimeException e) {
            // ignore
        }

        setResult(getSmtpSession().isConnected());
    }
}
