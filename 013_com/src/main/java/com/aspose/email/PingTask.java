package com.aspose.email;

class PingTask extends ClientTask {

    /// <summary>
    /// Initializes a new instance of the <see cref="PingTask"/> class.
    /// </summary>
    /// <param name="session">The session.</param>
    public PingTask(AbstractSession session) {
        super(StringDecoder.decode(new byte[]{}), session.getManager().getProtocolName());
        attach(session);
    }

    public PingTask(IConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    public PingTask(EmailClient client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }

    public PingTask(ClientTask task) {
        super(StringDecoder.decode(new byte[]{}), task);
    }

    /// <summary>
    /// Executes this command.
    /// </summary>
    @Override
    void execute() {
        PingCommand request = new PingCommand(this);
        request.run();
    }
}
