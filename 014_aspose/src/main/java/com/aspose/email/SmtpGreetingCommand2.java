/*
 * Checks the greeting reply after base verification. Code 220 passes, other codes below 400 throw
 * a protocol violation, and 400 or above throw with the code and text. For example, 250 is a
 * violation and 421 is raised with its code.
 */
package com.aspose.email;

class SmtpGreetingCommand2 extends SmtpCommand {

    public SmtpGreetingCommand2(AsyncCommand2 cs) {
        super(StringDecoder.decodeString(new byte[]{}), cs);
    }

    @Override
    public void verifyDefault() {
        super.verifyDefault();
        switch (getReplyCode()) {
            case 220:
                return;
            default:
                if (getReplyCode() < 400) {
                    throw new SmtpException("The server committed a protocol violation.", getReplyText());
                }
                throw new SmtpException(getReplyCode(), getReplyText(), true);
        }
    }
}
