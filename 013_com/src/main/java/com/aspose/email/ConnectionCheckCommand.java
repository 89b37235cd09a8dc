package com.aspose.email;

/**
 * A POP3 command that reports whether the connection is alive.
 */
class ConnectionCheckCommand extends Pop3Command {
    /**
     * Initializes a new instance of the class.
     *
     * @param conn Underlying connection.
     */
    public ConnectionCheckCommand(IConnection conn) {
        super(ByteStringDecoder.decode(new byte[]{}), conn);
    }

    public ConnectionCheckCommand(EmailClient client) {
        super(ByteStringDecoder.decode(new byte[]{}), client);
    }

    @Override
    void executeCore() {
        try {
            (new SessionOpenCommand(this)).execute();
        } catch (RuntimeException ex0) {
            // ignore
        }

        // Return session state
        setResult(getConnection().isConnected());
    }
}
