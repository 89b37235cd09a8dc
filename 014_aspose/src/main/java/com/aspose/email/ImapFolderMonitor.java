/*
 * Watches one IMAP folder and reports messages added or removed. Each round waits for the
 * monitor's response signal and reloads the folder info. It then searches the folder's messages
 * and compares them by unique id with the messages the monitor already knows. The server's list
 * replaces the known list, and the monitoring handler runs only when something was added or
 * deleted.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class ImapFolderMonitor extends ImapCommandBase {
    private final ImapMonitor monitor;

    public ImapFolderMonitor(ImapSession client, ImapMonitor monitor) {
        // The base command gets the session's idle timeout.
        super(ResourceStringReader.decodeString(new byte[]{}), client.getConfig().getIdleTimeout());
        this.setResponse(client);
        this.monitor = monitor;
    }

    @Override
    public int getInterval() {
        // 86400000 ms is 24 hours.
        return 86400000;
    }

    @Override
    void start() {
        // Stop and cancel are checked only between rounds; waitOne below has no timeout, so a stop
        // takes effect after the next signal.
        while (!isStopRequested() && !isCanceled()) {
            this.monitor.getResponseSignal().waitOne();
            // Reset right after waking, so a signal raised while this round runs stays set and
            // starts the next round.
            this.monitor.getResponseSignal().reset();
            FolderInfoFetchCommand loadCommand = new FolderInfoFetchCommand(this, this.monitor.getFolderName2());
            loadCommand.execute();
            ImapMessageSearchCommand searchCommand = new ImapMessageSearchCommand(this, null, 0L, false, null, true);
            searchCommand.execute();
            ImapMessageInfoCollection oldMessages = (ImapMessageInfoCollection) searchCommand.getResult();
            Iterable<ImapMessageInfo> knownMessages = this.monitor.getMessageInfos();
            String folderName = this.monitor.getFolderName2();
            // Id lookups make each comparison a key check. For example, known {1, 2} and server
            // {2, 3} give deleted [1] and new [3].
            Dictionary<String, ImapMessageInfo> knownMessagesById = new Dictionary<String, ImapMessageInfo>();
            Dictionary<String, ImapMessageInfo> oldMessagesById = new Dictionary<String, ImapMessageInfo>();
            List<ImapMessageInfo> newMessageList = new List<ImapMessageInfo>();
            List<ImapMessageInfo> deletedMessageList = new List<ImapMessageInfo>();
            for (ImapMessageInfo item : knownMessages) {
                knownMessagesById.addItem(item.getUniqueId(), item);
            }
            for (ImapMessageInfo item : oldMessages) {
                oldMessagesById.addItem(item.getUniqueId(), item);
            }
            // Known messages no longer on the server are deleted, unknown ones on the server are new
            for (ImapMessageInfo knownMessage : knownMessages) {
                if (!oldMessagesById.containsKey(knownMessage.getUniqueId())) {
                    deletedMessageList.addItem(knownMessage);
                }
            }
            for (ImapMessageInfo item : oldMessages) {
                if (!knownMessagesById.containsKey(item.getUniqueId())) {
                    newMessageList.addItem(item);
                }
            }
            ImapMonitoringEventArgs eventArgs = new ImapMonitoringEventArgs(folderName, newMessageList.toArray(new ImapMessageInfo[0]), deletedMessageList.toArray(new ImapMessageInfo[0]));
            // The known list is replaced before the handler runs, so a handler that throws cannot
            // cause the same changes to be reported again.
            this.monitor.setMessageInfos(oldMessages);
            try {
                // The handler is not called for a round with no changes.
                if (eventArgs.getDeletedMessages().length > 0 || eventArgs.getNewMessages().length > 0) {
                    this.monitor.getMonitoringHandler().invoke(this, eventArgs);
                }
            } catch (RuntimeException e) {
                // Exceptions thrown by the handler are ignored
            }
        }
    }
}
