/*
 * Runs an SmtpStartCommand on the same connection and discards any runtime failure from it. It
 * then reports, as a Boolean result, whether the connection is still connected afterwards.
 */
package com.aspose.email;

class SmtpCapabilitiesCommand extends SmtpConnectionBase {

    public SmtpCapabilitiesCommand(IConnection connection) {
        super(StringDecoder.decode(new byte[] {}), connection);
    }

    public SmtpCapabilitiesCommand(EmailClient client) {
        super(StringDecoder.decode(new byte[] {}), client);
    }

    @Override
    void executeCore() {
        try {
            new SmtpStartCommand(this).execute();
        } catch (RuntimeException e) {
            /* ignored */
        }

        setResult(Boolean.valueOf(getConnection().isConnected()));
    }
}
