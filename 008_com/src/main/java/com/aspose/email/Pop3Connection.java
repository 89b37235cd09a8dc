/*
 * Pairs the base connection with a Pop3ResponseWorker that runs its send and receive loops. It
 * keeps a UidlMap under its own lock and starts login through a Pop3LoginTask.
 */
package com.aspose.email;

class Pop3Connection extends ConnectionBase {

    Pop3Connection(ClientCredentials settings, AuthMechanism[] mechanisms, Logger logger, int sendTimeoutSeconds, int receiveTimeoutSeconds) {
        super(settings, mechanisms, logger, sendTimeoutSeconds, receiveTimeoutSeconds);
        this.worker = new Pop3ResponseWorker(this);
    }

    @Override
    protected String getProtocolName() {
        return StringDecoder.decode(new byte[]{});
    }

    private UidlMap connection;
    private final Object connectionLock = new Object();

    final void clearConnection() {
        this.setConnection((UidlMap) null);
    }

    final UidlMap getConnection() {
        synchronized (this.connectionLock) {
            return this.connection;
        }
    }

    final void setConnection(UidlMap value) {
        synchronized (this.connectionLock) {
            this.connection = value;
        }
    }

    @Override
    public void login(TaskContainer container) {
        // With no container, the login task is bound straight to this connection; otherwise it
        // takes the container's connection and runs inside that operation.
        TaskContainer cont = container == null ? new Pop3LoginTask(this) : new Pop3LoginTask(container);

        cont.execute();
    }
}
