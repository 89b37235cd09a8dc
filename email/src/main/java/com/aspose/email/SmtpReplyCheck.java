/*
 * Checks the server's first reply after the base class processes it, and only code 220 passes. Any
 * other code below 400, such as 250, throws an SmtpException reporting a protocol violation. A
 * code of 400 or above, such as 421, throws one carrying the code, the reply text and a true flag.
 */
package com.aspose.email;

/**
 * A dummy command to check the initial reply of the server.
 */
class SmtpReplyCheck extends SmtpCommand {
    public SmtpReplyCheck(CompletableImapOperation session) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
    }

    @Override
    public void processResponse() {
        super.processResponse();

        switch (getReplyCode()) {
            case 220:
                // service ready
                break;
            default:
                if (getReplyCode() < 400)
                    throw new SmtpException("The server committed a protocol violation.", getReplyText());

                throw new SmtpException(getReplyCode(), getReplyText(), true);
        }
    }
}
