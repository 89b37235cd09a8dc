package com.aspose.email;

/**
 * Represents POP3 command that expects parameters.
 */
class Pop3ArgCommand extends AsyncCommand
{
    // ----------------------------------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------------------------------

    /**
     * Initializes a new instance of the Pop3ArgCommand class.
     *
     * @param connection IMAP connection.
     * @param cmdText The command text.
     */
    public Pop3ArgCommand(ImapConnection connection, String cmdText)
    {
        super(zblm.a(new byte[]{}), connection, cmdText);
    }

    // ----------------------------------------------------------------------------------
    // Methods
    // ----------------------------------------------------------------------------------

    /**
     * Sends the command to the server.
     */
    @Override
    void run()
    {
        try
        {
            ByteWriter builder = new ByteWriter();

            builder.append(getName());
            builder.append(' ');
            builder.append(getCommandText());
            builder.append(lineEnd);

            getStream().write(builder.build());
        }
        finally
        {
            setCompleted(true);
        }
    }
}
