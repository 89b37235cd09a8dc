/*
 * Runs one long-lived monitoring command as a state machine shared between threads. sendCommand
 * writes the tagged command in state 0 and a closing line in state 3, and processResponse advances
 * the state from each reply batch. waitAndDispatch marks the command finished in states 4 and 5.
 * In state 2 each batch is published, passed to invocationHandler and flagged on signal.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.IOException;

class ImapMonitoringCommand extends ImapCommand {
	private final ManualResetEvent signal = new ManualResetEvent(false);
	/**
	 * Values set here: 1 after sending, 2 after a sequence-0 reply, 4 after the closing line, 5 on
	 * a normal end and 6 on error; nothing here sets 3.
	 */
	private volatile int state; // lifecycle state of the command
	private final Object stateLock = new Object();
	private volatile ImapResponseLine[] responses = new ImapResponseLine[] {};
	private volatile ImapMessageInfoCollection messageInfos;
	private final Object infosLock = new Object();
	private volatile String mailbox;
	private volatile ImapMonitoringEventHandler monitoringHandler;

	public ImapMonitoringCommand(CompletableImapOperation owner) {
		super(ByteStringHelper.decode(new byte[] {}), owner);
	}

	@Override
	public int getTimeout() {
		return 86400000;
	}

	final int getState() {
		int result;
		synchronized (stateLock) {
			result = state;
		}
		return result;
	}

	final void setState(int value) {
		synchronized (stateLock) {
			state = value;
		}
	}

	@Override
	public void sendCommand() {
		try {
			ByteBuilder builder = new ByteBuilder();
			switch (getState()) {
				case 0:
					builder.append(getTag());
					builder.append(' ');
					builder.append(ByteStringHelper.decode(new byte[] {}));
					builder.append(lineEnd);
					// responseEvent is reset only after the write, so the next waitAndDispatch
					// blocks until it is signalled again.
					getTransport().write(builder.toByteArray());
					setState(1);
					responseEvent.reset();
					break;
				// The closing line carries no tag and marks the command finished at once.
				case 3:
					builder.append(ByteStringHelper.decode(new byte[] {}));
					builder.append(lineEnd);
					getTransport().write(builder.toByteArray());
					setState(4);
					setFinished(true);
					break;
				default:
					// Other states write nothing and only wait 100 through ThreadIdProvider.
					ThreadIdProvider.waitOnHandle(100);
					break;
			}
		} catch (RuntimeException e) {
			throw new ImapException("An error has arisen while command is sent.", e);
		}
	}

	@Override
	public void processResponse() {
		ImapResponseLine[] responses = TypeConverter.toArray(getResult(), ImapResponseLine[].class);
		// Only the last line of the batch decides the outcome; an empty or null batch is invalid.
		ImapResponseLine confirmRes = responses != null && responses.length > 0 ? responses[responses.length - 1] : null;
		if (null == confirmRes) {
			throw new ImapException("Imap server returned an invalid response.");
		}
		// Sequence 1 with count 16 moves to state 6, finishes the command, and raises the line
		// text as an IOException.
		if (confirmRes.getSequence() == 1 && confirmRes.getCount() == 16) {
			//error case
			setState(6);
			setFinished(true);
			throw new IOException(confirmRes.getLine());
		}
		else if ( confirmRes.getSequence() == 2 )
		{
			// Sequence 2 ends the command in state 5, but only for counts 1 and 65536; any other
			// count throws without changing state.
			if (confirmRes.getCount() != 1 && confirmRes.getCount() != 65536) {
				//unknown server error
				throw new ImapException(confirmRes.getCount(), confirmRes.toString());
			}

			setState(5);
			setFinished(true);
			return;
		} else {
			// The remaining replies act by state: in 1, anything other than sequence 0 throws, and
			// in 0, 3 and above they are ignored.
			switch (getState()) {
				case 1:
					if (confirmRes.getSequence() != 0) {
						throw new ImapException(confirmRes.getCount(), confirmRes.toString());
					}
					setState(2);
					break;
				case 2:
					//publish the received responses
					this.responses = responses;
					if (invocationHandler != null) {
						invocationHandler.invoke(this, new EventArgs());
					}
					// Because the signal is manual-reset, it stays set for all later waiters.
					signal.set();
					break;
			}
		}
	}

	public final ImapMessageInfoCollection getMessageInfos() {
		ImapMessageInfoCollection result;
		synchronized (infosLock) {
			result = messageInfos;
		}
		return result;
	}

	public final void setMessageInfos(ImapMessageInfoCollection value) {
		synchronized (infosLock) {
			messageInfos = value;
		}
	}

	public final String getMailbox() {
		return mailbox;
	}

	public final void setMailbox(String value) {
		mailbox = value;
	}

	public final Event<EventHandler> messageEvent;
	EventHandler invocationHandler;

	{
		messageEvent = new ImapIdleMonitoringEvent(this);
	}

	public final ManualResetEvent getSignal() {
		return signal;
	}

	@Override
	public void waitAndDispatch() {
		// Waits with no timeout; states 6 and above leave the finished flag as processResponse set
		// it.
		responseEvent.waitOne();
		switch (getState()) {
			case 4:
			case 5:
				setFinished(true);
				break;
			case 0:
			case 1:
			case 2:
			case 3:
				setFinished(false);
				break;
		}
	}

	public final ImapMonitoringEventHandler getMonitoringHandler() {
		return monitoringHandler;
	}

	public final void setMonitoringHandler(ImapMonitoringEventHandler value) {
		monitoringHandler = value;
	}

	@Override
	public void dispose() {
		super.dispose();
		signal.close();
	}
}
