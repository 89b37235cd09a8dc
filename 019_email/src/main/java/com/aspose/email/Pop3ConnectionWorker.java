package com.aspose.email;

class Pop3ConnectionWorker extends ConnectionBase {

    private UidlMap messageInfos;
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
        setMessageInfos((UidlMap) null);
    }

    // field <-> property
    final UidlMap getMessageInfos() {
        synchronized (lock) {
            return messageInfos;
        }
    }

    final void setMessageInfos(UidlMap value) {
        synchronized (lock) {
            messageInfos = value;
        }
    }

    @Override
    public void handle(CompletableImapOperation task) {
        try {
            if (task == null)
                (new Pop3ConnectTask(this)).execute();
            else
                (new Pop3ConnectTask((Pop3Operation) task)).execute();
        } catch (OperationCanceledException ex) {
            throw new Pop3Exception("Unable connect to the server.");
        }
    }

    @Override
    public void onClose() {
        try {
            getDispatcher().dispose();
            (new TaskRunner(new Pop3CloseCommand(this)))
                    .execute();
        } catch (RuntimeException ignored) {
        }
    }
}
