/*
 * Defines an SMTP command whose reply check accepts only code 250 and otherwise throws
 * SmtpException with the reply code and text.
 */
package com.aspose.email;

class EhloCommand extends SmtpCommand {
    public EhloCommand(AsyncCommand parent) {
        super(zbfb.a(new byte[]{}), parent);
    }

    @Override
    public void checkReply() {
        super.checkReply();
        if (getReplyCode() != 250)
            throw new SmtpException(getReplyCode(), getReplyText());
    }
}
