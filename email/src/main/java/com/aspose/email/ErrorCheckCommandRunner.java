package com.aspose.email;

class ErrorCheckCommandRunner extends ImapCommandBase2 {
    /**
     * Initializes a new instance of the {@link ErrorCheckCommandRunner} class.
     *
     * @param connection Connection.
     */
    public ErrorCheckCommandRunner(ConnectionBase connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    /**
     * Creates and executes an error check command.
     */
    @Override
    void startCore() {
        ErrorCheckCommand errorCheckCommand =
                new ErrorCheckCommand(this);
        errorCheckCommand.execute();
    }
}
