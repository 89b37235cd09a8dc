/*
 * Sends an SMTP command as a single line made of the command name, a constant string and the
 * argument, then accepts only reply code 250 and turns any other code into an SmtpException.
 */
package com.aspose.email;

class SmtpArgumentCommand extends SmtpCommand {
    public SmtpArgumentCommand(AsyncCommand2 principal, String data) {
        super(StringDecoder.decodeString(new byte[]{}), principal, data);
    }

    /// 
    /// Sends the command.
    /// 
    @Override
    public void sendCommand() {
        // The line is built as bytes and written in one call, and the command is marked as sent
        // afterwards.
        ByteBuilder2 buffer = new ByteBuilder2();

        buffer.append(this.getCommandName());
        buffer.append(StringDecoder.decodeString(new byte[]{}));
        buffer.append(this.getArgument());
        buffer.append(terminator);

        this.getWriter().write(buffer.toByteArray());

        this.setCommandSent(true);
    }

    /// 
    /// Validates the response.
    /// 
    @Override
    public void validateResponse() {
        super.validateResponse();

        switch (this.getResponseCode()) {
            case 250:
                return;
            default:
                // Codes below 400 other than 250 are reported as a protocol violation with the
                // reply text. Codes from 400 up raise an SmtpException carrying the code and text.
                if (this.getResponseCode() < 400) {
                    throw new SmtpException("The server committed a protocol violation.", this.getResponseText());
                }
                throw new SmtpException(this.getResponseCode(), this.getResponseText(), true);
        }
    }
}
