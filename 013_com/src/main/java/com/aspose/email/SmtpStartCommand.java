/*
 * Provides a constructor for each connection source, and on execution runs one
 * SmtpOkResponseCommand built on itself. It completes only when that command sees reply 250;
 * otherwise the SmtpException propagates out of executeCore.
 */
package com.aspose.email;

class SmtpStartCommand extends SmtpConnectionBase {

    public SmtpStartCommand(AbstractSession session) {
        super(StringDecoder.decode(new byte[] {}), session);
    }

    public SmtpStartCommand(IConnection connection) {
        super(StringDecoder.decode(new byte[] {}), connection);
    }

    public SmtpStartCommand(EmailClient client) {
        super(StringDecoder.decode(new byte[] {}), client);
    }

    public SmtpStartCommand(ImapConnection connection) {
        super(StringDecoder.decode(new byte[] {}), connection);
    }

    @Override
    void executeCore() {
        new SmtpOkResponseCommand(this).execute();
    }
}
