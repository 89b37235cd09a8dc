/*
 * Runs one POP3 connection of the pool. It answers connect requests with a Pop3ConnectTask and
 * keeps the message infos for the current session behind a lock. On close it disposes its
 * dispatcher before sending the close command.
 */
package com.aspose.email;

class Pop3ConnectionWorker extends ConnectionBase {

    /**
     * Cleared by every connect attempt; Pop3MultiFetchTask reads it so it need not list uids
     * again.
     */
    private IndexedEntryList messageInfos;
    private final Object lock = new Object();

    Pop3ConnectionWorker(ConnectionPool client, AuthMethod[] handlers,
                                int connectionId, int connectionReason)
    {
        super(client, handlers, connectionId, connectionReason);
        sink = new Pop3ResponseLoop(this);
    }

    @Override
    protected String getProtocolName() {
        return zblm.a(new byte[]{});
    }

    final void clearMessageInfos() {
        setMessageInfos((IndexedEntryList) null);
    }

    // field <-> property
    final IndexedEntryList getMessageInfos() {
        synchronized (lock) {
            return messageInfos;
        }
    }

    final void setMessageInfos(IndexedEntryList value) {
        synchronized (lock) {
            messageInfos = value;
        }
    }

    @Override
    public void handle(CompletableImapOperation task) {
        try {
            // A null task connects on this worker alone; otherwise the connect runs as a child of
            // the given operation, and cancellation is reported as a Pop3Exception.
            if (task == null)
                (new Pop3ConnectTask(this)).execute();
            else
                (new Pop3ConnectTask((Pop3Operation) task)).execute();
        } catch (OperationCanceledException ex) {
            throw new Pop3Exception("Unable connect to the server.");
        }
    }

    /** Writes a line to the client's log. */
    final void logMessage(String text) {
        writeLog(text);
    }

    @Override
    public void onClose() {
        try {
            // Runtime errors from disposing or from the close command are ignored, so closing does
            // not throw them.
            getDispatcher().dispose();
            (new Pop3CloseCommand(this))
                    .execute();
        } catch (RuntimeException ignored) {
        }
    }
}
