/*
 * Command that, after the base response processing, throws an SmtpException with the status code
 * and text unless the code is 250.
 */
package com.aspose.email;

class SmtpOkCommand extends SmtpCommand {
    public SmtpOkCommand(CompletableImapOperation owner) {
        super(StringDecoder.decode(new byte[]{}), owner);
    }

    @Override
    public void processResponse() {
        super.processResponse();
        if (getStatusCode() != 250) throw new SmtpException(getStatusCode(), getStatusText());
    }

}
