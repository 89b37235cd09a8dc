package com.aspose.email;

class ProbeOperation extends Pop3Task {
    // Constructors:

    /**
     * Create the instance of this task using specified parameters.
     *
     * @param channel Channel to the server.
     */
    public ProbeOperation(ProtocolChannel channel) {
        super(ByteStringHelper.decode(new byte[]{}), channel.getContext().getClient());
        setChannel(channel);
    }

    /**
     * Initializes a new instance of the {@link ProbeOperation} with connection to the server.
     *
     * @param connection Connection to the server.
     */
    public ProbeOperation(IConnection connection) {
        super(ByteStringHelper.decode(new byte[]{}), connection);
    }

    /**
     * Initializes a new instance of the {@link ProbeOperation} with a specified client.
     *
     * @param client POP3 client.
     */
    public ProbeOperation(EmailClient client) {
        super(ByteStringHelper.decode(new byte[]{}), client);
    }

    /**
     * Initializes a new instance of the {@link ProbeOperation} with a specified task.
     *
     * @param task Embedded POP3 task.
     */
    public ProbeOperation(Pop3Task task) {
        super(ByteStringHelper.decode(new byte[]{}), task);
    }

    // Methods:

    /**
     * Begins embedded task execution.
     */
    @Override
    void start() {
        final ExecutorSession idTask = new ExecutorSession(this);
        idTask.runAndWait();
    }
}
