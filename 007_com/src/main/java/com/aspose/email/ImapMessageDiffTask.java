/*
 * Repeatedly waits for the monitor worker to signal a server response, then refreshes the selected
 * folder and fetches its full message list again. The new list is compared with the list the
 * worker held before, matching messages by unique id. Messages found only in the old list are
 * reported as deleted, and those found only in the new list are reported as new. The new list then
 * replaces the worker's stored one, and the handler runs only when something changed. The loop
 * ends only when the command is stopped or canceled, which is checked at the start of each pass.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class ImapMessageDiffTask extends CancelableCommand {
    private final ImapMonitorThread worker;

    public ImapMessageDiffTask(BaseConnection imap, ImapMonitorThread worker) {
        super(StringDecoder.decode(new byte[]{}), imap);
        this.worker = worker;
    }

    @Override
    void doExecute() {
        do {
            if (isStopped() || isCanceled())
                break;

            // The worker sets this event in checkSuccess while it is in state 2. Resetting it
            // straight after waking makes the next pass block until a fresh response arrives,
            // instead of running again at once.
            worker.getResponseReady().waitOne();
            worker.getResponseReady().reset();

            new FolderInfoTask(this, worker.getSelectedFolder()).execute();

            ImapMessageSearch mc = new ImapMessageSearch(this, null, 1, -1, 0L, false, null);
            mc.execute();
            ImapMessageInfoCollection messageInfos = (ImapMessageInfoCollection) (Object) mc.getResult();

            Iterable<ImapMessageInfo> originalMessages = worker.getMessageInfos();
            Iterable<ImapMessageInfo> newMessages = messageInfos;
            String selectedFolderName = worker.getSelectedFolder();

            // Unique ids are the keys, so the two membership loops below are lookups rather than
            // nested scans.
            final Dictionary oldMailSet = new Dictionary();
            final Dictionary newMailSet = new Dictionary();

            final List<ImapMessageInfo> addMessages = new List<ImapMessageInfo>();
            final List<ImapMessageInfo> deletedMessages = new List<ImapMessageInfo>();

            for (final ImapMessageInfo mi : originalMessages) {
                oldMailSet.addItem(mi.getUniqueId(), mi);
            }

            for (final ImapMessageInfo mi : newMessages) {
                newMailSet.addItem(mi.getUniqueId(), mi);
            }

            // Example: old ids {1,2,3} and new ids {2,3,4} give deleted = [1] and added = [4].
            for (final ImapMessageInfo mi : originalMessages) {
                if (!newMailSet.containsKey(mi.getUniqueId())) {
                    deletedMessages.addItem(mi);
                }
            }

            for (final ImapMessageInfo mi : newMessages) {
                if (!oldMailSet.containsKey(mi.getUniqueId())) {
                    addMessages.addItem(mi);
                }
            }

            final ImapMonitoringEventArgs e = new ImapMonitoringEventArgs(selectedFolderName, (ImapMessageInfo[]) addMessages.toArray(new ImapMessageInfo[0]), (ImapMessageInfo[]) deletedMessages.toArray(new ImapMessageInfo[0]));

            // The new list is stored before the handler is invoked, so the next pass compares
            // against this snapshot even if the handler throws.
            worker.setMessageInfos(messageInfos);
            // Exceptions from the handler are swallowed so that they do not end the monitoring
            // loop.
            try {
                if (e.getDeletedMessages().length > 0 || e.getNewMessages().length > 0)
                    worker.getMonitoringHandler().invoke(this, e);
            } catch (final RuntimeException ignored) {
            }
        } while (true);
    }
}
