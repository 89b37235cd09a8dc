/*
 * After base processing, accepts only reply code 250; any other code raises SmtpException carrying
 * the code and reply text.
 */
package com.aspose.email;

class SmtpOkResponseCommand extends SmtpCommand2 {

    public SmtpOkResponseCommand(ImapConnection connection) {
        super(StringDecoder.decode(new byte[] {}), connection);
    }

    @Override
    public void processResponse() {
        super.processResponse();
        if (getReplyCode() != 250) {
            throw new SmtpException(getReplyCode(), getReplyText());
        }
    }
}
