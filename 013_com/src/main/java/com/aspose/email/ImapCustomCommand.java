package com.aspose.email;

/// <summary>
/// Class to send a command with caller-supplied arguments to the server.
/// </summary>
class ImapCustomCommand extends ImapLineCommand
{
    /// <summary>
    /// Constructs a new instance of the IMAP custom command.
    /// </summary>
    /// <param name="session">IMAP session</param>
    /// <param name="arguments">Command arguments</param>
    public ImapCustomCommand(ImapSession session, String arguments)
    {
        super(ByteStringDecoder.decode(new byte[]{}), session, arguments);

    }

    @Override
    public void execute()
    {
        try
        {
            ByteWriter cb = new ByteWriter();
            cb.append(this.getTag());
            cb.append(' ');
            cb.append(this.getName());
            cb.append(this.arguments);

            this.getChannel().write(cb.build());
        }
        finally
        {
            this.setCompleted(true);
        }
    }
}
