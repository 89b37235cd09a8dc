package com.aspose.email;

/// <summary>
///     SMTP command that sends its verb followed by a text argument.
/// </summary>
class SmtpGenericCommand extends SmtpCommand
{
    /// <summary>
    ///     Creates a new command object with the specified session and argument.
    /// </summary>
    /// <param name="session">The session that will be used for the command.</param>
    /// <param name="text">The argument for the command's verb.</param>
    public SmtpGenericCommand(CompletableImapOperation session, String text)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), session, text);
    }

    /// <summary>
    ///     Sends the text command to the SMTP server.
    /// </summary>
    @Override
    public void send()
    {
        ByteWriter sb = new ByteWriter();
        sb.append(getCommandName());
        sb.append(ResourceStringDecoder.decode(new byte[] {}));
        sb.append(getArgument());
        sb.append(lineEnd);
        getTransport().write(sb.build());
        setSent(true);
    }

    public final String getCommandText()
    {
        return getArgument();
    }

    @Override
    public void checkReply()
    {
        super.checkReply();

        switch (getResponseCode())
        {
            case 250:
            case 251:
                return;
            case 450:
            case 452:
            case 550:
            case 551:
            case 552:
            case 553:
                return;
            default:
                if (getResponseCode() < 400)
                {
                    throw new SmtpException("The server committed a protocol violation.", getResponseText());
                }

                throw new SmtpException(getResponseCode(), getResponseText(), true);
        }
    }
}
