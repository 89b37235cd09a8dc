package com.aspose.email;

/**
 * This class is used for internal purposes only and should not be instantiated directly.
 */
class RecipientCommand extends com.aspose.email.SmtpCommand {
    public RecipientCommand(CompletableImapOperation message, String mime) {
        super(StringDecoder.decode(new byte[]{}), message, mime);
    }

    /**
     * Formats the outgoing command and writes it out.
     */
    @Override
    public void sendCommand() {
        ByteWriter bw = new ByteWriter();

        bw.writeString(getCommandName());
        bw.writeString(StringDecoder.decode(new byte[]{}));
        bw.writeString(getArgument());
        bw.writeString(lineEnd);

        getTransport().write(bw.toByteArray());
        setSent(true);
    }

    public final String getCommandText() {
        return getArgument();
    }

    /**
     * Handles the server response to this command.
     */
    @Override
    public void processResponse() {
        super.processResponse();
        switch (getResponseCode()) {
            case 250:
            case 251:
                return;

            /* Temporary Errors. */
            case 450:
            case 452:
                return;

            /* Permanent Errors. */
            case 550:
            case 551:
            case 552:
            case 553:
                return;
        }
        if (getResponseCode() < 400) {
            throw new SmtpException("The server committed a protocol violation.", getReplyText());
        }

        throw new SmtpException(getResponseCode(), getReplyText(), true);
    }
}
