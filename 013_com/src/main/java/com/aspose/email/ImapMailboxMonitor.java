/*
 * Watches one mailbox for added and removed messages. Each time the context's signal fires, start
 * refreshes the folder status, reads the current message list and compares it by unique id with
 * the list kept in the monitoring context. The new list replaces the stored one, and the context's
 * handler is called only when something changed.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class ImapMailboxMonitor extends ImapCommandBase {

    private final ImapMonitoringContext mailboxName;

	public ImapMailboxMonitor(ImapSession2 session, ImapMonitoringContext mailboxName) {
		super(ByteStringHelper.decode(new byte[] {}), session.getSettings().getTimeout());
		setSession(session);
		this.mailboxName = mailboxName;
	}
	
	

	/** 
	 One day in milliseconds: days*hours*minutes*seconds*milliseconds. 
	*/
	@Override
	public int getPollInterval() {
		// 24 * 60 * 60 * 1000 = 86,400,000, well inside the int range.
		return 24 * 60 * 60 * 1000;
	}

	
	/**Waits for signals and raises events for new and deleted messages.*/
	@Override
	void start() {
		while (!isStopped() && !isCanceled()) {
			mailboxName.getSignal().waitOne();
			// Reset right after waking, so a signal raised during a pass leaves the event set and
			// triggers one more pass, while several earlier signals collapse into one.
			mailboxName.getSignal().reset();

			ImapFolderStatusCommand status = new ImapFolderStatusCommand(this, mailboxName.getMailbox());
			status.execute();

			StoreReader reader = new StoreReader(this, null, 0L, false, null, true);
			reader.execute();

			ImapMessageInfoCollection newMessageInfos = (ImapMessageInfoCollection) reader.getResult();
			Iterable oldMessagesInfos = mailboxName.getMessageInfos();

			// This local shadows the field, so the context is reached through this.mailboxName
			// below.
			String mailboxName = this.mailboxName.getMailbox();

			Dictionary<String, ImapMessageInfo> oldMessages = new Dictionary();
			Dictionary<String, ImapMessageInfo> newMessages = new Dictionary();

			List<ImapMessageInfo> added = new List<ImapMessageInfo>();
			List<ImapMessageInfo> deleted = new List<ImapMessageInfo>();

			for (ImapMessageInfo info : (Iterable<ImapMessageInfo>) oldMessagesInfos) {
				oldMessages.addItem(info.getUniqueId(), info);
			}
			for (ImapMessageInfo info : newMessageInfos) {
				newMessages.addItem(info.getUniqueId(), info);
			}

			for (ImapMessageInfo info : (Iterable<ImapMessageInfo>) oldMessagesInfos) {
				if (!newMessages.containsKey(info.getUniqueId())) {
					deleted.addItem(info);
				}
			}

			for (ImapMessageInfo info : newMessageInfos) {
				if (!oldMessages.containsKey(info.getUniqueId())) {
					added.addItem(info);
				}
			}

			ImapMonitoringEventArgs args = new ImapMonitoringEventArgs(mailboxName,
					added.toArray(new ImapMessageInfo[0]), deleted.toArray(new ImapMessageInfo[0]));

			// The snapshot is replaced before the handler runs, so changes seen by a handler that
			// throws are not reported again.
			this.mailboxName.setMessageInfos(newMessageInfos);

			try {
				if (args.getDeletedMessages().length > 0 || args.getNewMessages().length > 0) {
					this.mailboxName.getMonitoringHandler().invoke(this, args);
				}
			} catch (RuntimeException ex) {
				// A handler exception is dropped and the loop waits for the next signal.
				continue;
			}

		}
	}
}
