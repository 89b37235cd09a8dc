package com.aspose.email;

class SmtpArgumentCommand extends SmtpCommand {
    /**
     * Initializes a new instance of the {@link SmtpArgumentCommand} class.
     *
     * @param unitOfWork The unit of work.
     * @param text       The SMTP command text.
     */
    public SmtpArgumentCommand(CompletableImapOperation unitOfWork, String text) {
        super(StringDecoder.decode(new byte[]{}), unitOfWork, text);
    }

    /**
     * Sends the command data to the server.
     */
    @Override
    public void send() {
        ByteWriter bb = new ByteWriter();
        bb.appendString(getCommandName());
        bb.appendString(StringDecoder.decode(new byte[]{}));
        bb.appendString(getLogInfo());
        bb.appendString(lineTerminator);

        getTransport().write(bb.toByteArray());
        setSent(true);
    }

    /**
     * Processes the server response.
     */
    @Override
    public void processResponse() {
        super.processResponse();

        switch (getReplyCode()) {
            case 250:
                break;

            default:
                if (getReplyCode() < 400) {
                    throw new SmtpException(
                            "The server committed a protocol violation.",
                            getReplyText());
                } else {
                    throw new SmtpException(getReplyCode(), getReplyText(), true);
                }
        }
    }
}
