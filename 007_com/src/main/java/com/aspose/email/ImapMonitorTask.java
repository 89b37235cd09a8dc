/*
 * Selects the folder and loads its full message list once, and stores that list on a new worker as
 * the baseline for later comparisons. It then loops: it reselects the folder and runs the worker
 * command. The loop repeats only while the worker finishes in state 6, and it stops earlier on
 * stop or cancel.
 */
package com.aspose.email;

class ImapMonitorTask extends CancelableCommand {
    private final ImapMonitorThread worker;

    public ImapMonitorTask(BaseConnection imap, String selectedFolder, ImapMonitoringEventHandler handler) {
        super(StringDecoder.decode(new byte[]{}), imap);
        worker = new ImapMonitorThread(this);
        worker.setSelectedFolder(selectedFolder);
        worker.setMonitoringHandler(handler);
    }

    @Override
    void doExecute() {
        new FolderInfoTask(this, worker.getSelectedFolder()).execute();

        ImapMessageSearch mc = new ImapMessageSearch(this, null, 1, -1, 0L, false, null);
        mc.execute();
        ImapMessageInfoCollection messageInfos = (ImapMessageInfoCollection) (Object) mc.getResult();
        worker.setMessageInfos(messageInfos);

        do {
            if (isStopped() || isCanceled())
                break;

            final FolderInfoTask folderTask = new FolderInfoTask(this, worker.getSelectedFolder());
            folderTask.execute();

            try {
                worker.execute();
            } catch (final RuntimeException e) {
                // A failure that left the worker in state 6 is not recorded as an error, because
                // that state makes the loop select and run again.
                if (worker.getState() != 6)
                    setError(e);
            }

            if (worker.getState() != 6)
                break;
        } while (true);
    }

    public final ImapMonitorThread getWorker() {
        return worker;
    }
}
