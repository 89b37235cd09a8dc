/*
 * Checks the server greeting: code 220 passes, any other code below 400 throws a
 * protocol-violation SmtpException, and codes of 400 and above throw SmtpException with the code,
 * the text and a true flag.
 */
package com.aspose.email;

class GreetingCommand extends SmtpCommand {
    public GreetingCommand(AsyncCommand parent) {
        super(zbfb.a(new byte[]{}), parent);
    }

    @Override
    public void checkReply() {
        super.checkReply();

        switch (getReplyCode()) {
            case 220:
                break;
            default:
                if (getReplyCode() < 400)
                    throw new SmtpException("The server committed a protocol violation.", getReplyText());
                throw new SmtpException(getReplyCode(), getReplyText(), true);
        }
    }
}
