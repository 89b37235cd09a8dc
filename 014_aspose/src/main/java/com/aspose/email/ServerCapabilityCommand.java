/*
 * Executes an SmtpStartCommand under this command, then reports the transport's availability
 * afterwards as a Boolean result.
 */
package com.aspose.email;

class ServerCapabilityCommand extends SmtpCommandBase {

    public ServerCapabilityCommand(IConnection client) {
        super(StringDecoder.decodeString(new byte[]{}), client);
    }

    public ServerCapabilityCommand(EmailClient client) {
        super(StringDecoder.decodeString(new byte[]{}), client);
    }

    @Override
    void run() {
        try {
            // Passes this command itself into the start command's constructor.
            SmtpStartCommand smtpCmd = new SmtpStartCommand(this);
            smtpCmd.execute();
        } catch (RuntimeException e) {
            // failures are ignored; the result is taken from the transport state
        }
        setResult(Boolean.valueOf(getTransport().isAvailable()));
    }
}
