/*
 * Runs an EHLO exchange as an asynchronous SMTP session, built from either a connection or an
 * email client; run creates an EhloCommand with this session as its parent and executes it.
 */
package com.aspose.email;

/// <summary>
/// Represents an async EHLO for SMTP
/// </summary>
class SmtpEhloSession extends SmtpSessionBase {

    public SmtpEhloSession(IConnection connection) {
        super(zbfb.a(new byte[]{}), connection);
    }


    public SmtpEhloSession(EmailClient session) {
        super(zbfb.a(new byte[]{}), session);
    }

    @Override
    void run() {

        EhloCommand cmd = new EhloCommand(this);
        cmd.execute();
    }
}
