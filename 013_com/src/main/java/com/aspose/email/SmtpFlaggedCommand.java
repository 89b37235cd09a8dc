/*
 * executeCore does nothing but read the server response with the true flag.
 */
package com.aspose.email;

class SmtpFlaggedCommand extends SmtpCommand2 {

    public SmtpFlaggedCommand(ImapConnection connection) {
        super(StringDecoder.decode(new byte[] {}), connection);
    }

    @Override
    public void executeCore() {
        readResponse(true);
    }
}
