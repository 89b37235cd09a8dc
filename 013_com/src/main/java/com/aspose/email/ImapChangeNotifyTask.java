/*
 * Watches a folder for a monitor command and reports which messages appeared or disappeared. Each
 * pass blocks on the monitor's signal, which the monitor sets when the server sends an update. It
 * then reselects the folder, fetches the full message list and compares it by unique id with the
 * snapshot the monitor holds. The new list replaces that snapshot before the handler runs, so the
 * next pass compares against it.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class ImapChangeNotifyTask extends ImapCommandBase2 {
    private final ImapMonitorCommand monitor;

    public ImapChangeNotifyTask(ImapTaskHost host, ImapMonitorCommand command) {
        super(StringDecoder.decode(new byte[]{}), host.getClient().getContext());

        setHost(host);

        this.monitor = command;
    }

    @Override
    public int getTimeout() {
        // 86,400,000 ms is 24 hours, the same limit the monitor command and monitor task return.
        return 86400000;
    }

    @Override
    void startCore() {
        // The finish and cancel checks run only after a wake-up, so a pass that has started still
        // completes.
        while (!isFinished() && !isCanceled()) {
            monitor.getSignal().waitOne();
            // Reset right after waking, so an update arriving during this pass sets the signal
            // again and causes another pass.
            monitor.getSignal().reset();

            new ImapSelectFolderCommand(this, monitor.getFolder()).execute();

            ImapSearchFetchCommand search = new ImapSearchFetchCommand(this, null, 0L, false, null, true);
            search.execute();
            ImapMessageInfoCollection messages = (ImapMessageInfoCollection) search.getResult();
            Iterable<ImapMessageInfo> oldMessages = monitor.getMessages();
            String folder = monitor.getFolder();

            Dictionary<String, ImapMessageInfo> oldCollection = new Dictionary<String, ImapMessageInfo>();
            Dictionary<String, ImapMessageInfo> newCollection = new Dictionary<String, ImapMessageInfo>();
            List<ImapMessageInfo> news = new List<ImapMessageInfo>();
            List<ImapMessageInfo> deletes = new List<ImapMessageInfo>();

            for (ImapMessageInfo item : oldMessages) {
                oldCollection.addItem(item.getUniqueId(), item);
            }

            for (ImapMessageInfo item : messages) {
                newCollection.addItem(item.getUniqueId(), item);
            }

            // Example: old ids 1,2,3 and new ids 2,3,4 give deletes [1] here and news [4] in the
            // next loop.
            for (ImapMessageInfo item : oldMessages) {
                if (!newCollection.containsKey(item.getUniqueId())) {
                    deletes.addItem(item);
                }
            }

            for (ImapMessageInfo item : messages) {
                if (!oldCollection.containsKey(item.getUniqueId())) {
                    news.addItem(item);
                }
            }

            ImapMonitoringEventArgs args = new ImapMonitoringEventArgs(folder, news.toArray(new ImapMessageInfo[0]), deletes.toArray(new ImapMessageInfo[0]));
            monitor.setMessages(messages);

            try {
                // The handler runs only when something changed, and exceptions it throws are
                // swallowed so the loop keeps watching.
                if (args.getDeletedMessages().length > 0 || args.getNewMessages().length > 0) {
                    monitor.getHandler().invoke(this, args);
                }
            } catch (RuntimeException ignored) {
            }
        }
    }
}
