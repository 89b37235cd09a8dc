/*
 * Sends a one-line SMTP command built from the command name, a fixed string and the command text,
 * and accepts only reply code 250.
 */
package com.aspose.email;

class SmtpSimpleCommand extends SmtpCommandBase {
    public SmtpSimpleCommand(AsyncCommand parent, String command) {
        super(zbfb.a(new byte[]{}), parent, command);
    }

    @Override
    void run() {
        ByteWriter bw = new ByteWriter();
        bw.writeString(this.getCommandName()).writeString(zbfb.a(new byte[]{}))
                .writeString(this.buildCommandText()).writeString(NEW_LINE);
        getChannel().sendData(bw.toByteArray());
        this.setCancelRequested(true);
    }

    @Override
    public void validateResponse() {
        super.validateResponse();

        // Code 250 passes. Any other code below 400, such as 354, raises a protocol-violation
        // error. Codes 400 and up, such as 550, raise an SmtpException carrying the code and
        // reply.
        switch (this.getReplyCode()) {
        case 250:
            break;
        default:
            if (this.getReplyCode() < 400) {
                throw new SmtpException("The server committed a protocol violation.", getReply());
            }
            throw new SmtpException(this.getReplyCode(), this.getReply(), true);
        }
    }
}
