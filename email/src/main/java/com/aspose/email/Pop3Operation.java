package com.aspose.email;

/**
 * Base class of POP3 operations.
 */
abstract class Pop3Operation extends CompletableImapOperation {
    /**
     * Initializes a new instance of the {@link Pop3Operation} class.
     *
     * @param resource   The operation identifier.
     * @param connection The connection that runs the operation.
     */
    public Pop3Operation(String resource, ConnectionBase connection) {
        super(resource, connection);
    }

    public Pop3Operation(String resource, IConnection connection) {
        super(resource, connection);
    }

    /**
     * Initializes a new instance of the {@link Pop3Operation} class.
     *
     * @param resource The operation identifier.
     * @param client   The client that starts operation.
     */
    public Pop3Operation(String resource, EmailClient client) {
        super(resource, client);
    }

    /**
     * Initializes a new instance of the {@link Pop3Operation} class.
     *
     * @param resource The operation identifier.
     * @param caller   The parent operation.
     */
    public Pop3Operation(String resource, Pop3Operation caller) {
        super(resource, caller);
    }

    /**
     * Gets the associated channel.
     *
     * @return The worker that is used by the operation.
     */
    public Pop3ConnectionWorker getWorker() {
        return (Pop3ConnectionWorker) (super.resolveWorker());
    }

    /**
     * Gets the parent client of the operation.
     *
     * @return The client session of the operation.
     */
    public Pop3ClientSession getClient() {
        return (Pop3ClientSession) (super.resolveClient());
    }

    @Override
    public ProtocolSession resolveClient() {
        return getClient();
    }

    @Override
    public ConnectionBase resolveWorker() {
        return getWorker();
    }
}
