/*
 * Selects the folder and fetches its messages as the monitor's first snapshot. It then repeatedly
 * re-selects the folder and runs the monitor command. The loop repeats only while the monitor ends
 * in state 6. An exception in any other state fails the operation, and a normal finish in any
 * other state ends the loop.
 */
package com.aspose.email;

class ImapMonitorWorker extends CompletableImapOperation {
    private final ImapMonitor monitor;

    public ImapMonitorWorker(ImapClientContext client, String folder, ImapMonitoringEventHandler monitoringHandler) {
        super(EncodedStrings.decode(new byte[]{}), client.getSession().getHandle());
        attach(client);
        monitor = new ImapMonitor(this);
        monitor.setFolderName(folder);
        monitor.setMonitoringHandler(monitoringHandler);
    }

    @Override
    void startCore() {
        // The first snapshot must be stored before monitoring starts, because the change notifier
        // iterates the stored list on each pass.
        new SelectFolderCommand(this, monitor.getFolderName()).execute();
        FetchMessagesTask messagesTask =
                new FetchMessagesTask(this, null, 0L, false, null, true);
        messagesTask.execute();
        ImapMessageInfoCollection messages =
                (ImapMessageInfoCollection) messagesTask.getResult();
        monitor.setMessages(messages);

        while (true) {
            if (isCompleted() || isCanceled()) {
                break;
            }

            new SelectFolderCommand(this, monitor.getFolderName()).execute();

            try {
                monitor.execute();
            } catch (RuntimeException ex) {
                if (monitor.getState() != 6) {
                    fail(ex);
                    break;
                }
            }

            if (monitor.getState() != 6) {
                break;
            }
        }
    }

    public final ImapMonitor getMonitor() {
        return this.monitor;
    }
}
