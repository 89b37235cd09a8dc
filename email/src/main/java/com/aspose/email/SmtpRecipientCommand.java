package com.aspose.email;

/// <summary>Sends an SMTP command that takes an address argument.</summary>
class SmtpRecipientCommand extends SmtpCommand {
    /// <summary>Initializes a new instance of the <see cref="SmtpRecipientCommand" /> class.</summary>
    /// <param name="parent">The parent.</param>
    /// <param name="recipientAddress">The recipient address.</param>
    public SmtpRecipientCommand(CompletableImapOperation parent, String recipientAddress) {
        super(ResourceStringDecoder.decode(new byte[]{}), parent, recipientAddress);
    }

    /// <summary>Performs the execution of the command.</summary>
    @Override
    public void send() {
        ByteWriter commandBuilder = new ByteWriter();
        commandBuilder.append(getCommandName());
        commandBuilder.append(ResourceStringDecoder.decode(new byte[]{}));
        commandBuilder.append(getArgument());
        commandBuilder.append(LINE_END);
        getTransport().write(commandBuilder.build());
        setSent(true);
    }

    /// <summary>Analyzes the response from the server.</summary>
    @Override
    public void handleResponse() {
        super.handleResponse();

        switch (getReplyCode()) {
            case 250: //Requested mail action okay, completed
                break;
            default:
                if (getReplyCode() < 400)
                    throw new SmtpException("The server committed a protocol violation.", getReplyText());
                throw new SmtpException(getReplyCode(), getReplyText(), true);
        }
    }
}
