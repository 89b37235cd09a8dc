/*
 * Runs a loop that waits for the monitor's reset event, then re-selects the monitored folder,
 * fetches its message list and compares it by unique id with the list the monitor last stored.
 * Messages found only in the old list are reported as deleted, and those found only in the new
 * list as new. The monitoring handler is invoked only when either set is non-empty. The fetched
 * list then replaces the stored one, so each pass compares against the previous pass. The loop
 * ends only when the operation is completed or canceled, which is checked before each wait.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class ImapChangeNotifier extends CompletableImapOperation {
    private final ImapMonitor monitor;

    public ImapChangeNotifier(ImapClientContext client, ImapMonitor monitor) {
        super(EncodedStrings.decode(new byte[]{}), client.getSession().getHandle());
        attach(client);
        this.monitor = monitor;
    }

    @Override
    void startCore() {
        while (true) {
            if (isCompleted() || isCanceled()) {
                break;
            }

            // Blocks until the monitor signals a change. Resetting right after waking makes the
            // next pass wait for a fresh signal instead of running again at once.
            monitor.getResetEvent().waitOne();
            monitor.getResetEvent().reset();

            new SelectFolderCommand(this, monitor.getFolderName()).execute();

            FetchMessagesTask messagesTask =
                    new FetchMessagesTask(this, null, 0L, false, null, true);
            messagesTask.execute();

            ImapMessageInfoCollection newMessages =
                    (ImapMessageInfoCollection) messagesTask.getResult();
            ImapMessageInfoCollection oldMessages = monitor.getMessages();
            String folderName = monitor.getFolderName();
            Dictionary<String, ImapMessageInfo> oldMap = new Dictionary<String, ImapMessageInfo>();
            Dictionary<String, ImapMessageInfo> newMap = new Dictionary<String, ImapMessageInfo>();
            List<ImapMessageInfo> newMessagesList = new List<ImapMessageInfo>();
            List<ImapMessageInfo> deletedMessagesList = new List<ImapMessageInfo>();

            for (ImapMessageInfo msgInfo : oldMessages) {
                oldMap.addItem(msgInfo.getUniqueId(), msgInfo);
            }

            for (ImapMessageInfo msgInfo : newMessages) {
                newMap.addItem(msgInfo.getUniqueId(), msgInfo);
            }

            for (ImapMessageInfo msgInfo : oldMessages) {
                if (!newMap.containsKey(msgInfo.getUniqueId())) {
                    deletedMessagesList.addItem(msgInfo);
                }
            }

            for (ImapMessageInfo msgInfo : newMessages) {
                if (!oldMap.containsKey(msgInfo.getUniqueId())) {
                    newMessagesList.addItem(msgInfo);
                }
            }

            ImapMonitoringEventArgs args = new ImapMonitoringEventArgs(
                    folderName,
                    newMessagesList.toArray(new ImapMessageInfo[0]),
                    deletedMessagesList.toArray(new ImapMessageInfo[0]));

            // Stored before the handler runs, so a handler that throws still leaves the new
            // baseline in place for the next comparison.
            monitor.setMessages(newMessages);

            try {
                if (args.getDeletedMessages().length > 0 || args.getNewMessages().length > 0) {
                    monitor.getMonitoringHandler().invoke(this, args);
                }
            } catch (RuntimeException ignored) {
            }
        }
    }
}
