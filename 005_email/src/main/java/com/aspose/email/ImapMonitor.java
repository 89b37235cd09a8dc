/*
 * IMAP command driven by an integer state from 0 to 6: send writes a line in state 0 or 3, and
 * validateResponse moves the state according to the last response received. A response with index
 * 2 and length 0 or 16 finishes in state 5, and one with index 1 and length 4 sets state 6 and
 * throws. A batch received in state 2 is stored, announced through invocationHandler, and
 * signalled on resetEvent, which the change notifier waits on. State, the message snapshot and the
 * folder name are read across threads, hence the volatile fields and locks.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.IOException;

class ImapMonitor extends ImapCommand {
    private final ManualResetEvent resetEvent = new ManualResetEvent(false);

    private volatile int state;

    private final Object stateLock = new Object();

    private volatile ImapResponse[] responses = new ImapResponse[0];

    private volatile ImapMessageInfoCollection messages;

    private final Object messagesLock = new Object();

    private volatile String folderName;

    private volatile ImapMonitoringEventHandler monitoringHandler;

    public ImapMonitor(CompletableImapOperation parent) {
        super(EncodedStrings.decode(new byte[]{}), parent);
    }

    @Override
    public int getTimeout() {
        return 300000;
    }

    final int getState() {
        synchronized (stateLock) {
            return this.state;
        }
    }

    final void setState(int value) {
        synchronized (stateLock) {
            this.state = value;
        }
    }

    @Override
    public void awaitState() {
        // Waits on the inherited lock, then signals false for states 0 to 3 and true for 4 and 5.
        // State 6 or any other value signals nothing.
        lock.waitOne();
        switch (getState()) {
            case 0:
            case 1:
            case 2:
            case 3:
                signal(false);
                break;
            case 4:
            case 5:
                signal(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void send() {
        try {
            ByteBuilder stringBuilder = new ByteBuilder();
            // State 0 writes the mailbox-name line and moves to 1, resetting the lock so
            // awaitState blocks again. State 3 writes the follow-up line, moves to 4 and signals.
            // Any other state only sleeps briefly (100) so a polling caller does not spin.
            switch (getState()) {
                case 0:
                    stringBuilder.writeString(getMailboxNameValue());
                    stringBuilder.writeChar(' ');
                    stringBuilder.writeString(EncodedStrings.decode(new byte[]{}));
                    stringBuilder.writeBytes(lineEnding);
                    getStream().write(stringBuilder.toBytes());
                    setState(1);
                    lock.reset();
                    break;
                case 3:
                    stringBuilder.writeString(EncodedStrings.decode(new byte[]{}));
                    stringBuilder.writeBytes(lineEnding);
                    getStream().write(stringBuilder.toBytes());
                    setState(4);
                    signal(true);
                    break;
                default:
                    ThreadUtil.sleep(100);
                    break;
            }
        } catch (RuntimeException exception) {
            throw new ImapException("An error has arisen while command is sent.", exception);
        }
    }

    @Override
    public void validateResponse() {
        ImapResponse[] responses = TypeCast.cast(getResult(), ImapResponse[].class);
        // Only the last response of the batch decides the outcome, and a null or empty result is
        // rejected.
        ImapResponse response = responses != null && responses.length > 0 ? responses[responses.length - 1] : null;
        if (response == null) {
            throw new ImapException("Imap server returned an invalid response.");
        }

        // Moves to state 6 and signals before throwing. ImapMonitorWorker takes state 6 as a cue
        // to re-select the folder and run again rather than fail.
        if (response.getIndex() == 1 && response.getLength() == 4) {
            setState(6);
            signal(true);
            throw new IOException(response.getQuotedText());
        }

        // Index 2 ends the command: length 0 or 16 completes it in state 5, and any other length
        // becomes an ImapException carrying that length.
        if (response.getIndex() == 2) {
            if (response.getLength() == 0 || response.getLength() == 16) {
                setState(5);
                signal(true);
                return;
            }
            throw new ImapException(response.getLength(), response.toString());
        }

        switch (getState()) {
            case 1:
                if (response.getIndex() == 0) {
                    setState(2);
                } else {
                    throw new ImapException(response.getLength(), response.toString());
                }
                break;
            case 2:
                // Subscribers run on this thread before resetEvent is set, so the notifier wakes
                // only after they return.
                this.responses = responses;
                if (invocationHandler != null) {
                    invocationHandler.invoke(this, new EventArgs());
                }
                resetEvent.set();
                break;
            default:
                break;
        }
    }

    public final ImapMessageInfoCollection getMessages() {
        synchronized (messagesLock) {
            return this.messages;
        }
    }

    public final void setMessages(ImapMessageInfoCollection value) {
        synchronized (messagesLock) {
            this.messages = value;
        }
    }

    public final String getFolderName() {
        return this.folderName;
    }

    public final void setFolderName(String value) {
        this.folderName = value;
    }

    /**
     * Assigned by the ImapMessagesEvent constructor while messagesChanged is being initialised.
     */
    EventHandler invocationHandler;

    public final Event<EventHandler> messagesChanged = new ImapMessagesEvent(this);

    public final ManualResetEvent getResetEvent() {
        return resetEvent;
    }

    public final ImapMonitoringEventHandler getMonitoringHandler() {
        return monitoringHandler;
    }

    public final void setMonitoringHandler(ImapMonitoringEventHandler value) {
        this.monitoringHandler = value;
    }

    @Override
    public void dispose() {
        super.dispose();
        resetEvent.close();
    }
}
