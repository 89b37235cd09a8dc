package com.aspose.email;

/// <summary>
/// Class to send a command with caller-supplied arguments to the server.
/// </summary>
class ImapCustomCommand extends ImapCommand
{
    /// <summary>
    /// Constructs a new instance of the IMAP custom command.
    /// </summary>
    /// <param name="session">IMAP session</param>
    /// <param name="arguments">Command arguments</param>
    public ImapCustomCommand(CompletableImapOperation session, String arguments)
    {
        super(ByteStringDecoder.decode(new byte[]{}), session, arguments);

    }

    @Override
    public void send()
    {
        try
        {
            ByteWriter cb = new ByteWriter();
            cb.append(this.getMailbox());
            cb.append(' ');
            cb.append(this.getCommandName());
            cb.append(this.getArgument());

            this.getBaseSession().write(cb.build());
        }
        finally
        {
            this.setSent(true);
        }
    }
}
