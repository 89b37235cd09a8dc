/*
 * Runs a watch loop for an idle command. Each time the command's signal fires, the loop reselects
 * the watched folder, searches its messages and compares them by unique id with the command's
 * stored snapshot. Messages that vanished and messages that appeared are reported through the
 * command's event handler. The new list then replaces the snapshot for the next pass.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import java.util.Iterator;

class ImapFolderMonitor extends ImapCommandBase2 {
    
    private final ImapIdleCommand client;
    
    public ImapFolderMonitor(ImapSession session, ImapIdleCommand client) {
        super(StringDecoder.decode(new byte[] { }), session);
        this.setSession(session);
        this.client = client;
    }
    
    // One day.
    @Override
    public int getTimeoutMillis() {
        // 86400000 ms is 24 × 60 × 60 × 1000.
        return 86400000;
    }
    
    @Override
    void startCore() {
        // Finish or cancel is checked only between passes, after a signal wakes the wait.
        while (!this.isFinished() && !this.isCanceled()) {
            this.client.getSignal().waitOne();
            // Reset right after waking, so a signal raised while this pass runs stays set and
            // triggers another pass.
            this.client.getSignal().reset();
            ImapSearchTask search;
            ImapMessageInfoCollection messages;
            Iterable<ImapMessageInfo> oldMessages;
            String folderName;
            Iterator<ImapMessageInfo> it;
            Dictionary<String, ImapMessageInfo> previousInfo;
            Dictionary<String, ImapMessageInfo> newInfo;
            List<ImapMessageInfo> newMessages;
            List<ImapMessageInfo> deleteMessages;
            ImapMonitoringEventArgs args;
            new ImapSelectFolderTask(this, this.client.getFolderName()).execute();
            search = new ImapSearchTask(this, null, 0L, false, null, true);
            search.execute();
            messages = (ImapMessageInfoCollection) search.getResult();
            oldMessages = this.client.getMessages();
            folderName = this.client.getFolderName();
            previousInfo = new Dictionary<String, ImapMessageInfo>();
            newInfo = new Dictionary<String, ImapMessageInfo>();
            newMessages = new List<ImapMessageInfo>();
            deleteMessages = new List<ImapMessageInfo>();
            it = oldMessages.iterator();
            while (it.hasNext()) {
                ImapMessageInfo message = it.next();
                previousInfo.addItem(message.getUniqueId(), message);
            }
            it = messages.iterator();
            while (it.hasNext()) {
                ImapMessageInfo message = it.next();
                newInfo.addItem(message.getUniqueId(), message);
            }
            // Old ids missing from the new search count as deleted, and new ids missing from the
            // old list count as new: old {1,2,3} and new {2,3,4} give deleted [1] and new [4].
            it = oldMessages.iterator();
            while (it.hasNext()) {
                ImapMessageInfo message = it.next();
                if (!newInfo.containsKey(message.getUniqueId())) {
                    deleteMessages.addItem(message);
                }
            }
            it = messages.iterator();
            while (it.hasNext()) {
                ImapMessageInfo message = it.next();
                if (!previousInfo.containsKey(message.getUniqueId())) {
                    newMessages.addItem(message);
                }
            }
            args = new ImapMonitoringEventArgs(folderName, newMessages.toArray(new ImapMessageInfo[0]), deleteMessages.toArray(new ImapMessageInfo[0]));
            // The snapshot is replaced before the handler runs, so the next pass compares against
            // this search.
            this.client.setMessages(messages);
            try {
                // The handler runs only when something changed, and its runtime exceptions are
                // swallowed so the loop keeps watching.
                if ((args.getDeletedMessages().length > 0) || (args.getNewMessages().length > 0)) {
                    this.client.getEventHandler().invoke(this, args);
                }
            } catch (RuntimeException e) {
            }
        }
    }
}
