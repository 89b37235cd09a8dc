/*
 * Builds a command named by a decoded constant from a connection, a raw IConnection or a client,
 * and runs it through send by wrapping it in a BasicCommandResult and executing that.
 */
package com.aspose.email;

class BasicCommand extends CompletableCommand
{
    public BasicCommand(ConnectionBase connection)
    {
        super(XorStringDecoder.decode(new byte[]{}), connection.getSettings().getConnection());
        // Only this constructor binds the command to the connection object itself.
        bind(connection);
    }

    public BasicCommand(IConnection connection)
    {
        super(XorStringDecoder.decode(new byte[]{}), connection);
    }

    public BasicCommand(EmailClient client)
    {
        super(XorStringDecoder.decode(new byte[]{}), client);
    }

    @Override
    void send()
    {
        BasicCommandResult result;
        (result = new BasicCommandResult(this)).execute();
    }
}
