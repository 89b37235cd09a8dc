package com.aspose.email;

class SessionOpenCommand extends Pop3Command {
    /// <summary>
    /// Initializes a new instance bound to the given connection.
    /// </summary>
    /// <param name="connection"></param>
    public SessionOpenCommand(ConnectionBase connection) {
        super(ByteStringDecoder.decode(new byte[]{}),
            connection.getSession().getClient());
        setConnection(connection);
    }

    public SessionOpenCommand(IConnection connection) {
        super(ByteStringDecoder.decode(new byte[]{}), connection);
    }

    public SessionOpenCommand(EmailClient client) {
        super(ByteStringDecoder.decode(new byte[]{}), client);
    }

    /// <summary>
    /// Initializes a new instance with another command.
    /// </summary>
    /// <param name="other"></param>
    public SessionOpenCommand(Pop3Command other) {
        super(ByteStringDecoder.decode(new byte[]{}), other);
    }

    /// <inheritdoc/>
    @Override
    void executeCore() {
        new com.aspose.email.ResponseReader(this).execute();
    }
}
