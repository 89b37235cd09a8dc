package com.aspose.email;

class Pop3Session extends ProtocolChannel {
    private Pop3UidMap messageInfos;

    private final Object lock = new Object();

    Pop3Session(ConnectionPool context, AuthMechanism[] handlers, int port, int bufferSize) {
        super(context, handlers, port, bufferSize);
        this.sink = new ResponseReaderThread(this);
    }

    /**
     * Gets the name of the type.
     */
    @Override
    protected String getTypeName() {
        return zbpb.a(new byte[]{});
    }

    /**
     * Clears the cached POP3 specific UIDL implementation.
     */
    final void disconnect() {
        this.setConnection((Pop3UidMap) null);
    }

    /**
     * Gets POP3 specific UIDL implementation.
     */
    final Pop3UidMap getConnection() {
        synchronized (this.lock) {
            return this.messageInfos;
        }
    }

    /**
     * Sets POP3 specific UIDL implementation.
     *
     * @param value The value.
     */
    final void setConnection(Pop3UidMap value) {
        synchronized (this.lock) {
            this.messageInfos = value;
        }
    }

    /**
     * Connects this session, continuing the given task when one is passed.
     *
     * @param task The task.
     */
    @Override
    public void writeRecord(CompletableRequest task) {
        try {
            Pop3Task pop3Task = task == null
                    ? new AuthenticateTask(this)
                    : new AuthenticateTask((Pop3Task) task);
            pop3Task.run();
        } catch (OperationCanceledException e) {
            throw new Pop3Exception("Unable connect to the server.");
        }
    }

    /**
     * Disposes the handler and closes the session.
     */
    @Override
    public void flush() {
        try {
            this.getHandler().dispose();
            new StartSessionCommand(new SessionCloseTask(this)).run();
        } catch (RuntimeException ex) {
        }
    }
}
