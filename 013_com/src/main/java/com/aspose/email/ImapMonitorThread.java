/*
 * Monitors one mailbox on a session. start makes sure the receiver has message infos, listing the
 * mailbox's messages when none were supplied, then issues a mailbox command and runs the receiver.
 * A runtime failure of the receiver is recorded with setError and reported to the error handler
 * together with the mailbox and the current infos.
 */
package com.aspose.email;

class ImapMonitorThread extends ImapCommandSequence {
	private final ImapMonitoringCommand receiver;
	private final ImapMonitoringErrorEventHandler errorHandler;
	private final ImapMessageInfoCollection messageInfos;

	public ImapMonitorThread(ImapClientSession session, String mailbox, ImapMonitoringEventHandler monitoringHandler,
			ImapMonitoringErrorEventHandler errorHandler, ImapMessageInfoCollection messageInfos) {
		super(ByteStringHelper.decode(new byte[] {}), session.getSettings().getTimeout());
		setSession(session);
		receiver = new ImapMonitoringCommand(this);
		receiver.setMailbox(mailbox);
		receiver.setMonitoringHandler(monitoringHandler);
		this.errorHandler = errorHandler;
		this.messageInfos = messageInfos;
	}

	@Override
	public int getTimeout() {
		// One day: 24 × 60 × 60 × 1000 = 86,400,000 ms.
		return 86400000;
	}

	@Override
	void start() {
		receiver.setMessageInfos(resolveMessageInfos());
		// Supplied infos set the signal at once; otherwise the receiver sets it when a reply batch
		// arrives in its state 2.
		if (messageInfos != null) {
			receiver.getSignal().set();
		}
		ImapMailboxCommand cmd = new ImapMailboxCommand(this, receiver.getMailbox());
		cmd.execute();
		try {
			receiver.execute();
		}
		catch (RuntimeException e) {
			setError(e);
			ImapMonitoringErrorEventArgs erArgs = new ImapMonitoringErrorEventArgs(receiver.getMailbox(), e,
					receiver.getMessageInfos());
			errorHandler.invoke(this, erArgs);
		}
	}

	private ImapMessageInfoCollection resolveMessageInfos() {
		if (messageInfos != null) {
			return messageInfos;
		}
		//load the message infos when none were supplied
		ImapMailboxCommand cmd = new ImapMailboxCommand(this, receiver.getMailbox());
		cmd.execute();
		ImapMessageListCommand cmd2 = new ImapMessageListCommand(this, null, 0L, false, null, true);
		cmd2.execute();
		return (ImapMessageInfoCollection) cmd2.getResult();
	}

	public final ImapMonitoringCommand getReceiver() {
		return receiver;
	}
}
