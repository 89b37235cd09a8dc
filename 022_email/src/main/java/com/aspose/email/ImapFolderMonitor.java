/*
 * Watches one folder for changes. Each time the folder's change event fires, start() reselects the
 * folder, fetches its message list and compares that list with the stored snapshot by unique id.
 * Messages found only in the stored snapshot are reported as deleted, and those found only in the
 * fetch are reported as new. The snapshot is then replaced, and the folder's handler is called
 * when either list is non-empty.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class ImapFolderMonitor extends ImapCommandBase {
    private final MonitoredFolder folder;

    /**
     * Initializes a new instance of the {@link ImapFolderMonitor} class.
     *
     * @param imapClient Session the monitor runs on.
     * @param folder Monitored folder.
     */
    public ImapFolderMonitor(ImapSession imapClient, MonitoredFolder folder) {
        super(zbny.a(new byte[]{}), imapClient.getSettings().getTimeout());

        this.setSession(imapClient);
        this.folder = folder;
    }

    /**
     * Gets poll interval.
     */
    @Override
    public int getPollInterval() {
        // 86,400,000 ms, which is one day.
        return 24 * 60 * 60 * 1000;
    }

    @Override
    void start() {
        // The stop and cancel checks run only between rounds, since waitOne below has no timeout
        // and blocks until the next change.
        while (!isStopped() && !this.isCanceled()) {
            this.folder.getChangeEvent().waitOne();
            // Reset right after waking, so a change signalled during the fetch triggers another
            // round.
            this.folder.getChangeEvent().reset();
            ImapSelectFolderCommand select = new ImapSelectFolderCommand(this, this.folder.getFolderName());
            select.execute();

            ImapMessageFetcher fetcher = new ImapMessageFetcher(this, null, 0L, false, null, true);
            fetcher.execute();
            ImapMessageInfoCollection infos = (ImapMessageInfoCollection) fetcher.getResult();

            Iterable<ImapMessageInfo> folderInfos = this.folder.getMessageInfos();
            String folderName = this.folder.getFolderName();

            final Dictionary<String, ImapMessageInfo> currentInfosDic = new Dictionary<String, ImapMessageInfo>();
            final Dictionary<String, ImapMessageInfo> folderInfosDic = new Dictionary<String, ImapMessageInfo>();

            final List<ImapMessageInfo> newInfo = new List<ImapMessageInfo>();
            final List<ImapMessageInfo> deletedInfo = new List<ImapMessageInfo>();

            for (ImapMessageInfo info : folderInfos) {
                folderInfosDic.addItem(info.getUniqueId(), info);
            }

            for (ImapMessageInfo info : infos) {
                currentInfosDic.addItem(info.getUniqueId(), info);
            }

            // For example, stored ids {A, B} and fetched ids {B, C} give deleted [A] and new [C].
            for (ImapMessageInfo info : folderInfos) {
                if (!currentInfosDic.containsKey(info.getUniqueId())) {
                    deletedInfo.addItem(info);
                }
            }

            for (ImapMessageInfo info : infos) {
                if (!folderInfosDic.containsKey(info.getUniqueId())) {
                    newInfo.addItem(info);
                }
            }

            ImapMonitoringEventArgs args
                    = new ImapMonitoringEventArgs(
                    folderName,
                    (ImapMessageInfo[]) newInfo.toArray(new ImapMessageInfo[0]),
                    (ImapMessageInfo[]) deletedInfo.toArray(new ImapMessageInfo[0]));

            // Store current folder info to compare on next change
            this.folder.setMessageInfos(infos);

            // The snapshot is already replaced at this point, so a handler that throws does not
            // cause the same changes to be reported again.
            try {
                if (args.getDeletedMessages().length > 0 || args.getNewMessages().length > 0) {
                    this.folder.getMonitoringHandler().invoke(this, args);
                }
            } catch (RuntimeException e) { //NOSONAR
                // errors raised by the handler do not stop monitoring
            }
        }
    }
}
