/*
 * Sends one SMTP command line built from a prefix, fixed command text, the address parameter and
 * the terminator. A fixed set of recipient-level replies is then accepted without throwing.
 */
package com.aspose.email;

class SmtpAddressCommand extends SmtpCommand {
    public SmtpAddressCommand(AsyncCommand2 callback, String address) {
        super(StringDecoder.decode(new byte[]{}), callback, address);
    }

    @Override
    public void start() {
        ByteBuilder2 sb = new ByteBuilder2();
        sb.append(getLinePrefix());
        sb.append(StringDecoder.decode(new byte[]{}));
        sb.append(this.getParameter());
        sb.append(terminator);

        this.getChannel().send(sb.toByteArray());
        // The command is marked complete right after sending. The server reply is judged later in
        // checkResponse.
        this.setCompleted(true);
    }

    public final String getAddress() {
        return this.getParameter();
    }

    @Override
    public void checkResponse() {
        super.checkResponse();
        // These codes, whether acceptances or refusals of the single address, return normally and
        // leave the code for the caller to inspect.
        switch (this.getStatusCode()) {
            case 250:
            case 251:
            case 450:
            case 452:
            case 550:
            case 551:
            case 552:
            case 553:

                return;
        }
        // Other codes below 400 are reported as protocol violations, while 400 and above, such as
        // 421 or 554, throw with the code itself.
        if (this.getStatusCode() < 400) {
            throw new SmtpException("The server committed a protocol violation.", this.getResponseText());
        } else {
            throw new SmtpException(this.getStatusCode(), this.getResponseText(), true);
        }
    }
}
