/*
 * Starts folder monitoring. It prepares the starting message snapshot, selects the folder and runs
 * an ImapMonitorCommand created with this task as its connection. If the monitor throws, the
 * failure is recorded and passed to the error handler together with the folder and the last
 * snapshot.
 */
package com.aspose.email;

class ImapMonitorTask extends ImapCommandBase2 {
    private final ImapMonitorCommand monitor;
    private final ImapMonitoringErrorEventHandler errorHandler;
    private final ImapMessageInfoCollection messages;

    public ImapMonitorTask(ImapTaskHost host, String folder, ImapMonitoringEventHandler handler, ImapMonitoringErrorEventHandler errorHandler, ImapMessageInfoCollection messages) {
        super(StringDecoder.decode(new byte[]{}), host.getClient().getContext());

        setHost(host);

        this.monitor = new ImapMonitorCommand(this);
        this.monitor.setFolder(folder);
        this.monitor.setHandler(handler);
        this.errorHandler = errorHandler;
        this.messages = messages;
    }

    @Override
    public int getTimeout() {
        return 86400000;
    }

    @Override
    void startCore() {
        this.monitor.setMessages(loadMessages());

        // A supplied snapshot may be out of date. Setting the signal makes the first wait in a
        // notify loop return at once, so the snapshot is compared with the server right away.
        if (this.messages != null) {
            this.monitor.getSignal().set();
        }

        // The folder is selected again here even when loadMessages has just selected it.
        new ImapSelectFolderCommand(this, this.monitor.getFolder()).execute();

        try {
            this.monitor.execute();
        } catch (RuntimeException e) {
            setError(e);
            ImapMonitoringErrorEventArgs args = new ImapMonitoringErrorEventArgs(monitor.getFolder(), e, monitor.getMessages());
            this.errorHandler.invoke(this, args);
        }
    }

    /**
     * Returns the supplied snapshot as is, or else selects the folder and fetches its current
     * message list.
     */
    private ImapMessageInfoCollection loadMessages() {
        if (this.messages != null) {
            return this.messages;
        }

        new ImapSelectFolderCommand(this, this.monitor.getFolder()).execute();

        ImapSearchFetchCommand search = new ImapSearchFetchCommand(this, null, 0L, false, null, true);
        search.execute();

        return (ImapMessageInfoCollection) search.getResult();
    }

    public final ImapMonitorCommand getMonitor() {
        return this.monitor;
    }
}
